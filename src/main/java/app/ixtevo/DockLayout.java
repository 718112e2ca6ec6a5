/*
 * Shows the launcher's dock items as a one-row grid and turns them into text made of value tuples.
 * layoutItems clears the view, then adds an item view for each LauncherItem whose span fits that
 * grid. onItemDragged takes a dragged child out of the grid and remembers it, and
 * getPreviousItemPoint reports where the remembered view sits. getAllViewsOnDockInsSt walks the
 * current children and writes one tuple per item. For a folder it also writes one tuple per child
 * right after the folder's own tuple, and that folder tuple lists the ids newly given to those
 * children.
 */
package app.ixtevo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;

import java.util.List;
import java.util.UUID;

import weather.data.LauncherItem;
import weather.data.PageType;

import alvaria.scifi.nextronlauncher.Launcher;

import textutil.StringUtils;

import app.paint.PaintUtils;
import app.launcher.actions.CellItemView;
import app.launcher.actions.DropTarget;
import app.launcher.actions.PageLayout;
import app.launcher.actions.PageLayoutParams;
import app.launcher.actions.AppIconView;
import app.util.compat.CompatUtils;
import ui.base.LauncherWidget;
import launcher.ui.AppItemView;
import paths.PathUtils;
import flags.BitFlags;

public final class DockLayout extends PageLayout implements DropTarget {

    /**
     * The last view passed to onItemDragged. It is null until the first drag and is not cleared
     * afterwards.
     */
    public View previousItem;

    public DockLayout(final Launcher launcher) {
        super(launcher);
        new Point(-1, -1);
        new Point(-1, -1);
        new Point(-1, -1);
        new Handler();
        // A ViewGroup skips onDraw by default; this makes onDraw run for this layout.
        setWillNotDraw(false);
        final RectF rectF = new RectF();
        final Paint paint = new Paint();
        final int n = Launcher.instance.cellSize / 2;
    }

    public PointF getPreviousItemPoint() {
        // (-1, -1) means no item has been dragged yet; otherwise the view's current x and y are
        // copied in.
        final PointF pointF = new PointF(-1.0f, -1.0f);
        if (previousItem != null) {
            pointF.set(previousItem.getX(), previousItem.getY());
        }
        return pointF;
    }

