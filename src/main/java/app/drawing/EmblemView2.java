/*
 * Draws a glowing emblem on a black backdrop, with every size taken from the canvas width and
 * height given to the constructor. The constructor turns those two numbers into fixed lengths
 * (unit, radii, spans, row heights) and builds one reusable Path, RectF and Paint, two blur
 * filters and a dash effect. onDraw then paints layers back to front, so later layers cover
 * earlier ones. Most layers are drawn twice: first blurred through a mask filter for a halo, then
 * sharp after paint.reset(). drawEllipse is the shared helper for every ring and disc and writes
 * into the shared bounds rectangle.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.paint.PaintHelper;
import app.path.PathUtils;

import java.util.LinkedList;
import java.util.List;

public final class EmblemView2 extends PaletteView {

    /**
     * Color strings for Color.parseColor in #AARRGGBB form. Indexes 0, 1 and 2 share one RGB value
     * and differ only in the alpha byte in front (0x33, 0xCC and 0x1A), in both the styled and the
     * default palette.
     */
    public final String[] colors;

    /**
     * unit is one thirty-fifth of the width and scales the blur radii, the dash lengths, the
     * vertical steps and most stroke widths in onDraw; for a width of 1050, unit is 30 and
     * halfUnit 15.
     */
    public final float width,
            height,
            unit,
            halfUnit;

    /**
     * All horizontal lengths are percentages of the width, including both radii of each ellipse,
     * so the rings keep their shape whatever the height. Only topY, midY, bottomY and lowY follow
     * the height. shortSpanX (44%) and longSpanX (56%) sit 6% either side of centerX, so with
     * width 1050 they are 462 and 588 around 525, and the lines converging on them nearly mirror
     * each other.
     */
    public final float centerX,
            radiusX,
            radiusY,
            capRadiusX,
            capRadiusY,
            shortSpanX,
            midSpanX,
            longSpanX,
            topY,
            midY,
            bottomY,
            lowY;

    /**
     * Overwritten by drawEllipse on every call; its contents only matter during that call.
     */
    public final RectF bounds;
    public final Paint paint;
    public final Path path;

    /**
     * glowFilter blurs by one unit and softFilter by half a unit; NORMAL blurs both inside and
     * outside the shape's edge, which gives a stroke drawn with it a halo.
     */
    public final BlurMaskFilter glowFilter,
            softFilter;

    /**
     * Dashes and gaps are each halfUnit long, with the pattern shifted by a quarter unit; with
     * unit 30 that is 15 on and 15 off, starting 7.5 into the pattern.
     */
    public final DashPathEffect dashEffect;

    public EmblemView2(
            Context context,
            float landscapeCanvasWidth,
            float landscapeCanvasHeight,
            String styledColor
    ) {
        super(context);

        // A non-null styledColor must be six hex digits (RRGGBB) so that each prefix forms a valid
        // #AARRGGBB string; it is not checked here, and a bad value only fails when onDraw parses
        // it. With null, the first palette from getPossibleColorList is used.
        colors = styledColor != null
                ? new String[]{
                "#33" + styledColor,
                "#CC" + styledColor,
                "#1A" + styledColor
        }
                : getPossibleColorList().get(0);

        width = landscapeCanvasWidth;
        height = landscapeCanvasHeight;
        unit = width / 35f;
        halfUnit = unit / 2f;

        centerX = width / 2f;
        radiusX = width * 20f / 100;
        radiusY = width * 10f / 100;
        capRadiusX = width * 18f / 100;
        shortSpanX = width * 44f / 100;
        capRadiusY = width * 8f / 100;
        midSpanX = width * 43f / 100;
        longSpanX = width * 56f / 100;
        topY = height * 13f / 100;
        midY = height * 15f / 100;
        bottomY = height * 90f / 100;
        lowY = height * 11f / 100;

        path = new Path();
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
        softFilter = new BlurMaskFilter(halfUnit, BlurMaskFilter.Blur.NORMAL);

        dashEffect = new DashPathEffect(
                new float[]{halfUnit, halfUnit},
                unit / 4f
        );
    }

    /**
     * Draws a full ellipse by fitting the shared bounds around the centre and sweeping 360
     * degrees. Because useCenter is false, no wedge lines are added, so the paint's style alone
     * decides between a ring and a filled disc. The parameters shadow the fields of the same
     * names: (525, 78, 210, 105) gives bounds from (315, -27) to (735, 183).
     */
    public final void drawEllipse(
            float centerX,
            float centerY,
            float radiusX,
            float radiusY,
            Canvas canvas,
            Paint paint
    ) {
        bounds.set(
                centerX - radiusX,
                centerY - radiusY,
                centerX + radiusX,
                centerY + radiusY
        );

        canvas.drawArc(bounds, 0, 360, false, paint);
    }

    /**
     * Offers a single palette, whose three entries follow the same alpha order as the styled
     * colors.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> out = new LinkedList<>();
        out.add(new String[]{"#3300ff00", "#CC00ff00", "#1A00ff00"});
        return out;
    }

    /**
     * The Paint is shared by every layer, so at any point its state is whatever the last reset and
     * setters left; moving a block can change how it is drawn.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clearing to opaque black first matters because the layer colors are translucent and
        // would otherwise blend with what was drawn before.
        canvas.drawColor(Color.BLACK);
        paint.setColor(Color.parseColor(colors[2])); // #1A
        paint.setStyle(Paint.Style.FILL);

        // A closed outline: a narrow top edge between 33% and 67% of the width at 10% of the
        // height, down to bottomY at both sides and across the bottom; at 1050x600 its top runs
        // from 346.5 to 703.5 at y 60.
        path.reset();
        path.moveTo(width * 33f / 100, height * 10f / 100);

        path.lineTo(0, bottomY);
        path.lineTo(0, height);

        path.lineTo(width, height);
        path.lineTo(width, bottomY);

        path.lineTo(width * 67f / 100, height * 10f / 100);

        path.close();

        // Each result feeds the next call (mixX1 into mixY1, mixY1 into mixY2, mixY2 into mixY3,
        // mixY3 into connectPoints), so these lines must keep their order.
        final float mixX1 = PaintUtils.mixX(path, 0, 0, height, 5f, 100f);

        final float mixY1 = PaintUtils.mixY(path, 0, mixX1, width, 40f, 100f);

        final float mixY2 = PaintUtils.mixY(path, mixY1, midY, width, 60f, 100f);

        final float mixY3 = PaintUtils.mixY(path, mixY2, midY, height, 5f, 100f);

        PathUtils.connectPoints(path, width, mixY3, width, 0f);

        paint.setMaskFilter(glowFilter);

        // Both passes keep the glow filter: first the path in colors[2], then the same path in 30%
        // black, which darkens the first pass.
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#4D000000")); // 30%
        canvas.drawPath(path, paint);

        // The reset drops the glow filter along with the fill style, so the filter has to be set
        // again before the top ring.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#4D000000"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4f);

        paint.setMaskFilter(glowFilter);

        // A blurred black ring goes down first, then the same ring in colors[1] with the same blur
        // on top of it.
        paint.setColor(Color.BLACK);
        drawEllipse(centerX, topY, radiusX, radiusY, canvas, paint);

        paint.setColor(Color.parseColor(colors[1])); // CC
        drawEllipse(centerX, topY, radiusX, radiusY, canvas, paint);

        // Three concentric rings share topY; with width 1050 their half-axes are 210x105, 189x84
        // and 147x63.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[1])); // CC
        paint.setStrokeWidth(unit / 6f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1])); // CC

        paint.setMaskFilter(glowFilter);

        drawEllipse(centerX, topY, radiusX, radiusY, canvas, paint); // 20
        drawEllipse(centerX, topY, capRadiusX, capRadiusY, canvas, paint); // 18
        drawEllipse(centerX, topY, width * 14f / 100, width * 6f / 100, canvas, paint); // 14

        // The reset returns the style to FILL, so these three ellipses are filled, not outlined.
        // colors[0] is translucent, so where the fills overlap they stack and the inner ellipses
        // come out denser.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[1])); // CC
        paint.setColor(Color.parseColor(colors[0]));

        drawEllipse(centerX, topY, radiusX, radiusY, canvas, paint);
        drawEllipse(centerX, topY, capRadiusX, capRadiusY, canvas, paint);
        drawEllipse(centerX, topY, width * 14f / 100, width * 6f / 100, canvas, paint); // 14

        // There is no reset here, so the stroke style, width and glow set now stay in force for
        // the bottom ring; only the color changes.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4f);
        paint.setMaskFilter(glowFilter);

        paint.setColor(Color.BLACK);
        drawEllipse(centerX, bottomY, radiusX, radiusY, canvas, paint);

        paint.setColor(Color.parseColor(colors[1])); // CC
        drawEllipse(centerX, bottomY, radiusX, radiusY, canvas, paint);

        // These black discs, one and two units above bottomY, come after the bottom ring, so each
        // covers the upper part of the shape below it; with unit 30 and bottomY 540 they sit at
        // 510 and 480.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(unit / 4f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);

        drawEllipse(centerX, bottomY - unit, radiusX, radiusY, canvas, paint);
        drawEllipse(centerX, bottomY - unit * 2f, radiusX, radiusY, canvas, paint);

        // The paint still holds FILL and black from the discs; switching to STROKE with the glow
        // turns the next ellipse into a haloed ring.
        paint.setStrokeWidth(halfUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setMaskFilter(glowFilter);

        paint.setColor(Color.BLACK);
        drawEllipse(centerX, PaintHelper.stepY(unit, 7, 2, bottomY), radiusX, radiusY, canvas, paint);

        paint.setColor(Color.parseColor(colors[1])); // CC
        drawEllipse(centerX, PaintHelper.stepY(unit, 7f, 2f, bottomY), radiusX, radiusY, canvas, paint);

        // After the reset the style is FILL again, so the stepped ellipse is drawn as a sharp
        // translucent disc over its own glowing ring.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[0]));

        drawEllipse(centerX, PaintHelper.stepY(unit, 7f, 2f, bottomY), radiusX, radiusY, canvas, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);

        // The stack continues upward with black discs four, five and six units above bottomY, each
        // hiding the upper edge of what lies below; with unit 30 and bottomY 540 they are at 420,
        // 390 and 360.
        drawEllipse(centerX, bottomY - unit * 4f, radiusX, radiusY, canvas, paint);
        drawEllipse(centerX, bottomY - unit * 5f, radiusX, radiusY, canvas, paint);
        drawEllipse(centerX, bottomY - unit * 6f, radiusX, radiusY, canvas, paint);

        // Only the topmost disc, at bottomY minus six units, is outlined with both the full and
        // the cap radii.
        paint.setStrokeWidth(unit / 6f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1])); // CC

        paint.setMaskFilter(glowFilter);
        drawEllipse(centerX, bottomY - unit * 6f, radiusX, radiusY, canvas, paint);
        drawEllipse(centerX, bottomY - unit * 6f, capRadiusX, capRadiusY, canvas, paint);

        // The reset leaves a hairline stroke width of 0, which stays until the dashed fan below
        // has been drawn.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor(colors[0]));

        drawEllipse(centerX, bottomY - unit * 6f, radiusX, radiusY, canvas, paint);
        drawEllipse(centerX, bottomY - unit * 6f, capRadiusX, capRadiusY, canvas, paint);

        // A fan of lines: segments from the left edge at 35% and 40% of the height run to
        // (midSpanX, midY), and one segment on the right ends at midY at an x built from nested
        // PaintUtils calls.
        path.reset();

        path.lineTo(
                PaintUtils.mixX(path, radiusX, height, width, 45f, 100f),
                midY
        );

        path.moveTo(radiusY, height);
        path.moveTo(0, PaintUtils.mixY(path, shortSpanX, midY, height, 95f, 100f));
        path.moveTo(0, PaintUtils.mixY(path, midSpanX, midY, height, 45f, 100f));
        path.lineTo(midSpanX, midY);

        path.moveTo(0, height * 40f / 100);
        path.lineTo(midSpanX, midY);

        path.moveTo(0, height * 35f / 100);
        path.lineTo(midSpanX, midY);

        // The inner call's result becomes an argument of the outer one; the final value is the x
        // of a start point on the bottom edge.
        path.moveTo(
                PaintUtils.mixY(
                        path,
                        PaintUtils.mixX(path, width * 80f / 100, height, width, 55f, 100f),
                        midY,
                        width,
                        90f,
                        100f
                ),
                height
        );
        path.lineTo(
                PaintUtils.mixX(
                        path,
                        width,
                        PaintUtils.mixY(
                                path,
                                PaintUtils.mixX(
                                        path,
                                        width,
                                        PaintUtils.mixY(
                                                path,
                                                longSpanX,
                                                midY,
                                                height,
                                                95f,
                                                100f
                                        ),
                                        width, 57f, 100f
                                ),
                                midY,
                                height,
                                50f,
                                100f
                        ),
                        width,
                        57f,
                        100f
                ),
                midY
        );

        // The dash effect applies to both passes; the colors[0] pass lies exactly over the black
        // dashes.
        paint.setColor(Color.BLACK);
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);

        // The dash effect is still on the paint, so these lines are dashed too. The right line
        // starts one unit past the right edge (x 1080 for width 1050), so it enters from off the
        // canvas.
        path.reset();
        path.moveTo(0, height * 72f / 100);
        path.lineTo(shortSpanX, midY);

        path.moveTo(width + unit, height * 72f / 100);
        path.lineTo(longSpanX, midY);

        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawPath(path, paint);

        // lowY (11% of the height) lies just above midY (15%), so the line from the top edge stops
        // slightly higher than the one from the side.
        path.reset();
        path.moveTo(-unit, height * 68f / 100);
        path.lineTo(shortSpanX, midY);

        path.moveTo(capRadiusY, 0);
        path.lineTo(shortSpanX, lowY);

        path.moveTo(width + unit, height * 68f / 100);
        path.moveTo(
                PaintUtils.mixY(
                        path, longSpanX, midY, width, 92f, 100f
                ),
                0
        );
        path.lineTo(longSpanX, lowY);

        // The lines are still dashed; they are drawn sharp in colors[0], then again in 30% white
        // through the glow filter, which leaves a pale halo over the dashes.
        paint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#4DFFFFFF")); // 30%
        paint.setMaskFilter(glowFilter);
        canvas.drawPath(path, paint);

        // The reset removes the dash effect and the glow, so the pair of lines at 58% of the
        // height is solid; it is drawn sharp, then again blurred in 30% white.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(halfUnit);
        paint.setColor(Color.parseColor("#4DFFFFFF")); // 30%
        path.reset();

        path.moveTo(-unit, height * 58f / 100);
        path.lineTo(shortSpanX, midY);

        path.moveTo(width + unit, height * 58f / 100);
        path.lineTo(longSpanX, midY);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStrokeWidth(unit / 4f);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#4DFFFFFF")); // 30%
        paint.setMaskFilter(glowFilter);
        canvas.drawPath(path, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfUnit);
        paint.setColor(Color.parseColor("#4DFFFFFF")); // 30%

        // The last spoke set: lines from the left and right edges at 80% of the height run to
        // shortSpanX and longSpanX at midY, and lines from both top corners end at lowY.
        path.reset();
        path.moveTo(0, height * 80f / 100);
        path.lineTo(shortSpanX, midY);
        path.moveTo(-unit, height * 60f / 100);

        path.moveTo(
                PaintUtils.mixY(
                        path,
                        shortSpanX,
                        midY,
                        width,
                        15f,
                        100f
                ),
                0
        );
        path.lineTo(shortSpanX, lowY);

        path.moveTo(0, 0);
        path.lineTo(shortSpanX, lowY);

        path.moveTo(width, height * 80f / 100);
        path.lineTo(longSpanX, midY);
        path.moveTo(width + unit, height * 60f / 100);

        path.moveTo(
                PaintUtils.mixY(
                        path,
                        longSpanX,
                        midY,
                        width,
                        85f,
                        100f
                ),
                0
        );

        path.lineTo(longSpanX, lowY);
        path.moveTo(width, 0);
        path.lineTo(longSpanX, lowY);

        // This set is drawn only once, in colors[1] with softFilter, whose blur reaches half as
        // far as glowFilter's.
        paint.setStrokeWidth(unit / 6f);
        paint.setColor(Color.parseColor(colors[1])); // CC
        paint.setMaskFilter(softFilter);
        canvas.drawPath(path, paint);

        // The paint state left here carries into the next onDraw, which sets the color, the
        // style and then the mask filter before drawing the backdrop.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 6f);
        paint.setColor(Color.parseColor(colors[1])); // CC
    }
}
