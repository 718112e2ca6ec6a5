/*
 * Draws one launcher tile: a shaped background from IconRenderer, then the item's icon inset
 * inside it. setConfiguredApp stores the item, copies width and height into the layout params,
 * looks up the drawable and invalidates so that onDraw repaints. onDraw reads the text size,
 * typeface, icon shape and padding from Launcher.instance on every pass, so settings changes show
 * on the next redraw.
 */
package app.iconpack.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

import weather.data.LauncherItem;
import weather.data.WeatherManager;

import launcher.iconrender.IconRenderer;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import flags.BitFlags;

import androidx.core.content.res.ResourcesCompat;

import tiles.BaseTileView;

public final class AppIconView extends BaseTileView {
    public RectF bounds;
    public Paint iconPaint;
    public Drawable icon;
    public int width;
    public int height;
    public int margin;
    public int size;
    public TextPaint labelPaint;
    public int iconSize;
    public LauncherItem item;

    public AppIconView(Context context) {
        super(context);
    }

    public void setConfiguredApp(LauncherItem item) {
        this.item = item;
        // width and height must already be set, and the view must already have layout params, or
        // this throws.
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        this.icon = WeatherManager.getInstance().iconProvider.getIcon(item.componentPath);
        // type 7 is the settings entry, which uses the built-in icon
        if (BitFlags.has(item.itemType, 7))
            this.icon = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.default_settings, null);
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        labelPaint.setTypeface(Launcher.instance.typeface);
        labelPaint.setTextSize((int) TypedValue.applyDimension(1, 11 + Launcher.instance.fontSize, getResources().getDisplayMetrics()));

        bounds.set(margin / 2, 0, margin / 2 + size, size);

        // iconSize is the inset, not the icon's size: with size 100 and a padding of 0.3 it is 30,
        // so the icon below is drawn 70 px square and offset by 15 px to centre it.
        iconSize = (int) (bounds.width() * Launcher.instance.getIconPadding());

        IconRenderer.drawIcon(Launcher.instance.getIconShapeNumber(), canvas, bounds, iconPaint, preferences);

        canvas.save();
        
        if(icon != null) {
        canvas.translate((margin / 2) + iconSize/ 2, iconSize / 2);
        icon.setBounds(0, 0, size - iconSize, size - iconSize);
        icon.draw(canvas);

        canvas.restore();
        }
    }

    public void setOnClickListener(TileClickListener listener) {

    }
}
