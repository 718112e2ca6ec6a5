/*
 * Draws a round month-and-year dial: a dark disk inside a theme-colored 300-degree rim, a recessed
 * center disk with a shadow, and an inner arc whose length follows the hour of the day, with the
 * day, month and year stacked in the middle. The constructor computes all radii from the bounds
 * once. updateDate sets the text fields and the hour arc from the current time, and onDraw reads
 * them each frame. The color, typeface and day-change callbacks redraw only while attached, and
 * preview mode uses fixed sample values.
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
import android.text.format.DateFormat;

import java.util.Calendar;

import app.paint.PaintUtils;
import actions.ClickAction;
import drawing.CanvasUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import util.TrigUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class MonthYearClockFace extends LauncherWidget implements FontApplyListener {

    public static final int  baseValue = 0;

    public final float strokeWidth;
    public final float centerX, centerY;
    public final float radius;
    public final float innerRadius;
    public final float ringRadius;

    public final Paint ringPaint;
    public final TextPaint textPaint;
    public final Path textPath;

    public final RectF arcBounds;

    public int dayOfMonth;

    public String yearText = "";
    public String monthText = "";
    public String colorHex;
    public Typeface typeface;

    public Calendar calendar;

    public boolean attached = false;
    public final boolean preview;

    public int sweepAngle;

    public MonthYearClockFace(Context context, LauncherItem launcherItem, boolean isLocked, boolean previewMode) {
        super(context, launcherItem);
        preview = previewMode;

        float width = bounds.width();
        bounds.height();
        // A 350-pixel-wide widget gives a stroke width of 10, which also sets the text size (3
        // strokes) and the text offsets.
        strokeWidth = width / 35;

        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // With a 350-pixel-high widget the radii are 168 for the rim, 134.4 for the hour track and
        // about 79 for the center disk.
        radius = ((bounds.height() * 48) / 100);
        innerRadius = (radius * 80) / 100;
        ringRadius = (radius * 47) / 100;

        ringPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
        arcBounds = new RectF();

        colorHex = Launcher.instance.getThemeColor();

        typeface = Launcher.instance.typeface;

        calendar = Calendar.getInstance();

        // The preview gets fixed values and no click action. Its hour arc stays at the sweep of 0
        // set when the object is built, so no arc shows.
        if (preview) {
            dayOfMonth = 15;
            yearText = "2023";
            monthText = "Oct";
        } else {
           setOnClickListener(new ClickAction(11));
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
        if(!preview) {
            attached = true;
            // Only live widgets mark themselves attached and post a RefreshTask 350 ms later on
            // the calling thread's looper.
            new Handler().postDelayed(new RefreshTask(this, 16), 350);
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

        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);
        // FILL_AND_STROKE with a stroke-wide edge paints the disk half a stroke past the radius,
        // which closes the gap under the rim arcs.
        TrigUtils.applyPaintStyle(ringPaint,Paint.Style.FILL_AND_STROKE,"#262425");
        canvas.drawCircle(centerX, centerY, radius, ringPaint);

        PaintUtils.setColorHex(PaintUtils.setStyleAndHexPrefix(ringPaint,Paint.Style.STROKE,"#4D"), colorHex, ringPaint);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Starting at 120 degrees clockwise from 3 o'clock and sweeping 300 ends at 60 degrees,
        // leaving a 60-degree opening centered at the bottom. The full-color pass below covers the
        // same arc.
        canvas.drawArc(arcBounds, 120, 300, false, ringPaint);

        // Draw big arc
        ringPaint.setColor(Color.parseColor("#" + colorHex));
        ringPaint.setStrokeWidth(strokeWidth);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcBounds, 120, 300, false, ringPaint);
        // reset clears the stroke cap, style, color, shadow and flags, so anti-aliasing has to be
        // switched back on.
        ringPaint.reset();
        ringPaint.setAntiAlias(true);

        // Draw small stroke
        ringPaint.setStrokeWidth(0.2f * strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#7e7e7e"));
        // Two thin grey rings outline the hour track (at 92% of its radius) and the edge of the
        // center disk.
        canvas.drawCircle(centerX, centerY, (92 * innerRadius) / 100, ringPaint);
        canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);

        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setShadowLayer((30 * ringRadius) / 100, 0f, -(ringRadius * 20)/100, Color.parseColor("#7d7d7d"));

        ringPaint.setColor(Color.parseColor("#3b3b3b"));
        // Java evaluates the arguments before calling setShadowLayer, so the helper gets the
        // canvas and the paint while the lighter #7d7d7d shadow from the line above is still set.
        // The value it returns becomes the y offset of the dark #050505 shadow.
        ringPaint.setShadowLayer((30 * ringRadius) / 100, 0f, CanvasUtils.drawCircleAndGetOffset(canvas,centerX, centerY, ringRadius -2, ringPaint,ringRadius , 20f, 100f), Color.parseColor("#050505"));
        // The disk is drawn 2 pixels inside the grey ring, so the ring stays visible around it.
        canvas.drawCircle(centerX, centerY, ringRadius -2, ringPaint);
        ringPaint.reset();
        ringPaint.setAntiAlias(true);

        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);

        PaintUtils.setColorHex(new StringBuilder("#4D"), colorHex, ringPaint);
        // The full circle at alpha 0x4D (about 30%) is the track under the hour arc drawn next.
        canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);

        ringPaint.setColor(Color.parseColor("#" + colorHex));
        arcBounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        // Starts at 12 o'clock and runs clockwise by sweepAngle. Round caps extend each end by
        // half a stroke.
        canvas.drawArc(arcBounds, -90.0f, sweepAngle, false, ringPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(3 * strokeWidth);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTypeface(typeface);

        textPath.reset();
        // A horizontal path through the center lets each vertical offset place one line of text.
        // CENTER alignment puts each string at the middle of the path.
        textPath.moveTo(bounds.left, centerY);
        textPath.lineTo(bounds.right, centerY);
        // Day baseline 3 strokes above the center, month 1 stroke below, year 5.5 strokes below;
        // with a stroke of 10 that is -30, +10 and +55 pixels.
        canvas.drawTextOnPath("" + dayOfMonth, textPath, 0f, -3 * strokeWidth, textPaint);
        canvas.drawTextOnPath(monthText, textPath, 0f, (3 * strokeWidth) / 3, textPaint);
        canvas.drawTextOnPath(yearText, textPath, 0f, 5.5f * strokeWidth, textPaint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.CALENDER;
    }

    public final void updateDate() {
        yearText = LauncherUtils.formatCurrentDate("yyyy");
        monthText = LauncherUtils.formatCurrentDate("MMM");
        // Parsing "d" gives a day without padding, so the fifth is drawn as "5".
        dayOfMonth = Integer.parseInt(LauncherUtils.formatCurrentDate("d"));

        int month = Integer.parseInt(LauncherUtils.formatCurrentDate("M"));
        calendar.set(Calendar.YEAR, Integer.parseInt(yearText));
        calendar.set(Calendar.MONTH, month - 1);

        // A fresh instance holds the current time, which the hour is read from below.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // One hour of the day spans 15 degrees of the arc
        String hr = (String) DateFormat.format("H", calendar);
        int hour24 = Integer.parseInt(hr);

        // Each hour adds 15 degrees. At 14:00 the arc sweeps 210 degrees, at 23:00 it sweeps 345,
        // and from midnight until 01:00 it is 0 and nothing is drawn.
        sweepAngle = hour24 * 15;
    }
}
