package app.drag;

import android.content.Context;
import android.view.View;

import weather.data.LauncherItem;

import app.paint.AppTouchListener;

/**
 * A handle bar: taps are read by AppTouchListener mode 14, and a tap on its right half toggles
 * the panel kept in holder (a LayoutHolder with panel and layout).
 */
public final class DragHandle extends View {
    public float touchX;
    public float touchY;
    public float width;
    public float height;
    public float top;
    public float right;
    public LauncherItem item;
    public Object holder;

    public DragHandle(Context context, LauncherItem item, Object holder) {
        super(context);
        this.item = item;
        this.holder = holder;
        setOnTouchListener(new AppTouchListener(context, this, 14));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The hit area is in the view's own coordinates, the same as the touch points.
        this.width = w;
        this.height = h;
        this.top = 0.0f;
        this.right = w;
    }
}
