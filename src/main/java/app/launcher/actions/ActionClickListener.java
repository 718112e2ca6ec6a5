/*
 * Turns clicks into launcher actions chosen by an integer type that is fixed when the listener is
 * built: launching a desktop item, acting on a long-press popup entry, building the widget gallery
 * for a category and placing the chosen widget, filling the hidden-apps list, or opening one
 * settings entry picked by a string key. Each branch casts the target and payload fields to the
 * types it needs, so a mismatched pair throws ClassCastException at click time. Some branches
 * build screens that wire new listeners of this same class, so the gallery's add button (type 4)
 * and the hidden-apps add button (type 3) come back through onClick. Many branches work through
 * the shared Launcher instance and hand finished views to LauncherUtils.showOverlay with a tag
 * string.
 */
package app.launcher.actions;

import static alvaria.scifi.nextronlauncher.Launcher.instance;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.desktop2.DesktopShortcutsPage;
import app.desktop2.WidgetPickerPage;
import app.ixtevo.IconSettingsPage;
import app.grid.GridSizePage;
import app.grid2.AppListAdapter;
import app.iconpack.ui.IconPackActionListener;
import app.iconpack.ui.IconPackSettings;
import app.settings.SettingsPage;
import app.settings2.EmptyCallback;
import app.settings2.SettingsClickListener;
import app.settings2.SettingsScreen;
import app.ui.events.ClickDispatcher;
import app.weather.WeatherScreen;

import applock.LockedAppsPage;
import applock.PasswordSetupPage;
import app.shape.CircleShape;
import choice.ChoicePage;
import actions.ClickAction;
import com.canhub.cropper.CropImageOptions;
import com.google.android.gms.common.api.DrawState;
import com.google.android.ump.UserMessagingPlatform;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageView;
import popup.DividerDecoration;
import hiddenapps.TileSettings;
import hiddenapps.TileSettingsClickListener;
import java.util.ArrayList;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;
import alvaria.scifi.nextronlauncher.R;
import options.OptionPage;
import pager.PagerView;
import popup.PopupAdapter;
import popup.PopupHost;
import popup.PopupItem;
import tasks.WallpaperApplyTask;
import themecolor.ThemeColorPage;
import ui.base.LauncherWidget;
import util.PathUtils;
import weather.data.LauncherHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.UpdateScheduler;

