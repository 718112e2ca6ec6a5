/*
 * A clickable RelativeLayout that paints a rounded rectangle in the launcher's theme colour with
 * alpha 0x99. FolderView scales it and moves it toward targetX and targetY when closing. Its click
 * handler does nothing, but being clickable keeps touches from reaching views underneath.
 */
package app.desktop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import alvaria.scifi.nextronlauncher.Launcher;

public final class FolderBackground extends RelativeLayout implements View.OnClickListener {
    public final RectF bounds;
    public ScaleAnimation openAnimation;
    public ScaleAnimation closeAnimation;
    public final Paint paint;
    public float targetX;
    public float targetY;

    public FolderBackground(Context context) {
        super(context);
        this.bounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour string becomes #99 plus the theme colour. parseColor needs six hex digits
        // there to form #AARRGGBB, or it throws IllegalArgumentException.
        this.paint.setColor(Color.parseColor("#99" + Launcher.instance.getThemeColor()));
        setWillNotDraw(false);
        setOnClickListener(this);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        // The colour is parsed again on every draw, so a theme change shows on the next redraw.
        this.paint.setColor(Color.parseColor("#99" + Launcher.instance.getThemeColor()));
        // The corner radius is 0.2237 × width / 2, so a width of 200 gives a radius of about
        // 22.37.
        canvas.drawRoundRect(this.bounds, (((float) getWidth()) * 0.2237f) / 2.0f, (((float) getWidth()) * 0.2237f) / 2.0f, this.paint);
    }
}
