package app.graphics;

import android.graphics.Paint;

import app.color.ColorUtils;

/**
 * Outlined colour and polar steps of the battery widgets. The angle is in radians and already
 * holds 180 degrees minus the clock angle, so x takes the sine.
 */
public final class GraphicsUtils {

    private GraphicsUtils() {
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        ColorUtils.applyColor(sb, hex, paint);
    }

    public static double pointX(float angle, float radius, float center) {
        return center + radius * Math.sin(angle);
    }
}
