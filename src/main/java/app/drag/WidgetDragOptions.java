/*
 * Drop region for two gutters beside the desktop pager, where mode 0 wraps the left gutter and
 * mode 1 the scroll gutter. Entering either gutter clears drag previews on the pager, dock and
 * widget grid and posts postRunnable after 500 ms. Exiting or ending the drag removes every queued
 * callback, so the runnable runs only if the drag stays in the gutter that long. onStart always
 * accepts the drag, onDrop only logs, and in mode 0 onDrag stores the dragged item.
 */
package app.drag;

import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.activity.AppTasks;

import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.WidgetPage;

/**
 * Drag options for the left drag handle (mode 0) and for the right drag handle
 * of the widget screen (mode 1).
 */
public final class WidgetDragOptions implements DragOptions {
    /**
     * The left gutter in mode 0 and the scroll gutter in mode 1; getView returns it in both modes.
     */
    public final View view;
    public final DesktopPager pageContainer;
    public final Launcher launcher;
    public final Handler handler;
    public final int mode;
    public final DragController dragController;
    public final AppTasks postRunnable;
    /**
     * Mode 1 starts with the main pager here; in mode 0 onDrag keeps the item of the latest move.
     */
    public Object dragItem;

    public WidgetDragOptions(DragController dragController, Launcher activity, Handler handler, int mode) {

        this.mode = mode;
        // Only 1 selects the scroll gutter; any other value builds the left gutter variant, and
        // each variant passes its own number to AppTasks.
        if (mode != 1) {

            this.dragController = dragController;
            this.launcher = activity;
            this.handler = handler;
            this.view = activity.leftGutter;
            this.pageContainer = activity.desktopPager;
            this.postRunnable = new AppTasks(this, 25);
            return;
        }

        this.dragController = dragController;
        this.launcher = activity;
        this.handler = handler;
        this.view = activity.scrollGutter;
        this.pageContainer = activity.desktopPager;
        this.dragItem = activity.mainPager;
        this.postRunnable = new AppTasks(this, 26);

    }

    @Override
    public final boolean onStart() {

        switch (this.mode) {
            case 0:
                Log.d("Corin_Drag_log", "Right drag handle event onStart desktop");
                break;

            default:
                Log.d("Corin_Drag_log", "Right drag handle event onStart desktop");
                break;
        }

        // Both modes accept every drag.
        return true;

    }

    @Override
    public final void onStartDrag() {

    }

    @Override
    public final void onDrag(Point point, LauncherItem item, View draggedView) {

        switch (this.mode) {
            case 0:

                this.dragItem = item;

                break;

            default:
                break;
        }

    }

    @Override
    public final void onDrop(Point point, LauncherItem item) {

        switch (this.mode) {
            case 0:
                Log.d("Corin_Drag_log", "Right drag handle event onDrop");
                break;

            default:
                Log.d("Corin_Drag_log", "Right drag handle event onDrop");
                break;
        }

    }

    @Override
    public final void onExit(LauncherItem iconItem) {

        switch (this.mode) {
            case 0:
                Log.d("Corin_Drag_log", "leftDesktopDragHandler event onExit");
                // Cancels postRunnable if the drag leaves before its 500 ms have passed.
                this.handler.removeCallbacksAndMessages(null);
                break;

            default:
                Log.d("Corin_Drag_log", "Right drag handle event onExit");
                this.handler.removeCallbacksAndMessages(null);
                break;

        }

    }

    @Override
    public final void onEnter() {

        Launcher launcher;
        DragController dragController;
        DesktopPager destinationContainer;
        Handler handler;
        AppTasks r;

        switch (this.mode) {

            default:

                Log.d("Corin_Drag_log", "widgetScrRgtDragHandler drag handle event onEnter");
                dragController = this.dragController;
                destinationContainer = this.pageContainer;
                launcher = this.launcher;
                handler = this.handler;
                r = this.postRunnable;

                DockView dockView = ((Launcher) launcher).dock;
                WidgetPage gridView = ((Launcher) launcher).widgetGrid;
                // Previews are cleared before the timer is scheduled, so no shifted views remain
                // while it runs; both modes take the same steps.
                dragController.clearPreviews(destinationContainer, dockView, gridView);
                handler.postDelayed(r, 500);

                break;

            case 0:
                Log.d("Corin_Drag_log", "Left drag handle event onEnter");
                dragController = this.dragController;
                destinationContainer = this.pageContainer;
                launcher = this.launcher;
                handler = this.handler;
                r = this.postRunnable;

                DockView dockView2 = ((Launcher) launcher).dock;
                WidgetPage gridView2 = ((Launcher) launcher).widgetGrid;
                dragController.clearPreviews(destinationContainer, dockView2, gridView2);
                handler.postDelayed(r, 500);

                break;

        }

    }

    @Override
    public final void onEnd(LauncherItem iconItem, boolean dropCalled) {

        switch (this.mode) {
            case 0:
                Log.d("Corin_Drag_log", "Right drag handle event onEnd");
                // The end of the drag cancels any runnable that is still queued.
                this.handler.removeCallbacksAndMessages(null);
                break;

            default:
                Log.d("Corin_Drag_log", "Right drag handle event onEnd");
                this.handler.removeCallbacksAndMessages(null);
                break;
        }

    }

    @Override
    public final View getView() {

        switch (this.mode) {
            default:

                return this.view;

            case 0:

                return this.view;
        }

    }
}
