package styling;

import android.graphics.Paint;
import android.graphics.Path;

import app.drawing.CurvePathUtils;

/**
 * Colour steps of a weather widget.
 */
public final class StyleUtils {

    private StyleUtils() {
    }

    /** Appends hex, sets the paint to that colour and to the style. */
    public static void applyColorWithStyle(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        CurvePathUtils.appendColor(sb, hex, p, style);
    }

    /** Appends hex, sets the paint to that colour and resets the path. */
    public static void applyPathColor(StringBuilder sb, String hex, Paint p, Path path) {
        CurvePathUtils.applyColorToPath(sb, hex, p, path);
    }
}
