/*
 * Paints a still figure on a black background: a stack of ellipse outlines that shrink inward and
 * shift vertically, each tinted by the band its pass falls in, then ten polylines mirrored in
 * pairs about the horizontal center that all run down to a point just above the bottom of the
 * outermost ellipse. The constructor resolves a six-entry color array and derives every length
 * from the width as a multiple of step (width/30), plus the vertical center from the height.
 * onDraw reads those fields and reuses one Path and one RectF for every shape.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class ArcArrowLoader extends PaletteView {

    public final Paint strokePaint;
    public final Paint arrowPaint;
    /**
     * Horizontal extent, taken from the width alone; halfSize is both the horizontal center and
     * the outer ellipse's horizontal radius, since radius equals it.
     */
    public final float size;
    public final Path path;
    public final RectF rect;
    public final float centerY;
    public final float halfSize;
    public final float radius;
    /**
     * Vertical radius of the outermost ellipse, a third of the width, so the figure is flatter
     * than it is wide; width 300 gives an outer ellipse 300 by 200 around (150, centerY).
     */
    public final float span;
    /**
     * Six colors indexed 0 to 5 by the ellipse bands and by arrowPaint; order matters because the
     * band after index 3 uses index 5 and the one after that uses index 4.
     */
    public final String[] colors;
    /**
     * Base unit, width/30; each offset below is a fixed multiple of it, so the figure scales with
     * the width, e.g. width 300 makes step 10, offset9 90 and arrowSize 30.
     */
    public final float step;
    public final float arrowSize;
    public final float arrowOffset;
    public final float offset4;
    public final float offset6;
    public final float offset9;
    public final float offset10;
    public final float offset11;
    public final float offset12;
    /**
     * Twice step, used both as the first color band boundary and as the inset above the outer
     * ellipse's bottom where every polyline ends.
     */
    public final float threshold;
    public final float halfStep;
    public final float quarterStep;

    public ArcArrowLoader(Context context, int width, int height, String color) {
        super(context);

        // A caller color must be six hex RGB digits without '#', since a two-digit alpha is
        // prefixed; any other length makes Color.parseColor throw IllegalArgumentException, first
        // when arrowPaint is colored below.
        if (color != null) {
            colors = new String[]{"#33" + color, "#4D" + color, "#59" + color,
                    "#73" + color, "#4D" + color, "#8C" + color};
        } else {
            // With no color, the first palette of getPossibleColorList is used; no other palette
            // is picked here.
            colors = getPossibleColorList().get(0);
        }

        this.size = width;
        this.halfSize = this.size / 2;
        this.centerY = height / 2f;
        this.radius = halfSize;
        this.span = this.size / 3f;
        this.step = this.size / 30f;
        this.offset4 = 4 * step;
        this.offset6 = 6 * step;
        this.offset9 = 9 * step;
        this.offset10 = 10 * step;
        this.offset11 = 11 * step;
        this.offset12 = 12 * step;
        this.threshold = 2 * step;
        this.arrowSize = 3 * step;
        this.arrowOffset = 5 * step;
        this.halfStep = step / 2;
        this.quarterStep = step / 4f;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setDither(true);
        // Stroke widths are a fixed 2 pixels and do not scale with step.
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setDither(true);
        arrowPaint.setColor(Color.parseColor(colors[0]));
        arrowPaint.setStrokeWidth(2);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 100-pixel corner radius rounds the sharp joints of each polyline into curves, so the
        // arrows read as smooth bends rather than zigzags.
        arrowPaint.setPathEffect(new CornerPathEffect(100));

        path = new Path();
        rect = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#2601FDD7", "#3301FDD7", "#4D01FDD7", "#6601FDD7", "#4001FDD7", "#8001FDD7"});
        colorList.add(new String[]{"#26FFCD02", "#33FFCD02", "#4DFFCD02", "#66FFCD02", "#40FFCD02", "#80FFCD02"});
        colorList.add(new String[]{"#260BD318", "#330BD318", "#4D0BD318", "#660BD318", "#400BD318", "#800BD318"});
        colorList.add(new String[]{"#2687CEFA", "#3387CEFA", "#4D87CEFA", "#6687CEFA", "#4087CEFA", "#8087CEFA"});
        colorList.add(new String[]{"#26FF0000", "#33FF0000", "#4DFF0000", "#66FF0000", "#40FF0000", "#80FF0000"});
        colorList.add(new String[]{"#26FF2D55", "#33FF2D55", "#4DFF2D55", "#66FF2D55", "#40FF2D55", "#80FF2D55"});
        colorList.add(new String[]{"#26C86EDF", "#33C86EDF", "#4DC86EDF", "#66C86EDF", "#40C86EDF", "#80C86EDF"});
        colorList.add(new String[]{"#26808000", "#33808000", "#4D808000", "#66808000", "#40808000", "#80808000"});
        colorList.add(new String[]{"#26F0A30A", "#33F0A30A", "#4DF0A30A", "#66F0A30A", "#40F0A30A", "#80F0A30A"});
        colorList.add(new String[]{"#26A04000", "#33A04000", "#4DA04000", "#66A04000", "#40A04000", "#80A04000"});
        colorList.add(new String[]{"#26CCCCCC", "#33CCCCCC", "#4DCCCCCC", "#66CCCCCC", "#40CCCCCC", "#80CCCCCC"});
        colorList.add(new String[]{"#2676608A", "#3376608A", "#4D76608A", "#6676608A", "#4076608A", "#8076608A"});
        colorList.add(new String[]{"#2687794E", "#3387794E", "#4D87794E", "#6687794E", "#4087794E", "#8087794E"});
        colorList.add(new String[]{"#26D80073", "#33D80073", "#4DD80073", "#66D80073", "#40D80073", "#80D80073"});
        colorList.add(new String[]{"#266D8764", "#336D8764", "#4D6D8764", "#666D8764", "#406D8764", "#806D8764"});
        colorList.add(new String[]{"#26825A2C", "#33825A2C", "#4D825A2C", "#66825A2C", "#40825A2C", "#80825A2C"});
        colorList.add(new String[]{"#264d79ff", "#334d79ff", "#4D4d79ff", "#664d79ff", "#404d79ff", "#804d79ff"});
        colorList.add(new String[]{"#26ff6600", "#33ff6600", "#4Dff6600", "#66ff6600", "#40ff6600", "#80ff6600"});
        colorList.add(new String[]{"#266A00FF", "#336A00FF", "#4D6A00FF", "#666A00FF", "#406A00FF", "#806A00FF"});
        colorList.add(new String[]{"#261BA1E2", "#331BA1E2", "#4D1BA1E2", "#661BA1E2", "#401BA1E2", "#801BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();
        // The background is repainted opaque black each frame, so nothing from the previous frame
        // shows through.
        canvas.drawColor(Color.BLACK);

        // radiusStep moves each ellipse inward by one step per pass; rebounding grows by 0.05 per
        // pass and only reaches about 0.6, so the radiusStep bound is what ends the loop.
        float radiusStep = 0.0F;
        float rebounding = 0.0F;
        while (radiusStep < offset12 && rebounding < 100) {
            // The sides move in by radiusStep, the top down by (0.4 + rebounding) * radiusStep and
            // the bottom up by (1 - rebounding) * radiusStep; with width and height 300, pass 0
            // gives (0, 50, 300, 250), pass 1 gives (10, 54.5, 290, 240.5) with center 147.5, and
            // pass 11 gives about (110, 154.5, 190, 200.5) with center 177.5.
            rect.set(
                    halfSize - (radius - radiusStep),
                    centerY - (span - (0.4F + rebounding) * radiusStep),
                    halfSize + (radius - radiusStep),
                    centerY + span - (1.0F - rebounding) * radiusStep
            );

            String[] currentColors = colors;
            Paint paint = strokePaint;

            // With step 10 the bands fall as: passes 0-1 use colors[0], 2-3 colors[1], 4-5
            // colors[2], 6-8 colors[3], 9 colors[5], 10 colors[4] and 11 colors[0] again; each
            // branch differs only in index and draws a full 360-degree outline.
            if (radiusStep < threshold) {
                paint.setColor(Color.parseColor(currentColors[0]));
                canvas.drawArc(rect, 0, 360, false, paint);
            } else if (radiusStep < offset4) {
                paint.setColor(Color.parseColor(currentColors[1]));
                canvas.drawArc(rect, 0, 360, false, paint);
            } else if (radiusStep < offset6) {
                paint.setColor(Color.parseColor(currentColors[2]));
                canvas.drawArc(rect, 0, 360, false, paint);
            } else if (radiusStep < offset9) {
                paint.setColor(Color.parseColor(currentColors[3]));
                canvas.drawArc(rect, 0, 360, false, paint);
            } else if (radiusStep < offset10) {
                paint.setColor(Color.parseColor(currentColors[5]));
                canvas.drawArc(rect, 0, 360, false, paint);
            } else if (radiusStep < offset11) {
                paint.setColor(Color.parseColor(currentColors[4]));
                canvas.drawArc(rect, 0, 360, false, paint);
            } else if (radiusStep < offset12) {
                paint.setColor(Color.parseColor(currentColors[0]));
                canvas.drawArc(rect, 0, 360, false, paint);
            }

            radiusStep += step;
            rebounding += 0.05F;
        }

        // Ten open polylines follow in mirrored pairs: where the first of a pair uses x or
        // halfSize - d, the second uses size - x or halfSize + d, which reflects it about halfSize
        // because size is twice halfSize.
        path.reset();
        // Each polyline ends at y = centerY + span - threshold, two steps above the outer
        // ellipse's bottom, and at x within 1.5 steps of halfSize; with width and height 300 that
        // is y 230 and x between 135 and 165.
        path.moveTo(step, centerY - step);
        path.lineTo(halfSize - offset9, centerY);
        path.lineTo(halfSize - offset6, centerY + step);
        path.lineTo(halfSize - arrowSize, centerY + arrowSize);
        path.lineTo(halfSize - step - halfStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        path.reset();
        path.moveTo(size - step, centerY - step);
        path.lineTo(halfSize + offset9, centerY);
        path.lineTo(halfSize + offset6, centerY + step);
        path.lineTo(halfSize + arrowSize, centerY + arrowSize);
        path.lineTo(halfSize + step + halfStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        // This pair starts higher, at centerY minus six steps, and has one vertex fewer than the
        // first pair.
        path.reset();
        path.moveTo(offset4, centerY - offset6);
        path.lineTo(halfSize - offset6, centerY - threshold);
        path.lineTo(halfSize - threshold - halfStep, centerY + threshold);
        path.lineTo(halfSize - step, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        path.reset();
        path.moveTo(size - offset4, centerY - offset6);
        path.lineTo(halfSize + offset6, centerY - threshold);
        path.lineTo(halfSize + threshold + halfStep, centerY + threshold);
        path.lineTo(halfSize + step, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        // Starting one step below the outer ellipse's top, this pair falls almost straight down
        // near the center.
        path.reset();
        path.moveTo(halfSize - arrowOffset, centerY - span + step);
        path.lineTo(halfSize - threshold, centerY - span / 2 + arrowSize);
        path.lineTo(halfSize - halfStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        path.reset();
        path.moveTo(halfSize + arrowOffset, centerY - span + step);
        path.lineTo(halfSize + threshold, centerY - span / 2 + arrowSize);
        path.lineTo(halfSize + halfStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        // Starting below the center line at centerY plus five steps, this pair shares its middle
        // vertex with the first pair's fourth vertex, three steps in from halfSize and three steps
        // down.
        path.reset();
        path.moveTo(arrowSize, centerY + arrowOffset);
        path.lineTo(halfSize - arrowSize, centerY + arrowSize);
        path.lineTo(halfSize - step - quarterStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        path.reset();
        path.moveTo(size - arrowSize, centerY + arrowOffset);
        path.lineTo(halfSize + arrowSize, centerY + arrowSize);
        path.lineTo(halfSize + step + quarterStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        // The last pair starts one step below where it ends, rises to centerY plus 3.5 steps, then
        // drops back, staying within five steps of halfSize.
        path.reset();
        path.moveTo(halfSize - arrowOffset, centerY + span - step);
        path.lineTo(halfSize - threshold, centerY + arrowSize + halfStep);
        path.lineTo(halfSize - halfStep - quarterStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);

        path.reset();
        path.moveTo(arrowOffset + halfSize, centerY + span - step);
        path.lineTo(halfSize + threshold, arrowSize + centerY + halfStep);
        path.lineTo(halfSize + halfStep + quarterStep, centerY + span - threshold);
        canvas.drawPath(path, arrowPaint);
    }
}
