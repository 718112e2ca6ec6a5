package weather.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import com.google.android.gms.common.api.DrawState;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;
import app.gridview.AppGridView;
import app.launcher.actions.CellItemView;
import app.listview.AppListView;
import app.paint.AppTouchListener;
import app.util.compat.CompatUtils;

/**
 * The gesture detector's listener of a GestureTouchListener. It claims the down event, so the
 * detector follows the whole gesture; the listener itself reads taps from the raw touches. A long
 * press on an app of the drawer (modes 2 and 3) marks the tile pressed, so its release launches
 * nothing, and starts the drawer drag (isFromDrawer) with a desktop item of that app.
 */
public final class GestureRelay extends GestureDetector.SimpleOnGestureListener {
    public final GestureTouchListener listener;

    public GestureRelay(GestureTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        AppTouchListener self = (AppTouchListener) listener;
        List items;
        int idx;
        float left;
        float top;
        if (self.mode == 2) {
            AppGridView t = (AppGridView) self.target;
            t.pressed = true;
            items = t.items;
            idx = AppGridView.hitIndex(t);
            if (idx < 0 || idx >= items.size()) {
                return;
            }
            left = t.sidePadding + (idx % t.columnCount) * t.cellWidth;
            top = (idx / t.columnCount) * t.cellHeight;
        } else if (self.mode == 3) {
            AppListView t = (AppListView) self.target;
            t.pressed = true;
            items = t.items;
            idx = AppListView.hitIndex(t);
            if (idx < 0 || idx >= items.size()) {
                return;
            }
            left = t.sidePadding;
            top = idx * t.rowHeight;
        } else {
            return;
        }
        // The app goes to the desktop as a new item, as the home screen makes its app items.
        LauncherItem app = (LauncherItem) items.get(idx);
        LauncherItem item = LauncherItem.create(app.componentPath, app.name, app.title);
        item.screen = PageType.AppList;
        Launcher launcher = Launcher.instance;
        CellItemView view = CompatUtils.createItemView(launcher, launcher.desktopPager, 1, item, true);
        int width = launcher.cellWidth * item.spanWidth;
        int height = launcher.cellHeight * item.spanHeight;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
        DrawState.dragImage = image;

        // The popup and the image start at the tile, in the launcher base's coordinates.
        LauncherBaseView base = launcher.getLauncherBase();
        int[] anchor = new int[2];
        int[] origin = new int[2];
        ((View) self.target).getLocationOnScreen(anchor);
        base.getLocationOnScreen(origin);
        anchor[0] += (int) left - origin[0];
        anchor[1] += (int) top - origin[1];
        base.startDrag(view, item, 1, anchor, true);
    }
}
