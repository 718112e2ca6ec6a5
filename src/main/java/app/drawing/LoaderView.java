/*
 * Draws a static decorative loader image on a black background, tinted with a single line colour
 * that is either passed in or taken from the first palette entry. The constructor derives every
 * size from the view width and height. onDraw then layers, in order: six ring outlines, a fan of
 * crossing lines, a dashed centre disc, random dots, a translucent triangle, and six rings with
 * small dots. All of these are drawn with one shared Paint whose state is reset between steps.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.TrigUtils;
import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class LoaderView extends PaletteView {
    public final boolean strongColor;
    public final float width;
    public final float height;
    public final float radius;
    public final String[] colorPair;
    public final Path path;
    public final Paint paint;
    public final float centerX;
    public final float centerY;
    public final float gridStep;
    public final DashPathEffect dashEffect;
    public final Random random;
    public final CircleShape shapeBuilder;

    public LoaderView(
            Context context,
            float viewWidth,
            float viewHeight,
            String lineColor,
            boolean strongColor) {
        super(context);
        this.strongColor = strongColor;
        width = viewWidth;
        height = viewHeight;
        // Base unit for stroke widths and spacing. A 700-pixel-wide view gives 20; radius is then
        // 700 / 2 / 4 = 87.5.
        gridStep = viewWidth / 35;
        centerX = width / 2;
        centerY = height / 2;
        radius = centerX / 4;
        if (lineColor != null) {
            colorPair = new String[] {lineColor};
        } else {
            // With no colour given, the first palette entry "#26FF0000" loses its first three
            // characters, leaving the six hex digits "FF0000" to be combined with a prefix later.
            colorPair = new String[] {getPossibleColorList().get(0)[0].substring(3)};
        }
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.2F);
        if (strongColor) {
            // The prefix passed depends on strongColor: "#80" when it is set, "#4D" otherwise. The
            // same choice is repeated before each coloured draw in onDraw.
            PaintHelper.applyColor(new StringBuilder("#80"), colorPair[0], paint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#4D"), colorPair[0], paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // One builder is reused for every circle, so each drawPath of its path must come right
        // after the matching setCircle.
        shapeBuilder = new CircleShape();
        dashEffect = new DashPathEffect(new float[] {10, 25}, 0);
        random = new Random();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        final List<String[]> options = new LinkedList<>();
        options.add(new String[] {"#26FF0000"});
        options.add(new String[] {"#26FFCD02"});
        options.add(new String[] {"#260BD318"});
        options.add(new String[] {"#2687CEFA"});
        options.add(new String[] {"#2601FDD7"});
        options.add(new String[] {"#26FF2D55"});
        options.add(new String[] {"#26C86EDF"});
        options.add(new String[] {"#26808000"});
        options.add(new String[] {"#26F0A30A"});
        options.add(new String[] {"#26A04000"});
        options.add(new String[] {"#26CCCCCC"});
        options.add(new String[] {"#2676608A"});
        options.add(new String[] {"#2687794E"});
        options.add(new String[] {"#26D80073"});
        options.add(new String[] {"#266D8764"});
        options.add(new String[] {"#26825A2C"});
        options.add(new String[] {"#264d79ff"});
        options.add(new String[] {"#26ff6600"});
        options.add(new String[] {"#266A00FF"});
        options.add(new String[] {"#261BA1E2"});
        return options;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Black background
        canvas.drawColor(Color.BLACK);
        // The angle is never reset, so the second six-step loop continues from 450 after this loop
        // adds 6 × 60.
        int startAngle = 90;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gridStep / 6);
        paint.setColor(Color.BLACK);
        // Six shapes placed every 60 degrees around the center
        for (int i = 1; i <= 6; i++) {
            shapeBuilder.setCircle(
                    (float) (TrigUtils.pointX(startAngle, radius * 4) + centerX),
                    (float) (TrigUtils.pointY(startAngle, radius * 4) + centerY),
                    radius * 220 / 100);
            canvas.drawPath((Path) shapeBuilder.path, paint);
            startAngle += 60;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gridStep / 10);
        if (strongColor) {
            PaintHelper.applyColor(new StringBuilder("#80"), colorPair[0], paint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#4D"), colorPair[0], paint);
        }
        // Diagonal lines across the whole view
        for (int startX = 0; startX < width; startX += Math.max(1, gridStep)) {
            canvas.drawLine(startX, 0, width - startX, height, paint);
        }
        // The dash pattern of 10 on and 25 off stays on the paint until paint.reset below.
        paint.setPathEffect(dashEffect);
        shapeBuilder.setCircle(centerX, centerY, centerX);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // A black fill of radius centerX blanks the middle of the line fan before the dashed
        // outline is stroked over it.
        canvas.drawPath((Path) shapeBuilder.path, paint);
        paint.setStrokeWidth(gridStep / 4);
        paint.setStyle(Paint.Style.STROKE);
        if (strongColor) {
            PaintHelper.applyColor(new StringBuilder("#80"), colorPair[0], paint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#4D"), colorPair[0], paint);
        }
        canvas.drawPath((Path) shapeBuilder.path, paint);
        if (strongColor) {
            PaintHelper.applyColor(new StringBuilder("#80"), colorPair[0], paint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#4D"), colorPair[0], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Random dots scattered in a square around the center
        for (int i = 0; i < 250; i++)
            canvas.drawCircle(
                    centerX - (radius * 2) + random.nextInt((int) (centerX + (radius * 2) - (centerX - (radius * 2)))),
                    centerY - (radius * 2) + random.nextInt((int) (centerY + (radius * 2) - (centerY - (radius * 2)))),
                    gridStep / 8,
                    paint);
        // reset clears the dash effect and all earlier settings, so anti-aliasing has to be turned
        // on again.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(gridStep / 6);
        if (strongColor) {
            PaintHelper.applyColor(new StringBuilder("#80"), colorPair[0], paint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#4D"), colorPair[0], paint);
        }
        path.reset();
        path.moveTo(centerX, centerY - (radius * 3));
        // The triangle's apex sits 3 × radius above the centre. Its base corners sit 1.5 × radius
        // + gridStep below it and 2.5 × radius + gridStep to either side.
        path.lineTo(centerX + ((radius * 5) / 2) + gridStep, (centerY + ((radius * 3) / 2) + gridStep));
        path.lineTo(centerX - ((radius * 5) / 2) - gridStep, (centerY + ((radius * 3) / 2) + gridStep));
        path.close();
        paint.setStyle(Paint.Style.FILL);
        if (strongColor) {
            // The fill uses lighter prefixes than the outlines. The same paint colour is kept for
            // the rings and dots in the loop below.
            PaintHelper.applyColor(new StringBuilder("#4D"), colorPair[0], paint);
        } else {
            PaintHelper.applyColor(new StringBuilder("#1A"), colorPair[0], paint);
        }
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(gridStep / 3);
        for (int i = 1; i <= 6; i++) {
            paint.setStyle(Paint.Style.STROKE);
            // Each ring's centre is offset from the view centre by the same 1.5 × radius used as
            // its own radius.
            canvas.drawCircle((float) (TrigUtils.pointX(startAngle, radius * 3 / 2) + centerX),
                    (float) (TrigUtils.pointY(startAngle, radius * 3 / 2) + centerY),
                    radius * 3 / 2,
                    paint);
            paint.setStyle(Paint.Style.FILL);
            // PaintUtils receives the centre coordinate itself, unlike the TrigUtils calls above,
            // which have the centre added afterwards.
            canvas.drawCircle((float) PaintUtils.offsetX(startAngle, radius / 4, centerX),
                    (float) PaintUtils.offsetY(startAngle, radius / 4, centerY),
                    radius / 4,
                    paint);
            startAngle += 60;
        }
    }
}
