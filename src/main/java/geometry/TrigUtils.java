/*
 * Outlined paint setup and polar-coordinate helpers. Most methods forward to a shared body.
 * cosPoint, offsetByCos, the three-argument pointY and xOnCircle all return cosOffset.
 * setStyleAndColor and setStyleColor call setPaintColor.
 */
package geometry;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    /**
     * The int divisor is widened to float, so a width of 90 with divisor 4 adds 22.5, not 22.
     */
    public static float rectOffset(RectF r, int divisor, float base) {
        return base + r.width() / divisor;
    }

    /**
     * hex must include its '#'. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse.
     */
    public static void setPaintColorStyle(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    public static float halfHeightOffset(RectF r, int divisor, float base) {
        return base + r.height() / divisor;
    }

    /**
     * The angle is in radians. Angle 0, radius 50 and center 100 give 150; angle π gives 50.
     */
    public static double cosOffset(double angle, double radius, double center) {
        return center + radius * Math.cos(angle);
    }

    public static double cosPoint(double angle, double radius, float center) {
        return cosOffset(angle, radius, center);
    }

    public static double offsetByCos(double angle, double radius, float center) {
        return cosOffset(angle, radius, center);
    }

    public static double pointY(double angle, double radius, double center) {
        return cosOffset(angle, radius, center);
    }

    public static double xOnCircle(double angle, float radius, float center) {
        return cosOffset(angle, radius, center);
    }

    public static double polarX(double angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }

    public static double polarY(double angle, float radius, float center) {
        return center + radius * Math.sin(angle);
    }

    /**
     * Works in degrees with sine for x and cosine for y, and adds no centre. 0 degrees gives (0,
     * radius) and 90 degrees gives (radius, 0).
     */
    public static double pointX(float degrees, float radius) {
        return radius * Math.sin(Math.toRadians(degrees));
    }

    public static double pointY(float degrees, float radius) {
        return radius * Math.cos(Math.toRadians(degrees));
    }

    public static void setPaintColor(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        setPaintColor(paint, style, hex);
    }

    public static void setStyleColor(Paint paint, Paint.Style style, String hex) {
        setPaintColor(paint, style, hex);
    }
}
