/*
 * Draws concentric stroked octagons on a black background, with each radius a fixed multiple of
 * the one before. The paint and the geometry are fixed at construction. onDraw rebuilds one shared
 * Path for each octagon, takes its vertices from TrigUtils.polarX and PaintUtils.polarY, and
 * strokes it.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.math.TrigUtils;
import app.paint.PaintUtils;

import java.util.LinkedList;
import java.util.List;

public final class ExpandingPolygonView extends PaletteView {
    public final String[] colors;
    public final Paint paint;
    /**
     * radius holds half the width and is passed to polarX in the same position where polarY
     * receives centerY. size holds the full height and bounds the loop.
     */
    public final float radius, centerY, size;
    public Path path;

    public ExpandingPolygonView(Context context, int width, int height, String colorAddition) {
        super(context);
        // A one-entry set. colors[0] goes to PaintUtils.applyColor, and the "#4D" prefix sits in
        // front of colorAddition.
        if(colorAddition != null) colors = new String[]{"#4D"+colorAddition};
        else colors = getPossibleColorList().get(0);
        radius = width / 2f;
        size = height;
        centerY = height / 2f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        PaintUtils.applyColor(colors[0], paint, 2f);
        paint.setStyle(Paint.Style.STROKE);
        // Round joins and caps soften the eight corners. onDraw never resets this paint, so these
        // settings last for every frame.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        path = new Path();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> stringArrays = new LinkedList<>();
        stringArrays.add(new String[]{"#2687CEFA"});
        stringArrays.add(new String[]{"#26FFCD02"});
        stringArrays.add(new String[]{"#260BD318"});
        stringArrays.add(new String[]{"#26FF0000"});
        stringArrays.add(new String[]{"#2601FDD7"});
        stringArrays.add(new String[]{"#26FF2D55"});
        stringArrays.add(new String[]{"#26C86EDF"});
        stringArrays.add(new String[]{"#26808000"});
        stringArrays.add(new String[]{"#26F0A30A"});
        stringArrays.add(new String[]{"#26A04000"});
        stringArrays.add(new String[]{"#26CCCCCC"});
        stringArrays.add(new String[]{"#2676608A"});
        stringArrays.add(new String[]{"#2687794E"});
        stringArrays.add(new String[]{"#26D80073"});
        stringArrays.add(new String[]{"#266D8764"});
        stringArrays.add(new String[]{"#26825A2C"});
        stringArrays.add(new String[]{"#264d79ff"});
        stringArrays.add(new String[]{"#26ff6600"});
        stringArrays.add(new String[]{"#266A00FF"});
        stringArrays.add(new String[]{"#261BA1E2"});

        return stringArrays;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        float desiredRadius = 1f;
        // concentric octagons, each 9% larger than the last, until past 1.2 times the height
        while(desiredRadius < size * 1.2){
            int points = 8;
            // The vertices are π/4 radians apart, so their angles run from 0 to 7π/4, and close()
            // adds the eighth edge back to the start.
            double angle = (Math.PI * 2) / points;

            path.reset();
            path.moveTo((float) TrigUtils.polarX(0, desiredRadius, radius), (float) PaintUtils.polarY(0, desiredRadius, centerY));
            for (int i = 1; i < points; i++) {
                path.lineTo((float) TrigUtils.polarX(angle * i, desiredRadius, radius), (float) PaintUtils.polarY(angle * i, desiredRadius, centerY));
            }
            path.close();

            this.path = path;
            canvas.drawPath(path, paint);
            desiredRadius += desiredRadius * 0.09f;
        }
    }
}
