/*
 * Paints a black scene with a staggered brick grid of lines, then three glowing shapes near the
 * center. Each shape is drawn three times with two paints. The constructor fixes the sizes from
 * width and height and prebuilds two blur mask filters and a corner effect. The same two Paint
 * objects and the one Path keep their settings from one shape to the next and from frame to frame.
 * For that reason onDraw sets the mask filter, style, color and stroke width again before each
 * stage.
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

import app.drawing.geometry.GeometryHelper;
import app.paint.PaintHelper;

public final class GlowShapeView extends PaletteView {

    public final float width;
    public final float height;
    /**
     * unit is width/40 and inset is width/10, so inset is always four units; with width 1000 they
     * are 25 and 100.
     */
    public final float unit;
    public final float halfWidth;
    public final float halfHeight;
    public final float inset;

    public final String[] colors;
    public final Path path;
    /**
     * glowPaint draws the blurred halo passes, and strokePaint draws the sharp outline on top of
     * them.
     */
    public final Paint glowPaint;
    public final Paint strokePaint;
    /**
     * The large outline uses a blur of radius unit; the two smaller shapes use unit/4. OUTER draws
     * only the blur outside each shape's edge.
     */
    public final BlurMaskFilter outerBlur;
    public final BlurMaskFilter innerBlur;
    /**
     * Rounds path corners with radius unit*2. It is applied to both paints only after the grid is
     * drawn.
     */
    public final CornerPathEffect cornerEffect;

    public GlowShapeView(Context context, float width, float height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        unit = width / 40;
        halfWidth = width / 2;
        halfHeight = height / 2;
        inset = width / 10;

        if (colorHex != null) {
            colors = new String[]{colorHex};
        } else {
            List<String[]> colors = getPossibleColorList();
            String first = colors.get(0)[0];
            // Keeps the last six characters of the first entry, dropping its "#26" prefix, so
            // "#26FF0000" gives "FF0000". colors[0] must be six hex digits, because onDraw appends
            // it to "#xx" prefixes and parses the result.
            this.colors = new String[]{first.substring(first.length() - 6)};
        }

        path = new Path();
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setColor(Color.BLACK);
        glowPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDraw replaces this color and width at its start, so they matter only before the first
        // frame.
        PaintHelper.setBuilderColor(PathSegments.strokeWidthBuilder(strokePaint, 2.2f, "#4D"), colors[0], strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        outerBlur = new BlurMaskFilter(unit, BlurMaskFilter.Blur.OUTER);
        innerBlur = new BlurMaskFilter(unit / 4, BlurMaskFilter.Blur.OUTER);
        cornerEffect = new CornerPathEffect(unit * 2);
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
        canvas.drawColor(Color.BLACK);

        // The outer blur is set again on every frame, because the previous frame ended with
        // innerBlur on glowPaint.
        glowPaint.setMaskFilter(outerBlur);
        strokePaint.setStyle(Paint.Style.STROKE);
        // glowPaint was made as FILL but is switched to STROKE here, so the shapes below are
        // blurred outlines, not filled areas.
        glowPaint.setStyle(Paint.Style.STROKE);
        PaintHelper.setBuilderColor(new StringBuilder("#66"), colors[0], glowPaint);
        // The builder returned by strokeBuilder, with colors[0] appended, is parsed as the stroke
        // color for the grid. Color.parseColor throws IllegalArgumentException if the string is
        // not a valid color.
        String builder = PathSegments.strokeBuilder(unit, 4, glowPaint, "#33")
                .append(colors[0])
                .toString();
        strokePaint.setColor(Color.parseColor(builder));
        // This width is set again on every frame, because the last two shapes leave strokePaint at
        // unit/4.
        strokePaint.setStrokeWidth(unit / 3);

        // There are fifteen rows, each height/15 tall. Each row gets a horizontal line at its top
        // and six vertical joints, and odd rows shift their joints by width/10. With width 1000
        // and height 1500, even rows get joints at x=0, 200, ..., 1000 and odd rows at 100, ...,
        // 1100; the last of these lies beyond the width.
        for (int i = 0; i < 15; i++) {
            canvas.drawLine(0, height / 15 * i, width, height / 15 * i, strokePaint);

            for (int j = 0; j <= 5; j++) {
                float x = j * (width / 5);
                float y = height / 15 * i;
                if (i % 2 == 0) {
                    canvas.drawLine(x, y, x, y + height / 15, strokePaint);
                } else {
                    canvas.drawLine(x + width / 10, y, x + width / 10, y + height / 15, strokePaint);
                }
            }
        }

        // From here on, both paints round their corners. The effect stays on both paints into the
        // next frame, where it leaves the single straight grid lines unchanged.
        strokePaint.setPathEffect(cornerEffect);
        glowPaint.setPathEffect(cornerEffect);

        // The three shapes' outlines use the "#4D" prefix instead of the grid's.
        PaintHelper.setBuilderColor(new StringBuilder("#4D"), colors[0], strokePaint);

        // One closed outline. It starts low on the left, rises along x = halfWidth - 2*inset and
        // arches over the top toward the control point (halfWidth, halfHeight - 4*inset). It then
        // runs down the right side and returns along the bottom with curved notches. The bottom's
        // middle part spans halfWidth ± 2 units, because inset equals four units.
        path.reset();
        path.moveTo(halfWidth - inset * 2, halfHeight + inset * 3 - unit * 2);
        path.quadTo(halfWidth - inset * 2, halfHeight - inset,
                halfWidth - inset * 2, PaintHelper.offsetPoint(inset, 3, 2, halfHeight));
        path.quadTo(halfWidth, halfHeight - inset * 4, halfWidth + inset * 2,
                PaintHelper.offsetPoint(inset, 3, 2, halfHeight));
        path.lineTo(halfWidth + inset * 2, halfHeight + inset * 3);
        path.quadTo(halfWidth + inset * 2 - unit * 2, halfHeight + inset * 3 + unit * 3,
                halfWidth + inset * 2 - unit * 4, halfHeight + inset * 3 - unit * 2);
        path.quadTo(halfWidth + inset * 2 - unit * 5, halfHeight + inset * 3 - unit * 4,
                halfWidth + inset * 2 - unit * 6, halfHeight + inset * 3 - unit * 2);
        path.lineTo(halfWidth + inset * 2 - unit * 6, halfHeight + inset * 4);
        path.quadTo(halfWidth, halfHeight + inset * 4 + unit * 3,
                halfWidth - inset * 2 + unit * 6, halfHeight + inset * 3 + unit * 2);
        path.lineTo(halfWidth - inset * 2 + unit * 6, halfHeight + inset * 3 - unit * 4);
        path.quadTo(halfWidth - inset * 2 + unit * 5, halfHeight + inset * 3 - unit * 4,
                halfWidth - inset * 2 + unit * 4, halfHeight + inset * 3 - unit * 2);
        path.quadTo(halfWidth - inset * 2 + unit * 2, halfHeight + inset * 3 + unit * 2,
                halfWidth - inset * 2, halfHeight + inset * 3 - unit * 2);
        path.close();
        // Each shape gets three passes: a blurred halo in the tint, the same halo in a fixed
        // color, then the sharp strokePaint outline. Each later pass covers the one before it.
        canvas.drawPath(path, glowPaint);
        // This overrides the tint on glowPaint, so the second pass always uses this fixed color.
        glowPaint.setColor(Color.parseColor("#66ffffff"));
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Draws two X marks, each made of two diagonals across a 2-unit square, one starting
        // inset/2 right of center and one inset/2 left of it. Every moveTo starts a separate
        // stroke, so the crosses are not joined.
        path.moveTo(halfWidth + inset / 2, halfHeight - inset);
        path.lineTo(halfWidth + inset / 2 + unit * 2, halfHeight - inset + unit * 2);
        path.moveTo(halfWidth + inset / 2 + unit * 2, halfHeight - inset);
        path.lineTo(halfWidth + inset / 2, halfHeight - inset + unit * 2);
        path.moveTo(halfWidth - inset / 2, halfHeight - inset);
        path.lineTo(halfWidth - inset / 2 - unit * 2, halfHeight - inset + unit * 2);
        path.moveTo(halfWidth - inset / 2 - unit * 2, halfHeight - inset);
        path.lineTo(halfWidth - inset / 2, halfHeight - inset + unit * 2);

        // A further segment begins here and is continued by PathSegments.lineToPlus; it is drawn
        // in the same passes as the crosses.
        path.moveTo(halfWidth + inset, GeometryHelper.lineOffset(unit, 3, 2, halfHeight + inset / 2));
        PathSegments.lineToPlus(halfHeight, inset, unit, path, halfWidth + inset);

        // The smaller shapes use the tighter blur and a unit/4 width. This leaves innerBlur on
        // glowPaint until the start of the next onDraw.
        glowPaint.setMaskFilter(innerBlur);
        glowPaint.setStrokeWidth(unit / 4);
        // Called again because the previous shape's second pass left glowPaint on the fixed color.
        PaintHelper.setBuilderColor(new StringBuilder("#66"), colors[0], glowPaint);
        canvas.drawPath(path, glowPaint);
        glowPaint.setColor(Color.parseColor("#66ffffff"));
        canvas.drawPath(path, glowPaint);
        strokePaint.setStrokeWidth(unit / 4);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Draws a curve from (halfWidth - inset, halfHeight + inset/2) to the point mirrored
        // across halfWidth. Its control point lies one inset lower, so the curve bows downward.
        // inset*3/2 uses float math, so with inset 100 the control point sits at halfHeight + 150.
        path.moveTo(halfWidth - inset, halfHeight + inset / 2);
        path.quadTo(halfWidth, halfHeight + inset * 3 / 2, halfWidth + inset, halfHeight + inset / 2);
        PaintHelper.setBuilderColor(PathSegments.strokeBuilder(unit, 4, glowPaint, "#66"),
                colors[0], glowPaint);
        canvas.drawPath(path, glowPaint);
        glowPaint.setColor(Color.parseColor("#66ffffff"));
        canvas.drawPath(path, glowPaint);
        // This repeats the width already set for the crosses.
        strokePaint.setStrokeWidth(unit / 4);
        canvas.drawPath(path, strokePaint);
    }

}
