/*
 * Draws a launcher widget with a ring of minute ticks on the left and an outlined, chamfered panel
 * on the right. The day of the month sits inside the ring, and the month and weekday names sit in
 * the panel. The constructor derives all geometry once from bounds. Previews get fixed sample
 * text, while live widgets get their text from refreshDate, which onDayChanged calls. Attaching
 * marks a live widget and schedules a RefreshTask, and the typeface, theme-color and day callbacks
 * redraw only while it stays attached.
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

import actions.ClickAction;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

public final class AnalogClockWidget extends LauncherWidget implements FontApplyListener {
    public static final int ZERO = 0;
    public final TextPaint textPaint40;
    /**
     * True only for a live widget between attach and detach; the three callbacks call invalidate
     * only while it is set.
     */
    public boolean attached = false;
    public final boolean preview;
    public final Path path;
    public String colorHex;
    public String monthName = "";
    public String dayName = "";
    public Date currentDate;
    public SimpleDateFormat dayFormat;
    public Calendar calendar;
    public String dayNumber = "";
    public String todayText;
    public final Paint paint35;
    public final float centerX;
    public float tickX;
    public double angleRad;
    public final float centerY;
    public Typeface typeface;
    public final float unitSize;
    public final float radius;

    public AnalogClockWidget(Context context, LauncherItem launcherItem, boolean option, boolean preview) {
        super(context, launcherItem);
        this.preview = preview;
        this.context = context;
        textPaint40 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint35 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // All layout scales from unitSize, one fortieth of the width, and the ring hugs the left
        // edge. For 400 by 200 bounds at left 0: unitSize is 10, radius is 100 - 20 = 80 and
        // centerX is 90, so the ring spans x 10 to 170.
        unitSize = bounds.width() / 40f;
        radius = bounds.height() / 2 - 2 * unitSize;
        centerX = bounds.left + radius + unitSize;
        centerY = bounds.centerY();
        colorHex = Launcher.instance.getThemeColor();
        // Starts from the launcher-wide typeface.
        typeface = Launcher.instance.typeface;
        path = new Path();
        currentDate = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        todayText = dayFormat.format(calendar.getTime());
        // Previews show fixed sample text and get no click action; live widgets keep empty texts
        // until refreshDate runs.
        if (preview) {
            dayNumber = "27";
            dayName = "Sunday";
            todayText = "27";
            monthName = "March";
        } else {
            setOnClickListener(new ClickAction(9));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // Handler() binds to the calling thread's looper, the UI thread during attach, so the
            // RefreshTask runs there about 350 ms later.
            new Handler().postDelayed(new RefreshTask(this, 14), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onTypeface(Typeface tf) {
        typeface = tf;
        if (attached) {
            invalidate();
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
    public final void onDayChanged() {
        refreshDate();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);
        paint35.setStrokeWidth(5f);

        paint35.setStyle(Paint.Style.FILL);
        paint35.setColor(Color.parseColor("#000000"));
        paint35.setStyle(Paint.Style.STROKE);
        // colorHex must be six or eight hex digits, or Color.parseColor throws
        // IllegalArgumentException.
        int color2 = Color.parseColor("#" + colorHex);

        /**
         * Draw circle
         */
        paint35.setColor(color2);
        paint35.setStrokeWidth(unitSize / 3);
        canvas.drawCircle(centerX, centerY, radius, paint35);

        paint35.setStrokeWidth(unitSize / 4);
        // Open panel outline with the example sizes: from (150, 40) right to (360, 40), a chamfer
        // to (390, 70), down to (390, 160), left to (200, 160), then a chamfer up to (170, 130).
        path.reset();
        path.moveTo(bounds.left + 2 * radius - unitSize, centerY - 6 * unitSize);
        path.lineTo(bounds.right - 4 * unitSize, centerY - 6 * unitSize);
        path.lineTo(bounds.right - unitSize, centerY - 3 * unitSize);
        path.lineTo(bounds.right - unitSize, centerY + 6 * unitSize);
        path.lineTo(bounds.left + 2 * radius + 4 * unitSize, centerY + 6 * unitSize);
        path.lineTo(bounds.left + 2 * radius + unitSize, centerY + 3 * unitSize);
        canvas.drawPath(path, paint35);
        paint35.setStrokeWidth(unitSize / 2);
        path.reset();
        path.moveTo(bounds.left + 2 * radius + unitSize, centerY - 6 * unitSize);
        path.lineTo(bounds.right - 5 * unitSize, centerY - 6 * unitSize);
        canvas.drawPath(path, paint35);
        path.reset();
        path.moveTo(bounds.right - unitSize, centerY - 2 * unitSize);
        path.lineTo(bounds.right - unitSize, centerY + 5 * unitSize);
        canvas.drawPath(path, paint35);
        path.reset();
        path.moveTo(bounds.left + 2 * radius + 3 * unitSize, centerY + 6 * unitSize);
        path.lineTo(bounds.right - 4 * unitSize, centerY + 6 * unitSize);
        canvas.drawPath(path, paint35);
        paint35.setStyle(Paint.Style.STROKE);
        paint35.setColor(Color.RED);
        paint35.setStrokeWidth(unitSize / 4);
        // A tick every 6 degrees gives 60 ticks. Angle 0 points right, and angles run clockwise
        // because screen y grows downward. Each tick runs from radius - unitSize/2 in to radius -
        // 2 * unitSize, which is 75 to 60 in the example.
        for (int i = 0; i < 360; i += 6) {
            path.reset();
            angleRad = i * Math.PI / 180;
            tickX = (float) (centerX + (radius - unitSize / 2) * Math.cos(angleRad));
            path.moveTo(tickX, (float) (centerY + (radius - unitSize / 2) * Math.sin(angleRad)));
            tickX = (float) (centerX + (radius - 2 * unitSize) * Math.cos(angleRad));
            path.lineTo(tickX, (float) (centerY + (radius - 2 * unitSize) * Math.sin(angleRad)));
            canvas.drawPath(path, paint35);
        }
        textPaint40.setTypeface(typeface);
        textPaint40.setColor(Color.WHITE);
        textPaint40.setTextSize(5 * unitSize);
        textPaint40.setTextAlign(Paint.Align.CENTER);
        // A baseline 1.5 units below centerY puts the 5-unit digits near the ring's middle; CENTER
        // alignment makes centerX the text midpoint.
        canvas.drawText(dayNumber, centerX, centerY + 1.5f * unitSize, textPaint40);
        textPaint40.setTextSize(3 * unitSize);
        // Month and weekday share one column at bounds.centerX() + 7 units, which is 270 in the
        // example and falls inside the panel.
        canvas.drawText(monthName, bounds.centerX() + 7 * unitSize, centerY - 2 * unitSize, textPaint40);
        canvas.drawText(dayName, bounds.centerX() + 7 * unitSize, centerY + 3.5f * unitSize, textPaint40);
        drawEditHandle(canvas);
    }

    /**
     * Recomputes the texts that onDraw uses. It formats the day from a fresh Calendar, then again
     * after setting that calendar to currentDate, which was read just before. The two results
     * differ, and invalidate fires, only if the day rolled over between the reads.
     */
    public final void refreshDate() {
        monthName = LauncherUtils.formatDate("MMMM");
        dayName = LauncherUtils.formatDate("EEEE");
        currentDate = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        todayText = dayFormat.format(calendar.getTime());
        calendar.setTime(currentDate);
        String txt = dayFormat.format(calendar.getTime());
        if (todayText != null && !todayText.trim().equals(txt.trim())) {
            invalidate();
        }

        calendar.setTimeInMillis(System.currentTimeMillis());
        dayNumber = LauncherUtils.formatDate("dd");
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }
}
