/*
 * Draws a launcher week-strip widget over a rounded, theme-tinted background. A row of slanted
 * outlined segments carries weekday labels, today's segment is shaded, and on Thursday the label
 * is recolored instead. The month name sits above the row and the day number near a small arc
 * below it. Every coordinate comes from the right, bottom and left edges captured in the
 * constructor, and from units of one thirtieth of right and bottom. refreshDate fills the day
 * number and month name and runs from onDayChanged, while onDraw only reads them. In view-only
 * mode, attach neither sets the attached flag nor schedules a refresh, so the sample text stays,
 * and no click listener is installed.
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
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontApplyListener;
import ui.battery.RefreshTask;
import app.drawing.PathSegments;
import app.paint.PaintUtils;
import geometry.PathUtils;
import actions.ClickAction;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class WeekStripWidget extends LauncherWidget implements FontApplyListener {
    public static final int ZERO_VALUE = 0;
    /**
     * Absolute bounds edges, captured once. Later changes to bounds do not move anything drawn
     * here.
     */
    public final float right;
    public final float bottom;
    public final float left;
    public final float unitWidth;
    public final float unitHeight;
    public final TextPaint textPaint;
    public final Path path;
    public final Paint linePaint;
    public final boolean isPreview;
    /**
     * Shared baseline for the weekday labels, computed once in the constructor.
     */
    public final int baselineY;
    public String colorHex;
    public Calendar calendar;
    public Date date;
    public SimpleDateFormat dateFormat;
    public String dayNumber = "";
    public String monthName = "";
    public String sundayName = "";
    public String mondayName = "";
    public String tuesdayName = "";
    public String wednesdayName = "";
    public String thursdayName = "";
    public String fridayName = "";
    public String saturdayName = "";
    public boolean attached = false;
    /**
     * These arc fields are recomputed on every onDraw call and only used there.
     */
    public float arcStartX;
    public Typeface typeface;
    public float arcAngle;
    public float arcCenterX;
    public float arcCenterY;
    public float arcInset;

    public WeekStripWidget(Context context, LauncherItem info, boolean isPreview, boolean viewOnly) {
        super(context, info);
        this.context = context;
        // The stored preview flag comes from the viewOnly argument. onAttachedToWindow checks it
        // to decide whether refreshes are scheduled.
        this.isPreview = viewOnly;
        RectF rectF = this.bounds;
        this.right = rectF.right;
        this.bottom = rectF.bottom;
        this.left = rectF.left;
        // Units are taken from the absolute right and bottom edges, not from width and height, and
        // truncated to whole pixels. For example, right 600 gives unitWidth 20 and bottom 300
        // gives unitHeight 10. The examples below use these values, with left and top at 0.
        this.unitWidth = (int) (right / 30.0f);
        this.unitHeight = (int) (bottom / 30.0f);
        // 46% of the bottom edge, offset by top. With bottom 300 and top 0 this is 138.
        this.baselineY = (int) (bottom * 4.6 / 10.0 + rectF.top);
        // Launcher.instance must exist before construction, because the theme color and typeface
        // are read from it.
        this.colorHex = Launcher.instance.getThemeColor();
        this.typeface = Typeface.DEFAULT;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.date = new Date();
        this.calendar = Calendar.getInstance();
        this.dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        this.path = new Path();
        Launcher launcher = Launcher.instance;
        this.typeface = launcher.typeface;
        this.sundayName = "SUN";
        this.mondayName = "MON";
        this.tuesdayName = "TUE";
        this.wednesdayName = "WED";
        this.thursdayName = "THU";
        this.fridayName = "FRI";
        this.saturdayName = "SAT";
        // View-only mode presets the month and day text. Otherwise both stay empty until
        // refreshDate runs, so nothing is printed for them at first.
        if (viewOnly) {
            this.monthName = "DECEMBER";
            this.dayNumber = "15";
        } else {
            // The click listener is only installed for a live widget, never in view-only mode.
            setOnClickListener(new ClickAction(15));
        }

    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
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
        refreshDate();
        if (attached) {
            invalidate();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In preview mode attached stays false, so the listener callbacks never invalidate.
        if (!isPreview) {
            attached = true;
            // RefreshTask with code 21 runs 350 ms later on the attaching thread's looper. The
            // Handler is not kept, so the pending task cannot be removed on detach.
            new Handler().postDelayed(new RefreshTask(this, 21), 350L);
        }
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
        // Background fill, built from the "#80" prefix and the theme color, drawn with the
        // inherited iconSize corner radius.
        PaintUtils.applyColor(
                PaintUtils.prepareColor(linePaint, Paint.Style.FILL, "#80"), colorHex, linePaint);
        RectF rectF = this.bounds;

        float rectLeft = rectF.left;
        float rectTop = rectF.top;
        float rectRight = rectF.right;
        float rectBottom = rectF.bottom;
        canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, this.iconSize, this.iconSize, this.linePaint);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, this.linePaint);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(2.0f);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setStyle(Paint.Style.FILL);
        // Base label size: 600 / 28 is about 21.4. It is restored after the larger Thursday label.
        float smallTextSize = this.right / 28.0f;
        this.textPaint.setTextSize(smallTextSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(typeface);
        this.path.reset();
        // Outline of one slanted segment per weekday between upperY and lowerY.
        float halfUnit = this.unitWidth / 2.0f;
        float mondayTopStartX = halfUnit + this.left;
        // With the example values, middleY is 150, upperY 125 and lowerY 160. All weekday segments
        // span this band.
        float middleY = this.bottom / 2.0f;
        float upperY = middleY - this.unitHeight * 2.5f;
        // Monday's outline runs through (10, 125), (70, 125), (90, 160) and (30, 160). The bottom
        // edge is shifted one unit right of the top, so the segment leans right.
        this.path.moveTo(mondayTopStartX, upperY);
        float mondayTopEndX = 3.5f * this.unitWidth + this.left;
        this.path.lineTo(mondayTopEndX, upperY);
        float tuesdayTopStartX = this.unitWidth * 4.5f + this.left;
        float lowerY = middleY + this.unitHeight;
        this.path.lineTo(tuesdayTopStartX, lowerY);
        float mondayBottomStartX = this.left + this.unitWidth + halfUnit;
        this.path.lineTo(mondayBottomStartX, lowerY);
        app.drawing.PaintUtils.closeDrawAndReset(path, canvas, path, linePaint);
        // Tuesday starts at Monday's bottom-right x but on the top edge, at (90, 125), and its
        // bottom-left corner is at 5.5 units (110).
        this.path.moveTo(tuesdayTopStartX, upperY);
        float tuesdayTopEndX = 7.5f * this.unitWidth + this.left;
        // The helper's return value is reused as Wednesday's top-left x, and as the right end of
        // Tuesday's label path.
        float wednesdayTopStartX = app.drawing.PaintUtils.lineToAndOffset(path, tuesdayTopEndX, upperY, unitWidth, 8.5f, left);
        this.path.lineTo(wednesdayTopStartX, lowerY);
        float handleOffset = this.unitWidth * 5.5f;
        float tuesdayBottomStartX = handleOffset + this.left;
        this.path.lineTo(tuesdayBottomStartX, lowerY);
        this.path.close();
        canvas.drawPath(this.path, this.linePaint);
        this.path.reset();
        // Wednesday's corners come from two helper calls. thursdayStartX, returned by the first
        // call, later bounds the Wednesday and Thursday labels.
        this.path.moveTo(wednesdayTopStartX, upperY);
        float wednesdayTopEndX = 11.5f * this.unitWidth + this.left;
        float thursdayStartX = app.drawing.PaintUtils.lineToAndOffset(path, wednesdayTopEndX, upperY, unitWidth, 12.5f, left);
        float wednesdayBottomStartX = app.drawing.PaintUtils.lineToAndOffset(path, thursdayStartX, lowerY, unitWidth, 9.5f, left);
        this.path.lineTo(wednesdayBottomStartX, lowerY);
        this.path.close();
        canvas.drawPath(this.path, this.linePaint);
        this.path.reset();
        // No Thursday outline is drawn; the next segment is Friday. Its bottom-left is at 16.5
        // units (330) and its top-left at 17.5 units (350), so Friday through Sunday lean the
        // opposite way from Monday through Wednesday.
        float fridayBottomStartX = 16.5f * this.unitWidth + this.left;
        this.path.moveTo(fridayBottomStartX, lowerY);
        float fridayTopStartX = 17.5f * this.unitWidth + this.left;
        float fridayTopEndX = app.drawing.PaintUtils.lineToAndOffset(path, fridayTopStartX, upperY, unitWidth, 20.5f, left);
        float fridayBottomEndX = app.drawing.PaintUtils.lineToAndOffset(path, fridayTopEndX, upperY, unitWidth, 19.5f, left);
        this.path.lineTo(fridayBottomEndX, lowerY);
        app.drawing.PaintUtils.closeDrawAndReset(path, canvas, path, linePaint);
        // Saturday's bottom-left reuses Friday's top-right x from the helper. Sunday likewise
        // reuses Saturday's.
        this.path.moveTo(fridayTopEndX, lowerY);
        float saturdayTopStartX = 21.5f * this.unitWidth + this.left;
        float saturdayTopEndX = app.drawing.PaintUtils.lineToAndOffset(path, saturdayTopStartX, upperY, unitWidth, 24.5f, left);
        float saturdayBottomEndX = app.drawing.PaintUtils.lineToAndOffset(path, saturdayTopEndX, upperY, unitWidth, 23.5f, left);
        this.path.lineTo(saturdayBottomEndX, lowerY);
        app.drawing.PaintUtils.closeDrawAndReset(path, canvas, path, linePaint);
        this.path.moveTo(saturdayTopEndX, lowerY);
        float sundayTopStartX = 25.5f * this.unitWidth + this.left;
        float sundayTopEndX = app.drawing.PaintUtils.lineToAndOffset(path, sundayTopStartX, upperY, unitWidth, 28.5f, left);
        float sundayBottomEndX = app.drawing.PaintUtils.lineToAndOffset(path, sundayTopEndX, upperY, unitWidth, 27.5f, left);
        this.path.lineTo(sundayBottomEndX, lowerY);
        this.path.close();
        canvas.drawPath(this.path, this.linePaint);
        // Translucent fill of today's segment; Thursday is marked by its label color instead.
        if (LauncherUtils.formatCurrentDate("EE").equals("Mon")) {
            this.textPaint.setColor(Color.parseColor("#FFFFFF"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.right / 28.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // The "#50" prefix and FILL style are passed together with the shared path before the
            // fill shape is traced.
            PathSegments.appendColorBuilder(new StringBuilder("#50"), colorHex, linePaint, Paint.Style.FILL, path);
            this.path.moveTo(mondayTopStartX, upperY);
            this.path.lineTo(mondayTopEndX, upperY);
            PathUtils.lineToTwice(this.path, tuesdayTopStartX, lowerY, mondayBottomStartX, lowerY);
            canvas.drawPath(this.path, this.linePaint);

        } else if (LauncherUtils.formatCurrentDate("EE").equals("Tue")) {
            this.textPaint.setColor(Color.parseColor("#FFFFFF"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.right / 28.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            PathSegments.appendColorBuilder(new StringBuilder("#50"), colorHex, linePaint, Paint.Style.FILL, path);
            this.path.moveTo(tuesdayTopStartX, upperY);
            this.path.lineTo(tuesdayTopEndX, upperY);
            PathUtils.lineToTwice(this.path, wednesdayTopStartX, lowerY, tuesdayBottomStartX, lowerY);
            canvas.drawPath(this.path, this.linePaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Wed")) {
            this.textPaint.setColor(Color.parseColor("#FFFFFF"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.right / 28.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            PathSegments.appendColorBuilder(new StringBuilder("#50"), colorHex, linePaint, Paint.Style.FILL, path);
            this.path.moveTo(wednesdayTopStartX, upperY);
            this.path.lineTo(wednesdayTopEndX, upperY);
            PathUtils.lineToTwice(this.path, thursdayStartX, lowerY, wednesdayBottomStartX, lowerY);
            canvas.drawPath(this.path, this.linePaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Fri")) {
            this.textPaint.setColor(Color.parseColor("#FFFFFF"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.right / 28.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            PathSegments.appendColorBuilder(new StringBuilder("#50"), colorHex, linePaint, Paint.Style.FILL, path);
            // From Friday on, the fill path starts at the bottom-left corner, matching the
            // outline's corner order for the left-leaning segments.
            this.path.moveTo(fridayBottomStartX, lowerY);
            this.path.lineTo(fridayTopStartX, upperY);
            PathUtils.lineToTwice(this.path, fridayTopEndX, upperY, fridayBottomEndX, lowerY);
            canvas.drawPath(this.path, this.linePaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Sat")) {
            this.textPaint.setColor(Color.parseColor("#FFFFFF"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.right / 28.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            PathSegments.appendColorBuilder(new StringBuilder("#50"), colorHex, linePaint, Paint.Style.FILL, path);
            this.path.moveTo(fridayTopEndX, lowerY);
            this.path.lineTo(saturdayTopStartX, upperY);
            PathUtils.lineToTwice(this.path, saturdayTopEndX, upperY, saturdayBottomEndX, lowerY);
            canvas.drawPath(this.path, this.linePaint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Sun")) {
            this.textPaint.setColor(Color.parseColor("#FFFFFF"));
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.right / 28.0f);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            PathSegments.appendColorBuilder(new StringBuilder("#50"), colorHex, linePaint, Paint.Style.FILL, path);
            this.path.moveTo(saturdayTopEndX, lowerY);
            this.path.lineTo(sundayTopStartX, upperY);
            PathUtils.lineToTwice(this.path, sundayTopEndX, upperY, sundayBottomEndX, lowerY);
            canvas.drawPath(this.path, this.linePaint);
        }
        // Switches linePaint back to stroking, with the full "#" prefix, for the roof, stem and
        // arc lines.
        PathSegments.appendColorBuilder(new StringBuilder("#"), colorHex, linePaint, Paint.Style.STROKE, path);
        // The roof rises from (110, 125) to a peak at (130, 105), 4.5 height units above the
        // middle.
        this.path.moveTo(tuesdayBottomStartX, upperY);
        float peakOffset = 6.5f * this.unitWidth;
        float peakY = middleY - this.unitHeight * 4.5f;
        this.path.lineTo(peakOffset + this.left, peakY);
        this.path.lineTo(PathUtils.lineToMirrored(this.right, peakOffset, this.path, peakY, this.right, handleOffset), upperY);
        canvas.drawPath(this.path, this.linePaint);
        this.textPaint.setTextSize(this.right / 12.0f);
        this.path.reset();
        // Month baseline at bottom / 3.3, about 91, in text size 600 / 12 = 50.
        float monthY = this.bottom / 3.3f;
        this.path.moveTo(this.left, monthY);
        this.path.lineTo(this.right, monthY);
        canvas.drawTextOnPath(this.monthName, this.path, 0.0f, 0.0f, textPaint);
        this.path.reset();
        float stemOffset = this.unitWidth * 10.0f;
        // Stem line from (200, 160) down to (220, 210), that is 6 height units below the middle.
        this.path.moveTo(stemOffset + this.left, lowerY);
        float stemTipOffset = 11.0f * this.unitWidth;
        float stemTipY = 6.0f * this.unitHeight + middleY;
        this.path.lineTo(stemTipOffset + this.left, stemTipY);
        this.path.lineTo(PathUtils.lineToMirrored(this.right, stemTipOffset, this.path, stemTipY, this.right, stemOffset), lowerY);
        canvas.drawPath(this.path, this.linePaint);
        this.path.reset();
        // With the example values, the arc is centered at (314, 230) with radius 50.
        this.arcCenterX = 0.7f * this.unitWidth + this.right / 2.0f;
        this.arcCenterY = 8.0f * this.unitHeight + middleY;
        this.arcInset = this.unitWidth * 2.5f;
        this.arcAngle = 338.0f;
        this.arcStartX = (float) app.drawing.PaintUtils.circleX(338.0f, this.arcInset, this.arcCenterX);
        float arcStartY = (float) app.drawing.PaintUtils.circleY(this.arcAngle, this.arcInset, this.arcCenterY);
        this.path.moveTo(this.arcStartX, arcStartY);
        this.arcStartX = (float) app.drawing.PaintUtils.circleX(this.arcAngle, this.arcInset, this.arcCenterX);
        Math.sin(Math.toRadians(this.arcAngle));
        // Angles run clockwise from the positive x axis, so 338 degrees sweeping 225 ends at 203
        // degrees, passing under the center. With forceMoveTo false, a straight line joins the
        // current point to the arc's start.
        this.path.arcTo(this.arcCenterX - this.arcInset, this.arcCenterY - this.arcInset, this.arcCenterX + this.arcInset, this.arcCenterY + this.arcInset, 338.0f, 225.0f, false);
        // After the helpers are given the "#50" prefix and FILL style, the same arc path is drawn
        // a second time with linePaint.
        app.drawing.PaintUtils.applyColorAndStyle(app.drawing.PaintUtils.drawAndPrepareColor(path, canvas, path, linePaint, "#50"), colorHex, linePaint, Paint.Style.FILL);
        canvas.drawPath(this.path, this.linePaint);
        this.textPaint.setTextSize(this.right / 16.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.path.reset();
        // Day number baseline at middleY + 10.5 units (255), 2.5 height units below the arc
        // center, in text size 600 / 16 = 37.5.
        float dayNumberY = this.unitHeight * 10.5f + middleY;
        this.path.moveTo(this.left, dayNumberY);
        this.path.lineTo(this.right, dayNumberY);
        canvas.drawTextOnPath(this.dayNumber, this.path, 0.0f, 0.0f, textPaint);
        this.textPaint.setTextSize(smallTextSize);
        this.path.reset();
        // Each label is centered on a horizontal path spanning its segment's x range at baselineY.
        // Monday's runs from 12 to 90, so its text centers near x 51.
        this.path.moveTo((this.unitWidth * 60.0f) / 100.0f + this.left, this.baselineY);
        this.path.lineTo(tuesdayTopStartX, this.baselineY);
        float labelWidth = this.unitWidth * 3.0f;
        // The ellipsized result is written back into the field. A label truncated to 3 units (60
        // pixels) stays truncated on every later draw.
        this.mondayName = (String) TextUtils.ellipsize(this.mondayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.mondayName, this.path, 0.0f, 0.0f, textPaint);
        PathUtils.resetToLine(this.path, tuesdayTopStartX, this.baselineY, wednesdayTopStartX, this.baselineY);
        this.tuesdayName = (String) TextUtils.ellipsize(this.tuesdayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.tuesdayName, this.path, 0.0f, 0.0f, textPaint);
        PathUtils.resetToLine(this.path, wednesdayTopStartX, this.baselineY, thursdayStartX, this.baselineY);
        this.wednesdayName = (String) TextUtils.ellipsize(this.wednesdayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.wednesdayName, this.path, 0.0f, 0.0f, textPaint);
        // parseColor throws IllegalArgumentException unless "#" plus colorHex forms a valid color,
        // so colorHex must hold hex digits only.
        if (LauncherUtils.formatCurrentDate("EE").equals("Thu")) {
            this.textPaint.setColor(Color.parseColor("#" + colorHex));
            this.textPaint.setTextSize(this.right / 25.0f);
            PathUtils.resetToLine(this.path, thursdayStartX, this.baselineY, fridayBottomStartX, this.baselineY);
            this.thursdayName = (String) TextUtils.ellipsize(this.thursdayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.thursdayName, this.path, 0.0f, 0.0f, textPaint);
        } else {
            this.textPaint.setColor(Color.parseColor("#FFFFFF"));
            // The Thursday label always uses the larger right / 25 size (24), even when Thursday
            // is not today.
            this.textPaint.setTextSize(this.right / 25.0f);
            this.path.reset();
            this.path.moveTo(thursdayStartX, this.baselineY);
            this.path.lineTo(fridayBottomStartX, this.baselineY);
            this.thursdayName = (String) TextUtils.ellipsize(this.thursdayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(this.thursdayName, this.path, 0.0f, 0.0f, textPaint);
        }

        // Restores white and the small size, so the Friday to Sunday labels are not drawn in
        // Thursday's style.
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setTextSize(smallTextSize);
        this.path.reset();
        this.path.moveTo(fridayBottomStartX, this.baselineY);
        this.path.lineTo(fridayTopEndX, this.baselineY);
        this.fridayName = (String) TextUtils.ellipsize(this.fridayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.fridayName, this.path, 0.0f, 0.0f, textPaint);
        PathUtils.resetToLine(this.path, fridayTopEndX, this.baselineY, saturdayTopEndX, this.baselineY);
        this.saturdayName = (String) TextUtils.ellipsize(this.saturdayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.saturdayName, this.path, 0.0f, 0.0f, textPaint);
        PathUtils.resetToLine(this.path, saturdayTopEndX, this.baselineY, sundayTopEndX, this.baselineY);
        this.sundayName = (String) TextUtils.ellipsize(this.sundayName, this.textPaint, labelWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.sundayName, this.path, 0.0f, 0.0f, textPaint);
        // Drawn last, so the edit handle appears over all widget content.
        drawEditHandle(canvas);
    }


    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }

    /**
     * Builds fresh Date, Calendar and formatter objects on every call.
     */
    public final void refreshDate() {
        date = new Date();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayNumber = dateFormat
                .format(calendar.getTime());
        calendar.setTime(date);
        String todayText = dateFormat
                .format(calendar.getTime());
        // The two day strings come from readings taken moments apart. They differ only across
        // midnight, which is the only case where this method invalidates on its own.
        if (dayNumber != null && !dayNumber.trim().equals(todayText.trim())) {
            invalidate();
        }

        // Month text comes from LauncherUtils, not from the calendar built above.
        monthName = LauncherUtils.formatCurrentDate("MMMM");
    }


}
