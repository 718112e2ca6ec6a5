/*
 * Routes drag-and-drop events for one of three launcher containers, chosen by the kind value given
 * at construction: the desktop pager, the dock or the widget page. A drag runs onStart, which
 * resets the container's cell markers to (-1,-1), then onStartDrag, then repeated onDrag calls,
 * and finally onDrop and onEnd. Each onDrag pass tracks the cell under the finger and chooses
 * between a drop preview, a merge highlight and a scheduled tile shift. onDrop either applies the
 * drop at once through one of the three perform methods or parks it on the container while an
 * animation runs. The perform methods place the item in a free cell, merge it on the desktop or
 * dock into a group with the item under it, or send it back, and they write item locations through
 * Launcher.database.
 */
package app.drag;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.DrawState;

import app.util.compat.CompatUtils;
import flags.BitFlags;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;
import app.ui.events.LayoutHolder;
import app.launcher.actions.CellItemView;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.PageLayoutParams;
import app.launcher.actions.WidgetPage;

import java.util.ArrayList;
import java.util.Iterator;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * One instance serves a single container for its whole life. Where a callback has separate
 * branches, kind 0 takes the desktop branch and the dock and widget branches take 1 and any other
 * value, so an unexpected kind behaves like the widget page rather than failing.
 */
public final class LauncherDragOptions implements DragOptions {
    /**
     * Fixed at construction. getView returns the workspace for 0, the dock for 1 and the widget
     * page for anything else, and the same mapping picks the branch in onStart, onStartDrag,
     * onDrag, onDrop and onEnd.
     */
    public final int kind;

    /**
     * Its queue is emptied with removeCallbacksAndMessages(null) at the top of each onDrag pass,
     * so any message or runnable posted to it earlier in the drag is dropped before the new
     * position is handled.
     */
    public final Handler handler;
    public final DragController dragController;
    public final Launcher launcher;
    /**
     * dock, workspace and widgetPane are read from the launcher once, in the constructor. onExit,
     * onDrop and the perform methods also read launcher.dock and launcher.widgetGrid directly, so
     * a later change to those launcher fields is seen by those direct reads but not by these
     * fields.
     */
    public final DockView dock;
    public final DesktopPager workspace;
    public final WidgetPage widgetPane;

