/*
 * Draws an analog clock face: a translucent rounded background, a ring, twelve dots that grow in
 * size around the dial, and three hands tinted from the theme color. Each onDraw reads the time
 * through getSecondsInDegree, which fills defaultAngles from the SimpleDateFormat fields that
 * createFormats builds when onMinuteChanged is called. Until those formats exist, and always in
 * preview mode, the stored defaultAngles are drawn instead. onAttachedToWindow starts a
 * ViewUpdater only outside preview. onThemeColor and onMinuteChanged redraw only while the
 * attached flag is set.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;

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
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;

public final class DotClockView extends LauncherWidget implements FontNameListener {
    public static final int defaultMode = 0;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public double angleRad;
    public Handler handler;
    public ViewUpdater refreshTask;
    public Date lastTime;
    public int seconds;
    public int minutes;
    public int hours;
    public float[] degrees;
    public SimpleDateFormat secondFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;
    public boolean attached;
    public boolean detached = false;
    /**
     * Hand angles in the order second, minute, hour. getSecondsInDegree overwrites this array in
     * place and returns it, so degrees refers to this same array after a draw. Outside preview it
     * stays all zero until the formats exist.
     */
    public final float[] defaultAngles = new float[3];
    public final boolean preview;
    public final Paint paint;
    public final float widgetWidth;
    public final float widgetHeight;
    /**
     * Every length below scales with unit, one fortieth of the widget width. With a 400 px width,
     * unit is 10 and inset 5, so hourLength is 65, tailLength 25, ringRadius 190 and dotRadius
     * 150.
     */
    public final float unit;
    public final float inset;
    public final float centerX;
    public final float centerY;
    public final float secondLength;
    public final float hourLength;
    public final float tailLength;
    public final float minuteLength;
    public final float ringRadius;
    public final float dotRadius;
    public float dotSize;
    public final Path path;
    public String colorCode;

    public DotClockView(Context context, LauncherItem theme, boolean isWidget, boolean preview) {
        super(context, theme);
        this.preview = preview;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.widgetWidth = bounds.width();
        this.widgetHeight = bounds.height();
        this.unit = widgetWidth / 40.0f;
        this.inset = unit / 2.0f;
        float dialSize = StringUtils.insetSize(inset, 2.0f, widgetWidth, inset);
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();
        String.valueOf(hours);
        // The cast truncates dialSize times the factor before the inset is subtracted, so
        // secondLength and minuteLength are a whole number minus the inset.
        this.secondLength = (int) (0.26f * dialSize) - inset;
        this.hourLength = 7.0f * unit - inset;
        this.tailLength = 3.0f * unit - inset;
        this.minuteLength = (int) (dialSize * 0.24f) - inset;
        this.ringRadius = 19.5f * unit - inset;
        this.dotRadius = 15.5f * unit - inset;
        this.dotSize = unit;
        String.valueOf(hours);
        this.path = new Path();
        this.colorCode = Launcher.instance.getThemeColor();

        // Preview views get fixed hand angles and no click handler. They are never marked
        // attached, so color and minute callbacks never redraw them.
        if (preview) {
            defaultAngles[0] = 120;
            defaultAngles[1] = 60;
            defaultAngles[2] = 305;
        } else {
            this.setOnClickListener(new ClickHandler(context, 6));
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
        // The formats are only built by createFormats, so before the first onMinuteChanged call
        // the last stored angles come back unchanged.
        if (secondFormat == null || minuteFormat == null || hourFormat == null)
            return defaultAngles;
        seconds = Integer.parseInt(secondFormat.format(lastTime));
        minutes = Integer.parseInt(minuteFormat.format(lastTime));
        hours = Integer.parseInt(hourFormat.format(lastTime));
        // Seconds and minutes move 6 degrees per unit and hours 30. The minute hand adds a tenth
        // of a degree per second and the hour hand half a degree per minute. At 10:15:30 this
        // gives 180, 93 and 307.5. The hh pattern yields 1 to 12, so twelve o'clock reads 360, the
        // same position as 0.
        this.defaultAngles[0] = seconds * 6;
        this.defaultAngles[1] = minutes * 6 + (seconds * 0.1f);
        this.defaultAngles[2] = (hours * 30) + (minutes * 0.5f);
        return this.defaultAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a live view is flagged attached and gets a Handler and a refresh task, whose run()
        // is invoked directly here once.
        if (!preview) {
            attached = true;
            detached = false;
            handler = new Handler();
            refreshTask = new ViewUpdater(this, 2);
            refreshTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing attached stops onThemeColor and onMinuteChanged from invalidating a view that
        // is off screen.
        this.attached = false;
        this.detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        Paint paint = this.paint;

        // An alpha prefix is put before the theme color to fill the rounded background
        // translucently. colorCode holds the hex digits without the '#', as the parseColor calls
        // below show.
        PaintUtils.applyColor(new StringBuilder("#26"), colorCode, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, iconSize, iconSize, paint);
        // The time is read afresh on every draw, so the hands show the moment of the redraw rather
        // than the moment of the last minute callback.
        degrees = getSecondsInDegree();

        path.reset();
        path.moveTo(centerX, 0);
        path.lineTo(widgetWidth, 0);
        path.lineTo(widgetWidth, widgetHeight);
        PathUtils.addLines(path, 0, widgetHeight, 0, 0);

        PaintUtils.applyColor(PaintUtils.withStyle(paint, Paint.Style.STROKE, "#"), colorCode, paint);
        float halfUnit = unit / 2;
        DrawingUtils.applyColorAndStyle(StrokeUtils.strokeColorBuilder(paint, halfUnit, "#80"), colorCode, paint, Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, ringRadius, paint);
        // After the ring, the paint is reset to the opaque theme color with a fill style, which
        // the solid dots need.
        paint.setColor(Color.parseColor("#" + colorCode));
        paint.setStrokeWidth(halfUnit);
        paint.setStyle(Paint.Style.FILL);

        // dots growing in size around the dial
        dotSize = unit;
        // Runs from 150 down to -180 in 30-degree steps, which gives twelve dots. Each dot is 12
        // percent larger than the one before, so the last is about 3.5 units. Each circle is drawn
        // one pixel smaller than dotSize.
        for (int i = 150; i > -210; i -= 30) {
            angleRad = (i * Math.PI) / 180;
            startX = (float) PaintUtils.pointX(angleRad, dotRadius, centerX);
            startY = (float) TrigUtils.pointY(angleRad, dotRadius, centerY);
            canvas.drawCircle(startX, startY, dotSize - 1, paint);
            dotSize = dotSize * 112 / 100;
        }

        //hour hand
        angleRad = ((180 - degrees[2]) * Math.PI) / 180;
        endX = (float) PaintUtils.pointX(angleRad, hourLength, centerX);
        endY = (float) TrigUtils.pointY(angleRad, hourLength, centerY);
        // The hour and minute tails are one unit shorter than the second hand's tail, 15 px for a
        // 400 px widget.
        double shortTail = tailLength - unit;
        startX = (float) PaintUtils.oppositeX(angleRad, shortTail, centerX);
        startY = (float) StringUtils.oppositeY(angleRad, shortTail, centerY);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(halfUnit + 2);
        // The hour and minute hands are each stroked twice, tail to tip and center to tip. Both
        // lines share the same tip.
        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawLine(centerX, centerY, endX, endY, paint);
        //minute hand
        angleRad = ((180 - degrees[1]) * Math.PI) / 180;
        endX = (float) PaintUtils.pointX(angleRad, minuteLength, centerX);
        endY = (float) TrigUtils.pointY(angleRad, minuteLength, centerY);
        startX = (float) PaintUtils.oppositeX(angleRad, shortTail, centerX);
        startY = (float) StringUtils.oppositeY(angleRad, shortTail, centerY);
        canvas.drawLine(startX, startY, endX, endY, paint);
        canvas.drawLine(centerX, centerY, endX, endY, paint);
        //second hand
        angleRad = ((180 - degrees[0]) * Math.PI) / 180;
        endX = (float) PaintUtils.pointX(angleRad, secondLength, centerX);
        endY = (float) TrigUtils.pointY(angleRad, secondLength, centerY);
        startX = (float) PaintUtils.oppositeX(angleRad, tailLength, centerX);
        startY = (float) StringUtils.oppositeY(angleRad, tailLength, centerY);
        // The second hand is drawn as two segments out from the center, forward to its tip and
        // back to its longer tail.
        DrawingUtils.setStroke(paint, 3.0f, "#ffffff");
        canvas.drawLine(centerX, centerY, endX, endY, paint);
        canvas.drawLine(centerX, centerY, startX, startY, paint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);
        // The black hub is drawn first and the smaller white dot after it, covering the point
        // where the hands meet. Swapping the order would hide the white dot.
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX, centerY, 0.8f * unit, paint);
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(centerX, centerY, unit * 0.3f, paint);
        // Drawn after everything else so it lies on top of the clock.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Tags this widget as an analog clock for the base class. Nothing else is laid out here.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void createFormats() {
        // The formats use the default locale. Creating them is what switches getSecondsInDegree
        // from stored to live angles.
        secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
