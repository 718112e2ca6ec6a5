/*
 * Draws a month calendar as a launcher widget: a translucent rounded background, a hexagon-like
 * outlined frame, the month name, a row of weekday labels and a seven-column grid of day numbers
 * with today's cell outlined. Sizes are derived once in the constructor from the widget bounds,
 * and every onDraw rebuilds the grid by moving the shared calendar field to the first and then the
 * last day of its month. updateDate, reached through onDayChanged, replaces that calendar and
 * refreshes todayText and monthLabel. Theme color and typeface callbacks store the new value and
 * redraw only while the widget is attached.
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

import app.drawing.DrawUtils;
import app.drawing.PathSegments;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import actions.ClickAction;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

public final class CalendarWidget extends LauncherWidget implements FontApplyListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * dayFormat and dayOfMonthFormat are recreated in updateDate, so they are not final.
     */
    public SimpleDateFormat dayFormat, dayOfMonthFormat;
    public final SimpleDateFormat weekdayFormat;
    public final float width, height;
    public int lastDayOfMonth;
    public String monthLabel = "", todayText;
    /**
     * Base layout unit of the widget, one thirtieth of the bounds truncated to whole pixels; most
     * positions, stroke widths and text sizes are multiples of it.
     */
    public final float cellWidth2, cellHeight2;
    public final Paint fillPaint, outlinePaint;
    public final TextPaint textPaint34;
    public final Path path;
    /**
     * firstWeekday runs from 1 for Sunday to 7 for Saturday; filledCells counts the entries added
     * to cells during the current onDraw.
     */
    public int firstWeekday, filledCells;
    public Calendar calendar;
    /**
     * Set only for non-preview widgets while in a window; the callbacks check it before
     * invalidating.
     */
    public boolean attached = false;
    public String colorHex;
    /**
     * Holds one two-character string per grid slot: blanks before the first day, day numbers, then
     * blank padding up to 38 entries.
     */
    public final ArrayList cells;
    public final int columnSpacing;
    public int gridX;
    public final int rowSpacing, headerY;
    public Date today;
    public final boolean preview;
    public Typeface typeface;
    public String sundayLabel, mondayLabel, tuesdayLabel, wednesdayLabel;
    public String thursdayLabel, fridayLabel, saturdayLabel;

    public CalendarWidget(Context context, LauncherItem item, boolean gravityUpdate, boolean preview) {
        super(context, item);
        this.preview = preview;
        width = bounds.width();
        height = bounds.height();
        // Example with 300 x 300 bounds: cellWidth2 and cellHeight2 are 10, columnSpacing is 40,
        // rowSpacing is 30 and headerY is 96.
        cellWidth2 = (int) (width / 30);
        cellHeight2 = (int) (height / 30);
        columnSpacing = (int) (width / 7.5f);
        rowSpacing = (int) (height / 10);
        headerY = (int) (height * 3.2 / 10);
        colorHex = Launcher.instance.getThemeColor();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setTypeface(typeface);
        PaintUtils.setColor(new StringBuilder("#"), colorHex, outlinePaint);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(cellWidth2/4f);
        textPaint34 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        typeface = Launcher.instance.typeface;
        today = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        // The "d" pattern gives an unpadded day such as "7", which drawDayCell compares against
        // trimmed cell text.
        todayText = dayFormat.format(calendar.getTime());
// Path
        path = new Path();
// date
        dayOfMonthFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
// Day cells of the month grid
        cells = new ArrayList();
// Day Label
        sundayLabel = "SUN";
        mondayLabel = "MON";
        tuesdayLabel = "TUE";
        wednesdayLabel = "WED";
        thursdayLabel = "THU";
        fridayLabel = "FRI";
        saturdayLabel = "SAT";
        // A preview shows a fixed month and day, never sets attached and gets no click action, so
        // the callbacks never invalidate it.
        if (preview) {
// Sample month and day for the preview
            monthLabel = "DECEMBER";
            todayText = "15";
        } else {
            setOnClickListener(new ClickAction(1));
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
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onDayChanged() {
        updateDate();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (preview) {
            return;
        }
        // Only live widgets are marked attached and get a RefreshTask, posted 350 ms later on a
        // Handler bound to the current thread's looper.
        attached = true;
        // Refresh shortly after being attached
        new Handler().postDelayed(new RefreshTask(CalendarWidget.this, 7), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        Paint paint = fillPaint;
        // fillPaint is reused for several passes; here it fills the whole bounds with a
        // translucent theme color, with "#80" passed as the prefix for the color string.
        PaintUtils.setColor(PaintUtils.setStyle(paint, Paint.Style.FILL, "#80"), colorHex, paint);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, (float) iconSize, paint);
        Paint paint2 = outlinePaint;
        paint2.setColor(Color.parseColor("#" + colorHex));
        Paint paint3 = fillPaint;
        PaintUtils.setColor(new StringBuilder("#"), colorHex, paint3);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setTypeface(typeface);
        paint3.setStrokeWidth(1.0f);
        // Traces the closed frame outline: the bottom edge sits at y = height, the top-left and
        // bottom-right corners are cut diagonally by 3.5 units, and notches of 1.5 to 2 units sit
        // on the other two corners.
        path.reset();
// Hexagon All Draw
        path.moveTo(bounds.left + 3.5f * cellWidth2, height);
        path.lineTo(bounds.left + cellWidth2 / 2, height - 3.5f * cellHeight2);
        path.lineTo(bounds.left + cellWidth2 / 2, (bounds.top + 3.5f * cellHeight2));
        path.lineTo(bounds.left + 2 * cellWidth2, (bounds.top + 3.5f * cellHeight2));
        path.lineTo(bounds.left + 2 * cellWidth2, (bounds.top + cellHeight2));
        path.lineTo((bounds.right) - 3.5f * cellWidth2, (bounds.top + cellHeight2));
        path.lineTo((bounds.right) - cellWidth2 / 2, (bounds.top + 3.5f * cellHeight2));
        path.lineTo((bounds.right) - cellWidth2 / 2, height - 3.5f * cellHeight2);
        path.lineTo((bounds.right) - 1.5f * cellWidth2, height - 3.5f * cellHeight2);
        path.lineTo(bounds.right - 1.5f * cellWidth2, height);
        path.close();
// Hexagon Middle Fill
        DrawUtils.setColorAndStyle(PathSegments.drawBuilder(canvas, path, paint3, "#50"), colorHex, paint3, Paint.Style.FILL);
        // The frame is filled through PathSegments and DrawUtils with a "#50" prefix, and the same
        // path is then drawn again with paint3.
        canvas.drawPath(path, paint3);
// Left Hexagon Draw
        paint3.setStrokeWidth(4.0f);
        // Heavier accent strokes follow two parts of the frame, a bracket along the top-left notch
        // running to 9 units from the left and one along the bottom-right notch.
        paint3.setStyle(Paint.Style.STROKE);
        DrawUtils.setColorAndReset(new StringBuilder("#"), colorHex, paint3, path);
        path.moveTo(bounds.left + cellWidth2 / 2, (bounds.top + 3.5f * cellHeight2));
        path.lineTo((bounds.left + 2 * cellWidth2), (bounds.top + 3.5f * cellHeight2));
        path.lineTo((bounds.left + 2 * cellWidth2) , (bounds.top + cellHeight2));
        path.lineTo(bounds.left + 9.0f * cellWidth2, (bounds.top + cellHeight2));
        canvas.drawPath(path, paint3);
        path.reset();
// Right corner outline
        path.moveTo((bounds.right) - cellWidth2 / 2, height - 3.5f * cellHeight2);
        path.lineTo(bounds.right - 1.5f * cellWidth2, height - 3.5f * cellHeight2);
        path.lineTo((bounds.right - 1.5f * cellWidth2), height);
        path.lineTo(bounds.right - 9.0f * cellWidth2, height);
        canvas.drawPath(path, paint3);
        paint2.setTextSize(width / 10);
        paint3.setColor(Color.WHITE);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setTextSize(2.0f*cellWidth2);
        paint3.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // Horizontal baseline path at height / 4.5; drawTextOnPath with CENTER alignment centers
        // the month name along the full widget width, and the -cellWidth2/2 vertical offset lifts
        // it half a unit above the line.
        path.moveTo(bounds.left, height / 4.5f);
        path.lineTo(bounds.right, height / 4.5f);
        String printLabel = monthLabel.toUpperCase();
        // The label is cut with an ellipsis to at most ten units of width, as measured by
        // textPaint34, and the shortened text is stored back into monthLabel.
        monthLabel = (String) TextUtils.ellipsize(printLabel, textPaint34, 10.0f*cellWidth2, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(monthLabel.toUpperCase(),path, 0, -cellWidth2/2, paint3);
        // SUN MON TUE WED THU FRI SAT
        paint3.setColor(Color.parseColor("#" + colorHex));
        // Weekday headers use the theme color at 1.3 units, each ellipsized to three units as
        // measured by textPaint34.
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setTextSize(1.3f*cellWidth2);
// Day Label
        gridX = (int) (bounds.left + 3 * cellWidth2);
        // Column x positions are gridX plus k times columnSpacing; with the sample sizes gridX is
        // left + 30 and the columns are 40 px apart.
        sundayLabel = (String) TextUtils.ellipsize(sundayLabel, textPaint34, 3*cellWidth2, TextUtils.TruncateAt.END);
        canvas.drawText(sundayLabel, gridX, headerY, paint3);
        mondayLabel = (String) TextUtils.ellipsize(mondayLabel, textPaint34, 3*cellWidth2, TextUtils.TruncateAt.END);
        canvas.drawText(mondayLabel, gridX + columnSpacing, headerY, paint3);
        tuesdayLabel = (String) TextUtils.ellipsize(tuesdayLabel, textPaint34, 3*cellWidth2, TextUtils.TruncateAt.END);
        canvas.drawText(tuesdayLabel, gridX + (2 * columnSpacing), headerY, paint3);
        wednesdayLabel = (String) TextUtils.ellipsize(wednesdayLabel, textPaint34, 3*cellWidth2, TextUtils.TruncateAt.END);
        canvas.drawText(wednesdayLabel, gridX + (3 * columnSpacing), headerY, paint3);
        thursdayLabel = (String) TextUtils.ellipsize(thursdayLabel, textPaint34, 3*cellWidth2, TextUtils.TruncateAt.END);
        canvas.drawText(thursdayLabel, gridX + (4 * columnSpacing), headerY, paint3);
        fridayLabel = (String) TextUtils.ellipsize(fridayLabel, textPaint34, 3*cellWidth2, TextUtils.TruncateAt.END);
        // Friday and Saturday headers sit at 5.1 and 6.1 columns, while their day cells below use
        // exactly 5 and 6.
        canvas.drawText(fridayLabel, gridX + (5.1f * columnSpacing), headerY, paint3);
        saturdayLabel = (String) TextUtils.ellipsize(saturdayLabel, textPaint34, 3*cellWidth2, TextUtils.TruncateAt.END);
        canvas.drawText(saturdayLabel, gridX + (6.1f * columnSpacing), headerY, paint3);
        paint3.setTextSize(2.0f*cellWidth2);
//   Draw Day's Text
// Move the calendar to the first day of the month
        calendar.set(Calendar.DATE, 1);
        // This moves the shared calendar to day 1 of the month it currently holds, so the grid
        // follows whatever month updateDate last loaded.
        Date dateStr = calendar.getTime();
//  Calculated First day of Month
        String monthFirstDay = weekdayFormat.format(dateStr);
        // weekdayFormat is fixed to English, so the three-letter name maps to 1 (Sun) through 7
        // (Sat); the value stays 3 only when no name matches.
        firstWeekday = 3;
        Log.d("monthFirstDay", "monthFirstDay:- " + monthFirstDay);
        if (monthFirstDay.equals("Sun")) {
            firstWeekday = 1;
        } else if (monthFirstDay.equals("Mon")) {
            firstWeekday = 2;
        } else if (monthFirstDay.equals("Tue")) {
            firstWeekday = 3;
        } else if (monthFirstDay.equals("Wed")) {
            firstWeekday = 4;
        } else if (monthFirstDay.equals("Thu")) {
            firstWeekday = 5;
        } else if (monthFirstDay.equals("Fri")) {
            firstWeekday = 6;
        } else if (monthFirstDay.equals("Sat")) {
            firstWeekday = 7;
        }
// Get Last Day of mOnth
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // After this call the calendar is left on the month's last day, which is read back through
        // the "dd" pattern to give 28 to 31.
        Date ourDate = calendar.getTime();
//  Calculated Last day of month
        String lastDayOfMonthString = dayOfMonthFormat.format(ourDate);
        lastDayOfMonth = Integer.parseInt(lastDayOfMonthString);
        // Clearing the list every frame keeps indices stable, because each draw rebuilds the same
        // 38 entries from index 0.
        cells.clear();
        filledCells = 0;
// Add Blank 1st to n
        for (int i = 1; i < firstWeekday; i++) {
            // One blank per weekday before the 1st; with firstWeekday 4 (Wednesday), indices 0 to
            // 2 are blank and day 1 lands in index 3.
            cells.add(filledCells, "  ");
            filledCells++;
        }
        for (int i = 1; i <= lastDayOfMonth; i++) {
            // Single digits get a leading space so every cell is two characters wide, such as "
            // 7"; i is never 0 here.
            if (i > 0 && i < 10) {
                cells.add(filledCells, " " + i);
            } else {
                cells.add(filledCells, String.valueOf(i));
            }
            filledCells++;
        }
        // Pads to exactly 38 entries; the largest need is 6 blanks plus 31 days, which is 37, so
        // indices 0 to 37 always exist for the draws below.
        for (int i = filledCells; i < 38; i++) {
            cells.add(filledCells, "  ");
            filledCells++;
        }
        // Resets the style to normal while keeping the typeface family, then draws the day numbers
        // in white.
        paint3.setTypeface(Typeface.create(paint3.getTypeface(), Typeface.NORMAL));
        paint3.setColor(Color.WHITE);
// Row 1
        Paint paint5 = paint3;
        // Row r (1 to 6) has its baseline at headerY + r * rowSpacing; slot n goes to column n % 7
        // of row n / 7 + 1.
        drawDayCell(canvas, (String) cells.get(0), gridX, headerY + rowSpacing, paint5);
        drawDayCell(canvas, (String) cells.get(1), gridX + columnSpacing, headerY + rowSpacing, paint5);
        drawDayCell(canvas, (String) cells.get(2), gridX + ( 2 * columnSpacing), headerY + rowSpacing, paint5);
        drawDayCell(canvas, (String) cells.get(3), gridX + ( 3 * columnSpacing), headerY + rowSpacing, paint5);
        drawDayCell(canvas, (String) cells.get(4), gridX + ( 4 * columnSpacing), headerY + rowSpacing, paint5);
        drawDayCell(canvas, (String) cells.get(5), gridX + ( 5 * columnSpacing), headerY + rowSpacing, paint5);
        drawDayCell(canvas, (String) cells.get(6), gridX + ( 6 * columnSpacing), headerY + rowSpacing, paint5);
// Row 2
        drawDayCell(canvas, (String) cells.get(7), gridX, headerY + ( 2 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(8), gridX + columnSpacing, headerY + ( 2 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(9), gridX + ( 2 * columnSpacing), headerY + ( 2 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(10), gridX + ( 3 * columnSpacing), headerY + ( 2 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(11), gridX + ( 4 * columnSpacing), headerY + ( 2 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(12), gridX + ( 5 * columnSpacing), headerY + ( 2 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(13), gridX + ( 6 * columnSpacing), headerY + ( 2 * rowSpacing), paint5);
// Row 3
        drawDayCell(canvas, (String) cells.get(14), gridX, headerY + ( 3 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(15), gridX + columnSpacing, headerY + ( 3 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(16), gridX + ( 2 * columnSpacing), headerY + ( 3 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(17), gridX + ( 3 * columnSpacing), headerY + ( 3 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(18), gridX + ( 4 * columnSpacing), headerY + ( 3 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(19), gridX + ( 5 * columnSpacing), headerY + ( 3 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(20), gridX + ( 6 * columnSpacing), headerY + ( 3 * rowSpacing), paint5);
// Row 4
        drawDayCell(canvas, (String) cells.get(21), gridX, headerY + ( 4 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(22), gridX + columnSpacing, headerY + ( 4 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(23), gridX + ( 2 * columnSpacing), headerY + ( 4 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(24), gridX + ( 3 * columnSpacing), headerY + ( 4 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(25), gridX + ( 4 * columnSpacing), headerY + ( 4 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(26), gridX + ( 5 * columnSpacing), headerY + ( 4 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(27), gridX + ( 6 * columnSpacing), headerY + ( 4 * rowSpacing), paint5);
// Row 5
        drawDayCell(canvas, (String) cells.get(28), gridX, headerY + ( 5 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(29), gridX + columnSpacing, headerY + ( 5 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(30), gridX + ( 2 * columnSpacing), headerY + ( 5 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(31), gridX + ( 3 * columnSpacing), headerY + ( 5 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(32), gridX + ( 4 * columnSpacing), headerY + ( 5 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(33), gridX + ( 5 * columnSpacing), headerY + ( 5 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(34), gridX + ( 6 * columnSpacing), headerY + ( 5 * rowSpacing), paint5);
// Row 6
        drawDayCell(canvas, (String) cells.get(35), gridX, headerY + ( 6 * rowSpacing), paint5);
        // The sixth row draws only slots 35 to 37, which covers the first three columns of that
        // row.
        drawDayCell(canvas, (String) cells.get(36), gridX + columnSpacing, headerY + ( 6 * rowSpacing), paint5);
        drawDayCell(canvas, (String) cells.get(37), gridX + ( 2 * columnSpacing), headerY + ( 6 * rowSpacing), paint5);

        paint3.setTypeface(Typeface.create(paint3.getTypeface(), Typeface.NORMAL));
        // The edit handle is drawn last so it appears over the grid.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout(){
        // Tags this view with its widget type; it does no measuring or positioning.
        widgetType = WidgetType.CALENDER;
    }

    /**
     * Draws one grid slot with its text baseline at (x, y), and outlines it first when its trimmed
     * text equals todayText; blank slots trim to an empty string.
     */
    public final void drawDayCell(Canvas canvas, String day, int x, int y, Paint paint) {
        // Outline today's cell
        if (todayText.equalsIgnoreCase(day.trim())) {
            // Box edges are offsets from the baseline in cellWidth2 units, also on the vertical
            // axis: 1.68 left, 1.75 right, 2.28 up and 0.73 down; with cellWidth2 10 that is a 34
            // x 30 px box around x.
            canvas.drawRect(x - (1.68f * cellWidth2), y - (2.28f * cellWidth2), x + (1.75f * cellWidth2), y + (0.73f * cellWidth2), outlinePaint);
        }
        canvas.drawText(day, x, y, paint);
    }

    /**
     * Reloads the current instant and the formatters so the next onDraw lays out the current month
     * and outlines the current day.
     */
    public final void updateDate() {
        today = new Date();
        // A fresh Calendar starts at the current time, which moves the month used by onDraw
        // forward after a month change.
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayOfMonthFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        todayText = dayFormat.format(calendar.getTime());
        calendar.setTime(today);
        String newDay = dayFormat.format(calendar.getTime());
        // newDay comes from the calendar after it is set to today; a redraw is requested only when
        // it differs from todayText and the widget is attached.
        if (!(todayText == null || todayText.trim().equals(newDay.trim()) || !attached)) {
            invalidate();
        }
        // The month name comes from LauncherUtils using the "MMMM" pattern; onDraw upper-cases it
        // and ellipsizes it before drawing.
        monthLabel = LauncherUtils.formatCurrentDate("MMMM");
    }
}
