/*
 * Draws a weather card as a semicircular temperature gauge: a theme-tinted rounded background, the
 * temperature and city on one baseline, a labelled scale, a value arc and a needle. The
 * constructor fixes all geometry from the bounds, in units of one fortieth of the width. Preview
 * instances get fixed sample values and no click listener. The callbacks store the new typeface,
 * colour or weather and redraw only while attached, a flag that onAttachedToWindow sets for
 * non-preview instances. loadWeatherData turns the reading into temperature, a sweep in degrees
 * from the top of the arc, and onDraw uses it for both the value arc and the needle.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;
import app.drawing.LinePathUtils;
import app.gauge.DelayedRedrawTask;
import alvaria.scifi.nextronlauncher.Launcher;
import paint.PaintUtils;
import util.StringUtils;

public final class WeatherDialWidget extends LauncherWidget implements FontReadyListener {
    public final boolean preview;
    public static final int DEFAULT_MODE = 0;

    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final RectF arcRect;

    /**
     * One fortieth of the bounds width, and every length in onDraw is a multiple of it. A 400 px
     * wide widget gives 10 px units.
     */
    public final float unitSize;
    public final float centerX;
    public final float centerY;
    /**
     * Needle length of 14.6 units. The arc is drawn on a 14-unit circle with a 4-unit stroke, so
     * the tip lands inside the band that spans 12 to 16 units.
     */
    public final float radius;
    /**
     * Outer edge of the arc band, 14 + 4/2 = 16 units. Tick marks run from here 4 units inward, so
     * they cross the band exactly.
     */
    public final float innerRadius;
    /**
     * Half-width of the needle's rounded base, 2.5 units, or 25 px when a unit is 10 px.
     */
    public final float smallRadius;

    public final AppPreferences weatherData;

    public String cityName;
    public String unit;
    public String temperatureText;
    public String colorHex;

    /**
     * Scratch values reused by every polar calculation in onDraw; they carry nothing from one
     * frame to the next.
     */
    public Double angle;
    public float pointX;
    public float pointY;

    /**
     * After loadWeatherData this is not the reading but the needle sweep in degrees, clockwise
     * from the top of the gauge when positive. Preview cards use 7 directly.
     */
    public int temperature;
    public Typeface typeface;

    /**
     * Checked by every callback so that invalidate is only called while the view is in a window.
     */
    public boolean attached;

    public WeatherDialWidget(Context context, LauncherItem widgetInfo, boolean unusedFlag, boolean preview) {
        super(context, widgetInfo);
        cityName = "";
        unit = "";
        temperatureText = "";
        attached = false;
        this.context = context;
        this.preview = preview;
        centerX = this.bounds.centerX();
        centerY = this.bounds.centerY();
        unitSize = this.bounds.width() / 40.0F;
        radius = 14.6F * unitSize;
        innerRadius = 16.0F * unitSize;
        smallRadius = unitSize * 2.5F;
        typeface = Launcher.instance.typeface;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcRect = new RectF();
        weatherData = WeatherManager.getInstance().preferences;
        // colorHex holds the theme colour string. onDraw passes it to
        // setColorFromBuilder, and refreshColors replaces it.
        colorHex = Launcher.instance.getThemeColor();
        // Preview cards show fixed sample values and return before the click listener is set, so
        // they never react to taps. The constructor does not load weather for live cards either;
        // their strings stay empty until loadWeatherData runs.
        if (preview) {
            unit = "C";
            temperatureText = "7°" + unit;
            cityName = "New York";
            temperature = 7;
            return;
        }
        setOnClickListener(new ActionClickListener(6));
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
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
    public final void onWeatherChanged() {
        loadWeatherData();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // The first redraw is posted 350 ms after attaching, on a Handler bound to the calling
            // thread's looper, with DelayedRedrawTask given this widget and the code 6.
            new Handler().postDelayed(new DelayedRedrawTask(this, 6), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag before the superclass call means later callbacks only store values
        // instead of invalidating a detached view.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        paint.setStrokeWidth(5.0F);
        // The same rounded rectangle is painted twice: first the theme colour behind the prefix
        // "#BF", then 50% black on top, which darkens it.
        PaintUtils.setColorFromBuilder(PaintUtils.createColorBuilder(paint, Paint.Style.FILL, "#BF"), colorHex, paint);
        canvas.drawRoundRect(this.bounds, this.iconSize, this.iconSize, paint);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawRoundRect(this.bounds, this.iconSize, this.iconSize, paint);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(this.unitSize * 3.8F);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);
        // Temperature, left aligned, and city, right aligned, share one horizontal path 6 units
        // above the bottom and inset 1 unit at each side, so they sit at opposite ends of one
        // baseline.
        path.reset();
        path.moveTo(this.bounds.left + this.unitSize, this.bounds.bottom - (6.0F * this.unitSize));
        path.lineTo(this.bounds.right - this.unitSize, this.bounds.bottom - (6.0F * this.unitSize));
        canvas.drawTextOnPath(temperatureText, path, 0.0F, 0.0F, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawTextOnPath(cityName, path, 0.0F, 0.0F, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(this.unitSize * 1.8F);
        // Scale labels: positive values on the right half, negative on the left half
        if ("C".equalsIgnoreCase(unit)) {
            int label = 0;
            // Each 22.5-degree step is worth 15 in Celsius, so 270 to 360 gives 0, 15, 30, 45 and
            // 60. Labels sit 2.8 units outside radius, around a centre lowered 4.5 units.
            for (float degrees = 270.0F; degrees <= 360.0F; degrees = (float) (degrees + 22.5d)) {
                path.reset();
                angle = Double.valueOf((degrees * 3.141592653589793d) / 180.0d);
                pointX = (float) StringUtils.polarX(angle, radius + (this.unitSize * 2.8d), centerX);
                pointY = (float) StringUtils.polarY(angle, radius + (this.unitSize * 2.8d), centerY + (this.unitSize * 4.5d));
                canvas.drawText(PaintUtils.padText(" ", label), pointX, pointY, textPaint);
                label += 15;
            }
            int negativeLabel = 15;
            // The negative loop starts one step left of the top so that zero is not drawn twice.
            // It gives four labels, -15 to -60, at 247.5, 225, 202.5 and 180 degrees.
            for (float degrees = 247.5f; degrees >= 180.0f; degrees = (float) (degrees - 22.5d)) {
                path.reset();
                angle = Double.valueOf((degrees * 3.141592653589793d) / 180.0d);
                pointX = (float) StringUtils.polarX(angle, radius + (this.unitSize * 2.8d), centerX);
                pointY = (float) StringUtils.polarY(angle, radius + (this.unitSize * 2.8d), centerY + (this.unitSize * 4.5d));
                canvas.drawText(PaintUtils.padTextWith("-", negativeLabel, "   "), pointX, pointY, textPaint);
                negativeLabel += 15;
            }
        } else {
            int label = 0;
            // Fahrenheit uses 30 per step: 0 to 120 on the right half and -30 to -120 on the left.
            for (float degrees = 270.0f; degrees <= 360.0f; degrees = (float) (degrees + 22.5d)) {
                path.reset();
                angle = Double.valueOf((degrees * 3.141592653589793d) / 180.0d);
                pointX = (float) StringUtils.polarX(angle, radius + (this.unitSize * 2.8d), centerX);
                pointY = (float) StringUtils.polarY(angle, radius + (this.unitSize * 2.8d), centerY + (this.unitSize * 4.5d));
                canvas.drawText(PaintUtils.padText(" ", label), pointX, pointY, textPaint);
                label += 30;
            }
            int negativeLabel = 30;
            for (float degrees = 247.5f; degrees >= 180.0f; degrees = (float) (degrees - 22.5d)) {
                path.reset();
                angle = Double.valueOf((degrees * 3.141592653589793d) / 180.0d);
                pointX = (float) StringUtils.polarX(angle, radius + (this.unitSize * 2.8d), centerX);
                pointY = (float) StringUtils.polarY(angle, radius + (this.unitSize * 2.8d), centerY + (this.unitSize * 4.5d));
                canvas.drawText(PaintUtils.padTextWith("-", negativeLabel, "   "), pointX, pointY, textPaint);
                negativeLabel += 30;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.unitSize * 4.0F);
        PaintUtils.setColorFromBuilder(new StringBuilder("#50"), colorHex, paint);
        // The rectangle is a 28-unit square whose top is 10 units above centerY and whose bottom
        // is 18 units below, so its centre is 4 units below centerY, the same centre as the needle
        // hub. The arc from 180 through 180 degrees is the upper half of a 14-unit circle.
        arcRect.set(this.centerX - (this.unitSize * 14.0F), this.centerY - (this.unitSize * 10.0F), this.centerX + (this.unitSize * 14.0F), this.centerY + (18.0F * this.unitSize));
        canvas.drawArc(arcRect, 180.0f, 180.0f, false, paint);
        paint.setColor(Color.parseColor("#BF47f9fc"));
        arcRect.set(this.centerX - (this.unitSize * 14.0F), this.centerY - (this.unitSize * 10.0F), this.centerX + (this.unitSize * 14.0F), this.centerY + (18.0F * this.unitSize));
        // The value arc starts at -90, the top of the circle, and sweeps temperature degrees; a
        // negative sweep goes counter-clockwise. For example, 15 °C gives a sweep of 22, which
        // ends near the 15 label at 292.5.
        canvas.drawArc(arcRect, -90.0F, this.temperature, false, paint);
        paint.setStrokeWidth(this.unitSize / 2.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        // Tick marks across the gauge arc
        for (float degrees = 180.0F; degrees <= 360.0f; degrees = (float) (degrees + 22.6d)) {
            path.reset();
            angle = Double.valueOf((degrees * 3.141592653589793d) / 180.0d);
            pointX = (float) StringUtils.polarX(angle, this.innerRadius, this.centerX);
            pointY = (float) StringUtils.polarY(angle, this.innerRadius, this.centerY);
            // Ticks are computed around centerY, and 4 units are added to each y to move them onto
            // the arc's centre.
            path.moveTo(pointX, pointY + (this.unitSize * 4.0F));
            pointX = (float) StringUtils.polarX(angle, this.innerRadius - (this.unitSize * 4.0F), this.centerX);
            pointY = (float) StringUtils.polarY(angle, this.innerRadius - (this.unitSize * 4.0F), this.centerY);
            path.lineTo(pointX, pointY + (this.unitSize * 4.0F));
            canvas.drawPath(path, paint);
        }
        // Needle pointing at the current temperature
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.0F);
        // The needle is one path. It runs from a point on the hub circle at angle temperature to
        // the opposite point at temperature - 180. A 180-degree arc of the hub from angle
        // temperature rounds the back of the needle, and a final line runs to the tip at
        // temperature - 90 on radius, where the value arc ends.
        angle = Double.valueOf((this.temperature * 3.141592653589793d) / 180.0d);
        pointX = (float) StringUtils.polarX(angle, this.smallRadius, this.centerX);
        pointY = (float) StringUtils.polarY(angle, this.smallRadius, this.centerY + (this.unitSize * 4.0F));
        path.reset();
        path.moveTo(pointX, pointY);
        angle = Double.valueOf(((this.temperature - 180) * 3.141592653589793d) / 180.0d);
        pointX = (float) StringUtils.polarX(angle, this.smallRadius, this.centerX);
        pointY = (float) StringUtils.polarY(angle, this.smallRadius, this.centerY + (this.unitSize * 4.0F));
        path.lineTo(pointX, pointY);
        arcRect.set(this.centerX - this.smallRadius, (this.centerY + (this.unitSize * 4.0F)) - this.smallRadius, this.centerX + this.smallRadius, this.centerY + (this.unitSize * 4.0F) + this.smallRadius);
        path.addArc(arcRect, this.temperature, 180.0F);
        angle = Double.valueOf(((this.temperature - 90) * 3.141592653589793d) / 180.0d);
        pointX = (float) StringUtils.polarX(angle, this.radius, this.centerX);
        pointY = (float) StringUtils.polarY(angle, this.radius, this.centerY + (this.unitSize * 4.0F));
        path.lineTo(pointX, pointY);
        // LinePathUtils.drawBuilder receives the canvas, the needle path and the paint. The
        // builder it returns is combined with colorHex to colour the 1-unit hub circle drawn over
        // the needle's base.
        PaintUtils.setColorFromBuilder(LinePathUtils.drawBuilder(canvas, path, paint, "#"), colorHex, paint);
        canvas.drawCircle(this.centerX, this.centerY + (this.unitSize * 4.0F), this.unitSize, paint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Only tags the card as a weather widget; the constructor has already fixed all the
        // geometry.
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Reads unit, city and current value, builds the display text, then overwrites temperature
     * with the needle sweep. The text is built before any clamping, so it shows the real reading
     * even when the needle is pinned.
     */
    public final void loadWeatherData() {
        unit = weatherData.getTempUnit();
        cityName = weatherData.getTempCity();
        temperature = weatherData.getTempCurrent();
        // Convert the temperature into the needle's sweep angle
        if ("C".equalsIgnoreCase(unit)) {
            temperatureText = temperature + "°" + unit;
            // Only the top is clamped. 60 becomes 60 + 60 * 0.47 = 88.2, cast to 88, near the 60
            // label at 90 degrees. Cold readings are not limited: -15 gives -22.05, which
            // truncates to -22.
            if (temperature > 60) {
                temperature = 60;
            }
            temperature = (int) (temperature + (temperature * 0.47f));
            return;
        }
        // The text is built from the value as read; only the needle uses the result of
        // toFahrenheit.
        StringBuilder builder = new StringBuilder();
        StringUtils.appendNumber(temperature, builder, "°");
        temperatureText = builder.append(unit).toString();
        temperature = LauncherUtils.toFahrenheit(temperature);
        // The value from toFahrenheit is clamped to 120 and scaled by 0.75. This matches the
        // 30-per-22.5-degree labels: 120 lands at 90 and 80 at 60.
        if (temperature > 120) {
            temperature = 120;
        }
        temperature = (int) (temperature - (temperature * 0.25f));
    }
}
