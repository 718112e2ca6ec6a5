package app.util;

/**
 * Offset of ShadowSketchView.
 */
public final class Arithmetic {

    private Arithmetic() {
    }

    /** base + unit * mul / div. */
    public static float scaledOffset(float unit, float mul, float div, float base) {
        return base + unit * mul / div;
    }
}
