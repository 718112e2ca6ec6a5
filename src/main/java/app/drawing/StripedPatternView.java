/*
 * Draws fans of straight lines and rows of dots on a black background, sized from the width and
 * height given at construction. The constructor either turns one RGB hex string into six #AARRGGBB
 * strings that differ only in their alpha prefix, or takes the first preset set when color is
 * null. It then gives the line paint the first of those colors. onDraw runs eight loops over x
 * positions spaced by spacing. Four draw lines from points on the top edge to points on the right
 * edge, with dots at three heights, and four draw lines from points on the bottom edge to points
 * on the left edge.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Striped pattern
 */
public final class StripedPatternView extends PaletteView {
    /**
     * The int arguments are stored as float, so height / 4 and the other fractions divide as
     * floats and are not truncated. Example: height 250 gives a quarter of 62.5.
     */
    public final float width;
    public final float height;

    /** hex values */
    public final String[] colors;
    /**
     * Gap between lines, one thirtieth of the width; the dot radius is spacing / 5. Example: width
     * 320 gives spacing 10.67 and dots about 2.13 across the radius.
     */
    public final float spacing;
    public final Paint strokePaint;
    public final Paint fillPaint;

    /**
     * A non-null color must be exactly six hex digits without '#'. Anything else makes
     * Color.parseColor throw IllegalArgumentException when fillPaint is set up.
     */
    public StripedPatternView(Context context, int width, int height, String color) {
        super(context);

        // The prefixes come in the same order as each preset set, so both branches produce the
        // same layout of six strings.
        if (color != null)
            colors = new String[] {
                    "#26" + color,
                    "#33" + color,
                    "#4D" + color,
                    "#66" + color,
                    "#40" + color,
                    "#80" + color
            };
        else
            colors = getPossibleColorList().get(0);

        this.width = width;
        this.height = height;

        spacing = this.width / 30;

        // Outlines the dots only; every line is drawn with fillPaint.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(2);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Draws every line, using the first color of the chosen set.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.parseColor(colors[0]));
        fillPaint.setStrokeWidth(2);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        CornerPathEffect cornerPathEffect = new CornerPathEffect(100);
        fillPaint.setPathEffect(cornerPathEffect);

        Paint fillPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint2.setDither(true);
        fillPaint2.setColor(Color.parseColor(colors[0]));
        fillPaint2.setStrokeWidth(2);
        fillPaint2.setStyle(Paint.Style.STROKE);
        fillPaint2.setStrokeJoin(Paint.Join.ROUND);
        fillPaint2.setStrokeCap(Paint.Cap.ROUND);
        CornerPathEffect cornerPathEffect2 = new CornerPathEffect(100);
        fillPaint2.setPathEffect(cornerPathEffect2);

        new Path();
        new RectF();
    }

