/*
 * Each checkbox change notifies the settings screen through SettingsScreen.onToggleChanged.
 * Unchecking also empties the shared LauncherHelper.cache map.
 */
package app.settings2;

import android.widget.CompoundButton;

import weather.data.LauncherHelper;

import java.util.HashMap;

public final class CacheToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsScreen screen;

    public CacheToggleListener(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            SettingsScreen.onToggleChanged(this.screen);
            return;
        }
        SettingsScreen.onToggleChanged(this.screen);
        // The cache is static and may never have been created, so the null check keeps unchecking
        // from throwing.
        HashMap hashMap = LauncherHelper.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
