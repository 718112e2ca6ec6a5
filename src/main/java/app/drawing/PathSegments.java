/*
 * Static helpers that each pair one Path, Paint or Canvas call with a small arithmetic result,
 * plus many aliases that forward to them with the same arguments. The variants that compute a y
 * coordinate take x as their last argument. The StringBuilder variants change the paint or draw a
 * path and then return a new builder, and the int variants return integer arithmetic after a path
 * call. LoadingSpinnerView calls lineToScaled to place points at unit × n + top. No state is kept;
 * every method works only on its arguments.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Abstract with only static members and no fields, so it cannot be instantiated directly and all
 * state lives in the objects passed in.
 */
public abstract class PathSegments {

    /**
     * Sets the style and clears q, then returns v1 × u3, for example 2 × 1.5 = 3.
     */
    public static float resetPaintStyle(Paint paint, Paint.Style s, Path q, float v1, float u3) {
        paint.setStyle(s);q.reset();return v1 * u3;
    }

    /**
     * Moves to (b, c) and returns l2 - i1 × l in int arithmetic; i1 2, l 5, l2 20 gives 10. A
     * large product wraps around rather than failing.
     */
    public static int moveToSubtract(Path path, float b, float c, int i1, int l, int l2) {
        path.moveTo(b, c);return (int) (l2 - i1 * l);
    }

    /**
     * Integer division truncates toward zero, so i1 7, l 2, l2 1 gives 2. With l = 0 the lineTo
     * has already run when ArithmeticException is thrown.
     */
    public static int lineToDivide(Path path, float b, float c, int i1, int l, int l2) {
        path.lineTo(b, c);return (i1 / l) - l2;
    }

    /**
     * Float arithmetic: width 120, f 4, b 1, b2 10 gives 40. f = 0 yields infinity or NaN rather
     * than an exception.
     */
    public static float rectWidthRatio(RectF p, float f, float b, float b2) {
        return p.width() / f * b + b2;
    }

    /**
     * Subtracts the scaled width from b2 instead of adding it, so the same inputs give -20.
     */
    public static float rectWidthOffset(RectF p, float f, float b, float b2) {
        return b2 - p.width() / f * b;
    }

    /**
     * The stroke is divided by density, so 6 / 2 gives width 3, and the returned builder is seeded
     * with initial for the caller to extend.
     */
    public static StringBuilder strokeBuilder(float stroke, float density, Paint paint, String initial) {
        paint.setStrokeWidth(stroke / density);return new StringBuilder(initial);
    }

    /**
     * Draws with the paint's current style before changing it, so the new style only affects later
     * draws.
     */
    public static StringBuilder drawStyleBuilder(Canvas c, Path p, Paint s, Paint.Style style, String initial) {
        c.drawPath(p, s);s.setStyle(style);return new StringBuilder(initial);
    }

    /**
     * x is g and y is b × c + f, so b 2, c 9, f 10 puts the start at y 28.
     */
    public static void moveToScaled(float b, float c, float f, Path q, float g) {
        q.moveTo(g, b * c + f);
    }

    /**
     * With c = unit 1, d = 9 and e = top 2, the point lands at (g, 11).
     */
    public static void lineToScaled(float c, float d, float e, Path q, float g) {
        q.lineTo(g, c * d + e);
    }

    /**
     * Sums instead of multiplying: c 1, d 9, e 2 gives y 12.
     */
    public static void lineToPlus(float c, float d, float e, Path q, float g) {
        q.lineTo(g, c + d + e);
    }

    /**
     * Multiplies before dividing: i1 3, l 10, l2 4 gives 30 / 4 = 7, while 3 × (10 / 4) would give
     * 6. l2 = 0 throws after the move has happened.
     */
    public static int moveToDivide(Path path, float b, float c, int i1, int l, int l2) {
        path.moveTo(b, c);return (i1 * l / l2);
    }

