package styling;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Colour steps of a weather widget.
 */
public final class StyleUtils {

    private StyleUtils() {
    }

    /** Appends hex, sets the paint to that colour and to the style. */
    public static void applyColorWithStyle(StringBuilder sb, String hex, Paint p, Paint.Style style) {
        sb.append(hex);
        p.setColor(Color.parseColor(sb.toString()));
        p.setStyle(style);
    }

    /** Appends hex, sets the paint to that colour and resets the path. */
    public static void applyPathColor(StringBuilder sb, String hex, Paint p, Path path) {
        sb.append(hex);
        p.setColor(Color.parseColor(sb.toString()));
        path.reset();
    }
}
