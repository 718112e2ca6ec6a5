/*
 * Applies an app name visibility change in a fixed order. It saves the flag to the launcher
 * preferences, copies it to Launcher.instance and recomputes layout sizes. Only after that does it
 * lay out the owner's previewView again with previewApps, the column count and the launcher's
 * current cell sizes.
 */
package app.ixtevo;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Stores the app name visibility setting and lays out the icon preview again.
 */
public final class AppNameSettingsHandler implements AppNameChangeListener, LayoutRefresher,
        IconPaddingListener {

    public final IconSettingsPage owner;

    public AppNameSettingsHandler(IconSettingsPage owner) {
        this.owner = owner;
    }

    @Override
    public void applyAppNameVisible(boolean visible) {
        Launcher.instance.prefs.putBoolean(R.string.pref_key__is_app_name_visible, visible);
        Launcher.instance.appNameVisible = visible;
        Launcher.instance.calculateLayoutSizes();
        owner.previewView.layoutItems(Launcher.instance.getColumnCount(),
                Launcher.instance.cellSize / 2,
                Launcher.instance.cellSize / 2,
                Launcher.instance.cellHeight,
                owner.previewApps);
    }
}
