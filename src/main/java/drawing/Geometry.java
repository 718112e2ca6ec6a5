package drawing;

import android.graphics.Path;

import app.drawing.CurvePathUtils;

/**
 * Points on a circle (degrees) and a scaled line step.
 */
public final class Geometry {

    private Geometry() {
    }

    public static double circleX(float angle, float r, double c) {
        return CurvePathUtils.pointX(angle, r, c);
    }

    public static double circleY(float angle, float r, double c) {
        return CurvePathUtils.pointY(angle, r, c);
    }

    /** Line to (a * b + c, y). */
    public static void lineToScaled(float a, float b, float c, Path p, float y) {
        p.lineTo(a * b + c, y);
    }
}
