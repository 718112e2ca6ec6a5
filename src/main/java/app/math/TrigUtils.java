/*
 * Polar helpers plus a paint setter. The degree methods convert with Math.toRadians and return
 * only the offset, radius times cos or sin. The radian methods add a center, so they give absolute
 * coordinates. Several names share one body: offsetX and polarOffsetX call cos, the two-argument
 * offsetY and polarOffsetY call sin, and the three-argument offsetY, pointY and polarY call
 * cosOffset.
 */
package app.math;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static void applyStyleColor(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    /**
     * Example: cos(60, 10) converts 60 degrees to radians and returns 10 times 0.5, which is 5.
     */
    public static double cos(double degrees, double radius) {
        return radius * Math.cos(Math.toRadians(degrees));
    }

    public static double offsetX(float degrees, double radius) {
        return cos(degrees, radius);
    }

    public static double polarOffsetX(double degrees, double radius) {
        return cos(degrees, radius);
    }

    public static double sin(double degrees, double radius) {
        return radius * Math.sin(Math.toRadians(degrees));
    }

    public static double offsetY(float degrees, double radius) {
        return sin(degrees, radius);
    }

    public static double polarOffsetY(double degrees, double radius) {
        return sin(degrees, radius);
    }

    /**
     * The angle is already in radians here. Example: cosOffset(0, 20, 100) returns 100 + 20 times
     * 1, which is 120.
     */
    public static double cosOffset(double angle, double radius, double center) {
        return center + radius * Math.cos(angle);
    }

    public static double offsetY(double angle, double radius, double center) {
        return cosOffset(angle, radius, center);
    }

    public static double pointY(double angle, int radius, float center) {
        return cosOffset(angle, radius, center);
    }

    public static double polarY(double angle, double radius, double center) {
        return cosOffset(angle, radius, center);
    }

    public static double polarX(double angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }
}
