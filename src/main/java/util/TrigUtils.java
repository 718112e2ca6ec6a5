package util;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static void applyPaintStyle(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    public static double polarX(double angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }

    /** Paint colour = sb (e.g. "#80") followed by the launcher's theme colour. */
    public static void applyAccentColor(alvaria.scifi.nextronlauncher.Launcher launcher, StringBuilder sb, android.graphics.Paint paint) {
        paint.setColor(android.graphics.Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }
}
