package player.control;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Plays the device's audio files with a MediaPlayer: the song list read from the media store, the
 * current track index and position (ms). It reports track and position changes to its callback.
 */
public class SoundController implements MediaPlayer.OnCompletionListener {

    /** Receives the track index on a track change and the position (ms) while playing. */
    public interface Callback {
        void onTrackChanged(int trackIndex);

        void onPositionChanged(long position);
    }

    public final Context context;
    public final ArrayList<SongItem> songs = new ArrayList<>();
    public MediaPlayer mediaPlayer;
    public int trackIndex;
    public long position;
    public Callback callback;
    /** Runs once after the next start() has reloaded the song list. */
    public Runnable completionListener;
    public boolean loaded;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                position = mediaPlayer.getCurrentPosition();
                if (callback != null) callback.onPositionChanged(position);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SoundController(Context context) {
        this.context = context;
    }

    /** Reads the music files of the media store (title order). */
    public final ArrayList<SongItem> loadSongs() {
        songs.clear();
        ContentResolver resolver = context.getContentResolver();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        try (Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                SongItem song = new SongItem();
                song.id = cursor.getLong(0);
                song.title = cursor.getString(1);
                song.artist = cursor.getString(2);
                song.duration = cursor.getInt(3);
                song.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id);
                songs.add(song);
            }
        } catch (RuntimeException e) {
            // no permission to read the media store: no songs
        }
        loaded = true;
        return songs;
    }

    public final SongItem currentSong() {
        if (trackIndex < 0 || trackIndex >= songs.size()) return null;
        return songs.get(trackIndex);
    }

    /**
     * Reloads the song list, then plays track trackIndex from position. The completion listener
     * (if any) runs once the list is loaded.
     */
    public final void start() {
        loadSongs();
        if (trackIndex >= songs.size()) trackIndex = 0;
        Runnable done = completionListener;
        completionListener = null;
        if (done != null) done.run();
        if (!songs.isEmpty()) play();
    }

    /** Plays track trackIndex from position, loading the list on first use. */
    public final void play() {
        if (!loaded) loadSongs();
        SongItem song = currentSong();
        if (song == null) return;
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, song.uri);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
            if (position > 0) mediaPlayer.seekTo((int) position);
            mediaPlayer.start();
        } catch (Exception e) {
            // unreadable file: stays stopped
            release();
            return;
        }
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public final void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            position = mediaPlayer.getCurrentPosition();
        }
        handler.removeCallbacks(ticker);
    }

    public final void resume() {
        if (mediaPlayer == null) {
            play();
            return;
        }
        mediaPlayer.start();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** Moves to track index (wrapping round the list) and plays it from the start. */
    public final void playTrack(int index) {
        if (!loaded) loadSongs();
        if (songs.isEmpty()) return;
        trackIndex = ((index % songs.size()) + songs.size()) % songs.size();
        position = 0L;
        if (callback != null) callback.onTrackChanged(trackIndex);
        play();
    }

    /** Seeks to percent (0-100) of the current song. */
    public final void seekTo(int percent) {
        SongItem song = currentSong();
        if (song == null) return;
        int duration = mediaPlayer != null ? mediaPlayer.getDuration() : song.duration;
        position = (long) duration * percent / 100;
        if (mediaPlayer != null) mediaPlayer.seekTo((int) position);
        if (callback != null) callback.onPositionChanged(position);
    }

    public final int duration() {
        if (mediaPlayer != null) return mediaPlayer.getDuration();
        SongItem song = currentSong();
        return song == null ? 0 : song.duration;
    }

    public final void release() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playTrack(trackIndex + 1);
    }
}
