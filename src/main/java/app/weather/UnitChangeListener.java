/*
 * Reacts to the two temperature-unit radio buttons built by the unit popup in
 * WeatherClickListener, with one instance per button. On each check change it reads the first
 * button's state and writes the unit to the static WeatherScreen.temperatureUnit and to
 * preferences. It then rebuilds the weather view at child 0 of the screen's content view and
 * refreshes the screen. Without a network connection nothing is stored, and a short toast is shown
 * instead.
 */
package app.weather;

import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import util.PathUtils;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class UnitChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final WeatherScreen screen;
    public final AppCompatRadioButton firstButton;
    public final AppCompatRadioButton secondButton;
    /**
     * Mode 0 treats firstButton as the Celsius button, and any other value treats it as
     * Fahrenheit. The unit popup passes 0 for the Celsius button and 1 for the Fahrenheit one,
     * each with the other button as secondButton.
     */
    public final int mode;

    public UnitChangeListener(WeatherScreen screen, AppCompatRadioButton firstButton,
                              AppCompatRadioButton secondButton, int mode) {
        this.mode = mode;
        this.screen = screen;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The checked argument is not used: both branches read firstButton.isChecked(). The
        // callback also fires on unchecking, so one tap can run both buttons' listeners. Either
        // way, the same button state gives the same unit: Celsius checked yields "C" from mode 0's
        // true branch and from mode 1's false branch.
        switch (mode) {
            case 0:
                if (LauncherUtils.isNetworkAvailable(screen.activity)) {
                    if (firstButton.isChecked()) {
                        secondButton.setChecked(false);
                        WeatherScreen.temperatureUnit = "C";
                    } else {
                        WeatherScreen.temperatureUnit = "F";
                    }
                    TextView unitLabel = screen.unitLabel;
                    PathUtils.setTextFromResource(screen.activity, R.string.celsius, unitLabel);
                    screen.preferences.putString(R.string.pref_key__temp_unit,
                            WeatherScreen.temperatureUnit);

                    Launcher.instance.getAppCache().refreshWeatherWidgets();

                    // The view is replaced only when child 0 exists, so an empty content view is
                    // left as it is.
                    if (screen.contentView != null && screen.contentView.getChildAt(0) != null) {
                        screen.contentView.removeViewAt(0);
                        screen.contentView.addView(screen.createWeatherView(), 0);
                    }

                    screen.refresh();
                } else {
                    Toast.makeText(screen.activity, screen.activity.getResources().getString(
                            R.string.connectToInternet), 0).show();
                }
                break;
            default:
                if (LauncherUtils.isNetworkAvailable(screen.activity)) {
                    if (firstButton.isChecked()) {
                        secondButton.setChecked(false);
                        WeatherScreen.temperatureUnit = "F";
                    } else {
                        WeatherScreen.temperatureUnit = "C";
                    }
                    TextView unitLabel = screen.unitLabel;
                    PathUtils.setTextFromResource(screen.activity, R.string.fahrenheit, unitLabel);

                    screen.preferences.putString(R.string.pref_key__temp_unit,
                            WeatherScreen.temperatureUnit);

                    if (screen.contentView != null && screen.contentView.getChildAt(0) != null) {
                        screen.contentView.removeViewAt(0);
                        screen.contentView.addView(screen.createWeatherView(), 0);
                    }

                    screen.refresh();
                } else {
                    Toast.makeText(screen.activity, screen.activity.getResources().getString(
                            R.string.connectToInternet), 0).show();
                }
        }
    }
}
