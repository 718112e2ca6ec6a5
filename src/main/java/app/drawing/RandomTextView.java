/*
 * Fills a black view with columns of short random strings in one colour and five nested
 * shield-like outlines around the centre. The constructor derives every spacing from integer
 * fractions of the width and prepares two text paints in the same colour, a large one and a small
 * one. onDraw draws sixteen text columns and then calls drawIcon five times with growing boxes.
 * drawIcon rebuilds the shared leafPath and reconfigures the paint it is given, which is why
 * onDraw copies textPaint's settings before the outlines and restores them afterwards. Strings are
 * drawn from random on every draw, so the text changes with each redraw.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.GeometryHelper;
import app.paint.PaintHelper;
import app.path.PathUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Columns of random text with nested outlined shapes.
 */
public final class RandomTextView extends PaletteView {
    public final String[] colors;
    public final boolean strongColor;
    /**
     * Created once without a seed, so strings differ between views and between draws.
     */
    public final Random random;
    public final int width;
    public final int height;
    public final Paint basePaint;
    public final Paint textPaintLight;
    public final Paint textPaint;
    /**
     * Both the text size of textPaint and the vertical spacing of every text column, so the large
     * strings sit one text size apart.
     */
    public final int stepSize;
    public final int cellSize;
    public final int halfStep;
    public final int quarterStep;
    public final int centerX;
    public final int thirdWidth;
    public final int quarterWidth;
    public final int fifthWidth;
    public final int seventhWidth;
    public final int fifteenthWidth;
    /**
     * Shared by every drawIcon call, which resets it before building each outline.
     */
    public final Path leafPath;


    /**
     * strongColor is kept in a field and picks the stronger alpha prefix for both the text and the
     * outlines. Like the palette entries, iconColor comes without '#'.
     */
    public RandomTextView(Context context, int width, int height, String iconColor, boolean strongColor) {
        super(context);
        System.currentTimeMillis();
        this.strongColor = strongColor;
        if (iconColor != null) {
            // Kept without a prefix because the alpha is passed separately to
            // PaintHelper.applyColor: '#99' or '#40' for text and '#66' or '#33' for outlines.
            colors = new String[]{iconColor};
        } else {
            // Without iconColor only the first palette entry is used.
            colors = getPossibleColorList().get(0);
        }
        leafPath = new Path();
        this.width = width;
        this.height = height;
        // Integer division: width 720 gives cellSize 20, stepSize 40, halfStep 10 and quarterStep
        // 5. Every text loop advances by stepSize, so below width 35, where stepSize is 0, onDraw
        // draws only the background.
        cellSize = width / 35;
        stepSize = cellSize * 2;
        halfStep = cellSize / 2;
        quarterStep = cellSize / 4;
        // Column anchors for the text; with width 720 they are 360, 240, 180, 144, 102 and 48.
        centerX = width / 2;
        thirdWidth = width / 3;
        quarterWidth = width / 4;
        fifthWidth = width / 5;
        seventhWidth = width / 7;
        fifteenthWidth = width / 15;
        final int halfHeight = height / 2;
        final int thirdHeight = height / 3;
        final int quarterHeight = height / 4;
        final int fifthHeight = height / 5;
        final int sixthHeight = height / 6;
        final int seventhHeight = height / 7;

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        if (strongColor) {
            PaintHelper.applyColor(new StringBuilder("#99"), colors[0], textPaint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#40"), colors[0], textPaint);
        }
        textPaint.setTextSize(stepSize);
        textPaintLight = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintLight.setStyle(Paint.Style.FILL);
        if (strongColor) {
            PaintHelper.applyColor(new StringBuilder("#99"), colors[0], textPaintLight);
        } else {
            PaintHelper.applyColor(new StringBuilder("#40"), colors[0], textPaintLight);
        }
        // The small paint has the same colour but half the text size, e.g. 20 against 40 for width
        // 720.
        textPaintLight.setTextSize(cellSize);
        random = new Random();
    }


    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on every call; entries are bare six-digit RGB strings, unlike the
        // alpha-prefixed palettes of the sibling views.
        final List<String[]> res = new LinkedList<>();
        res.add(new String[]{"01FDD7"});
        res.add(new String[]{"FFCD02"});
        res.add(new String[]{"0BD318"});
        res.add(new String[]{"87CEFA"});
        res.add(new String[]{"FF0000"});
        res.add(new String[]{"FF2D55"});
        res.add(new String[]{"C86EDF"});
        res.add(new String[]{"808000"});
        res.add(new String[]{"F0A30A"});
        res.add(new String[]{"A04000"});
        res.add(new String[]{"CCCCCC"});
        res.add(new String[]{"76608A"});
        res.add(new String[]{"87794E"});
        res.add(new String[]{"D80073"});
        res.add(new String[]{"6D8764"});
        res.add(new String[]{"825A2C"});
        res.add(new String[]{"4d79ff"});
        res.add(new String[]{"ff6600"});
        res.add(new String[]{"6A00FF"});
        res.add(new String[]{"1BA1E2"});
        return res;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);
        canvas.drawPaint(basePaint);
        // Every text loop adds stepSize to its counter, so a zero step would never end them.
        if (stepSize == 0) {
            return;
        }

