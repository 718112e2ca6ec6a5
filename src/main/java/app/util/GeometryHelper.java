package app.util;

/**
 * Bound of GridView2.
 */
public final class GeometryHelper {

    private GeometryHelper() {
    }

    /** edge + step * mul / div: the edge pushed out by that much. */
    public static float computeBound(float step, int mul, int div, int edge) {
        return edge + step * mul / div;
    }
}
