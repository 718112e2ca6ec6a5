/*
 * Draws a circular battery gauge with these parts: a ring of tick marks, a red overlay of ticks
 * sweeping clockwise from the top in proportion to the charge percent, a fixed three-colour outer
 * ring, a caption and percentage across the centre, and a charge or discharge icon below. Centre
 * and radius are final and computed once from the base-class bounds in the constructor.
 * onFifthPoll refreshes level, sweepDegrees and charging, while onTypeface and onThemeColor swap
 * drawing inputs. All three call invalidate only while attached is true, which onAttachedToWindow
 * sets outside preview mode and onDetachedFromWindow clears.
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
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryGaugeWidget extends LauncherWidget implements FontLoadListener {

    public static final int UNSET = 0;
    public final Context context;
    public final boolean preview;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public String colorHex;
    public int level;
    public boolean charging;
    /**
     * Clockwise sweep of the red tick overlay in degrees, 3.6 per percent, so 0 to 360 for 0 to
     * 100 percent.
     */
    public double sweepDegrees;
    /**
     * pointX and angleRad are scratch values overwritten by every tick in onDraw.
     */
    public float pointX;
    public double angleRad;
    public String statusText = "";

    public final Drawable chargeIcon;
    public final Drawable dischargeIcon;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public final RectF arcRect;
    public Typeface typeface;
    public boolean attached = false;

    public BatteryGaugeWidget(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly) {
        super(context, launcherItem);
        this.context = context;
        // preview is taken from viewOnly; it decides whether attaching enables redraws and posts
        // the delayed refresh.
        this.preview = viewOnly;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        // Every stroke width, text size and offset is a multiple of padding; a width of 400 px
        // gives padding 10 px.
        this.padding = this.bounds.width() / 40f;
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        // Radius is 47% of the bounds height, so a 400 px tall widget gets a 188 px radius.
        this.radius = (this.bounds.height()*47f)/100f;
        this.arcRect = new RectF();
        this.chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        this.dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

        statusText = "Battery";
        colorHex = Launcher.instance.getThemeColor();
        // Preview shows a fixed 70%, giving a 252 degree sweep; live mode gets a click handler
        // instead and starts at level 0 until the first poll.
        if(viewOnly) {
            int d = 70;
            level = d;
            sweepDegrees = d * 3.6d;
        } else {
            setOnClickListener(new ClickHandler(context, 27));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // The prefix assumes colorHex holds six hex digits, giving alpha 0xBF (about 75%); any
        // other length makes parseColor throw IllegalArgumentException.
        paint.setColor(Color.parseColor("#BF" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(70f * this.padding / 100f);
        // tick marks around the full circle
        for (int degree = 0; degree < 360; degree += 5) {
            path.reset();
            angleRad = (degree * Math.PI) / 180.0D;
            pointX = (float) (Math.cos(angleRad) * (radius - (this.padding * 2f)) + this.centerX);
            path.moveTo(pointX, (float) (Math.sin(angleRad) * (radius - (this.padding * 2f)) + this.centerY));
            pointX = (float) (Math.cos(angleRad) * (radius - (this.padding * 5f)) + this.centerX);
            path.lineTo(pointX, (float) (Math.sin(angleRad) * (radius - (this.padding * 5f)) + this.centerY));
            canvas.drawPath(this.path, paint);
        }

        // red ticks from the top, clockwise up to the battery level
        paint.setColor(Color.RED);
        // Starting at -90 puts the first tick at 12 o'clock, and the loop runs while the tick is
        // below sweepDegrees - 90; at 70% that is ticks -90 to 160, so 51 ticks, while 0% draws
        // none and 100% draws all 72.
        for (int tickDegree = -90; ((double) tickDegree) < this.sweepDegrees - 90.0d; tickDegree += 5) {
            path.reset();
            angleRad = (tickDegree * Math.PI) / 180.0D;
            pointX = (float) (Math.cos(angleRad) * (radius - (this.padding * 2f)) + this.centerX);
            path.moveTo(pointX, (float) (Math.sin(angleRad) * (radius - (this.padding * 2f)) + this.centerY));
            pointX = (float) (Math.cos(angleRad) * (radius - (this.padding * 5f)) + this.centerX);
            path.lineTo(pointX, (float) (Math.sin(angleRad) * (radius - (this.padding * 5f)) + this.centerY));
            canvas.drawPath(this.path, paint);
        }

        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setStrokeWidth((this.padding * 90f) / 100f);
        // A square of side 2 × radius around the centre, so the outer ring lies outside the tick
        // marks.
        this.arcRect.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
        this.paint.setColor(Color.parseColor("#" + this.colorHex));
        // Three fixed 120 degree arcs run clockwise from 3 o'clock: theme colour, red, then white.
        // They do not depend on the battery level.
        canvas.drawArc(this.arcRect, 0.0f, 120.0f, false, this.paint);

        this.paint.setColor(Color.RED);
        canvas.drawArc(this.arcRect, 120.0f, 120.0f, false, this.paint);

        this.paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawArc(this.arcRect, 240.0f, 120.0f, false, this.paint);



        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(this.padding * 4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        // The text baseline path is a horizontal line through the vertical centre, inset 6 padding
        // each side (28 padding long), and CENTER alignment centres text on it. vOffset drops the
        // caption 3 padding and the percentage 9 padding below that line.
        path.moveTo(this.bounds.left + (this.padding * 6f), this.bounds.centerY() );
        path.lineTo(this.bounds.right - (this.padding * 6f), this.bounds.centerY());
        canvas.drawTextOnPath(statusText, path, 0, this.padding * 3f, textPaint);
        StringBuilder sb = new StringBuilder();
        sb.append(level);
        sb.append("%");
        canvas.drawTextOnPath(sb.toString(), path, 0, this.padding * 9f, textPaint);



        if (this.charging) {
            if (this.chargeIcon != null) {
                // The icon box is 10 padding wide and centred horizontally; its vertical range, 12
                // to 22 padding, is measured from the canvas top rather than from bounds. A tint
                // of -1 is opaque white (0xFFFFFFFF).
                chargeIcon.setBounds((int) ((this.bounds.centerX() - (this.padding * 5f)) ), (int) (this.padding * 12f), (int) (this.bounds.centerX() + (this.padding * 5f) ),  (int) (this.padding * 22f ));
                androidx.core.graphics.drawable.DrawableCompat.setTint(chargeIcon, -1);
                chargeIcon.draw(canvas);
            }
        } else if (this.dischargeIcon != null) {
            dischargeIcon.setBounds((int) ((this.bounds.centerX() - (this.padding * 5f)) ), (int) (this.padding * 12f), (int) (this.bounds.centerX() + (this.padding * 5f) ),  (int) (this.padding * 22f ));
            androidx.core.graphics.drawable.DrawableCompat.setTint(dischargeIcon, -1);
            dischargeIcon.draw(canvas);
        }



        // The edit handle is drawn last so it sits above everything else.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.BATTERY ;
    }
    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        // A detached or preview widget only stores the new value here without requesting a redraw.
        if (attached) invalidate();
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onFifthPoll() {
        // The level is truncated to an int before the sweep is derived; 70 becomes 252 degrees.
        level = (int) LauncherUtils.getBatteryLevel(context);
        // 3.6 degrees of sweep per percent
        sweepDegrees = level * 3.6d;
        charging = LauncherUtils.isCharging(context);
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!preview) {
            attached = true;
            // Posts to a Handler on the calling thread's looper after 350 ms. This happens only
            // outside preview, so a preview widget never sets attached.
            new Handler().postDelayed(new RefreshTask(this, 1), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag stops later polls and theme or font callbacks from invalidating a view
        // that is off screen.
        attached = false;
        super.onDetachedFromWindow();
    }



}
