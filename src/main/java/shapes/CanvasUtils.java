package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Outlined draw step of MemoryGaugeView.
 */
public final class CanvasUtils {

    private CanvasUtils() {
    }

    /** Draws the circle, then returns a * b / c. */
    public static float drawCircleThenScale(Canvas canvas, float x, float y, float radius, Paint paint, float a, float b, float c) {
        return drawing.CanvasUtils.drawCircleAndGetOffset(canvas, x, y, radius, paint, a, b, c);
    }
}
