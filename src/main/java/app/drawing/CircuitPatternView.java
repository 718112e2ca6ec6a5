/*
 * Draws a fixed circuit-board pattern scaled to a pixel size given at construction. The pattern
 * has a black background, thin stroked traces that enter from the edges and bend toward each
 * other, and round pads; each pad is a translucent filled disc with a smaller white-tinted disc on
 * top. The constructor picks the two colors and precomputes a grid of coordinates from the width
 * and height. onDraw then derives the dot radius, bend offset and stroke width from the width,
 * empties the shared circuitPath, rebuilds every trace into it, strokes it once, and paints the
 * pads last. Left-side coordinates count up from 0, while right-side ones are written as width or
 * height minus a grid multiple.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.PathUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The grid fields are final and computed from the width and height passed to the constructor, so
 * drawing uses those values and not any later view size. Only dotSize, lineWidth and stepOffset
 * are reassigned, at the start of each onDraw.
 */
public final class CircuitPatternView extends PaletteView {
    /** Colors for dots and lines, and for the halo. */
    public final String[] colorPair;

    /** Width and Height of this view. */
    public final float width, height;

    /**
     * The basic unit measurement.
     * unitX = width / 25; unitY = height / 36
     */
    public final float unitX, unitY;

    /**
     * The gap before line drawing.
     * marginY = height / 16
     */
    public final float marginY;

    // <editor-fold defaultstate="collapsed" desc="multiple of unitX">
    public final float gridX2, gridX3, gridX4, gridX5, gridX6, gridX7, gridX8, gridX9, gridX10, gridX11, gridX12, gridX15;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="multiple of unitY">
    public final float gridY2, gridY3, gridY4, gridY5, gridY6, gridY7, gridY8, gridY9, gridY10, gridY11, gridY12, gridY13, gridY14, gridY15, gridY16, gridY17, gridY18, gridY19, gridY20, gridY21, gridY22, gridY23, gridY24, gridY27, gridY28, gridY29, gridY30, gridY31;
    // </editor-fold>

    public final float bottomRowY, rightInsetX, rightEdgeX, row2Y, row6Y;
    /** The radius of the dots. */
    public float dotSize;
    /** The base line width; the stroke is a third of it. */
    public float lineWidth;
    /** The step of the turning point. */
    public float stepOffset;

    /** The default filling brush. */
    public final Paint fillPaint, haloPaint, linePaint;
    /** The drawing road. */
    public final Path circuitPath;

    /*---------------------------------------------------------------------------------------------
	 * The constructor method.
	 * ------------------------------------------------------------------------------------------*/

