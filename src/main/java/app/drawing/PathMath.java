package app.drawing;

import android.graphics.Path;

/**
 * Path steps and polar points (angles in degrees) of SparkleWallpaperView and SwirlView.
 */
public final class PathMath {

    private PathMath() {
    }

    /** Adds a line to (x, y) and returns value * mul / div. */
    public static float lineToAndScale(Path path, float x, float y, float value, float mul, float div) {
        path.lineTo(x, y);
        return value * mul / div;
    }

    /** Starts a contour at (x, y) and returns value * mul / div. */
    public static float moveToAndScale(Path path, float x, float y, float value, float mul, float div) {
        path.moveTo(x, y);
        return value * mul / div;
    }

    public static double polarX(float angle, double radius, float centerX) {
        return CurvePathUtils.pointX(angle, radius, centerX);
    }

    public static double polarY(float angle, double radius, float centerY) {
        return CurvePathUtils.pointY(angle, radius, centerY);
    }
}
