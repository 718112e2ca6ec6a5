/*
 * Holds the desktop as a pager of PageLayout grids and moves launcher items between them. Items
 * are placed by explicit page index, at a drop point, or by a first-fit search across pages that
 * adds pages while items remain; each placement creates a CellItemView and hands it to a page. A
 * drag detaches the view from its page and keeps it, with its page index, in pendingView and
 * pendingPageIndex, which revertLastItem later uses to restore it. Touch paging can be switched
 * off, and getAllViewsOnDesktopInsSt writes every item as quoted value tuples.
 */
package app.launcher.actions;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.activity.AppTasks;
import animation.AnimationEndAction;
import app.util.compat.CompatUtils;
import builders.BuilderUtils;
import flags.BitFlags;
import paths.PathUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import pager.PagerView;
import strings.StringUtils;
import launcher.ui.AppItemView;
import ui.base.LauncherWidget;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;

public final class DesktopPager extends PagerView implements DropTarget {

    /**
     * Page pendingView came from; revertLastItem restores only when it lies within pageViews, and
     * -1 marks that nothing is pending.
     */
    public int pendingPageIndex ;
    /**
     * View detached by onItemDragged and kept so revertLastItem can add it back to its page.
     */
    public View pendingView ;
    /**
     * Pages in pager order; an index here is the same index given to setCurrentItem and written
     * into the serialized tuples.
     */
    public final ArrayList<PageLayout> pageViews = new ArrayList<>();
    public final Point touchDownPoint = new Point(-1, -1);
    public final Point lastDragPoint = new Point(-1, -1);
    public final Point dropPoint = new Point(-1, -1);
    public boolean pagingEnabled = true;
    public GridPagesAdapter pageController;
    public CellItemView dragWidget;
    public int currentPageIndex ;
    public PageIndicator dragItem;

    public int pendingIndex;
    /**
     * Milliseconds scheduleRelayout waits before running relayoutRunnable.
     */
    public final long debounceDelay = 200;
    /**
     * Page index seen at the last relayout post; it starts at 8, so the first scheduleRelayout
     * call compares the current index against 8.
     */
    public int lastPageIndex = 8;
    public int previousPageIndex = 8;
    public final Handler handler = new Handler();
    public final AppTasks relayoutRunnable = new AppTasks(this, 16);
    public int dragStartIndex;
    public int rowHintPaged;
    public int columnHintPaged;
    public int minColumns;
    public int columnCount = 1;
    public int minRows;
    public int maxRows;
    public int previousItemIndex;
    public int pageSpacing;

    public DesktopPager(Launcher launcher) {
        super(launcher);
    }

    /**
     * Drops a relayout posted by scheduleRelayout that has not yet run.
     */
    public final void cancelRelayout()
    {
        if (handler != null && relayoutRunnable != null) {
            handler.removeCallbacks(relayoutRunnable);
        }
    }

    /**
     * Forgets the dragged view, so a later revertLastItem restores nothing.
     */
    public final void clearPendingView() {
        pendingView = null;
        pendingPageIndex = -1;
    }

    /**
     * Gives each item the first free slot found by scanning pages from startPage upward, then
     * takes placed items and oversized items out of the list. If any remain, one page is added and
     * the search repeats from that new last page. Example: with pages 0 to 2 full, a 2x2 item gets
     * no slot, a page is added and the call repeats with startPage 3.
     */
    public final void placeItemsOnPages(int startPage, ArrayList<LauncherItem> itemsToPlace) {
        ArrayList<LauncherItem> remainingItems = new ArrayList<>();

        for (int i = 0; i < itemsToPlace.size(); i++) {
            for (int j = startPage; j < pageViews.size(); j++) {
                PageLayout pageView = pageViews.get(j);

                int itemWidth = itemsToPlace.get(i).spanWidth;
                int itemHeight = itemsToPlace.get(i).spanHeight;

                // An item exceeding this page's grid is queued for removal from the list; the scan
                // still goes on to later pages.
                if (itemWidth > pageView.cellCountX ||
                        itemHeight > pageView.cellCountY) {
                    remainingItems.add(itemsToPlace.get(i));
                } else {
                    int[] freeSlot = pageViews.get(j).findFreeSlot(
                            itemsToPlace.get(i).spanWidth,
                            itemsToPlace.get(i).spanHeight);

                    // findFreeSlot reports -1 in its first two entries when nothing fits; the
                    // third entry is then overwritten with the page index.
                    if (freeSlot[0] != -1 && freeSlot[1] != -1) {
                        freeSlot[2] = j;
                        LauncherItem item = itemsToPlace.get(i);
                        // remainingItems collects items to take out of the list, here the one just
                        // placed.
                        remainingItems.add(item);
                        item.row = freeSlot[0];
                        item.column = freeSlot[1];
                        placeOnPage(freeSlot[2], item);
                        // Stops at the first page that takes the item, so it is placed once.
                        break;
                    }
                }
            }
        }

        // Removal waits until the scan ends so the index loop above is not disturbed.
        for (int k = 0; k < remainingItems.size(); k++) {
            itemsToPlace.remove(remainingItems.get(k));
        }

        if (itemsToPlace.size() > 0) {
            addPage();
            // addPage changes the current page, and the new page is read as the last entry of
            // pageViews.
            placeItemsOnPages(pageViews.size() - 1, itemsToPlace);
        }
    }

