/*
 * Draws a music player card with a tinted rounded background, a masked album cover at the left,
 * previous, play/pause and next buttons in the middle and a song-list button at the right, and
 * turns taps on those buttons into player commands. The shared player control from WeatherManager
 * pushes track, cover and play-state changes through the callback methods, which store the state
 * and invalidate only while attached. onDraw recomputes every hit rectangle from the current
 * bounds, so onTouch hit-tests against the layout of the most recent draw. Listener registration
 * follows attach and detach, and player state is read again when the view is reattached.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.callbacks.FontNameCallback;

import util.StringUtils;

import player.control.WidgetTypeProvider;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import util.TrigUtils;

import androidx.core.content.res.ResourcesCompat;

public final class MusicPlayerWidget extends LauncherWidget implements FontNameCallback, WidgetTypeProvider {
    public final Paint paint;
    public final Drawable playDrawable;
    public final Drawable pauseDrawable;
    public final Drawable nextDrawable;
    public final Drawable previousDrawable;
    public final RectF playRect;
    public final RectF previousRect;
    public final RectF nextRect;
    public final RectF coverRect;
    public final RectF listRect;
    public final Drawable songListDrawable;
    public final Path clipPath;
    /**
     * Holds the masked cover, or the raw album art while rescaleCover is true and no onDraw has
     * masked it yet.
     */
    public Bitmap coverBitmap;
    public Bitmap placeholderCover;
    public float inset;
    public float buttonSize;
    public float touchDownX;
    public float touchDownY;
    /**
     * attached gates invalidate calls; listening records whether this widget is registered with
     * the player control, so adding and removing each happen once; usesPlayer is false for
     * view-only widgets and blocks registration on reattach.
     */
    public boolean attached, listening, usesPlayer;
    /**
     * onDraw reuses this field with two values: 0.55 of the button size for previous/next, then
     * 0.35 for the song-list icon.
     */
    public int iconPadding;
    public boolean rescaleCover;
    public boolean playing;

    public MusicPlayerWidget(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly) {
        super(context, launcherItem);
        // Touch handling and player updates are registered only when viewOnly is false.
        // Otherwise this widget stays static.
        usesPlayer = !viewOnly;
        if (!viewOnly) {
            setOnTouchListener(this);
            WeatherManager.getInstance().playerControl.addListener(this);
            listening = true;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        playRect = new RectF();
        previousRect = new RectF();
        nextRect = new RectF();
        coverRect = new RectF();
        listRect = new RectF();
        playDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
        pauseDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
        nextDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
        previousDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
        songListDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());
        // The initial album art is unmasked; rescaleCover makes the first onDraw mask it, once
        // coverRect has a real size.
        coverBitmap = WeatherManager.getInstance().playerControl.albumArt;
        rescaleCover = true;
    }

    // Scales the bitmap to cover the target size and masks it with a rounded square.
    public final Bitmap toRoundedSquare(Bitmap source, int targetSize, int radius) {
        float ratio;
        int dstW;
        int dstH;
        // A portrait source is scaled to targetSize wide. Any other source is scaled so that its
        // height equals the third argument.
        if (source.getHeight() > source.getWidth()) {
            ratio = (float) source.getWidth() / targetSize;
            dstW = targetSize;
            dstH = Math.round(source.getHeight() / ratio);
        } else {
            // For a 200x100 source with targetSize and radius both 50: ratio = 100/50 = 2, so the
            // scaled bitmap is 100x50.
            ratio = (float) source.getHeight() / radius;
            dstW = Math.round(source.getWidth() / ratio);
            dstH = radius;
        }
        // With an empty coverRect (before the first onDraw), a zero size argument makes ratio
        // infinite, a scaled dimension rounds to 0, and null is returned.
        if (dstW <= 0 || dstH <= 0) return null;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, dstW, dstH, false);
        // The output keeps the scaled bitmap's full size, not the square's. Pixels outside the
        // mask stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(
                scaledBitmap.getWidth(),
                scaledBitmap.getHeight(),
                scaledBitmap.getConfig() != null ? scaledBitmap.getConfig() : Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(-16777216);
        float centerX = scaledBitmap.getWidth() / 2.0f;
        float centerY = scaledBitmap.getHeight() / 2.0f;
        float halfSize = radius / 2.0f;
        float dx = 0.0f, dy = 0.0f;
        // The shift moves the centered mask square to the output origin. In the 100x50 example,
        // halfSize is 25, dx = -(50 - 25) = -25, and the mask's left edge goes from 25 to 0. The
        // bitmap drawn afterwards gets the same shift, so its middle section fills that square.
        if (scaledBitmap.getWidth() > scaledBitmap.getHeight()) {
            dx = -((scaledBitmap.getWidth() / 2.0f) - halfSize);
        } else {
            dy = -((scaledBitmap.getHeight() / 2.0f) - halfSize);
        }
        canvas.translate(dx, dy);
        float left = centerX - halfSize;
        float top = centerY - halfSize;
        float right = centerX + halfSize;
        float bottom = centerY + halfSize;
        // The corner radius is iconSize; drawRoundedRectPath caps it at half the square's side.
        drawRoundedRectPath(canvas, clipPath, maskPaint,
                left, top, right, bottom,
                this.iconSize, this.iconSize);
        // SRC_IN keeps the cover's pixels only where the mask path was already painted, so the
        // path's shape becomes the cover's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, maskPaint);
        return bitmap;
    }

    // Mask shape: top-left and bottom-left corners rounded, right corners square.
    private void drawRoundedRectPath(Canvas canvas, Path path, Paint paint, float left, float top, float right, float bottom, float rx, float ry) {
        // Negative radii become 0, and radii larger than half the side are capped, so the straight
        // segments dw and dh are never negative.
        float rxVal = rx < 0.0f ? 0.0f : rx;
        float ryVal = ry < 0.0f ? 0.0f : ry;
        float w = right - left;
        float h = bottom - top;
        if (rxVal > w / 2.0f) rxVal = w / 2.0f;
        if (ryVal > h / 2.0f) ryVal = h / 2.0f;
        float dw = w - 2.0f * rxVal;
        float dh = h - 2.0f * ryVal;
        path.reset();
        path.moveTo(right, top + ryVal);
        path.rLineTo(0.0f, -ryVal);
        path.rLineTo(-rxVal, 0.0f);
        path.rLineTo(-dw, 0.0f);
        path.rQuadTo(-rxVal, 0.0f, -rxVal, ryVal);
        path.rLineTo(0.0f, dh);
        path.rQuadTo(0.0f, ryVal, rxVal, ryVal);
        path.rLineTo(dw, 0.0f);
        path.rLineTo(rxVal, 0.0f);
        path.rLineTo(0.0f, -ryVal);
        path.rLineTo(0.0f, -dh);
        path.close();
        canvas.drawPath(path, paint);
    }


    @Override
    public final void setTrackInfo(String title, String artist, Bitmap cover, boolean isPlaying) {
        // The cover is masked right away using coverRect from the last draw. Before any draw that
        // size is 0, so coverBitmap becomes null and the placeholder is shown.
        this.playing = isPlaying;
        if (cover != null) {
            coverBitmap = toRoundedSquare(cover, (int) coverRect.width(), (int) coverRect.height());
        } else {
            coverBitmap = null;
        }
        if (this.attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // On reattach, the widget registers again and copies art and play state from the player
        // control, because updates made while detached never reached it. rescaleCover makes the
        // next draw mask the fresh art.
        if (usesPlayer && !listening) {
            WeatherManager.getInstance().playerControl.addListener(this);
            listening = true;
            coverBitmap = WeatherManager.getInstance().playerControl.albumArt;
            rescaleCover = true;
            playing = WeatherManager.getInstance().playerControl.playing;
        }
    }

    @Override
    public final void setProgress(int state, boolean isPlaying) {
        this.playing = isPlaying;
        if (this.attached) invalidate();
    }

    @Override
    public final void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
        if (this.attached) invalidate();
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        if (this.attached) invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        // Unregistering here means the player control stops calling a widget that is off screen;
        // the listening flag lets onAttachedToWindow restore the registration.
        if (listening) {
            WeatherManager.getInstance().playerControl.removeListener(this);
            listening = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        RectF rect = bounds;
        // The inset scales with width; a 480-pixel-wide widget gets a 3-pixel inset around the
        // background and the cover.
        this.inset = rect.width() / 160.0f;
        TrigUtils.applyAccentColor(Launcher.instance, new StringBuilder("#33"), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding / 2.0f);
        canvas.drawRoundRect(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset, iconSize, iconSize, paint);
        // Each of the three player buttons is a square 70% of the widget height. Play is centered,
        // shifted right by half the padding, with previous and next placed edge to edge on either
        // side.
        float buttonAreaSize = rect.height() * 0.7f;
        this.buttonSize = buttonAreaSize;
        playRect.set(rect.centerX() - buttonAreaSize / 2.0f + padding / 2.0f, rect.centerY() - buttonAreaSize / 2.0f, rect.centerX() + buttonAreaSize / 2.0f + padding / 2.0f, rect.centerY() + buttonAreaSize / 2.0f);
        previousRect.set(playRect.left - buttonAreaSize, playRect.top, playRect.left, playRect.bottom);
        nextRect.set(playRect.right, playRect.top, playRect.right + buttonAreaSize, playRect.bottom);
        paint.setColor(Color.WHITE);
        float coverSize = rect.height();
        // The int casts truncate the values. For bounds (0,0,480,120) with inset 3, coverRect is
        // (3,3,120,117), so it is 117 wide and 114 tall, and the mask square's side is 114.
        coverRect.set((int) (rect.left + inset), (int) (rect.top + inset), (int) (rect.left + coverSize), (int) (rect.top + coverSize - inset));
        // The placeholder is decoded and masked once, at the first draw's cover size. Later size
        // changes do not rebuild it.
        if (placeholderCover == null) {
            placeholderCover = toRoundedSquare(BitmapFactory.decodeResource(getResources(), R.drawable.music_new), (int) coverRect.width(), (int) coverRect.height());
        }
        // Masking happens only when flagged; re-masking an already masked bitmap on every frame
        // would scale and crop it again each time.
        if (rescaleCover && coverBitmap != null) {
            coverBitmap = toRoundedSquare(coverBitmap, (int) coverRect.width(), (int) coverRect.height());
        }
        // The song-list square has the same size as a button, sits padding away from the right
        // edge and is shifted down by a quarter of the padding.
        listRect.set(rect.right - buttonSize - padding, rect.centerY() - buttonSize / 2.0f + padding / 4.0f, rect.right - padding, rect.centerY() + buttonSize / 2.0f + padding / 4.0f);
        paint.setColor(Color.WHITE);
        this.iconPadding = (int) (0.55f * buttonSize);
        if (playing) {
            if (pauseDrawable != null) {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                // Both bounds use the width, so the icon stays square.
                pauseDrawable.setBounds(0, 0, (int) playRect.width(), (int) playRect.width());
                pauseDrawable.draw(canvas);
                canvas.restore();
            }
        } else {
            if (playDrawable != null) {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                playDrawable.setBounds(0, 0, (int) playRect.width(), (int) playRect.width());
                playDrawable.draw(canvas);
                canvas.restore();
            }
        }
        if (previousDrawable != null) {
            // The save/restore pair undoes whatever the helper does to the canvas before the icon
            // is drawn. The icon's size is the helper's return value, or the rect's width, minus
            // iconPadding.
            canvas.save();
            float halfPadding = iconPadding / 2.0f;
            previousDrawable.setBounds(0, 0, (int) StringUtils.translateAndMeasure(halfPadding, previousRect.top, canvas, previousRect.left + halfPadding, previousRect) - iconPadding, (int) previousRect.width() - iconPadding);
            previousDrawable.draw(canvas);
            canvas.restore();
        }
        if (nextDrawable != null) {
            canvas.save();
            float halfPadding = iconPadding / 2.0f;
            nextDrawable.setBounds(0, 0, (int) StringUtils.translateAndMeasure(halfPadding, nextRect.top, canvas, nextRect.left + halfPadding, nextRect) - iconPadding, (int) nextRect.width() - iconPadding);
            nextDrawable.draw(canvas);
            canvas.restore();
        }
        // A null cover means no art, or a failed mask, so the placeholder is drawn instead.
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, coverRect.left, coverRect.top, paint);
        } else {
            canvas.drawBitmap(placeholderCover, coverRect.left, coverRect.top, paint);
        }
        iconPadding = (int) (0.35f * buttonSize);
        if (songListDrawable != null) {
            canvas.save();
            float halfPadding = iconPadding / 2.0f;
            songListDrawable.setBounds(0, 0, (int) StringUtils.translateAndMeasure(halfPadding, listRect.top, canvas, listRect.left + halfPadding, listRect) - iconPadding, (int) listRect.width() - iconPadding);
            songListDrawable.draw(canvas);
            canvas.restore();
        }
        drawEditHandle(canvas);
        // Cleared after the draw, so the cover is masked once per rescale request.
        rescaleCover = false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // In edit mode, touches go to the base widget's handling and no player command is sent.
        if (Launcher.instance.getLauncherBase().getInEditMode()) {
            return super.onTouch(v, event);
        } else {
            switch (event.getAction()) {
                // Action 0 is ACTION_DOWN. Only the press position is recorded, and the later hit
                // test uses it.
                case 0: {
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    return false;
                }
                case 1: {
                    float endX = event.getX();
                    float endY = event.getY();
                    // A command fires only if the finger moved less than the threshold. The target
                    // is chosen by where the press started, not where it ended.
                    if (LauncherUtils.isClickWithinThreshold(touchDownX, endX, touchDownY, endY, false, false)) {
                        // The bounds are strict, so a press exactly on the shared edge of two
                        // adjacent buttons hits neither. Play is tested first, then previous, next
                        // and the song list.
                        if (touchDownX > playRect.left && touchDownX < playRect.right && touchDownY > playRect.top && touchDownY < playRect.bottom) {
                            WeatherManager.getInstance().playerControl.togglePlayPause();
                        } else if (touchDownX > previousRect.left && touchDownX < previousRect.right && touchDownY > previousRect.top && touchDownY < previousRect.bottom) {
                            WeatherManager.getInstance().playerControl.previous();
                        } else if (touchDownX > nextRect.left && touchDownX < nextRect.right && touchDownY > nextRect.top && touchDownY < nextRect.bottom) {
                            WeatherManager.getInstance().playerControl.next();
                        } else if (touchDownX > listRect.left && touchDownX < listRect.right && touchDownY > listRect.top && touchDownY < listRect.bottom) {
                            WeatherManager.getInstance().playerControl.openSongList();
                        }
                    }
                    // Returning false leaves the event unconsumed by this listener, even after a
                    // command is sent.
                    return false;
                }
                default: {
                    return false;
                }
            }
        }
    }

    @Override
    public final void layout() {
        // The only layout work is tagging this widget with its type; the geometry is computed in
        // onDraw.
        widgetType = WidgetType.MUSIC_PLAYER;
    }
}
