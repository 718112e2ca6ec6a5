package ui.callbacks;

import android.graphics.Typeface;

/**
 * Reports a loaded typeface, a load failure, or the font's name.
 */
public interface FontLoadListener {
    void onTypeface(Typeface typeface);
    void onFifthPoll();
    void onThemeColor(String themeColorHex);
}
