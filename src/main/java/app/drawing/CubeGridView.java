/*
 * Draws a black field of outlined pseudo-3D cubes in one translucent colour. The constructor fixes
 * that colour and derives every spacing from the view width, plus a third of the height. onDraw
 * then lays out twenty-three diagonal runs of ten cubes forming a top row, a right column, a left
 * column and a bottom row, and scatters more cubes at random. Every cube goes through
 * drawCubeFace, which reuses the single path field and rewrites the style and colour of the paint
 * it receives, so calls cannot overlap and callers should not expect those paint settings to
 * survive a call.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import app.paint.PaintHelper;
import app.path.PathUtils;

public final class CubeGridView extends PaletteView {

    public final int width;
    public final int height;
    /**
     * Recomputed as width / 30 at the start of every onDraw, replacing the constructor's width /
     * 40. The left-hand cube column depends on the onDraw value.
     */
    public int step;
    /**
     * Holds exactly one colour string. Every use pairs it with a builder started from "#4D".
     */
    public final String[] colors;
    public final Path path;
    public final Paint paint;
    
    public final int cell;
    public final int inner;
    public final int offset;
    public final int spacing;
    /**
     * A third of the height, not half. Every cube run uses it as its vertical base.
     */
    public final int halfHeight;
    public final int third;

    /**
     * colorCode, when given, is stored as is. With width = 600 the derived sizes are step 15, cell
     * 40, inner 200, offset 50, spacing 12 and third 120.
     */
    public CubeGridView(Context context, int width, int height, String colorCode) {
        super(context);
        
        if (colorCode != null) {
            colors = new String[]{colorCode};
        } else {
            // Falls back to palette entry 0 with its first three characters removed, so
            // "#4DFFCD02" becomes "FFCD02", leaving only the six colour digits.
            colors = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        }
        
        this.width = width;
        this.height = height;

        step = width / 40;
        cell = (int) (width / 15F);
        inner = width / 3;
        offset = width / 12;
        spacing = width / 50;
        halfHeight = height / 3;
        third = width / 5;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws one cube centred on (outerX, outerY): a black-filled innerW by innerH square, then a
     * lower face and a right face whose far x comes from PathUtils.dashEdge. Each face sets black
     * fill, then passes path and paint through PathSegments.drawStyleBuilder and
     * PaintHelper.applyColor before its drawPath. The paint argument shadows the field; onDraw
     * passes the field itself.
     */
    public final void drawCubeFace(float innerW, float innerH, float outerX, float outerY, Canvas canvas, Paint paint) {
        path.reset();
        // Half sizes on each side centre the square: innerW = 40 at outerX = 220 spans x 200 to
        // 240.
        float innerLeft = outerX - innerW / 2;
        float innerTop = outerY - innerH / 2;
        float innerRight = outerX + innerW / 2;
        float innerBottom = outerY + innerH / 2;
        path.moveTo(innerLeft, innerTop);
        path.lineTo(innerRight, innerTop);
        path.lineTo(innerRight, innerBottom);
        path.lineTo(innerLeft, innerBottom);
        path.lineTo(innerLeft, innerTop);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        StringBuilder hexColour = PaintHelper.newColorBuilder(paint, Paint.Style.STROKE, "#4D");
        PaintHelper.applyColor(hexColour, colors[0], paint);
        float leftPoint = PathUtils.dashEdge(canvas, path, paint, outerX, innerW);
        // The lower face reaches a full innerH below the centre, half a cube past the square's
        // bottom. With outerY = 420 and innerH = 40 that is y = 460, against a square bottom of
        // 440.
        float bottomPoint = outerY + innerH;
        path.moveTo(leftPoint, bottomPoint);
        path.lineTo(outerX, bottomPoint);
        path.lineTo(innerLeft, innerBottom);
        path.lineTo(innerRight, innerBottom);
        path.lineTo(leftPoint, bottomPoint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        StringBuilder cornerConfig = PathSegments.drawStyleBuilder(canvas, path, paint, Paint.Style.STROKE, "#4D");
        PaintHelper.applyColor(cornerConfig, colors[0], paint);
        canvas.drawPath(path, paint);

        // Reset so the right face is built on its own. It reuses leftPoint as its outer x and
        // spans from outerY down to bottomPoint.
        path.reset();
        float rightPoint = leftPoint;
        path.moveTo(innerRight, innerTop);
        path.lineTo(rightPoint, outerY);
        path.lineTo(rightPoint, bottomPoint);
        path.lineTo(innerRight, innerBottom);
        path.lineTo(innerRight, innerTop);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        cornerConfig = PathSegments.drawStyleBuilder(canvas, path, paint, Paint.Style.STROKE, "#4D");
        PaintHelper.applyColor(cornerConfig, colors[0], paint);
        canvas.drawPath(path, paint);
    }

    /**
     * Twenty single-entry palette colours. The constructor takes entry 0 when no colour code is
     * given.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();

        colorList.add(new String[]{"#4DFFCD02"});
        colorList.add(new String[]{"#4DFF0000"});
        colorList.add(new String[]{"#4D0BD318"});
        colorList.add(new String[]{"#4D87CEFA"});
        colorList.add(new String[]{"#4D01FDD7"});
        colorList.add(new String[]{"#4Db3ffb3"});
        colorList.add(new String[]{"#4DC86EDF"});
        colorList.add(new String[]{"#4D808000"});
        colorList.add(new String[]{"#4DF0A30A"});
        colorList.add(new String[]{"#4DA04000"});
        colorList.add(new String[]{"#4DCCCCCC"});
        colorList.add(new String[]{"#4D76608A"});
        colorList.add(new String[]{"#2687794E"});
        colorList.add(new String[]{"#4DD80073"});
        colorList.add(new String[]{"#4D6D8764"});
        colorList.add(new String[]{"#4D825A2C"});
        colorList.add(new String[]{"#4D4d79ff"});
        colorList.add(new String[]{"#4Dff6600"});
        colorList.add(new String[]{"#4D6A00FF"});
        colorList.add(new String[]{"#4D1BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With width = 600 this gives step 20 and a stroke width of 2.5 for the cube outlines.
        step = width / 30;

        canvas.drawColor(Color.BLACK);
        
        // drawCubeFace resets this paint's style and colour on each call, but it does not itself
        // change the stroke width set here.
        paint.setTextAlign(Paint.Align.CENTER);
        PaintHelper.applyColor(new StringBuilder("#4D"), colors[0], paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(step / 8f);

        // Each group stacks ten cubes diagonally
        for (int i = 0; i < 10; i++) {
            // Each run of ten steps back by spacing per cube on both axes, so i = 0 is
            // lowest-right and i = 9 sits one spacing from the base, drawn last and on top. With
            // width 600 and height 900 the first run goes from (220, 420) to (112, 312).
            float fx = cell;
            float fy = cell;
            float dx = (inner - offset * 2) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        // The top row shifts its x base by one offset per run, from inner - 2 * offset to inner +
        // 4 * offset, seven runs in all.
        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner - offset) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 2) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 3) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 4) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        // Same x as the last top-row run. From here the right column moves the y base down one
        // offset per run, ending at halfHeight + 5 * offset.
        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 4) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 4) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 2 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 4) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 3 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 4) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 4 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 4) + (spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        // third - step is width / 5 - width / 30, about width / 6, the same x base as the first
        // top-row run, so the left column lines up with it: 120 - 20 = 100 for width 600.
        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (third - step + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (third - step + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 2 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (third - step + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 3 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (third - step + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 4 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        // The bottom row sits at halfHeight + 5 * offset and walks x across the same seven bases
        // as the top row.
        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner - offset * 2 + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner - offset + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 2 + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 3 + spacing * 10) - (spacing * i);
            float dy = (halfHeight + offset * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        for (int i = 0; i < 10; i++) {
            float fx = cell;
            float fy = cell;
            float dx = (inner + offset * 4 + spacing * 10) - (spacing * i);
            // width / 12 * 5 evaluates left to right as (width / 12) * 5, the same value as offset
            // * 5 in the runs above.
            float dy = (halfHeight + width / 12 * 5 + spacing * 10) - (spacing * i);
            drawCubeFace(fx, fy, dx, dy, canvas, paint);
        }

        // Small cubes scattered at random
        for (int i = 0; i < 50; i++) {
            // Fifty small cubes, width / 40 on a side, land anywhere from 0 to width and 0 to
            // height inclusive. A new Random on each pass means the layout changes on every
            // redraw.
            int dim = width / 40;
            int fx = new Random().nextInt(width + 1);
            int fy = new Random().nextInt(height + 1);
            drawCubeFace(dim, dim, fx, fy, canvas, paint);
        }

        // Larger cubes scattered at random inside the middle region
        int minY = height / 4;
        // Larger cubes stay within x from third to width - third and y from height / 4 to two
        // thirds of the height, for example x 120 to 480 at width 600. The bounds width - 2 *
        // third + 1 and roughly 5/12 of the height plus 1 stay positive for non-negative sizes.
        int maxX = width - third;
        int maxY = height - halfHeight;
        int size = width / 12;
        for (int i = 0; i < 10; i++) {
            int fx = new Random().nextInt(maxX - third + 1) + third;
            int fy = new Random().nextInt(maxY - minY + 1) + minY;
            drawCubeFace(size, size, fx, fy, canvas, paint);
        }

    }
}
