package paint;

import android.graphics.Paint;

import app.color.ColorUtils;

/**
 * Outlined colour, polar and step helpers of StorageGaugeView.
 */
public final class DrawHelper {

    private DrawHelper() {
    }

    /** x of a point at the angle (radians, as Canvas.drawArc measures it). */
    public static double polarX(double angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }

    /** Returns d - a * b / c: the previous arrow position. */
    public static float retreat(float a, float b, float c, int d) {
        return d - a * b / c;
    }

    public static void setColor(StringBuilder sb, String hex, Paint paint) {
        ColorUtils.applyColor(sb, hex, paint);
    }
}