    /**
     * All three branches assign the same six references from the arguments and the launcher, so
     * kind changes nothing here and only steers later calls. A null launcher makes the field reads
     * throw NullPointerException.
     */
    public LauncherDragOptions(DragController controller, Launcher launcher, Handler handler, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
            default:
                dragController = controller;
                this.launcher = launcher;
                this.handler = handler;
                workspace = launcher.desktopPager;
                dock = launcher.dock;
                widgetPane = launcher.widgetGrid;
                break;
            case 1:
                dragController = controller;
                this.launcher = launcher;
                this.handler = handler;
                workspace = launcher.desktopPager;
                dock = launcher.dock;
                widgetPane = launcher.widgetGrid;
                break;
            case 2:
                dragController = controller;
                this.launcher = launcher;
                this.handler = handler;
                workspace = launcher.desktopPager;
                dock = launcher.dock;
                widgetPane = launcher.widgetGrid;
                break;
        }
    }

    /**
     * Marks the container's three tracking points as (-1,-1), the value onDrag treats as no cell
     * yet, so the first move of a new drag is not compared with cells from the previous drag. Each
     * branch then returns whatever dragController.toggleGroupMode gives, calling it once after the
     * reset.
     */
    @Override
    public final boolean onStart() {
        switch (kind) {
            case 0: {
                Log.d("Tamsin", "============= Desktop DragOptions.onStart called");
                workspace.lastDragPoint.set(-1, -1);
                workspace.dropPoint.set(-1, -1);
                workspace.touchDownPoint.set(-1, -1);

                return dragController.toggleGroupMode();
            }
            case 1:
                Log.d("Tamsin", "============= Dock DragOptions.onStart called");
                // The dock uses its own names for the same roles: in onDrag startPoint plays
                // lastDragPoint, currentPoint plays dropPoint and downPoint plays touchDownPoint.
                dock.startPoint.set(-1, -1);
                dock.currentPoint.set(-1, -1);
                dock.downPoint.set(-1, -1);
                return dragController.toggleGroupMode();
            default:
                Log.d("Tamsin", "============= Dock DragOptions.onStart called");
                widgetPane.lastDragPoint.set(-1, -1);
                widgetPane.dropPoint.set(-1, -1);
                widgetPane.touchDownPoint.set(-1, -1);
                return dragController.toggleGroupMode();
        }
    }

    /**
     * Takes a tile snapshot of the target layout (on the desktop, only the page currently shown),
     * then empties shiftedViews. onDrag and the perform methods call restoreShiftedViews only when
     * that list is non-empty, so clearing it here keeps records from an earlier drag from being
     * restored.
     */
    @Override
    public final void onStartDrag() {
        switch (kind) {
            case 0: {
                Log.d("Tamsin", "============= Desktop DragOptions.onStartDrag called");
                workspace.getCurrentPageView().snapshotTiles();
                workspace.getCurrentPageView().shiftedViews.clear();
                break;
            }
            case 1:
                Log.d("Tamsin", "============= Dock DragOptions.onStartDrag called");
                dock.snapshotTiles();
                dock.shiftedViews.clear();
                break;
            default:
                Log.d("Tamsin", "============= Dock DragOptions.onStartDrag called");
                widgetPane.snapshotTiles();
                widgetPane.shiftedViews.clear();
                break;
        }
    }

    /**
     * Runs when the finger leaves this container. Every branch passes the desktop, dock and widget
     * page together to DragController.clearPreviews, so leaving any one container also wipes
     * previews left on the other two.
     */
    @Override
    public final void onExit(LauncherItem dragViewItem) {
        switch (kind) {
            case 0: {
                Log.d("Tamsin", "============= Desktop DragOptions.onExit called");
                DragController.clearPreviews(workspace, dock, launcher.widgetGrid);
                break;
            }
            case 1:
                Log.d("Tamsin", "============= Dock DragOptions.onExit called");
                DragController.clearPreviews(workspace, dock, launcher.widgetGrid);
                break;
            default:
                Log.d("Tamsin", "============= Dock DragOptions.onExit called");
                DragController.clearPreviews(workspace, dock, widgetPane);
                break;
        }
    }

    /**
     * Called for each move. Each branch follows the same steps: flush the handler, record the
     * dragged view and its spans, and ask the layout for a drop status, passing the touch-cell
     * point. It then compares that cell with the stored drop cell to pick a direction index, acts
     * on the status, shifts the stored cells and keeps the status for the next pass. The branches
     * differ only in the fields and relayout calls they use.
     */
    @Override
    public final void onDrag(Point point, LauncherItem dragItem, View dragView) {
        switch (kind) {
            case 0: {
                handler.removeCallbacksAndMessages(null);

                int x = point.x;
                int y = point.y;

                Launcher.instance.getLauncherBase();
                // dragView must be a CellItemView, or this cast throws ClassCastException after
                // the handler has already been flushed but before any container state changes.
                CellItemView draggedView = (CellItemView) dragView;
                workspace.dragWidget = draggedView;
                // The spans are kept on the pager because restoreShiftedViews needs them later in
                // this method: previousItemIndex holds spanWidth and dragStartIndex holds
                // spanHeight.
                workspace.previousItemIndex = dragItem.spanWidth;
                workspace.dragStartIndex = dragItem.spanHeight;

                // touchDownPoint is passed in and read afterwards as the cell under the finger.
                // The returned status is switched on below and stored in columnCount at the end,
                // where the next pass reads it as the previous status.
                int dropStatus = workspace.getCurrentPageView().dropStatus(x, y, workspace.touchDownPoint, dragItem.spanWidth, dragItem.spanHeight);

                // Any change of cell first stops a pending relayout and resets both indices to 8,
                // so a direction picked for the old cell never carries over. The block below may
                // then set currentPageIndex again for the new cell.
                if (!workspace.touchDownPoint.equals(workspace.dropPoint)) {
                    workspace.cancelRelayout();
                    workspace.lastPageIndex = 8;
                    workspace.currentPageIndex = 8;
                }

                // With the cell changed, the new index is worked out from dropPoint, the cell of
                // the previous pass, and touchDownPoint, the current one.
                if (!workspace.touchDownPoint.equals(workspace.dropPoint)) {
                    Log.d("Tamsin:", "Coordinate changed: runningCellCord" + workspace.touchDownPoint + ", newCellCord" + workspace.dropPoint);
                    // dropPoint is (-1,-1) right after onStart, or after an earlier pass copied a
                    // (-1,-1) touchDownPoint into it at the end of onDrag. Then there is no
                    // previous cell to compare, so the direction comes from the page edge the
                    // finger re-entered on, but only if the previous status matched 2.
                    if (workspace.dropPoint.x == -1 && workspace.dropPoint.y == -1) {
                        boolean wasOutOfRange = BitFlags.matches(workspace.columnCount, 2);

                        if (wasOutOfRange) {
                            // The edge tests run in order: left column (x 0) gives 2, right column
                            // gives 3, top row (y 0) gives 5 and bottom row gives 4. On a page 4
                            // cells wide and 5 high, re-entering at (3,2) fails the first test and
                            // matches x == 4 - 1, giving 3. The corner (0,0) takes 2 because the
                            // column test comes first.
                            if (workspace.touchDownPoint.x == 0 && workspace.touchDownPoint.y >= 0 && workspace.touchDownPoint.y < workspace.getCurrentPageView().getCellSpanV()) {
                                Log.d("Tamsin:", "Moving right, after out off range");
                                workspace.currentPageIndex = 2;
                            } else if (workspace.touchDownPoint.x == workspace.getCurrentPageView().getCellSpanH() - 1 &&
                                    workspace.touchDownPoint.y >= 0 && workspace.touchDownPoint.y < workspace.getCurrentPageView().getCellSpanV()) {
                                Log.d("Tamsin:", "Moving left, after out off range");
                                workspace.currentPageIndex = 3;
                            } else if (workspace.touchDownPoint.y == 0 && workspace.touchDownPoint.x >= 0 && workspace.touchDownPoint.x < workspace.getCurrentPageView().getCellSpanH()) {
                                Log.d("Tamsin:", "Moving down, after out off range");
                                workspace.currentPageIndex = 5;
                            } else if (workspace.touchDownPoint.y == workspace.getCurrentPageView().getCellSpanV() - 1) {
                                if (workspace.touchDownPoint.x >= 0 && workspace.touchDownPoint.x < workspace.getCurrentPageView().getCellSpanH()) {
                                    Log.d("Tamsin:", "Moving up, after out off range");
                                    workspace.currentPageIndex = 4;
                                }
                            }
                        }

                        workspace.dropPoint.set(workspace.touchDownPoint.x, workspace.touchDownPoint.y);//If dragging object is out of screen then it holds last x and y value after and send to RunningCellCor
                    }

                    // Here dropPoint is either the previous cell or, after the fill-in above,
                    // equal to touchDownPoint. In the second case the comparisons find no
                    // difference and the edge-based index stays. A point with either coordinate at
                    // -1 skips the comparison.
                    if (workspace.dropPoint.x != -1 && workspace.dropPoint.y != -1) {
                        if (workspace.touchDownPoint.y == workspace.dropPoint.y) {
                            Log.d("Tamsin:", "No movement up/down");
                        }

                        if (workspace.touchDownPoint.x == workspace.dropPoint.x) {
                            Log.d("Tamsin:", "No movement left/right");
                        }

                        // Vertical movement is checked before horizontal, so a diagonal move takes
                        // the vertical index. From dropPoint (2,2) to touchDownPoint (3,4), y 4 >
                        // 2 gives 5 and the x change is ignored. The two log-only checks above do
                        // not affect the result.
                        if (workspace.touchDownPoint.y > workspace.dropPoint.y) {
                            Log.d("Tamsin:", "Moving down");
                            workspace.currentPageIndex = 5;
                        } else if (workspace.touchDownPoint.y < workspace.dropPoint.y) {
                            Log.d("Tamsin:", "Moving up");
                            workspace.currentPageIndex = 4;
                        } else if (workspace.touchDownPoint.x > workspace.dropPoint.x) {
                            Log.d("Tamsin:", "Moving right");
                            workspace.currentPageIndex = 2;
                        } else if (workspace.touchDownPoint.x < workspace.dropPoint.x) {
                            Log.d("Tamsin:", "Moving left");
                            workspace.currentPageIndex = 3;
                        }
                    }

                    // Tiles pushed aside for the old cell are handed back through
                    // restoreShiftedViews with the new cell and the stored spans, and only when
                    // some are recorded.
                    if (workspace.getCurrentPageView().shiftedViews.size() > 0) {
                        workspace.getCurrentPageView().restoreShiftedViews(workspace.touchDownPoint.x, workspace.touchDownPoint.y, workspace.previousItemIndex, workspace.dragStartIndex);
                    }
                }

                // 0: free cell, 1: out of range, 2: no item view found, 3: over an item view
                switch (BitFlags.ordinal(dropStatus)) {
                    // A free cell draws the drop preview there with DrawState.dragImage and the
                    // dragged view, then cancels the relayout and resets both indices to 8, so no
                    // shift or highlight runs while a free spot is shown.
                    case 0:
                        workspace.getCurrentPageView().setDropPreview(workspace.touchDownPoint.x, workspace.touchDownPoint.y, DrawState.dragImage, draggedView);
                        workspace.cancelRelayout();
                        workspace.lastPageIndex = 8;
                        workspace.currentPageIndex = 8;
                        break;

                    // Out of range clears the preview on every desktop page, not just the current
                    // one, and resets only lastPageIndex. It also undoes any tile shift at the
                    // last cell. currentPageIndex keeps whatever value the steps above left.
                    case 1:
                        Log.d("Tamsin", "OutOffRange");
                        workspace.lastPageIndex = 8;
                        for (PageLayout pageView : workspace.pageViews) {
                            pageView.clearDropPreview();
                        }

                        if (workspace.getCurrentPageView().shiftedViews.size() > 0) {
                            workspace.getCurrentPageView().restoreShiftedViews(workspace.touchDownPoint.x, workspace.touchDownPoint.y, workspace.previousItemIndex, workspace.dragStartIndex);
                        }
                        break;

                    // No item view at the cell only resets lastPageIndex. The preview and any
                    // shifted tiles are left as they are.
                    case 2:
                        workspace.lastPageIndex = 8;
                        Log.d("Tamsin:", "ItemViewNotFound case");
                        break;

                    // Over an item, previews are cleared on every page, and then the view at the
                    // touch cell decides between a merge highlight and a tile shift.
                    case 3: {
                        for (PageLayout pageView : workspace.pageViews) {
                            pageView.clearDropPreview();
                        }

                        View view = workspace.getCurrentPageView().getViewAt(workspace.touchDownPoint.x, workspace.touchDownPoint.y);
                        if (view instanceof CellItemView) {
                            CellItemView shadowItemView = (CellItemView) view;
                            LauncherItem dragObject = shadowItemView.getItem();

                            // The edge hit test runs only when the dragged item and the item under
                            // it both pass the type checks. Otherwise currentPageIndex keeps its
                            // earlier value and the condition below fails on the same type test.
                            if ((BitFlags.matches(dragItem.itemType, 2) && (BitFlags.matches(dragObject.itemType, 2) || BitFlags.matches(dragObject.itemType, 3)))) {
                                // The margin is 17% of Launcher.instance.cellGap, cut by integer
                                // division, so a gap of 40 gives 680 / 100 = 6. The dock and
                                // widget page use the static PageLayout.hitTestEdge with 25%,
                                // which gives 10 for the same gap.
                                workspace.currentPageIndex = workspace.getCurrentPageView().hitTestEdge(x, y, shadowItemView, (Launcher.instance.cellGap * 17) / 100);
                            }

                            // A result matching 1 shows the highlight, sized to 58% of the target
                            // view's width; a view 120 wide gives 69.6. The relayout is then
                            // cancelled and both indices reset. Any other outcome, or a non-item
                            // view under the cell, schedules the tile shift, as on the dock and
                            // the widget page.
                            if (BitFlags.matches(workspace.currentPageIndex, 1) && BitFlags.matches(dragItem.itemType, 2)
                                    && (BitFlags.matches(dragObject.itemType, 2) || BitFlags.matches(dragObject.itemType, 3))) {
                                float highlightWidth = shadowItemView.getViewWidth() * 58.0F / 100.0F;

                                workspace.getCurrentPageView().showHighlight(workspace.touchDownPoint, shadowItemView, highlightWidth);
                                workspace.cancelRelayout();
                                workspace.lastPageIndex = 8;
                                workspace.currentPageIndex = 8;
                            } else {
                                workspace.scheduleRelayout();
                            }
                        } else {
                            workspace.scheduleRelayout();
                        }
                        break;
                    }

                    default:
                        Log.d("Tamsin:", "Default case");
                        break;
                }

                // This is bookkeeping after the status work. When the touch cell differs from
                // dropPoint, the old dropPoint moves into lastDragPoint and dropPoint takes the
                // touch cell: dropPoint (2,3) and touch cell (3,3) leave lastDragPoint (2,3) and
                // dropPoint (3,3). A (-1,-1) dropPoint is first filled from the touch cell, so
                // this step never writes (-1,-1) into lastDragPoint.
                if (!workspace.dropPoint.equals(workspace.touchDownPoint)) {
                    if (workspace.dropPoint.x == -1 && workspace.dropPoint.y == -1) {
                        workspace.dropPoint.set(workspace.touchDownPoint.x, workspace.touchDownPoint.y);
                    }

                    workspace.lastDragPoint.set(workspace.dropPoint.x, workspace.dropPoint.y);
                    workspace.dropPoint.set(workspace.touchDownPoint.x, workspace.touchDownPoint.y);
                    Log.d("Tamsin:", "runningCellCord changed: previousCellCord:" + workspace.lastDragPoint + ", runningCellCord:" + workspace.touchDownPoint + ", x:" + x + ", y:" + y);
                }

                // Saved so that the next pass can test the previous status with
                // BitFlags.matches(columnCount, 2) in the re-entry check.
                workspace.columnCount = dropStatus;
                break;
            }
            // The dock runs the same steps with its own fields. hoverItem holds the dragged view,
            // dockSlotX and dockSlotY hold the spans, rowCount holds the previous status, and
            // lastPage and targetPage stand in for the two indices. Where the desktop cancels or
            // schedules a relayout, the dock calls cancelPageSwitch or updatePendingPage.
            case 1: {
                handler.removeCallbacksAndMessages(null);

                int x = point.x;
                int y = point.y;

                Launcher.instance.getLauncherBase();
                CellItemView draggedView = (CellItemView) dragView;
                dock.hoverItem = draggedView;
                dock.dockSlotX = dragItem.spanWidth;
                dock.dockSlotY = dragItem.spanHeight;

                // The spans are read back from dockSlotX and dockSlotY, which were just set from
                // the item, so they match what the desktop passes directly.
                int dropStatus = dock.dropStatus(x, y, dock.downPoint, dock.dockSlotX, dock.dockSlotY);

                if (!dock.downPoint.equals(dock.currentPoint)) {
                    dock.cancelPageSwitch();
                    dock.lastPage = 8;
                    dock.targetPage = 8;
                }

                if (!dock.downPoint.equals(dock.currentPoint)) {
                    Log.d("Tamsin:", "Coordinate changed: runningCellCord" + dock.downPoint + ", newCellCord" + dock.currentPoint);
                    if (dock.currentPoint.x == -1 && dock.currentPoint.y == -1) {
                        // The edge rule is the same as on the desktop, measured against the dock's
                        // own getCellSpanH and getCellSpanV. With a dock one row high and five
                        // wide, re-entering at (0,0) gives 2 and re-entering at (4,0) gives 3.
                        boolean wasOutOfRange = BitFlags.matches(dock.rowCount, 2);
                        if (wasOutOfRange) {
                            if (dock.downPoint.x == 0 && dock.downPoint.y >= 0 && dock.downPoint.y < dock.getCellSpanV()) {
                                Log.d("Tamsin:", "Moving right, after out off range");
                                dock.targetPage = 2;
                            } else if (dock.downPoint.x == dock.getCellSpanH() - 1 && dock.downPoint.y >= 0 && dock.downPoint.y < dock.getCellSpanV()) {
                                Log.d("Tamsin:", "Moving left, after out off range");
                                dock.targetPage = 3;
                            } else if (dock.downPoint.y == 0 && dock.downPoint.x >= 0 && dock.downPoint.x < dock.getCellSpanH()) {
                                Log.d("Tamsin:", "Moving down, after out off range");
                                dock.targetPage = 5;
                            } else if (dock.downPoint.y == dock.getCellSpanV() - 1) {
                                if (dock.downPoint.x >= 0 && dock.downPoint.x < dock.getCellSpanH()) {
                                    Log.d("Tamsin:", "Moving up, after out off range");
                                    dock.targetPage = 4;
                                }
                            }
                        }
                        dock.currentPoint.set(dock.downPoint.x, dock.downPoint.y); //If dragging object is out of screen then it holds last x and y value after and send to RunningCellCor
                    }

                    if (dock.currentPoint.x != -1 && dock.currentPoint.y != -1) {
                        if (dock.downPoint.y == dock.currentPoint.y) {
                            Log.d("Tamsin:", "No movement up/down");
                        }

                        if (dock.downPoint.x == dock.currentPoint.x) {
                            Log.d("Tamsin:", "No movement left/right");
                        }
                        if (dock.downPoint.y > dock.currentPoint.y) {
                            Log.d("Tamsin:", "Moving down");
                            dock.targetPage = 5;
                        } else if (dock.downPoint.y < dock.currentPoint.y) {
                            Log.d("Tamsin:", "Moving up");
                            dock.targetPage = 4;
                        } else if (dock.downPoint.x > dock.currentPoint.x) {
                            Log.d("Tamsin:", "Moving right");
                            dock.targetPage = 2;
                        } else if (dock.downPoint.x < dock.currentPoint.x) {
                            Log.d("Tamsin:", "Moving left");
                            dock.targetPage = 3;
                        }
                    }

                    if (dock.shiftedViews.size() > 0) {
                        dock.restoreShiftedViews(dock.downPoint.x, dock.downPoint.y, dock.dockSlotX, dock.dockSlotY);
                    }
                }

                // Status handling matches the desktop switch, except that the out-of-range and
                // over-item cases clear only the dock's own preview.
                switch (BitFlags.ordinal(dropStatus)) {
                    case 0: {
                        dock.setDropPreview(dock.downPoint.x, dock.downPoint.y, DrawState.dragImage, draggedView);
                        dock.cancelPageSwitch();
                        dock.lastPage = 8;
                        dock.targetPage = 8;
                        break;
                    }
                    case 1: {
                        Log.d("Tamsin", "OutOffRange");
                        dock.lastPage = 8;
                        dock.clearDropPreview();
                        if (dock.shiftedViews.size() > 0) {
                            dock.restoreShiftedViews(dock.downPoint.x, dock.downPoint.y, dock.dockSlotX, dock.dockSlotY);
                        }
                        break;
                    }
                    case 2: {
                        dock.lastPage = 8;
                        Log.d("Tamsin:", "ItemViewNotFound case");
                        break;
                    }
                    case 3: {
                        dock.clearDropPreview();

                        View view = dock.getViewAt(dock.downPoint.x, dock.downPoint.y);
                        if (view instanceof CellItemView) {
                            CellItemView shadowItemView = (CellItemView) view;
                            LauncherItem dragObject = shadowItemView.getItem();

                            if ((BitFlags.matches(dragItem.itemType, 2) && (BitFlags.matches(dragObject.itemType, 2) || BitFlags.matches(dragObject.itemType, 3)))) {
                                // The static hit test uses a margin of 25% of cellGap, so a gap of
                                // 36 gives 900 / 100 = 9.
                                dock.targetPage = PageLayout.hitTestEdge(x, y, shadowItemView, (Launcher.instance.cellGap * 25) / 100);
                            }

                            if (BitFlags.matches(dock.targetPage, 1) && BitFlags.matches(dragItem.itemType, 2) && (BitFlags.matches(dragObject.itemType, 2) || BitFlags.matches(dragObject.itemType, 3))) {
                                // The highlight again spans 58% of the target view's width, so a
                                // view 100 wide gets 58.0.
                                dock.showHighlight(dock.downPoint, shadowItemView, shadowItemView.getViewWidth() * 58.0F / 100.0F);
                                dock.cancelPageSwitch();
                                dock.lastPage = 8;
                                dock.targetPage = 8;
                            } else {
                                dock.updatePendingPage();
                            }
                        } else {
                            dock.updatePendingPage();
                        }
                        break;
                    }
                    default: {
                        Log.d("Tamsin:", "Default case");
                        break;
                    }
                }

                // Cell bookkeeping is the same as on the desktop: startPoint receives the old
                // currentPoint, and currentPoint takes downPoint.
                if (!dock.currentPoint.equals(dock.downPoint)) {
                    if (dock.currentPoint.x == -1 && dock.currentPoint.y == -1) {
                        dock.currentPoint.set(dock.downPoint.x, dock.downPoint.y);
                    }
                    dock.startPoint.set(dock.currentPoint.x, dock.currentPoint.y);
                    dock.currentPoint.set(dock.downPoint.x, dock.downPoint.y);
                    Log.d("Tamsin:", "runningCellCord changed: previousCellCord:" + dock.startPoint + ", runningCellCord:" + dock.downPoint + ", x:" + x + ", y:" + y);
                }

                // rowCount feeds the dock's re-entry check on the next pass.
                dock.rowCount = dropStatus;
                break;
            }
            // Any kind other than 0 or 1 lands here and drives the widget page.
            default: {
                handler.removeCallbacksAndMessages(null);

                int x = point.x;
                int y = point.y;

                Launcher.instance.getLauncherBase();
                CellItemView draggedView = (CellItemView) dragView;
                // pendingWidget records the dragged view the way dragWidget and hoverItem do on
                // the other two containers.
                widgetPane.pendingWidget = draggedView;
                widgetPane.rowHint = dragItem.spanWidth;
                widgetPane.columnHint = dragItem.spanHeight;

                // Same flow as the desktop branch with the widget page's own fields. rowHint
                // and columnHint carry the spans, and scrollStep carries the last dropStatus.
                int dropStatus = widgetPane.dropStatus(x, y, widgetPane.touchDownPoint, widgetPane.rowHint, widgetPane.columnHint);

                if (!widgetPane.touchDownPoint.equals(widgetPane.dropPoint)) {
                    widgetPane.cancelRelayout();
                    widgetPane.lastPageIndex = 8;
                    widgetPane.currentPageIndex = 8;
                }

                if (!widgetPane.touchDownPoint.equals(widgetPane.dropPoint)) {
                    Log.d("Tamsin:", "Coordinate changed: runningCellCord" + widgetPane.touchDownPoint + ", newCellCord" + widgetPane.dropPoint);
                    if (widgetPane.dropPoint.x == -1 && widgetPane.dropPoint.y == -1) {
                        boolean wasOutOfRange = BitFlags.matches(widgetPane.scrollStep, 2);
                        if (wasOutOfRange) {
                            if (widgetPane.touchDownPoint.x == 0 && widgetPane.touchDownPoint.y >= 0 && widgetPane.touchDownPoint.y < widgetPane.getCellSpanV()) {
                                Log.d("Tamsin:", "Moving right, after out off range");
                                widgetPane.currentPageIndex = 2;
                            } else if (widgetPane.touchDownPoint.x == widgetPane.getCellSpanH() - 1 && widgetPane.touchDownPoint.y >= 0 && widgetPane.touchDownPoint.y < widgetPane.getCellSpanV()) {
                                Log.d("Tamsin:", "Moving left, after out off range");
                                widgetPane.currentPageIndex = 3;
                            } else if (widgetPane.touchDownPoint.y == 0 && widgetPane.touchDownPoint.x >= 0 && widgetPane.touchDownPoint.x < widgetPane.getCellSpanH()) {
                                Log.d("Tamsin:", "Moving down, after out off range");
                                widgetPane.currentPageIndex = 5;
                            } else if (widgetPane.touchDownPoint.y == widgetPane.getCellSpanV() - 1) {
                                if (widgetPane.touchDownPoint.x >= 0 && widgetPane.touchDownPoint.x < widgetPane.getCellSpanH()) {
                                    Log.d("Tamsin:", "Moving up, after out off range");
                                    widgetPane.currentPageIndex = 4;
                                }
                            }
                        }
                        widgetPane.dropPoint.set(widgetPane.touchDownPoint.x, widgetPane.touchDownPoint.y); //If dragging object is out of screen then it holds last x and y value after and send to RunningCellCor
                    }

                    if (widgetPane.dropPoint.x != -1 && widgetPane.dropPoint.y != -1) {
                        if (widgetPane.touchDownPoint.y == widgetPane.dropPoint.y) {
                            Log.d("Tamsin:", "No movement up/down");
                        }
                        if (widgetPane.touchDownPoint.x == widgetPane.dropPoint.x) {
                            Log.d("Tamsin:", "No movement left/right");
                        }
                        if (widgetPane.touchDownPoint.y > widgetPane.dropPoint.y) {
                            Log.d("Tamsin:", "Moving down");
                            widgetPane.currentPageIndex = 5;
                        } else if (widgetPane.touchDownPoint.y < widgetPane.dropPoint.y) {
                            Log.d("Tamsin:", "Moving up");
                            widgetPane.currentPageIndex = 4;
                        } else if (widgetPane.touchDownPoint.x > widgetPane.dropPoint.x) {
                            Log.d("Tamsin:", "Moving right");
                            widgetPane.currentPageIndex = 2;
                        } else if (widgetPane.touchDownPoint.x < widgetPane.dropPoint.x) {
                            Log.d("Tamsin:", "Moving left");
                            widgetPane.currentPageIndex = 3;
                        }
                    }
                    if (widgetPane.shiftedViews.size() > 0) {
                        widgetPane.restoreShiftedViews(widgetPane.touchDownPoint.x, widgetPane.touchDownPoint.y, widgetPane.rowHint, widgetPane.columnHint);
                    }
                }

                switch (BitFlags.ordinal(dropStatus)) {
                    case 0: {
                        // A free cell on the widget page shows the preview there and stops the
                        // relayout, as on the desktop.
                        widgetPane.setDropPreview(widgetPane.touchDownPoint.x, widgetPane.touchDownPoint.y, DrawState.dragImage, draggedView);
                        widgetPane.cancelRelayout();
                        widgetPane.lastPageIndex = 8;
                        widgetPane.currentPageIndex = 8;
                        break;
                    }
                    case 1: {
                        Log.d("Tamsin", "OutOffRange");
                        widgetPane.lastPageIndex = 8;
                        // Only the widget page's own preview is cleared here, whereas the desktop
                        // branch clears every desktop page.
                        widgetPane.clearDropPreview();
                        if (widgetPane.shiftedViews.size() > 0) {
                            widgetPane.restoreShiftedViews(widgetPane.touchDownPoint.x, widgetPane.touchDownPoint.y, widgetPane.rowHint, widgetPane.columnHint);
                        }
                        break;
                    }
                    case 2: {
                        widgetPane.lastPageIndex = 8;
                        Log.d("Tamsin:", "ItemViewNotFound case");
                        break;
                    }
                    case 3: {
                        widgetPane.clearDropPreview();
                        View view = widgetPane.getViewAt(widgetPane.touchDownPoint.x, widgetPane.touchDownPoint.y);
                        if (view instanceof CellItemView) {
                            CellItemView shadowItemView = (CellItemView) view;
                            LauncherItem dragObject = shadowItemView.getItem();
                            if (BitFlags.matches(dragItem.itemType, 2) && (BitFlags.matches(dragObject.itemType, 2) || BitFlags.matches(dragObject.itemType, 3))) {
                                // Like the dock, the widget page uses the static hit test with a
                                // 25% margin rather than the desktop's 17%.
                                widgetPane.currentPageIndex = PageLayout.hitTestEdge(x, y, shadowItemView, (Launcher.instance.cellGap * 25) / 100);
                            }
                            if (BitFlags.matches(widgetPane.currentPageIndex, 1) && BitFlags.matches(dragItem.itemType, 2) && (BitFlags.matches(dragObject.itemType, 2) || BitFlags.matches(dragObject.itemType, 3))) {
                                float viewWidth = shadowItemView.getViewWidth() * 58.0F / 100.0F;
                                widgetPane.showHighlight(widgetPane.touchDownPoint, shadowItemView, viewWidth);
                                widgetPane.cancelRelayout();
                                widgetPane.lastPageIndex = 8;
                                widgetPane.currentPageIndex = 8;
                            } else {
                                widgetPane.scheduleRelayout();
                            }
                        } else {
                            widgetPane.scheduleRelayout();
                        }
                        break;
                    }
                    default: {
                        Log.d("Tamsin:", "Default case");
                        break;
                    }
                }

                if (!widgetPane.dropPoint.equals(widgetPane.touchDownPoint)) {
                    if (widgetPane.dropPoint.x == -1 && widgetPane.dropPoint.y == -1) {
                        widgetPane.dropPoint.set(widgetPane.touchDownPoint.x, widgetPane.touchDownPoint.y);
                    }
                    widgetPane.lastDragPoint.set(widgetPane.dropPoint.x, widgetPane.dropPoint.y);
                    widgetPane.dropPoint.set(widgetPane.touchDownPoint.x, widgetPane.touchDownPoint.y);
                    Log.d("Tamsin:", "runningCellCord changed: previousCellCord:" + widgetPane.lastDragPoint + ", runningCellCord:" + widgetPane.touchDownPoint + ", x:" + x + ", y:" + y);
                }

                // On the next pass this value is tested with BitFlags.matches(scrollStep, 2)
                // before the edge rule is used.
                widgetPane.scrollStep = dropStatus;
                break;
            }
        }

    }

    /**
     * Each branch first stops pending layout work. The desktop cancels its relayout and the dock's
     * page switch, the dock cancels its page switch and the desktop relayout, and the widget page
     * cancels its own relayout and the desktop one. Only then does the branch decide whether the
     * drop can be applied now.
     */
    @Override
    public final void onDrop(Point point, LauncherItem dragItem) {
        switch (kind) {
            case 0: {
                Log.d("Tamsin", "============= Desktop DragOptions.onDrop called location:" + point);
                workspace.cancelRelayout();
                launcher.dock.cancelPageSwitch();

                // While the current page is animating, the drop is not applied. A LayoutHolder
                // carrying this object, the point, the item and code 20 is stored in
                // pendingDropAction and the method returns. The dock stores code 21 and the widget
                // page code 22 in the same way.
                if (workspace.getCurrentPageView().hasRunningAnimation()) {
                    Log.d("Tamsin", "On-drop animation is running");
                    workspace.getCurrentPageView().pendingDropAction = new LayoutHolder(this, point, dragItem, 20);
                    return;
                }

                Log.d("Tamsin", "On-drop animation is not running");
                // No animation is running, so the desktop drop is applied immediately on this
                // call.
                performOnDesktopDrop(point, dragItem);
                return;
            }
            case 1: {
                Log.d("Tamsin", "============= Dock DragOptions.onDrop called location:" + point);
                dock.cancelPageSwitch();
                workspace.cancelRelayout();

                if (dock.hasRunningAnimation()) {
                    Log.d("Tamsin", "On-drop animation is running");
                    dock.pendingDropAction = new LayoutHolder(this, point, dragItem, 21);
                    return;
                } else {
                    Log.d("Tamsin", "On-drop animation is not running");
                    performOnDockDrop(point, dragItem);
                }
                return;
            }
            default: {
                Log.d("Tamsin", "============= Dock DragOptions.onDrop called location:" + point);
                widgetPane.cancelRelayout();
                workspace.cancelRelayout();

                if (widgetPane.hasRunningAnimation()) {
                    Log.d("Tamsin", "On-drop animation is running");
                    widgetPane.pendingDropAction = new LayoutHolder(this, point, dragItem, 22);
                    return;
                } else {
                    Log.d("Tamsin", "On-drop animation is not running");
                    performOnWidgetDrop(point, dragItem);
                }
                return;
            }
        }
    }

    @Override
    public final void onEnd(LauncherItem dragViewItem, boolean onDropCalled) {
        // Without a delivered drop, handleRelease handles the item first. Previews on every
        // desktop page and on the dock are then cleared before any shift records.
        switch (kind) {
            case 0:
                Log.d("Tamsin", "============= Desktop DragOptions.onEnd called. onDropCalled:" + onDropCalled);
                if (!onDropCalled) {
                    DragController.handleRelease(dragController, dragViewItem, workspace, dock, widgetPane, launcher);
                }

                // Both loops walk getPageViewList, so every desktop page is covered, not only the
                // page in view.
                Iterator it = workspace.getPageViewList().iterator();
                while (it.hasNext()) {
                    ((PageLayout) it.next()).clearDropPreview();
                }

                dock.clearDropPreview();
                Iterator it2 = workspace.getPageViewList().iterator();
                while (it2.hasNext()) {
                    ((PageLayout) it2.next()).clearShiftRecords();
                }
                dock.clearShiftRecords();

                break;
            case 1:
                Log.d("Tamsin", "============= Dock DragOptions.onEnd called. onDropCalled:" + onDropCalled);
                if (!onDropCalled) {
                    DragController.handleRelease(dragController, dragViewItem, workspace, dock, widgetPane, launcher);
                }

                Iterator it3 = workspace.getPageViewList().iterator();
                while (it3.hasNext()) {
                    ((PageLayout) it3.next()).clearDropPreview();
                }
                dock.clearDropPreview();

                Iterator it4 = workspace.getPageViewList().iterator();
                while (it4.hasNext()) {
                    ((PageLayout) it4.next()).clearShiftRecords();
                }
                dock.clearShiftRecords();

                break;
            default:
                // The widget branch clears the widget page's preview and shift records in place of
                // the dock's. The desktop pages are cleared in every branch.
                Log.d("Tamsin", "============= Dock DragOptions.onEnd called. onDropCalled:" + onDropCalled);
                if (!onDropCalled) {
                    DragController.handleRelease(dragController, dragViewItem, workspace, dock, widgetPane, launcher);
                }

                Iterator it5 = workspace.getPageViewList().iterator();
                while (it5.hasNext()) {
                    ((PageLayout) it5.next()).clearDropPreview();
                }

                widgetPane.clearDropPreview();

                Iterator it6 = workspace.getPageViewList().iterator();
                while (it6.hasNext()) {
                    ((PageLayout) it6.next()).clearShiftRecords();
                }
                widgetPane.clearShiftRecords();

                break;
        }
    }

    /**
     * Only the desktop branch logs. Entering the dock or the widget page does nothing here, and no
     * branch changes any state.
     */
    @Override
    public final void onEnter() {
        switch (kind) {
            case 0:
                Log.d("Tamsin", "============= Desktop DragOptions.onEnter called");
                break;

            default:
                break;
        }
    }

    /**
     * Returns the container this instance serves, using the same kind mapping as the callbacks.
     * The widget page is the fallback for any kind other than 0 and 1.
     */
    @Override
    public final View getView() {
        switch (kind) {
            case 0:
                return workspace;
            case 1:
                return dock;
            default:
                return widgetPane;
        }
    }

    /**
     * Tries three outcomes in order: place the item in a free spot from findDropPosition, else
     * merge it with the item under the point, else send it back. A merge returns early after
     * saving the layout. Every other unplaced case falls through to the restore-and-return code.
     */
    public final void performOnDesktopDrop(Point point, LauncherItem dragItem) {
        Log.d("Tamsin", "performOnDesktopDrop method called.");
        int x = point.x;
        int y = point.y;

        // A null result starts the merge attempt. A non-null one supplies cellX and cellY for
        // placement.
        PageLayoutParams desktopLayoutParams = workspace.getCurrentPageView().findDropPosition(x, y, dragItem.spanWidth, dragItem.spanHeight);

        if (desktopLayoutParams == null) {
            Log.d("Tamsin", "View added failed, checking drop over");
            Point pointInCell = new Point();
            // pointInCell receives the touched cell, and the final false argument is passed
            // through unchanged. getViewAt then looks up the view that occupies that cell.
            workspace.getCurrentPageView().resolveTouchCell(pointInCell, point.x, point.y, dragItem.spanWidth, dragItem.spanHeight, false);
            View view = workspace.getCurrentPageView().getViewAt(pointInCell.x, pointInCell.y);

            if (view != null) {
                // The target's LauncherItem comes from its view tag. A null tag or an itemType of
                // 0 skips merging and goes to the return path.
                LauncherItem dragViewItem2 = (LauncherItem) view.getTag();
                ViewGroup pageLayout = workspace.getCurrentPageView();
                // getCurrentItem gives the page index that is used below as the database location
                // for every item the merge touches.
                int cell = workspace.getCurrentItem();

                if (dragViewItem2 != null && dragViewItem2.itemType != 0) {
                    switch (BitFlags.ordinal(dragViewItem2.itemType)) {
                        case 0:
                        case 1: {
                            // The dragged item qualifies only when BitFlags.matches(1, itemType)
                            // or BitFlags.matches(2, itemType) holds. Otherwise the break leads to
                            // the return path with nothing merged.
                            if (BitFlags.matches(1, dragItem.itemType) || BitFlags.matches(2, dragItem.itemType)) {
                                view.clearAnimation();
                                pageLayout.removeView(view);

                                // Builds a new group item: itemType 3, one cell by one, its name
                                // set to the empty string and then to Folder, and a fresh children
                                // list. The list receives the target first and the dragged item
                                // second, and the group takes the target's row and column.
                                LauncherItem groupItem = new LauncherItem();
                                groupItem.itemType = 3;
                                groupItem.name = "";
                                groupItem.spanWidth = 1;
                                groupItem.spanHeight = 1;

                                groupItem.title = "FF00FF";
                                groupItem.children = new ArrayList<>();
                                groupItem.name = "Folder";

                                // Both children switch to the Group screen, which the return-path
                                // checks and later placement read.
                                dragViewItem2.screen = PageType.Group;
                                dragItem.screen = PageType.Group;

                                groupItem.children.add(dragViewItem2);
                                groupItem.children.add(dragItem);
                                groupItem.row = dragViewItem2.row;
                                groupItem.column = dragViewItem2.column;

                                // Both children are stored at the current page under Group and
                                // updated, and the new group is stored at the same page under
                                // Desktop. All of this happens before placeOnPage puts the group
                                // on screen.
                                Launcher.database.setItemLocation(dragViewItem2, cell, PageType.Group);
                                Launcher.database.setItemLocation(dragItem, cell, PageType.Group);
                                Launcher.database.updateItem(dragViewItem2);
                                Launcher.database.updateItem(dragItem);
                                Launcher.database.setItemLocation(groupItem, cell, PageType.Desktop);

                                // After placing, pending views are cleared, the home layout of the
                                // desktop pager and dock is saved, and page edit mode ends. The
                                // early return skips the return path.
                                workspace.placeOnPage(cell, groupItem);
                                if (launcher != null) {
                                    launcher.desktopPager.clearPendingView();
                                }
                                LauncherUtils.saveHomeLayout(launcher.desktopPager, launcher.dock);
                                workspace.clearPendingView();
                                workspace.clearPageEditMode();
                                return;
                            }
                            break;
                        }
                        // For ordinal 2 no new group is made. The dragged item is appended to the
                        // target's existing children list, the target is stored again under
                        // Desktop, and it is placed on the page in place of its removed view.
                        case 2: {
                            if (BitFlags.matches(1, dragItem.itemType) || BitFlags.matches(2, dragItem.itemType)) {
                                view.clearAnimation();
                                pageLayout.removeView(view);

                                dragItem.screen = PageType.Group;
                                dragViewItem2.children.add(dragItem);
                                Launcher.database.setItemLocation(dragItem, cell, PageType.Group);
                                Launcher.database.updateItem(dragItem);
                                Launcher.database.setItemLocation(dragViewItem2, cell, PageType.Desktop);

                                workspace.placeOnPage(cell, dragViewItem2);
                                if (launcher != null) {
                                    launcher.desktopPager.clearPendingView();
                                }
                                LauncherUtils.saveHomeLayout(launcher.desktopPager, launcher.dock);
                                workspace.clearPendingView();
                                workspace.clearPageEditMode();
                                return;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            // This is the return path, reached when no free cell was found and no merge happened.
            // Shifted tiles on the current desktop page, the dock and the widget grid are restored
            // in that order, each with cell (-1,-1) and spans 0.
            Log.d("Tamsin", "drop over also failed " + dragItem.screen);

            if (workspace.getCurrentPageView().shiftedViews.size() > 0) {
                workspace.getCurrentPageView().restoreShiftedViews(-1, -1, 0, 0);
            }
            if (launcher.dock.shiftedViews.size() > 0) {
                launcher.dock.restoreShiftedViews(-1, -1, 0, 0);
            }
            if (launcher.widgetGrid.shiftedViews.size() > 0) {
                launcher.widgetGrid.restoreShiftedViews(-1, -1, 0, 0);
            }

            // Where the item goes depends on its screen. A Group item is placed at the drop point
            // on the desktop. A Dock, Desktop or Widget item is animated back to that container's
            // previous item point with a PlaceViewEndListener coded 0, 1 or 2. Any other screen
            // gets no move.
            if (dragItem.screen.equals(PageType.Group)) {
                workspace.placeAtPoint(point, dragItem);
            } else {
                if (dragItem.screen.equals(PageType.Dock)) {
                    PointF previousPoint = launcher.dock.getPreviousItemPoint();
                    PlaceViewEndListener placeViewEndListener = new PlaceViewEndListener(this, 0);
                    launcher.getLauncherBase().animateTo(previousPoint.x, previousPoint.y, placeViewEndListener).start();
                } else {
                    if (dragItem.screen.equals(PageType.Desktop)) {
                        PointF previousPoint = workspace.getPreviousItemPoint();
                        PlaceViewEndListener placeViewEndListener = new PlaceViewEndListener(this, 1);
                        launcher.getLauncherBase().animateTo(previousPoint.x, previousPoint.y, placeViewEndListener).start();
                    } else {
                        if (dragItem.screen.equals(PageType.Widget)) {
                            PointF previousPoint = widgetPane.getPreviousItemPoint();
                            PlaceViewEndListener placeViewEndListener = new PlaceViewEndListener(this, 2);
                            launcher.getLauncherBase().animateTo(previousPoint.x, previousPoint.y, placeViewEndListener).start();
                        }
                    }
                }
            }
        } else {
            // On the success path the item moves to the Desktop screen and takes the found cell,
            // with row set from cellX and column from cellY.
            dragItem.screen = PageType.Desktop;
            dragItem.row = desktopLayoutParams.cellX;
            dragItem.column = desktopLayoutParams.cellY;
            // The view is built with arguments 1 and true here, while the dock and widget drops
            // pass false. When createItemView returns null, no view is added.
            CellItemView itemView = CompatUtils.createItemView(workspace.getContext(), workspace, 1, dragItem, true);
            if (itemView != null) {
                itemView.setLayoutParams(desktopLayoutParams);
                workspace.getCurrentPageView().animateDropIn(itemView, workspace, dragItem.screen);
            }
            Log.d("Tamsin", "View added success");
        }
    }

    /**
     * This is the dock's counterpart of the desktop drop, with one extra gate: only items of type
     * 2, 7 or 3 may take a free dock cell. Any other type goes straight to the merge attempt, even
     * when a cell is free.
     */
    public final void performOnDockDrop(Point point, LauncherItem dragItem) {
        int x = point.x;
        int y = point.y;
        if (dragItem.itemType == 2 || dragItem.itemType == 7 || dragItem.itemType == 3) {
            // A non-null result places the item on the dock and returns. A null result falls
            // through to the merge attempt below.
            PageLayoutParams dockLayoutParams = dock.findDropPosition(x, y, dragItem.spanWidth, dragItem.spanHeight);
            if (dockLayoutParams != null) {
                dragItem.screen = PageType.Dock;
                dragItem.row = dockLayoutParams.cellX;
                dragItem.column = dockLayoutParams.cellY;

                CellItemView itemView = CompatUtils.createItemView(dock.getContext(), dock, 1, dragItem, false);
                if (itemView != null) {
                    itemView.setLayoutParams(dockLayoutParams);
                    dock.animateDropIn(itemView, dock, dragItem.screen);
                }
                Log.d("Tamsin", "View added success");
                return;
            }
        }

        Log.d("Tamsin", "View added failed, checking drop over");
        // The merge attempt on the dock uses the same cell lookup and type rules as the desktop.
        Point pointInCell = new Point();
        dock.resolveTouchCell(pointInCell, x, y, dragItem.spanWidth, dragItem.spanHeight, false);
        View view = dock.getViewAt(pointInCell.x, pointInCell.y);

        if (view != null) {
            LauncherItem dragViewItem2 = (LauncherItem) view.getTag();

            if (dragViewItem2 != null && dragViewItem2.itemType != 0) {
                switch (BitFlags.ordinal(dragViewItem2.itemType)) {
                    case 0:
                    case 1: {
                        if (BitFlags.matches(1, dragItem.itemType) || BitFlags.matches(2, dragItem.itemType)) {
                            view.clearAnimation();
                            dock.removeView(view);

                            LauncherItem groupItem = new LauncherItem();
                            groupItem.itemType = 3;
                            groupItem.name = "";
                            groupItem.spanWidth = 1;
                            groupItem.spanHeight = 1;

                            groupItem.title = "FF00FF";
                            groupItem.children = new ArrayList<>();
                            groupItem.name = "Folder";

                            dragViewItem2.screen = PageType.Group;
                            dragItem.screen = PageType.Group;

                            groupItem.children.add(dragViewItem2);
                            groupItem.children.add(dragItem);
                            groupItem.row = dragViewItem2.row;
                            groupItem.column = dragViewItem2.column;

                            // The dock stores every merged item at location 0 rather than at a
                            // page index, and addItemToDock(0, ...) puts the group back on the
                            // dock.
                            Launcher.database.setItemLocation(dragViewItem2, 0, PageType.Group);
                            Launcher.database.setItemLocation(dragItem, 0, PageType.Group);
                            Launcher.database.updateItem(dragViewItem2);
                            Launcher.database.updateItem(dragItem);
                            Launcher.database.setItemLocation(groupItem, 0, PageType.Dock);

                            dock.addItemToDock(0, groupItem);
                            if (launcher != null) {
                                launcher.desktopPager.clearPendingView();
                            }
                            LauncherUtils.saveHomeLayout(launcher.desktopPager, launcher.dock);
                            // After a dock merge, the dock's dragged item and dragged view are
                            // cleared and its edit icons refreshed before returning.
                            dock.draggedItem = null;
                            dock.draggedView = null;
                            dock.updateEditIcons(null);
                            return;
                        }
                    }
                    break;

                    // Adding to an existing group: the dragged item joins the target's children,
                    // and the target is stored again at 0 under Dock and re-added. The dock's drag
                    // fields are then cleared, as in the new-group case.
                    case 2: {
                        if (BitFlags.matches(1, dragItem.itemType) || BitFlags.matches(2, dragItem.itemType)) {
                            view.clearAnimation();
                            dock.removeView(view);

                            dragItem.screen = PageType.Group;
                            dragViewItem2.children.add(dragItem);
                            Launcher.database.setItemLocation(dragItem, 0, PageType.Group);
                            Launcher.database.updateItem(dragItem);
                            Launcher.database.setItemLocation(dragViewItem2, 0, PageType.Dock);

                            dock.addItemToDock(0, dragViewItem2);
                            if (launcher != null) {
                                launcher.desktopPager.clearPendingView();
                            }
                            LauncherUtils.saveHomeLayout(launcher.desktopPager, launcher.dock);
                            dock.draggedItem = null;
                            dock.draggedView = null;
                            dock.updateEditIcons(null);
                            return;
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        }

        // The dock's return path runs the same three restores and the same screen-based return as
        // the desktop drop.
        Log.d("Tamsin", "drop over also failed " + dragItem.screen);

        if (workspace.getCurrentPageView().shiftedViews.size() > 0) {
            workspace.getCurrentPageView().restoreShiftedViews(-1, -1, 0, 0);
        }
        if (dock.shiftedViews.size() > 0) {
            dock.restoreShiftedViews(-1, -1, 0, 0);
        }
        if (launcher.widgetGrid.shiftedViews.size() > 0) {
            launcher.widgetGrid.restoreShiftedViews(-1, -1, 0, 0);
        }

        if (dragItem.screen.equals(PageType.Group)) {
            workspace.placeAtPoint(point, dragItem);
        } else {
            if (dragItem.screen.equals(PageType.Dock)) {
                PointF previousPoint = launcher.dock.getPreviousItemPoint();
                // Same return path as the desktop drop, using ItemEndListener with the same
                // 0, 1, 2 origin codes.
                ItemEndListener returnViewEndListener = new ItemEndListener(this, 0);
                launcher.getLauncherBase().animateTo(previousPoint.x, previousPoint.y, returnViewEndListener).start();
            } else {
                if (dragItem.screen.equals(PageType.Desktop)) {
                    PointF previousPoint = workspace.getPreviousItemPoint();
                    ItemEndListener returnViewEndListener = new ItemEndListener(this, 1);
                    launcher.getLauncherBase().animateTo(previousPoint.x, previousPoint.y, returnViewEndListener).start();
                } else {
                    if (dragItem.screen.equals(PageType.Widget)) {
                        PointF previousPoint = widgetPane.getPreviousItemPoint();
                        ItemEndListener returnViewEndListener = new ItemEndListener(this, 2);
                        launcher.getLauncherBase().animateTo(previousPoint.x, previousPoint.y, returnViewEndListener).start();
                    }
                }
            }
        }
    }

    /**
     * The widget page drop has no merge step. A free cell places the item on the widget page, and
     * no free cell leads straight to restoring shifted tiles and sending the item back.
     */
    public final void performOnWidgetDrop(Point point, LauncherItem dragItem) {
        Log.d("Tamsin", "performOnWidgetDragViewDrop method called");

        int x1 = point.x;
        int y1 = point.y;

        PageLayoutParams layoutParams = widgetPane.findDropPosition(x1, y1, dragItem.spanWidth, dragItem.spanHeight);

        // The return path restores the shifted tiles of all three containers with (-1,-1) and
        // spans 0. It then returns the item according to its screen, using ItemEndListener codes
        // 0, 1 and 2 for dock, desktop and widget.
        if (layoutParams == null) {
            Log.d("Tamsin", "performOnWidgetDragViewDrop drop over also failed " + dragItem.screen);

            if (workspace.getCurrentPageView().shiftedViews.size() > 0) {
                workspace.getCurrentPageView().restoreShiftedViews(-1, -1, 0, 0);
            }
            if (dock.shiftedViews.size() > 0) {
                dock.restoreShiftedViews(-1, -1, 0, 0);
            }
            if (widgetPane.shiftedViews.size() > 0) {
                widgetPane.restoreShiftedViews(-1, -1, 0, 0);
            }

            if (dragItem.screen.equals(PageType.Group)) {
                workspace.placeAtPoint(point, dragItem);
            } else {
                if (dragItem.screen.equals(PageType.Dock)) {
                    PointF oldPoint = launcher.dock.getPreviousItemPoint();
                    ItemEndListener itemEndListener = new ItemEndListener(this, 0);
                    launcher.getLauncherBase().animateTo(oldPoint.x, oldPoint.y, itemEndListener).start();
                } else {
                    if (dragItem.screen.equals(PageType.Desktop)) {
                        PointF oldPoint = workspace.getPreviousItemPoint();
                        ItemEndListener itemEndListener = new ItemEndListener(this, 1);
                        launcher.getLauncherBase().animateTo(oldPoint.x, oldPoint.y, itemEndListener).start();
                    } else {
                        if (dragItem.screen.equals(PageType.Widget)) {
                            PointF oldPoint = widgetPane.getPreviousItemPoint();
                            ItemEndListener itemEndListener = new ItemEndListener(this, 2);
                            launcher.getLauncherBase().animateTo(oldPoint.x, oldPoint.y, itemEndListener).start();
                        }
                    }
                }
            }
        } else {
            // The item moves to the Widget screen and takes the found cell, with row from cellX
            // and column from cellY.
            dragItem.screen = PageType.Widget;
            dragItem.row = layoutParams.cellX;
            dragItem.column = layoutParams.cellY;
            // The view is built with false as the last argument, as in the dock drop.
            CellItemView itemView = CompatUtils.createItemView(widgetPane.getContext(), widgetPane, 1, dragItem, false);
            if (itemView != null) {
                itemView.setLayoutParams(layoutParams);
                widgetPane.animateDropIn(itemView, widgetPane, dragItem.screen);
            }
            Log.d("Tamsin", "performOnWidgetDragViewDrop View added success");
        }
    }
}
