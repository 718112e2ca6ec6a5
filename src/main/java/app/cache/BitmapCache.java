package app.cache;

import android.view.ViewGroup;

import java.util.List;

import app.iconpack.ui.IconPackActionListener;
import app.iconpack.ui.IconPackSettings;
import app.search.AppDrawerSearch;
import app.settings.PaddingChangeListener;

import player.control.SongsPage;

import weather.data.WeatherManager;

/**
 * A listener told apart by type: 4 a letter picked on the drawer's A-Z scroller (host:
 * AppDrawerSearch), 5 and 6 taps on drawer icons and rows (read back by the touch code),
 * 7 the all-apps icon padding slider, 8 the end of the song list refresh, 9 a colour chosen in
 * the white icon pack's colour dialog (host: IconPackActionListener).
 */
public final class BitmapCache implements PaddingChangeListener, Runnable {

    public final Object host;
    public final int type;

    public BitmapCache(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    /**
     * Kind 4: scrolls the drawer's list to the first row of the picked letter's section.
     */
    public final void onLetterSelected(int sectionIndex) {
        if (type == 4) {
            AppDrawerSearch drawer = (AppDrawerSearch) host;
            drawer.scrollToSection(sectionIndex);
        }
    }

    /**
     * Kind 8: the song list of a refresh (host: iconpack SettingsClickListener mode 2) has
     * loaded: the page's list gets the songs again and the loading layer, added last, goes.
     */
    @Override
    public final void run() {
        if (type == 8) {
            app.iconpack.ui.SettingsClickListener refresh = (app.iconpack.ui.SettingsClickListener) host;
            SongsPage page = (SongsPage) refresh.host;
            if (refresh.first != null) {
                ((List) refresh.first).addAll(WeatherManager.getInstance().soundController.songs);
            }
            if (page.adapter != null) {
                page.adapter.refresh();
            }
            ViewGroup root = page.container;
            root.removeViewAt(root.getChildCount() - 1);
        }
    }

    /**
     * Kind 9: the colour dialog of the white icon pack closed with a colour (hex without '#');
     * it is stored as the white icon colour and the pack is reloaded.
     */
    public final void onColorChosen(String colorHex) {
        if (type == 9) {
            IconPackSettings panel = ((IconPackActionListener) host).panel;
            panel.prefs.putString(alvaria.scifi.nextronlauncher.R.string.pref_key__white_icon_color, colorHex);
            IconPackSettings.selectIconPack(panel, null, null);
        }
    }
}
