package app.drawing;

import android.graphics.Paint;

/**
 * Colour-and-style step of DialView.
 */
public final class PaintStyles {

    private PaintStyles() {
    }

    /** Completes the "#AA" prefix with the colour digits, sets that colour and the style. */
    public static void setColorAndStyle(StringBuilder builder, String color, Paint paint, Paint.Style style) {
        CurvePathUtils.appendColor(builder, color, paint, style);
    }
}
