package app.launcher.actions;

import android.view.ViewTreeObserver;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Global layout fires on every pass. adsInitialized is set on the first call, so later passes
 * return early. Ads are initialised once the consent information allows requesting them.
 */
public final class LauncherLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Launcher launcher;

    public LauncherLayoutListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onGlobalLayout() {
        Launcher launcher = this.launcher;

        // only the first layout pass is handled
        if (launcher.adsInitialized.getAndSet(true)) return;

        if (launcher.consentHelper.info.canRequestAds()) {
            launcher.initAds();
        }
    }
}
