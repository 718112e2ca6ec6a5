package common;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paint and offset steps of PulseRingView and SearchIconView.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    /** Sets a full colour string ("#AARRGGBB") and the stroke width. */
    public static void configureStroke(String color, Paint paint, float width) {
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(width);
    }

    /** base + size * mul / div. */
    public static float scaledOffset(int size, int mul, int div, int base) {
        return base + (float) size * mul / div;
    }
}
