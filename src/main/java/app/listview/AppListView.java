package app.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cache.BitmapCache;

import tiles.BaseTileView;

import weather.data.LauncherItem;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * One letter section of the drawer in list form: the letter in the left column (sidePadding
 * wide), then one row per app with its icon and its name. Taps are handled by AppTouchListener
 * mode 3 through hitIndex.
 */
public final class AppListView extends BaseTileView {
    public int viewWidth;
    public Paint borderPaint;
    public TextPaint titlePaint;
    public TextPaint labelPaint;
    public TextPaint smallTextPaint;
    public RectF iconBounds;
    public int sidePadding;
    public int contentWidth;
    public int iconSize;
    public int rowHeight;
    /** Space above and below each row's icon, in pixels. */
    public int iconMargin;
    public int textGap;
    /** The margin inside each icon frame: a fraction, multiplied by the icon size by the adapter. */
    public float iconScale = allAppsIconPadding();
    public float touchX, touchY;
    public boolean pressed;
    public List items = new ArrayList();
    public String letter = "";
    /** The click listener, read back by the touch code. */
    public Object cache;

    public AppListView(Context context) {
        super(context);
    }

    /** Shows one section map (SECTION_ALPHABET, SECTION_LIST) and sizes the view to its rows. */
    public void setApps(HashMap section) {
        Object list = section.get("SECTION_LIST");
        items = list != null ? (List) list : new ArrayList();
        Object alphabet = section.get("SECTION_ALPHABET");
        letter = alphabet != null ? alphabet.toString() : "";
        if (getLayoutParams() != null) {
            getLayoutParams().height = Math.max(1, items.size()) * rowHeight;
        }
        requestLayout();
        invalidate();
    }

    public void setOnClickListener(BitmapCache listener) {
        this.cache = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(letter, sidePadding / 2f, iconMargin - titlePaint.ascent(), titlePaint);
        for (int i = 0; i < items.size(); i++) {
            LauncherItem app = (LauncherItem) items.get(i);
            float top = i * rowHeight + iconMargin;
            iconBounds.set(sidePadding, top, sidePadding + iconSize, top + iconSize);
            drawFrame(canvas, borderPaint, iconBounds);
            Drawable icon = WeatherManager.getInstance().iconCache.getIcon(app.componentPath);
            if (icon != null) {
                canvas.save();
                canvas.translate(iconBounds.left + iconScale / 2f, iconBounds.top + iconScale / 2f);
                icon.setBounds(0, 0, (int) (iconSize - iconScale), (int) (iconSize - iconScale));
                icon.draw(canvas);
                canvas.restore();
            }
            float textLeft = iconBounds.right + textGap;
            String label = TextUtils.ellipsize(app.name == null ? "" : app.name, labelPaint,
                    sidePadding + contentWidth - textLeft, TextUtils.TruncateAt.END).toString();
            canvas.drawText(label, textLeft, iconBounds.centerY() - (labelPaint.ascent() + labelPaint.descent()) / 2f, labelPaint);
        }
    }

    /** The index in items of the row under the touch point; -1 left of the rows. */
    public static int hitIndex(AppListView view) {
        if (view.rowHeight <= 0 || view.touchX < view.sidePadding) {
            return -1;
        }
        return (int) (view.touchY / view.rowHeight);
    }
}
