/*
 * Robolectric tests that start the Launcher before each test, then build single settings pages,
 * show each through LauncherUtils.showOverlay under a tag, click their views and check launcher
 * fields, stored preferences, the current page or the views a screen pushes. findText finds a view
 * by the start of its text, and openSettings builds a fresh SettingsScreen whenever a test needs
 * one. Two tests start a second Launcher with Robolectric.buildActivity to check that the next
 * start applies the stored preferences. Wallpaper bitmaps go to WallpaperManagerShadow, whose
 * lastBitmap keeps the last one set.
 */
package alvaria.scifi.nextronlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.widget.RelativeLayout;

import app.ixtevo.AppNameSettingsHandler;
import app.launcher.actions.ActionClickListener;
import com.canhub.cropper.CropImage;
import java.io.File;
import java.io.FileOutputStream;
import app.ixtevo.IconSettingsPage;
import app.language.LanguagePage;
import app.lock.SecurityQuestionPage;
import app.search.AppDrawerSearch;
import app.search.SearchResultsListener;
import app.search.SearchTextWatcher;
import app.settings.SettingsPage;
import app.settings2.SettingsScreen;
import applock.LockedAppsPage;
import applock.PasswordSetupPage;
import choice.ChoicePage;
import hiddenapps.TileSettings;
import hiddenapps.TileSettingsClickListener;
import options.OptionPage;
import themecolor.ThemeColorPage;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

