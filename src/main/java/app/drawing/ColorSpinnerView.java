/*
 * Draws a glowing circular emblem on a black background and scatters star polygons at random
 * positions over it. The constructor sets every size as a fraction of the view width and picks a
 * two-color pair. That pair is either built from a caller color or taken as the first entry of
 * getPossibleColorList. onDraw paints the outer ring, dots and spokes in the first color, then the
 * inner strokes, two circles and stars in the second. It reuses one Paint, Path and RectF
 * throughout, and drawStar rebuilds that shared Path for each star.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import util.PathUtils;

public final class ColorSpinnerView extends PaletteView {
    /**
     * Index 0 colors the outer arcs, dots and spokes; index 1 colors everything drawn after them,
     * stars included.
     */
    public final String[] colorPair;
    /**
     * Scratch angle in degrees, overwritten before each polar computation in onDraw.
     */
    public float angleDeg;
    public final float armLength;
    /**
     * ringRadius, pointX and pointY are scratch values overwritten on each polar computation in
     * onDraw; the final ones are fixed multiples of unitSize.
     */
    public final float unitSize;    public final float innerRadius; public final float dotRadius; public final float armGap; public final float outerRadius; public float ringRadius; public float pointX; public float pointY;
    public final float coreRadius;
    public final float smallStarSize;
    public final float mediumStarSize;
    public final float largeStarSize;
    public final RectF bounds;
    public final BlurMaskFilter blurFilter;
    public final float tinyStarSize;
    public final float strokeWidth;
    public final float viewWidth;
    public final Paint paint;
    public final float centerY;
    public final float viewHeight;
    public final float centerX;
    /**
     * spikeStep, spikeLength and spikeWidth are scratch values that drawStar recomputes on every
     * call.
     */
    public int spikeStep;
    /**
     * Unseeded, so star positions change on every redraw.
     */
    public final Random random;
    public int spikeLength;
    public final Path path;
    public int spikeWidth;
    /**
     * viewWidth and viewHeight are used as given; nothing here reads the laid-out size of the
     * view.
     */
    public ColorSpinnerView(Context context, int viewWidth, int viewHeight, String initialColor) {
        super(context);
        if (initialColor != null) {
            // Prepends two hex alpha digits, so initialColor must be six RRGGBB digits for
            // Color.parseColor to accept the result in onDraw; both entries share the hue and
            // differ only in alpha.
            colorPair = new String[]{"#4D" + initialColor, "#1A" + initialColor};
        } else {
            // getPossibleColorList reads no instance fields, which matters because it runs here
            // before any field is assigned.
            colorPair = getPossibleColorList().get(0);
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Every radius and length below is a multiple of unitSize. With a width of 800 this gives
        // unitSize 8, outerRadius 240, dotRadius 40, innerRadius 200, armGap 16, armLength 72,
        // coreRadius 160 and strokeWidth 4. Only the center uses the height, so a view shorter
        // than the emblem clips it vertically.
        unitSize = this.viewWidth / 100.0F;
        centerX = this.viewWidth / 2.0F;
        centerY = this.viewHeight / 2.0F;

        outerRadius = 30.0F * unitSize;
        dotRadius = 5.0F * unitSize;
        innerRadius = 25.0F * unitSize;
        armGap = 2.0F * unitSize;
        armLength = 9.0F * unitSize;
        coreRadius = 20.0F * unitSize;
        strokeWidth = unitSize / 2.0F;
        // Star sizes step down from width/20; at width 800 they are 40, 30, 20 and 5 pixels,
        // truncated to int when passed to drawStar.
        largeStarSize = this.viewWidth / 80.0F * 4.0F;
        mediumStarSize = this.viewWidth / 80.0F * 3.0F;
        smallStarSize = this.viewWidth / 80.0F * 2.0F;
        tinyStarSize = this.viewWidth / 80.0F / 2.0F;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();
        // Radius of 8 pixels, not scaled with the view; SOLID keeps each shape opaque and adds the
        // glow outside it. It is set once in onDraw and stays on the paint for every later shape.
        blurFilter = new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.SOLID);
        random = new Random();
    }

    // Draws a star-shaped polygon of the given size with its top-left corner at (x, y)
    public final void drawStar(float x, float y, int size, Canvas canvas) {
        // Integer divisions: for size 40, spikeStep is 4, spikeLength 10, spikeWidth 2, and center
        // is x + 20. Sizes under 9 give spikeStep 0, so the lower points fall onto the center
        // column; a size of 5 also gives spikeWidth 0 and spikeLength 1.
        spikeStep = size / 9;
        spikeLength = size / 4;
        spikeWidth = size / 15;

        // path is shared with onDraw, so it is cleared before each star.
        path.reset();

        final float center = x + size / 2;

        // Ten vertices run from the top point through the right shoulder, right tip, right waist,
        // lower right point and bottom notch, then mirror on the left. Each coordinate is cast to
        // int, snapping vertices to whole pixels.
        path.moveTo((int) center, (int) y);
        path.lineTo((int) (center + spikeStep + spikeWidth / 2), (int) (y + spikeLength + spikeWidth));
        path.lineTo((int) (x + size), (int) (y + spikeLength + spikeWidth));
        path.lineTo((int) (center + spikeStep * 2), (int) (y + size / 2 + spikeLength / 2));
        path.lineTo((int) (center + spikeStep * 3), (int) (y + size));
        path.lineTo((int) center, (int) (y + size - spikeLength));
        path.lineTo((int) (center - spikeStep * 3), (int) (y + size));
        path.lineTo((int) (center - spikeStep * 2), (int) (y + size / 2 + spikeLength / 2));
        path.lineTo((int) x, (int) (y + spikeLength + spikeWidth));
        path.lineTo((int) (center - spikeStep - spikeWidth / 2), (int) (y + spikeLength + spikeWidth));
        path.close();

        // Uses whatever style, color and mask filter the caller left on paint; onDraw sets FILL
        // and the second color before its star loops.
        canvas.drawPath(path, paint);
    }
    @Override
    public List<String[]> getPossibleColorList() {
        // Builds a new list on every call, in the same order each time, so the constructor's
        // get(0) always yields the first pair below.
        List<String[]> colorList = new LinkedList<>();
        String[] colorPair;

        colorPair = new String[]{"#4D00FFFF", "#1A00FFFF"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4DFF0000","#1AFF0000"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4DFFCD02","#1AFFCD02"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D0BD318","#21A0BD318"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D87CEFA","#1A87CEFA"};
        colorList.add(colorPair);

        colorPair = new String[]{"#1Ab3ffb3","#4Db3ffb3"};
        colorList.add(colorPair);

        colorPair = new String[]{"#1AC86EDF","#4DC86EDF"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D808000","#1A808000"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4DF0A30A","#1AF0A30A"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4DA04000","#1AA04000"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4DCCCCCC","#1ACCCCCC"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D76608A","#1A76608A"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D87794E","#1A87794E"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4DD80073","#1AD80073"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D6D8764","#1A6D8764"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D825A2C","#1A825A2C"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D4d79ff","#1A4d79ff"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4Dff6600","#1Aff6600"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D6A00FF","#1A6A00FF"};
        colorList.add(colorPair);

        colorPair = new String[]{"#4D1BA1E2","#1A1BA1E2"};
        colorList.add(colorPair);
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears the previous frame, including the stars placed by the last draw.
        canvas.drawColor(Color.BLACK);

        // The first color, STROKE style and glow apply to the outer arcs, the dots and the spokes.
        paint.setColor(Color.parseColor(colorPair[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setMaskFilter(blurFilter);

        bounds.set(
                centerX - outerRadius,
                centerY - outerRadius,
                centerX + outerRadius,
                centerY + outerRadius
                  );
        // Six 40° arcs start 60° apart at 10°, leaving 20° gaps centered on 0, 60, ... 300.
        // Android measures these angles clockwise from the positive x axis. The dot loop below
        // passes those same angles to PaintUtils.
        canvas.drawArc(bounds, 10.0F, 40.0f, false, paint);
        canvas.drawArc(bounds, 70.0F, 40.0f, false, paint);
        canvas.drawArc(bounds, 130.0F, 40.0f, false, paint);
        canvas.drawArc(bounds, 190.0F, 40.0f, false, paint);
        canvas.drawArc(bounds, 250.0F, 40.0f, false, paint);
        canvas.drawArc(bounds, 310.0F, 40.0f, false, paint);

        // Each pass draws a stroked circle of dotRadius and a filled one of radius strokeWidth at
        // the point PaintUtils derives from the angle, outerRadius and center. Style and width are
        // reset each pass because the FILL at the end would otherwise carry into the next ring.
        for (int i = 0; i < 360; i += 60) {
            ringRadius = outerRadius;
            pointX = (float) PaintUtils.polarX(i, ringRadius, centerX);
            pointY = (float) PaintUtils.polarY(i, ringRadius, centerY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            canvas.drawCircle(pointX, pointY, dotRadius, paint);

            paint.setStyle(Paint.Style.FILL);

            canvas.drawCircle(pointX, pointY,strokeWidth,paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Six lines join points computed at innerRadius to the center, using the same six angles
        // as the dots.
        for (int i = 0; i < 360; i += 60) {
            ringRadius = innerRadius;
            pointX = (float) PaintUtils.polarX(i, ringRadius, centerX);
            pointY = (float) PaintUtils.polarY(i, ringRadius, centerY);

            canvas.drawLine(pointX, pointY, centerX, centerY, paint);
        }

        // Style is still STROKE from the spoke loop; from here on every shape, stars included,
        // uses the second color.
        paint.setColor(Color.parseColor(colorPair[1]));

        // Two strokes offset by armGap below and above the center. The lower one ends at the x
        // returned by PaintUtils.armEndX, and the upper one starts at the x returned by
        // PathUtils.arrowTipX.
        path.reset();
        path.moveTo(centerX - innerRadius, centerY + armGap);
        float armEndX = PaintUtils.armEndX(centerY, armLength, path, centerX, centerX, innerRadius);
        path.lineTo(armEndX, centerY + armGap);
        path.moveTo(PathUtils.arrowTipX(canvas,path,paint,centerX,innerRadius), centerY - armGap);
        path.lineTo(centerX, centerY - armLength);
        path.lineTo(centerX + innerRadius, centerY - armGap);

        canvas.drawPath(path, paint);

        path.reset();
        // Four more strokes each run from a point on innerRadius, through an offset point near the
        // center, to a point about opposite: 55 to 245, 65 to 235, 115 to 305 and 125 to 295
        // degrees. path is reset before each so only one stroke is drawn per drawPath.
        angleDeg = 55.0f;
        ringRadius = innerRadius;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.moveTo(pointX, pointY);
        path.lineTo(centerX + armLength, centerY - unitSize);
        angleDeg = 245.0f;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.lineTo(pointX, pointY);

        canvas.drawPath(path, paint);

        path.reset();
        angleDeg = 65.0f;
        ringRadius = innerRadius;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.moveTo(pointX, pointY);
        path.lineTo(centerX - armLength, centerY + unitSize);
        angleDeg = 235.0f;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.lineTo(pointX, pointY);

        canvas.drawPath(path, paint);

        path.reset();
        angleDeg = 115.0f;
        ringRadius = innerRadius;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.moveTo(pointX, pointY);
        path.lineTo(centerX + dotRadius, centerY + dotRadius);
        angleDeg = 305.0f;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.lineTo(pointX, pointY);

        canvas.drawPath(path, paint);

        path.reset();
        angleDeg = 125.0f;
        ringRadius = innerRadius;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.moveTo(pointX, pointY);
        path.lineTo(centerX - dotRadius, centerY - dotRadius);
        angleDeg = 295.0f;
        pointX = (float) PaintUtils.polarX(angleDeg, ringRadius, centerX);
        pointY = (float) PaintUtils.polarY(angleDeg, ringRadius, centerY);
        path.lineTo(pointX, pointY);

        canvas.drawPath(path, paint);

        // Full circle outlines at innerRadius and then coreRadius; each set replaces the previous
        // rectangle in the shared bounds.
        bounds.set(
                centerX - innerRadius,
                centerY - innerRadius,
                centerX + innerRadius,
                centerY + innerRadius
        );

        canvas.drawArc(bounds,0,360,false,paint);

        bounds.set(
                centerX - coreRadius,
                centerY - coreRadius,
                centerX + coreRadius,
                centerY + coreRadius
                  );
        canvas.drawArc(bounds, 0, 360, false, paint);


        // Stars are filled. nextInt throws IllegalArgumentException if the width or height
        // truncates below 1. x and y are the star's top-left corner, so stars near the right or
        // bottom edge extend past the view.
        paint.setStyle(Paint.Style.FILL);

        // 15 large, 10 medium, 8 small and 40 tiny stars, 73 per frame, drawn largest first so
        // smaller ones paint over them.
        for (int i = 0; i < 15; i++) {
            int x = random.nextInt((int) viewWidth);
            int y = random.nextInt((int) viewHeight);

            drawStar(x, y, (int) largeStarSize, canvas);
        }

        for (int i = 0; i < 10; i++) {
            int x = random.nextInt((int) viewWidth);
            int y = random.nextInt((int) viewHeight);

            drawStar(x, y, (int) mediumStarSize, canvas);
        }

        for (int i = 0; i < 8; i++) {
            int x = random.nextInt((int) viewWidth);
            int y = random.nextInt((int) viewHeight);

            drawStar(x, y, (int) smallStarSize, canvas);
        }

        for (int i = 0; i < 40; i++) {
            int x = random.nextInt((int) viewWidth);
            int y = random.nextInt((int) viewHeight);

            drawStar(x, y, (int) tinyStarSize, canvas);
        }

    }

}
