/*
 * Dock strip of the home screen: a page layout that holds launcher items in cells, draws a rounded
 * backdrop and takes part in drag and drop. onItemDragged detaches a dragged view and keeps it
 * with its item, and commitPendingDrop reattaches it, sends overlapping items to the desktop pager
 * and refreshes edit icons. Page changes during a drag are debounced through targetPage, lastPage
 * and pendingPage with a delayed task. getAllViewsOnDockInsSt writes the dock's items out as
 * quoted value tuples.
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

import alvaria.scifi.nextronlauncher.Launcher;
import androidx.activity.AppTasks;
import animation.AnimationEndAction;
import app.paint.PaintUtils;
import app.ui.events.ClickDispatcher;
import app.util.compat.CompatUtils;
import flags.BitFlags;
import app.launcher.theme.TrigUtils;
import launcher.ui.AppItemView;
import text.StringUtils;
import ui.base.LauncherWidget;
import paths.PathUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;

public final class DockView extends PageLayout implements DropTarget {

    public int rowCount = 1;
    public final Paint borderPaint;
    public final RectF dockBounds;
    /**
     * Half the launcher cell size, read from Launcher.instance, so that instance must exist before
     * a dock is built.
     */
    public final int borderInset;
    public int topInset;
    public int bottomInset;
    public View draggedView;
    public LauncherItem draggedItem;
    public final Handler handler;
    public final long pageChangeDelayMs = 200L;
    public int targetPage;
    public int lastPage = 8;
    public int pendingPage = 8;
    public final AppTasks pageSwitchTask;
    public int dockSlotX;
    public int dockSlotY;
    public CellItemView hoverItem;
    public final Point downPoint = new Point(-1, -1);
    public final Point startPoint = new Point(-1, -1);
    public final Point currentPoint = new Point(-1, -1);

    public DockView(Context context) {
        super(context);

        this.handler = new Handler();
        this.pageSwitchTask = new AppTasks(this, 17);

        // ViewGroups skip onDraw by default, so without this the backdrop would never be painted.
        setWillNotDraw(false);

        this.dockBounds = new RectF();
        this.borderPaint = new Paint();
        this.borderInset = Launcher.instance.cellSize / 2;
        setOnClickListener(new ClickDispatcher(this, 5));
        setOnLongClickListener(new EditModeListener(this, 1));
    }

    public final void cancelPageSwitch() {
        if (this.handler != null && this.pageSwitchTask != null) {
            this.handler.removeCallbacks(this.pageSwitchTask);
        }
    }

    /**
     * Debounces page changes: a changed target records pendingPage, drops any queued switch and
     * queues pageSwitchTask 200 ms later. Setting lastPage keeps repeated calls with the same
     * target from restarting the delay, and lastPage starts at 8.
     */
    public final void updatePendingPage() {
        if (!BitFlags.sameFlags(this.targetPage, this.lastPage)) {
            this.pendingPage = this.targetPage;
            cancelPageSwitch();
            this.handler.postDelayed(this.pageSwitchTask, this.pageChangeDelayMs);
            this.lastPage = this.targetPage;
        }
    }

    /**
     * Forces the item's screen to Dock, then adds its view at the item's row, column and span.
     * Returns false and adds nothing when no view could be created.
     */
    public final boolean addItemToDock(int page, LauncherItem item) {

        item.screen = PageType.Dock;

        int index = 1;

        CellItemView view = CompatUtils.createItemView(getContext(), this,
                index, item, Boolean.FALSE);

        if (view == null) return false;

        addItemView(view, item.row, item.column, item.spanWidth, item.spanHeight);

        return true;
    }

    public final void removeViewWithAnimation(View view, final LauncherItem item) {

        if (view != null) {
            // The view shrinks to zero over 100 ms, and the end action, which is given this dock,
            // the view and the item, does the rest.
            view.animate()
                    .setDuration(100L)
                    .scaleX(0.0F)
                    .scaleY(0.0F)
                    .withEndAction(
                            new AnimationEndAction(this, view, item, 14)
                    );
        } else if (view != null && view.getParent() != null && this.equals(view.getParent())) {
            markOccupied(false, (PageLayoutParams) view.getLayoutParams());
            removeView(view);
            Launcher.database.deleteItem(item, true);
            LauncherUtils.saveHomeLayout(Launcher.instance.desktopPager, Launcher.instance.dock);
        }
    }

    public final void commitPendingDrop() {

        // Reattaches the view detached by onItemDragged; clearing both fields keeps a second call
        // from adding it again.
        if (this.draggedView != null && this.draggedItem != null) {
            addView(this.draggedView);
            this.draggedItem = null;
            this.draggedView = null;
        }
        // Items displaced by overlaps go to the desktop pager, placed from page 0 on, and edit
        // icons are then refreshed on the dock and on every desktop page.
        ArrayList<LauncherItem> iconList = resolveOverlaps();
        if (iconList != null && iconList.size() > 0) {
            Launcher.instance.desktopPager.placeItemsOnPages(0, iconList);

        }
        updateEditIcons(null);

        for (int i = 0; i < Launcher.instance.desktopPager.getPageViewList().size(); i++) {
            ((PageLayout) Launcher.instance.desktopPager.getPageViewList().get(i)).updateEditIcons(null);
        }
    }

    @Override
    public final void onItemDragged(LauncherItem item, View view) {

        this.draggedView = view;
        this.draggedItem = item;

        // Only a view still in the dock is detached, and its cells are freed first, while its
        // layout params still describe the slot.
        if (this.equals(view.getParent())) {
            markOccupied(false, (PageLayoutParams) view.getLayoutParams());
            removeView(view);
        }
    }

    /**
     * Builds a comma-separated list of quoted tuples, one per icon, widget or item view child.
     * Each holds a new random id, type name, escaped name, row, column, a type-specific data
     * field, 0, the Dock page type, page key 2 and escaped title.
     */
    public String getAllViewsOnDockInsSt() {
        LauncherItem itemInfo;
        StringBuilder str = new StringBuilder();

        rebuildOccupied();

        int j = 1;

        for (int i = 0; i < getChildCount(); i++) {

            if (!(getChildAt(i) instanceof AppIconView)
                    && !(getChildAt(i) instanceof LauncherWidget)
                    && !(getChildAt(i) instanceof AppItemView)
            )
                continue;

            itemInfo = (LauncherItem) getChildAt(i).getTag();

            // j counts rows from 1, so the separator goes only before the second and later rows,
            // as in "(...), (...)".
            if (j > 1) str.append(", ");


            str.append("(\"").append(UUID.randomUUID().toString()).append("\", \"")
                    .append(PathUtils.typeToName(itemInfo.itemType)).append("\", \"")
                    .append(escapeQuotes(itemInfo.name)).append("\", ")
                    .append(itemInfo.row).append(", ")
                    .append(itemInfo.column).append(",");
            boolean flagForMultiItem = false;
            // Categories 0, 1 and 6 store the component path and 3 an empty string. Category 4
            // stores y, span width and span height joined by '#' (y 2 with a 4 by 1 span gives
            // "2#4#1"), and 5 stores span width, span height and span count.
            switch (BitFlags.categoryOf(itemInfo.itemType)) {

                case 0:
                case 1:
                case 6:

                    str.append("\"").append(itemInfo.componentPath).append("\", ");
                    break;

                case 2:

                    // Each non-null child of a group gets a fresh UUID, and those ids joined by
                    // '#' form the parent's data field. The flag makes one row per child follow
                    // the parent row.
                    flagForMultiItem = true;
                    String itemId = "";
                    for (int k = 0; k < itemInfo.children.size(); k++) {
                        if (itemInfo.children.get(k) != null) {
                            itemInfo.children.get(k).id = UUID.randomUUID().toString();
                            itemId = StringUtils.joinWithSeparator(
                                    PaintUtils.normalize(itemId),
                                    itemInfo.children.get(k).id,
                                    "#"
                            );
                        }
                    }
                    str.append("\"").append(itemId).append("\", ");
                    break;

                case 3:

                    str.append("\"").append("").append("\", ");
                    break;

                case 4:

                    String X = itemInfo.y + "#" + itemInfo.spanWidth + "#" + itemInfo.spanHeight;
                    str.append("\"").append(X).append("\", ");
                    break;

                case 5:

                    String CalD = itemInfo.spanWidth + "#" + itemInfo.spanHeight + "#" + itemInfo.spanCount;
                    str.append("\"").append(CalD).append("\", ");
                    break;
            }

            str.append("0, \"" + PageType.Dock + "\", \"" + PathUtils.pageKey(2) + "\",\"" + escapeQuotes(itemInfo.title) + "\")");
            // Child rows start with ', ' to join the same list, reuse the ids just assigned, and
            // carry the Group page type with page key 1.
            if (flagForMultiItem) {
                for (int l = 0; l < itemInfo.children.size(); l++) {
                    if (itemInfo.children.get(l) == null) continue;
                    str.append(", (\"").append(itemInfo.children.get(l).id)
                            .append("\", \"").append(PathUtils.typeToName(itemInfo.children.get(l).itemType))
                            .append("\", \"").append(escapeQuotes(itemInfo.children.get(l).name))
                            .append("\", ").append(itemInfo.children.get(l).row)
                            .append(", ").append(itemInfo.children.get(l).column)
                            .append(", \"").append(itemInfo.children.get(l).componentPath)
                            .append("\", 0, \"").append(PageType.Group).append("\", \"").append(PathUtils.pageKey(1)).append("\",\"" + escapeQuotes(itemInfo.children.get(l).title) + "\")");
                }
            }
            j++;
        }
        return str.toString();
    }

    public PointF getPreviousItemPoint() {
        PointF point = new PointF(-1.0F, -1.0F);
        // Without a pending drag the point stays (-1, -1).
        if (this.draggedView != null) {
            point.set(this.draggedView.getX(), this.draggedView.getY());
        }
        return point;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = this.borderPaint;
        TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#73"), paint);

        RectF rect = this.dockBounds;
        int inset = this.borderInset;
        rect.set(inset, this.topInset, (getWidth() - inset), getHeight() - this.bottomInset);

        // Both corner radii are 0.2237 of the measured height minus two insets; for example,
        // height 200 and inset 40 give 120 × 0.2237 ≈ 26.8 px.
        float cornerMin = (((float) getMeasuredHeight() - (inset * 2)) * 0.2237F);
        float cornerMax = (((float) getMeasuredHeight() - (inset * 2)) * 0.2237F);
        canvas.drawRoundRect(rect, cornerMin, cornerMax, paint);
    }


    /**
     * The name the app loader uses for addItemToDock.
     */
    public final boolean addItem(int page, LauncherItem item) {
        return addItemToDock(page, item);
    }
}
