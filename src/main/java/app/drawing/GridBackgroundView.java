/*
 * Draws a black background covered by a square grid. The spacing comes from the width alone, so
 * cells stay square whatever the height. The constructor fixes color, size and spacing and
 * prepares linePaint. onDraw reads only those final fields, so a size change needs a new instance.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.paint.PaintUtils;

import java.util.LinkedList;
import java.util.List;

public final class GridBackgroundView extends PaletteView {
    public final String[] colors;
    public final int height;
    public final Paint linePaint;
    public final int step;
    public final int width;

    public GridBackgroundView(Context context, int width, int height, String colors) {
        super(context);
        System.currentTimeMillis();
        // A caller color is six hex digits that get an alpha pair prepended; null uses palette
        // entry 0 as it stands.
        if (colors != null) {
            this.colors = new String[]{"#33" + colors};
        } else {
            this.colors = getPossibleColorList().get(0);
        }
        this.width = width;
        this.height = height;
        // Below width 35 step is 0 and onDraw draws no lines. For width 700, step is 20 and
        // vertical lines fall at x = 0, 20, ..., 680.
        this.step = width / 35;
        // Paint.set copies every setting of this temporary paint into linePaint, including the
        // STROKE style. applyColorWidth then runs again on linePaint with 3.0f, overriding the
        // earlier 4.0f call wherever both touch the same settings.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PaintUtils.applyColorWidth(this.colors[0], paint, 4.0f);
        paint.setStyle(Paint.Style.STROKE);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.set(paint);
        PaintUtils.applyColorWidth(this.colors[0], this.linePaint, 3.0f);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#2687CEFA"});
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#2601FDD7"});
        list.add(new String[]{"#26b3ffb3"});
        list.add(new String[]{"#26C86EDF"});
        list.add(new String[]{"#26808000"});
        list.add(new String[]{"#26F0A30A"});
        list.add(new String[]{"#26A04000"});
        list.add(new String[]{"#26CCCCCC"});
        list.add(new String[]{"#2676608A"});
        list.add(new String[]{"#2687794E"});
        list.add(new String[]{"#26D80073"});
        list.add(new String[]{"#266D8764"}); // green
        list.add(new String[]{"#26825A2C"}); // brown
        list.add(new String[]{"#264d79ff"}); // blue
        list.add(new String[]{"#26ff6600"}); // orange
        list.add(new String[]{"#266A00FF"}); // indigo
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // With step 0 the loops below would never advance, so drawing stops after the black fill.
        if (this.step == 0) {
            return;
        }
        for (int i = 0; i < this.width; i += this.step) {
            canvas.drawLine((float) i, 0.0f, (float) i, (float) this.height, this.linePaint);
        }
        // Rows use the same step as columns: height 1200 with step 20 gives lines at y = 0 through
        // 1180. A line exactly at width or height is never drawn.
        for (int i = 0; i < this.height; i += this.step) {
            canvas.drawLine(0.0f, (float) i, (float) this.width, (float) i, this.linePaint);
        }
    }
}
