package graphics;

import android.graphics.Path;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static void lineToAboveBottom(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
    }

    public static void lineToPercent(int a, float b, float c, Path path, float x) {
        path.lineTo(x, a * b / c);
    }
}
