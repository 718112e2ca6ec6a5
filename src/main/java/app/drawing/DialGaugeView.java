/*
 * Paints a decorative dial in one pass of onDraw. It fills the canvas black and then with a
 * background paint, draws concentric rings, arc segments and two filled wedges around (centerX,
 * centerY), then 36 radial tick lines, and finally columns of random two-character text. onDraw
 * creates none of the paints, the oval, the path, the colour array or the Random it uses, so they
 * must be assigned before the first draw. strokePaint, bounds and wedgePath are reused and
 * reconfigured step by step, so each step depends on what the steps before it left set.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import app.geometry.PolarMath;
import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Draws a dial with rings, tick lines and columns of random text.
 */
final public class DialGaugeView extends PaletteView {

    /**
     * Only hands the context to the superclass; every drawing field starts null or zero and must
     * be assigned before onDraw runs.
     */
    public DialGaugeView(Context context) {
        super(context);
    }

    /**
     * Each entry is a pair of #AARRGGBB strings with the same RGB digits and alpha 33 then 26;
     * onDraw in this class reads only colors[0].
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> result = new LinkedList<>();
        result.add(new String[]{"#3301FDD7", "#2601FDD7"});
        result.add(new String[]{"#33FFCD02", "#26FFCD02"});
        result.add(new String[]{"#330BD318", "#260BD318"});
        result.add(new String[]{"#3387CEFA", "#2687CEFA"});
        result.add(new String[]{"#33FF0000", "#26FF0000"});
        result.add(new String[]{"#33FF2D55", "#26FF2D55"});
        result.add(new String[]{"#33C86EDF", "#26C86EDF"});
        result.add(new String[]{"#33808000", "#26808000"});
        result.add(new String[]{"#33F0A30A", "#26F0A30A"});
        result.add(new String[]{"#33A04000", "#26A04000"});
        result.add(new String[]{"#33CCCCCC", "#26CCCCCC"});
        result.add(new String[]{"#3376608A", "#2676608A"});
        result.add(new String[]{"#3387794E", "#2687794E"});
        result.add(new String[]{"#33D80073", "#26D80073"});
        result.add(new String[]{"#336D8764", "#266D8764"});
        result.add(new String[]{"#33825A2C", "#26825A2C"});
        result.add(new String[]{"#334d79ff", "#264d79ff"});
        result.add(new String[]{"#33ff6600", "#26ff6600"});
        result.add(new String[]{"#336A00FF", "#266A00FF"});
        result.add(new String[]{"#331BA1E2", "#261BA1E2"});
        return result;
    }

    /**
     * Shared by every ring, arc, wedge and tick; a setting stays in force until a later step
     * changes it or calls reset, so moving a step can change how the steps after it look.
     */
    public Paint strokePaint;
    public Paint backgroundPaint;
    public RectF bounds;
    public Path wedgePath;
    public int strokeBase;
    public int thinStroke;
    public int innerRadius;
    public int dialViewSize, centerX, centerY;
    public int innerInset;
    public int tempSize;
    public int pathInset;
    public int ringWidth;
    public DashPathEffect dashEffect;
    /**
     * Reassigned to dialViewSize * 48 / 100 partway through onDraw, after two rings have already
     * read it, so on later draws those rings use the value left by the previous draw.
     */
    public int radius;
    public int diameter;
    public int tickX, tickY;
    public int tickRadius;
    public double angleRad;
    public String[] colors;

    public int rowCount;
    public Paint textPaint;
    public Paint labelPaint;

    /**
     * One generator feeds all 16 text columns, so every draw advances it and the text differs
     * between draws.
     */
    public Random random;
    public int labelOffsetX;
    public int labelInset;
    public int labelX2;
    public int midLabelX;
    public int farRightX;
    public int rightLabelX;
    public int leftLabelX;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // backgroundPaint is painted over the black fill, so a translucent background colour shows
        // as a tint on black.
        canvas.drawPaint(backgroundPaint);

