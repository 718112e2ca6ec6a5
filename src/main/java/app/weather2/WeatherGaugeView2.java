/*
 * Draws a launcher weather widget as a circular temperature gauge. It has a 240° scale over the
 * top, a filled bar whose sweep follows the current temperature, C and F unit markers, the current
 * reading in the center, and four day labels with ranges laid along arcs. The constructor sizes
 * everything from the widget's bounds height and takes the theme color and typeface from the
 * launcher; preview instances get fixed sample data instead. loadData copies values from the
 * shared preferences into the string fields and temperature, and onDraw reads them through
 * drawGauge, so real data only appears once loadData has run. Geometry is worked out in shared
 * scratch fields and one reusable Path, which is reset before most shapes.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import weather.data.AppPreferences;
import weather.data.LauncherItem;

public final class WeatherGaugeView2 extends ui.base.LauncherWidget implements ui.callbacks.FontReadyListener {

  public android.graphics.Typeface typeface;
  public final Paint paint;
  /**
   * Display strings that drawGauge draws as they are, filled by the preview branch or by loadData.
   * colorHex must be exactly six hex digits, because drawing prepends "#" or "#" plus a two-digit
   * alpha before Color.parseColor, and parseColor throws on any string that does not form a valid
   * color.
   */
  public String colorHex = "", unit = "", currentTemp = "", day1Label = "", range1 = "", range2 = "", range3 = "", day3Label = "", day2Label = "", range4 = "", day4Label = "";
  /**
   * True only between attach and detach of a non-preview widget; the three update callbacks call
   * invalidate only while it is set.
   */
  public boolean attached = false;
  /**
   * Size units taken from the bounds height in the constructor. For a widget 400 px tall, unitSize
   * is 10, so the outermost ring at 18.5 units lies 185 px from the center, inside the 200 px half
   * height.
   */
  public final float width, unitSize, smallUnitSize;
  public final TextPaint textPaint;
  public final android.graphics.Path path;
  /**
   * Scratch state overwritten at every drawing step. angle holds the same degree values that are
   * passed to arcTo, where Android measures clockwise from 3 o'clock, so 270 is straight up and 90
   * straight down.
   */
  public float centerX, centerY, pointX, pointY, arcRadius, angle;
  /**
   * Value the bar is drawn from, in the unit named by unit. drawGauge clamps it in place to the
   * range -60..60 for "C" and -140..140 otherwise, so the stored value keeps the clamped number
   * until loadData replaces it.
   */
  public int temperature;
  public static final int defaultMode = 0;
  public final boolean preview;
  public final AppPreferences settings;

  public WeatherGaugeView2(Context ctx, LauncherItem widgetInfo, boolean horizontalMode, boolean preview) {
    super(ctx, widgetInfo);

    this.context = ctx;
    this.preview = preview;
    android.graphics.RectF bounds = this.bounds;
    width = bounds.width();
    float h = bounds.height();
    unitSize = h / 40f;
    smallUnitSize = h / 37f;
    // padding is the day-label text size; drawGauge scales it by 1.5 for the center reading and by
    // 0.8 for the scale numbers.
    padding = h / 35f;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    path = new Path();
    // Shared repository that loadData reads every displayed value from.
    settings = weather.data.WeatherManager.getInstance().preferences;

    // Read once here; later theme and font changes arrive through onThemeColor and onTypeface.
    colorHex = alvaria.scifi.nextronlauncher.Launcher.instance.getThemeColor();
    typeface = alvaria.scifi.nextronlauncher.Launcher.instance.typeface;

    // Preview instances show fixed sample data: 7°C, so the bar sweeps 7 × 2 = 14° clockwise from
    // the top, plus four day names and ranges.
    if (preview) {
      unit = "C";
      temperature = 7;
      currentTemp = temperature + "°" + unit;
      day1Label = "Mon";
      day2Label = "Tue";
      day3Label = "Wed";
      day4Label = "Thu";
      range1 = "2-8°" + unit;
      range2 = "5-10°" + unit;
      range3 = "11-16°" + unit;
      range4 = "15-18°" + unit;
    } else {
      // Only live widgets get a click action; a preview does not react to taps.
      setOnClickListener(new actions.ClickAction(24));
    }
  }

  @Override
  public final void onThemeColor(String themeColorHex) {
    // The value is stored even while detached, so the next draw after attaching uses it; the
    // redraw is requested only when attached.
    colorHex = themeColorHex;
    if (attached) {
      invalidate();
    }
  }

  @Override
  public final void onTypeface(Typeface typeface) {
    this.typeface = typeface;
    if (attached) {
      invalidate();
    }
  }

  @Override
  public final void onWeatherChanged() {
    // Data is reloaded before invalidate so the redraw it schedules sees the new values.
    loadData();
    if (attached) {
      invalidate();
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Preview widgets skip this block, so attached stays false and the callbacks never invalidate
    // them.
    if (!preview) {
      attached = true;
      // A Handler made with no Looper binds to the calling thread's Looper, here the UI thread
      // that attaches the view, so the task runs there after 350 ms.
      new Handler().postDelayed(new app.gauge.RefreshTask(this, 7), 350);
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    // Cleared before the superclass detach so that callbacks arriving afterwards no longer request
    // redraws.
    attached = false;
    super.onDetachedFromWindow();
  }

  @Override
  public final void onDraw(android.graphics.Canvas canvas) {
    // Later draws paint over earlier ones: label, then the translucent background, then the gauge,
    // with the edit handle last so it stays on top.
    super.onDraw(canvas);
    {
      this.drawLabel(canvas);
      // translucent background
      this.paint.setStyle(Paint.Style.FILL);
      // The "#80" prefix sets alpha 0x80, about half opacity, in front of the six-digit theme
      // color; the corner radius reuses iconSize.
      this.paint.setColor(Color.parseColor("#80" + this.colorHex));
      android.graphics.RectF bounds = this.bounds;
      canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, this.iconSize, this.iconSize, this.paint);
      this.drawGauge(canvas);
    }
    this.drawEditHandle(canvas);
  }

  @Override
  public final void layout() {
    // Only tags the widget type; no measuring or positioning happens here.
    this.widgetType = ui.base.WidgetType.WEATHER;
  }

  public final void drawGauge(android.graphics.Canvas canvas) {
    Paint paint = this.paint;
    // Outline pass: the full theme color and a 2 px stroke are shared by every stroked shape until
    // the filled shapes change the paint.
    paint.setColor(Color.parseColor("#" + this.colorHex));
    paint.setStyle(Paint.Style.STROKE);

    paint.setStrokeWidth(2.0F);
    android.graphics.RectF bounds = this.bounds;
    centerX = bounds.centerX();
    centerY = bounds.centerY();

    // Inner circle of radius 3 units; the current reading is drawn inside it.
    arcRadius = unitSize * 3;
    canvas.drawCircle(centerX, centerY, arcRadius, paint);
    Path path = this.path;
    path.reset();

    //outer border
    arcRadius = unitSize * 6;
    // Builds a band between radii 6 and 12 units over the scale's 240°. It starts on the inner
    // edge at 150°, goes out to 12, runs clockwise 240° to 390° (that is 30°), comes back in to 6
    // and returns counterclockwise, leaving an open 120° gap at the bottom from 30° to 150°.
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 150f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);
    arcRadius = unitSize * 12;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.lineTo(pointX, pointY);
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    // With forceMoveTo false, arcTo joins the arc with a line from the current point to the arc's
    // start. The current point already sits there, so the join adds no visible segment.
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 150f, 240f, false);
    arcRadius = unitSize * 6;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 390f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.lineTo(pointX, pointY);
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 390f, -240f, false);
    path.close();
    canvas.drawPath(path, paint);

    //outer arc segments
    for (int i = 90; i < 360; i += 180) {
      // Runs for i = 90 and 270 only. Each pass draws an open bracket: in from 18.5 to 13 units, a
      // 50° arc, then back out at i + 50. This gives a top-right frame from 270 to 320 and a
      // bottom-left frame from 90 to 140, matching the cells the day labels use later.
      path.reset();
      arcRadius = unitSize * 18.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);
      arcRadius = unitSize * 13;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, i, 50f, false);
      arcRadius = unitSize * 18.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i + 50, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);
      canvas.drawPath(path, paint);
    }

    //inner pointer and border
    arcRadius = unitSize * 10f;
    // Thin arc at 10 units over the same 240° as the band.
    canvas.drawArc(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 150, 240, false, paint);
    // Eight spokes from 6 to 12 units at 150, 180 … 360. The loop stops before 390, where the
    // border path's closing edge already draws that line.
    for (int i = 150; i < 390; i += 30) {
      path.reset();
      arcRadius = unitSize * 12;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);
      arcRadius = unitSize * 6;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);
      canvas.drawPath(path, paint);
    }
    //indicators
    for (int i = 150; i < 390; i += 6) {
      // Forty ticks, one every 6° from 150 to 384, between 10.5 and 12 units.
      path.reset();
      arcRadius = unitSize * 12;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);
      arcRadius = unitSize * 10.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);
      canvas.drawPath(path, paint);
    }

    //short radial lines
    for (int i = 115; i < 360; i += 180) {
      // Dividers at 115 and 295 split each bracket into two 25° cells, one per day.
      path.reset();
      arcRadius = unitSize * 18.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);
      arcRadius = unitSize * 13;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);
      canvas.drawPath(path, paint);
    }
    //filled shapes
    for (int i = 80; i < 360; i = app.drawing.CurvePathUtils.drawAndAdvance(path, canvas, path, paint, i, 180)) {
      // The next angle comes from drawAndAdvance, which is given the path, canvas, paint, the
      // current angle and 180. The body only builds the outline and never draws it, so rendering
      // each shape depends on that call. Alpha 0x50 makes these fills faint.
      paint.setColor(Color.parseColor("#50" + this.colorHex));
      // The path is not reset in the body, and the starting radius is whatever resetPaintStyle
      // returns after switching the paint to FILL.
      arcRadius = app.drawing.LinePathUtils.resetPaintStyle(paint, Paint.Style.FILL, path, unitSize, 6f);
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      // Traces a stepped wedge from i to i + 70. It goes out to 16 units, follows a 10° arc, steps
      // in to 13 for 50°, steps out to 16 for the last 10°, drops to 6 units and returns 70° along
      // that arc to i. For i = 80 it covers 80 to 150, with raised ends at 80–90 and 140–150.
      path.moveTo(pointX, pointY);
      arcRadius = unitSize * 16f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);

      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, i, 10, false);

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i + 10, arcRadius = unitSize * 13f, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, i + 10, 50, false);

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i + 60, arcRadius = unitSize * 16f, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, i + 60, 10, false);

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i + 70, arcRadius = unitSize * 6f, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, i + 70, -70, false);
    }

    //dots - outer
    paint.setColor(Color.parseColor("#" + this.colorHex));
    // Dots of radius unitSize / 3 at 270, 295 and 320, the ends and divider of the top bracket at
    // 18.5 units.
    for (int i = 270; i <= 320; i += 25) {
      path.reset();
      arcRadius = unitSize * 18.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);
      canvas.drawCircle(pointX, pointY, unitSize / 3, paint);
    }
    // The same dots at 90, 115 and 140 for the bottom bracket.
    for (int i = 90; i <= 150; i += 25) {
      path.reset();
      arcRadius = unitSize * 18.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = i, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);
      canvas.drawCircle(pointX, pointY, unitSize / 3, paint);
    }
    //unit circles
    paint.setColor(Color.parseColor("#" + this.colorHex));
    // resetPaintStyle puts the paint back to STROKE and supplies the radius for the C ring at
    // 125°.
    arcRadius = app.drawing.LinePathUtils.resetPaintStyle(paint, Paint.Style.STROKE, path, unitSize, 9f);
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 125f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);
    canvas.drawCircle(pointX, pointY, unitSize * 2, paint);
    path.reset();
    // The F ring at 60° uses an explicit 9 units, the radius the unit letters are drawn at.
    arcRadius = unitSize * 9;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 60f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);
    canvas.drawCircle(pointX, pointY, unitSize * 2, paint);

    //unit labels, the active unit is highlighted
    if (unit.equals("C")) {
      // This compares case-sensitively, while the scale and bar branches use equalsIgnoreCase, so
      // only an exact "C" highlights this letter.
      textPaint.setColor(Color.parseColor("#" + this.colorHex));
    } else {
      textPaint.setColor(Color.parseColor("#FFFFFF"));
    }
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(width / 15f);
    path.reset();
    arcRadius = unitSize * 9f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 125f, arcRadius, centerX - unitSize / 8f);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY + unitSize / 6f);
    // The baseline is lowered by a third of the text size so the letter sits near the ring's
    // center. The center is also nudged left by unitSize / 8 and down by unitSize / 6. A width of
    // 300 gives size 20 and a shift of about 6.7 px.
    canvas.drawText("C", pointX, pointY + width / 15f / 3f, textPaint);

    if (unit.equals("F")) {
      textPaint.setColor(Color.parseColor("#" + this.colorHex));
    } else {
      textPaint.setColor(Color.parseColor("#FFFFFF"));
    }
    path.reset();
    arcRadius = unitSize * 9f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 60f, arcRadius, centerX - unitSize / 8f);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY + unitSize / 6f);
    canvas.drawText("F", pointX, pointY + width / 15f / 3f, textPaint);

    //current temp
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(padding * 1.5f);
    // Current reading centered in the inner circle; its baseline sits half a smallUnitSize below
    // the center.
    canvas.drawText(currentTemp, bounds.centerX(), bounds.centerY() + smallUnitSize / 2f, textPaint);

    //days label
    textPaint.setColor(Color.parseColor("#" + this.colorHex));
    textPaint.setColor(Color.WHITE);
    // Every later text on this paint uses the launcher typeface.
    textPaint.setTypeface(typeface);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(padding);
    paint.setTextSize(width / 30f);
    path.reset();
    // Each label follows a 25° arc path, starting at the arc's start (hOffset 0). Top cells at 270
    // and 295 sweep +25, which runs left to right across the top. Bottom cells at 140 and 115
    // sweep −25, which along the bottom also runs left to right, so that text is not upside down.
    // Day names use the inner radius (14 units top, 15 bottom), and ranges sit farther out (16.5
    // top, 17.5 bottom).
    arcRadius = unitSize * 14.0f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 270f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            270f, 25f, false);
    // First day in the top cell from 270 to 295, its range just outside it.
    canvas.drawTextOnPath(day1Label, path, 0f, 0f, textPaint);

    path.reset();
    arcRadius = unitSize * 16.5f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 270f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            270f, 25f, false);
    canvas.drawTextOnPath(range1, path, 0f, 0f, textPaint);

    path.reset();
    arcRadius = unitSize * 14.0f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 295f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            295f, 25f, false);
    // Second day in the top cell from 295 to 320.
    canvas.drawTextOnPath(day2Label, path, 0f, 0f, textPaint);

    path.reset();
    arcRadius = unitSize * 16.5f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 295f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            295f, 25f, false);
    canvas.drawTextOnPath(range2, path, 0f, 0f, textPaint);

    path.reset();
    arcRadius = unitSize * 15.0f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 140f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            140f, -25f, false);
    // Third day in the bottom cell from 140 down to 115.
    canvas.drawTextOnPath(day3Label, path, 0f, 0f, textPaint);

    path.reset();
    arcRadius = unitSize * 17.5f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 140f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            140f, -25f, false);
    canvas.drawTextOnPath(range3, path, 0f, 0f, textPaint);

    path.reset();
    arcRadius = unitSize * 15.0f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 115f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            115f, -25f, false);
    // Fourth day in the bottom cell from 115 down to 90.
    canvas.drawTextOnPath(day4Label, path, 0f, 0f, textPaint);

    path.reset();
    arcRadius = unitSize * 17.5f;
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 115f, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.moveTo(pointX, pointY);// start
    pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
    pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
    path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
            115f, -25f, false);
    canvas.drawTextOnPath(range4, path, 0f, 0f, textPaint);

    textPaint.setColor(Color.parseColor("#FFFFFF"));
    // Smaller white text for the scale numbers; center alignment is still in force from the
    // reading above.
    textPaint.setTextSize(padding * 0.8f);

    // Celsius scale numbers from -60 to 60 in steps of 15, each step 30° from the top, matching
    // the bar rate of 2° per degree. For example, 15 × 2 = 30 puts 15 at 300. The outermost pairs
    // sit at 175/5 and 145/35, and the radius grows from 4 to 4.9 units away from the top.
    if ("C".equalsIgnoreCase(unit)) {
      path.reset();
      arcRadius = unitSize * 4f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 270f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("0", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.2f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 240f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-15", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.2f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 300f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("15", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.3f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 210f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-30", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.3f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 330f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("30", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 175f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-45", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 5f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("45", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.7f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 145f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-60", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.9f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 35f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("60", pointX, pointY, textPaint);
    } else {
      // Any other unit reuses the same angles and radii, with numbers from -140 to 140.
      path.reset();
      arcRadius = unitSize * 4f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 270f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("0", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.2f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 240f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-59", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.2f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 300f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("59", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.3f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 210f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-86", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.3f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 330f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("86", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 175f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-113", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.5f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 5f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("113", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.7f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 145f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("-140", pointX, pointY, textPaint);
      path.reset();
      arcRadius = unitSize * 4.9f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 35f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start
      canvas.drawText("140", pointX, pointY, textPaint);
    }

    //current temperature bar, clamped to the scale
    if (temperature > 0) {
      // Sweep per degree: "C" uses 2°, so the 60 clamp gives 120° and reaches the scale's end at
      // 390°; other units use 0.86°, so 140 gives 120.4°. The clamp is written back into
      // temperature. Example: 7°C gives 14°, a bar from 270 to 284.
      float totalAngle = 0;
      if ("C".equalsIgnoreCase(unit)) {
        temperature = Math.min(temperature, 60);
        totalAngle = temperature * 2;
      } else {
        temperature = Math.min(temperature, 140);
        totalAngle = temperature * 0.86f;
      }
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.parseColor("#90" + this.colorHex));

      // Builds a ring segment between 10 and 12 units: in at the top, along the inner arc, out at
      // the end angle, then back along the outer arc, which closes the filled area.
      path.reset();
      arcRadius = unitSize * 12f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 270f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start

      arcRadius = unitSize * 10f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);// end in

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      // A positive sweep runs clockwise, so warm readings grow toward the right side of the scale.
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
              270f, totalAngle, false);

      arcRadius = unitSize * 12f;
      angle = 270f + totalAngle;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);// end out

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      // Sweeping −totalAngle retraces the same span along the outer edge, back to the starting
      // angle.
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
              angle, -totalAngle, false);
      canvas.drawPath(path, paint);
    } else {
      // Covers zero and negatives. A negative sweep runs counterclockwise toward the left, and -60
      // in "C" becomes −120°, ending at 150°. Zero gives zero-length arcs, so the fill has no
      // visible area.
      float totalAngle = 0;
      if ("C".equalsIgnoreCase(unit)) {
        temperature = Math.max(temperature, -60);
        totalAngle = temperature * 2;
      } else {
        temperature = Math.max(temperature, -140);
        totalAngle = temperature * 0.86f;
      }
      paint.setStyle(Paint.Style.FILL);
      paint.setColor(Color.parseColor("#90" + this.colorHex));

      path.reset();
      arcRadius = unitSize * 12f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle = 270f, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.moveTo(pointX, pointY);// start

      arcRadius = unitSize * 10f;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);// end in

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
              270f, totalAngle, false);

      arcRadius = unitSize * 12f;
      angle = 270f + totalAngle;
      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.lineTo(pointX, pointY);// end out

      pointX = (float) app.drawing.CurvePathUtils.pointX(angle, arcRadius, centerX);
      pointY = (float) app.drawing.CurvePathUtils.pointY(angle, arcRadius, centerY);
      path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius,
              angle, -totalAngle, false);
      canvas.drawPath(path, paint);
    }
  }

  /**
   * Fills the text fields and the temperature from the shared repository data. Only the "C" unit
   * (any case) shows min - max ranges; any other unit shows one value per day, the mean of max and
   * min passed through toFahrenheit.
   */
  public final void loadData() {
    AppPreferences settings = this.settings;
    // Read first because the branch below and every unit suffix depend on it.
    unit = settings.getTempUnit();
    // Weekday names for offsets 1 to 4 come from LauncherUtils, replacing the preview's fixed
    // names.
    day1Label = weather.data.LauncherUtils.getWeekdayName(1);
    day2Label = weather.data.LauncherUtils.getWeekdayName(2);
    day3Label = weather.data.LauncherUtils.getWeekdayName(3);
    day4Label = weather.data.LauncherUtils.getWeekdayName(4);
    if ("C".equalsIgnoreCase(unit)) {
      temperature = settings.getTempCurrent();
      currentTemp = temperature + "°" + unit;
      // Example: a minimum of 2 and a maximum of 8 give "2 - 8°C". Unlike the preview strings,
      // these have spaces around the dash.
      range1 = settings.getDay1Min() + " - " + settings.getDay1Max() + "°" + unit;
      range2 = settings.getDay2Min() + " - " + settings.getDay2Max() + "°" + unit;
      range3 = settings.getDay3Min() + " - " + settings.getDay3Max() + "°" + unit;
      range4 = settings.getDay4Min() + " - " + settings.getDay4Max() + "°" + unit;
    } else {
      // The current value also goes through toFahrenheit before the bar mapping uses it, so
      // clamping applies to that result.
      temperature = weather.data.LauncherUtils.toFahrenheit(settings.getTempCurrent());
      currentTemp = temperature + "°" + unit;
      // The average of max and min is taken before toFahrenheit, so each non-C day shows one
      // number rather than a range.
      range1 = weather.data.LauncherUtils.toFahrenheit((settings.getDay1Max() + settings.getDay1Min()) / 2) + "°" + unit;
      range2 = weather.data.LauncherUtils.toFahrenheit((settings.getDay2Max() + settings.getDay2Min()) / 2) + "°" + unit;
      range3 = weather.data.LauncherUtils.toFahrenheit((settings.getDay3Max() + settings.getDay3Min()) / 2) + "°" + unit;
      range4 = weather.data.LauncherUtils.toFahrenheit((settings.getDay4Max() + settings.getDay4Min()) / 2) + "°" + unit;
    }
  }
}
