package app.weather;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.DrawState;

import widgets.SliderView;

import weather.data.AppPreferences;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * The weather page shown over the home screen: the stored current weather (contentView child 0),
 * the six-day forecast (forecastContainer child 1), the refresh, change-city and unit buttons
 * (WeatherClickListener 1, 2, 3) and the last refresh time. The dialogs are added on top of the
 * page by showPanel and removed again by refresh.
 */
public final class WeatherScreen {

    /** "C" or "F", as stored under pref_key__temp_unit. */
    public static String temperatureUnit = "C";
    /** The last city typed into the change-city box. */
    public static String lastCityQuery = "";

    public final Launcher activity;
    public final AppPreferences preferences;

    public RelativeLayout root;
    public LinearLayout contentView;
    public ViewGroup forecastContainer;
    public TextView unitLabel;
    public TextView lastRefreshView;
    public View loadingIndicator;
    public boolean refreshing;

    /** Colours as hex without '#'. actionLabel is the snackbar's action colour. */
    public String actionLabel;
    public String colorHex;
    /** The response of the last city search, stored by the yes button. */
    public String weatherJson = "";
    public int screenHeight;
    /** Pixels per dp, rounded down. */
    public int density;
    /** The launcher's font size step, added to each text size. */
    public int fontWeight;
    public Typeface typeface;

    // Change-city and unit dialogs (built by WeatherClickListener 2 and 3).
    public RelativeLayout cityOverlay;
    public RelativeLayout unitOverlay;
    public RelativeLayout searchPanel;
    public EditText cityInput;
    public SliderView confirmPanel;
    public TextView conditionView;
    public TextView rangeView;
    public TextView clearButton;
    public TextView searchButton;

    // The city box's text watcher (SearchTextWatcher mode 2) works on these; showPanel points
    // them at the city dialog's views.
    public View resultLayout;
    public View emptyLayout;
    public View hintLayout;
    public View progressView;
    public TextView cityText;
    public TextView temperatureText;

    public WeatherScreen() {
        activity = Launcher.instance;
        preferences = AppPreferences.INSTANCE;
    }

    public final View createView() {
        screenHeight = activity.screenHeight;
        density = Math.max(1, (int) activity.getResources().getDisplayMetrics().density);
        fontWeight = activity.fontSize;
        typeface = activity.typeface;
        colorHex = activity.getThemeColor();
        actionLabel = colorHex;
        temperatureUnit = preferences.getTempUnit();
        int padding = screenHeight / 40;

        root = new RelativeLayout(activity);
        root.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(Color.parseColor("#" + DrawState.backgroundColor));
        // Taps on empty parts of the page must not reach the home screen below.
        root.setClickable(true);

        contentView = new LinearLayout(activity);
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(padding, activity.topInset + padding, padding, padding);
        root.addView(contentView);

        contentView.addView(createWeatherView());

        LinearLayout forecast = new LinearLayout(activity);
        forecast.setOrientation(LinearLayout.VERTICAL);
        forecast.setPadding(0, padding, 0, padding);
        forecastContainer = forecast;
        forecast.addView(label(activity.getString(R.string.weather_forecast), 16, colorHex));
        forecast.addView(createForecastView());
        contentView.addView(forecast);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, padding, 0, padding);
        TextView refreshButton = button(activity.getString(R.string.weather_refresh), padding);
        refreshButton.setOnClickListener(new WeatherClickListener(this, 1));
        buttons.addView(refreshButton);
        TextView cityButton = button(activity.getString(R.string.changeCity), padding);
        cityButton.setOnClickListener(new WeatherClickListener(this, 2));
        buttons.addView(cityButton);
        unitLabel = button(activity.getString("C".equalsIgnoreCase(temperatureUnit)
                ? R.string.celsius : R.string.fahrenheit), padding);
        unitLabel.setOnClickListener(new WeatherClickListener(this, 3));
        buttons.addView(unitLabel);
        contentView.addView(buttons);

        LinearLayout refreshRow = new LinearLayout(activity);
        refreshRow.setOrientation(LinearLayout.HORIZONTAL);
        refreshRow.setGravity(Gravity.CENTER);
        refreshRow.addView(label(activity.getString(R.string.weather_last_refresh) + " ", 12, DrawState.textColor));
        lastRefreshView = label(preferences.getString(R.string.pref_key__last_refresh_time, ""), 12, DrawState.textColor);
        refreshRow.addView(lastRefreshView);
        contentView.addView(refreshRow);

