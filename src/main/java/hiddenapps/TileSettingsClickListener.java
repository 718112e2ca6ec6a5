package hiddenapps;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The header buttons of the hidden apps page: 3 back (when the app list is open, the checked apps
 * are stored as the hidden apps and the drawer is reloaded without them), 4 more (turns the lock
 * of the hidden apps page on or off).
 */
public final class TileSettingsClickListener implements View.OnClickListener {
    public final TileSettings page;
    public final int action;

    public TileSettingsClickListener(TileSettings page, int action) {
        this.page = page;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 3) {
            if (page.hiddenList != null && page.hiddenList.getVisibility() == View.VISIBLE) {
                ArrayList<LauncherItem> hidden = new ArrayList<>();
                for (LauncherItem item : page.appList) {
                    if (item.hidden) {
                        hidden.add(item);
                    }
                }
                Launcher.database.db.execSQL("delete from TAB_HIDDEN_APPS");
                Launcher.database.saveHiddenApps(hidden);
                WeatherManager.getInstance().iconCache.reload();
            }
            LauncherUtils.clearOverlay();
            return;
        }
        AppPreferences prefs = page.prefs;
        boolean locked = !prefs.getBoolean(R.string.pref_key__is_hidden_app_lock_done, false);
        prefs.putBoolean(R.string.pref_key__is_hidden_app_lock_done, locked);
        Toast.makeText(page.context, page.context.getResources().getString(locked ? R.string.hidden_lock_on : R.string.hidden_lock_off),
                Toast.LENGTH_SHORT).show();
    }
}
