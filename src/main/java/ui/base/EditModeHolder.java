package ui.base;

import android.view.View;

/**
 * Listener of the widget screen's search box (SearchBoxView): told when the box is tapped.
 */
public interface EditModeHolder extends View.OnClickListener {
}
