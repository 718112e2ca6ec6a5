/*
 * One click listener for the apply-wallpaper page whose behaviour is chosen by the action code
 * given at construction. Code 0 lets the page handle back, 1 pops the launcher back stack, 2
 * starts applying the wallpaper on a task, and any other code closes the preview overlay.
 */
package app.wallpaper;

import android.view.View;

import task.WallpaperApplyTask;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class WallpaperClickHandler implements View.OnClickListener {
    public final int action;
    public final WallpaperPage page;

    public WallpaperClickHandler(WallpaperPage aPage, int action) {
        this.action = action;
        this.page = aPage;
    }

    @Override
    public final void onClick(View v) {
        WallpaperPage page = this.page;
        switch (action) {
            default:
                page.previewShown = false;
                // The overlay may be null; the preview flag and the launcher overlay are cleared
                // either way.
                if (page.overlay != null) {
                    page.overlay.removeAllViews();
                    page.overlay.setVisibility(View.GONE);
                }
                LauncherUtils.clearOverlay();
                return;
            case 0:
                page.isVisible();
                return;
            case 1:
                Launcher.instance.handleBackStack();
                return;
            case 2:
                new WallpaperApplyTask(page).execute(new Void[0]);
                return;
        }
    }
}
