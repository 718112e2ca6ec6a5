package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Outlined draw step of RingClockView.
 */
public final class CanvasUtils {

    private CanvasUtils() {
    }

    /** Draws the circle, then returns a * b / c (the next shadow offset). */
    public static float drawCircleShadowOffset(Canvas canvas, float x, float y, float radius, Paint paint, float a, int b, int c) {
        return drawing.CanvasUtils.drawCircleAndGetOffset(canvas, x, y, radius, paint, a, b, c);
    }
}
