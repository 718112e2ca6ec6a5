package util;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Outlined colour steps of the calendar widgets.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    /** Sets the style and starts a colour string with the prefix. */
    public static StringBuilder buildColor(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
