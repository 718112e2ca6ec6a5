/*
 * Draws a ring-style memory gauge: a themed outer circle with decorative arc bands, an inner
 * circle with eight small triangles, a tick ring, and red ticks covering the used percentage, with
 * that percentage as centred text. The constructor derives every radius from the bounds height and
 * the text and stroke sizes from a width-based unit. In preview it sets a sample percentage
 * instead of a click listener. Once attached, a delayed RefreshTask is scheduled. updateUsage,
 * called from onHourChanged, sets usedPercent and sweepDegrees, and the theme, typeface and hour
 * callbacks redraw only while attached.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.paint.PaintUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.battery.RefreshTask;
import ui.callbacks.FontErrorListener;
import geometry.TrigUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class MemoryRingGauge extends LauncherWidget implements FontErrorListener {

    public static final int ZERO = 0;

    public float usedPercent;
    /**
     * Degrees of red ticks, equal to the rounded used percent times 3.6, so 100 percent covers the
     * full 360.
     */
    public double sweepDegrees;
    /**
     * Scratch values reused for every point computed in onDraw.
     */
    public double angleRad;
    public float pointX;

    public final boolean preview;
    public boolean attached;

    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    /**
     * Reused by every drawArc call so that drawing allocates no rectangle.
     */
    public final RectF arcRect;
    public Typeface typeface;
    public String colorHex;

    public final float centerY;
    public final float centerX;

    /**
     * One fortieth of the bounds width. It sizes strokes, text and tick lengths, while the radii
     * follow the height instead.
     */
    public final float unit;

    public final float radius;
    public final float innerRadius;
    public final float ringRadius;

    public MemoryRingGauge(final Context context, final LauncherItem launcherItem, final boolean asNew, final boolean preview) {
        super(context, launcherItem);
        this.attached = false;
        this.preview = preview;

        this.unit = bounds.width() / 40.0f;
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();
        // Example: a height of 200 gives a radius of 90, an inner radius of 72 and a tick ring
        // radius of 58.5, so the three circles nest inside each other.
        this.radius = (bounds.height() * 45f / 100);
        this.innerRadius = (radius * 80 / 100);
        this.ringRadius = (radius * 65 / 100);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcRect = new RectF();
        // Expected to be six hex digits, because onDraw prefixes it with "#", "#80" and "#BF". A
        // malformed value makes Color.parseColor throw.
        this.colorHex = Launcher.instance.getThemeColor();
        this.typeface = Launcher.instance.typeface;

        if (preview) {
            // Fixed sample values for the preview
            usedPercent = 25;
            // Preview example: 25 times 3.6 gives a 90-degree sweep.
            sweepDegrees = (Math.round(usedPercent * 100.0) / 100.0) * 3.6;
        } else {
            this.setOnClickListener(new LauncherClickListener(context, 22));
        }
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.MEMORY;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // This runs only outside preview, after a 350 ms delay on the current thread's Looper.
            new Handler().postDelayed(new RefreshTask(this, 28), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        float step;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // The black rounded background is filled first so every later stroke lands on top of it.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(unit / 2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(Color.parseColor("#80" + colorHex));
        paint.setStrokeWidth(3 * unit);
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The thick half-alpha band starts at -90 and runs 270 degrees clockwise in Android's arc
        // angles, so it leaves a quarter of the ring open.
        canvas.drawArc(arcRect, -90.0f, 270f, false, paint);

        paint.setColor(Color.parseColor("#80FFFFFF"));
        // White segments cover -60 to 0, 20 to 90 and 110 to 240 degrees over the same three-unit
        // stroke.
        canvas.drawArc(arcRect, -90 + 30.0f, 60f, false, paint);
        canvas.drawArc(arcRect, 10 + 10.0f, 70f, false, paint);
        canvas.drawArc(arcRect, 100 + 10.0f, 130f, false, paint);

        paint.setColor(Color.parseColor("#80FF0000"));
        // Red segments are drawn after the white ones, so on 50 to 90 and 200 to 240 degrees they
        // cover the white.
        canvas.drawArc(arcRect, 40 + 10.0f, 40f, false, paint);
        canvas.drawArc(arcRect, 190 + 10.0f, 40f, false, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unit / 4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);

        // Small inward-pointing triangles on the inner circle
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int i = 0; i < 360; i += 45) {
            path.reset();

            angleRad = (i - 3) * Math.PI / 180;

            pointX = (float) (TrigUtils.polarX(angleRad, innerRadius, centerX));
            step = (float) (PaintUtils.polarY(angleRad, innerRadius, centerY));
            path.moveTo(pointX, step);

            angleRad = (i + 3) * Math.PI / 180;

            pointX = (float) (TrigUtils.polarX(angleRad, innerRadius, centerX));
            step = (float) (PaintUtils.polarY(angleRad, innerRadius, centerY));
            path.lineTo(pointX, step);

            angleRad = (i) * Math.PI / 180;

            pointX = (float) (TrigUtils.polarX(angleRad, innerRadius - unit, centerX));
            step = (float) (PaintUtils.polarY(angleRad, innerRadius - unit, centerY));
            path.lineTo(pointX, step);

            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.parseColor("#BF" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        // 72 background ticks, one every 5 degrees. Each runs from the tick ring inward by 1.5
        // units, and the stroke width is still the quarter unit set above.
        for (int i = 0; i < 360; i += 5) {
            path.reset();

            angleRad = i * Math.PI / 180;

            pointX = (float) (TrigUtils.polarX(angleRad, ringRadius, centerX));
            step = (float) (PaintUtils.polarY(angleRad, ringRadius, centerY));

            path.moveTo(pointX, step);
            pointX = (float) (TrigUtils.polarX(angleRad, ringRadius - (3 * unit / 2), centerX));
            step = (float) (PaintUtils.polarY(angleRad, ringRadius - (3 * unit / 2), centerY));
            path.lineTo(pointX, step);

            canvas.drawPath(path, paint);
        }

        paint.setStrokeWidth(unit / 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        // For the preview sweep of 90, i runs from -90 while below 0, giving -90 through -5, which
        // is 18 red ticks over the base ticks.
        for (int i = -90; i < (-90 + sweepDegrees); i += 5) {
            path.reset();

            angleRad = i * Math.PI / 180;

            pointX = (float) (TrigUtils.polarX(angleRad, ringRadius, centerX));
            step = (float) (PaintUtils.polarY(angleRad, ringRadius, centerY));

            path.moveTo(pointX, step);
            pointX = (float) (TrigUtils.polarX(angleRad, ringRadius - (3 * unit / 2), centerX));
            step = (float) (PaintUtils.polarY(angleRad, ringRadius - (3 * unit / 2), centerY));
            path.lineTo(pointX, step);

            canvas.drawPath(path, paint);
        }

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(4f * unit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(centerX - unit * 10, centerY);
        path.lineTo(centerX + unit * 10, centerY);
        // The percentage is truncated to an int, so 62.9 shows as 62. It sits one unit above the
        // centre line, with the caption two units below.
        canvas.drawTextOnPath(((int) usedPercent) + "%", path, ZERO, -unit, textPaint);
        textPaint.setTextSize(2.6f * unit);

        canvas.drawTextOnPath("Used Memory", path, ZERO, unit * 2, textPaint);
        drawEditHandle(canvas);
    }

    // Used share is the complement of the available share; the dial sweep uses the rounded value
    public final void updateUsage() {
        double available = 100f / LauncherUtils.getTotalInternalStorage() * LauncherUtils.getAvailableInternalStorage();
        double rounded = Math.round(available * 100.0) / 100.0;
        usedPercent = (float) (100.0 - available);
        sweepDegrees = Math.round((100.0 - rounded) * 100.0) / 100.0 * 3.6;
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        // The colour is kept either way, and only an attached view is invalidated.
        if(attached) {
            invalidate();
        }
    }

    @Override
    public void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(attached) {
            invalidate();
        }
    }

    @Override
    public void onHourChanged() {
        // Usage is refreshed before invalidating so that the next draw shows the new sweep.
        updateUsage();
        if(attached) {
            invalidate();
        }
    }

}