    /**
     * Calls drawDot on s at (x, y), clears p2 afterwards and returns c2 × r.
     */
    public static int renderAndResetSegment(GlyphView s, Canvas a, float x, float y, Path p2, int r, int c2) {
        s.drawDot(a, x, y);p2.reset();return c2 * r;
    }

    /**
     * Java string concatenation turns a null argument into the text "null".
     */
    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder strokeWidthBuilder(Paint paint, float k, String initial) {
        paint.setStrokeWidth(k);return new StringBuilder(initial);
    }

    /**
     * Subtracts both d and e from c, so 100 - 10 - 5 gives y 85.
     */
    public static void lineToMinus(float c, float d, float e, Path q, float g) {
        q.lineTo(g, (c - d) - e);
    }

    public static void moveToMinus(float c, float d, float e, Path q, float g) {
        q.moveTo(g, (c - d) - e);
    }

    /**
     * Float division: b 9, c 2, f 1 gives y 3.5; c = 0 gives infinity rather than an exception.
     */
    public static void lineToDivideMinus(float b, float c, float f, Path q, float g) {
        q.lineTo(g, b / c - f);
    }

    /**
     * Measures up from e: e 100, c 2, d 10 gives y 80.
     */
    public static void moveToScaledReverse(float c, float d, float e, Path q, float g) {
        q.moveTo(g, e - c * d);
    }

