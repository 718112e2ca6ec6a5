/*
 * Draws an analog clock widget on a canvas, tinted with the theme color held in colorHex. When
 * attached outside preview mode it sets running and starts a ClockTicker. onMinuteChanged rebuilds
 * the date formats and invalidates. Each onDraw reads the current time through getSecondsInDegree,
 * then paints the backdrop, discs, minute ticks, numerals and three hands in that order, so later
 * layers sit on top. Nearly all geometry derives from bounds and from unit, an integer fortieth of
 * the bounds width, and the hands stay at the values in defaultAngles until initFormats has run.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.drawing.StrokeUtils;
import app.math.TrigUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;

public final class AnalogClock2 extends LauncherWidget implements FontNameListener {
    public float handX;
    public float handY;
    public float textX;
    public float textY;
    public boolean running;

    public boolean detached;
    public int seconds;
    public int minutes;
    public int hours;
    public Date now;
    /**
     * Points at the array returned by getSecondsInDegree, which is defaultAngles itself, so it is
     * refreshed in place on every draw.
     */
    public float[] handAngles;
    public String colorHex;
    public SimpleDateFormat secondFormat;

    public SimpleDateFormat minuteFormat;

    public SimpleDateFormat hourFormat;

    public final Paint paint;
    public Handler handler;
    public androidx.activity.ClockTicker ticker;

    /**
     * Drawn in this order; each value n is placed at (n - 3) * 30 degrees, so 3 lands to the right
     * of the centre and 12 above it.
     */
    public final int[] hourNumerals = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12
    };
    public double handRadians;
    /**
     * Reused as the result array of getSecondsInDegree: zeros at construction, fixed values in
     * preview, then overwritten with the live time once the formats exist.
     */
    public final float[] defaultAngles = new float[3];
    public final boolean preview;
    public final int halfUnit;
    /**
     * Integer division, e.g. 10 for a 400-pixel-wide widget; it sizes strokes, hand tails and
     * text, and rounds down to 0 for widths under 40 pixels.
     */
    public final int unit;
    public final Rect textBounds;
    public final RectF dialRect;
    public final float centerX;
    public final float centerY;
    public final int numeralRadius;
    public final int tickRadius;
    public final int hourTail;
    public final int secondTail;
    public final int minuteLength;
    /**
     * Built while hours still holds its default 0, so the text is "0"; onDraw measures only this
     * string when centring every numeral.
     */
    public final String hourText;
    public final TextPaint textPaint;

    public AnalogClock2(Context context, LauncherItem launcherItem, boolean z, boolean z2) {
        super(context, launcherItem);
        this.detached = false;
        this.running = false;
        this.context = context;
        this.preview = z2;
        float width = this.bounds.width();
        this.bounds.height();
        int i = (int) width;
        this.unit = i / 40;
        this.halfUnit = this.unit / 2;
        this.colorHex = Launcher.instance.getThemeColor();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new Path();
        this.textBounds = new Rect();
        this.dialRect = new RectF();
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.numeralRadius = (int) (this.bounds.width() * 0.4f);
        this.tickRadius = (int) (this.bounds.width() * 0.43f);
        this.hourTail = this.unit * 3;
        this.secondTail = this.unit * 8;
        this.minuteLength = (int) (this.bounds.width() * 0.3f);
        this.hourText = String.valueOf(this.hours);
        this.textPaint = new TextPaint();

        // Preview widgets get fixed hand angles and no click handler; onAttachedToWindow also
        // never starts the ticker for them.
        if (z2) {
            // fixed hand positions for the preview
            this.defaultAngles[0] = 120.0f;
            this.defaultAngles[1] = 60.0f;
            this.defaultAngles[2] = 305.0f;
        } else {
            setOnClickListener(new ClickHandler(context, 0));
        }
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        // Redraws only while running; a preview or detached clock just keeps the new color for its
        // next draw.
        this.colorHex = themeColorHex;
        if (this.running) {
            super.invalidate();
        }
    }

    @Override
    public void onMinuteChanged() {
        // Rebuilding the formats here is what lets getSecondsInDegree leave the defaultAngles
        // branch; no other method in this class calls initFormats.
        initFormats();
        if (running)
            invalidate();
    }

    /**
     * Locale.getDefault() is read at build time, so onMinuteChanged rebuilds the formats to follow a
     * locale change.
     */
    public void initFormats() {
        secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());

    }


    // Hand angles in degrees: [0] seconds, [1] minutes, [2] hours.
    public float[] getSecondsInDegree() {
        float[] fArr;
        // Each call reads the clock anew and writes into defaultAngles, returning that same array.
        // Example at 10:20:30: seconds 30 * 6 = 180, minutes 20 * 6 + 30 * 0.1 = 123, hours 10 *
        // 30 + 20 * 0.5 = 310 degrees.
        now = Calendar.getInstance().getTime();
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            seconds = Integer.parseInt(secondFormat.format(now));
            minutes = Integer.parseInt(minuteFormat.format(now));
            hours = Integer.parseInt(hourFormat.format(now));
            fArr = this.defaultAngles;
            fArr[0] = seconds * 6;
            fArr[1] = (((float) minutes) * 6.0f) + (((float) this.seconds) * 0.1f);
            fArr[2] = (((float) hours) * 30.0f) + (((float) this.minutes) * 0.5f);
        } else {
            // With any format still null the stored angles come back untouched, which keeps the
            // preview's fixed values or zeros.
            fArr = defaultAngles;
        }

        return fArr;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.preview) {
            // running gates the invalidate calls in the theme and minute callbacks; preview clocks
            // leave it false.
            this.running = true;
            this.detached = false;
            this.handler = new Handler();
            this.ticker = new androidx.activity.ClockTicker(this, 13);
            this.ticker.run();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        // Clearing running stops those callbacks from invalidating a view that is off screen.
        this.running = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);

        handAngles = getSecondsInDegree();

        // colorHex must be six hex digits: with an alpha byte in front it forms #AARRGGBB, alone
        // it forms #RRGGBB, and Color.parseColor throws on other lengths. The backdrop is a
        // rounded rectangle inset by halfUnit.
        paint.setColor(Color.parseColor("#26" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = this.bounds;
        float f = rectF.left;
        int i = this.halfUnit;
        canvas.drawRoundRect(f + i, rectF.top + i, (rectF.right - i), (rectF.bottom - i), this.iconSize, this.iconSize, paint);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#85" + colorHex));
        float width3 = rectF.width() * 0.42f;
        // Outer disc radius is 0.42 * width + 3 * unit - halfUnit; for width 400 and unit 10 that
        // is 168 + 30 - 5 = 193. It is filled, then re-stroked in translucent white to outline it.
        canvas.drawCircle(this.centerX, this.centerY, width3 + ((float) (this.unit * 3)) - this.halfUnit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawCircle(this.centerX, this.centerY, width3 + ((float) (this.unit * 3)) - this.halfUnit, paint);
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        // Inner disc radius is 14 * unit - halfUnit, 135 for unit 10, filled with the opaque theme
        // color and outlined the same way.
        float f3 = (float) ((this.unit * 14) - this.halfUnit);
        canvas.drawCircle(this.centerX, this.centerY, f3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#60ffffff"));
        canvas.drawCircle(this.centerX, this.centerY, f3, paint);
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStrokeWidth(this.unit);
        // The tick ring's square has half-side tickRadius + unit + 6 - halfUnit; for width 400
        // that is 172 + 10 + 6 - 5 = 183 pixels.
        this.dialRect.set((this.centerX - ((float) (this.tickRadius + this.unit + 6))) + this.halfUnit, (this.centerY - ((float) (this.tickRadius + this.unit + 6))) + this.halfUnit, (this.centerX + ((float) (this.tickRadius + this.unit + 6))) - this.halfUnit, (this.centerY + ((float) (this.tickRadius + this.unit + 6))) - this.halfUnit);
        // minute ticks, with the five-minute marks in white
        for (int i3 = 0; i3 <= 360; i3 += 6) {
            // drawArc counts clockwise from the 3 o'clock direction. Angle 0 is not listed, but
            // the loop also reaches 360, which repaints the same spot white, so all twelve
            // multiples of 30 end up white.
            if (i3 == 30 || i3 == 60 || i3 == 90 || i3 == 120 || i3 == 150 || i3 == 180 || i3 == 210 || i3 == 240 || i3 == 270 || i3 == 300 || i3 == 330 || i3 == 360) {
                paint.setColor(Color.parseColor("#ffffff"));
            } else {
                paint.setColor(Color.parseColor("#96" + colorHex));
            }
            // Each tick is a 1-degree arc stroked unit pixels wide.
            canvas.drawArc(this.dialRect, i3, 1.0f, false, paint);
        }
        textPaint.setTextSize(this.unit * 2.0f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#ffffff"));
        String str = this.hourText;
        // Bounds come from hourText alone, so every numeral gets the same half-width and
        // half-height shift whatever its digit count.
        textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
        int[] iArr = this.hourNumerals;
        for (int i5 : iArr) {
            double d = i5 - 3;
            // 0.5235987755982988 is pi / 6, so numeral 12 gets (12 - 3) * 30 = 270 degrees; with
            // screen y pointing down, sin = -1 puts it numeralRadius above the centre.
            handRadians = 0.5235987755982988d * d;
            int i7 = this.numeralRadius;
            // x also shifts left by (unit * 3) / 10 in integer arithmetic, 3 pixels for unit 10;
            // both coordinates are truncated to whole pixels.
            textX = (int) (Math.cos(handRadians) * i7 + (this.centerX - (this.unit * 3) / 10) - this.textBounds.width() / 2);
            textY = (int) (Math.sin(handRadians) * i7 + this.centerY + this.textBounds.height() / 2);
            canvas.drawText(String.valueOf(i5), textX, textY, textPaint);
        }
        // Hour hand: the angle passed on is 180 minus the hour angle, in radians. It is a
        // unit-wide line from the hourTail point to the tip at secondTail, plus a line from the
        // centre to that tip.
        double d6 = 180.0f - handAngles[2];
        double d7 = 3.141592653589793d;
        handRadians = (d6 * d7) / 180.0d;
        handX = (float) PaintUtils.pointX(handRadians, secondTail, centerX);
        handY = (float) TrigUtils.pointY(handRadians, secondTail, centerY);
        textX = (float) PaintUtils.pointXOffset(handRadians, hourTail, centerX);
        textY = (float) StringUtils.pointYOffset(handRadians, hourTail, centerY);
        // Round caps stay on the shared paint for all three hands until reset to BUTT further
        // down.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(this.unit);
        canvas.drawLine(textX, textY, handX, handY, paint);
        canvas.drawLine(centerX, centerY, handX, handY, paint);
        // Minute hand: same construction, with its tip at minuteLength and a tail one unit shorter
        // than hourTail.
        double d7Seconds = 180.0f - handAngles[1];
        handRadians = (d7Seconds * d7) / 180.0d;
        handX = (float) PaintUtils.pointX(handRadians, minuteLength, centerX);
        handY = (float) TrigUtils.pointY(handRadians, minuteLength, centerY);
        textX = (float) PaintUtils.pointXOffset(handRadians, hourTail - this.unit, centerX);
        textY = (float) StringUtils.pointYOffset(handRadians, hourTail - this.unit, centerY);
        paint.setStrokeWidth(this.unit);
        canvas.drawLine(textX, textY, handX, handY, paint);
        canvas.drawLine(centerX, centerY, handX, handY, paint);
        // Second hand: its tip is at tickRadius, so it reaches the tick ring; it is two thin lines
        // from the centre, one to the tip and one to the tail point.
        double d8Seconds = 180.0f - handAngles[0];
        handRadians = (d8Seconds * d7) / 180.0d;
        handX = (float) PaintUtils.pointX(handRadians, tickRadius, centerX);
        handY = (float) TrigUtils.pointY(handRadians, tickRadius, centerY);
        textX = (float) PaintUtils.pointXOffset(handRadians, hourTail, centerX);
        textY = (float) StringUtils.pointYOffset(handRadians, hourTail, centerY);
        StrokeUtils.setStrokeWidthColor(paint, 4.0f, "#ffffff");
        canvas.drawLine(centerX, centerY, handX, handY, paint);
        canvas.drawLine(centerX, centerY, textX, textY, paint);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        // A filled dot of radius 0.6 * unit over the point where the hands meet.
        canvas.drawCircle(centerX, centerY, this.unit * 0.6f, paint);

        drawEditHandle(canvas);
    }

    @Override
    public void layout() {
        // Only tags the widget type; the geometry is fixed in the constructor from bounds.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

}
