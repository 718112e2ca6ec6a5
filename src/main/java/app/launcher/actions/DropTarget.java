/*
 * Callback through which a container detaches a dragged item's view.
 */
package app.launcher.actions;

import android.view.View;

import weather.data.LauncherItem;

public interface DropTarget {
    void onItemDragged(LauncherItem draggedItem, View dragView);
}