    public static void lineToReverse(float c, float d, float e, Path q, float g) {
        q.lineTo(g, e - c * d);
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    /**
     * The same steps as renderAndResetSegment, except that drawFilledDot is called.
     */
    public static int renderAndReset(GlyphView s, Canvas a, float x, float y, Path p2, int r, int c2) {
        s.drawFilledDot(a, x, y);p2.reset();return c2 * r;
    }

    /**
     * Only y is derived, as p / density; 30 / 1.5 gives 20, and r × c2 is returned.
     */
    public static int drawWithScale(float p, float density, GlyphView s, Canvas a, float x, int r, int c2) {
        s.drawDot(a, x, p / density);return r * c2;
    }

    /**
     * Appends to the caller's builder, so f keeps the added text, and then parses the whole
     * builder. An unparsable result throws IllegalArgumentException before the style is set or p
     * is reset.
     */
    public static void appendColorBuilder(StringBuilder f, String colorValue, Paint paint, Paint.Style style, Path p) {
        f.append(colorValue);paint.setColor(Color.parseColor(f.toString()));paint.setStyle(style);p.reset();
    }

    /**
     * Clears the path, then returns (b × l) / l2 with integer division, so 5 × 3 / 2 gives 7.
     */
    public static int resetPathScaled(Path path, int b, int l, int l2) {
        path.reset();return (b * l) / l2;
    }

    /**
     * Draws first and then starts a new builder; the drawn path is left as it is.
     */
    public static StringBuilder drawBuilder(Canvas a, Path p2, Paint s, String initial) {
        a.drawPath(p2, s);return new StringBuilder(initial);
    }

    /**
     * In Android's y-down canvas this lies padding below the centre: centerY 50 and padding 8 give
     * y 58.
     */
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
     * Subtracts the truncated quotient from l2, so l2 10, i1 7, l 2 gives 7.
     */
    public static int lineToSubtract(Path path, float b, float c, int i1, int l, int l2) {
        path.lineTo(b, c);return l2 - (i1 / l);
    }

    public static void moveToCenterYMinus(RectF p, float padding, Path q, float x) {
        q.moveTo(x, p.centerY() - padding);
    }

    /**
     * This method and the four after it forward to drawBuilder with unchanged arguments.
     */
    public static StringBuilder drawAndPrefix(Canvas a, Path p2, Paint s, String initial) {
        return drawBuilder(a, p2, s, initial);
    }

    public static StringBuilder drawAndStart(Canvas a, Path p2, Paint s, String initial) {
        return drawBuilder(a, p2, s, initial);
    }

    public static StringBuilder drawPathAndStartColor(Canvas a, Path p2, Paint s, String initial) {
        return drawBuilder(a, p2, s, initial);
    }

    public static StringBuilder drawPathBuilder(Canvas a, Path p2, Paint s, String initial) {
        return drawBuilder(a, p2, s, initial);
    }

    public static StringBuilder drawPathWithPrefix(Canvas a, Path p2, Paint s, String initial) {
        return drawBuilder(a, p2, s, initial);
    }

    /**
     * Both forward to drawStyleBuilder.
     */
    public static StringBuilder drawStyledAndPrefix(Canvas c, Path p, Paint s, Paint.Style style, String initial) {
        return drawStyleBuilder(c, p, s, style, initial);
    }

    public static StringBuilder drawStyledPrefix(Canvas c, Path p, Paint s, Paint.Style style, String initial) {
        return drawStyleBuilder(c, p, s, style, initial);
    }

    /**
     * Forwards to appendColorBuilder, so f is changed in the same way.
     */
    public static void applyAndReset(StringBuilder f, String colorValue, Paint paint, Paint.Style style, Path p) {
        appendColorBuilder(f, colorValue, paint, style, p);
    }

    /**
     * bandTop and barTop take int f and b, which widen to float, so the division keeps its
     * fraction: width 90 and f 4 give 22.5, not 22.
     */
    public static float aboveCenterFraction(RectF p, float f, float b, float b2) {
        return rectWidthOffset(p, f, b, b2);
    }

    public static float bandTop(RectF p, int f, int b, float b2) {
        return rectWidthOffset(p, f, b, b2);
    }

    public static float barTop(RectF p, int f, int b, float b2) {
        return rectWidthOffset(p, f, b, b2);
    }

    /**
     * Aliases of rectWidthRatio, with the same int widening in bandBottom and barBottom.
     */
    public static float belowCenterFraction(RectF p, float f, float b, float b2) {
        return rectWidthRatio(p, f, b, b2);
    }

    public static float bandBottom(RectF p, int f, int b, float b2) {
        return rectWidthRatio(p, f, b, b2);
    }

    public static float barBottom(RectF p, int f, int b, float b2) {
        return rectWidthRatio(p, f, b, b2);
    }

    /**
     * Four aliases of the density-dividing strokeBuilder.
     */
    public static StringBuilder scaledStrokeBuilder(float stroke, float density, Paint paint, String initial) {
        return strokeBuilder(stroke, density, paint, initial);
    }

    public static StringBuilder strokeAndPrefix(float stroke, float density, Paint paint, String initial) {
        return strokeBuilder(stroke, density, paint, initial);
    }

    public static StringBuilder widthBuilder(float stroke, float density, Paint paint, String initial) {
        return strokeBuilder(stroke, density, paint, initial);
    }

    public static StringBuilder strokePrefix(float stroke, float density, Paint paint, String initial) {
        return strokeBuilder(stroke, density, paint, initial);
    }

    /**
     * Aliases of strokeWidthBuilder. The strokeBuilder overload at the end of the group is told
     * apart from the density version by its parameter list, and widthAndPrefix widens its int
     * width to float.
     */
    public static StringBuilder strokeColorBuilder(Paint paint, float k, String initial) {
        return strokeWidthBuilder(paint, k, initial);
    }

    public static StringBuilder withStrokeWidth(Paint paint, float k, String initial) {
        return strokeWidthBuilder(paint, k, initial);
    }

    public static StringBuilder setStrokeWithPrefix(Paint paint, float k, String initial) {
        return strokeWidthBuilder(paint, k, initial);
    }

    public static StringBuilder widthAndPrefix(Paint paint, int k, String initial) {
        return strokeWidthBuilder(paint, k, initial);
    }

    public static StringBuilder strokeBuilder(Paint paint, float k, String initial) {
        return strokeWidthBuilder(paint, k, initial);
    }

    /**
     * Six aliases of lineToReverse; lineUpBy takes int c and e, which widen to float before the
     * subtraction.
     */
    public static void lineAboveBottom(float c, float d, float e, Path q, float g) {
        lineToReverse(c, d, e, q, g);
    }

    public static void lineToAbove(float c, float d, float e, Path q, float g) {
        lineToReverse(c, d, e, q, g);
    }

    public static void lineToAboveScaled(float c, float d, float e, Path q, float g) {
        lineToReverse(c, d, e, q, g);
    }

    public static void lineToFromBottom(float c, float d, float e, Path q, float g) {
        lineToReverse(c, d, e, q, g);
    }

    public static void lineFromBottomScaled(float c, float d, float e, Path q, float g) {
        lineToReverse(c, d, e, q, g);
    }

    public static void lineUpBy(int c, float d, int e, Path q, float g) {
        lineToReverse(c, d, e, q, g);
    }

    /**
     * Four aliases of moveToScaledReverse. This moveToAbove overload is picked over the RectF one
     * by the argument types.
     */
    public static void moveToAbove(float c, float d, float e, Path q, float g) {
        moveToScaledReverse(c, d, e, q, g);
    }

    public static void moveToScaledAbove(float c, float d, float e, Path q, float g) {
        moveToScaledReverse(c, d, e, q, g);
    }

    public static void moveFromBottomScaled(float c, float d, float e, Path q, float g) {
        moveToScaledReverse(c, d, e, q, g);
    }

    public static void moveUpBy(int c, float d, float e, Path q, float g) {
        moveToScaledReverse(c, d, e, q, g);
    }

    /**
     * Aliases of lineToScaled; lineDownBy widens its int arguments.
     */
    public static void lineToBelow(float c, float d, float e, Path q, float g) {
        lineToScaled(c, d, e, q, g);
    }

    public static void lineFromTopScaled(float c, float d, float e, Path q, float g) {
        lineToScaled(c, d, e, q, g);
    }

    public static void lineDownBy(int c, float d, int e, Path q, float g) {
        lineToScaled(c, d, e, q, g);
    }

    /**
     * Four aliases of moveToScaled, each placing y at b × c + f.
     */
    public static void moveToBelow(float b, int c, float f, Path q, float g) {
        moveToScaled(b, c, f, q, g);
    }

    public static void moveFromTopScaled(float b, float c, float f, Path q, float g) {
        moveToScaled(b, c, f, q, g);
    }

    public static void moveDownBy(int b, float c, float f, Path q, float g) {
        moveToScaled(b, c, f, q, g);
    }

    public static void moveToOffset(float b, float c, float f, Path q, float g) {
        moveToScaled(b, c, f, q, g);
    }

    /**
     * Five aliases of lineToPlus, including y and z.
     */
    public static void lineToBelowTop(float c, float d, float e, Path q, float g) {
        lineToPlus(c, d, e, q, g);
    }

    public static void lineToFromTop(float c, float d, float e, Path q, float g) {
        lineToPlus(c, d, e, q, g);
    }

    public static void lineFromTop(float c, float d, float e, Path q, float g) {
        lineToPlus(c, d, e, q, g);
    }

    public static void y(float c, float d, float e, Path q, float g) {
        lineToPlus(c, d, e, q, g);
    }

    public static void z(float c, float d, float e, Path q, float g) {
        lineToPlus(c, d, e, q, g);
    }

    /**
     * Three aliases of moveToPlus.
     */
    public static void moveToBelowTop(float c, float d, float e, Path q, float g) {
        moveToPlus(c, d, e, q, g);
    }

    public static void moveToFromTop(float c, float d, float e, Path q, float g) {
        moveToPlus(c, d, e, q, g);
    }

    public static void moveFromTop(float c, float d, float e, Path q, float g) {
        moveToPlus(c, d, e, q, g);
    }

    /**
     * Four aliases of lineToMinus, including A and B.
     */
    public static void lineToAboveBottom(float c, float d, float e, Path q, float g) {
        lineToMinus(c, d, e, q, g);
    }

    public static void lineFromBottom(float c, float d, float e, Path q, float g) {
        lineToMinus(c, d, e, q, g);
    }

    public static void A(float c, float d, float e, Path q, float g) {
        lineToMinus(c, d, e, q, g);
    }

    public static void B(float c, float d, float e, Path q, float g) {
        lineToMinus(c, d, e, q, g);
    }

    /**
     * Two aliases of moveToMinus.
     */
    public static void moveToAboveBottom(float c, float d, float e, Path q, float g) {
        moveToMinus(c, d, e, q, g);
    }

    public static void moveFromBottom(float c, float d, float e, Path q, float g) {
        moveToMinus(c, d, e, q, g);
    }

    /**
     * Three aliases that place y padding above the centre.
     */
    public static void lineAboveCenter(RectF p, float padding, Path q, float x) {
        lineToCenterYMinus(p, padding, q, x);
    }

    public static void lineToCenterAbove(RectF p, float padding, Path q, float x) {
        lineToCenterYMinus(p, padding, q, x);
    }

    public static void lineToAboveCenterY(RectF p, float padding, Path q, float x) {
        lineToCenterYMinus(p, padding, q, x);
    }

    /**
     * Six aliases of lineToCenterY.
     */
    public static void lineBelowCenter(RectF p, float padding, Path q, float x) {
        lineToCenterY(p, padding, q, x);
    }

    public static void lineToCenterBelow(RectF p, float padding, Path q, float x) {
        lineToCenterY(p, padding, q, x);
    }

    public static void lineToCenterOffset(RectF p, float padding, Path q, float x) {
        lineToCenterY(p, padding, q, x);
    }

    public static void lineToBelowCenterY(RectF p, float padding, Path q, float x) {
        lineToCenterY(p, padding, q, x);
    }

    public static void lineToEdge(RectF p, float padding, Path q, float x) {
        lineToCenterY(p, padding, q, x);
    }

    public static void sideBarBottom(RectF p, float padding, Path q, float x) {
        lineToCenterY(p, padding, q, x);
    }

    /**
     * Four aliases of moveToCenterYMinus.
     */
    public static void moveAboveCenter(RectF p, float padding, Path q, float x) {
        moveToCenterYMinus(p, padding, q, x);
    }

    public static void moveToAbove(RectF p, float padding, Path q, float x) {
        moveToCenterYMinus(p, padding, q, x);
    }

    public static void moveToEdge(RectF p, float padding, Path q, float x) {
        moveToCenterYMinus(p, padding, q, x);
    }

    public static void sideBarTop(RectF p, float padding, Path q, float x) {
        moveToCenterYMinus(p, padding, q, x);
    }

    /**
     * int b and c widen to float for the move; the result is moveToSubtract's l2 - i1 × l.
     */
    public static int moveToAndGetRightOffset(Path path, int b, int c, int i1, int l, int l2) {
        return moveToSubtract(path, b, c, i1, l, l2);
    }

    /**
     * prepare and prepareFill both forward to resetPaintStyle; the style argument decides fill or
     * stroke, not the method name.
     */
    public static float prepare(Paint paint, Paint.Style s, Path q, float v1, float u3) {
        return resetPaintStyle(paint, s, q, v1, u3);
    }

    public static float prepareFill(Paint paint, Paint.Style s, Path q, float v1, float u3) {
        return resetPaintStyle(paint, s, q, v1, u3);
    }

    /**
     * The same step as moveToDivide under the name PatternView2 imports: its traces start here,
     * where PatternView's twin traces call moveToDivide.
     */
    public static int lineToFraction(Path path, float b, int c, int i1, int l, int l2) {
        // c arrives as an int and widens to float; i1 3, l 10, l2 4 returns 7.
        return moveToDivide(path, b, c, i1, l, l2);
    }

    /**
     * Linear position across the width: base 10, width 200, fraction 0.25 gives 60.
     */
    public static float fractionX(RectF r, float fraction, float base) {
        return base + r.width() * fraction;
    }

    /**
     * a × b is a float because a is, so the division keeps its fraction: a 3, b 10, c 4, d 20
     * gives 12.5. c = 0 gives infinity.
     */
    public static float scaleBetween(float a, int b, int c, float d) {
        return d - a * b / c;
    }

}
