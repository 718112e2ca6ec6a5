/*
 * Draws a circular battery dial: a theme-coloured ring with fixed accent segments, eight
 * triangular markers and a ring of sixty ticks. The first of those ticks turn red in proportion to
 * the charge, and the dial also shows the percentage as text and a charge or discharge icon.
 * level, sweep and charging are the shared state; onFifthPoll refreshes all three from
 * LauncherUtils and onDraw only reads them. The callbacks call invalidate() only while attached is
 * true, which is set on attach for non-preview views and cleared on detach. A preview view shows a
 * fixed 70 percent, discharging, and gets no click listener.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import app.clock.ClickHandler;
import app.paint.PaintUtils;
import graphics.TrigUtils;
import helpers.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryDialView extends LauncherWidget implements FontLoadListener {
    public static final int DEFAULT_INDEX = 0;
    public String colorHex;
    public final Context context;
    public final Drawable dischargeIcon;
    public final Paint paint;
    public final Path path;
    public boolean attached = false;
    /**
     * Stays false in a preview, so the preview always shows the discharge icon.
     */
    public boolean charging;
    public final boolean preview;
    public final float centerX;
    public final float centerY;
    /**
     * Strokes, tick lengths and text scale with one fortieth of the width, while the radii come
     * from the height. At 400 by 400 that gives a tickUnit of 10, a radius of 180, an innerRadius
     * of 144 and a levelRadius of 117.
     */
    public final float tickUnit;
    public final float radius;
    public final float levelRadius;
    public int level;
    public Typeface typeface;
    public final float viewWidth;
    public final float innerRadius;
    public float pointX;
    public Double angle;
    public final TextPaint textPaint;
    public final RectF arcRect;
    public final Drawable chargeIcon;
    /**
     * level times 3.6, so 100 percent is a full 360 degree turn and 70 percent gives 252.
     */
    public double sweep;

    @Override
    public final void onFifthPoll() {
        BatteryDialView batteryDialView = BatteryDialView.this;
        // The level is cut to an int first, so both the sweep and the percentage text use the
        // whole number.
        batteryDialView.level = (int) LauncherUtils.getBatteryLevel(batteryDialView.context);
        batteryDialView.sweep = batteryDialView.level * 3.6d;
        batteryDialView.charging = LauncherUtils.isCharging(batteryDialView.context);
        if (batteryDialView.attached) {
            batteryDialView.invalidate();
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            invalidate();
        }
    }

    public BatteryDialView(Context context, LauncherItem launcherItem, boolean z, boolean z2) {
        super(context, launcherItem);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcRect = new RectF();
        this.context = context;
        this.preview = z2;
        this.viewWidth = this.bounds.width();
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.tickUnit = this.viewWidth / 40.0f;
        // The radii are fixed fractions: 45 percent of the height for the outer ring, then 80 and
        // 65 percent of that ring.
        this.radius = (this.bounds.height() * 45.0f) / 100.0f;
        this.innerRadius = (this.radius * 80.0f) / 100.0f;
        this.levelRadius = (this.radius * 65.0f) / 100.0f;
        this.typeface = Launcher.instance.currentTypeface;
        this.colorHex = Launcher.instance.getThemeColor();
        // Both icons are loaded once here; onDraw only sets their bounds and tint.
        this.chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        this.dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        if (z2) {
            int i = 70;
            this.level = i;
            this.sweep = i * 3.6d;
        } else {
            setOnClickListener(new ClickHandler(context, 28));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        Paint paint = this.paint;
        paint.setStrokeWidth(5.0f);
        // Opaque black background, rounded by iconSize like the bar view's background.
        TrigUtils.setStyleAndColor(paint, Paint.Style.FILL, "#000000");
        RectF rectF = this.bounds;
        canvas.drawRoundRect(rectF, this.iconSize, this.iconSize, paint);
        // Builds the outer ring's colour from a "#" prefix and colorHex, with no alpha prefix.
        PaintUtils.appendColor(new StringBuilder("#"), this.colorHex, paint);
        paint.setStrokeWidth(this.tickUnit / 2.0f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, paint);
        paint.setColor(Color.parseColor("#80" + this.colorHex));
        float f = 3.0f * this.tickUnit;
        paint.setStrokeWidth(f);
        // The 3-unit stroke is centred on radius, so the band straddles the outer ring line.
        this.arcRect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
        // Starting at -90 (twelve o'clock) and sweeping 270 clockwise leaves 180 to 270 without
        // the theme band. The translucent white segments are fixed, and the red ones overlap the
        // white at 50 to 90 and 200 to 240 degrees.
        canvas.drawArc(this.arcRect, -90.0f, 270.0f, false, paint);
        paint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawArc(this.arcRect, -60.0f, 60.0f, false, paint);
        canvas.drawArc(this.arcRect, 20.0f, 70.0f, false, paint);
        canvas.drawArc(this.arcRect, 110.0f, 130.0f, false, paint);
        paint.setColor(Color.parseColor("#80FF0000"));
        canvas.drawArc(this.arcRect, 50.0f, 40.0f, false, paint);
        canvas.drawArc(this.arcRect, 200.0f, 40.0f, false, paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(this.tickUnit / 4.0f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Triangular markers every 45 degrees on the inner circle
        for (int i = 0; i < 360; i += 45) {
            this.path.reset();
            double d2 = ((i - 3) * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d2);
            this.pointX = (float) StringUtils.polarX(this.angle, this.innerRadius, this.centerX);
            float pointY = (float) StringUtils.polarY(this.angle, this.innerRadius, this.centerY);
            this.path.moveTo(this.pointX, pointY);
            double d3 = ((i + 3) * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d3);
            this.pointX = (float) StringUtils.polarX(this.angle, this.innerRadius, this.centerX);
            pointY = (float) StringUtils.polarY(this.angle, this.innerRadius, this.centerY);
            this.path.lineTo(this.pointX, pointY);
            double d4 = (3.141592653589793d * i) / 180.0d;
            this.angle = Double.valueOf(d4);
            this.pointX = (float) StringUtils.polarX(this.angle, this.innerRadius - this.tickUnit, this.centerX);
            pointY = (float) StringUtils.polarY(this.angle, this.innerRadius - this.tickUnit, this.centerY);
            this.path.lineTo(this.pointX, pointY);
            canvas.drawPath(this.path, paint);
        }
        PaintUtils.appendColor(new StringBuilder("#BF"), this.colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Sixty background ticks, one per 6 degrees, run from levelRadius inward by half the band
        // width, 1.5 tickUnits.
        for (int i2 = 0; i2 < 360; i2 += 6) {
            this.path.reset();
            double d5 = (i2 * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d5);
            this.pointX = (float) StringUtils.polarX(this.angle, this.levelRadius, this.centerX);
            float pointY = (float) StringUtils.polarY(this.angle, this.levelRadius, this.centerY);
            this.path.moveTo(this.pointX, pointY);
            double d6 = (i2 * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d6);
            this.pointX = (float) StringUtils.polarX(this.angle, this.levelRadius - (f / 2.0f), this.centerX);
            pointY = (float) StringUtils.polarY(this.angle, this.levelRadius - (f / 2.0f), this.centerY);
            this.path.lineTo(this.pointX, pointY);
            canvas.drawPath(this.path, paint);
        }
        paint.setStrokeWidth(this.tickUnit / 4.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-65536);
        // Red ticks covering the current battery level, starting at the top
        for (float deg = -90.0f; deg < this.sweep + -90.0d; deg += 6.0f) {
            this.path.reset();
            double d7 = (deg * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d7);
            this.pointX = (float) StringUtils.polarX(this.angle, this.levelRadius, this.centerX);
            float pointY = (float) StringUtils.polarY(this.angle, this.levelRadius, this.centerY);
            this.path.moveTo(this.pointX, pointY);
            double d8 = (deg * 3.141592653589793d) / 180.0d;
            this.angle = Double.valueOf(d8);
            this.pointX = (float) StringUtils.polarX(this.angle, this.levelRadius - (f / 2.0f), this.centerX);
            pointY = (float) StringUtils.polarY(this.angle, this.levelRadius - (f / 2.0f), this.centerY);
            this.path.lineTo(this.pointX, pointY);
            canvas.drawPath(this.path, paint);
        }
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setStyle(Paint.Style.FILL);
        float f2 = this.tickUnit * 3.7f;
        this.textPaint.setTextSize(f2);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        // The percentage is centred on a horizontal path one text size below the centre, inset 6
        // tickUnits on each side.
        this.path.moveTo(rectF.left + (6.0f * this.tickUnit), this.centerY + f2);
        this.path.lineTo(rectF.right - (6.0f * this.tickUnit), this.centerY + f2);
        canvas.drawTextOnPath(StringUtils.concat(new StringBuilder(), this.level, "%"), this.path, 0.0f, 0.0f, this.textPaint);
        // Both icons share one box, 8 tickUnits wide around centerX and from 15 to 22 tickUnits
        // measured from the canvas top. Each is tinted white (-1) before drawing and is skipped if
        // its drawable is null.
        if (this.charging) {
            Drawable drawable = this.chargeIcon;
            if (drawable != null) {
                drawable.setBounds((int) (this.centerX - (4.0f * this.tickUnit)), (int) (15.0f * this.tickUnit), (int) (this.centerX + (4.0f * this.tickUnit)), (int) (22.0f * this.tickUnit));
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, -1);
                drawable.draw(canvas);
            }
        } else {
            Drawable drawable2 = this.dischargeIcon;
            if (drawable2 != null) {
                drawable2.setBounds((int) (this.centerX - (4.0f * this.tickUnit)), (int) (15.0f * this.tickUnit), (int) (this.centerX + (4.0f * this.tickUnit)), (int) (this.tickUnit * 22.0f));
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable2, -1);
                drawable2.draw(canvas);
            }
        }
        this.textPaint.setTextSize(this.viewWidth * 0.18f);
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
            // Only non-preview views set attached and post this ViewUpdater, with 10 as its
            // argument, once, 350 ms after attach.
            new Handler().postDelayed(new ViewUpdater(this, 10), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super so that later poll, theme or typeface callbacks stop calling
        // invalidate().
        this.attached = false;
        super.onDetachedFromWindow();
    }
}
