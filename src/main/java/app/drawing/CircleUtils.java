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
        return c + r * Math.cos(Math.toRadians(angle));
    }

    public static double yAt(float angle, float r, float c) {
        return c + r * Math.sin(Math.toRadians(angle));
    }

    /** Loop step: closes and draws the path, returns value + step. */
    public static int drawAndStep(Path path, Canvas canvas, Path drawn, Paint p, int value, int step) {
        path.close();
        canvas.drawPath(drawn, p);
        return value + step;
    }
}
