/*
 * Logs whether the status bar is shown or hidden on each system UI visibility change; a clear
 * SYSTEM_UI_FLAG_FULLSCREEN bit counts as shown.
 */
package app.launcher.actions;

import android.util.Log;
import android.view.View;

public final class StatusBarVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Status bar is visible
            Log.d("LAUNCHER_LOG", "Status bar visible");
        } else {
            // Status bar is hidden
            Log.d("LAUNCHER_LOG", "Status bar hidden");
        }
    }
}
