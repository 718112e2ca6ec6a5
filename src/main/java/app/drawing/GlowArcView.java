/*
 * Paints a tiled backdrop over black in which each grid cell gets a glowing upper arc, an
 * inverted-U outline with a long left leg, and a small filled tab, all sized from a unit of one
 * hundredth of the view width. The constructor fixes the colors and every dimension once. onDraw
 * reuses one RectF and one Path for every cell. Each stroked shape is drawn three times, first
 * black, then with a blurred color, then with a sharp one, which builds the glow.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

public final class GlowArcView extends PaletteView {
    public final BlurMaskFilter blurFilter;
    public final Paint shadowPaint;
    public final Paint maskedPaint;
    public final Paint glowPaint;
    public final RectF arcBounds;
    public final Path arcPath;
    public final String[] colors;
    public final float unit;
    public final float viewHeight;
    public final float viewWidth;
    public final float hookWidth;
    public final float hookInset;
    public final float hookHeight;
    public final float tailRadius;
    public final float arcRadius;

    public GlowArcView(Context context, int width, int height, String extractedColor) {
        super(context);
        if (extractedColor != null) {
            // A non-null color is expected as six hex digits, so each prefix yields an #AARRGGBB
            // string: the first entry gets the 0x33 alpha and the second the lower 0x26 alpha.
            // Nothing parses these strings here, so a malformed value only throws when onDraw
            // calls Color.parseColor.
            colors = new String[]{"#33".concat(extractedColor), "#26".concat(extractedColor)};
        } else {
            colors = getPossibleColorList().get(0);
        }
        viewWidth = width;
        viewHeight = height;
        // Example: a width of 1080 gives a unit of 10.8, an arc radius of 108 and a hook
        // half-width of 75.6.
        unit = viewWidth / 100f;

        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
        arcPath = new Path();

        hookWidth = 7 * unit;
        hookInset = unit / 2f;
        hookHeight = 6 * unit;
        tailRadius = unit * 2f;
        arcRadius = unit * 10f;
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        LinkedList<String[]> list = new LinkedList<>();
        list.add(new String[]{"#336e52ec", "#266e52ec"});
        list.add(new String[]{"#33FF0000", "#26FF0000"});
        list.add(new String[]{"#33FFCD02", "#26FFCD02"});
        list.add(new String[]{"#330BD318", "#260BD318"});
        list.add(new String[]{"#3387CEFA", "#2687CEFA"});
        list.add(new String[]{"#33b3ffb3", "#26b3ffb3"});
        list.add(new String[]{"#33C86EDF", "#26C86EDF"});
        list.add(new String[]{"#33808000", "#26808000"});
        list.add(new String[]{"#33F0A30A", "#26F0A30A"});
        list.add(new String[]{"#33A04000", "#26A04000"});
        list.add(new String[]{"#33CCCCCC", "#26CCCCCC"});
        list.add(new String[]{"#3376608A", "#2676608A"});
        list.add(new String[]{"#3387794E", "#2687794E"});
        list.add(new String[]{"#33D80073", "#26D80073"});
        list.add(new String[]{"#336D8764", "#266D8764"});
        list.add(new String[]{"#33825A2C", "#26825A2C"});
        list.add(new String[]{"#334d79ff", "#264d79ff"});
        list.add(new String[]{"#33ff6600", "#26ff6600"});
        list.add(new String[]{"#336A00FF", "#266A00FF"});
        list.add(new String[]{"#331BA1E2", "#261BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Rows step 16 units and columns step 13 units, and the columns run to twice the view
        // width. The width must be positive, because a zero unit makes both steps zero and the
        // loops never advance.
        for (float y = 0f; y <= viewHeight; y += 16 * unit) {
            for (float x = 0f; x <= viewWidth * 2; x += 13 * unit) {
                // These settings are reapplied in every cell because the tab at the end of the
                // cell leaves shadowPaint set to fill and tinted; without the reset, the next
                // cell's arc and hook would be filled instead of stroked.
                shadowPaint.setStyle(Paint.Style.STROKE);
                shadowPaint.setColor(Color.BLACK);
                shadowPaint.setStrokeWidth(unit);
                glowPaint.setStyle(Paint.Style.STROKE);
                glowPaint.setColor(Color.parseColor(colors[1]));
                glowPaint.setStrokeWidth(unit);
                maskedPaint.setMaskFilter(blurFilter);
                maskedPaint.setStyle(Paint.Style.STROKE);
                maskedPaint.setColor(Color.parseColor(colors[0]));
                maskedPaint.setStrokeWidth(unit);
                // Android measures angles clockwise from three o'clock, so starting at 230 degrees
                // and sweeping 80 degrees traces the top of the circle around the cell point,
                // passing straight up at 270.
                arcBounds.set(x - arcRadius, y - arcRadius, x + arcRadius, y + arcRadius);
                canvas.drawArc(arcBounds, 230f, 80f, false, shadowPaint);
                canvas.drawArc(arcBounds, 230f, 80f, false, maskedPaint);
                canvas.drawArc(arcBounds, 230f, 80f, false, glowPaint);
                arcPath.reset();
                // The left leg rises from 9 units below the row, less the inset, to the row
                // itself. The arc then covers the upper half of an oval 12 units tall, starting at
                // the point where the leg ends.
                arcPath.moveTo((x - hookWidth) + hookInset, (9 * unit) + y - hookInset);
                arcPath.lineTo((x - hookWidth) + hookInset, y);
                arcBounds.set((x - hookWidth) + hookInset, y - hookHeight, (x + hookWidth) - hookInset, y + hookHeight);
                arcPath.arcTo(arcBounds, 180f, 180f, true);
                canvas.drawPath(arcPath, shadowPaint);
                canvas.drawPath(arcPath, maskedPaint);
                canvas.drawPath(arcPath, glowPaint);
                shadowPaint.setStyle(Paint.Style.FILL);
                shadowPaint.setColor(Color.parseColor(colors[1]));
                arcPath.reset();
                arcPath.moveTo(x - tailRadius, y + hookHeight);
                arcPath.lineTo(x - tailRadius, y + unit);
                arcBounds.set(x - tailRadius, y - unit, x + tailRadius, y + tailRadius);
                // Example with unit 10: the oval spans y-10 to y+20, so the arc starts at (x-20,
                // y+5), just above where the leg stopped at y+10. forceMoveTo opens a new contour
                // there, and filling closes it along the base at y+60, which gives a dome on a
                // rectangle.
                arcPath.arcTo(arcBounds, 180f, 180f, true);
                arcPath.lineTo(x + tailRadius, y + hookHeight);
                arcPath.lineTo(x - tailRadius, y + hookHeight);
                canvas.drawPath(arcPath, shadowPaint);
            }
        }
    }
}
