/*
 * Paints a glowing figure on a black background: six widening ovals with a blurred outer halo, two
 * narrower outlined ovals, 36 curved rays around the center and a final layered oval. The
 * constructor derives every size from the passed width and builds two Paint objects. onDraw
 * restyles those paints at each pass. Because onDraw ends with strokePaint set to FILL and black,
 * it resets the style and color at its start so every draw begins from the same state.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.paint.PaintUtils;
import geometry.TrigUtils;
import util.StringUtils;

import java.util.LinkedList;
import java.util.List;

public final class GlowLoaderView extends PaletteView {
    public final BlurMaskFilter glowFilter;
    public final RectF bounds;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final float centerX;
    public final float centerY;
    public final float unit;
    public final float gap;
    public final float baseSize;
    public final float step;
    public final String[] colors;
    /**
     * angle and the six point fields are overwritten for each ray in onDraw and carry nothing from
     * one draw to the next.
     */
    public float angle;
    public float startX;
    public float startY;
    public float controlX;
    public float controlY;
    public float endX;
    public float endY;
    public final Path path;

    public GlowLoaderView(Context context, float size, float height, String color) {
        super(context);
        baseSize = size;
        // All geometry scales from the width. For size 400 this gives unit 10, gap 40 and step 40,
        // while centerY comes from height alone.
        unit = size / 40;
        centerX = size / 2;
        centerY = height / 2;
        gap = size / 10;
        step = unit * 4;

        if (color != null) {
            this.colors = new String[]{color};
        } else {
            this.colors = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        }
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintUtils.applyColor(StrokePaints.strokeWidthBuilder(strokePaint, 2.2f, "#4D"), colors[0], strokePaint);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        path = new Path();

        bounds = new RectF();

        glowFilter = new BlurMaskFilter(unit * 2, BlurMaskFilter.Blur.OUTER);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#26FF0000"});
        colorList.add(new String[]{"#26FFCD02"});
        colorList.add(new String[]{"#260BD318"});
        colorList.add(new String[]{"#2687CEFA"});
        colorList.add(new String[]{"#2601FDD7"});
        colorList.add(new String[]{"#26FF2D55"});
        colorList.add(new String[]{"#26C86EDF"});
        colorList.add(new String[]{"#26808000"});
        colorList.add(new String[]{"#26F0A30A"});
        colorList.add(new String[]{"#26A04000"});
        colorList.add(new String[]{"#26CCCCCC"});
        colorList.add(new String[]{"#2676608A"});
        colorList.add(new String[]{"#2687794E"});
        colorList.add(new String[]{"#26D80073"});
        colorList.add(new String[]{"#266D8764"});
        colorList.add(new String[]{"#26825A2C"});
        colorList.add(new String[]{"#264d79ff"});
        colorList.add(new String[]{"#26ff6600"});
        colorList.add(new String[]{"#266A00FF"});
        colorList.add(new String[]{"#261BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        fillPaint.setMaskFilter(glowFilter);
        strokePaint.setStyle(Paint.Style.STROKE);

        StringBuilder colorBuilder = PaintUtils.createColorBuilder(fillPaint, Paint.Style.FILL, "#4D");
        fillPaint.setColor(Color.parseColor(colorBuilder.append(colors[0]).toString()));
        PaintUtils.applyColor(new StringBuilder("#33"), colors[0], strokePaint);
        strokePaint.setStrokeWidth(unit / 4);

        // growing glowing ovals
        for (int n = 1; n < 7; n++) {
            // The left edge grows by only 85 percent of step per ring while the other sides grow
            // by two steps, so the ovals lean right. For size 400 and n = 1: left = 200 - 40 - 34
            // = 126 and right = 200 + 40 + 80 = 320.
            bounds.set(centerX - gap - (step * n) * 85 / 100,
                    centerY - gap - (step * n * 2),
                    centerX + gap + (step * n * 2),
                    centerY + gap + (step * n * 2));
            canvas.drawOval(bounds, strokePaint);
            canvas.drawOval(bounds, fillPaint);
        }

        for (int i = 1; i < 3; i++) {
            // The left edge stays fixed while the right edge and the height grow with i. For size
            // 400: left = 170, right = 250 at i = 1, with a half-height of 20 + 32.
            bounds.set(centerX - gap / 2 - unit,
                    centerY - gap / 2 - (step * i * 80 / 100),
                    step * i + (gap / 2 + centerX - unit),
                    centerY + gap / 2 + (step * i * 80 / 100));
            canvas.drawOval(bounds, strokePaint);
        }

        // 36 curved rays, 10 degrees apart
        angle = 0;
        // 36 steps of 10 degrees cover the full circle. Each ray's control point sits 20 degrees
        // behind its start and its end 40 degrees behind, with the second argument rising from 0
        // to centerX to baseSize, so every ray bends the same way.
        for (int n = 1; n <= 36; n++) {
            startX = (float) ((centerX + TrigUtils.pointX(angle, 0)) - unit / 2);
            startY = (float) (centerY + TrigUtils.pointY(angle, 0));
            controlX = (float) ((centerX + TrigUtils.pointX(angle - 20, centerX)) - unit / 2);
            controlY = (float) (centerY + TrigUtils.pointY(angle - 20, centerX));
            endX = (float) ((centerX + TrigUtils.pointX(angle - 40, baseSize)) - unit / 2);
            endY = (float) (centerY + TrigUtils.pointY(angle - 40, baseSize));
            // Without the reset the path would keep every earlier ray, and each drawPath would
            // paint them all again.
            path.reset();
            path.moveTo(startX, startY);
            path.quadTo(controlX, controlY, endX, endY);
            canvas.drawPath(path, strokePaint);
            angle += 10;
        }

        bounds.set(PaintUtils.scaleWithOffset(unit, 3, 2, centerX - gap / 10),
                PaintUtils.scaleWithOffset(step, 80, 100, centerY - gap / 10),
                gap / 10 + centerX - unit * 3 / 2 + step,
                StringUtils.scaleWithOffset(step, 80, 100, centerY + gap / 10));
        canvas.drawOval(bounds, strokePaint);

        // The last oval is layered: first a black fill that hides the rays beneath it, then the
        // glow fill, then a faint fill.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.BLACK);
        canvas.drawOval(bounds, strokePaint);

        PaintUtils.applyColor(new StringBuilder("#80"), colors[0], fillPaint);
        canvas.drawOval(bounds, fillPaint);

        // strokePaint is still in FILL style here, so this final pass fills the oval instead of
        // outlining it.
        PaintUtils.applyColor(new StringBuilder("#1A"), colors[0], strokePaint);
        canvas.drawOval(bounds, strokePaint);
    }
}
