/*
 * Draws a launcher music widget and turns taps on it into calls on the shared music controller
 * held by WeatherManager. The widget shows a ring with circular album art, a bevelled frame, title
 * and artist text, and previous, play/pause, next and song-list buttons. The controller pushes
 * track, play-state, progress and theme changes through the callback methods, which store the
 * values and invalidate only while the view is attached. onDraw recomputes every hit rect from
 * bounds on each pass, so onTouch can only match a button after at least one draw. Listener
 * registration follows the window lifecycle: it is added in the constructor or on attach, and
 * removed on detach.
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

import androidx.core.content.res.ResourcesCompat;

import player.control.WidgetTypeProvider;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class MusicWidgetView extends LauncherWidget implements FontNameCallback, WidgetTypeProvider {
   /**
    * The constructor overwrites both strings with the controller's values, and onDraw ellipsizes
    * whatever is here to fit the text rows.
    */
   public String title = "Unknown";
   public String artist = "Unknown";

   /** Fallback artwork drawn when the current track has no album art. */
   public Bitmap placeholderArt;
   /**
    * attached gates every invalidate() from the callbacks. listening records whether this view is
    * registered with the controller, so attach and detach never add or remove it twice. usesPlayer
    * is fixed at construction and decides whether a re-attach registers again.
    */
   public boolean attached, listening, usesPlayer;

   /**
    * Selects the pause icon over the play icon in onDraw, and gates seeking in onTouch.
    */
   public boolean playing;

   /**
    * These are computed once in the constructor from bounds and reused by every draw.
    */
   public final float rowHeight;
   public final float ringRadius;
   public final float ringCenterX;
   public final float ringCenterY;
   public final float viewCenterX;

   /**
    * The paint and path objects are allocated once and reset inside each onDraw.
    */
   public final DashPathEffect dashEffect;
   public final Paint ringPaint;
   public final TextPaint titlePaint;
   public final TextPaint artistPaint;
   public final Path iconPath;

   /**
    * Art set through setTrackInfo is already cropped to the album shape. Art copied from the
    * controller is cropped on the next onDraw while albumArtDirty is set.
    */
   public Bitmap albumArt;
   /**
    * Playback position on the scale passed to seekTo; the seek math in onTouch yields 0 to 100
    * across progressRect's width.
    */
   public int progress10 = 0;

   // Position of the last ACTION_DOWN, used to resolve taps on ACTION_UP
   public float touchDownX;
   public float touchDownY;

   // Hit and layout rects, recomputed in onDraw()
   public final RectF playButtonRect;
   public final RectF prevButtonRect;
   public final RectF nextButtonRect;
   public final RectF progressRect;
   public final RectF albumRect;
   public final RectF titleRect;
   public final RectF artistRect;
   public final RectF listButtonRect;

   /**
    * buttonSize is 11% of the bounds width. iconInset is reused within each draw, first as 55% and
    * then as 40% of buttonSize.
    */
   public float buttonSize;
   public int iconInset;

   public final Drawable playIcon;
   public final Drawable pauseIcon;
   public final Drawable nextIcon;
   public final Drawable prevIcon;
   public final Drawable listIcon;

   /**
    * Set whenever albumArt comes straight from the controller, so the next onDraw scales and crops
    * it before drawing.
    */
   public boolean albumArtDirty;

   /**
    * Hex digits without '#'. onDraw adds the '#' before Color.parseColor, so the value must be six
    * or eight hex digits.
    */
   public String accentColor;
   public final String secondaryColor;

   @Override
   public final void onThemeColor(String themeColorHex) {
      // The value is only parsed on the next draw, so a malformed string fails in onDraw, not
      // here.
      this.accentColor = themeColorHex;
      if (this.attached) {
         this.invalidate();
      }
   }

   @Override
   public final void setTrackInfo(String trackTitle, String trackArtist, Bitmap art, boolean isPlaying) {
      this.title = trackTitle;
      this.artist = trackArtist;
      this.playing = isPlaying;

      // Crops the art to albumRect's size as last laid out by onDraw, so it can be drawn directly.
      // Null art makes onDraw fall back to placeholderArt.
      if (art != null)
         this.albumArt = this.createCircularBitmap(art, (int) this.albumRect.width(), (int) this.albumRect.height());
      else
         this.albumArt = null;

      // Only redraw while attached to a window.
      if (this.attached) this.invalidate();
   }

   @Override
   public final void setPlaying(boolean isPlaying) {
      this.playing = isPlaying;

      if (this.attached)
         this.invalidate();
   }

   @Override
   public final void setProgress(int progress, boolean isPlaying) {
      this.playing = isPlaying;
      this.progress10 = progress;

      if (this.attached)
         this.invalidate();
   }

   /**
    * Builds paints, icons and layout units from the widget bounds and copies the controller's
    * title, artist, art and progress. playing is not copied here and stays false until the
    * controller reports it or the view re-attaches.
    */
   public MusicWidgetView(Context context, LauncherItem item, boolean isPreview, boolean viewOnly) {
      super(context, item);

      // Only instances that are not view-only listen to touches and to controller updates.
      this.usesPlayer = !viewOnly;
      if (!viewOnly) {
         setOnTouchListener(this);
         WeatherManager.getInstance().musicController.addListener(this);
         this.listening = true;
      }

      this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

      this.iconPath = new Path();

      this.accentColor = Launcher.instance.getThemeColor();

      this.secondaryColor = "ee3b00";

      LauncherUtils.dpToPx(25.0f);
      // For bounds of 600 by 400 at the origin: padding 15, rowHeight 20, ringRadius 100,
      // ringCenterX 115, ringCenterY 200 and viewCenterX 300.
      this.padding = bounds.width()/40f;
      this.rowHeight = bounds.height()/20f;
      this.ringRadius = bounds.width()/6f;
      this.ringCenterX = bounds.left + this.ringRadius + this.padding;
      this.ringCenterY = bounds.centerY();
      this.viewCenterX = bounds.centerX();
      // Dashes of 6 px on and 7 px off, used for the inner ring.
      this.dashEffect = new DashPathEffect(new float[]{6f, 7f}, 0);
      this.titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.titlePaint.setColor(Color.WHITE);
      this.titlePaint.setTextAlign(Paint.Align.LEFT);
      this.artistPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.artistPaint.setColor(Color.WHITE);
      this.artistPaint.setTextAlign(Paint.Align.CENTER);
      this.artistPaint.setColor(Color.LTGRAY);

      this.playButtonRect = new RectF();
      this.prevButtonRect = new RectF();
      this.nextButtonRect = new RectF();
      this.progressRect = new RectF();
      this.albumRect = new RectF();
      this.titleRect = new RectF();
      this.artistRect = new RectF();
      this.listButtonRect = new RectF();

      // getDrawable can return null, so onDraw checks each icon before drawing it.
      this.playIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
      this.pauseIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
      this.nextIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
      this.prevIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
      this.listIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());

      this.title = WeatherManager.getInstance().musicController.title;
      this.artist = WeatherManager.getInstance().musicController.artist;
      this.albumArt = WeatherManager.getInstance().musicController.albumArt;
      this.progress10 = WeatherManager.getInstance().musicController.progress;
      this.albumArtDirty = true;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attached = true;
      // Re-registers after a detach and refreshes every shown value, playing included, because
      // updates sent while detached never reached this view.
      if (this.usesPlayer && !this.listening) {
         WeatherManager.getInstance().musicController.addListener(this);
         this.listening = true;
         this.title = WeatherManager.getInstance().musicController.title;
         this.artist = WeatherManager.getInstance().musicController.artist;
         this.albumArt = WeatherManager.getInstance().musicController.albumArt;
         this.progress10 = WeatherManager.getInstance().musicController.progress;
         this.playing = WeatherManager.getInstance().musicController.playing;
         this.albumArtDirty = true;
      }
   }

   @Override
   public final void onDetachedFromWindow() {
      this.attached = false;
      // Pairs with the addListener in the constructor or onAttachedToWindow. Clearing listening
      // lets a later attach register again.
      if (this.listening) {
         WeatherManager.getInstance().musicController.removeListener(this);
         this.listening = false;
      }
      super.onDetachedFromWindow();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      this.drawLabel(canvas);

      Paint paint = ringPaint;

      // Reset and reuse ringPaint across draw calls to avoid allocation
      paint.reset();
      paint.setAntiAlias(true);
      paint.setColor(Color.parseColor("#" + accentColor));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(this.padding / 5f);
      final float centerX = ringCenterX;
      final float centerY =  ringCenterY;
      final float radius = ringRadius;
      // A thin accent ring is drawn at ringRadius, then a thick dashed secondary ring one padding
      // inside it. With padding 15, the dashed stroke spans radius 77.5 to 92.5 around its centre
      // line at 85.
      canvas.drawCircle(centerX, centerY, radius, paint);
      paint.setPathEffect(this.dashEffect);
      paint.setStrokeWidth(this.padding);
      paint.setColor(Color.parseColor("#" + secondaryColor));
      canvas.drawCircle(centerX, centerY, radius - this.padding, paint);

      // reset() also drops the dash effect, so the frame is drawn solid.
      paint.reset();
      paint.setAntiAlias(true);
      paint.setColor(Color.parseColor("#" + accentColor));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(this.padding / 5f);
      Path path = iconPath;
      path.reset();

      float frameInset = this.padding * 7f;
      float midX = this.viewCenterX;
      float edgeOffset = 4f * this.rowHeight;
      // For bounds 600 by 400, the frame runs from (195,80) to (540,80), bevels down to (585,140),
      // drops to (585,320), returns to (255,320) and ends angled up at (225,280).
      path.moveTo(midX - frameInset, bounds.top + edgeOffset);
      path.lineTo(bounds.right - 4f * this.padding, bounds.top + edgeOffset);
      path.lineTo(bounds.right - this.padding, bounds.top + 7f * this.rowHeight);
      path.lineTo(bounds.right - this.padding, bounds.bottom - edgeOffset);
      path.lineTo(midX - 3f * this.padding, bounds.bottom - edgeOffset);
      path.lineTo(midX - 5f * this.padding, bounds.bottom - 6f * this.rowHeight);
      canvas.drawPath(path, paint);
      // Thicker secondary segments overlay parts of the frame's top, right and bottom edges.
      paint.setColor(Color.parseColor("#" + secondaryColor));
      paint.setStrokeWidth(this.padding / 2f);
      path.reset();
      path.moveTo(midX - 2f * this.padding, bounds.top + edgeOffset);
      path.lineTo(bounds.right - 5f * this.padding, bounds.top + edgeOffset);
      canvas.drawPath(path, paint);
      path.reset();
      path.moveTo(bounds.right - this.padding, bounds.top + 8f * this.rowHeight);
      path.lineTo(bounds.right - this.padding, bounds.bottom - 5f * this.rowHeight);
      canvas.drawPath(path, paint);
      path.reset();
      path.moveTo(bounds.right - 6f * this.padding, bounds.bottom - edgeOffset);
      path.lineTo(midX + 2f * this.padding, bounds.bottom - edgeOffset);
      canvas.drawPath(path, paint);

      // With a width of 600, buttonSize is 66. Play spans x 330 to 396 starting at half height,
      // prev spans 264 to 330 and next 396 to 462. The list button spans 492 to 558, after a gap
      // of 2*padding.
      this.buttonSize = bounds.width() * 0.11f;

      this.playButtonRect.set(
              bounds.left + bounds.width()*0.55f,
              bounds.top + bounds.height()*0.5f,
              bounds.left + bounds.width()*0.55f + this.buttonSize,
              bounds.top + bounds.height()*0.5f +this.buttonSize);

      this.prevButtonRect.set(this.playButtonRect.left - this.buttonSize,
              this.playButtonRect.top,
              this.playButtonRect.left,
              this.playButtonRect.bottom);

      this.nextButtonRect.set(
              this.playButtonRect.right,
              this.playButtonRect.top,
              this.playButtonRect.right + this.buttonSize,
              this.playButtonRect.bottom);

      paint.setColor(Color.WHITE);

      // Album art sits inside the dashed ring
      float albumCenterX = (int) ringCenterX;
      float albumRadius = ringRadius - 2f * this.padding;
      float albumCenterY = (int) ringCenterY;
      this.albumRect.set(albumCenterX - albumRadius,
              albumCenterY - albumRadius,
              albumCenterX + albumRadius,
              albumRadius + albumCenterY
      );

      // The placeholder is decoded and cropped once, on the first draw, at that draw's albumRect
      // size.
      if (placeholderArt == null) {
         placeholderArt = this.createCircularBitmap(
                 BitmapFactory.decodeResource(this.getResources(), R.drawable.music_new),
                 (int) this.albumRect.width(), (int) this.albumRect.height()
         );
      }

      // Art copied in the constructor or on attach is cropped here once; the flag is cleared at
      // the end of onDraw.
      if (albumArtDirty && albumArt != null) {
         this.albumArt = this.createCircularBitmap(this.albumArt,
                 (int) this.albumRect.width(),
                 (int) this.albumRect.height()
               );
      }

      this.listButtonRect.set(
              this.nextButtonRect.right + 2f * this.padding,
              this.nextButtonRect.top,
              this.nextButtonRect.right + 2f * this.padding + this.buttonSize,
              this.nextButtonRect.bottom
      );
      paint.setColor(Color.RED);

      // The title row runs from the prev button's left edge to 80% of the width, between 30% and
      // 37% of the height. The text is 8% of the height and is ellipsized in the middle to the
      // row's width.
      this.titleRect.set(
              this.prevButtonRect.left,
              bounds.top + bounds.height()*0.3f,
              bounds.right - bounds.width()*0.2f,
              bounds.top + bounds.height()*0.37f);

      this.titlePaint.setTextSize(bounds.height() * 0.08f);
      String text = this.title;
      TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.MIDDLE;
      String ellipsized = TextUtils.ellipsize(text, this.titlePaint, titleRect.width(),
              truncateAt).toString();
      Paint.FontMetrics titleMetrics = this.titlePaint.getFontMetrics();

      // The baseline is centerY minus half of ascent plus descent. Because ascent is negative,
      // this centres the glyphs vertically in titleRect.
      canvas.drawText(ellipsized, this.titleRect.left,
              this.titleRect.centerY() - ((titleMetrics.ascent + titleMetrics.descent) / 2f),
              this.titlePaint);

      paint.setColor(Color.GRAY);
      // The artist row sits half a row below the title and has the same height.
      this.artistRect.set(
              this.titleRect.left,
              this.titleRect.bottom + this.rowHeight / 2f,
              this.titleRect.right,
              this.titleRect.bottom + this.rowHeight / 2f + this.titleRect.height()
      );

      this.artistPaint.setTextSize(bounds.height() * 0.08f);
      // Replaces the CENTER alignment set in the constructor, so the artist text starts at
      // artistRect.left like the title.
      this.artistPaint.setTextAlign(Paint.Align.LEFT);
      text = this.artist;
      ellipsized = TextUtils.ellipsize(text, this.artistPaint, artistRect.width(), truncateAt).toString();
      Paint.FontMetrics artistMetrics = artistPaint.getFontMetrics();

      canvas.drawText(ellipsized, artistRect.left, artistRect.centerY() - ((artistMetrics.ascent + artistMetrics.descent) / 2f), artistPaint);

      // Prev and next icons shrink by iconInset and shift by half of it, which keeps them centred.
      // A buttonSize of 66 gives an inset of 36, a 30 px icon and an 18 px offset. Play and pause
      // fill the whole button.
      this.iconInset = (int) (buttonSize * 0.55f);

      // Each icon is drawn by translating to its rect and setting its bounds from the origin; save
      // and restore undo the translation.
      if (this.playing) {
         if (this.pauseIcon != null) {
            canvas.save();
            canvas.translate(this.playButtonRect.left, this.playButtonRect.top);
            this.pauseIcon.setBounds(0, 0, (int) this.playButtonRect.width(), (int) this.playButtonRect.width());
            this.pauseIcon.draw(canvas);
            canvas.restore();
         }
      } else if (this.playIcon != null) {
         canvas.save();
         canvas.translate(playButtonRect.left, playButtonRect.top);
         this.playIcon.setBounds(0, 0, (int) this.playButtonRect.width(), (int) this.playButtonRect.width());
         this.playIcon.draw(canvas);
         canvas.restore();
      }

      if (this.prevIcon != null) {
         canvas.save();
         canvas.translate(this.prevButtonRect.left + (float) this.iconInset / 2f, this.prevButtonRect.top + (float) this.iconInset / 2f);
         this.prevIcon.setBounds(0, 0, (int) this.prevButtonRect.width() - this.iconInset, (int) this.prevButtonRect.width() - this.iconInset);
         this.prevIcon.draw(canvas);
         canvas.restore();
      }

      if (this.nextIcon != null) {
         canvas.save();
         canvas.translate(this.nextButtonRect.left + (float) this.iconInset / 2f, this.nextButtonRect.top + (float) this.iconInset / 2f);
         this.nextIcon.setBounds(0, 0, (int) this.nextButtonRect.width() - this.iconInset, (int) this.nextButtonRect.width() - this.iconInset);
         this.nextIcon.draw(canvas);
         canvas.restore();
      }

      // Null art falls back to placeholderArt, built earlier in this method.
      if (this.albumArt != null) {
         canvas.drawBitmap(this.albumArt, albumRect.left, albumRect.top, paint);
      } else {
         canvas.drawBitmap(this.placeholderArt, albumRect.left, albumRect.top, paint);
      }
      // The list icon uses a smaller inset and so draws larger: a buttonSize of 66 gives an inset
      // of 26 and a 40 px icon.
      this.iconInset = (int) (buttonSize * 0.4f);
      if (this.listIcon != null) {
         canvas.save();
         canvas.translate(this.listButtonRect.left + this.iconInset / 2f, this.listButtonRect.top + this.iconInset / 2f);
         this.listIcon.setBounds(
                 0,
                 0,
                 (int)this.listButtonRect.width() - this.iconInset,
                 (int)this.listButtonRect.height() - this.iconInset
         );
         this.listIcon.draw(canvas);
         canvas.restore();
      }

      this.drawEditHandle(canvas);
      // Cleared last, so the crop above runs once for each new piece of art.
      this.albumArtDirty = false;

   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // In edit mode, touches go to the base widget's handling instead of the player buttons.
      if (Launcher.instance.getLauncherBase().getInEditMode()) {
         return super.onTouch(v, event);
      }

      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            touchDownX = event.getX();
            touchDownY = event.getY();
            return false;
         case MotionEvent.ACTION_UP:
            float upX = event.getX();
            float upY = event.getY();
            // Taps that moved too far between down and up are ignored. The buttons are then
            // hit-tested with the down position, not the up position.
            if (!LauncherUtils.isClickWithinThreshold(touchDownX, upX, touchDownY, upY, false, false)) {
               return false;
            }
            // The checks run play, prev, next, progress, then list, and the first hit stops. The
            // comparisons are strict, so a touch exactly on a shared edge, such as prev.right
            // equal to play.left, hits neither button.
            if (this.touchDownX > this.playButtonRect.left && this.touchDownX < this.playButtonRect.right
                 && this.touchDownY > this.playButtonRect.top && this.touchDownY < this.playButtonRect.bottom) {
               WeatherManager.getInstance().musicController.togglePlayPause();
               break;
            }
            if (this.touchDownX > this.prevButtonRect.left && this.touchDownX < this.prevButtonRect.right
                    && this.touchDownY > this.prevButtonRect.top && this.touchDownY < this.prevButtonRect.bottom) {
               WeatherManager.getInstance().musicController.previous();
               break;
            }
            if (this.touchDownX > this.nextButtonRect.left && this.touchDownX < this.nextButtonRect.right
                    && this.touchDownY > this.nextButtonRect.top && this.touchDownY < this.nextButtonRect.bottom) {
               WeatherManager.getInstance().musicController.next();
               break;
            }
            if (this.touchDownX > this.progressRect.left && this.touchDownX < this.progressRect.right
                    && this.touchDownY > this.progressRect.top && this.touchDownY < this.progressRect.bottom) {
               // Seeking happens only while playing. The offset is turned into a percent of
               // progressRect's width: a 50 px offset in a 200 px rect gives 50 / 2 = 25.
               if (this.playing) {
                  final float progressX = this.touchDownX - this.progressRect.left;
                  progress10 = (int) (progressX / (this.progressRect.width() / 100f));
                  WeatherManager.getInstance().musicController.seekTo(progress10);
               }
               break;
            }
            if (this.touchDownX > this.listButtonRect.left && this.touchDownX < this.listButtonRect.right
                    && this.touchDownY > this.listButtonRect.top && this.touchDownY < this.listButtonRect.bottom) {
               WeatherManager.getInstance().musicController.openSongList();
            }
            break;
      }
      // Outside edit mode every path returns false, so this listener never marks an event
      // consumed.
      return false;
   }

   /** Scales the bitmap to cover the given size and clips it to the rounded album shape. */
   public final Bitmap createCircularBitmap(Bitmap bitmap, int width, int height) {
      Bitmap scaled = null;
      int newHeight = height;
      int newWidth = width;
      // Scales the bitmap so its shorter side matches the target. A 400 by 300 bitmap aimed at 170
      // by 170 gives multi 300/170 and newWidth round(226.7) = 227, so the scaled bitmap is 227 by
      // 170.
      if (bitmap.getHeight() > bitmap.getWidth()) {
         float multi = (float) bitmap.getWidth() / newWidth;
         newHeight = Math.round(bitmap.getHeight() / multi);
      } else {
         float multi = (float) bitmap.getHeight() / newHeight;
         newWidth = Math.round(bitmap.getWidth() / multi);
      }

      // A zero target side drives one scaled side to zero, so null is returned without creating a
      // bitmap.
      if (newWidth <= 0 || newHeight <= 0) {
         return scaled;
      } else {
         scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
         // The output keeps the scaled bitmap's full size rather than the target size. Its config
         // falls back to ARGB_8888 when the scaled bitmap reports none.
         bitmap = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(),
                 scaled.getConfig() == null ? Bitmap.Config.ARGB_8888 : scaled.getConfig());
         Canvas canvas = new Canvas(bitmap);
         Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
         paint.setColor(-16777216);
         float centerX = (float) scaled.getWidth() / 2f;
         float centerY = (float) scaled.getHeight() / 2f;
         // The radius comes from the target height. The translate shifts the longer axis so that
         // the centred square of the scaled bitmap lands at the origin, for example -(113.5 - 85)
         // = -28.5 for the 227 px wide case.
         float radius = (float) height / 2f;
         if (scaled.getWidth() > scaled.getHeight()) {
            canvas.translate(-((float) scaled.getWidth() / 2f - radius), 0f);
         } else {
            canvas.translate(0f, -((float) scaled.getHeight() / 2f - radius));
         }

         // The mask is drawn first, with corner radii equal to albumRect's width. SRC_IN then
         // keeps the scaled pixels only where the mask was painted and leaves the rest of the new
         // bitmap transparent.
         canvas.drawRoundRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, albumRect.width(),
                 albumRect.width(), paint);
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
         canvas.drawBitmap(scaled, 0f, 0f, paint);
         return bitmap;
      }
   }

   @Override
   public final void layout() {
      // Marks this widget with the music player type.
      widgetType = WidgetType.MUSIC_PLAYER;
   }
}
