package theme;

import alvaria.scifi.nextronlauncher.Launcher;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    public static void applyThemeColor(Launcher launcher, StringBuilder sb, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }

    public static void applyColor(Launcher launcher, StringBuilder sb, Paint paint) {
        applyThemeColor(launcher, sb, paint);
    }

    public static void applyStrokeBuilder(Launcher launcher, StringBuilder sb, Paint paint) {
        applyThemeColor(launcher, sb, paint);
    }
}
