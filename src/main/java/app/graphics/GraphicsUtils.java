package app.graphics;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Outlined colour and polar steps of the battery widgets. The angle is in radians and already
 * holds 180 degrees minus the clock angle, so x takes the sine.
 */
public final class GraphicsUtils {

    private GraphicsUtils() {
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    public static double pointX(float angle, float radius, float center) {
        return center + radius * Math.sin(angle);
    }
}
