/*
 * Lays launcher tiles out on a fixed grid of cells and keeps a boolean occupancy map, indexed
 * [x][y], in step with each child's PageLayoutParams. While a tile is held over the page, a
 * shiftTile* method snapshots the children into viewEntries and runs a recursive push* simulation
 * on a copy of the map, with applyShift recording each moved view's cell path as a PointTrail in
 * pendingShifts. Only when the whole push fits does commitShifts merge those trails into
 * shiftedViews, rewrite the live params and occupancy, and start the slide animations.
 * restoreShiftedViews then walks each trail back toward earlier cells that are free and outside
 * the held area, and clearShiftRecords ends the cycle. onLayout must run first, since it derives
 * cellWidth, cellHeight and cellRects, which touch resolution, previews and drop animations read.
 */
package app.launcher.actions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.DrawState;

import anim.DropAnimationListener;
import app.ui.events.LayoutHolder;

import java.util.ArrayList;
import java.util.List;

import launcher.ui.AppItemView;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;
import flags.BitFlags;
import app.coordinator.ViewComparator;
import ui.base.LauncherWidget;
import trig.TrigUtils;
import weather.data.LauncherUtils;
import weather.data.LauncherItem;
import weather.data.PageType;

/**
 * Grid based page layout. Places its children in cells, keeps track of the
 * occupied cells and shifts tiles out of the way while another one is dragged.
 */
public class PageLayout extends ViewGroup {

    /**
     * Pixel width of one cell, set in onLayout as the content width divided by cellCountX;
     * animateTileMove multiplies it by a cell delta to get a slide distance.
     */
    public int cellWidth;
    public int cellHeight;
    /**
     * True where some child's span covers the cell; indexed [x][y] and recreated, all false, by
     * setGridSize.
     */
    public boolean[][] occupied;
    /**
     * Column count; onLayout forces 0 up to 1 so the cell size division never divides by zero.
     */
    public int cellCountX;
    public int cellCountY;
    /**
     * Pixel rectangle of each cell, indexed [x][y]; null until the first onLayout, and
     * resolveTouchCell and animateDropIn check for that.
     */
    public Rect[][] cellRects;
    /**
     * Empty rectangle that onLayout uses as the bottom-right cell when a child's span runs past
     * the grid edge.
     */
    public final Rect outsideRect = new Rect();
    public LauncherItem dragInfo;
    /**
     * Committed PointTrails for every view pushed during the current drag; survives across shift
     * calls until clearShiftRecords.
     */
    public final ArrayList shiftedViews = new ArrayList();
    /**
     * CellHolder snapshots from snapshotTiles; each holds the real view and a copy of its params,
     * so push simulations move the copies and not the live layout.
     */
    public final ArrayList viewEntries = new ArrayList();
    /**
     * Trails built by the current push simulation; commitShifts moves them into shiftedViews, and
     * a failed shift clears them.
     */
    public final ArrayList pendingShifts = new ArrayList();
    public final Paint gridPaint;
    public final TextPaint textPaint;
    public final Paint previewPaint;
    public final Paint highlightPaint;
    public final RectF highlightRect;
    public final RectF previewRect;
    /**
     * Cell targeted by the preview or highlight; (-1, -1) means none.
     */
    public final Point highlightCell = new Point(-1, -1);
    /**
     * Direction code of the last committed shift; restoreShiftedViews picks its order of passes
     * from it.
     */
    public int lastShiftDir;
    /**
     * While non-null, onDraw outlines previewRect and suppresses the highlight.
     */
    public Bitmap dropPreviewBitmap;
    /**
     * Height that onLayout divides into rows, used in place of the bottom minus top it receives.
     */
    public int pageHeight;
    public boolean showGrid = false;
    /**
     * Set by showHighlight; onDraw clears it whenever a drop preview is drawn.
     */
    public boolean highlightVisible = false;

    // Trails that reached their original position while shifting back
    public final ArrayList shiftBackQueue = new ArrayList();
    /**
     * A drop that came while tiles were sliding; ReorderAnimationListener runs it after the last slide.
     */
    public LayoutHolder pendingDropAction;

    /**
     * Only a null AttributeSet is passed, so the page takes no XML attributes.
     */
    public PageLayout(final Context context) {
        super(context, null);
        // ViewGroup skips onDraw by default; without this the grid, preview and highlight would
        // never be painted.
        setWillNotDraw(false);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new Rect();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        previewPaint.setColor(Color.WHITE);
        // Fully transparent until onDraw raises the alpha to 100 for the preview outline.
        previewPaint.setAlpha(0);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(0xFFFFFF00);
        highlightRect = new RectF();
        previewRect = new RectF();
    }

    // Stops the scale animations of a shifted view and restarts its edit mode wobble.
    public static void resetAnimation(final PointTrail trail) {
        // Removing listeners before end() keeps end callbacks from firing while the pulse started
        // by animateTileMove is torn down; scale is then reset to 1 so the view does not stay
        // shrunk.
        final ObjectAnimator scaleXAnim = trail.owner.getScaleXAnim();
        final CellItemView v = trail.owner;
        if (scaleXAnim != null) {
            v.getScaleXAnim().removeAllListeners();
            v.getScaleXAnim().end();
            v.getScaleXAnim().cancel();
            v.getScaleXAnim().pause();
            v.setScaleX(1.0f);
        }
        // The wobble restarts only inside this branch, so a view whose scaleY animator is null
        // keeps its scale but gets no wobble. A widget whose spanWidth is exactly 2 gets the
        // narrow wobble, wider ones the full one, and a widget with span 1 gets none.
        if (v.getScaleYAnim() != null) {
            v.getScaleYAnim().removeAllListeners();
            v.getScaleYAnim().end();
            v.getScaleYAnim().cancel();
            v.getScaleYAnim().pause();
            v.setScaleY(1.0f);
            if (v instanceof AppIconView) {
                v.startAnimation(Launcher.instance.wobbleIconAnim);
            } else if (v instanceof AppItemView) {
                v.startAnimation(Launcher.instance.wobbleIconAnim);
            } else if (v instanceof LauncherWidget) {
                if (v.getItem().spanWidth == 2) {
                    v.startAnimation(Launcher.instance.wobbleWidgetAnim);
                } else if (v.getItem().spanWidth >= 2) {
                    v.startAnimation(Launcher.instance.wobbleWidgetFullAnim);
                }
            }
        }
    }

