package app.drawing;

import android.graphics.Paint;

/**
 * Outlined stroke step of AnalogClock.
 */
public final class StrokeColors {

    private StrokeColors() {
    }

    /** Sets the stroke width to a / b and starts a colour string with the prefix. */
    public static StringBuilder prefixWithStroke(float a, float b, Paint paint, String prefix) {
        return drawing.StrokeUtils.scaledStrokeBuilder(a, b, paint, prefix);
    }
}
