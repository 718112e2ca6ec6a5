/*
 * Draws a fixed, branching line figure in one translucent colour over a black background, as a
 * custom view. The constructor takes a width, a height and an optional colour, and turns them into
 * one set of lengths that every later drawing step uses. onDraw works in a set order: thick trunk
 * segments join eight node points, then thin branches with end markers are drawn around each node,
 * then the node discs are drawn on top. One stroke paint, one path and a cursor pair are shared
 * state, and each step changes them. Each step must set again the paint style and width it needs.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import geometry.PathUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The drawing is laid out from the constructor's width and height, not from the view's measured
 * size. Node positions mix fractions of width and height. Branch lengths and all radii come from
 * width alone. So a taller or shorter screen moves the nodes apart but keeps each branch figure
 * the same size.
 */
public final class ColorIcon extends PaletteView {
    /**
     * Only index 0 is ever read, and it is passed to Color.parseColor. It holds one colour string
     * in #AARRGGBB form, either from the palette or built from the model colour.
     */
    public final String[] colorPair;

    /**
     * Copied from the constructor arguments, so a later change in the view's size does not rescale
     * the drawing.
     */
    public final float width;
    public final float height;
    /**
     * Base stroke and offset step, one thirty-fifth of the width. For example, a width of 700
     * gives a unit of 20.
     */
    public final float unit;
    public final float centerX;
    public final float quarterWidth;
    public final float centerY;
    /**
     * Despite its name, this is one twentieth of the height. For example, a height of 1200 gives
     * 60.
     */
    public final float tenthHeight;
    /**
     * Base branch length. Most branch offsets are fractions or multiples of it, for example 87.5
     * at width 700.
     */
    public final float eighthWidth;
    public final float halfEighth;
    public final float thirdEighth;
    public final float quarterEighth;
    public final float fifthEighth;
    public final float sixthEighth;
    public final float seventhEighth;
    /**
     * These are multiples of eighthWidth in quarters and halves. At width 700, slotQuarter is
     * 65.625, slotFiveQuarter is 109.375, slotHalfThree is 131.25, slotFiveHalf is 218.75 and
     * slotSevenHalf is 306.25.
     */
    public final float slotQuarter;
    public final float slotFiveQuarter;
    public final float slotHalfThree;
    public final float slotFiveHalf;
    public final float slotSevenHalf;
    public final float doubleEighth;
    public final float threeEighth;
    public final float fourEighth;
    public final float fiveEighth;
    public final float sixEighth;
    /**
     * Two units. It is used as the size of each 45-degree diagonal step in the branches and as the
     * corner radius of cornerEffect.
     */
    public final float strokeDiagonal;
    public final float strokeTriple;
    public final float fourUnit;
    public final float fiveUnit;
    public final float halfUnit;
    public final float thirdUnit;
    public final float quarterUnit;
    public final float diagonalThird;
    public final float strokeTripleQuarter;
    /**
     * Opaque black paint. It is drawn under each translucent coloured disc so the disc blends with
     * black, not with lines underneath. It is drawn again in a smaller size to hollow the disc
     * into a ring.
     */
    public final Paint fillPaint;
    /**
     * One reused Path for every figure. Each figure must call reset first, or the earlier figure's
     * segments would be stroked again.
     */
    public final Path outlinePath;
    /**
     * Shared by the constructor, onDraw and drawSymbol. Its style switches between STROKE for
     * lines and FILL for discs, and it is reset partway through onDraw. So each drawing step sets
     * again the style, width and colour it relies on.
     */
    public final Paint strokePaint;
    public final CornerPathEffect cornerEffect;
    /**
     * A moving pen position. Each lineTo or moveTo reads the values the previous step left here,
     * so the order of assignments inside onDraw matters. The values persist between calls, but
     * onDraw assigns them before first use.
     */
    public float cursorX;
    public float cursorY;


