package launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.common.api.DrawState;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;

import app.launcher.actions.DropTarget;
import weather.data.LauncherItem;

/**
 * Long press on an item view (CompatUtils.createItemView): the view's image becomes the drag
 * image (DrawState.dragImage) drawn under the finger, the launcher base starts the drag with the popup anchored
 * at the view, and the container the view sits in lets go of it (onItemDragged), keeping it
 * pending until the drop or the fly-back. position is 1 for desktop, dock and widget page items,
 * 3 for the children of an open folder.
 */
public final class DragStartListener implements View.OnLongClickListener {
    public final LauncherItem item;
    public final int position;
    public final DropTarget container;

    public DragStartListener(LauncherItem item, int position, DropTarget container) {
        this.item = item;
        this.position = position;
        this.container = container;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The image is taken while the view still stands on its page.
        Bitmap image = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
        DrawState.dragImage = image;

        // The popup is placed from the view's top-left corner, in the launcher base's coordinates.
        LauncherBaseView base = Launcher.instance.getLauncherBase();
        int[] anchor = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(anchor);
        base.getLocationOnScreen(origin);
        anchor[0] -= origin[0];
        anchor[1] -= origin[1];

        base.startDrag(view, this.item, this.position, anchor, false);
        this.container.onItemDragged(this.item, view);
        return true;
    }
}
