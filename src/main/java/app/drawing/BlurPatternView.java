/*
 * Draws a repeating ornament on a black background, with every length a multiple of scale, one
 * hundredth of the view width, so the pattern keeps its proportions at any size. The constructor
 * fixes the colour and all scaled sizes once. onDraw walks down the view in rows, and each row
 * draws up to two black discs ringed by fans of hooked strokes, two small hooks at the left, a
 * nested-square motif with a black curved shape over it, and a lower band of three smaller such
 * motifs. All of these share fillPaint, which onDraw keeps switching between translucent stroke
 * and black fill, and slantX, bandTop and bandBottom serve as scratch coordinates that each loop
 * sets before use.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * Rows of circles with slanted strokes and curved shapes.
 */
public final class BlurPatternView extends PaletteView {
    public final float circleRadius;
    public final float strokeWidth;
    public final float slantOffset;
    public final float lineSpan;
    public final float lineGap;
    public final float offsetY;
    public final float edgeY;
    public final float leftX;
    public final float startX;
    public final float endX;
    public final float curveX;
    public final float curveEndX;
    public final float curveDelta;
    public final float arcTop;
    public final float arcMid;
    public final float arcBottom;
    /**
     * Every other size is a multiple of this, e.g. width 720 gives scale 7.2, circleRadius 86.4
     * and strokeWidth 3.6.
     */
    public final float scale;
    public final float height;
    public final BlurMaskFilter blurFilter;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * One-element array holding an #AARRGGBB string; onDraw reads only colors[0] and parses it on
     * each draw.
     */
    public final String[] colors;
    public final Path path;
    /**
     * Scratch values rewritten throughout onDraw: in the disc fans they hold each hook's arm
     * length and the ends of its vertical piece, in the square loops the bottom, top and right
     * edges of each rectangle.
     */
    public float slantX;
    public float bandTop;
    public float bandBottom;


