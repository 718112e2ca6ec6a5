/*
 * Paints a black background scattered with small round speckles and a hundred blurred gem-shaped
 * pentagons, each with a black outline and black facet lines, all in one color chosen at
 * construction. The constructor fixes every size from the given width and height and builds one
 * Paint and one Path that onDraw reuses for every shape. Speckle and gem positions come from fresh
 * random numbers on each draw, so the picture changes whenever the view is redrawn. The boolean
 * picks the stronger or weaker alpha prefix for every fill.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.paint.PaintUtils;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import trig.TrigUtils;
import weather.data.LauncherUtils;

public final class BlurSpeckle extends PaletteView {

    public final String[] colors;
    public final Random random;
    public final float viewWidth;
    public final float viewHeight;
    public final Paint paint;
    public final BlurMaskFilter blurFilter;
    public final Path trianglePath;
    public final float blurRadius;
    public final boolean filled;

    public float speckleRadius;
    public float triangleSize;
    public float offsetX;

    public BlurSpeckle(Context context, int width, int height, String color, boolean b) {
        super(context);
        filled = b;
        // A caller-supplied color is stored as given, so it must be bare hex digits without '#',
        // because onDraw prepends a '#'-and-alpha prefix to it; with null, substring(3) drops the
        // leading "#26" of the first palette entry to leave its six color digits.
        if (color!=null)
            colors = new String[]{color};
        else
            colors = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        viewWidth = width;
        viewHeight = height;
        // blurRadius scales with width: a width of 600 gives 15, so the blur filter radius below
        // is 45 and the stroke width set in onDraw is 2.5.
        blurRadius = viewWidth/40f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trianglePath = new Path();
        // SOLID blur keeps each shape's interior solid and adds a blurred halo outside it, so each
        // gem gets a soft glow of radius blurRadius*3.
        blurFilter = new BlurMaskFilter(blurRadius*3f, BlurMaskFilter.Blur.SOLID);
        random = new Random();
    }

    /**
     * Every entry holds one eight-digit color whose leading alpha pair is "26"; the constructor
     * reads only the first entry.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#26FFCD02"});
        list.add(new String[]{"#26FF0000"});
        list.add(new String[]{"#260BD318"});
        list.add(new String[]{"#2687CEFA"});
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
        list.add(new String[]{"#266D8764"});
        list.add(new String[]{"#26825A2C"});
        list.add(new String[]{"#264d79ff"});
        list.add(new String[]{"#26ff6600"});
        list.add(new String[]{"#266A00FF"});
        list.add(new String[]{"#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);

        Paint paint1 = paint;
        if (filled)
            PaintUtils.applyPrefixedColor(new StringBuilder("#66"), colors[0], paint1);
        else
            PaintUtils.applyPrefixedColor(new StringBuilder("#4D"), colors[0], paint1);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(blurRadius / 6f);
        speckleRadius = viewWidth / 200f;
        // Random.nextInt needs a positive bound, so width and height must be at least 1; the count
        // scales with width, e.g. 600 px gives 200 speckles of radius 3.
        for (int i = 0; i < viewWidth / 3; i++) {
            canvas.drawCircle(random.nextInt((int) viewWidth),
                    random.nextInt((int) viewHeight), speckleRadius, paint1);
        }
        for (int i = 0; i < 100; i++) {
            // Gem half-size is 2% of the height: a height of 1000 gives 20, so each gem spans 40
            // px across.
            triangleSize = viewHeight * 2 / 100f;
            offsetX = LauncherUtils.randomInt((int) viewWidth);
            float y = LauncherUtils.randomInt((int) viewHeight);
            float x = offsetX;
            float triSize = triangleSize;
            if (filled)
                PaintUtils.applyPrefixedColor(new StringBuilder("#4D"), colors[0], paint1);
            else
                PaintUtils.applyPrefixedColor(new StringBuilder("#26"), colors[0], paint1);
            paint1.setStyle(Paint.Style.FILL);
            paint1.setMaskFilter(blurFilter);
            Path mPath0 = trianglePath;
            mPath0.reset();
            // Outline runs tip (x, y+s), left (x-s, y-2s/3), upper-left (x-2s/3, y-s), upper-right
            // and right, back to the tip; with s = 20 the top edge is 26.7 px wide and the sides
            // meet 13.3 px above the centre.
            mPath0.moveTo(x, y + triSize);
            float midX = x - triSize;
            float midY = y - triSize * 2 / 3;
            mPath0.lineTo(midX, midY);
            mPath0.lineTo(x - triSize * 2 / 3, y - triSize);
            mPath0.lineTo(x + triSize * 2 / 3, y - triSize);
            mPath0.lineTo(x + triSize, midY);
            mPath0.lineTo(x, y + triSize);
            canvas.drawPath(mPath0, paint1);
            // reset clears color, style and the blur mask together, so the outline after it is
            // drawn unblurred; anti-aliasing and stroke width must then be set again by hand.
            paint1.reset();
            paint1.setAntiAlias(true);
            paint1.setStrokeWidth(blurRadius / 6f);
            TrigUtils.applyStyle(paint1, Paint.Style.STROKE, "#000000");
            canvas.drawPath(mPath0, paint1);

            if (filled)
                PaintUtils.applyPrefixedColor(new StringBuilder("#4D"), colors[0], paint1);
            else
                PaintUtils.applyPrefixedColor(new StringBuilder("#26"), colors[0], paint1);
            // The black set here replaces the color applied just above, so the facet lines draw in
            // opaque black with the outline's stroke settings.
            paint1.setColor(Color.parseColor("#000000"));
            // The moveTo calls split this path into three separate strokes: a horizontal line
            // joining the two side vertices and two lines from the upper corners down to the tip,
            // which form the facets.
            mPath0.reset();
            mPath0.moveTo(midX, midY);
            mPath0.lineTo(x + triSize, midY);
            mPath0.moveTo(x - triSize * 2 / 3, y - triSize);
            mPath0.lineTo(x, y + triSize);
            mPath0.moveTo(x + triSize * 2 / 3, y - triSize);
            mPath0.lineTo(x, y + triSize);
            canvas.drawPath(mPath0, paint1);
            if (filled)
                PaintUtils.applyPrefixedColor(new StringBuilder("#66"), colors[0], paint1);
            else
                PaintUtils.applyPrefixedColor(new StringBuilder("#4D"), colors[0], paint1);
        }
    }
}
