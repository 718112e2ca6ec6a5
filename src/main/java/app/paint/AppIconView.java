package app.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import app.cache.BitmapCache;

import tiles.BaseTileView;

import weather.data.LauncherItem;
import weather.data.WeatherManager;

/**
 * One app of the drawer's recent and search grid: the icon in the all-apps shape with its label
 * below. Taps are handled by AppTouchListener mode 0 through hitTest.
 */
public class AppIconView extends BaseTileView {
    public int itemWidth;
    public int itemHeight;
    public Paint borderPaint;
    public RectF iconBounds;
    public TextPaint labelPaint;
    /** Width left free beside the icon, split evenly on both sides. */
    public int iconPadding;
    public int iconSize;
    /** Gap above the icon; the label sits the same gap below it. */
    public int labelGap;
    /** The margin inside the icon frame: a fraction, multiplied by the icon size by the adapter. */
    public float iconScale = allAppsIconPadding();
    public float touchX, touchY;
    public boolean pressed;
    /** The click listener, read back by the touch code. */
    public Object cache;
    public LauncherItem app;

    public AppIconView(Context context) {
        super(context);
    }

    public void setConfiguredApp(LauncherItem app) {
        this.app = app;
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight;
        }
        invalidate();
    }

    public void setOnClickListener(BitmapCache listener) {
        this.cache = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (app == null) {
            return;
        }
        int left = iconPadding / 2;
        iconBounds.set(left, labelGap, left + iconSize, labelGap + iconSize);
        drawFrame(canvas, borderPaint, iconBounds);
        Drawable icon = WeatherManager.getInstance().iconCache.getIcon(app.componentPath);
        if (icon != null) {
            canvas.save();
            canvas.translate(iconBounds.left + iconScale / 2f, iconBounds.top + iconScale / 2f);
            icon.setBounds(0, 0, (int) (iconSize - iconScale), (int) (iconSize - iconScale));
            icon.draw(canvas);
            canvas.restore();
        }
        String label = app.name == null ? "" : app.name;
        label = TextUtils.ellipsize(label, labelPaint, itemWidth - labelGap, TextUtils.TruncateAt.END).toString();
        canvas.drawText(label, itemWidth / 2f, iconBounds.bottom + labelGap - labelPaint.ascent(), labelPaint);
    }

    /** The app when the touch point lies inside the icon, else null. */
    public static LauncherItem hitTest(AppIconView view) {
        RectF b = view.iconBounds;
        if (b != null && view.touchX > b.left && view.touchX < b.right
                && view.touchY > b.top && view.touchY < b.bottom) {
            return view.app;
        }
        return null;
    }
}
