/*
 * Sets a paint's style, then its parsed colour.
 */
package styles;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Style-and-colour step of MosaicView.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String color) {
        paint.setStyle(style);
        // An unreadable string throws, leaving the style already changed.
        paint.setColor(Color.parseColor(color));
    }
}
