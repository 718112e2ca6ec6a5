package app.cache;

import weather.data.BitmapCache;

/**
 * The one shared bitmap cache of the wallpaper thumbnails and widget snapshots. Entries are keyed
 * by strings such as "12_wallpaper"; the cache is made by init() on first use.
 */
public final class BitmapCacheHolder {
    public static BitmapCacheHolder instance;

    /** An LruCache of Bitmaps, sized in kilobytes to an eighth of the heap. */
    public Object cache;

    public final void init() {
        if (cache == null) {
            cache = new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 1024L / 8L));
        }
    }
}
