/*
 * Outlined arithmetic and path steps for drawing shapes inside a RectF. Many methods share one
 * body. Some add a fraction of the rect height, and some add or subtract the rect width over a
 * divisor. The lineTo steps each add one vertex and return arithmetic of two other arguments, so a
 * single call both extends the path and computes a value.
 */
package geometry;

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
     * Adds a fraction of the rect height to base. A rect 200 tall with fraction 0.25 and base 10
     * gives 60. computeY, offsetByHeight, offsetInRect and relativeY all return this.
     */
    public static float addHeightFraction(RectF r, float fraction, float base) {
        return base + r.height() * fraction;
    }

    public static float computeY(RectF r, float fraction, float base) {
        return addHeightFraction(r, fraction, base);
    }

    public static float offsetByHeight(RectF r, float fraction, float base) {
        return addHeightFraction(r, fraction, base);
    }

    public static float offsetInRect(RectF r, float fraction, float base) {
        return addHeightFraction(r, fraction, base);
    }

    public static float relativeY(RectF r, float fraction, float base) {
        return addHeightFraction(r, fraction, base);
    }

    /**
     * Adds width / divisor to base. Width 300, divisor 4 and base 20 give 95. This is float
     * division, so a divisor of 0 gives infinity rather than an exception.
     */
    public static float edgeOffset(RectF r, float divisor, float base) {
        return base + r.width() / divisor;
    }

    public static float insetStart(RectF r, float divisor, float base) {
        return edgeOffset(r, divisor, base);
    }

    public static float scaleMinEdge(RectF r, float divisor, float base) {
        return edgeOffset(r, divisor, base);
    }

    public static float scaleStart(RectF r, float divisor, float base) {
        return edgeOffset(r, divisor, base);
    }

    public static float widthDividedPlus(RectF r, float divisor, float base) {
        return edgeOffset(r, divisor, base);
    }

    /**
     * Subtracts where edgeOffset adds. The same numbers give 20 - 75 = -55. With base at r.left in
     * edgeOffset and at r.right here, the two points are inset equally from both sides.
     */
    public static float edgeOffsetEnd(RectF r, float divisor, float base) {
        return base - r.width() / divisor;
    }

    public static float insetEnd(RectF r, float divisor, float base) {
        return edgeOffsetEnd(r, divisor, base);
    }

    public static float scaleMaxEdge(RectF r, float divisor, float base) {
        return edgeOffsetEnd(r, divisor, base);
    }

    public static float scaleEnd(RectF r, float divisor, float base) {
        return edgeOffsetEnd(r, divisor, base);
    }

    /**
     * Same sum as edgeOffset, but with an int base that is widened to float before the add.
     */
    public static float offsetByWidthFraction(RectF r, float divisor, int base) {
        return base + r.width() / divisor;
    }

    /**
     * Adds a vertex d above bottom (y grows downward on a Canvas, so subtracting moves up) and
     * returns center + k.
     */
    public static float arcPoint(float bottom, float d, Path path, float x, float k, float center) {
        path.lineTo(x, bottom - d);
        return center + k;
    }

    /**
     * close() joins the last vertex back to the start of the current contour, finishing the shape.
     */
    public static void closeAboveBottom(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
        path.close();
    }

    public static void lineToAbove(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
    }

    public static void lineToFromBottom(float y, float d, Path path, float x) {
        lineToAbove(y, d, path, x);
    }

    public static void lineToAboveBy(float y, float d, Path path, float x) {
        lineToAbove(y, d, path, x);
    }

    /**
     * Adds a vertex at (x, a - b) and returns e + f. lineAboveThenSubtract differs only in
     * returning e - f.
     */
    public static float lineAboveThenAdd(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a - b);
        return e + f;
    }

    public static float lineToAndNextX(float a, float b, Path path, float x, float e, float f) {
        return lineAboveThenAdd(a, b, path, x, e, f);
    }

    public static float lineToBelow(float a, float b, Path path, float x, float e, float f) {
        return lineAboveThenAdd(a, b, path, x, e, f);
    }

    public static float lineAboveThenSubtract(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a - b);
        return e - f;
    }

    public static float lineUpToLeft(float a, float b, Path path, float x, float e, float f) {
        return lineAboveThenSubtract(a, b, path, x, e, f);
    }

    public static float lineToLeft(float a, float b, Path path, float x, float e, float f) {
        return lineAboveThenSubtract(a, b, path, x, e, f);
    }

    /**
     * An overload of the four-argument lineToAbove told apart by its two extra floats. This one
     * returns e - f, while the other returns nothing.
     */
    public static float lineToAbove(float a, float b, Path path, float x, float e, float f) {
        return lineAboveThenSubtract(a, b, path, x, e, f);
    }

    /**
     * The horizontal forms take x = a ± b at the given y. lineToMirrored subtracts in both the
     * point and the result.
     */
    public static float lineRightThenAdd(float a, float b, Path path, float y, float e, float f) {
        path.lineTo(a + b, y);
        return e + f;
    }

    public static float lineToMirrored(float a, float b, Path path, float y, float e, float f) {
        path.lineTo(a - b, y);
        return e - f;
    }

    public static float lineToAcross(float a, float b, Path path, float y, float e, float f) {
        return lineToMirrored(a, b, path, y, e, f);
    }

    public static float lineToAndAdd(float a, float b, Path path, float y, float e, float f) {
        return lineToMirrored(a, b, path, y, e, f);
    }

    public static void lineToTwice(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static void twoLinesTo(Path path, float x1, float y1, float x2, float y2) {
        lineToTwice(path, x1, y1, x2, y2);
    }

    /**
     * A quadratic curve through control point (x1, y1) ending at (x2, y2), unlike the two straight
     * segments of lineToTwice.
     */
    public static void curveTo(Path path, float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    /**
     * reset() drops every earlier contour first, so only this one segment remains in the path.
     */
    public static void resetToLine(Path path, float x1, int y1, float x2, int y2) {
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static float drawThenAdd(Canvas canvas, Path path, Paint paint, float a, float b) {
        canvas.drawPath(path, paint);
        return a + b;
    }

    /**
     * Integer arithmetic: a * b is computed first and the divide truncates, so 7 * 3 / 2 gives 10.
     * The product can wrap past Integer.MAX_VALUE, and c = 0 throws ArithmeticException.
     */
    public static int drawAndScale(Canvas canvas, Path path, Paint paint, int a, int b, int c) {
        canvas.drawPath(path, paint);
        return a * b / c;
    }

    /**
     * Uses the same int arithmetic as drawAndScale. The int x and y are widened to float for
     * lineTo.
     */
    public static int lineToDivide(Path path, int x, int y, int a, int b, int c) {
        path.lineTo(x, y);
        return a * b / c;
    }
}