    // Clears the cells covered by the given params in the grid.
    public static void clearRegion(final boolean[][] grid, final PageLayoutParams lp) {
        // Writes without bounds checks, so the params must lie fully inside the grid; push methods
        // call it on the copied grid to free a view's cells before placing it elsewhere.
        for (int x = lp.cellX; x < lp.cellX + lp.spanX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.spanY; y++) {
                grid[x][y] = false;
            }
        }
    }

    /**
     * Stores the x cell into the item's row and the y cell into its column, the same mapping
     * resolveOverlaps uses when it relocates items.
     */
    public static void setTileCoords(final View v, final int cellX, final int cellY) {
        final LauncherItem i = (LauncherItem) v.getTag();
        // Writing through the tag object changes the item itself; setTag afterwards reassigns the
        // same reference.
        i.row = cellX;
        i.column = cellY;
        v.setTag(i);
    }

    /**
     * Moves a snapshot holder's params to the destination, appends the cells it passes to its
     * trail in q, and marks the destination span in grid. The old cells are not cleared here; the
     * push methods clear them with clearRegion first. travelDir is the code the calling push
     * method passes: 5 from pushDown, 4 from pushUp, 2 from pushRight, 3 from pushLeft.
     */
    public static void applyShift(final int destX, final int destY, final CellHolder holder, final boolean[][] grid, final int travelDir, final ArrayList q) {
        boolean foundKey = false;
        int keyIndex = 0;
        int idx;
        int k;

        // 1. Check if exist in list
        for (idx = 0; idx < q.size(); idx++) {
            // Trails are matched by their owning view, so a view pushed twice in one simulation
            // keeps a single trail.
            if (((PointTrail) q.get(idx)).owner.equals(holder.view)) {
                foundKey = true;
                keyIndex = idx;
                break;
            } else {
                foundKey = false;
            }
        }

        // 2. Update the layout first
        final PageLayoutParams lp = (PageLayoutParams) holder.view.getLayoutParams();
        // Only holder.params, the copy from snapshotTiles, changes here; the view's real layout
        // params are read just for the span.
        int oldX = holder.params.cellX;
        int oldY = holder.params.cellY;
        holder.params.cellX = destX;
        holder.params.cellY = destY;

        // 3. Record the cells passed on the way
        if (!foundKey) {
            // After the add, the loop below finds the index of the trail just appended.
            q.add(new PointTrail(holder.view));
            for (idx = 0; idx < q.size(); idx++) {
                if (((PointTrail) q.get(idx)).owner.equals(holder.view)) {
                    keyIndex = idx;
                    break;
                }
            }

            // A first trail records both endpoints. Example: travelDir 5 from (1,2) to (1,4)
            // records (1,2), (1,3), (1,4); only one direction branch applies per call site, so the
            // other loops add nothing.
            if (BitFlags.has(travelDir, 5)) {
                for (k = oldY; k <= destY; k++) {
                    ((PointTrail) q.get(keyIndex)).addPoint(oldX, k);
                }
            }
            if (BitFlags.has(travelDir, 4)) {
                for (k = oldY; k >= destY; k--) {
                    ((PointTrail) q.get(keyIndex)).addPoint(oldX, k);
                }
            }
            if (BitFlags.has(travelDir, 2)) {
                for (k = oldX; k <= destX; k++) {
                    ((PointTrail) q.get(keyIndex)).addPoint(k, oldY);
                }
            }
            if (BitFlags.has(travelDir, 3)) {
                for (k = oldX; k >= destX; k--) {
                    ((PointTrail) q.get(keyIndex)).addPoint(k, oldY);
                }
            }
        } else {
            // An existing trail already ends at the old cell, so the walk starts one step past it.
            // Example: that trail moved on from (1,4) to (1,5) gains only (1,5); a repeat call to
            // the same cell adds nothing.
            if (BitFlags.has(travelDir, 5)) {
                for (k = oldY + 1; k <= destY; k++) {
                    ((PointTrail) q.get(keyIndex)).addPoint(oldX, k);
                }
            }
            if (BitFlags.has(travelDir, 4)) {
                for (k = oldY - 1; k >= destY; k--) {
                    ((PointTrail) q.get(keyIndex)).addPoint(oldX, k);
                }
            }
            if (BitFlags.has(travelDir, 2)) {
                for (k = oldX + 1; k <= destX; k++) {
                    ((PointTrail) q.get(keyIndex)).addPoint(k, oldY);
                }
            }
            if (BitFlags.has(travelDir, 3)) {
                for (k = oldX - 1; k >= destX; k--) {
                    ((PointTrail) q.get(keyIndex)).addPoint(k, oldY);
                }
            }
        }

        // 4. Update the occupied grid
        int w = lp.spanX;
        int h = lp.spanY;
        // Writes without bounds checks; each push method checks the destination span against the
        // grid edge before calling this.
        for (int sx = destX; sx < destX + w; sx++) {
            for (int sy = destY; sy < destY + h; sy++) {
                grid[sx][sy] = true;
            }
        }
    }

    /**
     * Classifies a pixel point against a tile, using the view's inner content bounds and a pixel
     * threshold band. Returns 1 for the inner area shrunk by threshold on every side, 5 for the
     * top band, 4 bottom, 2 left, 3 right, and 8 when nothing matches; these match the direction
     * codes the shift methods use. The inner test comes first, so any point inside it returns 1
     * even if it also falls in a band. Example: x at 100, view left 20, view right 120, threshold
     * 10 gives an inner horizontal range of 130 to 210.
     */
    public static int hitTestEdge(final int x, final int y, final CellItemView v, final int threshold) {
        // 1. Inner area (the 4 edges deflated by threshold)
        if ((x >= (v.getX() + v.getViewLeft() + threshold)) && (x <= (v.getX() + v.getViewRight() - threshold))
                && (y >= (v.getY() + v.getViewTop() + threshold)) && (y <= (v.getY() + v.getViewBottom() - threshold))) return 1;

        // 2. Top Edge
        if ((x >= v.getX()) && (x <= (v.getX() + v.getCellWidth())) && (y >= v.getY()) && y <= (v.getY() + v.getViewTop() + threshold)) return 5;

        // 3. Bottom Edge
        if ((x >= v.getX()) && (x <= (v.getX() + v.getCellWidth())) && (y >= (v.getY() + v.getViewBottom() - threshold)) && y <= (v.getY() + v.getCellHgt())) {
            return 4;
        }

        // 4. Left Edge
        if ((x >= v.getX()) && (x <= (v.getX() + v.getViewLeft() + threshold)) && (y >= (v.getY() + v.getViewTop())) && (y <= (v.getY() + v.getViewBottom()))) {
            return 2;
        }

        // 5. Right Edge
        if ((x >= (v.getX() + v.getViewRight() - threshold)) && (x <= (v.getX() + v.getCellWidth())) && (y >= (v.getY() + v.getViewTop())) && (y <= (v.getY() + v.getViewBottom()))) {
            return 3;
        }

        // Anything outside the cell bounds, or in a corner the side bands skip, lands here.
        return 8;
    }

    /**
     * Tests cell by cell whether the two areas share a cell. Example: (0,0) with span 2x2 against
     * (1,1) with span 1x1 shares cell (1,1) and returns true; a zero or negative span on either
     * side always gives false.
     */
    public static boolean rectOverlaps(final int cellX1, final int cellY1, final int spanX1, final int spanY1, final int cellX2, final int cellY2, final int spanX2, final int spanY2) {
        for (int x1 = cellX1; x1 < (cellX1 + spanX1); x1++) {
            for (int y1 = cellY1; y1 < (cellY1 + spanY1); y1++) {
                // Check against the second area
                if ((x1 >= cellX2) && (x1 < (cellX2 + spanX2)) && (y1 >= cellY2) && (y1 < (cellY2 + spanY2))) {

                    return true;
                }
            }
        }
        return false;
    }

    public static void logShiftedViews(final ArrayList shiftedViews) {
        for (int j = 0; j < shiftedViews.size(); j++) {
            final PageLayoutParams lp = ((CellHolder) shiftedViews.get(j)).params;
            final String viewName = ((CellHolder) shiftedViews.get(j)).view.getItem().name;
            final int oldX = lp.cellX;
        }
    }

    public final void logOccupancy(final boolean[][] grid) {
        for (int y = 0; y < cellCountY; y++) {
            for (int x = 0; x < cellCountX; x++) {
                final boolean hasOccupant = grid[x][y];
            }
        }
    }

    /**
     * previewRect is the cell's top-left corner offset by the view's inner content origin and
     * sized to the view's content. cellRects must be built and the target cell in range, or the
     * lookup throws.
     */
    public final void setDropPreview(final int targetX, final int targetY, final Bitmap dropBmp, final CellItemView view) {
        dropPreviewBitmap = dropBmp;
        highlightCell.set(targetX, targetY);
        final Rect cellRect = cellRects[highlightCell.x][highlightCell.y];
        previewRect.set(cellRect.left + view.getViewLeft(), cellRect.top + view.getViewTop(), cellRect.left + view.getViewLeft() + view.getViewWidth(),
                cellRect.top + view.getViewTop() + view.getViewHeight());
        invalidate();
    }

    // ----------Grid manage

    public final void setGridSize(final int cx, final int cy) {
        // Replaces the occupancy map, so any previous marks are lost; rebuildOccupied or addView
        // must mark the children again.
        cellCountY = cy;
        cellCountX = cx;
        occupied = new boolean[cellCountX][cellCountY];
        for (int j = 0; j < cellCountX; j++) {
            for (int l = 0; l < cellCountY; l++) {
                occupied[j][l] = false;
            }
        }
        // The layout pass rebuilds cellRects and the cell sizes for the new counts.
        requestLayout();
    }

    /**
     * Sets or clears every cell of the span in the live map without bounds checks; a span past the
     * grid edge throws.
     */
    public final void markOccupied(final boolean flag, final PageLayoutParams lp) {

        for (int i = lp.cellX; i < (lp.cellX + lp.spanX); i++) {
            for (int j = lp.cellY; j < (lp.cellY + lp.spanY); j++) {
                occupied[i][j] = flag;
            }
        }
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * Returns the column count, not a span of any view.
     */
    public int getCellSpanH() {
        return cellCountX;
    }

    public int getCellSpanV() {
        return cellCountY;
    }

    public boolean[][] getOccupied() {
        return occupied;
    }

    /**
     * Stops the pulse on each shifted view and forgets the trails; positions and occupancy stay as
     * they are, and each shifted view's item takes its cell.
     */
    public final void clearShiftRecords() {
        // Each trail is reset and committed to its item here, so the next drag starts with no
        // shifted views.
        if (shiftedViews.size() > 0) {
            for (final Object trail : shiftedViews) {
                resetAnimation((PointTrail) trail);
                // The drag is over: a pushed view's item takes the cell the view now stands on,
                // so the saved layout has it there.
                final CellItemView owner = ((PointTrail) trail).owner;
                final PageLayoutParams lp = (PageLayoutParams) owner.getLayoutParams();
                setTileCoords(owner, lp.cellX, lp.cellY);
            }
        }
        // With the list empty, restoreShiftedViews has nothing left to return to earlier cells.
        shiftedViews.clear();
    }

    /**
     * Scans children in child order and returns the first whose span covers the cell, so where two
     * children overlap the earlier one always wins.
     */
    public final View getViewAt(final int x, final int y) {
        for (int i = 0; i < getChildCount(); i++) {
            final PageLayoutParams lp = (PageLayoutParams) getChildAt(i).getLayoutParams();
            if (x >= lp.cellX) {
                if (y >= lp.cellY) {
                    if (x < (lp.cellX + lp.spanX)) {
                        if (y < (lp.cellY + lp.spanY)) {
                            return getChildAt(i);
                        }
                    }
                }
            }
        }
        // No child covers the cell.
        return null;
    }

    // Returns the child whose top-left cell is the given one.
    public final View getViewAtOrigin(final int cellX, final int cellY) {
        for (int i = 0; i < getChildCount(); i++) {
            final PageLayoutParams lp = (PageLayoutParams) getChildAt(i).getLayoutParams();
            if (cellX == lp.cellX && cellY == lp.cellY) {
                return getChildAt(i);
            }
        }
        // No child starts at that cell, even if some span covers it.
        return null;
    }

    /**
     * The params width and height of -2 are ViewGroup WRAP_CONTENT; onLayout later measures the
     * child exactly to its span anyway.
     */
    public final PageLayoutParams findDropPosition(final int x, final int y, final int spanX, final int spanY) {
        final Point coordinate = new Point(-1, -1);
        // Resolve the cell under the touch point; the whole span has to be free
        resolveTouchCell(coordinate, x, y, spanX, spanY, true);
        Log.d("Devon:", "Adding drop view at cord :" + coordinate + ", xSpan, ySpan:" + spanX + ", " + spanY);
        // null when resolveTouchCell found no cell or some cell of the span is taken.
        return !coordinate.equals(-1, -1) ? new PageLayoutParams(-2, -2, coordinate.x, coordinate.y, spanX, spanY) : null;
    }

    /*
     * Returns 1 if the drop position is on the grid and free, 4 if it is on the
     * grid but blocked, 2 if it is off the grid.
     */
    public final int dropStatus(final int x, final int y, final Point coordinate, final int spanX, final int spanY) {
        // Resolves without the occupancy test, so the coordinate is filled even over taken cells
        // and the block test below decides. Where the touch misses every cell but stays inside the
        // padded area, resolveTouchCell leaves the coordinate as passed in, so callers should pass
        // a Point set to (-1, -1).
        resolveTouchCell(coordinate, x, y, spanX, spanY, false);
        if (coordinate.x != -1 && coordinate.y != -1) {
            if (isAreaBlocked(coordinate.x, coordinate.y, spanX, spanY)) {
                return 4;
            }
        } else {
            // Either value of -1 counts as off the grid.
            return 2;
        }
        return 1;
    }

    /* Shift tiles */

    public final void snapshotTiles() {
        // Params are copied so the simulation can move them freely; the view references are shared
        // with the live children.
        viewEntries.clear();
        for (int j = 0; j < getChildCount(); j++) {
            final PageLayoutParams lp = (PageLayoutParams) getChildAt(j).getLayoutParams();
            final int viewWidth = lp.width, viewHeight = lp.height, cellX = lp.cellX, cellY = lp.cellY, spanX = lp.spanX, spanY = lp.spanY;
            // Only the cell and span values and the width and height are copied.
            final PageLayoutParams lp1 = new PageLayoutParams(viewWidth, viewHeight, cellX, cellY, spanX, spanY);
            final CellItemView viewref = (CellItemView) getChildAt(j);
            final CellHolder testh = new CellHolder();
            testh.view = viewref;
            testh.params = lp1;
            viewEntries.add(testh);
        }
    }

    /**
     * Row-major first fit: scans rows top to bottom and columns left to right and returns the
     * first origin whose whole span is free in the live map. Example: on a 4x4 grid with span 2x1,
     * columns 0 to 2 of each row are tried. The third element always stays -1.
     */
    public final int[] findFreeSlot(final int spanX, final int spanY) {
        // Returns [cellX, cellY, -1] of the first available slot, or all -1 if none found
        final int[] slot = {-1, -1, -1};
        // Origins where the span would pass the right or bottom edge are skipped.
        for (int y = 0; y < cellCountY; y++) {
            for (int x = 0; x < cellCountX; x++) {
                // 1. Check Grid Bounds (Ensure view can even fit here)
                if ((x + spanX) <= cellCountX && (y + spanY) <= cellCountY) {

                    boolean free = true;

                    // 2. Check Every Grid Cell that this view would occupy
                    for (int i = y; i < y + spanY; i++) {
                        for (int j = x; j < x + spanX; j++) {

                            // Negative cells are skipped
                            if (j < 0 || i < 0) continue;

                            if (occupied[j][i]) {
                                free = false;
                                break;
                            }
                        }
                        if (!free) break;
                    }

                    if (free) {
                        slot[0] = x;
                        slot[1] = y;
                        return slot;
                    }
                }
            }
        }
        // Nothing fits, so both coordinates stay -1.
        return slot;
    }

    /**
     * Returns the snapshot holders owning the occupied cells of an area, found row by row from the
     * top-left, each only once. Owners are looked up in viewEntries, so snapshotTiles must run
     * first, while the occupied test reads the grid passed in. An area past the right or bottom
     * edge returns an empty list.
     */
    public final ArrayList collectViewsInArea(
        final boolean[][] grid,
        final int startCellX,
        final int startCellY,
        final int spanX,
        final int spanY
        ) {
        final int maxY = startCellY + spanY;
        final int maxX = startCellX + spanX;
        final ArrayList collected = new ArrayList();

        // Safety check for total bounds
        if ((maxX > cellCountX) || (maxY > cellCountY)) return collected;
        // Step through every grid cell in the conflict area
        for (int y = startCellY; y < maxY; y++) {
            // Negative cells are skipped, so an area partly left of or above the grid still
            // collects what lies inside it.
            for (int x = startCellX; x < maxX; x++) {
                // 1. Bounds check for the current grid cell
                if ((x < 0) || (y < 0)) continue;
                // 2. Check the occupancy map
                if (grid[x][y]) {
                    // 3. Find the view that 'owns' this coordinate
                    CellHolder holder = null;
                    // The first snapshot whose copied span covers the cell owns it; a marked cell
                    // that no snapshot covers adds nothing.
                    for (int k = 0; k < viewEntries.size(); k++) {
                        final PageLayoutParams lp = ((CellHolder) viewEntries.get(k)).params;

                        // Check if this specific grid cell falls within this view's span
                        if ((x >= lp.cellX) && (y >= lp.cellY) && (x < (lp.cellX + lp.spanX)) && (y < (lp.cellY + lp.spanY))) {
                            holder = (CellHolder) viewEntries.get(k);
                            break;
                        }
                    }

                    // 4. Add to collection if found and not already present
                    if ((holder != null) && !collected.contains(holder)) {
                        // The contains check keeps a multi-cell view from being listed once per
                        // covered cell.
                        collected.add(holder);
                    }
                }
            }
        }

        return collected;
    }

    /**
     * targetScale is used as a half side in pixels around the dragged view's content centre.
     * Example: centre at (200, 300) with 40 gives a square from (160, 260) to (240, 340).
     */
    public final void showHighlight(final Point coordinate, final CellItemView dragView, final float targetScale) {
        final float scale = targetScale;

        // The centre is the view's position plus its inner centre offset.
        highlightRect.set(dragView.getX() + dragView.getViewCenterX() - scale, dragView.getY() + dragView.getViewCenterY() - scale,
            dragView.getX() + dragView.getViewCenterX() + scale, dragView.getY() + dragView.getViewCenterY() + scale);
        highlightVisible = true;
        highlightCell.set(coordinate.x, coordinate.y);
        invalidate();
    }

    /**
     * Drops both the preview bitmap and the highlight, so onDraw paints neither.
     */
    public final void clearDropPreview() {
        dropPreviewBitmap = null;
        highlightVisible = false;
        invalidate();
    }

    // Shift functions for tiles

    public final boolean shiftTileDown(final int holdViewX, final int holdViewY, final int xSpan, final int ySpan, final CellItemView holdV) {
        // Pushes the tiles under the held area downward. The simulation runs on a copy of the map,
        // so a failed push leaves the live layout and occupancy unchanged.
        Log.d("Devon: ", "shiftTileDown called. ");
        boolean replaceTile = false;
        // 1. Create state snapshots
        snapshotTiles();
        // 2. Create a fresh grid representation
        final boolean[][] lGrid = LauncherUtils.copyBooleanGrid(getOccupied());

        // 3. Run the push simulation in memory
        pendingShifts.clear();
        // null marks the top call as the held area itself, which the simulation never places.
        replaceTile = pushDown(lGrid, holdViewX, holdViewY, xSpan, ySpan, null, pendingShifts);
        // 4. Validate the path
        if (replaceTile) {
            // Code 5 makes commitShifts record downward as the last direction.
            commitShifts(5);
            // Runs after the commit so trails from earlier shifts in the drag can move back toward
            // free cells outside the new held area.
            restoreShiftedViews(holdViewX, holdViewY, xSpan, ySpan);
            // Preview of the held tile at its target cell, using the shared drag image.
            setDropPreview(holdViewX, holdViewY, DrawState.dragImage, holdV);
            return true;
        } else {
            // 5. Failure: Path blocked by boundary or child overlap
            pendingShifts.clear();
            // pendingShifts is already cleared on this path, so nothing carries over into the next
            // call.
            return false;
        }
    }

    /**
     * Same flow as shiftTileDown, pushing tiles left with direction code 3.
     */
    public final boolean shiftTileLeft(final int holdX, final int holdY, final int xSpan, final int ySpan, final CellItemView holdV) {
        Log.d("Devon: ", "shiftTileLeft called. ");
        boolean replaceTile = false;
        // 1. Create state snapshots
        snapshotTiles();
        // 2. Create a fresh grid representation
        final boolean[][] lGrid = LauncherUtils.copyBooleanGrid(getOccupied());

        // 3. Run the push simulation in memory
        pendingShifts.clear();
        // Each found view is placed so its right edge meets the held area's left edge.
        replaceTile = pushLeft(lGrid, holdX, holdY, xSpan, ySpan, null, pendingShifts);
        // 4. Validate the path
        if (replaceTile) {
            // Code 3 makes commitShifts record leftward as the last direction.
            commitShifts(3);
            restoreShiftedViews(holdX, holdY, xSpan, ySpan);
            setDropPreview(holdX, holdY, DrawState.dragImage, holdV);
            return true;
        } else {
            // 5. Failure: Path blocked by boundary or child overlap

            pendingShifts.clear();
            return false;
        }
    }

    /**
     * Unlike the directional shifts, each view in the held area jumps to the first free origin,
     * row by row, that does not overlap the held area. If any view has no such spot the whole
     * shift is dropped. Returns nothing, so callers cannot tell success from failure.
     */
    public final void shiftTileRandom(final int holdViewX, final int holdViewY, final int xSpan, final int ySpan, final CellItemView holdV) {
        Log.d("Devon: ", "shiftTileRandom called. ");
        // 1. Create state snapshots
        snapshotTiles();
        // 2. Create a fresh grid representation
        final boolean[][] lGrid = LauncherUtils.copyBooleanGrid(getOccupied());

        // 3. Run the push simulation in memory
        pendingShifts.clear();

        logOccupancy(lGrid);
        logShiftedViews(viewEntries);
        Log.d("Devon:", "Now checking for holding view on grid cord:" + holdViewX + "," + holdViewY + " and x span: " + xSpan + " y span: " + ySpan);
        // An empty held area commits nothing.
        if (hasOccupiedCells(lGrid, holdViewX, holdViewY, xSpan, ySpan)) {
            Log.d("Devon:", "Grid is occupied:" + holdViewX + "," + holdViewY + " Now found views in this area");
            // The copy still holds every snapshot view, so views under the held area are found
            // here.
            final ArrayList allFoundViews = collectViewsInArea(lGrid, holdViewX, holdViewY, xSpan, ySpan);
            // List.sort is stable, so the second sort sets the order and the first one only breaks
            // its ties.
            allFoundViews.sort(new ViewComparator(5));
            allFoundViews.sort(new ViewComparator(9));
            String foundViews = "";
            for (int j = 0; j < allFoundViews.size(); j++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(j);
                // Every found view's cells are freed first, so views can trade places among
                // themselves.
                clearRegion(lGrid, viewObj.params);
                foundViews = foundViews + viewObj.view.getItem().name + ", ";
            }
            Log.d("Devon:", "Total view found at cord " + holdViewX + "," + holdViewY + " is:" + allFoundViews.size() + " Views are " + foundViews);
            for (int k = 0; k < allFoundViews.size(); k++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(k);
                Log.d("Devon:", "View loop begin for view " + viewObj.view.getItem().name);
                Point dest = new Point(-1, -1);
                boolean replaceTile = false;
                // Take the first free spot, row by row, that is outside the held area
                search:
                for (int ay = 0; ay <= (cellCountY - viewObj.params.spanY); ay++) {
                    // Placing each view marks its cells in lGrid below, so later views in the list
                    // cannot land on earlier ones.
                    for (int ax = 0; ax <= (cellCountX - viewObj.params.spanX); ax++) {

                        // Besides free cells, the spot must stay off the held area, which is
                        // itself unmarked in lGrid once its views were cleared.
                        final boolean bb = rectOverlaps(ax, ay, viewObj.params.spanX, viewObj.params.spanY, holdViewX, holdViewY, xSpan, ySpan);
                        // Example: on a 4x4 grid with the held 1x1 area at (0,0) and row 0
                        // otherwise free, a 1x1 view gets (1,0).
                        if (!hasOccupiedCells(lGrid, ax, ay, viewObj.params.spanX, viewObj.params.spanY) && !bb) {
                            dest.set(ax, ay);
                            replaceTile = true;
                            break search;
                        }
                    }
                }
                if (replaceTile) {

                    int destX = dest.x;
                    int destY = dest.y;
                    final CellItemView testHolder = viewObj.view;
                    Log.d("Devon:",
                        "Grid is not occupied for cord : (" + dest.x + "," + dest.y + ") so View " + testHolder.getItem().name + " can be shifted to : (" + dest.x + "," + dest.y +
                        ")");

                    // 1. Check if exist in list
                    boolean foundKey = false;
                    int keyIndex = 0;

                    // A view keeps one trail per simulation, matched by its owning view.
                    for (int i = 0; i < pendingShifts.size(); i++) {
                        if (((PointTrail) pendingShifts.get(i)).owner.equals(testHolder)) {
                            foundKey = true;
                            keyIndex = i;
                            break;
                        }
                    }

                    // 2. Update the layout first
                    final PageLayoutParams lp = (PageLayoutParams) testHolder.getLayoutParams();
                    // Only the snapshot params change; the live params wait for commitShifts.
                    int oldX = viewObj.params.cellX;
                    int oldY = viewObj.params.cellY;
                    viewObj.params.cellX = destX;
                    viewObj.params.cellY = destY;

                    // 3. Record the move
                    if (foundKey) {
                        ((PointTrail) pendingShifts.get(keyIndex)).addPoint(destX, destY);
                    } else {
                        // The trail holds just the start and end cells, not the cells between
                        // them.
                        final PointTrail trail = new PointTrail(testHolder);
                        trail.addPoint(oldX, oldY);
                        trail.addPoint(destX, destY);
                        pendingShifts.add(trail);
                    }

                    // 4. Update the occupied grid
                    int w = lp.spanX;
                    int h = lp.spanY;
                    // Writes without bounds checks; the search limits keep the span inside the
                    // grid.
                    for (int sx = destX; sx < destX + w; sx++) {
                        for (int sy = destY; sy < destY + h; sy++) {
                            lGrid[sx][sy] = true;
                        }
                    }
                } else {
                    // No free spot for this view: the shift fails
                    pendingShifts.clear();
                    // Returns before commitShifts, so no view moves and the live map is untouched.
                    return;
                }

            }
            // Code 7 makes commitShifts record 5 as the last direction without re-sorting
            // shiftedViews.
            commitShifts(7);
            restoreShiftedViews(holdViewX, holdViewY, xSpan, ySpan);
            setDropPreview(holdViewX, holdViewY, DrawState.dragImage, holdV);
            return;
        }
        // Failure: nothing to shift
        pendingShifts.clear();
    }

    /**
     * Same flow as shiftTileDown, pushing tiles right with direction code 2.
     */
    public final boolean shiftTileRight(final int holdViewX, final int holdViewY, final int xSpan, final int ySpan, final CellItemView holdV) {
        Log.d("Devon: ", "shiftTileRight called. ");
        boolean replaceTile = false;
        // 1. Create state snapshots
        snapshotTiles();
        // 2. Create a fresh grid representation
        final boolean[][] lGrid = LauncherUtils.copyBooleanGrid(getOccupied());

        // 3. Run the push simulation in memory
        pendingShifts.clear();
        // Found views move to the column just past the held area, keeping their own rows.
        replaceTile = pushRight(lGrid, holdViewX, holdViewY, xSpan, ySpan, null, pendingShifts);
        // 4. Validate the path
        if (replaceTile) {
            // Code 2 makes commitShifts record rightward as the last direction.
            commitShifts(2);
            restoreShiftedViews(holdViewX, holdViewY, xSpan, ySpan);
            setDropPreview(holdViewX, holdViewY, DrawState.dragImage, holdV);
            return true;
        } else {
            // 5. Failure: Path blocked by boundary or child overlap
            pendingShifts.clear();
            return false;
        }
    }

    /**
     * Same flow as shiftTileDown, pushing tiles up with direction code 4.
     */
    public final boolean shiftTileUp(final int holdViewX, final int holdViewY, final int xSpan, final int ySpan, final CellItemView holdV) {
        Log.d("Devon: ", "shiftTileUp called. ");
        boolean replaceTile = false;
        // 1. Create state snapshots
        snapshotTiles();
        // 2. Create a fresh grid representation
        final boolean[][] lGrid = LauncherUtils.copyBooleanGrid(getOccupied());

        // 3. Run the push simulation in memory
        pendingShifts.clear();
        // Found views move so their bottom edges meet the held area's top edge.
        replaceTile = pushUp(lGrid, holdViewX, holdViewY, xSpan, ySpan, null, pendingShifts);
        // 4. Validate the path
        if (replaceTile) {
            // Code 4 makes commitShifts record upward as the last direction.
            commitShifts(4);
            restoreShiftedViews(holdViewX, holdViewY, xSpan, ySpan);
            setDropPreview(holdViewX, holdViewY, DrawState.dragImage, holdV);
            return true;
        } else {
            // 5. Failure: Path blocked by boundary or child overlap
            pendingShifts.clear();
            return false;
        }
    }

    /**
     * Recursive push: clears every view found in the area from the grid, then pushes each to row y
     * + ySpan in its own column, which in turn pushes whatever lies there. When the call is for a
     * real view, that view is then placed at (x, y) with applyShift. Example on 4 rows: held 1x1
     * at (0,1) over A at (0,1) and B at (0,2); A goes to (0,2), B is pushed to (0,3), and the
     * trails become B (0,2),(0,3) and A (0,1),(0,2).
     */
    public final boolean pushDown(final boolean[][] grid, final int x, final int y, final int xSpan, final int ySpan, final CellHolder holdViewReal, final ArrayList q) {
        Log.d("Devon:", "\n");
        logOccupancy(grid);
        logShiftedViews(viewEntries);
        if (holdViewReal == null) {
            //drag preview to be moved
            Log.d("Devon:", "Now checking for holding view on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        } else {
            //Real view to be moved
            Log.d("Devon:", "Now checking for view " + holdViewReal.view.getItem().name + " on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        }
        // hasOccupiedCells returns false for an area past the bottom edge, so such an area falls
        // to the empty branch, which checks the bound itself.
        if (hasOccupiedCells(grid, x, y, xSpan, ySpan)) {
            Log.d("Devon:", "Grid is occupied:" + x + "," + y + " Now found views in this area");
            // Requires viewEntries from snapshotTiles, since owners are looked up there.
            final ArrayList allFoundViews = collectViewsInArea(grid, x, y, xSpan, ySpan);
            // The sort fixes the order in which the found views are pushed, and so which one
            // claims a cell first.
            allFoundViews.sort(new ViewComparator(12));
            String foundViews = "";
            // All found views are cleared before any is pushed, so their old cells never block
            // each other's moves.
            for (int j = 0; j < allFoundViews.size(); j++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(j);
                clearRegion(grid, viewObj.params);
                foundViews = foundViews + viewObj.view.getItem().name + ", ";
            }
            Log.d("Devon:", "Total view found at cord " + x + "," + y + " is:" + allFoundViews.size() + " Views are " + foundViews);
            // Every found view must fit; one failure makes the whole push fail.
            for (int k = 0; k < allFoundViews.size(); k++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(k);
                Log.d("Devon:", "View loop begin for view " + viewObj.view.getItem().name);
                // The target row is below the whole area, not below each view, so a view that
                // starts above y still lands at y + ySpan.
                if ((y + ySpan) <= cellCountY) {
                    // The view's own span is carried into the next call, so a taller view pushes
                    // further cells.
                    if (pushDown(grid, viewObj.params.cellX, y + ySpan, viewObj.params.spanX, viewObj.params.spanY, viewObj, q)) {
                        // The real view is placed only after what lay below it has moved out; with
                        // several found views this repeats, and the repeat adds no trail points.
                        if (holdViewReal != null) {
                            Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" +
                                x + "," + y + ")");
                            applyShift(x, y, holdViewReal, grid, 5, q);
                        }
                    } else {
                        // A deeper failure stops here; the caller drops pendingShifts, and the
                        // grid copy and snapshot params are rebuilt on the next shift.
                        return false;
                    }
                } else {
                    Log.d("Devon:", "Cord (" + viewObj.params.cellX + "," + (y + ySpan) + "), Exceed grid length, No shift possible");
                    // The view would reach past the last row.
                    return false;
                }
            }
            return true;
        } else {
            // A free area ends the recursion: the real view, if any, takes it.
            if (holdViewReal != null) {

                Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" + x +
                    "," + y + ")");
                // The span must still end on or above the last row; hasOccupiedCells does not
                // catch an area past the edge.
                if ((y + ySpan) <= cellCountY) applyShift(x, y, holdViewReal, grid, 5, q);
                else return false;
            }
            // For the held area itself a free target needs no move.
            return true;
        }
    }

    /**
     * Mirror of pushDown toward lower columns: found views go to column x minus their own width,
     * keeping their own rows.
     */
    public final boolean pushLeft(final boolean[][] grid, final int x, final int y, final int xSpan, final int ySpan, final CellHolder holdViewReal, final ArrayList q) {
        logOccupancy(grid);
        logShiftedViews(viewEntries);
        if (holdViewReal == null) {
            //drag preview to be moved
            Log.d("Devon:", "Now checking for holding view on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        } else {
            //Real view to be moved
            Log.d("Devon:", "Now checking for view " + holdViewReal.view.getItem().name + " on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        }
        if (hasOccupiedCells(grid, x, y, xSpan, ySpan)) {
            Log.d("Devon:", "Grid is occupied:" + x + "," + y + " Now found views in this area");
            // Requires viewEntries from snapshotTiles.
            final ArrayList allFoundViews = collectViewsInArea(grid, x, y, xSpan, ySpan);
            // The sort fixes which found view is pushed first.
            allFoundViews.sort(new ViewComparator(14));
            String foundViews = "";
            for (int j = 0; j < allFoundViews.size(); j++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(j);
                clearRegion(grid, viewObj.params);
                foundViews = foundViews + viewObj.view.getItem().name + ", ";
            }
            Log.d("Devon:", "Total view found at cord " + x + "," + y + " is:" + allFoundViews.size() + " Views are " + foundViews);
            for (int k = 0; k < allFoundViews.size(); k++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(k);
                Log.d("Devon:", "View loop begin for view " + viewObj.view.getItem().name);
                // The whole target span must start at column 0 or later. Example: held area at
                // column 2 over a view 2 wide gives target column 0, which fits; 3 wide would not.
                if ((x - viewObj.params.spanX) >= 0) {
                    // The target column follows the view's width, so the view's right edge meets
                    // the area's left edge.
                    if (pushLeft(grid, x - viewObj.params.spanX, viewObj.params.cellY, viewObj.params.spanX, viewObj.params.spanY, viewObj, q)) {
                        if (holdViewReal != null) {
                            Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" +
                                x + "," + y + ")");
                            // Code 3 tells applyShift to record the cells passed leftward.
                            applyShift(x, y, holdViewReal, grid, 3, q);
                        }
                    } else {
                        return false;
                    }
                } else {
                    Log.d("Devon:", "Cord (" + (x - viewObj.params.spanX) + "," + viewObj.params.cellY + "), Exceed grid length, No shift possible");
                    return false;
                }
            }
            return true;
        } else {
            // Left pushes are bounded by the check before the recursion; only a negative row is
            // rejected here.
            if (holdViewReal != null) {
                // A negative row is refused, so applyShift never indexes below zero.
                if (y < 0) return false;
                Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" + x +
                    "," + y + ")");
                // Code 3 records the leftward path from the old column down to x.
                applyShift(x, y, holdViewReal, grid, 3, q);
            }
            return true;
        }
    }

    /**
     * Mirror of pushDown toward higher columns: found views go to column x + xSpan, keeping their
     * own rows.
     */
    public final boolean pushRight(final boolean[][] grid, final int x, final int y, final int xSpan, final int ySpan, final CellHolder holdViewReal, final ArrayList q) {
        Log.d("Devon:", "\n");
        logOccupancy(grid);
        logShiftedViews(viewEntries);
        if (holdViewReal == null) {
            //drag preview to be moved
            Log.d("Devon:", "Now checking for holding view on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        } else {
            //Real view to be moved
            Log.d("Devon:", "Now checking for view " + holdViewReal.view.getItem().name + " on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        }
        if (hasOccupiedCells(grid, x, y, xSpan, ySpan)) {
            Log.d("Devon:", "Grid is occupied:" + x + "," + y + " Now found views in this area");
            final ArrayList allFoundViews = collectViewsInArea(grid, x, y, xSpan, ySpan);
            allFoundViews.sort(new ViewComparator(8));
            String foundViews = "";
            for (int j = 0; j < allFoundViews.size(); j++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(j);
                clearRegion(grid, viewObj.params);
                foundViews = foundViews + viewObj.view.getItem().name + ", ";
            }
            Log.d("Devon:", "Total view found at cord " + x + "," + y + " is:" + allFoundViews.size() + " Views are " + foundViews);
            for (int k = 0; k < allFoundViews.size(); k++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(k);
                Log.d("Devon:", "View loop begin for view " + viewObj.view.getItem().name);
                // xSpan here is the width of the area being cleared, so a view lands just past
                // that area whatever its own width.
                if ((x + xSpan) <= cellCountX) {
                    // Rows follow each view's own top cell, not the area's.
                    if (pushRight(grid, x + xSpan, viewObj.params.cellY, viewObj.params.spanX, viewObj.params.spanY, viewObj, q)) {
                        if (holdViewReal != null) {
                            Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" +
                                x + "," + y + ")");
                            // Code 2 records the rightward path for the real view.
                            applyShift(x, y, holdViewReal, grid, 2, q);
                        }
                    } else {
                        return false;
                    }
                } else {
                    Log.d("Devon:", "Cord (" + (x + xSpan) + "," + viewObj.params.cellY + "), Exceed grid length, No shift possible");
                    return false;
                }
            }
            return true;
        } else {
            if (holdViewReal != null) {
                // The view's own span must end on or before the last column; an area past the edge
                // is reported free by hasOccupiedCells, so the bound is checked here.
                if ((x + xSpan) <= cellCountX) {
                    Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" +
                        x + "," + y + ")");
                    // Code 2 records the cells passed moving right.
                    applyShift(x, y, holdViewReal, grid, 2, q);
                } else {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Mirror of pushDown toward lower rows: found views go to row y minus their own height,
     * keeping their own columns.
     */
    public final boolean pushUp(final boolean[][] grid, final int x, final int y, final int xSpan, final int ySpan, final CellHolder holdViewReal, final ArrayList q) {
        logOccupancy(grid);
        logShiftedViews(viewEntries);
        if (holdViewReal == null) {
            //drag preview to be moved
            Log.d("Devon:", "Now checking for holding view on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        } else {
            //Real view to be moved
            Log.d("Devon:", "Now checking for view " + holdViewReal.view.getItem().name + " on grid cord:" + x + "," + y + " and x span: " + xSpan + " y span: " + ySpan);
        }
        if (hasOccupiedCells(grid, x, y, xSpan, ySpan)) {
            Log.d("Devon:", "Grid is occupied:" + x + "," + y + " Now found views in this area");
            final ArrayList allFoundViews = collectViewsInArea(grid, x, y, xSpan, ySpan);
            allFoundViews.sort(new ViewComparator(16));
            String foundViews = "";
            for (int j = 0; j < allFoundViews.size(); j++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(j);
                clearRegion(grid, viewObj.params);
                foundViews = foundViews + viewObj.view.getItem().name + ", ";
            }
            Log.d("Devon:", "Total view found at cord " + x + "," + y + " is:" + allFoundViews.size() + " Views are " + foundViews);
            for (int k = 0; k < allFoundViews.size(); k++) {
                final CellHolder viewObj = (CellHolder) allFoundViews.get(k);
                Log.d("Devon:", "View loop begin for view " + viewObj.view.getItem().name);
                // The target must start at row 0 or below it. Example: held area at row 1 over a
                // view 2 tall gives row -1 and fails.
                if ((y - viewObj.params.spanY) >= 0) {
                    // The view's bottom edge meets the area's top edge.
                    if (pushUp(grid, viewObj.params.cellX, y - viewObj.params.spanY, viewObj.params.spanX, viewObj.params.spanY, viewObj, q)) {
                        if (holdViewReal != null) {
                            Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" +
                                x + "," + y + ")");
                            // Code 4 records the upward path for the real view.
                            applyShift(x, y, holdViewReal, grid, 4, q);
                        }
                    } else {
                        return false;
                    }
                } else {
                    Log.d("Devon:", "Cord (" + viewObj.params.cellX + "," + (y - viewObj.params.spanY) + "), Exceed grid length, No shift possible");
                    return false;
                }
            }
            return true;
        } else {
            if (holdViewReal != null) {
                // A negative row is refused before applyShift writes to the grid.
                if (y < 0) return false;
                Log.d("Devon:", "Grid is not occupied for cord : (" + x + "," + y + ") so View " + holdViewReal.view.getItem().name + " can be shifted to : (" + x +
                    "," + y + ")");
                // Code 4 records the cells passed moving up.
                applyShift(x, y, holdViewReal, grid, 4, q);
            }
            return true;
        }

    }

    /**
     * Reports whether any slide started by animateTileMove is still playing; every child must be a
     * CellItemView or the cast throws.
     */
    public final boolean hasRunningAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            CellItemView test = (CellItemView) getChildAt(i);
            // Views that never slid have no AnimatorSet.
            if (test.getAnimatorSet() != null) {
                if (test.getAnimatorSet().isRunning()) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Moves shifted views back along their trails toward older cells that are free and outside the
     * held area (x, y, xSpan, ySpan). Four passes run, each after a sort of shiftedViews with a
     * ViewComparator mode; lastShiftDir decides the order of the four modes. In a pass each trail
     * is walked from its oldest point up to, but not including, its last one, which is the view's
     * current cell, and the first point that fits wins.
     */
    public final void restoreShiftedViews(final int x, final int y, final int xSpan, final int ySpan) {
        Log.d("Devon:", "\n Check if any view can shift back " + "holdViewX and Y cord: " + x + ", " + y + " List size: " + shiftedViews.size() + ", lastShiftDir:" + TrigUtils.directionName(lastShiftDir));
        // Nothing was shifted, so nothing can return.
        if (shiftedViews.size() > 0) {
            // Holds trails whose view got back to the cell of the last layout pass; they are
            // dropped from shiftedViews after each pass.
            shiftBackQueue.clear();
            // Order of passes here: modes 15, 11, 13, then 7.
            if (BitFlags.has(lastShiftDir, 5)) {
                // The sort fixes which view claims a freed cell first in this pass.
                shiftedViews.sort(new ViewComparator(15));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Down");
                    // The last point is skipped because the view already stands there.
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        // The view's own cells are freed first so it cannot block itself; they are
                        // marked again on a miss.
                        markOccupied(false, lp);
                        // Live occupancy is used here, not a copy, so moves earlier in this pass
                        // affect later views.
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        // A point inside the held area is refused even when free, so the held tile
                        // keeps its spot.
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        // Example: trail (0,1),(0,2),(0,3) with the held area moved off (0,1) and
                        // (0,1) free returns the view straight to (0,1), skipping (0,2).
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        // Repeats the unmark from above; the live map is then marked at the new
                        // cell.
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        // The live params change, so onLayout and later shifts see the new cell.
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        // Stops the old pulse before animateTileMove starts a new one.
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        // The slide runs from the cell of the last layout pass, so a view can
                        // glide back over several cells in one animation.
                        animateTileMove(v, lp);
                        // lastX and lastY hold the cell onLayout last placed the view on; reaching
                        // it ends the trail's role, so the trail is queued for removal.
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            // Points after the reached one are cut, so the trail now ends at the
                            // view's current cell and later passes start from there.
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        // Only one move per view per pass.
                        break;
                    }
                }
                logOccupancy(occupied);
                // Trails are removed after the pass so the loop above never sees the list shrink.
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    // Removed from shiftedViews, so clearShiftRecords no longer commits this view.
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Second pass of this branch, with mode 11.
                shiftedViews.sort(new ViewComparator(11));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Up");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Third pass of this branch, with mode 13.
                shiftedViews.sort(new ViewComparator(13));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Right");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Fourth pass of this branch, with mode 7; any view still away then stays where it
                // is.
                shiftedViews.sort(new ViewComparator(7));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Left");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                // Final cleanup of this branch's queue.
                shiftBackQueue.clear();
            } else if (BitFlags.has(lastShiftDir, 4)) {
                // First pass of this branch, with mode 11.
                shiftedViews.sort(new ViewComparator(11));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Up");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Second pass of this branch, with mode 15.
                shiftedViews.sort(new ViewComparator(15));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Down");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Third pass of this branch, with mode 13.
                shiftedViews.sort(new ViewComparator(13));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Right");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Fourth pass of this branch, with mode 7.
                shiftedViews.sort(new ViewComparator(7));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Left");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
            } else if (BitFlags.has(lastShiftDir, 2)) {
                // First pass of this branch, with mode 13.
                shiftedViews.sort(new ViewComparator(13));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Right");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Second pass of this branch, with mode 7.
                shiftedViews.sort(new ViewComparator(7));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Left");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Third pass of this branch, with mode 15.
                shiftedViews.sort(new ViewComparator(15));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Down");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Fourth pass of this branch, with mode 11.
                shiftedViews.sort(new ViewComparator(11));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Up");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
            } else if (BitFlags.has(lastShiftDir, 3)) {
                // First pass of this branch, with mode 7.
                shiftedViews.sort(new ViewComparator(7));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Left");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Second pass of this branch, with mode 13.
                shiftedViews.sort(new ViewComparator(13));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Right");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Third pass of this branch, with mode 15.
                shiftedViews.sort(new ViewComparator(15));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Down");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
                // Fourth pass of this branch, with mode 11.
                shiftedViews.sort(new ViewComparator(11));

                for (int k = 0; k < shiftedViews.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftedViews.get(k);
                    final PageLayoutParams lp = (PageLayoutParams) viewObj.getOwner().getLayoutParams();
                    Log.d("Devon:", "Looping for View " + viewObj.getOwner().getItem().name + " to check if it can go back. Up");
                    for (int k1 = 0; k1 < (viewObj.getPoints().size() - 1); k1++) {
                        Point testP = (Point) viewObj.getPoints().get(k1);
                        markOccupied(false, lp);
                        boolean b = hasOccupiedCells(occupied, testP.x, testP.y, lp.spanX, lp.spanY);
                        final boolean bb = rectOverlaps(testP.x, testP.y, lp.spanX, lp.spanY, x, y, xSpan, ySpan);
                        if (b || bb) {
                            markOccupied(true, lp);
                            continue;
                        }
                        Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " can shift back at cord " + testP);
                        markOccupied(false, lp);
                        logOccupancy(occupied);
                        lp.cellX = testP.x;
                        lp.cellY = testP.y;
                        markOccupied(true, lp);
                        logOccupancy(occupied);
                        resetAnimation(viewObj);
                        final CellItemView v = viewObj.getOwner();
                        final int toX = viewObj.getLastPoint().x;
                        final int toY = viewObj.getLastPoint().y;
                        animateTileMove(v, lp);
                        if (lp.getLastX() == lp.cellX && lp.getLastY() == lp.cellY) shiftBackQueue.add(viewObj);
                        else {
                            viewObj.getPoints().subList(k1 + 1, viewObj.getPoints().size()).clear();
                            Log.d("Devon:", "View " + viewObj.getOwner().getItem().name + " list size left is " + viewObj.getPoints().size());
                        }
                        break;
                    }
                }
                logOccupancy(occupied);
                for (int k = 0; k < shiftBackQueue.size(); k++) {
                    final PointTrail viewObj = (PointTrail) shiftBackQueue.get(k);
                    Log.d("Devon:", "Removing View " + viewObj.getOwner().getItem().name + " from list because reached its original position.");
                    resetAnimation(viewObj);
                    shiftedViews.remove(viewObj);
                }
                shiftBackQueue.clear();
            }
            logOccupancy(occupied);
        }

    }

    /**
     * Finds children whose spans share cells and keeps one of each overlapping group in place,
     * moving the rest to free slots. Views with no free slot are removed and their items returned,
     * holding their old cell and span, so the caller can place them elsewhere. Returns null when
     * nothing had to be removed.
     */
    public final ArrayList resolveOverlaps() {
        // Stops the edit-mode wobble and hides the remove icons before views move or are removed.
        hideEditIcons();
        Log.d("Devon_overlap_fix", "Begin overlap code");
        List deleteList = null;
        ArrayList addList = null;
        ArrayList overlappingViews = null;
        for (int j = 0; j < getChildCount(); j++) {
            final View view = getChildAt(j);
            final PageLayoutParams lp = (PageLayoutParams) view.getLayoutParams();
            final int testYSpan = lp.spanY;
            final int testXSpan = lp.spanX;
            final int testcellY = lp.cellY;
            final int testMaxY = testcellY + testYSpan;
            final int testcellX = lp.cellX;
            final int testMaxX = testcellX + testXSpan;
            // Children whose span runs past the grid edge are never checked.
            if (testMaxX <= cellCountX && testMaxY <= cellCountY) {
                yLoop:
                for (int k1 = testcellY; k1 < testMaxY; k1++) {
                    for (int k2 = testcellX; k2 < testMaxX; k2++) {
                        if (k2 >= 0 && k1 >= 0) {
                            // The cell is marked, but that alone does not prove an overlap; the
                            // owner test below does.
                            if (occupied[k2][k1]) {
                                // getViewAt returns the first child in child order covering the
                                // cell. Example: A and B both at (0,0); scanning A finds A and
                                // goes on, scanning B finds A and reports the overlap.
                                final View v = getViewAt(k2, k1);
                                // Another child owns a cell of this one, so the two overlap.
                                if (v != null && v != view) {
                                    final CellItemView icon = (CellItemView) view;
                                    Log.d("Devon_overlap_fix", icon.getItem().name + " is overlapping. xSpan:" + icon.getItem().spanWidth + " and ySpan:" + icon.getItem().spanHeight);
                                    final int overlapcellY = lp.cellY;
                                    final int overlapMaxY = overlapcellY + lp.spanY;
                                    final int overlapcellX = lp.cellX;
                                    final int overlapMaxX = overlapcellX + lp.spanX;
                                    // A fresh group for each overlap found.
                                    overlappingViews = new ArrayList();
                                    // The group starts with the current view plus every child
                                    // owning one of its cells.
                                    if (overlapMaxX <= cellCountX && overlapMaxY <= cellCountY) {
                                        overlappingViews.add(view);

                                        for (int k11 = overlapcellY; k11 < overlapMaxY; k11++) {
                                            for (int k21 = overlapcellX; k21 < overlapMaxX; k21++) {
                                                if (k21 >= 0 && k11 >= 0) {
                                                    if (occupied[k21][k11]) {
                                                        final View v1 = getViewAt(k21, k11);
                                                        if (v1 != null && !overlappingViews.contains(v1)) overlappingViews.add(v1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // List.sort is stable, so mode 10 sets the order and mode 6
                                    // only breaks its ties.
                                    overlappingViews.sort(new ViewComparator(6));
                                    // The first view after sorting keeps its cell; the others are
                                    // moved or removed.
                                    overlappingViews.sort(new ViewComparator(10));

                                    // Cells shared with moved views are marked again for this kept
                                    // view below.
                                    PageLayoutParams currLp = (PageLayoutParams) (((View) overlappingViews.get(0)).getLayoutParams());
                                    // Starts at 1 so the kept view never moves.
                                    for (int x1 = 1; x1 < overlappingViews.size(); x1++) {
                                        if (overlappingViews.get(x1) instanceof CellItemView) {
                                            final CellItemView icon1 = (CellItemView) overlappingViews.get(x1);
                                            Log.d("Devon_overlap_fix", icon1.getItem().name + " is overlapping. xSpan:" + icon1.getItem().spanWidth + " and ySpan:" + icon1.getItem().spanHeight);
                                            final PageLayoutParams lp4 = (PageLayoutParams) icon1.getLayoutParams();
                                            final int xSpan1 = lp4.spanX;
                                            final int ySpan1 = lp4.spanY;
                                            // Searched in the live map, so the moved view's own
                                            // old cells still count as taken.
                                            final int findSlot[] = findFreeSlot(xSpan1, ySpan1);
                                            // A slot exists: the item and the params both take the
                                            // new origin.
                                            if (findSlot[0] != -1 && findSlot[1] != -1) {
                                                final LauncherItem dropItem = icon1.getItem();
                                                dropItem.row = findSlot[0];
                                                dropItem.column = findSlot[1];
                                                // Clearing the moved view's old cells also clears
                                                // cells shared with the kept view.
                                                markOccupied(false, lp4);
                                                lp4.cellX = dropItem.row;
                                                lp4.cellY = dropItem.column;
                                                markOccupied(true, lp4);
                                                // Re-marks the kept view's cells, which the unmark
                                                // above may have cleared.
                                                markOccupied(true, currLp);
                                            } else {
                                                // Both lists are created together, on the first view
                                                // that has no free slot.
                                                if (addList == null) {
                                                    addList = new ArrayList();
                                                    deleteList = new ArrayList();
                                                }
                                                // Items without a free slot are returned and their views removed
                                                final LauncherItem dropItem = icon1.getItem();
                                                // The item keeps the cell and span the view had, so
                                                // the returned item describes where it stood.
                                                dropItem.row = lp4.cellX;
                                                dropItem.column = lp4.cellY;
                                                dropItem.spanWidth = xSpan1;
                                                dropItem.spanHeight = ySpan1;
                                                // The kept view is marked again after the unmark, as
                                                // in the branch above.
                                                markOccupied(false, lp4);
                                                // Restores any shared cells the removed view's
                                                // unmark cleared.
                                                markOccupied(true, currLp);
                                                addList.add(dropItem);
                                                deleteList.add(icon1);
                                            }
                                        }
                                    }
                                    // One overlap per child is handled; the outer loop goes on
                                    // with the next child.
                                    break yLoop;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Views are removed after the scan so child indexes do not shift during it.
        if (deleteList != null) {
            for (final Object o : deleteList) {
                final CellItemView testIC = (CellItemView) o;
                for (int k = 0; k < getChildCount(); k++) {
                    if (testIC == getChildAt(k)) {
                        // removeView does not touch occupancy; the cells were already freed above.
                        removeView(getChildAt(k));
                    }
                }
            }
        }
        // The next layout pass places the moved views at their new cells.
        requestLayout();
        // null when every overlapping view found a free slot.
        return addList;
    }

    /**
     * Merges the trails of the last simulation into shiftedViews, records the last direction, then
     * moves each shifted view's live params and occupancy to its trail's last point and starts its
     * slide. Views already at that point are skipped, so their running pulse is not restarted.
     */
    public final void commitShifts(final int finDirection) {
        // 1. Check pendingShifts
        for (final Object pendingShift : pendingShifts) {
            boolean foundKey = false;
            int keyIndex = 0;
            int j = 0;
            final PointTrail pendingView = (PointTrail) pendingShift;

            // 2. Loop through committed shiftedViews to see if the key exists
            for (j = 0; j < shiftedViews.size(); j++) {
                // Trails match by owner, so a view pushed in several shifts keeps one trail.
                if (((PointTrail) shiftedViews.get(j)).owner.equals(pendingView.owner)) {
                    foundKey = true;
                    keyIndex = j;
                    break;
                } else {
                    foundKey = false;
                }
            }

            // The first pending point repeats the committed trail's end. Example: committed
            // (0,1),(0,2) plus pending (0,2),(0,3) gives (0,1),(0,2),(0,3).
            if (foundKey) {
                // 3. Merge the new points into the committed trail
                Log.d("Devon: ", "======================================shiftTileDown called: Adding points");
                // Skip the trail's first point
                if (pendingView.points.size() >= 2) { // Ensure at least one move occurred
                    // A pending trail of one point adds nothing.
                    for (j = 1; j < pendingView.points.size(); j++) {
                        ((PointTrail) shiftedViews.get(keyIndex)).addPoint(((Point) pendingView.points.get(j)).x, ((Point) pendingView.points.get(j)).y);
                    }
                }
            } else {
                // 4. New key: Add the entire trail object to the global list
                shiftedViews.add(pendingView);
            }
        }

        // 5. Clear pending for the next drag cycle
        pendingShifts.clear();

        // DEBUGGING: Output the full tracking data
        StringBuilder debugInfo = new StringBuilder("Shifted Views Info:\n");
        for (PointTrail trail : (ArrayList<PointTrail>) shiftedViews) {
            debugInfo.append("View: " + trail.owner.getItem().name + ", ");
            for (Object p : trail.points) {
                debugInfo.append((Point) p + "-->");
            }
            debugInfo.append("\n");
        }
        Log.d("Devon: ", debugInfo.toString());
        // Determine direction and sort the list globally
        if (BitFlags.has(finDirection, 5)) {
            // Each direction code maps to a sort mode so commit order matches the direction.
            lastShiftDir = 5;
            shiftedViews.sort(new ViewComparator(11));
        } else if (BitFlags.has(finDirection, 4)) {
            lastShiftDir = 4;
            shiftedViews.sort(new ViewComparator(15));
        } else if (BitFlags.has(finDirection, 2)) {
            lastShiftDir = 2;
            shiftedViews.sort(new ViewComparator(7));
        } else if (BitFlags.has(finDirection, 3)) {
            lastShiftDir = 3;
            shiftedViews.sort(new ViewComparator(13));
        } else if (BitFlags.has(finDirection, 7)) {
            // Code 7, from shiftTileRandom, is recorded as 5 and leaves the list order unchanged.
            lastShiftDir = 5;
        } else if (BitFlags.has(finDirection, 8)) {
            // Code 8 is kept as is; no shown shift method passes it.
            lastShiftDir = 8;
            shiftedViews.sort(new ViewComparator(15));
        }
        // 6. Move every shifted view to the last point of its trail
        for (final Object shiftedView : shiftedViews) {
            final PointTrail currentShift = (PointTrail) shiftedView;
            final PageLayoutParams lp = (PageLayoutParams) currentShift.owner.getLayoutParams();
            // The last point is where the simulation placed the view.
            Point result = currentShift.getLastPoint();

            final CellItemView v = currentShift.owner;
            final PageLayoutParams lp4 = (PageLayoutParams) v.getLayoutParams();
            Point v4 = new Point(lp4.cellX, lp4.cellY);

            // Already there, so nothing changes and its animation is left running.
            if ((lp.cellY == result.y) && (lp.cellX == result.x)) continue;

            // 7. Process movement for the LAST point reached
            markOccupied(false, lp);
            // Update layout params based on the final point in the trail
            lp.cellX = result.x;
            // Live params take the simulated cell; the next onLayout lays the view out there.
            lp.cellY = result.y;
            // Marked only after the old cells were cleared, so shared cells stay correct.
            markOccupied(true, lp);

            // Reset animations so new ones can run cleanly
            resetAnimation(currentShift);
            // Slides from the last layout cell to the new one.
            animateTileMove(v, lp);
        }
    }

    /**
     * Starts an endless pulse between scale 1 and 0.95 plus a 200 ms slide that carries the view
     * by translation from the cell onLayout last placed it on to its current params cell. The
     * scale animators are stored on the view so resetAnimation can stop them.
     */
    public final void animateTileMove(final CellItemView v, final PageLayoutParams lp) {
        // Reset visual properties to ensure a clean start
        v.clearAnimation();
        // Starting from scale 1 keeps the pulse range from 1 to 0.95.
        v.setScaleX(1.0f);
        v.setScaleY(1.0f);

        // Repeating scale-down animation
        final ObjectAnimator scaleOut = ObjectAnimator.ofFloat(v, "scaleX", 0.95f);
        // Each half-cycle of the pulse takes 200 ms; REVERSE makes it breathe back instead of
        // jumping.
        scaleOut.setDuration(200);
        scaleOut.setRepeatCount(ObjectAnimator.INFINITE);
        scaleOut.setRepeatMode(ObjectAnimator.REVERSE);
        scaleOut.start();

        final ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(v, "scaleY", 0.95f);
        scaleOutY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleOutY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleOutY.setDuration(200);
        scaleOutY.start();
        // Stored so resetAnimation can find and stop them.
        v.setScaleY(scaleOutY);
        v.setScaleX(scaleOut);

        final AnimatorSet animator = new AnimatorSet();
        // Translation is measured from the laid-out position, which onLayout sets at the lastX
        // cell. Example: lastX 1, cellX 3 and cellWidth 180 slide the view 360 pixels right.
        final ObjectAnimator slideX = ObjectAnimator.ofFloat(v, "translationX", (lp.cellX * cellWidth) - (lp.lastX * cellWidth));
        slideX.setDuration(200);

        // Same for rows, with cellHeight.
        final ObjectAnimator slideY = ObjectAnimator.ofFloat(v, "translationY", (lp.cellY * cellHeight) - (lp.lastY * cellHeight));
        slideY.setDuration(200);
        // The listener runs when the slide ends; a drop that came in during the slide waits for
        // it.
        animator.addListener(new ReorderAnimationListener(this, v, lp, 1));
        animator.playTogether(slideX, slideY);
        v.setAnimatorSet(animator);
        // Stored on the view so hasRunningAnimation can see it.
        animator.start();
    }

    /**
     * Animates a dropped view into its cell, or adds it at once and saves the layout when cells
     * are not laid out yet. pageType chooses which layout is saved on that path and is passed to
     * the drop listener.
     */
    public final void animateDropIn(final CellItemView testActualView, final View dragView, final PageType pageType) {
        // Cell rectangles exist only after a layout pass, and the animation needs them for a
        // target.
        if (cellRects != null) {

            final PageLayoutParams lp = (PageLayoutParams) testActualView.getLayoutParams();
            final DropAnimationListener dropAnimation = new DropAnimationListener(this, testActualView, pageType);

            final int locations[] = new int[2];
            // Screen position of the drag view, added to the target cell's page offset below.
            dragView.getLocationOnScreen(locations);

            // Animate the drop of the view into its cell
            final LauncherBaseView launcherBase = Launcher.instance.getLauncherBase();
            // The DropAnimationListener takes over when the animation completes.
            launcherBase.animateTo(locations[0] + cellRects[lp.cellX][lp.cellY].left, locations[1] + cellRects[lp.cellX][lp.cellY].top, dropAnimation).start();
        } else {
            // Goes through this class's addView, which marks the view's cells first.
            addView(testActualView);
            // Group pages save the folder items; any other type saves the home layout with the
            // dock.
            if (PageType.Group.equals(pageType)) {
                LauncherUtils.saveFolderItems(Launcher.instance.widgetLayer.getDesktop());
            } else {
                LauncherUtils.saveHomeLayout(Launcher.instance.desktopPager, Launcher.instance.dock);
            }
            // null leaves no child out, so every child gets its edit-mode state again.
            updateEditIcons(null);

        }

    }

    /**
     * In edit mode, shows remove icons and handles and restarts the wobble on every child except
     * edittedView; outside edit mode it does nothing.
     */
    public final void updateEditIcons(final View edittedView) {
        // Edit mode is read from the launcher base, not from this page.
        if (Launcher.instance.getLauncherBase().getInEditMode()) {
            for (int j = 0; j < getChildCount(); j++) {
                // Skipping the edited view keeps its own animation running.
                if ((edittedView == null) || (edittedView != getChildAt(j))) {
                    if (getChildAt(j) instanceof AppIconView) {
                        ((AppIconView) getChildAt(j)).setRemoveIconVisibility(true);
                        getChildAt(j).startAnimation(Launcher.instance.wobbleIconAnim);
                    } else if (getChildAt(j) instanceof AppItemView)
                        getChildAt(j).startAnimation(Launcher.instance.wobbleIconAnim);
                    else if (getChildAt(j) instanceof LauncherWidget) {
                        final PageLayoutParams lp = (PageLayoutParams) getChildAt(j).getLayoutParams();
                        ((LauncherWidget) getChildAt(j)).showHandle = true;

                        // As in resetAnimation, a widget exactly 2 wide gets the narrow wobble, a
                        // wider one the full wobble, and a 1 wide widget none.
                        if (lp.spanX == 2) {
                            getChildAt(j).startAnimation(Launcher.instance.wobbleWidgetAnim);
                        } else if (lp.spanX >= 2) {
                            getChildAt(j).startAnimation(Launcher.instance.wobbleWidgetFullAnim);
                        }

                    }
                }
            }
        }

    }

    /**
     * Maps a touch point to the grid cell where a span of xSpan by ySpan would start and writes it
     * to coordinate; (-1, -1) means no cell. With checkOccupancy the span is pushed back inside
     * the right and bottom edges and every cell must be free. Example: cellWidth 200, xSpan 3,
     * touchX 500 and no padding give mX 300, which falls in column 1.
     */
    public final void resolveTouchCell(final Point coordinate, final int touchX, final int touchY, final int xSpan, final int ySpan, final boolean checkOccupancy) {
        // Before the first layout pass no cell can be resolved.
        if (cellRects == null) {
            coordinate.set(-1, -1);
            return;
        }

        // Move the touch point to the centre of the span's top-left cell
        int mX = (int) (touchX - (((xSpan - 1) * cellWidth) / 2f));
        // Same for rows. Example: cellHeight 250, ySpan 1 leaves mY at the touch point.
        int mY = (int) (touchY - (((ySpan - 1) * cellHeight) / 2f));

        Log.d("touchPosToCoordinate", "After mX:" + mX + ", mY:" + mY + ", xSpan:" + xSpan + ", ySpan:" + ySpan + ", coordinate:" + coordinate + ", checkAvailability:" + checkOccupancy);

        // 1. Resolve the direct cell match
        for (int x = 0; x < cellCountX; x++) {
            for (int y = 0; y < cellCountY; y++) {
                // Both rect edges count, so a point exactly on a shared edge matches the cell with
                // the lower index, which is scanned first.
                if ((mY >= (cellRects[x][y].top)) && (mY <= cellRects[x][y].bottom) && (mX >= cellRects[x][y].left) && (mX <= cellRects[x][y].right)) {
                    // With checkOccupancy the cells covered by the span have to be free as well
                    if (checkOccupancy) {
                        // The top-left cell under the touch must be free before the span is
                        // tested.
                        if ((x >= 0) && (y >= 0)) {
                            // A touch right on a taken cell fails at once, before any edge clamp.
                            if (occupied[x][y]) {
                                coordinate.set(-1, -1);
                                return; // Touch point is already on a filled cell
                            }
                        }

                        // 2. If the span reaches the edge, lock it to the grid edge
                        if (((x + xSpan) - 1) >= (cellCountX - 1)) {
                            // Example: 4 columns, xSpan 2, x 3 gives x 2 so the span ends on the
                            // last column; a span already ending there is unchanged.
                            x = cellCountX - xSpan;
                        }
                        // Same clamp for rows.
                        if (((y + ySpan) - 1) >= (cellCountY - 1)) {
                            y = cellCountY - ySpan;
                        }

                        // 3. If ANY cell in the span is occupied, there is no valid coordinate
                        for (int overlapX = x; overlapX < (x + xSpan); overlapX++) {
                            for (int overlapY = y; overlapY < (y + ySpan); overlapY++) {
                                if ((overlapX >= 0) && (overlapY >= 0)) {
                                    if (occupied[overlapX][overlapY]) {
                                        coordinate.set(-1, -1);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Without checkOccupancy no clamp runs, so a span hanging past the edge keeps
                    // its touched cell; dropStatus then reports it blocked.
                    coordinate.set(x, y);
                    Log.d("touchPosToCoordinate", "After mX:" + mX + ", mY:" + mY + ", coordinate:" + coordinate);
                    return;
                }
            }
        }
        Log.d("touchPosToCoordinate", "getPaddingLeft()" + getPaddingLeft() + ", getWidth():" + getWidth());
        // A miss outside the padded content area gives (-1, -1); a miss inside it leaves
        // coordinate as the caller passed it.
        if ((mX < getPaddingLeft()) || (mX > (getWidth() - getPaddingRight())) || (mY < getPaddingTop()) || (mY > (getHeight() - getPaddingBottom()))) {
            coordinate.set(-1, -1);
        }
        Log.d("touchPosToCoordinate", "Noting decided mX:" + mX + ", mY:" + mY + ", coordinate:" + coordinate);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    // -------- Pager Layout methods

    @Override
    public final void addView(final View child) {
        // Cells are marked before the child is added, so the child must already carry
        // PageLayoutParams; other addView overloads are not overridden and do not mark cells.
        markOccupied(true, (PageLayoutParams) child.getLayoutParams());
        super.addView(child);
    }

    public final void addItemView(final CellItemView view, final int cellX, final int cellY, final int spanX, final int spanY) {
        // -2 is WRAP_CONTENT; the real size comes from the span in onLayout.
        view.setLayoutParams(new PageLayoutParams(-2, -2, cellX, cellY, spanX, spanY));
        addView(view);
    }

    /**
     * Paints the drop preview outline and the translucent highlight over the children.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Paints are set up only while the grid is shown.
        if (showGrid) {
            gridPaint.setColor(Color.WHITE);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(2.0f);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.0f, getResources().getDisplayMetrics()));
            for (int x = 0; x < cellCountX; x++) {
                for (int y = 0; y < cellCountY; y++) {
                    if (x < cellRects.length && y < cellRects[0].length) {
                        final Rect cell = cellRects[x][y];
                        textPaint.setTextAlign(Paint.Align.CENTER);
                        textPaint.setTextAlign(Paint.Align.LEFT);
                    }
                }
            }
        }
        // The preview is an outline of previewRect set by setDropPreview; the bitmap reference
        // itself only switches it on.
        if (dropPreviewBitmap != null) {
            previewPaint.setAlpha(100);
            previewPaint.setStyle(Paint.Style.STROKE);
            previewPaint.setStrokeWidth(3.0f);
            // Corner radius follows the shorter side. Example: a 160 by 180 rect has radius 160
            // times 0.2237, about 35.8.
            final float size = previewRect.width() <= previewRect.height() ? previewRect.width() : previewRect.height();
            final float radius = size * 0.2237f;
            // Drawing a preview turns the highlight off for this and later frames until
            // showHighlight sets it again.
            highlightVisible = false;
            canvas.drawRoundRect(previewRect, radius, radius, previewPaint);
        }
        // Semi-transparent white fill over the square from showHighlight.
        if (highlightVisible) {
            highlightPaint.setColor(Color.parseColor("#80FFFFFF"));
            // Radii are derived per axis; the rect is square, so they match.
            canvas.drawRoundRect(highlightRect, highlightRect.width() * 0.2237f, highlightRect.height() * 0.2237f, highlightPaint);
        }
    }

    /**
     * Rebuilds the cell size and cellRects from the width and pageHeight, then measures each child
     * to exactly its span and places it from its top-left cell rect to its bottom-right cell rect.
     * Records each child's cell as lastX and lastY for animateTileMove.
     */
    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {

        int contentWidth = (r - l) - getPaddingLeft() - getPaddingRight();
        // Rows divide pageHeight, not the height this pass receives.
        int contentHeight = (pageHeight) - getPaddingTop() - getPaddingBottom();
        Log.d("Devon", "Page.onLayout method called,  t:" + t + " b:" + b + ", getPaddingTop():" + getPaddingTop() + ", getPaddingBottom():" + getPaddingBottom());
        // Forces at least one cell so the divisions below never divide by zero.
        if (cellCountX == 0) {
            cellCountX = 1;
        }
        if (cellCountY == 0) {
            cellCountY = 1;
        }
        // Integer division leaves leftover pixels at the right. Example: content width 1000 over 3
        // columns gives 333 per cell, and the last cell ends at 999 past the left padding.
        cellWidth = (contentWidth / cellCountX);
        // Leftover pixels likewise fall at the bottom.
        cellHeight = (contentHeight / cellCountY);
        int curX;
        int curY;
        int r1;
        int b1;
        int t1;
        int l1;

        l1 = getPaddingLeft();
        t1 = getPaddingTop();
        getPaddingRight();
        getPaddingBottom();
        r1 = l1 + (cellWidth);
        b1 = t1 + (cellHeight);
        // Built column by column; top and bottom reset per column so each column starts at the top
        // padding.
        cellRects = new Rect[cellCountX][cellCountY];
        for (curX = 0; curX < cellCountX; curX++) {
            // Column 0 keeps the start values; each later column moves right by one cell.
            if (curX != 0) {
                l1 = l1 + (cellWidth);
                r1 = r1 + (cellWidth);
            }
            t1 = getPaddingTop();
            for (curY = 0; curY < cellCountY; curY++) {
                if (curY != 0) {
                    t1 = t1 + (cellHeight);
                    b1 = b1 + (cellHeight);
                }
                final Rect cell = new Rect(l1, t1, r1, b1);
                cellRects[curX][curY] = cell;
            }
            // Resets the bottom so the next column's first cell starts one cell high.
            t1 = getPaddingTop();
            b1 = t1 + (cellHeight);
        }
        final int count = getChildCount();
        if (cellRects == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final PageLayoutParams lp = (PageLayoutParams) child.getLayoutParams();
                // Exact specs size the child to whole cells whatever its own layout params ask.
                final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.spanX * cellWidth, MeasureSpec.EXACTLY);
                final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.spanY * cellHeight, MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

                // The child's origin cell must be inside the grid, or this lookup throws.
                final Rect tl = cellRects[lp.cellX][lp.cellY];
                // A span past the grid edge uses outsideRect, so its right and bottom come from an
                // empty rect.
                final Rect br = (lp.cellX + lp.spanX - 1 < cellCountX) && (lp.cellY + lp.spanY - 1 < cellCountY)
                    ? cellRects[lp.cellX + lp.spanX - 1][lp.cellY + lp.spanY - 1]
                    : outsideRect;
                // The four cases take right and bottom from whichever rect covers the span's far
                // edge in each axis.
                if ((lp.spanX == 1) && (lp.spanY == 1)) {
                    child.layout(tl.left, tl.top, tl.right, tl.bottom);
                } else if ((lp.spanX > 1) && (lp.spanY > 1)) {
                    child.layout(tl.left, tl.top, br.right, br.bottom);

                } else if (lp.spanX > 1) {

                    child.layout(tl.left, tl.top, br.right, tl.bottom);

                } else if (lp.spanY > 1) {
                    child.layout(tl.left, tl.top, tl.right, br.bottom);

                }
                // Records the cell the child now stands on; animateTileMove and
                // restoreShiftedViews measure slides and returns from it.
                lp.lastX = lp.cellX;
                lp.lastY = lp.cellY;
                // setX sets translation to position minus left, so placing the child at its left
                // and top clears any translation left over from a slide.
                child.setX(tl.left);
                child.setY(tl.top);
            }
        }
    }

    // -------- Touch Handle

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Hides remove icons and widget handles and stops the wobble on every child; the reverse of
     * updateEditIcons.
     */
    public final void hideEditIcons() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppIconView) {
                ((AppIconView) getChildAt(i)).setRemoveIconVisibility(false);
                getChildAt(i).clearAnimation();
                getChildAt(i).invalidate();
            } else if (getChildAt(i) instanceof AppItemView) {
                getChildAt(i).clearAnimation();
                getChildAt(i).invalidate();
            } else if (getChildAt(i) instanceof LauncherWidget) {
                ((LauncherWidget) getChildAt(i)).showHandle = false;
                getChildAt(i).clearAnimation();
                getChildAt(i).invalidate();
            }
        }

    }

    /**
     * Row-major first fit using isAreaBlocked; dest is set only when true is returned.
     */
    public final boolean findEmptyCell(final int xSpan, final int ySpan, final Point dest) {
        // The limits run one past the last index, but isAreaBlocked refuses any span past the
        // edge, so those origins always fail.
        for (int y = 0; y <= (cellCountY); y++) {
            for (int x = 0; x <= (cellCountX); x++) {
                if (!isAreaBlocked(x, y, xSpan, ySpan)) {
                    dest.set(x, y);
                    return true;
                }
            }
        }
        // dest keeps whatever it held before.
        return false;
    }

    // Clears the occupancy map and marks the cells of every child again.
    public final void rebuildOccupied() {
        // Rebuilds the live map from the children's params only; any cells marked for other
        // reasons are lost.
        for (int x = 0; x < cellCountX; x++) {
            for (int y = 0; y < cellCountY; y++) {
                occupied[x][y] = false;
            }
        }
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            markOccupied(true, (PageLayoutParams) getChildAt(i).getLayoutParams());
        }
    }

    /**
     * Blocked when the span passes the right or bottom edge or any cell inside is taken. Example:
     * 4 columns, origin 3 with span 2 reaches 5 and is blocked.
     */
    public final boolean isAreaBlocked(final int x, final int y, final int spanX, final int spanY) {
        final int maxY = y + spanY;
        final int maxX = x + spanX;

        // 1. Boundary check
        if ((maxX > cellCountX) || (maxY > cellCountY)) {
            // The edge check runs first so the loop never indexes past the grid.
            return true;
        }

        for (int cy = y; cy < maxY; cy++) {
            for (int cx = x; cx < maxX; cx++) {
                // Any occupied cell blocks the area
                if ((cx >= 0) && (cy >= 0) && occupied[cx][cy]) {
                    // Negative cells are skipped, so only cells inside the grid can block.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A text for a double-quoted SQL value: each '"' doubled, so labels such as
     * Say "Hi" do not end the value. null stays null.
     */
    public static String escapeQuotes(final String text) {
        // Example: a"b becomes a""b.
        return text == null ? null : text.replace("\"", "\"\"");
    }

    public void setShowGrid(final boolean flag) {
        showGrid = flag;
    }

    /**
     * Checks a grid, live or copied, for any taken cell in the span. An area past the right or
     * bottom edge returns false, so callers that need the edge check do it themselves.
     */
    public final boolean hasOccupiedCells(final boolean[][] grid, final int startX, final int startY, final int spanX, final int spanY) {
        final int maxY = startY + spanY;
        final int maxX = startX + spanX;

        // Only areas inside the grid are checked
        if ((maxX <= cellCountX) && (maxY <= cellCountY)) {
            // Negative cells are skipped rather than counted as taken.
            for (int y = startY; y < maxY; y++) {
                for (int x = startX; x < maxX; x++) {
                    if ((x >= 0) && (y >= 0) && grid[x][y]) {
                        return true;
                    }
                }
            }
        }
        // Free, or past the grid edge.
        return false;
    }
}
