package com.google.android.gms.common.api;

/**
 * Static holder of the theme that pages read when they build their views: the accent colour
 * (hex, no '#') and the font name. Launcher.applyThemeColors keeps them current.
 */
public final class ThemeResources {
    public static String accentColor = "FFFFFF";
    public static String fontName = "";

    private ThemeResources() {
    }
}
