/*
 * Draws a launcher music-player widget: a dial of accent arcs and rings around rounded album art,
 * with the track title, artist, a progress bar, previous/play-pause/next buttons and a song-list
 * button. Taps on those buttons become calls on the shared music controller. The controller pushes
 * state through setTrackInfo, setPlaying, setProgress and onThemeColor; each stores it in fields
 * and invalidates only while attached. onDraw reads those fields and also recomputes every hit
 * rectangle that onTouch tests, so before the first draw all rectangles are empty and no tap
 * matches. Controller registration is paired between the constructor or onAttachedToWindow and
 * onDetachedFromWindow, and scaleAlbumArt shapes the artwork once onDraw has sized albumRect.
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

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import player.control.WidgetTypeProvider;
import app.paint.PaintUtils;
import util.StringUtils;
import androidx.core.content.res.ResourcesCompat;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class MusicPlayerView extends LauncherWidget implements FontNameCallback, WidgetTypeProvider {

    /**
     * Single paint reused for every shape in onDraw; each section resets it or overwrites the
     * properties it needs, so a new section must not rely on earlier settings.
     */
    public final Paint paint53;
    /**
     * Reused by onDraw to bound the dial arc, so no RectF is allocated per frame.
     */
    public final RectF arcRect;
    /**
     * Theme colour as hex digits without '#'; onDraw prepends "#" and also "#66" for a translucent
     * track, so it must be six digits for both forms to parse.
     */
    public String accentColor;

    /**
     * Dial geometry is fixed from bounds at construction; later changes to bounds do not move the
     * dial.
     */
    public final float centerX;
    public final float centerY;
    public final float outerRadius;
    public final float ringRadius;
    public final float innerRadius;

    /**
     * Playback position as a percentage of the progress bar; the seek code sets it in the 0–100
     * range.
     */
    public int progress2;
    public boolean playing;

    public int  progressHeight;
    /**
     * Down coordinates, kept so that ACTION_UP can hit-test where the press started.
     */
    public float touchDownX;
    public float touchDownY;
    public int iconInset;

    public String title;
    public String artist;

    public final RectF playButtonRect;
    public final RectF previousRect;
    public final RectF nextRect;
    public final RectF progressRect;
    public final RectF albumRect;
    public final RectF titleRect;
    public final RectF artistRect;
    public final RectF listRect;

    public final TextPaint titlePaint;
    public final TextPaint artistPaint;

    public final Drawable playDrawable;
    public final Drawable pauseDrawable;
    public final Drawable nextDrawable;
    public final Drawable previousDrawable;
    public final Drawable songListDrawable;

    /**
     * With fromConfig true the view is only a preview: it gets no touch listener and never
     * registers with the controller, here or on attach.
     */
    public MusicPlayerView(final Context context, final LauncherItem launcherItem, final boolean newWidget, final boolean fromConfig) {
        super(context, launcherItem);

        progressHeight = LauncherUtils.dpToPx(25f);

        title = "Unknown";
        artist = "Unknown";
        progress2 = 0;
        
        // onAttachedToWindow reads usesPlayer to decide whether to re-register after a detach.
        usesPlayer = !fromConfig;
        if (!fromConfig) {
            setOnTouchListener(this);

            WeatherManager.getInstance().musicController.addListener(this);
            // Set together with addListener so onAttachedToWindow does not register a second time.
            listening = true;
        }

        paint53 = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcRect = new RectF();
        accentColor = Launcher.instance.getThemeColor();

        // Example with 400×200 bounds: padding 5, iconDimension 10, centerX left+90, outerRadius
        // 94, ringRadius 75.2, innerRadius about 44.2.
        padding = bounds.height() * 1f / 40f;
        final float iconDimension = bounds.width() * 1f / 40f;
        centerX = iconDimension * 9f + bounds.left;
        centerY = bounds.centerY();

        outerRadius = bounds.height() * 47f / 100f;
        ringRadius = outerRadius * 80f / 100f;
        innerRadius = outerRadius * 47f / 100f;

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.LEFT);

        artistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        artistPaint.setTextAlign(Paint.Align.CENTER);
        artistPaint.setColor(Color.LTGRAY);

        playButtonRect = new RectF();
        previousRect = new RectF();
        nextRect = new RectF();
        progressRect = new RectF();
        albumRect = new RectF();
        titleRect = new RectF();
        artistRect = new RectF();
        listRect = new RectF();

        playDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
        pauseDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
        nextDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
        previousDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
        songListDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());

        // Starts from the controller's current track; the art is not scaled yet because albumRect
        // is still empty, so needsAlbumRedraw defers scaling to the first onDraw.
        title = WeatherManager.getInstance().musicController.title;
        artist = WeatherManager.getInstance().musicController.artist;
        albumArt = WeatherManager.getInstance().musicController.albumArt;
        progress2 = WeatherManager.getInstance().musicController.progress;

        needsAlbumRedraw = true;
    }

    @Override
    public final void onThemeColor(final String themeColorHex) {
        this.accentColor = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTrackInfo(final String title, final String artist, Bitmap image, boolean playing) {
        this.title = title;
        this.artist = artist;
        this.playing = playing;

        albumArt = image != null ? scaleAlbumArt(image, (int)albumRect.width(), (int)albumRect.height()) : null;

        if(attached) {
            invalidate();
        }
    }

    @Override
    public final void setPlaying(boolean playing) {
        this.playing = playing;
        if(attached) {
            invalidate();
        }
    }

    @Override
    public final void setProgress(int progress, boolean playing) {
        this.playing = playing;
        progress2 = progress;
        if(attached) {
            invalidate();
        }
    }

    public boolean attached, listening, usesPlayer;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (usesPlayer && !listening) {
            WeatherManager.getInstance().musicController.addListener(this);
            listening = true;
            title = WeatherManager.getInstance().musicController.title;
            artist = WeatherManager.getInstance().musicController.artist;
            albumArt = WeatherManager.getInstance().musicController.albumArt;
            progress2 = WeatherManager.getInstance().musicController.progress;
            playing = WeatherManager.getInstance().musicController.playing;
            // albumArt is the controller's unscaled bitmap again, so the next draw must rescale
            // it.
            needsAlbumRedraw = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering here stops controller callbacks from reaching a view that is off screen.
        attached = false;
        if (listening) {
            WeatherManager.getInstance().musicController.removeListener(this);
            listening = false;
        }
        super.onDetachedFromWindow();
    }

    public float buttonSize;
    public boolean needsAlbumRedraw;
    public Bitmap defaultAlbumArt;
    public Bitmap albumArt;

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        paint53.reset();
        paint53.setAntiAlias(true);

        paint53.setColor(Color.parseColor("#" + accentColor));
        paint53.setStyle(Paint.Style.STROKE);
        paint53.setStrokeWidth(padding / 5f);
        paint53.setStrokeCap(Paint.Cap.ROUND);
        paint53.setStrokeWidth(padding);
        paint53.setStyle(Paint.Style.FILL_AND_STROKE);

        paint53.setColor(Color.parseColor("#262425"));
        // Dark panel from the dial centre to the right edge, 15 paddings above and below centre,
        // so the left half of the dial overhangs it.
        canvas.drawRoundRect(centerX, centerY - padding * 15f, bounds.right - padding, centerY + padding * 15f, iconSize, iconSize, paint53);

        paint53.reset();
        paint53.setAntiAlias(true);

        paint53.setStrokeCap(Paint.Cap.ROUND);
        paint53.setStrokeWidth(padding);
        paint53.setStyle(Paint.Style.FILL_AND_STROKE);

        paint53.setColor(Color.parseColor("#262425"));
        canvas.drawCircle(centerX, centerY, outerRadius, paint53);

        paint53.setColor(Color.parseColor("#" + accentColor));
        paint53.setStyle(Paint.Style.STROKE);

        arcRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);

        // Draw the arc on the Canvas
        float startAngle = 120;
        float sweepAngle = 300;
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint53);

        paint53.setColor(Color.parseColor("#" + accentColor));
        paint53.setStrokeWidth(padding);
        canvas.drawCircle(centerX, centerY, ringRadius, paint53);

        paint53.reset();
        paint53.setAntiAlias(true);

        paint53.setStrokeWidth(padding * 0.2f);
        paint53.setStyle(Paint.Style.STROKE);
        paint53.setColor(Color.parseColor("#7e7e7e"));
        canvas.drawCircle(centerX, centerY, ringRadius * 92f / 100f, paint53);

        canvas.drawCircle(centerX, centerY, innerRadius, paint53);

        paint53.setStyle(Paint.Style.FILL_AND_STROKE);

        // Set the shadow to be blurred
        paint53.setShadowLayer(innerRadius * 30f / 100f, 0, -innerRadius * 20f / 100f, Color.parseColor("#7d7d7d"));
        paint53.setColor(Color.parseColor("#3b3b3b"));
        canvas.drawCircle(centerX, centerY, innerRadius - 2, paint53);

        paint53.setShadowLayer(innerRadius * 30f / 100f, 0, innerRadius * 20f / 100f, Color.parseColor("#050505"));
        canvas.drawCircle(centerX, centerY, innerRadius - 2, paint53);

        paint53.reset();
        paint53.setAntiAlias(true);
        // All buttons scale with widget width; at 400 px wide buttonSize is 48 and the play
        // button's top-left corner sits at left+264, top+114.
        buttonSize = bounds.width() * 0.12f;

        playButtonRect.set(
                bounds.left + bounds.width() * 0.66f,
                bounds.top + bounds.height() * 0.57f,
                bounds.left + bounds.width() * 0.66f + buttonSize,
                bounds.top + bounds.height() * 0.57f + buttonSize);

        // Previous and next are laid edge to edge on either side of the play button, sharing its
        // top and bottom.
        previousRect.set(
                playButtonRect.left - buttonSize,
                playButtonRect.top,
                playButtonRect.left,
                playButtonRect.bottom);

        nextRect.set(
                playButtonRect.right,
                playButtonRect.top,
                playButtonRect.right + buttonSize,
                playButtonRect.bottom);

        paint53.setStyle(Paint.Style.STROKE);
        paint53.setStrokeWidth(5f);
        paint53.setColor(Color.WHITE);

        // The casts apply only to centerX and centerY, truncating the centre; the half-side is
        // innerRadius minus one padding, so the art sits inside the inner ring.
        albumRect.set((int) centerX - (innerRadius - padding), (int) centerY - (innerRadius - padding), (int) centerX + (innerRadius - padding), (int) centerY + (innerRadius - padding));
        // Decoded and shaped once, at the first album size; later size changes keep this bitmap.
        if(defaultAlbumArt == null) {
            defaultAlbumArt = scaleAlbumArt(BitmapFactory.decodeResource(getResources(), R.drawable.music_new), (int) albumRect.width(), (int) albumRect.height());
        }

        // Rescales only on draws flagged after new controller art; the flag is cleared at the end
        // of onDraw, so later draws reuse the shaped bitmap.
        if(needsAlbumRedraw) {
            if(albumArt != null) {
                albumArt = scaleAlbumArt(albumArt, (int)albumRect.width(), (int)albumRect.height());
            }
        }

        // Bar thickness follows the button size: a 48 px button gives progressHeight 16 and a 2.88
        // px line.
        progressHeight = (int) (playButtonRect.height() / 3f);

        paint53.setColor(Color.WHITE);
        // The bar spans from one widget height plus three paddings in from the left to three
        // paddings short of the right, resting directly on top of the buttons.
        progressRect.set(
                bounds.left + bounds.height() + padding * 3,
                playButtonRect.top - progressHeight,
                bounds.right - padding * 3,
                playButtonRect.top);

        // "#66" sets alpha to 0x66 (about 40%) for the unfilled track behind the accent-coloured
        // played part.
        paint53.setColor(Color.parseColor("#66" + accentColor));

        paint53.setStrokeCap(Paint.Cap.ROUND);
        paint53.setStrokeWidth(progressHeight * 0.18f);
        paint53.setStyle(Paint.Style.FILL);
        canvas.drawLine(progressRect.left, progressRect.centerY(), progressRect.right, progressRect.centerY(), paint53);

        paint53.setColor(Color.parseColor("#" + accentColor));
        // The filled line ends at the point scaleOffset computes from the bar width, progress2 out
        // of 100 and the bar's left edge.
        canvas.drawLine(progressRect.left, progressRect.centerY(), StringUtils.scaleOffset(progressRect.width(), progress2, 100f, progressRect.left), progressRect.centerY(), paint53);

        // Square of buttonSize in the top-right corner, raised by one padding.
        listRect.set(
                bounds.right - buttonSize,
                bounds.top + buttonSize / 2f - padding,
                bounds.right,
                bounds.top + buttonSize * 3f / 2f - padding
        );

        paint53.setColor(Color.parseColor("#80FF0000"));

        paint53.setColor(Color.RED);
        // Title shares the bar's left edge; its top, right and bottom come from fractions of
        // bounds through PaintUtils.
        titleRect.set(
                bounds.left + bounds.height() + padding * 3,
                PaintUtils.heightOffset(bounds, 0.08f, bounds.top),
                PaintUtils.widthInset(bounds, 0.13f, bounds.right),
                PaintUtils.heightOffset(bounds, 0.12f, bounds.top)
        );

        titlePaint.setTextSize(titleRect.height() * 0.8f);

        // Middle truncation keeps both the start and the end of long titles visible.
        String trimmedTitle = TextUtils.ellipsize(title, titlePaint, titleRect.width(), TextUtils.TruncateAt.MIDDLE).toString();

        float x = titleRect.left;
        // ascent is negative, so subtracting half of (descent + ascent) from the centre lowers the
        // baseline until the glyphs are vertically centred in the rect.
        float y = titleRect.centerY() - (titlePaint.descent() + titlePaint.ascent()) / 2f;
        canvas.drawText(trimmedTitle, x, y, titlePaint);

        paint53.setColor(Color.GRAY);
        // Starts half a padding below the title and ends one title-height below its bottom, so it
        // is half a padding shorter than the title.
        artistRect.set(
                titleRect.left,
                titleRect.bottom + padding / 2f,
                titleRect.right,
                titleRect.bottom + titleRect.height()
        );

        // Overrides the centre alignment from the constructor, so x below is the left edge.
        artistPaint.setTextAlign(Paint.Align.LEFT);
        artistPaint.setTextSize(artistRect.height() * 0.8f);

        String trimmedArtist = TextUtils.ellipsize(artist, artistPaint, artistRect.width(), TextUtils.TruncateAt.MIDDLE).toString();

        x = artistRect.left;
        y = artistRect.centerY() - (artistPaint.descent() + artistPaint.ascent()) / 2f;
        canvas.drawText(trimmedArtist, x, y, artistPaint);

        iconInset = (int) (buttonSize * 0.55f);

        // Play and pause fill the whole button square, unlike the inset previous and next icons.
        if (playing) {
            if (pauseDrawable != null) {
                canvas.save();
                canvas.translate(playButtonRect.left, playButtonRect.top);
                pauseDrawable.setBounds(0, 0, (int) playButtonRect.width(), (int) playButtonRect.width());
                pauseDrawable.draw(canvas);
                canvas.restore();
            }
        } else {
            if (playDrawable != null) {
                canvas.save();
                canvas.translate(playButtonRect.left, playButtonRect.top);
                playDrawable.setBounds(0, 0, (int) playButtonRect.width(), (int) playButtonRect.width());
                playDrawable.draw(canvas);
                canvas.restore();
            }
        }

        if (previousDrawable != null) {
            canvas.save();
            // Inset of 55% of the button: a 48 px button gives iconInset 26, a 22 px icon, and a
            // 13 px shift on each axis to centre it.
            previousDrawable.setBounds(0, 0, (int) previousRect.width() - iconInset, (int) previousRect.width() - iconInset);
            canvas.translate(previousRect.left + iconInset / 2f, previousRect.top + iconInset / 2f);
            previousDrawable.draw(canvas);
            canvas.restore();
        }

        if (nextDrawable != null) {
            canvas.save();
            nextDrawable.setBounds(0, 0, (int) nextRect.width() - iconInset, (int) nextRect.width() - iconInset);
            canvas.translate(nextRect.left + iconInset / 2f, nextRect.top + iconInset / 2f);
            nextDrawable.draw(canvas);
            canvas.restore();
        }

        if (albumArt != null) {
            canvas.drawBitmap(albumArt, albumRect.left, albumRect.top, paint53);
        } else {
            canvas.drawBitmap(defaultAlbumArt, albumRect.left, albumRect.top, paint53);
        }

        // The list icon uses a smaller 40% inset, so it is drawn relatively larger.
        iconInset = (int) (buttonSize * 0.4f);

        if (songListDrawable != null) {
            canvas.save();
            songListDrawable.setBounds(0, 0, (int) listRect.width() - iconInset, (int) listRect.height() - iconInset);
            canvas.translate(listRect.left + iconInset / 2f, listRect.top + iconInset / 2f);
            songListDrawable.draw(canvas);
            canvas.restore();
        }

        drawEditHandle(canvas);
        // Cleared only after the art has been scaled against this draw's albumRect.
        needsAlbumRedraw = false;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // In edit mode the base class handles the gesture, so buttons cannot fire while the widget
        // is being moved.
        if (Launcher.instance.getLauncherBase().getInEditMode()) {
            return super.onTouch(v, event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Only a press and release close together counts as a tap, so drags do nothing.
                if (LauncherUtils.isClickWithinThreshold(touchDownX, x, touchDownY, y, false, false)) {
                    //play logic
                    if (touchDownX > playButtonRect.left && touchDownX < playButtonRect.right && touchDownY > playButtonRect.top && touchDownY < playButtonRect.bottom) {
                        WeatherManager.getInstance().musicController.togglePlayPause();
                        break;
                    }
                    if (touchDownX > previousRect.left && touchDownX < previousRect.right && touchDownY > previousRect.top && touchDownY < previousRect.bottom) {
                        WeatherManager.getInstance().musicController.previous();
                        break;
                    }
                    if (touchDownX > nextRect.left && touchDownX < nextRect.right && touchDownY > nextRect.top && touchDownY < nextRect.bottom) {
                        WeatherManager.getInstance().musicController.next();
                        break;
                    }
                    if (touchDownX > progressRect.left && touchDownX < progressRect.right && touchDownY > progressRect.top && touchDownY < progressRect.bottom) {
                        if (playing) {
                            // Converts the tap position to a percentage: on a 200 px bar, a tap 50
                            // px in gives 50 / 2 = 25.
                            progress2 = (int) ((touchDownX - progressRect.left) / (progressRect.width() / 100f));
                            WeatherManager.getInstance().musicController.seekTo(progress2);
                        }
                        break;
                    }
                    if (touchDownX > listRect.left && touchDownX < listRect.right && touchDownY > listRect.top && touchDownY < listRect.bottom) {
                        WeatherManager.getInstance().musicController.openSongList();
                        break;
                    }
                }
                break;
        }
        // Always returns false, so the event is not marked as consumed even when a button fired.
        return false;
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.MUSIC_PLAYER;
    }

    // Scales the bitmap to cover the target size and clips it to a rounded shape.
    public final Bitmap scaleAlbumArt(Bitmap bitmap, int imageWidth, int imageHeight) {
        // Scales so the shorter side fills the target: 300×600 to an 80×80 target gives ratio 3.75
        // and 80×160, and 600×300 gives 160×80.
        int scaledWidth, scaledHeight;

        if (bitmap.getHeight() > bitmap.getWidth()) {
            float ratio = (float) bitmap.getWidth() / imageWidth;
            scaledWidth = imageWidth;
            scaledHeight = Math.round((float) bitmap.getHeight() / ratio);
        } else {
            float ratio = (float) bitmap.getHeight() / imageHeight;
            scaledWidth = Math.round((float) bitmap.getWidth() / ratio);
            scaledHeight = imageHeight;
        }

        // A target or result that rounds to zero, such as an unsized albumRect, returns null
        // instead of creating a bitmap.
        if (scaledWidth > 0 && scaledHeight > 0) {
            // Filtering is off, so scaling uses nearest-neighbour sampling.
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);

            // Same size as the scaled bitmap; only the top-left square of side imageHeight
            // receives pixels and the rest stays transparent.
            Bitmap circleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circleBitmap);
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(Color.BLACK);

            float x = bitmap.getWidth() / 2f;
            float y = bitmap.getHeight() / 2f;
            float radius = imageHeight / 2f;

            // Shifting by half the extra length moves the centred square to the origin: with
            // 160×80 and radius 40, moveX is 40.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                float moveX = bitmap.getWidth() / 2f - radius;
                canvas.translate(-moveX, 0f);
            } else {
                float moveY = bitmap.getHeight() / 2f - radius;
                canvas.translate(0f, -moveY);
            }

            // The mask is a square of side 2 × radius; its corner radius is as large as albumRect
            // is wide, so the corners are fully rounded.
            canvas.drawRoundRect(x - radius, y - radius, x + radius, y + radius, albumRect.width(), albumRect.width(), paint);
            // SRC_IN keeps bitmap pixels only where the mask was drawn, cropping the art to the
            // rounded shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            bitmap = circleBitmap;
        } else {
            bitmap = null;
        }

        return bitmap;
    }


}
