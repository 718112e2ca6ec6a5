package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Outlined draw step of DigitalClockView.
 */
public final class PainterUtils {

    private PainterUtils() {
    }

    /** Strokes the drawn path and clears it for the next segment. */
    public static void strokePath(Path path, Canvas canvas, Path drawn, Paint paint) {
        canvas.drawPath(drawn, paint);
        drawn.reset();
    }
}
