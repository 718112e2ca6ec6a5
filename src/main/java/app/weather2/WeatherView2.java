/*
 * Draws a circular weather dial: hub rings and notches, spokes, a temperature scale with a filled
 * band for the current reading, a small ring showing the current temperature, a three-day forecast
 * written along arcs, a white icon, and a city caption joined by a leader line. The constructor
 * fixes every size from the widget bounds. onDraw paints drawLabel and a translucent background,
 * then drawDial builds each shape in one reused Path from points given by CircleUtils. drawDial
 * takes all its text, colour and typeface from fields, which onWeatherChanged (through
 * loadWeather), onThemeColor and onTypeface replace before asking for a redraw while attached.
 * drawDial also writes scratch fields for angle, radius and centre as it goes, and moves the
 * centre partway through, so its steps must stay in order.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.drawing.CircleUtils;
import app.drawing.PathSegments;
import app.gauge.RefreshTask;
import app.paint.PaintUtils;
import launcher.iconrender.IconRenderer;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import actions.ClickAction;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import util.StringUtils;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

/**
 * Circular weather dial widget. In preview it shows fixed sample values and takes no clicks.
 * Otherwise its text comes from loadWeather, which runs when onWeatherChanged is called. All geometry
 * scales with the widget bounds through unitSize and cellHeight.
 */
public final class WeatherView2 extends LauncherWidget implements FontReadyListener {
    public static final int UNSET = 0;

    /**
     * Fixed at construction. When true, the constructor fills sample text and onAttachedToWindow
     * never sets attached, so the callbacks below change fields without invalidating.
     */
    public final boolean preview;
    public final Paint paint;
    public final TextPaint textPaint;
    /**
     * The text fields start empty, so a draw before loadWeather writes nothing along their paths.
     * drawDial and loadWeather both compare unit with "C" ignoring case, and an empty unit takes
     * the non-"C" branch in both.
     */
    public String unit = "";
    public String city = "";
    public String currentText = "";
    public String day1Label = "";
    public String day2Label = "";
    public String range1 = "";
    public String range2 = "";
    public String day3Label = "";

    /**
     * left and top are copied from bounds once, as are the sizes below. drawDial offsets the small
     * ring, the leader line and the city caption from them, while the dial centre is read from
     * bounds on every draw.
     */
    public final float left;
    public final float top;
    public final float viewWidth;
    /**
     * The horizontal unit that every radius in drawDial is a multiple of. The outer arc, for
     * example, sits at 18 units.
     */
    public final float unitSize;
    public final float cellHeight;
    /**
     * Base text size. drawDial scales it by 0.8 for the non-Celsius scale labels, by 1.2 for the
     * current temperature and by 1.3 for the city, and sets it back to this value between those
     * uses.
     */
    public final float textSize;
    public String range3 = "";
    /**
     * Scratch value overwritten throughout drawDial. It holds the last x coordinate computed and
     * carries nothing from one draw to the next.
     */
    public float pointX;
    public final Drawable icon;
    public String colorHex;
    public final Path path;
    /**
     * Preferences object taken from the WeatherManager singleton at construction. loadWeather
     * reads every weather value from it, and nothing in this class writes to it.
     */
    public final AppPreferences data;
    public Typeface typeface;
    /**
     * Current temperature as read by loadWeather, or 7 in preview. drawDial turns it into the
     * sweep of the temperature band at 0.4 degrees of arc per unit, so 7 gives 2.8 degrees.
     */
    public int temperature;

    /**
     * angle, centerX, centerY and radius are drawDial's working state. Each shape writes the angle
     * and radius it is at, and the centre is moved to the small temperature ring and back
     * mid-draw. Code added to drawDial must therefore set these fields before use rather than rely
     * on earlier values.
     */
    public float angle;
    public float centerX;
    public float centerY;
    public float radius;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow of a non-preview widget. The
     * three callbacks invalidate only while it is set; when it is not, their field changes still
     * show on the next draw.
     */
    public boolean attached = false;

    /* ================= construct ================= */

