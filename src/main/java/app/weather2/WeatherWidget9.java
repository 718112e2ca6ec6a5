/*
 * Draws a launcher weather widget as a circular temperature gauge inside a chamfered frame, with
 * the current reading in the middle and max/min lines in opposite corners. loadData copies
 * readings from the shared AppPreferences into the temperature field and three display strings;
 * for non-C units it converts them with LauncherUtils.toFahrenheit. onDraw paints the inherited
 * label, then drawGauge (which calls drawDial first for the frame), then the edit handle. All
 * sizes are fractions of the bounds captured at construction. One Path and three Paints are reset
 * and reused for every shape, and scratch fields carry angle and radius between drawing steps. The
 * weather, theme-color and typeface callbacks only update fields, and they invalidate only while
 * the widget is attached.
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

import actions.ClickAction;
import app.drawing.CurvePathUtils;
import app.gauge.RefreshTask;
import app.geometry.PathUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

/**
 * The callbacks below only store new state. A redraw is requested through invalidate, and only
 * when attached is true, so a detached or preview widget never repaints because of a callback.
 */
public final class WeatherWidget9 extends LauncherWidget implements FontReadyListener {
    public static final int DEFAULT_MODE;
    /**
     * Reading in the display unit, set by loadData. drawGauge clamps it in place to ±82 for C or
     * ±176 otherwise, so after a draw it may differ from the value in currentValue.
     */
    public int temperature;
    /**
     * dialCenterY through pointX are scratch values for drawGauge. Each shape step overwrites
     * radius and angle, computes pointX, and reads dialCenterX/Y. Code inserted between two steps
     * must set them again rather than rely on what the previous shape left.
     */
    public float dialCenterY;
    public float dialCenterX;
    public float angle;
    public float radius;
    public float pointX;
    /**
     * Set to height/40 by drawDial on every draw and used only for the frame. The gauge and
     * brackets use unitHeightFinal, which is height/34.
     */
    public float unitHeight;
    /**
     * Degrees of arc for the current reading. Both units reach about a quarter turn at full scale:
     * 82 × 1.1 = 90.2 and 176 × 0.51 = 89.76.
     */
    public float sweepAngle;
    /**
     * Unit code from preferences, compared case-insensitively with "C". Any other value takes the
     * converted branch in loadData and the Fahrenheit scale in drawGauge.
     */
    public String unit;
    /**
     * Display strings, empty until loadData runs, or fixed sample text in preview mode.
     */
    public String minValue;
    public String maxValue;
    public String currentValue;
    /**
     * True only between attach and detach of a non-preview widget. It gates every invalidate
     * issued by the callbacks.
     */
    public boolean attached;
    public final boolean isPreview;
    /**
     * Bounds-derived values are captured once in the constructor, so later changes to bounds do
     * not reach them.
     */
    public final float centerX;
    public final float centerY;
    public final float widgetWidth;
    public final float left;
    public final float bottom;
    public final float top;
    public final float right;
    /**
     * Horizontal grid unit, width/34. Every gauge radius is a multiple of it, so the dial stays
     * round even when height differs. For example, width 680 gives 20 px, so the outer ring at 12
     * units has radius 240 px.
     */
    public final float unitWidth;
    /**
     * Vertical grid unit, height/34, used for the corner brackets and the max/min rows. Height 340
     * gives 10 px.
     */
    public final float unitHeightFinal;
    /**
     * The three paints and arcPath are shared by every shape in drawGauge and drawDial. Each step
     * resets the path and sets the color, style and width it needs, so a new step must set these
     * itself rather than inherit them from the step before.
     */
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public final Paint strokePaint;
    public final Path arcPath;
    /**
     * Preference store taken from the WeatherManager singleton at construction. loadData reads it
     * on every call.
     */
    public final AppPreferences weatherData;
    /**
     * Expected as six hex digits without '#'. Draw code prefixes "#" for an opaque color, or "#70"
     * or "#40" for a translucent one in #AARRGGBB form. A value of any other length makes
     * Color.parseColor throw IllegalArgumentException during drawing.
     */
    public String accentColor;
    public Typeface typeface;
    /**
     * Starts with three entries, but drawDial replaces it with five on every draw. drawGauge calls
     * drawDial before reading palette[2], and drawDial itself reads palette[3] only after
     * assigning the new array.
     */
    public String[] palette;
    /**
     * Prefix texts for the max and min lines. drawGauge overwrites them with their ellipsized form
     * each time it draws.
     */
    public String maxLabel;
    public String minLabel;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Reads bounds right after super(context, info), so every cached size depends on the
     * superclass having filled bounds by then. The theme color and typeface come from the Launcher
     * singleton at construction time.
     */
    public WeatherWidget9(Context context, final LauncherItem info, final boolean attached, final boolean isPreview) {
        super(context, info);
        this.unit = "";
        this.minValue = "";
        this.maxValue = "";
        this.currentValue = "";
        // Stays false until onAttachedToWindow runs for a non-preview widget.
        this.attached = false;
        this.context = context;
        this.isPreview = isPreview;

        // One fortieth of the width sets frame spacing and text sizes; for example, width 680
        // gives padding 17 px.
        this.padding = this.bounds.width() / 40.0f;
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.widgetWidth = this.bounds.width();
        final float height = this.bounds.height();
        this.left = this.bounds.left;
        this.bottom = this.bounds.bottom;
        this.top = this.bounds.top;
        this.right = this.bounds.right;
        // The gauge uses only unitWidth for radii, while the brackets mix both units. A 680 × 340
        // widget gives 20 px across and 10 px down.
        this.unitWidth = this.widgetWidth / 34.0f;
        this.unitHeightFinal = height / 34.0f;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPath = new Path();
        this.weatherData = WeatherManager.getInstance().preferences;
        this.accentColor = Launcher.instance.getThemeColor();
        // Starts from the launcher's current typeface; onTypeface replaces it later.
        this.typeface = Launcher.instance.typeface;
        this.palette = new String[] { "f0cb2f", "b4b9bf", "f0cb2f" };
        this.maxLabel = "Max : ";
        this.minLabel = "Min : ";
        // Preview widgets get fixed sample strings and no click listener. The temperature field is
        // left at 0 unless loadData runs, so the gauge draws with a sweep of 0.
        if (isPreview) {
            this.unit = "C";
            this.currentValue = "7°" + this.unit;
            this.maxValue = "5°" + this.unit;
            this.minValue = "2°" + this.unit;
        }
        else {
            // Only live widgets respond to taps. The number given to ClickAction is passed through
            // unchanged.
            this.setOnClickListener(new ClickAction(29));
        }
    }

