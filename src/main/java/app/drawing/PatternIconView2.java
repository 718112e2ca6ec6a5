/*
 * Draws a circuit-board pattern of stepped lines on black, each line starting at a view edge and
 * ending in a filled dot. The constructor builds the whole pattern once into a single multi-part
 * path, outline, using fractions of the given width and height plus a small unit of width / 35,
 * and prepares the three paints. onDraw only replays that path with the wide glow paint, then the
 * thin stroke paint, then draws the dots, so a later size change is not picked up. Values that
 * onDraw needs for dot positions are kept as fields; the rest are constructor locals.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import app.paint.PaintHelper;

/**
 * Circuit-like pattern of lines ending in dots on a black background.
 */
public final class PatternIconView2 extends PaletteView {
    /**
     * Holds a single "#AARRGGBB" string that the stroke, glow and dot paints all take their color
     * from.
     */
    public final String[] colors;
    public final int width;
    /**
     * unit = width / 35 in integer arithmetic; width 700 gives 20, so twoUnits is 40, threeUnits
     * 60 and fourUnits 80.
     */
    public final int unit;
    public final int twoUnits;
    public final int threeUnits;
    public final int fourUnits;
    public final int halfWidth;
    public final int thirdWidth;
    public final int fifthWidth;
    public final int sixthWidth;
    public final int eighthWidth;
    public final int fourFifthsWidth;
    public final int fiveSixthsWidth;
    public final int sevenEighthsWidth;
    public final int halfHeight;
    public final int twoThirdsHeight;
    public final int thirdHeight;
    public final int fifthHeight;
    public final int eighthHeight;
    public final int sevenEighthsHeight;
    public final Paint strokePaint;
    public final Paint glowPaint;
    public final Path outline;
    public final Paint dotPaint;

