package util;

import android.graphics.Paint;

import alvaria.scifi.nextronlauncher.Launcher;

import app.color.ColorUtils;

/**
 * Outlined colour and polar steps of the framed analog clock. The angle is in radians and holds
 * 180 degrees minus the clock angle, so x takes the sine.
 */
public final class CanvasUtils {

    private CanvasUtils() {
    }

    public static String appendThemeColor(Launcher launcher, StringBuilder sb) {
        return sb.append(launcher.getThemeColor()).toString();
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        ColorUtils.applyColor(sb, hex, paint);
    }

    /** x on the far side of the centre (a hand's tail). */
    public static double oppositeX(double angle, float radius, float center) {
        return center - radius * Math.sin(angle);
    }

    public static double polarX(double angle, double radius, float center) {
        return center + radius * Math.sin(angle);
    }

    /** Sets the style and starts a colour string with the prefix. */
    public static StringBuilder startColor(Paint paint, Paint.Style style, String prefix) {
        return ColorUtils.withStyle(paint, style, prefix);
    }
}
