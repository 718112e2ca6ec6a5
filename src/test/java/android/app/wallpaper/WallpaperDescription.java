/* Test-only stand-in for an API 36 platform class that android-all 15 (SDK 35) lacks:
 * Robolectric 4.18's ShadowWallpaperManager names it, so without it WallpaperManager fails to
 * initialise (NoClassDefFoundError) when the Launcher's first run sets the wallpaper. Nothing
 * uses it. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
