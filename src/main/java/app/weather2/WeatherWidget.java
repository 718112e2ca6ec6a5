/*
 * Draws a launcher weather widget on a Canvas: a translucent rounded backdrop, a framed outline, a
 * gauge arc, two mirrored temperature scales that fill in proportion to the current temperature, C
 * and F indicators, the city, condition, current temperature and four forecast columns. The
 * strings and numbers drawn come from fields that updateData fills from the shared AppPreferences,
 * or from fixed sample values when the widget is built as a preview. For a live widget,
 * onAttachedToWindow schedules a delayed RefreshTask. The three change callbacks at the end update
 * state and invalidate only while the attached flag is set. Positions are written in units of one
 * thirty-fifth of the bounds, so the layout scales with the widget size.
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
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.RefreshTask;
import app.geometry.PathUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

/**
 * The three overridden callbacks at the end are how theme colour, typeface and weather changes
 * reach the widget after construction; each only stores state, and redraws while attached.
 */
public final class WeatherWidget extends LauncherWidget implements FontReadyListener {

    public static final int NONE = 0;

    public final TextPaint textPaint;
    public final Paint paint;
    public final Path path;
    /**
     * Rounds path corners with a radius of three units. It is set on the ink paint just before the
     * bar frames and stays on until inkPaint.reset() runs before the gauge arc.
     */
    public final CornerPathEffect cornerEffect;

    /**
     * Shared preferences object taken from the WeatherManager singleton; updateData reads every
     * displayed value from it.
     */
    public final AppPreferences weatherData;
    public final float width;
    /**
     * One thirty-fifth of the bounds width: a 350 px wide widget gives 10 px. unit holds the same
     * value and is the name drawContent uses for horizontal offsets.
     */
    public final float unitWidth;
    public final float unit;
    /**
     * One thirty-fifth of the bounds height, used for vertical offsets, so a non-square widget
     * stretches the layout instead of keeping its proportions.
     */
    public final float unitHeight;
    /**
     * Absolute x of the bounds centre, not half the width, because the bounds need not start at
     * zero.
     */
    public final float centerX;

    public Typeface typeface;
    /**
     * Theme colour string, replaced by onThemeColor; each draw pass hands it to the paint helpers
     * together with a prefix builder.
     */
    public String colorHex;
    /**
     * Gauge geometry is recomputed on every drawContent call: arcY sits 10.5 units above the
     * bottom and arcRadius is four units.
     */
    public float arcY;
    public float arcRadius;
    public float arcAngle;
    public float arcX;
    /**
     * Set only in onAttachedToWindow for a non-preview widget and cleared on detach, so a preview
     * or detached widget records new state without invalidating.
     */
    public boolean attached = false;
    public final boolean preview;
    public String city = "";
    public String condition = "";
    public String tempUnit = "";
    public String currentTemp = "";
    /**
     * drawContent uses the sign of this value to choose which scale fills and its magnitude for
     * the bar length, converting it first when the unit is F.
     */
    public int currentCelsius;
    /**
     * Day names are overwritten with their ellipsized form during each draw, so they stay
     * shortened until updateData refills them.
     */
    public String day1 = "";
    public String day2 = "";
    public String day3 = "";
    public String day4 = "";
    /**
     * In C mode each range reads like "3 - 8°C"; for any other unit updateData stores one
     * converted average instead.
     */
    public String range1 = "";
    public String range2 = "";
    public String range3 = "";
    public String range4 = "";

