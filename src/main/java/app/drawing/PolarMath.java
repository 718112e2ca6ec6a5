/*
 * Each method forwards to CurvePathUtils.pointX or pointY. pointX goes through polarX, and pointY
 * takes a double centerY while the others take floats.
 */
package app.drawing;

/**
 * Polar to cartesian conversion with the angle in degrees.
 */
public final class PolarMath {

    private PolarMath() {
    }

    public static double polarX(float angle, float radius, float centerX) {
        return CurvePathUtils.pointX(angle, radius, centerX);
    }

    public static double polarY(float angle, float radius, float centerY) {
        return CurvePathUtils.pointY(angle, radius, centerY);
    }

    public static double pointX(float angle, float radius, float centerX) {
        return polarX(angle, radius, centerX);
    }

    public static double pointY(float angle, float radius, double centerY) {
        return CurvePathUtils.pointY(angle, radius, centerY);
    }
}
