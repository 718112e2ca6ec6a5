package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Stands in for the wallpaper styles whose picture is missing from the app: black with one solid
 * disc in the theme colour, so the style still shows and can be applied.
 */
public final class PlaceholderPatternView extends PaletteView {

    /** colors[0] is the disc colour, "#AARRGGBB". */
    public String[] colors;
    /**
     * Set by the factory branches that configure a style inline; the placeholder draws from
     * colors[0] and its own size only.
     */
    public int viewWidth, viewHeight, unit, radius;
    public Paint paint, gradientPaint;
    public Path path;
    public RectF rect;
    public double angle;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlaceholderPatternView(Context context) {
        super(context);
    }

    /** colorHex is six hex digits without '#'; null takes the first palette entry. */
    public PlaceholderPatternView(Context context, int width, int height, String colorHex, boolean strongColor) {
        super(context);
        if (colorHex != null) {
            colors = new String[]{(strongColor ? "#80" : "#4D") + colorHex};
        } else {
            colors = getPossibleColorList().get(0);
        }
        viewWidth = width;
        viewHeight = height;
    }

    public PlaceholderPatternView(Context context, int width, int height, String colorHex) {
        this(context, width, height, colorHex, true);
    }

    /** For the square styles sized by width alone. */
    public PlaceholderPatternView(Context context, int width, String colorHex, boolean strongColor) {
        this(context, width, width, colorHex, strongColor);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#4D01FDD7"});
        list.add(new String[]{"#4DFFCD02"});
        list.add(new String[]{"#4D0BD318"});
        list.add(new String[]{"#4D87CEFA"});
        list.add(new String[]{"#4DFF0000"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        float w = getWidth();
        float h = getHeight();
        discPaint.setStyle(Paint.Style.FILL);
        discPaint.setColor(Color.parseColor(colors[0]));
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 4f, discPaint);
    }
}
