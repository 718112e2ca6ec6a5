package palette;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Colour step of ColorGlyphView.
 */
public final class PaintHelper {

    private PaintHelper() {
    }

    /** Completes the "#AA" prefix with the colour digits and sets the result on paint. */
    public static void applyColor(StringBuilder builder, String color, Paint paint) {
        builder.append(color);
        paint.setColor(Color.parseColor(builder.toString()));
    }
}
