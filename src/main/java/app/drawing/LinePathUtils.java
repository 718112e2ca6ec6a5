/*
 * Gives the weather widgets PathSegments' steps under their own names. Each method forwards its
 * arguments unchanged to an inherited PathSegments step, except drawPathSegment, which draws and
 * resets the path itself. Several names lead to the same step, so those names are interchangeable.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * PathSegments under the name the weather widgets use, with the segment steps they call under
 * other names.
 */
public final class LinePathUtils extends PathSegments {

    private LinePathUtils() {
    }

    public static StringBuilder drawAndStartColor(Canvas c, Path p, Paint paint, String prefix) {
        // The returned builder is what applyColorStyle and its siblings then take as sb.
        return drawBuilder(c, p, paint, prefix);
    }

    public static void applyColorStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style, Path p) {
        appendColorBuilder(sb, hex, paint, style, p);
    }

    public static void applyColorStyleAndReset(StringBuilder sb, String hex, Paint paint, Paint.Style style, Path p) {
        appendColorBuilder(sb, hex, paint, style, p);
    }

    /**
     * All three of these methods forward to appendColorBuilder with the same arguments, so
     * drawPath behaves exactly like applyColorStyle.
     */
    public static void drawPath(StringBuilder sb, String hex, Paint paint, Paint.Style style, Path p) {
        appendColorBuilder(sb, hex, paint, style, p);
    }

    /** Draws and resets the path, returns b + a. */
    public static float drawPathSegment(Canvas c, Path p, Paint paint, float a, float b) {
        c.drawPath(p, paint);
        p.reset();
        // For example, a 8 and b 12 return 20. p is empty after the reset, so the next lines start
        // a new outline.
        return b + a;
    }

    /** To (x, c - a * b). */
    public static void lineToAbove(float a, float b, float c, Path p, float x) {
        // With a 2, b 3 and c 40, the point lies at y 34.
        lineToReverse(a, b, c, p, x);
    }

    public static void moveToAbove(float a, float b, float c, Path p, float x) {
        moveToScaledReverse(a, b, c, p, x);
    }

    public static void moveToReverse(float a, float b, float c, Path p, float x) {
        moveToScaledReverse(a, b, c, p, x);
    }

    /** To (x, c + a * b). */
    public static void lineToBelow(float a, float b, float c, Path p, float x) {
        // The same a, b and c give y 46, the mirror of lineToAbove about c.
        lineToScaled(a, b, c, p, x);
    }

    public static void moveToBelow(float a, float b, float c, Path p, float x) {
        moveToScaled(a, b, c, p, x);
    }

    public static void lineToAboveCenterY(RectF r, float offset, Path p, float x) {
        // Forwards r and offset to lineToCenterYMinus; lineToBelowCenterY is its counterpart
        // through lineToCenterY.
        lineToCenterYMinus(r, offset, p, x);
    }

    public static void lineToBelowCenterY(RectF r, float offset, Path p, float x) {
        lineToCenterY(r, offset, p, x);
    }

    /** To (x, a - b - c). */
    public static void lineToBottomOffset(float a, float b, float c, Path p, float x) {
        // For example, a 50, b 6 and c 4 give y 40. lineToDifference and lineToOffset make the
        // same call.
        lineToMinus(a, b, c, p, x);
    }

    public static void lineToDifference(float a, float b, float c, Path p, float x) {
        lineToMinus(a, b, c, p, x);
    }

    public static void lineToOffset(float a, float b, float c, Path p, float x) {
        lineToMinus(a, b, c, p, x);
    }

    public static void moveToDifference(float a, float b, float c, Path p, float x) {
        moveToMinus(a, b, c, p, x);
    }

    /** To (x, a + b + c). */
    public static void lineToTopOffset(float a, float b, float c, Path p, float x) {
        // The same numbers give y 60 here.
        lineToPlus(a, b, c, p, x);
    }

    public static void lineToSum(float a, float b, float c, Path p, float x) {
        lineToPlus(a, b, c, p, x);
    }

    public static void moveToSum(float a, float b, float c, Path p, float x) {
        moveToPlus(a, b, c, p, x);
    }

    public static StringBuilder strokeWidthPrefix(float stroke, float density, Paint paint, String prefix) {
        // stroke and density go on to strokeBuilder in that order, whereas strokeWithPrefix takes
        // a width that is already computed.
        return strokeBuilder(stroke, density, paint, prefix);
    }

    public static StringBuilder strokeWithPrefix(Paint paint, float width, String prefix) {
        return strokeWidthBuilder(paint, width, prefix);
    }
}
