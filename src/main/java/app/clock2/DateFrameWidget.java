/*
 * Draws a clock-and-date panel: a translucent frame with cut corners in the theme color, outline
 * brackets on both sides, a large hour:minute line and a smaller "weekday, month day" line under
 * it. In preview mode the text fields hold fixed sample values. Otherwise updateTime, called from
 * onMinuteChanged, and onDayChanged fill them from the current time. The theme and font callbacks
 * replace the stored color and typeface. Every callback updates its fields but asks for a redraw
 * only while detached is false, which attach clears and detach sets. onDraw reads this shared
 * state on each pass and reuses one Path and two paints.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;

import java.util.Calendar;

import app.paint.PaintUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontApplyListener;
import ui.callbacks.FontSwitchListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import app.drawing.PathSegments;

public final class DateFrameWidget extends LauncherWidget implements FontSwitchListener, FontApplyListener {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final float strokeWidth;
    public final float textSize;
    public final float cornerInset;
    public final boolean preview;
    public final TextPaint textPaint;
    public Handler handler;
    public Calendar calendar;
    public ViewUpdater ticker;
    public String hourText = "";
    public String minuteText = "";
    public String hourFormat = "";
    public String monthName = "";
    public String weekdayName = "";
    public String dayText = "";
    public String colorHex;
    public Typeface typeface;
    public boolean detached = false;

    public DateFrameWidget(Context context, LauncherItem item, boolean edit, boolean preview) {
        super(context, item);
        this.preview = preview;
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.currentTypeface;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // All sizes scale with the widget height. For example, a height of 600 gives padding 20,
        // strokeWidth and textSize 15, and cornerInset 60.
        padding = bounds.height() / 30;
        strokeWidth = bounds.height() / 40;
        textSize = bounds.height() / 40;
        cornerInset = padding * 3;
        // Preview widgets get sample text and no click listener. Because onAttachedToWindow also
        // skips the updater for them, these values never change.
        if (preview) {
            dayText = "27";
            weekdayName = "Sunday";
            monthName = "March";
            hourText = "09";
            minuteText = "15";
        } else {
            setOnClickListener(new LauncherClickListener(context, 12));
        }
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.DIGITAL_CLOCK;
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (!detached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (!detached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        updateTime();
        if (!detached) {
            invalidate();
        }

    }

    @Override
    public final void onDayChanged() {
        // These full month name, full weekday name and two-digit day fields are set only here. In
        // live mode they stay empty until this first runs, so the date line shows only its
        // separators.
        monthName = LauncherUtils.formatCurrentDate("MMMM");
        weekdayName = LauncherUtils.formatCurrentDate("EEEE");
        dayText = LauncherUtils.formatCurrentDate("dd");
        if (!detached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Preview widgets never create the updater and leave detached as it is.
        if (!preview) {
            // The flag is cleared before the updater is created and run, so callbacks reached from
            // then on request a redraw again.
            detached = false;
            handler = new Handler();
            ticker = new ViewUpdater(this, 20);
            ticker.run();
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Set before super returns, so later theme, font or time callbacks still update their
        // fields but no longer call invalidate.
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // Translucent filled frame with chamfered corners
        PaintUtils.applyColor(new StringBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        // Traces the filled shape inset by padding*2 with corners cut back by cornerInset. With
        // padding 20 and cornerInset 60, the top edge runs from left+100 to right-100 at top+40.
        // The closing segment back to the start forms the top-left cut.
        path.moveTo(bounds.left + cornerInset + (padding * 2), bounds.top + (padding * 2));
        path.lineTo(bounds.right - cornerInset - (padding * 2), bounds.top + (padding * 2));
        PathSegments.lineToPlus(bounds.top, cornerInset, padding * 2, path, bounds.right - (padding * 2));
        PathSegments.lineToMinus(bounds.bottom, cornerInset, padding * 2, path, bounds.right - (padding * 2));
        path.lineTo(bounds.right - cornerInset - (padding * 2), bounds.bottom - (padding * 2));
        path.lineTo(bounds.left + cornerInset + (padding * 2), bounds.bottom - (padding * 2));
        PathSegments.lineToMinus(bounds.bottom, cornerInset, padding * 2, path, bounds.left + (padding * 2));
        path.lineTo(bounds.left + (padding * 2), bounds.top + cornerInset + (padding * 2));
        path.close();
        canvas.drawPath(path, paint);

        // Outline brackets on the right and left sides
        paint.setStyle(Paint.Style.STROKE);
        app.drawing.PaintUtils.setStrokeColor(PathSegments.strokeBuilder(strokeWidth, 2, paint, "#"), colorHex, paint, path);
        // The right bracket is an open shape inset by only one padding, so it sits outside the
        // fill. Its horizontal arms end at cornerInset + padding*7 from the edge, which is
        // right-200 in the example above.
        path.moveTo(bounds.right - cornerInset - (padding * 7), bounds.top + padding);
        path.lineTo(bounds.right - cornerInset - padding, bounds.top + padding);
        PathSegments.lineToPlus(bounds.top, cornerInset, padding, path, bounds.right - padding);
        PathSegments.lineToMinus(bounds.bottom, cornerInset, padding, path, bounds.right - padding);
        path.lineTo(bounds.right - cornerInset - padding, bounds.bottom - padding);
        path.lineTo(bounds.right - cornerInset - (padding * 7), bounds.bottom - padding);
        canvas.drawPath(path, paint);
        path.reset();
        // Mirror of the right bracket, built from bounds.left with the offsets added instead of
        // subtracted.
        path.moveTo(bounds.left + cornerInset + (padding * 7), bounds.top + padding);
        path.lineTo(bounds.left + cornerInset + padding, bounds.top + padding);
        PathSegments.lineToPlus(bounds.top, cornerInset, padding, path, bounds.left + padding);
        PathSegments.lineToMinus(bounds.bottom, cornerInset, padding, path, bounds.left + padding);
        path.lineTo(bounds.left + cornerInset + padding, bounds.bottom - padding);
        path.lineTo(bounds.left + cornerInset + (padding * 7), bounds.bottom - padding);
        canvas.drawPath(path, paint);
        // The time text is 12 strokeWidths high, which is 180 px in the example. It is centred on
        // a horizontal baseline path spanning the width minus 4 strokeWidths per side, placed
        // textSize*21 (315 px) below the top.
        textPaint.setTextSize(strokeWidth * 12);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(bounds.left + (strokeWidth * 4), bounds.top + (textSize * 21));
        path.lineTo(bounds.right - (strokeWidth * 4), bounds.top + (textSize * 21));
        canvas.drawTextOnPath(hourText + ":" + minuteText, path, 0, 0, textPaint);
        // Smaller text for long month names
        if (monthName.length() > 5) {
            // A six-letter name such as "August" uses 2.5 strokeWidths (37.5 px). "March" has
            // exactly five letters and keeps 3 strokeWidths (45 px).
            textPaint.setTextSize(strokeWidth * 5 / 2);
        } else {
            textPaint.setTextSize(strokeWidth * 3);
        }
        // Reuses the time baseline path and shifts the date line down by a vertical offset of
        // textSize*5.
        canvas.drawTextOnPath(weekdayName + ", " + monthName + " " + dayText, path, 0, textSize * 5, textPaint);
        drawEditHandle(canvas);
    }

    public final void updateTime() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // "HH" yields 00–23 and "hh" yields 01–12. At 21:07 this gives "21" or "09", with "07" for
        // minutes either way. This widget shows no AM/PM marker.
        if (DateFormat.is24HourFormat(context)) {
            hourFormat = "HH";
        } else {
            hourFormat = "hh";
        }
        hourText = (String) DateFormat.format(hourFormat, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
    }
}
