package app.pages;

import android.content.Context;

import actions.ClickAction;

import app.paint.AppIconView;

import weather.data.LauncherItem;

/**
 * One suggested app of the search overlay, drawn as the drawer's AppIconView. Taps are handled by
 * AppTouchListener mode 7 through hitItem.
 */
public final class PageTile extends AppIconView {
    /** The click listener, read back by the touch code. */
    public Object clickAction;

    public PageTile(Context context) {
        super(context);
    }

    public void setOnClickListener(ClickAction listener) {
        this.clickAction = listener;
    }

    /** The app when the touch point lies inside the icon, else null. */
    public static LauncherItem hitItem(PageTile view) {
        return hitTest(view);
    }
}
