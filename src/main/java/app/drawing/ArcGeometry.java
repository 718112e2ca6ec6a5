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
        return DrawUtils.advanceArc(path, canvas, drawn, paint, start, step);
    }

    public static void lineToBelowTop(float d, float top, Path path, float x) {
        PathSteps.lineToBasePlus(top, d, path, x);
    }

    public static double pointX(float angle, float radius, double center) {
        return CurvePathUtils.pointX(angle, radius, center);
    }

    public static double pointY(float angle, double radius, double center) {
        return CurvePathUtils.pointY(angle, radius, center);
    }
}
