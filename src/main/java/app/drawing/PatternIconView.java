/*
 * Draws a fixed, left-right mirrored figure of thin traces ending in round pads on a black
 * background, with two concentric squares near the bottom centre. Every coordinate is scaled from
 * the canvasWidth and canvasHeight given to the constructor, not from the view's laid-out size.
 * The constructor picks the colors and computes the width and height fractions once into final
 * fields. onDraw reads those fields while it rewrites unit, doubleUnit, baseY, centerX and
 * dotRadius, which act as a moving origin. Traces share one Path and one Paint, and most follow
 * the same cycle: stroke style, reset, build, draw, then fill style and the end pad.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.drawing.geometry.GeometryHelper;
import app.drawing.paint.PaintUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Supplies its own palette by overriding getPossibleColorList, and keeps all geometry in public
 * fields, so a size change needs a new instance.
 */
public final class PatternIconView extends PaletteView {

    /**
     * One Path is reused for every trace in onDraw, so reset must be called before a new trace is
     * built or the earlier segments are stroked again.
     */
    public final Path path;
    /**
     * One anti-aliased Paint is shared by every call; its style, stroke width and text alignment
     * are set inside onDraw, so each draw call takes whichever setStyle ran last.
     */
    public final Paint paint;
    /**
     * Holds two hex color strings without a leading '#'. Index 0 is the override or the palette's
     * first entry, and index 1 is "ffffff" in both constructor branches.
     */
    public final String[] colors;
    /**
     * Base horizontal step of width / 30; most step fields and the stroke width come from it. For
     * width 300 it is 10.
     */
    public final float widthThirtieth;
    /**
     * Scratch value set in onDraw to twice the inner unit for the left branches; the constructor
     * does not assign it, so it reads 0 before the first draw.
     */
    public float doubleUnit;
    public final float heightTwelfth;
    public final float heightTenth;
    public final float widthSixth;
    /**
     * Mutable half-side of the squares: width / 15 for the outer square, then width / 18 for the
     * inner square and for every later unit-based offset in the same draw.
     */
    public float unit;
    public final float heightNinth;
    /**
     * Mutable vertical origin: it starts at threeQuarterHeight, is raised by the inner unit after
     * the second square, and is set back to threeQuarterHeight before the bottom traces.
     */
    public float baseY;
    /**
     * Pad radius: quarterStep (width / 120) for the upper traces, which usually draw it at 5/4
     * size, then width / 150 for the lower traces.
     */
    public float dotRadius;
    public final float heightEighth;
    public final float widthTenth;
    public final float widthTwentieth;
    public final float heightThirtyFifth;
    public final float heightTwentyFifth;
    /**
     * Mutable horizontal origin reassigned between trace groups: width / 2, shifted by half a unit
     * for the two side trunks and by widthFifteenth for the side traces.
     */
    public float centerX;
    /**
     * Equals width / 120 and is also the first dotRadius; at width 300 it is 2.5.
     */
    public final float quarterStep;
    public final float threeQuarterHeight;
    public final float fifthHeight;
    public final float sixthHeight;
    public final float smallStep;
    public final float widthFifteenth;
    /**
     * Drawing size taken from the constructor argument; onDraw never reads the view's measured
     * bounds.
     */
    public final float width;
    public final float height;
    public final float heightOneFiftieth;
    public final float widthSixtieth;
    public final float thirdHeight;
    public final float heightSixtieth;
    public final float widthTwentySeventh;
    public final float heightThirtieth;
    public final float widthTwelfth;
    public final float heightSeventh;
    /**
     * These are half-step multiples of widthThirtieth: halfStep 0.5, sevenHalfStep 3.5,
     * nineHalfStep 4.5 and elevenHalfStep 5.5 steps. At width 300 they are 5, 35, 45 and 55.
     */
    public final float halfStep;
    public final float nineHalfStep;
    public final float sevenHalfStep;
    public final float elevenHalfStep;
    public final float widthThirtyFifth;
    public final float widthTwentyFifth;
    /**
     * Whole multiples of widthThirtieth: doubleStep 2, quadStep 4 and octoStep 8 steps, which is
     * 20, 40 and 80 at width 300; smallStep is widthThirtieth itself.
     */
    public final float octoStep;
    public final float doubleStep;
    public final float quadStep;
    public final float heightFifteenth;
    public final float heightThirteenth;
    public final float heightTwentieth;
    public final float heightTwentySeventh;
    public final float sixthOfWidth;

