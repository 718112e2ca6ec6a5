package tasks;

import android.view.View;

import app.weather.WeatherClickListener;
import app.weather.WeatherScreen;

/**
 * Delayed step chosen by kind. Kind 29 ends the weather page's loading state after a refresh that
 * sent no request (the last call is under two hours old): the indicator is hidden and the stored
 * refresh time (second) is shown.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RefreshRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 29: {
                WeatherScreen screen = ((WeatherClickListener) first).screen;
                if (screen.loadingIndicator != null) {
                    screen.loadingIndicator.setVisibility(View.GONE);
                }
                screen.refreshing = false;
                if (screen.lastRefreshView != null) {
                    screen.lastRefreshView.setText((String) second);
                }
                break;
            }
            default:
                break;
        }
    }
}
