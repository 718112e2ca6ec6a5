package app.drawing;

import android.graphics.Paint;

/**
 * Outlined paint step of AnalogClock.
 */
public final class DrawingUtils {

    private DrawingUtils() {
    }

    /** hex is a full colour string with its '#'. */
    public static void setStroke(Paint paint, float width, String hex) {
        CurvePathUtils.setStroke(paint, width, hex);
    }
}
