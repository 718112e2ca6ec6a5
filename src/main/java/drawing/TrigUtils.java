package drawing;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Outlined paint step of MemoryGaugeView.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    /** hex is a full colour string with its '#'. */
    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }
}
