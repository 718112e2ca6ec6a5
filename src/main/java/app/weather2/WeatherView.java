/*
 * Draws a launcher weather widget on a 40-by-40 grid taken from the inherited bounds: a chamfered
 * accent-coloured frame, five forecast cells, a city and condition line, a round
 * current-temperature dial, and two horizontal thermometer gauges, the right one filled for
 * temperatures above zero and the left one for the rest. loadForecast copies stored weather values
 * and weekday names into string and int fields; onWeatherChanged calls it and then requests a
 * redraw, and onDraw paints the background before drawDial renders everything from those fields.
 * The theme-colour, typeface and weather callbacks only invalidate while attached is true, which
 * onAttachedToWindow sets solely for non-preview views. A preview view instead gets fixed sample
 * values in the constructor and no click listener. One Path and two Paints are shared by every
 * drawing step, so each step must set the style, width, colour and effect it relies on before it
 * draws.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import drawing.PaintUtils;
import launcher.iconrender.IconRenderer;
import shapes.DrawUtils;
import app.drawing.PathSegments;
import app.gauge.RefreshTask;
import text.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * cellWidth, cellHeight, margin, the edge fields and the corner radius are final and come from
 * bounds once in the constructor, while drawDial also reads bounds.left, top and right on every
 * draw; both must describe the same rectangle for the frame, gauges and text to line up. The
 * superclass supplies bounds, iconSize, context, widgetType, drawLabel and drawEditHandle.
 */
public final class WeatherView extends LauncherWidget implements FontReadyListener {
    public static final int ZERO = 0;
    /**
     * Hex colour text with no leading '#': it is appended after "#", "#80" or "#70" prefixes, and
     * the arc in drawDial passes "#70" plus this value straight to Color.parseColor, which only
     * accepts six- or eight-digit forms, so this must be exactly six hex digits or that call
     * throws.
     */
    public String accentColor;
    /**
     * Used both for the background fill in onDraw and for every piece of white text in drawDial;
     * drawDial switches it to white, fill style, centred alignment and the current typeface, so
     * onDraw must reapply its fill colour and style before painting the background on each pass.
     */
    public final Paint bgPaint;
    /**
     * Only used to measure text for TextUtils.ellipsize; nothing is drawn with it. Its text size
     * ends at rowHeight, while the strings are drawn with bgPaint at other sizes, so the cut-off
     * width follows this paint's metrics rather than the drawn size.
     */
    public final TextPaint textPaint;
    /**
     * City name shown at the top left. drawDial replaces it with its ellipsized form on every
     * draw, so once shortened the full name only comes back when loadForecast runs again.
     */
    public String city = "";
    /**
     * Condition text drawn along a path near the bottom right; unlike the city and day labels it
     * is never shortened before drawing.
     */
    public String condition = "";
    /**
     * Display string for the dial centre, such as "7°C" in the preview; loadForecast builds it
     * with the unit letter appended.
     */
    public String currentTemp = "";
    /**
     * Whole-degree reading from getTempCurrent. Its sign picks which gauge drawDial fills and its
     * size sets the bar length; on a live view it stays 0 until loadForecast first runs, which
     * draws a zero-width bar on the left gauge.
     */
    public int currentCelsius;
    /**
     * Shared scratch path for drawDial's outlines, filled shapes and text baselines; each figure
     * is drawn with drawPath or drawTextOnPath before the path is reset and rebuilt for the next
     * one.
     */
    public final Path path;
    /**
     * Inset of half a cell width, used on both axes even though vertical positions are counted in
     * cellHeight; for a 400-by-300 bounds it is 5 px on every side.
     */
    public final float margin;
    /**
     * Right inner edge, bounds.right minus margin: 395 for a 400 px wide bounds at the origin.
     * Right-hand shapes are placed whole or fractional cell widths to the left of it.
     */
    public final float rightEdge;
    /**
     * Bottom inner edge, bounds.bottom minus margin: 295 for a 300 px tall bounds at the origin.
     * Lower shapes are measured upward from it in cell heights.
     */
    public final float bottomEdge;
    /**
     * Horizontal grid unit, a fortieth of the width: 10 px for a 400 px wide widget. Positions
     * such as 6 or 18 cells are multiples of it.
     */
    public final float cellWidth;
    /**
     * Bounds width at construction; the scale-label, day, city and dial text sizes are fractions
     * of it (width/30, /25, /20 and /24).
     */
    public final float width;
    /**
     * Vertical grid unit, a fortieth of the height: 7.5 px for a 300 px tall widget.
     */
    public final float cellHeight;
    // Height of the top band: three vertical units. The frame's top edge sits a third of it
    // below the margin, so the top chamfer is 3 units high like the bottom one.
    public final float rowHeight;
    /**
     * Radius of the thick accent arc around the current temperature, 3.3 cell widths (33 px at a
     * cell width of 10), just outside the 2.8-cell ring drawn at the same centre.
     */
    public final float arcRadius;
    /**
     * Shown left of the left gauge, the one filled for readings at or below zero; both icons are
     * drawn only when the resource lookup gave a non-null drawable, and they are tinted white on
     * each draw.
     */
    public final Drawable minusIcon;
    /**
     * Shown right of the right gauge, which fills for positive readings.
     */
    public final Drawable addIcon;
    /**
     * Applied to bgPaint and textPaint inside each drawDial, so a new value from onTypeface shows
     * on the next redraw.
     */
    public Typeface typeface;
    /**
     * Rounds the corners of the two gauge outlines with a radius of three cell widths (30 px at a
     * cell width of 10); it stays on strokePaint until strokePaint.reset clears it, which drawDial
     * does before the tick marks and small filled shapes.
     */
    public final CornerPathEffect cornerEffect;
    /**
     * Preferences object from the WeatherManager singleton, fetched once here; loadForecast reads
     * the unit, city, condition, current value and the five daily minimum and maximum values from
     * it.
     */
    public final AppPreferences weatherData;
    /**
     * Temperature unit letter. loadForecast uses the Celsius formatting only when it equals C,
     * ignoring case, and the Fahrenheit formatting otherwise, while drawDial switches to the
     * doubled scale only when it equals F; the empty start value therefore draws the 0 to 60
     * scale.
     */
    public String unit = "";
    /**
     * Weekday names from LauncherUtils.getWeekdayName(1) to (5); the first three go in the top
     * forecast band and the last two in the box above the bottom edge. Each is ellipsized to five
     * cell widths on every draw.
     */
    public String dayLabel1 = "";
    public String dayLabel2 = "";
    public String dayLabel3 = "";
    public String dayLabel4 = "";
    public String dayLabel5 = "";
    /**
     * Forecast text under each weekday name. The preview fills these with min-max text, but
     * loadForecast stores one number, the integer average of the day's maximum and minimum with
     * the unit appended: min 11 and max 16 give 27 / 2 = 13, shown as "13°C".
     */
    public String dayRange1 = "";
    public String dayRange2 = "";
    public String dayRange3 = "";
    public String dayRange4 = "";
    public String dayRange5 = "";
    /**
     * When true, the constructor sets sample data and skips the click listener, and
     * onAttachedToWindow neither sets attached nor posts the refresh task, so the three callbacks
     * update fields without ever requesting a redraw.
     */
    public final boolean isPreview;
    /**
     * Set only by onAttachedToWindow for non-preview views and cleared on detach; the three
     * callbacks call invalidate only while it is true.
     */
    public boolean attached = false;
    /**
     * Accent paint for every outline, tick, gauge bar, filled shape, dial ring and arc. drawDial
     * changes its width between 2, 4, 8 and 18 px, and its style, colour prefix and path effect
     * many times, and each later step depends on what the earlier steps left set.
     */
    public final Paint strokePaint;

