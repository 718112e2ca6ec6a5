package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.drawing.CurvePathUtils;

/**
 * Outlined draw and paint steps of the clock and calendar faces.
 */
public final class CanvasUtils {

    private CanvasUtils() {
    }

    /** Draws the circle, then returns a * b / c. */
    public static float drawCircleAndGetOffset(Canvas canvas, float x, float y, float radius, Paint paint, float a, float b, float c) {
        canvas.drawCircle(x, y, radius, paint);
        return a * b / c;
    }

    /** Draws the circle, then returns a * b / c. */
    public static double drawCircleAndScale(Canvas canvas, float x, float y, float radius, Paint paint, float a, int b, int c) {
        return drawCircleAndGetOffset(canvas, x, y, radius, paint, a, b, c);
    }

    /** hex is a full colour string with its '#'. */
    public static void setStrokeWidthAndColor(Paint paint, float width, String hex) {
        CurvePathUtils.setStroke(paint, width, hex);
    }
}
