/*
 * Draws a fixed decorative background on a black canvas, with positions and sizes taken as
 * percentages of the width given to the constructor and, for some vertical positions, of the
 * height. The constructor builds a three-colour palette and a stroke unit, plus a reusable path,
 * paint, rectangle and three effects. onDraw then draws a dashed grid, bands of rounded squares at
 * the top and bottom, hexagon clusters, a large circle with a filled wedge and a layered ring of
 * arcs, and finally calls drawRings. One Paint, one Path, one RectF and the public float fields
 * are shared scratch state, so each step must set every paint property it relies on before
 * drawing.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

/**
 * Sizes come from the width and height fixed at construction; nothing is recomputed if the view is
 * later laid out at another size.
 */
public final class PatternView3 extends PaletteView {

    /**
     * Three ARGB colour strings: index 1 strokes most lines and arcs, index 2 fills the squares
     * and hexagons.
     */
    public final String[] colors;
    public int size;
    /**
     * size / 35 in integer division, e.g. width 1080 gives 30; every stroke width is a fraction of
     * it, and widths below 35 give 0, which Android paints as a hairline.
     */
    public final int strokeUnit;
    public final Path path;
    public final Paint paint;
    public final int height;
    public final RectF bounds;
    public final CornerPathEffect cornerEffect;  // 圆角效果
    public final DashPathEffect dashEffect;      // 虚线效果
    public final BlurMaskFilter blurFilter;      // 模糊效果

    /**
     * These position and size fields are scratch values overwritten by each drawing step; they
     * mean nothing between onDraw calls, and some steps read the value the previous step left.
     */
    public float radius;

    public float centerX;

    public float centerY;

    public float dotRadius;
    public float pointX, pointY;
    public double angle;

    public float hexHalfWidth;


    /**
     * uiColor is appended after a two-digit alpha prefix, so Color.parseColor needs it as six hex
     * digits without '#'; the strong variant uses higher alpha. With null, all three slots get the
     * first entry of getPossibleColorList.
     */
    public PatternView3(Context context, int width, int height, String uiColor,
                        boolean strongColor) {
        super(context);
        System.currentTimeMillis();
        if (uiColor != null) {
            if (strongColor) {
                colors = new String[]{"#4D" + uiColor, "#5D" + uiColor, "#4Dffffff"};
            } else {
                colors = new String[]{"#33" + uiColor, "#38" + uiColor, "#33ffffff"};
            }
        } else {
            // This calls the override below on the object still under construction; that method
            // only builds a constant list and reads no field.
            String fallback = getPossibleColorList().get(0)[0];
            colors = new String[]{fallback, fallback, fallback};
        }
        size = width;
        strokeUnit = size / 35;
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        size = width;
        this.height = height;
        bounds = new RectF();
        // 角效果：角半径5像素
        cornerEffect = new CornerPathEffect(5);
        // 创建虚线效果
        dashEffect = new DashPathEffect(new float[]{5, 15}, 0);
        // 模糊：半径10像素
        blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
    }