    /**
     * Twenty preset sets, each with the same six alpha prefixes in the same order over one RGB
     * value. The constructor uses only the first set.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[] { "#26FF0000", "#33FF0000", "#4DFF0000", "#66FF0000", "#40FF0000", "#80FF0000" });
        list.add(new String[] { "#26FFCD02", "#33FFCD02", "#4DFFCD02", "#66FFCD02", "#40FFCD02", "#80FFCD02" });
        list.add(new String[] { "#260BD318", "#330BD318", "#4D0BD318", "#660BD318", "#400BD318", "#800BD318" });
        list.add(new String[] { "#2687CEFA", "#3387CEFA", "#4D87CEFA", "#6687CEFA", "#4087CEFA", "#8087CEFA" });
        list.add(new String[] { "#2601FDD7", "#3301FDD7", "#4D01FDD7", "#6601FDD7", "#4001FDD7", "#8001FDD7" });
        list.add(new String[] { "#26FF2D55", "#33FF2D55", "#4DFF2D55", "#66FF2D55", "#40FF2D55", "#80FF2D55" });
        list.add(new String[] { "#26C86EDF", "#33C86EDF", "#4DC86EDF", "#66C86EDF", "#40C86EDF", "#80C86EDF" });
        list.add(new String[] { "#26808000", "#33808000", "#4D808000", "#66808000", "#40808000", "#80808000" });
        list.add(new String[] { "#26F0A30A", "#33F0A30A", "#4DF0A30A", "#66F0A30A", "#40F0A30A", "#80F0A30A" });
        list.add(new String[] { "#26A04000", "#33A04000", "#4DA04000", "#66A04000", "#40A04000", "#80A04000" });
        list.add(new String[] { "#26CCCCCC", "#33CCCCCC", "#4DCCCCCC", "#66CCCCCC", "#40CCCCCC", "#80CCCCCC" });
        list.add(new String[] { "#2676608A", "#3376608A", "#4D76608A", "#6676608A", "#4076608A", "#8076608A" });
        list.add(new String[] { "#2687794E", "#3387794E", "#4D87794E", "#6687794E", "#4087794E", "#8087794E" });
        list.add(new String[] { "#26D80073", "#33D80073", "#4DD80073", "#66D80073", "#40D80073", "#80D80073" });
        list.add(new String[] { "#266D8764", "#336D8764", "#4D6D8764", "#666D8764", "#406D8764", "#806D8764" });
        list.add(new String[] { "#26825A2C", "#33825A2C", "#4D825A2C", "#66825A2C", "#40825A2C", "#80825A2C" });
        list.add(new String[] { "#264d79ff", "#334d79ff", "#4D4d79ff", "#664d79ff", "#404d79ff", "#804d79ff" });
        list.add(new String[] { "#26ff6600", "#33ff6600", "#4Dff6600", "#66ff6600", "#40ff6600", "#80ff6600" });
        list.add(new String[] { "#266A00FF", "#336A00FF", "#4D6A00FF", "#666A00FF", "#406A00FF", "#806A00FF" });
        list.add(new String[] { "#261BA1E2", "#331BA1E2", "#4D1BA1E2", "#661BA1E2", "#401BA1E2", "#801BA1E2" });
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);

        // The step is spacing truncated to int, but at least 1. For width 320, spacing 10.67 steps
        // by 10, so x runs 0 to 310 and draws 32 lines and dots.
        int step = Math.max(1, (int) spacing);
        // First fan: lines from each top-edge x to the right edge at a quarter of the height, plus
        // a dot at that height under each start x.
        for (int i = 0; i < width; i += step) {
            canvas.drawLine(i, 0, width, height / 4, fillPaint);
            canvas.drawCircle(i, height / 4, spacing / 5, strokePaint);
        }
        for (int i = 0; i < width; i += step) {
            canvas.drawLine(i, 0, width, height / 2, fillPaint);
            canvas.drawCircle(i, height / 2, spacing / 5, strokePaint);
        }
        for (int i = 0; i < width; i += step) {
            canvas.drawLine(i, 0, width, 3 * height / 4, fillPaint);
            canvas.drawCircle(i, 3 * height / 4, spacing / 5, strokePaint);
        }
        // Fourth fan, with no dots, ends every line at the bottom-right corner.
        for (int i = 0; i < width; i += step)
            canvas.drawLine(i, 0, width, height, fillPaint);
        // i counts down from the width, so x = width - i counts up from 0. Width 320 with step 10
        // gives x = 0, 10, ..., 310, the same positions as the top-edge fans. The loop stops
        // before i reaches 0, so x never equals the width.
        for (int i = (int) width; i > 0; i -= step)
            canvas.drawLine(width - i, height, 0, 0, fillPaint);
        for (int i = (int) width; i > 0; i -= step)
            canvas.drawLine(width - i, height, 0, height / 4, fillPaint);
        for (int i = (int) width; i > 0; i -= step)
            canvas.drawLine(width - i, height, 0, height / 2, fillPaint);
        for (int i = (int) width; i > 0; i -= step)
            canvas.drawLine(width - i, height, 0, 3 * height / 4, fillPaint);
    }
}
