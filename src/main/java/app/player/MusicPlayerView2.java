/*
 * Draws a music-player panel for the launcher and relays taps on it to the shared playback
 * controller reached through WeatherManager. The constructor fixes the geometry from the widget
 * bounds and copies the controller's current track. Controller callbacks update the title, artist,
 * art, progress and play state, and they redraw only while the view is attached. onDraw paints the
 * theme-coloured outlines, art, text, progress bar and icons, and it rebuilds the hit rectangles
 * that onTouch tests, so taps act only after a draw. Listener registration follows attach and
 * detach, and only when the view is not in widget space.
 */
package app.player;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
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
import app.geometry.PathUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import player.control.WidgetTypeProvider;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameCallback;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class MusicPlayerView2 extends LauncherWidget implements FontNameCallback, WidgetTypeProvider
{
	/**
	 * Loaded once in the constructor. onDraw skips any icon that is null.
	 */
	public final Drawable pauseIcon, playIcon, nextIcon, prevIcon, listIcon;;
	/**
	 * All start empty and are set on every onDraw. onTouch tests taps against whatever the last
	 * draw left in them.
	 */
	public final RectF playRect, nextRect, prevRect, progressRect, artRect, titleRect, artistRect,
		listRect;
	/**
	 * Replaced on each draw with a third of the play button's height.
	 */
	public int progressHeight = LauncherUtils.dpToPx(25);
	/**
	 * One paint reused for all of onDraw. It is reset several times, so each drawing section sets
	 * its own colour, style and width.
	 */
	public final Paint paint54 = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Shared by onDraw and makeRoundedBitmap. onDraw only calls the helper after its own path
	 * drawing is done, so the helper's reset does not disturb it.
	 */
	public final Path path = new Path();
	/**
	 * Set once in the constructor from the bounds at that time. For a height of 300, radius is 90
	 * and unit is 10.
	 */
	public final float thirdX, radius, unit, centerX, centerY, artCenterY;
	/**
	 * Recomputed on every draw and used as the x centre of the album art.
	 */
	public float progressX;
	public float btnSize;
	/**
	 * The hex digits carry no leading '#'. onDraw prepends it before calling Color.parseColor.
	 */
	public String themeColor = Launcher.instance.getThemeColor(),
		title = "Unknown", artist = "Unknown";
	public final TextPaint titlePaint, artistPaint;
	/**
	 * attached controls whether an update calls invalidate. listening records whether this view is
	 * registered with the controller, so registration and removal each happen once. usesPlayer is
	 * true only outside widget space.
	 */
	public boolean attached, listening, usesPlayer;
	/**
	 * Treated as a percentage. A seek tap sets it from the touch x divided by one hundredth of the
	 * bar width.
	 */
	public int progress = 0;
	/**
	 * artBitmap may hold unscaled controller art until the next draw. defaultArt is built lazily
	 * on the first draw.
	 */
	public Bitmap artBitmap, defaultArt;
	public Drawable currentIcon;
	/**
	 * artNeedsScale is set whenever raw art is taken from the controller, and it is cleared at the
	 * end of onDraw.
	 */
	public boolean playing, artNeedsScale;
	/**
	 * Set during each draw: 55% of btnSize for the transport icons, then 40% for the list icon.
	 */
	public int iconSize;
	/**
	 * Recorded on ACTION_DOWN. They are the coordinates hit-tested on ACTION_UP.
	 */
	public float touchDownX, touchDownY;
	
	public MusicPlayerView2(Context context, LauncherItem launcherItem, boolean b,
							boolean widgetSpace) {
		super(context, launcherItem);
		
		// Outside widget space the view takes touches and registers with the controller right
		// away. Setting listening here stops onAttachedToWindow from registering a second time.
		usesPlayer = !widgetSpace;
		if (!widgetSpace)
		{
			setOnTouchListener(this);
			final WeatherManager instance = WeatherManager.getInstance();
			instance.controller.addListener(this);
			listening = true;
		}
		
		padding = bounds.width() / 40f;
		// radius is 30% of the height and unit one thirtieth of it. Most vertical offsets in
		// onDraw are multiples of unit.
		radius = bounds.height() * 30f / 100f;
		unit = bounds.height() / 30f;
		
		padding = bounds.width() / 40f;
		centerX = bounds.centerX();
		centerY = bounds.centerY();
		// Taken from the right edge, not the width. A right edge of 900 gives 300, whatever the
		// left edge is.
		thirdX = Float.sum(bounds.right, 0) / 3f;
		// A first value only. onDraw replaces it before it is used.
		progressX = StringUtils.mapRange(padding, 6, 10, StringUtils.mapRange(thirdX, 43, 100, bounds.left));
		artCenterY = bounds.centerY();
		
		titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		titlePaint.setColor(Color.WHITE);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		
		artistPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		artistPaint.setTextAlign(Paint.Align.CENTER);
		artistPaint.setColor(Color.LTGRAY);
		
		playRect = new RectF();
		prevRect = new RectF();
		nextRect = new RectF();
		
		progressRect = new RectF();
		
		artRect = new RectF();
		titleRect = new RectF();
		artistRect = new RectF();
		listRect = new RectF();
		
		playIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.play, context.getTheme());
		pauseIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.pause, context.getTheme());
		nextIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.next, context.getTheme());
		prevIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.previous, context.getTheme());
		listIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.song_list, context.getTheme());
		// Copies the controller's current state so the first draw shows the track. playing is not
		// copied here, so it stays false until a callback sets it.
		title = WeatherManager.getInstance().controller.title;
		artist = WeatherManager.getInstance().controller.artist;
		artBitmap = WeatherManager.getInstance().controller.albumArt;
		progress = WeatherManager.getInstance().controller.progress;
		// The copied art is raw, so the first draw scales it to artRect. artRect is empty until
		// onDraw sets it.
		artNeedsScale = true;
	}
	
	/**
	 * Redraws only while attached. A detached view would not draw, and the new colour is read on
	 * its next draw anyway.
	 */
	@Override
	public void onThemeColor(String themeColorHex) {
		this.themeColor = themeColorHex;
		
		if (attached)
		{
			invalidate();
		}
	}
	
	@Override
	public void setTrackInfo(String name, String artistName, Bitmap bitmap, boolean isPlaying) {
		// update fields
		this.title = name;
		this.artist = artistName;
		this.playing = isPlaying;
		
		// rebuild art bitmap
		if (bitmap != null)
		{
			this.artBitmap = makeRoundedBitmap(bitmap, (int) artRect.width(), (int) artRect.height());
		} else
		{
			this.artBitmap = null;
		}
		
		// force redraw if attached
		if (attached)
		{
			invalidate();
		}
	}

	/**
	 * Changes only the play flag. The next draw picks the play or pause icon from it.
	 */
	@Override
	public void setPlaying(boolean isPlaying) {
		this.playing = isPlaying;
		if (attached)
		{
			invalidate();
		}
	}
	
	@Override
	public void setProgress(int progress, boolean isPlaying) {
		this.playing = isPlaying;
		this.progress = progress;
		if (attached)
		{
			invalidate();
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		if (usesPlayer && !listening)
		{
			WeatherManager.getInstance().controller.addListener(this);
			listening = true;
			title = WeatherManager.getInstance().controller.title;
			artist = WeatherManager.getInstance().controller.artist;
			artBitmap = WeatherManager.getInstance().controller.albumArt;
			progress = WeatherManager.getInstance().controller.progress;
			playing = WeatherManager.getInstance().controller.playing;
			artNeedsScale = true;
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		// Unregisters before calling super, so no callback arrives for a view that is leaving the
		// window.
		attached = false;
		if (listening)
		{
			WeatherManager.getInstance().controller.removeListener(this);
			listening = false;
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawLabel(canvas);
		
		// Fills the whole bounds with black as the panel background before the outlines are drawn.
		paint54.setColor(Color.BLACK);
		paint54.setStyle(Paint.Style.FILL);
		paint54.setStrokeWidth(padding / 4);
		
		canvas.drawRect(bounds, paint54);
		
		paint54.setColor(Color.WHITE);
		paint54.setStyle(Paint.Style.STROKE);
		paint54.reset();
		paint54.setAntiAlias(true);
		
		// The theme colour becomes "#" plus the stored hex. A string Color.parseColor cannot read
		// makes it throw here.
		StringBuilder colorCodeBuilder = new StringBuilder("#");
		colorCodeBuilder.append(themeColor);
		paint54.setColor(Color.parseColor(colorCodeBuilder.toString()));
		paint54.setStyle(Paint.Style.STROKE);
		
		colorCodeBuilder = PathSegments.strokeBuilder(padding, 5f, paint54, "#");
		colorCodeBuilder.append(themeColor);
		paint54.setColor(Color.parseColor(colorCodeBuilder.toString()));
		paint54.setStyle(Paint.Style.STROKE);
		
		// Thin outline stroke. A width of 800 gives padding 20, so the stroke is about 3.3 px.
		paint54.setStrokeWidth(padding / 6.f);
		path.reset();
		// Draws an L-shaped corner bracket at the top-left of the left column. The y values here
		// are plain multiples of unit, not offsets from bounds.top.
		path.moveTo(Float.sum(bounds.left, padding / 2f), Float.sum(unit * 8.3f, 0));
		path.lineTo(Float.sum(bounds.left, padding / 2f), Float.sum(unit * 5, 0));
		path.lineTo(StringUtils.mapRange(padding, 5f, 2f, Float.sum(bounds.left, 0)), Float.sum(unit * 5, 0));
		canvas.drawPath(path, paint54);
		
		path.reset();
		
		// Draws the matching bracket near the bottom, measured up from bounds.bottom.
		path.moveTo(Float.sum(bounds.left, padding / 2f), Float.sum(bounds.bottom, -(unit * 6.8f)));
		path.lineTo(Float.sum(bounds.left, padding / 2f), Float.sum(bounds.bottom, -(unit * 3.5f)));
		path.lineTo(StringUtils.mapRange(padding, 5f, 2f, Float.sum(bounds.left, 0)), Float.sum(bounds.bottom, -(unit * 3.5f)));
		canvas.drawPath(path, paint54);
		
		path.reset();
		// Draws the same pair of brackets at thirdX, the right side of the left column.
		path.moveTo(Float.sum(padding / 2f, thirdX), Float.sum(unit * 8.3f, 0));
		path.lineTo(Float.sum(padding / 2f, thirdX), Float.sum(unit * 5, 0));
		path.lineTo(PathSegments.scaleBetween(padding, 3, 2, thirdX), Float.sum(unit * 5, 0));
		canvas.drawPath(path, paint54);
		
		path.reset();
		path.moveTo(Float.sum(padding / 2f, thirdX), Float.sum(bounds.bottom, -(unit * 6.8f)));
		path.lineTo(Float.sum(padding / 2f, thirdX), Float.sum(bounds.bottom, -(unit * 3.5f)));
		path.lineTo(PathSegments.scaleBetween(padding, 3, 2, thirdX), Float.sum(bounds.bottom, -(unit * 3.5f)));
		canvas.drawPath(path, paint54);
		
		// Draws a closed outline around the left column, from left+padding to thirdX and from 9
		// units down to 3.5 units above the bottom. The edges come from the PaintUtils helpers.
		path.reset();
		path.moveTo(Float.sum(bounds.left, padding), Float.sum(unit * 9, 0));
		PaintUtils.lineToMinus(padding, 2, unit * 5, path, Float.sum(bounds.left, padding * 3f));
		PaintUtils.lineToMinus(padding, 2, unit * 5, path, thirdX);
		PaintUtils.lineToScaled(padding, 2, Float.sum(bounds.bottom, -(unit * 6.8f)), path, thirdX);
		PaintUtils.lineToScaled(padding, 2, Float.sum(bounds.bottom, -(unit * 3.5f)), path, thirdX -
			padding * 2f);
		PaintUtils.lineToScaled(padding, 2, Float.sum(bounds.bottom, -(unit * 3.5f)), path, Float.sum(bounds.left, padding));
		
		path.lineTo(Float.sum(bounds.left, padding), Float.sum(unit * 9, 0));
		path.close();
		canvas.drawPath(path, paint54);
		
		// Midpoint between left+padding and thirdX. With left 0, padding 20 and thirdX 300 this
		// gives 20 + 280/2 = 160, the art's centre x.
		progressX = Float.sum(bounds.left, padding) + (thirdX - Float.sum(bounds.left, padding)) / 2f;
		
		// Thicker white strokes (padding/2.5, 8 px for padding 20) lie over parts of the left
		// outline as accents.
		paint54.setColor(Color.WHITE);
		paint54.setStrokeWidth(padding / 2.5f);
		
		path.reset();
		path.moveTo(Float.sum(bounds.left, padding), Float.sum(unit * 11f, 0));
		path.lineTo(Float.sum(bounds.left, padding), Float.sum(unit * 9f, 0));
		PaintUtils.lineToMinus(padding, 2, unit * 5, path, Float.sum(bounds.left, padding * 3f));
		PaintUtils.lineToMinus(padding, 2, unit * 5, path, (unit * 2f) + Float.sum(bounds.left, padding * 3f));
		canvas.drawPath(path, paint54);
		
		path.reset();
		PaintUtils.lineToPlus(padding, 2f, Float.sum(bounds.bottom, -(unit * 8.8f)), path, thirdX);
		PaintUtils.lineToScaled(padding, 2, Float.sum(bounds.bottom, -(unit * 6.8f)), path, thirdX);
		PaintUtils.lineToScaled(padding, 2, Float.sum(bounds.bottom, -(unit * 3.5f)), path, thirdX - padding * 2f);
		PaintUtils.lineToScaled(padding, 2, Float.sum(bounds.bottom, -(unit * 3.5f)), path, StringUtils.computeOffset(padding, 2, thirdX, unit * 2f));
		canvas.drawPath(path, paint54);
		
		// Draws the theme-coloured outline of the right panel. It starts just past thirdX and
		// steps down and back up along the top, then runs down the right edge and back along the
		// bottom.
		paint54.setColor(Color.parseColor("#" + themeColor));
		paint54.setStyle(Paint.Style.STROKE);
		paint54.setStrokeWidth(padding / 6.f);
		
		path.reset();
		path.moveTo(Float.sum(padding, thirdX), Float.sum(Float.sum(bounds.top, unit * 5f), 0));
		path.lineTo(centerX, Float.sum(Float.sum(bounds.top, unit * 5f), 0));
		path.lineTo(Float.sum(centerX, padding), Float.sum(bounds.top, unit * 6.5f));
		path.lineTo(Float.sum(bounds.right, Float.sum(0, -(padding * 9f))), Float.sum(bounds.top,
			unit * 6.5f));
		path.lineTo(Float.sum(bounds.right, Float.sum(0, -(padding * 8f))), Float.sum(bounds.top,
			unit * 5f));
		path.lineTo(Float.sum(bounds.right, Float.sum(0, -(padding / 2f))), Float.sum(bounds.top,
			unit * 5f));
		path.lineTo(Float.sum(bounds.right, Float.sum(0, -(padding / 2f))), Float.sum(centerY,
			unit * 7f));
		path.lineTo(Float.sum(bounds.right, Float.sum(0, -(padding * 3f))), Float.sum(bounds.bottom,
			unit * -4f));
		path.lineTo(Float.sum(padding, thirdX), Float.sum(bounds.bottom, unit * -4f));
		
		canvas.drawPath(path, paint54);
		
		// Short white accents lie over the right panel's top edge at both ends and over the upper
		// part of its right side.
		paint54.setColor(Color.WHITE);
		paint54.setStrokeWidth(padding / 2.5f);
		path.reset();
		path.moveTo(Float.sum(Float.sum(padding * 3f / 2f,thirdX),0), Float.sum(Float.sum(bounds.top, unit * 5f), 0));
		path.lineTo(Float.sum(Float.sum(padding * 11f / 2f,thirdX),0), Float.sum(Float.sum(bounds.top, unit * 5f), 0));
		canvas.drawPath(path, paint54);
		
		path.reset();
		path.moveTo(Float.sum(Float.sum(bounds.right,-(padding * 6.5f)),0), Float.sum(Float.sum(bounds.top, unit * 5f), 0));
		path.lineTo(Float.sum(Float.sum(bounds.right,-(padding * 1.5f)),0), Float.sum(Float.sum(bounds.top, unit * 5f), 0));
		canvas.drawPath(path, paint54);
		
		path.reset();
		path.moveTo(Float.sum(Float.sum(bounds.right,-(padding / 2f)),0), Float.sum(Float.sum(bounds.top, unit * 7f), 0));
		path.lineTo(Float.sum(Float.sum(bounds.right,-(padding / 2f)),0), Float.sum(Float.sum(centerY, unit * 5.5f), 0));
		canvas.drawPath(path, paint54);
		
		paint54.reset();
		paint54.setAntiAlias( true );
		
		// btnSize is 12% of the width (96 px for 800). Play is a btnSize square placed at 55% /
		// 53% by the fraction helpers.
		btnSize = bounds.width() * 0.12f;
		playRect.set(Float.sum(PathSegments.fractionX(bounds,55f/100f,bounds.left),0),Float.sum(PathUtils.fractionY(bounds,53f/100f,bounds.top),0),Float.sum(PathSegments.fractionX(bounds,55f/100f,bounds.left),btnSize),Float.sum(PathUtils.fractionY(bounds,53f/100f,bounds.top),btnSize));
		// prev and next are squares directly left and right of play, sharing its top and bottom,
		// which makes a row three buttons wide.
		prevRect.set(Float.sum(playRect.left,-btnSize),playRect.top,playRect.left,playRect.bottom);
		nextRect.set(playRect.right,playRect.top,Float.sum(playRect.right,btnSize),playRect.bottom);
		paint54.setStyle( Paint.Style.STROKE );
		paint54.setStrokeWidth( 5 );
		paint54.setColor(Color.WHITE);
		
		// art area is centred on the truncated centre point
		final float deflate = radius-padding;
		// Builds a square of side 2×(radius−padding) around the art centre. With radius 90 and
		// padding 20 it is 140×140.
		artRect.set(Float.sum((int) progressX,-deflate), Float.sum((int) artCenterY,-deflate), Float.sum((int) progressX,deflate), Float.sum(deflate,(int) artCenterY));
		
		// default art is scaled to the art area on first need
		if (defaultArt == null)
		{
			// Decoded and shaped once, at the art size of the first draw. It is not rebuilt if
			// that size changes later.
			Bitmap original = BitmapFactory.decodeResource(getResources(),R.drawable.music_new);
			defaultArt = makeRoundedBitmap(original,(int)artRect.width(),(int)artRect.height());
		}
		
		// on the first draw, scale the art bitmap to the art area
		if (artNeedsScale && artBitmap != null)
		{
			artBitmap =makeRoundedBitmap(artBitmap, (int) artRect.width(), (int) artRect.height());
		}
		
		
		// For a 96 px button the bar is 32 px high. The drawn line is thinner, but taps anywhere
		// in this height count.
		progressHeight = (int) (playRect.height()/3);
		
		paint54.setColor(Color.WHITE);
		float startX = PathSegments.fractionX(bounds,37f/100f,bounds.left);
		float y = Float.sum(bounds.bottom,-unit*4f);
		// integer half of the bar height
		float halfHeight = progressHeight/2;
		// The bar runs from the 37% mark to six paddings short of the right edge, centred 4 units
		// above the bottom.
		progressRect.set(startX, y - halfHeight, Float.sum(bounds.right, Float.sum(0, -(padding*6f))), y + halfHeight);
	
		// translucent background track, then the filled part in white
		paint54.setColor(Color.parseColor("#66FFFFFF"));
		paint54.setStrokeCap(Paint.Cap.ROUND);
		
		// The line is 18% of the bar height, 5.76 px for 32 px. Round caps extend past both ends
		// by half of that.
		float sw = progressHeight * 0.18f;
		paint54.setStrokeWidth(sw);
		paint54.setStyle(Paint.Style.FILL);
		
		canvas.drawLine(progressRect.left, progressRect.centerY(), progressRect.right, progressRect.centerY(), paint54);
		paint54.setColor(Color.parseColor("#FFFFFF"));
		// The filled part starts at the bar's left edge and ends at the x that
		// StringUtils.mapRange returns for progress out of 100.
		canvas.drawLine(progressRect.left, progressRect.centerY(), StringUtils.mapRange(progressRect.width(),progress,100f,progressRect.left), progressRect.centerY(), paint54);
		
		paint54.reset();
		paint54.setAntiAlias( true );
		colorCodeBuilder = new StringBuilder("#");
		colorCodeBuilder.append(themeColor);
		paint54.setColor(Color.parseColor(colorCodeBuilder.toString()));
		paint54.setStyle( Paint.Style.FILL );
		paint54.setStrokeWidth( progressHeight*0.18f );
		
		// A btnSize square inset a quarter button from the right edge and three quarters of a
		// button from the top. It is the tap area for the song list.
		listRect.set(Float.sum(bounds.right,-(btnSize))-btnSize/4f,Float.sum(bounds.top,btnSize*3f/4f),Float.sum(bounds.right,-(btnSize/4f)),Float.sum(bounds.top,btnSize)+btnSize*3f/4f);
		
		paint54.setColor(Color.parseColor("#80FF0000"));
		paint54.setColor(Color.RED);
		
		
		// The title spans the three button columns horizontally. Its top and bottom come from
		// PathSegments.fractionX at 13% and 17%.
		titleRect.set(prevRect.left,PathSegments.fractionX(bounds,0.13f,bounds.top),nextRect.right,PathSegments.fractionX(bounds,0.17f,bounds.top));
		titlePaint.setTextSize(titleRect.height() * 0.7f);
		final TextPaint textPaint = this.titlePaint;
		// Long titles lose characters from the middle so the text fits the rectangle's width.
		final String truncatedTitle = TextUtils.ellipsize(title, textPaint, titleRect.width(), TextUtils.TruncateAt.MIDDLE).toString();
		// ascent is negative, so this puts the text's middle on the rectangle's centre. For ascent
		// −20 and descent 5 the baseline is centreY + 7.5.
		canvas.drawText(truncatedTitle, titleRect.centerX(), titleRect.centerY() - ((titlePaint.descent() + titlePaint.ascent()) / 2f), titlePaint);
		
		
		paint54.setColor(Color.GRAY);

		// The artist line sits directly under the title, with the same width and height.
		artistRect.set(titleRect.left,titleRect.bottom,titleRect.right, titleRect.bottom + titleRect.height());
		artistPaint.setTextAlign(Paint.Align.CENTER);
		artistPaint.setTextSize(artistRect.height() * 0.7f);
		
		// Measured with the title paint. Both paints get 70% of equal heights, so the measured
		// width matches the artist paint.
		final String truncatedArtist = TextUtils.ellipsize(
			artist, textPaint, artistRect.width(), TextUtils.TruncateAt.MIDDLE
		).toString();
		
		canvas.drawText(truncatedArtist, artistRect.centerX(),
			artistRect.centerY() - (artistPaint.descent() + artistPaint.ascent()) / 2f, artistPaint);
		
		iconSize = (int)(btnSize * 0.55f);
		
		// Pause shows while playing, play otherwise. The drawable is placed at playRect's corner
		// as a square of the rect's width and tinted white.
		if (playing)
		{
			if (pauseIcon != null)
			{
				
				final Drawable icon = pauseIcon;
				canvas.save();
				canvas.translate(playRect.left,playRect.top);
				icon.setBounds(0,0,(int)playRect.width(),(int)playRect.width());
				currentIcon = icon;
				
				DrawableCompat.setTint( currentIcon, Color.parseColor("#FFFFFF") );
				currentIcon.draw( canvas );
				canvas.restore();
			}
		} else
		{
			if (playIcon != null)
			{
				
				final Drawable icon = playIcon;
				canvas.save();
				canvas.translate(playRect.left,playRect.top);
				icon.setBounds(0,0,(int)playRect.width(),(int)playRect.width());
				currentIcon = icon;
				
				DrawableCompat.setTint( currentIcon, Color.parseColor("#FFFFFF") );
				currentIcon.draw( canvas );
				canvas.restore();
			}
		}
		if( prevIcon != null) {
			final Drawable icon = prevIcon;
			canvas.save();
			float t = iconSize / 2f;
			// The icon bounds come from StringUtils.boundedX minus iconSize. save and restore undo
			// any canvas change made before the draw.
			float boundedX = StringUtils.boundedX(t,prevRect.top,canvas,Float.sum(prevRect.left,t),prevRect);
			icon.setBounds(0,0,(int)boundedX - (iconSize),(int)prevRect.width() - (iconSize));
			 currentIcon = icon;
			DrawableCompat.setTint( currentIcon, Color.parseColor("#FFFFFF") );
			currentIcon.draw( canvas );
			canvas.restore();
		}
		
		if( nextIcon != null) {
			final Drawable icon = nextIcon;
			canvas.save();
			float t = iconSize / 2f;
			float boundedX = StringUtils.boundedX(t,nextRect.top,canvas,Float.sum(nextRect.left,t),nextRect);
			icon.setBounds(0,0,(int)boundedX - (iconSize),(int)nextRect.width() - (iconSize));
			currentIcon = icon;
			DrawableCompat.setTint( currentIcon, Color.parseColor("#FFFFFF") );
			currentIcon.draw( canvas );
			canvas.restore();
		}
		
		// draw album art
		if (artBitmap != null )
		{
			
			canvas.drawBitmap(artBitmap, artRect.left,artRect.top, paint54);
		}else {
			canvas.drawBitmap(defaultArt, artRect.left,artRect.top, paint54);
		}
		{
			
			
			// The list icon uses a smaller 40% size and, unlike the transport icons, gets no tint.
			iconSize = (int)(btnSize * 0.4f);
			if (listIcon != null)
			{
				
				final Drawable icon = listIcon;
				canvas.save();
				float t = iconSize / 2f;
				float boundedX = StringUtils.boundedX(t,listRect.top,canvas, listRect.left + (t), listRect);
				icon.setBounds(0,0,(int)boundedX - (iconSize),(int)listRect.height() - (iconSize));
				
				icon.draw(canvas);
				canvas.restore();
			}
		}
		drawEditHandle(canvas);
		
		// Cleared so later draws don't scale art that is already scaled. Reloading raw controller
		// art sets it again.
		artNeedsScale = false;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// In edit mode the superclass handles touches, so the player buttons stay inactive.
		if (Launcher.instance.getLauncherBase().getInEditMode())
		{
			return super.onTouch(view, event);
		}
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
			{
				touchDownX = event.getX();
				touchDownY = event.getY();
				
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				float upX = event.getX();
				float upY = event.getY();
				
				// An action fires only when the up point stays within the click threshold of the
				// down point.
				boolean isWithinClickThreshold = LauncherUtils.isClickWithinThreshold(touchDownX, upX, touchDownY, upY, false, false);
				if (isWithinClickThreshold)
				{
					// Tests use the down position and strict bounds, so a tap on an edge misses.
					// Checks run in the order play, previous, next, progress, list, and the first
					// match wins.
					if (touchDownX > playRect.left && touchDownX < playRect.right &&
						touchDownY > playRect.top && touchDownY < playRect.bottom)
					{
						WeatherManager.getInstance().controller.togglePlayPause();
						break;
					}
					if (touchDownX > prevRect.left && touchDownX < prevRect.right &&
						touchDownY > prevRect.top && touchDownY < prevRect.bottom)
					{
						WeatherManager.getInstance().controller.previous();
						break;
					}
					if (touchDownX > nextRect.left && touchDownX < nextRect.right &&
						touchDownY > nextRect.top && touchDownY < nextRect.bottom)
					{
						WeatherManager.getInstance().controller.next();
						break;
					}
					
					if (touchDownX > progressRect.left && touchDownX < progressRect.right &&
						touchDownY > progressRect.top && touchDownY < progressRect.bottom)
					{
						// Seeks only while playing. On a 400 px bar a tap 100 px from the left
						// gives 100/(400/100) = 25.
						if (playing)
						{
							progress = (int) ((touchDownX - progressRect.left) / (progressRect.width() / 100));
							WeatherManager.getInstance().controller.seekTo(progress);
						}
						break;
					}
					if (touchDownX > listRect.left && touchDownX < listRect.right &&
						touchDownY > listRect.top && touchDownY < listRect.bottom)
					{
						WeatherManager.getInstance().controller.openSongList();
						break;
					}
					break;
				}
				break;
			}
		}
		
		// Returns false in every case outside edit mode, so the event goes on to the view's own
		// touch handling.
		return false;
	}
	
	@Override
	public void layout() {
		// Only sets the widget type. All real layout is recomputed in onDraw.
		widgetType = WidgetType.MUSIC_PLAYER;
	}
	
	/**
	 * Scales 'src' so that its shorter side matches the target size, keeping the aspect ratio,
	 * then masks a centered square of side targetH. The returned bitmap has the scaled size.
	 * Returns null if the scaled size is not positive.
	 *
	 * @param src      source bitmap
	 * @param targetW  target width in px
	 * @param targetH  target height in px
	 */
	public Bitmap makeRoundedBitmap(Bitmap src, int targetW, int targetH) {
		
		// 1) Determine scaling factor
		
		float scaledWidth = 0;float scaledHeight =0;
		// Portrait images fit their width to targetW, and the rest fit their height to targetH. A
		// 200×100 source with a 180 target becomes 360×180.
		if (src.getHeight() > src.getWidth())
		{
			scaledWidth = (float) targetW;
			float scale = ((float)src.getWidth())/scaledWidth;
			scaledHeight = Math.round(src.getHeight()/scale);
		}else {
			scaledHeight = (float) targetH;
			float scale = ((float) src.getHeight()) / scaledHeight;
			scaledWidth = Math.round(src.getWidth()/scale);
		}
		// Guard: invalid sizes give no bitmap
		if (scaledWidth <= 0 || scaledHeight <= 0) return null;
		
		// 2) Create scaled bitmap (shorter side matches the target)
		Bitmap scaled = Bitmap.createScaledBitmap(
			src, Math.round(scaledWidth), Math.round(scaledHeight), false);
		
		// 3) Create the output bitmap at the scaled size
		Bitmap output = Bitmap.createBitmap(
			scaled.getWidth(), scaled.getHeight(),
			scaled.getConfig() != null ? scaled.getConfig() : Bitmap.Config.ARGB_8888);
		
		// The output starts transparent. The mask drawn next gives the only opaque pixels that
		// SRC_IN will keep.
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK); // color ignored by SRC_IN; alpha of shape matters
		
		float left, top, right, bottom;
		
		// Moves the canvas so the centred targetH square of the scaled image sits at the origin.
		// For 360×180 the shift is −(180−90) = −90 on x. It also applies to the later bitmap draw.
		if (scaled.getWidth() > scaled.getHeight()) {
			canvas.translate(-((scaled.getWidth() / 2f) - (targetH / 2f)), 0);
		}else {
			canvas.translate(0, -((scaled.getHeight() / 2f) - (targetH / 2f)));
		}
		
		// Before the shift this is the centred square: 90..270 by 0..180 in the 360×180 example,
		// which lands on 0..180 after it.
		left = (scaled.getWidth() / 2f) - (targetH / 2f);
		top = (scaled.getHeight() / 2f) - (targetH / 2f);
		right = (scaled.getWidth() / 2f) + (targetH / 2f);
		bottom = (scaled.getHeight() / 2f) + (targetH / 2f);
		
		// Reuses the view's path, which is reset below.
		final Path path = this.path;
		// corner radius, limited to half of each side
		float arc = 0;
		
		float centerWidth = Float.sum(right , -left);
		float centerHeight = Float.sum(bottom , -top);
		
		float sideWidth = centerWidth / 2f;
		// Each corner size is arc limited to half the side. With arc at 0 both sizes are 0, so the
		// curves collapse and the mask is a plain square.
		if (!(arc > sideWidth)) sideWidth = arc;
		
		float sideHeight = centerHeight / 2f;
		if (!(arc > sideHeight)) sideHeight = arc;
		
		float innerWidth = Float.sum(centerWidth ,  -Float.sum(sideWidth, sideWidth));
		float innerHeight = Float.sum(centerHeight , -Float.sum(sideHeight, sideHeight));
		
		path.reset();
		// Traced counter-clockwise from the top-right. The top-left and bottom-left corners are
		// quadratic curves, and the right corners are straight segments.
		path.moveTo(right, Float.sum(top, sideHeight));
		path.rLineTo(0, -sideHeight);
		path.rLineTo(-sideWidth,0);
		path.rLineTo(-innerWidth, 0);
		path.rQuadTo(-sideWidth, 0, -sideWidth, sideHeight);
		path.rLineTo(0, innerHeight);
		path.rQuadTo(0, sideHeight, sideWidth, sideHeight);
		path.rLineTo(innerWidth, 0);
		path.rLineTo(sideWidth,0);
		path.rLineTo(0, -sideHeight);
		path.rLineTo(0, -innerHeight);
		path.close();
		
		canvas.drawPath(path, paint);
		
		// 4c) Use SRC_IN so only the overlapped area of the shape is kept
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		// 4d) Draw the (already-scaled) source bitmap masked by the shape
		canvas.drawBitmap(scaled, 0, 0, paint);
		
		// Return the final masked output bitmap
		return output;
	}
	
}
