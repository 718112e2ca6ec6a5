/*
 * Draws two overlapping grids of rounded squares on black, the second grid shifted up and to the
 * left so part of it leaves the view. onDraw walks a cursor (cursorX, cursorY) column by column
 * and calls drawDot at each stop, which reuses the bounds rectangle and dotPaint. The constructor
 * sets none of the fields, so a caller has to fill in sizes, steps, paint, rectangle and colors
 * before the first draw.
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

/**
 * Two offset grids of rounded squares on a black background.
 */
public final class DotGridView extends PaletteView {
    public int width;
    public int height;
    public int stepXBase;
    public int dotRadius;
    public int cursorX;
    public int cursorY;
    public int rowStep;
    public int columnStep;
    public int dotSize;
    public Paint dotPaint;
    public RectF bounds;
    public String[] colors;

    /**
     * Leaves every field at its default: the ints are 0, and bounds, dotPaint and colors are null
     * until assigned from outside.
     */
    public DotGridView(final Context context) {
        super(context);
    }

    /**
     * Draws a square of side 2 × size centred on (x, y) with corners rounded by dotRadius; x 30, y
     * 20, size 5 gives the rectangle 25..35 by 15..25.
     */
    public final void drawDot(final Canvas canvas, final int x, final int y, final int size) {
        bounds.set(x - size, y - size, x + size, y + size);
        canvas.drawRoundRect(bounds, dotRadius, dotRadius, dotPaint);
    }
    /**
     * Get a list of possible color sets
     */
    @Override public List<String[]> getPossibleColorList() {
        final LinkedList<String[]> resultList = new LinkedList<>();
        resultList.add(new String[] {"008000"});
        resultList.add(new String[] {"008000"});
        resultList.add(new String[] {"0D000000"});
        return resultList;
    }

    @Override public final void onDraw(final Canvas canvas) {
        // First grid: 3 columns by 5 rows starting at (width / 10, height / 14), using integer
        // division; width 300 puts the first column at x 30 and moves each later column by 20 +
        // columnStep.
        super.onDraw(canvas); canvas.drawColor(Color.BLACK); PaintHelper.applyColor(new StringBuilder("#4D"), colors[0], dotPaint); cursorX = width / 10; int x; int y;
        for (x = 0; x < 3; x++) {
            cursorY = height / 14; for (y = 0; y < 5; y++) {
                drawDot(canvas, cursorX, cursorY, dotSize); cursorY += rowStep;
            }
            cursorX += width / 15 + columnStep;
        }
        // Second grid: 4 columns by 6 rows starting at negative coordinates (−width / 10, −height
        // / 27), so its first row and column are partly clipped; width 300 starts it at x −30.
        cursorX = -width / 10; for (x = 0; x < 4; x++) {
            cursorY = -height / 27; for (y = 0; y < 6; y++) {
                drawDot(canvas, cursorX, cursorY, dotSize); cursorY += rowStep;
            }
            cursorX += width / 15 + columnStep;
        }
    }
}
