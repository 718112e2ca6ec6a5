/*
 * Routes touch events for many custom launcher views through one listener. The concrete subclass,
 * cast to AppTouchListener, supplies a mode number that decides which view type its target is cast
 * to and how the event is handled. Tap-style views store the DOWN point on the target. On UP they
 * act only if isClickWithinThreshold accepts the stored point and the UP point, then test the
 * stored point against rectangles or items. Slider views pass MOVE x positions to the slider and,
 * on UP, write its current value to Launcher.instance fields and the launcher's
 * PreferenceAccessor. Every event, whatever the mode, is then given to a GestureDetector whose
 * callbacks go to a GestureRelay built around this listener, and the detector's answer becomes
 * onTouch's return value.
 */
package weather.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.cache.BitmapCache;
import actions.ClickAction;
import app.ixtevo.AppNameChangeListener;
import app.ixtevo.AppNameSettingsHandler;
import app.ixtevo.AppNameToggleView;
import app.ixtevo.DockIconPaddingSlider;
import app.ixtevo.IconPaddingListener;
import app.ixtevo.IconSettingsPage;
import app.ixtevo.IconShapeSlider;
import app.drag.DragHandle;
import app.drag.PanelController;
import app.editmode.EditModeButton;
import app.editmode.EditModeButtonListener;
import app.gridview.AppGridView;
import app.grid.ColumnSlider;
import app.grid2.AppCellView;
import app.grid2.AppTileView;
import app.launcher.actions.DesktopIconView;
import app.listview.AppListView;
import app.paint.AppIconView;
import app.paint.AppTouchListener;
import app.paint.PaintUtils;
import app.paint.SearchBoxView;
import app.pages.PageTile;
import app.search.AppDrawerSearch;
import app.search.SearchResultsListener;
import app.search.SearchTextWatcher;
import app.settings.GridColumnSlider;
import app.settings.IconPaddingSlider;
import app.settings.ListTypeToggle;
import app.settings.SettingsPage;
import app.settings.ViewTypeListener;
import app.shape.CircleShape;
import app.ui.events.LayoutHolder;
import launcher.ui.AppItemView;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Concrete instances must also be AppTouchListener, because onTouch casts this to that type and a
 * listener of any other type throws ClassCastException on its first event.
 */
public abstract class GestureTouchListener implements View.OnTouchListener {

    /**
     * Built once per listener and fed every touch event at the end of onTouch, after the
     * mode-specific handling has run.
     */
    public final GestureDetector detector;

