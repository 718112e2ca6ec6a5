package launcher.ui;

import android.view.View;

import alvaria.scifi.nextronlauncher.Launcher;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

/**
 * A tap on an app shortcut launches its app (a locked app asks for the lock screen first), except
 * in edit mode.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object controller;
    public final LauncherItem item;

    public ItemClickListener(int kind, Object controller, LauncherItem item) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (Launcher.instance != null && !Launcher.instance.getLauncherBase().getInEditMode()) {
            LauncherUtils.launchItem(item);
        }
    }
}
