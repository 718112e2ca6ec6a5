package app.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import weather.data.LauncherUtils;

/**
 * Text and path steps of a weather widget.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** Appends the Celsius value t converted to Fahrenheit, then suffix. */
    public static void appendNumber(int t, StringBuilder sb, String suffix) {
        sb.append(LauncherUtils.toFahrenheit(t)).append(suffix);
    }

    /** Line to (x, c - a * b), then closes the path. */
    public static void lineToAboveAndClose(float a, float b, float c, Path p, float x) {
        p.lineTo(x, c - a * b);
        p.close();
    }

    /** Appends hex, sets the paint to that colour, the style and the stroke width. */
    public static void setColorStyleWidth(StringBuilder sb, String hex, Paint p, Paint.Style style, float width) {
        sb.append(hex);
        p.setColor(Color.parseColor(sb.toString()));
        p.setStyle(style);
        p.setStrokeWidth(width);
    }
}
