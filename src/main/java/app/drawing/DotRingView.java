/*
 * Draws a glowing central disk surrounded by fourteen concentric rings of short dotted arcs on a
 * black background. The constructor derives every radius and spacing from the width and builds one
 * reusable paint, a blur filter for the glow and a dash effect that stamps small circles along
 * strokes. onDraw paints the disk twice, opaque black and then blurred color, then resets the
 * paint and draws nine curved segments per ring. Every segment goes through the same dotPath and
 * the endX, endY, controlX and controlY fields, which are overwritten for each one.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;

import app.geometry.TrigUtils;
import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;

public final class DotRingView extends PaletteView {
    /**
     * Selects the higher alpha prefixes in onDraw: "#59" over "#1A" for the glow and "#73" over
     * "#33" for the dots.
     */
    public final boolean active;
    public final float unit;
    public final float centerX;
    public final float centerY;
    public final float dotRadius;
    public final float ringSpacing;
    public final float dotOffset;
    public final float ringRadius;
    public final float tailOffset;
    public final RectF bounds;
    public final Path dotPath;
    public final Paint paint;
    public final BlurMaskFilter blurFilter;
    public final PathDashPathEffect dashEffect;
    public final String[] colors;
    public float angleStep;
    public float controlX;
    public float controlY;
    public float endX;
    public float endY;

    /**
     * Scales everything from width alone, height only setting centerY: with width 400, u = 10,
     * dotRadius = 50, ringRadius about 53.3, ringSpacing 35, dotOffset 7.5 and tailOffset about
     * 3.3.
     */
    public DotRingView(Context context, float width, float height, String color, boolean active) {
        super(context);
        this.active = active;
        float u = width / 40f;
        this.unit = u;
        this.centerX = width / 2f;
        this.centerY = height / 2f;
        float base = width / 15f;
        this.dotRadius = width / 8f;
        this.ringSpacing = (u * 7f) / 2f;
        this.dotOffset = (u * 3f) / 4f;
        this.ringRadius = base * 2f;
        this.tailOffset = base / 8f;
        // The fallback drops the three-character "#26" prefix of the first palette entry, leaving
        // bare hex digits like a caller-supplied color, because colors[0] is always passed to
        // PaintHelper.applyColor after a separate alpha-prefix builder.
        this.colors = (color != null) ? new String[]{color} : new String[]{getPossibleColorList().get(0)[0].substring(3)};

        this.bounds = new RectF();
        this.dotPath = new Path();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintHelper.applyColor(PathSegments.strokeWidthBuilder(p, 2.2f, "#4D"), colors[0], p);
        p.setStyle(Paint.Style.STROKE);
        p.setDither(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        this.paint = p;
        // A blur radius of 5u spreads the colored disk drawn in onDraw into a soft glow.
        this.blurFilter = new BlurMaskFilter(u * 5f, BlurMaskFilter.Blur.NORMAL);
        dotPath.reset();
        // A circle of radius u/4 is the stamp for dashEffect: PathDashPathEffect places it every u
        // along a stroked path, rotated with the path, so arcs render as rows of dots.
        dotPath.addCircle(0f, 0f, u / 4f, Path.Direction.CW);
        this.dashEffect = new PathDashPathEffect(dotPath, u, 0f, PathDashPathEffect.Style.ROTATE);
    }

    /**
     * Returns a new list of 20 single-entry palettes; this class reads only index 0, as the
     * constructor fallback.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26FF2D55"});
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
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        Paint p = this.paint;
        // The reset clears whatever the previous frame left on the shared paint, so the opaque
        // black base disk is drawn without blur or dash.
        p.reset();
        p.setAntiAlias(true);
        p.setStrokeWidth(2.2f);
        p.setDither(true);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.BLACK);
        canvas.drawCircle(this.centerX, this.centerY, this.dotRadius, p);

        p.setMaskFilter(this.blurFilter);
        p.setStyle(Paint.Style.FILL);
        if (this.active) {
            PaintHelper.applyColor(new StringBuilder("#59"), this.colors[0], p);
        } else {
            PaintHelper.applyColor(new StringBuilder("#1A"), this.colors[0], p);
        }
        canvas.drawCircle(this.centerX, this.centerY, this.dotRadius, p);
        p.setPathEffect(this.dashEffect);

        // This reset removes the blur mask filter so the dotted arcs stay sharp; the path effect
        // and color are then set again.
        p.reset();
        p.setAntiAlias(true);
        p.setPathEffect(this.dashEffect);
        p.setStyle(Paint.Style.STROKE);
        if (this.active) {
            PaintHelper.applyColor(new StringBuilder("#73"), this.colors[0], p);
        } else {
            PaintHelper.applyColor(new StringBuilder("#33"), this.colors[0], p);
        }
        p.setStrokeWidth(this.unit / 4f);
        // 40-degree steps give 360 / 40 = 9 segments per ring.
        this.angleStep = 40.0f;

        for (int ring = 0; ((float) ring) < 14.0f; ring++) {
            RectF bounds = this.bounds;
            float cx = this.centerX;
            float cy = this.centerY;
            float ring2 = this.ringRadius;
            float spacing = this.ringSpacing;
            bounds.set(cx - ring2 - (ring * spacing), cy - ring2 - (ring * spacing), cx + ring2 + (ring * spacing), cy + ring2 + (ring * spacing));

            for (int step = 0; ((float) step) < 360.0f / this.angleStep; step++) {
                Path path = this.dotPath;
                path.reset();
                // Both branches start a segment at angle 40*step - 20, bend toward a control point
                // at 40*step - 45 and end at 40*step - 60; they differ only in how an angle
                // becomes a point.
                if (ring % 2 == 0) {
                    // The arc radius grows by ringSpacing per ring: with width 400, ring 2 lies at
                    // 7.5 + 53.3 + 70 ≈ 130.8.
                    double radius = this.dotOffset + this.ringRadius + (ring * this.ringSpacing);
                    this.endX = (float) (TrigUtils.cosOffset((this.angleStep * step) - 20f, radius) + this.centerX);
                    float f = (float) (TrigUtils.sinOffset((this.angleStep * step) - 20f, radius) + this.centerY);
                   this.endY = f;
                    // The start point must reach moveTo here, because endX and endY are
                    // overwritten with the segment's end a few lines below.
                    path.moveTo(this.endX, f);
                    // The control radius is much smaller than the arc radius (about 3.3 + 70 =
                    // 73.3 for ring 2 at width 400), so each segment bows inward toward the center
                    // instead of following its ring.
                    double phaseOffset = this.tailOffset + (ring * this.ringSpacing);
                    this.controlX = (float) PaintUtils.polarX((this.angleStep * step) - 45f, phaseOffset, this.centerX);
                    this.controlY = (float) PaintUtils.polarY((this.angleStep * step) - 45f, phaseOffset, this.centerY);
                    this.endX = (float) PaintUtils.polarX((this.angleStep * step) - 60f, radius, this.centerX);
                   this.endY = (float) PaintUtils.polarY((this.angleStep * step) - 60f, radius, this.centerY);
                } else {
                    // Odd rings are drawn with an extra phase shift of 20 radians.
                    double radius = this.dotOffset + this.ringRadius + (ring * this.ringSpacing);
                    // Twenty radians is about 1145.9 degrees, 65.9 degrees past three full turns,
                    // so every odd-ring point is turned back by that amount.
                    this.endX = (float) ((Math.cos(Math.toRadians((this.angleStep * step) - 20f) - 20.0d) * radius) + this.centerX);
                    float f = (float) ((Math.sin(Math.toRadians((this.angleStep * step) - 20f) - 20.0d) * radius) + this.centerY);
                   this.endY = f;
                    path.moveTo(this.endX, f);
                    double phaseOffset = (ring * this.ringSpacing) + this.tailOffset;
                    this.controlX = (float) ((Math.cos(Math.toRadians((this.angleStep * step) - 45f) - 20.0d) * phaseOffset) + this.centerX);
                    this.controlY = (float) ((Math.sin(Math.toRadians((this.angleStep * step) - 45f) - 20.0d) * phaseOffset) + this.centerY);
                    this.endX = (float) ((Math.cos(Math.toRadians((this.angleStep * step) - 60f) - 20.0d) * radius) + this.centerX);
                   this.endY = (float) ((Math.sin(Math.toRadians((this.angleStep * step) - 60f) - 20.0d) * radius) + this.centerY);
                }
                path.quadTo(this.controlX, this.controlY, this.endX, this.endY);
                canvas.drawPath(path, p);
            }
        }
    }
}
