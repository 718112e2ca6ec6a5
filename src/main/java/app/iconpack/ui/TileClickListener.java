package app.iconpack.ui;

import android.view.View;

/**
 * The click listener a tile keeps; a View.OnClickListener, so a tile's own setOnClickListener
 * overload is the one chosen for it.
 */
public interface TileClickListener extends View.OnClickListener {
}
