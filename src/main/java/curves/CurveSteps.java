package curves;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Path steps of the circuit pattern drawn by PatternView2: each adds one vertex (or draws the
 * finished trace) and returns the coordinate where the next vertex starts.
 */
public final class CurveSteps {

    private CurveSteps() {
    }

    /** Adds a line to (x, y) and returns value * mul / div. */
    public static int curveY(Path path, float x, float y, int value, int mul, int div) {
        path.lineTo(x, y);
        return value * mul / div;
    }

    /** Adds a line to (x, y) and returns base - unit * count. */
    public static int curveX(Path path, float x, float y, int unit, int count, int base) {
        path.lineTo(x, y);
        return base - unit * count;
    }

    /** Draws and clears the trace, then returns value * mul / div. */
    public static int drawCurve(Canvas canvas, Path path, Paint paint, int value, int mul, int div) {
        canvas.drawPath(path, paint);
        path.reset();
        return value * mul / div;
    }
}