    /**
     * Builds the grid from bounds before anything else, since every drawing coordinate derives
     * from these final fields. For a 400-by-300 bounds: cellWidth 10, cellHeight 7.5, rowHeight
     * 22.5, corner radius 30, margin 5, arcRadius 33.
     */
    public WeatherView(Context context, LauncherItem data, boolean isPreview1, boolean isPreview) {
        super(context, data);
        this.context = context;
        this.isPreview = isPreview;
        this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.width = this.bounds.width();
        float height = this.bounds.height();
        this.cellWidth = this.width / 40.0f;
        this.cellHeight = height / 40.0f;
        this.rowHeight = this.cellHeight * 3.0f;
        float f = this.cellWidth;
        // Radius of three cell widths, so the rounding of the gauge corners scales with the widget
        // size.
        this.cornerEffect = new CornerPathEffect(f * 3.0f);
        // The margin derives from cellWidth only, so the top and bottom insets equal the side
        // insets rather than half a cell height.
        this.margin = f / 2.0f;
        RectF rectF = this.bounds;
        this.rightEdge = rectF.right - this.margin;
        this.bottomEdge = rectF.bottom - this.margin;
        rectF.centerX();
        this.bounds.centerY();
        this.arcRadius = this.cellWidth * 3.3f;
        this.weatherData = WeatherManager.getInstance().preferences;
        // Both drawables are loaded once from the app resources and reused for every draw;
        // drawDial sets their bounds and tint each time.
        this.minusIcon = context.getResources().getDrawable(R.drawable.minus_white);
        this.addIcon = context.getResources().getDrawable(R.drawable.add);
        // Starting accent from the launcher; onThemeColor replaces it later.
        this.accentColor = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        // Starts from the launcher's typeface; setTypeface replaces this view's value later.
        this.typeface = launcher.typeface;
        // Preview path: fills every displayed field with sample text and returns before the click
        // listener is set. Neither path calls loadForecast, so a live view shows empty text until
        // loadForecast runs.
        if (this.isPreview) {
            // The unit is set first because the temperature strings below append it; set
            // afterwards, "7°" would be stored without the C.
            this.unit = "C";
            this.city = "New York";
            this.condition = "Clear";
            // The sample currentCelsius 7 matches the "7°C" text, so the right gauge shows a small
            // positive fill in the preview.
            this.currentCelsius = 7;
            this.currentTemp = "7°" + this.unit;
            this.dayLabel1 = "Mon";
            this.dayLabel2 = "Tue";
            this.dayLabel3 = "Wed";
            this.dayLabel4 = "Thu";
            this.dayLabel5 = "Fri";
            this.dayRange1 = "2-8°" + this.unit;
            this.dayRange2 = "5-10°" + this.unit;
            this.dayRange3 = "11-16°" + this.unit;
            this.dayRange4 = "13-18°" + this.unit;
            this.dayRange5 = "15-20°" + this.unit;
            return;
        }
        // Only non-preview views reach this point and get the click listener.
        setOnClickListener(new ActionClickListener(13));
    }

    /**
     * Stores the new accent string and redraws only when attached; a detached or preview view uses
     * the colour at its next draw.
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        this.accentColor = themeColorHex;
        if (this.attached) {
            invalidate();
        }
    }

    /**
     * Same pattern as onThemeColor: drawDial applies the typeface to both paints on each draw, so
     * storing it and invalidating is enough.
     */
    @Override
    public final void onTypeface(Typeface value) {
        this.typeface = value;
        if (this.attached) {
            invalidate();
        }
    }

    /**
     * Reloads every weather field before redrawing, and does so even while detached or for a
     * preview view, so a preview's sample values are replaced by the stored data once this runs.
     */
    @Override
    public final void onWeatherChanged() {
        loadForecast();
        if (this.attached) {
            invalidate();
        }
    }

