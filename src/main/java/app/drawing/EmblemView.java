/*
 * Draws a symmetric line emblem on a black background, scaled from the width and height passed to
 * the constructor. The constructor derives every length from two bases, unit (width/35) and radius
 * (width/3), and an anchor at centerX and topY, and builds one reusable Path and two Paints.
 * onDraw builds a series of paths from those fields, mostly as left and right mirror pairs about
 * centerX, and strokes them with strokePaint, whose color prefix isActive picks from one of two
 * values. Paint settings change from one section to the next, so the order of steps inside onDraw
 * matters.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.paint.PaintHelper;
import app.path.PathUtils;

import java.util.LinkedList;
import java.util.List;

public final class EmblemView extends PaletteView {
    /**
     * Picks between two color prefixes in every PaintHelper.applyColor call in onDraw.
     */
    public final boolean isActive;

    /**
     * Kept because the bottom rings are placed up from the bottom edge, not down from topY.
     */
    public final float height;
    /** Base size */
    public final float unit;
    /**
     * Axis of symmetry: each mirrored pair of shapes adds to it on one side the same offsets it
     * subtracts on the other.
     */
    public final float centerX;
    /**
     * Anchor for the emblem's vertical layout. Example: height 500 gives topY 200.
     */
    public final float topY;

    /** Basic */
    public final float radius;
    /** Basic x2 */
    public final float diameter;
    /** Basic /2 */
    public final float halfRadius;
    /** Basic /3 */
    public final float thirdRadius;
    /** Basic /4 */
    public final float quarterRadius;
    /** Basic /5 */
    public final float fifthRadius;
    /** Basic /6 */
    public final float sixthRadius;
    /** Basic /8 */
    public final float eighthRadius;
    /** Basic *3/4 */
    public final float threeQuarterRadius;
    /** Basic *5/4 */
    public final float fiveQuarterRadius;

    /** unit x2 */
    public final float twoUnits;
    /** unit x3 */
    public final float threeUnits;
    /** unit x4 */
    public final float fourUnits;
    /** unit x5 */
    public final float fiveUnits;
    /** unit x6 */
    public final float sixUnits;
    /** unit x7 */
    public final float sevenUnits;
    /** unit /2 */
    public final float halfUnit;
    /** unit /4 */
    public final float quarterUnit;
    /** unit x3/2 */
    public final float halfThreeUnits;
    /** unit x3/4 */
    public final float quarterThreeUnits;
    /** unit x5/2 */
    public final float halfFiveUnits;

    // Other
    /** hex values */
    public final String[] colors;
    /**
     * One path shared by every section of onDraw; each section calls reset first, so no section
     * carries another's segments.
     */
    public final Path path;
    /**
     * Created as a black fill, but onDraw switches it to a blurred translucent white stroke before
     * its first use. Those settings then persist on later draws.
     */
    public final Paint fillPaint;
    /**
     * Shared by every stroked section; onDraw rewrites its width, color and path effect at several
     * points.
     */
    public final Paint strokePaint;
    /** Corner effect */
    public final CornerPathEffect cornerEffect;
    /** Blur effect */
    public final BlurMaskFilter blurFilter;

    /**
     * Every derived size is fixed here, so a size change needs a new view. Example with width 350:
     * unit 10, radius about 116.67, centerX 175, halfUnit 5, threeUnits 30.
     */
    public EmblemView(Context context, float width, float height, String color, boolean isActive) {
        super(context);

        this.isActive = isActive;
        this.height = height;

        unit = width / 35;
        centerX = width / 2;
        topY = height * 40 / 100;

        radius = width / 3;
        diameter = radius * 2;
        halfRadius = radius / 2;
        thirdRadius = radius / 3;
        quarterRadius = radius / 4;
        fifthRadius = radius / 5;
        sixthRadius = radius / 6;
        eighthRadius = radius / 8;
        threeQuarterRadius = radius * 3 / 4;
        fiveQuarterRadius = radius * 5 / 4;

        twoUnits = unit * 2;
        threeUnits = unit * 3;
        fourUnits = unit * 4;
        fiveUnits = unit * 5;
        sixUnits = unit * 6;
        sevenUnits = unit * 7;
        halfUnit = unit / 2;
        quarterUnit = unit / 4;
        halfThreeUnits = threeUnits / 2;
        quarterThreeUnits = threeUnits / 4;
        halfFiveUnits = fiveUnits / 2;

        // colors always holds exactly one string, and onDraw reads only colors[0].
        if (color != null)
            colors = new String[] { color };
        else
            colors = new String[] { getPossibleColorList().get(0)[0].substring(1) };

        path = new Path();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The width and color set here are replaced in onDraw before anything is drawn.
        PaintHelper.applyColor(DrawUtils.strokeWidthBuilder(strokePaint, 2.2F, "#4D"), colors[0], strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Both effects are sized from unit, so the corner rounding and the blur scale with the
        // view width.
        cornerEffect = new CornerPathEffect(unit);
        blurFilter = new BlurMaskFilter(halfUnit, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * A single one-entry preset list; the constructor reads only its first string.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[] { "#FF0000" });
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers the whole canvas, so nothing from an earlier frame or the parent's drawing shows
        // through.
        canvas.drawColor(Color.BLACK);

        // Set the default values
        strokePaint.setStyle(Paint.Style.STROKE);
        // These settings must be applied again on each draw because the reset at the end of the
        // previous draw cleared them. That reset also cleared the corner effect, so this first
        // section always draws without it.
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(unit / 6);
        if (isActive)
            PaintHelper.applyColor(new StringBuilder("#59"), colors[0], strokePaint);
        else
            PaintHelper.applyColor(new StringBuilder("#33"), colors[0], strokePaint);

        // Top band: a lower outline, then a second outline appended to the same path before the
        // single drawPath at the end.
        path.reset();
        path.moveTo(centerX - radius - unit, topY + quarterRadius - twoUnits);
        // The y value from the helper, lowered by threeUnits, is used for both ends of the quad
        // curve below, so the curve stays level and symmetric.
        float edgeY = PathHelper.lineToAndSum(topY, quarterRadius, path, centerX - radius, topY, quarterRadius)
                - threeUnits;
        path.lineTo(centerX - radius + unit, edgeY);
        path.quadTo(centerX, topY + halfRadius, centerX + radius - unit, edgeY);
        path.lineTo(centerX + radius, topY + quarterRadius);
        PathHelper.lineToEdge(topY, quarterRadius, twoUnits, path, centerX + radius + unit);
        path.moveTo(PathUtils.drawPathStep(canvas, path, strokePaint, centerX, radius), topY + quarterRadius);
        path.quadTo(centerX - radius, topY + halfRadius, centerX - fifthRadius - halfUnit, topY + thirdRadius + twoUnits);
        path.lineTo(centerX - fifthRadius, topY + thirdRadius + unit);
        path.quadTo(centerX, topY + halfRadius, centerX + fifthRadius, topY + thirdRadius + unit);
        path.lineTo(centerX + fifthRadius + halfUnit, topY + thirdRadius + twoUnits);
        path.quadTo(centerX + radius, topY + halfRadius, centerX + radius, topY + quarterRadius);
        canvas.drawPath(path, strokePaint);

        // From here strokePaint rounds its corners by one unit, until the reset further down
        // clears it.
        strokePaint.setPathEffect(cornerEffect);
        if (isActive)
            PaintHelper.applyColor(new StringBuilder("#8C"), colors[0], strokePaint);
        else
            PaintHelper.applyColor(new StringBuilder("#66"), colors[0], strokePaint);
        // Sets the glow paint: half a unit of blur, rounded corners and a stroke of unit/5 in
        // translucent white.
        fillPaint.setMaskFilter(blurFilter);
        fillPaint.setPathEffect(cornerEffect);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.parseColor("#80ffffff"));
        fillPaint.setStrokeWidth(unit / 5);
        // Left shape
        path.reset();
        // Closed left shape. It is drawn first with the blurred fillPaint as a glow, then with
        // strokePaint on top so the edge stays sharp.
        path.moveTo(centerX - radius + halfThreeUnits, topY + quarterRadius + halfUnit);
        path.quadTo(centerX - radius + fourUnits, topY + halfRadius - unit, centerX - fifthRadius - fiveUnits / 4, topY + thirdRadius + unit);
        path.lineTo(centerX - fifthRadius - halfUnit, topY + thirdRadius - unit);
        path.quadTo(centerX - radius + threeUnits, topY + halfRadius - threeUnits, centerX - radius + halfThreeUnits, topY + quarterRadius - fiveUnits / 4);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        // Right shape
        path.reset();
        // Mirror of the left shape: every x offset from centerX has its sign flipped, and the y
        // values are unchanged.
        path.moveTo(centerX + radius - halfThreeUnits, topY + quarterRadius + halfUnit);
        path.quadTo(centerX + radius - fourUnits, topY + halfRadius - unit, centerX + fifthRadius + fiveUnits / 4, topY + thirdRadius + unit);
        path.lineTo(centerX + fifthRadius + halfUnit, topY + thirdRadius - unit);
        path.quadTo(centerX + radius - threeUnits, topY + halfRadius - threeUnits, centerX + radius - halfThreeUnits, topY + quarterRadius - fiveUnits / 4);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // Back to the first prefix pair for the upper line work.
        if (isActive)
            PaintHelper.applyColor(new StringBuilder("#59"), colors[0], strokePaint);
        else
            PaintHelper.applyColor(new StringBuilder("#33"), colors[0], strokePaint);
        // Upper section: a pair of mirrored side curves rising to topY - radius, then the top
        // pieces. Each moveTo starts a separate stroke, so a single drawPath draws them all.
        path.reset();
        path.moveTo(centerX - radius + quarterThreeUnits, topY + quarterRadius - fourUnits);
        path.quadTo(centerX - radius - unit, topY - halfRadius, centerX - radius, topY - radius);
        path.quadTo(centerX - radius - twoUnits, topY - halfRadius, centerX - radius - halfUnit, topY + quarterRadius - fiveUnits);
        path.lineTo(centerX - radius - unit, topY + quarterRadius - halfFiveUnits);
        path.moveTo(centerX + radius - quarterThreeUnits, topY + quarterRadius - fourUnits);
        path.quadTo(centerX + radius + unit, topY - halfRadius, centerX + radius, topY - radius);
        path.quadTo(centerX + radius + twoUnits, topY - halfRadius, centerX + radius + halfUnit, topY + quarterRadius - fiveUnits);
        path.lineTo(centerX + radius + unit, topY + quarterRadius - halfFiveUnits);
        DrawUtils.moveToPoint(topY, radius, halfUnit, path, centerX - radius + halfUnit);
        path.quadTo(centerX - diameter / 3, topY - radius - threeUnits, centerX - quarterRadius, topY - radius - threeUnits);
        DrawUtils.moveToPoint(topY, radius, twoUnits, path, centerX - quarterRadius);
        path.lineTo(centerX - sixthRadius, topY - halfRadius);
        path.lineTo(PathUtils.lineToStep(topY, halfRadius, path, centerX + sixthRadius, centerX, quarterRadius),
                topY - radius - twoUnits);
        path.moveTo(centerX + radius - halfUnit, topY - radius - halfUnit);
        path.quadTo(centerX + diameter / 3, topY - radius - threeUnits, centerX + quarterRadius, topY - radius - threeUnits);
        canvas.drawPath(path, strokePaint);

        // Lower side curves. Each side has an outer curve from near topY + quarterRadius down to
        // topY + diameter - unit, and an inner one ending at topY + diameter.
        path.reset();
        path.moveTo(centerX - radius - unit, topY + quarterRadius - unit);
        path.quadTo(centerX - fiveQuarterRadius - unit, topY + halfRadius, centerX - radius + twoUnits, topY + radius * 3 / 2 - threeUnits);
        path.quadTo(centerX - radius + fourUnits, topY + diameter - fiveUnits, centerX - radius + threeUnits, topY + diameter - unit);
        path.moveTo(centerX - radius + unit - quarterUnit, topY + radius * 3 / 2 - fiveUnits);
        path.quadTo(centerX - radius + sixUnits, topY + diameter - fiveUnits, centerX - radius + fiveUnits, topY + diameter * 2 / 2);
        path.moveTo(centerX + radius + unit, topY + quarterRadius - unit);
        path.quadTo(centerX + fiveQuarterRadius + unit, topY + halfRadius, centerX + radius - twoUnits, topY + radius * 3 / 2 - threeUnits);
        path.quadTo(centerX + radius - fourUnits, topY + diameter - fiveUnits, centerX + radius - threeUnits, topY + diameter - unit);
        path.moveTo(centerX + radius - unit + quarterUnit, topY + radius * 3 / 2 - fiveUnits);
        path.quadTo(centerX + radius - sixUnits, topY + diameter - fiveUnits, centerX + radius - fiveUnits, topY + diameter * 2 / 2);
        canvas.drawPath(path, strokePaint);

        // reset clears everything, including the anti-alias flag from the constructor, the corner
        // effect, the width and the color, so each needed setting is applied again below.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(unit / 6);
        if (isActive)
            PaintHelper.applyColor(new StringBuilder("#59"), colors[0], strokePaint);
        else
            PaintHelper.applyColor(new StringBuilder("#33"), colors[0], strokePaint);
        // Base outline near topY + diameter, running from centerX - radius + twoUnits across to
        // its mirror position and back along a lower edge.
        path.reset();
        path.moveTo(centerX - radius + twoUnits, topY + diameter + twoUnits);
        path.lineTo(PathHelper.lineToAndShift(topY + diameter, quarterUnit, path, centerX - radius + threeUnits, centerX, radius, fiveUnits),
                topY + diameter + twoUnits);
        path.lineTo(centerX - radius + sixUnits, topY + diameter);
        path.lineTo(centerX + radius - sixUnits, topY + diameter);
        path.lineTo(centerX + radius - fiveUnits, topY + diameter + twoUnits);
        path.lineTo(centerX + radius - threeUnits, topY + diameter - quarterUnit);
        path.lineTo(centerX + radius - twoUnits, topY + diameter + twoUnits);
        path.moveTo(centerX + radius - twoUnits, topY + diameter + halfFiveUnits);
        path.lineTo(centerX + radius - fiveUnits, topY + diameter + sixUnits);
        DrawUtils.lineToPoint(topY, diameter, fourUnits, path, centerX + radius - sevenUnits);
        path.lineTo(centerX + halfFiveUnits, topY + diameter + fourUnits);
        path.lineTo(centerX + twoUnits, topY + diameter + threeUnits);
        DrawUtils.lineToPoint(topY, diameter, threeUnits, path, centerX - twoUnits);
        path.lineTo(centerX - halfFiveUnits, topY + diameter + fourUnits);
        path.lineTo(centerX - radius + sevenUnits, topY + diameter + fourUnits);
        path.lineTo(centerX - radius + fiveUnits, topY + diameter + sixUnits);
        path.lineTo(centerX - radius + twoUnits, topY + diameter + halfFiveUnits);
        canvas.drawPath(path, strokePaint);
        // A mirrored pair of short diagonal strokes inside the base, each seven units in from its
        // side.
        canvas.drawLine(centerX - radius + sevenUnits,
                topY + diameter + threeUnits,
                centerX - radius + sixUnits + halfUnit,
                topY + diameter + unit,
                strokePaint);
        canvas.drawLine(centerX + radius - sevenUnits,
                topY + diameter + threeUnits,
                centerX + radius - sixUnits - halfUnit,
                topY + diameter + unit,
                strokePaint);

        // Two small circles of radius halfUnit, halfRadius to each side of centerX, one unit above
        // topY - radius.
        canvas.drawCircle(centerX - halfRadius, topY - radius - unit, halfUnit, strokePaint);
        canvas.drawCircle(centerX + halfRadius, topY - radius - unit, halfUnit, strokePaint);

        if (isActive)
            PaintHelper.applyColor(new StringBuilder("#8C"), colors[0], strokePaint);
        else
            PaintHelper.applyColor(new StringBuilder("#66"), colors[0], strokePaint);
        // Three concentric rings centered threeQuarterRadius above the bottom edge, each drawn as
        // a blurred glow and then a stroke. Example with width 350 and height 500: center y 412.5,
        // radii about 29.17, 19.44 and 14.58. fillPaint is in stroke style, so these are rings,
        // not discs.
        canvas.drawCircle(centerX, height - threeQuarterRadius, quarterRadius, fillPaint);
        canvas.drawCircle(centerX, height - threeQuarterRadius, quarterRadius, strokePaint);
        canvas.drawCircle(centerX, height - threeQuarterRadius, sixthRadius, fillPaint);
        canvas.drawCircle(centerX, height - threeQuarterRadius, sixthRadius, strokePaint);
        canvas.drawCircle(centerX, height - threeQuarterRadius, eighthRadius, fillPaint);
        canvas.drawCircle(centerX, height - threeQuarterRadius, eighthRadius, strokePaint);
    }
}
