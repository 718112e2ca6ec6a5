package app.drawing;

import android.graphics.Paint;

/**
 * Stroke-width step (the same as PathSegments.strokeWidthBuilder).
 */
public final class StrokePaints {

    private StrokePaints() {
    }

    /** Sets the stroke width and starts a colour builder with the given alpha prefix. */
    public static StringBuilder strokeWidthBuilder(Paint paint, float width, String prefix) {
        paint.setStrokeWidth(width);
        return new StringBuilder(prefix);
    }
}
