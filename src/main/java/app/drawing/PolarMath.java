package app.drawing;

/**
 * Polar to cartesian conversion with the angle in degrees.
 */
public final class PolarMath {

    private PolarMath() {
    }

    public static double polarX(float angle, float radius, float centerX) {
        return centerX + radius * Math.cos(Math.toRadians(angle));
    }

    public static double polarY(float angle, float radius, float centerY) {
        return centerY + radius * Math.sin(Math.toRadians(angle));
    }

    public static double pointX(float angle, float radius, float centerX) {
        return polarX(angle, radius, centerX);
    }

    public static double pointY(float angle, float radius, double centerY) {
        return centerY + radius * Math.sin(Math.toRadians(angle));
    }
}
