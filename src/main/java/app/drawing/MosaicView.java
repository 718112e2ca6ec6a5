/*
 * Draws a fixed mosaic of stroked polygons over a black background, then three layers of dots, on
 * an Android view. The constructor turns the given width and height into a grid of percentage
 * offsets. It also builds an eight-entry table of colour codes, either from a caller-supplied
 * colour or from the first palette this class returns. onDraw reuses one Path and one stroke Paint
 * for every shape and picks a colour code at random for each shape, so each redraw can recolour
 * the outlines. The dots sit on the same percentage grid as the outlines. The paint is reset at
 * the end of onDraw because its style, path effect and mask filter change along the way.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import colors.PaintColors;
import paths.PathUtils;
import styles.TrigUtils;

/**
 * All geometry comes from the width and height passed to the constructor, not from the size the
 * view is later laid out at. A view laid out at another size still draws the mosaic at the
 * constructor's size, starting from the canvas origin.
 */
public final class MosaicView
extends PaletteView
{
   /**
    * Opaque black fill used only to paint the bounds rectangle at the start of onDraw, so the
    * outlines and dots always sit on black within the constructor's size.
    */
   public final Paint fillPaint;

   /**
    * Shared paint for every outline and dot in onDraw. Its stroke settings, colour, style and mask
    * filter are changed in sequence during a frame, so each drawing step depends on the settings
    * left by the step before it.
    */
   public final Paint strokePaint;

   /**
    * Single Path reused for all outlines instead of one per shape. Each shape in onDraw begins
    * with moveTo or lineTo on this same object and hands it to the helper calls that follow.
    */
   public final Path path = new Path();

   /**
    * Rectangle from (0, 0) to the constructor's width and height; the black background covers
    * exactly this area.
    */
   public final RectF bounds;

   /**
    * Eight colour codes stored without a leading '#'; onDraw supplies the '#' through a
    * StringBuilder. Indexes 1 to 7 are picked at random for outlines, and index 4 is used for the
    * solid and blurred dot layers and for the colour left on the paint after a frame.
    */
   public final String[] colorCodes;

   /**
    * Every offsetN is N percent of the width and every heightOffsetN is N percent of the height,
    * in pixels. unit is one eightieth of the width and sets the stroke width, corner radius and
    * dot radius. For an 800 by 1000 view, offset15 is 120, heightOffset12 is 120 and unit is 10.
    */
   public final float width, height, unit, offset10, offset15, offset20, offset22, offset25, offset28, offset30, offset35, offset40,
      offset50, offset55, offset59, offset60, offset65, offset70, offset75, offset80, offset85, offset90, offset100, heightOffset5,
      heightOffset7, heightOffset10, heightOffset12, heightOffset15, heightOffset16, heightOffset19, heightOffset22, heightOffset25,
      heightOffset30, heightOffset35, heightOffset40, heightOffset45, heightOffset50, heightOffset59, heightOffset60, heightOffset60Mirror,
      heightOffset70, heightOffset73, heightOffset75, heightOffset80, heightOffset85, heightOffset90, heightOffset95, heightOffset100;

   /**
    * Rounds path corners with a radius of two units, 20 pixels at width 800, so the thin outlines
    * meet in curves rather than sharp points.
    */
   public final CornerPathEffect cornerEffect;

   /**
    * Normal blur with a fixed radius of 8, not scaled by unit. It is attached to the stroke paint
    * only for the last dot layer.
    */
   public final BlurMaskFilter blurFilter;

   // Random color index from 1 to 7
   public static int randomIndex()
   {
      // A new Random is created on every call. The +1 shift means the chosen index is never 0 and
      // is at most 7, so colorCodes needs at least eight entries.
      return new Random().nextInt(7) + 1;
   }

   /**
    * Builds all geometry and paints once; width and height are pixel sizes kept as floats. A
    * non-null userColor is appended after each two-character prefix. A null userColor switches to
    * the first palette from getPossibleColorList. This class overrides that method so it reads no
    * fields, which is why calling it here, before the size fields are set, works.
    */
   public MosaicView(final Context context, final int width, final int height, final String userColor)
   {
      super(context);

      // With a non-null userColor, every code is a two-character prefix plus the same userColor
      // text, so the eight entries differ only in their prefix. The string is used as given, with
      // no length or character check in this constructor.
      if(userColor != null)
      {
         // Indexes 3 and 7 share the prefix "66", so the random picks in onDraw (indexes 1 to 7)
         // choose among six distinct codes. Index 4, with the "4D" prefix, is the one the dot
         // layers use.
         this.colorCodes = new String[]
         {
            "20" + userColor,
            "30" + userColor,
            "59" + userColor,
            "66" + userColor,
            "4D" + userColor,
            "19" + userColor,
            "48" + userColor,
            "66" + userColor,
         };
      }
      else
      {
         // The palette is repeated to fill eight entries, so randomIndex and index 4 stay in range.
         final String[] palette = this.getPossibleColorList().get(0);

         this.colorCodes = new String[8];

         // i modulo the palette length cycles through the palette, and substring(1) drops the
         // leading '#'. With the three-entry first palette, indexes 0 to 7 read entries
         // 0,1,2,0,1,2,0,1. That palette is all "#000000", so every code becomes "000000". An
         // empty palette would make the modulo throw ArithmeticException.
         for(int i = 0; i < this.colorCodes.length; i++)
            this.colorCodes[i] = palette[i % palette.length].substring(1);
      }

      this.width = width;

      this.height = height;

      // One eightieth of the width: 10 pixels for width 800, 4.5 for width 360.
      this.unit = this.width / 80f;

      // 10 * width is evaluated in int, and the division by 100f then turns it into a float, so
      // fractions are kept: width 365 gives 3650 / 100f = 36.5. The offsets and height offsets
      // below follow the same pattern.
      this.offset10 = 10 * width / 100f;

      this.offset15 = 15 * width / 100f;

      this.offset20 = 20 * width / 100f;

      this.offset22 = 22 * width / 100f;

      this.offset25 = 25 * width / 100f;

      this.offset28 = 28 * width / 100f;

      this.offset30 = 30 * width / 100f;

      this.offset35 = 35 * width / 100f;

      this.offset40 = 40 * width / 100f;

      this.offset50 = 50 * width / 100f;

      this.offset55 = 55 * width / 100f;

      this.offset59 = 59 * width / 100f;

      this.offset60 = 60 * width / 100f;

      this.offset65 = 65 * width / 100f;

      this.offset70 = 70 * width / 100f;

      this.offset75 = 75 * width / 100f;

      this.offset80 = 80 * width / 100f;

      this.offset85 = 85 * width / 100f;

      this.offset90 = 90 * width / 100f;

      // 100 * width / 100f equals width as a float, so every point at offset100 lies on the right
      // edge of bounds.
      this.offset100 = 100 * width / 100f;

      // Height offsets use the same int-then-float arithmetic on height; at height 1000,
      // heightOffset5 is 50 and heightOffset7 is 70.
      this.heightOffset5 = 5 * height / 100f;

      this.heightOffset7 = 7 * height / 100f;

      this.heightOffset10 = 10 * height / 100f;

      this.heightOffset12 = 12 * height / 100f;

      this.heightOffset15 = 15 * height / 100f;

      this.heightOffset16 = 16 * height / 100f;

      this.heightOffset19 = 19 * height / 100f;

      this.heightOffset22 = 22 * height / 100f;

      this.heightOffset25 = 25 * height / 100f;

      this.heightOffset30 = 30 * height / 100f;

      this.heightOffset35 = 35 * height / 100f;

      this.heightOffset40 = 40 * height / 100f;

      this.heightOffset45 = 45 * height / 100f;

      this.heightOffset50 = 50 * height / 100f;

      this.heightOffset59 = 59 * height / 100f;

      this.heightOffset60 = 60 * height / 100f;

      // Copies heightOffset60 instead of computing its own percentage, so every point using it
      // lies on the same 60 percent height line as points using heightOffset60.
      this.heightOffset60Mirror = this.heightOffset60;

      this.heightOffset70 = 70 * height / 100f;

      this.heightOffset73 = 73 * height / 100f;

      this.heightOffset75 = 75 * height / 100f;

      this.heightOffset80 = 80 * height / 100f;

      this.heightOffset85 = 85 * height / 100f;

      this.heightOffset90 = 90 * height / 100f;

      this.heightOffset95 = 95 * height / 100f;

      // Equals height as a float, so every point at heightOffset100 lies on the bottom edge of
      // bounds.
      this.heightOffset100 = 100 * height / 100f;

      this.blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

      // Created after unit is set, because its corner radius is derived from it.
      this.cornerEffect = new CornerPathEffect(this.unit * 2);

      this.fillPaint = new Paint();

      // Fill style with colour 0xFF000000, opaque black, for the background; this paint is not
      // changed after construction.
      this.fillPaint.setStyle(Paint.Style.FILL);

      this.fillPaint.setColor(0xFF000000);

      this.bounds = new RectF(0, 0, width, height);

      // Anti-aliasing is on from construction. The reset at the end of onDraw clears this flag, so
      // it is turned back on right after that reset.
      this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   }

   /**
    * Returns four three-entry palettes of '#'-prefixed six-digit hex strings. A new LinkedList and
    * new arrays are built on every call, so a caller can modify the result without affecting later
    * calls. The constructor reads only the first palette.
    */
   @Override
   public List<String[]> getPossibleColorList()
   {
      final LinkedList<String[]> list = new LinkedList<>();

      // All-black palette at index 0. It is the default when no user colour is given, which makes
      // every outline colour the same in that case.
      list.add(new String[]
      {
         "#000000",
         "#000000",
         "#000000",
      });

      // Each of the remaining palettes repeats its first entry in the third position, so a modulo
      // cycle over three entries returns that colour twice as often as the middle one.
      list.add(new String[]
      {
         "#bf491f",
         "#f7a98d",
         "#bf491f",
      });

      list.add(new String[]
      {
         "#276652",
         "#83ccb4",
         "#276652",
      });

      list.add(new String[]
      {
         "#85527a",
         "#ebabdd",
         "#85527a",
      });

      return list;
   }

   /**
    * Redraws the whole picture on each call: the background, then stroked outlines in random
    * colour codes, then three passes over the same dot positions with translucent, solid and
    * blurred paint. Every step draws with the shared strokePaint and path, so the order of the
    * paint changes below is part of the result.
    */
   @Override
   public final void onDraw(final Canvas canvas)
   {
      // The parent's drawing runs first, so everything below is painted on top of it.
      super.onDraw(canvas);

      // The black background goes down before any outline, so each frame starts from the same base
      // inside bounds.
      canvas.drawRect(this.bounds, this.fillPaint);

      // Local aliases for the shared paint and path; every call below changes these same objects.
      final Paint paint = this.strokePaint;

      final Path path = this.path;

      // Stroke width is one eighth of a unit, 1.25 pixels at width 800, which keeps outlines thin
      // next to the unit-radius dots.
      paint.setStrokeWidth(this.unit / 8f);

      // Stroke style, round caps and the corner effect are set on every call because the paint
      // reset at the end of the previous call cleared them. They must be in place before the first
      // outline.
      paint.setStyle(Paint.Style.STROKE);

      paint.setStrokeCap(Paint.Cap.ROUND);

      paint.setPathEffect(this.cornerEffect);

      // A StringBuilder holding '#' and a randomly chosen code are handed to PaintColors.setColor
      // with the paint. This sets the colour in force for the first outline.
      PaintColors.setColor(new StringBuilder("#"), this.colorCodes[randomIndex()], paint);

      // Clears whatever the shared path still holds from the previous frame before the first shape
      // is started.
      path.reset();

      // Top left
      path.moveTo(0, 0);

      // First shape: the corner (0, 0), then (15% width, 10% height), then (0, 15% height). At 800
      // by 1000 that is (0,0), (120,100), (0,150).
      path.lineTo(this.offset15, this.heightOffset10);

      // The last point sits on the left edge, so this triangle covers the top-left corner of the
      // view.
      path.lineTo(0, this.heightOffset15);

      // closeAndDraw receives the path twice, plus the canvas, the paint and '#'. Its return value
      // becomes the first argument of setColorAndReset, the slot that elsewhere takes a
      // StringBuilder starting with '#'. A fresh randomIndex code, the paint and the path go in
      // with it. Every shape below ends with this call pattern, so one random code is drawn per
      // shape.
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      //Top left
      path.moveTo(this.offset15, this.heightOffset10);

      // addTwoLines gets two further points after the moveTo: (22% width, top edge) and the
      // top-left corner. The shape therefore runs along the top edge from x = 0 to x = 22%, which
      // is 176 at width 800.
      PathUtils.addTwoLines(path, this.offset22, 0, 0, 0);

      // This variant hands the canvas, path, paint and '#' to PathSegments.drawBuilder instead of
      // closeAndDraw. Shapes drawn this way that need an explicit closing edge call path.close()
      // themselves first, as the 24.5 percent shapes below do.
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Top left 3
      path.moveTo(this.offset15, this.heightOffset10);

      // Shares the edge from (15%, 10%) to (0, 15%) with the first triangle and adds the point
      // (22%, 12%), so the two shapes meet along common grid points.
      path.lineTo(this.offset22, this.heightOffset12);

      path.lineTo(0, this.heightOffset15);

      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      //Top left 4
      path.moveTo(this.offset22, this.heightOffset12);

      // Starts at (22%, 12%) and passes (15%, 10%) and then (22%, 0). It lies against the previous
      // shape along the line from (15%, 10%) to (22%, 12%).
      PathUtils.addTwoLines(path, this.offset15, this.heightOffset10, this.offset22, 0);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      //Top left 5
      path.moveTo(this.offset22, this.heightOffset12);

      // Introduces (30%, 5% height), 240 by 50 at 800 by 1000, as the next corner along the top
      // row.
      PathUtils.addTwoLines(path, this.offset30, this.heightOffset5, this.offset22, 0);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      //Top middle
      path.moveTo(this.offset30, this.heightOffset5);

      // Uses (30%, 5%), (40%, 0) and (22%, 0), so this shape touches the top edge between x = 22%
      // and x = 40%.
      PathUtils.addTwoLines(path, this.offset40, 0, this.offset22, 0);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Top middle 2
      path.moveTo(this.offset40, 0);

      // Vertical edge at x = 40%, from the top edge down to 10% height.
      path.lineTo(this.offset40, this.heightOffset10);

      // 24.5 percent has no field, so it is computed inline. The whole expression is float
      // arithmetic, so width 800 gives 196.
      path.lineTo(24.5f * this.width / 100f, this.heightOffset10);

      // path.close() adds the edge back to (40%, 0), so drawBuilder receives an outline that is
      // already closed.
      path.close();

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Top middle 3
      path.moveTo(this.offset40, this.heightOffset10);

      // Shares (40%, 10%) and (24.5%, 10%) with the shape above and drops to (22%, 12%) below
      // them.
      path.lineTo(this.offset22, this.heightOffset12);

      path.lineTo(24.5f * this.width / 100f, this.heightOffset10);

      path.close();

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      //Top middle 4
      path.moveTo(this.offset40, this.heightOffset10);

      // (50%, 7% height), 400 by 70 at 800 by 1000, is the next top-row corner; the following
      // shapes fan out from it.
      PathUtils.addTwoLines(path, this.offset50, this.heightOffset7, this.offset40, 0);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Top-edge shape spanning x = 40% to x = 60%, with its lower point at (50%, 7%).
      path.moveTo(this.offset50, this.heightOffset7);

      PathUtils.addTwoLines(path, this.offset60, 0, this.offset40, 0);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset7);

      // (55%, 12%) appears here and is reused as a corner by several later shapes, including those
      // reaching (90%, 16%).
      PathUtils.addTwoLines(path, this.offset55, this.heightOffset12, this.offset40, this.heightOffset10);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // This shape and the next two each share two of their points with a shape already drawn:
      // (60%, 0) and (50%, 7%) here, then (50%, 7%) and (55%, 12%), then (70%, 7%) and (60%, 0).
      path.moveTo(this.offset70, this.heightOffset7);

      PathUtils.addTwoLines(path, this.offset60, 0, this.offset50, this.heightOffset7);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset70, this.heightOffset7);

      PathUtils.addTwoLines(path, this.offset50, this.heightOffset7, this.offset55, this.heightOffset12);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset70, this.heightOffset7);

      PathUtils.addTwoLines(path, this.offset90, 0, this.offset60, 0);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Right-edge corner built from (90%, 7%), (100%, 12%) and the top-right corner (100%, 0). At
      // 800 by 1000 these are (720,70), (800,120) and (800,0).
      path.moveTo(this.offset90, this.heightOffset7);

      PathUtils.addTwoLines(path, this.offset100, this.heightOffset12, this.offset100, 0);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset70, this.heightOffset7);

      PathUtils.addTwoLines(path, this.offset80, this.heightOffset10, this.offset55, this.heightOffset12);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // The moveTo, two lineTo calls and the two addTwoLines points make a five-point outline
      // through (80%,10%), (90%,7%), (100%,0), (90%,0) and (70%,7%).
      path.moveTo(this.offset80, this.heightOffset10);

      path.lineTo(this.offset90, this.heightOffset7);

      path.lineTo(this.offset100, 0f);

      PathUtils.addTwoLines(path, this.offset90, 0f, this.offset70, this.heightOffset7);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Four points: (100%, 12%), (90%, 16%), (80%, 10%) and (90%, 7%). (90%, 16%) becomes a
      // corner for the shapes below.
      path.moveTo(this.offset100, this.heightOffset12);

      path.lineTo(this.offset90, this.heightOffset16);

      PathUtils.addTwoLines(path, this.offset80, this.heightOffset10, this.offset90, this.heightOffset7);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset90, this.heightOffset16);

      PathUtils.addTwoLines(path, this.offset55, this.heightOffset12, this.offset80, this.heightOffset10);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(0, this.heightOffset15);

      PathUtils.addTwoLines(path, this.offset20, this.heightOffset19, this.offset22, this.heightOffset12);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(0, this.heightOffset15);

      PathUtils.addTwoLines(path, this.offset20, this.heightOffset19, this.offset22, this.heightOffset12);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // The second row begins. (20%, 19%), which is 160 by 190 at 800 by 1000, becomes a shared
      // corner for many of the shapes that follow.
      path.moveTo(this.offset20, this.heightOffset19);

      PathUtils.addTwoLines(path, this.offset40, this.heightOffset10, this.offset22, this.heightOffset12);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset20, this.heightOffset19);

      PathUtils.addTwoLines(path, this.offset55, this.heightOffset12, this.offset40, this.heightOffset10);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // (60%, 22%) appears for the first time. Later shapes join it to (35%, 16%), (30%, 30%) and
      // (100%, 25%).
      path.moveTo(this.offset55, this.heightOffset12);

      PathUtils.addTwoLines(path, this.offset60, this.heightOffset22, this.offset90, this.heightOffset16);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset60, this.heightOffset22);

      PathUtils.addTwoLines(path, this.offset35, this.heightOffset16, this.offset55, this.heightOffset12);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset20, this.heightOffset19);

      PathUtils.addTwoLines(path, this.offset35, this.heightOffset16, this.offset60, this.heightOffset22);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Right-edge shape from 12% down to 25% height, with its inner point at (90%, 16%).
      path.moveTo(this.offset90, this.heightOffset16);

      PathUtils.addTwoLines(path, this.offset100, this.heightOffset25, this.offset100, this.heightOffset12);

      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Left-edge piece through (20%, 19%), (0, 30%) and (0, 15%), handed to closeAndDraw because
      // its last point is not back at the start.
      path.moveTo(this.offset20, this.heightOffset19);

      path.lineTo(0, this.heightOffset30);

      path.lineTo(0, this.heightOffset15);

      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // (10%, 40%) and (0, 45%) extend the left edge downward; at 800 by 1000 these are (80,400)
      // and (0,450).
      path.moveTo(0, this.heightOffset30);

      path.lineTo(this.offset10, this.heightOffset40);

      path.lineTo(0, this.heightOffset45);

      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(0, this.heightOffset30);
      path.lineTo(this.offset10, this.heightOffset40);
      // The y here, 24.5 percent of height, is computed inline in float: height 1000 gives 245.
      path.lineTo(this.offset10, 24.5f * this.height / 100f);
      path.close();
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset20, this.heightOffset19);
      // Joins the second-row corners (20%, 19%), (60%, 22%) and (30%, 30%) into one shape.
      PathUtils.addTwoLines(path, this.offset60, this.heightOffset22, this.offset30, this.heightOffset30);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset20, this.heightOffset19);
      path.lineTo(this.offset30, this.heightOffset30);
      // Reuses the inline 24.5 percent height at x = 10%, so this shape shares that corner with
      // the one above.
      path.lineTo(this.offset10, 24.5f * this.height / 100f);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Here the first point's y comes from PaintUtils.moveToAndScale, which receives the path,
      // the point (30%, 30%), the height and the factors 24.5 and 100. These are the same factors
      // the shapes above combine inline. The return value is paired with x = 10%, and (10%, 40%)
      // is the second point.
      PathUtils.addTwoLines(path, this.offset10, PaintUtils.moveToAndScale(path, this.offset30, this.heightOffset30, this.height, 24.5f, 100), this.offset10, this.heightOffset40);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(0, this.heightOffset45);
      path.lineTo(0, this.heightOffset50);
      // 0.0f + offset10 equals offset10. The shape spans the left edge from 45% to 50% height and
      // reaches in to x = 10%.
      PathUtils.addTwoLines(path, 0.0f + this.offset10, this.heightOffset50, this.offset10, this.heightOffset40);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset100, this.heightOffset25);
      PathUtils.addTwoLines(path, this.offset60, this.heightOffset22, this.offset90, this.heightOffset16);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset100, this.heightOffset25);
      // Right edge from 25% down to 40% height, with an inner point at (80%, 35%), which is 640 by
      // 350 at 800 by 1000.
      PathUtils.addTwoLines(path, this.offset80, this.heightOffset35, this.offset100, this.heightOffset40);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset80, this.heightOffset35);
      // (70%, 25%) and (30%, 30%) tie the right-side corner (80%, 35%) back to the left half of
      // the second row.
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset25, this.offset30, this.heightOffset30);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset30, this.heightOffset30);
      PathUtils.addTwoLines(path, this.offset40, this.heightOffset35, this.offset10, this.heightOffset40);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset40, this.heightOffset35);
      PathUtils.addTwoLines(path, 0.0f + this.offset10, this.heightOffset50, this.offset10, this.heightOffset45);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset40, this.heightOffset35);
      PathUtils.addTwoLines(path, this.offset80, this.heightOffset35, this.offset30, this.heightOffset30);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset100, this.heightOffset40);
      // Right-edge shape between 40% height and the inner points (70%, 45%) and (80%, 35%).
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset45, this.offset80, this.heightOffset35);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset70, this.heightOffset45);
      // (70%, 50%) and (100%, 50%) put the bottom of this shape on the half-height line, 500 at
      // height 1000, from which the next shapes start.
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset50, this.offset100, this.heightOffset50);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Five-point outline: the moveTo, two lineTo calls and two addTwoLines points, running from
      // (60%, 22%) out to the right edge and back to (30%, 30%).
      path.moveTo(this.offset60, this.heightOffset22);
      path.lineTo(this.offset100, this.heightOffset25);
      path.lineTo(this.offset80, this.heightOffset35);
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset25, this.offset30, this.heightOffset30);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset100, this.heightOffset50);
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset45, this.offset100, this.heightOffset40);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset10, this.heightOffset45);
      PathUtils.addTwoLines(path, this.offset10, this.heightOffset40, this.offset40, this.heightOffset35);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset70, this.heightOffset45);
      // (60%, 35%) enters here and links (70%, 45%) with the row above through (80%, 35%) and, in
      // the next shape, (40%, 35%).
      PathUtils.addTwoLines(path, this.offset60, this.heightOffset35, this.offset80, this.heightOffset35);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset70, this.heightOffset45);
      PathUtils.addTwoLines(path, this.offset40, this.heightOffset35, this.offset60, this.heightOffset35);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset10, this.heightOffset50);
      // Below the half-height line the grid switches to new corners such as (25%, 60%), which many
      // of the following shapes and dots share.
      PathUtils.addTwoLines(path, this.offset25, this.heightOffset60, this.offset20, this.heightOffset45);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset25, this.heightOffset60);
      PathUtils.addTwoLines(path, 0.0f, this.heightOffset50, this.offset10, this.heightOffset50);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset25, this.heightOffset60);
      path.lineTo(this.offset40, this.heightOffset45);
      // Four points: (25%, 60%), (40%, 45%), (30%, 40%) and (20%, 45%), so this outline has one
      // more corner than the three-point shapes around it.
      PathUtils.addTwoLines(path, this.offset30, this.heightOffset40, this.offset20, this.heightOffset45);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset40, this.heightOffset45);
      PathUtils.addTwoLines(path, this.offset40, this.heightOffset35, this.offset30, this.heightOffset40);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset40, this.heightOffset45);
      PathUtils.addTwoLines(path, this.offset40, this.heightOffset35, this.offset70, this.heightOffset45);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset25, this.heightOffset60);
      // A long edge from (25%, 60%) to (70%, 50%) crosses the middle of the view; the outline
      // returns through (70%, 45%) and (40%, 45%).
      path.lineTo(this.offset70, this.heightOffset50);
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset45, this.offset40, this.heightOffset45);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Right-edge triangle from (100%, 50%) to (85%, 70%) and (100%, 75%).
      path.moveTo(this.offset100, this.heightOffset50);
      path.lineTo(this.offset85, this.heightOffset70);
      path.lineTo(this.offset100, this.heightOffset75);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset70, this.heightOffset50);
      // (75%, 60%) links the half-height line with the right-side corner (85%, 70%) used by the
      // next shape.
      PathUtils.addTwoLines(path, this.offset75, this.heightOffset60, this.offset100, this.heightOffset50);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset85, this.heightOffset70);
      PathUtils.addTwoLines(path, this.offset75, this.heightOffset60, this.offset100, this.heightOffset50);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset100, this.heightOffset75);
      PathUtils.addTwoLines(path, this.offset80, this.heightOffset80, this.offset85, this.heightOffset70);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset80, this.heightOffset80);
      // (100%, 90%) here, and the next shape's points, reach the bottom-right area at (90%, 100%)
      // and (100%, 100%).
      path.lineTo(this.offset100, this.heightOffset90);
      path.lineTo(this.offset100, this.heightOffset75);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset100, this.heightOffset90);
      PathUtils.addTwoLines(path, this.offset90, this.heightOffset100, this.offset100, this.heightOffset100);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset90, this.heightOffset100);
      PathUtils.addTwoLines(path, this.offset100, this.heightOffset90, this.offset80, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset25, this.heightOffset60);
      // Left-edge shape between 50% and 60% height, with its inner corner at (25%, 60%).
      PathUtils.addTwoLines(path, 0.0f, this.heightOffset60, 0.0f, this.heightOffset50);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset25, this.heightOffset60);
      // (50%, 59%) sits one percent of height above the 60 percent line, 590 against 600 at height
      // 1000, and is a corner of the next several shapes.
      PathUtils.addTwoLines(path, this.offset50, this.heightOffset59, this.offset70, this.heightOffset50);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset59);
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset50, this.offset75, this.heightOffset60);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset75, this.heightOffset60);
      PathUtils.addTwoLines(path, this.offset85, this.heightOffset70, this.offset80, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset59);
      PathUtils.addTwoLines(path, this.offset75, this.heightOffset60, this.offset80, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset25, this.heightOffset60);
      path.lineTo(this.offset10, this.heightOffset70);
      PathUtils.addTwoLines(path, 0.0f, this.heightOffset60Mirror, 0.0f, this.heightOffset60);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset10, this.heightOffset70);
      PathUtils.addTwoLines(path, this.offset50, this.heightOffset59, this.offset25, this.heightOffset60);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset59);
      // offset28 and offset59 first appear here; at width 800 they are 224 and 472.
      path.lineTo(this.offset28, this.heightOffset60Mirror);
      path.lineTo(this.offset59, this.heightOffset60Mirror);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset10, this.heightOffset70);
      // (40%, 80%) joins (10%, 70%) and (28%, 60%); it is a corner of many shapes in the bottom
      // rows.
      path.lineTo(this.offset40, this.heightOffset80);
      path.lineTo(this.offset28, this.heightOffset60Mirror);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset40, this.heightOffset80);
      path.lineTo(this.offset40, this.heightOffset60Mirror);
      path.lineTo(this.offset28, this.heightOffset60Mirror);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset40, this.heightOffset80);
      path.lineTo(this.offset40, this.heightOffset60Mirror);
      path.lineTo(this.offset28, this.heightOffset60Mirror);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // (50%, 73%) is the shared corner of this shape and the next three; it is 400 by 730 at 800
      // by 1000.
      path.moveTo(this.offset40, this.heightOffset80);
      PathUtils.addTwoLines(path, this.offset50, this.heightOffset73, this.offset40, this.heightOffset60Mirror);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset73);
      path.lineTo(this.offset40, this.heightOffset60Mirror);
      path.lineTo(this.offset59, this.heightOffset60Mirror);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset73);
      // Connects (50%, 73%) through (59%, 60%) to (80%, 80%), a corner of the right-side shapes
      // drawn earlier.
      PathUtils.addTwoLines(path, this.offset59, this.heightOffset60Mirror, this.offset80, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset73);
      PathUtils.addTwoLines(path, this.offset80, this.heightOffset80, this.offset40, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset10, this.heightOffset70);
      // Left edge from 60% down to 85% height, with the inner point (10%, 70%).
      PathUtils.addTwoLines(path, 0, this.heightOffset85, 0.0f, this.heightOffset60Mirror);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset10, this.heightOffset70);
      // (15%, 80%) is a new corner between (10%, 70%) and the left-edge point (0, 85%).
      PathUtils.addTwoLines(path, this.offset15, this.heightOffset80, 0, this.heightOffset85);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset15, this.heightOffset80);
      PathUtils.addTwoLines(path, this.offset10, this.heightOffset70, this.offset40, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(0, this.heightOffset85);
      PathUtils.addTwoLines(path, this.offset15, this.heightOffset80, this.offset40, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(0, this.heightOffset85);
      // Bottom-left corner: (0, 85%), (15%, 100%) and (0, 100%), where 100 percent of height is
      // the bottom edge.
      PathUtils.addTwoLines(path, this.offset15, this.heightOffset100, 0, this.heightOffset100);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // This shape and the next are triangles standing on the bottom edge, peaking at (25%, 85%)
      // and (50%, 90%).
      path.moveTo(this.offset15, this.heightOffset100);
      path.lineTo(this.offset25, this.heightOffset85);
      path.lineTo(this.offset35, this.heightOffset100);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset35, this.heightOffset100);
      path.lineTo(this.offset50, this.heightOffset90);
      path.lineTo(this.offset65, this.heightOffset100);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset65, this.heightOffset100);
      // Bottom-edge shape from (65%, 100%) up to (85%, 90%) and back down to (90%, 100%).
      PathUtils.addTwoLines(path, this.offset85, this.heightOffset90, this.offset90, this.heightOffset100);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(0, this.heightOffset85);
      path.lineTo(this.offset15, this.heightOffset100);
      path.lineTo(this.offset25, this.heightOffset85);
      // 82.5 percent of height is computed inline, 825 at height 1000. With the three points above
      // it, this makes a four-point outline handed to closeAndDraw.
      path.lineTo(this.offset20, 82.5f * this.height / 100f);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset25, this.heightOffset85);
      // Fills between the two bottom-edge triangles, using (25%, 85%), (35%, 100%) and (50%, 90%).
      PathUtils.addTwoLines(path, this.offset35, this.heightOffset100, this.offset50, this.heightOffset90);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset40, this.heightOffset80);
      PathUtils.addTwoLines(path, this.offset50, this.heightOffset90, this.offset80, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      path.moveTo(this.offset50, this.heightOffset90);
      // (70%, 95%) is the lowest inner corner on the right, 950 at height 1000.
      PathUtils.addTwoLines(path, this.offset70, this.heightOffset95, this.offset80, this.heightOffset80);
      PaintUtils.setColorAndReset(PathSegments.drawBuilder(canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // This shape has no moveTo of its own. The first lineTo's y comes from moveToAndScale, which
      // receives the path, the point (25%, 85%), the height and the factors 82.5 and 100. The
      // outline then runs to (40%, 80%) and (50%, 90%).
      path.lineTo(this.offset20, PaintUtils.moveToAndScale(path, this.offset25, this.heightOffset85, this.height, 82.5f, 100));
      path.lineTo(this.offset40, this.heightOffset80);
      path.lineTo(this.offset50, this.heightOffset90);
      // Here setColorAndReset receives a new StringBuilder holding '#' instead of a drawing
      // helper's result, with a fresh random code as in every other shape.
      PaintUtils.setColorAndReset(new StringBuilder("#"), this.colorCodes[randomIndex()], paint, path);

      // Same pattern with the point (50%, 90%) and the factors 95.5 and 100 for the first lineTo's
      // y at x = 75%, followed by (65%, 100%) on the bottom edge.
      path.lineTo(this.offset75, PaintUtils.moveToAndScale(path, this.offset50, this.heightOffset90, this.height, 95.5f, 100));
      path.lineTo(this.offset65, this.heightOffset100);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // Bottom-row triangle through (80%, 80%), (85%, 90%) and (65%, 100%).
      path.moveTo(this.offset80, this.heightOffset80);
      path.lineTo(this.offset85, this.heightOffset90);
      path.lineTo(this.offset65, this.heightOffset100);
      PaintUtils.setColorAndReset(PaintUtils.closeAndDraw(path, canvas, path, paint, "#"), this.colorCodes[randomIndex()], paint, path);

      // The last outline again takes its first y from moveToAndScale with (25%, 85%) and the
      // factors 82.5 and 100, then adds (40%, 80%) and (50%, 90%) through addTwoLines.
      path.lineTo(this.offset20, PaintUtils.moveToAndScale(path, this.offset25, this.heightOffset85, this.height, 82.5f, 100));
      PathUtils.addTwoLines(path, this.offset40, this.heightOffset80, this.offset50, this.heightOffset90);


      // The final outline is drawn straight with canvas.drawPath, with no setColorAndReset call
      // after it, so it uses whatever colour and settings the paint holds after the preceding
      // calls.
      canvas.drawPath(path, paint);

      // dots, translucent

      TrigUtils.setStyleAndColor(paint, Paint.Style.FILL, "#50000000");

      // The dot layers start here, after style FILL and the colour "#50000000" are set. Each
      // circle has radius unit, 10 pixels at width 800. This first y comes from
      // drawCircleAndScale, which receives the canvas, the point (10%, 70%), the radius, the
      // paint, the height and the factors 95.5 and 100. The circle itself is placed at x = 75%.
      canvas.drawCircle(this.offset75, PaintUtils.drawCircleAndScale(canvas, this.offset10, this.heightOffset70, this.unit, paint, this.height, 95.5f, 100), this.unit, paint);

      // Same helper with the point (70%, 95%) and the factors 80.5 and 100; its result is the y of
      // the circle at x = 20%.
      canvas.drawCircle(this.offset20, PaintUtils.drawCircleAndScale(canvas, this.offset70, this.heightOffset95, this.unit, paint, this.height, 80.5f, 100), this.unit, paint);

      // The remaining circles sit on fixed grid points taken from the outlines above. The two
      // layers below repeat this exact list, so moving a dot means editing all three layers.
      canvas.drawCircle(this.offset85, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset65, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset85, this.unit, paint);
      canvas.drawCircle(this.offset35, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset85, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset73, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(this.offset28, this.heightOffset60Mirror, this.unit, paint);
      // Placed on the 60 percent height line through heightOffset60Mirror, which holds the same
      // value as heightOffset60.
      canvas.drawCircle(0, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset59, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset75, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset75, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset20, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset22, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset40, this.unit, paint);
      // The y for this dot at x = 10% comes from drawCircleAndScale with the point (30%, 30%) and
      // the factors 24.5 and 100, the same inputs the outlines used for their 24.5 percent corner.
      canvas.drawCircle(this.offset10, PaintUtils.drawCircleAndScale(canvas, this.offset30, this.heightOffset30, this.unit, paint, this.height, 24.5f, 100), this.unit, paint);
      canvas.drawCircle(0, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset35, this.heightOffset16, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset22, this.unit, paint);
      canvas.drawCircle(this.offset55, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset20, this.heightOffset19, this.unit, paint);
      canvas.drawCircle(this.offset22, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset16, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset55, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      // 24.5 percent of width, computed inline in float: 196 at width 800, the same corner the
      // top-middle outlines use.
      canvas.drawCircle(24.5f * this.width / 100f, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset5, this.unit, paint);
      canvas.drawCircle(this.offset22, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset10, this.unit, paint);

      // Second layer: the colour switches to '#' plus colorCodes[4], while the style stays FILL
      // and no mask filter is set yet. colorCodes[4] is "4D" plus the user colour, or "000000"
      // from the default palette, since 4 modulo 3 is 1.
      PaintColors.setColor(new StringBuilder("#"), this.colorCodes[4], paint);

      // dots

      canvas.drawCircle(this.offset75, PaintUtils.drawCircleAndScale(canvas, this.offset10, this.heightOffset70, this.unit, paint, this.height, 95.5f, 100), this.unit, paint);
      // The helper calls in this layer receive the paint as it is now, holding the colorCodes[4]
      // colour instead of the translucent one used above.
      canvas.drawCircle(this.offset20, PaintUtils.drawCircleAndScale(canvas, this.offset70, this.heightOffset95, this.unit, paint, this.height, 80.5f, 100), this.unit, paint);

      canvas.drawCircle(this.offset85, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset65, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset85, this.unit, paint);
      canvas.drawCircle(this.offset35, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset85, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset73, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(this.offset28, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset59, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset75, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset75, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset20, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset22, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset40, this.unit, paint);
      // Same helper inputs as the first layer, the point (30%, 30%) with factors 24.5 and 100, so
      // this dot lands where its translucent counterpart did.
      canvas.drawCircle(this.offset10, PaintUtils.drawCircleAndScale(canvas, this.offset30, this.heightOffset30, this.unit, paint, this.height, 24.5f, 100), this.unit, paint);
      canvas.drawCircle(0, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset35, this.heightOffset16, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset22, this.unit, paint);
      canvas.drawCircle(this.offset55, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset20, this.heightOffset19, this.unit, paint);
      canvas.drawCircle(this.offset22, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset16, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset55, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(24.5f * this.width / 100f, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset5, this.unit, paint);
      canvas.drawCircle(this.offset22, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset10, this.unit, paint);

      // Third layer: the blur filter is attached only now, so the translucent and solid layers
      // above stay sharp. Only this final pass over the same positions is blurred, using the
      // colour set for the second layer.
      paint.setMaskFilter(this.blurFilter);

      // dots, blurred

      canvas.drawCircle(this.offset75, PaintUtils.drawCircleAndScale(canvas, this.offset10, this.heightOffset70, this.unit, paint, this.height, 95.5f, 100), this.unit, paint);
      // The helper-computed dots also get the blurred paint, because the same paint object is
      // passed to drawCircleAndScale.
      canvas.drawCircle(this.offset20, PaintUtils.drawCircleAndScale(canvas, this.offset70, this.heightOffset95, this.unit, paint, this.height, 80.5f, 100), this.unit, paint);

      canvas.drawCircle(this.offset85, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset65, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset85, this.unit, paint);
      canvas.drawCircle(this.offset35, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset85, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset73, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(this.offset28, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60Mirror, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset59, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset100, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset90, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset80, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset75, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset70, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset75, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset25, this.heightOffset60, this.unit, paint);
      canvas.drawCircle(this.offset20, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset22, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset75, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(this.offset85, this.heightOffset35, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset50, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset40, this.unit, paint);
      // Last helper-computed dot of the blurred pass, using the same point and factors as in the
      // two earlier layers.
      canvas.drawCircle(this.offset10, PaintUtils.drawCircleAndScale(canvas, this.offset30, this.heightOffset30, this.unit, paint, this.height, 24.5f, 100), this.unit, paint);
      canvas.drawCircle(0, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(this.offset10, this.heightOffset40, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset45, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset30, this.unit, paint);
      canvas.drawCircle(0, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset25, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset35, this.heightOffset16, this.unit, paint);
      canvas.drawCircle(this.offset60, this.heightOffset22, this.unit, paint);
      canvas.drawCircle(this.offset55, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset20, this.heightOffset19, this.unit, paint);
      canvas.drawCircle(this.offset22, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset16, this.unit, paint);
      canvas.drawCircle(this.offset80, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset90, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset100, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset70, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset55, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset50, this.heightOffset7, this.unit, paint);
      canvas.drawCircle(this.offset40, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(24.5f * this.width / 100f, this.heightOffset10, this.unit, paint);
      canvas.drawCircle(this.offset30, this.heightOffset5, this.unit, paint);
      canvas.drawCircle(this.offset22, this.heightOffset12, this.unit, paint);
      canvas.drawCircle(this.offset15, this.heightOffset10, this.unit, paint);

      // clean the paint

      paint.reset();

      // paint.reset() above returns the shared paint to its defaults. That removes the blur
      // filter, corner effect, stroke width and cap, and also the anti-alias flag set in the
      // constructor, which is why it is turned back on here. Without the reset, the next onDraw
      // would stroke its outlines with the blur still attached, because onDraw sets the stroke
      // settings but never clears the mask filter.
      paint.setAntiAlias(true);

      // Leaves the paint with FILL style and '#' plus colorCodes[4] between frames. The next
      // onDraw switches the style to STROKE and sets a new random colour before drawing any
      // outline.
      PaintUtils.setColorAndStyle(new StringBuilder("#"), this.colorCodes[4], paint, Paint.Style.FILL);
   }
}
