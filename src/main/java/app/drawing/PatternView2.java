/*
 * Draws a fixed pattern of dots, polyline traces, stacked bands and nested squares on a black
 * background, and lists twenty hex color strings in getPossibleColorList. onDraw reads width,
 * height, cell and shift once into locals, and builds every coordinate from integer expressions of
 * them, so the picture scales with the view size and the cell spacing. One shared Path is refilled
 * trace by trace. Static helpers from PathSegments, StrokeSteps, CurveSteps, OffsetMath and
 * ProportionMath receive that path, and sometimes the canvas and a paint, and return the
 * coordinate for the next step, so reordering their calls changes what the path holds. The fields
 * path, bounds and the three paints must be non-null before the first draw.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import static app.drawing.PathSegments.lineToDivide;
import static app.drawing.PathSegments.lineToFraction;
import static app.drawing.PathSegments.lineToSubtract;
import static app.drawing.PathSegments.moveToSubtract;
import static app.drawing.PathSegments.resetPathScaled;
import static app.drawing.StrokeSteps.beginStroke;
import static app.drawing.StrokeSteps.divideStep;
import static app.drawing.StrokeSteps.strokeStep;
import static curves.CurveSteps.curveX;
import static curves.CurveSteps.curveY;
import static curves.CurveSteps.drawCurve;
import static offsets.OffsetMath.offsetC;
import static offsets.OffsetMath.offsetH;
import static proportions.ProportionMath.proportion;

/**
 * Final subclass of PaletteView whose public fields are the whole drawing state: the size and
 * spacing values go into the arithmetic, and the Path, RectF and Paint objects are reused on every
 * frame.
 */
public final class PatternView2 extends PaletteView {
    /**
     * Width in pixels as an int, so every division by it truncates; with 1080, w / 3 is 360 and w
     * / 8 is 135.
     */
    public int width;
    /**
     * Height in pixels, used the same way; with 1920, h / 40 is 48 and h * 3 / 5 is 1152.
     */
    public int height;
    /**
     * Reused rectangle for the nested squares, overwritten by set before each drawRect call, so no
     * RectF is allocated per frame.
     */
    public RectF bounds;
    /**
     * Paint for most traces, bands and squares; onDraw copies it into the local p.
     */
    public Paint linePaint;
    /**
     * Paint for every dot, each drawn with radius c / 3.
     */
    public Paint circlePaint;
    /**
     * Paint for the larger shapes and for a few traces that are handed this paint instead of p.
     */
    public Paint fillPaint;
    /**
     * Spacing between parallel bands and stacked trace ends; 0 makes those lines fall onto the
     * same positions.
     */
    public int shift;
    /**
     * Basic spacing unit between dots and neighbouring traces; with cell 30 the dot radius c / 3
     * is 10, and any cell below 3 gives radius 0.
     */
    public int cell;
    /**
     * Single Path shared by every trace in onDraw and cleared with reset before each new trace.
     */
    public Path path;
    public String[] tags;

