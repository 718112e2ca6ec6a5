/*
 * Draws a fixed line figure as an Android view. The constructor fixes the size, one translucent
 * color, and the stroke, dot and offset measures, all derived from width and height. onDraw paints
 * the canvas black, outlines a centered square, then calls drawIcon. drawIcon builds every shape
 * on one shared Path and Paint through nested PathSteps and DotSteps calls, which run from the
 * innermost outward; each returned value divided by 100f becomes an argument of the next call.
 * Paint style, cap and stroke width are switched in place, and the Path is reset only at some
 * section starts, so statement order matters throughout.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import graphics.PathUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws at the width and height passed to the constructor whatever size the view is laid out at,
 * because every coordinate in onDraw and drawIcon is computed from those two fields.
 */
public final class GlyphView extends PaletteView
{
    /**
     * Always holds exactly one entry, set in the constructor; colors[0] is the only element ever
     * read, when onDraw sets the paint color.
     */
    public final String[] colors;
    /**
     * The drawing uses three multiples of strokeWidth: a third for thin lines, the full value for
     * the medium bars and double it for the thickest strokes.
     */
    public final int width, height, strokeWidth;
    /**
     * Reused by every drawing step and kept between frames. drawIcon resets it only at its start
     * and at some section starts, and between resets each canvas.drawPath paints every contour
     * added since the last reset again.
     */
    public final Path path;
    /**
     * Created with anti-aliasing. Its style, stroke width and cap are changed in place by onDraw,
     * drawFilledDot and drawIcon, and whatever drawIcon leaves set carries into the next frame.
     */
    public final Paint paint;
    /**
     * dotRadius is height/150, and lineOffset adds strokeWidth/6 to it, which is half the thin
     * stroke width strokeWidth/3. So lineOffset is the distance from a stroked dot's center to the
     * outer edge of its outline, and a line that stops lineOffset short of a dot center meets that
     * ring.
     */
    public final float dotRadius, lineOffset;
    /**
     * Recomputed from width and height at the start of every onDraw and read only there; they stay
     * 0 until the first frame is drawn.
     */
    public float squareHalf, centerX, centerY;

    /**
     * colorHex is appended to a two-digit prefix and parsed by Color.parseColor in onDraw, which
     * accepts only six or eight hex digits after '#'. With six hex digits in colorHex, the prefix
     * becomes the alpha byte of an #AARRGGBB color. A length other than four or six is not
     * rejected here; parseColor throws when the view first draws.
     */
    public GlyphView(Context context, int width, int height, String colorHex, boolean full)
    {
        // Java requires the superclass constructor to run before any of the final fields below are
        // assigned.
        super(context);

        System.currentTimeMillis();

        // A null colorHex falls back to the first palette entry, "#30FFCD02".
        if (colorHex != null) {
            // With a six-digit colorHex the prefix is the alpha byte: 0x4D is 77 of 255, about 30
            // percent, for a full glyph, and 0x25 is 37 of 255, about 15 percent, otherwise. Every
            // palette entry uses 0x30, which is 48 of 255, about 19 percent.
            if (full) colors = new String[]{"#4D".concat(colorHex)};
            else colors = new String[]{"#25".concat(colorHex)};
        } else colors = getPossibleColorList().get(0);

        this.width = width;
        this.height = height;
        // Integer division drops the remainder: width 700 gives 20, width 710 also gives 20, and
        // any width under 35 gives 0. A 0 makes every stroke width used in onDraw and drawIcon 0,
        // which Android draws as hairlines.
        this.strokeWidth = width / 35;
        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // Worked example for a 700 by 1200 view: 1200/150 = 8 plus 20/6 = 3.33 gives 11.33 pixels.
        // The dot radius is 8 and the thin stroke is 6.67, so 11.33 is the radius plus half that
        // stroke.
        this.lineOffset = this.height / 150f + this.strokeWidth / 6f;
        this.dotRadius = this.height / 150f;
        new RectF();
    }

    /**
     * Uses whatever style the paint already has. Every call in drawIcon happens while STROKE and
     * the thin width are set, so it draws a ring of radius dotRadius.
     */
    public final void drawDot(Canvas canvas, float x, float y)
    {
        canvas.drawCircle(x, y, dotRadius, paint);
    }