        //Draw the outermost rings
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(strokeBase / 8f);
        strokePaint.setColor(Color.parseColor(colors[0]));

        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(thinStroke);
        strokePaint.setStyle(Style.STROKE);
        // Two thin full circles, one of radius innerRadius and one innerInset smaller.
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        bounds.set(centerX - innerRadius + innerInset, centerY - innerRadius + innerInset, centerX + innerRadius - innerInset, centerY + innerRadius - innerInset);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);
        strokePaint.setStrokeWidth(strokeBase);

        // The five thick arcs sit on the smaller circle; angles run clockwise from the positive x
        // axis, so they cover 135–195, 210–270, 285–305, 320–20 through 0, and 50–110 degrees,
        // with gaps between them.
        bounds.set(centerX - innerRadius + innerInset, centerY - innerRadius + innerInset, centerX + innerRadius - innerInset, centerY + innerRadius - innerInset);
        canvas.drawArc(bounds, 135, 60, false, strokePaint);
        canvas.drawArc(bounds, 210, 60, false, strokePaint);
        canvas.drawArc(bounds, 285, 20, false, strokePaint);
        canvas.drawArc(bounds, 320, 60, false, strokePaint);
        canvas.drawArc(bounds, 50, 60, false, strokePaint);

        // A black ring at radius innerRadius - strokeBase paints over anything drawn beneath it,
        // so it has to come after the segments.
        strokePaint.setStrokeWidth(innerInset);
        strokePaint.setColor(Color.BLACK);
        bounds.set(centerX - innerRadius + strokeBase, centerY - innerRadius + strokeBase, centerX + innerRadius - strokeBase, centerY + innerRadius - strokeBase);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);
        canvas.drawArc(bounds, 110, 180, false, strokePaint);

        strokePaint.setColor(Color.parseColor(colors[0]));

        // A half-size: with centerX 500 and strokeBase 20 it is 460, and the two 160-degree arcs
        // below, 330–130 and 150–310, leave 20-degree gaps.
        tempSize = centerX - strokeBase * 2;
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(strokeBase);
        bounds.set(centerX - tempSize + thinStroke, centerY - tempSize + thinStroke, centerX + tempSize - thinStroke, centerY + tempSize - thinStroke);
        canvas.drawArc(bounds, 330, 160, false, strokePaint);
        canvas.drawArc(bounds, 150, 160, false, strokePaint);

        // dashEffect stays on strokePaint until the reset below.
        tempSize = centerX - pathInset + ringWidth - thinStroke;
        bounds.set(centerX - tempSize + thinStroke, centerY - tempSize + thinStroke, centerX + tempSize - thinStroke, centerY + tempSize - thinStroke);
        strokePaint.setStrokeWidth(ringWidth);
        strokePaint.setPathEffect(dashEffect);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        tempSize = centerX - strokeBase * 2;
        // The oval's half-size is tempSize / 2 + tempSize / 5, or 0.7 × tempSize; 322 when
        // tempSize is 460.
        bounds.set(centerX - tempSize / 2f - tempSize / 5f, centerY - tempSize / 2f - tempSize / 5f, centerX + tempSize / 2f + tempSize / 5f, centerY + tempSize / 2f + tempSize / 5f);
        // reset clears the dash and every other setting, so anti-aliasing, colour, style and width
        // are set again.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(innerInset);
        canvas.drawArc(bounds, 310, 200, false, strokePaint);
        canvas.drawArc(bounds, 180, 100, false, strokePaint);

        // Builds an annular sector: an outer arc from 5 to 85 degrees, a straight join to an oval
        // of half the size, an arc back from 85 to 5, then close() back to the start.
        wedgePath.reset();
        bounds.set(centerX - tempSize + thinStroke, centerY - tempSize + thinStroke, centerX + tempSize - thinStroke, centerY + tempSize - thinStroke);
        wedgePath.arcTo(bounds, 5, 80);
        bounds.set(centerX - tempSize / 2f, centerY - tempSize / 2f, centerX + tempSize / 2f, centerY + tempSize / 2f);
        wedgePath.arcTo(bounds, 85, -80);
        wedgePath.close();
        // Filled, then stroked 5 pixels wide, so the outline extends 2.5 pixels past the fill.
        strokePaint.setStyle(Style.FILL);
        strokePaint.setStrokeWidth(innerInset);
        canvas.drawPath(wedgePath, strokePaint);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(5);
        canvas.drawPath(wedgePath, strokePaint);

        // Same construction for a larger sector from 120 degrees round to 335.
        wedgePath.reset();
        bounds.set(centerX - tempSize + thinStroke, centerY - tempSize + thinStroke, centerX + tempSize - thinStroke, centerY + tempSize - thinStroke);
        wedgePath.arcTo(bounds, 120, 215);
        bounds.set(centerX - tempSize / 2f, centerY - tempSize / 2f, centerX + tempSize / 2f, centerY + tempSize / 2f);
        wedgePath.arcTo(bounds, 335, -215);
        wedgePath.close();
        strokePaint.setStyle(Style.FILL);
        strokePaint.setStrokeWidth(5);
        canvas.drawPath(wedgePath, strokePaint);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(5);
        canvas.drawPath(wedgePath, strokePaint);

        // The dash has to be set again here because the earlier reset removed it.
        tempSize = radius - strokeBase * 3 + ringWidth;
        bounds.set(centerX - tempSize / 2f, centerY - tempSize / 2f, centerX + tempSize / 2f, centerY + tempSize / 2f);
        strokePaint.setStrokeWidth(strokeBase / 3f);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setPathEffect(dashEffect);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        tempSize = radius - strokeBase * 12;
        bounds.set(centerX - tempSize - tempSize / 2f, centerY - tempSize - tempSize / 2f, centerX + tempSize + tempSize / 2f, centerY + tempSize + tempSize / 2f);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(ringWidth);

        // This reset drops that dash again, so the ring on the 1.5 × tempSize oval set just above
        // is drawn solid.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);

        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(ringWidth);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        tempSize = radius - strokeBase * 12;
        bounds.set(centerX - tempSize, centerY - tempSize, centerX + tempSize, centerY + tempSize);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(innerInset + ringWidth);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        bounds.set(centerX - thinStroke, centerY - thinStroke, centerX + thinStroke, centerY + thinStroke);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(innerInset);
        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        // With dialViewSize 1000, radius becomes 480 and tickRadius 10. drawLine ignores FILL and
        // uses the diameter / 50 stroke width, while drawCircle fills the dots.
        radius = dialViewSize * 48 / 100;
        strokePaint.setStyle(Style.FILL);
        strokePaint.setStrokeWidth(diameter / 50f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        tickRadius = dialViewSize / 100;

        // Tick lines every 10 degrees, with dots on the right-hand part of the dial
        for (int angleInDegrees = 0; angleInDegrees <= 350; angleInDegrees += 10) {
            angleRad = (angleInDegrees * Math.PI) / 180.0;
            // Coordinates are truncated to int. Of the 36 angles, the 18 from 0 to 80 and from 270
            // to 350 also get a dot.
            tickX = (int) PolarMath.pointX(angleRad, radius, centerX);
            tickY = (int) PaintHelper.pointY(angleRad, radius, centerY);

            canvas.drawLine(centerX, centerY, tickX, tickY, strokePaint);

            if (angleInDegrees <= 80 || angleInDegrees >= 270) {
                canvas.drawCircle(tickX, tickY, tickRadius, strokePaint);
            }
        }

        // Each loop draws a column of two-character random strings every innerInset pixels,
        // stopping before rowCount. At an innerInset of zero or below the loops would never end,
        // so they are skipped. New strings are made on each draw, so the text changes on every
        // redraw.
        if (innerInset <= 0) {
            return;
        }
        // With rowCount 500 and innerInset 40, each column gets rows at 0, 40, … 480, thirteen
        // strings.
        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), 0, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), labelOffsetX, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), labelX2, rowY, labelPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), farRightX - labelInset, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), midLabelX + thinStroke, rowY, textPaint);
        }

        

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), leftLabelX, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), leftLabelX + innerInset, rowY, labelPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), leftLabelX + strokeBase * 4, rowY, labelPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), rightLabelX, rowY, labelPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), rightLabelX + innerInset - thinStroke, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            // From here x values are taken from dialViewSize, e.g. dialViewSize - leftLabelX puts
            // a column as far from the right edge as leftLabelX is from the left.
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), dialViewSize - leftLabelX - innerInset, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), dialViewSize - leftLabelX + thinStroke, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), dialViewSize - midLabelX, rowY, labelPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), dialViewSize - labelX2 - strokeBase - thinStroke, rowY, labelPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), dialViewSize - labelX2 + thinStroke, rowY, textPaint);
        }

        for (int rowY = 0; rowY < rowCount; rowY += innerInset) {
            canvas.drawText(PaintUtils.randomString(random, 2, new StringBuilder("")), dialViewSize - labelOffsetX, rowY, textPaint);
        }
    }

}
