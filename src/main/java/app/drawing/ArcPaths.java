package app.drawing;

import android.graphics.Path;

/**
 * Outlined path step of DigitalClockWidget's frame.
 */
public final class ArcPaths {

    private ArcPaths() {
    }

    /** Lines to (x, top + d), back on the frame's top edge. */
    public static void addTopArc(float top, float d, Path path, float x) {
        PathSteps.lineToBasePlus(top, d, path, x);
    }
}
