package trig;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static void applyStyle(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        applyStyle(paint, style, hex);
    }

    public static double computeArcY(double angle, double radius, double center) {
        return center + radius * Math.cos(angle);
    }

    public static double offsetAlong(double angle, double radius, double center) {
        return computeArcY(angle, radius, center);
    }

    public static double polarY(double angle, double radius, float center) {
        return computeArcY(angle, radius, center);
    }

    public static String directionName(int direction) {
        switch (direction) { case 2: return "RIGHT"; case 3: return "LEFT"; case 4: return "UP"; case 5: return "DOWN"; default: return String.valueOf(direction); }
    }

    /** Paint colour = sb (e.g. "#80") followed by the launcher's theme colour. */
    public static void applyThemeColor(alvaria.scifi.nextronlauncher.Launcher launcher, StringBuilder sb, android.graphics.Paint paint) {
        paint.setColor(android.graphics.Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }
}