    /**
     * Fills the disc and strokes its edge, then sets STROKE instead of restoring the previous
     * style. A caller that had FILL set therefore loses it, but in drawIcon every call happens
     * while STROKE is already set.
     */
    public final void drawFilledDot(Canvas canvas, float x, float y)
    {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(x, y, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Builds a new list, and new arrays, on every call: 20 single-element arrays in a fixed order,
     * all with alpha 0x30. Changing a returned list or array cannot affect later calls or the
     * array a view took in its constructor.
     */
    @Override
    public List<String[]> getPossibleColorList()
    {
        final LinkedList<String[]> possibleColorList = new LinkedList<>();

        possibleColorList.add(new String[]{"#30FFCD02"});
        possibleColorList.add(new String[]{"#30FF0000"});
        possibleColorList.add(new String[]{"#300BD318"});
        possibleColorList.add(new String[]{"#3087CEFA"});
        possibleColorList.add(new String[]{"#3001FDD7"});
        possibleColorList.add(new String[]{"#30b3ffb3"});

        possibleColorList.add(new String[]{"#30C86EDF"});
        possibleColorList.add(new String[]{"#30808000"});
        possibleColorList.add(new String[]{"#30F0A30A"});
        possibleColorList.add(new String[]{"#30A04000"});
        possibleColorList.add(new String[]{"#30CCCCCC"});
        possibleColorList.add(new String[]{"#3076608A"});

        possibleColorList.add(new String[]{"#3087794E"});
        possibleColorList.add(new String[]{"#30D80073"});
        possibleColorList.add(new String[]{"#306D8764"});
        possibleColorList.add(new String[]{"#30825A2C"});
        possibleColorList.add(new String[]{"#304d79ff"});
        possibleColorList.add(new String[]{"#30ff6600"});

        possibleColorList.add(new String[]{"#306A00FF"});
        possibleColorList.add(new String[]{"#301BA1E2"});

        return possibleColorList;
    }


    /**
     * PaletteView draws first. drawColor then fills the clip with opaque black, covering whatever
     * super.onDraw painted within it, and the square and drawIcon follow in the single color from
     * colors[0].
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        // Example for a 700 by 1200 view: squareHalf is 72 and the center is (350, 600), so the
        // square spans x 278 to 422 and y 528 to 672. Its side is always 12 percent of the height,
        // independent of the width.
        squareHalf = height * 6 / 100f;
        centerX = width / 2f;
        centerY = height / 2f;

        // Only style and stroke width are set here, not the cap. drawIcon ends with the ROUND cap
        // set, so from the second frame on, the open lines drawn before drawIcon's first cap
        // change get ROUND ends, while the first frame uses the Paint's default cap. The closed
        // square uses joins, not caps.
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(strokeWidth/3f);

        // The color is parsed again on each frame and stays on the paint for all of drawIcon,
        // which never calls setColor.
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawRect(centerX - squareHalf, centerY - squareHalf,
                centerX + squareHalf, centerY + squareHalf, paint);

        // drawIcon starts from the paint state set just above: STROKE style, width strokeWidth/3
        // and this color.
        drawIcon(canvas);
    }

    // Coordinates are given in percent of the view's width and height.
    public final void drawIcon(Canvas canvas)
    {
        // The path is a field that still holds the last frame's final contours, so without this
        // reset every frame would repaint the contours of all earlier frames.
        path.reset();

        // A three-point open polyline near the top-left corner: down from (1%, 0) to (1%, 1%),
        // then to the left edge at 2 percent of height. For a 700 by 1200 view the points are (7,
        // 0), (7, 12) and (0, 24).
        path.moveTo(width / 100f, 0);
        path.lineTo(width / 100f,
                height / 100f);
        path.lineTo(0, height / 100f * 2f);

        canvas.drawPath(path, paint);

        path.reset();

        path.moveTo(width * 3 / 100f, 0);
        // Java evaluates lineTo's arguments first, so lineStep acts on the path right after the
        // moveTo. Its return value divided by 100f becomes the y of the final point on the left
        // edge; note that this call gets height and 4 as its last two arguments, not width.
        path.lineTo(0, PathSteps.lineStep(height, 100f, path, width * 3 / 100f, height, 4) / 100f);

        canvas.drawPath(path, paint);

        // From this reset to the next one, every segment of the top band shares one path. Each
        // drawPath in between repaints all earlier band segments in the translucent color, so a
        // segment added early is painted more times than one added late.
        path.reset();
        path.moveTo(width * 11 / 100f, 0);
        // Read the chain inside out. The innermost lineStep runs first with x = width * 11 / 100f
        // (77 for width 700) and numerator height*4. Each result divided by 100f is the x for the
        // next call out, whose numerators rise through 6, 9 and 11 percent; the final lineTo ends
        // at 14 percent of height.
        path.lineTo(PathSteps.lineStep(height * 11, 100f, path,
                PathSteps.lineStep(height * 9, 100f, path,
                        PathSteps.lineStep(height * 6, 100f, path,
                                PathSteps.lineStep(height * 4, 100f, path, width * 11 / 100f, width, 9) / 100f,
                                width, 9) / 100f,
                        width, 7) / 100f,
                width, 7) / 100f, height * 14 / 100f);

        canvas.drawPath(path, paint);

        // Each further band segment opens with a DotSteps call given the point where the previous
        // segment ended, here 7 and 14 percent. The last argument, 13, reappears as the x percent
        // of the innermost call of the next chain. Only the returned value divided by 100f sets
        // the next contour's start on the top edge, even though the call also receives the view
        // and canvas.
        path.moveTo(DotSteps.endStep(this, canvas, width * 7 / 100f, height * 14 / 100f, path, width, 13) / 100f, 0);
        // Subtracting lineOffset stops the line that far above the 10 percent point, which the
        // next endStep call receives unshifted. Since lineOffset equals the dot radius plus half
        // the thin stroke, the gap matches a dot outline centered at that point.
        path.lineTo(PathSteps.lineStep(height * 6, 100f, path,
                PathSteps.lineStep(height * 4, 100f, path, width * 13 / 100f, width, 11) / 100f,
                width, 11) / 100f, height * 10 / 100f - lineOffset);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 11 / 100f, height * 10 / 100f, path, width, 15) / 100f, 0);
        // lineStepShort receives lineOffset and the path and acts on the path directly; its return
        // value is not used.
        DotSteps.lineStepShort(height * 15, 100f, lineOffset, path, width * 15 / 100f);

        canvas.drawPath(path, paint);

        // endStep receives 15 and 15 percent, the x and the height numerator handed to
        // lineStepShort just above.
        path.moveTo(DotSteps.endStep(this, canvas, width * 15 / 100f, height * 15 / 100f, path, width, 20) / 100f, 0);
        DotSteps.lineStepShort(height * 26, 100f, lineOffset, path,
                PathSteps.lineStep(height * 23, 100f, path,
                        PathSteps.lineStep(height * 6, 100f, path,
                                PathSteps.lineStep(height * 5, 100f, path, width * 20 / 100f, width, 23) / 100f,
                                width, 23) / 100f,
                        width, 19) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 19 / 100f, height * 26 / 100f, path, width, 22) / 100f, 0);
        path.lineTo(PathSteps.lineStep(height * 5, 100f, path,
                PathSteps.lineStep(height * 4, 100f, path, width * 22 / 100f, width, 25) / 100f,
                width, 25) / 100f, height * 27 / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 25 / 100f, height * 27 / 100f, path, width, 24) / 100f, 0);
        // lineStepUp takes lineOffset, 2f and an absolute y (40 percent of height) ahead of the
        // path and x. That differs from lineStep, whose first two arguments are a height numerator
        // and 100f.
        PathSteps.lineStepUp(lineOffset, 2f, height * 40 / 100f, path,
                PathSteps.lineStep(height * 38, 100f, path,
                        PathSteps.lineStep(height * 34, 100f, path,
                                PathSteps.lineStep(height * 26, 100f, path,
                                        PathSteps.lineStep(height * 5, 100f, path,
                                                PathSteps.lineStep(height * 3, 100f, path, width * 24 / 100f, width, 28) / 100f,
                                                width, 28) / 100f,
                                        width, 42) / 100f,
                                width, 42) / 100f,
                        width, 38) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 38 / 100f, height * 40 / 100f, path, width, 42) / 100f, 0);
        DotSteps.lineStepShort(height * 18, 100f, lineOffset, path,
                PathSteps.lineStep(height * 9, 100f, path,
                        PathSteps.lineStep(height * 5, 100f, path, width * 42 / 100f, width, 35) / 100f,
                        width, 35) / 100f);

        canvas.drawPath(path, paint);

        // Here the start x comes from two nested DotSteps calls. dotStep receives the previous
        // segment's end, 18 percent of height at 35 percent of width, and its result feeds
        // endStep's x. The contour then starts lineOffset below the 22 percent point handed to
        // endStep, rather than on the top edge.
        path.moveTo(DotSteps.endStep(this, canvas,
                DotSteps.dotStep(height * 18, 100f, this, canvas, width * 35 / 100f, width, 34) / 100f,
                height * 22 / 100f, path, width, 34) / 100f, height * 22 / 100f + lineOffset);
        PathSteps.lineStepUp(lineOffset, 2f, height * 40 / 100f, path,
                PathSteps.lineStep(height * 38, 100f, path,
                        PathSteps.lineStep(height * 34, 100f, path,
                                PathSteps.lineStep(height * 26, 100f, path, width * 34 / 100f, width, 48) / 100f,
                                width, 48) / 100f,
                        width, 44) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 44 / 100f, height * 40 / 100f, path, width, 46) / 100f, 0);
        DotSteps.lineStepShort(height * 22, 100f, lineOffset, path,
                PathSteps.lineStep(height * 10, 100f, path,
                        PathSteps.lineStep(height * 6, 100f, path, width * 46 / 100f, width, 39) / 100f,
                        width, 39) / 100f);

        canvas.drawPath(path, paint);

        // endStepMarked takes the same arguments as endStep; where it appears, that choice is the
        // only difference from the neighbouring segment starts.
        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 39 / 100f, height * 22 / 100f, path, width, 50) / 100f, 0);
        DotSteps.lineStepShort(height * 26, 100f, lineOffset, path,
                PathSteps.lineStep(height * 13, 100f, path,
                        PathSteps.lineStep(height * 10, 100f, path, width * 50 / 100f, width, 44) / 100f,
                        width, 44) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas,
                DotSteps.dotStep(height * 26, 100f, this, canvas, width * 44 / 100f, width, 52) / 100f,
                height * 20 / 100f, path, width, 52) / 100f, height * 20 / 100f + lineOffset);
        DotSteps.lineStepShort(height * 42, 100f, lineOffset, path, width * 52 / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 52 / 100f, height * 42 / 100f, path, width, 57) / 100f, 0);
        DotSteps.lineStepShort(height * 34, 100f, lineOffset, path,
                PathSteps.lineStep(height * 24, 100f, path,
                        PathSteps.lineStep(height * 22, 100f, path,
                                PathSteps.lineStep(height * 8, 100f, path,
                                        PathSteps.lineStep(height * 6, 100f, path, width * 57 / 100f, width, 60) / 100f,
                                        width, 60) / 100f,
                                width, 57) / 100f,
                        width, 57) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 57 / 100f, height * 34 / 100f, path, width, 60) / 100f, 0);
        DotSteps.lineStepShort(height * 32, 100f, lineOffset, path,
                PathSteps.lineStep(height * 24, 100f, path,
                        PathSteps.lineStep(height * 22, 100f, path,
                                PathSteps.lineStep(height * 8, 100f, path,
                                        PathSteps.lineStep(height * 6, 100f, path, width * 60 / 100f, width, 63) / 100f,
                                        width, 63) / 100f,
                                width, 60) / 100f,
                        width, 60) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 60 / 100f, height * 32 / 100f, path, width, 67) / 100f, 0);
        DotSteps.lineStepShort(height * 40, 100f, lineOffset, path,
                PathSteps.lineStep(height * 39, 100f, path,
                        PathSteps.lineStep(height * 37, 100f, path,
                                PathSteps.lineStep(height * 24, 100f, path,
                                        PathSteps.lineStep(height * 22, 100f, path,
                                                PathSteps.lineStep(height * 8, 100f, path,
                                                        PathSteps.lineStep(height * 6, 100f, path,
                                                                PathSteps.lineStep(height * 3, 100f, path, width * 63 / 100f, width, 63) / 100f,
                                                                width, 66) / 100f,
                                                        width, 66) / 100f,
                                                width, 63) / 100f,
                                        width, 63) / 100f,
                                width, 60) / 100f,
                        width, 60) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 40, 100f, this, canvas, width * 60 / 100f, width, 69) / 100f,
                height * 3 / 100f, path, width, 69) / 100f, height * 3 / 100f + lineOffset);
        DotSteps.lineStepShort(height * 35, 100f, lineOffset, path,
                PathSteps.lineStep(height * 26, 100f, path,
                        PathSteps.lineStep(height * 24, 100f, path,
                                PathSteps.lineStep(height * 20, 100f, path,
                                        PathSteps.lineStep(height * 18, 100f, path, width * 69 / 100f, width, 72) / 100f,
                                        width, 72) / 100f,
                                width, 69) / 100f,
                        width, 69) / 100f);

        canvas.drawPath(path, paint);

        // A filled dot at 69 percent by 35 percent, the point where the line just drawn ends. It
        // is painted after the path, so it covers that line end.
        drawFilledDot(canvas, width * 69 / 100f, height * 35 / 100f);

        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 73 / 100f, height * 2 / 100f, path, width, 73) / 100f,
                height * 2 / 100f + lineOffset);
        DotSteps.lineStepShort(height * 31, 100f, lineOffset, path,
                PathSteps.lineStep(height * 29, 100f, path,
                        PathSteps.lineStep(height * 26, 100f, path,
                                PathSteps.lineStep(height * 24, 100f, path,
                                        PathSteps.lineStep(height * 20, 100f, path,
                                                PathSteps.lineStep(height * 18, 100f, path,
                                                        PathSteps.lineStep(height * 4, 100f, path,
                                                                PathSteps.lineStep(height * 3, 100f, path, width * 73 / 100f, width, 71) / 100f,
                                                                width, 71) / 100f,
                                                        width, 74) / 100f,
                                                width, 74) / 100f,
                                        width, 71) / 100f,
                                width, 71) / 100f,
                        width, 73) / 100f);

        canvas.drawPath(path, paint);

        // This contour starts lineOffset above the 29 percent point handed to endStepMarked, the
        // mirror of the starts above that add lineOffset.
        path.moveTo(DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 31, 100f, this, canvas, width * 73 / 100f, width, 74) / 100f,
                height * 29 / 100f, path, width, 74) / 100f, height * 29 / 100f - lineOffset);
        DotSteps.lineStepShort(height * 27, 100f, lineOffset, path,
                PathSteps.lineStep(height * 24, 100f, path,
                        PathSteps.lineStep(height * 24, 100f, path,
                                PathSteps.lineStep(height * 26, 100f, path, width * 74 / 100f, width, 77) / 100f,
                                width, 86) / 100f,
                        width, 91) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 27, 100f, this, canvas, width * 91 / 100f, width, 77) / 100f,
                height * 30 / 100f, path, width, 77) / 100f, height * 30 / 100f - lineOffset);
        // Here lineOffset is taken from x instead of y. The end y equals the 26 percent numerator
        // of the outermost lineStep, so the gap is measured along the row.
        path.lineTo(PathSteps.lineStep(height * 26, 100f, path,
                PathSteps.lineStep(height * 28, 100f, path, width * 77 / 100f, width, 80) / 100f,
                width, 85) / 100f - lineOffset, height * 26 / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 85 / 100f, height * 26 / 100f, path, width, 78) / 100f, 0);
        DotSteps.lineStepShort(height * 26, 100f, lineOffset, path,
                PathSteps.lineStep(height * 23, 100f, path,
                        PathSteps.lineStep(height * 23, 100f, path,
                                PathSteps.lineStep(height * 21, 100f, path,
                                        PathSteps.lineStep(height * 16, 100f, path,
                                                PathSteps.lineStep(height * 15, 100f, path, width * 78 / 100f, width, 76) / 100f,
                                                width, 76) / 100f,
                                        width, 79) / 100f,
                                width, 92) / 100f,
                        width, 98) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas, width * 98 / 100f, height * 26 / 100f, path, width, 84) / 100f, 0);
        path.lineTo(PathSteps.lineStep(height * 22, 100f, path,
                PathSteps.lineStep(height * 21, 100f, path,
                        PathSteps.lineStep(height * 16, 100f, path,
                                PathSteps.lineStep(height * 15, 100f, path,
                                        PathSteps.lineStep(height * 3, 100f, path, width * 80 / 100f, width, 80) / 100f,
                                        width, 78) / 100f,
                                width, 78) / 100f,
                        width, 80) / 100f,
                width, 94) / 100f - lineOffset, height * 22 / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStep(this, canvas,
                DotSteps.dotStep(height * 22, 100f, this, canvas, width * 94 / 100f, width, 84) / 100f,
                height * 7 / 100f, path, width, 84) / 100f, height * 7 / 100f - lineOffset);
        path.lineTo(PathSteps.lineStep(height * 4, 100f, path, width * 84 / 100f, width, 87) / 100f, height * 2 / 100f);
        // The last point lies on the right edge (x = width) at 2 percent of height, so this
        // contour runs off the side of the view.
        path.lineTo(width, height * 2 / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 88 / 100f, height * 9 / 100f, path, width, 88) / 100f,
                height * 9 / 100f - lineOffset);
        path.lineTo(PathSteps.lineStep(height * 4, 100f, path,
                PathSteps.lineStep(height * 6, 100f, path,
                        PathSteps.lineStep(height * 7, 100f, path, width * 88 / 100f, width, 86) / 100f,
                        width, 86) / 100f,
                width, 88) / 100f, height * 3 / 100f);
        path.lineTo(width, height * 3 / 100f);

        canvas.drawPath(path, paint);

        // This reset drops the top band from the path, so later drawPath calls no longer repaint
        // it. From here, each chain's innermost moveStep is given x = width, so these segments
        // come in from the right edge.
        path.reset();
        // After the reset the path has no current point; the moveStep inside the argument chain
        // runs before this lineTo. The end sits lineOffset right of 88 percent, the x of the ring
        // drawn just below.
        path.lineTo(PathSteps.lineStep(height * 13, 100f, path,
                PathSteps.lineStep(height * 12, 100f, path,
                        PathSteps.lineStep(height * 6, 100f, path,
                                PathSteps.lineStep(height * 5, 100f, path,
                                        PathSteps.moveStep(height * 5, 100f, path, width, width, 95) / 100f,
                                        width, 93) / 100f,
                                width, 93) / 100f,
                        width, 91) / 100f,
                width, 88) / 100f + lineOffset, height * 13 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas, width * 88 / 100f
                ,
                height * 13 / 100f);

        // FILL makes the next closed contour a solid shape. close() joins its last point back to
        // its start, and STROKE is set again right after so the later drawDot calls draw rings.
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.lineTo(PathSteps.lineStep(height * 21, 100f, path,
                PathSteps.lineStep(height * 20, 100f, path,
                        PathSteps.lineStep(height * 17, 100f, path,
                                PathSteps.lineStep(height * 16, 100f, path,
                                        PathSteps.moveStep(height * 16, 100f, path, width * 92 / 100f, width, 83) / 100f,
                                        width, 81) / 100f,
                                width, 81) / 100f,
                        width, 83) / 100f,
                width, 92) / 100f, height * 21 / 100f);

        path.close();

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);

        // Four short bars run from 92 percent of width to the right edge at 17, 18, 19 and 20
        // percent of height, one percent apart; for height 1200 that is y 204, 216, 228 and 240.
        // Each bar is preceded by a reset, so none repaints another.
        path.reset();
        path.moveTo(width * 92 / 100f
                ,
                height * 17 / 100f);
        path.lineTo(width
                ,
                height * 17 / 100f);

        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width * 92 / 100f
                ,
                height * 18 / 100f);
        path.lineTo(width
                ,
                height * 18 / 100f);

        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width * 92 / 100f
                ,
                height * 19 / 100f);
        path.lineTo(width
                ,
                height * 19 / 100f);

        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(width * 92 / 100f
                ,
                height * 20 / 100f);
        path.lineTo(width
                ,
                height * 20 / 100f);

        canvas.drawPath(path, paint);

        // A medium stroke at the full strokeWidth, 20 px for width 700, with round ends. Cap and
        // width are set back right after its drawPath so the next lines are thin with square ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        path.reset();
        path.lineTo(PathSteps.lineStep(height * 29, 100f, path,
                PathSteps.moveStep(height * 29, 100f, path, width, width, 90) / 100f,
                width, 68) / 100f + lineOffset, height * 40 / 100f);

        canvas.drawPath(path, paint);

        // SQUARE extends each open end by half the stroke width, about 3.3 px at the thin width
        // for width 700.
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth / 3f);
        path.reset();
        path.lineTo(PathSteps.lineStep(height * 33, 100f, path,
                PathSteps.moveStep(height * 33, 100f, path, width, width, 90) / 100f,
                width, 68) / 100f + lineOffset, height * 44 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 68 / 100f
                ,
                height * 44 / 100f);

        paint.setStrokeCap(Paint.Cap.ROUND);
        // Double strokeWidth, 40 px for width 700, the thickest stroke in the drawing, again with
        // round ends.
        paint.setStrokeWidth(strokeWidth * 2);
        path.reset();
        path.lineTo(PathSteps.lineStep(height * 36, 100f, path,
                PathSteps.moveStep(height * 36, 100f, path, width, width, 92) / 100f,
                width, 74) / 100f, height * 45 / 100f);

        canvas.drawPath(path, paint);

        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth / 3f);
        path.reset();
        path.lineTo(PathSteps.lineStep(height * 48, 100f, path,
                PathSteps.lineStep(height * 39, 100f, path,
                        PathSteps.moveStep(height * 39, 100f, path, width, width, 93) / 100f,
                        width, 75) / 100f,
                width, 68) / 100f + lineOffset, height * 48 / 100f);

        canvas.drawPath(path, paint);


        drawDot(canvas,
                width * 68 / 100f
                ,
                height * 48 / 100f);

        path.reset();
        // After the reset, the chain inside lineStepShort's x argument runs first; the return
        // value of lineStepShort itself is discarded.
        DotSteps.lineStepShort(height * 50, 100f, lineOffset, path,
                PathSteps.lineStep(height * 41, 100f, path,
                        PathSteps.moveStep(height * 41, 100f, path, width, width, 93) / 100f,
                        width, 75) / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 75 / 100f
                ,
                height * 50 / 100f);

        path.reset();
        path.lineTo(PathSteps.lineStep(height * 52, 100f, path,
                PathSteps.lineStep(height * 43, 100f, path,
                        PathSteps.moveStep(height * 43, 100f, path, width, width, 92) / 100f,
                        width, 74) / 100f,
                width, 68) / 100f + lineOffset, height * 52 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 68 / 100f
                ,
                height * 52 / 100f);

        path.reset();
        // Starts on the right edge at 49.1 percent of height; the float literal keeps the
        // fraction, giving 589.2 for height 1200.
        path.moveTo(
                width
                ,
                height
                        * (49.1F) / 100f
        );

        // The x is half an offset right of 90 percent, the x of the ring drawn just below at 46.3
        // percent of height.
        DotSteps.lineStepShort(height * 47, 100f, lineOffset, path, lineOffset / 2f + width * 90 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 90 / 100f,
                height * (46.3F) / 100f);

        path.reset();
        path.lineTo(PathSteps.lineStep(height * 48, 100f, path,
                PathSteps.moveStep(height * 51, 100f, path, width, width, 90) / 100f,
                width, 88) / 100f + lineOffset, height * 48 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 88 / 100f
                ,
                height * 48 / 100f);

        path.reset();
        path.lineTo(PathSteps.lineStep(height * 53, 100f, path,
                PathSteps.lineStep(height * 55, 100f, path,
                        PathSteps.moveStep(height * 55, 100f, path, width, width, 96) / 100f,
                        width, 92) / 100f,
                width, 84) / 100f + lineOffset, height * 53 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 84 / 100f
                ,
                height * 53 / 100f);

        path.reset();
        // A single moveStep feeds one lineTo: a stub from the right edge that ends lineOffset
        // right of 92 percent at 56 percent of height, beside the ring drawn below.
        path.lineTo(PathSteps.moveStep(height * 56, 100f, path, width, width, 92) / 100f + lineOffset, height * 56 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 92 / 100f
                ,
                height * 56 / 100f);

        path.reset();
        path.lineTo(PathSteps.lineStep(height * 59, 100f, path,
                PathSteps.lineStep(height * 57, 100f, path,
                        PathSteps.moveStep(height * 57, 100f, path, width, width, 96) / 100f,
                        width, 92) / 100f,
                width, 84) / 100f + lineOffset, height * 59 / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 59, 100f, this, canvas, width * 84 / 100f, width, 97) / 100f,
                height * 63 / 100f, path, width, 97) / 100f, height * 63 / 100f + lineOffset);
        // This contour continues down the right side to 93 percent, then to the right edge at 96
        // percent. The path is not reset before the next segment, so the following drawPath
        // repaints it.
        path.lineTo(PathSteps.lineStep(height * 86, 100f, path,
                PathSteps.lineStep(height * 85, 100f, path,
                        PathSteps.lineStep(height * 70, 100f, path,
                                PathSteps.lineStep(height * 67, 100f, path, width * 97 / 100f, width, 92) / 100f,
                                width, 92) / 100f,
                        width, 94) / 100f,
                width, 94) / 100f, height * 93 / 100f);
        path.lineTo(
                width
                ,
                height
                        * 96 / 100f
        );

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 94 / 100f, height * 62 / 100f, path, width, 94) / 100f,
                height * 62 / 100f + lineOffset);
        DotSteps.lineStepShort(height * 95, 100f, lineOffset, path,
                PathSteps.lineStep(height * 87, 100f, path,
                        PathSteps.lineStep(height * 85, 100f, path,
                                PathSteps.lineStep(height * 70, 100f, path,
                                        PathSteps.lineStep(height * 66, 100f, path, width * 94 / 100f, width, 88) / 100f,
                                        width, 88) / 100f,
                                width, 92) / 100f,
                        width, 92) / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 92 / 100f
                ,
                height * 95 / 100f);


        path.reset();
        path.lineTo(PathSteps.moveStep(height * 97, 100f, path, width, width, 85) / 100f + lineOffset, height * 97 / 100f);

        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 85 / 100f
                ,
                height * 97 / 100f);


        path.reset();
        path.lineTo(PathSteps.lineStep(height * 98, 100f, path,
                PathSteps.moveStep(height * 98, 100f, path, width, width, 88) / 100f,
                width, 85) / 100f, height);

        canvas.drawPath(path, paint);

        path.reset();
        path.lineTo(PathSteps.lineStep(height * 99, 100f, path,
                PathSteps.moveStep(height * 99, 100f, path, width, width, 89) / 100f,
                width, 87) / 100f, height);

        canvas.drawPath(path, paint);

        path.reset();
        // The chain that computes the dot's x runs first and adds its contours to the path. The
        // filled dot is therefore painted before those lines, and the drawPath after it paints
        // them over the dot. The innermost moveStep is given x 0f, the left edge.
        drawFilledDot(canvas,
                PathSteps.lineStep(height * 20, 100f, path,
                        PathSteps.lineStep(height * 20, 100f, path,
                                PathSteps.moveStep(height * 18, 100f, path, 0f, width, 4) / 100f,
                                width, 8) / 100f - lineOffset,
                        width, 8) / 100f,
                height * 20 / 100f);

        canvas.drawPath(path, paint);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth * 2);
        path.reset();
        // A thick, round-capped stroke whose chain starts at the left edge, x 0f, at 21 percent
        // and ends at 23 percent of height.
        path.lineTo(PathSteps.moveStep(height * 21, 100f, path, 0f, width, 4) / 100f, height * 23 / 100f);

        canvas.drawPath(path, paint);

        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth / 3f);
        path.reset();
        // Thin again. The path is not reset until the thick stroke near the lower left, so each
        // drawPath up to there repaints all the left-side contours added since this point.
        path.lineTo(PathSteps.moveStep(height * 26, 100f, path, 0f, width, 7) / 100f - lineOffset, height * 26 / 100f);

        canvas.drawPath(path, paint);

        // In this left-side run, DotSteps calls receive height and a percent, and their raw
        // result, not divided by 100f, fills moveStep's first slot, which other calls fill with
        // height times a percent. moveStep's x is 0f, so each new contour comes in from the left
        // edge.
        path.lineTo(PathSteps.lineStep(height * 29, 100f, path,
                PathSteps.moveStep(
                        DotSteps.endStepMarked(this, canvas, width * 7 / 100f, height * 26 / 100f, path, height, 30),
                        100f, path, 0f, width, 2) / 100f,
                width, 10) / 100f - lineOffset, height * 29 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.moveStep(
                DotSteps.endStep(this, canvas, width * 10 / 100f, height * 29 / 100f, path, height, 31),
                100f, path, 0f, width, 3) / 100f - lineOffset, height * 31 / 100f);

        canvas.drawPath(path, paint);

        // The x handed to lineStepDown is the chain result minus lineOffset / 2f, half an offset
        // left of 7 percent.
        PathSteps.lineStepDown(lineOffset, 2f, height * 34 / 100f, path,
                PathSteps.lineStep(height * 36, 100f, path,
                        PathSteps.moveStep(
                                DotSteps.endStep(this, canvas, width * 3 / 100f, height * 31 / 100f, path, height, 36),
                                100f, path, 0f, width, 3) / 100f,
                        width, 7) / 100f - lineOffset / 2f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 35, 100f, path,
                PathSteps.lineStep(height * 37, 100f, path,
                        PathSteps.moveStep(
                                DotSteps.endStepMarked(this, canvas, width * 7 / 100f, height * 34 / 100f, path, height, 37),
                                100f, path, 0f, width, 4) / 100f,
                        width, 8) / 100f,
                width, 13) / 100f - lineOffset, height * 35 / 100f);

        canvas.drawPath(path, paint);

        PathSteps.lineStepDown(height * 32, 100f, lineOffset, path,
                PathSteps.lineStep(height * 36, 100f, path,
                        PathSteps.lineStep(height * 37, 100f, path,
                                PathSteps.lineStep(height * 37, 100f, path,
                                        PathSteps.lineStep(height * 38, 100f, path,
                                                PathSteps.lineStep(height * 38, 100f, path,
                                                        PathSteps.lineStep(height * 41, 100f, path,
                                                                PathSteps.moveStep(
                                                                        DotSteps.endStepMarked(this, canvas, width * 13 / 100f, height * 35 / 100f, path, height, 41),
                                                                        100f, path, 0f, width, 4) / 100f,
                                                                width, 8) / 100f,
                                                        width, 18) / 100f,
                                                width, 20) / 100f,
                                        width, 24) / 100f,
                                width, 26) / 100f,
                        width, 26) / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.moveStep(
                DotSteps.endStepMarked(this, canvas, width * 26 / 100f, height * 32 / 100f, path, height, 44),
                100f, path, 0f, width, 3) / 100f - lineOffset, height * 44 / 100f);

        canvas.drawPath(path, paint);

        PathSteps.lineStepDown(lineOffset, 2f, height * 44 / 100f, path,
                PathSteps.lineStep(height * 46, 100f, path,
                        PathSteps.moveStep(
                                DotSteps.endStepMarked(this, canvas, width * 3 / 100f, height * 44 / 100f, path, height, 46),
                                100f, path, 0f, width, 12) / 100f,
                        width, 16) / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 45, 100f, path,
                PathSteps.lineStep(height * 47, 100f, path,
                        PathSteps.moveStep(
                                DotSteps.endStepMarked(this, canvas, width * 16 / 100f, height * 44 / 100f, path, height, 47),
                                100f, path, 0f, width, 15) / 100f,
                        width, 19) / 100f,
                width, 22) / 100f - lineOffset, height * 45 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.moveStep(
                DotSteps.endStepMarked(this, canvas, width * 22 / 100f, height * 45 / 100f, path, height, 48),
                100f, path, 0f, width, 32) / 100f - lineOffset, height * 48 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 50, 100f, path,
                PathSteps.lineStep(height * 49, 100f, path,
                        PathSteps.moveStep(
                                DotSteps.endStepMarked(this, canvas, width * 32 / 100f, height * 48 / 100f, path, height, 49),
                                100f, path, 0f, width, 16) / 100f,
                        width, 20) / 100f,
                width, 22) / 100f - lineOffset, height * 50 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 50, 100f, path,
                PathSteps.moveStep(
                        DotSteps.endStepMarked(this, canvas, width * 22 / 100f, height * 50 / 100f, path, height, 50),
                        100f, path, 0f, width, 7) / 100f,
                width, 9) / 100f - lineOffset, height * 51 / 100f);

        canvas.drawPath(path, paint);

        PathSteps.lineStepDown(lineOffset, 2f, height * 55 / 100f, path,
                PathSteps.lineStep(height * 59, 100f, path,
                        PathSteps.lineStep(height * 70, 100f, path,
                                PathSteps.moveStep(
                                        DotSteps.endStepMarked(this, canvas, width * 9 / 100f, height * 51 / 100f, path, height, 72),
                                        100f, path, 0f, width, 4) / 100f,
                                width, 4) / 100f,
                        width, 12) / 100f - lineOffset / 2f);

        canvas.drawPath(path, paint);

        PathSteps.lineStepDown(height * 53, 100f, lineOffset, path,
                PathSteps.lineStep(height * 54, 100f, path,
                        PathSteps.lineStep(height * 60, 100f, path,
                                PathSteps.lineStep(height * 71, 100f, path,
                                        PathSteps.moveStep(
                                                DotSteps.endStepMarked(this, canvas, width * 12 / 100f, height * 55 / 100f, path, height, 74),
                                                100f, path, 0f, width, 6) / 100f,
                                        width, 6) / 100f,
                                width, 18) / 100f,
                        width, 18) / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.moveStep(
                DotSteps.endStepMarked(this, canvas, width * 18 / 100f, height * 53 / 100f, path, height, 76),
                100f, path, 0f, width, 2) / 100f - lineOffset, height * 76 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.moveStep(
                DotSteps.endStep(this, canvas, width * 2 / 100f, height * 76 / 100f, path, height, 80),
                100f, path, 0f, width, 2) / 100f - lineOffset, height * 80 / 100f);

        canvas.drawPath(path, paint);

        PathSteps.lineStepUp(lineOffset, 2f, height * 96 / 100f, path,
                PathSteps.lineStep(height * 95, 100f, path,
                        PathSteps.lineStep(height * 93, 100f, path,
                                PathSteps.lineStep(height * 84, 100f, path,
                                        PathSteps.lineStep(height * 84, 100f, path,
                                                PathSteps.lineStep(height * 85, 100f, path,
                                                        PathSteps.moveStep(
                                                                DotSteps.endStep(this, canvas, width * 2 / 100f, height * 80 / 100f, path, height, 85),
                                                                100f, path, 0f, width, 5) / 100f,
                                                        width, 7) / 100f,
                                                width, 10) / 100f,
                                        width, 24) / 100f,
                                width, 24) / 100f,
                        width, 22) / 100f - lineOffset / 2f);

        canvas.drawPath(path, paint);

        // The filled dot sits at 22 percent by 96 percent, the y handed to lineStepUp above, half
        // an offset right of the x it was given.
        drawFilledDot(canvas,
                width * 22 / 100f
                ,
                height * 96 / 100f);

        // This contour ends on the bottom edge, y = height.
        path.lineTo(PathSteps.lineStep(height * 92, 100f, path,
                PathSteps.lineStep(height * 83, 100f, path,
                        PathSteps.moveStep(height * 83, 100f, path,
                                DotSteps.endStepMarked(this, canvas, width * 6 / 100f, height * 83 / 100f, path, width, 6) / 100f + lineOffset,
                                width, 12) / 100f,
                        width, 26) / 100f,
                width, 26) / 100f, height);

        canvas.drawPath(path, paint);


        path.moveTo(DotSteps.endStep(this, canvas, width * 30 / 100f, height * 94 / 100f, path, width, 30) / 100f,
                height * 94 / 100f + lineOffset);

        path.lineTo(PathSteps.lineStep(height * 98, 100f, path, width * 30 / 100f, width, 32) / 100f, height - lineOffset);

        canvas.drawPath(path, paint);

        // Starts on the bottom edge once endStep has been handed the previous end, 32 percent at
        // full height.
        path.moveTo(DotSteps.endStep(this, canvas, width * 32 / 100f, height, path, width, 66) / 100f, height);

        // The two points at 90.3 percent share one row, so this is a horizontal run ending at 35
        // percent of width; for height 1200 the row is at y 1083.6.
        path.lineTo(PathSteps.lineStep(height * 95, 100f, path, width * 66 / 100f, width, 58) / 100f,
                height * 90.3F / 100f);

        path.lineTo(
                width
                        * 35 / 100f
                ,
                height
                        * 90.3F / 100f
        );

        path.lineTo(PathSteps.lineStep(height * 81, 100f, path, width * 20 / 100f, width, 13) / 100f + lineOffset,
                height * 81 / 100f);
        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.moveStep(height * 93, 100f, path,
                DotSteps.endStep(this, canvas,
                        DotSteps.dotStep(height * 81, 100f, this, canvas, width * 13 / 100f, width, 56) / 100f,
                        height * 93 / 100f, path, width, 56) / 100f - lineOffset,
                width, 38) / 100f + lineOffset, height * 93 / 100f);

        canvas.drawPath(path, paint);

        drawFilledDot(canvas,
                width * 38 / 100f
                ,
                height * 93 / 100f);

        DotSteps.lineStepShort(height * 98, 100f, lineOffset, path,
                lineOffset / 2f + PathSteps.lineStep(height * 96, 100f, path,
                        PathSteps.moveStep(height * 96, 100f, path,
                                DotSteps.endStepMarked(this, canvas, width * 56 / 100f, height * 96 / 100f, path, width, 56) / 100f - lineOffset,
                                width, 40) / 100f,
                        width, 36) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 98, 100f, this, canvas, width * 36 / 100f, width, 69) / 100f,
                height * 98 / 100f, path, width, 69) / 100f, height * 98 / 100f - lineOffset);

        // Runs alongside the outline that ends at 90.3 percent: its row is one percent higher, at
        // 89.3, and reaches one percent further right, to 36 percent, before going to 20 percent
        // by 79 percent.
        path.lineTo(PathSteps.lineStep(height * 95, 100f, path, width * 69 / 100f, width, 59) / 100f,
                height * 89.3F / 100f);

        path.lineTo(
                width * 36 / 100f
                ,
                height * 89.3F / 100f
        );

        path.lineTo(
                width * 20 / 100f
                ,
                height * 79 / 100f
        );

        canvas.drawPath(path, paint);

        PathSteps.lineStepDown(lineOffset, 2f, height * 87 / 100f, path,
                lineOffset / 2f + PathSteps.lineStep(height * 93, 100f, path,
                        PathSteps.lineStep(height * 94, 100f, path,
                                PathSteps.lineStep(height * 95, 100f, path,
                                        PathSteps.moveStep(height * 99, 100f, path,
                                                DotSteps.endStep(this, canvas, width * 19 / 100f, height * 79 / 100f, path, width, 76) / 100f,
                                                width, 76) / 100f,
                                        width, 78) / 100f,
                                width, 78) / 100f,
                        width, 68) / 100f);
        canvas.drawPath(path, paint);

        drawDot(canvas,
                width * 68 / 100f
                ,
                height * 87 / 100f);

        // The last reset in drawIcon. Every contour added from here to the end, this thick stroke
        // included, is repainted by each later drawPath. Once the width drops back to thin, those
        // repaints draw this chain again thinly on top of the thick one.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth * 2);
        path.reset();
        path.lineTo(PathSteps.lineStep(height * 63, 100f, path,
                PathSteps.lineStep(height * 79, 100f, path,
                        PathSteps.lineStep(height * 87, 100f, path,
                                PathSteps.lineStep(height * 87, 100f, path,
                                        PathSteps.moveStep(height * 93, 100f, path, width * 72 / 100f, width, 62) / 100f,
                                        width, 39) / 100f,
                                width, 26) / 100f,
                        width, 26) / 100f,
                width, 35) / 100f, height * 59 / 100f);

        canvas.drawPath(path, paint);
        // The six bars use the full strokeWidth and keep the ROUND cap set above; drawLine does
        // not touch the path. They run from 16 to 20 percent of width at 76 down to 66 percent of
        // height, 2 percent apart: x 112 to 140 and y 912 down to 792 for a 700 by 1200 view.
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(
                width * 16 / 100f,
                height * 76 / 100f,
                width * 20 / 100f,
                height * 76 / 100f,
                paint
        );
        canvas.drawLine(
                width * 16 / 100f,
                height * 74 / 100f,
                width * 20 / 100f,
                height * 74 / 100f,
                paint
        );
        canvas.drawLine(
                width * 16 / 100f,
                height * 72 / 100f,
                width * 20 / 100f,
                height * 72 / 100f,
                paint
        );
        canvas.drawLine(
                width * 16 / 100f,
                height * 70 / 100f,
                width * 20 / 100f,
                height * 70 / 100f,
                paint
        );
        canvas.drawLine(
                width * 16 / 100f,
                height * 68 / 100f,
                width * 20 / 100f,
                height * 68 / 100f,
                paint
        );
        canvas.drawLine(
                width * 16 / 100f,
                height * 66 / 100f,
                width * 20 / 100f,
                height * 66 / 100f,
                paint
        );

        // Thin again for the rest of the method; the cap stays ROUND through the end and into the
        // next frame.
        paint.setStrokeWidth(strokeWidth/3f);
        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 10 / 100f, height * 78 / 100f, path, width, 10) / 100f,
                height * 78 / 100f - lineOffset);
        path.lineTo(PathSteps.lineStep(height * 61, 100f, path, width * 10 / 100f, width, 28) / 100f,
                height * 51.5F / 100f);
        PathUtils.lineToPercent(height, 51.5F, 100f, path, width * 32 / 100f - lineOffset / 2f);

        canvas.drawPath(path, paint);

        // The dot's x comes from dotStep, given the previous end at 51.5 percent of height and 32
        // percent of width. The dot sits at 62 percent of height, one end of the diagonal drawn
        // next.
        drawFilledDot(canvas,
                DotSteps.dotStep(height * 51.5F, 100f, this, canvas, width * 32 / 100f, width, 17) / 100f,
                height * 62 / 100f);

        // The diagonal is inset by half an offset on both axes at each end, so it starts and stops
        // inside the two filled dots it joins. For a 700 by 1200 view it runs from (124.67,
        // 738.33) to (218.33, 665.67).
        canvas.drawLine(lineOffset / 2f + width * 17 / 100f, height * 62 / 100f - lineOffset / 2f,
                width * 32 / 100f - lineOffset / 2f, lineOffset / 2f + height * 55 / 100f, paint);

        drawFilledDot(canvas,
                width * 32 / 100f
                ,
                height * 55 / 100f);

        // Two nested outlines follow, each opening lineOffset left of its endStep result: this one
        // at 84.5 percent of height, the next at 83.5. Their vertical legs are at 30.5 and 32.5
        // percent of width. Their last legs end at 59 and 58 percent of height, where the filled
        // dot and the ladder below begin.
        path.moveTo(DotSteps.endStep(this, canvas, width * 64 / 100f, height * 84.5F / 100f, path, width, 64) / 100f - lineOffset,
                height * 84.5F / 100f);
        PathUtils.lineToPercent(height, 84.5F, 100f, path, width * 41 / 100f);
        path.lineTo(width * 30.5F / 100f, height * 78 / 100f);
        PathUtils.lineToPercent(height, 64.5F, 100f, path, width * 30.5F / 100f);
        PathSteps.lineStepDown(lineOffset, 2f, height * 59.0F / 100f, path, width * 42.0F / 100f - lineOffset / 2f);

        canvas.drawPath(path, paint);

        drawFilledDot(canvas,
                width * 42.0F / 100f
                ,
                height * 59.0F / 100f);

        path.moveTo(DotSteps.endStepMarked(this, canvas, width * 55 / 100f, height * 83.5F / 100f, path, width, 55) / 100f - lineOffset,
                height * 83.5F / 100f);
        PathUtils.lineToPercent(height, 83.5F, 100f, path, width * 42 / 100f);
        path.lineTo(width * 32.5F / 100f, height * 78 / 100f);
        PathUtils.lineToPercent(height, 65.0F, 100f, path, width * 32.5F / 100f);
        PathSteps.lineStepDown(lineOffset, 2f, height * 58.0F / 100f, path, width * 47.0F / 100f - lineOffset / 2f);

        canvas.drawPath(path, paint);

        // Six rungs follow, each rising 2 percent from start to end, from lineOffset right of 39
        // percent to lineOffset left of 65 percent. Each dotStep receives the previous end: first
        // 58 and 47 percent, then each rung's end at 65 percent. Starting rows for height 1200 are
        // 792 to 912 px; the second rung uses moveTo and lineToPercent instead of a chain.
        path.lineTo(PathSteps.lineStep(height * 66, 100f, path,
                PathSteps.moveStep(height * 66, 100f, path,
                        DotSteps.endStepMarked(this, canvas,
                                DotSteps.dotStep(height * 58.0F, 100f, this, canvas, width * 47.0F / 100f, width, 39) / 100f,
                                height * 66 / 100f, path, width, 39) / 100f + lineOffset,
                        width, 61) / 100f,
                width, 65) / 100f - lineOffset, height * 64 / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 64, 100f, this, canvas, width * 65 / 100f, width, 39) / 100f,
                height * 68.0F / 100f, path, width, 39) / 100f + lineOffset, height * 68.0F / 100f);
        path.lineTo(width * 61 / 100f, height * 68.0F / 100f);
        PathUtils.lineToPercent(height, 66.0F, 100f, path, width * 65 / 100f - lineOffset);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 70, 100f, path,
                PathSteps.moveStep(height * 70, 100f, path,
                        DotSteps.endStepMarked(this, canvas,
                                DotSteps.dotStep(height * 66.0F, 100f, this, canvas, width * 65 / 100f, width, 39) / 100f,
                                height * 70 / 100f, path, width, 39) / 100f + lineOffset,
                        width, 61) / 100f,
                width, 65) / 100f - lineOffset, height * 68 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 72, 100f, path,
                PathSteps.moveStep(height * 72, 100f, path,
                        DotSteps.endStep(this, canvas,
                                DotSteps.dotStep(height * 68, 100f, this, canvas, width * 65 / 100f, width, 39) / 100f,
                                height * 72 / 100f, path, width, 39) / 100f + lineOffset,
                        width, 61) / 100f,
                width, 65) / 100f - lineOffset, height * 70 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 74, 100f, path,
                PathSteps.moveStep(height * 74, 100f, path,
                        DotSteps.endStepMarked(this, canvas,
                                DotSteps.dotStep(height * 70, 100f, this, canvas, width * 65 / 100f, width, 39) / 100f,
                                height * 74 / 100f, path, width, 39) / 100f + lineOffset,
                        width, 61) / 100f,
                width, 65) / 100f - lineOffset, height * 72 / 100f);

        canvas.drawPath(path, paint);

        path.lineTo(PathSteps.lineStep(height * 76, 100f, path,
                PathSteps.moveStep(height * 76, 100f, path,
                        DotSteps.endStepMarked(this, canvas,
                                DotSteps.dotStep(height * 72, 100f, this, canvas, width * 65 / 100f, width, 39) / 100f,
                                height * 76 / 100f, path, width, 39) / 100f + lineOffset,
                        width, 61) / 100f,
                width, 65) / 100f - lineOffset, height * 74 / 100f);

        canvas.drawPath(path, paint);

        // dotStep receives the top rung's end, 74 percent of height at 65 percent of width, and
        // the next contour starts lineOffset above 64 percent at the x endStepMarked returns.
        path.moveTo(DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 74, 100f, this, canvas, width * 65 / 100f, width, 69) / 100f,
                height * 64 / 100f, path, width, 69) / 100f, height * 64 / 100f - lineOffset);
        PathSteps.lineStepDown(lineOffset, 2f, height * 57 / 100f, path,
                lineOffset / 2f + PathSteps.lineStep(height * 58, 100f, path, width * 69 / 100f, width, 67) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(lineOffset / 2f + DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 57, 100f, this, canvas, width * 67 / 100f, width, 69) / 100f,
                height * 66 / 100f, path, width, 69) / 100f, height * 66 / 100f - lineOffset / 2f);
        PathSteps.lineStepDown(lineOffset, 2f, height * 55 / 100f, path,
                lineOffset / 2f + PathSteps.lineStep(height * 57, 100f, path,
                        PathSteps.lineStep(height * 64, 100f, path, width * 72 / 100f, width, 72) / 100f,
                        width, 68) / 100f);

        canvas.drawPath(path, paint);

        // The starts at 74, 72 and 70 percent of height are shifted half an offset right and down
        // from the point given to the DotSteps call. Each ends through lineStepShort at 82, 84 and
        // 86 percent of height, with x at 72, 74 and 76 percent.
        path.moveTo(lineOffset / 2f + DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 55, 100f, this, canvas, width * 68 / 100f, width, 69) / 100f,
                height * 74 / 100f, path, width, 69) / 100f, lineOffset / 2f + height * 74 / 100f);
        DotSteps.lineStepShort(height * 82, 100f, lineOffset, path,
                PathSteps.lineStep(height * 75, 100f, path, width * 72 / 100f, width, 72) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(lineOffset / 2f + DotSteps.endStepMarked(this, canvas,
                DotSteps.dotStep(height * 82, 100f, this, canvas, width * 72 / 100f, width, 69) / 100f,
                height * 72 / 100f, path, width, 69) / 100f, lineOffset / 2f + height * 72 / 100f);
        DotSteps.lineStepShort(height * 84, 100f, lineOffset, path,
                PathSteps.lineStep(height * 74, 100f, path, width * 74 / 100f, width, 74) / 100f);

        canvas.drawPath(path, paint);

        path.moveTo(lineOffset / 2f + DotSteps.endStep(this, canvas,
                DotSteps.dotStep(height * 84, 100f, this, canvas, width * 74 / 100f, width, 69) / 100f,
                height * 70 / 100f, path, width, 69) / 100f, lineOffset / 2f + height * 70 / 100f);
        DotSteps.lineStepShort(height * 86, 100f, lineOffset, path,
                PathSteps.lineStep(height * 73, 100f, path, width * 76 / 100f, width, 76) / 100f);

        canvas.drawPath(path, paint);

        // The last segment starts from dotStep given 86 and 76 percent, the previous
        // lineStepShort's end. It ends lineOffset left of the x moveStep returns, at 68 percent of
        // height, beside the ring drawn next.
        path.lineTo(PathSteps.moveStep(height * 68, 100f, path,
                DotSteps.endStep(this, canvas,
                        DotSteps.dotStep(height * 86, 100f, this, canvas, width * 76 / 100f, width, 69) / 100f,
                        height * 68 / 100f, path, width, 69) / 100f + lineOffset,
                width, 76) / 100f - lineOffset, height * 68 / 100f);

        canvas.drawPath(path, paint);

        // Final ring at 76 percent by 68 percent. The method leaves the paint in STROKE style,
        // thin width and ROUND cap; onDraw resets only the style and width on the next frame.
        drawDot(canvas,
                width * 76 / 100f
                ,
                height * 68 / 100f);
    }
}
