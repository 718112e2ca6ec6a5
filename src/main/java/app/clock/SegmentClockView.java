/*
 * Draws an analog clock whose dial is made of thirty overlapping chevrons and thirty spokes, with
 * a theme-colored hub, white hour and minute hands, and a black second hand with a tail. onDraw
 * reads the angles from getSecondsInDegree, which needs the SimpleDateFormat fields built by
 * createFormats. Until then, and always in preview, it returns the stored defaultAngles.
 * Non-preview views start a ClockTicker on attach. onThemeColor and onMinuteChanged invalidate
 * only while attached.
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
import geometry.TrigUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import util.StringUtils;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

public final class SegmentClockView extends LauncherWidget implements FontNameListener {
    public final boolean preview;
    public boolean detached = false;
    public boolean attached = false;
    public static final int defaultMode = 0;
    /**
     * Angles in the order second, minute, hour. getSecondsInDegree overwrites this array and
     * returns it, so degrees refers to it after a draw.
     */
    public final float[] defaultAngles = new float[3];
    public Handler handler;
    public androidx.activity.ClockTicker refreshTask;
    public Date lastTime;
    public float[] degrees;
    public SimpleDateFormat secondFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;

    public int seconds;
    public int minutes;
    public final int tickUnit;

    public double angleRad;
    public float handEndX;
    public float handEndY;
    public float tipX;
    public float tipY;
    public final int inset;

    public String colorCode;
    public final Paint paint;
    public final Path path;
    public final float centerX;
    public final float centerY;
    public final int hourLength;
    public final int secondLength;
    public final int secondTailLength;
    public final int minuteLength;
    public final int outerRadius;
    public final int innerRadius;

    public SegmentClockView(Context context, LauncherItem theme, boolean isWidget, boolean preview) {
        super(context, theme);
        this.context = context;
        this.preview = preview;
        int widgetWidth = (int) bounds.width();
        bounds.height();
        // This is integer division. A 400 px width gives tickUnit 10 and inset 5, hence
        // secondLength 99, hourLength 75, secondTailLength 65, minuteLength 115, outerRadius 190
        // and innerRadius 120.
        this.tickUnit = widgetWidth / 40;

        this.inset = this.tickUnit / 2;

        this.colorCode = Launcher.instance.getThemeColor();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        new RectF();
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();

        this.secondLength = (int) (bounds.width() * 0.26f) - inset;
        this.hourLength = 8 * this.tickUnit - inset;
        this.secondTailLength = 7 * this.tickUnit - inset;
        this.minuteLength = (int) (bounds.width() * 0.3f) - inset;
        this.outerRadius = (20 * this.tickUnit) - (2 * inset);
        this.innerRadius = (13 * this.tickUnit) - (2 * inset);
        new TextPaint();

        // Preview views keep these fixed angles and have no click handler or ticker.
        if (preview) {
            defaultAngles[0] = 120;
            defaultAngles[1] = 60;
            defaultAngles[2] = 305;
        } else {
            this.setOnClickListener(new ClickHandler(context, 5));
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
        // The formats are only created by onMinuteChanged. Until then the stored angles are
        // returned as they are.
        if (secondFormat == null || minuteFormat == null || hourFormat == null)
            return defaultAngles;
        seconds = Integer.parseInt(secondFormat.format(lastTime));
        minutes = Integer.parseInt(minuteFormat.format(lastTime));
        int hours = Integer.parseInt(hourFormat.format(lastTime));
        // At 6:00:45 this gives 270 for seconds, 4.5 for minutes (0 plus 45 tenths) and 180 for
        // hours. The hh pattern reports twelve o'clock as 12, which is 360 degrees.
        this.defaultAngles[0] = seconds * 6;
        this.defaultAngles[1] = minutes * 6 + (seconds * 0.1f);
        this.defaultAngles[2] = (hours * 30) + (minutes * 0.5f);
        return this.defaultAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only live views are marked attached and get a Handler and a ClockTicker, whose run() is
        // called directly once here.
        if (!preview) {
            attached = true;
            detached = false;
            handler = new Handler();
            refreshTask = new androidx.activity.ClockTicker(this, 17);
            refreshTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // After this, color and minute callbacks stop invalidating the view.
        super.onDetachedFromWindow();
        this.detached = true;
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        Paint paint = this.paint;

        PaintUtils.applyColor(new StringBuilder("#26"), colorCode, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, iconSize, iconSize, paint);
        // The time is read on every draw, so the hands show the moment of the redraw.
        degrees = getSecondsInDegree();
        PaintUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        // Half a tickUnit is the stroke width for both dial loops below.
        paint.setStrokeWidth(((float) this.tickUnit) / 2);
        paint.setStyle(Paint.Style.STROKE);

        // Thirty chevrons, one every 12 degrees. Each runs from the outer radius at i-15, in to
        // the inner radius at i, and back out at i+15, so it spans 30 degrees and overlaps its
        // neighbours. These angles go to pointX without the 180-minus conversion the hands use.
        for (int i = 0; i < 360; i += 12) {
            angleRad = ((i - 15) * Math.PI) / 180;
            tipX = (float) PaintUtils.pointX(angleRad, outerRadius, centerX);
            tipY = (float) TrigUtils.pointY(angleRad, outerRadius, centerY);
            path.reset();
            path.moveTo(tipX,tipY);
            angleRad = (i * Math.PI) / 180;
            tipX = (float) PaintUtils.pointX(angleRad, innerRadius, centerX);
            tipY = (float) TrigUtils.pointY(angleRad, innerRadius, centerY);
            path.lineTo(tipX, tipY);
            angleRad = ((i + 15) * Math.PI) / 180;
            tipX = (float) PaintUtils.pointX(angleRad, outerRadius, centerX);
            tipY = (float) TrigUtils.pointY(angleRad, outerRadius, centerY);
            path.lineTo(tipX, tipY);
            canvas.drawPath(path, paint);
        }

        // Thirty spokes at the chevrons' tip angles, each from the inner radius to the point
        // computed with radius zero.
        for (int i = 0; i < 360; i += 12) {
            angleRad = (i * Math.PI) / 180;
            tipX = (float) PaintUtils.pointX(angleRad, innerRadius, centerX);
            tipY = (float) TrigUtils.pointY(angleRad, innerRadius, centerY);
            path.reset();
            path.moveTo(tipX,tipY);
            tipX = (float) PaintUtils.pointX(angleRad, 0d, centerX);
            tipY = (float) TrigUtils.pointY(angleRad, 0d, centerY);
            path.lineTo(tipX, tipY);
            canvas.drawPath(path, paint);
        }
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);
        // A filled disk of 5 tickUnits in the theme color is drawn after both loops, so it covers
        // the spokes' inner ends.
        canvas.drawCircle(centerX,centerY,5*tickUnit,paint);

        //hour hand
        paint.setStrokeWidth(8);
        // The hour and minute hands have no tail and run only from the center. They share this
        // white stroke and differ only in width, 8 then 7.
        TrigUtils.setStyleAndColor(paint, Paint.Style.STROKE, "#ffffff");
        angleRad = ((180 - degrees[2]) * Math.PI) / 180;
        handEndX = (float) PaintUtils.pointX(angleRad, hourLength, centerX);
        handEndY = (float) TrigUtils.pointY(angleRad, hourLength, centerY);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);
        //minute hand
        paint.setStrokeWidth(7);
        angleRad = ((180 - degrees[1]) * Math.PI) / 180;
        handEndX = (float) PaintUtils.pointX(angleRad, minuteLength, centerX);
        handEndY = (float) TrigUtils.pointY(angleRad, minuteLength, centerY);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);
        //second hand with its tail
        DrawingUtils.setStroke(paint, 4.0f, "#000000");
        // The second hand runs from its tail tip through the center to its tip. The tail end is
        // kept in tipX and tipY, the same fields the dial loops use.
        angleRad = ((180 - degrees[0]) * Math.PI) / 180;
        handEndX = (float) PaintUtils.pointX(angleRad, secondLength, centerX);
        handEndY = (float) TrigUtils.pointY(angleRad, secondLength, centerY);
        tipX = (float) PaintUtils.oppositeX(angleRad, secondTailLength, centerX);
        tipY = (float) StringUtils.oppositeY(angleRad, secondTailLength, centerY);
        canvas.drawLine(tipX, tipY, handEndX, handEndY, paint);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL);
        // A black hub of 0.6 tickUnit is drawn over the point where the three hands meet.
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX, centerY, 0.6f * tickUnit, paint);
        // Drawn last so it lies on top of the clock.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Tags this widget as an analog clock for the base class.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void createFormats() {
        // All three formats use the default locale. Building them is what lets getSecondsInDegree
        // return live angles.
        secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
