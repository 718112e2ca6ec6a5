/*
 * A pager of PageLayout pages that also serves as a drop target for launcher items. The pager
 * position indexes pageViews, and getCurrentPageView and placeItemOnPage depend on that.
 * onItemDragged takes a dragged view off the current page and keeps it in previousItemView, which
 * getPreviousItemPoint reads. placeItemOnPage looks for the first page with a free cell span, adds
 * a page through pageController if none has one, switches to that page and animates a new item
 * view into it. getAllViewsOnDesktopInsSt walks every page and writes each icon, widget and group
 * child out as a parenthesised tuple of values.
 */
package app.desktop;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.compat.CompatUtils;

import weather.data.PageType;
import weather.data.LauncherItem;

import strings.StringUtils;
import app.paint.PaintUtils;
import paths.PathUtils;
import flags.BitFlags;
import animation.AnimationEndAction;

import pager.PagerView;

import app.launcher.actions.PageLayout;
import app.launcher.actions.PageLayoutParams;
import app.launcher.actions.GridPagesAdapter;
import app.launcher.actions.DropTarget;
import app.launcher.actions.CellItemView;

import ui.base.LauncherWidget;

import app.launcher.actions.AppIconView;

public final class DesktopPager extends PagerView implements DropTarget {
    /**
     * Only placeItemOnPage uses this, to add a page when no page has a free span. It must be set
     * before that happens.
     */
    public GridPagesAdapter pageController;
    public View previousItemView;
    /**
     * Holds the pages in pager order. getPageViewList returns this same list, so changes made
     * through it change the pager's pages.
     */
    public final ArrayList pageViews = new ArrayList();
    public final Point dragPoint = new Point(-1, -1);
    public final Point startPoint = new Point(-1, -1);
    public final Point endPoint = new Point(-1, -1);
    public int dragStartPage;
    public int dragStartIndex;
    public final ArrayList pendingItems = new ArrayList();
    public int pendingPage;
    public int downX;
    public int downY;
    public int lastTouchX;
    public int lastTouchY;

    public DesktopPager(Context context) {
        super(context);
    }

    @Override
    public final void onItemDragged(LauncherItem item, View view) {
        getCurrentItem();
        this.previousItemView = view;
        // The cell is freed and the view removed only when the view sits on the current page. A
        // view anywhere else stays attached but is still remembered in previousItemView.
        if (getCurrentPageView().equals(view.getParent())) {
            // The cell is unmarked before removeView, while the view's layout params still give
            // its cell span.
            getCurrentPageView().markOccupied(false, (PageLayoutParams) view.getLayoutParams());
            getCurrentPageView().removeView(view);
        }
    }

