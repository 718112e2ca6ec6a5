/*
 * Runnable that performs one deferred refresh of a launcher widget, chosen by the integer kind
 * given at construction. run casts target to the class tied to that kind. If that widget's guard
 * flag is set, it reloads the widget's data and calls invalidate so the next draw shows it. Kind 0
 * serves MemoryGaugeView2 and also computes the system RAM percentage itself; kinds 1 to 20 map to
 * weather widgets, and any other value maps to WeatherDialView. Kind and target must match, or the
 * cast throws ClassCastException.
 */
package app.gauge;

import android.app.ActivityManager;
import android.content.Context;

import app.weather2.WeatherCardView;
import app.weather2.WeatherDialView;
import app.weather2.WeatherDialView4;
import app.weather2.WeatherGaugeView;
import app.weather2.WeatherGaugeView2;
import app.weather2.WeatherIconView;
import app.weather2.WeatherTicketView;
import app.weather2.WeatherView;
import app.weather2.WeatherView2;
import app.weather2.WeatherView3;
import app.weather2.WeatherWidget;
import app.weather2.WeatherWidget11;
import app.weather2.WeatherWidget2;
import app.weather2.WeatherWidget3;
import app.weather2.WeatherWidget4;
import app.weather2.WeatherWidget5;
import app.weather2.WeatherWidget6;
import app.weather2.WeatherWidget7;
import app.weather2.WeatherWidget8;
import app.weather2.WeatherWidget9;
import app.weather2.WeatherWidgetView;
import ui.base.LauncherWidget;

public final class RefreshTask implements Runnable {
    /**
     * Selects the switch branch; the caller must pair it with a target of the matching class.
     */
    public final int kind;
    /**
     * Widget to refresh; this runnable keeps a reference to it until it runs.
     */
    public final LauncherWidget target;

