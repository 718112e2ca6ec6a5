package tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import iconstate.IconDrawState;
import launcher.iconrender.IconRenderer;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Base of the tiles drawn in the app drawer, the hidden-apps lists and the icon pack preview: the
 * icon background in the all-apps shape, and the icon margin, which starts as the all-apps icon
 * padding fraction and is multiplied by the icon size by the adapter that sizes the tile.
 */
public class BaseTileView extends View {

    /** A fraction of the icon size until the adapter turns it into pixels. */
    public float iconMargin;

    /** Scratch state the shape renderer keeps between draws. */
    public IconDrawState preferences = new IconDrawState();

    public BaseTileView(Context context) {
        super(context);
        iconMargin = allAppsIconPadding();
    }

    /** Draws the icon background in the shape chosen on the all-apps settings page. */
    public void drawFrame(Canvas canvas, Paint paint, RectF bounds) {
        IconRenderer.drawIcon(allAppsIconShape(), canvas, bounds, paint, preferences);
    }

    /** Sets the text size in dp plus the launcher's font size step. */
    public void applyTextSize(TextPaint paint, int sizeDp) {
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                sizeDp + Launcher.instance.fontSize, getResources().getDisplayMetrics()));
    }

    /** The all-apps icon padding fraction, read from the preferences once (-1 = not read yet). */
    public static float allAppsIconPadding() {
        Launcher launcher = Launcher.instance;
        if (launcher.allAppsIconPadding == -1.0F) {
            float padding = 0.3F;
            try {
                padding = launcher.prefs.getPreferences().getFloat(
                        launcher.getString(R.string.pref_key__all_apps_icon_padding), 0.3F);
            } catch (ClassCastException ignored) {
            }
            launcher.allAppsIconPadding = padding;
        }
        return launcher.allAppsIconPadding;
    }

    /** The all-apps icon shape number 1 to 20, read from the preferences once (-1 = not read yet). */
    public static int allAppsIconShape() {
        Launcher launcher = Launcher.instance;
        if (launcher.allAppsIconShapeNumber == -1) {
            launcher.allAppsIconShapeNumber = launcher.prefs.getInt2(R.string.pref_key__all_apps_icon_shape_num, 1);
        }
        return launcher.allAppsIconShapeNumber;
    }
}
