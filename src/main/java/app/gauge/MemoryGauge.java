/*
 * Draws a memory dashboard widget: a round dial whose red ticks show a used percentage, plus a row
 * of bars and a label for a second percentage. The constructor fixes the geometry from the widget
 * bounds, and in preview mode it fills in sample values instead of a click listener. When
 * attached, it schedules a RefreshTask. Usage values come from updateUsage, which onHourChanged
 * calls. Theme-colour, typeface and hour callbacks store new state and redraw only while the view
 * is attached, and onDraw reads whatever the fields currently hold.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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

public final class MemoryGauge extends LauncherWidget implements FontErrorListener {

    public static final int ZERO = 0;

    /**
     * Percentage for the bar row and its text. Only the preview branch of the constructor assigns
     * it here; updateUsage does not.
     */
    public float ramPercent;
    public float usedPercent;
    /**
     * Dial sweep in degrees, where 100 percent times 3.6 gives 360. The red tick loop in onDraw
     * stops before -90 plus this value.
     */
    public double sweepDegrees;
    /**
     * Scratch values that onDraw overwrites for every tick. They are fields only so each draw
     * reuses them.
     */
    public double angleRad;
    public float pointX;

    public final boolean preview;
    public boolean attached;

    public final Context context;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public Typeface typeface;
    public String colorHex;

    /**
     * Every length in onDraw is a multiple of this unit, which is one fortieth of the bounds
     * width, so the widget scales with its width.
     */
    public final float unit;

    public final float radius;

    public final float centerX;
    public final float centerY;

    public MemoryGauge(final Context context, final LauncherItem launcherItem, final boolean asNew, final boolean preview) {
        super(context, launcherItem);
        this.attached = false;
        this.preview = preview;
        this.context = context;

        this.unit = bounds.width() / 40.0f;

        this.radius = 7.0f * unit;

        // The circle spans from bounds.left plus one unit to bounds.left plus fifteen units,
        // leaving the rest of the width for the frame and bars.
        this.centerX = bounds.left + radius + unit;
        this.centerY = bounds.centerY();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // colorHex must be six hex digits. onDraw parses both "#" plus it and "#80" plus it, and
        // Color.parseColor throws IllegalArgumentException if either string is malformed.
        this.colorHex = Launcher.instance.getThemeColor();
        this.typeface = Launcher.instance.typeface;

        if (preview) {
            // Fixed sample values for the preview
            usedPercent = 28f;
            // Preview example: 28 rounds to 28.0, and 28 times 3.6 gives a sweep of 100.8 degrees.
            sweepDegrees = (Math.round(usedPercent * 100.0) / 100.0) * 3.6;
            ramPercent = 44;
            // Stores the complement rounded to two decimals, so the preview bar shows 100 minus
            // 44, which is 56.
            ramPercent = (float) (Math.round((100.0 - ramPercent) * 100.0) / 100.0);
        } else {
            this.setOnClickListener(new LauncherClickListener(context, 21));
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
            // The no-argument Handler uses the current thread's Looper. The refresh runs 350 ms
            // after attach, and never in preview mode.
            new Handler().postDelayed(new RefreshTask(this, 27), 350);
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

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 4);

        paint.setStyle(Paint.Style.STROKE);
        // The solid theme colour outlines the dial. A "#80" prefix later reuses the same colour at
        // half alpha for the ticks and bars.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth((unit / 3f));

        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setStrokeWidth(unit / 4);
        // Frame outline: an open path that starts level with the dial's top offset and runs right
        // to a chamfered corner, then down, then back left to a second chamfer. It is drawn at a
        // quarter-unit stroke before the thicker accent segments.
        float arc = radius * 2;
        path.reset();
        path.moveTo(bounds.left+arc-unit, centerY - unit * 6);
        path.lineTo(bounds.right-4*unit, centerY - unit * 6);
        path.lineTo(bounds.right-unit, centerY - unit * 3);
        path.lineTo(bounds.right-unit, centerY + unit * 6);
        path.lineTo(bounds.left+arc+4*unit, centerY + unit * 6);
        path.lineTo(bounds.left+arc+unit, centerY + unit * 3);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth((unit / 2));
        path.reset();
        path.moveTo(bounds.left+arc+unit, centerY - unit * 6);
        path.lineTo(bounds.right-5*unit, centerY - unit * 6);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right-unit, centerY - unit * 2);
        path.lineTo(bounds.right-unit, centerY + unit * 5);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX+arc-3*unit, centerY + unit * 6);
        path.lineTo(bounds.right-4*unit, centerY + unit * 6);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#80" + colorHex));
        paint.setStrokeWidth(unit / 4);

        // Sixty background ticks, one every 6 degrees. Each tick is a segment between the points
        // the helpers return for the same angle at radius minus half a unit and radius minus two
        // units.
        for (int i = 0; i < 360; i += 6) {
            path.reset();

            angleRad = i * Math.PI / 180;

            pointX = (float) (TrigUtils.polarX(angleRad, radius - (unit / 2f), centerX));
            step = (float) (PaintUtils.polarY(angleRad, radius - (unit / 2f), centerY));

            path.moveTo(pointX, step);
            pointX = (float) (TrigUtils.polarX(angleRad, radius - (unit * 2), centerX));
            step = (float) (PaintUtils.polarY(angleRad, radius - (unit * 2), centerY));
            path.lineTo(pointX, step);

            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.RED);
        // Red ticks start at -90 and repeat every 6 degrees. With a sweep of 225.144, the loop
        // runs while i is below 135.144, so i takes the values -90 through 132, which is 38 ticks.
        for (int i = -90; i < (-90 + sweepDegrees); i += 6) {
            path.reset();

            angleRad = i * Math.PI / 180;

            pointX = (float) (TrigUtils.polarX(angleRad, radius - (unit / 2f), centerX));
            step = (float) (PaintUtils.polarY(angleRad, radius - (unit / 2f), centerY));

            path.moveTo(pointX, step);
            pointX = (float) (TrigUtils.polarX(angleRad, radius - (unit * 2), centerX));
            step = (float) (PaintUtils.polarY(angleRad, radius - (unit * 2), centerY));
            path.lineTo(pointX, step);

            canvas.drawPath(path, paint);
        }

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(2.3f * unit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(centerX - unit * 5, bounds.centerY());
        path.lineTo(centerX + unit * 5, bounds.centerY());
        // Text drawn on a centred horizontal path with CENTER alignment sits centred on the dial.
        // The vertical offset lifts the percentage slightly and pushes the caption two units down.
        canvas.drawTextOnPath(((int) usedPercent) + "%", path, ZERO, -unit * 40 / 100, textPaint);
        textPaint.setTextSize(1.3f * unit);

        canvas.drawTextOnPath("Used Memory", path, ZERO, unit * 2, textPaint);


        paint.setColor(Color.parseColor("#80" + colorHex));
        paint.setStrokeWidth(unit);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Background bars are placed every 1.5 units across the twenty units from centerX minus 3
        // units. The compound assignment truncates each step back to an int pixel position.
        for (int i = (int) (bounds.centerX()-3*unit); i < bounds.centerX()+17*unit; i += unit+unit/2f) {
            path.reset();
            path.moveTo(i, centerY - unit * 2.5f);
            path.lineTo(i, centerY + unit * 2.5f);
            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.RED);
        // This is the red bar run length in pixels, with unit truncated first. For example, unit
        // 10 and ramPercent 56 give 10 times 20 times 56 divided by 100, which is 112, so bars at
        // offsets 0 through 105 are red: 8 of the 14 bars.
        int n = (int) ((int) unit * 20 * ramPercent / 100);
        for (int i = (int) (bounds.centerX()-3*unit); i < bounds.centerX()-3*unit+n; i += unit+unit/2f) {
            path.reset();
            path.moveTo(i, centerY - unit * 2.5f);
            path.lineTo(i, centerY + unit * 2.5f);
            canvas.drawPath(path, paint);
        }
        // The ROUND cap is reset to BUTT because the shared paint is reused by the next draw.
        paint.setStrokeCap(Paint.Cap.BUTT);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(2f * unit);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(bounds.centerX() + 6 * unit - unit * 5, centerY);
        path.lineTo(bounds.centerX() + 6 * unit + unit * 5, centerY);
        // ramPercent is printed as a float, so a value like 56.0 shows its decimal.
        canvas.drawTextOnPath(ramPercent + "%", path, ZERO, -unit * 3.5f, textPaint);
        textPaint.setTextSize(1.4f * unit);

        canvas.drawTextOnPath("Used RAM", path, ZERO, unit * 5, textPaint);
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
        // The new colour is always stored, but a redraw is requested only while the view is
        // attached, so a detached view picks it up on its next draw.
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
        // Values are recomputed before the redraw so that onDraw sees current figures.
        updateUsage();
        if(attached) {
            invalidate();
        }
    }
}
