/*
 * Paints the view split down the middle: the left half opaque black and the right half one
 * translucent color, taken from the caller's hex string with a #66 alpha prefix or from the single
 * default palette.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class SplitBarLoader extends PaletteView {

    public final Paint paint;
    public final String[] colors;
    public final int width;
    public final int height;

    public SplitBarLoader(Context context, int width, int height, String color) {
        super(context);

        // The color must be six hex digits without '#', otherwise Color.parseColor throws when
        // onDraw first runs.
        if (color != null) {
            colors = new String[]{"#66" + color};
        } else {
            colors = getPossibleColorList().get(0);
        }

        this.width = width;
        this.height = height;

        final int segmentWidth = width / 35;
        final int gapSize = segmentWidth / 6;

        final Path path = new Path();
        final RectF rect = new RectF();
        final Random random = new Random();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final DashPathEffect effect = new DashPathEffect(new float[] {gapSize,gapSize}, segmentWidth/4.0F);
        final BlurMaskFilter filter = segmentWidth > 0
                ? new BlurMaskFilter(segmentWidth, BlurMaskFilter.Blur.NORMAL) : null;
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> colorList = new LinkedList<>();
        colorList.add(new String[]{"#1A00ff00"});
        return colorList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The split uses integer division; with width 101 the left half covers 0 to 50 and the
        // right 50 to 101, so the two meet with no gap.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, width / 2, height, paint);

        // Nothing is painted under the right half first, so its translucent color blends with
        // whatever lies behind the view.
        paint.setColor(Color.parseColor(colors[0]));
        canvas.drawRect(width / 2, 0, width, height, paint);
    }
}
