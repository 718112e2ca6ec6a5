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
}
