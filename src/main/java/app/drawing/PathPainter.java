package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PathPainter {

    private PathPainter() {
    }

    public static void closeAndDraw(Path shape, Canvas canvas, Path path, Paint paint) {
        shape.close();
        canvas.drawPath(path, paint);
    }

    public static int drawAndDivide(Canvas canvas, Path path, Paint paint, int a, int b) {
        canvas.drawPath(path, paint);
        path.reset();
        return a / b;
    }
}
