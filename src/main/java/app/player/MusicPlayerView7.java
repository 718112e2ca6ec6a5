/*
 * Draws a wider music widget: a theme-tinted panel with the album cover at the right, a song-list
 * button, a "Music" label, title and artist lines, and previous, play/pause and next buttons, and
 * maps taps to commands on the shared player from WeatherManager. Track data is copied from the
 * player at construction and on reattach, then kept current by the listener callbacks, each of
 * which redraws only while attached. onDraw recomputes every rectangle that onTouch hit-tests, and
 * when artPending is set it rescales raw cover art once. scaleCover crops bitmaps to a rounded
 * square the size of albumRect.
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
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.paint.PaintUtils;
import geometry.PathUtils;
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

public final class MusicPlayerView7 extends LauncherWidget implements FontNameCallback, WidgetTypeProvider{
    /**
     * Starts at 25 dp converted to pixels but is replaced by 13% of the width on every draw.
     */
    private float iconSize7 = LauncherUtils.dpToPx(50f / 2);
    private int iconPadding;
    private float touchDownX;
    private float touchDownY;
    private final Paint fillPaint;
    private final TextPaint titlePaint, artistPaint,labelPaint;
    /**
     * Layout rectangles filled in onDraw; onTouch hit-tests playRect, prevRect, nextRect,
     * progressRect and listRect, which stay empty until something sets them.
     */
    private final RectF playRect, prevRect, nextRect,progressRect,
            albumRect,titleRect,artistRect,listRect,labelRect;
    private final Drawable playIcon, pauseIcon, prevIcon,nextIcon,listIcon;

    /**
     * albumArt holds an already scaled cover or, while artPending is set, the raw bitmap taken
     * from the player; defaultCover is decoded and scaled on the first draw.
     */
    private Bitmap albumArt, defaultCover;

    /**
     * usesPlayer records that the view was not built view-only, so onAttachedToWindow knows
     * whether to register again; artPending asks the next draw to rescale albumArt.
     */
    private boolean playing,attached,artPending,listening,usesPlayer;

    private String title="Unknown",artist="Unknown";
    private int progress8 = 0;
    private float strokeWidth, scale;
    public MusicPlayerView7(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly) {
        super(context, launcherItem);

        usesPlayer = !viewOnly;
        if (!viewOnly)
        {
            setOnTouchListener(this);
            WeatherManager.getInstance().player.addListener(this);
            listening = true;
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        artistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        artistPaint.setColor(Color.LTGRAY);
        artistPaint.setTextAlign(Paint.Align.LEFT);
        artistPaint.setColor(Color.LTGRAY);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        playRect = new RectF();
        prevRect = new RectF();
        nextRect = new RectF();
        progressRect = new RectF();
        albumRect = new RectF();
        titleRect = new RectF();
        artistRect = new RectF();
        listRect = new RectF();
        labelRect = new RectF();
        playIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
        pauseIcon = ResourcesCompat.getDrawable(context.getResources(),  R.drawable.pause, context.getTheme());
        nextIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
        prevIcon = ResourcesCompat.getDrawable(context.getResources(),  R.drawable.previous, context.getTheme());
        listIcon = ResourcesCompat.getDrawable(context.getResources(),  R.drawable.song_list, context.getTheme());
        // Seeds text, art and progress from the player so the first draw shows the current track;
        // the art is still raw here, hence artPending.
        title = WeatherManager.getInstance().player.title;
        artist = WeatherManager.getInstance().player.artist;
        albumArt = WeatherManager.getInstance().player.albumArt;
        progress8 = WeatherManager.getInstance().player.progress;
        artPending = true;
    }
    @Override
    public void onThemeColor(String themeColorHex) {
        if (attached) invalidate();
    }
    @Override
    public void setTrackInfo(String title, String artist, Bitmap art, boolean isPlaying)
    {
        this.title = title;
        this.artist = artist;
        this.playing=isPlaying;
        if (art != null) {
            // The cover is scaled right away to the size albumRect had on the last draw; before
            // any draw that size is zero, so scaleCover returns null and the default cover is
            // shown.
            this.albumArt = scaleCover(art, (int) albumRect.width(),
                    (int) albumRect.height());
        }
        else {
            this.albumArt = null;
        }
        if (attached) invalidate();
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
        if (attached) invalidate();
    }

    @Override
    public void setProgress(int progress, boolean isPlaying) {
        this.playing=isPlaying;
        progress8 = progress;
        if (attached) invalidate();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // listening is false here only after a detach, so this registers again and re-reads
        // everything that may have changed while no callbacks arrived, including raw art for the
        // next draw to rescale.
        if (usesPlayer && !listening) {
            WeatherManager.getInstance().player.addListener(this);
            listening = true;
            title = WeatherManager.getInstance().player.title;
            artist = WeatherManager.getInstance().player.artist;
            albumArt = WeatherManager.getInstance().player.albumArt;
            progress8 = WeatherManager.getInstance().player.progress;
            playing = WeatherManager.getInstance().player.playing;
            artPending = true;
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        if (listening) {
            WeatherManager.getInstance().player.removeListener(this);
            listening = false;
        }
        super.onDetachedFromWindow();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        RectF b=bounds;
        // Scale is 1/160 of the width, so 2 px for a 320 px widget; it insets the panel and the
        // album box.
        scale=b.width()/160f;
        strokeWidth = padding  / 2f;

        Paint p = fillPaint;
        StringBuilder sb = new StringBuilder("#80");
        TrigUtils.applyThemeColor(Launcher.instance, sb, p);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(b.left+scale, b.top+scale, b.right-scale, b.bottom-scale,iconSize,iconSize, p);

        // Each control is a square of 13% of the width; previous sits directly left of play/pause
        // and next directly right of it.
        iconSize7=b.width()*0.13f;
        RectF rect = playRect;
        rect.set( PaintUtils.relativeX(b, 0.2f,b.left),PathUtils.relativeY(b, 0.65f,b.top), PaintUtils.relativeX(b, 0.2f,b.left) + iconSize7, PathUtils.relativeY(b, 0.65f,b.top) + iconSize7);
        prevRect.set(rect.left-iconSize7, rect.top, rect.left, rect.bottom);
        nextRect.set(rect.right, rect.top, rect.right + iconSize7, rect.bottom);

        fillPaint.setColor(Color.WHITE);
        strokeWidth = padding;
        float sw = b.height();
        float strokeWidth2 = strokeWidth/2f;
        // The album box is anchored to the right edge and sized from the height: for bounds 320 ×
        // 120 at the origin, padding 8 and scale 2, it spans x 204 to 314 and y 6 to 114 (110 ×
        // 108), truncated to whole pixels.
        albumRect.set ((int) (b.right + strokeWidth2 - sw), (int) (b.top + strokeWidth2 + scale), (int) (b.right - strokeWidth2 - scale), (int) (b.top + sw - strokeWidth2 - scale));

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(strokeWidth);
        // The outline uses the white fill paint switched to stroke mode, with a width of padding.
        canvas.drawRoundRect(albumRect, iconSize * 0.5f, iconSize * 0.5f, fillPaint);
        // The default cover is scaled once, to the album size at the first draw, and reused after
        // that.
        if (defaultCover == null) {
            defaultCover = scaleCover(BitmapFactory.decodeResource(getResources(), R.drawable.music_new), (int) albumRect.width(), (int) albumRect.height());
        }
        // Raw art from the constructor or a reattach is scaled here once; artPending is cleared at
        // the end of the draw, so later passes reuse the scaled bitmap.
        if(artPending && albumArt != null) {
            albumArt = scaleCover(albumArt, (int) albumRect.width(), (int) albumRect.height());
        }

        strokeWidth2 = padding  / 2f;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth2);
        RectF rect2 = listRect;
        // The list button is a square of iconSize7 at the top edge, ending a quarter of padding to
        // the left of the album box.
        rect2.set(
                albumRect.left-iconSize7-strokeWidth2/2,
                b.top,
                albumRect.left-strokeWidth2/2,
                b.top+iconSize7
        );

        RectF rect3 = titleRect;
        // The title line starts below the list button, and its edges come from PaintUtils helpers
        // applied to the album box and the bounds.
        rect3.set(PaintUtils.relativeX(albumRect, 0.1f,b.left), rect2.bottom, PaintUtils.relativeRight(albumRect, 0.1f,albumRect.left)-strokeWidth2, PaintUtils.relativeX(b, 0.05f,rect2.bottom));
        // Text is 70% of the line height, and ellipsize removes characters from the middle until
        // the string fits the line width.
        titlePaint.setTextSize(rect3.height() * 0.7f);

        String title2 = TextUtils.ellipsize(title, titlePaint, rect3.width(), TextUtils.TruncateAt.MIDDLE).toString();
        // Subtracting half of descent plus ascent from the line center puts the text's vertical
        // middle on that center, since ascent is negative.
        canvas.drawText(title2, rect3.left, rect3.centerY() - ((titlePaint.descent() + titlePaint.ascent()) / 2), titlePaint);

        RectF rect4 = artistRect;
        // The artist line has the same width and height as the title line and sits directly below
        // it.
        rect4.set(rect3.left, rect3.bottom, rect3.right, rect3.bottom+rect3.height());
        artistPaint.setTextSize(rect4.height() * 0.7f);
        String artist2 = TextUtils.ellipsize(artist, artistPaint, rect4.width(), TextUtils.TruncateAt.MIDDLE).toString();
        canvas.drawText(artist2, rect4.left, rect4.centerY() - ((artistPaint.descent() + artistPaint.ascent()) / 2), artistPaint);


        RectF rect5 = labelRect;
        // The label has the list button's height and runs from a point set by the album box to the
        // list button's left edge, with text at half that height.
        rect5.set(PaintUtils.relativeX(albumRect,0.1f,b.left), rect2.top, rect2.left,rect2.bottom);
        labelPaint.setTextSize(rect5.height() * 0.5f);
        String labelText = TextUtils.ellipsize("Music", labelPaint, rect5.width(), TextUtils.TruncateAt.MIDDLE).toString();
        canvas.drawText(labelText, rect5.left, rect5.centerY() - ((labelPaint.descent() + labelPaint.ascent()) / 2), labelPaint);


        // Inset for the previous, next and list icons, at 55% of iconSize7.
        iconPadding = (int)(iconSize7 *0.55f);

        // Shows pause while playing and play otherwise, filling playRect as a square.
        if (playing) {
            Drawable icon = pauseIcon;
            if (icon != null) {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                icon.setBounds(0, 0, (int) (playRect.width()), (int)(playRect.width()));
                icon.draw(canvas);
                canvas.restore();
            }
        } else {
            Drawable icon = playIcon;
            if (icon != null) {
                canvas.save();
                canvas.translate(playRect.left, playRect.top);
                icon.setBounds(0, 0, (int) (playRect.width()), (int)(playRect.width()));
                icon.draw(canvas);
                canvas.restore();
            }
        }

        Drawable icon = prevIcon;
        if (icon != null) {
            canvas.save();
            // As for the other icons, the right bound is the value StringUtils.translateAndMeasure
            // returns for the rectangle, minus iconPadding, and the bottom bound is the rectangle
            // width minus iconPadding, inside a save/restore pair.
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

        // The cover is drawn after the buttons at the top-left of the album box, and the default
        // cover is used when no art is held.
        if (albumArt != null ) {
            canvas.drawBitmap(albumArt, albumRect.left, albumRect.top, fillPaint);
        } else {
            canvas.drawBitmap(defaultCover, albumRect.left, albumRect.top, fillPaint);
        }

        iconPadding = (int)(iconSize7*0.55f);
        icon = listIcon;
        if (icon != null) {
            canvas.save();
            icon.setBounds(0, 0, (int) StringUtils.translateAndMeasure(iconPadding/2f, listRect.top, canvas, listRect.left+iconPadding/2f, listRect) - iconPadding, (int) listRect.width() - iconPadding);
            icon.draw(canvas);
            canvas.restore();
        }

        drawEditHandle(canvas);
        // Cleared only after a full draw, so a rescale requested by the constructor or a reattach
        // happens exactly once.
        artPending = false;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // In edit mode the base widget handles touches and no button can fire.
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
                // Buttons are tested only when LauncherUtils.isClickWithinThreshold accepts the
                // down and up positions.
                if (LauncherUtils.isClickWithinThreshold(touchDownX, xUp, touchDownY, yUp, false, false)) {
                    // Hit-test with the touch-down position
                    if (touchDownX > playRect.left && touchDownX < playRect.right && touchDownY > playRect.top && touchDownY < playRect.bottom) {
                        // The tests use strict comparisons, so a touch exactly on the edge
                        // play/pause shares with previous or next matches neither.
                        WeatherManager.getInstance().player.togglePlayPause();
                    } else if (touchDownX > prevRect.left && touchDownX < prevRect.right && touchDownY > prevRect.top && touchDownY < prevRect.bottom) {
                        WeatherManager.getInstance().player.previous();
                    } else if (touchDownX > nextRect.left && touchDownX < nextRect.right && touchDownY > nextRect.top && touchDownY < nextRect.bottom) {
                        WeatherManager.getInstance().player.next();
                    } else if (touchDownX > progressRect.left && touchDownX < progressRect.right && touchDownY > progressRect.top && touchDownY < progressRect.bottom) {
                        // A seek is sent only while playing.
                        if (playing) {
                            // Turns the touch position into a percentage of the bar width: on a
                            // 200 px bar, a touch 50 px from the left edge gives 50 / 2 = 25.
                            int newProgress = (int) ((touchDownX - progressRect.left) / (progressRect.width() / 100));
                            progress8 = newProgress;
                            WeatherManager.getInstance().player.seekTo(newProgress);
                        }
                    } else if (touchDownX > listRect.left && touchDownX < listRect.right && touchDownY > listRect.top && touchDownY < listRect.bottom) {
                        WeatherManager.getInstance().player.openSongList();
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

    // Scales the bitmap to cover the target size and clips it to a rounded square.
    private Bitmap scaleCover(Bitmap bitmap, int reqWidth, int reqHeight) {

        // Scales so that the shorter side matches the request, then keeps a rounded square with a
        // side of reqHeight; a 300 × 200 bitmap asked for at 100 × 100 takes the landscape branch,
        // where yRatio is 2 and the scaled size is 150 × 100.
        int nWidth = 0, nHeight = 0;

        if (bitmap.getHeight() > bitmap.getWidth()) {

            float xRatio = (float) bitmap.getWidth() / reqWidth;
            nWidth = reqWidth;
            nHeight = Math.round(bitmap.getHeight() / xRatio);

        } else {

            float yRatio = bitmap.getHeight() / (float) reqHeight;
            nWidth = Math.round(bitmap.getWidth() / yRatio);
            nHeight = reqHeight;

        }
        // A zero request size, as before the first draw, makes the ratio infinite and one side 0,
        // so null is returned instead of creating an empty bitmap.
        if (nWidth <= 0 || nHeight <= 0)
            return null;

        Bitmap result = Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, false);

        Bitmap.Config config = result.getConfig();
        // The output matches the scaled bitmap's size, and ARGB_8888 is used when getConfig
        // returns null.
        Bitmap output = Bitmap.createBitmap(result.getWidth(), result.getHeight(), config == null ? Bitmap.Config.ARGB_8888 : config);

        Canvas canvas = new Canvas(output);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        // Center of the square: half the width plus a quarter of scale, and half the height; the
        // radius is half the requested height.
        float min = result.getWidth()/2f+scale/4;
        float min2 = result.getHeight()/2f;
        float radius = reqHeight/2f;
        if(result.getWidth() > result.getHeight())
        {
            // Shifts the canvas to center the square: in the example the shift is -(75 - 50) =
            // -25, so the square covers output x from scale/4 to 100 + scale/4, showing roughly
            // the bitmap's middle 100 columns.
            canvas.translate(-(result.getWidth()/2f-radius), 0);
        }
        else {
            canvas.translate(0, -(result.getHeight()/2f-radius));
        }
        canvas.drawRoundRect(min-radius, min2 - radius,min+radius, min2 +radius, iconSize, iconSize, paint);

        // With SRC_IN the bitmap is kept only where the black rounded square was painted, and
        // everything outside it stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Drawn through the same translation as the square, so the part kept comes from the center
        // of the bitmap.
        canvas.drawBitmap(result, 0, 0, paint);


        // The result keeps the scaled size, 150 × 100 in the example, with the cover in its left
        // part; onDraw draws it from the album box's corner.
        return output;
    }

}
