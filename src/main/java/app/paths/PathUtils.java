package app.paths;

import android.graphics.Path;

/**
 * Arc step of SpinningRingView.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** Starts the path afresh at (startX, startY) and leads it to the bend at (bendX, bendY). */
    public static void startSegment(Path path, float startX, float startY, float bendX, float bendY) {
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(bendX, bendY);
    }
}
