package app.paint;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Paint and geometry steps of the pattern views: each sets a colour, style or stroke, or adds to a
 * path, and hands back a value computed from its remaining arguments.
 */
public final class PaintHelper {

    private PaintHelper() {
    }

    /** Completes the "#AA" prefix in builder with the colour digits and sets the result on paint. */
    public static void applyColor(StringBuilder builder, String color, Paint paint) {
        builder.append(color);
        paint.setColor(Color.parseColor(builder.toString()));
    }

    public static void applyAlphaColor(StringBuilder builder, String color, Paint paint) {
        applyColor(builder, color, paint);
    }

    public static void setAlphaColor(StringBuilder builder, String color, Paint paint) {
        applyColor(builder, color, paint);
    }

    public static void setBuilderColor(StringBuilder builder, String color, Paint paint) {
        applyColor(builder, color, paint);
    }

    public static void setPrefixedColor(StringBuilder builder, String color, Paint paint) {
        applyColor(builder, color, paint);
    }

    /** Sets a full colour string ("#AARRGGBB") and the stroke width. */
    public static void applyStroke(String color, Paint paint, float width) {
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(width);
    }

    public static void configurePaint(String color, Paint paint, float width) {
        applyStroke(color, paint, width);
    }

    public static void setColorAndStroke(String color, Paint paint, int width) {
        applyStroke(color, paint, width);
    }

    /** Sets the style and starts a colour builder with the given alpha prefix. */
    public static StringBuilder styledBuilder(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    public static StringBuilder newColorBuilder(Paint paint, Paint.Style style, String prefix) {
        return styledBuilder(paint, style, prefix);
    }

    /** Far edge of a cell: size * index + offset + extra. */
    public static int cellEdge(int size, int index, int offset, int extra) {
        return size * index + offset + extra;
    }

    /** base + unit * mul / div. */
    public static int offsetEdge(int unit, int mul, int div, int base) {
        return base + unit * mul / div;
    }

    public static float scaledOffset(float unit, float mul, float div, float base) {
        return base + unit * mul / div;
    }

    /** base - unit * mul / div: a point that far above (or left of) base. */
    public static float offsetPoint(float unit, float mul, float div, float base) {
        return base - unit * mul / div;
    }

    public static float stepY(float unit, float mul, float div, float base) {
        return base - unit * mul / div;
    }

    /** base - value * mul / div, e.g. height less 2.5 % of it. */
    public static float subtractFraction(int value, float mul, int div, int base) {
        return base - value * mul / div;
    }

    /** Adds two lines and returns the x of the next column, from - step. */
    public static float extendPath(Path path, int x1, int y1, int x2, int y2, int from, int step) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        return from - step;
    }

    /** x of the point at angle (radians) and radius around centerX, the partner of TrigUtils.polarY. */
    public static double polarX(double angle, float radius, float centerX) {
        return centerX + radius * Math.sin(angle);
    }

    /** y of the point at angle (radians) and radius around centerY. */
    public static double pointY(double angle, int radius, int centerY) {
        return centerY + radius * Math.sin(angle);
    }
}
