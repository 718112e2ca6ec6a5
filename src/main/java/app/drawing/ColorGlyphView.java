/*
 * Draws a fixed, symmetric line figure on a black background, with every coordinate scaled from
 * the width and height given to the constructor. The constructor picks the color string and works
 * out about forty size fractions once, so onDraw only combines them. onDraw builds a series of
 * shapes in one shared Path, resetting it before each shape, and paints them with one shared Paint
 * whose color, style and stroke width it changes between shapes. Helper calls in PaintUtils,
 * PathUtils and PathSegments receive the path and return x values that feed the next point, so the
 * order of calls inside each nested expression matters.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import geometry.PathUtils;
import palette.PaintHelper;

import java.util.LinkedList;
import java.util.List;

public final class ColorGlyphView extends PaletteView {
    /**
     * width and height are the sizes passed to the constructor, not a measured layout size; every
     * geometry field below is derived from one of them.
     */
    public final float width, height;
    public final boolean filled;
    /**
     * Holds either the caller's single color or the first palette entry; onDraw reads only index
     * 0, so a one-element array is enough.
     */
    public final String[] colorPair;
    /**
     * Each is a fraction of width (through unit) or of height, fixed at construction; if the view
     * is later resized these values stay as they were.
     */
    public final float unit, margin, midX, inset, hairline, midY, halfSpan, quarterHeight, topPad, smallPad, pad;
    public final float microPad, gap, thinGap, lineGap, dot, slim, narrow, tall, wide;
    public final float wider, third, halfWide, sevenHalfUnit, threeHalfUnit, fortieth, tenth, eighth, twelfth, ninth;
    public final float heightThird, tripleUnit, fifthUnit, tenthUnit, halfUnit, fifthHeight, fiftiethHeight;
    /**
     * Created once and reused on every draw; onDraw sets style and stroke width at its start, so
     * those settings left by the previous frame do not carry over.
     */
    public final Paint basePaint;
    public final Path path;

    public ColorGlyphView(Context context, float viewWidth, float viewHeight,
                          String color, boolean filled) {
        super(context);
        if (color != null) {
            colorPair = new String[]{color};
        } else {
            // The override reads no fields, so calling it here, before width and height are
            // assigned, does not depend on them.
            colorPair = getPossibleColorList().get(0);
        }
        width = viewWidth;
        height = viewHeight;
        this.filled = filled;
        // Worked example for a 300 by 600 view: unit is 10, margin 75, midX 150, inset 20 and
        // hairline about 3.33, all tied to width.
        unit = width / 30.0f;
        margin = width / 4.0f;
        midX = width / 2.0f;
        inset = unit * 2.0f;
        hairline = unit / 3.0f;
        // With height 600, midY is 300, halfSpan 100, quarterHeight 150, topPad 30, smallPad 10,
        // pad 24 and microPad 2.4.
        midY = height / 2.0f;
        halfSpan = height / 6.0f;
        quarterHeight = height / 4.0f;
        topPad = height / 20.0f;
        smallPad = height / 60.0f;
        pad = height / 25.0f;
        microPad = height / 250.0f;
        // Continuing the example: gap 40, thinGap 7.5, lineGap 20, dot 6, slim 5, narrow about
        // 35.3 and tall about 42.9.
        gap = height / 15.0f;
        thinGap = height / 80.0f;
        lineGap = height / 30.0f;
        dot = height / 100.0f;
        slim = height / 120.0f;
        narrow = height / 17.0f;
        tall = height / 14.0f;
        // Horizontal offsets come from unit again: with unit 10, wide is 25, wider 40, third about
        // 13.33, halfWide 7.5, sevenHalfUnit 35 and threeHalfUnit 15.
        wide = 5.0f * unit / 2.0f;
        wider = 4.0f * unit;
        third = wider / 3.0f;
        halfWide = (3.0f * unit) / 4.0f;
        sevenHalfUnit = (7.0f * unit) / 2.0f;
        threeHalfUnit = (3.0f * unit) / 2.0f;
        // At height 600: fortieth 15, tenth 60, eighth 75, twelfth 50, ninth about 66.67 and
        // heightThird 200.
        fortieth = height / 40.0f;
        tenth = height / 10.0f;
        eighth = height / 8.0f;
        twelfth = height / 12.0f;
        ninth = height / 9.0f;
        heightThird = height / 3.0f;
        // tripleUnit 30, fifthUnit 2, tenthUnit 1 and halfUnit 5 at unit 10; fifthHeight 120 and
        // fiftiethHeight 12 at height 600.
        tripleUnit = 3.0f * unit;
        fifthUnit = unit / 5.0f;
        tenthUnit = unit / 10.0f;
        halfUnit = unit / 2.0f;
        fifthHeight = height / 5.0f;
        fiftiethHeight = height / 50.0f;
        // ANTI_ALIAS_FLAG smooths the edges of the diagonal and curved segments drawn later.
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Builds a new list on every call, holding five entries of three six-digit hex strings; order
     * matters because the constructor takes entry 0 when no color is given.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{
                "FF8888", "ffffff", "000000"
        });
        list.add(new String[]{
                "3CA55C", "ffffff", "000000"
        });
        list.add(new String[]{
                "81CDC2", "ffffff", "000000"
        });
        list.add(new String[]{
                "FFFFFF", "22160A", "000000"
        });
        list.add(new String[]{
                "ad1a53", "a29499", "000000"
        });
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the whole canvas to black first, so everything below is drawn over black rather
        // than over what super.onDraw left.
        canvas.drawColor(Color.BLACK);
        Paint paint = basePaint;
        paint.setTextAlign(Paint.Align.CENTER);
        // A two-digit prefix is joined with colorPair[0]; the filled flag only chooses which
        // prefix is used, and the same choice is repeated before each later group of shapes.
        if (filled)
            PaintHelper.applyColor(new StringBuilder("#59"), colorPair[0], paint);
        else
            PaintHelper.applyColor(new StringBuilder("#1A"), colorPair[0], paint);
        paint.setStyle(Paint.Style.FILL);
        // One twelfth of unit, about 0.83 pixels at unit 10; it stays in force for every stroke
        // until the detail block switches to hairline.
        paint.setStrokeWidth(unit / 12.0f);
        Path path1 = this.path;
        path1.reset();
        // Curved top edge: in the 300 by 600 example it runs from (95, 200) through control point
        // (150, 160) to (205, 200), symmetric about midX because both ends lie 55 from it.
        path1.moveTo(margin + inset, midY - halfSpan);
        path1.quadTo(midX, (midY - halfSpan) - gap, (width - margin) - inset, midY - halfSpan);
        // Each helper takes path1 and returns an x value that the next helper or lineTo consumes;
        // the value held in centerY ends as the x of the final lineTo, which brings the outline
        // back to the curve's starting height.
        float centerY = PaintUtils.lineBelowThenAdd(midY, halfSpan, path1, (width - margin) - inset, midX, inset);
        float centerX = PaintUtils.lineBelowThenSubtract(midY + halfSpan, topPad, path1, centerY, midX, inset);
        centerY = PaintUtils.lineBelowThenAdd(midY, halfSpan, path1, PaintUtils.lineBelowThenAdd(midY + halfSpan, topPad, path1, centerX, margin, inset), margin, inset);
        path1.lineTo(centerY, midY - halfSpan);
        // Drawn with FILL only, unlike the later panels, which are filled and then stroked.
        canvas.drawPath(path1, paint);
        if (filled)
            PaintHelper.applyColor(new StringBuilder("#59"), colorPair[0], paint);
        else
            PaintHelper.applyColor(new StringBuilder("#1A"), colorPair[0], paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        if (filled)
            PaintHelper.applyColor(new StringBuilder("#59"), colorPair[0], paint);
        else
            PaintHelper.applyColor(new StringBuilder("#1A"), colorPair[0], paint);
        path1.reset();
        // Left column: starts thinGap below the top edge at x = margin + inset and runs down to
        // midY + halfSpan; the helper's return value becomes the x of the inner wall.
        path1.moveTo(margin + inset, (midY - halfSpan) + thinGap);
        path1.lineTo(margin + inset, midY + halfSpan);
        float wallX = PaintUtils.lineBelowThenAdd(midY, halfSpan, path1, margin + hairline, margin, hairline);
        path1.lineTo(wallX, (midY - halfSpan) + lineGap);
        // The closing curve ends on the start point, so the fill covers a closed region.
        path1.quadTo(margin + unit + hairline, (midY - halfSpan) + smallPad, margin + inset, (midY - halfSpan) + thinGap);
        // Filling and then stroking the same path paints both interior and outline in the current
        // color; style goes back to FILL so the next shape starts filled.
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.FILL);
        path1.reset();
        // Mirror of the left column: each x is width minus the left-side offset, so the two
        // columns stay symmetric about midX.
        path1.moveTo((width - margin) - inset, (midY - halfSpan) + thinGap);
        path1.lineTo((width - margin) - inset, midY + halfSpan);
        path1.lineTo((width - margin) - hairline, midY + halfSpan);
        path1.lineTo((width - margin) - hairline, (midY - halfSpan) + lineGap);
        path1.quadTo(((width - margin) - unit) - hairline, (midY - halfSpan) + smallPad, (width - margin) - inset, (midY - halfSpan) + thinGap);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.FILL);
        path1.reset();
        // Rectangle beside the right column, from (width - margin) - hairline to (width - margin)
        // + wide and between midY ± halfSpan; in the example x runs from about 221.7 to 250 and y
        // from 200 to 400, and the last lineTo returns to the start to close it.
        path1.moveTo((width - margin) - hairline, midY + halfSpan);
        path1.lineTo((width - margin) + wide, midY + halfSpan);
        path1.lineTo((width - margin) + wide, midY - halfSpan);
        path1.lineTo((width - margin) - hairline, midY - halfSpan);
        path1.lineTo((width - margin) - hairline, midY + halfSpan);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.FILL);
        path1.reset();
        // Left counterpart of that rectangle, its corner x coming from the nested helper chain;
        // the innermost call runs first.
        path1.moveTo(margin + hairline, midY + halfSpan);
        path1.lineTo(PathUtils.lineAboveThenAdd(midY, halfSpan, path1, PathUtils.lineAboveThenAdd(midY, halfSpan, path1, PaintUtils.lineBelowThenSubtract(midY, halfSpan, path1, margin - wide, margin, wide), margin, hairline), margin, hairline), midY + halfSpan);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.FILL);
        path1.reset();
        // Narrow piece further out, from margin - wide (50) to margin - wider (35) in the example;
        // leftPivotX feeds the helper whose result is the last x.
        path1.moveTo(margin - wide, midY + halfSpan);
        path1.lineTo(margin - wider, midY + halfSpan);
        float leftPivotX = PathUtils.lineAboveThenSubtract(midY, quarterHeight, path1, margin - wider, margin, wide);
        path1.lineTo(PaintUtils.lineBelowThenSubtract(midY, lineGap, path1, leftPivotX, margin, wide), midY + halfSpan);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.FILL);
        path1.reset();
        // Right counterpart, built from width and margin arguments so it sits across midX from the
        // left piece.
        path1.moveTo((width - margin) + wide, midY + halfSpan);
        path1.lineTo(PaintUtils.lineAboveThenMirror(midY, quarterHeight, path1, PaintUtils.lineBelowThenSubtract(midY, halfSpan, path1, (width - margin) + wider, width, margin) + wider, width, margin, wide), midY + lineGap);
        path1.lineTo((width - margin) + wide, midY + halfSpan);
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(PathSegments.drawStyleBuilder(canvas, path1, paint, Paint.Style.FILL, "#1A").append(colorPair[0]).toString()));
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        // The color for the next block is chosen again from the filled flag.
        if (filled)
            PaintHelper.applyColor(new StringBuilder("#59"), colorPair[0], paint);
        else
            PaintHelper.applyColor(new StringBuilder("#1A"), colorPair[0], paint);
        path1.reset();
        // Bottom tip of the central figure at midY + halfSpan + 2·dot, which is 412 in the
        // example.
        path1.moveTo(midX, (midY + dot) + halfSpan + dot);
        path1.lineTo(midX - inset, midY + halfSpan + topPad);
        // baseHeight is 403.5 in the example (300 + 6 + 100 − 7.5 + 5); it is passed to the helper
        // at the next step and reused as the y of the matching right-hand point, keeping both
        // sides level.
        float baseHeight = ((midY + dot) + halfSpan) - thinGap + slim;
        path1.lineTo(PathUtils.lineRightThenAdd(margin, tripleUnit, path1, baseHeight, margin, inset), ((midY + dot) + smallPad) + slim);
        path1.lineTo(midX, ((midY + dot) - dot) + slim);
        path1.lineTo(PaintUtils.lineBelowThenSubtract((midY + dot) + smallPad, slim, path1, (width - margin) - inset, width, margin) - tripleUnit, baseHeight);
        path1.lineTo((width - midX) + inset, midY + halfSpan + topPad);
        path1.lineTo(midX, (midY + dot) + halfSpan + thinGap);
        path1.lineTo(midX, ((midY + dot) - dot) + slim);
        // The x for each new subpath comes from a call that also receives the canvas, path and
        // paint, so that call runs before the moveTo adds the subpath.
        path1.moveTo(PathUtils.drawThenAdd(canvas, path1, paint, margin, inset), (midY + dot) + smallPad);
        path1.lineTo(midX, PaintUtils.lineBelowThenSubtract(midY, smallPad, path1, margin + inset, midY, dot));
        path1.lineTo((width - margin) - inset, midY + smallPad);
        PathSegments.lineToPlus(midY, dot, smallPad, path1, (width - margin) - inset);
        path1.moveTo(PathUtils.drawThenAdd(canvas, path1, paint, margin, inset), ((midY + dot) + smallPad) - thinGap);
        path1.lineTo(margin + inset, (midY + smallPad) - thinGap);
        path1.lineTo(midX - unit, (midY - dot) - dot);
        path1.lineTo(midX + unit, (midY - dot) - dot);
        path1.lineTo((width - margin) - inset, (midY + smallPad) - thinGap);
        path1.lineTo((width - margin) - inset, ((midY + dot) + smallPad) - thinGap);
        path1.moveTo(PathUtils.drawThenAdd(canvas, path1, paint, margin, inset), (midY + smallPad) - thinGap);
        // shoulderX seeds a chain of three helpers whose final result is the x where the left
        // strand meets the shared top height of midY − 2·dot.
        float shoulderX = PathUtils.lineAboveThenAdd(midY + smallPad, pad, path1, margin + third, margin, third);
        path1.lineTo(PathUtils.lineAboveThenSubtract(midY, pad, path1, PathUtils.lineAboveThenSubtract(midY + smallPad, narrow, path1, shoulderX, midX, unit), midX, unit), (midY - dot) - dot);
        path1.moveTo((width - margin) - inset, (midY + smallPad) - thinGap);
        path1.lineTo((width - margin) - third, (midY + smallPad) - pad);
        // Right strand built the same way with width and midX arguments, ending at the same height
        // as the left strand.
        PathSegments.lineToMinus(midY, dot, dot, path1, PaintUtils.lineAboveThenMirror(midY, pad, path1, PaintUtils.lineAboveThenMirror(midY + smallPad, narrow, path1, (width - margin) - third, width, midX, unit), width, midX, unit));
        paint.setStyle(Paint.Style.FILL);
        // The whole accumulated path, with all its subpaths, is filled in one call; the style then
        // stays STROKE for every remaining draw in this method.
        canvas.drawPath(path1, paint);
        paint.setStyle(Paint.Style.STROKE);
        if (filled)
            PaintHelper.applyColor(new StringBuilder("#59"), colorPair[0], paint);
        else
            PaintHelper.applyColor(new StringBuilder("#1A"), colorPair[0], paint);
        path1.reset();
        // Outline details laid over the filled figure: these segments are only stroked, not
        // filled.
        path1.moveTo(margin + inset, (midY + smallPad) - thinGap);
        PaintUtils.lineToRaised(midY, smallPad, pad, path1, halfWide + margin);
        path1.lineTo(halfWide + margin, (midY + smallPad) - gap);
        path1.lineTo(PathUtils.lineAboveThenSubtract(midY, pad, path1, midX - unit, midX, unit), (midY - dot) - dot);
        path1.moveTo((width - margin) - inset, (midY + smallPad) - thinGap);
        path1.lineTo((width - margin) - halfWide, (midY + smallPad) - pad);
        path1.lineTo((width - margin) - halfWide, (midY + smallPad) - gap);
        path1.lineTo(PaintUtils.lineAboveThenMirror(midY, pad, path1, (width - midX) + unit, width, midX, unit), (midY - dot) - dot);
        // Short horizontal ticks join the inner and outer verticals on each side at (midY +
        // smallPad) − pad.
        path1.moveTo(margin + third, (midY + smallPad) - pad);
        path1.lineTo(halfWide + margin, (midY + smallPad) - pad);
        path1.moveTo((width - margin) - third, (midY + smallPad) - pad);
        path1.lineTo((width - margin) - halfWide, (midY + smallPad) - pad);
        path1.moveTo((width - margin) - halfWide, (midY + smallPad) - gap);
        path1.lineTo((width - margin) - third, (midY + smallPad) - narrow);
        path1.moveTo(halfWide + margin, (midY + smallPad) - gap);
        path1.lineTo(margin + third, (midY + smallPad) - narrow);
        path1.moveTo(halfWide + margin, (midY + smallPad) - gap);
        path1.lineTo(PathUtils.lineAboveThenAdd(midY + smallPad, tall, path1, margin + hairline, margin, hairline), (midY + smallPad) - tall);
        path1.lineTo(PathUtils.lineAboveThenSubtract(midY + smallPad, tall, path1, (width - margin) - hairline, width, margin) - halfWide, (midY + smallPad) - gap);
        path1.moveTo(midX - inset, (midY + smallPad) - tall);
        // crownX and crownInnerX are intermediate x values; only the last helper's result becomes
        // a point.
        float crownX = PathUtils.lineAboveThenAdd(midY + smallPad, tall, path1, midX + inset, midX, unit);
        float crownInnerX = PathUtils.lineAboveThenSubtract(midY + smallPad, narrow, path1, crownX, midX, unit);
        path1.lineTo(PathUtils.lineAboveThenSubtract(midY + smallPad, narrow, path1, crownInnerX, midX, inset), (midY + smallPad) - tall);
        // Closed loop; in the example it passes through (120, 250), (150, 260), (180, 250), (180,
        // 243.3), (170, 150), (130, 150), (120, 243.3) and back to (120, 250).
        path1.moveTo(midX - tripleUnit, (midY + smallPad) - tenth);
        path1.lineTo(midX, (midY + smallPad) - twelfth);
        path1.lineTo(tripleUnit + midX, (midY + smallPad) - tenth);
        path1.lineTo(tripleUnit + midX, (midY + smallPad) - ninth);
        path1.lineTo((threeHalfUnit + midX) + halfUnit, midY - quarterHeight);
        path1.lineTo((midX - threeHalfUnit) - halfUnit, midY - quarterHeight);
        path1.lineTo(midX - tripleUnit, (midY + smallPad) - ninth);
        path1.lineTo(midX - tripleUnit, (midY + smallPad) - tenth);
        path1.moveTo(tripleUnit + midX, (midY + smallPad) - ninth);
        PathSegments.lineToMinus(midY + smallPad, twelfth, smallPad, path1, midX);
        // towerX starts a subpath at (midY + smallPad) − eighth, the same height as bandY below.
        float towerX = PathUtils.lineAboveThenAdd(midY + smallPad, ninth, path1, midX - tripleUnit, midX, inset);
        path1.moveTo(towerX, (midY + smallPad) - eighth);
        path1.lineTo(PathUtils.lineAboveThenSubtract((midY + smallPad) - twelfth, lineGap, path1, midX, midX, inset), (midY + smallPad) - eighth);
        path1.lineTo((midX - unit) - fifthUnit, (midY + smallPad) - quarterHeight);
        path1.lineTo((midX + unit) + fifthUnit, (midY + smallPad) - quarterHeight);
        PaintUtils.lineToRaised(midY, smallPad, eighth, path1, midX + inset);
        canvas.drawPath(path1, paint);
        path1.reset();
        // Thinner strokes for the small details; stroke width is set back to unit / 12 once they
        // are drawn, and the paths after that rely on it.
        paint.setStrokeWidth(hairline);
        // bandY is 235 in the example (300 + 10 − 75); each detail line below is placed a height
        // fraction above it.
        float bandY = (midY + smallPad) - eighth;
        path1.moveTo((midX + inset) - tenthUnit, bandY - dot);
        path1.lineTo((midX - inset) + tenthUnit, bandY - dot);
        path1.moveTo((midX + inset) - tenthUnit, bandY - fortieth);
        path1.moveTo(PathUtils.lineAboveThenAdd(bandY, fortieth, path1, (midX - inset) + tenthUnit, midX, inset) - fifthUnit, bandY - pad);
        path1.lineTo((midX - inset) + fifthUnit, bandY - pad);
        // height / 18 and height / 11 are used inline rather than as fields; at height 600 they
        // are about 33.3 and 54.5.
        path1.moveTo((midX + inset) - hairline, bandY - height / 18.0f);
        PaintUtils.lineToFraction(height, 18.0f, bandY, path1, (midX - inset) + hairline);
        path1.moveTo(threeHalfUnit + midX, bandY - tall);
        path1.moveTo(PathUtils.lineAboveThenAdd(bandY, tall, path1, midX - threeHalfUnit, midX, third), (bandY - height / 11.0f) + microPad);
        path1.moveTo(PaintUtils.lineBelowThenAdd(bandY - height / 11.0f, microPad, path1, midX - third, midX, unit) + fifthUnit, (bandY - tenth) - microPad);
        path1.lineTo((midX - unit) - fifthUnit, (bandY - tenth) - microPad);
        canvas.drawPath(path1, paint);
        paint.setStrokeWidth(unit / 12.0f);
        path1.reset();
        // Left lower group: helper chains return x values near margin, while the y values stay
        // tied to midY plus height fractions.
        path1.moveTo(margin + inset, midY + smallPad);
        path1.moveTo(PathUtils.lineAboveThenAdd(midY, thinGap, path1, margin + hairline, margin, inset), (midY + smallPad) + smallPad);
        path1.lineTo(PathUtils.lineAboveThenSubtract(midY, thinGap, path1, PathUtils.lineAboveThenSubtract(midY, thinGap, path1, margin + hairline, margin, wide), margin, halfUnit), (midY + smallPad) + smallPad);
        path1.lineTo(margin + inset, (midY + smallPad) + smallPad);
        float legX = PaintUtils.lineBelowThenAdd(midY, heightThird, path1, margin + inset, margin, hairline);
        float footX = PaintUtils.lineBelowThenAdd(midY, quarterHeight, path1, PaintUtils.lineBelowThenSubtract(midY, quarterHeight, path1, PaintUtils.lineBelowThenSubtract(midY, heightThird, path1, legX, margin, wide), margin, halfUnit), margin, inset);
        path1.lineTo(PaintUtils.lineBelowThenSubtract(midY, quarterHeight, path1, PaintUtils.lineBelowThenSubtract(midY, heightThird, path1, footX, margin, halfUnit), margin, halfUnit), (midY + smallPad) + smallPad);
        // Vertical strand at margin − wide from midY + quarterHeight to midY + height / 7, from
        // 450 up to about 385.7 in the example.
        path1.moveTo(margin - wide, midY + quarterHeight);
        path1.lineTo(margin - wide, height / 7.0f + midY);
        // Outer loop; with the example numbers it runs from (50, 312) to (70, 340), (60, 340),
        // (40, 312), (40, 420), (60, 435) and back to (60, 340).
        path1.moveTo(margin - wide, midY + fiftiethHeight);
        path1.lineTo(margin - halfUnit, midY + gap);
        path1.lineTo(margin - threeHalfUnit, midY + gap);
        path1.lineTo(margin - sevenHalfUnit, midY + fiftiethHeight);
        path1.lineTo(margin - sevenHalfUnit, midY + fifthHeight);
        path1.lineTo(margin - threeHalfUnit, (midY + fifthHeight) + fortieth);
        path1.lineTo(margin - threeHalfUnit, midY + gap);
        canvas.drawPath(path1, paint);
        path1.reset();
        // Right lower group, written with explicit coordinates at width − margin plus or minus the
        // same offsets used on the left.
        path1.moveTo((width - margin) - inset, midY + smallPad);
        path1.lineTo((width - margin) - hairline, midY - thinGap);
        path1.moveTo((width - margin) - inset, (midY + smallPad) + smallPad);
        path1.lineTo(PaintUtils.lineAboveThenMirror(midY, thinGap, path1, PaintUtils.lineAboveThenMirror(midY, thinGap, path1, (width - margin) - hairline, width, margin, wide), width, margin, halfUnit), (midY + smallPad) + smallPad);
        path1.lineTo((width - margin) - inset, (midY + smallPad) + smallPad);
        path1.lineTo((width - margin) - inset, midY + heightThird);
        path1.lineTo((width - margin) - hairline, midY + heightThird);
        // Example points here: (250, 450), (230, 450), (205, 500), (230, 450), then up to (230,
        // 320).
        path1.lineTo((width - margin) + wide, midY + quarterHeight);
        path1.lineTo((width - margin) + halfUnit, midY + quarterHeight);
        path1.lineTo((width - margin) - inset, midY + heightThird);
        path1.lineTo((width - margin) + halfUnit, midY + quarterHeight);
        path1.lineTo((width - margin) + halfUnit, (midY + smallPad) + smallPad);
        path1.moveTo((width - margin) + wide, midY + quarterHeight);
        path1.lineTo((width - margin) + wide, height / 7.0f + midY);
        path1.moveTo((width - margin) + wide, midY + fiftiethHeight);
        // Each helper result plus a unit multiple becomes the next input, so rightLegX, rightFootX
        // and rightHeelX must be computed in this order.
        float rightLegX = PaintUtils.lineBelowThenSubtract(midY, gap, path1, PaintUtils.lineBelowThenSubtract(midY, gap, path1, (width - margin) + halfUnit, width, margin) + threeHalfUnit, width, margin) + sevenHalfUnit;
        float rightFootX = PaintUtils.lineBelowThenSubtract(midY, fiftiethHeight, path1, rightLegX, width, margin) + sevenHalfUnit;
        float rightHeelX = PaintUtils.lineBelowThenSubtract(midY, fifthHeight, path1, rightFootX, width, margin) + threeHalfUnit;
        path1.lineTo(PaintUtils.lineBelowThenSubtract(midY + fifthHeight, fortieth, path1, rightHeelX, width, margin) + threeHalfUnit, midY + gap);
        canvas.drawPath(path1, paint);
    }
}
