/*
 * Draws a digital clock widget styled as an LCD panel: a rounded frame with diagonal hatching, the
 * hour and minute below the vertical centre, an AM/PM marker under them, and filled side
 * rectangles with a line across the middle. The constructor captures the layout units once
 * (width/45, height/40, the integer centre row and the left and right edges), and onDraw builds
 * every shape from them and from bounds. initializeClock fills the time strings, and
 * onMinuteChanged calls it before invalidating. For live widgets, onAttachedToWindow creates a
 * RefreshTask and runs it once; previews keep fixed text.
 */
package app.clock2;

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

import app.drawing.PathSegments;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import util.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.battery.RefreshTask;
import ui.callbacks.FontSwitchListener;
import weather.data.LauncherItem;
import geometry.PathUtils;
import theme.TrigUtils;

public final class LcdClockView extends LauncherWidget implements FontSwitchListener {
    public static final int ZERO_VALUE = 0;
    public RefreshTask clockTask;
    public Handler h;
    public Calendar cal;
    public boolean detached = false;
    public String hourText = "";
    public String minuteText = "";
    public String hourFormat = "";
    public String ap = "";
    public boolean attached = false;
    public final Context context;
    public final boolean preview;
    /**
     * Both units come from int-truncated bounds sizes, fixed at construction. For example, a 450
     * px wide bounds gives r45w = 10, so the time text in onDraw is 130 px and the AM/PM text is
     * 60 px.
     */
    public final float r45w;
    public final float r40h;
    public final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Path pt = new Path();
    public final float cy;
    public final float cl;
    public final float cr;
    public String themeColor;
    public Typeface typeface;
    /**
     * onDraw reads only cs[0], as the time text colour after a '#'. cs[2] holds a copy of
     * themeColor.
     */
    public final String[] cs = {"000000", "ffffff", "", "80000000", "cccccc"};

