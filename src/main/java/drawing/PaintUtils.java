package drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    public static void applyColorBuilder(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    public static void applyHexColorAndStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
    }

    public static void applyHexColorWithPath(StringBuilder sb, String hex, Paint paint, Path path) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        path.reset();
    }

    public static StringBuilder setStyleWithPrefix(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
