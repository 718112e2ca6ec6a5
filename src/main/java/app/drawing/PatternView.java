/*
 * Draws a fixed, dense pattern of lines, dots and concentric squares in one translucent color on a
 * black background. The constructor fixes the color and derives all spacing from the width and
 * height it receives: unit is one sixtieth of the width and offset one hundredth of the height,
 * and every coordinate in onDraw is an integer expression in these. onDraw reuses a single Path, a
 * RectF and three Paints. It builds each group of contours on the shared path, draws it, and
 * starts the next. Many geometry helpers take that path, and sometimes the canvas, and return the
 * coordinate the next segment starts from, so their calls must stay in the order written.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.paint.MathUtils;
import f1.PathUtils;
import n2.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Extends PaletteView and overrides its color-list hook and onDraw; all drawing objects are
 * created once in the constructor and held in final fields, and onDraw reuses them.
 */
public final class PatternView extends PaletteView {
    /**
     * After construction this is a one-element array; colors[0] is the #AARRGGBB string that all
     * three paints share.
     */
    public final String[] colors;
    /**
     * width and height are the sizes passed to the constructor, not the view's measured size, so
     * the pattern is laid out for those numbers whatever size the view gets; unit and offset are
     * integer fractions of them, e.g. 1080 x 1920 gives unit 18 and offset 19.
     */
    public final int width, height, unit, offset;
    /**
     * Shared by every contour in onDraw; each group is rebuilt on it after a reset or after a
     * helper call that receives it, so what it holds between groups depends on call order.
     */
    public final Path path;
    /**
     * fillPaint draws the dots, strokePaint the thin lines and outlinePaint the thicker boundary
     * lines, all in colors[0].
     */
    public final Paint fillPaint, strokePaint, outlinePaint;
    /**
     * Reused for each concentric square; set() overwrites all four edges before every drawRect.
     */
    public final RectF rect;

