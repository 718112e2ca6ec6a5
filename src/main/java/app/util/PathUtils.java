package app.util;

import android.graphics.Path;

/**
 * Fan step of FanLinesView.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** Adds a line to (x, y) and returns center - index * step, the mirrored root of the next line. */
    public static float computeControlX(Path path, float x, int y, int index, int step, int center) {
        path.lineTo(x, y);
        return center - index * step;
    }
}
