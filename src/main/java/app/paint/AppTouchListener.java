package app.paint;

import android.content.Context;
import android.view.View;

import weather.data.GestureTouchListener;

/**
 * The touch listener of the launcher's hand-drawn views: mode says what kind of view target is
 * (see GestureTouchListener.onTouch).
 */
public final class AppTouchListener extends GestureTouchListener {
    public final int mode;
    public final Object target;

    public AppTouchListener(Context context, View target, int mode) {
        super(context);
        this.mode = mode;
        this.target = target;
    }
}
