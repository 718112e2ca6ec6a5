/*
 * Maps a toolbar button's action code to an edit-mode change on the launcher. Code 0 leaves edit
 * mode only if it is active, 1 enters it, and 2 leaves it and opens the widget picker as an
 * overlay. Any other code leaves edit mode and clears the overlay.
 */
package app.launcher.actions;

import android.view.View;
import android.view.ViewGroup;

import app.desktop2.WidgetPickerPage;
import alvaria.scifi.nextronlauncher.Launcher;
import weather.data.LauncherUtils;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final Launcher launcher;

    public ToolbarClickListener(Launcher launcher, int action) {
        this.action = action;
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // The edit-mode check reads the static Launcher.instance, while the exit goes
                // through the stored launcher.
                if (Launcher.instance.getLauncherBase().getInEditMode()) {
                    this.launcher.exitEditMode();
                }
                break;
            case 1:
                this.launcher.enableEditMode(null);
                break;
            case 2:
                this.launcher.exitEditMode();
                // A new picker page is built on each click, and its view is shown as an overlay
                // tagged WIDGET.
                LauncherUtils.showOverlay((ViewGroup)(new WidgetPickerPage()).createView(), "WIDGET");
                break;
            case 3:
            default:
                this.launcher.exitEditMode();
                LauncherUtils.clearOverlay();
        }
    }
}