    // 同心圆带点
    public final void drawRings(Canvas canvas) {
        // The horizontal skew maps x to x + 0.3·y and stays on the canvas after return; onDraw
        // calls this last, so nothing else is skewed. With width 1080 and height 1920 the ring
        // centre (-324, 1536) lands at x ≈ 137, on screen.
        canvas.skew(0.3f, 0); // 底部会变形

        paint.setColor(Color.parseColor(colors[1]));
        paint.setStrokeWidth(strokeUnit / 2.0f);

        // 画很细的圆
        centerX = -size * 30 / 100.0f;
        centerY = height * 80 / 100.0f;
        radius = size * 20 / 100.0f;
        // Dash 2 on, 45 off turns the thin circle into a ring of dots; it replaces the path effect
        // onDraw left on the paint.
        paint.setPathEffect(new DashPathEffect(new float[]{2, 45}, 0));
        canvas.drawCircle(centerX, centerY, radius, paint);

        // 渐变的圆环
        paint.reset();
        // The reset above also cleared anti-aliasing and style, so both are set again; the four
        // circles share the centre, with radii 17, 14, 10 and 6 percent of width.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        paint.setColor(Color.parseColor(colors[1]));
        radius = size * 17 / 100.0f;
        paint.setStrokeWidth(strokeUnit / 8.0f);
        canvas.drawCircle(centerX, centerY, radius, paint);

        radius = size * 14 / 100.0f;
        paint.setStrokeWidth(strokeUnit / 3.0f);
        canvas.drawCircle(centerX, centerY, radius, paint);

        radius = size * 10 / 100.0f;
        paint.setStrokeWidth(strokeUnit / 10.0f);
        canvas.drawCircle(centerX, centerY, radius, paint);

        radius = size * 6 / 100.0f;
        paint.setStrokeWidth(strokeUnit / 10.0f);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // 圆环外的光晕点
        paint.setMaskFilter(blurFilter);
        // The blur filter makes these thick arcs glow and remains on the paint after return.
        paint.setStrokeWidth(strokeUnit * 3);
        radius = size * 10 / 100.0f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // start runs 80, 210, 340; the 340 case becomes 310 before drawing, then +130 gives 440
        // and ends the loop, so three 30° arcs start at 80°, 210° and 310°.
        for (int start = 80; start <= 350; start += 130) {
            if (start == 340) { // 光晕很大，移到上面来
                start -= 30;
            }
            canvas.drawArc(bounds, start, 30, false, paint);
        }
    }

    /**
     * Pointy-top hexagon with circumradius width centred at (x, y), drawn with the paint's current
     * style, colour and effects. hexHalfWidth is √3/2 · width, e.g. width 54 gives about 46.8, so
     * the hexagon is about 93.5 wide and 108 tall.
     */
    public final void drawHexagon(float x, float y, float width, Canvas canvas) {
        hexHalfWidth = (float) (Math.sqrt(3) * (double) width / 2);
        // path is shared with onDraw's wedge, so it is reset before each outline.
        path.reset();
        path.moveTo(x, y + width);
        path.lineTo(x - hexHalfWidth, y + width / 2);
        path.lineTo(x - hexHalfWidth, y - width / 2);
        path.lineTo(x, y - width);
        path.lineTo(hexHalfWidth + x, y - width / 2);
        path.lineTo(x + hexHalfWidth, y + width / 2);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Same outline as drawHexagon but always stroked at strokeUnit / 5, then a filled dot of
     * radius size / 80 on each vertex; it leaves the paint in FILL style.
     */
    public final void drawHexagonDots(float x, float y, float width, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 5.0f);
        hexHalfWidth = (float) (Math.sqrt(3) * (double) width / 2);
        path.reset();
        path.moveTo(x, y + width);
        path.lineTo(x - hexHalfWidth, y + width / 2);
        path.lineTo(x - hexHalfWidth, y - width / 2);
        path.lineTo(x, y - width);
        path.lineTo(hexHalfWidth + x, y - width / 2);
        path.lineTo(hexHalfWidth + x, y + width / 2);
        path.close();
        canvas.drawPath(path, paint);

        dotRadius = size / 80.0f;
        paint.setStyle(Paint.Style.FILL);
        // The six cases follow the path's vertex order, from the bottom tip clockwise on screen.
        for (int index = 0; index <= 5; index++) {
            if (index == 0) {
                pointX = x;
                pointY = y + width;
            } else if (index == 1) {
                pointX = x - hexHalfWidth;
                pointY = y + width / 2;
            } else if (index == 2) {
                pointX = x - hexHalfWidth;
                pointY = y - width / 2;
            } else if (index == 3) {
                pointX = x;
                pointY = y - width;
            } else if (index == 4) {
                pointX = hexHalfWidth + x;
                pointY = y - width / 2;
            } else {
                pointX = hexHalfWidth + x;
                pointY = y + width / 2;
            }
            canvas.drawCircle(pointX, pointY, dotRadius, paint);
        }
    }


    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> list = new LinkedList<>();
        list.add(new String[]{"#30FFCD02"});
        list.add(new String[]{"#30FF0000"});
        list.add(new String[]{"#300BD318"});
        list.add(new String[]{"#3087CEFA"});
        list.add(new String[]{"#3001FDD7"});
        list.add(new String[]{"#30b3ffb3"});
        list.add(new String[]{"#30C86EDF"});
        list.add(new String[]{"#30808000"});
        list.add(new String[]{"#30F0A30A"});
        list.add(new String[]{"#30A04000"});

