/*
 * Drop region with two behaviours chosen by mode. Mode 0 is the right gutter next to the desktop
 * pager, and mode 1 is the desktop returned by the widget layer, used while that layer is editing.
 * In mode 0, entering clears drag previews and posts postRunnable after 500 ms, while leaving,
 * dropping or ending the drag removes it, so it runs only if the drag stays that long. In mode 1,
 * onStart and onStartDrag disable the ordinary targets and prepare the pager, and onDrag reflows
 * the page's items around the drag cell and records the last two cells. onDrop or onEnd then
 * places the item, and outside editing mode 1 switches itself off in onStart.
 */
package app.drag;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.activity.AppTasks;

import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;

import app.launcher.actions.CellItemView;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.PageLayoutParams;
import app.launcher.actions.ReorderAnimationListener;
import app.launcher.actions.WidgetPage;

import flags.BitFlags;

/**
 * Drag options for the right drag handle (mode 0) and for the group desktop (mode 1).
 */
public final class GroupDragOptions implements DragOptions {
    /**
     * The right gutter in mode 0. In mode 1 it is the widget layer's desktop, which the other
     * methods cast to app.desktop.DesktopPager.
     */
    public final View view;
    /**
     * Posted on handler with a 500 ms delay; it is built from this region and a number that
     * differs between the modes.
     */
    public final AppTasks postRunnable;
    /**
     * In mode 0 it is the desktop pager, which onEnter reads. In mode 1 it stays unset until
     * onExit stores the item that left.
     */
    public Object dragItem;
    public final Launcher launcher;
    /**
     * removeCallbacksAndMessages(null) in the callbacks drops everything queued on this handler,
     * postRunnable included.
     */
    public final Handler handler;
    public final int mode;
    public final DragController dragController;

    public GroupDragOptions(DragController dragController, Launcher activity, Handler handler, int mode) {

        this.mode = mode;
        // Only 1 builds the group desktop variant; every other value builds the right gutter
        // variant.
        if (mode != 1) {

            this.dragController = dragController;
            this.launcher = activity;
            this.handler = handler;
            this.view = activity.rightGutter;
            this.dragItem = activity.desktopPager;
            this.postRunnable = new AppTasks(this, 24);
            return;
        }

        this.dragController = dragController;
        this.launcher = activity;
        this.handler = handler;
        this.view = activity.widgetLayer.getDesktop();
        this.postRunnable = new AppTasks(this, 27);

    }

    @Override
    public final boolean onStart() {

        switch (this.mode) {
            case 0:
                Log.d("Corin_Drag_log", "Right drag handle event onStart desktop");

                break;

            default:

                Log.d("Corin", "============= Group Desktop DragOptions.onStart called");

                // In editing mode this disables desktopHost, pageItemsView and the left, scroll
                // and right gutter targets. It then resets the three points to (-1, -1), so the
                // first onDrag sees a cell change.
                if (launcher.widgetLayer.editing) {


                    launcher.getLauncherBase().setTargetEnabled(dragController.desktopHost, false);
                    launcher.getLauncherBase().setTargetEnabled(dragController.pageItemsView, false);
                    launcher.getLauncherBase().setTargetEnabled(dragController.desktopItemsView, false);
                    launcher.getLauncherBase().setTargetEnabled(dragController.groupItemsView, false);
                    launcher.getLauncherBase().setTargetEnabled(dragController.widgetItemsView, false);

                    app.desktop.DesktopPager run = (app.desktop.DesktopPager) this.view;
                    run.startPoint.set(-1, -1);
                    run.endPoint.set(-1, -1);
                    run.dragPoint.set(-1, -1);
                    return true;
                }

                // Outside editing mode the region switches itself off and returns false, so it
                // takes no part in this drag.
                launcher.getLauncherBase().setTargetEnabled(dragController.groupDragOptions, false);

                return false;

        }


        return true;
    }


