/*
 * Draws a music player card on the launcher canvas and routes taps on it to the shared music
 * player held by WeatherManager. The card shows a framed outline, album art cropped to a rounded
 * shape, title and artist text, a progress bar, play/pause, previous/next and song-list buttons.
 * Outside preview mode the widget registers as a player listener, so the setTrackInfo, setPlaying
 * and setProgress callbacks update its fields and repaint while attached. onDraw recomputes every
 * button rectangle on each frame, and onTouch hit-tests against the rectangles from the latest
 * frame, so taps only land correctly after one draw. Attach and detach re-register the listener
 * and copy the player state again.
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

import app.drawing.PathSegments;
import app.paint.PaintUtils;
import androidx.core.content.res.ResourcesCompat;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import player.control.WidgetTypeProvider;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import util.StringUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

public final class MusicPlayerWidget3 extends LauncherWidget implements FontNameCallback, WidgetTypeProvider {

    /**
     * When true the widget has no touch listener and never registers with the player, so it only
     * shows the state copied in the constructor.
     */
    public final boolean previewMode;

    /**
     * Position of the last ACTION_DOWN; ACTION_UP hit-tests these coordinates, not the release
     * point.
     */
    public float touchDownX;
    public float touchDownY;

    /**
     * Playback position on a 0 to 100 scale: onDraw divides it by 100 to size the filled bar, and
     * onTouch converts a tap on the bar into the same scale.
     */
    public int progress11 = 0;

    public String title = "Unknown";
    public String artist = "Unknown";

    public final Paint iconPaint;
    public final TextPaint titlePaint;
    public final TextPaint artistPaint;

    public final Drawable playDrawable;
    public final Drawable pauseDrawable;
    public final Drawable nextDrawable;
    public final Drawable previousDrawable;
    public final Drawable songListDrawable;
    /**
     * Built lazily on the first draw, once artRect has a size, and then reused for every later
     * frame.
     */
    public Bitmap placeholderBitmap;

    /**
     * Set when artBitmap holds a bitmap that has not yet been passed through roundBitmap; onDraw
     * rounds it and clears the flag at the end of the frame.
     */
    public Bitmap artBitmap;
    public boolean artDirty;

    /**
     * Hit and layout rectangles, refilled from the current bounds on every onDraw and read back by
     * onTouch.
     */
    public final RectF playRect;
    public final RectF previousRect;
    public final RectF nextRect;
    public final RectF progressRect;
    public final RectF artRect;
    public final RectF titleRect;
    public final RectF artistRect;
    public final RectF listRect;

    public final Path iconPath;

    /**
     * Scratch sizes that onDraw reassigns several times within one frame, so their value depends
     * on how far drawing has got.
     */
    public float inset;
    public float buttonSize;

    /**
     * Edges of bounds captured once at construction; the frame outline uses these, while the
     * button and art rectangles read bounds afresh on each draw.
     */
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float centerX;
    public final String[] palette;
    /**
     * One fortieth of the bounds height, the vertical step for the frame outline, just as padding
     * is one fortieth of the width.
     */
    public float unit;
    public String accentHex;

    public boolean playing;

    public int sliderHeight = LauncherUtils.dpToPx(25.0F);
    public int iconSize9;
    /**
     * attached gates invalidate() in the callbacks; listening tracks whether this widget is
     * currently registered with the player, so add and remove happen once each.
     */
    public boolean attached, listening;

    public MusicPlayerWidget3(Context context, LauncherItem item, boolean drawable, boolean previewMode) {
        super(context, item);
        this.previewMode = previewMode;
        // Preview instances skip both touch handling and the listener, so nothing ever calls back
        // into them.
        if (!previewMode) {
            setOnTouchListener(this);
            WeatherManager.getInstance().musicPlayer.addListener(this);
            listening = true;
        }

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);


        artistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        artistPaint.setColor(Color.LTGRAY);
        artistPaint.setTextAlign(Paint.Align.CENTER);
        artistPaint.setColor(Color.LTGRAY);

        playRect = new RectF();
        previousRect = new RectF();
        nextRect = new RectF();
        progressRect = new RectF();
        artRect = new RectF();
        titleRect = new RectF();
        artistRect = new RectF();
        listRect = new RectF();

        playDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
        pauseDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
        nextDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
        previousDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
        songListDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());

        title = WeatherManager.getInstance().musicPlayer.title;
        artist = WeatherManager.getInstance().musicPlayer.artist;
        progress11 = WeatherManager.getInstance().musicPlayer.progress;
        title = WeatherManager.getInstance().musicPlayer.title;
        artist = WeatherManager.getInstance().musicPlayer.artist;
        artBitmap = WeatherManager.getInstance().musicPlayer.albumArt;
        progress11 = WeatherManager.getInstance().musicPlayer.progress;
        artDirty = true;

        iconPath = new Path();

        // padding and bounds are inherited; bounds must already be set by the superclass
        // constructor for these derived values to be meaningful.
        padding = bounds.width() / 40.0f;

        centerX = bounds.centerX();
        bounds.centerY();
        left = bounds.left;
        bottom = bounds.bottom;
        top = bounds.top;
        right = bounds.right;
        accentHex = Launcher.instance.getThemeColor();
        palette = new String[5];
        palette[0] = "#1e1e1e";
        palette[1] = "#61646b";
        palette[2] = "#f0cb2f";
        palette[3] = "#" + accentHex;
        palette[4] = "#80" + accentHex;
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        accentHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void setTrackInfo(String title, String artist, Bitmap art, boolean isPlaying) {
        this.title = title;
        this.artist = artist;
        playing = isPlaying;
        if (art != null) {
            artBitmap = roundBitmap(art, (int) artRect.width(), (int) artRect.height());
        } else artBitmap = null;
        // Callbacks can arrive after detach; the fields still update, but no invalidate is issued
        // until attached again.
        if (attached) invalidate();
    }

    @Override
    public final void setPlaying(boolean isPlaying) {
        playing = isPlaying;
        if (attached) invalidate();
    }

    @Override
    public final void setProgress(int progress, boolean isPlaying) {
        playing = isPlaying;
        progress11 = progress;
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (previewMode) return;
        attached = true;
        // After a detach the listener was removed, so re-register and copy the player state,
        // including playing, and mark the art dirty so the raw album art is rounded on the next
        // draw.
        if (!listening) {
            WeatherManager.getInstance().musicPlayer.addListener(this);
            listening = true;
            title = WeatherManager.getInstance().musicPlayer.title;
            artist = WeatherManager.getInstance().musicPlayer.artist;
            artBitmap = WeatherManager.getInstance().musicPlayer.albumArt;
            progress11 = WeatherManager.getInstance().musicPlayer.progress;
            playing = WeatherManager.getInstance().musicPlayer.playing;
            artDirty = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the listener is removed so a callback racing with detach does not request
        // a repaint.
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

        palette[0] = "#1e1e1e";
        palette[1] = "#61646b";
        palette[2] = "#f0cb2f";
        palette[3] = "#" + accentHex;
        palette[4] = "#80" + accentHex;

        // Recomputed each frame from the live bounds height, while the frame outline below mixes
        // it with edges captured at construction.
        unit = bounds.height() / 40.0f;

        palette[0] = "1e1e1e";
        palette[1] = "61646b";
        palette[2] = "f0cb2f";
        palette[3] = "b4b9bf";
        palette[4] = "80b4b9bf";


        // First pass of the frame: the outline path is filled with the accent color given the
        // "#40" prefix through PaintUtils.applyColor.
        PaintUtils.applyColor(new StringBuilder("#40"), accentHex, iconPaint);
        iconPaint.setStyle(Paint.Style.FILL);

        iconPaint.setStrokeWidth((padding / 2));

        iconPath.reset();

        float topY = top + (unit * 0.50f);

        // The outline starts just left of centre on the top edge and is walked around the card
        // with PathSegments helpers, so its offsets are multiples of padding horizontally and unit
        // vertically.
        iconPath.moveTo(centerX - (padding * 9.5f), topY);

        PathSegments.lineToBelow(unit, 0.5f, top, iconPath, left + (padding * 3.5f));

        PathSegments.lineToBelow(unit, 4.5f, top, iconPath, left + (padding * 0.5f));
        iconPath.lineTo(left + (padding * 0.5f), bottom - (unit * 4.5f));
        PathSegments.lineToAbove(unit, 0.5f, bottom, iconPath, left + (padding * 4.5f));
        PathSegments.lineToAbove(unit, 0.5f, bottom, iconPath, right - (padding * 4.5f));
        PathSegments.lineToAbove(unit, 4.5f, bottom, iconPath, right - (padding * 0.5f));
        PathSegments.lineToBelow(unit, 4.5f, top, iconPath, right - (padding * 0.5f));
        PathSegments.lineToBelow(unit, 0.5f, top, iconPath, right - (padding * 3.5f));
        PathSegments.lineToBelow(unit, 0.5f, top, iconPath, centerX + (padding * 9.5f));
        canvas.drawPath(iconPath, iconPaint);

        // Second pass strokes the same outline in the accent color, then switches the paint to
        // palette[2] for the decorative lines that follow.
        PaintUtils.applyColor(PaintUtils.setStyleAndStartColor(iconPaint, Paint.Style.STROKE, "#"), accentHex, iconPaint);
        PaintUtils.applyColor(PathSegments.drawPathAndStartColor(canvas, iconPath, iconPaint, "#"), palette[2], iconPaint);

        // Short dashes along the top edge at topY, placed symmetrically around centerX at padding
        // multiples that leave gaps between them.
        canvas.drawLine(centerX - (padding * 2.5f), topY, centerX + (padding * 2.5f), topY, iconPaint);

        canvas.drawLine(centerX - (padding * 3.5f), topY, centerX - (padding * 5.5f), topY, iconPaint);
        canvas.drawLine(centerX - (padding * 6.5f), topY, centerX - (padding * 8.5f), topY, iconPaint);

        canvas.drawLine(centerX + (padding * 3.5f), topY, centerX + (padding * 5.5f), topY, iconPaint);
        canvas.drawLine(centerX + (padding * 6.5f), topY, centerX + (padding * 8.5f), topY, iconPaint);

        // Diagonal strokes across the two bottom corners, mirrored left and right.
        canvas.drawLine(left + (padding * 0.5f), bottom - (padding * 4.5f), left + (padding * 4.5f), bottom - (unit * 0.5f), iconPaint);
        canvas.drawLine(right - (padding * 0.5f), bottom - (padding * 4.5f), right - (padding * 4.5f), bottom - (unit * 0.5f), iconPaint);

        canvas.drawLine(left + (padding * 0.5f), bottom - (padding * 2.5f), left + (padding * 2.5f), bottom - (unit * 0.5f), iconPaint);
        canvas.drawLine(right - (padding * 0.5f), bottom - (padding * 2.5f), right - (padding * 2.5f), bottom - (unit * 0.5f), iconPaint);

        PaintUtils.applyColor(new StringBuilder("#"), palette[3], iconPaint);
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        iconPath.reset();

        // Two filled tabs along the bottom edge, one on each side of the centre, drawn with
        // palette[3] and closed by StringUtils.lineToAboveAndClose.
        PathSegments.moveToAbove(unit, 0.5f, bottom, iconPath, left + (padding * 4.5f));
        PathSegments.lineToAbove(unit, 1.7f, bottom, iconPath, left + (padding * 3.5f));
        PathSegments.lineToAbove(unit, 1.7f, bottom, iconPath, centerX - (padding * 4.5f));
        StringUtils.lineToAboveAndClose(unit, 0.5f, bottom, iconPath, centerX - (padding * 3.5f));
        canvas.drawPath(iconPath, iconPaint);

        iconPath.reset();

        PathSegments.moveToAbove(unit, 0.5f, bottom, iconPath, right - (padding * 4.5f));
        PathSegments.lineToAbove(unit, 1.7f, bottom, iconPath, right - (padding * 3.5f));
        PathSegments.lineToAbove(unit, 1.7f, bottom, iconPath, centerX + (padding * 4.5f));
        StringUtils.lineToAboveAndClose(unit, 0.5f, bottom, iconPath, centerX + (padding * 3.5f));
        canvas.drawPath(iconPath, iconPaint);

        // Play button is a square of 26% of the width, centred horizontally with its top at 65% of
        // the height; previous and next are equal squares on either side. For a 400 by 400 card at
        // the origin, play spans x 148 to 252 and y 260 to 364, previous 44 to 148 and next 252 to
        // 356.
        buttonSize = bounds.width() * 0.26f;

        playRect.set(
                bounds.centerX() - buttonSize / 2,
                bounds.top + bounds.height() * 0.65f,
                bounds.centerX() + buttonSize / 2,
                bounds.top + bounds.height() * 0.65f +  buttonSize);

        previousRect.set(playRect.left - buttonSize, playRect.top, playRect.left, playRect.bottom);
        nextRect.set(playRect.right, playRect.top, playRect.right + buttonSize, playRect.bottom);
        inset = bounds.width() * 0.04f;

        iconPaint.setColor(0xFFFFFFFF);

        // Art fills the bounds minus a 4% inset on each side, so a 400-wide card gives 16 to 384.
        artRect.set(
                (int) bounds.left + inset,
                (int) bounds.top + inset,
                (int) bounds.right - inset,
                (int) bounds.bottom - inset
        );
        // The placeholder is rounded to the art size once; if artRect were still empty here
        // roundBitmap would return null.
        if (placeholderBitmap == null) placeholderBitmap = roundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.music_new), (int) artRect.width(), (int) artRect.height());
        // Only bitmaps copied straight from the player are rounded here; setTrackInfo rounds its
        // art itself and leaves artDirty untouched.
        if (artDirty && artBitmap != null) artBitmap = roundBitmap(artBitmap, (int) artRect.width(), (int) artRect.height());
        if (artBitmap != null) {
            canvas.drawBitmap(artBitmap, artRect.left, artRect.top, iconPaint);
        } else canvas.drawBitmap(placeholderBitmap, artRect.left, artRect.top, iconPaint);
        iconPaint.setColor(Color.parseColor("#80000000"));
        // A dimming overlay using the same corner radii as roundBitmap, so it matches the art's
        // rounded shape and keeps the text and icons readable.
        canvas.drawRoundRect(artRect, artRect.width(), artRect.width(), iconPaint);
        // buttonSize now becomes the song-list button size, 20% of the width, and the icon
        // paddings below are derived from this smaller value.
        buttonSize = bounds.width() * 0.20f;
        inset = 0 / 10f ;
        // Song-list button sits in the top-right corner, 3% of the width in from the top and right
        // edges; in the 400 example it spans x 308 to 388 and y 12 to 92.
        listRect.set(
                bounds.right - (bounds.width() * 0.03f) - buttonSize - inset,
                bounds.top + (bounds.width() * 0.03f) + inset,
                bounds.right - (bounds.width() * 0.03f) - inset,
                bounds.top + (bounds.width() * 0.03f) + buttonSize + inset
        );
        iconPaint.setColor(Color.WHITE);
        // The slider sits just above the play row: a third of the play height tall, ending 10% of
        // that height above playRect.top, and inset 7.5% of the art width on each side.
        sliderHeight = (int) (playRect.height() / 3.0f);
        progressRect.set(
                artRect.left + artRect.width() * 0.075f,
                (playRect.top) - (sliderHeight * 1.1f),
                artRect.right - artRect.width() * 0.075f,
                (playRect.top) - (sliderHeight * 0.1f)
        );

        iconPaint.setColor(Color.parseColor("#66FFFFFF"));
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(sliderHeight * 0.18f);
        iconPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(progressRect.left, progressRect.centerY(), progressRect.right, progressRect.centerY(), iconPaint);

        iconPaint.setColor(Color.WHITE);
        // The filled part ends at an x computed by StringUtils.scaledOffset from the bar width,
        // progress11, the 100 scale and the bar's left edge.
        canvas.drawLine(progressRect.left, progressRect.centerY(), StringUtils.scaledOffset(progressRect.width(), progress11, 100.0f, progressRect.left), progressRect.centerY(), iconPaint);


        // Title band starts below the list button and is 10% of the art width tall; text size is
        // 70% of the band height.
        titleRect.set(
                artRect.left + artRect.width() * 0.075f,
                listRect.bottom,
                artRect.right - artRect.width() * 0.075f,
                listRect.bottom + artRect.width() * 0.10f
        );
        titlePaint.setTextSize(titleRect.height() * 0.7f);
        // Text longer than the band is shortened in the middle with an ellipsis; subtracting half
        // of descent plus ascent moves the baseline so the glyphs are centred vertically on the
        // band.
        canvas.drawText(
                TextUtils.ellipsize(title, titlePaint, titleRect.width(), TextUtils.TruncateAt.MIDDLE).toString(),
                titleRect.centerX(),
                titleRect.centerY() - ((titlePaint.descent() + titlePaint.ascent()) / 2),
                titlePaint
        );

        // Artist band has the same width and height as the title band and sits directly beneath
        // it.
        artistRect.set(
                titleRect.left,
                titleRect.bottom,
                titleRect.right,
                titleRect.bottom + titleRect.height()
        );
        artistPaint.setTextSize(artistRect.height() * 0.7f);
        canvas.drawText(
                TextUtils.ellipsize(artist, artistPaint, artistRect.width(), TextUtils.TruncateAt.MIDDLE).toString(),
                artistRect.centerX(),
                artistRect.centerY() - ((artistPaint.descent() + artistPaint.ascent()) / 2),
                artistPaint
        );

        iconSize9 = (int) (buttonSize * 0.55f);
        // The pause icon is shown while playing and the play icon otherwise, each scaled to fill
        // the whole play square.
        if (playing) {
            if (pauseDrawable != null){
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                pauseDrawable.setBounds(0, 0,(int) (playRect.width()), (int) (playRect.width()));
                pauseDrawable.draw(canvas);
                canvas.restore();
            }
        } else {
            if (playDrawable != null) {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                playDrawable.setBounds(0, 0, (int)(playRect.width()), (int)(playRect.width()));
                playDrawable.draw(canvas);
                canvas.restore();
            }
        }
        // Previous and next icons are shrunk by iconSize9 and shifted by half of it, so they stay
        // centred: with buttonSize 80, iconSize9 is 56 and a 104-wide square gets a 48-pixel icon
        // with 28-pixel margins.
        iconSize9 = (int) (buttonSize * 0.7f);
        if (previousDrawable != null) {
            canvas.save();
            canvas.translate(previousRect.left + iconSize9/2f, previousRect.top + iconSize9/2f);
            previousDrawable.setBounds(0, 0,(int) previousRect.width() - iconSize9, (int) previousRect.width() - iconSize9);
            previousDrawable.draw(canvas);
            canvas.restore();
        }

        if (nextDrawable != null) {
            canvas.save();
            canvas.translate(nextRect.left + iconSize9/2f, nextRect.top + iconSize9/2f);
            nextDrawable.setBounds(0, 0,(int) nextRect.width() - iconSize9, (int) nextRect.width() - iconSize9);
            nextDrawable.draw(canvas);
            canvas.restore();
        }

        // The song-list icon uses 40% of its button as margin, so an 80-pixel button holds a
        // 48-pixel icon offset by 16.
        iconSize9 = (int) (buttonSize * 0.40f);
        if (songListDrawable != null) {
            canvas.save();
            canvas.translate(listRect.left + iconSize9/2f, listRect.top + iconSize9/2f);
            songListDrawable.setBounds(0, 0,(int) listRect.width() - iconSize9, (int) listRect.width() - iconSize9);
            songListDrawable.draw(canvas);
            canvas.restore();
        }
        drawEditHandle(canvas);
        // Cleared only after the art was rounded above, so the next frame does not scale the
        // already-rounded bitmap again.
        artDirty = false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // In edit mode the widget defers entirely to the base class so it can be moved or edited
        // instead of controlling playback.
        if (Launcher.instance.getLauncherBase().getInEditMode()) return super.onTouch(v, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Returning false leaves the gesture open to other handlers; the down point is
                // kept for the hit test on release.
                return false;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                // Acts only when LauncherUtils.isClickWithinThreshold accepts the down and up
                // points as a click; otherwise the release is ignored.
                if (LauncherUtils.isClickWithinThreshold(touchDownX, upX, touchDownY, upY, false, false)) {
                    // Rectangles are tested in a fixed order with strict bounds, so a tap exactly
                    // on an edge misses, and the first matching rectangle wins.
                    if (touchDownX > playRect.left && touchDownX < playRect.right) {
                        if (touchDownY > playRect.top && touchDownY < playRect.bottom) {
                            WeatherManager.getInstance().musicPlayer.togglePlayPause();
                            return false;
                        }
                    }
                    if (touchDownX > previousRect.left && touchDownX < previousRect.right) {
                        if (touchDownY > previousRect.top && touchDownY < previousRect.bottom) {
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
                    if (touchDownX > progressRect.left && touchDownX < progressRect.right) {
                        if (touchDownY > progressRect.top && touchDownY < progressRect.bottom) {
                            // Seeking happens only while playing; a tap on the bar while paused is
                            // swallowed without changing position. With a 200-wide bar, a tap 50
                            // pixels from its left edge gives 50 / 2 = 25.
                            if (playing) {
                                progress11 = (int) ((touchDownX - progressRect.left) / (progressRect.width() / 100.0f));
                                WeatherManager.getInstance().musicPlayer.seekTo(progress11);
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
        return false;
    }

    @Override
    public final void layout() {
        // Tags the widget as the music player type for the launcher; no layout work happens here
        // because onDraw recomputes all geometry.
        widgetType = WidgetType.MUSIC_PLAYER;
    }

    /**
     * Scales the source so its shorter side matches the target size, keeping the aspect ratio,
     * then masks a square of side outHeight around the centre. A 200 by 100 source with an 80 by
     * 80 target becomes 160 by 80, and the canvas shifts left 40 so the middle 80 pixels fall
     * inside the mask. The output keeps the scaled size, and the area outside the mask stays
     * transparent.
     */
    public final Bitmap roundBitmap(Bitmap bitmap, int outWidth, int outHeight) {
        int resizedWidth, resizedHeight;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            float scaleFactor = bitmap.getWidth() / (float) outWidth;
            resizedWidth = outWidth;
            resizedHeight = Math.round(bitmap.getHeight() / scaleFactor);
        } else {
            float scaleFactor = bitmap.getHeight() / (float) outHeight;
            resizedWidth = Math.round(bitmap.getWidth() / scaleFactor);
            resizedHeight = outHeight;
        }

        // A zero target size, as when artRect is still empty, drives the scaled size to zero, so
        // null is returned instead of creating an empty bitmap.
        if (resizedWidth <= 0 || resizedHeight <= 0) return null;

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
        Bitmap output = Bitmap.createBitmap(
                resizedBitmap.getWidth(), resizedBitmap.getHeight(),
                resizedBitmap.getConfig() != null ? resizedBitmap.getConfig() : Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        float dx = resizedBitmap.getWidth() / 2f;
        float dy = resizedBitmap.getHeight() / 2f;
        float radius = outHeight / 2f;

        if (resizedBitmap.getWidth() > resizedBitmap.getHeight()) {
            canvas.translate(-(resizedBitmap.getWidth() / 2f - radius), 0);
        } else {
            canvas.translate(0, -(resizedBitmap.getHeight() / 2f - radius));
        }

        // The black round rect is only a mask; its corner radius is the art rect width, matching
        // the overlay in onDraw.
        canvas.drawRoundRect(dx - radius, dy - radius, dx + radius, dy + radius, artRect.width(), artRect.width(), paint);

        // SRC_IN keeps the scaled image only where the mask was drawn, which produces the rounded
        // crop.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(resizedBitmap, 0, 0, paint);

        return output;
    }
}
