package app.desktop2;

import android.widget.LinearLayout;

import java.util.ArrayList;

import weather.data.LauncherItem;
import weather.data.PageType;

import com.google.android.gms.common.api.ThemeResources;

import alvaria.scifi.nextronlauncher.Launcher;

import app.callback.Visibility;

public final class DesktopShortcutsPage implements Visibility {

    public Launcher launcher;

    public final ArrayList items = new ArrayList<>();
    public ArrayList entries;
    public LinearLayout container;

    public String title;
    public String subtitle;
    public int count;
    public int index;

    // Set by ActionClickListener when it builds the page: width, header height, colours (hex
    // without '#') and the root the header, pager, indicator and add button go into.
    public int width;
    public int headerHeight;
    public int contentHeight;
    public String backgroundColor;
    public String textColor;
    // Colour (hex) of the preview labels GridPagesAdapter draws, as on WidgetPickerPage.
    public String fontName = ThemeResources.fontName;
    public LinearLayout root;

    /**
     * Requires entries to be assigned first, since only items is created here. The arguments land
     * in span fields (iconType in spanWidth, iconId in spanHeight, width in spanCount), with item
     * type fixed at 6.
     */
    public final void addEntry(int iconType, int iconId, String iconText, int width) {
        LauncherItem item = new LauncherItem();
        item.spanWidth = iconType;
        item.spanHeight = iconId;
        item.spanCount = width;
        item.name = iconText;
        item.itemType = 6;
        item.screen = PageType.Desktop;
        item.title = "0";
        entries.add(item);
    }

    /**
     * Back arrow (ClickDispatcher 22): leaves this page through the launcher's back stack.
     */
    public final void close() {
        Launcher.instance.handleBackStack();
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        // Every visibility query also runs the launcher's back-stack handling, and the answer is
        // always true.
        Launcher.instance.handleBackStack();
        return true;
    }
}
