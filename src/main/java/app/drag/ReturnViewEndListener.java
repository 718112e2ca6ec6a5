package app.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the place-view animation flag when the animation ends and then
 * finishes the drop on the part selected by mode.
 */
public final class ReturnViewEndListener extends AnimatorListenerAdapter {
    public final LauncherDragOptions host;
    public final int mode;

    public ReturnViewEndListener(LauncherDragOptions host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Mode 0 finishes the drop on the dock, mode 1 reverts the last workspace item, and any
        // other value commits the widget pane view. The flag is cleared before that follow-up
        // call, so the call sees no animation running.
        switch (this.mode) {
            case 0:
                super.onAnimationEnd(animation);
                host.launcher.getLauncherBase().setPlaceViewAnimationRunning(false);
                host.dock.commitPendingDrop();
                break;
            case 1:
                super.onAnimationEnd(animation);
                host.launcher.getLauncherBase().setPlaceViewAnimationRunning(false);
                host.workspace.revertLastItem();
                break;
            default:
                super.onAnimationEnd(animation);
                host.launcher.getLauncherBase().setPlaceViewAnimationRunning(false);
                host.widgetPane.commitPendingView();
                break;
        }
    }
}
