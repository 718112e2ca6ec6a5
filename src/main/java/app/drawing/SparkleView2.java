/*
 * Fills a black canvas with tiny white dots and filled translucent hexagons at random spots,
 * choosing new positions on every draw so each redraw differs. The constructor fixes three colour
 * strings, the sizes and one shared Path, Paint and Random; onDraw reuses them, setting the paint
 * colour before each drawHexagon call.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.math.TrigUtils;
import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * A view that draws random dots and hexagons on a black background.
 */
public final class SparkleView2 extends PaletteView {

  /**
   * Create an instance of {@link SparkleView2}.
   */
  public SparkleView2(Context context, int sizeSmall, int sizeBig, String accentColor, boolean strongColor) {
    super(context);
    String[] colors;
    // accentColor must be six hex digits without '#', because '#' and an alpha byte are prepended
    // to form #AARRGGBB strings for Color.parseColor; alphas 0x26, 0x1A, 0x0D give about 15, 10
    // and 5 percent opacity, the strong 0x66, 0x59, 0x4D about 40, 35 and 30.
    if (accentColor != null) {
      colors = new String[]{"#26" + accentColor, "#1A" + accentColor, "#0D" + accentColor};
      if (strongColor) {
        colors = new String[]{"#66" + accentColor, "#59" + accentColor, "#4D" + accentColor};
      }
    } else {
      colors = getPossibleColorList().get(0);
    }
    this.colors = colors;
    width = sizeSmall;
    height = sizeBig;
    // Integer division: a width of 700 gives dotRadius 20 and hexSize 35.
    dotRadius = (width / 35);
    hexSize = (width * 5 / 100);
    path = new Path();
    random = new Random();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    PaintHelper.configurePaint(colors[0], paint, 3f);
  }

  public double angle;
  public final String[] colors;
  public final int width, height, dotRadius, hexSize;
  public final Path path;
  public final Random random;
  public final Paint paint;

  /**
   * Draw a hexagon.
   *
   * @param canvas The canvas to draw on.
   * @param x      The center x.
   * @param y      The center y.
   * @param size   The hexagon size.
   */
  public final void drawHexagon(final Canvas canvas, final float x, final float y, final float size) {
    final Paint circlePaint = paint;
    // The fill colour is whatever the caller last set on the shared paint; resetting the shared
    // path drops the previous hexagon.
    circlePaint.setStyle(Paint.Style.FILL);
    final Path hexPath = path;
    hexPath.reset();

    final int sides = 6;
    angle = 0;
    hexPath.moveTo((float) PaintHelper.polarX(0.0, size, x), (float) TrigUtils.polarY(angle, size, y));
    for (int i = 1; i < sides; ++i) {
      // Vertices sit at 0 to 300 degrees in 60 degree steps; close() adds the edge back to the
      // first.
      angle = i * 60 * Math.PI / 180.0;
      hexPath.lineTo((float) PaintHelper.polarX(angle, size, x),
              (float) TrigUtils.polarY(angle, size, y));
    }
    hexPath.close();
    canvas.drawPath(hexPath, circlePaint);
  }

  @Override
  public List<String[]> getPossibleColorList() {
    final List<String[]> listColors = new LinkedList<>();
    listColors.add(new String[]{"#2600ff00", "#1A00ff00", "#0D00ff00"});
    return listColors;
  }

  @Override
  public final void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    final String[] colorHexes = colors;
    canvas.drawColor(Color.BLACK);
    final Paint paint = this.paint;
    final Random random = this.random;
    final int height = this.height;
    final int width = this.width;
    final int hexSize = this.hexSize;
    // Hexagon centres stay in the left three quarters; width must be at least 2 and height at
    // least 1, or nextInt throws on a zero bound.
    final int qWidth = width * 3 / 4;

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.WHITE);
    for (int i = 0; i < 50; ++i) {
      // Integer division again: dotRadius 20 gives radii 1, 1 and 0.
      canvas.drawCircle(random.nextInt(width), random.nextInt(height), dotRadius / 15, paint);
      canvas.drawCircle(random.nextInt(width), random.nextInt(height), dotRadius / 20, paint);
      canvas.drawCircle(random.nextInt(width), random.nextInt(height), dotRadius / 25, paint);

    }
    // Hexagon groups go from highest to lowest alpha, so fainter ones are painted over stronger
    // ones.
    for (int i = 0; i < 10; ++i) {
      paint.setColor(Color.parseColor(colorHexes[0]));
      drawHexagon(canvas, random.nextInt(qWidth), random.nextInt(height), hexSize);
    }
    for (int i = 0; i < 15; ++i) {
      paint.setColor(Color.parseColor(colorHexes[1]));
      drawHexagon(canvas, random.nextInt(qWidth), random.nextInt(height), hexSize);
    }
    for (int i = 0; i < 20; ++i) {
      paint.setColor(Color.parseColor(colorHexes[2]));
      drawHexagon(canvas, random.nextInt(qWidth), random.nextInt(height), hexSize);
    }
  }

}
