/*
 * Draws a fixed ornament of translucent line segments, open rings and solid dots on a black
 * background. All sizes come from `unit` and from percentages of `height` and `width`. `onDraw`
 * strokes a band along the top edge, repeats it along the bottom edge, and places dots at many
 * segment ends. It then draws a separate stepped motif around (`originX`, `originY`). One shared
 * `paint` and one shared `path` carry state through the whole pass: the path is reset between
 * shapes, and the paint's width and style are switched in a fixed order (thin stroke, ring stroke,
 * wide stroke, fill). `getPossibleColorList` supplies twenty pairs of colour strings, and `onDraw`
 * parses only the first string of `colorPairs`.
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

/**
 * A `PaletteView` subclass that adds two things: a colour list and an `onDraw` that reads the
 * public fields below. Those fields must be assigned before the first draw. `paint`, `path` and
 * `colorPairs` are dereferenced without checks, so a null in any of them raises a
 * `NullPointerException` inside `onDraw`.
 */
public final class PatternView4 extends PaletteView {
    /**
     * Shared by every drawing call, and `onDraw` mutates its colour, stroke width and style as it
     * goes. It ends each pass in `FILL` style with stroke width `unit`. The next pass does not
     * inherit that state, because `onDraw` sets width, style and colour again before its first
     * stroke.
     */
    public Paint paint;
    /**
     * Horizontal extent in pixels. The right-hand shapes are placed at `width - unit * k`, so a
     * shape at `k = 6` sits six units in from the right edge.
     */
    public int width;
    public int height;
    public int originX;
    public int originY;
    /**
     * Base length for almost every size in `onDraw`. With `unit = 16`, the first strokes are 4 px
     * wide, the ring dots have radius 5.6, the motif strokes are 16 px wide and the solid dots
     * have radius 16. Zero makes every unit-based length zero.
     */
    public int unit;
    /**
     * Only index 0 is read here. An empty array throws `ArrayIndexOutOfBoundsException` in
     * `onDraw`, and a string that `Color.parseColor` cannot parse throws
     * `IllegalArgumentException`.
     */
    public String[] colorPairs;
    /**
     * One `Path` is reused for every shape. `reset()` is called before each new shape so that
     * `drawPath` does not repaint the segments of the previous shape on top of themselves.
     */
    public Path path;

    public PatternView4(Context context) {
        super(context);
    }

    /**
     * `unit * 35` is an int product, and dividing by `100f` makes the radius a float. For `unit =
     * 16` that is 560 / 100f = 5.6. The current `paint` style decides whether the circle is a ring
     * or a disc.
     */
    public final void drawSmallDot(int x, int y, Canvas canvas) {
        // radius is 35% of a unit
        canvas.drawCircle(x, y, unit * 35 / 100f, paint);
    }