/**
 * All three fields are final, so each listener stays bound to one action and one pair of objects
 * for its whole life; a screen that needs a different action creates a new listener rather than
 * changing an existing one.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects which action {@link #onClick(View)} performs.
     */
    public final int type;

    /**
     * Object the action works on; its type depends on {@link #type}.
     */
    public final Object target;

    /**
     * Extra data for the action, such as an item, a view or a settings key.
     */
    public final Object payload;

    /**
     * Creates a new {@code ActionClickListener}.
     *
     * @param type    Selects the action to perform.
     * @param source  The object the action works on.
     * @param payload Extra data for the action.
     */
    @SuppressWarnings("all")
    public ActionClickListener(int type, Object source, Object payload) {
        this.type = type;
        this.target = source;
        this.payload = payload;
    }

    /**
     * Performs the action selected by {@link #type}: launching an item, handling a popup menu entry,
     * opening a settings entry, showing the apps to hide, placing a widget, or building the widget list.
     *
     * @param v The {@code View} that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Types 0 to 4 have their own branches; every other value falls to the default branch,
        // which builds the widget gallery, so an out-of-range type still does something on click.
        switch (type) {
            case 3: {
                // Type 3 expects the TileSettings hidden-apps page as target and a Context as
                // payload, which is how openSetting wires the add button on that page.
                Context context = (Context) payload;
                TileSettings widgetList = (TileSettings) target;
                {
                    // The app chooser is hidden and the hidden list takes its place, filled from
                    // the page's appList through a new AppListAdapter that is given the page width
                    // and text colour.
                    widgetList.appChooserList.setVisibility(View.GONE);
                    AppListAdapter adapter = new AppListAdapter(context,widgetList.appList,widgetList.width,widgetList.textColor);
                    widgetList.hiddenList.setAdapter(adapter);
                    DividerDecoration decoration = new DividerDecoration(context);
                    // The divider drawable follows the dark-mode preference, which counts as on
                    // when the key was never saved because the default passed here is true.
                    if(widgetList.prefs.getBoolean(R.string.pref_key__dark_mode,true)) {
                        decoration.setDrawable(context.getResources().getDrawable(R.drawable.custom_divider_dark));
                    }
                    else {

                        decoration.setDrawable(context.getResources().getDrawable(R.drawable.custom_divider));
                    }
                    widgetList.hiddenList.addItemDecoration(decoration);
                    widgetList.hiddenList.setVisibility(View.VISIBLE);
                    // The empty-state text and the add button are hidden too, so after this click
                    // the header shows only the back and overflow buttons.
                    widgetList.emptyText.setVisibility(View.GONE);
                    widgetList.addButton.setVisibility(View.GONE);
                }
            }
            break;

            case 2: {
                // Type 2 goes to openSetting, which reads payload as the settings key string.
                openSetting();
                break;
            }

            case 1: {
                // Type 1 handles a tap on a popup menu row: payload is the ClickAction holding the
                // long-pressed view, and target is the PopupHost that knows which row is selected.
                // A null action makes the click do nothing at all.
                ClickAction clickAction = (ClickAction) payload;

                if (clickAction != null) {
                    PopupHost widgetMenu = (PopupHost) target;

                    // selectedPosition gives -1 when no row is chosen. The size check against the
                    // static PopupAdapter.items list keeps the lookup in range; for example,
                    // position 5 with 4 items is ignored and the popup stays open.
                    int itemPosition = widgetMenu.selectedPosition();
                    if(itemPosition!=-1 && PopupAdapter.items.size()>itemPosition) {
                        PopupItem menuItem = (PopupItem) PopupAdapter.items.get(itemPosition);
                        // The long-pressed view must be a LauncherBaseView. Its dragInfo is the
                        // desktop item the menu was opened for; a null dragInfo skips every menu
                        // action, but the popup is still closed afterwards.
                        LauncherBaseView baseView = (LauncherBaseView) clickAction.view;

                        LauncherItem dragInfo = baseView.dragInfo;
                        if(dragInfo != null) {
                            // menuItem.code picks the action. Codes not listed fall to default and
                            // only close the popup.
                            switch (menuItem.code) {
                                // remove from desktop
                                case 86:
                                    // The item is removed through LauncherUtils, and then edit
                                    // mode is left so the desktop returns to its normal state.
                                    LauncherUtils.removeItem(dragInfo);
                                    instance.exitEditMode();
                                    break;

                                // edit desktop
                                case 85:
                                    // The popup is hidden before edit mode starts, and
                                    // enableEditMode receives null here.
                                    instance.getLauncherBase().hidePopup();
                                    instance.enableEditMode(null);
                                    break;

                                // app details, only for item types 1 and 2
                                case 84:
                                    // For item types other than 1 and 2 no details screen opens,
                                    // but edit mode is still left.
                                    if (dragInfo.itemType == 2 || dragInfo.itemType == 1) {
                                        LauncherUtils.openAppDetails(instance, dragInfo);
                                    }
                                    instance.exitEditMode();
                                    break;

                                // uninstall, locked apps need the unlock screen first
                                case 83: {
                                    // The popup is hidden first, because both outcomes below
                                    // either show a new overlay or start the uninstall.
                                    instance.getLauncherBase().hidePopup();
                                    Launcher launcher = instance;
                                    boolean isHidden;
                                    // isHidden ends up true only when the launcher's hiddenApps
                                    // collection exists, is not empty and contains this item's
                                    // componentPath. A null or empty collection short-circuits to
                                    // false without calling contains.
                                    if ((isHidden = (launcher.hiddenApps != null && launcher.hiddenApps.size() > 0))) {
                                        isHidden = launcher.hiddenApps.contains(dragInfo.componentPath);
                                    }
                                    if (isHidden) {
                                        // Such an item goes to LockedAppsPage with the mode string
                                        // "uninstall" and is shown as the LOCKED_SCREEN_VIEW
                                        // overlay instead of being uninstalled at once.
                                        final ViewGroup nn = new LockedAppsPage().buildView(dragInfo, "uninstall");
                                        LauncherUtils.showOverlay(nn, "LOCKED_SCREEN_VIEW");
                                    } else {
                                        // Otherwise the uninstall starts directly and any open
                                        // overlay is cleared.
                                        launcher.uninstallApp(dragInfo);
                                        LauncherUtils.clearOverlay();
                                    }
                                    instance.exitEditMode();

                                    break;
                                }

                                // launcher settings
                                case 88:
                                    // Edit mode is left both before and after
                                    // LauncherUtils.showSettingsPage is called.
                                    instance.exitEditMode();
                                    LauncherUtils.showSettingsPage();
                                    instance.exitEditMode();
                                    break;

                                default:
                                    break;
                            }
                        }

                        ((LauncherBaseView) clickAction.view).hidePopup();
                    }
                }
                break;
            }
            case 0: {
                // Type 0 launches the LauncherItem held in payload. A null item returns before the
                // launcher is touched, and while the desktop is in edit mode the tap is ignored so
                // icons can be arranged without starting apps.
                LauncherItem launcherItem = (LauncherItem) payload;
                if(launcherItem == null) {
                    return;
                }
                if(!instance.getLauncherBase().getInEditMode()) {
                    LauncherUtils.launchItem(launcherItem);
                }
                break;
            }

            case 4: {
                // Type 4 comes from the gallery's add button. The target is the
                // DesktopShortcutsPage built in the default branch, and the payload is its preview
                // PagerView, whose current page index selects the entry; for example, preview page
                // 2 adds entries.get(2).
                DesktopShortcutsPage pagerPage = (DesktopShortcutsPage) target;
                PagerView widgetPager = (PagerView) payload;

                int pos = widgetPager.getCurrentItem();
                LauncherItem itemAt = (LauncherItem) pagerPage.entries.get(pos);

                // The main pager's visible page decides where the widget goes. Page 1 puts it in a
                // free slot on the desktop pages, page 0 appends it to the widget page, and any
                // other page adds nothing.
                if (instance.mainPager.getCurrentItem() == 1) {
                    DesktopPager desktopPager = instance.desktopPager;
                    int itemWidth = itemAt.spanWidth;
                    int itemHeight = itemAt.spanHeight;
                    int[] freeSlot;
                    int pageIndex = 0;
                    // Desktop pages are searched in order for the first one whose findFreeSlot
                    // returns a row and column that are both not -1. That result array is reused
                    // with the page index written into its third cell. For example, if pages 0 and
                    // 1 are full and page 2 returns row 1, column 3, freeSlot becomes {1, 3, 2}.
                    // Running past the last page gives {-1, -1, -1}.
                    while (true) {
                        if (pageIndex >= desktopPager.pageViews.size()) {
                            freeSlot = new int[]{-1, -1, -1};
                            break;
                        }
                        int[] result = ((PageLayout) desktopPager.pageViews.get(pageIndex)).findFreeSlot(itemWidth, itemHeight);
                        if (result[0] != -1 && result[1] != -1) {
                            result[2] = pageIndex;
                            freeSlot = result;
                            break;
                        }
                        pageIndex++;
                    }
                    int targetPageIndex;
                    if (freeSlot[0] != -1 && freeSlot[1] != -1) {
                        // The found slot becomes the item's row and column before placeOnPage
                        // runs. The desktop pager then moves to that page so the new widget is in
                        // view.
                        itemAt.row    = freeSlot[0];
                        itemAt.column = freeSlot[1];
                        targetPageIndex = freeSlot[2];
                        instance.desktopPager.placeOnPage(targetPageIndex, itemAt);
                        instance.desktopPager.setCurrentItem(targetPageIndex);
                    } else {
                        // no room on any page: add a new page and place the item at its start
                        itemAt.row    = 0;
                        itemAt.column = 0;
                        instance.desktopPager.addPage();
                        // The new page's index is the last index of getPageViewList after addPage.
                        // For example, three pages before the call give index 3 if addPage
                        // appended one page.
                        targetPageIndex = instance.desktopPager.getPageViewList().size() - 1;
                        instance.desktopPager.placeOnPage(targetPageIndex, itemAt);
                        instance.desktopPager.setCurrentItem(targetPageIndex);
                    }
                    // The desktop path ends by keeping the main pager on page 1, saving the layout
                    // of the desktop pages and dock, and removing the gallery overlay.
                    instance.mainPager.setCurrentItem(1);
                    LauncherUtils.saveHomeLayout(instance.desktopPager, instance.dock);
                    LauncherUtils.clearOverlay();

                } else if (instance.mainPager.getCurrentItem() == 0) {
                    WidgetPage widgetPage = instance.widgetGrid;
                    // The loop finds where the new widget goes. For each LauncherWidget child it
                    // adds the item's column and spanHeight and keeps the largest sum as nextRow.
                    // Starting from 0 means an empty page puts the widget first, and children that
                    // are not LauncherWidget are skipped.
                    int childCount = widgetPage.getChildCount();
                    int nextRow = 0;
                    for (int i = 0; i < childCount; i++) {
                        View child = widgetPage.getChildAt(i);
                        if (child instanceof LauncherWidget) {
                            LauncherItem widgetItem = ((LauncherWidget) child).getItem();
                            int bottomRow = widgetItem.column + widgetItem.spanHeight;
                            if (bottomRow > nextRow) {
                                nextRow = bottomRow;
                            }
                        }
                    }
                    // grow the widget page so the new widget fits below the lowest one
                    widgetPage.usedRows = nextRow + itemAt.spanHeight;
                    // Example: widgets starting at rows 0 (height 2) and 2 (height 3) give nextRow
                    // 5. A new widget of height 2 makes usedRows 7, and the height becomes
                    // topPadding plus 7 times rowHeight plus bottomPadding.
                    int newHeight = widgetPage.topPadding + (widgetPage.usedRows * instance.rowHeight) + widgetPage.bottomPadding;
                    // The new height is written into the existing layout params and into
                    // pageHeight. setGridSize and rebuildOccupied then resize the grid to columns
                    // by usedRows before the widget is placed, so placeWidget sees the enlarged
                    // grid.
                    widgetPage.getLayoutParams().height = newHeight;
                    int newPageHeight = newHeight;
                    widgetPage.pageHeight = newPageHeight;
                    widgetPage.setGridSize(widgetPage.columns, widgetPage.usedRows);
                    widgetPage.rebuildOccupied();

                    // The widget gets row 0 and column nextRow, the same field the loop above
                    // added to spanHeight, and is placed with index 0. After the layout is saved,
                    // edit mode is turned on and the overlay is cleared.
                    itemAt.row    = 0;
                    itemAt.column = nextRow;
                    widgetPage.placeWidget(0, itemAt);
                    LauncherUtils.saveHomeLayout(instance.desktopPager, instance.dock);
                    instance.enableEditMode(null);
                    LauncherUtils.clearOverlay();
                }
                break;
            }
            default: {
                // The default branch builds the full-screen widget gallery for the category string
                // in payload, after calling showInterstitialAd. A null payload makes the string
                // switch below throw NullPointerException, and an unknown category leaves the
                // entry list empty.
                instance.showInterstitialAd();
                DesktopShortcutsPage widgetListPage = new DesktopShortcutsPage();
                String category = (String) payload;
                Launcher launcher = instance;
                int pageWidth = widgetListPage.width = launcher.screenWidth;
                widgetListPage.launcher = launcher;
                // The header height is an eighth of the screen width; for example, 1080 px gives
                // 135 px, and the back arrow is a square of that size.
                widgetListPage.headerHeight = pageWidth / 8;
                // The colours are read from static DrawState fields as hex text without the
                // leading '#', which is added before each parseColor call.
                widgetListPage.backgroundColor = DrawState.backgroundColor;
                widgetListPage.textColor = DrawState.textColor;
                widgetListPage.root = new LinearLayout(widgetListPage.launcher);
                LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                widgetListPage.root.setLayoutParams(rootParams);
                // Top padding equal to the status bar height keeps the header below the status
                // bar.
                widgetListPage.root.setPadding(0, instance.statusBarHeight, 0, 0);
                widgetListPage.root.setOrientation(LinearLayout.VERTICAL);
                widgetListPage.root.setGravity(Gravity.CENTER_HORIZONTAL);
                ViewGroup root = widgetListPage.root;
                String title = widgetListPage.launcher.getResources().getString(R.string.add_widget);

                LinearLayout header = new LinearLayout(widgetListPage.launcher);
                header.setLayoutParams(new LinearLayout.LayoutParams(widgetListPage.width, widgetListPage.headerHeight));
                header.setOrientation(LinearLayout.HORIZONTAL);
                header.setBackgroundColor(Color.parseColor("#" + widgetListPage.backgroundColor));

                ImageView backArrow = new ImageView(widgetListPage.launcher);
                int arrowSize;
                backArrow.setLayoutParams(new LinearLayout.LayoutParams(arrowSize = widgetListPage.headerHeight, arrowSize));
                backArrow.setImageResource(R.drawable.setting_arrow);
                // The arrow drawable is turned 180 degrees, and a ClickDispatcher with code 22
                // handles taps on it.
                backArrow.setRotation(180);
                header.addView(backArrow);
                backArrow.setOnClickListener(new ClickDispatcher(widgetListPage, 22));

                TextView titleView = new TextView(widgetListPage.launcher);
                int listWidth;
                // The title starts as the width minus a twelfth (1080 minus 90 gives 990) and has
                // weight 1. Its right margin equals the arrow's width, so the centred text lines
                // up with the middle of the screen rather than the middle of the space left of the
                // arrow.
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams((listWidth = widgetListPage.width) - listWidth / 12, widgetListPage.headerHeight, 1);
                titleParams.setMargins(0, 0, widgetListPage.headerHeight, 0);
                titleView.setLayoutParams(titleParams);
                titleView.setText(title);
                LauncherUtils.styleTextView(titleView, 18, 0, widgetListPage.textColor, null, Typeface.BOLD);
                titleView.setGravity(Gravity.CENTER);
                header.addView(titleView);
                root.addView(header);

                View headerDivider = new RelativeLayout(widgetListPage.launcher);
                // The divider under the header is one pixel high and as wide as its parent.
                headerDivider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                headerDivider.setBackgroundColor(Color.parseColor("#282828"));
                widgetListPage.root.addView(headerDivider);

                // widget entries: width and height in cells, category, widget id
                widgetListPage.entries = new ArrayList<>();
                switch (category) {
                    // The order of the addEntry calls is the order of the previews; for example,
                    // in Memory position 0 is the 4-by-2 entry and position 1 the first 2-by-2
                    // one.
                    case "Memory":
                        widgetListPage.addEntry(4, 2, "Memory", 818);
                        widgetListPage.addEntry(2, 2, "Memory", 819);
                        widgetListPage.addEntry(2, 2, "Memory", 820);
                        widgetListPage.addEntry(2, 2, "Memory", 821);
                        widgetListPage.addEntry(2, 2, "Memory", 822);
                        widgetListPage.addEntry(2, 2, "Memory", 823);
                        widgetListPage.addEntry(2, 2, "Memory", 824);
                        widgetListPage.addEntry(4, 2, "Memory", 825);
                        widgetListPage.addEntry(2, 2, "Memory", 801);
                        widgetListPage.addEntry(2, 2, "Memory", 802);
                        widgetListPage.addEntry(2, 2, "Memory", 805);
                        widgetListPage.addEntry(2, 2, "Memory", 810);
                        widgetListPage.addEntry(2, 2, "Memory", 815);
                        break;
                    case "Analog Clock":
                        widgetListPage.addEntry(2, 2, "Analog Clock", 223);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 224);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 225);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 226);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 227);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 228);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 229);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 230);
                        widgetListPage.addEntry(4, 2, "Analog Clock", 231);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 201);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 202);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 205);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 208);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 209);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 210);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 212);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 213);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 214);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 215);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 216);
                        widgetListPage.addEntry(2, 2, "Analog Clock", 219);
                        break;
                    case "Weather":
                        widgetListPage.addEntry(2, 2, "Weather", 334);
                        widgetListPage.addEntry(4, 2, "Weather", 335);
                        widgetListPage.addEntry(2, 2, "Weather", 336);
                        widgetListPage.addEntry(2, 2, "Weather", 337);
                        widgetListPage.addEntry(4, 2, "Weather", 338);
                        widgetListPage.addEntry(2, 2, "Weather", 339);
                        widgetListPage.addEntry(2, 2, "Weather", 341);
                        widgetListPage.addEntry(4, 2, "Weather", 342);
                        widgetListPage.addEntry(4, 2, "Weather", 343);
                        widgetListPage.addEntry(4, 2, "Weather", 344);
                        widgetListPage.addEntry(4, 2, "Weather", 301);
                        widgetListPage.addEntry(4, 3, "Weather", 302);
                        widgetListPage.addEntry(4, 3, "Weather", 303);
                        widgetListPage.addEntry(2, 2, "Weather", 304);
                        widgetListPage.addEntry(4, 3, "Weather", 305);
                        widgetListPage.addEntry(4, 3, "Weather", 306);
                        widgetListPage.addEntry(4, 4, "Weather", 307);
                        widgetListPage.addEntry(4, 3, "Weather", 308);
                        widgetListPage.addEntry(2, 2, "Weather", 309);
                        widgetListPage.addEntry(4, 2, "Weather", 314);
                        widgetListPage.addEntry(2, 2, "Weather", 317);
                        widgetListPage.addEntry(4, 4, "Weather", 318);
                        widgetListPage.addEntry(2, 2, "Weather", 319);
                        widgetListPage.addEntry(4, 4, "Weather", 320);
                        widgetListPage.addEntry(4, 2, "Weather", 322);
                        widgetListPage.addEntry(3, 4, "Weather", 323);
                        widgetListPage.addEntry(4, 4, "Weather", 327);
                        widgetListPage.addEntry(4, 3, "Weather", 329);
                        widgetListPage.addEntry(2, 2, "Weather", 332);
                        break;
                    case "Digital Clock":
                        widgetListPage.addEntry(4, 2, "Digital Clock", 127);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 128);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 129);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 130);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 131);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 132);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 133);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 134);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 101);
                        widgetListPage.addEntry(2, 2, "Digital Clock", 110);
                        widgetListPage.addEntry(3, 2, "Digital Clock", 112);
                        break;
                    case "Calender":
                        widgetListPage.addEntry(2, 2, "Calender", 431);
                        widgetListPage.addEntry(4, 2, "Calender", 432);
                        widgetListPage.addEntry(2, 2, "Calender", 433);
                        widgetListPage.addEntry(2, 2, "Calender", 434);
                        widgetListPage.addEntry(2, 2, "Calender", 435);
                        widgetListPage.addEntry(4, 2, "Calender", 436);
                        widgetListPage.addEntry(2, 2, "Calender", 437);
                        widgetListPage.addEntry(2, 2, "Calender", 438);
                        widgetListPage.addEntry(2, 2, "Calender", 439);
                        widgetListPage.addEntry(2, 2, "Calender", 440);
                        widgetListPage.addEntry(2, 2, "Calender", 441);
                        widgetListPage.addEntry(2, 2, "Calender", 401);
                        widgetListPage.addEntry(3, 2, "Calender", 405);
                        widgetListPage.addEntry(4, 2, "Calender", 409);
                        widgetListPage.addEntry(3, 2, "Calender", 418);
                        widgetListPage.addEntry(2, 2, "Calender", 424);
                        widgetListPage.addEntry(3, 2, "Calender", 425);
                        break;
                    case "Music Player":
                        widgetListPage.addEntry(4, 2, "Music Player", 907);
                        widgetListPage.addEntry(4, 2, "Music Player", 908);
                        widgetListPage.addEntry(2, 2, "Music Player", 909);
                        widgetListPage.addEntry(4, 2, "Music Player", 911);
                        widgetListPage.addEntry(4, 2, "Music Player", 913);
                        widgetListPage.addEntry(2, 2, "Music Player", 914);
                        widgetListPage.addEntry(4, 2, "Music Player", 901);
                        widgetListPage.addEntry(4, 2, "Music Player", 902);
                        widgetListPage.addEntry(2, 2, "Music Player", 903);
                        widgetListPage.addEntry(4, 2, "Music Player", 904);
                        // These two Music Player entries are one cell high, the only entries of
                        // that height in any category, so they grow the widget page by one row
                        // when added there.
                        widgetListPage.addEntry(2, 1, "Music Player", 905);
                        widgetListPage.addEntry(4, 1, "Music Player", 906);
                        break;
                    case "Battery":
                        widgetListPage.addEntry(4, 2, "Battery", 28);
                        widgetListPage.addEntry(2, 2, "Battery", 29);
                        widgetListPage.addEntry(2, 2, "Battery", 30);
                        widgetListPage.addEntry(2, 2, "Battery", 31);
                        widgetListPage.addEntry(2, 2, "Battery", 32);
                        widgetListPage.addEntry(4, 2, "Battery", 33);
                        widgetListPage.addEntry(2, 2, "Battery", 34);
                        widgetListPage.addEntry(2, 2, "Battery", 35);
                        widgetListPage.addEntry(2, 2, "Battery", 36);
                        widgetListPage.addEntry(2, 2, "Battery", 38);
                        widgetListPage.addEntry(2, 2, "Battery", 40);
                        widgetListPage.addEntry(2, 2, "Battery", 1);
                        widgetListPage.addEntry(2, 2, "Battery", 2);
                        widgetListPage.addEntry(2, 2, "Battery", 8);
                        widgetListPage.addEntry(2, 2, "Battery", 16);
                        widgetListPage.addEntry(2, 2, "Battery", 23);
                        break;
                    // An unknown category adds nothing, and the gallery opens with no previews to
                    // page through.
                    default:
                        break;
                }

                ScrollView pagerScroll = new ScrollView(widgetListPage.launcher);
                LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // fillViewport lets the preview pager stretch to the scroll view's height even
                // when its own content is shorter.
                pagerScroll.setFillViewport(true);
                pagerScroll.setLayoutParams(scrollParams);
                widgetListPage.root.addView(pagerScroll);

                PagerView previewPager = new PagerView(widgetListPage.launcher);
                previewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The adapter is built from the gallery page after its entries are filled.
                previewPager.setAdapter(new GridPagesAdapter(widgetListPage));
                pagerScroll.addView(previewPager);

                PageIndicator indicator = new PageIndicator(widgetListPage.launcher);
                indicator.setWillNotDraw(false);
                // The indicator draws with this Paint: it uses DrawState's text colour and centred
                // text, and its 14 dp size is turned into pixels by the display density (42 px at
                // density 3). setWillNotDraw(false) clears the flag so the indicator's onDraw
                // runs.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                indicator.paint = paint;
                paint.setColor(Color.parseColor("#" + DrawState.textColor));
                paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, indicator.getResources().getDisplayMetrics()));
                paint.setTextAlign(Paint.Align.CENTER);
                indicator.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LauncherUtils.dpToPx(40)));
                // setViewPager links the indicator to the preview pager whose pages it reports.
                indicator.setViewPager(previewPager);
                widgetListPage.root.addView(indicator);

                RelativeLayout addButton = new RelativeLayout(widgetListPage.launcher);
                // The add button is 85% of the screen width (918 px on a 1080 px screen) and 50 dp
                // high, with an 8 dp bottom margin.
                RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(widgetListPage.width * 85 / 100, LauncherUtils.dpToPx(50));
                addParams.setMargins(0, 0, 0, LauncherUtils.dpToPx(8));
                addParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                addParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addButton.setLayoutParams(addParams);
                // The button is drawn as a dark rounded shape with a 28 dp corner radius and no
                // stroke width, under white centred text.
                LauncherUtils.setRoundedFillAndStroke(addButton, "282828", "00000000", 0, LauncherUtils.dpToPx(28));
                widgetListPage.root.addView(addButton);

                TextView addText = new TextView(widgetListPage.launcher);
                addText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                addText.setText("+ " + widgetListPage.launcher.getResources().getString(R.string.add_widget));
                addText.setTextColor(Color.WHITE);
                addText.setGravity(Gravity.CENTER);
                addButton.addView(addText);
                // This type 4 listener carries the gallery page and the preview pager, which leads
                // back into the placement branch of onClick.
                addButton.setOnClickListener(new ActionClickListener(4, widgetListPage, previewPager));
                LauncherUtils.showOverlay(widgetListPage.root, "ADD_WIDGET");
                break;
            }
        }
    }

    /**
     * Opens the settings entry whose key is held in {@code payload}.
     */
    private void openSetting() {
        // The key is read from payload as a String. Unknown keys reach the default case and do
        // nothing, and a null payload throws NullPointerException at the string switch.
        String payloadString = (String) payload;
        switch (payloadString) {
            case "DARKMODE": {
                SettingsScreen darkModeScreen = (SettingsScreen) target;
                // DARKMODE and NOTIFICATION push a sub-view that the SettingsScreen in target
                // builds itself, instead of opening an overlay.
                darkModeScreen.pushScreen(darkModeScreen.buildDarkModeView());
                break;
            }
            case "NOTIFICATION": {
                SettingsScreen notificationScreen = (SettingsScreen) target;
                notificationScreen.pushScreen(notificationScreen.buildNotificationView());
                break;
            }
            case "WIDGET":
                // Edit mode is left before the widget picker overlay opens.
                instance.exitEditMode();
                LauncherUtils.showOverlay((ViewGroup) new WidgetPickerPage().createView(), "WIDGET");
                break;
            case "THEME_COLOR":
                LauncherUtils.showOverlay((ViewGroup) new ThemeColorPage().buildView(), "THEME_COLOR");
                break;
            case "ICON_SETTINGS": {
                IconSettingsPage iconSettingsPage = new IconSettingsPage();
                // iconValues gets a fresh empty list before createSettingsView builds the view.
                iconSettingsPage.iconValues = new ArrayList<>();
                LauncherUtils.showOverlay((ViewGroup) iconSettingsPage.createSettingsView(), "ICON_SETTING");
                break;
            }
            case "WALLPAPER":
                LauncherUtils.showOverlay((ViewGroup) new OptionPage(1).buildView(), "WALLPAPER");
                break;
            case "THEME":
                LauncherUtils.showOverlay((ViewGroup) new SettingsPage(3).buildView(), "THEME");
                break;
            case "PP":
                // The URI text comes from LauncherHelper.decryptRsa at run time and is opened with
                // ACTION_VIEW. Any failure, including no app being able to handle it, is caught
                // and only printed.
                try {
                    ((SettingsScreen) target).context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(LauncherHelper.decryptRsa("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "RS":
                // A store details URI for this launcher's own package is opened; failures are
                // caught and printed.
                try {
                    ((SettingsScreen) target).context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=alvaria.scifi.nextronlauncher")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "TM":
                try {
                    ((SettingsScreen) target).context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(LauncherHelper.decryptRsa("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "GALLERY": {
                Launcher launcher = instance;
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics gives the full display size including system bars, so the fixed
                // crop ratio matches the whole screen; for example, 1080 by 2400 fixes the crop
                // box at 1080:2400.
                launcher.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                CropImageOptions options = new CropImageOptions();
                // crop area fixed to the screen's real size; the picture comes from the gallery
                options.fixAspectRatio = true;
                options.aspectRatioX = widthPixels;
                options.aspectRatioY = heightPixels;
                options.guidelines = CropImageView.Guidelines.ON;
                options.imageSourceIncludeCamera = false;
                CropImageContractOptions request = new CropImageContractOptions(null, options);
                // cropImageLauncher is the launcher's registered activity-result launcher; its
                // callback, not this method, receives the crop result.
                launcher.cropImageLauncher.launch(request);
                break;
            }
            case "PRIVACY_SETTINGS": {
                Launcher launcher = instance;
                EmptyCallback callback = new EmptyCallback();
                // The consent privacy options form is shown on the launcher activity, with an
                // EmptyCallback passed as its completion listener.
                UserMessagingPlatform.showPrivacyOptionsForm(launcher, callback);
                break;
            }
            case "DEFAULT_LAUNCHER":
                try {
                    // ACTION_HOME_SETTINGS is resolved first so nothing starts on a device without
                    // that screen. NEW_TASK lets it start from the launcher instance as its own
                    // task.
                    Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (instance.getPackageManager().resolveActivity(intent, 0) != null) {
                        instance.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "WEATHER":
                LauncherUtils.showOverlay((ViewGroup) new WeatherScreen().createView(), "WEATHER");
                break;
            case "HIDDEN_APPS": {
                // HIDDEN_APPS builds the hidden-apps page by hand. init runs before any of the
                // page's fields are read below, and the page becomes the launcher's currentPage
                // before its views are added.
                TileSettings hiddenAppPage = new TileSettings();
                hiddenAppPage.title = "";
                hiddenAppPage.init();
                hiddenAppPage.host = hiddenAppPage;
                Launcher.instance.currentPage = hiddenAppPage;
                hiddenAppPage.pageLayout = new RelativeLayout(hiddenAppPage.context);
                hiddenAppPage.pageLayout.setBackgroundColor(Color.parseColor("#" + hiddenAppPage.themeColor));
                // pageLayout takes the container's layout params and the theme colour, and its top
                // padding is topInset.
                hiddenAppPage.pageLayout.setLayoutParams(hiddenAppPage.container.getLayoutParams());
                hiddenAppPage.pageLayout.setPadding(0, hiddenAppPage.topInset, 0, 0);
                hiddenAppPage.container.addView(hiddenAppPage.pageLayout);

                LinearLayout iconListLayout = new LinearLayout(hiddenAppPage.context);
                iconListLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iconListLayout.setBackgroundColor(Color.parseColor("#" + hiddenAppPage.themeColor));
                iconListLayout.setOrientation(LinearLayout.VERTICAL);
                hiddenAppPage.pageLayout.addView(iconListLayout);

                LinearLayout headerLayout = new LinearLayout(hiddenAppPage.context);
                // The header row is a sixth of the page width, and the icons use a third of that
                // as padding on every side. For example, width 1080 gives 180 px buttons with 60
                // px padding, which leaves 60 px for the glyph.
                int headerHeight = (hiddenAppPage.width / 6);
                headerLayout.setLayoutParams(new LinearLayout.LayoutParams(hiddenAppPage.width, headerHeight));
                headerLayout.setOrientation(LinearLayout.HORIZONTAL);
                iconListLayout.addView(headerLayout);

                int margin = (headerHeight / 3);

                ImageView backButton = new ImageView(hiddenAppPage.context);
                backButton.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
                backButton.setPadding(margin, margin, margin, margin);
                backButton.setImageResource(R.drawable.ic_back);
                backButton.setColorFilter(Color.parseColor("#" + hiddenAppPage.iconColor));
                headerLayout.addView(backButton);
                // Back uses TileSettingsClickListener code 3 and the overflow button code 4. The
                // add button between them uses this class with type 3, which swaps the chooser for
                // the hidden list.
                backButton.setOnClickListener(new TileSettingsClickListener(hiddenAppPage,3));

                TextView pageTitle = new TextView(hiddenAppPage.context);
                // The title is given half the page width, but weight 1 lets it take whatever space
                // the three square buttons leave.
                LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(hiddenAppPage.width * 50/100, headerHeight,1);
                params10.setMargins(0, 0, 0, 0);
                pageTitle.setLayoutParams(params10);
                PathUtils.setTextFromResource(hiddenAppPage.context, R.string.hiddenApps, pageTitle);
                LauncherUtils.styleTextView(pageTitle,18,hiddenAppPage.primaryColor,hiddenAppPage.textColor,hiddenAppPage.typeface,Typeface.BOLD);
                pageTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                headerLayout.addView(pageTitle);

                hiddenAppPage.addButton = new ImageView(hiddenAppPage.context);
                LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(headerHeight, headerHeight);
                hiddenAppPage.addButton.setLayoutParams(params11);
                hiddenAppPage.addButton.setPadding(margin, margin, margin, margin);
                hiddenAppPage.addButton.setImageDrawable(hiddenAppPage.context.getResources().getDrawable(R.drawable.add));
                hiddenAppPage.addButton.setColorFilter(Color.parseColor("#" + hiddenAppPage.iconColor));
                headerLayout.addView(hiddenAppPage.addButton);
                hiddenAppPage.addButton.setOnClickListener(new ActionClickListener(3,hiddenAppPage,hiddenAppPage.context));

                ImageView moreButton = new ImageView(hiddenAppPage.context);
                moreButton.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
                moreButton.setPadding(margin, margin, margin, margin);
                moreButton.setImageDrawable(hiddenAppPage.context.getResources().getDrawable(R.drawable.dots_vertical));
                moreButton.setColorFilter(Color.parseColor("#" + hiddenAppPage.iconColor));
                headerLayout.addView(moreButton);
                moreButton.setOnClickListener(new TileSettingsClickListener(hiddenAppPage,4));

                View view7 = hiddenAppPage.createDivider();
                iconListLayout.addView(view7);

                hiddenAppPage.emptyText = new TextView(hiddenAppPage.context);
                // emptyText and both lists have zero height with weight 1, so whichever one is
                // visible fills the height left under the header.
                LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0,1);
                hiddenAppPage.emptyText.setLayoutParams(params7);
                hiddenAppPage.emptyText.setGravity(Gravity.CENTER);
                hiddenAppPage.emptyText.setVisibility(View.GONE);
                hiddenAppPage.emptyText.setText(hiddenAppPage.context.getResources().getString(R.string.noHiddenApp));
                LauncherUtils.styleTextView(hiddenAppPage.emptyText, 16, hiddenAppPage.primaryColor, hiddenAppPage.textColor, hiddenAppPage.typeface, Typeface.NORMAL);
                iconListLayout.addView(hiddenAppPage.emptyText);

                hiddenAppPage.appChooserList = new RecyclerView(hiddenAppPage.context, null);
                // This one LayoutParams object is set on appChooserList here and on hiddenList
                // below, so any change made through it affects both lists.
                LinearLayout.LayoutParams recylerView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0,1);
                hiddenAppPage.appChooserList.setLayoutParams(recylerView);
                hiddenAppPage.appChooserList.setVisibility(View.GONE);
                hiddenAppPage.appChooserList.setBackgroundColor(Color.TRANSPARENT);
                iconListLayout.addView(hiddenAppPage.appChooserList);

                // The loading layout covers the page, uses the theme colour with an "80" prefix as
                // its background, and starts INVISIBLE. It is added to pageLayout after the
                // content, so it draws on top.
                hiddenAppPage.loadingView = LauncherUtils.createLoadingLayout(hiddenAppPage.context, hiddenAppPage.width, hiddenAppPage.height, hiddenAppPage.context.getResources().getString(R.string.please_wait),"#80"+hiddenAppPage.themeColor,"#"+hiddenAppPage.textColor);
                hiddenAppPage.loadingView.setVisibility(View.INVISIBLE);
                hiddenAppPage.pageLayout.addView(hiddenAppPage.loadingView);
                // with the lock on, the device credential has to be confirmed before the list loads
                if (!hiddenAppPage.prefs.getBoolean(R.string.pref_key__is_hidden_app_lock_done, false)) {
                    // When the lock preference is not set, WallpaperApplyTask is started at once
                    // with this page and 1.
                    new WallpaperApplyTask(hiddenAppPage, 1).execute();

                } else {
                    // Before the credential screen starts, instance.widgetPicker is set to a
                    // CircleShape wrapping this page. The request code 241 is what the activity's
                    // result handling receives when the user returns.
                    instance.widgetPicker = new CircleShape(hiddenAppPage);

                    KeyguardManager myKM = (KeyguardManager) hiddenAppPage.activity.getSystemService(Context.KEYGUARD_SERVICE);
                    if(myKM != null) {
                        if (myKM.isKeyguardSecure()) {
                            Intent unLockIntent = myKM.createConfirmDeviceCredentialIntent("Authentication required", "password");
                            hiddenAppPage.activity.startActivityForResult(unLockIntent, 241);
                        }
                        else {
                            // When no secure lock screen is set up, only a toast appears; this
                            // branch starts no load.
                            Toast.makeText(hiddenAppPage.activity, "No any security setup done by user(pattern or password or pin or fingerprint", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // hiddenList is created after any load above has started. It uses a one-column
                // vertical GridLayoutManager and stays GONE here; type 3 in onClick is one place
                // that makes it visible.
                hiddenAppPage.hiddenList = new RecyclerView(hiddenAppPage.context, null);
                hiddenAppPage.hiddenList.setLayoutParams(recylerView);
                hiddenAppPage.hiddenList.setVisibility(View.GONE);
                iconListLayout.addView(hiddenAppPage.hiddenList);
                GridLayoutManager layoutManager = new GridLayoutManager(hiddenAppPage.context, 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                hiddenAppPage.hiddenList.setLayoutManager(layoutManager);
                // The whole container, not pageLayout, is the view handed to showOverlay.
                LauncherUtils.showOverlay(hiddenAppPage.container, "HIDDEN_APP");
                break;
            }
            case "FONT":
                LauncherUtils.showOverlay((ViewGroup) new OptionPage(0).buildView(), "FONT_SIZE");
                break;
            case "VS": {
                // the dialog opens on the tenth tap; each tap reposts the delayed updater
                UpdateScheduler updateScheduler = ((SettingsScreen) target).scheduler;
                updateScheduler.counter++;

                // Because removeCallbacks runs first, at most one updater is ever pending, and the
                // 2000 ms wait restarts on each tap below 10. Resetting the counter to 0 means
                // another full run of taps is needed to open the dialog again.
                updateScheduler.handler.removeCallbacks(updateScheduler.updater);
                if (updateScheduler.counter < 10) {
                    updateScheduler.handler.postDelayed(updateScheduler.updater, 2000);
                    break;
                }
                updateScheduler.counter = 0;


                SettingsScreen screen = (SettingsScreen) target;
                final Context activity = ((SettingsScreen) target).context;
                // The dialog width W4 is five sixths of the screen width, and its corner radius is
                // three times SP2; for example, 1080 px gives W4 900, SP2 27 and a radius of 81.
                int SP2 = screen.width / 40;
                int W4 = screen.width - (screen.width/6);

                final RelativeLayout holderLayout;
                holderLayout = new RelativeLayout(activity);
                holderLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The backdrop is opaque black, and tapping it goes to SettingsClickListener code
                // 4. dialogBox is clickable, so taps inside the dialog stop there and do not reach
                // the backdrop.
                holderLayout.setBackgroundColor(Color.parseColor("#000000"));
                holderLayout.setOnClickListener(new SettingsClickListener((SettingsScreen) target, 4));
                final LinearLayout dialogBox;
                dialogBox = new LinearLayout(activity);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(W4, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                dialogBox.setLayoutParams(params1);
                dialogBox.setClickable(true);
                dialogBox.setOrientation(LinearLayout.VERTICAL);
                LauncherUtils.setRoundedFillAndStroke(dialogBox, "FFFFFF", "FFFFFF", 0, SP2 * 3);
                holderLayout.addView(dialogBox);

                // SP3 is 2% of the screen width (21 px on a 1080 px screen) and is used for the
                // row margins.
                int SP3 = (screen.width * 2) / 100;

                TextView headerOption = new TextView(activity);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // params2 is one object shared by all five text rows, so each later setMargins
                // call changes it for every row. After the last call, every row has SP3 margins on
                // all sides.
                params2.setMargins(SP3, SP3*2, SP3, SP3);
                headerOption.setLayoutParams(params2);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                headerOption.setGravity(Gravity.CENTER_HORIZONTAL);
                // The row texts come from decryptRsa at run time. Each row has its own
                // SettingsClickListener code (5 to 9, then 11), and spacers from createSpacer sit
                // between the four lower rows but not under the header row.
                headerOption.setText(LauncherHelper.decryptRsa("fu4Rz801qF7AnuUkOyJrhwVI471uiGO1nnsdXK+DzQjueB5jFKsroAbmVb5Jh7vmAbxjk/lewMQIJSgYZTrLQzVgFSsVCLoZMx4dqad49CA1O6KwkTZnX1PUKjW7zXtB8tDAwQ4mbXEtscPQsrQ3gnc6BRwHbrILypR0ZFLQhUs="));
                headerOption.setTextColor(Color.BLACK);
                dialogBox.addView(headerOption);
                headerOption.setOnClickListener(new SettingsClickListener((SettingsScreen) target, 5));
                TextView firstOption = new TextView(activity);
                params2.setMargins(SP3, SP3, SP3, SP3);
                firstOption.setLayoutParams(params2);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                firstOption.setGravity(Gravity.CENTER_HORIZONTAL);
                firstOption.setText(LauncherHelper.decryptRsa("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="));
                firstOption.setTextColor(Color.BLACK);
                dialogBox.addView(firstOption);
                firstOption.setOnClickListener(new SettingsClickListener((SettingsScreen) target, 6));
                dialogBox.addView(((SettingsScreen) target).createSpacer(screen.width));
                TextView secondOption = new TextView(activity);
                params2.setMargins(SP3, SP3, SP3, SP3);
                secondOption.setLayoutParams(params2);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                secondOption.setGravity(Gravity.CENTER_HORIZONTAL);
                secondOption.setText(LauncherHelper.decryptRsa("LVwxC8bDXOzoH2kMSX/WSOvEY6iSLJMVwCArSmPIGWH7zVe0i5OWPrzwngbcVyk1szMNHu9lgNsab5WTZFTqd/j+4Kez73L7S6AnO3jlbvqhySz4fwt57voBAS3QGUBDksr72Xu9tkk0Sh8iYsiX4wIh6Il0Vg9SGg3yarhSGcc="));
                secondOption.setTextColor(Color.BLACK);
                dialogBox.addView(secondOption);
                secondOption.setOnClickListener(new SettingsClickListener((SettingsScreen) target, 7));
                dialogBox.addView(((SettingsScreen) target).createSpacer(screen.width));
                TextView thirdOption = new TextView(activity);
                params2.setMargins(SP3, SP3, SP3, SP3);
                thirdOption.setLayoutParams(params2);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                thirdOption.setGravity(Gravity.CENTER_HORIZONTAL);
                thirdOption.setText(LauncherHelper.decryptRsa("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c="));
                thirdOption.setTextColor(Color.BLACK);
                dialogBox.addView(thirdOption);
                thirdOption.setOnClickListener(new SettingsClickListener((SettingsScreen) target, 8));
                dialogBox.addView(((SettingsScreen) target).createSpacer(screen.width));
                TextView fourthOption = new TextView(activity);
                params2.setMargins(SP3, SP3, SP3, SP3);
                fourthOption.setLayoutParams(params2);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                fourthOption.setGravity(Gravity.CENTER_HORIZONTAL);
                fourthOption.setText(LauncherHelper.decryptRsa("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M="));
                fourthOption.setTextColor(Color.BLACK);
                dialogBox.addView(fourthOption);
                fourthOption.setOnClickListener(new SettingsClickListener((SettingsScreen) target, 9));
                dialogBox.addView(((SettingsScreen) target).createSpacer(screen.width));
                TextView fifthOption = new TextView(activity);
                params2.setMargins(SP3, SP3, SP3, SP3);
                fifthOption.setLayoutParams(params2);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                fifthOption.setGravity(Gravity.CENTER_HORIZONTAL);
                fifthOption.setText(LauncherHelper.decryptRsa("ATEk/YnlrtrJLvzXo2kxCeNxx5hVGBk+n1nSaMmNcBq4hNGmaKMX+ZLMcGhxQqtrpjo477GGZCC7cbr9yGlMP6bD/0z3GywQvf/jleDhqLmvl9g8kpAtGYD8WU9LS39aBoVvWqjYP7PanIvFIZVLkcUTqqjhEoT6cy7Wdk7eHhs="));
                fifthOption.setTextColor(Color.BLACK);
                dialogBox.addView(fifthOption);
                fifthOption.setOnClickListener(new SettingsClickListener((SettingsScreen) target, 11));
                ((SettingsScreen) target).pushScreen(holderLayout);



                break;
            }
            case "RESET": {
                // The dialog size comes from the screen width. W3 is five sixths of it, H3 is 85%
                // of W3, fontSize is W3/15 and serves as the title's top margin, and SP is a
                // fortieth of the width. For 1080 px this gives W3 900, H3 765, fontSize 60 and SP
                // 27.
                SettingsScreen screenn = (SettingsScreen) target;
                int SP = screenn.width / 40;
                int W3 = screenn.width - (screenn.width / 6);
                int H3 = (W3 * 85) / 100;
                int fontSize = (W3) / 15;

                final RelativeLayout holderLayoutn = new RelativeLayout(screenn.context);
                holderLayoutn.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // A tap on the backdrop uses code 16; the yes and no halves get codes 17 and 0 at
                // the end of this case.
                holderLayoutn.setOnClickListener(new SettingsClickListener(screenn, 16));

                final RelativeLayout dialogBoxn = new RelativeLayout(screenn.context);
                RelativeLayout.LayoutParams params1n = new RelativeLayout.LayoutParams(W3, H3);
                params1n.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                dialogBoxn.setLayoutParams(params1n);
                dialogBoxn.setClickable(true);
                dialogBoxn.setBackgroundColor(Color.WHITE);
                // setRoundedFillAndStroke is called after setBackgroundColor, with the screen's
                // fillColor and a corner radius of SP times 3.
                LauncherUtils.setRoundedFillAndStroke(dialogBoxn, screenn.fillColor, "FFFFFF", 0, SP * 3);
                holderLayoutn.addView(dialogBoxn);


                TextView title = new TextView(screenn.context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(H3, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(SP, fontSize, SP, SP);
                title.setLayoutParams(params);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                title.setGravity(Gravity.CENTER_HORIZONTAL);
                PathUtils.setTextFromResource(screenn.context, R.string.are_you_sure, title);
                LauncherUtils.styleTextView(title, 20, screenn.primaryColor, screenn.textColor, screenn.typeface, Typeface.BOLD);
                dialogBoxn.addView(title);

                TextView info = new TextView(screenn.context);
                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(H3, ViewGroup.LayoutParams.WRAP_CONTENT);
                info.setLayoutParams(params5);
                params5.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                info.setGravity(Gravity.CENTER_HORIZONTAL);
                // setY runs before layout, while the view's top is still 0, so the value becomes a
                // shift from the centred position. The message moves up by 5 SP (135 px at SP 27),
                // and the disclaimer below moves down by 5% of H3.
                info.setY(-SP * 5);
                PathUtils.setTextFromResource(screenn.context, R.string.do_you_want_reset_launcher, info);
                LauncherUtils.styleTextView(info, 18, screenn.primaryColor, screenn.textColor, screenn.typeface, Typeface.NORMAL);
                info.setMaxLines(2);
                dialogBoxn.addView(info);

                TextView disclaimer = new TextView(screenn.context);
                RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams((W3 * 95) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                disclaimer.setLayoutParams(params9);
                disclaimer.setY((H3 * 5) / 100f);
                params9.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                disclaimer.setGravity(Gravity.CENTER);
                disclaimer.setPadding(SP, SP, SP, 0);
                PathUtils.setTextFromResource(screenn.context, R.string.reset_msg, disclaimer);
                LauncherUtils.styleTextView(disclaimer, 12, screenn.primaryColor, screenn.textColor, screenn.typeface, Typeface.NORMAL);
                disclaimer.setMaxLines(4);
                dialogBoxn.addView(disclaimer);

                View view = screenn.createSpacer(W3);
                // The horizontal spacer sits 80% of the way down H3 (612 px for H3 765). The
                // rotated spacer is 20% of H3 long, placed 90% down and 42% across, and forms the
                // line between yes and no.
                view.setY((H3 * 80) / 100f);
                dialogBoxn.addView(view);

                View view2 = screenn.createSpacer((H3 * 20) / 100);
                view2.setRotation(90);
                view2.setY((H3 * 90) / 100f);
                view2.setX((W3 * 42) / 100f);
                dialogBoxn.addView(view2);

                RelativeLayout yes = new RelativeLayout(screenn.context);
                // The yes and no halves are each W3/2 wide and 20% of H3 tall at the bottom of the
                // dialog, with no aligned right; for example, 450 by 153 px.
                RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(W3 / 2, (H3 * 20) / 100);
                yes.setLayoutParams(params11);
                yes.setPadding(SP * 2, SP, SP * 2, SP);
                params11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                yes.setBackgroundColor(Color.TRANSPARENT);
                dialogBoxn.addView(yes);

                TextView positive = new TextView(screenn.context);
                RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                positive.setLayoutParams(params12);
                params12.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                PathUtils.setTextFromResource(screenn.context, R.string.yes, positive);
                // Both button labels use the fixed colour 0c9ef7 instead of the screen's text
                // colour.
                LauncherUtils.styleTextView(positive, 18, screenn.primaryColor, "0c9ef7", screenn.typeface, Typeface.NORMAL);
                yes.addView(positive);

                RelativeLayout no = new RelativeLayout(screenn.context);
                RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(W3 / 2, (H3 * 20) / 100);
                no.setLayoutParams(params13);
                no.setPadding(SP * 2, SP, SP * 2, SP);
                no.setBackgroundColor(Color.TRANSPARENT);
                params13.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params13.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                dialogBoxn.addView(no);

                TextView negative = new TextView(screenn.context);
                RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                negative.setLayoutParams(params14);
                params14.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                PathUtils.setTextFromResource(screenn.context, R.string.no, negative);
                LauncherUtils.styleTextView(negative, 18, screenn.primaryColor, "0c9ef7", screenn.typeface, Typeface.NORMAL);
                no.addView(negative);

                yes.setOnClickListener(new SettingsClickListener(screenn, 17));
                no.setOnClickListener(new SettingsClickListener(screenn, 0));
                // pushScreen shows the finished dialog on the settings screen.
                screenn.pushScreen(holderLayoutn);


                break;
            }
            case "GRID_SIZE":
                LauncherUtils.showOverlay((ViewGroup) new GridSizePage().createGridPage(), "GRID_SETTING");
                break;
            case "FB":
                // Feedback is handled by the static SettingsScreen.openFeedback, which is given
                // the target screen.
                SettingsScreen.openFeedback((SettingsScreen) target);
                break;
            case "TIME_FORMAT": {
                Context context = ((SettingsScreen) target).context;
                // The system date and time settings open only if the intent resolves. Any
                // exception here is swallowed without being logged, unlike the other intent
                // branches, which print the stack trace.
                try {
                    Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case "LANGUAGE":
                LauncherUtils.showOverlay((ViewGroup) new ChoicePage(1).buildView(), "LANGUAGE");
                break;
            case "HELP": {
                SettingsScreen screen1 = (SettingsScreen) target;
                // Without a network connection, a snackbar in the accent colour is shown on
                // contentLayout and the help overlay does not open.
                if (!LauncherUtils.isNetworkAvailable(screen1.context)) {
                    String s = screen1.context.getResources().getString(R.string.connectToInternet);
                    LauncherUtils.showSnackbar(screen1.context, screen1.contentLayout, s, screen1.accentColor);
                    break;
                } else {
                    LauncherUtils.showOverlay((ViewGroup) new ChoicePage(0).buildView(), "HELP");
                    break;
                }
            }
            case "ICONPACK": {
                IconPackSettings iconPackSettings = new IconPackSettings();
                iconPackSettings.init();

                // Four hex colour strings are added to colors after init and before createColorRow
                // is called below.
                iconPackSettings.colors.add("FF0000");
                iconPackSettings.colors.add("FFCD02");
                iconPackSettings.colors.add("0BD318");
                iconPackSettings.colors.add("ffffff");

                RelativeLayout pageLayout = new RelativeLayout(iconPackSettings.context);
                pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The content is padded down by headerHeight plus topInset.
                pageLayout.setPadding(0, (iconPackSettings.headerHeight + iconPackSettings.topInset), 0, 0);
                iconPackSettings.container.addView(pageLayout);
                // currentPage is set before the title and the back listener are applied;
                // IconPackActionListener with code 0 handles the back button.
                instance.currentPage = iconPackSettings;
                iconPackSettings.setTitle(iconPackSettings.context.getResources().getString(R.string.icon_pack));
                iconPackSettings.backButton.setOnClickListener(new IconPackActionListener(iconPackSettings, 0));

                ScrollView scrollBar = new ScrollView(iconPackSettings.context);
                scrollBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                pageLayout.addView(scrollBar);

                LinearLayout verticalLayout = new LinearLayout(iconPackSettings.context);
                verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                verticalLayout.setOrientation(LinearLayout.VERTICAL);
                scrollBar.addView(verticalLayout);

                iconPackSettings.rootLayout = new RelativeLayout(iconPackSettings.context);
                // The preview area is 2.3 times rowHeight tall.
                RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(iconPackSettings.width, (int) (instance.rowHeight * 2.3f));
                iconPackSettings.rootLayout.setLayoutParams(rootParam);
                View v1 = iconPackSettings.createDockPreview();
                iconPackSettings.rootLayout.addView(v1);
                // The preview is moved down by 15% of headerHeight; for example, 24 px for a 160
                // px header.
                iconPackSettings.rootLayout.setY(iconPackSettings.headerHeight * 15 / 100f);
                verticalLayout.addView(iconPackSettings.rootLayout);

                iconPackSettings.listLayout = new LinearLayout(iconPackSettings.context);
                RelativeLayout.LayoutParams listParam = new RelativeLayout.LayoutParams(iconPackSettings.width, ViewGroup.LayoutParams.WRAP_CONTENT);
                iconPackSettings.listLayout.setLayoutParams(listParam);
                iconPackSettings.listLayout.setOrientation(LinearLayout.VERTICAL);
                View v2 = iconPackSettings.createBuiltInPacks();
                // Built-in packs, the colour row and installed packs are added at the explicit
                // indexes 0, 1 and 2, which fixes their order.
                iconPackSettings.listLayout.addView(v2, 0);
                View v3 = iconPackSettings.createColorRow();
                iconPackSettings.listLayout.addView(v3, 1);
                View v4 = iconPackSettings.createInstalledPacks();
                iconPackSettings.listLayout.addView(v4, 2);
                verticalLayout.addView(iconPackSettings.listLayout);

                // The loading layout is added last so it draws over the list. It uses the theme
                // colour with a "BF" prefix and starts GONE.
                iconPackSettings.loadingLayout = LauncherUtils.createLoadingLayout(iconPackSettings.context, iconPackSettings.width, iconPackSettings.height, iconPackSettings.context.getResources().getString(R.string.please_wait),"#BF"+iconPackSettings.themeColor,"#"+iconPackSettings.textColor);
                pageLayout.addView(iconPackSettings.loadingLayout);
                iconPackSettings.loadingLayout.setVisibility(View.GONE);

                LauncherUtils.showOverlay(iconPackSettings.container, "ICONPACK");
                break;
            }
            case "LOCKED_APPS":
                // Until the app-lock preference records a finished setup, the password setup page
                // opens with its four text fields reset. After setup, the locked-apps list opens
                // with a null item and the mode "locked_app_fragment".
                if (!((SettingsScreen) target).prefs.getBoolean(R.string.pref_key__is_app_lock_done, false)) {
                    PasswordSetupPage setupPage = new PasswordSetupPage();
                    setupPage.passwordText = "";
                    setupPage.confirmText = "";
                    setupPage.oldPasswordText = "";
                    setupPage.hintText = "";
                    LauncherUtils.showOverlay((ViewGroup) setupPage.createPasswordSetupPage(), "SET_PASSWORD_VIEW");
                } else {
                    final ViewGroup nn = new LockedAppsPage().buildView(null, "locked_app_fragment");
                    LauncherUtils.showOverlay(nn, "LOCKED_SCREEN_VIEW");
                }
                break;
            case "RESTART": {
                // H1 is half of W1; for example, 1080 px gives W1 900, H1 450 and SP1 27, and the
                // title's top margin W1/15 is 60 px.
                SettingsScreen screen4 = (SettingsScreen) target;
                int SP1 = screen4.width / 40;
                int W1 = screen4.width - (screen4.width / 6);
                int H1 = W1 / 2;
                final RelativeLayout holderLayer = new RelativeLayout(screen4.context);
                holderLayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holderLayer.setOnClickListener(new SettingsClickListener(screen4, 13));

                final RelativeLayout dialogBox = new RelativeLayout(screen4.context);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(W1, H1);
                params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                dialogBox.setLayoutParams(params1);
                dialogBox.setClickable(true);
                dialogBox.setBackgroundColor(Color.WHITE);
                LauncherUtils.setRoundedFillAndStroke(dialogBox, screen4.fillColor, "FFFFFF", 0, SP1 * 3);
                holderLayer.addView(dialogBox);


                TextView txt = new TextView(screen4.context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((W1 * 85) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(SP1, W1 / 15, SP1, SP1);
                txt.setLayoutParams(params);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                txt.setGravity(Gravity.CENTER_HORIZONTAL);
                PathUtils.setTextFromResource(screen4.context, R.string.are_you_sure, txt);
                LauncherUtils.styleTextView(txt, 18, screen4.primaryColor, screen4.textColor, screen4.typeface, Typeface.BOLD);
                txt.setMaxLines(2);
                dialogBox.addView(txt);

                TextView msg = new TextView(screen4.context);
                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((W1 * 85) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                msg.setLayoutParams(params5);
                params5.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                msg.setGravity(Gravity.CENTER_HORIZONTAL);
                msg.setY(-SP1);
                PathUtils.setTextFromResource(screen4.context, R.string.do_you_want_restart_launcher, msg);
                LauncherUtils.styleTextView(msg, 14, screen4.primaryColor, screen4.textColor, screen4.typeface, Typeface.NORMAL);
                msg.setMaxLines(2);
                dialogBox.addView(msg);

                View view1 = screen4.createSpacer(W1);
                // One divider sits 64% of the way down H1 (288 px), and a vertical one 36% of H1
                // long (162 px) sits 82% down and 40% across. As with RESET, setY before layout
                // acts as a shift from the laid-out position.
                view1.setY((H1 * 64) / 100f);
                dialogBox.addView(view1);

                View view21 = screen4.createSpacer((H1 * 36) / 100);
                view21.setRotation(90);
                view21.setY((H1 * 82) / 100f);
                view21.setX((W1 * 40) / 100f);
                dialogBox.addView(view21);

                RelativeLayout yesL = new RelativeLayout(screen4.context);
                // The buttons are W1/2 wide but 8% of the screen height tall rather than a share
                // of H1; for example, 192 px on a 2400 px screen.
                RelativeLayout.LayoutParams params111 = new RelativeLayout.LayoutParams(W1 / 2, (screen4.height * 8) / 100);
                yesL.setLayoutParams(params111);
                yesL.setPadding(SP1 * 2, SP1, SP1 * 2, SP1);
                params111.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                dialogBox.addView(yesL);

                TextView yes = new TextView(screen4.context);
                RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                yes.setLayoutParams(params12);
                params12.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                PathUtils.setTextFromResource(screen4.context, R.string.yes, yes);
                LauncherUtils.styleTextView(yes, 18, screen4.primaryColor, "0c9ef7", screen4.typeface, Typeface.NORMAL);
                yesL.addView(yes);
                // The listener codes are 13 for the backdrop, 14 for yes and 15 for no.
                yesL.setOnClickListener(new SettingsClickListener(screen4, 14));

                RelativeLayout noL = new RelativeLayout(screen4.context);
                RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(W1 / 2, (screen4.height * 8) / 100);
                noL.setLayoutParams(params13);
                noL.setPadding(SP1 * 2, SP1, SP1 * 2, SP1);
                params13.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params13.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                dialogBox.addView(noL);

                TextView no = new TextView(screen4.context);
                RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                no.setLayoutParams(params14);
                params14.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                PathUtils.setTextFromResource(screen4.context, R.string.no, no);
                LauncherUtils.styleTextView(no, 18, screen4.primaryColor, "0c9ef7", screen4.typeface, Typeface.NORMAL);
                noL.addView(no);
                noL.setOnClickListener(new SettingsClickListener(screen4, 15));
                screen4.pushScreen(holderLayer);

                break;
            }

                default:
                    break;

        }
    }


}
