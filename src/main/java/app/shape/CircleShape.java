package app.shape;

import android.view.View;

import java.util.ArrayList;

import app.callback.ListCallback;
import app.editmode.EditModeButtonListener;
import app.iconpack.ui.IconPackSettings;
import app.ixtevo.IconPaddingListener;
import app.settings.ColumnSettings;

import hiddenapps.TileSettings;
import tasks.WallpaperApplyTask;

/**
 * A listener that only remembers its owner; the code that holds it casts it back and reads the
 * owner: an IconSettingsPage (icon padding slider), a SettingsPage (all-apps column slider), the
 * Launcher (edit mode button), a LauncherRef (icon reload), an IconPackSettings (pack loaded) or
 * a TileSettings (device credential confirmed, request 241).
 */
public final class CircleShape implements IconPaddingListener, ColumnSettings, EditModeButtonListener, Runnable,
        ListCallback {

    /** The constructor argument, under the names its readers use. */
    public final Object owner;
    public final Object target;
    public final Object ref;

    public CircleShape(Object owner) {
        this.owner = this.target = this.ref = owner;
    }

    /**
     * Finishes what the owner waited for: an icon pack page hides its loading overlay once the
     * pack is loaded; the hidden-apps page loads its list once the credential is confirmed.
     */
    /** The icon pack's apps were reloaded (as the icon cache's second listener). */
    @Override
    public void onResultsUpdated(ArrayList apps) {
        run();
    }

    @Override
    public void run() {
        if (owner instanceof IconPackSettings) {
            IconPackSettings page = (IconPackSettings) owner;
            if (page.loadingLayout != null) {
                page.loadingLayout.setVisibility(View.GONE);
            }
        } else if (owner instanceof TileSettings) {
            new WallpaperApplyTask((TileSettings) owner, 1).execute();
        }
    }
}