    /**
     * The radius equals `unit`. This is used only at the end of `onDraw`, after the style has been
     * switched to `FILL`, so these circles come out as solid discs.
     */
    public final void drawDot(int x, int y, Canvas canvas) {
        // radius is one unit
        canvas.drawCircle(x, y, unit, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new list is built on each call, so callers can modify it without affecting later
        // calls. It always holds twenty pairs.
        List<String[]> possibleColors = new LinkedList<>();
        // Each pair repeats the same six hex colour digits with a different leading alpha byte,
        // `33` then `26`. The second string of each pair is therefore the more transparent one.
        possibleColors.add(new String[]{"#3301FDD7", "#2601FDD7"});
        possibleColors.add(new String[]{"#33FFCD02", "#26FFCD02"});
        possibleColors.add(new String[]{"#330BD318", "#260BD318"});
        possibleColors.add(new String[]{"#3387CEFA", "#2687CEFA"});
        possibleColors.add(new String[]{"#33FF0000", "#26FF0000"});
        possibleColors.add(new String[]{"#33FF2D55", "#26FF2D55"});
        possibleColors.add(new String[]{"#33C86EDF", "#26C86EDF"});
        possibleColors.add(new String[]{"#33808000", "#26808000"});
        possibleColors.add(new String[]{"#33F0A30A", "#26F0A30A"});
        possibleColors.add(new String[]{"#33A04000", "#26A04000"});
        possibleColors.add(new String[]{"#33CCCCCC", "#26CCCCCC"});
        possibleColors.add(new String[]{"#3376608A", "#2676608A"});
        possibleColors.add(new String[]{"#3387794E", "#2687794E"});
        possibleColors.add(new String[]{"#33D80073", "#26D80073"});
        possibleColors.add(new String[]{"#336D8764", "#266D8764"});
        possibleColors.add(new String[]{"#33825A2C", "#26825A2C"});
        possibleColors.add(new String[]{"#334d79ff", "#264d79ff"});
        possibleColors.add(new String[]{"#33ff6600", "#26ff6600"});
        possibleColors.add(new String[]{"#336A00FF", "#266A00FF"});
        possibleColors.add(new String[]{"#331BA1E2", "#261BA1E2"});
        return possibleColors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The parent draws first, and then `drawColor(Color.BLACK)` floods the whole clip opaque.
        // Anything `super.onDraw` painted is covered, and the translucent strokes that follow
        // blend only over black.
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Stroke width is a quarter of a unit, for example 4f * 16 / 16 = 4 px.
        paint.setStrokeWidth(4f * unit / 16);
        paint.setStyle(Paint.Style.STROKE);
        // Every stroke until the colour list is read again uses this first colour. The dot and
        // motif passes further down change only width and style, never colour.
        paint.setColor(Color.parseColor(colorPairs[0]));
        // first lines
        canvas.drawLine(unit / 2f, 0, unit / 2f, height * 10 / 100f, paint);
        canvas.drawLine(unit * 2, 0, unit * 2, height * 10 / 100f, paint);
        // first nest
        path.reset();
        // The first nest starts at the top edge at x = 6u. After the helper extends it, straight
        // segments take it to x = 3.5u, between 5% and 8% of the height.
        path.moveTo(unit * 6, 0);
        PathUtils.lineToFraction(height, 2.5f, 100, path, unit * 6);
        path.lineTo(unit * 3.5f, height * 5 / 100f);
        path.lineTo(unit * 3.5f, height * 8 / 100f);
        canvas.drawPath(path, paint);

        path.reset();
        // second top part
        path.moveTo(unit * 7, 0);
        // These helpers receive the path as an argument and append to it. The starting x of each
        // call matches where the previous segment ended: 7u first, then 4.5u.
        PaintUtils.lineDownByRatio(unit, 2f, height * 2.5f / 100f, path, unit * 7);
        PaintUtils.lineDownByRatio(unit, 2f, height * 5 / 100f, path, unit * 4.5f);
        path.lineTo(unit * 4.5f, height * 12 / 100f);
        canvas.drawPath(path, paint);

        // bottom part
        path.reset();
        // The start point mixes units and percentages. With `unit = 16` and `height = 1800`, y =
        // 16 * 3 / 2f + 1800 * 2.5f / 100f = 24 + 45 = 69.
        path.moveTo(unit * 5.5f, unit * 3 / 2f + height * 2.5f / 100f);
        path.lineTo(unit * 7, height * 6 / 100f + unit);
        path.lineTo(unit * 7, height * 13 / 100f);
        canvas.drawPath(path, paint);
        path.reset();
        // big curve
        path.moveTo(unit * 8, 0);
        path.lineTo(unit * 8, height * 10 / 100f);
        // Java evaluates nested arguments innermost first. The `13`-percent helper therefore runs
        // and returns before the `15`-percent one, and its return value becomes the x input of the
        // outer call. The outer return value in turn becomes the x of the final `lineTo` at 20%
        // height.
        path.lineTo(PaintUtils.lineToAndGetOffset(height * 15, 100, path, PaintUtils.lineToAndGetOffset(height * 13, 100, path, unit * 10.5f, unit, 9), unit, 9), height * 20 / 100f);
        canvas.drawPath(path, paint);
        path.reset();
        // small curve
        path.lineTo(PaintUtils.lineToAndGetOffset(height * 15, 100, path, PaintUtils.moveToAndGetOffset(height * 13, 100, path, unit * 10.5f, unit, 12), unit, 12), height * 20 / 100f);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit * 9, 0);
        // The corner sits half a unit above the 10% line. With `height = 1800` and `unit = 16`,
        // that is 180 - 8 = 172.
        path.lineTo(unit * 9, height * 10 / 100f - unit / 2f);
        path.lineTo(unit * 13, height * 15 / 100f - unit / 2f);
        path.lineTo(unit * 13, height * 17 / 100f);
        canvas.drawPath(path, paint);

        // Short ticks at x = 11u and x = 13.5u, 5% and 7% of the height long. The second tick
        // meets the apex of the chevron below.
        canvas.drawLine(unit * 11, 0, unit * 11, height * 5 / 100f, paint);
        canvas.drawLine(unit * 13.5f, 0, unit * 13.5f, height * 7 / 100f, paint);
        path.reset();
        // A chevron from 12.5u up to an apex at (13.5u, 7%) and back down to 14.5u. Both feet are
        // at 9% height.
        path.moveTo(unit * 12.5f, height * 9 / 100f);
        path.lineTo(unit * 13.5f, height * 7 / 100f);
        path.lineTo(unit * 14.5f, height * 9 / 100f);
        canvas.drawPath(path, paint);

        canvas.drawLine(unit * 16, 0, unit * 16, height * 5 / 100f, paint);
        path.reset();
        path.moveTo(unit * 18, 0);
        path.lineTo(unit * 18, height * 10 / 100f - unit / 2f);
        // This shape mirrors the one from 9u to 13u about x = 13.5u: 18 pairs with 9 and 14 pairs
        // with 13, with the same y values.
        path.lineTo(unit * 14, height * 15 / 100f - unit / 2f);
        path.lineTo(unit * 14, height * 17 / 100f);
        canvas.drawPath(path, paint);
        path.reset();

        path.moveTo(unit * 19, 0);
        // The same nested pattern as the big curve. The 10-percent helper runs first, and its
        // result is fed to the 15-percent helper, whose result sets x at 20% height.
        path.lineTo(PaintUtils.lineToAndGetOffset(height * 15, 100, path, PaintUtils.lineToAndGetOffset(height * 10, 100, path, unit * 19, unit, 15), unit, 15), height * 20 / 100f);
        canvas.drawPath(path, paint);
        path.reset();
        PaintUtils.moveDownByRatio(unit * 3, 2f, height * 10 / 100f, path, unit * 17);
        PaintUtils.lineDownByRatio(unit, 2f, height * 15 / 100f, path, unit * 20.5f);
        path.lineTo(unit * 20.5f, height * 20 / 100f);
        canvas.drawPath(path, paint);
        path.reset();
        // right side, measured from the right edge
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, width - unit * 20, 0, unit, 20, width), height * 10 / 100f);
        path.lineTo(width - unit * 16, height * 15 / 100f);
        path.lineTo(width - unit * 16, height * 20 / 100f);
        // The inner `drawResetAndGetRightOffset` call receives `canvas`, `path` and `paint`. It
        // runs before `moveDownBy`, while `path` still holds the right-side segments added just
        // above, and its return value becomes the x passed to `moveDownBy`.
        PathSegments.moveDownBy(unit, 2.5f, height * 10 / 100f, path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 17, width));
        path.lineTo(width - unit * 18.5f, height * 15 / 100f);
        path.lineTo(width - unit * 18.5f, height * 20 / 100f);
        // Two helpers are chained in one expression. The draw-and-reset call completes first and
        // gives its value to `moveToAndGetRightOffset`, whose result is the x of the point half a
        // unit above 10% height.
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 19, width), 0, unit, 19, width), height * 10 / 100f - unit / 2f);
        path.lineTo(width - unit * 15, height * 15 / 100f - unit / 2f);
        path.lineTo(width - unit * 15, height * 17 / 100f);
        canvas.drawPath(path, paint);
        // Right-hand ticks and chevron placed relative to `width`, at 12u, 14.5u and 13.5u to
        // 15.5u. Their heights match the left-side ticks and chevron.
        canvas.drawLine(width - unit * 12, 0, width - unit * 12, height * 5 / 100f, paint);
        canvas.drawLine(width - unit * 14.5f, 0, width - unit * 14.5f, height * 7 / 100f, paint);
        path.reset();
        path.moveTo(width - unit * 13.5f, height * 9 / 100f);
        path.lineTo(width - unit * 14.5f, height * 7 / 100f);
        path.lineTo(width - unit * 15.5f, height * 9 / 100f);
        canvas.drawPath(path, paint);
        canvas.drawLine(width - unit * 17, 0, width - unit * 17, height * 5 / 100f, paint);
        path.reset();
        path.moveTo(width - unit * 11.5f, height * 13 / 100f);
        path.lineTo(width - unit * 13, height * 15 / 100f);
        path.lineTo(width - unit * 13, height * 20 / 100f);
        // Each chained helper call in this block ends the current piece and starts the next. One
        // `drawPath` further down still strokes whatever `path` holds at that point.
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 10, width), 0, unit, 10, width), height * 10 / 100f - unit / 2f);
        path.lineTo(width - unit * 14, height * 15 / 100f - unit / 2f);
        path.lineTo(width - unit * 14, height * 17 / 100f);
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 9, width), 0, unit, 9, width), height * 10 / 100f);
        path.lineTo(width - unit * 11.5f, height * 13 / 100f);
        path.lineTo(width - unit * 9, height * 15 / 100f);
        path.lineTo(width - unit * 9, height * 20 / 100f);
        canvas.drawPath(path, paint);
        path.reset();

        // An exact mirror of the left start point: x = width - 5.5u instead of 5.5u, with the same
        // y of 1.5u plus 2.5% of the height.
        path.moveTo(width - unit * 5.5f, unit * 3 / 2f + height * 2.5f / 100f);
        path.lineTo(width - unit * 7, height * 6 / 100f + unit);
        path.lineTo(width - unit * 7, height * 13 / 100f);
        canvas.drawPath(path, paint);
        canvas.drawLine(width - unit * 8, 0, width - unit * 8, height * 7 / 100f, paint);
        path.reset();
        // The innermost call positions the path at width - 7u on the top edge. Its return value
        // then seeds the first down-step, mirroring the left path that starts at 7u.
        PaintUtils.lineDownByRatio(unit, 2f, height * 2.5f / 100f, path, PathSegments.moveToAndGetRightOffset(path, width - unit * 7, 0, unit, 7, width));
        PaintUtils.lineDownByRatio(unit, 2f, height * 5 / 100f, path, width - unit * 4.5f);
        path.lineTo(width - unit * 4.5f, height * 12 / 100f);
        canvas.drawPath(path, paint);
        // Mirrors of the two left bars at 0.5u and 2u, both reaching 10% of the height.
        canvas.drawLine(width - unit / 2f, 0, width - unit / 2f, height * 10 / 100f, paint);
        canvas.drawLine(width - unit * 2, 0, width - unit * 2, height * 10 / 100f, paint);
        path.reset();
        PathUtils.lineToFraction(height, 2.5f, 100, path, PathSegments.moveToAndGetRightOffset(path, width - unit * 6, 0, unit, 6, width));
        path.lineTo(width - unit * 3.5f, height * 5 / 100f);
        path.lineTo(width - unit * 3.5f, height * 8 / 100f);
        canvas.drawPath(path, paint);

        // reversed, along the bottom edge
        canvas.drawLine(unit / 2f, height, unit / 2f, height - height * 10 / 100f, paint);
        canvas.drawLine(unit * 2, height, unit * 2, height - height * 10 / 100f, paint);
        path.reset();
        path.moveTo(unit * 6, height);
        path.lineTo(unit * 6, PaintHelper.subtractFraction(height, 2.5f, 100, height));
        PaintUtils.lineUpByRatio(height * 5, 100, height, path, unit * 3.5f);
        PaintUtils.lineUpByRatio(height * 8, 100, height, path, unit * 3.5f);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit * 7, height);
        PaintUtils.lineUpByRatio(unit, 2f, PaintHelper.subtractFraction(height, 2.5f, 100, height), path, unit * 7);
        PaintUtils.lineUpByRatio(unit, 2f, height - height * 5 / 100f, path, unit * 4.5f);
        PaintUtils.lineUpByRatio(height * 12, 100, height, path, unit * 4.5f);
        canvas.drawPath(path, paint);
        path.reset();
        // The mirror of the top nest start: the top adds 1.5u below the 2.5% line, and this point
        // is 1.5u above the line computed by `subtractFraction`.
        path.moveTo(unit * 5.5f, PaintHelper.subtractFraction(height, 2.5f, 100, height) - unit * 3 / 2f);
        path.lineTo(unit * 7, height - height * 6 / 100f - unit);
        PaintUtils.lineUpByRatio(height * 13, 100, height, path, unit * 7);
        canvas.drawPath(path, paint);
        path.reset();
        // 1st curves start
        path.moveTo(unit * 8, height);
        PaintUtils.lineUpByRatio(height * 10, 100, height, path, unit * 8);
        path.lineTo(unit * 10.5f, height - height * 13 / 100f);
        path.lineTo(unit * 9, height - height * 15 / 100f);
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, unit * 9);
        canvas.drawPath(path, paint);
        path.reset();
        // 2nd small curve
        path.moveTo(unit * 10.5f, height - height * 13 / 100f);
        path.lineTo(unit * 12, height - height * 15 / 100f);
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, unit * 12);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit * 9, height);
        // Half a unit below the 90% line, mirroring the top corner that sits half a unit above
        // 10%. With `height = 1800` and `unit = 16`: 8 + 1620 = 1628.
        path.lineTo(unit * 9, unit / 2f + (height - height * 10 / 100f));
        path.lineTo(unit * 13, unit / 2f + (height - height * 15 / 100f));
        PaintUtils.lineUpByRatio(height * 17, 100, height, path, unit * 13);
        canvas.drawPath(path, paint);
        canvas.drawLine(unit * 11, height, unit * 11, height - height * 5 / 100f, paint);
        canvas.drawLine(unit * 13.5f, height, unit * 13.5f, height - height * 7 / 100f, paint);
        path.reset();
        // `x3` holds the left foot of the bottom chevron, 12.5u.
        float x3 = unit * 12.5f;
        PaintUtils.moveUpByRatio(height * 9, 100, height, path, x3);
        PaintUtils.lineUpByRatio(height * 7, 100, height, path, unit * 13.5f);
        PaintUtils.lineUpByRatio(height * 9, 100, height, path, unit * 14.5f);
        canvas.drawPath(path, paint);
        // small line
        canvas.drawLine(unit * 16, height, unit * 16, height - height * 5 / 100f, paint);
        path.reset();
        path.moveTo(unit * 18, height);
        path.lineTo(unit * 18, unit / 2f + (height - height * 10 / 100f));
        // Mirrors the shape from 9u to 13u about x = 13.5u, as in the top band.
        path.lineTo(unit * 14, unit / 2f + (height - height * 15 / 100f));
        PaintUtils.lineUpByRatio(height * 17, 100, height, path, unit * 14);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(unit * 19, height);
        path.lineTo(unit * 19, height - height * 10 / 100f);
        path.lineTo(unit * 15, height - height * 15 / 100f);
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, unit * 15);
        canvas.drawPath(path, paint);
        path.reset();
        PaintUtils.moveUpByRatio(unit * 3, 2f, height - height * 10 / 100f, path, unit * 17);
        PaintUtils.lineUpByRatio(unit, 2f, height - height * 15 / 100f, path, unit * 20.5f);
        // 20.5th inner line
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, unit * 20.5f);
        // The draw-and-reset helper is called first, with the path holding the bottom-left piece
        // just built. Its result is then passed to `moveToAndGetRightOffset` with `height` as the
        // y of the move.
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 20, width), height, unit, 20, width), height - height * 10 / 100f);
        path.lineTo(width - unit * 16, height - height * 15 / 100f);
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, width - unit * 16);
        PathSegments.moveUpBy(unit, 2.5f, height - height * 10 / 100f, path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 17, width));
        PaintUtils.lineUpByRatio(height * 15, 100, height, path, width - unit * 18.5f);
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, width - unit * 18.5f);
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 19, width), height, unit, 19, width), unit / 2f + (height - height * 10 / 100f));
        path.lineTo(width - unit * 15, unit / 2f + (height - height * 15 / 100f));
        PaintUtils.lineUpByRatio(height * 17, 100, height, path, width - unit * 15);
        canvas.drawPath(path, paint);
        canvas.drawLine(width - unit * 12, height, width - unit * 12, height - height * 5 / 100f, paint);
        canvas.drawLine(width - unit * 14.5f, height, width - unit * 14.5f, height - height * 7 / 100f, paint);
        path.reset();
        // `ten` is the x of the right chevron's first foot, width - 13.5u.
        float ten = width - unit * 13.5f;
        PaintUtils.moveUpByRatio(height * 9, 100, height, path, ten);
        PaintUtils.lineUpByRatio(height * 7, 100, height, path, width - unit * 14.5f);
        PaintUtils.lineUpByRatio(height * 9, 100, height, path, width - unit * 15.5f);
        canvas.drawPath(path, paint);
        // small line
        canvas.drawLine(width - unit * 17, height, width - unit * 17, height - height * 5 / 100f, paint);
        path.reset();
        // `nextTen` is the start x of this bottom-right piece, width - 11.5u, at 13% above the
        // bottom.
        float nextTen = width - unit * 11.5f;
        path.moveTo(nextTen, height - height * 13 / 100f);
        path.lineTo(width - unit * 13, height - height * 15 / 100f);
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, width - unit * 13);
        // As in the top band, each chained helper call in this expression runs before its
        // enclosing call and before `lineTo`. One `drawPath` at the end strokes what remains in
        // `path`.
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 10, width), height, unit, 10, width), unit / 2f + (height - height * 10 / 100f));
        path.lineTo(width - unit * 14, unit / 2f + (height - height * 15 / 100f));
        PaintUtils.lineUpByRatio(height * 17, 100, height, path, width - unit * 14);
        PaintUtils.lineUpByRatio(height * 10, 100, height, path, PathSegments.moveToAndGetRightOffset(path, PaintUtils.drawResetAndGetRightOffset(canvas, path, paint, unit, 9, width), height, unit, 9, width));
        path.lineTo(width - unit * 11.5f, height - height * 13 / 100f);
        path.lineTo(width - unit * 9, height - height * 15 / 100f);
        PaintUtils.lineUpByRatio(height * 20, 100, height, path, width - unit * 9);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(width - unit * 5.5f, PaintHelper.subtractFraction(height, 2.5f, 100, height) - unit * 3 / 2f);
        path.lineTo(width - unit * 7, height - height * 6 / 100f - unit);
        PaintUtils.lineUpByRatio(height * 13, 100, height, path, width - unit * 7);
        canvas.drawPath(path, paint);
        canvas.drawLine(width - unit * 8, height, width - unit * 8, height - height * 7 / 100f, paint);
        path.reset();
        // The move is done once and its returned x is kept in `sideFour`. The first up-step can
        // then start from it, mirroring the left path at 7u.
        float sideFour = PathSegments.moveToAndGetRightOffset(path, width - unit * 7, height, unit, 7, width);
        PaintUtils.lineUpByRatio(unit, 2f, PaintHelper.subtractFraction(height, 2.5f, 100, height), path, sideFour);
        PaintUtils.lineUpByRatio(unit, 2f, height - height * 5 / 100f, path, width - unit * 4.5f);
        PaintUtils.lineUpByRatio(height * 12, 100, height, path, width - unit * 4.5f);
        canvas.drawPath(path, paint);
        canvas.drawLine(width - unit / 2f, height, width - unit / 2f, height - height * 10 / 100f, paint);
        canvas.drawLine(width - unit * 2, height, width - unit * 2, height - height * 10 / 100f, paint);
        path.reset();
        path.lineTo(PathSegments.moveToAndGetRightOffset(path, width - unit * 6, height, unit, 6, width), PaintHelper.subtractFraction(height, 2.5f, 100, height));
        PaintUtils.lineUpByRatio(height * 5, 100, height, path, width - unit * 3.5f);
        PaintUtils.lineUpByRatio(height * 8, 100, height, path, width - unit * 3.5f);
        canvas.drawPath(path, paint);

        // The style is still `STROKE` here, so each `drawSmallDot` below draws an open ring of
        // radius 0.35u with a line a third of a unit wide. With `unit = 16`, that is radius 5.6
        // and width 5.33.
        paint.setStrokeWidth(unit / 3f);
        // These y values use integer division, so they can fall short of the float line ends. With
        // `height = 1999`, 1999 * 20 / 100 gives 399 where the line ended at 399.8.
        drawSmallDot(unit * 9, height * 20 / 100, canvas);
        // `unit / 2` is integer division. With `unit = 15` the ring centre lands at x = 7, while
        // the bar it caps is at 7.5.
        drawSmallDot(unit / 2, height * 10 / 100, canvas);
        // The cast truncates toward zero: with `unit = 15`, 12.5f * 15 = 187.5 becomes 187.
        drawSmallDot((int) (unit * 12.5f), height * 9 / 100, canvas);
        drawSmallDot(unit * 16, height * 5 / 100, canvas);
        drawSmallDot((int) (unit * 14.5f), height * 9 / 100, canvas);
        drawSmallDot(unit * 11, height * 5 / 100, canvas);
        // left hand
        drawSmallDot(unit * 2, height * 10 / 100, canvas);
        drawSmallDot((int) (unit * 3.5f), height * 8 / 100, canvas);
        drawSmallDot((int) (unit * 4.5f), height * 12 / 100, canvas);
        drawSmallDot(unit * 7, height * 13 / 100, canvas);
        //
        drawSmallDot(unit * 12, height * 20 / 100, canvas);
        drawSmallDot(unit * 13, height * 17 / 100, canvas);
        drawSmallDot(unit * 14, height * 17 / 100, canvas);
        drawSmallDot(unit * 15, height * 20 / 100, canvas);
        drawSmallDot((int) (unit * 20.5f), height * 20 / 100, canvas);
        ////
        drawSmallDot(width - unit * 16, height * 20 / 100, canvas);
        drawSmallDot((int) (width - unit * 18.5f), height * 20 / 100, canvas);
        drawSmallDot(width - unit * 15, height * 17 / 100, canvas);
        ////
        drawSmallDot(width - unit * 12, height * 5 / 100, canvas);
        drawSmallDot((int) (width - unit * 13.5f), height * 9 / 100, canvas);
        drawSmallDot((int) (width - unit * 15.5f), height * 9 / 100, canvas);
        drawSmallDot(width - unit * 17, height * 5 / 100, canvas);
        ////
        drawSmallDot(width - unit * 13, height * 20 / 100, canvas);
        drawSmallDot(width - unit * 14, height * 17 / 100, canvas);
        drawSmallDot(width - unit * 9, height * 20 / 100, canvas);
        drawSmallDot(width - unit * 7, height * 13 / 100, canvas);
        drawSmallDot(width - unit * 8, height * 7 / 100, canvas);
        drawSmallDot((int) (width - unit * 4.5f), height * 12 / 100, canvas);
        ////
        drawSmallDot(width - unit / 2, height * 10 / 100, canvas);
        drawSmallDot(width - unit * 2, height * 10 / 100, canvas);
        drawSmallDot((int) (width - unit * 3.5f), height * 8 / 100, canvas);
        // reverse

        drawSmallDot(unit * 9, GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        drawSmallDot(unit / 2, GeometryHelper.subtractRatio(height, 10, 100, height), canvas);
        drawSmallDot((int) (unit * 12.5f), GeometryHelper.subtractRatio(height, 9, 100, height), canvas);
        drawSmallDot(unit * 16, GeometryHelper.subtractRatio(height, 5, 100, height), canvas);
        drawSmallDot((int) (unit * 14.5f), GeometryHelper.subtractRatio(height, 9, 100, height), canvas);
        drawSmallDot(unit * 11, GeometryHelper.subtractRatio(height, 5, 100, height), canvas);
        // left hand
        drawSmallDot(unit * 2, GeometryHelper.subtractRatio(height, 10, 100, height), canvas);
        drawSmallDot((int) (unit * 3.5f), GeometryHelper.subtractRatio(height, 8, 100, height), canvas);
        drawSmallDot((int) (unit * 4.5f), GeometryHelper.subtractRatio(height, 12, 100, height), canvas);
        drawSmallDot(unit * 7, GeometryHelper.subtractRatio(height, 13, 100, height), canvas);
        //
        drawSmallDot(unit * 12, GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        drawSmallDot(unit * 13, GeometryHelper.subtractRatio(height, 17, 100, height), canvas);
        drawSmallDot(unit * 14, GeometryHelper.subtractRatio(height, 17, 100, height), canvas);
        drawSmallDot(unit * 15, GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        drawSmallDot((int) (unit * 20.5f), GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        ////
        drawSmallDot(width - unit * 16, GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        drawSmallDot((int) (width - unit * 18.5f), GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        drawSmallDot(width - unit * 15, GeometryHelper.subtractRatio(height, 17, 100, height), canvas);
        ////
        drawSmallDot(width - unit * 12, GeometryHelper.subtractRatio(height, 5, 100, height), canvas);
        drawSmallDot((int) (width - unit * 13.5f), GeometryHelper.subtractRatio(height, 9, 100, height), canvas);
        drawSmallDot((int) (width - unit * 15.5f), GeometryHelper.subtractRatio(height, 9, 100, height), canvas);
        drawSmallDot(width - unit * 17, GeometryHelper.subtractRatio(height, 5, 100, height), canvas);
        ////
        drawSmallDot(width - unit * 13, GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        drawSmallDot(width - unit * 14, GeometryHelper.subtractRatio(height, 17, 100, height), canvas);
        drawSmallDot(width - unit * 9, GeometryHelper.subtractRatio(height, 20, 100, height), canvas);
        drawSmallDot(width - unit * 7, GeometryHelper.subtractRatio(height, 13, 100, height), canvas);
        drawSmallDot(width - unit * 8, GeometryHelper.subtractRatio(height, 7, 100, height), canvas);
        drawSmallDot((int) (width - unit * 4.5f), GeometryHelper.subtractRatio(height, 12, 100, height), canvas);
        ////
        drawSmallDot(width - unit / 2, GeometryHelper.subtractRatio(height, 10, 100, height), canvas);
        drawSmallDot(width - unit * 2, GeometryHelper.subtractRatio(height, 10, 100, height), canvas);
        drawSmallDot((int) (width - unit * 3.5f), GeometryHelper.subtractRatio(height, 8, 100, height), canvas);
        // A full-unit stroke for the motif around the origin. This is several times thicker than
        // the band strokes.
        paint.setStrokeWidth(unit);
        path.reset();
        // motif drawn around the origin point
        int x1 = originX, y1 = originY;
        PathSegments.moveUpBy(unit, 10.5f, y1, path, x1 + (unit * 1.5f));
        path.lineTo(x1 + (unit * 1.5f), y1);
        path.lineTo(x1 + (unit * 4.5f), y1);
        PathSegments.lineUpBy(unit, 10.5f, y1, path, x1 + (unit * 4.5f));
        PathSegments.lineUpBy(unit, 10.5f, y1, path, x1 + (unit * 7.5f));
        PathSegments.lineUpBy(unit, 6.5f, y1, path, x1 + (unit * 7.5f));
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveUpBy(unit, 4.5f, y1, path, x1 + (unit * 7.5f));
        path.lineTo(x1 + (unit * 7.5f), y1);
        path.lineTo(x1 + (unit * 10.5f), y1);
        // Canvas y grows downward, so y1 - 9u is nine units above the origin. The piece climbs at
        // x = 10.5u and then runs across to 13.5u.
        path.lineTo(x1 + (unit * 10.5f), y1 - (unit * 9)); // top part trails
        path.lineTo(x1 + (unit * 13.5f), y1 - (unit * 9));
        PathSegments.lineDownBy(unit, 3.5f, y1, path, x1 + (unit * 13.5f));
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveDownBy(unit, 5.5f, y1, path, x1 + (unit * 13.5f));
        PathSegments.lineDownBy(unit, 10.5f, y1, path, x1 + (unit * 13.5f));
        PathSegments.lineDownBy(unit, 13.5f, y1, path, x1 + (unit * 10.5f));
        PathSegments.lineDownBy(unit, 13.5f, y1, path, x1 - (unit * 2.5f));
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveDownBy(unit, 13.5f, y1, path, x1 - (unit * 4.5f));
        PathSegments.lineDownBy(unit, 13.5f, y1, path, x1 - (unit * 10.5f));
        PathSegments.lineDownBy(unit, 9.5f, y1, path, x1 - (unit * 13.5f));
        // The left arm ends on the origin's horizontal at x1 - 13.5u. A solid dot is later placed
        // at exactly this point.
        path.lineTo(x1 - (unit * 13.5f), y1);
        canvas.drawPath(path, paint);
        path.reset();
        // last nest steps
        PathSegments.moveUpBy(unit, 3.5f, y1, path, x1 - (unit * 13.5f));
        PathSegments.lineUpBy(unit, 3.5f, y1, path, x1 - (unit * 10.5f));
        PathSegments.lineDownBy(unit, 5.5f, y1, path, x1 - (unit * 10.5f));
        PathSegments.lineDownBy(unit, 5.5f, y1, path, x1 - (unit * 7.5f));
        PathSegments.lineUpBy(unit, 10.5f, y1, path, x1 - (unit * 7.5f));
        PathSegments.lineUpBy(unit, 10.5f, y1, path, x1 - (unit * 4.5f));
        PathSegments.lineUpBy(unit, 8.5f, y1, path, x1 - (unit * 4.5f));
        canvas.drawPath(path, paint);
        path.reset();
        // The final piece runs from 4.5u left of the origin, along y1 to 1.5u left, and then
        // climbs at ±1.5u.
        PathSegments.moveUpBy(unit, 6.5f, y1, path, x1 - (unit * 4.5f));
        path.lineTo(x1 - (unit * 4.5f), y1);
        path.lineTo(x1 - (unit * 1.5f), y1);
        PathSegments.lineUpBy(unit, 14.5f, y1, path, x1 - (unit * 1.5f));
        PathSegments.lineUpBy(unit, 14.5f, y1, path, x1 + (unit * 1.5f));
        PathSegments.lineUpBy(unit, 12.5f, y1, path, x1 + (unit * 1.5f));
        canvas.drawPath(path, paint);

        // Switching to `FILL` turns the remaining circles into solid discs. Stroke width has no
        // effect on filled circles, so each disc's size comes from its radius of `unit` alone.
        paint.setStyle(Paint.Style.FILL);
        // The int casts truncate. With `unit = 15`, (x1 + 112.5) becomes x1 + 112 when x1 is
        // positive, so a disc can sit up to a pixel off the float path end.
        drawDot((int) (x1 + (unit * 7.5f)), (int) (y1 - (unit * 6.5f)), canvas);
        drawDot((int) (x1 + (unit * 13.5f)), (int) (y1 + (unit * 3.5f)), canvas);
        drawDot((int) (x1 - (unit * 2.5f)), (int) (y1 + (unit * 13.5f)), canvas);
        // Matches the explicit end point of the left arm, (x1 - 13.5u, y1). Only x needs a cast
        // here, because y1 is already an int.
        drawDot((int) (x1 - (unit * 13.5f)), y1, canvas);
        drawDot((int) (x1 - (unit * 4.5f)), (int) (y1 - (unit * 8.5f)), canvas);
        drawDot((int) (x1 + (unit * 1.5f)), (int) (y1 - (unit * 12.5f)), canvas);
    }

}
