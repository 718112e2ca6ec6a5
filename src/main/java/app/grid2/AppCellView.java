/*
 * Draws one row cell of the app list: a framed icon box at the left and the app's name beside it.
 * AppListAdapter fills the size, paint, bounds and inset fields when it builds the view,
 * setConfiguredApp assigns the app and requests a redraw, and onDraw reads all of these, so both
 * must run before the first draw.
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

public final class AppCellView extends BaseTileView {

    public int width;
    public int height;
    public int iconSize;
    public Drawable icon;

    public boolean pressed;
    public float touchX, touchY;
    public int inset;
    public RectF bounds;

    public TextPaint textPaint;

    public static final int PADDING = LauncherUtils.dpToPx(5.0F);
    public Paint paint;

    public LauncherItem app;

    public AppCellView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextPaint textPaint = this.textPaint;
        textPaint.setTypeface(Launcher.instance.typeface);
        // Size is 15 plus the launcher font size in dip, converted to pixels and truncated,
        // replacing the 12-plus size set at creation; font size 0 at density 2 gives 30 px.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15+Launcher.instance.fontSize, (getResources().getDisplayMetrics())));
        RectF bounds = this.bounds;
        // Half the inset sits before the icon box on each axis; with iconH 83, inset 20 and
        // iconSize 63 give a box from 10 to 73.
        int left2 = inset/2;
        int top = inset/2;
        int right2 = left2 + iconSize;
        int bottom2 = top + iconSize;
        bounds.set(left2, top, right2, bottom2);

        drawFrame(canvas, paint, bounds);

        icon = WeatherManager.getInstance().iconCache.getIcon(app.componentPath);

        canvas.save();

        if(icon!=null) {
            // iconMargin, already scaled by iconSize at creation, shrinks the icon, and shifting
            // by half of it centers the icon inside the frame.
            canvas.translate(left2 + iconMargin / 2f, top + iconMargin / 2f);
            icon.setBounds(0, 0, (int) (iconSize - iconMargin), (int) (iconSize - iconMargin));
            icon.draw(canvas);

            canvas.restore();
        }
        // The adapter set CENTER alignment, while this x is the label's left edge.
        textPaint.setTextAlign(Paint.Align.LEFT);

        var stringBuilder = TextUtils.ellipsize(app.name, textPaint, this.width - PADDING, TextUtils.TruncateAt.END).toString();
        canvas.drawText(stringBuilder, inset + iconSize, top + iconSize / 2 + textPaint.descent(), textPaint);
    }

    /**
     * Needs layout params already attached, as the adapter does at creation; the stored width and
     * height overwrite them.
     */
    public void setConfiguredApp(LauncherItem app) {
        this.app = app;
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        invalidate();
    }

    public void setOnClickListener(AppActionListener listener) {
    }
}
