/*
 * Draws a launcher weather widget: a translucent rounded panel, a mirrored outline of brackets,
 * tabs, ticks and chevrons laid out on a 40-by-40 grid of the widget bounds, and white text for
 * the city, condition, min and max temperature and three upcoming days. The string fields hold all
 * displayed text. The constructor fills them with sample values in preview mode, while
 * loadWeatherData fills them from the shared AppPreferences whenever onWeatherChanged fires. The
 * theme colour, typeface and weather callbacks only store new state and request a redraw while the
 * view is attached, so onDraw renders from the fields as they stand at that moment.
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

import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.RefreshTask;
import app.paint.PaintUtils;
import app.util.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;

public final class WeatherIconView extends LauncherWidget implements FontReadyListener {

    public static final int MODE_DEFAULT;

    static {
        MODE_DEFAULT = 0;
    }

    /**
     * Shared preferences object taken from the WeatherManager singleton in the constructor;
     * loadWeatherData reads every weather value from it.
     */
    public final AppPreferences weatherData;

    /**
     * Theme colour string handed to the paint helpers together with prefixes such as "#", "#80"
     * and "#50". It starts from the launcher theme and is replaced by onThemeColor.
     */
    public String colorHex;

    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;

    /**
     * Display text drawn by onDraw; empty until preview values or loadWeatherData fill it, and an
     * empty string simply draws nothing.
     */
    public String cityName = "";
    public String conditionText = "";
    public String unitSymbol = "";

    public String day1Label = "";
    public String day2Label = "";
    public String day3Label = "";

    public String maxTemp = "";
    public String minTemp = "";

    public String day1Range = "";
    public String day2Range = "";
    public String day3Range = "";

    /**
     * Prefixes drawn before the temperatures. onDraw ellipsizes them to six grid units and stores
     * the result back here, so each later draw starts from the already shortened text.
     */
    public String maxLabel = "";
    public String minLabel = "";

    /**
     * Set only in non-preview mode while attached to a window; the callbacks check it before
     * calling invalidate, so preview views never redraw from them.
     */
    public boolean attached = false;

    /**
     * Size of one grid cell, one fortieth of the bounds. Both are fixed at construction, so later
     * changes to bounds do not move the drawing grid.
     */
    public final float unitWidth;
    public final float unitHeight;

    /**
     * True for the picker preview, which shows sample data, gets no click listener and never marks
     * itself attached.
     */
    public final boolean preview;

    public Typeface typeface;

    public WeatherIconView(Context ctx, LauncherItem widgetInfo,
                           boolean resizable, boolean isPreview) {
        // bounds, iconSize and padding are inherited fields. The grid units below are computed
        // from bounds right after this call, so they reflect whatever bounds hold at that point.
        super(ctx, widgetInfo);
        context = ctx;
        preview = isPreview;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        weatherData = WeatherManager.getInstance().preferences;

        colorHex = Launcher.instance.getThemeColor();

        // Worked example: bounds of 400 by 300 pixels give unitWidth 10 and unitHeight 7.5, so a y
        // of 9 units lies 67.5 pixels below the top.
        unitWidth = bounds.width() / 40f;
        unitHeight = bounds.height() / 40f;

        maxLabel = "MAX : ";
        minLabel = "MIN : ";
        // This view's copy starts as Typeface.DEFAULT; the launcher-wide typeface is left as it is.
        typeface = Typeface.DEFAULT;

        // Sample values let the preview show a filled-in widget without reading preferences; the
        // ranges already include the degree sign and unit.
        if (preview) {
            unitSymbol = "C";
            cityName = "New York";
            conditionText = "Clear";
            maxTemp = "5°" + unitSymbol;
            minTemp = "2°" + unitSymbol;
            day1Label = "Mon";
            day2Label = "Tue";
            day3Label = "Wed";
            day1Range = "2-8°" + unitSymbol;
            day2Range = "5-10°" + unitSymbol;
            day3Range = "11-16°" + unitSymbol;
        } else {
            // Only real widgets respond to taps; the preview stays inert.
            setOnClickListener(new ActionClickListener(10));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The colour is stored even when detached, so the next onDraw uses it without needing a
        // redraw request.
        colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void onWeatherChanged() {
        // Data is reloaded even while detached; only the redraw depends on attachment.
        loadWeatherData();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Preview views skip both the attached flag and the refresh task.
        if (!preview) {
            attached = true;
            // The no-argument Handler posts to the looper of the calling thread, which runs the
            // RefreshTask 350 ms after attachment.
            new Handler().postDelayed(new RefreshTask(this, 17), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass runs, so callbacks that arrive during or after detachment
        // no longer call invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order matters because later shapes paint over earlier ones: label, translucent
        // background, outline, text, and the edit handle last so it stays on top.
        drawLabel(canvas);
        // The "#80" prefix is handed in with colorHex to give a translucent theme-coloured fill
        // behind the outlines. The corner radius is the inherited iconSize.
        PaintUtils.applyColor(PaintUtils.setStyleAndStartColor(paint, Paint.Style.FILL, "#80"), colorHex, paint);
        // The background covers the whole bounds, and the inherited iconSize serves as both corner
        // radii.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

        //Frame Border
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        // A 3-pixel stroke is used for the outline segments drawn directly with canvas.drawPath.
        paint.setStrokeWidth(3f);

        // Top outline: starts a quarter of the padding in from the left at 9 units down, rises to
        // 4 units, steps up to a raised strip at 2.5 units between x 15 and 25 units, then comes
        // back down and ends at the mirrored point on the right. The point at x 20 sits on that
        // straight strip.
        path.reset();
        path.moveTo(bounds.left + (padding / 4f) , bounds.top + (9f*unitHeight));
        path.lineTo(bounds.left +  (6 * unitWidth) , bounds.top + (4f * unitHeight));
        path.lineTo(bounds.left +  (14 * unitWidth) , bounds.top + (4f * unitHeight));
        path.lineTo(bounds.left +  (15 * unitWidth) , bounds.top + (2.5f * unitHeight));
        path.lineTo(bounds.left +  (20 * unitWidth) , bounds.top + (2.5f * unitHeight));
        path.lineTo(bounds.left +  (25 * unitWidth) , bounds.top + (2.5f * unitHeight));
        path.lineTo(bounds.left +  (26 * unitWidth) , bounds.top + (4 * unitHeight));
        path.lineTo(bounds.left +  (34 * unitWidth) , bounds.top + (4 * unitHeight));
        path.lineTo(bounds.right - (padding / 4f) , bounds.top + (9f*unitHeight));
        canvas.drawPath(path, paint);

        // Bottom outline, the top one mirrored vertically: 16 units drops to 21 units, with a
        // lowered strip at 22.5 units between x 15 and 25 units.
        path.reset();
        path.moveTo(bounds.left + (padding / 4f) , bounds.top + (16f*unitHeight));
        path.lineTo(bounds.left +  (6 * unitWidth) , bounds.top + (21f * unitHeight));
        path.lineTo(bounds.left +  (14 * unitWidth) , bounds.top + (21f * unitHeight));
        path.lineTo(bounds.left +  (15 * unitWidth) , bounds.top + (22.5f * unitHeight));
        path.lineTo(bounds.left +  (20 * unitWidth) , bounds.top + (22.5f * unitHeight));
        path.lineTo(bounds.left +  (25 * unitWidth) , bounds.top + (22.5f * unitHeight));
        path.lineTo(bounds.left +  (26 * unitWidth) , bounds.top + (21f * unitHeight));
        path.lineTo(bounds.left +  (34 * unitWidth) , bounds.top + (21f * unitHeight));
        path.lineTo(bounds.right - (padding / 4f) , bounds.top + (16f*unitHeight));
        canvas.drawPath(path, paint);

        // Four small corner accents, each a short diagonal plus a horizontal run. The left and
        // right ones mirror through bounds.right, and the lower ones mirror the upper at 20 and
        // 21.7 units.
        path.reset();
        path.moveTo(bounds.left + (3.5f * unitWidth) , bounds.top + (5f * unitHeight));
        path.lineTo(bounds.left +  (5.5f * unitWidth) , bounds.top + (3.3f * unitHeight));
        path.lineTo(bounds.left +  (8 * unitWidth) , bounds.top + (3.3f * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - (3.5f * unitWidth) , bounds.top + (5.0f * unitHeight));
        path.lineTo(bounds.right -  (5.5f * unitWidth) , bounds.top + (3.3f * unitHeight));
        path.lineTo(bounds.right -  (8 * unitWidth) , bounds.top + (3.3f * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.left + (3.5f * unitWidth) , bounds.top + (20f * unitHeight));
        path.lineTo(bounds.left +  (5.5f * unitWidth) , bounds.top + (21.7f * unitHeight));
        path.lineTo(bounds.left +  (8 * unitWidth) , bounds.top + (21.7f * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - (3.5f * unitWidth) , bounds.top + (20.0f * unitHeight));
        path.lineTo(bounds.right -  (5.5f * unitWidth) , bounds.top + (21.7f * unitHeight));
        path.lineTo(bounds.right -  (8 * unitWidth) , bounds.top + (21.7f * unitHeight));
        // The sixth accent is handed to LinePathUtils.drawAndStartColor with the canvas, path and
        // paint, instead of being drawn directly like the other five.
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        // Side tabs: each shape is filled translucent, then outlined
        path.moveTo(bounds.left + (padding / 4f) , bounds.top + (9f*unitHeight));
        path.lineTo(bounds.left +  (6 * unitWidth) , bounds.top + (4f * unitHeight));
        path.lineTo(bounds.left +  (7 * unitWidth) , bounds.top + (4f * unitHeight));
        // Each side tab begins at the outline point where the edge meets 9 units, runs to x 6 and
        // 7 units at the 4-unit line, and CurvePathUtils.extendPath gets the 9-unit height and a
        // point one unit in from the edge.
        CurvePathUtils.extendPath(9f * unitHeight, bounds.top, path, bounds.left + unitWidth);
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        path.moveTo(bounds.right - (padding / 4f) , bounds.top + (9f*unitHeight));
        path.lineTo(bounds.right -  (6 * unitWidth) , bounds.top + (4f * unitHeight));
        path.lineTo(bounds.right -  (7 * unitWidth) , bounds.top + (4f * unitHeight));
        CurvePathUtils.extendPath(9f * unitHeight, bounds.top, path, bounds.right - unitWidth);
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        path.moveTo(bounds.left + (padding / 4f) , bounds.top + (16f*unitHeight));
        path.lineTo(bounds.left +  (6 * unitWidth) , bounds.top + (21f * unitHeight));
        path.lineTo(bounds.left +  (7 * unitWidth) , bounds.top + (21f * unitHeight));
        CurvePathUtils.extendPath(16f * unitHeight, bounds.top, path, bounds.left + unitWidth);
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        path.moveTo(bounds.right - (padding / 4f) , bounds.top + (16f*unitHeight));
        path.lineTo(bounds.right -  (6 * unitWidth) , bounds.top + (21f * unitHeight));
        path.lineTo(bounds.right -  (7 * unitWidth) , bounds.top + (21f * unitHeight));
        CurvePathUtils.extendPath(16f * unitHeight, bounds.top, path, bounds.right - unitWidth);
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        // The last side tab goes through StringUtils.applyColorStyleWidth with a width of 12, and
        // the two chevrons below are stroked with whatever paint state that call leaves.
        StringUtils.applyColorStyleWidth(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, 12f);

        path.reset();
        // Chevrons point outward at 12.5 units, midway between the top outline end at 9 and the
        // bottom outline start at 16. The left one starts 4 units in and the right one 4.5 units
        // in.
        path.moveTo(bounds.left + (4 * unitWidth) , bounds.top + (9f*unitHeight));
        path.lineTo(bounds.left + (1 * unitWidth) , bounds.top + (12.5f * unitHeight));
        path.lineTo(bounds.left + (4 * unitWidth) , bounds.top + (16f * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - (4.5f * unitWidth) , bounds.top + (9f * unitHeight));
        path.lineTo(bounds.right - (1 * unitWidth) , bounds.top + (12.5f * unitHeight));
        path.lineTo(bounds.right - (4.5f * unitWidth) , bounds.top + (16f * unitHeight));
        canvas.drawPath(path, paint);

        // Sets the 3-pixel stroke again after the side-tab call that was given 12, so the brackets
        // and ticks that follow match the outline.
        paint.setStrokeWidth(3f);
        path.reset();
        // Bracket drawn just inside the raised top strip, from x 14.5 to 25.5 units at 3.5 units
        // high, with its ends dropping to 5 units.
        path.moveTo(bounds.left +  (14.5f * unitWidth) , bounds.top + (5f * unitHeight));
        path.lineTo(bounds.left +  (15.5f * unitWidth) , bounds.top + (3.5f * unitHeight));
        path.lineTo(bounds.left +  (24.5f * unitWidth) , bounds.top + (3.5f * unitHeight));
        path.lineTo(bounds.left +  (25.5f * unitWidth) , bounds.top + (5f * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        // Same bracket mirrored under the lowered bottom strip, running at 21.5 units.
        path.moveTo(bounds.left +  (14.5f * unitWidth) , bounds.top + (20f * unitHeight));
        path.lineTo(bounds.left +  (15.5f * unitWidth) , bounds.top + (21.5f * unitHeight));
        path.lineTo(bounds.left +  (24.5f * unitWidth) , bounds.top + (21.5f * unitHeight));
        path.lineTo(bounds.left +  (25.5f * unitWidth) , bounds.top + (20f * unitHeight));
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        // Small tabs at the four shoulders where the outline steps onto the raised or lowered
        // strip, at x 13 to 15 and 25 to 27 units. Each is filled with "#50" and then outlined.
        path.moveTo(bounds.left + (13 * unitWidth) , bounds.top + (4 * unitHeight));
        path.lineTo(bounds.left +  (14 * unitWidth) , bounds.top + (4 * unitHeight));
        path.lineTo(bounds.left +  (15 * unitWidth) , bounds.top + (2.5f * unitHeight));
        CurvePathUtils.extendPath(2.5f * unitHeight, bounds.top, path, bounds.left + (14 * unitWidth));
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        path.moveTo(bounds.left +  (25 * unitWidth) , bounds.top + (2.5f * unitHeight));
        path.lineTo(bounds.left +  (26 * unitWidth) , bounds.top + (4 * unitHeight));
        path.lineTo(bounds.left +  (27 * unitWidth) , bounds.top + (4 * unitHeight));
        CurvePathUtils.extendPath(2.5f * unitHeight, bounds.top, path, bounds.left + (26 * unitWidth));
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        path.moveTo(bounds.left +  (13 * unitWidth) , bounds.top + (21 * unitHeight));
        path.lineTo(bounds.left +  (14 * unitWidth) , bounds.top + (22.5f  * unitHeight));
        path.lineTo(bounds.left +  (15 * unitWidth) , bounds.top + (22.5f  * unitHeight));
        CurvePathUtils.extendPath(21f * unitHeight, bounds.top, path, bounds.left + (14 * unitWidth));
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        path.moveTo(bounds.left +  (25 * unitWidth) , bounds.top + (22.5f * unitHeight));
        path.lineTo(bounds.left +  (26 * unitWidth) , bounds.top + (21f * unitHeight));
        path.lineTo(bounds.left +  (27 * unitWidth) , bounds.top + (21f * unitHeight));
        CurvePathUtils.extendPath(22.5f * unitHeight, bounds.top, path, bounds.left + (26 * unitWidth));
        CurvePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#50"), colorHex, paint, Paint.Style.FILL);
        LinePathUtils.applyColorStyle(LinePathUtils.drawAndStartColor(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        // Short ticks leading into the shoulders, from x 10 to 13.1 units and mirrored on the
        // right. They sit at 3.3 units at the top and 21.7 units at the bottom.
        path.moveTo(bounds.left +  (10 * unitWidth) , bounds.top + (3.3f * unitHeight));
        path.lineTo(bounds.left +  (12.5f * unitWidth) , bounds.top + (3.3f * unitHeight));
        path.lineTo(bounds.left +  (13.1f * unitWidth) , bounds.top + (2.5f * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.left +  (10 * unitWidth) , bounds.top + (21.7f * unitHeight));
        path.lineTo(bounds.left +  (12.5f * unitWidth) , bounds.top + (21.7f * unitHeight));
        path.lineTo(bounds.left +  (13.1f  * unitWidth) , bounds.top + (22.5f  * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - (10 * unitWidth) , bounds.top + (3.3f * unitHeight));
        path.lineTo(bounds.right -  (12.5f * unitWidth) , bounds.top + (3.3f * unitHeight));
        path.lineTo(bounds.right -  (13.1f * unitWidth) , bounds.top + (2.5f * unitHeight));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - (10 * unitWidth) , bounds.top + (21.7f * unitHeight));
        path.lineTo(bounds.right -  (12.5f * unitWidth) , bounds.top + (21.7f * unitHeight));
        path.lineTo(bounds.right -  (13.1f  * unitWidth) , bounds.top + (22.5f  * unitHeight));
        canvas.drawPath(path, paint);

        // All text is white and centred. With Align.CENTER, drawTextOnPath centres each string on
        // its path, so full-width paths put it on the horizontal middle of the widget.
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size scales with width: 400 pixels give 16-pixel temperature text, 20 pixels for
        // city and condition, and about 18 pixels for the day columns.
        textPaint.setTextSize(bounds.width() / 25f);
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo(bounds.left , bounds.top + (6.5f * unitHeight));
        path.lineTo(bounds.right , bounds.top + (6.5f * unitHeight));
        // Only the prefix is limited to six units, 60 pixels at a 400-pixel width; the temperature
        // appended after it is not truncated.
        minLabel = (String) TextUtils.ellipsize(minLabel, textPaint,
                6f * unitWidth,
                TextUtils.TruncateAt.END);
        // The MIN line sits at 6.5 units, inside the top band. The MAX line below sits at 19.5
        // units, inside the bottom band.
        canvas.drawTextOnPath(minLabel + minTemp, path,0, 0, textPaint);
        path.reset();
        path.moveTo(bounds.left , bounds.top + (19.5f * unitHeight));
        path.lineTo(bounds.right , bounds.top + (19.5f * unitHeight));
        maxLabel = (String) TextUtils.ellipsize(maxLabel, textPaint,
                6f * unitWidth,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(maxLabel + maxTemp, path,0, 0, textPaint);

        textPaint.setTextSize(bounds.width() / 20f);
        path.reset();
        path.moveTo(bounds.left , bounds.top + (11f * unitHeight));
        path.lineTo(bounds.right , bounds.top + (11f * unitHeight));
        // City at 11 units and condition at 15.5 units share the central band between the
        // chevrons.
        canvas.drawTextOnPath(cityName, path,0, 0, textPaint);

        path.reset();
        path.moveTo(bounds.left , bounds.top + (15.5f * unitHeight));
        path.lineTo(bounds.right , bounds.top + (15.5f * unitHeight));
        canvas.drawTextOnPath(conditionText, path,0, 0, textPaint);

        textPaint.setTextSize(bounds.width() / 22f);
        path.reset();
        // Day columns sit 10 units above the bottom. Their paths span x 2 to 12, 14 to 26 and 28
        // to 37 units, so the text centres fall at 7, 20 and 32.5 units.
        path.moveTo(bounds.left +  (2f * unitWidth) , bounds.bottom - (10f * unitHeight));
        path.lineTo(bounds.left +  (12f * unitWidth) , bounds.bottom - (10f * unitHeight));
        // Day names are ellipsized to five units and the result is stored back in the field.
        day1Label = (String) TextUtils.ellipsize(day1Label, textPaint,
                5f * unitWidth,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day1Label, path,0, 0, textPaint);
        // The range is drawn on the same path with a vertical offset of 5 units, so it appears one
        // line below the day name.
        canvas.drawTextOnPath(day1Range, path, 0, 5f*unitHeight, textPaint);

        path.reset();
        path.moveTo(bounds.left +  (14 * unitWidth) , bounds.bottom - (10f * unitHeight));
        path.lineTo(bounds.left +  (26f * unitWidth) , bounds.bottom - (10f * unitHeight));
        day2Label = (String) TextUtils.ellipsize(day2Label, textPaint,
                5f * unitWidth,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day2Label, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day2Range, path, 0, 5f*unitHeight, textPaint);

        path.reset();
        path.moveTo(bounds.left +  (28 * unitWidth) , bounds.bottom - (10f * unitHeight));
        path.lineTo(bounds.left +  (37 * unitWidth) , bounds.bottom - (10f * unitHeight));
        day3Label = (String) TextUtils.ellipsize(day3Label, textPaint,
                5f * unitWidth,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day3Label, path, 0, 0, textPaint);
        canvas.drawTextOnPath(day3Range, path, 0, 5f*unitHeight, textPaint);

        // Drawn last so the inherited edit handle is never covered by the widget artwork.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Only tags the widget type; nothing here measures or positions the view.
        widgetType = WidgetType.WEATHER;
    }

    /**
     * All values come from the shared AppPreferences. Each range string carries the degree sign and
     * unit, while the day names come from WeatherFormat.
     */
    public final void loadWeatherData() {
        // The unit string decides which branch below runs, and it is also appended to most
        // temperature strings.
        unitSymbol = weatherData.getTempUnit();
        cityName = weatherData.getTempCity();
        conditionText = weatherData.getTempCondition();

        // The three columns always show the next three weekdays by index, whatever days the
        // forecast values belong to.
        day1Label = LauncherUtils.getWeekdayName(1);
        day2Label = LauncherUtils.getWeekdayName(2);
        day3Label = LauncherUtils.getWeekdayName(3);

        // The comparison ignores case, and because the literal is the receiver, a null unit does
        // not throw: it is treated as non-Celsius and goes through the conversion branch.
        if ("C".equalsIgnoreCase(unitSymbol)) {
            // In Celsius the stored values are shown as they are, and each day shows its min and
            // max joined by " - ".
            maxTemp = weatherData.getTempMax() + " ° C";
            minTemp = weatherData.getTempMin() + "° C";
            day1Range = weatherData.getDay1Min() + " - " + weatherData.getDay1Max() + "°" + unitSymbol;
            day2Range = weatherData.getDay2Min() + " - " + weatherData.getDay2Max() + "°" + unitSymbol;
            day3Range = weatherData.getDay3Min() + " - " + weatherData.getDay3Max() + "°" + unitSymbol;
        } else {
            // Outside Celsius, every displayed value passes through LauncherUtils.toFahrenheit
            // before the degree sign and unit are appended.
            maxTemp = LauncherUtils.toFahrenheit(weatherData.getTempMax()) + " °" + unitSymbol;
            minTemp = LauncherUtils.toFahrenheit(weatherData.getTempMin()) + "°" + unitSymbol;
            // Outside Celsius, each day shows one value instead of a range: the mean of that day's
            // max and min, passed through LauncherUtils.toFahrenheit. For example, max 10 and
            // min 4 give 7 before formatting.
            day1Range = LauncherUtils.toFahrenheit((weatherData.getDay1Max() + weatherData.getDay1Min()) / 2) + "°" + unitSymbol;
            day2Range = LauncherUtils.toFahrenheit((weatherData.getDay2Max() + weatherData.getDay2Min()) / 2) + "°" + unitSymbol;
            day3Range = LauncherUtils.toFahrenheit((weatherData.getDay3Max() + weatherData.getDay3Min()) / 2) + "°" + unitSymbol;
        }
    }
}
