package math;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static double pointX(double angle, float radius, float center) {
        return center + radius * Math.sin(angle);
    }

    public static double polarY(double angle, double radius, float center) {
        return center + radius * Math.cos(angle);
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }
}