    /**
     * Builds one comma-separated string of tuples, each shaped ("id", "type", "name", row,
     * column,"extra", page, "screen", "state", "title"). The ids are random UUIDs made on each
     * call. A group's children follow the group as their own tuples, tagged PageType.Group.
     */
    public String getAllViewsOnDesktopInsSt() {
        StringBuilder str = new StringBuilder();
        // totalItems only decides whether ", " goes before a tuple. It starts at 1 and rises once
        // per top-level item, so group children do not move it.
        int totalItems = 1;
        for (int i = 0; i < this.pageViews.size(); i++) {
            ((PageLayout) this.pageViews.get(i)).rebuildOccupied();
            int totalChildren = ((PageLayout) this.pageViews.get(i)).getChildCount();
            for (int j = 0; j < totalChildren; j++) {
                if ((((PageLayout) this.pageViews.get(i)).getChildAt(j) instanceof AppIconView) || (((PageLayout) this.pageViews.get(i)).getChildAt(j) instanceof LauncherWidget)) {
                    LauncherItem info = (LauncherItem) ((PageLayout) this.pageViews.get(i)).getChildAt(j).getTag();
                    if (totalItems > 1) {
                        str.append(", ");
                    }
                    str.append("(\"");
                    // A new random UUID is made on every call, so two calls never give the same
                    // ids.
                    str.append(UUID.randomUUID().toString());
                    str.append("\", \"");
                    str.append(PathUtils.typeLabel(info.itemType));
                    str.append("\", \"");
                    str.append(info.name);
                    str.append("\", ");
                    str.append(info.row);
                    str.append(", ");
                    str.append(info.column);
                    str.append(",");
                    boolean group = false;
                    // The seventh field depends on the ordinal of itemType. Ordinals 0, 1 and 6
                    // write componentPath. Ordinal 2 is a group and writes its children's ids.
                    // Ordinal 3 writes an empty string. Ordinals 4 and 5 write sizes joined with
                    // "#".
                    switch (BitFlags.ordinal(info.itemType)) {
                        case 0:
                        case 1:
                        case 6:
                            str.append("\"");
                            str.append(info.componentPath);
                            str.append("\", ");
                            break;
                        case 2:
                            group = true;
                            String groupString = "";
                            for (int m = 0; m < info.children.size(); m++) {
                                if (info.children.get(m) != null) {
                                    ((LauncherItem) info.children.get(m)).id = UUID.randomUUID().toString();
                                    groupString = StringUtils.join(PaintUtils.orEmpty(groupString), ((LauncherItem) info.children.get(m)).id, "#");
                                }
                            }
                            str.append("\"");
                            str.append(groupString);
                            str.append("\", ");
                            break;
                        case 3:
                            str.append("\"\", ");
                            break;
                        case 4:
                            // For example y 3, spanWidth 2, spanHeight 1 gives "3#2#1". Ordinal 5
                            // instead gives spanWidth#spanHeight#spanCount, so 2, 1, 4 gives
                            // "2#1#4".
                            String widgetsSize = info.y + "#" + info.spanWidth + "#" + info.spanHeight;
                            str.append("\"");
                            str.append(widgetsSize);
                            str.append("\", ");
                            break;
                        case 5:
                            String shortcutsSize = info.spanWidth + "#" + info.spanHeight + "#" + info.spanCount;
                            str.append("\"");
                            str.append(shortcutsSize);
                            str.append("\", ");
                            break;
                    }
                    str.append(i);
                    str.append(", \"");
                    str.append(PageType.Desktop);
                    str.append("\", \"");
                    str.append(PathUtils.stateLabel(2));
                    str.append("\", \"");
                    str.append(info.title);
                    str.append("\")");
                    // Child tuples come straight after their group, on the same page index i, with
                    // PageType.Group and stateLabel(1) in place of Desktop and stateLabel(2). Null
                    // children are skipped here as in the id loop, so the two lists stay in step.
                    if (group) {
                        for (int l = 0; l < info.children.size(); l++) {
                            if (info.children.get(l) == null) continue;
                            str.append(", (\"");
                            str.append(((LauncherItem) info.children.get(l)).id);
                            str.append("\", \"");
                            str.append(PathUtils.typeLabel(((LauncherItem) info.children.get(l)).itemType));
                            str.append("\", \"");
                            str.append(((LauncherItem) info.children.get(l)).name);
                            str.append("\", ");
                            str.append(((LauncherItem) info.children.get(l)).row);
                            str.append(", ");
                            str.append(((LauncherItem) info.children.get(l)).column);
                            str.append(", \"");
                            str.append(((LauncherItem) info.children.get(l)).componentPath);
                            str.append("\", ");
                            str.append(i);
                            str.append(", \"");
                            str.append(PageType.Group);
                            str.append("\", \"");
                            str.append(PathUtils.stateLabel(1));
                            str.append("\", \"");
                            str.append(((LauncherItem) info.children.get(l)).title);
                            str.append("\")");
                        }
                    }
                    // Runs only for AppIconView and LauncherWidget children. Other child views add
                    // no tuple and no separator.
                    totalItems++;
                }
            }
        }
        return str.toString();
    }

