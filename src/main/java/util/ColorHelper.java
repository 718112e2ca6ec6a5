package util;

import android.graphics.Paint;

import app.color.ColorUtils;

/**
 * Outlined colour steps of the calendar widgets.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        ColorUtils.applyColor(sb, hex, paint);
    }

    /** Sets the style and starts a colour string with the prefix. */
    public static StringBuilder buildColor(Paint paint, Paint.Style style, String prefix) {
        return ColorUtils.withStyle(paint, style, prefix);
    }
}
