package offsets;

/**
 * Integer offsets of the circuit pattern drawn by PatternView2.
 */
public final class OffsetMath {

    private OffsetMath() {
    }

    /** base + unit * mul / div. */
    public static int offsetH(int unit, int mul, int div, int base) {
        return base + unit * mul / div;
    }

    /** unit * count + base + extra. */
    public static int offsetC(int unit, int count, int base, int extra) {
        return unit * count + base + extra;
    }
}
