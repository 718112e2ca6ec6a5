/*
 * Draws a symmetric figure over black from five outlines rebuilt on every onDraw: a curved lower
 * arc, a jagged band along bodyBottom, two mirrored shapes left and right of center near midLine,
 * and a narrow central teardrop. A single Path is reset before each outline. Each outline is drawn
 * with fillPaint and then with shadowPaint, whose outer blur adds a halo. The PathUtils and
 * OutlineSteps helpers append segments to the path and return a float that becomes a later
 * coordinate.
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

import geometry.PathUtils;
import paint.PaintUtils;
import style.PaintStyles;

public final class ShapeOutlineView extends PaletteView {
    public final float bodyBottom;
    public final float bodyTop;
    public final float half;
    public BlurMaskFilter blurFilter;
    public final float tailHeight;
    public final float halfUnit;
    public final float height;
    public final float lowStep;
    public final float midLine;
    public final float quarter;
    public final float unit;
    public final float smallStep;
    public final float strokeInset;
    public final float tinyStep;
    public final float sixth;
    public final float thinStep;
    public final float width;
    public final float wideStep;
    public final float wobble;

    public final CornerPathEffect largeCorner;
    public final String[] colors;
    public final Paint fillPaint;
    public final Path outlinePath;
    public final Paint shadowPaint;
    public final CornerPathEffect smallCorner;

    public ShapeOutlineView(Context context, float viewWidth, float viewHeight, String extractedColor) {
        super(context);
        if (extractedColor != null) {
            // colors holds one bare hex value. For the default, substring(3) drops the leading #
            // and the two alpha digits of the first palette entry, so both branches hand the same
            // six-digit form to the #4D prefix used below.
            colors = new String[]{extractedColor};
        } else {
            colors = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        }
        width = viewWidth;
        height = viewHeight;
        // Example with a 900 by 1200 view: unit 30, sixth 150, quarter 225, half 450, bodyTop 720,
        // bodyBottom 780, midLine 400, wobble 20, smallStep 40, tinyStep 60, lowStep 80,
        // strokeInset 60, wideStep 75 and tailHeight 600.
        unit = width / 30f;
        sixth = width / 6f;
        quarter = width / 4f;
        half = width / 2f;
        bodyTop = ((height * 3f) / 5f);
        bodyBottom = ((65f * height) / 100f);
        wobble = height / 60f;
        strokeInset = unit * 2f;
        halfUnit = unit / 2f;
        smallStep = height / 30f;
        midLine = height / 3f;
        thinStep = width / 20f;
        tinyStep = height / 20f;
        lowStep = height / 15f;
        wideStep = (unit * 5f) / 2f;
        tailHeight = height / 2f;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();

        blurFilter = new BlurMaskFilter(strokeInset, BlurMaskFilter.Blur.OUTER);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintUtils.appendAndSetColor(new StringBuilder("#4D"), colors[0], shadowPaint);
        shadowPaint.setStyle(Paint.Style.FILL);

        // The small effect rounds corners with a radius of 1.5 units; the large one uses a quarter
        // of the width.
        smallCorner = new CornerPathEffect(thinStep);
        largeCorner = new CornerPathEffect(quarter);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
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

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        fillPaint.setTextAlign(Paint.Align.CENTER);
        PaintUtils.appendAndSetColor(new StringBuilder("#4D"), colors[0], fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 8f);
        // Only the first onDraw installs the 2-unit filter from the constructor here. The next
        // line replaces the field, so later frames blur every shape with 10 units from the start.
        // Corner effects set later in a frame also carry into the next frame's first shapes,
        // because nothing here clears them.
        shadowPaint.setMaskFilter(blurFilter);
        blurFilter = new BlurMaskFilter(unit * 10f, BlurMaskFilter.Blur.OUTER);

        outlinePath.reset();
        // The arc is mirror-symmetric about half. In the example it starts at (150, 700), passes
        // (405, 840) and (495, 840) around a control point at y 1080, and ends at (750, 700).
        outlinePath.moveTo(sixth, bodyTop + wobble - smallStep);
        outlinePath.quadTo(quarter, bodyBottom + wobble, half - thinStep, ((70f * height) / 100f));
        outlinePath.quadTo(half, ((90f * height) / 100f), thinStep + half, ((70f * height) / 100f));
        outlinePath.quadTo(width - quarter, bodyBottom + wobble, width - sixth, bodyTop + wobble - smallStep);
        canvas.drawPath(outlinePath, fillPaint);
        // An OUTER blur paints only outside the filled region, so this pass adds a halo around the
        // closed curve without covering its interior.
        canvas.drawPath(outlinePath, shadowPaint);
        fillPaint.setPathEffect(smallCorner);

        outlinePath.reset();
        outlinePath.moveTo(sixth + halfUnit, bodyTop + wobble - smallStep);
        outlinePath.lineTo(quarter + unit, bodyBottom);
        outlinePath.lineTo(half - strokeInset, bodyBottom);
        // The helper both appends segments and returns this point's x, so moving the call changes
        // the outline's segment order as well as the point.
        outlinePath.lineTo(PathUtils.lineToBelow(bodyBottom, tinyStep, outlinePath, half, half, strokeInset), bodyBottom);
        outlinePath.lineTo(width - quarter - unit, bodyBottom);
        outlinePath.lineTo(width - sixth - halfUnit, bodyTop + wobble - smallStep);
        outlinePath.lineTo(width - sixth - strokeInset, bodyTop + wobble - smallStep);
        float patternX1 = PaintUtils.subtractFraction(unit, 3.0f, 2.0f, width - quarter);
        float patternY1 = (bodyBottom - wobble);
        outlinePath.lineTo(patternX1, patternY1);
        // x1 is only an input to the next helper, whose return gives the following point's x; the
        // two calls append their segments in this order, before the lineTo below runs.
        float x1 = PathUtils.lineToBelow(bodyBottom, wobble, outlinePath, half + wideStep, half, strokeInset);
        float y1 = bodyBottom - tinyStep;
        float patternX2 = PathUtils.lineToAbove(bodyBottom, tinyStep, outlinePath, x1, half, strokeInset);
        float patternY2 = y1;
        outlinePath.lineTo(patternX2, patternY2);
        outlinePath.lineTo(half - wideStep, bodyBottom - wobble);
        float x2 = PathUtils.lineToBelow(bodyBottom, wobble, outlinePath, ((unit * 3f) / 2f) + quarter, sixth, strokeInset);
        float y2 = bodyTop + wobble - smallStep;
        outlinePath.lineTo(x2, y2);
        OutlineSteps.lineToOffset(bodyTop, wobble, smallStep, outlinePath, sixth + halfUnit);
        PaintStyles.setStyleAndColor(fillPaint, Paint.Style.FILL, "#000000");
        PaintUtils.appendAndSetColor(CanvasSteps.drawStyleBuilder(canvas, outlinePath, fillPaint, Paint.Style.STROKE, "#4D"), colors[0], fillPaint);
        canvas.drawPath(outlinePath, fillPaint);
        shadowPaint.setPathEffect(smallCorner);
        canvas.drawPath(outlinePath, shadowPaint);

        outlinePath.reset();
        fillPaint.setPathEffect(largeCorner);
        shadowPaint.setPathEffect(largeCorner);
        // Both paints switch to the corner radius of a quarter width, which heavily rounds the
        // sharp turns of the two side shapes.
        outlinePath.moveTo(half - strokeInset, midLine);
        outlinePath.lineTo(PathUtils.lineToAbove(midLine, lowStep, outlinePath, sixth - strokeInset, sixth, strokeInset), midLine - (height / 50f));
        outlinePath.lineTo(PathUtils.lineToAbove(midLine, smallStep, outlinePath, sixth + unit, half, strokeInset), (height / 40f) + midLine);
        float lineX1 = OutlineSteps.lineToAndShift(midLine, lowStep, outlinePath, half - strokeInset, quarter, unit);
        float lineY1 = (midLine + tinyStep) - smallStep;
        outlinePath.lineTo(lineX1, lineY1);
        outlinePath.lineTo(sixth, midLine + tinyStep);
        // Java evaluates arguments first, so lineToAcross runs before the inner lineToAndStep,
        // then the outer lineToAndStep, then lineToAndShift, and their segments are appended in
        // that order before the lineTo below adds its point.
        float lineX2 = OutlineSteps.lineToAndShift(midLine, smallStep, outlinePath, OutlineSteps.lineToAndStep(midLine, lowStep, outlinePath, OutlineSteps.lineToAndStep(midLine, smallStep, outlinePath, PathUtils.lineToAcross(sixth, strokeInset, outlinePath, midLine, sixth, unit), sixth, strokeInset), sixth, unit), quarter, unit);
        outlinePath.lineTo(lineX2, (height / 10f) + midLine);
        OutlineSteps.lineToScaledHeight(height, 12f, midLine, outlinePath, half - unit * 3f);
        canvas.drawPath(outlinePath, fillPaint);
        canvas.drawPath(outlinePath, shadowPaint);

        outlinePath.reset();
        fillPaint.setPathEffect(largeCorner);
        // This outline mirrors the left one, with each x taken as width minus the left x; for
        // example, half - strokeInset is 390 on the left and 510 here.
        outlinePath.moveTo(width - half + strokeInset, midLine);
        float lineX3 = OutlineSteps.lineToMirrored(midLine, lowStep, outlinePath, width - sixth + strokeInset, width, sixth, strokeInset);
        float lineY3 = midLine - (height / 50f);
        float lineX4 = lineX3;
        outlinePath.lineTo(lineX4, lineY3);
        float x3 = OutlineSteps.lineToMirrored(midLine, smallStep, outlinePath, width - sixth - unit, width, half, strokeInset);
        float y3 = (height / 40f) + midLine;
        float step1 = x3;
        outlinePath.lineTo(step1, y3);
        outlinePath.lineTo(width - half + strokeInset, midLine + lowStep);
        float step2 = (midLine + tinyStep) - smallStep;
        float step3 = (width - quarter) - unit;
        outlinePath.lineTo(step3, step2);
        outlinePath.lineTo(width - sixth, midLine + tinyStep);
        // These points zigzag between offsets of strokeInset and unit to the right of width -
        // sixth, and the path passes (width - sixth + unit, midLine + smallStep) twice.
        outlinePath.lineTo(width - sixth + strokeInset, midLine);
        outlinePath.lineTo(width - sixth + unit, midLine + smallStep);
        outlinePath.lineTo(width - sixth + strokeInset, midLine + lowStep);
        outlinePath.lineTo(width - sixth + unit, midLine + smallStep);
        outlinePath.lineTo((width - quarter) - unit, (height / 10f) + midLine);
        OutlineSteps.lineToScaledHeight(height, 12.0f, midLine, outlinePath, (3f * unit) + (width - half));
        canvas.drawPath(outlinePath, fillPaint);
        canvas.drawPath(outlinePath, shadowPaint);
        // From here on the shadow uses the 10-unit filter, so even on the first frame the teardrop
        // gets the wider glow.
        shadowPaint.setMaskFilter(blurFilter);

        outlinePath.reset();
        outlinePath.moveTo(half - strokeInset, midLine + tinyStep);
        // The teardrop hangs from y 460 down to y 700 in the example, with its bottom control
        // point at 740. Its sides sit strokeInset from center, while the side control points sit
        // only half a unit from it.
        outlinePath.quadTo(half - halfUnit, (height / 12f) + midLine, half - strokeInset, tailHeight + lowStep + wobble);
        outlinePath.quadTo(half, (height / 10f) + tailHeight + wobble, half + strokeInset, tailHeight + lowStep + wobble);
        outlinePath.quadTo(half + halfUnit, (height / 12f) + midLine, half + strokeInset, midLine + tinyStep);
        canvas.drawPath(outlinePath, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.drawPath(outlinePath, fillPaint);
        canvas.drawPath(outlinePath, shadowPaint);

        // The next onDraw resets fillPaint's style and stroke width before drawing, so changes to
        // those two settings made here do not reach the next frame's shapes.
        CanvasSteps.appendColorBuilder(new StringBuilder("#4D"), colors[0], fillPaint, Paint.Style.STROKE, outlinePath);
    }
}
