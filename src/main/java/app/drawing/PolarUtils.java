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
        return CurvePathUtils.pointX(angle, r, c);
    }

    public static double polarY(float angle, float r, float c) {
        return CurvePathUtils.pointY(angle, r, c);
    }

    /** Loop step: closes and draws the path, returns value + step. */
    public static int drawAndStep(Path path, Canvas canvas, Path drawn, Paint p, int value, int step) {
        return CurvePathUtils.drawAndAdvance(path, canvas, drawn, p, value, step);
    }

    /** Closes and draws the path, then starts a colour builder with prefix. */
    public static StringBuilder colorPrefixBuilder(Path path, Canvas canvas, Path drawn, Paint p, String prefix) {
        return CurvePathUtils.appendPathColor(path, canvas, drawn, p, prefix);
    }
}
