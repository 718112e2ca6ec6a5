/*
 * Draws a black background, a blurred glow and a solid core at (width/4, 2*height/3), then two
 * families of 14 concentric rings spaced step apart around that point. The constructor derives
 * every length from unit and resolves one six-digit hex color into colors[0]. onDraw then keeps
 * restyling the single shared paint, joining that color to different two-digit prefixes through
 * PaintUtils or Color.parseColor. The radius, angle, bounds and start/end fields are scratch state
 * that onDraw overwrites on every pass, so their values between draws carry no meaning.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.math.TrigUtils;
import app.paint.PaintUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws concentric rings of short arcs with radial ticks around a point a quarter across and two
 * thirds down. Every length comes from unit, so the pattern scales with width.
 */
public final class DialPatternView extends PaletteView {

  public final float unit;

  public final float width;

  public final float centerX;
  public final float centerY;

  /**
   * Outer radius for ticks and outer arcs, set in onDraw to twice radius for each ring family.
   */
  public float radius2;

  public final float offset;

  /**
   * Together with startX, endX and endY this holds the endpoints of the tick being drawn,
   * overwritten for every tick.
   */
  public float startY;

  public float endX;
  public float endY;

  /**
   * Base radius of the innermost ring: width/8 for the first family, then width/15 for the second.
   */
  public float radius;

  /**
   * Angular spacing in degrees between arc starts on a ring, reassigned before each loop that uses
   * it.
   */
  public float angle;

  public final Paint paint;

  /**
   * Applied only to the glow circle; paint.reset() in onDraw removes it again before the rings are
   * drawn.
   */
  public final BlurMaskFilter blurFilter;

  /**
   * Holds one color as six hex digits with no '#' or prefix, because onDraw prepends "#26" and
   * parses the result.
   */
  public final String[] colors;

  public float startX;

  /**
   * Middle radius of the second ring family, where the wide band is drawn.
   */
  public float radius3;

  public final float step;

  public final float strokeWidth;

  public final float thinStroke;

  /**
   * Small pull-in at the inner end of every tick; in the second family it also pushes the outer
   * end past radius2.
   */
  public final float inset;

  /**
   * One oval reused for every arc, set again before each batch of drawArc calls.
   */
  public final RectF bounds;

  public DialPatternView(
      Context context,
      float width,
      float height,
      String baseColor
  ) {
    super(context);

    units:
    {
      this.width = width;
      // All strokes, gaps and ring spacings are multiples of this. For width 400: unit 10, step 40,
      // strokeWidth 5, thinStroke 2.5, inset 1.25, offset 15, blur radius 20.
      this.unit = width / 40;
    }
    bounds:
    {
      this.centerX = width/4;
      this.centerY = height*2/3;
      bounds = new RectF();
    }
    complexBounds:
    {
      // Distance added to each ring's radius per ring index, equal to width/10.
      step = 4*unit;
    }
    sizes:
    {
      strokeWidth = (float) unit/2;
      thinStroke = (float) unit / 4;
      inset = (float) unit / 8;
      offset = (float) unit * 3/2;
    }
    colors:
    {
      // A supplied baseColor is kept as given. Without one, the first palette entry loses its
      // three-character prefix, e.g. "#26FF0000" becomes "FF0000", to match the form onDraw
      // expects.
      if (baseColor != null) {
        colors = new String[] { baseColor };
      } else {
        List<String[]> colorPalette = getPossibleColorList();
        colors = new String[] { colorPalette.get(0)[0].substring(3) };
      }
    }
    paint:
    {
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // Initial stroke styling; onDraw sets a new style and color before anything is drawn.
      PaintUtils.applyColor(
          StrokeUtils.strokeWidthBuilder(paint, 2.2f, "#4D"),
          colors[0], paint);
      paint.setStyle(Paint.Style.STROKE);
      paint.setDither(true);
    }
    complex:
    {
      // The blur radius is twice unit, which is width/20, the same as the radius of the solid
      // core.
      final BlurMaskFilter blurMaskFilter =
          new BlurMaskFilter(
              unit * 2,
              BlurMaskFilter.Blur.NORMAL
          );
      this.blurFilter = blurMaskFilter;
    }
  }

