package geometry;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Outlined polar and path steps of the calendar widgets. Angles are in radians, measured as
 * Canvas.drawArc measures them.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static double calcX(double angle, double radius, float center) {
        return center + radius * Math.cos(angle);
    }

    public static double calcY(double angle, double radius, double center) {
        return center + radius * Math.sin(angle);
    }

    /** Lines to (x, top + d) and returns the rect's centre x. */
    public static float lineToTop(float top, float d, Path path, float x, RectF r) {
        path.lineTo(x, top + d);
        return r.centerX();
    }

    /** Moves to (x, top + d) and returns the rect's centre x. */
    public static float moveToTop(float top, float d, Path path, float x, RectF r) {
        path.moveTo(x, top + d);
        return r.centerX();
    }
}
