/*
 * Draws a clock face in layers from a theme hex color, from a translucent rounded background out
 * to the hands and a center cap. All radii and lengths are fixed in the constructor from the
 * bounds width. Each onDraw takes hand angles from getSecondsInDegree, which parses the current
 * time through the three formats built by updateDateFormats and returns the stored angles until
 * they exist. onThemeColor and onMinuteChanged invalidate only while attached, and attaching a
 * non-preview clock starts a ClockTicker.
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

import app.drawing.DrawingUtils;
import app.drawing.StrokeColors;
import app.math.TrigUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;

/**
 * Analog clock widget: a tick ring, numbered markers at 3, 6, 9 and 12 and three hands drawn
 * in the theme color, refreshed while attached unless shown as a preview.
 */
public final class AnalogClock extends LauncherWidget implements FontNameListener {
    /**
     * Compile-time constant 0, read by ClickHandler before opening the alarm screen for this
     * clock.
     */
    public static final int styleIndex = 0;
    /**
     * Scratch value holding the most recent angle in radians; each drawing step overwrites it
     * before use.
     */
    public double angle;
    /**
     * After the first draw this is the same array as handAngles, not a copy.
     */
    public float[] degrees;
    public int seconds;
    public SimpleDateFormat hourFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat secondFormat;
    public Date time;
    public androidx.activity.ClockTicker ticker;
    public Handler handler;
    /**
     * Set only when a non-preview clock attaches and cleared on detach; it gates the invalidate
     * calls.
     */
    public boolean attached;
    public boolean detached = false;
    public String colorHex;
    /**
     * Taken from the viewOnly argument; when true the hands get fixed angles, no click listener is
     * set and no ticker starts.
     */
    public final boolean preview;
    public final float centerX;
    public final float centerY;
    public final float halfUnit;
    public final float secondHandLength;
    public final float minuteHandLength;
    public final float hourHandLength;
    public final float innerRadius;
    public final float outerRadius;
    public final float unit;
    public int minutes;
    public int hours;
    public float pointX;
    public float pointY;
    public float endX;
    public final Rect textBounds;
    /**
     * Hand angles in degrees: index 0 second, 1 minute, 2 hour; 360 is one full turn.
     */
    public final float[] handAngles = new float[3];
    public final int[] markers = new int[]{3, 6, 9, 12};
    public final Paint paint2;
    public final Path path;
    public final RectF ringBounds;
    public final String secondLabel;
    public final float numberRadius;
    public final TextPaint textPaint2;
    public final Typeface typeface;


