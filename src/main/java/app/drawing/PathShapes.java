package app.drawing;

import android.graphics.Path;

/**
 * Path steps of ShadowSketchView.
 */
public final class PathShapes {

    private PathShapes() {
    }

    /** Adds a line to (x, base - unit * count). */
    public static void lineToMinus(float unit, float count, float base, Path path, float x) {
        path.lineTo(x, base - unit * count);
    }

    /** Starts a contour at (x, y) and returns value * mul / div, the x of the next vertex. */
    public static float moveToPlusLimit(Path path, float x, float y, float value, float mul, float div) {
        path.moveTo(x, y);
        return value * mul / div;
    }
}
