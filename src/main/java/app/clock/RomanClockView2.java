/*
 * Draws an analog clock with Roman numerals: two stroked rings, a cross through the inner ring,
 * twelve numerals set along short arcs, a theme-colored center disk, and white hour and minute
 * hands with no second hand. Each onDraw takes the hand angles from getSecondsInDegree, which uses
 * the SimpleDateFormat fields built by createFormats. Until those exist, or in preview, the stored
 * defaultAngles are used. A ClockTicker is created and run only for non-preview views.
 * onThemeColor and onMinuteChanged invalidate only while attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.paint.PaintUtils;
import drawing.DrawingUtils;
import drawing.StrokeUtils;
import geometry.TrigUtils;
import shapes.PathUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import util.StringUtils;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

public final class RomanClockView2 extends LauncherWidget implements FontNameListener {
    public static final int defaultMode = 0;
    public Date lastTime;
    public androidx.activity.ClockTicker refreshTask;
    public Handler handler;
    public int seconds;
    public int minutes;
    public int hours;
    public float[] degrees;
    public SimpleDateFormat secondFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;
    public float tailX;
    public float tailY;
    public float handEndX;
    public float handEndY;
    public double angleRad;
    /**
     * Index 0 is I. The numeral loop in onDraw walks this array in order, so its twelve entries
     * must match the loop's twelve steps.
     */
    public final String[] numerals = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
    public boolean detached = false;
    public final float[] defaultAngles = new float[3];
    public boolean attached = false;
    public final boolean preview;
    public final int unit;
    public final int inset;
    public String colorCode;
    public final Paint paint;
    public final RectF numeralRect;
    public final Path path;
    public final float centerX;
    public final float centerY;
    public final int tailLength;
    public final int hourLength;
    public final int minuteLength;
    public final float outerRadius;
    public final float numeralRadius;
    public final float innerRadius;
    public final TextPaint textPaint;

    public RomanClockView2(Context context, LauncherItem theme, boolean isWidget, boolean preview) {
        super(context, theme);
        this.context = context;
        this.preview = preview;
        int widgetWidth = (int) bounds.width();
        bounds.height();
        // This is integer division, so widths not divisible by 36 round down. For a 360 px width,
        // unit is 10 and inset 5, giving tailLength 25, hourLength 75, outerRadius 165,
        // numeralRadius 137.5 and innerRadius 130.
        this.unit = widgetWidth / 36;
        this.inset = this.unit / 2;
        this.colorCode = Launcher.instance.getThemeColor();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.numeralRect = new RectF();
        this.path = new Path();
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();
        bounds.width();
        bounds.width();
        this.tailLength = 3 * unit - inset;
        this.hourLength = 8 * unit - inset;
        // The minute hand is sized from the full width rather than from unit: 103 px at a 360 px
        // width.
        this.minuteLength = (int) (bounds.width() * 0.3f) - inset;
        this.outerRadius = 17 * unit - inset;
        float unitSize = unit;
        this.numeralRadius = 13.75f * unitSize;
        this.innerRadius = unitSize * 13.5f - inset;
        String.valueOf(hours);
        this.textPaint = new TextPaint();

        // Preview views keep these fixed angles and get no click handler or refresh task.
        if (preview) {
            defaultAngles[0] = 120;
            defaultAngles[1] = 60;
            defaultAngles[2] = 305;
        } else {
            this.setOnClickListener(new ClickHandler(context, 7));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorCode = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onMinuteChanged() {
        this.createFormats();
        if (attached) invalidate();
    }

    // Angles of the second, minute and hour hands, in degrees.
    public float[] getSecondsInDegree() {
        lastTime = Calendar.getInstance().getTime();
        // Without formats, which only onMinuteChanged creates, the previously stored angles are
        // returned.
        if (secondFormat == null || minuteFormat == null || hourFormat == null)
            return defaultAngles;
        seconds = Integer.parseInt(secondFormat.format(lastTime));
        minutes = Integer.parseInt(minuteFormat.format(lastTime));
        hours = Integer.parseInt(hourFormat.format(lastTime));
        // At 3:40:12 the seconds give 72 degrees, the minutes 240 plus 1.2, and the hours 90 plus
        // 20, so the result is 72, 241.2 and 110. The second angle is computed even though no
        // second hand is drawn.
        this.defaultAngles[0] = seconds * 6;
        this.defaultAngles[1] = minutes * 6 + (seconds * 0.1f);
        this.defaultAngles[2] = (hours * 30) + (minutes * 0.5f);
        return this.defaultAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only live views are flagged attached and get a Handler and a ClockTicker. The ticker's
        // run() is invoked directly once here.
        if (!preview) {
            attached = true;
            detached = false;
            handler = new Handler();
            refreshTask = new androidx.activity.ClockTicker(this, 18);
            refreshTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once attached is false, later color or minute callbacks no longer invalidate this view.
        this.detached = true;
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        degrees = getSecondsInDegree();
        Paint paint = this.paint;

        // The background uses the theme color behind an alpha prefix. colorCode is the hex digits
        // without '#'.
        PaintUtils.applyColor(new StringBuilder("#26"), colorCode, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, iconSize, iconSize, paint);
        paint.setStyle(Paint.Style.STROKE);
        float unitSize = unit;
        // Both rings share this stroke, whose width is derived from the unit.
        PaintUtils.applyColor(StrokeUtils.scaledStrokeBuilder(unitSize, 3.0f, paint, "#"), colorCode, paint);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);

        // cross through the dial
        path.reset();
        // The vertical line spans the inner circle's diameter. The horizontal line starts at the x
        // that PathUtils.drawAndOffset returns and ends on the inner circle's right edge. path is
        // reused by the numeral loop, which resets it for each numeral.
        path.moveTo(centerX, centerY - innerRadius);
        path.lineTo(centerX, centerY + innerRadius);
        path.moveTo(PathUtils.drawAndOffset(canvas, path, paint, centerX, innerRadius), centerY);
        path.lineTo(innerRadius + centerX, centerY);
        canvas.drawPath(path, paint);

        // numerals laid out along short arcs around the dial
        textPaint.setTextSize(2.75f * unitSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        PaintUtils.applyTextColor(new StringBuilder("#"), colorCode, textPaint);
        // numeralRect bounds a circle of numeralRadius around the center, and each numeral's arc
        // is taken from it.
        numeralRect.set(centerX - numeralRadius, centerY - numeralRadius, centerX + numeralRadius, numeralRadius + centerY);
        int index = -1;
        for (int angle = -60; angle < 300; angle += 30) {
            path.reset();
            // Each numeral gets a 15-degree arc centered on its angle. The centered text alignment
            // places the numeral at the middle of that arc.
            path.arcTo(numeralRect, angle - 7.5f, 15.0f, false);
            index++;
            canvas.drawTextOnPath(numerals[index], path, 0, 0, textPaint);
        }

        paint.setStrokeWidth(1);
        // A filled theme-colored disk of 6 units is drawn under the hands.
        paint.setColor(Color.parseColor(PaintUtils.withStyle(paint, Paint.Style.FILL, "#").append(colorCode).toString()));
        canvas.drawCircle(centerX, centerY, 6 * unitSize, paint);

        //hour hand
        angleRad = ((180 - degrees[2]) * Math.PI) / 180;
        handEndX = (float) PaintUtils.pointX(angleRad, hourLength, centerX);
        handEndY = (float) TrigUtils.pointY(angleRad, hourLength, centerY);
        tailX = (float) PaintUtils.oppositeX(angleRad, tailLength, centerX);
        tailY = (float) StringUtils.oppositeY(angleRad, tailLength, centerY);
        // The hour hand's stroke is set here. The minute hand only narrows the width to 5, so it
        // keeps whatever color this call sets.
        DrawingUtils.setStroke(paint, 9.0f, "#ffffff");
        canvas.drawLine(tailX, tailY, handEndX, handEndY, paint);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);
        //minute hand
        angleRad = ((180 - degrees[1]) * Math.PI) / 180;
        handEndX = (float) PaintUtils.pointX(angleRad, minuteLength, centerX);
        handEndY = (float) TrigUtils.pointY(angleRad, minuteLength, centerY);
        // The minute tail is three units longer than the hour tail: 55 px against 25 when unit is
        // 10.
        double minuteTail = unit * 3 + tailLength;
        tailX = (float) PaintUtils.oppositeX(angleRad, minuteTail, centerX);
        tailY = (float) StringUtils.oppositeY(angleRad, minuteTail, centerY);
        paint.setStrokeWidth(5);
        canvas.drawLine(tailX, tailY, handEndX, handEndY, paint);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);

        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        // The white 1-unit dot, then the smaller theme-colored dot, cap the point where the hands
        // meet. They must follow the hands to stay visible.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(centerX, centerY, unitSize * 1.0f, paint);
        paint.setColor(Color.parseColor("#" + colorCode));
        canvas.drawCircle(centerX, centerY, unitSize * 0.5f, paint);
        // Drawn last so it lies on top of the clock.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Tags this widget as an analog clock for the base class.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void createFormats() {
        // Creating these formats enables live angles in getSecondsInDegree. Each call replaces the
        // previous formats.
        secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