    public WeatherView2(
        Context context,
        LauncherItem widgetItem,
        boolean configMode,
        boolean isPreview
    ) {

        super(context, widgetItem);
        this.context = context;

        preview = isPreview;
        // Sizes are fixed here from the bounds set up by the superclass constructor, so those
        // bounds must be ready once super returns.
        viewWidth = bounds.width();
        float viewHeight = bounds.height();
        // Width and height use separate grids: a 400 by 370 px widget gives unitSize 10 px,
        // cellHeight 10 px and textSize about 11.4 px. Radii use unitSize, while the vertical
        // placement of the small ring, leader line and city uses cellHeight.
        unitSize = viewWidth / 40.0f;
        cellHeight = viewHeight / 37.0f;
        textSize = viewWidth / 35.0f;
        left = bounds.left;
        top = bounds.top;

        // Both paints are created once and reconfigured for every shape during onDraw. At any
        // point, their style, width and colour are whatever the previous step left.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // The icon is loaded once. drawDial sets its bounds and white tint again on every draw.
        icon = context
            .getResources()
            .getDrawable(R.drawable.set_weather_icon_white);

        path = new Path();
        data = WeatherManager.getInstance().preferences;
        // colorHex is later added after "#" or an alpha prefix and parsed as a colour, so it must
        // hold hex colour digits.
        colorHex = Launcher.instance.getThemeColor();
        // The starting typeface comes from the launcher singleton and is replaced by onTypeface.
        // drawDial applies it to textPaint on each draw, so nothing else needs updating.
        typeface = Launcher.instance.typeface;

        // Preview fills every text field with fixed samples instead of reading preferences. With
        // unit "C" the Celsius scale labels are drawn, and the band sweeps 2.8 degrees for the
        // sample of 7.
        if (preview) {
            unit = "C";
            city = "New York";
            temperature = 7;
            currentText = temperature + "°" + unit;
            day1Label = "Mon";
            day2Label = "Tue";
            day3Label = "Wed";
            range1 = "2-8°" + unit;
            range2 = "5-10°" + unit;
            range3 = "11-16°" + unit;
        } else {
            setOnClickListener(new ClickAction(19));
        }
    }

    /* ================= lifecycle ================= */

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A preview widget never sets attached here, so neither the delayed task nor the
        // invalidations in the callbacks run for it.
        if (!preview) {
            attached = true;
            // A Handler built without a Looper argument binds to the calling thread's looper, here
            // the UI thread. RefreshTask, given this view and 3, therefore runs there 350 ms after
            // attachment.
            new Handler().postDelayed(new RefreshTask(this, 3), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so a callback arriving after detachment does not
        // invalidate this view.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onWeatherChanged() {
        // loadWeather runs even while detached, so the fields are current at the next draw; only
        // the redraw request depends on attached.
        loadWeather();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // Every colour parse in onDraw and drawDial uses the new value, so it must have the same
        // hex-digit form as the starting value.
        colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface tf) {
        typeface = tf;
        if (attached) {
            invalidate();
        }
    }

    /* ================= draw ================= */

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The call order sets the layering: the label first, then the translucent background, then
        // the dial, with the edit handle last so it stays on top.
        drawLabel(canvas);
        // When colorHex holds six digits, the "#80" prefix yields an #AARRGGBB string with alpha
        // 0x80, a half-transparent theme colour for the background.
        PaintUtils.applyColor(
            PaintUtils.startColor(paint, Paint.Style.FILL, "#80"),
            colorHex,
            paint
        );

        // The rectangle is bounds itself, so the background covers the whole widget, with iconSize
        // used for both corner radii.
        canvas.drawRoundRect(bounds, iconSize, iconSize, paint);

        drawDial(canvas);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // layout only tags the widget type; sizes come from the constructor and positions from
        // drawDial.
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Builds and draws the dial in a fixed order, reusing one Path. Each shape resets the path,
     * adds lines and arcs whose end points come from CircleUtils at a given angle and radius
     * around the current centre, then draws it. Angles follow Path.arcTo: degrees measured
     * clockwise from the positive x axis, with negative sweeps running counter-clockwise. Paint
     * style and width change as each shape needs them and are not restored.
     */
    public final void drawDial(Canvas canvas) {
        // hub rings in the middle of the dial
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        // The stroke settings come after the colour call, so the hub rings are 2 px outlines at
        // 2.5 and 5 units.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        // The centre is read from bounds here, moved to the small ring later, and read from bounds
        // again before the forecast.
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        float innerRadius = unitSize * 2.5f;
        radius = innerRadius;
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        float ringRadius = unitSize * 5.0f;
        radius = ringRadius;
        canvas.drawCircle(centerX, centerY, ringRadius, paint);

        // notches around the hub
        for (int step = 75; step < 360;
                step = CircleUtils.drawAndStep(path, canvas, path, paint, step, 90)) {
            // The loop body only builds the path. The loop update passes canvas, path and paint to
            // CircleUtils.drawAndStep, the only place in the loop where they are drawn, and its
            // return becomes the next step. Fill is set on every pass because each notch is a
            // closed band: out from 2.5 to 2.7 units, 30 degrees clockwise, back in, then 30
            // degrees back. At unitSize 10 that makes a ring piece 2 px thick.
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            radius = innerRadius;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, innerRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = unitSize * 2.7f;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, 30.0f, false);
            radius = innerRadius;
            float endAngle = step + 30;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, innerRadius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, -30.0f, false);
        }

