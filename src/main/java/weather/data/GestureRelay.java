package weather.data;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The gesture detector's listener of a GestureTouchListener. It claims the down event, so the
 * detector follows the whole gesture; the listener itself reads taps from the raw touches.
 */
public final class GestureRelay extends GestureDetector.SimpleOnGestureListener {
    public final GestureTouchListener listener;

    public GestureRelay(GestureTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
