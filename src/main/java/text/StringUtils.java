/*
 * String helpers that build degree and number labels in a caller's StringBuilder, and one step
 * that colours and strokes a paint.
 */
package text;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static void append(int celsius, StringBuilder sb, String suffix) {
        // Truncating Celsius to Fahrenheit: 30 gives 270 / 5 + 32 = 86.
        sb.append(celsius * 9 / 5 + 32).append(suffix);
    }

    public static void appendTemperature(int celsius, StringBuilder sb, String suffix) {
        append(celsius, sb, suffix);
    }

    public static String appendNumber(StringBuilder sb, int n, String suffix) {
        // Returns the whole builder, so any earlier text is included.
        return sb.append(n).append(suffix).toString();
    }

    public static String appendToString(StringBuilder sb, int n, String suffix) {
        return appendNumber(sb, n, suffix);
    }

    public static void appendStrokeBuilder(StringBuilder sb, String hex, Paint paint, Paint.Style style, float width) {
        // Whatever the builder already holds precedes hex in the parsed string; an unparseable
        // result throws before the style and width are set.
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String joinWithSeparator(StringBuilder sb, String s, String suffix) {
        return sb.append(s).append(suffix).toString();
    }
}
