/*
 * A launcher cell view that draws an app item: layoutIcon places a square icon box from the cell
 * size and the Launcher singleton's settings, and onDraw paints the icon shape, a settings
 * drawable inset inside it and an ellipsized name label below. onDraw reads the bounds, cellWidth
 * and labelOffset that layoutIcon sets, setShowLabel reruns layoutIcon from the item's span, and
 * onStart reloads the settings drawable.
 */
package launcher.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import app.callback.ClockListener;
import app.launcher.actions.CellItemView;

import launcher.iconrender.IconRenderer;

import flags.BitFlags;

import weather.data.LauncherItem;
import weather.data.PageType;

import androidx.core.content.res.ResourcesCompat;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class AppItemView extends CellItemView implements ClockListener
{
    public float iconSize;
    public int labelOffset;
    public Paint backgroundPaint;
    public Drawable settingsIcon;
    public TextPaint labelPaint;

    public AppItemView(Context context)
    {
        super(context);
    }

    @Override
    public final void onStart()
    {
        loadSettingsIcon();
        invalidate();
    }

    public final void layoutIcon(int width, int height, int padding)
    {
        cellWidth = width;
        cellHeight = height;
        int shrinkFactor = (padding * 14) / 100;
        int size = Launcher.instance.cellTopPadding;
        labelOffset = size;
        // Hidden labels, a missing item or screen, and dock items get a box centred horizontally
        // with top equal to left: width 200 and padding 100 give bounds 50,50,150,150.
        if (!Launcher.instance.appNameVisible || item == null || item.screen == null || item.screen.equals(PageType.Dock))
        {
            int x = (width / 2) - (padding / 2);
            float end = (width / 2) + (padding / 2);
            bounds.set(x, x, end, end);
        }
        else
        {
            // With a label the box starts at cellTopPadding, so a top of 20 gives 50,20,150,120,
            // leaving room beneath for text.
            int x = (width / 2) - (padding / 2);
            int halfPadding = (width / 2) + (padding / 2);
            bounds.set(x, size, halfPadding, size + padding);
        }
    }

    public final void loadSettingsIcon()
    {
        // The icon pack name is cached on the Launcher after the first lookup.
        if (Launcher.instance.lastLauncherTag == null)
        {
            Launcher.instance.lastLauncherTag = Launcher.instance.prefs.getIconPackName();
        }
        // When the chosen pack is the launcher's own package the white settings drawable is used,
        // otherwise the default one.
        if (Launcher.instance.lastLauncherTag.equals(Launcher.instance.packageName))
        {
            Resources resources = context.getResources();
            this.settingsIcon = ResourcesCompat.getDrawable(resources, R.drawable.white_icon_pack_setting, null);
        }
        else
        {
            Resources resources = context.getResources();
            this.settingsIcon = ResourcesCompat.getDrawable(resources, R.drawable.default_settings, null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The shape's stroke is 5% of the icon width, so 100 px bounds give a 5 px border.
        int borderWidth = (int) (bounds.width() * 0.05F);
        shape.strokeWidth = borderWidth;
        TextPaint labelPaint = this.labelPaint;
        Typeface defaultTypeface = Typeface.DEFAULT;
        Launcher.instance.getClass();
        labelPaint.setTypeface(defaultTypeface);
        // The shape and settings drawable are drawn only when BitFlags.has reports flag 7 on the
        // item type.
        if (BitFlags.has(item.itemType, 7))
        {
            float iconBoxSize = bounds.width();

            float updateIconSize = Launcher.instance.getIconPadding();
            // iconSize is the icon width scaled by the launcher's padding factor.
            iconSize = iconBoxSize * updateIconSize;
            Paint backgroundPaint = this.backgroundPaint;
            backgroundPaint.setStyle(Paint.Style.FILL);
            IconRenderer.drawIcon(Launcher.instance.getIconShapeNumber(), canvas, this.bounds, backgroundPaint, this.shape);
            canvas.save();
            if (settingsIcon != null)
            {
                float startX = bounds.left;
                float margin = iconSize / 2.0F;
                float endX = margin + startX;
                float endY = bounds.top + margin;
                float width = bounds.width();
                float contentTop = iconSize;
                float newWidth = width - contentTop;
                float margin2 = bounds.height() - contentTop;
                float topSpace = endY;
                float topY = topSpace;

                // Translating by half of iconSize and sizing the drawable to the bounds minus
                // iconSize insets it equally on all sides: 100 px bounds with factor 0.5 give a 50
                // px drawable at 25,25.
                canvas.translate(endX, topY);
                Drawable drawable = settingsIcon;
                int left = 0;
                int top = 0;
                int right = (int) newWidth;
                int bottom = (int) margin2;

                drawable.setBounds(left, top, right, bottom);
                settingsIcon.draw(canvas);
                canvas.restore();
            }
        }
        if (Launcher.instance.appNameVisible && item != null)
        {
            if (item.screen != null && !item.screen.equals(PageType.Dock))
            {
                // The name is ellipsized at the end to fit the view width less 10 px.
                String trimmedString = TextUtils.ellipsize(item.name, this.labelPaint, getWidth() - 10, TextUtils.TruncateAt.END).toString();
                float baseX = (cellWidth / 2);
                float baseY = bounds.bottom;
                // The baseline sits 1.9 label offsets below the icon plus the paint's descent:
                // bottom 120 and offset 20 give 158 plus descent.
                float textOffset = baseY + (labelOffset * 1.9F);
                float tempY = this.labelPaint.descent() + textOffset;
                canvas.drawText(trimmedString, baseX, tempY, this.labelPaint);
            }
        }
    }

    public void setItem(LauncherItem item)
    {
        this.item = item;
    }

    public void setLabel(String label)
    {
        if (item != null)
        {
            item.name = label;
        }
    }

    public void setLabelVisible(boolean visible)
    {
        invalidate();
    }

    public void setShowLabel(boolean showName)
    {
        // Both sides use cellWidth, so a 2x1 span with cellWidth 100 and cellGap 10 calls
        // layoutIcon(200, 100, 20).
        int width = Launcher.instance.cellWidth * item.spanWidth;
        int height = Launcher.instance.cellWidth * item.spanHeight;
        layoutIcon(width, height, Launcher.instance.cellGap * item.spanWidth);
        invalidate();
    }
}
