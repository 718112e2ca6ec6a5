/*
 * Draws an analog clock widget on a launcher canvas: a translucent angular frame in the theme
 * color with white corner strokes, accent tabs and chevrons, a ring of minute and quarter ticks,
 * the numerals 3, 6, 9 and 12, and hour, minute and second hands. Each onDraw reads the current
 * time through getSecondsInDegree, which parses seconds, minutes and 12-hour hours from three
 * SimpleDateFormat instances into the shared handDegrees array, then turns those degrees into
 * screen coordinates. The formats are built only in initFormats, reached from onMinuteChanged, so
 * until that first call the hands stay at their stored degrees. Attaching to a window outside
 * preview starts a ticker and lets the theme and minute callbacks invalidate; detaching turns that
 * off again.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.paint.PaintUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;

import ui.base.WidgetType;

import ui.callbacks.FontSwitchListener;

import weather.data.LauncherItem;

/**
 * All geometry is expressed in unit, a fortieth of the widget width, so the whole face scales with
 * the bounds it was built with.
 */
public final class AnalogClockView5 extends LauncherWidget implements FontSwitchListener
{
  public static final int DEFAULT_STATE = 0;
  public boolean stopped = false;
  /**
   * Only these four values get a numeral; each is placed at (n - 3) * 30 degrees from the 3
   * o'clock direction.
   */
  public final int[] hourNumerals = new int[] { 3, 6, 9, 12 };
  /**
   * Index 0 holds the second hand, 1 the minute hand and 2 the hour hand, in degrees clockwise
   * from 12; getSecondsInDegree returns this same array object.
   */
  public final float[] handDegrees = new float[3];
  public SimpleDateFormat secondsFormat;
  public SimpleDateFormat minutesFormat;
  public SimpleDateFormat hoursFormat;
  /**
   * True only between onAttachedToWindow and onDetachedFromWindow of a non-preview widget; it
   * gates invalidate() in the theme and minute callbacks.
   */
  public boolean needsRedraw = false;
  public final boolean preview;
  public final float inset;
  /**
   * Width / 40; a 400 px wide widget gives unit 10, and tickSize and inset take the same value.
   */
  public final float unit;
  public String colorHex;
  public int hours;
  public int minutes;
  public int seconds;
  public final Paint paint15;
  /**
   * Built from hours while it is still 0, so it is always "0"; onDraw uses it only to measure a
   * one-digit text size for numeral placement.
   */
  public final String hourText;
  public final Path path;
  public Handler handler;
  public final Rect textBounds;
  public final float tickSize;
  public final CornerPathEffect cornerEffect;
  public Date now;
  public final float secondHandLength;
  public final float hourHandLength;
  public final float tailLength;
  public final float minuteHandLength;
  /**
   * Assigned from getSecondsInDegree in onDraw, so it refers to the same array as handDegrees.
   */
  public float[] handAngles;
  public androidx.activity.ClockTicker ticker;
  /**
   * Index 0 is white, 1 a fixed accent, 2 the theme color; onDraw prepends '#' and, for some
   * shapes, a two-digit alpha, so entries must be plain RRGGBB for those forms to parse.
   */
  public final String[] colors;
  public final TextPaint textPaint;
  /**
   * textX/textY and handTipX/handTipY are scratch coordinates that onDraw reuses for numerals,
   * hand ends and tick ends; each use writes them before reading.
   */
  public float textX;
  public float textY;
  public float handTipX;
  public float handTipY;
  public double angleRad;

  /**
   * Sizes are computed once from bounds.width() as left by the superclass constructor; being
   * final, they are not recomputed if the bounds change later.
   */
  public AnalogClockView5(Context context, LauncherItem item, boolean editMode, boolean preview)
  {
    super(context, item);
    this.context = context;
    this.preview = preview;

    // base dimensions
    bounds.width();
    bounds.height();
    this.unit = bounds.width() / 40.0F;
    this.colorHex = Launcher.instance.getThemeColor();
    this.paint15 = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.hourText = String.valueOf(this.hours);
    this.path = new Path();
    this.textBounds = new Rect();
    new RectF();

    // distances / inset helpers
    this.tickSize = bounds.width() / 40.0F;
    this.inset = unit;
    // Rounds path joints with a radius of 2 * inset, 20 px at unit 10.
    this.cornerEffect = new CornerPathEffect(2.0F * this.inset);

    // hand lengths
    this.secondHandLength = (int)(bounds.width() * 0.26F);
    this.hourHandLength = 8.0F * this.inset;
    this.tailLength = 7.0F * this.inset;
    // 0.3 of the width truncated: 120 at width 400; onDraw draws the minute hand to 80% of it, 96
    // px.
    this.minuteHandLength = (int)(bounds.width() * 0.3F);

    // hour label text & color palette
    this.colors = new String[] { "FFFFFF", "03cabe", this.colorHex + "" };
    this.textPaint = new TextPaint();

    // preview hand positions or click handler
    if (preview)
    {
      this.handDegrees[0] = 120.0F; // seconds
      this.handDegrees[1] = 60.0F;  // minutes
      this.handDegrees[2] = 305.0F; // hours
    }
    else
    {
      // click handler
      this.setOnClickListener(new ClickHandler(context, 15));
    }
  }

