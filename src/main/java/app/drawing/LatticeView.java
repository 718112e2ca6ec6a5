/*
 * Draws a still pattern on a black background. First come two fans of straight lines: one spreads
 * from the top-left corner and one from the bottom-left corner, both to points down the right
 * edge. On top sit a triangle outline and an inner chevron near the left edge, with dots on their
 * corners. The constructor derives every size from the given width and height by integer division,
 * builds the triangle path once and sets up two paints that share one colour. onDraw reuses these
 * fields on every call and rebuilds only the two line paths used for the fans.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

import app.paint.PaintHelper;

public final class LatticeView extends PaletteView {
    public final Paint fillPaint;
    public final Paint linePaint;
    public final int height;
    public final int splitY;
    public final int radius;
    public final Path diagonalPath;
    public final Path hzPath;

    public final Path mp;

    public final int size;
    public final int w1;
    public final int w2;
    public final int halfHeight;
    public final int topY;
    public final int rowStep;
    public final int eighthHeight;
    public final String[] colors;

    public LatticeView(@NonNull Context context, int w, int h, String myColor) {
        super(context);
        System.currentTimeMillis();

        // A caller's colour gets "#33" put in front of it. Without one, this constructor takes
        // only the first palette entry.
        if (myColor != null) {
            colors = new String[]{"#33" + myColor};
        } else {
            List<String[]> possibleList = getPossibleColorList();
            colors = possibleList.get(0);
        }
        size = w;
        height = h;

        // Integer division: for w = 700, i is 20, which gives radius 40 (the x of the triangle's
        // left edge) and splitY 10 (the dot radius). Any width under 35 makes both zero.
        int i = w / 35;
        radius = i * 2;
        splitY = i / 2;

        // Example for w = 700 and h = 800: w1 233, w2 87, halfHeight 400, topY 200, rowStep 114,
        // eighthHeight 100.
        w1 = w / 3;
        w2 = w / 8;
        halfHeight = h / 2;
        topY = h / 4;
        rowStep = h / 7;
        eighthHeight = h / 8;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setDither(true);
        PaintHelper.setColorAndStroke(colors[0], linePaint, 2);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Copies every setting from linePaint, so only the stroke width and the style set below
        // differ between the two paints.
        fillPaint.set(linePaint);
        int strokeWidth = 10;
        PaintHelper.setColorAndStroke(colors[0], fillPaint, strokeWidth);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mp = new Path();
        diagonalPath = new Path();
        hzPath = new Path();

        // Outer triangle: a vertical edge at x = radius from topY to h - topY, closed through the
        // tip (w1, halfHeight). With the numbers above its corners are (40,200), (40,600) and
        // (233,400).
        float lx = radius, ly = topY, nx = w1, ny = halfHeight;
        hzPath.moveTo(lx, ly);
        hzPath.lineTo(lx, h - ly);
        hzPath.lineTo(nx, ny);
        hzPath.lineTo(lx, ly);

        // Inner open chevron, inset by eighthHeight at both ends and by w2 at the tip: (40,300),
        // (146,400), (40,500).
        float dc = eighthHeight;
        hzPath.moveTo(lx, ly + dc);
        hzPath.lineTo(nx - w2, ny);
        hzPath.lineTo(lx, h - ly - dc);
    }

    @NonNull
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorStrings = new LinkedList<>();

        colorStrings.add(new String[]{"#260BD318"});
        colorStrings.add(new String[]{"#26FFCD02"});
        colorStrings.add(new String[]{"#26FF0000"});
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

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        // Top fan of eight lines from (0,0) to the right edge at y = 0, rowStep, …, 7 * rowStep.
        // mp is reused, so without the reset it would keep every earlier segment and redraw them.
        for (int i = 0; i < 8; i++) {
            mp.reset();
            mp.moveTo(0, 0);
            mp.lineTo(size, rowStep * i);
            canvas.drawPath(mp, fillPaint);
        }


        // Bottom fan from the bottom-left corner. For i = 8 the line ends at 8 * rowStep, which
        // lies below the view whenever 8 * (h / 7) exceeds h, e.g. 912 for h = 800.
        for (int i = 8; i > 0; i--) {
            diagonalPath.reset();
            diagonalPath.moveTo(0, height);
            diagonalPath.lineTo(size, i * rowStep);
            canvas.drawPath(diagonalPath, fillPaint);
        }

        float cX = radius;
        float cY = topY;


        // The dots mark the ends of hzPath's two vertical runs, the outer triangle's corners and
        // the chevron's ends, and, below, the outer and inner tips.
        canvas.drawCircle(cX, cY, splitY, fillPaint);
        canvas.drawCircle(cX, height - cY, splitY, fillPaint);
        canvas.drawCircle(cX, cY + eighthHeight, splitY, fillPaint);
        canvas.drawCircle(cX, height - cY - eighthHeight, splitY, fillPaint);


        canvas.drawCircle(w1, halfHeight, splitY, fillPaint);
        canvas.drawCircle(w1 - w2, halfHeight, splitY, fillPaint);

        // Drawn last so the outline lies over the fans and the dots.
        canvas.drawPath(hzPath, linePaint);
    }
}
