/*
 * Small Path and Canvas steps: each adds segments to, draws or rebuilds a path, and some return a
 * difference of two leftover arguments for the caller's next coordinate.
 */
package shapes;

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

    /**
     * Adds two connected segments from the path's current point; on a fresh contour with no
     * moveTo, Android starts the contour at (0, 0).
     */
    public static void addLines(Path path, int x1, float y1, int x2, int y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static float drawAndOffset(Canvas canvas, Path path, Paint paint, float a, float b) {
        canvas.drawPath(path, paint);
        return a - b;
    }

    public static float drawPathAndOffset(Canvas canvas, Path path, Paint paint, float a, float b) {
        return drawAndOffset(canvas, path, paint, a, b);
    }

    public static float lineToAndOffset(float a, float b, Path path, float y, float e, float f) {
        path.lineTo(a - b, y);
        return e - f;
    }

    public static void lineToInset(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
    }

    /**
     * Reset drops every earlier contour, so the path then holds only this one segment.
     */
    public static void resetLine(Path path, float x1, float y1, float x2, float y2) {
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
    }
}
