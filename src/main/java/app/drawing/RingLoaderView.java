/*
 * Draws a target on a black background: 49 thin concentric rings centered two thirds of the way
 * across and down the view, each overlaid with a thicker 210-degree arc whose start turns 20
 * degrees back from ring to ring, giving a spiral sweep. The constructor picks the color pair,
 * derives integer sizes from the passed width and sets up two stroke paints and a fixed small
 * center rectangle. onDraw reuses ringRect for every ring.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class RingLoaderView extends PaletteView {
    public final int strokeUnit;
    public final int centerX;
    public final int centerY;
    public final RectF bounds;
    public final RectF ringRect;
    public final Paint strokePaint;
    public final Paint arcPaint;
    public final String[] colors;

    public RingLoaderView(Context context, int size, int height, String color, boolean strong) {
        super(context);
        System.currentTimeMillis();
        if (color != null) {
            // a strong color uses more opaque alpha prefixes
            if (strong) {
                colors = new String[]{"#73" + color, "#66" + color};
            } else {
                colors = new String[]{"#33" + color, "#26" + color};
            }
        } else {
            // The default is the first palette pair, which is already in full "#AARRGGBB" form.
            colors = getPossibleColorList().get(0);
        }
        // All of these use integer division. For size 300 and height 600: strokeUnit = 7, centerX
        // = 200, centerY = 400.
        strokeUnit = size / 40;
        centerX = size - size / 3;
        centerY = height - height / 3;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor(colors[0]));
        strokePaint.setStrokeWidth(strokeUnit / 5);
        strokePaint.setStyle(Paint.Style.STROKE);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(Color.parseColor(colors[0]));
        arcPaint.setStrokeWidth(strokeUnit / 3);
        arcPaint.setStyle(Paint.Style.STROKE);

        bounds = new RectF();
        bounds.set(centerX - strokeUnit / 2, centerY - strokeUnit / 2, centerX + strokeUnit / 2, centerY + strokeUnit / 2);
        ringRect = new RectF();
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#260BD318", "#1A0BD318"});
        colorList.add(new String[]{"#26FFCD02", "#1AFFCD02"});
        colorList.add(new String[]{"#26FF0000", "#1AFF0000"});
        colorList.add(new String[]{"#2687CEFA", "#1A87CEFA"});
        colorList.add(new String[]{"#2601FDD7", "#1A01FDD7"});
        colorList.add(new String[]{"#26FF2D55", "#1AFF2D55"});
        colorList.add(new String[]{"#26C86EDF", "#1AC86EDF"});
        colorList.add(new String[]{"#26808000", "#1A808000"});
        colorList.add(new String[]{"#26F0A30A", "#1AF0A30A"});
        colorList.add(new String[]{"#26A04000", "#1AA04000"});
        colorList.add(new String[]{"#26CCCCCC", "#1ACCCCCC"});
        colorList.add(new String[]{"#2676608A", "#1A76608A"});
        colorList.add(new String[]{"#2687794E", "#1A87794E"});
        colorList.add(new String[]{"#26D80073", "#1AD80073"});
        colorList.add(new String[]{"#266D8764", "#1A6D8764"});
        colorList.add(new String[]{"#26825A2C", "#1A825A2C"});
        colorList.add(new String[]{"#264d79ff", "#1A4d79ff"});
        colorList.add(new String[]{"#26ff6600", "#1Aff6600"});
        colorList.add(new String[]{"#266A00FF", "#1A6A00FF"});
        colorList.add(new String[]{"#261BA1E2", "#1A1BA1E2"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        canvas.drawArc(bounds, 0, 360, false, strokePaint);

        // concentric rings, each with a partial arc rotated further than the last
        for (int i = 2, n = 0; i < 100; i += 2, n += 20) {
            ringRect.set(centerX - strokeUnit * i, centerY - strokeUnit * i, centerX + strokeUnit * i, centerY + strokeUnit * i);
            canvas.drawArc(ringRect, 0, 360, false, strokePaint);
            // A negative sweep runs counterclockwise. The first arc goes from 100 to -110 degrees
            // and the next starts at 80. By the last ring n is 960, so the start of -860 equals
            // 220 degrees.
            canvas.drawArc(ringRect, 100 - n, -210, false, arcPaint);
        }
    }
}
