package app.themes;

/**
 * One entry of the theme picker: the theme number passed to LauncherUtils.applyTheme.
 */
public final class ThemeItem {
    public int themeId;
}
