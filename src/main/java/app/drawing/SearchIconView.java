/*
 * Paints a black background sprinkled with white dots and cross-shaped sparkles, then a glowing
 * crescent outline turned 45 degrees counterclockwise in the upper right. Sizes derive from width:
 * unitSize is width/35, the strokeWidth field is a sixth of that, and the crescent's bounding
 * square is 70 percent of width. onDraw recomputes originX, originY and all the inset fields on
 * each call before using them, so they carry nothing between draws. drawBubble shares the single
 * paint and overwrites its stroke width, style and color, so a caller must set the paint again
 * after each call.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import common.PaintUtils;

/**
 * A view that draws a rotated icon over a background of dots and bubbles.
 */
public final class SearchIconView extends PaletteView {
    public final int width;
    public final int height;

    public final String[] colors;
    /**
     * Width 700 gives unitSize 20 and strokeWidth 3 by integer division; any width under 210 gives
     * a zero strokeWidth.
     */
    public final int unitSize;
    public final int strokeWidth;

    public final Path path;
    public final RectF rect;
    public final Random random;
    public final Paint paint;

    /**
     * Dash and gap both equal strokeWidth, with a quarter-unit phase; this effect is used only for
     * the inner dashed curve.
     */
    public final DashPathEffect dashEffect;
    /**
     * The blur radius equals unitSize; this filter gives the crescent outline its glow.
     */
    public final BlurMaskFilter marker;

    public int originX;
    public int originY;
    public int bigCircleSize;
    public int halfCircleSize;
    public int innerInset;
    public int tipInset;
    public int curveInset;
    public int farInset;
    public int midInset;

