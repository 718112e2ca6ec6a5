/*
 * Page adapter backed by one of three sources chosen by the constructor: this package's
 * DesktopPager (mode 0), app.desktop.DesktopPager (mode 1) or a DesktopShortcutsPage (mode 2). For
 * the two pagers it hands out the prebuilt views in pageViews and can append a grid page through
 * addPage. For the shortcuts page it wraps each widget built in the constructor in a fresh
 * RelativeLayout. Every method switches on mode, and addPage calls notifyPagesChanged after each
 * append so the pager reads the new count.
 */
package app.launcher.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.desktop2.DesktopShortcutsPage;
import app.pager.BasePageAdapter;
import app.ui.events.ClickDispatcher;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import ui.base.LauncherWidget;
import weather.data.LauncherHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import android.graphics.Typeface;

public final class GridPagesAdapter extends BasePageAdapter {
    public final Object source;
    public final int mode;

    /**
     * Empties the pager's pageViews, so the adapter starts with zero pages.
     */
    public GridPagesAdapter(app.desktop.DesktopPager desktopPager) {
        mode = 1;
        source = desktopPager;
        desktopPager.pageViews.clear();
    }

    public GridPagesAdapter(DesktopPager desktopPager) {
        mode = 0;
        source = desktopPager;
        desktopPager.pageViews.clear();
    }

    /**
     * Builds one widget per entry in entry order, so items.get(i) matches entries.get(i); each
     * entry's spanCount is the type passed to LauncherHelper.createByType.
     */
    public GridPagesAdapter(DesktopShortcutsPage desktopShortcutsPage) {
        mode = 2;
        source = desktopShortcutsPage;
        int i = 0;
        while (i < desktopShortcutsPage.entries.size()) {
            ArrayList arrayList = desktopShortcutsPage.items;
            int i2 = ((LauncherItem) desktopShortcutsPage.entries.get(i)).spanCount;
            LauncherItem launcherItem = (LauncherItem) desktopShortcutsPage.entries.get(i);
            arrayList.add(LauncherHelper.createByType(i2, desktopShortcutsPage.launcher, launcherItem, true, true));
            i++;
        }
    }

