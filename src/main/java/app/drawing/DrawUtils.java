/*
 * Outlined Paint, Path and Canvas steps that drawing code calls in sequence. Colour steps complete
 * a StringBuilder prefix and parse it with Color.parseColor, path steps add one point whose y is
 * summed from the arguments, and draw steps finish a shape and return the next loop value. Several
 * methods only forward to another under a second name, so those names behave identically.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /**
     * Closes shape but draws and resets path, then returns value + step; for example, 0 and 30
     * give 30, the next start angle.
     */
    public static int advanceArc(Path shape, Canvas canvas, Path path, Paint paint, int value, int step) {
        shape.close();
        canvas.drawPath(path, paint);
        path.reset();
        return value + step;
    }

    public static void applyColorStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        // The builder is changed in place, so a second call appends again; for example, "#80" plus
        // "FF0000" gives "#80FF0000". A string parseColor cannot read makes it throw
        // IllegalArgumentException.
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
    }

    public static void applyStrokeStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        applyColorStyle(sb, hex, paint, style);
    }

    public static void applyColorAndStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        applyColorStyle(sb, hex, paint, style);
    }

    public static void setColorAndStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        applyColorStyle(sb, hex, paint, style);
    }

    /**
     * For example, left 10, in 4, p 0.5 and k 20 give 10 + 4 + 10 = 24.
     */
    public static float insetFromLeft(float p, float k, float left, float in) {
        return left + in + p * k;
    }

    public static float drawCircleAndScale(Canvas canvas, float x, float y, float radius, Paint paint, float a, int b, int c) {
        canvas.drawCircle(x, y, radius, paint);
        // a * b is a float, so the division is not truncated: 3.0 * 2 / 4 gives 1.5.
        return a * b / c;
    }

    public static void lineToFromTop(float y, float d, Path path, float x) {
        path.lineTo(x, y + d);
    }

    public static void lineToBelow(float y, float d, Path path, float x) {
        lineToFromTop(y, d, path, x);
    }

    public static void lineToPoint(float a, float b, float c, Path path, float x) {
        path.lineTo(x, a + b + c);
    }

    public static void moveToPoint(float a, float b, float c, Path path, float x) {
        path.moveTo(x, a - b - c);
    }

    public static void moveToTop(float y, float d, Path path, float x) {
        path.moveTo(x, y + d);
    }

    public static int lineToThenLeft(Path path, int x, int y, int a, int b, int c) {
        path.lineTo(x, y);
        // All-int arithmetic, so a / b truncates: 7 / 2 - 1 gives 2.
        return a / b - c;
    }

    public static int moveToFraction(Path path, int x, int y, int a, int b, int c) {
        path.moveTo(x, y);
        return a * b / c;
    }

    public static int resetFraction(Path path, int a, int b, int c) {
        path.reset();
        // Int arithmetic that multiplies first: 5 * 3 / 2 gives 7, and a large product can
        // overflow before the division.
        return a * b / c;
    }

    public static double polarX(float degrees, float radius, float center) {
        return center + radius * Math.cos(Math.toRadians(degrees));
    }

    public static double polarY(float degrees, float radius, float center) {
        return center + radius * Math.sin(Math.toRadians(degrees));
    }

    public static StringBuilder scaledStrokeWidthBuilder(float a, float b, Paint paint, String prefix) {
        // The width is a / b in float, so 6 and 4 give 1.5.
        paint.setStrokeWidth(a / b);
        return new StringBuilder(prefix);
    }

    public static void setColorAndReset(StringBuilder sb, String hex, Paint paint, Path path) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        path.reset();
    }

    public static void setPaintColor(Paint paint, float width, String hex) {
        paint.setStrokeWidth(width);
        paint.setColor(Color.parseColor(hex));
    }

    public static void setStrokeAndColor(Paint paint, int width, String hex) {
        setPaintColor(paint, width, hex);
    }

    public static StringBuilder strokeWidthBuilder(Paint paint, float width, String prefix) {
        paint.setStrokeWidth(width);
        return new StringBuilder(prefix);
    }
}