        // Baselines run from 0 in steps of stepSize while below height, and drawText places glyphs
        // above the baseline, so the first string of each column lies mostly outside the top edge.
        // With width 720 the columns start at x = 0, 48, 102, 139, 190, 240, 280, 320, 360, 390,
        // 440, 490, 540, 588, 628 and 672, and those at 102, 280, 320, 360, 540 and 588 use the
        // small paint.
        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), 0, i, textPaint);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), fifteenthWidth, i, textPaint);
        }
        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), seventhWidth, i, textPaintLight);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), fifthWidth - quarterStep, i, textPaint);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), quarterWidth + halfStep, i, textPaint);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), thirdWidth, i, textPaint);
        }
        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), thirdWidth + stepSize, i, textPaintLight);
        }
        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), thirdWidth + cellSize * 4, i, textPaintLight);
        }
        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), centerX, i, textPaintLight);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), centerX + stepSize - halfStep, i, textPaint);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), width - thirdWidth - stepSize, i, textPaint);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), width - thirdWidth + halfStep, i, textPaint);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), width - quarterWidth, i, textPaintLight);
        }
        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), width - seventhWidth - cellSize - halfStep, i, textPaintLight);
        }
        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), width - seventhWidth + halfStep, i, textPaint);
        }

        for (int i = 0; i < height; i += stepSize) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), width - fifteenthWidth, i, textPaint);
        }


        // The five outlines share the horizontal centre width/2: each next box starts two cells
        // further left and is four cells wider. With width 720 the first spans x 270 to 450 and
        // the last x 110 to 610. The second, third and fifth tops rise by 2.5 cells per ring while
        // the box height grows by 6 cells, so the lower edges spread further apart than the upper
        // ones.
        float iconLeft = width / 2 - width / 8;
        float iconTop = height / 2 - width / 8 + cellSize / 2;
        float iconSize = width / 4;
        Path path = this.leafPath;
        // drawIcon resets the paint it receives, so textPaint holds the outline settings, not
        // its text size and fill, until it is restored after the last outline.
        final Paint textSettings = new Paint(textPaint);
        drawIcon(canvas, iconLeft, iconTop, iconSize, path, textPaint);

        iconLeft = width / 2 - width / 8 - cellSize * 2;
        iconTop = height / 2 - width / 8 - cellSize * 2 - cellSize / 2;
        iconSize = width / 4 + cellSize * 4;
        path = this.leafPath;
        drawIcon(canvas, iconLeft, iconTop, iconSize, path, textPaint);

        iconLeft = width / 2 - width / 8 - cellSize * 4;
        iconTop = height / 2 - width / 8 - cellSize * 4 - cellSize;
        iconSize = width / 4 + cellSize * 8;
        path = this.leafPath;
        drawIcon(canvas, iconLeft, iconTop, iconSize, path, textPaint);

        iconLeft = width / 2 - width / 8 - cellSize * 6;
        iconTop = GeometryHelper.scaledOffset(cellSize, 3, 2, height / 2 - width / 8 - cellSize * 6);
        iconSize = width / 4 + cellSize * 12;
        path = this.leafPath;
        drawIcon(canvas, iconLeft, iconTop, iconSize, path, textPaint);

        iconLeft = width / 2 - width / 8 - cellSize * 8;
        iconTop = height / 2 - width / 8 - cellSize * 8 - cellSize * 2;
        iconSize = width / 4 + cellSize * 16;
        path = this.leafPath;
        drawIcon(canvas, iconLeft, iconTop, iconSize, path, textPaint);
        // onDraw runs on every redraw, and the next pass of text loops reads textPaint, so this
        // restore must come after the last drawIcon.
        textPaint.set(textSettings);
    }


    /**
     * Builds a closed shield-like outline in a box of width size and height 1.5 times size, inset
     * by stemWidth, a twentieth of size, at the sides, and strokes it. For size 180, stemWidth is
     * 9 and the box height 270: the outline starts at the top centre (x+90, y+3), runs down the
     * left inset to y+135, curves to the bottom centre (x+90, y+261), rises along the right inset,
     * and PathUtils.curveTo receives the start point as its end. The local height hides the view's
     * height field.
     */
    public final void drawIcon(Canvas canvas, float x, float y, float size, Path path, Paint paint) {
        final float stemWidth = size / 20;
        final float height = size * 3 / 2;

        // The bounding rectangle is discarded by the following reset
        path.reset();
        path.moveTo(x, y);
        path.lineTo(x + size, y);
        path.lineTo(x + size, y + height);
        path.lineTo(x, y + height);
        path.lineTo(x, y);
        path.reset();
        path.moveTo(x + size / 2, y + stemWidth / 3);
        path.lineTo(x + stemWidth, y + height / 7);

        path.lineTo(x + stemWidth, y + height / 2);

        // Both quadratic curves put their control point three quarters down the box at the side
        // insets, which rounds the lower half into a point at the bottom centre.
        float joinY1 = y + height / 2 + height / 4;
        path.quadTo(
                x + stemWidth,
                joinY1,
                x + size / 2,
                y + height - stemWidth
        );

        float joinY2 = joinY1;
        path.quadTo(
                x + size - stemWidth,
                joinY2,
                x + size - stemWidth,
                y + height / 2 - stemWidth
        );
        path.lineTo(x + size - stemWidth, y + height / 2);

        PathUtils.curveTo(
                path,
                x + size - stemWidth,
                y + height / 7,
                x + size / 2,
                y + stemWidth / 3
        );
        // Reset drops whatever text size, style and colour the caller had set, so the outline
        // depends only on strongColor, colors[0] and size; the stroke is half of stemWidth, 4.5
        // for size 180.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        if (strongColor) {
            PaintHelper.applyColor(new StringBuilder("#66"), colors[0], paint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#33"), colors[0], paint);
        }
        paint.setStrokeWidth(stemWidth / 2);
        canvas.drawPath(path, paint);
    }

}
