/*
 * Places clock, calendar, battery and storage gauge widgets in a frame added to the started
 * Launcher's window, then changes the time zone, battery broadcast or storage statistics, calls
 * the widget's poll method and compares bitmaps drawn before and after. Each widget is made
 * through place, which sizes, lays out and idles the looper, and drawn through draw, which paints
 * onto an opaque black bitmap so painted can count the pixels a widget changed. assertOpens checks
 * that a click starts the activity for a given action, which works because start registers an
 * activity for each of those actions. The tests change the default time zone, and restoreTimeZone
 * puts it back after each one.
 */
package ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import alvaria.scifi.nextronlauncher.Launcher;
import ui.callbacks.FontApplyListener;
import ui.callbacks.FontErrorListener;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherHelper;
import weather.data.LauncherItem;

/**
 * The clock, calendar, battery and storage widgets, made by the Launcher's widget factory and
 * shown in the started Launcher's window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetsTest {

    /**
     * Widget codes grouped by the job each test checks; the preview test draws these groups plus a
     * further list of codes.
     */
    static final int[] CLOCKS = {101, 110, 132, 133, 134, 201, 214, 216, 219, 223, 227, 229};
    static final int[] CALENDARS = {401, 409, 418, 424, 431, 435, 437, 441};
    static final int[] BATTERIES = {1, 2, 16, 30, 32, 34, 35, 36, 40};
    static final int[] GAUGES = {801, 802, 805, 810, 815, 818, 819, 820, 821, 822, 823, 824, 825};

    /**
     * Captured as each test instance is created, before start replaces the default, so
     * restoreTimeZone can put the process-wide default back for later tests.
     */
    final TimeZone zone = TimeZone.getDefault();
    Launcher launcher;
    FrameLayout host;

    @Before
    public void start() {
        // Etc/GMT+12 is twelve hours behind UTC, since the sign in Etc zone names is the reverse
        // of the usual offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        host = new FrameLayout(launcher);
        ((ViewGroup) launcher.getWindow().getDecorView()).addView(host);
        // Gives each of the three actions a resolving activity in the shadow package manager, so
        // intents the widgets start for them can be matched by assertOpens.
        for (String action : new String[]{AlarmClock.ACTION_SHOW_ALARMS, Intent.ACTION_POWER_USAGE_SUMMARY,
                Settings.ACTION_INTERNAL_STORAGE_SETTINGS}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = action;
            shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Builds a widget of the given code with a 2 by 2 span, or 4 by 2 for code 825, and passes
     * preview as both factory flags. The widget's own cellWidth and cellHeight become its exact
     * layout size, so later bitmaps match its bounds.
     */
    LauncherWidget place(int code, boolean preview) {
        LauncherItem item = new LauncherItem();
        item.spanWidth = code == 825 ? 4 : 2;
        item.spanHeight = 2;
        item.name = "widget " + code;
        LauncherWidget widget = LauncherHelper.createByType(code, launcher, item, preview, preview);
        assertNotNull("code " + code, widget);
        host.addView(widget, new FrameLayout.LayoutParams(widget.cellWidth, widget.cellHeight));
        widget.measure(View.MeasureSpec.makeMeasureSpec(widget.cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(widget.cellHeight, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, widget.cellWidth, widget.cellHeight);
        // The first real values come 350 ms after attaching; the gauges animate for 1 s.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return widget;
    }

    /**
     * Fills the bitmap with opaque black first, so every pixel the widget leaves untouched stays
     * exactly 0xFF000000.
     */
    static Bitmap draw(LauncherWidget widget) {
        Bitmap bitmap = Bitmap.createBitmap(widget.cellWidth, widget.cellHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF000000);
        widget.draw(canvas);
        return bitmap;
    }

    /**
     * Samples every second column and row, a quarter of the pixels, and counts those that are not
     * opaque black; a 100 by 100 bitmap, for example, gives 2500 samples.
     */
    static int painted(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (bitmap.getPixel(x, y) != 0xFF000000) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Clears earlier starts so only an intent from this click is read, and fails with the code
     * when no listener is set, nothing starts, or the action differs.
     */
    void assertOpens(LauncherWidget widget, String action, int code) {
        shadowOf(launcher).clearNextStartedActivities();
        assertTrue("code " + code + " has no click", widget.hasOnClickListeners());
        widget.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("code " + code + " opened nothing", started);
        assertEquals("code " + code, action, started.getAction());
    }

    @Test
    public void clocksMoveAndOpenAlarms() {
        // Each clock must look different once the zone moves, and the zone goes back to UTC-12
        // before the click check, so the next clock starts from the same time.
        for (int code : CLOCKS) {
            LauncherWidget clock = place(code, false);
            Bitmap before = draw(clock);
            // Two hours later: the same instant 26 hours further east.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            // Gives the clock a second of looper time to pick up the new zone and redraw.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse("code " + code + " did not move", before.sameAs(draw(clock)));
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            assertOpens(clock, AlarmClock.ACTION_SHOW_ALARMS, code);
            host.removeView(clock);
        }
    }

    @Test
    public void calendarsTurnTheDayAndOpenTheCalendar() {
        // Installs a calendar package whose activity has a main launcher filter, so a calendar
        // widget's click has an app to start.
        PackageInfo calendar = new PackageInfo();
        calendar.packageName = "com.android.calendar";
        calendar.applicationInfo = new ApplicationInfo();
        calendar.applicationInfo.packageName = calendar.packageName;
        shadowOf(launcher.getPackageManager()).installPackage(calendar);
        ComponentName main = new ComponentName(calendar.packageName, "com.android.calendar.AllInOneActivity");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(main, filter);
        ArrayList<LauncherWidget> calendars = new ArrayList<>();
        // Widgets stay attached in the calendars list until all have changed day; only then is
        // each click checked against the installed package.
        for (int code : CALENDARS) {
            LauncherWidget widget = place(code, false);
            Bitmap today = draw(widget);
            // A day or two later: the same instant 26 hours further east; the daily poll tells the
            // calendars of the new day.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            ((FontApplyListener) widget).onDayChanged();
            assertFalse("code " + code + " kept the old day", today.sameAs(draw(widget)));
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            calendars.add(widget);
        }
        for (LauncherWidget widget : calendars) {
            shadowOf(launcher).clearNextStartedActivities();
            widget.performClick();
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertNotNull(widget.item.name + " opened nothing", started);
            // The started intent may name the package through a component or only through its
            // package field, so either is accepted.
            assertEquals(widget.item.name, calendar.packageName, started.getComponent() != null
                    ? started.getComponent().getPackageName() : started.getPackage());
        }
    }

    /**
     * Builds a battery-changed intent with the level out of a scale of 100, so level 20 is 20
     * percent; a nonzero plugged value also marks it charging, otherwise discharging.
     */
    static Intent battery(int level, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        intent.putExtra(BatteryManager.EXTRA_STATUS, plugged != 0
                ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING);
        return intent;
    }

    @Test
    public void batteriesShowTheBroadcastAndOpenBatteryUsage() {
        for (int code : BATTERIES) {
            // Sent sticky before the widget is placed, so the broadcast is already held when the
            // widget attaches; each widget starts from 20 percent on battery.
            launcher.sendStickyBroadcast(battery(20, 0));
            LauncherWidget widget = place(code, false);
            Bitmap low = draw(widget);
            // Replaces the sticky broadcast with 90 percent on AC power before the poll.
            launcher.sendStickyBroadcast(battery(90, BatteryManager.BATTERY_PLUGGED_AC));
            // The battery poll of the launcher.
            ((FontLoadListener) widget).onFifthPoll();
            // Lets the widget's animation and posted updates finish before redrawing.
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertFalse("code " + code + " kept the old level", low.sameAs(draw(widget)));
            assertOpens(widget, Intent.ACTION_POWER_USAGE_SUMMARY, code);
            host.removeView(widget);
        }
    }

    /**
     * Registers the same block counts for internal and external storage, with free and available
     * blocks equal.
     */
    static void storage(int totalBlocks, int freeBlocks) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), totalBlocks, freeBlocks, freeBlocks);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), totalBlocks, freeBlocks, freeBlocks);
    }

    @Test
    public void gaugesShowStorageAndOpenStorageSettings() {
        for (int code : GAUGES) {
            // 80000 free of 100000 blocks is 20 percent used; the later 10000 free is 90 percent
            // used, a change every gauge must show.
            storage(100000, 80000);
            LauncherWidget widget = place(code, false);
            Bitmap empty = draw(widget);
            storage(100000, 10000);
            // The hourly poll of the launcher.
            ((FontErrorListener) widget).onHourChanged();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertFalse("code " + code + " kept the old usage", empty.sameAs(draw(widget)));
            assertOpens(widget, Settings.ACTION_INTERNAL_STORAGE_SETTINGS, code);
            host.removeView(widget);
        }
    }

    @Test
    public void everyWidgetDrawsItsPreview() {
        // The last group holds codes that no other test in this class places.
        int[][] all = {CLOCKS, CALENDARS, BATTERIES, GAUGES, {8, 23, 28, 29, 31, 33, 38, 112, 127, 128, 129, 130,
                131, 202, 205, 208, 209, 210, 212, 213, 215, 224, 225, 226, 228, 230, 231, 405, 425, 432, 433,
                434, 436, 438, 439, 440}};
        for (int[] codes : all) {
            for (int code : codes) {
                // Previews are made with both factory flags true and must have no click listener
                // and more than 500 painted samples.
                LauncherWidget preview = place(code, true);
                assertFalse("code " + code, preview.hasOnClickListeners());
                assertTrue("code " + code + " drew nothing", painted(draw(preview)) > 500);
                host.removeView(preview);
            }
        }
    }

    /**
     * Walks the view tree depth first and stops at each LauncherWidget, so widgets nested inside
     * another widget are not collected.
     */
    static void collect(View view, ArrayList<LauncherWidget> out) {
        if (view instanceof LauncherWidget) {
            out.add((LauncherWidget) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void editModeHandleRemovesTheWidget() {
        ArrayList<LauncherWidget> widgets = new ArrayList<>();
        // Any widgets found come from the default layout placed at first start.
        collect(launcher.getWindow().getDecorView(), widgets);
        assertFalse("the default layout places widgets", widgets.isEmpty());
        LauncherWidget widget = widgets.get(0);
        // With edit mode on, the first widget found must show its removal handle.
        launcher.enableEditMode(null);
        assertTrue(widget.showHandle);
        // x and y each sit 0.6 handle radii in from the top-left of the bounds, about 0.85 radii
        // from that corner diagonally.
        float x = widget.bounds.left + widget.handleRadius * 0.6f;
        float y = widget.bounds.top + widget.handleRadius * 0.6f;
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives delayed work from the handle tap two seconds to run before the window is searched
        // again; exactly one widget must then be gone.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ArrayList<LauncherWidget> after = new ArrayList<>();
        collect(launcher.getWindow().getDecorView(), after);
        assertFalse("the widget is still shown", after.contains(widget));
        assertEquals(widgets.size() - 1, after.size());
    }

    @Test
    public void gaugesReadFreeAndTotalFromTheSameVolume() {
        for (int code : GAUGES) {
            // Both volumes start with 40000 free of 100000 blocks.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 40000, 40000);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 40000, 40000);
            LauncherWidget widget = place(code, false);
            Bitmap same = draw(widget);
            // A larger external volume: the internal one, whose free space is shown, is unchanged.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 400000, 40000, 40000);
            ((FontErrorListener) widget).onHourChanged();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            // The drawing must stay identical; a change would mean the total came from the
            // external volume while the free count came from the internal one.
            assertTrue("code " + code + " used the external volume's total", same.sameAs(draw(widget)));
            host.removeView(widget);
        }
    }
}
