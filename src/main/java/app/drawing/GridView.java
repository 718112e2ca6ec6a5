/*
 * Draws a grid of small marks over a black background at six columns spaced width/5 apart and
 * fifteen rows spaced height/15 apart. Even rows get a square with a horizontal line running to
 * its left side, stroked on rows divisible by four and given Paint.Style.FILL with a "#1D" prefix
 * on the rest. Odd rows get a plus sign to the left of the column point, drawn first with the
 * blurred glow paint and then with the stroke paint. Because strokePaint's style and color change
 * between cells, each cell sets them again before drawing.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;

public final class GridView extends PaletteView {
    public final boolean active;
    public final float unit;
    public final float spacing;
    public final float rowHeight;
    public final float tickSize;
    public final Path path;
    public final Paint glowPaint;
    public final Paint strokePaint;
    public final BlurMaskFilter blurFilter;
    public final String[] colors;

    /**
     * With width 400 and height 600: u = 10, spacing = 80, rowHeight = 40 and tickSize = 40; the
     * glow's blur radius is u.
     */
    public GridView(Context context, float width, float height, String color, boolean active) {
        super(context);
        this.active = active;
        float u = width / 40f;
        this.unit = u;
        this.spacing = width / 5f;
        this.rowHeight = height / 15f;
        this.tickSize = width / 10f;
        // The fallback strips "#26" so colors[0] holds only the hex digits that follow each alpha
        // prefix passed to PaintHelper.applyColor.
        this.colors = (color != null) ? new String[]{color} : new String[]{getPossibleColorList().get(0)[0].substring(3)};

        this.path = new Path();
        Paint glow = new Paint(Paint.ANTI_ALIAS_FLAG);
        glow.setColor(Color.BLACK);
        glow.setStyle(Paint.Style.FILL);
        this.glowPaint = glow;

        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintHelper.applyColor(PathSegments.strokeWidthBuilder(stroke, 2.2f, "#4D"), colors[0], stroke);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setDither(true);
        stroke.setStrokeJoin(Paint.Join.ROUND);
        stroke.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = stroke;
        // OUTER blur paints only the halo outside a shape and nothing inside it, so the sharp
        // stroke drawn after it in onDraw sits inside the glow.
        this.blurFilter = new BlurMaskFilter(u, BlurMaskFilter.Blur.OUTER);
    }

    /**
     * Returns a new list of 20 single-entry palettes on each call; index 0 is read only as the
     * constructor fallback.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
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

        Paint glow = this.glowPaint;
        glow.setMaskFilter(this.blurFilter);
        Paint stroke = this.strokePaint;
        stroke.setStyle(Paint.Style.STROKE);
        // This paint strokes: it draws the blurred halo of the crosses at unit/4 width.
        glow.setStyle(Paint.Style.STROKE);

        if (this.active) {
            PaintHelper.applyColor(new StringBuilder("#BF"), this.colors[0], glow);
        } else {
            PaintHelper.applyColor(new StringBuilder("#80"), this.colors[0], glow);
        }

        float u = this.unit;
        glow.setStrokeWidth(u / 4f);
        // Gives strokePaint a starting color; each cell in the loop below sets its own again.
        if (this.active) {
            PaintHelper.applyColor(new StringBuilder("#73"), this.colors[0], stroke);
        } else {
            PaintHelper.applyColor(new StringBuilder("#33"), this.colors[0], stroke);
        }

        stroke.setStrokeWidth(u / 3f);

        // Rows 0 to 14 put y at (row + 1) * rowHeight, so the last row lands on the bottom edge;
        // col runs 0 to 5 inclusive, so x reaches the full width at col 5.
        for (int row = 0; row < 15; row++) {
            for (int col = 0; col <= 5; col++) {
                if (row % 2 == 0) {
                    Path path = this.path;
                    float x = this.spacing * col;
                    float y = (row * this.rowHeight) + this.rowHeight;
                    // Rows 0, 4, 8 and 12 are stroked here; rows 2, 6, 10 and 14 take the else
                    // branch.
                    if (row % 4 == 0) {
                        stroke.setStyle(Paint.Style.STROKE);
                        if (this.active) {
                            PaintHelper.applyColor(new StringBuilder("#73"), this.colors[0], stroke);
                        } else {
                            PaintHelper.applyColor(new StringBuilder("#33"), this.colors[0], stroke);
                        }
                    } else {
                        // This branch hands Paint.Style.FILL to styledBuilder, which is why the
                        // other branches call setStyle(STROKE) again before drawing.
                        StringBuilder color = PaintHelper.styledBuilder(stroke, Paint.Style.FILL, "#1D");
                        PaintHelper.applyColor(color, this.colors[0], stroke);
                    }
                    path.reset();
                    path.moveTo(PaintHelper.scaledOffset(this.tickSize, 3.0f, 2.0f, x), y);
                    // The first subpath is a line ending at the square's left side; the moveTo
                    // below starts a separate square of side tickSize centered on (x, y), and
                    // close() joins only that square.
                    path.lineTo(x - (this.tickSize / 2f), y);
                    path.moveTo(x - (this.tickSize / 2f), y - (this.tickSize / 2f));
                    path.lineTo((this.tickSize / 2f) + x, y - (this.tickSize / 2f));
                    path.lineTo((this.tickSize / 2f) + x, y + (this.tickSize / 2f));
                    path.lineTo(x - (this.tickSize / 2f), y + (this.tickSize / 2f));
                    path.close();
                    canvas.drawPath(path, stroke);
                } else {
                    Path path = this.path;
                    float x = this.spacing * col;
                    float y = (row * this.rowHeight) + this.rowHeight;
                    path.reset();
                    stroke.setStyle(Paint.Style.STROKE);
                    if (this.active) {
                        PaintHelper.applyColor(new StringBuilder("#73"), this.colors[0], stroke);
                    } else {
                        PaintHelper.applyColor(new StringBuilder("#33"), this.colors[0], stroke);
                    }
                    // A plus sign centered at (x - tickSize, y) with arms of tickSize/2: at width
                    // 400 and height 600, row 3 and col 2 give x = 160, y = 160, so the cross
                    // centers on (120, 160), its vertical bar runs from 140 to 180 and its
                    // horizontal bar from 100 to 140.
                    path.moveTo(x - this.tickSize, y - (this.tickSize / 2f));
                    path.lineTo(x - this.tickSize, y + (this.tickSize / 2f));
                    path.moveTo(x - (this.tickSize * 3.0f) / 2f, y);
                    path.lineTo(x - (this.tickSize / 2f), y);
                    // Only odd-row crosses use the glow paint; drawing the halo first keeps it
                    // around the sharp stroke instead of over it.
                    canvas.drawPath(path, glow);
                    canvas.drawPath(path, stroke);
                }
            }
        }
    }
}
