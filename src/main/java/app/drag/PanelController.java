package app.drag;

import android.widget.LinearLayout;

/**
 * Opens or closes a panel; a tap on a DragHandle's right part calls it with the panel's layout.
 */
public interface PanelController {
    void toggle(LinearLayout layout);
}
