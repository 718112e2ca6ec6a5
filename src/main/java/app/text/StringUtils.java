package app.text;

import android.graphics.Path;

/**
 * Outlined text and path steps of the clock widgets.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String intText(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** Lines to (x, c - a * b) and closes the outline, as the mirrored top outline does. */
    public static void lineToOffset(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a * b);
        path.close();
    }

    public static String stringText(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
