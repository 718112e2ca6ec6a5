package app.draw;

import android.graphics.Path;

import app.drawing.PathSteps;

/**
 * Outlined path steps of MemoryGaugeView2's frame: each goes to x at y = c + a / b (forward) or
 * y = c - a / b (backward, start), half a unit inside the brackets drawn before it.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static void lineToBackward(float a, float b, float c, Path path, float x) {
        PathSteps.lineStepUp(a, b, c, path, x);
    }

    public static void lineToForward(float a, float b, float c, Path path, float x) {
        PathSteps.lineStepDown(a, b, c, path, x);
    }

    public static void moveToStart(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c - a / b);
    }
}
