package alvaria.scifi.nextronlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.launcher.actions.AppIconView;
import app.launcher.actions.PageLayout;
import weather.data.LauncherItem;

/** Drag and drop, folders, the widget picker and the grid size page, run from the Launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class DragJobsTest {

    static void touch(View base, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        base.dispatchTouchEvent(e);
        e.recycle();
    }

    static java.util.List<AppIconView> iconsOn(PageLayout page) {
        java.util.List<AppIconView> icons = new java.util.ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof AppIconView) {
                icons.add((AppIconView) page.getChildAt(i));
            }
        }
        return icons;
    }

    /** Screen point of the centre of a cell of a page. */
    static float[] cellCentre(PageLayout page, int cellX, int cellY) {
        int[] at = new int[2];
        page.getLocationOnScreen(at);
        android.graphics.Rect r = page.cellRects[cellX][cellY];
        return new float[] {at[0] + r.exactCenterX(), at[1] + r.exactCenterY()};
    }

    /** Long-presses the view at its centre: the drag starts there. Returns the finger's point. */
    static float[] pickUp(Launcher launcher, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float[] finger = {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
        touch(launcher.getLauncherBase(), MotionEvent.ACTION_DOWN, finger[0], finger[1]);
        assertTrue(view.performLongClick());
        return finger;
    }

    /** Moves the finger in ten steps from (finger) to (x, y). */
    static float[] moveTo(Launcher launcher, float[] finger, float x, float y) {
        for (int i = 1; i <= 10; i++) {
            touch(launcher.getLauncherBase(), MotionEvent.ACTION_MOVE, finger[0] + (x - finger[0]) * i / 10f, finger[1] + (y - finger[1]) * i / 10f);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        return new float[] {x, y};
    }

    /** Draws the window frame by frame (16 ms apart), so scrolls and view animations run. */
    static void frames(Launcher launcher, int count) {
        View decor = launcher.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        for (int i = 0; i < count; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    static void letGo(Launcher launcher, float[] finger) {
        touch(launcher.getLauncherBase(), MotionEvent.ACTION_UP, finger[0], finger[1]);
        LauncherTest.idle();
    }

    /** Long-presses the view at its centre and drags it to (x, y) on screen, then lets go. */
    static void drag(Launcher launcher, View view, float x, float y) {
        letGo(launcher, moveTo(launcher, pickUp(launcher, view), x, y));
    }

    /** Job 1: an icon dragged to a free cell of the page lands there and the layout is saved. */
    @Test
    public void dragIconToFreeCell() {
        Launcher launcher = LauncherTest.start();
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        // A cell is made free by removing one icon of the page.
        java.util.List<AppIconView> icons = iconsOn(page);
        weather.data.LauncherUtils.removeItem(icons.get(icons.size() - 1).getItem());
        LauncherTest.idle();
        AppIconView icon = icons.get(0);
        LauncherItem item = icon.getItem();
        int[] free = page.findFreeSlot(1, 1);
        assertTrue(free[0] >= 0);
        float[] to = cellCentre(page, free[0], free[1]);
        drag(launcher, icon, to[0], to[1]);
        assertEquals(free[0], item.row);
        assertEquals(free[1], item.column);
        assertNotNull(page.getViewAt(free[0], free[1]));
        assertEquals(weather.data.PageType.Desktop, item.screen);

        // To the dock: one dock icon is taken off first, so the dock has room.
        app.launcher.actions.DockView dock = launcher.dock;
        weather.data.LauncherUtils.removeItem(iconsOn(dock).get(0).getItem());
        LauncherTest.idle();
        int[] dockFree = dock.findFreeSlot(1, 1);
        float[] toDock = cellCentre(dock, dockFree[0], dockFree[1]);
        drag(launcher, page.getViewAt(free[0], free[1]), toDock[0], toDock[1]);
        assertEquals(weather.data.PageType.Dock, item.screen);
        assertEquals(dockFree[0], item.row);
        assertTrue(iconsOn(dock).stream().anyMatch(v -> v.getItem() == item));

        // Back from the dock, over the right edge to the next desktop page.
        int startPage = launcher.desktopPager.getCurrentItem();
        float[] finger = pickUp(launcher, dock.getViewAt(dockFree[0], dockFree[1]));
        int[] gutter = new int[2];
        launcher.rightGutter.getLocationOnScreen(gutter);
        finger = moveTo(launcher, finger, gutter[0] + launcher.rightGutter.getWidth() / 2f, gutter[1] + launcher.rightGutter.getHeight() / 2f);
        // 500 ms over the gutter turns one page.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        int newPage = launcher.desktopPager.getCurrentItem();
        assertTrue(newPage > startPage);
        // Off the gutter, over the middle of the pager, while the page scrolls in.
        int[] pagerAt = new int[2];
        launcher.desktopPager.getLocationOnScreen(pagerAt);
        finger = moveTo(launcher, finger, pagerAt[0] + launcher.desktopPager.getWidth() / 2f, pagerAt[1] + launcher.desktopPager.getHeight() / 2f);
        frames(launcher, 60);
        assertEquals(newPage, launcher.desktopPager.getCurrentItem());
        PageLayout next = launcher.desktopPager.getCurrentPageView();
        int[] nextFree = next.findFreeSlot(1, 1);
        float[] toNext = cellCentre(next, nextFree[0], nextFree[1]);
        letGo(launcher, moveTo(launcher, finger, toNext[0], toNext[1]));
        assertEquals(weather.data.PageType.Desktop, item.screen);
        assertEquals(nextFree[0], item.row);
        assertEquals(nextFree[1], item.column);
        assertTrue(iconsOn(next).stream().anyMatch(v -> v.getItem() == item));

        // The layout is saved: the next start shows the icon on that page and cell.
        Launcher again = org.robolectric.Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.idle();
        boolean found = false;
        for (AppIconView v : iconsOn(again.desktopPager.getPageViewList().get(newPage))) {
            found |= v.getItem().componentPath.equals(item.componentPath) && v.getItem().row == nextFree[0] && v.getItem().column == nextFree[1];
        }
        assertTrue(found);
    }

    /** The icon view of the page that shows the item, or null. */
    static AppIconView iconOf(PageLayout page, LauncherItem item) {
        for (AppIconView v : iconsOn(page)) {
            if (v.getItem() == item) {
                return v;
            }
        }
        return null;
    }

    /**
     * Job 2: an icon dropped on another makes a folder; it opens with its pages and dots, takes a
     * new name (a blank one becomes "Folder"), and a folder of two dissolves when an icon is
     * dragged out of it.
     */
    @Test
    public void folderFromTwoIcons() {
        Launcher launcher = LauncherTest.start();
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        java.util.List<AppIconView> icons = iconsOn(page);
        AppIconView dragged = icons.get(0);
        AppIconView target = icons.get(1);
        LauncherItem a = dragged.getItem();
        LauncherItem b = target.getItem();
        int cellX = b.row;
        int cellY = b.column;
        float[] onTarget = cellCentre(page, cellX, cellY);
        drag(launcher, dragged, onTarget[0], onTarget[1]);

        View made = page.getViewAt(cellX, cellY);
        assertTrue(made instanceof AppIconView);
        LauncherItem folder = ((AppIconView) made).getItem();
        assertEquals(3, folder.itemType);
        assertEquals("Folder", folder.name);
        assertEquals(java.util.Arrays.asList(b, a), folder.children);
        assertEquals(null, iconOf(page, a));

        // Open (out of edit mode, which the drag started): the folder layer shows the two icons on
        // one 3 x 3 page, with the dots.
        launcher.exitEditMode();
        made.performClick();
        frames(launcher, 30);
        app.desktop.FolderView layer = launcher.widgetLayer;
        assertTrue(layer.editing);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals(1, layer.desktop.getPageViewList().size());
        PageLayout inside = layer.desktop.getPageViewList().get(0);
        assertEquals(3, inside.cellCountX);
        assertEquals(2, iconsOn(inside).size());
        assertEquals(1, layer.pageIndicator.pager.getAdapter().getCount());

        // Rename, then close with a tap beside the pages: the name is kept and stored.
        layer.nameEditor.setText("Work");
        layer.performClick();
        frames(launcher, 30);
        assertEquals(View.INVISIBLE, layer.getVisibility());
        assertEquals("Work", folder.name);
        assertEquals(View.VISIBLE, made.getVisibility());
        // A blank name becomes "Folder".
        made.performClick();
        frames(launcher, 30);
        layer.nameEditor.setText("   ");
        layer.performClick();
        frames(launcher, 30);
        assertEquals("Folder", folder.name);

        // Drag one icon out of the open folder: after half a second outside, the folder of two is
        // dissolved and closed; the icon is dropped on a free desktop cell.
        made.performClick();
        frames(launcher, 30);
        inside = layer.desktop.getPageViewList().get(0);
        AppIconView child = iconOf(inside, a);
        float[] finger = pickUp(launcher, child);
        int[] layerAt = new int[2];
        layer.desktop.getLocationOnScreen(layerAt);
        finger = moveTo(launcher, finger, layerAt[0] + layer.desktop.getWidth() / 2f, layerAt[1] + layer.desktop.getHeight() + launcher.cellHeight);
        frames(launcher, 40);
        assertEquals(View.INVISIBLE, layer.getVisibility());
        assertEquals(null, iconOf(page, folder));
        AppIconView left = iconOf(page, page.getViewAt(cellX, cellY) instanceof AppIconView ? ((AppIconView) page.getViewAt(cellX, cellY)).getItem() : null);
        assertNotNull(left);
        assertEquals(b.componentPath, left.getItem().componentPath);
        weather.data.LauncherUtils.removeItem(iconsOn(page).get(iconsOn(page).size() - 1).getItem());
        LauncherTest.idle();
        int[] free = page.findFreeSlot(1, 1);
        float[] to = cellCentre(page, free[0], free[1]);
        letGo(launcher, moveTo(launcher, finger, to[0], to[1]));
        assertNotNull(iconOf(page, a));
        assertEquals(free[0], a.row);
        assertEquals(weather.data.PageType.Desktop, a.screen);
    }

    /** The view of the page that shows an item of that class, or null. */
    static app.launcher.actions.CellItemView widgetOn(PageLayout page, String simpleName) {
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getClass().getSimpleName().equals(simpleName)) {
                return (app.launcher.actions.CellItemView) page.getChildAt(i);
            }
        }
        return null;
    }

    /** Screen point of the centre of the area of spanX x spanY cells from (cellX, cellY). */
    static float[] areaCentre(PageLayout page, int cellX, int cellY, int spanX, int spanY) {
        float[] first = cellCentre(page, cellX, cellY);
        float[] last = cellCentre(page, cellX + spanX - 1, cellY + spanY - 1);
        return new float[] {(first[0] + last[0]) / 2f, (first[1] + last[1]) / 2f};
    }

    /** Job 3: a widget dragged on the widget page and on the desktop lands on the free area. */
    @Test
    public void dragWidgets() {
        Launcher launcher = LauncherTest.start();
        // The widget page: the battery widget is taken off, the clock is dragged to its place.
        launcher.mainPager.setCurrentItem(0, false);
        frames(launcher, 10);
        PageLayout widgets = launcher.widgetGrid;
        app.launcher.actions.CellItemView battery = widgetOn(widgets, "BatteryStatusWidget");
        int toX = battery.getItem().row;
        int toY = battery.getItem().column;
        weather.data.LauncherUtils.removeItem(battery.getItem());
        LauncherTest.idle();
        app.launcher.actions.CellItemView clock = widgetOn(widgets, "AnalogClock");
        LauncherItem clockItem = clock.getItem();
        float[] to = areaCentre(widgets, toX, toY, clockItem.spanWidth, clockItem.spanHeight);
        drag(launcher, clock, to[0], to[1]);
        assertEquals(weather.data.PageType.Widget, clockItem.screen);
        assertEquals(toX, clockItem.row);
        assertEquals(toY, clockItem.column);
        assertTrue(widgets.getViewAt(toX, toY) instanceof app.launcher.actions.CellItemView);
        launcher.exitEditMode();

        // The desktop: the same on its first page.
        launcher.mainPager.setCurrentItem(1, false);
        frames(launcher, 10);
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        battery = widgetOn(page, "BatteryStatusWidget");
        toX = battery.getItem().row;
        toY = battery.getItem().column;
        weather.data.LauncherUtils.removeItem(battery.getItem());
        LauncherTest.idle();
        clock = widgetOn(page, "AnalogClock");
        clockItem = clock.getItem();
        to = areaCentre(page, toX, toY, clockItem.spanWidth, clockItem.spanHeight);
        drag(launcher, clock, to[0], to[1]);
        assertEquals(weather.data.PageType.Desktop, clockItem.screen);
        assertEquals(toX, clockItem.row);
        assertEquals(toY, clockItem.column);
        assertTrue(page.getViewAt(toX, toY) instanceof app.launcher.actions.CellItemView);
    }

    /** Job 1: a long press on a widget while an icon's popup is still open shows the widget's entries. */
    @Test
    public void popupFollowsTheNextLongPress() {
        Launcher launcher = LauncherTest.start();
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        letGo(launcher, pickUp(launcher, iconsOn(page).get(0)));
        LauncherBaseView base = launcher.getLauncherBase();
        assertTrue(base.popupVisible);
        assertEquals(5, base.popupList.getChildCount());
        letGo(launcher, pickUp(launcher, widgetOn(page, "AnalogClock")));
        frames(launcher, 5);
        assertEquals(3, popup.PopupAdapter.items.size());
        assertEquals(3, base.popupList.getChildCount());
    }

    /** The first view of the given class in the tree under root (depth first), or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static java.util.List<app.launcher.actions.CellItemView> desktopViewsOf(Launcher launcher, String path) {
        java.util.List<app.launcher.actions.CellItemView> views = new java.util.ArrayList<>();
        for (PageLayout p : launcher.desktopPager.getPageViewList()) {
            for (int i = 0; i < p.getChildCount(); i++) {
                app.launcher.actions.CellItemView v = (app.launcher.actions.CellItemView) p.getChildAt(i);
                if (v.getItem().itemType == 6 && path.equals(v.getItem().spanWidth + "x" + v.getItem().spanHeight + "#" + v.getItem().spanCount)) {
                    views.add(v);
                }
            }
        }
        return views;
    }

    /**
     * Job 4: the edit toolbar's widget button opens the picker; a category shows its previews;
     * "add" puts the shown widget on the first desktop page with room, and it is saved.
     */
    @Test
    public void widgetPickerAddsWidget() {
        Launcher launcher = LauncherTest.start();
        launcher.enableEditMode(null);
        launcher.discardButton.performClick();
        assertEquals("WIDGET", Launcher.backStack.peek());
        View picker = launcher.fragmentHolder.getChildAt(0);
        // The first row pairs Battery and Digital Clock; a tap on Battery opens that category.
        android.widget.ScrollView list = find(picker, android.widget.ScrollView.class);
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        ((android.view.ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        LauncherTest.idle();
        assertEquals("ADD_WIDGET", Launcher.backStack.peek());
        android.view.ViewGroup page = (android.view.ViewGroup) launcher.fragmentHolder.getChildAt(0);
        app.pager.PagerView previews = find(page, app.pager.PagerView.class);
        assertTrue(previews.getAdapter().getCount() > 1);

        // "Add" on the second preview.
        previews.setCurrentItem(1, false);
        View add = page.getChildAt(page.getChildCount() - 1);
        app.launcher.actions.ActionClickListener listener = (app.launcher.actions.ActionClickListener) org.robolectric.Shadows.shadowOf(add).getOnClickListener();
        LauncherItem chosen = (LauncherItem) ((app.desktop2.DesktopShortcutsPage) listener.target).entries.get(1);
        String kind = chosen.spanWidth + "x" + chosen.spanHeight + "#" + chosen.spanCount;
        int before = desktopViewsOf(launcher, kind).size();
        add.performClick();
        LauncherTest.idle();
        assertEquals(View.INVISIBLE, launcher.fragmentHolder.getVisibility());
        assertEquals(1, launcher.mainPager.getCurrentItem());
        assertEquals(before + 1, desktopViewsOf(launcher, kind).size());
        assertEquals(weather.data.PageType.Desktop, chosen.screen);

        Launcher again = org.robolectric.Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.idle();
        assertEquals(before + 1, desktopViewsOf(again, kind).size());
    }

    /** Slides the finger on the column slider to the stop of the given column count and lifts it. */
    static void slideTo(Launcher launcher, app.grid.ColumnSlider slider, int columns) {
        frames(launcher, 2);
        android.graphics.RectF b = slider.bounds;
        float x = b.left + b.width() * (columns - 4) / 4f;
        float y = b.centerY();
        long t = SystemClock.uptimeMillis();
        View.OnTouchListener touch = org.robolectric.Shadows.shadowOf(slider).getOnTouchListener();
        touch.onTouch(slider, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        touch.onTouch(slider, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        touch.onTouch(slider, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        LauncherTest.idle();
    }

    /** Job 5: the grid size page's slider sets the desktop columns (4 to 8) and the count is kept. */
    @Test
    public void gridSizeSlider() {
        Launcher launcher = LauncherTest.start();
        new app.launcher.actions.ActionClickListener(2, null, "GRID_SIZE").onClick(null);
        LauncherTest.idle();
        assertEquals("GRID_SETTING", Launcher.backStack.peek());
        app.grid.ColumnSlider slider = find(launcher.fragmentHolder, app.grid.ColumnSlider.class);
        app.grid.GridPreview preview = find(launcher.fragmentHolder, app.grid.GridPreview.class);
        assertEquals(launcher.getColumnCount(), slider.value);

        slideTo(launcher, slider, 7);
        assertEquals(7, slider.value);
        assertEquals(7, launcher.getColumnCount());
        assertEquals(7, preview.columnCount);
        assertEquals(7, launcher.desktopPager.getCurrentPageView().cellCountX);
        slideTo(launcher, slider, 4);
        assertEquals(4, launcher.getColumnCount());
        assertEquals(4, launcher.desktopPager.getCurrentPageView().cellCountX);
        slideTo(launcher, slider, 8);
        assertEquals(8, launcher.desktopPager.getCurrentPageView().cellCountX);

        // Back closes the page; the next start keeps 8 columns.
        launcher.getOnBackPressedDispatcher().onBackPressed();
        LauncherTest.idle();
        Launcher again = org.robolectric.Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.idle();
        assertEquals(8, again.getColumnCount());
        assertEquals(8, again.desktopPager.getCurrentPageView().cellCountX);
    }

    /** The first view under root whose click listener is a hiddenapps.TileSettingsClickListener of that action. */
    static View headerButton(View root, int action) {
        View.OnClickListener l = org.robolectric.Shadows.shadowOf(root).getOnClickListener();
        if (l instanceof hiddenapps.TileSettingsClickListener && ((hiddenapps.TileSettingsClickListener) l).action == action) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = headerButton(group.getChildAt(i), action);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job 6: the hidden-apps chooser's rows toggle an app hidden; the hidden apps' tiles launch them. */
    @Test
    public void hiddenAppsChooserAndTiles() {
        Launcher launcher = LauncherTest.start();
        new app.launcher.actions.ActionClickListener(2, null, "HIDDEN_APPS").onClick(null);
        LauncherTest.idle();
        hiddenapps.TileSettings page = (hiddenapps.TileSettings) launcher.currentPage;
        assertTrue(page.appList.size() >= 40);
        assertEquals(View.VISIBLE, page.emptyText.getVisibility());

        // The add button opens the chooser: one row per app, a tap checks it as hidden.
        page.addButton.performClick();
        LauncherTest.idle();
        assertEquals(View.VISIBLE, page.hiddenList.getVisibility());
        assertTrue(page.hiddenList.getAdapter() instanceof app.grid2.AppListAdapter);
        assertEquals(page.appList.size(), page.hiddenList.getAdapter().getItemCount());
        android.view.ViewGroup row = (android.view.ViewGroup) page.hiddenList.getChildAt(0);
        LauncherItem app = (LauncherItem) page.appList.get(0);
        row.performClick();
        assertTrue(app.hidden);
        assertTrue(((android.widget.CheckBox) row.getChildAt(1)).isChecked());
        row.performClick();
        assertEquals(false, app.hidden);
        row.performClick();

        // Back stores the choice; the page opened again shows the hidden app as a tile.
        headerButton(page.pageLayout, 3).performClick();
        LauncherTest.idle();
        assertTrue(Launcher.database.getHiddenComponents().contains(app.componentPath));
        new app.launcher.actions.ActionClickListener(2, null, "HIDDEN_APPS").onClick(null);
        LauncherTest.idle();
        page = (hiddenapps.TileSettings) launcher.currentPage;
        assertEquals(View.VISIBLE, page.appChooserList.getVisibility());
        assertEquals(1, page.appChooserList.getAdapter().getItemCount());
        app.grid2.AppTileView tile = (app.grid2.AppTileView) page.appChooserList.getChildAt(0);
        assertEquals(app.componentPath, tile.app.componentPath);

        // A tap on the tile's icon starts the app.
        float x = tile.inset / 2f + tile.iconSize / 2f;
        float y = tile.top + tile.iconSize / 2f;
        long t = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        android.content.Intent started = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(app.packageName, started.getComponent().getPackageName());
    }

    /**
     * Job 1: held over the left edge of an icon, the dragged icon pushes it one cell right (into
     * the free cell there) and is dropped in its place.
     */
    @Test
    public void dragIconShiftsTiles() {
        Launcher launcher = LauncherTest.start();
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        // Row 4 holds four icons; the last one is taken off, so the row has room on its right.
        AppIconView last = (AppIconView) page.getViewAt(3, 4);
        weather.data.LauncherUtils.removeItem(last.getItem());
        LauncherTest.idle();
        AppIconView pushed = (AppIconView) page.getViewAt(2, 4);
        LauncherItem pushedItem = pushed.getItem();
        AppIconView dragged = (AppIconView) page.getViewAt(0, 5);
        LauncherItem item = dragged.getItem();

        int[] pageAt = new int[2];
        page.getLocationOnScreen(pageAt);
        int threshold = launcher.cellGap * 17 / 100;
        float x = pageAt[0] + pushed.getX() + pushed.getViewLeft() + threshold / 2f;
        float y = pageAt[1] + pushed.getY() + (pushed.getViewTop() + pushed.getViewBottom()) / 2f;
        float[] finger = moveTo(launcher, pickUp(launcher, dragged), x, y);
        // The push waits 200 ms after the last change of direction.
        frames(launcher, 30);
        assertEquals(3, ((app.launcher.actions.PageLayoutParams) pushed.getLayoutParams()).cellX);
        letGo(launcher, finger);
        frames(launcher, 30);
        assertEquals(2, item.row);
        assertEquals(4, item.column);
        assertEquals(3, pushedItem.row);
        assertEquals(4, pushedItem.column);
    }

    /** Job 1: held over the left edge, a dragged icon turns the desktop back a page and lands there. */
    @Test
    public void dragIconOverLeftEdge() {
        Launcher launcher = LauncherTest.start();
        launcher.desktopPager.setCurrentItem(2, false);
        frames(launcher, 10);
        PageLayout from = launcher.desktopPager.getCurrentPageView();
        AppIconView icon = iconsOn(from).get(0);
        LauncherItem item = icon.getItem();
        float[] finger = pickUp(launcher, icon);
        int[] gutter = new int[2];
        launcher.leftGutter.getLocationOnScreen(gutter);
        finger = moveTo(launcher, finger, gutter[0] + launcher.leftGutter.getWidth() / 2f, gutter[1] + launcher.leftGutter.getHeight() / 2f);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(1, launcher.desktopPager.getCurrentItem());
        int[] pagerAt = new int[2];
        launcher.desktopPager.getLocationOnScreen(pagerAt);
        finger = moveTo(launcher, finger, pagerAt[0] + launcher.desktopPager.getWidth() / 2f, pagerAt[1] + launcher.desktopPager.getHeight() / 2f);
        frames(launcher, 60);
        PageLayout to = launcher.desktopPager.getCurrentPageView();
        weather.data.LauncherUtils.removeItem(iconsOn(to).get(iconsOn(to).size() - 1).getItem());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        int[] free = to.findFreeSlot(1, 1);
        float[] cell = cellCentre(to, free[0], free[1]);
        letGo(launcher, moveTo(launcher, finger, cell[0], cell[1]));
        assertNotNull(iconOf(to, item));
        assertEquals(free[0], item.row);
        assertEquals(free[1], item.column);
        assertEquals(null, iconOf(from, item));
    }

    /** Job 2: an icon dragged inside the open folder stays in it, on its page, and is saved there. */
    @Test
    public void dragInsideOpenFolder() {
        Launcher launcher = LauncherTest.start();
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        java.util.List<AppIconView> icons = iconsOn(page);
        LauncherItem b = icons.get(1).getItem();
        int cellX = b.row;
        int cellY = b.column;
        float[] onTarget = cellCentre(page, cellX, cellY);
        drag(launcher, icons.get(0), onTarget[0], onTarget[1]);
        onTarget = cellCentre(page, cellX, cellY);
        drag(launcher, icons.get(2), onTarget[0], onTarget[1]);
        AppIconView made = (AppIconView) page.getViewAt(cellX, cellY);
        LauncherItem folder = made.getItem();
        assertEquals(3, folder.children.size());
        launcher.exitEditMode();
        made.performClick();
        frames(launcher, 30);
        app.desktop.FolderView layer = launcher.widgetLayer;
        PageLayout inside = layer.desktop.getPageViewList().get(0);
        LauncherItem moved = folder.children.get(0);
        AppIconView child = iconOf(inside, moved);
        // To the empty cell (2, 2) of the folder page and back down.
        float[] to = cellCentre(inside, 2, 2);
        drag(launcher, child, to[0], to[1]);
        assertTrue(layer.editing);
        assertEquals(3, folder.children.size());
        assertTrue(folder.children.contains(moved));
        assertEquals(weather.data.PageType.Group, moved.screen);
        assertNotNull(iconOf(inside, moved));
        assertEquals(3, iconsOn(inside).size());
    }

    /** Touches the first app tile of the drawer's list (grid or list form); held, it is a long press. */
    static float[] touchFirstTile(Launcher launcher, boolean hold) {
        Class<? extends View> type = launcher.getAppListType().equals("GRID_TYPE") ? app.gridview.AppGridView.class : app.listview.AppListView.class;
        View tile = find(launcher.mainPager, type);
        int[] at = new int[2];
        tile.getLocationOnScreen(at);
        float[] finger = {at[0] + launcher.cellWidth / 2f, at[1] + launcher.cellHeight / 2f};
        touch(launcher.getLauncherBase(), MotionEvent.ACTION_DOWN, finger[0], finger[1]);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(hold ? 700 : 50));
        return finger;
    }

    /** Job 1: from the drawer, a long press shows App info and Uninstall; a drag lands on the desktop's last page. */
    @Test
    public void dragFromDrawer() {
        Launcher launcher = LauncherTest.start();
        launcher.mainPager.setCurrentItem(2, false);
        frames(launcher, 5);
        LauncherBaseView base = launcher.getLauncherBase();
        // A tap launches the app; a long press shows the popup, whose first entry is App info.
        letGo(launcher, touchFirstTile(launcher, false));
        String app = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName();
        letGo(launcher, touchFirstTile(launcher, true));
        assertTrue(base.popupVisible);
        assertEquals(2, popup.PopupAdapter.items.size());
        assertEquals(null, org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity());
        base.popupList.getChildAt(0).performClick();
        assertEquals("package:" + app, org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity().getDataString());
        // In list form, the second entry asks to uninstall it.
        launcher.setAppListType("LIST_TYPE");
        launcher.desktopController.updateAdapter();
        frames(launcher, 5);
        touch(base, MotionEvent.ACTION_DOWN, 1, 1);
        letGo(launcher, touchFirstTile(launcher, true));
        base.popupList.getChildAt(1).performClick();
        android.content.Intent delete = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + app, delete.getDataString());

        // Moved, the app goes to the desktop's last page and drops into the cell under the finger.
        touch(base, MotionEvent.ACTION_DOWN, 1, 1);
        float[] finger = moveTo(launcher, touchFirstTile(launcher, true), 200, 400);
        frames(launcher, 30);
        assertEquals(1, launcher.mainPager.getCurrentItem());
        int last = launcher.desktopPager.getPageViewList().size() - 1;
        assertEquals(last, launcher.desktopPager.getCurrentItem());
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        int[] free = page.findFreeSlot(1, 1);
        float[] cell = cellCentre(page, free[0], free[1]);
        letGo(launcher, moveTo(launcher, finger, cell[0], cell[1]));
        View dropped = page.getViewAt(free[0], free[1]);
        assertEquals(app, ((LauncherItem) dropped.getTag()).packageName);
        Launcher again = org.robolectric.Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.idle();
        assertEquals(app, ((LauncherItem) again.desktopPager.getPageViewList().get(last).getViewAt(free[0], free[1]).getTag()).packageName);
    }
}