    /**
     * Creates a new instance of CircuitPatternView.
     *
     * @param context The context.
     * @param width   The drawing width.
     * @param height  The drawing height.
     * @param colorHex The given color as six hex digits, like "FF0000".
     * @param strongColor Whether to use the more opaque color pair.
     */
    public CircuitPatternView(Context context, int width, int height, String colorHex, boolean strongColor) {
        // super(context) must run before any field is assigned; the context is only handed on to
        // PaletteView.
        super(context);
        System.currentTimeMillis();

        // A null colorHex falls back to the first pair from getPossibleColorList(), "#26FF0000"
        // with halo "#4DFFFFFF". Otherwise index 0 becomes the fill and trace color and index 1
        // the halo color, each as an #AARRGGBB string.
        if (colorHex != null) {
            // Example: colorHex "00FF00" gives {"#3300FF00", "#4DFFFFFF"}, and with strongColor it
            // becomes {"#7300FF00", "#80FFFFFF"}.
            this.colorPair = new String[]{"#33" + colorHex, "#4DFFFFFF"};
            // strongColor only raises the alpha: 0x33 becomes 0x73 for the fill and 0x4D becomes 0x80
            // for the white halo.
            if (strongColor) {
                this.colorPair[0] = "#73" + colorHex;
                this.colorPair[1] = "#80FFFFFF";
            }
        } else this.colorPair = getPossibleColorList().get(0);
        this.width = width;
        this.height = height;
        // width and height here are the int parameters, so these divisions truncate before
        // widening to float. At 1080 by 1920, unitX is 1080/25 = 43 rather than 43.2, marginY is
        // 1920/16 = 120, and unitY is 1920/36 = 53 rather than 53.33.
        this.unitX = width / 25;
        this.marginY = height / 16;
        this.unitY = height / 36;
        // Column and row multiples used by onDraw. With unitX 43, gridX3 is 129 and gridX15 is
        // 645; with unitY 53, gridY12 is 636.
        this.gridX2 = 2 * unitX;
        this.gridX3 = 3 * unitX;
        this.gridX4 = 4 * unitX;
        this.gridX5 = 5 * unitX;
        this.gridX6 = 6 * unitX;
        this.gridX7 = 7 * unitX;
        this.gridX8 = 8 * unitX;
        this.gridX9 = 9 * unitX;
        this.gridX10 = 10 * unitX;
        this.gridX11 = 11 * unitX;
        this.gridX12 = 12 * unitX;
        this.gridX15 = 15 * unitX;
        this.gridY2 = 2 * unitY;
        this.gridY3 = 3 * unitY;
        this.gridY4 = 4 * unitY;
        this.gridY5 = 5 * unitY;
        this.gridY6 = 6 * unitY;
        this.gridY7 = 7 * unitY;
        this.gridY8 = 8 * unitY;
        this.gridY9 = 9 * unitY;
        this.gridY10 = 10 * unitY;
        this.gridY11 = 11 * unitY;
        this.gridY12 = 12 * unitY;
        this.gridY13 = 13 * unitY;
        this.gridY14 = 14 * unitY;
        this.gridY15 = 15 * unitY;
        this.gridY16 = 16 * unitY;
        this.gridY17 = 17 * unitY;
        this.gridY18 = 18 * unitY;
        this.gridY19 = 19 * unitY;
        this.gridY20 = 20 * unitY;
        this.gridY21 = 21 * unitY;
        this.gridY22 = 22 * unitY;
        this.gridY23 = 23 * unitY;
        this.gridY24 = 24 * unitY;
        this.gridY27 = 27 * unitY;
        this.gridY28 = 28 * unitY;
        this.gridY29 = 29 * unitY;
        this.gridY30 = 30 * unitY;
        this.gridY31 = 31 * unitY;
        // bottomRowY is measured up from the bottom edge, while row2Y and row6Y are measured down
        // from the top margin. onDraw uses row2Y as the shared bend row for the traces from
        // columns 4 to 6, and row6Y for columns 8 to 11.
        this.bottomRowY = height - gridY2 - (dotSize / 2);
        this.row2Y = gridY2 + marginY + (dotSize / 2);
        this.row6Y = gridY6 + marginY + (dotSize / 2);
        // rightInsetX is the column that the right-hand traces starting at rows 9 to 15 run to
        // before continuing left or down. rightEdgeX is the column of the three pads drawn there.
        this.rightInsetX = this.width - gridX11 - dotSize;
        this.rightEdgeX = this.width - gridX3;

        // 设置默认填充笔刷。
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
        // colorHex that is not six hex digits makes the constructor fail here.
        this.fillPaint.setColor(Color.parseColor(colorPair[0]));
        this.fillPaint.setStyle(Paint.Style.FILL);
        // haloPaint keeps Paint's default FILL style, so halos are solid discs like the pads.
        this.haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.haloPaint.setColor(Color.parseColor(colorPair[1]));
        // 设置线条笔刷。
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置线条路径。
        this.circuitPath = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on each call, so a caller may change it freely. It holds 20 pairs,
        // each a fill color with alpha 0x26 and the same "#4DFFFFFF" halo. Index 0 is what the
        // constructor uses when no colorHex is given.
        LinkedList<String[]> emptyList = new LinkedList<>();
        emptyList.add(new String[]{"#26FF0000", "#4DFFFFFF"}); // 红
        emptyList.add(new String[]{"#26FFCD02", "#4DFFFFFF"}); // 黄
        emptyList.add(new String[]{"#260BD318", "#4DFFFFFF"}); // 绿
        emptyList.add(new String[]{"#2687CEFA", "#4DFFFFFF"}); // 天空蓝
        emptyList.add(new String[]{"#2601FDD7", "#4DFFFFFF"}); // 青
        emptyList.add(new String[]{"#26FF2D55", "#4DFFFFFF"}); // 玫红
        emptyList.add(new String[]{"#26C86EDF", "#4DFFFFFF"}); // 紫
        emptyList.add(new String[]{"#26808000", "#4DFFFFFF"}); // 橄榄
        emptyList.add(new String[]{"#26F0A30A", "#4DFFFFFF"}); // 橙
        emptyList.add(new String[]{"#26A04000", "#4DFFFFFF"}); // 棕
        emptyList.add(new String[]{"#26CCCCCC", "#4DFFFFFF"}); // 浅灰
        emptyList.add(new String[]{"#2676608A", "#4DFFFFFF"}); // 灰紫
        emptyList.add(new String[]{"#2687794E", "#4DFFFFFF"}); // 灰褐
        emptyList.add(new String[]{"#26D80073", "#4DFFFFFF"}); // 紫红
        emptyList.add(new String[]{"#266D8764", "#4DFFFFFF"}); // 灰绿
        emptyList.add(new String[]{"#26825A2C", "#4DFFFFFF"}); // 褐
        emptyList.add(new String[]{"#264d79ff", "#4DFFFFFF"}); // 钴蓝
        emptyList.add(new String[]{"#26ff6600", "#4DFFFFFF"}); // 橙红
        emptyList.add(new String[]{"#266A00FF", "#4DFFFFFF"}); // 紫罗兰
        emptyList.add(new String[]{"#261BA1E2", "#4DFFFFFF"}); // 天蓝
        return emptyList;
    }


