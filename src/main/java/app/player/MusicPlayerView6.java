/*
 * Shows the shared music controller's current track as a launcher widget: a cover cropped to a
 * rounded square under a dark layer, title and artist text, a progress line, and play/pause,
 * previous, next and song-list buttons. Interactive instances register with the controller, whose
 * callbacks store the new state and repaint only while the view is attached. Each onDraw
 * recomputes every button rectangle from the current bounds, and onTouch hit-tests taps against
 * the rectangles from the latest draw. The cropped cover is built lazily and cached until a new
 * track clears it.
 */
package app.player;

import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import player.control.WidgetTypeProvider;
import weather.data.WeatherManager;
import weather.data.LauncherUtils;
import weather.data.LauncherItem;
import app.paint.PaintUtils;
import theme.TrigUtils;
import geometry.PathUtils;
import util.StringUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class MusicPlayerView6 extends LauncherWidget implements FontNameCallback, WidgetTypeProvider {

    /**
     * attached gates every invalidate call; listening records whether this view is registered with
     * the controller so that add and remove happen once each; usesPlayer is false for view-only
     * instances, which never register or take touches.
     */
    public boolean attached, listening, usesPlayer;

    public final TextPaint artistPaint;

    /**
     * touchX and touchY keep the ACTION_DOWN position, and that position, not the release point,
     * picks the button. buttonSize is reassigned during onDraw and ends each frame at 20% of the
     * width.
     */
    public float buttonSize, touchX, touchY, padding5, unit;

    public int iconSize6;

    public boolean playing;

    public final Paint paint55;

    /**
     * Like the other rectangles below, this is rebuilt on every draw and read by onTouch, so
     * before the first draw it is empty and no tap can match it.
     */
    public final RectF playRect;

    public final RectF prevRect;

    public final RectF nextRect;

    public final RectF progressRect;

    public final RectF albumRect;

    public final RectF titleRect;

    public final RectF artistRect;

    public final RectF listRect;

    public final TextPaint titlePaint;

    /**
     * Null means the next draw rebuilds it from coverSource; it also stays null when the computed
     * scaled size is not positive, so the rebuild is retried on each frame.
     */
    public Bitmap albumArt;

    /** The controller's cover as received; onDraw scales and masks it into albumArt. */
    public Bitmap coverSource;

    public final Drawable playIcon;

    public final Drawable pauseIcon;

    public final Drawable nextIcon;

    public final Drawable prevIcon;

    public final Drawable listIcon;

    /**
     * Overwritten on each draw with a third of the play button's height.
     */
    public int progressHeight = LauncherUtils.dpToPx(25);

    public String title = "Unknown";

    public String artist = "Unknown";

    /**
     * Handled as a percentage, since a tap on the progress bar is mapped to a value from 0 to 100
     * on the same scale.
     */
    public int progress7 = 0;

    /**
     * View-only instances skip touch handling and registration; others register here and set
     * listening, so the first attach does not register a second time. Title, artist, progress and
     * cover are seeded from the controller's current state.
     */
    public MusicPlayerView6(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly) {

        super(context, launcherItem);

        usesPlayer = !viewOnly;
        if (!viewOnly) {

            setOnTouchListener(this);

            WeatherManager.getInstance().musicController.addListener(this);
            listening = true;
        }

        paint55 = new Paint(Paint.ANTI_ALIAS_FLAG);

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        artistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        artistPaint.setColor(Color.LTGRAY);
        artistPaint.setTextAlign(Paint.Align.CENTER);
        artistPaint.setColor(Color.LTGRAY);

        playRect = new RectF();
        prevRect = new RectF();
        nextRect = new RectF();
        progressRect = new RectF();
        albumRect = new RectF();
        titleRect = new RectF();
        artistRect = new RectF();
        listRect = new RectF();


        // ResourcesCompat.getDrawable may return null, which is why onDraw checks each icon before
        // drawing it.
        playIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());

        pauseIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());

        nextIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());

        prevIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());

        listIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());

        title = WeatherManager.getInstance().musicController.title;

        artist = WeatherManager.getInstance().musicController.artist;

        progress7 = WeatherManager.getInstance().musicController.progress;
        coverSource = WeatherManager.getInstance().musicController.albumArt;
    }

    /**
     * The background colour comes from the theme helper inside onDraw, so a repaint is enough to
     * show the new colour.
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTrackInfo(String track, String artist, Bitmap albumArt, boolean playing) {

        this.title = track;

        this.artist = artist;

        this.playing = playing;

        // The new cover (or the placeholder when there is none) is masked on the next draw.
        this.coverSource = albumArt;
        this.albumArt = null;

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

        progress7 = progress;

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {

        super.onAttachedToWindow();

        attached = true;
        if (usesPlayer && !listening) {
            WeatherManager.getInstance().musicController.addListener(this);
            listening = true;
            title = WeatherManager.getInstance().musicController.title;
            artist = WeatherManager.getInstance().musicController.artist;
            progress7 = WeatherManager.getInstance().musicController.progress;
            coverSource = WeatherManager.getInstance().musicController.albumArt;
            albumArt = null;
            playing = WeatherManager.getInstance().musicController.playing;
        }
    }

    @Override
    public final void onDetachedFromWindow() {

        attached = false;
        if (listening) {
            WeatherManager.getInstance().musicController.removeListener(this);
            listening = false;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        drawLabel(canvas);

        RectF frame = bounds;

        // One unit is 1/80 of the width; a 400 px wide widget gets a 5 px unit, so the background
        // is inset by 5 px on each side.
        unit = frame.width() / 80f;

        {
            var paint = paint55;

            // The fill colour is fetched from the theme on every frame, so theme changes show
            // after the next invalidate.
            TrigUtils.applyThemeColor(Launcher.instance, new StringBuilder("#80"), paint);

            paint.setStyle(Paint.Style.FILL);

            paint.setStrokeWidth(padding / 2f);

            canvas.drawRoundRect(frame.left + unit, frame.top + unit, frame.right - unit, frame.bottom - unit, iconSize, iconSize, paint);
        }

        {
            // The play button is a square 26% of the width, centred horizontally, with previous
            // and next squares of the same size flush against it; at 400 px wide each is 104 px
            // and the row spans 312 px.
            buttonSize = frame.width() * 0.26f;
            playRect.set(frame.centerX() - buttonSize / 2f, PathUtils.offsetByHeight(frame, 0.65f, frame.top), frame.centerX() + buttonSize / 2f, PathUtils.offsetByHeight(frame, 0.65f, frame.top) + buttonSize);
            prevRect.set(playRect.left - buttonSize, playRect.top, playRect.left, playRect.bottom);
            nextRect.set(playRect.right, playRect.top, playRect.right + buttonSize, playRect.bottom);
        }

        padding5 = frame.width() * 0.04f;

        float paddingM = padding5;

        {
            final var paint = paint55;

            paint.setColor(Color.WHITE);

            // The frame edges are truncated to whole pixels before the 4% inset is applied; a 400
            // px wide frame is inset by 16 px on each side.
            albumRect.set((int) frame.left + paddingM, (int) frame.top + paddingM, (int) frame.right - paddingM, (int) frame.bottom - paddingM);

            // The cover (else the placeholder) is built only while albumArt is null, so the sized and masked bitmap
            // is reused on later frames instead of being decoded every draw.
            if (albumArt == null) {

                // The placeholder is decoded again on each rebuild while no cover is available.
                Bitmap mutableBitmap = coverSource != null ? coverSource
                        : BitmapFactory.decodeResource(getResources(), R.drawable.music_new);

                int maxWidth = (int) albumRect.width();

                int maxHeight = (int) albumRect.height();

                int finalWidth, finalHeight;

                // Portrait images are scaled so their width fills the rectangle; landscape and
                // square images are scaled so their height fills it. For a 300×600 cover and a
                // maxWidth of 368, the ratio is about 0.815, giving 368×736.
                if (mutableBitmap.getHeight() > mutableBitmap.getWidth()) {

                    float ratio = ((float) mutableBitmap.getWidth() / (float) maxWidth);

                    finalHeight = (int) Math.round((float) mutableBitmap.getHeight() / ratio);

                    finalWidth = maxWidth;

                } else {

                    float ratio = ((float) mutableBitmap.getHeight() / (float) maxHeight);

                    finalWidth = (int) Math.round((float) mutableBitmap.getWidth() / ratio);

                    finalHeight = maxHeight;
                }

                // An empty albumRect, for example at zero width, drives the scaled size to zero,
                // so nothing is built and nothing is drawn.
                if (finalWidth > 0 && finalHeight > 0) {

                    mutableBitmap = Bitmap.createScaledBitmap(mutableBitmap, finalWidth, finalHeight, false);

                    // If the source reports no config, ARGB_8888 is used so the output can still
                    // hold transparency for the mask.
                    Bitmap output = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), mutableBitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : mutableBitmap.getConfig());

                    Canvas canvas1 = new Canvas(output);

                    final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    circlePaint.setColor(Color.BLACK);

                    float x = (float) (mutableBitmap.getWidth() / 2f);

                    float y = (float) (mutableBitmap.getHeight() / 2f);

                    // The mask is a square with sides equal to maxHeight. The translation shifts
                    // the bitmap along its longer axis so that the bitmap's centre falls on that
                    // square and the middle section is the part kept.
                    float cx = (maxHeight / 2f);

                    if (mutableBitmap.getWidth() > mutableBitmap.getHeight()) {

                        canvas1.translate(-((mutableBitmap.getWidth() / 2f) - cx), 0);
                    } else {

                        canvas1.translate(0, -((mutableBitmap.getHeight() / 2f) - cx));
                    }

                    // Clip the scaled placeholder art to a centered rounded square
                    canvas1.drawRoundRect(x - cx, y - cx, x + cx, y + cx, iconSize, iconSize, circlePaint);

                    // SRC_IN keeps bitmap pixels only where the rounded square was already
                    // painted, so the mask must be drawn before the bitmap.
                    circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                    canvas1.drawBitmap(mutableBitmap, 0, 0, circlePaint);

                    mutableBitmap = output;

                } else {

                    mutableBitmap = null;
                }

                albumArt = mutableBitmap;
            }

            if (albumArt != null) {

                canvas.drawBitmap(albumArt, albumRect.left, albumRect.top, paint);
            }

            // The dark layer dims the cover so the white text and icons stay readable over it.
            paint.setColor(Color.parseColor("#B3000000"));

            canvas.drawRoundRect(albumRect, iconSize, iconSize, paint);
        }

        {
            // The list button's square is 20% of the width, placed near the top-right corner.
            buttonSize = frame.width() * 0.2f;
            listRect.set(PaintUtils.insetEnd(frame, 0.03f, frame.right) - buttonSize - padding5, PaintUtils.insetStart(frame, 0.03f, frame.top) + padding5, PaintUtils.insetEnd(frame, 0.03f, frame.right) - padding5, PaintUtils.insetStart(frame, 0.03f, frame.top) + buttonSize + padding5);
        }

        {
            // The progress band runs from 1.1 to 0.1 progressHeight above the play button. With a
            // 104 px button, progressHeight is 34 and the band spans 37.4 px to 3.4 px above
            // playRect.top, so it is much taller than the drawn line and easier to tap.
            progressHeight = (int) (playRect.height() / 3f);

            final var paint = paint55;

            paint.setColor(Color.WHITE);

            progressRect.set(PaintUtils.insetStart(albumRect, 0.075f, albumRect.left), playRect.top - progressHeight * 1.1f, PaintUtils.insetEnd(albumRect, 0.075f, albumRect.right), playRect.top - progressHeight * 0.1f);

            paint.setColor(Color.parseColor("#66FFFFFF"));

            paint.setStrokeCap(Paint.Cap.ROUND);

            paint.setStrokeWidth(progressHeight * 0.18f);

            paint.setStyle(Paint.Style.FILL);

            canvas.drawLine(progressRect.left, progressRect.centerY(), progressRect.right, progressRect.centerY(), paint);

            // The bright segment runs from the left edge to an end point that
            // StringUtils.scaleOffset computes from progress7 out of 100.
            paint.setColor(Color.WHITE);

            canvas.drawLine(progressRect.left, progressRect.centerY(), StringUtils.scaleOffset(progressRect.width(), progress7, 100f, progressRect.left), progressRect.centerY(), paint);
        }

        {
            // The title band starts below the list button, is 11% of the cover width tall and is
            // inset by 7.5% on each side. Because ascent is negative, subtracting half of descent
            // plus ascent from the centre places the glyphs' middle at the band's centre.
            titleRect.set(albumRect.left + albumRect.width() * 0.075f, listRect.bottom, albumRect.right - albumRect.width() * 0.075f, listRect.bottom + albumRect.width() * 0.11f);

            titlePaint.setTextSize(titleRect.height() * 0.8f);

            canvas.drawText(TextUtils.ellipsize(title, titlePaint, titleRect.width(), TextUtils.TruncateAt.MIDDLE)
                            .toString(),
                    titleRect.centerX(),
                    titleRect.centerY() - (titlePaint.descent() + titlePaint.ascent()) / 2f,
                    titlePaint);
        }

        {
            // The artist band sits directly under the title and is 80% of its height; long text is
            // shortened in the middle.
            artistRect.set(titleRect.left, titleRect.bottom, titleRect.right, titleRect.bottom + titleRect.height() * 0.8f);

            artistPaint.setTextSize(artistRect.height() * 0.8f);

            canvas.drawText(TextUtils.ellipsize(artist, artistPaint, artistRect.width(), TextUtils.TruncateAt.MIDDLE)
                            .toString(),
                    artistRect.centerX(),
                    artistRect.centerY() - (artistPaint.descent() + artistPaint.ascent()) / 2f,
                    artistPaint);
        }

        iconSize6 = (int) (buttonSize * 0.55f);

        // The pause icon is shown while playing and the play icon otherwise, each translated to
        // playRect and given a square size equal to the rect's width.
        if (playing) {
            if (pauseIcon != null) {

                canvas.save();

                canvas.translate(playRect.left, playRect.top);

                pauseIcon.setBounds(0, 0, (int) playRect.width(), (int) playRect.width());

                pauseIcon.draw(canvas);

                canvas.restore();
            }
        } else {
            if (playIcon != null) {

                canvas.save();

                canvas.translate(playRect.left, playRect.top);

                playIcon.setBounds(0, 0, (int) playRect.width(), (int) playRect.width());

                playIcon.draw(canvas);

                canvas.restore();
            }
        }

        iconSize6 = (int) (buttonSize * 0.7f);

        // The canvas is passed to StringUtils.translateAndMeasure, so save and restore bracket
        // each icon to undo any transform made for it.
        if (prevIcon != null) {

            canvas.save();

            prevIcon.setBounds(0, 0, (int) StringUtils.translateAndMeasure(iconSize6 / 2f, prevRect.top, canvas, prevRect.left + iconSize6 / 2f, prevRect) - iconSize6, (int) prevRect.width() - iconSize6);

            prevIcon.draw(canvas);

            canvas.restore();
        }

        if (nextIcon != null) {

            canvas.save();

            nextIcon.setBounds(0, 0, (int) StringUtils.translateAndMeasure(iconSize6 / 2f, nextRect.top, canvas, nextRect.left + iconSize6 / 2f, nextRect) - iconSize6, (int) nextRect.width() - iconSize6);

            nextIcon.draw(canvas);

            canvas.restore();
        }

        iconSize6 = (int) (buttonSize * 0.4f);

        if (listIcon != null) {

            canvas.save();

            listIcon.setBounds(0, 0, (int) StringUtils.translateAndMeasure(iconSize6 / 2f, listRect.top, canvas, listRect.left + iconSize6 / 2f, listRect) - iconSize6, (int) listRect.width() - iconSize6);

            listIcon.draw(canvas);

            canvas.restore();
        }

        // The edit handle is drawn last so it stays on top of the controls.
        drawEditHandle(canvas);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (Launcher.instance.getLauncherBase().getInEditMode()) {

            return super.onTouch(v, event);
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                touchX = event.getX();

                touchY = event.getY();

                break;

            case MotionEvent.ACTION_UP:

                float x = event.getX();

                float y = event.getY();

                if (LauncherUtils.isClickWithinThreshold(touchX, x, touchY, y, false, false)) {

                    if (touchX > playRect.left && touchX < playRect.right && touchY > playRect.top && touchY < playRect.bottom) {

                        WeatherManager.getInstance().musicController.togglePlayPause();

                    } else if (touchX > prevRect.left && touchX < prevRect.right && touchY > prevRect.top && touchY < prevRect.bottom) {

                        WeatherManager.getInstance().musicController.previous();

                    } else if (touchX > nextRect.left && touchX < nextRect.right && touchY > nextRect.top && touchY < nextRect.bottom) {

                        WeatherManager.getInstance().musicController.next();

                    } else if (touchX > progressRect.left && touchX < progressRect.right && touchY > progressRect.top && touchY < progressRect.bottom) {

                        if (playing) {

                            // Seeking works only while playing. With a bar whose left edge is at
                            // 40 and width is 320, a tap at x=200 gives 160/3.2 = 50.
                            progress7 = (int) ((touchX - progressRect.left) / (progressRect.width() / 100f));

                            WeatherManager.getInstance().musicController.seekTo(progress7);
                        }
                    } else if (touchX > listRect.left && touchX < listRect.right && touchY > listRect.top && touchY < listRect.bottom) {

                        WeatherManager.getInstance().musicController.openSongList();
                    }
                }
        }

        return false;
    }

    @Override
    public final void layout() {

        // The only layout work here is tagging the widget's type.
        widgetType = WidgetType.MUSIC_PLAYER;
    }
}
