package ui.callbacks;

/**
 * Single-method callback that receives only a font name string.
 */
public interface FontNameCallback {
    void onThemeColor(String themeColorHex);
}
