package app.launcher.theme;

import android.graphics.Color;
import android.graphics.Paint;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Theme colour helper of the home pages (dock, page indicator).
 */
public final class TrigUtils {
    private TrigUtils() {
    }

    /** Paint colour = prefix (e.g. "#80") followed by the launcher's theme colour. */
    public static void setPaintColor(Launcher launcher, StringBuilder prefix, Paint paint) {
        paint.setColor(Color.parseColor(prefix.append(launcher.getThemeColor()).toString()));
    }
}
