/*
 * Draws concentric rings of 36 filled dots around the view center on a black background, with each
 * ring's dots shrinking as they go around. The constructor fixes the color and derives integer
 * sizes from width. onDraw sets the ring radius, start angle, first dot size and shrink step in
 * fields and passes them to drawDots. drawDots works on local copies, so the fields change only in
 * onDraw.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.geometry.GeometryHelper;
import app.math.TrigUtils;
import app.paint.PaintUtils;

import java.util.LinkedList;
import java.util.List;

public final class DotRingView2 extends PaletteView {
  public final int dotSize;

  public float x;

  public final int d;

  public final int size;

  public final Paint paint;

  public int radius;

  public final int g;

  public final String[] colors;

  public final int halfHeight;

  public final int halfWidth;

  public float dotSize2;

  public double angle;

  public float degree_interval;

  public DotRingView2(
      Context context,
      int width, int height,
      String baseColor,
      final boolean darkBackground
  ) {
    super(context);
    {
      // A given baseColor gets "#4D" on dark backgrounds and "#33" otherwise. Without one, the
      // single palette entry is used as is, prefix included.
      if (baseColor != null) {
        if (darkBackground) {
          colors = new String[]{
              "#4D" + baseColor
          };
        } else {
          colors = new String[] { "#33" + baseColor };
        }

      } else {
        List<String[]> colorPalette = getPossibleColorList();
        colors = colorPalette.get(0);
      }
    }
    {
      // size is the height, so every radius in onDraw is a percentage of height.
      this.size = height;

      this.halfWidth =  width / 2;
      this.halfHeight =  size / 2;
      // Integer division: width 700 gives g 20, dotSize 15 and d 5, while any width below 35 makes
      // all three 0.
      this.g = width / 35;
      this.dotSize = g * 3 / 4;
      this.d = g / 4;

      {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDraw switches this paint to FILL before drawing any dot.
        PaintUtils.applyStroke(
            colors[0],
            this.paint, 3);
      }
    }
  }


  // Draws 36 dots on a ring, 10 degrees apart, each dotStep smaller than the one before
  public final void drawDots(
      final Canvas canvas,
      final int radius,
      final double initialAngle,
      final float dotSize,
      final float dotStep) {
    // Local copies leave the dotSize2 and angle fields unchanged by this call.
    float dotSize2 = dotSize;
    double angle = initialAngle;
    final int dots = 36;

    for (int i = 1; i <= dots; i++) {

      // x goes into the field while y stays local; both are measured from the center (halfWidth,
      // halfHeight).
      this.x = (float) (halfWidth + TrigUtils.cos(angle, radius));
      float y = (float) (halfHeight + TrigUtils.sin(angle, radius));

      canvas.drawCircle(x, y, dotSize2, this.paint);

      // 36 steps of 10 degrees make a full turn. With dotSize 15 and dotStep 0.6 the dots run 15,
      // 14.4, 13.8 and so on.
      angle = angle + 10;
      dotSize2 -= dotStep;
    }
  }

  @Override
  public List<String[]> getPossibleColorList() {

    final List<String[]> possibleColorList = new LinkedList<String[]>();
    final String tr = "#33";

    possibleColorList.add(new String[]{tr + "00ff00"});

    return possibleColorList;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawColor(Color.BLACK);
    this.paint.setStyle(Paint.Style.FILL);

    // The outer series starts at half the height, e.g. 500 for height 1000.
    this.radius = size *50/100;
    dotSize2 = (int) this.dotSize;

    {

      angle = 0;
      degree_interval = (float)0.6;


      // Six rings, each starting 90 degrees further round, with GeometryHelper.stepRadius choosing
      // the next radius.
      for (int scope=1; scope<=6; scope++) {
        drawDots(
            canvas, radius,
            angle,
            dotSize2, degree_interval);
        angle = angle + 90;
        radius = GeometryHelper.stepRadius(size, 5, 100, radius);
      }
      // The remaining rings use fixed percentages of height from 20 down to 1, with start angles
      // cycling through 0, 90, 180 and 270. For height 1000 this ring's radius is 200.
      radius = size * 20/100;
      dotSize2 = (int) dotSize;
      degree_interval = (float) 0.6;
      angle = 0;
      drawDots(canvas, radius,
          angle,
          dotSize2, degree_interval);


      radius = size * 17/100;
      dotSize2 =(int) dotSize;
      degree_interval = (float) 0.6;
      angle = 90;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);


      radius = size * 14/100;
      dotSize2 = (int) dotSize;
      degree_interval= (float) 0.6;
      angle = 180;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);



      radius = size * 11/100;
      // From here the rings start from g/2 or d and shrink by smaller steps per dot.
      dotSize2 = (int) (g/2);
      degree_interval= 0.4F;
      angle = 270;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);


      radius = size * 8/100;
      dotSize2 = (int) d;
      degree_interval= 0.2F;
      angle = 0;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);


      radius = size * 5/100;
      dotSize2 = (int) d;
      degree_interval= 0.2F;
      angle = 90;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);


      radius = size * 4/100;
      dotSize2 = (int) d;
      degree_interval = (float) 0.2;
      angle = 180;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);


      radius = size * 3/100;
      // The cast binds to d, so this is d minus one: 4 for d = 5.
      dotSize2 = (int) d - 1;
      degree_interval = (float) 0.2;
      angle = 270;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);


      radius = size * 2/100;
      dotSize2 = (int) d - 1;
      degree_interval = (float) 0.2;
      angle = 0;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);


      radius = size * 1/100;
      // The cast binds to g before dividing, so this is integer g/8: 2 for g = 20.
      dotSize2 = (int) g/8;
      degree_interval = (float) 0.1;
      angle = 90;
      drawDots(canvas, radius, angle, dotSize2, degree_interval);
    }
  }

}
