package player.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;

import weather.data.LauncherUtils;

/**
 * The music player state the music widgets show and drive: current song title, artist, album art,
 * progress (0-100) and play state, over a SoundController. Widgets register as listeners.
 */
public class MusicController implements SoundController.Callback {

    public final SoundController soundController;
    public final ArrayList<WidgetTypeProvider> listeners = new ArrayList<>();
    public String title = "";
    public String artist = "";
    public Bitmap albumArt;
    public int progress;
    public boolean playing;

    public MusicController(SoundController soundController) {
        this.soundController = soundController;
        soundController.callback = this;
    }

    public MusicController(Context context) {
        this(new SoundController(context));
    }

    /** Widgets register from their constructors and read the current state there themselves. */
    public final void addListener(WidgetTypeProvider listener) {
        listeners.add(listener);
    }

    public final void removeListener(WidgetTypeProvider listener) {
        listeners.remove(listener);
    }

    public final void togglePlayPause() {
        if (soundController.isPlaying()) {
            soundController.pause();
        } else if (soundController.mediaPlayer == null) {
            soundController.play();
            onTrackChanged(soundController.trackIndex);
        } else {
            soundController.resume();
        }
        setPlaying(soundController.isPlaying());
    }

    public final void previous() {
        soundController.playTrack(soundController.trackIndex - 1);
        setPlaying(soundController.isPlaying());
    }

    public final void next() {
        soundController.playTrack(soundController.trackIndex + 1);
        setPlaying(soundController.isPlaying());
    }

    /** Plays song index of the list (the songs page's tap). */
    public final void playSong(int index) {
        soundController.playTrack(index);
        setPlaying(soundController.isPlaying());
    }

    /** Seeks to percent (0-100) of the current song. */
    public final void seekTo(int percent) {
        soundController.seekTo(percent);
    }

    /** Shows the all-songs page over the launcher. */
    public final void openSongList() {
        if (!soundController.loaded) soundController.loadSongs();
        // The page gets its own copy: its refresh empties it and refills it from the reloaded list.
        LauncherUtils.showOverlay(new SongsPage().buildView(new ArrayList<>(soundController.songs)), "SONGS");
    }

    public final void stopPlayback() {
        soundController.pause();
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        for (WidgetTypeProvider listener : new ArrayList<>(listeners)) listener.setPlaying(playing);
    }

    @Override
    public void onTrackChanged(int trackIndex) {
        SongItem song = soundController.currentSong();
        title = song == null || song.title == null ? "" : song.title;
        artist = song == null || song.artist == null ? "" : song.artist;
        albumArt = song == null ? null : readAlbumArt(song);
        progress = 0;
        playing = soundController.isPlaying();
        for (WidgetTypeProvider listener : new ArrayList<>(listeners)) listener.setTrackInfo(title, artist, albumArt, playing);
    }

    @Override
    public void onPositionChanged(long position) {
        int duration = soundController.duration();
        progress = duration <= 0 ? 0 : (int) Math.min(100, position * 100 / duration);
        playing = soundController.isPlaying();
        for (WidgetTypeProvider listener : new ArrayList<>(listeners)) listener.setProgress(progress, playing);
    }

    private Bitmap readAlbumArt(SongItem song) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(soundController.context, song.uri);
            byte[] picture = retriever.getEmbeddedPicture();
            return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
