/*
 * Runs a deferred refresh for launcher widgets, posted through a Handler so a widget reloads its
 * data shortly after it attaches. The kind code tells run which concrete class target really is.
 * Each branch casts to that class, then reloads data and invalidates, but only while that widget
 * still reports itself attached.
 */
package app.gauge;

import app.weather2.TemperatureGaugeView;
import app.weather2.WeatherDialView2;
import app.weather2.WeatherDialView3;
import app.weather2.WeatherDialWidget;
import app.weather2.WeatherTextWidget;
import app.weather2.WeatherWidget10;
import app.weather2.WeatherWidgetView2;
import app.weather2.WeatherWidgetView3;
import ui.base.LauncherWidget;

public final class DelayedRedrawTask implements Runnable
{
    /**
     * kind must match target's real class, because run casts by kind and a mismatch throws
     * ClassCastException.
     */
    public final LauncherWidget target; public final int kind;
    public DelayedRedrawTask(LauncherWidget target, int kind)
    { this.kind = kind; this.target = target; }

    @Override
    public void run()
    {
        // Each branch reloads before invalidate so that the redraw sees fresh data.
        switch (kind)
        {
            // MemoryUsageView posts kind 0; the attached check skips all work if the view left the
            // window during the delay.
            case 0: { MemoryUsageView usageView = (MemoryUsageView) target;
                if (usageView.attached) { usageView.updateUsage(); usageView.invalidate(); }
                break; }
            case 1: { WeatherWidgetView2 weatherView2 = (WeatherWidgetView2) target;
                if (weatherView2.attached) { weatherView2.updateFromData(); weatherView2.invalidate(); }
                break; }
            case 2: { WeatherDialView2 dialView2 = (WeatherDialView2) target;
                if (dialView2.attached) { dialView2.loadWeatherData(); dialView2.invalidate(); }
                break; }
            case 3: { TemperatureGaugeView gaugeView = (TemperatureGaugeView) target;
                if (gaugeView.attached) { gaugeView.loadWeatherData(); gaugeView.invalidate(); }
                break; }
            case 4: { WeatherDialView3 dialView3 = (WeatherDialView3) target;
                if (dialView3.attached) { dialView3.loadWeather(); dialView3.invalidate(); }
                break; }
            case 5: { WeatherTextWidget textWidget = (WeatherTextWidget) target;
                if (textWidget.attached) { textWidget.loadWeatherData(); textWidget.invalidate(); }
                break; }
            case 6: { WeatherDialWidget dialWidget = (WeatherDialWidget) target;
                if (dialWidget.attached) { dialWidget.loadWeatherData(); dialWidget.invalidate(); }
                break; }
            case 7: { WeatherWidgetView3 widgetView3 = (WeatherWidgetView3) target;
                if (widgetView3.attached) { widgetView3.loadWeatherData(); widgetView3.invalidate(); }
                break; }
            // Any kind outside 0 to 7 lands here and is treated as WeatherWidget10.
            default: { WeatherWidget10 widget10 = (WeatherWidget10) target;
                if (widget10.attached) { widget10.loadWeatherData(); widget10.invalidate(); }
                break; }
        }
    }
}
