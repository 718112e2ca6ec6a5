package paint;

import android.graphics.Paint;

/**
 * Outlined colour step of the battery widgets.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** Sets the paint's colour to the prefix in sb followed by the hex digits. */
    public static void applyHexColor(StringBuilder sb, String hex, Paint paint) {
        app.color.ColorUtils.applyColor(sb, hex, paint);
    }
}
