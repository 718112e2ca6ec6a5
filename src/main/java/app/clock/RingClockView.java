/*
 * Draws a ring-style clock widget: a dark disc with an open accent arc, a shaded knob, a seconds
 * arc that grows from 12 o'clock, and the hour and minute as text across the centre. onDraw calls
 * getSecondsInDegree on every draw, and it fills the angles array and both text fields only after
 * initFormats has run from onMinuteChanged. Before that, previews show fixed angles with "09" over
 * "15", and other views show empty text. A non-preview view sets attached, makes a Handler and
 * starts a ClockTicker when attached; attached gates redraws from the callbacks, and detaching
 * clears it.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.color.ColorUtils;
import app.drawing.CanvasUtils;
import app.paint.PaintUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

public final class RingClockView
        extends LauncherWidget
        implements FontNameListener {

    public static final int MODE_DEFAULT = 0;

    /**
     * One fortieth of the width; stroke widths and text size are multiples of it.
     */
    public final float unit;
    public final float[] angles;
    public final float centerX, centerY;
    /**
     * radius is 48% of the height, innerRadius 80% of it and knobRadius 47% of it; a height of 400
     * gives 192, 153.6 and 90.24.
     */
    public final float radius;
    public final float innerRadius;
    public final float knobRadius;
    public final Paint paint;
    public final boolean preview;
    public final Context context;
    public final Path path;
    public final RectF arcBounds;
    public final TextPaint textPaint;
    public final Typeface typeface;
    public Date now;
    public int seconds;
    public int minutes;
    public int hours;
    public float[] handDegrees;
    public SimpleDateFormat secondsFormat;
    public SimpleDateFormat minutesFormat;
    public SimpleDateFormat hoursFormat;
    public String accentColor;
    public Calendar calendar;
    /**
     * Hour and minute strings drawn above and below centre, written by getSecondsInDegree once the
     * formatters exist.
     */
    public String topText;
    public String bottomText;
    /**
     * Set to "HH" or "hh" on each time read, following the system 24-hour setting.
     */
    public String timeFormatPattern;
    public final String minutesPattern;
    public androidx.activity.ClockTicker ticker;
    public boolean attached;
    public Handler handler;
    public boolean detached;

    public RingClockView(
            Context context,
            LauncherItem item,
            boolean isLandscape,
            boolean preview) {

        super(context, item);
        this.angles = new float[3];
        this.detached = false;
        this.topText = "";
        this.bottomText = "";
        this.timeFormatPattern = "";
        this.minutesPattern = "mm";
        this.attached = false;
        this.preview = preview;
        this.context = context;
        this.unit = this.bounds.width() / 40;
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.radius = this.bounds.height() * 48 / 100;
        this.innerRadius = 80 * this.radius / 100;
        this.knobRadius = 47 * this.radius / 100;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcBounds = new RectF();
        this.accentColor = Launcher.instance.getThemeColor();
        this.typeface = Launcher.instance.typeface;
        String.valueOf(this.hours);

        // Previews get a fixed time and texts and no click handler.
        if (preview) {
            this.angles[0] = 120f;
            this.angles[1] = 60f;
            this.angles[2] = 305f;
            this.topText = "09";
            this.bottomText = "15";
        } else {
            setOnClickListener(new ClickHandler(context, 13));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // Only the field changes; onDraw rebuilds every accent colour from it on the next draw.
        this.accentColor = themeColorHex;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        initFormats();
        if (this.attached) {
            invalidate();
        }
    }

    /**
     * Same angle maths as the dial clocks: 6 degrees per second; 6 per minute plus 0.1 per second;
     * 30 per hour plus 0.5 per minute. So 3:15:30 gives 180, 93 and 97.5. onDraw draws only the
     * second angle.
     */
    public float[] getSecondsInDegree() {
        this.calendar = Calendar.getInstance();
        this.now = this.calendar.getTime();
        // Returning early also leaves topText and bottomText as they were.
        if (this.secondsFormat == null ||
                this.minutesFormat == null ||
                this.hoursFormat == null) {
            return this.angles;
        }
        this.seconds = Integer.parseInt(this.secondsFormat.format(this.now));
        this.minutes = Integer.parseInt(this.minutesFormat.format(this.now));
        this.hours = Integer.parseInt(this.hoursFormat.format(this.now));
        this.angles[0] = 6 * this.seconds;
        this.angles[1] = (6 * this.minutes) + (this.seconds * 0.1f);
        this.angles[2] = (30 * this.hours) + (this.minutes * 0.5f);

        CharSequence time;
        // The hour text follows the device setting, so 15:05 shows "15" in 24-hour mode and "03"
        // otherwise, while the hour angle above always uses "hh".
        if (DateFormat.is24HourFormat(this.context)) {
            this.timeFormatPattern = "HH";
        } else {
            this.timeFormatPattern = "hh";
        }
        time = DateFormat.format(this.timeFormatPattern, this.calendar);
        this.topText = (String) time;
        this.bottomText = String.valueOf(DateFormat.format(this.minutesPattern, this.calendar));

        return this.angles;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Previews return before the flags and ticker are set, so they never update.
        if (this.preview) {
            return;
        }
        this.attached = true;
        this.detached = false;
        this.handler = new Handler();
        this.ticker = new androidx.activity.ClockTicker(this, 22);
        this.ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        this.attached = false;
    }

    /**
     * Paints back to front: outer disc and arc, guide rings, knob, inner track and seconds arc,
     * then the text.
     */
    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        drawLabel(c);
        this.handDegrees = getSecondsInDegree();

        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(unit);
        PaintUtils.setStyleAndColor(this.paint, Paint.Style.FILL_AND_STROKE, "#262425");
        // Dark base disc filling the outer radius.
        c.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
        ColorUtils.applyColor(ColorUtils.withStyle(this.paint, Paint.Style.STROKE, "#4D"), this.accentColor, this.paint);
        this.arcBounds.set(this.centerX - this.radius,
                this.centerY - this.radius,
                this.centerX + this.radius,
                this.centerY + this.radius);
        // Android measures arc angles clockwise from 3 o'clock, so starting at 120 and sweeping
        // 300 ends at 60, leaving a 60-degree gap centred on the bottom.
        c.drawArc(this.arcBounds, 120, 300, false, this.paint);
        this.paint.setColor(Color.parseColor("#" + this.accentColor));
        this.paint.setStrokeWidth(unit);
        this.arcBounds.set(this.centerX - this.radius,
                this.centerY - this.radius,
                this.centerX + this.radius,
                this.centerY + this.radius);
        // Drawn again on the same bounds in the opaque accent colour.
        c.drawArc(this.arcBounds, 120, 300, false, this.paint);
        // reset drops the style, stroke and colour set above, so anti-aliasing is switched back on
        // explicitly.
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(this.unit * 0.2f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#7e7e7e"));
        // Thin grey guide rings at 92% of innerRadius and at the knob edge.
        c.drawCircle(this.centerX, this.centerY, 92 * this.innerRadius / 100, this.paint);
        c.drawCircle(this.centerX, this.centerY, this.knobRadius, this.paint);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setShadowLayer(30 * this.knobRadius / 100, 0,
                -(20 * this.knobRadius / 100), Color.parseColor("#7d7d7d"));
        this.paint.setColor(Color.parseColor("#3b3b3b"));
        // The knob shadow blurs by 30% of knobRadius; its vertical offset comes from CanvasUtils,
        // given the knob radius and the factors 20 and 100.
        this.paint.setShadowLayer(30 * this.knobRadius / 100, 0,
                CanvasUtils.drawCircleShadowOffset(c, this.centerX, this.centerY, this.knobRadius - 2, this.paint, this.knobRadius, 20, 100),
                Color.parseColor("#050505"));
        // Knob disc two pixels inside its guide ring so the ring stays visible.
        c.drawCircle(this.centerX, this.centerY, this.knobRadius - 2, this.paint);
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.unit);
        this.paint.setStyle(Paint.Style.STROKE);
        ColorUtils.applyColor(new StringBuilder("#4D"), this.accentColor, this.paint);
        // The full inner track goes down first, so the seconds arc drawn over it shows progress
        // along it.
        c.drawCircle(this.centerX, this.centerY, this.innerRadius, this.paint);
        this.paint.setColor(Color.parseColor("#" + this.accentColor));
        // The sweep is handDegrees[0], 6 degrees per second, so 15 s reaches 3 o'clock and 0 s
        // draws nothing.
        this.arcBounds.set(this.centerX - this.innerRadius,
                this.centerY - this.innerRadius,
                this.centerX + this.innerRadius,
                this.centerY + this.innerRadius);
        // Seconds progress arc, starting at 12 o'clock
        c.drawArc(this.arcBounds, -90, this.handDegrees[0], false, this.paint);

        this.textPaint.setTextSize(5f * this.unit);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        this.path.reset();
        this.path.moveTo(this.bounds.left, this.centerY);
        this.path.lineTo(this.bounds.right, this.centerY);
        // A horizontal offset of 0 with centre alignment centres each string across the width. A
        // third of the text size minus three units puts the hour above centre, and plus three
        // units puts the minute below: with unit 10 that is about -13.3 and 46.7.
        c.drawTextOnPath(topText, this.path, 0, (5f * this.unit) / 3f - this.unit * 3, this.textPaint);
        c.drawTextOnPath(bottomText, this.path, 0, (5f * this.unit) / 3f + this.unit * 3, this.textPaint);

        // Drawn last so the edit handle stays above the clock.
        drawEditHandle(c);
    }

    @Override
    public final void layout() {
        // Only tags the widget type; sizes were fixed in the constructor.
        this.widgetType = WidgetType.ANALOG_CLOCK;
    }

    /**
     * These formatters drive the angles only; the hour text uses DateFormat with its own 12- or
     * 24-hour pattern.
     */
    public final void initFormats() {
        this.secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
