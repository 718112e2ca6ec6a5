package app.color;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Outlined colour and polar steps of the analog clocks. The angle is in radians; sinOffset is
 * the coordinate that takes the sine.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    public static void applyTextColor(StringBuilder sb, String hex, Paint paint) {
        applyColor(sb, hex, paint);
    }

    public static double sinOffset(double angle, float radius, float center) {
        return center + radius * Math.sin(angle);
    }

    /** Sets the style and starts a colour string with the prefix. */
    public static StringBuilder withStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
