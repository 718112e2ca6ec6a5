package graphics;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    /** Paint colour = prefix (e.g. "#80") followed by the launcher's theme colour. */
    public static void setPaintColor(alvaria.scifi.nextronlauncher.Launcher launcher, StringBuilder prefix, Paint paint) {
        paint.setColor(Color.parseColor(prefix.append(launcher.getThemeColor()).toString()));
    }
}
