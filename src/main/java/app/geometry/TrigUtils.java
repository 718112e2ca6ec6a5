package app.geometry;

import android.graphics.RectF;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static double pointX(float degrees, double radius) {
        return radius * Math.cos(Math.toRadians(degrees));
    }

    public static double polarX(float degrees, float radius) {
        return pointX(degrees, radius);
    }

    public static double cosOffset(float degrees, double radius) {
        return pointX(degrees, radius);
    }

    public static double pointY(float degrees, double radius) {
        return radius * Math.sin(Math.toRadians(degrees));
    }

    public static double polarY(float degrees, float radius) {
        return pointY(degrees, radius);
    }

    public static double sinOffset(float degrees, double radius) {
        return pointY(degrees, radius);
    }

    public static double pointX(double angle, double radius, float center) {
        return center + radius * Math.sin(angle);
    }

    public static double xOnCircle(double angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }

    /**
     * The x of an option's radio circle on the settings toggles: base plus the row height over
     * divisor, so the circle sits at the start of its option's touch band (which runs 35% of the
     * row's width from base).
     */
    public static float fractionOffset(RectF r, int divisor, float base) {
        return base + r.height() / divisor;
    }
}
