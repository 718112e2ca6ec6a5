/*
 * Static helpers that pair one Path, Paint or Canvas call with a small sum, product or quotient of
 * the other arguments, so a caller can add a vertex or finish a draw step and get its next
 * coordinate or counter from the same call. Many methods only forward to a core one here, such as
 * computeX, computeY, closeAndDraw, setStroke or setColorAndStyle. Nothing is stored between
 * calls; every effect lands on the objects passed in. A path that is drawn and then reset starts
 * empty for the next shape.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import java.util.Random;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    /**
     * Float division: a = 30, b = 4, c = 100 puts the point at y 107.5, and b = 0 gives an
     * infinite or NaN y instead of an exception.
     */
    public static void addCurve(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c + a / b);
    }

    public static void addStripe(float y, float d, Path path, float x) {
        path.lineTo(x, y + d);
    }

    /**
     * Same as addStripe; the point lies d below y on a y-down canvas.
     */
    public static void lineToTopEdge(float y, float d, Path path, float x) {
        addStripe(y, d, path, x);
    }

    /**
     * The returned e + f does not depend on the line: a = 10, b = 5, e = 40, f = 8 lines to y 15
     * and returns 48.
     */
    public static float cornerX(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a + b);
        return e + f;
    }

    /**
     * Like cornerX, but the point lies b above a rather than below it.
     */
    public static float armEndX(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a - b);
        return e + f;
    }

    /**
     * Degrees become radians before cos, so 0 degrees gives center + radius and 60 degrees, radius
     * 10, center 50 gives 55; 90 degrees gives about center, give or take floating-point rounding.
     */
    public static double computeX(float degrees, double radius, double center) {
        return center + radius * Math.cos(Math.toRadians(degrees));
    }

    /**
     * calcX, circleX, offsetX and polarX widen their arguments and forward to computeX; offsetX
     * takes whole degrees.
     */
    public static double calcX(float degrees, float radius, float center) {
        return computeX(degrees, radius, center);
    }

    public static double circleX(float degrees, float radius, float center) {
        return computeX(degrees, radius, center);
    }

    public static double offsetX(int degrees, float radius, float center) {
        return computeX(degrees, radius, center);
    }

    public static double polarX(float degrees, double radius, double center) {
        return computeX(degrees, radius, center);
    }

    /**
     * 90 degrees gives center + radius, which is below the center on a y-down canvas; 30 degrees,
     * radius 10, center 50 gives 55.
     */
    public static double computeY(float degrees, double radius, double center) {
        return center + radius * Math.sin(Math.toRadians(degrees));
    }

    /**
     * calcY, circleY, offsetY and polarY forward to computeY the same way.
     */
    public static double calcY(float degrees, float radius, float center) {
        return computeY(degrees, radius, center);
    }

    public static double circleY(float degrees, float radius, float center) {
        return computeY(degrees, radius, center);
    }

    public static double offsetY(int degrees, float radius, float center) {
        return computeY(degrees, radius, center);
    }

    public static double polarY(float degrees, double radius, double center) {
        return computeY(degrees, radius, center);
    }

    /**
     * a = 4, b = 3, c = 100 gives y 88; drawStepWide forwards unchanged.
     */
    public static void drawStep(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a * b);
    }

    public static void drawStepWide(float a, float b, float c, Path path, float x) {
        drawStep(a, b, c, path, x);
    }

    /**
     * Evaluated left to right: e = 200, f = 30, g = 5 returns 175.
     */
    public static float lineAboveThenMirror(float a, float b, Path path, float x, float e, float f, float g) {
        path.lineTo(x, a - b);
        return e - f + g;
    }

    public static float lineBelowThenAdd(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a + b);
        return e + f;
    }

    /**
     * Alias of lineBelowThenAdd.
     */
    public static float lineToNextY(float a, float b, Path path, float x, float e, float f) {
        return lineBelowThenAdd(a, b, path, x, e, f);
    }

    public static float lineBelowThenSubtract(float a, float b, Path path, float x, float e, float f) {
        path.lineTo(x, a + b);
        return e - f;
    }

    /**
     * Alias of lineBelowThenSubtract, which returns e - f rather than e + f.
     */
    public static float lineToNextX(float a, float b, Path path, float x, float e, float f) {
        return lineBelowThenSubtract(a, b, path, x, e, f);
    }

    public static float lineToAndOffset(Path path, float x, float y, float a, float b, float c) {
        path.lineTo(x, y);
        return a * b + c;
    }

    /**
     * Alias of lineToAndOffset.
     */
    public static float lineToScaledY(Path path, float x, float y, float a, float b, float c) {
        return lineToAndOffset(path, x, y, a, b, c);
    }

    /**
     * Multiplies before dividing in float: a = 3, b = 5, c = 2 returns 7.5.
     */
    public static float mixY(Path path, float x, float y, float a, float b, float c) {
        path.lineTo(x, y);
        return a * b / c;
    }

    /**
     * The int b and c are widened to float before mixY runs, so 3, 5, 2 still returns 7.5 rather
     * than an integer quotient.
     */
    public static float scaleX(Path path, float x, float y, float a, int b, int c) {
        return mixY(path, x, y, a, b, c);
    }

    /**
     * Starts a new contour at (x, y) instead of extending the current one; mixX and scaleY forward
     * here.
     */
    public static float moveToAndScale(Path path, float x, float y, float a, float b, float c) {
        path.moveTo(x, y);
        return a * b / c;
    }

    public static float mixX(Path path, float x, float y, float a, float b, float c) {
        return moveToAndScale(path, x, y, a, b, c);
    }

    public static float scaleY(Path path, float x, float y, float a, int b, int c) {
        return moveToAndScale(path, x, y, a, b, c);
    }

    /**
     * a / b is int division truncating toward zero, so a = 7, b = 2, c = 1 returns 4; b = 0 throws
     * ArithmeticException after the line is already added.
     */
    public static float lineToDivideAdd(Path path, float x, int y, int a, int b, int c) {
        path.lineTo(x, y);
        return a / b + c;
    }

    public static void lineToFraction(float a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a / b);
    }

    /**
     * The int a is widened, so this is float division: a = 7, b = 2, c = 10 puts the point at y
     * 6.5.
     */
    public static void lineUpByRatio(int a, float b, float c, Path path, float x) {
        path.lineTo(x, c - a / b);
    }

    public static void lineDownByRatio(int a, float b, float c, Path path, float x) {
        path.lineTo(x, c + a / b);
    }

    public static void moveUpByRatio(int a, float b, float c, Path path, float x) {
        path.moveTo(x, c - a / b);
    }

    /**
     * The int x is widened to float for moveTo.
     */
    public static void moveDownByRatio(int a, float b, float c, Path path, int x) {
        path.moveTo(x, c + a / b);
    }

    /**
     * a / b is int division done before the call, so a = 7, b = 2 puts the point at y 3, and b = 0
     * throws before the path changes. e * f can overflow int without warning.
     */
    public static int lineToAndGetOffset(int a, int b, Path path, float x, int e, int f) {
        path.lineTo(x, a / b);
        return e * f;
    }

    public static int moveToAndGetOffset(int a, int b, Path path, float x, int e, int f) {
        path.moveTo(x, a / b);
        return e * f;
    }

    public static void lineToOffsetY(float a, int b, float c, Path path, float x) {
        path.lineTo(x, c + a * b);
    }

    /**
     * Here the derived value is the x coordinate and the last parameter is the y.
     */
    public static void lineToOffsetX(float a, int b, float c, Path path, float y) {
        path.lineTo(c + a * b, y);
    }

    /**
     * stepLineTo forwards here.
     */
    public static void lineToRaised(float a, float b, float c, Path path, float x) {
        path.lineTo(x, a + b - c);
    }

    public static void stepLineTo(float a, float b, float c, Path path, float x) {
        lineToRaised(a, b, c, path, x);
    }

    /**
     * The path is reset only after drawing, so the picture stays on the canvas; if shape and path
     * are the same Path, the closing segment is drawn too. Returns a loop counter: value 30, step
     * 15 gives 45.
     */
    public static int drawAndAdvance(Path shape, Canvas canvas, Path path, Paint paint, int value, int step) {
        shape.close();
        canvas.drawPath(path, paint);
        path.reset();
        return value + step;
    }

    public static int drawTickStep(Path shape, Canvas canvas, Path path, Paint paint, int value, int step) {
        return drawAndAdvance(shape, canvas, path, paint, value, step);
    }

    /**
     * ringRadius forwards here.
     */
    public static float drawCircleAndScale(Canvas canvas, float x, float y, float radius, Paint paint, float a, float b, float c) {
        canvas.drawCircle(x, y, radius, paint);
        return a * b / c;
    }

    public static float ringRadius(Canvas canvas, float x, float y, float radius, Paint paint, float a, float b, float c) {
        return drawCircleAndScale(canvas, x, y, radius, paint, a, b, c);
    }

    /**
     * Int arithmetic: a = 3, b = 10, c = 100 returns 70.
     */
    public static int drawResetAndGetRightOffset(Canvas canvas, Path path, Paint paint, int a, int b, int c) {
        canvas.drawPath(path, paint);
        path.reset();
        return c - a * b;
    }

    /**
     * Same int result, widened to float on return, so 70 becomes 70.0.
     */
    public static float drawResetSubtract(Canvas canvas, Path path, Paint paint, int a, int b, int c) {
        canvas.drawPath(path, paint);
        path.reset();
        return c - a * b;
    }

    /**
     * The division runs after draw and reset, so b = 0 throws with the path already cleared.
     */
    public static int drawResetDivide(Canvas canvas, Path path, Paint paint, int a, int b) {
        canvas.drawPath(path, paint);
        path.reset();
        return a / b;
    }

    /**
     * Unlike drawAndAdvance, the path is not reset. Returns a new builder holding prefix, ready
     * for setColorAndReset or setColorAndStyle to append colour digits; the three methods below
     * forward here.
     */
    public static StringBuilder closeAndDraw(Path shape, Canvas canvas, Path path, Paint paint, String prefix) {
        shape.close();
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }

    public static StringBuilder pathBuilder(Path shape, Canvas canvas, Path path, Paint paint, String prefix) {
        return closeAndDraw(shape, canvas, path, paint, prefix);
    }

    public static StringBuilder drawClosedAndBuilder(Path shape, Canvas canvas, Path path, Paint paint, String prefix) {
        return closeAndDraw(shape, canvas, path, paint, prefix);
    }

    public static StringBuilder drawAndPrepareColor(Path shape, Canvas canvas, Path path, Paint paint, String prefix) {
        return closeAndDraw(shape, canvas, path, paint, prefix);
    }

    /**
     * drawClosed forwards here.
     */
    public static void closeDrawAndReset(Path shape, Canvas canvas, Path path, Paint paint) {
        shape.close();
        canvas.drawPath(path, paint);
        path.reset();
    }

    public static void drawClosed(Path shape, Canvas canvas, Path path, Paint paint) {
        closeDrawAndReset(shape, canvas, path, paint);
    }

    /**
     * Appends a value from 0 to bound - 1 in decimal and returns the builder's whole contents; sb
     * keeps the digits, and a bound of 0 or less makes nextInt throw IllegalArgumentException.
     */
    public static String randomString(Random random, int bound, StringBuilder sb) {
        return sb.append(random.nextInt(bound)).toString();
    }

    public static float scaledPosition(int a, float b, float c, int d) {
        return a * b + c + d;
    }

    /**
     * The width is set before parsing, so a hex that Color.parseColor rejects throws
     * IllegalArgumentException but leaves the new width in place.
     */
    public static void setStroke(Paint paint, float width, String hex) {
        paint.setStrokeWidth(width);
        paint.setColor(Color.parseColor(hex));
    }

    public static void setStrokeColor(Paint paint, float width, String hex) {
        setStroke(paint, width, hex);
    }

    public static void setStrokeWithColor(Paint paint, float width, String hex) {
        setStroke(paint, width, hex);
    }

    public static void setStrokeAndColor(Paint paint, int width, String hex) {
        setStroke(paint, width, hex);
    }

    /**
     * hex completes the builder's prefix, as "#80" plus "FF0000" giving "#80FF0000"; the builder
     * keeps the digits afterwards, so each builder serves one colour.
     */
    public static void setColorAndReset(StringBuilder sb, String hex, Paint paint, Path path) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        path.reset();
    }

    public static void applyColorAndReset(StringBuilder sb, String hex, Paint paint, Path path) {
        setColorAndReset(sb, hex, paint, path);
    }

    /**
     * This overload sets only the colour and clears the path; the stroke width is left as it was.
     */
    public static void setStrokeColor(StringBuilder sb, String hex, Paint paint, Path path) {
        setColorAndReset(sb, hex, paint, path);
    }

    public static void setColorAndStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        setColorAndStyle(sb, hex, paint, style);
    }

    public static void applyColorAndStyle(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        setColorAndStyle(sb, hex, paint, style);
    }

    public static void setHexFillColor(StringBuilder sb, String hex, Paint paint, Paint.Style style) {
        setColorAndStyle(sb, hex, paint, style);
    }

    /**
     * p = 3, k = 20, left = 10, in = 5 returns 75.
     */
    public static float inwardFromLeft(float p, float k, float left, float in) {
        return left + in + p * k;
    }
}
