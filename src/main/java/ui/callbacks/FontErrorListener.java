package ui.callbacks;

import android.graphics.Typeface;

/**
 * Reports a font failure, with typeface and name callbacks for the font.
 */
public interface FontErrorListener {
    void onHourChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