/** The settings part's jobs, each reached from the started Launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class SettingsPagesTest {
    /**
     * Set anew by start before each test; the tests read its fields, its prefs and its
     * currentPage.
     */
    private Launcher launcher;

    @Before
    public void start() {
        launcher = LauncherTest.start();
    }

    /** The first view under root (depth first) whose text starts with the given text. */
    static TextView findText(View root, String text) {
        // A prefix match, so "Version" also finds a label such as "Version 1.0"; the root is
        // checked before its children, so the first match in depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; callers call performClick on the result directly, so a
        // missing label ends the test with a NullPointerException.
        return null;
    }

    private SettingsScreen openSettings() {
        SettingsScreen screen = new SettingsScreen();
        // Each call shows a new screen under the "SETTING" tag, so screen.pushed starts empty for
        // every section of a test.
        LauncherUtils.showOverlay((ViewGroup) screen.createView(), "SETTING");
        // Runs work posted to the main looper while the page was built, so the content is in place
        // before a caller searches it.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void settingsScreenDarkModeVersionAndRestartDialog() {
        SettingsScreen screen = openSettings();
        // Tapping the entry pushes the dark mode dialog as the single view in screen.pushed.
        findText(screen.contentLayout, "Dark mode").performClick();
        assertEquals(1, screen.pushed.size());
        // Choosing Light clears darkMode at once; the background colour only becomes "FFFFFF"
        // after OK.
        findText(screen.pushed.get(0), "Light").performClick();
        assertFalse(launcher.darkMode);
        findText(screen.pushed.get(0), "OK").performClick();
        assertEquals("FFFFFF", com.google.android.gms.common.api.DrawState.backgroundColor);

        screen = openSettings();
        TextView version = findText(screen.contentLayout, "Version");
        // Ten taps on the version row must push exactly one view, as the assertion below checks.
        for (int i = 0; i < 10; i++) {
            version.performClick();
        }
        assertEquals(1, screen.pushed.size());

        screen = openSettings();
        findText(screen.contentLayout, "Restart launcher").performClick();
        assertEquals(1, screen.pushed.size());
        ((View) findText(screen.pushed.get(0), "No").getParent()).performClick();
        assertTrue(screen.pushed.isEmpty());

        // Uses the same screen after the dialog closed; the rate entry starts an activity whose
        // data is the store URI for the launcher's package.
        findText(screen.contentLayout, "Rate this app").performClick();
        assertEquals("market://details?id=alvaria.scifi.nextronlauncher",
                shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void themeColourAndFontSizePagesChangeTheHomeScreen() {
        ThemeColorPage colors = new ThemeColorPage();
        LauncherUtils.showOverlay((ViewGroup) colors.buildView(), "THEME_COLOR");
        // Swatches carry their hex colour as a String tag; the tap stores the colour and pushes it
        // to live clock widgets.
        View swatch = colors.listLayout.findViewWithTag("1BA1E2");
        swatch.performClick();
        assertEquals("1BA1E2", launcher.getThemeColor());
        // A live widget on the widget page takes the new colour.
        assertEquals("1BA1E2", ((app.clock2.RingClockView) launcher.getAppCache().digitalClockWidgets.get(0)).colorHex);

        OptionPage font = new OptionPage(0);
        LauncherUtils.showOverlay((ViewGroup) font.buildView(), "FONT_SIZE");
        // Rows carry Integer tags, so the boxed 3 matches by equals where the String "3" would
        // not.
        font.listLayout.findViewWithTag(3).performClick();
        assertEquals(3, launcher.fontSize);
    }

    @Test
    public void hiddenAppsAreStoredAndLeaveTheDrawer() {
        SettingsScreen screen = openSettings();
        // The entry is found by its string resource, so the test follows whatever text the
        // resources give.
        findText(screen.contentLayout, launcher.getString(R.string.hiddenApps)).performClick();
        LauncherTest.idle();
        // The tap makes a TileSettings the launcher's current page, which the cast relies on.
        TileSettings page = (TileSettings) launcher.currentPage;
        assertFalse(page.appList.isEmpty());
        page.addButton.performClick();
        assertEquals(View.VISIBLE, page.hiddenList.getVisibility());
        LauncherItem app = page.appList.get(0);
        app.hidden = true;
        // The first app is marked hidden by hand, then action 3 runs with a null view; afterwards
        // the database lists its component path and no drawer item in appState.items has it.
        new TileSettingsClickListener(page, 3).onClick(null);
        LauncherTest.idle();
        assertTrue(Launcher.database.getHiddenComponents().contains(app.componentPath));
        for (Object item : WeatherManager.getInstance().appState.items) {
            assertFalse(app.componentPath.equals(((LauncherItem) item).componentPath));
        }
    }

    @Test
    public void appLockPasswordQuestionAndUnlock() {
        PasswordSetupPage setup = new PasswordSetupPage();
        LauncherUtils.showOverlay((ViewGroup) setup.createPasswordSetupPage(), "SET_PASSWORD_VIEW");
        setup.passwordInput.setText("1234");
        setup.confirmInput.setText("1235");
        findText(setup.container, "Next").performClick();
        // Confirm text 1235 differs from 1234, so the page shows the mismatch hint.
        assertEquals(launcher.getString(R.string.password_mismatch), setup.hintText);
        setup.confirmInput.setText("1234");
        findText(setup.container, "Next").performClick();
        // With both fields equal the password is saved and the security question page becomes
        // current.
        assertEquals("1234", launcher.prefs.getString(R.string.pref_key__saved_password, ""));
        SecurityQuestionPage question = (SecurityQuestionPage) launcher.currentPage;
        question.answerInput.setText("7");
        findText(question.container, launcher.getString(R.string.next)).performClick();
        // Answering the question and tapping Next marks the app lock setup as done.
        assertTrue(launcher.prefs.getBoolean2(R.string.pref_key__is_app_lock_done, false));

        LockedAppsPage lock = new LockedAppsPage();
        LauncherUtils.showOverlay(lock.buildView(null, "locked_app_fragment"), "LOCKED_SCREEN_VIEW");
        lock.passwordInput.setText("9999");
        // A wrong password clears the input; the right one, 1234, opens the SettingsPage.
        findText(lock.container, "Unlock").performClick();
        assertEquals("", lock.passwordInput.getText().toString());
        lock.passwordInput.setText("1234");
        findText(lock.container, "Unlock").performClick();
        assertTrue(launcher.currentPage instanceof SettingsPage);

        // A forgotten password: the right answer to the security question opens the setup page.
        launcher.prefs.putString(R.string.pref_key__saved_security_answer, "7");
        // SettingsPage(1) is the reset page; its content is an EditText, and an answer equal to
        // the stored answer "7" opens the password setup page.
        SettingsPage reset = new SettingsPage(1);
        LauncherUtils.showOverlay((ViewGroup) reset.buildView(), "RESET_PASSWORD_VIEW");
        ((EditText) reset.content).setText("7");
        findText(reset.container, launcher.getString(R.string.next)).performClick();
        assertTrue(launcher.currentPage instanceof PasswordSetupPage);
    }

    /** The language page stores and applies the chosen language, and the next start applies it too; the help page shows its text. */
    @Test
    public void languageAndHelpPages() {
        // Building ChoicePage(1) makes a LanguagePage the launcher's current page.
        View language = new ChoicePage(1).buildView();
        LauncherUtils.showOverlay((ViewGroup) language, "LANGUAGE");
        LanguagePage page = (LanguagePage) launcher.currentPage;
        // The row tagged "de" stores the language code and sets the language-changed flag.
        page.listLayout.findViewWithTag("de").performClick();
        assertEquals("de", launcher.prefs.getString(R.string.pref_key__language_code, ""));
        assertTrue(launcher.prefs.getBoolean2(R.string.pref_key__is_language_changed, false));

        View help = new ChoicePage(0).buildView();
        // Only the first 10 characters are matched, through findText's prefix match, so help_text
        // must be at least that long.
        assertNotNull(findText(help, launcher.getString(R.string.help_text).substring(0, 10)));
        // The chosen language applies when the Launcher starts anew.
        java.util.Locale.setDefault(java.util.Locale.ENGLISH);
        // The default locale is English before this start, so both assertions show that the stored
        // "de" is applied during startup.
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals("de", java.util.Locale.getDefault().getLanguage());
        assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        launcher.prefs.putString(R.string.pref_key__language_code, "NOT_FOUND"); // the stored preferences outlive the test
    }

    @Test
    public void iconSettingsAppNamesAndShape() {
        // Taken before the icon page opens, so the check below shows the page leaves the dock's
        // item on the dock screen.
        LauncherItem docked = ((app.launcher.actions.AppIconView) launcher.dock.getChildAt(1)).getItem();
        IconSettingsPage page = new IconSettingsPage();
        page.iconValues = new ArrayList();
        LauncherUtils.showOverlay((ViewGroup) page.createSettingsView(), "ICON_SETTING");
        // The preview works on copies: the dock's own items keep their screen.
        assertEquals(weather.data.PageType.Dock, docked.screen);
        assertEquals(20, page.iconViews.size());
        ((View) page.iconViews.get(4)).performClick();
        // The fifth shape view (index 4) gives shape number 5, held both by the launcher and in
        // the prefs.
        assertEquals(5, launcher.getIconShapeNumber());
        assertEquals(5, launcher.prefs.getInt(R.string.pref_key__icon_shape_number, -1));
        new AppNameSettingsHandler(page).applyAppNameVisible(false);
        assertFalse(launcher.appNameVisible);
    }

    @Test
    public void iconPackChoiceIsKept() {
        SettingsScreen screen = openSettings();
        findText(screen.contentLayout, launcher.getString(R.string.icon_pack)).performClick();
        ViewGroup page = launcher.fragmentHolder;
        // The click goes to the row around the "white icon" label; it stores the launcher's own
        // package as the pack and "white_appfilter" as its XML name.
        View white = (View) findText(page, launcher.getString(R.string.white_icon)).getParent();
        white.performClick();
        assertEquals("alvaria.scifi.nextronlauncher", launcher.prefs.getString(R.string.pref_key__icon_pack_name, ""));
        assertEquals("white_appfilter", launcher.prefs.getString(R.string.pref_key__iconpack_xml_name, ""));
    }

    @Test
    public void drawerSearchFiltersIgnoringCase() {
        AppDrawerSearch drawer = new AppDrawerSearch(new RelativeLayout(launcher));
        ArrayList apps = new ArrayList();
        for (String name : new String[] {"Calendar", "Camera", "WebCam"}) {
            LauncherItem item = new LauncherItem();
            item.name = name;
            // Gives each item a component path such as "com.example/Camera".
            item.parseComponentPath("com.example/" + name);
            apps.add(item);
        }
        drawer.setApps(apps);
        // Calendar and Camera share section C and WebCam makes W, so there are two sections and W
        // is the second letter.
        assertEquals(2, drawer.sections.size());
        assertEquals("W", drawer.alphabetScroller.letters.get(1));
        // "cam" matches Camera and WebCam in any case but not Calendar, so two results reach both
        // searchResults and the recent adapter.
        new SearchTextWatcher(new SearchResultsListener(drawer), 0).onTextChanged("cam", 0, 0, 3);
        assertEquals(2, drawer.searchResults.size());
        assertEquals(2, drawer.recentAdapter.getItemCount());
    }

    /** The icon size slider's choice (12, the fourth stop) is stored and the next start keeps it. */
    @Test
    public void iconSizeIsKept() {
        IconSettingsPage page = new IconSettingsPage();
        page.iconValues = new ArrayList();
        LauncherUtils.showOverlay((ViewGroup) page.createSettingsView(), "ICON_SETTING");
        ShadowLooper.idleMainLooper();
        TextView shapes = findText(launcher.fragmentHolder, launcher.getString(R.string.icon_shapes));
        ViewGroup list = (ViewGroup) shapes.getParent();
        // The slider is the view just before the "icon shapes" title in the same parent.
        View slider = list.getChildAt(list.indexOfChild(shapes) - 1);
        // Bitmap.createBitmap throws for a zero width or height, so this also needs the slider to
        // be laid out.
        slider.draw(new android.graphics.Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
        // 5% margin plus 75% of the 90% track: for a 600 px wide slider, 30 + 540 × 0.75 = 435.
        float x = slider.getWidth() * 0.05f + (slider.getWidth() * 0.9f) * 0.75f;
        long t = android.os.SystemClock.uptimeMillis();
        // A move and then an up at the same x, 50 ms apart, with no down event; the up ends the
        // drag at size 12.
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, 10, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(12, next.getIconShapeSize());
        // Integer arithmetic: a cellWidth of 180 gives 180 × 68 / 100 = 122.
        assertEquals(next.cellWidth * 68 / 100, next.iconSize);
    }

    /** Job 6, gallery: the entry asks the cropper for a screen-shaped picture; its result becomes the wallpaper. */
    @Test
    public void galleryCropSetsTheWallpaper() throws Exception {
        // The gallery action starts the cropper activity for a result, read back on the next line.
        new ActionClickListener(2, null, "GALLERY").onClick(null);
        Intent crop = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());

        File picked = File.createTempFile("picked", ".png");
        // 36 × 64 has the same ratio as the configured 360 × 640 dp screen.
        Bitmap picture = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(picked);
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(uri, uri, null, new float[0], new Rect(), 0, new Rect(), 1));
        // Delivers the crop result with RESULT_OK; the ActivityResult uses the temp file's URI as
        // both its original and its cropped URI.
        shadowOf(launcher).receiveResult(crop, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        // The picked picture's width of 36 reaches the wallpaper manager.
        assertEquals(36, WallpaperManagerShadow.lastBitmap.getWidth());
        // The default of 24 would only come back if the key were missing; -1 is what the launcher
        // stores for a picked picture.
        assertEquals(-1, launcher.prefs.getInt(R.string.pref_key__wallpaper_number, 24));
        picked.delete();
    }
}
