package app.listview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one list section view of the drawer adapter; the adapter sets listView after construction.
 */
public final class AppListHolder extends RecyclerView.ViewHolder {
    public AppListView listView;

    public AppListHolder(View itemView) {
        super(itemView);
    }
}
