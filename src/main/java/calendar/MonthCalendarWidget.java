/*
 * Draws a month calendar widget with a half-transparent chamfered frame, bracket strokes on both
 * sides, the month name, weekday labels and a day grid with today's cell highlighted. onDraw
 * rebuilds the grid on every frame from the shared calendar field. It moves that calendar to the
 * first and then the last day of its month to find the starting weekday and the day count, then
 * hands each cell to drawDayCell. refreshDate, run from onDayChanged, replaces that calendar and
 * recomputes today and the month name, while previews keep fixed sample values. Attach state gates
 * the redraws that the theme, typeface and day callbacks request.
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
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import actions.ClickAction;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

public final class MonthCalendarWidget extends LauncherWidget implements FontApplyListener {
    public static final int DEFAULT_STATE = 0x0;
    public boolean attached = false;
    public String colorHex;

    public final Path textPath;
    public String sunLabel;
    /**
     * Cell texts in grid order, seven per row starting at Sunday: blanks before day 1, then day
     * numbers padded to two characters, then blanks up to at least 38 entries. Rebuilt on each
     * draw.
     */
    public final ArrayList cells;
    public final Paint paint34;
    public String monLabel;
    public String tueLabel;
    /**
     * Next insertion position while cells is rebuilt; it stays equal to the list size.
     */
    public int cellIndex;
    public String wedLabel;
    public String thuLabel;
    public String friLabel;
    public String satLabel;
    public final float viewWidth;
    public final float viewHeight;
    public final float unitSize;
    public final int columnWidth;
    public final int rowHeight;
    public final int gridTop;
    public Typeface typeface;
    public Date currentDate;
    public Calendar calendar;
    public SimpleDateFormat dayFormat;
    public final SimpleDateFormat weekdayFormat;
    public String monthName;
    /**
     * Day of month without zero padding, such as "5"; drawDayCell compares it with the trimmed
     * cell text.
     */
    public String todayDay;
    public SimpleDateFormat dateFormat;
    public int dayCount;
    public final float borderWidth;
    public final float innerMargin;
    public final TextPaint textPaint39;
    /**
     * 1 for Sunday through 7 for Saturday, so the grid starts with firstWeekdayOffset - 1 blank
     * cells.
     */
    public int firstWeekdayOffset;
    public int gridLeft;
    public final Path framePath;
    public final boolean preview;

    public MonthCalendarWidget(Context context, LauncherItem launcherItem, boolean option, boolean preview) {
        super(context, launcherItem);
        monthName = "";
        this.preview = preview;

        // For 400 by 300 bounds: unitSize is 10, columnWidth 50, rowHeight 30, gridTop 96,
        // borderWidth 10 and innerMargin 30. gridTop and the month line at viewHeight / 4.5 come
        // from the height alone, not from bounds.top.
        viewWidth = bounds.width();
        viewHeight = bounds.height();
        unitSize = viewHeight / 30.0f;
        columnWidth = (int) ((float) viewWidth / 8);
        rowHeight = (int) (viewHeight / 10);
        gridTop = (int) (viewHeight * 3.2 / 10);
        borderWidth = (float) bounds.width() / 40;
        innerMargin = unitSize * 3f;
        colorHex = Launcher.instance.getThemeColor();
        textPaint39 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint34 = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePath = new Path();
        // This widget starts with the default typeface; the launcher-wide typeface is left as is.
        typeface = Typeface.DEFAULT;
        currentDate = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        todayDay = dayFormat.format(calendar.getTime());
        textPath = new Path();
        dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        cells = new ArrayList();
        sunLabel = "SUN";
        monLabel = "MON";
        tueLabel = "TUE";
        wedLabel = "WED";
        thuLabel = "THU";
        friLabel = "FRI";
        satLabel = "SAT";
        // Previews show a fixed month and highlighted day and get no click action; live widgets
        // update both through refreshDate.
        if (preview) {
            monthName = "DECEMBER";
            todayDay = "15";
        } else {
            setOnClickListener(new ClickAction(8));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;

            // The Handler binds to the UI thread's looper during attach, so the RefreshTask runs
            // there about 350 ms later; previews never schedule it.
            new Handler().postDelayed(new RefreshTask(this, 13), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onDayChanged() {
        refreshDate();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface tf) {
        typeface = tf;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // Prefixing "#80" builds an ARGB string with alpha 0x80, roughly half opacity. This needs
        // colorHex to be exactly six hex digits, or parseColor throws IllegalArgumentException.
        paint34.setColor(Color.parseColor(new StringBuilder("#80").append(colorHex).toString()));
        paint34.setStyle(Paint.Style.FILL);

        RectF bounds = this.bounds;
        // Filled octagon inset 2 units from each edge, with its corners cut by innerMargin; in the
        // example it spans x 20 to 380 with 30-pixel chamfers.
        framePath.reset();
        framePath.moveTo(bounds.left + innerMargin + unitSize * 2,
                bounds.top + unitSize * 2);
        framePath.lineTo(bounds.right - innerMargin - unitSize * 2,
                bounds.top + unitSize * 2);
        framePath.lineTo(bounds.right - unitSize * 2,
                bounds.top + innerMargin + unitSize * 2);
        framePath.lineTo(bounds.right - unitSize * 2,
                bounds.bottom - innerMargin - unitSize * 2);
        framePath.lineTo(bounds.right - innerMargin - unitSize * 2,
                bounds.bottom - unitSize * 2);
        framePath.lineTo(bounds.left + innerMargin + unitSize * 2,
                bounds.bottom - unitSize * 2);
        framePath.lineTo(bounds.left + unitSize * 2,
                bounds.bottom - innerMargin - unitSize * 2);
        framePath.lineTo(bounds.left + unitSize * 2,
                bounds.top + innerMargin + unitSize * 2);
        framePath.close();
        canvas.drawPath(framePath, paint34);
        paint34.setStyle(Paint.Style.STROKE);

        String s = new StringBuilder("#").append(colorHex).toString();

        int strokeColor = Color.parseColor(s);
        paint34.setStrokeWidth(borderWidth * 2);
        paint34.setColor(strokeColor);
        // Two open bracket strokes 1 unit in from the edges, the right one first and then its
        // mirror on the left. Each follows the chamfered corners and reaches 6 units past them
        // along the top and bottom.
        framePath.reset();
        framePath.moveTo(bounds.right - innerMargin - unitSize * 7,
                bounds.top + unitSize);
        framePath.lineTo(bounds.right - innerMargin - unitSize,
                bounds.top + unitSize);
        framePath.lineTo(bounds.right - unitSize,
                bounds.top + innerMargin + unitSize);
        framePath.lineTo(bounds.right - unitSize,
                bounds.bottom - innerMargin - unitSize);
        framePath.lineTo(bounds.right - innerMargin - unitSize,
                bounds.bottom - unitSize);
        framePath.lineTo(bounds.right - innerMargin - unitSize * 7,
                bounds.bottom - unitSize);
        canvas.drawPath(framePath, paint34);
        framePath.reset();
        framePath.moveTo(bounds.left + innerMargin + unitSize * 7,
                bounds.top + unitSize);
        framePath.lineTo(bounds.left + innerMargin + unitSize,
                bounds.top + unitSize);
        framePath.lineTo(bounds.left + unitSize,
                bounds.top + innerMargin + unitSize);
        framePath.lineTo(bounds.left + unitSize,
                bounds.bottom - innerMargin - unitSize);
        framePath.lineTo(bounds.left + innerMargin + unitSize,
                bounds.bottom - unitSize);
        framePath.lineTo(bounds.left + innerMargin + unitSize * 7,
                bounds.bottom - unitSize);
        canvas.drawPath(framePath, paint34);
        textPaint39.setColor(-1);
        textPaint39.setStyle(Paint.Style.FILL);
        // t is borderWidth; every text size and the grid origin below scale from it.
        float t = borderWidth;
        textPaint39.setTextSize(t * 2);
        textPaint39.setTextAlign(Paint.Align.CENTER);
        textPaint39.setTypeface(typeface);

        textPath.reset();
        // A horizontal path across the whole bounds carries the month name. With CENTER alignment,
        // drawTextOnPath centers the text on the path's length, and the -t/2 offset lifts it half
        // a border width.
        textPath.moveTo(bounds.left, (float) viewHeight / 4.5f);
        textPath.lineTo(bounds.right, (float) viewHeight / 4.5f);
        // Cut to 10 border widths with a trailing ellipsis. The result replaces monthName, so
        // later frames reuse the shortened text until refreshDate sets it again.
        monthName = ((String) TextUtils.ellipsize(monthName.toUpperCase(),
                textPaint39, t * 10, TextUtils.TruncateAt.END));
        canvas.drawTextOnPath(monthName.toUpperCase(), textPath, 0, -t / 2, textPaint39);
        textPaint39.setColor(Color.parseColor("#" + colorHex));
        textPaint39.setTextSize(t * 1.4f);
        // Weekday labels start 5 border widths from the left, which is 50 in the example, one
        // columnWidth apart; FRI and SAT sit at 5.1 and 6.1 columns.
        gridLeft = (int) (bounds.left + 5 * t);
        sunLabel = ((String) TextUtils.ellipsize(sunLabel, textPaint39, t * 4, TextUtils.TruncateAt.END));
        canvas.drawText(sunLabel, gridLeft, gridTop, textPaint39);
        monLabel = ((String) TextUtils.ellipsize(monLabel, textPaint39, t * 4, TextUtils.TruncateAt.END));
        canvas.drawText(monLabel, gridLeft + columnWidth, gridTop, textPaint39);
        tueLabel = ((String) TextUtils.ellipsize(tueLabel, textPaint39, t * 4, TextUtils.TruncateAt.END));
        canvas.drawText(tueLabel, gridLeft + columnWidth * 2, gridTop, textPaint39);
        wedLabel = ((String) TextUtils.ellipsize(wedLabel, textPaint39, t * 4, TextUtils.TruncateAt.END));
        canvas.drawText(wedLabel, gridLeft + columnWidth * 3, gridTop, textPaint39);
        thuLabel = ((String) TextUtils.ellipsize(thuLabel, textPaint39, t * 4, TextUtils.TruncateAt.END));
        canvas.drawText(thuLabel, gridLeft + columnWidth * 4, gridTop, textPaint39);
        friLabel = ((String) TextUtils.ellipsize(friLabel, textPaint39, t * 4, TextUtils.TruncateAt.END));
        canvas.drawText(friLabel, gridLeft + (float) columnWidth * 5.1f, gridTop, textPaint39);
        satLabel = ((String) TextUtils.ellipsize(satLabel, textPaint39, t * 4, TextUtils.TruncateAt.END));
        canvas.drawText(satLabel, gridLeft + (float) columnWidth * 6.1f, gridTop, textPaint39);
        // Moves the shared calendar to day 1 of its month to read the starting weekday; this
        // changes the field for every later read, including the next frame.
        calendar.set(Calendar.DATE, 1);
        Date date = calendar.getTime();
        String monthFirstDay = weekdayFormat.format(date);
        // English "EEE" names map to 1 for Sunday through 7 for Saturday, and a name outside the
        // switch keeps 3. A month starting on Wednesday gives 4, so three blank cells come before
        // day 1.
        firstWeekdayOffset = 3;
        Log.d("monthFirstDay", "monthFirstDay:- " + monthFirstDay);
        switch (monthFirstDay) {
            case "Fri":
                firstWeekdayOffset = 6;
                break;
            case "Mon":
                firstWeekdayOffset = 2;
                break;
            case "Sat":
                firstWeekdayOffset = 7;
                break;
            case "Sun":
                firstWeekdayOffset = 1;
                break;
            case "Thu":
                firstWeekdayOffset = 5;
                break;
            case "Tue":
                firstWeekdayOffset = 3;
                break;
            case "Wed":
                firstWeekdayOffset = 4;
                break;
            default:
                break;
        }

        // Jumps to the month's last day and reads its number as the day count, such as 30 or 31;
        // the calendar stays on that day after drawing.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date date2 = calendar.getTime();
        dayCount = Integer.parseInt(dateFormat.format(date2));
        // Cleared before rebuilding, so the grid from the previous frame never leaks into this one
        // and indices restart at 0.
        cells.clear();
        cellIndex = 0;

        int i;
        for (i = 1; firstWeekdayOffset > i; ++i) {
            cells.add(cellIndex, "  ");
            ++cellIndex;
        }

        // Single-digit days get a leading space so every cell is two characters wide, as in " 7";
        // the trim in drawDayCell removes it again for the today comparison.
        for (i = 1; i <= dayCount; ++i) {
            if (i > 0 && i < 10) {
                cells.add(cellIndex, " " + i);
            } else {
                cells.add(cellIndex, String.valueOf(i));
            }
            ++cellIndex;
        }

        // Pad the grid up to its 38 cells
        for (i = cellIndex; i < 38; ++i) {
            cells.add(cellIndex, "  ");
            ++cellIndex;
        }

        // Day numbers draw white and slightly larger than the weekday labels, which are in theme
        // color.
        textPaint39.setTextSize(t * 1.7f);
        textPaint39.setColor(-1);

        String highlightColor = "#80" + colorHex;
        int highlightColorValue = Color.parseColor(highlightColor);

        paint34.setColor(highlightColorValue);
        paint34.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE with a quarter-border stroke grows the today rectangle a little past its
        // corners, in the same half-transparent theme color as the frame.
        paint34.setStrokeWidth(t / 4);
        // Index k lands in column k % 7 and row k / 7 + 1 below gridTop, so 35 cells fill five
        // rows and indices 35 to 37 start a sixth. In the largest case, a 31-day month starting on
        // Saturday, day 31 is index 36, the second cell of that row, so every day has a drawn
        // cell.
        drawDayCell(canvas, (String) cells.get(0), gridLeft, rowHeight + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(1), gridLeft + columnWidth, rowHeight + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(2), gridLeft + columnWidth * 2, rowHeight + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(3), gridLeft + columnWidth * 3, rowHeight + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(4), gridLeft + columnWidth * 4, rowHeight + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(5), gridLeft + columnWidth * 5, rowHeight + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(6), gridLeft + columnWidth * 6, rowHeight + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(7), gridLeft, rowHeight * 2 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(8), gridLeft + columnWidth, rowHeight * 2 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(9), gridLeft + columnWidth * 2, rowHeight * 2 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(10), gridLeft + columnWidth * 3, rowHeight * 2 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(11), gridLeft + columnWidth * 4, rowHeight * 2 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(12), gridLeft + columnWidth * 5, rowHeight * 2 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(13), gridLeft + columnWidth * 6, rowHeight * 2 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(14), gridLeft, rowHeight * 3 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(15), gridLeft + columnWidth, rowHeight * 3 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(16), gridLeft + columnWidth * 2, rowHeight * 3 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(17), gridLeft + columnWidth * 3, rowHeight * 3 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(18), gridLeft + columnWidth * 4, rowHeight * 3 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(19), gridLeft + columnWidth * 5, rowHeight * 3 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(20), gridLeft + columnWidth * 6, rowHeight * 3 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(21), gridLeft, rowHeight * 4 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(22), gridLeft + columnWidth, rowHeight * 4 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(23), gridLeft + columnWidth * 2, rowHeight * 4 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(24), gridLeft + columnWidth * 3, rowHeight * 4 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(25), gridLeft + columnWidth * 4, rowHeight * 4 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(26), gridLeft + columnWidth * 5, rowHeight * 4 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(27), gridLeft + columnWidth * 6, rowHeight * 4 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(28), gridLeft, rowHeight * 5 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(29), gridLeft + columnWidth, rowHeight * 5 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(30), gridLeft + columnWidth * 2, rowHeight * 5 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(31), gridLeft + columnWidth * 3, rowHeight * 5 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(32), gridLeft + columnWidth * 4, rowHeight * 5 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(33), gridLeft + columnWidth * 5, rowHeight * 5 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(34), gridLeft + columnWidth * 6, rowHeight * 5 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(35), gridLeft, rowHeight * 6 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(36), gridLeft + columnWidth, rowHeight * 6 + gridTop, paint34);
        drawDayCell(canvas, (String) cells.get(37), gridLeft + columnWidth * 2, rowHeight * 6 + gridTop, paint34);
        drawEditHandle(canvas);
    }

    /**
     * Replaces calendar with one set to now, so the next onDraw lays out the present month, and
     * recomputes todayDay and monthName. The redraw here fires only while attached and only if the
     * day changed between reading currentDate and creating the calendar.
     */
    public final void refreshDate() {
        currentDate = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        todayDay = dayFormat.format(calendar.getTime());
        calendar.setTime(currentDate);
        String checkDay = dayFormat.format(calendar.getTime());

        if (todayDay != null && !todayDay.trim().equals(checkDay.trim()) && attached) {
            invalidate();
        }

        monthName = LauncherUtils.formatDate("MMMM");
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }

    /**
     * Draws one cell's text centered on xPosition at baseline yPosition, relying on the CENTER
     * alignment, size and color set on textPaint39 earlier in onDraw. A rectangle goes behind the
     * text first when the trimmed text equals todayDay, and blank cells trim to an empty string
     * that never matches a non-empty todayDay. The rectangle spans from 1.68 border widths left to
     * 1.75 right of center and from 2.28 above to 0.73 below the baseline, 34.3 by 30.1 pixels in
     * the example.
     */
    public final void drawDayCell(Canvas canvas, String dayNumber, int xPosition, int yPosition, Paint cellPaint) {
        if (todayDay.equalsIgnoreCase(dayNumber.trim())) {
            canvas.drawRect(xPosition - 1.68f * borderWidth, yPosition - 2.28f * borderWidth, xPosition + borderWidth * 1.75f, yPosition + borderWidth * 0.73f, cellPaint);
        }
        canvas.drawText(dayNumber, xPosition, yPosition, textPaint39);
    }
}
