package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Outlined ring-segment steps of BatteryWidget. pointX and pointY take the angle in degrees as
 * Path.arcTo does, so the points meet the arcs.
 */
public final class ArcGeometry {

    private ArcGeometry() {
    }

    /** Closes and draws the segment, then returns the next start angle (start + step). */
    public static int closeAndDraw(Path path, Canvas canvas, Path drawn, Paint paint, int start, int step) {
        path.close();
        canvas.drawPath(drawn, paint);
        drawn.reset();
        return start + step;
    }

    public static void lineToBelowTop(float d, float top, Path path, float x) {
        path.lineTo(x, top + d);
    }

    public static double pointX(float angle, float radius, double center) {
        return center + radius * Math.cos(Math.toRadians(angle));
    }

    public static double pointY(float angle, double radius, double center) {
        return center + radius * Math.sin(Math.toRadians(angle));
    }
}
