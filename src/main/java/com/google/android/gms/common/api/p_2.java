package com.google.android.gms.common.api;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * Static holder of the launcher's shared drawing state (the class name comes from the build it
 * was taken from): a is the image of the view being dragged, drawn under the finger; b, c and d
 * are the panel, page background and text colours (hex, no '#') of the current light/dark theme,
 * g is the theme colour. Launcher.applyThemeColors sets the colours, the drag start sets a.
 * The static methods are the Kotlin null checks and MaterialColors lookups that callers reach here.
 */
public final class p_2 {
    public static Bitmap a;
    public static String b = "262626";
    public static String c = "000000";
    public static String d = "FFFFFF";
    public static String g = "FFFFFF";

    private p_2() {
    }

    /** Kotlin Intrinsics.areEqual. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Kotlin Intrinsics.checkNotNullExpressionValue. */
    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Kotlin Intrinsics.checkNotNullParameter. */
    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** MaterialColors.getColor(view, attr). */
    public static int q(int colorAttr, View view) {
        return MaterialColors.getColor(view, colorAttr);
    }
}
