package app.ui.events;

import android.graphics.Point;

import app.drag.LauncherDragOptions;
import weather.data.LauncherItem;

/**
 * A drop that arrived while tiles of the target were still sliding: run() carries it out later
 * (code 20 on the desktop, 21 on the dock, 22 on the widget page). Also holds the panel and
 * layout that a drag handle toggles.
 */
public final class LayoutHolder implements Runnable {
    public final Object owner;
    public final Point point;
    public final LauncherItem item;
    public final int code;
    public final Object panel;
    public final Object layout;

    public LayoutHolder(Object owner, Point point, LauncherItem item, int code) {
        this.owner = owner;
        this.point = point;
        this.item = item;
        this.code = code;
        this.panel = null;
        this.layout = null;
    }

    public LayoutHolder(Object panel, Object layout) {
        this.owner = null;
        this.point = null;
        this.item = null;
        this.code = 0;
        this.panel = panel;
        this.layout = layout;
    }

    @Override
    public final void run() {
        LauncherDragOptions options = (LauncherDragOptions) owner;
        switch (code) {
            case 20:
                options.performOnDesktopDrop(point, item);
                return;
            case 21:
                options.performOnDockDrop(point, item);
                return;
            case 22:
                options.performOnWidgetDrop(point, item);
                return;
            default:
        }
    }
}
