package app.util;

/**
 * Offset of LoadingSpinnerView.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** base + unit * mul / div. */
    public static float scaleDivideAdd(float unit, float mul, float div, float base) {
        return base + unit * mul / div;
    }
}