    /**
     * The screen size given here fixes the whole layout for the life of the object. A zero width
     * collapses every length derived from unit and eighthWidth to zero.
     */
    public ColorIcon(Context context, final float screenWidth, final float screenHeight, final String modelColor) {
        super(context);
        // A non-null modelColor must be six hex digits without '#'. With any other length, "#33" +
        // modelColor is not a valid #AARRGGBB string, and Color.parseColor below throws
        // IllegalArgumentException during construction.
        if (modelColor != null){
            // "#33" is the alpha prefix put in front of the given hex colour
            this.colorPair = new String[]{"#33" + modelColor};
        }else {
            // With no model colour, the first entry of a freshly built palette list is used.
            // getPossibleColorList reads no instance fields, so calling it before the fields below
            // are assigned works.
            this.colorPair = getPossibleColorList().get(0);
        }
        this.width = screenWidth;
        this.height = screenHeight;
        // All lengths below are fixed fractions of width or height. At width 700 and height 1200
        // this gives centerX 350, quarterWidth 175, centerY 600 and tenthHeight 60.
        this.unit = width / 35f;
        this.centerX = width / 2f;
        this.quarterWidth = width / 4f;
        this.centerY = height / 2f;
        this.tenthHeight = height / 20f;
        this.eighthWidth = width / 8f;
        this.halfEighth = eighthWidth / 2f;
        this.thirdEighth = eighthWidth / 3f;
        this.quarterEighth = eighthWidth / 4f;
        this.fifthEighth = eighthWidth / 5f;
        this.sixthEighth = eighthWidth / 6f;
        this.seventhEighth = eighthWidth / 7f;
        // Each value is a fraction or multiple of eighthWidth. At width 700, slotQuarter = 3 *
        // 87.5 / 4 = 65.625 and slotFiveHalf = 5 * 87.5 / 2 = 218.75.
        this.slotQuarter = 3f * eighthWidth / 4f;
        this.slotFiveQuarter = 5f * eighthWidth / 4f;
        this.slotHalfThree = 3f * eighthWidth / 2f;
        this.slotFiveHalf = 5f * eighthWidth / 2f;
        this.slotSevenHalf = 7f * eighthWidth / 2f;
        this.doubleEighth = 2f * eighthWidth;
        this.threeEighth = 3f * eighthWidth;
        this.fourEighth = 4f * eighthWidth;
        this.fiveEighth = 5f * eighthWidth;
        this.sixEighth = 6f * eighthWidth;
        // Unit multiples used for stroke widths, radii and diagonal steps. At width 700:
        // strokeDiagonal 40, strokeTriple 60, fourUnit 80, fiveUnit 100, halfUnit 10 and
        // quarterUnit 5.
        this.strokeDiagonal = 2f * unit;
        this.strokeTriple = 3f*unit;
        this.fourUnit = 4f*unit;
        this.fiveUnit = 5f * unit;
        this.halfUnit = unit / 2f;
        this.thirdUnit = unit / 3f;
        this.quarterUnit = unit / 4f;
        // Ring radii. At width 700, diagonalThird = 40 / 3 ≈ 13.33 and strokeTripleQuarter = 60 /
        // 4 = 15.
        this.diagonalThird = strokeDiagonal / 3f;
        this.strokeTripleQuarter = strokeTriple / 4f;

        // Black with full alpha. The colour is never changed, so every disc drawn with it fully
        // hides what lies beneath.
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        this.outlinePath = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This width, the dither and the round join and cap hold only until onDraw calls
        // paint.reset. Every stroke drawn before that sets its own width anyway.
        strokePaint.setStrokeWidth(2.2f);
        // Parsing here makes a bad colour string fail at construction rather than on the first
        // draw.
        strokePaint.setColor(Color.parseColor(colorPair[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setDither(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Radius of two units, for example 40 at width 700. It is attached to strokePaint only for
        // the first trunk segments of onDraw.
        this.cornerEffect = new CornerPathEffect(strokeDiagonal);
    }

    /**
     * Draws the branch figures around the node at (2w/3, h/3 + h/15), using strokePaint in
     * whatever colour and path effect it already has. It changes strokePaint's style and width and
     * leaves it in FILL style. A caller that strokes afterwards must set both again. Several x
     * coordinates come from PathUtils, PaintUtils and PathSegments helpers that receive the shared
     * path. Each figure resets the path, strokes it, then draws its end markers.
     */
    public final void drawSymbol(final Canvas canvas) {
        // These match the node D position computed in onDraw. The two places must change together,
        // or the figures drift off the node disc.
        final float joint = 2f * width / 3f;
        final float inner = height / 3f;
        final float top = inner + height / 15f;
        Path path = outlinePath;
        path.reset();
        // First figure: a line from just right of the node down to a ring. Its end point's x comes
        // from PathUtils.lineToLeft.
        path.moveTo(joint + seventhEighth, top + slotQuarter);
        // The helper's return value is the end x. The ring below is placed at (joint -
        // quarterEighth, top + doubleEighth), using the x passed to the helper rather than its
        // result.
        path.lineTo(PathUtils.lineToLeft(top + slotHalfThree, unit, path, joint - quarterEighth, joint, quarterEighth), top + doubleEighth);
        // STROKE must be set before drawPath and FILL before the discs. Otherwise the line would
        // be filled as a shape, or the discs drawn as outlines.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        // A ring in three draws: a black disc, the translucent colour over it, then a smaller
        // black disc. At width 700 this leaves a coloured band from radius 10 out to 15.
        canvas.drawCircle(joint - quarterEighth, top + doubleEighth, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(joint - quarterEighth, top + doubleEighth, strokeTripleQuarter, strokePaint);
        canvas.drawCircle(joint - quarterEighth, top + doubleEighth, halfUnit, fillPaint);

        path.reset();
        path.moveTo(joint + quarterEighth, top);
        // The inner cornerX result becomes the fourth argument of the outer call. The outer result
        // plus fourUnit is the end x of the segment.
        path.lineTo(PaintUtils.cornerX(top, eighthWidth, path, PaintUtils.cornerX(top, halfEighth, path, joint + eighthWidth, joint, eighthWidth), joint, eighthWidth) + fourUnit, top + eighthWidth + fourUnit);
        path.lineTo(joint + eighthWidth + fourUnit, top + fourEighth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        // The ring is centred on the polyline's last point set just above, (joint + eighthWidth +
        // fourUnit, top + fourEighth).
        canvas.drawCircle(joint + eighthWidth + fourUnit, top + fourEighth, unit, fillPaint);
        canvas.drawCircle(joint + eighthWidth + fourUnit, top + fourEighth, unit, strokePaint);
        canvas.drawCircle(joint + eighthWidth + fourUnit, top + fourEighth, strokeTripleQuarter, fillPaint);

        // Two subpaths stroked together at unit / 6: a short segment, then, after moveTo, a
        // stepped polyline.
        path.reset();
        path.moveTo(joint + quarterEighth, top + slotQuarter);
        path.lineTo(joint + halfEighth, top + slotFiveQuarter - unit);
        // moveTo opens a separate subpath, so no line joins the first segment to this start point.
        path.moveTo(PaintUtils.cornerX(top + slotHalfThree, fiveUnit, path, PaintUtils.cornerX(top + slotHalfThree, strokeTriple, path, joint + halfEighth, joint, halfEighth) - strokeDiagonal, joint, halfEighth), top + slotHalfThree);
        path.lineTo(joint + halfEighth + strokeDiagonal,top + slotHalfThree + strokeDiagonal);
        path.lineTo(joint + halfEighth + strokeDiagonal, top + threeEighth - strokeDiagonal);
        path.lineTo(joint + halfEighth + fourUnit, top + threeEighth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 6f);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        // This ring is not at the polyline's last point. That point gets its own marker below.
        canvas.drawCircle(joint + halfEighth - strokeDiagonal, top + slotHalfThree + fiveUnit, diagonalThird, fillPaint);
        canvas.drawCircle(joint + halfEighth - strokeDiagonal, top + slotHalfThree + fiveUnit, diagonalThird, strokePaint);
        canvas.drawCircle(joint + halfEighth - strokeDiagonal, top + slotHalfThree + fiveUnit, halfUnit, fillPaint);

        strokePaint.setStyle(Paint.Style.FILL);
        // A solid dot in only two draws. With no inner black disc, the marker stays filled with
        // colour instead of becoming a ring.
        canvas.drawCircle(joint + halfEighth + fourUnit, top + threeEighth, diagonalThird, fillPaint);
        canvas.drawCircle(joint + halfEighth + fourUnit, top + threeEighth, diagonalThird, strokePaint);

        path.reset();
        path.moveTo(joint - quarterEighth, top);
        // The end point is x from PathUtils.lineToLeft and top - slotFiveHalf, above the node. At
        // width 700 that is 218.75 above top.
        path.lineTo(PathUtils.lineToLeft(top, halfEighth, path, joint - eighthWidth, joint, eighthWidth), top - slotFiveHalf);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(joint - eighthWidth, top - slotFiveHalf, diagonalThird, fillPaint);
        canvas.drawCircle(joint - eighthWidth, top - slotFiveHalf, diagonalThird, strokePaint);
        canvas.drawCircle(joint - eighthWidth, top - slotFiveHalf, thirdUnit, fillPaint);


        path.reset();
        path.moveTo(joint - halfEighth, top - halfEighth);
        path.lineTo(joint - halfEighth, top - threeEighth);
        path.lineTo(joint - halfEighth - strokeTriple, top - threeEighth - strokeTriple);
        // Any return value of lineToMinus is ignored. The marker below is placed from the same
        // inputs at (joint - halfEighth - strokeTriple, top - fiveEighth - strokeDiagonal).
        PathSegments.lineToMinus(top, fiveEighth, strokeDiagonal, path, joint - halfEighth - strokeTriple);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(joint - halfEighth - strokeTriple, top - fiveEighth - strokeDiagonal, diagonalThird, fillPaint);
        canvas.drawCircle(joint - halfEighth - strokeTriple, top - fiveEighth - strokeDiagonal, diagonalThird, strokePaint);
        // Upward branch through two helper-computed x values, then a PathSegments call. It ends
        // with a ring at (joint - strokeDiagonal, top - fourEighth - unit).
        path.reset();
        path.moveTo(joint - unit, top - halfEighth);
        path.lineTo(PathUtils.lineUpToLeft(top, doubleEighth, path, joint - unit, joint, unit), top - doubleEighth - strokeDiagonal);
        path.lineTo(PathUtils.lineToLeft(top, threeEighth, path, joint + unit, joint, strokeDiagonal), top - threeEighth - strokeDiagonal);
        PathSegments.lineToMinus(top, fourEighth, unit, path, joint - strokeDiagonal);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(joint - strokeDiagonal, top - fourEighth - unit, diagonalThird, fillPaint);
        canvas.drawCircle(joint - strokeDiagonal, top - fourEighth - unit, diagonalThird, strokePaint);
        canvas.drawCircle(joint - strokeDiagonal, top - fourEighth - unit, thirdUnit, fillPaint);
        // Two subpaths again: a stepped line right of the node, then, after moveTo, a short
        // diagonal of strokeDiagonal in each axis.
        path.reset();
        path.moveTo(joint + eighthWidth, top - doubleEighth + unit);
        path.lineTo(joint + slotHalfThree, top - doubleEighth + strokeTriple);
        path.lineTo(joint + slotHalfThree, top);
        // The cornerX result sets the start x of the second subpath, at height top - eighthWidth.
        path.moveTo(PaintUtils.cornerX(top, strokeTriple, path, joint + slotHalfThree + strokeTriple, joint, slotHalfThree), top - eighthWidth);
        path.lineTo( joint + slotHalfThree + strokeDiagonal, top - eighthWidth + strokeDiagonal);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        // This ring sits at (joint + slotHalfThree + strokeTriple, top + strokeTriple), away from
        // either subpath's computed end. The dot after it marks the end of the diagonal.
        canvas.drawCircle(joint + slotHalfThree + strokeTriple, top + strokeTriple, diagonalThird, fillPaint);
        canvas.drawCircle(joint + slotHalfThree + strokeTriple, top + strokeTriple, diagonalThird, strokePaint);
        canvas.drawCircle(joint + slotHalfThree + strokeTriple, top + strokeTriple, thirdUnit, fillPaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(joint + slotHalfThree + strokeDiagonal, top - eighthWidth + strokeDiagonal, halfUnit, fillPaint);
        canvas.drawCircle(joint + slotHalfThree + strokeDiagonal, top - eighthWidth + strokeDiagonal, halfUnit, strokePaint);
    }

    /**
     * Returns 20 single-element colour arrays in #AARRGGBB form. All share the alpha byte 26, so
     * each colour is partly transparent. The constructor takes entry 0 when no model colour is
     * given.
     */
    @Override
    public List<String[]> getPossibleColorList(){
        // A new LinkedList is built on every call. Callers may change the result without affecting
        // later calls.
        final List<String[]> possibleList = new LinkedList<>();
        possibleList.add(new String[]{"#26FF0000"});
        possibleList.add(new String[]{"#26FFCD02"});
        possibleList.add(new String[]{"#260BD318"});
        possibleList.add(new String[]{"#2687CEFA"});
        possibleList.add(new String[]{"#2601FDD7"});
        possibleList.add(new String[]{"#26FF2D55"});
        possibleList.add(new String[]{"#26C86EDF"});

        possibleList.add(new String[]{"#26808000"});
        possibleList.add(new String[]{"#26F0A30A"});
        possibleList.add(new String[]{"#26A04000"});
        possibleList.add(new String[]{"#26CCCCCC"});
        possibleList.add(new String[]{"#2676608A"});
        possibleList.add(new String[]{"#2687794E"});
        possibleList.add(new String[]{"#26D80073"});

        possibleList.add(new String[]{"#266D8764"});
        possibleList.add(new String[]{"#26825A2C"});
        possibleList.add(new String[]{"#264d79ff"});
        possibleList.add(new String[]{"#26ff6600"});
        possibleList.add(new String[]{"#266A00FF"});
        possibleList.add(new String[]{"#261BA1E2"});

        return possibleList;
    }

    /**
     * Draws in fixed phases: black background, trunk lines with rounded corners, branch figures
     * around each node (including drawSymbol), and finally the node discs. The discs come last so
     * they cover the trunk ends and the branch starts that lie near or inside them.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // An opaque black fill. The translucent strokes and the black discs from fillPaint then
        // look the same against it.
        canvas.drawColor(Color.BLACK);
        // paint and strokePaint are the same object, so drawSymbol's changes to style and width
        // carry back into this method.
        Paint paint = strokePaint;
        paint.setColor(Color.parseColor(colorPair[0]));
        // The corner effect rounds only the trunk polylines. The paint.reset that follows removes
        // it for everything after.
        paint.setPathEffect(cornerEffect);
        // Trunk widths shrink outward from the start node. For example, at width 700: 65.6 for A
        // to B, 43.75 for the B forks, 21.9 for D to E, 29.2 for E to F, and 21.9 for B to G to H.
        paint.setStrokeWidth(slotQuarter);
        paint.setStyle(Paint.Style.STROKE);
        // Node A, the bottom-left start, for example (175, 900) at 700 by 1200.
        cursorX = quarterWidth;
        cursorY = 3f * height / 4f;
        Path path = outlinePath;
        path.reset();
        path.moveTo(cursorX, cursorY);
        // Node B, for example (303.33, 660) at 700 by 1200. It is the hub for three trunk
        // branches, so its position is recomputed several times below.
        cursorX = centerX - width / 15f;
        cursorY = centerY + tenthHeight;
        path.lineTo(cursorX, cursorY);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(halfEighth);
        path.reset();
        // The start is read from the cursor, which still holds node B from the previous segment.
        path.moveTo(cursorX, cursorY);
        // Node C, for example (490, 750) at 700 by 1200.
        cursorX = width / 5f + centerX;
        cursorY = centerY + height / 8f;
        path.lineTo(cursorX, cursorY);
        cursorX = centerX - width / 15f;
        cursorY = centerY + tenthHeight;
        // Returns to B with moveTo, so B to C and B to D form two subpaths stroked in one drawPath
        // at the same width.
        path.moveTo(cursorX, cursorY);
        // Node D, the same point drawSymbol uses as its centre, for example (466.67, 480).
        cursorX = 2f * width / 3f;
        cursorY = height / 3f + height / 15f;
        path.lineTo(cursorX, cursorY);
        canvas.drawPath(path, paint);
        path.reset();
        paint.setStrokeWidth(quarterEighth);
        // Starts from the cursor, which still holds node D.
        path.moveTo(cursorX, cursorY);
        // Node E, for example (525, 340) at 700 by 1200.
        cursorX = 75f * width / 100f;
        cursorY = height / 3f - tenthHeight;
        path.lineTo(cursorX, cursorY);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(thirdEighth);
        path.reset();
        path.moveTo(cursorX, cursorY);
        // Node F, for example (574, 200) at 700 by 1200.
        cursorX = 82f * width / 100f;
        cursorY = height / 6f;
        path.lineTo(cursorX, cursorY);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(quarterEighth);
        path.reset();
        // B is set explicitly because the cursor now holds F. This trunk runs from B through G
        // (250, 480) to H (155, 380) at 700 by 1200.
        cursorX = centerX - width / 15f;
        cursorY = centerY + tenthHeight;
        path.moveTo(cursorX, cursorY);
        cursorX = centerX - width / 7f;
        cursorY = centerY - height / 10f;
        path.lineTo(cursorX, cursorY);
        cursorX = centerX - quarterWidth - unit;
        cursorY = height / 3f - unit;
        path.lineTo(cursorX, cursorY);
        canvas.drawPath(path, paint);
        // reset also drops the corner effect, dither, round caps and joins and the colour. So only
        // anti-alias, style and colour are restored here, and later strokes use default caps and
        // joins.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colorPair[0]));

        // The labelled groups below branch off node A. The first five run downward from
        // eighthWidth below A, and the last three run upward from eighthWidth above it. Each step
        // sets the cursor to absolute offsets from A rather than relying on the previous figure.
        paint.setStrokeWidth(halfUnit);
        //triplex
        cursorX = quarterWidth - quarterEighth;
        // At 700 by 1200 the triplex start is (153.1, 987.5), about 90 from A. That is inside A's
        // final disc of radius 109.4, so the start is covered later.
        cursorY = 3f * height / 4f + eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorX = quarterWidth - eighthWidth;
        cursorY = 3f * height / 4f + slotHalfThree;
        path.lineTo(cursorX, cursorY);
        cursorY = 3f * height / 4f + slotFiveHalf;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, paint);
        // Ring pattern: a black disc, then the translucent colour over it, then a smaller black
        // disc. With unit 20 and strokeTripleQuarter 15, a 5-pixel coloured band remains.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, unit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, unit, paint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        //quartet
        cursorX = quarterWidth + quarterEighth;
        cursorY = 3f * height / 4f + eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorX = quarterWidth + eighthWidth;
        cursorY = 3f * height / 4f + slotHalfThree;
        path.lineTo(cursorX, cursorY);
        cursorY = 3f * height / 4f + doubleEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, unit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, unit, paint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        //quintet
        cursorX = quarterWidth + quarterEighth;
        cursorY = 3f * height / 4f + eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorY = 3f * height / 4f + slotFiveQuarter;
        path.lineTo(cursorX, cursorY);
        cursorX = quarterWidth + halfEighth;
        cursorY = 3f * height / 4f + slotHalfThree;
        path.lineTo(cursorX, cursorY);
        cursorY = 3f * height / 4f + doubleEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // Two draws only, giving a solid coloured dot of radius halfUnit rather than a ring.
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        //sextet
        cursorX = quarterWidth;
        cursorY = 3f * height / 4f + eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorY = 3f * height / 4f + doubleEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = quarterWidth + halfEighth;
        cursorY = 3f * height / 4f + slotFiveHalf;
        path.lineTo(cursorX, cursorY);
        cursorY = 3f * height / 4f + threeEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, fillPaint);
        //septet
        cursorX = quarterWidth - thirdEighth;
        cursorY = 3f * height / 4f + eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorY = 3f * height / 4f + slotHalfThree;
        path.lineTo(cursorX, cursorY);
        // A diagonal step of one unit down and to the left, taken from the cursor's current value.
        cursorX = cursorX - unit;
        cursorY = cursorY + unit;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        //octet
        cursorX = quarterWidth - slotQuarter;
        // Upward branches subtract offsets from 3h/4. At 700 by 1200 the octet start is (109.4,
        // 812.5), exactly slotFiveQuarter from A, so it lies on the rim of A's disc.
        cursorY = 3f * height / 4f - eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorY = 3f * height / 4f - slotHalfThree;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX - strokeDiagonal;
        cursorY = cursorY - strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        // A horizontal run to the left at the height reached after the diagonal step.
        cursorX = quarterWidth - slotHalfThree;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        //noneplet
        cursorX = quarterWidth - halfEighth;
        cursorY = 3f * height / 4f - eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorY = 3f * height / 4f - doubleEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX - strokeDiagonal;
        cursorY = cursorY - strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        // A long vertical run. For example, 3h/4 - slotSevenHalf = 900 - 306.25 = 593.75 at 700 by
        // 1200.
        cursorY = 3f * height / 4f - slotSevenHalf;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        //decemplet
        cursorX = quarterWidth - seventhEighth;
        cursorY = 3f * height / 4f - eighthWidth;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorY = 3f * height / 4f - doubleEighth - unit;
        path.lineTo(cursorX, cursorY);
        cursorX = quarterWidth - seventhEighth + unit;
        cursorY = 3f * height / 4f - doubleEighth - strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        cursorY = 3f * height / 4f - fourEighth;
        path.lineTo(cursorX, cursorY);
        // The final step goes two units left and strokeTriple up, ending at the decemplet ring.
        cursorX = quarterWidth - seventhEighth - strokeDiagonal;
        cursorY = cursorY - strokeTriple;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, unit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, unit, paint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);

        // Branches around node B start below it. At 700 by 1200 the start (332.5, 727.5) is about
        // 73.5 from B, inside B's disc of radius 87.5.
        cursorX = centerX - fifthEighth;
        cursorY = centerY + tenthHeight + eighthWidth - unit;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorX = centerX - halfEighth;
        cursorY = centerY + tenthHeight + slotHalfThree - unit;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY + tenthHeight + doubleEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);

        // A longer branch with a diagonal jog. It ends at a ring one unit in radius, fourUnit
        // right of the vertical run.
        cursorX = centerX - fifthEighth;
        cursorY = centerY + tenthHeight + eighthWidth - unit;
        path.reset();
        path.moveTo(cursorX, cursorY);
        cursorX = centerX + seventhEighth;
        cursorY = centerY + tenthHeight + slotFiveQuarter;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY + tenthHeight + fourEighth;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY + tenthHeight + doubleEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX + strokeDiagonal;
        cursorY = cursorY + strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY + tenthHeight + slotSevenHalf;
        path.lineTo(cursorX, cursorY);
        cursorX = centerX + seventhEighth + fourUnit;
        cursorY = centerY + tenthHeight + fourEighth;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY + tenthHeight + sixEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // Marker centres are recomputed from offsets instead of read from the cursor, which by now
        // holds the path's last point.
        cursorX = centerX + seventhEighth;
        cursorY = centerY + tenthHeight + fourEighth;
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        cursorX = centerX + seventhEighth + fourUnit;
        cursorY = centerY + tenthHeight + sixEighth;
        canvas.drawCircle(cursorX, cursorY, unit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, unit, paint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);

        // Branches around node C at (width / 5 + centerX, height / 8 + centerY), for example (490,
        // 750) at 700 by 1200.
        path.reset();
        cursorX = width / 5f + centerX - fifthEighth;
        cursorY = height / 8f + centerY + eighthWidth - strokeTriple;
        path.moveTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + eighthWidth;
        path.lineTo(cursorX, cursorY);
        cursorX = width / 5f + centerX;
        cursorY = height / 8f + centerY + slotHalfThree - unit;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + doubleEighth - unit;
        path.lineTo(cursorX, cursorY);
        cursorX = width / 5f + centerX - fifthEighth;
        cursorY = height / 8f + centerY + doubleEighth;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + threeEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, paint);

        // This start is fourUnit above C + eighthWidth, so at 700 by 1200 it is only 7.5 below C's
        // centre.
        path.reset();
        cursorX = width / 5f + centerX - fifthEighth;
        cursorY = height / 8f + centerY + eighthWidth - fourUnit;
        path.moveTo(cursorX, cursorY);
        cursorX = width / 5f + centerX + quarterEighth;
        cursorY = height / 8f + centerY + slotFiveQuarter - unit;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + fourEighth;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + doubleEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX + strokeDiagonal;
        cursorY = cursorY + strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + slotSevenHalf;
        path.lineTo(cursorX, cursorY);
        cursorX = width / 5f + centerX + quarterEighth + fourUnit;
        cursorY = height / 8f + centerY + fourEighth;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + fiveEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        // A dot at the end of the vertical run and a ring at the polyline's last point, fourUnit
        // to the right.
        cursorX = width / 5f + centerX + quarterEighth;
        cursorY = height / 8f + centerY + fourEighth;
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        cursorX = width / 5f + centerX + quarterEighth + fourUnit;
        cursorY = height / 8f + centerY + fiveEighth;
        canvas.drawCircle(cursorX, cursorY, unit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, unit, paint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);

        // A short branch to the right of C, ending in a ring of radius strokeTripleQuarter.
        path.reset();
        cursorX = width / 5f + centerX + seventhEighth;
        cursorY = height / 8f + centerY + eighthWidth - fourUnit;
        path.moveTo(cursorX, cursorY);
        cursorX = width / 5f + centerX + eighthWidth;
        cursorY = height / 8f + centerY + slotFiveQuarter - unit;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 8f + centerY + slotHalfThree;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);

        // Branches around node G at (centerX - width / 7, centerY - height / 10).
        path.reset();
        cursorX = centerX - width / 7f - fifthEighth;
        cursorY = centerY - height / 10f + seventhEighth;
        path.moveTo(cursorX, cursorY);
        cursorX = centerX - width / 7f - slotHalfThree;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX - strokeDiagonal;
        cursorY = cursorY - strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY - height / 10f - fourEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = centerX - width / 7f - slotHalfThree - fourUnit;
        cursorY = cursorY - strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        // An absolute y, not an offset from G. The branch runs up to halfEighth from the top edge,
        // for example y = 43.75 at width 700, whatever the height.
        cursorY = halfEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, fillPaint);

        // The start is eighthWidth / 10 right of G. The branch then bends to the left and ends
        // with a diagonal of fourUnit up and to the right.
        path.reset();
        cursorX = eighthWidth / 10f + (centerX - width / 7f);
        cursorY = centerY - height / 10f - halfEighth;
        path.moveTo(cursorX, cursorY);
        cursorX = centerX - width / 7f - quarterEighth;
        cursorY = centerY - height / 10f - eighthWidth;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY - height / 10f - fourEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX + fourUnit;
        cursorY = cursorY - fourUnit;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, fillPaint);

        // A short branch right of G, ending in a diagonal of strokeTriple up and to the right.
        path.reset();
        cursorX = centerX - width / 7f + quarterEighth;
        cursorY = centerY - height / 10f - thirdEighth;
        path.moveTo(cursorX, cursorY);
        cursorY = centerY - height / 10f - threeEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX + strokeTriple;
        cursorY = cursorY - strokeTriple;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, fillPaint);

        // This starts on G's own row, halfEighth to the right, and goes up through a diagonal step
        // to doubleEighth above G.
        path.reset();
        cursorX = centerX - width / 7f + halfEighth;
        cursorY = centerY - height / 10f;
        path.moveTo(cursorX, cursorY);
        cursorX = centerX - width / 7f + eighthWidth;
        cursorY = centerY - height / 10f - thirdEighth;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY - height / 10f - eighthWidth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX - strokeDiagonal;
        cursorY = cursorY - strokeDiagonal;
        path.lineTo(cursorX, cursorY);
        cursorY = centerY - height / 10f - doubleEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);

        // Branches around node H at (centerX - quarterWidth - unit, h / 3 - unit), for example
        // (155, 380) at 700 by 1200.
        path.reset();
        cursorX = centerX - quarterWidth - unit + quarterEighth;
        cursorY = height / 3f - unit - thirdEighth;
        path.moveTo(cursorX, cursorY);
        cursorY = height / 3f - unit - threeEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX - strokeTriple;
        cursorY = cursorY - strokeTriple;
        path.lineTo(cursorX, cursorY);
        // An absolute y: the branch ends strokeTriple below the top edge, for example y = 60 at
        // width 700.
        cursorY = strokeTriple;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);

        // The left companion branch of H. It is drawn thinner, at unit / 5, and ends after its
        // diagonal without the vertical run to the top.
        path.reset();
        cursorX = centerX - quarterWidth - unit - sixthEighth;
        cursorY = height / 3f - unit - thirdEighth;
        path.moveTo(cursorX, cursorY);
        cursorY = height / 3f - unit - threeEighth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX - strokeTriple;
        cursorY = cursorY - strokeTriple;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 5f);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);

        // drawSymbol leaves the shared paint in FILL style at width halfUnit. So the next figure
        // must set style and width before it strokes.
        drawSymbol(canvas);

        // Branches around node F at (82 * width / 100, height / 6).
        path.reset();
        cursorX = 82f * width / 100f - halfEighth;
        cursorY = height / 6f - halfEighth;
        path.moveTo(cursorX, cursorY);
        cursorX = 82f * width / 100f - eighthWidth;
        cursorY = height / 6f - eighthWidth;
        path.lineTo(cursorX, cursorY);
        // An absolute y: the branch rises to eighthWidth from the top edge, for example 87.5 at
        // width 700.
        cursorY = eighthWidth;
        path.lineTo(cursorX, cursorY);
        // Sets style and width again because drawSymbol changed both on the same paint object.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);

        path.reset();
        cursorX = 82f * width / 100f - quarterEighth;
        cursorY = height / 6f - halfEighth;
        path.moveTo(cursorX, cursorY);
        // Goes up from F, then steps right by seventhEighth and up to doubleEighth above F, ending
        // in a solid dot.
        cursorY = height / 6f - slotQuarter;
        path.lineTo(cursorX, cursorY);
        cursorX = 82f * width / 100f + seventhEighth;
        cursorY = height / 6f - slotFiveQuarter;
        path.lineTo(cursorX, cursorY);
        cursorY = height / 6f - doubleEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);

        path.reset();
        cursorX = 82f * width / 100f + seventhEighth;
        cursorY = height / 6f - halfEighth;
        path.moveTo(cursorX, cursorY);
        cursorY = height / 6f - slotQuarter;
        path.lineTo(cursorX, cursorY);
        cursorX = 82f * width / 100f + halfEighth;
        cursorY = height / 6f - slotFiveQuarter;
        path.lineTo(cursorX, cursorY);
        // A horizontal run out to F + eighthWidth at the height of slotFiveQuarter above F, ending
        // in a ring.
        cursorX = 82f * width / 100f + eighthWidth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(halfUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, strokeTripleQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);

        path.reset();
        cursorX = 82f * width / 100f + halfEighth;
        cursorY = height / 6f - halfEighth;
        path.moveTo(cursorX, cursorY);
        cursorX = 82f * width / 100f + eighthWidth;
        path.lineTo(cursorX, cursorY);
        // Ends near the right edge, width - quarterEighth, for example x = 678.1 at width 700.
        cursorX = width - quarterEighth;
        cursorY = height / 6f - slotQuarter;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);

        // A short horizontal stub at halfUnit above F's centre, drawn at the thinnest width, unit
        // / 6.
        path.reset();
        cursorX = 82f * width / 100f + halfEighth;
        cursorY = height / 6f - halfUnit;
        path.moveTo(cursorX, cursorY);
        cursorX = 82f * width / 100f + eighthWidth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 6f);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, paint);

        // The mirror of the upper-right branch below F. It also ends quarterEighth from the right
        // edge, slotQuarter below F.
        path.reset();
        cursorX = 82f * width / 100f + halfEighth;
        cursorY = height / 6f + quarterEighth;
        path.moveTo(cursorX, cursorY);
        cursorX = 82f * width / 100f + eighthWidth;
        path.lineTo(cursorX, cursorY);
        cursorX = width - quarterEighth;
        cursorY = height / 6f + slotQuarter;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(quarterUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);

        // The lowest branch of F, ending one unit right of F + eighthWidth and doubleEighth below
        // F.
        path.reset();
        cursorX = 82f * width / 100f + seventhEighth;
        cursorY = height / 6f + halfEighth;
        path.moveTo(cursorX, cursorY);
        cursorY = height / 6f + slotQuarter;
        path.lineTo(cursorX, cursorY);
        cursorX = 82f * width / 100f + halfEighth;
        cursorY = height / 6f + slotFiveQuarter;
        path.lineTo(cursorX, cursorY);
        cursorX = 82f * width / 100f + eighthWidth;
        path.lineTo(cursorX, cursorY);
        cursorX = cursorX + unit;
        cursorY = height / 6f + doubleEighth;
        path.lineTo(cursorX, cursorY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thirdUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cursorX, cursorY, halfUnit, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfUnit, paint);
        canvas.drawCircle(cursorX, cursorY, thirdUnit, fillPaint);

        // Resets the paint for the node discs. Only anti-alias, colour and FILL style are needed,
        // since no more lines are stroked.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colorPair[0]));
        paint.setStyle(Paint.Style.FILL);
        fillPaint.setStyle(Paint.Style.FILL);
        // Each node disc uses the ring pattern, with its inner black disc at 80 percent of the
        // radius. For B at width 700 that is 87.5 outside and 70 inside, leaving a 17.5-pixel
        // band.
        cursorX = centerX - width / 15f;
        cursorY = centerY + tenthHeight;
        canvas.drawCircle(cursorX, cursorY, eighthWidth, fillPaint);
        canvas.drawCircle(cursorX, cursorY, eighthWidth, paint);
        canvas.drawCircle(cursorX, cursorY, eighthWidth * 80f / 100f, fillPaint);
        // Node C's radius is doubleEighth / 3, for example 58.3 at width 700.
        cursorX = centerX + width / 5f;
        cursorY = centerY + height / 8f;
        canvas.drawCircle(cursorX, cursorY, doubleEighth / 3f, fillPaint);
        canvas.drawCircle(cursorX, cursorY, doubleEighth / 3f, paint);
        canvas.drawCircle(cursorX, cursorY, doubleEighth / 3f * 80f / 100f, fillPaint);
        // Node G uses halfEighth, for example 43.75 at width 700.
        cursorX = centerX - width / 7f;
        cursorY = centerY - height / 10f;
        canvas.drawCircle(cursorX, cursorY, halfEighth, fillPaint);
        canvas.drawCircle(cursorX, cursorY, halfEighth, paint);
        canvas.drawCircle(cursorX, cursorY, halfEighth * 80f / 100f, fillPaint);
        // Node H uses 47 percent of eighthWidth, for example 41.1 at width 700, with an inner
        // black radius of about 32.9.
        cursorX = centerX - quarterWidth - unit;
        cursorY = height / 3f - unit;
        canvas.drawCircle(cursorX, cursorY, 47f * eighthWidth / 100f, fillPaint);
        canvas.drawCircle(cursorX, cursorY, 47f * eighthWidth / 100f, paint);
        canvas.drawCircle(cursorX, cursorY, 47f * eighthWidth / 100f * 80f / 100f, fillPaint);
        // Node A has the largest disc, slotFiveQuarter, for example 109.4 at width 700, which
        // covers the start points of its surrounding branches.
        cursorX = quarterWidth;
        cursorY = 3f * height / 4f;
        canvas.drawCircle(cursorX, cursorY, slotFiveQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, slotFiveQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, slotFiveQuarter * 80f / 100f, fillPaint);
        // Node D, the centre used by drawSymbol, gets a disc of radius slotQuarter, for example
        // 65.6 at width 700.
        cursorX = 2f * width / 3f;
        cursorY = height / 3f + height / 15f;
        canvas.drawCircle(cursorX, cursorY, slotQuarter, fillPaint);
        canvas.drawCircle(cursorX, cursorY, slotQuarter, paint);
        canvas.drawCircle(cursorX, cursorY, slotQuarter * 80f / 100f, fillPaint);
        // Node E uses 45 percent of eighthWidth, for example 39.4 at width 700.
        cursorX = 75f * width / 100f;
        cursorY = height / 3f - tenthHeight;
        canvas.drawCircle(cursorX, cursorY, 45f * eighthWidth / 100f, fillPaint);
        canvas.drawCircle(cursorX, cursorY, 45f * eighthWidth / 100f, paint);
        canvas.drawCircle(cursorX, cursorY, eighthWidth * 45f / 100f * 80f / 100f, fillPaint);
        // Node F matches node C's size, doubleEighth / 3.
        cursorX = 82f * width / 100f;
        cursorY = height / 6f;
        canvas.drawCircle(cursorX, cursorY, doubleEighth / 3f, fillPaint);
        canvas.drawCircle(cursorX, cursorY, doubleEighth / 3f, paint);
        canvas.drawCircle(cursorX, cursorY, doubleEighth / 3f * 80f / 100f, fillPaint);
    }
}
