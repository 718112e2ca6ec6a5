/*
 * Draws an analog clock widget with hour, minute and second hands, a ring dial with four
 * triangular markers, and two dashed progress arcs for seconds and minutes. updateTime only
 * creates the three SimpleDateFormat fields. Each onDraw calls getSecondsInDegree, which reads the
 * current time through those formats and turns it into angles, so until updateTime has run the
 * constructor's angles are drawn. onMinuteChanged calls updateTime and redraws while running, and
 * only onAttachedToWindow on a non-preview clock sets running.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.math.TrigUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;

public final class SecondsClockView extends LauncherWidget implements FontNameListener {
    public static final int ZERO_SECOND = 0;

    public final Paint clockPaint;
    public final DashPathEffect dashEffect;
    public final float unit;
    public final float halfUnit;
    public final float centerX;
    public final float centerY;
    public final float innerRadius;
    public final float hourRadius;
    public final float minuteRadius;
    public final float faceRadius;
    public final float secondRadius;
    public final Path path;
    /**
     * Seconds, minute and hour angles in degrees, in that order. getSecondsInDegree returns this
     * same array, so angles in onDraw refers to it.
     */
    public final float[] defaultAngles;
    public final boolean preview;
    /**
     * colorHex is appended to "#70" and to "#", so it must be six hex digits for
     * Color.parseColor to accept both. Anything else throws IllegalArgumentException.
     */
    public String colorHex;
    public Handler handler;
    public androidx.activity.ClockTicker ticker;
    public Date date;
    public boolean running;
    public int second;
    public int minute;
    public float[] angles;
    public SimpleDateFormat secondsFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;
    public boolean detached = false;
    public double radian;
    public float lastX;
    public float handX;

    public SecondsClockView(Context context, LauncherItem item, boolean skipThemeInit, boolean isPreview) {
        super(context, item);
        defaultAngles = new float[3];
        preview = isPreview;
        clockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorHex = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        Typeface typeface = launcher.typeface;
        Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(-1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        float width = (float) bounds.width();
        bounds.height();
        unit = width / 40f;
        halfUnit = unit / 2f;
        path = new Path();
        dashEffect = new DashPathEffect(new float[]{8f, 4f}, 1f);
        float radius = StringUtils.computeSpacing(halfUnit, 2f, (float) bounds.width(), unit);
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // The int cast truncates radius*0.4 to a whole number before halfUnit is subtracted;
        // minuteRadius below works the same way with 0.33.
        innerRadius = ((float) ((int) (radius * 0.4f))) - halfUnit;
        hourRadius = (11f * unit) - halfUnit;
        minuteRadius = ((float) ((int) (radius * 0.33f))) - halfUnit;
        // 19.5u minus 0.5u gives 19u for the face ring, and secondRadius is 17.7u minus 0.5u,
        // 17.2u; the dial's triangles span the gap between them. hourRadius above is 10.5u.
        faceRadius = (1950f * unit / 100f) - halfUnit;
        secondRadius = (1770f * unit / 100f) - halfUnit;
        if (isPreview) {
            // Preview shows fixed hand positions instead of ticking.
            defaultAngles[0] = 120f;
            // Index 0 = 120 for the seconds arc and hand, index 1 = 60 for the minute, index 2 =
            // 305 for the hour.
            defaultAngles[1] = 60f;
            defaultAngles[2] = 305f;
            return;
        }
        // The preview branch returns first, so only a non-preview clock gets this listener.
        setOnClickListener(new ClickHandler(context, 18));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The colour is always stored, but a redraw is requested only while running.
        colorHex = themeColorHex;
        if (running) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        updateTime();
        if (running) {
            invalidate();
        }
    }

    public float[] getSecondsInDegree() {
        // The time is read on each call; while any format is still null, the array is returned
        // unchanged.
        date = Calendar.getInstance().getTime();
        SimpleDateFormat secondsParser = secondsFormat;
        SimpleDateFormat minuteParser = minuteFormat;
        SimpleDateFormat hourParser = hourFormat;
        if (secondsParser != null && minuteParser != null && hourParser != null) {
            second = Integer.parseInt(secondsParser.format(date));
            minute = Integer.parseInt(minuteParser.format(date));
            int hour = Integer.parseInt(hourParser.format(date));
            int second = this.second;
            int minute = this.minute;
            // 6 degrees per second. The minute hand also gains 0.1 degree per second, and the hour
            // hand 0.5 per minute on top of 30 per hour. At 10:20:30 this gives 180, 123 and 310.
            defaultAngles[0] = second * 6;
            defaultAngles[1] = (second * 0.1f) + (minute * 6);
            defaultAngles[2] = (minute * 0.5f) + (hour * 30);
        }
        return defaultAngles;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            // A new Handler and ClockTicker are made on every attach, and run() is called directly
            // once.
            running = true;
            detached = false;
            handler = new Handler();
            ticker = new androidx.activity.ClockTicker(this, 26);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        running = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        angles = getSecondsInDegree();
        Paint paint = clockPaint;
        PaintUtils.applyColor(new StringBuilder("#26"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // The background panel is inset by half a unit on each side and tinted with the theme
        // colour at alpha 26.
        canvas.drawRoundRect(bounds.left + halfUnit, bounds.top + halfUnit, bounds.right - halfUnit, bounds.bottom - halfUnit, iconSize, iconSize, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The face ring has a stroke of unit minus 5 pixels and is drawn at alpha 70 on
        // faceRadius.
        paint.setStrokeWidth(unit - 5f);
        PaintUtils.applyColor(new StringBuilder("#70"), colorHex, paint);
        float x = centerX;
        float y = centerY;
        canvas.drawCircle(x, y, faceRadius, paint);
        PaintUtils.applyColor(PaintUtils.colorBuilder(paint, Paint.Style.FILL_AND_STROKE, "#"), colorHex, paint);
        // Triangular markers at every quarter of the dial.
        for (int degree = 0; degree < 360; degree = app.drawing.PaintUtils.drawTickStep(path, canvas, path, paint, degree, 90)) {
            // Each triangle has its tip at secondRadius along the angle and its base corners at
            // faceRadius, 4 degrees either side, so it points inward. The loop's update step
            // passes the finished path and 90 to drawTickStep, and the value it returns becomes
            // the next degree.
            path.reset();
            double angle1 = degree * 3.141592653589793 / 180.0;
            radian = angle1;
            lastX = (float) PaintUtils.sinOffset(angle1, (double) secondRadius, (double) x);
            float tipY = (float) TrigUtils.cosOffset(radian, (double) secondRadius, (double) y);
            path.moveTo(lastX, tipY);
            double offsetLeft = (degree - 4) * 3.141592653589793 / 180.0;
            radian = offsetLeft;
            lastX = (float) PaintUtils.sinOffset(offsetLeft, (double) faceRadius, (double) x);
            float leftY = (float) TrigUtils.cosOffset(radian, (double) faceRadius, (double) y);
            path.lineTo(lastX, leftY);
            double offsetRight = (degree + 4) * 3.141592653589793 / 180.0;
            radian = offsetRight;
            lastX = (float) PaintUtils.sinOffset(offsetRight, (double) faceRadius, (double) x);
            float rightY = (float) TrigUtils.cosOffset(radian, (double) faceRadius, (double) y);
            path.lineTo(lastX, rightY);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        paint.setColor(Color.parseColor("#70" + colorHex));
        // 70% of faceRadius, 13.3u, is the seconds ring; ringRadius returns outerRadius, which is
        // drawn here as a second ring and carries the minute arc.
        float scaledFaceRadius = (faceRadius * 70f) / 100f;
        float outerRadius = app.drawing.PaintUtils.ringRadius(canvas, x, y, scaledFaceRadius, paint, faceRadius, 60f, 100f);
        canvas.drawCircle(x, y, outerRadius, paint);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        // The 8-on, 4-off dash set here applies to both arcs below, and the paint.reset() after
        // them clears it, so the hands are solid.
        paint.setPathEffect(dashEffect);
        // Both arcs start at -90 (the top) and sweep clockwise: the seconds angle on the inner
        // ring, the minute angle on the outer. At 30 seconds the inner arc covers half the ring.
        canvas.drawArc(x - scaledFaceRadius, y - scaledFaceRadius, scaledFaceRadius + x, scaledFaceRadius + y, -90f, angles[0], false, paint);
        canvas.drawArc(x - outerRadius, y - outerRadius, outerRadius + x, outerRadius + y, -90f, angles[1], false, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(9f);
        paint.setColor(Color.parseColor("#ffffff"));
        // Each hand is a 9-pixel white line from the centre, with its angle passed as 180 minus
        // the value. Lengths are hourRadius (10.5u) for the hour, minuteRadius for the minute, and
        // innerRadius less one unit for the seconds.
        double innerAngle = (180f - angles[2]) * 3.141592653589793 / 180.0;
        radian = innerAngle;
        handX = (float) PaintUtils.sinOffset(innerAngle, (double) hourRadius, (double) x);
        float hourY = (float) TrigUtils.cosOffset(radian, (double) hourRadius, (double) y);
        canvas.drawLine(centerX, centerY, handX, hourY, paint);
        double middleAngle = (180f - angles[1]) * 3.141592653589793 / 180.0;
        radian = middleAngle;
        handX = (float) PaintUtils.sinOffset(middleAngle, (double) minuteRadius, (double) x);
        float minuteY = (float) TrigUtils.cosOffset(radian, (double) minuteRadius, (double) y);
        canvas.drawLine(centerX, centerY, handX, minuteY, paint);
        double outerAngle = (180f - angles[0]) * 3.141592653589793 / 180.0;
        radian = outerAngle;
        handX = (float) PaintUtils.sinOffset(outerAngle, (double) (innerRadius - (halfUnit * 2f)), (double) x);
        float secondY = (float) TrigUtils.cosOffset(radian, (double) (innerRadius - (halfUnit * 2f)), (double) y);
        canvas.drawLine(centerX, centerY, handX, secondY, paint);
        // The hub is three concentric discs, 2.1u in theme colour, 1.7u black and 0.6u theme
        // colour, which leaves a coloured ring around a coloured dot.
        paint.setStrokeWidth(3f);
        paint.setColor(Color.parseColor(PaintUtils.colorBuilder(paint, Paint.Style.FILL, "#").append(colorHex).toString()));
        canvas.drawCircle(x, y, 2.1f * unit, paint);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(x, y, 1.7f * unit, paint);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawCircle(x, y, unit * 0.6f, paint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void updateTime() {
        // The formats are rebuilt on every call and no time is read here. "hh" yields 1 to 12, so
        // at 12 the hour term is 360, the same position as 0.
        secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
