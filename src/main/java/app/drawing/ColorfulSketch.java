/*
 * Draws a symmetric line figure on black: a curved bowl outline, nested triangles, a top diamond,
 * side wings, rings and small curved ornaments, mostly as thin strokes. The constructor turns the
 * color and flag into one alpha-prefixed color and builds six Paints from it and a grey tone, all
 * sized from mStrokeUnit. onDraw reuses the single mPath for every shape, and several helper calls
 * both draw and return coordinates (width1, leafX, width0, lineEndY) that later shapes are placed
 * from. Many right-side shapes mirror a left one through mWidth minus x.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.paint.PaintUtils;
import geometry.PathUtils;
import java.util.LinkedList;
import java.util.List;

public final class ColorfulSketch extends PaletteView {

    public final Paint mBorderPaint;
    public final Paint mShadowPaint;
    public final Paint mBorderPaint2;
    public final Paint mGreyPaint;
    public final Paint mShadowPaint2;
    public final Paint mShadowPaint3;
    public final Path mPath;
    public final String[] mColors;
    /**
     * Base size unit, mWidth/35 by integer division: width 700 gives 20, and widths below 35 give
     * 0, which makes every derived stroke width 0 (a hairline) and collapses the unit-based
     * offsets.
     */
    public final int mStrokeUnit;
    public final int mWidth;
    public final int mHeight;

    public ColorfulSketch(Context context, int width, int height, String color, boolean b) {
        super(context);
        System.currentTimeMillis();
        // With a color, b picks the "#66" alpha prefix over "#33"; the color must be six hex
        // digits or Color.parseColor below throws IllegalArgumentException. Null takes the first
        // palette array whole, already in #AARRGGBB form.
        if (color!=null) {
            if (b) {
                mColors = new String[1];
                mColors[0] = "#66" + color;
            } else {
                mColors = new String[1];
                mColors[0] = "#33" + color;
            }
        } else
            mColors = getPossibleColorList().get(0);
        mWidth = width;
        mHeight = height;
        mStrokeUnit = mWidth/35;
        int strokeUnit2 = mStrokeUnit/2;
        int width3 = mWidth/3;
        int width8 = mWidth/8;
        int height2 = mHeight/2;
        int height4 = mHeight/4;
        int height7 = mHeight/7;
        int height8 = mHeight/8;
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setDither(true);
        mBorderPaint.setColor(Color.parseColor(mColors[0]));
        mBorderPaint.setStrokeWidth(mStrokeUnit/3);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setDither(true);
        mShadowPaint.setColor(Color.parseColor("#26696969"));
        mShadowPaint.setStrokeWidth(strokeUnit2);
        mShadowPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint2.setDither(true);
        mBorderPaint2.setColor(Color.parseColor(mColors[0]));
        mBorderPaint2.setStrokeWidth(strokeUnit2);
        mBorderPaint2.setStyle(Paint.Style.STROKE);
        mGreyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGreyPaint.setDither(true);
        mGreyPaint.setColor(Color.parseColor("#26696969"));
        mGreyPaint.setStrokeWidth(mStrokeUnit/5);
        mGreyPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint2.setDither(true);
        mShadowPaint2.setColor(Color.parseColor(mColors[0]));
        mShadowPaint2.setStrokeWidth(mStrokeUnit/5);
        mShadowPaint2.setStyle(Paint.Style.STROKE);
        mShadowPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // mShadowPaint3 starts as a copy of mBorderPaint, then takes the color again through
        // PaintUtils.applyColor with 10 and both fills and strokes; it is used for the solid dots
        // and curved ornaments.
        mShadowPaint3.set(mBorderPaint);
        PaintUtils.applyColor(mColors[0], mShadowPaint3, 10);
        mShadowPaint3.setStyle(Paint.Style.FILL_AND_STROKE);
        new Path();
        new Path();
        mPath = new Path();
    }

    // Draws the shape built around (x, y) with the given size.
    public static void drawLeaf(float x, float y, int width8, Canvas canvas, Paint paint) {
        // A new CircleShape is allocated on every call, and onDraw calls this four times per
        // frame.
        CircleShape circleShape = new CircleShape();
        circleShape.build(x, y, width8);
        canvas.drawPath((Path) circleShape.path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#808000"});
        list.add(new String[]{"#F0A30A"});
        list.add(new String[]{"#A04000"});
        list.add(new String[]{"#CCCCCC"});
        list.add(new String[]{"#76608A"});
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

        // Outer bowl: a straight rim at one third of the height from mWidth/8 to 7/8 of the width,
        // closed by a curve through (mWidth/2, three quarters of the height); at 700 by 1000 the
        // rim runs from x 87 to 613 at y 333.
        Path mPath0 = mPath;
        mPath0.moveTo(mWidth/8, mHeight/3);
        mPath0.lineTo(mWidth - mWidth/8, mHeight/3);
        PathUtils.curveTo(mPath0, mWidth/2, mHeight-mHeight/4,mWidth/8, mHeight/3);

        // drawAndDivide strokes the path and returns an x value, width1, which is used at the next
        // step and again to size the top diamond further down.
        int width1 = PathPainter.drawAndDivide(canvas, mPath0, mShadowPaint, mWidth, 4);

        mPath0.moveTo(width1, mHeight/3);
        mPath0.lineTo(PaintUtils.addSegment(mPath0, mWidth/8, mHeight/2, mWidth - mWidth/8, mHeight/2, mWidth, width1), mHeight/3);
        canvas.drawPath(mPath0, mShadowPaint);

        mPath0.reset();
        // Inner bowl, inset 5*unit/2 on each side and 2*unit lower, with its curve point 3*unit
        // higher; at unit 20 that is 50 px in, 40 px down and 60 px up.
        mPath0.moveTo(mWidth/8 + 5*mStrokeUnit/2, mHeight/3 + 2*mStrokeUnit);
        mPath0.lineTo(mWidth - mWidth/8 - 5*mStrokeUnit/2, mHeight/3 + 2*mStrokeUnit);
        PathUtils.curveTo(mPath0, mWidth/2, mHeight-mHeight/4 - 3*mStrokeUnit, mWidth/8 + 5*mStrokeUnit/2, mHeight/3 + 2*mStrokeUnit);
        // leafX returned here places the downward triangle below and the pair of rings near the
        // top.
        int leafX = PathPainter.drawAndDivide(canvas, mPath0, mBorderPaint, mWidth, 5);

        // Triangle with its base at 55% of the height, from leafX to its mirror, and its apex at
        // (mWidth/2, mHeight/3).
        mPath0.moveTo(leafX, mHeight*55/100);
        mPath0.lineTo(mWidth - leafX, mHeight*55/100);
        mPath0.lineTo(mWidth/2, mHeight/3);
        mPath0.lineTo(leafX, mHeight*55/100);
        int width0 = PathPainter.drawAndDivide(canvas, mPath0, mBorderPaint, mWidth, 3);

        // Inner triangle with its apex pointing down, inset one unit from the returned width0 and
        // drawn in grey.
        mPath0.moveTo(width0 + mStrokeUnit, mHeight*57/100);
        mPath0.lineTo(mWidth - width0 - mStrokeUnit, mHeight*57/100);
        mPath0.lineTo(mWidth/2, mHeight-mHeight/4 - 3*mStrokeUnit/2);
        mPath0.lineTo(width0 + mStrokeUnit, mHeight*57/100);
        canvas.drawPath(mPath0, mGreyPaint);

        mPath0.reset();
        mPath0.moveTo(mWidth*32/100, mHeight*60/100);
        mPath0.lineTo(mWidth - mWidth*32/100, mHeight*60/100);
        mPath0.lineTo(mWidth/2, mHeight-mHeight/4 + 2*mStrokeUnit);
        mPath0.lineTo(mWidth*32/100, mHeight*60/100);
        // lineEndY from drawAndScale is where the two vertical grey lines from the triangle's top
        // corners end and where the small teardrops below start.
        int lineEndY = PathUtils.drawAndScale(canvas, mPath0, mGreyPaint, mHeight, 75, 100);
        canvas.drawLine(mWidth*32/100, mHeight*60/100, mWidth*32/100, lineEndY, mGreyPaint);
        canvas.drawLine(mWidth - mWidth*32/100, mHeight*60/100, mWidth - mWidth*32/100, lineEndY, mGreyPaint);

        mPath0.reset();
        // Small teardrop: a one-unit-wide top edge at lineEndY closed by a curve dipping one unit
        // below it; the second copy mirrors it at mWidth minus 32% of the width.
        mPath0.moveTo(mWidth*32/100 - mStrokeUnit/2, lineEndY);
        mPath0.lineTo(mWidth*32/100 + mStrokeUnit/2, lineEndY);
        PathUtils.curveTo(mPath0, mWidth*32/100, lineEndY + mStrokeUnit, mWidth*32/100 - mStrokeUnit/2, lineEndY);
        canvas.drawPath(mPath0, mShadowPaint3);
        mPath0.reset();
        mPath0.moveTo(mWidth - mWidth*32/100 - mStrokeUnit/2, lineEndY);
        mPath0.lineTo(mWidth - mWidth*32/100 + mStrokeUnit/2, lineEndY);
        PathUtils.curveTo(mPath0, mWidth - mWidth*32/100, lineEndY + mStrokeUnit, mWidth - mWidth*32/100 - mStrokeUnit/2, lineEndY);
        // dotY from drawAndScale sets where the two small dots of radius unit/6 sit (3 px at unit
        // 20).
        float dotY = PathUtils.drawAndScale(canvas, mPath0, mShadowPaint3, mHeight, 63, 100);
        canvas.drawCircle(mWidth - mWidth*32/100, dotY, mStrokeUnit/6, mShadowPaint3);
        canvas.drawCircle(mWidth*32/100, dotY, mStrokeUnit/6, mShadowPaint3);

        // Grey rings of radius 1.5 units at 70% of the height (y 700 at a height of 1000) on both
        // vertical lines, with small dots one unit above and below each.
        canvas.drawCircle(mWidth*32/100, mHeight*70/100, 3*mStrokeUnit/2, mGreyPaint);
        canvas.drawCircle(mWidth - mWidth*32/100, mHeight*70/100, 3*mStrokeUnit/2, mGreyPaint);
        canvas.drawCircle(mWidth*32/100, mHeight*70/100 - mStrokeUnit, mStrokeUnit/6, mShadowPaint3);
        canvas.drawCircle(mWidth - mWidth*32/100, mHeight*70/100 - mStrokeUnit, mStrokeUnit/6, mShadowPaint3);
        canvas.drawCircle(mWidth - mWidth*32/100, mHeight*70/100 + mStrokeUnit, mStrokeUnit/8, mShadowPaint3);
        canvas.drawCircle(mWidth*32/100, mHeight*70/100 + mStrokeUnit, mStrokeUnit/8, mShadowPaint3);

        // Two curved marks near 79% of the height: the first starts at tailX from resetPathScaled,
        // and the tailTop returned next is shared by the second so both reach the same depth.
        float tailX = PathSegments.resetPathScaled(mPath0, mWidth,51,100);
        float tailTop = PathUtils.lineToDivide(mPath0, PathSegments.moveToDivide(mPath0, tailX, mHeight*79/100, mWidth, 53, 100), mHeight*79/100, mHeight, 80, 100);
        PathUtils.curveTo(mPath0, tailX, tailTop, tailX, mHeight*79/100);
        canvas.drawPath(mPath0, mShadowPaint3);
        mPath0.reset();
        mPath0.lineTo(PathSegments.moveToDivide(mPath0, mWidth*49/100, mHeight*79/100, mWidth, 47, 100), mHeight*79/100);
        PathUtils.curveTo(mPath0, mWidth*49/100, tailTop, mWidth*49/100, mHeight*79/100);
        canvas.drawPath(mPath0, mShadowPaint3);

        mPath0.reset();
        // width0 is reused here for a thin band above the rim, mHeight/40 tall (25 px at 1000),
        // mirrored on the right.
        width0 = PathSegments.moveToDivide(mPath0, mWidth*28/100, mHeight/3, mWidth, 29, 100);
        mPath0.lineTo(width0, mHeight/3 - mHeight/40);
        mPath0.lineTo(mWidth - width0, mHeight/3 - mHeight/40);
        mPath0.lineTo(mWidth - mWidth*28/100, mHeight/3);
        canvas.drawPath(mPath0, mBorderPaint2);

        mPath0.reset();
        // Left wing: each helper returns the x used for the next point, and those three x values
        // are mirrored through mWidth for the right wing below, so changing one side changes both.
        int wingX0 = PathSegments.moveToDivide(mPath0, mWidth*24/100, mHeight/3 + mHeight/8, mWidth, 20, 100);
        int wingX1 = PathUtils.lineToDivide(mPath0, wingX0, mHeight/3 + mHeight/7, mWidth, 35, 100);
        int wingX2 = PathUtils.lineToDivide(mPath0, wingX1, mHeight/2 + mHeight/7, mWidth, 40, 100);
        mPath0.lineTo(wingX2, mHeight/2 + mHeight/7);
        canvas.drawPath(mPath0, mBorderPaint2);

        mPath0.reset();
        mPath0.moveTo(mWidth - mWidth*24/100, mHeight/3 + mHeight/8);
        mPath0.lineTo(mWidth - wingX0, mHeight/3 + mHeight/7);
        mPath0.lineTo(mWidth - wingX1, mHeight/2 + mHeight/7);
        mPath0.lineTo(mWidth - wingX2, mHeight/2 + mHeight/7);
        canvas.drawPath(mPath0, mBorderPaint2);

        mPath0.reset();
        // Top diamond: three nested outlines centred on mWidth/2 whose half-width comes from
        // width1 less one unit (first two) or five units (third); the second is raised 1.5 units
        // in the shadow-2 color.
        mPath0.moveTo(mWidth/2, mHeight/3 + 3 * mStrokeUnit/2);
        mPath0.lineTo(width1 + mWidth/2 - mStrokeUnit, mHeight/4);
        mPath0.lineTo(mWidth/2, mHeight/7);
        mPath0.lineTo(mWidth/2 - width1 + mStrokeUnit, mHeight/4);
        mPath0.lineTo(mWidth/2, mHeight/3 + 3 * mStrokeUnit/2);
        canvas.drawPath(mPath0, mGreyPaint);

        mPath0.reset();
        mPath0.moveTo(mWidth/2, mHeight/3);
        mPath0.lineTo(width1 + mWidth/2 - mStrokeUnit, mHeight/4 - 3 * mStrokeUnit/2);
        mPath0.lineTo(mWidth/2, mHeight/7 - 3 * mStrokeUnit/2);
        mPath0.lineTo(mWidth/2 - width1 + mStrokeUnit, mHeight/4 - 3 * mStrokeUnit/2);
        mPath0.lineTo(mWidth/2, mHeight/3);
        canvas.drawPath(mPath0, mShadowPaint2);

        mPath0.reset();
        mPath0.moveTo(mWidth/2, mHeight/3 - 5 * mStrokeUnit);
        mPath0.lineTo(width1 + mWidth/2 - 5 * mStrokeUnit, mHeight/4 - 3 * mStrokeUnit);
        mPath0.lineTo(mWidth/2, mHeight/7 + mStrokeUnit);
        mPath0.lineTo(5 * mStrokeUnit + mWidth/2 - width1, mHeight/4 - 3 * mStrokeUnit);
        mPath0.lineTo(mWidth/2, mHeight/3 - 5 * mStrokeUnit);
        canvas.drawPath(mPath0, mGreyPaint);

        // leafY mixes leafX into a y value: a height of 1000, unit 20 and leafX 150 give 333 - 150
        // + 60 = 243, so the rings rise as leafX grows.
        float leafY = mHeight/3 - leafX + 3 * mStrokeUnit;
        // At each leaf point two shapes of size mWidth/15 and mWidth/17 (46 and 41 at width 700)
        // are stacked, then a filled dot of radius unit/2 and grey rings of 3/5 of a unit and one
        // unit.
        drawLeaf(leafX, leafY, mWidth/15, canvas, mGreyPaint);
        drawLeaf(mWidth - leafX, leafY, mWidth/15, canvas, mGreyPaint);
        drawLeaf(leafX, leafY, mWidth/17, canvas, mGreyPaint);
        drawLeaf(mWidth - leafX, leafY, mWidth/17, canvas, mGreyPaint);
        canvas.drawCircle(leafX, leafY, mStrokeUnit/2, mShadowPaint3);
        canvas.drawCircle(mWidth - leafX, leafY, mStrokeUnit/2, mShadowPaint3);
        canvas.drawCircle(leafX, leafY, 3 * mStrokeUnit/5, mGreyPaint);
        canvas.drawCircle(mWidth - leafX, leafY, 3 * mStrokeUnit/5, mGreyPaint);
        canvas.drawCircle(mWidth - leafX, leafY, mStrokeUnit, mGreyPaint);
        canvas.drawCircle(leafX, leafY, mStrokeUnit, mGreyPaint);

        mPath0.reset();

        // Side ornaments at a tenth of the width: a short zigzag closed by a curve toward curveY,
        // which is computed once and shared by both sides.
        width0 = mWidth/10;
        mPath0.moveTo(width0 + mStrokeUnit/2, mHeight/3 + 3 * mStrokeUnit/2);
        mPath0.lineTo(width0 - mStrokeUnit + mStrokeUnit/2, mHeight/3 + 2 * mStrokeUnit);
        mPath0.lineTo(width0 + mStrokeUnit, mHeight/3 + 6 * mStrokeUnit);
        float curveY = PaintUtils.scaledOffset(mStrokeUnit, 11, 2, mHeight/3);
        PathUtils.curveTo(mPath0, width0 + 2 * mStrokeUnit, curveY, width0 + mStrokeUnit/2, mHeight/3 + 3 * mStrokeUnit/2);
        canvas.drawPath(mPath0, mShadowPaint3);
        mPath0.reset();
        // width0 becomes the mirrored x, and each x offset below flips sign so the right ornament
        // reflects the left.
        width0 = mWidth - width0;
        mPath0.moveTo(width0 - mStrokeUnit/2, mHeight/3 + 3 * mStrokeUnit/2);
        mPath0.lineTo(width0 + mStrokeUnit - mStrokeUnit/2, mHeight/3 + 2 * mStrokeUnit);
        mPath0.lineTo(width0 - mStrokeUnit, mHeight/3 + 6 * mStrokeUnit);
        PathUtils.curveTo(mPath0, width0 - 2 * mStrokeUnit, curveY, width0 - mStrokeUnit/2, mHeight/3 + 3 * mStrokeUnit/2);
        canvas.drawPath(mPath0, mShadowPaint3);
    }
}
