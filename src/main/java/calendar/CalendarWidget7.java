/*
 * Draws a launcher calendar tile: a filled and outlined angular frame with rows of chevrons and an
 * inner panel, then the month name, the day of the month and the year as text. All geometry scales
 * from unit (bounds width / 40) and the truncated spacing and padding4 values fixed in the
 * constructor. The texts come from updateDate, which onDayChanged calls before redrawing. Theme,
 * typeface and day callbacks redraw only while attached, and attached is only set for non-preview
 * instances. onDraw reuses one Paint, one TextPaint and one Path, so each section sets style,
 * width and color before it draws.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import geometry.StringUtils;

import graphics.PathUtils;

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

public final class CalendarWidget7 extends LauncherWidget implements FontApplyListener {

    /**
     * When true, the constructor fills in fixed sample texts and skips the click listener, and
     * onAttachedToWindow never sets attached, so callbacks on a preview never call invalidate.
     */
    public final boolean preview;
    public static final int DEFAULT_STATE;
    /**
     * Written in the constructor for previews and by updateDate, which overwrites it on every
     * call; onDraw never reads it.
     */
    public String lastDay;
    public final float padding4;
    public final float spacing;
    public final TextPaint textPaint;
    public final float unit;

    /**
     * onDraw uses index 4 for the frame and panel fills, index 1 for outlines, the white chevrons
     * and all text, and index 2 for the accent line and the other chevrons; indexes 0 and 3 are
     * never read.
     */
    public String[] palette;
    public String dayText = "";
    public String monthText = "";
    public String yearText = "";
    public Typeface typeface;
    /**
     * Gates every invalidate in the callbacks and in updateDate; it is true only between attach
     * and detach of a non-preview widget.
     */
    public boolean attached = false;

    /**
     * Shared by every shape in onDraw, so style, stroke width and color carry over from one
     * section to the next unless they are reset.
     */
    public final Paint shapePaint;
    public final Path path;

    /**
     * These three are rebuilt on each updateDate call and serve only its day comparison.
     */
    public Date date;
    public Calendar calendar;
    public SimpleDateFormat dayFormat;

    static {
        DEFAULT_STATE = 0;
    }

    public CalendarWidget7(Context context, LauncherItem item, boolean z, boolean preview) {
        super(context, item);
        this.preview=preview;
        float width = bounds.width();
        float height = bounds.height();
        bounds.centerY();
        // For a bounds width of 400, unit is 10.
        unit = width / 40.0f;

        // Both values are cut to whole pixels before they are stored as floats: a width of 400
        // gives spacing 13 (not 13.33), and a height of 300 gives padding4 10.
        this.spacing = (int) (width / 30f);
        this.padding4 = (int) (height / 30f);

        // Starts with the launcher's current typeface; onTypeface replaces it later.
        typeface = Launcher.instance.currentTypeface;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Built the same way as in onThemeColor, so a new instance and a theme change produce the
        // same colors.
        palette=new String[]{"#000000","#FFFFFF","#FFFF00",app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("#80")),app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("#3D"))};

        // Sample values let the preview render without updateDate; a non-preview widget keeps
        // empty strings until updateDate runs.
        if (preview) {
            dayText = "15";
            lastDay = "15";
            yearText = "2022";
            monthText = "December";
        } else {
            setOnClickListener(
                    new ClickAction( 13)
            );
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The palette is rebuilt so a theme color change reaches the next draw. The argument
        // itself is not used.
        palette=new String[]{"#000000","#FFFFFF","#FFFF00",app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("#80")),app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("#3D"))};
        // Skipping invalidate while detached is harmless, because attaching draws the view anyway.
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
        // The texts must be recomputed before invalidate, or the redraw would show the previous
        // day.
        updateDate();
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Previews never schedule the refresh task and stay unattached.
        if (!preview) {
            this.attached = true;
            // The task is built with this widget and the value 18, and it runs 350 ms after
            // attaching through a Handler on the current thread's looper.
            new Handler().postDelayed(
                    new RefreshTask(this, 18),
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
        // The inherited label is drawn first, so the frame below is painted over it.
        drawLabel(canvas);

        shapePaint.setStyle(Paint.Style.FILL);
        // This width is unused by the FILL pass but takes effect when the same path is stroked
        // further down.
        shapePaint.setStrokeWidth(unit / 3f);
        shapePaint.setColor(Color.parseColor(palette[4]));

        // outer frame
        path.reset();
        // The returned value is the x coordinate for the next segment, so the frame's first edges
        // are chained through these helpers.
        float firstX = StringUtils.moveToTop(bounds.top, unit, path, bounds.left + unit, bounds);
        float secondX = StringUtils.lineToTop(bounds.top, unit, path, firstX, bounds);
        PathSegments.lineToBelowTop(bounds.top, unit, padding4, path, secondX + padding4);
        PathSegments.lineToBelowTop(bounds.top, unit, padding4, path, 6*spacing + (bounds.centerX()+padding4));
        // The inner helper call adds a segment and returns an x, and that x plus 11 spacings
        // becomes the end of a line back on the top edge at top + unit.
        path.lineTo(11*spacing + StringUtils.lineToTop(bounds.top, unit, path, 8*spacing + bounds.centerX(), bounds), bounds.top+unit);
        // The right edge runs down from 4 padding4 below the top to 6 padding4 above the bottom,
        // and then slants inward through two points before the bottom edge helpers.
        path.lineTo(bounds.right-unit, bounds.top+ 4*padding4);
        path.lineTo(bounds.right-unit, bounds.bottom- 6*padding4);
        path.lineTo(bounds.right-unit-2*spacing, bounds.bottom-unit- 3*padding4);
        path.lineTo(bounds.right-unit-7*spacing, bounds.bottom-unit- 4*unit);
        PathSegments.lineToAboveBottom(bounds.bottom, unit, 4*padding4, path, bounds.right-unit-8*spacing);
        PathSegments.lineToAboveBottom(bounds.bottom, unit, 4*padding4, path, bounds.left+unit+8*spacing);
        PathSegments.lineToAboveBottom(bounds.bottom, unit, 3*padding4, path, bounds.left+unit+7*spacing);
        path.lineTo(bounds.left+unit, bounds.bottom-unit- 3*padding4);
        // Closing the contour makes the fill and the outline share the edge back to the start
        // point.
        path.close();
        canvas.drawPath(path, shapePaint);

        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(Color.parseColor(palette[1]));
        // Stroking the same path after the fill outlines the frame without a second path build.
        canvas.drawPath(path, shapePaint);
        // Thin rule along the top-left, one padding4 under the frame's top edge, ending one
        // spacing short of the horizontal center.
        canvas.drawLine(bounds.left+unit+spacing, bounds.top+unit+padding4, bounds.centerX()-spacing, bounds.top+unit+padding4, shapePaint);
        shapePaint.setStrokeWidth(60*unit/100f);
        // A thicker rule (0.6 unit) along the bottom, between the frame's two bottom corners that
        // lie 8 spacings in from each side.
        canvas.drawLine(bounds.left+unit+8*spacing, bounds.bottom-unit-2*padding4, bounds.right-unit-8*spacing, bounds.bottom-unit-2*padding4, shapePaint);

        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(unit/2f);
        shapePaint.setColor(Color.parseColor(palette[2]));
        // The accent runs from centerX + padding4 to 6 spacings further right at top + unit, the
        // same span as the frame segment built by the second lineToBelowTop call.
        canvas.drawLine(bounds.centerX()+padding4, bounds.top+unit, bounds.centerX()+padding4+6*spacing, bounds.top+unit, shapePaint);

        shapePaint.setStrokeWidth(unit/2f);
        shapePaint.setColor(Color.parseColor(palette[2]));
        // The loop counter is an int, so both the start and each step of unit * 1.8 are truncated.
        // With left 0, unit 10 and spacing 13, i takes the values 23, 41, 59, 77 and 95, which
        // gives five chevrons up to the limit of 104.
        for (int i = (int) (bounds.left+unit+spacing); i <= 8*spacing + bounds.left; i = (int) (i+ (unit*1.8))) {
            path.reset();
            path.moveTo(i,bounds.bottom-5*padding4);
            path.lineTo((float) (i-unit*0.45), bounds.bottom-5*padding4);
            path.lineTo(i,bounds.bottom-6*padding4);
            // Each chevron is three explicit points plus a helper segment: a tip at 6 padding4
            // above the bottom with a 0.45 unit half-width on each side.
            PathUtils.lineToAboveBottom(bounds.bottom, 6*padding4, path, (float) (i+unit*0.45));
            canvas.drawPath(path, shapePaint);
        }
        shapePaint.setColor(Color.parseColor(palette[1]));
        // Same chevron row near the right edge, with the side offsets swapped so the shapes mirror
        // the left row; it runs from 6 to 2 spacings inside right - unit.
        for (int i = (int) (bounds.right-unit-6*spacing); i <= bounds.right-unit-2*spacing; i = (int) (i+ (unit*1.8))) {
            path.reset();
            path.moveTo(i,bounds.bottom-5*padding4);
            path.lineTo((float) (i+unit*0.45), bounds.bottom-5*padding4);
            path.lineTo(i,bounds.bottom-6*padding4);
            PathUtils.lineToAboveBottom(bounds.bottom, 6*padding4, path, (float) (i-unit*0.45));
            canvas.drawPath(path, shapePaint);
        }
        shapePaint.setColor(Color.parseColor(palette[2]));
        // A closed four-point slanted bar per step, between padding4 and 2 padding4 + unit above
        // the bottom; the loop's upper limit comes from PaintUtils.scaleOffset.
        for (int i = (int) (bounds.right-unit-7*spacing+spacing/2f); i <= PaintUtils.scaleOffset(spacing, 3f, 2f, bounds.right-unit); i = (int) (i+ (unit*1.8))) {
            path.reset();
            path.moveTo(i,bounds.bottom-padding4);
            path.lineTo((float) (i-unit*0.45), bounds.bottom-padding4);
            path.lineTo(i,bounds.bottom-2*padding4-unit);
            path.lineTo((float) (i+unit*0.45), bounds.bottom-2*padding4-unit);
            path.close();
            canvas.drawPath(path, shapePaint);
        }
        shapePaint.setColor(Color.parseColor(palette[1]));
        // Mirror of the previous bar row, placed over the same x range as the first chevron row on
        // the left.
        for (int i = (int) (bounds.left+unit+spacing); i <= 8*spacing + bounds.left; i = (int) (i+ (unit*1.8))) {
            path.reset();
            path.moveTo(i,bounds.bottom-padding4);
            path.lineTo((float) (i+unit*0.45), bounds.bottom-padding4);
            path.lineTo(i,bounds.bottom-2*padding4-unit);
            path.lineTo((float) (i-unit*0.45), bounds.bottom-2*padding4-unit);
            path.close();
            canvas.drawPath(path, shapePaint);
        }

        // inner panel
        shapePaint.setStrokeWidth(unit/2f);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(Color.parseColor(palette[4]));

        path.reset();
        // The panel path is never closed; FILL closes it implicitly, and only the two corner
        // outlines below are stroked.
        path.moveTo(bounds.left+unit+2*spacing, bounds.bottom-unit-20*padding4);
        path.lineTo(bounds.left+unit+2*spacing, bounds.top+unit+7*padding4);
        PathSegments.lineToBelowTop(bounds.top, unit, 3*padding4, path, bounds.left+unit+6*spacing);
        PathSegments.lineToBelowTop(bounds.top, unit, 3*padding4, path, bounds.right-unit-2*spacing);
        path.lineTo(bounds.right-unit-2*spacing, bounds.bottom-unit-24*padding4);
        PathSegments.lineToAboveBottom(bounds.bottom, unit, 20*padding4, path, bounds.right-unit-6*spacing);
        PathSegments.lineToAboveBottom(bounds.bottom, unit, 20*padding4, path, bounds.right-unit-12*spacing);
        canvas.drawPath(path, shapePaint);

        shapePaint.setColor(Color.parseColor(palette[1]));
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(60*unit/100f);
        path.reset();
        // Outline of the panel's top-left corner only, drawn 0.6 unit wide over the fill.
        PathSegments.moveToBelowTop(bounds.top, unit, 7*padding4, path, bounds.left+unit+2*spacing);
        PathSegments.lineToBelowTop(bounds.top, unit, 3*padding4, path, bounds.left+unit+6*spacing);
        PathSegments.lineToBelowTop(bounds.top, unit, 3*padding4, path, bounds.left+unit+12*spacing);
        canvas.drawPath(path, shapePaint);
        path.reset();
        // Outline of the panel's bottom-right corner only, mirroring the top-left one.
        PathSegments.moveToAboveBottom(bounds.bottom, unit, 24*padding4, path, bounds.right-unit-2*spacing);
        PathSegments.lineToAboveBottom(bounds.bottom, unit, 20*padding4, path, bounds.right-unit-6*spacing);
        PathSegments.lineToAboveBottom(bounds.bottom, unit, 20*padding4, path, bounds.right-unit-12*spacing);
        canvas.drawPath(path, shapePaint);

        textPaint.setColor(Color.parseColor(palette[1]));
        // The month is set at 3.5 unit, the day at 10 unit and the year at 4 unit, so with unit 10
        // they are 35, 100 and 40 px.
        textPaint.setTextSize(unit*4-unit/2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(bounds.left+4*spacing, bounds.top+8*padding4);
        path.lineTo(bounds.right-4*spacing, bounds.top+8*padding4);
        // With CENTER alignment, drawTextOnPath centers the text between the path's ends, here
        // between 4 spacings from each side.
        canvas.drawTextOnPath(monthText, path, 0, 0, textPaint);
        textPaint.setTextSize(10*unit);
        path.reset();
        path.moveTo(bounds.left+2*spacing, bounds.centerY()+5*padding4);
        path.lineTo(bounds.centerX(), bounds.centerY()+5*padding4);
        // The day is centered in the left half, from left + 2 spacings to centerX, on the same
        // baseline as the year.
        canvas.drawTextOnPath(dayText, path, 0, 0, textPaint);
        textPaint.setTextSize(unit*4);
        // LEFT alignment starts the year one spacing right of center, next to the large day
        // number.
        textPaint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        path.moveTo(bounds.centerX()+spacing, bounds.centerY()+5*padding4);
        path.lineTo(bounds.right-4*spacing, bounds.centerY()+5*padding4);
        canvas.drawTextOnPath(yearText, path, 0, 0, textPaint);

        // The edit handle is drawn last so that it stays on top of everything else.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.CALENDER;
    }

    /**
     * Refreshes the three texts from the current time. The year and month come from
     * LauncherUtils.formatCurrentDate, and dayText uses "dd", so the 5th shows as "05".
     */
    public final void updateDate() {
        yearText = LauncherUtils.formatCurrentDate("yyyy");
        monthText = LauncherUtils.formatCurrentDate("MMMM");
        date = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        // lastDay takes the day of the month from a fresh Calendar and is then compared with the
        // day formatted from date.
        this.lastDay = dayFormat.format(calendar.getTime());
        calendar.setTime(date);
        String str = dayFormat.format(calendar.getTime());
        // Invalidates only when the two day strings differ after trimming and the widget is
        // attached; a null lastDay skips the check.
        if (this.lastDay != null && !this.lastDay.trim().equals(str.trim()) && this.attached) {
            invalidate();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        dayText = LauncherUtils.formatCurrentDate("dd");
    }
}
