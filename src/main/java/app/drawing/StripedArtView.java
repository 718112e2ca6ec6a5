/*
 * Paints an abstract striped picture on black from three shades of one colour. It layers full-view
 * diagonal hatching, black panels with their own stripes, a gradient-shaded band of slanted lines,
 * a centred emblem and random speckles. The constructor fixes colours and sizes, all derived from
 * unit (a fiftieth of the width) and unitY (a hundredth of the height). onDraw then reconfigures
 * the three shared paints and the single path in a fixed order, so each step relies on the paint
 * state the previous one left. Speckle positions come from the random field and change on every
 * redraw.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import app.path.PathUtils;

public final class StripedArtView extends PaletteView {

    public final float width;
    public final float height;
    public final float unit;
    public final float unitY;
    public final float centerX;
    public final float centerY;

    public float diagonal;
    public float angle;
    public float pointX;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint dotPaint;
    public final Path path;
    public final Random random;
    public final LinearGradient gradient;
    public final CornerPathEffect cornerEffect;
    public final String[] colors;
    public final float stepSmall;
    public final float stepMedium;
    public final float stepLarge;
    public final float stepXLarge;
    public final float inset3;
    public final float inset4;
    public final float inset5;
    public final float capWidth;
    public final float offsetX;

    /**
     * colorCode must be six hex digits so the built strings parse. preferLight picks the alpha
     * pairs 66 and 4D instead of 33 and 1A, giving more opaque tints, and index 2 is always the
     * opaque colour.
     */
    public StripedArtView(Context context, float width, float height, String colorCode, boolean preferLight) {
        super(context);
        
        if (colorCode != null) {
            if (preferLight) {
                colors = new String[]{"#66" + colorCode, "#4D" + colorCode, "#" + colorCode};
            } else {
                colors = new String[]{"#33" + colorCode, "#1A" + colorCode, "#" + colorCode};
            }
        } else {
            colors = getPossibleColorList().get(0);
        }
        
        this.width = width;
        this.height = height;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new CornerPathEffect(30));
        
        path = new Path();
        
        // unitY makes y positions read as percentages of the height, so 65 * unitY is 65% of the
        // way down. With width 600, unit is 12, capWidth 144 and offsetX 180.
        unit = width / 50;
        unitY = height / 100;
        centerX = width / 2;
        centerY = height / 2;
        
        diagonal = width + height;
        angle = 0;
        pointX = 0;
        random = new Random();
        
        // Vertical gradient for the middle stripes: the opaque colour down to 60% of the height,
        // blending to the lighter tint by 90%, and clamped to that tint below.
        gradient = new LinearGradient(centerX, 0, centerX, height,
                new int[]{Color.parseColor(colors[2]), Color.parseColor(colors[1])},
                new float[]{0.6F, 0.9F},
                Shader.TileMode.CLAMP);
        
        cornerEffect = new CornerPathEffect(50);
        
        stepSmall = unit * 1.5F;
        stepMedium = unit * 2.5F;
        stepLarge = unit * 3.3F;
        stepXLarge = unit * 3.8F;
        inset3 = unit * 3;
        inset4 = unit * 4;
        inset5 = unit * 5;
        capWidth = unit * 12;
        offsetX = unit * 15;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#3387CEFA", "#1A87CEFA", "#87CEFA"});
        list.add(new String[]{"#33FFCD02", "#1AFFCD02", "#FFCD02"});
        list.add(new String[]{"#330BD318", "#1A0BD318", "#0BD318"});
        list.add(new String[]{"#33FF0000", "#1AFF0000", "#FF0000"});
        list.add(new String[]{"#3301FDD7", "#1A01FDD7", "#01FDD7"});
        list.add(new String[]{"#33FF2D55", "#1AFF2D55", "#FF2D55"});
        list.add(new String[]{"#33C86EDF", "#1AC86EDF", "#C86EDF"});
        list.add(new String[]{"#33808000", "#1A808000", "#808000"});
        list.add(new String[]{"#33F0A30A", "#1AF0A30A", "#F0A30A"});
        list.add(new String[]{"#33A04000", "#1AA04000", "#A04000"});
        list.add(new String[]{"#33CCCCCC", "#1ACCCCCC", "#CCCCCC"});
        list.add(new String[]{"#3376608A", "#1A76608A", "#76608A"});
        list.add(new String[]{"#3387794E", "#1A87794E", "#87794E"});
        list.add(new String[]{"#33D80073", "#1AD80073", "#D80073"});
        list.add(new String[]{"#336D8764", "#1A6D8764", "#6D8764"});
        list.add(new String[]{"#33825A2C", "#1A825A2C", "#825A2C"});
        list.add(new String[]{"#334d79ff", "#1A4d79ff", "#4d79ff"});
        list.add(new String[]{"#33ff6600", "#1Aff6600", "#ff6600"});
        list.add(new String[]{"#336A00FF", "#1A6A00FF", "#6A00FF"});
        list.add(new String[]{"#331BA1E2", "#1A1BA1E2", "#1BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // reset discards the constructor's stroke setup and any shader or path effect left from
        // the previous draw, so each frame starts from the same paint.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor(colors[1]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(unit / 3);

        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(unit / 4);

        // Diagonal hatching at 135 degrees across the whole view
        for (int i = 0; i <= 200; i++) {
            // 201 lines start at x = i * unit along the top edge, so start points run to 200
            // units, four times the width. diagonal and angle are set again on every pass.
            path.reset();
            float startX = i * unit;
            path.moveTo(startX, 0);
            diagonal = height + width;
            angle = 135;
            pointX = (float) PolarMath.pointX(135F, diagonal, startX);
            float endY = (float) PolarMath.pointY(angle, diagonal, 0.0);
            path.lineTo(pointX, endY);
            canvas.drawPath(path, strokePaint);
        }

        path.reset();
        // Black wedge in the lower left, from 65% down the left edge out to offsetX at 75%, then
        // curved to the bottom-left corner over the hatching.
        path.moveTo(0, 65 * unitY);
        path.lineTo(offsetX, 75 * unitY);
        PathUtils.quadCurve(path, offsetX, height, 0, height);
        canvas.drawPath(path, fillPaint);

        path.reset();
        // Black strip capWidth wide down the right edge. The 100 lines after it restripe the
        // strip, each dropping 8% of the height across it.
        path.moveTo(width, 0);
        path.lineTo(width - capWidth, 0);
        path.lineTo(width - capWidth, height);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, fillPaint);

        for (int i = 0; i < 100; i++) {
            path.reset();
            path.moveTo(width - capWidth, i * unitY);
            path.lineTo(width, (i + 8) * unitY);
            canvas.drawPath(path, strokePaint);
        }

        path.reset();
        path.moveTo(width, 60 * unitY);
        path.lineTo(width - capWidth, 70 * unitY);
        PathUtils.quadCurve(path, width - capWidth, height, width, height);
        canvas.drawPath(path, fillPaint);

        path.reset();
        // Black panel between offsetX and the right strip, which receives the gradient stripes
        // below.
        path.moveTo(offsetX, 0);
        path.lineTo(width - capWidth, 25 * unitY);
        path.lineTo(width - capWidth, 70 * unitY);
        PathUtils.quadCurve(path, offsetX, 90 * unitY, offsetX, 0);
        canvas.drawPath(path, fillPaint);

        // About 115 lines (y = 1, 2.3, ... 149.2) each fall 25% of the height from left to right,
        // coloured by the gradient shader. Rows past 100 start below the view.
        strokePaint.setShader(gradient);
        for (float y = 1; y < 150; y += 1.3F) {
            path.reset();
            path.moveTo(offsetX, unitY * y);
            path.lineTo(width - capWidth, (y + 25) * unitY);
            canvas.drawPath(path, strokePaint);
        }

        // Centre emblem outline
        strokePaint.setPathEffect(cornerEffect);
        // The gradient shader is still on strokePaint here, since nothing clears it until the
        // reset below. The corner effect rounds the emblem's joins.
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor(colors[0]));
        // The emblem outline is mirrored about centerX, from a top point 5 units above centre down
        // to a bottom point 5 units below.
        path.reset();
        path.moveTo(centerX, centerY - inset5);
        path.lineTo(centerX + unit, centerY - inset4);
        path.lineTo(centerX + inset4, centerY - inset3);
        path.lineTo(centerX + inset4, centerY - inset3);
        path.lineTo(centerX + stepXLarge, centerY - unit * 2);
        path.lineTo(centerX + stepLarge, centerY);
        path.lineTo(centerX + stepMedium, centerY + inset3);
        path.lineTo(centerX, centerY + inset5);
        path.lineTo(centerX, centerY + inset5);
        path.lineTo(centerX - stepMedium, centerY + inset3);
        path.lineTo(PathUtils.curveX(centerX, stepLarge, path, centerY, centerX, stepXLarge), centerY - unit * 2);
        path.lineTo(centerX - inset4, centerY - inset3);
        path.lineTo(centerX - inset4, centerY - inset3);
        PathUtils.quadCurve(path, centerX - unit, centerY - inset4, centerX, centerY - inset5);

        // The black fill with a half-unit stroke is drawn first, so the coloured strokePaint pass
        // lands on top of it.
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(unit / 2);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // Clears the shader and corner effect so the arch and circle get plain outlines in
        // colors[0].
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(unit / 3);

        fillPaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(centerX - unit, centerY + inset3);
        path.lineTo(centerX - unit, centerY - unit);
        PathUtils.quadCurve(path, centerX + unit, centerY - unit, centerX + unit, centerY + inset3);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        // Circle of radius 2 units centred 1.5 units above the centre, filled black and then
        // outlined.
        canvas.drawCircle(centerX, centerY - stepSmall, unit * 2, fillPaint);
        canvas.drawCircle(centerX, centerY - stepSmall, unit * 2, strokePaint);

        fillPaint.setStyle(Paint.Style.FILL);
        // The arch is filled again without an outline, painting black over the part of the circle
        // that lies inside it.
        path.reset();
        path.moveTo(centerX - unit, centerY + inset3);
        path.lineTo(centerX - unit, centerY - unit);
        PathUtils.quadCurve(path, centerX + unit, centerY - unit, centerX + unit, centerY + inset3);
        canvas.drawPath(path, fillPaint);

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setDither(true);
        dotPaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStrokeWidth(3);
        dotPaint.setColor(Color.parseColor(colors[1]));

        // Random speckles
        for (int i = 0; i < width / 3; i++) {
            // Draws width / 3 dots of radius width / 200, for example 200 dots of radius 3 at
            // width 600. nextInt needs width and height of at least 1 after the int cast.
            canvas.drawCircle(random.nextInt((int) width), random.nextInt((int) height), width / 200, dotPaint);
        }
    }
}
