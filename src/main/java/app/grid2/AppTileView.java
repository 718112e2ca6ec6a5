/*
 * Draws one grid tile: a framed icon box near the top and the app's name centered below it.
 * TileListAdapter fills the geometry and paint fields, setConfiguredApp assigns the app and
 * requests a redraw, and onDraw lays everything out from inset, top and iconSize. hitTest reuses
 * the same box to check whether the stored touch point falls on the icon.
 */
package app.grid2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import tiles.BaseTileView;

import weather.data.LauncherItem;
import weather.data.WeatherManager;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class AppTileView extends BaseTileView {

    public AppClickListener clickListener;

    public int width;
    public int height;

    public int iconSize;

    public Drawable icon;

    public boolean pressed;
    public float touchX, touchY;
    public int inset;
    public int top;
    public RectF bounds;

    public TextPaint textPaint;

    public static final int PADDING = LauncherUtils.dpToPx(5.0F);
    public Paint paint;

    public LauncherItem app;

    public AppTileView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextPaint textPaint = this.textPaint;
        textPaint.setTypeface(Launcher.instance.typeface);
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11+Launcher.instance.fontSize, (getResources().getDisplayMetrics())));
        RectF bounds = this.bounds;
        int inset = this.inset;
        // Half the inset comes before the box and top comes from the stored field; itemSize 100
        // gives inset 45, iconSize 55, top 8 and a box from 22 to 77 across and 8 to 63 down.
        int left = inset / 2;
        int top = this.top;
        int right = left + iconSize;
        int bottom = top + iconSize;
        bounds.set(left, top, right, bottom);

        drawFrame(canvas, paint, bounds);

        icon = WeatherManager.getInstance().iconCache.getIcon(app.componentPath);

        canvas.save();

        if(icon!=null) {
            canvas.translate(left + iconMargin / 2f, top + iconMargin / 2f);
            icon.setBounds(0, 0, (int) (iconSize - iconMargin), (int) (iconSize - iconMargin));
            icon.draw(canvas);

            canvas.restore();
        }

        var stringBuilder = TextUtils.ellipsize(app.name, textPaint, this.width - PADDING, TextUtils.TruncateAt.END).toString();
        // With CENTER alignment from the adapter, x is the icon's center; the baseline sits at top
        // times 1.9 plus bottom plus descent, 78.2 plus descent for top 8 and bottom 63.
        canvas.drawText(stringBuilder, left + iconSize / 2, textPaint.descent() + (top * 1.9f + bottom), textPaint);
    }

    public void setConfiguredApp(LauncherItem app) {
        this.app = app;
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        invalidate();
    }

    // Returns the app when the touch point lies inside the icon box
    public static LauncherItem hitTest(AppTileView view) {
        float touchX = view.touchX;
        int halfInset = view.inset / 2;
        // Both bounds are strict, so a touch exactly on an edge of the box returns null, as does
        // any point outside it.
        if (touchX > halfInset && touchX < halfInset + view.iconSize) {
            float touchY = view.touchY;
            int top = view.top;
            if (touchY > top && touchY < top + view.iconSize) {
                return view.app;
            }
        }
        return null;
    }

    /**
     * Only stores the listener; nothing in this view calls it.
     */
    public void setOnClickListener(AppClickListener listener) {
        this.clickListener = listener;
    }
}
