/*
 * Draws an analogue launcher clock widget: a translucent rounded backdrop, sixty ticks with
 * heavier ones at the four quarters, an unpadded hours:minutes:seconds line, and three white hands
 * with a centre dot. onDraw takes angles from getSecondsInDegree, which refreshes handDegrees and
 * the hours, minutes and seconds fields only once createFormatters has run. Tick and hand
 * endpoints come from PaintUtils.pointX and TrigUtils.pointY, each given an angle in radians, a
 * length and the centre coordinate. Preview instances keep preset values and skip the ticker. Live
 * ones set attached and run a ViewUpdater when attached, and theme and minute callbacks invalidate
 * only while attached.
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

import app.drawing.PathSegments;
import app.paint.PaintUtils;

import geometry.TrigUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;

import weather.data.LauncherItem;
import weather.data.ViewUpdater;

/**
 * seconds tick clock
 * text is in hours mins and seconds
 */
public final class TickClockView extends LauncherWidget implements FontNameListener {

    /**
     * For a 350 px wide widget: unit 10, halfUnit 5, tickStart 145, tickEnd 165, firstHandLength
     * 115, secondHandLength 105, textOffset 136, tailLength 25, thirdHandLength 75; the three int
     * casts truncate, e.g. 340 × 0.34 = 115.6 becomes 115.
     */
    public final float unit, centerX, centerY, tickStart, tickEnd, firstHandLength, secondHandLength, textOffset, tailLength, thirdHandLength, halfUnit;
    public double angle;
    public float startX, startY, endX, endY;

    /**
     * Index 0 is the seconds angle, 1 the minute angle and 2 the hour angle, in degrees;
     * getSecondsInDegree returns this array itself, so degrees aliases it after the first draw.
     */
    public final float[] handDegrees = new float[3];
    public boolean detached = false, attached = false;
    public String colorHex;

    public ViewUpdater refreshTask;
    public int hours, minutes, seconds;
    public Handler handler;

    public float[] degrees;
    public Date now;
    public SimpleDateFormat secondsFormat, minutesFormat, hoursFormat;
    public final boolean preview;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final Typeface typeface;
    public final static int ZERO = 0;

