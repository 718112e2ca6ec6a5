package drawing;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Outlined paint steps of the dotted and segment clocks.
 */
public final class DrawingUtils {

    private DrawingUtils() {
    }

    public static void applyColorAndStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
    }

    /** hex is a full colour string with its '#'. */
    public static void setStroke(Paint paint, float width, String hex) {
        paint.setStrokeWidth(width);
        paint.setColor(Color.parseColor(hex));
    }
}
