package app.drawing;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Steps of GlyphView: a dot at the end of a trace, or a line that stops short of the dot. The
 * dot steps are the ones of PathSegments under the names GlyphView calls.
 */
public final class DotSteps {

    private DotSteps() {
    }

    /** Draws an outline dot at (x, y), clears the path and returns value * percent. */
    public static int endStep(GlyphView glyph, Canvas canvas, float x, float y, Path path, int value, int percent) {
        return PathSegments.renderAndResetSegment(glyph, canvas, x, y, path, value, percent);
    }

    /** Draws a filled dot at (x, y), clears the path and returns value * percent. */
    public static int endStepMarked(GlyphView glyph, Canvas canvas, float x, float y, Path path, int value, int percent) {
        return PathSegments.renderAndReset(glyph, canvas, x, y, path, value, percent);
    }

    /** Draws an outline dot at (x, scaledY / div) and returns value * percent. */
    public static int dotStep(float scaledY, float div, GlyphView glyph, Canvas canvas, float x, int value, int percent) {
        return PathSegments.drawWithScale(scaledY, div, glyph, canvas, x, value, percent);
    }

    /** Adds a line to (x, scaledY / div - gap): it stops gap short of the dot at its end. */
    public static void lineStepShort(int scaledY, float div, float gap, Path path, float x) {
        path.lineTo(x, scaledY / div - gap);
    }
}
