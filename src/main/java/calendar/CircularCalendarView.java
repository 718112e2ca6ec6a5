/*
 * Draws a half-circle calendar dial inside the widget's rounded, translucent theme-colored
 * background. The dial has an inner filled half-disc holding the day number, the year above it,
 * and a ring of seven weekday sectors separated by ticks. Today's sector is filled, the weekday
 * labels and the month name run along arcs, and all arcs share one center near the bottom edge.
 * Geometry is fixed once in the constructor from the widget bounds. drawDial reuses the mutable
 * fields radius, angle, pointX and path as scratch state, overwriting or resetting them before
 * each shape. updateDate rebuilds the date strings, and the listener callbacks store new theme
 * values and redraw only while the attached flag is set.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import actions.ClickAction;
import app.drawing.PathSegments;
import app.drawing.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import util.ColorHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

/**
 * As a FontApplyListener it gets theme-color, typeface and day-change callbacks. Each one only
 * swaps stored state and leaves the next draw to pick it up.
 */
public final class CircularCalendarView extends LauncherWidget implements FontApplyListener {

    /**
     * Text paint shared by every text step in drawDial. Its size changes several times per pass,
     * so each text step sets the size it needs right before drawing.
     */
    public final TextPaint textPaint;
    /**
     * Single shape paint reused for strokes and fills. Color and style are switched between steps,
     * so moving a step means setting both again.
     */
    public final Paint paint;
    /**
     * Scratch path reused for ticks, the highlighted sector, label arcs and the month arc. It is
     * reset before ticks and arcs and handed to PathSegments.prepare before a sector is built.
     */
    public final Path path;
    /**
     * Stays empty for a live widget until updateDate runs. In preview the constructor sets sample
     * values instead.
     */
    public String monthText = "";
    public String yearText = "";
    /**
     * Day of month in the "d" pattern, so 5 rather than 05. lastDay keeps the value seen before
     * the latest updateDate.
     */
    public String currentDay = "";
    public String lastDay = "";
    /**
     * English three-letter weekday labels. drawDial stores the ellipsized text back into these
     * fields on every pass.
     */
    public String sunLabel, monLabel, tueLabel, wedLabel, thuLabel, friLabel, satLabel;
    public Typeface typeface;
    /**
     * Angle in degrees in the Canvas arc convention: 180 is the left end, 270 the top and 360 the
     * right end of the dial. It is overwritten step by step and carries nothing between frames.
     */
    public float angle;
    public final float width;
    public final float height;
    /**
     * One thirtieth of the width, truncated to whole pixels: a width of 610 gives 20.33, stored as
     * 20. Every dial radius is a multiple of it: 6, 7, 9, 10.25 and 12.
     */
    public final float padding;
    /**
     * Same truncation applied to the height. It positions the text baselines and the shared arc
     * center.
     */
    public final float paddingVertical;
    public final float centerX;
    /**
     * Set only for a live widget between attach and detach. The three callbacks check it before
     * invalidating.
     */
    public boolean attached = false;
    public final boolean preview;
    /**
     * Scratch radius and x coordinate, rewritten before each point or arc is computed.
     */
    public float radius;
    public float pointX;
    /**
     * Common center y of every arc, two vertical paddings above the bottom edge. A height of 300
     * gives a padding of 10 and a center of 280, so only the upper half-circles are drawn.
     */
    public final float arcCenterY;
    public Date date;
    /**
     * Date, Calendar and formatter are all replaced on each updateDate call.
     */
    public Calendar calendar;
    public SimpleDateFormat dateFormat;
    /**
     * Hex theme color without a leading '#', because drawDial parses "#" + themeColor directly.
     */
    public String themeColor;

