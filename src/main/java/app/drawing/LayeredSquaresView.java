/*
 * Covers a black background with a staggered grid of nested squares in one color. onDraw sets up
 * both paints, then makes thirteen rows of drawSquare calls, alternating between six large squares
 * and five smaller ones that sit between the large columns. strokeWidth, one sixtieth of the
 * width, sets the sizes and the horizontal spacing, and scale, one hundredth of the height, places
 * the rows. drawSquare shares the Path and the angle and x fields as scratch space, and it leaves
 * strokePaint in fill mode, which is why it sets the stroke style again on entry.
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

public final class LayeredSquaresView extends PaletteView {
    public final String[] colors;
    public final Paint strokePaint, blurPaint;
    public final BlurMaskFilter blurFilter;
    /**
     * For example, a width of 1080 gives strokeWidth 18, and a height of 2000 gives scale 20.
     */
    public final float strokeWidth, scale;
    public final Path path;
    /**
     * drawSquare overwrites these at every vertex, so between calls they hold only the last values
     * written.
     */
    public float angle, x;

    public LayeredSquaresView(Context context, float x, float y, String colorAddition, boolean strongColor) {
        super(context);
        if(colorAddition != null){
            // Two-digit alpha bytes go in front of colorAddition. strongColor picks the stronger
            // "#4D" over "#1A" for the first and last entries.
            if(strongColor) colors = new String[]{"#4D"+colorAddition, "#12"+colorAddition, "#4D"+colorAddition};
            else colors = new String[]{"#1A"+colorAddition, "#12"+colorAddition, "#1A"+colorAddition};
        }
        else colors = getPossibleColorList().get(0);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new CornerPathEffect(30));
        path = new Path();
        strokeWidth = x / 60f;
        scale = y / 100f;
        angle = 0f;
        // The constructor's x parameter shadows this field, hence this.x.
        this.x = 0f;
        // The blur has radius 5 and NORMAL style, and onDraw attaches it only to blurPaint.
        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
    }

    // draws three nested squares with corners at 0, 90, 180 and 270 degrees around (centerx, centery)
    public final void drawSquare(float centerx, float centery, float apothem, Canvas canvas){
        // Outer square at the full apothem. The fifth point repeats the first before close().
        path.reset();
        angle = 0f;
        // pointX gets the literal angle and pointY gets the angle field, and the two hold the same
        // value at each vertex.
        x = (float) ShapeGeometry.pointX(0, apothem, centerx);
        path.moveTo(x, (float) ShapeGeometry.pointY(angle, apothem, centery));
        angle = 90f;
        x = (float) ShapeGeometry.pointX(90, apothem, centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem, centery));
        angle = 180f;
        x = (float) ShapeGeometry.pointX(180, apothem, centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem, centery));
        angle = 270f;
        x = (float) ShapeGeometry.pointX(270, apothem, centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem, centery));
        angle = 0f;
        x = (float) ShapeGeometry.pointX(0, apothem, centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem, centery));
        path.close();

        // Width and style are set again because the previous call left strokePaint at half width
        // in FILL style.
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, strokePaint);
        // The blurred half-width stroke is laid over the sharp stroke along the same outline.
        canvas.drawPath(path, blurPaint);

        path.reset();
        angle = 0f;
        // The middle square is inset by two stroke widths. With strokeWidth 18 and apothem 126 it
        // sits at 90 and is stroked at half width.
        x = (float) ShapeGeometry.pointX(0, apothem - (2 * strokeWidth), centerx);
        path.moveTo(x, (float) ShapeGeometry.pointY(angle, apothem - (2 * strokeWidth), centery));
        angle = 90f;
        x = (float) ShapeGeometry.pointX(90, apothem - (2 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (2 * strokeWidth), centery));
        angle = 180f;
        x = (float) ShapeGeometry.pointX(180, apothem - (2 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (2 * strokeWidth), centery));
        angle = 270f;
        x = (float) ShapeGeometry.pointX(270, apothem - (2 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (2 * strokeWidth), centery));
        angle = 0f;
        x = (float) ShapeGeometry.pointX(0, apothem - (2 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (2 * strokeWidth), centery));
        path.close();

        strokePaint.setStrokeWidth(strokeWidth / 2f);
        canvas.drawPath(path, strokePaint);
        canvas.drawPath(path, blurPaint);

        path.reset();
        angle = 0f;
        // The inner square is inset by four stroke widths and filled. For the small squares, with
        // apothem 5*strokeWidth, this leaves 1*strokeWidth, so every inset stays positive for the
        // sizes onDraw uses.
        x = (float) ShapeGeometry.pointX(0, apothem - (4 * strokeWidth), centerx);
        path.moveTo(x, (float) ShapeGeometry.pointY(angle, apothem - (4 * strokeWidth), centery));
        angle = 90f;
        x = (float) ShapeGeometry.pointX(90, apothem - (4 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (4 * strokeWidth), centery));
        angle = 180f;
        x = (float) ShapeGeometry.pointX(180, apothem - (4 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (4 * strokeWidth), centery));
        angle = 270f;
        x = (float) ShapeGeometry.pointX(270, apothem - (4 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (4 * strokeWidth), centery));
        angle = 0f;
        x = (float) ShapeGeometry.pointX(0, apothem - (4 * strokeWidth), centerx);
        path.lineTo(x, (float) ShapeGeometry.pointY(angle, apothem - (4 * strokeWidth), centery));
        path.close();

        // FILL stays set on return, and the next call restores STROKE at its start.
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> stringArrays = new LinkedList<>();
        // The third entries have no alpha prefix, which parseColor treats as opaque. onDraw reads
        // only colors[0].
        stringArrays.add(new String[]{"#3387CEFA", "#1A87CEFA", "#87CEFA"});
        stringArrays.add(new String[]{"#33FFCD02", "#1AFFCD02", "#FFCD02"});
        stringArrays.add(new String[]{"#330BD318", "#1A0BD318", "#0BD318"});
        stringArrays.add(new String[]{"#33FF0000", "#1AFF0000", "#FF0000"});
        stringArrays.add(new String[]{"#3301FDD7", "#1A01FDD7", "#01FDD7"});
        stringArrays.add(new String[]{"#33FF2D55", "#1AFF2D55", "#FF2D55"});
        stringArrays.add(new String[]{"#33C86EDF", "#1AC86EDF", "#C86EDF"});
        stringArrays.add(new String[]{"#33808000", "#1A808000", "#808000"});
        stringArrays.add(new String[]{"#33F0A30A", "#1AF0A30A", "#F0A30A"});
        stringArrays.add(new String[]{"#33A04000", "#1AA04000", "#A04000"});
        stringArrays.add(new String[]{"#33CCCCCC", "#1ACCCCCC", "#CCCCCC"});
        stringArrays.add(new String[]{"#3376608A", "#1A76608A", "#76608A"});
        stringArrays.add(new String[]{"#3387794E", "#1A87794E", "#87794E"});
        stringArrays.add(new String[]{"#33D80073", "#1AD80073", "#D80073"});
        stringArrays.add(new String[]{"#336D8764", "#1A6D8764", "#6D8764"});
        stringArrays.add(new String[]{"#33825A2C", "#1A825A2C", "#825A2C"});
        stringArrays.add(new String[]{"#334d79ff", "#1A4d79ff", "#4d79ff"});
        stringArrays.add(new String[]{"#33ff6600", "#1Aff6600", "#ff6600"});
        stringArrays.add(new String[]{"#336A00FF", "#1A6A00FF", "#6A00FF"});
        stringArrays.add(new String[]{"#331BA1E2", "#1A1BA1E2", "#1BA1E2"});

        return stringArrays;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // reset clears the constructor's corner effect and width, so strokePaint is rebuilt on
        // every frame. blurPaint is not reset; it only gets the same values again.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setColor(Color.parseColor(colors[0]));
        blurPaint.setStrokeWidth(strokeWidth / 2f);
        blurPaint.setMaskFilter(blurFilter);

        // Large rows place centers at i*strokeWidth for i = 0, 14, …, 70 with apothem
        // 7*strokeWidth. With strokeWidth 18 the last center is at 1260, beyond a width of 1080.
        for (int i = 0; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 8 * scale, 7 *strokeWidth, canvas);
        }
        // Small rows use i = 7, 21, …, 63, which is five squares halfway between the large
        // columns, with apothem 5*strokeWidth.
        for (int i = 7; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 16 * scale, 5 *strokeWidth, canvas);
        }
        for (int i = 0; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 24 * scale, 7 *strokeWidth, canvas);
        }
        for (int i = 7; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 32 * scale, 5 *strokeWidth, canvas);
        }
        for (int i = 0; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 40 * scale, 7 *strokeWidth, canvas);
        }
        for (int i = 7; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 48 * scale, 5 *strokeWidth, canvas);
        }
        for (int i = 0; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 56 * scale, 7 *strokeWidth, canvas);
        }
        for (int i = 7; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 64 * scale, 5 *strokeWidth, canvas);
        }
        for (int i = 0; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 72 * scale, 7 *strokeWidth, canvas);
        }
        for (int i = 7; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 80 * scale, 5 *strokeWidth, canvas);
        }
        for (int i = 0; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 88 * scale, 7 *strokeWidth, canvas);
        }
        for (int i = 7; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 96 * scale, 5 *strokeWidth, canvas);
        }
        // This last row sits at 104*scale, so its centers lie below the view's bottom edge at
        // 100*scale.
        for (int i = 0; i <= 70; i += 14) {
            drawSquare(i *strokeWidth, 104 * scale, 7 *strokeWidth, canvas);
        }
    }
}