    /**
     * Only passes the context up; every field keeps its Java default of 0 or null. onDraw
     * dereferences path, bounds and the paints, so they must be assigned before the view first
     * draws.
     */
    public PatternView2(Context context) {
        super(context);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        // A new LinkedList on each call, so callers may change the returned list without affecting
        // later calls.
        List<String[]> list = new LinkedList<>();
        // Each entry is a one-element array holding a "#"-prefixed hex string, and all twenty
        // share the same first two hex digits.
        list.add(new String[]{"#2600FFFF"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26b3ffb3"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});

        return list;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // The base class draws first; the opaque fill on the next line then covers the whole clip.
        super.onDraw(canvas);
        // Opaque black fills the whole clip, so every shape below is painted over a uniform
        // background.
        canvas.drawColor(0xff000000);

        // Copied once per frame, so the whole frame uses the same size values; all the arithmetic
        // below stays in int until the Canvas call converts it to float.
        int w = width, h = height;
        int c = cell;
        Paint p = linePaint;

        // rows of dots near the top edge
        for (int a = 0; a <= 5; a++)
            canvas.drawCircle(w / 3 + c * a, h / 40, c / 3, circlePaint);

        // 14 dots at the same height as the 6-dot row above, starting 17 cells right of w / 3;
        // with w = 1080 and c = 30 the first one sits at 360 + 510 = 870.
        for (int a = 0; a <= 13; a++)
            canvas.drawCircle(w / 3 + c * 17 + c * a, h / 40, c / 3, circlePaint);

        // 31 dots in a second row at h / 25 (76 for h = 1920), starting at x = w / 3 like the
        // first row.
        for (int a = 0; a <= 30; a++) {
            canvas.drawCircle(w / 3 + c * a, h / 25, c / 3, circlePaint);
        }

        // A third row at h / 20 whose start x comes from offsetH, so it can sit off the c grid
        // used by the other rows.
        for (int a = 0; a <= 13; a++) {
            canvas.drawCircle(offsetH(c, 3, 2, w / 3) + c * a, h / 20, c / 3, circlePaint);
        }

        // Four more dots on the third row, starting at the same x = w / 3 + 17c as the second
        // group of the first row.
        for (int a = 0; a <= 3; a++) {
            canvas.drawCircle(w / 3 + c * 17 + c * a, h / 20, c / 3, circlePaint);
        }

        // Single dots a little below the third row, at h / 20 + h / 60; with h = 1920 that is 96 +
        // 32 = 128.
        canvas.drawCircle(offsetC(c, 2, w / 3, c), h / 20 + h / 60, c / 3, circlePaint);
        canvas.drawCircle(w / 3 + c * 10, h / 20 + h / 60, c / 3, circlePaint);
        canvas.drawCircle(w / 3 + c * 14, h / 20 + h / 60, c / 3, circlePaint);
        canvas.drawCircle(w / 3 + c * 20, h / 20 + h / 60, c / 3, circlePaint);
        canvas.drawCircle(w / 3 + c * 20, h / 20 + h / 60, c / 3, circlePaint);

        // Local alias of the shared path; every trace below starts from reset or from a helper
        // that receives path0, and drawPath paints whatever the path holds at that moment.
        Path path0 = path;
        path0.reset();

        // traces starting at the right edge
        path0.moveTo(w, h / 5);

        // Carries the x returned by one helper into the next call, so each segment continues from
        // where the previous helper's value puts it.
        float x;

        // Java evaluates the inner lineToSubtract before the outer one, so the segment towards (w
        // - w / 4, h / 3) is handled first and its returned x feeds the step at h / 2; c * 4 then
        // shifts the result right by four cells.
        x = c * 4 + lineToSubtract(path0, lineToSubtract(path0, w - w / 4, h / 3, w, 4, w), h / 2, w, 4, w);
        // The same chain continues down at fixed heights: h / 2 + h / 40, then h * 3 / 5 + h / 30
        // and h * 3 / 5 + h / 15, while the added offset grows from 4 to 8 cells.
        x = c * 4 + lineToSubtract(path0, x, h / 2 + h / 40, w, 4, w);
        x = c * 8 + lineToSubtract(path0, x, h * 3 / 5 + h / 30, w, 4, w);
        x = c * 8 + lineToSubtract(path0, x, h * 3 / 5 + h / 15, w, 4, w);

        // The last vertical segment ends at h * 3 / 4 + h / 15, which is 1440 + 128 = 1568 for h =
        // 1920.
        path0.lineTo(x, h * 3 / 4 + h / 15);

        // This trace is drawn before the reset below, so it has to be painted before path0 is
        // reused.
        canvas.drawPath(path0, p);

        // The end dot uses a fixed x, c * 8 + (w - w / 4), computed directly rather than taken
        // from x; with w = 1080 and c = 30 it sits at 1050, at the same height as the trace's end.
        canvas.drawCircle(c * 8 + (w - w / 4), h * 3 / 4 + h / 15, c / 3, circlePaint);

        // Each later right-edge trace starts one cell higher (h / 5 - c, - 2c, - 3c) and adds one
        // cell less at each step, so the four traces run side by side.
        path0.reset();
        path0.moveTo(w, h / 5 - c);
        path0.lineTo(w - w / 4 - c, h / 3);
        x = c * 3 + lineToSubtract(path0, w - w / 4 - c, h / 2, w, 4, w);
        x = c * 3 + lineToSubtract(path0, x, h / 2 + h / 40, w, 4, w);
        x = c * 7 + lineToSubtract(path0, x, h * 3 / 5 + h / 30, w, 4, w);
        x = c * 7 + lineToSubtract(path0, x, h * 3 / 5 + h / 15, w, 4, w);

        path0.lineTo(x, h * 3 / 4 + h / 15);

        canvas.drawPath(path0, p);

        canvas.drawCircle(c * 7 + (w - w / 4), h * 3 / 4 + h / 15, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w, h / 5 - c * 2);

        // The inner result has c * 2 subtracted before it is passed on, so this trace's h / 2 step
        // moves two cells left of where the helper's return alone would put it.
        x = c * 2 + lineToSubtract(path0,
                lineToSubtract(path0, w - w / 4 - c * 2, h / 3, w, 4, w) - c * 2, h / 2, w, 4, w);
        x = c * 2 + lineToSubtract(path0, x, h / 2 + h / 40, w, 4, w);
        x = c * 6 + lineToSubtract(path0, x, h * 3 / 5 + h / 30, w, 4, w);
        x = c * 6 + lineToSubtract(path0, x, h * 3 / 5 + h / 15, w, 4, w);

        path0.lineTo(x, h * 3 / 4 + h / 15);

        canvas.drawPath(path0, p);

        canvas.drawCircle(c * 6 + (w - w / 4), h * 3 / 4 + h / 15, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w, h / 5 - c * 3);

        // The helper's return, less three cells, is used directly as the x of the h / 2 point
        // instead of being chained through x.
        path0.lineTo(lineToSubtract(path0, w - w / 4 - c * 3, h / 3, w, 4, w) - c * 3, h / 2);
        // From here this trace uses the fixed column w - w / 4 + c; with w = 1080 and c = 30 that
        // is 840.
        path0.lineTo(w - w / 4 + c, h / 2 + h / 40);
        x = c * 5 + lineToSubtract(path0, w - w / 4 + c, h * 3 / 5 + h / 30, w, 4, w);
        x = c * 5 + lineToSubtract(path0, x, h * 3 / 5 + h / 15, w, 4, w);

        path0.lineTo(x, h * 3 / 4 + h / 15);

        canvas.drawPath(path0, p);

        canvas.drawCircle(c * 5 + (w - w / 4), h * 3 / 4 + h / 15, c / 3, circlePaint);

        path0.reset();
        // A stepped shape from the top edge at w / 5 down to the bottom edge at w / 8, drawn with
        // fillPaint.
        path0.moveTo(w / 5, 0.0F);

        path0.lineTo(w / 5, h / 5);
        path0.lineTo(w / 5, h / 5);
        path0.lineTo(w / 5 + c * 5, h / 5 + h / 15);
        path0.lineTo(w / 5 + c * 5, h * 2 / 5);
        path0.lineTo(w / 5 + c * 5, h * 2 / 5);
        path0.lineTo(w / 5 + c * 10, h * 2 / 5 + h / 15);
        path0.lineTo(w / 5 + c * 10, h * 70 / 100);
        path0.lineTo(w / 8 , h * 90 / 100);
        path0.lineTo(w / 8 , h);

        canvas.drawPath(path0, fillPaint);

        path0.reset();
        path0.moveTo(w / 5 + c, 0.0F);

        // divideStep receives path0 and the start point (w / 5 + c, h / 5) and returns the x for
        // the point at that same height.
        path0.lineTo(divideStep(path0, w / 5 + c, h / 5, w, 5, c), h / 5);
        path0.lineTo(offsetC(c, 5, w / 5, c), h / 5 + h / 15);
        path0.lineTo(offsetC(c, 5, w / 5, c), h * 2 / 5);
        path0.lineTo(offsetC(c, 5, w / 5, c), h * 2 / 5);
        path0.lineTo(offsetC(c, 10, w / 5, c), h * 2 / 5 + h / 15);

        // Two chained divideStep calls with divisor argument 8 take the trace down to h * 70 / 100
        // and h * 90 / 100; the x returned by the second becomes the x of the final point on the
        // bottom edge.
        x = divideStep(path0, offsetC(c, 10, w / 5, c), h * 70 / 100, w, 8, c);
        x = divideStep(path0, x, h * 90 / 100, w, 8, c);

        path0.lineTo(x, h);

        // path0 is not reset here, so this moveTo opens a new subpath in the same Path.
        // beginStroke runs first with the canvas, the path and p, and its return plus two cells is
        // the start x on the top edge.
        path0.moveTo(c * 2 + beginStroke(canvas, path0, p, w, 5), 0.0F);

        // The same stepped outline as the filled shape, shifted right by two cells; the blocks
        // below repeat it at three to eight cells.
        path0.lineTo(c * 2 + w / 5, h / 5);
        path0.lineTo(c * 2 + w / 5, h / 5);
        path0.lineTo(c * 2 + (w / 5 + c * 5), h / 5 + h / 15);
        path0.lineTo(c * 2 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 2 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 2 + (w / 5 + c * 10), h * 2 / 5 + h / 15);
        path0.lineTo(c * 2 + (w / 5 + c * 10), h * 70 / 100);
        path0.lineTo(c * 2 + w / 8 , h * 90 / 100);
        path0.lineTo(c * 2 + w / 8 , h);

        path0.moveTo(c * 3 + beginStroke(canvas, path0, p, w, 5), 0.0F);

        path0.lineTo(c * 3 + w / 5, h / 5);
        path0.lineTo(c * 3 + w / 5, h / 5);
        path0.lineTo(c * 3 + (w / 5 + c * 5), h / 5 + h / 15);
        path0.lineTo(c * 3 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 3 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 3 + (w / 5 + c * 10), h * 2 / 5 + h / 15);
        path0.lineTo(c * 3 + (w / 5 + c * 10), h * 70 / 100);
        path0.lineTo(c * 3 + w / 8 , h * 90 / 100);
        path0.lineTo(c * 3 + w / 8 , h);

        path0.moveTo(c * 4 + beginStroke(canvas, path0, p, w, 5), 0.0F);

        path0.lineTo(c * 4 + w / 5, h / 5);
        path0.lineTo(c * 4 + w / 5, h / 5);
        path0.lineTo(c * 4 + (w / 5 + c * 5), h / 5 + h / 15);
        path0.lineTo(c * 4 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 4 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 4 + (w / 5 + c * 10), h * 2 / 5 + h / 15);
        path0.lineTo(c * 4 + (w / 5 + c * 10), h * 70 / 100);
        path0.lineTo(c * 4 + w / 8 , h * 90 / 100);
        path0.lineTo(c * 4 + w / 8 , h);

        path0.moveTo(c * 5 + beginStroke(canvas, path0, p, w, 5), 0.0F);

        path0.lineTo(c * 5 + w / 5, h / 5);
        path0.lineTo(c * 5 + w / 5, h / 5);
        path0.lineTo(c * 5 + (w / 5 + c * 5), h / 5 + h / 15);
        path0.lineTo(c * 5 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 5 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 5 + (w / 5 + c * 10), h * 2 / 5 + h / 15);
        path0.lineTo(c * 5 + (w / 5 + c * 10), h * 70 / 100);
        path0.lineTo(c * 5 + w / 8 , h * 90 / 100);
        path0.lineTo(c * 5 + w / 8 , h);

        path0.moveTo(c * 6 + beginStroke(canvas, path0, p, w, 5), 0.0F);

        path0.lineTo(c * 6 + w / 5, h / 5);
        path0.lineTo(c * 6 + w / 5, h / 5);
        path0.lineTo(c * 6 + (w / 5 + c * 5), h / 5 + h / 15);
        path0.lineTo(c * 6 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 6 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 6 + (w / 5 + c * 10), h * 2 / 5 + h / 15);
        path0.lineTo(c * 6 + (w / 5 + c * 10), h * 70 / 100);
        path0.lineTo(c * 6 + w / 8 , h * 90 / 100);
        path0.lineTo(c * 6 + w / 8 , h);

        path0.moveTo(c * 7 + beginStroke(canvas, path0, p, w, 5), 0.0F);

        path0.lineTo(c * 7 + w / 5, h / 5);
        path0.lineTo(c * 7 + w / 5, h / 5);
        path0.lineTo(c * 7 + (w / 5 + c * 5), h / 5 + h / 15);
        path0.lineTo(c * 7 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 7 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 7 + (w / 5 + c * 10), h * 2 / 5 + h / 15);
        path0.lineTo(c * 7 + (w / 5 + c * 10), h * 70 / 100);
        path0.lineTo(c * 7 + w / 8 , h * 90 / 100);
        path0.lineTo(c * 7 + w / 8 , h);

        // Same pattern as the blocks above, except this call hands beginStroke fillPaint instead
        // of p.
        path0.moveTo(c * 8 + beginStroke(canvas, path0, fillPaint, w, 5), 0.0F);

        path0.lineTo(c * 8 + w / 5, h / 5);
        path0.lineTo(c * 8 + w / 5, h / 5);
        path0.lineTo(c * 8 + (w / 5 + c * 5), h / 5 + h / 15);
        path0.lineTo(c * 8 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 8 + (w / 5 + c * 5), h * 2 / 5);
        path0.lineTo(c * 8 + (w / 5 + c * 10), h * 2 / 5 + h / 15);
        path0.lineTo(c * 8 + (w / 5 + c * 10), h * 70 / 100);
        path0.lineTo(c * 8 + w / 8 , h * 90 / 100);
        path0.lineTo(c * 8 + w / 8 , h);

        // traces bending down to the left edge
        path0.moveTo(beginStroke(canvas, path0, p, w, 5) - c * 2, 0.0F);

        // Traces from here step left of w / 5 by whole cells or by proportion and offsetH values,
        // run down to h / 2 + h / 12, and end on the left edge at x = 0.
        path0.lineTo(w / 5 - c * 2, h / 5);
        path0.lineTo(w / 5 - c * 2, h / 5);
        path0.lineTo(w / 5 + c * 3, h / 5 + h / 15);
        path0.lineTo(w / 5 + c * 3, h / 3);
        path0.lineTo(w / 5 - c * 2, h / 3 + h / 12);
        path0.lineTo(w / 5 - c * 2, h / 2 + h / 12);
        // curveY gets the path, an x of three cells and the y h * 7 / 10, and its return is the y
        // where this trace meets the left edge.
        path0.lineTo(0.0F, curveY(path0, c * 3, h * 7 / 10, h, 7, 10));

        // beginStroke's return is passed through proportion, so these traces lie between the
        // whole-cell traces around them.
        path0.moveTo(proportion(c, 5, 2, beginStroke(canvas, path0, p, w, 5)), 0.0F);

        path0.lineTo(proportion(c, 5, 2, w / 5), h / 5);
        path0.lineTo(proportion(c, 5, 2, w / 5), h / 5);
        path0.lineTo(offsetH(c, 5, 2, w / 5), h / 5 + h / 15);
        path0.lineTo(offsetH(c, 5, 2, w / 5), h / 3);
        path0.lineTo(proportion(c, 5, 2, w / 5), h / 3 + h / 12);
        path0.lineTo(proportion(c, 5, 2, w / 5), h / 2 + h / 12);
        // Both the argument and the result are pulled up by c / 2, matching the half-cell gap this
        // trace keeps from its neighbours.
        path0.lineTo(0.0F, curveY(path0, c * 3 - c / 4, h * 7 / 10 - c / 2, h, 7, 10) - c / 2);

        path0.moveTo(beginStroke(canvas, path0, p, w, 5) - c * 3, 0.0F);

        path0.lineTo(w / 5 - c * 3, h / 5);
        path0.lineTo(w / 5 - c * 3, h / 5);
        path0.lineTo(w / 5 + c * 2, h / 5 + h / 15);
        path0.lineTo(w / 5 + c * 2, h / 3);
        path0.lineTo(w / 5 - c * 3, h / 3 + h / 12);
        path0.lineTo(w / 5 - c * 3, h / 2 + h / 12);
        // The only trace in this group whose left-edge point is fixed (y = h * 7 / 10 - c) instead
        // of coming from curveY.
        path0.lineTo(c * 3 - c / 2, h * 7 / 10 - c);
        path0.lineTo(0.0F, h * 7 / 10 - c);

        path0.moveTo(proportion(c, 7, 2, beginStroke(canvas, path0, p, w, 5)), 0.0F);

        path0.lineTo(proportion(c, 7, 2, w / 5), h / 5);
        path0.lineTo(proportion(c, 7, 2, w / 5), h / 5);
        path0.lineTo(offsetH(c, 3, 2, w / 5), h / 5 + h / 15);
        path0.lineTo(offsetH(c, 3, 2, w / 5), h / 3);
        path0.lineTo(proportion(c, 7, 2, w / 5), h / 3 + h / 12);
        path0.lineTo(proportion(c, 7, 2, w / 5), h / 2 + h / 12);
        // curveY runs first on the path, and proportion then adjusts its returned y before lineTo
        // uses it as the left-edge height.
        path0.lineTo(0.0F, proportion(c, 3, 2,
                curveY(path0, proportion(c, 3, 4, c * 3), proportion(c, 3, 2, h * 7 / 10), h, 7, 10)));

        path0.moveTo(beginStroke(canvas, path0, p, w, 5) - c * 4, 0.0F);

        path0.lineTo(w / 5 - c * 4, h / 5);
        // Two chained divideStep calls, innermost first, give the x of the h / 3 point, in place
        // of the fixed column used by the neighbouring traces.
        path0.lineTo(divideStep(path0, divideStep(path0, w / 5 - c * 4, h / 5, w, 5, c), h / 5 + h / 15, w, 5, c),
                h / 3);
        path0.lineTo(w / 5 - c * 4, h / 3 + h / 12);
        path0.lineTo(w / 5 - c * 4, h / 2 + h / 12);
        path0.lineTo(0.0F, curveY(path0, c * 3 - c, h * 7 / 10 - c * 2, h, 7, 10) - c * 2);

        path0.moveTo(proportion(c, 9, 2, beginStroke(canvas, path0, p, w, 5)), 0.0F);

        path0.lineTo(proportion(c, 9, 2, w / 5), h / 5);
        path0.lineTo(proportion(c, 9, 2, w / 5), h / 5);
        path0.lineTo(w / 5 + c / 2, h / 5 + h / 15);
        path0.lineTo(w / 5 + c / 2, h / 3);
        path0.lineTo(proportion(c, 9, 2, w / 5), h / 3 + h / 12);
        path0.lineTo(proportion(c, 9, 2, w / 5), h / 2 + h / 12);
        path0.lineTo(0.0F, proportion(c, 5, 2,
                curveY(path0, proportion(c, 4, 3, c * 3), proportion(c, 5, 2, h * 7 / 10), h, 7, 10)));

        // This subpath starts at h / 12 rather than at the top edge, and the dot drawn after the
        // path is placed on that start point.
        path0.moveTo(proportion(c, 11, 2, beginStroke(canvas, path0, p, w, 5)), h / 12);

        path0.lineTo(proportion(c, 11, 2, w / 5), h / 5);
        path0.lineTo(proportion(c, 11, 2, w / 5), h / 5);
        path0.lineTo(w / 5 - c / 2, h / 5 + h / 15);
        path0.lineTo(w / 5 - c / 2, h / 3);
        path0.lineTo(proportion(c, 11, 2, w / 5), h / 3 + h / 12);
        path0.lineTo(proportion(c, 11, 2, w / 5), h / 2 + h / 12);
        path0.lineTo(0.0F, proportion(c, 7, 2,
                curveY(path0, proportion(c, 3, 4, c * 2), proportion(c, 7, 2, h * 7 / 10), h, 7, 10)));

        // Paints every subpath that path0 holds at this point with p, in one call.
        canvas.drawPath(path0, p);

        canvas.drawCircle(proportion(c, 11, 2, w / 5), h / 12, c / 3, circlePaint);

        // After the reset, the trace that started at h / 12 is rebuilt on its own, drawn, and its
        // start point marked again.
        path0.reset();
        path0.moveTo(proportion(c, 11, 2, w / 5), h / 12);

        path0.lineTo(proportion(c, 11, 2, w / 5), h / 5);
        path0.lineTo(proportion(c, 11, 2, w / 5), h / 5);
        path0.lineTo(w / 5 - c / 2, h / 5 + h / 15);
        path0.lineTo(w / 5 - c / 2, h / 3);
        path0.lineTo(proportion(c, 11, 2, w / 5), h / 3 + h / 12);
        path0.lineTo(proportion(c, 11, 2, w / 5), h / 2 + h / 12);
        path0.lineTo(0.0F, proportion(c, 7, 2,
                curveY(path0, proportion(c, 3, 4, c * 2), proportion(c, 7, 2, h * 7 / 10), h, 7, 10)));

        canvas.drawPath(path0, p);

        canvas.drawCircle(proportion(c, 11, 2, w / 5), h / 12, c / 3, circlePaint);

        path0.reset();
        // The next traces each start a little lower (h / 11, h / 10, h / 9, h / 8) and one cell
        // further left, and each has a dot at its start.
        path0.moveTo(w / 5 - c * 6, h / 11);

        path0.lineTo(w / 5 - c * 6, h / 5);
        // lineToDivide is nested the same way divideStep was above: the inner call's returned x
        // starts the outer call, and the outer return is the x at h / 3.
        path0.lineTo(lineToDivide(path0, lineToDivide(path0, w / 5 - c * 6, h / 5, w, 5, c), h / 5 + h / 15, w, 5, c),
                h / 3);
        path0.lineTo(w / 5 - c * 6, h / 3 + h / 12);
        path0.lineTo(w / 5 - c * 6, h / 2 + h / 12);
        path0.lineTo(0.0F, curveY(path0, c * 2 - c, h * 7 / 10 - c * 4, h, 7, 10) - c * 4);

        canvas.drawPath(path0, p);

        canvas.drawCircle(w / 5 - c * 6, h / 11, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(proportion(c, 13, 2, w / 5), h / 10);

        path0.lineTo(proportion(c, 13, 2, w / 5), h / 5);
        path0.lineTo(proportion(c, 13, 2, w / 5), h / 5);
        path0.lineTo(proportion(c, 3, 2, w / 5), h / 5 + h / 15);
        path0.lineTo(proportion(c, 3, 2, w / 5), h / 3);
        path0.lineTo(proportion(c, 13, 2, w / 5), h / 3 + h / 12);
        path0.lineTo(0.0F, proportion(c, 9, 2,
                curveY(path0, lineToSubtract(path0, proportion(c, 13, 2, w / 5), h / 2 + h / 12, c, 4, c),
                        proportion(c, 9, 2, h * 7 / 10), h, 7, 10)));

        canvas.drawPath(path0, p);

        canvas.drawCircle(proportion(c, 13, 2, w / 5), h / 10, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w / 5 - c * 7, h / 9);

        path0.lineTo(w / 5 - c * 7, h / 5);
        path0.lineTo(w / 5 - c * 7, h / 5);
        path0.lineTo(w / 5 - c * 2, h / 5 + h / 15);
        path0.lineTo(w / 5 - c * 2, h / 3);
        path0.lineTo(w / 5 - c * 7, h / 3 + h / 12);

        // Here lineToSubtract gets c instead of w as its scale arguments, and its return becomes
        // curveY's x.
        x = lineToSubtract(path0, w / 5 - c * 7, h / 2 + h / 12, c, 2, c);

        path0.lineTo(0.0F, curveY(path0, x, h * 7 / 10 - c * 5, h, 7, 10) - c * 5);

        canvas.drawPath(path0, p);

        canvas.drawCircle(w / 5 - c * 7, h / 9, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w / 5 - c * 8, h / 8);

        path0.lineTo(w / 5 - c * 8, h / 5);
        path0.lineTo(w / 5 - c * 8, h / 5);
        path0.lineTo(w / 5 - c * 3, h / 5 + h / 15);
        path0.lineTo(w / 5 - c * 3, h / 3);
        path0.lineTo(w / 5 - c * 8, h / 3 + h / 12);
        // Two curveY calls in a row, each result lowered by six cells; the inner one gets the
        // trace's x at h / 2 + h / 12, and the outer one gets x = 0.
        path0.lineTo(0.0F, curveY(path0, 0.0F,
                curveY(path0, w / 5 - c * 8, h / 2 + h / 12, h, 7, 10) - c * 6, h, 7, 10) - c * 6);

        // This trace is painted with fillPaint instead of p.
        canvas.drawPath(path0, fillPaint);

        canvas.drawCircle(w / 5 - c * 8, h / 8, c / 3, circlePaint);

        // horizontal bands across the middle
        path0.moveTo(0.0F, resetPathScaled(path0, h, 2, 5));
        path0.lineTo(c * 3, h * 2 / 5);

        // curveY's return is kept in x and fed straight into lineToSubtract at the same height h *
        // 3 / 5.
        x = curveY(path0, w / 3, h * 3 / 5, w, 2, 3);
        x = lineToSubtract(path0, x, h * 3 / 5, w, 4, w);

        // curveX gets the chained x and the band's middle height h / 2 and returns the x for that
        // point; the band then rises to the right edge at h * 2 / 5 + h / 15.
        path0.lineTo(curveX(path0, x, h / 2, c, 3, w), h / 2);
        path0.lineTo(w, h * 2 / 5 + h / 15);

        canvas.drawPath(path0, fillPaint);

        path0.reset();

        // Copied once; each band below is the same shape moved up or down by a multiple or
        // fraction of this value.
        int shiftA = shift;

        // lineToFraction runs before path0.lineTo, so whatever it does to the freshly reset path
        // comes before this point. With nothing added first, Android starts the contour at (0, 0).
        path0.lineTo(lineToFraction(path0, 0.0F, h * 2 / 5 + shiftA, c, 5, 2), offsetH(h, 2, 5, shiftA));

        // Stored as ints, so curveY's and lineToSubtract's returns must fit int here; each result,
        // plus half a cell, feeds the next call.
        int curveEnd = curveY(path0, w / 3 - c / 2, offsetH(h, 3, 5, shiftA), w, 2, 3);
        int segmentEnd = lineToSubtract(path0, c / 2 + curveEnd, offsetH(h, 3, 5, shiftA), w, 4, w);

        // Band moved down by shiftA: every height is the base band's height plus shiftA.
        path0.lineTo(curveX(path0, c / 2 + segmentEnd, h / 2 + shiftA, c, 3, w), h / 2 + shiftA);
        path0.lineTo(w, h / 15 + h * 2 / 5 + shiftA);

        canvas.drawPath(path0, p);

        path0.reset();
        // offsetH applied to each base height gives this band its offset from shiftA.
        path0.moveTo(0.0F, offsetH(shiftA, 3, 2, h * 2 / 5));
        path0.lineTo(lineToDivide(path0, c * 2, offsetH(shiftA, 3, 2, h * 2 / 5), w, 3, c),
                offsetH(shiftA, 3, 2, h * 3 / 5));
        path0.lineTo(w * 2 / 3 + c, offsetH(shiftA, 3, 2, h * 3 / 5));
        path0.lineTo(curveX(path0, w - w / 4 + c, offsetH(shiftA, 3, 2, h / 2), c, 3, w),
                offsetH(shiftA, 3, 2, h / 2));
        path0.lineTo(w, offsetH(shiftA, 3, 2, h / 15 + h * 2 / 5));

        canvas.drawPath(path0, p);

        path0.reset();

        // Moved up by shiftA / 2, which integer division truncates: a shift of 5 moves it by 2.
        path0.lineTo(lineToFraction(path0, 0.0F, h * 2 / 5 - shiftA / 2, c, 7, 2), h * 2 / 5 - shiftA / 2);
        path0.lineTo(lineToSubtract(path0,
                curveY(path0, c / 2 + w / 3, h * 3 / 5 - shiftA / 2, w, 2, 3) - c / 2,
                h * 3 / 5 - shiftA / 2, w, 4, w) - c / 2, h / 2 - shiftA / 2);
        path0.lineTo(w - c * 7 / 2, h / 2 - shiftA / 2);
        path0.lineTo(w, h / 15 + h * 2 / 5 - shiftA);

        canvas.drawPath(path0, p);

        path0.reset();
        // Moved up by one full shiftA, starting with an explicit moveTo at the left edge.
        path0.moveTo(0.0F, h * 2 / 5 - shiftA);
        path0.lineTo(divideStep(path0, c * 4, h * 2 / 5 - shiftA, w, 3, c), h * 3 / 5 - shiftA);

        x = lineToSubtract(path0, w * 2 / 3 - c, h * 3 / 5 - shiftA, w, 4, w) - c / 2;

        path0.lineTo(curveX(path0, x, h / 2 - shiftA, c, 4, w), h / 2 - shiftA);
        path0.lineTo(w, proportion(shiftA, 3, 2, h / 15 + h * 2 / 5));

        canvas.drawPath(path0, p);

        path0.reset();

        // Heights come from proportion(shiftA, 3, 2, ...), and the right end uses
        // proportion(shiftA, 5, 2, ...), so the far end is set apart from the rest of this band.
        path0.lineTo(lineToFraction(path0, 0.0F, proportion(shiftA, 3, 2, h * 2 / 5), c, 9, 2),
                proportion(shiftA, 3, 2, h * 2 / 5));
        path0.lineTo(proportion(c, 3, 2,
                curveY(path0, offsetH(c, 3, 2, w / 3), proportion(shiftA, 3, 2, h * 3 / 5), w, 2, 3)),
                proportion(shiftA, 3, 2, h * 3 / 5));
        path0.lineTo(w - w / 4 - c, proportion(shiftA, 3, 2, h / 2));
        path0.lineTo(w - c * 9 / 2, proportion(shiftA, 3, 2, h / 2));
        path0.lineTo(w, proportion(shiftA, 5, 2, h / 15 + h * 2 / 5));

        canvas.drawPath(path0, p);

        path0.reset();
        // Moved up by shiftA * 2; the chain curveY → lineToSubtract → proportion → curveX runs
        // innermost first to give the x at h / 2.
        path0.moveTo(0.0F, h * 2 / 5 - shiftA * 2);
        path0.lineTo(c * 5, h * 2 / 5 - shiftA * 2);
        path0.lineTo(curveX(path0,
                proportion(c, 3, 2,
                        lineToSubtract(path0, curveY(path0, c * 2 + w / 3, h * 3 / 5 - shiftA * 2, w, 2, 3) - c * 2,
                                h * 3 / 5 - shiftA * 2, w, 4, w)),
                h / 2 - shiftA * 2, c, 5, w), h / 2 - shiftA * 2);
        path0.lineTo(w, proportion(shiftA, 7, 2, h / 15 + h * 2 / 5));

        canvas.drawPath(path0, p);

        path0.reset();

        // stepped traces rising from the bottom edge
        x = lineToFraction(path0, w * 3 / 5, h, w, 3, 5);
        x = c * 5 + curveY(path0, x, h - h / 6, w, 3, 5);
        x = c * 5 + curveY(path0, x, h - h / 5, w, 3, 5);
        path0.lineTo(x, h - h / 4);

        canvas.drawCircle(c * 5 + drawCurve(canvas, path0, p, w, 3, 5), h - h / 4, c / 3, circlePaint);

        // resetPathScaled gets w, 3 and 5 before the next trace; each of its returns, or the
        // previous helper's, plus half a cell, starts the next step.
        int step = resetPathScaled(path0, w, 3, 5);
        step = lineToFraction(path0, c / 2 + step, h, w, 3, 5);
        step = c * 5 + curveY(path0, c / 2 + step, h - h / 6, w, 3, 5);
        step = c * 5 + curveY(path0, c / 2 + step, h - h / 5, w, 3, 5);
        // Each trace in this group ends one shiftA higher than the previous one: shift 8 puts this
        // end at h - h / 4 - 8 and the tenth at h - h / 4 - 80.
        path0.lineTo(c / 2 + step, h - h / 4 - shiftA);

        // drawCurve receives the canvas, path and paint, and its return plus five cells is the x
        // of this trace's end dot.
        step = c * 5 + drawCurve(canvas, path0, p, w, 3, 5);
        canvas.drawCircle(c / 2 + step, h - h / 4 - shiftA, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w * 3 / 5 + c, h);
        // The same stepped climb written as one nested expression: offsetC and curveY alternate
        // from the inside out, and the outermost value is the end x at h - h / 4 - shiftA * 2.
        path0.lineTo(offsetC(c, 5,
                curveY(path0, offsetC(c, 5, curveY(path0, w * 3 / 5 + c, h - h / 6, w, 3, 5), c),
                        h - h / 5, w, 3, 5), c), h - h / 4 - shiftA * 2);

        canvas.drawCircle(offsetC(c, 5, drawCurve(canvas, path0, p, w, 3, 5), c), h - h / 4 - shiftA * 2,
                c / 3, circlePaint);

        // From here the offsets alternate between offsetH(c, k, 2, ...) with odd k and whole cells
        // c * 2 ... c * 5, so the traces follow each other at steps that are not whole cells.
        x = offsetH(c, 3, 2, resetPathScaled(path0, w, 3, 5));
        path0.lineTo(offsetH(c, 3, 2,
                c * 5 + curveY(path0,
                        offsetH(c, 3, 2,
                                c * 5 + curveY(path0, offsetH(c, 3, 2, lineToFraction(path0, x, h, w, 3, 5)),
                                        h - h / 6, w, 3, 5)),
                        h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 3);

        canvas.drawCircle(offsetH(c, 3, 2, c * 5 + drawCurve(canvas, path0, p, w, 3, 5)),
                h - h / 4 - shiftA * 3, c / 3, circlePaint);

        // Same climb as the neighbouring traces, two cells right of resetPathScaled's return, and
        // ending shiftA * 4 above h - h / 4.
        x = c * 2 + resetPathScaled(path0, w, 3, 5);
        path0.lineTo(c * 2 + (c * 5 + curveY(path0,
                c * 2 + (c * 5 + curveY(path0, c * 2 + lineToFraction(path0, x, h, w, 3, 5), h - h / 6, w, 3, 5)),
                h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 4);

        canvas.drawCircle(c * 2 + (c * 5 + drawCurve(canvas, path0, p, w, 3, 5)), h - h / 4 - shiftA * 4,
                c / 3, circlePaint);

        x = offsetH(c, 5, 2, resetPathScaled(path0, w, 3, 5));
        path0.lineTo(offsetH(c, 5, 2,
                c * 5 + curveY(path0,
                        offsetH(c, 5, 2,
                                c * 5 + curveY(path0, offsetH(c, 5, 2, lineToFraction(path0, x, h, w, 3, 5)),
                                        h - h / 6, w, 3, 5)),
                        h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 5);

        canvas.drawCircle(offsetH(c, 5, 2, c * 5 + drawCurve(canvas, path0, p, w, 3, 5)),
                h - h / 4 - shiftA * 5, c / 3, circlePaint);

        x = c * 3 + resetPathScaled(path0, w, 3, 5);
        path0.lineTo(c * 3 + (c * 5 + curveY(path0,
                c * 3 + (c * 5 + curveY(path0, c * 3 + lineToFraction(path0, x, h, w, 3, 5), h - h / 6, w, 3, 5)),
                h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 6);

        canvas.drawCircle(c * 3 + (c * 5 + drawCurve(canvas, path0, p, w, 3, 5)), h - h / 4 - shiftA * 6,
                c / 3, circlePaint);

        x = offsetH(c, 7, 2, resetPathScaled(path0, w, 3, 5));
        path0.lineTo(offsetH(c, 7, 2,
                c * 5 + curveY(path0,
                        offsetH(c, 7, 2,
                                c * 5 + curveY(path0, offsetH(c, 7, 2, lineToFraction(path0, x, h, w, 3, 5)),
                                        h - h / 6, w, 3, 5)),
                        h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 7);

        canvas.drawCircle(offsetH(c, 7, 2, c * 5 + drawCurve(canvas, path0, p, w, 3, 5)),
                h - h / 4 - shiftA * 7, c / 3, circlePaint);

        x = c * 4 + resetPathScaled(path0, w, 3, 5);
        path0.lineTo(c * 4 + (c * 5 + curveY(path0,
                c * 4 + (c * 5 + curveY(path0, c * 4 + lineToFraction(path0, x, h, w, 3, 5), h - h / 6, w, 3, 5)),
                h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 8);

        canvas.drawCircle(c * 4 + (c * 5 + drawCurve(canvas, path0, p, w, 3, 5)), h - h / 4 - shiftA * 8,
                c / 3, circlePaint);

        x = offsetH(c, 9, 2, resetPathScaled(path0, w, 3, 5));
        path0.lineTo(offsetH(c, 9, 2,
                c * 5 + curveY(path0,
                        offsetH(c, 9, 2,
                                c * 5 + curveY(path0, offsetH(c, 9, 2, lineToFraction(path0, x, h, w, 3, 5)),
                                        h - h / 6, w, 3, 5)),
                        h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 9);

        canvas.drawCircle(offsetH(c, 9, 2, c * 5 + drawCurve(canvas, path0, p, w, 3, 5)),
                h - h / 4 - shiftA * 9, c / 3, circlePaint);

        x = c * 5 + resetPathScaled(path0, w, 3, 5);
        path0.lineTo(c * 5 + (c * 5 + curveY(path0,
                c * 5 + (c * 5 + curveY(path0, c * 5 + lineToFraction(path0, x, h, w, 3, 5), h - h / 6, w, 3, 5)),
                h - h / 5, w, 3, 5)), h - h / 4 - shiftA * 10);

        canvas.drawCircle(c * 5 + (c * 5 + drawCurve(canvas, path0, p, w, 3, 5)), h - h / 4 - shiftA * 10,
                c / 3, circlePaint);

        path0.reset();
        // Five traces that rise from the bottom edge and step left by five cells twice, ending at
        // h / 2; with w = 1080 and c = 30 this one starts at 390 and ends at 90.
        path0.moveTo(w / 2 - c * 5, h);
        path0.lineTo(w / 2 - c * 5, h - h / 6);
        path0.lineTo(w / 2 - c * 10, h - h / 5);
        path0.lineTo(w / 2 - c * 10, proportion(h, 29, 100, h));
        path0.lineTo(w / 2 - c * 15, h - h / 3);
        path0.lineTo(w / 2 - c * 15, h / 2);

        canvas.drawPath(path0, p);

        canvas.drawCircle(w / 2 - c * 15, h / 2, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w / 2 - c * 5, h);
        path0.lineTo(w / 2 - c * 5, h - h / 6);
        path0.lineTo(w / 2 - c * 10, h - h / 5);
        path0.lineTo(w / 2 - c * 10, proportion(h, 29, 100, h));
        path0.lineTo(w / 2 - c * 15, h - h / 3);
        path0.lineTo(w / 2 - c * 15, h / 2);

        canvas.drawPath(path0, p);

        canvas.drawCircle(w / 2 - c * 15, h / 2, c / 3, circlePaint);

        path0.reset();
        // The start column moves left by two cells per trace: 7, 9, then 3 cells left of w / 2.
        path0.moveTo(w / 2 - c * 7, h);
        path0.lineTo(w / 2 - c * 7, h - h / 6);
        path0.lineTo(w / 2 - c * 12, h - h / 5);
        path0.lineTo(w / 2 - c * 12, proportion(h, 29, 100, h));
        path0.lineTo(w / 2 - c * 17, h - h / 3);
        path0.lineTo(w / 2 - c * 17, h / 2);

        canvas.drawPath(path0, p);

        canvas.drawCircle(w / 2 - c * 17, h / 2, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w / 2 - c * 9, h);
        path0.lineTo(w / 2 - c * 9, h - h / 6);
        path0.lineTo(w / 2 - c * 14, h - h / 5);
        path0.lineTo(w / 2 - c * 14, proportion(h, 29, 100, h));
        path0.lineTo(w / 2 - c * 19, h - h / 3);
        path0.lineTo(w / 2 - c * 19, h / 2);

        canvas.drawPath(path0, p);

        canvas.drawCircle(w / 2 - c * 19, h / 2, c / 3, circlePaint);

        path0.reset();
        path0.moveTo(w / 2 - c * 3, h);
        path0.lineTo(w / 2 - c * 3, h - h / 6);
        path0.lineTo(w / 2 - c * 8, h - h / 5);
        path0.lineTo(w / 2 - c * 8, proportion(h, 29, 100, h));
        path0.lineTo(w / 2 - c * 13, h - h / 3);
        path0.lineTo(w / 2 - c * 13, h / 2);

        canvas.drawPath(path0, p);

        canvas.drawCircle(w / 2 - c * 13, h / 2, c / 3, circlePaint);

        // traces along the top right corner
        path0.reset();
        // Short zigzag at the right edge: from two cells left of the top-right corner down to h /
        // 4, then out to the right edge at h / 4 + shiftA.
        path0.moveTo(w - c * 2, 0.0F);
        path0.lineTo(w - c, shiftA * 2);
        path0.lineTo(w - c, h / 4);
        path0.lineTo(w, h / 4 + shiftA);

        // strokeStep gets the canvas, path and p with k = 5 and returns an x. moveToSubtract and
        // then curveX get that x with k - 3, and the point lands at height h / 4.
        x = strokeStep(canvas, path0, p, c, 5, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 2, w), shiftA * 4, c, 2, w), h / 4);
        // Each pass ends one shiftA lower on the right edge; the eight passes use strokeStep k
        // from 5 to 12 and end at h / 4 + 2 ... 9 shiftA.
        path0.lineTo(w, shiftA * 2 + h / 4);

        x = strokeStep(canvas, path0, p, c, 6, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 3, w), shiftA * 4, c, 3, w), h / 4);
        path0.lineTo(w, shiftA * 3 + h / 4);

        x = strokeStep(canvas, path0, p, c, 7, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 4, w), shiftA * 4, c, 4, w), h / 4);
        path0.lineTo(w, shiftA * 4 + h / 4);

        x = strokeStep(canvas, path0, p, c, 8, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 5, w), shiftA * 4, c, 5, w), h / 4);
        path0.lineTo(w, shiftA * 5 + h / 4);

        x = strokeStep(canvas, path0, p, c, 9, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 6, w), shiftA * 4, c, 6, w), h / 4);
        path0.lineTo(w, shiftA * 6 + h / 4);

        x = strokeStep(canvas, path0, p, c, 10, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 7, w), shiftA * 4, c, 7, w), h / 4);
        path0.lineTo(w, shiftA * 7 + h / 4);

        x = strokeStep(canvas, path0, p, c, 11, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 8, w), shiftA * 4, c, 8, w), h / 4);
        path0.lineTo(w, shiftA * 8 + h / 4);

        x = strokeStep(canvas, path0, p, c, 12, w);
        path0.lineTo(curveX(path0, moveToSubtract(path0, x, 0.0F, c, 9, w), shiftA * 4, c, 9, w), h / 4);
        path0.lineTo(w, shiftA * 9 + h / 4);

        // nested squares around one center point
        float centerX = drawCurve(canvas, path0, p, w, 60, 100);
        // Centre of the squares: the x comes from drawCurve with 60 and 100, the y is a fifth of
        // the height, 384 for h = 1920.
        float centerY = h * 20 / 100;
        // Half side of the innermost square; with w = 1080 that is 54, a 108-pixel square.
        float half = w / 20;

        // RectF.set takes left, top, right, bottom, so the square is centred on (centerX, centerY)
        // with sides 2 * half.
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        // Half side grows by half a cell per square, alternating between c * k + w / 20 and
        // offsetH(c, odd k, 2, w / 20), up to offsetH(c, 15, 2, w / 20) for the outermost.
        half = c / 2 + w / 20;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = w / 20 + c;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = offsetH(c, 3, 2, w / 20);
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = c * 2 + w / 20;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = offsetH(c, 5, 2, w / 20);
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = c * 3 + w / 20;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = offsetH(c, 7, 2, w / 20);
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = c * 4 + w / 20;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = offsetH(c, 9, 2, w / 20);
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = c * 5 + w / 20;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = offsetH(c, 11, 2, w / 20);
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = c * 6 + w / 20;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = offsetH(c, 13, 2, w / 20);
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = c * 7 + w / 20;
        bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
        canvas.drawRect(bounds, p);

        half = offsetH(c, 15, 2, w / 20);
        bounds.set(centerX - half, centerY - half, centerX + half, centerY + half);
        canvas.drawRect(bounds, p);

        // filled area and traces along the bottom edge
        path0.reset();
        // Filled area from the bottom-left corner: two fixed points at w / 6, then a curveY chain.
        path0.moveTo(0.0F, h);
        path0.lineTo(w / 6, h - h / 8);
        path0.lineTo(w / 6, h - h / 5);

        // Each curveY gets the previous x, a height and a fraction of w out of 100 (44, 60, 75,
        // 80, 85), and its return is the next x.
        x = curveY(path0, c * 3 + w / 5, h - h / 5 - h / 20, w, 44, 100);
        x = curveY(path0, x, h - h / 4, w, 60, 100);
        x = curveY(path0, x, h - h / 3, w, 75, 100);
        x = curveY(path0, x, h - h / 3, w, 80, 100);
        // From here the heights are pushed down by multiples of shiftA (3, 2, 6), so the outline
        // steps when shift changes.
        x = curveY(path0, x, shiftA * 3 + (h - h / 3), w, 80, 100);
        x = curveY(path0, x, shiftA * 2 + (h - h / 4), w, 85, 100);
        x = curveY(path0, x, shiftA * 6 + (h - h / 4), w, 85, 100);

        // Closes the outline down at the bottom edge, below the last returned x, before the
        // fillPaint draw.
        path0.lineTo(x, h);

        canvas.drawPath(path0, fillPaint);

        path0.reset();
        // Second outline above the filled area, starting shiftA * 3 / 2 above the bottom-left
        // corner; with shift 4 that is h - 6.
        path0.moveTo(0.0F, h - shiftA * 3 / 2);
        // lineToDivide gets the step to (w / 6 - c, h - h / 8), and its returned x is used for the
        // point at h - h / 5.
        path0.lineTo(lineToDivide(path0, w / 6 - c, h - h / 8, w, 6, c), h - h / 5);

        x = curveY(path0, c * 3 + w / 5, h - h / 5 - h / 20 - shiftA, w, 43, 100);
        x = curveY(path0, x, h - h / 5 - h / 20 - shiftA, w, 60, 100);
        x = curveY(path0, x, h - h / 3 - shiftA, w, 75, 100);
        x = curveY(path0, x, h - h / 3 - shiftA, w, 75, 100);

        path0.lineTo(x, h - h / 3 - shiftA);
        // After the curveY chain, the outline goes to fixed columns one cell right of 80% and 85%
        // of w, ending at the bottom edge.
        path0.lineTo(w * 80 / 100 + c, shiftA * 3 + (h - h / 3));
        path0.lineTo(w * 80 / 100 + c, h - h / 4 + shiftA);
        path0.lineTo(w * 85 / 100 + c, shiftA * 5 + (h - h / 4));
        path0.lineTo(w * 85 / 100 + c, h);

        // strokeStep runs first with the canvas, path, p, shiftA, 2 and h, and its return is the
        // left-edge y of a third subpath added to the same path.
        path0.moveTo(0.0F, strokeStep(canvas, path0, p, shiftA, 2, h));
        path0.lineTo(proportion(c, 3, 2, w / 6), h - h / 8);
        path0.lineTo(proportion(c, 3, 2, w / 6), h - h / 5);

        x = curveY(path0, c * 3 + w / 5, proportion(shiftA, 3, 2, h - h / 5 - h / 20), w, 43, 100);
        x = curveY(path0, x, proportion(shiftA, 3, 2, h - h / 5 - h / 20), w, 60, 100);
        x = curveY(path0, x, proportion(shiftA, 3, 2, h - h / 3), w, 75, 100);
        x = curveY(path0, x, proportion(shiftA, 3, 2, h - h / 3), w, 75, 100);
        x = c * 2 + curveY(path0, x, proportion(shiftA, 3, 2, h - h / 3), w, 80, 100);
        x = c * 2 + curveY(path0, x, offsetH(shiftA, 7, 2, h - h / 3), w, 80, 100);
        // The offset changes here from whole cells to offsetH(c, 3, 2, ...) for the last two
        // steps.
        x = offsetH(c, 3, 2, curveY(path0, x, shiftA / 2 + (h - h / 4), w, 85, 100));

        // The final x comes from one more curveY at h - h / 4 + 5 * shiftA - shiftA / 2, and the
        // subpath ends on the bottom edge.
        path0.lineTo(offsetH(c, 3, 2,
                curveY(path0, x, shiftA * 5 + (h - h / 4) - shiftA / 2, w, 85, 100)), h);

        // Draws with p what path0 holds after the reset above: the second outline and the subpath
        // started at the strokeStep height.
        canvas.drawPath(path0, p);

        // rows of dots across the middle
        for (int a = 0; a <= 5; a++) {
            // Six dots in a row at h / 40 + (h / 2 - h / 15); with h = 1920 that is 48 + 832 =
            // 880. These rows repeat the top rows' layout, but starting at w / 8.
            canvas.drawCircle(c * a + w / 8, h / 40 + (h / 2 - h / 15), c / 3, circlePaint);
        }

        // Four dots 17 cells right of w / 8, at the same height as the row above.
        for (int a = 0; a <= 3; a++) {
            canvas.drawCircle(c * a + (c * 17 + w / 8), h / 40 + (h / 2 - h / 15), c / 3, circlePaint);
        }

        // 21 dots at h / 25 below the middle line; with w = 1080 and c = 30 they run from 135 to
        // 735.
        for (int a = 0; a <= 20; a++) {
            canvas.drawCircle(c * a + w / 8, h / 25 + (h / 2 - h / 15), c / 3, circlePaint);
        }

        // 14 dots whose start x comes from offsetH, one row lower at h / 20 + (h / 2 - h / 15).
        for (int a = 0; a <= 13; a++) {
            canvas.drawCircle(c * a + offsetH(c, 3, 2, w / 8), h / 20 + (h / 2 - h / 15), c / 3, circlePaint);
        }

        for (int a = 0; a <= 3; a++) {
            canvas.drawCircle(c * a + (c * 17 + w / 8), h / 20 + (h / 2 - h / 15), c / 3, circlePaint);
        }
    }
}