    /**
     * Builds a new list on each call holding one pair, pure green primary and white secondary. The
     * constructor reads only entry 0.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> possibleColors = new LinkedList<>();
        possibleColors.add(new String[]{"00ff00", "ffffff"});
        return possibleColors;
    }

    /**
     * Fixes the colors and every final size fraction once; onDraw only reads these fields, apart
     * from the five mutable ones.
     */
    public PatternIconView(Context context, float canvasWidth, float canvasHeight, String overrideColor) {
        super(context);
        // A non-null override replaces only the primary color, and the secondary stays "ffffff".
        // The string is stored as given, with no format check.
        if(overrideColor != null) {
            colors = new String[]{overrideColor, "ffffff"};
        }
        else {
            colors = getPossibleColorList().get(0);
        }

		// With a zero width or height, every size field derived from it becomes 0, so all
		// coordinates built only from those fields collapse onto one line or point.
		width = canvasWidth;
		height = canvasHeight;

        widthThirtieth = width / 30;
		float widthFifteenth = width / 15;
        // Height fractions for an example height of 600: three quarters 450, third 200, fifth 120,
        // sixth 100, twelfth 50, tenth 60, ninth about 66.7, sixtieth 10, thirty-fifth about 17.1
        // and twenty-fifth 24.
        float heightThreeQuarters = height * 3 / 4;
        float heightThird = height / 3;
        float heightFifth = height / 5;
        float heightSixth = height / 6;
        float heightSixtieth = height / 60;
        float heightThirtyFifth = height / 35;
        float heightThirtieth = height / 30;
		float heightTwelfth = height / 12;
        float heightTenth = height / 10;
        float heightNinth = height / 9;
		float heightSeventh = height / 7;
        float heightTwentyFifth = height / 25;
        float heightOneFiftieth = height / 150;

        // Step values for width 300: quarterStep 2.5, tripleStep 30, doubleStep 20, quadStep 40,
        // octoStep 80.
        float quarterStep = widthThirtieth / 4;
        float tripleStep = widthThirtieth * 3;
		// widthTwentieth is 3 * width / 30 / 2 = width / 20, which is 15 for width 300. widthTenth
		// reuses tripleStep, width / 10, and widthSixth is 5 steps, width / 6.
		float widthTwentieth = tripleStep / 2;
        float widthSixth = widthThirtieth * 5;
        float widthTenth = tripleStep;
        float doubleStep = widthThirtieth * 2;
        float quadStep = widthThirtieth * 4;
        float octoStep = widthThirtieth * 8;
        float elevenHalfStep = widthThirtieth * 11 / 2;
        float sevenHalfStep = widthThirtieth * 7 / 2;
        float halfStep = widthThirtieth / 2;
        float nineHalfStep = widthThirtieth * 9 / 2;
        float smallStep = widthThirtieth;

        // Direct width fractions; widthSixtieth equals halfStep and sixthOfWidth equals widthSixth
        // in value, yet both are kept as separate fields.
        float widthSixtieth = width / 60;
        float widthTwentySeventh = width / 27;
        float sixthOfWidth = width / 6;
        float widthTwelfth = width / 12;
        float widthThirtyFifth = width / 35;
        float widthTwentyFifth = width / 25;


        // Locals are copied into the final fields here. Java requires every final field to be
        // assigned exactly once in the constructor, so a new fraction field needs an assignment in
        // this block.
        this.quarterStep = quarterStep;
        this.widthSixtieth = widthSixtieth;
		this.sixthOfWidth = sixthOfWidth;
        this.widthTwelfth = widthTwelfth;
        this.widthTwentyFifth = widthTwentyFifth;
        this.widthThirtyFifth = widthThirtyFifth;
		this.widthTwentySeventh = widthTwentySeventh;
		this.widthSixth = widthSixth;
        this.widthTwentieth = widthTwentieth;
        this.widthTenth = widthTenth;
		this.widthFifteenth = widthFifteenth;
		this.smallStep = smallStep;
        this.doubleStep = doubleStep;
        this.quadStep = quadStep;
        this.octoStep = octoStep;
        this.elevenHalfStep = elevenHalfStep;
        this.sevenHalfStep = sevenHalfStep;
        this.halfStep = halfStep;
        this.nineHalfStep = nineHalfStep;
        this.threeQuarterHeight = heightThreeQuarters;
        this.thirdHeight = heightThird;
        this.fifthHeight = heightFifth;
        this.sixthHeight = heightSixth;
		this.heightSixtieth = heightSixtieth;
		this.heightThirtyFifth = heightThirtyFifth;
        this.heightThirtieth = heightThirtieth;
		this.heightTwelfth = heightTwelfth;
        this.heightTenth = heightTenth;
        this.heightNinth = heightNinth;
		this.heightSeventh = heightSeventh;
        // These height fractions go straight into their fields without a local; for height 600
        // they are 75, 40, 30, about 46.2 and about 22.2.
        this.heightEighth = height/8;
        this.heightFifteenth = height/15;
        this.heightTwentieth = height/20;
        this.heightTwentyFifth = heightTwentyFifth;
        this.heightThirteenth = height/13;
        this.heightTwentySeventh = height/27;
		this.heightOneFiftieth = heightOneFiftieth;

        // Anti-aliasing smooths the thin diagonal strokes and the small pads.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Redraws everything on each call: it clears to black, configures the shared paint, then draws
     * the trace groups top-down, right side before left. unit, baseY, centerX and dotRadius are
     * reset at the start, so repeated draws begin from the same state.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole canvas is filled black before any lines, so nothing from an earlier frame
        // remains.
        canvas.drawColor(Color.BLACK);
        Paint paint = this.paint;
        paint.setTextAlign(Paint.Align.CENTER);
        // onDraw never sets a color directly; the only color input is colors[0], passed here
        // together with the shared paint.
        PaintUtils.drawLabel(new StringBuilder("#4D"), colors[0], paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is width / 240, which is 1.25 px for width 300.
        paint.setStrokeWidth(widthThirtieth / 8);

        // Resets the scratch origin for this draw. For width 300 and height 600: unit 20, baseY
        // 450, centerX 150, dotRadius 2.5.
        unit = width / 15;
        baseY = threeQuarterHeight;
        centerX = width / 2;
        dotRadius = quarterStep;

        // Outer square of side 2 * unit centred on (centerX, baseY); in the example it spans (130,
        // 430) to (170, 470). Its top edge, threeQuarterHeight - widthFifteenth, is where the
        // trunks start, and its bottom edge is where the bottom traces start.
        canvas.drawRect(centerX - unit, baseY - unit, centerX + unit, baseY + unit, paint);

        // unit shrinks to width / 18, about 16.7, for the inner square, and this smaller value is
        // the one every later unit offset uses.
        unit = width/18;
        canvas.drawRect(centerX - unit, baseY - unit, centerX + unit, baseY + unit, paint);
        // baseY rises to the inner square's top edge, about 433.3, and all upper branches are
        // measured from this raised origin.
        baseY = threeQuarterHeight - unit;
        // Central trunk from the outer square's top edge (430) up to baseY - thirdHeight, about
        // 233.3 in the example.
        canvas.drawLine(centerX, threeQuarterHeight - widthFifteenth, centerX, baseY - thirdHeight, paint);
        // Shifts right by half the inner unit (about 158.3) for the right trunk, which stops
        // lower, at baseY - fifthHeight, about 313.3.
        centerX = width / 2 + unit / 2;
        canvas.drawLine(centerX, threeQuarterHeight - widthFifteenth, centerX, baseY - fifthHeight, paint);

        // The first right branch starts at the right trunk's tip and steps outward by 2 * unit. It
        // then climbs in small horizontal jogs, and each y is baseY - sixthHeight minus a growing
        // height fraction.
        path.reset();
        path.moveTo(centerX, baseY - fifthHeight);
        PathUtils.lineToRatio(height, 16.0f, baseY - sixthHeight, path, centerX + unit * 2);
        path.lineTo(centerX + unit * 2, baseY - sixthHeight - heightTwelfth);
        path.lineTo(centerX + (unit * 2) + widthTwentieth, baseY - sixthHeight - heightTenth);
        path.lineTo(PathUtils.ratioOffset(unit, 2.0f, centerX, widthTwentieth), baseY - sixthHeight - heightNinth);
        path.lineTo(PathUtils.ratioOffset(unit, 2.0f, centerX, widthTwentieth), baseY - sixthHeight - heightEighth);
        path.lineTo(centerX + (unit * 2) + widthSixth, baseY - sixthHeight - heightEighth - heightThirtyFifth);
        path.lineTo(PathUtils.ratioOffset(unit, 2.0f, centerX, widthSixth), baseY - sixthHeight - heightEighth - heightTwentyFifth);
        canvas.drawPath(path, paint);
        // The filled pad has radius dotRadius * 5 / 4 (3.125 at width 300) and repeats the last
        // path point, so it sits on the trace's tip.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(PathUtils.ratioOffset(unit, 2.0f, centerX, widthSixth), baseY - sixthHeight - heightEighth - heightTwentyFifth, dotRadius * 5 / 4, paint);

        // The second branch leaves the first at its widthTwentieth jog, at height baseY -
        // sixthHeight - heightTenth, and runs outward with a heightSixtieth dip before its pad.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(PathUtils.ratioOffset(unit, 2.0f, centerX, widthTwentieth), baseY - sixthHeight - heightTenth);
        path.lineTo(centerX + (unit * 2) + widthTenth, (baseY - sixthHeight - heightNinth) + heightSixtieth);
        PathSegments.lineToMinus(baseY, sixthHeight, heightNinth, path, PathUtils.ratioOffset(unit, 2.0f, centerX, widthSixth));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(PathUtils.ratioOffset(unit, 2.0f, centerX, widthSixth), baseY - sixthHeight - heightNinth, dotRadius * 5 / 4, paint);


        // A short branch off the right trunk: it rises at x = centerX + smallStep, then angles out
        // to doubleStep + quarterStep, 22.5 right of the trunk in the example.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        PathUtils.lineToStep(height, 120, baseY - fifthHeight, path, centerX + smallStep);
        path.lineTo(centerX + smallStep, baseY - fifthHeight - heightThirtyFifth);
        path.lineTo(centerX + doubleStep + quarterStep, baseY - fifthHeight - heightTwentyFifth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + doubleStep + quarterStep, baseY - fifthHeight - heightTwentyFifth, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Returns to the exact centre, because the next branches hang off the central trunk rather
        // than the right one.
        centerX = width / 2;
        // The trace starts on the central trunk itself, heightThirtyFifth above baseY -
        // fifthHeight.
        path.moveTo(centerX, baseY - fifthHeight - heightThirtyFifth);
        path.lineTo(centerX + widthTwentieth, baseY - fifthHeight - heightTwentyFifth);
        path.lineTo(centerX + widthTwentieth, baseY - fifthHeight - heightTwelfth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + widthTwentieth, baseY - fifthHeight - heightTwelfth, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // This branch continues from the widthTwentieth jog out to quadStep (40 right of centre)
        // and rises to heightSeventh above baseY - fifthHeight.
        PathUtils.lineToStep(height, 18, baseY - fifthHeight, path, centerX + widthTwentieth);
        path.lineTo(centerX + quadStep, baseY - fifthHeight - heightTwelfth);
        path.lineTo(centerX + quadStep, baseY - fifthHeight - heightSeventh);
        canvas.drawPath(path, paint);
        // The style stays STROKE, so this pad is an outline ring. Its centre is lifted by
        // dotRadius / 2 above the path end, so the end falls inside the ring rather than at its
        // centre.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX + quadStep, baseY - fifthHeight - heightSeventh - dotRadius / 2, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The widest right branch runs from the quadStep trace out to octoStep (80 right of centre
        // at width 300) and up to baseY - 2 * fifthHeight, about 193.3 in the example.
        PathSegments.moveToMinus(baseY, fifthHeight, heightNinth, path, centerX + quadStep);
        path.lineTo(centerX + octoStep, baseY - fifthHeight - heightSeventh - heightOneFiftieth);
        PathSegments.lineToMinus(baseY, fifthHeight, fifthHeight, path, centerX + octoStep);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + octoStep, baseY - fifthHeight - fifthHeight, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The start point and the next point get the same x expression. The trace then ends at
        // elevenHalfStep, 55 right of centre in the example, heightFifteenth above baseY -
        // fifthHeight - sixthHeight.
        path.moveTo(GeometryHelper.ratioOffset(widthThirtieth, 13, 2.0f, centerX), baseY - fifthHeight - heightSeventh + heightOneFiftieth);
        PathSegments.lineToMinus(baseY, fifthHeight, sixthHeight, path, GeometryHelper.ratioOffset(widthThirtieth, 13, 2.0f, centerX));
        path.lineTo(centerX + elevenHalfStep, baseY - fifthHeight - sixthHeight - heightSixtieth);
        path.lineTo(centerX + elevenHalfStep, baseY - fifthHeight - sixthHeight - heightFifteenth );
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + elevenHalfStep, baseY - fifthHeight - sixthHeight - heightFifteenth, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The top branch off the central trunk aims at half of widthSixth right of centre (25 in
        // the example) and ends heightFifteenth above baseY - thirdHeight, where it gets a lifted
        // outline ring like the one above.
        PathUtils.lineToStep(height, 3, baseY, path, centerX);
        PathUtils.lineToRatio(height, 40, baseY - thirdHeight, path, centerX + widthSixth / 2);
        path.lineTo(centerX + widthSixth / 2, baseY - thirdHeight - heightFifteenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX + widthSixth / 2, baseY - thirdHeight - heightFifteenth - dotRadius / 2, dotRadius * 5 / 4, paint);

        /**
         *
         * Left start
         *
         */
        paint.setStyle(Paint.Style.STROKE);
        // The left half mirrors the right: the same offsets are subtracted from centerX instead of
        // added, so a change to a right-side branch needs the matching change here.
        path.reset();
        // The left trunk sits at width / 2 - unit / 2, about 141.7 at width 300, and like the
        // right one stops at baseY - fifthHeight.
        centerX = width / 2 - unit / 2;
        canvas.drawLine(centerX, threeQuarterHeight - widthFifteenth, centerX, baseY - fifthHeight, paint);
        // doubleUnit caches 2 * unit, about 33.3, for the outward step of the left branches.
        doubleUnit = unit * 2;
        path.moveTo(centerX, baseY - fifthHeight);
        PathUtils.lineToRatio(height, 16.0f, baseY - sixthHeight, path, centerX - doubleUnit);
        path.lineTo(centerX - doubleUnit, baseY - sixthHeight - heightTwelfth);
        path.lineTo(centerX - doubleUnit - widthTwentieth, baseY - sixthHeight - heightTenth);
        PathSegments.lineToMinus(baseY, sixthHeight, heightNinth, path, centerX - doubleUnit - widthTwentieth);
        PathSegments.lineToMinus(baseY, sixthHeight, heightEighth, path, centerX - doubleUnit - widthTwentieth);
        path.lineTo(centerX - doubleUnit - widthSixth, baseY - sixthHeight - heightEighth - heightThirtyFifth);
        path.lineTo(centerX - doubleUnit - widthSixth, baseY - sixthHeight - heightEighth - heightTwentyFifth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX - doubleUnit - widthSixth, baseY - sixthHeight - heightEighth - heightTwentyFifth - dotRadius / 2, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Mirrors the second right branch, starting from the widthTwentieth jog of the branch just
        // drawn.
        path.moveTo(centerX - doubleUnit - widthTwentieth, baseY - sixthHeight - heightTenth);
        path.lineTo(centerX - doubleUnit - widthTenth, (baseY - sixthHeight - heightNinth) + heightSixtieth);
        PathSegments.lineToMinus(baseY, sixthHeight, heightNinth, path, centerX - doubleUnit - widthSixth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - doubleUnit - widthSixth, baseY - sixthHeight - heightNinth, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Mirror of the short right branch: it rises at centerX - smallStep, then angles out to
        // doubleStep + quarterStep left of the left trunk.
        PathUtils.lineToStep(height, 120, baseY - fifthHeight, path, centerX - smallStep);
        path.lineTo(centerX - smallStep, baseY - fifthHeight - heightThirtyFifth);
        path.lineTo(centerX - doubleStep - quarterStep, baseY - fifthHeight - heightTwentyFifth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - doubleStep - quarterStep, baseY - fifthHeight - heightTwentyFifth, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Returns to the centre for the left branches that hang off the central trunk.
        centerX = width / 2;
        path.moveTo(centerX, baseY - fifthHeight - heightThirtyFifth);
        path.lineTo(centerX - widthTwentieth, baseY - fifthHeight - heightTwentyFifth);
        path.lineTo(centerX - widthTwentieth, baseY - fifthHeight - heightTwelfth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - widthTwentieth, baseY - fifthHeight - heightTwelfth, dotRadius * 5 / 4, paint);

        // Left side
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        PathUtils.lineToStep(height, 18, baseY - fifthHeight, path, centerX - widthTwentieth);
        path.lineTo(centerX - quadStep, baseY - fifthHeight - heightTwelfth);
        path.lineTo(centerX - quadStep, baseY - fifthHeight - heightSeventh);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX - quadStep, baseY - fifthHeight - heightSeventh - dotRadius / 2, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        PathSegments.moveToMinus(baseY, fifthHeight, heightNinth, path, centerX - quadStep);
        path.lineTo(centerX - octoStep, baseY - fifthHeight - heightSeventh - heightOneFiftieth);
        PathSegments.lineToMinus(baseY, fifthHeight, fifthHeight, path, centerX - octoStep);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - octoStep, baseY - fifthHeight - fifthHeight, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(PaintUtils.ratioOffset(widthThirtieth, 13, 2.0f, centerX), baseY - fifthHeight - heightSeventh + heightOneFiftieth);
        PathSegments.lineToMinus(baseY, fifthHeight, sixthHeight, path, PaintUtils.ratioOffset(widthThirtieth, 13, 2.0f, centerX));
        path.lineTo(centerX - elevenHalfStep, baseY - fifthHeight - sixthHeight - heightSixtieth);
        path.lineTo(centerX - elevenHalfStep, baseY - fifthHeight - sixthHeight - heightFifteenth );
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - elevenHalfStep, baseY - fifthHeight - sixthHeight - heightFifteenth, dotRadius * 5 / 4, paint);

        // This left top branch has no mirrored right-side counterpart in this draw. It starts at
        // the central trunk's top, baseY - thirdHeight, steps out by doubleStep, then reaches
        // sevenHalfStep and rises to baseY - thirdHeight - sixthHeight.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX, baseY - thirdHeight);
        PathUtils.lineToRatio(height, 40, baseY - thirdHeight, path, centerX - doubleStep);
        path.lineTo(centerX - doubleStep, baseY - thirdHeight - heightTenth);
        PathSegments.lineToMinus(baseY, thirdHeight, heightEighth, path, centerX - sevenHalfStep);
        PathSegments.lineToMinus(baseY, thirdHeight, sixthHeight, path, centerX - sevenHalfStep);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - sevenHalfStep, baseY - thirdHeight - sixthHeight, dotRadius * 5 / 4, paint);

        // A connector from the doubleStep branch back toward the centre at halfStep, ending in a
        // lifted ring of plain dotRadius rather than 5/4 of it.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - doubleStep, baseY - thirdHeight - heightTwentieth);
        path.lineTo(centerX - halfStep, baseY - thirdHeight - heightFifteenth);
        PathSegments.lineToMinus(baseY, thirdHeight, heightEighth, path, centerX - halfStep);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX - halfStep, baseY - thirdHeight - heightEighth - dotRadius / 2, dotRadius, paint);

        // Crosses the centre line from halfStep left to widthThirtieth right and ends level with
        // the sevenHalfStep pad, at baseY - thirdHeight - sixthHeight.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - halfStep, baseY - thirdHeight - heightTenth);
        PathSegments.lineToMinus(baseY, thirdHeight, heightNinth, path, centerX + widthThirtieth);
        PathSegments.lineToMinus(baseY, thirdHeight, sixthHeight, path, centerX + widthThirtieth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + widthThirtieth, baseY - thirdHeight - sixthHeight, dotRadius * 5 / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The lower side traces use a smaller pad, width / 150 (2 at width 300), drawn without the
        // 5/4 factor.
        dotRadius = widthThirtieth/5;
        // The right side traces start widthFifteenth right of centre, the outer square's
        // right-edge x (170). baseY still holds the raised value, so y = baseY + smallStep is
        // about 443.3.
        centerX = width / 2 + widthFifteenth;
        path.moveTo(centerX, baseY + smallStep);
        path.lineTo(centerX + doubleStep, baseY + smallStep);
        path.lineTo(centerX + widthTenth, baseY + smallStep - widthSixtieth);
        PathUtils.moveToStep(baseY, smallStep, widthSixtieth, path, centerX + nineHalfStep);
        PathUtils.moveToStep(baseY, smallStep, smallStep, path, centerX + widthSixth);
        PathUtils.moveToStep(baseY, smallStep, smallStep, path, centerX + widthThirtieth * 6);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // baseY + smallStep - smallStep reduces to baseY, the height of the inner square's top
        // edge.
        canvas.drawCircle(centerX + widthThirtieth * 6, baseY + smallStep - smallStep, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // A branch off the horizontal trace at sevenHalfStep drops to widthTwentySeventh below
        // baseY. In this group vertical offsets are width fractions, so they scale with width, not
        // height.
        path.moveTo(centerX + sevenHalfStep, baseY + smallStep - widthSixtieth);
        path.lineTo(centerX + quadStep, baseY + widthTwentySeventh);
        path.lineTo(centerX + elevenHalfStep, baseY + widthTwentySeventh);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + elevenHalfStep, baseY + widthTwentySeventh, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Starts at nineHalfStep plus quarterStep (47.5 right of the start in the example) on the
        // widthTwentySeventh trace and drops to widthFifteenth below baseY.
        path.moveTo(centerX + nineHalfStep + quarterStep, baseY + widthTwentySeventh);
        path.lineTo(centerX + widthSixth, baseY + widthFifteenth);
        path.lineTo(centerX + widthThirtieth * 6, baseY + widthFifteenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + widthThirtieth * 6, baseY + widthFifteenth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX + doubleStep, baseY + smallStep);
        path.lineTo(centerX + widthTenth, baseY + widthFifteenth);
        path.lineTo(centerX + quadStep, baseY + widthFifteenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + quadStep, baseY + widthFifteenth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX, baseY + widthFifteenth);
        path.lineTo(centerX + doubleStep, baseY + widthFifteenth);
        PathUtils.lineToSpan(width, 10, baseY, path, centerX + widthTenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // The pad's y is width / 10 + baseY, the same value as widthTenth below baseY, so it also
        // comes from width rather than height.
        canvas.drawCircle(centerX + widthTenth, width/10 + baseY, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX + widthThirtieth, baseY + widthFifteenth);
        PathUtils.lineToSpan(width, 10, baseY, path, centerX + doubleStep);
        PathUtils.lineToSpan(width, 8, baseY, path, centerX + widthTwentieth);
        PathUtils.lineToSpan(width, 7, baseY, path, centerX + quadStep / 2);
        // The final leg reaches widthSixth out and sixthOfWidth plus widthSixtieth below baseY, 55
        // below it at width 300.
        PathUtils.moveToStep(baseY, sixthOfWidth, widthSixtieth, path, centerX + quadStep);
        PathSegments.lineToPlus(baseY, sixthOfWidth, widthSixtieth, path, centerX + widthSixth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + widthSixth, baseY + sixthOfWidth + widthSixtieth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The assignment inside moveTo sets centerX to the mirrored start, width / 2 -
        // widthFifteenth (130 at width 300), and every later left-side x in this group is measured
        // from it.
        path.moveTo(centerX = width / 2 - widthFifteenth, baseY + smallStep);
        path.lineTo(centerX - doubleStep, baseY + smallStep);
        PathUtils.moveToStep(baseY, smallStep, widthSixtieth, path, centerX - widthTenth);
        PathUtils.moveToStep(baseY, smallStep, widthSixtieth, path, centerX - nineHalfStep);
        PathUtils.moveToStep(baseY, smallStep, smallStep, path, centerX - widthSixth);
        PathUtils.moveToStep(baseY, smallStep, smallStep, path, centerX - widthThirtieth * 6);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - widthThirtieth * 6, baseY + smallStep - smallStep, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - sevenHalfStep, baseY + smallStep - widthSixtieth);
        path.lineTo(centerX - quadStep, baseY + widthTwentySeventh);
        path.lineTo(centerX - elevenHalfStep, baseY + widthTwentySeventh);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - elevenHalfStep, baseY + widthTwentySeventh, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // This mirror keeps + quarterStep, so the start sits 42.5 left of centerX, while the right
        // side's start sits 47.5 right.
        path.moveTo(centerX - nineHalfStep + quarterStep, baseY + widthTwentySeventh);
        path.lineTo(centerX - widthSixth, baseY + widthFifteenth );
        path.lineTo(centerX - widthThirtieth * 6, baseY + widthFifteenth );
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - widthThirtieth * 6, baseY + widthFifteenth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - doubleStep, baseY + smallStep);
        path.lineTo(centerX - widthTenth, baseY + widthFifteenth );
        path.lineTo(centerX - quadStep, baseY + widthFifteenth );
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - quadStep, baseY + widthFifteenth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX, baseY + widthFifteenth );
        path.lineTo(centerX - doubleStep, baseY + widthFifteenth );
        PathUtils.lineToSpan(width, 10, baseY, path, centerX - widthTenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - widthTenth, width/10 + baseY, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - widthThirtieth, baseY + widthFifteenth);
        PathUtils.lineToSpan(width, 10, baseY, path, centerX - doubleStep);
        PathUtils.lineToSpan(width, 8, baseY, path, centerX - widthTwentieth);
        PathUtils.lineToSpan(width, 7, baseY, path, centerX - quadStep / 2);
        PathUtils.moveToStep(baseY, sixthOfWidth, widthSixtieth, path, centerX - quadStep);
        PathSegments.lineToPlus(baseY, sixthOfWidth, widthSixtieth, path, centerX - widthSixth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - widthSixth, baseY + sixthOfWidth + widthSixtieth, dotRadius, paint);


        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The bottom group restores centerX and baseY to the squares' centre, so widthFifteenth
        // below baseY is the outer square's bottom edge (470 in the example), where these traces
        // start.
        centerX = width / 2;
        baseY = threeQuarterHeight;
        path.moveTo(centerX, baseY + widthFifteenth);
        // A stepped trace going down. y grows by heightThirtieth, heightTwentyFifth,
        // heightFifteenth, heightThirteenth and heightTenth (20, 24, 40, about 46.2 and 60 at
        // height 600), while x jogs right by widthThirtieth, then widthTwentieth.
        path.lineTo(centerX, baseY + widthFifteenth + heightThirtieth);
        path.lineTo(centerX + widthThirtieth, baseY + widthFifteenth + heightTwentyFifth);
        path.lineTo(centerX + widthThirtieth, baseY + widthFifteenth + heightFifteenth);
        path.lineTo(centerX + widthTwentieth, baseY + widthFifteenth + heightThirteenth);
        path.lineTo(centerX + widthTwentieth, baseY + widthFifteenth + heightTenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + widthTwentieth, baseY + widthFifteenth + heightTenth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        PathUtils.moveToSpan(height, 19, baseY + widthFifteenth, path, centerX + widthThirtieth);
        PathUtils.lineToSpan(height, 17, baseY + widthFifteenth, path, centerX + halfStep);
        path.lineTo(centerX + halfStep, baseY + widthFifteenth + heightTwelfth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + halfStep, baseY + widthFifteenth + heightTwelfth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Branches off the stepped trace at halfStep and returns to the centre line, ending
        // heightTenth below the square, level with the first bottom pad.
        path.moveTo(centerX + halfStep, baseY + widthFifteenth + heightFifteenth);
        path.lineTo(centerX, baseY + widthFifteenth + heightThirteenth);
        path.lineTo(centerX, baseY + widthFifteenth + heightTenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, baseY + widthFifteenth + heightTenth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX, baseY + widthFifteenth + heightThirtieth);
        path.lineTo(centerX - widthThirtieth, baseY + widthFifteenth + heightTwentieth);
        path.lineTo(centerX - widthThirtieth, baseY + widthFifteenth + heightThirteenth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - widthThirtieth, baseY + widthFifteenth + heightThirteenth, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // A short trace hangs from the square's bottom edge at halfStep and angles out to
        // doubleStep, heightTwentySeventh (about 22.2) below the edge.
        path.moveTo(centerX + halfStep, baseY + widthFifteenth);
        path.lineTo(centerX + halfStep, baseY + widthFifteenth + heightThirtyFifth);
        path.lineTo(centerX + doubleStep, baseY + widthFifteenth + heightTwentySeventh);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + doubleStep, baseY + widthFifteenth + heightTwentySeventh, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // A zigzag: y alternates between widthThirtyFifth and widthTwentyFifth below the edge
        // (about 8.6 and 12 at width 300) as x steps outward. The trace then ends at quadStep,
        // widthTwelfth (25) below the edge.
        path.moveTo(centerX + halfStep, baseY + widthFifteenth + widthThirtyFifth);
        path.lineTo(centerX + widthTwentieth, baseY + widthFifteenth + widthTwentyFifth);
        path.lineTo(centerX + doubleStep, baseY + widthFifteenth + widthThirtyFifth);
        path.lineTo(centerX + widthTenth, baseY + widthFifteenth + widthTwentyFifth);
        PathSegments.lineToPlus(baseY, widthFifteenth, widthFifteenth, path, centerX + widthTenth);
        path.lineTo(centerX + quadStep, baseY + widthFifteenth + widthTwelfth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX + quadStep, baseY + widthFifteenth + widthTwelfth, dotRadius, paint);

        // Left mirrors of the two bottom-right traces above: x offsets are subtracted, y offsets
        // are identical.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - halfStep, baseY + widthFifteenth);
        path.lineTo(centerX - halfStep, baseY + widthFifteenth + heightThirtyFifth);
        path.lineTo(centerX - doubleStep, baseY + widthFifteenth + heightTwentySeventh);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - doubleStep, baseY + widthFifteenth + heightTwentySeventh, dotRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(centerX - halfStep, baseY + widthFifteenth + widthThirtyFifth);
        path.lineTo(centerX - widthTwentieth, baseY + widthFifteenth + widthTwentyFifth);
        path.lineTo(centerX - doubleStep, baseY + widthFifteenth + widthThirtyFifth);
        path.lineTo(centerX - widthTenth, baseY + widthFifteenth + widthTwentyFifth);
        PathSegments.lineToPlus(baseY, widthFifteenth, widthFifteenth, path, centerX - widthTenth);
        path.lineTo(centerX - quadStep, baseY + widthFifteenth + widthTwelfth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX - quadStep, baseY + widthFifteenth + widthTwelfth, dotRadius, paint);
    }
}
