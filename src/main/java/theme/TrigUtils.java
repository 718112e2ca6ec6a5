package theme;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class TrigUtils {

    private TrigUtils() {
    }

    /** Paint colour = sb (e.g. "#80") followed by the launcher's theme colour. */
    public static void applyColor(alvaria.scifi.nextronlauncher.Launcher launcher, StringBuilder sb, android.graphics.Paint paint) {
        paint.setColor(android.graphics.Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }

    /** Paint colour = sb (e.g. "#80") followed by the launcher's theme colour. */
    public static void applyThemeColor(alvaria.scifi.nextronlauncher.Launcher launcher, StringBuilder sb, android.graphics.Paint paint) {
        paint.setColor(android.graphics.Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }

    /** Paint colour = sb (e.g. "#80") followed by the launcher's theme colour. */
    public static void applyStrokeBuilder(alvaria.scifi.nextronlauncher.Launcher launcher, StringBuilder sb, android.graphics.Paint paint) {
        paint.setColor(android.graphics.Color.parseColor(sb.append(launcher.getThemeColor()).toString()));
    }
}
