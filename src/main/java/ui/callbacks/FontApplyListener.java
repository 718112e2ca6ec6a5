package ui.callbacks;

import android.graphics.Typeface;

/**
 * Signals that a font was applied, plus its typeface and name.
 */
public interface FontApplyListener {
    void onDayChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
