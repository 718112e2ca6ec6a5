package n2;

/**
 * Integer offsets of the circuit pattern.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** base - unit * mul / div. */
    public static int subtractScaled(int unit, int mul, int div, int base) {
        return base - unit * mul / div;
    }
}