    @Override
    public final void removePage(ViewGroup viewGroup, Object obj) {
        switch (mode) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            case 1:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
                return;
        }
    }

    @Override
    public final int getPageCount() {
        switch (mode) {
            case 0:
                DesktopPager desktopPager = (DesktopPager) source;
                return desktopPager.pageViews.size();
            case 1:
                app.desktop.DesktopPager desktopPager2 = (app.desktop.DesktopPager) source;
                return desktopPager2.pageViews.size();
            // Mode 2 counts entries rather than built items, so a page index can lack a widget;
            // instantiatePage then returns an empty wrapper.
            default:
                DesktopShortcutsPage desktopShortcutsPage = (DesktopShortcutsPage) source;
                return desktopShortcutsPage.entries.size();
        }
    }

    @Override
    public final void finishUpdate() {
    }

    @Override
    public final Object instantiatePage(ViewGroup viewGroup, int i) {
        switch (mode) {
            case 0:
                DesktopPager desktopPager = (DesktopPager) source;
                // Modes 0 and 1 reuse the stored view, so i must be below pageViews' size.
                PageLayout pageLayout = (PageLayout) desktopPager.pageViews.get(i);
                viewGroup.addView(pageLayout);
                return pageLayout;
            case 1:
                app.desktop.DesktopPager desktopPager2 = (app.desktop.DesktopPager) source;
                PageLayout pageLayout2 = (PageLayout) desktopPager2.pageViews.get(i);
                viewGroup.addView(pageLayout2);
                return pageLayout2;
            default:
                DesktopShortcutsPage desktopShortcutsPage = (DesktopShortcutsPage) source;
                // Mode 2 builds a new transparent wrapper on every call, sized to its content and
                // aligned to the parent's top (rule 10, ALIGN_PARENT_TOP).
                RelativeLayout relativeLayout = new RelativeLayout(desktopShortcutsPage.launcher);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.addRule(10);
                relativeLayout.setLayoutParams(layoutParams);
                relativeLayout.setBackgroundColor(0);
                viewGroup.addView(relativeLayout);
                if (desktopShortcutsPage.items.size() > i) {
                    LauncherWidget launcherWidget = (LauncherWidget) desktopShortcutsPage.items.get(i);
                    // The widget is sized from its item's spans using cellWidth for both axes,
                    // centred in the wrapper (rule 13, CENTER_IN_PARENT) and given a black
                    // background.
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(launcherWidget.getItem().spanWidth * Launcher.instance.cellWidth, launcherWidget.getItem().spanHeight * Launcher.instance.cellWidth);
                    launcherWidget.setLayoutParams(layoutParams2);
                    layoutParams2.addRule(13);
                    launcherWidget.setBackgroundColor(-16777216);
                    layoutParams2.addRule(13);
                    // Caption text is the widget's simple class name, centred horizontally, half
                    // the content height down, in the saved font size preference (default 0) with
                    // the launcher typeface in bold.
                    TextView textView = new TextView(desktopShortcutsPage.launcher);
                    textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    textView.setText(launcherWidget.getClass().getSimpleName());
                    textView.setGravity(1);
                    textView.setY(desktopShortcutsPage.contentHeight / 2);
                    int b = WeatherManager.getInstance().preferences.getInt(R.string.pref_key__font_size, 0);
                    String str = desktopShortcutsPage.fontName;
                    Launcher launcher = Launcher.instance;
                    launcher.getClass();
                    LauncherUtils.styleTextView(textView, 18, b, str, launcher.typeface, Typeface.BOLD);
                    // A view can have only one parent, so the widget's old parent is emptied
                    // before it is added here; that removes every child of that parent, not just
                    // this widget.
                    ViewGroup viewGroup2 = (RelativeLayout) launcherWidget.getParent();
                    if (viewGroup2 != null) {
                        viewGroup2.removeAllViews();
                    }
                    relativeLayout.addView(launcherWidget);
                }
                return relativeLayout;
        }
    }

    /**
     * Every mode compares by identity, since the page object returned by instantiatePage is the
     * view itself.
     */
    @Override
    public final boolean isPageView(View view, Object obj) {
        switch (mode) {
            case 0:
                if (view == obj) {
                    return true;
                }
                return false;

            case 1:
                if (view == obj) {
                    return true;
                }
                return false;
            default:
                if (view == obj) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Appends one grid page and notifies the pager. Mode 0 reads padding and grid sizes from this
     * package's DesktopPager; every other mode casts source to app.desktop.DesktopPager, so only
     * pager-backed adapters (modes 0 and 1) may call this.
     */
    public final void addPage() {
        switch (mode) {
            case 0:
                DesktopPager desktopPager = (DesktopPager) source;
                ArrayList arrayList = desktopPager.pageViews;
                PageLayout pageLayout = new PageLayout(Launcher.instance);
                pageLayout.setPadding(desktopPager.columnHintPaged, desktopPager.rowHintPaged, desktopPager.minRows, desktopPager.minColumns);
                pageLayout.pageHeight = desktopPager.maxRows;
                pageLayout.setGridSize(desktopPager.pendingIndex, desktopPager.pageSpacing);
                pageLayout.setShowGrid(true);
                pageLayout.setOnClickListener(new ClickDispatcher(this, 4));
                // Handlers get this adapter with codes 4 and 0 in mode 0 and 10 and 3 otherwise;
                // EditModeListener casts it back for codes 0 and 3.
                pageLayout.setOnLongClickListener(new EditModeListener(this, 0));
                arrayList.add(pageLayout);
                notifyPagesChanged();
                return;
            default:
                app.desktop.DesktopPager desktopPager2 = (app.desktop.DesktopPager) source;
                ArrayList arrayList2 = desktopPager2.pageViews;
                PageLayout pageLayout2 = new PageLayout(Launcher.instance);
                pageLayout2.setPadding(desktopPager2.lastTouchY, desktopPager2.lastTouchX, desktopPager2.downX, desktopPager2.downY);
                pageLayout2.pageHeight = desktopPager2.pendingPage;
                pageLayout2.setGridSize(desktopPager2.dragStartIndex, desktopPager2.dragStartPage);
                pageLayout2.setShowGrid(true);
                pageLayout2.setOnClickListener(new ClickDispatcher(this, 10));
                pageLayout2.setOnLongClickListener(new EditModeListener(this, 3));
                arrayList2.add(pageLayout2);
                notifyPagesChanged();
                return;
        }
    }
}