  @Override
  public final void onThemeColor(String themeColorHex)
  {
    this.colorHex = themeColorHex;
    // Keeps the palette entry in step so shapes colored from colors[2] follow the new theme;
    // colorHex itself is read directly for the face and the ring.
    this.colors[2] = "" + this.colorHex;
    // needsRedraw is true only while attached. Otherwise a change is stored but not drawn until
    // the next natural redraw.
    if (this.needsRedraw) {
      invalidate();
    }
  }
  @Override
  public final void onTypeface(Typeface typeface)
  {

  }

  @Override
  public final void onMinuteChanged()
  {
    // This is the only place the formats are created, and each call picks up the current default
    // locale.
    initFormats();
    if (this.needsRedraw) {
      invalidate();
    }
  }

  /**
   * Fills handDegrees with fractional steps so hands move smoothly: at 3:30:15 seconds give 6*15 =
   * 90, minutes 6*30 + 0.1*15 = 181.5 and hours 30*3 + 0.5*30 = 105. If any format is still null
   * the array is returned unchanged. "hh" yields 1-12, so 12 o'clock gives 360, the same direction
   * as 0.
   */
  public float[] getSecondsInDegree()
  {
    this.now = Calendar.getInstance().getTime();
    if (this.secondsFormat != null && this.minutesFormat != null && this.hoursFormat != null)
    {
      this.seconds = Integer.parseInt(this.secondsFormat.format(this.now));
      this.minutes = Integer.parseInt(this.minutesFormat.format(this.now));
      this.hours = Integer.parseInt(this.hoursFormat.format(this.now));
      this.handDegrees[0] = (float)(6 * this.seconds);
      this.handDegrees[1] = (float)(6 * this.minutes) + 0.1f * this.seconds;
      this.handDegrees[2] = (float)(30 * this.hours) + 0.5f * this.minutes;
    }
    return this.handDegrees;
  }

