package app.grid2;

import android.view.View;

/**
 * The click listener a tile keeps; a View.OnClickListener, so a tile's own setOnClickListener
 * overload is the one chosen for it.
 */
public interface AppActionListener extends View.OnClickListener {
}
