package util;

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

    public static void applyAccentColor(Launcher launcher, StringBuilder sb, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }

    public static void applyPaintStyle(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    public static double polarX(double angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }
}
