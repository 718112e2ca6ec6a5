package drawing;

/**
 * Small arithmetic step of the widget hit tests.
 */
public final class DrawMath {

    private DrawMath() {
    }

    /** Returns a * b + c + d. */
    public static float scaleAndAdd(float a, float b, float c, float d) {
        return a * b + c + d;
    }
}