        // long spoke and the outer arc at 350 degrees
        paint.setStyle(Paint.Style.STROKE);
        // A 0.8 px spoke runs at 350 degrees from 2.8 units, just outside the notches, out to the
        // outer radius of 18 units.
        paint.setStrokeWidth(0.8f);
        path.reset();
        float spokeStart = unitSize * 2.8f;
        radius = spokeStart;
        angle = 350.0f;
        pointX = (float) CircleUtils.xAt(350.0f, spokeStart, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        float outerRadius = unitSize * 18.0f;
        radius = outerRadius;
        pointX = (float) CircleUtils.xAt(angle, outerRadius, centerX);
        path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(2.0f);
        path.reset();
        radius = outerRadius;
        angle = 350.0f;
        pointX = (float) CircleUtils.xAt(350.0f, outerRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        // The outer arc starts at the spoke tip and sweeps 65 degrees counter-clockwise, ending at
        // 285 degrees.
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                350.0f, -65.0f, false);
        canvas.drawPath(path, paint);

        // spokes with small tabs, tab leaning backwards
        for (int step = 90; step <= 170;
                step = CircleUtils.drawAndStep(path, canvas, path, paint, step, 40)) {
            // Style and width are reset at the top of each pass because the tab from the previous
            // pass left the paint on fill. Each pass draws a spoke from 2.8 to 17 units, then a
            // filled tab between 16 and 17 units that runs 5 degrees counter-clockwise from the
            // spoke. For step 90, the tab spans 85 to 90 degrees.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.8f);
            path.reset();
            radius = spokeStart;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, spokeStart, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            float tickOuter = unitSize * 17.0f;
            radius = tickOuter;
            pointX = (float) CircleUtils.xAt(angle, tickOuter, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            canvas.drawPath(path, paint);

            // This tab path is not drawn in the body; it is still in the path when the loop update
            // calls drawAndStep.
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            radius = tickOuter;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, tickOuter, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = unitSize * 16.0f;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, -5.0f, false);
            radius = tickOuter;
            float endAngle = step - 5;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, tickOuter, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, 5.0f, false);
        }

