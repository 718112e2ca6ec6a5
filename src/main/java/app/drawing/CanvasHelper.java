package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draw step of BlurGridView (the same as PathSegments.drawBuilder).
 */
public final class CanvasHelper {

    private CanvasHelper() {
    }

    /** Draws the path and starts a colour builder with the given alpha prefix. */
    public static StringBuilder drawPathWithPrefix(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }
}
