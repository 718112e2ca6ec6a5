/*
 * Draws a launcher clock widget as three rings inside a translucent rounded backdrop: hour
 * outermost, then minute, then seconds. Each ring fills an arc clockwise from twelve o'clock and
 * shows a white marker and dark gray ticks, and the hour and minute appear as centred text with
 * am/pm below. Each onDraw calls getSecondsInDegree, which refreshes degreeBuffer and the text
 * fields only after createFormatters has run (it is reached through onMinuteChanged). Until then
 * the preset or previous values are drawn. Preview instances start from fixed angles and text and
 * never start the ticker. Live instances set attached and run a ClockTicker when attached, and
 * theme and minute callbacks invalidate only while attached.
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

import app.paint.PaintUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;

import weather.data.LauncherItem;

/**
 * Seconds Ring Clock
 * text is in am pm and hours and mins
 */
public final class RingClockView2 extends LauncherWidget implements FontNameListener {

    /**
     * colorHex holds colour digits that follow "#" or "#80" prefixes when painting.
     */
    public String colorHex, hourText, amPm, minuteText, hourPattern, minutePattern;
    /**
     * unit is one thirty-fifth of the widget width and scales every stroke, radius and text size;
     * ringRadius is 15.5 units less half a unit, so a 350 px wide widget gives unit 10, halfUnit 5
     * and ringRadius 150.
     */
    public float unit, halfUnit, centerX, centerY, ringRadius;
    public final RectF arcRect;
    /**
     * Index 0 holds the seconds angle, 1 the minute angle and 2 the hour angle, in degrees
     * clockwise from twelve; getSecondsInDegree returns this same array, so handDegrees in onDraw
     * refers to it rather than to a copy.
     */
    public final float[] degreeBuffer = new float[3];
    public float hour;
    public androidx.activity.ClockTicker refreshTask;
    public int minutes;
    public Date now;
    public Handler handler;
    public float[] handDegrees;
    /**
     * attached is set only for non-preview instances, and it is the flag that decides whether
     * theme and minute callbacks call invalidate.
     */
    public boolean detached = false, attached = false;
    public Calendar calendar;
    public SimpleDateFormat secondsFormat, minutesFormat, hoursFormat;
    public final Context hostContext;
    public int seconds;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Typeface typeface;
    public final Path path;
    public final boolean preview;
    public final static int ZERO = 0;

