/*
 * Draws a battery gauge widget for the launcher: a decorative frame, two thin rings, a progress
 * arc whose sweep follows the battery level, a segmented inner ring, a charging or discharging
 * icon and a percentage label. Battery values come in through onFifthPoll, and theme colors and
 * fonts through onThemeColor and onTypeface. Each of these stores the value and requests a redraw
 * only while attached is true. onDraw calls drawPattern first, which rewrites the shared colors
 * array that the gauge drawing then reads. Both draw with one shared Paint and Path that each
 * shape resets before use.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import app.drawing.ArcGeometry;
import app.drawing.PathSegments;
import app.paint.PaintUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import paths.PathUtils;
import strings.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

/**
 * Horizontal sizes scale with padding (bounds width / 40) and vertical frame offsets with unit
 * (bounds height / 20), so the whole drawing follows the widget bounds. For example, a 400 by 200
 * widget gets padding 10 and unit 10.
 */
public final class BatteryWidget extends LauncherWidget implements FontLoadListener {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Gates every invalidate call from the callbacks. It is true only between attach and detach of
    * a non-preview instance, so stored values on a detached or preview widget wait for the next
    * draw.
    */
   public boolean attached = false;
   public final Context widgetContext;
   public final boolean preview;
   public final Paint paint;
   public final TextPaint textPaint;
   public final Path path;
   /**
    * Reused for the arc bounds in the inner-ring loop so that onDraw allocates no rectangle per
    * segment.
    */
   public final RectF arcRect;
   public String accentColor;
   /**
    * centerX, centerY, unit and bottomY are read from bounds once in the constructor and stay
    * fixed for the widget's lifetime.
    */
   public final float centerX;
   public final float centerY;
   public final float unit;
   public final float bottomY;
   public Typeface typeface;
   /**
    * Hex color strings without the leading '#': index 0 is the fixed blue, 1 the theme color, 2
    * white, and 3 the theme color with a 26 alpha prefix. drawPattern refills all four on every
    * draw.
    */
   public final String[] colors = new String[]{"009cef", null, null, null};
   public int level;
   /**
    * Degrees of the progress arc, derived as level * 3.6, so a level of 100 gives a full
    * 360-degree sweep and 50 gives 180.
    */
   public double sweepAngle;
   /**
    * angle, pointX and radius are scratch values for onDraw's geometry, overwritten on every
    * segment and ring.
    */
   public float angle;
   public float pointX;
   public float radius;
   /**
    * Selects which of the two icons onDraw paints; it is updated only by onFifthPoll.
    */
   public boolean charging;
   public final Drawable chargingIcon;
   public final Drawable dischargingIcon;

   /**
    * When pr is true the widget shows a fixed level and gets no click listener. Otherwise level
    * stays 0 and the arc empty until onFifthPoll supplies real values.
    */
   public BatteryWidget(Context context, LauncherItem data, boolean inv, boolean pr) {
      // padding, the center and unit below are all read from this.bounds, so the superclass
      // constructor must already have filled bounds from the item data.
      super(context, data);
      this.widgetContext = context;
      this.preview = pr;
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.arcRect = new RectF();
      this.accentColor = Launcher.instance.getThemeColor();
      Launcher launcher = Launcher.instance;
      this.typeface = launcher.typeface;
      this.padding = this.bounds.width() / 40.0F;
      this.centerX = this.bounds.centerX();
      this.centerY = this.bounds.centerY();
      this.unit = this.bounds.height() / 20.0F;
      float leftX = this.bounds.left;
      this.bottomY = this.bounds.bottom;
      this.colors[1] = "" + this.accentColor;
      this.colors[2] = "FFFFFF";
      // The 26 prefix becomes the alpha byte once the string is parsed as #AARRGGBB, which makes
      // the fill a faint tint of the theme color.
      this.colors[3] = "26" + this.accentColor;
      String chargingText = context.getResources().getString(R.string.charging);
      String disChargingText = context.getResources().getString(R.string.disCharging);
      this.chargingIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
      this.dischargingIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
      // A preview gets a fixed sample level so the gauge is never empty. Only live widgets take
      // clicks.
      if (pr) {
         this.level = 70;
         // 70 * 3.6 gives a 252-degree arc.
         this.sweepAngle = (double)this.level * 3.6;
      } else {
         this.setOnClickListener(new LauncherClickListener(context, 3));
      }

   }

