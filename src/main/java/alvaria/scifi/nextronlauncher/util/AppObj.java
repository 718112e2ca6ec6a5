package alvaria.scifi.nextronlauncher.util;

import android.app.Application;

/**
 * The launcher's Application. instance is set in onCreate, before any Activity starts, so the
 * preference files can be opened from anywhere.
 */
public class AppObj extends Application {
    public static AppObj instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
