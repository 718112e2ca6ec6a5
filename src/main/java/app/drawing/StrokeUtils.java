package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class StrokeUtils {

    private StrokeUtils() {
    }

    public static void applyStroke(Paint paint, float width, String hex) {
        paint.setStrokeWidth(width);
        paint.setColor(Color.parseColor(hex));
    }

    public static void setStrokeWidthColor(Paint paint, float width, String hex) {
        applyStroke(paint, width, hex);
    }

    public static StringBuilder strokeAndBuilder(Paint paint, float width, String prefix) {
        paint.setStrokeWidth(width);
        return new StringBuilder(prefix);
    }

    public static StringBuilder strokeColorBuilder(Paint paint, float width, String prefix) {
        return strokeAndBuilder(paint, width, prefix);
    }

    public static StringBuilder strokeWidthBuilder(Paint paint, float width, String prefix) {
        return strokeAndBuilder(paint, width, prefix);
    }
}
