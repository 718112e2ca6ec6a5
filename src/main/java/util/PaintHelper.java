package util;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Outlined paint step of the battery widgets.
 */
public final class PaintHelper {

    private PaintHelper() {
    }

    /** hex is a full colour string with its '#'. */
    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }
}
