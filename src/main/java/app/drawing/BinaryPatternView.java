/*
 * Paints a fixed backdrop of scattered binary digits and hexagons on a black background, laid out
 * on a 60-by-60 grid scaled to the width and height given at construction. The constructor turns
 * those dimensions into offsets and picks a three-entry color set. onDraw draws digit columns at
 * several text sizes, then calls drawHexagon repeatedly with those offsets. drawHexagon shares one
 * paint, one path and the angle and point fields across all calls, so each call resets the path
 * and sets color, style and stroke width itself.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class BinaryPatternView extends PaletteView {
    /**
     * Width divided by 60: the horizontal grid step from which every x offset, text size and
     * hexagon radius below is scaled.
     */
    public final float unit;
    /**
     * Height divided by 60: the vertical grid step; each row field is a multiple of it, for
     * example rowE = 47 * rowUnit.
     */
    public final float rowUnit;
    public final float centerX;
    public final float textSizeSmall;
    public final float textSizeTiny;
    public final float textSizeM;
    public final float textSizeS;
    public final float textSizeXl;
    public final float midColumnX;
    public final float leftColumnX;
    public final float inset;
    public final float columnGap;
    public final float dotSpacing;
    public final float sideGap;
    public final float lowerY;
    public final float stepA;
    public final float rowA;
    /**
     * Row letters do not follow their values (rowC is 12 units, above rowA at 14), so read the
     * multiplier in the constructor, not the name.
     */
    public final float rowB;
    public final float rowC;
    public final float rowD;
    public final float rowE;
    public final float rowF;
    public final float rowG;
    public final float rowH;
    public final float rowI;
    public final float rowJ;
    public final float rowK;
    public final float rowL;
    public final float rowM;
    public final float rowN;
    public final Paint paint;
    public final Path path;
    public final String[] colors;
    /**
     * Scratch state written by drawHexagon for each vertex; after a call it holds the closing
     * vertex at 30 degrees.
     */
    public float pointX;
    public float pointY;
    public float angle;

    /**
     * With a non-null color, an alpha byte is prefixed to it for each of the three slots, so color
     * must be six hex digits without '#' for Color.parseColor to accept the result; active picks
     * the larger alpha bytes (0x73, 0x66, 0x8C against 0x40, 0x33, 0x59), making the pattern more
     * opaque. With a null color the first set from getPossibleColorList is used and active has no
     * effect.
     */
    public BinaryPatternView(Context context, int width, int height, String color, boolean active) {
        super(context);
        this.colors = (color != null)
                ? (active ? new String[]{"#73" + color, "#66" + color, "#8C" + color}
                           : new String[]{"#40" + color, "#33" + color, "#59" + color})
                : getPossibleColorList().get(0);
        // Float division keeps fractions: a width of 600 gives u = 10, so textSizeM is 50 and
        // columnGap 245; a height of 1200 gives rowUnit = 20 and rowE = 940.
        float u = width / 60f;
        this.unit = u;
        this.rowUnit = height / 60f;
        this.centerX = width / 2f;
        this.textSizeSmall = u * 2f;
        this.textSizeTiny = 3f * u;
        this.textSizeS = u * 4f;
        this.textSizeM = u * 5f;
        this.sideGap = u * 7f;
        this.textSizeXl = u * 9f;
        this.leftColumnX = u * 12f;
        this.lowerY = u * 15f;
        this.midColumnX = u * 16f;
        this.inset = u * 20f;
        this.dotSpacing = u * 23f;
        this.columnGap = u * 24.5f;
        this.stepA = 2f * this.rowUnit;
        this.rowA = 14f * this.rowUnit;
        this.rowB = 16f * this.rowUnit;
        this.rowM = 28f * this.rowUnit;
        this.rowN = 45f * this.rowUnit;
        this.rowE = 47f * this.rowUnit;
        this.rowF = 51f * this.rowUnit;
        this.rowG = 53f * this.rowUnit;
        this.rowH = 10f * this.rowUnit;
        this.rowC = 12f * this.rowUnit;
        this.rowJ = 41f * this.rowUnit;
        this.rowK = 29f * this.rowUnit;
        this.rowL = 33f * this.rowUnit;
        this.rowD = 36f * this.rowUnit;
        this.rowI = this.rowUnit * 15f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    /**
     * Fills or outlines a regular hexagon of circumradius radius around (centerX, centerY) by
     * placing seven points through PaintUtils.polarX and polarY, the seventh repeating the first
     * so the outline returns to its start. The shared paint keeps this call's color, style and
     * stroke width afterwards, and color must be a string Color.parseColor accepts or it throws
     * IllegalArgumentException. The centerX parameter hides the field of the same name inside this
     * method.
     */
    public final void drawHexagon(float centerX, float centerY, float radius, Canvas canvas, String color, Paint.Style style, float strokeWidth) {
        Paint p = this.paint;
        p.setColor(Color.parseColor(color));
        p.setStyle(style);
        p.setStrokeWidth(strokeWidth);
        // Vertices lie every 60 degrees, starting at 30 degrees.
        this.angle = 30.0f;
        double cx = centerX;
        double r = radius;
        this.pointX = (float) PaintUtils.polarX(30.0f, r, cx);
        double cy = centerY;
        this.pointY = (float) PaintUtils.polarY(this.angle, r, cy);
        Path path = this.path;
        // The path object is reused by every call; without this reset each hexagon would be drawn
        // again together with all earlier ones.
        path.reset();
        path.moveTo(this.pointX, this.pointY);
        this.angle = 90.0f;
        this.pointX = (float) PaintUtils.polarX(90.0f, r, cx);
        this.pointY = (float) PaintUtils.polarY(this.angle, r, cy);
        path.lineTo(this.pointX, this.pointY);
        this.angle = 150.0f;
        this.pointX = (float) PaintUtils.polarX(150.0f, r, cx);
        this.pointY = (float) PaintUtils.polarY(this.angle, r, cy);
        path.lineTo(this.pointX, this.pointY);
        this.angle = 210.0f;
        this.pointX = (float) PaintUtils.polarX(210.0f, r, cx);
        this.pointY = (float) PaintUtils.polarY(this.angle, r, cy);
        path.lineTo(this.pointX, this.pointY);
        this.angle = 270.0f;
        this.pointX = (float) PaintUtils.polarX(270.0f, r, cx);
        this.pointY = (float) PaintUtils.polarY(this.angle, r, cy);
        path.lineTo(this.pointX, this.pointY);
        this.angle = 330.0f;
        this.pointX = (float) PaintUtils.polarX(330.0f, r, cx);
        this.pointY = (float) PaintUtils.polarY(this.angle, r, cy);
        path.lineTo(this.pointX, this.pointY);
        this.angle = 30.0f;
        this.pointX = (float) PaintUtils.polarX(30.0f, r, cx);
        this.pointY = (float) PaintUtils.polarY(this.angle, r, cy);
        path.lineTo(this.pointX, this.pointY);
        canvas.drawPath(path, p);
    }

    /**
     * Returns a fresh list of 22 three-color sets on each call, so callers may change it without
     * affecting later calls; index 0 is the constructor's fallback, and a set's three entries
     * become colors[0], colors[1] and colors[2]. These strings go to Color.parseColor unchanged,
     * with no alpha prefix added.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#3300FF00", "#4000FF00", "#5900FF00"});
        list.add(new String[]{"#33000000", "#FFFFFF", "#33000000"});
        list.add(new String[]{"#3300FFFF", "#3300FFFF", "#3300FFFF"});
        list.add(new String[]{"#33FF0000", "#33FF0000", "#33FF0000"});
        list.add(new String[]{"#33FFCD02", "#33FFCD02", "#33FFCD02"});
        list.add(new String[]{"#330BD318", "#330BD318", "#330BD318"});
        list.add(new String[]{"#3387CEFA", "#3387CEFA", "#3387CEFA"});
        list.add(new String[]{"#33b3ffb3", "#33b3ffb3", "#33b3ffb3"});
        list.add(new String[]{"#33C86EDF", "#33C86EDF", "#33C86EDF"});
        list.add(new String[]{"#33808000", "#33808000", "#33808000"});
        list.add(new String[]{"#33F0A30A", "#33F0A30A", "#33F0A30A"});
        list.add(new String[]{"#33A04000", "#33A04000", "#33A04000"});
        list.add(new String[]{"#33CCCCCC", "#33CCCCCC", "#33CCCCCC"});
        list.add(new String[]{"#3376608A", "#3376608A", "#3376608A"});
        list.add(new String[]{"#3387794E", "#3387794E", "#3387794E"});
        list.add(new String[]{"#33D80073", "#33D80073", "#33D80073"});
        list.add(new String[]{"#336D8764", "#336D8764", "#336D8764"});
        list.add(new String[]{"#33825A2C", "#33825A2C", "#33825A2C"});
        list.add(new String[]{"#334d79ff", "#334d79ff", "#334d79ff"});
        list.add(new String[]{"#33ff6600", "33ff6600", "#33ff6600"});
        list.add(new String[]{"#336A00FF", "#336A00FF", "#336A00FF"});
        list.add(new String[]{"#331BA1E2", "#331BA1E2", "#331BA1E2"});
        return list;
    }

    /**
     * Clears to black, then draws six columns of '0' and '1' digits followed by eleven hexagons.
     * Text y values are baselines, as with any Canvas.drawText call, and the right-hand columns
     * are offsets from centerX. colors[0] paints the far-left column, the first left-column digit
     * and the two filled hexagons; colors[1] the remaining text and the stroked hexagons;
     * colors[2] only the last hexagon.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        Paint p = this.paint;
        p.setColor(Color.parseColor(this.colors[0]));
        // textSizeM doubles as this column's x position, 5u from the left edge.
        p.setTextSize(this.textSizeM);
        canvas.drawText("0", this.textSizeM, 44f * this.rowUnit, p);
        canvas.drawText("1", this.textSizeM, this.rowE, p);
        canvas.drawText("1", this.textSizeM, 50f * this.rowUnit, p);
        canvas.drawText("0", this.textSizeM, this.rowG, p);
        canvas.drawText("0", this.textSizeM, 56f * this.rowUnit, p);
        p.setTextSize(this.textSizeTiny);
        canvas.drawText("0", this.leftColumnX, 3f * this.rowUnit, p);
        // Every later digit uses the second color; only the left-column digit just above keeps
        // colors[0].
        p.setColor(Color.parseColor(this.colors[1]));
        canvas.drawText("0", this.leftColumnX, 8f * this.rowUnit, p);
        canvas.drawText("1", this.leftColumnX, this.rowH, p);
        canvas.drawText("0", this.leftColumnX, this.rowC, p);
        p.setTextSize(this.textSizeS);
        // This column mixes sizes: its upper three digits use textSizeS and its lower three
        // textSizeM.
        canvas.drawText("1", this.centerX + this.textSizeM, this.rowJ, p);
        canvas.drawText("1", this.centerX + this.textSizeM, 43f * this.rowUnit, p);
        canvas.drawText("0", this.centerX + this.textSizeM, this.rowN, p);
        p.setTextSize(this.textSizeM);
        canvas.drawText("0", this.centerX + this.textSizeM, 48f * this.rowUnit, p);
        canvas.drawText("1", this.centerX + this.textSizeM, this.rowF, p);
        canvas.drawText("0", this.centerX + this.textSizeM, 54f * this.rowUnit, p);
        p.setTextSize(this.textSizeSmall);
        canvas.drawText("1", this.centerX + this.midColumnX, 24f * this.rowUnit, p);
        canvas.drawText("0", this.centerX + this.midColumnX, 25f * this.rowUnit, p);
        canvas.drawText("1", this.centerX + this.midColumnX, 26f * this.rowUnit, p);
        canvas.drawText("1", this.centerX + this.midColumnX, this.rowM, p);
        canvas.drawText("0", this.centerX + this.midColumnX, this.rowK, p);
        canvas.drawText("0", this.centerX + this.midColumnX, this.rowL, p);
        canvas.drawText("0", this.centerX + this.midColumnX, 34f * this.rowUnit, p);
        canvas.drawText("1", this.centerX + this.midColumnX, 35f * this.rowUnit, p);
        canvas.drawText("0", this.centerX + this.midColumnX, this.rowD, p);
        p.setTextSize(this.textSizeS);
        canvas.drawText("1", this.centerX + this.inset, this.stepA, p);
        canvas.drawText("0", this.centerX + this.inset, 4f * this.rowUnit, p);
        canvas.drawText("1", this.centerX + this.inset, 6f * this.rowUnit, p);
        canvas.drawText("0", this.centerX + this.inset, this.rowH, p);
        canvas.drawText("0", this.centerX + this.inset, this.rowC, p);
        canvas.drawText("1", this.centerX + this.inset, this.rowA, p);
        canvas.drawText("0", this.centerX + this.inset, this.rowB, p);
        p.setTextSize(this.textSizeXl);
        canvas.drawText("0", this.centerX + this.columnGap, this.rowK, p);
        canvas.drawText("1", this.centerX + this.columnGap, this.rowL, p);
        canvas.drawText("1", this.centerX + this.columnGap, 37f * this.rowUnit, p);
        canvas.drawText("0", this.centerX + this.columnGap, this.rowJ, p);
        canvas.drawText("0", this.centerX + this.columnGap, 45f * this.rowUnit, p);
        canvas.drawText("1", this.centerX + this.columnGap, 49f * this.rowUnit, p);
        canvas.drawText("0", this.centerX + this.columnGap, this.rowG, p);

        // Centered at (2.5u, 7.5 rows) with radius 16u, so the hexagon reaches past the left edge
        // and only part of it shows.
        drawHexagon(this.textSizeM / 2f, this.rowI / 2f, this.midColumnX, canvas, this.colors[0], Paint.Style.FILL, this.unit / 4f);
        // Centered at x = 65u, five units beyond the right edge of a 60u-wide view, so only its
        // left part shows; y is 37.5 rows.
        drawHexagon(65f * this.unit, 75f * this.rowUnit / 2f, this.midColumnX, canvas, this.colors[0], Paint.Style.FILL, this.unit / 6f);
        // Both the center's y and the radius use dotSpacing, a width-based 23u, so this hexagon's
        // vertical position depends on width as well as height.
        drawHexagon(33f * this.unit, this.dotSpacing + (17f * this.rowUnit), this.dotSpacing, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 6f);
        drawHexagon(this.unit, 19f * this.rowUnit, 13f * this.unit, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 4f);
        drawHexagon(12f * this.unit, 13f * this.rowUnit, this.sideGap, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 3f);
        drawHexagon(this.midColumnX, this.rowD + this.unit, this.lowerY, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 6f);
        drawHexagon(27f * this.unit, 42f * this.rowUnit, this.textSizeM, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 2f);
        // Center works out to x = 53.5u and y = 25.5 rows.
        drawHexagon(107f * this.unit / 2f, this.rowF / 2f, this.sideGap, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 3f);
        drawHexagon(58f * this.unit, 83f * this.rowUnit / 2f, this.midColumnX, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 6f);
        drawHexagon(34f * this.unit, this.rowG, this.lowerY, canvas, this.colors[1], Paint.Style.STROKE, this.unit / 6f);
        // The only shape in colors[2]: radius 23u, center (30u, 15 rows + 23u), drawn last so it
        // lies over the others.
        drawHexagon(30f * this.unit, this.rowI + this.dotSpacing, this.dotSpacing, canvas, this.colors[2], Paint.Style.STROKE, this.unit / 2f);
    }
}
