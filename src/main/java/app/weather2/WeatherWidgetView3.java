/*
 * Draws a framed weather panel: a polygonal outline plus mirrored corner brackets, all built on
 * one reused Path, with temperature, condition, city and day text laid along horizontal paths.
 * Geometry is scaled from cellSize and cellHeight, each one fortieth of the bounds measured at
 * construction. Text fields start empty; preview mode fills them with sample values, and
 * loadWeatherData fills them from the shared AppPreferences when onWeatherChanged fires. The
 * theme, typeface and weather callbacks only invalidate while the attached flag is set;
 * onAttachedToWindow sets it for non-preview widgets and onDetachedFromWindow clears it. onDraw
 * re-reads the palette on every pass, so a repaint is enough to pick up a new theme colour.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.DelayedRedrawTask;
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

public final class WeatherWidgetView3 extends LauncherWidget implements FontReadyListener {

    public static final int NONE = 0;

    /**
     * When true, the constructor fills sample strings and adds no click listener, and
     * onAttachedToWindow never sets attached, so the callbacks below never invalidate a preview.
     */
    public final boolean preview;
    /**
     * paint, tp and path are reused by every onDraw call, so the drawing objects are not allocated
     * per frame; path is reset or moved to a new start point before each new piece.
     */
    public final Paint paint;
    public final TextPaint tp;
    public final Path path;

    /**
     * Four palette entries: index 0 is a fixed hex string, 1 comes from PaintUtils.formatColor
     * with an empty prefix, 2 is fixed white, and 3 comes from formatColor with the prefix "26".
     * onDraw overwrites all four before drawing.
     */
    public final String[] colors;

    /**
     * Display strings start empty, so a draw before loadWeatherData or the preview branch runs
     * lays out empty text rather than null.
     */
    public String cityName = "";
    public String condition = "";
    public String unit = "";
    public String currentTemp = "";
    public String highTemp = "";
    public String lowTemp = "";
    public String day = "";
    public String tempRange = "";
    public String minLabel = "";

    /**
     * Taken once from the WeatherManager singleton; loadWeatherData reads its getters on each
     * call, so it sees whatever that object holds at that moment.
     */
    public final AppPreferences weatherData;

    public Typeface typeface;
    /**
     * Gates invalidate() in the change callbacks; set only for non-preview views once they are in
     * a window.
     */
    public boolean attached = false;

    /**
     * One fortieth of the width, fixed at construction. For example, bounds 400 px wide give
     * cellSize 10, so the outline's ±19.5-unit reach ends 195 px from centre, half a unit inside
     * each edge. Later changes to bounds do not update these fields.
     */
    public final float cellSize;
    public final float centerX;
    /**
     * Truncated to an int, so a centre of 100.5 becomes 100.
     */
    public final float centerY;
    /**
     * Vertical grid step, height / 40; only the condition and city baselines use it, while every
     * other offset uses cellSize.
     */
    public final float cellHeight;

    /**
     * The third parameter is not read here; only preview changes behaviour.
     */
    public WeatherWidgetView3(Context context, LauncherItem widgetInfo, boolean unused, boolean preview) {

        super(context, widgetInfo);

        this.context = context;
        this.preview = preview;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        weatherData = WeatherManager.getInstance().preferences;

        StringBuilder sb;
        Launcher.instance.getThemeColor();

        // Width and height are cut to ints before dividing, so 403.7 px becomes 403 and cellSize
        // becomes 10.075.
        int width = (int) bounds.width();
        int height = (int) bounds.height();

        cellSize = width / 40.0f;
        centerX = bounds.centerX();
        cellHeight = height / 40.0f;
        bounds.width();
        centerY = (int) bounds.centerY();

        new CornerPathEffect(2 * cellSize);

        minLabel = "MIN : ";

        Launcher launcher;
        // Each construction takes the launcher-wide typeface.
        launcher = Launcher.instance;
        // Starts with the launcher's current typeface; onTypeface replaces it later.
        this.typeface = launcher.typeface;

        // Same palette as onDraw builds, so colors holds values even before the first draw.
        String cyan = "009cef";
        sb = new StringBuilder("");
        String color2Hex = PaintUtils.formatColor(Launcher.instance, sb);
        String white = "FFFFFF";
        sb = new StringBuilder("26");
        String color4Hex = PaintUtils.formatColor(Launcher.instance, sb);
        colors = new String[]{cyan, color2Hex, white, color4Hex};

        // Preview values are written directly to the fields, without going through
        // loadWeatherData.
        if (this.preview) {
            this.unit = "C";
            this.cityName = "New York";
            this.condition = "Clear";
            this.currentTemp = "7°" + this.unit;
            this.highTemp = "5°" + this.unit;
            this.lowTemp = "2°" + this.unit;
            this.day = "Mon";
            this.tempRange = "2-8°" + this.unit;
        } else {
            // Only the live widget reacts to taps; the preview stays passive.
            this.setOnClickListener(new ActionClickListener(7));
        }
    }

    @Override
    public void layout() {
        // Marks this widget as the weather type for the base class.
        this.widgetType = WidgetType.WEATHER;
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        // The colour argument is ignored: onDraw re-reads the palette from Launcher.instance, so a
        // repaint is all that is needed.
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // Stored even when detached, so the next draw uses it whenever it happens.
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public void onWeatherChanged() {
        // Strings are refreshed before invalidate, so the queued draw renders the new values.
        this.loadWeatherData();
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Preview views skip both the attached flag and the delayed redraw; live views schedule an
        // extra repaint 350 ms after attaching.
        if (!this.preview) {
            this.attached = true;
            (new Handler()).postDelayed(new DelayedRedrawTask(this, 7), 350L);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared first, so a callback arriving during teardown no longer invalidates.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Draw order is z-order: background first, then the frame and corner pieces, then text, and
     * drawEditHandle last so it sits above everything.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        StringBuilder sb;
        // Rebuilt every frame so theme changes show without recreating the view.
        colors[0] = "009cef";
        sb = new StringBuilder("");
        colors[1] = PaintUtils.formatColor(Launcher.instance, sb);
        colors[2] = "FFFFFF";
        sb = new StringBuilder("26");
        colors[3] = PaintUtils.formatColor(Launcher.instance, sb);

        float unit = cellSize;
        // Stroke is a quarter unit wide, 2.5 px at a 10 px unit.
        paint.setStrokeWidth(unit / 4f);
        Paint.Style fillStyle = Paint.Style.FILL;
        PaintUtils.applyColorBuilder(PaintUtils.createColorBuilder(paint, fillStyle, "#"), colors[3], paint);
        path.reset();

        // Main outline: starts 10 units left of centre near the top, steps out through offsets 12
        // and 18 to 19.5 units, and drops to 4.1 units below the top to cut the corner. It then
        // runs the same offsets mirrored along the bottom and right side and returns across the
        // top. Each helper's return value is the next x.
        float movePoint = bounds.centerX() - 10 * unit;
        float lineHold = 1.8f * unit;
        float x2 = StringUtils.moveToTopLeft(0.5f * unit,  bounds.top,  path, movePoint, bounds);
        x2 = StringUtils.lineToTopLeft(lineHold,  bounds.top, path, x2 - 12 * unit, bounds);
        x2 = StringUtils.lineToTopLeft(lineHold,  bounds.top, path, x2 - 18 * unit, bounds);

        // Left chamfer of the outline: from 18 units at the top band down to 19.5 units at 4.1
        // units below the top.
        path.lineTo(x2 - 19.5f * unit,  bounds.top + 4.1f * unit);

        x2 = bounds.centerX() - 19.5f * unit;
        x2 = StringUtils.lineToBottomLeft(bounds.bottom,  4.1f * unit, path, x2,  bounds, 18 * unit);
        x2 = StringUtils.lineToBottomLeft(bounds.bottom,  lineHold, path, x2,  bounds, 12 * unit);
        x2 = StringUtils.lineToBottomLeft(bounds.bottom,  lineHold, path, x2,  bounds, 10 * unit);

        x2 = StringUtils.lineToBottomRight(bounds.bottom,  0.5f * unit, path, x2,  bounds, 10 * unit);
        x2 = StringUtils.lineToBottomRight(bounds.bottom,  0.5f * unit, path, x2,  bounds, 12 * unit);
        x2 = StringUtils.lineToBottomRight(bounds.bottom,  lineHold, path, x2,  bounds, 18 * unit);
        x2 = StringUtils.lineToBottomRight(bounds.bottom,  lineHold, path, x2,  bounds, 19.5f * unit);
        x2 = StringUtils.lineToBottomRight(bounds.bottom,  4.1f * unit, path, x2,  bounds, 19.5f * unit);
        x2 = StringUtils.lineToTopRight(4.1f * unit, bounds.top, path, x2, bounds, 18 * unit);
        x2 = StringUtils.lineToTopRight(lineHold, bounds.top, path, x2,  bounds, 12 * unit);
        x2 = StringUtils.lineToTopRight(lineHold, bounds.top, path, x2,  bounds, 10 * unit);

        // Closes the outline back toward the top edge, half a unit down.
        CurvePathUtils.curveToTop(0.5f * unit,  bounds.top, path, x2);

        LinePathUtils.drawPath(
                LinePathUtils.drawBuilder(canvas, path, paint, "#"),
                colors[1],
                paint,
                Paint.Style.FILL,
                path
        );

        // Top centre tab spanning about ±9 units, sitting between 0.5 and 1.5 units below the top
        // edge.
        float x3 = bounds.centerX() - 9 * unit;

        x3 = StringUtils.moveToTopLeft(1.5f * unit, bounds.top, path, x3, bounds);
        x3 = StringUtils.lineToTopRight(0.5f * unit,  bounds.top, path, x3 - 8 * unit, bounds, 8 * unit);

        path.lineTo(StringUtils.lineToTopRight(0.5f * unit,  bounds.top, path, x3, bounds, 9 * unit), bounds.top + 1.5f * unit);

        PaintUtils.applyColorBuilder(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[2], paint);

        // Stroke lines at 2.5 units from the top and bottom span ±10 units around centre, just
        // outside the tabs.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.centerX() - 10 * unit, bounds.top + 5 * unit / 2);
        x3 = bounds.centerX() - 8 * unit;
        x3 = StringUtils.lineToTopRight(0.5f * unit,  bounds.top, path, x3, bounds, 8 * unit);

        path.lineTo(StringUtils.lineToTopRight(0.5f * unit,  bounds.top, path, x3, bounds, 10 * unit), bounds.top + 5 * unit / 2);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);
        // Bottom mirror of the centre tab, 1.5 units above the bottom edge.
        path.moveTo(bounds.centerX() - 9 * unit, bounds.bottom - 1.5f * unit);
        x3 = bounds.centerX() - 8 * unit;
        x3 = StringUtils.lineToBottomRight(bounds.bottom,  0.5f * unit, path, x3,  bounds, 8 * unit);

        path.lineTo(StringUtils.lineToBottomRight(bounds.bottom,  0.5f * unit, path, x3,  bounds, 9 * unit), bounds.bottom - 1.5f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[2], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() - 10 * unit, bounds.bottom - 5 * unit / 2);
        x3 = bounds.centerX() - 8 * unit;
        x3 = StringUtils.lineToBottomRight(bounds.bottom,  0.5f * unit, path, x3,  bounds, 8 * unit);

        path.lineTo(StringUtils.lineToBottomRight(bounds.bottom,  0.5f * unit, path, x3,  bounds, 10 * unit), bounds.bottom - 5 * unit / 2);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);

        // Four corner strips in colors[0] run between 11.2 and 16.4 units from centre, 1.3 to 1.7
        // units in from the top or bottom edge. Each is followed by a colors[1] line from 10 to
        // 19.5 units that ends on the 4.1-unit chamfer.
        float x4 = bounds.centerX() - 11.2f * unit;
        x4 = StringUtils.moveToTopLeft(1.3f * unit, bounds.top, path, x4, bounds);
        x4 = StringUtils.lineToTopLeft(1.7f * unit,  bounds.top, path, x4 - 11.6f * unit, bounds);
        x4 = StringUtils.lineToTopLeft(1.7f * unit,  bounds.top, path, x4 - 16.4f * unit, bounds);

        path.lineTo(x4 - 16 * unit, bounds.top + 1.3f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[0], paint, Paint.Style.STROKE, path);
        // Follows the outline's upper-left path (0.7 to 1.8 units down, out to the 19.5-unit
        // chamfer) just inside it.
        path.moveTo(bounds.centerX() - 10 * unit, bounds.top + 0.7f * unit);
        x4 = bounds.centerX() - 11.6f * unit;

        path.lineTo(x4, bounds.top + 1.8f * unit);
        float x5 = bounds.centerX() - 18 * unit;
        path.lineTo(x5, bounds.top + 1.8f * unit);
        float x6 = bounds.centerX() - 19.5f * unit;
        path.lineTo(x6, bounds.top + 4.1f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);
        path.moveTo(bounds.centerX() - 11.2f * unit, bounds.bottom - 1.3f * unit);
        float x7 = bounds.centerX() - 11.6f * unit;

        x7 = StringUtils.lineToBottomLeft(bounds.bottom,  1.7f * unit, path, x7,  bounds, 16.4f * unit);

        path.lineTo(StringUtils.lineToBottomLeft(bounds.bottom,  1.7f * unit, path, x7,  bounds, 16 * unit), bounds.bottom - 1.3f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[0], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() - 10 * unit, bounds.bottom - 0.7f * unit);
        x4 = bounds.centerX() - 11.6f * unit;
        x4 = StringUtils.lineToBottomLeft(bounds.bottom,  1.8f * unit, path, x4,  bounds, 18 * unit);

        path.lineTo(StringUtils.lineToBottomLeft(bounds.bottom,  1.8f * unit, path, x4,  bounds, 19.5f * unit), bounds.bottom - 4.1f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);
        path.moveTo(bounds.centerX() + 11.2f * unit, bounds.top + 1.3f * unit);
        x4 = bounds.centerX() + 11.6f * unit;
        x4 = StringUtils.lineToTopRight(1.7f * unit,  bounds.top, path, x4,  bounds, 16.4f * unit);

        path.lineTo(StringUtils.lineToTopRight(1.7f * unit,  bounds.top, path, x4,  bounds, 16 * unit), bounds.top + 1.3f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[0], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() + 10 * unit, bounds.top + 0.7f * unit);
        x4 = bounds.centerX() + 11.6f * unit;
        x4 = StringUtils.lineToTopRight(1.8f * unit,  bounds.top, path, x4,  bounds, 18 * unit);

        path.lineTo(StringUtils.lineToTopRight(1.8f * unit,  bounds.top, path, x4,  bounds, 19.5f * unit), bounds.top + 4.1f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);
        path.moveTo(bounds.centerX() + 11.2f * unit, bounds.bottom - 1.3f * unit);
        x4 = bounds.centerX() + 11.6f * unit;
        x4 = StringUtils.lineToBottomRight(bounds.bottom,  1.7f * unit, path, x4,  bounds, 16.4f * unit);

        path.lineTo(StringUtils.lineToBottomRight(bounds.bottom,  1.7f * unit, path, x4,  bounds, 16 * unit), bounds.bottom - 1.3f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[0], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() + 10 * unit, bounds.bottom - 0.7f * unit);
        x4 = bounds.centerX() + 11.6f * unit;
        x4 = StringUtils.lineToBottomRight(bounds.bottom,  1.8f * unit, path, x4,  bounds, 18 * unit);

        path.lineTo(StringUtils.lineToBottomRight(bounds.bottom,  1.8f * unit, path, x4,  bounds, 19.5f * unit), bounds.bottom - 4.1f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);

        // Inner brackets sit 16 to 19.2 units from centre, between 3.8 and 5.7 units from the top
        // or bottom. Each has a colors[2] curved piece and a colors[1] or colors[0] diagonal,
        // repeated for all four corners.
        float x8 = bounds.centerX() - 16 * unit;
        x8 = StringUtils.moveToTopLeft(3.9f * unit, bounds.top, path, x8, bounds);
        x8 = StringUtils.lineToTopLeft(4.2f * unit,  bounds.top, path, x8 - 16.3f * unit, bounds);
        x8 = StringUtils.lineToTopLeft(4.2f * unit,  bounds.top, path, x8 - 18.4f * unit, bounds);

        CurvePathUtils.curveToTop(3.9f * unit,  bounds.top, path, x8 - 18.1f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[2], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() - 14.8f * unit, bounds.top + 3.8f * unit);

        x8 = bounds.centerX() - 18.1f * unit;
        x8 = StringUtils.lineToTopLeft(3.8f * unit,  bounds.top, path, x8,  bounds);

        path.lineTo(x8 - 19.2f * unit, bounds.top + 5.7f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);
        path.moveTo(bounds.centerX() + 16 * unit, bounds.top + 3.9f * unit);
        x8 = bounds.centerX() + 16.3f * unit;
        x8 = StringUtils.lineToTopRight(4.2f * unit,  bounds.top, path, x8,  bounds, 18.4f * unit);

        CurvePathUtils.curveToTop(3.9f * unit,  bounds.top, path, StringUtils.lineToTopRight(4.2f * unit,  bounds.top, path, x8,  bounds, 18.1f * unit));

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[2], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() + 14.8f * unit, bounds.top + 3.8f * unit);
        x8 = bounds.centerX() + 18.1f * unit;
        x8 = StringUtils.lineToTopRight(3.8f * unit,  bounds.top, path, x8,  bounds, 19.2f * unit);

        path.lineTo(x8, bounds.top + 5.7f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);
        path.moveTo(bounds.centerX() - 16 * unit, bounds.bottom - 3.9f * unit);
        x8 = bounds.centerX() - 16.3f * unit;
        x8 = StringUtils.lineToBottomLeft(bounds.bottom,  4.2f * unit, path, x8,  bounds, 18.4f * unit);

        PathUtils.curveToBottom(
                bounds.bottom,
                3.9f * unit,
                path,
                StringUtils.lineToBottomLeft(bounds.bottom,  4.2f * unit, path, x8,  bounds, 18.1f * unit)
        );

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[2], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() - 14.8f * unit, bounds.bottom - 3.8f * unit);
        x8 = bounds.centerX() - 18.1f * unit;
        x8 = StringUtils.lineToBottomLeft(bounds.bottom,  3.8f * unit, path, x8,  bounds, 19.2f * unit);

        path.lineTo(x8, bounds.bottom - 5.7f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[1], paint, fillStyle, path);

        path.moveTo(bounds.centerX() + 16 * unit, bounds.bottom - 3.9f * unit);
        x8 = bounds.centerX() + 16.3f * unit;
        x8 = StringUtils.lineToBottomRight(bounds.bottom,  4.2f * unit, path, x8,  bounds, 18.4f * unit);

        PathUtils.curveToBottom(
                bounds.bottom,
                3.9f * unit,
                path,
                StringUtils.lineToBottomRight(bounds.bottom,  4.2f * unit, path, x8,  bounds, 18.1f * unit)
        );

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[2], paint, Paint.Style.STROKE, path);
        path.moveTo(bounds.centerX() + 14.8f * unit, bounds.bottom - 3.8f * unit);
        x8 = bounds.centerX() + 18.1f * unit;
        x8 = StringUtils.lineToBottomRight(bounds.bottom,  3.8f * unit, path, x8,  bounds, 19.2f * unit);

        path.lineTo(x8, bounds.bottom - 5.7f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[0], paint, Paint.Style.STROKE, path);

        // Short diagonal ticks from 16.8 to 18.2 units, 5.2 to 6.1 units in from the edge, one per
        // corner; these are drawn with the paint as it stands, except the last, which goes through
        // LinePathUtils.
        float x9 = bounds.centerX() - 16.8f * unit;
        x9 = StringUtils.moveToTopLeft(5.2f * unit,  bounds.top, path, x9, bounds);
        x9 = StringUtils.lineToTopLeft(5.2f * unit,  bounds.top, path, x9 - 17.6f * unit, bounds);

        path.lineTo(x9 - 18.2f * unit, bounds.top + 6.1f * unit);

        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.centerX() + 16.8f * unit, bounds.top + 5.2f * unit);
        x9 = bounds.centerX() + 17.6f * unit;
        x9 = StringUtils.lineToTopRight(5.2f * unit,  bounds.top, path, x9,  bounds, 18.2f * unit);

        path.lineTo(x9, bounds.top + 6.1f * unit);

        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.centerX() - 16.8f * unit, bounds.bottom - 5.2f * unit);
        x9 = bounds.centerX() - 17.6f * unit;
        x9 = StringUtils.lineToBottomLeft(bounds.bottom,  5.2f * unit, path, x9,  bounds, 18.2f * unit);

        path.lineTo(x9, bounds.bottom - 6.1f * unit);

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.centerX() + 16.8f * unit, bounds.bottom - 5.2f * unit);
        x9 = bounds.centerX() + 17.6f * unit;
        x9 = StringUtils.lineToBottomRight(bounds.bottom,  5.2f * unit, path, x9,  bounds, 18.2f * unit);

        path.lineTo(x9, bounds.bottom - 6.1f * unit);

        LinePathUtils.drawPath(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colors[2], paint, Paint.Style.STROKE, path);

        // Short marks at the vertical centre, half a unit inside the left and right edges.
        LinePathUtils.moveToCenterYMinus(bounds, 0.5f * unit, path, bounds.left + 0.5f * unit);

        LinePathUtils.lineToCenterY(bounds, 0.5f * unit, path, bounds.left + 0.5f * unit);

        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();

        float x, y;

        LinePathUtils.moveToCenterYMinus(bounds, 0.5f * unit, path, bounds.right - 0.5f * unit);

        LinePathUtils.lineToCenterY(bounds, 0.5f * unit, path, bounds.right - 0.5f * unit);

        canvas.drawPath(path, paint);

        // The text pass starts here. Each string is drawn along a horizontal path; with CENTER
        // alignment it is centred on that path's length.
        tp.setColor(Color.parseColor("#ffffff"));
        tp.setTextSize(unit);
        tp.setStyle(Paint.Style.FILL);
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setTypeface(typeface);
        // Size is width / 30, about 13.3 px for a 400 px wide view.
        tp.setTextSize(bounds.width() / 30);
        path.reset();
        // This path runs from the centre to the right edge, so centred text lands at the middle of
        // the right half: 300 px in a 0–400 px view. A vOffset of width / 60 (about 6.7 px) moves
        // it below the line.
        x = centerX;
        y = centerY;
        path.moveTo(x, y);
        path.lineTo(bounds.right, y);
        minLabel = (String) TextUtils.ellipsize(minLabel, tp, 6.0f * unit, TextUtils.TruncateAt.END);
        // Draws low and high joined by " - ", for example "2°C - 5°C" with the preview values.
        canvas.drawTextOnPath(this.lowTemp + " - " + this.highTemp, path, 0, bounds.width() / 60, tp);
        tp.setTextAlign(Paint.Align.LEFT);
        // Current temperature is large (width / 9, about 44 px at 400 px), left-aligned 4 units
        // from the left edge, with its baseline width / 24 below centreY.
        tp.setTextSize(bounds.width() / 9);
        path.reset();
        float lineY = y + bounds.width() / 24;
        float leftLine = bounds.left + 4.0f * unit;
        path.moveTo(leftLine, lineY);
        path.lineTo(bounds.right, lineY);
        canvas.drawTextOnPath(currentTemp, path, 0, 0, tp);
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setTextSize(bounds.width() / 24);
        path.reset();
        // Condition baseline is 4.5 grid rows above the bottom, centred across the full width.
        lineY = bounds.bottom - 4.5f * cellHeight;
        path.moveTo(bounds.left, lineY);
        path.lineTo(bounds.right, lineY);

        // Text wider than 18 units is cut with an ellipsis, and the shortened text is stored back
        // into the field, so later draws start from the already trimmed string.
        condition = (String) TextUtils.ellipsize(condition, tp, 18.0f * unit, TextUtils.TruncateAt.END);

        canvas.drawTextOnPath(condition, path, 0, 0, tp);
        tp.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // City baseline is 8.5 grid rows above the bottom, above the condition line.
        lineY = bounds.bottom - cellHeight * 8.5f;
        path.moveTo(bounds.left, lineY);
        path.lineTo(bounds.right, lineY);
        tp.setTextSize(bounds.width() / 20);


        // Allowed 26 units, 260 px at a 10 px unit; the trimmed result replaces cityName.
        cityName = (String) TextUtils.ellipsize(cityName, tp, 26.0f * unit, TextUtils.TruncateAt.END);

        // A negative vOffset of a quarter unit lifts the text slightly above its path.
        canvas.drawTextOnPath(cityName, path, 0, -unit / 4, tp);
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setTextSize(bounds.width() / 24);
        path.reset();
        // Day and range line sits 4 units below the top, inside the top bracket area.
        lineY = bounds.top + 4.0f * unit;
        path.moveTo(bounds.left, lineY);
        path.lineTo(bounds.right, lineY);
        canvas.drawTextOnPath(day + " : " + tempRange, path, 0, 0, tp);
        drawEditHandle(canvas);
    }

    /**
     * Turns values from the shared repository data into display strings. The unit matches "C"
     * regardless of case. Any other unit takes the second branch, where each value goes through
     * LauncherUtils.toFahrenheit before formatting.
     */
    public void loadWeatherData() {
        // Reads the city, condition and unit as stored. The weekday name comes from
        // LauncherUtils.getWeekdayName with argument 1.
        AppPreferences data = this.weatherData;
        this.unit = data.getTempUnit();
        this.cityName = data.getTempCity();
        this.condition = data.getTempCondition();
        this.day = LauncherUtils.getWeekdayName(1);
        int tempCurrent = data.getTempCurrent();
        // A null unit makes equalsIgnoreCase return false, so it takes the second branch, and
        // concatenation then appends the text "null".
        boolean isCelsius = "C".equalsIgnoreCase(this.unit);

        if (isCelsius) {
            // With current 7, max 8 and min 2, this gives "7°C", "8 ° C" and "2° C". The range is
            // "min - max" plus the unit, for example "2 - 8°C".
            this.currentTemp = tempCurrent + "°" + this.unit;
            this.highTemp = data.getTempMax() + " ° C";
            this.lowTemp = data.getTempMin() + "° C";
            this.tempRange = data.getDay1Min() + " - " + data.getDay1Max() + "°" + this.unit;
        } else {
            // The current reading is passed through StringUtils.appendNumber with "°", then the
            // unit is appended; toFahrenheit is not applied to it here.
            StringBuilder sb = new StringBuilder();
            StringUtils.appendNumber(tempCurrent, sb, "°");
            sb.append(this.unit);
            this.currentTemp = sb.toString();

            // Max and min each go through LauncherUtils.toFahrenheit before the unit suffix is
            // added.
            this.highTemp = LauncherUtils.toFahrenheit(data.getTempMax()) + " °" + this.unit;
            this.lowTemp = LauncherUtils.toFahrenheit(data.getTempMin()) + "°" + this.unit;
            int day1Max = data.getDay1Max();
            // The range here is a single value: the integer midpoint of the day-1 min and max,
            // converted. Min 3 and max 8 give (11) / 2 = 5, and the fraction is dropped before
            // toFahrenheit runs.
            this.tempRange = LauncherUtils.toFahrenheit((data.getDay1Min() + day1Max) / 2) + "°" + this.unit;
        }
    }
}
