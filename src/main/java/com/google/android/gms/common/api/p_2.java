package com.google.android.gms.common.api;

import android.graphics.Bitmap;

/**
 * Static holder of the launcher's shared drawing state (the class name comes from the build it
 * was taken from): a is the image of the view being dragged, drawn under the finger; b, c and d
 * are the panel, page background and text colours (hex, no '#') of the current light/dark theme,
 * g is the theme colour. Launcher.applyThemeColors sets the colours, the drag start sets a.
 */
public final class p_2 {
    public static Bitmap a;
    public static String b = "262626";
    public static String c = "000000";
    public static String d = "FFFFFF";
    public static String g = "FFFFFF";

    private p_2() {
    }
}
