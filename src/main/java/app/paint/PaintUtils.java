/*
 * Static helpers for the launcher's hand-drawn views, in a few groups. Colour setters append hex
 * digits to a StringBuilder and parse the whole text onto a Paint. Style starters set a Paint
 * style and return a new StringBuilder seeded with a prefix. Arithmetic helpers offset a base by a
 * scaled value, a fraction of a rect's width or height, or a sine or cosine of an angle. The usual
 * call order is a style starter and then a colour setter on the builder it returned, because the
 * appended hex only completes the prefix already in that builder. No state is kept between calls.
 */
package app.paint;

import alvaria.scifi.nextronlauncher.Launcher;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

/**
 * The app's outlined drawing helpers: each makes one or two Paint, Path or Canvas calls and returns
 * arithmetic of the remaining arguments.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    /**
     * Computes base + step - now % period. With step equal to period and base zero, this is the
     * time left until the next multiple of period: now 125000 and period 60000 give remainder
     * 5000, so the result is 55000. A zero period throws ArithmeticException from the long
     * remainder. A negative now gives a negative remainder, which makes the result larger than
     * step.
     */
    public static long alignedTime(long now, long step, long period, long base) {
        return base + step - now % period;
    }

    /**
     * Returns alignedTime with the arguments passed through in the same order.
     */
    public static long nextAlignedTime(long now, long step, long period, long base) {
        return alignedTime(now, step, period, base);
    }

    public static long nextTickDelay(long now, long step, long period, long base) {
        return alignedTime(now, step, period, base);
    }

    /**
     * The builder is changed in place. Passing it a second time appends after the first colour,
     * and Color.parseColor then throws IllegalArgumentException. The prefix plus hex must form
     * #RRGGBB or #AARRGGBB; for example, "#80" plus "00FF00" gives "#8000FF00".
     */
    public static void appendColor(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }

    /**
     * Forwards to appendColor, so it leaves the builder longer in the same way.
     */
    public static void appendColorToPaint(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    /**
     * TextPaint extends Paint, so text colours go through the same parse-and-set step.
     */
    public static void appendTextColor(StringBuilder sb, String hex, TextPaint paint) {
        appendColor(sb, hex, paint);
    }

    public static void applyColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void applyColorBuilder(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void applyFillColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void applyHexColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void applyPaintColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void applyPrefixedColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void applyTextColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setAlphaColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setAlphaTextColor(StringBuilder sb, String hex, TextPaint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setColorFromHex(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setColorHex(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setHexColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setPaintColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setTextColor(StringBuilder sb, String hex, TextPaint paint) {
        appendColor(sb, hex, paint);
    }

    public static void setPrefixedColor(StringBuilder sb, String hex, Paint paint) {
        appendColor(sb, hex, paint);
    }

    /**
     * Takes a complete colour string, with no builder. The colour is parsed first, so a bad string
     * throws before the stroke width is touched.
     */
    public static void applyColor(String hex, Paint paint, float width) {
        paint.setColor(Color.parseColor(hex));
        paint.setStrokeWidth(width);
    }

    public static void applyColorAndStroke(String hex, Paint paint, float width) {
        applyColor(hex, paint, width);
    }

    public static void applyColorWidth(String hex, Paint paint, float width) {
        applyColor(hex, paint, width);
    }

    public static void setColorAndWidth(String hex, Paint paint, float width) {
        applyColor(hex, paint, width);
    }

    /**
     * Int overload of the same steps; the width is widened to float by setStrokeWidth.
     */
    public static void applyStroke(String hex, Paint paint, int width) {
        paint.setColor(Color.parseColor(hex));
        paint.setStrokeWidth(width);
    }

    /**
     * Sets colour, style and width in one call, with the builder changed as in appendColor. If
     * parsing fails, the paint's style and width are left unchanged.
     */
    public static void applyStroke(StringBuilder sb, String hex, Paint paint, Paint.Style style, float width) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
        paint.setStyle(style);
        paint.setStrokeWidth(width);
    }

    /**
     * The order is the reverse of applyColor: the width is set first, so a bad colour string
     * leaves the new width in place but the old colour.
     */
    public static void setWidthAndColor(Paint paint, float width, String hex) {
        paint.setStrokeWidth(width);
        paint.setColor(Color.parseColor(hex));
    }

    /**
     * Each call returns a fresh builder, so colours built from separate calls cannot run into each
     * other. For example, applyStyle(paint, STROKE, "#FF") followed by appendColor(builder,
     * "00FF00", paint) gives "#FF00FF00".
     */
    public static StringBuilder applyStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    /**
     * Forwards to applyStyle, as do the other builder-returning helpers up to withStyle.
     */
    public static StringBuilder beginColor(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder colorBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder createBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder createColorBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder createStyledBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder newColorBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder newStyledBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder prepareColor(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setStyle(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setStyleAndBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setStyleAndHexPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setStyleAndPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setStyleAndStartColor(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setStyleColorPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setStyleWithPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder setupPaint(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder startColor(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder styleAndColorPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder styleAndPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder styleBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder styleWithPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder styledBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder styledColorBuilder(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder styledPrefix(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    public static StringBuilder withStyle(Paint paint, Paint.Style style, String prefix) {
        return applyStyle(paint, style, prefix);
    }

    /**
     * Sets the style and a complete colour string directly, without going through a builder.
     */
    public static void setStyleAndColor(Paint paint, Paint.Style style, String hex) {
        paint.setStyle(style);
        paint.setColor(Color.parseColor(hex));
    }

    /**
     * Appends the launcher's theme colour to the builder and returns the builder's whole text. The
     * builder keeps the appended text afterwards.
     */
    public static String formatColor(Launcher launcher, StringBuilder sb) {
        return sb.append(launcher.getThemeColor()).toString();
    }

    /**
     * Lines start from the path's current point; with no earlier moveTo, Android starts the
     * contour at (0,0). The returned a - b does not depend on the path.
     */
    public static int addSegment(Path path, int x1, int y1, int x2, int y2, int a, int b) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        return a - b;
    }

    /**
     * a - b is computed in int and then widened to the float result.
     */
    public static float addSegments(Path path, float x1, float y1, float x2, float y2, int a, int b) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        return a - b;
    }

    /**
     * Only the width is read, not left, so base must carry the edge. A rect from 10 to 110 with
     * fraction 0.25 and base 10 gives 10 + 25 = 35.
     */
    public static float addWidthFraction(RectF r, float fraction, float base) {
        return base + r.width() * fraction;
    }

    /**
     * Forwards to addWidthFraction, as do the helpers down to insetStart.
     */
    public static float fractionX(RectF r, float fraction, float base) {
        return addWidthFraction(r, fraction, base);
    }

    public static float offsetByRect(RectF r, float fraction, float base) {
        return addWidthFraction(r, fraction, base);
    }

    public static float offsetFromLeft(RectF r, float fraction, float base) {
        return addWidthFraction(r, fraction, base);
    }

    public static float relativeX(RectF r, float fraction, float base) {
        return addWidthFraction(r, fraction, base);
    }

    public static float scaleEdge(RectF r, float fraction, float base) {
        return addWidthFraction(r, fraction, base);
    }

    public static float insetStart(RectF r, float fraction, float base) {
        return addWidthFraction(r, fraction, base);
    }

    /**
     * Mirror of addWidthFraction. The same rect with base 110 and fraction 0.25 gives 85.
     */
    public static float subtractWidthFraction(RectF r, float fraction, float base) {
        return base - r.width() * fraction;
    }

    /**
     * Forwards to subtractWidthFraction, as do the helpers down to insetEnd.
     */
    public static float fractionXOffset(RectF r, float fraction, float base) {
        return subtractWidthFraction(r, fraction, base);
    }

    public static float offsetFromRight(RectF r, float fraction, float base) {
        return subtractWidthFraction(r, fraction, base);
    }

    public static float relativeRight(RectF r, float fraction, float base) {
        return subtractWidthFraction(r, fraction, base);
    }

    public static float widthInset(RectF r, float fraction, float base) {
        return subtractWidthFraction(r, fraction, base);
    }

    public static float insetEnd(RectF r, float fraction, float base) {
        return subtractWidthFraction(r, fraction, base);
    }

    /**
     * Vertical counterpart that uses the rect's height instead of its width.
     */
    public static float heightOffset(RectF r, float fraction, float base) {
        return base + r.height() * fraction;
    }

    /**
     * Plain string concatenation: "tile" and 3 give "tile3", and a null s gives "null3".
     */
    public static String appendInt(String s, int n) {
        return s + n;
    }

    public static String indexLabel(String s, int n) {
        return appendInt(s, n);
    }

    public static String concatNumber(String s, int n) {
        return appendInt(s, n);
    }

    /**
     * StringBuilder.append with a null String appends the text "null". orEmpty and newBuilder
     * therefore give "null" for a null s, not an empty builder.
     */
    public static StringBuilder normalize(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder orEmpty(String s) {
        return normalize(s);
    }

    public static StringBuilder newBuilder(String s) {
        return normalize(s);
    }

    /**
     * getClass throws NullPointerException when value is null. Otherwise the call has no effect.
     */
    public static void requireType(Object value) {
        value.getClass();
    }

    /**
     * Integer math that multiplies before dividing: value 7, numerator 1, denominator 2 and base 0
     * give 3, because the fraction is truncated. A zero denominator throws ArithmeticException,
     * and large products can overflow int.
     */
    public static int addScaled(int value, int numerator, int denominator, int base) {
        return base + value * numerator / denominator;
    }

    /**
     * a * b / c is evaluated in int before it is widened to float, so 7, 1, 2 and d 0 give 3.0,
     * not 3.5.
     */
    public static float scaledOffset(int a, int b, int c, int d) {
        return d + a * b / c;
    }

    /**
     * Float division, so a zero c yields an infinity or NaN rather than an exception.
     */
    public static float offsetBy(float a, float b, float c, float d) {
        return d + a * b / c;
    }

    public static float offsetFraction(float a, float b, float c, float d) {
        return offsetBy(a, b, c, d);
    }

    public static float scaleOffset(float a, float b, float c, float d) {
        return offsetBy(a, b, c, d);
    }

    public static float fractionOffset(float a, float b, float c, float d) {
        return offsetBy(a, b, c, d);
    }

    /**
     * Since a is float, the int b and c are widened before dividing: 7, 1, 2 and d 0 give 3.5.
     */
    public static float scaleWithOffset(float a, int b, int c, float d) {
        return offsetBy(a, b, c, d);
    }

    public static float offsetX(float a, float b, float c, float d) {
        return offsetBy(a, b, c, d);
    }

    /**
     * d - a * b / c. For example, 800, 2.5, 100 and 800 give 800 less 2.5 % of 800, which is 780.
     */
    public static float minusScaled(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    public static float subtractScaled(float a, float b, float c, float d) {
        return minusScaled(a, b, c, d);
    }

    /**
     * The int b and c are widened to float here too, because a is float.
     */
    public static float previousPosition(float a, int b, int c, float d) {
        return minusScaled(a, b, c, d);
    }

    public static float stepBack(float a, float b, float c, float d) {
        return minusScaled(a, b, c, d);
    }

    public static float subtractFraction(float a, float b, float c, int d) {
        return minusScaled(a, b, c, d);
    }

    /**
     * The angle is in radians, as Math.sin expects. Angle π/2, radius 50 and centre 100 give 50.
     */
    public static double backSinOffset(double angle, float radius, float center) {
        return center - radius * Math.sin(angle);
    }

    public static double sinTail(double angle, float radius, float center) {
        return backSinOffset(angle, radius, center);
    }

    public static double pointXOffset(double angle, double radius, float center) {
        return center - radius * Math.sin(angle);
    }

    public static double oppositeX(double angle, double radius, float center) {
        return pointXOffset(angle, radius, center);
    }

    /**
     * Angle 0 gives centre - radius. On an Android canvas, where y grows downward, that is the
     * point above the centre.
     */
    public static double oppositeY(double angle, float radius, float center) {
        return center - radius * Math.cos(angle);
    }

    /**
     * Paired with pointY, this places a point on a circle. Angle 0 gives x equal to the centre and
     * y equal to the centre plus the radius, which is below the centre on screen.
     */
    public static double computeArcX(double angle, double radius, double center) {
        return center + radius * Math.sin(angle);
    }

    public static double shiftedX(double angle, double radius, double center) {
        return computeArcX(angle, radius, center);
    }

    public static double offsetBySin(double angle, double radius, float center) {
        return computeArcX(angle, radius, center);
    }

    public static double sinOffset(double angle, double radius, double center) {
        return computeArcX(angle, radius, center);
    }

    public static double sinPoint(double angle, double radius, float center) {
        return computeArcX(angle, radius, center);
    }

    public static double pointX(double angle, double radius, double center) {
        return computeArcX(angle, radius, center);
    }

    /**
     * Same sine formula as computeArcX, with a float radius. polarY and yOnCircle forward here.
     */
    public static double offsetAcross(double angle, double radius, float center) {
        return center + radius * Math.sin(angle);
    }

    public static double polarY(double angle, float radius, float center) {
        return offsetAcross(angle, radius, center);
    }

    public static double yOnCircle(double angle, float radius, float center) {
        return offsetAcross(angle, radius, center);
    }

    /**
     * Cosine counterpart of computeArcX, used for the y coordinate of a circle point.
     */
    public static double pointY(double angle, double radius, float center) {
        return center + radius * Math.cos(angle);
    }

    public static double cosOffset(double angle, float radius, float center) {
        return center + radius * Math.cos(angle);
    }

    public static double offsetX(double angle, double radius, double center) {
        return center + radius * Math.sin(angle);
    }

    public static double polarX(double angle, float radius, double center) {
        return offsetX(angle, radius, center);
    }

    /**
     * The rect is read only for its centre. With a centre of 200 and k 30, the returned x is 170,
     * while the line ends d above bottom.
     */
    public static float lineAboveBottomLeft(float bottom, float d, Path path, float x, RectF r, float k) {
        path.lineTo(x, bottom - d);
        return r.centerX() - k;
    }

    /**
     * Right-hand twin of lineAboveBottomLeft: it returns the centre plus k, so 200 and 30 give
     * 230.
     */
    public static float lineAboveBottomRight(float bottom, float d, Path path, float x, RectF r, float k) {
        path.lineTo(x, bottom - d);
        return r.centerX() + k;
    }

    /**
     * The line ends d below top, and the return value is the centre plus k.
     */
    public static float lineBelowTopRight(float d, float top, Path path, float x, RectF r, float k) {
        path.lineTo(x, top + d);
        return r.centerX() + k;
    }

    public static float lineBelowTop(float d, float top, Path path, float x, RectF r) {
        path.lineTo(x, top + d);
        return r.centerX();
    }

    /**
     * moveTo starts a new contour at (x, top + d) instead of joining it to the previous point.
     */
    public static float moveBelowTop(float d, float top, Path path, float x, RectF r) {
        path.moveTo(x, top + d);
        return r.centerX();
    }

    /**
     * a is float, so a / b is float division even though b is an int; a zero b gives an infinity.
     */
    public static void lineToMinus(float a, int b, float c, Path path, float x) {
        path.lineTo(x, c + a / b);
    }

    /**
     * Moves to (x, c + a / b) rather than drawing a line, which starts a new contour there.
     */
    public static void lineToPlus(float a, float b, float c, Path path, float x) {
        path.moveTo(x, c + a / b);
    }

    /**
     * Subtracts a / b from c instead of adding it.
     */
    public static void lineToScaled(float a, int b, float c, Path path, float x) {
        path.lineTo(x, c - a / b);
    }

    /**
     * Same steps as applyStyle; withPrefix forwards here.
     */
    public static StringBuilder buildSpec(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    public static StringBuilder withPrefix(Paint paint, Paint.Style style, String prefix) {
        return buildSpec(paint, style, prefix);
    }

    /**
     * Same steps as appendColor, including the in-place change to the builder.
     */
    public static void setColorFromBuilder(StringBuilder sb, String hex, Paint paint) {
        paint.setColor(Color.parseColor(sb.append(hex).toString()));
    }
}
