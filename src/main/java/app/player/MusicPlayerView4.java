/*
 * Draws a launcher music-player widget with a rounded translucent background, a cropped album
 * cover or placeholder, an ellipsized title and artist, previous, play/pause and next buttons, a
 * song-list icon and a progress bar, and sends taps on those areas to the shared music controller.
 * Unless built view-only, the widget registers with WeatherManager's musicController, which pushes
 * track, playing and progress changes through the setter callbacks; each callback stores the value
 * and invalidates only while attached. onDraw recomputes every hit rectangle from the current
 * bounds on each pass, and onTouch relies on the rectangles from the last draw.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.paint.PaintUtils;
import util.StringUtils;
import geometry.PathUtils;
import player.control.WidgetTypeProvider;
import androidx.core.content.res.ResourcesCompat;
import theme.TrigUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Hit rectangles are filled only in onDraw, so before the first draw they are empty and no tap
 * matches any control.
 */
public final class MusicPlayerView4 extends LauncherWidget implements FontNameCallback, WidgetTypeProvider
{
    public final Paint backgroundPaint;

    public final TextPaint titlePaint;
    public final TextPaint subtitlePaint;
    public final RectF playRect;
    public final RectF previousRect;
    public final RectF nextRect;
    public final RectF progressRect;
    public final Rect coverRect;

    /**
     * Holds the cover already cropped by roundCropBitmap, or null, in which case the placeholder
     * is drawn instead.
     */
    public Bitmap coverBitmap;
    /**
     * Built lazily on the first draw and then kept, so it stays at the cover size that the first
     * draw computed.
     */
    public Bitmap placeholderBitmap;
    /**
     * Starts as 25 dp, but every draw overwrites it with a third of the play button height.
     */
    public int barHeight = LauncherUtils.dpToPx(25f);

    public final RectF titleRect;
    public final RectF artistRect;
    public String songTitle = "Unknown";
    public String artist = "Unknown";

    public final RectF listRect;

    /**
     * listening guards against a second registration with the controller; usesPlayer records
     * whether the widget may register at all.
     */
    public boolean attached, listening, usesPlayer;

    public float scale;
    public final Drawable playDrawable;
    public final Drawable pauseDrawable;
    public final Drawable nextDrawable;
    public final Drawable previousDrawable;
    public int iconSize3;
    public float buttonSize;
    public final Drawable listDrawable;
    /**
     * Set when a raw bitmap is copied from the controller, so the next draw crops it to coverRect
     * once coverRect has a real size.
     */
    public boolean needsScale;
    /**
     * Read as a value out of 100, both when the bar is drawn and when a tap seeks.
     */
    public int progress5 = 0;
    public float coverSize;
    public float touchDownX;
    public float touchDownY;

    public boolean playing;

    public MusicPlayerView4(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly)
    {
        super(context, launcherItem);

        // View-only widgets get no touch listener and never register with the controller, because
        // usesPlayer stays false and onAttachedToWindow checks it.
        usesPlayer = !viewOnly;
        if (!viewOnly)
        {
            setOnTouchListener(this);
            WeatherManager.getInstance().musicController.addListener(this);
            // Registration happens here, so the first onAttachedToWindow sees listening already
            // true and does not add the listener a second time.
            listening = true;
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        // These initial text sizes last only until the first draw, which resizes both paints from
        // the height of the title and artist rows.
        int titleSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                getResources().getDisplayMetrics()
        );
        titlePaint.setTextSize(titleSize);

        subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setColor(Color.WHITE);
        subtitlePaint.setTextAlign(Paint.Align.LEFT);
        int subtitleSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                9,
                getResources().getDisplayMetrics()
        );
        subtitlePaint.setColor(Color.LTGRAY);
        subtitlePaint.setTextSize(subtitleSize);

        playRect = new RectF();
        previousRect = new RectF();
        nextRect = new RectF();
        progressRect = new RectF();
        coverRect = new Rect();

        titleRect = new RectF();
        artistRect = new RectF();

        listRect = new RectF();

        playDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
        pauseDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
        nextDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
        previousDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
        listDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());


        // Copies the controller's current title, artist, art and progress but not its playing
        // flag, so the play icon shows until a callback or a reattach supplies the flag.
        songTitle = WeatherManager.getInstance().musicController.title;
        artist = WeatherManager.getInstance().musicController.artist;
        coverBitmap = WeatherManager.getInstance().musicController.albumArt;
        progress5 = WeatherManager.getInstance().musicController.progress;
        // coverRect is still empty at this point, so cropping must wait for onDraw.
        needsScale = true;
    }

    @Override
    public final void onThemeColor(String themeColorHex)
    {
        if (attached)
        {
            invalidate();
        }
    }

    /**
     * Crops the new cover right away against the current coverRect; if no draw has sized coverRect
     * yet, both sizes are 0 and roundCropBitmap returns null, so the placeholder is drawn.
     */
    @Override
    public final void setTrackInfo(String title, String artistName, Bitmap cover, boolean isPlaying)
    {
        this.songTitle = title;
        this.artist = artistName;
        this.playing = isPlaying;
        if(cover != null)
        {
            this.coverBitmap =  roundCropBitmap(cover, coverRect.width(), coverRect.height());
        }
        else
        {
            this.coverBitmap = null;
        }
        if (attached)
        {
            this.invalidate();
        }
    }

    @Override
    public final void setPlaying(boolean isPlaying)
    {
        this.playing = isPlaying;
        if (attached)
        {
            this.invalidate();
        }
    }

    @Override
    public final void setProgress(int progress, boolean isPlaying)
    {
        this.playing = isPlaying;
        this.progress5 = progress;
        if (attached)
        {
            this.invalidate();
        }
    }


    /**
     * After a detach, this registers again and takes a fresh snapshot, including the playing flag,
     * because callbacks were missed while detached.
     */
    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        this.attached = true;
        if (usesPlayer && !listening)
        {
            WeatherManager.getInstance().musicController.addListener(this);
            listening = true;
            songTitle = WeatherManager.getInstance().musicController.title;
            artist = WeatherManager.getInstance().musicController.artist;
            coverBitmap = WeatherManager.getInstance().musicController.albumArt;
            progress5 = WeatherManager.getInstance().musicController.progress;
            playing = WeatherManager.getInstance().musicController.playing;
            needsScale = true;
        }
    }

    /**
     * Unregisters before the superclass detach so that no callbacks arrive for a widget that is
     * not on screen.
     */
    @Override
    public final void onDetachedFromWindow()
    {
        this.attached = false;
        if (listening)
        {
            WeatherManager.getInstance().musicController.removeListener(this);
            listening = false;
        }

        super.onDetachedFromWindow();
    }


    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        drawLabel(canvas);

        final RectF bounds = this.bounds;

        // Uses a 160-unit reference width: a 320-px-wide widget gives scale 2, which insets the
        // background by 2 px on each side.
        scale = bounds.width() / 160f;

        // Starts a colour string with alpha 80 and passes it to TrigUtils.applyColor together with
        // backgroundPaint; the paint is recoloured several times later in this pass.
        StringBuilder colorBuilder = new StringBuilder("#80");
        TrigUtils.applyColor(Launcher.instance, colorBuilder, backgroundPaint);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(this.padding / 2f);
        canvas.drawRoundRect(bounds.left + scale, bounds.top + scale, bounds.right - scale, bounds.bottom - scale, iconSize, iconSize, this.backgroundPaint);

        // play
        buttonSize = bounds.width() * 0.13f;
        playRect.set(
                PaintUtils.addWidthFraction(bounds, 0.6f, bounds.left), PathUtils.addHeightFraction(bounds, 0.45f, bounds.top),
                PaintUtils.addWidthFraction(bounds, 0.6f, bounds.left) + buttonSize, PathUtils.addHeightFraction(bounds, 0.45f, bounds.top) + buttonSize
        );
        previousRect.set(playRect.left - buttonSize, playRect.top, playRect.left, playRect.bottom);
        nextRect.set(playRect.right, playRect.top, playRect.right + buttonSize, playRect.bottom);


        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setColor(Color.CYAN);

        backgroundPaint.setColor(Color.CYAN);
        // The progress strip takes a third of the button height, 26 / 3 truncated to 8 px in the
        // example, and sits on the bottom edge.
        float barThickness = playRect.height() / 3f;
        barHeight = (int) barThickness;
        backgroundPaint.setColor(Color.WHITE);

        // progress
        progressRect.set(
                PaintUtils.addWidthFraction(bounds, 0.075f, bounds.left),
                (bounds.bottom - barHeight),
                PaintUtils.subtractWidthFraction(bounds, 0.075f, bounds.right), bounds.bottom
        );

        backgroundPaint.setColor(Color.parseColor("#66FFFFFF"));
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        // The line is 18% of the strip height, about 1.44 px for an 8-px strip; round caps extend
        // each end by half the stroke.
        backgroundPaint.setStrokeWidth(barHeight * 0.18f);
        backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(
                progressRect.left,
                progressRect.centerY(),
                progressRect.right,
                progressRect.centerY(),
                backgroundPaint
        );
        backgroundPaint.setColor(Color.WHITE);
        // The filled part ends at the x value that StringUtils.scaleOffset returns for the bar
        // width, progress5, 100 and the bar's left edge, so it is redrawn from progress5 on every
        // pass.
        canvas.drawLine(
                progressRect.left,
                progressRect.centerY(),
                StringUtils.scaleOffset(progressRect.width(), progress5, 100f, progressRect.left),
                progressRect.centerY(),
                backgroundPaint
        );
        backgroundPaint.setColor(Color.WHITE);

        // musicCover
        coverSize = bounds.width() * 0.28f;
        coverRect.set(
                (int) ((bounds.left) + bounds.width() * 0.075f),
                (int) ((bounds.top) + bounds.width() * 0.075f),
                (int) ((bounds.left) + bounds.width() * 0.075f + coverSize),
                (int) ((bounds.top) + bounds.width() * 0.075f + coverSize)
        );
        if (placeholderBitmap == null)
        {
            Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.music_new);
            placeholderBitmap = roundCropBitmap(bmp, coverRect.width(), coverRect.height());
        }
        // Crops at most once per snapshot taken in the constructor or onAttachedToWindow; covers
        // from setTrackInfo arrive already cropped and are left as they are.
        if (needsScale)
        {
            if (coverBitmap != null)
            {
                coverBitmap = roundCropBitmap(coverBitmap, coverRect.width(), coverRect.height());
            }
        }

        // listIcon
        listRect.set(
                PaintUtils.subtractWidthFraction(bounds, 0.03f, bounds.right) - buttonSize, PaintUtils.addWidthFraction(bounds, 0.03f, bounds.top),
                PaintUtils.subtractWidthFraction(bounds, 0.03f, bounds.right), PaintUtils.addWidthFraction(bounds, 0.03f, bounds.top) + buttonSize
        );

        // title and artist
        titleRect.set(coverRect.right + this.coverRect.width() * 0.1f, coverRect.top, listRect.left, PaintUtils.addWidthFraction(bounds, 0.04f, coverRect.top));
        // Text size is 80% of the row height, and the baseline is shifted by half of descent plus
        // ascent so that the glyphs sit centred on the row's centreY.
        titlePaint.setTextSize(titleRect.height() * 0.8f);
        // Long names lose their middle and keep their start and end, so they fit the row width in
        // one line.
        String songTitleTxt = TextUtils.ellipsize(songTitle, titlePaint, titleRect.width(), TextUtils.TruncateAt.MIDDLE).toString();
        canvas.drawText(songTitleTxt, titleRect.left, titleRect.centerY() - (titlePaint.descent() + titlePaint.ascent()) / 2, titlePaint);

        artistRect.set(titleRect.left, titleRect.bottom, titleRect.right, PathUtils.addHeightFraction(titleRect, 0.8f, titleRect.bottom));
        subtitlePaint.setTextSize(artistRect.height() * 0.8f);
        String artistTxt = TextUtils.ellipsize(artist, subtitlePaint, artistRect.width(), TextUtils.TruncateAt.MIDDLE).toString();
        canvas.drawText(artistTxt, artistRect.left, artistRect.centerY() - (subtitlePaint.descent() + subtitlePaint.ascent()) / 2, subtitlePaint);

        // 55% of the button size, 14 px for a 26-px button, is taken out of the size of the side
        // icons below, which makes them smaller than the play icon.
        iconSize3 = (int) (buttonSize * 0.55f);

        // Only one of the two toggle icons is drawn, chosen by the latest playing flag, and it
        // fills playRect as a square the width of that rectangle.
        if (playing)
        {
            if (pauseDrawable != null)
            {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                pauseDrawable.setBounds(0, 0, (int) playRect.width(), (int) playRect.width());
                pauseDrawable.draw(canvas);

                canvas.restore();
            }
        }
        else
        {
            if (playDrawable != null)
            {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                playDrawable.setBounds(0, 0, (int) playRect.width(), (int) playRect.width());
                playDrawable.draw(canvas);
                canvas.restore();
            }
        }
        if (previousDrawable != null)
        {
            canvas.save();
            // The canvas is translated inside StringUtils.translateAndMeasure, and its return
            // value minus iconSize3 gives the icon width; save and restore undo that translation
            // before the next icon.
            previousDrawable.setBounds(0, 0, (int) (StringUtils.translateAndMeasure(iconSize3 / 2f,
                    previousRect.top, canvas, previousRect.left + iconSize3 / 2f, previousRect
            )) - iconSize3, (int) previousRect.width() - iconSize3);
            previousDrawable.draw(canvas);
            canvas.restore();
        }
        if (nextDrawable != null)
        {
            canvas.save();
            nextDrawable.setBounds(0, 0, (int) (StringUtils.translateAndMeasure(
                    iconSize3 / 2f,
                    nextRect.top, canvas, nextRect.left + iconSize3 / 2f, nextRect
            )) - iconSize3, (int) nextRect.width() - iconSize3);
            nextDrawable.draw(canvas);
            canvas.restore();
        }
        if (coverBitmap != null)
        {
            canvas.drawBitmap(coverBitmap, coverRect.left, coverRect.top, backgroundPaint);
        }
        else
        {
            // This path assumes the placeholder was built earlier in this same pass, so it is
            // never null when reached.
            canvas.drawBitmap(placeholderBitmap, coverRect.left, coverRect.top, backgroundPaint);
        }
        if (listDrawable != null)
        {
            canvas.save();
            listDrawable.setBounds(0, 0, (int) (StringUtils.translateAndMeasure(
                    iconSize3 / 2f,
                    listRect.top, canvas, listRect.left + iconSize3 / 2f, listRect
            )) - iconSize3, (int) listRect.width() - iconSize3);
            listDrawable.draw(canvas);
            canvas.restore();
        }

        this.drawEditHandle(canvas);

        // Cleared only at the end of a draw, so a snapshot taken while no draw happens is still
        // cropped on the next pass.
        needsScale = false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // In edit mode every touch goes to the superclass, so the controls cannot fire while the
        // widget is being moved or resized.
        if (Launcher.instance.getLauncherBase().getInEditMode())
        {
            return super.onTouch(v, event);
        }
        else
        {
            // Handle touch events
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float x = event.getX();
                    float y = event.getY();

                    // A tap counts only if LauncherUtils.isClickWithinThreshold accepts the down
                    // and up points together; the chosen control is then decided from the down
                    // point alone.
                    if (LauncherUtils.isClickWithinThreshold(touchDownX, x, touchDownY, y, false, false))
                    {
                        // The tests run in a fixed order with strict bounds, so a point exactly on
                        // a shared edge, such as playRect.left, which equals previousRect.right,
                        // matches neither button.
                        if (touchDownX > playRect.left && touchDownX < playRect.right &&
                                touchDownY > playRect.top && touchDownY < playRect.bottom)
                        {
                            // play / pause
                            WeatherManager.getInstance().musicController.togglePlayPause();

                        }
                        else if (touchDownX > previousRect.left && touchDownX < previousRect.right &&
                                touchDownY > previousRect.top && touchDownY < previousRect.bottom)
                        {
                            // previous song
                            WeatherManager.getInstance().musicController.previous();
                        }
                        else if (touchDownX > nextRect.left && touchDownX < nextRect.right &&
                                touchDownY > nextRect.top && touchDownY < nextRect.bottom)
                        {
                            // next song
                            WeatherManager.getInstance().musicController.next();
                        }
                        else if (touchDownX > progressRect.left && touchDownX < progressRect.right &&
                                touchDownY > progressRect.top && touchDownY < progressRect.bottom)
                        {
                            // seek to the touched position
                            if (playing)
                            {
                                // Turns the tap into a value out of 100: on a 200-px bar each unit
                                // is 2 px, so a tap 50 px from the left seeks to 25; this happens
                                // only while playing.
                                float per = progressRect.width() / 100L;
                                progress5 = (int) ((touchDownX - progressRect.left) / per);
                                WeatherManager.getInstance().musicController.seekTo(progress5);
                            }
                        }
                        else if (touchDownX > listRect.left && touchDownX < listRect.right &&
                                touchDownY > listRect.top && touchDownY < listRect.bottom)
                        {
                            // song list
                            WeatherManager.getInstance().musicController.openSongList();
                        }
                    }
                    break;
            }
        }
        // Returns false in both branches after handling, so the event is not marked as consumed
        // here.
        return false;
    }

    @Override
    public final void layout()
    {
        // Only tags the widget type; positions come from onDraw rather than from this method.
        this.widgetType = WidgetType.MUSIC_PLAYER;
    }

    /**
     * Scales the bitmap so that its shorter side matches the target, then masks a rounded square
     * of side h at its centre with SRC_IN, moved to the top-left of the output so it lines up with
     * coverRect's origin.
     */
    public final Bitmap roundCropBitmap(Bitmap bitmap, int w, int h)
    {
        float ratio;
        int scaledHeight;
        // Portrait images are matched on width and landscape or square ones on height: a 200x100
        // image cropped to 50x50 is scaled to 100x50, and a 100x200 one to 50x100.
        if (bitmap.getHeight() > bitmap.getWidth())
        {
            ratio = bitmap.getWidth() / (float) w;
            scaledHeight = Math.round(bitmap.getHeight() / ratio);
        }
        else
        {
            ratio = bitmap.getHeight() / (float) h;
            w = Math.round(bitmap.getWidth() / ratio);
            scaledHeight = h;
        }
        // A zero target size makes the ratio infinite and the scaled size 0, so this returns null
        // and callers fall back to the placeholder.
        if (w > 0 && scaledHeight > 0)
        {
            bitmap = Bitmap.createScaledBitmap(bitmap, w, scaledHeight, false);
            int dstWidth = bitmap.getWidth();
            int dstHeight = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(
                    dstWidth,
                    dstHeight,
                    bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            float cx = bitmap.getWidth() / 2f;
            float cy = bitmap.getHeight() / 2f;
            // The radius uses h, which assumes a square target such as coverRect.
            float radius = h / 2f;
            if (bitmap.getWidth() > bitmap.getHeight())
            {
                // For the 100x50 case, the mask centred at x 50 is shifted by -25 to cover 0 to
                // 50, and the bitmap, drawn under the same shift, keeps its middle 50 px; the rest
                // of the output stays transparent.
                canvas.translate(-(bitmap.getWidth() / 2f - radius), 0);
            }
            else
            {
                canvas.translate(0, -(bitmap.getHeight() / 2f - radius));
            }
            // Corners use the widget's iconSize, so the cover's rounding matches the background's.
            canvas.drawRoundRect(cx - radius, cy - radius, cx + radius, cy + radius, this.iconSize, this.iconSize, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return output;
        }
        else
        {
            return null;
        }
    }
}
