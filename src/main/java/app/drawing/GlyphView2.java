/*
 * Paints a fixed figure of thin traces and small square dots on a black canvas, sized from the
 * view's width and height. The constructor fixes two color strings, the stroke width, the dot size
 * and a length unit. onDraw fills the background, calls drawSymbol for the traces that start at
 * 40% of the height and run down, then draws inline the traces that run up to the top edge. All
 * traces and dots go through one shared Paint and one shared Path. Most blocks reset the path
 * first, and every dot helper hands the paint back in the glyph color with STROKE style for the
 * next trace.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.graphics.PathUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws a fixed pattern of traces and square dots on a black background.
 */
public final class GlyphView2 extends PaletteView {

    /**
     * Two ARGB strings: index 0 is the glyph color for traces and most dots, index 1 the white
     * accent. Color.parseColor reads them again on every use, not once at construction.
     */
    public final String[] colors;
    /**
     * Half the side of a full square dot, height / 140: 10 for a height of 1400. Ring centers and
     * small dots use a quarter of it.
     */
    public final float dotRadius;
    /**
     * Shared by every trace and dot. The dot helpers change its color and style and leave it as
     * glyph color with STROKE style, and the trace code relies on that because it does not set
     * them before each path.
     */
    public final Paint paint;
    /**
     * Reused for every trace. It is reset before a new trace so that drawPath does not stroke
     * earlier segments a second time.
     */
    public final Path path;
    /**
     * View width as passed in. It sets the stroke width and, halved, the center x that every
     * horizontal position is measured from.
     */
    public final int width;
    /**
     * View height as passed in. It sets the center y, the dot size and unit, so the figure's
     * geometry scales with height alone.
     */
    public final int height;
    /**
     * Integer width / 35, of which the paint uses a fifth. A 700-wide view gives 20 and a line
     * width of 4.0; any width under 35 gives 0.
     */
    public final int strokeWidth;
    /**
     * Grid step, 3% of the height: 42 for a height of 1400. Seventeen units are 0.51 of the
     * height, so a point 17 units from the center lands 1% of the height outside the view, 14
     * pixels at that height.
     */
    public final float unit;

    /**
     * Derives the colors from colorHex and strongColor, then the sizes from width and height. All
     * fields are final and set only here, so the colors and geometry stay fixed for the life of
     * the view.
     */
    public GlyphView2(final Context context, int width, int height, String colorHex, boolean strongColor) {
        super(context);
        final long startTime = System.currentTimeMillis();

        // colorHex is appended after a two-digit hex alpha. Color.parseColor only reads the
        // result as alpha plus RGB when colorHex is six hex digits; with strongColor and "112233" the
        // first entry is "#4D112233". Nothing is parsed here, so a malformed value throws
        // IllegalArgumentException from Color.parseColor at draw time.
        if (colorHex != null) {
            // First entry is the glyph color, second a translucent white
            final String glyphAlpha = strongColor ? "4D" : "33";
            // Hex alpha values: 4D is 77 of 255 (about 30%), 33 is 51 (20%) and 2B is 43 (about
            // 17%). strongColor picks 4D for both entries.
            final String bgAlpha = strongColor ? "4D" : "2B";
            colors = new String[] {
                    "#" + glyphAlpha + colorHex,
                    "#" + bgAlpha + "FFFFFF"
            };
        } else {
            // Without colorHex, the glyph color is the first palette entry, which already carries
            // its own alpha. strongColor then changes only the white accent.
            colors = new String[] {
                    getPossibleColorList().get(0)[0],
                    "#" + (strongColor ? "4D" : "2B") + "FFFFFF"
            };
        }

        // Sizes
        this.width = width;
        strokeWidth = width / 35;

        path = new Path();
        // Anti-aliasing smooths the diagonal traces and the dot edges, which fall on fractional
        // coordinates.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Initial line width for the first trace. Each paint.reset() in this class is followed by
        // setting anti-alias and this same width again, because reset returns the paint to its
        // defaults.
        paint.setStrokeWidth((float) strokeWidth / 5);

        this.height = height;
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        // Float division keeps fractions: a height of 1400 gives 10, so a full dot spans 20 pixels
        // before the stroke widens its edge.
        dotRadius = (float) height / 140;
        // The cast comes before the multiply, so no integer rounding occurs: a height of 1000
        // gives exactly 30, and 1400 gives 42.
        unit = (float) height * 3 / 100;
    }

