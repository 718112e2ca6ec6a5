package ui.callbacks;

/**
 * Music player widgets: told of the theme colour (six hex digits).
 */
public interface FontNameCallback {
    void onThemeColor(String themeColorHex);
}
