/*
 * Draws a round digital clock. On a black rounded backdrop it shows a theme-coloured ring with
 * translucent coloured arcs, an inner white ring with triangular markers, a ring of per-second
 * ticks and the elapsed seconds over-drawn in red. Centred hour:minute text sits in the middle,
 * with an AM/PM line in 12-hour mode. updateTime, called from onMinuteChanged, fills the text
 * fields and sweepAngle from the current time. The callbacks redraw only while attached is true,
 * which onAttachedToWindow sets for non-preview widgets and detach clears. A preview widget
 * therefore never redraws from these callbacks and keeps its sample values.
 */
package app.clock2;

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

import java.util.Calendar;

import app.paint.PaintUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontSwitchListener;

import weather.data.LauncherItem;
import weather.data.ViewUpdater;

import app.geometry.TrigUtils;

public final class RoundClockWidget extends LauncherWidget implements FontSwitchListener {
    public final Path path = new Path();
    public final RectF arcRect = new RectF();
    public final float centerX;
    public final float centerY;
    public final float strokeWidth;
    public final float radius;
    public final float innerRadius;
    public final float tickRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Context widgetContext;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final boolean preview;
    public Calendar calendar;
    public String hourText = "";
    public String minuteText = "";
    public String hourFormat = "";
    public String amPmText = "";
    public int sweepAngle;
    public Handler handler;
    public ViewUpdater ticker;
    public String colorHex;
    public Typeface typeface;
    public float pointX;
    public double angleRad;
    public boolean detached = false;
    public boolean attached = false;

    public RoundClockWidget(Context context, LauncherItem item, boolean edit, boolean preview) {
        super(context, item);
        this.preview = preview;
        this.widgetContext = context;
        // For a 400×400 widget: strokeWidth 10, radius 180, innerRadius 144 and tickRadius 117.
        float width = bounds.width();
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        strokeWidth = width / 40;
        radius = bounds.height() * 45 / 100;
        innerRadius = radius * 80 / 100;
        tickRadius = radius * 65 / 100;
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.currentTypeface;
        if (preview) {
            hourText = "09";
            minuteText = "15";
            amPmText = "AM";
            // This sample sweep is already in degrees and skips the ×6 in updateTime. The red-tick
            // loop draws at -90, -84, -78 and -72, giving four ticks.
            sweepAngle = 20;
        } else {
            setOnClickListener(new LauncherClickListener(context, 11));
        }
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.DIGITAL_CLOCK;
    }

