/*
 * Draws a launcher tile with a half-circle gauge for the day of the month: a track arc, a progress
 * arc, 31 tick marks, labels for odd days, a needle and the full date underneath. updateDate sets
 * dateText and sweepAngle at six degrees per elapsed day, and onDayChanged calls it and then
 * redraws while attached. Gauge geometry (unit, center, radii) is fixed once from bounds in the
 * constructor, and onDraw uses angleRadians, pointX and pointY as scratch while it walks the
 * ticks, the needle and the labels. Previews show fixed sample values, have no click action and
 * never become attached.
 */
package calendar;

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

import geometry.StringUtils;

import app.paint.PaintUtils;

import app.drawing.PathSegments;

import ui.base.LauncherWidget;

import ui.base.WidgetType;

import ui.callbacks.FontApplyListener;

import ui.battery.RefreshTask;

import actions.ClickAction;

import weather.data.LauncherItem;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class DayProgressWidget extends LauncherWidget implements FontApplyListener {

    public final boolean preview;
    public static final int DEFAULT_STATE;
    /**
     * Scratch values that onDraw overwrites for each tick, needle point and label; they carry no
     * state between draws.
     */
    public Double angleRadians;
    public final float unit;
    public float pointX;
    public float pointY;
    public String dayText;
    public String colorHex;
    public String dateText = "";
    public Typeface typeface;
    public boolean attached = false;
    /**
     * Progress in degrees from 0 to 180 along the top half-circle; it stays 0 on a non-preview
     * widget until updateDate runs.
     */
    public int sweepAngle;
    public final float centerX;
    public final float centerY;
    /**
     * The needle's tip reaches innerRadius (15.2 unit), the ticks end at outerRadius (17 unit),
     * and the needle's rounded base has radius hubRadius (2.5 unit).
     */
    public final float innerRadius;
    public final float outerRadius;
    public final float hubRadius;
    public final TextPaint textPaint;
    public final Paint shapePaint;
    public final Path path;
    public Date date;
    public Calendar calendar;
    public SimpleDateFormat dayFormat;

    public final RectF arcBounds;

    static {
        DEFAULT_STATE = 0;
    }

    public DayProgressWidget(Context context, LauncherItem item, boolean z, boolean preview) {
        super(context, item);
        this.context = context;
        this.preview=preview;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcBounds = new RectF();

        // Stored once, so later changes to bounds do not move the gauge.
        this.unit = bounds.width() / 40.0f;
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();
        this.innerRadius = 15.2f*unit;
        this.outerRadius = 17*unit;
        this.hubRadius = 2.5f*unit;
        // colorHex holds a color string that is passed to applyPaintColor. onThemeColor replaces it
        // with the string it receives.
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.currentTypeface;
        date = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        // dayText is set here but never drawn; onDraw shows only dateText and the tick labels.
        dayText = dayFormat.format(calendar.getTime());
        // A preview sweep of 15 degrees puts the needle between the first and second tick marks.
        if (preview) {
            sweepAngle = 15;
            dayText = "15";
            dateText = "03/01/2023";
        } else {
            setOnClickListener(new ClickAction(14));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The next draw passes the new string to every applyPaintColor call.
        colorHex = themeColorHex;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onDayChanged() {
        updateDate();
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            this.attached = true;
            // The task is built with this widget and the value 19 and runs 350 ms after attaching;
            // previews skip it.
            new Handler().postDelayed(
                    new RefreshTask(this, 19),
                    350L
            );
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        Paint paint = this.shapePaint;
        paint.setStrokeWidth(5.0f);
        // The first rounded-rect fill takes its color from setupPaint's result and colorHex; the
        // second fill below paints a fixed color over the same rect.
        PaintUtils.applyPaintColor(PaintUtils.setupPaint(paint, Paint.Style.FILL, "#BF"), colorHex, paint);
        RectF rect = bounds;
        float cornerRadius = iconSize;
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        Paint labelPaint = this.textPaint;
        labelPaint.setTypeface(this.typeface);
        labelPaint.setColor(-1);
        labelPaint.setTextSize(4.0f * this.unit);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        // A 4 unit stroke centered on the 15 unit arc radius covers radii 13 to 17 unit, the same
        // band the tick marks span.
        paint.setStrokeWidth(this.unit * 4.0f);

        PaintUtils.applyPaintColor(new StringBuilder("#80"), colorHex, paint);
        RectF arcRect = this.arcBounds;
        // A 30 unit square centered at (centerX, centerY + 5 unit), so every gauge part below adds
        // 5 unit to centerY to share that center.
        arcRect.set(this.centerX - (this.unit * 15.0f), this.centerY - (this.unit * 10.0f), this.centerX + (this.unit * 15.0f), this.centerY + (this.unit * 20.0f));
        // Android measures angles clockwise from the positive x axis, so a start of 180 with a
        // sweep of 180 traces the top half from left to right; this is the full track.
        canvas.drawArc(arcRect, 180.0f, 180.0f, false, paint);

        paint.setColor(Color.parseColor("#BF47f9fc"));
        arcRect.set(this.centerX - (this.unit * 15.0f), this.centerY - (this.unit * 10.0f), this.centerX + (this.unit * 15.0f), this.centerY + (this.unit * 20.0f));
        // The progress arc repeats the rectangle and start angle, drawn over the track with a
        // sweep of sweepAngle degrees.
        canvas.drawArc(arcRect, 180.0f, this.sweepAngle, false, paint);
        paint.setStrokeWidth(this.unit / 2.0f);
        paint.setStyle(style);
        paint.setColor(-16777216);
        float tickAngle = 180.0f;
        // Ticks run from 180 to 360 degrees in 6 degree steps, which makes 31 marks (180, 186,
        // ..., 360), one per possible day at the same rate as sweepAngle.
        while (true) {
            Path path = this.path;
            if (tickAngle <= 360.0f) {
                path.reset();
                this.angleRadians = Double.valueOf((tickAngle * 3.141592653589793d) / 180.0d);
                this.pointX = (float) StringUtils.calcX(this.angleRadians, this.outerRadius, this.centerX);
                this.pointY = (float) StringUtils.calcY(this.angleRadians, this.outerRadius, this.centerY);
                // Each tick runs from radius 17 unit in to 13 unit; the + 5 unit on y moves it
                // onto the arc's center.
                path.moveTo(this.pointX, this.pointY + (this.unit * 5.0f));
                this.angleRadians = Double.valueOf((tickAngle * 3.141592653589793d) / 180.0d);
                this.pointX = (float) StringUtils.calcX(this.angleRadians, this.outerRadius - (this.unit * 4.0f), this.centerX);
                this.pointY = (float) StringUtils.calcY(this.angleRadians, this.outerRadius - (this.unit * 4.0f), this.centerY);
                path.lineTo(this.pointX, this.pointY + (this.unit * 5.0f));
                canvas.drawPath(path, paint);
                tickAngle += 6.0f;
            } else {
                // needle
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(0.0f);
                // The two base points at sweepAngle - 90 and sweepAngle - 270 lie opposite each
                // other on the hub circle, and the half-circle between them forms the needle's
                // rounded back.
                this.angleRadians = Double.valueOf(((this.sweepAngle - 90) * 3.141592653589793d) / 180.0d);
                this.pointX = (float) StringUtils.calcX(this.angleRadians, this.hubRadius, this.centerX);
                this.pointY = (float) StringUtils.calcY(this.angleRadians, this.hubRadius, this.centerY + (this.unit * 5.0f));
                path.reset();
                path.moveTo(this.pointX, this.pointY);
                this.angleRadians = Double.valueOf(((this.sweepAngle - 270) * 3.141592653589793d) / 180.0d);
                this.pointX = (float) StringUtils.calcX(this.angleRadians, this.hubRadius, this.centerX);
                this.pointY = (float) StringUtils.calcY(this.angleRadians, this.hubRadius, this.centerY + (this.unit * 5.0f));
                path.lineTo(this.pointX, this.pointY);
                arcRect.set(this.centerX - this.hubRadius, (this.unit * 5.0f) + this.centerY - this.hubRadius, this.centerX + this.hubRadius, (this.unit * 5.0f) + this.centerY + this.hubRadius);
                path.addArc(arcRect, this.sweepAngle - 90, 180.0f);
                // The tip is at sweepAngle - 180 on innerRadius. A sweep of 0 points it to 180
                // degrees, the arc's start; on the 15th, sweep 84 gives -96, which is the same as
                // 264 = 180 + 84 and the end of the progress arc.
                this.angleRadians = Double.valueOf(((this.sweepAngle - 180) * 3.141592653589793d) / 180.0d);
                this.pointX = (float) StringUtils.calcX(this.angleRadians, this.innerRadius, this.centerX);
                this.pointY = (float) StringUtils.calcY(this.angleRadians, this.innerRadius, this.centerY + (this.unit * 5.0f));
                path.lineTo(this.pointX, this.pointY);

                // The result of PathSegments.drawBuilder and colorHex set the paint color before
                // the hub dot of radius unit is drawn.
                PaintUtils.applyPaintColor(PathSegments.drawBuilder(canvas, path, paint, "#"), colorHex, paint);
                canvas.drawCircle(this.centerX, this.centerY + (this.unit * 5.0f), this.unit, paint);
                labelPaint.setTextSize(this.unit * 2.0f);
                float labelAngle = 180.0f;
                // Labels step 12 degrees, or two days at 6 degrees per day, so i runs through 1,
                // 3, ..., 31: 16 labels from 180 to 360.
                for (int i = 1; labelAngle <= 360.0f; i += 2) {
                    this.path.reset();
                    this.angleRadians = Double.valueOf((labelAngle * 3.141592653589793d) / 180.0d);
                    this.pointX = (float) StringUtils.calcX(this.angleRadians, this.innerRadius + (this.unit * 3.1d), this.centerX);
                    // Labels sit at 18.3 unit, just outside the ticks, with y shifted 5.8 unit
                    // instead of 5 to move the text baseline down a little.
                    this.pointY = (float) StringUtils.calcY(this.angleRadians, this.innerRadius + (this.unit * 3.1d), this.centerY + (this.unit * 5.8d));
                    canvas.drawText(PaintUtils.concatNumber(" ", i), this.pointX, this.pointY, labelPaint);
                    labelAngle += 12.0f;
                }
                labelPaint.setTypeface(this.typeface);
                labelPaint.setColor(-1);
                labelPaint.setTextSize(this.unit * 4.0f);
                labelPaint.setTextAlign(Paint.Align.CENTER);
                // The date line is centered 5.5 unit above the bottom edge in the tile's typeface
                // at 4 unit.
                canvas.drawText(this.dateText, this.centerX, bounds.bottom - (this.unit * 5.5f), labelPaint);
                drawEditHandle(canvas);
                return;
            }
        }
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.CALENDER;
    }


    public final void updateDate() {
        date = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayText = dayFormat.format(calendar.getTime());
        calendar.setTime(date);
        String str = dayFormat.format(calendar.getTime());
        // Compares the day from a fresh Calendar with the day formatted from date, and invalidates
        // only when they differ after trimming and the widget is attached.
        if (this.dayText != null && !this.dayText.trim().equals(str.trim()) && this.attached) {
            invalidate();
        }
        this.dateText = LauncherUtils.formatCurrentDate("dd/MM/yyyy");
        // six degrees of arc per elapsed day
        this.sweepAngle = (Integer.parseInt(LauncherUtils.formatCurrentDate("dd")) - 1) * 6;
    }
}
