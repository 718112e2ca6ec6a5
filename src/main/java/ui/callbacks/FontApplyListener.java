package ui.callbacks;

import android.graphics.Typeface;

/**
 * Calendar widgets: told of each new day (onDayChanged), of the launcher's typeface and of the
 * theme colour (six hex digits).
 */
public interface FontApplyListener {
    void onDayChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
