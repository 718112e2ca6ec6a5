/*
 * Paints a tiled pattern of glowing outlines on a black background. Each outline is stroked twice
 * at the same width, first in black and then in a blurred color, so the color spreads as a soft
 * halo around a thin dark line. onDraw walks two interleaved grids: the first places two hooked
 * curves and four stepped square pairs at each point, and the second, shifted by half a column,
 * places only the hooks. All lengths are multiples of unit, a hundredth of the width, set once in
 * the constructor and shared by both grids through the reused Path and RectF.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class GlowRingLoader extends PaletteView {

    public final Paint strokePaint;
    public final Paint glowPaint;
    public final Path path;
    public final RectF arcBounds;
    public final BlurMaskFilter blurFilter;

    public final float width;
    public final float height;
    /**
     * A hundredth of the width; grid strides and shape offsets are multiples of it, e.g. width 200
     * gives unit 2.
     */
    public final float unit;

    public final String[] colors;

    public GlowRingLoader(Context context, int width, int height, String color, boolean isFill) {
        super(context);

        // isFill only chooses the stronger alpha prefix #73 over #4D, since the glow is stroked
        // either way; the color must be six hex digits without '#' or Color.parseColor throws when
        // onDraw runs.
        if (color != null) {
            if (isFill) {
                colors = new String[]{"#73" + color};
            } else {
                colors = new String[]{"#4D" + color};
            }
        } else {
            // Without a caller color, the first one-color palette is used.
            colors = getPossibleColorList().get(0);
        }

        this.width = width;
        this.height = height;
        this.unit = this.width / 100;

        // The blur radius is a fixed 5 pixels whatever the unit is.
        this.blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcBounds = new RectF();
        this.path = new Path();

        // These finals are declared after getPossibleColorList, yet Java still requires each to be
        // assigned exactly once here in the constructor.
        halfStroke = unit / 2;
        tipOffset = 8f * unit;
        startX = 11f * unit;
        gapSize = 3f * unit;
        halfGap = gapSize / 2;
        arcRadius = 5f * unit;
        hookLength = 4f * unit;
        bodyOffset = 7f * unit;
        hookGap = 2f * unit;
        innerOffset = 9f * unit;
        outerOffset = 10f * unit;
        outerEdge = 12f * unit;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#4D6e52ec"});
        colorList.add(new String[]{"#4DFF0000"});
        colorList.add(new String[]{"#4DFFCD02"});
        colorList.add(new String[]{"#4D0BD318"});
        colorList.add(new String[]{"#4D87CEFA"});
        colorList.add(new String[]{"#4Db3ffb3"});
        colorList.add(new String[]{"#4DC86EDF"});
        colorList.add(new String[]{"#4D808000"});
        colorList.add(new String[]{"#4DF0A30A"});
        colorList.add(new String[]{"#4DA04000"});
        colorList.add(new String[]{"#4DCCCCCC"});
        colorList.add(new String[]{"#4D76608A"});
        colorList.add(new String[]{"#4D87794E"});
        colorList.add(new String[]{"#4DD80073"});
        colorList.add(new String[]{"#4D6D8764"});
        colorList.add(new String[]{"#4D825A2C"});
        colorList.add(new String[]{"#4D4d79ff"});
        colorList.add(new String[]{"#4Dff6600"});
        colorList.add(new String[]{"#4D6A00FF"});
        colorList.add(new String[]{"#4D1BA1E2"});
        return colorList;
    }

    public final float halfStroke;
    public final float tipOffset;
    public final float startX;
    public final float gapSize;
    public final float halfGap;
    public final float arcRadius;
    public final float hookLength;
    public final float bodyOffset;
    public final float hookGap;
    public final float innerOffset;
    public final float outerOffset;
    public final float outerEdge;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // Both paints get the same width, unit / 2 equal to halfStroke, so the black line sits
        // exactly under the colored one and only the blur spreads past it.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(unit / 2);

        glowPaint.setMaskFilter(blurFilter);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setColor(Color.parseColor(colors[0]));
        glowPaint.setStrokeWidth(halfStroke);

        // Rows step 23 units from 8 units above the top and columns step 36 units up to twice the
        // width; width 200 (unit 2) gives columns at x 22, 94, 166, 238, 310, 382 and rows at y
        // -16, 30, 76 and onward.
        for (float y = -tipOffset; y <= height; y += 23f * unit) {
            for (float x = startX; x <= width * 2; x += 36f * unit) {
                path.reset();
                // The first hook: a short horizontal stub, a notch down by halfGap, then a
                // 290-degree arc from 25 degrees in a 4-by-6 unit box left of x; arcTo with
                // forceMoveTo true starts the arc as a new contour, so no line joins it to the
                // previous point.
                path.moveTo(x + unit, y);
                path.lineTo(x - gapSize, y);
                path.lineTo(x - gapSize, y + halfGap);
                path.lineTo(x - unit, y + halfGap);
                arcBounds.set(x - arcRadius, y - gapSize, x - unit, y + gapSize);
                path.arcTo(arcBounds, 25, 290, true);
                // After a line to four units above y, a larger arc in an 8-by-10 unit box sweeps
                // 315 degrees counterclockwise from 315 back to 0, again as a new contour.
                path.lineTo(x, y - hookLength);
                arcBounds.set(x - bodyOffset, y - arcRadius, x + unit, y + arcRadius);
                path.arcTo(arcBounds, 315, -315, true);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                // The second hook mirrors the first through (x, y): its arc boxes sit right of x
                // and its start angles are the first hook's plus 180 degrees, 205 and 135 against
                // 25 and 315.
                path.moveTo(x, y);
                path.lineTo(x + hookLength, y);
                path.lineTo(x + hookLength, y - halfGap);
                path.lineTo(x + hookGap, y - halfGap);
                arcBounds.set(x + hookGap, y - gapSize, x + 6f * unit, y + gapSize);
                path.arcTo(arcBounds, 205, 290, true);
                path.lineTo(x + unit, y + hookLength);
                arcBounds.set(x, y - arcRadius, x + tipOffset, y + arcRadius);
                path.arcTo(arcBounds, 135, -315, true);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                // Each of the next four closed outlines traces two 2-unit squares touching at one
                // corner; this one spans x-11u to x-7u and y+3u to y+7u, the next reflects it
                // above y, and the last two repeat the shape from x+8u to x+12u, above and below.
                path.moveTo(x - bodyOffset, y + gapSize);
                path.lineTo(x - innerOffset, y + gapSize);
                path.lineTo(x - innerOffset, y + arcRadius);
                path.lineTo(x - startX, y + arcRadius);
                path.lineTo(x - startX, y + bodyOffset);
                path.lineTo(x - innerOffset, y + bodyOffset);
                path.lineTo(x - innerOffset, y + arcRadius);
                path.lineTo(x - bodyOffset, y + arcRadius);
                path.lineTo(x - bodyOffset, y + gapSize);
                path.close();
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x - bodyOffset, y - gapSize);
                path.lineTo(x - innerOffset, y - gapSize);
                path.lineTo(x - innerOffset, y - arcRadius);
                path.lineTo(x - startX, y - arcRadius);
                path.lineTo(x - startX, y - bodyOffset);
                path.lineTo(x - innerOffset, y - bodyOffset);
                path.lineTo(x - innerOffset, y - arcRadius);
                path.lineTo(x - bodyOffset, y - arcRadius);
                path.lineTo(x - bodyOffset, y - gapSize);
                path.close();
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x + tipOffset, y - gapSize);
                path.lineTo(x + outerOffset, y - gapSize);
                path.lineTo(x + outerOffset, y - arcRadius);
                path.lineTo(x + outerEdge, y - arcRadius);
                path.lineTo(x + outerEdge, y - bodyOffset);
                path.lineTo(x + outerOffset, y - bodyOffset);
                path.lineTo(x + outerOffset, y - arcRadius);
                path.lineTo(x + tipOffset, y - arcRadius);
                path.lineTo(x + tipOffset, y - gapSize);
                path.close();
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x + tipOffset, y + gapSize);
                path.lineTo(x + outerOffset, y + gapSize);
                path.lineTo(x + outerOffset, y + arcRadius);
                path.lineTo(x + outerEdge, y + arcRadius);
                path.lineTo(x + outerEdge, y + bodyOffset);
                path.lineTo(x + outerOffset, y + bodyOffset);
                path.lineTo(x + outerOffset, y + arcRadius);
                path.lineTo(x + tipOffset, y + arcRadius);
                path.lineTo(x + tipOffset, y + gapSize);
                path.close();
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);
            }
        }

        // Same strides as the first grid but starting at y = 3 units and x = 29 units, 11 units
        // down and 18 units (half a column) right, so its points fall between the first grid's;
        // with unit 2 its columns start at x 58, 130 and onward.
        for (float y = gapSize; y <= height; y += 23f * unit) {
            for (float x = 29f * unit; x <= width * 2; x += 36f * unit) {
                // Only the two hooks are drawn here, with path code identical to the first grid;
                // the square pairs are left out.
                path.reset();
                path.moveTo(x + unit, y);
                path.lineTo(x - gapSize, y);
                path.lineTo(x - gapSize, y + halfGap);
                path.lineTo(x - unit, y + halfGap);
                arcBounds.set(x - arcRadius, y - gapSize, x - unit, y + gapSize);
                path.arcTo(arcBounds, 25, 290, true);
                path.lineTo(x, y - hookLength);
                arcBounds.set(x - bodyOffset, y - arcRadius, x + unit, y + arcRadius);
                path.arcTo(arcBounds, 315, -315, true);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);

                path.reset();
                path.moveTo(x, y);
                path.lineTo(x + hookLength, y);
                path.lineTo(x + hookLength, y - halfGap);
                path.lineTo(x + hookGap, y - halfGap);
                arcBounds.set(x + hookGap, y - gapSize, x + 6f * unit, y + gapSize);
                path.arcTo(arcBounds, 205, 290, true);
                path.lineTo(x + unit, y + hookLength);
                arcBounds.set(x, y - arcRadius, x + tipOffset, y + arcRadius);
                path.arcTo(arcBounds, 135, -315, true);
                canvas.drawPath(path, strokePaint);
                canvas.drawPath(path, glowPaint);
            }
        }
    }
}
