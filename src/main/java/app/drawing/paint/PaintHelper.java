package app.drawing.paint;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Colour step of DoodleView.
 */
public final class PaintHelper {

    private PaintHelper() {
    }

    /** Completes the "#AA" prefix in builder with the colour digits and sets the result on paint. */
    public static void appendColor(StringBuilder builder, String color, Paint paint) {
        builder.append(color);
        paint.setColor(Color.parseColor(builder.toString()));
    }
}
