package app.shapes;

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

    public static float addHeightFraction(RectF r, float fraction, float base) {
        return base + r.height() * fraction;
    }

    public static void connectTo(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    public static void extendPath(Path path, float x1, float y1, float x2, float y2) {
        connectTo(path, x1, y1, x2, y2);
    }

    public static float drawSegment(Canvas canvas, Path path, Paint paint, float a, float b) {
        canvas.drawPath(path, paint);
        return a + b;
    }

    public static float drawSegmentEnd(Canvas canvas, Path path, Paint paint, float a, float b) {
        canvas.drawPath(path, paint);
        return a - b;
    }
}
