/*
 * Paints a dark abstract scene scaled to the given size. It has two fans of thin colored lines,
 * blurred black polygons drawn between and after them, a translucent black disc partly off the
 * right edge, and a final outline stroke drawn with an outer blur. The constructor stores sizes,
 * the base color and two blur filters. onDraw rebuilds the shared path each time and reuses
 * fillPaint for every solid shape, so each step re-sets the color, style and mask filter it needs.
 * Drawing order decides what covers what.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.paint.PaintUtils;
import app.util.Arithmetic;

import java.util.LinkedList;
import java.util.List;

public final class ShadowSketchView extends PaletteView {
    public final Path path;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final BlurMaskFilter innerBlur;
    public final BlurMaskFilter blockBlur;
    /**
     * One fortieth of the width: width 400 gives unit 10 and halfUnit 5, which set the spacing of
     * the hatch lines.
     */
    public final float unit;
    public final float halfUnit;
    public final float width;
    public final float height;
    public final boolean bright;
    /**
     * Holds the base color without an alpha prefix; onDraw passes it to PaintUtils.applyColor with
     * prefixes such as #73, #33 and #.
     */
    public final String[] colors;

    public ShadowSketchView(Context context, float width, float height, String color, boolean bright) {
        super(context);
        this.path = new Path();
        this.width = width;
        this.height = height;
        this.bright = bright;
        this.unit = width / 40.0f;
        this.halfUnit = this.unit / 2.0f;
        if (color != null) {
            this.colors = new String[]{color};
        } else {
            // substring(3) drops the leading #26 of palette entry 0, leaving the same six-digit
            // form a caller passes.
            this.colors = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        }
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setColor(Color.BLACK);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintUtils.applyColor(PathSegments.strokeWidthBuilder(this.strokePaint, 2.2f, "#4D"), this.colors[0], this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setDither(true);
        // Both filters share radius 2 * unit, which is 20 for width 400. NORMAL blurs a shape
        // inside and out, while OUTER keeps only the halo outside it.
        float blurRadius = this.unit * 2.0f;
        this.innerBlur = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        this.blockBlur = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER);
    }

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
        list.add(new String[]{"#266D8764"}); // green
        list.add(new String[]{"#26825A2C"}); // brown
        list.add(new String[]{"#264d79ff"}); // blue
        list.add(new String[]{"#26ff6600"}); // orange
        list.add(new String[]{"#266A00FF"}); // indigo
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // fillPaint keeps whatever the previous onDraw left on it, such as the outer blur and
        // stroke style, so the mask filter is reset first.
        Paint paint = this.fillPaint;
        paint.setMaskFilter(this.innerBlur);
        if (this.bright) {
            PaintUtils.applyColor(new StringBuilder("#73"), this.colors[0], paint);
        } else {
            PaintUtils.applyColor(new StringBuilder("#33"), this.colors[0], paint);
        }
        Paint paint2 = this.strokePaint;
        if (this.bright) {
            PaintUtils.applyColor(new StringBuilder("#73"), this.colors[0], paint2);
        } else {
            PaintUtils.applyColor(new StringBuilder("#33"), this.colors[0], paint2);
        }
        paint2.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.STROKE);
        if (this.bright) {
            PaintUtils.applyColor(new StringBuilder("#73"), this.colors[0], paint2);
        } else {
            PaintUtils.applyColor(new StringBuilder("#33"), this.colors[0], paint2);
        }
        // The hatch width is a sixth of a unit, under 2 pixels for width 400.
        paint2.setStrokeWidth(this.unit / 6.0f);
        // Draws 25 lines, each shifted left by f and up by 2f. For width 400, i = 24 gives f =
        // 120, so the line runs from (-120, h/2 - 240) to (400, 3h/4 - 240).
        for (int i = 0; i < 25; i++) {
            float f = ((float) i) * this.halfUnit;
            canvas.drawLine(-f, (this.height / 2.0f) - (2.0f * f), this.width, (3.0f * this.height / 4.0f) - (f * 2.0f), paint2);
        }
        // This black fill, drawn through the inner blur, hides the upper part of the first fan
        // under a soft-edged shape.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        // The quadrilateral runs from just past the left edge at half height, to 90% across at 40%
        // height, to 70% across and back to the left edge, both at one sixth of the height.
        this.path.moveTo((-this.unit) * 2.0f, this.height / 2.0f);
        this.path.lineTo((this.width * 90.0f) / 100.0f, (this.height * 40.0f) / 100.0f);
        this.path.lineTo((70.0f * this.width) / 100.0f, this.height / 6.0f);
        this.path.lineTo((-this.unit) * 2.0f, this.height / 6.0f);
        this.path.close();
        canvas.drawPath(this.path, paint);
        // Second fan of 31 lines, drawn over the black shape. Line i starts at (i*halfUnit - w/8,
        // h + i*unit) and ends at (i*halfUnit + 0.95w, i*halfUnit - h/10).
        for (int i = 0; i < 31; i++) {
            float offset = i * this.halfUnit;
            canvas.drawLine(offset + ((-this.width) / 8.0f), (2.0f * offset) + this.height, offset + ((95.0f * this.width) / 100.0f), offset + ((-this.height) / 10.0f), paint2);
        }
        paint.setMaskFilter(this.innerBlur);
        this.path.reset();
        // The returned x becomes the vertex at 70% of the height, and the path is closed before
        // the blurred black fill.
        float moveToPlusLimit = PathShapes.moveToPlusLimit(this.path, this.width / 16.0f, this.height, this.width, 80.0f, 100.0f);
        this.path.lineTo(moveToPlusLimit, (70.0f * this.height) / 100.0f);
        this.path.lineTo((85.0f * this.width) / 100.0f, (75.0f * this.height) / 100.0f);
        this.path.lineTo((90.0f * this.width) / 100.0f, this.height);
        this.path.close();
        canvas.drawPath(this.path, paint);
        paint.setColor(Color.parseColor("#66000000"));
        // The paint is still FILL with the inner blur. For width 400 the disc centre sits at x =
        // 600 with radius about 267, so only the strip from about x = 333 to the edge shows.
        canvas.drawCircle((3.0f * this.width) / 2.0f, this.height / 4.0f, (this.width * 2.0f) / 3.0f, paint);
        PaintUtils.applyColor(new StringBuilder("#"), this.colors[0], paint);
        // From here fillPaint strokes with the OUTER filter, so the last path shows as a glow
        // around a stroke of width unit/2 rather than as a solid line.
        paint.setMaskFilter(this.blockBlur);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.unit / 2.0f);
        this.path.reset();
        float scaledOffset = Arithmetic.scaledOffset(this.unit, 3.0f, 2.0f, this.width / 4.0f);
        // The path starts at the x from Arithmetic.scaledOffset, just below 57% of the height, and
        // PathShapes.lineToMinus receives the 45%-height value before the path is stroked.
        this.path.moveTo(scaledOffset, (57.0f * this.height) / 100.0f + (this.unit / 2.0f));
        PathShapes.lineToMinus(this.unit, 4.0f, (this.height * 45.0f) / 100.0f, this.path, this.width);
        canvas.drawPath(this.path, paint);
    }
}
