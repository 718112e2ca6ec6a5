/*
 * Paints a fixed vector figure on an opaque black background: a filled stepped base a little below
 * the middle of the view, short lines and markers hanging under it, and a left and a right set of
 * branching lines rising from it that end in small circles and squares. Every coordinate is worked
 * out on each draw from the size and height given to the constructor, not from the view's measured
 * width and height. onDraw prepares two shared Paint objects, draws the base in colors[2] and then
 * calls drawFaceDetails, which switches the same paints to colors[1] and draws every branch with
 * one reused Path. Several fields (markSize, dotRadius, lastX, lastY) are scratch values that are
 * rewritten again and again during one draw, so the order of statements decides where each marker
 * goes and how big it is.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Extends PaletteView and overrides only getPossibleColorList from it. Both drawing methods read
 * and write the same public fields below, so a value seen in one statement of a draw can already
 * be different a few statements later.
 */
public final class CatFaceView extends PaletteView {
    /**
     * Vertical anchor of the figure, 80% of height; onDraw and drawFaceDetails both recompute it
     * with the same formula (height 1000 gives 800). The base shapes sit below it, at baseY plus
     * multiples of unit, and the branches rise above it, at baseY minus multiples of markSize.
     */
    public float baseY;
    /**
     * Horizontal middle, size / 2 (350 for size 700). Every x in the figure is centerX plus or
     * minus a multiple of unit, which is what lines the left and right halves up around it.
     */
    public float centerX;
    /**
     * Three ARGB color strings fixed in the constructor. onDraw draws the base with index 2 and
     * drawFaceDetails draws the branches with index 1. Color.parseColor reads them on every draw,
     * so an iconColor that does not give a valid #AARRGGBB string throws IllegalArgumentException
     * during drawing, not at construction.
     */
    public final String[] colors;
    /**
     * Radius of the circle ends, and half the side of the square ends, in drawFaceDetails. It is
     * set only at some steps and otherwise keeps its last value, so each end marker uses whatever
     * the nearest earlier assignment set; moving a branch block can change the size of its marker.
     */
    public float dotRadius;
    /**
     * Height from the constructor; it only places baseY, and every horizontal distance and marker
     * size comes from size instead.
     */
    public final int height;
    /**
     * Anti-aliased fill paint shared by both draw methods; its color changes from colors[2] to
     * colors[1] partway through a draw, and the next onDraw sets it back.
     */
    public final Paint fillPaint;
    /**
     * Holds two different scales. onDraw sets it to size/120 (about 5.83 for size 700) as the half
     * width of the small rectangles. drawFaceDetails sets it to 10% of size (70) and uses it as
     * the vertical step for the branches. Each method assigns it before its first use, so the
     * value the other method left behind never reaches a drawing call.
     */
    public float markSize;
    /**
     * One Path reused for every shape; each shape starts with reset(), because otherwise the
     * earlier contours would stay in it and every later drawPath would draw them again.
     */
    public final Path path;
    /**
     * Reference length in pixels for all horizontal distances and marker sizes: unit is 5% of it,
     * the branch step 10%, and the mark and dot sizes are fixed fractions of it.
     */
    public int size;
    /**
     * size / 35 with integer division, so the result is cut down to a whole number: size 700 gives
     * 20, size 100 gives 2, and any size below 35 gives 0.
     */
    public final int strokeUnit;
    /**
     * Anti-aliased paint for outlines and lines. onDraw sets it to STROKE with width strokeUnit /
     * 7, and drawFaceDetails counts on that setup already being in place.
     */
    public final Paint strokePaint;
    /**
     * Horizontal step, 5% of size (35 for size 700). In the base it also sets the vertical offsets
     * below baseY.
     */
    public float unit;
    /**
     * Scratch center of the marker about to be drawn, together with lastY below. It is set right
     * before the markers that read it, and neither method reads a value the other one left.
     */
    public float lastX;
    public float lastY;

    /**
     * Only picks colors and creates the paint and path objects. All geometry is worked out later,
     * on each onDraw, from size and height. A size of 0 makes unit, markSize and dotRadius 0, so
     * every shape collapses to a point.
     */
    public CatFaceView(Context context, int size, int height, String iconColor, boolean strongColor) {
        super(context);
        System.currentTimeMillis();
        // When an iconColor is given, an alpha byte is put in front of it, so it must be six hex
        // digits without '#' for parseColor to accept the result. For example "ff0000" becomes
        // "#4Dff0000" in slot 0 in the strong case.
        if (iconColor != null) {
            if (strongColor) {
                // Strong case: slot 0 gets alpha 0x4D, and slots 1 (branches) and 2 (base) get
                // 0x5D. Slot 2 is always white, so the base never takes on the icon color.
                this.colors = new String[]{"#4D" + iconColor, "#5D" + iconColor, "#5Dffffff"};
            } else {
                // Same layout as the strongColor case, but alpha 0x33 is below 0x4D and 0x5D, so the
                // figure without strongColor is drawn fainter.
                this.colors = new String[]{"#33" + iconColor, "#33" + iconColor, "#33ffffff"};
            }
        } else {
            // With no iconColor, the first palette entry fills all three slots, so base and
            // branches share one color. getPossibleColorList reads no instance fields, which is
            // why it can run here before any field is assigned.
            String paletteColor = getPossibleColorList().get(0)[0];
            this.colors = new String[]{paletteColor, paletteColor, paletteColor};
        }
        this.size = size;
        // The integer division happens before the later / 7.0f in onDraw, so stroke width changes
        // only in steps of 1/7. Sizes 680 and 699 both give 19, a width of about 2.71.
        this.strokeUnit = size / 35;
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.size = size;
        this.height = height;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new RectF();
        new CornerPathEffect((size / 2.0f) * 3.0f);
    }

