package task;

import android.os.AsyncTask;

import app.wallpaper.WallpaperPage;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Applies the previewed wallpaper off the UI thread (WallpaperPage.applyWallpaper: stores its
 * number and sets the rendered pattern as the system wallpaper), then shows the apply button as
 * applied.
 */
public final class WallpaperApplyTask extends AsyncTask<Void, Void, Void> {
    public final WallpaperPage page;

    public WallpaperApplyTask(WallpaperPage page) {
        this.page = page;
    }

    @Override
    protected Void doInBackground(Void... params) {
        WallpaperPage.applyWallpaper(page, Launcher.instance);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        page.appliedNumber = page.wallpaperNumber;
        if (page.applyButton != null) {
            page.applyButton.removeAllViews();
            page.addOptionRow(page.launcher, page.typeface, page.padding, page.launcher.getResources().getString(R.string.applied));
        }
    }
}
