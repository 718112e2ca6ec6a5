package app.geometry;

/**
 * Polar to cartesian conversion with the angle in radians.
 */
public final class PolarMath {

    private PolarMath() {
    }

    public static double pointX(double angle, int radius, int centerX) {
        return centerX + radius * Math.cos(angle);
    }
}
