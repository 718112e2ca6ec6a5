package util;

import android.graphics.Paint;

/**
 * Outlined paint step of the battery widgets.
 */
public final class PaintHelper {

    private PaintHelper() {
    }

    /** hex is a full colour string with its '#'. */
    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        drawing.TrigUtils.setStyleAndColor(paint, style, hex);
    }
}
