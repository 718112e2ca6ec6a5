package alvaria.scifi.nextronlauncher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.launcher.actions.ActionClickListener;
import app.pages.ContentPage;
import app.settings2.SettingsScreen;
import weather.data.LauncherUtils;

/** The app's ad and consent code, run from the Launcher through the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WallpaperManagerShadow.class)
public class StandInsTest {

    /** The privacy entry of the settings shows the consent form; closing the help page shows an interstitial first. */
    @Test
    public void privacyEntryAndPageCloseThroughStandIns() {
        Launcher launcher = LauncherTest.start();
        SettingsScreen screen = new SettingsScreen();
        LauncherUtils.showOverlay((ViewGroup) screen.createView(), "SETTING");
        new ActionClickListener(2, screen, "PRIVACY_SETTINGS").onClick(screen.contentLayout);
        LauncherTest.idle();
        assertTrue(launcher.consentHelper.info.canRequestAds());

        ContentPage help = new ContentPage();
        LauncherUtils.showOverlay((ViewGroup) help.buildView(), "HELP");
        assertNotNull(launcher.interstitialAd);
        help.backButton.performClick();
        assertNull(launcher.interstitialAd);
        LauncherTest.idle();
        assertNotNull(launcher.interstitialAd);
    }
}
