/*
 * Most methods append one lineTo to the given Path and return a coordinate computed from their
 * other arguments, ready for the next call; pathPointY instead draws and resets the shared Path.
 */
package app.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Adds a straight segment to (x, y - d); the three methods below only delegate here, so all
     * four add the same segment.
     */
    public static void addLeftArc(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
    }

    public static void lineToBaseMinus(float y, float d, Path path, float x) {
        addLeftArc(y, d, path, x);
    }

    public static void lineToAbove(float y, float d, Path path, float x) {
        addLeftArc(y, d, path, x);
    }

    public static void moveToCorner(float y, float d, Path path, float x) {
        addLeftArc(y, d, path, x);
    }

    /**
     * Width over the divisor in float; width 200, divisor 8 and base 10 give 35, and insetEnd
     * gives -15.
     */
    public static float insetStart(RectF r, int divisor, float base) {
        return base + r.width() / divisor;
    }

    public static float insetEnd(RectF r, int divisor, float base) {
        return base - r.width() / divisor;
    }

    public static float fractionY(RectF r, float fraction, float base) {
        return base + r.height() * fraction;
    }

    /**
     * The return value ignores a and b and is just e - f; lineToNext and arcPointZ behave the
     * same.
     */
    public static float lineToThenInset(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a - b);
        return e - f;
    }

    public static float lineToNext(float a, float b, Path path, float x, float e, float f) {
        return lineToThenInset(a, b, path, x, e, f);
    }

    public static float arcPointX(float a, float b, Path path, float x, float k, float center) {
        path.lineTo(x, a - b);
        return center + k;
    }

    public static float arcPointZ(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a - b);
        return e - f;
    }

    /**
     * Here the subtraction moves x, not y: the segment goes to (a - b, y).
     */
    public static float pathPointX(float a, float b, Path path, float y, float e, float f) {
        path.lineTo(a - b, y);
        return e - f;
    }

    /**
     * Resetting drops every point drawn so far, so later segments are not drawn a second time.
     */
    public static float pathPointY(Canvas canvas, Path path, Paint paint, float a, float b) {
        canvas.drawPath(path, paint);
        path.reset();
        return a - b;
    }

    /**
     * Returns e * f + g; e 3, f 20 and g 10 give 70.
     */
    public static float lineToGridY(float a, float b, Path path, float x, float e, float f, float g) {
        path.lineTo(x, a + b);
        return e * f + g;
    }
}
