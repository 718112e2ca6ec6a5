package app.drawing.paint;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Colour and mirrored offset of PatternIconView.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    /** Completes the "#AA" prefix in builder with the colour digits and sets the result on paint. */
    public static void drawLabel(StringBuilder builder, String color, Paint paint) {
        builder.append(color);
        paint.setColor(Color.parseColor(builder.toString()));
    }

    /** base - unit * mul / div: the mirror of GeometryHelper.ratioOffset. */
    public static float ratioOffset(float unit, int mul, float div, float base) {
        return base - unit * mul / div;
    }
}
