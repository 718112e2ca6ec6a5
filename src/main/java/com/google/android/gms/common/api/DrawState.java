package com.google.android.gms.common.api;

import android.graphics.Bitmap;

/**
 * Static holder of the launcher's shared drawing state: dragImage is the image of the view
 * being dragged, drawn under the finger; panelColor, backgroundColor and textColor are the panel,
 * page background and text colours (hex, no '#') of the current light/dark theme, themeColor is
 * the theme colour. Launcher.applyThemeColors sets the colours, the drag start sets dragImage.
 */
public final class DrawState {
    public static Bitmap dragImage;
    public static String panelColor = "262626";
    public static String backgroundColor = "000000";
    public static String textColor = "FFFFFF";
    public static String themeColor = "FFFFFF";

    private DrawState() {
    }
}