   @Override
   public final void onThemeColor(String themeColorHex) {
      // The new color is kept even while detached, so it is not lost if the widget is drawn later.
      this.accentColor = themeColorHex;
      if (this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void onTypeface(Typeface tp) {
      // Stored here and applied to textPaint at the next onDraw, which sets the typeface before
      // drawing the label.
      this.typeface = tp;
      if (this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void onFifthPoll() {
      Context context = this.widgetContext;
      // The cast truncates any fractional part, so the label and sweep always use a whole
      // percentage.
      this.level = (int)LauncherUtils.getBatteryLevel(context);
      // Keeps the arc in step with the label. For example, 45% gives 162 degrees clockwise from
      // the top.
      this.sweepAngle = (double)this.level * 3.6;
      this.charging = LauncherUtils.isCharging(context);
      LauncherUtils.isCharging(context);

      // Without the attached check, polls that arrive after detach or for a preview would redraw a
      // view that is not on screen.
      if (this.attached) {
         this.invalidate();
      }

   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (!this.preview) {
         // Only live widgets become attached. A refresh task is then posted 350 ms later, so the
         // first real battery values appear shortly after the widget enters the window.
         this.attached = true;
         (new Handler()).postDelayed(new RefreshTask(this, 4), 350L);
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      // Cleared before super so that any callback running from here on no longer invalidates the
      // detached view.
      this.attached = false;
      super.onDetachedFromWindow();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // drawPattern must run before the gauge code below, because it refreshes colors[0] to
      // colors[3], which the rings, segments and label read.
      this.drawLabel(canvas);
      this.drawPattern(canvas);
      float cx = this.centerX;
      float cy = this.centerY;
      Paint paint = this.paint;
      paint.setColor(Color.parseColor("#" + this.colors[0]));
      paint.setStyle(Paint.Style.STROKE);
      // Thin rings use half a padding of stroke. With padding 10, this first ring has radius 120
      // and a 5-pixel stroke.
      paint.setStrokeWidth(this.padding / 2.0F);
      this.radius = this.padding * 12.0F;
      canvas.drawArc(cx - this.radius, cy - this.radius, cx + this.radius, cy + this.radius, 0.0F, 360.0F, false, paint);
      // The second thin ring sits two paddings inside the first, for example at radius 100.
      this.radius -= this.padding * 2.0F;
      canvas.drawArc(cx - this.radius, cy - this.radius, cx + this.radius, cy + this.radius, 0.0F, 360.0F, false, paint);
      // The 80 alpha prefix draws the progress arc at half opacity over the blue.
      paint.setColor(Color.parseColor("#80" + this.colors[0]));
      paint.setStrokeWidth(this.padding * 1.5F);
      // Moving out one padding centers the progress arc between the two thin rings, for example at
      // radius 110 with a 15-pixel stroke that fills the gap.
      this.radius += this.padding;
      // The start angle 270 is the top of the circle in Canvas angles, and positive sweeps run
      // clockwise, so the arc grows clockwise from 12 o'clock. A sweep of 0 draws nothing.
      canvas.drawArc(cx - this.radius, cy - this.radius, cx + this.radius, cy + this.radius, 270.0F, (float)this.sweepAngle, false, paint);
      // Sets the paint for the segments through the helpers, using the 90 prefix with the theme
      // color in colors[1]. The style is then forced to FILL so that each closed band is filled
      // rather than outlined.
      PaintUtils.applyColor(PathSegments.strokeAndPrefix(this.padding, 2.0F, paint, "#90"), this.colors[1], paint);
      paint.setStyle(Paint.Style.FILL);

      // Inner ring segments; the helper draws the closed segment and returns the next start angle.
      for(int start = 0; start < 360; ) {
         // The shared path must be cleared on each pass, or every band would be appended to the
         // previous ones and redrawn.
         this.path.reset();
         // Each band spans radius 7 to 8 paddings, well inside the 10-padding ring. With padding
         // 10 that is 70 to 80.
         this.radius = this.padding * 7.0F;
         this.angle = (float)start;
         this.pointX = (float)ArcGeometry.pointX(this.angle, this.radius, (double)cx);
         float pointY = (float)ArcGeometry.pointY(this.angle, (double)this.radius, (double)cy);
         this.path.moveTo(this.pointX, pointY);
         this.radius += this.padding;
         this.pointX = (float)ArcGeometry.pointX(this.angle, this.radius, (double)cx);
         pointY = (float)ArcGeometry.pointY(this.angle, (double)this.radius, (double)cy);
         this.path.lineTo(this.pointX, pointY);
         RectF arc = this.arcRect;
         // Bounds for the outer edge of the band, so arcTo follows the outer radius from the start
         // angle.
         arc.set(cx - this.radius, cy - this.radius, cx + this.radius, this.radius + cy);
         // Each band covers 160 degrees. If the helper advances start by the 180 passed to it, two
         // bands result, at 0 and 180, separated by 20-degree gaps.
         this.path.arcTo(arc, (float)start, 160.0F);
         // Restores the inner radius before computing the far corner, so the band closes on the
         // inner circle.
         this.radius -= this.padding;
         this.angle = (float)(start + 160);
         this.pointX = (float)ArcGeometry.pointX(this.angle, this.radius, (double)cx);
         pointY = (float)ArcGeometry.pointY(this.angle, (double)this.radius, (double)cy);
         this.path.lineTo(this.pointX, pointY);
         arc.set(cx - this.radius, cy - this.radius, cx + this.radius, this.radius + cy);
         // The negative sweep runs the inner edge back from start + 160 to start, which closes the
         // band's outline in the opposite direction.
         this.path.arcTo(arc, (float)(start + 160), -160.0F);
         // The loop ends only when the returned value reaches 360, so the helper's return must
         // keep increasing start.
         start = ArcGeometry.closeAndDraw(this.path, canvas, this.path, paint, start, 180);
      }

      // The icon box is 8 paddings wide and centered on cx, spanning 7.5 to 1.5 paddings above the
      // bottom, for example 80 by 60 with padding 10.
      float iconLeft = cx - this.padding * 4.0F;
      float iconTop = this.bottomY - this.padding * 7.5F;
      float iconRight = cx + this.padding * 4.0F;
      float iconBottom = this.bottomY - this.padding * 1.5F;
      if (this.charging) {
         this.chargingIcon.setBounds((int) iconLeft, (int) iconTop, (int) iconRight, (int) iconBottom);
         // A tint of -1 is 0xFFFFFFFF, so either icon is drawn opaque white whatever its own
         // colors are.
         DrawableCompat.setTint(this.chargingIcon, -1);
         this.chargingIcon.draw(canvas);
      } else {
         this.dischargingIcon.setBounds((int) iconLeft, (int) iconTop, (int) iconRight, (int) iconBottom);
         DrawableCompat.setTint(this.dischargingIcon, -1);
         this.dischargingIcon.draw(canvas);
      }

      TextPaint labelPaint = this.textPaint;
      // Center alignment with zero offsets places the text at the middle of the path's length, so
      // the percentage sits centered across the widget two paddings below its vertical center.
      labelPaint.setTextAlign(Paint.Align.CENTER);
      labelPaint.setTextSize(this.padding * 5.0F);
      labelPaint.setColor(Color.parseColor("#" + this.colors[2]));
      labelPaint.setTypeface(this.typeface);
      this.path.reset();
      RectF box = this.bounds;
      float leftX = box.left;
      float cY = box.centerY();
      PathSegments.moveToOffset(this.padding, 2.0F, cY, this.path, leftX);
      this.path.lineTo(box.right, this.padding * 2.0F + box.centerY());
      // Shows the stored whole level, for example "70%" for a preview.
      canvas.drawTextOnPath(this.level + "%", this.path, 0.0F, 0.0F, labelPaint);
      // The edit handle is drawn last so that it stays on top of the gauge and label.
      this.drawEditHandle(canvas);
   }

   @Override
   public final void layout() {
      // Only tags the widget type. No geometry is computed here, because sizes come from the
      // constructor and onDraw.
      this.widgetType = WidgetType.BATTERY;
   }

   // Draws the decorative frame: filled outline, brackets and side strokes around the gauge.
   public final void drawPattern(Canvas canvas) {
      // All four colors are rebuilt from the launcher on every draw, so a theme change shows at
      // the next redraw even without onThemeColor. The empty and 26 builders yield the plain and
      // the faint theme color.
      this.colors[0] = "009cef";
      StringBuilder builder = new StringBuilder("");
      this.colors[1] = app.launcher.theme.PaintUtils.appendColor(Launcher.instance, builder);
      this.colors[2] = "FFFFFF";
      StringBuilder builder1 = new StringBuilder("26");
      this.colors[3] = app.launcher.theme.PaintUtils.appendColor(Launcher.instance, builder1);
      Paint p = this.paint;
      // One stroke width of a quarter padding serves every outlined piece of the frame.
      p.setStrokeWidth(this.padding / 4.0F);
      Paint.Style fill = Paint.Style.FILL;
      // The paint is configured through the helpers, with the faint colors[3] and FILL style, for
      // the large outline that follows.
      PaintUtils.applyColor(PaintUtils.applyStyle(p, fill, "#"), this.colors[3], p);
      Path path1 = this.path;
      path1.reset();
      RectF box = this.bounds;
      // Each frame point is an offset from the box center in multiples of padding horizontally,
      // and from the top or bottom edge in multiples of unit vertically.
      float unit = this.unit;

      // Filled outline
      float y05 = 0.5F * unit;
      // The outline begins 0.5 units below the top and walks outward left through 11.5, 17.5 and
      // 19.5 paddings. It then goes down the left side and back up the right with the same
      // offsets, giving a shape mirrored about both axes.
      float x = StringUtils.moveBelowTop(y05, box.top, path1, box.centerX() - this.padding * 9.5F, box) - this.padding * 11.5F;
      float y23 = unit * 2.3F;
      x = StringUtils.lineBelowTop(y23, box.top, path1, x, box) - this.padding * 17.5F;
      x = StringUtils.lineBelowTop(y23, box.top, path1, x, box) - this.padding * 19.5F;
      float y46 = unit * 4.6F;
      x = StringUtils.lineBelowTop(y46, box.top, path1, x, box) - this.padding * 19.5F;
      x = StringUtils.lineAboveBottom(box.bottom, y46, path1, x, box) - this.padding * 17.5F;
      x = StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box) - this.padding * 11.5F;
      x = StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box) - this.padding * 9.5F;
      float y00 = unit * 0.0F;
      x = this.padding * 9.5F + StringUtils.lineAboveBottom(box.bottom, y00, path1, x, box);
      x = this.padding * 11.5F + StringUtils.lineAboveBottom(box.bottom, y00, path1, x, box);
      x = this.padding * 17.5F + StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box);
      x = this.padding * 19.5F + StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box);
      // Turns at 4.1 units above the bottom on the right, while the top-right corner is at 4.6
      // units, so the outline's right side is not an exact mirror of its left.
      PathSegments.lineToAbove(unit, 4.1F, box.bottom, path1, x);
      x = this.padding * 19.5F + box.centerX();
      x = this.padding * 17.5F + StringUtils.lineBelowTop(y46, box.top, path1, x, box);
      x = this.padding * 11.5F + StringUtils.lineBelowTop(y23, box.top, path1, x, box);
      x = this.padding * 9.5F + StringUtils.lineBelowTop(y23, box.top, path1, x, box);
      ArcGeometry.lineToBelowTop(y05, box.top, path1, x);
      // The helper draws the filled outline and prepares colors[1] and FILL for the next shape,
      // resetting the shared path before it is reused.
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);

      // Top and bottom brackets
      float y15 = unit * 1.5F;
      // The top bracket spans 8.5 paddings each side of center and rises from 1.5 to 0.5 units
      // below the top, and is drawn in white from colors[2].
      x = StringUtils.moveBelowTop(y15, box.top, path1, box.centerX() - this.padding * 8.5F, box) - this.padding * 7.5F;
      x = this.padding * 7.5F + StringUtils.lineBelowTop(y05, box.top, path1, x, box);
      x = StringUtils.lineBelowTop(y05, box.top, path1, x, box);
      path1.lineTo(this.padding * 8.5F + x, box.top + y15);
      PaintUtils.applyColor(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[2], p);
      Paint.Style stroke = Paint.Style.STROKE;
      // Switched to STROKE so the next bracket path is outlined, not filled.
      p.setStyle(stroke);
      path1.reset();
      float y25 = unit * 2.5F;
      // A wider bracket, 9.5 paddings each side, starts 2.5 units below the top. The two bottom
      // brackets below repeat both measured upward from the bottom edge.
      x = StringUtils.moveBelowTop(y25, box.top, path1, box.centerX() - this.padding * 9.5F, box) - this.padding * 7.5F;
      x = this.padding * 7.5F + StringUtils.lineBelowTop(y05, box.top, path1, x, box);
      x = StringUtils.lineBelowTop(y05, box.top, path1, x, box);
      path1.lineTo(this.padding * 9.5F + x, box.top + y25);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);
      x = StringUtils.moveAboveBottom(box.bottom, y15, path1, box.centerX() - this.padding * 8.5F, box) - this.padding * 7.5F;
      x = this.padding * 7.5F + StringUtils.lineAboveBottom(box.bottom, y05, path1, x, box);
      x = StringUtils.lineAboveBottom(box.bottom, y05, path1, x, box);
      path1.lineTo(this.padding * 8.5F + x, box.bottom - y15);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[2], p, stroke, path1);
      x = StringUtils.moveAboveBottom(box.bottom, y25, path1, box.centerX() - this.padding * 9.5F, box) - this.padding * 7.5F;
      x = this.padding * 7.5F + StringUtils.lineAboveBottom(box.bottom, y05, path1, x, box);
      x = StringUtils.lineAboveBottom(box.bottom, y05, path1, x, box);
      path1.lineTo(this.padding * 9.5F + x, box.bottom - y25);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);

      // Left side strokes
      float y18 = 1.8F * unit;
      // The left side strokes mirror the right side strokes further down, with the same padding
      // offsets added to the center instead of subtracted. The top pieces also mirror the bottom
      // ones through equal unit offsets from each edge.
      x = StringUtils.moveBelowTop(y18, box.top, path1, box.centerX() - this.padding * 10.7F, box) - this.padding * 11.1F;
      float y22 = 2.2F * unit;
      x = StringUtils.lineBelowTop(y22, box.top, path1, x, box) - this.padding * 15.9F;
      path1.lineTo(StringUtils.lineBelowTop(y22, box.top, path1, x, box) - this.padding * 15.5F, box.top + y18);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[0], p, stroke, path1);
      float y07 = 0.7F * unit;
      x = StringUtils.moveBelowTop(y07, box.top, path1, box.centerX() - this.padding * 9.5F, box) - this.padding * 11.1F;
      x = StringUtils.lineBelowTop(y23, box.top, path1, x, box) - this.padding * 17.5F;
      path1.lineTo(StringUtils.lineBelowTop(y23, box.top, path1, x, box) - this.padding * 19.5F, y46 + box.top);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);
      // This start uses 10.8 paddings where its top counterpart uses 10.7, so the two lower-left
      // strokes are not exact mirrors.
      x = StringUtils.moveAboveBottom(box.bottom, y18, path1, box.centerX() - this.padding * 10.8F, box) - this.padding * 11.1F;
      x = StringUtils.lineAboveBottom(box.bottom, y22, path1, x, box) - this.padding * 15.9F;
      path1.lineTo(StringUtils.lineAboveBottom(box.bottom, y22, path1, x, box) - this.padding * 15.5F, box.bottom - y18);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[0], p, stroke, path1);
      x = StringUtils.moveAboveBottom(box.bottom, y07, path1, box.centerX() - this.padding * 9.5F, box) - this.padding * 11.1F;
      x = StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box) - this.padding * 17.5F;
      path1.lineTo(StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box) - this.padding * 19.5F, box.bottom - y46);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);

      // Right side strokes
      x = this.padding * 10.7F + box.centerX();
      x = this.padding * 11.1F + StringUtils.moveBelowTop(y18, box.top, path1, x, box);
      x = this.padding * 15.9F + StringUtils.lineBelowTop(y22, box.top, path1, x, box);
      x = StringUtils.lineBelowTop(y22, box.top, path1, x, box);
      path1.lineTo(this.padding * 15.5F + x, box.top + y18);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[0], p, stroke, path1);
      x = this.padding * 9.5F + box.centerX();
      x = this.padding * 11.1F + StringUtils.moveBelowTop(y07, box.top, path1, x, box);
      x = this.padding * 17.5F + StringUtils.lineBelowTop(y23, box.top, path1, x, box);
      x = StringUtils.lineBelowTop(y23, box.top, path1, x, box);
      path1.lineTo(this.padding * 19.5F + x, y46 + box.top);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);
      x = this.padding * 10.7F + box.centerX();
      x = this.padding * 11.1F + StringUtils.moveAboveBottom(box.bottom, y18, path1, x, box);
      x = this.padding * 15.9F + StringUtils.lineAboveBottom(box.bottom, y22, path1, x, box);
      x = StringUtils.lineAboveBottom(box.bottom, y22, path1, x, box);
      path1.lineTo(this.padding * 15.5F + x, box.bottom - y18);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[0], p, stroke, path1);
      x = this.padding * 9.5F + box.centerX();
      x = this.padding * 11.1F + StringUtils.moveAboveBottom(box.bottom, y07, path1, x, box);
      x = this.padding * 17.5F + StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box);
      x = StringUtils.lineAboveBottom(box.bottom, y23, path1, x, box);
      path1.lineTo(this.padding * 19.5F + x, box.bottom - y46);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);

      // Outer corner strokes
      float y44 = unit * 4.4F;
      // The outer corner pieces sit 4.3 to 6.2 units from the top or bottom edge and 14.3 to 19.2
      // paddings from center, beyond the main outline's reach.
      x = StringUtils.moveBelowTop(y44, box.top, path1, box.centerX() - this.padding * 15.5F, box) - this.padding * 15.8F;
      float y47 = 4.7F * unit;
      x = StringUtils.lineBelowTop(y47, box.top, path1, x, box) - this.padding * 17.9F;
      x = StringUtils.lineBelowTop(y47, box.top, path1, x, box) - this.padding * 17.6F;
      ArcGeometry.lineToBelowTop(y44, box.top, path1, x);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[2], p, stroke, path1);
      float y43 = unit * 4.3F;
      x = StringUtils.moveBelowTop(y43, box.top, path1, box.centerX() - this.padding * 14.3F, box) - this.padding * 17.6F;
      x = StringUtils.lineBelowTop(y43, box.top, path1, x, box) - this.padding * 19.2F;
      float y62 = 6.2F * unit;
      path1.lineTo(x, y62 + box.top);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);
      x = this.padding * 15.5F + box.centerX();
      x = this.padding * 15.8F + StringUtils.moveBelowTop(y44, box.top, path1, x, box);
      x = this.padding * 17.9F + StringUtils.lineBelowTop(y47, box.top, path1, x, box);
      x = this.padding * 17.6F + StringUtils.lineBelowTop(y47, box.top, path1, x, box);
      ArcGeometry.lineToBelowTop(y44, box.top, path1, x);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[2], p, stroke, path1);
      x = this.padding * 14.3F + box.centerX();
      x = this.padding * 17.6F + StringUtils.moveBelowTop(y43, box.top, path1, x, box);
      x = StringUtils.lineBelowTop(y43, box.top, path1, x, box);
      path1.lineTo(this.padding * 19.2F + x, y62 + box.top);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);
      x = StringUtils.moveAboveBottom(box.bottom, y44, path1, box.centerX() - this.padding * 15.5F, box) - this.padding * 15.8F;
      x = StringUtils.lineAboveBottom(box.bottom, y47, path1, x, box) - this.padding * 17.9F;
      x = StringUtils.lineAboveBottom(box.bottom, y47, path1, x, box) - this.padding * 17.6F;
      PathUtils.lineToAboveBottom(box.bottom, y44, path1, x);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[2], p, stroke, path1);
      x = StringUtils.moveAboveBottom(box.bottom, y43, path1, box.centerX() - this.padding * 14.3F, box) - this.padding * 17.6F;
      path1.lineTo(StringUtils.lineAboveBottom(box.bottom, y43, path1, x, box) - this.padding * 19.2F, box.bottom - y62);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[1], p, fill, path1);
      x = this.padding * 15.5F + box.centerX();
      x = this.padding * 15.8F + StringUtils.moveAboveBottom(box.bottom, y44, path1, x, box);
      x = this.padding * 17.9F + StringUtils.lineAboveBottom(box.bottom, y47, path1, x, box);
      x = this.padding * 17.6F + StringUtils.lineAboveBottom(box.bottom, y47, path1, x, box);
      PathUtils.lineToAboveBottom(box.bottom, y44, path1, x);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[2], p, stroke, path1);
      x = this.padding * 14.3F + box.centerX();
      x = this.padding * 17.6F + StringUtils.moveAboveBottom(box.bottom, y43, path1, x, box);
      x = StringUtils.lineAboveBottom(box.bottom, y43, path1, x, box);
      path1.lineTo(this.padding * 19.2F + x, box.bottom - y62);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[0], p, stroke, path1);
      float y52 = unit * 5.2F;
      // The four short corner strokes below are drawn directly with canvas.drawPath. Each one
      // therefore resets the path by hand, because shapes would otherwise accumulate into the next
      // stroke.
      x = StringUtils.moveBelowTop(y52, box.top, path1, box.centerX() - this.padding * 16.3F, box) - this.padding * 17.1F;
      x = StringUtils.lineBelowTop(y52, box.top, path1, x, box) - this.padding * 17.9F;
      float y61 = 6.1F * unit;
      path1.lineTo(x, box.top + y61);
      canvas.drawPath(path1, p);
      p.setStyle(stroke);
      path1.reset();
      x = this.padding * 16.3F + box.centerX();
      x = this.padding * 17.1F + StringUtils.moveBelowTop(y52, box.top, path1, x, box);
      x = StringUtils.lineBelowTop(y52, box.top, path1, x, box);
      path1.lineTo(this.padding * 17.9F + x, box.top + y61);
      canvas.drawPath(path1, p);
      p.setStyle(stroke);
      path1.reset();
      x = StringUtils.moveAboveBottom(box.bottom, y52, path1, box.centerX() - this.padding * 16.3F, box) - this.padding * 17.1F;
      path1.lineTo(StringUtils.lineAboveBottom(box.bottom, y52, path1, x, box) - this.padding * 17.9F, box.bottom - y61);
      canvas.drawPath(path1, p);
      p.setStyle(stroke);
      path1.reset();
      x = this.padding * 16.3F + box.centerX();
      x = this.padding * 17.1F + StringUtils.moveAboveBottom(box.bottom, y52, path1, x, box);
      x = StringUtils.lineAboveBottom(box.bottom, y52, path1, x, box);
      path1.lineTo(this.padding * 17.9F + x, box.bottom - y61);
      PathSegments.applyAndReset(PathSegments.drawAndPrefix(canvas, path1, p, "#"), this.colors[2], p, stroke, path1);

      // Vertical edge lines
      PathSegments.moveToEdge(box, unit, path1, this.padding / 2.0F + box.left);
      PathSegments.lineToEdge(box, unit, path1, this.padding / 2.0F + box.left);
      canvas.drawPath(path1, p);
      p.setStyle(stroke);
      path1.reset();
      PathSegments.moveToEdge(box, unit, path1, box.right - this.padding / 2.0F);
      PathSegments.lineToEdge(box, unit, path1, box.right - this.padding / 2.0F);
      canvas.drawPath(path1, p);
   }
}
