/*
 * Draws a week-strip widget: a tinted rounded background, seven weekday letters each under an
 * outlined circle, with today's circle filled in the theme colour, plus the month name and the day
 * of the month as text lines. The constructor fixes layout values from the launcher item's bounds.
 * refreshDate fills monthText and dayText, and onDraw picks today's circle from the current
 * weekday name on every pass. Theme and font callbacks store the value and redraw only while
 * attached is true, which onAttachedToWindow sets only for non-preview widgets.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import actions.ClickAction;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

public final class WeekStripView extends LauncherWidget implements FontApplyListener {

    public static final int DEFAULT_MODE;
    /**
     * Two-digit day from refreshDate's "dd" pattern, e.g. "05"; empty for a real widget until
     * refreshDate runs.
     */
    public String dayText = "";
    /**
     * Month name shown by onDraw, which ellipsizes it and writes the result back on every pass.
     */
    public String monthText = "";
    /**
     * leftEdge, rightEdge and bottomEdge copy the bounds edges; the unit sizes below derive from
     * the right and bottom edge coordinates themselves rather than from the width and height.
     */
    public final float leftEdge;
    public final float rightEdge;
    public final float bottomEdge;
    public final String saturdayLetter;
    public final String sundayLetter;
    public final String mondayLetter;
    public final String tuesdayLetter;
    public final String wednesdayLetter;
    public final String thursdayLetter;
    public final String fridayLetter;
    public String todayText;
    public Date today;
    public Calendar calendar;
    public SimpleDateFormat dayFormat;
    public final int circleY;
    public final int circleStep;
    public final int circleStartX;
    public final int unitWidth;
    public final int unitHeight;
    public final Paint circlePaint;
    public final TextPaint textPaint35;
    public final Path textPath;

    public String colorHex;
    public Typeface typeface;

    public final boolean preview;

    public boolean attached = false;

    static {
        DEFAULT_MODE = 0;
    }

    public WeekStripView(Context context, LauncherItem item, boolean isEdit, boolean preview) {
        super(context, item);
        this.preview = preview;
        rightEdge = bounds.right;
        bottomEdge  = bounds.bottom;
        leftEdge = bounds.left;

        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;

        // Example with right 400 and bottom 200: unitWidth 13, unitHeight 6, circleY 117 (200 /
        // 1.7 = 117.6), circleStartX 60, circleStep 50, so the circle centres sit at x = 60, 110,
        // … 360.
        this.unitWidth = (int) ((rightEdge) / 30);
        this.unitHeight = (int) ((bottomEdge) / 30);

        circleY = (int) (bottomEdge / 1.7f);

        circleStartX = (int) (3 * rightEdge / 20);

        circleStep  = (int) (rightEdge /8);

        // Tuesday and Thursday share "T", and Saturday and Sunday share "S"; only their columns
        // tell them apart.
        sundayLetter = "S";
        mondayLetter = "M";
        tuesdayLetter = "T";
        wednesdayLetter = "W";
        thursdayLetter = "T";
        fridayLetter = "F";
        saturdayLetter = "S";

        today = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", java.util.Locale.ENGLISH);
        todayText = dayFormat.format(calendar.getTime());

        textPaint35 = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPath = new Path();
        // A preview gets sample text and no click listener; attached never becomes true for it, so
        // the callbacks never invalidate it.
        if (preview) {
            // Static preview

            dayText = "15";             // sample day
            todayText = "15";             // sample highlighted day
            monthText = "Dec";  // sample month
        } else {
            // Only real widget behavior
            setOnClickListener(new ClickAction(4));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        // The new typeface is applied to textPaint35 at the start of each onDraw rather than here.
        if (attached) invalidate();
    }

    @Override
    public final void onDayChanged() {
        refreshDate();
        if (attached) invalidate();
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.CALENDER;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!preview) {
            attached = true;
            // schedule a refresh a bit later
            final Handler handler = new Handler();
            Runnable task = new RefreshTask(this, 10);
            handler.postDelayed(task, 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // The single circlePaint serves the background, today's fill and all seven outlines; each
        // phase resets colour and style, so order matters.
        Paint strokePaint = circlePaint;

        PaintUtils.setHexColor(PaintUtils.setStyleAndPrefix(strokePaint, Paint.Style.FILL, "#80"), colorHex, strokePaint);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, strokePaint);

        PaintUtils.setHexColor(new StringBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);

        textPaint35.setColor(Color.parseColor("#FFFFFF"));
        textPaint35.setStyle(Paint.Style.FILL);
        textPaint35.setTextSize(rightEdge / 22);
        textPaint35.setTextAlign(Paint.Align.CENTER);
        textPaint35.setTypeface(typeface);

        // The current short weekday name is compared with English "Mon" to "Sun". The matching
        // branch fills that column's circle (Sunday at index 0, Saturday at 6) with the theme
        // colour at alpha 0x70. When no name matches, no circle is filled.
        if(LauncherUtils.formatCurrentDate("EE").equals("Mon")){
            strokePaint.setColor(Color.parseColor("#70"+colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            // Each circle is centred unitHeight above the letter baseline with radius 1.5
            // unitWidth, e.g. 19.5 px when unitWidth is 13.
            canvas.drawCircle(circleStartX + (circleStep), circleY-unitHeight , 1.5f*unitWidth, strokePaint);
        }
        else if(LauncherUtils.formatCurrentDate("EE").equals("Tue")){
            strokePaint.setColor(Color.parseColor("#70"+colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleStartX + (2*circleStep), circleY-unitHeight , 1.5f*unitWidth, strokePaint);
        }
        else if(LauncherUtils.formatCurrentDate("EE").equals("Wed")){
            strokePaint.setColor(Color.parseColor("#70"+colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleStartX + (3*circleStep), circleY-unitHeight , 1.5f*unitWidth, strokePaint);
        }
        else if(LauncherUtils.formatCurrentDate("EE").equals("Thu")){
            strokePaint.setColor(Color.parseColor("#70"+colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleStartX + (4*circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);
        }
        else if(LauncherUtils.formatCurrentDate("EE").equals("Fri")){
            strokePaint.setColor(Color.parseColor("#70"+colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleStartX + (5*circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);
        }
        else if(LauncherUtils.formatCurrentDate("EE").equals("Sat")){
            strokePaint.setColor(Color.parseColor("#70"+colorHex));
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(circleStartX + (6*circleStep), circleY-unitHeight , 1.5f*unitWidth, strokePaint);
        }
        else  if(LauncherUtils.formatCurrentDate("EE").equals("Sun")){
            app.drawing.PaintUtils.setHexFillColor(new StringBuilder("#70"), colorHex, strokePaint, Paint.Style.FILL);
            canvas.drawCircle(circleStartX, circleY-unitHeight, 1.5f*unitWidth, strokePaint);
        }

        // The fill is drawn before the outlines, so each opaque ring sits on top of today's fill.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint35.setTextSize(rightEdge / 20);

        // Each letter's baseline is circleY, and its circle is centred unitHeight higher in the
        // same column.
        canvas.drawText(sundayLetter, circleStartX, circleY, textPaint35);
        canvas.drawCircle(circleStartX, circleY-unitHeight, 1.5f*unitWidth, strokePaint);

        canvas.drawText(mondayLetter, circleStartX + (circleStep), circleY , textPaint35);
        canvas.drawCircle(circleStartX + (circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);

        canvas.drawText(tuesdayLetter, circleStartX + (2*circleStep), circleY , textPaint35);
        canvas.drawCircle(circleStartX + (2*circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);

        canvas.drawText(wednesdayLetter, circleStartX + (3*circleStep), circleY , textPaint35);
        canvas.drawCircle(circleStartX + (3*circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);

        canvas.drawText(thursdayLetter, circleStartX + (4*circleStep), circleY , textPaint35);
        canvas.drawCircle(circleStartX + (4*circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);

        canvas.drawText(fridayLetter, circleStartX + (5*circleStep), circleY , textPaint35);
        canvas.drawCircle(circleStartX + (5*circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);

        canvas.drawText(saturdayLetter, circleStartX + (6*circleStep), circleY , textPaint35);
        canvas.drawCircle(circleStartX + (6*circleStep), circleY-unitHeight, 1.5f*unitWidth, strokePaint);

        textPaint35.setTextSize(rightEdge / 10);
        textPaint35.setTextAlign(Paint.Align.CENTER);

        textPath.reset();
        // The month baseline is 4.5 unitHeight above the bottom edge, e.g. 200 - 27 = 173.
        textPath.moveTo(leftEdge, bottomEdge-4.5F*unitHeight);
        textPath.lineTo(rightEdge, bottomEdge-4.5F*unitHeight);

        // Cut to 15 unitWidth with an ellipsis and stored back, so the shortened text persists
        // into later draws.
        monthText = (String) TextUtils.ellipsize(monthText, textPaint35, 15*unitWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(monthText, textPath, 0, 0, textPaint35);

        textPaint35.setTextSize(rightEdge / 10);

        textPath.reset();
        // The day's baseline is measured from leftEdge, e.g. 0 + 6.5 * 6 = 39 when leftEdge is 0
        // and unitHeight is 6.
        textPath.moveTo(leftEdge, leftEdge+6.5F*unitHeight);
        textPath.lineTo(rightEdge, leftEdge+6.5F*unitHeight);

        canvas.drawTextOnPath(dayText, textPath, 0, 0, textPaint35);

        drawEditHandle(canvas);
    }


    /**
     * Sets monthText to the full month name, rebuilds today, calendar and the formatter, and
     * finally sets dayText to the two-digit day.
     */
    public final void refreshDate() {
        LauncherUtils.formatCurrentDate(   "yyyy");
        monthText = LauncherUtils.formatCurrentDate(   "MMMM");

        today = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", java.util.Locale.ENGLISH);
        todayText = dayFormat.format(calendar.getTime());

        calendar.setTime(today);
        String newDay = dayFormat.format(calendar.getTime());
        if (todayText != null && !todayText.trim().equals(newDay.trim())) {
            invalidate();
        }

        calendar.setTimeInMillis(System.currentTimeMillis());
        // LauncherUtils formats this with "dd", so days below ten keep a leading zero, unlike
        // todayText.
        String day = LauncherUtils.formatCurrentDate(   "dd");
        dayText = day;

    }
}