    @Override
    public final void onDrag(Point point, LauncherItem item, View draggedView) {

        switch (mode) {

            default:

                // Each move asks the current page for a drop status at the touch point, passing
                // dragPoint. The reflow below runs only when dragPoint differs from endPoint, the
                // cell of the previous change, so it runs once per cell change rather than on
                // every touch event.
                app.desktop.DesktopPager v = (app.desktop.DesktopPager) this.view;
                int touchX = point.x;
                int touchY = point.y;
                LauncherBaseView launcherBaseView = Launcher.instance.getLauncherBase();
                CellItemView cellItemView = (CellItemView) draggedView;

                int width = item.spanWidth;
                PageLayout currentPage = v.getCurrentPageView();
                int iDropStatus = currentPage.dropStatus(touchX, touchY,
                        v.dragPoint,
                        item.spanWidth, item.spanHeight);
                if (!v.dragPoint.equals(v.endPoint)) {

                    // pendingItems is rebuilt in row-major order, with one entry per occupied cell
                    // that has a non-null origin view. That order decides which item lands in
                    // which free cell below.
                    v.pendingItems.clear();
                    PageLayout scanPage = v.getCurrentPageView();
                    for (int row = 0; row < scanPage.cellCountY; row++) {
                        for (int col = 0; col < scanPage.cellCountX; col++) {
                            if (scanPage.hasOccupiedCells(scanPage.occupied, col, row, 1, 1)) {
                                CellItemView cellView = (CellItemView) scanPage.getViewAtOrigin(col, row);
                                if (cellView != null) {
                                    v.pendingItems.add(cellView);
                                }
                            }
                        }
                    }
                    PageLayout targetPage = v.getCurrentPageView();
                    boolean limitReached = false;
                    int count = 0;
                    // Count pending items that are still children of the page. Once the count
                    // reaches cellCountX * cellCountY (16 on a 4 by 4 page), limitReached is set
                    // and the items are left in place.
                    for (int index = 0; index < v.pendingItems.size(); index++) {
                        CellItemView cellItemView2 = (CellItemView) v.pendingItems.get(index);
                        int childIndex = 0;
                        while (childIndex < targetPage.getChildCount()) {
                            if (cellItemView2 != targetPage.getChildAt(childIndex)) {

                                childIndex++;
                                continue;
                            }

                            count++;
                            int rows = targetPage.cellCountY;
                            if (count >= targetPage.cellCountX * rows) {
                                limitReached = true;
                            }
                            break;
                        }
                        if (limitReached) {

                            break;

                        }
                    }

                    // Move the page's items into the free cells around the drag point.
                    if (!limitReached) {
                        // All pending items' cells are first marked free. The cells are then
                        // walked row by row, skipping the drag cell, and each pending item takes
                        // the next cell in turn. For example, with items A at (0,0) and B at (1,0)
                        // and dragPoint (0,0), cell (0,0) is skipped, A moves to (1,0) and B moves
                        // to (2,0).
                        for (int index = 0; index < v.pendingItems.size(); index++) {
                            PageLayoutParams lp2 = (PageLayoutParams) ((CellItemView) v.pendingItems.get(index)).getLayoutParams();
                            targetPage.markOccupied(false, lp2);
                        }
                        int itemIndex = 0;
                        for (int row = 0; row < targetPage.cellCountY; row++) {
                            for (int col = 0; col < targetPage.cellCountX; col++) {
                                if (itemIndex >= 0 && itemIndex < v.pendingItems.size()) {
                                    if (v.dragPoint.x != col || v.dragPoint.y != row) {

                                        CellItemView child2 = (CellItemView) v.pendingItems.get(itemIndex);
                                        int childIndex = 0;
                                        while (true) {
                                            if (childIndex >= targetPage.getChildCount()) {
                                                break;

                                            } else if (child2 != targetPage.getChildAt(childIndex)) {

                                                childIndex++;
                                            } else {

                                                PageLayoutParams lp3 = (PageLayoutParams) child2.getLayoutParams();
                                                Point itemPoint = new Point(lp3.cellX, lp3.cellY);
                                                Point point2 = new Point(col, row);
                                                int oldCellY = lp3.cellY;
                                                // An item that is already in its target cell is only
                                                // marked occupied again and is not animated.
                                                if (oldCellY == point2.y && lp3.cellX == point2.x) {

                                                    targetPage.markOccupied(true, lp3);
                                                    break;
                                                }
                                                // The params are updated and marked before the
                                                // animation starts, while the view slides to the new
                                                // cell over 200 ms on both axes.
                                                lp3.cellX = point2.x;
                                                lp3.cellY = point2.y;
                                                targetPage.markOccupied(true, lp3);
                                                AnimatorSet set = new AnimatorSet();
                                                int cellWidth = targetPage.cellWidth;
                                                // Translation is relative to the cell the view was
                                                // laid out in. For example, moving from lastX
                                                // 2 to cellX 0 with cellWidth 100 gives -200.
                                                float translationX = lp3.cellX * cellWidth - lp3.lastX * cellWidth;
                                                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(child2, "translationX", translationX);

                                                objectAnimatorOfFloat.setDuration(200L);
                                                int cellHeight = targetPage.cellHeight;
                                                // The same offset rule applies vertically: moving
                                                // from lastY 3 to cellY 1 with cellHeight 120 gives
                                                // -240.
                                                float translationY = lp3.cellY * cellHeight - lp3.lastY * cellHeight;
                                                ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(child2, "translationY", translationY);

                                                objectAnimatorOfFloat2.setDuration(200L);
                                                set.addListener(new ReorderAnimationListener(targetPage, child2, lp3, 0));
                                                set.playTogether(objectAnimatorOfFloat, objectAnimatorOfFloat2);
                                                child2.setAnimatorSet(set);
                                                set.start();

                                                break;

                                            }
                                        }
                                        itemIndex++;

                                    }

                                }
                            }

                        }
                    }
                }


                // For status 3 with a view under the drag cell, when both the dragged item and
                // that view's item carry flag 2, hitTestEdge is called with a quarter of the
                // launcher's cell gap. This is integer arithmetic, so a cellGap of 30 gives 7.
                if (BitFlags.extractStatus(iDropStatus) == 3) {
                    View childAt = v.getCurrentPageView().getViewAt(v.dragPoint.x, v.dragPoint.y);

                    if (childAt instanceof CellItemView) {
                        CellItemView targetView = (CellItemView) childAt;
                        LauncherItem targetItem = targetView.getItem();
                        if (BitFlags.hasFlag(item.itemType, 2) && BitFlags.hasFlag(targetItem.itemType, 2)) {
                            v.getCurrentPageView();
                            int cellGap = (Launcher.instance.cellGap * 25) / 100;
                            PageLayout.hitTestEdge(touchX, touchY, targetView, cellGap);
                        }

                    }

                }

                // Shifts the cell history once per cell change: startPoint takes the old endPoint,
                // and endPoint takes dragPoint. Right after the reset to (-1, -1), endPoint is
                // first set to dragPoint so that startPoint never keeps -1. For example, a first
                // cell of (2,1) gives start (2,1) and end (2,1); moving on to (3,1) then gives
                // start (2,1) and end (3,1).
                if (!v.endPoint.equals(v.dragPoint)) {
                    if (v.endPoint.x == -1) {
                        if (v.endPoint.y == -1) {
                            v.endPoint.set(v.dragPoint.x, v.dragPoint.y);
                        }
                    }

                    v.startPoint.set(v.endPoint.x, v.endPoint.y);
                    v.endPoint.set(v.dragPoint.x, v.dragPoint.y);
                }

                break;

            case 0:

                break;

        }

    }

