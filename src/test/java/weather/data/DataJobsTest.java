/*
 * Starts the Launcher under Robolectric with apps added to the shadow package manager and checks
 * the data jobs behind it: loading the app list, filling the home and widget tables, saving and
 * reading back the home layout, launching items, building item views and widgets, dropping
 * uninstalled apps, drawing icon shapes and collecting live widgets. addApp must run before start
 * so the launcher's package queries see the app, and awaitApps waits for the icon cache's
 * background load before its items are read. Results are checked through Launcher.database, the
 * WeatherManager singleton's icon cache and the launcher's views.
 */
package weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.WallpaperManagerShadow;
import app.database.DatabaseHelper;
import app.launcher.actions.CellItemView;
import app.util.compat.CompatUtils;
import iconstate.IconDrawState;
import launcher.iconrender.IconRenderer;

/** The data jobs, each run from the Launcher as it starts under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataJobsTest {

    /**
     * Installs a package with one exported activity that has a main launcher filter, so
     * launcher-style activity queries return it with the given label.
     */
    private static void addApp(String pkg, String cls, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = cls;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
    }

    /**
     * setup runs create, start and resume; idling the main looper then runs work posted during
     * startup.
     */
    private static Launcher start() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the background app load, then runs its result on the main thread. */
    private static void awaitApps() throws InterruptedException {
        IconCache cache = WeatherManager.getInstance().iconCache;
        // Polls at most 200 times, 25 ms apart, about five seconds, idling the main looper each
        // round; it stops early when there is no load task or the task has finished. The idle
        // after the loop runs any result posted after the last check.
        for (int i = 0; i < 200 && cache.loadTask != null && cache.loadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String table) {
        // Reads the single COUNT(*) row and closes the cursor before returning the number.
        Cursor c = Launcher.database.db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void loadAppsSortedWithoutHidden() throws Exception {
        addApp("com.zeta", "com.zeta.Main", "Zeta");
        // The lowercase label checks that sorting ignores case: a plain string compare puts 'Z'
        // (90) before 'a' (97), yet alpha must come before Zeta.
        addApp("com.alpha", "com.alpha.Main", "alpha");
        addApp("com.hidden", "com.hidden.Main", "Hidden");
        LauncherItem hidden = new LauncherItem();
        hidden.name = "Hidden";
        hidden.parseComponentPath("com.hidden/com.hidden.Main");
        List<LauncherItem> hiddenList = new ArrayList<>();
        hiddenList.add(hidden);
        // The hidden list is saved before the launcher starts, so the first app load must already
        // leave it out.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).saveHiddenApps(hiddenList);

        start();
        awaitApps();

        List items = WeatherManager.getInstance().iconCache.items;
        List<String> names = new ArrayList<>();
        for (Object o : items) {
            names.add(((LauncherItem) o).name);
        }
        assertTrue(names.indexOf("alpha") >= 0 && names.indexOf("alpha") < names.indexOf("Zeta"));
        assertFalse(names.contains("Hidden"));
        // Icons are looked up by package and class joined with a slash.
        assertNotNull(WeatherManager.getInstance().iconCache.getIcon("com.zeta/com.zeta.Main"));
    }

    @Test
    public void defaultLayoutsFillTheTables() {
        Launcher launcher = start();
        // First run laid out the default theme.
        assertTrue(count("home") > 0);
        assertTrue(count("widget") > 0);
        // Applies each theme from 0 to 12 in turn; each must leave at least 24 home rows and some
        // widget rows.
        for (int theme = 0; theme <= 12; theme++) {
            LauncherUtils.applyTheme(theme, launcher.prefs);
            assertTrue("theme " + theme, count("home") >= 24);
            assertTrue("theme " + theme, count("widget") > 0);
        }
    }

    @Test
    public void savedLayoutIsReadBack() {
        Launcher launcher = start();
        LauncherItem item = LauncherItem.create(launcher.getPackageName() + "/alvaria.scifi.nextronlauncher.Launcher", "Moved", "");
        item.row = 0;
        item.column = 0;
        // A new last page gives the item a free cell at row 0, column 0.
        launcher.desktopPager.addPage();
        int page = launcher.desktopPager.getPageViewList().size() - 1;
        assertTrue(launcher.desktopPager.placeOnPage(page, item));
        LauncherItem folder = new LauncherItem();
        // Type 3 items are given a children list here and in factoriesMakeEveryItemKind; both
        // children must survive the save and reload.
        folder.itemType = 3;
        folder.name = "Folder";
        folder.row = 1;
        folder.column = 0;
        folder.children = new ArrayList<>();
        folder.children.add(LauncherItem.create(launcher.getPackageName() + "/a", "A", ""));
        folder.children.add(LauncherItem.create(launcher.getPackageName() + "/b", "B", ""));
        assertTrue(launcher.desktopPager.placeOnPage(page, folder));
        // Writes pages and dock to the database before the second start reads them back.
        LauncherUtils.saveHomeLayout(launcher.desktopPager, launcher.dock);

        // A second start reads the tables again; getShortcuts returns one list of items per page.
        Launcher again = start();
        int folderChildren = -1;
        for (Object pageItems : Launcher.database.getShortcuts()) {
            for (Object o : (List) pageItems) {
                if ("Folder".equals(((LauncherItem) o).name)) folderChildren = ((LauncherItem) o).children.size();
            }
        }
        assertEquals(2, folderChildren);
        boolean found = false;
        for (Object pageItems : Launcher.database.getShortcuts()) {
            for (Object o : (List) pageItems) {
                LauncherItem saved = (LauncherItem) o;
                found |= "Moved".equals(saved.name) && saved.row == 0 && saved.column == 0;
            }
        }
        assertTrue(found);
        assertNotNull(again.desktopPager);
    }

    @Test
    public void launchStartsTheComponentAndLockedAppsAskFirst() {
        addApp("com.alpha", "com.alpha.Main", "alpha");
        Launcher launcher = start();
        LauncherItem item = LauncherItem.create("com.alpha/com.alpha.Main", "alpha", "");
        // An item whose path is not in hiddenApps starts its component directly.
        LauncherUtils.launchItem(item);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.alpha", "com.alpha.Main"), started.getComponent());

        // Once its path is in hiddenApps, launching starts nothing and pushes the locked-screen
        // view onto the back stack instead.
        launcher.hiddenApps.add("com.alpha/com.alpha.Main");
        LauncherUtils.launchItem(item);
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        assertEquals("LOCKED_SCREEN_VIEW", Launcher.backStack.peek());
    }

    @Test
    public void factoriesMakeEveryItemKind() {
        Launcher launcher = start();
        // Kind 3 needs a children list before its view is made.
        int[] kinds = {2, 3, 7};
        for (int kind : kinds) {
            LauncherItem item = LauncherItem.create(launcher.getPackageName() + "/x", "Item", "");
            item.itemType = kind;
            if (kind == 3) {
                item.children = new ArrayList<>();
            }
            // Each view must carry its item as the tag.
            CellItemView view = CompatUtils.createItemView(launcher, launcher.desktopPager, 1, item, Boolean.TRUE);
            assertNotNull("type " + kind, view);
            assertEquals(item, view.getTag());
        }
        // Every widget code the factory lists makes its widget, and the cell factory wraps it.
        int[] codes = {1, 2, 8, 16, 23, 28, 29, 30, 31, 32, 33, 34, 35, 36, 38, 40, 101, 110, 112, 127, 128, 129,
                130, 131, 132, 133, 134, 201, 202, 205, 208, 209, 210, 212, 213, 214, 215, 216, 219, 223, 224, 225,
                226, 227, 228, 229, 230, 231, 301, 302, 303, 304, 305, 306, 307, 308, 309, 314, 317, 318, 319, 320,
                322, 323, 327, 329, 332, 334, 335, 336, 337, 338, 339, 341, 342, 343, 344, 401, 405, 409, 418, 424,
                425, 431, 432, 433, 434, 435, 436, 437, 438, 439, 440, 441, 801, 802, 805, 810, 815, 818, 819, 820,
                821, 822, 823, 824, 825, 901, 902, 903, 904, 905, 906, 907, 908, 909, 911, 913, 914};
        // Each code builds a type 6 item on the widget page with a 2 by 2 span and the code as
        // spanCount; the widget factory and the cell factory must both return a view.
        for (int code : codes) {
            LauncherItem widget = new LauncherItem();
            widget.itemType = 6;
            widget.spanWidth = 2;
            widget.spanHeight = 2;
            widget.spanCount = code;
            widget.screen = PageType.Widget;
            assertNotNull("code " + code, LauncherHelper.createByType(code, launcher, widget, true, false));
            assertNotNull("code " + code, CompatUtils.createItemView(launcher, launcher.widgetPage, 1, widget, Boolean.TRUE));
        }
    }

    @Test
    public void removedAppsLeaveThePagesOnReturn() throws Exception {
        addApp("com.gone", "com.gone.Main", "Gone");
        // Built without start so the controller stays at hand for the pause and resume cycle
        // below.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        awaitApps();
        LauncherItem item = LauncherItem.create("com.gone/com.gone.Main", "Gone", "");
        launcher.desktopPager.addPage();
        assertTrue(launcher.desktopPager.placeOnPage(launcher.desktopPager.getPageViewList().size() - 1, item));
        LauncherUtils.saveHomeLayout(launcher.desktopPager, launcher.dock);

        // The app is removed while another app is in front; coming back cleans up.
        controller.pause().stop();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.clearIntentFilterForActivity(new ComponentName("com.gone", "com.gone.Main"));
        pm.removeActivity(new ComponentName("com.gone", "com.gone.Main"));
        pm.removePackage("com.gone");
        // Restart and resume run the launcher's return path, and awaitApps lets the reload finish
        // before the checks.
        controller.restart().start().resume();
        awaitApps();

        // The removed component must be gone both from the saved shortcuts and from every child
        // view on each desktop page.
        for (Object pageItems : Launcher.database.getShortcuts()) {
            for (Object o : (List) pageItems) {
                assertFalse("com.gone/com.gone.Main".equals(((LauncherItem) o).componentPath));
            }
        }
        for (app.launcher.actions.PageLayout page : launcher.desktopPager.getPageViewList()) {
            for (int i = 0; i < page.getChildCount(); i++) {
                Object tag = page.getChildAt(i).getTag();
                assertFalse(tag instanceof LauncherItem && "com.gone/com.gone.Main".equals(((LauncherItem) tag).componentPath));
            }
        }
    }

    @Test
    public void iconShapesDraw() {
        start();
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int shape = 1; shape <= 20; shape++) {
            // Clears to transparent so only the current shape's pixels count.
            bitmap.eraseColor(0);
            IconDrawState state = new IconDrawState();
            // Each shape is drawn into an 80 by 80 rectangle inset 8 px on the 96 px bitmap, with
            // a fresh draw state.
            IconRenderer.drawIcon(shape, canvas, new RectF(8, 8, 88, 88), new Paint(Paint.ANTI_ALIAS_FLAG), state);
            boolean drawn = false;
            // Samples every second pixel and stops at the first non-transparent one.
            for (int x = 0; x < 96 && !drawn; x += 2) {
                for (int y = 0; y < 96 && !drawn; y += 2) {
                    drawn = bitmap.getPixel(x, y) != 0;
                }
            }
            // Shape 4 is the plain icon without a background shape.
            assertEquals("shape " + shape, shape != 4, drawn);
        }
    }

    @Test
    public void refreshReachesLiveWidgets() {
        Launcher launcher = start();
        WidgetCollector collector = launcher.getAppCache();
        // Rebuilds the collector's lists from the widgets the default layout placed; at least one
        // must land in one of the seven lists.
        collector.refreshWidgetLists();
        int live = collector.digitalClockWidgets.size() + collector.analogClockWidgets.size() + collector.weatherWidgets.size()
                + collector.calendarWidgets.size() + collector.memoryWidgets.size() + collector.batteryWidgets.size()
                + collector.musicWidgets.size();
        assertTrue(live > 0);
    }
}
