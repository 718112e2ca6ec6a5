/*
 * Paint colour and style steps, a cosine-based coordinate with pass-through aliases, and a
 * direction number's name.
 */
package trig;

import alvaria.scifi.nextronlauncher.Launcher;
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
        // Style is set before parsing, so an unparseable hex throws after the style has changed.
        paint.setColor(Color.parseColor(hex));
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        applyStyle(paint, style, hex);
    }

    public static void applyThemeColor(Launcher launcher, StringBuilder sb, Paint paint) {
        // Appends the theme colour to whatever the builder holds and parses the whole text.
        paint.setColor(Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }

    public static double computeArcY(double angle, double radius, double center) {
        // Example: angle 0, radius 10, centre 50 gives 60; angle pi gives 40.
        return center + radius * Math.cos(angle);
    }

    public static double offsetAlong(double angle, double radius, double center) {
        return computeArcY(angle, radius, center);
    }

    public static double polarY(double angle, double radius, float center) {
        return computeArcY(angle, radius, center);
    }

    public static String directionName(int direction) {
        // Numbers 2 to 5 map to names; any other number comes back as its digits, so 7 gives "7".
        switch (direction) { case 2: return "RIGHT"; case 3: return "LEFT"; case 4: return "UP"; case 5: return "DOWN"; default: return String.valueOf(direction); }
    }
}
