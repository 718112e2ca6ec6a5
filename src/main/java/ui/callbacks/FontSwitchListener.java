package ui.callbacks;

import android.graphics.Typeface;

/**
 * Carries a font reset, a new typeface, or the selected font name.
 */
public interface FontSwitchListener {
    void onMinuteChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
