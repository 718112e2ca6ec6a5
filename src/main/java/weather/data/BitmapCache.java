/*
 * LRU cache of bitmaps whose budget is counted in kilobytes.
 */
package weather.data;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    // Entry size in kilobytes
    @Override
    public final int sizeOf(Object keyHash, Object appBitmap) {
        String key = (String) keyHash;
        Bitmap bitmap = (Bitmap) appBitmap;
        // Integer division: 40,000 bytes count as 39, and anything under 1,024 bytes counts as 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