    /**
     * colorString is expected to be six hex digits: it is prefixed with an alpha byte to form an
     * #AARRGGBB string, and any other format makes Color.parseColor throw IllegalArgumentException
     * below. darkTheme picks the higher alpha.
     */
    public PatternView(final Context context, final int width, final int height, final String colorString, final boolean darkTheme) {
        super(context);
        System.currentTimeMillis();

        // A null colorString falls back to the first entry of getPossibleColorList, so the default
        // color is whatever that list puts first.
        if (colorString != null) {
            if (darkTheme) {
                // Alpha 0x66 is 102 of 255, about 40 percent opacity; for example colorString
                // "00FF00" becomes "#6600FF00".
                colors = new String[]{"#66".concat(colorString)};
            } else {
                // The light theme uses alpha 0x33, 51 of 255, half the dark-theme opacity.
                colors = new String[]{"#33".concat(colorString)};
            }
        } else {
            // Only the first palette entry is used here; the rest of the freshly built list is
            // discarded.
            colors = getPossibleColorList().get(0);
        }
        this.width = width;
        this.height = height;
        // Integer division: a width below 60 gives unit 0, which collapses every radius, step and
        // stroke width derived from it; width 1080 gives 18.
        unit = width / 60;
        // offset spaces the parallel bands and the bottom traces vertically; height 1920 gives 19.
        offset = height / 100;
        // Also integer, so an odd unit loses its remainder: unit 18 and unit 19 both give 9.
        final int halfUnit = unit / 2;

        path = new Path();
        // Only this paint is anti-aliased, so the small dots come out smooth; the two stroke
        // paints are created without the flag.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor(colors[0]));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(halfUnit);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        // unit / 4 is integer division before the float conversion, so unit 18 gives stroke width
        // 4, and any unit below 4 gives 0, which Android draws as a one-pixel hairline.
        strokePaint.setStrokeWidth(unit / 4);
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor(colors[0]));
        // At unit 18 this is 9 against strokePaint's 4, so the contours drawn with outlinePaint
        // stand out as the boundaries of their groups.
        outlinePaint.setStrokeWidth(halfUnit);
        rect = new RectF();
    }

    /**
     * Builds a fresh LinkedList on every call, so a caller may modify the result without affecting
     * later calls. Each of the 20 entries is a one-element array with alpha 0x26 (38 of 255),
     * which is lower than either themed alpha in the constructor.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> result = new LinkedList<>();
        result.add(new String[]{"#2600FFFF"});
        result.add(new String[]{"#26FF0000"});
        result.add(new String[]{"#26FFCD02"});
        result.add(new String[]{"#260BD318"});
        result.add(new String[]{"#2687CEFA"});
        result.add(new String[]{"#26b3ffb3"});
        result.add(new String[]{"#26C86EDF"});
        result.add(new String[]{"#26808000"});
        result.add(new String[]{"#26F0A30A"});
        result.add(new String[]{"#26A04000"});
        result.add(new String[]{"#26CCCCCC"});
        result.add(new String[]{"#2676608A"});
        result.add(new String[]{"#2687794E"});
        result.add(new String[]{"#26D80073"});
        result.add(new String[]{"#266D8764"});
        result.add(new String[]{"#26825A2C"});
        result.add(new String[]{"#264d79ff"});
        result.add(new String[]{"#26ff6600"});
        result.add(new String[]{"#266A00FF"});
        result.add(new String[]{"#261BA1E2"});
        return result;
    }

    /**
     * Redraws the whole pattern from scratch on every call; every coordinate comes from width,
     * height, unit and offset, so the output is the same each time for a given construction.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Opaque black fills the whole clip after super.onDraw, so anything the superclass drew
        // there is covered and the translucent pattern always sits on black.
        canvas.drawColor(0xFF000000);
        // Carries the running coordinate, usually an x, from one helper call into the next step.
        float t;

        //circles
        for (int r = 0; r <= 5; ++r) {
            // Top dot rows. For 1080 x 1920 this row starts at x 360 (width / 3) and steps 18 per
            // dot for six dots, at y 48 with radius 6 (unit / 3).
            canvas.drawCircle(width / 3 + unit * r, height / 40, unit / 3, fillPaint);
        }
        // The second group on the same row begins 17 units right of width / 3, leaving a gap after
        // the first six dots; at unit 18 it spans x 666 to 900.
        for (int r = 0; r <= 13; ++r) {
            canvas.drawCircle(width / 3 + unit * 17 + unit * r, height / 40, unit / 3, fillPaint);
        }
        // A full row of 31 dots one step lower, at y height / 25 (76 for height 1920).
        for (int r = 0; r <= 30; ++r) {
            canvas.drawCircle(width / 3 + unit * r, height / 25, unit / 3, fillPaint);
        }
        for (int r = 0; r <= 13; ++r) {
            // The starting x comes from MathUtils.scaleAdd on unit and width / 3 rather than from
            // direct arithmetic; the loop still steps one unit per dot.
            canvas.drawCircle(MathUtils.scaleAdd(unit, 3, 2, width / 3) + unit * r, height / 20, unit / 3, fillPaint);
        }
        for (int r = 0; r <= 3; ++r) {
            canvas.drawCircle(width / 3 + unit * 17 + unit * r, height / 20, unit / 3, fillPaint);
        }
        // Single dots on a fourth row at y height / 20 + height / 60, which is 96 + 32 = 128 for
        // height 1920.
        canvas.drawCircle(MathUtils.addMultiple(unit, 2, width / 3, unit), height / 20 + height / 60, unit / 3, fillPaint);
        canvas.drawCircle(width / 3 + unit * 10, height / 20 + height / 60, unit / 3, fillPaint);
        canvas.drawCircle(width / 3 + unit * 14, height / 20 + height / 60, unit / 3, fillPaint);
        canvas.drawCircle(width / 3 + unit * 20, height / 20 + height / 60, unit / 3, fillPaint);
        canvas.drawCircle(width / 3 + unit * 20, height / 20 + height / 60, unit / 3, fillPaint);

        //line 1
        path.moveTo(width, height / 5);
        // Right-hand group: four stepped lines enter from the right edge at height / 5, each later
        // line starting one unit higher and one unit further left. For 1080 x 1920 the first x
        // here is 810 (width - width / 4).
        t = width - width / 4;
        // Each helper call receives the path and returns the x the next step starts from, and the
        // unit offsets are added afterwards; the y targets are fixed fractions of height.
        t = PathSegments.lineToSubtract(path, t, height / 3, width, 4, width);
        t = PathSegments.lineToSubtract(path, t, height / 2, width, 4, width) + unit * 4;
        t = PathSegments.lineToSubtract(path, t, height / 2 + height / 40, width, 4, width) + unit * 4;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 30, width, 4, width) + unit * 8;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 15, width, 4, width) + unit * 8;
        // The last vertex uses the x accumulated in t, at y height * 3 / 4 + height / 15 (1440 +
        // 128 = 1568 for height 1920).
        path.lineTo(t, height * 3 / 4 + height / 15);
        canvas.drawPath(path, strokePaint);
        // The end dot sits at a fixed x, width - width / 4 + unit * 8 (954 at 1080 x 1920),
        // computed independently of t.
        canvas.drawCircle(width - width / 4 + unit * 8, height * 3 / 4 + height / 15, unit / 3, fillPaint);
        //line 2
        path.reset();
        // Resetting before each line keeps drawPath from stroking earlier contours again; this
        // line starts one unit higher, at height / 5 - unit.
        path.moveTo(width, height / 5 - unit);
        path.lineTo(width - width / 4 - unit, height / 3);
        t = width - width / 4 - unit;
        t = PathSegments.lineToSubtract(path, t, height / 2, width, 4, width) + unit * 3;
        t = PathSegments.lineToSubtract(path, t, height / 2 + height / 40, width, 4, width) + unit * 3;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 30, width, 4, width) + unit * 7;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 15, width, 4, width) + unit * 7;
        path.lineTo(t, height * 3 / 4 + height / 15);
        canvas.drawPath(path, strokePaint);
        // End dots step left by one unit per line: unit * 8, 7, 6 and 5 after width - width / 4.
        canvas.drawCircle(width - width / 4 + unit * 7, height * 3 / 4 + height / 15, unit / 3, fillPaint);
        //line 3
        path.reset();
        path.moveTo(width, height / 5 - unit * 2);
        t = width - width / 4 - unit * 2;
        t = PathSegments.lineToSubtract(path, t, height / 3, width, 4, width) - unit * 2;
        t = PathSegments.lineToSubtract(path, t, height / 2, width, 4, width) + unit * 2;
        t = PathSegments.lineToSubtract(path, t, height / 2 + height / 40, width, 4, width) + unit * 2;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 30, width, 4, width) + unit * 6;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 15, width, 4, width) + unit * 6;
        path.lineTo(t, height * 3 / 4 + height / 15);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width - width / 4 + unit * 6, height * 3 / 4 + height / 15, unit / 3, fillPaint);
        //line 4
        path.reset();
        path.moveTo(width, height / 5 - unit * 3);
        // Java evaluates the argument first, so the nested helper runs, receiving the path, before
        // the outer lineTo; its result minus unit * 3 becomes the x of the vertex at height / 2.
        path.lineTo(PathSegments.lineToSubtract(path, width - width / 4 - unit * 3, height / 3, width, 4, width) - unit * 3, height / 2);
        // This line rejoins a fixed x, width - width / 4 + unit, instead of carrying t forward
        // from the helper.
        t = width - width / 4 + unit;
        path.lineTo(t, height / 2 + height / 40);
        t = width - width / 4 + unit;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 30, width, 4, width) + unit * 5;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 + height / 15, width, 4, width) + unit * 5;
        path.lineTo(t, height * 3 / 4 + height / 15);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width - width / 4 + unit * 5, height * 3 / 4 + height / 15, unit / 3, fillPaint);

        //lines
        path.reset();
        // Left fan: a thick outline traced in fixed steps. For 1080 x 1920 it runs (216, 0), (216,
        // 384), (306, 512), (306, 768), (396, 896), (396, 1344), (135, 1728), (135, 1920).
        path.moveTo(width / 5, 0);
        path.lineTo(width / 5, height / 5);
        path.lineTo(width / 5, height / 5);
        path.lineTo(width / 5 + unit * 5, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5, height * 2 / 5);
        path.lineTo(width / 5 + unit * 5, height * 2 / 5);
        path.lineTo(width / 5 + unit * 10, height * 2 / 5 + height / 15);
        path.lineTo(width / 5 + unit * 10, height * 70 / 100);
        path.lineTo(width / 8, height * 90 / 100);
        path.lineTo(width / 8, height);
        // Drawn with outlinePaint, the thicker paint, as the boundary of the fan.
        canvas.drawPath(path, outlinePaint);
        //line 1
        path.reset();
        // The first fan line runs one unit right of the outline; its second vertex's x comes from
        // a helper that is evaluated before the outer lineTo.
        path.moveTo(width / 5 + unit, 0);
        path.lineTo(PaintUtils.lineToDivideAdd(path, width / 5 + unit, height / 5, width, 5, unit), height / 5);
        // t is reassigned from the same expression before each vertex, so these vertical runs stay
        // at one fixed x.
        t = MathUtils.addMultiple(unit, 5, width / 5, unit);
        path.lineTo(t, height / 5 + height / 15);
        t = MathUtils.addMultiple(unit, 5, width / 5, unit);
        path.lineTo(t, height * 2 / 5);
        t = MathUtils.addMultiple(unit, 5, width / 5, unit);
        path.lineTo(t, height * 2 / 5);
        t = MathUtils.addMultiple(unit, 10, width / 5, unit);
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = MathUtils.addMultiple(unit, 10, width / 5, unit);
        t = PaintUtils.lineToDivideAdd(path, t, height * 70 / 100, width, 8, unit);
        t = PaintUtils.lineToDivideAdd(path, t, height * 90 / 100, width, 8, unit);
        path.lineTo(t, height);
        //line 2
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) + unit * 2;
        path.moveTo(t, 0);
        path.lineTo(width / 5 + unit * 2, height / 5);
        path.lineTo(width / 5 + unit * 2, height / 5);
        path.lineTo(width / 5 + unit * 5 + unit * 2, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5 + unit * 2, height * 2 / 5);
        t = width / 5 + unit * 5 + unit * 2;
        path.lineTo(t, height * 2 / 5);
        t = width / 5 + unit * 10 + unit * 2;
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = width / 5 + unit * 10 + unit * 2;
        path.lineTo(t, height * 70 / 100);
        path.lineTo(width / 8 + unit * 2, height * 90 / 100);
        path.lineTo(width / 8 + unit * 2, height);
        //line 3
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) + unit * 3;
        path.moveTo(t, 0);
        path.lineTo(width / 5 + unit * 3, height / 5);
        path.lineTo(width / 5 + unit * 3, height / 5);
        path.lineTo(width / 5 + unit * 5 + unit * 3, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5 + unit * 3, height * 2 / 5);
        t = width / 5 + unit * 5 + unit * 3;
        path.lineTo(t, height * 2 / 5);
        t = width / 5 + unit * 10 + unit * 3;
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = width / 5 + unit * 10 + unit * 3;
        path.lineTo(t, height * 70 / 100);
        path.lineTo(width / 8 + unit * 3, height * 90 / 100);
        path.lineTo(width / 8 + unit * 3, height);
        //line 4
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) + unit * 4;
        path.moveTo(t, 0);
        path.lineTo(width / 5 + unit * 4, height / 5);
        path.lineTo(width / 5 + unit * 4, height / 5);
        path.lineTo(width / 5 + unit * 5 + unit * 4, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5 + unit * 4, height * 2 / 5);
        t = width / 5 + unit * 5 + unit * 4;
        path.lineTo(t, height * 2 / 5);
        t = width / 5 + unit * 10 + unit * 4;
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = width / 5 + unit * 10 + unit * 4;
        path.lineTo(t, height * 70 / 100);
        path.lineTo(width / 8 + unit * 4, height * 90 / 100);
        path.lineTo(width / 8 + unit * 4, height);
        //line 5
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) + unit * 5;
        path.moveTo(t, 0);
        path.lineTo(width / 5 + unit * 5, height / 5);
        path.lineTo(width / 5 + unit * 5, height / 5);
        path.lineTo(width / 5 + unit * 5 + unit * 5, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5 + unit * 5, height * 2 / 5);
        t = width / 5 + unit * 5 + unit * 5;
        path.lineTo(t, height * 2 / 5);
        t = width / 5 + unit * 10 + unit * 5;
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = width / 5 + unit * 10 + unit * 5;
        path.lineTo(t, height * 70 / 100);
        path.lineTo(width / 8 + unit * 5, height * 90 / 100);
        path.lineTo(width / 8 + unit * 5, height);
        //line 6
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) + unit * 6;
        path.moveTo(t, 0);
        path.lineTo(width / 5 + unit * 6, height / 5);
        path.lineTo(width / 5 + unit * 6, height / 5);
        path.lineTo(width / 5 + unit * 5 + unit * 6, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5 + unit * 6, height * 2 / 5);
        t = width / 5 + unit * 5 + unit * 6;
        path.lineTo(t, height * 2 / 5);
        t = width / 5 + unit * 10 + unit * 6;
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = width / 5 + unit * 10 + unit * 6;
        path.lineTo(t, height * 70 / 100);
        path.lineTo(width / 8 + unit * 6, height * 90 / 100);
        path.lineTo(width / 8 + unit * 6, height);
        //line 7
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) + unit * 7;
        path.moveTo(t, 0);
        path.lineTo(width / 5 + unit * 7, height / 5);
        path.lineTo(width / 5 + unit * 7, height / 5);
        path.lineTo(width / 5 + unit * 5 + unit * 7, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5 + unit * 7, height * 2 / 5);
        t = width / 5 + unit * 5 + unit * 7;
        path.lineTo(t, height * 2 / 5);
        t = width / 5 + unit * 10 + unit * 7;
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = width / 5 + unit * 10 + unit * 7;
        path.lineTo(t, height * 70 / 100);
        path.lineTo(width / 8 + unit * 7, height * 90 / 100);
        path.lineTo(width / 8 + unit * 7, height);
        //line 8
        t = PaintUtils.drawResetDivide(canvas, path, outlinePaint, width, 5) + unit * 8;
        path.moveTo(t, 0);
        path.lineTo(width / 5 + unit * 8, height / 5);
        path.lineTo(width / 5 + unit * 8, height / 5);
        path.lineTo(width / 5 + unit * 5 + unit * 8, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 5 + unit * 8, height * 2 / 5);
        t = width / 5 + unit * 5 + unit * 8;
        path.lineTo(t, height * 2 / 5);
        t = width / 5 + unit * 10 + unit * 8;
        path.lineTo(t, height * 2 / 5 + height / 15);
        t = width / 5 + unit * 10 + unit * 8;
        path.lineTo(t, height * 70 / 100);
        path.lineTo(width / 8 + unit * 8, height * 90 / 100);
        path.lineTo(width / 8 + unit * 8, height);
        //line 9
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) - unit * 2;
        path.moveTo(t, 0);
        path.lineTo(width / 5 - unit * 2, height / 5);
        path.lineTo(width / 5 - unit * 2, height / 5);
        // The diagonal keeps the outline's five-unit rightward step, from width / 5 - unit * 2 to
        // width / 5 + unit * 3.
        path.lineTo(width / 5 + unit * 3, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 3, height / 3);
        t = width / 5 - unit * 2;
        path.lineTo(t, height / 3 + height / 12);
        t = width / 5 - unit * 2;
        path.lineTo(t, height / 2 + height / 12);
        // The y given to this lineTo is a helper's return value, computed after that helper has
        // received the path; the final point lies on x 0.
        path.lineTo(0, PathUtils.lineToScaled(path, unit * 3, height * 7 / 10, height, 7, 10));
        //line 10
        t = StringUtils.subtractScaled(unit, 5, 2, PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5));
        path.moveTo(t, 0);
        path.lineTo(StringUtils.subtractScaled(unit, 5, 2, width / 5), height / 5);
        path.lineTo(StringUtils.subtractScaled(unit, 5, 2, width / 5), height / 5);
        path.lineTo(MathUtils.scaleAdd(unit, 5, 2, width / 5), height / 5 + height / 15);
        path.lineTo(MathUtils.scaleAdd(unit, 5, 2, width / 5), height / 3);
        path.lineTo(StringUtils.subtractScaled(unit, 5, 2, width / 5), height / 3 + height / 12);
        path.lineTo(StringUtils.subtractScaled(unit, 5, 2, width / 5), height / 2 + height / 12);
        path.lineTo(0, PathUtils.lineToScaled(path, unit * 3 - unit / 4, height * 7 / 10 - unit / 2, height, 7, 10) - unit / 2);
        //line 11
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) - unit * 3;
        path.moveTo(t, 0);
        path.lineTo(width / 5 - unit * 3, height / 5);
        path.lineTo(width / 5 - unit * 3, height / 5);
        path.lineTo(width / 5 + unit * 2, height / 5 + height / 15);
        path.lineTo(width / 5 + unit * 2, height / 3);
        t = width / 5 - unit * 3;
        path.lineTo(t, height / 3 + height / 12);
        t = width / 5 - unit * 3;
        path.lineTo(t, height / 2 + height / 12);
        t = unit * 3 - unit / 2;
        path.lineTo(t, height * 7 / 10 - unit);
        path.lineTo(0, height * 7 / 10 - unit);
        //line 12
        t = StringUtils.subtractScaled(unit, 7, 2, PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5));
        path.moveTo(t, 0);
        path.lineTo(StringUtils.subtractScaled(unit, 7, 2, width / 5), height / 5);
        path.lineTo(StringUtils.subtractScaled(unit, 7, 2, width / 5), height / 5);
        path.lineTo(MathUtils.scaleAdd(unit, 3, 2, width / 5), height / 5 + height / 15);
        path.lineTo(MathUtils.scaleAdd(unit, 3, 2, width / 5), height / 3);
        path.lineTo(StringUtils.subtractScaled(unit, 7, 2, width / 5), height / 3 + height / 12);
        path.lineTo(StringUtils.subtractScaled(unit, 7, 2, width / 5), height / 2 + height / 12);
        path.lineTo(0, StringUtils.subtractScaled(unit, 3, 2,
                PathUtils.lineToScaled(path, StringUtils.subtractScaled(unit, 3, 4, unit * 3),
                        StringUtils.subtractScaled(unit, 3, 2, height * 7 / 10), height, 7, 10)));
        //line 13
        t = PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5) - unit * 4;
        path.moveTo(t, 0);
        path.lineTo(width / 5 - unit * 4, height / 5);
        t = width / 5 - unit * 4;
        t = PaintUtils.lineToDivideAdd(path, t, height / 5, width, 5, unit);
        t = PaintUtils.lineToDivideAdd(path, t, height / 5 + height / 15, width, 5, unit);
        path.lineTo(t, height / 3);
        t = width / 5 - unit * 4;
        path.lineTo(t, height / 3 + height / 12);
        t = width / 5 - unit * 4;
        path.lineTo(t, height / 2 + height / 12);
        path.lineTo(0, PathUtils.lineToScaled(path, unit * 3 - unit, height * 7 / 10 - unit * 2, height, 7, 10) - unit * 2);
        //line 14
        t = StringUtils.subtractScaled(unit, 9, 2, PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5));
        path.moveTo(t, 0);
        path.lineTo(StringUtils.subtractScaled(unit, 9, 2, width / 5), height / 5);
        path.lineTo(StringUtils.subtractScaled(unit, 9, 2, width / 5), height / 5);
        path.lineTo(width / 5 + unit / 2, height / 5 + height / 15);
        path.lineTo(width / 5 + unit / 2, height / 3);
        t = StringUtils.subtractScaled(unit, 9, 2, width / 5);
        path.lineTo(t, height / 3 + height / 12);
        t = StringUtils.subtractScaled(unit, 9, 2, width / 5);
        path.lineTo(t, height / 2 + height / 12);
        path.lineTo(0, StringUtils.subtractScaled(unit, 5, 2,
                PathUtils.lineToScaled(path, StringUtils.subtractScaled(unit, 4, 3, unit * 3),
                        StringUtils.subtractScaled(unit, 5, 2, height * 7 / 10), height, 7, 10)));
        //line 15
        t = StringUtils.subtractScaled(unit, 11, 2, PaintUtils.drawResetDivide(canvas, path, strokePaint, width, 5));
        path.moveTo(t, height / 12);
        path.lineTo(StringUtils.subtractScaled(unit, 11, 2, width / 5), height / 5);
        path.lineTo(StringUtils.subtractScaled(unit, 11, 2, width / 5), height / 5);
        path.lineTo(width / 5 - unit / 2, height / 5 + height / 15);
        path.lineTo(width / 5 - unit / 2, height / 3);
        t = StringUtils.subtractScaled(unit, 11, 2, width / 5);
        path.lineTo(t, height / 3 + height / 12);
        t = StringUtils.subtractScaled(unit, 11, 2, width / 5);
        path.lineTo(t, height / 2 + height / 12);
        path.lineTo(0, StringUtils.subtractScaled(unit, 7, 2,
                PathUtils.lineToScaled(path, StringUtils.subtractScaled(unit, 3, 4, unit * 2),
                        StringUtils.subtractScaled(unit, 7, 2, height * 7 / 10), height, 7, 10)));
        // This is the first explicit drawPath since the fan outline; it strokes whatever the path
        // holds at this point with strokePaint.
        canvas.drawPath(path, strokePaint);
        // The dot's x repeats the expression used for the line's first vertex, so the two stay
        // aligned only if both are edited together.
        canvas.drawCircle(StringUtils.subtractScaled(unit, 11, 2, width / 5), height / 12, unit / 3, fillPaint);
        //line 15 again
        path.reset();
        t = StringUtils.subtractScaled(unit, 11, 2, width / 5);
        path.moveTo(t, height / 12);
        t = StringUtils.subtractScaled(unit, 11, 2, width / 5);
        path.lineTo(t, height / 5);
        t = StringUtils.subtractScaled(unit, 11, 2, width / 5);
        path.lineTo(t, height / 5);
        path.lineTo(width / 5 - unit / 2, height / 5 + height / 15);
        path.lineTo(width / 5 - unit / 2, height / 3);
        t = StringUtils.subtractScaled(unit, 11, 2, width / 5);
        path.lineTo(t, height / 3 + height / 12);
        t = StringUtils.subtractScaled(unit, 11, 2, width / 5);
        path.lineTo(t, height / 2 + height / 12);
        path.lineTo(0, StringUtils.subtractScaled(unit, 7, 2,
                PathUtils.lineToScaled(path, StringUtils.subtractScaled(unit, 3, 4, unit * 2),
                        StringUtils.subtractScaled(unit, 7, 2, height * 7 / 10), height, 7, 10)));
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(StringUtils.subtractScaled(unit, 11, 2, width / 5), height / 12, unit / 3, fillPaint);
        //line 16
        path.reset();
        t = width / 5 - unit * 6;
        path.moveTo(t, height / 11);
        t = width / 5 - unit * 6;
        path.lineTo(t, height / 5);
        t = width / 5 - unit * 6;
        // PathSegments.lineToDivide receives the path with width, 5 and unit; its result feeds
        // straight into the next call, whose return is the x of the vertical drop to height / 3.
        t = PathSegments.lineToDivide(path, t, height / 5, width, 5, unit);
        t = PathSegments.lineToDivide(path, t, height / 5 + height / 15, width, 5, unit);
        path.lineTo(t, height / 3);
        t = width / 5 - unit * 6;
        path.lineTo(t, height / 3 + height / 12);
        t = width / 5 - unit * 6;
        path.lineTo(t, height / 2 + height / 12);
        path.lineTo(0, PathUtils.lineToScaled(path, unit * 2 - unit, height * 7 / 10 - unit * 4, height, 7, 10) - unit * 4);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 5 - unit * 6, height / 11, unit / 3, fillPaint);
        //line 17
        path.reset();
        t = StringUtils.subtractScaled(unit, 13, 2, width / 5);
        path.moveTo(t, height / 10);
        t = StringUtils.subtractScaled(unit, 13, 2, width / 5);
        path.lineTo(t, height / 5);
        t = StringUtils.subtractScaled(unit, 13, 2, width / 5);
        path.lineTo(t, height / 5);
        t = StringUtils.subtractScaled(unit, 3, 2, width / 5);
        path.lineTo(t, height / 5 + height / 15);
        path.lineTo(StringUtils.subtractScaled(unit, 3, 2, width / 5), height / 3);
        t = StringUtils.subtractScaled(unit, 13, 2, width / 5);
        path.lineTo(t, height / 3 + height / 12);
        t = StringUtils.subtractScaled(unit, 13, 2, width / 5);
        // Here t comes from a helper given only unit-based values, then goes into lineToScaled,
        // whose result sets the y of the last point on x 0.
        t = PathSegments.lineToSubtract(path, t, height / 2 + height / 12, unit, 4, unit);
        path.lineTo(0, StringUtils.subtractScaled(unit, 9, 2,
                PathUtils.lineToScaled(path, t, StringUtils.subtractScaled(unit, 9, 2, height * 7 / 10), height, 7, 10)));
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(StringUtils.subtractScaled(unit, 13, 2, width / 5), height / 10, unit / 3, fillPaint);
        //line 18
        path.reset();
        t = width / 5 - unit * 7;
        path.moveTo(t, height / 9);
        t = width / 5 - unit * 7;
        path.lineTo(t, height / 5);
        t = width / 5 - unit * 7;
        path.lineTo(t, height / 5);
        t = width / 5 - unit * 2;
        path.lineTo(t, height / 5 + height / 15);
        path.lineTo(width / 5 - unit * 2, height / 3);
        t = width / 5 - unit * 7;
        path.lineTo(t, height / 3 + height / 12);
        t = width / 5 - unit * 7;
        t = PathSegments.lineToSubtract(path, t, height / 2 + height / 12, unit, 2, unit);
        path.lineTo(0, PathUtils.lineToScaled(path, t, height * 7 / 10 - unit * 5, height, 7, 10) - unit * 5);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 5 - unit * 7, height / 9, unit / 3, fillPaint);
        //line 19
        path.reset();
        t = width / 5 - unit * 8;
        path.moveTo(t, height / 8);
        t = width / 5 - unit * 8;
        path.lineTo(t, height / 5);
        t = width / 5 - unit * 8;
        path.lineTo(t, height / 5);
        t = width / 5 - unit * 3;
        path.lineTo(t, height / 5 + height / 15);
        path.lineTo(width / 5 - unit * 3, height / 3);
        t = width / 5 - unit * 8;
        path.lineTo(t, height / 3 + height / 12);
        t = width / 5 - unit * 8;
        t = PathUtils.lineToScaled(path, t, height / 2 + height / 12, height, 7, 10) - unit * 6;
        t = PathUtils.lineToScaled(path, 0, t, height, 7, 10) - unit * 6;
        path.lineTo(0, t);
        // The last fan line is stroked with outlinePaint, giving the left side of the fan the same
        // thick boundary as the outline drawn first.
        canvas.drawPath(path, outlinePaint);
        canvas.drawCircle(width / 5 - unit * 8, height / 8, unit / 3, fillPaint);

        //lines
        path.moveTo(0, PathSegments.resetPathScaled(path, height, 2, 5));
        //line 1
        path.lineTo(unit * 3, height * 2 / 5);
        t = width / 3;
        // t enters as width / 3 and each helper returns the x for the next vertex, so reordering
        // these calls moves every later vertex.
        t = PathUtils.lineToScaled(path, t, height * 3 / 5, width, 2, 3);
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5, width, 4, width);
        t = PathUtils.lineToSubtractScaled(path, t, height / 2, unit, 3, width);
        path.lineTo(t, height / 2);
        path.lineTo(width, height / 15 + height * 2 / 5);
        canvas.drawPath(path, outlinePaint);
        //line 2
        path.reset();
        // moveToDivide runs first, because the argument is evaluated before lineTo is called; its
        // return is the x of the first lineTo, whose y MathUtils.scaleAdd computes from height and
        // offset.
        path.lineTo(PathSegments.moveToDivide(path, 0, height * 2 / 5 + offset, unit, 5, 2), MathUtils.scaleAdd(height, 2, 5, offset));
        t = PathUtils.lineToScaled(path, width / 3 - unit / 2, MathUtils.scaleAdd(height, 3, 5, offset), width, 2, 3);
        t = PathSegments.lineToSubtract(path, unit / 2 + t, MathUtils.scaleAdd(height, 3, 5, offset), width, 4, width);
        t = PathUtils.lineToSubtractScaled(path, unit / 2 + t, height / 2 + offset, unit, 3, width);
        path.lineTo(t, height / 2 + offset);
        path.lineTo(width, height / 15 + height * 2 / 5 + offset);
        canvas.drawPath(path, strokePaint);
        //line 3
        path.reset();
        path.moveTo(0, MathUtils.scaleAdd(offset, 3, 2, height * 2 / 5));
        path.lineTo(PathSegments.lineToDivide(path, unit * 2, MathUtils.scaleAdd(offset, 3, 2, height * 2 / 5), width, 3, unit),
                MathUtils.scaleAdd(offset, 3, 2, height * 3 / 5));
        path.lineTo(width * 2 / 3 + unit, MathUtils.scaleAdd(offset, 3, 2, height * 3 / 5));
        t = PathUtils.lineToSubtractScaled(path, width - width / 4 + unit, MathUtils.scaleAdd(offset, 3, 2, height / 2), unit, 3, width);
        path.lineTo(t, MathUtils.scaleAdd(offset, 3, 2, height / 2));
        path.lineTo(width, MathUtils.scaleAdd(offset, 3, 2, height / 15 + height * 2 / 5));
        canvas.drawPath(path, strokePaint);
        //line 4
        path.reset();
        path.lineTo(PathSegments.moveToDivide(path, 0, height * 2 / 5 - offset / 2, unit, 7, 2), height * 2 / 5 - offset / 2);
        t = PathUtils.lineToScaled(path, unit / 2 + width / 3, height * 3 / 5 - offset / 2, width, 2, 3) - unit / 2;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 - offset / 2, width, 4, width) - unit / 2;
        path.lineTo(t, height / 2 - offset / 2);
        // The expression evaluates as (unit * 7) / 2, which is 63 at unit 18, so multiplying
        // before dividing keeps the half unit that unit / 2 * 7 would drop.
        path.lineTo(width - unit * 7 / 2, height / 2 - offset / 2);
        path.lineTo(width, height / 15 + height * 2 / 5 - offset);
        canvas.drawPath(path, strokePaint);
        //line 5
        path.reset();
        path.moveTo(0, height * 2 / 5 - offset);
        path.lineTo(PaintUtils.lineToDivideAdd(path, unit * 4, height * 2 / 5 - offset, width, 3, unit), height * 3 / 5 - offset);
        t = width * 2 / 3 - unit;
        t = PathSegments.lineToSubtract(path, t, height * 3 / 5 - offset, width, 4, width) - unit / 2;
        t = PathUtils.lineToSubtractScaled(path, t, height / 2 - offset, unit, 4, width);
        path.lineTo(t, height / 2 - offset);
        path.lineTo(width, StringUtils.subtractScaled(offset, 3, 2, height / 15 + height * 2 / 5));
        canvas.drawPath(path, strokePaint);
        //line 6
        path.reset();
        path.lineTo(PathSegments.moveToDivide(path, 0, StringUtils.subtractScaled(offset, 3, 2, height * 2 / 5), unit, 9, 2),
                StringUtils.subtractScaled(offset, 3, 2, height * 2 / 5));
        t = PathUtils.lineToScaled(path, MathUtils.scaleAdd(unit, 3, 2, width / 3),
                StringUtils.subtractScaled(offset, 3, 2, height * 3 / 5), width, 2, 3);
        // The cast truncates t toward zero before the subtraction, so a helper result such as
        // 720.6 becomes 720.
        path.lineTo(StringUtils.subtractScaled(unit, 3, 2, (int) t), StringUtils.subtractScaled(offset, 3, 2, height * 3 / 5));
        path.lineTo(width - width / 4 - unit, StringUtils.subtractScaled(offset, 3, 2, height / 2));
        path.lineTo(width - unit * 9 / 2, StringUtils.subtractScaled(offset, 3, 2, height / 2));
        path.lineTo(width, StringUtils.subtractScaled(offset, 5, 2, height / 15 + height * 2 / 5));
        canvas.drawPath(path, strokePaint);
        //line 7
        path.reset();
        path.moveTo(0, height * 2 / 5 - offset * 2);
        path.lineTo(unit * 5, height * 2 / 5 - offset * 2);
        // Nested calls evaluate innermost first: lineToScaled, then lineToSubtract, subtractScaled
        // and lineToSubtractScaled, each path-taking one receiving the path, before the outer
        // lineTo adds the vertex at height / 2 - offset * 2.
        path.lineTo(PathUtils.lineToSubtractScaled(path,
                StringUtils.subtractScaled(unit, 3, 2,
                        PathSegments.lineToSubtract(path,
                                PathUtils.lineToScaled(path, unit * 2 + width / 3, height * 3 / 5 - offset * 2, width, 2, 3) - unit * 2,
                                height * 3 / 5 - offset * 2, width, 4, width)),
                height / 2 - offset * 2, unit, 5, width), height / 2 - offset * 2);
        path.lineTo(width, StringUtils.subtractScaled(offset, 7, 2, height / 15 + height * 2 / 5));
        canvas.drawPath(path, strokePaint);

        //bottom lines
        path.reset();
        // Bottom traces: eleven contours built from helpers given width * 3 / 5 and height, each
        // ended with a dot. A step's helper result plus unit * 5 gives the next x, and the ending
        // y is height - height / 4 - offset * k for k from 0 to 10, which is 1440 down to 1250 at
        // height 1920.
        t = PathSegments.moveToDivide(path, width * 3 / 5, height, width, 3, 5);
        t = unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5);
        t = unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5);
        path.lineTo(t, height - height / 4);
        // The dot's x is drawResetScaled's return value plus unit * 5, not t; that call receives
        // the canvas, path and strokePaint just before the dot is drawn.
        canvas.drawCircle(unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5),
                height - height / 4, unit / 3, fillPaint);
        // Each later trace adds a growing shift to its x values: unit / 2 here, then amounts from
        // helpers alternating with unit * 2, unit * 3, unit * 4 and unit * 5.
        t = unit / 2 + PathSegments.resetPathScaled(path, width, 3, 5);
        t = unit / 2 + PathSegments.moveToDivide(path, t, height, width, 3, 5);
        t = unit / 2 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = unit / 2 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset);
        t = unit / 2 + (unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset, unit / 3, fillPaint);
        path.reset();
        // This trace starts from an explicit reset and a literal point at width * 3 / 5 + unit
        // (666 at width 1080) instead of the resetPathScaled and moveToDivide pair its neighbours
        // use.
        path.moveTo(width * 3 / 5 + unit, height);
        t = MathUtils.addMultiple(unit, 5, PathUtils.lineToScaled(path, width * 3 / 5 + unit, height - height / 6, width, 3, 5), unit);
        t = MathUtils.addMultiple(unit, 5, PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5), unit);
        // The end y rises by one offset per trace, 19 pixels at height 1920, which spreads the
        // dots vertically.
        path.lineTo(t, height - height / 4 - offset * 2);
        t = MathUtils.addMultiple(unit, 5, PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5), unit);
        canvas.drawCircle(t, height - height / 4 - offset * 2, unit / 3, fillPaint);
        t = MathUtils.scaleAdd(unit, 3, 2, PathSegments.resetPathScaled(path, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 3, 2, PathSegments.moveToDivide(path, t, height, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 3, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 3, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 3);
        t = MathUtils.scaleAdd(unit, 3, 2, unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 3, unit / 3, fillPaint);
        t = unit * 2 + PathSegments.resetPathScaled(path, width, 3, 5);
        t = unit * 2 + PathSegments.moveToDivide(path, t, height, width, 3, 5);
        t = unit * 2 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = unit * 2 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 4);
        t = unit * 2 + (unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 4, unit / 3, fillPaint);
        t = MathUtils.scaleAdd(unit, 5, 2, PathSegments.resetPathScaled(path, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 5, 2, PathSegments.moveToDivide(path, t, height, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 5, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 5, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 5);
        t = MathUtils.scaleAdd(unit, 5, 2, unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 5, unit / 3, fillPaint);
        t = unit * 3 + PathSegments.resetPathScaled(path, width, 3, 5);
        t = unit * 3 + PathSegments.moveToDivide(path, t, height, width, 3, 5);
        t = unit * 3 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = unit * 3 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 6);
        t = unit * 3 + (unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 6, unit / 3, fillPaint);
        t = MathUtils.scaleAdd(unit, 7, 2, PathSegments.resetPathScaled(path, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 7, 2, PathSegments.moveToDivide(path, t, height, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 7, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 7, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 7);
        t = MathUtils.scaleAdd(unit, 7, 2, unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 7, unit / 3, fillPaint);
        t = unit * 4 + PathSegments.resetPathScaled(path, width, 3, 5);
        t = unit * 4 + PathSegments.moveToDivide(path, t, height, width, 3, 5);
        t = unit * 4 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = unit * 4 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 8);
        t = unit * 4 + (unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 8, unit / 3, fillPaint);
        t = MathUtils.scaleAdd(unit, 9, 2, PathSegments.resetPathScaled(path, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 9, 2, PathSegments.moveToDivide(path, t, height, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 9, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = MathUtils.scaleAdd(unit, 9, 2, unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 9);
        t = MathUtils.scaleAdd(unit, 9, 2, unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 9, unit / 3, fillPaint);
        t = unit * 5 + PathSegments.resetPathScaled(path, width, 3, 5);
        t = unit * 5 + PathSegments.moveToDivide(path, t, height, width, 3, 5);
        t = unit * 5 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 6, width, 3, 5));
        t = unit * 5 + (unit * 5 + PathUtils.lineToScaled(path, t, height - height / 5, width, 3, 5));
        path.lineTo(t, height - height / 4 - offset * 10);
        t = unit * 5 + (unit * 5 + PathUtils.drawResetScaled(canvas, path, strokePaint, width, 3, 5));
        canvas.drawCircle(t, height - height / 4 - offset * 10, unit / 3, fillPaint);
        //line 9
        path.reset();
        path.moveTo(width / 2 - unit * 5, height);
        path.lineTo(width / 2 - unit * 5, height - height / 6);
        path.lineTo(width / 2 - unit * 10, height - height / 5);
        // StringUtils.subtractScaled(height, 29, 100, height) supplies the y of the vertex visited
        // between height - height / 5 and height - height / 3.
        path.lineTo(width / 2 - unit * 10, StringUtils.subtractScaled(height, 29, 100, height));
        path.lineTo(width / 2 - unit * 15, height - height / 3);
        path.lineTo(width / 2 - unit * 15, height / 2);
        canvas.drawPath(path, strokePaint);
        // The dot marks the diagonal's top end at (width / 2 - unit * 15, height / 2).
        canvas.drawCircle(width / 2 - unit * 15, height / 2, unit / 3, fillPaint);
        path.reset();
        path.moveTo(width / 2 - unit * 5, height);
        path.lineTo(width / 2 - unit * 5, height - height / 6);
        path.lineTo(width / 2 - unit * 10, height - height / 5);
        path.lineTo(width / 2 - unit * 10, StringUtils.subtractScaled(height, 29, 100, height));
        path.lineTo(width / 2 - unit * 15, height - height / 3);
        path.lineTo(width / 2 - unit * 15, height / 2);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 - unit * 15, height / 2, unit / 3, fillPaint);
        //line 10
        path.reset();
        path.moveTo(width / 2 - unit * 7, height);
        path.lineTo(width / 2 - unit * 7, height - height / 6);
        path.lineTo(width / 2 - unit * 12, height - height / 5);
        path.lineTo(width / 2 - unit * 12, StringUtils.subtractScaled(height, 29, 100, height));
        path.lineTo(width / 2 - unit * 17, height - height / 3);
        path.lineTo(width / 2 - unit * 17, height / 2);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 - unit * 17, height / 2, unit / 3, fillPaint);
        //line 11
        path.reset();
        path.moveTo(width / 2 - unit * 9, height);
        path.lineTo(width / 2 - unit * 9, height - height / 6);
        path.lineTo(width / 2 - unit * 14, height - height / 5);
        path.lineTo(width / 2 - unit * 14, StringUtils.subtractScaled(height, 29, 100, height));
        path.lineTo(width / 2 - unit * 19, height - height / 3);
        path.lineTo(width / 2 - unit * 19, height / 2);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 - unit * 19, height / 2, unit / 3, fillPaint);
        //line 12
        path.reset();
        path.moveTo(width / 2 - unit * 3, height);
        path.lineTo(width / 2 - unit * 3, height - height / 6);
        path.lineTo(width / 2 - unit * 8, height - height / 5);
        path.lineTo(width / 2 - unit * 8, StringUtils.subtractScaled(height, 29, 100, height));
        path.lineTo(width / 2 - unit * 13, height - height / 3);
        path.lineTo(width / 2 - unit * 13, height / 2);
        canvas.drawPath(path, strokePaint);
        canvas.drawCircle(width / 2 - unit * 13, height / 2, unit / 3, fillPaint);
        //line 13
        path.reset();
        // Top-right ticks: the first contour runs (width - 2 unit, 0), (width - unit, 2 offset),
        // (width - unit, height / 4), (width, height / 4 + offset); at 1080 x 1920 that is (1044,
        // 0), (1062, 38), (1062, 480), (1080, 499).
        path.moveTo(width - unit * 2, 0);
        path.lineTo(width - unit, offset * 2);
        path.lineTo(width - unit, height / 4);
        path.lineTo(width, height / 4 + offset);
        // Each repetition passes a rising count, 5 to 12, with unit and width to
        // drawResetSubtract, then nests moveToSubtract inside lineToSubtractScaled, so the move is
        // evaluated before the lineTo that follows it.
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 5, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 2, width), offset * 4, unit, 2, width), height / 4);
        // The right-edge end point drops by one offset per repetition, from offset * 2 to offset *
        // 9 below height / 4.
        path.lineTo(width, offset * 2 + height / 4);
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 6, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 3, width), offset * 4, unit, 3, width), height / 4);
        path.lineTo(width, offset * 3 + height / 4);
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 7, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 4, width), offset * 4, unit, 4, width), height / 4);
        path.lineTo(width, offset * 4 + height / 4);
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 8, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 5, width), offset * 4, unit, 5, width), height / 4);
        path.lineTo(width, offset * 5 + height / 4);
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 9, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 6, width), offset * 4, unit, 6, width), height / 4);
        path.lineTo(width, offset * 6 + height / 4);
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 10, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 7, width), offset * 4, unit, 7, width), height / 4);
        path.lineTo(width, offset * 7 + height / 4);
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 11, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 8, width), offset * 4, unit, 8, width), height / 4);
        path.lineTo(width, offset * 8 + height / 4);
        t = PaintUtils.drawResetSubtract(canvas, path, strokePaint, unit, 12, width);
        path.lineTo(PathUtils.lineToSubtractScaled(path, PathSegments.moveToSubtract(path, t, 0, unit, 9, width), offset * 4, unit, 9, width), height / 4);
        path.lineTo(width, offset * 9 + height / 4);

        //squares
        final float centerX = PathUtils.drawResetScaled(canvas, path, strokePaint, width, 60, 100);
        final float centerY = height * 20 / 100;
        // Sixteen concentric squares; at 1080 wide the half-sides from plain arithmetic are 54,
        // 63, 72, 90, 108, 126, 144, 162 and 180, interleaved with sizes from MathUtils.scaleAdd
        // on unit.
        float size = width / 20;
        // rect.set takes left, top, right and bottom, so each rectangle is a square of side 2 *
        // size centered on (centerX, centerY).
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        // unit / 2 and width / 20 are both integer divisions, added and then stored as a float: 9
        // + 54 = 63 at width 1080.
        size = unit / 2 + width / 20;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = width / 20 + unit;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = MathUtils.scaleAdd(unit, 3, 2, width / 20);
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = unit * 2 + width / 20;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = MathUtils.scaleAdd(unit, 5, 2, width / 20);
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = unit * 3 + width / 20;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = MathUtils.scaleAdd(unit, 7, 2, width / 20);
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = unit * 4 + width / 20;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = MathUtils.scaleAdd(unit, 9, 2, width / 20);
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = unit * 5 + width / 20;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = MathUtils.scaleAdd(unit, 11, 2, width / 20);
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = unit * 6 + width / 20;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = MathUtils.scaleAdd(unit, 13, 2, width / 20);
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = unit * 7 + width / 20;
        rect.set(centerX - size, centerY - size, centerX + size, size + centerY);
        canvas.drawRect(rect, strokePaint);
        size = MathUtils.scaleAdd(unit, 15, 2, width / 20);
        rect.set(centerX - size, centerY - size, centerX + size, centerY + size);
        canvas.drawRect(rect, strokePaint);

        //bottom waves
        path.reset();
        // Bottom wave outline from the bottom-left corner: (0, 1920), (180, 1680), (180, 1536) at
        // 1080 x 1920, then helper steps with scale pairs from 44/100 to 85/100 that carry x
        // forward in t.
        path.moveTo(0, height);
        path.lineTo(width / 6, height - height / 8);
        path.lineTo(width / 6, height - height / 5);
        t = PathUtils.lineToScaled(path, unit * 3 + width / 5, height - height / 5 - height / 20, width, 44, 100);
        t = PathUtils.lineToScaled(path, t, height - height / 4, width, 60, 100);
        t = PathUtils.lineToScaled(path, t, height - height / 3, width, 75, 100);
        t = PathUtils.lineToScaled(path, t, height - height / 3, width, 80, 100);
        t = PathUtils.lineToScaled(path, t, offset * 3 + (height - height / 3), width, 80, 100);
        t = PathUtils.lineToScaled(path, t, offset * 2 + (height - height / 4), width, 85, 100);
        t = PathUtils.lineToScaled(path, t, offset * 6 + (height - height / 4), width, 85, 100);
        path.lineTo(t, height);
        // The outline wave uses outlinePaint; the two parallel waves after it use strokePaint.
        canvas.drawPath(path, outlinePaint);
        path.reset();
        // The second wave starts offset * 3 / 2 above the bottom, 28 at offset 19 because 57 / 2
        // truncates.
        path.moveTo(0, height - offset * 3 / 2);
        path.lineTo(PathSegments.lineToDivide(path, width / 6 - unit, height - height / 8, width, 6, unit), height - height / 5);
        t = PathUtils.lineToScaled(path, unit * 3 + width / 5, height - height / 5 - height / 20 - offset, width, 43, 100);
        t = PathUtils.lineToScaled(path, t, height - height / 5 - height / 20 - offset, width, 60, 100);
        t = PathUtils.lineToScaled(path, t, height - height / 3 - offset, width, 75, 100);
        t = PathUtils.lineToScaled(path, t, height - height / 3 - offset, width, 75, 100);
        path.lineTo(t, height - height / 3 - offset);
        // The right end uses fixed arithmetic: width * 80 / 100 + unit is 882 and width * 85 / 100
        // + unit is 936 at width 1080 with unit 18.
        path.lineTo(width * 80 / 100 + unit, offset * 3 + (height - height / 3));
        path.lineTo(width * 80 / 100 + unit, height - height / 4 + offset);
        path.lineTo(width * 85 / 100 + unit, offset * 5 + (height - height / 4));
        path.lineTo(width * 85 / 100 + unit, height);
        // The helper, given the canvas, path and strokePaint, runs before moveTo; its return is
        // the starting y of the third wave at x 0.
        path.moveTo(0, PaintUtils.drawResetSubtract(canvas, path, strokePaint, offset, 2, height));
        path.lineTo(StringUtils.subtractScaled(unit, 3, 2, width / 6), height - height / 8);
        path.lineTo(StringUtils.subtractScaled(unit, 3, 2, width / 6), height - height / 5);
        t = PathUtils.lineToScaled(path, unit * 3 + width / 5,
                StringUtils.subtractScaled(offset, 3, 2, height - height / 5 - height / 20), width, 43, 100);
        t = PathUtils.lineToScaled(path, t, StringUtils.subtractScaled(offset, 3, 2, height - height / 5 - height / 20), width, 60, 100);
        t = PathUtils.lineToScaled(path, t, StringUtils.subtractScaled(offset, 3, 2, height - height / 3), width, 75, 100);
        t = PathUtils.lineToScaled(path, t, StringUtils.subtractScaled(offset, 3, 2, height - height / 3), width, 75, 100);
        // From here each helper result gets an extra shift, unit * 2 and then a MathUtils.scaleAdd
        // on unit, before it feeds the next step.
        t = unit * 2 + PathUtils.lineToScaled(path, t, StringUtils.subtractScaled(offset, 3, 2, height - height / 3), width, 80, 100);
        t = unit * 2 + PathUtils.lineToScaled(path, t, MathUtils.scaleAdd(offset, 7, 2, height - height / 3), width, 80, 100);
        t = MathUtils.scaleAdd(unit, 3, 2, PathUtils.lineToScaled(path, t, offset / 2 + (height - height / 4), width, 85, 100));
        t = MathUtils.scaleAdd(unit, 3, 2, PathUtils.lineToScaled(path, t, offset * 5 + (height - height / 4) - offset / 2, width, 85, 100));
        path.lineTo(t, height);
        canvas.drawPath(path, strokePaint);
        for (int r = 0; r <= 5; ++r) {
            // Middle dot rows are anchored at width / 8 (135 at width 1080) rather than width / 3;
            // this first row sits at y 960 - 128 + 48 = 880 for height 1920.
            canvas.drawCircle(width / 8 + unit * r, height / 2 - height / 15 + height / 40, unit / 3, fillPaint);
        }
        for (int r = 0; r <= 3; ++r) {
            canvas.drawCircle(width / 8 + unit * 17 + unit * r, height / 2 - height / 15 + height / 40, unit / 3, fillPaint);
        }
        // Twenty-one dots, spanning x 135 to 495 at unit 18.
        for (int r = 0; r <= 20; ++r) {
            canvas.drawCircle(width / 8 + unit * r, height / 2 - height / 15 + height / 25, unit / 3, fillPaint);
        }
        for (int r = 0; r <= 13; ++r) {
            canvas.drawCircle(MathUtils.scaleAdd(unit, 3, 2, width / 8) + unit * r, height / 2 - height / 15 + height / 20, unit / 3, fillPaint);
        }
        // The last group begins 17 units right of width / 8 (441 at unit 18) and holds four dots.
        for (int r = 0; r <= 3; ++r) {
            canvas.drawCircle(width / 8 + unit * 17 + unit * r, height / 2 - height / 15 + height / 20, unit / 3, fillPaint);
        }
    }
}