    public PatternIconView2(final Context context, final int width, final int height, final String color) {
        super(context);
        System.currentTimeMillis();
        // A passed color must be six hex digits without '#', giving an 8-digit "#33RRGGBB" string;
        // any other form makes Color.parseColor throw IllegalArgumentException in the lines below.
        this.colors = color != null ? new String[]{"#33" + color} : getPossibleColorList().get(0);
        this.width = width;
        // A width under 35 makes unit 0, which flattens every unit-based jog so the streams become
        // straight lines.
        unit = width / 35;
        twoUnits = unit * 2;
        threeUnits = unit * 3;
        fourUnits = unit * 4;
        final int fiveUnits = unit * 5;
        final int sixUnits = unit * 6;
        final int sevenUnits = unit * 7;
        final int tenUnits = unit * 10;
        halfWidth = width / 2;
        thirdWidth = width / 3;
        fifthWidth = width / 5;
        sixthWidth = width / 6;
        eighthWidth = width / 8;
        fourFifthsWidth = width * 4 / 5;
        fiveSixthsWidth = width * 5 / 6;
        sevenEighthsWidth = width * 7 / 8;
        halfHeight = height / 2;
        twoThirdsHeight = height * 2 / 3;
        thirdHeight = height / 3;
        final int quarterHeight = height / 4;
        fifthHeight = height / 5;
        final int sixthHeight = height / 6;
        eighthHeight = height / 8;
        final int eleventhHeight = height / 11;
        final int thirteenthHeight = height / 13;
        final int threeQuartersHeight = height * 3 / 4;
        final int fourFifthsHeight = height * 4 / 5;
        sevenEighthsHeight = height * 7 / 8;
        final int tenEleventhsHeight = height * 10 / 11;
        //Stroke paint
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setDither(true);
        PaintHelper.applyStroke(colors[0], strokePaint,4);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius of 30 rounds the right-angle bends of the stepped streams.
        strokePaint.setPathEffect(new CornerPathEffect(3 * 10));
        strokePaint.setAntiAlias(true);
        //Glow paint
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // set copies every attribute of strokePaint, including the round joins and the corner
        // effect; only the color and the width of 10 are changed afterwards.
        glowPaint.set(strokePaint);
        glowPaint.setColor(Color.parseColor(colors[0]));
        glowPaint.setStrokeWidth(10);
        //Left streams
        outline = new Path();
        outline.moveTo(sixthWidth, 0);
        outline.lineTo(sixthWidth, thirteenthHeight);
        outline.lineTo(sixthWidth + threeUnits, thirteenthHeight);
        outline.lineTo(sixthWidth + threeUnits, sixthHeight);
        outline.lineTo(sixthWidth + fiveUnits, sixthHeight);
        outline.lineTo(sixthWidth + fiveUnits, quarterHeight + twoUnits);
        outline.lineTo(sixthWidth + twoUnits, quarterHeight + twoUnits);
        outline.lineTo(sixthWidth + twoUnits, quarterHeight + sevenUnits);
        outline.lineTo(sixthWidth - unit, quarterHeight + sevenUnits);
        outline.lineTo(sixthWidth - unit, halfHeight - fourUnits);
        outline.lineTo(sixthWidth + unit, halfHeight - fourUnits);
        outline.lineTo(sixthWidth + unit, twoThirdsHeight - fourUnits);
        //Middle streams
        outline.moveTo(halfWidth + 0, 0);
        outline.lineTo(halfWidth + 0, eleventhHeight);
        outline.lineTo(halfWidth + fiveUnits, eleventhHeight);
        outline.lineTo(halfWidth + fiveUnits, quarterHeight);
        outline.lineTo(halfWidth + twoUnits, quarterHeight);
        outline.lineTo(halfWidth + twoUnits, quarterHeight + sevenUnits);
        outline.lineTo(halfWidth + 0, quarterHeight + sevenUnits);
        outline.lineTo(halfWidth + 0, halfHeight - fourUnits);
        outline.lineTo(halfWidth + 0, halfHeight + unit);
        //Right streams
        outline.moveTo(width - threeUnits, 0);
        outline.lineTo(width - threeUnits, eleventhHeight);
        outline.lineTo(width - unit, eleventhHeight);
        outline.lineTo(width - unit, quarterHeight - fourUnits);
        // The x that PaintHelper.extendPath returns is used for the next two vertices, so this
        // vertical segment continues from wherever the helper left the path.
        final float cornerX = PaintHelper.extendPath(outline, width - fourUnits, quarterHeight - fourUnits, width - fourUnits, quarterHeight, width, sevenUnits);
        outline.lineTo(cornerX, quarterHeight);
        outline.lineTo(cornerX, quarterHeight + sixUnits);
        outline.lineTo(width - fiveUnits, quarterHeight + sixUnits);
        outline.lineTo(width - fiveUnits, quarterHeight + tenUnits);
        outline.lineTo(width - threeUnits, quarterHeight + tenUnits);
        outline.lineTo(width - threeUnits, twoThirdsHeight);
        //Bottom right
        outline.moveTo(fiveSixthsWidth, height);
        outline.lineTo(fiveSixthsWidth, height - threeUnits);
        outline.lineTo(fiveSixthsWidth - fourUnits, height - threeUnits);
        outline.lineTo(fiveSixthsWidth - fourUnits, fourFifthsHeight);
        outline.lineTo(fiveSixthsWidth - twoUnits, fourFifthsHeight);
        // height * 4 / 6 equals twoThirdsHeight exactly (4h/6 = 2h/3 before flooring), so the next
        // segment is a horizontal jog of twoUnits; height 1400 gives 933 for both.
        outline.lineTo(fiveSixthsWidth - twoUnits, height * 4 / 6);
        outline.lineTo(fiveSixthsWidth, twoThirdsHeight);
        outline.lineTo(fiveSixthsWidth, halfHeight);
        //Bottom middle
        outline.moveTo(halfWidth - threeUnits, height);
        outline.lineTo(halfWidth - threeUnits, tenEleventhsHeight);
        outline.lineTo(halfWidth - unit, tenEleventhsHeight);
        outline.lineTo(halfWidth - unit, threeQuartersHeight + fourUnits);
        outline.lineTo(halfWidth - fourUnits, threeQuartersHeight + fourUnits);
        outline.lineTo(halfWidth - fourUnits, threeQuartersHeight);
        outline.lineTo(halfWidth - sevenUnits, threeQuartersHeight);
        outline.lineTo(halfWidth - sevenUnits, threeQuartersHeight - sixUnits);
        outline.lineTo(halfWidth - fiveUnits, threeQuartersHeight - sixUnits);
        outline.lineTo(halfWidth - fiveUnits, threeQuartersHeight - tenUnits);
        outline.lineTo(halfWidth - threeUnits, threeQuartersHeight - tenUnits);
        outline.lineTo(halfWidth - threeUnits, thirdHeight);
        //Short single lines
        outline.moveTo(0, fifthHeight);
        outline.lineTo(fifthWidth, fifthHeight);

        outline.moveTo(width, sevenEighthsHeight);
        outline.lineTo(fourFifthsWidth, sevenEighthsHeight);

        outline.moveTo(eighthWidth, height);
        outline.lineTo(eighthWidth, halfHeight + unit);

        outline.moveTo(width, thirdHeight - twoUnits);
        outline.lineTo(sevenEighthsWidth, thirdHeight - twoUnits);

        outline.moveTo(0, sevenEighthsHeight);
        outline.lineTo(thirdWidth, sevenEighthsHeight);

        outline.moveTo(fourFifthsWidth, 0);
        outline.lineTo(fourFifthsWidth, eighthHeight);
        //Dots
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setDither(true);
        dotPaint.setColor(Color.parseColor(colors[0]));
        dotPaint.setStrokeWidth(4);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setPathEffect(new CornerPathEffect(3 * 10));
        dotPaint.setAntiAlias(true);
        // FILL_AND_STROKE replaces the STROKE style set above, so each dot is filled and then
        // outlined by the 4 px stroke, half of which falls outside the circle; the radius 20 in
        // onDraw is fixed and does not scale with width.
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    /**
     * Get a list of possible color sets
     */
    @Override public List<String[]> getPossibleColorList() {
        final LinkedList<String[]> resultList = new LinkedList<>();
        // The int is turned into the text "26" by concatenation and becomes the two digits after
        // '#', which Color.parseColor reads as the alpha byte.
        int colorChance = 26;
        resultList.add(new String[] {"#" + colorChance + "FFCD02"});
        resultList.add(new String[] {"#" + colorChance + "FF0000"});
        resultList.add(new String[] {"#" + colorChance + "0BD318"});
        resultList.add(new String[] {"#" + colorChance + "87CEFA"});
        resultList.add(new String[] {"#" + colorChance + "01FDD7"});
        resultList.add(new String[] {"#" + colorChance + "b3ffb3"});
        resultList.add(new String[] {"#" + colorChance + "C86EDF"});
        resultList.add(new String[] {"#" + colorChance + "808000"});
        resultList.add(new String[] {"#" + colorChance + "F0A30A"});
        resultList.add(new String[] {"#" + colorChance + "A04000"});
        resultList.add(new String[] {"#" + colorChance + "CCCCCC"});
        resultList.add(new String[] {"#" + colorChance + "76608A"});
        resultList.add(new String[] {"#" + colorChance + "87794E"});
        resultList.add(new String[] {"#" + colorChance + "D80073"});
        resultList.add(new String[] {"#" + colorChance + "6D8764"});
        resultList.add(new String[] {"#" + colorChance + "825A2C"});
        resultList.add(new String[] {"#" + colorChance + "4d79ff"});
        resultList.add(new String[] {"#" + colorChance + "ff6600"});
        resultList.add(new String[] {"#" + colorChance + "6A00FF"});
        resultList.add(new String[] {"#" + colorChance + "1BA1E2"});
        return resultList;
    }

    @Override public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // The glow is drawn first so the thinner stroke lies on top of the wider translucent band.
        canvas.drawPath(outline, glowPaint);
        canvas.drawPath(outline, strokePaint);
        // Each dot's coordinates repeat the inner end point of one path part (here the left
        // stream, (136, 853) for 700 by 1400), so moving a path end also means editing its
        // matching dot.
        canvas.drawCircle(sixthWidth + unit, twoThirdsHeight - fourUnits, 20, dotPaint);
        canvas.drawCircle(halfWidth, halfHeight + unit, 20, dotPaint);
        canvas.drawCircle(width - threeUnits, twoThirdsHeight, 20, dotPaint);
        canvas.drawCircle(fiveSixthsWidth, halfHeight, 20, dotPaint);
        canvas.drawCircle(halfWidth - threeUnits, thirdHeight, 20, dotPaint);
        canvas.drawCircle(thirdWidth, sevenEighthsHeight, 20, dotPaint);
        canvas.drawCircle(sevenEighthsWidth, thirdHeight - twoUnits, 20, dotPaint);
        canvas.drawCircle(fifthWidth, fifthHeight, 20, dotPaint);
        canvas.drawCircle(fourFifthsWidth, sevenEighthsHeight, 20, dotPaint);
        canvas.drawCircle(eighthWidth, halfHeight + unit, 20, dotPaint);
        canvas.drawCircle(fourFifthsWidth, eighthHeight, 20, dotPaint);
    }

}
