/*
 * Draws a path supplied from outside the class onto a black background, layering two paints on the
 * same outline.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;
import java.util.List;

public final class PaintedPathView extends PaletteView {
    public Path path;
    public Paint paint, accentPaint;
    /**
     * This class assigns none of these fields. path, paint and accentPaint must be set before the
     * first draw, because onDraw passes them straight to drawPath.
     */
    public String[] colors;

    public PaintedPathView(Context context) {
        super(context);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> stringArrays = new LinkedList<>();
        // Twenty one-entry sets, each an "#AARRGGBB" string with the same alpha prefix.
        stringArrays.add(new String[]{"#2600FFFF"});
        stringArrays.add(new String[]{"#26FF0000"});
        stringArrays.add(new String[]{"#26FFCD02"});
        stringArrays.add(new String[]{"#260BD318"});
        stringArrays.add(new String[]{"#2687CEFA"});
        stringArrays.add(new String[]{"#26b3ffb3"});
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
        canvas.drawPath(path, paint);
        canvas.drawPath(path, accentPaint);
        // Drawing with paint again after accentPaint puts the base stroke back on top of the
        // accent.
        canvas.drawPath(path, paint);
    }
}
