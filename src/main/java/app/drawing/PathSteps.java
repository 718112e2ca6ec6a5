/*
 * Static vertex steps. Each adds a lineTo or moveTo at a base point moved by a quotient or sum and
 * may return the next coordinate or a product, so a caller can chain steps. lineStepDown and
 * lineStepUp also serve PathDivOps.
 */
package app.drawing;

import android.graphics.Path;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PathSteps {

    private PathSteps() {
    }

    /**
     * The int a is widened, so a / b is float division: a = 7, b = 2 gives y 3.5. e * f is int and
     * can overflow.
     */
    public static int lineStep(int a, float b, Path path, float x, int e, int f) {
        path.lineTo(x, a / b);
        return e * f;
    }

    public static int moveStep(int a, float b, Path path, float x, int e, int f) {
        path.moveTo(x, a / b);
        return e * f;
    }

    public static void lineStepDown(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c + a / b);
    }

    public static void lineStepUp(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a / b);
    }

    public static float lineToAndShift(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a + b);
        return e + f;
    }

    public static float lineToAndScale(Path path, float x, float y, float a, float b, float c) {
        path.lineTo(x, y);
        return a * b + c;
    }

    public static void lineToBasePlus(float y, float d, Path path, float x) {
        path.lineTo(x, y + d);
    }

    /**
     * Returns e - f: 120 and 15 give 105.
     */
    public static float lineToThenInset(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a + b);
        return e - f;
    }
}
