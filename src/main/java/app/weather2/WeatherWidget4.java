/*
 * Draws a launcher weather panel inside the widget's bounds. The panel has a chamfered frame,
 * three forecast columns, the location and condition text, and the current temperature shown both
 * as a number and as a horizontal bar on a scale from -60 to 60. Weather values go from the shared
 * WeatherManager preferences into plain string and int fields through updateWeather, and onDraw
 * renders only those fields. The attached flag means theme, font and weather callbacks trigger a
 * redraw only between attach and detach. Preview instances are filled with fixed sample values,
 * never set that flag and get no click action. All geometry is derived once from the bounds, on a
 * grid of 34 steps per axis.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import ui.callbacks.FontReadyListener;
import geometry.PathUtils;
import actions.ClickAction;
import alvaria.scifi.nextronlauncher.Launcher;
import app.paint.PaintUtils;
import styling.StyleUtils;
import app.gauge.RefreshTask;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;
import ui.base.LauncherWidget;
import ui.base.WidgetType;

public final class WeatherWidget4 extends LauncherWidget implements FontReadyListener {

   public static final int DEFAULT_INDEX = 0;
   /**
    * Temperature unit text; it is appended after "°" in every temperature string and compared
    * against "C" in updateWeather.
    */
   public String unit = "";
   public String currentTempText = "";
   public String dayOneLabel = "";
   public String dayTwoLabel = "";
   public String dayThreeLabel = "";
   public String dayOneRange = "";
   public String dayTwoRange = "";
   public String dayThreeRange = "";
   /**
    * True for the widget preview: sample data only, no click listener, and attached stays false,
    * so callbacks never invalidate.
    */
   public final boolean preview;
   public final float width;
   /**
    * Font size used by textPaint for ellipsis measurement, and also a small inset (textSize / 3)
    * for the frame corners.
    */
   public final float textSize;
   /**
    * One horizontal grid unit, a 34th of the width; almost every x coordinate in onDraw is a
    * multiple of it.
    */
   public final float stepX;
   /**
    * One vertical grid unit, a 34th of the height; vertical positions are multiples of it measured
    * from the top, bottom or centre.
    */
   public final float stepY;
   public final float centerX;
   public final float centerY;
   /**
    * These paints and the path are reused and mutated throughout every onDraw pass, so style,
    * width, colour and alignment set late in one pass are still in effect when the next pass
    * begins.
    */
   public final Paint fillPaint;
   public final Paint strokePaint;
   public final TextPaint textPaint;
   public final Path path;
   public final AppPreferences weatherData;
   public String activeColor;
   public Typeface activeTypeface;
   /**
    * Signed pixel length of the temperature bar from centerX; it is recomputed on each draw, and a
    * negative value extends the bar to the left.
    */
   public int barLength;
   public String location;
   public String summary;
   /**
    * Whole-degree temperature in the display unit; onDraw clamps this field in place to the
    * -60..60 scale.
    */
   public int currentTemp;
   /**
    * Set only while a non-preview instance is attached to a window; it gates every invalidate
    * call.
    */
   public boolean attached = false;

   /**
    * For bounds of 340 by 170 px, stepX = 10, stepY = 5, textSize ≈ 9.71, and the corner inset
    * textSize / 3 ≈ 3.24. Because bounds are read here, the grid is fixed for the lifetime of the
    * instance.
    */
   public WeatherWidget4(Context context, LauncherItem widgetInfo, boolean flag, boolean preview)
   {
      super(context, widgetInfo);
      this.preview = preview;
      this.width = this.bounds.width();
      float height = this.bounds.height();
      this.textSize = this.width / 35.0f;
      this.stepX = this.width / 34.0f;
      this.stepY = height / 34.0f;
      this.centerX = this.bounds.centerX();
      this.centerY = this.bounds.centerY();
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new TextPaint();
      this.path = new Path();
      // The preferences object from the WeatherManager singleton; updateWeather reads all weather
      // values from it.
      this.weatherData = WeatherManager.getInstance().preferences;
      this.activeColor = Launcher.instance.getThemeColor();
      // Uses the launcher's shared typeface.
      this.activeTypeface = Launcher.instance.typeface;
      // Placeholder location and condition, shown until updateWeather replaces them.
      this.location = "New York";
      this.summary = "Clear";
      if (preview)
      {
         // Sample values shown in the widget preview
         this.unit = "C";
         this.currentTemp = 7;
         // With the sample unit "C" this gives "7°C"; the day ranges below become "2-8°C",
         // "5-10°C" and "11-16°C".
         this.currentTempText = (new StringBuilder(String.valueOf(this.currentTemp))).append("°").append(this.unit).toString();
         this.dayOneLabel = "Mon";
         this.dayTwoLabel = "Tue";
         this.dayThreeLabel = "Wed";
         this.dayOneRange = (new StringBuilder("2-8°")).append(this.unit).toString();
         this.dayTwoRange = (new StringBuilder("5-10°")).append(this.unit).toString();
         this.dayThreeRange = (new StringBuilder("11-16°")).append(this.unit).toString();
         // The early return means preview instances never register the click action below.
         return;
      }
      // Only real widgets respond to taps; ClickAction is built with the argument 23.
      this.setOnClickListener(new ClickAction(23));
   }

   @Override
   public final void onThemeColor(String themeColorHex)
   {
      // The colour is stored as hex text and later combined with alpha prefixes such as "#80" and
      // "#70" in onDraw.
      this.activeColor = themeColorHex;
      // A detached or preview widget just keeps the value; it is used on the next draw.
      if (this.attached) {
         this.invalidate();
      }
   }

   @Override
   public final void onTypeface(Typeface typeface)
   {
      // This is the FontReadyListener callback; the typeface is applied to textPaint and fill on
      // the next onDraw.
      this.activeTypeface = typeface;
      if (this.attached) {
         this.invalidate();
      }
   }

   @Override
   public final void layout()
   {
      this.widgetType = WidgetType.WEATHER;
   }

   @Override
   public final void onWeatherChanged()
   {
      // The fields must be refreshed before invalidate, because onDraw only reads fields and never
      // fetches data itself.
      this.updateWeather();
      if (this.attached) {
         this.invalidate();
      }
   }

   @Override
   public final void onAttachedToWindow()
   {
      super.onAttachedToWindow();
      if (!this.preview)
      {
         // attached is set before the refresh task is posted, so the onWeatherChanged it may lead
         // to can invalidate. The Handler binds to the calling thread's looper, and RefreshTask
         // runs there after 350 ms.
         this.attached = true;
         (new Handler()).postDelayed(new RefreshTask(this, 6), 350L);
      }
   }

   @Override
   public final void onDetachedFromWindow()
   {
      super.onDetachedFromWindow();
      // Later theme, font or weather callbacks then only update fields and do not invalidate a
      // view that is off screen.
      this.attached = false;
   }

   @Override
   public final void onDraw(Canvas canvas)
   {
      super.onDraw(canvas);
      // The inherited label is drawn first, so the panel background and all shapes below are
      // painted over it.
      this.drawLabel(canvas);
      Paint fill = this.fillPaint;
      Style fillStyle = Style.FILL;
      // The background fill colour is built from the "#80" prefix plus activeColor, giving a
      // translucent version of the theme colour over the full bounds.
      StringBuilder spec = PaintUtils.buildSpec(fill, fillStyle, "#80");
      PaintUtils.applyColor(spec, this.activeColor, fill);
      canvas.drawRoundRect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom, this.iconSize, this.iconSize, fill);
      // textPaint is never drawn with; it only measures text for TextUtils.ellipsize, so its size
      // (width / 35) sets the truncation widths even though the text is drawn with fill at larger
      // sizes.
      this.textPaint.setTextSize(this.textSize);
      this.textPaint.setColor(-1);
      this.textPaint.setTextAlign(Align.CENTER);
      this.textPaint.setTypeface(this.activeTypeface);
      Paint stroke = this.strokePaint;
      
      // The stroke colour uses the "#" prefix with activeColor; the 2 px width set just below also
      // resets any wider stroke left by the previous pass's temperature bar.
      PaintUtils.applyColor(new StringBuilder("#"), this.activeColor, stroke);
      Style strokeStyle = Style.STROKE;
      stroke.setStyle(strokeStyle);
      stroke.setStrokeWidth(2.0f);
      // From here fill paints the white text, centred unless changed.
      fill.setColor(Color.parseColor("#FFFFFF"));
      fill.setStyle(fillStyle);
      fill.setTextAlign(Align.CENTER);
      this.path.reset();
      // Bottom frame bracket: it starts textSize / 3 in from the left edge and 3 stepY above the
      // bottom, slants to 2 stepX in, runs across, and slants back up on the right. With stepX 10
      // and stepY 5 that is from (left + 3.24, bottom − 15) to (left + 20, bottom − 3.24).
      this.path.moveTo(this.bounds.left + (this.textSize / 3.0f), this.bounds.bottom - (this.stepY * 3.0f));
      this.path.lineTo((this.stepX * 2.0f) + this.bounds.left, this.bounds.bottom - (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 2.0f), this.bounds.bottom - (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.textSize / 3.0f), this.bounds.bottom - (this.stepY * 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo(this.centerX - (11.5f * this.stepX), this.bounds.bottom - (this.textSize / 3.0f));
      float smallA = this.centerX - (this.stepX * 11.0f);
      // PathUtils.arcPoint is handed the path and returns x coordinates. rightInner later becomes
      // the right edge of the bar frame and the position of the "60" label, and rightOuter ends
      // this path and the matching top path.
      float rightInner = PathUtils.arcPoint(this.bounds.bottom, this.stepY * 3.0f, this.path, smallA, this.stepX * 11.0f, this.centerX);
      float rightOuter = PathUtils.arcPoint(this.bounds.bottom, this.stepY * 3.0f, this.path, rightInner, this.stepX * 11.5f, this.centerX);
      this.path.lineTo(rightOuter, this.bounds.bottom - (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      // Two slanted tabs near the bottom-left corner, each a parallelogram 0.8 stepX wide rising
      // to 6 stepY above the bottom; the next blocks mirror them from the right edge.
      this.path.moveTo(this.bounds.left + (this.stepX * 2.0f), this.bounds.bottom - (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.left + (this.stepX * 3.0f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.left + (this.stepX * 3.8f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.left + (this.stepX * 2.8f), this.bounds.bottom - (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo(this.bounds.left + (this.stepX * 4.0f), this.bounds.bottom - (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.left + (this.stepX * 5.0f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.left + (this.stepX * 5.8f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.left + (this.stepX * 4.8f), this.bounds.bottom - (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo(this.bounds.right - (this.stepX * 2.0f), this.bounds.bottom - (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 3.0f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 3.8f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 2.8f), this.bounds.bottom - (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo(this.bounds.right - (this.stepX * 4.0f), this.bounds.bottom - (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 5.0f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 5.8f), this.bounds.bottom - (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 4.8f), this.bounds.bottom - (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      // The top half repeats the bottom bracket, centre piece and four tabs with y mirrored:
      // offsets are added to bounds.top instead of subtracted from bounds.bottom.
      this.path.moveTo(this.bounds.left + (this.textSize / 3.0f), this.bounds.top + (this.stepY * 3.0f));
      this.path.lineTo((this.stepX * 2.0f) + this.bounds.left, this.bounds.top + (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 2.0f), this.bounds.top + (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.textSize / 3.0f), this.bounds.top + (this.stepY * 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo(this.centerX - (11.5f * this.stepX), this.bounds.top + (this.textSize / 3.0f));
      // Unlike its bottom counterpart, this centre piece is built from straight lines to the
      // already computed smallA, rightInner and rightOuter.
      this.path.lineTo(this.centerX - (this.stepX * 11.0f), this.bounds.top + (this.stepY * 3.0f));
      this.path.lineTo(rightInner, this.bounds.top + (this.stepY * 3.0f));
      this.path.lineTo(rightOuter, this.bounds.top + (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo((this.stepX * 2.0f) + this.bounds.left, this.bounds.top + (this.textSize / 3.0f));
      this.path.lineTo((this.stepX * 3.0f) + this.bounds.left, this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo((this.stepX * 3.8f) + this.bounds.left, this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo((this.stepX * 2.8f) + this.bounds.left, this.bounds.top + (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo((this.stepX * 4.0f) + this.bounds.left, this.bounds.top + (this.textSize / 3.0f));
      this.path.lineTo((this.stepX * 5.0f) + this.bounds.left, this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo((this.stepX * 5.8f) + this.bounds.left, this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo((this.stepX * 4.8f) + this.bounds.left, this.bounds.top + (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo(this.bounds.right - (this.stepX * 2.0f), this.bounds.top + (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 3.0f), this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 3.8f), this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 2.8f), this.bounds.top + (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      this.path.reset();
      this.path.moveTo(this.bounds.right - (this.stepX * 4.0f), this.bounds.top + (this.textSize / 3.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 5.0f), this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 5.8f), this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 4.8f), this.bounds.top + (this.textSize / 3.0f));
      canvas.drawPath(this.path, stroke);
      // Outline of the temperature bar track, spanning smallA to rightInner horizontally and from
      // 11 to 5 stepY above the bottom; the corner radius is the inherited iconSize.
      canvas.drawRoundRect(smallA, this.bounds.bottom - (this.stepY * 11.0f), rightInner, this.bounds.bottom - (this.stepY * 5.0f), this.iconSize, this.iconSize, stroke);
      // Dividers for the three forecast columns at centerX ± 10 and ± 3.4 stepX, from 3 to 10
      // stepY below the top.
      canvas.drawLine(this.centerX - (this.stepX * 10.0f), this.bounds.top + (this.stepY * 3.0f), this.centerX - (this.stepX * 10.0f), this.bounds.top + (this.stepY * 10.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 3.4f), this.bounds.top + (this.stepY * 3.0f), this.centerX - (this.stepX * 3.4f), this.bounds.top + (this.stepY * 10.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 10.0f), this.bounds.top + (this.stepY * 3.0f), this.centerX + (this.stepX * 10.0f), this.bounds.top + (this.stepY * 10.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 3.4f), this.bounds.top + (this.stepY * 3.0f), this.centerX + (this.stepX * 3.4f), this.bounds.top + (this.stepY * 10.0f), stroke);
      // strokePaint is switched to FILL just for the solid dots at the lower ends of the dividers,
      // with radius stepX / 4, and is switched back to STROKE right after.
      stroke.setStyle(fillStyle);
      canvas.drawCircle(this.centerX - (this.stepX * 10.0f), this.bounds.top + (this.stepY * 10.0f), this.stepX / 4.0f, stroke);
      canvas.drawCircle(this.centerX - (this.stepX * 3.4f), this.bounds.top + (this.stepY * 10.0f), this.stepX / 4.0f, stroke);
      canvas.drawCircle(this.centerX + (this.stepX * 10.0f), this.bounds.top + (this.stepY * 10.0f), this.stepX / 4.0f, stroke);
      canvas.drawCircle(this.centerX + (this.stepX * 3.4f), this.bounds.top + (this.stepY * 10.0f), this.stepX / 4.0f, stroke);
      stroke.setStyle(strokeStyle);
      // Major ticks every 2.8 stepX, one per 15 degrees. Ticks at 0 and ±30 start at 10 stepY
      // above the bottom; those at ±15 and ±45 start at 8 stepY, so the lengths alternate.
      canvas.drawLine(this.centerX, this.bounds.bottom - (this.stepY * 10.0f), this.centerX, this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 8.0f), this.centerX + (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 10.0f), this.centerX + (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 8.0f), this.centerX + (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 8.0f), this.centerX - (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 10.0f), this.centerX - (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 8.0f), this.centerX - (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      // Minor ticks every 0.7 stepX (a quarter of a major step, 3.75 degrees), from 6 to 5 stepY
      // above the bottom. There are 14 per side, up to 9.8 stepX, and several coincide with
      // major-tick positions.
      canvas.drawLine(this.centerX + (this.stepX * 0.7f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 0.7f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 1.4f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 1.4f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 2.1f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 2.1f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 3.5f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 3.5f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 4.2f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 4.2f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 4.9f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 4.9f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 6.3f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 6.3f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 7.0f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 7.0f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 7.7f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 7.7f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 9.1f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 9.1f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX + (this.stepX * 9.8f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX + (this.stepX * 9.8f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 0.7f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 0.7f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 1.4f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 1.4f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 2.1f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 2.1f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 3.5f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 3.5f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 4.2f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 4.2f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 4.9f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 4.9f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 6.3f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 6.3f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 7.0f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 7.0f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 7.7f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 7.7f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 9.1f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 9.1f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      canvas.drawLine(this.centerX - (this.stepX * 9.8f), this.bounds.bottom - (this.stepY * 6.0f), this.centerX - (this.stepX * 9.8f), this.bounds.bottom - (this.stepY * 5.0f), stroke);
      fill.setTextSize(this.width / 30.0f);
      // Scale numbers sit 12 stepY above the bottom at the major-tick x positions. The end labels
      // use the track edges, smallA and rightInner, rather than a multiple of 2.8 stepX.
      canvas.drawText("0", this.centerX, this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("15", this.centerX + (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("30", this.centerX + (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("45", this.centerX + (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("60", rightInner, this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("-15", this.centerX - (this.stepX * 2.8f), this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("-30", this.centerX - (this.stepX * 5.6f), this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("-45", this.centerX - (this.stepX * 8.4f), this.bounds.bottom - (this.stepY * 12.0f), fill);
      canvas.drawText("-60", smallA, this.bounds.bottom - (this.stepY * 12.0f), fill);
      fill.setTextSize(this.width / 30.0f);
      // fill keeps this typeface after the pass ends, so the scale numbers above are drawn with
      // whatever typeface fill carried in from the previous draw.
      fill.setTypeface(this.activeTypeface);
      this.path.reset();
      // Each forecast column is a horizontal path segment between two dividers at 6 stepY below
      // the top. With centre alignment, drawTextOnPath places the text at the middle of the
      // segment.
      this.path.moveTo(this.centerX - (this.stepX * 10.0f), this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo(this.centerX - (this.stepX * 3.4f), this.bounds.top + (this.stepY * 6.0f));
      // The ellipsized label is written back into the field, so the shortened text persists until
      // updateWeather or the preview constructor sets it again. The limit is 3 stepX as measured
      // by textPaint.
      this.dayOneLabel = (String) TextUtils.ellipsize(this.dayOneLabel, this.textPaint, this.stepX * 3.0f, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(this.dayOneLabel, this.path, 0.0f, 0.0f, fill);
      // The range goes on the same path with a vertical offset of 3 stepY, so it sits below the
      // day label. Ranges are not ellipsized.
      canvas.drawTextOnPath(this.dayOneRange, this.path, 0.0f, this.stepY * 3.0f, fill);
      this.path.reset();
      this.path.moveTo(this.centerX - (this.stepX * 3.4f), this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo(this.centerX + (this.stepX * 3.4f), this.bounds.top + (this.stepY * 6.0f));
      this.dayTwoLabel = (String) TextUtils.ellipsize(this.dayTwoLabel, this.textPaint, this.stepX * 3.0f, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(this.dayTwoLabel, this.path, 0.0f, 0.0f, fill);
      canvas.drawTextOnPath(this.dayTwoRange, this.path, 0.0f, this.stepY * 3.0f, fill);
      this.path.reset();
      this.path.moveTo(this.centerX + (this.stepX * 3.4f), this.bounds.top + (this.stepY * 6.0f));
      this.path.lineTo(this.centerX + (this.stepX * 10.0f), this.bounds.top + (this.stepY * 6.0f));
      this.dayThreeLabel = (String) TextUtils.ellipsize(this.dayThreeLabel, this.textPaint, this.stepX * 3.0f, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(this.dayThreeLabel, this.path, 0.0f, 0.0f, fill);
      canvas.drawTextOnPath(this.dayThreeRange, this.path, 0.0f, this.stepY * 3.0f, fill);
      // Keep the temperature inside the -60..60 scale
      if (this.currentTemp > 0) {
         this.currentTemp = Math.min(this.currentTemp, 60);
      } else {
         // Zero and negative values take this branch; zero stays zero. currentTempText was built
         // earlier, so the printed number still shows the unclamped value.
         this.currentTemp = Math.max(this.currentTemp, -60);
      }

      // The cast applies to the whole product before the integer division. For stepX 10 and 7
      // degrees: 10 × 18.25 × 7 = 1277.5, which becomes 1277, and 1277 / 100 = 12 px. For 60
      // degrees: 10950 / 100 = 109 px. For −7: −1277 / 100 = −12 px, because integer division
      // truncates toward zero.
      this.barLength = (int)(this.stepX * 18.25D * this.currentTemp) / 100;
      Paint stroke2;
      // Near the ends of the scale (above 55 or below −55) the bar is drawn with rounded corners
      // plus a line one stepX wide at centerX + stepX / 2. In the middle range a plain rectangle
      // is used.
      if (this.currentTemp > 55) {
         StyleUtils.applyColorWithStyle(new StringBuilder("#70"), this.activeColor, this.strokePaint, fillStyle);
         canvas.drawRoundRect(this.centerX, this.bounds.bottom - (this.stepY * 11.0f), this.centerX + this.barLength, this.bounds.bottom - (this.stepY * 5.0f), this.iconSize, this.iconSize, this.strokePaint);
         stroke2 = this.strokePaint;
         
         stroke2.setStyle(strokeStyle);
         // The stroke width stays at stepX for the rest of this pass, including the side markers
         // and the arc below; the next onDraw resets it to 2.
         stroke2.setStrokeWidth(this.stepX);
         
         canvas.drawLine(this.centerX + (this.stepX / 2.0f), this.bounds.bottom - (this.stepY * 11.0f), this.centerX + (this.stepX / 2.0f), this.bounds.bottom - (this.stepY * 5.0f), stroke2);
      } else if (this.currentTemp < -55) {
         StyleUtils.applyColorWithStyle(new StringBuilder("#70"), this.activeColor, this.strokePaint, fillStyle);
         canvas.drawRoundRect(this.centerX, this.bounds.bottom - (this.stepY * 11.0f), this.centerX + this.barLength, this.bounds.bottom - (this.stepY * 5.0f), this.iconSize, this.iconSize, this.strokePaint);
         stroke2 = this.strokePaint;
         
         stroke2.setStyle(strokeStyle);
         stroke2.setStrokeWidth(this.stepX);
         
         canvas.drawLine(this.centerX + (this.stepX / 2.0f), this.bounds.bottom - (this.stepY * 11.0f), this.centerX + (this.stepX / 2.0f), this.bounds.bottom - (this.stepY * 5.0f), stroke2);
      } else {
         // Both branches colour the bar with the "#70" prefix and the FILL style, set through
         // StyleUtils.applyColorWithStyle.
         StyleUtils.applyColorWithStyle(new StringBuilder("#70"), this.activeColor, this.strokePaint, fillStyle);
         canvas.drawRect(this.centerX, this.bounds.bottom - (this.stepY * 11.0f), this.centerX + this.barLength, this.bounds.bottom - (this.stepY * 5.0f), this.strokePaint);
      }
      // StyleUtils.applyPathColor receives the path along with strokePaint before the left side
      // marker is built on that path.
      StyleUtils.applyPathColor(new StringBuilder("#"), this.activeColor, this.strokePaint, this.path);
      // Left side marker: a closed quadrilateral from stepX to 1.8 stepX in from the edge,
      // spanning 3 to 4 stepY above and below centerY, with the outer side shorter than the inner
      // one.
      this.path.moveTo(this.bounds.left + this.stepX, this.centerY - (this.stepY * 3.0f));
      this.path.lineTo((this.stepX * 1.8f) + this.bounds.left, this.centerY - (this.stepY * 4.0f));
      this.path.lineTo((this.stepX * 1.8f) + this.bounds.left, this.centerY + (this.stepY * 3.0f));
      this.path.lineTo(this.bounds.left + this.stepX, this.centerY + (this.stepY * 4.0f));
      this.path.close();
      canvas.drawPath(this.path, this.strokePaint);
      this.path.reset();
      // Right side marker, mirroring the left one from bounds.right.
      this.path.moveTo(this.bounds.right - this.stepX, this.centerY - (this.stepY * 3.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 1.8f), this.centerY - (this.stepY * 4.0f));
      this.path.lineTo(this.bounds.right - (this.stepX * 1.8f), this.centerY + (this.stepY * 3.0f));
      this.path.lineTo(this.bounds.right - this.stepX, this.centerY + (this.stepY * 4.0f));
      this.path.close();
      canvas.drawPath(this.path, this.strokePaint);
      // The location is left-aligned on a path that starts 3 stepX in from the left edge at
      // centerY, so the text begins there.
      fill.setTextAlign(Align.LEFT);
      fill.setTextSize(this.width / 28.0f);
      this.path.reset();
      this.path.moveTo(this.bounds.left + (this.stepX * 3.0f), this.centerY);
      this.path.lineTo(this.centerX, this.centerY);
      // The location is truncated to 6 stepX, measured with textPaint, and the shortened string
      // replaces the field.
      this.location = (String) TextUtils.ellipsize(this.location, this.textPaint, this.stepX * 6.0f, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(this.location, this.path, 0.0f, 0.0f, fill);
      // With right alignment on a path from the left edge to 3 stepX short of the right edge, the
      // condition text ends 3 stepX from the right edge.
      fill.setTextAlign(Align.RIGHT);
      this.path.reset();
      this.path.moveTo(this.bounds.left, this.centerY);
      this.path.lineTo(this.bounds.right - (this.stepX * 3.0f), this.centerY);
      this.summary = (String) TextUtils.ellipsize(this.summary, this.textPaint, this.stepX * 6.0f, TextUtils.TruncateAt.END);
      canvas.drawTextOnPath(this.summary, this.path, 0.0f, 0.0f, fill);
      // This underline at centerY + stepY spans 6 stepX and is drawn with strokePaint in whatever
      // style the calls above left it.
      canvas.drawLine(this.centerX - (this.stepX * 3.0f), this.centerY + this.stepY, this.centerX + (this.stepX * 3.0f), this.centerY + this.stepY, this.strokePaint);
      this.strokePaint.setStyle(strokeStyle);
      // The oval is square, with a radius of 2.5 stepX on both axes. Canvas angles run clockwise
      // from 3 o'clock, so starting at 168° and sweeping 205° (to 373°, or 13°) traces the upper
      // part of the circle, passing through 270° at the top, around the temperature.
      canvas.drawArc(this.centerX - (this.stepX * 2.5f), this.centerY - (this.stepX * 2.5f), this.centerX + (this.stepX * 2.5f), this.centerY + (this.stepX * 2.5f), 168.0f, 205.0f, false, this.strokePaint);
      fill.setTextSize(this.width / 25.0f);
      fill.setTextAlign(Align.CENTER);
      // The current temperature is centred with its baseline on centerY, at the largest text size
      // in the panel (width / 25).
      canvas.drawText(this.currentTempText, this.centerX, this.centerY, fill);
      // The edit handle is drawn last so it stays on top of everything else.
      this.drawEditHandle(canvas);
   }

   /**
    * Copies everything onDraw needs from the preferences into fields; it does not invalidate
    * itself, so callers such as onWeatherChanged must do that.
    */
   public final void updateWeather() {
      this.unit = this.weatherData.getTempUnit();
      this.location = this.weatherData.getTempCity();
      this.summary = this.weatherData.getTempCondition();
      // Labels for the next three days, from offsets 1 to 3 passed to
      // LauncherUtils.getWeekdayName.
      this.dayOneLabel = LauncherUtils.getWeekdayName(1);
      this.dayTwoLabel = LauncherUtils.getWeekdayName(2);
      this.dayThreeLabel = LauncherUtils.getWeekdayName(3);
      // The unit is matched ignoring case. Any unit other than "C" goes through
      // LauncherUtils.toFahrenheit.
      if ("C".equalsIgnoreCase(this.unit)) {
         // In Celsius the value is used as stored, and each day shows "min - max" without a degree
         // sign, for example "4 - 10".
         this.currentTemp = this.weatherData.getTempCurrent();
         this.currentTempText = (new StringBuilder(String.valueOf(this.currentTemp))).append("°").append(this.unit).toString();
         this.dayOneRange = (new StringBuilder(String.valueOf(this.weatherData.getDay1Min()))).append(" - ").append(this.weatherData.getDay1Max()).toString();
         this.dayTwoRange = (new StringBuilder(String.valueOf(this.weatherData.getDay2Min()))).append(" - ").append(this.weatherData.getDay2Max()).toString();
         this.dayThreeRange = (new StringBuilder(String.valueOf(this.weatherData.getDay3Min()))).append(" - ").append(this.weatherData.getDay3Max()).toString();
      } else {
         // The current temperature is converted before display and before the bar length is
         // computed from it in onDraw.
         this.currentTemp = LauncherUtils.toFahrenheit(this.weatherData.getTempCurrent());
         this.currentTempText = (new StringBuilder(String.valueOf(this.currentTemp))).append("°").append(this.unit).toString();
         // Here each day shows one converted value instead of a range: the mean of min and max,
         // then "°" and the unit. For min 4 and max 10 this converts 7.
         this.dayOneRange = (new StringBuilder(String.valueOf(LauncherUtils.toFahrenheit((this.weatherData.getDay1Min() + this.weatherData.getDay1Max()) / 2)))).append("°").append(this.unit).toString();
         this.dayTwoRange = (new StringBuilder(String.valueOf(LauncherUtils.toFahrenheit((this.weatherData.getDay2Min() + this.weatherData.getDay2Max()) / 2)))).append("°").append(this.unit).toString();
         this.dayThreeRange = (new StringBuilder(String.valueOf(LauncherUtils.toFahrenheit((this.weatherData.getDay3Min() + this.weatherData.getDay3Max()) / 2)))).append("°").append(this.unit).toString();
      }
   }
}
