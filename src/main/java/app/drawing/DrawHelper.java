package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Branch steps of SpiralBadgeView: points value / div above a base line, and a dot that hands
 * back the next step size.
 */
public final class DrawHelper {

    private DrawHelper() {
    }

    /** Adds a line to (x, base - value / div). */
    public static void lineToAboveFraction(float value, float div, float base, Path path, float x) {
        path.lineTo(x, base - value / div);
    }

    /** Starts a contour at (x, base - value / div). */
    public static void moveToAboveFraction(float value, float div, float base, Path path, float x) {
        path.moveTo(x, base - value / div);
    }

    /** Draws a dot of radius r at (x, y) and returns size * mul / div. */
    public static float drawDotAndPercent(Canvas canvas, float x, float y, float r, Paint paint, int size, float mul, float div) {
        canvas.drawCircle(x, y, r, paint);
        return size * mul / div;
    }
}
