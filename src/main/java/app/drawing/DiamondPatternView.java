/*
 * Paints a fixed scatter of translucent diamonds over a black background, with every size and
 * position a multiple of one hundredth of the view width. The constructor picks a three-shade
 * palette and precomputes the lengths that are reused. onDraw then calls drawDiamond dozens of
 * times, each call with some of those lengths, one palette index and one of two corner effects.
 * drawDiamond shares a single Paint and Path across all calls, so each call clears the path and
 * overwrites the paint's color and effect before it draws.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class DiamondPatternView extends PaletteView {

    /**
     * unit is width / 100, so every size and offset below is a percentage of the width; with a
     * 1080-pixel width unit is 10.8 and sizeLarge becomes 237.6.
     */
    public final float width, unit;
    /**
     * topY and bottomY are 5% and 95% of the height, so only these two anchors follow the height,
     * while every distance measured from them follows the width.
     */
    public final float topY, bottomY;
    public final Paint fillPaint;
    public final Path diamondPath;
    /**
     * onDraw uses sharpCorner (7-unit radius) with every diamond of half-size 13 units or more,
     * and softCorner (3 units) with every one of 10 units or less.
     */
    public final CornerPathEffect sharpCorner, softCorner;
    public final float originX;
    public final float sizeLarge, sizeMedium, sizeSmallA, sizeSmall;
    public final float offset33, offset50, offset68, gapSmall, gapMedium, offset77, gapTiny;
    public final float offset44, offset25, offset83, offset98, offset61;
    public final float offset75, offset82, offset95, offset41, offset45, offset60, offset58, offset49;
    /**
     * Three #AARRGGBB strings that share one RGB value, with alpha prefixes 33, 26 and 1A (hex),
     * so index 0 is the most opaque shade and index 2 the faintest.
     */
    public final String[] palette;

    public DiamondPatternView(Context context, int parentWidth, int parentHeight, String hexColor) {
        super(context);
        // hexColor has to be six hex digits (RRGGBB) so that, with an alpha byte in front, it
        // forms the eight-digit string Color.parseColor accepts; any other value only fails later,
        // when onDraw parses it and parseColor throws IllegalArgumentException.
        if (hexColor != null) {
            this.palette = new String[]{"#33" + hexColor, "#26" + hexColor, "#1A" + hexColor};
        } else {
            // Without a color, the first entry of the stock list is used; the whole list is built
            // here only to take that entry.
            this.palette = getPossibleColorList().get(0);
        }
        this.width = parentWidth;
        this.unit = this.width / 100.0f;
        // parentHeight * 5 is integer math done before the float division, so no fraction is lost;
        // a 1920-pixel height gives topY 96 and bottomY 1824.
        this.topY = parentHeight * 5 / 100.0f;
        this.bottomY = parentHeight * 95 / 100.0f;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.diamondPath = new Path();
        this.sharpCorner = new CornerPathEffect(7f * this.unit);
        this.softCorner = new CornerPathEffect(3f * this.unit);
        this.sizeLarge = 22f * this.unit;
        this.sizeMedium = 13f * this.unit;
        this.sizeSmallA = 15f * this.unit;
        this.sizeSmall = 8f * this.unit;
        this.offset33 = 33f * this.unit;
        this.offset50 = 50f * this.unit;
        this.offset68 = 68f * this.unit;
        this.gapSmall = 9f * this.unit;
        this.gapMedium = 20f * this.unit;
        this.offset77 = 77f * this.unit;
        this.gapTiny = 10f * this.unit;
        this.offset44 = 44f * this.unit;
        this.offset25 = 25f * this.unit;
        this.offset83 = 83f * this.unit;
        this.offset98 = 98f * this.unit;
        this.offset61 = 61f * this.unit;
        this.offset75 = 75f * this.unit;
        this.offset82 = 82f * this.unit;
        this.offset95 = 95f * this.unit;
        this.offset41 = 41f * this.unit;
        this.offset45 = 45f * this.unit;
        this.offset60 = 60f * this.unit;
        this.offset58 = 58f * this.unit;
        this.offset49 = 49f * this.unit;
        // onDraw also uses this 5-unit value as a vertical step below topY, not only as an x
        // position.
        this.originX = this.unit * 5;
    }

    /**
     * Draws one diamond whose four vertices lie halfSize to the left of, above, to the right of
     * and below (cx, cy), so it spans 2 * halfSize each way; with unit 10.8 and halfSize sizeSmall
     * (86.4) it is 172.8 pixels wide. color is parsed again on every call.
     */
    public final void drawDiamond(Canvas canvas, float cx, float cy, float halfSize, String color, CornerPathEffect effect) {
        Paint paint = this.fillPaint;
        paint.setColor(Color.parseColor(color));
        // The path effect rounds the corners with its radius; because fillPaint is shared, the
        // color and effect set by the last call stay on it afterwards.
        paint.setPathEffect(effect);

        Path path = this.diamondPath;
        // The reset is needed because diamondPath is reused; without it each call would add one
        // more closed diamond to the path and redraw all the earlier ones in the new color.
        path.reset();
        path.moveTo(cx - halfSize, cy);
        path.lineTo(cx, cy - halfSize);
        path.lineTo(cx + halfSize, cy);
        path.lineTo(cx, cy + halfSize);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#330BD318", "#260BD318", "#1A0BD318"});
        list.add(new String[]{"#33FFCD02", "#26FFCD02", "#1AFFCD02"});
        list.add(new String[]{"#33FF0000", "#26FF0000", "#1AFF0000"});
        list.add(new String[]{"#3387CEFA", "#2687CEFA", "#1A87CEFA"});
        list.add(new String[]{"#3301FDD7", "#2601FDD7", "#1A01FDD7"});
        list.add(new String[]{"#33b3ffb3", "#26b3ffb3", "#1Ab3ffb3"});
        list.add(new String[]{"#33C86EDF", "#26C86EDF", "#1AC86EDF"});
        list.add(new String[]{"#33808000", "#26808000", "#1A808000"});
        list.add(new String[]{"#33F0A30A", "#26F0A30A", "#1AF0A30A"});
        list.add(new String[]{"#33A04000", "#26A04000", "#1AA04000"});
        list.add(new String[]{"#33CCCCCC", "#26CCCCCC", "#1ACCCCCC"});
        list.add(new String[]{"#3376608A", "#2676608A", "#1A76608A"});
        list.add(new String[]{"#3387794E", "#2687794E", "#1A87794E"});
        list.add(new String[]{"#33D80073", "#26D80073", "#1AD80073"});
        list.add(new String[]{"#336D8764", "#266D8764", "#1A6D8764"});
        list.add(new String[]{"#33825A2C", "#26825A2C", "#1A825A2C"});
        list.add(new String[]{"#334d79ff", "#264d79ff", "#1A4d79ff"});
        list.add(new String[]{"#33ff6600", "#26ff6600", "#1Aff6600"});
        list.add(new String[]{"#336A00FF", "#266A00FF", "#1A6A00FF"});
        list.add(new String[]{"#331BA1E2", "#261BA1E2", "#1A1BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The opaque black fill comes first because the diamonds are translucent and would
        // otherwise blend with whatever lies under the view; each later diamond is painted over
        // the earlier ones and blends with them.
        canvas.drawColor(Color.BLACK);

        // Top section
        drawDiamond(canvas, originX, topY, sizeLarge, palette[1], sharpCorner);
        // Positions mix precomputed lengths with inline multiples of unit; with unit 10.8 and topY
        // 96 this diamond is centred at (183.6, 236.4) with half-size 162. Diamonds centred at x =
        // originX or x = width extend past the view edge and only partly show.
        drawDiamond(canvas, 17f * unit, topY + sizeMedium, sizeSmallA, palette[2], sharpCorner);
        drawDiamond(canvas, 36f * unit, topY, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset33, topY + 6f * unit, 7f * unit, palette[2], softCorner);
        drawDiamond(canvas, offset50, topY + originX, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset68, topY + gapSmall, gapMedium, palette[0], sharpCorner);
        drawDiamond(canvas, offset77, topY + gapTiny, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, width, topY - gapTiny, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, offset44, topY + offset25, sizeSmallA, palette[1], sharpCorner);
        drawDiamond(canvas, offset25, topY + 38f * unit, 16f * unit, palette[1], sharpCorner);
        drawDiamond(canvas, offset83, topY + 28f * unit, sizeMedium, palette[1], sharpCorner);
        drawDiamond(canvas, offset98, topY + 19f * unit + unit / 2.0f, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset61, topY + offset33, gapSmall, palette[1], softCorner);
        drawDiamond(canvas, offset75, topY + 39f * unit, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset82, topY + 48f * unit, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset95, topY + offset41, gapTiny, palette[2], softCorner);
        drawDiamond(canvas, offset68, topY + offset45, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset60, topY + offset58, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset44, topY + offset58, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset50, topY + offset49, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, 85f * unit, topY + offset60, gapMedium, palette[2], sharpCorner);
        // This diamond is measured from bottomY rather than topY, so its place among the top group
        // shifts as the height changes.
        drawDiamond(canvas, 85f * unit, bottomY - 65f * unit, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, 36f * unit, topY + 69f * unit, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset50, topY + 74f * unit, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset68, topY + 78f * unit, gapMedium, palette[1], sharpCorner);
        drawDiamond(canvas, offset77, topY + 79f * unit, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, width, topY - 79f * unit, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, offset44, topY + 84f * unit, sizeSmallA, palette[1], sharpCorner);
        drawDiamond(canvas, offset50, topY + 110f * unit, 16f * unit, palette[1], sharpCorner);
        drawDiamond(canvas, offset83, topY + 97f * unit, sizeMedium, palette[1], sharpCorner);
        drawDiamond(canvas, offset98, topY + 88f * unit + unit / 2.0f, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset61, topY + 102f * unit, gapSmall, palette[1], softCorner);
        drawDiamond(canvas, offset75, topY + 108f * unit, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset82, topY + 117f * unit, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset95, topY + offset41, gapTiny, palette[2], softCorner);
        drawDiamond(canvas, offset68, topY + offset45, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset60, topY + offset58, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset44, topY + offset58, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, 40f * unit, topY + offset49, gapMedium, palette[2], sharpCorner);

        // Bottom section (mirrored)
        drawDiamond(canvas, offset68, bottomY - gapSmall, gapMedium, palette[0], sharpCorner);
        // Bottom entries subtract their offsets from bottomY, so they spread upward from 95% of
        // the height while the top entries spread downward from 5%.
        drawDiamond(canvas, offset77, bottomY - gapTiny, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, width, bottomY - gapTiny, gapMedium, palette[2], sharpCorner);
        drawDiamond(canvas, offset83, bottomY - 28f * unit, sizeMedium, palette[1], sharpCorner);
        drawDiamond(canvas, offset98, bottomY - 19f * unit + unit / 2.0f, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset61, bottomY - offset33, gapSmall, palette[1], softCorner);
        drawDiamond(canvas, offset75, bottomY - 39f * unit, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset82, bottomY - 48f * unit, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset95, bottomY - offset41, gapTiny, palette[2], softCorner);
        drawDiamond(canvas, offset68, bottomY - offset45, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, offset60, bottomY - offset58, sizeSmall, palette[2], softCorner);
        drawDiamond(canvas, 55f * unit, bottomY - offset49, gapMedium, palette[2], sharpCorner);
        // The large diamond at (originX, bottomY) has the size, shade and corner of the one at
        // (originX, topY), so the two sit at opposite ends of the left edge.
        drawDiamond(canvas, originX, bottomY, sizeLarge, palette[1], sharpCorner);
        drawDiamond(canvas, 17f * unit, bottomY - sizeMedium, sizeSmallA, palette[2], sharpCorner);
        drawDiamond(canvas, 30f * unit, bottomY, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, offset25, bottomY - gapMedium, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, originX, bottomY - sizeLarge, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, 23f * unit, bottomY - 27f * unit, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, sizeSmall, bottomY - 29f * unit, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, sizeSmallA, bottomY - 35f * unit, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, originX, bottomY - 37f * unit, sizeSmall, palette[1], softCorner);
        drawDiamond(canvas, gapTiny, bottomY - 42f * unit, sizeSmall, palette[1], softCorner);
    }
}
