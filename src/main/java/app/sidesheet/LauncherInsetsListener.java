/*
 * Pairs an owner object with an int and uses them in one of two ways. applyState casts the owner
 * to SideSheetBehavior and sets the int as its state. onApplyWindowInsets casts the owner to the
 * Launcher and rebuilds the home screen from the system-bar insets. That pass stores the bar
 * heights in prefs and recomputes the desktop layout. It then fills the desktop pager, the one-row
 * dock and the widget grid in that order, moving items that do not fit. Any such move sets
 * termsShown, which makes the pass save the home layout before refreshing views.
 */
package app.sidesheet;

import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import util.StringUtils;

import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.GridPagesAdapter;
import app.launcher.actions.PageChangeListener;
import app.launcher.actions.PageIndicator;
import app.launcher.actions.PageLayout;
import app.launcher.actions.WidgetPage;

import app.search.AppDrawerSearch;

public final class LauncherInsetsListener implements OnApplyWindowInsetsListener {
   /**
    * Cast to SideSheetBehavior in applyState and to Launcher in onApplyWindowInsets, so an
    * instance only works through the method matching its owner's type; a mismatch throws
    * ClassCastException.
    */
   public final Object owner;
   /**
    * Used as the sheet state in applyState, and as an extra height subtracted and re-added when
    * sizing the widget grid.
    */
   public final int state;

