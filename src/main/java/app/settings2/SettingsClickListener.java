/*
 * Handles every clickable control on the settings screen with one listener class, using an action
 * code fixed at construction to pick the branch. Branches close the screen, choose light or dark
 * mode, open links, show a dialog, reload the launcher, or reset launcher state. Cases 2 and 3
 * store the mode choice and raise a "changed" flag in the screen's prefs. Case 1 reads that flag
 * to decide whether to apply the new colours or close the screen. Every branch works on shared
 * state: the static Launcher.instance, its prefs and the static Launcher.database.
 */
package app.settings2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import weather.data.LauncherHelper;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 16 have their own cases. Any other value falls to the default branch, which
     * resets launcher state.
     */
    public final int action;
    public final SettingsScreen screen;

    public SettingsClickListener(SettingsScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.screen.dismiss();
                return;
            case 1:
                SettingsScreen settingsScreen = this.screen;
                // A pending mode choice from case 2 or 3 is applied here, and the screen stays
                // open. With no pending choice the screen is dismissed.
                if (settingsScreen.prefs.getBoolean(R.string.pref_key__is_dark_mode_changed, false)) {
                    // The flag is cleared before the colours are applied. A second click with
                    // nothing new pending then dismisses the screen.
                    this.screen.prefs.putBoolean(R.string.pref_key__is_dark_mode_changed, false);
                    Launcher.instance.getClass();
                    Launcher.applyThemeColors();
                    LauncherUtils.clearOverlay();
                    return;
                }
                settingsScreen.dismiss();
                return;
            case 2: {
                Launcher launcher = Launcher.instance;
                // Sets light mode both in memory and in the persisted pref. The flag defers
                // applying the colours until case 1 runs.
                launcher.darkMode = false;
                launcher.prefs.putBoolean(R.string.pref_key__dark_mode, false);
                this.screen.prefs.putBoolean(R.string.pref_key__is_dark_mode_changed, true);
                return;
            }
            case 3: {
                Launcher launcher = Launcher.instance;
                // Same as case 2 but selects dark mode.
                launcher.darkMode = true;
                launcher.prefs.putBoolean(R.string.pref_key__dark_mode, true);
                this.screen.prefs.putBoolean(R.string.pref_key__is_dark_mode_changed, true);
                return;
            }
            // Cases 4 and 11 do nothing. Case 12 dismisses and then leaves the switch, which ends
            // onClick just as a return would.
            case 4:
                return;
            case 5:
                try {
                    // Decrypts an embedded string into a URI and opens it with ACTION_VIEW. Any
                    // exception is caught and printed, for example a failed decryption or no
                    // activity able to handle the intent, so the click then has no visible effect.
                    String decryptedUrl = LauncherHelper.decryptRsa("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4=");
                    this.screen.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(decryptedUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    String decryptedUrl = LauncherHelper.decryptRsa("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4=");
                    this.screen.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(decryptedUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // Cases 7 to 9 follow the same pattern as cases 5 and 6, each with its own
                    // encrypted string.
                    String decryptedUrl = LauncherHelper.decryptRsa("LVwxC8bDXOzoH2kMSX/WSOvEY6iSLJMVwCArSmPIGWH7zVe0i5OWPrzwngbcVyk1szMNHu9lgNsab5WTZFTqd/j+4Kez73L7S6AnO3jlbvqhySz4fwt57voBAS3QGUBDksr72Xu9tkk0Sh8iYsiX4wIh6Il0Vg9SGg3yarhSGcc=");
                    this.screen.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(decryptedUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                try {
                    String decryptedUrl = LauncherHelper.decryptRsa("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c=");
                    this.screen.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(decryptedUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                try {
                    String decryptedUrl = LauncherHelper.decryptRsa("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M=");
                    this.screen.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(decryptedUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                this.screen.showDialog();
                return;
            case 11:
                break;
            case 12:
                this.screen.dismiss();
                break;
            case 13:
                this.screen.dismiss();
                return;
            case 14:
                // Stops weather playback and clears the overlay before reloading, so nothing from
                // the old state keeps playing or showing. Prefs are left unchanged.
                WeatherManager.getInstance().player.stopPlayback();
                LauncherUtils.clearOverlay();
                Launcher.instance.reload();
                return;
            case 15:
                this.screen.dismiss();
                return;
            case 16:
                this.screen.dismiss();
                return;
            default:
                Launcher launcher = Launcher.instance;
                launcher.getClass();
                // Playback is stopped only when a media player exists and is playing. This avoids
                // calling stop on an idle or absent player.
                MediaPlayer mediaPlayer = WeatherManager.getInstance().player.soundController.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    WeatherManager.getInstance().player.stopPlayback();
                }
                // The reload-list flag is set before reload() runs at the end of this branch.
                launcher.prefs.putBoolean(R.string.pref_key__reload_list, true);
                launcher.prefs.getClass();
                // Applies theme 4 and forces dark mode. It then clears the security answer, sets
                // the saved password to a fixed value, clears both app-lock-done flags and sets
                // the song index back to 0.
                LauncherUtils.applyTheme(4, launcher.prefs);
                launcher.prefs.putBoolean(R.string.pref_key__dark_mode, true);
                launcher.prefs.putString(R.string.pref_key__saved_security_answer, null);
                launcher.prefs.putString(R.string.pref_key__saved_password, "aaaaa");
                launcher.prefs.putBoolean(R.string.pref_key__is_app_lock_done, false);
                launcher.prefs.putBoolean(R.string.pref_key__is_hidden_app_lock_done, false);
                launcher.prefs.setSongIndex(0);
                // Raw SQL empties the three app tables. If a statement throws, onClick exits
                // before reload(), with the prefs already changed.
                Launcher.database.db.execSQL("delete from TAB_RECENT_APPS");
                Launcher.database.db.execSQL("delete from TAB_HIDDEN_APPS");
                Launcher.database.db.execSQL("delete from TAB_LOCKED_APPS");
                // Reload runs last so it sees the reset prefs and the emptied tables.
                launcher.reload();
                Log.d("LauncherDebug", "Reset app loading called");
                return;
        }
    }
}
