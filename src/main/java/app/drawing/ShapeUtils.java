package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Outlined path and paint steps of AnalogClockView4's frame.
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    /** Lines to (x, top + d) and closes the outline. */
    public static void closeBelowTop(float d, float top, Path path, float x) {
        path.lineTo(x, top + d);
        path.close();
    }

    /** hex is a full colour string with its '#'. */
    public static void setStrokeAndColor(Paint paint, float width, String hex) {
        CurvePathUtils.setStroke(paint, width, hex);
    }
}
