package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Static helpers that each make one Path, Paint or Canvas call and then return a value computed
 * from other arguments. This lets a caller fold a drawing step into an expression.
 */
public abstract class PathSegments {

    public static float resetPaintStyle(Paint paint, Paint.Style s, Path q, float v1, float u3) {
        paint.setStyle(s);q.reset();return v1 * u3;
    }

    /**
     * The int product i1 * l overflows silently for large inputs.
     */
    public static int moveToSubtract(Path path, float b, float c, int i1, int l, int l2) {
        path.moveTo(b, c);return (int) (l2 - i1 * l);
    }

    /**
     * Integer division truncates toward zero, so 7 / 2 gives 3. It throws ArithmeticException when
     * l is 0, after lineTo has already run.
     */
    public static int lineToDivide(Path path, float b, float c, int i1, int l, int l2) {
        path.lineTo(b, c);return (i1 / l) - l2;
    }

    /**
     * Float division means an f of 0 gives infinity or NaN rather than an exception.
     */
    public static float rectWidthRatio(RectF p, float f, float b, float b2) {
        return p.width() / f * b + b2;
    }

    public static float rectWidthOffset(RectF p, float f, float b, float b2) {
        return b2 - p.width() / f * b;
    }

    public static StringBuilder strokeBuilder(float stroke, float density, Paint paint, String initial) {
        paint.setStrokeWidth(stroke / density);return new StringBuilder(initial);
    }

    public static StringBuilder drawStyleBuilder(Canvas c, Path p, Paint s, Paint.Style style, String initial) {
        c.drawPath(p, s);s.setStyle(style);return new StringBuilder(initial);
    }

    public static void moveToScaled(float b, float c, float f, Path q, float g) {
        q.moveTo(g, b * c + f);
    }

    /**
     * Adds a line to (g, c * d + e). For example, c 2, d 9 and e 4 give y 22.
     */
    public static void lineToScaled(float c, float d, float e, Path q, float g) {
        q.lineTo(g, c * d + e);
    }

    public static void lineToPlus(float c, float d, float e, Path q, float g) {
        q.lineTo(g, c + d + e);
    }

    /**
     * i1 * l is computed in int before dividing, so it can overflow. An l2 of 0 throws, but only
     * after moveTo has run.
     */
    public static int moveToDivide(Path path, float b, float c, int i1, int l, int l2) {
        path.moveTo(b, c);return (i1 * l / l2);
    }

    public static int renderAndResetSegment(GlyphView s, Canvas a, float x, float y, Path p2, int r, int c2) {
        s.drawDot(a, x, y);p2.reset();return c2 * r;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder strokeWidthBuilder(Paint paint, float k, String initial) {
        paint.setStrokeWidth(k);return new StringBuilder(initial);
    }

    public static void lineToMinus(float c, float d, float e, Path q, float g) {
        q.lineTo(g, (c - d) - e);
    }

    public static void moveToMinus(float c, float d, float e, Path q, float g) {
        q.moveTo(g, (c - d) - e);
    }

    public static void lineToDivideMinus(float b, float c, float f, Path q, float g) {
        q.lineTo(g, b / c - f);
    }

    public static void moveToScaledReverse(float c, float d, float e, Path q, float g) {
        q.moveTo(g, e - c * d);
    }

    public static void lineToReverse(float c, float d, float e, Path q, float g) {
        q.lineTo(g, e - c * d);
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static int renderAndReset(GlyphView s, Canvas a, float x, float y, Path p2, int r, int c2) {
        s.drawFilledDot(a, x, y);p2.reset();return c2 * r;
    }

    public static int drawWithScale(float p, float density, GlyphView s, Canvas a, float x, int r, int c2) {
        s.drawDot(a, x, p / density);return r * c2;
    }

    /**
     * f is modified in place. Together with colorValue it must form a string that parseColor
     * accepts. Otherwise IllegalArgumentException is thrown, and the style is not set and the path
     * is not reset.
     */
    public static void appendColorBuilder(StringBuilder f, String colorValue, Paint paint, Paint.Style style, Path p) {
        f.append(colorValue);paint.setColor(Color.parseColor(f.toString()));paint.setStyle(style);p.reset();
    }

    /**
     * The reset happens first, so the path is already cleared even if l2 is 0 and the division
     * throws.
     */
    public static int resetPathScaled(Path path, int b, int l, int l2) {
        path.reset();return (b * l) / l2;
    }

    public static StringBuilder drawBuilder(Canvas a, Path p2, Paint s, String initial) {
        a.drawPath(p2, s);return new StringBuilder(initial);
    }

    public static void lineToCenterY(RectF p, float padding, Path q, float x) {
        q.lineTo(x, p.centerY() + padding);
    }

    public static void moveToPlus(float c, float d, float e, Path q, float g) {
        q.moveTo(g, c + d + e);
    }

    public static void lineToCenterYMinus(RectF p, float padding, Path q, float x) {
        q.lineTo(x, p.centerY() - padding);
    }

    /**
     * The quotient is truncated before it is subtracted from l2.
     */
    public static int lineToSubtract(Path path, float b, float c, int i1, int l, int l2) {
        path.lineTo(b, c);return l2 - (i1 / l);
    }

    public static void moveToCenterYMinus(RectF p, float padding, Path q, float x) {
        q.moveTo(x, p.centerY() - padding);
    }

}
