package ui.callbacks;

import android.graphics.Typeface;

/**
 * Battery widgets: told on every fifth run of the status poll (onFifthPoll), to re-read the
 * battery, and of the launcher's typeface and the theme colour (six hex digits).
 */
public interface FontLoadListener {
    void onTypeface(Typeface typeface);
    void onFifthPoll();
    void onThemeColor(String themeColorHex);
}