    @Override // app.drawing.PaletteView
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#30FFCD02"});
        colorList.add(new String[]{"#30FF0000"});
        colorList.add(new String[]{"#300BD318"});
        colorList.add(new String[]{"#3087CEFA"});
        colorList.add(new String[]{"#3001FDD7"});
        colorList.add(new String[]{"#30b3ffb3"});
        colorList.add(new String[]{"#30C86EDF"});
        colorList.add(new String[]{"#30808000"});
        colorList.add(new String[]{"#30F0A30A"});
        colorList.add(new String[]{"#30A04000"});
        colorList.add(new String[]{"#30CCCCCC"});
        colorList.add(new String[]{"#3076608A"});
        colorList.add(new String[]{"#3087794E"});
        colorList.add(new String[]{"#30D80073"});
        colorList.add(new String[]{"#306D8764"});
        colorList.add(new String[]{"#30825A2C"});
        colorList.add(new String[]{"#304d79ff"});
        colorList.add(new String[]{"#30ff6600"});
        colorList.add(new String[]{"#306A00FF"});
        colorList.add(new String[]{"#301BA1E2"});
        return colorList;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole canvas with opaque black (-16777216 is 0xFF000000), so nothing from an
        // earlier frame or the view background shows through the translucent colors.
        canvas.drawColor(-16777216);
        // Style, width and color are set on every draw rather than once, because drawFaceDetails
        // switches both paints to colors[1] at the end of each draw. Without this reset, the base
        // would take the branch color from the second frame on.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // Width example: strokeUnit 20 (size 700) gives about 2.86 px. A strokeUnit of 0 gives
        // width 0, which Android draws as a one-pixel hairline.
        this.strokePaint.setStrokeWidth(this.strokeUnit / 7.0f);
        this.strokePaint.setColor(Color.parseColor(this.colors[2]));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setStrokeWidth(0.0f);
        this.fillPaint.setColor(Color.parseColor(this.colors[2]));
        // Worked values for size 700 and height 1000: centerX 350, baseY 800, unit 35. The
        // comments below reuse these numbers.
        this.centerX = this.size / 2.0f;
        this.baseY = (this.height * 80) / 100.0f;
        this.unit = (this.size * 5) / 100.0f;
        // The filled base outline starts on the right at (centerX + 1.8u, baseY + u), which is
        // (413, 835) in the example, and runs left along the bottom edge to x 287. The helper
        // calls that follow receive their x positions in left-to-right order.
        this.path.reset();
        this.path.moveTo(this.centerX + (this.unit * 1.8f), this.baseY + this.unit);
        this.path.lineTo(this.centerX - (this.unit * 1.8f), this.baseY + this.unit);
        // Nine helper calls whose x steps through −1.8u, −1.1u, −0.3u, +0.3u and +1.1u. A drawStep
        // call (factor 2.0) and a drawStepWide call (factor 4.0) meet at each inner x, and the
        // sequence reads the same from both ends. Changing a factor or an x on one side breaks
        // that symmetry unless the matching call on the other side changes too.
        PaintUtils.drawStep(this.unit, 2.0f, this.baseY, this.path, this.centerX - (this.unit * 1.8f));
        PaintUtils.drawStep(this.unit, 2.0f, this.baseY, this.path, this.centerX - (this.unit * 1.1f));
        PaintUtils.drawStepWide(this.unit, 4.0f, this.baseY, this.path, this.centerX - (this.unit * 1.1f));
        PaintUtils.drawStepWide(this.unit, 4.0f, this.baseY, this.path, this.centerX - (this.unit * 0.3f));
        PaintUtils.drawStep(this.unit, 2.0f, this.baseY, this.path, this.centerX - (this.unit * 0.3f));
        PaintUtils.drawStep(this.unit, 2.0f, this.baseY, this.path, this.centerX + (this.unit * 0.3f));
        PaintUtils.drawStepWide(this.unit, 4.0f, this.baseY, this.path, this.centerX + (this.unit * 0.3f));
        PaintUtils.drawStepWide(this.unit, 4.0f, this.baseY, this.path, this.centerX + (this.unit * 1.1f));
        PaintUtils.drawStep(this.unit, 2.0f, this.baseY, this.path, this.centerX + (this.unit * 1.1f));
        // The last point has the same x as the start, centerX + 1.8u, and sits half a unit above
        // baseY (782.5 in the example). close() then draws the right edge straight down to the
        // start point (413, 835).
        this.path.lineTo((this.unit * 1.8f) + this.centerX, this.baseY - (this.unit / 2.0f));
        this.path.close();
        // Filled rather than stroked, so the base is a solid shape in colors[2].
        canvas.drawPath(this.path, this.fillPaint);
        // Two vertical lines under the right part of the base, at centerX + 1.7u and centerX +
        // 1.1u (409.5 and 388.5), running from baseY + u to baseY + 4u (835 to 940).
        canvas.drawLine((this.unit * 1.7f) + this.centerX, this.baseY + this.unit, (this.unit * 1.7f) + this.centerX, this.baseY + (this.unit * 4.0f), this.strokePaint);
        canvas.drawLine((this.unit * 1.1f) + this.centerX, this.baseY + this.unit, (this.unit * 1.1f) + this.centerX, this.baseY + (this.unit * 4.0f), this.strokePaint);
        // Each lower line end gets a filled rectangle centered on it, reaching markSize to each
        // side and twice markSize up and down.
        this.lastX = this.centerX + (this.unit * 1.7f);
        this.lastY = this.baseY + (this.unit * 4.0f);
        // markSize is set here, not at the top of onDraw. drawFaceDetails left it at 10% of size
        // on the previous draw, so this assignment has to come before the first rectangle.
        // size/120 is about 5.83 for size 700, which gives a rectangle about 11.7 wide and 23.3
        // tall.
        this.markSize = this.size / 120.0f;
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 2.0f), this.lastX + this.markSize, this.lastY + (this.markSize * 2.0f), this.fillPaint);
        // Only x changes for the second rectangle; it sits at the end of the line at +1.1u, at the
        // same height of 940.
        this.lastX = this.centerX + (this.unit * 1.1f);
        this.lastY = this.baseY + (this.unit * 4.0f);
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 2.0f), this.lastX + this.markSize, this.lastY + (this.markSize * 2.0f), this.fillPaint);
        // First left leg: it starts at (centerX − u/2, baseY + u), which is (332.5, 835), on the
        // bottom edge of the base, and is stroked rather than filled. The rectangle after it is
        // centered on (centerX − 1.2u, baseY + 5u), which is (308, 975), the same x and factor
        // passed to the last lineToScaled call.
        this.path.reset();
        this.path.moveTo(this.centerX - (this.unit / 2.0f), this.baseY + this.unit);
        PathSegments.lineToScaled(this.unit, 2.5f, this.baseY, this.path, this.centerX - (this.unit / 2.0f));
        PathSegments.lineToScaled(this.unit, 3.0f, this.baseY, this.path, this.centerX - (this.unit * 1.2f));
        PathSegments.lineToScaled(this.unit, 5.0f, this.baseY, this.path, this.centerX - (this.unit * 1.2f));
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = this.centerX - (this.unit * 1.2f);
        this.lastY = this.baseY + (this.unit * 5.0f);
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 2.0f), this.lastX + this.markSize, this.lastY + (this.markSize * 2.0f), this.fillPaint);
        // Second left leg, built the same way further left: it starts at x −1.7u (290.5) and ends
        // at x −2.6u (259), again with a filled rectangle at baseY + 5u.
        this.path.reset();
        this.path.moveTo(this.centerX - (this.unit * 1.7f), this.baseY + this.unit);
        PathSegments.lineToScaled(this.unit, 2.5f, this.baseY, this.path, this.centerX - (this.unit * 1.7f));
        PathSegments.lineToScaled(this.unit, 3.0f, this.baseY, this.path, this.centerX - (this.unit * 2.6f));
        PathSegments.lineToScaled(this.unit, 5.0f, this.baseY, this.path, this.centerX - (this.unit * 2.6f));
        canvas.drawPath(this.path, this.strokePaint);
        this.lastX = this.centerX - (this.unit * 2.6f);
        this.lastY = this.baseY + (this.unit * 5.0f);
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 2.0f), this.lastX + this.markSize, this.lastY + (this.markSize * 2.0f), this.fillPaint);
        // Three outlined rectangles on the left, half a unit apart at centerX − 2.5u, −3.0u and
        // −3.5u (262.5, 245, 227.5). They are centered a seventh of a unit above baseY (800 − 5 =
        // 795), with a half height of 2.2 markSize, about 12.8.
        this.lastX = this.centerX - (this.unit * 2.5f);
        this.lastY = this.baseY - (this.unit / 7.0f);
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 2.2f), this.lastX + this.markSize, this.lastY + (this.markSize * 2.2f), this.strokePaint);
        // lastY keeps the value set just above, so the second and third rectangles line up with
        // the first; only the x moves.
        this.lastX = this.centerX - (this.unit * 3.0f);
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 2.2f), this.lastX + this.markSize, this.lastY + (this.markSize * 2.2f), this.strokePaint);
        this.lastX = this.centerX - (this.unit * 3.5f);
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 2.2f), this.lastX + this.markSize, this.lastY + (this.markSize * 2.2f), this.strokePaint);
        // The right set uses the mirrored x positions, but its rectangles are centered exactly on
        // baseY and are taller, with a half height of 3 markSize (17.5). They are outlines drawn
        // with strokePaint.
        this.lastX = (this.unit * 2.5f) + this.centerX;
        this.lastY = this.baseY;
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 3.0f), this.lastX + this.markSize, this.lastY + (this.markSize * 3.0f), this.strokePaint);
        this.lastX = (this.unit * 3.0f) + this.centerX;
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 3.0f), this.lastX + this.markSize, this.lastY + (this.markSize * 3.0f), this.strokePaint);
        this.lastX = (this.unit * 3.5f) + this.centerX;
        canvas.drawRect(this.lastX - this.markSize, this.lastY - (this.markSize * 3.0f), this.lastX + this.markSize, this.lastY + (this.markSize * 3.0f), this.strokePaint);
        // The left hanging lines start at the bottom edge of their rectangles, baseY − u/7 + 2.2
        // markSize (about 807.8), and run down 1.5u (52.5) to a filled circle of radius markSize.
        this.lastX = this.centerX - (this.unit * 2.5f);
        this.lastY = (this.baseY - (this.unit / 7.0f)) + (this.markSize * 2.2f);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + (this.unit * 1.5f), this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + (this.unit * 1.5f), this.markSize, this.fillPaint);
        // Only lastX is updated for the next two lines, and they reuse the lastY computed above.
        // Any new assignment to lastY placed between them would move their starting points.
        this.lastX = this.centerX - (this.unit * 3.0f);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + (this.unit * 1.5f), this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + (this.unit * 1.5f), this.markSize, this.fillPaint);
        this.lastX = this.centerX - (this.unit * 3.5f);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + (this.unit * 1.5f), this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + (this.unit * 1.5f), this.markSize, this.fillPaint);
        // The right lines start at baseY + 3 markSize (817.5), the bottom of the taller right
        // rectangles, and are longer at 1.9u (66.5), so their circles sit lower than the left
        // ones.
        this.lastX = (this.unit * 2.5f) + this.centerX;
        this.lastY = this.baseY + (this.markSize * 3.0f);
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + (this.unit * 1.9f), this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + (this.unit * 1.9f), this.markSize, this.fillPaint);
        this.lastX = (this.unit * 3.0f) + this.centerX;
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + (this.unit * 1.9f), this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + (this.unit * 1.9f), this.markSize, this.fillPaint);
        this.lastX = (this.unit * 3.5f) + this.centerX;
        canvas.drawLine(this.lastX, this.lastY, this.lastX, this.lastY + (this.unit * 1.9f), this.strokePaint);
        canvas.drawCircle(this.lastX, this.lastY + (this.unit * 1.9f), this.markSize, this.fillPaint);
        // Called last so the branches are painted over the base. It leaves both paints set to
        // colors[1], which the next onDraw resets before drawing the base again.
        drawFaceDetails(canvas);
    }

    // Draws the branching lines above the base, each ending in a circle or a square.
    public final void drawFaceDetails(Canvas canvas) {
        // Relies on onDraw having already made strokePaint a STROKE paint with its width. If this
        // method ran before any onDraw, the paint would still have the default FILL style and the
        // branch paths would be filled instead of outlined. linePaint and the local fillPaint
        // point to the same objects as the fields, so setColor here changes the shared paints.
        Paint linePaint = this.strokePaint;
        linePaint.setColor(Color.parseColor(this.colors[1]));
        Paint fillPaint = this.fillPaint;
        fillPaint.setColor(Color.parseColor(this.colors[1]));
        // unit, centerX and baseY are recomputed with the same formulas as in onDraw, so the
        // branches line up with the base. markSize changes to the branch scale, 10% of size (70
        // for size 700).
        this.unit = (this.size * 5) / 100.0f;
        this.centerX = this.size / 2.0f;
        this.baseY = (this.height * 80) / 100.0f;
        // Circle and square ends are placed at baseY − markSize × factor, so factor 13.2 puts a
        // marker 924 px above baseY for size 700. The highest end uses factor 13.4, so it stays
        // inside the view only while 0.8 × height ≥ 1.34 × size, meaning height must be at least
        // about 1.675 × size. With size 700 and height 1000 that end lands at y = −138, above the
        // top edge.
        this.markSize = (this.size * 10) / 100.0f;
        Path path = this.path;
        path.reset();
        // Left trunk: it starts on baseY at centerX − 0.7u and steps outward through eight
        // lineToReverse calls to centerX − 8.1u at factor 6.0. It is the only left path that
        // begins with a plain moveTo; the branches after it begin with moveToScaledReverse.
        path.moveTo(this.centerX - (this.unit * 0.7f), this.baseY);
        PathSegments.lineToReverse(this.markSize, 2.5f, this.baseY, path, this.centerX - (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 3.4f, this.baseY, path, this.centerX - (this.unit * 2.0f));
        PathSegments.lineToReverse(this.markSize, 5.0f, this.baseY, path, this.centerX - (this.unit * 2.0f));
        PathSegments.lineToReverse(this.markSize, 5.0f, this.baseY, path, this.centerX - (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 5.5f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 5.5f, this.baseY, path, this.centerX - (this.unit * 6.4f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 7.4f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 8.1f));
        canvas.drawPath(path, linePaint);
        // size/50 (14 for size 700) is the largest dot radius in use and marks the end of the
        // trunk.
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX - (this.unit * 8.3f), this.baseY - (this.markSize * 6.0f), this.dotRadius, fillPaint);
        path.reset();
        // The branch's start arguments (factor 5.75, x −6.9u) lie exactly halfway between the
        // trunk's arguments (5.5, −6.4u) and (6.0, −7.4u).
        PathSegments.moveToScaledReverse(this.markSize, 5.75f, this.baseY, path, this.centerX - (this.unit * 6.9f));
        PathSegments.lineToReverse(this.markSize, 5.75f, this.baseY, path, this.centerX - (this.unit * 7.4f));
        PathSegments.lineToReverse(this.markSize, 5.3f, this.baseY, path, this.centerX - (this.unit * 7.4f));
        PathSegments.lineToReverse(this.markSize, 5.3f, this.baseY, path, this.centerX - (this.unit * 8.2f));
        canvas.drawPath(path, linePaint);
        // size/110 (about 6.4) is set here and applies to the next circle and to the square that
        // follows, until size/100 replaces it.
        this.dotRadius = this.size / 110.0f;
        canvas.drawCircle(this.centerX - (this.unit * 8.2f), this.baseY - (this.markSize * 5.3f), this.dotRadius, fillPaint);
        path.reset();
        // Short spur that starts from the point (5.3, −7.4u) where the previous branch turned, and
        // drops to factor 5.0.
        PathSegments.moveToScaledReverse(this.markSize, 5.3f, this.baseY, path, this.centerX - (this.unit * 7.4f));
        PathSegments.lineToReverse(this.markSize, 5.0f, this.baseY, path, this.centerX - (this.unit * 7.6f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 7.6f), this.baseY - (this.markSize * 5.0f), this.dotRadius, fillPaint);
        path.reset();
        // Starts at the same point (5.75, −6.9u) as the first side branch, but rises to 6.7
        // instead of dropping. It ends in a square with side 2 × dotRadius, about 12.7 at
        // size/110.
        PathSegments.moveToScaledReverse(this.markSize, 5.75f, this.baseY, path, this.centerX - (this.unit * 6.9f));
        PathSegments.lineToReverse(this.markSize, 6.4f, this.baseY, path, this.centerX - (this.unit * 6.9f));
        PathSegments.lineToReverse(this.markSize, 6.7f, this.baseY, path, this.centerX - (this.unit * 7.5f));
        canvas.drawPath(path, linePaint);
        // Squares are drawn with drawRect centered on lastX/lastY and reaching dotRadius to each
        // side, so their size follows the same dotRadius rules as the circles.
        this.lastX = this.centerX - (this.unit * 7.5f);
        this.lastY = this.baseY - (this.markSize * 6.7f);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, fillPaint);
        path.reset();
        // Starts at (4.6, −4.6u), close to where the trunk's segment from (5.0, −3.5u) to (5.5,
        // −4.5u) ends. From here dotRadius is size/100 (7 for size 700) for the next three
        // circles.
        PathSegments.moveToScaledReverse(this.markSize, 5.5f, this.baseY, path, this.centerX - (this.unit * 4.6f));
        PathSegments.lineToReverse(this.markSize, 4.8f, this.baseY, path, this.centerX - (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 4.8f, this.baseY, path, this.centerX - (this.unit * 6.7f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX - (this.unit * 6.7f), this.baseY - (this.markSize * 4.8f), this.dotRadius, fillPaint);
        path.reset();
        // This spur and the next one both start on the level stretch at factor 4.8 of the branch
        // just drawn; this one rises to 5.1 and the next drops to 4.4.
        PathSegments.moveToScaledReverse(this.markSize, 4.8f, this.baseY, path, this.centerX - (this.unit * 5.3f));
        PathSegments.lineToReverse(this.markSize, 5.1f, this.baseY, path, this.centerX - (this.unit * 5.5f));
        PathSegments.lineToReverse(this.markSize, 5.1f, this.baseY, path, this.centerX - (this.unit * 6.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 6.0f), this.baseY - (this.markSize * 5.1f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 4.8f, this.baseY, path, this.centerX - (this.unit * 5.4f));
        PathSegments.lineToReverse(this.markSize, 4.4f, this.baseY, path, this.centerX - (this.unit * 5.7f));
        PathSegments.lineToReverse(this.markSize, 4.4f, this.baseY, path, this.centerX - (this.unit * 6.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 6.5f), this.baseY - (this.markSize * 4.4f), this.dotRadius, fillPaint);
        path.reset();
        // Starts on the trunk's level stretch at factor 5.5 and climbs to 7.7. size/60 (about
        // 11.7) makes its end bigger than the spurs around it.
        PathSegments.moveToScaledReverse(this.markSize, 5.5f, this.baseY, path, this.centerX - (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 7.7f, this.baseY, path, this.centerX - (this.unit * 6.9f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 60.0f;
        canvas.drawCircle(this.centerX - (this.unit * 6.9f), this.baseY - (this.markSize * 7.7f), this.dotRadius, fillPaint);
        path.reset();
        // Its start (7.2, −6.3u) matches the branch above at −6.3u: 6.0 + 1.7 × 1.3/1.9 ≈ 7.16.
        PathSegments.moveToScaledReverse(this.markSize, 7.2f, this.baseY, path, this.centerX - (this.unit * 6.3f));
        PathSegments.lineToReverse(this.markSize, 7.2f, this.baseY, path, this.centerX - (this.unit * 7.7f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX - (this.unit * 7.7f), this.baseY - (this.markSize * 7.2f), this.dotRadius, fillPaint);
        path.reset();
        // Worked start: the branch above runs from (6.0, −5.0u) to (7.7, −6.9u), and at −5.2u that
        // gives 6.0 + 1.7 × 0.2/1.9 ≈ 6.18, the factor used here.
        PathSegments.moveToScaledReverse(this.markSize, 6.18f, this.baseY, path, this.centerX - (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 6.8f, this.baseY, path, this.centerX - (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 7.3f, this.baseY, path, this.centerX - (this.unit * 5.7f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 5.7f), this.baseY - (this.markSize * 7.3f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 6.5f, this.baseY, path, this.centerX - (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 6.8f, this.baseY, path, this.centerX - (this.unit * 4.8f));
        PathSegments.lineToReverse(this.markSize, 7.0f, this.baseY, path, this.centerX - (this.unit * 4.8f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 4.8f), this.baseY - (this.markSize * 7.0f), this.dotRadius, fillPaint);
        path.reset();
        // Starts on the trunk's level stretch at factor 5.5, which runs from −4.5u to −6.4u, and
        // rises to 6.0 at −6.2u.
        PathSegments.moveToScaledReverse(this.markSize, 5.5f, this.baseY, path, this.centerX - (this.unit * 5.6f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 6.2f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 6.2f), this.baseY - (this.markSize * 6.0f), this.dotRadius, fillPaint);
        path.reset();
        // Its start, factor 5.25 at −4.0u, is the midpoint of the trunk segment from (5.0, −3.5u)
        // to (5.5, −4.5u): 5.0 + 0.5 × 0.5.
        PathSegments.moveToScaledReverse(this.markSize, 5.25f, this.baseY, path, this.centerX - (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 5.8f, this.baseY, path, this.centerX - (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 6.1f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 6.5f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 60.0f;
        canvas.drawCircle(this.centerX - (this.unit * 4.5f), this.baseY - (this.markSize * 6.5f), this.dotRadius, fillPaint);
        path.reset();
        // Second, taller left trunk. It starts from the first trunk's corner (2.5, −0.7u), climbs
        // to 8.7 at −7.0u, and ends in a square with dotRadius size/90, about 7.8, so the square's
        // side is about 15.6.
        PathSegments.moveToScaledReverse(this.markSize, 2.5f, this.baseY, path, this.centerX - (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 3.7f, this.baseY, path, this.centerX - (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 4.4f, this.baseY, path, this.centerX - (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 6.5f, this.baseY, path, this.centerX - (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 7.0f, this.baseY, path, this.centerX - (this.unit * 2.2f));
        PathSegments.lineToReverse(this.markSize, 7.0f, this.baseY, path, this.centerX - (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 8.4f, this.baseY, path, this.centerX - (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 8.4f, this.baseY, path, this.centerX - (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 8.7f, this.baseY, path, this.centerX - (this.unit * 7.0f));
        canvas.drawPath(path, linePaint);
        this.lastX = this.centerX - (this.unit * 7.0f);
        this.lastY = this.baseY - (this.markSize * 8.7f);
        this.dotRadius = this.size / 90.0f;
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, fillPaint);
        path.reset();
        // This and the next spur start at (8.4, −5.8u), on this trunk's level stretch at 8.4
        // between −5.0u and −6.0u; one drops to 8.1 and the other rises to 8.7.
        PathSegments.moveToScaledReverse(this.markSize, 8.4f, this.baseY, path, this.centerX - (this.unit * 5.8f));
        PathSegments.lineToReverse(this.markSize, 8.1f, this.baseY, path, this.centerX - (this.unit * 6.2f));
        PathSegments.lineToReverse(this.markSize, 8.1f, this.baseY, path, this.centerX - (this.unit * 6.7f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 6.7f), this.baseY - (this.markSize * 8.1f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 8.4f, this.baseY, path, this.centerX - (this.unit * 5.8f));
        PathSegments.lineToReverse(this.markSize, 8.7f, this.baseY, path, this.centerX - (this.unit * 6.2f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 6.2f), this.baseY - (this.markSize * 8.7f), this.dotRadius, fillPaint);
        path.reset();
        // Also starts on the 8.4 stretch, at −5.2u, and climbs to 9.5 with a size/50 end.
        PathSegments.moveToScaledReverse(this.markSize, 8.4f, this.baseY, path, this.centerX - (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 9.5f, this.baseY, path, this.centerX - (this.unit * 6.7f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX - (this.unit * 6.7f), this.baseY - (this.markSize * 9.5f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 8.6f, this.baseY, path, this.centerX - (this.unit * 5.5f));
        PathSegments.lineToReverse(this.markSize, 9.7f, this.baseY, path, this.centerX - (this.unit * 5.5f));
        PathSegments.lineToReverse(this.markSize, 10.3f, this.baseY, path, this.centerX - (this.unit * 6.3f));
        canvas.drawPath(path, linePaint);
        this.lastX = this.centerX - (this.unit * 6.3f);
        this.lastY = this.baseY - (this.markSize * 10.3f);
        // size/85 (about 8.2) applies only to this square; size/100 is set again right after it.
        this.dotRadius = this.size / 85.0f;
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, fillPaint);
        path.reset();
        // Worked start: the branch above runs from (9.7, −5.5u) to (10.3, −6.3u), and at −5.6u
        // that gives 9.7 + 0.6 × 0.1/0.8 ≈ 9.78.
        PathSegments.moveToScaledReverse(this.markSize, 9.78f, this.baseY, path, this.centerX - (this.unit * 5.6f));
        PathSegments.lineToReverse(this.markSize, 10.4f, this.baseY, path, this.centerX - (this.unit * 5.6f));
        PathSegments.lineToReverse(this.markSize, 10.7f, this.baseY, path, this.centerX - (this.unit * 6.0f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX - (this.unit * 6.0f), this.baseY - (this.markSize * 10.7f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 8.8f, this.baseY, path, this.centerX - (this.unit * 5.5f));
        PathSegments.lineToReverse(this.markSize, 9.0f, this.baseY, path, this.centerX - (this.unit * 5.1f));
        PathSegments.lineToReverse(this.markSize, 9.4f, this.baseY, path, this.centerX - (this.unit * 5.1f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 5.1f), this.baseY - (this.markSize * 9.4f), this.dotRadius, fillPaint);
        path.reset();
        // Its start (7.5, −4.0u) lies on this trunk's segment from (7.0, −3.5u) to (8.4, −5.0u):
        // 7.0 + 1.4 × 0.5/1.5 ≈ 7.47. It climbs in steps to 11.3 and ends with dotRadius size/80
        // (8.75).
        PathSegments.moveToScaledReverse(this.markSize, 7.5f, this.baseY, path, this.centerX - (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 9.5f, this.baseY, path, this.centerX - (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 10.0f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 10.7f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 11.3f, this.baseY, path, this.centerX - (this.unit * 5.3f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 80.0f;
        canvas.drawCircle(this.centerX - (this.unit * 5.3f), this.baseY - (this.markSize * 11.3f), this.dotRadius, fillPaint);
        path.reset();
        // Worked start: from the corner (10.7, −4.5u) the branch above runs to (11.3, −5.3u), and
        // at −4.75u that gives 10.7 + 0.6 × 0.25/0.8 ≈ 10.89, rounded to 10.9.
        PathSegments.moveToScaledReverse(this.markSize, 10.9f, this.baseY, path, this.centerX - (this.unit * 4.75f));
        PathSegments.lineToReverse(this.markSize, 11.5f, this.baseY, path, this.centerX - (this.unit * 4.75f));
        PathSegments.lineToReverse(this.markSize, 11.9f, this.baseY, path, this.centerX - (this.unit * 5.3f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX - (this.unit * 5.3f), this.baseY - (this.markSize * 11.9f), this.dotRadius, fillPaint);
        path.reset();
        // Starts just above the previous spur's start, at (11.0, −4.75u), and turns inward to
        // −4.2u.
        PathSegments.moveToScaledReverse(this.markSize, 11.0f, this.baseY, path, this.centerX - (this.unit * 4.75f));
        PathSegments.lineToReverse(this.markSize, 11.4f, this.baseY, path, this.centerX - (this.unit * 4.2f));
        PathSegments.lineToReverse(this.markSize, 11.8f, this.baseY, path, this.centerX - (this.unit * 4.2f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 4.2f), this.baseY - (this.markSize * 11.8f), this.dotRadius, fillPaint);
        path.reset();
        // (10.5, −4.5u) lies on the vertical stretch at −4.5u, between factors 10.0 and 10.7, of
        // the branch that ends at 11.3.
        PathSegments.moveToScaledReverse(this.markSize, 10.5f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 10.5f, this.baseY, path, this.centerX - (this.unit * 5.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 5.0f), this.baseY - (this.markSize * 10.5f), this.dotRadius, fillPaint);
        path.reset();
        // This and the next spur start on that same branch's lower vertical stretch at −4.0u,
        // between factors 7.5 and 9.5, and turn outward and inward respectively.
        PathSegments.moveToScaledReverse(this.markSize, 8.1f, this.baseY, path, this.centerX - (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 8.5f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 9.0f, this.baseY, path, this.centerX - (this.unit * 4.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 4.5f), this.baseY - (this.markSize * 9.0f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 8.5f, this.baseY, path, this.centerX - (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 9.0f, this.baseY, path, this.centerX - (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 9.5f, this.baseY, path, this.centerX - (this.unit * 3.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 3.5f), this.baseY - (this.markSize * 9.5f), this.dotRadius, fillPaint);
        path.reset();
        // (7.0, −2.5u) lies on this trunk's level stretch at 7.0, between −2.2u and −3.5u.
        PathSegments.moveToScaledReverse(this.markSize, 7.0f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 8.0f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 8.4f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 8.8f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 3.0f), this.baseY - (this.markSize * 8.8f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 7.5f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 8.0f, this.baseY, path, this.centerX - (this.unit * 2.0f));
        PathSegments.lineToReverse(this.markSize, 8.5f, this.baseY, path, this.centerX - (this.unit * 2.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 2.0f), this.baseY - (this.markSize * 8.5f), this.dotRadius, fillPaint);
        path.reset();
        // (6.0, −1.3u) lies on this trunk's vertical stretch at −1.3u, between factors 4.4 and
        // 6.5.
        PathSegments.moveToScaledReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 2.2f));
        PathSegments.lineToReverse(this.markSize, 6.4f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 2.5f), this.baseY - (this.markSize * 6.4f), this.dotRadius, fillPaint);
        path.reset();
        // Starts at the corner (6.0, −2.2u) of the spur just drawn, so the two spurs form a small
        // fork.
        PathSegments.moveToScaledReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 2.2f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX - (this.unit * 2.9f));
        PathSegments.lineToReverse(this.markSize, 6.4f, this.baseY, path, this.centerX - (this.unit * 3.3f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 3.3f), this.baseY - (this.markSize * 6.4f), this.dotRadius, fillPaint);
        path.reset();
        // Third left trunk. It starts at (3.7, −0.7u), where the second trunk turns, goes straight
        // up to factor 9.0, and then steps out to 12.5 at −4.3u.
        PathSegments.moveToScaledReverse(this.markSize, 3.7f, this.baseY, path, this.centerX - (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 9.0f, this.baseY, path, this.centerX - (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 10.8f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 11.5f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 12.5f, this.baseY, path, this.centerX - (this.unit * 4.3f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 60.0f;
        canvas.drawCircle(this.centerX - (this.unit * 4.3f), this.baseY - (this.markSize * 12.5f), this.dotRadius, fillPaint);
        path.reset();
        // Worked start: the trunk segment from (11.5, −3.0u) to (12.5, −4.3u) gives 11.5 + 1.0 ×
        // 0.5/1.3 ≈ 11.88 at −3.5u.
        PathSegments.moveToScaledReverse(this.markSize, 11.88f, this.baseY, path, this.centerX - (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 12.5f, this.baseY, path, this.centerX - (this.unit * 3.5f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX - (this.unit * 3.5f), this.baseY - (this.markSize * 12.5f), this.dotRadius, fillPaint);
        path.reset();
        // Vertical spur straight up from the trunk's corner (11.5, −3.0u). dotRadius changes to
        // size/50 just before its circle is drawn.
        PathSegments.moveToScaledReverse(this.markSize, 11.5f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 12.9f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX - (this.unit * 3.0f), this.baseY - (this.markSize * 13.0f), this.dotRadius, fillPaint);
        path.reset();
        // Starts at factor 12.0 on the vertical spur just drawn. The next spur starts at 11.0 on
        // the trunk's own vertical stretch at −3.0u.
        PathSegments.moveToScaledReverse(this.markSize, 12.0f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 12.4f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 12.7f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX - (this.unit * 2.5f), this.baseY - (this.markSize * 12.7f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 11.0f, this.baseY, path, this.centerX - (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 11.4f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 11.8f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 2.5f), this.baseY - (this.markSize * 11.8f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 11.4f, this.baseY, path, this.centerX - (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 11.8f, this.baseY, path, this.centerX - (this.unit * 2.0f));
        PathSegments.lineToReverse(this.markSize, 12.1f, this.baseY, path, this.centerX - (this.unit * 2.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 2.0f), this.baseY - (this.markSize * 12.1f), this.dotRadius, fillPaint);
        path.reset();
        // Worked start: the third trunk's segment from (9.0, −0.7u) to (10.8, −3.0u) gives 9.0 +
        // 1.8 × 0.7/2.3 ≈ 9.55 at −1.4u. The branch zigzags between −1.4u and −0.9u up to 13.2.
        PathSegments.moveToScaledReverse(this.markSize, 9.55f, this.baseY, path, this.centerX - (this.unit * 1.4f));
        PathSegments.lineToReverse(this.markSize, 10.6f, this.baseY, path, this.centerX - (this.unit * 1.4f));
        PathSegments.lineToReverse(this.markSize, 11.0f, this.baseY, path, this.centerX - (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 12.0f, this.baseY, path, this.centerX - (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 12.4f, this.baseY, path, this.centerX - (this.unit * 1.4f));
        PathSegments.lineToReverse(this.markSize, 13.2f, this.baseY, path, this.centerX - (this.unit * 1.4f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX - (this.unit * 1.4f), this.baseY - (this.markSize * 13.2f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 12.6f, this.baseY, path, this.centerX - (this.unit * 1.4f));
        // centerX − unit is the −1.0u position. size/100 is set again just before its circle.
        PathSegments.lineToReverse(this.markSize, 12.8f, this.baseY, path, this.centerX - this.unit);
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX - this.unit, this.baseY - (this.markSize * 12.8f), this.dotRadius, fillPaint);
        path.reset();
        // This branch reaches factor 13.4, the highest of all the ends, which is the value behind
        // the height rule given earlier.
        PathSegments.moveToScaledReverse(this.markSize, 12.0f, this.baseY, path, this.centerX - (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 12.3f, this.baseY, path, this.centerX - (this.unit * 0.6f));
        PathSegments.lineToReverse(this.markSize, 13.0f, this.baseY, path, this.centerX - (this.unit * 0.6f));
        PathSegments.lineToReverse(this.markSize, 13.4f, this.baseY, path, this.centerX - (this.unit * 0.3f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 0.3f), this.baseY - (this.markSize * 13.4f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 11.5f, this.baseY, path, this.centerX - (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 11.8f, this.baseY, path, this.centerX - (this.unit * 0.3f));
        PathSegments.lineToReverse(this.markSize, 12.0f, this.baseY, path, this.centerX - (this.unit * 0.3f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 0.3f), this.baseY - (this.markSize * 12.0f), this.dotRadius, fillPaint);
        path.reset();
        // Last shape of the left half. The right half below uses the same kind of construction
        // with positive offsets from centerX.
        PathSegments.moveToScaledReverse(this.markSize, 11.2f, this.baseY, path, this.centerX - (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 11.5f, this.baseY, path, this.centerX - (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 11.8f, this.baseY, path, this.centerX - (this.unit * 1.3f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX - (this.unit * 1.3f), this.baseY - (this.markSize * 11.8f), this.dotRadius, fillPaint);
        path.reset();
        // Right trunk. It is built like the left one but with its own factors, so the right half
        // is not an exact mirror: it ends at factor 5.2 at +8.0u, where the left trunk ends at 6.0
        // at −8.1u.
        path.moveTo(this.centerX + (this.unit * 0.7f), this.baseY);
        PathSegments.lineToReverse(this.markSize, 3.5f, this.baseY, path, this.centerX + (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 4.2f, this.baseY, path, this.centerX + (this.unit * 2.0f));
        PathSegments.lineToReverse(this.markSize, 4.2f, this.baseY, path, this.centerX + (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 4.7f, this.baseY, path, this.centerX + (this.unit * 4.6f));
        PathSegments.lineToReverse(this.markSize, 4.7f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 5.2f, this.baseY, path, this.centerX + (this.unit * 6.6f));
        PathSegments.lineToReverse(this.markSize, 5.2f, this.baseY, path, this.centerX + (this.unit * 8.0f));
        canvas.drawPath(path, linePaint);
        // size/50 for the right trunk's end, matching the left trunk's end size.
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX + (this.unit * 8.0f), this.baseY - (this.markSize * 5.2f), this.dotRadius, fillPaint);
        path.reset();
        // Start (4.9, +6.2u) is near the trunk segment from (4.7, +6.0u) to (5.2, +6.6u): 4.7 +
        // 0.5 × 0.2/0.6 ≈ 4.87.
        PathSegments.moveToScaledReverse(this.markSize, 4.9f, this.baseY, path, this.centerX + (this.unit * 6.2f));
        PathSegments.lineToReverse(this.markSize, 4.9f, this.baseY, path, this.centerX + (this.unit * 6.9f));
        PathSegments.lineToReverse(this.markSize, 4.4f, this.baseY, path, this.centerX + (this.unit * 6.9f));
        PathSegments.lineToReverse(this.markSize, 4.4f, this.baseY, path, this.centerX + (this.unit * 7.6f));
        canvas.drawPath(path, linePaint);
        // size/100 set here stays in effect for the next circle and for the square after it, which
        // therefore has a side of 14 for size 700.
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX + (this.unit * 7.6f), this.baseY - (this.markSize * 4.4f), this.dotRadius, fillPaint);
        path.reset();
        // Short spur from the corner (4.4, +6.9u) of the branch just drawn, dropping to 4.1.
        PathSegments.moveToScaledReverse(this.markSize, 4.4f, this.baseY, path, this.centerX + (this.unit * 6.9f));
        PathSegments.lineToReverse(this.markSize, 4.1f, this.baseY, path, this.centerX + (this.unit * 7.4f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 7.4f), this.baseY - (this.markSize * 4.1f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 4.9f, this.baseY, path, this.centerX + (this.unit * 6.2f));
        PathSegments.lineToReverse(this.markSize, 5.6f, this.baseY, path, this.centerX + (this.unit * 6.2f));
        PathSegments.lineToReverse(this.markSize, 5.9f, this.baseY, path, this.centerX + (this.unit * 7.0f));
        canvas.drawPath(path, linePaint);
        this.lastX = this.centerX + (this.unit * 7.0f);
        this.lastY = this.baseY - (this.markSize * 5.9f);
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, fillPaint);
        path.reset();
        // Start (4.6, +4.5u) matches the trunk segment from (4.2, +4.0u) to (4.7, +4.6u): 4.2 +
        // 0.5 × 0.5/0.6 ≈ 4.62.
        PathSegments.moveToScaledReverse(this.markSize, 4.6f, this.baseY, path, this.centerX + (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 4.0f, this.baseY, path, this.centerX + (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 4.0f, this.baseY, path, this.centerX + (this.unit * 6.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 6.5f), this.baseY - (this.markSize * 4.0f), this.dotRadius, fillPaint);
        path.reset();
        // This and the next spur start on the level stretch at 4.0 of the branch just drawn; one
        // rises to 4.3 and the other drops to 3.6.
        PathSegments.moveToScaledReverse(this.markSize, 4.0f, this.baseY, path, this.centerX + (this.unit * 5.3f));
        PathSegments.lineToReverse(this.markSize, 4.3f, this.baseY, path, this.centerX + (this.unit * 5.5f));
        PathSegments.lineToReverse(this.markSize, 4.3f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 6.0f), this.baseY - (this.markSize * 4.3f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 4.0f, this.baseY, path, this.centerX + (this.unit * 5.4f));
        PathSegments.lineToReverse(this.markSize, 3.6f, this.baseY, path, this.centerX + (this.unit * 5.7f));
        PathSegments.lineToReverse(this.markSize, 3.6f, this.baseY, path, this.centerX + (this.unit * 6.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 6.5f), this.baseY - (this.markSize * 3.6f), this.dotRadius, fillPaint);
        path.reset();
        // Starts on the trunk's level stretch at 4.7 and climbs to 7.2, with a size/60 end.
        PathSegments.moveToScaledReverse(this.markSize, 4.7f, this.baseY, path, this.centerX + (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 5.4f, this.baseY, path, this.centerX + (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 7.2f, this.baseY, path, this.centerX + (this.unit * 7.8f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 60.0f;
        canvas.drawCircle(this.centerX + (this.unit * 7.8f), this.baseY - (this.markSize * 7.2f), this.dotRadius, fillPaint);
        path.reset();
        // Start (6.7, +7.0u) matches the branch above at +7.0u: 5.4 + 1.8 × 2.0/2.8 ≈ 6.69.
        PathSegments.moveToScaledReverse(this.markSize, 6.7f, this.baseY, path, this.centerX + (this.unit * 7.0f));
        PathSegments.lineToReverse(this.markSize, 6.7f, this.baseY, path, this.centerX + (this.unit * 8.0f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX + (this.unit * 8.0f), this.baseY - (this.markSize * 6.7f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 5.5f, this.baseY, path, this.centerX + (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 6.2f, this.baseY, path, this.centerX + (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 6.6f, this.baseY, path, this.centerX + (this.unit * 5.8f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 5.8f), this.baseY - (this.markSize * 6.6f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 5.8f, this.baseY, path, this.centerX + (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 6.1f, this.baseY, path, this.centerX + (this.unit * 4.8f));
        PathSegments.lineToReverse(this.markSize, 6.5f, this.baseY, path, this.centerX + (this.unit * 4.8f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 4.8f), this.baseY - (this.markSize * 6.5f), this.dotRadius, fillPaint);
        path.reset();
        // (4.2, +3.5u) lies on the trunk's level stretch at 4.2, between +2.0u and +4.0u. size/60
        // is set again for its end.
        PathSegments.moveToScaledReverse(this.markSize, 4.2f, this.baseY, path, this.centerX + (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 4.8f, this.baseY, path, this.centerX + (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 5.4f, this.baseY, path, this.centerX + (this.unit * 4.2f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX + (this.unit * 4.2f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 60.0f;
        canvas.drawCircle(this.centerX + (this.unit * 4.2f), this.baseY - (this.markSize * 6.0f), this.dotRadius, fillPaint);
        path.reset();
        // Second right trunk, starting from the first trunk's corner (3.5, +0.7u) and ending in a
        // size/90 square at (8.2, +7.3u).
        PathSegments.moveToScaledReverse(this.markSize, 3.5f, this.baseY, path, this.centerX + (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 4.0f, this.baseY, path, this.centerX + (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 4.4f, this.baseY, path, this.centerX + (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 6.0f, this.baseY, path, this.centerX + (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 6.5f, this.baseY, path, this.centerX + (this.unit * 2.2f));
        PathSegments.lineToReverse(this.markSize, 6.5f, this.baseY, path, this.centerX + (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 7.8f, this.baseY, path, this.centerX + (this.unit * 5.5f));
        PathSegments.lineToReverse(this.markSize, 7.8f, this.baseY, path, this.centerX + (this.unit * 6.5f));
        PathSegments.lineToReverse(this.markSize, 8.2f, this.baseY, path, this.centerX + (this.unit * 7.3f));
        canvas.drawPath(path, linePaint);
        this.lastX = this.centerX + (this.unit * 7.3f);
        this.lastY = this.baseY - (this.markSize * 8.2f);
        this.dotRadius = this.size / 90.0f;
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, fillPaint);
        path.reset();
        // This and the next spur start on this trunk's level stretch at 7.8, between +5.5u and
        // +6.5u.
        PathSegments.moveToScaledReverse(this.markSize, 7.8f, this.baseY, path, this.centerX + (this.unit * 6.4f));
        PathSegments.lineToReverse(this.markSize, 7.6f, this.baseY, path, this.centerX + (this.unit * 6.7f));
        PathSegments.lineToReverse(this.markSize, 7.6f, this.baseY, path, this.centerX + (this.unit * 7.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 7.5f), this.baseY - (this.markSize * 7.6f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 7.8f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 8.2f, this.baseY, path, this.centerX + (this.unit * 6.4f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 6.4f), this.baseY - (this.markSize * 8.2f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 7.8f, this.baseY, path, this.centerX + (this.unit * 5.5f));
        PathSegments.lineToReverse(this.markSize, 9.2f, this.baseY, path, this.centerX + (this.unit * 7.0f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX + (this.unit * 7.0f), this.baseY - (this.markSize * 9.2f), this.dotRadius, fillPaint);
        path.reset();
        // Worked start: the branch above runs from (7.8, +5.5u) to (9.2, +7.0u), and at +6.0u that
        // gives 7.8 + 1.4 × 0.5/1.5 ≈ 8.27, written here as 8.26.
        PathSegments.moveToScaledReverse(this.markSize, 8.26f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 9.5f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 10.2f, this.baseY, path, this.centerX + (this.unit * 7.0f));
        canvas.drawPath(path, linePaint);
        this.lastX = this.centerX + (this.unit * 7.0f);
        this.lastY = this.baseY - (this.markSize * 10.2f);
        // size/90 is set again because the size/50 from the previous circle is still in effect;
        // without this line the square would be larger.
        this.dotRadius = this.size / 90.0f;
        canvas.drawRect(this.lastX - this.dotRadius, this.lastY - this.dotRadius, this.lastX + this.dotRadius, this.lastY + this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 9.5f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 10.3f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 10.7f, this.baseY, path, this.centerX + (this.unit * 6.5f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX + (this.unit * 6.5f), this.baseY - (this.markSize * 10.7f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 8.8f, this.baseY, path, this.centerX + (this.unit * 6.0f));
        PathSegments.lineToReverse(this.markSize, 9.0f, this.baseY, path, this.centerX + (this.unit * 5.4f));
        PathSegments.lineToReverse(this.markSize, 9.4f, this.baseY, path, this.centerX + (this.unit * 5.4f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 5.4f), this.baseY - (this.markSize * 9.4f), this.dotRadius, fillPaint);
        path.reset();
        // Start (7.2, +4.5u) is near the trunk segment from (6.5, +3.5u) to (7.8, +5.5u): 6.5 +
        // 1.3 × 0.5 ≈ 7.15.
        PathSegments.moveToScaledReverse(this.markSize, 7.2f, this.baseY, path, this.centerX + (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 9.2f, this.baseY, path, this.centerX + (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 9.7f, this.baseY, path, this.centerX + (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 10.4f, this.baseY, path, this.centerX + (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 11.0f, this.baseY, path, this.centerX + (this.unit * 5.8f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 5.8f), this.baseY - (this.markSize * 11.0f), this.dotRadius, fillPaint);
        path.reset();
        // Worked start: the segment from (10.4, +5.0u) to (11.0, +5.8u) of the branch above gives
        // 10.4 + 0.6 × 0.2/0.8 = 10.55 at +5.2u.
        PathSegments.moveToScaledReverse(this.markSize, 10.55f, this.baseY, path, this.centerX + (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 11.2f, this.baseY, path, this.centerX + (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 11.6f, this.baseY, path, this.centerX + (this.unit * 5.8f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 5.8f), this.baseY - (this.markSize * 11.6f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 10.65f, this.baseY, path, this.centerX + (this.unit * 5.2f));
        PathSegments.lineToReverse(this.markSize, 10.9f, this.baseY, path, this.centerX + (this.unit * 4.8f));
        PathSegments.lineToReverse(this.markSize, 11.5f, this.baseY, path, this.centerX + (this.unit * 4.8f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 4.8f), this.baseY - (this.markSize * 11.5f), this.dotRadius, fillPaint);
        path.reset();
        // (10.0, +5.0u) lies on the vertical stretch at +5.0u, between 9.7 and 10.4, of the branch
        // that ends at 11.0.
        PathSegments.moveToScaledReverse(this.markSize, 10.0f, this.baseY, path, this.centerX + (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 10.0f, this.baseY, path, this.centerX + (this.unit * 5.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 5.5f), this.baseY - (this.markSize * 10.0f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 7.9f, this.baseY, path, this.centerX + (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 8.4f, this.baseY, path, this.centerX + (this.unit * 5.0f));
        PathSegments.lineToReverse(this.markSize, 8.9f, this.baseY, path, this.centerX + (this.unit * 5.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 5.0f), this.baseY - (this.markSize * 8.9f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 8.5f, this.baseY, path, this.centerX + (this.unit * 4.5f));
        PathSegments.lineToReverse(this.markSize, 9.0f, this.baseY, path, this.centerX + (this.unit * 4.0f));
        PathSegments.lineToReverse(this.markSize, 9.5f, this.baseY, path, this.centerX + (this.unit * 4.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 4.0f), this.baseY - (this.markSize * 9.5f), this.dotRadius, fillPaint);
        path.reset();
        // (6.5, +2.5u) lies on this trunk's level stretch at 6.5, between +2.2u and +3.5u.
        PathSegments.moveToScaledReverse(this.markSize, 6.5f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 7.5f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 7.9f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 8.3f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 3.0f), this.baseY - (this.markSize * 8.3f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 7.0f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 7.5f, this.baseY, path, this.centerX + (this.unit * 2.0f));
        PathSegments.lineToReverse(this.markSize, 8.0f, this.baseY, path, this.centerX + (this.unit * 2.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 2.0f), this.baseY - (this.markSize * 8.0f), this.dotRadius, fillPaint);
        path.reset();
        // (5.0, +1.3u) lies on this trunk's vertical stretch at +1.3u, between 4.4 and 6.0; the
        // next spur starts from this spur's corner at +2.2u.
        PathSegments.moveToScaledReverse(this.markSize, 5.0f, this.baseY, path, this.centerX + (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 5.0f, this.baseY, path, this.centerX + (this.unit * 2.2f));
        PathSegments.lineToReverse(this.markSize, 5.4f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 2.5f), this.baseY - (this.markSize * 5.4f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 5.0f, this.baseY, path, this.centerX + (this.unit * 2.2f));
        PathSegments.lineToReverse(this.markSize, 5.0f, this.baseY, path, this.centerX + (this.unit * 2.9f));
        PathSegments.lineToReverse(this.markSize, 5.4f, this.baseY, path, this.centerX + (this.unit * 3.3f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 3.3f), this.baseY - (this.markSize * 5.4f), this.dotRadius, fillPaint);
        path.reset();
        // Third right trunk, starting at the second trunk's corner (4.0, +0.7u). It ends at 12.4
        // at +4.3u, where the matching left trunk ends at 12.5.
        PathSegments.moveToScaledReverse(this.markSize, 4.0f, this.baseY, path, this.centerX + (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 9.0f, this.baseY, path, this.centerX + (this.unit * 0.7f));
        PathSegments.lineToReverse(this.markSize, 10.8f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 11.5f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 12.4f, this.baseY, path, this.centerX + (this.unit * 4.3f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX + (this.unit * 4.3f), this.baseY - (this.markSize * 12.4f), this.dotRadius, fillPaint);
        path.reset();
        // Uses the same start arguments (11.88 at 3.5u) as the matching left spur, placed on this
        // side of centerX.
        PathSegments.moveToScaledReverse(this.markSize, 11.88f, this.baseY, path, this.centerX + (this.unit * 3.5f));
        PathSegments.lineToReverse(this.markSize, 12.5f, this.baseY, path, this.centerX + (this.unit * 3.5f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX + (this.unit * 3.5f), this.baseY - (this.markSize * 12.5f), this.dotRadius, fillPaint);
        path.reset();
        // Vertical spur from the trunk's corner (11.5, +3.0u), with a size/50 end.
        PathSegments.moveToScaledReverse(this.markSize, 11.5f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 12.9f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX + (this.unit * 3.0f), this.baseY - (this.markSize * 12.9f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 11.5f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 11.9f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 12.4f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX + (this.unit * 2.5f), this.baseY - (this.markSize * 12.4f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 10.8f, this.baseY, path, this.centerX + (this.unit * 3.0f));
        PathSegments.lineToReverse(this.markSize, 11.1f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 11.5f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 2.5f), this.baseY - (this.markSize * 11.5f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 11.1f, this.baseY, path, this.centerX + (this.unit * 2.5f));
        PathSegments.lineToReverse(this.markSize, 11.4f, this.baseY, path, this.centerX + (this.unit * 2.0f));
        PathSegments.lineToReverse(this.markSize, 11.9f, this.baseY, path, this.centerX + (this.unit * 2.0f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 2.0f), this.baseY - (this.markSize * 11.9f), this.dotRadius, fillPaint);
        path.reset();
        // Same zigzag as on the left, between +1.4u and +0.9u, up to 13.2.
        PathSegments.moveToScaledReverse(this.markSize, 9.55f, this.baseY, path, this.centerX + (this.unit * 1.4f));
        PathSegments.lineToReverse(this.markSize, 10.6f, this.baseY, path, this.centerX + (this.unit * 1.4f));
        PathSegments.lineToReverse(this.markSize, 11.0f, this.baseY, path, this.centerX + (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 12.0f, this.baseY, path, this.centerX + (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 12.4f, this.baseY, path, this.centerX + (this.unit * 1.4f));
        PathSegments.lineToReverse(this.markSize, 13.2f, this.baseY, path, this.centerX + (this.unit * 1.4f));
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 50.0f;
        canvas.drawCircle(this.centerX + (this.unit * 1.4f), this.baseY - (this.markSize * 13.2f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 12.6f, this.baseY, path, this.centerX + (this.unit * 1.4f));
        PathSegments.lineToReverse(this.markSize, 12.8f, this.baseY, path, this.centerX + this.unit);
        canvas.drawPath(path, linePaint);
        this.dotRadius = this.size / 100.0f;
        canvas.drawCircle(this.centerX + this.unit, this.baseY - (this.markSize * 12.8f), this.dotRadius, fillPaint);
        path.reset();
        // Its left counterpart climbs to 13.4 and ends at −0.3u; this one stops at 13.2 and ends
        // at +0.6u.
        PathSegments.moveToScaledReverse(this.markSize, 12.0f, this.baseY, path, this.centerX + (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 12.3f, this.baseY, path, this.centerX + (this.unit * 0.6f));
        PathSegments.lineToReverse(this.markSize, 13.2f, this.baseY, path, this.centerX + (this.unit * 0.6f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 0.6f), this.baseY - (this.markSize * 13.2f), this.dotRadius, fillPaint);
        path.reset();
        PathSegments.moveToScaledReverse(this.markSize, 11.5f, this.baseY, path, this.centerX + (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 11.8f, this.baseY, path, this.centerX + (this.unit * 0.3f));
        PathSegments.lineToReverse(this.markSize, 12.0f, this.baseY, path, this.centerX + (this.unit * 0.3f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 0.3f), this.baseY - (this.markSize * 12.0f), this.dotRadius, fillPaint);
        path.reset();
        // Last shape drawn. After it the paints stay on colors[1], dotRadius stays at size/100 and
        // markSize at 10% of size until the next onDraw assigns what it uses.
        PathSegments.moveToScaledReverse(this.markSize, 11.2f, this.baseY, path, this.centerX + (this.unit * 0.9f));
        PathSegments.lineToReverse(this.markSize, 11.5f, this.baseY, path, this.centerX + (this.unit * 1.3f));
        PathSegments.lineToReverse(this.markSize, 11.8f, this.baseY, path, this.centerX + (this.unit * 1.3f));
        canvas.drawPath(path, linePaint);
        canvas.drawCircle(this.centerX + (this.unit * 1.3f), this.baseY - (this.markSize * 11.8f), this.dotRadius, fillPaint);
    }
}
