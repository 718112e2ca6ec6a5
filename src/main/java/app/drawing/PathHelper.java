/*
 * Static helpers for outline drawing. Each either extends a path to a point offset from a base by
 * a sum, difference or product, or draws the path and empties it. Nothing is stored between calls.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PathHelper {

    private PathHelper() {
    }

    /**
     * Closes shape's contour before drawing path and resets only afterwards, so the drawn picture
     * stays on the canvas.
     */
    public static void drawAndReset(Path shape, Canvas canvas, Path path, Paint paint) {
        shape.close();
        canvas.drawPath(path, paint);
        path.reset();
    }

    public static void lineToAbove(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a * b);
    }

    public static void lineToBelow(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c + a * b);
    }

    /**
     * Overload with no multiplier: the point lies d below y.
     */
    public static void lineToBelow(float y, float d, Path path, float x) {
        path.lineTo(x, y + d);
    }

    public static void moveToAbove(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c - a * b);
    }

    public static void lineToEdge(float a, float b, float c, Path path, float x) {
        path.lineTo(x, a + b - c);
    }

    public static float lineToAndSum(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a + b);
        return e + f;
    }

    /**
     * Lines to b above a; returns e - f + g, so 200, 30, 5 gives 175.
     */
    public static float lineToAndShift(float a, float b, Path path, float x, float e, float f, float g) {
        path.lineTo(x, a - b);
        return e - f + g;
    }
}