    public TickClockView(Context context, LauncherItem item, boolean isPreview, boolean viewOnly) {
        super(context, item);
        preview = isPreview;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        colorHex = Launcher.instance.getThemeColor();
        typeface = Typeface.DEFAULT;

        unit = bounds.width() / 35;
        halfUnit = unit / 2;
        centerX = bounds.centerX();
        tickStart = 15 * unit - halfUnit;
        tickEnd = 17 * unit - halfUnit;
        firstHandLength = (int) ((bounds.width() - 2 * halfUnit) * 0.34f);
        secondHandLength = (int) ((bounds.width() - 2 * halfUnit) * 0.31f);
        textOffset = (int) ((bounds.width() - 2 * halfUnit) * 0.4f);
        tailLength = 3 * unit - halfUnit;
        thirdHandLength = 8 * unit - halfUnit;
        centerY = bounds.centerY();
        String.valueOf(hours);

        // Preview hands show 20 seconds, 10 minutes and an hour angle of 305, while the text
        // fields read 9:15:55; nothing here makes the two agree.
        if (preview) {
            handDegrees[0] = 120;
            handDegrees[1] = 60;
            handDegrees[2] = 305;
            seconds = 55;
            minutes = 15;
            hours = 9;
        } else {
            setOnClickListener(new ClickHandler(context, 19));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // The formatters start out null. A live clock's ticker (ViewUpdater) creates them once on
        // attach and again every second; a preview has none, so its hands keep the preset values.
        createFormatters();
        if (attached) {
            invalidate();
        }
    }

    /**
     * At 3:20:30 the angles become 180, 20 × 6 + 3 = 123 and 3 × 30 + 10 = 100; with "hh" the hour
     * field is 1–12, so twelve o'clock yields 360.
     */
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        // Any null formatter leaves the previous angles and numbers in place, which is how preview
        // values survive.
        if (secondsFormat != null && minutesFormat != null && hoursFormat != null) {
            seconds = Integer.parseInt(secondsFormat.format(now));
            minutes = Integer.parseInt(minutesFormat.format(now));
            hours = Integer.parseInt(hoursFormat.format(now));
            handDegrees[0] = seconds * 6;
            handDegrees[1] = minutes * 6 + seconds * (float) 0.1;
            handDegrees[2] = hours * 30 + minutes * (float) 0.5;
        }
        return handDegrees;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            detached = false;
            handler = new Handler();
            // A fresh updater is created on each attach and run once at once, so the first update
            // does not wait.
            refreshTask = new ViewUpdater(this, 6);
            refreshTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing attached stops later theme and minute callbacks from invalidating a detached
        // view.
        attached = false;
        detached = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        degrees = getSecondsInDegree();
        // Backdrop colour is colorHex behind a "#26" alpha prefix, inset half a unit and rounded
        // by iconSize.
        PaintUtils.applyColor(new StringBuilder("#26"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        RectF boundsRect = bounds;
        canvas.drawRoundRect(
                boundsRect.left + halfUnit, boundsRect.top + halfUnit, boundsRect.right - halfUnit
                , boundsRect.bottom - halfUnit, iconSize, iconSize, paint);
        paint.setStyle(Paint.Style.STROKE);

        float unitBy3 = unit / 3;
        PaintUtils.applyColor(PathSegments.strokeWidthBuilder(paint, unitBy3, "#"), colorHex, paint);

        // Steps of 6 degrees give 60 ticks; 0, 90, 180 and 270 get a full-unit opaque stroke, the
        // rest a third-unit stroke with a "#90" prefix, and the colour is reapplied on every pass
        // because both widths alternate.
        for (int i = 0; i < 360; i = i + 6) {
            if (i == 0 || i == 90 || i == 180 || i == 270)
                PaintUtils.applyColor(PathSegments.strokeWidthBuilder(paint, unit, "#"), colorHex
                        , paint);
            else
                PaintUtils.applyColor(PathSegments.strokeWidthBuilder(paint, unitBy3, "#90"), colorHex
                        , paint);

            path.reset();
            // Ticks run from tickStart to tickEnd along the same angle, e.g. 145 to 165 px from
            // the centre.
            angle = Math.PI * i / 180.0;
            startX = (float) (PaintUtils.pointX((double) angle, (double) tickStart, (double) centerX));
            startY = (float) (TrigUtils.pointY((double) angle, (double) tickStart, (double) centerY));
            path.moveTo(startX, startY);
            endX = (float) (PaintUtils.pointX((double) angle, (double) tickEnd, (double) centerX));
            endY = (float) (TrigUtils.pointY((double) angle, (double) tickEnd, (double) centerY));
            path.lineTo(endX, endY);
            canvas.drawPath(path, paint);
        }

        textPaint.setTextSize(3.5f * unit);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(centerX - 8 * unit, centerY - textOffset / 2);
        path.lineTo(centerX + 8 * unit, centerY - textOffset / 2);
        // Numbers are joined without zero padding, so 9:05:07 prints as 9:5:7; the path sits
        // textOffset/2 above centre and the text drops one unit below it.
        canvas.drawTextOnPath(hours + ":" + minutes + ":" + seconds, path, 0, unit, textPaint);

        // Each hand converts its clock angle as 180 minus the angle, then to radians; an hour
        // angle of 100 gives 80 degrees, about 1.396 radians.
        angle = Math.PI * (180 - degrees[2]) / 180.0;
        endX = (float)(PaintUtils.pointX((double) angle, (double) thirdHandLength,
                (double) centerX));
        endY = (float)(TrigUtils.pointY((double) angle, (double) thirdHandLength,
                (double) centerY));
        startX = (float)(PaintUtils.pointX((double) angle, (double) tailLength, (double) centerX));
        startY = (float)(TrigUtils.pointY((double) angle, (double) tailLength, (double) centerY));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unit);
        // Hour hand: a thick round-capped stroke between the tailLength and thirdHandLength points
        // on the same angle, then a 3 px line from the centre to the tip.
        canvas.drawLine(startX, startY, endX, endY, paint);
        paint.setStrokeWidth(3);
        canvas.drawLine(centerX, centerY, endX, endY, paint);

        angle = Math.PI * ((180 - degrees[1])) / 180.0;
        endX = (float)(PaintUtils.pointX((double) angle, (double) secondHandLength,
                (double) centerX));
        endY = (float)(TrigUtils.pointY((double) angle, (double) secondHandLength,
                (double) centerY));
        startX = (float)(PaintUtils.pointX((double) angle, (double) tailLength, (double) centerX));
        startY = (float)(TrigUtils.pointY((double) angle, (double) tailLength, (double) centerY));
        // Minute hand repeats the hour hand's two strokes with secondHandLength as the tip.
        paint.setStrokeWidth(unit);
        canvas.drawLine(startX, startY, endX, endY, paint);
        paint.setStrokeWidth(3);
        canvas.drawLine(centerX, centerY, endX, endY, paint);

        angle = Math.PI * ((180 - degrees[0])) / 180.0;
        endX = (float)(PaintUtils.pointX((double) angle, (double) firstHandLength,
                (double) centerX));
        endY = (float) (TrigUtils.pointY((double) angle, (double) firstHandLength,
                (double) centerY));
        // Seconds hand is 4 px wide, with one line to the firstHandLength tip and one to the
        // tailLength point, both on the same angle.
        paint.setStrokeWidth(4);
        canvas.drawLine(centerX, centerY, endX, endY, paint);
        startX = (float) (PaintUtils.pointX((double) angle, (double) tailLength, (double) centerX));
        startY = (float)(TrigUtils.pointY((double) angle, (double) tailLength, (double) centerY));
        canvas.drawLine(centerX, centerY, startX, startY, paint);
        // Cap and width are put back before the dot so later strokes do not inherit the hand
        // settings.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(3);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        // Centre dot radius is 60% of a unit, e.g. 6 px when unit is 10.
        canvas.drawCircle(centerX, centerY, 60 * unit / 100, paint);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void createFormatters() {
        // Default-locale formatters; "hh" means hours stays within 1–12 and the text never shows
        // 24-hour values.
        secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
