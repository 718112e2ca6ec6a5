/*
 * Draws a music player launcher widget: a circular album cover ringed by decorative arcs, title
 * and artist text, play/pause, previous, next and song-list buttons, and a stroked frame panel.
 * Taps on those buttons become calls on the shared music player held by WeatherManager. Unless
 * view-only, the widget registers as a player listener, and the callback methods store track, play
 * state and progress, requesting a redraw only while attached. onDraw recomputes every rectangle
 * from bounds on each pass, and onTouch hit-tests against those same rectangles, so taps can only
 * match buttons after a draw. Raw cover art is circled lazily during a draw when coverDirty is
 * set.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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

import app.drawing.PathPainter;
import app.drawing.PathSegments;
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

import androidx.core.content.res.ResourcesCompat;

public final class MusicPlayerWidget2 extends LauncherWidget
implements FontNameCallback, WidgetTypeProvider
{
    public final TextPaint titlePaint;
    public final TextPaint artistPaint;
    /**
     * Vertical layout unit, one fortieth of the bounds height, fixed at construction; horizontal
     * offsets use padding, one fortieth of the width.
     */
    public final float scale;
    /**
     * Position of the last ACTION_DOWN; onTouch hit-tests with these, not with the release point.
     */
    public float touchDownX, touchDownY;

    /**
     * Recomputed in onDraw on every pass and read by onTouch, so they stay empty until the first
     * draw.
     */
    public final RectF playButtonRect;
    public final RectF prevButtonRect;
    public final RectF nextButtonRect;
    public final RectF listButtonRect;
    public final RectF progressRect;
    public final RectF coverRect;
    public final RectF titleRect;
    public final RectF artistRect;

    public final Drawable playDrawable;
    public final Drawable pauseDrawable;

    public final Drawable nextDrawable;
    public final Drawable prevDrawable;

    public final Drawable listDrawable;

    /**
     * Scratch rectangle reused for every ring and frame arc in onDraw; each ring sets it again
     * before drawing.
     */
    public final RectF arcRect;

    public final Paint paint;
    /**
     * Scratch path shared by the frame outline and the small filled shapes; each shape resets or
     * extends it.
     */
    public final Path path;

    /**
     * 10 px on, 10 px off, phase 1; set only around specific arcs and cleared right after so the
     * following strokes stay solid.
     */
    public final DashPathEffect dashEffect;

    public String artist = "Unknown";
    public String title = "Unknown";
    public int progress = 0;
    /**
     * Holds raw album art until the next draw while coverDirty is set, and the circled copy after
     * that.
     */
    public Bitmap cover;

    public boolean playing;

    public Bitmap defaultCover;
    /**
     * True while cover still needs circling at the current cover size; set wherever raw art is
     * loaded and cleared at the end of onDraw.
     */
    public boolean coverDirty;

    /**
     * attached gates invalidate calls; listening records whether this is registered with the
     * player so add and remove stay paired; usesPlayer is false for view-only widgets, which never
     * register.
     */
    public boolean attached, listening, usesPlayer;
    /**
     * Concatenated after "#80" or "#1A", so it must be six hex digits without a leading '#' for
     * Color.parseColor to accept the result.
     */
    public String accentColor;
    /**
     * Colour strings by role in onDraw: 0 black, 1 white, 2 yellow, 3 accent at alpha 0x80, 4
     * accent at alpha 0x1A.
     */
    public final String[] palette;

    public int iconPadding;
    public float buttonSize;
    public float coverSize;

    @Override
    public final void onThemeColor(String themeColorHex)
    {
        // Only stored here; onDraw rebuilds the accent palette entries from it on the next pass.
        accentColor = themeColorHex;
        if(attached) invalidate();
    }

    @Override
    public final void setTrackInfo(String title, String artist, Bitmap cover, boolean playing)
    {
        this.title = title;
        this.artist = artist;
        this.playing = playing;
        if(cover != null)
        {
            // Circled at the current cover size; before the first draw coverRect is empty, the
            // zero target makes toCircleBitmap return null, and the default cover is drawn in its
            // place.
            this.cover = toCircleBitmap(cover, (int)coverRect.width(), (int)coverRect.height());
        }
        else
        {
            this.cover = null;
        }

        if(attached) invalidate();
    }

    @Override
    public final void setPlaying(boolean state)
    {
        playing = state;
        if(attached) invalidate();
    }

    @Override
    public final void setProgress(int progress, boolean playing)
    {
        this.playing = playing;
        this.progress = progress;
        if(attached) invalidate();
    }

    public MusicPlayerWidget2(Context context, LauncherItem item, boolean isPreview, boolean viewOnly)
    {
        super(context, item);
        LauncherUtils.dpToPx(25.0F);

        // View-only widgets neither get a touch listener nor register with the player.
        usesPlayer = !viewOnly;
        if(!viewOnly)
        {
            setOnTouchListener(this);
            // Registered here; onAttachedToWindow registers again only after a detach has removed
            // it, and listening prevents a double registration.
            WeatherManager.sharedInstance().musicPlayer.addListener(this);
            listening = true;
        }

        // Overrides the inherited padding; with bounds of 400 x 120, padding is 10 and scale is 3,
        // and the frame and small shapes are placed in those units.
        padding = bounds.width() / 40.0f;
        scale = bounds.height() / 40.0f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.LEFT);

        artistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        artistPaint.setColor(Color.WHITE);
        artistPaint.setTextAlign(Paint.Align.LEFT);
        artistPaint.setColor(Color.LTGRAY);

        playButtonRect = new RectF();
        prevButtonRect = new RectF();
        nextButtonRect = new RectF();
        progressRect = new RectF();
        coverRect = new RectF();
        titleRect = new RectF();
        artistRect = new RectF();
        listButtonRect = new RectF();
        arcRect = new RectF();

        // Any of these may be null; onDraw checks each one before drawing it.
        playDrawable = ResourcesCompat.getDrawable(context.getResources(), alvaria.scifi.nextronlauncher.R.drawable.play, context.getTheme());
        pauseDrawable = ResourcesCompat.getDrawable(context.getResources(), alvaria.scifi.nextronlauncher.R.drawable.pause, context.getTheme());
        nextDrawable = ResourcesCompat.getDrawable(context.getResources(), alvaria.scifi.nextronlauncher.R.drawable.next, context.getTheme());
        prevDrawable = ResourcesCompat.getDrawable(context.getResources(), alvaria.scifi.nextronlauncher.R.drawable.previous, context.getTheme());
        listDrawable = ResourcesCompat.getDrawable(context.getResources(), alvaria.scifi.nextronlauncher.R.drawable.song_list, context.getTheme());

        // Seeds the display from the player's current state, so the first draw shows the current
        // track rather than the "Unknown" defaults.
        title = WeatherManager.sharedInstance().musicPlayer.title;
        artist = WeatherManager.sharedInstance().musicPlayer.artist;
        cover = WeatherManager.sharedInstance().musicPlayer.albumArt;
        progress = WeatherManager.sharedInstance().musicPlayer.progress;
        // The album art read above is raw, so the next draw must circle it.
        coverDirty = true;

        accentColor = Launcher.instance.getThemeColor();
        // Alpha prefixes 0x80 and 0x1A give the accent at about half and about one tenth opacity.
        palette=new String[]{"#000000","#FFFFFF","#FFFF00","#80"+accentColor,"#1A"+accentColor};
        dashEffect=new DashPathEffect(new float[]{10,10},1.0f);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // Re-registers after a detach and re-reads all player state, because updates sent while
        // unregistered were not received.
        if(usesPlayer && !listening)
        {
            WeatherManager.sharedInstance().musicPlayer.addListener(this);
            listening = true;
            title = WeatherManager.sharedInstance().musicPlayer.title;
            artist = WeatherManager.sharedInstance().musicPlayer.artist;
            cover = WeatherManager.sharedInstance().musicPlayer.albumArt;
            progress = WeatherManager.sharedInstance().musicPlayer.progress;
            playing = WeatherManager.sharedInstance().musicPlayer.playing;
            coverDirty = true;
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // Cleared first so callbacks arriving during teardown no longer invalidate this view.
        attached = false;
        if(listening)
        {
            WeatherManager.sharedInstance().musicPlayer.removeListener(this);
            listening = false;
        }
        super.onDetachedFromWindow();
    }

    // Scales the bitmap to the target size and crops it to a circle whose diameter is the target height.
    public final Bitmap toCircleBitmap(Bitmap srcBmp, int dstWidth, int dstHeight)
    {
        int bmpWidth;
        int bmpHeight;
        // Scales so the shorter side matches its target while keeping the aspect ratio: a 200 x
        // 100 source with target 80 x 80 takes the else branch, ratio 1.25, and becomes 160 x 80;
        // a 100 x 200 source becomes 80 x 160.
        if(srcBmp.getHeight() > srcBmp.getWidth())
        {
            float ratio = (float) srcBmp.getWidth() / (float) dstWidth;
            bmpWidth = dstWidth;
            bmpHeight = Math.round((float) srcBmp.getHeight() / ratio);
        }
        else
        {
            float ratio = (float) srcBmp.getHeight() / (float) dstHeight;
            bmpWidth = Math.round((float) srcBmp.getWidth() / ratio);
            bmpHeight = dstHeight;
        }

        // An empty target, as with coverRect before the first draw, gives an infinite ratio and a
        // zero side, so null is returned before any bitmap is created.
        if(bmpWidth <= 0 || bmpHeight <= 0) return null;

        srcBmp = Bitmap.createScaledBitmap(srcBmp, bmpWidth, bmpHeight, false);

        int width = srcBmp.getWidth();
        int height = srcBmp.getHeight();

        // Falls back to ARGB_8888 when the scaled bitmap reports no config.
        Bitmap.Config bitmapConfig = srcBmp.getConfig();
        if(bitmapConfig == null) bitmapConfig = Bitmap.Config.ARGB_8888;

        // Create a new bitmap with same width and height.
        Bitmap output = Bitmap.createBitmap(width, height, bitmapConfig);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        float cX = srcBmp.getWidth() / 2.0f;
        float cY = srcBmp.getHeight() / 2.0f;
        // The output keeps the scaled size, so for 160 x 80 the circle fills only its left 80 x 80
        // square, which is the part drawn at coverRect's top-left.
        float radius = dstHeight / 2.0f;

        // Shifts drawing so the circle centred on the scaled image lands at the output's left or
        // top edge: for 160 x 80, cX 80 and radius 40 give a shift of -40, placing the circle at x
        // 0 to 80.
        if(srcBmp.getWidth() > srcBmp.getHeight()) canvas.translate(-(srcBmp.getWidth() / 2.0f - radius), 0.0f);
        else canvas.translate(0.0f, -(srcBmp.getHeight() / 2.0f - radius));

        // A round rect whose corner radius is half its side is a filled circle; it acts as the
        // mask.
        canvas.drawRoundRect(cX - radius, cY - radius, cX + radius, cY + radius, radius, radius, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn and leaves the rest
        // transparent; the same translation applies, so the image's centre lines up with the mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(srcBmp, 0.0f, 0.0f, paint);
        return output;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawLabel(canvas);

        // Rebuilt on every draw so a new accent from onThemeColor shows without recreating the
        // widget.
        palette[0] = "#000000";
        palette[1] = "#FFFFFF";
        palette[2] = "#FFFF00";
        palette[3] = "#80" + accentColor;
        palette[4] = "#1A" + accentColor;

        Paint paint = this.paint;

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding / 2.0f);
        //==============================================
        buttonSize = bounds.width() * 0.13f;
        playButtonRect.set(PaintUtils.offsetByRect(bounds,0.6f,bounds.left),PathUtils.offsetInRect(bounds,0.45f,bounds.top),
                PaintUtils.offsetByRect(bounds,0.6f,bounds.left)+buttonSize,PathUtils.offsetInRect(bounds,0.45f,bounds.top)+buttonSize);

        prevButtonRect.set(playButtonRect.left - buttonSize, playButtonRect.top, playButtonRect.left, playButtonRect.bottom);
        nextButtonRect.set(playButtonRect.right, playButtonRect.top, playButtonRect.right + buttonSize, playButtonRect.bottom);

        // The cover square is 90% of the height, centred vertically and snapped to whole pixels,
        // matching the integer size toCircleBitmap is given.
        coverSize = bounds.height() * 0.9f;
        coverRect.set((int)PathUtils.offsetInRect(bounds,0.05f,bounds.left),(int)(bounds.centerY() - (coverSize / 2.0f)),
                (int)(PathUtils.offsetInRect(bounds,0.05f,bounds.left)+coverSize), (int)(bounds.centerY() + (coverSize / 2.0f)));

        listButtonRect.set(nextButtonRect.right, nextButtonRect.top,
                nextButtonRect.right+buttonSize, nextButtonRect.top+buttonSize);
        //==============================================
        titleRect.set(PaintUtils.offsetByRect(coverRect,0.1f,coverRect.right), PathUtils.offsetInRect(coverRect,0.2f,coverRect.top),
                listButtonRect.left, PaintUtils.offsetByRect(bounds,0.05f,PathUtils.offsetInRect(coverRect,0.2f,coverRect.top)));

        // Text size is 70% of the row height; ellipsizing in the middle keeps both the start and
        // the end of a long title visible.
        titlePaint.setTextSize(titleRect.height() * 0.7f);
        final CharSequence cs = TextUtils.ellipsize(title, titlePaint, titleRect.width(), TextUtils.TruncateAt.MIDDLE);
        // Subtracting half of ascent plus descent centres the glyph box on the row: with ascent
        // -20 and descent 5 the baseline sits 7.5 px below the row's centre.
        canvas.drawText(cs.toString(), titleRect.left, titleRect.centerY() - (titlePaint.ascent() + titlePaint.descent()) / 2.0f, titlePaint);
        //---------------------------------------------

        artistRect.set(titleRect.left,titleRect.bottom,titleRect.right,PathUtils.offsetInRect(titleRect,0.8f,titleRect.bottom));

        // The artist row sits directly under the title row, with the same left and right edges.
        artistPaint.setTextSize(artistRect.height() * 0.7f);
        final CharSequence ds = TextUtils.ellipsize(artist, artistPaint, artistRect.width(), TextUtils.TruncateAt.MIDDLE);
        canvas.drawText(ds.toString(), artistRect.left, artistRect.centerY() - (artistPaint.ascent() + artistPaint.descent()) / 2.0f, artistPaint);
        //---------------------------------------------
        iconPadding = (int) (buttonSize * 0.55f);
        // Play or pause fills the whole play square, its height taken from its width, and follows
        // the last playing flag from the player; iconPadding, 55% of the button size, is taken off
        // the other three icons.
        if(playing)
        {
            if(pauseDrawable != null)
            {
                canvas.save();
                canvas.translate(playButtonRect.left, playButtonRect.top);
                pauseDrawable.setBounds(0, 0, (int) playButtonRect.width(), (int) playButtonRect.width());
                pauseDrawable.draw(canvas);
                canvas.restore();
            }
        }
        else
        {
            if(playDrawable != null)
            {
                canvas.save();
                canvas.translate(playButtonRect.left, playButtonRect.top);
                playDrawable.setBounds(0, 0, (int) playButtonRect.width(), (int) playButtonRect.width());
                playDrawable.draw(canvas);
                canvas.restore();
            }
        }

        // translateAndMeasure moves the canvas and its result, less iconPadding, becomes the
        // icon's right bound; save and restore keep that translation out of later drawing.
        if(prevDrawable != null)
        {
            canvas.save();
            prevDrawable.setBounds(0, 0,
                    (int) StringUtils.translateAndMeasure(iconPadding / 2.0f, prevButtonRect.top, canvas, prevButtonRect.left + iconPadding / 2.0f, prevButtonRect) - iconPadding,
                    (int) prevButtonRect.width() - iconPadding);
            prevDrawable.draw(canvas);
            canvas.restore();
        }

        if(nextDrawable != null)
        {
            canvas.save();
            nextDrawable.setBounds(0, 0,
                    (int) StringUtils.translateAndMeasure(iconPadding / 2.0f, nextButtonRect.top, canvas, nextButtonRect.left + iconPadding / 2.0f, nextButtonRect) - iconPadding,
                    (int) nextButtonRect.width() - iconPadding);
            nextDrawable.draw(canvas);
            canvas.restore();
        }

        //---------------------------------------------
        final float roundDest = coverRect.width();
        // The default art is decoded and circled once, at the first draw, at that draw's cover
        // size.
        if(defaultCover == null) defaultCover = toCircleBitmap(BitmapFactory.decodeResource(getResources(),alvaria.scifi.nextronlauncher.R.drawable.music_new),(int)coverRect.width(),(int)coverRect.height());
        // Circles raw art only while marked dirty, so an already circled cover is not cropped
        // again on every frame.
        if(coverDirty && cover != null) cover = toCircleBitmap(cover,(int)coverRect.width(),(int)coverRect.height());

        if(cover != null) canvas.drawBitmap(cover, coverRect.left, coverRect.top, paint);
        else canvas.drawBitmap(defaultCover,coverRect.left,coverRect.top,paint);
        //---------------------------------------------
        if(listDrawable != null)
        {
            canvas.save();
            listDrawable.setBounds(0, 0,
                    (int) StringUtils.translateAndMeasure(iconPadding / 2.0f, listButtonRect.top, canvas, listButtonRect.left + iconPadding / 2.0f, listButtonRect) - iconPadding,
                    (int) listButtonRect.width() - iconPadding);
            listDrawable.draw(canvas);
            canvas.restore();
        }
        //==============================================
        arcRect.set(coverRect.left+padding/4,coverRect.top+padding/4,coverRect.right-padding/4,coverRect.bottom-padding/4);
        // Rings around the cover; angles are degrees clockwise from three o'clock, and each ring
        // insets arcRect from coverRect by a fraction of the cover width.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[1]));
        paint.setStrokeWidth(padding);
        canvas.drawArc(arcRect,60.0f,100.0f,false,paint);

        // The dash effect covers only this yellow arc and is removed at once so the rings after it
        // draw solid.
        paint.setPathEffect(dashEffect);
        paint.setColor(Color.parseColor(palette[2]));
        canvas.drawArc(arcRect,200.0f,110.0f,false,paint);
        paint.setPathEffect(null);
        //==============================================
        final float spWidth = coverRect.width()*0.08f;
        // A stroke twice the inset fills the band from the cover edge inward: with a 90 px cover,
        // spWidth is 7.2 and the 14.4 px stroke covers inset 0 to 14.4. Black goes first so the
        // faint accent on top reads dark instead of showing the art through.
        arcRect.set(coverRect.left+spWidth,coverRect.top+spWidth,coverRect.right-spWidth,coverRect.bottom-spWidth);
        paint.setColor(Color.parseColor(palette[0]));
        paint.setStrokeWidth(spWidth*2.0f);
        canvas.drawArc(arcRect,0,360,false,paint);

        PaintUtils.applyColorAndStroke(palette[4],paint,spWidth*2.0f);
        canvas.drawArc(arcRect,0,360,false,paint);
        //==============================================
        final float orWidth = coverRect.width()*0.045f;
        arcRect.set(coverRect.left+orWidth,coverRect.top+orWidth,coverRect.right-orWidth,coverRect.bottom-orWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[1]));
        paint.setStrokeWidth(padding/6);

        // Starting at -25° with a 320° sweep leaves a 40° gap on the upper right, from 295° to
        // 335°.
        canvas.drawArc(arcRect,-25,320,false,paint);
        //==============================================
        final float dvWidth = coverRect.width()*0.085f;
        arcRect.set(coverRect.left+dvWidth,coverRect.top+dvWidth,coverRect.right-dvWidth,coverRect.bottom-dvWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[2]));
        paint.setStrokeWidth(dvWidth*0.6f);
        // The yellow 300° to 330° piece sits inside the gap of the half-alpha accent ring drawn
        // next, so both stay visible.
        canvas.drawArc(arcRect,300,30,false,paint);

        paint.setColor(Color.parseColor(palette[3]));
        canvas.drawArc(arcRect,-25,320,false,paint);
        //==============================================
        paint.setColor(Color.parseColor(palette[3]));
        // Inner ring at 18% inset: a half-alpha accent band at the previous stroke width, then a
        // thin white line along its centre.
        final float bsWidth = coverRect.width()*0.18f;
        arcRect.set(coverRect.left+bsWidth,coverRect.top+bsWidth,coverRect.right-bsWidth,coverRect.bottom-bsWidth);
        canvas.drawArc(arcRect,0,360,false,paint);
        paint.setStrokeWidth(padding/4);
        paint.setColor(Color.parseColor(palette[1]));
        canvas.drawArc(arcRect,0,360,false,paint);
        //==============================================
        final float d0Width = coverRect.width()*0.045f;
        arcRect.set(coverRect.left+d0Width,coverRect.top+d0Width,coverRect.right-d0Width,coverRect.bottom-d0Width);
        // Three 6° dashed yellow ticks on the left side, at 167°, 177° and 187°, with 4° between
        // them.
        paint.setPathEffect(dashEffect);
        paint.setColor(Color.parseColor(palette[2]));
        paint.setStrokeWidth(d0Width*3.0f);
        canvas.drawArc(arcRect,167,6,false,paint);
        canvas.drawArc(arcRect,177,6,false,paint);
        canvas.drawArc(arcRect,187,6,false,paint);
        paint.setPathEffect(null);
        //==============================================
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding/5);
        paint.setColor(Color.parseColor(palette[1]));
        // x where the left square of side bounds.height() ends; the panel to its right is laid out
        // from here in padding units across and scale units down.
        final float off = bounds.height() + bounds.left;

        // On the left square: four white 50° segments from 50° to 280° with 10° gaps, then two
        // yellow 30° arcs spanning -25° to 35° on the right.
        arcRect.set(bounds.left+padding/4,bounds.top+padding/4,bounds.left+bounds.height()-padding/2,bounds.bottom-padding/4);
        canvas.drawArc(arcRect, 50, 50, false, paint);
        canvas.drawArc(arcRect, 110, 50, false, paint);
        canvas.drawArc(arcRect, 170, 50, false, paint);
        canvas.drawArc(arcRect, 230, 50, false, paint);

        paint.setColor(Color.parseColor(palette[2]));
        canvas.drawArc(arcRect, 5, -30, false, paint);
        canvas.drawArc(arcRect, 5, 30, false, paint);

        // A smaller inset square gets two yellow 43° arcs, 315° to 358° and 2° to 45°, leaving a
        // 4° gap at 0°.
        arcRect.set(bounds.left+padding*3/4,bounds.top+padding*3/4,bounds.left+bounds.height()-padding*3/4,bounds.bottom-padding*3/4);
        canvas.drawArc(arcRect, 315, 43, false, paint);
        canvas.drawArc(arcRect, 2, 43, false, paint);

        arcRect.set(bounds.left,bounds.top,bounds.left+bounds.height(),bounds.bottom);
        paint.setColor(Color.parseColor(palette[1]));

        // The outline starts with an 85° arc over the square's right side, from 317.5° to 42.5°,
        // then runs right along the bottom, up the right side and back left along the top; close()
        // joins the last point to the arc start.
        path.reset();
        path.arcTo(arcRect,270+47.5f,85);
        path.lineTo(off+padding*3,(float)(bounds.bottom-scale*6.5));
        path.lineTo(off+padding*4,bounds.bottom-scale*8.0f);
        path.lineTo((float)(off+padding*15.5),bounds.bottom-scale*8.0f);
        path.lineTo((float)(off+padding*16.5),(float)(bounds.bottom-scale*6.5));
        path.lineTo((float)(bounds.right-padding*1.3),(float)(bounds.bottom-scale*6.5));
        path.lineTo((float)(bounds.right-padding*0.3),bounds.bottom-scale*9.0f);
        PathSegments.lineToFromTop(scale, 13.0f, bounds.top, path, (float)(bounds.right-padding*0.3));
        path.lineTo((float)(off+padding*17.5),(float)(bounds.top+scale*6.5));
        path.lineTo((float)(off+padding*15.5),(float)(bounds.top+scale*6.5));
        path.lineTo((float)(off+padding*14.5),bounds.top+scale*8.0f);
        path.lineTo((float)(off+padding*9.5),bounds.top+scale*8.0f);
        path.lineTo((float)(off+padding*8.5),(float)(bounds.top+scale*6.5));
        path.close();
        // Stroked in white, then filled with the faint accent over it, whose low alpha leaves the
        // outline visible.
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(palette[4]));
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(palette[1]));

        canvas.drawLine((float)(off+padding*8.5),bounds.top+scale*8.0f,PaintUtils.fractionOffset(padding,3.0f,2.0f,off),bounds.top+scale*8.0f,paint);

        //==============================================
        paint.setStrokeWidth(padding/3);
        // Two filled slanted bars near the lower right of the panel, one padding apart.
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(off+padding*17.0f,(float)(bounds.bottom-scale*6.5));
        path.lineTo((float)(off+padding*17.5),(float)(bounds.bottom-scale*6.5));
        path.lineTo(off+padding*17.0f,(float)(bounds.bottom-scale*8.5));
        path.lineTo((float)(off+padding*16.5),(float)(bounds.bottom-scale*8.5));
        PathPainter.closeAndDraw(path, canvas, path, paint);

        path.moveTo(off+padding*18.0f,(float)(bounds.bottom-scale*6.5));
        path.lineTo((float)(off+padding*18.5),(float)(bounds.bottom-scale*6.5));
        path.lineTo(off+padding*18.0f,(float)(bounds.bottom-scale*8.5));
        path.lineTo((float)(off+padding*17.5),(float)(bounds.bottom-scale*8.5));
        path.close();
        canvas.drawPath(path,paint);

        paint.setColor(Color.parseColor(palette[2]));
        // Yellow shapes, one per padding step, from the fractionOffset start up to off plus three
        // paddings; i is an int, so each x is truncated to whole pixels.
        for(int i=(int)PaintUtils.fractionOffset(padding,3.0f,4.0f,off); i<=off+padding*3.0f; i+=padding)
        {
            path.reset();
            path.moveTo(i,bounds.bottom-scale*7.0f);
            path.lineTo((float)(i-padding*0.45),bounds.bottom-scale*7.0f);
            path.lineTo(i,bounds.bottom-scale*9.0f);
            PathUtils.lineToFromBottom(bounds.bottom, scale * 9.0f, path, (float)(i + padding * 0.45));
            canvas.drawPath(path,paint);
        }
        //=============================================
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding/3);
        canvas.drawLine((float)(off+padding*9.5),(float)(bounds.top+scale*6.5),(float)(off+padding*14.5),(float)(bounds.top+scale*6.5),paint);

        paint.setColor(Color.parseColor(palette[1]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding/2);
        // White shapes repeat the yellow row lower down, between 5.2 and 2.8 scale units above the
        // bottom.
        for(int i=(int)PaintUtils.fractionOffset(padding,3.0f,4.0f,off); i<=off+padding*3.0f; i+=padding)
        {
            path.reset();
            path.moveTo(i,bounds.bottom-scale*5.2f);
            path.lineTo((float)(i-padding*0.45),bounds.bottom-scale*5.2f);
            path.lineTo(i,bounds.bottom-scale*2.8f);
            PathUtils.lineToFromBottom(bounds.bottom, scale * 2.8f, path, (float)(i + padding * 0.45));
            canvas.drawPath(path,paint);
        }

        paint.setColor(Color.parseColor(palette[2]));
        paint.setStyle(Paint.Style.FILL);
        // Yellow shapes mirrored to point the other way, stepping leftward from near the right
        // edge until five paddings from it.
        for(int i=(int)PaintUtils.fractionOffset(padding,3.0f,2.0f,bounds.right); i>=(int)(bounds.right-padding*5.0f); i-=padding)
        {
            path.reset();
            path.moveTo(i,bounds.bottom-scale*5.2f);
            path.lineTo((float)(i+padding*0.45),bounds.bottom-scale*5.2f);
            path.lineTo(i,bounds.bottom-scale*2.8f);
            PathUtils.lineToFromBottom(bounds.bottom, scale * 2.8f, path, (float)(i - padding * 0.45));
            canvas.drawPath(path,paint);
        }
        //==============================================
        this.drawEditHandle(canvas);
        // Cleared only after the cover was circled above, so raw art loaded by the constructor or
        // onAttachedToWindow is processed once.
        coverDirty = false;
    }

    @Override
    public final void layout()
    {
        // Only tags the widget type; all positions are computed in onDraw instead.
        widgetType = WidgetType.MUSIC_PLAYER;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e)
    {
        // In edit mode every touch goes to the base widget and the player controls are ignored.
        if(Launcher.instance.getLauncherBase().getInEditMode()) return super.onTouch(v, e);

        if(e.getAction() == MotionEvent.ACTION_DOWN)
        {
            this.touchDownX = e.getX();
            this.touchDownY = e.getY();
        }
        else if(e.getAction() == MotionEvent.ACTION_UP)
        {
            float touchUpX = e.getX();
            float touchUpY = e.getY();

            // A tap counts only when the release is within the threshold of the press; the target
            // is then chosen from the press point, first match in the order play, previous, next,
            // progress, list. Comparisons are strict, so a press exactly on an edge matches
            // nothing.
            if(LauncherUtils.isClickWithinThreshold(touchDownX, touchUpX, touchDownY, touchUpY, false, false))
            {
                if(this.touchDownX > playButtonRect.left && this.touchDownX < playButtonRect.right && this.touchDownY > playButtonRect.top && this.touchDownY < playButtonRect.bottom)
                {
                    WeatherManager.sharedInstance().musicPlayer.togglePlayPause();
                    return false;
                }

                if(this.touchDownX > prevButtonRect.left && this.touchDownX < prevButtonRect.right && this.touchDownY > prevButtonRect.top && this.touchDownY < prevButtonRect.bottom)
                {
                    WeatherManager.sharedInstance().musicPlayer.previous();
                    return false;
                }


                if(this.touchDownX > nextButtonRect.left && this.touchDownX < nextButtonRect.right && this.touchDownY > nextButtonRect.top && this.touchDownY < nextButtonRect.bottom)
                {
                    WeatherManager.sharedInstance().musicPlayer.next();
                    return false;
                }


                if(this.touchDownX > progressRect.left && this.touchDownX < progressRect.right && this.touchDownY > progressRect.top && this.touchDownY < progressRect.bottom)
                {
                    // Seeking is ignored while paused. The press offset becomes a percentage: on a
                    // 200 px bar pressed 50 px in, step is 2 and progress is 25, and the strict
                    // bounds keep values from 0 to 99.
                    if(playing)
                    {
                        final float off = touchDownX - progressRect.left;
                        final float step = progressRect.width() / 100.0f;
                        progress = (int) (off / step);
                        WeatherManager.sharedInstance().musicPlayer.seekTo(progress);
                    }

                    return false;
                }


                if(this.touchDownX > listButtonRect.left && this.touchDownX < listButtonRect.right && this.touchDownY > listButtonRect.top && this.touchDownY < listButtonRect.bottom)
                {
                    WeatherManager.sharedInstance().musicPlayer.openSongList();
                    return false;
                }
                return false;
            }
        }

        // Returns false on every path except the edit-mode delegation.
        return false;
    }
}
