package ui.callbacks;

import android.graphics.Typeface;

/**
 * Signals that a font is ready and delivers its typeface and name.
 */
public interface FontReadyListener {
    void onWeatherChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