        list.add(new String[]{"#30CCCCCC"});
        list.add(new String[]{"#3076608A"});
        list.add(new String[]{"#3087794E"});
        list.add(new String[]{"#30D80073"});
        list.add(new String[]{"#306D8764"});
        list.add(new String[]{"#30825A2C"});
        list.add(new String[]{"#304d79ff"});
        list.add(new String[]{"#30ff6600"});
        list.add(new String[]{"#306A00FF"});
        list.add(new String[]{"#301BA1E2"});
        return list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The black fill covers the previous frame before anything else is drawn.
        canvas.drawColor(Color.BLACK);

        // The paint still holds whatever the previous pass left, including drawRings' blur and
        // stroke style; only colour, dash and width are set for the grid.
        paint.setColor(Color.parseColor(colors[1]));
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeUnit / 10.0f);
        // Both loops scale by size, so spacing is 15% of width in both directions and the cells
        // are square. The bound compares a percentage with pixels, so most iterations land off
        // screen: with width 1080 only columns 0 to 90, seven lines, fall inside.
        for (int column = 0; column < size; column += 15) {
            canvas.drawLine(size * column / 100.0f, 0, size * column / 100.0f, height, paint);
        }
        // Rows also scale by size: with width 1080 and height 1920, y = 10.8·row stays on screen
        // up to row 165, twelve lines.
        for (int row = 0; row < height; row += 15) {
            canvas.drawLine(0, size * row / 100.0f, size, size * row / 100.0f, paint);
        }

        // The reset clears the blur and stroke style left by drawRings, so the squares below are
        // sharp fills.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colors[1]));
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(strokeUnit / 10.0f);

        // 画小方块--------------------------------------------------
        paint.setColor(Color.parseColor(colors[2]));
        // The corner effect rounds the filled squares' corners and replaces the dash set just
        // above.
        paint.setPathEffect(cornerEffect);
        // 第1行小格子
        centerY = size * 3.0f / 100.0f;
        // A half-side of 2.2% of width with a 4.5% step leaves a 0.1% gap; each later row sits
        // 2.1·radius, 4.62% of width, lower. Visible columns are 3, 7.5 … 97.5, so a full row
        // shows 22 squares.
        radius = size * 2.2f / 100.0f;
        for (float column = 3.0f; column < size; column += 4.5f) {
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }

        // 第2行小格子
        centerY = centerY + 2.1f * radius;
        for (float column = 3.0f; column < size; column += 4.5f) {
            // Float == matches exactly because every column is a multiple of 0.5 built from exact
            // sums; 12, 30, 57 and 84 are the 3rd, 7th, 13th and 19th squares.
            if (column == 12 || column == 30 || column == 57 || column == 84) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }

        // 第3行小格子
        centerY = centerY + 2.1f * radius;
        // Here the step is added in double and cast back, giving the same exact multiples of 0.5
        // as the float loops.
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            if (column == 3 || column == 16.5 || column == 48.0f || column == 52.5 || column == 70.5) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }

        // 第4行小格子
        centerY = centerY + 2.1f * radius;
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            if (column == 7.5 || column == 12 || column == 25.5 || column == 34.5 || column == 43.5
                    || column == 52.5 || column == 93 || column == 70.5) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }

        // 第5行小格子
        centerY = centerY + 2.1f * radius;
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            // This skips every odd step, 7.5, 16.5 … 97.5, so only 3, 12, 21 … 93 are drawn, every
            // other square.
            if (column == 7.5 || column == 16.5 || column == 25.5 || column == 34.5 || column == 43.5
                    || column == 52.5 || column == 61.5 || column == 70.5 || column == 79.5
                    || column == 88.5 || column == 97.5) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }

        // 第6行小格子
        centerY = centerY + 2.1f * radius;
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            // The test is inverted: only these five columns are drawn.
            if (column == 21 || column == 34.5 || column == 43.5 || column == 70.5 || column == 84) {
                centerX = size * column / 100.0f;
                canvas.drawRect(centerX - radius, centerY - radius, centerX + radius,
                        centerY + radius, paint);
            }
        }
        // 画下半部分
        // 第0行小格子
        centerY = 96.0f * height / 100.0f;
        // The bottom block starts at 96% of height and climbs by the same 2.1·radius, reusing
        // radius from the top block; two full rows come first, then the top rows' skip patterns in
        // the same order.
        for (float column = 3.0f; column < size; column += 4.5f) {
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }
        // 第-1行小格子
        centerY = centerY - 2.1f * radius;
        for (float column = 3.0f; column < size; column += 4.5f) {
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }
        // 第-2行小格子
        centerY = centerY - 2.1f * radius;
        for (float column = 3.0f; column < size; column += 4.5f) {
            if (column == 12 || column == 30 || column == 57 || column == 84) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }
        // 第-3行小格子
        centerY = centerY - 2.1f * radius;
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            if (column == 3 || column == 16.5 || column == 48.0f || column == 52.5 || column == 70.5) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }
        // 第-4行小格子
        centerY = centerY - 2.1f * radius;
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            if (column == 7.5 || column == 12 || column == 25.5 || column == 34.5 || column == 43.5
                    || column == 52.5 || column == 93 || column == 70.5) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }
        // 第-5行小格子
        centerY = centerY - 2.1f * radius;
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            if (column == 7.5 || column == 16.5 || column == 25.5 || column == 34.5 || column == 43.5
                    || column == 52.5 || column == 61.5 || column == 70.5 || column == 79.5
                    || column == 88.5 || column == 97.5) {
                continue;
            }
            centerX = size * column / 100.0f;
            canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                    paint);
        }
        // 第-6行小格子
        centerY = centerY - 2.1f * radius;
        for (float column = 3.0f; column < size; column = (float) (column + 4.5)) {
            if (column == 21 || column == 34.5 || column == 43.5 || column == 70.5 || column == 84) {
                centerX = size * column / 100.0f;
                canvas.drawRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                        paint);
            }
        }

        // 画一组小六边形 -----------------------------------------
        centerX = size * 80 / 100.0f;
        centerY = height * 20 / 100.0f;
        radius = size * 5 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX += radius * 2;
        drawHexagon(centerX, centerY, radius, canvas);
        centerY = radius * 2 + height * 20 / 100.0f;
        centerX = size * 80 / 100.0f + radius;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX = radius * 3 + size * 80 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX = size * 80 / 100.0f;
        centerY = radius * 4 + height * 20 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX = size * 80 / 100.0f + radius;
        centerY = 6 * radius + height * 20 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX = 2 * radius + size * 80 / 100.0f;
        centerY = radius * 8 + height * 20 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX = radius * 4 + size * 80 / 100.0f;
        centerY = radius * 8 + height * 20 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);


        // 画圆中散落的带点六边形--------------------------
        // 画大的六边
        centerX = size * 75 / 100.0f;
        centerY = height * 20 / 100.0f;
        radius = size * 10 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX = size * 75 / 100.0f;
        centerY = height * 45 / 100.0f;
        radius = size * 8 / 100.0f;
        drawHexagon(centerX, centerY, radius, canvas);
        centerX = size * 60 / 100.0f;
        centerY = height * 40 / 100.0f;
        radius = size * 8 / 100.0f;
        drawHexagonDots(centerX, centerY, radius, canvas);
        // The offsets use the 8% radius from the step above, before it becomes 10%; with width
        // 1080 and height 1920 the centre is (561.6, 552).
        centerX = size * 60 / 100.0f - radius;
        centerY = height * 40 / 100.0f - radius * 2.5f;
        radius = size * 10 / 100.0f;
        drawHexagonDots(centerX, centerY, radius, canvas);
        // radius is now 10%, giving (756, 1092) in the same example.
        centerX = size * 60 / 100.0f + radius;
        centerY = height * 40 / 100.0f + radius * 3;
        drawHexagonDots(centerX, centerY, radius, canvas);
        // centerY keeps its previous value, and the offset uses the 10% radius before it grows to
        // 15%, so the centre is (1026, 1092).
        centerX = size * 60 / 100.0f + radius * 3.5f;
        radius = size * 15 / 100.0f;
        drawHexagonDots(centerX, centerY, radius, canvas);

        // 画圆
        paint.setColor(Color.parseColor(colors[1]));
        centerX = 85.0f * size / 100.0f;
        centerY = 20.0f * height / 100.0f;
        radius = 30.0f * size / 100.0f;
        paint.setStrokeWidth(strokeUnit / 3.0f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);
        // 62.8 / 2 gives radius 31.4% of width, just outside the 30% circle; Android measures arc
        // angles clockwise from the positive x axis, so the 25° arc from 275° sits near the top.
        radius = 62.8f * size / (2 * 100.0f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setStrokeWidth(strokeUnit / 1.5f);
        canvas.drawArc(bounds, 275, 25, false, paint);

        // circle radius
        radius = size * 35 / 100.0f; // 半径
        dotRadius = size / 100.0f;
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // At π/2 the cosine is effectively zero, so the two dots fall at (cx, cy + r) directly
        // below the centre and (cx, cy − r) directly above, with r = 35% of width.
        angle = Math.PI / 2;
        // 在圆周上取两个相对的点
        pointX = (float) (centerX + radius * Math.cos(angle));
        pointY = (float) (centerY + radius * Math.sin(angle));
        canvas.drawCircle(pointX, pointY, dotRadius, paint);
        pointX = (float) (centerX - radius * Math.cos(angle));
        pointY = (float) (centerY - radius * Math.sin(angle));
        canvas.drawCircle(pointX, pointY, dotRadius, paint);
        // 半圆弧和弧形块
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 4.0f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Sweeping 180° from 90° traces the left half, joining the two dots.
        canvas.drawArc(bounds, 90, 180, false, paint);
        angle = 2.8797932657906435; // 165°
        // The start point sits strokeUnit / 4 outside the half-circle at 165°; arcTo with
        // forceMoveTo false then adds a straight line from it to the start of a 30° arc at radius
        // 35% + strokeUnit / 7.9.
        pointX = (float) (centerX + (radius + strokeUnit / 4.0f) * Math.cos(angle));
        pointY = (float) (centerY + (radius + strokeUnit / 4.0f) * Math.sin(angle));
        path.reset();
        path.moveTo(pointX, pointY);
        radius += strokeUnit / 7.9f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        path.arcTo(bounds, 165, 30, false);
        angle = 3.3335788713091694; // 191°
        // The outer edge is at 37%: a line out at 191°, an arc back −22° to 169°, and close back
        // to the start, filled because of the FILL style. With width 1080 (strokeUnit 30) the
        // radii are about 385.5, 381.8 and 399.6 px.
        radius = size * 37 / 100.0f;
        paint.setStyle(Paint.Style.FILL);
        pointX = (float) (centerX + radius * Math.cos(angle));
        pointY = (float) (centerY + radius * Math.sin(angle));
        path.lineTo(pointX, pointY);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        path.arcTo(bounds, 191, -22, false);
        path.close();
        canvas.drawPath(path, paint);


        // 小的同心圆环--------------------------------------------------------------------
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(colors[1]));
        radius = size * 26 / 100.0f;
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Starts 10, 100, 190 and 280 give four 70° arcs with 20° gaps at 26% around the same
        // centre, still at the strokeUnit / 4 width set for the half-circle.
        for (int start = 10; start <= 360; start += 90) {
            canvas.drawArc(bounds, start, 70, false, paint);
        }

        // 渐变的较大的花花
        centerX = size * 25 / 100.0f;
        // Every layer below shares the centre (25% width, 30% height) and draws three pieces 115°
        // apart, e.g. starts 20, 135 and 250 here, since 365 passes the bound.
        centerY = height * 30 / 100.0f;
        radius = size * 15 / 100.0f;
        paint.setStrokeWidth(strokeUnit);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int start = 20; start <= 270; start += 115) {
            canvas.drawArc(bounds, start, 25, false, paint);
        }

        radius = size * 14.2f / 100.0f;
        paint.setStrokeWidth(strokeUnit / 2.5f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int start = 45; start <= 290; start += 115) {
            canvas.drawArc(bounds, start, 25, false, paint);
        }
        // 镂空
        for (int start = 72; start <= 324; start += 4) {
            // Ticks of 0.5° every 4°; start jumps from 92 to 183 and from 207 to 298, so three
            // groups of six ticks start at 72–92, 187–207 and 302–322, 115° apart like the other
            // layers. The loop's +4 still follows each jump.
            canvas.drawArc(bounds, start, 0.5f, false, paint);
            if (start <= 94 && start >= 90) {
                start += 91;
            }
            if (start <= 208 && start >= 204) {
                start += 91;
            }
        }
        // 前半部分内部
        radius = size * 13.8f / 100.0f;
        paint.setStrokeWidth(strokeUnit / 1.5f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int start = 95; start <= 350; start += 115) {
            canvas.drawArc(bounds, start, 5, false, paint);
        }
        // 后一圈
        radius = size * 13.4f / 100.0f;
        paint.setStrokeWidth(strokeUnit / 2.9f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int start = 100; start <= 350; start += 115) {
            canvas.drawArc(bounds, start, 20, false, paint);
        }
        radius = size * 10 / 100.0f;
        paint.setStrokeWidth(strokeUnit / 1.5f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int start = 10; start <= 290; start += 115) {
            canvas.drawArc(bounds, start, 8, false, paint);
        }
        radius = size * 11.0f / 100.0f;
        paint.setStrokeWidth(strokeUnit / 15.0f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int start = 10; start <= 290; start += 115) {
            canvas.drawArc(bounds, start, 80, false, paint);
        }

        radius = size * 10 / 100.0f;
        paint.setStrokeWidth(strokeUnit / 15.0f);
        canvas.drawCircle(centerX, centerY, radius, paint);

        radius = size * 10.5f / 100.0f;
        paint.setStrokeWidth(strokeUnit / 2.5f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int start = 90; start <= 350; start += 115) {
            canvas.drawArc(bounds, start, 25, false, paint);
        }
        radius = size * 8.0f / 100.0f;
        paint.setStrokeWidth(strokeUnit / 9.0f);
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // 73 arcs from 0° to 360° inclusive, 3° drawn and 2° gap; the last one repeats the first.
        for (int start = 0; start <= 360; start += 5) {
            canvas.drawArc(bounds, start, 3, false, paint);
        }


        // drawRings runs last because it skews the canvas for everything drawn after it.
        drawRings(canvas);
    }

}
