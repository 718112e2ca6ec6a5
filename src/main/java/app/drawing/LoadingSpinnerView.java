/*
 * Paints a fixed pattern: a black background, then outline shapes stroked in one translucent color
 * and tiled in two offset layers. The constructor picks the color, derives a unit of 1/60 of the
 * requested size and stores many multiples of it. onDraw reuses one Paint and one Path for every
 * outline and resets the path between shapes. Some coordinates come from the stored fields and the
 * rest from calls to PathSteps, GeometryHelper, PathSegments and MathUtils; these receive the
 * shared path and return a float that becomes a coordinate of the next point. The points that are
 * written out in full pass through y = top + 26.5 units on both sides, as an outward point on the
 * left and an inward notch on the right, so the shapes of one tile nest around that line.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.GeometryHelper;
import app.util.MathUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * All geometry lives in final fields set once in the constructor, so drawing at a different size
 * needs a new instance.
 */
public final class LoadingSpinnerView extends PaletteView {
    // All dimensions are multiples of a unit of 1/60 of the requested size.
    public final float unit;
    /**
     * Each spanN field holds N units and each halfSpanN holds N/2 units; with canvasSize 60 the
     * unit is 1, so span27 is 27 and halfSpan53 is 26.5.
     */
    public final float span2;
    public final float span27;
    public final float span47;
    public final float span23;
    public final float span28;
    public final float span6;
    public final float span5;
    public final float halfSpan53;
    public final float span25;
    public final float halfSpan67;
    public final float halfSpan73;
    public final float span44;
    public final float span34;
    public final float span21;
    public final float span31;
    public final float span22;
    public final float span37;
    public final float span30;
    public final float span19;
    public final float span4;
    public final float span3;
    public final float span50;
    public final float span17;
    public final float span16;
    public final float span38;
    public final float span53;
    public final float halfSpan47;
    public final float halfSpan39;
    public final float halfSpan35;
    /**
     * Holds a single color string. onDraw reads only colors[0] and parses it on every draw, so an
     * unparsable string fails when drawing rather than when constructing.
     */
    public final String[] colors;
    /**
     * Shared by every outline in onDraw; its color, style and stroke width are set again at the
     * start of each draw.
     */
    public final Paint paint;
    /**
     * Single path reused for the outlines; onDraw calls reset on it between shapes so that earlier
     * segments are not stroked twice.
     */
    public final Path path;

