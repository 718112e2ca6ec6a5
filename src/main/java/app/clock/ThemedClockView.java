/*
 * Draws a decorated analog clock widget: layered bezel arcs and rings, accent circles with a
 * centre cross, the numerals 1 to 12, three white hands and a centre cap. Each frame, onDraw reads
 * three angles from getSecondsInDegree. That method returns the preview angles until
 * onMinuteChanged creates the formatters. Bezel colors come from the colors array, while the
 * circles, cross and cap read accentHex directly on every draw. Outside preview mode, attaching
 * starts a ClockTicker once and sets attached, which gates the invalidate calls from theme and
 * minute changes.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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

import app.drawing.DrawUtils;
import app.paint.PaintUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;

import weather.data.LauncherItem;

import geometry.TrigUtils;
import util.StringUtils;

/**
 * Analog clock with layered bezel arcs in white, yellow and the accent color, plus twelve
 * numerals, a centre cross and three hands. Colors live in colors[]. Indices 3 and 4 follow the
 * accent and are rebuilt in onThemeColor.
 */
public final class ThemedClockView extends LauncherWidget implements FontNameListener {

    public static final int NO_FLAGS = 0;

    public final boolean previewMode;

    public final TextPaint textPaint13;

    /**
     * Scratch endpoints shared by the numeral loop and the hand drawing; rewritten before every
     * use, so they hold nothing between frames.
     */
    public float lineStartX;
    public float lineStartY;

    public float lineEndX;
    public float lineEndY;

    public double angleRad;

    public final float tickRadius;
    public final float centerRadius;
    public final float numeralRadius;
    public final float height;

    public String accentHex;
    public boolean attached = false;

    public final float hourHandLength;
    public final float minuteHandLength;
    public float[] handDegrees;
    public final Paint paint17;
    public final Path framePath;
    public final RectF arcBounds;
    public final RectF numeralBounds;
    public int seconds, minutes, hours;
    public SimpleDateFormat secondFormat, minuteFormat, hourFormat;
    public Date now;
    public Handler handler;
    public boolean detached = false;
    public androidx.activity.ClockTicker tickTask;

    public final String[] colors;

    public final float[] previewDegrees = new float[3];

    public final Typeface typeface;

    /**
     * Ten pixels on and ten off, with a phase of one. It stays on the paint until the next reset,
     * so every stroke drawn after setPathEffect is dashed.
     */
    public final DashPathEffect dashEffect;

