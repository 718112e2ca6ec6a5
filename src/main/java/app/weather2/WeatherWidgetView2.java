/*
 * Draws a weather panel for the launcher: a rounded background, a central ring with two arcs,
 * angled lines running out to the sides, and text for the city, the condition, the current
 * temperature and the next two days. The constructor computes every layout value once, from the
 * widget bounds split into a 40 by 40 grid. onDraw reuses one pair of paints and one Path for all
 * shapes. updateFromData fills the text fields from the weather preferences, or the constructor
 * sets fixed sample text for a preview. The theme, typeface and weather callbacks store their new
 * value, then redraw only while the view is attached.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.drawing.LinePathUtils;
import app.gauge.DelayedRedrawTask;
import actions.ClickAction;
import app.paint.PaintUtils;
import app.path.PathUtils;
import app.util.StringUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;

import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

public final class WeatherWidgetView2 extends LauncherWidget implements FontReadyListener {

    public static final int DEFAULT_STATE;

    public String colorHex;

    public final Path iconPath;
    public final float iconRadius;

    /**
     * When true, attached is never set, so the callbacks below store values without redrawing, and
     * no click listener is installed.
     */
    public final boolean isPreview;
    public String city = "";
    public String condition = "";
    public String unit = "";

	public String currentTemp = "";

	public String dayOneName = "";
    public String dayTwoName = "";
    public String dayOneRange = "";
    public String dayTwoRange = "";

    public Typeface typeface;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final TextPaint textPaint;
    public final float width;
    public final float cellSize;
    public final float cellHeight;
    public final float centerX;
    public final float centerY;
    public final float margin;
    public final float rightEdge;
    public final AppPreferences weatherData;
    /**
     * Set only in onAttachedToWindow for non-preview views and cleared on detach; it gates every
     * invalidate call in the callbacks.
     */
    public boolean attached = false;

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface tf) {
        typeface = tf;
        if (attached) invalidate();
    }

    @Override
    public final void onWeatherChanged() {
        // The text fields are refreshed even while detached, so the next draw after attaching
        // already shows current data.
        updateFromData();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isPreview) {
            attached = true;
            // new Handler() binds to the calling thread's Looper; the redraw task is posted 350 ms
            // after attaching.
            Handler handler = new Handler();
            handler.postDelayed(new DelayedRedrawTask(this, 1), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag first means callbacks that arrive during or after detach only store
        // their values.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        Paint fill = fillPaint;
        Paint stroke = strokePaint;
        // The background fill takes a "#80" prefix, while the stroke below takes a bare "#";
        // PaintUtils combines each prefix with colorHex.
        PaintUtils.applyColorBuilder(
                PaintUtils.createColorBuilder(fill, Paint.Style.FILL, "#80"),
                colorHex,
                fill
        );
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, fill);
        PaintUtils.applyColorBuilder(
                new StringBuilder("#"),
                colorHex,
                stroke
        );
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(9F);
        stroke.setTypeface(typeface);

        // fill is reused for text after the background is drawn, so it must be reset to white
        // here; drawing the background after this point would paint it white.
        fill.setColor(Color.parseColor("#FFFFFF"));
        fill.setStyle(Paint.Style.FILL);
        fill.setTextAlign(Paint.Align.CENTER);
        fill.setTypeface(typeface);

		// draw weather stamp
        final float cell = cellSize;
        final float cx = centerX;
        final float cy = centerY;
        // The ring radius is 4 cells and the arcs sit at iconRadius, 4.8 cells. For example, a
        // width of 400 gives a cell of 10, a ring radius of 40 and an arc radius of 48.
        canvas.drawCircle(cx, cy, cell * 4F, stroke);

        stroke.setStrokeWidth(2F);
        // Angles run clockwise from three o'clock, so 205 to 335 degrees is the top arc and 25 to
        // 155 the bottom one, leaving 50 degree gaps at the left and right.
        canvas.drawArc(
		cx - iconRadius,
		cy - iconRadius,
		cx + iconRadius,
                cy + iconRadius,
                205,
                130,
                false,
                stroke
        );

        canvas.drawArc(
		cx - iconRadius,
                cy - iconRadius,
                cx + iconRadius,
                cy + iconRadius,
                25,
                130,
                false,
                stroke
        );

        Path ip = iconPath;

		// draw top left path
        ip.reset();
        // Starts level with the ring's left edge, 3 rows above the centre, then steps out and down
        // to 1 row above the centre before running to the left margin.
        ip.moveTo(cx - cell * 4F, cy - cellHeight * 3F);
        ip.lineTo(cx - cell * 8F, cy - cellHeight * 3F);
        ip.lineTo(cx - cell * 10F, cy - cellHeight);
        ip.lineTo(bounds.left + margin, cy - cellHeight);
        // The returned tl becomes the y start of both bottom paths, and tr from the next call
        // becomes the x start of both right paths.
        final float tl = LinePathUtils.drawPathSegment(canvas, ip, stroke, cellHeight * 3F, cy);

		// draw left bottom path
        ip.moveTo(cx - cell * 4F, tl);
        ip.lineTo(cx - cell * 8F, tl);
        ip.lineTo(cx - cell * 10F, cy + cellHeight);
        ip.lineTo(bounds.left + margin, cy + cellHeight);
        final float tr = LinePathUtils.drawPathSegment(canvas, ip, stroke, cell * 4F, cx);

        // draw top right path
        ip.moveTo(tr, cy - cellHeight * 3F);
        ip.lineTo(cx + cell * 8F, cy - cellHeight * 3F);
        ip.lineTo(cx + cell * 10F, cy - cellHeight);
        // rightEdge mirrors the left margin, so the right lines end one cell inside the right
        // border.
        ip.lineTo(rightEdge, cy - cellHeight);
        canvas.drawPath(ip, stroke);

		// draw bottom right path
        ip.reset();
        ip.moveTo(tr, tl);
        ip.lineTo(cx + cell * 8F, tl);
        ip.lineTo(cx + cell * 10F, cy + cellHeight);
        ip.lineTo(rightEdge, cy + cellHeight);
        canvas.drawPath(ip, stroke);

        // textPaint's size is kept equal to fill's because TextUtils.ellipsize measures with
        // textPaint while fill draws the text.
        fill.setTextSize(width / 22F);
        textPaint.setTextSize(width / 22F);
        textPaint.setTypeface(typeface);
        fill.setTextAlign(Paint.Align.CENTER);

        // draw first day name
        ip.reset();
        // Day rows sit at grid rows 24 and 29 below the top margin; the left column ends 8 cells
        // left of the centre.
        ip.moveTo(bounds.left + margin, bounds.top + margin + cellHeight * 24F);
        PathUtils.lineToPlus(bounds.top, margin, cellHeight * 24F, ip, cx - cell * 8F);
        // The truncated text is written back into the field, so it stays shortened until
        // updateFromData runs again. Its width is measured with textPaint, which is given the
        // same text size and typeface as fill.
        dayOneName = (String) TextUtils.ellipsize(dayOneName, textPaint, cell * 3F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(dayOneName, ip, 0F, 0F, fill);

        // draw first day range
        ip.reset();
        ip.moveTo(bounds.left + margin, bounds.top + margin + cellHeight * 29F);
        PathUtils.lineToPlus(bounds.top, margin, cellHeight * 29F, ip, cx - cell * 8F);
        canvas.drawTextOnPath(dayOneRange, ip, 0F, 0F, fill);

        // draw second day name
        ip.reset();
        PathUtils.moveToPlus(bounds.top, margin, cellHeight * 24F, ip, cx + cell * 8F);
        PathUtils.lineToPlus(bounds.top, margin, cellHeight * 24F, ip, rightEdge);
        // Second day name, with the same 3 cell limit as the first.
        dayTwoName = (String) TextUtils.ellipsize(dayTwoName, textPaint, cell * 3F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(dayTwoName, ip, 0F, 0F, fill);

        // draw second day range
        ip.reset();
        PathUtils.moveToPlus(bounds.top, margin, cellHeight * 29F, ip, cx + cell * 8F);
        PathUtils.lineToPlus(bounds.top, margin, cellHeight * 29F, ip, rightEdge);
        canvas.drawTextOnPath(dayTwoRange, ip, 0F, 0F, fill);

        // City and condition share a slightly smaller size, width / 23.
        fill.setTextSize(width / 23F);
        textPaint.setTextSize(width / 23F);

        // draw city
        ip.reset();
        ip.moveTo(bounds.left + margin, bounds.top + margin + cellHeight * 10F);
        PathUtils.lineToPlus(bounds.top, margin, cellHeight * 10F, ip, cx - cell * 8F);
        // The city is allowed 5 cells; the condition below is drawn without ellipsizing.
        city = (String) TextUtils.ellipsize(city, textPaint, cell * 5F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(city, ip, 0F, 0F, fill);

        // draw weather condition
        ip.reset();
        PathUtils.moveToPlus(bounds.top, margin, cellHeight * 10F, ip, cx + cell * 8F);
        PathUtils.lineToPlus(bounds.top, margin, cellHeight * 10F, ip, rightEdge);
        canvas.drawTextOnPath(condition, ip, 0F, 0F, fill);
        // The temperature uses the largest size. Its line runs from the left margin to rightEdge,
        // and centred alignment places the text at the line's middle, which is centerX; for
        // example, left 0 and width 400 give a line from 10 to 390 with its middle at 200.
        fill.setTextSize(width / 17F);

        // draw current temperature
        ip.reset();
        final float l = bounds.left + margin;
        final float f = cy + cellHeight * 2F;
        ip.moveTo(l, f);
        ip.lineTo(rightEdge, f);
        canvas.drawTextOnPath(currentTemp, ip, 0F, 0F, fill);
        // Drawn last, so the edit handle sits above everything else.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.WEATHER;
    }

    public final void updateFromData() {
        final AppPreferences data = weatherData;

        // unit is read first because both branches below format with it.
        unit = data.getTempUnit();
        city = data.getTempCity();
        condition = data.getTempCondition();

        dayOneName = LauncherUtils.getWeekdayName(1);
        dayTwoName = LauncherUtils.getWeekdayName(2);

        final int temp = data.getTempCurrent();
        // The unit check ignores case. Celsius shows "min - max". Any other unit shows one
        // midpoint value, e.g. min 2 and max 8 pass 5 to toFahrenheit.
        if ("C".equalsIgnoreCase(unit)) {
            currentTemp = temp + "°" + unit;
            dayOneRange = data.getDay1Min() + " - " + data.getDay1Max() + "°" + unit;
            dayTwoRange = data.getDay2Min() + " - " + data.getDay2Max() + "°" + unit;
        } else {
            final StringBuilder builder = new StringBuilder();
            StringUtils.appendWithSuffix(temp, builder, "°");
            currentTemp = builder.append(unit).toString();
            // Integer division truncates the midpoint: min 3 and max 8 give 5, and min -3 and max
            // 0 give -1.
            dayOneRange = LauncherUtils.toFahrenheit(((data.getDay1Max() + data.getDay1Min()) / 2)) + "°" + unit;
            dayTwoRange = LauncherUtils.toFahrenheit(((data.getDay2Max() + data.getDay2Min()) / 2)) + "°" + unit;
        }
    }

    /**
     * bounds must already be set by the super call, since every geometry field below derives from
     * it; onDraw never recomputes them.
     */
    public WeatherWidgetView2(Context context, LauncherItem info, boolean previewLocation, boolean preview) {
        super(context, info);

        this.context = context;
        this.isPreview = preview;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        iconPath = new Path();
        width = bounds.width();
        final float height = bounds.height();
        // With a width of 400 and a height of 200, cellSize is 10, cellHeight is 5, iconRadius is
        // 48, margin is 10 and rightEdge is left + 390.
        cellSize = width / 40F;
        cellHeight = height / 40F;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        iconRadius = cellSize * 4.8F;
        margin = cellSize;
        rightEdge = bounds.left + width - margin;
        // The colour and typeface taken here are only initial values; onThemeColor and onTypeface
        // replace them later.
        weatherData = WeatherManager.getInstance().preferences;
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        // The constructor does not call updateFromData, so a non-preview view's text stays empty
        // until onWeatherChanged or another caller runs it.
        if (preview) {
            unit = "C";
            city = "New York";
            condition = "Clear";
			currentTemp = "7°" + unit;
            dayOneName = "Mon";
            dayTwoName = "Tue";
            dayOneRange = "2-8°" + unit;
            dayTwoRange = "5-10°" + unit;
        } else {
            // Only non-preview instances respond to clicks.
            setOnClickListener(new ClickAction(16));
        }
    }

    static {
        DEFAULT_STATE = 0;
    }

}
