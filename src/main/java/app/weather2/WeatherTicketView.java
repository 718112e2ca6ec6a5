/*
 * Draws a weather widget as a ticket-shaped panel: a filled outline with chamfered corners,
 * bracket strokes at each end, then text lines for city, condition, temperature and min/max. The
 * constructor derives every metric from the inherited bounds height and reads the theme color and
 * typeface from the launcher. Preview instances get sample text in place of a listener. The
 * callbacks store new values and redraw only while attached. loadWeather builds every display
 * string from the shared preferences, so onDraw only measures and places text.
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
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import util.StringUtils;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

public final class WeatherTicketView extends LauncherWidget implements FontReadyListener {

    public static final int DEFAULT_VALUE = 0;

    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;

    public final AppPreferences weatherData;
    public Typeface typeface;

    public String colorHex;

    public final float inset;
    public final float strokeWidth;
    public final float lineSpacing;

    public boolean attached = false;

    public final boolean preview;

    public String unit = "";
    public int temperature;
    public String temperatureText = "";
    public String condition = "";
    public String city = "";
    public String minTemp = "";
    public String maxTemp = "";
    /**
     * The prefixes are joined to minTemp and maxTemp at draw time, so the stored values hold only
     * the number and unit.
     */
    public final String maxPrefix = "Max : ";
    public final String minPrefix = "Min : ";

    public WeatherTicketView(Context context, LauncherItem widgetInfo, boolean portraitMode, boolean preview) {
        super(context, widgetInfo);
        this.context = context;
        this.preview = preview;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        this.weatherData = WeatherManager.getInstance().preferences;
        this.colorHex = Launcher.instance.getThemeColor();
        this.typeface = Launcher.instance.typeface;

        // Every metric scales with height; a height of 300 gives padding 10, strokeWidth and
        // lineSpacing 7.5, and inset 30.
        this.padding = bounds.height() / 30f;
        this.strokeWidth = bounds.height()/40f;
        this.lineSpacing = bounds.height()/40f;
        this.inset = padding * 3f;

        if(this.preview) {
            this.city = "New York";
            this.condition = "Clear";
            // unit is still empty here, so the sample temperature ends at the degree sign.
            this.temperatureText = 7 + "\u00B0" + this.unit;
            this.minTemp = 2 + " \u00B0 C";
            this.maxTemp = 10 + " \u00B0 C";

        } else {
            setOnClickListener(new ActionClickListener(2));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if(attached)
            invalidate();
    }


    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(attached)
            invalidate();
    }

    @Override
    public final void onWeatherChanged() {
        loadWeather();
        if(attached)
            invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!this.preview) {
            attached = true;
            // Schedules one extra redraw 350 ms after attach; previews never set attached, so
            // callbacks never redraw them.
            new Handler().postDelayed(new RefreshTask(this, 14), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so callbacks arriving during detach no longer
        // invalidate.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);

        // Cutted Main Rect
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        CurvePathUtils.applyColorWithStyle(new StringBuilder("#80"), colorHex, paint, Paint.Style.FILL);
        path.reset();
        // The fill outline is inset by two padding from the bounds; the closing segment from
        // (left+2p, top+inset+2p) back to this start point forms the top-left chamfer directly.
        path.moveTo(bounds.left + inset + (padding * 2f), bounds.top + (padding * 2f));
        path.lineTo(bounds.right - inset - (padding * 2f), bounds.top + (padding * 2f));
        LinePathUtils.lineToTopOffset(bounds.top, inset, padding * 2f, path, bounds.right - (padding * 2f));
        LinePathUtils.lineToBottomOffset(bounds.bottom, inset, padding * 2f, path, bounds.right - (padding * 2f));
        path.lineTo((bounds.right - inset) - (padding * 2f), bounds.bottom - (padding * 2f));
        path.lineTo(bounds.left + inset + (padding * 2f), bounds.bottom - (padding * 2f));
        LinePathUtils.lineToBottomOffset(bounds.bottom, inset, padding * 2f, path, bounds.left + (padding * 2f));
        path.lineTo(bounds.left + (padding * 2f), (bounds.top + inset) + (padding * 2f));
        path.close();
        canvas.drawPath(path, paint);

        // Cutted Stroke Rect
        paint.setStyle(Paint.Style.STROKE);
        CurvePathUtils.applyColorToPath(LinePathUtils.strokeBuilder(strokeWidth, 2f, paint, "#"), colorHex, paint, path);
        // The right bracket is an open path that starts seven padding in from the chamfer and
        // wraps the right end one padding from the edge.
        path.moveTo(bounds.right - inset - (padding * 7f), bounds.top + padding);
        path.lineTo(bounds.right - inset - padding, bounds.top + padding);
        LinePathUtils.lineToTopOffset(bounds.top, inset, padding, path, bounds.right - padding);
        LinePathUtils.lineToBottomOffset(bounds.bottom, inset, padding, path, bounds.right - padding);
        path.lineTo((bounds.right - inset) - padding, bounds.bottom - padding);
        path.lineTo(bounds.right - inset - (padding * 7f), bounds.bottom - padding);
        canvas.drawPath(path, paint);

        path.reset();
        // Mirrors the right bracket at the left end with the same offsets.
        path.moveTo(bounds.left + inset + (padding * 7f), bounds.top + padding);
        path.lineTo(bounds.left + inset + padding, bounds.top + padding);
        LinePathUtils.lineToTopOffset(bounds.top, inset, padding, path, bounds.left + padding);
        LinePathUtils.lineToBottomOffset(bounds.bottom, inset, padding, path, bounds.left + padding);
        path.lineTo((bounds.left + inset) + padding, bounds.bottom - padding);
        path.lineTo(bounds.left + inset + (padding * 7f), bounds.bottom - padding);
        canvas.drawPath(path, paint);

        // City Text
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(strokeWidth*5f);
        path.reset();
        path.moveTo(bounds.left + (strokeWidth*5f), bounds.top + (lineSpacing*9f));
        path.lineTo(bounds.right - (strokeWidth*3f), bounds.top + (lineSpacing*9f));
        // The field itself is replaced with the shortened text, capped at 34 stroke widths, so it
        // stays shortened until loadWeather reads the city again.
        city = (String)TextUtils.ellipsize(city, textPaint, strokeWidth*34f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(city,path,0,0, textPaint);

        // Condition Text
        textPaint.setTextSize(strokeWidth*3f);
        // Condition and temperature reuse the city path and are pushed down by vOffset: 6 and 15
        // line spacings below the city baseline.
        canvas.drawTextOnPath(condition,path,0,lineSpacing*6f, textPaint);

        // Temperature Text
        textPaint.setTextSize(strokeWidth*7f);
        canvas.drawTextOnPath(temperatureText,path,0,lineSpacing*15f, textPaint);

        textPaint.setTextSize(strokeWidth*2f);
        path.reset();
        path.moveTo(bounds.left + (strokeWidth*5f), bounds.bottom - (lineSpacing*6f));
        path.lineTo(bounds.right - (strokeWidth*3f), bounds.bottom - (lineSpacing*6f));
        canvas.drawTextOnPath(minPrefix+minTemp,path,0,0, textPaint);
        // Max is placed 17 stroke widths along the same baseline as min.
        canvas.drawTextOnPath(maxPrefix+maxTemp,path,strokeWidth*17f,0, textPaint);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.WEATHER;
    }

    public final void loadWeather() {
        unit = weatherData.getTempUnit();
        city = weatherData.getTempCity();
        condition = weatherData.getTempCondition();
        temperature = weatherData.getTempCurrent();
        // The Celsius branch formats directly. In the other branch, the current temperature goes
        // through StringUtils.appendValue, while max and min go through LauncherUtils.toFahrenheit
        // and take the stored unit.
        if ("C".equalsIgnoreCase(unit)) {
            temperatureText = temperature + "\u00b0" + unit;
            maxTemp = weatherData.getTempMax() + " \u00B0 C";
            minTemp = weatherData.getTempMin() + "\u00B0 C";
        } else {
            StringBuilder tempBuilder =
                    new StringBuilder();
            StringUtils.appendValue(temperature, tempBuilder, "\u00b0");
            temperatureText = tempBuilder.append(unit).toString();

            maxTemp = LauncherUtils.toFahrenheit(weatherData.getTempMax()) + " \u00B0" +unit;
            minTemp = LauncherUtils.toFahrenheit(weatherData.getTempMin()) + "\u00B0" +unit;
        }
    }
}
