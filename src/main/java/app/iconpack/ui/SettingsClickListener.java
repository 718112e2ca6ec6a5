/*
 * Shared click handler whose mode picks the action: modes 0 and 1 both apply an icon pack named by
 * the two strings, while any other mode restarts the music player from its first track. The
 * restart path clears a list, refreshes the songs adapter, covers the page with a centred loading
 * overlay and registers a completion listener, and only then resets and starts the
 * SoundController.
 */
package app.iconpack.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.List;

import weather.data.WeatherManager;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import player.control.SongsPage;
import player.control.SoundController;

import app.cache.BitmapCache;
import app.page.ActionHost;

public final class SettingsClickListener implements View.OnClickListener {
    public final ActionHost host;
    public final Object first;
    public final Object second;
    public final int mode;

    /**
     * host must be an IconPackSettings for modes 0 and 1 and a SongsPage otherwise. In modes 0 and
     * 1 both objects must be Strings, and in other modes first must be null or a List, or the
     * casts in onClick throw ClassCastException.
     */
    public SettingsClickListener(final ActionHost host, Serializable first, Object second, final int mode) {
        this.mode = mode;
        this.host = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> IconPackSettings.selectIconPack((IconPackSettings) this.host, (String) this.first, (String) this.second);
            case 1 -> IconPackSettings.selectIconPack((IconPackSettings) this.host, (String) this.first, (String) this.second);
            default -> {
                // A null first skips the clear, and the restart still runs.
                if (first != null) ((List) first).clear();
                SongsPage songsPage = (SongsPage) host;
                if (songsPage.adapter != null) {
                    songsPage.adapter.refresh();
                }

                RelativeLayout relativeLayout = new RelativeLayout(songsPage.launcher);
                // -1 is MATCH_PARENT for both sides and rule 13 is CENTER_IN_PARENT, so the
                // overlay fills the page with the loading layout centred.
                RelativeLayout.LayoutParams RelativeLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
                RelativeLayoutParams.addRule(13);
                relativeLayout.setLayoutParams(RelativeLayoutParams);
                Launcher launcher = songsPage.launcher;
                int width = songsPage.width;
                int height = songsPage.height;
                String loadingText = launcher.getResources().getString(R.string.loading);
                relativeLayout.addView(LauncherUtils.createLoadingLayout(launcher, width, height, loadingText, "#80000000", "#FFFFFF"));
                songsPage.addContent(relativeLayout);
                // The listener is assigned before start() below so that it is in place before
                // playback restarts.
                WeatherManager.getInstance().soundController.completionListener = new BitmapCache(this, 8);

                // rewind playback to the first track
                SoundController soundController = WeatherManager.getInstance().soundController;
                MediaPlayer mediaPlayer = soundController.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    soundController.mediaPlayer.pause();
                }
                soundController.trackIndex = 0;
                soundController.position = 0L;
                soundController.callback.onTrackChanged(0);
                soundController.callback.onPositionChanged(soundController.position);
                soundController.start();
            }
        }
    }
}
