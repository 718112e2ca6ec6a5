/*
 * Gathers references to the launcher's shortcut icons, search view and typed widgets from every
 * desktop page, the dock and the widget grid into per-kind lists, then fans weather and theme
 * updates out to them. refreshWidgetLists must run first, because the other methods read the lists
 * it builds and applyTheme does nothing before that. The lists are reused and cleared on each
 * refresh, so anyone holding one of them sees the new contents.
 */
package weather.data;

import android.graphics.Typeface;
import android.view.ViewGroup;

import java.util.ArrayList;

import alvaria.scifi.nextronlauncher.Launcher;

import app.launcher.actions.AppIconView;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.PageLayout;
import app.callback.ClockListener;
import app.search.AppDrawerSearch;
import launcher.ui.AppItemView;
import ui.base.LauncherWidget;
import ui.callbacks.FontApplyListener;
import ui.callbacks.FontErrorListener;
import ui.callbacks.FontLoadListener;
import ui.callbacks.FontNameCallback;
import ui.callbacks.FontNameListener;
import ui.callbacks.FontReadyListener;
import ui.callbacks.FontSwitchListener;

public final class WidgetCollector {
    public static final WidgetCollector INSTANCE = new WidgetCollector();

    /**
     * Element types vary by list: each widget list holds the listener interface matching its kind,
     * and shortcuts holds AppIconView instances.
     */
    public ArrayList digitalClockWidgets;
    public ArrayList analogClockWidgets;
    public ArrayList calendarWidgets;
    public ArrayList batteryWidgets;
    public ArrayList weatherWidgets;
    public ArrayList memoryWidgets;
    public ArrayList shortcuts;
    public ArrayList musicWidgets;
    public AppDrawerSearch widgetHost;
    /**
     * Holds the last AppItemView found; when there are several, the last one scanned wins. A
     * refresh does not reset it, so a removed view stays referenced.
     */
    public ClockListener searchBar;

