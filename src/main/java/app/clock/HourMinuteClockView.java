/*
 * Draws a launcher clock widget as two half-circle gauges side by side, hours on the left and
 * minutes on the right, over a tinted rounded panel. updateTime reads the current time into hour
 * and minute. onMinuteChanged calls it and asks for a redraw while attached. onDraw turns those
 * two fields into arc sweeps, needle paths and scale labels. Both gauges share one Path, one RectF
 * and the scratch fields hourAngle, hourHandX and hourHandY, which every geometric step
 * overwrites. A preview instance keeps a fixed 9:15 and never sets attached.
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
import app.math.TrigUtils;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;
import weather.data.ViewUpdater;

public final class HourMinuteClockView extends LauncherWidget implements FontNameListener {
    public static final int ZERO_HOUR = 0;

    public final Paint clockPaint;
    public final TextPaint labelPaint;
    public final Path path;
    public final RectF arcRect;
    /**
     * One fortieth of the widget width; every offset and radius in onDraw is a multiple of it, so
     * the whole layout scales with the widget.
     */
    public final float unit;
    /**
     * 7.5u minus 0.5u gives 7u, the same as the gauge arc radius (each arc box is 14u wide), so a
     * needle tip at this radius lands on the arc's centreline.
     */
    public final float labelRadius;
    /**
     * 8.5u minus 0.5u gives 8u; ticks run from 8u in to 6u, which matches the 2u-wide arc stroke
     * centred on 7u, so each tick crosses the full band.
     */
    public final float tickRadius;
    /**
     * Half-width of each needle's base around its hub, one unit.
     */
    public final float dotRadius;
    public final boolean preview;
    public final float centerY;

    /**
     * Outside preview, hour comes from the "hh" pattern and so is 1 to 12, and minute is 0 to 59.
     */
    public int hour;
    public int minute;
    public String colorHex;
    /**
     * Scratch values overwritten by every point computed in onDraw, minute gauge included; each
     * holds a value only between neighbouring statements.
     */
    public double hourAngle;
    public Handler handler;
    public ViewUpdater ticker;
    public Date date;
    public Calendar calendar;
    public SimpleDateFormat timeFormat;
    public final Typeface typeface;
    public boolean detached = false;
    public boolean attached = false;
    public float hourHandX;
    public float hourHandY;

    /**
     * Every radius and the vertical centre are computed once here from bounds and stored in final
     * fields, so onDraw keeps using the widget size seen at construction.
     */
    public HourMinuteClockView(Context context, LauncherItem item, boolean skipThemeInit, boolean isPreview) {
        super(context, item);
        preview = isPreview;
        clockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcRect = new RectF();
        unit = (float) bounds.width() / 40f;
        float halfUnit = unit / 2f;
        labelRadius = (7.5f * unit) - halfUnit;
        tickRadius = (17f * unit / 2f) - halfUnit;
        dotRadius = unit;
        centerY = bounds.centerY();
        Launcher launcher = Launcher.instance;
        this.typeface = launcher.typeface;
        this.colorHex = Launcher.instance.getThemeColor();
        if (isPreview) {
            // Preview shows a fixed time instead of ticking.
            hour = 9;
            minute = 15;
            return;
        }
        // Only a non-preview clock gets this click listener, because the preview branch returns
        // before it.
        setOnClickListener(new ClickHandler(context, 17));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The colour is always stored, but a redraw is requested only while attached; a detached
        // clock uses the new colour on its next draw.
        colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // Time is refreshed even while detached, so the fields are current when the view is shown
        // again.
        updateTime();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached is set only here, so a preview never gets invalidate() from onThemeColor or
        // onMinuteChanged.
        if (!preview) {
            attached = true;
            detached = false;
            // A new Handler and ViewUpdater are made on every attach, and run() is called directly
            // once here.
            handler = new Handler();
            ticker = new ViewUpdater(this, 5);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super runs, so onThemeColor and onMinuteChanged stop calling invalidate()
        // from this point on.
        attached = false;
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // The panel is filled with the theme colour at alpha BF, and then the same rounded rect is
        // covered with 50% black (#80000000), which darkens the tint.
        clockPaint.setStrokeWidth(10f);
        clockPaint.setStyle(Paint.Style.FILL);
        clockPaint.setColor(Color.parseColor("#000000"));
        PaintUtils.applyColor(new StringBuilder("#BF"), colorHex, clockPaint);
        RectF rect1 = bounds;
        float radius = iconSize;
        canvas.drawRoundRect(rect1, radius, radius, clockPaint);
        clockPaint.setColor(Color.parseColor("#80000000"));
        canvas.drawRoundRect(rect1, radius, radius, clockPaint);
        labelPaint.setColor(Color.parseColor("#FFFFFF"));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTypeface(typeface);
        labelPaint.setTextSize(2f * unit);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // Both captions sit 2.5u above the bottom edge; "Hour" starts 7.5u in from the left and
        // "Minute" 12.5u in from the right.
        canvas.drawText("Hour", rect1.left + (7.5f * unit), rect1.bottom - (2.5f * unit), labelPaint);
        canvas.drawText("Minute", rect1.right - (12.5f * unit), rect1.bottom - (2.5f * unit), labelPaint);
        labelPaint.setTextSize(unit);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // 15 degrees per hour, so 12 hours fill the 180-degree gauge; the preview hour 9 gives
        // 135. Math.min below keeps the coloured sweep within the half circle.
        float hourSweep = hour * 180 / 12f;
        clockPaint.setStyle(Paint.Style.STROKE);
        clockPaint.setStrokeWidth(2f * unit);
        PaintUtils.applyColor(new StringBuilder("#50"), colorHex, clockPaint);
        RectF rect2 = arcRect;
        float rect1Left = rect1.left;
        // The box spans 3u to 17u from the left and centerY-4u to centerY+10u, a 14u square around
        // (left+10u, centerY+3u), which is the hub every later point on this gauge uses.
        float left = rect1Left + (3f * unit);
        float top = centerY - (4f * unit);
        float right = rect1Left + (17f * unit);
        float bottom = centerY + (10f * unit);
        rect2.set(left, top, right, bottom);
        // On an Android canvas, 180 degrees is the left edge and a positive sweep turns clockwise
        // through 270 (the top), so this is the upper half. A faint alpha-50 track is drawn first,
        // then the elapsed part in a fixed cyan over it.
        canvas.drawArc(rect2, 180f, 180f, false, clockPaint);
        clockPaint.setColor(Color.parseColor("#BF47f9fc"));
        canvas.drawArc(rect2, 180f, Math.min(hourSweep, 180f), false, clockPaint);
        clockPaint.setStrokeWidth(unit / 4f);
        clockPaint.setStyle(Paint.Style.STROKE);
        clockPaint.setColor(Color.BLACK);
        // Hour dial ticks every 15 degrees over the upper half circle.
        float angleDeg = 180f;
        float tickLen;
        Path path;
        // The local path and tickLen are assigned at the top of every pass, before the exit test,
        // so after the loop they hold this.path and tickRadius for the label and minute loops. The
        // angles 180 to 360 inclusive give 13 ticks.
        while (true) {
            path = this.path;
            tickLen = tickRadius;
            if (!(angleDeg <= 360f)) break;
            path.reset();
            double rad = angleDeg * 3.141592653589793 / 180.0;
            hourAngle = rad;
            // Each tick runs along one angle around the hub, from tickRadius out to tickRadius-2u
            // in.
            hourHandX = (float) TrigUtils.cosOffset(rad, (double) tickLen, (double) (bounds.left + (10f * unit)));
            hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) tickLen, (double) (centerY + (3f * unit)));
            float sx = hourHandX;
            float sy = hourHandY;
            path.moveTo(sx, sy);
            double rad2 = angleDeg * 3.141592653589793 / 180.0;
            hourAngle = rad2;
            hourHandX = (float) TrigUtils.cosOffset(rad2, (double) (tickLen - (2f * unit)), (double) (bounds.left + (10f * unit)));
            hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) (tickLen - (2f * unit)), (double) (centerY + (3f * unit)));
            float ex = hourHandX;
            float ey = hourHandY;
            path.lineTo(ex, ey);
            canvas.drawPath(path, clockPaint);
            angleDeg += 15f;
        }
        clockPaint.setColor(Color.parseColor("#FFFFFF"));
        clockPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clockPaint.setStrokeWidth(0f);
        // Needle path: arcAngle is the hour position. It starts at dotRadius on one side
        // (arcAngle+90), crosses to the opposite side (arcAngle-90), adds a 180-degree arc of the
        // hub circle from arcStart, then runs out to labelRadius at arcAngle. For hour 3, arcAngle
        // is 225 and the base points are at 315 and 135.
        float arcAngle = hourSweep + 180f;
        float arcStart = arcAngle + 90f;
        double startRad = arcStart * 3.141592653589793 / 180.0;
        hourAngle = startRad;
        hourHandX = (float) TrigUtils.cosOffset(startRad, (double) dotRadius, (double) (bounds.left + (10f * unit)));
        hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) dotRadius, (double) (centerY + (3f * unit)));
        Path hourMarker = this.path;
        hourMarker.reset();
        hourMarker.moveTo(hourHandX, hourHandY);
        double midRad = (arcAngle - 90f) * 3.141592653589793 / 180.0;
        hourAngle = midRad;
        hourHandX = (float) TrigUtils.cosOffset(midRad, (double) (dotRadius), (double) (bounds.left + (10f * unit)));
        hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) dotRadius, (double) (centerY + (3f * unit)));
        hourMarker.lineTo(hourHandX, hourHandY);
        float cx = bounds.left + (10f * unit);
        float cy = centerY + (3f * unit);
        float d = dotRadius;
        arcRect.set(cx - d, cy - d, cx + d, cy + d);
        hourMarker.addArc(arcRect, arcStart, 180f);
        double endRad = arcAngle * 3.141592653589793 / 180.0;
        hourAngle = endRad;
        hourHandX = (float) TrigUtils.cosOffset(endRad, (double) labelRadius, (double) (bounds.left + (10f * unit)));
        hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) labelRadius, (double) (centerY + (3f * unit)));
        hourMarker.lineTo(hourHandX, hourHandY);
        Canvas markerCanvas = canvas;
        // The builder returned by drawBuilder goes to applyColor with colorHex, and the hub dot of
        // radius unit/2 is then drawn with clockPaint.
        PaintUtils.applyColor(PathSegments.drawBuilder(markerCanvas, hourMarker, clockPaint, "#"), colorHex, clockPaint);
        markerCanvas.drawCircle(bounds.left + (10f * unit), centerY + (3f * unit), unit / 2f, clockPaint);
        // 13 labels at 15-degree steps, index 0 at the left end to 12 at the right. Each sits 8.5u
        // from a point 0.5u left of and 0.3u below the hub, with the text left-aligned from there.
        int labelIndex = 0;
        float labelAngle = 180f;
        while (labelAngle <= 360f) {
            path.reset();
            double labelRad = labelAngle * 3.141592653589793 / 180.0;
            hourAngle = labelRad;
            hourHandX = (float) TrigUtils.cosOffset(labelRad, 1.5 * unit + labelRadius, 9.5 * unit + bounds.left);
            hourHandY = (float) PaintUtils.sinOffset(hourAngle, 1.5 * unit + labelRadius, unit * 3.3 + centerY);
            canvas.drawText(PaintUtils.indexLabel(" ", labelIndex), hourHandX, hourHandY, labelPaint);
            labelAngle += 15f;
            labelIndex++;
        }
        // 3 degrees per minute, so each 15-degree tick step is 5 minutes; minute 59 gives 177 and
        // stays under the 180 cap.
        float minuteSweep = minute * 3f;
        // reset() clears the anti-alias flag set in the constructor along with everything else, so
        // it is turned back on at once.
        clockPaint.reset();
        clockPaint.setAntiAlias(true);
        path.reset();
        clockPaint.setStyle(Paint.Style.STROKE);
        clockPaint.setStrokeWidth(2f * unit);
        PaintUtils.applyColor(new StringBuilder("#50"), colorHex, clockPaint);
        float boundsRight = bounds.right;
        // The minute gauge mirrors the hour gauge: the box runs from right-17u to right-3u over
        // the same vertical span, and its hub is right-10u.
        float newLeft = boundsRight - (17f * unit);
        float newTop = top;
        float newRight = boundsRight - (3f * unit);
        float newBottom = bottom;
        arcRect.set(newLeft, newTop, newRight, newBottom);
        canvas.drawArc(arcRect, 180f, 180f, false, clockPaint);
        clockPaint.setColor(Color.parseColor("#BF47f9fc"));
        canvas.drawArc(arcRect, 180f, Math.min(minuteSweep, 180f), false, clockPaint);
        clockPaint.setStrokeWidth(unit / 4f);
        clockPaint.setStyle(Paint.Style.STROKE);
        clockPaint.setColor(Color.BLACK);
        float tickAngle = 180f;
        while (tickAngle <= 360f) {
            path.reset();
            double innerRad = tickAngle * 3.141592653589793 / 180.0;
            hourAngle = innerRad;
            hourHandX = (float) TrigUtils.cosOffset(innerRad, (double) tickLen, (double) (bounds.right - (10f * unit)));
            hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) tickLen, (double) (centerY + (3f * unit)));
            path.moveTo(hourHandX, hourHandY);
            double innerRad2 = tickAngle * 3.141592653589793 / 180.0;
            hourAngle = innerRad2;
            hourHandX = (float) TrigUtils.cosOffset(innerRad2, (double) (tickLen - (2f * unit)), (double) (bounds.right - (10f * unit)));
            hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) (tickLen - (2f * unit)), (double) (centerY + (3f * unit)));
            path.lineTo(hourHandX, hourHandY);
            canvas.drawPath(path, clockPaint);
            tickAngle += 15f;
        }
        clockPaint.setColor(Color.parseColor("#FFFFFF"));
        clockPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clockPaint.setStrokeWidth(0f);
        // Same needle construction as the hour gauge, with minuteSweep as the position and the
        // right-hand hub.
        float arcAngle2 = minuteSweep + 180f;
        float arcStart2 = arcAngle2 + 90f;
        double startRad2 = arcStart2 * 3.141592653589793 / 180.0;
        hourAngle = startRad2;
        hourHandX = (float) TrigUtils.cosOffset(startRad2, (double) dotRadius, (double) (bounds.right - (10f * unit)));
        hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) dotRadius, (double) (centerY + (3f * unit)));
        Path arcPath = this.path;
        arcPath.reset();
        arcPath.moveTo(hourHandX, hourHandY);
        double midRad2 = (arcAngle2 - 90f) * 3.141592653589793 / 180.0;
        hourAngle = midRad2;
        hourHandX = (float) TrigUtils.cosOffset(midRad2, (double) dotRadius, (double) (bounds.right - (10f * unit)));
        hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) dotRadius, (double) (centerY + (3f * unit)));
        arcPath.lineTo(hourHandX, hourHandY);
        float ovalLeft = bounds.right - (10f * unit);
        float ovalTop = centerY + (3f * unit);
        float ovalRadius = dotRadius;
        arcRect.set(ovalLeft - ovalRadius, ovalTop - ovalRadius, ovalLeft + ovalRadius, ovalTop + ovalRadius);
        arcPath.addArc(arcRect, arcStart2, 180f);
        double tickRad = arcAngle2 * 3.141592653589793 / 180.0;
        hourAngle = tickRad;
        hourHandX = (float) TrigUtils.cosOffset(tickRad, (double) labelRadius, (double) (bounds.right - (10f * unit)));
        hourHandY = (float) PaintUtils.sinOffset(hourAngle, (double) labelRadius, (double) (centerY + (3f * unit)));
        arcPath.lineTo(hourHandX, hourHandY);
        Canvas arcCanvas = canvas;
        PaintUtils.applyColor(PathSegments.drawBuilder(arcCanvas, arcPath, clockPaint, "#"), colorHex, clockPaint);
        arcCanvas.drawCircle(bounds.right - (10f * unit), centerY + (3f * unit), unit / 2f, clockPaint);
        // Labels 0, 5, …, 60 at 15-degree steps, placed 1.7u beyond labelRadius from a point 0.5u
        // left of the hub.
        int labelValue = 0;
        float labelAngle2 = 180f;
        while (labelAngle2 <= 360f) {
            path.reset();
            double rad4 = labelAngle2 * 3.141592653589793 / 180.0;
            hourAngle = rad4;
            hourHandX = (float) TrigUtils.cosOffset(rad4, 1.7 * unit + labelRadius, bounds.right - 10.5 * unit);
            hourHandY = (float) PaintUtils.sinOffset(hourAngle, 1.7 * unit + labelRadius, unit * 3.3 + centerY);
            canvas.drawText("" + labelValue, hourHandX, hourHandY, labelPaint);
            labelAngle2 += 15f;
            labelValue += 5;
        }
        // Drawn last, so the edit handle sits over both gauges.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void updateTime() {
        // The Calendar is made on first use and reused, with its time reset to now on each call.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        date = calendar.getTime();
        // "hh" is the 12-hour field 01 to 12 and parseInt drops the leading zero, so noon and
        // midnight both read 12 and fill the hour gauge.
        timeFormat = new SimpleDateFormat("hh", Locale.getDefault());
        minute = Integer.parseInt(new SimpleDateFormat("mm", Locale.getDefault()).format(date));
        hour = Integer.parseInt(timeFormat.format(date));
    }
}
