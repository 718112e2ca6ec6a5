/*
 * Paints forty translucent diagonal strokes on black, each placed at a fraction of the view's
 * width and height so the pattern scales with the view. The constructor turns the width into two
 * sets of sizes: half-lengths derived from halfWidth, and stroke widths derived from unit, which
 * is width / 40. It also sets up one shared Paint and Path. onDraw calls drawSlash once per
 * stroke, and each call overwrites the paint's stroke width and the path's contents.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;

import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * Draws diagonal strokes of various lengths and widths scattered over the view.
 */
final public class ScribbleView extends PaletteView {
    final public float width;
    final public float height;
    final public float unit;
    final public float halfWidth;
    final public float tenthWidth;
    final public float quarterWidth;
    final public float thirdUnit;
    final public float fifthUnit;
    final public float sixthUnit;
    final public float eighthUnit;
    final public float twelfthUnit;
    final public float stepUnit;
    final public float doubleUnit;
    final public float tripleUnit;
    final public float halfUnit;
    final public float thirdStroke;
    final public float quarterUnit;
    final public float sixthStroke;
    final public float halfTriple;
    final public float quarterTriple;
    final public float fiveHalves;
    final public String[] colors;
    final public Path path;
    final public Paint paint;

    public ScribbleView(Context context, float widthInput, float heightInput, final String color, boolean darkTheme) {
        super(context);
        width = widthInput;
        height = heightInput;
        // With a width of 400, unit is 10 and halfWidth 200; tenthWidth equals halfWidth, so the
        // lengths below come to 100, 66.7, 50, 40, 33.3, 25 and 16.7.
        unit = width / 40;
        halfWidth = width / 2;
        tenthWidth = halfWidth;
        quarterWidth = tenthWidth / 2;
        thirdUnit = tenthWidth / 3;
        fifthUnit = tenthWidth / 4;
        sixthUnit = tenthWidth / 5;
        eighthUnit = tenthWidth / 6;
        twelfthUnit = tenthWidth / 8;
        stepUnit = tenthWidth / 12;

        // For unit 10 these stroke widths are 20, 30, 5, 3.3, 2.5, 1.7, 15, 7.5 and 25.
        doubleUnit = unit * 2;
        tripleUnit = unit * 3;
        halfUnit = unit / 2;
        thirdStroke = unit / 3;
        quarterUnit = unit / 4;
        sixthStroke = unit / 6;
        halfTriple = tripleUnit / 2;
        quarterTriple = tripleUnit / 4;
        fiveHalves = unit * 5 / 2;

        // colors holds one RGB string without '#' or alpha. The fallback drops the first three
        // characters of the first palette entry, the '#' and two alpha digits, which leaves its
        // six RGB digits.
        if (color != null) {
            colors = new String[]{color};
        } else {
            colors = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        }

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(2.2f);

        // The alpha prefix depends on the theme, 4D when dark and 26 otherwise, and is passed to
        // PaintHelper.setAlphaColor with the RGB digits.
        if (darkTheme) {
            PaintHelper.setAlphaColor(new StringBuilder("#4D"), colors[0], paint);
        } else {
            PaintHelper.setAlphaColor(new StringBuilder("#26"), colors[0], paint);
        }

        paint.setStyle(Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeWidth(quarterUnit);
    }

    /**
     * Draws one 45-degree stroke centred on (centerX, centerY), running from lower left to upper
     * right because canvas y grows downward. slashLength is the offset along each axis, so centre
     * (100, 50) with length 25 runs from (75, 75) to (125, 25). The width set here stays on the
     * shared paint, and the path is reset on each call so earlier slashes are not drawn again.
     */
    public final void drawSlash(Path path, Canvas c, float centerX, float centerY, float slashLength, float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        path.reset();
        path.moveTo(centerX - slashLength, centerY + slashLength);
        path.lineTo(centerX + slashLength, centerY - slashLength);
        c.drawPath(path, paint);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> result = new LinkedList<>();

        result.add(new String[]{"#26FF0000"});
        result.add(new String[]{"#26FFCD02"});
        result.add(new String[]{"#260BD318"});
        result.add(new String[]{"#2687CEFA"});
        result.add(new String[]{"#2601FDD7"});
        result.add(new String[]{"#26FF2D55"});
        result.add(new String[]{"#26C86EDF"});
        result.add(new String[]{"#26808000"});
        result.add(new String[]{"#26F0A30A"});
        result.add(new String[]{"#26A04000"});
        result.add(new String[]{"#26CCCCCC"});
        result.add(new String[]{"#2676608A"});
        result.add(new String[]{"#2687794E"});
        result.add(new String[]{"#26D80073"});
        result.add(new String[]{"#266D8764"});
        result.add(new String[]{"#26825A2C"});
        result.add(new String[]{"#264d79ff"});
        result.add(new String[]{"#26ff6600"});
        result.add(new String[]{"#266A00FF"});
        result.add(new String[]{"#261BA1E2"});

        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // This width never reaches a stroke, since the first drawSlash sets its own.
        paint.setStrokeWidth(sixthStroke);
        paint.setStyle(Style.STROKE);

        // Centres at x of -unit, 0 or width, or at y of height, lie on or past the view's edge, so
        // those strokes are only partly visible.
        drawSlash(path, canvas, -unit, 1 * height / 20, tenthWidth / 10, unit);
        drawSlash(path, canvas, 1 * width / 10, 1 * height / 15, fifthUnit, thirdStroke);
        drawSlash(path, canvas, 1 * width / 4 + unit, 1 * height / 22, sixthUnit, unit / 5);
        drawSlash(path, canvas, 1 * width / 3, 1 * height / 12, thirdUnit, halfUnit);
        drawSlash(path, canvas, 0, 1 * height / 4 + unit, eighthUnit, doubleUnit);
        drawSlash(path, canvas, 2 * width / 3, 0, quarterWidth, quarterUnit);
        drawSlash(path, canvas, 1 * width / 4, 1 * height / 5, twelfthUnit, tripleUnit);
        drawSlash(path, canvas, 0, 40 * height / 100, thirdUnit, quarterUnit);
        drawSlash(path, canvas, 2 * width / 3 + unit, 1 * height / 15, fifthUnit, sixthStroke);
        drawSlash(path, canvas, halfWidth, 1 * height / 4, quarterWidth, thirdStroke);
        drawSlash(path, canvas, width / 3 + doubleUnit, 1 * height / 4, twelfthUnit, quarterUnit);
        drawSlash(path, canvas, width / 3 + 5 * unit, height / 3 - doubleUnit, sixthUnit, quarterUnit);
        drawSlash(path, canvas, 85 * width / 100, 6 * height / 100, stepUnit, doubleUnit);
        drawSlash(path, canvas, doubleUnit, 53 * height / 100, thirdUnit, tripleUnit);
        drawSlash(path, canvas, halfWidth - doubleUnit, 37 * height / 100, tenthWidth / 15, halfTriple);
        drawSlash(path, canvas, 3 * width / 4, 23 * height / 100, stepUnit, tripleUnit);
        drawSlash(path, canvas, width, 5 * height / 100, thirdUnit, halfUnit);
        drawSlash(path, canvas, doubleUnit, 60 * height / 100, thirdUnit, halfUnit);
        drawSlash(path, canvas, quarterWidth + 4 * unit, 48 * height / 100, quarterWidth, quarterUnit);
        drawSlash(path, canvas, 2 * width / 3, 37 * height / 100, quarterWidth, halfUnit);
        drawSlash(path, canvas, 0, 78 * height / 100, thirdUnit, thirdStroke);
        drawSlash(path, canvas, width * 60 / 100, 50 * height / 100, twelfthUnit, fiveHalves);
        drawSlash(path, canvas, 30 * width / 100, 62 * height / 100, stepUnit, halfTriple);
        drawSlash(path, canvas, width * 85 / 100, 35 * height / 100, tenthWidth / 16, 5 * unit / 4);
        drawSlash(path, canvas, width, 32 * height / 100, fifthUnit, quarterUnit);
        drawSlash(path, canvas, 0, 85 * height / 100, quarterWidth, sixthStroke);
        drawSlash(path, canvas, 35 * width / 100, 75 * height / 100, thirdUnit, halfUnit);
        drawSlash(path, canvas, 68 * width / 100, 60 * height / 100, twelfthUnit, sixthStroke);
        drawSlash(path, canvas, 58 * width / 100, 70 * height / 100, twelfthUnit, sixthStroke);
        drawSlash(path, canvas, 90 * width / 100, 50 * height / 100, twelfthUnit, quarterUnit);
        drawSlash(path, canvas, 90 * width / 100, 42 * height / 100, quarterWidth, quarterUnit);
        drawSlash(path, canvas, 22 * width / 100, 88 * height / 100, tenthWidth / 10, unit);
        drawSlash(path, canvas, 60 * width / 100, 77 * height / 100, thirdUnit, doubleUnit);
        drawSlash(path, canvas, 95 * width / 100, 56 * height / 100, twelfthUnit, quarterTriple);
        drawSlash(path, canvas, 55 * width / 100, 85 * height / 100, quarterWidth, quarterUnit);
        drawSlash(path, canvas, 60 * width / 100, 90 * height / 100, stepUnit, 5 * unit / 4);
        drawSlash(path, canvas, width, 70 * height / 100, fifthUnit, quarterUnit);
        drawSlash(path, canvas, width, 80 * height / 100, eighthUnit, tripleUnit);
        drawSlash(path, canvas, 62 * width / 100, height, thirdUnit, sixthStroke);
        drawSlash(path, canvas, width * 90 / 100, 93 * height / 100, fifthUnit, quarterUnit);
    }

}
