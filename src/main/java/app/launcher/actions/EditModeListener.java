/*
 * Long-click handler that puts the launcher into edit mode. The mode given at construction only
 * selects a switch branch: modes 0 to 3 enable edit mode only when it is off and consume the
 * click, while any other mode enables it unconditionally and returns false, leaving the click
 * unconsumed.
 */
package app.launcher.actions;

import android.view.View;

import alvaria.scifi.nextronlauncher.Launcher;

public final class EditModeListener implements View.OnLongClickListener {
    public final int mode;
    public final Object target;

    /**
     * Modes 0 and 3 cast target to GridPagesAdapter, so those modes need one;
     * GridPagesAdapter.addPage passes itself with 0 or 3.
     */
    public EditModeListener(Object createListdialogadapter, int i) {
        this.mode = i;
        this.target = createListdialogadapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                ((GridPagesAdapter) this.target).getClass();
                if (!Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.enableEditMode(null);
                }
                return true;
            case 1:
                if (!Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.enableEditMode(null);
                }
                return true;
            case 2:
                if (!Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.enableEditMode(null);
                }
                return true;
            case 3:
                ((GridPagesAdapter) this.target).getClass();
                if (!Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.enableEditMode(null);
                }
                return true;
            default:
                Launcher.instance.enableEditMode(null);
                return false;
        }
    }
}
