/*
 * Static helpers that add straight segments, a quadratic curve or a move to a caller's Path, and
 * return arithmetic of their remaining arguments for the caller's next coordinate. Two of them
 * draw the path onto a Canvas, and drawPathFraction then resets it so the same Path can hold the
 * next shape.
 */
package app.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static void addSegment(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static void connectPoints(Path path, float x1, float y1, float x2, float y2) {
        addSegment(path, x1, y1, x2, y2);
    }

    public static void addSegmentMirrored(float a, float b, int c, Path path, float x) {
        path.lineTo(x, a * b / c);
    }

    public static void lineToPercent(float a, int b, int c, Path path, float x) {
        addSegmentMirrored(a, b, c, path, x);
    }

    public static void lineToFraction(int a, float b, int c, Path path, int x) {
        addSegmentMirrored(a, b, c, path, x);
    }

    /**
     * The return value is int math, so 7, 1 and 2 give 3.
     */
    public static int lineToFraction(Path path, int x, int y, int a, int b, int c) {
        path.lineTo(x, y);
        return a * b / c;
    }

    public static void curveTo(Path path, float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    public static void quadCurve(Path path, float x1, float y1, float x2, float y2) {
        curveTo(path, x1, y1, x2, y2);
    }

    public static void curveToBottom(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
    }

    public static float curveX(float a, float b, Path path, float y, float e, float f) {
        path.lineTo(a - b, y);
        return e - f;
    }

    public static float lineToStep(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a - b);
        return e + f;
    }

    /**
     * The path is not reset after drawing, so later segments are added to it and the earlier ones
     * are drawn again with them.
     */
    public static float dashEdge(Canvas canvas, Path path, Paint paint, float a, float b) {
        canvas.drawPath(path, paint);
        return a - b;
    }

    public static float drawPathStep(Canvas canvas, Path path, Paint paint, float a, float b) {
        return dashEdge(canvas, path, paint, a, b);
    }

    /**
     * The reset empties the path after drawing, so the next segment starts a new shape.
     */
    public static float drawPathFraction(Canvas canvas, Path path, Paint paint, int a, int b, int c) {
        canvas.drawPath(path, paint);
        path.reset();
        return a * b / c;
    }

    public static void lineToPlus(float a, float b, float c, Path path, float x) {
        path.lineTo(x, a + b + c);
    }

    public static void moveToPlus(float a, float b, float c, Path path, float x) {
        path.moveTo(x, a + b + c);
    }
}
