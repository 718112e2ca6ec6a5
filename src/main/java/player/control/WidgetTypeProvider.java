package player.control;

import android.graphics.Bitmap;

/**
 * Listener of the music controller: the music widgets register it to redraw on a new song, a
 * play/pause change and playback progress (0-100).
 */
public interface WidgetTypeProvider {
    void onSongChanged(String title, String artist, Bitmap albumArt, boolean playing);

    void onPlayingChanged(boolean playing);

    void onProgressChanged(int progress, boolean playing);
}