    /**
     * Builds a new list of 20 single-color arrays on each call, all sharing the leading alpha byte
     * 26, so every palette color is drawn at the same partial opacity. The constructor takes entry
     * 0 when no color code is given.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<String[]>();
        list.add(new String[]{"#2600FFFF"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26b3ffb3"});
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

    /**
     * colorCode gets the alpha prefix 4D, so it must be six hex digits with no leading hash for
     * Color.parseColor to accept the eight-digit #AARRGGBB form; for example "FF0000" becomes
     * "#4DFF0000". Null selects the first palette entry instead.
     */
    public LoadingSpinnerView(Context context, int canvasSize, String colorCode) {
        super(context);
        if (colorCode != null) {
            colors = new String[]{"#4D" + colorCode};
        } else {
            colors = getPossibleColorList().get(0);
        }
        // Float division keeps the fraction, so canvasSize 100 gives a unit of about 1.667. A
        // canvasSize of 0 makes every dimension 0, so onDraw draws no outlines.
        unit = canvasSize / 60f;
        span2 = unit * 2;
        span27 = 27 * unit;
        span47 = 47 * unit;
        span23 = 23 * unit;
        span28 = 28 * unit;
        span6 = 6 * unit;
        span5 = 5 * unit;
        span53 = 53 * unit;
        // Reads span53, so it must stay after span53 is assigned: Java rejects reading a blank
        // final field before its assignment.
        halfSpan53 = span53 / 2;
        span25 = 25 * unit;
        // Odd multiples are halved after multiplying: 67 × unit / 2 is 33.5 units, about 55.83 for
        // canvasSize 100.
        halfSpan67 = 67 * unit / 2;
        halfSpan73 = 73 * unit / 2;
        span44 = 44 * unit;
        span34 = 34 * unit;
        span21 = 21 * unit;
        span31 = 31 * unit;
        span22 = 22 * unit;
        span37 = 37 * unit;
        span30 = 30 * unit;
        span19 = 19 * unit;
        span4 = 4 * unit;
        span3 = 3 * unit;
        span50 = 50 * unit;
        span17 = 17 * unit;
        span16 = 16 * unit;
        span38 = 38 * unit;
        // Derived from span47, which is assigned earlier, so the same ordering rule as halfSpan53
        // applies.
        halfSpan47 = span47 / 2;
        halfSpan39 = 39 * unit / 2;
        halfSpan35 = unit * 35 / 2;
        // Anti-aliasing smooths the diagonal segments of the half-unit strokes.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Runs PaletteView's drawing first; the full-canvas black fill below then paints over
        // anything it drew.
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        Paint paint = this.paint;
        // The color is parsed here on every frame, so a malformed color code throws
        // IllegalArgumentException from onDraw.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        // Half a unit, about 0.83 for canvasSize 100.
        paint.setStrokeWidth(unit / 2);
        // The background and paint setup are done first. With a zero unit the step of 80 × unit is
        // zero, so without this return the while loop, and the for loop inside it, would never get
        // past 0.
        if (unit == 0) {
            return;
        }
        // First layer of outlines, tiled in rows 80 units apart
        float top = span2;
        // Rows start at 2 and 82 units; the next one, 162, is past the 83-unit limit. A negative
        // size flips these comparisons, so every loop is skipped.
        while (top <= 83.0F * unit) {
            // Columns step 50 units from -20, so the first column begins left of the view and much
            // of its outline lies at negative x.
            for (float left = -unit * 20.0F; left <= 30.0F * unit; left = 50.0F * unit + left) {
                path.reset();
                // Reading coordinates as units from (left, top), this outline runs from (23, 28)
                // out to a point at (3.5, 26.5), back to (23, 25), up to y 9 near x 35, in to (26,
                // 26.5) and down to y 42 and 44.
                path.moveTo(span23 + left, top + span28);
                path.lineTo(unit * 9.0F / 2.0F + left, top + span28);
                path.lineTo(unit * 7.0F / 2.0F + left, top + halfSpan53);
                path.lineTo(unit * 9.0F / 2.0F + left, top + span25);
                path.lineTo(span23 + left, top + span25);
                path.lineTo(halfSpan67 + left, unit * 9.0F + top);
                // Adds the point (35.5, 9), since lineToScaled computes y as unit × 9 + top.
                PathSegments.lineToScaled(unit, 9.0F, top, path, unit * 71.0F / 2.0F + left);
                path.lineTo(halfSpan73 + left, 11.0F * unit + top);
                path.lineTo(26.0F * unit + left, top + halfSpan53);
                path.lineTo(halfSpan73 + left, unit * 42.0F + top);
                // The helper's returned float is the x paired with y = top + 44 units. The helper
                // runs, along with anything it does to the path, before this lineTo.
                path.lineTo(PathSteps.lineToAndShift(top, span44, path, unit * 71.0F / 2.0F + left, left, span34), top + span44);
                path.lineTo(PathSteps.lineToAndShift(top, span28, path, left + span23, left, span6), top + span28);
                canvas.drawPath(path, paint);
                path.reset();
                path.moveTo(span21 + left, top + span31);
                path.lineTo(unit * 3.0F + left, top + span31);
                path.lineTo(PathSteps.lineToAndShift(top, halfSpan53, path, left - unit / 2.0F, left, span3), top + span22);
                // Java evaluates arguments innermost first, so the nested GeometryHelper calls act
                // on the path in the order 32, 38, 40 before lineToScaled adds the final point at
                // y = top + 11 units.
                PathSegments.lineToScaled(unit, 11.0F, top, path,
                        GeometryHelper.lineToOffsetAndScale(top, span6, path,
                        GeometryHelper.lineToOffsetAndScale(top, span6, path, GeometryHelper.lineToOffsetAndScale(top, span22, path, left + span21, unit, 32.0F, left), unit, 38.0F, left), unit, 40.0F, left));
                path.lineTo(GeometryHelper.lineToOffsetAndScale(top, halfSpan53, path, left + span30, unit, 40.0F, left), 41.0F * unit + top);
                path.lineTo(GeometryHelper.lineToOffsetAndScale(top, span47, path, 38.0F * unit + left, unit, 32.0F, left), span47 + top);
                path.lineTo(span21 + left, top + span31);
                path.lineTo(span5 + left, top + span31);
                // No reset comes before this moveTo. drawAndShift receives the canvas, path and
                // paint first, and its result becomes the start x of the next outline at y = top +
                // 34 units.
                path.moveTo(GeometryHelper.drawAndShift(canvas, path, paint, left, span19), top + span34);
                path.lineTo(unit * 3.0F / 2.0F + left, top + span34);
                path.lineTo(left - 4.0F * unit, top + halfSpan53);
                path.lineTo(PathSteps.lineToAndShift(top, span19, path, unit * 3.0F / 2.0F + left, left, span19), top + span19);
                path.lineTo(GeometryHelper.lineToOffsetAndScale(top, span3, path, left + span30, unit, 40.0F, left), top + span3);
                // This outline reaches out to x 43.5 at y 12 and at y 40, on either side of an
                // inward point at (34, 26.5).
                path.lineTo(87.0F * unit / 2.0F + left, 12.0F * unit + top);
                path.lineTo(left + span34, top + halfSpan53);
                path.lineTo(87.0F * unit / 2.0F + left, unit * 40.0F + top);
                path.lineTo(unit * 40.0F + left, span50 + top);
                float lowerX = left + span30;
                path.lineTo(PathSteps.lineToAndShift(top, span50, path, lowerX, left, span19), top + span34);
                path.lineTo(span4 + left, top + span34);
                path.moveTo(GeometryHelper.drawAndShift(canvas, path, paint, left, span17), top + span37);
                path.lineTo(left, top + span37);
                // The outermost outline of the tile has its left point 8 units left of the column
                // origin, on the 26.5-unit line.
                path.lineTo(left - 8.0F * unit, top + halfSpan53);
                float innerX = PathSteps.lineToAndShift(top, span16, path, left, left, span17);
                // The result of the inner lineToAndShift feeds lineToAndScale, and that result is
                // the x of a point on the row's top edge, y = top.
                path.lineTo(PathSteps.lineToAndScale(path, PathSteps.lineToAndShift(top, span16, path, innerX, left, span28), top, unit, 42.0F, left), top);
                path.lineTo(95.0F * unit / 2.0F + left, MathUtils.scaleDivideAdd(unit, 25.0F, 2.0F, top));
                path.lineTo(span38 + left, top + halfSpan53);
                // outerX and returnX chain the bottom edge: each helper result is passed on as the
                // next call's x, so these statements must keep their order.
                float outerX = PathSteps.lineToAndScale(path, 95.0F * unit / 2.0F + left, MathUtils.scaleDivideAdd(unit, 79.0F, 2.0F, top), unit, 42.0F, left);
                float returnX = PathSteps.lineToAndShift(top, span53, path, outerX, left, span28);
                path.lineTo(PathSteps.lineToAndShift(top, span37, path, PathSteps.lineToAndShift(top, span53, path, returnX, left, span17), left, span3), top + span37);
                canvas.drawPath(path, paint);
            }
            // Advances one row of 80 units; the second layer uses the same step.
            top += 80.0F * unit;
        }
        // Second layer of outlines, offset against the first
        for (float rowTop = -span38; rowTop <= 84.0F * unit; rowTop += 80.0F * unit) {
            // Columns step 48.5 units from -42, giving -42, 6.5 and 55; 103.5 exceeds the 100-unit
            // limit.
            for (float left = -unit * 42.0F; left <= 100.0F * unit; left += 97.0F * unit / 2.0F) {
                path.reset();
                // Starts at (23.5, 28), has its left point at (3.5, 26.5), and rises to y 8.5 at x
                // 31.8 (159 / 5), since span17 / 2 is 8.5 units.
                path.moveTo(halfSpan47 + left, rowTop + span28);
                path.lineTo(span5 + left, rowTop + span28);
                path.lineTo(unit * 7.0F / 2.0F + left, rowTop + halfSpan53);
                path.lineTo(span5 + left, rowTop + span25);
                path.lineTo(halfSpan47 + left, rowTop + span25);
                path.lineTo(159.0F * unit / 5.0F + left, span17 / 2.0F + rowTop);
                path.lineTo(34.0F * unit + left, span17 / 2.0F + rowTop);
                path.lineTo(GeometryHelper.lineToOffsetAndScale(rowTop, halfSpan53, path,
                        PathSteps.lineToAndScale(path, 35.0F * unit + left, MathUtils.scaleDivideAdd(unit, 21.0F, 2.0F, rowTop), unit, 26.0F, left), unit, 35.0F, left),
                        unit * 42.0F + rowTop);
                path.lineTo(34.0F * unit + left, rowTop + span44);
                path.lineTo(159.0F * unit / 5.0F + left, rowTop + span44);
                float startX = left + halfSpan47;
                path.lineTo(PathSteps.lineToAndShift(rowTop, span28, path, startX, left, span6), rowTop + span28);
                path.moveTo(GeometryHelper.drawAndShift(canvas, path, paint, left, span22), rowTop + span31);
                // Here the result of lineToAndShift is used as the y of the point, with x fixed at
                // left.
                path.lineTo(left, PathSteps.lineToAndShift(rowTop, span31, path, left + span4, rowTop, halfSpan53));
                float innerX = PathSteps.lineToAndShift(rowTop, span22, path, left + span4, left, span22);
                path.lineTo(GeometryHelper.lineToOffsetAndScale(rowTop, span22, path, innerX, unit, 29.0F, left), rowTop + span6);
                PathSegments.lineToScaled(unit, 11.0F, rowTop, path, GeometryHelper.lineToOffsetAndScale(rowTop, span6, path, unit * 71.0F / 2.0F + left, unit, 39.0F, left));
                path.lineTo(GeometryHelper.lineToOffsetAndScale(rowTop, halfSpan53, path, left + span30, unit, 39.0F, left), 41.0F * unit + rowTop);
                float returnX = GeometryHelper.lineToOffsetAndScale(rowTop, span47, path, unit * 71.0F / 2.0F + left, unit, 29.0F, left);
                path.lineTo(PathSteps.lineToAndShift(rowTop, span47, path, returnX, left, span22), rowTop + span31);
                path.lineTo(span5 + left, rowTop + span31);
                canvas.drawPath(path, paint);
                path.reset();
                // Third outline: left point at (-3.5, 26.5), top at y 3 and bottom at y 50. It
                // returns to its start (19.5, 34) and then runs on to (4, 34) along the same line.
                path.moveTo(halfSpan39 + left, rowTop + span34);
                path.lineTo(5.0F * unit / 2.0F + left, rowTop + span34);
                path.lineTo(left - unit * 7.0F / 2.0F, rowTop + halfSpan53);
                path.lineTo(5.0F * unit / 2.0F + left, rowTop + span19);
                path.lineTo(halfSpan39 + left, rowTop + span19);
                path.lineTo(span27 + left, rowTop + span3);
                path.lineTo(GeometryHelper.lineToOffsetAndScale(rowTop, span3, path, 75.0F * unit / 2.0F + left, unit, 43.0F, left), 12.0F * unit + rowTop);
                path.lineTo(GeometryHelper.lineToOffsetAndScale(rowTop, halfSpan53, path, left + span34, unit, 43.0F, left), unit * 40.0F + rowTop);
                path.lineTo(75.0F * unit / 2.0F + left, span50 + rowTop);
                path.lineTo(span27 + left, span50 + rowTop);
                path.lineTo(halfSpan39 + left, rowTop + span34);
                path.lineTo(span4 + left, rowTop + span34);
                canvas.drawPath(path, paint);
                path.reset();
                // Outermost outline of the second layer: it starts at (17.5, 37) and ends at y 37
                // through the helper call in the last lineTo.
                path.moveTo(halfSpan35 + left, rowTop + span37);
                path.lineTo(left + unit, rowTop + span37);
                path.lineTo(PathSteps.lineToAndShift(rowTop, halfSpan53, path, left - unit * 7.0F, left, unit), span16 + rowTop);
                path.lineTo(halfSpan35 + left, span16 + rowTop);
                path.lineTo(PathSteps.lineToAndScale(path, 49.0F * unit / 2.0F + left, rowTop, unit, 39.0F, left), rowTop);
                PathSegments.lineToScaled(unit, 13.0F, rowTop, path, 95.0F * unit / 2.0F + left);
                path.lineTo(span38 + left, rowTop + halfSpan53);
                float outerX = PathSteps.lineToAndScale(path, 95.0F * unit / 2.0F + left, MathUtils.scaleDivideAdd(unit, 79.0F, 2.0F, rowTop), unit, 39.0F, left);
                // Fractional counts such as 24.5 are passed as they are; the helper's result again
                // becomes the x of the next point.
                path.lineTo(GeometryHelper.lineToOffsetAndScale(rowTop, span53, path, outerX, unit, 24.5F, left), span53 + rowTop);
                path.lineTo(GeometryHelper.lineToOffsetAndScale(rowTop, span37, path, left + halfSpan35, unit, 3.0F, left), rowTop + span37);
                canvas.drawPath(path, paint);
            }
        }
    }
}
