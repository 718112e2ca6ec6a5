/*
 * Draws a fixed pattern of filled rectangles on a black background. It draws two columns of six
 * rows at x = 0 and x = cols/3, then a third column at cols - cols/3, with three rectangles per
 * row in the shared paint. Sizes come from cell, gap and cols, and some edges come from
 * PaintHelper.cellEdge. The public fields rect, paint, cell, gap and cols are read here but never
 * assigned, so they must be set before the view first draws.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import app.paint.PaintHelper;

public final class BlockGridView extends PaletteView {

    /**
     * xOffset and yOffset are overwritten on every row of onDraw, so values set from outside never
     * reach the drawing.
     */
    public int xOffset;
    public int yOffset;
    public RectF rect;
    public int cell;
    public int gap;
    public int cols;
    public String[] colors;
    public Paint paint;

    public BlockGridView(Context context) {
        super(context);
    }

    /**
     * Twenty single-colour palette entries, each an eight-digit hex string starting with the same
     * 26 pair.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Two columns of blocks starting at the left edge
        for (int column = 0; column < 2; column++) {
            // top counts rows from 1 and multiplies yOffset, so each row's top edge is cell * i +
            // yOffset * top. With cols = 300, gap = 10 and cell = 20, yOffset is 42 + 5 = 47 and
            // rows start at y = 47, 114, 181 and so on.
            int top = 1;
            for (int i = 0; i < 6; i++)
            {
                // Column 0 sits at x = 0 and column 1 at cols/3, for example x = 100 when cols is
                // 300. Integer division floors both terms.
                xOffset = (cols / 3) * column;
                yOffset = (cols / 7) + (gap / 2) * 1;

                rect.set(xOffset, (cell  * i + (yOffset) * top), (xOffset) + cell, PaintHelper.cellEdge(cell, i, yOffset * top, cell));
                canvas.drawRect(rect, paint);

                rect.set(xOffset + gap * 3, (cell  * i + (yOffset) * top) + gap * 3, PaintHelper.cellEdge(gap, 3, xOffset, cell), PaintHelper.cellEdge(gap, 3, cell * i + (yOffset) * top, cell));
                canvas.drawRect(rect, paint);

                // Third rectangle is shifted right by four gaps and up by four gaps, cols/4 -
                // gap/3 wide and one cell tall.
                rect.set(xOffset + gap * 4, cell * i + (yOffset) * top - gap*4, (xOffset + gap * 4) + (cols/4) - gap / 3, cell * i + (yOffset) * top - gap*4 + cell);
                canvas.drawRect(rect, paint);
                top++;
            }
        }

        // Last column, two thirds across
        int tops = 1;
        for (int i = 0; i < 6; i++) {
            // Single column at cols - cols/3, x = 200 when cols is 300. Its third rectangle
            // subtracts a whole gap from its width rather than gap/3.
            xOffset = (cols - (cols / 3)) * 1;
            yOffset = (cols / 7) + (gap / 2) * 1;

            rect.set(xOffset, (cell  * i + (yOffset) * tops), (xOffset) + cell, PaintHelper.cellEdge(cell, i, yOffset * tops, cell));
            canvas.drawRect(rect, paint);

            rect.set(xOffset + gap * 3, (cell  * i + (yOffset) * tops) + gap * 3, PaintHelper.cellEdge(gap, 3, xOffset, cell), PaintHelper.cellEdge(gap, 3, cell * i + (yOffset) * tops, cell));
            canvas.drawRect(rect, paint);

            rect.set(xOffset + gap * 4, cell * i + (yOffset) * tops - gap*4, (xOffset + gap * 4) + (cols/4) - gap, cell * i + (yOffset) * tops - gap*4 + cell);
            canvas.drawRect(rect, paint);
            tops++;
        }
    }
}
