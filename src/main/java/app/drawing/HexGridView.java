/*
 * Strokes rows of hexagon outlines on black, with every second hexagon shifted so the cells
 * interleave, and traces each shifted hexagon again in blurred white for a glow. All sizes come
 * from unit, and onDraw resets its position fields at the start of each frame, so every frame
 * draws the same grid.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.TrigUtils;
import app.paint.PaintUtils;

import java.util.LinkedList;
import java.util.List;

public final class HexGridView extends PaletteView {

    public final String[] palette;
    public final int unit;
    public final Paint strokePaint;
    public final BlurMaskFilter blurFilter;
    public int offsetX, offsetY;
    public int cellStep, shiftX, shiftY;
    public Path hexPath;

    public HexGridView(Context context, int targetWidth, String hexColor) {
        super(context);
        if (hexColor != null) {
            this.palette = new String[]{"#33" + hexColor, "#000000"};
        } else {
            this.palette = getPossibleColorList().get(0);
        }
        // Integer division: a 1080-pixel width gives unit 30, so cellStep is 120, the blur radius
        // 60 and the column step 420 pixels; widths under 35 give unit 0, and every hexagon
        // collapses to a point.
        this.unit = targetWidth / 35;
        this.hexPath = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStrokeWidth(3f);
        this.blurFilter = new BlurMaskFilter(unit * 2, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Writes six vertices, at steps of 2π/6, a distance r around (centerX, centerY) into the
     * shared hexPath and returns that same object, so each call discards the previous hexagon.
     */
    public final Path buildHexagon(float centerX, float centerY, float r) {
        final double angleStep = 2 * Math.PI / 6;
        this.hexPath.reset();
        this.hexPath.moveTo(
                (float) TrigUtils.pointX(0, (double) r, centerX),
                (float) PaintUtils.pointY(0, (double) r, centerY)
        );
        for (int i = 1; i < 6; i++) {
            this.hexPath.lineTo(
                    (float) TrigUtils.pointX(angleStep * i, (double) r, centerX),
                    (float) PaintUtils.pointY(angleStep * i, (double) r, centerY)
            );
        }
        this.hexPath.close();
        return this.hexPath;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#3300ff00", "#000000"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        Paint paint = this.strokePaint;
        paint.setStyle(Paint.Style.STROKE);
        this.offsetX = this.offsetY = 0;
        this.cellStep = this.unit * 4;
        // With unit 30 the shifted hexagons start at (210, 120); the reset at the end of each row
        // writes the same x, since unit * 8 equals cellStep * 2.
        this.shiftX = this.unit * 8 - this.cellStep / 4;
        this.shiftY = this.cellStep;

        for (int row = 1; row <= 18; row++) {
            for (int col = 1; col <= 5; col++) {
                this.hexPath = this.buildHexagon(this.offsetX, this.offsetY, this.cellStep);
                paint.setColor(Color.parseColor(this.palette[0]));
                canvas.drawPath(this.hexPath, paint);
                this.hexPath = this.buildHexagon(this.shiftX, this.shiftY, this.cellStep);
                paint.setColor(Color.parseColor(this.palette[0]));
                canvas.drawPath(this.hexPath, paint);
                paint.setColor(-1);
                paint.setMaskFilter(this.blurFilter);
                canvas.drawPath(this.hexPath, paint);
                // reset clears the blur mask so the next plain outline is sharp; the lines after
                // it restore the anti-aliasing, stroke width and stroke style that reset also
                // clears.
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(3f);
                paint.setColor(-1);
                paint.setStyle(Paint.Style.STROKE);
                this.offsetX += this.cellStep * 7 / 2;
                this.shiftX += this.cellStep * 7 / 2;
            }
            this.offsetX = 0;
            // Each row moves down two cellSteps, 240 pixels at unit 30, so the 18 rows reach 4320
            // pixels below the top.
            this.offsetY += this.cellStep * 2;
            this.shiftX = this.cellStep * 2 - this.cellStep / 4;
            this.shiftY += this.cellStep * 2;
        }
    }
}
