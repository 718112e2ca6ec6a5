/*
 * Follows a displayed interstitial ad through the load callback's launcher. A failure to show or a
 * successful show clears the launcher's stored ad, and dismissing the ad starts loading the next
 * one.
 */
package app.launcher.actions;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public FullScreenAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("Checkads", "The ad was dismissed.");
        // The stored ad field was already cleared in onAdShowedFullScreenContent, so the new load
        // fills it again.
        this.owner.launcher.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Checkads", "The ad failed to show.");
        this.owner.launcher.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.owner.launcher.interstitialAd = null;
        Log.d("Checkads", "The ad was shown.");
    }
}
