/*
 * Hands off between shapes: drawStyleBuilder draws the finished path and starts a colour string
 * from prefix, and appendColorBuilder completes that string, sets colour and style and empties the
 * path for the next shape.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The draw-and-restyle steps of ShapeOutlineView (the same as those of PathSegments).
 */
public final class CanvasSteps {

    private CanvasSteps() {
    }

    public static StringBuilder drawStyleBuilder(Canvas canvas, Path path, Paint paint, Paint.Style style, String prefix) {
        canvas.drawPath(path, paint);
        // The style is set after drawing, so the drawn path keeps the old style.
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    public static void appendColorBuilder(StringBuilder builder, String color, Paint paint, Paint.Style style, Path path) {
        builder.append(color);
        paint.setColor(Color.parseColor(builder.toString()));
        paint.setStyle(style);
        path.reset();
    }
}
