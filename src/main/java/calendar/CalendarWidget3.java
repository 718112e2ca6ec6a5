/*
 * Draws a launcher calendar widget: an open-topped angled frame with accent decorations, a month
 * name, a Monday-first grid of day numbers with today's cell boxed, and a large weekday-and-date
 * line. Sizes are fixed in the constructor from bounds. onDraw draws the frame and then calls
 * drawMonthHeader, which rebuilds cellLabels from the shared calendar and draws each cell through
 * drawDayCell. refreshDate, run from onDayChanged, replaces the calendar and the texts that
 * drawing reads. Every invalidate here is gated by attached, which only onAttachedToWindow sets,
 * and only outside preview mode.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.drawing.PathHelper;
import app.drawing.PathSegments;

import geometry.PathUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.callbacks.FontApplyListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

public final class CalendarWidget3 extends LauncherWidget implements FontApplyListener {

    /**
     * Edges are copied from bounds once, at construction. onDraw uses both these copies and bounds
     * directly, so the two agree only while bounds keeps the size it had then.
     */
    public final float centerX;
    public final float left;
    public final float right;
    public final float bottom;
    public final float top;
    /**
     * Baseline of the weekday-letter row, at 7/20 of the height. It is measured from the view
     * origin, not offset by bounds.top.
     */
    public final int gridTop;
    /**
     * One eightieth of the width; every frame coordinate in onDraw is a multiple of it. For
     * example, a width of 800 gives 10, so the 9.5-unit offsets around the top gap are 95 px.
     */
    public final float unitSize;
    public final boolean previewMode;
    /**
     * Truncated to an int before being stored, so a width of 800 gives 26, not 26.67. It places
     * the month name, the grid's first column and the today box.
     */
    public final float cellPadding;
    /**
     * 9.2% of the width, truncated (800 gives 73). Grid columns are 0.65 of this apart, so about
     * 47.45 px at that width.
     */
    public final int columnSpacing;
    /**
     * Index 0 colours the accent segments, the decorations and the today fill; index 1 colours the
     * bottom tabs.
     */
    public final int[] dayColors;
    /**
     * 13% of the height. Grid rows are 0.8 of this apart, starting one step below gridTop.
     */
    public final int rowSpacing;
    /**
     * Rebuilt on every drawMonthHeader call; it always ends with exactly 38 two-character labels.
     */
    public final ArrayList cellLabels;
    public final SimpleDateFormat weekdayFormat;
    public final Path path;
    public final DashPathEffect dashEffect;
    public final Paint textPaint36;
    public final Paint fillPaint;
    public String monthName = "";
    public String labelSun = "";
    public String labelMon = "";
    public String labelTue = "";
    public String labelWed = "";
    public String labelThu = "";
    public String labelFri = "";
    public String labelSat = "";
    public int daysInMonth;
    /**
     * Grid column of the month's first day, from 1 for Monday to 7 for Sunday. It stays 3 if the
     * weekday string matches none of the checks.
     */
    public int firstWeekdayIndex;
    public String weekdayName = "";
    public String dayOfMonthText = "";
    /**
     * Unpadded day of month from the "d" pattern. It is compared with trimmed cell labels to find
     * today's cell.
     */
    public String todayText;
    /**
     * Hex colour without the leading '#', since the code prepends "#" or "#40". It must be six hex
     * digits for the "#40" fill colour to parse; "00FFCC" becomes "#4000FFCC", at 64/255 opacity.
     */
    public String accentColorHex;
    public SimpleDateFormat dateFormat;
    public Date today;
    public Calendar calendar;
    public int columnX;
    public SimpleDateFormat dayFormat;
    public int cellCount;
    public boolean attached = false;

    /**
     * The grid always shows the month held by calendar; in preview mode only the header texts and
     * todayText are replaced by fixed samples.
     */
    public CalendarWidget3(Context context, LauncherItem item, boolean weather, boolean shouldAdjustForPreview) {
        super(context, item);
        context = context;
        previewMode = shouldAdjustForPreview;

        centerX = bounds.centerX();
        left = bounds.left;
        bottom = bounds.bottom;
        top = bounds.top;
        right = bounds.right;
        unitSize = bounds.width() / 80f;
        cellPadding = (int) (bounds.width() / 30f);
        columnSpacing = (int) (((double) bounds.width()) * 9.2 / 100);
        rowSpacing = (int) (bounds.height() * 13f / 100f);
        gridTop = (int) (bounds.height() * 7f / 20f);

        // Taken from the launcher at construction; onThemeColor replaces it later.
        accentColorHex = Launcher.instance.getThemeColor();

        textPaint36 = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes and gaps each a third of a unit long, phase 1; used only for the two thick dashed
        // bars in onDraw.
        dashEffect = new DashPathEffect(new float[] {unitSize / 3f, unitSize / 3f}, 1);
        today = new Date();

        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);

        // Until refreshDate runs, todayText is the only date text set outside preview, so
        // monthName, weekdayName and dayOfMonthText stay empty.
        todayText = dayFormat.format(calendar.getTime());
        path = new Path();

        dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        cellLabels = new ArrayList();

        dayColors = new int[]{
                Color.parseColor("#f0cb2f"),
                Color.parseColor("#b4b9bf"),
                Color.parseColor("#70f0cb2f"),
                Color.parseColor("#90b4b9bf")
        };

        labelSun = "S";
        labelMon = "M";
        labelTue = "T";
        labelWed = "W";
        labelThu = "T";
        labelFri = "F";
        labelSat = "S";

        // With todayText "10", day 10 of the current month is the boxed cell in previews.
        if (previewMode) {
            monthName = "JANUARY";
            todayText = "10";
            weekdayName = "Mon";
            dayOfMonthText = "10";
        }
    }

    /**
     * Stored even while detached, so the next draw uses it.
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        accentColorHex = themeColorHex;

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        if (attached) {
            invalidate();
        }
    }

    /**
     * refreshDate must run before invalidate so the redraw reads the new day's texts and a fresh
     * calendar.
     */
    @Override
    public final void onDayChanged() {
        refreshDate();

        if (attached) {
            invalidate();
        }
    }

    /**
     * Preview instances never set attached, so none of their callbacks invalidate. The
     * ViewUpdater, built with this widget and 14, runs 350 ms later on the looper of the calling
     * thread.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!previewMode) {
            attached = true;
            new Handler().postDelayed(new ViewUpdater(this, 14), 350L);
        }
    }

    /**
     * Cleared before super so a callback arriving during detach no longer invalidates.
     */
    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Drawing order matters, since later shapes paint over earlier ones: label, frame fill, frame
     * stroke, accent marks, decorations, bottom tabs, then the text drawn by drawMonthHeader.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);
        Paint p = fillPaint;

        // "#40" prefixes an alpha byte, so the frame interior is filled with the accent colour at
        // about 25% opacity.
        p.setColor(Color.parseColor("#40" + accentColorHex));
        p.setStyle(Paint.Style.FILL);

        // Edges are inset by strokeW, twice the half-width of the stroke, so the stroke stays
        // inside bounds.
        float strokeW = unitSize / 2f;

        p.setStrokeWidth(strokeW);

        path.reset();

        // The frame path starts 9.5 units left of centre on the top edge and runs left, down the
        // left side, across the bottom and up the right side, with 3- and 4-unit chamfers at the
        // corners. It ends 9.5 units right of centre, leaving a 19-unit gap at the top.
        float topY = top + strokeW;

        path.moveTo(centerX - (unitSize * 9.5f), topY);
        path.lineTo(left + (unitSize * 3f), topY);

        float leftX1 = left + strokeW;
        float leftY1 = top + (unitSize * 4f);

        path.lineTo(leftX1, leftY1);

        float leftX2 = left + strokeW;
        float leftY2 = bottom - (unitSize * 4f);

        path.lineTo(leftX2, leftY2);

        float bottomStartX = left + (unitSize * 4f);
        float bottomY = bottom - strokeW;

        path.lineTo(bottomStartX, bottomY);

        float bottomEndX = right - (unitSize * 4f);

        path.lineTo(bottomEndX, bottomY);

        float rightX1 = right - strokeW;
        float rightY1 = bottom - (unitSize * 4f);

        path.lineTo(rightX1, rightY1);

        float rightX2 = right - strokeW;
        float rightY2 = top + (unitSize * 4f);

        path.lineTo(rightX2, rightY2);

        float topEndX = right - (unitSize * 3f);

        path.lineTo(topEndX, topY);

        float finalX = centerX + (unitSize * 9.5f);

        path.lineTo(finalX, topY);

        // A FILL pass treats the open path as closed, so the interior is filled across the top
        // gap. The STROKE pass below leaves the gap open.
        canvas.drawPath(path, p);

        p.setColor(Color.parseColor("#" + accentColorHex));
        p.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, p);

        // Five segments fill the top gap, with one-unit spaces between them: from -8.5 to -6.5,
        // -5.5 to -3.5, -2.5 to 2.5, 3.5 to 5.5 and 6.5 to 8.5 units from centre. All of them stay
        // inside the 9.5-unit opening.
        p.setColor(dayColors[0]);

        canvas.drawLine(centerX - (unitSize * 2.5f), topY, centerX + (unitSize * 2.5f), topY, p);

        canvas.drawLine(centerX - (unitSize * 3.5f), topY, centerX - (unitSize * 5.5f), topY, p);

        canvas.drawLine(centerX - (unitSize * 6.5f), topY, centerX - (unitSize * 8.5f), topY, p);

        canvas.drawLine(centerX + (unitSize * 3.5f), topY, centerX + (unitSize * 5.5f), topY, p);

        canvas.drawLine(centerX + (unitSize * 6.5f), topY, centerX + (unitSize * 8.5f), topY, p);

        // These retrace the two lower chamfers in the accent colour. The next two lines add a
        // shorter diagonal just outside each lower corner.
        canvas.drawLine(leftX2, leftY2, bottomStartX, bottomY, p);

        canvas.drawLine(rightX1, rightY1, bottomEndX, bottomY, p);

        float bottomY2 = bottom - (unitSize * 2f);

        canvas.drawLine(leftX2, bottomY2, left + (unitSize * 2f), bottomY, p);

        canvas.drawLine(rightX1, bottomY2, right - (unitSize * 2f), bottomY, p);

        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(dayColors[0]);

        path.reset();

        // The outward and return legs share their points from x=3 to x=23 units, so that part
        // encloses no area and shows only as stroke. The filled area lies between 23 and 42 units.
        float pxStart = bounds.left + (unitSize * 3f);
        float pyStart = bounds.top + (unitSize * 12f);

        path.moveTo(pxStart, pyStart);
        path.lineTo(bounds.left + (unitSize * 6f), bounds.top + (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 20f), bounds.top + (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 23f), bounds.top + (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 38f), bounds.top + (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 42f), bounds.top + (unitSize * 12f));
        path.lineTo(bounds.left + (unitSize * 38f), bounds.top + (unitSize * 12f));
        path.lineTo(bounds.left + (unitSize * 36f), bounds.top + (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 32f), bounds.top + (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 30f), bounds.top + (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 23f), bounds.top + (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 20f), bounds.top + (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 6f), bounds.top + (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 3f), bounds.top + (unitSize * 12f));

        canvas.drawPath(path, p);

        path.reset();

        // Second top-left piece, ending through PathHelper.lineToBelow with 6.8 units, bounds.top
        // and an x of 18.5 units.
        float sx = bounds.left + (unitSize * 6.5f);
        float sy = bounds.top + (unitSize * 6.8f);

        path.moveTo(sx, sy);
        path.lineTo(bounds.left + (unitSize * 9f), bounds.top + (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 21f), bounds.top + (unitSize * 4f));

        float sq_x = (unitSize * 18.5f) + bounds.left;

        PathHelper.lineToBelow(unitSize * 6.8f, bounds.top, path, sq_x);

        canvas.drawPath(path, p);

        p.setStyle(Paint.Style.FILL);

        path.reset();

        // Filled bottom-left piece, stepping up from 4 to 12 units above the bottom.
        // PathUtils.lineToAbove finishes it with an x of 6 units.
        float ax = bounds.left + (unitSize * 15f);
        float ay = bounds.bottom - (unitSize * 4f);

        path.moveTo(ax, ay);
        path.lineTo(bounds.left + (unitSize * 13f), bounds.bottom - (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 9f), bounds.bottom - (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 7f), bounds.bottom - (unitSize * 12f));
        path.lineTo(bounds.left + (unitSize * 3f), bounds.bottom - (unitSize * 12f));

        float rx = bounds.left + (unitSize * 6f);

        PathUtils.lineToAbove(bounds.bottom, unitSize * 4f, path, rx);

        canvas.drawPath(path, p);

        p.setStyle(Paint.Style.STROKE);
        path.reset();

        // Stroked step line running just above the bottom-left pieces, from 6 to 43 units.
        path.moveTo(bounds.left + (unitSize * 6f), bounds.bottom - (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 21f), bounds.bottom - (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 24f), bounds.bottom - (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 38f), bounds.bottom - (unitSize * 8f));
        path.lineTo(bounds.left + (unitSize * 41f), bounds.bottom - (unitSize * 12f));
        path.lineTo(bounds.left + (unitSize * 43f), bounds.bottom - (unitSize * 12f));

        canvas.drawPath(path, p);

        p.setStyle(Paint.Style.FILL);

        path.reset();

        path.moveTo(bounds.left + (unitSize * 23f), bounds.bottom - (unitSize * 4f));
        path.lineTo(bounds.left + (unitSize * 25.5f), bounds.bottom - (unitSize * 7f));
        path.lineTo(bounds.left + (unitSize * 38f), bounds.bottom - (unitSize * 7f));

        float ex = bounds.left + (unitSize * 35f);

        PathUtils.lineToAbove(bounds.bottom, unitSize * 4f, path, ex);

        canvas.drawPath(path, p);

        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(unitSize / 2f);

        // Draws 16 short strokes, for i from 10 to 25, each starting 9 units above the bottom. The
        // second x is shifted a fixed 15 px left, which does not scale with unitSize.
        for (int i = 10; i <= 25; i++) {
            path.reset();

            float cx = bounds.left + (i * unitSize);
            float cy = bounds.bottom - (unitSize * 9f);

            path.moveTo(cx, cy);

            float lx = (i * unitSize) + bounds.left - 15f;

            PathSegments.lineToAboveScaled(unitSize, 11f, bounds.bottom, path, lx);

            canvas.drawPath(path, p);
        }

        p.setStrokeWidth(unitSize / 3f);

        path.reset();

        // Thin line from 7 to 18 units right of centre. The dashed bar below runs from 4 units up
        // to ix, so the two meet end to end.
        float ix = centerX + (unitSize * 7f);
        float iy = bounds.top + (unitSize * 5f);

        path.moveTo(ix, iy);
        path.lineTo(centerX + (unitSize * 18f), bounds.top + (unitSize * 5f));

        canvas.drawPath(path, p);

        path.reset();

        // Thin line from 20 to 6 units in from the right edge. The dashed bar below continues it
        // to 3 units in.
        path.moveTo(bounds.right - (unitSize * 6f), bounds.bottom - (unitSize * 3f));
        path.lineTo(bounds.right - (unitSize * 20f), bounds.bottom - (unitSize * 3f));

        canvas.drawPath(path, p);

        p.setPathEffect(dashEffect);
        p.setColor(dayColors[0]);
        p.setStrokeWidth(2f * unitSize);

        path.reset();

        float sx2 = centerX + (unitSize * 4f);

        path.moveTo(sx2, bounds.top + (unitSize * 5f));
        path.lineTo(ix, bounds.top + (unitSize * 5f));

        canvas.drawPath(path, p);

        path.reset();

        path.moveTo(bounds.right - (unitSize * 3f), bounds.bottom - (unitSize * 3f));
        path.lineTo(bounds.right - (unitSize * 6f), bounds.bottom - (unitSize * 3f));

        canvas.drawPath(path, p);

        // reset clears the dash effect along with all other settings, so the bottom tabs are
        // solid. Anti-aliasing must then be set again.
        p.reset();
        p.setAntiAlias(true);
        p.setColor(dayColors[1]);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(strokeW);

        path.reset();

        // Left bottom tab: it rises 1.7 units from the frame's bottom at the left chamfer, and
        // PathUtils.lineToAndAdd supplies the x at which it returns to the bottom edge near
        // centre.
        path.moveTo(bottomStartX, bottomY);

        float ly2 = bottom - (unitSize * 1.7f);

        path.lineTo(left + (unitSize * 3f), ly2);

        path.lineTo(PathUtils.lineToAndAdd(centerX, unitSize * 5f, path, ly2, centerX, unitSize * 4f), bottomY);

        PathHelper.drawAndReset(path, canvas, path, p);

        // The same path is reused for the right tab, which mirrors the left one and returns to the
        // bottom at centerX plus 4 units.
        path.moveTo(bottomEndX, bottomY);
        path.lineTo(topEndX, ly2);

        PathUtils.twoLinesTo(path, (unitSize * 5f) + centerX, ly2, sx2, bottomY);

        canvas.drawPath(path, p);

        p.setTextSize(bounds.width() / 10f);

        // Text comes last so it is drawn over every shape.
        drawMonthHeader(canvas);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }

    /**
     * Uses textPaint36 for all text and leaves calendar set to the last day of its month;
     * refreshDate is what replaces it with a fresh instance.
     */
    public final void drawMonthHeader(Canvas canvas) {
        Paint textPaint = textPaint36;
        textPaint.setColor(Color.parseColor("#FFFFFF"));

        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setTextSize(bounds.width() / 28f);

        textPaint.setTextAlign(Paint.Align.RIGHT);

        path.reset();

        // The month name is drawn right-aligned along a horizontal path at height/4.5, running
        // from 10 cellPadding to a quarter cellPadding short of the right edge.
        float y = bounds.height() / 4.5f;

        path.moveTo(cellPadding * 10f, y);

        float end = bounds.width() - cellPadding / 4f;

        path.lineTo(end, y);

        String month = monthName.toUpperCase(Locale.ROOT);

        canvas.drawTextOnPath(month, path, 0f, 0f, textPaint);

        textPaint.setTextSize(bounds.width() / 32f);
        textPaint.setColor(Color.parseColor("#FFFFFF"));

        textPaint.setTextAlign(Paint.Align.RIGHT);

        // First grid column: half the width plus 3.7 cellPadding. At width 800 this is 400 + 96.2,
        // truncated to 496, so the seventh column sits at 496 + 3.9 × 73 ≈ 780.7. Text is
        // right-aligned, so these are the right edges of the labels.
        columnX = (int) ((bounds.width() / 2f) + (cellPadding * 3.7f));

        String gridRow1 = labelMon;
        float y1 = gridTop;

        canvas.drawText(gridRow1, columnX, y1, textPaint);
        canvas.drawText(labelTue, columnX + (columnSpacing * 0.65f), y1, textPaint);
        canvas.drawText(labelWed, columnX + (columnSpacing * 1.3f), y1, textPaint);
        canvas.drawText(labelThu, columnX + (columnSpacing * 1.95f), y1, textPaint);
        canvas.drawText(labelFri, columnX + (columnSpacing * 2.6f), y1, textPaint);
        canvas.drawText(labelSat, columnX + (columnSpacing * 3.25f), y1, textPaint);
        canvas.drawText(labelSun, columnX + (columnSpacing * 3.9f), y1, textPaint);

        // Weekday text is formatted with Locale.ENGLISH, so the string checks below match whatever
        // the device locale is.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDay = calendar.getTime();
        String weekday = weekdayFormat.format(firstDay);
        firstWeekdayIndex = 3;

        Log.d("monthFirstDay", "monthFirstDay:- " + weekday);

        // Column of the month's first day, Monday being 1
        if (weekday.equals("Mon")) {
            firstWeekdayIndex = 1;
        } else if (weekday.equals("Tue")) {
            firstWeekdayIndex = 2;
        } else if (weekday.equals("Wed")) {
            firstWeekdayIndex = 3;
        } else if (weekday.equals("Thu")) {
            firstWeekdayIndex = 4;
        } else if (weekday.equals("Fri")) {
            firstWeekdayIndex = 5;
        } else if (weekday.equals("Sat")) {
            firstWeekdayIndex = 6;
        } else if (weekday.equals("Sun")) {
            firstWeekdayIndex = 7;
        }

        // The day count is read by moving to getActualMaximum and formatting it with "dd", so 28
        // to 31 depending on the month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        Date lastDay = calendar.getTime();
        String lastDayStr = dateFormat.format(lastDay);
        daysInMonth = Integer.parseInt(lastDayStr);

        // Blank cells before the first day, the day numbers, then blanks up to 38 cells
        cellLabels.clear();
        cellCount = 0;

        // For a 30-day month starting on Thursday: 3 blanks at indices 0-2, days 1-30 at 3-32, and
        // blanks at 33-37. Single-digit days get a leading space, so every label is two
        // characters.
        for (int i = 1; i < firstWeekdayIndex; i++) {
            cellLabels.add(cellCount, "  ");
            cellCount++;
        }

        for (int i = 1; i <= daysInMonth; i++) {
            if (i > 0 && i < 10) {
                cellLabels.add(cellCount, " " + i);
            } else {
                cellLabels.add(cellCount, String.valueOf(i));
            }
            cellCount++;
        }

        // At most 6 blanks plus 31 days makes 37 entries, so padding always brings the list to
        // exactly 38 and every index from 0 to 37 below exists.
        for (int i = cellCount; i < 38; i++) {
            cellLabels.add(cellCount, "  ");
            cellCount++;
        }

        String firstWeekValue = (String) cellLabels.get(0);
        int col1X = columnX;
        // Row k has its baseline k × 0.8 rowSpacing below gridTop. The 3.2 and 4 multipliers used
        // further down are rows 4 and 5 of the same series.
        int row2Y = (int) (y1 + (0.8f * rowSpacing));

        drawDayCell(canvas, firstWeekValue, col1X, row2Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(1), (int) (columnX + (columnSpacing * 0.65f)), row2Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(2), (int) (columnX + (columnSpacing * 1.3f)), row2Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(3), (int) (columnX + (columnSpacing * 1.95f)), row2Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(4), (int) (columnX + (columnSpacing * 2.6f)), row2Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(5), (int) (columnX + (columnSpacing * 3.25f)), row2Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(6), (int) (columnX + (columnSpacing * 3.9f)), row2Y, textPaint);

        String secondRowValue = (String) cellLabels.get(7);
        int col2X = columnX;
        int row3Y = (int) (y1 + (1.6f * rowSpacing));

        drawDayCell(canvas, secondRowValue, col2X, row3Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(8), (int) (columnX + (columnSpacing * 0.65f)), row3Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(9), (int) (columnX + (columnSpacing * 1.3f)), row3Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(10), (int) (columnX + (columnSpacing * 1.95f)), row3Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(11), (int) (columnX + (columnSpacing * 2.6f)), row3Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(12), (int) (columnX + (columnSpacing * 3.25f)), row3Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(13), (int) (columnX + (columnSpacing * 3.9f)), row3Y, textPaint);

        String thirdRowValue = (String) cellLabels.get(14);
        int col3X = columnX;
        int row4Y = (int) (y1 + (2.4f * rowSpacing));

        drawDayCell(canvas, thirdRowValue, col3X, row4Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(15), (int) (columnX + (columnSpacing * 0.65f)), row4Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(16), (int) (columnX + (columnSpacing * 1.3f)), row4Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(17), (int) (columnX + (columnSpacing * 1.95f)), row4Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(18), (int) (columnX + (columnSpacing * 2.6f)), row4Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(19), (int) (columnX + (columnSpacing * 3.25f)), row4Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(20), (int) (columnX + (columnSpacing * 3.9f)), row4Y, textPaint);


        String fourthRowValue = (String) cellLabels.get(21);
        int col4X = columnX;
        int row5Y = (int) (gridTop + (rowSpacing * 3.2));

        drawDayCell(canvas, fourthRowValue, col4X, row5Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(22), (int) (columnX + (columnSpacing * 0.65f)), row5Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(23), (int) (columnX + (columnSpacing * 1.3f)), row5Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(24), (int) (columnX + (columnSpacing * 1.95f)), row5Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(25), (int) (columnX + (columnSpacing * 2.6f)), row5Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(26), (int) (columnX + (columnSpacing * 3.25f)), row5Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(27), (int) (columnX + (columnSpacing * 3.9f)), row5Y, textPaint);

        String fifthRowValue = (String) cellLabels.get(28);
        int col5X = columnX;
        int row6Y = gridTop + (rowSpacing * 4);

        drawDayCell(canvas, fifthRowValue, col5X, row6Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(29), (int) (columnX + (columnSpacing * 0.65f)), row6Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(30), (int) (columnX + (columnSpacing * 1.3f)), row6Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(31), (int) (columnX + (columnSpacing * 1.95f)), row6Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(32), (int) (columnX + (columnSpacing * 2.6f)), row6Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(33), (int) (columnX + (columnSpacing * 3.25f)), row6Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(34), (int) (columnX + (columnSpacing * 3.9f)), row6Y, textPaint);

        String sixthRowValue = (String) cellLabels.get(35);
        int col6X = columnX;
        // The last row has only 3 cells, indices 35-37. It holds days only when blanks plus days
        // exceed 35, such as a 31-day month starting on Saturday, whose day 31 lands at index 35.
        int row7Y = (int) (y1 + (4.8f * rowSpacing));

        drawDayCell(canvas, sixthRowValue, col6X, row7Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(36), (int) (columnX + (columnSpacing * 0.65f)), row7Y, textPaint);
        drawDayCell(canvas, (String) cellLabels.get(37), (int) (columnX + (columnSpacing * 1.3f)), row7Y, textPaint);

        // Large weekday-and-date line, centred along a path from 2 units in to 3 units right of
        // centre, at 60% of the height below bounds.top.
        textPaint.setTextSize(bounds.width() / 8f);

        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();

        float dx = bounds.left + (unitSize * 2f);
        float dy = bounds.top + (bounds.height() * 6f / 10);

        path.moveTo(dx, dy);
        path.lineTo(bounds.centerX() + (unitSize * 3f), bounds.top + (bounds.height() * 6f / 10));

        String dateText = weekdayName.toUpperCase() + " " + dayOfMonthText;

        canvas.drawTextOnPath(dateText, path, 0f, 0f, textPaint);
    }

    /**
     * A cell is today's when its trimmed label equals todayText, ignoring case. Day numbers are
     * unique within the list, so at most one cell is boxed.
     */
    public final void drawDayCell(Canvas canvas, String value, int x, int y, Paint paint) {
        if ((todayText).equalsIgnoreCase((value).trim())) {

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dayColors[0]);

            // Solid box behind today's number. Its bottom-right corner is x + cellPadding/4 and y
            // + cellPadding/4 + inset, which covers the right-aligned text ending at x.
            float left = PathUtils.offsetByWidthFraction(bounds, 25f, x);
            float top = PathUtils.offsetByWidthFraction(bounds, 30f, y);

            // At width 800, cellPadding is 26, so the inset is about 2.36. The outline then spans
            // x-32 to x+6.5 and y-24.3 to y+8.9.
            float inset = cellPadding / 11f;

            float right = x + cellPadding / 4f;
            float bottom = y + cellPadding / 4f + inset;

            canvas.drawRect(left, top + inset, right, bottom, paint);

            paint.setColor(Color.parseColor("#" + accentColorHex));
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(x - (bounds.width() / 25f), y - (bounds.width() / 30f) + inset, right, bottom, paint);

            // These restore the fill, size, colour and alignment the grid uses, so cells drawn
            // after today's look the same as those before it.
            paint.setStyle(Paint.Style.FILL);

            paint.setTextSize(bounds.width() / 32f);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setTextAlign(Paint.Align.RIGHT);

            canvas.drawText(value, x, y, paint);
        } else {
            canvas.drawText(value, x, y, paint);
        }
    }

    /**
     * Creates a new calendar rather than reusing the old one, because drawMonthHeader leaves the
     * old one moved to the end of the month.
     */
    public final void refreshDate() {
        today = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        todayText = dayFormat.format(calendar.getTime());

        // todayText comes from a Calendar created after today was taken. The two strings differ
        // only if midnight passes between those calls, so this invalidate rarely fires;
        // onDayChanged invalidates anyway.
        calendar.setTime(today);
        String currentDay = dayFormat.format(calendar.getTime());
        if (todayText != null && !todayText.trim().equals(currentDay.trim()) && attached) {
            invalidate();
        }

        // The header texts come from LauncherUtils, while the grid's month comes from calendar.
        // dayOfMonthText is unpadded because it uses the "d" pattern.
        monthName = LauncherUtils.formatCurrentDate("MMMM");
        dayOfMonthText = dayFormat.format(calendar.getTime());
        weekdayName = LauncherUtils.formatCurrentDate("EEE");
    }
}