    public final void refreshWidgetLists() {
        // The first call creates each list; later calls clear it in place.
        if (shortcuts == null) {
            shortcuts = new ArrayList();
        } else {
            shortcuts.clear();
        }

        if (digitalClockWidgets == null) {
            digitalClockWidgets = new ArrayList();
        } else {
            digitalClockWidgets.clear();
        }

        if (analogClockWidgets == null) {
            analogClockWidgets = new ArrayList();
        } else {
            analogClockWidgets.clear();
        }

        if (batteryWidgets == null) {
            batteryWidgets = new ArrayList();
        } else {
            batteryWidgets.clear();
        }

        if (weatherWidgets == null) {
            weatherWidgets = new ArrayList();
        } else {
            weatherWidgets.clear();
        }

        if (memoryWidgets == null) {
            memoryWidgets = new ArrayList();
        } else {
            memoryWidgets.clear();
        }

        if (calendarWidgets == null) {
            calendarWidgets = new ArrayList();
        } else {
            calendarWidgets.clear();
        }

        if (musicWidgets == null) {
            musicWidgets = new ArrayList();
        } else {
            musicWidgets.clear();
        }

        // Launcher.instance and its desktopPager, dock and widgetGrid must all exist before this
        // runs, since each is dereferenced without a check.
        DesktopPager pager = Launcher.instance.desktopPager;

        // The page count is read again from getPageViewList() on every iteration, and each page is
        // cast to PageLayout, so any other page view would throw ClassCastException.
        for (int page = 0; page < pager.getPageViewList().size(); ++page) {

            PageLayout layout = (PageLayout) pager.getPageViewList().get(page);
            int childCount = layout.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                // The checks run in the order AppIconView, AppItemView, LauncherWidget, so a view
                // that matches more than one goes only to the first match.
                if (layout.getChildAt(i) instanceof AppIconView) {
                    shortcuts.add((AppIconView) layout.getChildAt(i));
                } else if (layout.getChildAt(i) instanceof AppItemView) {
                    // Only the most recent match is kept, and the dock scan below can overwrite a
                    // search view found on a page.
                    searchBar = (ClockListener) layout.getChildAt(i);
                } else if (layout.getChildAt(i) instanceof LauncherWidget) {
                    // Buckets by WidgetType ordinal: 0 digital clock, 1 analog clock, 2 battery,
                    // 3 weather, 4 calendar, 5 memory, 9 music player. Other ordinals are skipped.
                    // Reordering the widget type enum moves widgets between buckets. Each cast
                    // must match the view's class, or a ClassCastException is thrown.
                    switch (((LauncherWidget) layout.getChildAt(i)).getWidgetType().ordinal()) {
                        case 0:
                            digitalClockWidgets.add((FontSwitchListener) layout.getChildAt(i));
                            break;
                        case 1:
                            analogClockWidgets.add((FontNameListener) layout.getChildAt(i));
                            break;
                        case 2:
                            batteryWidgets.add((FontLoadListener) layout.getChildAt(i));
                            break;
                        case 3:
                            weatherWidgets.add((FontReadyListener) layout.getChildAt(i));
                            break;
                        case 4:
                            calendarWidgets.add((FontApplyListener) layout.getChildAt(i));
                            break;
                        case 5:
                            memoryWidgets.add((FontErrorListener) layout.getChildAt(i));
                            break;
                        case 9:
                            musicWidgets.add((FontNameCallback) layout.getChildAt(i));
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // The dock contributes shortcuts and the search view only; LauncherWidget children in the
        // dock are not bucketed.
        ViewGroup dock = Launcher.instance.dock;
        int dockCount = dock.getChildCount();

        for (int i = 0; i < dockCount; ++i) {
            if (dock.getChildAt(i) instanceof AppIconView) {
                shortcuts.add((AppIconView) dock.getChildAt(i));
            } else if (dock.getChildAt(i) instanceof AppItemView) {
                searchBar = (ClockListener) dock.getChildAt(i);
            }
        }

        // The widget grid contributes only LauncherWidget children, bucketed with the same
        // ordinals as the pages; icons there are skipped.
        ViewGroup widgetGrid = Launcher.instance.widgetGrid;
        int widgetCount = widgetGrid.getChildCount();

        for (int i = 0; i < widgetCount; ++i) {
            if (widgetGrid.getChildAt(i) instanceof LauncherWidget) {
                // This switch must stay in step with the one for pages; a bucket added to one and
                // not the other would miss widgets.
                switch (((LauncherWidget) widgetGrid.getChildAt(i)).getWidgetType().ordinal()) {
                    case 0:
                        digitalClockWidgets.add((FontSwitchListener) widgetGrid.getChildAt(i));
                        break;
                    case 1:
                        analogClockWidgets.add((FontNameListener) widgetGrid.getChildAt(i));
                        break;
                    case 2:
                        batteryWidgets.add((FontLoadListener) widgetGrid.getChildAt(i));
                        break;
                    case 3:
                        weatherWidgets.add((FontReadyListener) widgetGrid.getChildAt(i));
                        break;
                    case 4:
                        calendarWidgets.add((FontApplyListener) widgetGrid.getChildAt(i));
                        break;
                    case 5:
                        memoryWidgets.add((FontErrorListener) widgetGrid.getChildAt(i));
                        break;
                    case 9:
                        musicWidgets.add((FontNameCallback) widgetGrid.getChildAt(i));
                        break;
                    default:
                        break;
                }
            }
        }

    }

    public final void refreshWeatherWidgets() {
        // A call before the first refresh does nothing; afterwards each collected weather widget
        // gets onWeatherChanged in collection order.
        if (weatherWidgets != null) {
            for (Object widget : weatherWidgets) {
                ((FontReadyListener) widget).onWeatherChanged();
            }
        }
    }

    /**
     * Hands the theme colour (six hex digits) and the typeface to every collected widget. Does
     * nothing until refreshWidgetLists has run once.
     */
    public final void applyTheme(String colorHex, Typeface typeface) {
        // Only this list is null-checked; the other lists read here are created in the same
        // refresh, so they are non-null whenever this one is.
        if (digitalClockWidgets == null) {
            return;
        }
        for (Object widget : digitalClockWidgets) {
            ((FontSwitchListener) widget).onThemeColor(colorHex);
            ((FontSwitchListener) widget).onTypeface(typeface);
        }
        // Analog clock and music widgets receive only the colour; the remaining kinds also get the
        // typeface.
        for (Object widget : analogClockWidgets) {
            ((FontNameListener) widget).onThemeColor(colorHex);
        }
        for (Object widget : batteryWidgets) {
            ((FontLoadListener) widget).onThemeColor(colorHex);
            ((FontLoadListener) widget).onTypeface(typeface);
        }
        for (Object widget : weatherWidgets) {
            ((FontReadyListener) widget).onThemeColor(colorHex);
            ((FontReadyListener) widget).onTypeface(typeface);
        }
        for (Object widget : calendarWidgets) {
            ((FontApplyListener) widget).onThemeColor(colorHex);
            ((FontApplyListener) widget).onTypeface(typeface);
        }
        for (Object widget : memoryWidgets) {
            ((FontErrorListener) widget).onThemeColor(colorHex);
            ((FontErrorListener) widget).onTypeface(typeface);
        }
        for (Object widget : musicWidgets) {
            ((FontNameCallback) widget).onThemeColor(colorHex);
        }
    }

    /** The app drawer, once built (set by AppDrawerSearch). */
    public AppDrawerSearch drawerSearch;

    /** refreshWidgetLists under the name the insets listener uses once the pages are built. */
    public final void reload() {
        refreshWidgetLists();
    }
}
