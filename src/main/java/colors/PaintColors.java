package colors;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Colour step of MosaicView.
 */
public final class PaintColors {

    private PaintColors() {
    }

    /** Completes the "#" prefix with the colour digits and sets the result on paint. */
    public static void setColor(StringBuilder builder, String color, Paint paint) {
        builder.append(color);
        paint.setColor(Color.parseColor(builder.toString()));
    }
}