    public GestureTouchListener(Context context) {
        // The relay is handed this listener so gesture callbacks from the detector can reach it.
        this.detector = new GestureDetector(context, new GestureRelay(this));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // the concrete listener's mode selects which kind of view it is attached to
        AppTouchListener self = (AppTouchListener) this;
        // Only the DragHandle branch ever assigns hit; in every other mode it stays null.
        LauncherItem hit = null;

        // mode alone chooses the cast of self.target, so a mode that does not match the real
        // target type throws ClassCastException. Modes 0 to 14 each have their own case, and any
        // other value falls to the EditModeButton branch.
        switch (self.mode) {
            case 0: { // AppIconView
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // DOWN stores the press point on the target and clears pressed. The UP
                        // check then uses this gesture's start point and not a flag left over from
                        // an earlier gesture.
                        AppIconView t = (AppIconView) self.target;
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        t.pressed = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        AppIconView t = (AppIconView) self.target;
                        // The tap counts only if isClickWithinThreshold accepts the stored DOWN
                        // point, the UP point and the pressed flag. Otherwise the gesture ends
                        // with no action in this branch.
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, t.pressed, false)) {
                            // hitTest works from the target's own state, not from endX and endY; a
                            // null result means no item was under the tap.
                            LauncherItem item = AppIconView.hitTest(t);
                            if (item != null) {
                                BitmapCache cache = (BitmapCache) t.cache;
                                // Both cache-type branches call launchItem, so a hit item is
                                // launched whatever the cache type is. The cache must be a
                                // BitmapCache for the cast to succeed.
                                switch (cache.type) {
                                    case 5:
                                        LauncherUtils.launchItem(item);
                                        break;
                                    default:
                                        LauncherUtils.launchItem(item);
                                        break;
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }

            case 1: { // SearchBoxView
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // This view keeps its DOWN point in leftSpacing for x and rightSpacing for
                        // y. The UP branch reads them back as tx and ty.
                        SearchBoxView t = (SearchBoxView) self.target;
                        t.leftSpacing = event.getX();
                        t.rightSpacing = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        SearchBoxView t = (SearchBoxView) self.target;
                        if (LauncherUtils.isClickWithinThreshold(
                                t.leftSpacing, endX, t.rightSpacing, endY, false, false)) {
                            // The hit tests below use the DOWN point, not the UP point, and strict
                            // comparisons, so a point on a rectangle's edge misses. With
                            // closeIconRect left 10 and right 50, x = 10 or x = 50 is outside,
                            // while x = 11 is inside.
                            float tx = t.leftSpacing;
                            float ty = t.rightSpacing;

                            // With search open, only the close and search icons react. With search
                            // closed, the rectangles are tried in the order search box, grid,
                            // list, apps, settings, and the first one containing the point wins,
                            // so an overlapping later rectangle never gets that tap.
                            if (t.searchOpen) {
                                RectF closeRect = t.closeIconRect;
                                if (tx > closeRect.left && tx < closeRect.right
                                        && ty > closeRect.top && ty < closeRect.bottom) {
                                    // Clearing the text leaves the search open; any text watcher
                                    // already attached to the field sees this change.
                                    t.searchEditText.setText("");
                                } else {
                                    RectF searchRect = t.searchIconRect;
                                    if (tx > searchRect.left && tx < searchRect.right
                                            && ty > searchRect.top && ty < searchRect.bottom) {
                                        t.closeSearch();
                                    }
                                }
                            } else {
                                RectF searchBoxRect = t.searchBoxRect;
                                if (tx > searchBoxRect.left && tx < searchBoxRect.right
                                        && ty > searchBoxRect.top && ty < searchBoxRect.bottom) {
                                    // searchOpen is set first, so the next tap goes to the
                                    // open-search branch. A new EditText is created on every
                                    // opening and added as a child of the box.
                                    t.searchOpen = true;
                                    t.searchEditText = new EditText(t.context);
                                    t.searchEditText.setBackgroundColor(Color.TRANSPARENT);
                                    t.searchEditText.setTypeface(Launcher.instance.typeface);
                                    t.searchEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                    t.searchEditText.setTextSize(14f);
                                    t.searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                                    t.searchEditText.setHint(R.string.search);
                                    t.searchEditText.setMaxLines(1);
                                    t.searchEditText.setPadding(
                                            t.searchEditText.getPaddingLeft(),
                                            t.searchEditText.getPaddingTop(),
                                            t.searchEditText.getPaddingRight(), 0);
                                    t.addView(t.searchEditText);
                                    t.invalidate();
                                    // The text is emptied before the SearchTextWatcher is attached
                                    // at the end of this block, so this reset does not reach that
                                    // watcher.
                                    t.searchEditText.setText("");
                                    // Focus is requested before showSoftInput because the input
                                    // method shows the keyboard for the focused view. If no
                                    // InputMethodManager is returned, only the keyboard step is
                                    // skipped.
                                    t.searchEditText.requestFocus();
                                    InputMethodManager imm = (InputMethodManager)
                                            t.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null) {
                                        imm.showSoftInput(t.searchEditText,
                                                InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // searchListener must be a SearchResultsListener, whose panel
                                    // is the drawer that gets updated here.
                                    SearchResultsListener r = (SearchResultsListener) t.searchListener;
                                    Log.d("Mira", "Search box searchBoxOpen");
                                    AppDrawerSearch drawer = r.panel;
                                    // The drawer hides the all-apps layout, shows the search
                                    // layout, and fills the recent adapter with the launcher's
                                    // full app list before any text is typed.
                                    drawer.allAppsLayout.setVisibility(View.INVISIBLE);
                                    drawer.searchLayout.setVisibility(View.VISIBLE);
                                    drawer.recentAdapter.setItems(Launcher.instance.appItems);
                                    t.searchEditText.addTextChangedListener(new SearchTextWatcher(r, 0));
                                } else {
                                    RectF gridRect = t.gridButtonRect;
                                    if (tx > gridRect.left && tx < gridRect.right
                                            && ty > gridRect.top && ty < gridRect.bottom) {
                                        // Only a change of type does work. A tap on the grid
                                        // button while GRID_TYPE is already stored leaves the
                                        // view, the stored type and the adapter untouched.
                                        String current = Launcher.instance.getAppListType();
                                        if (!current.equals("GRID_TYPE")) {
                                            // The view's layoutType and the launcher's stored type
                                            // are set together. Then updateAdapter is called on
                                            // the panel and the box is redrawn.
                                            t.layoutType = "GRID_TYPE";
                                            Launcher.instance.setAppListType("GRID_TYPE");
                                            SearchResultsListener r = (SearchResultsListener) t.searchListener;
                                            Log.d("Mira", "Grid button clicked");
                                            r.panel.updateAdapter();
                                            t.invalidate();
                                        }
                                    } else {
                                        RectF listRect = t.listButtonRect;
                                        if (tx > listRect.left && tx < listRect.right
                                                && ty > listRect.top && ty < listRect.bottom) {
                                            // Same as the grid branch but for LIST_TYPE, with the
                                            // same no-op when the type is already LIST_TYPE.
                                            String current = Launcher.instance.getAppListType();
                                            if (!current.equals("LIST_TYPE")) {
                                                t.layoutType = "LIST_TYPE";
                                                Launcher.instance.setAppListType("LIST_TYPE");
                                                SearchResultsListener r = (SearchResultsListener) t.searchListener;
                                                Log.d("Mira", "List button clicked");
                                                r.panel.updateAdapter();
                                                t.invalidate();
                                            }
                                        } else {
                                            RectF appsRect = t.appsButtonRect;
                                            if (tx > appsRect.left && tx < appsRect.right
                                                    && ty > appsRect.top && ty < appsRect.bottom) {
                                                SearchResultsListener r = (SearchResultsListener) t.searchListener;
                                                Log.d("Mira", "Refresh button clicked");
                                                // The panel's loading view is made visible before
                                                // reload is called on the icon cache held by the
                                                // WeatherManager singleton.
                                                r.panel.loadingView.setVisibility(View.VISIBLE);
                                                WeatherManager.getInstance().iconCache.reload();
                                            } else {
                                                RectF settingsRect = t.settingsButtonRect;
                                                if (tx > settingsRect.left && tx < settingsRect.right
                                                        && ty > settingsRect.top && ty < settingsRect.bottom) {
                                                    // A new SettingsPage view is built on every tap on
                                                    // the settings button and opened under the tag
                                                    // ALL_APPS_SETTING.
                                                    LauncherUtils.openSettingsView(
                                                            (ViewGroup) new SettingsPage().buildView(),
                                                            "ALL_APPS_SETTING");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }

            case 6: { // ListTypeToggle
                // DOWN and UP both reach the block below: DOWN stores the point and falls through,
                // and any other action leaves. On DOWN the stored point and the event point are
                // the same, so the threshold check compares a point with itself.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    ListTypeToggle t = (ListTypeToggle) self.target;
                    t.margin = event.getX();
                    t.spacing = event.getY();
                } else if (action != MotionEvent.ACTION_UP) {
                    break;
                }
                {
                    float endX = event.getX();
                    float endY = event.getY();
                    ListTypeToggle t = (ListTypeToggle) self.target;
                    if (LauncherUtils.isClickWithinThreshold(
                            t.margin, endX, t.spacing, endY, false, false)) {
                        RectF left = t.bounds;
                        // The first segment runs from bounds.left to the edge scaleEdge returns
                        // for 0.35. A tap there selects GRID_TYPE.
                        float leftEdge = PaintUtils.scaleEdge(left, 0.35f, left.left);
                        if (t.margin > left.left && t.margin < leftEdge
                                && t.spacing > left.top && t.spacing < left.bottom) {
                            t.listType = "GRID_TYPE";
                            t.invalidate();
                            ViewTypeListener cb = t.listTypeListener;
                            // listTypeListener must be a ClickAction. The new type is drawn first
                            // and then reported through select.
                            ClickAction ca = (ClickAction) cb;
                            ca.select(t.listType);
                        } else {
                            float midEdge = PaintUtils.scaleEdge(t.bounds, 0.5f, t.bounds.left);
                            RectF seg = t.bounds;
                            // The second segment starts past the 0.5 edge and ends at 35% of the
                            // width plus left plus that edge. With left 0, width 200 and a midEdge
                            // of 100, the upper limit is 70 + 0 + 100 = 170, so x must lie
                            // strictly between 100 and 170.
                            if (t.margin > midEdge && t.margin < seg.width() * 0.35f + seg.left + midEdge) {
                                if (t.spacing > t.bounds.top && t.spacing < t.bounds.bottom) {
                                    t.listType = "LIST_TYPE";
                                    t.invalidate();
                                    ViewTypeListener cb = t.listTypeListener;
                                    ClickAction ca = (ClickAction) cb;
                                    ca.select(t.listType);
                                }
                            }
                        }
                    }
                }
                break;
            }

            case 12: { // DockIconPaddingSlider
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // UP writes the slider's current value under the icon padding key, copies
                        // it to Launcher.instance.iconPadding and redraws the preview. DOWN is not
                        // handled in this mode.
                        DockIconPaddingSlider t = (DockIconPaddingSlider) self.target;
                        IconPaddingListener listener = t.paddingListener;
                        float val = t.value;
                        // paddingListener must be a CircleShape whose owner is an
                        // IconSettingsPage; other types throw ClassCastException.
                        CircleShape shape = (CircleShape) listener;
                        Launcher l = Launcher.instance;
                        PreferenceAccessor prefs = l.prefs;
                        // getPreferences with no argument uses the accessor's own file. apply
                        // writes asynchronously, while the launcher field is set at once for the
                        // redraw below.
                        prefs.getPreferences().edit()
                                .putFloat(prefs.context.getString(R.string.pref_key__icon_padding), val).apply();
                        l.iconPadding = val;
                        ViewGroup pv = ((IconSettingsPage) shape.owner).previewView;
                        int cnt = pv.getChildCount();
                        // Only DesktopIconView and AppItemView children of the preview are
                        // invalidated; other children are not redrawn here.
                        for (int i = 0; i < cnt; i++) {
                            View child = pv.getChildAt(i);
                            if (child instanceof DesktopIconView) {
                                child.invalidate();
                            } else if (child instanceof AppItemView) {
                                child.invalidate();
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getX();
                        DockIconPaddingSlider t = (DockIconPaddingSlider) self.target;
                        // MOVE passes only the x coordinate to the slider; y is not used.
                        DockIconPaddingSlider.selectPointer(t, x);
                        break;
                    }
                }
                break;
            }

            case 8: { // ColumnSlider
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // UP copies the slider's value to colCount first and then stores it under
                        // the column count key.
                        ColumnSlider t = (ColumnSlider) self.target;
                        int val = t.value;
                        Launcher l = Launcher.instance;
                        l.colCount = val;
                        l.prefs.putInt2(R.string.pref_key__col_count, val);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getX();
                        ColumnSlider t = (ColumnSlider) self.target;
                        // MOVE hands only x to selectAt; UP later reads the value field as it
                        // stands.
                        ColumnSlider.selectAt(t, x);
                        break;
                    }
                }
                break;
            }

            case 11: { // AppNameToggleView
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    AppNameToggleView t = (AppNameToggleView) self.target;
                    t.gap = event.getX();
                    t.margin = event.getY();
                } else if (action != MotionEvent.ACTION_UP) {
                    break;
                }
                {
                    float endX = event.getX();
                    float endY = event.getY();
                    AppNameToggleView t = (AppNameToggleView) self.target;
                    if (LauncherUtils.isClickWithinThreshold(
                            t.gap, endX, t.margin, endY, false, false)) {
                        RectF left = t.bounds;
                        float leftEdge = PaintUtils.scaleEdge(left, 0.35f, left.left);
                        if (t.gap > left.left && t.gap < leftEdge
                                && t.margin > left.top && t.margin < left.bottom) {
                            t.visible = true;
                            t.invalidate();
                            AppNameChangeListener cb = t.appNameListener;
                            boolean vis = t.visible;
                            ((AppNameSettingsHandler) cb).applyAppNameVisible(vis);
                        } else {
                            float midEdge = PaintUtils.scaleEdge(t.bounds, 0.5f, t.bounds.left);
                            RectF seg = t.bounds;
                            if (t.gap > midEdge && t.gap < seg.width() * 0.35f + seg.left + midEdge) {
                                if (t.margin > t.bounds.top && t.margin < t.bounds.bottom) {
                                    t.visible = false;
                                    t.invalidate();
                                    AppNameChangeListener cb = t.appNameListener;
                                    boolean vis = t.visible;
                                    ((AppNameSettingsHandler) cb).applyAppNameVisible(vis);
                                }
                            }
                        }
                    }
                }
                break;
            }

            case 4: { // GridColumnSlider
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // On UP the column count is stored under the all-apps grid key, copied to
                        // allAppsGridColumns, and then updateAdapter is called on the desktop
                        // controller.
                        GridColumnSlider t = (GridColumnSlider) self.target;
                        int cols = t.columns;
                        Launcher l = Launcher.instance;
                        l.prefs.putInt2(R.string.pref_key__all_apps_grid_col, cols);
                        l.allAppsGridColumns = cols;
                        Launcher.instance.desktopController.updateAdapter();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getX();
                        GridColumnSlider t = (GridColumnSlider) self.target;
                        // Like the other sliders, only the pointer's x is passed on while moving.
                        GridColumnSlider.handlePointer(t, x);
                        break;
                    }
                }
                break;
            }

            case 5: { // IconPaddingSlider
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // On UP the padding is written as a float under the all-apps padding key
                        // and copied to allAppsIconPadding before the desktop adapter is updated.
                        IconPaddingSlider t = (IconPaddingSlider) self.target;
                        float pad = t.paddingValue;
                        Launcher l = Launcher.instance;
                        PreferenceAccessor prefs = l.prefs;
                        prefs.getPreferences().edit()
                                .putFloat(prefs.context.getString(R.string.pref_key__all_apps_icon_padding), pad)
                                .apply();
                        l.allAppsIconPadding = pad;
                        Launcher.instance.desktopController.updateAdapter();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getX();
                        IconPaddingSlider t = (IconPaddingSlider) self.target;
                        IconPaddingSlider.handlePointer(t, x);
                        break;
                    }
                }
                break;
            }

            case 13: { // IconShapeSlider
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        IconShapeSlider t = (IconShapeSlider) self.target;
                        int shape = t.iconShape;
                        Launcher l = Launcher.instance;
                        // The shape index maps to index × 4: 0→0, 1→4, 2→8, 3→12, 4→16. Any other
                        // index calls nothing, so the icon shape size is not changed.
                        switch (shape) {
                            case 0:
                                l.setIconShapeSize(0);
                                break;
                            case 1:
                                l.setIconShapeSize(4);
                                break;
                            case 2:
                                l.setIconShapeSize(8);
                                break;
                            case 3:
                                l.setIconShapeSize(12);
                                break;
                            case 4:
                                l.setIconShapeSize(16);
                                break;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getX();
                        IconShapeSlider t = (IconShapeSlider) self.target;
                        // MOVE passes only the pointer's x to the slider's selectPointer.
                        IconShapeSlider.selectPointer(t, x);
                        break;
                    }
                }
                break;
            }

            case 9: { // AppTileView
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        AppTileView t = (AppTileView) self.target;
                        // Same DOWN handling as the icon view: the start point is stored and
                        // pressed is cleared.
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        t.pressed = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        AppTileView t = (AppTileView) self.target;
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, t.pressed, false)) {
                            // hitTest works from the tile's state. clickListener must be a
                            // ClickAction, and both of its type branches launch the hit item.
                            LauncherItem item = AppTileView.hitTest(t);
                            if (item != null) {
                                ClickAction ca = (ClickAction) t.clickListener;
                                switch (ca.type) {
                                    case 11:
                                        LauncherUtils.launchItem(item);
                                        break;
                                    default:
                                        LauncherUtils.launchItem(item);
                                        break;
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }

            case 10: { // AppCellView
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        AppCellView t = (AppCellView) self.target;
                        // DOWN stores the start point and clears pressed, as for the other item
                        // views.
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        t.pressed = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        AppCellView t = (AppCellView) self.target;
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, t.pressed, false)) {
                            int half = t.inset / 2;
                        }
                        break;
                    }
                }
                break;
            }

            case 3: { // AppListView
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        AppListView t = (AppListView) self.target;
                        // DOWN stores the start point and clears pressed, as for the other item
                        // views.
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        t.pressed = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        AppListView t = (AppListView) self.target;
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, t.pressed, false)) {
                            // hitIndex can return an index outside the list, so only 0 ≤ idx <
                            // size picks an item. With 5 items, idx -1 or 5 gives null and nothing
                            // launches.
                            int idx = AppListView.hitIndex(t);
                            LauncherItem item = (idx >= 0 && idx < t.items.size())
                                    ? (LauncherItem) t.items.get(idx) : null;
                            if (item != null) {
                                BitmapCache cache = (BitmapCache) t.cache;
                                switch (cache.type) {
                                    case 5:
                                        LauncherUtils.launchItem(item);
                                        break;
                                    default:
                                        LauncherUtils.launchItem(item);
                                        break;
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }

            case 2: { // AppGridView
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        AppGridView t = (AppGridView) self.target;
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        t.pressed = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        AppGridView t = (AppGridView) self.target;
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, t.pressed, false)) {
                            // Same bounds guard as the list view. A hit item is launched directly,
                            // with no cache or click-action check.
                            int idx = AppGridView.hitIndex(t);
                            LauncherItem item = (idx >= 0 && idx < t.items.size())
                                    ? (LauncherItem) t.items.get(idx) : null;
                            if (item != null) {
                                LauncherUtils.launchItem(item);
                            }
                        }
                        break;
                    }
                }
                break;
            }

            case 7: { // PageTile
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        PageTile t = (PageTile) self.target;
                        // DOWN stores the start point and clears pressed, as for the other item
                        // views.
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        t.pressed = false;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        PageTile t = (PageTile) self.target;
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, t.pressed, false)) {
                            // hitItem resolves the item from the tile's state. clickAction must be
                            // a ClickAction, and both type branches launch the item.
                            LauncherItem item = PageTile.hitItem(t);
                            if (item != null) {
                                ClickAction ca = (ClickAction) t.clickAction;
                                switch (ca.type) {
                                    case 11:
                                        LauncherUtils.launchItem(item);
                                        break;
                                    default:
                                        LauncherUtils.launchItem(item);
                                        break;
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }

            case 14: { // DragHandle
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        DragHandle t = (DragHandle) self.target;
                        // This branch keeps no pressed flag; the threshold check receives false
                        // instead.
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        DragHandle t = (DragHandle) self.target;
                        // Besides the threshold, the DOWN point must lie in the right half. x must
                        // be strictly between width/2 and right, and y strictly between top and
                        // top + height. With width 100, right 100, top 0 and height 40, a DOWN at
                        // (60, 20) qualifies and one at (40, 20) does not.
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, false, false)
                                && t.touchX > t.width / 2f && t.touchX < t.right
                                && t.touchY > t.top && t.touchY < t.top + t.height) {
                            hit = t.item;
                        }
                        // hit is the handle's item, and the panel toggles only if that item is
                        // non-null. holder must be a LayoutHolder whose panel is a PanelController
                        // and whose layout is a LinearLayout.
                        if (hit != null) {
                            LayoutHolder lh = (LayoutHolder) t.holder;
                            PanelController pc = (PanelController) lh.panel;
                            pc.toggle((LinearLayout) lh.layout);
                        }
                        break;
                    }
                }
                break;
            }

            // Reached by any mode without its own case, so the target must be an EditModeButton.
            default: { // EditModeButton
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        EditModeButton t = (EditModeButton) self.target;
                        t.touchX = event.getX();
                        t.touchY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float endX = event.getX();
                        float endY = event.getY();
                        EditModeButton t = (EditModeButton) self.target;
                        if (LauncherUtils.isClickWithinThreshold(
                                t.touchX, endX, t.touchY, endY, false, false)) {
                            float tx = t.touchX;
                            float ty = t.touchY;
                            RectF bounds = t.bounds;
                            // The DOWN point must be strictly inside the button's bounds as well
                            // as passing the threshold check.
                            if (tx > bounds.left && tx < bounds.right
                                    && ty > bounds.top && ty < bounds.bottom) {
                                EditModeButtonListener listener = t.listener;
                                // The listener is optional; with none set the tap is ignored. When
                                // present it must be a CircleShape whose owner is a Launcher. The
                                // desktop's current edit state picks the call: exitEditMode when
                                // in edit mode, otherwise onModeButtonClicked.
                                if (listener != null) {
                                    CircleShape shape = (CircleShape) listener;
                                    boolean inEditMode = Launcher.instance.getDesktop().getInEditMode();
                                    Object owner = shape.owner;
                                    if (inEditMode) {
                                        ((Launcher) owner).exitEditMode();
                                    } else {
                                        Launcher.onModeButtonClicked((Launcher) owner);
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }

        // always pass through to gesture detector
        if (detector.onTouchEvent(event)) return true;
        // onTouch's result comes only from the detector; none of the branches above consumes an
        // event on its own. When false is returned, Android also offers the event to the view's
        // own onTouchEvent.
        return false;
    }
}
