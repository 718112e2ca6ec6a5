package alvaria.scifi.nextronlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import app.launcher.actions.AppIconView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.StatusPollTask;
import weather.data.LauncherUtils;

/** The home screen's jobs, each run from the Launcher as it starts with 40 apps installed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class LauncherTest {

    /** Installs count launchable apps "App 0" ... named com.example.appN/.Main. */
    static void installApps(int count) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (int i = 0; i < count; i++) {
            String pkg = "com.example.app" + i;
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = pkg;
            app.nonLocalizedLabel = "App " + i;
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = pkg;
            activity.name = pkg + ".Main";
            activity.nonLocalizedLabel = "App " + i;
            activity.applicationInfo = app;
            activity.exported = true;
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = app;
            pm.installPackage(info);
            pm.addOrUpdateActivity(activity);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
        }
    }

    static Launcher start() {
        installApps(40);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return launcher;
    }

    /** Runs the main looper for 2 s of clock time, letting background loads finish between steps. */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static List<AppIconView> desktopIcons(Launcher launcher) {
        List<AppIconView> icons = new ArrayList<>();
        for (PageLayout page : launcher.desktopPager.getPageViewList()) {
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof AppIconView) {
                    icons.add((AppIconView) page.getChildAt(i));
                }
            }
        }
        return icons;
    }

    /** Job 1: the desktop with app icons, the dock and the indicator; the default layout is saved. */
    @Test
    public void startShowsHomeScreen() {
        Launcher launcher = start();
        assertEquals(1, launcher.mainPager.getCurrentItem());
        assertTrue(launcher.desktopPager.getPageViewList().size() >= 1);
        assertFalse(desktopIcons(launcher).isEmpty());
        assertEquals(View.VISIBLE, launcher.dock.getVisibility());
        assertEquals(View.VISIBLE, launcher.pageIndicator.getVisibility());
        assertFalse(Launcher.database.isEmpty());
    }

    /** Job 2: a tap on an app icon starts that app. */
    @Test
    public void tapIconLaunchesApp() {
        Launcher launcher = start();
        AppIconView icon = desktopIcons(launcher).get(0);
        icon.performClick();
        idle(); // the launch also closes any open folder: with none open nothing may fail
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(icon.getItem().packageName, started.getComponent().getPackageName());
    }

    /** Job 3: the main pager moves between the widget page (laid out at its height), the desktop and the drawer. */
    @Test
    public void swipeBetweenPages() {
        Launcher launcher = start();
        launcher.mainPager.setCurrentItem(0, false);
        assertEquals(0, launcher.mainPager.getCurrentItem());
        idle();
        assertTrue(launcher.widgetGrid.getHeight() > 0);
        launcher.mainPager.setCurrentItem(2, false);
        assertEquals(2, launcher.mainPager.getCurrentItem());
        launcher.mainPager.setCurrentItem(1, false);
        assertEquals(1, launcher.mainPager.getCurrentItem());
    }

    /** Job 4: uninstall asks the system and the icon goes on success; remove takes an icon off. */
    @Test
    public void uninstallAndRemove() {
        Launcher launcher = start();
        List<AppIconView> icons = desktopIcons(launcher);
        AppIconView uninstalled = icons.get(0);
        launcher.uninstallApp(uninstalled.getItem());
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, request.intent.getAction());
        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertFalse(desktopIcons(launcher).contains(uninstalled));

        AppIconView removed = desktopIcons(launcher).get(0);
        LauncherUtils.removeItem(removed.getItem());
        idle();
        assertFalse(desktopIcons(launcher).contains(removed));
    }

    /** Job 4: a long press shows the popup; its info entry opens the app's details. */
    @Test
    public void longPressPopup() {
        Launcher launcher = start();
        AppIconView icon = desktopIcons(launcher).get(0);
        assertTrue(icon.performLongClick());
        LauncherBaseView base = launcher.getLauncherBase();
        assertTrue(base.popupVisible);
        assertEquals(5, popup.PopupAdapter.items.size());
        long t = SystemClock.uptimeMillis();
        base.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, icon.getX(), icon.getY(), 0));
        idle();
        assertTrue(desktopIcons(launcher).contains(icon));
        androidx.recyclerview.widget.RecyclerView list = base.popupList;
        assertTrue(list.getChildCount() >= 2);
        list.getChildAt(1).performClick();
        Intent details = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
    }

    /** Job 3: a widget taller than the rows left below the widget page's widgets still gets a place; the page grows. */
    @Test
    public void tallWidgetGrowsWidgetPage() {
        Launcher launcher = start();
        app.launcher.actions.WidgetPage grid = launcher.widgetGrid;
        grid.recalcHeight();
        grid.growHeight(4);
        weather.data.LauncherItem tall = new weather.data.LauncherItem();
        tall.itemType = 6;
        tall.spanWidth = grid.cellCountX;
        tall.spanHeight = 5;
        tall.spanCount = 2;
        ArrayList<weather.data.LauncherItem> items = new ArrayList<>();
        items.add(tall);
        grid.placeItems(items);
        assertTrue(items.isEmpty());
        assertTrue(tall.column + tall.spanHeight <= grid.usedRows);
        assertEquals(tall, ((app.launcher.actions.CellItemView) grid.getViewAt(tall.row, tall.column)).getItem());
    }

    /** Job 5: edit mode wobbles the icons and shows the toolbar; its add button opens the widget list; a tap on the page leaves it. */
    @Test
    public void editMode() {
        Launcher launcher = start();
        launcher.enableEditMode(null);
        assertTrue(launcher.getLauncherBase().getInEditMode());
        assertEquals(launcher.wobbleIconAnim, desktopIcons(launcher).get(0).getAnimation());
        assertEquals(View.VISIBLE, launcher.editDoneButton.getVisibility());
        launcher.discardButton.performClick();
        assertFalse(launcher.getLauncherBase().getInEditMode());
        assertEquals("WIDGET", Launcher.backStack.peek());
        launcher.handleBackStack();
        launcher.enableEditMode(null);
        launcher.desktopPager.getCurrentPageView().performClick();
        assertFalse(launcher.getLauncherBase().getInEditMode());
        assertEquals(View.GONE, launcher.editDoneButton.getVisibility());
    }

    /** Job 6: a tap on the indicator's pill opens the search overlay. */
    @Test
    public void pillOpensSearch() {
        Launcher launcher = start();
        View pill = launcher.pageIndicator;
        float x = pill.getWidth() / 2f;
        float y = pill.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pill.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pill.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.VISIBLE, launcher.fragmentHolder.getVisibility());
        assertEquals("SEARCH", Launcher.backStack.peek());
    }

    /** Job 7: the status tick reports a new minute, and a new day only with a new hour. */
    @Test
    public void statusTick() {
        Launcher launcher = start();
        Calendar now = Calendar.getInstance();
        Launcher.lastPollMinute = -1;
        Launcher.lastPollHour = now.get(Calendar.HOUR_OF_DAY);
        StatusPollTask tick = launcher.statusPoll;
        tick.run();
        assertTrue(tick.minuteChanged);
        assertFalse(tick.hourChanged);
        assertFalse(tick.dayChanged);
    }

    /** Job 8: a change to the layout is saved, and the next start lays out the saved layout. */
    @Test
    public void layoutComesBack() {
        Launcher launcher = start();
        AppIconView removed = desktopIcons(launcher).get(0);
        String removedApp = removed.getItem().componentPath;
        LauncherUtils.removeItem(removed.getItem());
        idle();
        int icons = desktopIcons(launcher).size();
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        assertEquals(icons, desktopIcons(next).size());
        for (AppIconView icon : desktopIcons(next)) {
            assertFalse(removedApp.equals(icon.getItem().componentPath));
        }
    }

    /** Job 9: a long press inside an open folder shows its name field; OK keeps a new name, also after a restart; an empty one keeps the old. */
    @Test
    public void renameFolderInEditMode() {
        Launcher launcher = start();
        PageLayout page = launcher.desktopPager.getCurrentPageView();
        List<AppIconView> icons = DragJobsTest.iconsOn(page);
        int cellX = icons.get(1).getItem().row;
        int cellY = icons.get(1).getItem().column;
        float[] onTarget = DragJobsTest.cellCentre(page, cellX, cellY);
        DragJobsTest.drag(launcher, icons.get(0), onTarget[0], onTarget[1]);
        launcher.exitEditMode();
        page.getViewAt(cellX, cellY).performClick();
        app.desktop.FolderView layer = launcher.widgetLayer;
        assertTrue(layer.desktop.getPageViewList().get(0).performLongClick());
        assertEquals(View.VISIBLE, layer.labelContainer.getVisibility());
        layer.nameEditor.setText("Work");
        launcher.editDoneButton.performClick();
        assertEquals(View.VISIBLE, layer.labelView.getVisibility());
        assertEquals("Work", layer.labelView.getText().toString());
        layer.desktop.getPageViewList().get(0).performLongClick();
        layer.nameEditor.setText("");
        launcher.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Work", layer.labelView.getText().toString());
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        assertEquals("Work", ((AppIconView) next.desktopPager.getCurrentPageView().getViewAt(cellX, cellY)).getItem().name);
    }

    /** Job 10: on a first start the drawer's search opens on the apps; a query typed and cleared shows the recent apps. */
    @Test
    public void searchOpensOnApps() {
        installApps(40);
        org.robolectric.android.controller.ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).create();
        idle(); // a first layout later than the app load
        Launcher launcher = controller.start().postCreate(null).resume().visible().get();
        launcher.mainPager.setCurrentItem(2, false);
        idle();
        app.paint.SearchBoxView box = launcher.desktopController.searchBox;
        box.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(box.getWidth(), box.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        float x = box.searchBoxRect.centerX();
        float y = box.searchBoxRect.centerY();
        long t = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(launcher.desktopController.recentAdapter.getItemCount() >= 40);
        box.searchEditText.setText("App 1");
        box.searchEditText.setText("");
        assertEquals(4, launcher.desktopController.recentAdapter.getItemCount());
    }

    /** The ads and consent stand-ins: consent allows ads, an interstitial loads, shows and reloads; a failed load leaves none. */
    @Test
    public void adsThroughStandIns() {
        Launcher launcher = start();
        assertTrue(launcher.consentHelper.info.canRequestAds());
        assertNotNull(launcher.interstitialAd);
        launcher.showInterstitialAd();
        assertEquals(null, launcher.interstitialAd);
        idle();
        assertNotNull(launcher.interstitialAd);
        com.google.android.gms.ads.interstitial.InterstitialAd.nextLoadError =
                new com.google.android.gms.ads.LoadAdError(3, "No fill.", "com.google.android.gms.ads");
        launcher.loadInterstitialAd();
        idle();
        assertEquals(null, launcher.interstitialAd);
    }
}
