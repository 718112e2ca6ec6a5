package app.grid2;

import h1.h1_2;

import actions.ClickAction;

public final class TileHolder extends h1_2 {
    public final TileListAdapter adapter;
    public final AppTileView tile;

    public TileHolder(TileListAdapter adapter, AppTileView tile) {
        super(tile);
        this.adapter = adapter;
        this.tile = tile;
        // Created once per holder and kept for every item later bound to this tile.
        tile.setOnClickListener(new ClickAction(13, this, adapter));
    }
}
