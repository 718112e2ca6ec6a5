/*
 * Robolectric tests with native graphics that open the settings screen, reach the wallpaper or
 * theme list, and check the pattern bitmaps: thumbnails in BitmapCacheHolder's LruCache, the
 * WallpaperPage preview and the bitmap that WallpaperManagerShadow records. openFromSettings, find
 * and list walk the fragmentHolder view tree, and tinted checks a bitmap against
 * launcher.getThemeColor().
 */
package alvaria.scifi.nextronlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.cache.BitmapCacheHolder;
import app.settings2.SettingsScreen;
import app.themes.ThemeAdapter;
import app.wallpaper.WallpaperPage;
import themes.ThemeCatalog;
import weather.data.LauncherUtils;

/** The wallpaper patterns' jobs, each run from the Launcher as it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPatternTest {

    /** Opens the settings screen and taps its entry titled titleId; returns the overlay's list. */
    static RecyclerView openFromSettings(Launcher launcher, int titleId) {
        // A new SettingsScreen each call, shown under the "SETTING" tag before its rows are
        // searched.
        LauncherUtils.showOverlay((ViewGroup) new SettingsScreen().createView(), "SETTING");
        LauncherTest.idle();
        // find needs the whole text to be equal, unlike the prefix match of
        // SettingsPagesTest.findText.
        View row = find(launcher.fragmentHolder, launcher.getString(titleId));
        assertNotNull(row);
        row.performClick();
        LauncherTest.idle();
        // The first RecyclerView in depth-first order after the tap, or null if none; callers
        // assert it is not null.
        return list(launcher.fragmentHolder);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when some lit pixel has the hue of the theme colour hex ("RRGGBB"): its clearly larger channels stay larger. */
    static boolean tinted(Bitmap bitmap, String hex) {
        int color = Color.parseColor("#" + hex);
        int[] target = {Color.red(color), Color.green(color), Color.blue(color)};
        // Samples every second pixel on both axes.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                int[] c = {Color.red(p), Color.green(p), Color.blue(p)};
                // A pixel counts only if its channels sum to more than 24, so near-black pixels
                // never match.
                boolean same = c[0] + c[1] + c[2] > 24;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        // Each pair where the target has one channel over 48 above another must
                        // keep that order in the pixel. For 1BA1E2 = (27, 161, 226) all three
                        // pairs count, so the pixel needs blue > green > red: (10, 100, 200)
                        // passes, (10, 200, 150) fails. A grey target has no such pair, so any lit
                        // pixel passes.
                        if (target[i] - target[j] > 48 && c[i] <= c[j]) {
                            same = false;
                        }
                    }
                }
                if (same) {
                    return true;
                }
            }
        }
        return false;
    }

    static int storedWallpaper(Launcher launcher) {
        // -1 when no wallpaper number is stored.
        return launcher.prefs.getInt(R.string.pref_key__wallpaper_number, -1);
    }

    /** Job 1: the wallpaper page lists the 130 patterns, each with a thumbnail in the theme colour. */
    @Test
    public void wallpaperPageShowsEveryPattern() {
        Launcher launcher = LauncherTest.start();
        RecyclerView grid = openFromSettings(launcher, R.string.wallpaper);
        assertNotNull(grid);
        assertEquals(130, grid.getAdapter().getItemCount());
        // Scrolls in steps of 6 and idles each time so that every position comes on screen; the
        // loop below expects thumbnails under keys "1_wallpaper" to "130_wallpaper".
        for (int position = 0; position < 130; position += 6) {
            grid.scrollToPosition(position);
            LauncherTest.idle();
        }
        grid.scrollToPosition(129);
        LauncherTest.idle();
        LruCache<?, ?> cache = (LruCache<?, ?>) BitmapCacheHolder.instance.cache;
        for (int style = 1; style <= 130; style++) {
            Bitmap thumbnail = (Bitmap) ((LruCache<Object, Object>) cache).get(style + "_wallpaper");
            assertNotNull("thumbnail " + style, thumbnail);
            assertTrue("theme colour in thumbnail " + style, tinted(thumbnail, launcher.getThemeColor()));
        }
    }

    /** Job 2: a tapped pattern is previewed, and apply sets it at screen size and stores its number. */
    @Test
    public void previewAndApply() {
        Launcher launcher = LauncherTest.start();
        RecyclerView grid = openFromSettings(launcher, R.string.wallpaper);
        grid.scrollToPosition(49);
        LauncherTest.idle();
        // The tile at position 49 opens pattern 50 and pushes "APPLY_WALLPAPER" onto the back
        // stack.
        grid.findViewHolderForAdapterPosition(49).itemView.performClick();
        LauncherTest.idle();
        WallpaperPage page = launcher.wallpaperPage;
        assertEquals(50, page.wallpaperNumber);
        assertEquals("APPLY_WALLPAPER", Launcher.backStack.peek());
        assertTrue(tinted(page.wallpaperBitmap, launcher.getThemeColor()));

        // Cleared so the assertions below see only the bitmap set by apply.
        WallpaperManagerShadow.lastBitmap = null;
        page.applyButton.performClick();
        LauncherTest.idle();
        assertEquals(50, storedWallpaper(launcher));
        Bitmap wallpaper = WallpaperManagerShadow.lastBitmap;
        assertNotNull(wallpaper);
        assertEquals(page.width, wallpaper.getWidth());
        assertEquals(page.height, wallpaper.getHeight());
    }

    /** Job 3: applying a theme stores the theme's pattern and sets it as the wallpaper. */
    @Test
    public void themeSetsItsPattern() {
        Launcher launcher = LauncherTest.start();
        RecyclerView themes = openFromSettings(launcher, R.string.themes);
        assertNotNull(themes);
        // The theme at adapter position 1; its id is what the tap must store.
        int themeId = ((ThemeAdapter) themes.getAdapter()).themes.get(1).themeId;
        WallpaperManagerShadow.lastBitmap = null;
        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        LauncherTest.idle();
        assertEquals(themeId, launcher.prefs.getInt(R.string.pref_key__theme_number, -1));
        // The stored wallpaper number is the theme's getIconCount from ThemeCatalog.
        assertEquals(ThemeCatalog.byIndex(themeId).getIconCount(), storedWallpaper(launcher));
        Bitmap wallpaper = WallpaperManagerShadow.lastBitmap;
        assertNotNull(wallpaper);
        assertEquals(launcher.screenWidth, wallpaper.getWidth());
        assertEquals(launcher.screenHeight, wallpaper.getHeight());
        assertTrue(tinted(wallpaper, launcher.getThemeColor()));
    }
}
