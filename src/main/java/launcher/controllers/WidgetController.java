package launcher.controllers;

import android.view.View;

/**
 * Holds the settings tile view made by CompatUtils.createItemView; the tile's click goes through
 * ClickDispatcher kind 9 with this as target.
 */
public final class WidgetController {
    public final int kind;
    public View widgetView;

    public WidgetController(int kind) {
        this.kind = kind;
    }
}