    // Square dot filled with the glyph color
    public final void drawFilledDot(Canvas canvas, float x, float y) {
        // Starts from a reset paint so no color or style left by earlier drawing carries over.
        // Anti-alias and the stroke width are restored on the next two lines.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth((float) strokeWidth / 5);
        paint.setColor(Color.parseColor(colors[0]));
        // FILL_AND_STROKE also paints the stroke centred on the edge. With a 4-pixel stroke and
        // dotRadius 10 the square covers 24 pixels, not 20.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(x - dotRadius, y - dotRadius, x
                + dotRadius, y + dotRadius, paint);
        // Leaves STROKE set so the next path is drawn as a line and not a filled shape. The color
        // is already the glyph color.
        paint.setStyle(Paint.Style.STROKE);
    }

    // Square dot filled with the accent color
    public final void drawInverseDot(Canvas canvas, float x, float y) {
        // No reset here: anti-alias and stroke width carry over from the last reset, and every
        // reset in this class restores both.
        paint.setColor(Color.parseColor(colors[1]));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(x - dotRadius, y - dotRadius, x
                + dotRadius, y + dotRadius, paint);
        // Puts back glyph color and STROKE style, the state the trace code expects after any dot
        // helper.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
    }

    // Square outline in the glyph color
    public final void drawOutlineDot(Canvas canvas, float x, float y) {
        // Same reset-and-restore as drawFilledDot, but only the edge is stroked. The result is a
        // hollow glyph-colored frame 20 pixels across for dotRadius 10.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth((float) strokeWidth / 5);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x - dotRadius, y - dotRadius, x
                + dotRadius, y + dotRadius, paint);
    }

    // Accent square outline with a small filled center
    public final void drawRingDot(Canvas canvas, float x, float y) {
        // Draws with whatever anti-alias and stroke width the paint holds, which after any earlier
        // helper are the restored defaults.
        paint.setColor(Color.parseColor(colors[1]));
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        canvas.drawRect(x - dotRadius, y - dotRadius, x
                + dotRadius, y + dotRadius, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The inner square has half-side dotRadius / 4. With dotRadius 10 it spans 5 pixels plus
        // stroke, centred inside the 20-pixel frame.
        canvas.drawRect(x - (dotRadius / 4), y - (dotRadius / 4),
                (dotRadius / 4) + x, (dotRadius / 4) + y, paint);
        paint.setStyle(style);
        // Ends in STROKE with the glyph color, like the other helpers, so the next trace needs no
        // setup.
        paint.setColor(Color.parseColor(colors[0]));
    }

    // Small filled square in the accent color
    public final void drawSmallDot(Canvas canvas, float x, float y) {
        // Only the tiny accent square is drawn. With dotRadius 10 it is 5 pixels wide before the
        // stroke is added.
        paint.setColor(Color.parseColor(colors[1]));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(x - (dotRadius / 4), y - (dotRadius / 4), x
                + (dotRadius / 4), (dotRadius / 4) + y, paint);
        // The reset comes after drawing, not before, so the square uses the anti-alias and width
        // already in the paint. The paint is then handed back anti-aliased, at the usual width, in
        // glyph color with STROKE style.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth((float) strokeWidth / 5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
    }

    // Traces from the center of the view downwards
    public final void drawSymbol(Canvas canvas) {
        // Each block below has the same shape: reset the shared path, build one trace from move
        // and line calls, stroke it, then draw dots at chosen points so they lie over the stroked
        // line. Positions are the center plus whole or half units. With width 700 and height 1400
        // the center is (350, 700) and unit is 42.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The first trace drops from 40% of the height toward the center: 560 to 700 for a height
        // of 1400. height * 40 is integer arithmetic before the float division.
        path.moveTo(width / 2.0F, height * 40 / 100.0F);
        path.lineTo(width / 2.0F, height / 2.0F);
        PathDivOps.lineBelow(height, 2.0F, unit, path, width / 2.0F - unit);
        PathMulOps.lineBelow(unit, 4.0F, height / 2.0F, path, width / 2.0F - unit);
        canvas.drawPath(path, paint);
        // The ring marks the top of the first trace. onDraw's upward traces start half a unit
        // lower and half a unit to the right of this point.
        drawRingDot(canvas, width / 2.0F, height * 40 / 100.0F);
        // The y is the center minus 2.5 units: 700 - 84 - 21 = 595 for a height of 1400, on the
        // center line above the next dot.
        drawSmallDot(canvas, width / 2.0F, height / 2.0F - unit * 2.0F - unit / 2.0F);
        drawSmallDot(canvas, width / 2.0F, height / 2.0F);
        path.reset();
        path.moveTo(width / 2.0F, height / 2.0F);
        PathMulOps.lineBelow(unit, 2.0F, height / 2.0F, path, width / 2.0F);
        PathMulOps.lineBelow(unit, 3.0F, height / 2.0F, path, width / 2.0F + unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 6.0F + height / 2.0F, path, width / 2.0F + unit);
        canvas.drawPath(path, paint);
        // The filled dot sits one unit right of center and half a unit below the six-unit mark:
        // (392, 973) for width 700 and height 1400.
        drawFilledDot(canvas, width / 2.0F + unit, unit / 2.0F + (unit * 6.0F + height / 2.0F));
        path.reset();
        path.moveTo(width / 2.0F, height / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 2.0F + height / 2.0F, path, width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 3.0F + height / 2.0F, path, width / 2.0F + unit);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F + unit, unit / 2.0F + (unit * 3.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveAbove(unit, 2.0F, unit * 2.0F + height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 3.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathDivOps.lineAbove(unit, 2.0F, unit * 4.0F + height / 2.0F, path, width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 5.0F + height / 2.0F, path, width / 2.0F);
        PathMulOps.lineBelow(unit, 6.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // Accent dot half a unit right of center and six units below it: (371, 952) at width 700
        // and height 1400.
        drawInverseDot(canvas, unit / 2.0F + width / 2.0F, unit * 6.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 3.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 3.0F, unit * 3.0F + height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 3.0F, unit * 4.0F + height / 2.0F - unit / 2.0F, path, width / 2.0F);
        canvas.drawPath(path, paint);
        // The offset here is a third of a unit, unlike the half units elsewhere: 700 + 168 - 21 +
        // 14 = 861 for a height of 1400.
        drawSmallDot(canvas, width / 2.0F, unit / 3.0F + (unit * 4.0F + height / 2.0F - unit / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 7.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 9.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 13.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 2.0F));
        canvas.drawPath(path, paint);
        // For width 700 and height 1400 the three dots land at (329, 1162), (371, 994) and (287,
        // 1246).
        drawSmallDot(canvas, width / 2.0F - unit / 2.0F, unit * 11.0F + height / 2.0F);
        drawOutlineDot(canvas, unit / 2.0F + width / 2.0F, unit * 7.0F + height / 2.0F);
        drawOutlineDot(canvas, unit / 2.0F + (width / 2.0F - unit * 2.0F), unit * 13.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 14.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 2.0F));
        PathMulOps.lineBelow(unit, 15.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 2.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, width / 2.0F - unit);
        PathMulOps.lineBelow(unit, 17.0F, height / 2.0F, path, width / 2.0F - unit);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit, unit / 2.0F + (unit * 15.0F + height / 2.0F));
        drawInverseDot(canvas, unit / 2.0F + (width / 2.0F - unit * 2.0F), unit * 14.0F + height / 2.0F);
        // Seventeen units below center is 1.01 of the height: y 1414 for a height of 1400.
        drawInverseDot(canvas, width / 2.0F - unit, unit * 17.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 15.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 2.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 2.0F));
        PathMulOps.lineBelow(unit, 16.0F, height / 2.0F, path, width / 2.0F - unit);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, width / 2.0F - unit);
        PathDivOps.lineAbove(unit, 2.0F, unit * 14.0F + height / 2.0F, path, width / 2.0F - unit);
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // Filled dot half a unit right of center, ten units down: (371, 1120) at width 700 and
        // height 1400.
        drawFilledDot(canvas, unit / 2.0F + width / 2.0F, unit * 10.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 6.0F, height / 2.0F, path, width / 2.0F - unit);
        PathMulOps.lineBelow(unit, 5.0F, height / 2.0F, path, width / 2.0F - unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 5.0F + height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 7.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 8.0F, height / 2.0F, path, width / 2.0F - unit - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, height / 2.0F, path, width / 2.0F - unit - unit / 2.0F);
        PathDivOps.lineAbove(unit, 2.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathMulOps.lineAbove(unit, 2.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        // This dot lies above the center, two units up: (329, 616) for width 700 and height 1400.
        drawFilledDot(canvas, width / 2.0F - unit / 2.0F, height / 2.0F - unit * 2.0F);
        drawFilledDot(canvas, width / 2.0F - unit - unit / 2.0F, unit / 2.0F + (unit * 8.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveAbove(unit, 2.0F, unit * 8.0F + height / 2.0F, path, width / 2.0F - unit - unit / 2.0F);
        PathDivOps.lineAbove(unit, 2.0F, unit * 7.0F + height / 2.0F, path, width / 2.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathMulOps.moveBelow(unit, 8.0F, height / 2.0F, path, width / 2.0F - unit - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 8.0F + height / 2.0F, path, width / 2.0F - unit - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 7.0F + height / 2.0F, path, width / 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 7.0F, height / 2.0F, path, width / 2.0F);
        PathMulOps.lineBelow(unit, 7.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        drawFilledDot(canvas, unit / 2.0F + width / 2.0F, unit * 7.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 2.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, height / 2.0F + unit, path, width / 2.0F - unit - unit / 2.0F);
        PathDivOps.lineBelow(height, 2.0F, unit, path, width / 2.0F - unit - unit / 2.0F);
        PathMulOps.lineBelow(unit, 2.0F, height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 6.0F, height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        // Filled dot 2.5 units left of center, six units down: (245, 952) at width 700 and height
        // 1400.
        drawFilledDot(canvas, width / 2.0F - unit * 2.0F - unit / 2.0F, unit * 6.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 7.0F, height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 8.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, width / 2.0F - unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 12.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F);
        PathMulOps.lineBelow(unit, 14.0F, height / 2.0F, path, width / 2.0F - unit * 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 14.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        drawInverseDot(canvas, width / 2.0F - unit * 2.0F - unit / 2.0F, unit * 7.0F + height / 2.0F);
        // The outline dot is on the same x as the inverse dot above it, 2.5 units left of center,
        // and 7.5 units lower: y 1309 for a height of 1400.
        drawOutlineDot(canvas, width / 2.0F - unit * 2.0F - unit / 2.0F, unit / 2.0F + (unit * 14.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 9.0F + height / 2.0F, path, width / 2.0F - unit - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 8.0F + height / 2.0F, path, width / 2.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 5.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 4.0F + height / 2.0F, path, width / 2.0F - unit * 3.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 4.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit * 3.0F - unit / 2.0F, unit * 4.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 5.0F, height / 2.0F, path, width / 2.0F - unit * 2.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 4.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 3.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        // A quarter unit below the three-unit mark places this ring at (203, 836) for width 700
        // and height 1400.
        drawRingDot(canvas, width / 2.0F - unit * 3.0F - unit / 2.0F, unit / 4.0F + (unit * 3.0F + height / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 6.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 7.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 7.0F + height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 9.0F + height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathMulOps.lineBelow(unit, 11.0F, height / 2.0F, path, width / 2.0F - unit - unit / 2.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit * 3.0F - unit / 2.0F, unit * 6.0F + height / 2.0F);
        // Ring 1.5 units left of center, eleven units down: (287, 1162) at width 700 and height
        // 1400.
        drawRingDot(canvas, width / 2.0F - unit - unit / 2.0F, unit * 11.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveAbove(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit * 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 12.0F + height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathMulOps.lineBelow(unit, 13.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathMulOps.lineBelow(unit, 14.0F, height / 2.0F, path, width / 2.0F - unit * 4.0F);
        PathMulOps.lineBelow(unit, 15.0F, height / 2.0F, path, width / 2.0F - unit * 4.0F);
        PathMulOps.lineBelow(unit, 16.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F);
        // Carries this trace on to the bottom edge of the view, three units left of center.
        path.lineTo(width / 2.0F - unit * 3.0F, height);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit * 2.0F, unit * 11.0F + height / 2.0F - unit / 2.0F);
        drawSmallDot(canvas, width / 2.0F - unit * 3.0F, unit * 13.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 13.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 14.0F + height / 2.0F, path, width / 2.0F - unit * 4.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 2.0F + height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 4.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 3.0F + height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 5.0F));
        PathMulOps.lineBelow(unit, 6.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 5.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 6.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F);
        PathMulOps.lineBelow(unit, 8.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit / 2.0F + (width / 2.0F - unit * 4.0F), unit / 2.0F + (unit * 2.0F + height / 2.0F));
        // The small dot five units left of center, eight down, is at (140, 1036) for width 700 and
        // height 1400.
        drawSmallDot(canvas, width / 2.0F - unit * 5.0F, unit * 8.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 6.0F + height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 5.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 7.0F + height / 2.0F, path, unit / 2.0F + (width / 2.0F - unit * 5.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 8.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit / 2.0F + (width / 2.0F - unit * 5.0F), unit / 2.0F + (unit * 6.0F + height / 2.0F));
        // Small dot 5.5 units left of center, ten units down: (119, 1120) for width 700 and height
        // 1400.
        drawSmallDot(canvas, width / 2.0F - unit * 5.0F - unit / 2.0F, unit * 10.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 8.0F, height / 2.0F, path, width / 2.0F - unit * 4.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, width / 2.0F - unit * 4.0F);
        PathMulOps.lineBelow(unit, 11.0F, height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit * 3.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 12.0F + height / 2.0F, path, width / 2.0F - unit * 4.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, width / 2.0F - unit * 4.0F);
        canvas.drawPath(path, paint);
        drawFilledDot(canvas, width / 2.0F - unit * 4.0F, unit * 8.0F + height / 2.0F);
        drawSmallDot(canvas, width / 2.0F - unit * 4.0F, unit / 2.0F + (unit * 13.0F + height / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 10.0F, height / 2.0F, path, width / 2.0F - unit * 4.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 10.0F + height / 2.0F, path, width / 2.0F - unit * 4.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit * 3.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit * 3.0F, unit / 2.0F + (unit * 11.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 5.0F + height / 2.0F, path, width / 2.0F - unit * 4.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 6.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 6.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 10.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 13.0F, height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 15.0F, height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 16.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        // Runs on to the bottom edge at 5.5 units left of center, like the earlier trace that ends
        // three units left.
        path.lineTo(width / 2.0F - unit * 5.0F - unit / 2.0F, height);
        canvas.drawPath(path, paint);
        drawOutlineDot(canvas, width / 2.0F - unit * 5.0F - unit / 2.0F, unit / 2.0F + (unit * 10.0F + height / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 15.0F, height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 16.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathMulOps.moveBelow(unit, 9.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 12.0F + height / 2.0F, path, width / 2.0F - unit * 7.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 14.0F + height / 2.0F, path, width / 2.0F - unit * 7.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        // Small dot 7.5 units left of center: x 35 for width 700 and height 1400, close to the
        // left edge.
        drawSmallDot(canvas, width / 2.0F - unit * 7.0F - unit / 2.0F, unit / 2.0F + (unit * 14.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 15.0F, height / 2.0F, path, width / 2.0F - unit * 8.0F);
        PathMulOps.lineBelow(unit, 16.0F, height / 2.0F, path, width / 2.0F - unit * 8.0F);
        canvas.drawPath(path, paint);
        // The leftmost dot of the figure, eight units left of center: x 14 at width 700 and height
        // 1400. unit follows height only, so this x is negative when the width is under 0.48 of
        // the height.
        drawInverseDot(canvas, width / 2.0F - unit * 8.0F, unit * 16.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 14.0F, height / 2.0F, path, width / 2.0F - unit * 7.0F);
        PathMulOps.lineBelow(unit, 15.0F, height / 2.0F, path, width / 2.0F - unit * 7.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit * 7.0F, unit * 14.0F + height / 2.0F);
        // Two dots one unit apart on the same x, seven units left of center: y 1288 and 1330 for a
        // height of 1400.
        drawSmallDot(canvas, width / 2.0F - unit * 7.0F, unit * 15.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 9.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 10.0F + height / 2.0F, path, width / 2.0F - unit * 6.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit * 6.0F - unit / 2.0F, unit * 11.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 11.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F);
        PathMulOps.lineBelow(unit, 14.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F - unit / 2.0F);
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 14.0F + height / 2.0F, path, width / 2.0F - unit * 5.0F);
        PathMulOps.lineBelow(unit, 16.0F, height / 2.0F, path, width / 2.0F - unit * 5.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit * 5.0F, unit / 2.0F + (unit * 14.0F + height / 2.0F));
        // Small dots 5 units left of center at 14.5 and 16 units down: (140, 1309) and (140, 1372)
        // for width 700 and height 1400.
        drawSmallDot(canvas, width / 2.0F - unit * 5.0F, unit * 16.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveAbove(unit, 2.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        path.lineTo(unit / 2.0F + width / 2.0F, height / 2.0F);
        PathDivOps.lineBelow(height, 2.0F, unit, path, unit / 2.0F + (width / 2.0F + unit));
        canvas.drawPath(path, paint);
        // This trace rises above the center. Its small dot sits two units up and half a unit
        // right: (371, 616) for width 700 and height 1400.
        drawSmallDot(canvas, unit / 2.0F + width / 2.0F, height / 2.0F - unit * 2.0F);
        path.reset();
        PathDivOps.moveAbove(unit, 2.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F + unit));
        PathMulOps.lineBelow(unit, 4.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F + unit));
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit / 2.0F + (width / 2.0F + unit), unit * 4.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(height, 2.0F, unit, path, unit / 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 3.0F, height / 2.0F, path, unit / 2.0F + (unit * 2.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 4.0F, height / 2.0F, path, unit / 2.0F + (unit * 2.0F + width / 2.0F));
        canvas.drawPath(path, paint);
        // Dot half a unit right of center and one unit below it: (371, 742) at width 700 and
        // height 1400.
        drawSmallDot(canvas, unit / 2.0F + width / 2.0F, height / 2.0F + unit);
        drawSmallDot(canvas, unit / 2.0F + (unit * 2.0F + width / 2.0F), unit * 4.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 6.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 7.0F, height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 8.0F, height / 2.0F, path, width / 2.0F + unit);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 4.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 6.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 7.0F + height / 2.0F, path, width / 2.0F + unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 9.0F + height / 2.0F, path, width / 2.0F + unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 10.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 12.0F + height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 14.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // Ring two units right and 4.5 units down: (434, 889) for width 700 and height 1400.
        drawRingDot(canvas, unit * 2.0F + width / 2.0F, unit / 2.0F + (unit * 4.0F + height / 2.0F));
        drawSmallDot(canvas, unit * 2.0F + width / 2.0F, unit / 2.0F + (unit * 14.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 12.0F + height / 2.0F, path, width / 2.0F);
        PathMulOps.lineBelow(unit, 14.0F, height / 2.0F, path, width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 14.0F + height / 2.0F, path, width / 2.0F - unit / 2.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, width / 2.0F - unit / 2.0F, unit / 2.0F + (unit * 14.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, width / 2.0F);
        PathMulOps.lineBelow(unit, 14.0F, height / 2.0F, path, width / 2.0F - unit / 2.0F);
        // Continues to the bottom edge half a unit left of center.
        path.lineTo(width / 2.0F - unit / 2.0F, height);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 13.0F, height / 2.0F, path, unit * 3.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathMulOps.moveBelow(unit, 10.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F + unit));
        PathMulOps.lineBelow(unit, 11.0F, height / 2.0F, path, unit / 2.0F + (width / 2.0F + unit));
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit / 2.0F + (width / 2.0F + unit), unit * 11.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, unit / 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, width / 2.0F + unit);
        canvas.drawPath(path, paint);
        path.reset();
        PathMulOps.moveBelow(unit, 11.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, width / 2.0F + unit);
        PathMulOps.lineBelow(unit, 13.0F, height / 2.0F, path, width / 2.0F + unit);
        PathMulOps.lineBelow(unit, 14.0F, height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 15.0F, height / 2.0F, path, unit * 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // Ring at (434, 1330) for width 700 and height 1400, where the trace that follows starts
        // its run to the bottom edge.
        drawRingDot(canvas, unit * 2.0F + width / 2.0F, unit * 15.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        // Straight drop to the bottom edge two units right of center.
        path.lineTo(unit * 2.0F + width / 2.0F, height);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit * 2.0F + width / 2.0F, unit / 2.0F + (unit * 15.0F + height / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 16.0F, height / 2.0F, path, unit * 2.0F + width / 2.0F);
        // Ends at the bottom edge 1.5 units right of center.
        path.lineTo(unit / 2.0F + (width / 2.0F + unit), height);
        canvas.drawPath(path, paint);
        path.reset();
        PathMulOps.moveBelow(unit, 14.0F, height / 2.0F, path, width / 2.0F + unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, width / 2.0F + unit);
        PathMulOps.lineBelow(unit, 16.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // Outline dot one unit right of center, fourteen units down: (392, 1288) at width 700 and
        // height 1400.
        drawOutlineDot(canvas, width / 2.0F + unit, unit * 14.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 15.0F, height / 2.0F, path, width / 2.0F + unit);
        PathDivOps.lineBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, unit / 2.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 17.0F, height / 2.0F, path, unit / 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 4.0F + height / 2.0F, path, unit / 2.0F + (unit * 3.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 5.0F, height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 8.0F, height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 9.0F, height / 2.0F, path, unit * 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // Ring 3.5 units right of center, 4.5 units down: (497, 889) for width 700 and height
        // 1400.
        drawRingDot(canvas, unit / 2.0F + (unit * 3.0F + width / 2.0F), unit / 2.0F + (unit * 4.0F + height / 2.0F));
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 7.0F + height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 8.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 9.0F + height / 2.0F, path, unit * 2.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // Outline dot two units right, 9.5 units down: (434, 1099) for width 700 and height 1400.
        drawOutlineDot(canvas, unit * 2.0F + width / 2.0F, unit / 2.0F + (unit * 9.0F + height / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 8.0F, height / 2.0F, path, unit * 4.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 9.0F, height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, unit * 3.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit * 3.0F + width / 2.0F, unit * 10.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 6.0F + height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 7.0F + height / 2.0F, path, unit * 4.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        path.reset();
        PathMulOps.moveBelow(unit, 6.0F, height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 7.0F, height / 2.0F, path, unit * 4.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 10.0F, height / 2.0F, path, unit * 4.0F + width / 2.0F);
        PathMulOps.lineBelow(unit, 11.0F, height / 2.0F, path, unit * 3.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit * 3.0F + width / 2.0F, unit * 11.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 8.0F, height / 2.0F, path, unit * 4.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, 9.0F * unit + height / 2.0F, path, unit / 2.0F + (unit * 5.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, unit / 2.0F + (unit * 5.0F + width / 2.0F));
        canvas.drawPath(path, paint);
        // Small dot 5.5 units right of center, twelve down: (581, 1204) for width 700 and height
        // 1400.
        drawSmallDot(canvas, unit / 2.0F + (unit * 5.0F + width / 2.0F), unit * 12.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 12.0F + height / 2.0F, path, unit / 2.0F + (unit * 5.0F + width / 2.0F));
        // Drops to the bottom edge 5.5 units right of center.
        path.lineTo(unit / 2.0F + (unit * 5.0F + width / 2.0F), height);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit / 2.0F + (unit * 5.0F + width / 2.0F), unit / 2.0F + (unit * 12.0F + height / 2.0F));
        // Both dots share x 581 at width 700 and height 1400, at y 1225 and 1141 for 12.5 and 10.5
        // units down.
        drawSmallDot(canvas, unit / 2.0F + (unit * 5.0F + width / 2.0F), unit / 2.0F + (unit * 10.0F + height / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 15.0F, height / 2.0F, path, unit / 2.0F + (unit * 5.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 16.0F, height / 2.0F, path, unit / 2.0F + (unit * 4.0F + width / 2.0F));
        // Ends at the bottom edge 4.5 units right of center.
        path.lineTo(unit / 2.0F + (unit * 4.0F + width / 2.0F), height);
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, unit / 2.0F + (unit * 5.0F + width / 2.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 16.0F + height / 2.0F, path, unit / 2.0F + (unit * 4.0F + width / 2.0F));
        canvas.drawPath(path, paint);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, 10.0F * unit + height / 2.0F, path, unit / 2.0F + (unit * 5.0F + width / 2.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, unit / 2.0F + (unit * 6.0F + width / 2.0F));
        PathDivOps.lineBelow(unit, 2.0F, unit * 13.0F + height / 2.0F, path, unit / 2.0F + (unit * 6.0F + width / 2.0F));
        canvas.drawPath(path, paint);
        // The rightmost dot of the lower half, 6.5 units right of center: (623, 1267) for width
        // 700 and height 1400.
        drawInverseDot(canvas, unit / 2.0F + (unit * 6.0F + width / 2.0F), unit / 2.0F + (unit * 13.0F + height / 2.0F));
        path.reset();
        PathMulOps.moveBelow(unit, 11.0F, height / 2.0F, path, unit / 2.0F + (unit * 5.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 12.0F, height / 2.0F, path, unit / 2.0F + (6.0F * unit + width / 2.0F));
        canvas.drawPath(path, paint);
        path.reset();
        PathMulOps.moveBelow(unit, 11.0F, height / 2.0F, path, unit / 2.0F + (unit * 4.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 15.0F, height / 2.0F, path, unit / 2.0F + (unit * 4.0F + width / 2.0F));
        canvas.drawPath(path, paint);
        // Filled dot 4.5 units right of center, fifteen units down: (539, 1330) at width 700 and
        // height 1400.
        drawFilledDot(canvas, unit / 2.0F + (unit * 4.0F + width / 2.0F), unit * 15.0F + height / 2.0F);
        path.reset();
        PathMulOps.moveBelow(unit, 12.0F, height / 2.0F, path, unit / 2.0F + (unit * 4.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 13.0F, height / 2.0F, path, unit / 2.0F + (unit * 3.0F + width / 2.0F));
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, unit / 2.0F + (unit * 4.0F + width / 2.0F), unit * 12.0F + height / 2.0F);
        path.reset();
        PathDivOps.moveBelow(unit, 2.0F, unit * 11.0F + height / 2.0F, path, unit / 2.0F + (unit * 4.0F + width / 2.0F));
        PathDivOps.lineBelow(unit, 2.0F, 12.0F * unit + height / 2.0F, path, unit / 2.0F + (unit * 3.0F + width / 2.0F));
        PathMulOps.lineBelow(unit, 14.0F, height / 2.0F, path, unit / 2.0F + (unit * 3.0F + width / 2.0F));
        PathDivOps.lineBelow(unit, 2.0F, 14.0F * unit + height / 2.0F, path, unit * 4.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, unit * 4.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 16.0F + height / 2.0F, path, unit * 3.0F + width / 2.0F);
        PathDivOps.lineBelow(unit, 2.0F, unit * 15.0F + height / 2.0F, path, unit * 3.0F + width / 2.0F);
        canvas.drawPath(path, paint);
        // These are the last dots of the lower half. onDraw draws the upper traces after this
        // method returns.
        drawOutlineDot(canvas, unit / 2.0F + (unit * 4.0F + width / 2.0F), unit / 2.0F + (unit * 11.0F + height / 2.0F));
        drawSmallDot(canvas, unit * 3.0F + width / 2.0F, unit / 2.0F + (unit * 15.0F + height / 2.0F));
    }

    /**
     * Twenty single-color entries that all share the same leading alpha digits. The constructor
     * takes the first one when no colorHex is given.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        // Builds a new list on each call, so a caller may change it without affecting later calls.
        // Each entry is a one-element array, so only get(i)[0] exists.
        List<String[]> colorList = new LinkedList<String[]>();
        colorList.add(new String[]{"#30FFCD02"});
        colorList.add(new String[]{"#30FF0000"});
        colorList.add(new String[]{"#300BD318"});
        colorList.add(new String[]{"#3087CEFA"});
        colorList.add(new String[]{"#3001FDD7"});
        colorList.add(new String[]{"#30b3ffb3"});
        colorList.add(new String[]{"#30C86EDF"});
        colorList.add(new String[]{"#30808000"});
        colorList.add(new String[]{"#30F0A30A"});
        colorList.add(new String[]{"#30A04000"});
        colorList.add(new String[]{"#30CCCCCC"});
        colorList.add(new String[]{"#3076608A"});
        colorList.add(new String[]{"#3087794E"});
        colorList.add(new String[]{"#30D80073"});
        colorList.add(new String[]{"#306D8764"});
        colorList.add(new String[]{"#30825A2C"});
        colorList.add(new String[]{"#304d79ff"});
        colorList.add(new String[]{"#30ff6600"});
        colorList.add(new String[]{"#306A00FF"});
        colorList.add(new String[]{"#301BA1E2"});
        return colorList;
    }

    /**
     * Draws one full frame in three steps: background, lower half through drawSymbol, then the
     * upper half inline. The upper-half locals name their positions: xLeftN and xRightN are N
     * units left or right of center, and yUpN is N units above it. A Half suffix adds half a unit
     * further from the center, and Low moves half a unit back down.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Lets the parent draw first. The opaque fill below then covers whatever it painted inside
        // the clip.
        super.onDraw(canvas);

        // Opaque black, the alpha byte being ff, so the translucent glyph and accent colors blend
        // against a uniform dark base.
        canvas.drawColor(0xff000000);

        // The lower half is drawn first, so the upper traces and dots are painted over it where
        // they overlap.
        drawSymbol(canvas);

        // Traces from above the center up to the top edge
        paint.setColor(Color.parseColor(colors[0]));
        // Color and style are set again here instead of relying on the state left by drawSymbol's
        // last dot helper.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Kept as floats, so odd sizes keep the half pixel: a width of 701 gives 350.5.
        float centerX = width / 2.0F;
        float halfUnit = unit / 2.0F;
        float xRightHalf = halfUnit + centerX;
        // Starts half a unit below and right of the point where drawSymbol's first trace begins:
        // (371, 581) for width 700 and height 1400.
        float startY = height * 40 / 100.0F + halfUnit;
        path.moveTo(xRightHalf, startY);
        float centerY = height / 2.0F;
        float fiveUnits = unit * 5.0F;
        // Five units above center: 490 for a height of 1400. The other yUp values follow the same
        // rule, so yUp16 is 28 and yUp17 is -14.
        float yUp5 = centerY - fiveUnits;
        path.lineTo(xRightHalf, yUp5);
        float xLeftHalf = centerX - halfUnit;
        float sixUnits = unit * 6.0F;
        float yUp6 = centerY - sixUnits;
        path.lineTo(xLeftHalf, yUp6);
        float yUp8 = centerY - 8.0F * unit;
        path.lineTo(xLeftHalf, yUp8);
        float xLeft1 = centerX - unit;
        // One and a half units left of center: 287 for width 700 and height 1400.
        float xLeft1Half = xLeft1 - halfUnit;
        float yUp9 = centerY - 9.0F * unit;
        path.lineTo(xLeft1Half, yUp9);
        float yUp12 = centerY - 12.0F * unit;
        path.lineTo(xLeft1Half, yUp12);
        canvas.drawPath(path, paint);

        path.reset();
        // The second trace starts at the point where the first one passes yUp8 and climbs half a
        // unit before bending left, so the two traces split there.
        path.moveTo(xLeftHalf, yUp8);
        float yUp8Half = yUp8 - halfUnit;
        path.lineTo(xLeftHalf, yUp8Half);
        float yUp9Half = yUp9 - halfUnit;
        path.lineTo(xLeft1Half, yUp9Half);
        canvas.drawPath(path, paint);

        // Dots are drawn after both paths so they cover the junctions: accent at the start (371,
        // 581) and at the split (329, 364), and a ring at the top of the first trace (287, 196).
        drawInverseDot(canvas, xRightHalf, startY);
        float fourUnits = unit * 4.0F;
        drawSmallDot(canvas, xRightHalf, centerY - fourUnits);
        drawInverseDot(canvas, xLeftHalf, yUp8);
        drawRingDot(canvas, xLeft1Half, yUp12);

        path.reset();
        float yUp13 = centerY - 13.0F * unit;
        path.moveTo(xLeft1Half, yUp13);
        float yUp16 = centerY - 16.0F * unit;
        path.lineTo(xLeft1Half, yUp16);
        float yUp16Half = yUp16 - halfUnit;
        path.lineTo(xLeft1, yUp16Half);
        // A line to y 0 reaches the top edge. The other upward traces end there the same way.
        path.lineTo(xLeft1, 0.0F);
        canvas.drawPath(path, paint);
        drawInverseDot(canvas, xLeft1Half, yUp13);

        path.reset();
        float yUp15 = centerY - 15.0F * unit;
        path.moveTo(xLeft1Half, yUp15);
        float twoUnits = 2.0F * unit;
        // 2.5 units left of center: 245 for width 700 and height 1400.
        float xLeft2Half = centerX - twoUnits - halfUnit;
        float yUp14 = centerY - 14.0F * unit;
        path.lineTo(xLeft2Half, yUp14);
        float yUp11 = centerY - 11.0F * unit;
        path.lineTo(xLeft2Half, yUp11);
        canvas.drawPath(path, paint);
        // Filled dot at (245, 238) for width 700 and height 1400, where this trace ends.
        drawFilledDot(canvas, xLeft2Half, yUp11);

        path.reset();
        float yUp10 = centerY - 10.0F * unit;
        path.moveTo(xLeft2Half, yUp10);
        float xLeft4 = centerX - fourUnits;
        float yUp11Half = yUp11 - halfUnit;
        // Four units left of center at yUp11Half: (182, 217) for width 700 and height 1400.
        path.lineTo(xLeft4, yUp11Half);
        float yUp14Half = yUp14 - halfUnit;
        path.lineTo(xLeft4, yUp14Half);
        float xLeft5 = centerX - fiveUnits;
        float yUp15Half = yUp15 - halfUnit;
        path.lineTo(xLeft5, yUp15Half);
        path.lineTo(xLeft5, 0.0F);
        canvas.drawPath(path, paint);

        drawRingDot(canvas, xLeft2Half, yUp10);
        drawRingDot(canvas, xLeft4, yUp14Half);
        // Unlike the surrounding blocks, path is not reset before this call, so it enters
        // PathUtils.quadTo still holding the trace just stroked.
        PathUtils.quadTo(path, xLeft4, yUp12, xLeft5, yUp13);
        path.lineTo(xLeft5, yUp14Half);
        canvas.drawPath(path, paint);
        // Small dot five units left of center, 14.5 units up: (140, 91) for width 700 and height
        // 1400.
        drawSmallDot(canvas, xLeft5, yUp14Half);

        path.reset();
        float yUp12Half = yUp12 - halfUnit;
        path.moveTo(xLeft4, yUp12Half);
        float yUp13Half = yUp13 - halfUnit;
        path.lineTo(xLeft5, yUp13Half);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(xLeft4, yUp12Half);
        float threeUnits = 3.0F * unit;
        float xLeft3 = centerX - threeUnits;
        // Three units left of center: x 224 for width 700 and height 1400.
        path.lineTo(xLeft3, yUp13Half);
        path.lineTo(xLeft3, yUp16);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xLeft3, yUp15);
        drawSmallDot(canvas, xLeft3, yUp16);
        // path was last reset before this trace's moveTo, so it is passed to PathUtils.quadTo with
        // those segments still in it.
        PathUtils.quadTo(path, xLeft4, yUp13, xLeft3, yUp14);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(xLeft4, yUp15);
        path.lineTo(xLeft4, 0.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xLeft4, yUp15);

        path.reset();
        float xRight1 = centerX + unit;
        float yUp1 = centerY - unit;
        // A new trace that starts one unit above center and one unit right of it: (392, 658) for
        // width 700 and height 1400.
        path.moveTo(xRight1, yUp1);
        float yUp5Half = yUp5 - halfUnit;
        path.lineTo(xRight1, yUp5Half);
        float yUp6Half = yUp6 - halfUnit;
        path.lineTo(centerX, yUp6Half);
        path.lineTo(centerX, yUp9Half);
        canvas.drawPath(path, paint);
        drawRingDot(canvas, xRight1, yUp1);
        float yUp3 = centerY - threeUnits;
        drawSmallDot(canvas, xRight1, yUp3);
        // Filled dot on the center line at yUp9Half: (350, 301) for width 700 and height 1400.
        drawFilledDot(canvas, centerX, yUp9Half);
        // Another call on the path without a reset, so the segments from the last moveTo are still
        // in it before the lines to the top edge are added.
        PathUtils.quadTo(path, xLeftHalf, yUp8Half, xLeftHalf, yUp13);
        path.lineTo(xRight1, yUp11Half);
        float xRight2 = twoUnits + centerX;
        path.lineTo(xRight2, yUp11Half);
        path.lineTo(xRight2, yUp15);
        path.lineTo(xRight1, yUp16);
        path.lineTo(xRight1, 0.0F);
        canvas.drawPath(path, paint);
        // Dots mark the points of this trace: filled at (329, 154), accent at (434, 217) and small
        // at (392, 28) for width 700 and height 1400.
        drawFilledDot(canvas, xLeftHalf, yUp13);
        drawInverseDot(canvas, xRight2, yUp11Half);
        drawSmallDot(canvas, xRight1, yUp16);

        path.reset();
        path.moveTo(xLeftHalf, yUp12Half);
        path.lineTo(xRight1, yUp11);
        float yUp10Half = yUp10 - halfUnit;
        path.lineTo(xRight1, yUp10Half);
        path.lineTo(xRightHalf, yUp10);
        path.lineTo(xRightHalf, yUp10Half);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xRightHalf, yUp10Half);
        // No reset before this call either, so the path still holds the trace that ends at (371,
        // 259).
        PathUtils.quadTo(path, xLeft1, yUp16Half, xLeft1, yUp15Half);
        path.lineTo(centerX, yUp14Half);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xLeft1, yUp16Half);
        PathUtils.quadTo(path, xLeft1, yUp16, centerX, yUp15);
        path.lineTo(centerX, yUp14);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, centerX, yUp14);

        path.reset();
        // Starts at the top edge and runs down, the reverse of the other upward traces. yUp15 -
        // unit is the same height as yUp16, 28 for a height of 1400.
        path.moveTo(centerX, 0.0F);
        path.lineTo(centerX, yUp15 - unit);
        path.lineTo(xRight1, yUp15);
        path.lineTo(xRight1, yUp13);
        canvas.drawPath(path, paint);
        drawOutlineDot(canvas, xRight1, yUp13);
        PathUtils.quadTo(path, xRight1, yUp5Half, xRight1, yUp8);
        path.lineTo(xRight2, yUp9);
        // The y for this moveTo is the value PathUtils.drawSegmentY returns, having been given
        // canvas, path and paint. The trace then continues to half a unit below yUp9.
        path.moveTo(xRight1, PathUtils.drawSegmentY(canvas, path, paint, halfUnit, yUp8));
        path.lineTo(xRight2, halfUnit + yUp9);
        path.lineTo(xRight2, yUp10Half);
        canvas.drawPath(path, paint);
        drawOutlineDot(canvas, xRight2, yUp10Half);

        path.reset();
        float xRight1Half = xRight1 + halfUnit;
        path.moveTo(xRight1Half, yUp3);
        // xRight3 is the value PathDivOps.lineToAndOffset returns after it receives path. Every
        // later use of xRight3 depends on that value, while xRight3Half is built from xRight4
        // instead.
        float xRight3 = PathDivOps.lineToAndOffset(halfUnit, yUp6, path, xRight1Half, threeUnits, centerX);
        float sevenUnits = 7.0F * unit;
        float yUp7 = centerY - sevenUnits;
        path.lineTo(xRight3, yUp7);
        canvas.drawPath(path, paint);
        drawOutlineDot(canvas, xRight1Half, yUp3);
        PathUtils.quadTo(path, xRight1Half, yUp5, xRight3, yUp6Half);
        path.lineTo(xRight3, yUp10Half);
        canvas.drawPath(path, paint);
        // Filled dot at yUp10Half, 259 for a height of 1400; the small dot follows at yUp8Half,
        // 343.
        drawFilledDot(canvas, xRight3, yUp10Half);
        drawSmallDot(canvas, xRight3, yUp8Half);

        path.reset();
        path.moveTo(xRight2, yUp7);
        // Four units right of center: 518 for width 700 and height 1400.
        float xRight4 = fourUnits + centerX;
        path.lineTo(xRight4, yUp9);
        path.lineTo(xRight4, yUp10Half);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xRight2, yUp7);
        drawRingDot(canvas, xRight4, yUp10Half);

        path.reset();
        // Named Half but computed from xRight4, so it is 3.5 units right of center: 497 for width
        // 700 and height 1400.
        float xRight3Half = xRight4 - halfUnit;
        path.moveTo(xRight3Half, yUp11);
        path.lineTo(xRight3Half, yUp13);
        path.lineTo(xRight3, yUp13Half);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xRight3Half, yUp11);

        path.reset();
        float yUp13Low = halfUnit + yUp13;
        path.moveTo(xRight3Half, yUp13Low);
        path.lineTo(xRight3, yUp13);
        path.lineTo(xRight3, yUp15);
        path.lineTo(xRight4, yUp16);
        // Reaches the top edge four units right of center.
        path.lineTo(xRight4, 0.0F);
        // segmentX is the value PathUtils.drawSegmentX returns, having been given canvas, path and
        // paint along with xRight3 and halfUnit. The next moves start at that x on the top edge.
        float segmentX = PathUtils.drawSegmentX(canvas, path, paint, xRight3, halfUnit);
        path.moveTo(segmentX, 0.0F);
        path.lineTo(segmentX, yUp16);
        float yUp16Low = halfUnit + yUp16;
        path.lineTo(xRight2, yUp16Low);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xRight2, yUp16Low);

        path.reset();
        // centerY minus 0.51 of the height is always 1% of the height above the top edge: -14 for
        // a height of 1400.
        float yUp17 = centerY - 17.0F * unit;
        path.moveTo(segmentX, yUp17);
        path.lineTo(xRight3, yUp16Half);
        canvas.drawPath(path, paint);
        drawInverseDot(canvas, xRight3, yUp16Half);

        path.reset();
        // Five units right of center: 560 for width 700 and height 1400.
        float xRight5 = fiveUnits + centerX;
        path.moveTo(xRight5, yUp11);
        path.lineTo(xRight4, yUp12);
        path.lineTo(xRight4, yUp15);
        canvas.drawPath(path, paint);
        drawOutlineDot(canvas, xRight5, yUp11);
        drawSmallDot(canvas, xRight4, yUp15);
        // Again added to the path without a reset, so it is passed to PathUtils.quadTo with the
        // trace ending at yUp15 still in it.
        PathUtils.quadTo(path, xRight4, yUp13, xRight5, yUp14);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(xRight4, yUp13Low);
        float yUp14Low = halfUnit + yUp14;
        path.lineTo(xRight5, yUp14Low);
        path.lineTo(xRight5, yUp16);
        // Six units right of center: 602 for width 700 and height 1400. The trace passes yUp17
        // before reaching the top edge.
        float xRight6 = sixUnits + centerX;
        path.lineTo(xRight6, yUp17);
        path.lineTo(xRight6, 0.0F);
        canvas.drawPath(path, paint);
        drawSmallDot(canvas, xRight5, yUp15);

        path.reset();
        float xRight5Half = xRight5 + halfUnit;
        path.moveTo(xRight5Half, yUp13Low);
        float xRight6Half = halfUnit + xRight6;
        path.lineTo(xRight6Half, yUp14Low);
        path.lineTo(xRight6Half, halfUnit + yUp15);
        // 7.5 units right of center, the rightmost x of the upper half: 665 for width 700 and
        // height 1400. It lies past the right edge when the width is under 0.45 of the height.
        float xRight7Half = sevenUnits + centerX + halfUnit;
        path.lineTo(xRight7Half, yUp16Low);
        canvas.drawPath(path, paint);
        drawInverseDot(canvas, xRight5Half, yUp13Low);
        // No reset here, so the path enters PathUtils.quadTo still holding the trace from the
        // accent dot at (581, 175).
        PathUtils.quadTo(path, xRight6Half, yUp14, xRight7Half, yUp15);
        path.lineTo(xRight7Half, 0.0F);
        canvas.drawPath(path, paint);

        path.reset();
        // The last trace runs down from the top edge, 6.5 units right of center. It ends at an
        // outline dot at (602, 49) for width 700 and height 1400.
        path.moveTo(xRight6Half, 0.0F);
        path.lineTo(xRight6Half, yUp16);
        path.lineTo(xRight6, yUp15Half);
        canvas.drawPath(path, paint);
        drawOutlineDot(canvas, xRight6, yUp15Half);
    }
}
