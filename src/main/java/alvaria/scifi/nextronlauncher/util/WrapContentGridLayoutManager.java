package alvaria.scifi.nextronlauncher.util;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * A vertical GridLayoutManager of spanCount columns for lists whose data changes while they lay
 * out: a layout pass that finds the adapter out of step with its items is logged and skipped
 * instead of crashing; the next pass lays out the current items.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(int spanCount) {
        super(Launcher.instance, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentGrid", "inconsistent adapter during layout", e);
        }
    }
}
