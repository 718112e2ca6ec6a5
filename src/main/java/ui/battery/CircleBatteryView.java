/*
 * Draws a circular battery gauge on the right side of the widget and a framed text panel to its
 * left. The gauge has a white outer ring, accent ticks every 10 degrees, a translucent accent
 * disc, a marker every 90 degrees, an inner tick dial and a dashed accent arc whose sweep is the
 * charge percentage times 3.6, with a charging or discharging icon at the centre.
 * readBatteryState, called from onFifthPoll, refreshes percent, sweepAngle, chargeText and
 * charging. The poll and the theme and font callbacks only invalidate while attached is true,
 * which live views set on attach and clear on detach.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import app.drawing.DrawUtils;
import app.drawing.PathSegments;

import app.paint.PaintUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import geometry.PathUtils;

import textutil.StringUtils;

import trig.TrigUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.callbacks.FontLoadListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class CircleBatteryView extends LauncherWidget implements FontLoadListener {
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    /**
     * Reused for the outer panel arc and for the dashed charge arc, so each use sets it again
     * before drawing.
     */
    public final android.graphics.RectF arcBounds;
    public final android.content.Context context;
    public final boolean preview;
    public final String chargingText;
    public final String dischargingText;
    public final CornerPathEffect cornerEffect;
    public final DashPathEffect dashEffect;
    public final android.graphics.drawable.Drawable chargingIcon;
    public final android.graphics.drawable.Drawable dischargingIcon;
    public final float width;
    /**
     * Integer unit, one fortieth of the truncated width: a width of 400 gives 10, and a width of
     * 39 gives 0, which collapses every size derived from it.
     */
    public final int strokeUnit;
    /**
     * The gauge centre sits three quarters across plus one unit, e.g. left + 310 for width 400.
     */
    public final int centerX;
    public final int centerY;
    /**
     * Scratch values overwritten throughout onDraw; they carry no state between frames.
     */
    public double angleRad;
    public float radius;
    public float x;
    public float y;
    public float endX;
    public float endY;
    /**
     * The sweep in degrees for the dashed arc, always percent × 3.6.
     */
    public double sweepAngle;
    public float fillX;
    public int percent;
    public String accentColor;
    public String chargeText = "";
    public boolean attached = false;
    public boolean charging;
    public Typeface typeface;
    /**
     * Index 0 (white) colours the rings, text, inner dial and icons; index 1 colours the markers,
     * bottom line and slanted bars.
     */
    public final String[] colorHexes = {"FFFFFF", "e7c36b"};

    public CircleBatteryView(android.content.Context context,
                      LauncherItem item, boolean isFloating, boolean forPreview) {
        super(context, item);
        this.context = context;
        this.preview = forPreview;
        this.width = bounds.width();
        this.strokeUnit = (int) bounds.width() / 40;
        this.centerX = (int) ((int) bounds.left + (bounds.width() * 3.0f / 4.0f) + strokeUnit);
        this.centerY = (int) bounds.centerY();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcBounds = new RectF();
        accentColor = Launcher.instance.getThemeColor();
        // Starts from the launcher-wide typeface. onTypeface later replaces only this view's copy.
        typeface = Launcher.instance.typeface;
        cornerEffect = new CornerPathEffect((float) strokeUnit / 2);
        // Dashes of 25 px separated by 1.5 px gaps, phase 1, giving a segmented charge arc.
        dashEffect = new DashPathEffect(new float[]{25, 1.5f}, 1);
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        // These may be null; onDraw checks before drawing either icon.
        chargingIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargingIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);


        if (forPreview) {
            this.percent = 70;
            this.chargeText = this.dischargingText;
            // 70 × 3.6 gives a 252-degree sweep for the preview arc.
            this.sweepAngle = 3.6 * (float) this.percent;
            this.charging = false;

        } else {
            setOnClickListener(new LauncherClickListener(context, 0));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // Stored without a leading '#'; onDraw prepends "#" or the "#4D" alpha prefix when parsing
        // it.
        this.accentColor = themeColorHex;
        if (this.attached)
            invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached)
            invalidate();
    }

    @Override
    public final void onFifthPoll() {
        readBatteryState();
        if (this.attached)
            invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.preview) {
            this.attached = true;
            // The first RefreshTask runs 350 ms after attach. Previews never set attached, so
            // callbacks never redraw them.
            new Handler().postDelayed(new RefreshTask(this, 2), 350L);
        }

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
        // Ring lines are a quarter unit wide, e.g. 2.5 px when strokeUnit is 10.
        float ring = (float) strokeUnit / 4.0F;
        paint.setStrokeWidth(ring);
        PaintUtils.appendColor(PaintUtils.createStyledBuilder(paint, Paint.Style.STROKE, "#"), colorHexes[0], paint);
        // The outer ring is inset half a unit so its stroke stays inside the bounds height.
        radius = (bounds.height() / 2.0f) - ((float) strokeUnit / 2.0F);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.parseColor("#" + accentColor));
        float tick = (float) (strokeUnit * 3) / 4.0f;
        paint.setStrokeWidth(tick);


        // There are 36 ticks from 0 to 350 degrees, each spanning radii h/2 - s to h/2 - 2s at the
        // same angle.
        for (int a = 0; a < 360; a += 10) {
            radius = (bounds.height() / 2.0f) - ((float) (strokeUnit));

            angleRad = Math.PI * (double) a / 180.0;
            x = (float) PaintUtils.polarX(angleRad, radius, centerX);
            y = (float) TrigUtils.polarY(angleRad, radius, centerY);
            radius = (bounds.height() / 2.0f) - ((float) (strokeUnit * 2));
            endX = (float) PaintUtils.polarX(angleRad, radius, centerX);
            endY = (float) TrigUtils.polarY(angleRad, radius, centerY);

            canvas.drawLine(x, y, endX, endY, paint);
        }

        paint.setColor(Color.parseColor("#" + colorHexes[0]));
        paint.setStrokeWidth(ring);
        // The inner disc radius is h/2 - 2.5s, e.g. 175 for a height of 400 and s = 10; it is
        // stroked white and then filled at the same radius.
        radius = (bounds.height() / 2.0f) - 2.5f * (float) strokeUnit;
        canvas.drawCircle(centerX, centerY, radius, paint);

        // The "#4D" prefix gives the accent an alpha of 0x4D, so the disc fill is translucent.
        PaintUtils.appendColor(new StringBuilder("#4D"), accentColor, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Back to the outer ring radius so the panel outline starts on that ring.
        radius = (bounds.height() / 2.0f) - ((float) strokeUnit / 2.0F);

        // The panel's right reference x: for width 400 and s = 10, 310 - 100 + 30 = 240 from the
        // left.
        fillX = (float) centerX - (width / 4.0f) + (float) (strokeUnit * 3);
        path.reset();
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The arc runs from 152.5° to 207.5°, on the left of the outer ring, since Android angles
        // go clockwise from three o'clock. The polyline then traces the notched panel, and the
        // fill closes it back to the arc start.
        path.arcTo(arcBounds, 152.5f, 55);
        path.lineTo(fillX - tick, bounds.top + (float) (strokeUnit * 5));
        path.lineTo(fillX - (float) (strokeUnit * 13), bounds.top + (float) (strokeUnit * 5));
        path.lineTo(fillX - (float) (strokeUnit * 14), bounds.top + (float) (strokeUnit * 6));
        path.lineTo(fillX - (float) (strokeUnit * 19), bounds.top + (float) (strokeUnit * 6));
        path.lineTo(((float) strokeUnit / 2.0f) + (float) bounds.left, centerY + strokeUnit);
        path.lineTo(((float) strokeUnit / 2.0f) + (float) bounds.left, bounds.bottom - (float) (strokeUnit * 5));
        path.lineTo(fillX - (float) (strokeUnit * 11), bounds.bottom - (float) (strokeUnit * 5));
        path.lineTo(fillX - (float) (strokeUnit * 10), (float) (bounds.bottom - 5.5 * strokeUnit));
        path.lineTo(fillX - (float) (strokeUnit * 5), (float) (bounds.bottom - 5.5 * strokeUnit));
        path.lineTo(fillX - (float) (strokeUnit * 4), bounds.bottom - (float) (strokeUnit * 5));
        PathUtils.lineToFromBottom(bounds.bottom, (float) (strokeUnit * 5), path, fillX - tick);

        // The corner effect rounds the polyline joins. The same path is filled translucent accent
        // first, then stroked in colorHexes[0].
        paint.setPathEffect(cornerEffect);
        DrawUtils.applyStrokeStyle(new StringBuilder("#4D"), accentColor, paint, Paint.Style.FILL);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(ring);
        PaintUtils.appendColor(PaintUtils.createStyledBuilder(paint, Paint.Style.STROKE, "#"), colorHexes[0], paint);
        canvas.drawPath(path, paint);

        // Reset clears the corner effect, style and width. Anti-alias is restored because reset
        // also clears flags.
        paint.reset();
        paint.setAntiAlias(true);

        textPaint.setTypeface(typeface);
        PaintUtils.appendTextColor(new StringBuilder("#"), colorHexes[0], textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((float) strokeUnit * 1.5F);
        textPaint.setStyle(Paint.Style.FILL);

        path.reset();
        // Both labels are centred on this baseline between the panel's left edge and fillX -
        // 2.75s: chargeText 2s below it at 1.5s size, the percent on it at 2s size.
        path.moveTo(bounds.left + (float) (strokeUnit * 3) + ring, centerY);
        path.lineTo(fillX - (float) strokeUnit * 2.75F, centerY);
        canvas.drawTextOnPath(chargeText, path, 0, (float) strokeUnit * 2, textPaint);

        textPaint.setTextSize((float) strokeUnit * 2);
        canvas.drawTextOnPath(StringUtils.concat(new StringBuilder(), percent, "%"), path, 0,  0, textPaint);

        DrawUtils.applyStrokeStyle(new StringBuilder("#"), colorHexes[1], paint, Paint.Style.FILL);

        // one marker every 90 degrees; the helper draws the finished path and returns the next angle
        for (int a = 0; a < 360; a = DrawUtils.advanceArc(path, canvas, path, paint, a, 90)) {
            radius = (bounds.height() / 2.0f) - ((float) strokeUnit / 2.0F);

            // Each marker is a wedge from the outer radius at a - 5°, to radius h/2 - 3.25s at a,
            // back out to the outer radius at a + 5°.
            angleRad = Math.PI * (double) (a - 5) / 180.0;
            x = (float) PaintUtils.polarX(angleRad, radius, centerX);
            y = (float) TrigUtils.polarY(angleRad, radius, centerY);

            path.reset();
            path.moveTo(x, y);

            radius = (float) (bounds.height() / 2.0f - 3.25 * strokeUnit);
            angleRad = Math.PI * (double) a / 180.0;
            x = (float) PaintUtils.polarX(angleRad, radius, centerX);
            y = (float) TrigUtils.polarY(angleRad, radius, centerY);
            path.lineTo(x, y);

            radius = (bounds.height() / 2.0f) - ((float) strokeUnit / 2.0F);
            angleRad = Math.PI * (double) (a + 5) / 180.0;
            x = (float) PaintUtils.polarX(angleRad, radius, centerX);
            y = (float) TrigUtils.polarY(angleRad, radius, centerY);
            path.lineTo(x, y);

        }


        paint.setStrokeWidth(ring);
        PaintUtils.appendColor(PaintUtils.createStyledBuilder(paint, Paint.Style.STROKE, "#"), colorHexes[1], paint);
        // A short accent line along the bottom notch, from fillX - 10.25s to fillX - 4.75s.
        canvas.drawLine(fillX - (float) strokeUnit * 10.25F, bounds.bottom - (float) (strokeUnit * 5), fillX - (float) strokeUnit * 4.75F, bounds.bottom - (float) (strokeUnit * 5), paint); //bottom line

        paint.setStyle(Paint.Style.FILL);
        // With fillX = 240 and s = 10, a starts at (int) 102.5 = 102 and steps by 12 while a >=
        // 60: 102, 90, 78, 66, giving four slanted bars in the top notch.
        for (int a = (int) (fillX - (13.75 * strokeUnit)); a >= fillX - (float) (strokeUnit * 18); a = (int) (a - 1.2 * strokeUnit)) {
            path.reset();
            path.moveTo(a, bounds.top + (float) (strokeUnit * 5));
            float slantX = a - (float) strokeUnit * 0.75F;
            path.lineTo(slantX, bounds.top + (float) (strokeUnit * 5));
            path.lineTo((float) (a - 1.5 * strokeUnit), bounds.top + (float) (strokeUnit * 6));
            DrawUtils.lineToFromTop(bounds.top, (float) (strokeUnit * 6), path, slantX);
            canvas.drawPath(path, paint);
        }

        //inner
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        path.reset();

        // Inner outline of the panel, inset 1.5 units from the left edge and running down to
        // bottom - 6s.
        PathSegments.moveToOffset(strokeUnit, 6.5F, bounds.top, path, fillX - (float) (strokeUnit * 18));
        path.lineTo((float) strokeUnit * 1.5F + bounds.left, (float) strokeUnit * 1.5F + centerY);
        path.lineTo((float) strokeUnit * 1.5F + bounds.left, bounds.bottom - (float) (strokeUnit * 6));

        // The helper receives canvas, path and paint before the colour switches to colorHexes[0]
        // for the dial that follows.
        paint.setColor(Color.parseColor(PathSegments.drawBuilder(canvas, path, paint, "#").append(colorHexes[0]).toString()));

        paint.setStrokeWidth(ring);

        // The loop runs 21 times because 360 is inclusive; the 0° and 360° ticks coincide, leaving
        // 20 visible ticks between radii 5s and 4s.
        for (int a = 0; a <= 360; a += 18) {
            angleRad = a * (Math.PI / 180.0);
            x = (float) PaintUtils.polarX(angleRad, strokeUnit * 5, centerX);
            y = (float) TrigUtils.polarY(angleRad, strokeUnit * 5, centerY);
            endX = (float) PaintUtils.polarX(angleRad, strokeUnit * 4, centerX);
            endY = (float) TrigUtils.polarY(angleRad, strokeUnit * 4, centerY);

            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(x, y, endX, endY, paint);
        }

        paint.setStrokeWidth((float) strokeUnit);
        PaintUtils.appendColor(PaintUtils.createStyledBuilder(paint, Paint.Style.STROKE, "#"), accentColor, paint);
        paint.setPathEffect(dashEffect);
        // The dashed charge arc sits at radius 4.5s, between the inner dial's 4s and 5s tick
        // radii.
        arcBounds.set(centerX - (float) strokeUnit * 4.5F, centerY - (float) strokeUnit * 4.5F, centerX + (float) strokeUnit * 4.5F, centerY + (float) strokeUnit * 4.5F);
        // It starts at 270°, the top, and sweeps clockwise; 50% gives 180°, ending at the bottom.
        canvas.drawArc(arcBounds, 270, (float) sweepAngle, false, paint);


        // The icon fills a 4s square centred on the gauge and is tinted colorHexes[0]; the
        // charging flag chooses which one.
        if (charging) {
            if (chargingIcon != null) {
                chargingIcon.setBounds(
                        centerX - (strokeUnit * 2),
                        centerY - (strokeUnit * 2),
                        centerX + (strokeUnit * 2),
                        centerY + (strokeUnit * 2)
                );
                DrawableCompat.setTint(chargingIcon, Color.parseColor("#" + colorHexes[0]));
                chargingIcon.draw(canvas);
            }
        } else {
            if (dischargingIcon != null) {
                dischargingIcon.setBounds(
                        centerX - (strokeUnit * 2),
                        centerY - (strokeUnit * 2),
                        centerX + (strokeUnit * 2),
                        centerY + (strokeUnit * 2)
                );
                DrawableCompat.setTint(dischargingIcon, Color.parseColor("#" + colorHexes[0]));
                dischargingIcon.draw(canvas);
            }
        }
        drawEditHandle(canvas);
    }

    /**
     * Reads the level and charging status from LauncherUtils and keeps percent, sweepAngle,
     * chargeText and charging consistent with each other.
     */
    public final void readBatteryState() {
        android.content.Context context = this.context;
        this.percent = (int) LauncherUtils.getBatteryLevel(context);
        // A level of 50 gives 180 degrees; the int cast above truncates any fraction first.
        this.sweepAngle = this.percent * 3.6;
        if (LauncherUtils.isCharging(context)) {
            chargeText = chargingText;
            charging = true;
        } else {
            chargeText = dischargingText;
            charging = false;
        }
    }

    @Override
    public final void layout() {
        // Tags the widget as a battery type.
        widgetType = WidgetType.BATTERY;
    }
}
