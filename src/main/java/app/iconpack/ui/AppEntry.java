/*
 * Plain data holder pairing an app's label, package, class name and icon.
 */
package app.iconpack.ui;

import android.graphics.drawable.Drawable;

public final class AppEntry {
    public String label;
    public String packageName;
    public String className;
    public Drawable icon;
}
