/*
 * Draws a second analog clock style with these layers: a tinted rounded background, several
 * polygon outlines (an octagon, two multi-vertex paths and a square) around a filled inner
 * octagon, short arc ticks, numerals at 3, 6, 9 and 12, and seconds, minute and hour hands. Time
 * handling matches RomanClockView. getSecondsInDegree converts the clock only after createFormats
 * has run from onMinuteChanged, previews keep a fixed pose, and running gates the redraws from the
 * theme and minute callbacks. onDraw reuses one Paint, Path and RectF, so each step sets the paint
 * width, style and color it depends on.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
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
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

public final class SciFiClockView extends LauncherWidget implements FontNameListener {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    // [0] seconds, [1] minutes, [2] hours, as angles in degrees
    public final float[] handAngles = new float[3];
    /**
     * These are the hours that get numerals; onDraw's tick loop skips arc angles 0, 90, 180 and
     * 270, the positions of 3, 6, 9 and 12.
     */
    public final int[] markerHours = new int[]{3, 6, 9, 12};
    public final boolean preview;
    /**
     * A width of 350 gives tickSize 10, halfTick 5, tick 10, hourHandLength 45 and ringRadius 175.
     */
    public final float tickSize, centerX, centerY, hourRingRadius, numeralRadius, hourHandLength, minuteHandLength,
            ringRadius, halfTick, tick;
    public final Paint paint4;
    public final TextPaint labelPaint;
    public final RectF arcRect;
    public final Path path;
    public final Rect textBounds;
    public final String sampleText;
    public float[] degrees;
    public Date now;
    public int seconds, minutes, hours;
    public Handler handler;
    public androidx.activity.ClockTicker ticker;
    public String colorHex;
    /**
     * running is set on attach for non-preview views and cleared on detach; it decides whether the
     * callbacks request a redraw.
     */
    public boolean detached = false, running;
    /**
     * Scratch values, overwritten before each use in onDraw.
     */
    public float tipX, tipY, handEndX, handEndY;
    public double angle;
    public SimpleDateFormat secondsFormat, minutesFormat, hoursFormat;

    public SciFiClockView(Context context, LauncherItem item, boolean isAdmin, boolean preview) {
        super(context, item);
        this.preview = preview;
        paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBounds = new Rect();
        arcRect = new RectF();
        path = new Path();
        colorHex = Launcher.instance.getThemeColor();
        // Typeface.DEFAULT is applied only to this view's paint; the launcher-wide typeface field
        // is left untouched.
        Typeface tf = Typeface.DEFAULT;
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(tf);

        float mW = bounds.width();
        float mH = bounds.height();
        tickSize = (float) mW / 35;
        halfTick = (float) tickSize / 2;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        float dialSize = StringUtils.scaledSize(halfTick, 2, bounds.width(), tickSize);
        // numeralRadius, hourRingRadius and minuteHandLength scale from dialSize and are truncated
        // to int before halfTick is subtracted.
        numeralRadius = (int) (0.28f * dialSize) - halfTick;
        hourRingRadius = (int) (0.3f * dialSize) - halfTick;
        tick = (float) tickSize;
        hourHandLength = (float) tick * 5 - halfTick;
        minuteHandLength = (int) (0.21f * dialSize) - halfTick;
        ringRadius = (float) tick * 18 - halfTick;
        // hours is still its default 0 here, so sampleText is "0"; onDraw measures it into
        // textBounds.
        sampleText = String.valueOf(hours);

        // These angles stay on screen until createFormats has run and getSecondsInDegree
        // overwrites them.
        if (preview) {
            handAngles[0] = 120;
            handAngles[1] = 60;
            handAngles[2] = 305;
        } else
            setOnClickListener(new ClickHandler(context, 3));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        // A view that is not running keeps the color for its next draw.
        if (running) invalidate();
    }

    @Override
    public final void onMinuteChanged() {
        // Rebuilds the formats with the current default Locale; before the first call the hands do
        // not move.
        createFormats();

        if (running) invalidate();
    }

    /**
     * Same conversion as RomanClockView, returning the shared handAngles array. At 9:45:15:
     * seconds 15 → 90, minutes 45 × 6 + 1.5 = 271.5, hours 9 × 30 + 22.5 = 292.5.
     */
    public float[] getSecondsInDegree() {

        now = Calendar.getInstance().getTime();

        // Null formats mean createFormats has not run yet, so the stored angles are returned
        // unchanged.
        if (secondsFormat == null || minutesFormat == null || hoursFormat == null) {
            return handAngles;
        }

        seconds = Integer.parseInt(secondsFormat.format(now));
        minutes = Integer.parseInt(minutesFormat.format(now));
        hours = Integer.parseInt(hoursFormat.format(now));

        handAngles[0] = seconds * 6;
        handAngles[1] = (minutes * 6) + seconds * 0.1f;
        handAngles[2] = (hours * 30) + minutes * 0.5f;

        return handAngles;

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            running = true;
            detached = false;

            // new Handler() binds to the attaching thread's Looper. A new handler and ticker are
            // created on every attach, and run() is called immediately.
            handler = new Handler();
            ticker = new androidx.activity.ClockTicker(this, 15);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops callback redraws once the view is off screen.
        detached = true;
        running = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);
        // Angles are refreshed on every frame.
        degrees = getSecondsInDegree();

        PaintUtils.applyColor(new StringBuilder("#26"), colorHex, paint4);
        paint4.setStyle(Paint.Style.FILL);
        // arcRect is reused: here it is the background inset by halfTick, and later the circle for
        // the hour ticks.
        arcRect.set(bounds.left + halfTick, bounds.top + halfTick, bounds.right - halfTick, bounds.bottom - halfTick);
        canvas.drawRoundRect(arcRect, iconSize, iconSize, paint4);

        paint4.setStrokeWidth(tickSize / 2);
        // The outline color comes from styledColorBuilder, given the paint and STROKE, and
        // applyColor with the theme hex.
        PaintUtils.applyColor(PaintUtils.styledColorBuilder(paint4, Paint.Style.STROKE, "#"), colorHex, paint4);

        // outer octagon
        path.reset();
        // Starts at −22.5°; the loop adds vertices at 22.5, 67.5, … 337.5, eight in all, the last
        // one on the start point, tracing an octagon of radius ringRadius.
        angle = -Math.PI / 8;
        tipX = (float) PaintUtils.offsetX(-Math.PI / 8, (double) ringRadius, (double) centerX);
        tipY = (float) TrigUtils.offsetY(angle, (double) ringRadius, (double) centerY);
        path.moveTo(tipX, tipY);
        for (float deg = 22.5F; deg < 360; deg += 45) {
            angle = Math.PI * deg / 180;
            tipX = (float) PaintUtils.offsetX(angle, (double) ringRadius, (double) centerX);
            tipY = (float) TrigUtils.offsetY(angle, (double) ringRadius, (double) centerY);
            path.lineTo(tipX, tipY);
        }
        path.close();
        canvas.drawPath(path, paint4);

        paint4.setStrokeWidth((float) tickSize / 4);

        path.reset();
        // Starts at 22.5° and visits 67.5, 157.5, 247.5, 337.5 and 427.5 (the same direction as
        // 67.5), since deg ≤ 450 allows one step past a full turn; close() then returns to 22.5.
        angle = Math.PI / 8;
        tipX = (float) PaintUtils.offsetX(Math.PI / 8, ringRadius, centerX);
        tipY = (float) TrigUtils.offsetY(angle, ringRadius, centerY);
        path.moveTo(tipX, tipY);
        for (float deg = 67.5F; deg <= 360 + 90; deg = deg + 90) {
            angle = Math.PI * deg / 180;
            tipX = (float) PaintUtils.offsetX(angle, ringRadius, centerX);
            tipY = (float) TrigUtils.offsetY(angle, ringRadius, centerY);
            path.lineTo(tipX, tipY);
        }
        path.close();
        canvas.drawPath(path, paint4);

        paint4.setStrokeWidth((float) tickSize / 4);
        path.reset();
        // Starts at −22.5° and visits −67.5, 22.5, 112.5, 202.5, 292.5 and 382.5 before closing.
        angle = -Math.PI / 8;
        tipX = (float) PaintUtils.offsetX(-Math.PI / 8, ringRadius, centerX);
        tipY = (float) TrigUtils.offsetY(angle, ringRadius, centerY);
        path.moveTo(tipX, tipY);
        for (float deg = -67.5F; deg <= 360 + 90; deg = deg + 90) {
            angle = Math.PI * deg / 180;
            tipX = (float) PaintUtils.offsetX(angle, ringRadius, centerX);
            tipY = (float) TrigUtils.offsetY(angle, ringRadius, centerY);
            path.lineTo(tipX, tipY);
        }
        path.close();
        canvas.drawPath(path, paint4);

        paint4.setStrokeWidth((float) tickSize / 4);

        // A square path at 76% of ringRadius (133 for 175): it starts at 0°, then visits −90, 0,
        // 90, 180, 270 and 360, with corners on the four axes; the 0 and 360 points repeat the
        // start.
        double squareRadius = ringRadius * 76 / 100;
        path.reset();
        angle = 0;
        tipX = (float) PaintUtils.offsetX(0, squareRadius, centerX);
        tipY = (float) TrigUtils.offsetY(angle, squareRadius, centerY);
        path.moveTo(tipX, tipY);
        for (float deg = -90F; deg <= 360; deg += 90) {
            angle = Math.PI * deg / 180;
            tipX = (float) PaintUtils.offsetX(angle, squareRadius, centerX);
            tipY = (float) TrigUtils.offsetY(angle, squareRadius, centerY);
            path.lineTo(tipX, tipY);
        }
        path.close();
        canvas.drawPath(path, paint4);

        // From here on, the polygon is both filled and outlined in the current color.
        paint4.setStyle(Paint.Style.FILL_AND_STROKE);

        // filled inner octagon
        double innerRadius = 71 * ringRadius / 100;
        path.reset();
        angle = -Math.PI / 8;
        tipX = (float) PaintUtils.offsetX(-Math.PI / 8, innerRadius, centerX);
        tipY = (float) TrigUtils.offsetY(angle, innerRadius, centerY);
        path.moveTo(tipX, tipY);
        for (float deg = 22.5F; deg < 360; deg += 45) {
            angle = Math.PI * deg / 180;
            tipX = (float) PaintUtils.offsetX(angle, innerRadius, centerX);
            tipY = (float) TrigUtils.offsetY(angle, innerRadius, centerY);
            path.lineTo(tipX, tipY);
        }
        path.close();
        canvas.drawPath(path, paint4);

        // Ticks are white, 2 tickSize thick, on the hourRingRadius circle.
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setColor(Color.parseColor("#ffffff"));
        paint4.setStrokeWidth((float) tickSize * 2);
        arcRect.set(
                centerX - hourRingRadius,
                centerY - hourRingRadius,
                centerX + hourRingRadius,
                centerY + hourRingRadius);
        // hour ticks, skipping the positions that carry numerals
        for (int l=0; l < 360; l += 30) {
            if (l == 0 || l == 90 || l == 180 || l == 270) {
                continue;
            }
            else {
                // Each tick is a 3° arc beginning at l, measured clockwise from 3 o'clock, so it
                // starts at the hour position rather than being centered on it; eight of the
                // twelve positions get one.
                canvas.drawArc(arcRect, l, 3, false, paint4);
            }
        }
        // Numerals are 4 tickSize high, fake bold, white and centered.
        labelPaint.setTextSize((float) tickSize * 4);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#ffffff"));
        labelPaint.setFakeBoldText(true);
        labelPaint.getTextBounds(sampleText, 0, sampleText.length(), textBounds);


        for (int h : markerHours) {
            // Hour 3 maps to 0, 6 to π/2, 9 to π and 12 to 3π/2. As in RomanClockView, the X
            // coordinate uses offsetY and the Y coordinate uses offsetX.
            angle = (Math.PI / 6) * (h - 3);
            tipX = (float) TrigUtils.offsetY(angle, (double) numeralRadius, (double) centerX);
            tipY = (float) PaintUtils.offsetX(angle, (double) numeralRadius, (double) centerY);
            path.reset();
            path.moveTo(tipX - tickSize, tipY);
            path.lineTo(tipX + tickSize, tipY);
            String hour = String.valueOf(h);
            // A vOffset of tickSize drops the text below its horizontal guide path.
            canvas.drawTextOnPath(hour, path, 0, (float) tickSize, labelPaint);

        }
        // The hour hand is two lines to the same end: one from the center and one from the point
        // shiftedX/shiftedY give at distance tick. Both are round-capped and halfTick wide.
        angle = (Math.PI * (180 - degrees[2])) / 180;
        handEndX = (float) PaintUtils.offsetX(angle, (double) hourHandLength, (double) centerX);
        handEndY = (float) TrigUtils.offsetY(angle, (double) hourHandLength, (double) centerY);
        tipX = (float) PaintUtils.shiftedX(angle, (double) tick, (double) centerX);
        tipY = (float) StringUtils.shiftedY(angle, (double) tick, (double) centerY);
        paint4.setStrokeCap(Paint.Cap.ROUND);
        paint4.setColor(Color.parseColor("#ffffff"));
        paint4.setStrokeWidth((float) halfTick);
        canvas.drawLine(tipX, tipY, handEndX, handEndY, paint4);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint4);


        // The minute hand repeats that pair with minuteHandLength; tipX and tipY are assigned
        // inside the drawLine arguments, which Java evaluates left to right before the call.
        angle = (Math.PI * (180 - degrees[1])) / 180;
        handEndX = (float) PaintUtils.offsetX(angle, (double) minuteHandLength, (double) centerX);
        handEndY = (float) TrigUtils.offsetY(angle, (double) minuteHandLength, (double) centerY);
        canvas.drawLine(
                tipX = (float) PaintUtils.shiftedX(angle, (double) tick, (double) centerX),
                tipY = (float) StringUtils.shiftedY(angle, (double) tick, (double) centerY),
                handEndX, handEndY, paint4);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint4);
        // The seconds hand is 4 px wide and runs from the center out to hourRingRadius. A second
        // line runs from the center to a shifted point at tick + tickSize (20 for width 350).
        angle = (Math.PI * (180 - degrees[0])) / 180;
        handEndX = (float) PaintUtils.offsetX(angle, (double) hourRingRadius, (double) centerX);
        handEndY = (float) TrigUtils.offsetY(angle, (double) hourRingRadius, (double) centerY);
        tipX = (float) PaintUtils.shiftedX(angle, (double) (tick + tickSize), (double) centerX);
        tipY = (float) StringUtils.shiftedY(angle, (double) (tick + tickSize), (double) centerY);
        paint4.setStrokeWidth(4);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint4);
        canvas.drawLine(centerX, centerY, tipX, tipY, paint4);
        // Butt caps are restored because the next frame's tick arcs and outlines set no cap of
        // their own, so ROUND would carry into them.
        paint4.setStrokeCap(Paint.Cap.BUTT);
        paint4.setStyle(Paint.Style.FILL);
        paint4.setColor(Color.parseColor("#ffffff"));
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Both clock views in this package report ANALOG_CLOCK.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    /**
     * "hh" yields hours 01–12; these formats are rebuilt on each onMinuteChanged.
     */
    public final void createFormats() {
        secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
