/*
 * Draws a burst of short translucent rays of random length around a black central circle on a
 * black background, with a glowing dot on every tenth ray and scattered random dots. The
 * constructor picks a three-shade palette, either built from a given hex color or taken from the
 * first palette entry, and derives sizes from the width. onDraw reconfigures the shared paints on
 * each call, draws the rays, then the central disc over them, then the background dots. Ray
 * lengths and dot positions come from one Random, so every redraw looks different.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class NeonWaveView extends PaletteView {

    public float pointX, pointY;
    public final Paint strokePaint, fillPaint;
    /**
     * unit is width / 50 in float math; for width 500 it is 10, which makes circleRadius 70,
     * halfWidth 250 and the rays' maximum reach 220.
     */
    public final float width, height, unit, halfWidth, halfHeight, circleRadius;
    public final Path path;
    public final Random random;
    /**
     * onDraw assigns these per ray before reading them, so the constructor's width + height start
     * value does not reach the drawing.
     */
    public float sampleValue, sampleIndex;
    public final Paint dotPaint;
    public final String[] colors;
    public final BlurMaskFilter blurFilter;

    public NeonWaveView(Context context, float width, float height, String color, boolean strongColor) {
        super(context);

        // Shades by index: 0 gets alpha 0x33 or, when strongColor is false, 0x1A; 1 gets 0x12; 2
        // gets 0x80. The color must be six hex digits for parseColor to accept the result.
        if (color != null) {
            if (strongColor) {
                this.colors = new String[]{"#33" + color, "#12" + color, "#80" + color};
            } else {
                this.colors = new String[]{"#1A" + color, "#12" + color, "#80" + color};
            }

        } else {
            this.colors = getPossibleColorList().get(0);
        }

        this.width = width;
        this.height = height;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new CornerPathEffect(30));

        path = new Path();

        unit = width / 50f;
        halfWidth = width / 2f;
        halfHeight = height / 2f;

        sampleValue = width + height;
        sampleIndex = 0f;
        pointX = 0f;
        pointY = 0f;

        random = new Random();
        blurFilter = new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL);

        circleRadius = unit * 7;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possibleColors = new LinkedList<>();

        // Each entry gives three shades of one hue: alpha 0x33, alpha 0x1A, and a plain #RRGGBB
        // that parseColor treats as opaque.
        possibleColors.add(new String[]{"#3387CEFA", "#1A87CEFA", "#87CEFA"});//0 Light Sky Blue
        possibleColors.add(new String[]{"#33FFCD02", "#1AFFCD02", "#FFCD02"});//1 Best Yellow
        possibleColors.add(new String[]{"#330BD318", "#1A0BD318", "#0BD318"});//2 Bright Green
        possibleColors.add(new String[]{"#33FF0000", "#1AFF0000", "#FF0000"});//3 Bright Red
        possibleColors.add(new String[]{"#3301FDD7", "#1A01FDD7", "#01FDD7"});//4 Bright Turquoise
        possibleColors.add(new String[]{"#33FF2D55", "#1AFF2D55", "#FF2D55"});//5 Carnation Pink
        possibleColors.add(new String[]{"#33C86EDF", "#1AC86EDF", "#C86EDF"});//6 Lavender
        possibleColors.add(new String[]{"#33808000", "#1A808000", "#808000"});//7 Olive Green
        possibleColors.add(new String[]{"#33F0A30A", "#1AF0A30A", "#F0A30A"});//8 Honey
        possibleColors.add(new String[]{"#33A04000", "#1AA04000", "#A04000"});//9 Desert
        possibleColors.add(new String[]{"#33CCCCCC", "#1ACCCCCC", "#CCCCCC"});//10 Light Gray
        possibleColors.add(new String[]{"#3376608A", "#1A76608A", "#76608A"});//11 Eggplant
        possibleColors.add(new String[]{"#3387794E", "#1A87794E", "#87794E"});//12 Dust
        possibleColors.add(new String[]{"#33D80073", "#1AD80073", "#D80073"});//13 Raspberry Pink
        possibleColors.add(new String[]{"#336D8764", "#1A6D8764", "#6D8764"});//14 Green Place
        possibleColors.add(new String[]{"#33825A2C", "#1A825A2C", "#825A2C"});//15 Brown
        possibleColors.add(new String[]{"#334d79ff", "#1A4d79ff", "#4d79ff"});//16 primary blue
        possibleColors.add(new String[]{"#33ff6600", "#1Aff6600", "#ff6600"});//17 orange
        possibleColors.add(new String[]{"#336A00FF", "#1A6A00FF", "#6A00FF"});//18 indigo
        possibleColors.add(new String[]{"#331BA1E2", "#1A1BA1E2", "#1BA1E2"});//19 greenish blue
        return possibleColors;

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // The reset discards the constructor's color and corner effect, so the rays use colors[1]
        // at width unit / 3, which is about 3.33 for unit 10.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor(colors[1]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 3);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 4);

        // rays of random length starting at the inner circle, a glowing dot on every tenth
        for (int i = 0; i <= 720; i++) {

            path.reset();
            sampleValue = circleRadius;
            sampleIndex = i;
            pointX = (float) PaintUtils.computeX(sampleIndex, sampleValue, halfWidth);
            pointY = (float) PaintUtils.computeY(sampleIndex, sampleValue, halfHeight);
            path.moveTo(pointX, pointY);

            // nextInt(23) returns 0 to 22, so the end value ranges from 0 to 22 * unit, which is 0
            // to 220 for unit 10.
            sampleValue = (random.nextInt(23) * unit);
            pointX = (float) PaintUtils.computeX(sampleIndex, sampleValue, halfWidth);
            pointY = (float) PaintUtils.computeY(sampleIndex, sampleValue, halfHeight);
            path.lineTo(pointX, pointY);

            canvas.drawPath(path, strokePaint);

            // Indices 0, 10, ... 720 qualify, giving 73 dots. A blurred colors[2] circle is drawn
            // first, then a sharp colors[0] fill of the same radius on top of it.
            if (i % 10 == 0) {

                fillPaint.setColor(Color.parseColor(colors[2]));
                fillPaint.setMaskFilter(blurFilter);
                canvas.drawCircle(pointX, pointY, (unit / 3), fillPaint);

                // The reset removes the blur mask, so the second circle is drawn without blur.
                fillPaint.reset();
                fillPaint.setAntiAlias(true);
                fillPaint.setColor(Color.parseColor(colors[0]));
                fillPaint.setStrokeWidth(unit / 4);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(pointX, pointY, (unit / 3), fillPaint);
            }
        }

        // This is drawn after all rays so the black disc covers whatever lies within circleRadius
        // of the center. The stroked pass that follows keeps black and adds the blur filter to
        // soften the disc's edge.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(unit / 4);
        canvas.drawCircle(halfWidth, halfHeight, circleRadius, fillPaint);


        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setMaskFilter(blurFilter);
        canvas.drawCircle(halfWidth, halfHeight, circleRadius, fillPaint);

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setDither(true);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeWidth(3);
        dotPaint.setColor(Color.parseColor(colors[0]));

        // scattered background dots
        for (int i = 0; i < width / 3; i++) {
            canvas.drawCircle(random.nextInt((int) width),
                    random.nextInt((int) height),
                    width / 200,
                    dotPaint);
        }
    }
}
