/*
 * Draws a fixed geometric pattern on black: ten long, narrow translucent triangles reaching across
 * the view and twelve small dots. The constructor turns width and height into integer fractions
 * once. onDraw rebuilds two paths on every draw, outlinePath with six triangles and innerPath with
 * four that mirror outlinePath triangles left to right, and fills both paths and the dots with
 * outlinePaint in a single colour. Nothing is random, so every draw is identical for a given size.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

/**
 * Geometric pattern.
 */
public final class TrianglePatternView extends PaletteView {
    public final float width;
    public final float height;
    public final String[] colors;
    public final float unit;
    public final float wideUnit;
    public final float tallUnit;
    public final float dotRadius;
    public final float halfWidth;
    public final float thirdWidth;
    public final float halfHeight;
    public final float quarterHeight;
    public final float seventhHeight;
    public final float eighthHeight;
    public final float tenthHeight;
    public final float twelfthHeight;
    public final Paint fillPaint;
    public final Paint outlinePaint;
    public final Path outlinePath;
    public final Path innerPath;


    public TrianglePatternView(Context context, int width, int height, String iconColor) {
        super(context);
        System.currentTimeMillis();
        // With a six-digit iconColor the prefix becomes the alpha 0x33; Color.parseColor in onDraw
        // throws IllegalArgumentException if the combined string is not a valid colour. Without
        // iconColor the first palette entry, with alpha 0x26, is used.
        if (iconColor != null) {
            colors = new String[]{"#33" + iconColor};
        } else {
            colors = getPossibleColorList().get(0);
        }
        this.width = width;
        this.height = height;
        // width/35 is an integer division before doubling: width 720 gives unit 40, wideUnit 80,
        // tallUnit 120 and dotRadius 10, and widths below 35 make all of them 0.
        unit = width / 35 * 2;
        wideUnit = unit * 2;
        tallUnit = unit * 3;
        dotRadius = unit / 4;
        // These are integer divisions too: 720×1280 gives halfWidth 360, thirdWidth 240,
        // halfHeight 640, quarterHeight 320, seventhHeight 182, eighthHeight 160, tenthHeight 128
        // and twelfthHeight 106.
        halfWidth = width / 2;
        thirdWidth = width / 3;
        halfHeight = height / 2;
        quarterHeight = height / 4;
        seventhHeight = height / 7;
        eighthHeight = height / 8;
        tenthHeight = height / 10;
        twelfthHeight = height / 12;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
        innerPath = new Path();
    }


    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> result = new LinkedList<>();
        result.add(new String[]{"#26FFCD02"});
        result.add(new String[]{"#26FF0000"});
        result.add(new String[]{"#260BD318"});
        result.add(new String[]{"#2687CEFA"});
        result.add(new String[]{"#2601FDD7"});
        result.add(new String[]{"#26FF2D55"});
        result.add(new String[]{"#26C86EDF"});
        result.add(new String[]{"#26808000"});
        result.add(new String[]{"#26F0A30A"});
        result.add(new String[]{"#26A04000"});
        result.add(new String[]{"#26CCCCCC"});
        result.add(new String[]{"#2676608A"});
        result.add(new String[]{"#2687794E"});
        result.add(new String[]{"#26D80073"});
        result.add(new String[]{"#266D8764"});
        result.add(new String[]{"#26825A2C"});
        result.add(new String[]{"#264d79ff"});
        result.add(new String[]{"#26ff6600"});
        result.add(new String[]{"#266A00FF"});
        result.add(new String[]{"#261BA1E2"});
        return result;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // fillPaint serves as a template: set copies its settings into outlinePaint, which then
        // switches to fill, and every path and dot below is drawn with outlinePaint.
        fillPaint.setDither(true);
        fillPaint.setColor(Color.parseColor(colors[0]));
        fillPaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.STROKE);

        outlinePaint.set(fillPaint);
        outlinePaint.setColor(Color.parseColor(colors[0]));
        outlinePaint.setStrokeWidth(10);
        outlinePaint.setStyle(Paint.Style.FILL);

        // Each subpath is a triangle drawn as a moveTo to a tip, two lines along a short edge and
        // a line back to the tip. This first one runs from the top-left tip (unit, unit) to a
        // short edge just above mid height left of centre, from (320, 480) to (280, 480) at
        // 720×1280.
        outlinePath.reset();
        outlinePath.moveTo(unit, unit);
        outlinePath.lineTo(halfWidth - unit, halfHeight - eighthHeight);
        outlinePath.lineTo(halfWidth - wideUnit, halfHeight - eighthHeight);
        outlinePath.lineTo(unit, unit);

        // Tip a third of the way across the top, short edge on the right border from
        // halfHeight+unit to halfHeight+tallUnit, 680 to 760 in the example.
        outlinePath.moveTo(thirdWidth, unit);
        outlinePath.lineTo(width, halfHeight + unit);
        outlinePath.lineTo(width, halfHeight + tallUnit);
        outlinePath.lineTo(thirdWidth, unit);

        // The third and fourth triangles mirror each other under x ↦ width − x, with tips a
        // quarter height above the bottom and short edges near 688 to 768 in the example.
        outlinePath.moveTo(unit, height - quarterHeight);
        outlinePath.lineTo(thirdWidth, halfHeight + tenthHeight);
        outlinePath.lineTo(thirdWidth - unit, halfHeight + tenthHeight - wideUnit);
        outlinePath.lineTo(unit, height - quarterHeight);

        outlinePath.moveTo(width - unit, height - quarterHeight);
        outlinePath.lineTo(width - thirdWidth, halfHeight + tenthHeight);
        outlinePath.lineTo(width - thirdWidth + unit, halfHeight + tenthHeight - wideUnit);
        outlinePath.lineTo(width - unit, height - quarterHeight);

        // The last two run from the bottom row to the right border, at seventhHeight and just
        // below mid height.
        outlinePath.moveTo(thirdWidth, height - unit);
        outlinePath.lineTo(width, seventhHeight);
        outlinePath.lineTo(width, seventhHeight + wideUnit);
        outlinePath.lineTo(thirdWidth, height - unit);

        outlinePath.moveTo(unit, height - unit);
        outlinePath.lineTo(width, halfHeight + twelfthHeight);
        outlinePath.lineTo(width, halfHeight + twelfthHeight + wideUnit);
        outlinePath.lineTo(unit, height - unit);

        canvas.drawPath(outlinePath, outlinePaint);


        // The four innerPath triangles mirror the second, first, fifth and sixth outlinePath
        // triangles under x ↦ width − x, so they reach the left border instead; the second is
        // exactly mirrored only for even widths, where halfWidth is width/2.
        innerPath.reset();
        innerPath.moveTo(width - thirdWidth, unit);
        innerPath.lineTo(0, halfHeight + unit);
        innerPath.lineTo(0, halfHeight + tallUnit);
        innerPath.lineTo(width - thirdWidth, unit);

        innerPath.moveTo(width - unit, unit);
        innerPath.lineTo(halfWidth + unit, halfHeight - eighthHeight);
        innerPath.lineTo(halfWidth + wideUnit, halfHeight - eighthHeight);
        innerPath.lineTo(width - unit, unit);

        innerPath.moveTo(width - thirdWidth, height - unit);
        innerPath.lineTo(0, seventhHeight);
        innerPath.lineTo(0, seventhHeight + wideUnit);
        innerPath.lineTo(width - thirdWidth, height - unit);

        innerPath.moveTo(width - unit, height - unit);
        innerPath.lineTo(0, halfHeight + twelfthHeight);
        innerPath.lineTo(0, halfHeight + twelfthHeight + wideUnit);
        innerPath.lineTo(width - unit, height - unit);

        // This is a separate draw, so where inner and outline triangles overlap the translucent
        // colour is applied twice and looks stronger.
        canvas.drawPath(innerPath, outlinePaint);

        // Ten dots sit on the tips where triangles start; the two at quarterHeight near the left
        // and right edges mark no triangle.
        canvas.drawCircle(unit, unit, dotRadius, outlinePaint);
        canvas.drawCircle(thirdWidth, unit, dotRadius, outlinePaint);
        canvas.drawCircle(width - thirdWidth, unit, dotRadius, outlinePaint);
        canvas.drawCircle(width - unit, unit, dotRadius, outlinePaint);
        canvas.drawCircle(unit, quarterHeight, dotRadius, outlinePaint);
        canvas.drawCircle(width - unit, quarterHeight, dotRadius, outlinePaint);
        canvas.drawCircle(unit, height - quarterHeight, dotRadius, outlinePaint);
        canvas.drawCircle(thirdWidth, height - unit, dotRadius, outlinePaint);
        canvas.drawCircle(width - thirdWidth, height - unit, dotRadius, outlinePaint);
        canvas.drawCircle(width - unit, height - quarterHeight, dotRadius, outlinePaint);
        canvas.drawCircle(unit, height - unit, dotRadius, outlinePaint);
        canvas.drawCircle(width - unit, height - unit, dotRadius, outlinePaint);
    }

}
