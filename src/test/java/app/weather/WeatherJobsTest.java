/*
 * Robolectric tests of the weather widgets and the weather page against a local HTTP server
 * started from WeatherStubServer with stubs/weatherstub/cities.txt. Before each test the Launcher
 * is started and the shared AppPreferences get the server's URL, Celsius and an old last-call
 * time; the server stops after each test. Page actions run through WeatherClickListener with an
 * action number, and fetches finish on a background thread, so await idles the main looper until a
 * condition holds.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.WallpaperManagerShadow;
import alvaria.scifi.nextronlauncher.R;
import app.weather2.WeatherCardView;
import ui.base.LauncherWidget;
import weather.data.AppPreferences;
import weather.data.LauncherHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weatherstub.WeatherStubServer;

/** The weather jobs, from the started Launcher, against the weather stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class WeatherJobsTest {
    private HttpServer server;
    private Launcher launcher;
    private AppPreferences prefs;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, read back below through getAddress().getPort().
        server = WeatherStubServer.start(0, Paths.get("stubs/weatherstub/cities.txt"));
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The shared AppPreferences instance, which the Launcher and the widgets read too.
        prefs = AppPreferences.INSTANCE;
        prefs.putString(R.string.pref_key__weather_url, "http://127.0.0.1:" + server.getAddress().getPort());
        prefs.putString(R.string.pref_key__temp_unit, "C");
        // An old last-call time puts the first refresh of a test outside the two-hour window.
        prefs.putString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private WeatherScreen openPage() {
        WeatherScreen screen = new WeatherScreen();
        LauncherUtils.showOverlay((android.view.ViewGroup) screen.createView(), "WEATHER");
        return screen;
    }

    /** Runs the main looper until the condition holds (the fetch runs on a background thread). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s; each round idles the main looper so callbacks
        // posted by the fetch thread run, and the assertion fails if time runs out.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void widgetsShowStoredWeatherAndOpenThePage() {
        prefs.putString(R.string.pref_key__temp_city, "Paris");
        prefs.putString(R.string.pref_key__temp_condition, "Rain");
        prefs.putInt(R.string.pref_key__temp_current, 15);
        LauncherItem item = LauncherItem.create("a/b", "Weather", "Weather");
        item.spanWidth = 4;
        item.spanHeight = 2;
        // Each code builds a widget type with createByType; every one is updated and drawn on an
        // 800 × 400 canvas, so a type that throws fails the test.
        int[] codes = {301, 302, 303, 304, 305, 306, 307, 308, 309, 314, 317, 318, 319, 320, 322, 323, 327, 329,
                332, 334, 335, 336, 337, 338, 339, 341, 342, 343, 344};
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
        for (int code : codes) {
            LauncherWidget widget = LauncherHelper.createByType(code, launcher, item, false, false);
            ((ui.callbacks.FontReadyListener) widget).onWeatherChanged();
            widget.draw(canvas);
        }
        // Type 335 is the WeatherCardView, which the cast relies on.
        WeatherCardView card = (WeatherCardView) LauncherHelper.createByType(335, launcher, item, false, false);
        card.onWeatherChanged();
        assertEquals("Paris", card.city);
        assertEquals("Rain", card.condition);
        assertEquals("15°C", card.temperatureText);
        prefs.putString(R.string.pref_key__temp_unit, "F");
        card.onWeatherChanged();
        // 15 °C becomes 15 × 9 / 5 + 32 = 59 °F once the unit pref is "F".
        assertEquals("59°F", card.temperatureText);
        card.performClick();
        // Tapping the card opens the weather page, putting "WEATHER" on top of the back stack.
        assertEquals("WEATHER", Launcher.backStack.peek());
    }

    @Test
    public void refreshFetchesOnceInTwoHoursAndTheIndicatorEnds() throws Exception {
        prefs.putString(R.string.pref_key__temp_city, "London");
        WeatherScreen screen = openPage();
        // Action 1 is refresh; with the old last-call time it fetches London, which the server
        // answers with Clouds and 12.
        new WeatherClickListener(screen, 1).onClick(null);
        await(() -> !screen.refreshing);
        assertEquals("Clouds", prefs.getTempCondition());
        assertEquals(12, prefs.getTempCurrent());
        assertEquals(View.GONE, screen.loadingIndicator.getVisibility());

        // Within two hours: no request, the indicator shows for 20 s.
        prefs.putInt(R.string.pref_key__temp_current, 99);
        // Right after the first fetch, so inside two hours: the indicator shows and hides after 20
        // s, and the planted 99 stays, so no request was made.
        new WeatherClickListener(screen, 1).onClick(null);
        assertEquals(View.VISIBLE, screen.loadingIndicator.getVisibility());
        ShadowLooper.idleMainLooper(21, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, screen.loadingIndicator.getVisibility());
        assertEquals(99, prefs.getTempCurrent());

        // Offline: no fetch either.
        shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The last-call time is old again, so only the missing network keeps the fetch from
        // running.
        prefs.putString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
        new WeatherClickListener(screen, 1).onClick(null);
        assertFalse(screen.refreshing);
        assertEquals(99, prefs.getTempCurrent());
    }

    @Test
    public void changeCitySearchesAndStores() throws Exception {
        WeatherScreen screen = openPage();
        // Action 2 opens the city search; tapping search with no city typed leaves the search
        // button visible.
        new WeatherClickListener(screen, 2).onClick(null);
        screen.searchButton.performClick();
        assertEquals(View.VISIBLE, screen.searchButton.getVisibility());

        screen.cityInput.setText("Atlantis");
        screen.searchButton.performClick();
        // The button shows again when the search for "Atlantis" ends, and the condition line
        // carries the not-found text.
        await(() -> screen.searchButton.getVisibility() == View.VISIBLE);
        assertEquals(launcher.getString(R.string.weather_city_not_found), screen.conditionView.getText().toString());

        screen.cityInput.setText("Tokyo");
        screen.searchButton.performClick();
        // A found city shows the confirm panel with "city : condition" and the Celsius
        // temperature.
        await(() -> screen.confirmPanel.getVisibility() == View.VISIBLE);
        assertEquals("Tokyo : Clouds", screen.conditionView.getText().toString());
        assertEquals("18°C", screen.rangeView.getText().toString());
        // Action 5 confirms, storing the city and its temperature.
        new WeatherClickListener(screen, 5).onClick(null);
        assertEquals("Tokyo", prefs.getTempCity());
        assertEquals(18, prefs.getTempCurrent());
    }

    @Test
    public void unitSwitchChangesPageAndWidgets() {
        WeatherScreen screen = openPage();
        new WeatherClickListener(screen, 3).onClick(null);
        // The RadioGroup is the second child of the overlay's first child; its second button
        // selects Fahrenheit.
        android.widget.RadioGroup group = (android.widget.RadioGroup) ((android.view.ViewGroup) screen.unitOverlay.getChildAt(0)).getChildAt(1);
        group.getChildAt(1).performClick();
        assertEquals("F", prefs.getTempUnit());
        assertEquals(launcher.getString(R.string.fahrenheit), screen.unitLabel.getText().toString());
        // temperature formats the Fahrenheit value from LauncherUtils.toFahrenheit with "°F" once
        // the unit is "F".
        assertEquals(LauncherUtils.toFahrenheit(prefs.getTempCurrent()) + "°F",
                screen.temperature(prefs.getTempCurrent()));
    }
}
