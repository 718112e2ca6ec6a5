/*
 * Shows internal storage use as a dial gauge. updateUsage reads total and available storage and
 * turns them into a used percentage and an arc sweep. onDraw then paints three stacked wedges, an
 * outline ring, a pointer line and the percentage text in the theme colour. Real instances mark
 * themselves attached on attach and post a delayed ViewUpdater, and the theme, typeface and hourly
 * callbacks redraw only while attached. Preview instances get no click listener, never set
 * attached and start from fixed sample values.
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
import app.drawing.PathSegments;
import app.math.TrigUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontErrorListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

public final class MemoryGaugeView3 extends LauncherWidget implements FontErrorListener
{
    /**
     * When true, the view shows sample values, gets no click listener and never sets attached, so
     * the callbacks never invalidate it.
     */
    public final boolean preview;
    /**
     * Gates every invalidate in the callbacks; it is set only between attach and detach of a
     * non-preview view.
     */
    public boolean attached = false;

    // ── Geometry ──────────────────────────────────────────────────
    public final float unit;
    public final float height;
    public final float width;

    // ── State ─────────────────────────────────────────────────────
    public float percent; // used memory 0–100
    /**
     * There are 3.6 degrees per percentage point, so 100 percent used is a full 360 degree sweep.
     */
    public double sweepAngle; // sweep of the usage arcs in degrees
    public String colorHex;
    public Typeface typeface;

    // ── Paint / reusable objects ──────────────────────────────────
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public final Path path = new Path();
    public final RectF arcBounds = new RectF();
    public static final int DEFAULT_KIND = 0;
    public final String title;

    public MemoryGaugeView3(Context context, LauncherItem launcherItem, boolean selected, boolean preview)
    {
        super(context, launcherItem);
        this.preview = preview;
        this.height = bounds.height();
        this.width = bounds.width();
        // Every size in onDraw is a multiple of unit, one fortieth of the width; a 400 px wide
        // widget gets unit 10 and an outer wedge radius of 90 px.
        this.unit = width / 40f;
        colorHex = Launcher.instance.getThemeColor();
        // Sets this view's typeface to the default.
        typeface = Typeface.DEFAULT;

        title = "Memory";

        if(preview)
        {
            // The sample values agree with each other: 75 percent times 3.6 gives the 270 degree
            // sweep.
            percent = 75f;
            sweepAngle = 270 * 1.0;
        }
        else
            setOnClickListener(new LauncherClickListener(context, 23));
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
        // The data refresh runs even when the view is not attached; only the redraw is gated.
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
            // The first data load is deferred 350 ms by posting a ViewUpdater on a Handler bound
            // to the attaching thread's looper.
            new Handler().postDelayed(new ViewUpdater(this, 25), 350);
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
        // The background comes first as a translucent black rounded card, and the same rounded
        // rectangle is then drawn again as a theme coloured outline.
        TrigUtils.applyStyleColor(paint, Paint.Style.FILL, "#BF000000");
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);
        paint.setStyle(Paint.Style.STROKE);
        Path path;

        PaintUtils.applyColor(PathSegments.strokeBuilder(unit, 6f, paint, "#"), colorHex, paint);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

        path = this.path;
        path.reset();
        Paint textPaint = labelPaint;
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(unit * 3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setTypeface(typeface);
        // Color.parseColor throws IllegalArgumentException unless "#" plus colorHex forms a valid
        // hex colour, so the theme string must be bare hex digits.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        StringUtils.applyFillStyle(PathSegments.strokeWidthBuilder(paint, unit * 4, "#"), colorHex, paint, Paint.Style.FILL, unit * 4);
        // concentric usage arcs, their outline and the pointer line
        { final float centerX = width / 2.5f + unit;
            final float centerY = bounds.top + height / 3;
            // Three pie wedges of radius 9, 6 and 4 units share one centre and one sweep. They are
            // drawn largest first so each smaller one paints over the last. Start angle 270 is
            // twelve o'clock, and the sweep runs clockwise.
            RectF oval = arcBounds; oval.set(centerX - unit * 9, centerY - unit * 9, unit * 9 + centerX, centerY + unit * 9);
            PaintUtils.applyColor(new StringBuilder("#99"), colorHex, paint);
            canvas.drawArc(oval, 270, (float) sweepAngle, true, paint);

            oval.set(centerX - unit * 6, centerY - unit * 6, unit * 6 + centerX, unit * 6 + centerY);
            PaintUtils.applyColor(new StringBuilder("#B3"), colorHex, paint);
            canvas.drawArc(oval, 270, (float) sweepAngle, true, paint);

            oval.set(centerX - unit * 4, centerY - unit * 4, unit * 4 + centerX, centerY + unit * 4);
            PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
            canvas.drawArc(oval, 270, (float) sweepAngle, true, paint);

            paint.setColor(Color.parseColor("#" + colorHex));
            paint.setStrokeWidth(unit / 1.5f);
            paint.setStyle(Paint.Style.STROKE);
            // The outline ring sits at the outer wedge's radius, stroked at unit / 1.5.
            canvas.drawCircle(centerX, centerY, unit * 9, paint);

            path.reset();
            // The pointer runs down from below the dial, angles to the lower sixth of the card and
            // then runs right, ending in a filled dot of radius unit / 1.5.
            path.moveTo(centerX, height / 2 + unit * 4);
            path.lineTo(unit * 3 + centerX, bounds.top + height * 6 / 7);
            path.lineTo(width * 11 / 12 + unit, bounds.top + height * 6 / 7);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(width * 11 / 12 + unit, bounds.top + height * 6 / 7, unit / 1.5f, paint);
        }
        textPaint.setTextSize(unit * 4);
        {
            path.reset();
            path.moveTo(bounds.centerX() - unit * 3, bounds.centerY() + unit * 9); PathSegments.lineToCenterY(bounds, unit * 9, path, bounds.right);
            // The title follows a horizontal path that starts 3 units left of the card centre and
            // 9 units below it.
            canvas.drawTextOnPath(title, path, 0, 0, textPaint);
        }
        {
            path.reset(); textPaint.setTextSize(unit * 5);
            PathSegments.moveToCenterYMinus(bounds, unit * 4, path, bounds.centerX() + unit * 2); path.lineTo(bounds.right, bounds.centerY() - unit * 4);
            // The int cast truncates, so 75.9 percent shows as 75.
            canvas.drawTextOnPath(StringUtils.appendPercent(new StringBuilder(), (int) percent, "%"), path, 0, 0, textPaint);
        }

        path.reset();
        // drawEditHandle runs last so the handle is painted above everything else.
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
        // For example, total 64 and available 16 give 25 percent available, so percent becomes 75
        // and sweepAngle becomes 75 times 3.6, which is 270 degrees. A zero total makes this float
        // division infinite or NaN instead of throwing.
        double percentAvailable = 100f / total * available;
        // rounded to two decimals for the arc sweep
        double roundedAvailable = Math.round(percentAvailable * 100) / 100.0;

        // percent uses the unrounded value while the sweep uses the two-decimal one, so the text
        // and the arc can differ by a fraction of a percent.
        percent = (float) (100 - percentAvailable);
        sweepAngle = Math.round((100 - roundedAvailable) * 100) / 100.0 * 3.6;
        // Animate gauge
        animatePercent(percent);
    }

    // ─────────────────────────────────────────────────────────────
    // Gauge animation
    // ─────────────────────────────────────────────────────────────
    private void animatePercent(float targetPercent)
    {
        // Animates a float from 0 to the target over one second, with each frame handed to
        // AnimationUpdater with code 1.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, targetPercent);
        anim.setDuration(1000);
        anim.addUpdateListener(new AnimationUpdater(this, 1));
        anim.start();
    }
}