    /**
     * For live views, marks the view attached and posts a RefreshTask built from this view and 20,
     * delayed 350 ms, through a Handler on the calling thread's looper.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.isPreview) {
            this.attached = true;
            new Handler().postDelayed(new RefreshTask(this, 20), 350L);
        }
    }

    /**
     * Clears the flag before the superclass detach, so callbacks arriving from then on store their
     * values without invalidating a detached view.
     */
    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Paints back to front: the superclass content and drawLabel first, then the rounded
     * background over them, then drawDial, and drawEditHandle last so it stays on top of the dial.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // Background
        Paint paint = this.bgPaint;
        // Background fill style and colour are rebuilt from the "#80" prefix and accentColor on
        // every draw, because drawDial leaves this paint white.
        PaintUtils.applyColorBuilder(PaintUtils.setStyleWithPrefix(paint, Paint.Style.FILL, "#80"), this.accentColor, paint);
        float left = this.bounds.left;
        float top = this.bounds.top;
        float right = this.bounds.right;
        float bottom = this.bounds.bottom;
        float f = this.iconSize;
        // The inherited iconSize serves as both corner radii of the background.
        canvas.drawRoundRect(left, top, right, bottom, f, f, paint);
        drawDial(canvas);
        drawEditHandle(canvas);
    }

    /**
     * Only tags the widget type; the grid and geometry come from the constructor, not from here.
     */
    @Override
    public final void layout() {
        this.widgetType = WidgetType.WEATHER;
    }

    /**
     * Renders all content in a fixed sequence: frame outlines, heavy accent corners, the forecast
     * bracket and bottom box, the gauge outlines, ticks and scale labels, the temperature bar,
     * small filled shapes on the top band, text, icons and the dial. Positions are whole or
     * fractional cells counted from bounds.left plus margin, from rightEdge, down from the top
     * margin or up from bottomEdge. Because the paints and the path are shared, moving a block can
     * change the colour, width or corner rounding it is drawn with.
     */
    public final void drawDial(Canvas canvas) {
        Paint paint = this.strokePaint;
        // Accent colour with a bare "#" prefix for the frame lines.
        PaintUtils.applyColorBuilder(new StringBuilder("#"), this.accentColor, paint);

        paint.setStyle(Paint.Style.STROKE);
        // 2 px is the base width that later steps return to after each heavier stroke.
        paint.setStrokeWidth(2.0f);
        // bgPaint becomes the white, centred text paint here; the background was already painted
        // in onDraw.
        Paint labelPaint = this.bgPaint;
        labelPaint.setColor(Color.parseColor("#FFFFFF"));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(this.typeface);

        // Thin outer frame: starts 4 cell heights above bottomEdge on the left, chamfers down
        // across 4 cell widths, runs along the bottom, chamfers 3 cells at the bottom right and
        // climbs the right edge. Between 12 and 18 cell heights above bottomEdge the edge steps 3
        // cell widths inward, with diagonal joins from 10 and to 20.
        this.path.reset();
        this.path.moveTo(this.bounds.left + this.margin, this.bottomEdge - (this.cellHeight * 4.0f));
        this.path.lineTo(this.bounds.left + this.margin + (this.cellWidth * 4.0f), this.bottomEdge);
        this.path.lineTo(this.rightEdge - (this.cellWidth * 3.0f), this.bottomEdge);
        this.path.lineTo(this.rightEdge, this.bottomEdge - (this.cellHeight * 3.0f));
        this.path.lineTo(this.rightEdge, this.bottomEdge - (this.cellHeight * 10.0f));
        this.path.lineTo(this.rightEdge - (this.cellWidth * 3.0f), this.bottomEdge - (this.cellHeight * 12.0f));
        this.path.lineTo(this.rightEdge - (this.cellWidth * 3.0f), this.bottomEdge - (this.cellHeight * 18.0f));
        this.path.lineTo(this.rightEdge, this.bottomEdge - (this.cellHeight * 20.0f));
        this.path.lineTo(this.rightEdge, this.margin + (this.cellHeight * 4.0f));
        this.path.lineTo(this.rightEdge - (this.cellWidth * 3.0f), this.margin + (this.rowHeight / 3.0f));
        // The outline ends on the top band 22 cell widths left of rightEdge; the helper gets the
        // same rowHeight, 3 and margin values as the other top-band points.
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.rightEdge - (this.cellWidth * 22.0f));

        // 8 px accent strokes then go over parts of the thin frame: the bottom-left chamfer with
        // the first 15 cells of the bottom edge, the bottom-right corner and the top-right corner.
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStrokeWidth(8.0f);
        this.path.reset();
        this.path.moveTo(this.bounds.left + this.margin, this.bottomEdge - (this.cellHeight * 4.0f));
        this.path.lineTo(this.bounds.left + this.margin + (this.cellWidth * 4.0f), this.bottomEdge);
        this.path.lineTo(this.bounds.left + this.margin + (this.cellWidth * 15.0f), this.bottomEdge);
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        // Bottom-right corner: the last 12 cell widths of the bottom edge, the 3-cell chamfer and
        // 6 cell heights up the right edge.
        this.path.moveTo(this.rightEdge - (this.cellWidth * 12.0f), this.bottomEdge);
        this.path.lineTo(this.rightEdge - (this.cellWidth * 3.0f), this.bottomEdge);
        this.path.lineTo(this.rightEdge, this.bottomEdge - (this.cellHeight * 3.0f));
        this.path.lineTo(this.rightEdge, this.bottomEdge - (this.cellHeight * 6.0f));
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        // Top-right corner: from 31 cell heights above bottomEdge up the right edge, round the
        // chamfer and along the top band to 6 cell widths short of rightEdge.
        this.path.moveTo(this.rightEdge, this.bottomEdge - (this.cellHeight * 31.0f));
        this.path.lineTo(this.rightEdge, this.margin + (this.cellHeight * 4.0f));
        this.path.lineTo(this.rightEdge - (this.cellWidth * 3.0f), this.margin + (this.rowHeight / 3.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.rightEdge - (this.cellWidth * 6.0f));
        canvas.drawPath(this.path, this.strokePaint);
        // Thin left side of the frame: from 3 cells in at 5 cell heights above bottomEdge it
        // angles out to the left edge at 8, climbs to 18, moves 3 cells in at 20, passes the two
        // lineToFromBottom points for 27 and 29 cell heights, climbs to the top chamfer, follows
        // the top band through the points at 3 and 12 cells, then drops to 4 cell heights below
        // the margin at 14 cells and runs level to 18.
        this.strokePaint.setStrokeWidth(2.0f);
        this.path.reset();
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 3.0f),
                this.bottomEdge - (this.cellHeight * 5.0f));
        this.path.lineTo(this.bounds.left + this.margin, this.bottomEdge - (this.cellHeight * 8.0f));
        this.path.lineTo(this.bounds.left + this.margin, this.bottomEdge - (this.cellHeight * 18.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 3.0f),
                this.bottomEdge - (this.cellHeight * 20.0f));
        PathSegments.lineToFromBottom(
                this.cellHeight,
                27.0f,
                this.bottomEdge,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 3.0f));
        PathSegments.lineToFromBottom(
                this.cellHeight,
                29.0f,
                this.bottomEdge,
                this.path,
                this.bounds.left + this.margin);
        this.path.lineTo(this.bounds.left + this.margin, this.margin + (this.cellHeight * 4.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 3.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 12.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 14.0f),
                this.margin + (this.cellHeight * 4.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 18.0f),
                this.margin + (this.cellHeight * 4.0f));
        canvas.drawPath(this.path, this.strokePaint);
        // 4 px accent over the lower-left chamfer and the first 4 cell heights of the left edge
        // above it.
        this.strokePaint.setStrokeWidth(4.0f);
        this.path.reset();
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 3.0f),
                this.bottomEdge - (this.cellHeight * 5.0f));
        this.path.lineTo(this.bounds.left + this.margin, this.bottomEdge - (this.cellHeight * 8.0f));
        this.path.lineTo(this.bounds.left + this.margin, this.bottomEdge - (this.cellHeight * 12.0f));
        canvas.drawPath(this.path, this.strokePaint);
        // 8 px accent repeating the top-left run of the thin path from the left edge to 18 cells,
        // so that stretch is drawn twice, thin and then heavy.
        this.strokePaint.setStrokeWidth(8.0f);
        this.path.reset();
        this.path.moveTo(this.bounds.left + this.margin, this.margin + (this.cellHeight * 4.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 3.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 12.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 14.0f),
                this.margin + (this.cellHeight * 4.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 18.0f),
                this.margin + (this.cellHeight * 4.0f));
        canvas.drawPath(this.path, this.strokePaint);
        // Thin bracket framing the top forecast band: a vertical at 15 cells from 11 up to 4 cell
        // heights below the top margin, then the two lineToFromTop points one cell width inside
        // rightEdge for 4 and 11 cell heights.
        this.strokePaint.setStrokeWidth(2.0f);
        this.path.reset();
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 11.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 4.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 4.0f,
                this.path,
                this.rightEdge - this.cellWidth);
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 11.0f,
                this.path,
                this.rightEdge - this.cellWidth);
        canvas.drawPath(this.path, this.strokePaint);
        // Dividers at 22.5 and 30 cells split the band into three columns; the first three day
        // labels are centred on paths spanning 15 to 22, 23 to 30 and 30 to 37 cells.
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 22.5f),
                this.bounds.top + this.margin + (this.cellHeight * 11.0f),
                this.bounds.left + this.margin + (this.cellWidth * 22.5f),
                this.bounds.top + this.margin + (this.cellHeight * 4.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 30.0f),
                this.bounds.top + this.margin + (this.cellHeight * 11.0f),
                this.bounds.left + this.margin + (this.cellWidth * 30.0f),
                this.bounds.top + this.margin + (this.cellHeight * 4.0f),
                this.strokePaint);
        // Bottom forecast box, open at the top: sides at 12 and 26 cells from 8 cell heights above
        // bottomEdge down to one, with a divider at 19 cells between days four and five.
        this.path.reset();
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 12.0f),
                this.bottomEdge - (this.cellHeight * 8.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 12.0f),
                this.bottomEdge - this.cellHeight);
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 26.0f),
                this.bottomEdge - this.cellHeight);
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 26.0f),
                this.bottomEdge - (this.cellHeight * 8.0f));
        canvas.drawPath(this.path, this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 19.0f),
                this.bottomEdge - (this.cellHeight * 8.0f),
                this.bounds.left + this.margin + (this.cellWidth * 19.0f),
                this.bottomEdge - this.cellHeight,
                this.strokePaint);
        // Filled dots of radius a third of a cell width mark the open ends: the lower ends of the
        // top bracket and dividers at 11 cell heights, and the upper ends of the bottom box's
        // lines.
        this.strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(
                this.bounds.left + this.margin + (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 11.0f),
                this.cellWidth / 3.0f,
                this.strokePaint);
        canvas.drawCircle(
                this.bounds.left + this.margin + (this.cellWidth * 22.5f),
                this.bounds.top + this.margin + (this.cellHeight * 11.0f),
                this.cellWidth / 3.0f,
                this.strokePaint);
        canvas.drawCircle(
                this.bounds.left + this.margin + (this.cellWidth * 30.0f),
                this.bounds.top + this.margin + (this.cellHeight * 11.0f),
                this.cellWidth / 3.0f,
                this.strokePaint);
        canvas.drawCircle(
                this.rightEdge - this.cellWidth,
                this.bounds.top + this.margin + (this.cellHeight * 11.0f),
                this.cellWidth / 3.0f,
                this.strokePaint);
        canvas.drawCircle(
                this.bounds.left + this.margin + (this.cellWidth * 19.0f),
                this.bottomEdge - (this.cellHeight * 8.0f),
                this.cellWidth / 3.0f,
                this.strokePaint);
        canvas.drawCircle(
                this.bounds.left + this.margin + (this.cellWidth * 12.0f),
                this.bottomEdge - (this.cellHeight * 8.0f),
                this.cellWidth / 3.0f,
                this.strokePaint);
        canvas.drawCircle(
                this.bounds.left + this.margin + (this.cellWidth * 26.0f),
                this.bottomEdge - (this.cellHeight * 8.0f),
                this.cellWidth / 3.0f,
                this.strokePaint);
        // Zero marks of both gauges, 6 cells in from each side, each extending half a cell past
        // the gauge at both ends: 12.5 to 17.5 for the left gauge spanning 13 to 17, 20.5 to 25.5
        // for the right one spanning 21 to 25.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 6.0f),
                this.bounds.top + this.margin + (this.cellHeight * 12.5f),
                this.bounds.left + this.margin + (this.cellWidth * 6.0f),
                this.bounds.top + this.margin + (this.cellHeight * 17.5f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 6.0f),
                this.bounds.top + this.margin + (this.cellHeight * 20.5f),
                this.rightEdge - (this.cellWidth * 6.0f),
                this.bounds.top + this.margin + (this.cellHeight * 25.5f),
                this.strokePaint);
        // Left gauge outline with rounded corners: 6 to 18 cells across and 13 to 17 cell heights
        // down, with a bevelled cap reaching 19 cells between 14 and 16. The bar length used for
        // the fill, 19 minus 6 = 13 cells, ends at that cap.
        this.strokePaint.setPathEffect(this.cornerEffect);
        this.path.reset();
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 6.0f),
                this.bounds.top + this.margin + (this.cellHeight * 13.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 13.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 6.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 13.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 18.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 13.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 18.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 19.0f),
                this.bounds.top + this.margin + (this.cellHeight * 14.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 19.0f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 18.0f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 17.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 18.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 17.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 6.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 17.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 6.0f));
        canvas.drawPath(this.path, this.strokePaint);
        // Mirror of the left gauge: 6 to 18 cells left of rightEdge, 21 to 25 cell heights down,
        // with the cap reaching 19 cells left of rightEdge.
        this.strokePaint.setPathEffect(this.cornerEffect);
        this.path.reset();
        this.path.moveTo(
                this.rightEdge - (this.cellWidth * 6.0f),
                this.bounds.top + this.margin + (this.cellHeight * 21.0f));
        this.path.lineTo(
                this.rightEdge - (this.cellWidth * 6.0f),
                this.bounds.top + this.margin + (this.cellHeight * 21.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 21.0f,
                this.path,
                this.rightEdge - (this.cellWidth * 18.0f));
        this.path.lineTo(
                this.rightEdge - (this.cellWidth * 18.0f),
                this.bounds.top + this.margin + (this.cellHeight * 21.0f));
        this.path.lineTo(
                this.rightEdge - (this.cellWidth * 19.0f),
                this.bounds.top + this.margin + (this.cellHeight * 22.0f));
        this.path.lineTo(
                this.rightEdge - (this.cellWidth * 19.0f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f));
        this.path.lineTo(
                this.rightEdge - (this.cellWidth * 18.0f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 25.0f,
                this.path,
                this.rightEdge - (this.cellWidth * 18.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 25.0f,
                this.path,
                this.rightEdge - (this.cellWidth * 6.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 25.0f,
                this.path,
                this.rightEdge - (this.cellWidth * 6.0f));
        canvas.drawPath(this.path, this.strokePaint);
        // reset drops the corner effect along with every other setting, so antialiasing and the 2
        // px accent stroke are set again; with the effect left on, the small filled shapes drawn
        // later would also get rounded corners.
        this.strokePaint.reset();
        this.strokePaint.setAntiAlias(true);
        StringUtils.appendStrokeBuilder(new StringBuilder("#"), this.accentColor, this.strokePaint, Paint.Style.STROKE, 2.0f);
        // Major divisions of the left gauge at 3.2-cell steps from its zero mark at 6 (9.2, 12.4,
        // 15.6), close to quarters of the 13-cell bar: 15 degrees on the 60 scale fill 13 × 15 /
        // 60 = 3.25 cells, ending at 9.25.
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 9.2f),
                this.bounds.top + this.margin + (this.cellHeight * 13.0f),
                this.bounds.left + this.margin + (this.cellWidth * 9.2f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 12.4f),
                this.bounds.top + this.margin + (this.cellHeight * 13.0f),
                this.bounds.left + this.margin + (this.cellWidth * 12.4f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 15.6f),
                this.bounds.top + this.margin + (this.cellHeight * 13.0f),
                this.bounds.left + this.margin + (this.cellWidth * 15.6f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.strokePaint);

        // Scale labels of both gauges; the Fahrenheit scale doubles the Celsius values
        this.bgPaint.setTextSize(this.width / 30.0f);
        // Left gauge labels sit at 19 cell heights, below its lower edge at 17, at a thirtieth of
        // the width (13.3 px at 400 px wide); the right gauge's labels sit at 20, above its upper
        // edge at 21.
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("120", this.bounds.left + this.margin + (this.cellWidth * 18.0f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        } else {
            canvas.drawText("60", this.bounds.left + this.margin + (this.cellWidth * 18.0f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        }
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("90", this.bounds.left + this.margin + (this.cellWidth * 15.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        } else {
            canvas.drawText("45", this.bounds.left + this.margin + (this.cellWidth * 15.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        }
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("60", this.bounds.left + this.margin + (this.cellWidth * 12.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        } else {
            canvas.drawText("30", this.bounds.left + this.margin + (this.cellWidth * 12.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        }
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("30", this.bounds.left + this.margin + (this.cellWidth * 9.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        } else {
            canvas.drawText("15", this.bounds.left + this.margin + (this.cellWidth * 9.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        }
        // 0 needs no unit check since both scales start there.
        canvas.drawText("0", this.bounds.left + this.margin + (this.cellWidth * 6.5f),
                this.bounds.top + this.margin + (this.cellHeight * 19.0f), this.bgPaint);
        // The right labels mirror the left ones measured from rightEdge, so both scales read 0 at
        // the outer end next to their icon and rise toward the middle.
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("120", this.rightEdge - (this.cellWidth * 18.0f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        } else {
            canvas.drawText("60", this.rightEdge - (this.cellWidth * 18.0f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        }
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("90", this.rightEdge - (this.cellWidth * 15.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        } else {
            canvas.drawText("45", this.rightEdge - (this.cellWidth * 15.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        }
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("60", this.rightEdge - (this.cellWidth * 12.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        } else {
            canvas.drawText("30", this.rightEdge - (this.cellWidth * 12.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        }
        if (this.unit.equalsIgnoreCase("F")) {
            canvas.drawText("30", this.rightEdge - (this.cellWidth * 9.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        } else {
            canvas.drawText("15", this.rightEdge - (this.cellWidth * 9.5f),
                    this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);
        }
        canvas.drawText("0", this.rightEdge - (this.cellWidth * 6.5f),
                this.bounds.top + this.margin + (this.cellHeight * 20.0f), this.bgPaint);

        // Gauge fill for the current temperature: above zero on the right gauge, otherwise on the left one
        float gaugeLength = (this.cellWidth * 19.0f) - (this.cellWidth * 6.0f);
        // currentCelsius is always a Celsius value. Only this branch converts it with toFahrenheit. The
        // scale also doubles, to 120 instead of 60, so the same gauge length can hold the larger
        // Fahrenheit numbers.
        if (this.unit.equalsIgnoreCase("F")) {
            // 13 cells spread over 120 degrees: at a cell width of 10 each degree is 130 / 120 ≈
            // 1.083 px, so a value of 44 fills about 47.7 px.
            float step = gaugeLength / 120.0f;
            // The sign test uses the toFahrenheit result, not currentCelsius, so in this mode the
            // two gauges split at zero on the Fahrenheit value.
            if (LauncherUtils.toFahrenheit(this.currentCelsius) > 0) {
                DrawUtils.applyStyleBuilder(new StringBuilder("#70"), this.accentColor, this.strokePaint, Paint.Style.FILL);
                // The bar grows leftward from the right gauge's zero mark: its left edge is the
                // zero mark minus value × step, and values above 120 push it past the cap at 19
                // cells.
                canvas.drawRect(
                        (this.rightEdge - (this.cellWidth * 6.0f)) - LauncherUtils.toFahrenheit(this.currentCelsius) * step,
                        this.bounds.top + this.margin + (this.cellHeight * 21.0f),
                        this.rightEdge - (this.cellWidth * 6.0f),
                        this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                        this.strokePaint);
            } else {
                DrawUtils.applyStyleBuilder(new StringBuilder("#70"), this.accentColor, this.strokePaint, Paint.Style.FILL);
                // The bar starts at the left gauge's zero mark and grows rightward by minus value
                // × step; a value of exactly 0 gives a zero-width rectangle.
                float gaugeStart = this.bounds.left + this.margin + (this.cellWidth * 6.0f);
                canvas.drawRect(
                        gaugeStart,
                        this.bounds.top + this.margin + (this.cellHeight * 13.0f),
                        gaugeStart - LauncherUtils.toFahrenheit(this.currentCelsius) * step,
                        this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                        this.strokePaint);
            }
        } else {
            // 13 cells spread over 60 degrees: 130 / 60 ≈ 2.167 px per degree at a cell width of
            // 10.
            float step = gaugeLength / 60.0f;
            // A reading of exactly 0 falls to the else branch, drawing a zero-width bar on the
            // left gauge.
            if (this.currentCelsius > 0) {
                DrawUtils.applyStyleBuilder(new StringBuilder("#70"), this.accentColor, this.strokePaint, Paint.Style.FILL);
                // At the preview's 7 °C with a cell width of 10 and rightEdge 395: the zero mark
                // is at 335 and the bar spans 335 − 15.2 ≈ 319.8 to 335. Above 60 its left edge
                // runs past the cap.
                canvas.drawRect(
                        (this.rightEdge - (this.cellWidth * 6.0f)) - this.currentCelsius * step,
                        this.bounds.top + this.margin + (this.cellHeight * 21.0f),
                        this.rightEdge - (this.cellWidth * 6.0f),
                        this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                        this.strokePaint);
            } else {
                DrawUtils.applyStyleBuilder(new StringBuilder("#70"), this.accentColor, this.strokePaint, Paint.Style.FILL);
                // currentCelsius is zero or negative here, so subtracting it moves the right side of
                // the bar rightward. At -5 °C with a step of 2.17 px, the bar is about 10.8 px
                // wide. Below -60 it runs past the end of the scale.
                float gaugeStart = this.bounds.left + this.margin + (this.cellWidth * 6.0f);
                canvas.drawRect(
                        gaugeStart,
                        this.bounds.top + this.margin + (this.cellHeight * 13.0f),
                        gaugeStart - this.currentCelsius * step,
                        this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                        this.strokePaint);
            }
        }

        // Back to stroke style with the bare "#" prefix instead of the "#70" used for the bars.
        DrawUtils.applyStyleBuilder(new StringBuilder("#"), this.accentColor, this.strokePaint, Paint.Style.STROKE);
        // Minor ticks, one cell height tall, at 0.7-cell spacing along the left gauge's lower edge
        // (16 to 17) and mirrored on the right gauge (24 to 25). They come in groups between the
        // major divisions, 15 per gauge, drawn group by group alternating left and right.
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 8.6f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 8.6f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 7.9f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 7.9f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 7.2f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 7.2f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 6.5f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 6.5f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 8.6f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 8.6f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 7.9f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 7.9f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 7.2f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.rightEdge - (this.cellWidth * 7.2f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 6.5f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.rightEdge - (this.cellWidth * 6.5f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 9.8f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 9.8f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 10.5f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 10.5f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 11.2f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 11.2f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 11.9f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 11.9f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 9.8f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 9.8f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 10.5f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 10.5f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 11.2f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 11.2f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 11.9f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 11.9f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 12.9f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 12.9f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 13.6f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 13.6f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 14.3f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 14.3f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 12.9f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 12.9f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 13.6f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 13.6f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 14.3f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 14.3f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 16.2f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 16.2f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 16.9f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 16.9f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.bounds.left + this.margin + (this.cellWidth * 17.6f),
                this.bounds.top + this.margin + (this.cellHeight * 17.0f),
                this.bounds.left + this.margin + (this.cellWidth * 17.6f),
                this.bounds.top + this.margin + (this.cellHeight * 16.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 16.2f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 16.2f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 16.9f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 16.9f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 17.6f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.rightEdge - (this.cellWidth * 17.6f),
                this.bounds.top + this.margin + (this.cellHeight * 24.0f),
                this.strokePaint);
        // Major divisions of the right gauge, drawn after its bar so they lie over the translucent
        // fill, whereas the left gauge's divisions are drawn before its bar.
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 9.2f),
                this.bounds.top + this.margin + (this.cellHeight * 21.0f),
                this.rightEdge - (this.cellWidth * 9.2f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 12.4f),
                this.bounds.top + this.margin + (this.cellHeight * 21.0f),
                this.rightEdge - (this.cellWidth * 12.4f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.strokePaint);
        canvas.drawLine(
                this.rightEdge - (this.cellWidth * 15.6f),
                this.bounds.top + this.margin + (this.cellHeight * 21.0f),
                this.rightEdge - (this.cellWidth * 15.6f),
                this.bounds.top + this.margin + (this.cellHeight * 25.0f),
                this.strokePaint);
        // Four filled accent shapes on the top band follow, each spanning two cell widths and
        // starting at 25, 22, 19 and 28 cells, with their lower corners at 2 cell heights below
        // the margin.
        PathSegments.appendColorBuilder(new StringBuilder("#"), this.accentColor, this.strokePaint, Paint.Style.FILL, this.path);
        DrawUtils.moveToScaled(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 25.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 26.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 27.0f),
                this.margin + (this.cellHeight * 2.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 26.0f),
                this.margin + (this.cellHeight * 2.0f));
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        DrawUtils.moveToScaled(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 22.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 23.0f));
        DrawUtils.lineToScaled(
                this.cellWidth,
                24.0f,
                this.bounds.left + this.margin,
                this.path,
                this.margin + (this.cellHeight * 2.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 23.0f),
                this.margin + (this.cellHeight * 2.0f));
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        DrawUtils.moveToScaled(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 19.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 20.0f));
        DrawUtils.lineToScaled(
                this.cellWidth,
                21.0f,
                this.bounds.left + this.margin,
                this.path,
                this.margin + (this.cellHeight * 2.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 20.0f),
                this.margin + (this.cellHeight * 2.0f));
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        DrawUtils.moveToScaled(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 28.0f));
        DrawUtils.lineToMinus(
                this.rowHeight,
                3.0f,
                this.margin,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 29.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 30.0f),
                this.margin + (this.cellHeight * 2.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 29.0f),
                this.margin + (this.cellHeight * 2.0f));
        this.path.close();
        canvas.drawPath(this.path, this.strokePaint);
        this.textPaint.setColor(Color.parseColor("#FFFFFF"));
        this.textPaint.setStyle(Paint.Style.FILL);
        // The first size is overwritten two lines later, leaving textPaint at rowHeight (22.5 px
        // for a 300 px tall widget); that is the size ellipsize measures with.
        this.textPaint.setTextSize((this.rowHeight * 3.0f) / 2.0f);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.rowHeight);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Day labels and values are drawn with bgPaint at a twenty-fifth of the width, 16 px at
        // 400 px wide.
        this.bgPaint.setTextSize(this.width / 25.0f);
        this.bgPaint.setTextAlign(Paint.Align.CENTER);
        this.bgPaint.setTypeface(this.typeface);
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.bgPaint.setColor(Color.parseColor("#FFFFFF"));
        this.path.reset();
        // Day one's baseline runs from 15 to 22 cells at 7 cell heights below the top margin; with
        // centred alignment drawTextOnPath centres the text along this segment.
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 15.0f),
                this.bounds.top + this.margin + (this.cellHeight * 7.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 7.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 22.0f));
        // Cut to five cell widths with a trailing ellipsis and stored back, so the field keeps the
        // shortened text.
        this.dayLabel1 = (String) TextUtils.ellipsize(
                this.dayLabel1,
                this.textPaint,
                this.cellWidth * 5.0f,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.dayLabel1, this.path, 0.0f, 0.0f, this.bgPaint);
        // The vOffset moves text perpendicular to the path; on a left-to-right path a positive
        // value moves it down, here 3 cell heights to 10, inside the band that closes at 11.
        canvas.drawTextOnPath(
                this.dayRange1,
                this.path,
                0.0f,
                this.cellHeight * 3.0f,
                this.bgPaint);
        this.path.reset();
        // Day two spans 23 to 30 cells and day three 30 to 37, both built with the same helper and
        // 7-cell offset as day one's end point.
        PathSegments.moveToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 7.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 23.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 7.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 30.0f));
        this.dayLabel2 = (String) TextUtils.ellipsize(
                this.dayLabel2,
                this.textPaint,
                this.cellWidth * 5.0f,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.dayLabel2, this.path, 0.0f, 0.0f, this.bgPaint);
        canvas.drawTextOnPath(
                this.dayRange2,
                this.path,
                0.0f,
                this.cellHeight * 3.0f,
                this.bgPaint);
        this.path.reset();
        PathSegments.moveToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 7.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 30.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 7.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 37.0f));
        this.dayLabel3 = (String) TextUtils.ellipsize(
                this.dayLabel3,
                this.textPaint,
                this.cellWidth * 5.0f,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.dayLabel3, this.path, 0.0f, 0.0f, this.bgPaint);
        canvas.drawTextOnPath(
                this.dayRange3,
                this.path,
                0.0f,
                this.cellHeight * 3.0f,
                this.bgPaint);
        // Days four and five share the bottom box: baselines 6 cell heights above bottomEdge
        // across 12 to 19 and 19 to 26 cells, with values 3 cell heights lower, still above the
        // box floor one cell height above bottomEdge.
        this.path.reset();
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 12.0f),
                this.bottomEdge - (this.cellHeight * 6.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 19.0f),
                this.bottomEdge - (this.cellHeight * 6.0f));
        this.dayLabel4 = (String) TextUtils.ellipsize(
                this.dayLabel4,
                this.textPaint,
                this.cellWidth * 5.0f,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.dayLabel4, this.path, 0.0f, 0.0f, this.bgPaint);
        canvas.drawTextOnPath(
                this.dayRange4,
                this.path,
                0.0f,
                this.cellHeight * 3.0f,
                this.bgPaint);
        this.path.reset();
        this.path.moveTo(
                this.bounds.left + this.margin + (this.cellWidth * 19.0f),
                this.bottomEdge - (this.cellHeight * 6.0f));
        this.path.lineTo(
                this.bounds.left + this.margin + (this.cellWidth * 26.0f),
                this.bottomEdge - (this.cellHeight * 6.0f));
        this.dayLabel5 = (String) TextUtils.ellipsize(
                this.dayLabel5,
                this.textPaint,
                this.cellWidth * 5.0f,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.dayLabel5, this.path, 0.0f, 0.0f, this.bgPaint);
        canvas.drawTextOnPath(
                this.dayRange5,
                this.path,
                0.0f,
                this.cellHeight * 3.0f,
                this.bgPaint);
        // A twentieth of the width (20 px at 400 px) for the city and condition; it holds until
        // the dial text sets its own size.
        this.bgPaint.setTextSize(this.width / 20.0f);
        this.path.reset();
        // City baseline from 2 to 14 cells across at the same 7-cell height as the top-band day
        // labels; the name is cut to ten cell widths.
        PathSegments.moveToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 7.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 2.0f));
        PathSegments.lineToFromTop(
                this.bounds.top,
                this.margin,
                this.cellHeight * 7.0f,
                this.path,
                this.bounds.left + this.margin + (this.cellWidth * 14.0f));
        this.city = (String) TextUtils.ellipsize(
                this.city,
                this.textPaint,
                this.cellWidth * 10.0f,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.city, this.path, 0.0f, 0.0f, this.bgPaint);
        this.path.reset();
        // Condition baseline runs from 14 cell widths left of bounds.right to bounds.right; the
        // text is centred on it and is not shortened.
        this.path.moveTo(
                this.bounds.right - (this.cellWidth * 14.0f),
                this.bounds.top + this.bottomEdge - (this.cellHeight * 6.0f));
        DrawUtils.lineToOffset(
                this.bounds.top,
                this.bottomEdge,
                this.cellHeight * 6.0f,
                this.path,
                this.bounds.right);
        canvas.drawTextOnPath(this.condition, this.path, 0.0f, 0.0f, this.bgPaint);
        // Minus icon occupies 3.5 to 5.5 cells across and 14 to 16 down, just outside the left
        // gauge's zero mark at 6; the float coordinates are truncated to int for setBounds.
        if (this.minusIcon != null) {
            this.minusIcon.setBounds(
                    (int) (this.bounds.left + this.margin + (this.cellWidth * 3.5f)),
                    (int) (this.bounds.top + this.margin + (this.cellHeight * 14.0f)),
                    (int) (this.bounds.left + this.margin + (this.cellWidth * 5.5f)),
                    (int) (this.bounds.top + this.margin + (this.cellHeight * 16.0f)));
            IconRenderer.setDrawableTint(this.minusIcon, Color.parseColor("#FFFFFF"));
            this.minusIcon.draw(canvas);
        }
        // Plus icon mirrors it beside the right gauge, 3.5 to 5.5 cells left of rightEdge and 22
        // to 24 down.
        if (this.addIcon != null) {
            this.addIcon.setBounds(
                    (int) (this.rightEdge - (this.cellWidth * 5.5f)),
                    (int) (this.bounds.top + this.margin + (this.cellHeight * 22.0f)),
                    (int) (this.rightEdge - (this.cellWidth * 3.5f)),
                    (int) (this.bounds.top + this.margin + (this.cellHeight * 24.0f)));
            IconRenderer.setDrawableTint(this.addIcon, Color.parseColor("#FFFFFF"));
            this.addIcon.draw(canvas);
        }
        // Ring of the current-temperature dial, radius 2.8 cells, centred 7 cells in and 6 cell
        // heights above bottomEdge; the style returns to stroke after the filled shapes.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(
                this.bounds.left + this.margin + (this.cellWidth * 7.0f),
                this.bottomEdge - (this.cellHeight * 6.0f),
                this.cellWidth * 2.8f,
                this.strokePaint);
        // Translucent accent for the arc, parsed directly rather than through the builder helpers.
        this.strokePaint.setColor(Color.parseColor("#70" + this.accentColor));
        // The 18 px width is fixed in pixels and does not scale with the grid: at a cell width of
        // 10 the arc's 33 px radius gives a band from 24 to 42 px, overlapping the 28 px ring.
        this.strokePaint.setStrokeWidth(18.0f);
        // Starts at 270°, the top of the oval in Android's clockwise-from-three-o'clock angles,
        // and sweeps 170° clockwise to just short of the bottom; the sweep is constant and does
        // not follow the temperature.
        canvas.drawArc(
                (this.bounds.left + this.margin + (this.cellWidth * 7.0f)) - this.arcRadius,
                (this.bottomEdge - (this.cellHeight * 6.0f)) - this.arcRadius,
                (this.bounds.left + this.margin + (this.cellWidth * 7.0f)) + this.arcRadius,
                (this.bottomEdge - (this.cellHeight * 6.0f)) + this.arcRadius,
                270.0f,
                170.0f,
                false,
                this.strokePaint);
        // Current temperature centred on the dial; the baseline drops by a third of the text size
        // so the digits sit near the centre: 16.7 px text at 400 px wide moves down about 5.6 px.
        this.bgPaint.setTextSize(this.width / 24.0f);
        canvas.drawText(
                this.currentTemp,
                this.bounds.left + this.margin + (this.cellWidth * 7.0f),
                (this.bottomEdge - (this.cellHeight * 6.0f)) + ((this.width / 24.0f) / 3.0f),
                this.bgPaint);
    }

    /**
     * Copies stored weather data into the display fields without redrawing, so callers such as
     * onWeatherChanged invalidate afterwards. getTempCurrent is read twice, once for the gauge
     * value and once for the text.
     */
    public final void loadForecast() {
        AppPreferences appPreferences = this.weatherData;
        this.unit = appPreferences.getTempUnit();
        this.city = appPreferences.getTempCity();
        this.condition = appPreferences.getTempCondition();
        // The gauge value keeps the raw stored number in both unit modes; drawDial converts it
        // itself for the Fahrenheit gauge.
        this.currentCelsius = appPreferences.getTempCurrent();
        // Weekday names for offsets 1 to 5, the same in both unit branches.
        this.dayLabel1 = LauncherUtils.getWeekdayName(1);
        this.dayLabel2 = LauncherUtils.getWeekdayName(2);
        this.dayLabel3 = LauncherUtils.getWeekdayName(3);
        this.dayLabel4 = LauncherUtils.getWeekdayName(4);
        this.dayLabel5 = LauncherUtils.getWeekdayName(5);
        int tempCurrent = appPreferences.getTempCurrent();
        // Any unit other than C, ignoring case, takes the second branch below.
        if ("C".equalsIgnoreCase(this.unit)) {
            // The stored value is printed unchanged with the unit.
            this.currentTemp = tempCurrent + "°" + this.unit;
            int day1Min = appPreferences.getDay1Min();
            // Integer division truncates toward zero: min 11 and max 16 give 13, while min −3 and
            // max 0 give −1.
            this.dayRange1 = ((appPreferences.getDay1Max() + day1Min) / 2) + "°" + this.unit;
            int day2Min = appPreferences.getDay2Min();
            this.dayRange2 = ((appPreferences.getDay2Max() + day2Min) / 2) + "°" + this.unit;
            int day3Min = appPreferences.getDay3Min();
            this.dayRange3 = ((appPreferences.getDay3Max() + day3Min) / 2) + "°" + this.unit;
            int day4Min = appPreferences.getDay4Min();
            this.dayRange4 = ((appPreferences.getDay4Max() + day4Min) / 2) + "°" + this.unit;
            int day5Min = appPreferences.getDay5Min();
            this.dayRange5 = ((appPreferences.getDay5Max() + day5Min) / 2) + "°" + this.unit;
            return;
        }
        // The Fahrenheit text for the current value is formatted by StringUtils.appendTemperature
        // with a degree sign, and the unit letter is appended afterwards.
        StringBuilder builder = new StringBuilder();
        StringUtils.appendTemperature(tempCurrent, builder, "°");
        this.currentTemp = builder.append(this.unit).toString();
        int day1Min = appPreferences.getDay1Min();
        // The average is taken and truncated first, then converted with toFahrenheit, so min 5 and
        // max 10 pass 7 to the conversion.
        this.dayRange1 = LauncherUtils.toFahrenheit((appPreferences.getDay1Max() + day1Min) / 2) + "°" + this.unit;
        int day2Min = appPreferences.getDay2Min();
        this.dayRange2 = LauncherUtils.toFahrenheit((appPreferences.getDay2Max() + day2Min) / 2) + "°" + this.unit;
        int day3Min = appPreferences.getDay3Min();
        this.dayRange3 = LauncherUtils.toFahrenheit((appPreferences.getDay3Max() + day3Min) / 2) + "°" + this.unit;
        int day4Min = appPreferences.getDay4Min();
        this.dayRange4 = LauncherUtils.toFahrenheit((appPreferences.getDay4Max() + day4Min) / 2) + "°" + this.unit;
        int day5Min = appPreferences.getDay5Min();
        this.dayRange5 = LauncherUtils.toFahrenheit((appPreferences.getDay5Max() + day5Min) / 2) + "°" + this.unit;
    }
}