  @Override
  public final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Preview widgets never start the ticker and keep needsRedraw false.
    if (!this.preview)
    {
      this.stopped = false;
      this.needsRedraw = true;
      // A new Handler and ticker are created on every attach, and run() is called directly rather
      // than posted.
      this.handler = new Handler();
      this.ticker = new androidx.activity.ClockTicker(this, 24);
      ticker.run();
    }
  }

  @Override
  public final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Clears needsRedraw so theme and minute callbacks stop invalidating, and sets stopped, which
    // the next attach clears again.
    this.stopped = true;
    this.needsRedraw = false;
  }

  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // The label is drawn first so the face paints over it; drawEditHandle at the end puts the
    // handle on top.
    drawLabel(canvas);

    // outer face
    paint15.setColor(Color.parseColor("#" + colorHex));
    paint15.setStyle(Paint.Style.FILL);
    paint15.setStrokeWidth(unit/2);
    // The alpha prefix "26" (about 15% opacity) makes the filled face a translucent tint of the
    // theme color.
    paint15.setColor(Color.parseColor("#"+26+colors[2]));
    paint15.setPathEffect(cornerEffect);

    float top = this.bounds.top;
    float bottom = this.bounds.bottom;
    float left = this.bounds.left;
    float right = this.bounds.right;
    float centerX = this.bounds.centerX();
    float centerY = this.bounds.centerY();

    // Outline runs from top center out to centerX - 14u, slants to the left edge 6 tickSize above
    // center, down that side, along the bottom and back up the right; it is left open and the FILL
    // style closes it.
    path.reset();
    path.moveTo(centerX, top+inset);
    path.lineTo(centerX-14*unit, top+inset);
    path.lineTo(left+inset, centerY-6*tickSize);
    path.lineTo(left+inset, centerY);
    path.lineTo(left+inset, centerY+6*tickSize);
    path.lineTo(centerX-14*unit, bottom-inset);
    path.lineTo(centerX+14*unit, bottom-inset);
    path.lineTo(right-inset, centerY+6*tickSize);
    path.lineTo(right-inset, centerY);
    path.lineTo(right-inset, centerY-6*tickSize);
    path.lineTo(centerX+14*unit, top+inset);
    canvas.drawPath(path, paint15);

    // White corner strokes trace the same outline but leave a 4-unit gap at top and bottom center
    // (centerX ± 2u), drawn as four separate open paths.
    paint15.setStyle(Paint.Style.STROKE);
    paint15.setStrokeWidth(unit/2);
    paint15.setColor(Color.parseColor("#" + colors[0]));

    path.reset();
    path.moveTo(centerX-2*unit, top+inset);
    path.lineTo(centerX-14*unit, top+inset);
    path.lineTo(left+inset, centerY-6*tickSize);
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(left+inset, centerY+6*tickSize);
    path.lineTo(centerX-14*unit, bottom-inset);
    path.lineTo(centerX-2*unit, bottom-inset);
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(centerX+2*unit, top+inset);
    path.lineTo(centerX+14*unit, top+inset);
    path.lineTo(right-inset, centerY-6*tickSize);
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(right-inset, centerY+6*tickSize);
    path.lineTo(centerX+14*unit, bottom-inset);
    path.lineTo(centerX+2*unit, bottom-inset);
    canvas.drawPath(path, paint15);

    // Reset paint
    paint15.reset();
    paint15.setAntiAlias(true);
    paint15.setStyle(Paint.Style.FILL);
    paint15.setStrokeWidth(unit/2);
    paint15.setColor(Color.parseColor("#"+colors[1]));

    // top-left boxes
    path.reset();
    path.moveTo(centerX-5*unit, top+inset);
    path.lineTo(centerX-11*unit, top+inset);
    path.lineTo(centerX-10.5f*unit, top+tickSize/2+inset);
    path.lineTo(centerX-5.5f*unit, top+tickSize/2+inset);
    path.close();
    canvas.drawPath(path, paint15);

    // bottom-left boxes
    path.reset();
    path.moveTo(centerX-5*unit, bottom-inset);
    path.lineTo(centerX-11*unit, bottom-inset);
    path.lineTo(centerX-10.5f*unit, bottom-tickSize/2-inset);
    path.lineTo(centerX-5.5f*unit, bottom-tickSize/2-inset);
    path.close();
    canvas.drawPath(path, paint15);

    // top-right boxes
    path.reset();
    path.moveTo(centerX+5*unit, top+inset);
    path.lineTo(centerX+11*unit, top+inset);
    path.lineTo(centerX+10.5f*unit, top+tickSize/2+inset);
    path.lineTo(centerX+5.5f*unit, top+tickSize/2+inset);
    path.close();
    canvas.drawPath(path, paint15);

    // bottom-right boxes
    path.reset();
    path.moveTo(centerX+5*unit, bottom-inset);
    path.lineTo(centerX+11*unit, bottom-inset);
    path.lineTo(centerX+10.5f*unit, bottom-tickSize/2-inset);
    path.lineTo(centerX+5.5f*unit, bottom-tickSize/2-inset);
    path.close();
    canvas.drawPath(path, paint15);

    // left/right side shapes
    path.reset();
    path.moveTo(left+inset, centerY-6*tickSize);
    path.lineTo(centerX-16.25f*unit+inset/3, top+5*tickSize+inset);
    path.lineTo(centerX-15.5f*unit+inset/3, top+5.5f*tickSize+inset);
    path.lineTo(left+0.9f*unit+inset, centerY-6.25f*tickSize);
    path.close();
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(left+inset, centerY+6*tickSize);
    path.lineTo(centerX-16.25f*unit+inset/3, bottom-5*tickSize-inset);
    path.lineTo(centerX-15.5f*unit+inset/3, bottom-5.5f*tickSize-inset);
    path.lineTo(left+0.9f*unit+inset, centerY+6.25f*tickSize);
    path.close();
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(right-inset, centerY-6*tickSize);
    path.lineTo(centerX+16.25f*unit-inset/3, top+5*tickSize+inset);
    path.lineTo(centerX+15.5f*unit-inset/3, top+5.5f*tickSize+inset);
    path.lineTo(right-0.9f*unit-inset, centerY-6.25f*tickSize);
    path.close();
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(right-inset, centerY+6*tickSize);
    path.lineTo(centerX+16.25f*unit-inset/3, bottom-5*tickSize-inset);
    path.lineTo(centerX+15.5f*unit-inset/3, bottom-5.5f*tickSize-inset);
    path.lineTo(right-0.9f*unit-inset, centerY+6.25f*tickSize);
    path.close();
    canvas.drawPath(path, paint15);

    // side chevrons, the third one highlighted
    paint15.setStyle(Paint.Style.STROKE);
    paint15.setStrokeWidth(unit/2);
    paint15.setColor(Color.parseColor("#"+colors[0]));

    // With inset equal to unit the loop starts at left + 1.5u and steps 1.5u while at most left +
    // 5u; at unit 10 and left 0 that is x = 15, 30 and 45, so three chevrons are drawn and the
    // third (drawn == 2) gets the half-alpha accent, the rest the theme color. Int casts truncate
    // each position.
    for(int i=(int)(bounds.left+unit/2+inset), drawn=0;i<=bounds.left+4*unit+inset;i=(int)(i+3*unit/2), drawn++){
      if(drawn==2){
        paint15.setColor(Color.parseColor("#"+80+colors[1]));
      }
      else{
        paint15.setColor(Color.parseColor("#"+colors[2]));
      }
      path.reset();
      path.moveTo((float)i,(float)(centerY-2*tickSize));
      path.lineTo((float)(i+unit),(float)centerY);
      path.lineTo((float)i,(float)(centerY+2*tickSize));
      canvas.drawPath(path, paint15);
    }

    // Mirrors the left loop, stepping leftward from the right edge with chevrons pointing inward.
    for(int j=(int)(bounds.right-unit/2-inset), drawn=0;j>=bounds.right-4*unit-inset;j=(int)(j-3*unit/2), drawn++){
      if(drawn==2){
        paint15.setColor(Color.parseColor("#"+80+colors[1]));
      }
      else{
        paint15.setColor(Color.parseColor("#"+colors[2]));
      }
      path.reset();
      path.moveTo((float)j,(float)(centerY-2*tickSize));
      path.lineTo((float)(j-unit),(float)centerY);
      path.lineTo((float)j,(float)(centerY+2*tickSize));
      canvas.drawPath(path, paint15);
    }

    paint15.setStyle(Paint.Style.STROKE);
    paint15.setStrokeWidth(unit/2);
    paint15.setColor(Color.parseColor("#"+80+colors[2]));
    // Re-applies the corner effect, which the earlier reset() removed.
    paint15.setPathEffect(cornerEffect);

    // inner corner brackets
    path.reset();
    path.moveTo(centerX-9*unit, top+2*tickSize+inset);
    path.lineTo(centerX-13*unit, top+2*tickSize+inset);
    path.lineTo(left+2*unit+(float)(3*inset/4), centerY-tickSize*6);
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(centerX-9*unit, bottom-2*tickSize-inset);
    path.lineTo(centerX-13*unit, bottom-2*tickSize-inset);
    path.lineTo(left+2*unit+(float)(3*inset/4), centerY+tickSize*6);
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(centerX+9*unit, top+2*tickSize+inset);
    path.lineTo(centerX+13*unit, top+2*tickSize+inset);
    path.lineTo(right-2*unit-(float)(3*inset/4), centerY-tickSize*6);
    canvas.drawPath(path, paint15);

    path.reset();
    path.moveTo(centerX+9*unit, bottom-2*tickSize-inset);
    path.lineTo(centerX+13*unit, bottom-2*tickSize-inset);
    path.lineTo(right-2*unit-(float)(3*inset/4), centerY+tickSize*6);
    canvas.drawPath(path, paint15);
    // Reset paint
    paint15.reset();
    paint15.setAntiAlias(true);
    paint15.setStyle(Paint.Style.STROKE);
    paint15.setStrokeWidth(unit/2);
    paint15.setColor(Color.parseColor("#"+colors[2]));

    // short inner lines
    canvas.drawLine(centerX-8.5f*unit,(float)(bounds.top+tickSize/2+inset),centerX-8.5f*unit,(float)(bounds.top+3*tickSize+inset),paint15);
    canvas.drawLine(centerX-8*unit,(float)(bounds.top+2*tickSize+inset),centerX-7*unit,(float)(bounds.top+2*tickSize+inset),paint15);
    canvas.drawLine(centerX+8.5f*unit,(float)(bounds.top+tickSize/2+inset),centerX+8.5f*unit,(float)(bounds.top+3*tickSize+inset),paint15);
    canvas.drawLine(centerX+8*unit,(float)(bounds.top+2*tickSize+inset),centerX+7*unit,(float)(bounds.top+2*tickSize+inset),paint15);
    canvas.drawLine(centerX-8.5f*unit,(float)(bounds.bottom-tickSize/2-inset),centerX-8.5f*unit,(float)(bounds.bottom-3*tickSize-inset),paint15);
    canvas.drawLine(centerX-8*unit,(float)(bounds.bottom-2*tickSize-inset),centerX-7*unit,(float)(bounds.bottom-2*tickSize-inset),paint15);
    canvas.drawLine(centerX+8.5f*unit,(float)(bounds.bottom-tickSize/2-inset),centerX+8.5f*unit,(float)(bounds.bottom-3*tickSize-inset),paint15);
    canvas.drawLine(centerX+8*unit,(float)(bounds.bottom-2*tickSize-inset),centerX+7*unit,(float)(bounds.bottom-2*tickSize-inset),paint15);

    // Reading the time inside onDraw means the hands show the moment of each redraw.
    handAngles = getSecondsInDegree();

    // numeral text paint
    this.textPaint.setTextSize(2.5f* this.unit);
    this.textPaint.setStyle(Paint.Style.FILL);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    this.textPaint.setColor(Color.parseColor("#ffffff"));
    // Bounds of hourText give the half-width and half-height offsets used to place each numeral.
    this.textPaint.getTextBounds(this.hourText, 0, this.hourText.length(), this.textBounds);

    // numeral digits
    int[] numerals = this.hourNumerals;
    int numeral;
    int numeralCount = numerals.length;
    for(int index = 0; index < numeralCount; ++index) {
      numeral = numerals[index];
      // 0.5235987755982988 is pi/6, 30 degrees per hour from 3 o'clock: 3 maps to 0 (right), 6 to
      // pi/2 (down, as screen y grows downward), 9 to pi and 12 to 3pi/2 (up).
      this.angleRad = (double)(numeral-3)*0.5235987755982988;
      // Horizontal radius 10.9u and vertical 11u, shifted right by half a unit and offset by half
      // the measured text size, then truncated to whole pixels.
      this.textX = (int)((bounds.centerX()+unit/2)+Math.cos(this.angleRad)*this.unit*10.9-this.textBounds.width()/2);
      this.textY = (int)(bounds.centerY()+Math.sin(this.angleRad)*this.unit*11+this.textBounds.height()/2);
      canvas.drawText(String.valueOf(numeral), this.textX, this.textY, this.textPaint);
    }

    paint15.setStrokeWidth(8.0F);
    paint15.setStyle(Paint.Style.STROKE);
    paint15.setColor(Color.parseColor("#ffffff"));

    // hour hand
    this.angleRad = (handAngles[2] - 90.0F)*3.141592653589793/180;
    this.handTipX = (float)(bounds.centerX()+this.hourHandLength*0.8*Math.cos(this.angleRad));
    this.handTipY = (float)(bounds.centerY()+this.hourHandLength*0.8*Math.sin(this.angleRad));
    this.textX = (float)(bounds.centerX()+this.tailLength/4*Math.cos(angleRad));
    this.textY = (float)(bounds.centerY()+this.tailLength/4*Math.sin(angleRad));

    canvas.drawLine(this.textX, this.textY, this.handTipX, this.handTipY, paint15);

    // minute hand
    paint15.setStrokeWidth(7.0F);
    // Degrees are converted with (deg - 90) * pi/180. Example: 90 becomes 0.
    this.angleRad = (handAngles[1] - 90.0F)*3.141592653589793/180;
    this.handTipX = (float)(bounds.centerX()+this.minuteHandLength*0.8*Math.cos(this.angleRad));
    this.handTipY = (float)(bounds.centerY()+this.minuteHandLength*0.8*Math.sin(this.angleRad));
    this.textX = (float)(bounds.centerX()+this.tailLength/4*Math.cos(angleRad));
    this.textY = (float)(bounds.centerY()+this.tailLength/4*Math.sin(angleRad));

    canvas.drawLine(this.textX, this.textY, this.handTipX, this.handTipY, paint15);

    // second hand
    PaintUtils.setWidthAndColor(paint15, 4.0f, "#ffffff");

    // The second hand tip uses the full secondHandLength, without the 0.8 factor of the other
    // hands.
    this.angleRad = (handAngles[0] - 90.0F) * 3.141592653589793 / 180.0D;
    this.handTipX = (float)(bounds.centerX() + this.secondHandLength * Math.cos(this.angleRad));
    this.handTipY = (float)(bounds.centerY() + this.secondHandLength * Math.sin(this.angleRad));
    this.textX = (float)(bounds.centerX() + this.tailLength / 4 * Math.cos(angleRad));
    this.textY = (float)(bounds.centerY() + this.tailLength / 4 * Math.sin(angleRad));

    canvas.drawLine(this.textX, this.textY, this.handTipX, this.handTipY, paint15);

    // The dot is centered 3 units past the second-hand tip on the same angle, with radius half a
    // unit.
    this.handTipX = (float)(bounds.centerX() + (this.secondHandLength + 3*unit) * Math.cos(this.angleRad));
    this.handTipY = (float)(bounds.centerY() + (this.secondHandLength + 3*unit) * Math.sin(this.angleRad));

    paint15.setStyle(Paint.Style.FILL);

    // dot beyond the second hand tip
    canvas.drawCircle(this.handTipX, this.handTipY, 0.5f*this.unit, paint15);

    // center dot
    paint15.setStrokeWidth(3.0f);
    paint15.setStyle(Paint.Style.FILL);
    paint15.setColor(Color.parseColor("#000000"));
    canvas.drawCircle(bounds.centerX(), bounds.centerY(), 0.5f*this.unit, paint15);

    // Ring at radius 11u, 2u wide, so it spans 10u to 12u in the theme color with alpha "77";
    // being drawn after the numerals, it overlays them translucently.
    paint15.setColor(Color.parseColor("#77"+colorHex));
    paint15.setStrokeWidth(2*unit);
    paint15.setStyle(Paint.Style.STROKE);
    canvas.drawCircle(bounds.centerX(), bounds.centerY(), 11*unit,paint15);

    // minute ticks around the dial
    paint15.setStrokeWidth(unit/4);
    // Sixty ticks, one every 6 degrees, from radius 13u to 14u, still in the ring's translucent
    // theme color.
    for(int k=0;k<360;k=(int)(k+6)){
      this.angleRad = (double)k * 3.141592653589793D / 180.0D;
      this.handTipX = (float)(bounds.centerX() +13*unit * Math.cos(this.angleRad));
      this.handTipY = (float)(bounds.centerY() +13*unit * Math.sin(this.angleRad));
      this.textX = (float)(bounds.centerX() +14*unit * Math.cos(this.angleRad));
      this.textY = (float)(bounds.centerY() +14*unit * Math.sin(this.angleRad));
      canvas.drawLine(this.textX, this.textY, this.handTipX, this.handTipY, paint15);
    }

    // quarter ticks
    paint15.setColor(Color.parseColor("#"+colors[0]));
    // The four quarter positions are redrawn longer, from 12.5u to 14u, in white over the minute
    // ticks.
    for(int l=0;l<360;l=(int)(l+90)){
      this.angleRad = (double)l * 3.141592653589793D / 180.0D;
      this.handTipX = (float)(bounds.centerX() +12.5*unit * Math.cos(this.angleRad));
      this.handTipY = (float)(bounds.centerY() +12.5*unit * Math.sin(this.angleRad));
      this.textX = (float)(bounds.centerX() +14*unit * Math.cos(this.angleRad));
      this.textY = (float)(bounds.centerY() +14*unit * Math.sin(this.angleRad));
      canvas.drawLine(this.textX, this.textY, this.handTipX, this.handTipY, paint15);
    }
    drawEditHandle(canvas);
  }

  /**
   * Only assigns widgetType; no geometry is recomputed here.
   */
  @Override
  public final void layout()
  {
    widgetType = WidgetType.DIGITAL_CLOCK;
  }

  /**
   * "hh" is the 12-hour field (01-12), so the hour hand needs no modulo; the default locale is
   * captured at call time.
   */
  public final void initFormats()
  {
    this.secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
    this.minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
    this.hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
  }
}
