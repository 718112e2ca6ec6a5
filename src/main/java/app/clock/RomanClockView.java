/*
 * Draws an analog clock widget with these layers: a tinted rounded background, two concentric
 * rings with a seconds arc between them, hexagon markers around the dial, hour labels, and hour
 * and minute hands. The constructor derives nearly every size from the widget width through
 * tickSize, so the drawing scales as one. Each onDraw asks getSecondsInDegree for angles. That
 * method converts the current time only after createFormats has run from onMinuteChanged; until
 * then it returns the stored angles, which for previews are a fixed pose. Attaching a non-preview
 * view sets running and starts a ticker, and the theme and minute callbacks request a redraw only
 * while running is true.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.drawing.StrokeUtils;
import app.paint.PaintUtils;
import app.math.TrigUtils;
import app.util.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

public final class RomanClockView extends LauncherWidget implements FontNameListener {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    // [0] seconds, [1] minutes, [2] hours, as angles in degrees
    public final float[] angles = new float[3];
    /**
     * Most sizes are multiples of tickSize, which is the width divided by 35. For a 350 px wide
     * widget: tickSize 10, halfTick 5, hourHandLength 55, outerRadius 165, innerRadius 135.
     */
    public final float tickSize, outerRadius, innerRadius, halfTick,
            hourHandLength, minuteHandLength, centerX, centerY, numeralRadius;
    /**
     * onDraw walks this array to place labels; each h picks numerals[h - 1] and the angle (h - 3)
     * × 30°, so values must stay within 1..12 to index numerals.
     */
    public final int[] hourIndices = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    /**
     * Label text indexed by hour minus one; its order must match hourIndices.
     */
    public final String[] numerals = new String[]{"1", "2", "III", "4", "5", "VI", "7", "8", "IX", "10", "11", "XII"};
    public final Paint dialPaint;
    public final TextPaint labelPaint;

    /**
     * When true the view keeps a fixed time, gets no click listener and never starts the ticker.
     */
    public final boolean preview;
    public final Path dialPath;
    public Date now;
    public int seconds;
    public int minutes;
    public int hours;
    public float[] degrees;
    /**
     * Created only in createFormats; while any of the three is null, getSecondsInDegree leaves the
     * angles untouched.
     */
    public SimpleDateFormat secondsFormat;
    public SimpleDateFormat minutesFormat;
    public SimpleDateFormat hoursFormat;
    public boolean detached = false;
    public androidx.activity.ClockTicker ticker;
    public Handler handler;
    /**
     * Set on attach for non-preview views and cleared on detach; it decides whether the theme and
     * minute callbacks call invalidate().
     */
    public boolean running = false;
    /**
     * Expected as six hex digits without '#': drawing prefixes alpha digits such as "#85", and
     * Color.parseColor throws IllegalArgumentException for any string that is not a valid color.
     */
    public String colorHex;
    public final Typeface typeface;
    /**
     * Scratch coordinates and angle, overwritten before each use in onDraw; nothing carries over
     * between frames.
     */
    public float pointX, pointY, endX, endY;
    public double angle;

    public RomanClockView(Context context, LauncherItem item, boolean isEdit, boolean preview) {
        super(context, item);
        this.preview = preview;
        float mW = bounds.width(), mH = bounds.height();
        // Base unit for the geometry; a width of 350 gives 10.
        tickSize = (float) mW / 35;
        colorHex = Launcher.instance.getThemeColor();
        // The labels are drawn with Typeface.DEFAULT; the launcher-wide typeface field is left as is.
        typeface = Typeface.DEFAULT;
        dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        dialPath = new Path();
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        halfTick = (float) tickSize / 2;
        // dialSize comes from StringUtils.scaledSize; only the numeral radius and minute hand use
        // it, while the rings and hour hand use tickSize directly.
        float dialSize = StringUtils.scaledSize(halfTick, 2, mW, tickSize);
        // Cast to int, so the radius is truncated to whole pixels.
        numeralRadius = (int) (0.31f * dialSize);
        hourHandLength = (float) (tickSize * 6) - halfTick;
        minuteHandLength = (int) (0.22f * dialSize) - halfTick;
        // The rings sit 3 tickSize apart (17 vs 14), which equals the seconds arc's stroke width,
        // so the arc fills the gap exactly: 165 − 135 = 30 = 3 × 10.
        outerRadius = (float) (tickSize * 17) - halfTick;
        innerRadius = (float) (tickSize * 14) - halfTick;
        String.valueOf(hours);

        // These angles stay on screen until createFormats has run and getSecondsInDegree
        // overwrites them.
        if (preview) {
            angles[0] = 120;
            angles[1] = 60;
            angles[2] = 305;
        } else
            setOnClickListener(new ClickHandler(context, 4));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        // A view that is not running only stores the color and shows it on its next draw.
        if (running) invalidate();
    }

    @Override
    public final void onMinuteChanged() {
        // Recreating the formats picks up the current default Locale; this is also where they are
        // first created, so the hands stay still until this callback has fired once.
        createFormats();
        if (running) invalidate();
    }

    /**
     * Reads the current time into seconds, minutes and hours, then converts them to degrees from
     * 12 o'clock, returning the same shared array each call. At 3:20:30: seconds 30 → 180; minutes
     * 20 × 6 + 30 × 0.1 = 123; hours 3 × 30 + 20 × 0.5 = 100. Because "hh" yields 01–12, twelve
     * o'clock gives 360 for the hour part, the same position as 0.
     */
    public float[] getSecondsInDegree() {

        now = Calendar.getInstance().getTime();

        // Null formats mean createFormats has not run yet, so the stored angles are returned
        // unchanged.
        if (secondsFormat == null || minutesFormat == null || hoursFormat == null) {
            return angles;
        }

        seconds = Integer.parseInt(secondsFormat.format(now));
        minutes = Integer.parseInt(minutesFormat.format(now));
        hours = Integer.parseInt(hoursFormat.format(now));

        angles[0] = seconds * 6;
        angles[1] = (minutes * 6) + seconds * 0.1f;
        angles[2] = (hours * 30) + minutes * 0.5f;

        return angles;

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            running = true;
            detached = false;

            // new Handler() binds to the Looper of the thread attaching the view. A fresh handler
            // and ticker are created on every attach, and run() is called at once.
            handler = new Handler();
            ticker = new androidx.activity.ClockTicker(this, 16);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running stops the callbacks from invalidating a view that is off screen.
        detached = true;
        running = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        drawLabel(canvas);
        // Angles are refreshed on every draw, so each frame shows the time at which it is drawn.
        degrees = getSecondsInDegree();

        // Background is the theme color passed to applyColor with the "#26" prefix, filled as a
        // rounded rect inset by halfTick so its edge stays inside bounds; the corner radius is the
        // inherited iconSize.
        PaintUtils.applyColor(new StringBuilder("#26"), colorHex, dialPaint);
        dialPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds.left + halfTick, (float) bounds.top + halfTick, bounds.right - halfTick,
                bounds.bottom - halfTick, iconSize, iconSize, dialPaint);
        dialPaint.setStyle(Paint.Style.STROKE);
        float quarterTick = tickSize / 4;

        PaintUtils.applyColor(StrokeUtils.strokeColorBuilder(dialPaint, quarterTick, "#"), colorHex, dialPaint);
        canvas.drawCircle(centerX, centerY, outerRadius, dialPaint);
        float outerLength = (float) outerRadius;
        float innerLength = (float) innerRadius;
        canvas.drawCircle(centerX, centerY, innerLength, dialPaint);
        // "#85" plus six digits forms an eight-digit ARGB string, a partly transparent theme
        // color.
        dialPaint.setColor(Color.parseColor("#85" + colorHex));
        float arcWidth = (float) tickSize * 3;
        dialPaint.setStrokeWidth(arcWidth);
        // seconds progress arc between the two rings
        float arcRadius = (outerLength - innerLength) / 2 + innerLength;
        // Android measures arc angles clockwise from 3 o'clock, so a start of −90 is 12 o'clock
        // and the sweep equals the seconds angle. At 30 s the arc covers half the circle; at 0 s
        // the sweep is 0.
        canvas.drawArc(centerX - arcRadius, (float) centerY - (float) arcRadius, (float) centerX + (float) arcRadius, (float) centerY + (float) arcRadius, (float) -90, (float) degrees[0], false, dialPaint);
        dialPaint.setColor(Color.parseColor("#85" + colorHex));
        dialPaint.setStrokeWidth(quarterTick);
        dialPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // filled hexagons every 30 degrees, larger at 12, 3, 6 and 9
        for (int tickAngle = 0; tickAngle < 360; ) {
            angle = Math.PI * tickAngle / 180;
            pointX = (float) PaintUtils.offsetX(angle, innerLength * 75 / 100, (double) centerX);
            pointY = (float) TrigUtils.offsetY(angle, innerLength * 75 / 100, (double) centerY);
            angle = 0;
            // Quarter positions use a vertex radius of 16% of the outer ring (26.4 at 165); all
            // others use 10% (16.5).
            if (tickAngle == 0 || tickAngle == 90 || tickAngle == 180 || tickAngle == 270) {
                endX = (float) PaintUtils.offsetX(angle, outerLength * 16 / 100,
                        (double) pointX);
                endY = (float) TrigUtils.offsetY(angle, outerLength * 16 / 100,
                        (double) pointY);
                dialPath.reset();
                dialPath.moveTo(endX, endY);
            } else {
                endX = (float) PaintUtils.offsetX(angle, outerLength * 10 / 100,
                        (double) pointX);
                endY = (float) TrigUtils.offsetY(angle, outerLength * 10 / 100,
                        (double) pointY);
                dialPath.reset();
                dialPath.moveTo(endX, endY);
            }
            for (int nextAngle = 60; nextAngle <= 360; nextAngle += 60) {
                if (tickAngle == 0 || tickAngle == 90 || tickAngle == 180 || tickAngle == 270) {
                    angle = Math.PI * nextAngle / 180;
                    endX = (float) PaintUtils.offsetX(angle, outerLength * 16 / 100,
                            (double) pointX);
                    endY = (float) TrigUtils.offsetY(angle, outerLength * 16 / 100,
                            (double) pointY);
                    dialPath.lineTo(endX, endY);
                } else {
                    angle = Math.PI * nextAngle / 180;
                    endX = (float) PaintUtils.offsetX(angle, outerLength * 10 / 100,
                            (double) pointX);
                    endY = (float) TrigUtils.offsetY(angle, outerLength * 10 / 100,
                            (double) pointY);
                    dialPath.lineTo(endX, endY);
                }
            }
            tickAngle = app.drawing.PaintUtils.drawAndAdvance(dialPath, canvas, dialPath, dialPaint, tickAngle, 30);
        }
        // The second pass repeats the same hexagon geometry in STROKE style with the color from
        // applyColor and a plain "#", outlining the shapes filled above with alpha 85. Any change
        // to the hexagon math has to be made in both loops.
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, dialPaint);
        dialPaint.setStyle(Paint.Style.STROKE);
        // outlines of the same hexagons
        for (int tickAngle = 0; tickAngle < 360; tickAngle = app.drawing.PaintUtils.drawAndAdvance(dialPath, canvas, dialPath, dialPaint, tickAngle, 30)) {
            angle = Math.PI * tickAngle / 180;
            pointX = (float) PaintUtils.offsetX(angle, innerRadius * 75 / 100, (double) centerX);
            pointY = (float) TrigUtils.offsetY(angle, innerRadius * 75 / 100, (double) centerY);
            angle = 0;
            if (tickAngle == 0 || tickAngle == 90 || tickAngle == 180 || tickAngle == 270) {
                endX = (float) PaintUtils.offsetX(angle, outerRadius * 16 / 100,
                        (double) pointX);
                endY = (float) TrigUtils.offsetY(angle, outerRadius * 16 / 100,
                        (double) pointY);
                dialPath.reset();
                dialPath.moveTo(endX, endY);
            } else {
                endX = (float) PaintUtils.offsetX(angle, outerRadius * 10 / 100,
                        (double) pointX);
                endY = (float) TrigUtils.offsetY(angle, outerRadius * 10 / 100,
                        (double) pointY);
                dialPath.reset();
                dialPath.moveTo(endX, endY);
            }
            for (int nextAngle = 60; nextAngle <= 360; nextAngle += 60) {
                if (tickAngle == 0 || tickAngle == 90 || tickAngle == 180 || tickAngle == 270) {
                    angle = Math.PI * nextAngle / 180;
                    endX = (float) PaintUtils.offsetX(angle, outerRadius * 16 / 100,
                            (double) pointX);
                    endY = (float) TrigUtils.offsetY(angle, outerRadius * 16 / 100,
                            (double) pointY);
                    dialPath.lineTo(endX, endY);
                } else {
                    angle = Math.PI * nextAngle / 180;
                    endX = (float) PaintUtils.offsetX(angle, outerRadius * 10 / 100,
                            (double) pointX);
                    endY = (float) TrigUtils.offsetY(angle, outerRadius * 10 / 100,
                            (double) pointY);
                    dialPath.lineTo(endX, endY);
                }
            }
        }
        labelPaint.setTypeface(typeface);
        labelPaint.setTextSize((float) tickSize * 2);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#ffffff"));
        for (int h : hourIndices) {
            // h − 3 puts hour 3 at angle 0 and steps 30° per hour: hour 12 gives 9 × 30 = 270°.
            angle = (Math.PI / 6) * (h - 3);
            // Here X comes from TrigUtils.offsetY and Y from PaintUtils.offsetX, crosswise to the
            // hand code; swapping them back would move the labels.
            pointX = (float) TrigUtils.offsetY(angle, (double) numeralRadius, (double) centerX);
            pointY = (float) PaintUtils.offsetX(angle, (double) numeralRadius, (double) centerY);
            dialPath.reset();
            // A horizontal guide path 2 tickSize long is centered on the point. With CENTER
            // alignment and hOffset 0 the text centers along it, and vOffset arcWidth / 4 (0.75
            // tickSize) drops the text below the line.
            dialPath.moveTo(pointX - tickSize, pointY);
            dialPath.lineTo(pointX + tickSize, pointY);
            String hour = numerals[h - 1];
            canvas.drawTextOnPath(hour, dialPath, 0, arcWidth / 4, labelPaint);
        }
        // The hour hand is a fixed 9 px wide, independent of tickSize.
        app.drawing.PaintUtils.setStrokeAndColor(dialPaint, 9, "#ffffff");
        // The helpers receive 180 minus the clock angle, in radians; the minute hand uses the same
        // conversion, so the two hands must change together.
        angle = (Math.PI * (180 - degrees[2])) / 180;
        endX = (float) PaintUtils.offsetX(angle, (double) hourHandLength, (double) centerX);
        endY = (float) TrigUtils.offsetY(angle, (double) hourHandLength, (double) centerY);
        canvas.drawLine(centerX, centerY, endX, endY, dialPaint);
        // The minute hand is 7 px wide and is drawn after the hour hand, so it lies on top.
        dialPaint.setStrokeWidth(7);
        angle = (Math.PI * (180 - degrees[1])) / 180;
        endX = (float) PaintUtils.offsetX(angle, (double) minuteHandLength, (double) centerX);
        endY = (float) TrigUtils.offsetY(angle, (double) minuteHandLength, (double) centerY);
        canvas.drawLine(centerX, centerY, endX, endY, dialPaint);
        dialPaint.setStrokeWidth((float) 3);
        dialPaint.setColor(Color.parseColor(PaintUtils.styledColorBuilder(dialPaint, Paint.Style.FILL, "#").append(colorHex).toString()));
        // A center cap of radius 1.5 tickSize is drawn over both hand roots.
        canvas.drawCircle(
                centerX, (float) centerY,
                tickSize * 1.5f,
                dialPaint);
        // Drawn last, so the edit handle sits above the whole dial.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Both clock views in this package report ANALOG_CLOCK.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    /**
     * "hh" is the 01–12 hour, so getSecondsInDegree sees hours 1..12; these formats are rebuilt on
     * each onMinuteChanged.
     */
    public final void createFormats() {
        secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
