package ui.callbacks;

import android.graphics.Typeface;

/**
 * Signals that a font was applied, plus its typeface and name.
 */
public interface FontApplyListener {
    void onFontApplied();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
