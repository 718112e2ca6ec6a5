package app.iconpack.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import flags.BitFlags;

import launcher.iconrender.IconRenderer;

import tiles.BaseTileView;

import weather.data.LauncherItem;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * One icon of the icon pack page's preview: the desktop icon shape with the app's icon from the
 * current pack (the settings entry, type 7, shows the built-in settings icon) and its label in the
 * band below.
 */
public final class PreviewIconView extends BaseTileView {
    public int cellSize;
    public Paint borderPaint;
    public RectF borderRect;
    public TextPaint labelPaint;
    public int labelHeight;
    public int iconWidth;
    public int height;
    /** The margin inside the icon frame: the desktop icon padding fraction, times the icon size. */
    public float iconSize = Launcher.instance.getIconPadding();
    public LauncherItem app;
    public Drawable icon;

    public PreviewIconView(Context context) {
        super(context);
    }

    public void setConfiguredApp(LauncherItem app) {
        this.app = app;
        icon = WeatherManager.getInstance().iconPack.getIcon(app.componentPath);
        if (BitFlags.matches(app.itemType, 7)) {
            icon = ResourcesCompat.getDrawable(Launcher.instance.getResources(), R.drawable.default_settings, null);
        }
        if (getLayoutParams() != null) {
            getLayoutParams().height = height + labelHeight;
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (app == null) {
            return;
        }
        float left = (cellSize - iconWidth) / 2f;
        borderRect.set(left, 0, left + iconWidth, height);
        IconRenderer.drawIcon(Launcher.instance.getIconShapeNumber(), canvas, borderRect, borderPaint, preferences);
        if (icon != null) {
            canvas.save();
            canvas.translate(borderRect.left + iconSize / 2f, borderRect.top + iconSize / 2f);
            icon.setBounds(0, 0, (int) (iconWidth - iconSize), (int) (height - iconSize));
            icon.draw(canvas);
            canvas.restore();
        }
        String label = TextUtils.ellipsize(app.name == null ? "" : app.name, labelPaint, cellSize, TextUtils.TruncateAt.END).toString();
        canvas.drawText(label, cellSize / 2f, height + labelHeight / 2f - (labelPaint.ascent() + labelPaint.descent()) / 2f, labelPaint);
    }
}
