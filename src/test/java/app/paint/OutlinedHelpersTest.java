package app.paint;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.WallpaperManagerShadow;

/**
 * The outlined paint/path/arithmetic helpers the widgets draw with, on the started Launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class OutlinedHelpersTest {

    @Test
    public void helpersColourMeasureAndStep() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

        // Theme colour behind an alpha prefix, as the widgets colour their paints.
        Paint paint = new Paint();
        trig.TrigUtils.applyThemeColor(launcher, new StringBuilder("#80"), paint);
        assertEquals(Color.parseColor("#80" + launcher.getThemeColor()), paint.getColor());
        assertEquals("26" + launcher.getThemeColor(), PaintUtils.formatColor(launcher, new StringBuilder("26")));

        // Fahrenheit text and the next whole second of the clock tickers.
        StringBuilder text = new StringBuilder();
        util.StringUtils.appendInt(20, text, "°");
        assertEquals("68°", text.toString());
        assertEquals(2000L, PaintUtils.nextAlignedTime(1234L, 1000L, 1000L, 1234L));

        // A mirrored step: the helper draws the left half of a diamond and returns the right x.
        Path path = new Path();
        path.moveTo(40f, 50f);
        float rightX = geometry.PathUtils.lineToAndNextX(50f, 20f, path, 50f, 50f, 10f);
        assertEquals(60f, rightX, 0f);
        path.lineTo(rightX, 50f);
        assertEquals(2 * (float) Math.hypot(10, 20), new PathMeasure(path, false).getLength(), 0.01f);

        // Bottom-edge step of the frame outlines, returning the rect's centre x.
        RectF frame = new RectF(0f, 0f, 200f, 100f);
        assertEquals(100f, strings.StringUtils.lineAboveBottom(frame.bottom, 5f, new Path(), 10f, frame), 0f);
    }
}
