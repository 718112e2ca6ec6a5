package drawing;

import android.graphics.Path;

/**
 * Points on a circle (degrees) and a scaled line step.
 */
public final class Geometry {

    private Geometry() {
    }

    public static double circleX(float angle, float r, double c) {
        return c + r * Math.cos(Math.toRadians(angle));
    }

    public static double circleY(float angle, float r, double c) {
        return c + r * Math.sin(Math.toRadians(angle));
    }

    /** Line to (a * b + c, y). */
    public static void lineToScaled(float a, float b, float c, Path p, float y) {
        p.lineTo(a * b + c, y);
    }
}
