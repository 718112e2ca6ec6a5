package actions;

import android.view.View;

import app.grid.ColumnCountSettings;
import app.grid2.AppClickListener;
import app.search.AppDrawerSearch;
import app.settings.ViewTypeListener;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * One listener class for many callers, told apart by type.
 *
 * <p>Made with one argument it is the click listener of a drawn widget: kinds 1 to 15 (calendars
 * and date clocks) open the calendar app, kinds 16 to 29 (weather widgets) open the weather page.
 *
 * <p>Made with three arguments it carries a host and a target for the code that reads it back:
 * 9 the popup of LauncherBaseView (view), 10 the list type toggle of the all-apps settings
 * (select: the target is the column slider shown only for the grid type), 11 a suggestion tile,
 * 12 the home grid column slider (target: the GridPreview), 13 a hidden-apps tile, and the
 * crop result (context, preferences).
 */
public final class ClickAction implements View.OnClickListener, ColumnCountSettings, ViewTypeListener,
        AppClickListener {

    public final int type;

    /** True when made by the one-argument constructor (widget kinds). */
    public final boolean widgetClick;

    /** The second constructor argument, under the names its readers use. */
    public final Object host;
    public final Object view;
    public final Object context;

    /** The third constructor argument, under the names its readers use. */
    public final Object target;
    public final Object preferences;

    public ClickAction(int type) {
        this.type = type;
        this.widgetClick = true;
        this.host = this.view = this.context = null;
        this.target = this.preferences = null;
    }

    public ClickAction(int type, Object host, Object target) {
        this.type = type;
        this.widgetClick = false;
        this.host = this.view = this.context = host;
        this.target = this.preferences = target;
    }

    @Override
    public void onClick(View v) {
        if (!widgetClick) {
            return;
        }
        if (type >= 1 && type <= 15) {
            LauncherUtils.addDefaultCalendarApps();
        } else if (type >= 16 && type <= 29) {
            LauncherUtils.showWeatherPage();
        }
    }

    /**
     * Kind 10: stores the list type, shows the column slider (the target) only for the grid type
     * and rebuilds the drawer's list.
     */
    @Override
    public void select(String listType) {
        Launcher launcher = Launcher.instance;
        launcher.setAppListType(listType);
        if (target instanceof View) {
            ((View) target).setVisibility("GRID_TYPE".equals(listType) ? View.VISIBLE : View.GONE);
        }
        Object drawer = launcher.desktopController;
        if (drawer instanceof AppDrawerSearch) {
            ((AppDrawerSearch) drawer).updateAdapter();
        }
    }
}
