/*
 * Draws a launcher calendar widget: the month name, the day of month, a clock line and a row of
 * weekday initials with today's initial circled, over a rounded background tinted from the theme
 * color. Positions come from units of one thirtieth of the bounds' width and height, fixed at
 * construction. refreshDateTime fills the text fields, and the minute and day callbacks call it
 * before asking for a redraw; onDraw only reads those fields. The attached flag is set on attach
 * and cleared on detach, and the four listener callbacks only invalidate while it is true.
 */
package calendar;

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

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontApplyListener;
import ui.callbacks.FontSwitchListener;
import ui.battery.RefreshTask;
import app.paint.PaintUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class DateTimeWidget extends LauncherWidget implements FontApplyListener, FontSwitchListener {
    public static final int ZERO_VALUE = 0;
    public final Context widgetContext;
    /**
     * Bounds width divided by 30 and truncated to an int. For example, a 300-pixel-wide widget
     * gives 10, and every weekday x position is a multiple of this value.
     */
    public final int unitWidth;
    /**
     * Bounds height divided by 30 and truncated. It sets the weekday row at 4 units below the top
     * and the clock line at 3 units above the bottom.
     */
    public final int unitHeight;
    /**
     * The constructor sets this from the current date, view-only mode replaces it with "15", and
     * refreshDateTime overwrites it.
     */
    public String dayOfMonthText;
    public final TextPaint textPaint;
    public final RectF frameRect;
    public final Path path;
    public final Paint dayPaint;
    public final Paint backgroundPaint;
    public String colorHex;
    public Date currentDate;
    public Calendar calendar;
    public SimpleDateFormat dayFormat;
    public Handler handler;
    public Typeface typeface;
    public RefreshTask refreshTask;
    public String sundayLetter = "";
    public String mondayLetter = "";
    public String tuesdayLetter = "";
    public String wednesdayLetter = "";
    public String thursdayLetter = "";
    public String fridayLetter = "";
    public String saturdayLetter = "";
    public String monthName = "";
    public String hourText = "";
    public String minuteText = "";
    /**
     * Holds "HH" or "hh", chosen by refreshDateTime from the system 24-hour setting.
     */
    public String timeFormat;
    public String amPmText = "";
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. The callbacks skip invalidate
     * while it is false, so changes made while detached only show at the next draw.
     */
    public boolean attached = false;

    /**
     * Launcher.instance must already exist, because the theme color and typeface are read from it
     * here. Weekday initials are always the English letters, whatever the locale.
     */
    public DateTimeWidget(Context context, LauncherItem info, boolean isPreview, boolean viewOnly) {
        super(context, info);
        this.widgetContext = context;
        this.unitWidth = (int) (this.bounds.width() / 30.0f);
        this.unitHeight = (int) (this.bounds.height() / 30.0f);
        bounds.width();
        bounds.height();
        float boundsLeft = bounds.left;
        bounds.height();
        this.typeface = Typeface.DEFAULT;
        this.dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.colorHex = Launcher.instance.getThemeColor();
        this.currentDate = new Date();
        this.calendar = Calendar.getInstance();
        this.dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        this.dayOfMonthText = dayFormat.format(calendar.getTime());
        this.frameRect = new RectF();
        this.path = new Path();
        Launcher launcher = Launcher.instance;
        this.typeface = launcher.typeface;
        this.sundayLetter = "S";
        this.mondayLetter = "M";
        this.tuesdayLetter = "T";
        this.wednesdayLetter = "W";
        this.thursdayLetter = "T";
        this.fridayLetter = "F";
        this.saturdayLetter = "S";
        // View-only mode presets sample month, time and day text. A later refreshDateTime call
        // replaces all of it.
        if (viewOnly) {
            this.monthName = "JANUARY";
            this.hourText = "12";
            this.minuteText = "10";
            this.amPmText = "AM";
            this.dayOfMonthText = "15";
        }

    }

    // Draws the text centered both horizontally and vertically on the given point.
    public static void drawCenteredText(float centerX, float centerY, Canvas canvas, Paint paint, String text) {
        // The width is halved and truncated to an int, so the left edge can land up to a pixel off
        // true center.
        float measuredWidth = paint.measureText(text);
        int width = (int) (measuredWidth / 2.0f);
        float textX = centerX - (float) width;
        // ascent() is negative, so this sum is usually negative. With ascent -20 and descent 5 the
        // sum is -15, and the baseline goes to centerY + 7.5, truncated to an int, which puts the
        // glyph box's middle on centerY.
        float ascent = paint.ascent() + paint.descent();
        int textY = (int) (centerY - ascent / 2.0f);
        canvas.drawText(text, textX, (float) textY, paint);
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

    @Override
    public final void onMinuteChanged() {
        refreshDateTime();
        if (this.attached) {
            invalidate();
        }

    }

    @Override
    public final void onDayChanged() {
        refreshDateTime();
        if (this.attached) {
            invalidate();
        }

    }


    @Override
    public final void onAttachedToWindow() {
        // Set before super.onAttachedToWindow, so any callback arriving during attach already sees
        // the view as attached.
        this.attached = true;
        super.onAttachedToWindow();
        handler = new Handler();
        // A new Handler and a new RefreshTask are created on each attach. run() is called
        // directly, so the task executes synchronously inside this method rather than being
        // posted.
        refreshTask = new RefreshTask(this, 20);
        refreshTask.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // Fills the whole bounds with the theme color, passed to PaintUtils together with the
        // "#80" prefix.
        PaintUtils.applyColor(PaintUtils.prepareColor(backgroundPaint, Paint.Style.FILL, "#80"), colorHex, backgroundPaint);
        RectF rectF = this.bounds;
        float left = rectF.left;
        float top = rectF.top;
        float right = rectF.right;
        float bottom = rectF.bottom;
        // The corner radius is the inherited iconSize on both axes.
        canvas.drawRoundRect(left, top, right, bottom, this.iconSize, this.iconSize, this.backgroundPaint);
        this.textPaint.setTextSize(rectF.width() / 10.0f);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, backgroundPaint);
        this.frameRect.set(rectF.left, rectF.top, rectF.right, rectF.bottom);
        // backgroundPaint is shared. It is switched to STROKE here, then back to FILL further
        // down, before the today circle uses it.
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(1.0f);
        this.dayPaint.setColor(Color.parseColor("#FFFFFF"));
        this.dayPaint.setStyle(Paint.Style.FILL);
        this.dayPaint.setTextSize(rectF.width() / 17.0f);
        this.dayPaint.setTextAlign(Paint.Align.CENTER);
        this.dayPaint.setTypeface(typeface);
        this.path.reset();
        // The month baseline is bottom / 2.2, measured from the bounds' bottom edge, not from the
        // top: with bottom 300 it sits at about 136. CENTER alignment on a left-to-right path
        // centers the text horizontally.
        this.path.moveTo(rectF.left, rectF.bottom / 2.2f);
        this.path.lineTo(rectF.right, rectF.bottom / 2.2f);
        canvas.drawTextOnPath(this.monthName.toUpperCase(Locale.ROOT), this.path, 0.0f, 0.0f, dayPaint);
        this.dayPaint.setTextSize(rectF.width() / 11.0f);
        this.path.reset();
        this.path.moveTo(rectF.left, rectF.bottom / 1.45f);
        this.path.lineTo(rectF.right, rectF.bottom / 1.45f);
        canvas.drawTextOnPath(this.dayOfMonthText, this.path, 0.0f, 0.0f, dayPaint);
        this.dayPaint.setTextSize(rectF.width() / 13.0f);
        this.path.reset();
        this.path.moveTo(rectF.left, rectF.bottom - (unitHeight * 3));
        this.path.lineTo(rectF.right, rectF.bottom - (unitHeight * 3));
        // In 24-hour mode amPmText is empty, so the string ends in a trailing space, for example
        // "14 : 05 ".
        canvas.drawTextOnPath(this.hourText + " : " + this.minuteText + " " + this.amPmText, this.path, 0.0f, 0.0f, dayPaint);
        this.dayPaint.setColor(Color.parseColor("#FFFFFF"));
        this.dayPaint.setTextAlign(Paint.Align.CENTER);
        this.dayPaint.setTextSize(rectF.width() / 20.0f);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        // Filled circle behind today's weekday letter.
        if (LauncherUtils.formatCurrentDate("EE").equals("Mon")) {

            // With unitWidth and unitHeight 10 and the bounds at the origin, the Monday circle is
            // centered at (54, 40) with radius 12. If the formatted day matches none of the seven
            // English abbreviations, no circle is drawn.
            canvas.drawCircle((rectF.left + ((float) unitWidth * 5.4f)), rectF.top + ((float) unitHeight * 4.0f), (float) unitWidth * 1.2f, this.backgroundPaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Tue")) {

            canvas.drawCircle((rectF.left + ((float) unitWidth * 8.9f)), rectF.top + ((float) unitHeight * 4.0f), (float) unitWidth * 1.2f, this.backgroundPaint);

        } else if (LauncherUtils.formatCurrentDate("EE").equals("Wed")) {

            canvas.drawCircle((rectF.left + ((float) unitWidth * 12.1f)), rectF.top + ((float) unitHeight * 4.0f), (float) unitWidth * 1.2f, this.backgroundPaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Thu")) {

            canvas.drawCircle((rectF.left + ((float) unitWidth * 15.7f)), rectF.top + ((float) unitHeight * 4.0f), (float) unitWidth * 1.2f, this.backgroundPaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Fri")) {

            canvas.drawCircle((rectF.left + ((float) unitWidth * 19.0f)), rectF.top + ((float) unitHeight * 4.0f), (float) unitWidth * 1.2f, this.backgroundPaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Sat")) {

            canvas.drawCircle((rectF.left + ((float) unitWidth * 22.4f)), rectF.top + ((float) unitHeight * 4.0f), (float) unitWidth * 1.2f, this.backgroundPaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Sun")) {

            canvas.drawCircle((rectF.left + ((float) unitWidth * 25.8f)), rectF.top + ((float) unitHeight * 4.0f), (float) unitWidth * 1.2f, this.backgroundPaint);
        }

        // Letters are drawn after the circles so they sit on top. Each letter's x is the matching
        // circle's x plus a per-day offset in integer pixels.
        float mondayX = rectF.left + ((float) unitWidth * 5.4f);
        // Integer division: unitWidth 10 gives 680 / 100 = 6, so the "M" is centered at left + 54
        // + 6 = 60.
        int mondayOffset = (unitWidth * 68) / 100;
        drawCenteredText(mondayX + (float) mondayOffset, rectF.top + ((float) unitHeight * 4.0f), canvas, dayPaint, this.mondayLetter);
        drawCenteredText((rectF.left + ((float) unitWidth * 8.9f)) + (float) ((unitWidth * 45) / 100), rectF.top + ((float) unitHeight * 4.0f), canvas, dayPaint, this.tuesdayLetter);
        // Wednesday and Sunday get their x from app.drawing.PaintUtils.scaledPosition. Wednesday
        // is passed Monday's offset, Sunday its own 47/100 offset.
        drawCenteredText(app.drawing.PaintUtils.scaledPosition(unitWidth, 12.1f, rectF.left, mondayOffset), rectF.top + ((float) unitHeight * 4.0f), canvas, dayPaint, this.wednesdayLetter);
        drawCenteredText((rectF.left + ((float) unitWidth * 15.7f)) + (float) ((unitWidth * 46) / 100), rectF.top + ((float) unitHeight * 4.0f), canvas, dayPaint, this.thursdayLetter);
        drawCenteredText((rectF.left + ((float) unitWidth * 19.0f)) + (float) ((unitWidth * 43) / 100), rectF.top + ((float) unitHeight * 4.0f), canvas, dayPaint, this.fridayLetter);
        drawCenteredText((rectF.left + ((float) unitWidth * 22.4f)) + (float) ((unitWidth * 47) / 100), rectF.top + ((float) unitHeight * 4.0f), canvas, dayPaint, this.saturdayLetter);
        drawCenteredText(app.drawing.PaintUtils.scaledPosition(unitWidth, 25.8f, rectF.left, (unitWidth * 47) / 100), rectF.top + ((float) unitHeight * 4.0f), canvas, dayPaint, this.sundayLetter);
        // Drawn last, so the edit handle appears above all widget content.
        drawEditHandle(canvas);
    }


    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }

    /**
     * Builds fresh Date, Calendar and formatter objects on every call.
     */
    public final void refreshDateTime() {
        currentDate = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayOfMonthText = dayFormat.format(calendar.getTime());
        calendar.setTime(currentDate);
        String todayText = dayFormat.format(calendar.getTime());
        // Both strings come from clock readings taken microseconds apart. They differ only if
        // midnight passes between the two readings, and only then does this method invalidate on
        // its own.
        if (dayOfMonthText != null && !dayOfMonthText.trim().equals(todayText.trim())) {
            invalidate();
        }

        monthName = LauncherUtils.formatCurrentDate("MMMM");
        // Moves the calendar to the current time again before the hour, minute and AM/PM are read
        // from it.
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(widgetContext)) {
            timeFormat = "HH";
            amPmText = "";
        } else {
            timeFormat = "hh";
            // In 12-hour mode, 14:05 gives hourText "02", minuteText "05", and the locale's
            // afternoon marker from "aa", for example "PM" in English.
            amPmText = (String) DateFormat.format("aa", calendar);
        }

        hourText = (String) DateFormat.format(timeFormat, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
    }


}
