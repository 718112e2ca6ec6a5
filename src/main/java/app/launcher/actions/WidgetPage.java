/*
 * Lays widgets out on a single vertically growing PageLayout grid. placeItems fills free slots
 * first-fit and, while items remain, growHeight adds rows until the page changes size;
 * recalcHeight instead sets the row count to exactly the deepest widget. Both take the height as
 * top and bottom padding plus rows times Launcher.instance.rowHeight. onItemDragged detaches a
 * dragged view and keeps it with its item until commitPendingView adds it back, and
 * getAllViewsOnWidgetDragViewInsSt writes the widgets as quoted value tuples.
 */
package app.launcher.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.UUID;

import androidx.activity.AppTasks;
import app.ui.events.ClickDispatcher;
import app.util.compat.CompatUtils;
import flags.BitFlags;
import paths.PathUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import weather.data.LauncherItem;
import weather.data.PageType;

public final class WidgetPage extends PageLayout implements DropTarget {

    public int currentPageIndex ;
    /**
     * Item of pendingView; commitPendingView restores only when both are set.
     */
    public LauncherItem pendingItem;
    public View pendingView ;
    public final Point touchDownPoint = new Point(-1, -1);
    public final Point lastDragPoint = new Point(-1, -1);
    public final Point dropPoint = new Point(-1, -1);
    public CellItemView pendingWidget;

    public final long debounceDelay = 200;
    public int lastPageIndex = 8;
    public int previousPageIndex = 8;
    public final Handler handler = new Handler();
    public final AppTasks relayoutRunnable = new AppTasks(WidgetPage.this, 21);
    public int rowHint;
    public int columnHint;
    /**
     * Column count passed to setGridSize whenever the height is set.
     */
    public int columns;
    /**
     * Rows the page holds; growHeight only raises it, recalcHeight may lower it.
     */
    public int usedRows;
    public int topPadding;
    public int bottomPadding;
    public int scrollStep = 1;

    public WidgetPage(Context context) {
        super(context);
        // Lets onDraw be called for this layout.
        setWillNotDraw(false);
        new RectF();
        new Paint();
        int halfCell = Launcher.instance.cellSize / 2;
        setOnClickListener(new ClickDispatcher(this, 6));
        setOnLongClickListener(new EditModeListener(this, 2));
    }

    /**
     * Adds a view for the item at its stored row and column; returns false, adding nothing, when
     * createItemView yields null.
     */
    public final boolean placeWidget(int screen, LauncherItem item) {
        item.screen = PageType.Widget;
        CellItemView view = CompatUtils.createItemView(this.getContext(), this, 1, item, Boolean.FALSE);
        if (view == null) {
            return false;
        } else {
            addItemView(view, item.row, item.column, item.spanWidth, item.spanHeight);
            return true;
        }
    }

