package app.gridview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one grid section view of the drawer adapter; the adapter sets gridView after construction.
 */
public final class AppGridHolder extends RecyclerView.ViewHolder {
    public AppGridView gridView;

    public AppGridHolder(View itemView) {
        super(itemView);
    }
}
