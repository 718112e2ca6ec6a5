/*
 * Draws a launcher weather widget: a half-circle thermometer gauge over the top, with a Celsius or
 * Fahrenheit scale, a current-temperature arc and a central readout, plus four forecast slots
 * around the lower half. The constructor fixes layout units from the bounds. It then either fills
 * the text fields with sample values for previews or installs a click action. loadWeatherData
 * copies the unit, current temperature and per-day values from the shared preferences into string
 * fields, and onDraw renders only from those cached fields. The theme-color, typeface and weather
 * callbacks update state and request a redraw only while attached to a window, which
 * onAttachedToWindow sets only for non-preview widgets.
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

import app.gauge.RefreshTask;
import actions.ClickAction;
import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

public final class WeatherWidget3 extends LauncherWidget implements FontReadyListener {

    public static final int DEFAULT_MODE = 0;

    // Core graphics and runtime references.
    public final Paint paint;
    /**
     * Carries the text for scale numbers, labels and readouts; drawGauge resets its size and color
     * before each text group because earlier groups leave them changed.
     */
    public final TextPaint textPaint;
    /**
     * One Path is reused for every outline, tick and text baseline; each use starts with reset so
     * earlier contours are not drawn again.
     */
    public final Path path;
    /**
     * True for previews: they get fixed sample data, no click action, and are never marked
     * attached.
     */
    public final boolean preview;
    /**
     * Preferences object taken from the WeatherManager singleton at construction; loadWeatherData
     * reads the unit and all temperatures from it.
     */
    public final AppPreferences weatherData;
    /**
     * Title text drawn along the arc at 9.5 units, just inside the scale numbers.
     */
    public final String temperatureLabel;

    // Layout metrics computed from current widget bounds.
    public final float unitWidth;
    /**
     * Both are fixed at construction as width/38 and height/40. The outer gauge radius is 18.5
     * units, so its 37-unit diameter fits the 38-unit width; for a 380 px wide widget unitWidth is
     * 10 and that radius is 185 px. Being final, they keep these values if the bounds change
     * later.
     */
    public final float unitHeight;

    // User-configurable visual state and cached rendered values.
    public String unit = "";
    /**
     * Hex color digits without a leading '#'; drawing prepends '#' or an alpha prefix such as
     * '#80' before Color.parseColor, which throws IllegalArgumentException if the result is not a
     * valid color string.
     */
    public String colorHex;
    public Typeface typeface;
    /**
     * Central readout, e.g. '7°C' in preview.
     */
    public String temperatureText = "";
    public String firstDayLabel = "";
    public String secondDayLabel = "";
    public String thirdDayLabel = "";
    /**
     * Per-day strings: 'min - max°C' for Celsius, or a single converted midpoint for Fahrenheit;
     * loadWeatherData builds them.
     */
    public String firstRangeText = "";
    public String secondRangeText = "";
    public String thirdRangeText = "";
    public String fourthDayLabel = "";
    public String fourthRangeText = "";
    /**
     * Current temperature in the active unit; it sets both the readout text and the sweep of the
     * fill arc.
     */
    public int temperature;
    // Set while attached to a window; gates invalidation.
    public boolean attached;

    // Reused angle and geometry scratch values used in repeated drawing loops.
    public float x;
    /**
     * Angles are degrees as arcTo and drawArc take them: 0 points right and values grow clockwise
     * because y grows downward, so 270 is straight up and 200 to 340 spans the top.
     */
    public float currentAngle;
    public float sweepAngle;
    public float centerX;
    public float centerY;
    /**
     * Reassigned before every shape as a multiple of unitWidth.
     */
    public float radius;

    /**
     * unitWidth and unitHeight read bounds right after super(context, info), so they use whatever
     * bounds that constructor leaves. The editMode argument is not read here.
     */
    public WeatherWidget3(Context context, LauncherItem info, boolean editMode, boolean preview) {
        super(context, info);
        attached = false;
        this.context = context;
        this.preview = preview;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        weatherData = WeatherManager.getInstance().preferences;
        colorHex = Launcher.instance.getThemeColor();
        // Starts from the launcher's shared typeface; onTypeface replaces it later.
        typeface = Launcher.instance.typeface;
        unitWidth = bounds.width() / 38f;
        unitHeight = bounds.height() / 40f;
        temperatureLabel = "Temperature";

        // Live widgets skip this and keep empty strings and temperature 0 until onWeatherChanged
        // runs; with an empty unit the Fahrenheit scale is drawn.
        if (preview) {
            unit = "C";
            temperature = 7;
            temperatureText = temperature + "°" + unit;
            firstDayLabel = "Mon";
            secondDayLabel = "Tue";
            thirdDayLabel = "Wed";
            fourthDayLabel = "Thu";
            firstRangeText = "2-8°" + unit;
            secondRangeText = "5-10°" + unit;
            thirdRangeText = "11-16°" + unit;
            fourthRangeText = "15-18°" + unit;
        } else {
            // Only live widgets react to taps, through a ClickAction created with 20.
            setOnClickListener(new ClickAction(20));
        }
    }

    /**
     * Stores the new theme color for the next onDraw; the redraw is requested only while attached.
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    /**
     * The typeface is applied to textPaint at the start of each drawGauge call, not here.
     */
    @Override
    public final void onTypeface(Typeface font) {
        this.typeface = font;
        if (attached) {
            invalidate();
        }
    }

    /**
     * Reloads every cached string from preferences before any redraw, so onDraw never reads
     * preferences itself.
     */
    @Override
    public final void onWeatherChanged() {
        loadWeatherData();

        if (attached) {
            invalidate();
        }
    }

    /**
     * Previews return before setting attached, so their callbacks never invalidate and no refresh
     * task is scheduled.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (preview) return;
        attached = true;

        // A Handler built without a Looper binds to the calling thread's Looper, here the thread
        // running attach. The RefreshTask made with this widget and 4 runs 350 ms later, and each
        // attach posts a new one.
        Handler handler = new Handler();
        handler.postDelayed(new RefreshTask(this, 4), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detach so callbacks arriving afterward skip invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Draw order sets stacking: the label, then a rounded background in the theme color with the
     * '#80' prefix, then the gauge, then the edit handle on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        PaintUtils.applyColor(PaintUtils.colorBuilder(paint, Paint.Style.FILL, "#80"), colorHex, paint);
        // iconSize serves as the corner radius on both axes.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

        drawGauge(canvas);

        drawEditHandle(canvas);
    }

    /**
     * Only tags the widget as a weather widget; all sizes come from bounds read at construction.
     */
    @Override
    public final void layout() {
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Paints the whole gauge in layers using the shared paints, path and scratch fields, so it
     * sets every paint property it relies on. The layers are: center rings, scale band outline,
     * ticks, scale numbers for the unit, the title, the fill arc, lower segments with forecast
     * text, unit letters and the readout.
     */
    public final void drawGauge(Canvas canvas) {
        float y;

        // Theme color and a 2 px stroke for outlines; text is reset to white, centered and the
        // current typeface because later steps change its color and size.
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        textPaint.setColor(Color.parseColor("#" + "FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // Center mark: a circle outlined and then filled at 4 units, then a thin 1 px ring at 5
        // units.
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        radius = unitWidth * 4f;
        canvas.drawCircle(centerX, centerY, radius, paint);
        CurvePathUtils.applyStyledColor(new StringBuilder("#50"), colorHex, paint, Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        radius = unitWidth * 5f;
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStrokeWidth(2f);

        // Scale band outline: an annular sector from 200° to 340° between radii 7 and 18.5 units.
        // The path goes out along the 200° edge, clockwise 140° along the outer arc, in along the
        // 340° edge, back counterclockwise along the inner arc, then closes.
        path.reset();
        radius = unitWidth * 7f;
        currentAngle = 200;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        radius = unitWidth * 18.5f;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.lineTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        // forceMoveTo false joins the arc to the current point with a line; that point already
        // sits at the arc start, so no extra segment shows.
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 200, 140, false);
        radius = unitWidth * 7f;
        currentAngle = 340;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.lineTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 340, -140, false);
        path.close();
        canvas.drawPath(path, paint);

        // Open arc at 16.5 units over the same 140°, marking the inner edge of the band the fill
        // arc covers later.
        path.reset();
        radius = unitWidth * 16.5f;
        currentAngle = 200;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 200, 140, false);
        canvas.drawPath(path, paint);

        // Major ticks every 15° from 210 to 330, nine in all, running from radius 18.5 in to 15.5;
        // 270, straight up, is the middle one and carries the 0 label.
        for (int i = 210; i <= 330; i = i + 15) {
            path.reset();
            radius = unitWidth * 18.5f;
            currentAngle = i;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            radius = unitWidth * 15.5f;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawPath(path, paint);
        }

        // Minor ticks every 3° over the same span, 41 in all, only one unit long (18.5 to 17.5),
        // so the major ticks reach past them.
        for (int i = 210; i <= 330; i = i + 3) {
            path.reset();
            radius = unitWidth * 18.5f;
            currentAngle = i;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            radius = unitWidth * 17.5f;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawPath(path, paint);
        }

        // Scale numbers sit at radius 14, each centered on a 20° chord from c-10 to c+10 so it
        // lands over the major tick at c; the 200–220 chord centers -60 on the 210 tick.
        textPaint.setTextSize(bounds.width() / 25f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        radius = unitWidth * 14;
        // Any unit other than 'C' in either case, an empty one included, gets the Fahrenheit
        // numbers. Celsius runs -60 to 60 in steps of 15, one degree of angle per degree of
        // temperature.
        if ("C".equalsIgnoreCase(unit)) {
            currentAngle = 200;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 220;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-60", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 215;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 235;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-45", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 230;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 250;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-30", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 245;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 265;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-15", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 260;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 280;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("0", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 275;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 295;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("15", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 290;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 310;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("30", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 305;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 325;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("45", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 320;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 340;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("60", path, 0, 0, textPaint);
        } else {
            // Fahrenheit runs -140 to 140 in steps of 35 on the same nine ticks, so each 35-degree
            // step still spans 15° of angle.
            currentAngle = 200;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 220;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-140", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 215;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 235;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-105", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 230;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 250;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-70", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 245;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 265;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("-35", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 260;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 280;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("0", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 275;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 295;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("35", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 290;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 310;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("70", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 305;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 325;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("105", path, 0, 0, textPaint);

            path.reset();
            currentAngle = 320;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            currentAngle = 340;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            canvas.drawTextOnPath("140", path, 0, 0, textPaint);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        // Title on the 9.5-unit arc from 200° clockwise to 340°; a clockwise arc over the top
        // travels left to right, so the text reads upright.
        path.reset();
        radius = unitWidth * 9.5f;
        currentAngle = 200;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 200, 140, false);
        canvas.drawTextOnPath(temperatureLabel, path, 0, 0, textPaint);

        // Maps temperature onto the scale, with 0 at the top (-90 in drawArc) and positive values
        // sweeping clockwise. Celsius puts 60 degrees over 60° of angle, so 7°C sweeps 7°.
        // Fahrenheit puts 140 over 60°, so 35°F gives 35*60/140 = 15°, reaching the '35' label at
        // 285°. The product is an int and is cast before the float division.
        if ("C".equalsIgnoreCase(unit)) {
            sweepAngle = (float) (temperature * 60) / 60;
        } else {
            sweepAngle = (float) (temperature * 60) / 140;
        }
        // A stroke 2 units wide centered on radius 17.5 fills exactly the band between the 16.5
        // arc and the 18.5 outer edge.
        radius = unitWidth * 17.5f;
        // With a six-digit colorHex, '#80' adds an alpha byte of 0x80, about half opacity.
        paint.setColor(Color.parseColor("#80" + colorHex));
        paint.setStrokeWidth(unitWidth * 2f);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, -90, sweepAngle, false, paint);

        // Paint for the lower segments; the style is set back to STROKE after the helper call.
        PaintUtils.applyColor(LinePathUtils.strokeBuilder(unitWidth, 4f, paint, "#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);

        // Each pass builds a 30° annular sector between radii 12 and 18.5, starting at i and
        // sweeping clockwise; the first spans 165–195, around the 9 o'clock point. The body only
        // builds the path; the next i, and any drawing of the finished path, come from
        // drawTickAndAdvance called with i and 180.
        for (int i = 165; i < 390; i = CurvePathUtils.drawTickAndAdvance(path, canvas, path, paint, i, 180)) {
            path.reset();
            radius = unitWidth * 12f;
            currentAngle = i;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            radius = unitWidth * 18.5f;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            Math.sin(Math.toRadians(currentAngle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, i, 30, false);

            radius = unitWidth * 12f;
            currentAngle = i + 30;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            Math.sin(Math.toRadians(currentAngle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, currentAngle, -30, false);
        }

        // Forecast slots: sectors between radii 10 and 18.5 running 30° counterclockwise from i,
        // the first from 159 to 129. The next i comes from drawTickAndAdvance with i and -36, and
        // the loop ends once i is 20 or less.
        for (int i = 159; i > 20; i = CurvePathUtils.drawTickAndAdvance(path, canvas, path, paint, i, -36)) {
            path.reset();
            radius = unitWidth * 10f;
            currentAngle = i;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.moveTo(x, y);
            radius = unitWidth * 18.5f;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            Math.sin(Math.toRadians(currentAngle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, i, -30, false);

            radius = unitWidth * 10f;
            currentAngle = i - 30;
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
            path.lineTo(x, y);
            x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
            Math.sin(Math.toRadians(currentAngle));
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, currentAngle, 30, false);
        }

        // Forecast text fills 30° arcs starting at 159, 123, 87 and 51, 36° apart, with the
        // weekday at radius 13 and its values at radius 17. Each arc sweeps counterclockwise,
        // which below the center travels left to right and keeps the text upright.
        textPaint.setTextSize(bounds.width() / 25f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        radius = unitWidth * 13f;
        currentAngle = 159;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 159, -30, false);
        canvas.drawTextOnPath(firstDayLabel, path, 0, 0, textPaint);

        path.reset();
        radius = unitWidth * 17;
        currentAngle = 159;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 159, -30, false);
        canvas.drawTextOnPath(firstRangeText, path, 0, 0, textPaint);

        path.reset();
        radius = unitWidth * 13f;
        currentAngle = 123;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 123, -30, false);
        canvas.drawTextOnPath(secondDayLabel, path, 0, 0, textPaint);

        path.reset();
        radius = unitWidth * 17;
        currentAngle = 123;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 123, -30, false);
        canvas.drawTextOnPath(secondRangeText, path, 0, 0, textPaint);


        path.reset();
        radius = unitWidth * 13f;
        currentAngle = 87;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 87, -30, false);
        canvas.drawTextOnPath(thirdDayLabel, path, 0, 0, textPaint);

        path.reset();
        radius = unitWidth * 17;
        currentAngle = 87;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 87, -30, false);
        canvas.drawTextOnPath(thirdRangeText, path, 0, 0, textPaint);


        path.reset();
        radius = unitWidth * 13f;
        currentAngle = 51;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 51, -30, false);
        canvas.drawTextOnPath(fourthDayLabel, path, 0, 0, textPaint);

        path.reset();
        radius = unitWidth * 17;
        currentAngle = 51;
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        y = (float) CurvePathUtils.polarY(currentAngle, radius, centerY);
        path.moveTo(x, y);
        x = (float) CurvePathUtils.polarX(currentAngle, radius, centerX);
        Math.sin(Math.toRadians(currentAngle));
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 51, -30, false);
        canvas.drawTextOnPath(fourthRangeText, path, 0, 0, textPaint);

        // The active unit letter is drawn in the theme color, the other one in white.
        if (unit.equals("C")) {
            // Unit letters sit 4 units in from the left and right edges, one unitHeight below
            // center; this test is an exact, case-sensitive match.
            textPaint.setTextSize(bounds.width() / 15f);
            PaintUtils.applyTextColor(new StringBuilder("#"), colorHex, textPaint);
            canvas.drawText("C", bounds.left + (unitWidth * 4f), bounds.centerY() + unitHeight, textPaint);
        } else {
            textPaint.setTextSize(bounds.width() / 15f);
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawText("C", bounds.left + (unitWidth * 4f), bounds.centerY() + unitHeight, textPaint);
        }

        // The F letter follows the same rule on the right; for a unit that is neither 'C' nor 'F',
        // both letters are white.
        if (unit.equals("F")) {
            textPaint.setTextSize(bounds.width() / 15f);
            PaintUtils.applyTextColor(new StringBuilder("#"), colorHex, textPaint);
            canvas.drawText("F", bounds.right - unitWidth * 4f, bounds.centerY() + unitHeight, textPaint);
        } else {
            textPaint.setTextSize(bounds.width() / 15f);
            textPaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawText("F", bounds.right - unitWidth * 4f, bounds.centerY() + unitHeight, textPaint);
        }

        // The readout comes last so it paints over the center rings, at 1/17 of the width in
        // white.
        textPaint.setTextSize(bounds.width() / 17f);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawText(temperatureText, bounds.centerX(), bounds.centerY() + unitHeight, textPaint);
    }

    /**
     * Refreshes every cached string that onDraw reads. The unit decides both the readout and the
     * per-day format, and any value other than 'C' in either case is treated as Fahrenheit.
     */
    public final void loadWeatherData() {
        unit = weatherData.getTempUnit();
        // Weekday names for offsets 1 to 4 feed the four slots from 159° downward.
        firstDayLabel = LauncherUtils.getWeekdayName(1);
        secondDayLabel = LauncherUtils.getWeekdayName(2);
        thirdDayLabel = LauncherUtils.getWeekdayName(3);
        fourthDayLabel = LauncherUtils.getWeekdayName(4);
        if ("C".equalsIgnoreCase(unit)) {
            // Celsius uses the stored values directly: a day with min 2 and max 8 shows '2 - 8°C'.
            temperature = weatherData.getTempCurrent();
            temperatureText = temperature + "°" + unit;
            firstRangeText = weatherData.getDay1Min() + " - " + weatherData.getDay1Max() + "°" + unit;
            secondRangeText = weatherData.getDay2Min() + " - " + weatherData.getDay2Max() + "°" + unit;
            thirdRangeText = weatherData.getDay3Min() + " - " + weatherData.getDay3Max() + "°" + unit;
            fourthRangeText = weatherData.getDay4Min() + " - " + weatherData.getDay4Max() + "°" + unit;
        } else {
            // Fahrenheit converts the current value through toFahrenheit. Each day shows one value
            // instead of a range: the midpoint of max and min, converted, so max 10 and min 4 give
            // toFahrenheit(7).
            temperature = LauncherUtils.toFahrenheit(weatherData.getTempCurrent());
            temperatureText = temperature + "°" + unit;
            firstRangeText = LauncherUtils.toFahrenheit((weatherData.getDay1Max() + weatherData.getDay1Min()) / 2) + "°" + unit;
            secondRangeText = LauncherUtils.toFahrenheit((weatherData.getDay2Max() + weatherData.getDay2Min()) / 2) + "°" + unit;
            thirdRangeText = LauncherUtils.toFahrenheit((weatherData.getDay3Max() + weatherData.getDay3Min()) / 2) + "°" + unit;
            fourthRangeText = LauncherUtils.toFahrenheit((weatherData.getDay4Max() + weatherData.getDay4Min()) / 2) + "°" + unit;
        }
    }
}
