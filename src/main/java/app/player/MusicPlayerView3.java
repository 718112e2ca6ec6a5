/*
 * Draws a round music-player widget and sends taps on its controls to the shared music controller
 * held by WeatherManager. The controller pushes track, play-state and progress changes through the
 * listener callbacks. These store the values in fields and invalidate only while attached. A
 * view-only instance never registers and shows the state read at construction. onDraw recomputes
 * every hit rectangle from bounds on each pass and onTouch tests against them, so taps before the
 * first draw land in empty rectangles and do nothing.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import player.control.WidgetTypeProvider;

import app.paint.PaintUtils;
import geometry.PathUtils;
import util.StringUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class MusicPlayerView3 extends LauncherWidget implements FontNameCallback, WidgetTypeProvider {

    /**
     * Shared paint whose color, style and stroke width change step by step in onDraw, so each
     * drawing step must set what it needs.
     */
    public final Paint fillPaint;
    public final TextPaint titlePaint, artistPaint;
    public Bitmap defaultArt;

    public String themeColor;
    /**
     * Recomputed on every onDraw; onTouch and setTrackInfo read the values left by the latest
     * pass.
     */
    public final RectF artRect,progressRect,playPauseRect,nextRect, previousRect, titleRect, artistRect, listRect, ringRect;
    /**
     * artNeedsScale asks the next onDraw to crop artBitmap to artRect; listening records whether
     * this view is registered with the controller, so it is added and removed only once.
     */
    public boolean artNeedsScale, attached, playing, listening, usesPlayer;
    public Bitmap artBitmap;

    public float ringCenterX, ringCenterY, ringRadius, artInset, buttonSize;
    public final Drawable listIcon,nextIcon, previousIcon, pauseIcon, playIcon;
    /**
     * The initial value is replaced on each draw by a third of the play/pause button height.
     */
    public int iconSize3, progressBarHeight = LauncherUtils.dpToPx(25);

    public float touchDownX, touchDownY;

    public String title = "Unknown", artist = "Unknown";
    /**
     * Playback position on a 0 to 100 scale, matching the 100f used when drawing and the value
     * computed on a seek tap.
     */
    public int progress4 = 0;

    public MusicPlayerView3(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly) {
        super(context, launcherItem);
        // A view-only widget neither handles touches nor receives controller
        // updates. It only shows the state read below.
        usesPlayer = !viewOnly;
        if(!viewOnly) {
            setOnTouchListener(this);
            WeatherManager.getInstance().musicController.addListener(this);
            listening = true;
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        artistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        artistPaint.setColor(Color.LTGRAY);
        artistPaint.setTextAlign(Paint.Align.CENTER);
        artistPaint.setColor(Color.LTGRAY);

        playPauseRect = new RectF();
        previousRect = new RectF();
        nextRect = new RectF();
        progressRect = new RectF();
        artRect = new RectF();
        titleRect = new RectF();
        artistRect = new RectF();
        listRect = new RectF();

        ringCenterX = bounds.centerX();
        ringCenterY = bounds.centerY();

        // padding sets the ring strokes: a 400 px wide widget gets 10, giving a 5 px outline and
        // 30 px arcs.
        padding = bounds.width() / 40f;
    // The ring radius is 45% of the height, so a 400 px high widget gets 180.
    ringRadius = bounds.height() * 45 / 100f;
    ringRect   = new RectF();

     playIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
     pauseIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
     nextIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
     previousIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
     listIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());

        title = WeatherManager.getInstance().musicController.title;
        artist = WeatherManager.getInstance().musicController.artist;
        progress4 = WeatherManager.getInstance().musicController.progress;

        themeColor = Launcher.instance.getThemeColor();

        // Album art is taken from the controller at its own size; artNeedsScale below makes the
        // first onDraw crop it once artRect has a size.
        title = WeatherManager.getInstance().musicController.title;
        artist = WeatherManager.getInstance().musicController.artist;
        artBitmap = WeatherManager.getInstance().musicController.albumArt;
        progress4 = WeatherManager.getInstance().musicController.progress;

        artNeedsScale = true;
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        this.themeColor = themeColorHex;
        if(attached)
            invalidate();
    }


    @Override
    public void setTrackInfo(String title, String artist, Bitmap artBitmap, boolean isPlaying) {
        this.title = title;
        this.artist = artist;
        this.playing = isPlaying;
        if(artBitmap != null) {
            this.artBitmap = scaleAndCropBitmap(artBitmap,(int)artRect.width(),(int)artRect.height());
        }else{
            this.artBitmap = null;
        }

        if(attached) {
            invalidate();
        }
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
        if(attached) {
            invalidate();
        }
    }

    @Override
    public void setProgress(int progressValue,boolean isPlaying) {
        this.playing = isPlaying;
        this.progress4 = progressValue;

        if(attached) {
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Registers again only after a detach cleared listening, because the constructor already
        // registered for the first attach; state missed while detached is re-read from the
        // controller.
        if(usesPlayer && !listening) {
            WeatherManager.getInstance().musicController.addListener(this);
            listening = true;
            title = WeatherManager.getInstance().musicController.title;
            artist = WeatherManager.getInstance().musicController.artist;
            artBitmap = WeatherManager.getInstance().musicController.albumArt;
            progress4 = WeatherManager.getInstance().musicController.progress;
            playing = WeatherManager.getInstance().musicController.playing;
            artNeedsScale = true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters so the controller stops calling back into a view that is off screen.
        attached = false;
        if(listening) {
            WeatherManager.getInstance().musicController.removeListener(this);
            listening = false;
        }
        super.onDetachedFromWindow();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);
        // Black rounded backdrop with corner radius iconSize.
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.drawRoundRect(bounds, iconSize, iconSize, fillPaint);

        // themeColor is used as hex digits after '#'; prefixing 80 to a six-digit RRGGBB value
        // below makes an AARRGGBB color at alpha 128 of 255.
        fillPaint.setColor(Color.parseColor("#"+themeColor));
        fillPaint.setStrokeWidth(padding/2);
        fillPaint.setStyle(Paint.Style.STROKE);
        float cx   = ringCenterX;
        float cy   = ringCenterY;
        float rr   = ringRadius;

        canvas.drawCircle(cx, cy, rr, fillPaint);

        fillPaint.setColor(Color.parseColor("#"+"80"+themeColor));
        fillPaint.setStrokeWidth(padding * 3);
        ringRect.set(cx - rr, cy - rr, cx + rr, cy + rr);
        // Angles start at three o'clock and run clockwise, so -90 starts at twelve o'clock and the
        // 270 degree sweep ends at nine o'clock.
        canvas.drawArc(ringRect, -90f,  270f, false, fillPaint);

        fillPaint.setColor(Color.parseColor("#80FFFFFF"));
        // Each start is an angle minus 180: the white arcs run from -60 to 0, from 20 to 90 and
        // from 110 to 240.
        canvas.drawArc(ringRect, 120f-180f, 60f,   false, fillPaint);
        canvas.drawArc(ringRect, 200f-180f, 70f,  false, fillPaint);
        canvas.drawArc(ringRect, 290f-180f, 130f,  false, fillPaint);

        fillPaint.setColor(Color.parseColor("#80FF0000"));
        canvas.drawArc(ringRect, 50f, 40f, false, fillPaint);
        canvas.drawArc(ringRect, 200f, 40f, false, fillPaint);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(padding/3);

        // Buttons are a fifth of the width, 80 px at 400 px wide; previous and next sit flush left
        // and right of play/pause on the same row.
        buttonSize = bounds.width()*0.2f;
        playPauseRect.set(bounds.centerX()-buttonSize/2f,PathUtils.computeY(bounds,0.65f,bounds.top),bounds.centerX()+buttonSize/2f,PathUtils.computeY(bounds,0.65f,bounds.top)+buttonSize);
        nextRect.set(playPauseRect.right,playPauseRect.top,playPauseRect.right + buttonSize,playPauseRect.bottom);
        previousRect.set(playPauseRect.left - buttonSize, playPauseRect.top, playPauseRect.left,playPauseRect.bottom);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(5);
        artInset = bounds.width()*0.1f;
        fillPaint.setColor(Color.WHITE);
        // The art area is inset by a tenth of the width on every side, so a 400x400 widget gets a
        // 320x320 artRect.
        artRect.set((int)bounds.left + artInset, (int)bounds.top + artInset, (int)bounds.right - artInset, (int)bounds.bottom - artInset);
        // Default art is decoded and cropped once, then kept for later frames.
        if(defaultArt == null) {
            defaultArt = BitmapFactory.decodeResource(getResources(), R.drawable.music_new);
            defaultArt = scaleAndCropBitmap(defaultArt,(int)artRect.width(),(int)artRect.height());
        }

        // Runs only for art that came from the controller unscaled; the flag is cleared at the end
        // of onDraw so later frames don't crop the already cropped bitmap again.
        if(artNeedsScale && artBitmap != null) {
            artBitmap = scaleAndCropBitmap(artBitmap,(int)artRect.width(),(int)artRect.height());
        }

        if(artBitmap != null) {
            canvas.drawBitmap(artBitmap,artRect.left,artRect.top,fillPaint);
        }else {
            canvas.drawBitmap(defaultArt,artRect.left,artRect.top,fillPaint);
        }

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#80000000"));
        // Darkens the art under a rounded shape whose corner radius is the full art width.
        canvas.drawRoundRect(artRect,artRect.width(),artRect.width(),fillPaint);

        buttonSize = bounds.width()*0.2f;
        artInset = 0f;
        listRect.set(bounds.centerX()-buttonSize/2f,PathUtils.computeY(bounds,0.09f,bounds.top),bounds.centerX()+buttonSize/2f,PathUtils.computeY(bounds,0.09f,bounds.top)+buttonSize);

        // For an 80 px button this gives a 26 px bar directly above the button row, with a line
        // about 4.7 px thick (18% of 26).
        progressBarHeight = (int) (playPauseRect.height() / 3f);
        fillPaint.setColor(Color.WHITE);
        progressRect.set(PaintUtils.offsetFromLeft(artRect,0.075f,artRect.left),playPauseRect.top - (float)progressBarHeight * 1f,PaintUtils.offsetFromRight(artRect,0.075f,artRect.right),playPauseRect.top);
        fillPaint.setColor(Color.parseColor("#66FFFFFF"));
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(progressBarHeight * 0.18f);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(progressRect.left,progressRect.centerY(),progressRect.right,progressRect.centerY(),fillPaint);

        fillPaint.setColor(Color.WHITE);
        // The filled part runs from the left edge to the x for progress4 out of 100.
        canvas.drawLine(progressRect.left,progressRect.centerY(),StringUtils.computeProgressX(progressRect.width(),progress4,100f,progressRect.left),progressRect.centerY(),fillPaint);

        // Puts the paint back to defaults plus antialiasing, which is the state the next onDraw
        // starts from.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        titleRect.set(PaintUtils.offsetFromLeft(artRect,0.075f,artRect.left),listRect.bottom,PaintUtils.offsetFromRight(artRect,0.075f,artRect.right),PaintUtils.offsetFromLeft(artRect,0.11f,listRect.bottom));
        titlePaint.setTextSize(titleRect.height() * 0.7f);
        // The local named artist holds the ellipsized title here and the ellipsized artist below;
        // text too wide for the rect is cut in the middle.
        String artist = TextUtils.ellipsize(title, titlePaint, titleRect.width(), TextUtils.TruncateAt.MIDDLE).toString();
        float x = titleRect.centerX();
        float y = titleRect.centerY();

        float textHeight2 = titlePaint.descent() + titlePaint.ascent();

        // ascent is negative, so subtracting half of descent+ascent centers the text: ascent -20
        // and descent 5 sum to -15, putting the baseline 7.5 px below the rect center.
        canvas.drawText(artist, x, y - textHeight2 / 2.0f, titlePaint);

        // The artist row has the same height as the title row and sits directly beneath it.
        artistRect.set(titleRect.left,titleRect.bottom,titleRect.right,titleRect.bottom+titleRect.height());
        artistPaint.setTextSize(artistRect.height() * 0.7f);
        artist = TextUtils.ellipsize(this.artist, artistPaint, artistRect.width(), TextUtils.TruncateAt.MIDDLE).toString();
        x = artistRect.centerX();
        y = artistRect.centerY();
        textHeight2 = artistPaint.descent() + artistPaint.ascent();
        canvas.drawText(artist, x, y - textHeight2 / 2.0f, artistPaint);


        iconSize3 = (int)(buttonSize*0.55f);
        // Shows pause while playing and play otherwise, each scaled to the full button square.
        if(playing) {
            if (pauseIcon != null) {
                canvas.save();
                canvas.translate(playPauseRect.left, playPauseRect.top);
                pauseIcon.setBounds(0, 0, (int) playPauseRect.width(), (int) playPauseRect.width());
                pauseIcon.draw(canvas);
                canvas.restore();
            }
        }else{
            if (playIcon != null) {
                canvas.save();
                canvas.translate(playPauseRect.left, playPauseRect.top);
                playIcon.setBounds(0, 0, (int) playPauseRect.width(), (int) playPauseRect.width());
                playIcon.draw(canvas);
                canvas.restore();
            }
        }

        // With iconSize3 equal to buttonSize, each arrow is half the button wide and shifted a
        // quarter in: for 80 px buttons that is a 40 px icon starting 20 px in, centered
        // horizontally and aligned to the top.
        iconSize3 = (int)(buttonSize);
        if (previousIcon != null) {
            canvas.save();
            canvas.translate(previousRect.left + (float) iconSize3 / 4f, previousRect.top);
            previousIcon.setBounds(0, 0, (int)previousRect.width() - iconSize3/2, (int)previousRect.width() - iconSize3/2);
            previousIcon.draw(canvas);
            canvas.restore();
        }
        if (nextIcon != null) {
            canvas.save();
            canvas.translate(nextRect.left + (float) iconSize3 / 4f, nextRect.top);
            nextIcon.setBounds(0, 0, (int)nextRect.width() - iconSize3/2, (int)nextRect.width() - iconSize3/2);
            nextIcon.draw(canvas);
            canvas.restore();
        }

        // 0.4 of an 80 px button is 32, so the list icon is 48 px and starts 16 px in, centered
        // horizontally in listRect.
        iconSize3 = (int)(buttonSize*0.4f);
        if (listIcon != null) {
            canvas.save();
            canvas.translate(listRect.left + (float) iconSize3 / 2f, listRect.top);
            listIcon.setBounds(0, 0, (int)listRect.width() - iconSize3, (int)listRect.width() - iconSize3);
            listIcon.draw(canvas);
            canvas.restore();
        }

        // The edit handle is drawn last so it sits over everything else.
        drawEditHandle(canvas);
        artNeedsScale = false;
    }
    
    @Override
    public void layout() {
        widgetType = WidgetType.MUSIC_PLAYER;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In edit mode touches go to the base widget, and the player controls do nothing.
        if(Launcher.instance.getLauncherBase().getInEditMode())
            return super.onTouch(v,event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only a tap counts, not a drag. The hit tests use the down position with strict
                // bounds, run in the order below, and the first match returns.
                if(LauncherUtils.isClickWithinThreshold(touchDownX,event.getX(),touchDownY,event.getY(),false,false)) {
                    if(touchDownX > playPauseRect.left && touchDownX < playPauseRect.right && touchDownY > playPauseRect.top && touchDownY < playPauseRect.bottom)
                    {
                        WeatherManager.getInstance().musicController.togglePlayPause();
                        return false;
                    }

                    if(touchDownX > previousRect.left && touchDownX < previousRect.right && touchDownY > previousRect.top && touchDownY < previousRect.bottom)
                    {
                        WeatherManager.getInstance().musicController.previous();
                        return false;
                    }

                    if(touchDownX > nextRect.left && touchDownX < nextRect.right && touchDownY > nextRect.top && touchDownY < nextRect.bottom)
                    {
                        WeatherManager.getInstance().musicController.next();
                        return false;
                    }

                    if(touchDownX > progressRect.left && touchDownX < progressRect.right && touchDownY > progressRect.top && touchDownY < progressRect.bottom)
                    {
                        // Seeking is ignored while paused. The tap's offset becomes a 0 to 100
                        // value: left 50, width 300 and a tap at 200 give 150 / 3 = 50, which is
                        // sent to seekTo and kept in progress4.
                        if(playing) {
                            float percentage = (touchDownX - progressRect.left) / ((float) progressRect.width() / 100f);
                            progress4 = (int) percentage;
                            WeatherManager.getInstance().musicController.seekTo(progress4);
                        }
                        return false;
                    }

                    if(touchDownX > listRect.left && touchDownX < listRect.right && touchDownY > listRect.top && touchDownY < listRect.bottom)
                    {
                        WeatherManager.getInstance().musicController.openSongList();
                        return false;
                    }

                }
                break;
        }
        return false;
    }

    /**
     * Scales so the shorter side matches its target while keeping the aspect ratio, then masks a
     * square of side desiredHeight from the middle of the long side into a rounded shape with
     * corner radius artRect.width(). A 1000x500 source for 320x320 scales to 640x320, and the
     * canvas shifts left by 160 so the middle 320 px land at the left of the 640x320 result, with
     * the rest transparent. Returns null when a target side rounds to zero or less.
     */
    public Bitmap scaleAndCropBitmap(Bitmap bitmap,int desiredWidth, int desiredHeight) {
        int targetWidth,targetHeight;
        if(bitmap.getHeight() > bitmap.getWidth()) {
            float ratio = (float) bitmap.getWidth() / (float) desiredWidth;
            targetWidth  = desiredWidth;
            targetHeight = Math.round(bitmap.getHeight() / ratio);
        }else{
            float ratio = (float) bitmap.getHeight() / (float) desiredHeight;
            targetWidth  = Math.round(bitmap.getWidth() / ratio);
            targetHeight = desiredHeight;
        }
        if (targetWidth <= 0 || targetHeight <= 0) return null;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
        int outWidth  = scaled.getWidth();
        int outHeight = scaled.getHeight();
        // Falls back to ARGB_8888 when the scaled bitmap reports no config.
        Bitmap clipped = Bitmap.createBitmap(
                outWidth, outHeight,
                scaled.getConfig() != null ? scaled.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clipped);
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        float cx = scaled.getWidth()/2f;
        float cy = scaled.getHeight()/2f;
        float radius = desiredHeight/2f;
        if(scaled.getWidth() > scaled.getHeight())
            canvas.translate(-(scaled.getWidth()/2f - radius), 0);
        else
            canvas.translate(0,-(scaled.getHeight()/2f - radius));
        canvas.drawRoundRect(cx-radius,cy-radius,cx+radius,cy+radius,artRect.width(),artRect.width(),maskPaint);
        // SRC_IN keeps bitmap pixels only where the mask was drawn, which gives the rounded crop.
        maskPaint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 0, maskPaint);
        return clipped;
    }
}