    public RefreshTask(LauncherWidget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch returns after at most one refresh and none reposts this task, so each post
        // gives a single update.
        int kind = this.kind;
        LauncherWidget target = this.target;
        switch (kind) {
            case 0: {
                MemoryGaugeView2 gauge = (MemoryGaugeView2) target;
                // Once the gauge is detached, nothing is read or written, so a run that arrives
                // late changes nothing.
                if (gauge.attached) {
                    // Storage percentages are computed first and RAM below, and both are written
                    // before a single invalidate.
                    gauge.updateMemoryStats();
                    // "activity" is the ActivityManager service name. The first MemoryInfo is read
                    // only for totalMem and the second only for availMem.
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    Context context = gauge.launcherContext;
                    ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(info);
                    // Both values are byte counts, and only their ratio matters. Example: total
                    // 8000 and available 2000 give 100/8000*2000 = 25.00 free, so ramPercent
                    // becomes 75.00.
                    float totalMemory = info.totalMem;
                    ActivityManager.MemoryInfo availInfo = new ActivityManager.MemoryInfo();
                    ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(availInfo);
                    // Percentage of RAM in use, rounded to two decimals
                    gauge.ramPercent = (float) (Math.round((100.0
                            - (float) (Math.round(100.0F / totalMemory * availInfo.availMem * 100.0) / 100.0)) * 100.0) / 100.0);
                    // Schedules onDraw, which reads ramPercent, usedMemoryPercent and barFraction.
                    gauge.invalidate();
                }
                return;
            }
            case 1: {
                // Each kind from 1 to 20 is tied to exactly one widget class, and the refresh
                // method called differs from class to class.
                WeatherWidget2 widget = (WeatherWidget2) target;
                if (widget.attached) {
                    // The only branch that calls two methods, updateTime and then updateWeather,
                    // before redrawing.
                    widget.updateTime();
                    widget.updateWeather();
                    widget.invalidate();
                }
                return;
            }
            case 2: {
                WeatherGaugeView widget = (WeatherGaugeView) target;
                if (widget.attached) {
                    widget.loadData();
                    widget.invalidate();
                }
                return;
            }
            case 3: {
                WeatherView2 widget = (WeatherView2) target;
                if (widget.attached) {
                    widget.loadWeather();
                    widget.invalidate();
                }
                return;
            }
            case 4: {
                WeatherWidget3 widget = (WeatherWidget3) target;
                if (widget.attached) {
                    widget.loadWeatherData();
                    widget.invalidate();
                }
                return;
            }
            case 5: {
                WeatherWidget7 widget = (WeatherWidget7) target;
                if (widget.attached) {
                    widget.updateFromData();
                    widget.invalidate();
                }
                return;
            }
            case 6: {
                WeatherWidget4 widget = (WeatherWidget4) target;
                if (widget.attached) {
                    widget.updateWeather();
                    widget.invalidate();
                }
                return;
            }
            case 7: {
                WeatherGaugeView2 widget = (WeatherGaugeView2) target;
                if (widget.attached) {
                    widget.loadData();
                    widget.invalidate();
                }
                return;
            }
            case 8: {
                WeatherWidget5 widget = (WeatherWidget5) target;
                if (widget.attached) {
                    widget.loadWeatherData();
                    widget.invalidate();
                }
                return;
            }
            case 9: {
                WeatherWidget6 widget = (WeatherWidget6) target;
                if (widget.attached) {
                    widget.loadWeatherData();
                    widget.invalidate();
                }
                return;
            }
            case 10: {
                WeatherView3 widget = (WeatherView3) target;
                if (widget.attached) {
                    widget.loadData();
                    widget.invalidate();
                }
                return;
            }
            case 11: {
                WeatherWidget8 widget = (WeatherWidget8) target;
                if (widget.attached) {
                    widget.updateFromSettings();
                    widget.invalidate();
                }
                return;
            }
            case 12: {
                WeatherWidget9 widget = (WeatherWidget9) target;
                if (widget.attached) {
                    widget.loadData();
                    widget.invalidate();
                }
                return;
            }
            case 13: {
                WeatherCardView widget = (WeatherCardView) target;
                if (widget.attached) {
                    widget.loadWeatherData();
                    widget.invalidate();
                }
                return;
            }
            case 14: {
                WeatherTicketView widget = (WeatherTicketView) target;
                if (widget.attached) {
                    widget.loadWeather();
                    widget.invalidate();
                }
                return;
            }
            case 15: {
                WeatherWidget11 widget = (WeatherWidget11) target;
                if (widget.attached) {
                    widget.loadWeather();
                    widget.invalidate();
                }
                return;
            }
            case 16: {
                WeatherDialView4 widget = (WeatherDialView4) target;
                if (widget.attached) {
                    widget.refreshData();
                    widget.invalidate();
                }
                return;
            }
            case 17: {
                WeatherIconView widget = (WeatherIconView) target;
                if (widget.attached) {
                    widget.loadWeatherData();
                    widget.invalidate();
                }
                return;
            }
            case 18: {
                WeatherWidget widget = (WeatherWidget) target;
                if (widget.attached) {
                    widget.updateData();
                    widget.invalidate();
                }
                return;
            }
            case 19: {
                WeatherWidgetView widget = (WeatherWidgetView) target;
                if (widget.attached) {
                    widget.loadData();
                    widget.invalidate();
                }
                return;
            }
            case 20: {
                WeatherView widget = (WeatherView) target;
                if (widget.attached) {
                    widget.loadForecast();
                    widget.invalidate();
                }
                return;
            }
            // Catches every kind outside 0..20, negatives included, and casts it to
            // WeatherDialView.
            default: {
                WeatherDialView widget = (WeatherDialView) target;
                // This branch is gated by the widget's animating flag instead of attached, so work
                // happens only while that flag is true.
                if (widget.animating) {
                    widget.loadWeatherInfo();
                    widget.invalidate();
                }
                return;
            }
        }
    }
}
