package alvaria.scifi.nextronlauncher.musicplayer;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * A LinearLayoutManager of the given orientation for lists whose data changes while they lay
 * out: a layout pass that finds the adapter out of step with its items is logged and skipped
 * instead of crashing; the next pass lays out the current items.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(int orientation) {
        super(Launcher.instance, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinear", "inconsistent adapter during layout", e);
        }
    }
}
