package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Points on a circle (degrees) and draw steps of the weather dial.
 */
public final class PolarUtils {

    private PolarUtils() {
    }

    public static double polarX(float angle, float r, float c) {
        return c + r * Math.cos(Math.toRadians(angle));
    }

    public static double polarY(float angle, float r, float c) {
        return c + r * Math.sin(Math.toRadians(angle));
    }

    /** Loop step: closes and draws the path, returns value + step. */
    public static int drawAndStep(Path path, Canvas canvas, Path drawn, Paint p, int value, int step) {
        path.close();
        canvas.drawPath(drawn, p);
        return value + step;
    }

    /** Closes and draws the path, then starts a colour builder with prefix. */
    public static StringBuilder colorPrefixBuilder(Path path, Canvas canvas, Path drawn, Paint p, String prefix) {
        path.close();
        canvas.drawPath(drawn, p);
        return new StringBuilder(prefix);
    }
}
