package app.drawing;

import android.graphics.Path;

/**
 * Vertical path steps of GlyphView2 measured in units: the point lies unit * count below or
 * above base.
 */
public final class PathMulOps {

    private PathMulOps() {
    }

    public static void lineBelow(float unit, float count, float base, Path path, float x) {
        path.lineTo(x, base + unit * count);
    }

    public static void lineAbove(float unit, float count, float base, Path path, float x) {
        path.lineTo(x, base - unit * count);
    }

    public static void moveBelow(float unit, float count, float base, Path path, float x) {
        path.moveTo(x, base + unit * count);
    }

    public static void moveAbove(float unit, float count, float base, Path path, float x) {
        path.moveTo(x, base - unit * count);
    }
}