    public AnalogClock(Context context, LauncherItem item, boolean isPreview, boolean viewOnly) {
        super(context, item);
        this.preview = viewOnly;
        this.paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textBounds = new Rect();
        this.ringBounds = new RectF();
        // colorHex must be six hex digits without '#': draws prepend '#' or a two-digit alpha such
        // as '#90', and Color.parseColor throws IllegalArgumentException on any other length.
        this.colorHex = Launcher.instance.getThemeColor();

        Launcher launcher = Launcher.instance;
        this.typeface = launcher.typeface;

        this.textPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint2.setColor(-1);
        this.textPaint2.setTextAlign(Paint.Align.CENTER);
        this.textPaint2.setTypeface(this.typeface);

        // unit is 1/40 of the width. For a 400 px widget, unit is 10 and halfUnit 5, giving
        // outerRadius 145, innerRadius 125 and hourHandLength 75.
        this.unit = this.bounds.width() / 40.0f;
        this.halfUnit = this.unit / 2.0f;
        this.path = new Path();

        float size = this.bounds.width();
        this.bounds.height();
        float sizex = StringUtils.scaledSize(this.halfUnit, 2.0f, size, this.unit);

        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        // Each of these three lengths truncates the scaled size to int before subtracting
        // halfUnit; if sizex were 400 with halfUnit 5, the second hand, number radius and minute
        // hand would be 115, 107 and 95.
        this.secondHandLength = ((int) ((float) sizex * 0.3f)) - this.halfUnit;
        this.numberRadius = ((int) ((float) sizex * 0.28f)) - this.halfUnit;
        this.hourHandLength = (this.unit * 8.0f) - this.halfUnit;
        this.minuteHandLength = ((int) ((float) sizex * 0.25f)) - this.halfUnit;
        this.outerRadius = (this.unit * 15.0f) - this.halfUnit;
        this.innerRadius = (this.unit * 13.0f) - this.halfUnit;
        // hours is still 0 here, so this label is always "0". It is used only to fill
        // textBounds.
        this.secondLabel = String.valueOf(this.hours);

        // View-only clocks get fixed angles: second 120, minute 60, hour 305. getSecondsInDegree
        // returns them unchanged until the date formats exist.
        if (viewOnly) {
            this.handAngles[0] = 120.0f;
            this.handAngles[1] = 60.0f;
            this.handAngles[2] = 305.0f;
        } else {
            // Kind 1 makes ClickHandler open the alarm screen on tap.
            this.setOnClickListener(new ClickHandler(context, 1));
        }
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public void onMinuteChanged() {
        this.updateDateFormats();
        if (this.attached) {
            this.invalidate();
        }
    }

    /**
     * Converts the current time to angles: the second hand moves 6 degrees per second, the minute
     * hand 6 per minute plus 0.1 per second, and the hour hand 30 per hour plus 0.5 per minute. At
     * 03:15:30 that gives 180, 93 and 97.5. The returned array is handAngles itself, so every
     * caller shares it.
     */
    public float[] getSecondsInDegree() {
        this.time = Calendar.getInstance().getTime();
        if (this.secondFormat == null || this.minuteFormat == null || this.hourFormat == null) {
            return this.handAngles;
        }
        this.seconds = Integer.parseInt(this.secondFormat.format(this.time));
        this.minutes = Integer.parseInt(this.minuteFormat.format(this.time));
        this.hours = Integer.parseInt(this.hourFormat.format(this.time));
        this.handAngles[0] = (float) (this.seconds * 6);
        this.handAngles[1] = (float) (this.minutes * 6) + (this.seconds * 0.1f);
        this.handAngles[2] = (float) (this.hours * 30) + (this.minutes * 0.5f);
        return this.handAngles;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.preview) {
            this.attached = true;
            this.detached = false;
            this.handler = new Handler();
            this.ticker = new androidx.activity.ClockTicker(this, 14);
            this.ticker.run();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        this.attached = false;
    }

    @Override
    public void onDraw(Canvas cnvs) {
        super.onDraw(cnvs);
        // The label is drawn first, so every later layer paints over it.
        this.drawLabel(cnvs);
        this.degrees = this.getSecondsInDegree();
        Paint _paint2 = this.paint2;
        // Alpha prefix 33 hex is 51 of 255, about 20% opacity, for the background fill.
        String _alpha = "#33";
        StringBuilder sb = new StringBuilder(_alpha);
        String _colorHex = this.colorHex;

        PaintUtils.applyColor(sb, this.colorHex, _paint2);
        _paint2.setStyle(Paint.Style.FILL);

        // The background is inset by halfUnit on every side, with corner radius iconSize.
        cnvs.drawRoundRect(this.bounds.left + this.halfUnit, this.bounds.top + this.halfUnit, this.bounds.right - this.halfUnit, this.bounds.bottom - this.halfUnit,
                this.iconSize, this.iconSize, _paint2);

        // Outer tick marks every 2 degrees, leaving four gaps in the ring.
        _paint2.setStyle(Paint.Style.STROKE);
        DrawingUtils.setStroke(_paint2, this.unit / 5.0f, "#ffffff");
        for (int i = 0; i <= 360; i = (int) ((float) i + 2.0f)) {
            // Ticks appear only at even angles from 30 to 130, 150 to 210 and 230 to 330 degrees,
            // each running from outerRadius plus four units in to outerRadius plus three; with
            // unit 10 and outerRadius 145 that is radius 185 down to 175.
            if (i >= 30 && ((i <= 130 || i >= 150) && ((i <= 210 || i >= 230) && i <= 330))) {
                this.path.reset();
                double angle = ((double) i) * Math.PI / 180.0;
                this.angle = angle;
                this.pointX = (float) PaintUtils.polarX(angle, this.unit * 4.0f + this.outerRadius, (double) this.centerX);
                this.pointY = (float) TrigUtils.polarY(angle, (double) (this.unit * 4.0f + this.outerRadius), (double) this.centerY);
                this.path.moveTo(this.pointX, (float) this.pointY);
                this.angle = angle;
                this.endX = (float) PaintUtils.polarX(angle, this.outerRadius + this.unit * 3.0f, (double) this.centerX);
                float endY = (float) TrigUtils.polarY(angle, this.outerRadius + this.unit * 3.0f, (double) this.centerY);
                this.path.lineTo(this.endX, endY);
                cnvs.drawPath(this.path, _paint2);
            }
        }

        // Thick stroke for the arc segments: 2 units plus 6, so 26 px when unit is 10, at alpha 80
        // hex, about half opacity.
        _paint2.setStrokeWidth((this.unit * 2.0f) + 6.0f);
        StringBuilder stringBuilder3 = new StringBuilder("#80");
        PaintUtils.applyColor(stringBuilder3, this.colorHex, _paint2);
        // Padding between the arc ring and the outer ring
        float some_padding = 1.0f;
        // The arc ring radius is outerRadius + unit + 1, for example 145 + 10 + 1 = 156.
        this.ringBounds.set(
                this.centerX - this.outerRadius - this.unit - some_padding,
                this.centerY - this.outerRadius - this.unit - some_padding,
                this.centerX + this.outerRadius + this.unit + some_padding,
                this.centerY + this.outerRadius + this.unit + some_padding);
        // Start angles run 0, 90, 180, 270, 360 and 450; the last two coincide with 0 and 90, so
        // four 50-degree segments show, starting at 3, 6, 9 and 12 o'clock in drawArc's clockwise
        // frame.
        for (int i = 0; i < 540; i += 90) {
            cnvs.drawArc(this.ringBounds, i, 50.0f, false, _paint2);
        }

        StringBuilder _stringBuilder3 = StrokeColors.prefixWithStroke(this.unit, 4.0f, _paint2, "#");
        int a_nary = Color.parseColor(_stringBuilder3.append(this.colorHex).toString());
        _paint2.setColor(a_nary);
        // Outermost circle radius is outerRadius + 2 units + 5, for example 170.
        float wa = this.outerRadius + (this.unit * 2.0f) + 5.0f;
        cnvs.drawCircle(this.centerX, this.centerY, wa, _paint2);

        _paint2.setStrokeWidth(this.unit / 5.0f);
        cnvs.drawCircle(this.centerX, this.centerY, this.outerRadius, _paint2);

        // Sixty minute ticks, one every 6 degrees, each spanning innerRadius to outerRadius, which
        // is 125 to 145 for unit 10.
        for (int i = 0; i < 360; i += 6) {
            this.path.reset();
            double angle = ((double) i) * Math.PI / 180.0;
            this.angle = angle;
            this.pointX = (float) PaintUtils.polarX(angle, this.innerRadius, this.centerX);
            this.pointY = (float) TrigUtils.polarY(angle, this.innerRadius, this.centerY);
            this.path.moveTo(this.pointX, this.pointY);
            this.angle = angle;
            this.endX = (float) PaintUtils.polarX(angle, this.outerRadius, this.centerX);
            this.path.lineTo(this.endX, (float) TrigUtils.polarY(angle, this.outerRadius, this.centerY));
            cnvs.drawPath(this.path, _paint2);
        }
        cnvs.drawCircle(this.centerX, this.centerY, this.innerRadius, _paint2);

        // Half the tick band width, so the seconds arcs sit midway between the two circles: (145 −
        // 125) / 2 = 10, giving radius 135.
        float tapBuffer = (this.outerRadius - this.innerRadius) / 2.0f;

        paint2.setColor(Color.parseColor("#90" + _colorHex));
        paint2.setStrokeWidth(this.unit * 2.0f);
        float f15 = this.centerX - (this.innerRadius + tapBuffer);
        float tapBuffer2 = this.centerY - (this.innerRadius + tapBuffer);
        float top3 = this.centerX + this.innerRadius + tapBuffer;
        float f22 = this.centerY + this.innerRadius + tapBuffer;
        float f23 = this.degrees[0];
        // The seconds progress arc starts at -90, twelve o'clock in drawArc's frame, and sweeps
        // degrees[0] clockwise: 90 at 15 seconds, nothing at 0.
        cnvs.drawArc(f15, tapBuffer2, top3, f22, -90.0f, f23, false, paint2);

        StringBuilder b = new StringBuilder("#");

        PaintUtils.applyColor(b, this.colorHex, _paint2);
        // A 6-degree arc in full theme color, swept backwards from the progress arc's end, marks
        // the current second; at 0 seconds it sits just before twelve.
        float f25 = -90.0f + this.degrees[0];
        cnvs.drawArc(this.centerX - (this.innerRadius + tapBuffer), this.centerY - (this.innerRadius + tapBuffer),
                this.centerX + this.innerRadius + tapBuffer, this.centerY + this.innerRadius + tapBuffer, f25, -6.0f, false, _paint2);

        TextPaint textPaint = this.textPaint2;
        textPaint.setTextSize(this.unit * 2.3f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#ffffff"));
        String _secondLabel = this.secondLabel;
        textPaint.getTextBounds(_secondLabel, 0, _secondLabel.length(), this.textBounds);
        textPaint.setTypeface(this.typeface);
        for (int i : this.markers) {
            // Marker angle is (i − 3) × 0.5236 rad: 0 for 3, about 1.571 for 6, 3.142 for 9 and
            // 4.712 for 12.
            this.angle = (double) (i - 3) * 0.5235987755982988;
            // X comes from TrigUtils.polarY and Y from PaintUtils.polarX, the reverse of the tick
            // loops; this pairing decides where each number lands.
            this.pointX = (float) TrigUtils.polarY(this.angle, this.numberRadius, this.centerX);
            this.pointY = (float) PaintUtils.polarX(this.angle, this.numberRadius, this.centerY);
            this.path.reset();
            // Each number is drawn along a level path 2 units wide, centred on its point, with the
            // text offset one unit below the path.
            this.path.moveTo(this.pointX - this.unit, (float) this.pointY);
            this.path.lineTo(this.pointX + this.unit, (float) this.pointY);
            cnvs.drawTextOnPath(String.valueOf(i), this.path, 0.0f, this.unit, textPaint);
        }

        // Hour and minute hands are 8 px white strokes from the centre; the second hand drops to 6
        // px.
        DrawingUtils.setStroke(paint2, 8.0f, "#ffffff");
        // Each hand uses (180 - degrees[k]) in radians: index 2 with the hour-hand length, 1
        // with the minute length and 0 with the second-hand length. For example, 90 gives π/2.
        this.angle = (double) (180.0f - this.degrees[2]) * 3.141592653589793 / 180.0;
        this.endX = (float) PaintUtils.polarX(this.angle, this.hourHandLength, (double) this.centerX);
        float f40 = (float) TrigUtils.polarY(this.angle, this.hourHandLength, (double) this.centerY);
        cnvs.drawLine(this.centerX, this.centerY, this.endX, f40, paint2);
        this.angle = (double) (180.0f - this.degrees[1]) * 3.141592653589793 / 180.0;
        this.endX = (float) PaintUtils.polarX(this.angle, this.minuteHandLength, (double) this.centerX);
        float f42 = (float) TrigUtils.polarY(this.angle, this.minuteHandLength, (double) this.centerY);
        cnvs.drawLine(this.centerX, this.centerY, this.endX, f42, paint2);
        paint2.setStrokeWidth(6.0f);
        this.angle = (double) (180.0f - this.degrees[0]) * 3.141592653589793 / 180.0;
        this.endX = (float) PaintUtils.polarX(this.angle, this.secondHandLength, (double) this.centerX);
        float f43 = (float) TrigUtils.polarY(this.angle, this.secondHandLength, (double) this.centerY);
        cnvs.drawLine(this.centerX, this.centerY, this.endX, f43, paint2);
        paint2.setStrokeWidth(3.0f);

        // The center cap is three discs of radius 2.1, 1.7 and 0.6 units (21, 17 and 6 px for unit
        // 10), colored theme, black, then theme again.
        StringBuilder stringBuilder12 = PaintUtils.beginColor(_paint2, Paint.Style.FILL, "#");
        stringBuilder12.append(this.colorHex);
        int alpha2 = Color.parseColor(stringBuilder12.toString());
        paint2.setColor(alpha2);
        cnvs.drawCircle(this.centerX, this.centerY, this.unit * 2.1f, paint2);
        paint2.setColor(Color.parseColor("#000000"));
        cnvs.drawCircle(this.centerX, this.centerY, this.unit * 1.7f, paint2);
        paint2.setColor(Color.parseColor("#" + this.colorHex));
        cnvs.drawCircle(this.centerX, this.centerY, this.unit * 0.6f, paint2);
        // The edit handle is drawn last so it sits above the face.
        this.drawEditHandle(cnvs);
    }

    @Override
    public void layout() {
        this.widgetType = WidgetType.ANALOG_CLOCK;
    }


    /**
     * Builds new formats from the current default locale on every call; 'hh' yields 1 to 12, so
     * twelve o'clock maps the hour hand to 360 rather than 0, which points the same way.
     */
    public final void updateDateFormats() {
        this.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
