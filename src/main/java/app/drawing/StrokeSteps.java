package app.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Steps of the circuit pattern drawn by PatternView2: each draws the finished trace or adds a
 * vertex, and returns the x where the next trace or vertex starts.
 */
public final class StrokeSteps {

    private StrokeSteps() {
    }

    /** Draws and clears the trace, then returns value / div. */
    public static int beginStroke(Canvas canvas, Path path, Paint paint, int value, int div) {
        canvas.drawPath(path, paint);
        path.reset();
        return value / div;
    }

    /** Adds a line to (x, y) and returns value / div + extra. */
    public static int divideStep(Path path, float x, float y, int value, int div, int extra) {
        path.lineTo(x, y);
        return value / div + extra;
    }

    /** Draws and clears the trace, then returns base - unit * count. */
    public static int strokeStep(Canvas canvas, Path path, Paint paint, int unit, int count, int base) {
        canvas.drawPath(path, paint);
        path.reset();
        return base - unit * count;
    }
}
