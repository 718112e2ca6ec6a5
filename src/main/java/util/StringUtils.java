/*
 * Small static helpers for float and double arithmetic, StringBuilder text, Paint colour and
 * stroke setup, and single Path or Canvas steps. Most public methods only forward to one core
 * method with the same argument order, widening int parameters to float. StringBuilder arguments
 * are appended to and keep their earlier content, so callers pass in the prefix they want.
 */
package util;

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

    /**
     * Float arithmetic: int arguments from the overloads become float. For example, a=0.5, b=200,
     * c=100 and d=10 give 10 + 100/100 = 11. A zero c gives Infinity or NaN, not an exception.
     */
    public static float advance(float a, float b, float c, float d) {
        return d + a * b / c;
    }

    public static float computeOffset(float a, int b, int c, float d) {
        return advance(a, b, c, d);
    }

    public static float computeProgressX(float a, int b, float c, float d) {
        return advance(a, b, c, d);
    }

    public static float addScaled(float a, float b, float c, float d) {
        return advance(a, b, c, d);
    }

    public static float scaleOffset(float a, int b, float c, float d) {
        return advance(a, b, c, d);
    }

    public static float scaledOffset(float a, int b, float c, float d) {
        return advance(a, b, c, d);
    }

    public static float scaleWithOffset(float a, int b, int c, float d) {
        return advance(a, b, c, d);
    }

    public static float shiftFraction(float a, float b, float c, float d) {
        return advance(a, b, c, d);
    }

    /**
     * All float arithmetic because a is float. For example, a=0.5, b=100, c=50 and d=300 give 300
     * - 1 = 299.
     */
    public static float offsetY(float a, int b, int c, int d) {
        return d - a * b / c;
    }

    /**
     * Integer arithmetic truncates toward zero: 21 gives 189/5 = 37, then 69 (exact 69.8), and -1
     * gives -9/5 = -1, then 31.
     */
    public static void appendInt(int celsius, StringBuilder sb, String suffix) {
        sb.append(celsius * 9 / 5 + 32).append(suffix);
    }

    public static void appendNumber(int celsius, StringBuilder sb, String suffix) {
        appendInt(celsius, sb, suffix);
    }

    public static void appendValue(int celsius, StringBuilder sb, String suffix) {
        appendInt(celsius, sb, suffix);
    }

    public static void appendWithSuffix(int celsius, StringBuilder sb, String suffix) {
        appendInt(celsius, sb, suffix);
    }

    /**
     * The colour string is sb's existing content plus hex, for example "#" + "FF0000". sb keeps
     * the appended hex afterwards. Color.parseColor throws IllegalArgumentException for text it
     * cannot parse, before the style or width is set.
     */
    public static void applyStrokeStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style, float width) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    /**
     * Angle in radians. Angle 0, radius 10 and centre 50 give 40, the point on the opposite side
     * from circleX.
     */
    public static double backCosOffset(double angle, double radius, float center) {
        return center - radius * Math.cos(angle);
    }

    public static double cosTail(double angle, float radius, float center) {
        return backCosOffset(angle, radius, center);
    }

    public static double oppositeY(double angle, double radius, float center) {
        return backCosOffset(angle, radius, center);
    }

    /**
     * The returned string includes whatever sb already held, and sb keeps the appended text.
     */
    public static String build(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }

    public static String concatInt(StringBuilder sb, int n, String suffix) {
        return build(sb, n, suffix);
    }

    public static String concat(StringBuilder sb, String s, String suffix) {
        return sb.append(s).append(suffix).toString();
    }

    /**
     * Java string concatenation, so a null argument appears as "null".
     */
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatStrings(String a, String b) {
        return concat(a, b);
    }

    public static String joinStrings(String a, String b) {
        return concat(a, b);
    }

    /**
     * For example, right=100, in=8, p=0.25 and k=40 give 100 - 8 - 10 = 82.
     */
    public static float insetFromRight(float p, float k, float right, float in) {
        return right - in - p * k;
    }

    public static float inwardFromRight(float p, float k, float right, float in) {
        return insetFromRight(p, k, right, in);
    }

    /**
     * With angle 0 this is centre + radius; circleY is centre at that angle.
     */
    public static double circleX(double angle, double radius, float center) {
        return center + radius * Math.cos(angle);
    }

    public static double polarX(double angle, double radius, float center) {
        return circleX(angle, radius, center);
    }

    public static double circleY(double angle, double radius, double center) {
        return center + radius * Math.sin(angle);
    }

    public static double polarY(double angle, double radius, double center) {
        return circleY(angle, radius, center);
    }

    /**
     * close() adds the segment from the point at height c - a*b back to the start of the current
     * contour.
     */
    public static void closeAbove(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a * b);
        path.close();
    }

    public static void endAbove(float a, float b, float c, Path path, float x) {
        closeAbove(a, b, c, path, x);
    }

    public static void lineToAboveAndClose(float a, float b, float c, Path path, float x) {
        closeAbove(a, b, c, path, x);
    }

    public static void moveToEdge(float a, float b, float c, Path path, float x) {
        closeAbove(a, b, c, path, x);
    }

    public static void lineToAndClose(float a, int b, float c, Path path, float x) {
        path.lineTo(x, c - a * b);
        path.close();
    }

    /**
     * Reset must come after the draw, or an empty path would be drawn; afterwards the same Path
     * can be rebuilt. The return value comes from r alone.
     */
    public static float drawAndReset(Canvas canvas, Path path, Paint paint, RectF r) {
        canvas.drawPath(path, paint);
        path.reset();
        return r.centerX();
    }

    public static float drawPathAndGetCenterX(Canvas canvas, Path path, Paint paint, RectF r) {
        return drawAndReset(canvas, path, paint, r);
    }

    public static float drawPathAndReset(Canvas canvas, Path path, Paint paint, RectF r) {
        return drawAndReset(canvas, path, paint, r);
    }

    /**
     * Only x and top + d go to the path; the returned centre x comes from r.
     */
    public static float lineToBelowTop(float d, float top, Path path, float x, RectF r) {
        path.lineTo(x, top + d);
        return r.centerX();
    }

    public static float lineToTop(float d, float top, Path path, float x, RectF r) {
        return lineToBelowTop(d, top, path, x, r);
    }

    public static float moveToBelowTop(float d, float top, Path path, float x, RectF r) {
        path.moveTo(x, top + d);
        return r.centerX();
    }

    public static float moveToTop(float d, float top, Path path, float x, RectF r) {
        return moveToBelowTop(d, top, path, x, r);
    }

    /**
     * The point sits d above bottom; the returned value is r's centre x, not the new point.
     */
    public static float lineToAboveBottom(float bottom, float d, Path path, float x, RectF r) {
        path.lineTo(x, bottom - d);
        return r.centerX();
    }

    public static float lineToBottom(float bottom, float d, Path path, float x, RectF r) {
        return lineToAboveBottom(bottom, d, path, x, r);
    }

    public static float moveToAboveBottom(float bottom, float d, Path path, float x, RectF r) {
        path.moveTo(x, bottom - d);
        return r.centerX();
    }

    public static float moveToBottom(float bottom, float d, Path path, float x, RectF r) {
        return moveToAboveBottom(bottom, d, path, x, r);
    }

    public static float insetLength(float a, float b, float c, float d) {
        return c - a * b - d;
    }

    public static float insetSize(float a, float b, float c, float d) {
        return insetLength(a, b, c, d);
    }

    /**
     * The translation adds to the canvas matrix for all later drawing until the caller restores
     * it. The returned width comes from r.
     */
    public static float translateAndMeasure(float half, float top, Canvas canvas, float x, RectF r) {
        canvas.translate(x, top + half);
        return r.width();
    }
}
