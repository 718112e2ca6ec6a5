package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Points on a circle (degrees) and the ring draw step of the weather widgets.
 */
public final class CircleUtils {

    private CircleUtils() {
    }

    public static double xAt(float angle, float r, float c) {
        return CurvePathUtils.pointX(angle, r, c);
    }

    public static double yAt(float angle, float r, float c) {
        return CurvePathUtils.pointY(angle, r, c);
    }

    /** Loop step: closes and draws the path, returns value + step. */
    public static int drawAndStep(Path path, Canvas canvas, Path drawn, Paint p, int value, int step) {
        return CurvePathUtils.drawAndAdvance(path, canvas, drawn, p, value, step);
    }
}