    public PageLayout getCurrentPageView() {
        // Throws IndexOutOfBoundsException if the current item has no entry in pageViews.
        return (PageLayout) this.pageViews.get(getCurrentItem());
    }

    public List<PageLayout> getPageViewList() {
        return this.pageViews;
    }

    /**
     * Returns (-1, -1) when no view has been dragged yet. Otherwise it returns the view's current
     * x and y, read now rather than when the drag began.
     */
    public PointF getPreviousItemPoint() {
        PointF prevPos = new PointF(-1.0f, -1.0f);
        View view = this.previousItemView;
        if (view != null) {
            prevPos.set(view.getX(), this.previousItemView.getY());
        }
        return prevPos;
    }

    /**
     * Places dragInfo in the first free cell of the first page, scanning from page 0, so it may
     * land on a page before the current one. If every page is full it adds a page and uses that
     * page's cell (0, 0). The pager then moves to the chosen page and animates a new item view in.
     */
    public final void placeItemOnPage(Point touchScreenPoint, LauncherItem dragInfo) {
        PageLayoutParams lp = getCurrentPageView().findDropPosition(touchScreenPoint.x, touchScreenPoint.y, dragInfo.spanWidth, dragInfo.spanHeight);
        // With no drop position found, fresh params carry just the item's span. The cell
        // coordinates are replaced below once an empty cell is chosen.
        if (lp == null) {
            lp = new PageLayoutParams(-2, -2, -1, -1, dragInfo.spanWidth, dragInfo.spanHeight);
        }
        dragInfo.screen = PageType.Group;
        dragInfo.row = lp.cellX;
        dragInfo.column = lp.cellY;
        Point emptyCell = new Point(-1, -1);
        int hasSpaceOnPageIndex = -1;
        // findEmptyCell fills emptyCell, which is read afterwards as the chosen cell. For example,
        // if pages 0 and 1 are full and page 2 fits a 2×1 span, the index becomes 2 with the cell
        // from page 2.
        for (int i = 0; i < getPageViewList().size(); i++) {
            if (((PageLayout) getPageViewList().get(i)).findEmptyCell(dragInfo.spanWidth, dragInfo.spanHeight, emptyCell)) {
                hasSpaceOnPageIndex = i;
                break;
            }
        }
        if (hasSpaceOnPageIndex == -1) {
            // When no page has room, a page is added and the item goes to its cell (0, 0); this
            // assumes addPage appends to the end of pageViews.
            int currentPage = getCurrentItem();
            this.pageController.addPage();
            setCurrentItem(currentPage + 1);
            emptyCell.set(0, 0);
            hasSpaceOnPageIndex = getPageViewList().size() - 1;
        }
        Log.d("Robin:", "hasSpaceOnPageIndex:" + hasSpaceOnPageIndex + ", point" + emptyCell);
        // setCurrentItem must run before getCurrentPageView below, so that the new view goes onto
        // the chosen page and not the one shown before.
        setCurrentItem(hasSpaceOnPageIndex);
        dragInfo.row = emptyCell.x;
        dragInfo.column = emptyCell.y;
        lp.cellX = emptyCell.x;
        lp.cellY = emptyCell.y;
        // If createItemView returns null, no view is added, but the pager has still switched page
        // and dragInfo already holds the new row, column and screen.
        CellItemView droppedView = CompatUtils.createItemView(getContext(), this, 1, dragInfo, true);
        if (droppedView != null) {
            droppedView.setLayoutParams(lp);
            getCurrentPageView().animateDropIn(droppedView, this, dragInfo.screen);
        }
    }

    public final void animateOut(View previousView, LauncherItem item) {
        // Shrinks the view to zero on both axes over 100 ms. The view is not removed here;
        // AnimationEndAction runs only when the shrink ends.
        ViewPropertyAnimator animator = previousView.animate().setDuration(100L).scaleX(0.0f).scaleY(0.0f);
        animator.withEndAction(new AnimationEndAction(this, previousView, item, 16));
    }
}