    public final void layoutItems(final int columnCount, final int left, final int right, final int pageHeight,
                     final List<LauncherItem> items) {
        this.pageHeight = pageHeight;
        setPadding(left, 0, right, 0);
        setGridSize(columnCount, 1);
        setShowGrid(true);
        // Clearing first lets the method run again without leaving the old views behind, as when
        // IconShapeSlider.setValue re-lays out the preview.
        removeAllViews();
        for (int i = 0; i < items.size(); ++i) {
            final LauncherItem appItem = items.get(i);
            // Here row plus spanWidth is checked against the columns and column plus spanHeight
            // against the single grid row. With 5 columns, an item at row 4 with spanWidth 2
            // reaches 6 and is skipped.
            if (appItem.row + appItem.spanWidth <= columnCount && appItem.column + appItem.spanHeight <= 1) {
                appItem.screen = PageType.IconSetting;
                final CellItemView createItemView = CompatUtils.createItemView(getContext(), this, 1, appItem,
                        Launcher.instance.appNameVisible);
                // The factory may return null; such items are left out.
                if (createItemView != null) {
                    addItemView(createItemView, appItem.row, appItem.column, appItem.spanWidth,
                            appItem.spanHeight);
                }
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onItemDragged(final LauncherItem appItem, final View v) {
        previousItem = v;
        // Only a direct child of this layout is removed. Its cells are marked free first, while
        // its layout params still describe its span.
        if (equals(v.getParent())) {
            markOccupied(false, (PageLayoutParams) v.getLayoutParams());
            removeView(v);
        }
    }

    // Builds the value tuples of the dock's items, each folder followed by its children.
    public String getAllViewsOnDockInsSt() {
        int i = 1;
        final StringBuilder builder = new StringBuilder();
        rebuildOccupied();
        for (int childCount = getChildCount(), j = 0; j < childCount; ++j) {
            if (getChildAt(j) instanceof AppIconView
                    || getChildAt(j) instanceof LauncherWidget
                    || getChildAt(j) instanceof AppItemView) {
                final LauncherItem appItem = (LauncherItem) getChildAt(j).getTag();
                int n;
                // i counts the top-level tuples written so far, starting at 1, so every tuple
                // except the first is preceded by ", ". Child tuples bring their own leading
                // comma.
                if (i > 1) {
                    n = 1;
                } else {
                    n = 0;
                }
                if (n != 0) {
                    builder.append(", ");
                }
                // A new UUID is drawn on every call, so two calls on the same dock give different
                // ids.
                builder.append("(\"").append(UUID.randomUUID().toString()).append("\", \"")
                        .append(PathUtils.typeToName(appItem.itemType)).append("\", \"")
                        .append(escapeQuotes(appItem.name)).append("\", ").append(appItem.row).append(", ")
                        .append(appItem.column).append(",");
                String s = "";
                int writeChildren;
                // The next value depends on the item's class: a component path, the folder's child
                // ids, an empty string, or three numbers joined with #. Other classes add nothing
                // here.
                switch (BitFlags.classify(appItem.itemType)) {
                    case 0:
                    case 1:
                    case 6:
                        final String componentPath = appItem.componentPath;
                        builder.append("\"").append(escapeQuotes(componentPath)).append("\", ");
                        writeChildren = 0;
                        break;
                    case 2:
                        for (int k = 0; k < appItem.children.size(); ++k) {
                            if (appItem.children.get(k) != null) {
                                // Each non-null child gets a new id stored on the child itself.
                                // The child tuples below reuse these ids, so this step must come
                                // before them.
                                appItem.children.get(k).id = UUID.randomUUID()
                                        .toString();
                                s = StringUtils.appendWithSeparator(PaintUtils.newBuilder(s),
                                        appItem.children.get(k).id, "#");
                            }
                        }
                        builder.append("\"").append(s).append("\", ");
                        writeChildren = 1;
                        break;
                    case 3:
                        builder.append("\"\", ");
                        writeChildren = 0;
                        break;
                    case 4:
                        final int spanHeight = appItem.y;
                        final int spanWidth = appItem.spanWidth;
                        final int spanHeight2 = appItem.spanHeight;
                        // For example, y 3, spanWidth 2 and spanHeight 1 give "3#2#1".
                        s = String.valueOf(spanHeight) + "#" + spanWidth + "#" + spanHeight2;
                        builder.append("\"").append(s).append("\", ");
                        writeChildren = 0;
                        break;
                    case 5:
                        final int spanWidth2 = appItem.spanWidth;
                        final int spanHeight3 = appItem.spanHeight;
                        final int spanCount = appItem.spanCount;
                        // For example, spanWidth 4, spanHeight 2 and spanCount 3 give "4#2#3".
                        s = String.valueOf(spanWidth2) + "#" + spanHeight3 + "#" + spanCount;
                        builder.append("\"").append(s).append("\", ");
                        writeChildren = 0;
                        break;
                    default:
                        writeChildren = 0;
                        break;
                }
                // The tuple always ends with 0, the Dock page type, pageKey(2) and the escaped
                // title.
                builder.append("0, \"" + PageType.Dock + "\", \"" + PathUtils.pageKey(2) + "\",\"" + escapeQuotes(appItem.title) + "\")");
                if (writeChildren != 0) {
                    for (int l = 0; l < appItem.children.size(); ++l) {
                        // Null children got no id above, so they are skipped here as well.
                        if (appItem.children.get(l) == null) {
                            continue;
                        }
                        // Folder children follow their folder directly. They carry the Group page
                        // type and pageKey(1).
                        builder.append(", (\"").append(appItem.children.get(l).id)
                                .append("\", \"")
                                .append(PathUtils.typeToName(appItem.children.get(l).itemType))
                                .append("\", \"").append(escapeQuotes(appItem.children.get(l).name))
                                .append("\", ")
                                .append(appItem.children.get(l).row).append(", ")
                                .append(appItem.children.get(l).column).append(", \"")
                                .append(escapeQuotes(appItem.children.get(l).componentPath))
                                .append("\", 0, \"").append(PageType.Group).append("\", \"")
                                .append(PathUtils.pageKey(1)).append("\",\"" + escapeQuotes(appItem.children.get(l).title) + "\")");
                    }
                }
                ++i;
            }
        }
        return builder.toString();
    }

    private static String escapeQuotes(final Object value) {
        // Doubles every double quote so the value can sit inside a quoted field: a"b becomes a""b.
        // A null value becomes the text null.
        return String.valueOf(value).replace("\"", "\"\"");
    }
}
