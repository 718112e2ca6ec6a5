/*
 * Fills the canvas with a repeated lattice tile on a solid background, with all sizes taken from
 * the canvas width alone. The constructor derives the cell size and its multiples once. onDraw
 * walks a 15-row by 10-column grid, moving the shared offsetX and offsetY fields one tile at a
 * time, and draws each tile at that offset in passes: a stroked stripe path, crossing lines
 * blurred then sharp, and dots blurred then sharp. The Paint and Path are reused for every tile,
 * so the order of resets and setters inside the loop decides how each pass looks.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.GeometryHelper;
import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;

public final class GridGlowView extends PaletteView {
    /**
     * colors[0] is the line and dot color and colors[1] the background. A styledColor must be six
     * hex digits so that the 0x26 alpha prefix forms an #AARRGGBB string; every default palette
     * uses the same alpha with a black background.
     */
    public final String[] colors;
    /**
     * cell is 8% of the width. step (4 cells) is a tile's width and spacing (2 cells) its height,
     * so with width 1000 a tile is 320 by 160 and the dots have radius 1000 / 35 / 3 ≈ 9.5.
     */
    public final float cell,
            step,
            spacing,
            dotRadius;

    /**
     * Position of the current tile's top-left corner; onDraw resets both at its start, so values
     * left from the previous frame never carry over.
     */
    public float offsetX,
            offsetY;

    public final Paint paint;
    public final Path path;
    public final BlurMaskFilter blurFilter;

    public GridGlowView(
            Context context,
            float landscapeCanvasWidth,
            String styledColor
    ) {
        super(context);

        colors = styledColor != null
                ? new String[]{
                "#26" + styledColor,
                "#000000"
        }
                : getPossibleColorList().get(0);

        float unit = landscapeCanvasWidth / 35f;
        dotRadius = unit / 3f;

        // Grid cell size
        cell = landscapeCanvasWidth * 8f / 100f;
        step = 4f * cell;
        spacing = cell * 2f;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke width 3 is in pixels and, unlike the sizes above, does not scale with the canvas.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(3f);

        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> out = new LinkedList<>();
        out.add(new String[]{"#2600ff00", "#000000"});
        out.add(new String[]{"#26FFCD02", "#000000"});
        out.add(new String[]{"#260BD318", "#000000"});
        out.add(new String[]{"#2687CEFA", "#000000"});
        out.add(new String[]{"#26FF0000", "#000000"});
        out.add(new String[]{"#26b3ffb3", "#000000"});
        out.add(new String[]{"#26C86EDF", "#000000"});
        out.add(new String[]{"#26808000", "#000000"});
        out.add(new String[]{"#26F0A30A", "#000000"});
        out.add(new String[]{"#26A04000", "#000000"});
        out.add(new String[]{"#26CCCCCC", "#000000"});
        out.add(new String[]{"#2676608A", "#000000"});
        out.add(new String[]{"#2687794E", "#000000"});
        out.add(new String[]{"#26D80073", "#000000"});
        out.add(new String[]{"#266D8764", "#000000"});
        out.add(new String[]{"#26825A2C", "#000000"});
        out.add(new String[]{"#264d79ff", "#000000"});
        out.add(new String[]{"#26ff6600", "#000000"});
        out.add(new String[]{"#266A00FF", "#000000"});
        out.add(new String[]{"#261BA1E2", "#000000"});
        return out;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.parseColor(colors[1]));

        // Starting the offset variable for drawing the art
        offsetX = -cell / 2;
        // With width 1000, offsetX starts at -40, half a cell left of the canvas edge, so each
        // row's first tile is partly cut off.
        offsetY = 0;

        // Ten tiles of step width reach 320% of the canvas width, and fifteen rows of spacing
        // height reach 240% of the width downward; the canvas clips whatever lies past its edges.
        for (int yIndex = 1; yIndex <= 15; yIndex++) {
            for (int xIndex = 1; xIndex <= 10; xIndex++) {
                // Clearing the path for each tile means the stroke below draws only this tile's
                // stripes.
                path.reset();

                // Stripe 1
                path.moveTo(offsetX, offsetY);
                path.lineTo(GeometryHelper.scaledX(cell, 130f, 100f, offsetX), offsetY);
                // (offsetX + spacing, offsetY + cell) is the tile's centre, because the tile is 4
                // cells wide and 2 tall; the diagonals drawn later cross at this same point.
                path.lineTo(offsetX + spacing, offsetY + cell);

                // Stripe 2
                float mixX1 = GeometryHelper.scaledX(cell, 75f, 100f, offsetX);
                PaintUtils.addStripe(offsetY, cell, path, mixX1);

                path.moveTo(GeometryHelper.scaledX(cell, 75f, 100f, offsetX), offsetY + cell);
                path.lineTo(offsetX, offsetY + spacing);
                path.lineTo(GeometryHelper.scaledX(cell, 130f, 100f, offsetX), offsetY + spacing);

                // Stripe 3
                float mixX = offsetX + spacing;
                PaintUtils.addStripe(offsetY, cell, path, mixX);

                path.moveTo(offsetX + spacing, offsetY + cell);
                // These x values lie 2.7 and 3.3 cells from the tile's left edge; with cell 80 and
                // offsetX -40 they are 176 and 224.
                path.lineTo(cell * 90f / 100f * 3f + offsetX, offsetY);
                path.lineTo(offsetX + step, offsetY);

                // Stripe 4
                float mixX2 = cell * 110f / 100f * 3f + offsetX;
                PaintUtils.addStripe(offsetY, cell, path, mixX2);

                path.moveTo(offsetX + spacing, offsetY + cell);
                path.lineTo(110f * cell / 100f * 3f + offsetX, offsetY + cell);
                path.lineTo(offsetX + step, offsetY + spacing);

                // Stripe 5
                float mixX3 = 90f * cell / 100f * 3f + offsetX;
                // Unlike the other stripes, this one gets spacing rather than cell as its size
                // argument.
                PaintUtils.addStripe(offsetY, spacing, path, mixX3);

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor(colors[0]));
                canvas.drawPath(path, paint);

                // The mask filter stays on the paint, so the vertical line and the two
                // corner-to-corner diagonals below are blurred, drawn in translucent white as a
                // glow.
                paint.setMaskFilter(blurFilter);

                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor("#26ffffff"));
                canvas.drawLine(
                        spacing + offsetX / 2f - cell / 4f,
                        offsetY,
                        spacing + offsetX / 2f - cell / 4f,
                        offsetY + spacing,
                        paint
                );
                canvas.drawLine(offsetX, offsetY, offsetX + step, offsetY + spacing, paint);
                canvas.drawLine(offsetX, offsetY + spacing, offsetX + step, offsetY, paint);

                // The reset clears the blur, so the same three lines are drawn again sharp in
                // colors[0] over their glow.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(3f);
                paint.setColor(Color.parseColor(colors[0]));
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(
                        spacing + offsetX / 2f - cell / 4f,
                        offsetY,
                        spacing + offsetX / 2f - cell / 4f,
                        offsetY + spacing,
                        paint
                );
                canvas.drawLine(offsetX, offsetY, offsetX + step, offsetY + spacing, paint);
                canvas.drawLine(offsetX, offsetY + spacing, offsetX + step, offsetY, paint);

                // The dots get the same two passes: blurred translucent white first, then sharp
                // after the reset.
                paint.setStyle(Paint.Style.FILL);
                paint.setMaskFilter(blurFilter);
                paint.setStrokeWidth(4f);
                paint.setColor(Color.parseColor("#26ffffff"));
                canvas.drawCircle(offsetX, offsetY, dotRadius, paint);
                canvas.drawCircle(offsetX + spacing, offsetY + cell, dotRadius, paint);
                canvas.drawCircle(offsetX + spacing, offsetY + cell, dotRadius, paint);
                canvas.drawCircle(offsetX + spacing, offsetY + cell, dotRadius, paint);
                canvas.drawCircle(offsetX, offsetY + step, dotRadius, paint);
                canvas.drawCircle(offsetX + step, offsetY + spacing, dotRadius, paint);
                canvas.drawCircle(offsetX + step, offsetY, dotRadius, paint);

                // The reset removes the blur, so the second set of dots has hard edges.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);

                PaintHelper.applyStroke(colors[0], paint,3f);

                canvas.drawCircle(offsetX, offsetY, dotRadius, paint);
                canvas.drawCircle(offsetX + spacing, offsetY + cell, dotRadius, paint);
                canvas.drawCircle(offsetX + spacing, offsetY + cell, dotRadius, paint);
                canvas.drawCircle(offsetX, offsetY + step, dotRadius, paint);
                canvas.drawCircle(offsetX + step, offsetY + spacing, dotRadius, paint);
                canvas.drawCircle(offsetX + step, offsetY, dotRadius, paint);

                // Incrementing the offset to the right
                offsetX += step;
            }

            // Every row restarts at the same half-cell shift, so the columns line up vertically.
            offsetX = -cell / 2;
            // Place the next row's point below the first one
            // Incrementing the offset
            offsetY += spacing;
        }
    }
}
