/*
 * Both methods forward to CurvePathUtils. pointX takes the angle in whole degrees and pointY takes
 * a float angle.
 */
package app.drawing;

/**
 * Corner points of LayeredSquaresView, angles in degrees.
 */
public final class ShapeGeometry {

    private ShapeGeometry() {
    }

    public static double pointX(int angle, float radius, float centerX) {
        return CurvePathUtils.pointX(angle, radius, centerX);
    }

    public static double pointY(float angle, float radius, float centerY) {
        return CurvePathUtils.pointY(angle, radius, centerY);
    }
}
