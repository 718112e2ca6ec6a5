package launcher.shortcuts;

import android.content.Context;

import app.launcher.actions.AppIconView;
import weather.data.LauncherItem;

/**
 * Makes the view of an app shortcut or a folder: an AppIconView of the item. showLabel is false
 * where no name is drawn under the icon (the dock).
 */
public final class ShortcutController {
    public final LauncherItem item;
    public final AppIconView view;

    public ShortcutController(Context context, LauncherItem item, boolean showLabel) {
        this.item = item;
        this.view = new AppIconView(context, item);
        this.view.setShowLabel(showLabel);
    }
}
