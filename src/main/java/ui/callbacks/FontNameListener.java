package ui.callbacks;

/**
 * Analog clock widgets: told of each new minute (onMinuteChanged) and of the theme colour (six
 * hex digits).
 */
public interface FontNameListener {
    void onMinuteChanged();
    void onThemeColor(String themeColorHex);
}
