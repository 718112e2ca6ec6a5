package app.drag;

import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.activity.AppTasks;

import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

import app.launcher.actions.DesktopPager;

/**
 * Edge handle of the desktop pager: mode 0 binds to the right gutter and turns to the next page,
 * mode 1 binds to the left gutter and turns to the previous page. The page turns once the drag
 * has stayed over the gutter for 500 ms.
 */
public final class DragHandler implements DragOptions {
    public final View view;
    public final DesktopPager pageContainer;
    public final Launcher launcher;
    public final Handler handler;
    public final int mode;
    public final DragController dragController;
    public final AppTasks postRunnable;

    public DragHandler(DragController dragController, Launcher activity, Handler handler, int mode) {
        this.mode = mode;
        this.dragController = dragController;
        this.launcher = activity;
        this.handler = handler;
        this.pageContainer = activity.desktopPager;
        if (mode != 1) {
            this.view = activity.rightGutter;
            this.postRunnable = new AppTasks(this, 22);
        } else {
            this.view = activity.leftGutter;
            this.postRunnable = new AppTasks(this, 23);
        }
    }

    @Override
    public final boolean onStart() {
        Log.d("Corin_Drag_log", "Drag handle event onStart, mode " + this.mode);
        return true;
    }

    @Override
    public final void onStartDrag() {
    }

    @Override
    public final void onDrag(Point point, LauncherItem item, View draggedView) {
    }

    @Override
    public final void onDrop(Point point, LauncherItem item) {
        Log.d("Corin_Drag_log", "Drag handle event onDrop");
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onExit(LauncherItem item) {
        Log.d("Corin_Drag_log", "Drag handle event onExit");
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onEnter() {
        Log.d("Corin_Drag_log", "Drag handle event onEnter");
        // Previews are cleared first; the page turns only if the drag stays 500 ms, since onExit
        // and onEnd cancel the post.
        this.dragController.clearPreviews(this.pageContainer, this.launcher.dock, this.launcher.widgetGrid);
        this.handler.postDelayed(this.postRunnable, 500);
    }

    @Override
    public final void onEnd(LauncherItem item, boolean dropCalled) {
        Log.d("Corin_Drag_log", "Drag handle event onEnd");
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final View getView() {
        return this.view;
    }
}
