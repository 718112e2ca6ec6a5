/*
 * Draws a launcher music widget: a translucent rounded panel with the album cover at the left,
 * title and artist text, a seek bar, previous, play-pause and next buttons and a song-list button.
 * Tapping those areas calls the shared music player reached through WeatherManager. Track state
 * comes from a snapshot read in the constructor or on attach, and from the listener callbacks,
 * which store values and invalidate only while attached. onDraw rebuilds every hit rectangle on
 * each pass and onTouch tests taps against them, so no tap lands before the first draw.
 * createRoundedCover scales and clips covers to the cover area onDraw computes.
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
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import theme.TrigUtils;
import util.StringUtils;
import app.paint.PaintUtils;
import app.shapes.PathUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import player.control.WidgetTypeProvider;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import androidx.core.content.res.ResourcesCompat;

public final class MusicPlayerView5 extends LauncherWidget implements FontNameCallback, WidgetTypeProvider {
    public final TextPaint artistPaint;
    public final RectF artistRect;
    public String artist = "Unknown";
    public final TextPaint titlePaint;
    public final RectF titleRect;
    public String title = "Unknown";
    public float buttonSize;
    public final Paint fillPaint;
    public int iconSize5;
    public float scale;
    public final RectF playRect;
    public final RectF prevRect;
    public final RectF nextRect;
    public final RectF seekRect;
    /**
     * Not read in the constructor, so a fresh instance shows the play icon until setPlaying,
     * setProgress, setTrackInfo or an attach-time snapshot sets it.
     */
    public boolean playing;
    /**
     * Treated as a percentage: onDraw maps it over the seek bar with a maximum of 100, and onTouch
     * computes it as a share of seekRect in hundredths.
     */
    public int progress6 = 0;
    public final Drawable playIcon;
    public final Drawable pauseIcon;
    public final Drawable nextIcon;
    public final Drawable prevIcon;
    public final Drawable listIcon;
    /**
     * listening guards addListener and removeListener so the widget is registered at most once;
     * usesPlayer lets a detached and reattached widget register again.
     */
    public boolean attached, listening, usesPlayer;
    public float touchDownX;
    public float touchDownY;
    /**
     * Only a starting value; every onDraw overwrites it with a third of the play button's height.
     */
    public int seekBarHeight = LauncherUtils.dpToPx(25.0f);
    /**
     * Reused by every createRoundedCover call and reset at the start of each.
     */
    public final Path clipPath;
    public Bitmap cover;
    public final RectF coverRect;
    public final RectF listRect;

    /**
     * Built lazily on the first draw because its size depends on coverRect; later draws reuse it
     * at that first size.
     */
    public Bitmap defaultCover;

    public MusicPlayerView5(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly) {
        super(context, launcherItem);
        // View-only instances never register for player updates and only show the snapshot taken
        // below.
        usesPlayer = !viewOnly;
        if (!viewOnly) {
            setOnTouchListener(this);
            WeatherManager.getInstance().musicPlayer.addListener(this);
            listening = true;
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = textPaint;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        TextPaint textPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        artistPaint = textPaint2;
        textPaint2.setColor(Color.WHITE);
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setColor(Color.LTGRAY);
        playRect = new RectF();
        prevRect = new RectF();
        nextRect = new RectF();
        seekRect = new RectF();
        coverRect = new RectF();
        titleRect = new RectF();
        artistRect = new RectF();
        listRect = new RectF();
        playIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
        pauseIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
        nextIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
        prevIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
        listIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());
        // Snapshot of the player's current track so the first draw has content before any
        // callback; the raw album art is rescaled on the first draw because coverPending is set.
        this.title = WeatherManager.getInstance().musicPlayer.title;
        this.artist = WeatherManager.getInstance().musicPlayer.artist;
        this.cover = WeatherManager.getInstance().musicPlayer.albumArt;
        this.progress6 = WeatherManager.getInstance().musicPlayer.progress;
        this.coverPending = true;
    }

    // The cover passed in before the first layout is rescaled once the cover area is known.
    public boolean coverPending;

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The hex value is not used here; onDraw reapplies the theme colour on every pass, so a
        // redraw is all that is needed.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTrackInfo(String title, String artist, Bitmap bitmap, boolean playing) {
        this.title = title;
        this.artist = artist;
        this.playing = playing;
        // Scaled to the cover area of the last draw. Before any draw coverRect is empty, so both
        // targets are 0 and createRoundedCover returns null, leaving the default cover shown.
        if (bitmap != null) {
            this.cover = createRoundedCover(bitmap, (int)this.coverRect.width(), (int)this.coverRect.height());
        } else {
            this.cover = null;
        }
        // While detached the new values are kept and appear on the next draw after attach.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setPlaying(boolean playing) {
        this.playing = playing;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setProgress(int progress, boolean playing) {
        this.playing = playing;
        progress6 = progress;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Re-registers a widget that was detached earlier and refreshes the whole snapshot,
        // including playing, because callbacks were missed while it was unregistered.
        if (usesPlayer && !listening) {
            WeatherManager.getInstance().musicPlayer.addListener(this);
            listening = true;
            this.title = WeatherManager.getInstance().musicPlayer.title;
            this.artist = WeatherManager.getInstance().musicPlayer.artist;
            this.cover = WeatherManager.getInstance().musicPlayer.albumArt;
            this.progress6 = WeatherManager.getInstance().musicPlayer.progress;
            this.playing = WeatherManager.getInstance().musicPlayer.playing;
            this.coverPending = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first so callbacks arriving during removal no longer invalidate.
        attached = false;
        if (listening) {
            WeatherManager.getInstance().musicPlayer.removeListener(this);
            listening = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        RectF area = bounds;

        // Every size is relative to a 160-unit-wide design; for a 320-pixel-wide area scale is 2
        // and buttonSize is 41.6.
        scale = area.width()/160;
        Paint paint = this.fillPaint;
        StringBuilder hex = new StringBuilder("#80");
        // The #80 prefix is handed to the theme helper together with the fill paint used for the
        // background panel.
        TrigUtils.applyThemeColor(Launcher.instance, hex, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth((float)this.padding/2);

        // The panel is inset by scale on every side and its corner radius is the base class's
        // iconSize.
        RectF background = new RectF(
            area.left + scale,
            area.top + scale,
            area.right - scale,
            area.bottom - scale);
        canvas.drawRoundRect(background, this.iconSize, this.iconSize, paint);

        buttonSize = area.width()*0.13f;
        // Play is a buttonSize square whose top-left corner comes from the 0.65 fractions of the
        // area; previous and next are squares of the same size directly to its left and right.
        playRect.set(
            PaintUtils.addWidthFraction(area, 0.65f, area.left),
            PathUtils.addHeightFraction(area, 0.65f, area.top),
            PaintUtils.addWidthFraction(area, 0.65f, area.left)+buttonSize,
            PathUtils.addHeightFraction(area, 0.65f, area.top)+buttonSize);
        prevRect.set(playRect.left - buttonSize, playRect.top, playRect.left, playRect.bottom);
        nextRect.set(playRect.right, playRect.top, buttonSize + playRect.right, playRect.bottom);

        paint.setColor(Color.WHITE);
        float areaHeight = area.height();

        // The cover's width equals the area height, while its height is the area height minus two
        // scale insets; for a 320x160 area at the origin it is (2, 2, 162, 158).
        coverRect.set((int)(area.left + scale),
            (int)(area.top + scale),
            (int)(area.left + areaHeight + scale),
            (int)(area.top + areaHeight - scale));

        if(defaultCover == null) {
            Bitmap bitmap2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.music_new);
            defaultCover = createRoundedCover(bitmap2, (int) coverRect.width(), (int) coverRect.height());
        }

        // Only on a draw that follows a new snapshot, so the cover is rescaled once rather than on
        // every frame; coverPending is cleared at the end of this method.
        if(coverPending && cover!=null){
            cover = createRoundedCover(cover, (int) coverRect.width(), (int) coverRect.height());
        }
        seekBarHeight = (int)(playRect.height()/3f);
        paint.setColor(Color.WHITE);
        // The seek bar sits directly above the play button, one third of its height tall, and runs
        // from just right of the cover to near the area's right edge.
        seekRect.set(
            PaintUtils.addWidthFraction(coverRect, 0.075f, coverRect.right),
            playRect.top - seekBarHeight,
            PaintUtils.subtractWidthFraction(coverRect, 0.075f, area.right),
            playRect.top
        );
        paint.setColor(Color.parseColor("#66FFFFFF"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(seekBarHeight * 0.18f);
        paint.setStyle(Paint.Style.FILL);
        // The full track is drawn translucent first, then the played part is drawn over it in
        // opaque white up to the point derived from progress6.
        canvas.drawLine(seekRect.left, seekRect.centerY(), seekRect.right, seekRect.centerY(), paint);

        paint.setColor(Color.WHITE);

        float active = StringUtils.scaleOffset(seekRect.width(), progress6, 100.0f, seekRect.left);
        canvas.drawLine(seekRect.left, seekRect.centerY(), active, seekRect.centerY(), paint);

        // The song-list button is a buttonSize square in the area's top-right corner.
        listRect.set(
            area.right-buttonSize,
            area.top,
            area.right,
            area.top+buttonSize);

        // Title occupies the band from 21% to 11% of the area height above the seek bar; the
        // artist line below reuses its width and height.
        titleRect.set(
            PaintUtils.addWidthFraction(coverRect, 0.1f, coverRect.right),
            seekRect.top - area.height()*0.21f,
            PaintUtils.subtractWidthFraction(coverRect, 0.1f, area.right),
            seekRect.top - area.height()*0.11f);
        TextPaint paint2 = titlePaint;
        paint2.setTextSize(titleRect.height() * 0.7f);
        // Long titles lose their middle rather than their end, keeping both the start and the
        // ending visible.
        String title = TextUtils.ellipsize(this.title, paint2, titleRect.width(), TextUtils.TruncateAt.MIDDLE).toString();
        // Subtracting half of descent plus ascent moves the baseline so the glyphs are vertically
        // centred on the rect's centre.
        canvas.drawText(title, titleRect.centerX(), titleRect.centerY()-((paint2.descent()+paint2.ascent())/2), paint2);

        artistRect.set(
            this.titleRect.left,
            titleRect.bottom,
            titleRect.right,
            titleRect.bottom + titleRect.height());
        TextPaint paint3 = this.artistPaint;
        paint3.setTextSize(artistRect.height() * 0.7f);
        title = TextUtils.ellipsize(this.artist, paint3, artistRect.width(), TextUtils.TruncateAt.MIDDLE).toString();
        canvas.drawText(title, artistRect.centerX(), artistRect.centerY()-((paint3.descent()+paint3.ascent())/2), paint3);
        // Icons for the previous, next and list buttons are inset by this amount, 55% of
        // buttonSize.
        iconSize5 = (int)(buttonSize*0.55f);
        if (playing) {
            Drawable pauseIcon = this.pauseIcon;
            if (pauseIcon != null) {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                // Both sides use the rect width, which keeps the icon square because playRect is
                // square.
                pauseIcon.setBounds(0, 0, (int)playRect.width(), (int)playRect.width());
                pauseIcon.draw(canvas);
                canvas.restore();
            }
        } else {
            Drawable drawable = this.playIcon;
            if (drawable != null) {
                canvas.save();
                canvas.translate((float)this.playRect.left, (float)this.playRect.top);
                drawable.setBounds(0, 0, (int)this.playRect.width(), (int)this.playRect.width());
                drawable.draw(canvas);
                canvas.restore();
            }
        }

        Drawable prevIcon = this.prevIcon;
        if (prevIcon != null) {
            // save and restore bracket the helper, which receives the canvas, so any transform it
            // applies does not leak into later drawing.
            canvas.save();
            int il = (int)StringUtils.translateAndMeasure(iconSize5/2.0f, prevRect.top, canvas, prevRect.left + iconSize5/2.0f, prevRect)-iconSize5;
            prevIcon.setBounds(0, 0, il, (int)prevRect.width()-iconSize5);
            prevIcon.draw(canvas);
            canvas.restore();
        }

        Drawable nextIcon = this.nextIcon;
        if (nextIcon != null) {
            canvas.save();
            int il = (int)StringUtils.translateAndMeasure(iconSize5/2.0f, nextRect.top, canvas, nextRect.left + iconSize5/2.0f, nextRect)-iconSize5;
            nextIcon.setBounds(0, 0, il, (int)nextRect.width()-iconSize5);
            nextIcon.draw(canvas);
            canvas.restore();
        }

        // Drawn after the buttons; falls back to the bundled default when there is no album art or
        // rescaling returned null.
        if(cover!=null){
            canvas.drawBitmap(cover, coverRect.left, coverRect.top, paint);
        } else{
            canvas.drawBitmap(defaultCover, coverRect.left, coverRect.top, paint);
        }

        Drawable listIcon = this.listIcon;
        if (listIcon != null) {
            canvas.save();
            int il = (int)StringUtils.translateAndMeasure(iconSize5/2.0f, listRect.top, canvas, listRect.left + iconSize5/2.0f, listRect)-iconSize5;
            listIcon.setBounds(0, 0, il, (int)listRect.width()-iconSize5);
            listIcon.draw(canvas);
            canvas.restore();
        }

        drawEditHandle(canvas);
        // Later draws skip the rescale until a new snapshot sets the flag again.
        coverPending = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // In edit mode the base class handles touches so the widget can be moved rather than
        // controlled.
        if (Launcher.instance.getLauncherBase().getInEditMode()) {
            return super.onTouch(view, motionEvent);
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
            }
            case MotionEvent.ACTION_UP -> {
                var x = motionEvent.getX();
                var y = motionEvent.getY();

                // Hit tests use the ACTION_DOWN point; the ACTION_UP point only decides whether
                // the gesture counts as a tap. The first matching rect wins, in the order play,
                // previous, next, seek, list.
                if (LauncherUtils.isClickWithinThreshold(touchDownX, x, touchDownY, y, false, false)) {
                    if (touchDownX > playRect.left && touchDownX < playRect.right) {
                        if (touchDownY > playRect.top && touchDownY < playRect.bottom) {
                            WeatherManager.getInstance().musicPlayer.togglePlayPause();
                            return false;
                        }
                    }

                    if (touchDownX > prevRect.left && touchDownX < prevRect.right) {
                        if (touchDownY > prevRect.top && touchDownY < prevRect.bottom) {
                            WeatherManager.getInstance().musicPlayer.previous();
                            return false;
                        }
                    }

                    if (touchDownX > nextRect.left && touchDownX < nextRect.right) {
                        if (touchDownY > nextRect.top && touchDownY < nextRect.bottom) {
                            WeatherManager.getInstance().musicPlayer.next();
                            return false;
                        }
                    }

                    if (touchDownX > seekRect.left && touchDownX < seekRect.right) {
                        if (touchDownY > seekRect.top && touchDownY < seekRect.bottom) {
                            // While paused a tap on the bar is swallowed without seeking. Example:
                            // a 200-pixel bar tapped 50 pixels from its left gives 50 / 2 = 25.
                            if (playing) {
                                progress6 = (int) ((touchDownX - seekRect.left) / (seekRect.width() / 100));
                                WeatherManager.getInstance().musicPlayer.seekTo(progress6);
                            }
                            return false;
                        }
                    }

                    if (touchDownX > listRect.left && touchDownX < listRect.right) {
                        if (touchDownY > listRect.top && touchDownY < listRect.bottom) {
                            WeatherManager.getInstance().musicPlayer.openSongList();
                            return false;
                        }
                    }
                }
            }
        }
        // Always false, including after a handled button, so the touch is never reported as
        // consumed.
        return false;
    }

    @Override
    public final void layout() {
        // Only tags the widget type; all geometry is computed in onDraw.
        widgetType = WidgetType.MUSIC_PLAYER;
    }

    // Scales the bitmap to cover the target size and clips it to a rounded square.
    public final Bitmap createRoundedCover(Bitmap source, int targetWidth, int targetHeight) {
        // The shorter side is scaled to the target: a 400x300 source with a 120x120 target gives
        // ratio 2.5 and a 160x120 image, and a portrait source is scaled to the target width
        // instead.
        int width = source.getWidth(), height = source.getHeight();
        if (height > width) {
            float ratio = (float)source.getWidth() / (float)(targetWidth);
            height = Math.round(source.getHeight() / ratio);
            width = targetWidth;
        } else {
            float ratio = (float) source.getHeight() / (float) (targetHeight);
            width = Math.round(source.getWidth() / ratio);
            height = targetHeight;
        }

        // A zero target, as with an empty coverRect, drives the scaled side to 0 and the method
        // returns null.
        if (width > 0 && height > 0) {
            final Bitmap newCover = Bitmap.createScaledBitmap(source, width, height, false);
            Bitmap newBitmap = Bitmap.createBitmap(
                newCover.getWidth(),
                newCover.getHeight(),
                newCover.getConfig() == null ? Bitmap.Config.ARGB_8888 : newCover.getConfig());

            Canvas coverCanvas = new Canvas(newBitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF000000);

            float x = (float) newCover.getWidth() / 2;
            float y = (float) newCover.getHeight() / 2;
            // The clip square's side is targetHeight, centred on the scaled image; in the 160x120
            // example x is 80, offset 60 and the square spans 20 to 140.
            float offset = targetHeight/2f;

            // Shifting the canvas moves that centred square to the output's top-left corner, so
            // the part of the scaled image outside it is left transparent.
            if(newCover.getWidth() > newCover.getHeight()) {
                coverCanvas.translate(-(x - offset), 0);
            } else{
                coverCanvas.translate(0, -(y - offset));
            }

            final float left = x - offset;
            final float top = y - offset;
            final float right = x + offset;
            final float bottom = y + offset;

            Path path = this.clipPath;
            float radius = this.iconSize;

            // Negative radii become 0, and the radius is capped below at half the square's side,
            // so the corners cannot overlap.
            float topLeftDiameterX = radius < 0 ? 0 : radius;
            float topLeftDiameterY = radius < 0 ? 0 : radius;

            float width2 = right - left;
            float height2 = bottom - top;

            if (topLeftDiameterX > width2 / 2) {
                topLeftDiameterX = width2 / 2;
            }

            if (topLeftDiameterY > height2 / 2) {
                topLeftDiameterY = height2 / 2;
            }

            float widthMinusCorners = width2 - (2 * topLeftDiameterX);
            float heightMinusCorners = height2 - (2 * topLeftDiameterY);

            path.reset();
            // The path starts on the right edge and runs counter-clockwise; only the top-left and
            // bottom-left corners are curved, while the right corners stay square.
            path.moveTo(right, top + topLeftDiameterY);

            path.rLineTo(0, -topLeftDiameterY);
            path.rLineTo(-topLeftDiameterX, 0);
            path.rLineTo(-widthMinusCorners, 0);
            path.rQuadTo(-topLeftDiameterX, 0, -topLeftDiameterX, topLeftDiameterY);
            path.rLineTo(0, heightMinusCorners);
            path.rQuadTo(0, topLeftDiameterY, topLeftDiameterX, topLeftDiameterY);

            path.rLineTo(widthMinusCorners, 0);
            path.rLineTo(topLeftDiameterX, 0);
            path.rLineTo(0, -topLeftDiameterY);
            path.rLineTo(0, -heightMinusCorners);
            path.close();

            // The opaque path acts as a mask: SRC_IN then keeps cover pixels only where the path
            // was drawn.
            coverCanvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            coverCanvas.drawBitmap(newCover, 0, 0, paint);

            return newBitmap;
        }

        return null;
    }
}
