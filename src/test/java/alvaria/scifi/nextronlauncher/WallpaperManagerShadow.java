package alvaria.scifi.nextronlauncher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Robolectric's own WallpaperManager shadow does not load with the SDK 35 runtime (it names
 * android.app.wallpaper.WallpaperDescription, a later API). The tests use this one: setting a
 * wallpaper remembers the bitmap and shows nothing.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static Bitmap lastBitmap;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        lastBitmap = bitmap;
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        lastBitmap = bitmap;
        return 1;
    }
}
