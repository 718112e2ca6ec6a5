/*
 * Draws a round calendar dial with the month, weekday and day over a black rounded background,
 * with colored arcs, eight triangular markers and 60 red radial ticks. The constructor sizes every
 * radius and length from the widget bounds once, and onDraw reuses them. updateDate fills the text
 * fields from the current time, and onDraw reads them each frame. The theme, typeface and
 * day-change callbacks replace the fields they cover and redraw only while attached. In preview
 * mode the dial shows fixed sample text, gets no click action and never counts as attached.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.paint.PaintUtils;
import actions.ClickAction;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import util.TrigUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class DateClockFace extends LauncherWidget implements FontApplyListener {

    public static final int baseValue = 0;

    public final Paint ringPaint;

    /**
     * One fortieth of the widget width, used as the base length for stroke widths, marker sizes,
     * text sizes and text offsets; a 400-pixel-wide widget gives a unit of 10.
     */
    public final float unit;
    public final float centerX, centerY;
    public final float outerRadius;
    public final float innerRadius;
    public final float tickRadius;

    public String colorHex;
    public Typeface typeface;

    public final Path tickPath;
    public final RectF arcBounds;

    public double angleRad;
    public float pointX;

    public final TextPaint textPaint;

    public String monthText = "";
    public String weekdayText = "";
    public String dayNumberText;
    public String dayLabel = "";

    public Date date;
    public Calendar calendar;
    public SimpleDateFormat dayFormat;

    public boolean attached = false;
    public final boolean preview;

    public DateClockFace(Context context, LauncherItem launcherItem, boolean isLocked, boolean previewMode) {
        super(context, launcherItem);
        this.context = context;
        preview = previewMode;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        unit = bounds.width() / 40;

        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // With a 400-pixel-high widget the radii are 180, 144 and 117. The 3-unit arc band
        // centered on the outer radius then reaches 195 pixels, still inside the 200-pixel half
        // height.
        outerRadius = (bounds.height() * 45) / 100;

        innerRadius = (outerRadius * 80) / 100;
        tickRadius = (outerRadius * 65) / 100;

        // onDraw prefixes this string with "#" or "#80" before Color.parseColor, so it must be six
        // hex digits without a leading "#". Any other form makes parseColor throw
        // IllegalArgumentException.
        colorHex = Launcher.instance.getThemeColor();

        typeface = Launcher.instance.typeface;

        tickPath = new Path();
        arcBounds = new RectF();

        date = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayNumberText = dayFormat.format(calendar.getTime());

        // Fixed sample values let the preview render the same text on any day, independent of the
        // clock.
        if (preview) {
            dayLabel = "15";
            weekdayText = "Fri";
            dayNumberText = "15";
            monthText = "Dec";
        } else {
           setOnClickListener(new ClickAction(10));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        // Before attachment, and in preview, the new color is only stored and appears on the next
        // draw.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onDayChanged() {
        updateDate();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!preview) {
            attached = true;
            // Only live widgets get attached set and a RefreshTask, posted 350 ms later on a
            // Handler bound to the calling thread's looper.
            new Handler().postDelayed(new RefreshTask(this, 15), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detachment the callbacks still update fields but no longer request a redraw.
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        ringPaint.setStrokeWidth(5);
        // The first pass fills the whole bounds black with corners rounded by iconSize, so later
        // strokes sit on an opaque backing.
        TrigUtils.applyPaintStyle(ringPaint,Paint.Style.FILL,"#000000");
        canvas.drawRoundRect(bounds, iconSize, iconSize, ringPaint);

        PaintUtils.setColorHex(new StringBuilder("#"), colorHex, ringPaint);
        ringPaint.setStrokeWidth(unit / 2);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, outerRadius, ringPaint);

        // Draw large paths

        ringPaint.setColor(Color.parseColor("#80" + colorHex));
        // The color set above is the theme color at alpha 0x80 (about half opacity). With a unit
        // of 10 this stroke is centered on the outer radius and spans 165 to 195 pixels from the
        // center.
        ringPaint.setStrokeWidth(3 * unit);
        arcBounds.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        // Arc angles run clockwise from 3 o'clock, so starting at -90 and sweeping 270 covers 12
        // o'clock round to 9 o'clock and leaves the upper-left quarter open.
        canvas.drawArc(arcBounds, -90, 270, false, ringPaint);

        ringPaint.setColor(Color.parseColor("#80FFFFFF"));
        // These translucent white segments are drawn over the theme band and cover -60 to 0, 20 to
        // 90 and 110 to 240 degrees.
        canvas.drawArc(arcBounds, -60, 60, false, ringPaint);
        canvas.drawArc(arcBounds, 20, 70, false, ringPaint);
        canvas.drawArc(arcBounds, 110, 130, false, ringPaint);

        ringPaint.setColor(Color.parseColor("#80FF0000"));
        // The red segments are drawn last, so they sit on top of the white ones at 50 to 90 and
        // 200 to 240 degrees.
        canvas.drawArc(arcBounds, 50, 40, false, ringPaint);
        canvas.drawArc(arcBounds, 200, 40, false, ringPaint);

        // Draw inner circle
        ringPaint.setColor(Color.parseColor("#FFFFFF"));
        ringPaint.setStrokeWidth(unit / 4);
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);

        // Draw star ticks
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Eight markers sit at 0, 45 through 315 degrees. Each triangle has its base between the
        // points 3 degrees either side on the inner circle and its apex one unit inward on the
        // center angle, and the white fill comes from the color set above.
        for (int i = 0; i < 360; i += 45) {
            tickPath.reset();

            angleRad = (i - 3) * Math.PI / 180.0;
            pointX = (float) TrigUtils.polarX(angleRad, innerRadius, centerX);
            tickPath.moveTo(pointX, (float) PaintUtils.polarY(angleRad, innerRadius, centerY));

            angleRad = (i + 3) * Math.PI / 180.0;
            pointX = (float) TrigUtils.polarX(angleRad, innerRadius, centerX);
            tickPath.lineTo(pointX, (float) PaintUtils.polarY(angleRad, innerRadius, centerY));

            angleRad = i * Math.PI / 180.0;
            pointX = (float) TrigUtils.polarX(angleRad, innerRadius - unit, centerX);
            tickPath.lineTo(pointX, (float) PaintUtils.polarY(angleRad, innerRadius - unit, centerY));

            canvas.drawPath(tickPath, ringPaint);
        }

        // Draw small tick marks
        ringPaint.setColor(Color.RED);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Sixty radial lines, one every 6 degrees, run inward from tickRadius by 1.5 units, so
        // with a unit of 10 each runs from 117 to 102 pixels.
        for (int i = 0; i < 360; i += 6) {
            tickPath.reset();

            angleRad = i * Math.PI / 180.0;
            pointX = (float) TrigUtils.polarX(angleRad, tickRadius, centerX);
            tickPath.moveTo(pointX, (float) PaintUtils.polarY(angleRad, tickRadius, centerY));

            angleRad = i * Math.PI / 180.0;
            pointX = (float) TrigUtils.polarX(angleRad, tickRadius - (3 * unit) / 2, centerX);
            tickPath.lineTo(pointX, (float) PaintUtils.polarY(angleRad, tickRadius - (3 * unit) / 2, centerY));

            canvas.drawPath(tickPath, ringPaint);
        }

        // Draw text
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);

        textPaint.setTextSize(6 * unit);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // CENTER alignment centers each string on centerX. The day baseline sits 1.5 units below
        // the center, the month baseline 5 units above and the weekday baseline 7 units below, so
        // the three lines stack without overlapping.
        canvas.drawText(dayLabel, centerX, centerY + (3 * unit) / 2, textPaint);

        textPaint.setTextSize(5 * unit);
        canvas.drawText(monthText, bounds.centerX(), centerY - (5 * unit), textPaint);

        canvas.drawText(weekdayText, bounds.centerX(), centerY + (7 * unit), textPaint);
        // Called last, so whatever it draws lies above the dial.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }

    /**
     * Refreshes the month ("MMM"), weekday ("EEE") and day fields from the current time, and is
     * reached through onDayChanged.
     */
    public final void updateDate() {
        monthText = LauncherUtils.formatCurrentDate("MMM");
        weekdayText = LauncherUtils.formatCurrentDate("EEE");

        date = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayNumberText = dayFormat.format(calendar.getTime());
        calendar.setTime(date);
        String d = dayFormat.format(calendar.getTime());
        // Formats the day a second time after setting the calendar to the stored date and redraws
        // if the two strings differ.
        if (dayNumberText != null && !dayNumberText.trim().equals(d.trim())) {
            invalidate();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The "dd" pattern keeps two digits, so the fifth of a month shows as "05".
        dayLabel = LauncherUtils.formatCurrentDate("dd");
    }
}