    public RingClockView2(Context context, LauncherItem item, boolean isPreview, boolean previewMode) {
        super(context, item);
        hourText = amPm = minuteText = "";
        minutePattern = "mm";

        hostContext = context;
        bounds.height();
        unit = bounds.width() / 35;
        halfUnit = unit / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcRect = new RectF();

        preview = previewMode;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        ringRadius = 1550 * unit / 100 - halfUnit;

        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        // Preview presets mean 20 seconds, 10 minutes and an hour arc of 305 degrees, with text 09
        // : 15 AM; previews also get no click listener and no ticker.
        if (preview) {
            degreeBuffer[0] = 120;
            degreeBuffer[1] = 60;
            degreeBuffer[2] = 305;
            hourText = "09";
            minuteText = "15";
            amPm = "AM";
        } else {
            setOnClickListener(new ClickHandler(context, 20));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // Building the formatters is what lets getSecondsInDegree start reading the real time;
        // before this first call the drawn angles and text stay at their initial values.
        createFormatters();
        if (attached) {
            invalidate();
        }
    }

    /**
     * At 3:20:30 this gives seconds 30 × 6 = 180, minutes 20 × 6 + 30 × 0.1 = 123 and hour 3 × 30
     * + 20 × 0.5 = 100, so each hand also creeps with the smaller unit.
     */
    public float[] getSecondsInDegree() {
        calendar = Calendar.getInstance();
        now = calendar.getTime();
        // If any formatter is still null, nothing is recomputed and the previous angles and text
        // are returned unchanged.
        if (secondsFormat != null && minutesFormat != null && hoursFormat != null) {
            seconds = Integer.parseInt(secondsFormat.format(now));
            minutes = Integer.parseInt(minutesFormat.format(now));
            int intVal = Integer.parseInt(hoursFormat.format(now));
            degreeBuffer[0] = seconds * 6;
            degreeBuffer[1] = minutes * 6 + seconds * (float) 0.1;
            // hoursFormat uses "hh", giving 01–12, so at 12:00 the hour angle is 360; onDraw takes
            // it modulo 360 so the arc collapses to nothing at twelve.
            degreeBuffer[2] = intVal * 30 + minutes * (float) 0.5;

            // The 24-hour system setting only changes the displayed text pattern and am/pm marker;
            // the angles always come from the 12-hour formatter above.
            if (DateFormat.is24HourFormat(hostContext)) {
                hourPattern=("HH");
                amPm=("");
            } else {
                hourPattern = ("hh");
                amPm = (String) DateFormat.format("aa", calendar);
            }

            hourText = (String) DateFormat.format(hourPattern, calendar);
            minuteText = String.valueOf(DateFormat.format(minutePattern, calendar));
        }
        return degreeBuffer;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            detached = false;
            handler = new Handler();
            // A new ticker is created on every attach and run once immediately so the first tick
            // does not wait.
            refreshTask = new androidx.activity.ClockTicker(this, 27);
            refreshTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing attached stops onThemeColor and onMinuteChanged from invalidating a view that
        // is no longer on screen.
        detached = true;
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        handDegrees = getSecondsInDegree();

        // Backdrop uses a "#26" alpha prefix before colorHex, inset half a unit on every side and
        // rounded by iconSize.
        PaintUtils.applyColor(new StringBuilder("#26"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        RectF boundsRect = bounds;
        canvas.drawRoundRect(boundsRect.left + halfUnit, boundsRect.top + halfUnit
                , boundsRect.right - halfUnit, boundsRect.bottom - halfUnit, iconSize, iconSize
                , paint);

        // Outer hour ring is a 3-unit stroke: a full circle at "#80" alpha, then an opaque arc
        // from the top (-90) sweeping the hour angle.
        paint.setStrokeWidth(3f * unit);
        PaintUtils.applyColor(PaintUtils.styleAndColorPrefix(paint, Paint.Style.STROKE, "#80"), colorHex
                , paint);
        arcRect.set(
                centerX - ringRadius, centerY - ringRadius, centerX + ringRadius
                , centerY + ringRadius);
        canvas.drawArc(arcRect, 0, 360, false, paint);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        canvas.drawArc(arcRect, -90, handDegrees[2] % 360, false, paint);

        // The white hour marker reads the live clock, not degreeBuffer, so it follows the real
        // hour even in preview; at 9 it starts at 9 × 30 − 90 = 180 degrees and covers 30.
        hour = Integer.parseInt(DateFormat.format("h", Calendar.getInstance()).toString());
        paint.setColor(Color.WHITE);
        canvas.drawArc(arcRect, (hour * 30) - 90, 30, false, paint);
        paint.setColor(Color.DKGRAY);
        // Twelve 1-degree ticks start half a degree before each hour position, so each is centred
        // on it.
        for (int i = ZERO; i < 12; ++i) {
            canvas.drawArc(arcRect, (-90.5f + i * 30), 1, false, paint);
        }

        paint.setStrokeWidth(unit);
        paint.setColor(Color.parseColor(PaintUtils.styleAndColorPrefix(paint, Paint.Style.STROKE, "#80").append(colorHex).toString()));
        // Minute ring sits at 80% of ringRadius with a 1-unit stroke, e.g. 120 px when ringRadius
        // is 150.
        float eightySixty = 80 * ringRadius / 100;
        arcRect.set(centerX - eightySixty, centerY - eightySixty, centerX + eightySixty,centerY + eightySixty);
        canvas.drawArc(arcRect, 0, 360, false, paint);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        canvas.drawArc(arcRect, -90, handDegrees[1], false, paint);

        paint.setColor(Color.WHITE);
        // The white minute marker also uses the live minute: minute 15 starts at 15 × 6 − 90 = 0
        // degrees and covers 6.
        canvas.drawArc(arcRect, Integer.parseInt(DateFormat.format("m", Calendar.getInstance()).toString()) * ((float)6) - 90, 6, false, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = ZERO; i < 60; ++i) {
            canvas.drawArc(arcRect, -90.5f + i * 6, 1, false, paint);
        }

        paint.setColor(Color.parseColor("#80" + colorHex));
        // Seconds ring sits at 65% of ringRadius, e.g. 97.5 px when ringRadius is 150.
        float sixtyFive = 65 * ringRadius / 100;
        arcRect.set(centerX - sixtyFive, centerY - sixtyFive, centerX + sixtyFive, centerY + sixtyFive);
        canvas.drawArc(arcRect, 0, 360, false, paint);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        canvas.drawArc(arcRect, -90, handDegrees[0], false, paint);

        paint.setColor(Color.WHITE);
        // Unlike the other two markers, the seconds marker starts at the degreeBuffer angle, so in
        // preview it stays at 120 degrees.
        canvas.drawArc(arcRect, .0F + handDegrees[0] - 90, 6, false, paint);
        paint.setColor(Color.DKGRAY);
        for (int i = ZERO; i < 60; ++i) {
            canvas.drawArc(arcRect, -90.5f + i * 6, 1, false, paint);
        }

        float unitBy3 = unit / 3;
        paint.setStrokeWidth(unitBy3);
        paint.setColor(Color.parseColor(PaintUtils.styleAndColorPrefix(paint, Paint.Style.STROKE, "#").append(colorHex).toString()));
        // Thin outline sits 1⅓ units outside ringRadius, just inside the outer edge of the 3-unit
        // hour stroke.
        canvas.drawCircle(centerX, centerY, ringRadius + unit + unitBy3, paint);


        textPaint.setTypeface(typeface);
        // Time text is 26% of ringRadius and am/pm 17%, e.g. 39 px and 25.5 px for ringRadius 150.
        textPaint.setTextSize(26 * ringRadius / 100);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);

        path.reset();
        // The text path spans the full widget width slightly above centre, and centre alignment
        // places the text at its midpoint; am/pm uses the same path with a 5-unit vertical offset.
        path.moveTo(boundsRect.left, centerY - unit + 4);
        path.lineTo(boundsRect.right, centerY - unit + 4);
        canvas.drawTextOnPath(hourText + " : " + minuteText, path, 0, 0, textPaint);

        textPaint.setTextSize(17 * ringRadius / 100);
        // amPm is empty in 24-hour mode, so this line draws nothing then.
        canvas.drawTextOnPath(amPm.toLowerCase(), path, 0, unit * 5, textPaint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    /**
     * All three formatters use the default locale; "hh" is the 12-hour field, so hour values run
     * 01–12.
     */
    public final void createFormatters() {
        secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }

}
