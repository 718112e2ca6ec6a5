package app.drawing;

import android.graphics.Path;

/**
 * Column step of GridPathView.
 */
public final class PathLines {

    private PathLines() {
    }

    /** Adds a line to (x, center + radius - inset), inset short of the lower rim. */
    public static void lineBelowCenter(int center, float radius, float inset, Path path, float x) {
        path.lineTo(x, center + radius - inset);
    }
}
