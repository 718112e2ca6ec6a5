package util.geometry;

import android.graphics.Paint;
import android.graphics.RectF;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Outlined colour and geometry steps of the battery widgets. The angle is in radians and already
 * holds 180 degrees minus the clock angle, so y takes the cosine.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    /** Appends the launcher's theme colour to the prefix in sb and sets it on the paint. */
    public static void applyLauncherColor(Launcher launcher, StringBuilder sb, Paint paint) {
        app.launcher.theme.TrigUtils.setPaintColor(launcher, sb, paint);
    }

    /** Returns y moved down by the rect's height divided by d. */
    public static float offsetY(RectF r, float d, float y) {
        return y + r.height() / d;
    }

    public static double pointY(float angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }
}