    /**
     * Debounces relayoutRunnable: when BitFlags.isSame says the current index differs from
     * lastPageIndex, any pending post is removed and a new one runs after debounceDelay, so quick
     * page changes end in one run.
     */
    public final void scheduleRelayout() {
        if (!BitFlags.isSame(currentPageIndex, lastPageIndex)) {
            previousPageIndex = currentPageIndex;
            cancelRelayout();
            handler.postDelayed(relayoutRunnable, debounceDelay);
            lastPageIndex = currentPageIndex;
        }
    }

    public final void removeItemView(View view, LauncherItem item) {
        if (view != null) {
            // Shrinks the view to nothing over 100 ms; the removal work is left to the
            // AnimationEndAction run at the end.
            view.animate().setDuration(100L).scaleX(0.0f).scaleY(0.0f)
                .withEndAction(new AnimationEndAction(this, view, item, 13));
        } else if (view != null && view.getParent() != null) {
            // Never reached: this branch needs a non-null view
            if (getCurrentPageView().equals(view.getParent())) {
                LauncherItem itemToRemove = item;

                PageLayoutParams layoutParams =
                    (PageLayoutParams) view.getLayoutParams();

                getCurrentPageView().markOccupied(false, layoutParams);
                getCurrentPageView().removeView(view);

                Launcher.database.deleteItem(itemToRemove, true);
                LauncherUtils.saveHomeLayout(
                    Launcher.instance.desktopPager,
                    Launcher.instance.dock);
            }
        }
    }

    public final void revertLastItem() {
        // Try reverting pending view
        if (pendingView != null) {
            // The view goes back only when pendingPageIndex is non-negative, below
            // pageViews.size() and not above the controller's page count.
            int currentIdx = pageController.getPageCount();
            if (currentIdx >= pendingPageIndex &&
                    pendingPageIndex > -1 &&
                    pendingPageIndex < pageViews.size()) {

                pageViews.get(pendingPageIndex).addView(pendingView);
                pendingView = null;
                pendingPageIndex = -1;
                Log.d("Robin", "Desktop: reverted last item success.");
            }
        }

        // Place again the items each page hands back
        for (int i = 0; i < pageViews.size(); i++) {
            // Items a page hands back from resolveOverlaps are placed again first-fit from page 0,
            // which may add pages.
            ArrayList<LauncherItem> overlapping = pageViews.get(i).resolveOverlaps();

            if (overlapping != null && overlapping.size() > 0) {
                placeItemsOnPages(0, overlapping);
            }
        }

        // Refresh edit icons
        clearPageEditMode();

        Log.d("Robin", "Desktop: reverted last item failed.");
    }

    /**
     * Only in edit mode, refreshes edit icons on every page, which also covers pages just added.
     */
    public final void clearPageEditMode() {
        if (Launcher.instance.getLauncherBase().getInEditMode()) {
            for (int i = 0; i < pageViews.size(); i++) {
                pageViews.get(i).updateEditIcons(null);
            }
        }
    }

    @Override
    public final void onItemDragged(LauncherItem item, View dragView) {
        // Remembers the source page and view before detaching, for revertLastItem.
        pendingPageIndex = getCurrentItem();
        pendingView = dragView;

        // Detaches only from the current page; the cells are freed before the view is removed so
        // the grid does not keep them marked.
        if (getCurrentPageView().equals(dragView.getParent())) {
            PageLayoutParams layoutParams =
                (PageLayoutParams) dragView.getLayoutParams();

            getCurrentPageView().markOccupied(false, layoutParams);
            getCurrentPageView().removeView(dragView);
        }
    }

    @Override
    public final boolean canScroll(View view, int horizontalOffset, int scrollX, int scrollY, boolean checkV) {
        Log.d("Offset Desktop:", "canScroll --> dx:" + horizontalOffset
            + ",  checkV:" + checkV);

        // Report the pager as scrollable while the widget layer is active
        if (view instanceof DesktopPager) {
            if (Launcher.instance.widgetLayer.editing) {
                return true;
            }
        }
        return super.canScroll(view, horizontalOffset, scrollX, scrollY, checkV);
    }

