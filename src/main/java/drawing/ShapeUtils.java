package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.drawing.CurvePathUtils;

/**
 * Colour and path steps of a weather widget.
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    /** Appends hex, sets the paint to that colour and to the style. */
    public static void applyFill(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        CurvePathUtils.appendColor(sb, hex, p, style);
    }

    /** Closes and draws the path, then starts a colour builder with prefix. */
    public static StringBuilder buildPathBuilder(Path path, Canvas canvas, Path drawn, Paint p, String prefix) {
        return CurvePathUtils.appendPathColor(path, canvas, drawn, p, prefix);
    }

    /** Line to (x, c + a / b). */
    public static void lineToOffset(float a, int b, float c, Path p, float x) {
        p.lineTo(x, c + a / b);
    }
}
