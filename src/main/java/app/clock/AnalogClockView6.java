/*
 * Draws a themed analog clock widget: a translucent rounded backdrop, a dial ring with four bright
 * quarter segments, a seconds progress arc, the numerals 3, 6, 9 and 12, and hour, minute and
 * second hands under a centre cap. Each frame, onDraw asks getSecondsInDegree for three angles.
 * Until onMinuteChanged has built the three formatters, that method returns the fixed preview
 * angles instead of the time. Outside preview mode, attaching to a window creates a Handler and a
 * ViewUpdater and runs it once, and the attached flag lets theme and minute callbacks request a
 * redraw only while the view is on screen.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.drawing.DrawUtils;
import app.drawing.StrokeUtils;
import app.paint.PaintUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;

import weather.data.LauncherItem;
import weather.data.ViewUpdater;

import geometry.TrigUtils;
import util.StringUtils;

public final class AnalogClockView6 extends LauncherWidget implements FontNameListener {

    public static final int NO_FLAGS = 0;

    /**
     * Scratch coordinates shared by the numeral loop and the three hands in onDraw; each use
     * overwrites them, so they carry no state between frames.
     */
    public float handStartX;
    public float handStartY;

    public float handEndX;

    public float handEndY;

    public double angle;

    /**
     * When true the view gets no click listener, never starts the ticking task and keeps drawing
     * the preview angles unless formatters are created.
     */
    public final boolean previewMode;

    public Handler handler;
    public ViewUpdater tickTask;
    public final Paint paint16;

    /**
     * Base length equal to a fortieth of the widget width; radii, tail length and text size scale
     * from it. For a 400-px-wide widget unit is 10, halfStroke 5, handTail 20, hourHandLength 60
     * and dialRadius 185.
     */
    public final float unit;

    public final Rect textBounds;
    public final float halfStroke;

    public final float centerX;
    public final float centerY;
    public final float numeralRadius;
    public final float secondHandLength;
    public final float handTail;
    public final float hourHandLength;
    public final float minuteHandLength;
    public final float dialRadius;
    /**
     * Fixed at construction from the default hours value; onDraw measures this one string into
     * textBounds and uses its width and height to centre every numeral.
     */
    public final String hourText;
    public float[] handDegrees;
    public TextPaint textPaint12;
    public String colorHex;
    public final Path path;
    public int seconds, minutes, hours;
    public SimpleDateFormat secondFormat, minuteFormat, hourFormat;
    public Date now;
    public boolean attached;
    public boolean detached = false;
    /**
     * Holds the second, minute and hour angles in that order; getSecondsInDegree writes live
     * angles into this same array, so after the first live read the preview values are
     * overwritten.
     */
    public final float[] previewDegrees = new float[3];

    public final int[] hourMarks = {3, 6, 9, 12};

    public AnalogClockView6(Context context, LauncherItem item, boolean isCompact, boolean previewMode) {
        super(context, item);
        this.previewMode = previewMode;
        paint16 = new Paint(Paint.ANTI_ALIAS_FLAG);
        float w = bounds.width();
        bounds.height();
        unit = w / 40f;
        textPaint12 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textBounds = new Rect();
        textPaint12 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        halfStroke = unit / 2f;
        float mawe = StringUtils.insetLength(halfStroke, 2f, w, halfStroke);
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        numeralRadius = (int) (mawe * 0.28f) - halfStroke;
        secondHandLength = (int) (mawe * 0.25f) - halfStroke;
        handTail = 2f * unit;
        hourHandLength = 6 * unit;
        minuteHandLength = (int) (mawe * 0.2f) - halfStroke;
        dialRadius = 19 * unit - halfStroke;
        hourText = String.valueOf(hours);
        path = new Path();
        colorHex = Launcher.instance.getThemeColor();
        // Preview angles use the same degree scale getSecondsInDegree produces: second hand 120°,
        // minute hand 60°, hour hand 305°.
        if (previewMode) {
            previewDegrees[0] = 120.0f;
            previewDegrees[1] = 60.0f;
            previewDegrees[2] = 305.0f;
        } else {
            setOnClickListener(new ClickHandler(context, 8));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // Only the hex is stored; onDraw rebuilds every color from colorHex each frame, so
        // invalidate alone applies the new theme.
        colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // Building the formatters here is what switches getSecondsInDegree from preview angles to
        // the real time, using the current default locale.
        createFormats();
        if (attached) {
            invalidate();
        }
    }

    /**
     * Reads the current time and converts it to dial angles at 6° per second or minute and 30° per
     * hour, with the minute hand moving 0.1° per second and the hour hand 0.5° per minute.
     * Example: 10:15:30 gives 180°, 93° and 307.5°. The hh pattern yields 01 to 12, so twelve
     * o'clock maps to 360°, the same position as 0°.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        // Any formatter still null means onMinuteChanged has not run yet, so the preview angles
        // are returned untouched.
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
            // A new handler and task are made on each attach, and the task is started by one
            // direct run() call.
            handler = new Handler();
            tickTask = new ViewUpdater(this, 3);
            tickTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing attached stops onThemeColor and onMinuteChanged from invalidating while the
        // view is off screen.
        attached = false;
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // Sampled once per frame so the seconds arc and all three hands show the same instant.
        handDegrees = getSecondsInDegree();
        Paint paint = paint16;
        PaintUtils.appendColor(new StringBuilder("#26"), colorHex, paint);

        paint.setStyle(Paint.Style.FILL);
        // Inset by halfStroke on each side; iconSize serves as both corner radii.
        canvas.drawRoundRect(bounds.left + halfStroke, bounds.top + halfStroke, bounds.right - halfStroke, bounds.bottom - halfStroke, iconSize, iconSize, paint);

        paint.setStyle(Paint.Style.STROKE);
        PaintUtils.appendColor(StrokeUtils.strokeAndBuilder(paint, unit, "#95"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, dialRadius, paint);

        //Clock dial face: four 45-degree segments centred on the quarter positions
        PaintUtils.appendColor(new StringBuilder("#"), colorHex, paint);
        for (int start = 0; start < 360; start += 90) {
            canvas.drawArc(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius, start - 22.5f, 45.0f, false, paint);
        }

        paint.setStrokeWidth(unit / 2);

        canvas.drawCircle(centerX, centerY, DrawUtils.drawCircleAndScale(canvas, centerX, centerY, dialRadius * 87 / 100, paint, dialRadius, 68, 100), paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(unit * 2.8f);
        float arc_second_half = dialRadius * 77 / 100;
        // Seconds progress arc starts at -90°, the top in Canvas angles, and sweeps clockwise by
        // the second hand's angle, so at 30 s it reaches the bottom. With a 185-px dial its radius
        // is about 142.
        canvas.drawArc(centerX - arc_second_half, centerY - arc_second_half, centerX + arc_second_half, centerY + arc_second_half, -90, handDegrees[0], false, paint);

        TextPaint textPaint = this.textPaint12;
        textPaint.setTextSize(2.5f * unit);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#ffffff"));
        String text = hourText;
        // Measured once before the loop, so all four numerals share one width and height offset.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        for (int number : hourMarks) {
            // (number - 3) × 30° in radians gives 3 angle 0, 6 π/2, 9 π and 12 3π/2; its cosine
            // sets the x offset: 1 for 3, 0 for 6 and 12, -1 for 9.
            angle = (number - 3) * (Math.PI / 6);
            // x
            handStartX = (int) (PaintUtils.offsetFraction(unit, 4f, 10f, centerX) + numeralRadius * Math.cos(angle) - textBounds.width() / 2);
            // y
            handStartY = (int) (PaintUtils.sinOffset(angle, numeralRadius, centerY) + textBounds.height() / 2);
            canvas.drawText(String.valueOf(number), handStartX, handStartY, textPaint);
        }
        // Converts the clock angle to radians as 180° minus the angle, so 0° becomes π and 90°
        // becomes π/2; the sine and cosine offset helpers then place the tip hourHandLength from
        // the centre.
        angle = (180 - handDegrees[2]) * Math.PI / 180;
        handEndX = (float) PaintUtils.sinOffset(angle, hourHandLength, centerX);
        handEndY = (float) TrigUtils.cosOffset(angle, hourHandLength, centerY);
        // The start point is a short tail of handTail length, placed by the back-offset helpers
        // from the same angle.
        handStartX = (float) PaintUtils.backSinOffset(angle, handTail, centerX);
        handStartY = (float) StringUtils.backCosOffset(angle, handTail, centerY);
        // Hand stroke widths are fixed pixel values, 9, 5 and 3, and do not scale with unit.
        DrawUtils.setStrokeAndColor(paint, 9, "#" + "ffffff");
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY, paint);
        // position line
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);

        angle = (180 - handDegrees[1]) * Math.PI / 180;
        handEndX = (float) PaintUtils.sinOffset(angle, minuteHandLength, centerX);
        handEndY = (float) TrigUtils.cosOffset(angle, minuteHandLength, centerY);
        handStartX = (float) PaintUtils.backSinOffset(angle, handTail, centerX);
        handStartY = (float) StringUtils.backCosOffset(angle, handTail, centerY);
        paint.setStrokeWidth(5);
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY, paint);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);

        angle = (180 - handDegrees[0]) * Math.PI / 180;
        handEndX = (float) PaintUtils.sinOffset(angle, secondHandLength, centerX);
        handEndY = (float) TrigUtils.cosOffset(angle, secondHandLength, centerY);
        handStartX = (float) PaintUtils.backSinOffset(angle, handTail, centerX);
        handStartY = (float) StringUtils.backCosOffset(angle, handTail, centerY);
        paint.setStrokeWidth(3);
        canvas.drawLine(handStartX, handStartY, handEndX, handEndY, paint);
        canvas.drawLine(centerX, centerY, handEndX, handEndY, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        // Centre cap: a white disc of 0.8 unit with a black disc of half that radius on top, drawn
        // last so it covers the point where the hands meet.
        canvas.drawCircle(centerX, centerY, unit * 0.8f, paint);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(centerX, centerY, unit * 0.4f, paint);
        // paint16 is reused by every frame, so resetting it clears stroke width, style and color
        // before the next onDraw.
        paint.reset();
        path.reset();
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    /**
     * Each field gets its own two-digit pattern so getSecondsInDegree can parse it with
     * Integer.parseInt; hh is the 12-hour field, so hours run 1 to 12.
     */
    public final void createFormats() {
        secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