    /**
     * Writes one parenthesized tuple per app icon, widget or app item on each page, joined by
     * commas: a fresh random UUID, type name, escaped name, row, column, a type-specific field,
     * page index, PageType.Desktop, typeName(2) and escaped title.
     */
    public String getAllViewsOnDesktopInsSt() {
        StringBuilder sb = new StringBuilder();

        int j = 1;
        int i = 0;
        while (i < pageViews.size()) {
            PageLayout pv = pageViews.get(i);
            // Rebuilds each page's occupancy before reading its children.
            pv.rebuildOccupied();
            int cc = pv.getChildCount();

            for (int k = 0; k < cc; k++) {
                if (pv.getChildAt(k) instanceof AppIconView
                        || pv.getChildAt(k) instanceof LauncherWidget
                        || pv.getChildAt(k) instanceof AppItemView) {

                    LauncherItem pli = (LauncherItem) pv.getChildAt(k).getTag();

                    // j counts tuples written, so a separator goes only before the second and
                    // later ones.
                    if (j > 1) {
                        sb.append(", ");
                    }

                    sb.append("(\"").append(UUID.randomUUID().toString()).append(
                                 "\", \"").append(PathUtils.itemTypeName(pli.itemType)).append(
                                 "\", \"").append(PageLayout.escapeQuotes(pli.name)).append(
                                 "\", ").append(pli.row).append(
                                 ", ").append(pli.column).append(
                                 ",");

                    boolean hasGroup = false;

                    // Type-specific field: component path for codes 0, 1 and 6; child ids joined
                    // through StringUtils.join with '#' for 2; an empty string for 3;
                    // y#spanWidth#spanHeight for 4; spanWidth#spanHeight#spanCount for 5. Any
                    // other code writes no field. Example: code 5 with spans 2 and 3 and count 4
                    // gives "2#3#4".
                    switch (BitFlags.getTypeCode(pli.itemType)) {
                        case 0:
                        case 1:
                        case 6:
                            sb.append("\"").append(pli.componentPath).append("\", ");
                            break;
                        case 2:
                            String groupName = "";
                            for (int l = 0; l < pli.children.size(); l++) {
                                if (pli.children.get(l) != null) {
                                    // Each child gets a new random id here, and the same id opens
                                    // its own tuple below, linking child to group.
                                    pli.children.get(l).id = UUID.randomUUID().toString();
                                    groupName = StringUtils.join(
                                        BuilderUtils.startWith(groupName),
                                        pli.children.get(l).id,
                                        "#");
                                }
                            }
                            hasGroup = true;
                            sb.append("\"").append(groupName).append("\", ");
                            break;
                        case 3:
                            sb.append("\"\", ");
                            break;
                        case 4:
                            sb.append("\"").append(pli.y + "#" + pli.spanWidth + "#" + pli.spanHeight).append(
                                 "\", ");
                            break;
                        case 5:
                            sb.append("\"").append(pli.spanWidth + "#" + pli.spanHeight + "#" + pli.spanCount).append(
                                 "\", ");
                            break;
                    }

                    sb.append(i).append(", \"").append(PageType.Desktop).append(
                                 "\", \"").append(PathUtils.typeName(2)).append(
                                 "\", \"").append(PageLayout.escapeQuotes(pli.title)).append(
                                 "\")");

                    // Group children follow their group as extra tuples with the same page index,
                    // PageType.Group and typeName(1); null children are skipped.
                    if (hasGroup) {
                        for (int groupIndex = 0; groupIndex < pli.children.size(); groupIndex++) {
                            if (pli.children.get(groupIndex) == null) continue;
                            sb.append(", (\"").append(pli.children.get(groupIndex).id).append(
                                     "\", \"").append(PathUtils.itemTypeName(pli.children.get(groupIndex).itemType)).append(
                                     "\", \"").append(PageLayout.escapeQuotes(pli.children.get(groupIndex).name)).append(
                                     "\", ").append(pli.children.get(groupIndex).row).append(
                                     ", ").append(pli.children.get(groupIndex).column).append(
                                     ", \"").append(pli.children.get(groupIndex).componentPath).append(
                                     "\", ").append(i).append(
                                     ", \"").append(PageType.Group).append(
                                     "\", \"").append(PathUtils.typeName(1)).append(
                                     "\", \"").append(PageLayout.escapeQuotes(pli.children.get(groupIndex).title)).append(
                                     "\")");
                        }
                    }
                    j++;
                }
            }
            i++;
        }

        return sb.toString();
    }

    /**
     * Maps the pager's current item to its PageLayout; ArrayList.get throws if that index lies
     * outside pageViews.
     */
    public PageLayout getCurrentPageView() {
        return pageViews.get(getCurrentItem());
    }

    public List<PageLayout> getPageViewList() {
        // Returns the live list, so changes through it affect the pager's pages.
        return pageViews;
    }

