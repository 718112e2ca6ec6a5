package app.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Curve and trace steps of GlyphView2.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static void quadTo(Path path, float controlX, float controlY, float x, float y) {
        path.quadTo(controlX, controlY, x, y);
    }

    /** Draws and clears the trace, then returns x + shift, the x of the next trace. */
    public static float drawSegmentX(Canvas canvas, Path path, Paint paint, float x, float shift) {
        canvas.drawPath(path, paint);
        path.reset();
        return x + shift;
    }

    /** Draws and clears the trace, then returns shift + y, the y of the next trace. */
    public static float drawSegmentY(Canvas canvas, Path path, Paint paint, float shift, float y) {
        canvas.drawPath(path, paint);
        path.reset();
        return shift + y;
    }
}
