package ui.callbacks;

import android.graphics.Typeface;

/**
 * Weather widgets: told when the weather values may have changed (a new day, a new unit, a fresh
 * fetch), of the launcher's typeface and of the theme colour (six hex digits).
 */
public interface FontReadyListener {
    void onWeatherChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
