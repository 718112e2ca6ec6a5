/*
 * Draws a glowing target pattern centered on the view: a halo and an inner disc, thirty concentric
 * rings with a blurred white underlay under the first seven, six black spokes across the rings,
 * and a layered hub. The constructor derives size and step from the width, takes the center from
 * half the width and height, and builds one Paint, a CircleShape, a corner effect and a blur
 * filter that every draw shares. onDraw calls setCircle to place the circle before each drawPath
 * of its path, and uses paint.reset several times to clear blur and style between layers.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.math.TrigUtils;
import app.paint.PaintUtils;

import java.util.LinkedList;
import java.util.List;

public final class SwirlWallpaperView extends PaletteView {

    public final Paint paint;

    /**
     * Holds one color as bare hex digits: either the caller's string or the first palette entry
     * with its three-character prefix removed.
     */
    public final String[] colors;

    public final float step;

    public final float centerX;

    public final float centerY;

    public final CircleShape pathHolder;

    public final float size;

    /**
     * Spoke endpoints are kept in fields and rewritten for every spoke in onDraw; the end y is a
     * local variable.
     */
    public float startX;

    public float endX;

    public float startY;

    public final CornerPathEffect cornerEffect;

    public final BlurMaskFilter blurFilter;

    public SwirlWallpaperView(Context context, float width, float height, String paramColor) {
        super(context);
        // Example with width = 1080 and height = 1920: size is about 30.9, the center is
        // (540, 960), and step is 54.
        this.size = width/35f;
        this.centerX = width/2f;
        this.centerY = height/2f;
        this.step = centerX/10f;
        if (paramColor != null) {
            this.colors = new String[] {paramColor};
        } else {
            List<String[]> possibleColorList = getPossibleColorList();
            // The palette strings start with '#26', so substring(3) turns '#26FF0000' into
            // 'FF0000'.
            this.colors = (possibleColorList != null ? new String[] {possibleColorList.get(0)[0].substring(3)} : new String[0]);
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintUtils.applyColor(DrawUtils.strokeWidthBuilder(paint, 2.2f, "#4D"), colors[0], paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.pathHolder = new CircleShape();

        // Both the corner effect and the blur use half of size as their radius, about 15.4 for
        // width 1080.
        float size_ = size /2f;
        this.cornerEffect = new CornerPathEffect(size_);
        this.blurFilter = new BlurMaskFilter(size_, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Every entry is '#26' followed by six hex digits; the constructor strips the first three
     * characters from index 0.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> arrayList = new LinkedList<>();
        arrayList.add(new String[]{"#26FF0000"});
        arrayList.add(new String[]{"#26FFCD02"});
        arrayList.add(new String[]{"#260BD318"});
        arrayList.add(new String[]{"#2687CEFA"});
        arrayList.add(new String[]{"#2601FDD7"});
        arrayList.add(new String[]{"#26FF2D55"});
        arrayList.add(new String[]{"#26C86EDF"});
        arrayList.add(new String[]{"#26808000"});
        arrayList.add(new String[]{"#26F0A30A"});
        arrayList.add(new String[]{"#26A04000"});
        arrayList.add(new String[]{"#26CCCCCC"});
        arrayList.add(new String[]{"#2676608A"});
        arrayList.add(new String[]{"#2687794E"});
        arrayList.add(new String[]{"#26D80073"});
        arrayList.add(new String[]{"#266D8764"});
        arrayList.add(new String[]{"#26825A2C"});
        arrayList.add(new String[]{"#264d79ff"});
        arrayList.add(new String[]{"#26ff6600"});
        arrayList.add(new String[]{"#266A00FF"});
        arrayList.add(new String[]{"#261BA1E2"});
        return arrayList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        paint.setStrokeWidth(this.size /6f);
        paint.setPathEffect(this.cornerEffect);
        // innerRadius is six steps, 324 for width 1080, and the halo is stroked at innerRadius +
        // size, about 355.
        float innerRadius = this.step * 6f;
        CircleShape circleShape = this.pathHolder;
        circleShape.setCircle(this.centerX, this.centerY, innerRadius + this.size);
        paint.setMaskFilter(this.blurFilter);
        paint.setStyle(Paint.Style.STROKE);
        float halfSize = this.size/2f;
        paint.setStrokeWidth(halfSize);
        PaintUtils.applyColor(new StringBuilder("#33"), colors[0], paint);
        canvas.drawPath((Path) circleShape.path, paint);
        circleShape.setCircle(this.centerX, this.centerY, innerRadius);
        PaintUtils.applyColor(PaintUtils.styledBuilder(paint, Paint.Style.FILL, "#0D"), colors[0], paint);
        canvas.drawPath((Path) circleShape.path, paint);
        // reset clears the blur, the corner effect and the round join and cap set in the
        // constructor, so the rings use the default joins.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(this.size /6f);
        PaintUtils.applyColor(PaintUtils.styledBuilder(paint, Paint.Style.STROKE, "#33"), colors[0], paint);
        // Concentric rings; the innermost ones get a white glow first
        for (int i = 1; i <= 30; i++) {
            // Radii grow by 1.8 size per ring on top of step: for width 1080, ring 1 is about
            // 109.5 and ring 30 about 1720, far beyond the 540 px half-width.
            circleShape.setCircle(this.centerX, this.centerY, 90f * this.size / 100f * (i * 2) + this.step);
            // Only rings 1 to 7 get the white underlay, which is slightly narrower than the
            // colored ring; the reset afterwards removes the blur, so the colored ring drawn on
            // top stays sharp.
            if (i < 8) {
                paint.setMaskFilter(this.blurFilter);
                float glowWidth = this.size / 20f * i + this.size / 12f;
                paint.setStrokeWidth(glowWidth);
                paint.setColor(Color.parseColor("#80ffffff"));
                canvas.drawPath((Path) this.pathHolder.path, paint);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(glowWidth);
                PaintUtils.applyColor(PaintUtils.styledBuilder(paint, Paint.Style.STROKE, "#33"), colors[0], paint);
            }
            // With size about 30.86, ring 1 is about 5.4 px wide and ring 30 about 50.1 px.
            float ringWidth = this.size / 20f * i + this.size / 8f;
            paint.setStrokeWidth(ringWidth);
            canvas.drawPath((Path) this.pathHolder.path, paint);
        }
        paint.setStrokeWidth(halfSize);
        // Black lines half a size wide are drawn over the rings along each spoke.
        paint.setColor(Color.BLACK);
        // Six black spokes, 60 degrees apart
        float spokeAngle = 0.0f;
        for (int i4 = 1; i4 <= 6; i4++) {
            double angle = spokeAngle;
            this.startX = (float) (TrigUtils.polarOffsetX(angle, 0.0) + (double) this.centerX);
            this.startY = (float) (TrigUtils.polarOffsetY(angle, 0.0) + (double) this.centerY);
            // reach is size * 2 + centerY, about 1022 for 1080 by 1920, and it does not depend on
            // the view width.
            double reach = this.size * 2f + this.centerY;
            this.endX = (float) GeometryUtils.polarX(angle, reach, this.centerX);
            float endY = (float) GeometryUtils.polarY(angle, reach, this.centerY);
            canvas.drawLine(this.startX, this.startY, this.endX, endY, paint);
            spokeAngle += 60.0f;
        }
        // Builds the color string directly from '#33' and the hex digits; Color.parseColor throws
        // if the colors entry is not valid hex.
        paint.setColor(Color.parseColor(PaintUtils.styledBuilder(paint, Paint.Style.FILL, "#33").append(colors[0]).toString()));
        // The hub radius is three quarters of size plus step, about 77 for width 1080.
        circleShape.setCircle(this.centerX, this.centerY, ((this.size * 3f) / 4f)+ this.step);
        canvas.drawPath((Path) circleShape.path, paint);
        paint.setStyle(Paint.Style.FILL);
        // The innermost disc has a radius of half a step (27 for width 1080). It is drawn first as
        // a blurred white glow, then again after a reset in the palette color with the '#33'
        // prefix.
        circleShape.setCircle(this.centerX, this.centerY, this.step /2f);
        paint.setMaskFilter(this.blurFilter);
        paint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawPath((Path) circleShape.path, paint);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(halfSize);
        PaintUtils.applyColor(PaintUtils.styledBuilder(paint, Paint.Style.FILL, "#33"), colors[0], paint);
        canvas.drawPath((Path) circleShape.path, paint);
    }
}
