package drawing;

import android.graphics.Paint;

/**
 * Outlined stroke steps of the dotted clocks: set the stroke width, then start a colour string.
 */
public final class StrokeUtils {

    private StrokeUtils() {
    }

    /** Stroke width a / b. */
    public static StringBuilder scaledStrokeBuilder(float a, float b, Paint paint, String prefix) {
        paint.setStrokeWidth(a / b);
        return new StringBuilder(prefix);
    }

    public static StringBuilder strokeColorBuilder(Paint paint, float width, String prefix) {
        paint.setStrokeWidth(width);
        return new StringBuilder(prefix);
    }
}
