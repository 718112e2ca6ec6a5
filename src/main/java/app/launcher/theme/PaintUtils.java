package app.launcher.theme;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Theme colour helper of the folder layer.
 */
public final class PaintUtils {
    private PaintUtils() {
    }

    /** The colour alpha followed by the launcher's theme colour, as hex without '#'. */
    public static String appendColor(Launcher launcher, StringBuilder alpha) {
        return alpha.append(launcher.getThemeColor()).toString();
    }
}
