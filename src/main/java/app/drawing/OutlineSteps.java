package app.drawing;

import android.graphics.Path;

/**
 * Outline steps of ShapeOutlineView: each adds one vertex relative to a base line and returns the
 * x of the next one.
 */
public final class OutlineSteps {

    private OutlineSteps() {
    }

    /** Adds a line to (x, base + dy) and returns from + shift. */
    public static float lineToAndShift(float base, float dy, Path path, float x, float from, float shift) {
        path.lineTo(x, base + dy);
        return from + shift;
    }

    /** Adds a line to (x, base + dy) and returns from - step. */
    public static float lineToAndStep(float base, float dy, Path path, float x, float from, float step) {
        path.lineTo(x, base + dy);
        return from - step;
    }

    /** Adds a line to (x, base - dy) and returns the mirrored x, width - offset + inset. */
    public static float lineToMirrored(float base, float dy, Path path, float x, float width, float offset, float inset) {
        path.lineTo(x, base - dy);
        return width - offset + inset;
    }

    /** Adds a line to (x, base + dy - up). */
    public static void lineToOffset(float base, float dy, float up, Path path, float x) {
        path.lineTo(x, base + dy - up);
    }

    /** Adds a line to (x, base + height / div). */
    public static void lineToScaledHeight(float height, float div, float base, Path path, float x) {
        path.lineTo(x, base + height / div);
    }
}