        // wide ring segments
        for (int step = 85; step <= 170;
                step = CircleUtils.drawAndStep(path, canvas, path, paint, step, 40)) {
            paint.setStrokeWidth(2.0f);
            // resetPaintStyle receives the paint, the stroke style, the path, unitSize and 13, and
            // its result serves as the segment's inner radius. The outline then runs out to 18
            // units and 25 degrees counter-clockwise, so the segment for step 85 covers 60 to 85
            // degrees.
            float segmentInner = PathSegments.resetPaintStyle(paint, Paint.Style.STROKE, path, unitSize, 13.0f);
            radius = segmentInner;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, segmentInner, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = outerRadius;
            pointX = (float) CircleUtils.xAt(angle, outerRadius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, -25.0f, false);
            radius = segmentInner;
            float endAngle = step - 25;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, segmentInner, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, 25.0f, false);
        }

        // spokes with small tabs, tab leaning forwards
        for (int step = 55; step <= 170;
                step = CircleUtils.drawAndStep(path, canvas, path, paint, step, 40)) {
            // Mirrors the earlier spoke loop, but here each tab runs 5 degrees clockwise from its
            // spoke. The spoke at 55 degrees gets a tab from 55 to 60 degrees.
            paint.setStrokeWidth(0.8f);
            paint.setStyle(Paint.Style.STROKE);
            path.reset();
            radius = spokeStart;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, spokeStart, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            float tickOuter = unitSize * 17.0f;
            radius = tickOuter;
            pointX = (float) CircleUtils.xAt(angle, tickOuter, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            path.reset();
            radius = tickOuter;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, tickOuter, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = unitSize * 16.0f;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, 5.0f, false);
            radius = tickOuter;
            float endAngle = step + 5;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, tickOuter, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, -5.0f, false);
        }

        // A lone spoke at 275 degrees, drawn inward from 12.4 units to 2.8 units.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.8f);
        path.reset();
        radius = unitSize * 12.4f;
        angle = 275.0f;
        pointX = (float) CircleUtils.xAt(275.0f, radius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        radius = spokeStart;
        pointX = (float) CircleUtils.xAt(angle, spokeStart, centerX);
        path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        canvas.drawPath(path, paint);

        // temperature scale arc
        paint.setStrokeWidth(2.0f);
        path.reset();
        // The scale arc sits at 14.5 units and runs from 350 degrees back to 290. The ticks and
        // the temperature band below start from this same radius.
        float scaleRadius = unitSize * 14.5f;
        radius = scaleRadius;
        angle = 350.0f;
        pointX = (float) CircleUtils.xAt(350.0f, scaleRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                350.0f, -60.0f, false);
        canvas.drawPath(path, paint);

        // stepped brackets on two opposite sides
        for (int step = 135; step < 360; step += 180) {
            // step takes 135 and 315. Each bracket sweeps 45 degrees counter-clockwise at 6.5
            // units, steps out to 9.5 units and sweeps 90 degrees clockwise, then steps in to 8
            // units and sweeps 50 degrees back. For step 135 that is 135 to 90 at the inner
            // radius, 90 to 180 at 9.5 units, and 180 back to 130 at 8 units.
            path.reset();
            radius = 6.5f * unitSize;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, radius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, -45.0f, false);
            radius = unitSize * 9.5f;
            float middleAngle = step - 45;
            angle = middleAngle;
            pointX = (float) CircleUtils.xAt(middleAngle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    middleAngle, 90.0f, false);
            radius = unitSize * 8.0f;
            float endAngle = step + 45;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, -50.0f, false);
            canvas.drawPath(path, paint);
        }

        // translucent bands between 6.5 and 8 units
        for (int step = 90; step < 360; step += 180) {
            // Color.parseColor throws IllegalArgumentException unless "#90" plus colorHex is a valid
            // colour string, so colorHex must hold only hex digits.
            paint.setColor(Color.parseColor(
                        PaintUtils.startColor(paint, Paint.Style.FILL, "#90")
                                        .append(colorHex)
                                        .toString()));
            // FILL is passed to startColor, so each band is a solid shape. step takes 90 and 270,
            // giving two 45 degree bands from 6.5 to 8 units; for step 90 the band covers 90 to
            // 135 degrees.
            paint.setStrokeWidth(0.0f);
            path.reset();
            float bandInner = unitSize * 6.5f;
            radius = bandInner;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, bandInner, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = unitSize * 8.0f;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, 45.0f, false);
            radius = bandInner;
            float endAngle = step + 45;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, bandInner, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, -45.0f, false);
            canvas.drawPath(path, paint);
        }

        // translucent bands between 8 and 9.5 units
        for (int step = 90; step < 360; step += 180) {
            // The second pair of bands continues outward from 8 to 9.5 units but spans only 40
            // degrees. For step 90 it covers 90 to 130 degrees, stopping 5 degrees short of the
            // inner band's end.
            paint.setColor(Color.parseColor(
                        PaintUtils.startColor(paint, Paint.Style.FILL, "#90")
                                        .append(colorHex)
                                        .toString()));
            paint.setStrokeWidth(0.0f);
            path.reset();
            float bandInner = unitSize * 8.0f;
            radius = bandInner;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, bandInner, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = unitSize * 9.5f;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, 40.0f, false);
            radius = bandInner;
            float endAngle = step + 40;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, bandInner, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, -40.0f, false);
            canvas.drawPath(path, paint);
        }

        // scale ticks: major every 8 degrees, minor every 2
        PaintUtils.applyColor(
            PaintUtils.startColor(paint, Paint.Style.STROKE, "#"),
            colorHex,
            paint
        );
        // Major ticks every 8 degrees from 350 down to 294 give eight ticks, 3 px wide, running
        // from 14.5 units in to 13.5 units.
        for (int step = 350; step > 290; step -= 8) {
            paint.setStrokeWidth(3.0f);
            path.reset();
            radius = scaleRadius;
            angle = step;
            pointX = (float) CircleUtils.xAt(angle, scaleRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = 13.5f * unitSize;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            canvas.drawPath(path, paint);
        }
        // Minor ticks every 2 degrees from 350 down to 292 make thirty ticks, each half a unit
        // long. Every major angle is also a minor angle, and the major tick still shows because it
        // reaches a unit further in.
        for (int step = 350; step > 290; step -= 2) {
            paint.setStrokeWidth(2.0f);
            path.reset();
            radius = scaleRadius;
            angle = step;
            pointX = (float) CircleUtils.xAt(angle, scaleRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = unitSize * 14.0f;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            canvas.drawPath(path, paint);
        }

        // Scale numbers use white textPaint with the current typeface, left-aligned so each number
        // starts at the first point of its path.
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        paint.setTextSize(viewWidth / 35.0f);
        // scale numbers in the current unit
        if ("C".equalsIgnoreCase(unit)) {
            // Each number is drawn along its own 90 degree clockwise arc at 12.5 units, starting
            // at the listed angle, so the text begins there and follows the circle. An empty unit,
            // as seen outside preview before loadWeather has run, takes the other branch.
            path.reset();
            float scaleLabelRadius = unitSize * 12.5f;
            radius = scaleLabelRadius;
            angle = 291.0f;
            pointX = (float) CircleUtils.xAt(291.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    291.0f, 90.0f, false);
            // The seven label angles run from 291 to 339 degrees, 5 to 9 degrees apart. The 0
            // label sits at 317, next to the band's start at 318.
            canvas.drawTextOnPath("60", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 300.0f;
            pointX = (float) CircleUtils.xAt(300.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    300.0f, 90.0f, false);
            canvas.drawTextOnPath("40", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 308.0f;
            pointX = (float) CircleUtils.xAt(308.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    308.0f, 90.0f, false);
            canvas.drawTextOnPath("20", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 317.0f;
            pointX = (float) CircleUtils.xAt(317.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    317.0f, 90.0f, false);
            canvas.drawTextOnPath("0", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 322.0f;
            pointX = (float) CircleUtils.xAt(322.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    322.0f, 90.0f, false);
            canvas.drawTextOnPath("-20", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 331.0f;
            pointX = (float) CircleUtils.xAt(331.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    331.0f, 90.0f, false);
            canvas.drawTextOnPath("-40", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 339.0f;
            pointX = (float) CircleUtils.xAt(339.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    339.0f, 90.0f, false);
            canvas.drawTextOnPath("-60", path, 0.0f, 0.0f, textPaint);
        } else {
            // Uses the same seven angles with a different set of numbers, and shrinks the text to
            // 0.8 of textSize. The size is restored before the current temperature is drawn.
            textPaint.setTextSize(textSize * 0.8f);
            path.reset();
            float scaleLabelRadius = unitSize * 12.5f;
            radius = scaleLabelRadius;
            angle = 291.0f;
            pointX = (float) CircleUtils.xAt(291.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    291.0f, 90.0f, false);
            canvas.drawTextOnPath("140", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 300.0f;
            pointX = (float) CircleUtils.xAt(300.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    300.0f, 90.0f, false);
            canvas.drawTextOnPath("104", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 308.0f;
            pointX = (float) CircleUtils.xAt(308.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    308.0f, 90.0f, false);
            canvas.drawTextOnPath("68", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 317.0f;
            pointX = (float) CircleUtils.xAt(317.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    317.0f, 90.0f, false);
            canvas.drawTextOnPath("0", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 322.0f;
            pointX = (float) CircleUtils.xAt(322.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    322.0f, 90.0f, false);
            canvas.drawTextOnPath("-68", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 331.0f;
            pointX = (float) CircleUtils.xAt(331.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    331.0f, 90.0f, false);
            canvas.drawTextOnPath("-104", path, 0.0f, 0.0f, textPaint);
            path.reset();
            radius = scaleLabelRadius;
            angle = 339.0f;
            pointX = (float) CircleUtils.xAt(339.0f, scaleLabelRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    339.0f, 90.0f, false);
            canvas.drawTextOnPath("-140", path, 0.0f, 0.0f, textPaint);
        }

        // current temperature band, 0.4 degrees of arc per degree
        PaintUtils.applyColor(
            PaintUtils.startColor(paint, Paint.Style.FILL, "#70"),
            colorHex,
            paint
        );
        // The size is set back here because the non-"C" branch left it at 0.8. The band colour
        // uses the "#70" prefix, a lower alpha than the "#80" background.
        textPaint.setTextSize(textSize);
        path.reset();
        radius = scaleRadius;
        angle = 318.0f;
        pointX = (float) CircleUtils.xAt(318.0f, scaleRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        radius = outerRadius;
        pointX = (float) CircleUtils.xAt(angle, outerRadius, centerX);
        path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        // The band starts at 318 degrees between 14.5 and 18 units and sweeps by minus temperature
        // times 0.4. A temperature of 7 gives minus 2.8, ending at 315.2. A negative temperature
        // turns the sweep clockwise. Nothing limits the sweep, so 100 reaches 278, past the 290
        // end of the scale arc.
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                318.0f, -temperature * 0.4f, false);
        // The closing side goes back in to 14.5 units at the band's far angle and arcs by the
        // opposite sweep back to 318; for 7 that arc runs from 315.2 to 318. At zero both arcs
        // have no sweep, and the band collapses to a line.
        radius = scaleRadius;
        angle = 318.0f - temperature * 0.4f;
        pointX = (float) CircleUtils.xAt(angle, scaleRadius, centerX);
        path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        float sweep = temperature * 0.4f;
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                318.0f - sweep, sweep, false);
        canvas.drawPath(path, paint);

        // small ring with the current temperature
        paint.setColor(Color.parseColor(
            PaintUtils.startColor(paint, Paint.Style.STROKE, "#").append(colorHex).toString()));
        // The centre fields move to the small ring, 2 units right of the widget centre and 3.5
        // cells below top: 20 px right and 35 px down when unitSize and cellHeight are 10. The
        // notch loop below reads these fields, so it draws the same notches around this ring.
        centerX = unitSize * 2.0f + bounds.centerX();
        centerY = 3.5f * cellHeight + top;
        radius = innerRadius;
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize * 1.2f);
        textPaint.setTypeface(typeface);
        // Centre alignment on the ring's x, with a baseline half a cell below its centre, places
        // the current temperature text on the ring.
        canvas.drawText(
                currentText, centerX,
                0.5f * cellHeight + centerY,
                textPaint);
        // Same notch shape as around the hub, placed around the small ring because centerX and
        // centerY now point there. Fill is set on each pass because the ring outline left the
        // paint on stroke.
        for (int step = 75; step < 360;
                step = CircleUtils.drawAndStep(path, canvas, path, paint, step, 90)) {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            radius = innerRadius;
            float startAngle = step;
            angle = startAngle;
            pointX = (float) CircleUtils.xAt(startAngle, innerRadius, centerX);
            path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            radius = unitSize * 2.7f;
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    startAngle, 30.0f, false);
            radius = innerRadius;
            float endAngle = step + 30;
            angle = endAngle;
            pointX = (float) CircleUtils.xAt(endAngle, innerRadius, centerX);
            path.lineTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
            pointX = (float) CircleUtils.xAt(angle, radius, centerX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    endAngle, -30.0f, false);
        }

        // forecast: weekday names on the inner arc, ranges on the outer arc
        centerX = bounds.centerX();
        // The centre goes back to the widget centre here; the forecast arcs and the icon below
        // depend on it.
        centerY = bounds.centerY();
        textPaint.setTextSize(textSize);
        path.reset();
        // Each forecast day gets two 25 degree counter-clockwise arcs from the same start angle:
        // the weekday name at 15 units and its range at 17 units. The days start at 165, 125 and
        // 85 degrees, 40 degrees apart, and an empty string draws nothing.
        float labelRadius = unitSize * 15.0f;
        radius = labelRadius;
        angle = 165.0f;
        pointX = (float) CircleUtils.xAt(165.0f, labelRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                165.0f, -25.0f, false);
        canvas.drawTextOnPath(day1Label, path, 0.0f, 0.0f, textPaint);
        path.reset();
        float rangeRadius = unitSize * 17.0f;
        radius = rangeRadius;
        angle = 165.0f;
        pointX = (float) CircleUtils.xAt(165.0f, rangeRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                165.0f, -25.0f, false);
        canvas.drawTextOnPath(range1, path, 0.0f, 0.0f, textPaint);
        path.reset();
        radius = labelRadius;
        angle = 125.0f;
        pointX = (float) CircleUtils.xAt(125.0f, labelRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                125.0f, -25.0f, false);
        canvas.drawTextOnPath(day2Label, path, 0.0f, 0.0f, textPaint);
        path.reset();
        radius = rangeRadius;
        angle = 125.0f;
        pointX = (float) CircleUtils.xAt(125.0f, rangeRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                125.0f, -25.0f, false);
        canvas.drawTextOnPath(range2, path, 0.0f, 0.0f, textPaint);
        path.reset();
        radius = labelRadius;
        angle = 85.0f;
        pointX = (float) CircleUtils.xAt(85.0f, labelRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                85.0f, -25.0f, false);
        canvas.drawTextOnPath(day3Label, path, 0.0f, 0.0f, textPaint);
        path.reset();
        radius = rangeRadius;
        angle = 85.0f;
        pointX = (float) CircleUtils.xAt(85.0f, rangeRadius, centerX);
        path.moveTo(pointX, (float) CircleUtils.yAt(angle, radius, centerY));
        pointX = (float) CircleUtils.xAt(angle, radius, centerX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                85.0f, -25.0f, false);
        canvas.drawTextOnPath(range3, path, 0.0f, 0.0f, textPaint);

        if (icon != null) {
            // The icon is centred on the dial centre, truncated to whole pixels, with half-sizes
            // of 1.2 units across and 1.2 cells down, so its aspect follows the widget's. A 400 by
            // 370 widget gives a 24 by 24 px box.
            float iconX = (int) centerX;
            float iconHalfWidth = unitSize * 1.2f;
            float iconY = (int) centerY;
            float iconHalfHeight = cellHeight * 1.2f;
            icon.setBounds(
                    (int) (iconX - iconHalfWidth),
                    (int) (iconY - iconHalfHeight),
                    (int) (iconHalfWidth + iconX),
                    (int) (iconHalfHeight + iconY));
            // The opaque white tint is reapplied on every draw.
            IconRenderer.setDrawableTint(icon, Color.parseColor("#FFFFFF"));
            icon.draw(canvas);
        }

        // leader line to the city name
        paint.setColor(Color.parseColor(
            PaintUtils.startColor(paint, Paint.Style.STROKE, "#").append(colorHex).toString()));
        // The startColor call sets stroke style, and the width is set here. The leader starts 3
        // units right of and 6 cells below the top-left corner.
        paint.setStrokeWidth(2.0f);
        path.reset();
        float startX = unitSize * 3.0f + left;
        float startY = cellHeight * 6.0f + top;
        path.moveTo(startX, startY);
        // labelRadius and rangeRadius, 15 and 17 units, are reused as x offsets from left. The
        // line goes horizontally to 15 units, then diagonally down to 17 units at 12 cells.
        float cornerX = labelRadius + left;
        path.lineTo(cornerX, startY);
        float endX = rangeRadius + left;
        float endY = 12.0f * cellHeight + top;
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // Fill style makes both end dots solid; each has a radius of a third of a unit, about 3.3
        // px at unitSize 10.
        float dotRadius = unitSize / 3.0f;
        canvas.drawCircle(startX, startY, dotRadius, paint);
        canvas.drawCircle(endX, endY, dotRadius, paint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSize * 1.3f);
        path.reset();
        float cityY = cellHeight * 9.0f + top;
        // The caption path runs horizontally at 9 cells down, from 5 units (the ring radius reused
        // as an offset) to 15 units. That gives 10 units of length for text limited to 8.
        path.moveTo(ringRadius + left, cityY);
        path.lineTo(cornerX, cityY);

        // The shortened text replaces city itself, so later draws shorten the already shortened
        // value until loadWeather sets it again. At unitSize 10, a name wider than 80 px ends in
        // an ellipsis.
        city = (String) TextUtils.ellipsize(
                city, textPaint,
                unitSize * 8.0f,
                TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(
                city, path,
                0.0f, 0.0f, textPaint);
    }

    /* ================= refresh ================= */

    public final void loadWeather() {

        // Every text field and the temperature that drawDial shows are overwritten here from the
        // shared preferences. This method does not redraw, so callers such as onWeatherChanged
        // invalidate afterwards.
        AppPreferences d = data;

        unit = d.getTempUnit();
        city = d.getTempCity();
        d.getTempCondition();
        temperature = d.getTempCurrent();

        // LauncherUtils supplies the weekday names for offsets 1, 2 and 3, which fill the three
        // forecast labels in order.
        day1Label = LauncherUtils.getWeekdayName(1);
        day2Label = LauncherUtils.getWeekdayName(2);
        day3Label = LauncherUtils.getWeekdayName(3);

        // The test ignores case, so "c" also takes this branch; any other value, including an
        // empty one, takes the else branch.
        if ("C".equalsIgnoreCase(unit)) {

            currentText = temperature + "°" + unit;

            // Each range joins the day's minimum and maximum with " - " and adds the unit: minimum
            // 2, maximum 8 and unit C give "2 - 8°C".
            range1 =
                d.getDay1Min() + " - " +
                d.getDay1Max() + "°" + unit;

            range2 =
                d.getDay2Min() + " - " +
                d.getDay2Max() + "°" + unit;

            range3 =
                d.getDay3Min() + " - " +
                d.getDay3Max() + "°" + unit;

        } else {

            // The current temperature goes through StringUtils.appendInt with the degree sign,
            // then gets the unit appended. Only the forecast values below pass through
            // toFahrenheit.
            StringBuilder builder = new StringBuilder();
            StringUtils.appendInt(temperature, builder, "°");
            currentText = builder.append(unit).toString();

            int day1Max = d.getDay1Max();
            // Each day collapses to one value: the integer average of minimum and maximum,
            // truncated toward zero, passed to toFahrenheit. Minimum 5 and maximum 10 give 15 / 2
            // = 7 before conversion; minimum -3 and maximum 0 give -1.
            range1 =
                LauncherUtils.toFahrenheit(
                    (d.getDay1Min() + day1Max) / 2
                ) + "°" + unit;

            int day2Max = d.getDay2Max();
            range2 =
                LauncherUtils.toFahrenheit(
                    (d.getDay2Min() + day2Max) / 2
                ) + "°" + unit;

            int day3Max = d.getDay3Max();
            range3 =
                LauncherUtils.toFahrenheit(
                    (d.getDay3Min() + day3Max) / 2
                ) + "°" + unit;
        }
    }
}
