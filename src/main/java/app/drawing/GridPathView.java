/*
 * Builds one fixed line pattern in the constructor; onDraw only strokes it and never rebuilds it,
 * and the paint color is also set once. Two loops of 26 steps each append separate moveTo/lineTo
 * segments to one Path. The first loop adds vertical segments at evenly spaced x positions. The
 * second adds pairs of horizontal segments that come in from beyond both side edges, on rows
 * stepping down the screen. In both loops the varying extent grows for the first twelve steps,
 * holds, then shrinks, so the pattern is symmetric about the middle.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

import app.drawing.geometry.GeometryHelper;
import app.paint.PaintHelper;

public final class GridPathView extends PaletteView {

    public final Paint paint;
    public final Path path;

    /**
     * screenW/35 is integer division done before the value widens to float, so screenW 1080 gives
     * 30, not 30.86.
     */
    public final float unit;
    /**
     * radius = screenW/2 - unit, so screenW 1080 gives 510. radius/13.5 (about 37.78, called g
     * below) is the base step in both loops.
     */
    public final float radius;

    /**
     * Integer halves, so the fraction is dropped for odd sizes.
     */
    public final int centerX;
    public final int centerY;
    public final String[] colors;

    /**
     * colorHex is put after an alpha prefix and given to Color.parseColor, so it must be
     * exactly six hex digits with no '#'; anything else makes parseColor throw here.
     */
    public GridPathView(Context context, int screenW, int screenH,
                        String colorHex, boolean strongColor) {
        super(context);
        // "#73" and "#33" become the alpha byte of an #AARRGGBB string, so strongColor only
        // changes opacity, not hue.
        if (colorHex != null) {
            if (strongColor) {
                colors = new String[]{"#73" + colorHex};
            } else {
                colors = new String[]{"#33" + colorHex};
            }
        } else {
            List<String[]> colors = getPossibleColorList();
            // In this branch colors[0] keeps its "#26" prefix, so it is already a full color
            // string and strongColor has no effect.
            this.colors = colors.get(0);
        }
        unit = screenW / 35;
        centerX = screenW / 2;
        centerY = screenH / 2;
        radius = screenW / 2.0f - unit;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        paint.setStrokeWidth(2.20f);
        // parseColor needs a '#' color string, which both branches above produce.
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // gridWidth and gridHeight hold the same step, radius/13.5, computed once in float math
        // and once in double math.
        float gridWidth = radius / 13.5f;

        float gridHeight = (float) (radius / 13.5);
        float tempWidth = gridWidth;
        float tempHeight = gridHeight;
        // Each index from 0 to 25 belongs to exactly one of the five groups below, and all five
        // groups have the same body. So every step adds the same set of segments at x = tempWidth.
        for (int i = 0; i <= 25; i++) {
            if (i == 0 || i == 25 || i == 4 || i == 13 || i == 6 || i == 19) {
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));
                // The upper segment ends at centerY - radius + tempHeight, so it reaches further
                // down in the middle columns, where tempHeight is larger.
                path.lineTo(tempWidth, centerY - radius + tempHeight);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));
                PathLines.lineBelowCenter(centerY, radius, tempHeight, path, tempWidth);
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));

                // This and the later lineTo to screenH extend each column to the top and bottom
                // edges of the view.
                path.lineTo(tempWidth, 0);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));

                path.lineTo(tempWidth, screenH);
            }
            if (i == 7 || i == 18 || i == 9 || i == 16 || i == 3 || i == 22) {
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));
                path.lineTo(tempWidth, centerY - radius + tempHeight);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));
                PathLines.lineBelowCenter(centerY, radius, tempHeight, path, tempWidth);
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));

                path.lineTo(tempWidth, 0);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));

                path.lineTo(tempWidth, screenH);
            }
            if (i == 1 || i == 24 || i == 5 || i == 20 || i == 11 || i == 14) {
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));
                path.lineTo(tempWidth, centerY - radius + tempHeight);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));
                PathLines.lineBelowCenter(centerY, radius, tempHeight, path, tempWidth);

                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));
                path.lineTo(tempWidth, 0);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));

                path.lineTo(tempWidth, screenH);
            }
            if (i == 2 || i == 23 || i == 8 || i == 17) {
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));
                path.lineTo(tempWidth, centerY - radius + tempHeight);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));
                PathLines.lineBelowCenter(centerY, radius, tempHeight, path, tempWidth);
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));

                path.lineTo(tempWidth, 0);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));

                path.lineTo(tempWidth, screenH);
            }
            if (i == 12 || i == 21 || i == 10 || i == 15) {
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));

                path.lineTo(tempWidth, centerY - radius + tempHeight);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));
                PathLines.lineBelowCenter(centerY, radius, tempHeight, path, tempWidth);
                path.moveTo(tempWidth, PaintHelper.offsetPoint(radius, 5, 4, centerY));
                path.lineTo(tempWidth, 0);
                path.moveTo(tempWidth, GeometryHelper.lineOffset(radius, 5, 4, centerY));
                path.lineTo(tempWidth, screenH);
            }
            // tempHeight grows by g through i=11, holds at i=12 and shrinks from i=13. The values
            // used are g, 2g, ..., 13g, 13g, 12g, ..., g, so indices 0 and 25 match, as do 12 and
            // 13.
            if (i <= 11) {
                tempHeight = (float) ((float) (tempHeight + radius / 13.5));
            } else if (i > 12) {
                tempHeight = (float) ((float) (tempHeight - radius / 13.5));
            }
            // Spreads the 26 columns from g to screenW - g with step (screenW - 2g)/25. With
            // screenW 1080 the step is about 40.18, and the last column lands near 1042.22.
            tempWidth = (float) (tempWidth + (double) (screenW - radius / 13.5 * 2) / 25);
        }
        gridWidth = (float) (radius / 13.5f);
        // The first row sits one step plus unit/17 below centerY - radius.
        tempHeight = gridWidth + unit / 17;
        tempWidth = gridWidth;
        // Uses float math because unit is a float. With centerX 540 and unit 30 this is 637.5, so
        // segments start at -97.5 and 1177.5, beyond both sides of a 1080-wide view.
        float tempCenterX = (centerX - unit) * 5 / 4;
        float tempCenterY = centerY - radius;
        // As in the first loop, every index falls in exactly one group and all groups share one
        // body. Each step adds a left segment ending at x = tempWidth and a right segment mirrored
        // about centerX, both on the current row.
        for (int i = 0; i <= 25; i++) {
            if (i == 0 || i == 25 || i == 4 || i == 13 || i == 6 || i == 19) {
                path.moveTo(centerX - tempCenterX, tempCenterY + tempHeight);
                // centerX - centerX + tempWidth equals tempWidth, and centerX + centerX -
                // tempWidth mirrors it; for an even screenW that is screenW - tempWidth.
                path.lineTo(centerX - centerX + tempWidth, tempCenterY + tempHeight);
                path.moveTo(tempCenterX + centerX, tempCenterY + tempHeight);
                path.lineTo(centerX + centerX - tempWidth, tempCenterY + tempHeight);
            }
            if (i == 7 || i == 18 || i == 9 || i == 16 || i == 3 || i == 22) {
                path.moveTo(centerX - tempCenterX, tempCenterY + tempHeight);
                path.lineTo(centerX - centerX + tempWidth, tempCenterY + tempHeight);
                path.moveTo(tempCenterX + centerX, tempCenterY + tempHeight);
                path.lineTo(centerX + centerX - tempWidth, tempCenterY + tempHeight);
            }
            if (i == 1 || i == 24 || i == 5 || i == 20 || i == 11 || i == 14) {
                path.moveTo(centerX - tempCenterX, tempCenterY + tempHeight);
                path.lineTo(centerX - centerX + tempWidth, tempCenterY + tempHeight);
                path.moveTo(tempCenterX + centerX, tempCenterY + tempHeight);
                path.lineTo(centerX + centerX - tempWidth, tempCenterY + tempHeight);
            }
            if (i == 2 || i == 23 || i == 8 || i == 17) {
                path.moveTo(centerX - tempCenterX, tempCenterY + tempHeight);
                path.lineTo(centerX - centerX + tempWidth, tempCenterY + tempHeight);
                path.moveTo(tempCenterX + centerX, tempCenterY + tempHeight);
                path.lineTo(centerX + centerX - tempWidth, tempCenterY + tempHeight);
            }
            if (i == 12 || i == 21 || i == 10 || i == 15) {
                path.moveTo(centerX - tempCenterX, tempCenterY + tempHeight);
                path.lineTo(centerX - centerX + tempWidth, tempCenterY + tempHeight);
                path.moveTo(tempCenterX + centerX, tempCenterY + tempHeight);
                path.lineTo(centerX + centerX - tempWidth, tempCenterY + tempHeight);
            }
            // The horizontal reach grows, holds and shrinks like tempHeight in the first loop, but
            // its step is centerX/13.5 (40 for centerX 540). At i = 12 and 13 the segments
            // therefore stop at g + 480 ≈ 517.78, about 22 short of the center.
            if (i <= 11) {
                tempWidth = (float) (tempWidth + centerX / 13.5);
            } else if (i > 12) {
                tempWidth = (float) (tempWidth - centerX / 13.5);
            }
            // Row spacing changes in three bands. With screenW 1080 it is about 37.16 after steps
            // 0 to 7, 38.63 after steps 8 to 16, and 36.93 after the rest.
            if (i < 8) {
                tempHeight = (float) (tempHeight + (double) (screenW - radius / 13.5 * 4) / 25);
            }
            if (i >= 8 && i <= 16) {
                tempHeight = (float) (tempHeight + (double) (screenW - radius / 13.5 * 2) / 26);
            }
            if (i > 16) {
                tempHeight = (float) (tempHeight + (double) (screenW - radius / 13.5 * 2) / 27.2);
            }
        }
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colors = new LinkedList<>();
        colors.add(new String[]{"#26FF0000"});
        colors.add(new String[]{"#26FFCD02"});
        colors.add(new String[]{"#260BD318"});
        colors.add(new String[]{"#2687CEFA"});
        colors.add(new String[]{"#2601FDD7"});
        colors.add(new String[]{"#26FF2D55"});
        colors.add(new String[]{"#26C86EDF"});
        colors.add(new String[]{"#26808000"});
        colors.add(new String[]{"#26F0A30A"});
        colors.add(new String[]{"#26A04000"});
        colors.add(new String[]{"#26CCCCCC"});
        colors.add(new String[]{"#2676608A"});
        colors.add(new String[]{"#2687794E"});
        colors.add(new String[]{"#26D80073"});
        colors.add(new String[]{"#266D8764"});
        colors.add(new String[]{"#26825A2C"});
        colors.add(new String[]{"#264d79ff"});
        colors.add(new String[]{"#26ff6600"});
        colors.add(new String[]{"#266A00FF"});
        colors.add(new String[]{"#261BA1E2"});
        return colors;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        System.currentTimeMillis();
        canvas.drawColor(Color.BLACK);
        // Strokes the path built in the constructor; nothing drawn depends on the frame, so every
        // draw looks the same.
        canvas.drawPath(path, paint);
    }

}
