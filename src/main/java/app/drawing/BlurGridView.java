/*
 * Paints a black background covered with 19 staggered rows of three-faced isometric tiles, all
 * sized from the width and height passed to the constructor. The constructor derives the tile
 * width (cellSize), tile height step (lineWidth) and blur radius from those numbers and prepares
 * the paints. onDraw sets the row spacing in stepOffset and calls drawTile once per tile, moving
 * its x and y. drawTile rebuilds the shared tilePath and rewrites the shared fillPaint color for
 * every face, so tiles must be drawn one after another on a single thread.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import app.paint.PaintHelper;

/**
 * Black background covered with staggered rows of shaded isometric tiles.
 */
public final class BlurGridView extends PaletteView {
    /**
     * Vertical distance between row origins, recomputed at the start of every onDraw as 1.5 ×
     * lineWidth; a height of 500 gives lineWidth 20 and rows 30 px apart.
     */
    public float stepOffset;
    /**
     * Only index 0 is read in this class; it holds either the passed color (stored twice) or the
     * first palette entry.
     */
    public final String[] colors;
    public final float extent;
    public final float cellSize;
    public final float lineWidth;
    /**
     * One path object reused for every face of every tile; drawTile resets it at the start of each
     * tile instead of allocating during drawing.
     */
    public final Path tilePath;
    /**
     * Fills every tile face; drawTile rewrites its color on each call, so the color set in the
     * constructor only holds until the first tile is drawn.
     */
    public final Paint fillPaint;
    public BlurMaskFilter blurMask;
    public final CornerPathEffect cornerEffect;
    public final Paint strokePaint;

    public BlurGridView(final Context context, final float width, final float height, final String color, final boolean isOutline) {
        super(context);
        // A null color falls back to palette entry 0; getPossibleColorList reads no fields, so
        // calling it here before the other fields are assigned is harmless.
        this.colors = color != null ? new String[]{color, color} : getPossibleColorList().get(0);
        this.extent = width;
        // Worked sizes: width 600 gives blurDistance 10 and cellSize 200; height 500 gives
        // lineWidth 20. cellSize becomes drawTile's stepX and lineWidth its stepY.
        final float blurDistance = width / 60;
        this.cellSize = width / 3f;
        this.lineWidth = height / 25f;
        tilePath = new Path();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(blurDistance / 2f);
        // isOutline only picks which two-character prefix PaintHelper.applyColor combines with
        // colors[0]; the same choice is repeated for strokePaint below.
        if (isOutline) {
            PaintHelper.applyColor(new StringBuilder("#66"), colors[0], fillPaint);
        }
        else {
            PaintHelper.applyColor(new StringBuilder("#26"), colors[0], fillPaint);
        }
        blurMask = new BlurMaskFilter(3f * blurDistance, BlurMaskFilter.Blur.OUTER);
        cornerEffect = new CornerPathEffect(10 * blurDistance);
        // This is the mask onDraw attaches to strokePaint, with radius 2 × blurDistance (20 for a
        // width of 600).
        blurMask = new BlurMaskFilter(2 * blurDistance, BlurMaskFilter.Blur.OUTER);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isOutline) {
            PaintHelper.applyColor(new StringBuilder("#66"), colors[0], strokePaint);
        }
        else {
            PaintHelper.applyColor(new StringBuilder("#26"), colors[0], strokePaint);
        }
        strokePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws the three faces of one tile around the point (x, y).
     */
    public final void drawTile(final float stepX, final float stepY, final float x, final float y, final Canvas canvas) {
        // Right face: a parallelogram whose left edge runs along x from y − stepY/2 to y + stepY/2
        // and whose right edge, at x + stepX/2, sits one stepY higher. With stepX 200, stepY 20 at
        // (0, 0) the corners are (0,−10), (0,10), (100,0), (100,−20).
        tilePath.reset();
        tilePath.moveTo(x, y - stepY / 2f);
        tilePath.lineTo(x, y + stepY / 2f);
        tilePath.lineTo(x + stepX / 2f, y);
        tilePath.lineTo(x + stepX / 2f, y - stepY);
        tilePath.lineTo(x, y - stepY / 2f);
        PaintHelper.applyColor(new StringBuilder("#1A"), colors[0], fillPaint);
        canvas.drawPath(tilePath, fillPaint);
        // The paint is set to black before the left face is built and passed to the helpers with
        // the "#26" prefix.
        fillPaint.setColor(Color.parseColor("#000000"));
        tilePath.reset();
        // Left face mirrors the right face across x, sharing its edge from y − stepY/2 to y +
        // stepY/2.
        tilePath.moveTo(x - stepX / 2f, y - stepY);
        tilePath.lineTo(x - stepX / 2f, y);
        tilePath.lineTo(x, y + stepY / 2f);
        tilePath.lineTo(x, y - stepY / 2f);
        PathColorHelper.applyColor(CanvasHelper.drawPathWithPrefix(canvas, tilePath, fillPaint, "#26"), colors[0], fillPaint, tilePath);
        // Top face: a rhombus whose lower corners are the upper corners of the two side faces and
        // whose apex is at y − 1.5·stepY, so a whole tile spans y − 1.5·stepY to y + 0.5·stepY, a
        // height of 2·stepY.
        tilePath.moveTo(x - stepX / 2f, y - stepY);
        tilePath.lineTo(x, y - (stepY * 3f) / 2f);
        tilePath.lineTo(x + stepX / 2f, y - stepY);
        tilePath.lineTo(x, y - stepY / 2f);
        tilePath.lineTo(x - stepX / 2f, y - stepY);
        canvas.drawPath(tilePath, fillPaint);
    }

