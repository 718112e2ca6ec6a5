package player.control;

import android.graphics.Bitmap;

/**
 * Listener of the music controller: the music widgets register it to redraw on a new song, a
 * play/pause change and playback progress (0-100).
 */
public interface WidgetTypeProvider {
    void setTrackInfo(String title, String artist, Bitmap albumArt, boolean playing);

    void setPlaying(boolean playing);

    void setProgress(int progress, boolean playing);
}
