package app.weather;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.R;

/**
 * Asks the weather service for the current weather of one city: GET
 * {base}/weather?q={city}&units=metric, where base is the setting pref_key__weather_url (else the
 * system property nextron.weather.url). The answer is JSON with name, weather[0].main and
 * main.temp (Celsius). Refresh mode stores it as the yes button of the city dialog does; search
 * mode shows it in the city dialog and offers yes / no.
 */
public final class WeatherFetchTask extends AsyncTask<String, Void, String> {
    public final WeatherScreen screen;
    public final boolean refreshMode;
    public final boolean searchMode;
    private final String baseUrl;

    public WeatherFetchTask(WeatherScreen screen, boolean refreshMode, boolean searchMode) {
        this.screen = screen;
        this.refreshMode = refreshMode;
        this.searchMode = searchMode;
        this.baseUrl = screen.preferences.getString(R.string.pref_key__weather_url,
                System.getProperty("nextron.weather.url", ""));
    }

    @Override
    protected void onPreExecute() {
        if (refreshMode) {
            if (screen.loadingIndicator != null) {
                screen.loadingIndicator.setVisibility(View.VISIBLE);
            }
            screen.refreshing = true;
        }
    }

    /** Returns the response body, or null when the city is unknown or the service unreachable. */
    @Override
    protected String doInBackground(String... cities) {
        if (cities.length == 0 || cities[0] == null || baseUrl.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            URL url = new URL(base + "/weather?q=" + URLEncoder.encode(cities[0].trim(), "UTF-8") + "&units=metric");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String json) {
        if (refreshMode) {
            if (screen.loadingIndicator != null) {
                screen.loadingIndicator.setVisibility(View.GONE);
            }
            screen.refreshing = false;
            if (json != null) {
                screen.weatherJson = json;
                // Stores city, condition and temperatures and redraws page and widgets.
                new WeatherClickListener(screen, 5).onClick(null);
            } else {
                LauncherUtils.showSnackbar(screen.activity, screen.contentView,
                        screen.activity.getString(R.string.connectToInternet), screen.actionLabel);
            }
        }
        if (searchMode) {
            try {
                if (json == null) {
                    throw new JSONException("no answer");
                }
                JSONObject jsonObject = new JSONObject(json);
                String city = jsonObject.get("name").toString();
                String condition = ((JSONObject) jsonObject.getJSONArray("weather").get(0)).get("main").toString();
                int current = ((JSONObject) jsonObject.get("main")).getInt("temp");
                screen.weatherJson = json;
                screen.conditionView.setText(city + " : " + condition);
                screen.rangeView.setText(screen.temperature(current));
                screen.confirmPanel.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                // Unknown city (or no answer): say so and give the search controls back.
                screen.weatherJson = "";
                screen.conditionView.setText(screen.activity.getString(R.string.weather_city_not_found));
                screen.rangeView.setText("");
                screen.searchButton.setVisibility(View.VISIBLE);
                screen.searchPanel.setVisibility(View.VISIBLE);
            }
        }
    }
}