    /**
     * Reads bounds after the LauncherWidget constructor has set them. The final geometry fields
     * are never recomputed if bounds change later. Launcher.instance must already exist, since the
     * theme color and typeface are copied from it here.
     */
    public CircularCalendarView(Context context, LauncherItem launcherItem, boolean flag, boolean preview) {
        super(context, launcherItem);
        this.context = context;
        this.preview = preview;
        this.width = this.bounds.right;
        this.height = this.bounds.bottom;
        this.path = new Path();
        // With a width of 600 this is 20, giving an inner disc of 120, ring arcs of 180 and 240,
        // and label arcs at 205.
        this.padding = (float) ((int) (this.width / 30.0f));
        this.paddingVertical = (float) ((int) (this.height / 30.0f));
        this.centerX = this.bounds.centerX();
        this.arcCenterY = this.height - 2.0f * this.paddingVertical;
        themeColor = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.date = new Date();
        this.calendar = Calendar.getInstance();
        this.dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        this.sunLabel = "SUN";
        this.monLabel = "MON";
        this.tueLabel = "TUE";
        this.wedLabel = "WED";
        this.thuLabel = "THU";
        this.friLabel = "FRI";
        this.satLabel = "SAT";
        // A preview shows fixed sample text and gets no click action. A live widget keeps empty
        // strings until updateDate fills them.
        if (preview) {
            this.monthText = "December";
            this.yearText = "2021";
            this.currentDay = "15";
            this.lastDay = "15";
        } else {
            setOnClickListener(new ClickAction(2));
        }
    }

