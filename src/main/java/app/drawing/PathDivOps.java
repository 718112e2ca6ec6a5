package app.drawing;

import android.graphics.Path;

/**
 * Vertical path steps of GlyphView2 measured in fractions: the point lies value / div below or
 * above base.
 */
public final class PathDivOps {

    private PathDivOps() {
    }

    public static void lineBelow(float value, float div, float base, Path path, float x) {
        PathSteps.lineStepDown(value, div, base, path, x);
    }

    public static void lineAbove(float value, float div, float base, Path path, float x) {
        PathSteps.lineStepUp(value, div, base, path, x);
    }

    public static void moveBelow(float value, float div, float base, Path path, float x) {
        path.moveTo(x, base + value / div);
    }

    public static void moveAbove(float value, float div, float base, Path path, float x) {
        path.moveTo(x, base - value / div);
    }

    /** Adds a line to (x, y + dy) and returns the next x, base + offset. */
    public static float lineToAndOffset(float dy, float y, Path path, float x, float offset, float base) {
        return PathSteps.lineToAndShift(y, dy, path, x, base, offset);
    }
}
