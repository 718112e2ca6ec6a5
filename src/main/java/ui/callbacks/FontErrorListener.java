package ui.callbacks;

import android.graphics.Typeface;

/**
 * Memory and storage widgets: told of each new hour (onHourChanged), of the launcher's typeface
 * and of the theme colour (six hex digits).
 */
public interface FontErrorListener {
    void onHourChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