    /**
     * Position of the dragged view, or (-1, -1) when none is pending.
     */
    public PointF getPreviousItemPoint() {
        PointF pointF = new PointF(-1, -1);
        if(pendingView != null){
            pointF.set(pendingView.getX(),pendingView.getY());
        }
        return pointF;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returns true when paging is on and the pager intercepts, false when paging is off or the
        // pager declines, and true if the pager call throws.
        boolean handled = true;
        try {
            if (pagingEnabled && super.onInterceptTouchEvent(motionEvent)) {
                return handled;
            }
            handled = false;
        } catch (Exception exception) {
            // A failing pager call leaves the event reported as handled
        }
        return handled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Same rule as onInterceptTouchEvent, applied to touch handling.
        boolean handled = true;
        try {
            if (pagingEnabled && super.onTouchEvent(motionEvent)) {
                return handled;
            }
            handled = false;
        } catch (Exception exception) {
            // A failing pager call leaves the event reported as handled
        }
        return handled;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * The item goes to the drop position found on the current page. When the current page offers
     * none, it goes into the first empty cell of the lowest-indexed page that has room, or into
     * cell (0, 0) of a new page.
     */
    public final void placeAtPoint(Point point, LauncherItem item) {
        // Asks the current page for a drop cell at the point; null means it has none there.
        PageLayoutParams p = getCurrentPageView().findDropPosition(
                                point.x, point.y, 
                                item.spanWidth, item.spanHeight);
        if (p == null) {
            // Fallback parameters with cells of -1 send the item into the cross-page search below.
            p = new PageLayoutParams(
                    -2, -2, -1, -1, 
                    item.spanWidth, item.spanHeight);
        }
        
        item.screen = PageType.Desktop;
        // row holds the cell's x index and column its y index.
        item.row = p.cellX;
        item.column = p.cellY;

        if (p.cellX == -1 || p.cellY == -1) {
            int hasSpaceOnPageIndex = -1;
            Point slot = new Point(-1, -1);
            for (int i = 0; i < getPageViewList().size(); i++) {
                if (getPageViewList().get(i).findEmptyCell(
                        item.spanWidth, item.spanHeight, slot)) {
                    hasSpaceOnPageIndex = i;
                    break;
                }
            }

            // If item wont get proper cell then add new page
            if (hasSpaceOnPageIndex == -1) {
                // A new page is empty, so its cell (0, 0) is used without checking.
                addPage();
                slot.set(0, 0);
                hasSpaceOnPageIndex = getPageViewList().size() - 1;
                Log.d("Robin:", "Desktop, No space found in " + 
                      "nay page so new page added. " + 
                      "hasSpaceOnPageIndex:" + hasSpaceOnPageIndex
                    + ", point" + slot);
            }
            Log.d("Robin:", "Desktop hasSpaceOnPageIndex:"
                 + hasSpaceOnPageIndex + ", point" + slot);

            // Switches to the page with room so getCurrentPageView below adds the view there
            // rather than to the page under the drop point.
            setCurrentItem(hasSpaceOnPageIndex);

            p.cellX = slot.x;
            p.cellY = slot.y;
            item.row = slot.x;
            item.column = slot.y;
        }

        CellItemView dragTileView = CompatUtils.createItemView(
                                    getContext(), 
                                    this, 
                                    1, 
                                    item, 
                                    Boolean.TRUE
                                );
        // The view starts at the drop point in pixels; animateDropIn takes it from there.
        dragTileView.setX(point.x);
        dragTileView.setY(point.y);
        dragTileView.setLayoutParams(p);

        getCurrentPageView().animateDropIn(dragTileView, this, item.screen);
    }

    /**
     * Adds a view for the item at its stored row and column on the given page, which must lie
     * within pageViews; returns false, adding nothing, when createItemView yields null.
     */
    public final boolean placeOnPage(int pageIndex, LauncherItem item) {
        item.screen = PageType.Desktop;
        CellItemView itemView = CompatUtils.createItemView(
                                getContext(), 
                                this, 
                                1, 
                                item, 
                                Boolean.TRUE
                            );
        if (itemView != null) {
            pageViews.get(pageIndex).addItemView(
                itemView, 
                item.row, 
                item.column, 
                item.spanWidth, 
                item.spanHeight
            );
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds a page through the controller and moves one page right of the current one; the
     * offscreen limit becomes the page count so every page keeps its views.
     */
    public final void addPage() {
        int currentPage = getCurrentItem();
        pageController.addPage();
        setCurrentItem(currentPage + 1);
        setOffscreenPageLimit(pageViews.size());
        clearPageEditMode();
    }

    /**
     * The name the app loader uses for placeOnPage.
     */
    public final boolean addItem(int pageIndex, LauncherItem item) {
        return placeOnPage(pageIndex, item);
    }
}