    /**
     * Initializes the SearchIconView with specified dimensions and color.
     *
     * @param context The context to create the view.
     * @param width The width of the view in pixels.
     * @param height The height of the view in pixels.
     * @param colorHex The color in hex format.
     */
    public SearchIconView(Context context, int width, int height, String colorHex) {
        super(context);

        if (colorHex != null) {
            // Expects six hex digits, prefixed here with alpha 33 and 1A. The constructor does not
            // parse the colors, so a bad seed fails only when onDraw calls Color.parseColor.
            colors = new String[]{"#33" + colorHex, "#1A" + colorHex};
        } else {
            colors = getPossibleColorList().get(0);
        }

        this.width = width;
        this.height = height;
        unitSize = width / 35;
        strokeWidth = unitSize / 6;

        path = new Path();
        rect = new RectF();
        random = new Random();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dashEffect = new DashPathEffect(new float[]{strokeWidth, strokeWidth}, unitSize / 4f);
        marker = new BlurMaskFilter(unitSize, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Get a list of possible color combinations.
     *
     * @return A list of possible colors.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> colorList = new LinkedList<>();
        // A single pair, so a null color always yields these two strings.
        colorList.add(new String[]{"#3300ff00", "#1A00ff00"});
        return colorList;
    }

    /**
     * Draws the background and the icon on the canvas.
     *
     * @param canvas The canvas to draw the graphics on.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        Paint paint = this.paint;
        final int width = this.width;
        // This local holds unitSize, not the strokeWidth field. Below, a bare strokeWidth means
        // unitSize and this.strokeWidth means a sixth of it, for example 20 against 3 at width
        // 700.
        final int strokeWidth = this.unitSize;
        final int height = this.height;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 100; i++) {
            // The dot radius is the integer unitSize/15: 1 for unitSize 20, and 0 once unitSize
            // drops below 15.
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), strokeWidth / 15, paint);
        }
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(this.strokeWidth);

        for (int i = 0; i < 15; i++) {
            // Fifteen rounds of three sparkles give 45, with half-lengths of 3, 2 and 1 percent of
            // width, which is 21, 14 and 7 pixels at width 700.
            drawBubble(canvas, random.nextInt(width), random.nextInt(height), 3 * width / 100, paint);
            drawBubble(canvas, random.nextInt(width), random.nextInt(height), 2 * width / 100, paint);
            drawBubble(canvas, random.nextInt(width), random.nextInt(height), width / 100, paint);
        }

        paint.setStyle(Paint.Style.STROKE);

        // For width 700 and height 1000, the square's side is 490 and the origin is (455, 300).
        this.bigCircleSize = width * 70 / 100;
        this.originX = width * 65 / 100;
        this.originY = height * 30 / 100;

        // Pairs with the restore at the end so the rotation does not carry into later drawing.
        canvas.save();

        // The pivot is the origin plus half the side, (700, 545) in the example; negative degrees
        // turn counterclockwise on screen.
        canvas.rotate(-45, originX + bigCircleSize / 2, bigCircleSize / 2 + originY);

        // Places the square's corner half a side up and left of the origin, (210, 55) in the
        // example.
        final int x = this.originX - bigCircleSize / 2;
        final int y = this.originY - bigCircleSize / 2;

        // Percentages of the side; with 490 they give 245, 171, 49, 147, 343 and 294.
        this.halfCircleSize = bigCircleSize * 50 / 100;
        this.innerInset = bigCircleSize * 35 / 100;
        this.tipInset = bigCircleSize * 10 / 100;
        this.curveInset = bigCircleSize * 30 / 100;
        this.farInset = bigCircleSize * 70 / 100;
        this.midInset = bigCircleSize * 60 / 100;

        paint.setStrokeWidth(this.strokeWidth);

        Path path = this.path;
        path.reset();

        // The outline runs from the upper point, left through curveInset to about mid-height, down
        // to the lower point, then back up along a tighter inner curve at midInset - tipInset,
        // ending where it began.
        path.moveTo(x + farInset, y + tipInset);
        path.quadTo(x + curveInset, y + bigCircleSize * 20 / 100, x
                + curveInset, PaintUtils.scaledOffset(bigCircleSize, 49, 100, y));
        final float lowerY = PaintUtils.scaledOffset(bigCircleSize, 80, 100, y);
        path.quadTo(x + curveInset, lowerY, x + farInset,
                PaintUtils.scaledOffset(bigCircleSize, 90, 100, y));
        path.quadTo(x + midInset - tipInset, y + farInset, x + midInset - tipInset,
                PaintUtils.scaledOffset(bigCircleSize, 51, 100, y));
        path.quadTo(x + midInset - tipInset, y + curveInset, x + farInset, y + tipInset);

        // Layer order: a black fill masks the background sparkles, the translucent colors[1] fill
        // tints it, a blurred white stroke adds the glow, and the sharp colors[0] outline goes on
        // top.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[1]));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setMaskFilter(marker);
        canvas.drawPath(path, paint);

        // reset is needed to drop the blur mask filter; without it the final outline and
        // everything after it would be blurred.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        PaintUtils.configureStroke(colors[0], paint, this.strokeWidth);
        canvas.drawPath(path, paint);

        // Half of unitSize, 10 pixels at width 700, because strokeWidth here is the local.
        paint.setStrokeWidth(strokeWidth / 2);

        path.reset();
        // An inner dashed curve runs from 20 percent of the side's height, through innerInset at
        // mid-height, to lowerY, inside the crescent's outer curve.
        path.moveTo(x + midInset, y + bigCircleSize * 20 / 100);
        path.quadTo(x + innerInset, y + curveInset, x
                + innerInset, y + this.halfCircleSize);
        path.quadTo(x + innerInset, y + farInset, x
                + midInset, lowerY);
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);

        // Clears the dash effect before the two small sparkles.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        // Two sparkles on the square's vertical midline at 60 and 20 percent height, each with a
        // half-length of 4 percent of the side, which is 19 pixels for side 490.
        drawBubble(canvas, x + this.halfCircleSize, y + midInset, bigCircleSize * 4 / 100, paint);
        drawBubble(canvas, x + this.halfCircleSize, y + bigCircleSize * 20 / 100, bigCircleSize * 4 / 100, paint);

        paint.setStrokeWidth(strokeWidth / 8);

        canvas.restore();
    }

    /**
     * Draws a sparkle made of a flat horizontal and a flat vertical ellipse crossing at the given point.
     */
    public final void drawBubble(Canvas canvas, int cx, int cy, int radius, Paint paint) {
        // Reads the strokeWidth field, not any local from onDraw, and replaces the caller's stroke
        // width.
        float width = strokeWidth;
        paint.setStrokeWidth(width);
        RectF rect = this.rect;
        // A flat ellipse 4 pixels tall and 2*radius wide; the second rectangle below turns it
        // upright for the vertical stroke.
        rect.set(cx - radius, cy - 2, cx + radius, cy + 2);
        paint.setStyle(Paint.Style.FILL);
        // Black is filled first so the translucent color shows against black rather than blending
        // with whatever lies beneath; the color fill and outline follow.
        paint.setColor(Color.BLACK);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(rect, 0, 360, false, paint);
        rect.set(cx - 2, cy - radius, cx + 2, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawArc(rect, 0, 360, false, paint);
    }
}
