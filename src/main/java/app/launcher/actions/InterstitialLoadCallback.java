/*
 * Receives the interstitial load result: a loaded ad is stored on the launcher and given a
 * FullScreenAdCallback that reloads after dismissal, while a failed load sets the field to null.
 */
package app.launcher.actions;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import alvaria.scifi.nextronlauncher.Launcher;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Launcher launcher;

    public InterstitialLoadCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.launcher.interstitialAd = ad;
        // Passing this lets the content callback reach the launcher through its owner field.
        ad.setFullScreenContentCallback(new FullScreenAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        this.launcher.interstitialAd = null;
    }
}
