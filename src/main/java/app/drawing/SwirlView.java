/*
 * Draws a still swirl on a black background: a blurred, tinted disk at the centre, surrounded by
 * 14 concentric rings of nine quadratic bows each. The constructor scales every distance from the
 * width and keeps one six-digit colour. onDraw sets up the single shared Paint twice, once for the
 * disk and once for the ring strokes, and rebuilds one reused Path for each bow. clockwiseGroup
 * only chooses which prefix, "#4F" or "#0F", is passed along with the colour.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import app.math.TrigUtils;
import app.paint.PaintHelper;

public final class SwirlView extends PaletteView {
    public final float centerX;
    public final float centerY;
    public final float startR;
    public final boolean clockwiseGroup;
    public final float mWidth;
    public final float listX2;
    public final float listY1;
    public final float baseRadius;
    public final float ringStep;
    public final Paint mPaint;
    public final Path mPath;
    public final RectF mRectF;
    public final String[] cg;
    public final BlurMaskFilter ce;

    public SwirlView(@NonNull Context context, float w, float h, String myColor, boolean clockwise) {
        super(context);
        clockwiseGroup = clockwise;
        // Example for w = 1200: mWidth 30, ringStep 120, startR 150, listY1 22.5, baseRadius 160,
        // listX2 10.
        mWidth = w / 40;
        centerX = w / 2;
        centerY = h / 2;
        float unit = w / 15;
        ringStep = 4 * mWidth;
        startR = w / 8;
        listY1 = (float) (3 * mWidth) / 4;
        baseRadius = 2 * unit;
        listX2 = unit / 8;

        // cg keeps the colour without '#' or a prefix. myColor is used as given, and a palette
        // entry such as "#26FF0000" loses its first three characters, leaving "FF0000".
        if (myColor != null) {
            cg = new String[]{myColor};
        } else {
            List<String[]> possibleList = getPossibleColorList();
            cg = new String[]{possibleList.get(0)[0].substring(3)};
        }

        mRectF = new RectF();
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintHelper.setPrefixedColor(PathSegments.strokeWidthBuilder(mPaint, 2.2f, "#4D"), cg[0], mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        float blurR = 5 * mWidth;
        ce = new BlurMaskFilter(blurR, BlurMaskFilter.Blur.NORMAL);
    }

    @NonNull
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorStrings = new LinkedList<>();

        colorStrings.add(new String[]{"#26FF0000"});
        colorStrings.add(new String[]{"#26FFCD02"});
        colorStrings.add(new String[]{"#260BD318"});
        colorStrings.add(new String[]{"#2687CEFA"});
        colorStrings.add(new String[]{"#2601FDD7"});
        colorStrings.add(new String[]{"#26FF2D55"});
        colorStrings.add(new String[]{"#26C86EDF"});
        colorStrings.add(new String[]{"#26808000"});
        colorStrings.add(new String[]{"#26F0A30A"});
        colorStrings.add(new String[]{"#26A04000"});
        colorStrings.add(new String[]{"#26CCCCCC"});
        colorStrings.add(new String[]{"#2676608A"});
        colorStrings.add(new String[]{"#2687794E"});
        colorStrings.add(new String[]{"#26D80073"});
        colorStrings.add(new String[]{"#266D8764"});
        colorStrings.add(new String[]{"#26825A2C"});
        colorStrings.add(new String[]{"#264d79ff"});
        colorStrings.add(new String[]{"#26ff6600"});
        colorStrings.add(new String[]{"#266A00FF"});
        colorStrings.add(new String[]{"#261BA1E2"});

        return colorStrings;
    }

    /**
     * Rewritten for every bow during onDraw; the values only matter within that pass.
     */
    public float ctrlX, ctrlY, startX, startY;

    public float deltaAngle;

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        Paint paint = mPaint;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2.2f);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);

        // The disk is drawn plain black first, then again with ce's blur (radius 5 * mWidth) in
        // the tinted colour.
        paint.setColor(Color.BLACK);
        canvas.drawCircle(centerX, centerY, startR, paint);

        paint.setMaskFilter(ce);
        paint.setStyle(Paint.Style.FILL);
        if (clockwiseGroup) {
            PaintHelper.setPrefixedColor(new StringBuilder("#4F"), cg[0], paint);
        } else {
            PaintHelper.setPrefixedColor(new StringBuilder("#0F"), cg[0], paint);
        }
        canvas.drawCircle(centerX, centerY, startR, paint);


        // Second setup, for the ring strokes. reset removes the blur mask, so the bows are drawn
        // sharp with a width of mWidth / 4.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mWidth / 4);
        if (clockwiseGroup) {
            PaintHelper.setPrefixedColor(new StringBuilder("#4F"), cg[0], paint);
        } else {
            PaintHelper.setPrefixedColor(new StringBuilder("#0F"), cg[0], paint);
        }
        int numRings = 14;
        deltaAngle = 40;
        // 360 / 40 gives nine bows per ring.
        int count = (int) (360 / deltaAngle);

        for (int k = 0; k < numRings; k++) {
            // Rings step outward by ringStep. For w = 1200 the last ring (k = 13) lies 1560 beyond
            // baseRadius, so the outer rings extend past the view.
            float ringOffset = ringStep * k;
            mRectF.set(centerX - baseRadius - ringOffset, centerY - baseRadius - ringOffset,
                    centerX + baseRadius + ringOffset, centerY + baseRadius + ringOffset);

            for (int j = 0; j < count; j++) {
                Path oPath = mPath;
                oPath.reset();
                if (k % 2 == 0) {
                    // Bow j starts at angle 40j - 20 and ends at 40j - 60, which is the start
                    // angle of bow j - 1. The control point at 40j - 45 uses the much smaller
                    // radius ringOffset + listX2, which pulls each bow toward the centre. For w =
                    // 1200 and k = 0 the ends lie at radius 182.5 and the control point at 10.
                    double perRadius = listY1 + baseRadius + ringOffset;
                    startX = (float) (TrigUtils.offsetX(deltaAngle * j - (float) 20, perRadius) + centerX);
                    startY = (float) (TrigUtils.offsetY(deltaAngle * j - (float) 20, perRadius) + centerY);

                    oPath.moveTo(startX, startY);

                    double ctrlRadius = ringOffset + listX2;
                    ctrlX = (float) PathMath.polarX(deltaAngle * j - (float) 45, ctrlRadius, centerX);
                    ctrlY = (float) PathMath.polarY(deltaAngle * j - (float) 45, ctrlRadius, centerY);
                    startX = (float) PathMath.polarX(deltaAngle * j - (float) 60, perRadius, centerX);
                    startY = (float) PathMath.polarY(deltaAngle * j - (float) 60, perRadius, centerY);
                } else {
                    // odd rings are turned by a further 20 radians
                    double perRadius = listY1 + baseRadius + ringOffset;
                    // Same angles and radii as the even branch, with cos and sin computed inline,
                    // so here each bow clearly ends where the previous bow starts.
                    startX = (float) (Math.cos(Math.toRadians(deltaAngle * j - (float) 20) - 20.0) * perRadius + centerX);
                    startY = (float) (Math.sin(Math.toRadians(deltaAngle * j - (float) 20) - 20.0) * perRadius + centerY);

                    oPath.moveTo(startX, startY);

                    double ctrlRadius = ringOffset + listX2;
                    ctrlX = (float) (Math.cos(Math.toRadians(deltaAngle * j - (float) 45) - 20.0) * ctrlRadius + centerX);
                    ctrlY = (float) (Math.sin(Math.toRadians(deltaAngle * j - (float) 45) - 20.0) * ctrlRadius + centerY);
                    startX = (float) (Math.cos(Math.toRadians(deltaAngle * j - (float) 60) - 20.0) * perRadius + centerX);
                    startY = (float) (Math.sin(Math.toRadians(deltaAngle * j - (float) 60) - 20.0) * perRadius + centerY);
                }
                // The path is reset and drawn for each bow, so every bow is a separate stroke with
                // round caps.
                oPath.quadTo(ctrlX, ctrlY, startX, startY);
                canvas.drawPath(oPath, paint);
            }
        }
    }
}
