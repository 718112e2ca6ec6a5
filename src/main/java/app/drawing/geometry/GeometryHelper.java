package app.drawing.geometry;

/**
 * Offsets below or right of a base, in fractions of a unit.
 */
public final class GeometryHelper {

    private GeometryHelper() {
    }

    /** base + unit * mul / div. */
    public static float lineOffset(float unit, int mul, int div, float base) {
        return base + unit * mul / div;
    }

    /** base + unit * mul / div. */
    public static float ratioOffset(float unit, int mul, float div, float base) {
        return base + unit * mul / div;
    }
}