    public final void growHeight(int extraRows) {
        int deepestRow = 0;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child instanceof LauncherWidget) {
                LauncherItem pli = ((LauncherWidget) child).getItem();
                // column holds the widget's vertical cell index, so this is the first row below
                // it: column 2 with spanHeight 3 gives 5.
                int bottomRow = pli.column + pli.spanHeight;
                if (bottomRow > deepestRow) {
                    deepestRow = bottomRow;
                }
            }
        }
        int requiredRows = deepestRow + extraRows;
        // The page only grows here. Example: deepest row 5, extraRows 4 and usedRows 6 give 9
        // rows; with padding 20 and rowHeight 100 the height becomes 920.
        if (requiredRows > usedRows) {
            usedRows = requiredRows;
            int totalPadding = topPadding + bottomPadding;
            Launcher launcher = Launcher.instance;
            // rowHeight is used as the height of one row.
            int newHeight = totalPadding + (usedRows * Launcher.instance.rowHeight);
            this.getLayoutParams().height = newHeight;

            int screenWidth = Launcher.instance.screenWidth;
            this.pageHeight = newHeight;
            // Resizes the grid to the new row count so later slot searches see the added rows.
            this.setGridSize(columns, usedRows);
        }
        // Occupancy is rebuilt even when the size stays the same.
        this.rebuildOccupied();
    }

    public final void cancelRelayout()
    {
        if (handler != null && relayoutRunnable != null) {
            handler.removeCallbacks(relayoutRunnable);
        }
    }

    /**
     * Places at most one item per call, then recurses. Each pass removes the placed item and any
     * item too big for the grid. If items are still left, it grows the page to 4 rows past the
     * deepest widget, or further when the rows already reach that, and tries again. It returns
     * only once the caller's list is empty, so the list is consumed.
     */
    public final void placeItems(ArrayList<LauncherItem> itemsToPlace) {
        ArrayList<LauncherItem> remainingItems = new ArrayList<>();

        for (int i = 0; i < itemsToPlace.size(); i++) {
            int itemWidth = itemsToPlace.get(i).spanWidth;
            int itemHeight = itemsToPlace.get(i).spanHeight;

            // If item doesn't even fit on empty page
            if (itemWidth > this.cellCountX ||
                    itemHeight > this.cellCountY) {
                remainingItems.add(itemsToPlace.get(i));
                continue;
            }

            int[] freeSlot = this.findFreeSlot(
                    itemsToPlace.get(i).spanWidth,
                    itemsToPlace.get(i).spanHeight);

            // If a free slot found
            if (freeSlot[0] != -1 && freeSlot[1] != -1) {
                LauncherItem item = itemsToPlace.get(i);
                // Placed items share the removal list with oversized ones.
                remainingItems.add(item);
                item.row = freeSlot[0];
                item.column = freeSlot[1];
                placeWidget(0, item);
                // Only one item is placed per pass; the recursion handles the rest.
                break;
            }
        }

        // Remove items that were placed or can never fit
        for (int j = 0; j < remainingItems.size(); j++) {
            itemsToPlace.remove(remainingItems.get(j));
        }

        // Grow page height if needed
        if (itemsToPlace.size() > 0) {
            int rowsBefore = usedRows;
            // Raises extra from 4 until growHeight actually changes usedRows. Example: deepest row
            // 5 and usedRows 10: extra 4 and 5 give 9 and 10, no change; extra 6 gives 11.
            for (int extra = 4; usedRows == rowsBefore; extra++) {
                growHeight(extra);
            }
            placeItems(itemsToPlace);
        }
    }

    /**
     * Posts relayoutRunnable after debounceDelay when BitFlags.isSame says the page index changed,
     * removing any earlier pending post first.
     */
    public final void scheduleRelayout() {
        if (!BitFlags.isSame(currentPageIndex, lastPageIndex)) {
            previousPageIndex = currentPageIndex;
            cancelRelayout();
            handler.postDelayed(relayoutRunnable, debounceDelay);
            lastPageIndex = currentPageIndex;
        }
    }

    /**
     * Unlike growHeight, sets usedRows to the deepest widget row even if that shrinks the page;
     * with no widgets the grid gets zero rows and the height is padding alone.
     */
    public final void recalcHeight() {
        int deepestRow = 0;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child instanceof LauncherWidget) {
                LauncherItem item = ((LauncherWidget) child).getItem();
                int bottomRow = item.column + item.spanHeight;
                if (bottomRow > deepestRow) {
                    deepestRow = bottomRow;
                }
            }
        }

        usedRows = deepestRow;
        int totalPadding = topPadding + bottomPadding;
        Launcher launcher = Launcher.instance;
        int totalHeight = totalPadding + (usedRows * Launcher.instance.rowHeight);
        this.getLayoutParams().height = totalHeight;
        int screenWidth = Launcher.instance.screenWidth;
        this.pageHeight = totalHeight;
        setGridSize(columns, usedRows);
        rebuildOccupied();
    }

    @Override
    public final void onItemDragged(LauncherItem item, View dragView) {
        pendingView = dragView;
        pendingItem = item;

        // Only a view that is a direct child of this page is detached, its cells freed first.
        if (this.equals(dragView.getParent())) {
            PageLayoutParams layoutParams =
                    (PageLayoutParams) dragView.getLayoutParams();

            markOccupied(false, layoutParams);
            removeView(dragView);
        }
    }

    /**
     * Re-adds the dragged view when both view and item are held, then refreshes edit icons whether
     * or not anything was restored.
     */
    public final void commitPendingView() {
        if (pendingView != null && pendingItem != null) {
            addView(pendingView);
            pendingItem = null;
            pendingView = null;
        }
        updateEditIcons(null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Writes one tuple per LauncherWidget child in the desktop layout, but the page index is
     * always 0, the screen is PageType.Widget, and every listed type code except 5 writes
     * y#spanWidth#spanHeight; code 5 writes spanWidth#spanHeight#spanCount.
     */
    public String getAllViewsOnWidgetDragViewInsSt() {
        StringBuilder sb = new StringBuilder();
        int cc = getChildCount();
        if (cc > 0)  {
            // Occupancy is rebuilt only when the page has children.
            rebuildOccupied();
            int j = 1;
            for (int i = 0; i < cc; i++) {
                if (getChildAt(i) instanceof LauncherWidget) {
                    LauncherWidget widget = (LauncherWidget)getChildAt(i);
                    LauncherItem pli = (LauncherItem)widget.getTag();
                    if (j > 1) {
                        sb.append(", ");
                    }
                    sb.append("(\"").append(UUID.randomUUID().toString()).append(
                            "\", \"").append(PathUtils.itemTypeName(pli.itemType)).append(
                            "\", \"").append(escapeQuotes(pli.name)).append(
                            "\", ").append(pli.row).append(
                            ", ").append(pli.column).append(
                            ",");
                    switch (BitFlags.getTypeCode(pli.itemType)) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                            sb.append("\"").append(pli.y + "#" + pli.spanWidth + "#" + pli.spanHeight).append(
                                    "\", ");
                            break;
                        case 5:
                            sb.append("\"").append(pli.spanWidth + "#" + pli.spanHeight + "#" + pli.spanCount).append(
                                    "\", ");
                            break;
                    }
                    sb.append("0, \"").append(PageType.Widget).append(
                            "\", \"").append(PathUtils.typeName(2)).append(
                            "\", \"").append(escapeQuotes(pli.title)).append(
                            "\")");
                    j++;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Position of the dragged view, or (-1, -1) when none is pending.
     */
    public PointF getPreviousItemPoint() {
        PointF point = new PointF(-1, -1);
        if (pendingView != null){
            point.set(pendingView.getX(), pendingView.getY());
        }
        return point;
    }

}
