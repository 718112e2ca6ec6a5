/*
 * Static helpers for widget text and drawing: Fahrenheit text, a number or string with a suffix, a
 * Paint coloured from hex text, path steps inset from a rectangle's top or bottom edge, and linear
 * and cosine arithmetic. Many methods only delegate to another one with the same arguments, so
 * callers that use either name get the same result. The text helpers append to the caller's
 * StringBuilder instead of making a new one, so the result includes whatever the builder already
 * held.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static void appendNumber(int celsius, StringBuilder sb, String suffix) {
        // Integer arithmetic that multiplies before it divides and truncates toward zero: 21 gives
        // 189 / 5 = 37, then 69 (the exact value is 69.8), and -3 gives -27 / 5 = -5, then 27 (the
        // exact value is 26.6).
        sb.append(celsius * 9 / 5 + 32).append(suffix);
    }

    public static void appendWithSuffix(int celsius, StringBuilder sb, String suffix) {
        appendNumber(celsius, sb, suffix);
    }

    public static void appendIntWithSuffix(int celsius, StringBuilder sb, String suffix) {
        appendNumber(celsius, sb, suffix);
    }

    /**
     * The return value is the builder's whole contents, so a builder that already holds "T: "
     * gives "T: 42%" for the number 42 and the suffix "%".
     */
    public static String appendPercent(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }

    public static String concat(StringBuilder sb, int n, String suffix) {
        return appendPercent(sb, n, suffix);
    }

    public static String appendString(StringBuilder sb, String s, String suffix) {
        return sb.append(s).append(suffix).toString();
    }

    public static String concatText(String a, String b) {
        return a + b;
    }

    public static void applyColorStyleWidth(StringBuilder sb, String hex, Paint paint, Paint.Style style, float width) {
        // The builder must already hold the start of the colour string, such as "#", so that the
        // appended hex parses; otherwise Color.parseColor throws IllegalArgumentException.
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    public static void applyFillStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style, float width) {
        applyColorStyleWidth(sb, hex, paint, style, width);
    }

    public static void applyStrokeColor(StringBuilder sb, String hex, Paint paint, Paint.Style style, float width) {
        applyColorStyleWidth(sb, hex, paint, style, width);
    }

    public static float topArcX(float d, float top, Path path, float x, RectF r) {
        // moveTo starts a new contour at (x, top + d), and the lineTo variants below continue the
        // contour it started.
        path.moveTo(x, top + d);
        return r.centerX();
    }

    public static float moveToTopLeft(float d, float top, Path path, float x, RectF r) {
        return topArcX(d, top, path, x, r);
    }

    public static float topArcOffset(float d, float top, Path path, float x, RectF r) {
        path.lineTo(x, top + d);
        return r.centerX();
    }

    public static float lineToTopLeft(float d, float top, Path path, float x, RectF r) {
        return topArcOffset(d, top, path, x, r);
    }

    public static float topArcEnd(float d, float top, Path path, float x, RectF r, float k) {
        path.lineTo(x, top + d);
        // The return is the centre shifted right by k, while bottomArcXShift shifts it left: with
        // the rectangle spanning 0 to 100 and k = 10, these give 60 and 40.
        return r.centerX() + k;
    }

    public static float lineToTopRight(float d, float top, Path path, float x, RectF r, float k) {
        return topArcEnd(d, top, path, x, r, k);
    }

    public static float bottomArcX(float bottom, float d, Path path, float x, RectF r, float k) {
        // Subtracting d from the bottom mirrors the top helpers, which add d, so both keep the
        // point d inside the rectangle's edge.
        path.lineTo(x, bottom - d);
        return r.centerX() + k;
    }

    public static float lineToBottomRight(float bottom, float d, Path path, float x, RectF r, float k) {
        return bottomArcX(bottom, d, path, x, r, k);
    }

    public static float bottomArcXShift(float bottom, float d, Path path, float x, RectF r, float k) {
        path.lineTo(x, bottom - d);
        return r.centerX() - k;
    }

    public static float lineToBottomLeft(float bottom, float d, Path path, float x, RectF r, float k) {
        return bottomArcXShift(bottom, d, path, x, r, k);
    }

    public static float boundedX(float half, float top, Canvas canvas, float x, RectF r) {
        // The translation stays in effect for every later draw on the canvas until the caller
        // restores it.
        canvas.translate(x, top + half);
        return r.width();
    }

    public static float combine(float a, float b, float c, float d) {
        // For example a = 2, b = 3, c = 20 and d = 4 give 20 - 6 - 4 = 10.
        return c - a * b - d;
    }

    public static float computeSpacing(float a, float b, float c, float d) {
        return combine(a, b, c, d);
    }

    public static float scaledSize(float a, float b, float c, float d) {
        return combine(a, b, c, d);
    }

    public static float computeOffset(float a, int b, float c, float d) {
        return c - a * b - d;
    }

    public static float scaledOffset(float a, float b, float c, float d) {
        // Division is done in float, so nextPosition's int arguments do not truncate: a = 10, b =
        // 3, c = 4 and d = 1 give 8.5, and c = 0 gives an infinity or NaN, not an exception.
        return d + a * b / c;
    }

    public static float mapRange(float a, float b, float c, float d) {
        return scaledOffset(a, b, c, d);
    }

    public static float nextPosition(float a, int b, int c, float d) {
        return scaledOffset(a, b, c, d);
    }

    public static double pointYOffset(double angle, int radius, float center) {
        // The angle is in radians, and an angle of 0 gives center - radius, the point above the
        // centre when y grows downward; shiftedY has the opposite sign, so the same angle gives
        // the point below.
        return center - radius * Math.cos(angle);
    }

    public static double shiftedY(double angle, double radius, double center) {
        return center + radius * Math.cos(angle);
    }

    public static float offsetFromEdge(float a, float b, float c, float d) {
        return c - a * b - d;
    }
}
