/*
 * Holds one grid tile and attaches a ClickAction built from code 13, this holder and the adapter
 * as the tile's click listener.
 */
package app.grid2;

import androidx.recyclerview.widget.RecyclerView;

import actions.ClickAction;

public final class TileHolder extends RecyclerView.ViewHolder {
    public final TileListAdapter adapter;
    public final AppTileView tile;

    public TileHolder(TileListAdapter adapter, AppTileView tile) {
        super(tile);
        this.adapter = adapter;
        this.tile = tile;
        tile.setOnClickListener(new ClickAction(13, this, adapter));
    }
}
