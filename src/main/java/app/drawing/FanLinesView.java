/*
 * Draws a static pattern on a black background: a fan of thin translucent lines spreading out from
 * the view's center, covered at the middle by a black disc with an outline and a short horizontal
 * bar. The constructor derives all geometry from the given width and height using integer division
 * and prepares two paints. onDraw clears the shared path and rebuilds it on every call, first for
 * the fan and then, after another reset, for the bar.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import app.util.PathUtils;

public final class FanLinesView extends PaletteView {

    /**
     * All sizes derive from unit = width / 35 in integer math; for width 350, unit is 10, spacing
     * 50 and step 2, while any width below 35 makes all three zero.
     */
    public final int unit, height;
    public final int spacing, step;
    public final float bendFactor;
    public final int centerX, centerY, circleRadius;
    public final Path path;
    public final Paint linePaint , fillPaint;
    public final String[] colors;

    public FanLinesView(Context context, int width, int height, String color) {
        super(context);

        System.currentTimeMillis();

        bendFactor = 4f;

        // A given color must be six hex digits so that the 0x33 alpha prefix forms an #AARRGGBB
        // string that Color.parseColor accepts; null falls back to the first palette entry.
        if (color != null) {
            this.colors = new String[]{"#33" + color};

        } else {
            this.colors = getPossibleColorList().get(0);
        }

        this.height = height;
        path = new Path();

        unit = width / 35;
        spacing = unit * 5;
        step = unit / 5;

        centerX = width/2;
        // Integer division, so width 350 gives a radius of 43.
        circleRadius = width/8;
        centerY = height/2;


        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(Color.parseColor(colors[0]));
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(3f);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public List<String[]> getPossibleColorList() {

        List<String[]> possibleColors = new LinkedList<>();
        // Each entry holds a single #AARRGGBB string with alpha 0x26; only index 0 is read by the
        // constructor.
        possibleColors.add(new String[]{"#26FFCD02"});//0 Best Yellow
        possibleColors.add(new String[]{"#26FF0000"});//1 Bright Red
        possibleColors.add(new String[]{"#260BD318"});//2 Bright Green
        possibleColors.add(new String[]{"#2687CEFA"});//3 Light Sky Blue
        possibleColors.add(new String[]{"#2601FDD7"});//4 Bright Turquoise
        possibleColors.add(new String[]{"#26FF2D55"});//5 Carnation Pink
        possibleColors.add(new String[]{"#26C86EDF"});//6 Lavender
        possibleColors.add(new String[]{"#26808000"});//7 Olive Green
        possibleColors.add(new String[]{"#26F0A30A"});//8 Honey
        possibleColors.add(new String[]{"#26A04000"});//9 Desert
        possibleColors.add(new String[]{"#26CCCCCC"});//10 Light Gray
        possibleColors.add(new String[]{"#2676608A"});//11 Eggplant
        possibleColors.add(new String[]{"#2687794E"});//12 Dust
        possibleColors.add(new String[]{"#26D80073"});//13 Raspberry Pink
        possibleColors.add(new String[]{"#266D8764"});//14 Green Place
        possibleColors.add(new String[]{"#26825A2C"});//15 Brown
        possibleColors.add(new String[]{"#264d79ff"});//16 primary blue
        possibleColors.add(new String[]{"#26ff6600"});//17 orange
        possibleColors.add(new String[]{"#266A00FF"});//18 indigo
        possibleColors.add(new String[]{"#261BA1E2"});//19 greenish blue

        return possibleColors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // Path is a field reused across draws, so without this reset the lines from earlier frames
        // would pile up.
        path.reset();

        // fan of lines spreading from the center towards the top and bottom edges
        for (int i = 1; i < 17; i++) {

            path.moveTo(centerX+ step * i, centerY);
            // The far end moves out quadratically with i: for unit 10, i = 1 ends at centerX + 50
            // and i = 16 at centerX + 3200, far beyond a 350-wide view, so the outer lines lean
            // toward horizontal.
            path.lineTo(centerX + unit * (i + bendFactor) * i, 0);

            path.moveTo(centerX - step * i, centerY);
            path.lineTo(centerX - unit * (i + bendFactor) * i, 0);

            path.moveTo(centerX + step * i, centerY);
            // The start x of the lower line comes from PathUtils.computeControlX, which is given
            // the path, the top end's x, the height, the index, step and centerX.
            path.moveTo(PathUtils.computeControlX(path, centerX + unit * (i + bendFactor) * i, height, i, step, centerX), centerY);
            path.lineTo(centerX - unit * (i + bendFactor) * i, height);

        }

        canvas.drawPath(path, linePaint);
        // The black disc is drawn after the fan so it hides the line starts near the center, and
        // the same circle is then stroked with the line paint to give it an outline.
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
        canvas.drawCircle(centerX, centerY, circleRadius, linePaint);

        path.reset();

        // The bar spans 2 * spacing across the center, which is 100 pixels for unit 10.
        path.moveTo(centerX - spacing, centerY);
        path.lineTo(centerX + spacing, centerY);
        canvas.drawPath(path, linePaint);
    }
}
