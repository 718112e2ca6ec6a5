package shapes;

import android.graphics.Paint;
import android.graphics.Path;

import app.drawing.CurvePathUtils;

/**
 * Colour and path steps of a weather widget (WeatherView).
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /** Appends hex, sets the paint to that colour and to the style. */
    public static void applyStyleBuilder(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        CurvePathUtils.appendColor(sb, hex, p, style);
    }

    public static void applyColorStyle(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        applyStyleBuilder(sb, hex, p, style);
    }

    /** Line to (x, a / b + c). */
    public static void lineToMinus(float a, float b, float c, Path p, float x) {
        CurvePathUtils.lineToHalf(a, b, c, p, x);
    }

    /** Move to (x, a / b + c). */
    public static void moveToScaled(float a, float b, float c, Path p, float x) {
        p.moveTo(x, a / b + c);
    }

    /** Line to (a * b + c, y). */
    public static void lineToScaled(float a, float b, float c, Path p, float y) {
        p.lineTo(a * b + c, y);
    }

    /** Line to (x, a + b - c). */
    public static void lineToOffset(float a, float b, float c, Path p, float x) {
        p.lineTo(x, a + b - c);
    }

    /** Move to (x, a + b). */
    public static void moveToTop(float a, float b, Path p, float x) {
        p.moveTo(x, a + b);
    }

    public static double polarX(float angle, float r, float c) {
        return CurvePathUtils.pointX(angle, r, c);
    }

    public static double polarY(float angle, float r, float c) {
        return CurvePathUtils.pointY(angle, r, c);
    }
}
