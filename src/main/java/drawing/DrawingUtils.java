package drawing;

import android.graphics.Paint;

import app.drawing.CurvePathUtils;

/**
 * Outlined paint steps of the dotted and segment clocks.
 */
public final class DrawingUtils {

    private DrawingUtils() {
    }

    public static void applyColorAndStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        CurvePathUtils.appendColor(sb, hex, paint, style);
    }

    /** hex is a full colour string with its '#'. */
    public static void setStroke(Paint paint, float width, String hex) {
        CurvePathUtils.setStroke(paint, width, hex);
    }
}
