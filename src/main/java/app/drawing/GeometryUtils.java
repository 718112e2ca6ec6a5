package app.drawing;

import android.graphics.Path;

/**
 * Trace steps and polar points (angles in degrees) of the bubble and swirl wallpapers.
 */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    /** Adds a line to (x, y) and returns value / div + shift, the x of the next vertex. */
    public static int lineToThenRight(Path path, int x, int y, int value, int div, int shift) {
        path.lineTo(x, y);
        return value / div + shift;
    }

    public static double polarX(double angle, double radius, float centerX) {
        return centerX + radius * Math.cos(Math.toRadians(angle));
    }

    public static double polarY(double angle, double radius, float centerY) {
        return centerY + radius * Math.sin(Math.toRadians(angle));
    }
}
