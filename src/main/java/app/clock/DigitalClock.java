/*
 * Draws a digital clock widget: a framed square with three concentric progress rings for hours,
 * minutes and seconds around a centred hour : minute text and an am/pm line. Outside preview mode
 * onAttachedToWindow sets running and starts a ClockTicker, and onMinuteChanged rebuilds the
 * formats. The theme and typeface callbacks store their values and invalidate only while running.
 * Each onDraw paints the frame, then calls getSecondsInDegree, which refreshes both the ring
 * angles and the text fields, before drawing rings and text. Sizes derive from unit, a
 * thirty-fifth of the bounds width.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontSwitchListener;
import weather.data.LauncherItem;

public final class DigitalClock extends LauncherWidget implements FontSwitchListener {


    public static final int DEFAULT_INDEX = 0;

    /**
     * Returned by getSecondsInDegree and aliased by handAngles; holds the fixed preview values
     * until the formats exist.
     */
    public final float[] angles = new float[3];
    public boolean running;
    public boolean detached;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path ;
    public final RectF ringRect;
    public final float centerX;
    public final float centerY;
    /**
     * Works out to 12.5 units, e.g. 125 for a 350-pixel width; the middle and inner rings use 80%
     * and 65% of it.
     */
    public final float ringRadius ;
    public Calendar calendar;
    public Date now;
    public Handler handler;
    public androidx.activity.ClockTicker ticker ;
    public SimpleDateFormat secondFormat ;
    public SimpleDateFormat minuteFormat ;
    public SimpleDateFormat hourFormat ;
    /**
     * Picked on each call to getSecondsInDegree from the device's 24-hour setting: HH or hh.
     */
    public String hourPattern ;
    public final String minutePattern ;
    /**
     * Empty in 24-hour mode, otherwise the marker from the aa pattern; onDraw draws it lowercase.
     */
    public String amPm ;
    public int seconds ;
    public int minutes ;
    public final float unit;
    public final float halfUnit;
    public String colorHex;
    public Typeface typeface;

    public float[] handAngles;
    public final Context appContext;
    public final boolean preview;
    public String hourText;
    public String minuteText;

    public DigitalClock(Context context, LauncherItem launcherItem, boolean z,boolean z2) {
        super(context, launcherItem);
        this.detached = false;
        this.hourText = "";
        this.minutePattern = "mm";
        this.amPm = "";
        this.minuteText = "";
        this.running = false;
        this.preview = z2;
        this.appContext = context;
        float width = this.bounds.width();
        this.bounds.height();
        // Float division, so a 350-pixel width gives unit 10 and halfUnit 5.
        this.unit = width / 35.0f;
        this.halfUnit = this.unit / 2;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | 1);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | 1);
        this.path = new Path();
        this.ringRect = new RectF();
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.ringRadius = (this.unit * 130f / 10f) - this.halfUnit;
        this.colorHex = Launcher.instance.getThemeColor();
        this.typeface = Launcher.instance.typeface;

        // Preview shows a fixed 09 : 15 AM with fixed angles and gets no click handler;
        // getSecondsInDegree overwrites these only once initFormats has run.
        if (preview){
            // fixed time shown in the preview
            angles[0] = 120;
            angles[1] = 60;
            angles[2] = 305;
            hourText = "09";
            minuteText = "15";
            amPm = "AM";

        }
        else{
            setOnClickListener(new ClickHandler(context,9));
        }
    }

  

    @Override
    public void onThemeColor(String themeColorHex) {
        // Stored for the next draw; invalidates only while running.
        this.colorHex = themeColorHex;
        if (running)
            super.invalidate();
    }

    @Override
    public void onTypeface(Typeface name) {
        this.typeface = name;
        if (running)
            super.invalidate();
    }
    @Override
    public void onMinuteChanged() {

        initFormats();
        if (running)
            invalidate();
    }

    // Ring angles in degrees: [0] seconds, [1] minutes, [2] hours; also updates the displayed texts.
    public float[] getSecondsInDegree() {
        // One Calendar snapshot feeds both the angles and the texts within this call.
        calendar = Calendar.getInstance();

        now = calendar.getTime();
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
             seconds = Integer.parseInt(secondFormat.format(now));
             minutes = Integer.parseInt(minuteFormat.format(now));
            int hours = Integer.parseInt(hourFormat.format(now));
            // Example at 9:15:40: seconds 40 * 6 = 240, minutes 90 + 4 = 94, hours 270 + 7.5 =
            // 277.5 degrees.
            angles[0] = seconds * 6;
            angles[1] = (minutes * 6) + (seconds * 0.1f);
            angles[2] = (hours * 30) + (minutes * 0.5f);


            // The rings always use the 12-hour hourFormat; only the displayed text switches
            // between HH and hh.
            if (android.text.format.DateFormat.is24HourFormat(appContext)) {
                hourPattern = "HH";
                amPm = "";
            } else {
                hourPattern = "hh";
                amPm = (String) android.text.format.DateFormat.format("aa", calendar);
            }

            hourText = (String) android.text.format.DateFormat.format(hourPattern, calendar);
            minuteText = String.valueOf(android.text.format.DateFormat.format(minutePattern, calendar));

        }

        // With any format still null, the angles and texts keep their previous values.
        return angles;
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            this.running = true;
            detached = false;
            handler = new Handler();
            ticker = new androidx.activity.ClockTicker(this, 19);
            this.ticker.run();
        }
    }

    public void initFormats() {
        secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hourFormat = new SimpleDateFormat("hh", Locale.getDefault());

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Clearing running stops the callbacks from invalidating a view that is off screen.
        running = false;
    }
    public float hourOfDay;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);

        paint.setColor(Color.parseColor("#80"+colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit/2);
        RectF r = bounds;
        float iconRadius = iconSize;
        canvas.drawRoundRect(r, iconRadius, iconRadius, paint);

        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.STROKE);
        // A black rectangle over the whole bounds, which covers the rounded backdrop just drawn.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.STROKE);
        // colorHex must be six hex digits for these #AARRGGBB strings to parse; Color.parseColor
        // throws otherwise.
        paint.setColor(Color.parseColor("#bf"+colorHex));
        paint.setStrokeWidth(unit/3);
        // corner brackets
        path.reset();
        // Each bracket is an L with legs arcDelta = 4 units long, inset halfUnit from the edges;
        // the paths go top-left, top-right, bottom-right, bottom-left.
        float pathOffset = halfUnit;
        float pathStart = r.left + pathOffset;
        float arcStart = r.top;
        float arcDelta = unit * 4f;
        path.moveTo(pathStart, arcStart + arcDelta + pathOffset);
        path.lineTo(r.left + pathOffset, r.top + pathOffset);
        path.lineTo(r.left + pathOffset + arcDelta, r.top + pathOffset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(r.right - arcDelta - pathOffset, r.top + pathOffset);
        path.lineTo(r.right - pathOffset, r.top + pathOffset);
        float startX = r.right - pathOffset;
        float controlX = r.top;
        path.lineTo(startX, controlX+arcDelta + pathOffset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(r.right - pathOffset, r.bottom - arcDelta - pathOffset);
        path.lineTo(r.right - pathOffset, r.bottom - pathOffset);
        path.lineTo((r.right - arcDelta) - pathOffset, r.bottom - pathOffset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(r.left + arcDelta + pathOffset, r.bottom - pathOffset);
        path.lineTo(r.left + pathOffset, r.bottom - pathOffset);
        float startLeftY = r.bottom;
        path.lineTo(r.left + pathOffset, startLeftY - arcDelta - pathOffset);
        canvas.drawPath(path, paint);
        // frame with cut corners
        path.reset();
        // Six points inset by unit: the top-left and bottom-right corners are cut diagonally
        // lineDeltaX (5 units) in, the other two stay square, and close() joins back to the start.
        float startBottomY = (r.left + unit) + pathOffset;
        float lineY = r.top;
        float lineDeltaX = unit * 5f;
        path.moveTo(startBottomY, lineY + lineDeltaX + pathOffset);
        path.lineTo((r.left + lineDeltaX) + pathOffset, r.top + unit + pathOffset);
        path.lineTo((r.right - unit) - pathOffset, r.top + unit + pathOffset);
        path.lineTo((r.right - unit) - pathOffset, (r.bottom - lineDeltaX) - pathOffset);
        path.lineTo((r.right - lineDeltaX) - pathOffset, (r.bottom - unit) - pathOffset);
        path.lineTo((r.left + unit) + pathOffset, (r.bottom - unit) - pathOffset);
        path.close();

        canvas.drawPath(path, paint);
        path.reset();
        // Highlights along the two cut corners, stroke arcDelta / 5 = 0.8 unit, each running from
        // 7 units along one edge, across the diagonal, to 7 units along the other.
        paint.setStrokeWidth(arcDelta / 5f);
        paint.setColor(Color.WHITE);
        float startX1 = r.left + unit + pathOffset;
        float startY = r.top;
        path.moveTo(startX1, startY + (unit * 7f) + pathOffset);
        path.lineTo((r.left + unit) + pathOffset, r.top + lineDeltaX + pathOffset);
        path.lineTo((r.left + lineDeltaX) + pathOffset, r.top + unit + pathOffset);
        path.lineTo((r.left + (unit * 7f)) + pathOffset, r.top + unit + pathOffset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(r.right - unit - pathOffset, (r.bottom - (unit * 7f)) - pathOffset);
        path.lineTo((r.right - unit) - pathOffset, (r.bottom - lineDeltaX) - pathOffset);
        path.lineTo((r.right - lineDeltaX) - pathOffset, (r.bottom - unit) - pathOffset);
        path.lineTo((r.right - (unit * 7f)) - pathOffset, (r.bottom - unit) - pathOffset);
        canvas.drawPath(path, paint);

        // Read after the frame is drawn; the text drawn at the end uses the fields this call has
        // just set.
        handAngles = getSecondsInDegree();


        // outer ring: hours
        paint.setStrokeWidth(2 * unit);
        // The ring is 2 units wide, spanning ringRadius ± unit. A start of -90 puts progress at 12
        // o'clock, since drawArc measures clockwise from 3 o'clock.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#80" + this.colorHex));
        ringRect.set(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        canvas.drawArc(ringRect, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#" + this.colorHex));
        // hh gives 12 at noon and midnight, so the angle can pass 360; the modulo wraps it, e.g.
        // 12:30 gives 375 % 360 = 15 degrees.
        canvas.drawArc(ringRect, -90, handAngles[2] % 360, false, paint);

        // A separate Calendar read gives h as 1 to 12; the white 30-degree segment starts at that
        // hour's mark, and 12 maps to 270, the same point as -90.
        hourOfDay = Integer.parseInt(android.text.format.DateFormat.format("h", Calendar.getInstance()).toString());
        paint.setColor(Color.WHITE);
        canvas.drawArc(ringRect, ((hourOfDay * 30) - 90), 30, false, paint);


        paint.setColor(Color.DKGRAY);
        // Twelve 1-degree dark dividers, each started half a degree early so it is centred on its
        // 30-degree mark.
        for (int ii = 0; ii < 12; ++ii) {
            float degValue = ii * 30;
            canvas.drawArc(ringRect, degValue + (-90.5f), 1, false, paint);
        }

        // middle ring: minutes
        paint.setStrokeWidth(unit);
        // Middle ring at 80% of ringRadius, one unit wide; its sweep needs no wrap because the
        // minute angle peaks at 359.9.
        paint.setColor(Color.parseColor("#" + "80"+this.colorHex));
        float rr = ringRadius * 80f/100;
        ringRect.set(centerX - rr, centerY - rr, centerX + rr, centerY + rr);
        canvas.drawArc(ringRect, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#" + this.colorHex));
        canvas.drawArc(ringRect, -90, handAngles[1], false, paint);


        paint.setColor(Color.WHITE);
        // The white 6-degree slot starts at minute * 6 - 90, taken from another Calendar read.
        canvas.drawArc(ringRect, ((Integer.parseInt(android.text.format.DateFormat.format("m", Calendar.getInstance()).toString())) * 6) - 90, 6, false, paint);


        paint.setColor(Color.DKGRAY);
        // Sixty dividers, one per minute.
        for (int ii = 0; ii < 60; ++ii) {
            float degValue = ii * 6;
            canvas.drawArc(ringRect, degValue + (-90.5f), 1, false, paint);
        }

        // inner ring: seconds
        paint.setColor(Color.parseColor("#" + "80"+this.colorHex));
        // Inner ring at 65% of ringRadius; it keeps the one-unit stroke set for the middle ring.
        float rrr = (ringRadius * 65f)/100;
        ringRect.set(centerX - rrr, centerY - rrr, centerX + rrr, centerY + rrr);
        canvas.drawArc(ringRect, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#" + this.colorHex));
        canvas.drawArc(ringRect, -90, handAngles[0], false, paint);
        paint.setColor(Color.WHITE);
        // This white slot follows handAngles[0] directly, so it sits on the current second.
        canvas.drawArc(ringRect, (handAngles[0]) - 90, 6, false, paint);
        paint.setColor(Color.DKGRAY);
        for (int ii = 0; ii < 60; ++ii) {
            float degValue = ii * 6;
            canvas.drawArc(ringRect, degValue + (-90.5f), 1, false, paint);
        }

        paint.setStrokeWidth(unit/5);
        paint.setColor(Color.parseColor("#"+colorHex));
        // Thin outlines at ringRadius ± unit trace both edges of the hour ring; the style is still
        // STROKE.
        canvas.drawCircle(centerX, centerY, ringRadius -unit, paint);
        canvas.drawCircle(centerX, centerY, ringRadius + unit, paint);


        textPaint.setTypeface(typeface);
        // Text sizes scale with ringRadius: 26% for the time and 17% for am/pm, e.g. 32.5 and
        // 21.25 for ringRadius 125.
        textPaint.setTextSize(ringRadius * 26f/100);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        path.reset();
        // A horizontal path across the full bounds; with CENTER alignment the text is centred on
        // the path's length, so it lands on the widget's horizontal centre with its baseline at
        // centerY - unit + 4.
        path.moveTo(r.left,centerY - unit+4);
        path.lineTo(r.right,centerY - unit+4);
        canvas.drawTextOnPath(hourText+" : "+ minuteText,path,0,0,    textPaint);
        textPaint.setTextSize(ringRadius * 17f/100);
        // Drawn on the same path, lowered by lineDeltaX (5 units) as the vertical offset.
        canvas.drawTextOnPath(amPm.toLowerCase(),path,0,lineDeltaX,    textPaint);

        drawEditHandle(canvas);
    }


    @Override
    public void layout() {
        // Only tags the widget type; the geometry is fixed in the constructor.
        widgetType = WidgetType.DIGITAL_CLOCK;
    }

}
