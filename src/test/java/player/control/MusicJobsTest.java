/*
 * Starts the Launcher under Robolectric with a fake media-store provider holding three songs, then
 * drives the music controller that the WeatherManager singleton exposes. Each test reaches that
 * controller through widgets, the songs page or direct calls, and checks its title, artist,
 * playing flag, seek position, track index or listener list. The start method resets the singleton
 * and registers the provider before building the activity, and only then takes the controller from
 * the singleton.
 */
package player.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.WallpaperManagerShadow;
import app.player.MusicControlView;
import ui.base.LauncherWidget;
import weather.data.LauncherHelper;
import weather.data.LauncherItem;
import weather.data.WeatherManager;

/** The music jobs, from the started Launcher, with three songs in the media store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class MusicJobsTest {

    /** The media store's audio table with the songs of the test. */
    public static class Songs extends ContentProvider {
        /**
         * Each row holds four text values that query turns into a long, two strings and an int.
         * The array is static and not final, so a test may swap it for an empty one but must put
         * it back for later queries.
         */
        static String[][] rows = {{"1", "Alpha", "Ann", "180000"}, {"2", "Beta", "Bob", "200000"}, {"3", "Gamma", "Cy", "150000"}};

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the selection, arguments and sort order and returns every row.
         * MatrixCursor.addRow throws when the value count differs from the column count, so the
         * caller's projection must have exactly four columns, in the order of the row values.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) cursor.addRow(new Object[]{Long.parseLong(row[0]), row[1], row[2], Integer.parseInt(row[3])});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Launcher launcher;
    private MusicController music;

    @Before
    public void start() throws Exception {
        // A new player for each test: the singleton would keep an earlier test's context.
        java.lang.reflect.Field instance = WeatherManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Registers the provider under the media authority, so content queries for media-store
        // URIs reach Songs.
        Robolectric.setupContentProvider(Songs.class, "media");
        // Every source the shadow media player opens reports a 180000 ms duration and no
        // preparation delay, so playing any song needs no real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Runs work the launcher posted to the main looper during startup before the controller is
        // read.
        ShadowLooper.idleMainLooper();
        music = WeatherManager.getInstance().musicController;
    }

    /**
     * Sends a down and an up at the same point 50 ms apart, which the view sees as a tap.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void widgetsShowTheSongAndDriveThePlayer() {
        LauncherItem item = LauncherItem.create("a/b", "Music", "Music");
        item.spanWidth = 4;
        item.spanHeight = 2;
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
        // The player starts on Alpha, the first row, so one next() lands on Beta.
        music.next();
        assertEquals("Beta", music.title);
        assertEquals("Bob", music.artist);
        // Creates, lays out and draws every code from 901 to 914 except 910 and 912 on an 800 by
        // 400 canvas; the loop asserts nothing, so each widget passes as long as this does not
        // throw.
        for (int code = 901; code <= 914; code++) {
            if (code == 910 || code == 912) continue;
            LauncherWidget widget = LauncherHelper.createByType(code, launcher, item, false, false);
            widget.layout(0, 0, 800, 400);
            widget.draw(canvas);
        }
        // A fresh widget of code 905 is tapped at the centre of its bounds; the tap must flip the
        // playing flag whichever state it started in.
        MusicControlView control = (MusicControlView) LauncherHelper.createByType(905, launcher, item, false, false);
        control.layout(0, 0, 800, 400);
        control.draw(canvas);
        boolean before = music.playing;
        tap(control, control.bounds.centerX(), control.bounds.centerY());
        assertEquals(!before, music.playing);
        // The expected 90000 is half of the 180000 ms duration every source gets from the media
        // info provider, not half of Beta's 200000 table value.
        music.seekTo(50);
        assertEquals(90000L, music.soundController.position);
    }

    @Test
    public void songsPageListsPlaysAndCloses() {
        // The table is emptied only for this first openSongList and restored right after, so later
        // queries see all three songs; the empty view must still be shown for the empty load.
        String[][] songs = Songs.rows;
        Songs.rows = new String[0][];
        music.openSongList();
        Songs.rows = songs;
        assertEquals(View.VISIBLE, launcher.songsPage.emptyView.getVisibility());
        // Closes the empty songs page before it is opened again.
        launcher.getOnBackPressedDispatcher().onBackPressed();
        music.soundController.loaded = false;

        music.openSongList();
        SongsPage page = launcher.songsPage;
        assertNotNull(page);
        assertEquals(3, page.adapter.getItemCount());
        // RecyclerView creates view holders only once measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null. Position 2 is Gamma, the third row.
        page.songList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        page.songList.layout(0, 0, 720, 1200);
        page.songList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Gamma", music.title);
        // Back closes the page and must leave nothing on the launcher's back stack.
        launcher.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(Launcher.backStack.isEmpty());
    }

    @Test
    public void refreshStartsAgainAtTheFirstSong() {
        music.openSongList();
        // Moves to Beta, so the refresh has something to undo.
        music.next();
        SongsPage page = launcher.songsPage;
        // The refresh button is found as the third child of the list's grandparent, so a change to
        // the page's layout tree breaks this lookup.
        View refresh = ((android.view.ViewGroup) page.songList.getParent().getParent()).getChildAt(2);
        refresh.performClick();
        // Lets work posted by the refresh run before the index, title and item count are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, music.soundController.trackIndex);
        assertEquals("Alpha", music.title);
        assertEquals(3, page.adapter.getItemCount());
    }

    @Test
    public void removedWidgetsLeaveThePlayerAndComeBackWhenShownAgain() {
        LauncherItem item = LauncherItem.create("a/b", "Music", "Music");
        item.spanWidth = 4;
        item.spanHeight = 2;
        android.widget.FrameLayout host = new android.widget.FrameLayout(launcher);
        ((android.view.ViewGroup) launcher.getWindow().getDecorView()).addView(host);
        // The same twelve codes the first test draws. Each widget is attached, detached, attached
        // and detached again; the controller's listeners must hold it only while attached, and the
        // last removal leaves the host empty for the next code.
        for (int code : new int[]{901, 902, 903, 904, 905, 906, 907, 908, 909, 911, 913, 914}) {
            LauncherWidget widget = LauncherHelper.createByType(code, launcher, item, false, false);
            host.addView(widget);
            host.removeView(widget);
            assertFalse("code " + code, music.listeners.contains(widget));
            host.addView(widget);
            assertTrue("code " + code, music.listeners.contains(widget));
            host.removeView(widget);
        }
    }
}