        ProgressBar progress = new ProgressBar(activity);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progress.setLayoutParams(progressParams);
        progress.setVisibility(View.GONE);
        loadingIndicator = progress;
        root.addView(progress);

        return root;
    }

    /** The current weather: city, condition, temperature and today's min / max. */
    public final View createWeatherView() {
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.addView(label(preferences.getTempCity(), 26, DrawState.textColor));
        view.addView(label(preferences.getTempCondition(), 18, colorHex));
        view.addView(label(temperature(preferences.getTempCurrent()), 48, DrawState.textColor));
        view.addView(label(activity.getString(R.string.weather_min) + " " + temperature(preferences.getTempMin())
                + "   " + activity.getString(R.string.weather_max) + " " + temperature(preferences.getTempMax()), 14, DrawState.textColor));
        return view;
    }

    /** One column a day for the next six days: weekday, max and min. */
    public final View createForecastView() {
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.HORIZONTAL);
        int[][] days = {
                {preferences.getDay1Max(), preferences.getDay1Min()},
                {preferences.getDay2Max(), preferences.getDay2Min()},
                {preferences.getDay3Max(), preferences.getDay3Min()},
                {preferences.getDay4Max(), preferences.getDay4Min()},
                {preferences.getDay5Max(), preferences.getDay5Min()},
                {preferences.getDay6Max(), preferences.getDay6Min()}};
        for (int i = 0; i < days.length; i++) {
            LinearLayout day = new LinearLayout(activity);
            day.setOrientation(LinearLayout.VERTICAL);
            day.setGravity(Gravity.CENTER_HORIZONTAL);
            day.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            day.addView(label(LauncherUtils.getWeekdayName(i + 1), 14, colorHex));
            day.addView(label(temperature(days[i][0]), 14, DrawState.textColor));
            day.addView(label(temperature(days[i][1]), 12, DrawState.textColor));
            view.addView(day);
        }
        return view;
    }

    /**
     * Closes the dialogs and shows the stored weather, unit and refresh time again.
     */
    public final void refresh() {
        if (cityOverlay != null && cityOverlay.getParent() == root) {
            root.removeView(cityOverlay);
            LauncherUtils.hideKeyboard();
        }
        if (unitOverlay != null && unitOverlay.getParent() == root) {
            root.removeView(unitOverlay);
        }
        temperatureUnit = preferences.getTempUnit();
        if (contentView != null && contentView.getChildAt(0) != null) {
            contentView.removeViewAt(0);
            contentView.addView(createWeatherView(), 0);
        }
        if (forecastContainer != null && forecastContainer.getChildAt(1) != null) {
            forecastContainer.removeViewAt(1);
            forecastContainer.addView(createForecastView(), 1);
        }
        if (unitLabel != null) {
            unitLabel.setText(activity.getString("C".equalsIgnoreCase(temperatureUnit)
                    ? R.string.celsius : R.string.fahrenheit));
        }
        if (lastRefreshView != null && !refreshing) {
            lastRefreshView.setText(preferences.getString(R.string.pref_key__last_refresh_time, ""));
        }
    }

    /** Shows a dialog (the change-city or unit overlay) over the page. */
    public final void showPanel(View panel) {
        if (panel == cityOverlay) {
            // Typing again after a search brings back the search controls and clears the result,
            // as the no button does.
            resultLayout = searchPanel;
            emptyLayout = confirmPanel;
            hintLayout = searchButton;
            progressView = loadingIndicator;
            cityText = conditionView;
            temperatureText = rangeView;
        }
        root.addView(panel);
        panel.bringToFront();
    }

    /** t (stored in Celsius) as shown in the chosen unit, e.g. "7°C" or "44°F". */
    public final String temperature(int t) {
        if ("C".equalsIgnoreCase(temperatureUnit)) {
            return t + "°C";
        }
        return LauncherUtils.toFahrenheit(t) + "°F";
    }

    private TextView label(String text, int size, String color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(view, size, fontWeight, color, typeface, Typeface.NORMAL);
        return view;
    }

    private TextView button(String text, int padding) {
        TextView view = label(text, 16, colorHex);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(padding / 4, 0, padding / 4, 0);
        view.setLayoutParams(params);
        view.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        LauncherUtils.setRoundedBorder(view, colorHex, Math.max(1, density), padding);
        return view;
    }
}