  @Override
  public List<String[]> getPossibleColorList() {

    // Twenty single-element entries, each the "#26" prefix joined to six hex digits; the
    // constructor reads only the first.
    List<String[]> possibleColorList = new LinkedList<String[]>();
    String tr = "#26";

    possibleColorList.add(new String[]{tr + "FF0000"});
    possibleColorList.add(new String[]{tr + "FFCD02"});
    possibleColorList.add(new String[]{tr + "0BD318"});
    possibleColorList.add(new String[]{tr + "87CEFA"});
    possibleColorList.add(new String[]{tr + "01FDD7"});
    possibleColorList.add(new String[]{tr + "FF2D55"});
    possibleColorList.add(new String[]{tr + "C86EDF"});

    possibleColorList.add(new String[]{tr + "808000"});
    possibleColorList.add(new String[]{tr + "F0A30A"});
    possibleColorList.add(new String[]{tr + "A04000"});
    possibleColorList.add(new String[]{tr + "CCCCCC"});
    possibleColorList.add(new String[]{tr + "76608A"});
    possibleColorList.add(new String[]{tr + "87794E"});
    possibleColorList.add(new String[]{tr + "D80073"});
    possibleColorList.add(new String[]{tr + "6D8764"});
    possibleColorList.add(new String[]{tr + "825A2C"});
    possibleColorList.add(new String[]{tr + "4d79ff"});
    possibleColorList.add(new String[]{tr + "ff6600"});
    possibleColorList.add(new String[]{tr + "6A00FF"});
    possibleColorList.add(new String[]{tr + "1BA1E2"});

    return possibleColorList;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The whole canvas is painted black before any pattern layer.
    canvas.drawColor(Color.BLACK);

    // Blurred glow behind the center
    {
      // The mask filter is set only for the glow circle of radius width/10.
      this.paint.setMaskFilter(blurFilter);
      PaintUtils.applyColor(
          PaintUtils.styledBuilder(
              paint,
              Paint.Style.FILL,
              "#33"),
          colors[0], paint);
      final float width = this.width;
      canvas.drawCircle(centerX, centerY, width / 10, paint);
      {
        // reset() drops the blur along with every other setting, so anti-aliasing, fill style,
        // color and stroke width must be set again here.
        paint.reset();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        PaintUtils.applyColor(new StringBuilder("#33"), colors[0], paint);

        paint.setStrokeWidth(thinStroke);
      }
    }


    {

      // Paint is still FILL here, so this draws a solid core of radius width/20 inside the glow.
      canvas.drawCircle(centerX, centerY, width / 20, paint);

      // From here the paint strokes outlines at strokeWidth, which is unit/2.
      PaintUtils.applyColor(
          PaintUtils.styledBuilder(
              paint,
              Paint.Style.STROKE,
              "#1A"),
          colors[0], paint);
      paint.setStrokeWidth(strokeWidth);

      {
        // For width 400: radius 50, radius2 100, radius3 75.
        this.radius = width / 8;
        this.radius2 = 2 * radius;
        this.radius3 = 3 * radius / 2;
      }

      {
        // With 18 degrees there are 360/18 = 20 arcs per ring. Each arc spans 10 degrees, which
        // leaves an 8-degree gap.
        this.angle = 18;

        // Concentric rings of short arcs with radial ticks, offset on odd rings
        inkDots:
        for (int i = 0; i < 14; i++) {
          // Ring i's oval grows by step on every side. For width 400, ring 0 has radius 50 and
          // ring 13 has 50 + 13*40 = 570.
          bounds.set(
              centerX - radius - (step * i),
              centerY - radius - (step * i),
              centerX + radius + (step * i),
              centerY + radius + (step * i)
          );

          for (int j = 0; j < 360f / angle; j++) {
            // Even rings start their arcs and ticks at multiples of 18 degrees; odd rings shift
            // all of them by 9 degrees, half the spacing.
            if (i % 2 == 0) {
              canvas.drawArc(
                  bounds,
                  angle * j,
                  10,
                  false,
                  paint
              );
              // The tick runs from just inside the ring (radius - inset) out to radius2 - offset,
              // both moved out by step*i. For width 400 and ring 0 that is 48.75 to 85.
              startX = (float) (centerX + TrigUtils.cos(angle * j, radius - inset + (step * i)));
              startY = (float) (centerY + TrigUtils.sin(angle * j, radius - inset + (step * i)));
              endX = (float) (centerX + TrigUtils.cos(angle * j, radius2 - offset + (step * i)));
              endY = (float) (centerY + TrigUtils.sin(angle * j, radius2 - offset + (step * i)));
              canvas.drawLine(startX, startY, endX, endY, paint);
              // The second tick, 8 degrees back, is only computed here; the drawLine after the
              // if/else draws it.
              startX = (float) (centerX + TrigUtils.cos(angle * j - 8, radius - inset + (step * i)));
              startY = (float) (centerY + TrigUtils.sin(angle * j - 8, radius - inset + (step * i)));
              endX = (float) (centerX + TrigUtils.cos(angle * j - 8, radius2 - offset + (step * i)));
              endY = (float) (centerY + TrigUtils.sin(angle * j - 8, radius2 - offset + (step * i)));
            } else {
              canvas.drawArc(
                  bounds,
                  9 + (angle * j),
                  10,
                  false,
                  paint
              );
              startX = (float) (centerX + TrigUtils.cos(9 + (angle * j), radius - inset + (step * i)));
              startY = (float) (centerY + TrigUtils.sin(9 + (angle * j), radius - inset + (step * i)));
              endX = (float) (centerX + TrigUtils.cos(9 + (angle * j), radius2 - offset + (step * i)));
              endY = (float) (centerY + TrigUtils.sin(9 + (angle * j), radius2 - offset + (step * i)));
              canvas.drawLine(startX, startY, endX, endY, paint);
              // As in the even branch, this second tick is drawn by the shared drawLine after the
              // if/else.
              startX = (float) (centerX + TrigUtils.cos(9 + (angle * j - 8), radius - inset + (step * i)));
              startY = (float) (centerY + TrigUtils.sin(9 + (angle * j - 8), radius - inset + (step * i)));
              endX = (float) (centerX + TrigUtils.cos(9 + (angle * j - 8), radius2 - offset + (step * i)));
              endY = (float) (centerY + TrigUtils.sin(9 + (angle * j - 8), radius2 - offset + (step * i)));
            }
            canvas.drawLine(startX, startY, endX, endY, paint);
          }
          // Oval for a ring of outer arcs at radius2 - offset + step*i, the same distance at which
          // the ticks end.
          bounds.set(
              centerX - (radius2 - offset) - (step * i),
              centerY - (radius2 - offset) - (step * i),
              centerX + (radius2 - offset) + (step * i),
              centerY + (radius2 - offset) + (step * i));
          angle = 18;
          for (int j = 0; j < 360f / angle; j++) {
            // Outer arcs are drawn only on even rings.
            if (i % 2 == 0) {
              canvas.drawArc(
                  bounds,
                  angle * j,
                  10,
                  false,
                  paint
              );
            }

          }
        }


        radius2: {
          // Second, smaller family of rings with the same spacing. For width 400: radius about
          // 26.7, radius2 about 53.3, radius3 40.
          radius = width / 15;
          radius2 = 2 * radius;
          radius3 = 3 * radius / 2;
          // Color.parseColor needs colors[0] to be six hex digits, so that "#26" plus it forms a
          // valid color string.
          paint.setColor(android.graphics.Color.parseColor("#26" + colors[0]));
          paint.setStrokeWidth(thinStroke);

          for (int i = 0; i < 14; i++) {

            bounds.set(
                centerX - radius - (step * i),
                centerY - radius - (step * i),
                centerX + radius + (step * i),
                centerY + radius + (step * i));

            // 12 * 2.5 = 30 degrees, giving 12 arcs of 20 degrees on each inner circle.
            angle = 12 * 2.5f;
            for (int j = 0; j < 360f / angle; j++) {
              canvas.drawArc(
                  bounds,
                  angle * j,
                  20,
                  false,
                  paint
              );
            }
            angle = 30;
            bounds.set(
                centerX - radius2 - (step * i),
                centerY - radius2 - (step * i),
                centerX + radius2 + (step * i),
                centerY + radius2 + (step * i));
            for (int j = 0; j < 360f / angle; j++) {
              canvas.drawArc(
                  bounds,
                  angle * j,
                  20,
                  false,
                  paint
              );
              // Each outer arc gets two ticks, at angle*j - 10 and angle*j - 30. They span radius
              // - inset to radius2 + inset, so both ends reach inset past the two circles.
              startX = (float) (centerX + TrigUtils.cos(angle * j - 10, radius - inset + (step * i)));
              startY = (float) (centerY + TrigUtils.sin(angle * j - 10, radius - inset + (step * i)));
              endX = (float) (centerX + TrigUtils.cos(angle * j - 10, radius2 + inset + (step * i)));
              endY = (float) (centerY + TrigUtils.sin(angle * j - 10, radius2 + inset + (step * i)));
              canvas.drawLine(startX, startY, endX, endY, paint);
              startX = (float) (centerX + TrigUtils.cos(angle * j - 30, radius - inset + (step * i)));
              startY = (float) (centerY + TrigUtils.sin(angle * j - 30, radius - inset + (step * i)));
              endX = (float) (centerX + TrigUtils.cos(angle * j - 30, radius2 + inset + (step * i)));
              endY = (float) (centerY + TrigUtils.sin(angle * j - 30, radius2 + inset + (step * i)));
              canvas.drawLine(startX, startY, endX, endY, paint);
            }

            // A wide band on the radius3 circle, with stroke unit*3 (30 for width 400) and the
            // "#1D" prefix, is drawn between each pair of circles.
            PaintUtils.applyColor(new StringBuilder("#1D"), colors[0], paint);
            this
                .paint.setStrokeWidth(unit * 3);
            angle = 30;
            bounds.set(
                centerX - radius3 - (step * i),
                centerY - radius3 - (step * i),
                centerX + radius3 + (step * i),
                centerY + radius3 + (step * i));
            for (int j = 0; j < 360f / angle; j++) {
              canvas.drawArc(
                  bounds,
                  angle * j,
                  20,
                  false,
                  paint
              );
            }
            // Restores the thin color and width, because the next ring's arcs and ticks are drawn
            // with them.
            paint.setColor(Color.parseColor("#26" + colors[0]));
            paint.setStrokeWidth(thinStroke);
          }
        }
      }
    }
  }


}
