/*
 * Draws a month calendar widget: a tinted rounded background, the month name, a row of weekday
 * labels, and a grid of 38 day cells with today's number outlined in the theme colour. The
 * constructor fixes sizes as fractions of the launcher item's bounds. refreshDate, called from
 * onDayChanged, updates the date state (calendar, todayText, monthName). onDraw rebuilds the cells
 * list on every pass from the shared calendar and hands each cell to drawDay, which compares it
 * with todayText. Theme and font callbacks store the new value and redraw only while attached is
 * true, which happens only for a non-preview widget that is in a window.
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
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import actions.ClickAction;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

public final class MonthGridView extends LauncherWidget implements FontApplyListener {
    public static final int DEFAULT_MODE;
    public final TextPaint fillPaint;
    public final TextPaint strokePaint;
    /**
     * X of the first column's centre, recomputed in every onDraw as bounds.left + 3 * unitWidth;
     * drawDay's parameter of the same name shadows it.
     */
    public int gridLeft;
    public final int headerY;
    public final float height;
    public final boolean preview;
    public final int columnWidth;
    public final int rowHeight;
    /**
     * unitHeight and unitWidth are one thirtieth of the bounds, truncated to whole pixels; most
     * text sizes and offsets in onDraw and drawDay are multiples of them.
     */
    public final float unitHeight;
    public final float unitWidth;
    public SimpleDateFormat dayFormat;
    public final SimpleDateFormat weekdayFormat;
    public SimpleDateFormat dayOfMonthFormat;
    public String monthName = "";
    /**
     * Day of month without a leading zero, such as "7"; drawDay matches it against the trimmed
     * cell text, so only the day number decides the highlight.
     */
    public String todayText;
    public Calendar calendar;
    public Date today;
    public String sundayLabel, mondayLabel, tuesdayLabel, wednesdayLabel, thursdayLabel, fridayLabel, saturdayLabel;
    /**
     * One string per grid slot, rebuilt in onDraw: leading blanks, then day numbers, then trailing
     * blanks up to 38 entries.
     */
    public final ArrayList<String> cells = new ArrayList<String>();
    public int cellIndex;
    public String colorHex;
    public Typeface typeface;
    /**
     * One-based column of the 1st of the month (1 is Sunday), as found in the last onDraw.
     */
    public int firstWeekday;
    public int lastDay;
    public final Path textPath;

    /**
     * Set only for a non-preview widget in onAttachedToWindow and cleared on detach; callbacks
     * check it before calling invalidate.
     */
    public boolean attached = false;

    static {
        DEFAULT_MODE = 0;
    }

    public MonthGridView(Context context, LauncherItem item, boolean isEdit, boolean preview) {
        super(context, item);
        this.preview = preview;

        this.height = bounds.height();
        float width = bounds.width();

        // Example for 600 x 300 bounds: unitWidth 20, unitHeight 10, columnWidth 81 (600 / 7.4 =
        // 81.08), rowHeight 33, headerY 96 (3.2 * 300 / 10).
        this.unitWidth = (int) ((width) / 30);
        this.unitHeight = (int) ((height) / 30);

        this.columnWidth = (int) (width / 7.4);
        this.rowHeight = (int) (height / 9);
        this.headerY = (int) (3.2 * height / 10);

        // Start from the launcher-wide typeface without changing it.
        typeface = Launcher.instance.typeface;

        // colorHex is a bare hex string; every use prepends "#" or an alpha prefix such as "#80".
        colorHex = Launcher.instance.getThemeColor();

        fillPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setTypeface(typeface);

        strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // This paint draws only today's outline; its stroke is a quarter unit wide, e.g. 5 px when
        // unitWidth is 20.
        PaintUtils.applyHexColor(new StringBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unitWidth / 4);
        strokePaint.setTypeface(typeface);

        today = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", java.util.Locale.ENGLISH);
        weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
        // Taken from a fresh Calendar, so a real widget can highlight today before refreshDate
        // first runs.
        todayText = dayFormat.format(calendar.getTime());
        this.textPath = new Path();
        dayOfMonthFormat = new SimpleDateFormat("dd", Locale.ENGLISH);

        // Day names (separate labels)
        sundayLabel = "SUN";
        mondayLabel = "MON";
        tuesdayLabel = "TUE";
        wednesdayLabel = "WED";
        thursdayLabel = "THU";
        fridayLabel = "FRI";
        saturdayLabel = "SAT";

        // A preview gets sample text and no click listener; attached never becomes true for it, so
        // the callbacks never invalidate it.
        if (preview) {
            // Static preview
            monthName = "December";  // sample month
            todayText = "15";             // sample highlighted day
        } else {
            // Only real widget behavior
            setOnClickListener(new ClickAction(3));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        fillPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
        if (attached) invalidate();
    }

    @Override
    public final void onDayChanged() {
        // Reloads the date fields first, so the redraw that follows uses the new day and month.
        refreshDate();
        if (attached) invalidate();
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.CALENDER;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only real widgets set attached and post a RefreshTask to run 350 ms later on this
        // thread's Handler.
        if (!preview) {
            attached = true;
            // schedule a refresh a bit later
            final Handler handler = new Handler();
            Runnable task = new RefreshTask(this, 9);
            handler.postDelayed(task, 350);
        }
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

        // fillPaint serves the background, title, labels and digits; each section sets its own
        // colour, size and alignment, so moving a section can carry stale settings into the next.
        TextPaint paint = fillPaint;

        paint.setStyle(Paint.Style.FILL);
        app.paint.PaintUtils.applyHexColor(new StringBuilder("#80"), colorHex, paint);

        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

        // --------------------
        // Header title (month)
        // --------------------

        strokePaint.setColor(Color.parseColor("#" + colorHex));
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(2.4f * unitWidth);
        paint.setTextAlign(Paint.Align.CENTER);

        textPath.reset();
        // The title is centred along a full-width horizontal path at a quarter of the height; the
        // negative offset lifts it 1.5 unitHeight above the path, e.g. 75 - 15 = 60 for height
        // 300.
        textPath.moveTo(bounds.left, height / 4);
        textPath.lineTo(bounds.right, height / 4);
        canvas.drawTextOnPath(monthName, textPath, 0, -unitHeight * 3 / 2, paint);

        // --------------------
        // Day header labels
        // --------------------

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(1.5f * unitWidth);

        // Text is centre-aligned, so each x used below is the middle of a column.
        float x = bounds.left + 3 * unitWidth;
        gridLeft = (int) x;

        // Each label is cut to 4 unitWidth with a trailing ellipsis and written back into its
        // field, so the shortened text persists into later draws.
        sundayLabel = (String) TextUtils.ellipsize(sundayLabel, paint, 4 * unitWidth, TextUtils.TruncateAt.END);
        canvas.drawText(sundayLabel, gridLeft, headerY, paint);
        mondayLabel = (String) TextUtils.ellipsize(mondayLabel, paint, 4 * unitWidth, TextUtils.TruncateAt.END);
        canvas.drawText(mondayLabel, gridLeft + columnWidth, headerY, paint);
        tuesdayLabel = (String) TextUtils.ellipsize(tuesdayLabel, paint, 4 * unitWidth, TextUtils.TruncateAt.END);
        canvas.drawText(tuesdayLabel, gridLeft + 2 * columnWidth, headerY, paint);
        wednesdayLabel = (String) TextUtils.ellipsize(wednesdayLabel, paint, 4 * unitWidth, TextUtils.TruncateAt.END);
        canvas.drawText(wednesdayLabel, gridLeft + 3 * columnWidth, headerY, paint);
        thursdayLabel = (String) TextUtils.ellipsize(thursdayLabel, paint, 4 * unitWidth, TextUtils.TruncateAt.END);
        canvas.drawText(thursdayLabel, gridLeft + 4 * columnWidth, headerY, paint);
        fridayLabel = (String) TextUtils.ellipsize(fridayLabel, paint, 4 * unitWidth, TextUtils.TruncateAt.END);
        canvas.drawText(fridayLabel, gridLeft + 5.1f * columnWidth, headerY, paint);
        saturdayLabel = (String) TextUtils.ellipsize(saturdayLabel, paint, 4 * unitWidth, TextUtils.TruncateAt.END);
        canvas.drawText(saturdayLabel, gridLeft + 6.1f * columnWidth, headerY, paint);

        // --------------------
        // Calendar logic
        // --------------------

        paint.setTextSize(2.3f * (unitWidth));
        int STARTING_CELL_POSITION;
        // 38 slots make five full weeks plus three cells of a sixth row, matching the 38 drawDay
        // calls below.
        int LAST_CELL_POSITION = 38;

        // This moves the shared calendar to the 1st of its month, and the later set moves it to
        // the last day; calendar stays there after onDraw until refreshDate replaces it.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = calendar.getTime();
        // The English "EEE" pattern yields "Sun" through "Sat", which the chain below maps to
        // columns 1 through 7.
        String monthFirstDayStr = weekdayFormat.format(firstDayOfMonth);

        Log.d("monthFirstDay", "monthFirstDay:- " + monthFirstDayStr);

        // Example: a month starting on Wednesday gives 4, so three blank cells precede day 1,
        // which lands at index 3 under the WED label.
        if (monthFirstDayStr.equals("Sun")) {
            STARTING_CELL_POSITION = 1;
        } else if (monthFirstDayStr.equals("Mon")) {
            STARTING_CELL_POSITION = 2;
        } else if (monthFirstDayStr.equals("Tue")) {
            STARTING_CELL_POSITION = 3;
        } else if (monthFirstDayStr.equals("Wed")) {
            STARTING_CELL_POSITION = 4;
        } else if (monthFirstDayStr.equals("Thu")) {
            STARTING_CELL_POSITION = 5;
        } else if (monthFirstDayStr.equals("Fri")) {
            STARTING_CELL_POSITION = 6;
        } else if (monthFirstDayStr.equals("Sat")) {
            STARTING_CELL_POSITION = 7;
        } else {
            STARTING_CELL_POSITION = 3;
        }
        firstWeekday = STARTING_CELL_POSITION;


        // Last day of month
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDayOfMonth = calendar.getTime();
        String monthLastDayStr = dayOfMonthFormat.format(lastDayOfMonth);
        // getActualMaximum gives 28 to 31; formatting with "dd" and parsing it back yields the
        // same number, e.g. "30" becomes 30.
        lastDay = Integer.parseInt(monthLastDayStr);

        // Cleared on every draw so the list never grows across passes; cellIndex always points at
        // the next free slot.
        cells.clear();
        cellIndex = 0;

        // Fill empty cells before the first day
        for (int i = 1; i < STARTING_CELL_POSITION; i++) {
            cells.add(cellIndex, "  ");
            cellIndex++;
        }
        // Fill day cells
        for (int i = 1; i <= lastDay; i++) {
            // Single-digit days get a leading space, e.g. " 5", so every cell string is two
            // characters; drawDay trims before comparing.
            String dayStr = (i > 0 && i < 10) ? " " + i : String.valueOf(i);
            cells.add(cellIndex, dayStr);
            cellIndex++;
        }
        // Fill remaining cells to fill the grid
        for (int i = cellIndex; i < LAST_CELL_POSITION; i++) {
            cells.add(cellIndex, "  ");
            cellIndex++;
        }

        Typeface normalTypeface = Typeface.create(paint.getTypeface(), Typeface.NORMAL);

        paint.setTypeface(normalTypeface);
        // first row
        paint.setColor(Color.parseColor("#" + "ffffff"));    // white text
        // Cell i goes to column i % 7 and row i / 7 + 1 below the header. Index 10, for example,
        // lands at gridLeft + 3 * columnWidth on baseline headerY + 2 * rowHeight.
        drawDay(canvas, cells.get(0), gridLeft, headerY + rowHeight, paint);
        drawDay(canvas, cells.get(1), gridLeft + columnWidth, headerY + rowHeight, paint);
        drawDay(canvas, cells.get(2), gridLeft + 2 * columnWidth, headerY + rowHeight, paint);
        drawDay(canvas, cells.get(3), gridLeft + 3 * columnWidth, headerY + rowHeight, paint);
        drawDay(canvas, cells.get(4), gridLeft + 4 * columnWidth, headerY + rowHeight, paint);
        drawDay(canvas, cells.get(5), gridLeft + 5 * columnWidth, headerY + rowHeight, paint);
        drawDay(canvas, cells.get(6), gridLeft + 6 * columnWidth, headerY + rowHeight, paint);

        // second row
        drawDay(canvas, cells.get(7), gridLeft, headerY + 2 * rowHeight, paint);
        drawDay(canvas, cells.get(8), gridLeft + columnWidth, headerY + 2 * rowHeight, paint);
        drawDay(canvas, cells.get(9), gridLeft + 2 * columnWidth, headerY + 2 * rowHeight, paint);
        drawDay(canvas, cells.get(10), gridLeft + 3 * columnWidth, headerY + 2 * rowHeight, paint);
        drawDay(canvas, cells.get(11), gridLeft + 4 * columnWidth, headerY + 2 * rowHeight, paint);
        drawDay(canvas, cells.get(12), gridLeft + 5 * columnWidth, headerY + 2 * rowHeight, paint);
        drawDay(canvas, cells.get(13), gridLeft + 6 * columnWidth, headerY + 2 * rowHeight, paint);

        // third row
        drawDay(canvas, cells.get(14), gridLeft, headerY + 3 * rowHeight, paint);
        drawDay(canvas, cells.get(15), gridLeft + columnWidth, headerY + 3 * rowHeight, paint);
        drawDay(canvas, cells.get(16), gridLeft + 2 * columnWidth, headerY + 3 * rowHeight, paint);
        drawDay(canvas, cells.get(17), gridLeft + 3 * columnWidth, headerY + 3 * rowHeight, paint);
        drawDay(canvas, cells.get(18), gridLeft + 4 * columnWidth, headerY + 3 * rowHeight, paint);
        drawDay(canvas, cells.get(19), gridLeft + 5 * columnWidth, headerY + 3 * rowHeight, paint);
        drawDay(canvas, cells.get(20), gridLeft + 6 * columnWidth, headerY + 3 * rowHeight, paint);

        // fourth row
        drawDay(canvas, cells.get(21), gridLeft, headerY + 4 * rowHeight, paint);
        drawDay(canvas, cells.get(22), gridLeft + columnWidth, headerY + 4 * rowHeight, paint);
        drawDay(canvas, cells.get(23), gridLeft + 2 * columnWidth, headerY + 4 * rowHeight, paint);
        drawDay(canvas, cells.get(24), gridLeft + 3 * columnWidth, headerY + 4 * rowHeight, paint);
        drawDay(canvas, cells.get(25), gridLeft + 4 * columnWidth, headerY + 4 * rowHeight, paint);
        drawDay(canvas, cells.get(26), gridLeft + 5 * columnWidth, headerY + 4 * rowHeight, paint);
        drawDay(canvas, cells.get(27), gridLeft + 6 * columnWidth, headerY + 4 * rowHeight, paint);

        // fifth row
        drawDay(canvas, cells.get(28), gridLeft, headerY + 5 * rowHeight, paint);
        drawDay(canvas, cells.get(29), gridLeft + columnWidth, headerY + 5 * rowHeight, paint);
        drawDay(canvas, cells.get(30), gridLeft + 2 * columnWidth, headerY + 5 * rowHeight, paint);
        drawDay(canvas, cells.get(31), gridLeft + 3 * columnWidth, headerY + 5 * rowHeight, paint);
        drawDay(canvas, cells.get(32), gridLeft + 4 * columnWidth, headerY + 5 * rowHeight, paint);
        drawDay(canvas, cells.get(33), gridLeft + 5 * columnWidth, headerY + 5 * rowHeight, paint);
        drawDay(canvas, cells.get(34), gridLeft + 6 * columnWidth, headerY + 5 * rowHeight, paint);


        // sixth row
        drawDay(canvas, cells.get(35), gridLeft, headerY + 6 * rowHeight, paint);
        drawDay(canvas, cells.get(36), gridLeft + columnWidth, headerY + 6 * rowHeight, paint);
        drawDay(canvas, cells.get(37), gridLeft + 2 * columnWidth, headerY + 6 * rowHeight, paint);

        // reset to normal style
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.NORMAL));

        // The edit handle is drawn last, so it sits above the grid.
        drawEditHandle(canvas);

    }

    /**
     * Draws dayStr centred at x gridLeft with its baseline at gridTop. If the trimmed text equals
     * todayText, a rounded box is outlined first. Blank cells trim to an empty string, which never
     * equals a formatted day.
     */
    public final void drawDay(Canvas canvas, String dayStr, int gridLeft, int gridTop, Paint paint) {
        // Highlight today
        if (todayText.equalsIgnoreCase(dayStr.trim())) {
            float px = unitWidth;
            // The box reaches 2.28 units above the baseline, 0.73 below it, 1.68 to the left and
            // 1.75 to the right. With unitWidth 20 that is 45.6 px up, 14.6 px down, 33.6 px left
            // and 35 px right.
            float y1 = gridTop - 2.28f * px;
            float y2 = gridTop + 0.73f * px;

            float x1 = gridLeft - 1.68f * px;
            float x2 = gridLeft + 1.75f * px;
            canvas.drawRoundRect(x1, y1, x2, y2, iconSize / 4, iconSize / 4, strokePaint);
        }
        // Draw day number
        canvas.drawText(dayStr, gridLeft, gridTop, paint);
    }

    /**
     * Replaces today, calendar and both formatters with fresh instances, so onDraw works from the
     * current month on its next pass.
     */
    public final void refreshDate() {
        today = new Date();
        calendar = Calendar.getInstance();
        // "d" has no leading zero
        dayFormat = new SimpleDateFormat("d", java.util.Locale.ENGLISH);
        dayOfMonthFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        todayText = dayFormat.format(calendar.getTime());
        calendar.setTime(today);
        String newDay = dayFormat.format(calendar.getTime());
        if (todayText != null && !todayText.trim().equals(newDay.trim())) {
            if (attached) invalidate();
        }

        // The title comes from LauncherUtils with the "MMMM" pattern; for a real widget, monthName
        // stays empty until this runs.
        monthName = LauncherUtils.formatCurrentDate("MMMM");

    }

}