    /**
     * Get a list of possible color sets
     */
    @Override public List<String[]> getPossibleColorList() {
        // Entries are bare hex digits without '#'; the '#' comes from the prefix handed to
        // PaintHelper.applyColor.
        final LinkedList<String[]> resultList = new LinkedList<>();
        resultList.add(new String[] {"3CA55C", "4D3CA55C", "000000"});
        resultList.add(new String[] {"3CA55C", "4D3CA55C", "000000"});
        resultList.add(new String[] {"81CDC2", "4D3CA55C", "000000"});
        resultList.add(new String[] {"FFFFFF", "4D3CA55C", "000000"});
        resultList.add(new String[] {"ad1a53", "4D3CA55C", "000000"});
        return resultList;
    }

    @Override public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Painting the background opaque black first hides whatever was drawn before.
        canvas.drawColor(Color.parseColor("#000000"));
        strokePaint.setMaskFilter(blurMask);
        strokePaint.setPathEffect(cornerEffect);
        // Rows are 1.5·lineWidth apart while each tile is 2·lineWidth tall, so neighbouring rows
        // overlap by half a lineWidth and the half-cell shift on odd rows lets the tiles
        // interlock.
        stepOffset = lineWidth * 1 + lineWidth / 2;
        // Even rows start at x = cellSize × columnIndex; the 19 rows run from y = 0 to 18 ×
        // stepOffset (540 for lineWidth 20).
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, 0, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            // Odd rows shift right by extent / 6, which is half of cellSize (extent / 3), i.e.
            // half a tile width; for width 600, even rows start at 0, 200, 400 and odd rows at
            // 100, 300, 500.
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset + stepOffset, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 3, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 4, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 5, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 6, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 7, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 8, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 9, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 10, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 11, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 12, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 13, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 14, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 15, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 16, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, extent / 6f + cellSize * columnIndex, stepOffset * 17, canvas);
        }
        for (int columnIndex = 0; columnIndex <= extent; columnIndex++) {
            drawTile(cellSize, lineWidth, cellSize * columnIndex, stepOffset * 18, canvas);
        }
    }

}
