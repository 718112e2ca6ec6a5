package proportions;

/**
 * Integer offsets of the circuit pattern drawn by PatternView2.
 */
public final class ProportionMath {

    private ProportionMath() {
    }

    /** base - unit * mul / div. */
    public static int proportion(int unit, int mul, int div, int base) {
        return base - unit * mul / div;
    }
}
