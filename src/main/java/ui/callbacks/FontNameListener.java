package ui.callbacks;

/**
 * Implementers get either a reset signal or the name of a chosen font.
 */
public interface FontNameListener {
    void onMinuteChanged();
    void onThemeColor(String themeColorHex);
}