    public LauncherInsetsListener(Object owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    /**
     * Returns true after setting the state; states 1 and 2 are rejected with an
     * IllegalArgumentException whose message names STATE_DRAGGING or STATE_SETTLING.
     */
    public final boolean applyState(View view) {
        SideSheetBehavior sheet = (SideSheetBehavior) this.owner;
        int state = this.state;
        if (state == 1 || state == 2) {
            StringBuilder message = new StringBuilder("STATE_");
            String stateName;
            if (state == 1) {
                stateName = "DRAGGING";
            } else {
                stateName = "SETTLING";
            }

            throw new IllegalArgumentException(StringUtils.concat(message, stateName, " should not be set externally."));
        }

        // While the sheet's view still has a layout pending, setState settles after that layout.
        sheet.setState(state);

        return true;
    }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
       final Launcher launcher = (Launcher) this.owner;
       Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

       // The layout pass runs on a call made while activityCreated is set, and otherwise only when
       // the bottom inset differs from the stored navigation bar height; all other calls just
       // consume the insets.
       if (systemBars.bottom != launcher.prefs.getInt(R.string.pref_key__navigation_bar_hgt, 0) || launcher.activityCreated) {
           // On a rerun caused by a changed bottom inset, shortcuts and iconList are reloaded from
           // the database; a pass with activityCreated set leaves them as they are.
           if (!launcher.activityCreated) {
               launcher.shortcuts = Launcher.database.getShortcuts();
               launcher.iconList = Launcher.database.getIconList();
           }

           launcher.activityCreated = false;

           int statusBarHeight = systemBars.top;
           int navigationBarHeight = systemBars.bottom;
           // When both insets are zero the stored heights are used; a nonzero stored navigation
           // height then keeps the check above true on each such call.
           if (statusBarHeight == 0 && navigationBarHeight == 0) {
               launcher.topInset = launcher.prefs.getInt(R.string.pref_key__status_bar_hgt, 0);
               launcher.navBarHeight = launcher.prefs.getInt(R.string.pref_key__navigation_bar_hgt, 0);
           } else {
               launcher.prefs.putInt(R.string.pref_key__status_bar_hgt, statusBarHeight);
               launcher.topInset = statusBarHeight;
               launcher.prefs.putInt(R.string.pref_key__navigation_bar_hgt, navigationBarHeight);
               launcher.navBarHeight = navigationBarHeight;
           }

           Log.d("LAUNCHER_LOG", "setOnApplyWindowInsetsListener: statusBarHgt:" + launcher.topInset + ", navigationBarHgt:" + launcher.navBarHeight);
           launcher.updateDesktopLayout();
           int desktopHeight = launcher.desktopHeight;
           int desktopPadding = launcher.desktopPadding;
           int indicatorHeight = launcher.pagerIndicatorHeight;
           int cellHeight = launcher.cellHeight;
           // Space left after padding, the indicator and all rows; e.g. desktopHeight 2000,
           // padding 40, indicator 60 and 5 rows of 360 give 2000 - 100 - 1800 = 100.
           int freeSpace = desktopHeight - (desktopPadding + indicatorHeight) - launcher.rowCount * cellHeight;
           launcher.rowHeight = cellHeight;
           int indicatorArea = freeSpace + indicatorHeight;
           // Centres the indicator in a strip of indicatorArea pixels: with indicatorArea 160 and
           // indicator height 60, its top sits 80 + 30 = 110 pixels above screenHeight -
           // navBarHeight - dockHeight.
           launcher.pageIndicator.setY(launcher.screenHeight - launcher.navBarHeight - launcher.dockHeight - indicatorArea / 2 - indicatorHeight / 2);

           DesktopPager pager = launcher.desktopPager;
           int rows = launcher.rowCount;
           int columns = launcher.getColumnCount();
           int halfCell = launcher.cellSize / 2;
           int pagePadding = launcher.desktopPadding;
           PageIndicator indicator = launcher.pageIndicator;
           int pagerHeight = launcher.desktopHeight;
           ArrayList desktopPages = launcher.shortcuts;
           // The grid measures are stored on the pager before the GridPagesAdapter is built from
           // it and attached.
           pager.pageSpacing = rows;
           pager.pendingIndex = columns;
           pager.rowHintPaged = pagePadding;
           pager.columnHintPaged = halfCell;
           pager.minRows = halfCell;
           pager.minColumns = indicatorArea;
           pager.dragItem = indicator;
           pager.maxRows = pagerHeight;
           pager.setAdapter(pager.pageController = new GridPagesAdapter(pager));
           pager.addOnPageChangeListener(new PageChangeListener(pager, 0));
           ArrayList overflow = new ArrayList<>();

           // Each saved page adds a page and clears the view at the same index in pageViews before
           // its items are placed.
           for (int page = 0; page < desktopPages.size(); ++page) {
               List pageItemList = (List) desktopPages.get(page);
               pager.addPage();
               ((PageLayout) pager.pageViews.get(page)).removeAllViews();

               for (int index = 0; index < pageItemList.size(); ++index) {
                   LauncherItem item = (LauncherItem) pageItemList.get(index);
                   // An item fits when row plus spanWidth stays within the column count and column
                   // plus spanHeight within the row count; e.g. row 3 with spanWidth 2 fits 5
                   // columns but not 4.
                   if (item.row + item.spanWidth <= columns && item.column + item.spanHeight <= rows) {
                       pager.placeOnPage(page, item);
                   } else {
                       overflow.add(item);
                   }
               }
           }

           // Misfits are placed from page 0 onward, and termsShown makes the layout get saved near
           // the end of this pass.
           if (overflow.size() > 0) {
               pager.placeItemsOnPages(0, overflow);
               Launcher.instance.termsShown = true;
           }

           indicator.setViewPager(pager);
           pager.setCurrentItem(0);

           DockView dock = launcher.dock;
           int dockColumns = launcher.getColumnCount();
           int dockSidePadding = launcher.cellSize / 2;
           int iconSize = launcher.iconSize;
           // Integer arithmetic truncates: iconSize 130 gives 32 above and 97 below.
           int dockTop = iconSize * 25 / 100;
           int dockBottom = iconSize * 75 / 100;
           int dockHeight = launcher.dockHeight;
           ArrayList dockItems = launcher.iconList;
           dock.topInset = dockTop;
           dock.bottomInset = dockBottom;
           dock.pageHeight = dockHeight;
           dock.setPadding(dockSidePadding, dockTop, dockSidePadding, dockBottom);
           // The dock has one row, so an item with column + spanHeight above 1 or too wide for the
           // columns goes to the desktop pages rather than the dock.
           dock.setGridSize(dockColumns, 1);
           dock.setShowGrid(true);
           ArrayList dockOverflow = new ArrayList<>();
           dock.removeAllViews();

           for (int index = 0; index < dockItems.size(); ++index) {
               LauncherItem item = (LauncherItem) dockItems.get(index);
               if (item.row + item.spanWidth <= dockColumns && item.column + item.spanHeight <= 1) {
                   dock.addItemToDock(0, item);
               } else {
                   dockOverflow.add(item);
               }
           }

           if (dockOverflow.size() > 0) {
               Launcher.instance.desktopPager.placeItemsOnPages(0, dockOverflow);
               Launcher.instance.termsShown = true;
           }

           // Both gutters span the desktop height below the status bar, the left at x 0 and the
           // right flush with the screen's right edge.
           launcher.leftGutter.getLayoutParams().height = launcher.desktopHeight;
           launcher.leftGutter.setX(0.0F);
           launcher.leftGutter.setY((float) launcher.topInset);
           launcher.rightGutter.getLayoutParams().height = launcher.desktopHeight;
           View rightGutter = launcher.rightGutter;
           rightGutter.setX(launcher.screenWidth - rightGutter.getLayoutParams().width);
           launcher.rightGutter.setY((float) launcher.topInset);
           View scrollContainer = launcher.scrollContainer;
           int topInset = launcher.topInset;
           scrollContainer.setPadding(0, launcher.cellSize / 2 + topInset, 0, launcher.navBarHeight);

           int screenHeight = launcher.screenHeight;
           int top = launcher.topInset;
           int bottom = launcher.navBarHeight;
           int offset = this.state;
           int rowHeight = launcher.rowHeight;
           // Snap the widget area to a whole number of rows
           int gridHeight = (screenHeight - top - bottom - offset) / rowHeight * rowHeight + top + bottom + offset;
           launcher.widgetGrid.getLayoutParams().height = gridHeight;

           WidgetPage widgetGrid = launcher.widgetGrid;
           int widgetColumns = launcher.getColumnCount();
           int widgetPadding = launcher.cellSize / 2;
           int widgetBottom = launcher.navBarHeight;
           ArrayList widgets = launcher.widgets;
           widgetGrid.topPadding = widgetPadding;
           widgetGrid.bottomPadding = widgetBottom;
           widgetGrid.setPadding(widgetPadding, widgetPadding, widgetPadding, widgetBottom);
           int widgetRows = 0;

           // The row count is the largest column + spanHeight among the widgets, or 0 when there
           // are none.
           for (LauncherItem item : (ArrayList<LauncherItem>) widgets) {
               int itemBottom = item.column + item.spanHeight;
               if (itemBottom > widgetRows) {
                   widgetRows = itemBottom;
               }
           }

           // E.g. widgets ending at rows 2 and 4, with rowHeight 360, padding 60 and bottom 120,
           // give 4 * 360 + 180 = 1620.
           int widgetHeight = Launcher.instance.rowHeight * widgetRows + (widgetPadding + widgetBottom);
           widgetGrid.getLayoutParams().height = widgetHeight;
           widgetGrid.usedRows = widgetRows;
           widgetGrid.columns = widgetColumns;
           widgetGrid.pageHeight = widgetHeight;
           widgetGrid.setGridSize(widgetColumns, widgetRows);
           widgetGrid.setShowGrid(true);
           ArrayList widgetOverflow = new ArrayList<>();
           widgetGrid.removeAllViews();

           for (int index = 0; index < widgets.size(); ++index) {
               LauncherItem item = (LauncherItem) widgets.get(index);
               // Because widgetRows covers every widget's bottom, only items too wide for the
               // columns fail here and go to placeItems, after which recalcHeight runs.
               if (item.row + item.spanWidth <= widgetColumns && item.column + item.spanHeight <= widgetRows) {
                   widgetGrid.placeWidget(0, item);
               } else {
                   widgetOverflow.add(item);
               }
           }

           if (widgetOverflow.size() > 0) {
               widgetGrid.placeItems(widgetOverflow);
               widgetGrid.recalcHeight();
               Launcher.instance.termsShown = true;
           }

           View scrollGutter = launcher.scrollGutter;
           scrollGutter.setX(launcher.screenWidth - scrollGutter.getLayoutParams().width);
           launcher.discardButton.setY((float) launcher.topInset);
           launcher.editDoneButton.setY((float) launcher.topInset);
           // The app drawer search is created once and stored as both desktopGridLayout and
           // desktopController; later passes skip this block.
           if (Launcher.instance.desktopController == null) {
               Log.d("LAUNCHER_LOG", "initAppList: Initializing app list");
               Launcher.instance.desktopGridLayout = Launcher.instance.desktopController = new AppDrawerSearch(launcher.widgetHolder);
               // The installed apps are loaded once the drawer listens for them, so a first run
               // always stores its first recent apps.
               WeatherManager.getInstance().iconCache.reload();
           }

           // termsShown is set on Launcher.instance by any of the three overflow branches above.
           if (launcher.termsShown) {
               LauncherUtils.saveHomeLayout(launcher.desktopPager, launcher.dock);
           }

           launcher.getAppCache().reload();
           launcher.refreshViews();
       }

       // The consumed insets are returned whether or not the layout pass ran.
       return WindowInsetsCompat.CONSUMED;
   }
}
