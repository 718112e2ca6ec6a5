package app.drag;

import android.graphics.Point;
import android.view.View;

import weather.data.LauncherItem;

/**
 * Callback contract for a drop region.
 * Implementations receive the drag lifecycle callbacks and expose their view.
 */
public interface DragOptions {


    /**
     * Called when a drag is about to start.
     * Returns whether this region takes part in the drag.
     */
    boolean onStart();

    /**
     * Called when a drag begins.
     */
    void onStartDrag();

    /**
     * Called while the drag moves.
     */
    void onDrag(Point location, LauncherItem item, View view);

    /**
     * Called when the item is dropped.
     */
    void onDrop(Point location, LauncherItem item);

    /**
     * Called when the item leaves this drop area.
     */
    void onExit(LauncherItem item);

    /**
     * Called when the continued dragging enters this drop area
     */
    void onEnter();

    /**
     * Called when the drag-and-drop operation has concluded.
     */
    void onEnd(LauncherItem item, boolean dropCalled);

    /**
     * Returns the view associated with this drop target.
     */
    View getView();
}
