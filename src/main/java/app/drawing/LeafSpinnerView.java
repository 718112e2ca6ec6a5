/*
 * Draws a fixed glowing line figure on a black background: branching traces from the edges, a ring
 * at the centre, and a closed zigzag shape inside the ring. Every vertex is a percentage of the
 * width and height passed to the constructor, so the figure scales with those values. Each trace
 * goes into one reused Path and is drawn twice: once with a blurred glow paint and once with a
 * thin base paint. The central parts come last, so their black fills paint over the trace pixels
 * beneath them.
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

public final class LeafSpinnerView extends PaletteView {
    public final float width;
    public final float height;
    public final float unitX;
    public final float unitY;

    /**
     * Alpha-prefixed colour strings; onDraw uses index 0 for base lines and fills and index 1 for
     * the glow. Color.parseColor parses them again on every draw.
     */
    public final String[] palette;
    /**
     * blurWide is used for the traces and blurNarrow for the centre; onDraw swaps them on
     * glowPaint at each frame.
     */
    public final BlurMaskFilter blurWide;
    public final BlurMaskFilter blurNarrow;
    public final Paint glowPaint;
    public final Paint strokePaint;
    public final Path path;

    // Precomputed horizontal positions, in percent of the width
    public final float sx25, sx28, sx30, sx35, sx40, sx43, sx45, sx48, sx50, sx70, sx73;

    // Precomputed vertical positions, in percent of the height
    public final float sy25, sy27, sy28, sy29, sy30, sy34, sy35, sy55, sy60, sy69, sy71, sy73, sy74, sy75,
            sy78, sy79, sy80, sy81, sy82, sy83, sy85, sy90, sy95;

    /**
     * A non-null color must be six hex digits with no '#', because it is appended to a two-digit
     * alpha prefix; any other length makes Color.parseColor throw at the first draw setup below.
     * strongColor only changes the alpha prefixes, and a null color uses the first entry of
     * getPossibleColorList.
     */
    public LeafSpinnerView(Context context, float width, float height, String color, boolean strongColor) {
        super(context);
        if (color != null) {
            if (strongColor) {
                palette = new String[] {"#4D" + color, "#99" + color, "#BF" + color};
            } else {
                palette = new String[] {"#26" + color, "#99" + color, "#80" + color};
            }
        } else {
            palette = getPossibleColorList().get(0);
        }

        this.width = width;
        this.height = height;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        blurWide = new BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL);
        blurNarrow = new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL);

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setMaskFilter(blurWide);
        glowPaint.setPathEffect(new CornerPathEffect(5));

        strokePaint.setStrokeWidth(3f);
        // These settings only hold until the first draw; onDraw sets the colour, style and width
        // again.
        strokePaint.setColor(Color.parseColor(palette[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new CornerPathEffect(5));

        path = new Path();

        // One percent of each dimension. With width 400 and height 800, unitX is 4 and unitY is 8,
        // so sx70 is 280 and sy25 is 200. Only the constructor arguments are used, not the
        // measured view size.
        unitX = width / 100;
        unitY = height / 100;

        // Only frequently reused positions are cached; other vertices compute unitX * n inline in
        // onDraw.
        sx25 = unitX * 25; sx28 = unitX * 28; sx30 = unitX * 30; sx35 = unitX * 35; sx40 = unitX * 40;
        sx43 = unitX * 43; sx45 = unitX * 45; sx48 = unitX * 48; sx50 = unitX * 50; sx70 = unitX * 70;
        sx73 = unitX * 73;

        sy25 = unitY * 25; sy27 = unitY * 27; sy28 = unitY * 28; sy29 = unitY * 29; sy30 = unitY * 30;
        sy34 = unitY * 34; sy35 = unitY * 35; sy55 = unitY * 55; sy60 = unitY * 60; sy69 = unitY * 69;
        sy71 = unitY * 71; sy73 = unitY * 73; sy74 = unitY * 74; sy75 = unitY * 75; sy78 = unitY * 78;
        sy79 = unitY * 79; sy80 = unitY * 80; sy81 = unitY * 81; sy82 = unitY * 82; sy83 = unitY * 83;
        sy85 = unitY * 85; sy90 = unitY * 90; sy95 = unitY * 95;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> paletteList = new LinkedList<>();
        paletteList.add(new String[] {"#2687CEFA", "#9987CEFA", "#7387CEFA"});
        paletteList.add(new String[] {"#26FFCD02", "#99FFCD02", "#73FFCD02"});
        paletteList.add(new String[] {"#260BD318", "#990BD318", "#730BD318"});
        paletteList.add(new String[] {"#26FF0000", "#99FF0000", "#73FF0000"});
        paletteList.add(new String[] {"#2601FDD7", "#9901FDD7", "#7301FDD7"});
        paletteList.add(new String[] {"#26FF2D55", "#99FF2D55", "#73FF2D55"});
        paletteList.add(new String[] {"#26C86EDF", "#99C86EDF", "#73C86EDF"});
        paletteList.add(new String[] {"#26808000", "#99808000", "#73808000"});
        paletteList.add(new String[] {"#26F0A30A", "#99F0A30A", "#73F0A30A"});
        paletteList.add(new String[] {"#26A04000", "#99A04000", "#73A04000"});
        paletteList.add(new String[] {"#26CCCCCC", "#99CCCCCC", "#73CCCCCC"});
        paletteList.add(new String[] {"#2676608A", "#9976608A", "#7376608A"});
        paletteList.add(new String[] {"#2687794E", "#9987794E", "#7387794E"});
        paletteList.add(new String[] {"#26D80073", "#99D80073", "#73D80073"});
        paletteList.add(new String[] {"#266D8764", "#996D8764", "#736D8764"});
        paletteList.add(new String[] {"#26825A2C", "#99825A2C", "#73825A2C"});
        paletteList.add(new String[] {"#264d79ff", "#994d79ff", "#734d79ff"});
        paletteList.add(new String[] {"#26ff6600", "#99ff6600", "#73ff6600"});
        paletteList.add(new String[] {"#266A00FF", "#996A00FF", "#736A00FF"});
        paletteList.add(new String[] {"#261BA1E2", "#991BA1E2", "#731BA1E2"});
        return paletteList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A black background is needed because the later black fills must match it to hide the
        // lines beneath them.
        canvas.drawColor(Color.BLACK);

        // All paint state is set again here because the end of the previous frame leaves
        // strokePaint in FILL style with a black or palette fill, and leaves blurNarrow on
        // glowPaint.
        strokePaint.setColor(Color.parseColor(palette[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Line widths scale with the width: at width 400, the base line is about 1.33 px and the
        // glow is 2 px.
        strokePaint.setStrokeWidth(unitX / 3);

        glowPaint.setMaskFilter(blurWide);
        glowPaint.setColor(Color.parseColor(palette[1]));
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(unitX / 2);

        // The shared path must be reset before each trace; otherwise the new moveTo would add to
        // the segments already drawn, and they would be painted again.
        path.reset();
        // Starts at the top edge at 70% across and winds down to (49%, 35%), where the central
        // ring will cover its end.
        path.moveTo(sx70, 0);
        path.lineTo(sx70, unitY * 4);
        path.lineTo(sx73, unitY * 6);
        path.lineTo(sx73, unitY * 8);
        path.lineTo(sx70, unitY * 10);
        path.lineTo(sx70, unitY * 12);
        path.lineTo(unitX * 68, unitY * 15);
        path.lineTo(unitX * 65, unitY * 17);
        path.lineTo(sx50, unitY * 18);
        path.lineTo(sx48, unitY * 19);
        path.lineTo(sx48, sy25);
        path.lineTo(sx50, sy25);
        path.lineTo(sx50, sy27);
        path.lineTo(unitX * 49, sy35);
        // Drawing the glow first keeps the sharp base line on top of the blur.
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Branches from (50%, 27%), a vertex of the first trace, so the two lines meet at that
        // point.
        path.moveTo(sx50, sy27);
        path.lineTo(unitX * 53, sy28);
        path.lineTo(unitX * 53, sy29);
        path.lineTo(unitX * 55, sy30);
        path.lineTo(unitX * 57, unitY * 38);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, glowPaint);

        path.reset();
        // Starts on the first trace's (68%, 15%) vertex and repeats its next segment, so this
        // branch leaves the trunk without a visible gap.
        path.moveTo(unitX * 68, unitY * 15);
        path.lineTo(unitX * 65, unitY * 17);
        path.lineTo(unitX * 66, unitY * 18);
        path.lineTo(unitX * 68, unitY * 20);
        path.lineTo(sx70, unitY * 23);
        path.lineTo(sx73, unitY * 23);
        path.lineTo(unitX * 75, unitY * 24);
        path.lineTo(sx73, sy28);
        path.lineTo(sx73, sy35);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, glowPaint);

        path.reset();
        // Leaves the previous branch at (73%, 28%) and runs to the right edge, x = width.
        path.moveTo(sx73, sy28);
        path.lineTo(unitX * 75, sy29);
        path.lineTo(unitX * 78, sy30);
        path.lineTo(unitX * 80, sy29);
        path.lineTo(unitX * 83, sy30);
        path.lineTo(unitX * 87, unitY * 31);
        path.lineTo(unitX * 89, unitY * 32);
        path.lineTo(unitX * 92, sy34);
        path.lineTo(unitX * 95, sy34);
        path.lineTo(unitX * 97, sy35);
        path.lineTo(unitX * 100, unitY * 36);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Left branch from the (48%, 19%) vertex of the first trace, ending near (27%, 38%).
        path.moveTo(sx48, unitY * 19);
        path.lineTo(sx45, unitY * 20);
        path.lineTo(sx40, unitY * 21);
        path.lineTo(unitX * 38, unitY * 24);
        path.lineTo(sx35, sy25);
        path.lineTo(unitX * 33, sy27);
        path.lineTo(sx30, sy30);
        path.lineTo(sx30, unitY * 32);
        path.lineTo(sx28, sy34);
        path.lineTo(unitX * 27, unitY * 38);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // The next three traces all start at (40%, 55%) and share their first two segments. They
        // split after (43%, 71%), and each ends on the bottom edge, y = height.
        path.moveTo(sx40, sy55);
        path.lineTo(sx40, unitY * 69);
        path.lineTo(sx43, sy71);
        path.lineTo(sx43, unitY * 73);
        path.lineTo(sx40, sy75);
        path.lineTo(sx40, unitY * 77);
        path.lineTo(unitX * 38, sy80);
        path.lineTo(sx35, sy82);
        path.lineTo(sx25, sy83);
        path.lineTo(unitX * 23, unitY * 84);
        path.lineTo(unitX * 23, sy90);
        path.lineTo(sx25, sy90);
        path.lineTo(sx25, unitY * 92);
        path.lineTo(unitX * 24, height);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(sx40, sy55);
        path.lineTo(sx40, unitY * 69);
        path.lineTo(sx43, sy71);
        path.lineTo(sx45, unitY * 73);
        path.lineTo(unitX * 47, unitY * 73);
        path.lineTo(unitX * 47, unitY * 75);
        path.lineTo(unitX * 49, unitY * 79);
        path.lineTo(unitX * 52, unitY * 79);
        path.lineTo(unitX * 52, unitY * 82);
        path.lineTo(sx50, unitY * 85);
        path.lineTo(unitX * 51, unitY * 88);
        path.lineTo(sx48, sy90);
        path.lineTo(sx45, unitY * 93);
        path.lineTo(sx43, sy95);
        path.lineTo(unitX * 41, height);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(sx40, sy55);
        path.lineTo(sx40, unitY * 69);
        path.lineTo(sx43, sy71);
        path.lineTo(unitX * 44, unitY * 74);
        path.lineTo(unitX * 46, sy75);
        path.lineTo(sx45, unitY * 78);
        path.lineTo(unitX * 47, sy80);
        path.lineTo(sx50, sy81);
        path.lineTo(sx50, sy83);
        path.lineTo(unitX * 47, sy85);
        path.lineTo(sx48, unitY * 87);
        path.lineTo(unitX * 46, unitY * 92);
        path.lineTo(unitX * 42, sy95);
        path.lineTo(sx40, unitY * 97);
        path.lineTo(sx35, height);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // Two outer traces reach down to the lower left. The second ends at x = 0 at 95% height,
        // so it meets the left edge rather than the bottom.
        path.moveTo(sx35, sy60);
        path.lineTo(sx35, unitY * 65);
        path.lineTo(unitX * 32, unitY * 67);
        path.lineTo(sx30, sy69);
        path.lineTo(sx28, unitY * 72);
        path.lineTo(sx28, unitY * 76);
        path.lineTo(unitX * 26, sy78);
        path.lineTo(unitX * 24, sy81);
        path.lineTo(unitX * 22, sy83);
        path.lineTo(unitX * 20, sy85);
        path.lineTo(unitX * 19, sy90);
        path.lineTo(unitX * 15, unitY * 93);
        path.lineTo(unitX * 13, height);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(sx30, sy60);
        path.lineTo(sx28, unitY * 65);
        path.lineTo(unitX * 26, unitY * 70);
        path.lineTo(unitX * 24, unitY * 72);
        path.lineTo(unitX * 22, sy74);
        path.lineTo(unitX * 21, sy74);
        path.lineTo(unitX * 21, sy78);
        path.lineTo(unitX * 20, sy79);
        path.lineTo(unitX * 18, sy81);
        path.lineTo(unitX * 15, sy82);
        path.lineTo(unitX * 13, unitY * 84);
        path.lineTo(unitX * 10, unitY * 88);
        path.lineTo(unitX * 7, sy90);
        path.lineTo(unitX * 5, sy95);
        path.lineTo(0, sy95);
        canvas.drawPath(path, glowPaint);
        canvas.drawPath(path, strokePaint);

        // big spinner
        glowPaint.setMaskFilter(blurNarrow);
        // The narrower blur is used for the ring and zigzag, so their glow is tighter than the
        // traces' glow.
        glowPaint.setColor(Color.parseColor(palette[1]));

        strokePaint.setStyle(Paint.Style.FILL);
        // hide the lines under the circle
        strokePaint.setColor(Color.BLACK);
        // Radius is 45% of the width only. At width 400 the disc has radius 180 around (200,
        // height / 2). Filling it black erases the trace ends under it, so they appear to stop at
        // the rim.
        canvas.drawCircle(width / 2, height / 2, width * 45 / 100, strokePaint);
        // base
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(palette[0]));
        // The rim is drawn after the black disc so it stays visible on top of it.
        canvas.drawCircle(width / 2, height / 2, width * 45 / 100, strokePaint);
        // glow
        canvas.drawCircle(width / 2, height / 2, width * 45 / 100, glowPaint);

        strokePaint.setStyle(Paint.Style.FILL);
        // black filled shape, then drawn again in the palette color with glow
        strokePaint.setColor(Color.BLACK);
        // Closed ten-segment zigzag that starts and ends at (25%, 25%). It zigzags down to (70%,
        // 80%) and returns through the right-hand vertices.
        path.reset();
        path.moveTo(sx25, sy25);
        path.lineTo(sx50, unitY * 45);
        path.lineTo(sx35, unitY * 44);
        path.lineTo(unitX * 55, sy60);
        path.lineTo(sx40, unitY * 59);
        path.lineTo(sx70, sy80);
        path.lineTo(unitX * 55, unitY * 63);
        path.lineTo(sx70, unitY * 64);
        path.lineTo(sx50, unitY * 48);
        path.lineTo(unitX * 65, unitY * 49);
        path.lineTo(sx25, sy25);
        // The black fill comes first so that the translucent palette fill below blends with black
        // rather than with the ring beneath.
        canvas.drawPath(path, strokePaint);

        strokePaint.setColor(Color.parseColor(palette[0]));
        // strokePaint is still in FILL style here, so this fills the shape in palette[0]. The glow
        // pass then outlines it with the STROKE-style glowPaint.
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, glowPaint);
    }
}
