/*
 * Paints a fixed pattern of layered polylines on a black background, with coordinates given in
 * hundredths of the width and height passed to the constructor. onDraw reuses one Paint and one
 * Path across five loops and resets the path before each polyline. The first two loops draw
 * blurred strokes and the last three draw sharp ones.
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

public final class BlurredStrokeView extends PaletteView {
    public final String[] colors;
    public final Paint paint;
    public final BlurMaskFilter blurFilter;
    /**
     * Integer division drops any remainder, so a width of 1085 gives unit 10. A size under 100
     * gives 0, which collapses that axis onto 0.
     */
    public final int unit, half;
    /**
     * These are scratch values for the draw loops, and each loop sets them again before reading
     * them.
     */
    public float offset, step;
    public final Path path;

    public BlurredStrokeView(Context context, int x, int y, String colorAddition) {
        super(context);
        if(colorAddition != null) colors = new String[]{"#26"+colorAddition, "#40"+colorAddition, "#80"+colorAddition};
        else colors = getPossibleColorList().get(0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurFilter = new BlurMaskFilter(3f, BlurMaskFilter.Blur.NORMAL);
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new CornerPathEffect(30));
        path = new Path();
        unit = x / 100;
        half = y / 100;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> stringArrays = new LinkedList<>();
        stringArrays.add(new String[]{"#2687CEFA", "#4087CEFA", "#7387CEFA"});
        stringArrays.add(new String[]{"#26FFCD02", "#40FFCD02", "#73FFCD02"});
        stringArrays.add(new String[]{"#260BD318", "#400BD318", "#730BD318"});
        stringArrays.add(new String[]{"#26FF0000", "#40FF0000", "#73FF0000"});
        stringArrays.add(new String[]{"#2601FDD7", "#4001FDD7", "#7301FDD7"});
        stringArrays.add(new String[]{"#26FF2D55", "#40FF2D55", "#73FF2D55"});
        stringArrays.add(new String[]{"#26C86EDF", "#40C86EDF", "#73C86EDF"});
        stringArrays.add(new String[]{"#26808000", "#40808000", "#73808000"});
        stringArrays.add(new String[]{"#26F0A30A", "#40F0A30A", "#73F0A30A"});
        stringArrays.add(new String[]{"#26A04000", "#40A04000", "#73A04000"});
        stringArrays.add(new String[]{"#26CCCCCC", "#40CCCCCC", "#73CCCCCC"});
        stringArrays.add(new String[]{"#2676608A", "#4076608A", "#7376608A"});
        stringArrays.add(new String[]{"#2687794E", "#4087794E", "#7387794E"});
        stringArrays.add(new String[]{"#26D80073", "#40D80073", "#73D80073"});
        stringArrays.add(new String[]{"#266D8764", "#406D8764", "#736D8764"});
        stringArrays.add(new String[]{"#26825A2C", "#40825A2C", "#73825A2C"});
        stringArrays.add(new String[]{"#264d79ff", "#404d79ff", "#734d79ff"});
        stringArrays.add(new String[]{"#26ff6600", "#40ff6600", "#73ff6600"});
        stringArrays.add(new String[]{"#266A00FF", "#406A00FF", "#736A00FF"});
        stringArrays.add(new String[]{"#261BA1E2", "#401BA1E2", "#731BA1E2"});

        return stringArrays;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // reset returns the paint to its defaults and drops the width and corner effect set in the
        // constructor, so every frame rebuilds its settings here.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2f);
        paint.setMaskFilter(blurFilter);

        offset = 0f;
        // Twenty polylines, each moving one unit right and half a unit down from the last. At i=0
        // the points are (0,20), (10,20), (10,70), (90,70), (90,60), (100,60) in units; at i=19,
        // with offset 9.5, they run from (19,29.5) to (90.5,50.5).
        for(float i = 0; i < 20; i += 1){
            path.reset();
            path.moveTo(unit * i, (offset + 20) * half);
            path.lineTo(unit * (i + 10), (offset + 20) * half);
            path.lineTo(unit * (i + 10), (70 - offset) * half);
            path.lineTo(unit * (90 - i), (70 - offset) * half);
            path.lineTo(unit * (90 - i), (60 - offset) * half);
            path.lineTo(unit * (100 - (i / 2)), (60 - offset) * half);

            canvas.drawPath(path, paint);
            offset += 0.5f;
        }

        offset = 0f;
        step = 1f;
        paint.setColor(Color.parseColor(colors[1]));
        // The float i steps by 0.5 while below 10, which gives 20 passes, and step widens the
        // inner legs by one unit each pass. The first pass runs from (40,0) to (80,90), and the
        // last from (49.5,28.5) through (39,44.5) to (61,80.5).
        for(float i = 0; i < 10; i += 0.5){
            path.reset();
            path.moveTo(unit * (40 + i), half * offset * 3);
            path.lineTo(unit * (40 + i), (35 + offset) * half);
            path.lineTo(unit * (20 - 1 + step), (35 + offset) * half);
            path.lineTo(unit * (20 - 1 + step), (65 -offset) * half);
            path.lineTo(unit * (80 + 1 - step), (65 -offset) * half);
            path.lineTo(unit * (80 + 1 - step), (90 -offset) * half);

            canvas.drawPath(path, paint);
            offset += 0.5f;
            step += 1f;
        }

        // This reset removes the blur mask, so the three loops below draw sharp strokes.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 2f);
        offset = 0f;
        // Steps of 0.7 below 15 give 22 passes, with i running up to 14.7. The first L shape is
        // (65,25), (80,25), (80,30).
        for(float i = 0; i < 15; i += 0.7f){
            path.reset();
            path.moveTo(unit * (65 - i), (offset + 25) * half);
            path.lineTo(unit * (80 - i), (offset + 25) * half);
            path.lineTo(unit * (80 - i), (offset + 30) * half);

            canvas.drawPath(path, paint);
            offset += 0.5f;
        }

        paint.setColor(Color.parseColor(colors[0]));
        offset = 0f;
        // Steps of 0.8 below 17 give 22 passes, and each L moves left by i and down by offset from
        // (91,30), (100,30), (100,37).
        for(float i = 0; i < 17; i += 0.8f){
            path.reset();
            path.moveTo(unit * (91 - i), (offset + 30) * half);
            path.lineTo(unit * (100 - i), (offset + 30) * half);
            path.lineTo(unit * (100 - i), (offset + 37) * half);

            canvas.drawPath(path, paint);
            offset += 0.5f;
        }

        paint.setColor(Color.parseColor(colors[1]));
        offset = 0f;
        // Twenty brackets two units wide, with i running up to 28.5. Their vertical span shrinks
        // by 0.8 per pass, from 40..60 down to 47.6..52.4.
        for(float i = 0; i < 30; i += 1.5){
            path.reset();
            path.moveTo(unit * (98 - i), (offset + 40) * half);
            path.lineTo(unit * (100 - i), (offset + 40) * half);
            path.lineTo(unit * (100 - i), (60 - offset) * half);
            path.lineTo(unit * (98 - i), (60 - offset) * half);

            canvas.drawPath(path, paint);
            offset += 0.4f;
        }
    }
}
