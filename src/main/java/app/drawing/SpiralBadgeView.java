/*
 * Draws a fixed badge on a black background: a thick translucent ring, a grid of black dots laid
 * over it, two thinner rings, then many short line traces, most ending in small filled dots, all
 * scaled from the constructor's size. The constructor fixes the two colour strings and the centre.
 * onDraw reuses one stroke paint, one fill paint, one RectF and one Path for every shape,
 * restyling the paint before each group. Scratch fields such as stepSize and armLength are
 * overwritten block by block, so each block depends on the values set just before it, and three
 * locals carry lengths forward to later blocks.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import math.TrigUtils;
import paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * Every length is a fraction of size; height only sets centerY and how far down the dot grid runs,
 * so a taller view moves the drawing down without rescaling it.
 */
public final class SpiralBadgeView extends PaletteView {
    /**
     * Index 0 colours the rings and index 1 colours the traces; both are parsed with
     * Color.parseColor on every draw, so each must be a valid colour string or drawing throws.
     */
    public final String[] colors;
    /**
     * Shared by the rings, the dot grid and the traces, so every group sets its style, width and
     * colour again before drawing.
     */
    public final Paint strokePaint;
    public final RectF arcBounds;
    /**
     * One path object is reused for every trace, so each trace resets it before its first moveTo.
     */
    public final Path linePath;
    public final Paint fillPaint;
    public final float centerX;
    public final float centerY;
    /**
     * Integer division, e.g. 350 / 35 = 10; any size below 35 gives 0, and a zero stroke width is
     * drawn by Android as a one-pixel hairline.
     */
    public final int strokeUnit;

    public int size;
    public final int height;
    public int gridStep;
    /**
     * Scratch length reassigned many times in onDraw; its meaning changes from a ring radius to a
     * dot radius to trace offsets.
     */
    public float stepSize;
    public float pivotX, pivotY;
    public float armX, armLength;
    public float dotRadius;

    /**
     * Builds the two-entry colors array from color and isBright, then stores the dimensions and
     * derives the centre.
     */
    public SpiralBadgeView(Context context, int size, int height, String color, boolean isBright) {
        super(context);

        System.currentTimeMillis();

        // The two-character prefix fills the alpha byte of an #AARRGGBB string, so color must be
        // six hex digits with no leading '#'.
        if (color != null) {

            if (isBright) {
                colors = new String[]{"#4D" + color, "#25ffffff"};
            } else {
                colors = new String[]{"#1A" + color, "#15ffffff"};
            }

        } else {
            // Without a colour the ring uses the first palette entry, which already carries its
            // own alpha, and only the trace colour still depends on isBright.
            colors = new String[]{getPossibleColorList().get(0)[0], isBright ? "#25ffffff" : "#15ffffff"};
        }

        this.size = size;
        strokeUnit = size / 35;
        this.linePath = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.size = size;
        this.height = height;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The centre is fixed here, so a view laid out at another size keeps drawing around these
        // coordinates.
        centerX = size / 2f;
        centerY = height / 2f;
        arcBounds = new RectF();

        new CornerPathEffect(centerX * 3);

    }

