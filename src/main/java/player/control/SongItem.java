/*
 * Serializable record of one song: content Uri, duration, title, artist and id.
 */
package player.control;

import android.net.Uri;

import java.io.Serializable;

public final class SongItem implements Serializable {
    public Uri uri;
    public int duration;
    public String title;
    public String artist;
    public long id;

}