    public BlurPatternView(Context context, int width, int height, String iconColor, boolean strongColor) {
        super(context);
        // With a six-digit iconColor the prefix becomes the alpha, 0x73 when strong and otherwise
        // 0x33, the same alpha the palette uses; Color.parseColor in onDraw throws
        // IllegalArgumentException if the combined string is not a valid colour.
        if (iconColor != null) {
            if (strongColor) {
                colors = new String[]{"#73" + iconColor};
            } else {
                colors = new String[]{"#33" + iconColor};
            }
        } else {
            // Without iconColor the first palette entry is used, so the other entries are never
            // chosen here.
            colors = getPossibleColorList().get(0);
        }
        this.height = height;
        scale = width / 100.0F;
        blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        strokeWidth = scale / 2;
        circleRadius = 12 * scale;
        slantOffset = 11 * scale;
        lineSpan = 7 * scale;
        // lineGap, a quarter unit, is how far each hook's outer end moves inward per step, on top
        // of the full unit its inner end moves.
        lineGap = scale / 4;
        leftX = 16 * scale;
        curveX = 52 * scale;
        offsetY = 10 * scale;
        edgeY = 13 * scale;
        startX = 38 * scale;
        endX = 50 * scale;
        curveEndX = 48 * scale;
        curveDelta = 6 * scale;
        arcTop = 20 * scale;
        arcMid = 26 * scale;
        arcBottom = 32 * scale;
    }


    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on every call; each entry is a one-element array with alpha 0x33.
        List<String[]> result = new LinkedList<>();
        result.add(new String[]{"#336e52ec"});
        result.add(new String[]{"#33FF0000"});
        result.add(new String[]{"#33FFCD02"});
        result.add(new String[]{"#330BD318"});
        result.add(new String[]{"#3387CEFA"});
        result.add(new String[]{"#33b3ffb3"});
        result.add(new String[]{"#33C86EDF"});
        result.add(new String[]{"#33808000"});
        result.add(new String[]{"#33F0A30A"});
        result.add(new String[]{"#33A04000"});
        result.add(new String[]{"#33CCCCCC"});
        result.add(new String[]{"#3376608A"});
        result.add(new String[]{"#3387794E"});
        result.add(new String[]{"#33D80073"});
        result.add(new String[]{"#336D8764"});
        result.add(new String[]{"#33825A2C"});
        result.add(new String[]{"#334d79ff"});
        result.add(new String[]{"#33ff6600"});
        result.add(new String[]{"#336A00FF"});
        result.add(new String[]{"#331BA1E2"});
        return result;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Base drawing
        canvas.drawColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);
        strokePaint.setMaskFilter(blurFilter);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(strokeWidth);

        final float w = scale;
        final float h = height;
        // The first row sits at 15% of the view height and later rows follow every 52 units of
        // width; rows continue while their centre is not below the bottom edge, so the last one
        // may be cut off.
        float rowY = 15 * height / 100;
        while (rowY <= h) {
            float circleX = 23 * w;
            float x;
            float slant = slantOffset;
            // Stepping 54 units from 23 reaches the bound of 77 units itself, so there are at most
            // two discs per row, the second depending on 23w + 54w not rounding above 77w.
            while (circleX <= w * 77) {
                // The hooks leave the paint in translucent stroke mode, so black fill is set again
                // for each disc.
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(Color.BLACK);
                canvas.drawCircle(circleX, rowY, circleRadius, fillPaint);
                fillPaint.setColor(Color.parseColor(colors[0]));
                fillPaint.setStyle(Paint.Style.STROKE);

                // Upper-left fan: hooks at one to seven units left of centre, each a vertical
                // piece from bandTop to bandBottom plus an arm of length slantX pointing outward.
                // Per step both the arm and the vertical piece shrink by 1.25 units: the first
                // hook has an 11-unit arm and spans rowY-12 to rowY-1, the seventh a 3.5-unit arm
                // and rowY-10.5 to rowY-7.
                slantX = slant;
                bandBottom = rowY - w;
                bandTop = rowY - circleRadius;
                x = circleX - w;
                while (x >= circleX - lineSpan) {
                    path.reset();
                    path.moveTo(x, bandTop);
                    path.lineTo(x, bandBottom);
                    path.lineTo(x - slantX, bandBottom);
                    canvas.drawPath(path, fillPaint);
                    slantX = slantX - w - lineGap;
                    bandBottom = bandBottom - w;
                    bandTop = bandTop + lineGap;
                    x -= w;
                }
                // Upper-right fan, the same hooks mirrored: the arm is added to x instead of
                // subtracted.
                slantX = slant;
                bandBottom = rowY - w;
                bandTop = rowY - circleRadius;
                x = circleX + w;
                while (x <= circleX + lineSpan) {
                    path.reset();
                    path.moveTo(x, bandTop);
                    path.lineTo(x, bandBottom);
                    path.lineTo(slantX + x, bandBottom);
                    canvas.drawPath(path, fillPaint);
                    slantX = slantX - w - lineGap;
                    bandBottom = bandBottom - w;
                    bandTop = bandTop + lineGap;
                    x += w;
                }

                // The lower fans mirror the upper ones vertically, so bandBottom moves down and
                // bandTop up, starting just below the centre and at the disc edge.
                slantX = slant;
                bandBottom = rowY + w;
                bandTop = rowY + circleRadius;
                x = circleX + w;
                while (true) {
                    if (x > circleX + lineSpan)
                        break;
                    path.reset();
                    path.moveTo(x, bandTop);
                    path.lineTo(x, bandBottom);
                    path.lineTo(slantX + x, bandBottom);
                    canvas.drawPath(path, fillPaint);
                    slantX = slantX - w - lineGap;
                    bandBottom = bandBottom + w;
                    bandTop = bandTop - lineGap;
                    x += w;
                }

                slantX = slant;
                bandBottom = rowY + w;
                bandTop = rowY + circleRadius;
                x = circleX - w;
                while (x >= circleX - lineSpan) {
                    path.reset();
                    path.moveTo(x, bandTop);
                    path.lineTo(x, bandBottom);
                    path.lineTo(x - slantX, bandBottom);
                    canvas.drawPath(path, fillPaint);
                    slantX = slantX - w - lineGap;
                    bandBottom = bandBottom + w;
                    bandTop = bandTop - lineGap;
                    x -= w;
                }

                circleX += 54 * w;
            }

            // Two hooks at 16 units from the left edge, one above and one below the row centre,
            // each with an arm back to 13 units; they rely on the disc loop having left fillPaint
            // in translucent stroke mode.
            path.reset();
            path.moveTo(leftX, rowY - offsetY - lineGap);
            path.lineTo(leftX, rowY - lineSpan);
            path.lineTo(edgeY, rowY - lineSpan);
            canvas.drawPath(path, fillPaint);

            path.reset();
            path.moveTo(leftX, rowY + offsetY - lineGap);
            path.lineTo(leftX, rowY + lineSpan);
            path.lineTo(edgeY, rowY + lineSpan);
            canvas.drawPath(path, fillPaint);

            // Concentric squares: the first spans 38 to 62 units across and rowY ± 12 units, and
            // each step moves all four edges in by one unit, so after 13 steps they meet at a
            // point at 50 units.
            bandBottom = 62 * w;
            bandTop = rowY - circleRadius;
            slantX = rowY + circleRadius;
            x = startX;
            while (x <= endX) {
                canvas.drawRect(x, bandTop, bandBottom, slantX, fillPaint);
                bandBottom = bandBottom - w;
                bandTop = bandTop + w;
                slantX = slantX - w;
                x += w;
            }

            fillPaint.setColor(Color.BLACK);
            fillPaint.setStyle(Paint.Style.FILL);

            // A black filled shape of four quadratic curves, from (50, rowY-13) to the left point
            // (37, rowY-1), the bottom (50, rowY+13), the right point (63, rowY) and back, hiding
            // the parts of the squares it covers.
            path.reset();
            path.moveTo(endX, rowY - edgeY);
            path.quadTo(curveEndX, rowY - curveDelta, 37 * w, rowY - w);
            path.quadTo(curveEndX, rowY + curveDelta, endX, rowY + edgeY);
            path.quadTo(curveX, rowY + curveDelta, 63 * w, rowY);
            path.quadTo(curveX, rowY - curveDelta, endX, rowY - edgeY);
            canvas.drawPath(path, fillPaint);

            fillPaint.setStyle(Paint.Style.STROKE);

            // Starting at 11 units and stepping 27 gives motifs at 11, 38 and 65 units; each is 24
            // units wide, so the last ends at 89.
            float sliceX = slant;
            while (sliceX <= w * 77) {
                fillPaint.setColor(Color.parseColor(colors[0]));

                // The same concentric-square scheme, 24 units across, from rowY+14 to rowY+38
                // (startX, 38 units, is used as the vertical offset), centred 12 units right of
                // sliceX and 26 below the row.
                bandBottom = sliceX + 24 * w;
                bandTop = rowY + 14 * w;
                slantX = rowY + startX;
                x = sliceX;
                while (x <= sliceX + circleRadius) {
                    canvas.drawRect(x, bandTop, bandBottom, slantX, fillPaint);
                    bandBottom = bandBottom - w;
                    bandTop = bandTop + w;
                    slantX = slantX - w;
                    x += w;
                }
                // The black shape drawn over each square spans 13 to 39 units below the row and
                // from one unit left of sliceX to 25 units right of it.
                fillPaint.setColor(Color.BLACK);
                fillPaint.setStyle(Paint.Style.FILL);

                path.reset();
                path.moveTo(sliceX + circleRadius, rowY + edgeY);
                path.quadTo(sliceX + offsetY, rowY + arcTop, sliceX - w, rowY + arcMid);
                path.quadTo(sliceX + offsetY, rowY + arcBottom, sliceX + circleRadius, rowY + 39 * w);
                path.quadTo(sliceX + 14 * w, rowY + arcBottom, sliceX + 25 * w, rowY + arcMid);
                path.quadTo(sliceX + 14 * w, rowY + arcTop, sliceX + circleRadius, rowY + edgeY);
                canvas.drawPath(path, fillPaint);

                fillPaint.setStyle(Paint.Style.STROKE);
                sliceX += 27 * w;
            }

            fillPaint.setColor(Color.parseColor(colors[0]));
            // Each row reaches 13 units above its centre (the central shape) and 39 below it (the
            // lower motifs), so with a 52-unit step adjacent rows just touch.
            rowY += curveX;
        }
    }

}
