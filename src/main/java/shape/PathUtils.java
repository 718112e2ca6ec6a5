package shape;

import android.graphics.Path;

/**
 * Outlined path step of StorageGaugeView.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static void lineToAbove(float y, float d, Path path, float x) {
        path.lineTo(x, y - d);
    }
}
