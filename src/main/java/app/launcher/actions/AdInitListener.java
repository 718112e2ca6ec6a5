/*
 * Receives the ads SDK's initialization-complete callback and ignores the reported status,
 * changing no state.
 */
package app.launcher.actions;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
