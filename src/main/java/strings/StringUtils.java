/*
 * String helpers for degree labels and joining, plus Path steps that place a point a distance
 * above a bottom edge or below a top edge and return a rectangle's centre x for the caller's next
 * point.
 */
package strings;

import android.graphics.Canvas;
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

    public static void appendDegrees(int celsius, StringBuilder sb, String suffix) {
        // Integer Celsius to Fahrenheit with truncating division: 25 gives 225 / 5 + 32 = 77,
        // while -1 gives -9 / 5 = -1, so 31.
        sb.append(celsius * 9 / 5 + 32).append(suffix);
    }

    public static void appendNumberWithSuffix(int celsius, StringBuilder sb, String suffix) {
        appendDegrees(celsius, sb, suffix);
    }

    public static void appendWithSuffix(int celsius, StringBuilder sb, String suffix) {
        appendDegrees(celsius, sb, suffix);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(StringBuilder sb, String s, String suffix) {
        // The builder is changed in place, and any text it already held leads the result.
        return sb.append(s).append(suffix).toString();
    }

    public static float insetSize(float a, float b, float c, float d) {
        // Example: a 2, b 3, c 20, d 4 gives 20 - 6 - 4 = 10.
        return c - a * b - d;
    }

    public static float lineAboveBottom(float bottom, float d, Path path, float x, RectF r) {
        path.lineTo(x, bottom - d);
        return r.centerX();
    }

    public static float lineToDifferenceCenterX(float bottom, float d, Path path, float x, RectF r) {
        return lineAboveBottom(bottom, d, path, x, r);
    }

    public static float moveAboveBottom(float bottom, float d, Path path, float x, RectF r) {
        path.moveTo(x, bottom - d);
        return r.centerX();
    }

    public static float moveToDifferenceCenterX(float bottom, float d, Path path, float x, RectF r) {
        return moveAboveBottom(bottom, d, path, x, r);
    }

    public static float lineBelowTop(float d, float top, Path path, float x, RectF r) {
        path.lineTo(x, top + d);
        return r.centerX();
    }

    public static float lineToSumCenterX(float d, float top, Path path, float x, RectF r) {
        return lineBelowTop(d, top, path, x, r);
    }

    public static float moveBelowTop(float d, float top, Path path, float x, RectF r) {
        path.moveTo(x, top + d);
        return r.centerX();
    }

    public static float moveToSumCenterX(float d, float top, Path path, float x, RectF r) {
        return moveBelowTop(d, top, path, x, r);
    }

    public static void lineToReverseAndClose(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a * b);
        // close joins the end back to the start of the current contour, which is its last moveTo
        // point.
        path.close();
    }

    public static double oppositeY(double angle, float radius, float center) {
        // Mirror of a cosine-based y about the centre: angle 0, radius 10, centre 50 gives 40.
        return center - radius * Math.cos(angle);
    }

    public static float drawAndResetCenterX(Canvas canvas, Path path, Paint paint, RectF r) {
        canvas.drawPath(path, paint);
        // Drawing comes before the reset; the other order would draw an empty path.
        path.reset();
        return r.centerX();
    }

    public static float scaledInset(float a, float b, float c, float d) {
        return c - a * b - d;
    }
}
