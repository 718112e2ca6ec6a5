/*
 * Paints an animated bubble wallpaper on a black background. Each onDraw clears the canvas and
 * calls setWallPaper19, which scatters random dots, advances five bubble animations by one step
 * and strokes a fixed set of circuit-like traces that end in glowing nodes. Every color comes from
 * the single entry in colors, chosen in the constructor from the caller's string or from index 0
 * of getPossibleColorList. Bubble positions, counters and phase flags are fields that persist
 * between frames, so the animation moves one step per onDraw call. strokePaint and fillPaint are
 * shared by all traces and nodes, while drawBubble resets and reconfigures the paint it is handed.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.paint.PaintUtils;
import app.path.PathUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * The constructor calls the overridden getPossibleColorList before the fields below are assigned;
 * this works because that method reads no fields.
 */
public final class BubbleWallpaperView extends PaletteView {

    /**
     * View size in pixels as given to the constructor; every coordinate, radius and stroke width
     * below is derived from these with integer division.
     */
    public final int width;
    public final int height;

    public final Path path;

    public final Paint strokePaint;

    public final Paint fillPaint;

    /**
     * Created once and reused on every frame, both for the dot scatter and for moving bubbles to
     * new positions.
     */
    public final Random random;

    public final String[] colors;

    /**
     * Bubble centers start at (0, 0), the int default, until a bubble finishes its first
     * grow-and-shrink cycle and is moved to a random point.
     */
    public int bubble1X;
    public int bubble1Y;

    public int bubble2X;
    public int bubble2Y;

    public int bubble3X;
    public int bubble3Y;

    public int bubble4X;
    public int bubble4Y;

    public int bubble5X;
    public int bubble5Y;

    /**
     * Each counter is a bubble's current radius; the different start values, some negative, make
     * the five bubbles peak on different frames.
     */
    public int counter1 = 0;
    public int counter2 = -4;
    public int counter3 = -2;
    public int counter4 = -6;
    public int counter5 = -8;

    /**
     * A flag is false while its counter grows and true while it shrinks.
     */
    public Boolean phase1 = Boolean.FALSE;
    public Boolean phase2 = Boolean.FALSE;
    public Boolean phase3 = Boolean.FALSE;
    public Boolean phase4 = Boolean.FALSE;
    public Boolean phase5 = Boolean.FALSE;

    /**
     * Fixed at construction; selects the alternate color prefixes for the dots, the traces and the
     * bubble glow.
     */
    public final boolean nightMode;

    public BubbleWallpaperView(Context context, int width, int height, String paramColor, boolean darkMode) {
        super(context);
        this.nightMode = darkMode;
        // A non-null color string becomes the only entry; otherwise the first one-element array
        // from getPossibleColorList is used.
        if (paramColor != null)
            this.colors = new String[] {paramColor};
        else
            this.colors = getPossibleColorList().get(0);
        this.width = width;
        this.height = height;

        this.path = new Path();

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Integer division: width 1080 gives a 7 px trace stroke (1080 / 150 = 7).
        strokePaint.setStrokeWidth(width / 150);
        // fillPaint below uses the same prefix for each mode, so traces and nodes always get
        // matching colors.
        if (darkMode)
            PaintUtils.applyColor(new StringBuilder("#59"), colors[0], strokePaint);
        else
            PaintUtils.applyColor(new StringBuilder("#33"), colors[0], strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Nodes are drawn in FILL style, which ignores stroke width, so this value does not change
        // their size.
        fillPaint.setStrokeWidth(width / 100);
        if (darkMode)
            PaintUtils.applyColor(new StringBuilder("#59"), colors[0], fillPaint);
        else
            PaintUtils.applyColor(new StringBuilder("#33"), colors[0], fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        // SOLID keeps each node opaque inside and adds an 8 px soft edge outside it.
        fillPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.SOLID));

        this.random = new Random();

        int quarterWidth = width / 4;
        int gridStep = width / 40;
        int quarterHeight = height / 4;
        int halfWidth = width / 2;
    }