    /**
     * Builds a new list of 20 single-element arrays on each call, all with the same alpha prefix,
     * so callers may change the result without affecting later calls.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#30FFCD02"});
        colors.add(new String[]{"#30FF0000"});
        colors.add(new String[]{"#300BD318"});
        colors.add(new String[]{"#3087CEFA"});
        colors.add(new String[]{"#3001FDD7"});
        colors.add(new String[]{"#30b3ffb3"});
        colors.add(new String[]{"#30C86EDF"});
        colors.add(new String[]{"#30808000"});
        colors.add(new String[]{"#30F0A30A"});
        colors.add(new String[]{"#30A04000"});
        colors.add(new String[]{"#30CCCCCC"});
        colors.add(new String[]{"#3076608A"});
        colors.add(new String[]{"#3087794E"});
        colors.add(new String[]{"#30D80073"});
        colors.add(new String[]{"#306D8764"});
        colors.add(new String[]{"#30825A2C"});
        colors.add(new String[]{"#304d79ff"});
        colors.add(new String[]{"#30ff6600"});
        colors.add(new String[]{"#306A00FF"});
        colors.add(new String[]{"#301BA1E2"});
        return colors;
    }

    /**
     * Draw order matters: the black grid is drawn after the thick ring so its dots show as dark
     * spots across it, and the traces come last so they lie over everything.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        strokePaint.setStyle(Paint.Style.STROKE);
        // With size 350, strokeUnit is 10 and this ring is 120 pixels wide.
        strokePaint.setStrokeWidth(strokeUnit * 12);
        strokePaint.setColor(Color.parseColor(colors[0]));

        // Radius is half the width less 8% of size, e.g. 175 - 28 = 147 for size 350.
        stepSize = centerX - (size * 8) / 100f;
        arcBounds.set(centerX - stepSize, centerY - stepSize, centerX + stepSize, centerY + stepSize);
        // A 0 to 360 sweep with useCenter false gives a full ring, matching drawCircle in stroke
        // style.
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);

        strokePaint.setColor(Color.BLACK);

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(strokeUnit / 15f);
        stepSize = size / 140f; // radius
        // Integer arithmetic: size 350 gives 14, and any size below 25 gives 0, which skips the
        // grid.
        gridStep = (size * 4) / 100;

        // a zero step would never leave the loops
        if (gridStep > 0) {
            // Bounds are inclusive, so with size 350 and step 14 the columns run x = 0, 14, ...,
            // 350, which is 26 columns including both edges.
            for (int x = 0; x <= size; x += gridStep) {
                for (int y = 0; y <= height; y += gridStep) {
                    canvas.drawCircle(x, y, stepSize, strokePaint);
                }
            }
        }

        // Back to the ring colour after the black grid dots.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit * 5);
        strokePaint.setColor(Color.parseColor(colors[0]));

        // Radius is 60% of size (175 + 35 = 210 for size 350), larger than centerX, so this ring
        // reaches past the left and right edges.
        stepSize = centerX + (size * 10) / 100f;
        arcBounds.set(centerX - stepSize, centerY - stepSize, centerX + stepSize, centerY + stepSize);
        canvas.drawArc(arcBounds, 0, 360, false, strokePaint);

        // A middle ring at 40% of size, 140 for size 350, with a thinner stroke.
        stepSize = (size * 40) / 100f;
        strokePaint.setStrokeWidth(strokeUnit * 2.5f);
        canvas.drawCircle(centerX, centerY, stepSize, strokePaint);


        // Radius of every end dot below, about 3.2 for size 350.
        dotRadius = size / 110f;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeUnit / 8f);
        // Both paints take the trace colour: strokePaint outlines the paths and fillPaint fills
        // the end dots.
        strokePaint.setColor(Color.parseColor(colors[1]));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeUnit / 8f);
        fillPaint.setColor(Color.parseColor(colors[1]));

        stepSize = (size * 5) / 100f;
        // Reset drops the path left from the previous onDraw call; without it, the traces would
        // pile up on each redraw.
        linePath.reset();
        linePath.moveTo(centerX, centerY + stepSize);
        stepSize = (size * 35) / 100f;
        linePath.lineTo(centerX, centerY + stepSize);

        // Horizontal jog of the first trace; with size 350 the trace goes straight down from
        // centerY + 17.5 to + 122.5, steps 28 right between + 136.5 and + 175, and returns to
        // centerX at + 189 and + 199.5.
        armX = (size * 8) / 100f;
        stepSize = (size * 39) / 100f;
        linePath.lineTo(centerX + armX, centerY + stepSize);
        stepSize = (size * 50) / 100f;
        linePath.lineTo(centerX + armX, centerY + stepSize);
        stepSize = (size * 54) / 100f;
        linePath.lineTo(centerX, centerY + stepSize);

        stepSize = (size * 57) / 100f;
        linePath.lineTo(centerX, centerY + stepSize);

        canvas.drawPath(linePath, strokePaint);

        // stepSize still holds the 57% offset, so this dot sits on the last point of the path; it
        // is then set back to 5% for the dot at the start.
        canvas.drawCircle(centerX, centerY + stepSize, dotRadius, fillPaint);
        stepSize = (size * 5) / 100f;
        canvas.drawCircle(centerX, centerY + stepSize, dotRadius, fillPaint);


        stepSize = (size * 5) / 100f;
        // Chained assignment keeps 25% of size in lowerArmLength for a later trace, since armX is
        // reassigned two lines below.
        float lowerArmLength = armX = (size * 25) / 100f;
        linePath.reset();
        linePath.moveTo(centerX + stepSize, centerY + stepSize);
        stepSize = (size * 11) / 100f;
        linePath.lineTo(centerX + stepSize, centerY + armX);
        stepSize = (size * 19) / 100f;
        // The path ends at (centerX + 19%, centerY + 29%), and the dot below is drawn at that same
        // point.
        armX = (size * 29) / 100f;
        linePath.lineTo(centerX + stepSize, centerY + armX);
        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX + stepSize, centerY + armX, dotRadius, fillPaint);
        stepSize = (size * 5) / 100f;
        // stepSize takes the value returned by DrawHelper.drawDotAndPercent, and the next trace
        // builds its start point and PathHelper calls from that value.
        stepSize = DrawHelper.drawDotAndPercent(canvas, centerX + stepSize, centerY + stepSize, dotRadius, fillPaint, size, 5.0f, 100.0f);


        armLength = (size * 17) / 100f;
        linePath.reset();
        linePath.moveTo(centerX + armLength, centerY + stepSize);
        PathHelper.lineToBelow(stepSize, 2.5f, centerY, linePath, centerX + (armLength * 1.6f));
        PathHelper.lineToBelow(stepSize, 7f, centerY, linePath, centerX + (armLength * 1.6f));
        PathHelper.lineToBelow(stepSize, 9f, centerY, linePath, centerX + (armLength / 0.9f));

        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX + armLength, stepSize + centerY, dotRadius, fillPaint);
        // The end dot uses factor 9 and the x offset armLength / 0.9, the same ones passed to the
        // last lineToBelow call.
        canvas.drawCircle(centerX + (armLength / 0.9f), (stepSize * 9) + centerY, dotRadius, fillPaint);


        stepSize = (size * 5) / 100f;
        armLength = (size * 30) / 100f;
        linePath.reset();
        linePath.moveTo(centerX + stepSize, centerY);
        linePath.lineTo(centerX + armLength, centerY);
        PathHelper.lineToBelow(stepSize, 1.5f, centerY, linePath, centerX + (armLength * 1.2f));
        PathHelper.lineToBelow(stepSize, 1.5f, centerY, linePath, centerX + (armLength * 1.5f));

        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX + stepSize, centerY, dotRadius, fillPaint);
        // The end dot reuses factor 1.5 and the x offset armLength * 1.5 from the final
        // lineToBelow call.
        canvas.drawCircle(centerX + (armLength * 1.5f), (stepSize * 1.5f) + centerY, dotRadius, fillPaint);


        stepSize = (size * 5) / 100f;
        armLength = (size * 30) / 100f;
        linePath.reset();
        linePath.moveTo(centerX + stepSize, centerY);
        linePath.lineTo(centerX + armLength, centerY);
        PathHelper.lineToBelow(stepSize, 1.5f, centerY, linePath, centerX + (armLength * 1.2f));
        PathHelper.lineToBelow(stepSize, 1.5f, centerY, linePath, centerX + (armLength * 1.5f));
        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX + stepSize, centerY, dotRadius, fillPaint);
        canvas.drawCircle(centerX + (armLength * 1.5f), (stepSize * 1.5f) + centerY, dotRadius, fillPaint);


        stepSize = (size * 6) / 100f;
        // Keeps 28% of size in upperArmLength so a later trace can restore armLength after it is
        // reassigned in between.
        float upperArmLength = armLength = (size * 28) / 100f;
        linePath.reset();
        DrawHelper.moveToAboveFraction(armLength, 4.0f, centerY, linePath, centerX + stepSize);
        DrawHelper.lineToAboveFraction(armLength, 2.0f, centerY, linePath, centerX + stepSize * 4);
        DrawHelper.lineToAboveFraction(armLength, 2.0f, centerY, linePath, centerX + stepSize * 7);
        canvas.drawPath(linePath, strokePaint);

        // Dot positions use the same fractions as the first and last path calls, armLength / 4 and
        // armLength / 2 above centre.
        canvas.drawCircle(centerX + stepSize, centerY - armLength / 4, dotRadius, fillPaint);
        canvas.drawCircle(centerX + stepSize * 7, centerY - (armLength / 2), dotRadius, fillPaint);


        stepSize = (size * 5) / 100f;
        armLength = (size * 30) / 100f;
        linePath.reset();
        DrawHelper.moveToAboveFraction(armLength, 3, centerY, linePath, centerX + stepSize);
        linePath.lineTo(centerX + stepSize * 4, centerY - armLength);
        linePath.lineTo(centerX + stepSize * 7, centerY - armLength);
        DrawHelper.lineToAboveFraction(armLength, 1.5f, centerY, linePath, centerX + stepSize * 9);

        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX + stepSize, centerY - armLength / 3, dotRadius, fillPaint);
        canvas.drawCircle(centerX + stepSize * 9, centerY - armLength / 1.5f, dotRadius, fillPaint);


        stepSize = (size * 5) / 100f;
        // Restores 28% of size, 98 for size 350, saved before armLength was set to 30%.
        armLength = upperArmLength;
        linePath.reset();
        linePath.moveTo(centerX, centerY - stepSize);
        linePath.lineTo(centerX, centerY - armLength);
        PathHelper.lineToAbove(armLength, 1.3f, centerY, linePath, centerX + stepSize * 2);
        PathHelper.lineToAbove(armLength, 1.8f, centerY, linePath, centerX + stepSize * 2);

        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX, centerY - stepSize, dotRadius, fillPaint);
        canvas.drawCircle(centerX + stepSize * 2, centerY - (armLength * 1.8f), dotRadius, fillPaint);


        stepSize = (size * 5) / 100f;
        armLength = (size * 32) / 100f;
        linePath.reset();
        // This trace starts left of centre and crosses to the right, because its last two
        // PathHelper calls use centerX + stepSize / 3.
        linePath.moveTo(centerX - stepSize / 1.2f, centerY - stepSize);
        linePath.lineTo(centerX - stepSize * 2, centerY - armLength);
        PathHelper.lineToAbove(armLength, 1.5f, centerY, linePath, centerX + stepSize / 3);
        PathHelper.lineToAbove(armLength, 1.8f, centerY, linePath, centerX + stepSize / 3);

        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX - stepSize / 1.2f, centerY - stepSize, dotRadius, fillPaint);
        canvas.drawCircle(centerX + stepSize / 3, centerY - (armLength * 1.8f), dotRadius, fillPaint);

        stepSize = (size * 5) / 100f;
        // Reuses 25% of size saved in lowerArmLength, 87.5 for size 350.
        armLength = lowerArmLength;
        linePath.reset();
        linePath.moveTo(centerX - stepSize * 1.8f, centerY - stepSize);
        linePath.lineTo(centerX - stepSize * 4, centerY - armLength);
        PathHelper.lineToAbove(armLength, 2.5f, centerY, linePath, centerX - stepSize);
        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX - stepSize * 1.8f, centerY - stepSize, dotRadius, fillPaint);
        canvas.drawCircle(centerX - stepSize, centerY - (armLength * 2.5f), dotRadius, fillPaint);


        // stepSize is 8% here rather than 5%, and the next block keeps it because it does not
        // reassign stepSize.
        stepSize = (size * 8) / 100f;
        armLength = (size * 24) / 100f;

        linePath.reset();
        linePath.moveTo(centerX - stepSize * 1.9f, centerY - stepSize);
        PathHelper.lineToAbove(stepSize, 4.0f, centerY, linePath, centerX - armLength * 1.2f);
        PathHelper.lineToAbove(stepSize, 3.0f, centerY, linePath, centerX - armLength * 1.9f);

        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX - stepSize * 1.9f, centerY - stepSize, dotRadius, fillPaint);
        canvas.drawCircle(centerX - armLength * 1.9f, centerY - (stepSize * 3), dotRadius, fillPaint);


        // stepSize is still 28 for size 350, left over from the block above.
        armLength = (size * 14) / 100f;

        linePath.reset();
        DrawHelper.moveToAboveFraction(stepSize, 2.0f, centerY, linePath, centerX - stepSize * 2.5f);
        linePath.lineTo(centerX - armLength * 2.0f, centerY - stepSize);
        linePath.lineTo(centerX - armLength * 3.0f, centerY - stepSize);
        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX - stepSize * 2.5f, centerY - stepSize / 2, dotRadius, fillPaint);
        canvas.drawCircle(centerX - armLength * 3.0f, centerY - stepSize, dotRadius, fillPaint);


        // Back to 5% offsets for the left-hand traces below the upper ones.
        stepSize = (size * 5) / 100f;
        armLength = (size * 20) / 100f;
        linePath.reset();
        linePath.moveTo(centerX - stepSize * 1.9f, centerY);
        linePath.lineTo(centerX - armLength * 2.0f, centerY);
        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX - stepSize * 1.9f, centerY, dotRadius, fillPaint);
        canvas.drawCircle(centerX - armLength * 2.0f, centerY, dotRadius, fillPaint);

        // This and the next trace run left and down from near the centre, each with dots only at
        // its first and last points.
        linePath.reset();

        linePath.moveTo(centerX - stepSize * 1.2f, centerY + stepSize);
        linePath.lineTo(centerX - stepSize * 5, centerY + stepSize);
        PathHelper.lineToBelow(stepSize, 2, centerY, linePath, centerX - stepSize * 6);
        PathHelper.lineToBelow(stepSize, 3, centerY, linePath, centerX - stepSize * 6);
        PathHelper.lineToBelow(stepSize, 4, centerY, linePath, centerX - stepSize * 7);
        PathHelper.lineToBelow(stepSize, 4, centerY, linePath, centerX - stepSize * 9);

        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX - stepSize * 1.2f, centerY + stepSize, dotRadius, fillPaint);
        canvas.drawCircle(centerX - stepSize * 9, centerY + stepSize * 4, dotRadius, fillPaint);


        linePath.reset();

        // Six points step down to factor 11 of stepSize below centre, 192.5 for size 350, where
        // the end dot is drawn.
        linePath.moveTo(centerX - stepSize * 2, centerY + stepSize * 2);
        PathHelper.lineToBelow(stepSize, 3.5f, centerY, linePath, centerX - stepSize * 2.9f);
        PathHelper.lineToBelow(stepSize, 6f, centerY, linePath, centerX - stepSize * 2.9f);
        PathHelper.lineToBelow(stepSize, 7.5f, centerY, linePath, centerX - stepSize * 4);
        PathHelper.lineToBelow(stepSize, 9.5f, centerY, linePath, centerX - stepSize * 4);
        PathHelper.lineToBelow(stepSize, 11, centerY, linePath, centerX - stepSize * 2.9f);
        canvas.drawPath(linePath, strokePaint);

        canvas.drawCircle(centerX - stepSize * 2, centerY + stepSize * 2, dotRadius, fillPaint);
        canvas.drawCircle(centerX - stepSize * 2.9f, centerY + stepSize * 11, dotRadius, fillPaint);


        // These two traces have no end dots; they differ only in armLength (15% and 16.5% of size)
        // and their x offsets.
        armLength = (size * 15) / 100f;
        linePath.reset();
        PathHelper.moveToAbove(armLength, 3.7f, centerY, linePath, centerX - stepSize * 1.5f);
        PathHelper.lineToAbove(armLength, 3.7f, centerY, linePath, centerX + stepSize * 1.5f);
        PathHelper.lineToAbove(armLength, 3.9f, centerY, linePath, centerX + stepSize * 1.5f);
        PathHelper.lineToAbove(armLength, 3.8f, centerY, linePath, centerX + stepSize * 4);
        canvas.drawPath(linePath, strokePaint);

        // Float arithmetic here keeps the half percent, 57.75 for size 350.
        armLength = (size * 16.5f) / 100;
        linePath.reset();
        PathHelper.moveToAbove(armLength, 3.7f, centerY, linePath, centerX - stepSize * 1.3f);
        PathHelper.lineToAbove(armLength, 3.7f, centerY, linePath, centerX + stepSize * 1.3f);
        PathHelper.lineToAbove(armLength, 3.9f, centerY, linePath, centerX + stepSize * 1.3f);
        PathHelper.lineToAbove(armLength, 3.8f, centerY, linePath, centerX + stepSize * 3);
        canvas.drawPath(linePath, strokePaint);

        // armLength * 4 is 60% of size, the same radius as the 60% ring, so points at factor 4 lie
        // on that ring and points at 3.8 (57%) lie just inside it.
        armLength = (size * 15) / 100f;

        // angles of 295°, 305° and 315°
        pivotX = (float) TrigUtils.pointX(5.1487212933832724, armLength * 4, centerX);
        pivotY = (float) PaintHelper.pointY(5.1487212933832724, armLength * 4, centerY);
        linePath.reset();
        linePath.moveTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(5.323254218582705, armLength * 4, centerX);
        pivotY = (float) PaintHelper.pointY(5.323254218582705, armLength * 4, centerY);
        linePath.lineTo(pivotX, pivotY);
        // Same angle, smaller radius: the path steps inward before its next segment at the new
        // radius.
        pivotX = (float) TrigUtils.pointX(5.323254218582705, armLength * 3.8f, centerX);
        pivotY = (float) PaintHelper.pointY(5.323254218582705, armLength * 3.8f, centerY);
        linePath.lineTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(5.497787143782138, armLength * 3.8f, centerX);
        pivotY = (float) PaintHelper.pointY(5.497787143782138, armLength * 3.8f, centerY);
        linePath.lineTo(pivotX, pivotY);
        canvas.drawPath(linePath, strokePaint);

        // angles of 40°, 50° and 60°
        pivotX = (float) TrigUtils.pointX(0.6981317007977318, armLength * 4, centerX);
        pivotY = (float) PaintHelper.pointY(0.6981317007977318, armLength * 4, centerY);
        linePath.reset();
        linePath.moveTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(0.8726646259971648, armLength * 4, centerX);
        pivotY = (float) PaintHelper.pointY(0.8726646259971648, armLength * 4, centerY);
        linePath.lineTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(0.8726646259971648, armLength * 3.8f, centerX);
        pivotY = (float) PaintHelper.pointY(0.8726646259971648, armLength * 3.8f, centerY);
        linePath.lineTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(1.0471975511965976, armLength * 3.8f, centerX);
        pivotY = (float) PaintHelper.pointY(1.0471975511965976, armLength * 3.8f, centerY);
        linePath.lineTo(pivotX, pivotY);
        canvas.drawPath(linePath, strokePaint);

        // angles of 110°, 120° and 130°
        pivotX = (float) TrigUtils.pointX(1.9198621771937625, armLength * 3.7f, centerX);
        pivotY = (float) PaintHelper.pointY(1.9198621771937625, armLength * 3.7f, centerY);
        linePath.reset();
        linePath.moveTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(2.0943951023931953, armLength * 3.7f, centerX);
        pivotY = (float) PaintHelper.pointY(2.0943951023931953, armLength * 3.7f, centerY);
        linePath.lineTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(2.0943951023931953, armLength * 3.9f, centerX);
        pivotY = (float) PaintHelper.pointY(2.0943951023931953, armLength * 3.9f, centerY);
        linePath.lineTo(pivotX, pivotY);
        pivotX = (float) TrigUtils.pointX(2.2689280275926285, armLength * 3.9f, centerX);
        pivotY = (float) PaintHelper.pointY(2.2689280275926285, armLength * 3.9f, centerY);
        linePath.lineTo(pivotX, pivotY);
        canvas.drawPath(linePath, strokePaint);

    }
}
