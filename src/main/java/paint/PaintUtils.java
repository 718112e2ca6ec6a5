package paint;

import alvaria.scifi.nextronlauncher.Launcher;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    public static float addTwoLines(Path path, float x1, float y1, float x2, float y2, int a, int b) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        return a - b;
    }

    public static void appendAndSetColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        appendAndSetColor(sb, hex, paint);
    }

    public static void applyPrefixedColor(StringBuilder sb, String hex, TextPaint paint) {
        appendAndSetColor(sb, hex, paint);
    }

    public static void setColorFromBuilder(StringBuilder sb, String hex, Paint paint) {
        appendAndSetColor(sb, hex, paint);
    }

    public static StringBuilder createColorBuilder(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    public static StringBuilder createStyledBuilder(Paint paint, Paint.Style style, String prefix) {
        return createColorBuilder(paint, style, prefix);
    }

    public static StringBuilder styleBuilder(Paint paint, Paint.Style style, String prefix) {
        return createColorBuilder(paint, style, prefix);
    }

    public static StringBuilder styledBuilder(Paint paint, Paint.Style style, String prefix) {
        return createColorBuilder(paint, style, prefix);
    }

    public static StringBuilder withStyle(Paint paint, Paint.Style style, String prefix) {
        return createColorBuilder(paint, style, prefix);
    }

    public static double oppositeX(double angle, float radius, float center) {
        return center - radius * Math.sin(angle);
    }

    public static double polarX(double angle, double radius, float center) {
        return center + radius * Math.sin(angle);
    }

    public static String padText(String s, int n) {
        return s + n;
    }

    public static String padTextWith(String s, int n, String suffix) {
        return s + n + suffix;
    }

    public static float scaledOffset(float a, int b, int c, float d) {
        return d + a * b / c;
    }

    public static float subtractFraction(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    public static void setColorAndStrokeWidth(String hex, Paint paint, float width) {
        paint.setColor(Color.parseColor(hex));
        paint.setStrokeWidth(width);
    }

    public static void setColorAndWidth(String hex, Paint paint, float width) {
        setColorAndStrokeWidth(hex, paint, width);
    }

    public static String themeColorHex(Launcher launcher, StringBuilder sb) {
        return sb.append(launcher.getThemeColor()).toString();
    }
}
