package ui.callbacks;

import android.graphics.Typeface;

/**
 * Digital clock widgets: told of each new minute (onMinuteChanged), of the launcher's typeface
 * and of the theme colour (six hex digits).
 */
public interface FontSwitchListener {
    void onMinuteChanged();
    void onTypeface(Typeface typeface);
    void onThemeColor(String themeColorHex);
}
