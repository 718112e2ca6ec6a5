package app.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Offsets measured in fractions of a unit, and path steps that return the next coordinate, for
 * the pattern views.
 */
public final class GeometryHelper {

    private GeometryHelper() {
    }

    /** base - value * mul / div, e.g. height less 20 % of it. */
    public static int subtractRatio(int value, int mul, int div, int base) {
        return base - value * mul / div;
    }

    /** An edge unit * mul / div in from the far edge. */
    public static int insetEdge(int unit, int mul, int div, int edge) {
        return edge - unit * mul / div;
    }

    /** The next, smaller ring radius: radius less size * mul / div. */
    public static int stepRadius(int size, int mul, int div, int radius) {
        return radius - size * mul / div;
    }

    public static int scaledOffset(int unit, int mul, int div, int base) {
        return base - unit * mul / div;
    }

    public static float scaledOffset(float unit, float mul, float div, float base) {
        return base - unit * mul / div;
    }

    /** base + unit * mul / div: a point that far to the right of base. */
    public static float scaledX(float unit, float mul, float div, float base) {
        return base + unit * mul / div;
    }

    /** Adds a line to (x, top + dy) and returns the next x, unit * factor + left. */
    public static float lineToOffsetAndScale(float top, float dy, Path path, float x, float unit, float factor, float left) {
        path.lineTo(x, top + dy);
        return unit * factor + left;
    }

    /** Draws and clears the path, then returns left + shift for the next contour. */
    public static float drawAndShift(Canvas canvas, Path path, Paint paint, float left, float shift) {
        canvas.drawPath(path, paint);
        path.reset();
        return left + shift;
    }
}
