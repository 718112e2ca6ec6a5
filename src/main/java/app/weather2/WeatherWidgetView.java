package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.gauge.RefreshTask;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Weather widget (code 307): a half-transparent theme-coloured card with the city and condition on
 * the left, the current temperature with today's max / min on the right, and the next three days
 * along the bottom.
 */
public final class WeatherWidgetView extends LauncherWidget implements FontReadyListener {
    public static final int INITIAL_STATE = 0;

    public final boolean preview;
    public final AppPreferences weatherData;
    public final Paint paint;
    public final TextPaint textPaint;
    public String colorHex;
    public Typeface typeface;
    public boolean attached = false;

    public String unit = "C";
    public String city = "New York";
    public String condition = "Clear";
    public String temperatureText = "7°C";
    public String rangeText = "10° / 5°";
    public String[] dayNames = {"", "", ""};
    public String[] dayRanges = {"", "", ""};

    public WeatherWidgetView(Context context, LauncherItem item, boolean unused, boolean preview) {
        super(context, item);
        this.context = context;
        this.preview = preview;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        weatherData = WeatherManager.getInstance().preferences;
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        for (int i = 0; i < 3; i++) {
            dayNames[i] = LauncherUtils.getWeekdayName(i + 1);
        }
        // A preview keeps the sample values and takes no clicks.
        if (preview) {
            dayRanges = new String[]{"4 - 11°C", "3 - 9°C", "5 - 12°C"};
        } else {
            setOnClickListener(new ActionClickListener(11));
        }
    }

    /** Copies the stored weather into the texts drawn; non-Celsius values are converted. */
    public final void loadData() {
        unit = weatherData.getTempUnit();
        city = weatherData.getTempCity();
        condition = weatherData.getTempCondition();
        int[][] days = {
                {weatherData.getDay1Min(), weatherData.getDay1Max()},
                {weatherData.getDay2Min(), weatherData.getDay2Max()},
                {weatherData.getDay3Min(), weatherData.getDay3Max()}};
        for (int i = 0; i < 3; i++) {
            dayNames[i] = LauncherUtils.getWeekdayName(i + 1);
        }
        if ("C".equalsIgnoreCase(unit)) {
            temperatureText = weatherData.getTempCurrent() + "°" + unit;
            rangeText = weatherData.getTempMax() + "° / " + weatherData.getTempMin() + "°";
            for (int i = 0; i < 3; i++) {
                dayRanges[i] = days[i][0] + " - " + days[i][1] + "°" + unit;
            }
        } else {
            temperatureText = LauncherUtils.toFahrenheit(weatherData.getTempCurrent()) + "°" + unit;
            rangeText = LauncherUtils.toFahrenheit(weatherData.getTempMax()) + "° / "
                    + LauncherUtils.toFahrenheit(weatherData.getTempMin()) + "°";
            for (int i = 0; i < 3; i++) {
                dayRanges[i] = LauncherUtils.toFahrenheit(days[i][0]) + " - "
                        + LauncherUtils.toFahrenheit(days[i][1]) + "°" + unit;
            }
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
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
        loadData();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            new Handler().postDelayed(new RefreshTask(this, 19), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        float unitX = bounds.width() / 40f;
        float unitY = bounds.height() / 40f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80" + colorHex));
        canvas.drawRoundRect(bounds, iconSize, iconSize, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitX / 3f);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawRoundRect(bounds, iconSize, iconSize, paint);
        // Divider above the three days.
        canvas.drawLine(bounds.left + 2 * unitX, bounds.top + 26 * unitY, bounds.right - 2 * unitX, bounds.top + 26 * unitY, paint);

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(6 * unitY);
        float textWidth = bounds.width() / 2f - 3 * unitX;
        canvas.drawText(TextUtils.ellipsize(city, textPaint, textWidth, TextUtils.TruncateAt.END).toString(),
                bounds.left + 3 * unitX, bounds.top + 11 * unitY, textPaint);
        textPaint.setTextSize(4.5f * unitY);
        canvas.drawText(TextUtils.ellipsize(condition, textPaint, textWidth, TextUtils.TruncateAt.END).toString(),
                bounds.left + 3 * unitX, bounds.top + 19 * unitY, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(11 * unitY);
        canvas.drawText(temperatureText, bounds.right - 3 * unitX, bounds.top + 15 * unitY, textPaint);
        textPaint.setTextSize(4 * unitY);
        canvas.drawText(rangeText, bounds.right - 3 * unitX, bounds.top + 22 * unitY, textPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        float column = (bounds.width() - 4 * unitX) / 3f;
        for (int i = 0; i < 3; i++) {
            float x = bounds.left + 2 * unitX + column * (i + 0.5f);
            textPaint.setTextSize(4.5f * unitY);
            canvas.drawText(dayNames[i], x, bounds.top + 32 * unitY, textPaint);
            textPaint.setTextSize(3.5f * unitY);
            canvas.drawText(dayRanges[i], x, bounds.top + 37 * unitY, textPaint);
        }

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.WEATHER;
    }
}
