/*
 * Sets a paint's style and colour together.
 */
package style;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Style-and-colour step of ShapeOutlineView.
 */
public final class PaintStyles {

    private PaintStyles() {
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String color) {
        paint.setStyle(style);
        // parseColor throws IllegalArgumentException on a string it cannot read.
        paint.setColor(Color.parseColor(color));
    }
}
