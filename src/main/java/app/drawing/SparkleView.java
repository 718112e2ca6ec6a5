/*
 * Draws a black scene of short glowing diagonal sparkle lines in three bands, two long curved
 * streaks, and a layer of randomly placed dots. Sizes derive from the width and height passed to
 * the constructor, mainly through unit, which is width / 35, and fractions of a third of the
 * width. onDraw rebuilds both paints at each frame and draws every group into one reused Path
 * twice: first with a blurred, semi-white or tinted glow paint, then with a thin tinted line
 * paint. The dots use a Random shared across frames, so their positions change on every redraw.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.paint.PaintUtils;
import app.path.PathUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class SparkleView extends PaletteView {

    public final float width;
    public final float height;
    /**
     * Base length of width / 35; with width 350, unit is 10, unit7 is 70 and quarterUnit is 2.5.
     */
    public final float unit;
    public final float halfWidth;
    public final float halfHeight;
    /**
     * Fractions of the width used for horizontal offsets from the centre. With width 360,
     * thirdWidth is 120, halfThird is 60, twelfthWidth is 30 and fiveQuarterThird is 150.
     */
    public final float thirdWidth;
    public final float unit2;
    public final float unit3;
    public final float unit4;
    public final float unit5;
    public final float unit7;
    public final float halfUnit;
    public final float thirdUnit;
    public final float quarterUnit;
    public final float twoThirdsWidth;
    public final float halfThird;
    public final float ninthWidth;
    public final float twelfthWidth;
    public final float eighteenthWidth;
    public final float twentyFourthWidth;
    public final float threeQuarterThird;
    public final float fiveQuarterThird;

    /**
     * Holds one bare six-digit colour with no '#' or alpha. Alpha prefixes such as "#4D" are
     * prepended before parsing, so any other length breaks Color.parseColor.
     */
    public final String[] palette;

    public final Path path;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final CornerPathEffect cornerEffect;
    public final BlurMaskFilter blurMask;
    public final Random random;

    public SparkleView(Context context, float width, float height, String color) {
        super(context);

        this.width = width;
        this.height = height;
        unit = width / 35;
        halfWidth = width / 2;
        halfHeight = height / 2;
        thirdWidth = width / 3;
        unit2 = unit * 2;
        unit3 = unit * 3;
        unit4 = unit * 4;
        unit5 = unit * 5;
        unit7 = unit * 7;
        halfUnit = unit / 2;
        thirdUnit = unit / 3;
        quarterUnit = unit / 4;
        twoThirdsWidth = thirdWidth * 2;
        halfThird = thirdWidth / 2;
        ninthWidth = thirdWidth / 3;
        twelfthWidth = thirdWidth / 4;
        eighteenthWidth = thirdWidth / 6;
        twentyFourthWidth = thirdWidth / 8;
        threeQuarterThird = 3 * thirdWidth / 4;
        fiveQuarterThird = 5 * thirdWidth / 4;

        if (color != null) {
            palette = new String[] {color};
        } else {
            // The default takes the first list entry and drops its first three characters, the '#'
            // and the two alpha digits, leaving the bare colour digits that the prefixes below
            // expect.
            palette = new String[] {getPossibleColorList().get(0)[0].substring(3)};
        }

        path = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintUtils.appendColorToPaint(
                PathSegments
                        .strokeWidthBuilder(strokePaint, 2.2f, "#4D"), palette[0], strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // The corner radius and blur radius both equal unit, so rounding and glow spread scale
        // with the width.
        cornerEffect = new CornerPathEffect(unit);
        blurMask = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);

        // Shared across draws, so each redraw scatters the dots differently.
        random = new Random();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[] {"#26FF0000"});
        paletteList.add(new String[] {"#26FFCD02"});
        paletteList.add(new String[] {"#260BD318"});
        paletteList.add(new String[] {"#2687CEFA"});
        paletteList.add(new String[] {"#2601FDD7"});
        paletteList.add(new String[] {"#26FF2D55"});
        paletteList.add(new String[] {"#26C86EDF"});
        paletteList.add(new String[] {"#26808000"});
        paletteList.add(new String[] {"#26F0A30A"});
        paletteList.add(new String[] {"#26A04000"});
        paletteList.add(new String[] {"#26CCCCCC"});
        paletteList.add(new String[] {"#2676608A"});
        paletteList.add(new String[] {"#2687794E"});
        paletteList.add(new String[] {"#26D80073"});
        paletteList.add(new String[] {"#266D8764"});
        paletteList.add(new String[] {"#26825A2C"});
        paletteList.add(new String[] {"#264d79ff"});
        paletteList.add(new String[] {"#26ff6600"});
        paletteList.add(new String[] {"#266A00FF"});
        paletteList.add(new String[] {"#261BA1E2"});
        return paletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // reset() is needed because the dot section leaves strokePaint in FILL style with its own
        // colour; without it, the lines would start the next frame in that state.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2.2f);
        PaintUtils.appendColorToPaint(new StringBuilder("#4D"), palette[0], strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // In onDraw this paint becomes a blurred, rounded STROKE used as the glow under each line,
        // so the black FILL set in the constructor does not appear here.
        fillPaint.setMaskFilter(blurMask);
        fillPaint.setPathEffect(cornerEffect);
        fillPaint.setStyle(Paint.Style.STROKE);
        PaintUtils.appendColorToPaint(new StringBuilder("#33"), palette[0], strokePaint);
        // The thin line is one sixth of unit, for example about 1.67 px at unit 10.
        strokePaint.setStrokeWidth(unit / 6);
        fillPaint.setColor(Color.parseColor("#80ffffff"));
        fillPaint.setStrokeWidth(unit / 5);

        // sparkles top
        path.reset();
        // Each moveTo and lineTo pair adds a separate segment to one path, so the whole group is
        // drawn with two calls. Every segment rises toward the right: with height 900, the first
        // runs from y 50 to y 30.
        path.moveTo(halfWidth - thirdWidth, height / 18);
        path.lineTo(halfWidth + thirdWidth - unit7, height / 30);

        path.moveTo(halfWidth - thirdWidth - unit2, height / 8);
        path.lineTo(halfWidth + thirdWidth - unit4 - unit, height / 10);

        path.moveTo(halfWidth - fiveQuarterThird + unit, height / 5);
        path.lineTo(halfWidth + fiveQuarterThird - unit7 - quarterUnit, height / 6);

        path.moveTo(halfWidth - thirdWidth + halfUnit, 27 * height / 100);
        PathUtils.lineToPercent(height, 23, 100,
                path, halfWidth + thirdWidth - unit5 - unit / 5);

        path.moveTo(halfWidth - halfThird - unit, 33 * height / 100);
        PathUtils.lineToPercent(height, 30, 100,
                path, halfWidth + thirdWidth - unit7 - thirdUnit);

        // The glow goes first so the thin tinted line stays sharp on top.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // sparkles mid
        path.reset();
        // The middle band is built the same way, with segments tilted more steeply, for example
        // from 65% to 50% of the height.
        path.moveTo(halfWidth - halfThird - unit, 52 * height / 100);
        path.lineTo(halfWidth + thirdWidth - unit5, 46 * height / 100);

        path.moveTo(halfWidth - thirdWidth, 65 * height / 100);
        path.lineTo(halfWidth + thirdWidth - unit3, 50 * height / 100);

        path.moveTo(halfWidth - thirdWidth + unit2, 3 * height / 4);
        path.lineTo(halfWidth + thirdWidth - unit3 / 2, halfHeight + unit4);

        path.moveTo(halfWidth - thirdWidth + unit5, 82 * height / 100);
        PathUtils.lineToPercent(height, 62, 100,
                path, halfWidth + thirdWidth - unit5 / 4);

        path.moveTo(halfWidth - twelfthWidth, 87 * height / 100);
        PathUtils.lineToPercent(height, 69, 100,
                path, halfWidth + halfThird + unit3);

        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // sparkles bottom
        path.reset();

        // The bottom pair: the second segment starts on the bottom edge itself, at y = height.
        path.moveTo(halfWidth - ninthWidth - halfUnit, 95 * height / 100);
        PathUtils.lineToPercent(height, 92, 100, path,
                halfWidth + twentyFourthWidth + quarterUnit);

        path.moveTo(halfWidth - twelfthWidth - unit, height);
        PathUtils.lineToPercent(height, 94, 100,
                path, halfWidth + eighteenthWidth + unit5 / 4);

        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // streaks
        strokePaint.setStrokeWidth(quarterUnit);
        // Streaks use wider strokes: the line is a quarter unit and the glow a third of a unit,
        // with fillPaint now tinted rather than semi-white.
        strokePaint.setColor(Color.parseColor("#4D" + palette[0]));
        PaintUtils.appendColorToPaint(new StringBuilder("#80"), palette[0], fillPaint);
        fillPaint.setStrokeWidth(thirdUnit);

        path.reset();
        // The first curve runs from the top edge through three quadratic segments. Its last end
        // point is at 110% of the height, for example y 1100 at height 1000, so the curve leaves
        // the view through the bottom edge.
        path.moveTo(halfWidth - threeQuarterThird, 0);
        path.quadTo(halfWidth - fiveQuarterThird - unit7, height / 5,
                halfWidth - ninthWidth, height / 3 + unit2);
        path.quadTo(halfWidth + twoThirdsWidth, halfHeight + unit2,
                halfWidth, 85 * height / 100);
        path.quadTo(halfWidth - threeQuarterThird, 95 * height / 100, halfWidth, 110 * height / 100);

        // The second curve starts on the top edge right of centre, bends left past the middle, and
        // ends on the bottom edge at halfWidth + thirdWidth.
        path.moveTo(halfWidth + twelfthWidth, 0);
        path.quadTo(halfWidth + fiveQuarterThird + unit, height / 6,
                halfWidth - halfThird, halfHeight);
        path.quadTo(halfWidth - twoThirdsWidth, 3 * height / 4, halfWidth + thirdWidth, height);

        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // sand

        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        // The paint is reset and filled for the dots, so they are solid discs with no blur or
        // corner effect.
        PaintUtils.appendColorToPaint(
                PaintUtils.createStyledBuilder(strokePaint, Paint.Style.FILL, "#33"),
                palette[0], strokePaint);

        // Each frame draws 300 dots of radius quarterUnit. Coordinates are whole numbers from 0 up
        // to one less than the truncated width or height. Random.nextInt needs a positive bound,
        // so a width or height below 1 throws IllegalArgumentException here.
        for (int i = 0; i < 300; i++) {
            float x = (float) ((int) (0 + random.nextInt((int) (width - 0))));
            float y = (float) ((int) (0 + random.nextInt((int) (height - 0))));
            canvas.drawCircle(x, y, quarterUnit, strokePaint);
        }
    }
}
