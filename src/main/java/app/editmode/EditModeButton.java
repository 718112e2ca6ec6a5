package app.editmode;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import app.paint.AppTouchListener;

/**
 * The button that enters and leaves edit mode: a tap inside bounds tells its listener (read by
 * AppTouchListener's default mode).
 */
public final class EditModeButton extends View {
    public float touchX;
    public float touchY;
    public final RectF bounds = new RectF();
    public EditModeButtonListener listener;

    public EditModeButton(Context context, EditModeButtonListener listener) {
        super(context);
        this.listener = listener;
        setOnTouchListener(new AppTouchListener(context, this, 15));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }
}