    /**
     * Reads this.bounds right after super(...) to derive every size unit, so the superclass must
     * have set the bounds by then. Preview widgets get sample data and no click listener; live
     * widgets start with empty strings and zero until updateData runs.
     */
    public WeatherWidget(Context context, LauncherItem widgetInfo, boolean isMeta, boolean preview) {
        super(context, widgetInfo);

        this.preview = preview;

        RectF rect = this.bounds;
        width = rect.width();
        float height = rect.height();
        // Worked example: bounds 350 x 280 give unitWidth 10 and unitHeight 8, so "u * 4f" is 40
        // px across and "h * 6f" is 48 px down.
        unitWidth = width / 35f;
        unit = unitWidth;
        unitHeight = height / 35f;
        centerX = rect.centerX();
        rect.centerY();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // With unit 10 the corner radius is 30 px.
        cornerEffect = new CornerPathEffect(unit * 3f);
        weatherData = WeatherManager.getInstance().preferences;

        // Initial theme colour comes from the launcher singleton; later changes arrive through
        // onThemeColor.
        colorHex = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        // The widget starts with the shared Launcher.typeface.
        typeface = launcher.typeface;

        if (preview) {
            // Sample values shown in the widget picker
            tempUnit = "C";
            city = "New York";
            condition = "Clear";
            currentCelsius = 7;

            // Built from tempUnit, so the sample reads "7°C". A positive currentCelsius of 7 fills
            // the right scale: 7 × 12u / 60 = 1.4 units, 14 px when unit is 10.
            currentTemp = "7°" + tempUnit;
            day1 = "Mon";
            day2 = "Tue";
            day3 = "Wed";
            day4 = "Thu";
            range1 = "2-8°" + tempUnit;
            range2 = "5-10°" + tempUnit;
            range3 = "11-16°" + tempUnit;
            range4 = "4-9°" + tempUnit;
        } else {
            // Only live widgets respond to taps.
            setOnClickListener(new ActionClickListener(11));
        }
    }