    @Override
    public final void onDrop(Point point, LauncherItem item) {

        switch (this.mode) {
            case 0:

                Log.d("Corin_Drag_log", "Right drag handle event onDrop");
                // Dropping on the gutter cancels postRunnable if its 500 ms have not yet passed.
                this.handler.removeCallbacksAndMessages(null);

                break;

            default:

                Log.d("Corin", "============= Group Desktop DragOptions.onDrop called location:" + point);

                // The item is placed at the drop point only in editing mode; otherwise the drop
                // does nothing here.
                if (launcher.widgetLayer.editing) {

                    app.desktop.DesktopPager g = (app.desktop.DesktopPager) this.view;

                    g.placeItemOnPage(point, item);
                    return;
                }

                break;
        }
    }

    @Override
    public final void onExit(LauncherItem iconItem) {

        switch (this.mode) {
            default:

                Log.d("Corin", "============= Group Desktop DragOptions.onExit called");
                // Leaving the group desktop stores the item and schedules postRunnable after 500
                // ms. Re-entering within that time cancels it through onEnter, and onEnd cancels
                // it too.
                this.dragItem = iconItem;
                this.handler.postDelayed(this.postRunnable, 500);

                break;

            case 0:

                Log.d("Corin_Drag_log", "Right drag handle event onExit");
                this.handler.removeCallbacksAndMessages(null);

                break;

        }

    }

