/*
 * Draws a see-through, theme-tinted rounded panel with previous, play/pause and next buttons, and
 * turns taps on them into commands for the shared player held by WeatherManager. Unless built
 * view-only, the view registers as a player listener, and each listener callback only stores the
 * playing flag and redraws while attached. onDraw recomputes the three button rectangles on every
 * pass, and onTouch hit-tests against them, so a tap can only land after at least one draw.
 * Detaching removes the listener, and the next attach adds it again and re-reads the playing
 * state.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import util.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import player.control.WidgetTypeProvider;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import theme.TrigUtils;
import androidx.core.content.res.ResourcesCompat;

public final class MusicControlView extends LauncherWidget implements FontNameCallback, WidgetTypeProvider{

    private int iconPadding;

    private final Paint fillPaint;
    /**
     * Hit areas for the buttons, rewritten in each onDraw; until the first draw they are empty and
     * no tap can match them.
     */
    private final RectF  prevRect, nextRect,controlsRect;
    private final Drawable playIcon, pauseIcon, prevIcon,nextIcon;

    /**
     * listening tells whether this view is registered with the player; relisten is set only when a
     * detach removed that registration, so a view-only instance never registers on reattach.
     */
    private boolean playing,attached,listening,relisten;
    private float touchDownX,touchDownY,buttonSize,scale;

    public MusicControlView(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly) {
        super(context, launcherItem);

        // A view-only instance gets neither the touch listener nor a player registration, so it
        // never reacts to taps or playback changes.
        if (!viewOnly)
        {
            setOnTouchListener(this);
            WeatherManager.getInstance().player.addListener(this);
            listening = true;
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        controlsRect = new RectF();
        prevRect = new RectF();
        nextRect = new RectF();
        playIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
        pauseIcon = ResourcesCompat.getDrawable(context.getResources(),  R.drawable.pause, context.getTheme());
        nextIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
        prevIcon = ResourcesCompat.getDrawable(context.getResources(),  R.drawable.previous, context.getTheme());
    }
    @Override
    public void onThemeColor(String themeColorHex) {
        // Only a redraw is needed because onDraw applies the theme color itself on every pass.
        if (attached) invalidate();
    }

    @Override
    public void setTrackInfo(String title, String artist, Bitmap art, boolean isPlaying)
    {
        // Only the playing flag is used; title, artist and art are ignored by this widget.
        this.playing = isPlaying;
        if (attached)invalidate();
    }
    @Override
    public void setPlaying(boolean isPlaying)
    {
        this.playing = isPlaying;
        if (attached)invalidate();
    }
    @Override
    public void setProgress(int progress, boolean isPlaying) {
        this.playing=isPlaying;
        if (attached) invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Restores a registration dropped by onDetachedFromWindow and syncs playing, since no
        // callbacks arrived while detached.
        if (relisten) {
            WeatherManager.getInstance().player.addListener(this);
            listening = true;
            relisten = false;
            playing = WeatherManager.getInstance().player.playing;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        if (listening) {
            WeatherManager.getInstance().player.removeListener(this);
            listening = false;
            relisten = true;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        RectF b=bounds;
        // Scale is 1/80 of the width, so a 400 px wide widget gives 5 px, which insets the
        // background on every side.
        this.scale=b.width()/80f;

        Paint p = fillPaint;
        // The builder starts as "#80" and is passed with the paint to TrigUtils.applyThemeColor to
        // set up the background fill.
        StringBuilder sb = new StringBuilder("#80");
        TrigUtils.applyThemeColor(Launcher.instance, sb, p);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(padding/2f);
        canvas.drawRoundRect(b.left+scale, b.top+scale, b.right-scale, b.bottom-scale,iconSize,iconSize, p);

        // Buttons are squares of 70% of the height: with a height of 100 centered at (200, 50),
        // play/pause spans x 165 to 235, previous 95 to 165 and next 235 to 305, all at y 15 to
        // 85.
        buttonSize = b.height()*0.7f;
        RectF rect = controlsRect;
        rect.set( b.centerX()-buttonSize/2f,b.centerY()-buttonSize/2f, b.centerX()+buttonSize/2f, b.centerY()+buttonSize/2f);
        prevRect.set(rect.left-buttonSize, rect.top, rect.left, rect.bottom);
        nextRect.set(rect.right, rect.top, rect.right+buttonSize, rect.bottom);
        iconPadding = (int)(buttonSize*0.55f);

        // Shows pause while playing and play otherwise, filling controlsRect as a square after
        // translating to its corner; save/restore undoes the translation.
        if (playing) {
            Drawable icon = pauseIcon;
            if (icon != null) {
                canvas.save();
                canvas.translate(controlsRect.left, controlsRect.top);
                icon.setBounds(0, 0, (int) (controlsRect.width()), (int)(controlsRect.width()));
                icon.draw(canvas);
                canvas.restore();
            }
        } else {
            Drawable icon = playIcon;
            if (icon != null) {
                canvas.save();
                canvas.translate(controlsRect.left, controlsRect.top);
                icon.setBounds(0, 0, (int) (controlsRect.width()), (int)(controlsRect.width()));
                icon.draw(canvas);
                canvas.restore();
            }
        }

        // The previous and next icons are inset by half of buttonSize, so 35 for a 70 px button.
        iconPadding = (int)(buttonSize*0.5f);

        Drawable icon = prevIcon;
        if (icon != null) {
            canvas.save();
            // The right bound is the value StringUtils.translateAndMeasure returns for prevRect,
            // minus iconPadding, and the bottom bound is the rectangle width minus iconPadding;
            // save and restore bracket the call.
            icon.setBounds(0, 0, (int) StringUtils.translateAndMeasure(iconPadding/2f, prevRect.top, canvas, prevRect.left+iconPadding/2f, prevRect) - iconPadding, (int) prevRect.width() - iconPadding);
            icon.draw(canvas);
            canvas.restore();
        }
        icon = nextIcon;
        if (icon != null) {
            canvas.save();
            icon.setBounds(0, 0, (int) StringUtils.translateAndMeasure(iconPadding/2f, nextRect.top, canvas, nextRect.left+iconPadding/2f, nextRect) - iconPadding, (int) nextRect.width() - iconPadding);
            icon.draw(canvas);
            canvas.restore();
        }
        drawEditHandle(canvas);

    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // In edit mode touches go to the base widget, so no button can fire while the widget is
        // being arranged.
        if (Launcher.instance.getLauncherBase().getInEditMode()) {
            return super.onTouch(v, event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float xUp = event.getX();
                float yUp = event.getY();
                // The buttons are tested only when LauncherUtils.isClickWithinThreshold accepts
                // the down and up positions.
                if (LauncherUtils.isClickWithinThreshold(touchDownX, xUp, touchDownY, yUp, false, false)) {
                    // Hit-test with the touch-down position
                    if (touchDownX > controlsRect.left && touchDownX < controlsRect.right && touchDownY > controlsRect.top && touchDownY < controlsRect.bottom) {
                        // The tests use strict comparisons, so a touch exactly on an edge two
                        // buttons share, such as x = 165 in the example above, matches neither of
                        // them.
                        WeatherManager.getInstance().player.togglePlayPause();
                    } else if (touchDownX > prevRect.left && touchDownX < prevRect.right && touchDownY > prevRect.top && touchDownY < prevRect.bottom) {
                        WeatherManager.getInstance().player.previous();
                    } else if (touchDownX > nextRect.left && touchDownX < nextRect.right && touchDownY > nextRect.top && touchDownY < nextRect.bottom) {
                        WeatherManager.getInstance().player.next();
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
    @Override
    public void layout()
    {
        widgetType = WidgetType.MUSIC_PLAYER;
    }

}
