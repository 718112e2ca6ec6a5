/*
 * Paints a translucent square grid on black, then strokes one very wide oval over it in a darker
 * translucent colour. The constructor fixes every coordinate, step and paint from the view size,
 * colour and theme, so onDraw only sets the oval's rectangle and draws.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import app.util.GeometryHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws a grid of lines with a wide oval outline over it.
 */
final public class GridView2 extends PaletteView {
    final public String[] colors;
    final public int width;
    final public int height;
    final public float startX;
    final public float endX;
    final public float startY;
    final public float endY;
    final public float stepX;
    final public float stepY;
    final public Paint linePaint;
    final public Paint fillPaint;
    final public RectF rect;

    /**
     * color is joined to a two-digit alpha prefix to form #AARRGGBB, so it must be six hex digits
     * without '#'. The dark theme uses line alpha 8C instead of 4D and black at BF instead of 80;
     * with null, the first palette pair is used as it is.
     */
    public GridView2(Context context, int width, int height, final String color, boolean darkTheme) {
        super(context);

        if (color != null) {
            if (darkTheme) {
                colors = new String[]{"#8C" + color, "#BF000000"};
            } else {
                colors = new String[]{"#4D" + color, "#80000000"};
            }
        } else {
            colors = getPossibleColorList().get(0);
        }

        this.width = width;
        this.height = height;
        // Integer division: a width of 700 gives 20, so lines are 4 pixels wide.
        final float strokePixel = width / 35;

        // The grid extends well beyond the view on every side
        final int halfWidth = width / 2;
        final int halfHeight = height / 2;
        // With width 700 and height 1400: halfWidth 350, halfHeight 700, extent 1050, so x runs
        // from -700 to 1400 and y from -350 to 1750.
        final int extent = halfHeight / 2 + width;
        startX = halfWidth - extent;
        endX = halfWidth + extent;
        startY = halfHeight - extent;
        endY = halfHeight + extent;
        // Both ranges are 2 × extent, so stepX equals stepY and the cells are square; 2100 / 34 is
        // about 61.8 pixels in that example.
        stepX = (endX - startX) / 34f;
        stepY = (endY - startY) / 34f;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();

        linePaint.setStrokeWidth(strokePixel / 5f);
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Style.STROKE);
        linePaint.setDither(true);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Cap.ROUND);
        linePaint.setPathEffect(new CornerPathEffect(0));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A stroke ten grid steps wide, centred on the oval's outline.
        fillPaint.setStrokeWidth(stepY * 10);
        fillPaint.setColor(Color.parseColor(colors[1]));
        fillPaint.setStyle(Style.STROKE);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> result = new LinkedList<>();

        result.add(new String[]{"#3387CEFA", "#80000000"});
        result.add(new String[]{"#33FFCD02", "#80000000"});
        result.add(new String[]{"#330BD318", "#80000000"});

        result.add(new String[]{"#33FF0000", "#80000000"});
        result.add(new String[]{"#3301FDD7", "#80000000"});
        result.add(new String[]{"#33FF2D55", "#80000000"});
        result.add(new String[]{"#33C86EDF", "#80000000"});
        result.add(new String[]{"#33808000", "#80000000"});

        result.add(new String[]{"#33F0A30A", "#80000000"});
        result.add(new String[]{"#33A04000", "#80000000"});
        result.add(new String[]{"#33CCCCCC", "#80000000"});
        result.add(new String[]{"#3376608A", "#80000000"});
        result.add(new String[]{"#3387794E", "#80000000"});
        result.add(new String[]{"#33D80073", "#80000000"});
        result.add(new String[]{"#336D8764", "#80000000"});
        result.add(new String[]{"#33825A2C", "#80000000"});
        result.add(new String[]{"#334d79ff", "#80000000"});
        result.add(new String[]{"#33ff6600", "#80000000"});
        result.add(new String[]{"#336A00FF", "#80000000"});
        result.add(new String[]{"#331BA1E2", "#80000000"});

        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);

        // The rectangle overhangs left, right and top by five steps; GeometryHelper.computeBound
        // gives its bottom edge.
        rect.set(-stepX * 5, -stepX * 5, width + (stepX * 5), GeometryHelper.computeBound(stepX, 9, 2, height));

        for (float x = startX; x < endX; x += stepX) {
            canvas.drawLine(x, startY, x, endY, linePaint);
        }

        for (float y = startY; y < endY; y += stepY) {
            canvas.drawLine(startX, y, endX, y, linePaint);
        }
        // Drawn last, so the wide dark ring lies over the grid lines; a -360 sweep covers the
        // whole oval just as 360 would.
        canvas.drawArc(rect, 0, -360, false, fillPaint);
    }
}