    @Override
    public final void onEnter() {

        switch (mode) {

            default:

                Log.d("Corin", "============= Group Desktop DragOptions.onEnter called");
                this.handler.removeCallbacksAndMessages(null);

                break;

            case 0:

                Log.d("Corin_Drag_log", "Right drag handle event onEnter");
                // In this mode the constructor set dragItem to the desktop pager, and nothing else
                // writes it, so the cast holds.
                DesktopPager desktop = (DesktopPager) dragItem;

                DockView dockView = ((Launcher) launcher).dock;
                WidgetPage gridView = ((Launcher) launcher).widgetGrid;
                dragController.clearPreviews(desktop, dockView, gridView);
                // The timer starts only after previews are cleared; onExit, onDrop or onEnd cancel
                // it.
                handler.postDelayed(postRunnable, 500);

                break;

        }

    }

    @Override
    public final void onEnd(LauncherItem iconItem, boolean dropCalled) {

        switch (this.mode) {
            case 0:

                Log.d("Corin_Drag_log", "Right drag handle event onEnd");
                handler.removeCallbacksAndMessages(null);

                break;

            default:

                Log.d("Corin", "============= Group Desktop DragOptions.onEnd called. onDropCalled:" + dropCalled);
                // Any runnable still pending from onExit is dropped first. If no drop happened and
                // editing is on, the item is placed with point (-1, -1) through the same call
                // onDrop uses with a real point.
                this.handler.removeCallbacksAndMessages(null);
                if (!dropCalled) {

                    Point relocatePoint = new Point(-1, -1);
                    if (launcher.widgetLayer.editing) {

                        app.desktop.DesktopPager q = (app.desktop.DesktopPager) this.view;

                        q.placeItemOnPage(relocatePoint, iconItem);
                        return;
                    }

                }


                break;
        }

    }

    @Override
    public final void onStartDrag() {

        switch (this.mode) {
            case 0:

                break;

            default:

                Log.d("Corin", "============= Group Desktop DragOptions.onStartDrag called");

                // As onStart does in editing mode, this disables the same five targets. The
                // current page then takes a tile snapshot, and its shifted-view list is emptied
                // before the drag moves.
                if (launcher.widgetLayer.editing) {

                    launcher.getLauncherBase().setTargetEnabled(this.dragController.desktopHost, false);
                    launcher.getLauncherBase().setTargetEnabled(this.dragController.pageItemsView, false);
                    launcher.getLauncherBase().setTargetEnabled(this.dragController.desktopItemsView, false);
                    launcher.getLauncherBase().setTargetEnabled(this.dragController.groupItemsView, false);
                    launcher.getLauncherBase().setTargetEnabled(this.dragController.widgetItemsView, false);


                    app.desktop.DesktopPager v = (app.desktop.DesktopPager) this.view;
                    v.getCurrentPageView().snapshotTiles();
                    v.getCurrentPageView().shiftedViews.clear();
                }

                break;

        }

    }

    @Override
    public final View getView() {

        switch (this.mode) {
            default:

                // Both branches return the same view. In this branch the cast throws if the view
                // is not the folder's DesktopPager.
                return (app.desktop.DesktopPager) this.view;
            case 0:

                return this.view;
        }

    }
}
