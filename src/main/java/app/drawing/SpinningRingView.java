/*
 * Draws a glowing disc at the view centre, surrounded by a fan of translucent strokes whose
 * starting angle moves one step each frame, so the pattern turns from one redraw to the next. A
 * single Paint is reconfigured several times inside onDraw. Apart from that paint, the angle field
 * is the only state onDraw changes and keeps from frame to frame.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.TrigUtils;
import app.paint.PaintUtils;
import app.paths.PathUtils;

import java.util.LinkedList;
import java.util.List;

public final class SpinningRingView extends PaletteView {

    public final String[] palette;
    public final float unit;
    public final float radius, centerX, centerY;
    public final Paint paint;
    public final Path arcPath;
    public final BlurMaskFilter blurFilter;
    public final CornerPathEffect cornerEffect;
    public float angle;

    public SpinningRingView(Context context, float mediumDimension, float largeDimension, String hexColor) {
        super(context);
        // centerX is half of mediumDimension and radius a third of centerX; with 1080 and 1920 the
        // centre is (540, 960), radius 180 and unit about 30.86.
        this.unit = mediumDimension / 35.0f;
        this.centerX = mediumDimension / 2.0f;
        this.centerY = largeDimension / 2.0f;
        this.radius = this.centerX / 3.0f;
        if (hexColor != null) {
            this.palette = new String[]{hexColor};
        } else {
            // substring(3) drops the "#" and the two alpha digits of the stock entry, so
            // palette[0] carries no alpha of its own, and each applyColor call passes a separate
            // prefix alongside it.
            this.palette = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        }
        this.arcPath = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintUtils.applyColor(PaintBuilders.strokeWidthBuilder(this.paint, 2.2f, "#4D"), this.palette[0], this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setDither(true);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.blurFilter = new BlurMaskFilter(unit * 2.0f, BlurMaskFilter.Blur.NORMAL);
        this.cornerEffect = new CornerPathEffect(unit * 4.0f);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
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
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(this.unit / 6.0f);
        p.setMaskFilter(this.blurFilter);
        PaintUtils.applyColor(new StringBuilder("#66"), this.palette[0], p);
        // The blurred fill circle is a quarter wider than the disc (225 when radius is 180) and is
        // drawn first, so the opaque disc drawn next covers its centre and only a halo shows
        // outside.
        canvas.drawCircle(this.centerX, this.centerY, (this.radius * 5.0f) / 4.0f, p);
        // reset removes the blur and the color; the disc is then filled opaque black (-16777216 is
        // 0xFF000000) and covered by a second, translucent fill in the palette color.
        p.reset();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(this.unit / 6.0f);
        p.setColor(-16777216);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, p);
        PaintUtils.applyColor(new StringBuilder("#33"), this.palette[0], p);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, p);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(this.unit / 8.0f);
        p.setPathEffect(this.cornerEffect);
        PaintUtils.applyColor(new StringBuilder("#1A"), this.palette[0], p);
        // angle is wrapped to one turn here. Each frame adds 1 here and 5 x 360 = 1800 in the loop,
        // so successive frames start 1 degree apart.
        this.angle = (this.angle + 1.0f) % 360.0f;

        // Each pass draws one straight spoke and one path leading outward from the disc edge, then
        // advances angle by 5, so over 360 passes the 72 distinct directions are each drawn five
        // times and the translucent strokes stack on top of each other.
        for (int i = 1; i <= 360; i++) {
            // Inner radius line
            canvas.drawLine(
                    (float) (TrigUtils.polarX(this.angle, this.radius) + this.centerX),
                    (float) (TrigUtils.polarY(this.angle, this.radius) + this.centerY),
                    (float) (TrigUtils.polarX(this.angle - 31.0f, (this.radius * 5.0f) / 2.0f) + this.centerX),
                    (float) (TrigUtils.polarY(this.angle - 31.0f, (this.radius * 5.0f) / 2.0f) + this.centerY),
                    p
            );
            // Outer arc
            float startX = (float) (TrigUtils.polarX(this.angle, this.radius) + this.centerX);
            float startY = (float) (TrigUtils.polarY(this.angle, this.radius) + this.centerY);
            // startSegment receives the start on the disc edge and a point at 4 * radius, 23
            // ahead, and the path then runs straight to an end at 6 * radius, 37 behind; with
            // radius 180 that end is 1080 pixels from the centre.
            float controlX = (float) (TrigUtils.polarX(this.angle + 23.0f, this.radius * 4.0f) + this.centerX);
            float controlY = (float) (TrigUtils.polarY(this.angle + 23.0f, this.radius * 4.0f) + this.centerY);
            float endX = (float) (TrigUtils.polarX(this.angle - 37.0f, this.radius * 6.0f) + this.centerX);
            float endY = (float) (TrigUtils.polarY(this.angle - 37.0f, this.radius * 6.0f) + this.centerY);
            PathUtils.startSegment(this.arcPath, startX, startY, controlX, controlY);
            this.arcPath.lineTo(endX, endY);
            canvas.drawPath(this.arcPath, p);
            this.angle += 5.0f;
        }
        // Leaves the shared paint with anti-aliasing only; the next frame sets the style, stroke
        // width and mask filter again before its first draw.
        p.reset();
        p.setAntiAlias(true);
    }
}