    @Override
    public void layout() {
        this.widgetType = WidgetType.WEATHER;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Preview widgets never set attached, so their sample values stay fixed. The refresh is
        // posted 350 ms later on a Handler tied to the calling thread's looper.
        if (!preview) {
            attached = true;
            new Handler().postDelayed(new RefreshTask(this, 18), 350);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Draw order sets the layering: superclass, label, translucent backdrop with corner radius
     * iconSize, content, and the edit handle last so it stays on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        TextPaint tp = textPaint;
        tp.setStyle(Paint.Style.FILL);
        // The backdrop uses the "#80" prefix builder, unlike the "#" prefix used for the ink in
        // drawContent.
        PaintUtils.applyColor(new StringBuilder("#80"), colorHex, tp);
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        float iconSize = this.iconSize;
        canvas.drawRoundRect(left, top, right, bottom, iconSize, iconSize, tp);

        drawContent(canvas);
        drawEditHandle(canvas);
    }

    /**
     * Redraws everything from the current fields, reusing one Path and two Paint objects. Each
     * section therefore resets the path first, and paint state carries over between sections:
     * style, stroke width and the corner effect stay set until a later step replaces or resets
     * them.
     */
    public void drawContent(Canvas canvas) {
        Paint inkPaint = this.paint;
        PaintUtils.applyFillColor(new StringBuilder("#"), colorHex, inkPaint);
        Paint.Style strokeStyle = Paint.Style.STROKE;
        inkPaint.setStyle(strokeStyle);
        // Stroke width is a fixed 4 px and does not scale with the units.
        float mainStroke = 4f;
        inkPaint.setStrokeWidth(mainStroke);

        TextPaint tp = textPaint;
        // Text starts white and centred; the unit indicators later switch it to the theme colour
        // and back.
        tp.setColor(Color.parseColor("#FFFFFF"));
        Paint.Style fillStyle = Paint.Style.FILL;
        tp.setStyle(fillStyle);
        tp.setTextAlign(Paint.Align.CENTER);

        Path arcPath = this.path;
        arcPath.reset();

        float u = unit;
        float h = unitHeight;

        // Outer frame
        RectF b = bounds;
        float left = b.left;
        float bottom = b.bottom;
        // Half a unit inset for lines along the edges: at unit 10 this is 5 px, more than half the
        // 4 px stroke, so edge strokes stay inside the bounds.
        float sw = unitWidth / 2f;
        // The outline runs from the bottom-left corner up the left side, across the top and down
        // the right, with notches between 2 and 6 height units from the top and bottom.
        arcPath.moveTo(left + (u * 4f), bottom - sw);
        arcPath.lineTo(b.left + sw, b.bottom - (h * 2f));
        arcPath.lineTo(b.left + sw, b.bottom - (h * 5f));
        arcPath.lineTo(b.left + (u * 2f), b.bottom - (h * 6f));
        arcPath.lineTo(b.left + (u * 2f), b.top + (h * 6f));
        arcPath.lineTo(b.left + sw, b.top + (h * 5f));
        arcPath.lineTo(b.left + sw, b.top + (h * 2f));
        arcPath.lineTo(b.left + (u * 4f), b.top + sw);
        arcPath.lineTo(b.right - (u * 4f), b.top + sw);
        arcPath.lineTo(b.right - sw, b.left + (h * 2f));
        arcPath.lineTo(b.right - sw, b.left + (h * 5f));
        arcPath.lineTo(b.right - (u * 2f), b.top + (h * 6f));
        arcPath.lineTo(b.right - (u * 2f), b.bottom - (h * 6f));
        arcPath.lineTo(b.right - sw, b.bottom - (h * 5f));
        arcPath.lineTo(b.right - sw, b.bottom - (h * 2f));
        PathUtils.lineToAbove(b.bottom, sw, arcPath, b.right - (u * 4f));
        canvas.drawPath(arcPath, inkPaint);

        // Inner left bracket four units in, stepping in to three units between 3 units from the
        // top and 3 from the bottom; the next block mirrors it on the right.
        arcPath.reset();
        arcPath.moveTo(b.left + (u * 4f), b.bottom - sw);
        arcPath.lineTo(b.left + (u * 4f), b.bottom - (h * 2f));
        arcPath.lineTo(b.left + (u * 3f), b.bottom - (h * 3f));
        arcPath.lineTo(b.left + (u * 3f), b.top + (h * 3f));
        arcPath.lineTo(b.left + (u * 4f), b.top + (h * 2f));
        arcPath.lineTo(b.left + (u * 4f), b.top + sw);
        canvas.drawPath(arcPath, inkPaint);

        arcPath.reset();
        arcPath.moveTo(b.right - (u * 4f), b.bottom - sw);
        arcPath.lineTo(b.right - (u * 4f), b.bottom - (h * 2f));
        arcPath.lineTo(b.right - (u * 3f), b.bottom - (h * 3f));
        arcPath.lineTo(b.right - (u * 3f), b.top + (h * 3f));
        arcPath.lineTo(b.right - (u * 4f), b.top + (h * 2f));
        arcPath.lineTo(b.right - (u * 4f), b.top + sw);
        canvas.drawPath(arcPath, inkPaint);

        // Three drop lines from the top edge end at the dots drawn after the bar frames: the
        // centre one at 10 height units, the side ones seven units out at 8.
        canvas.drawLine(centerX, b.top + sw, centerX, b.top + (h * 10f), inkPaint);
        canvas.drawLine(centerX - (u * 7f), b.top + sw, centerX - (u * 7f), b.top + (h * 8f), inkPaint);
        canvas.drawLine(centerX + (u * 7f), b.top + sw, centerX + (u * 7f), b.top + (h * 8f), inkPaint);

        // Temperature bar frames
        inkPaint.setPathEffect(cornerEffect);
        // Left bar frame: spans from 17 units to 6 units from the left edge between 8 and 5 height
        // units above the bottom, with a slanted outer end reaching 5 units. The fill rectangle
        // later uses the same 8-to-5 band.
        arcPath.reset();
        arcPath.moveTo(b.left + (u * 17f), b.bottom - sw);
        arcPath.lineTo(b.left + (u * 17f), b.bottom - sw);
        arcPath.lineTo(b.left + (u * 17f), b.bottom - (h * 8f));
        arcPath.lineTo(b.left + (u * 17f), b.bottom - (h * 8f));
        arcPath.lineTo(b.left + (u * 6f), b.bottom - (h * 8f));
        arcPath.lineTo(b.left + (u * 6f), b.bottom - (h * 8f));
        arcPath.lineTo(b.left + (u * 5f), b.bottom - (h * 7.5f));
        arcPath.lineTo(b.left + (u * 5f), b.bottom - (h * 5.5f));
        arcPath.lineTo(b.left + (u * 6f), b.bottom - (h * 5f));
        arcPath.lineTo(b.left + (u * 6f), b.bottom - (h * 5f));
        arcPath.lineTo(b.left + (u * 17f), b.bottom - (h * 5f));
        arcPath.lineTo(b.left + (u * 17f), b.bottom - (h * 5f));
        canvas.drawPath(arcPath, inkPaint);

        arcPath.reset();
        // Mirror of the left frame, measured from the right edge.
        arcPath.moveTo(b.right - (u * 17f), b.bottom - sw);
        arcPath.lineTo(b.right - (u * 17f), b.bottom - sw);
        arcPath.lineTo(b.right - (u * 17f), b.bottom - (h * 8f));
        arcPath.lineTo(b.right - (u * 17f), b.bottom - (h * 8f));
        arcPath.lineTo(b.right - (u * 6f), b.bottom - (h * 8f));
        arcPath.lineTo(b.right - (u * 6f), b.bottom - (h * 8f));
        arcPath.lineTo(b.right - (u * 5f), b.bottom - (h * 7.5f));
        arcPath.lineTo(b.right - (u * 5f), b.bottom - (h * 5.5f));
        arcPath.lineTo(b.right - (u * 6f), b.bottom - (h * 5f));
        arcPath.lineTo(b.right - (u * 6f), b.bottom - (h * 5f));
        arcPath.lineTo(b.right - (u * 17f), b.bottom - (h * 5f));
        arcPath.lineTo(b.right - (u * 17f), b.bottom - (h * 5f));
        // The right frame is drawn inside LinePathUtils.drawBuilder, whose returned builder feeds
        // CurvePathUtils.appendColor with colorHex and the fill style, ahead of the three dots.
        CurvePathUtils.appendColor(LinePathUtils.drawBuilder(canvas, arcPath, inkPaint, "#"), colorHex, inkPaint, fillStyle);

        // Dots mark the ends of the drop lines; radius is unit / 2.5, 4 px at unit 10.
        canvas.drawCircle(centerX, b.top + (h * 10f), u / 2.5f, inkPaint);
        canvas.drawCircle(centerX - (u * 7f), b.top + (h * 8f), u / 2.5f, inkPaint);
        canvas.drawCircle(centerX + (u * 7f), b.top + (h * 8f), u / 2.5f, inkPaint);

        // Gauge arc
        inkPaint.reset();
        // Paint.reset() cleared anti-aliasing, colour, style, stroke width and the corner effect,
        // so anti-aliasing is turned back on and the saved strokeStyle and mainStroke are passed
        // back in.
        inkPaint.setAntiAlias(true);
        StringUtils.applyStrokeColor(new StringBuilder("#"), colorHex, inkPaint, strokeStyle, mainStroke);
        arcY = b.bottom - (h * 10.5f);
        arcPath.reset();
        arcRadius = u * 4f;
        arcAngle = 150f;
        // The start point is taken at 150 degrees. Canvas angles run clockwise from three o'clock,
        // so 150° is lower left, and the 240° sweep ends at 30°, lower right, leaving a 120° gap
        // at the bottom of a circle four units in radius.
        arcX = (float) CurvePathUtils.pointX(arcAngle, arcRadius, centerX);
        float arcStartY = (float) CurvePathUtils.pointY(arcAngle, arcRadius, arcY);
        arcPath.moveTo(arcX, arcStartY);
        arcX = (float) CurvePathUtils.pointX(arcAngle, arcRadius, centerX);
        Math.sin(Math.toRadians(arcAngle));
        float f3 = arcRadius;
        float f4 = arcY;
        arcPath.arcTo(centerX - f3, f4 - f3, centerX + f3, f4 + f3, 150f, 240f, false);
        canvas.drawPath(arcPath, inkPaint);

        // Scale ticks
        canvas.drawLine(b.left + (u * 8f), b.bottom - (h * 7f), b.left + (u * 8f), b.bottom - (h * 5f), inkPaint);
        // Major ticks at 8, 11 and 14 units from each side, between 5 and 7 height units above the
        // bottom; they line up with the scale labels drawn further down.
        canvas.drawLine(b.left + (u * 11f), b.bottom - (h * 7f), b.left + (u * 11f), b.bottom - (h * 5f), inkPaint);
        canvas.drawLine(b.left + (u * 14f), b.bottom - (h * 7f), b.left + (u * 14f), b.bottom - (h * 5f), inkPaint);
        canvas.drawLine(b.right - (u * 8f), b.bottom - (h * 7f), b.right - (u * 8f), b.bottom - (h * 5f), inkPaint);
        canvas.drawLine(b.right - (u * 11f), b.bottom - (h * 7f), b.right - (u * 11f), b.bottom - (h * 5f), inkPaint);
        canvas.drawLine(b.right - (u * 14f), b.bottom - (h * 7f), b.right - (u * 14f), b.bottom - (h * 5f), inkPaint);

        // Minor ticks every 0.75 unit between the major ones, shorter, reaching 6.5 height units.
        canvas.drawLine(b.left + (u * 5.75f), b.bottom - (h * 5f), b.left + (u * 5.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 6.5f), b.bottom - (h * 5f), b.left + (u * 6.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 7.25f), b.bottom - (h * 5f), b.left + (u * 7.25f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 8.75f), b.bottom - (h * 5f), b.left + (u * 8.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 9.5f), b.bottom - (h * 5f), b.left + (u * 9.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 10.25f), b.bottom - (h * 5f), b.left + (u * 10.25f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 11.75f), b.bottom - (h * 5f), b.left + (u * 11.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 12.5f), b.bottom - (h * 5f), b.left + (u * 12.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 13.25f), b.bottom - (h * 5f), b.left + (u * 13.25f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 14.75f), b.bottom - (h * 5f), b.left + (u * 14.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 15.5f), b.bottom - (h * 5f), b.left + (u * 15.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.left + (u * 16.25f), b.bottom - (h * 5f), b.left + (u * 16.25f), b.bottom - (h * 6.5f), inkPaint);

        canvas.drawLine(b.right - (u * 5.75f), b.bottom - (h * 5f), b.right - (u * 5.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 6.5f), b.bottom - (h * 5f), b.right - (u * 6.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 7.25f), b.bottom - (h * 5f), b.right - (u * 7.25f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 8.75f), b.bottom - (h * 5f), b.right - (u * 8.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 9.5f), b.bottom - (h * 5f), b.right - (u * 9.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 10.25f), b.bottom - (h * 5f), b.right - (u * 10.25f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 11.75f), b.bottom - (h * 5f), b.right - (u * 11.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 12.5f), b.bottom - (h * 5f), b.right - (u * 12.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 13.25f), b.bottom - (h * 5f), b.right - (u * 13.25f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 14.75f), b.bottom - (h * 5f), b.right - (u * 14.75f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 15.5f), b.bottom - (h * 5f), b.right - (u * 15.5f), b.bottom - (h * 6.5f), inkPaint);
        canvas.drawLine(b.right - (u * 16.25f), b.bottom - (h * 5f), b.right - (u * 16.25f), b.bottom - (h * 6.5f), inkPaint);

        // Filled bar: right side for positive values, left side otherwise
        if (tempUnit.equalsIgnoreCase("F")) {
            // The branch follows the sign of currentCelsius even in F mode, so the Celsius value
            // picks which scale fills, while the bar length uses the converted value.
            if (currentCelsius > 0) {
                float rightEdge = b.right;
                StringBuilder sb = new StringBuilder("#70");
                CurvePathUtils.appendColor(sb, colorHex, inkPaint, fillStyle);
                float leftEdge = b.right - (u * 17f);
                float frame = rightEdge - (u * 5f) - leftEdge;
                // Pixels per degree: the frame spans right − 17u to right − 5u, twelve units, so
                // 120 degrees F fill it at 0.1 unit per degree; 30 reaches right − 14u, where the
                // "30" label sits.
                float barHeight = frame / 120f;
                float currentFahrenheit = LauncherUtils.toFahrenheit(currentCelsius);
                canvas.drawRect(leftEdge, b.bottom - (h * 8f), leftEdge + (barHeight * currentFahrenheit), b.bottom - (h * 5f), inkPaint);
            } else {
                float leftEdge = b.left;
                StringBuilder sb = new StringBuilder("#70");
                CurvePathUtils.appendColor(sb, colorHex, inkPaint, fillStyle);
                float lineLeft = b.left + (u * 17f);
                // The left-edge terms cancel, leaving the same twelve units as the right scale.
                float frame = (u * 17f) + leftEdge - ((u * 5f) + leftEdge);
                float barHeight = frame / 120f;
                float currentFahrenheit = LauncherUtils.toFahrenheit(currentCelsius);
                // For a negative value the product is negative, so the rectangle's right edge lies
                // left of lineLeft and the bar grows leftward from the 17-unit mark.
                canvas.drawRect(lineLeft, b.bottom - (h * 8f), lineLeft + (barHeight * currentFahrenheit), b.bottom - (h * 5f), inkPaint);
            }
        } else if (currentCelsius > 0) {
            float rightEdge = b.right;
            StringBuilder sb = new StringBuilder("#70");
            CurvePathUtils.appendColor(sb, colorHex, inkPaint, fillStyle);
            float leftEdge = b.right - (u * 17f);
            float frame = rightEdge - (u * 5f) - leftEdge;
            // Celsius scale: 12 units / 60 = 0.2 unit per degree, 2 px at unit 10; 60 reaches
            // right − 5u under the "60" label. The length is not clamped, so larger values run
            // past the frame.
            float barHeight = frame / 60f;
            canvas.drawRect(leftEdge, b.bottom - (h * 8f), leftEdge + (currentCelsius * barHeight), b.bottom - (h * 5f), inkPaint);
        } else {
            float leftEdge = b.left;
            StringBuilder sb = new StringBuilder("#70");
            CurvePathUtils.appendColor(sb, colorHex, inkPaint, fillStyle);
            float lineLeft = b.left + (u * 17f);
            float frame = (u * 17f) + leftEdge - ((u * 5f) + leftEdge);
            float barHeight = frame / 60f;
            // Example: −15 × 0.2u = −3u, so the bar ends at left + 14u, under the "-15" label.
            canvas.drawRect(lineLeft, b.bottom - (h * 8f), lineLeft + (currentCelsius * barHeight), b.bottom - (h * 5f), inkPaint);
        }

        // After the "#70" prefix used for the fill, the ink paint goes back to the "#" prefix with
        // colorHex before the connector lines.
        StringBuilder textColor = PaintUtils.createColorBuilder(inkPaint, strokeStyle, "#");
        PaintUtils.applyFillColor(textColor, colorHex, inkPaint);

        // Scale labels
        tp.setTypeface(typeface);
        // Label size is one thirty-fifth of width × 35/25; at width 350 that is 14 px.
        tp.setTextSize(width / 25f);
        // Labels sit 2.5 height units above the bottom at 5, 8, 11, 14 and 16.5 units from each
        // side. F labels are double the C ones because the same twelve units cover 120 degrees
        // instead of 60.
        canvas.drawText("0", b.left + (u * 16.5f), b.bottom - (h * 2.5f), tp);
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("-30", b.left + (u * 14f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("-15", b.left + (u * 14f), b.bottom - (h * 2.5f), tp);
        }
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("-60", b.left + (u * 11f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("-30", b.left + (u * 11f), b.bottom - (h * 2.5f), tp);
        }
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("-90", b.left + (u * 8f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("-45", b.left + (u * 8f), b.bottom - (h * 2.5f), tp);
        }
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("-120", b.left + (u * 5f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("-60", b.left + (u * 5f), b.bottom - (h * 2.5f), tp);
        }
        canvas.drawText("0", b.right - (u * 16.5f), b.bottom - (h * 2.5f), tp);
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("30", b.right - (u * 14f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("15", b.right - (u * 14f), b.bottom - (h * 2.5f), tp);
        }
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("60", b.right - (u * 11f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("30", b.right - (u * 11f), b.bottom - (h * 2.5f), tp);
        }
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("90", b.right - (u * 8f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("45", b.right - (u * 8f), b.bottom - (h * 2.5f), tp);
        }
        if (tempUnit.equalsIgnoreCase("F")) {
            canvas.drawText("120", b.right - (u * 5f), b.bottom - (h * 2.5f), tp);
        } else {
            canvas.drawText("60", b.right - (u * 5f), b.bottom - (h * 2.5f), tp);
        }

        arcPath.reset();
        // Connector from the top of the left bar frame, 8 height units above the bottom, up to the
        // C indicator column at 3.5 units; the next path mirrors it toward F.
        arcPath.moveTo(b.left + (u * 11.43f), b.bottom - (h * 8f));
        arcPath.lineTo(b.left + (u * 9.43f), b.bottom - (h * 10f));
        arcPath.lineTo(b.left + (u * 5f), b.bottom - (h * 10f));
        arcPath.lineTo(b.left + (u * 3.5f), b.bottom - (h * 11f));
        arcPath.lineTo(b.left + (u * 3.5f), b.bottom - (h * 14f));
        canvas.drawPath(arcPath, inkPaint);
        arcPath.reset();
        arcPath.moveTo(b.right - (u * 11f), b.bottom - (h * 8f));
        arcPath.lineTo(b.right - (u * 9.43f), b.bottom - (h * 10f));
        arcPath.lineTo(b.right - (u * 5f), b.bottom - (h * 10f));
        arcPath.lineTo(b.right - (u * 3.5f), b.bottom - (h * 11f));
        arcPath.lineTo(b.right - (u * 3.5f), b.bottom - (h * 14f));
        canvas.drawPath(arcPath, inkPaint);

        // Unit indicators, the active one drawn in the theme colour
        canvas.drawCircle(b.left + (u * 6f), b.bottom - (h * 13.5f), u * 1.5f, inkPaint);
        // Case-sensitive equals, unlike the equalsIgnoreCase checks above, so only an exact "C"
        // draws this letter in the theme colour.
        if (tempUnit.equals("C")) {
            StringBuilder cc = new StringBuilder("#");
            PaintUtils.applyColor(cc, colorHex, tp);
            // With centre alignment the letter is centred on the circle's x; its baseline sits
            // half a height unit below the circle centre.
            canvas.drawText("C", b.left + (u * 6f), b.bottom - (h * 13f), tp);
        } else {
            tp.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawText("C", b.left + (u * 6f), b.bottom - (h * 13f), tp);
        }

        canvas.drawCircle(b.right - (u * 6f), b.bottom - (h * 13.5f), u * 1.5f, inkPaint);
        if (tempUnit.equals("F")) {
            StringBuilder cc = new StringBuilder("#");
            PaintUtils.applyColor(cc, colorHex, tp);
            canvas.drawText("F", b.right - (u * 6f), b.bottom - (h * 13f), tp);
        } else {
            tp.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawText("F", b.right - (u * 6f), b.bottom - (h * 13f), tp);
        }

        // Larger size for city, condition and current temperature.
        tp.setTextSize(width / 22f);
        tp.setColor(Color.parseColor("#FFFFFF"));

        arcPath.reset();
        // The path spans the full inner width, so centred text on it is centred in the widget; the
        // condition uses a vertical offset of 2.5 units to sit one line below the city.
        arcPath.moveTo(b.left + sw, b.top + (h * 14f));
        arcPath.lineTo(b.right - sw, b.top + (h * 14f));
        canvas.drawTextOnPath(city, arcPath, 0f, 0f, tp);
        canvas.drawTextOnPath(condition, arcPath, 0f, unitWidth * 2.5f, tp);

        arcPath.reset();
        arcPath.moveTo(b.left + sw, b.top + (h * 24f));
        arcPath.lineTo(b.right - sw, b.top + (h * 24f));
        // Current temperature on its own full-width path, 24 height units from the top.
        canvas.drawTextOnPath(currentTemp, arcPath, 0f, 0f, tp);

        // Forecast columns: day name and temperature range
        tp.setTextSize(width / 22f);
        // Four forecast columns with boundaries at 4, 10.4 and 18 units from each side; day names
        // go 3 height units from the top, ranges 6.
        arcPath.reset();
        arcPath.moveTo(b.left + (u * 4f), b.top + (h * 3f));
        arcPath.lineTo(b.left + (u * 10.4f), b.top + (h * 3f));
        // Ellipsized to five units at the larger text size before drawing; ranges are drawn at the
        // smaller size without ellipsizing.
        day1 = (String) TextUtils.ellipsize(day1, tp, u * 5f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day1, arcPath, 0f, 0f, tp);
        // width / 35 equals one unit, so range text is one unit tall.
        tp.setTextSize(width / 35f);
        arcPath.reset();
        arcPath.moveTo(b.left + (u * 4f), b.top + (h * 6f));
        arcPath.lineTo(b.left + (u * 10.4f), b.top + (h * 6f));
        canvas.drawTextOnPath(range1, arcPath, 0f, 0f, tp);

        tp.setTextSize(width / 22f);
        arcPath.reset();
        arcPath.moveTo(b.left + (u * 10.4f), b.top + (h * 3f));
        arcPath.lineTo(b.left + (u * 18f), b.top + (h * 3f));
        day2 = (String) TextUtils.ellipsize(day2, tp, u * 5f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day2, arcPath, 0f, 0f, tp);
        tp.setTextSize(width / 35f);
        arcPath.reset();
        arcPath.moveTo(b.left + (u * 10.4f), b.top + (h * 6f));
        arcPath.lineTo(b.left + (u * 18f), b.top + (h * 6f));
        canvas.drawTextOnPath(range2, arcPath, 0f, 0f, tp);

        tp.setTextSize(width / 22f);
        arcPath.reset();
        arcPath.moveTo(b.right - (u * 18f), b.top + (h * 3f));
        arcPath.lineTo(b.right - (u * 10.4f), b.top + (h * 3f));
        day3 = (String) TextUtils.ellipsize(day3, tp, u * 5f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day3, arcPath, 0f, 0f, tp);
        tp.setTextSize(width / 35f);
        arcPath.reset();
        arcPath.moveTo(b.right - (u * 18f), b.top + (h * 6f));
        arcPath.lineTo(b.right - (u * 10.4f), b.top + (h * 6f));
        canvas.drawTextOnPath(range3, arcPath, 0f, 0f, tp);

        tp.setTextSize(width / 22f);
        arcPath.reset();
        arcPath.moveTo(b.right - (u * 10.4f), b.top + (h * 3f));
        arcPath.lineTo(b.right - (u * 4f), b.top + (h * 3f));
        day4 = (String) TextUtils.ellipsize(day4, tp, u * 5f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day4, arcPath, 0f, 0f, tp);
        tp.setTextSize(width / 35f);
        arcPath.reset();
        arcPath.moveTo(b.right - (u * 10.4f), b.top + (h * 6f));
        arcPath.lineTo(b.right - (u * 4f), b.top + (h * 6f));
        canvas.drawTextOnPath(range4, arcPath, 0f, 0f, tp);
    }

    /**
     * Pulls fresh values from the shared AppPreferences into the fields that onDraw reads. It does
     * not redraw by itself.
     */
    public void updateData() {
        AppPreferences weatherData = this.weatherData;
        // Every field drawContent reads is refreshed here; getTempCurrent is read a second time
        // below for the formatted string.
        tempUnit = weatherData.getTempUnit();
        city = weatherData.getTempCity();
        condition= weatherData.getTempCondition();
        currentCelsius = weatherData.getTempCurrent();
        // Indices 1 to 4 fill the four forecast columns in order.
        day1 = LauncherUtils.getWeekdayName(1);
        day2 = LauncherUtils.getWeekdayName(2);
        day3 = LauncherUtils.getWeekdayName(3);
        day4 = LauncherUtils.getWeekdayName(4);

        int temp = weatherData.getTempCurrent();
        // Any unit other than C, including an empty string, takes the else branch. Example: min 3
        // and max 8 in C mode give "3 - 8°C".
        if ("C".equalsIgnoreCase(tempUnit)) {
            currentTemp = temp + "°" + tempUnit;
            range1 = weatherData.getDay1Min() + " - " + weatherData.getDay1Max() + "°" + tempUnit;
            range2 = weatherData.getDay2Min() + " - " + weatherData.getDay2Max() + "°" + tempUnit;
            range3 = weatherData.getDay3Min() + " - " + weatherData.getDay3Max() + "°" + tempUnit;
            range4 = weatherData.getDay4Min() + " - " + weatherData.getDay4Max() + "°" + tempUnit;
        } else {
            StringBuilder sb = new StringBuilder();
            // currentTemp becomes what StringUtils.appendWithSuffix leaves in the builder,
            // followed by tempUnit.
            StringUtils.appendWithSuffix(temp, sb, "°");
            currentTemp = sb.append(tempUnit).toString();
            // The average uses integer division before toFahrenheit is applied: (3 + 8) / 2 =
            // 5.
            range1 = LauncherUtils.toFahrenheit((weatherData.getDay1Min() + weatherData.getDay1Max()) / 2) + "°" + tempUnit;
            // The same integer average and conversion as range1, for days 2 to 4.
            range2 = LauncherUtils.toFahrenheit((weatherData.getDay2Min() + weatherData.getDay2Max()) / 2) + "°" + tempUnit;
            range3 = LauncherUtils.toFahrenheit((weatherData.getDay3Min() + weatherData.getDay3Max()) / 2) + "°" + tempUnit;
            range4 = LauncherUtils.toFahrenheit((weatherData.getDay4Min() + weatherData.getDay4Max()) / 2) + "°" + tempUnit;
        }
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        // The new colour is used on the next draw; while detached only the field changes.
        this.colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // Replaces the shared launcher typeface from the constructor; drawContent applies it to
        // the text paint before the scale labels.
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public void onWeatherChanged() {
        // updateData runs even when detached, so the fields are already current when the widget is
        // drawn after the next attach.
        updateData();
        if (attached) invalidate();
    }
}