    @Override
    public final void layout() {
        // Only tags the widget type. Size and position come from the bounds captured at
        // construction.
        this.widgetType = WidgetType.WEATHER;
    }

    @Override
    public final void onWeatherChanged() {
        // Reloads even while detached, so the first draw after attaching shows current values. The
        // invalidate is skipped until attached is set.
        this.loadData();
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Preview widgets never set attached, so none of their callbacks invalidate. Live widgets
        // post a RefreshTask 350 ms later on a Handler bound to the calling thread's Looper, which
        // for a view attach is the UI thread.
        super.onAttachedToWindow();
        if (!this.isPreview) {
            this.attached = true;
            new Handler().postDelayed(new RefreshTask(this, 12), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass call, so callbacks from this point on store state without
        // requesting a redraw.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // The call order sets the stacking. The inherited label is drawn first, then the gauge,
        // whose first step is the frame from drawDial, and the edit handle is drawn last, on top.
        super.onDraw(canvas);
        this.drawLabel(canvas);
        this.drawGauge(canvas);
        this.drawEditHandle(canvas);
    }

    @Override
    public final void onThemeColor(final String themeColorHex) {
        // Stored as given and parsed only at draw time, so a malformed value fails inside
        // drawGauge, not here.
        this.accentColor = themeColorHex;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onTypeface(final Typeface typeface) {
        // Takes effect when drawGauge next sets it on textPaint.
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }

    /**
     * Rebuilds temperature and the three display strings from the shared AppPreferences. drawGauge
     * later clamps temperature but draws the strings exactly as built here.
     */
    public final void loadData() {
        this.unit = this.weatherData.getTempUnit();
        // Case-insensitive check. For example, current 21, max 24 and min 15 in C produce "21°C",
        // "24 ° C" and "15° C", built exactly as written here.
        if ("C".equalsIgnoreCase(this.unit)) {
            this.temperature = this.weatherData.getTempCurrent();
            this.currentValue = this.temperature + "°" + this.unit;
            this.maxValue = this.weatherData.getTempMax() + " ° C";
            this.minValue = this.weatherData.getTempMin() + "° C";
        }
        else {
            // In this branch, every reading passes through LauncherUtils.toFahrenheit before it
            // is shown or used for the sweep.
            this.temperature = LauncherUtils.toFahrenheit(this.weatherData.getTempCurrent());
            this.currentValue = this.temperature + "°" + this.unit;
            this.maxValue = LauncherUtils.toFahrenheit(this.weatherData.getTempMax()) + " °" + this.unit;
            this.minValue = LauncherUtils.toFahrenheit(this.weatherData.getTempMin()) + "°" + this.unit;
        }
    }

    /**
     * Draws the whole face except the inherited label and edit handle: frame, rings and ticks, the
     * temperature wedge, scale numbers, corner brackets, and the current/max/min text. It reads
     * temperature and unit as loadData left them and clamps temperature in place.
     */
    public final void drawGauge(final Canvas canvas) {
        this.drawDial(canvas);
        final TextPaint textPaint = this.textPaint;
        // Within this method textPaint draws nothing. Its size (padding) and typeface serve only
        // TextUtils.ellipsize when it measures the max/min prefixes at the end.
        textPaint.setTextSize(this.padding);
        textPaint.setColor(-1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(this.typeface);
        final Paint strokePaint = this.strokePaint;
        // Opaque accent with a 2 px outline, used for the center circle, spokes, band and ticks
        // until the wedge fill changes the style.
        strokePaint.setColor(Color.parseColor("#" + this.accentColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f);
        final Paint fillPaint = this.fillPaint;
        fillPaint.setColor(-1);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.STROKE);
        // The dial is centered on the widget center. The inner circle has radius 3.5 units, 70 px
        // at unitWidth 20.
        final float dialCenterX = this.centerX;
        this.dialCenterX = dialCenterX;
        final float centerY = this.centerY;
        this.dialCenterY = centerY;
        final float unitWidth = this.unitWidth;
        this.radius = 3.5f * unitWidth;
        final float radius = this.radius;
        canvas.drawCircle(dialCenterX, centerY, radius, strokePaint);

        // Four spokes at 0, 90, 180 and 270 degrees, each running from the inner circle (the local
        // radius, 3.5 units) out to the outer ring at 12 units.
        for (int i = 0; i < 360; i += 90) {
            this.arcPath.reset();
            this.radius = radius;
            this.angle = i;
            this.pointX = (float)CurvePathUtils.pointX(i, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 12.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            canvas.drawPath(this.arcPath, strokePaint);
        }

        // Band segment between radii 10 and 12 units. It goes out at j, in to 10 units, arcs +90
        // at 10 units, steps out at j+90, and arcs −90 at 12 units back toward the start. The body
        // only builds the path; the update expression passes arcPath, canvas and strokePaint to
        // CurvePathUtils.drawAndAdvance, and its return value becomes the next j, starting from
        // 90.
        for (int j = 90; j < 360; j = CurvePathUtils.drawAndAdvance(this.arcPath, canvas, this.arcPath, strokePaint, j, 180)) {
            this.arcPath.reset();
            this.radius = unitWidth * 12.0f;
            this.angle = j;
            this.pointX = (float)CurvePathUtils.pointX(j, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 10.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            // With forceMoveTo false, arcTo joins the arc to the current point with a straight
            // segment instead of opening a new contour, so each segment stays a single outline.
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)j, 90.0f, false);
            this.radius = unitWidth * 12.0f;
            this.angle = j + 90;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)(j + 90), -90.0f, false);
        }
        // Clamp the reading to the dial range and turn it into a sweep angle
        if (this.temperature > 0) {
            if ("C".equalsIgnoreCase(this.unit)) {
                this.temperature = Math.min(this.temperature, 82);
            }
            else {
                this.temperature = Math.min(this.temperature, 176);
            }
            if ("C".equalsIgnoreCase(this.unit)) {
                // Celsius uses 1.1 degrees per unit and the other scale 0.51. For example, 100 in
                // the Fahrenheit branch gives a 51-degree wedge.
                this.sweepAngle = this.temperature * 1.1f;
            }
            else {
                this.sweepAngle = this.temperature * 0.51f;
            }
            // Wedge outline between radii 10 and 12 units. It starts at 12 units, drops to 10,
            // arcs clockwise by the sweep, steps out to 12 units at 270 + sweep, then arcs back by
            // −sweep. The close() further down seals it.
            this.arcPath.reset();
            this.radius = unitWidth * 12.0f;
            this.angle = 270;
            this.pointX = (float)CurvePathUtils.pointX(270, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 10.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, 270.0f, this.sweepAngle, false);
            this.radius = unitWidth * 12.0f;
            this.angle = this.sweepAngle + 270.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath = this.arcPath;
            final float dialCenterX2 = this.dialCenterX;
            final float radius2 = this.radius;
            final float dialCenterY = this.dialCenterY;
            final float sweepAngle = this.sweepAngle;
            arcPath.arcTo(dialCenterX2 - radius2, dialCenterY - radius2, dialCenterX2 + radius2, dialCenterY + radius2, sweepAngle + 270.0f, -sweepAngle, false);
        }
        else {
            // A negative reading gives a negative sweep, so −sweep is positive and the wedge grows
            // clockwise from 90 degrees (bottom) toward 180. For example, −10°C gives a sweep of
            // −11: an arc from 90 to 101 at 10 units, then back from 101 to 90 at 12 units.
            if ("C".equalsIgnoreCase(this.unit)) {
                this.temperature = Math.max(this.temperature, -82);
            }
            else {
                this.temperature = Math.max(this.temperature, -176);
            }
            if ("C".equalsIgnoreCase(this.unit)) {
                this.sweepAngle = this.temperature * 1.1f;
            }
            else {
                this.sweepAngle = this.temperature * 0.51f;
            }
            this.arcPath.reset();
            this.radius = unitWidth * 12.0f;
            this.angle = 90;
            this.pointX = (float)CurvePathUtils.pointX(90, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 10.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, 90.0f, -this.sweepAngle, false);
            this.radius = unitWidth * 12.0f;
            this.angle = 90.0f - this.sweepAngle;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath2 = this.arcPath;
            final float dialCenterX3 = this.dialCenterX;
            final float radius3 = this.radius;
            final float dialCenterY2 = this.dialCenterY;
            final float sweepAngle2 = this.sweepAngle;
            arcPath2.arcTo(dialCenterX3 - radius3, dialCenterY2 - radius3, dialCenterX3 + radius3, dialCenterY2 + radius3, 90.0f - sweepAngle2, sweepAngle2, false);
        }
        // Both branches leave their wedge in arcPath for this shared fill, which uses the accent
        // at alpha 0x70 in #AARRGGBB form.
        strokePaint.setColor(Color.parseColor("#70" + this.accentColor));
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(4.0f);
        // close() joins the end of the last arc back to the first point, so the fill covers
        // exactly the sector between the two radii.
        this.arcPath.close();
        canvas.drawPath(this.arcPath, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + this.accentColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Long ticks from 12 units in to 8 units at 90, 113, 136 and 159 degrees. The step of 23
        // stops before 180.
        for (int k = 90; k < 180; k += 23) {
            this.arcPath.reset();
            this.radius = unitWidth * 12.0f;
            this.angle = k;
            this.pointX = (float)CurvePathUtils.pointX(k, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 8.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            canvas.drawPath(this.arcPath, strokePaint);
        }
        // The same long ticks at 270, 293, 316 and 339 degrees.
        for (int l = 270; l < 360; l += 23) {
            this.arcPath.reset();
            this.radius = unitWidth * 12.0f;
            this.angle = l;
            this.pointX = (float)CurvePathUtils.pointX(l, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 8.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            canvas.drawPath(this.arcPath, strokePaint);
        }
        // The (int) cast truncates each step, so 90 + 5.8 = 95.8 becomes 95. Ticks therefore fall
        // every 5 degrees, at 90, 95, …, 175: 18 short ticks between radii 10 and 9 units.
        for (int l2 = 90; l2 < 180; l2 = (int)(l2 + 5.8f)) {
            this.arcPath.reset();
            this.radius = unitWidth * 10.0f;
            this.angle = (float)l2;
            this.pointX = (float)CurvePathUtils.pointX(l2, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 9.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            canvas.drawPath(this.arcPath, strokePaint);
        }
        // The same truncated 5-degree step, from 270 to 355, giving another 18 ticks.
        for (int n = 270; n < 360; n = (int)(n + 5.8f)) {
            this.arcPath.reset();
            this.radius = unitWidth * 10.0f;
            this.angle = (float)n;
            this.pointX = (float)CurvePathUtils.pointX(n, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 9.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            canvas.drawPath(this.arcPath, strokePaint);
        }
        // Translucent palette[2] sectors between radii 9 and 7 units, each spanning 20 degrees and
        // starting at 5. Color and style are set at the top of every pass, before the path reaches
        // drawAndAdvance in the update expression, which receives 30 and returns the next start
        // angle.
        for (int n2 = 5; n2 < 90; n2 = CurvePathUtils.drawAndAdvance(this.arcPath, canvas, this.arcPath, strokePaint, n2, 30)) {
            strokePaint.setColor(Color.parseColor("#70" + this.palette[2]));
            strokePaint.setStyle(Paint.Style.FILL);
            this.arcPath.reset();
            this.radius = unitWidth * 9.0f;
            this.angle = n2;
            this.pointX = (float)CurvePathUtils.pointX(n2, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 7.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)n2, 20.0f, false);
            this.radius = unitWidth * 9.0f;
            this.angle = n2 + 20;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)(n2 + 20), -20.0f, false);
        }
        // The same 20-degree sectors, starting at 185, with the next start again taken from
        // drawAndAdvance.
        for (int n3 = 185; n3 < 270; n3 = CurvePathUtils.drawAndAdvance(this.arcPath, canvas, this.arcPath, strokePaint, n3, 30)) {
            strokePaint.setColor(Color.parseColor("#70" + this.palette[2]));
            strokePaint.setStyle(Paint.Style.FILL);
            this.arcPath.reset();
            this.radius = unitWidth * 9.0f;
            this.angle = n3;
            this.pointX = (float)CurvePathUtils.pointX(n3, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 7.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)n3, 20.0f, false);
            this.radius = unitWidth * 9.0f;
            this.angle = n3 + 20;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)(n3 + 20), -20.0f, false);
        }
        // Two 5 px accent arcs at radius 7 units, spanning 0 to 90 and 180 to 270 degrees. Each
        // pass strokes its own path.
        for (int n4 = 0; n4 < 360; n4 += 180) {
            strokePaint.setColor(Color.parseColor("#" + this.accentColor));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(5.0f);
            this.arcPath.reset();
            this.radius = unitWidth * 7.0f;
            this.angle = n4;
            this.pointX = (float)CurvePathUtils.pointX(n4, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)n4, 90.0f, false);
            canvas.drawPath(this.arcPath, strokePaint);
        }
        // Translucent filled sectors between radii 4 and 7 units, each covering 90 degrees from
        // n5. The loop starts at 0, and drawAndAdvance, given 180, supplies the next start.
        for (int n5 = 0; n5 < 360; n5 = CurvePathUtils.drawAndAdvance(this.arcPath, canvas, this.arcPath, strokePaint, n5, 180)) {
            strokePaint.setColor(Color.parseColor("#70" + this.palette[2]));
            strokePaint.setStyle(Paint.Style.FILL);
            this.arcPath.reset();
            this.radius = unitWidth * 7.0f;
            this.angle = n5;
            this.pointX = (float)CurvePathUtils.pointX(n5, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.radius = unitWidth * 4.0f;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)n5, 90.0f, false);
            this.radius = unitWidth * 7.0f;
            this.angle = n5 + 90;
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            this.arcPath.lineTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, (float)(n5 + 90), -90.0f, false);
        }
        // Top-left bracket: a polyline starting padding/3 in from the left edge at row 5. It runs
        // right to 10 units, diagonally up to 13 units at row 3, then across to 22 units. At
        // padding 17 it starts 5.67 px in.
        strokePaint.setColor(Color.parseColor("#" + this.accentColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f);
        this.arcPath.reset();
        final float n6 = this.left + this.padding / 3.0f;
        final float n7 = this.top + 5.0f * this.unitHeightFinal;
        this.arcPath.moveTo(n6, n7);
        this.arcPath.lineTo(10.0f * this.unitWidth + this.left, n7);
        final float n8 = this.left + 13.0f * this.unitWidth;
        final float n9 = this.top + 3.0f * this.unitHeightFinal;
        this.arcPath.lineTo(n8, n9);
        this.arcPath.lineTo(this.left + 22.0f * this.unitWidth, n9);
        canvas.drawPath(this.arcPath, strokePaint);
        // Solid accent trapezoid at the end of the bracket, spanning 21 to 28 units across between
        // rows 2 and 3.5.
        strokePaint.setColor(Color.parseColor("#" + this.accentColor));
        strokePaint.setStyle(Paint.Style.FILL);
        this.arcPath.reset();
        final float n10 = this.left + 21.0f * this.unitWidth;
        final float n11 = this.top + 2.0f * this.unitHeightFinal;
        this.arcPath.moveTo(n10, n11);
        this.arcPath.lineTo(this.left + 22.0f * this.unitWidth, this.top + 3.5f * this.unitHeightFinal);
        this.arcPath.lineTo(this.left + 27.0f * this.unitWidth, this.top + 3.5f * this.unitHeightFinal);
        this.arcPath.lineTo(this.left + 28.0f * this.unitWidth, n11);
        this.arcPath.close();
        canvas.drawPath(this.arcPath, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The bottom-right bracket mirrors the top-left one, measured from the right and bottom
        // edges. The x of its diagonal end comes from PathUtils.pathPointX, which receives arcPath
        // and the offsets 10 and 13 units. That x is kept in innerCornerX and reused by the 5 px
        // overlay below.
        this.arcPath.reset();
        final float n12 = this.padding / 3.0f;
        final float right = this.right;
        final float bottom = this.bottom;
        final float n13 = bottom - 5.0f * this.unitHeightFinal;
        this.arcPath.moveTo(right - n12, n13);
        final float innerCornerX = PathUtils.pathPointX(this.right, 10.0f * this.unitWidth, this.arcPath, n13, this.right, 13.0f * this.unitWidth);
        this.arcPath.lineTo(innerCornerX, bottom - 3.0f * this.unitHeightFinal);
        this.arcPath.lineTo(this.right - 22.0f * this.unitWidth, bottom - 3.0f * this.unitHeightFinal);
        canvas.drawPath(this.arcPath, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + this.accentColor));
        strokePaint.setStyle(Paint.Style.FILL);
        // The mirrored trapezoid. The x of its third corner again comes from PathUtils.pathPointX,
        // this time with offsets of 27 and 28 units.
        this.arcPath.reset();
        final float right2 = this.right;
        final float n14 = this.unitWidth * 21.0f;
        final float bottom2 = this.bottom;
        final float n15 = 2.0f * this.unitHeightFinal;
        this.arcPath.moveTo(right2 - n14, bottom2 - n15);
        this.arcPath.lineTo(this.right - 22.0f * this.unitWidth, this.bottom - 3.5f * this.unitHeightFinal);
        this.arcPath.lineTo(PathUtils.pathPointX(this.right, 27.0f * this.unitWidth, this.arcPath, this.bottom - 3.5f * this.unitHeightFinal, this.right, 28.0f * this.unitWidth), this.bottom - n15);
        this.arcPath.close();
        canvas.drawPath(this.arcPath, strokePaint);
        // 5 px accent stubs on the outer ends of both brackets, from padding/3 to 5 units in from
        // each side edge.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5.0f);
        canvas.drawLine(this.left + this.padding / 3.0f, n7, this.left + 5.0f * this.unitWidth, n7, strokePaint);
        canvas.drawLine(this.right - this.padding / 3.0f, this.bottom - 5.0f * this.unitHeightFinal, this.right - 5.0f * this.unitWidth, this.bottom - 5.0f * this.unitHeightFinal, strokePaint);
        // A thicker overlay on each bracket's bend. The top-left part runs from 16 units back to
        // the bend and slightly down to 11.5 units at row 4. The bottom-right part starts at an x
        // returned by PathUtils.pathPointY, which is handed canvas, arcPath and strokePaint, and
        // passes through innerCornerX.
        this.arcPath.reset();
        this.arcPath.moveTo(this.left + 16.0f * this.unitWidth, n9);
        this.arcPath.lineTo(n8, n9);
        this.arcPath.lineTo(this.left + 11.5f * this.unitWidth, this.top + 4.0f * this.unitHeightFinal);
        this.arcPath.moveTo(PathUtils.pathPointY(canvas, this.arcPath, strokePaint, this.right, 16.0f * this.unitWidth), this.bottom - 3.0f * this.unitHeightFinal);
        this.arcPath.lineTo(innerCornerX, this.bottom - 3.0f * this.unitHeightFinal);
        this.arcPath.lineTo(this.right - 11.5f * this.unitWidth, this.bottom - 4.0f * this.unitHeightFinal);
        canvas.drawPath(this.arcPath, strokePaint);
        strokePaint.setStrokeWidth(2.0f);
        // Scale numbers are drawn with drawTextOnPath along short arcs outside the ring,
        // left-aligned so each starts where its arc begins. Positive labels sit on radius 12.5
        // units with a +90 (clockwise) arc, and negative labels on 13.5 units with −90, so their
        // text runs counter-clockwise.
        if ("C".equalsIgnoreCase(this.unit)) {
            fillPaint.setTextSize(this.widgetWidth / 25.0f);
            fillPaint.setTextAlign(Paint.Align.LEFT);
            fillPaint.setStyle(Paint.Style.FILL);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            // "0" is drawn twice: at 269, next to where positive wedges begin at 270, and at 89,
            // next to where negative wedges begin at 90.
            this.angle = (int)269L;
            this.pointX = (float)CurvePathUtils.pointX((int)269L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath3 = this.arcPath;
            final float dialCenterX4 = this.dialCenterX;
            final float radius4 = this.radius;
            final float dialCenterY3 = this.dialCenterY;
            final float n16 = 269.0f;
            arcPath3.arcTo(dialCenterX4 - radius4, dialCenterY3 - radius4, dialCenterX4 + radius4, dialCenterY3 + radius4, n16, 90.0f, false);
            canvas.drawTextOnPath("0", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)89L;
            this.pointX = (float)CurvePathUtils.pointX((int)89L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath4 = this.arcPath;
            final float dialCenterX5 = this.dialCenterX;
            final float radius5 = this.radius;
            final float dialCenterY4 = this.dialCenterY;
            final float n17 = 89.0f;
            arcPath4.arcTo(dialCenterX5 - radius5, dialCenterY4 - radius5, dialCenterX5 + radius5, dialCenterY4 + radius5, n17, 90.0f, false);
            canvas.drawTextOnPath("0", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)291L;
            this.pointX = (float)CurvePathUtils.pointX((int)291L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath5 = this.arcPath;
            final float dialCenterX6 = this.dialCenterX;
            final float radius6 = this.radius;
            final float dialCenterY5 = this.dialCenterY;
            final float n18 = 291.0f;
            arcPath5.arcTo(dialCenterX6 - radius6, dialCenterY5 - radius6, dialCenterX6 + radius6, dialCenterY5 + radius6, n18, 90.0f, false);
            canvas.drawTextOnPath("20", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)314L;
            this.pointX = (float)CurvePathUtils.pointX((int)314L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath6 = this.arcPath;
            final float dialCenterX7 = this.dialCenterX;
            final float radius7 = this.radius;
            final float dialCenterY6 = this.dialCenterY;
            final float n19 = 314.0f;
            arcPath6.arcTo(dialCenterX7 - radius7, dialCenterY6 - radius7, dialCenterX7 + radius7, dialCenterY6 + radius7, n19, 90.0f, false);
            canvas.drawTextOnPath("40", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)336L;
            this.pointX = (float)CurvePathUtils.pointX((int)336L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath7 = this.arcPath;
            final float dialCenterX8 = this.dialCenterX;
            final float radius8 = this.radius;
            final float dialCenterY7 = this.dialCenterY;
            final float n20 = 336.0f;
            arcPath7.arcTo(dialCenterX8 - radius8, dialCenterY7 - radius8, dialCenterX8 + radius8, dialCenterY7 + radius8, n20, 90.0f, false);
            canvas.drawTextOnPath("60", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)356L;
            this.pointX = (float)CurvePathUtils.pointX((int)356L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath8 = this.arcPath;
            final float dialCenterX9 = this.dialCenterX;
            final float radius9 = this.radius;
            final float dialCenterY8 = this.dialCenterY;
            final float n21 = 356.0f;
            arcPath8.arcTo(dialCenterX9 - radius9, dialCenterY8 - radius9, dialCenterX9 + radius9, dialCenterY8 + radius9, n21, 90.0f, false);
            canvas.drawTextOnPath("80", this.arcPath, 0.0f, 0.0f, fillPaint);
            fillPaint.setTextAlign(Paint.Align.LEFT);
            this.arcPath.reset();
            // Negative labels use the larger radius, 13.5 units. At unitWidth 20 that is 270 px,
            // against 250 px for the positive labels.
            this.radius = unitWidth * 13.5f;
            this.angle = (int)184L;
            this.pointX = (float)CurvePathUtils.pointX((int)184L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath9 = this.arcPath;
            final float dialCenterX10 = this.dialCenterX;
            final float radius10 = this.radius;
            final float dialCenterY9 = this.dialCenterY;
            final float n22 = 184.0f;
            arcPath9.arcTo(dialCenterX10 - radius10, dialCenterY9 - radius10, dialCenterX10 + radius10, dialCenterY9 + radius10, n22, -90.0f, false);
            canvas.drawTextOnPath("-80", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 13.5f;
            this.angle = (int)165L;
            this.pointX = (float)CurvePathUtils.pointX((int)165L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath10 = this.arcPath;
            final float dialCenterX11 = this.dialCenterX;
            final float radius11 = this.radius;
            final float dialCenterY10 = this.dialCenterY;
            final float n23 = 165.0f;
            arcPath10.arcTo(dialCenterX11 - radius11, dialCenterY10 - radius11, dialCenterX11 + radius11, dialCenterY10 + radius11, n23, -90.0f, false);
            canvas.drawTextOnPath("-60", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 13.5f;
            this.angle = (int)142L;
            this.pointX = (float)CurvePathUtils.pointX((int)142L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath11 = this.arcPath;
            final float dialCenterX12 = this.dialCenterX;
            final float radius12 = this.radius;
            final float dialCenterY11 = this.dialCenterY;
            final float n24 = 142.0f;
            arcPath11.arcTo(dialCenterX12 - radius12, dialCenterY11 - radius12, dialCenterX12 + radius12, dialCenterY11 + radius12, n24, -90.0f, false);
            canvas.drawTextOnPath("-40", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 13.5f;
            this.angle = (int)119L;
            this.pointX = (float)CurvePathUtils.pointX((int)119L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, 119.0f, -90.0f, false);
            canvas.drawTextOnPath("-20", this.arcPath, 0.0f, 0.0f, fillPaint);
        }
        else {
            // The Fahrenheit face uses the same radii and text settings with Fahrenheit numbers.
            // Its three upper positive labels start at 312, 334 and 354 with an 88-degree arc,
            // instead of 314, 336 and 356 with 90.
            fillPaint.setTextSize(this.widgetWidth / 25.0f);
            fillPaint.setTextAlign(Paint.Align.LEFT);
            fillPaint.setStyle(Paint.Style.FILL);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)269L;
            this.pointX = (float)CurvePathUtils.pointX((int)269L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath12 = this.arcPath;
            final float dialCenterX13 = this.dialCenterX;
            final float radius13 = this.radius;
            final float dialCenterY12 = this.dialCenterY;
            final float n25 = 269.0f;
            arcPath12.arcTo(dialCenterX13 - radius13, dialCenterY12 - radius13, dialCenterX13 + radius13, dialCenterY12 + radius13, n25, 90.0f, false);
            canvas.drawTextOnPath("0", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)89L;
            this.pointX = (float)CurvePathUtils.pointX((int)89L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath13 = this.arcPath;
            final float dialCenterX14 = this.dialCenterX;
            final float radius14 = this.radius;
            final float dialCenterY13 = this.dialCenterY;
            final float n26 = 89.0f;
            arcPath13.arcTo(dialCenterX14 - radius14, dialCenterY13 - radius14, dialCenterX14 + radius14, dialCenterY13 + radius14, n26, 90.0f, false);
            canvas.drawTextOnPath("0", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)291L;
            this.pointX = (float)CurvePathUtils.pointX((int)291L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath14 = this.arcPath;
            final float dialCenterX15 = this.dialCenterX;
            final float radius15 = this.radius;
            final float dialCenterY14 = this.dialCenterY;
            final float n27 = 291.0f;
            arcPath14.arcTo(dialCenterX15 - radius15, dialCenterY14 - radius15, dialCenterX15 + radius15, dialCenterY14 + radius15, n27, 90.0f, false);
            canvas.drawTextOnPath("68", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)312L;
            this.pointX = (float)CurvePathUtils.pointX((int)312L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath15 = this.arcPath;
            final float dialCenterX16 = this.dialCenterX;
            final float radius16 = this.radius;
            final float dialCenterY15 = this.dialCenterY;
            final float n28 = 312.0f;
            arcPath15.arcTo(dialCenterX16 - radius16, dialCenterY15 - radius16, dialCenterX16 + radius16, dialCenterY15 + radius16, n28, 88.0f, false);
            canvas.drawTextOnPath("104", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)334L;
            this.pointX = (float)CurvePathUtils.pointX((int)334L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath16 = this.arcPath;
            final float dialCenterX17 = this.dialCenterX;
            final float radius17 = this.radius;
            final float dialCenterY16 = this.dialCenterY;
            final float n29 = 334.0f;
            arcPath16.arcTo(dialCenterX17 - radius17, dialCenterY16 - radius17, dialCenterX17 + radius17, dialCenterY16 + radius17, n29, 88.0f, false);
            canvas.drawTextOnPath("140", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 12.5f;
            this.angle = (int)354L;
            this.pointX = (float)CurvePathUtils.pointX((int)354L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath17 = this.arcPath;
            final float dialCenterX18 = this.dialCenterX;
            final float radius18 = this.radius;
            final float dialCenterY17 = this.dialCenterY;
            final float n30 = 354.0f;
            arcPath17.arcTo(dialCenterX18 - radius18, dialCenterY17 - radius18, dialCenterX18 + radius18, dialCenterY17 + radius18, n30, 88.0f, false);
            canvas.drawTextOnPath("176", this.arcPath, 0.0f, 0.0f, fillPaint);
            fillPaint.setTextAlign(Paint.Align.LEFT);
            this.arcPath.reset();
            this.radius = unitWidth * 13.5f;
            this.angle = (int)184L;
            this.pointX = (float)CurvePathUtils.pointX((int)184L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath18 = this.arcPath;
            final float dialCenterX19 = this.dialCenterX;
            final float radius19 = this.radius;
            final float dialCenterY18 = this.dialCenterY;
            final float n31 = 184.0f;
            arcPath18.arcTo(dialCenterX19 - radius19, dialCenterY18 - radius19, dialCenterX19 + radius19, dialCenterY18 + radius19, n31, -90.0f, false);
            canvas.drawTextOnPath("-176", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 13.5f;
            this.angle = (int)165L;
            this.pointX = (float)CurvePathUtils.pointX((int)165L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath19 = this.arcPath;
            final float dialCenterX20 = this.dialCenterX;
            final float radius20 = this.radius;
            final float dialCenterY19 = this.dialCenterY;
            final float n32 = 165.0f;
            arcPath19.arcTo(dialCenterX20 - radius20, dialCenterY19 - radius20, dialCenterX20 + radius20, dialCenterY19 + radius20, n32, -90.0f, false);
            canvas.drawTextOnPath("-140", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 13.5f;
            this.angle = (int)142L;
            this.pointX = (float)CurvePathUtils.pointX((int)142L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            final Path arcPath20 = this.arcPath;
            final float dialCenterX21 = this.dialCenterX;
            final float radius21 = this.radius;
            final float dialCenterY20 = this.dialCenterY;
            final float n33 = 142.0f;
            arcPath20.arcTo(dialCenterX21 - radius21, dialCenterY20 - radius21, dialCenterX21 + radius21, dialCenterY20 + radius21, n33, -90.0f, false);
            canvas.drawTextOnPath("-104", this.arcPath, 0.0f, 0.0f, fillPaint);
            this.arcPath.reset();
            this.radius = unitWidth * 13.5f;
            this.angle = (int)119L;
            this.pointX = (float)CurvePathUtils.pointX((int)119L, this.radius, this.dialCenterX);
            this.arcPath.moveTo(this.pointX, (float)CurvePathUtils.pointY(this.angle, this.radius, this.dialCenterY));
            this.pointX = (float)CurvePathUtils.pointX(this.angle, this.radius, this.dialCenterX);
            Math.sin(Math.toRadians(this.angle));
            this.arcPath.arcTo(this.dialCenterX - this.radius, this.dialCenterY - this.radius, this.dialCenterX + this.radius, this.dialCenterY + this.radius, 119.0f, -90.0f, false);
            canvas.drawTextOnPath("-68", this.arcPath, 0.0f, 0.0f, fillPaint);
        }
        // The current reading is centered on a horizontal path across the full width at centerY,
        // sized 2 × padding and shifted down by 2/3 padding. At padding 17 that is 34 px text with
        // its baseline 11.3 px below center.
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setTextSize(2.0f * this.padding);
        this.arcPath.reset();
        this.arcPath.moveTo(this.left, this.centerY);
        this.arcPath.lineTo(this.right, this.centerY);
        canvas.drawTextOnPath(this.currentValue, this.arcPath, 0.0f, this.padding * 2.0f / 3.0f, fillPaint);
        fillPaint.setTextAlign(Paint.Align.LEFT);
        strokePaint.setColor(Color.parseColor("#" + this.palette[0]));
        // The max line is left-aligned, starting one unit in from the left, 8 rows below the top,
        // at text size width/22.
        fillPaint.setTextSize(this.widgetWidth / 22.0f);
        this.arcPath.reset();
        final float n34 = this.top + 8.0f * this.unitHeightFinal;
        this.arcPath.moveTo(this.left + this.unitWidth, n34);
        this.arcPath.lineTo(this.right, n34);
        // The prefix is measured with textPaint and cut to 4 units with a trailing ellipsis. The
        // result is stored back, so each later draw ellipsizes the already shortened text.
        this.maxLabel = (String) TextUtils.ellipsize(this.maxLabel, this.textPaint, this.unitWidth * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.maxLabel + this.maxValue, this.arcPath, 0.0f, 0.0f, fillPaint);
        // The min line is right-aligned, so it ends one unit in from the right edge, 7 rows above
        // the bottom.
        fillPaint.setTextAlign(Paint.Align.RIGHT);
        this.arcPath.reset();
        final float n35 = this.bottom - 7.0f * this.unitHeightFinal;
        this.arcPath.moveTo(this.left, n35);
        this.arcPath.lineTo(this.right - this.unitWidth, n35);
        this.minLabel = (String) TextUtils.ellipsize(this.minLabel, this.textPaint, this.unitWidth * 4.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.minLabel + this.minValue, this.arcPath, 0.0f, 0.0f, fillPaint);
    }

    /**
     * Draws the frame and its trim, and replaces palette with the five-color array. drawGauge
     * calls it first, so every gauge shape paints over it.
     */
    public final void drawDial(final Canvas canvas) {
        // Recomputed on each call; for example, height 340 gives 8.5 px.
        this.unitHeight = this.bounds.height() / 40.0f;
        this.palette = new String[]{ "1e1e1e", "61646b", "f0cb2f", "b4b9bf", "80b4b9bf" };
        final Paint fillPaint = this.fillPaint;
        // The frame fill is the accent at alpha 0x40. The stroke width of padding/2 also applies
        // to every line drawn below with this paint.
        fillPaint.setColor(Color.parseColor("#40" + this.accentColor));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(this.padding / 2.0f);
        // Open outline. It starts 9.5 paddings left of center at the top, runs around four
        // chamfered corners, and ends 9.5 paddings right of center, leaving a top gap 19 paddings
        // wide (323 px at padding 17). The fill closes the shape implicitly, while the stroke
        // leaves the gap open.
        this.arcPath.reset();
        this.arcPath.moveTo(this.centerX - 9.5f * this.padding, 0.5f * this.unitHeight + this.top);
        this.arcPath.lineTo(this.left + 3.5f * this.padding, 0.5f * this.unitHeight + this.top);
        this.arcPath.lineTo(this.left + 0.5f * this.padding, 4.5f * this.unitHeight + this.top);
        this.arcPath.lineTo(this.left + 0.5f * this.padding, this.bottom - 4.5f * this.unitHeight);
        this.arcPath.lineTo(this.left + 4.5f * this.padding, this.bottom - 0.5f * this.unitHeight);
        this.arcPath.lineTo(this.right - 4.5f * this.padding, this.bottom - 0.5f * this.unitHeight);
        this.arcPath.lineTo(this.right - 0.5f * this.padding, this.bottom - 4.5f * this.unitHeight);
        this.arcPath.lineTo(this.right - 0.5f * this.padding, 4.5f * this.unitHeight + this.top);
        this.arcPath.lineTo(this.right - 3.5f * this.padding, 0.5f * this.unitHeight + this.top);
        this.arcPath.lineTo(this.centerX + 9.5f * this.padding, 0.5f * this.unitHeight + this.top);
        canvas.drawPath(this.arcPath, fillPaint);
        fillPaint.setColor(Color.parseColor("#" + this.accentColor));
        fillPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(this.arcPath, fillPaint);
        // Dashes in palette[2] across the top gap: a center dash spanning ±2.5 paddings, plus two
        // dashes on each side, at 3.5–5.5 and 6.5–8.5 paddings from center.
        fillPaint.setColor(Color.parseColor("#" + this.palette[2]));
        canvas.drawLine(this.centerX - 2.5f * this.padding, 0.5f * this.unitHeight + this.top, 2.5f * this.padding + this.centerX, this.top + 0.5f * this.unitHeight, fillPaint);
        canvas.drawLine(this.centerX - 3.5f * this.padding, 0.5f * this.unitHeight + this.top, this.centerX - 5.5f * this.padding, this.top + 0.5f * this.unitHeight, fillPaint);
        canvas.drawLine(this.centerX - 6.5f * this.padding, 0.5f * this.unitHeight + this.top, this.centerX - 8.5f * this.padding, this.top + 0.5f * this.unitHeight, fillPaint);
        canvas.drawLine(this.centerX + 3.5f * this.padding, 0.5f * this.unitHeight + this.top, this.centerX + 5.5f * this.padding, this.top + 0.5f * this.unitHeight, fillPaint);
        canvas.drawLine(this.centerX + 6.5f * this.padding, 0.5f * this.unitHeight + this.top, this.centerX + 8.5f * this.padding, this.top + 0.5f * this.unitHeight, fillPaint);
        // Bottom corners: one line along each chamfer, plus a shorter parallel line nearer the
        // corner.
        canvas.drawLine(this.left + 0.5f * this.padding, this.bottom - 4.5f * this.unitHeight, this.left + 4.5f * this.padding, this.bottom - 0.5f * this.unitHeight, fillPaint);
        canvas.drawLine(this.right - 0.5f * this.padding, this.bottom - 4.5f * this.unitHeight, this.right - 4.5f * this.padding, this.bottom - 0.5f * this.unitHeight, fillPaint);
        canvas.drawLine(this.left + 0.5f * this.padding, this.bottom - 2.5f * this.unitHeight, this.left + 2.5f * this.padding, this.bottom - 0.5f * this.unitHeight, fillPaint);
        canvas.drawLine(this.right - 0.5f * this.padding, this.bottom - 2.5f * this.unitHeight, this.right - 2.5f * this.padding, this.bottom - 0.5f * this.unitHeight, fillPaint);
        // Two tabs in palette[3] drawn with FILL_AND_STROKE. Each runs from a bottom chamfer
        // inward to within 3.5–4.5 paddings of center, between 0.5 and 1.7 rows above the bottom;
        // the open side is closed by the fill.
        fillPaint.setColor(Color.parseColor("#" + this.palette[3]));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.arcPath.reset();
        this.arcPath.moveTo(this.left + 4.5f * this.padding, this.bottom - 0.5f * this.unitHeight);
        this.arcPath.lineTo(this.left + 3.5f * this.padding, this.bottom - 1.7f * this.unitHeight);
        this.arcPath.lineTo(this.centerX - 4.5f * this.padding, this.bottom - 1.7f * this.unitHeight);
        this.arcPath.lineTo(this.centerX - 3.5f * this.padding, this.bottom - 0.5f * this.unitHeight);
        canvas.drawPath(this.arcPath, fillPaint);
        this.arcPath.reset();
        this.arcPath.moveTo(this.right - 4.5f * this.padding, this.bottom - 0.5f * this.unitHeight);
        this.arcPath.lineTo(this.right - 3.5f * this.padding, this.bottom - 1.7f * this.unitHeight);
        this.arcPath.lineTo(this.centerX + 4.5f * this.padding, this.bottom - 1.7f * this.unitHeight);
        this.arcPath.lineTo(this.centerX + 3.5f * this.padding, this.bottom - 0.5f * this.unitHeight);
        canvas.drawPath(this.arcPath, fillPaint);
    }
}