    /**
     * Paints back to front: the inner half-disc, the day and year text, the ring arcs and ticks,
     * today's sector, the weekday labels and the month name. Each weekday covers 26 degrees
     * starting at 180 for Sunday. Saturday gets the remaining 336 to 360, so the seven sectors
     * exactly cover the upper half-circle.
     */
    public final void drawDial(Canvas canvas) {
        // Full theme color, stroked with a 2 px line, for the outline of the inner half-disc.
        ColorHelper.applyColor(new StringBuilder("#"), this.themeColor, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2.0f);
        // White, centered text. The typeface is reapplied on every pass, so a face set by
        // onTypeface appears on the next draw.
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(this.width / 18.0f);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(this.typeface);
        this.radius = 6.0f * this.padding;
        // Upper half of the 6p circle: it starts at 180 and sweeps 180 degrees clockwise through
        // the top to 360.
        canvas.drawArc(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 180.0f, 180.0f, false, this.paint);
        // Same arc again, this time filled with the theme color prefixed by 70 as the alpha byte
        // of an #AARRGGBB string. With useCenter false the fill closes along the chord, giving a
        // translucent half-disc.
        PaintUtils.applyColorAndStyle(new StringBuilder("#70"), this.themeColor, this.paint, Paint.Style.FILL);
        this.radius = 6.0f * this.padding;
        canvas.drawArc(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 180.0f, 180.0f, false, this.paint);
        // Back to the opaque theme color in stroke style for the ring arcs and tick marks that
        // follow.
        this.paint.setColor(Color.parseColor("#" + themeColor));
        this.paint.setStyle(Paint.Style.STROKE);
        this.textPaint.setTextSize(this.width / 10.0f);
        // Day number at width/10, with its baseline 2.5 vertical paddings above the arc center, so
        // it sits inside the inner half-disc.
        canvas.drawText(this.currentDay, this.centerX, this.height - (this.paddingVertical * 4.5f), this.textPaint);
        this.textPaint.setTextSize(this.width / 18.0f);
        canvas.drawText(this.yearText, this.centerX, this.bounds.top + (this.paddingVertical * 4.8f), this.textPaint);
        // The 9p and 12p arcs are the inner and outer edges of the weekday ring.
        this.radius = 9.0f * this.padding;
        canvas.drawArc(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 180.0f, 180.0f, false, this.paint);
        this.radius = 12.0f * this.padding;
        canvas.drawArc(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 180.0f, 180.0f, false, this.paint);
        // Tick marks separating the weekday segments
        for (int i = 206; i < 360; i += 26) {
            // The loop runs for i = 206, 232, 258, 284, 310 and 336 and stops at 362, giving six
            // radial ticks from radius 9p to 12p. The ends at 180 and 360 need none because the
            // arcs end there.
            this.path.reset();
            this.radius = 9.0f * this.padding;
            this.angle = (float) i;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 12.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            canvas.drawPath(this.path, this.paint);
        }

        // Fill the segment of the current weekday
        if (LauncherUtils.formatCurrentDate("EE").equals("Mon")) {
            ColorHelper.applyColor(new StringBuilder("#70"), this.themeColor, this.paint);
            // The returned value is used as the sector's outer radius. The inner edge is the 6p
            // half-disc boundary.
            float outerRadius = PathSegments.prepare(this.paint, Paint.Style.FILL, this.path, this.padding, 13.0f);
            this.radius = outerRadius;
            this.angle = 206.0f;
            this.pointX = (float) PaintUtils.calcX(206.0f, outerRadius, this.centerX);
            // Outline: start on the outer radius at 206, drop to the inner radius, follow the
            // inner arc 26 degrees clockwise to 232, go out to the outer radius, then follow the
            // outer arc back 26 degrees and close. arcTo with forceMoveTo false joins each arc to
            // the current point with a line, so the whole outline stays one fillable contour.
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 6.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 206.0f, 26.0f, false);
            this.radius = outerRadius;
            this.angle = 232.0f;
            this.pointX = (float) PaintUtils.calcX(232.0f, outerRadius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 232.0f, -26.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Tue")) {
            ColorHelper.applyColor(new StringBuilder("#70"), this.themeColor, this.paint);
            float outerRadius = PathSegments.prepare(this.paint, Paint.Style.FILL, this.path, this.padding, 13.0f);
            this.radius = outerRadius;
            this.angle = 232.0f;
            this.pointX = (float) PaintUtils.calcX(232.0f, outerRadius, this.centerX);
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 6.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 232.0f, 26.0f, false);
            this.radius = outerRadius;
            this.angle = 258.0f;
            this.pointX = (float) PaintUtils.calcX(258.0f, outerRadius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 258.0f, -26.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Wed")) {
            ColorHelper.applyColor(new StringBuilder("#70"), this.themeColor, this.paint);
            float outerRadius = PathSegments.prepare(this.paint, Paint.Style.FILL, this.path, this.padding, 13.0f);
            this.radius = outerRadius;
            this.angle = 258.0f;
            this.pointX = (float) PaintUtils.calcX(258.0f, outerRadius, this.centerX);
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 6.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 258.0f, 26.0f, false);
            this.radius = outerRadius;
            this.angle = 284.0f;
            this.pointX = (float) PaintUtils.calcX(284.0f, outerRadius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 284.0f, -26.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Thu")) {
            ColorHelper.applyColor(new StringBuilder("#70"), this.themeColor, this.paint);
            float outerRadius = PathSegments.prepare(this.paint, Paint.Style.FILL, this.path, this.padding, 13.0f);
            this.radius = outerRadius;
            this.angle = 284.0f;
            this.pointX = (float) PaintUtils.calcX(284.0f, outerRadius, this.centerX);
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 6.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 284.0f, 26.0f, false);
            this.radius = outerRadius;
            this.angle = 310.0f;
            this.pointX = (float) PaintUtils.calcX(310.0f, outerRadius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 310.0f, -26.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Fri")) {
            ColorHelper.applyColor(new StringBuilder("#70"), this.themeColor, this.paint);
            float outerRadius = PathSegments.prepare(this.paint, Paint.Style.FILL, this.path, this.padding, 13.0f);
            this.radius = outerRadius;
            this.angle = 310.0f;
            this.pointX = (float) PaintUtils.calcX(310.0f, outerRadius, this.centerX);
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 6.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 310.0f, 26.0f, false);
            this.radius = outerRadius;
            this.angle = 336.0f;
            this.pointX = (float) PaintUtils.calcX(336.0f, outerRadius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 336.0f, -26.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Sat")) {
            ColorHelper.applyColor(new StringBuilder("#70"), this.themeColor, this.paint);
            float outerRadius = PathSegments.prepare(this.paint, Paint.Style.FILL, this.path, this.padding, 13.0f);
            this.radius = outerRadius;
            this.angle = 336.0f;
            this.pointX = (float) PaintUtils.calcX(336.0f, outerRadius, this.centerX);
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 6.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 336.0f, 24.0f, false);
            this.radius = outerRadius;
            this.angle = 360.0f;
            this.pointX = (float) PaintUtils.calcX(360.0f, outerRadius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 360.0f, -24.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        } else if (LauncherUtils.formatCurrentDate("EE").equals("Sun")) {
            ColorHelper.applyColor(new StringBuilder("#70"), this.themeColor, this.paint);
            float outerRadius = PathSegments.prepare(this.paint, Paint.Style.FILL, this.path, this.padding, 13.0f);
            this.radius = outerRadius;
            this.angle = 180.0f;
            this.pointX = (float) PaintUtils.calcX(180.0f, outerRadius, this.centerX);
            this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.radius = 6.0f * this.padding;
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 180.0f, 26.0f, false);
            this.radius = outerRadius;
            this.angle = 206.0f;
            this.pointX = (float) PaintUtils.calcX(206.0f, outerRadius, this.centerX);
            this.path.lineTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
            this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
            Math.sin(Math.toRadians(this.angle));
            this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 206.0f, -26.0f, false);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }

        ColorHelper.applyColor(new StringBuilder("#"), this.themeColor, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // Weekday labels in the smallest size, each drawn on its own arc at radius 10.25p between
        // the two ring arcs.
        this.textPaint.setTextSize(this.width / 30.0f);
        this.path.reset();
        this.radius = this.padding * 10.25f;
        this.angle = 180.0f;
        this.pointX = (float) PaintUtils.calcX(180.0f, this.radius, this.centerX);
        this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
        this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
        Math.sin(Math.toRadians(this.angle));
        this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 180.0f, 26.0f, false);
        // Limit of 4p: a 26-degree arc at radius 10.25p is about 10.25 × 0.454 ≈ 4.65p long, so a
        // label stays inside its sector.
        this.sunLabel = (String) TextUtils.ellipsize(this.sunLabel, this.textPaint, this.padding * 4.0f, TextUtils.TruncateAt.END);
        // With center alignment and zero offsets, the text is centered along the arc with its
        // baseline on it. The arc runs clockwise, so the text reads left to right.
        canvas.drawTextOnPath(this.sunLabel, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.radius = this.padding * 10.25f;
        this.angle = 206.0f;
        this.pointX = (float) PaintUtils.calcX(206.0f, this.radius, this.centerX);
        this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
        this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
        Math.sin(Math.toRadians(this.angle));
        this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 206.0f, 26.0f, false);
        // Monday's label sits over the 206 to 232 sector, matching the highlight branch for "Mon".
        this.monLabel = (String) TextUtils.ellipsize(this.monLabel, this.textPaint, this.padding * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.monLabel, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.radius = this.padding * 10.25f;
        this.angle = 232.0f;
        this.pointX = (float) PaintUtils.calcX(232.0f, this.radius, this.centerX);
        this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
        this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
        Math.sin(Math.toRadians(this.angle));
        this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 232.0f, 26.0f, false);
        this.tueLabel = (String) TextUtils.ellipsize(this.tueLabel, this.textPaint, this.padding * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.tueLabel, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.radius = this.padding * 10.25f;
        this.angle = 258.0f;
        this.pointX = (float) PaintUtils.calcX(258.0f, this.radius, this.centerX);
        this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
        this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
        Math.sin(Math.toRadians(this.angle));
        this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 258.0f, 26.0f, false);
        // Wednesday's arc, 258 to 284, spans the top of the dial, so its label sits almost level.
        this.wedLabel = (String) TextUtils.ellipsize(this.wedLabel, this.textPaint, this.padding * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.wedLabel, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.radius = this.padding * 10.25f;
        this.angle = 284.0f;
        this.pointX = (float) PaintUtils.calcX(284.0f, this.radius, this.centerX);
        this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
        this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
        Math.sin(Math.toRadians(this.angle));
        this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 284.0f, 26.0f, false);
        this.thuLabel = (String) TextUtils.ellipsize(this.thuLabel, this.textPaint, this.padding * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.thuLabel, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.radius = this.padding * 10.25f;
        this.angle = 310.0f;
        this.pointX = (float) PaintUtils.calcX(310.0f, this.radius, this.centerX);
        this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
        this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
        Math.sin(Math.toRadians(this.angle));
        this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 310.0f, 26.0f, false);
        this.friLabel = (String) TextUtils.ellipsize(this.friLabel, this.textPaint, this.padding * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.friLabel, this.path, 0.0f, 0.0f, this.textPaint);
        this.path.reset();
        this.radius = this.padding * 10.25f;
        this.angle = 336.0f;
        this.pointX = (float) PaintUtils.calcX(336.0f, this.radius, this.centerX);
        this.path.moveTo(this.pointX, (float) PaintUtils.calcY(this.angle, this.radius, this.arcCenterY));
        this.pointX = (float) PaintUtils.calcX(this.angle, this.radius, this.centerX);
        Math.sin(Math.toRadians(this.angle));
        this.path.arcTo(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 336.0f, 26.0f, false);
        // Saturday's label arc starts at 336 like its sector, and the centered text lands near the
        // middle of that sector.
        this.satLabel = (String) TextUtils.ellipsize(this.satLabel, this.textPaint, this.padding * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.satLabel, this.path, 0.0f, 0.0f, this.textPaint);
        // Month name in a mid-size font on a full half-circle of radius 7p, between the inner disc
        // at 6p and the ring at 9p. Centered along the 180-degree arc, it sits at the top.
        this.textPaint.setTextSize(this.width / 20.0f);
        this.path.reset();
        this.radius = 7.0f * this.padding;
        this.path.addArc(this.centerX - this.radius, this.arcCenterY - this.radius, this.centerX + this.radius, this.arcCenterY + this.radius, 180.0f, 180.0f);
        // Limit of 10p, against an arc length of about π × 7p ≈ 22p. updateDate rewrites
        // monthText, so the truncated value does not persist past the next update.
        this.monthText = (String) TextUtils.ellipsize(this.monthText, this.textPaint, this.padding * 10.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.monthText, this.path, 0.0f, 0.0f, this.textPaint);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.preview) {
            this.attached = true;
            new Handler().postDelayed(new RefreshTask(this, 8), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is cleared before the superclass detaches, so callbacks arriving from then on
        // skip invalidate.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // Fill style with an 80 alpha prefix on the theme color for the background rectangle.
        // drawDial later resets paint color and style itself.
        ColorHelper.applyColor(ColorHelper.buildColor(paint, Paint.Style.FILL, "#80"), themeColor, paint);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);
        drawDial(canvas);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }

    /**
     * This rebuilds the day, month and year strings from the current time. The local currentDay
     * shadows the field, so the previous day is taken from this.currentDay before the comparison.
     * The field is updated at the end.
     */
    public final void updateDate() {
        // Fresh objects on every call, so the day is read from the current clock in the default
        // time zone.
        date = new Date();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        // For a live widget the first call compares against the initial empty string, so it always
        // invalidates.
        lastDay = this.currentDay;
        calendar.setTime(date);
        String currentDay = dateFormat.format(calendar.getTime());
        // Redraw happens only when the stored day differs from the day read now. The stored
        // value is never null, so the null check always passes.
        if (lastDay != null && !lastDay.trim().equals(currentDay.trim())) {
            // When called on the UI thread, invalidate only schedules a redraw that runs after
            // this method returns, so the month, year and day assigned below are in place by then.
            invalidate();
        }
        // Month and year come from LauncherUtils rather than from calendar. Only the day string
        // uses the local formatter.
        monthText = LauncherUtils.formatCurrentDate("MMMM");
        yearText = LauncherUtils.formatCurrentDate("yyyy");
        this.currentDay = dateFormat.format(calendar.getTime());
    }

    public static final int INITIAL_STATE = 0;

    @Override
    public final void onThemeColor(String themeColorHex) {
        themeColor = themeColorHex;
        if (attached)
            invalidate();
    }

    @Override
    public final void onTypeface(Typeface tf) {
        // Takes effect on the next draw, because drawDial sets the typeface on textPaint on every
        // pass.
        typeface = tf;
        if (attached)
            invalidate();
    }

    @Override
    public final void onDayChanged() {
        // updateDate invalidates only when the day string changes. This call redraws
        // unconditionally while attached, so month and year text refresh as well.
        updateDate();
        if (attached)
            invalidate();
    }
}