    public final void updateTime() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // In 24-hour mode the marker is cleared. onDraw relies on an empty marker to pick the
        // centred time layout.
        boolean format24 = DateFormat.is24HourFormat(widgetContext);
        if (format24) {
            hourFormat = "HH";
            amPmText = "";
        } else {
            hourFormat = "hh";
            // The "aa" marker is upper-cased, so "pm" becomes "PM".
            amPmText = ((String) DateFormat.format("aa", calendar)).toUpperCase();
        }
        // The seconds field is "00"–"59", so after the ×6 below sweepAngle is 0–354. For example,
        // 42 s gives 252.
        sweepAngle = Integer.parseInt((String) DateFormat.format("ss", calendar));
        hourText = (String) DateFormat.format(hourFormat, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
        // Six degrees of the dial per elapsed second
        sweepAngle = sweepAngle * 6;
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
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
    public final void onMinuteChanged() {
        updateTime();
        if (attached) {
            invalidate();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        // Unlike the date widget, super runs first here. attached is only ever set on this
        // non-preview branch.
        super.onAttachedToWindow();
        if (!preview) {
            detached = false;
            attached = true;
            handler = new Handler();
            ticker = new ViewUpdater(this, 19);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // The backdrop corner radius comes from the inherited iconSize.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // colorHex is placed after "#80", so parseColor reads it as the RGB digits behind a 0x80
        // alpha byte. This only parses if colorHex holds six hex digits with no leading '#'.
        paint.setColor(Color.parseColor("#80" + colorHex));
        paint.setStrokeWidth(strokeWidth * 3);

        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // drawArc measures from 3 o'clock clockwise. -90 with a 270° sweep therefore starts at 12
        // o'clock and stops at 9 o'clock, leaving the upper-left quarter without this arc.
        canvas.drawArc(arcRect, -90, 270, false, paint);

        paint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawArc(arcRect, -60, 60, false, paint);
        canvas.drawArc(arcRect, 20, 70, false, paint);
        canvas.drawArc(arcRect, 110, 130, false, paint);

        // The two red arcs (50–90° and 200–240°) lie inside the white arcs drawn just above, so
        // they tint those stretches further.
        paint.setColor(Color.parseColor("#80ff0000"));
        canvas.drawArc(arcRect, 50, 40, false, paint);
        canvas.drawArc(arcRect, 200, 40, false, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(strokeWidth / 4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);

        // Small triangular markers every 45 degrees on the inner ring
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // i takes 0, 45, … 315, which gives eight markers. Each triangle has two base points ±3°
        // apart on the inner ring and a tip at the centre angle, one strokeWidth further in.
        for (int i = 0; i < 360; i = i + 45) {
            path.reset();
            angleRad = ((i - 3) * Math.PI) / 180;
            pointX = (float) TrigUtils.xOnCircle(angleRad, innerRadius, centerX);
            path.moveTo(pointX, (float) PaintUtils.yOnCircle(angleRad, innerRadius, centerY));
            angleRad = ((i + 3) * Math.PI) / 180;
            pointX = (float) TrigUtils.xOnCircle(angleRad, innerRadius, centerX);
            path.lineTo(pointX, (float) PaintUtils.yOnCircle(angleRad, innerRadius, centerY));
            angleRad = (i * Math.PI) / 180;
            pointX = (float) TrigUtils.xOnCircle(angleRad, innerRadius - strokeWidth, centerX);
            path.lineTo(pointX, (float) PaintUtils.yOnCircle(angleRad, innerRadius - strokeWidth, centerY));
            canvas.drawPath(path, paint);
        }

        // One tick per second around the dial
        PaintUtils.applyColor(new StringBuilder("#BF"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // A step of 6° gives 60 ticks. Each runs from tickRadius inward by 1.5 strokeWidths, which
        // is 15 px in the example.
        for (int i = 0; i < 360; i = i + 6) {
            path.reset();
            angleRad = (i * Math.PI) / 180;
            pointX = (float) TrigUtils.xOnCircle(angleRad, tickRadius, centerX);
            path.moveTo(pointX, (float) PaintUtils.yOnCircle(angleRad, tickRadius, centerY));
            angleRad = (i * Math.PI) / 180;
            pointX = (float) TrigUtils.xOnCircle(angleRad, tickRadius - (strokeWidth * 3 / 2), centerX);
            path.lineTo(pointX, (float) PaintUtils.yOnCircle(angleRad, tickRadius - (strokeWidth * 3 / 2), centerY));
            canvas.drawPath(path, paint);
        }

        // Elapsed seconds drawn as red ticks starting at the top
        paint.setStrokeWidth(strokeWidth / 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        // Each elapsed second adds one tick over the grey ring, so the tick count equals
        // sweepAngle/6. At 252 the loop runs from -90 up to 156, giving 42 red ticks.
        for (float i = -90; i < (sweepAngle - 90); i = i + 6) {
            path.reset();
            angleRad = (i * Math.PI) / 180;
            pointX = (float) TrigUtils.xOnCircle(angleRad, tickRadius, centerX);
            path.moveTo(pointX, (float) PaintUtils.yOnCircle(angleRad, tickRadius, centerY));
            angleRad = (i * Math.PI) / 180;
            pointX = (float) TrigUtils.xOnCircle(angleRad, tickRadius - (strokeWidth * 3 / 2), centerX);
            path.lineTo(pointX, (float) PaintUtils.yOnCircle(angleRad, tickRadius - (strokeWidth * 3 / 2), centerY));
            canvas.drawPath(path, paint);
        }

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(strokeWidth * 5);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        path.reset();
        path.moveTo(centerX - (strokeWidth * 10), centerY);
        path.lineTo(centerX + (strokeWidth * 10), centerY);
        // The text is 5 strokeWidths high. With no marker it is pushed down by a third of that
        // (about 16.7 px at strokeWidth 10) to sit centred. With a marker it is raised by half a
        // strokeWidth, and the marker line below is drawn 5 strokeWidths under the centre.
        canvas.drawTextOnPath(hourText + " : " + minuteText, path, 0, (amPmText.isEmpty() ? (strokeWidth * 5) / 3 : -strokeWidth / 2), textPaint);
        canvas.drawTextOnPath(amPmText, path, 0, strokeWidth * 5, textPaint);
        drawEditHandle(canvas);
    }
}
