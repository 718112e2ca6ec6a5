package app.drawing;

/**
 * Corner points of LayeredSquaresView, angles in degrees.
 */
public final class ShapeGeometry {

    private ShapeGeometry() {
    }

    public static double pointX(int angle, float radius, float centerX) {
        return centerX + radius * Math.cos(Math.toRadians(angle));
    }

    public static double pointY(float angle, float radius, float centerY) {
        return centerY + radius * Math.sin(Math.toRadians(angle));
    }
}
