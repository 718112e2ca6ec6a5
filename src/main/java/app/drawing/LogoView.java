/*
 * Draws a fixed emblem over black from two paths with several contours plus four dots, all
 * computed once in the constructor from the view size. Coordinates are integers derived from a
 * unit of one thirty-fifth of the width, and onDraw only replays the paths with prebuilt paints.
 * Several path steps go through PaintUtils.addTwoLines, whose returned float becomes a coordinate
 * of a later segment, so those calls must keep their order among the surrounding moveTo and lineTo
 * calls.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import paint.PaintUtils;

public final class LogoView extends PaletteView {
    public final String[] colors;
    public final Paint dotPaint;
    public final Paint fillPaint;
    public final Path innerPath;
    public final Paint outlinePaint;
    public final Path outerPath;
    public final int quarterHeight;
    public final int quarterWidth;
    public final int eighthHeight;
    public final int threeQuarterWidth;
    public final Paint strokePaint;
    public final int thirdWidth;
    public final int twoThirdsWidth;
    public final int unitFive;
    public final int unitSix;
    public final int unitTwo;


    public LogoView(Context context, int width, int height, String extractedColor) {
        super(context);
        if (extractedColor != null) {
            // With a given color, the first entry is the opaque six-digit hex and the next two
            // carry the 0x33 and 0x26 alphas, whereas the default palettes use 0x26 and 0x1A.
            // Entries 1 and 2 are parsed in this constructor, so a malformed color fails at
            // construction.
            colors = new String[]{"#".concat(extractedColor), "#33".concat(extractedColor), "#26".concat(extractedColor)};
        } else {
            colors = getPossibleColorList().get(0);
        }
        // Integer division is used throughout. A width of 1050 gives unit 30, unitTwo 60,
        // quarterWidth 262 and threeQuarterWidth 787, with the fractions dropped. A width under 35
        // makes unit zero, which collapses every offset based on the unit.
        int unit = width / 35;
        unitTwo = unit * 2;
        int unitThree = unit * 3;
        unitFive = unit * 5;
        unitSix = unit * 6;
        int unitSeven = unit * 7;
        int unitNine = unit * 9;
        int third = unit / 3;
        int halfUnitThree = unitThree / 2;
        int half = width / 2;
        thirdWidth = width / 3;
        quarterWidth = width / 4;
        int fifth = width / 5;
        int tenth = width / 10;
        int unitFour = unit * 4;
        twoThirdsWidth = width * 2 / 3;
        threeQuarterWidth = width * 3 / 4;
        // With a height of 1600: eighthHeight 200, quarterHeight 400, fifthHeight 320, tenthHeight
        // 160, twoThirdsHeight 1066 and fourFifthsHeight 1280.
        eighthHeight = height / 8;
        quarterHeight = height / 4;
        int fifthHeight = height / 5;
        int tenthHeight = height / 10;
        int twoThirdsHeight = height * 2 / 3;
        int fourFifthsHeight = height * 4 / 5;

        // basePaint serves only as a template. strokePaint copies all of its settings through
        // Paint.set and then overrides the color and width, so the stroke style and dither come
        // from here.
        Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setDither(true);
        PaintUtils.setColorAndWidth(colors[0], basePaint, 4.0F);
        basePaint.setStyle(Paint.Style.STROKE);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.set(basePaint);
        strokePaint.setColor(Color.parseColor(colors[1]));
        strokePaint.setStrokeWidth(3);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor(colors[2]));
        fillPaint.setStyle(Paint.Style.FILL);

        // No stroke width is set, so it stays at zero, which Android draws as a one-pixel hairline
        // on top of strokePaint's 3-pixel line along the same path.
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.parseColor(colors[2]));
        outlinePaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor(colors[2]));
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Each moveTo starts a new contour, so outerPath holds several separate outlines, and
        // fillPaint closes and fills each one independently.
        outerPath = new Path();
        outerPath.moveTo(0, 0);
        outerPath.lineTo(0, eighthHeight);
        outerPath.lineTo(tenth, eighthHeight);
        float eighthTop = eighthHeight - unit;
        outerPath.lineTo(tenth, eighthTop);
        outerPath.lineTo(fifth, eighthHeight - eighthHeight / 2);
        outerPath.lineTo(fifth, eighthHeight * 3 / 2 - unit);
        outerPath.lineTo(fifth + unit, unitTwo);
        outerPath.lineTo(width - half, unitTwo);
        outerPath.lineTo((width - half) + unit, unit);
        outerPath.lineTo(width - quarterWidth, unit);

        float midFifth = (width - quarterWidth) + unitTwo;
        // The returned value serves as the x coordinate of the next two points.
        float midUnit = PaintUtils.addTwoLines(outerPath, midFifth, unitThree, midFifth, eighthTop, width, unit);
        outerPath.lineTo(midUnit, eighthTop);
        outerPath.lineTo(midUnit, quarterHeight);
        outerPath.lineTo(width, quarterHeight);
        outerPath.lineTo(width, unitTwo);
        // Here the returned value serves as a y coordinate, both for this contour's start and for
        // its final point.
        float outerMidY = PaintUtils.addTwoLines(outerPath, midUnit, 0, 0, 0, quarterHeight, unit);
        outerPath.moveTo(width, outerMidY);
        // eighthBottomStart is always zero, and eighthBottomEnd is twice eighthHeight (400 in the
        // example).
        float eighthBottomStart = eighthHeight - eighthHeight;
        float eighthBottomEnd = eighthHeight + eighthHeight;
        float eighthX = width - quarterWidth;
        // The result is the x of the two vertical points that follow and is passed again to the
        // addTwoLines call further down.
        float eighthMidY = PaintUtils.addTwoLines(outerPath, eighthX, eighthBottomStart, eighthX, eighthHeight, width, unitThree);
        outerPath.lineTo(eighthMidY, eighthBottomEnd);
        outerPath.lineTo(eighthMidY, height - tenthHeight);
        outerPath.lineTo(width, height - unit);
        outerPath.lineTo(width, eighthBottomEnd - unitThree);
        outerPath.lineTo((width - quarterWidth) + unitThree, eighthHeight - unitThree);
        outerPath.lineTo(midUnit, eighthBottomStart);
        outerPath.lineTo(width, eighthBottomStart);
        outerPath.lineTo(width, outerMidY);
        outerPath.moveTo(0, height);
        outerPath.lineTo(0, height - unitThree);
        outerPath.lineTo(quarterWidth, height - unitThree);
        float fiveHeight = height - unitFive;
        outerPath.lineTo(quarterWidth + unit, fiveHeight);
        outerPath.lineTo(half + unit, fiveHeight);

        float nineHeight = height - unitNine;
        float fiveEdge = half + unitFour;
        float seventhHeight = PaintUtils.addTwoLines(outerPath, fiveEdge, nineHeight, eighthMidY, nineHeight, height, unitSeven);
        outerPath.lineTo(width, seventhHeight);
        outerPath.lineTo(width, height);
        outerPath.lineTo(0, height);
        // This left-edge contour zigzags through x values of 0, unitTwo, unitFour and third, where
        // third is a third of the unit (10 in the example), and it ends back at (0, fifthHeight).
        outerPath.moveTo(0, fifthHeight);
        outerPath.lineTo(unitTwo, fifthHeight + unitTwo);
        outerPath.lineTo(unitTwo, quarterHeight + unitThree);
        outerPath.lineTo(unitFour, quarterHeight + unitFive);
        outerPath.lineTo(unitFour, eighthTop);
        outerPath.lineTo(unitTwo, eighthHeight + unit);
        outerPath.lineTo(unitTwo, twoThirdsHeight);
        outerPath.lineTo(third, twoThirdsHeight + unit);
        outerPath.lineTo(third, fourFifthsHeight);
        float twoHeight = PaintUtils.addTwoLines(outerPath, halfUnitThree, fourFifthsHeight + unit, halfUnitThree, fiveHeight, height, unitFour);
        outerPath.lineTo(third, twoHeight);
        outerPath.lineTo(third, height);

        float oneHeight = PaintUtils.addTwoLines(outerPath, 0, height, 0, eighthHeight, eighthHeight, unitTwo);
        outerPath.lineTo(unitTwo, oneHeight);
        outerPath.lineTo(unitTwo, quarterHeight + unitSix);
        outerPath.lineTo(0, quarterHeight + unitFour);
        outerPath.lineTo(0, fifthHeight);

        // innerPath is only stroked, never filled, so its separate moveTo segments remain open
        // lines.
        innerPath = new Path();
        innerPath.moveTo(0, quarterHeight);
        innerPath.lineTo(quarterWidth, quarterHeight);
        innerPath.lineTo(quarterWidth + unitTwo, quarterHeight - unitTwo);
        innerPath.lineTo(threeQuarterWidth, quarterHeight - unitTwo);
        innerPath.moveTo(width, eighthHeight + unitThree);
        innerPath.lineTo(threeQuarterWidth, eighthHeight + unitThree);

        float sevenBaseHeight = eighthHeight + unitFive;
        // The returned value becomes the shared y of the two short horizontal lines that run in
        // from the left and right edges.
        float sevenY = PaintUtils.addTwoLines(innerPath, threeQuarterWidth - unitTwo, sevenBaseHeight, quarterWidth, sevenBaseHeight, eighthHeight, unitSix);
        innerPath.moveTo(0, sevenY);
        innerPath.lineTo(thirdWidth - unitTwo, sevenY);
        innerPath.moveTo(width, sevenY);
        innerPath.lineTo(twoThirdsWidth + unitTwo, sevenY);

        System.currentTimeMillis();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#0BD318", "#260BD318", "#1A0BD318"});
        list.add(new String[]{"#FFCD02", "#26FFCD02", "#1AFFCD02"});
        list.add(new String[]{"#FF0000", "#26FF0000", "#1AFF0000"});
        list.add(new String[]{"#87CEFA", "#2687CEFA", "#1A87CEFA"});
        list.add(new String[]{"#01FDD7", "#2601FDD7", "#1A01FDD7"});
        list.add(new String[]{"#b3ffb3", "#26b3ffb3", "#1Ab3ffb3"});
        list.add(new String[]{"#C86EDF", "#26C86EDF", "#1AC86EDF"});
        list.add(new String[]{"#808000", "#26808000", "#1A808000"});
        list.add(new String[]{"#F0A30A", "#26F0A30A", "#1AF0A30A"});
        list.add(new String[]{"#A04000", "#26A04000", "#1AA04000"});
        list.add(new String[]{"#CCCCCC", "#26CCCCCC", "#1ACCCCCC"});
        list.add(new String[]{"#76608A", "#2676608A", "#1A76608A"});
        list.add(new String[]{"#87794E", "#2687794E", "#1A87794E"});
        list.add(new String[]{"#D80073", "#26D80073", "#1AD80073"});
        list.add(new String[]{"#6D8764", "#266D8764", "#1A6D8764"});
        list.add(new String[]{"#825A2C", "#26825A2C", "#1A825A2C"});
        list.add(new String[]{"#4d79ff", "#264d79ff", "#1A4d79ff"});
        list.add(new String[]{"#ff6600", "#26ff6600", "#1Aff6600"});
        list.add(new String[]{"#6A00FF", "#266A00FF", "#1A6A00FF"});
        list.add(new String[]{"#1BA1E2", "#261BA1E2", "#1A1BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // The stroke is drawn before the fill, so the translucent fill lies over the inner half of
        // the stroke.
        canvas.drawPath(outerPath, strokePaint);
        canvas.drawPath(outerPath, fillPaint);
        canvas.drawPath(innerPath, strokePaint);
        canvas.drawPath(innerPath, outlinePaint);

        // The dot radius is a fixed 20 pixels and does not scale with the unit. The first dot sits
        // on innerPath's end point at (threeQuarterWidth, quarterHeight - unitTwo), and the last
        // two share their x values with the ends of the two short side lines.
        canvas.drawCircle(threeQuarterWidth, quarterHeight - unitTwo, 20, dotPaint);
        canvas.drawCircle(quarterWidth, eighthHeight + unitFive, 20, dotPaint);
        canvas.drawCircle(thirdWidth - unitTwo, eighthHeight - unitSix, 20, dotPaint);
        canvas.drawCircle(twoThirdsWidth + unitTwo, eighthHeight - unitSix, 20, dotPaint);
    }
}
