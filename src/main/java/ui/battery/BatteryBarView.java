/*
 * Draws a battery gauge as a half-circle arc whose filled part follows the charge level, with
 * eleven tick marks, labels from 0 to 100, a needle and a charging status line. The sweep angle
 * and the status text are the shared state: updateStatusText sets both from LauncherUtils,
 * onFifthPoll calls it and then asks for a redraw, and onDraw only reads them. The poll, typeface
 * and theme callbacks redraw only while attached is true. onAttachedToWindow sets it for
 * non-preview views and onDetachedFromWindow clears it. A preview view keeps a fixed 70 percent
 * reading and gets no click listener.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.drawing.PathSegments;
import app.gauge.ContextClickListener;
import app.paint.PaintUtils;
import helpers.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryBarView extends LauncherWidget implements FontLoadListener {
    /**
     * Scratch angle in radians, shared with pointX and pointY; onDraw overwrites all three before
     * each polarX or polarY call, so they carry nothing from one frame to the next.
     */
    public Double angle;
    public final Paint paint;
    public final Path path;
    /**
     * Theme colour hex, always set on the paint with an alpha or "#" prefix in front of it.
     */
    public String colorHex;
    /**
     * Never set for a preview view, so a preview never redraws from the callbacks.
     */
    public boolean attached = false;
    public final Context context;
    public final boolean preview;
    public float pointX;
    public float pointY;
    public final float centerX;
    public final float centerY;
    /**
     * One fortieth of the bounds width; every size in onDraw is a multiple of it. A 400 px wide
     * widget gives 10 px, a needle of 152 px, ticks out to 170 px and a hub half-circle of 25 px.
     */
    public final float tickUnit;
    /**
     * Filled arc in degrees, 1.8 times the whole battery level, so 100 percent covers the 180
     * degree arc and 70 percent gives 126.
     */
    public double sweep;
    public final float radius;
    /**
     * Stays empty, and draws nothing, until the first updateStatusText call on a non-preview view.
     */
    public String statusText = "";
    public final String chargingText;
    public final String dischargingText;
    public final float pointerRadius;
    public final TextPaint textPaint;
    public Typeface typeface;
    public final float tickRadius;
    public final RectF arcRect;

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onFifthPoll() {
        updateStatusText();
        if (this.attached) {
            invalidate();
        }
    }

    /**
     * Every geometry field is final and computed once from bounds here, so bounds must already be
     * set by the LauncherWidget constructor, and a later change of bounds does not rescale the
     * drawing.
     */
    public BatteryBarView(Context context, LauncherItem launcherItem, boolean z, boolean z2) {
        super(context, launcherItem);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcRect = new RectF();
        this.context = context;
        this.preview = z2;
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.tickUnit = this.bounds.width() / 40.0f;
        this.radius = 15.2f * this.tickUnit;
        this.tickRadius = 17.0f * this.tickUnit;
        this.pointerRadius = 2.5f * this.tickUnit;
        this.typeface = Launcher.instance.currentTypeface;
        this.colorHex = Launcher.instance.getThemeColor();
        this.chargingText = context.getResources().getString(R.string.charging);
        this.dischargingText = context.getResources().getString(R.string.disCharging);
        if (z2) {
            // The preview text is a literal, not one of the resource strings used by
            // updateStatusText.
            this.sweep = 1.8d * 70;
            this.statusText = "DisCharging";
        } else {
            setOnClickListener(new ContextClickListener(context, 1));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        Paint paint = this.paint;
        paint.setStrokeWidth(5.0f);
        // The background is the theme colour at BF alpha, then the same rounded rect is painted
        // again in half-transparent black, which darkens it.
        PaintUtils.appendColor(PaintUtils.setStyleWithPrefix(paint, Paint.Style.FILL, "#BF"), this.colorHex, paint);
        RectF rectF = this.bounds;
        float f = this.iconSize;
        canvas.drawRoundRect(rectF, f, f, paint);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawRoundRect(rectF, f, f, paint);
        paint.setStyle(Paint.Style.STROKE);
        float f2 = this.tickUnit * 4.0f;
        PaintUtils.appendColor(PathSegments.setStrokeWithPrefix(paint, f2, "#80"), this.colorHex, paint);
        // The box is 30 tickUnits square and centred on (centerX, centerY + 5 tickUnits), so the
        // arc radius is 15 units; every tick, label and needle point below adds the same 5-unit
        // downward offset to stay on this centre.
        this.arcRect.set(this.centerX - (15.0f * this.tickUnit), this.centerY - (10.0f * this.tickUnit), this.centerX + (15.0f * this.tickUnit), this.centerY + (20.0f * this.tickUnit));
        // Canvas angles run clockwise from three o'clock, so 180 plus 180 draws the upper half,
        // left to right, as a dim track; the cyan pass stops at the level, so 126 degrees at 70
        // percent ends at 306.
        canvas.drawArc(this.arcRect, 180.0f, 180.0f, false, paint);
        paint.setColor(Color.parseColor("#BF47f9fc"));
        canvas.drawArc(this.arcRect, 180.0f, (float) this.sweep, false, paint);
        paint.setStrokeWidth(this.tickUnit / 2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-16777216);
        // Steps of 18 degrees from 180 to 360 inclusive give eleven ticks, one per 10 percent.
        // Each runs from 17 units in by the 4-unit band width to 13 units, spanning the stroke
        // band around the 15-unit arc.
        float f3 = 180.0f;
        while (true) {
            if (!(f3 <= 360.0f)) {
                break;
            }
            this.path.reset();
            double d = (f3 * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d);
            this.pointX = (float) StringUtils.polarX(this.angle, this.tickRadius, this.centerX);
            this.pointY = (float) StringUtils.polarY(this.angle, this.tickRadius, this.centerY);
            this.path.moveTo(this.pointX, this.pointY + (5.0f * this.tickUnit));
            double d2 = (f3 * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d2);
            this.pointX = (float) StringUtils.polarX(this.angle, this.tickRadius - f2, this.centerX);
            this.pointY = (float) StringUtils.polarY(this.angle, this.tickRadius - f2, this.centerY);
            this.path.lineTo(this.pointX, this.pointY + (5.0f * this.tickUnit));
            canvas.drawPath(this.path, paint);
            f3 += 18.0f;
        }
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setStyle(Paint.Style.FILL);
        float f4 = this.tickUnit * 2.0f;
        this.textPaint.setTextSize(f4);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        // Labels 10 to 90 go at 198 to 342 degrees in 18-degree steps, nine positions, with i
        // rising by 10 per step; 0 and 100 are drawn separately after the loop.
        int i = 10;
        for (int i2 = 198; i2 <= 342; i2 += 18) {
            double d3 = (i2 * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d3);
            double labelRadius = StringUtils.insetRadius(this.tickUnit, 3.0f, 2.0f, this.tickRadius);
            this.pointX = (float) StringUtils.polarX(this.angle, labelRadius, this.centerX);
            this.pointY = (float) StringUtils.polarY(this.angle, labelRadius, (this.tickUnit * 5.0f) + this.centerY);
            canvas.drawText("" + i, this.pointX, (this.tickUnit / 4.0f) + this.pointY, this.textPaint);
            i += 10;
        }
        // The end labels use fixed radian angles and a radius of tickRadius minus the label text
        // size, instead of the loop's insetRadius, around the same arc centre.
        double d4 = 3.0019663134302466d;
        this.angle = Double.valueOf(d4);
        this.pointX = (float) StringUtils.polarX(this.angle, this.tickRadius - f4, this.centerX);
        this.pointY = (float) StringUtils.polarY(this.angle, this.tickRadius - f4, this.centerY + (5.0f * this.tickUnit));
        canvas.drawText("0", this.pointX, this.pointY + (this.tickUnit / 4.0f), this.textPaint);
        double d5 = 0.13962634015954636d;
        this.angle = Double.valueOf(d5);
        this.pointX = (float) StringUtils.polarX(this.angle, this.tickRadius - f4, this.centerX);
        this.pointY = (float) StringUtils.polarY(this.angle, this.tickRadius - f4, this.centerY + (5.0f * this.tickUnit));
        canvas.drawText("100", this.pointX, this.pointY + (this.tickUnit / 4.0f), this.textPaint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.0f);
        // Needle: a half circle around the hub joined to a tip at the current level
        double sweep2 = -180.0d + this.sweep + 90.0d;
        // The tip lies at sweep minus 180 degrees, the same end angle as the cyan arc, and the two
        // base points sit 90 degrees either side of it on the pointerRadius circle. At 70 percent
        // the tip is at -54 degrees and the base points at 36 and -144.
        double d6 = (sweep2 * 3.141592653589793d) / 180.0d;
        this.angle = Double.valueOf(d6);
        this.pointX = (float) StringUtils.polarX(this.angle, this.pointerRadius, this.centerX);
        this.pointY = (float) StringUtils.polarY(this.angle, this.pointerRadius, this.centerY + (5.0f * this.tickUnit));
        this.path.reset();
        this.path.moveTo(this.pointX, this.pointY);
        double sweep3 = (-180.0d + this.sweep) - 90.0d;
        double d7 = (sweep3 * 3.141592653589793d) / 180.0d;
        this.angle = Double.valueOf(d7);
        this.pointX = (float) StringUtils.polarX(this.angle, this.pointerRadius, this.centerX);
        this.pointY = (float) StringUtils.polarY(this.angle, this.pointerRadius, this.centerY + (5.0f * this.tickUnit));
        this.path.lineTo(this.pointX, this.pointY);
        this.arcRect.set(this.centerX - this.pointerRadius, (this.centerY + (5.0f * this.tickUnit)) - this.pointerRadius, this.centerX + this.pointerRadius, this.centerY + (5.0f * this.tickUnit) + this.pointerRadius);
        // addArc starts a new contour at the first base point and runs 180 degrees round the back
        // of the hub; the next lineTo joins its end to the tip.
        this.path.addArc(this.arcRect, (float) sweep2, 180.0f);
        double sweep4 = -180.0d + this.sweep;
        double d8 = (sweep4 * 3.141592653589793d) / 180.0d;
        this.angle = Double.valueOf(d8);
        this.pointX = (float) StringUtils.polarX(this.angle, this.radius, this.centerX);
        this.pointY = (float) StringUtils.polarY(this.angle, this.radius, this.centerY + (5.0f * this.tickUnit));
        this.path.lineTo(this.pointX, this.pointY);
        PaintUtils.appendColor(PathSegments.drawPathWithPrefix(canvas, this.path, paint, "#"), this.colorHex, paint);
        // The hub disc, one tickUnit in radius, uses the paint state that the needle drawing left.
        canvas.drawCircle(this.centerX, this.centerY + (5.0f * this.tickUnit), this.tickUnit, paint);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(3.7f * this.tickUnit);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // With CENTER alignment, drawTextOnPath centres the status text on this horizontal line, 6
        // tickUnits above the bottom and inset 3 on each side.
        this.path.moveTo(rectF.left + (3.0f * this.tickUnit), rectF.bottom - (6.0f * this.tickUnit));
        this.path.lineTo(rectF.right - (3.0f * this.tickUnit), rectF.bottom - (6.0f * this.tickUnit));
        canvas.drawTextOnPath(this.statusText, this.path, 0.0f, 0.0f, this.textPaint);
        // Drawn last so the edit handle sits on top of the gauge.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.BATTERY;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.preview) {
            this.attached = true;
            // Only non-preview views set attached and post this ViewUpdater, with 11 as its
            // argument, once, 350 ms after attach.
            new Handler().postDelayed(new ViewUpdater(this, 11), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super so that callbacks arriving after detach no longer call
        // invalidate().
        this.attached = false;
        super.onDetachedFromWindow();
    }

    public final void updateStatusText() {
        // The level is cut to an int before scaling, so a reading of 42.9 counts as 42 and gives
        // 75.6 degrees.
        this.sweep = 1.8d * ((int) LauncherUtils.getBatteryLevel(this.context));
        if (LauncherUtils.isCharging(this.context)) {
            this.statusText = this.chargingText;
        } else {
            this.statusText = this.dischargingText;
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (this.attached) {
            invalidate();
        }
    }
}
