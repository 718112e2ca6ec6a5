/*
 * Shows internal storage use as a white pie wedge over a theme coloured disc, with the used
 * amount, a "used" caption and the total as text. updateUsage fills usedText and totalText from
 * formatted storage sizes and starts an animation toward the used percentage. onDraw only reads
 * those fields and sweepAngle. Non-preview instances open storage settings on click and schedule
 * DelayedRedrawTask kind 0 on attach, which reloads and redraws only while the view is attached.
 */
package app.gauge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.animation.AnimationUpdater;
import app.paint.PaintUtils;
import app.util.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontErrorListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

public final class MemoryUsageView extends LauncherWidget implements FontErrorListener
{
    public final boolean preview;
    public boolean attached = false;
    // ── Geometry ──────────────────────────────────────────────────
    public final float unit;
    public final float height;
    public final float width;
    /**
     * halfUnit insets the background card by half a unit on every side.
     */
    public final float halfUnit;

    public String colorHex;
    public Typeface typeface;

    /**
     * onDraw splits this at spaces, drawing the first piece large and the second as a "used"
     * caption.
     */
    public String usedText = "";
    public String totalText = "";
    /**
     * This starts at 270 degrees, which preview instances keep; updateUsage does not assign it
     * directly.
     */
    public float sweepAngle = 270f;

    // ── Paint / reusable objects ──────────────────────────────────
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF arcBounds = new RectF();
    public static final int DEFAULT_KIND = 0;
    public final String title;

    public MemoryUsageView(Context context, LauncherItem launcherItem, boolean selected, boolean preview)
    {
        super(context, launcherItem);
        this.preview = preview;
        this.height = bounds.height();
        this.width = bounds.width();
        this.unit = width / 40f;
        this.halfUnit = unit / 2f;

        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        title = "Memory";

        if(preview)
        {
            // Neither sample string contains a space, so the preview draws "3GB" large and shows
            // no "used" caption.
            usedText = "3GB";
            totalText = "4GB";
        }
        else
            setOnClickListener(new ContextClickListener(context, 0));
    }

    @Override
    public void onThemeColor(String themeColorHex)
    {
        colorHex = themeColorHex;
        if (attached)
        {
            invalidate();
        }
    }

    @Override
    public void onTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        if (attached)
            invalidate();
    }

    @Override
    public void onHourChanged()
    {
        updateUsage();
        if (attached)
            invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!preview)
        {
            attached = true;
            // Kind 0 makes DelayedRedrawTask treat this view as a MemoryUsageView and, after 350
            // ms and only if it is still attached, call updateUsage and invalidate.
            new Handler().postDelayed(new DelayedRedrawTask(this, 0), 350);
        }
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        attached = false;
    }

    // ─────────────────────────────────────────────────────────────
    // Drawing
    // ─────────────────────────────────────────────────────────────
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawLabel(canvas);

        Paint paint = shapePaint;
        PaintUtils.applyColor(PaintUtils.createStyledBuilder(paint, Paint.Style.FILL, "#80"), colorHex, paint);
        // The card is inset by halfUnit, and a disc of radius 5 units is then drawn over its upper
        // left quarter.
        canvas.drawRoundRect(bounds.left + halfUnit, bounds.top + halfUnit, bounds.right - halfUnit, bounds.bottom - halfUnit, iconSize, iconSize, paint);
        PaintUtils.applyColor(PaintUtils.createStyledBuilder(paint, Paint.Style.FILL, "#"), colorHex, paint);
        canvas.drawCircle(bounds.left + width / 4 + unit, bounds.top + width / 4 + unit, unit * 5, paint);

        RectF oval = arcBounds;
        // The wedge's oval is 10 units across, matching the disc's 5 unit radius. It starts at
        // -90.5 degrees, just before twelve o'clock, and sweeps clockwise.
        oval.set(bounds.left + width / 4 - unit * 4, bounds.top + height / 4 - unit * 4, bounds.left + width / 4 + unit * 6, bounds.top + height / 4 + unit * 6);
        paint.setColor(Color.WHITE);
        canvas.drawArc(oval, -90.5f, sweepAngle, true, paint);
        Path path;

        Paint textPaint = labelPaint;
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(unit * 3);
        textPaint.setTextAlign(Paint.Align.LEFT);
        PaintUtils.applyTextColor(new StringBuilder("#"), colorHex, textPaint);
        {
            path = this.path;
            path.reset();
            path.moveTo(bounds.left + width / 4 - unit * 4, bounds.top + unit * 22);
            path.lineTo(bounds.right, bounds.top + unit * 22);
            canvas.drawTextOnPath(title, path, 0, 0, textPaint);
        }
        // A string without spaces yields a single element, so the caption below is drawn only when
        // a second piece exists.
        String[] parts = usedText.split(" ");
        textPaint.setTextSize(unit * 5.5f);
        // The title path is reused with vertical offsets of 6 and 10 units to stack the value and
        // the caption below the title line.
        canvas.drawTextOnPath(parts[0], path, 0, unit * 6, textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(unit * 2.5f);
        if(parts.length > 1)
            canvas.drawTextOnPath(StringUtils.appendString(new StringBuilder(), parts[1], " used"), path, 0, unit * 10, textPaint);

        textPaint.setTextSize(unit * 3);
        textPaint.setColor(Color.parseColor("#" + colorHex));
        {
            path.reset();
            path.moveTo(bounds.left + width / 4 - unit * 4, bounds.top + unit * 35);
            path.lineTo(bounds.right, bounds.top + unit * 35);
            // The total line sits on a second path 13 units below the title path and is nudged one
            // more unit down.
            canvas.drawTextOnPath("total " + totalText, path, 0, unit, textPaint);
        }
        drawEditHandle(canvas);
    }

    @Override
    public void layout()
    {
        widgetType = WidgetType.MEMORY;
    }

    // ─────────────────────────────────────────────────────────────
    // Data update
    // ─────────────────────────────────────────────────────────────
    public void updateUsage()
    {
        float total = LauncherUtils.getTotalInternalStorage();
        float available = LauncherUtils.getAvailableInternalStorage();
        // Used bytes are total minus available, cast to long so that fractions are dropped before
        // formatting.
        usedText = LauncherUtils.formatFileSize((long)(total - available));
        totalText = LauncherUtils.formatFileSize((long)total);
        // Animate gauge
        animateUsage((float) (100.0 - 100f / total * available));
    }

    // ─────────────────────────────────────────────────────────────
    // Gauge animation
    // ─────────────────────────────────────────────────────────────
    private void animateUsage(float targetPercent)
    {
        // A one second animation from 0 to the target, with each frame handled by AnimationUpdater
        // with code 2.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, targetPercent);
        anim.setDuration(1000);
        anim.addUpdateListener(new AnimationUpdater(this, 2));
        anim.start();
    }
}
