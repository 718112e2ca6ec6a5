/*
 * Opens the weather page when any of several weather views is clicked. The listener stores an
 * integer kind at construction, and onClick switches on it. Each case reads a constant from a
 * class such as WeatherTicketView or WeatherDialView into a local variable and then calls
 * LauncherUtils.showWeatherPage().
 */
package app.weather2;

import android.view.View;

import weather.data.LauncherUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Values 0 to 13 have their own cases, and any other
     * value, negatives included, goes to default.
     */
    public final int kind;

    public ActionClickListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        // Every branch, default included, ends with the same LauncherUtils.showWeatherPage() call,
        // so the page opened does not depend on kind. Only the constant read into a local differs
        // between branches.
        switch (kind) {
            case 0: 
                LauncherUtils.showWeatherPage();
                break;
            case 1: 
                int def = WeatherTicketView.DEFAULT_VALUE;
                LauncherUtils.showWeatherPage();
                break;
            case 2: 
                int defaultValue = WeatherDialView3.DEFAULT_VALUE;
                LauncherUtils.showWeatherPage();
                break;
            case 3: 
                int mode = WeatherTextWidget.DEFAULT_MODE;
                LauncherUtils.showWeatherPage();
                break;
            case 4: 
                int zeroValue = WeatherWidget11.ZERO;
                LauncherUtils.showWeatherPage();
                break;
            case 5: 
                int defaultMode = WeatherDialWidget.DEFAULT_MODE;
                LauncherUtils.showWeatherPage();
                break;
            case 6: 
                int defaultType = WeatherWidgetView3.NONE;
                LauncherUtils.showWeatherPage();
                break;
            case 7: 
                int noCondition = WeatherWidget10.DEFAULT_MODE;
                LauncherUtils.showWeatherPage();
                break;
            case 8: 
                int defaultMode2 = WeatherDialView4.DEFAULT_MODE;
                LauncherUtils.showWeatherPage();
                break;
            case 9: 
                int modeDefault = WeatherIconView.MODE_DEFAULT;
                LauncherUtils.showWeatherPage();
                break;
            case 10: 
                int none = WeatherWidget.NONE;
                LauncherUtils.showWeatherPage();
                break;
            case 11: 
                int initialState = WeatherWidgetView.INITIAL_STATE;
                LauncherUtils.showWeatherPage();
                break;
            case 12: 
                int zeroBase = WeatherView.ZERO;
                LauncherUtils.showWeatherPage();
                break;
            case 13: 
                int defaultIndex = WeatherDialView.DEFAULT_INDEX;
                LauncherUtils.showWeatherPage();
                break;
            // Kinds outside 0 to 13 end up here and still open the weather page rather than being
            // ignored.
            default:
                int defaultState = 0;
                LauncherUtils.showWeatherPage();
                break;
        }
    }
}