    /**
     * Renders one frame in order: dots, then bubbles, then traces on top. With width 1080, unit is
     * 27 and halfUnit is 13, which is the largest radius a bubble reaches.
     */
    private void setWallPaper19(Canvas canvas) {
        int width = this.width;
        int unit = width / 40;
        int halfUnit = unit / 2;
        // A new paint each frame for the dots and bubbles, so the shared strokePaint and fillPaint
        // keep their trace settings.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3.0f);

        if (nightMode)
            PaintUtils.applyColor(new StringBuilder("#99"), colors[0], paint);
        else
            PaintUtils.applyColor(new StringBuilder("#73"), colors[0], paint);

        // Scatter small random dots over the whole view
        int dotRadius = width / 200;
        int height = this.height;
        // Dots get new random positions on every call, so they change from frame to frame; width
        // 1080 gives 360 dots of radius 5.
        for (int n = 0; n < width / 3; n++) {
            canvas.drawCircle((float) this.random.nextInt(width), (float) this.random.nextInt(height), (float) dotRadius, paint);
        }
        PaintUtils.applyColor(new StringBuilder("#"), colors[0], paint);
        paint.setStrokeWidth(unit / 2.0f);
        // Each bubble grows up to halfUnit, then shrinks and reappears at a random position
        if (!this.phase1) {
            // Example with halfUnit 13: counter1 rises from 0 to 13 over 13 frames, phase1 flips,
            // and it falls back to 0 over 13 more before the bubble jumps elsewhere.
            this.counter1++;
            if (this.counter1 >= halfUnit) {
                this.phase1 = true;
            }
        } else {
            this.counter1--;
            if (this.counter1 <= 0) {
                this.phase1 = false;
                // A bubble is moved only at the bottom of its shrink, when it is at its smallest.
                this.bubble1X = this.random.nextInt(width);
                this.bubble1Y = this.random.nextInt(height);
            }
        }
        if (!this.phase2) {
            this.counter2++;
            if (this.counter2 >= halfUnit) {
                this.phase2 = true;
            }
        } else {
            this.counter2--;
            // Each bubble has its own floor (0, -2, -5, -6, -8), so cycle lengths differ and the
            // bubbles drift further out of step over time.
            if (this.counter2 <= -2) {
                this.phase2 = false;
                this.bubble2X = this.random.nextInt(width);
                this.bubble2Y = this.random.nextInt(height);
            }
        }
        if (!this.phase3) {
            this.counter3++;
            if (this.counter3 >= halfUnit) {
                this.phase3 = true;
            }
        } else {
            this.counter3--;
            if (this.counter3 <= -5) {
                this.phase3 = false;
                this.bubble3X = this.random.nextInt(width);
                this.bubble3Y = this.random.nextInt(height);
            }
        }
        if (!this.phase4) {
            this.counter4++;
            if (this.counter4 >= halfUnit) {
                this.phase4 = true;
            }
        } else {
            this.counter4--;
            if (this.counter4 <= -6) {
                this.phase4 = false;
                this.bubble4X = this.random.nextInt(width);
                this.bubble4Y = this.random.nextInt(height);
            }
        }
        if (!this.phase5) {
            this.counter5++;
            if (this.counter5 >= halfUnit) {
                this.phase5 = true;
            }
        } else {
            this.counter5--;
            // counter5 starts at its own floor of -8, so with halfUnit 13 each rise and each fall
            // takes 21 frames.
            if (this.counter5 <= -8) {
                this.phase5 = false;
                this.bubble5X = this.random.nextInt(width);
                this.bubble5Y = this.random.nextInt(height);
            }
        }
        // The counter is passed as the radius, so a bubble's size follows its counter and can be
        // zero or negative near its floor.
        drawBubble(canvas, paint, this.bubble1X, this.bubble1Y, this.counter1, unit);
        drawBubble(canvas, paint, this.bubble2X, this.bubble2Y, this.counter2, unit);
        drawBubble(canvas, paint, this.bubble3X, this.bubble3Y, this.counter3, unit);
        drawBubble(canvas, paint, this.bubble4X, this.bubble4Y, this.counter4, unit);
        drawBubble(canvas, paint, this.bubble5X, this.bubble5Y, this.counter5, unit);

        // Circuit-like traces, each ending in a glowing node
        Path path = this.path;
        // The nested helpers are evaluated innermost first, so the moveToFraction call at y =
        // height runs first and the later calls step upward through height - height/6 and height -
        // height/3. Each helper's int result becomes an x argument of the next call, and the outer
        // lineTo ends at half the height.
        path.lineTo(PathUtils.lineToFraction(path,
                PathUtils.lineToFraction(path,
                        PathUtils.lineToFraction(path, PathUtils.lineToFraction(path, DrawUtils.moveToFraction(path, width * 3 / 4, height, width, 3, 4), height - height / 6, width, 65, 100), height - height / 6, width,
                                65, 100), height - height / 3, width, 3, 4), height - height / 3, width, 3, 4), height / 2);
        // The x returned here places this trace's node at half the height.
        float branchX = PathUtils.drawPathFraction(canvas, path, strokePaint, width, 3, 4);
        // Node radius equals halfUnit, the bubbles' largest radius (13 for width 1080).
        float bubbleRadius = halfUnit;
        canvas.drawCircle(branchX, height / 2, bubbleRadius, fillPaint);
        // The int from resetFraction is the start x of the next trace, which is shifted right by
        // four units (108 for width 1080).
        int firstStartX = DrawUtils.resetFraction(path, width, 3, 4);
        int fourUnits = unit * 4;
        path.moveTo(firstStartX + fourUnits, height);
        path.lineTo(GeometryUtils.lineToThenRight(path, GeometryUtils.lineToThenRight(path, GeometryUtils.lineToThenRight(path, width * 3 / 4 + fourUnits, height - height / 7, width, 2, fourUnits), height - height / 7, width, 2, fourUnits),
                height * 3 / 5, width, 2, fourUnits), height * 3 / 5);
        canvas.drawPath(path, strokePaint);
        // For 1080 by 1920 this node is at (648, 1152).
        canvas.drawCircle(width / 2 + fourUnits, height * 3 / 5, bubbleRadius, fillPaint);
        int secondStartX = DrawUtils.resetFraction(path, width, 3, 4);
        int twoUnits = unit * 2;
        path.moveTo(secondStartX + twoUnits, height);
        path.lineTo(GeometryUtils.lineToThenRight(path, GeometryUtils.lineToThenRight(path, GeometryUtils.lineToThenRight(path, width * 3 / 4 + twoUnits, height - height / 9, width, 2, twoUnits), height - height / 9, width, 2, twoUnits),
                height * 57 / 100, width, 2, twoUnits), height * 57 / 100);
        canvas.drawPath(path, strokePaint);
        // For 1080 by 1920 this node is at (594, 1094), because 57% of 1920 truncates to 1094.
        canvas.drawCircle(width / 2 + twoUnits, height * 57 / 100, bubbleRadius, fillPaint);
        path.reset();
        path.moveTo(width * 3 / 4 - fourUnits, height);
        int firstBendX = PathUtils.lineToFraction(path, width * 3 / 4 - fourUnits, height - height / 8, width, 3, 4);
        int threeUnits = unit * 3;
        path.lineTo(firstBendX + threeUnits, height - height / 8);
        path.lineTo(width * 3 / 4 + threeUnits, height * 55 / 100);
        path.lineTo(width * 3 / 4 + threeUnits, height * 55 / 100);
        canvas.drawPath(path, strokePaint);
        // unit / 3 is integer division before the float conversion: width 1080 gives 9, and any
        // unit below 3 gives 0.
        float smallRadius = unit / 3;
        // For 1080 by 1920 this node is at (891, 1056).
        canvas.drawCircle(width * 3 / 4 + threeUnits, height * 55 / 100, smallRadius, fillPaint);
        path.reset();
        path.moveTo(width / 2 - unit, height);
        int secondBendX = PathUtils.lineToFraction(path, width / 2 - unit, height - height / 4, width, 3, 4);
        int halfThreeUnits = threeUnits / 2;
        path.lineTo(secondBendX + halfThreeUnits, height - height / 4);
        path.lineTo(width * 3 / 4 + halfThreeUnits, height * 52 / 100);
        path.lineTo(width * 3 / 4 + halfThreeUnits, height * 52 / 100);
        canvas.drawPath(path, strokePaint);
        // halfThreeUnits is 40 for width 1080 (81 / 2), which puts this node at (850, 998).
        canvas.drawCircle(width * 3 / 4 + halfThreeUnits, height * 52 / 100, smallRadius, fillPaint);
        path.reset();
        path.moveTo(width / 2 - twoUnits, height);
        path.lineTo(width / 2 - twoUnits, height - height / 5);
        int fiveUnits = unit * 5;
        path.lineTo(DrawUtils.lineToThenLeft(path, DrawUtils.lineToThenLeft(path, DrawUtils.lineToThenLeft(path, width / 2 - fiveUnits, height - height / 5, width, 2, fiveUnits), height - height / 3, width, 2, threeUnits),
                height - height / 3, width, 2, threeUnits), height * 48 / 100);
        canvas.drawPath(path, strokePaint);
        // The node x is width/2 - threeUnits, which is 459 for width 1080.
        canvas.drawCircle(width / 2 - threeUnits, height * 48 / 100, bubbleRadius, fillPaint);
        path.reset();
        path.moveTo(width / 2 - twoUnits, height);
        path.lineTo(DrawUtils.lineToThenLeft(path,
                DrawUtils.lineToThenLeft(path, DrawUtils.lineToThenLeft(path, DrawUtils.lineToThenLeft(path, width / 2 - twoUnits, height - height / 5, width, 2, fiveUnits), height - height / 5, width, 2, fiveUnits),
                        height - height / 3, width, 2, threeUnits), height - height / 3, width, 2, threeUnits), height * 48 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 - threeUnits, height * 48 / 100, bubbleRadius, fillPaint);
        path.reset();
        path.moveTo(width / 2 + twoUnits, height);
        path.lineTo(DrawUtils.lineToThenLeft(path,
                DrawUtils.lineToThenLeft(path, DrawUtils.lineToThenLeft(path, DrawUtils.lineToThenLeft(path, width / 2 + twoUnits, height - height / 10, width, 3, fiveUnits), height - height / 10, width, 3, fiveUnits),
                        height - height / 3, width, 3, threeUnits), height - height / 3, width, 3, threeUnits), height * 58 / 100);
        canvas.drawPath(path, strokePaint);
        // For 1080 by 1920 this node is at (279, 1113).
        canvas.drawCircle(width / 3 - threeUnits, height * 58 / 100, bubbleRadius, fillPaint);
        path.reset();
        // Plain lineTo steps near the right edge: up from the bottom, left to width - 5 units, up
        // to a third of the height, right to width - 3 units, then up to 58% of the height.
        path.moveTo(width - unit, height);
        path.lineTo(width - unit, height - height / 10);
        path.lineTo(width - fiveUnits, height - height / 10);
        path.lineTo(width - fiveUnits, height - height / 3);
        path.lineTo(width - threeUnits, height - height / 3);
        path.lineTo(width - threeUnits, height * 58 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width - threeUnits, height * 58 / 100, bubbleRadius, fillPaint);
        // This trace climbs from width - 3 units, moves right to width - unit and ends at 54% of
        // the height.
        path.moveTo(width - threeUnits, height);
        path.lineTo(width - threeUnits, height - height / 4);
        path.lineTo(width - unit, height - height / 4);
        path.lineTo(width - unit, height * 54 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width - unit, height * 54 / 100, bubbleRadius, fillPaint);
        path.reset();
        path.moveTo(width / 2 - unit, height);
        path.lineTo(width / 2 - unit, height - height / 6);
        int tenUnits = unit * 10;
        // The x returned by lineToThenLeft becomes the x of the climb to height - height/3.
        path.lineTo(DrawUtils.lineToThenLeft(path, width / 3 - tenUnits, height - height / 6, width, 3, tenUnits), height - height / 3);
        int sevenUnits = unit * 7;
        path.lineTo(DrawUtils.lineToThenLeft(path, width / 3 - sevenUnits, height - height / 3, width, 3, sevenUnits), height * 50 / 100);
        canvas.drawPath(path, strokePaint);
        // For 1080 by 1920 this node is at (171, 960).
        canvas.drawCircle(width / 3 - sevenUnits, height * 50 / 100, bubbleRadius, fillPaint);
        path.reset();
        path.moveTo(width / 3 - unit, height);
        // The last two traces end one unit right and one unit left of width/3, at 52% and 55% of
        // the height.
        path.lineTo(GeometryUtils.lineToThenRight(path, GeometryUtils.lineToThenRight(path, width / 3 - unit, height * 65 / 100, width, 3, unit), height * 65 / 100, width, 3, unit), height * 52 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 3 + unit, height * 52 / 100, bubbleRadius, fillPaint);
        path.reset();
        path.moveTo(width / 5, height);
        path.lineTo(DrawUtils.lineToThenLeft(path, DrawUtils.lineToThenLeft(path, width / 5, height * 65 / 100, width, 3, unit), height * 65 / 100, width, 3, unit), height * 55 / 100);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 3 - unit, height * 55 / 100, bubbleRadius, fillPaint);
    }

    /**
     * Draws a filled circle and then a fainter, blurred cross over it. The paint is reset first,
     * so the blur and wide stroke left by the previous bubble do not carry over. Example: radius
     * 13 gives glow 15, so each arm of the cross spans 30 px with a 120 px stroke.
     */
    public final void drawBubble(Canvas canvas, Paint paint, int x, int y, int radius, int unit) {
        int glow = radius + 2;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float strokeUnit = (float) unit;
        StringBuilder builder = DrawUtils.scaledStrokeWidthBuilder(strokeUnit, 2.0f, paint, "#");
        PaintUtils.applyColor(builder, colors[0], paint);
        float centerX = (float) x;
        float centerY = (float) y;
        canvas.drawCircle(centerX, centerY, (float) radius, paint);
        if (this.nightMode)
            PaintUtils.applyColor(new StringBuilder("#4D"), colors[0], paint);
        else
            PaintUtils.applyColor(new StringBuilder("#26"), colors[0], paint);
        // The round caps set above extend each arm by half this width, so the cross reaches well
        // past glow on every side.
        paint.setStrokeWidth((float) (glow * 8));
        paint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));
        // Blurred cross over the bubble
        canvas.drawLine((float) (x - glow), centerY, (float) (x + glow), centerY, paint);
        canvas.drawLine(centerX, (float) (y - glow), centerX, (float) (y + glow), paint);
        // The mask filter stays on this paint until the next drawBubble call resets it.
        paint.setStrokeWidth(strokeUnit / 3.0f);
    }

    /**
     * Twenty one-element palettes; the constructor reads only index 0 when no color is given.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorsList = new LinkedList<>();
        colorsList.add(new String[]{"87CEFA"});
        colorsList.add(new String[]{"FFCD02"});
        colorsList.add(new String[]{"0BD318"});
        colorsList.add(new String[]{"FF0000"});
        colorsList.add(new String[]{"01FDD7"});
        colorsList.add(new String[]{"FF2D55"});
        colorsList.add(new String[]{"C86EDF"});
        colorsList.add(new String[]{"808000"});
        colorsList.add(new String[]{"F0A30A"});
        colorsList.add(new String[]{"A04000"});
        colorsList.add(new String[]{"CCCCCC"});
        colorsList.add(new String[]{"#76608A"});
        colorsList.add(new String[]{"87794E"});
        colorsList.add(new String[]{"D80073"});
        colorsList.add(new String[]{"6D8764"});
        colorsList.add(new String[]{"825A2C"});
        colorsList.add(new String[]{"4d79ff"});
        colorsList.add(new String[]{"ff6600"});
        colorsList.add(new String[]{"6A00FF"});
        colorsList.add(new String[]{"1BA1E2"});
        return colorsList;
    }

    /**
     * Filling the canvas black first makes sure the dots and bubbles from the previous frame don't
     * show through.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        setWallPaper19( canvas );
    }

}
