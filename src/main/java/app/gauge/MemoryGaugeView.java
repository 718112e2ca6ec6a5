/*
 * Draws a circular gauge widget showing the percentage of internal storage in use, as a ring arc
 * plus centred text. The constructor derives every radius and the stroke unit from the widget
 * bounds. In preview mode it uses a fixed 25% and never registers for clicks or refreshes.
 * Otherwise updateUsage computes percent and sweepAngle, which onDraw reads. Theme, typeface and
 * hour callbacks update shared fields and invalidate only while the view is attached.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.paint.PaintUtils;

import drawing.TrigUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import shapes.CanvasUtils;

import text.StringUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.battery.RefreshTask;
import ui.callbacks.FontErrorListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

public final class MemoryGaugeView extends LauncherWidget implements FontErrorListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Gates every invalidate call so callbacks arriving before attach or after detach do not
     * request redraws; it stays false for previews.
     */
    public boolean attached = false;

    public final Paint arcPaint;

    public final Path textPath;
    public final RectF arcBounds;

    public final TextPaint textPaint;

    /**
     * Used share in percent; onDraw truncates it to an int for the label, so 66.67 displays as
     * 66%.
     */
    public float percent;
    public final boolean isPreview;

    public final float outerRadius;
    public final float innerRadius;
    public final float ringRadius;
    public final float centerX;
    public final float centerY;

    /**
     * Degrees of the usage arc, at 3.6 degrees per percent so that 100% fills 360.
     */
    public double sweepAngle;
    public String colorHex;
    public Typeface typeface;

    public MemoryGaugeView(Context context, LauncherItem launcherItem, boolean landscape, boolean isPreview) {
        super(context, launcherItem);

        this.isPreview = isPreview;

        // All sizes scale with the bounds, e.g. width 400 and height 200 give padding 10,
        // outerRadius 96, innerRadius 76.8 and ringRadius 45.12.
        padding = bounds.width() / 40.0F;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        outerRadius = 48.0F * bounds.height() / 100.0F;
        innerRadius = 80.0F * outerRadius / 100.0F;
        ringRadius = 47.0F * outerRadius / 100.0F;

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        arcBounds = new RectF();

        colorHex = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        typeface = launcher.currentTypeface;

        if (isPreview) {
            percent = 25.0F;
            // Rounds to two decimals before converting, so 25% becomes 25 * 3.6 = 90 degrees, a
            // quarter turn.
            sweepAngle = Math.round(percent * 100.0) / 100.0 * 3.6;
            return;
        }

        setOnClickListener(new LauncherClickListener(context, 27));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onHourChanged() {
        updateUsage();
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPreview) {
            return;
        }
        this.attached = true;
        // The no-argument Handler binds to the current thread's looper, so this must run on the UI
        // thread, which onAttachedToWindow does.
        Handler handler = new Handler();
        handler.postDelayed(new RefreshTask(this, 29), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        arcPaint.setStrokeCap(Cap.ROUND);
        arcPaint.setStrokeWidth(padding);
        // First layer: a dark filled disc behind everything, sized to the outer radius.
        TrigUtils.setStyleAndColor(arcPaint, Style.FILL_AND_STROKE, "#262425");

        canvas.drawCircle(centerX, centerY, outerRadius, arcPaint);

        PaintUtils.applyColor(PaintUtils.setStyleWithPrefix(arcPaint, Style.STROKE, "#4D"), colorHex, arcPaint);
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        // Android angles run clockwise from 3 o'clock, so starting at 120 and sweeping 300 leaves
        // a 60 degree gap centred at the bottom.
        canvas.drawArc(arcBounds, 120.0F, 300.0F, false, arcPaint);

        PaintUtils.applyColor(new StringBuilder().append("#"), colorHex, arcPaint);
        arcPaint.setStrokeWidth(padding);
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        canvas.drawArc(arcBounds, 120.0F, 300.0F, false, arcPaint);
        // Reset clears cap, width and shadow, so each following section sets anti-aliasing and its
        // own stroke again.
        arcPaint.reset();

        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(0.2F * padding);
        arcPaint.setStyle(Style.STROKE);
        arcPaint.setColor(android.graphics.Color.parseColor("#7e7e7e"));
        canvas.drawCircle(centerX, centerY, 92.0F * innerRadius / 100.0F, arcPaint);
        canvas.drawCircle(centerX, centerY, ringRadius, arcPaint);

        arcPaint.setStyle(Style.FILL_AND_STROKE);
        arcPaint.setShadowLayer(30.0F * ringRadius / 100.0F, 0.0F, 20.0F * ringRadius / 100.0F * -1.0F, android.graphics.Color.parseColor("#7d7d7d"));
        arcPaint.setColor(android.graphics.Color.parseColor("#3b3b3b"));
        float dialRadius = ringRadius - 2.0F;
        // The helper's return value becomes this shadow's vertical offset, replacing the shadow
        // set just above before the dial disc is drawn.
        arcPaint.setShadowLayer(30.0F * ringRadius / 100.0F, 0.0F,
                CanvasUtils.drawCircleThenScale(canvas, centerX, centerY, dialRadius, arcPaint, ringRadius, 20.0F, 100.0F),
                android.graphics.Color.parseColor("#050505"));
        canvas.drawCircle(centerX, centerY, dialRadius, arcPaint);
        arcPaint.reset();

        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(padding);
        arcPaint.setStyle(Style.STROKE);
        PaintUtils.applyColor(new StringBuilder().append("#4D"), colorHex, arcPaint);

        canvas.drawCircle(centerX, centerY, innerRadius, arcPaint);

        // Color.parseColor throws IllegalArgumentException unless "#" plus colorHex forms a valid
        // colour, so colorHex must hold the hex digits without a leading "#".
        arcPaint.setColor(android.graphics.Color.parseColor(new StringBuilder().append("#").append(colorHex).toString()));
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // Starting at -90 puts the arc's origin at 12 o'clock, filling clockwise by sweepAngle
        // degrees over the faint full circle drawn just before.
        canvas.drawArc(arcBounds, -90.0F, (float) sweepAngle, false, arcPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextSize(4.0F * padding);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setTypeface(typeface);

        textPath.reset();
        // A horizontal path 20 paddings wide through the centre; with centred alignment, a vOffset
        // of -padding lifts the percentage above the centre line and 2 * padding drops the caption
        // below it.
        textPath.moveTo(centerX - (padding * 10.0F), centerY);
        textPath.lineTo(centerX + (padding * 10.0F), centerY);
        canvas.drawTextOnPath(StringUtils.appendNumber(new StringBuilder(), (int) percent, "%"), textPath, 0.0F, -padding, textPaint);

        textPaint.setTextSize(2.6F * padding);
        canvas.drawTextOnPath("Used Memory", textPath, 0.0F, padding * 2.0F, textPaint);

        drawEditHandle(canvas);

    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.MEMORY;
    }

    /**
     * With total 64 and available 16, freePercent is 100 / 64 * 16 = 25, percent becomes 75 and
     * sweepAngle 75 * 3.6 = 270. Only the sweep uses the two-decimal rounded value; percent comes
     * from the unrounded one.
     */
    public final void updateUsage() {
        // Share of memory that is still available, in percent
        double freePercent = 100.0F / LauncherUtils.getTotalInternalStorage() * LauncherUtils.getAvailableInternalStorage();
        double roundedFree = Math.round(freePercent * 100.0) / 100.0;
        this.percent = (float) (100.0 - freePercent);
        // Free 33.333 rounds to 33.33, giving a sweep of 66.67 * 3.6 = 240.012 degrees.
        sweepAngle = Math.round((100.0 - roundedFree) * 100.0) / 100.0 * 3.6;
    }
}