    /*---------------------------------------------------------------------------------------------
	 * Override Methods
	 * ------------------------------------------------------------------------------------------*/
    @Override
    public final void onDraw(Canvas canvas) {
        // drawColor fills the whole clip with opaque black, so anything super.onDraw painted is
        // covered and the pattern starts from black.
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // region Local Field Declaration
        // Refresh related parameters.
        this.dotSize = width / 45f;
        // These three values are recomputed from the float field width on every draw, so nothing
        // truncates. At width 1080, dotSize is 1080/45 = 24, stepOffset is 24/15 = 1.6, and
        // lineWidth is 1080/40 = 27, which gives a stroke of 9.
        this.stepOffset = this.dotSize / 15f;
        this.lineWidth = this.width / 40;

        float x1, y1;

        // lineWidth is negative only for a negative width; in that case the base becomes 2 and the
        // stroke 2/3.
        if (lineWidth < 0) {
            lineWidth = 2;
        }
        // The line color and stroke.
        linePaint.setColor(Color.parseColor(colorPair[0]));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(this.lineWidth / 3);

        // The drawing road.
        Path path = this.circuitPath;
        // Start from an empty path so repeated draws do not keep appending segments.
        path.reset();

        // endregion

        // region Calculating Drawing Road Data

        path.moveTo(width / 25f, 0);
        // Each trace begins with moveTo at an edge, so the path is a set of separate open
        // subpaths, and each lineTo continues from the last point. This first trace drops from the
        // top edge at column 1 to marginY, then runs left to x = 0.
        path.lineTo(width / 25f, marginY);
        path.lineTo(0, marginY);
        path.moveTo(gridX2, 0);
        // The helper receives the path and the current trace data. Its return value is the y at
        // which the trace meets the left edge; anything it adds to the path is decided inside
        // PaintUtils.
        path.lineTo(0, PaintUtils.lineToNextY(marginY, unitY, path, gridX2, marginY, unitY));
        path.moveTo(gridX3, 0);
        path.lineTo(gridX3, gridY2 + marginY);
        path.lineTo(0, gridY2 + marginY);
        path.moveTo(gridX4, 0);
        path.lineTo(gridX4, row2Y);
        // The bend sits stepOffset right of column 3 (129 + 1.6 = 130.6 at width 1080). That
        // places it just beside the vertical trace that column 3 drew above, without lying on it.
        x1 = gridX3 + stepOffset;
        y1 = PaintUtils.lineToNextY(marginY, gridY3, path, x1, marginY, gridY3);
        path.lineTo(0, y1);
        path.moveTo(gridX5, 0);
        path.lineTo(gridX5, row2Y);
        // Column 5 runs diagonally from row2Y to that shifted column, then flat to the left edge
        // at row 4 below marginY. Columns 4 and 6 get their final rows from lineToNextY instead.
        path.lineTo(gridX3 + stepOffset, gridY4 + marginY);
        path.lineTo(0, gridY4 + marginY);
        path.moveTo(gridX6, 0);
        path.lineTo(gridX6, row2Y);
        x1 = gridX3 + stepOffset;
        y1 = PaintUtils.lineToNextY(marginY, gridY5, path, x1, marginY, gridY5);
        path.lineTo(0, y1);
        // Columns 7 to 11 repeat this pattern one level down, with row6Y as the bend row and
        // gridX7 + stepOffset as the bend column, and they end at rows 6 to 10 below marginY.
        path.moveTo(gridX7, 0);
        path.lineTo(gridX7, gridY6 + marginY);
        path.lineTo(0, gridY6 + marginY);
        path.moveTo(gridX8, 0);
        path.lineTo(gridX8, row6Y);
        path.lineTo(gridX7 + stepOffset, gridY7 + marginY);
        path.lineTo(0, gridY7 + marginY);
        path.moveTo(gridX9, 0);
        path.lineTo(gridX9, row6Y);
        x1 = gridX7 + stepOffset;
        y1 = PaintUtils.lineToNextY(marginY, gridY8, path, x1, marginY, gridY8);
        path.lineTo(0, y1);
        path.moveTo(gridX10, 0);
        path.lineTo(gridX10, row6Y);
        path.lineTo(gridX7 + stepOffset, gridY9 + marginY);
        path.lineTo(0, gridY9 + marginY);
        path.moveTo(gridX11, 0);
        path.lineTo(gridX11, row6Y);
        x1 = gridX7 + stepOffset;
        // lineToGridY is given unitY and the factor 10; its result is the y where column 11's
        // trace meets the left edge.
        y1 = PathUtils.lineToGridY(marginY, gridY10, path, x1, unitY, 10f, marginY);
        path.lineTo(0, y1);
        // A spur from the top at column 12 ends at marginY + gridY4, the centre of the pad drawn
        // at (gridX12, gridY4 + marginY).
        path.moveTo(12 * unitX, 0);
        path.lineTo(12 * unitX, marginY + gridY4);
        // Two brackets sit on the left edge. This one goes out to column 3 at row 11 and back in
        // at row 23; the one after goes out to column 1 at row 13 and back at row 21, so it nests
        // inside the first.
        path.moveTo(0, marginY + gridY11);
        path.lineTo(gridX3, gridY11 + marginY);
        path.lineTo(gridX3, gridY23 + marginY);
        path.lineTo(0, gridY23 + marginY);
        path.moveTo(0, gridY12 + marginY);
        // For row 12, lineToGridY returns a y, and lineToScaledY turns it into the value that x1
        // holds. x1 is used as the y of the final segment back to x = 0.
        y1 = PathUtils.lineToGridY(marginY, gridY12, path, gridX2, unitY, 22, marginY);
        x1 = PaintUtils.lineToScaledY(path, gridX2, y1, unitY, 22f, marginY);
        path.lineTo(0, x1);
        path.moveTo(0, gridY13 + marginY);
        path.lineTo(unitX, gridY13 + marginY);
        path.lineTo(unitX, gridY21 + marginY);
        path.lineTo(0, gridY21 + marginY);
        // Row 24 heads for the pad at gridX5 + dotSize (215 at width 1080), and lineToNextX
        // returns the x where it leaves that row. From there the trace drops to bottomRowY and
        // ends on the bottom edge at width - gridX5.
        path.moveTo(0, gridY24 + marginY);
        x1 = PaintUtils.lineToNextX(marginY, gridY24, path, (gridX5 + dotSize), width, gridX5);
        y1 = bottomRowY;
        path.lineTo(x1, y1);
        path.lineTo(width - gridX5, height);
        // For row 27, the x passed on is shifted two dot radii right. lineToOffsetX is then given
        // dotSize, 2, y1 and the path, and its return value is not used.
        path.moveTo(0, gridY27 + marginY);
        x1 = PaintUtils.lineToNextX(marginY, gridY27, path, gridX9, width, gridX8);
        y1 = PathUtils.lineToNext(height, gridY2, path, (x1 + (dotSize * 2)), width, gridX8);
        PaintUtils.lineToOffsetX(dotSize, 2, y1, path, height);
        path.moveTo(0, gridY28 + marginY);
        x1 = PaintUtils.lineToNextX(marginY, gridY28, path, gridX9, width, gridX9) + dotSize;
        y1 = PathUtils.lineToNext(height, gridY2, path, x1, width, gridX9) + dotSize;
        path.lineTo(y1, height);
        // Rows 29 to 31 run flat to column 9, go diagonally to a point gridY2 above the bottom,
        // then drop straight down. They land at width - gridX10, width - gridX11 - dotSize and
        // width - 12·unitX - 2·dotSize, which is 650, 583 and 516 at 1080 wide, so each lands one
        // unitX plus one dot radius further left than the one above.
        path.moveTo(0, gridY29 + marginY);
        path.lineTo(gridX9, gridY29 + marginY);
        path.lineTo(width - gridX10, height - gridY2);
        path.lineTo(width - gridX10, height);
        path.moveTo(0, gridY30 + marginY);
        path.lineTo(gridX9, gridY30 + marginY);
        path.lineTo(width - gridX11 - dotSize, height - gridY2);
        path.lineTo(width - gridX11 - dotSize, height);
        path.moveTo(0, gridY31 + marginY);
        path.lineTo(gridX9, gridY31 + marginY);
        path.lineTo((width - 12 * unitX - 2 * dotSize), height - gridY2 + dotSize / 2);
        path.lineTo((width - 12 * unitX - 2 * dotSize), height);
        // A corner trace runs from the left edge, one unitY above the bottom, to column 5 and down
        // to the bottom edge. It is followed by a stub along bottomRowY that ends at the pad at
        // gridX9.
        path.moveTo(0, height - unitY);
        path.lineTo(gridX5, height - unitY);
        path.lineTo(gridX5, height);
        path.moveTo(0, bottomRowY);
        path.lineTo(gridX9, bottomRowY);
        // Rows 1 to 5 on the right edge run left, then straight up to the top. Row k turns at
        // width minus (k + 3) units, so row 1 turns at width - gridX4 and row 5 at 1080 - 344 =
        // 736. These right-side rows carry no marginY.
        path.moveTo(width, unitY);
        path.lineTo(width - gridX4, unitY);
        path.lineTo(width - gridX4, 0);

        path.moveTo(width, gridY2);
        path.lineTo(width - gridX5, gridY2);
        path.lineTo(width - gridX5, 0);
        path.moveTo(width, gridY3);
        path.lineTo(width - gridX6, gridY3);
        path.lineTo(width - gridX6, 0);
        path.moveTo(width, gridY4);
        path.lineTo(width - gridX7, gridY4);
        path.lineTo(width - gridX7, 0);
        path.moveTo(width, gridY5);
        path.lineTo(width - 8 * unitX, gridY5);
        path.lineTo(width - 8 * unitX, 0);
        // Rows 6 and 7 bend instead. Row 6 stops half a dot past column 8 and runs diagonally up
        // to within a twentieth of a dot of column 9 at gridY5 plus half a dot, then climbs. Row 7
        // passes its diagonal to lineToOffsetY and then climbs at column 10.
        path.moveTo(width, gridY6);
        path.lineTo((width - 8 * unitX - dotSize / 2), gridY6);
        path.lineTo((width - gridX9 - dotSize / 20), gridY5 + dotSize / 2);
        path.lineTo((width - gridX9), 0);
        path.moveTo(width, gridY7);
        path.lineTo((width - gridX8 - dotSize / 2), gridY7);
        PaintUtils.lineToOffsetY(dotSize, 2, gridY5, path, (width - gridX10 - dotSize / 20));
        path.lineTo((width - gridX10), 0);
        // Row 8 turns up at width - gridX11; the pads at width - gridX11, width - gridX8 and width
        // - gridX5 sit on this row. A stub from the top at width - gridX12 then ends on the pad at
        // gridY6 plus half a dot.
        path.moveTo(width, gridY8);
        path.lineTo(width - gridX11, gridY8);
        path.lineTo((width - gridX11), 0);
        path.moveTo(width - gridX12, 0);
        path.lineTo((width - gridX12), gridY6 + dotSize / 2);
        // Rows 9 to 14 form a fanned bundle. Row k runs left to width minus (20 - k) units plus
        // one dot, drops to gridY12 + marginY, then goes diagonally to rightInsetX at row k + 4
        // below marginY. Each row further down therefore drops one unitX further right and lands
        // one row lower.
        path.moveTo(width, gridY9);
        path.lineTo(width - gridX11 + dotSize, gridY9);
        path.lineTo(width - gridX11 + dotSize, gridY12 + marginY);
        path.lineTo(rightInsetX, gridY13 + marginY);
        x1 = gridX4;
        // From rightInsetX, row 9 goes through two helper calls to a y used at column 4, where the
        // pads at rows 13, 16, 19 and 22 below marginY sit. lineToNext then returns the y at which
        // the trace rejoins the right edge.
        y1 = PaintUtils.lineToNextY(marginY, gridY13, path, rightInsetX, marginY, gridY13);
        y1 = PaintUtils.lineToScaledY(path, x1, y1, unitY, 22f, marginY);
        path.lineTo(gridX4, y1);
        x1 = PathUtils.lineToNext(height, gridY3, path, width - gridX4, height, gridY3);
        path.lineTo(width, x1);
        path.moveTo(width, gridY10);
        path.lineTo(width - gridX10 + dotSize, gridY10);
        path.lineTo(width - gridX10 + dotSize, gridY12 + marginY);
        path.lineTo(rightInsetX, gridY14 + marginY);
        // Row 10 goes through lineToGridY and lineToNext to get an x, then runs at height - gridY4
        // back to the right edge.
        x1 = gridX5;
        y1 = PathUtils.lineToGridY(marginY, gridY14, path, x1, unitY, 22f, marginY);
        x1 = PathUtils.lineToNext(y1, dotSize, path, gridX5, width, gridX4);
        path.lineTo(x1, height - gridY4);
        path.lineTo(width, height - gridY4);
        path.moveTo(width, gridY11);
        path.lineTo(width - gridX9 + dotSize, gridY11);
        path.lineTo(width - gridX9 + dotSize, gridY12 + marginY);
        // Row 11 cuts left along row 15 to column 6, drops to row 21, and returns to the right
        // edge at the y that lineToNext gives.
        path.lineTo(rightInsetX, gridY15 + marginY);
        path.lineTo(gridX6, gridY15 + marginY);
        path.lineTo(gridX6, gridY21 + marginY);
        x1 = PathUtils.lineToNext(height, gridY5, path, width - gridX4, height, gridY5);
        path.lineTo(width, x1);
        path.moveTo(width, gridY12);
        path.lineTo(width - gridX8 + dotSize, gridY12);
        path.lineTo(width - gridX8 + dotSize, gridY12 + marginY);
        path.lineTo(rightInsetX, gridY16 + marginY);
        path.lineTo(gridX7, gridY16 + marginY);
        path.lineTo(gridX7, gridY21 + marginY - dotSize);
        // Three chained lineToNext calls set where row 12 drops to height - gridY6 before it runs
        // to the right edge. The x is pulled two dot radii left between the first and second
        // calls.
        x1 = PathUtils.lineToNext(height, gridY12, path, width - gridX15, width, gridX3);
        x1 = PathUtils.lineToNext(height, gridY12, path, x1 - dotSize * 2, width, gridX3);
        x1 = PathUtils.lineToNext(height, gridY11, path, x1, width, gridX3);
        path.lineTo(x1, height - gridY6);
        path.lineTo(width, height - gridY6);
        // Row 13 uses only fixed points. After the bundle it runs along row 17 to column 8, down
        // to row 20, and diagonally to width - gridX15 at height - gridY13. It then goes across to
        // two dots short of width - gridX2, down to height - gridY7, and out to the right edge.
        path.moveTo(width, gridY13);
        path.lineTo(width - 7 * unitX + dotSize, gridY13);
        path.lineTo(width - 7 * unitX + dotSize, gridY12 + marginY);
        path.lineTo(rightInsetX, gridY17 + marginY);
        path.lineTo(gridX8, gridY17 + marginY);
        path.lineTo(gridX8, gridY20 + marginY);
        path.lineTo(width - gridX15, height - gridY13);
        path.lineTo(width - gridX2 - (2 * dotSize), height - gridY13);
        path.lineTo(width - gridX2, height - gridY12);
        path.lineTo(width - gridX2, height - gridY7);
        path.lineTo(width, height - gridY7);
        path.moveTo(width, gridY14);
        path.lineTo(width - gridX6 + dotSize, gridY14);
        path.lineTo(width - gridX6 + dotSize, gridY12 + marginY);
        path.lineTo(rightInsetX, gridY18 + marginY);
        path.lineTo(gridX9, gridY18 + marginY);
        path.lineTo(gridX9, gridY19 + marginY + dotSize);
        path.lineTo(width - gridX15, height - gridY14);
        // Row 14 reaches width - gridX15 at height - gridY14, then three lineToNext calls give the
        // remaining corner points before it returns to the right edge.
        x1 = PathUtils.lineToNext(height, gridY14, path, width - gridX2 - (2 * dotSize), width, unitX);
        x1 = PathUtils.lineToNext(height, gridY12, path, x1, width, unitX);
        y1 = PathUtils.lineToNext(height, gridY8, path, x1, height, gridY8);
        path.lineTo(width, y1);
        // Rows 15 to 17 leave the right edge, dip left around rows 16 to 19 below marginY, and
        // return to the right edge. They come back at gridY21 + marginY + dotSize, gridY20 +
        // marginY + dotSize and gridY18 + marginY respectively.
        path.moveTo(width, gridY15);
        path.lineTo(width - gridX5, gridY15);
        path.lineTo(rightInsetX, gridY19 + marginY + dotSize);
        y1 = gridY19 + marginY;
        x1 = PaintUtils.lineToNextX(y1, dotSize, path, (width - (3 * unitX)), width, unitX);
        path.lineTo(x1, gridY21 + marginY + dotSize);
        x1 = width;
        y1 = gridY21 + marginY + dotSize;
        path.lineTo(x1, y1);
        path.moveTo(width, gridY16);
        path.lineTo(width - gridX4 - dotSize, gridY16);
        path.lineTo((width - gridX10 + dotSize), (gridY19 + marginY - (dotSize / 2)));
        path.lineTo((width - gridX3), (gridY19 + marginY - (dotSize / 2)));
        x1 = width - unitX;
        y1 = gridY20 + marginY + dotSize;
        path.lineTo(x1, y1);
        path.lineTo(width, gridY20 + marginY + dotSize);
        path.moveTo(width, gridY17);
        path.lineTo(width - gridX3 - (2 * dotSize), gridY17);
        path.lineTo((width - gridX5), (gridY16 + marginY - (dotSize / 2)));
        x1 = PaintUtils.lineToNextX(marginY, gridY17, path, width - gridX5, width, gridX4);
        y1 = gridY18 + marginY;
        path.lineTo(x1, y1);
        path.lineTo(width, gridY18 + marginY);
        // Rows 18 and 19 are short stubs ending at width - 3·unitX, which equals rightEdgeX, the
        // centre of the pads drawn there.
        path.moveTo(width, gridY18);
        path.lineTo(width - (3 * unitX), gridY18);
        path.moveTo(width, gridY19);
        path.lineTo(width - (3 * unitX), gridY19);

        // endregion

        // region Drawing
        canvas.drawPath(path, linePaint);
        // Big dots
        canvas.drawCircle(gridX4, unitY + marginY + dotSize / 2, dotSize, fillPaint);
        canvas.drawCircle(gridX5, marginY, dotSize, fillPaint);
        canvas.drawCircle(unitX + stepOffset, gridY5 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX3, gridY5 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX5 + dotSize, gridY24 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX3, gridY31 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX5, gridY31 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX12, gridY4 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX9, bottomRowY, dotSize, fillPaint);
        canvas.drawCircle(gridX4, gridY13 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX4, gridY16 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX4, gridY19 + marginY, dotSize, fillPaint);
        canvas.drawCircle(gridX4, gridY22 + marginY, dotSize, fillPaint);
        // From here on, pads are placed from width and at plain grid rows, matching the right-hand
        // traces. Three sit on row 8, and three at rightEdgeX on rows 3, 18 and 19.
        canvas.drawCircle(width - gridX12, gridY6 + dotSize / 2, dotSize, fillPaint);
        canvas.drawCircle(rightEdgeX, gridY19, dotSize, fillPaint);
        canvas.drawCircle(rightEdgeX, gridY18, dotSize, fillPaint);
        canvas.drawCircle(rightEdgeX, gridY3, dotSize, fillPaint);
        canvas.drawCircle(width - gridX11, gridY8, dotSize, fillPaint);
        canvas.drawCircle(width - gridX8, gridY8, dotSize, fillPaint);
        canvas.drawCircle(width - gridX5, gridY8, dotSize, fillPaint);
        canvas.drawCircle(width - gridX7, gridY5, dotSize, fillPaint);
        canvas.drawCircle(width - gridX4, height - gridY3, dotSize, fillPaint);

        // Small dots: half the radius of the big dots
        canvas.drawCircle(gridX4, unitY + marginY + dotSize / 2, dotSize / 2, haloPaint);
        // Halos follow the pads in the same order, drawn with haloPaint at half the radius (12 px
        // at width 1080). Because they come after the pads, each shows as a lighter core on top of
        // its pad.
        canvas.drawCircle(gridX5, marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(unitX + stepOffset, gridY5 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX3 + stepOffset, gridY5 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX5 + dotSize, gridY24 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX3, gridY31 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX5, gridY31 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX12, gridY4 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX9, bottomRowY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX4, gridY13 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX4, gridY16 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX4, gridY19 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(gridX4, gridY22 + marginY, dotSize / 2, haloPaint);
        canvas.drawCircle(width - gridX12, gridY6 + dotSize / 2, dotSize / 2, haloPaint);
        canvas.drawCircle(rightEdgeX, gridY19, dotSize / 2, haloPaint);
        canvas.drawCircle(rightEdgeX, gridY18, dotSize / 2, haloPaint);
        canvas.drawCircle(rightEdgeX, gridY3, dotSize / 2, haloPaint);
        canvas.drawCircle(width - gridX11, gridY8, dotSize / 2, haloPaint);
        canvas.drawCircle(width - gridX8, gridY8, dotSize / 2, haloPaint);
        canvas.drawCircle(width - gridX5, gridY8, dotSize / 2, haloPaint);
        canvas.drawCircle(width - gridX7, gridY5, dotSize / 2, haloPaint);
        canvas.drawCircle(width - gridX4, height - gridY3, dotSize / 2, haloPaint);
        // endregion
    }
}