    public final float width;
    /**
     * All twelve numerals are drawn, 1 through 12.
     */
    public final int[] hourMarks = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public ThemedClockView(Context context, LauncherItem item, boolean isCompact, boolean previewMode) {
        super(context, item);
        this.previewMode = previewMode;
        width = bounds.width();
        height = bounds.height();
        // padding is a thirty-fourth of the width and sizes nearly everything here. For a
        // 340-px-wide widget it is 10, giving hourHandLength 70, minuteHandLength 102, tickRadius
        // 110, centerRadius 80 and numeralRadius 92.
        padding = width / 34f;
        paint17 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint13 = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        framePath = new Path();

        accentHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        hourHandLength = 7 * padding;
        minuteHandLength = width * 0.30f;
        tickRadius = 11f * padding;
        centerRadius = 8f * padding;
        numeralRadius = (int) (bounds.width() * 0.30f - padding);
        String.valueOf(hours);
        numeralBounds = new RectF();
        arcBounds = new RectF();
        // Entries 3 and 4 put a two-digit alpha in front of the accent, giving #AARRGGBB strings
        // for Color.parseColor. This holds only when accentHex is a six-digit hex color.
        colors = new String[]{"#000000", "#FFFFFF", "#FFFF00", "#" + "80" + accentHex, "#" + "1A" + accentHex};
        dashEffect = new DashPathEffect(new float[]{10, 10}, 1);
        // Preview angles in getSecondsInDegree's scale: second hand 120°, minute hand 60°, hour
        // hand 305°.
        if (previewMode) {
            previewDegrees[0] = 120.0f;
            previewDegrees[1] = 60.0f;
            previewDegrees[2] = 305.0f;
        } else {
            setOnClickListener(new ClickHandler(context, 16));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        accentHex = themeColorHex;
        // Keeps colors[3] and colors[4] in step with the new accent; the other entries never
        // change.
        colors[3] = StringUtils.concat("#" + "80", themeColorHex);
        colors[4] = StringUtils.concat("#" + "1A", themeColorHex);
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // Building the formatters here switches getSecondsInDegree from preview angles to live
        // time.
        createFormats();
        if (attached) {
            invalidate();
        }
    }

    /**
     * Converts the current time to dial angles at 6° per second or minute and 30° per hour, with
     * the minute hand moving 0.1° per second and the hour hand 0.5° per minute. Example: 3:45:20
     * gives 120°, 272° and 112.5°. The result is written into previewDegrees and returned.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        // Any formatter still null means onMinuteChanged has not run, so the preview angles are
        // returned as they are.
        if (secondFormat == null || minuteFormat == null || hourFormat == null) {
            return previewDegrees;
        }
        seconds = Integer.parseInt(secondFormat.format(now));
        minutes = Integer.parseInt(minuteFormat.format(now));
        hours = Integer.parseInt(hourFormat.format(now));
        final float[] degrees = previewDegrees;
        degrees[0] = seconds * 6;
        degrees[1] = minutes * 6 + seconds * 0.1f;
        degrees[2] = hours * 30 + minutes * 0.5f;
        return degrees;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!previewMode) {
            attached = true;
            detached = false;
            handler = new Handler();
            // A new ticker is made on every attach and started by one direct run() call.
            tickTask = new androidx.activity.ClockTicker(this, 25);
            tickTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing attached stops theme and minute callbacks from invalidating while off screen.
        super.onDetachedFromWindow();
        detached = true;
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);

        // The right edge is left plus height, so this oval is a square sized by the widget's
        // height, inset by padding on every side.
        arcBounds.set(bounds.left + padding, bounds.top + padding, bounds.left + bounds.height() - padding, bounds.bottom - padding);
        Paint paint = paint17;
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor(colors[1]));
        paint.setStrokeWidth(padding);
        // White bezel arc from 60° to 160°. Canvas angles run clockwise from the 3 o'clock
        // direction.
        canvas.drawArc(arcBounds, 60, 100, false, paint);

        // Dashing starts here and covers the yellow arc from 200° to 310°; the reset that follows
        // removes it, so the rings below are solid.
        paint.setPathEffect(dashEffect);
        paint.setColor(Color.parseColor(colors[2]));
        canvas.drawArc(arcBounds, 200, 110, false, paint);

        // reset also drops anti-aliasing, which is why it is switched back on right after.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(padding);
        paint.setColor(Color.parseColor(colors[2])); // yellow

        // Each ring's oval is inset by its own margin plus padding, so a larger margin draws the
        // ring closer to the centre; this margin is 8% of the width.
        float arcMargin = bounds.width() * 0.080f;
        arcBounds.set(bounds.left + arcMargin + padding, bounds.top + arcMargin + padding,
                bounds.right - arcMargin - padding,
                bounds.bottom - arcMargin - padding);
        paint.setColor(Color.parseColor(colors[0])); // #000000
        // A black ring and then the translucent accent ring use the same oval and width, so the
        // accent tint shows against black rather than the backdrop.
        paint.setStrokeWidth(arcMargin * (float) 2);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        PaintUtils.setColorAndWidth(colors[4], paint, arcMargin * 2f);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        arcMargin = bounds.width() * 0.045f;
        arcBounds.set(bounds.left + arcMargin + padding, bounds.top + arcMargin + padding,
                bounds.right - arcMargin - padding,
                bounds.bottom - arcMargin - padding);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setStrokeWidth(padding / 6);
        // Thin white arc, padding/6 wide, sweeping 320° from -25° and leaving a 40° gap from 295°
        // to 335°.
        canvas.drawArc(arcBounds, -25, 320, false, paint);

        arcMargin = bounds.width() * 0.085f;
        arcBounds.set(bounds.left + arcMargin + padding, bounds.top + arcMargin + padding,
                bounds.right - arcMargin - padding,
                bounds.bottom - arcMargin - padding);

        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor(colors[2])); // yellow
        paint.setStrokeWidth(arcMargin * 0.60f);
        // This yellow arc covers 300° to 330°, inside the 40° gap left by the half-alpha accent
        // arc drawn next from -25° to 295°.
        canvas.drawArc(arcBounds, 300, 30, false, paint);
        paint.setColor(Color.parseColor(colors[3]));
        canvas.drawArc(arcBounds, -25, 320, false, paint);

        arcMargin = bounds.width() * 0.045f;
        arcBounds.set(bounds.left + arcMargin + padding, bounds.top + arcMargin + padding,
                bounds.right - arcMargin - padding,
                bounds.bottom - arcMargin - padding);

        // Dashed again: three thick yellow 6° marks centred on 170°, 180° and 190°, on the left
        // side of the dial.
        paint.setPathEffect(dashEffect);
        paint.setColor(Color.parseColor(colors[2])); // yellow
        paint.setStrokeWidth(arcMargin * 3f);
        canvas.drawArc(arcBounds, 167, 6, false, paint);
        canvas.drawArc(arcBounds, 177, 6, false, paint);
        canvas.drawArc(arcBounds, 187, 6, false, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 5);
        paint.setColor(Color.parseColor(colors[1]));

        // The outer rim reuses the square, height-based oval, inset by 1.5 padding. Four white 50°
        // arcs with 10° gaps run from 50° to 280°.
        arcMargin = padding * 1.5f;
        arcBounds.set(bounds.left + arcMargin, bounds.top + arcMargin,
                bounds.left + bounds.height() - arcMargin,
                bounds.bottom - arcMargin);
        canvas.drawArc(arcBounds, 50, 50, false, paint);
        canvas.drawArc(arcBounds, 110, 50, false, paint);
        canvas.drawArc(arcBounds, 170, 50, false, paint);
        canvas.drawArc(arcBounds, 230, 50, false, paint);
        paint.setColor(Color.parseColor(colors[2])); // yellow
        // A negative sweep draws counter-clockwise, so these two calls together give a yellow arc
        // from -25° to 35°.
        canvas.drawArc(arcBounds, 5, -30, false, paint);
        canvas.drawArc(arcBounds, 5, 30, false, paint);
        arcBounds.set(bounds.left + padding + padding, bounds.top + padding + padding,
                bounds.left + bounds.height() - padding - padding,
                bounds.bottom - padding - padding);
        // A second yellow pair on an oval inset by two paddings: 315° to 358° and 2° to 45°,
        // leaving a 4° break at the 3 o'clock direction.
        canvas.drawArc(arcBounds, 315, 43, false, paint);
        canvas.drawArc(arcBounds, 2, 43, false, paint);

        // Sampled once per frame so all three hands show one instant.
        handDegrees = getSecondsInDegree();

        final Path path = framePath;
        path.reset();
        path.moveTo(bounds.left, bounds.top); // Top Left
        path.lineTo(bounds.left + width, bounds.top); // Top Right
        path.lineTo(bounds.left + width, bounds.top + height); // Bottom Right
        path.lineTo(bounds.left, bounds.top + height); // Bottom Left
        path.lineTo(bounds.left, bounds.top); // Top Left
        path.close();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + accentHex));


        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 3);

// tick circle
        paint.setColor(Color.parseColor("#" + accentHex));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), tickRadius, paint);

// middle circle
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), centerRadius - padding, paint);

        path.reset();
        // Vertical and then horizontal strokes, each reaching centerRadius either side of the
        // centre. The middle circle's radius is centerRadius minus padding, so the cross reaches
        // past it.
        path.moveTo(bounds.centerX(), bounds.centerY() - centerRadius);
        path.lineTo(bounds.centerX(), bounds.centerY() + centerRadius);
// cross through the center
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() - centerRadius, bounds.centerY());
        path.lineTo(bounds.centerX() + centerRadius, bounds.centerY());
        canvas.drawPath(path, paint);

        String.valueOf(hours);
        TextPaint textPaint = this.textPaint13;
        textPaint.setTextSize(padding * 2);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);

        for (int number : hourMarks) {
            // (number - 3) × 30° in radians puts 3 at angle 0 and 12 at 3π/2. The helpers shift
            // the x and y base points by fractions of padding before the radial offset is applied.
            angleRad = (number - 3) * (Math.PI / 6);
            // x
            lineStartX = (int) (PaintUtils.offsetFraction(padding, 7f, 10f, bounds.centerX()) + numeralRadius * Math.cos(angleRad) - numeralBounds.width() / 2);
            // y
            lineStartY = (int) (PaintUtils.sinOffset(angleRad, numeralRadius, StringUtils.shiftFraction(padding, 3f, 4f, bounds.centerY())) + numeralBounds.height() / 2);
            canvas.drawText(String.valueOf(number), lineStartX, lineStartY, textPaint);
        }

        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor(PaintUtils.setStyleAndBuilder(paint, Paint.Style.FILL, "#").append(accentHex).toString()));
        // Filled accent disc with a radius of five paddings, drawn beneath the hands.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), padding * 5f, paint);
        // hour
        angleRad = (180 - handDegrees[2]) * Math.PI / 180;
        // The angle is 180° minus the clock angle in radians, so 0° becomes π and 90° becomes π/2.
        // The tip lies hourHandLength from the centre and the tail padding behind it.
        lineEndX = (float) PaintUtils.sinOffset(angleRad, hourHandLength, bounds.centerX());
        lineEndY = (float) TrigUtils.cosOffset(angleRad, hourHandLength, bounds.centerY());
        lineStartX = (float) PaintUtils.backSinOffset(angleRad, padding, bounds.centerX());
        lineStartY = (float) StringUtils.backCosOffset(angleRad, padding, bounds.centerY());
        // Stroke widths are fixed pixels: 9 for the hour hand and 5 for the minute and second
        // hands. They do not scale with padding.
        DrawUtils.setStrokeAndColor(paint, 9, "#" + "ffffff");
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
        // position line
        canvas.drawLine(bounds.centerX(), bounds.centerY(), lineEndX, lineEndY, paint);
        // minute
        angleRad = (180 - handDegrees[1]) * Math.PI / 180;
        // The minute hand is one padding shorter than minuteHandLength and the second hand one
        // padding longer, 92 and 112 px for a 340-px width.
        lineEndX = (float) PaintUtils.sinOffset(angleRad, minuteHandLength - padding, bounds.centerX());
        lineEndY = (float) TrigUtils.cosOffset(angleRad, minuteHandLength - padding, bounds.centerY());
        lineStartX = (float) PaintUtils.backSinOffset(angleRad, padding, bounds.centerX());
        lineStartY = (float) StringUtils.backCosOffset(angleRad, padding, bounds.centerY());
        paint.setStrokeWidth(5);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
        canvas.drawLine(bounds.centerX(), bounds.centerY(), lineEndX, lineEndY, paint);
        // secs
        angleRad = (180 - handDegrees[0]) * Math.PI / 180;
        lineEndX = (float) PaintUtils.sinOffset(angleRad, minuteHandLength + padding, bounds.centerX());
        lineEndY = (float) TrigUtils.cosOffset(angleRad, minuteHandLength + padding, bounds.centerY());
        lineStartX = (float) PaintUtils.backSinOffset(angleRad, padding, bounds.centerX());
        lineStartY = (float) StringUtils.backCosOffset(angleRad, padding, bounds.centerY());
        paint.setStrokeWidth(5);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
        canvas.drawLine(bounds.centerX(), bounds.centerY(), lineEndX, lineEndY, paint);

        // center cap
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        // White cap of radius padding with an accent dot of half that size, drawn last so it
        // covers where the hands meet.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), padding, paint);
        paint.setColor(Color.parseColor("#" + accentHex));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), padding * 0.5f, paint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    /**
     * Separate two-digit patterns let getSecondsInDegree parse each field with Integer.parseInt.
     * hh is the 12-hour field, so twelve o'clock yields 360°.
     */
    public final void createFormats() {
        secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
