package app.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one suggestion view of the drawer adapter; the adapter sets tileView after construction.
 */
public final class SuggestionHolder extends RecyclerView.ViewHolder {
    public PageTile tileView;

    public SuggestionHolder(View itemView) {
        super(itemView);
    }
}
