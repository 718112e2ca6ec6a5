/*
 * Draws a black background covered with small six-sided outlines in one tint color, each with a
 * dot on every corner. The constructor derives every size from the screen dimensions and sets up
 * one shared Path and one shared Paint. onDraw walks an 8 by 8 grid and places cells in two
 * triangular blocks, one in the upper half of the screen and one in the lower half. drawDiamond
 * rebuilds the shared path and restyles the shared paint for every outline it draws.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import app.paint.PaintHelper;

public final class DiamondDotView extends PaletteView {

    /**
     * unit sets the corner dot radius and the stroke width (both unit/4); with screenW 800 it is
     * 20, so both are 5 px.
     */
    public final float unit;
    /**
     * spacing is the grid pitch, one eighth of the screen width, so eight columns span it; screenW
     * 800 gives 100.
     */
    public final float spacing;
    public final float halfHeight;

    /**
     * A single-entry array; colors[0] is the only element read, and it holds six hex digits
     * without '#'.
     */
    public final String[] colors;
    public final Path path;
    public final Paint paint;

    public DiamondDotView(Context context, float screenW, float screenH, String colorHex) {
        super(context);
        unit = screenW / 40;
        halfHeight = screenH / 2;
        spacing = screenW / 8;

        if (colorHex != null) {
            colors = new String[]{colorHex};
        } else {
            List<String[]> colors = getPossibleColorList();
            // substring(3) cuts the "#26" prefix from the first list entry, so "#26FF0000" becomes
            // "FF0000".
            this.colors = new String[]{colors.get(0)[0].substring(3)};
        }
        path = new Path();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintHelper.setBuilderColor(PathSegments.strokeWidthBuilder(paint, 2.2f, "#4D"), colors[0], paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // This runs after the helper call above, so unit/4 is the stroke width in effect once
        // construction ends.
        paint.setStrokeWidth(unit / 4);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#26FF0000"});
        colors.add(new String[]{"#26FFCD02"});
        colors.add(new String[]{"#260BD318"});
        colors.add(new String[]{"#2687CEFA"});
        colors.add(new String[]{"#2601FDD7"});
        colors.add(new String[]{"#26FF2D55"});
        colors.add(new String[]{"#26C86EDF"});
        colors.add(new String[]{"#26808000"});
        colors.add(new String[]{"#26F0A30A"});
        colors.add(new String[]{"#26A04000"});
        colors.add(new String[]{"#26CCCCCC"});
        colors.add(new String[]{"#2676608A"});
        colors.add(new String[]{"#2687794E"});
        colors.add(new String[]{"#26D80073"});
        colors.add(new String[]{"#266D8764"});
        colors.add(new String[]{"#26825A2C"});
        colors.add(new String[]{"#264d79ff"});
        colors.add(new String[]{"#26ff6600"});
        colors.add(new String[]{"#266A00FF"});
        colors.add(new String[]{"#261BA1E2"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears to black on every frame because every cell is drawn again from scratch.
        canvas.drawColor(Color.BLACK);

        // Cells with i >= j go in the upper block and cells with i <= j in the lower block, so
        // each block holds 36 cells and the 8 diagonal cells appear in both.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (i >= j) {
                    // Even rows sit half a pitch to the right of odd rows, which gives the
                    // staggered layout. With spacing 100, cell (i=2, j=0) centers at x=300, y=50,
                    // and cell (i=2, j=1) centers at x=250, y=150.
                    if (j % 2 == 0) {
                        drawDiamond(path, canvas, i * spacing + spacing,
                                j * spacing + (spacing / 2), spacing / 2);
                        // A second, smaller outline (spacing/3 instead of spacing/2) at the same
                        // center nests inside the first.
                        drawDiamond(path, canvas, i * spacing + spacing,
                                j * spacing + (spacing / 2), spacing / 3);
                    } else {
                        drawDiamond(path, canvas, i * spacing + (spacing / 2),
                                j * spacing + (spacing / 2), spacing / 2);
                        drawDiamond(path, canvas, i * spacing + (spacing / 2),
                                j * spacing + (spacing / 2), spacing / 3);
                    }
                }
                if (i <= j) {
                    // Lower rows start at halfHeight - spacing/2 instead of spacing/2, which
                    // shifts the block down by halfHeight minus one pitch; with halfHeight 600 and
                    // spacing 100, row j=0 sits at y=550.
                    float posY = j * spacing + (halfHeight - (spacing / 2));
                    if (j % 2 == 0) {
                        drawDiamond(path, canvas, i * spacing + (spacing / 2),
                                posY, spacing / 2);
                        drawDiamond(path, canvas, i * spacing + (spacing / 2),
                                posY, spacing / 3);
                    } else {
                        // Odd rows here use x = i*spacing, so column 0 is centered on x=0 and its
                        // left side lies off the canvas.
                        drawDiamond(path, canvas, i * spacing, posY, spacing / 2);
                        drawDiamond(path, canvas, i * spacing, posY, spacing / 3);
                    }
                }
            }
        }
    }

    /**
     * Traces six points around (x, y), pointed at top and bottom. After scaling, length is 90% of
     * the argument: the top and bottom points lie that far from the center, and the side points
     * lie that far left and right and half as far up or down. Passing spacing/2 = 50 gives 45. It
     * strokes the outline, then draws a dot of radius unit/4 on each point.
     */
    public final void drawDiamond(Path path, Canvas canvas, float x, float y, float length) {
        length = length * 90f / 100;
        // The reset is required because callers pass the one shared path; without it, every
        // earlier outline would be stroked again on each call.
        path.reset();
        path.moveTo(x, y - length);
        path.lineTo(x + length, y - length / 2);
        path.lineTo(x + length, y + length / 2);
        path.lineTo(x, y + length);
        path.lineTo(x - length, y + length / 2);
        path.lineTo(x - length, y - length / 2);
        path.close();
        //关闭多边形
        PaintHelper.setBuilderColor(PaintHelper.styledBuilder(paint, Paint.Style.STROKE, "#26"), colors[0], paint);

        // The outline is stroked right after the helper call above, which passes STROKE and the
        // "#26" prefix.
        canvas.drawPath(path, paint);
        // The helper is called again with FILL and "#33" before the dots, so the dots do not use
        // the outline's style and prefix.
        PaintHelper.setBuilderColor(PaintHelper.styledBuilder(paint, Paint.Style.FILL, "#33"), colors[0], paint);
        // The six circles repeat the path's points in the same order.
        canvas.drawCircle(x, y - length, unit / 4, paint);
        canvas.drawCircle(x + length, y - length / 2, unit / 4, paint);
        canvas.drawCircle(x + length, y + length / 2, unit / 4, paint);
        canvas.drawCircle(x, y + length, unit / 4, paint);
        canvas.drawCircle(x - length, y + length / 2, unit / 4, paint);
        canvas.drawCircle(x - length, y - length / 2, unit / 4, paint);
    }
}
