/*
 * Paints a fixed emblem on a black background: a scatter of random dots, four concentric rings
 * around the view center, two crossing star spindles and a pair of arms. Every size is a multiple
 * of unit, which is width/50 in integer pixels, so the figure scales with width alone; height only
 * places the center and bounds the dots. onDraw reuses strokePaint for the rings, stars and arms
 * and resets it between stages. It also writes radius, angle and lastX as working state, so after
 * a draw they hold the values of the last point plotted. The unseeded Random moves the dots on
 * every redraw.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import common.PaintUtils;
import geometry.PathUtils;

public final class PulseRingView extends PaletteView {
    public final int width;
    public final int height;
    public final float centerX;
    public final float centerY;

    /**
     * Two color strings: index 0 is used for the dots, the ring strokes and the outlines, and
     * index 1 for the 10-unit ring and the arms' stroke.
     */
    public final String[] colors;

    public final Random random;
    public final Path path;
    public final RectF bounds;

    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint dotPaint;
    public final DashPathEffect dashEffect;

    public final float armWidth;
    public final float dotRadius;

    public final int unit;

    public final float outerRadius;
    public final float armLength;

    public float radius;
    public float lastX;
    public float angle;

    public PulseRingView(Context context, int width, int height, String colorSeed) {
        super(context);

        if (colorSeed != null) {
            // Prefixes the seed with alpha bytes 26 and 33, so the seed must be six hex digits;
            // Color.parseColor below then throws IllegalArgumentException for anything else. A
            // null seed falls back to the first palette pair.
            colors = new String[]{"#26" + colorSeed, "#33" + colorSeed};
        } else {
            colors = getPossibleColorList().get(0);
        }

        this.width = width;
        this.height = height;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        // These corner and stroke settings last only until onDraw calls reset on this paint.
        strokePaint.setPathEffect(new CornerPathEffect(30));

        dashEffect = new DashPathEffect(new float[]{5, 5}, 0);
        path = new Path();
        random = new Random();
        // Integer division: width 500 gives unit 10, so armWidth is 20, outerRadius 110, armLength
        // 170 and the starting radius 140. Any width under 50 gives 0, which collapses every ring
        // and star to the center.
        unit = width / 50;

        armWidth = 2 * unit;
        outerRadius = 11 * unit;
        armLength = 17 * unit;

        bounds = new RectF();

        centerX = width / 2f;
        centerY = height / 2f;

        radius = 14 * unit;
        // Float division, unlike unit: width 200 gives a dot radius of 1 pixel.
        dotRadius = width / 200f;

        angle = 0f;

        lastX = 0;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#2687CEFA", "#3387CEFA"});
        colorList.add(new String[]{"#26FFCD02", "#33FFCD02"});
        colorList.add(new String[]{"#260BD318", "#330BD318"});
        colorList.add(new String[]{"#26FF0000", "#33FF0000"});
        colorList.add(new String[]{"#2601FDD7", "#3301FDD7"});
        colorList.add(new String[]{"#26FF2D55", "#33FF2D55"});
        colorList.add(new String[]{"#26C86EDF", "#33C86EDF"});
        colorList.add(new String[]{"#26808000", "#33808000"});
        colorList.add(new String[]{"#26F0A30A", "#33F0A30A"});
        colorList.add(new String[]{"#26A04000", "#33A04000"});
        colorList.add(new String[]{"#26CCCCCC", "#33CCCCCC"});
        colorList.add(new String[]{"#2676608A", "#3376608A"});
        colorList.add(new String[]{"#2687794E", "#3387794E"});
        colorList.add(new String[]{"#26D80073", "#33D80073"});
        colorList.add(new String[]{"#266D8764", "#336D8764"});
        colorList.add(new String[]{"#26825A2C", "#33825A2C"});
        colorList.add(new String[]{"#264d79ff", "#334d79ff"});
        colorList.add(new String[]{"#26ff6600", "#33ff6600"});
        colorList.add(new String[]{"#266A00FF", "#336A00FF"});
        colorList.add(new String[]{"#261BA1E2", "#331BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas first, so nothing from an earlier frame survives.
        canvas.drawColor(Color.BLACK);

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setDither(true);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeWidth(3);
        dotPaint.setColor(Color.parseColor(colors[0]));
        // Draws one dot per three pixels of width, 166 for width 500, placed uniformly over the
        // full view at new random positions on every draw.
        for (int i = 0; i < width / 3; i++) {
            canvas.drawCircle(random.nextInt(width), random.nextInt(height), dotRadius, dotPaint);
        }

        Paint paint = strokePaint;
        // reset drops the constructor's CornerPathEffect and the DashPathEffect left on this paint
        // by the previous draw's dashed ring, so the first ring is drawn solid.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2f);
        RectF rect = bounds;
        float radius = this.radius;
        rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setStrokeWidth(armWidth);
        radius = this.radius = 12.75f * unit;
        rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Angles 14, 44, … 344 give twelve 2-degree ticks spaced 30 degrees apart, each armWidth
        // thick on the 12.75-unit circle.
        for (int i = 14; i < 360; i += 30) {
            canvas.drawArc(rect, i, 2, false, paint);
        }

        paint.setColor(Color.parseColor(colors[1]));
        paint.setStrokeWidth(unit);
        radius = this.radius = 10 * unit;
        rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(rect, 0, 360, false, paint);

        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit / 3f);
        // The 5-on, 5-off dash stays on this paint until the reset below, so any stroke drawn
        // before that reset would also be dashed.
        paint.setPathEffect(dashEffect);
        radius = this.radius = 9 * unit;
        rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(rect, 0, 360, false, paint);

        // Clears the dash effect and color before the stars; PaintUtils.configureStroke then sets
        // the outline from colors[0] at a third of a unit.
        paint.reset();
        paint.setAntiAlias(true);
        PaintUtils.configureStroke(colors[0], paint, unit / 3f);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint fillPaint = this.fillPaint;
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Each shape is first filled black with fillPaint to hide the rings beneath it, then
        // outlined with paint in the ring color.
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStrokeWidth(unit / 3f);

        // Star shapes built from points at alternating short and long radii around the center
        Path path = this.path;
        path.reset();
        angle = 135f;
        // First spindle: a short radius of 1.5 units at 135 and 315 degrees and outerRadius at 225
        // and 45 degrees. For unit 10, its long points reach 110 pixels from the center while its
        // waist points sit 15 pixels out.
        radius = this.radius = 1.5f * unit;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        float lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.moveTo(lastX, lastY);
        angle = 225f;
        radius = this.radius = outerRadius;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        angle = 315f;
        radius = this.radius = 1.5f * unit;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        angle = 45f;
        radius = this.radius = outerRadius;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        angle = 135f;
        radius = this.radius = 1.5f * unit;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, paint);

        path.reset();
        // The second spindle repeats the pattern a quarter turn on, with long points at 315 and
        // 135 degrees and a 1-unit waist, so the two together form a four-pointed star.
        angle = 225f;
        radius = this.radius = 1 * unit;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.moveTo(lastX, lastY);
        angle = 315f;
        radius = this.radius = outerRadius;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        angle = 45f;
        radius = this.radius = 1 * unit;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        angle = 135f;
        radius = this.radius = outerRadius;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        angle = 225f;
        radius = this.radius = 1 * unit;
        lastX = (float) PolarMath.polarX(angle, radius, centerX);
        lastY = (float) PolarMath.polarY(angle, this.radius, centerY);
        path.lineTo(lastX, lastY);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        // This arm starts armWidth left of center; its last two points, passed to
        // PathUtils.lineToTwice, are armLength below center and then back at the start. It is
        // stroked in colors[1].
        float leftX = centerX - armWidth;
        path.moveTo(leftX, centerY);
        path.lineTo(PathUtils.lineToAndNextX(centerY, armLength, path, centerX, centerX, armWidth), centerY);
        PathUtils.lineToTwice(path, centerX, centerY + armLength, leftX, centerY);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, paint);

        path.reset();
        // Horizontal diamond: top and bottom points sit armWidth from the center and the left and
        // right tips armLength away; lineToTwice adds the right tip and then returns to the top
        // start.
        float topY = centerY - armWidth;
        path.moveTo(centerX, topY);
        path.lineTo(centerX - armLength, centerY);
        path.lineTo(centerX, centerY + armWidth);
        PathUtils.lineToTwice(path, armLength + centerX, centerY, centerX, topY);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, paint);
    }
}