    public LcdClockView(Context c, LauncherItem it, boolean isDial, boolean isPreview) {
        super(c, it);
        this.context = c;
        this.preview = isPreview;
        // Width and height are truncated to whole pixels before dividing, and cy is truncated the
        // same way. cl and cr keep the fractional edges of bounds.
        float widthValue = (int) this.bounds.width();
        float heightValue = (int) this.bounds.height();
        this.r45w = widthValue / 45.0f;
        this.r40h = heightValue / 40.0f;
        this.bounds.centerX();
        this.cy = (int) this.bounds.centerY();
        this.cl = this.bounds.left;
        this.cr = this.bounds.right;
        this.themeColor = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        Typeface typeface = launcher.typeface;
        this.typeface = typeface;
        // cs[2] mirrors themeColor and must be updated together with it, as onThemeColor does.
        this.cs[2] = "" + this.themeColor;
        // Preview instances show a fixed 09:15 AM and get no click listener. Because
        // onAttachedToWindow never sets attached for them, theme, font and minute callbacks update
        // their fields but never invalidate.
        if (this.preview) {
            this.hourText = "09";
            this.minuteText = "15";
            this.ap = "am";
        } else {
            setOnClickListener(new LauncherClickListener(c, 14));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.themeColor = themeColorHex;
        this.cs[2] = StringUtils.concat("", themeColorHex);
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
    public final void onMinuteChanged() {
        // The strings are recomputed even while detached, so the view is current when it next
        // draws. Only the redraw is skipped.
        initializeClock();
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        // A Handler and task are created fresh on each attach, replacing any earlier references.
        // run() is called directly once here.
        if (!this.preview) {
            this.attached = true;
            this.h = new Handler();
            RefreshTask refreshTask = new RefreshTask(this, 23);
            this.clockTask = refreshTask;
            refreshTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        // Clearing attached makes the three callbacks stop invalidating a view that is off the
        // window.
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        RectF bounds = this.bounds;
        // This unit is width/40, separate from r45w (width/45), and sets the frame stroke and
        // hatch spacing. With a 400 px width: unit 10, stroke about 3.33, step 20, margin 30.
        float width = bounds.width() / 40.0f;
        Paint paint = this.p;
        paint.setStyle(Paint.Style.FILL);
        float thinStroke = width / 3.0f;
        paint.setStrokeWidth(thinStroke);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), paint);
        float iconSize = this.iconSize;
        canvas.drawRoundRect(PathUtils.insetStart(bounds, 40.0f, bounds.left), PathUtils.insetStart(bounds, 40.0f, bounds.top), PathUtils.insetEnd(bounds, 40.0f, bounds.right), PathUtils.insetEnd(bounds, 40.0f, bounds.bottom), iconSize - 10.0f, iconSize - 10.0f, paint);
        paint.setColor(Color.parseColor("#555555"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thinStroke);
        bounds.width();
        float step = width * 2.0f;
        float margin = width * 3.0f;
        // diagonal hatching from the top-left and bottom-right corners
        for (float i = step; i <= bounds.right - bounds.left - margin; i += step) {
            float x = bounds.left + step;
            float y = bounds.top + step;
            canvas.drawLine(x + i, y, x, y + i, paint);
        }
        // This mirrors the previous loop from the bottom-right corner, with lines going up and to
        // the left over the same range of i.
        for (float i2 = step; i2 <= bounds.right - bounds.left - margin; i2 += step) {
            float x = bounds.right - step;
            float y = bounds.bottom - step;
            canvas.drawLine(x - i2, y, x, y - i2, paint);
        }
        TextPaint textPaint = this.tp;
        PaintUtils.applyTextColor(new StringBuilder("#"), this.cs[0], textPaint);
        float cellWidth = this.r45w;
        textPaint.setTextSize(13.0f * cellWidth);
        Paint.Style fill = Paint.Style.FILL;
        textPaint.setStyle(fill);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(this.typeface);
        Path path = this.pt;
        path.reset();
        float textInset = 3.0f * cellWidth;
        float cellHeight = this.r40h;
        // The baseline is 4 cell heights below cy, on a path inset 3 cell widths from each edge.
        // CENTER alignment places the text at the middle of that path's length.
        float timeY = 4.0f * cellHeight + this.cy;
        path.moveTo(textInset + this.cl, timeY);
        path.lineTo(this.cr - textInset, timeY);
        canvas.drawTextOnPath(this.hourText + ":" + this.minuteText, path, 0.0f, 0.0f, textPaint);
        textPaint.setTextSize(cellWidth * 6.0f);
        path.reset();
        // The full-width path 12 cell heights below centre centres the marker. In 24-hour mode ap
        // is empty, so nothing is drawn here.
        float amPmY = cellHeight * 12.0f + this.cy;
        path.moveTo(this.cl, amPmY);
        path.lineTo(this.cr, amPmY);
        canvas.drawTextOnPath(this.ap.toUpperCase(), path, 0.0f, 0.0f, textPaint);
        paint.setStyle(Paint.Style.STROKE);
        // thickStroke is 1.1 cell widths. It outlines the outer frame and is reused for the small
        // rectangles near the end.
        float thickStroke = 1.1f * cellWidth;
        paint.setStrokeWidth(thickStroke);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), paint);
        canvas.drawRoundRect(PathUtils.insetStart(bounds, 40.0f, bounds.left), PathUtils.insetStart(bounds, 40.0f, bounds.top), PathUtils.insetEnd(bounds, 40.0f, bounds.right), PathUtils.insetEnd(bounds, 40.0f, bounds.bottom), iconSize - 6.0f, iconSize - 6.0f, paint);
        StringBuilder fillColor = PaintUtils.withStyle(paint, fill, "#");
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, fillColor, paint);
        // Each side block is 7.5% of the width left after removing two width/40 units, measured
        // inward from the insetStart or insetEnd value. With width 400: (400 − 20) × 0.075 = 28.5
        // px.
        canvas.drawRect(PathUtils.insetStart(bounds, 40.0f, bounds.left), PathSegments.rectWidthOffset(bounds, 40.0f, 6.0f, bounds.centerY()), (bounds.width() - bounds.width() / 40.0f * 2.0f) * 0.075f + PathUtils.insetStart(bounds, 40.0f, bounds.left), PathSegments.rectWidthRatio(bounds, 40.0f, 6.0f, bounds.centerY()), paint);
        canvas.drawRect(PathUtils.insetEnd(bounds, 40.0f, bounds.right), PathSegments.rectWidthOffset(bounds, 40.0f, 6.0f, bounds.centerY()), PathUtils.insetEnd(bounds, 40.0f, bounds.right) - (bounds.width() - bounds.width() / 40.0f * 2.0f) * 0.075f, PathSegments.rectWidthRatio(bounds, 40.0f, 6.0f, bounds.centerY()), paint);
        paint.setStrokeWidth(cellWidth * 2.0f);
        // The centre line is 2 cell widths thick and stops one cell width short of each edge.
        canvas.drawLine(this.cl + cellWidth, this.cy, this.cr - cellWidth, this.cy, paint);
        app.drawing.PaintUtils.setStroke(paint, thickStroke, "#000000");
        // These rectangles use 3% of the same inner width, about 11.4 px at width 400, and are
        // stroked rather than filled. They start from a 35-division inset instead of 40.
        canvas.drawRect(PathUtils.insetStart(bounds, 35.0f, bounds.left), PathSegments.rectWidthOffset(bounds, 40.0f, 5.0f, bounds.centerY()), (bounds.width() - bounds.width() / 40.0f * 2.0f) * 0.03f + PathUtils.insetStart(bounds, 35.0f, bounds.left), PathSegments.rectWidthRatio(bounds, 40.0f, 5.0f, bounds.centerY()), paint);
        canvas.drawRect(PathUtils.insetEnd(bounds, 35.0f, bounds.right), PathSegments.rectWidthOffset(bounds, 40.0f, 5.0f, bounds.centerY()), PathUtils.insetEnd(bounds, 35.0f, bounds.right) - (bounds.width() - bounds.width() / 40.0f * 2.0f) * 0.03f, PathSegments.rectWidthRatio(bounds, 40.0f, 5.0f, bounds.centerY()), paint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.DIGITAL_CLOCK;
    }

    /**
     * A 24-hour setting uses "HH" and clears ap. Otherwise it uses "hh" with a lowercase "aa"
     * marker, which onDraw uppercases. For example, 14:05 on a 12-hour device gives "02", "05" and
     * "pm".
     */
    public final void initializeClock() {
        this.cal = Calendar.getInstance();
        this.cal.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(this.context)) {
            this.hourFormat = "HH";
            this.ap = "";
        } else {
            this.hourFormat = "hh";
            this.ap = ((String) DateFormat.format("aa", this.cal)).toLowerCase();
        }
        this.hourText = (String) DateFormat.format(this.hourFormat, this.cal);
        this.minuteText = (String) DateFormat.format("mm", this.cal);
    }
}
