package app.paint;

/**
 * Integer offsets of the circuit pattern.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** base + unit * mul / div. */
    public static int scaleAdd(int unit, int mul, int div, int base) {
        return base + unit * mul / div;
    }

    /** unit * count + base + extra. */
    public static int addMultiple(int unit, int count, int base, int extra) {
        return unit * count + base + extra;
    }
}
