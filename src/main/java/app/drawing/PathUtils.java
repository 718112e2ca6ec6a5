package app.drawing;

import android.graphics.Path;

/**
 * Branch steps of PatternIconView. "Span" points lie value / div below base, "ratio" and "step"
 * points value / div above it.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** Adds a line to (x, base - value / div). */
    public static void lineToRatio(float value, float div, float base, Path path, float x) {
        path.lineTo(x, base - value / div);
    }

    /** Adds a line to (x, base + value / div). */
    public static void lineToSpan(float value, int div, float base, Path path, float x) {
        path.lineTo(x, base + value / div);
    }

    /** Starts a new contour at (x, base + value / div). */
    public static void moveToSpan(float value, int div, float base, Path path, float x) {
        path.moveTo(x, base + value / div);
    }

    /** Starts a branch at (x, base - value / div), its root on the stem. */
    public static void lineToStep(float value, int div, float base, Path path, float x) {
        path.moveTo(x, base - value / div);
    }

    /** Steps the branch on to (x, base + down - up). */
    public static void moveToStep(float base, float down, float up, Path path, float x) {
        path.lineTo(x, base + down - up);
    }

    /** unit * count + center + offset. */
    public static float ratioOffset(float unit, float count, float center, float offset) {
        return unit * count + center + offset;
    }
}
