/*
 * Draws one fixed picture each time the view is drawn: a black background, a scatter of random
 * dots, then a long series of polygons and two circles, all tinted from a single six-digit color
 * at several alpha levels. All geometry is fixed in the constructor as percentages of the view
 * size, so only dot positions change between frames. A single Paint and a single Path are shared
 * by every shape. Each block resets the path, builds a shape, sets paint state and draws, and
 * `paint.reset()` between groups removes the blur and corner effects before the next group. Many
 * right-hand shapes mirror a left-hand one by using `width - xNN`.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.drawing.paint.PaintHelper;
import app.path.PathUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class DoodleView extends PaletteView {

    /**
     * Blur radius equals `unit`. It is attached to `paint` only for the glow passes and stays on
     * until the next `paint.reset()`.
     */
    public final BlurMaskFilter blurFilter;
    /**
     * Shared by every shape in `onDraw`. Each block overwrites its color and style, so the order
     * of setter calls before each `drawPath` decides how that shape looks.
     */
    public final Paint paint;
    /**
     * Reused for every shape and cleared with `reset()` before each new one, so no outline carries
     * into the next.
     */
    public final Path path;
    /**
     * Holds exactly one entry of six hex color digits with no `#`. Every color in `onDraw` is
     * built by putting `#` and optional alpha digits in front of it, for example `"#80" +
     * "FFCD02"`.
     */
    public final String[] colorChoices;
    /**
     * Unseeded and never reset, so the dot pattern is different on every redraw.
     */
    public final Random random;

    /**
     * Set on each `onDraw` to width/200; a width of 800 gives a radius of 4.
     */
    public float dotRadius;

    public final float height;
    public final float width;
    /**
     * Recomputed in `onDraw` as width/2 and used as the vertical axis for the centered shapes and
     * the circles.
     */
    public float centerX;
    /**
     * One fortieth of the width; it sets stroke widths, corner radius and blur radius. A width of
     * 800 gives 20, so strokes are about 3.33 or 2 and the blur radius is 20.
     */
    public final float unit;

    /**
     * Each xNN is NN percent of the width. With width 800, x20 is 160 and x60 is 480. The mirrored
     * shapes use `width - xNN`, so x40 on the left pairs with 480 on the right.
     */
    public final float x20;
    public final float x22;
    public final float x26;
    public final float x28;
    public final float x30;
    public final float x35;
    public final float x38;
    public final float x40;
    public final float x42;
    public final float x45;
    public final float x46;
    public final float x48;
    public final float x60;
    /**
     * Each yNN is NN percent of the height; with height 1000, y92 is 920 and y20 is 200.
     */
    public final float y92;
    public final float y75;
    public final float y70;
    public final float y60;
    public final float y63;
    public final float y40;
    public final float y35;
    public final float y22;
    public final float y20;
    public final float y28;
    /**
     * Rounds polygon corners with radius unit/2 (10 for width 800). It is set only for the black
     * polygon block and lasts until the following `paint.reset()`.
     */
    public final CornerPathEffect cornerEffect;

    /**
     * `color` must be six hex digits without `#`. `onDraw` prefixes it with `#` or alpha digits
     * and parses it, so a value like `"#FF0000"` would make `Color.parseColor` throw. Null selects
     * the first palette entry.
     */
    public DoodleView(Context ctx, int width, int height, String color) {
        super(ctx);
        if (color != null) {
            colorChoices = new String[]{color};
        } else {
            // The default entry is "#AARRGGBB"; keep only the six color digits.
            colorChoices = new String[]{getPossibleColorList().get(0)[0].substring(3)};
        }

        this.width = width;
        this.height = height;
        // Float division keeps the fraction, so a width of 810 gives 20.25.
        unit = width / 40f;

        // The int width is multiplied before dividing by a float. A width of 810 gives x22 = 178.2
        // instead of a truncated value. Only an extremely large width could overflow the int
        // product.
        x20 = width * 20 / 100f;
        x22 = width * 22 / 100f;
        x26 = width * 26 / 100f;
        x28 = width * 28 / 100f;
        x30 = width * 30 / 100f;
        x35 = width * 35 / 100f;
        x38 = width * 38 / 100f;
        x40 = width * 40 / 100f;
        x42 = width * 42 / 100f;
        x45 = width * 45 / 100f;
        x46 = width * 46 / 100f;
        x48 = width * 48 / 100f;
        x60 = width * 60 / 100f;

        y20 = height * 20 / 100f;
        y22 = height * 22 / 100f;
        y28 = height * 28 / 100f;
        y35 = height * 35 / 100f;
        y40 = height * 40 / 100f;
        y60 = height * 60 / 100f;
        y63 = height * 63 / 100f;
        y70 = height * 70 / 100f;
        y75 = height * 75 / 100f;
        y92 = height * 92 / 100f;

        // Anti-aliasing is set here, but `paint.reset()` clears it, which is why each block in
        // `onDraw` turns it back on.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerEffect = new CornerPathEffect(unit / 2);
        random = new Random();
        blurFilter = new BlurMaskFilter(unit, BlurMaskFilter.Blur.NORMAL);
    }

    /**
     * Builds a new list of 20 single-element arrays on every call. Each entry is in `#AARRGGBB`
     * form with the same alpha digits `26`. It reads no instance fields, so the constructor can
     * call it before any field is assigned.
     */
    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> possible = new LinkedList<>();
        possible.add(new String[]{"#26FFCD02"});
        possible.add(new String[]{"#26FF0000"});
        possible.add(new String[]{"#260BD318"});
        possible.add(new String[]{"#2687CEFA"});
        possible.add(new String[]{"#2601FDD7"});
        possible.add(new String[]{"#26b3ffb3"});
        possible.add(new String[]{"#26C86EDF"});
        possible.add(new String[]{"#26808000"});
        possible.add(new String[]{"#26F0A30A"});
        possible.add(new String[]{"#26A04000"});
        possible.add(new String[]{"#26CCCCCC"});
        possible.add(new String[]{"#2676608A"});
        possible.add(new String[]{"#2687794E"});
        possible.add(new String[]{"#26D80073"});
        possible.add(new String[]{"#266D8764"});
        possible.add(new String[]{"#26825A2C"});
        possible.add(new String[]{"#264d79ff"});
        possible.add(new String[]{"#26ff6600"});
        possible.add(new String[]{"#266A00FF"});
        possible.add(new String[]{"#261BA1E2"});
        return possible;
    }

    /**
     * Later shapes paint over earlier ones, so reordering blocks changes which shapes are visible.
     * Each blurred pass redraws a path that was just drawn sharp, producing a glow around it.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Filling with opaque black wipes the previous frame, including the old random dots.
        canvas.drawColor(Color.BLACK);

        Paint paint = this.paint;
        // PaintHelper receives the `"#80"` prefix, the color digits and the paint; its result is
        // not used here.
        PaintHelper.appendColor(new StringBuilder("#80"), colorChoices[0], paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6);

        // scatter small dots over the background
        dotRadius = width / 200f;
        // Runs while i < width/3, so width 800 draws 267 dots. `nextInt` needs a positive bound,
        // so width and height below 1 make it throw `IllegalArgumentException`. The int casts
        // truncate fractional sizes.
        for (int i = 0; i < width / 3f; i++) {
            canvas.drawCircle(random.nextInt((int) width), random.nextInt((int) height), dotRadius, paint);
        }

        // The alpha byte `80` makes the tint about half opaque; for example `"FFCD02"` becomes
        // `"#80FFCD02"`.
        paint.setColor(Color.parseColor("#80" + colorChoices[0]));
        centerX = width / 2f;
        paint.setStyle(Paint.Style.FILL);

        Path path;

        path = this.path;
        path.reset();
        // Starts and ends at (centerX, 92% height), with the middle point's y on the bottom edge.
        // The x of that point is whatever `PaintUtils.scaleX` returns for these arguments.
        path.moveTo(centerX, y92);
        path.lineTo(PaintUtils.scaleX(path, x28, height, width, 72, 100), height);
        path.lineTo(centerX, y92);
        PaintHelper.appendColor(PaintUtils.pathBuilder(path, canvas, path, paint, "#"), colorChoices[0], paint);

        // The blur stays on the paint until the reset two steps later, so only this path gets it.
        paint.setMaskFilter(blurFilter);
        canvas.drawPath(path, paint);

        // `reset()` clears color, style, stroke width, mask filter and path effect. Every property
        // this block needs is therefore set again below it.
        paint.reset();
        paint.setAntiAlias(true);
        PaintHelper.appendColor(new StringBuilder("#80"), colorChoices[0], paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 6);

        path.reset();
        path.moveTo(x38, y92);
        // The value returned by `scaleX` is passed into `scaleY`, and that result becomes the x
        // end of the segment at 75% height.
        float y = PaintUtils.scaleX(path, x42, y75, width, 62, 100);
        path.lineTo(PaintUtils.scaleY(path, y, y92, width, 58, 100), y75);
        PaintHelper.appendColor(PathSegments.drawBuilder(canvas, path, paint, "#"), colorChoices[0], paint);

        paint.setMaskFilter(blurFilter);
        canvas.drawPath(path, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#80" + colorChoices[0]));
        paint.setStrokeWidth(unit / 6);
        paint.setStyle(Paint.Style.FILL);

        path.reset();

        // Closed polygon spanning 35% to 65% of the width near the bottom, between 88% and 95% of
        // the height. `close()` joins the last point back to the start.
        path.moveTo(centerX, height * 88 / 100);
        float yLeftSpine = PaintUtils.scaleX(path, x35, height * 93 / 100, height, 95, 100);
        path.lineTo(x35, yLeftSpine);
        path.lineTo(centerX, height * 90 / 100);
        // `width` here is the float field, so `width * 65 / 100` keeps its fraction; 810 gives
        // 526.5.
        path.lineTo(width * 65 / 100, height * 95 / 100);
        path.lineTo(width * 65 / 100, height * 93 / 100);
        path.close();

        PaintHelper.appendColor(PathSegments.drawBuilder(canvas, path, paint, "#"), colorChoices[0], paint);
        paint.setMaskFilter(blurFilter);
        canvas.drawPath(path, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6);
        paint.setColor(Color.BLACK);

        // The corner effect applies to this black fill, its tinted outline and the next paths,
        // until the reset before the right-hand triangle.
        paint.setPathEffect(cornerEffect);
        path.reset();
        path.moveTo(x60, y70);
        float y1 = PaintUtils.scaleX(path, x40, y70, height, 76, 100);
        float y2 = PaintUtils.scaleX(path, x40, y1, height, 84, 100);
        path.lineTo(PaintUtils.scaleX(path, x48, y2, width, 52, 100), height * 84 / 100);
        path.lineTo(x60, height * 76 / 100);
        path.close();
        // The opaque black fill comes first so the half-transparent outline drawn on the same path
        // at 216 sits on black rather than on earlier shapes.
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        PaintHelper.appendColor(new StringBuilder("#80"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        // Thinner stroke, unit/10, which is 2 for width 800.
        paint.setStrokeWidth(unit / 10);
        path.reset();
        path.lineTo(PaintUtils.scaleY(path, x40, y70, width, 50, 100), y75);
        path.lineTo(x60, y70);
        // The builder returned by `PathSegments.drawBuilder`, seeded with `"#4D"`, gets the six
        // digits appended and is parsed. Its contents must therefore form a valid color string, or
        // `parseColor` throws.
        paint.setColor(Color.parseColor(PathSegments.drawBuilder(canvas, path, paint, "#4D")
                .append(colorChoices[0]).toString()));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        float yGrayLight = PaintUtils.scaleY(path, x40, height * 71 / 100, height, 76, 100);
        path.lineTo(x40, PaintUtils.scaleX(path, x48, yGrayLight, height, 76, 100));
        path.close();
        canvas.drawPath(path, paint);

        // Second pass on the same path with the blur on, with the color digits given to
        // PaintHelper under a bare `#` prefix.
        paint.setMaskFilter(blurFilter);
        PaintHelper.appendColor(new StringBuilder("#"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#4D" + colorChoices[0]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 10);

        path.reset();
        // Right-hand triangle built from `width - xNN`. With width 800 its corners are at x 480
        // and 416, mirroring the left side's 320 and 384 about x 400.
        path.moveTo(width - x40, height * 71 / 100);
        path.lineTo(width - x48, height * 76 / 100);
        path.lineTo(width - x40, height * 76 / 100);
        path.close();
        canvas.drawPath(path, paint);

        // Same sharp-then-blurred pair as the left triangle, so both sides glow alike.
        paint.setMaskFilter(blurFilter);
        PaintHelper.appendColor(new StringBuilder("#"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#80" + colorChoices[0]));
        paint.setStrokeWidth(unit / 6);
        // Stroke-only paint at alpha `80`, so the three paths below are drawn as outlines with no
        // fill.
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        float yGray = PaintUtils.scaleY(path, x40, height * 71 / 100, height, 76, 100);
        float y3 = PaintUtils.scaleX(path, x48, yGray, height, 80, 100);
        path.lineTo(PaintUtils.scaleX(path, x48, y3, width, 52, 100), height * 80 / 100);
        path.lineTo(width * 52 / 100, height * 76 / 100);
        path.lineTo(x60, height * 71 / 100);
        canvas.drawPath(path, paint);

        path.reset();
        path.lineTo(PaintUtils.scaleY(path, x40, height * 72 / 100, width, 36, 100), y70);
        y2 = PaintUtils.scaleX(path, x22, y70, width, 32, 100);
        path.lineTo(y2, y75);
        path.lineTo(x40, y75);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();

        // `xX`, `y1` and `y2` are chained: each `scaleX`/`scaleY` result feeds the next call, and
        // only `y2` is used as a coordinate.
        float xX = PaintUtils.scaleY(path, x60, height * 72 / 100, width, 64, 100);
        y1 = PaintUtils.scaleX(path, xX, y70, width, 78, 100);
        y2 = PaintUtils.scaleX(path, y1, y70, width, 68, 100);
        path.lineTo(y2, y75);
        path.lineTo(x60, y75);
        path.close();
        canvas.drawPath(path, paint);

        // After this reset no blur or corner effect is active, and the following shapes are filled
        // opaque black first.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(unit / 6);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // The inner `scaleY` result is passed as an argument to the outer `scaleX`, whose result
        // is the y of the point at x40.
        path.lineTo(x40, PaintUtils.scaleX(path, x42, PaintUtils.scaleY(path, x42, y20, height, 10, 100), height, 9, 100));
        path.lineTo(x40, y20);
        path.close();
        canvas.drawPath(path, paint);

        // Same three-step pattern for each shape below: a black fill, then PaintHelper with
        // `"#1A"`, then `drawStyleBuilder` with STROKE and `"#4D"`, then the final `drawPath`.
        paint.setStyle(Paint.Style.FILL);
        PaintHelper.appendColor(new StringBuilder("#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(x28, y40);
        // Both variables are reassigned several times further down, so their values are only
        // meaningful right where they are computed.
        float yDarkerLeftSpine = PaintUtils.scaleX(path, x28, y28, height, 18, 100);
        float yDarkerSimSpineL = PaintUtils.scaleX(path, x46, yDarkerLeftSpine, height, 17, 100);
        path.lineTo(x46, yDarkerSimSpineL);
        PathUtils.addSegment(path, x26, y28, x26, y40);

        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.FILL, "#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        float yDarkerLeftShoulder = PaintUtils.scaleY(path, x30, height * 45 / 100, height, 42, 100);
        path.lineTo(x40, yDarkerLeftShoulder);
        yDarkerSimSpineL = PaintUtils.scaleX(path, x40, y35, height, 32, 100);
        yDarkerLeftSpine = PaintUtils.scaleX(path, x45, yDarkerSimSpineL, height, 31, 100);
        path.lineTo(x45, yDarkerLeftSpine);
        yDarkerLeftShoulder = PaintUtils.scaleX(path, x38, y35, height, 41, 100);
        yDarkerLeftSpine = PaintUtils.scaleX(path, x38, yDarkerLeftShoulder, height, 43, 100);
        path.lineTo(x30, yDarkerLeftSpine);
        path.close();

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        PaintHelper.appendColor(new StringBuilder("#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // Right-hand mirror of the shape at 292, using fixed heights of 10% and 9%. With width
        // 800, `width - x42` is 464.
        path.moveTo(width - x42, y20);
        path.lineTo(width - x42, height * 10 / 100);
        path.lineTo(width - x40, height * 9 / 100);
        path.lineTo(width - x40, y20);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        PaintHelper.appendColor(new StringBuilder("#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // Right-hand counterpart of the shape started at 307. `addSegmentMirrored` receives the
        // height, 18 and 100, and the mirrored x is `width - x46`.
        path.moveTo(width - x28, y40);
        path.lineTo(width - x28, y28);
        PathUtils.addSegmentMirrored(height, 18, 100, path, width - x46);
        path.lineTo(width - x46, height * 17 / 100);
        path.lineTo(width - x26, y28);
        path.lineTo(width - x26, y40);
        path.close();
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.FILL, "#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(width - x30, height * 45 / 100);
        path.lineTo(width - x40, height * 42 / 100);
        path.lineTo(width - x40, y35);
        PathUtils.addSegmentMirrored(height, 32, 100, path, width - x45);
        path.lineTo(width - x45, height * 31 / 100);
        path.lineTo(width - x38, y35);
        path.lineTo(width - x38, height * 41 / 100);
        // A fractional percentage: 43.5% of a 1000-pixel height is 435.
        path.lineTo(width - x30, height * 43.5f / 100);
        path.close();
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.FILL, "#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // These reassignments chain the shoulder and spine values into one another before the
        // segment is added with `PathUtils.addSegment`.
        yDarkerLeftShoulder = PaintUtils.scaleY(path, x48, y70, height, 67, 100);
        yDarkerLeftSpine = PaintUtils.scaleX(path, x42, yDarkerLeftShoulder, height, 50, 100);
        yDarkerSimSpineL = PaintUtils.scaleX(path, x42, yDarkerLeftSpine, height, 52, 100);
        PathUtils.addSegment(path, x38, PaintUtils.scaleX(path, x38, yDarkerSimSpineL, height, 69, 100), x40, y70);

        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.FILL, "#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // Mirror of the shape built at 398–401, with every x taken as `width - xNN` and fixed
        // heights of 67%, 50%, 52% and 69%.
        path.moveTo(width - x48, y70);
        path.lineTo(width - x42, height * 67 / 100);
        path.lineTo(width - x42, height * 50 / 100);
        path.lineTo(width - x38, height * 52 / 100);
        path.lineTo(width - x38, height * 69 / 100);
        path.lineTo(width - x40, y70);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        PaintHelper.appendColor(new StringBuilder("#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // The largest left-hand polygon. `y2` and `y3` are reused here as plain coordinates,
        // overwriting the values from the outline blocks above.
        yDarkerLeftSpine = PaintUtils.scaleY(path, x38, y60, height, 55, 100);
        path.lineTo(x30, yDarkerLeftSpine);
        path.lineTo(x30, y40);
        path.lineTo(x22, y35);
        y2 = PaintUtils.scaleX(path, x22, y22, height, 15, 100);
        y3 = PaintUtils.scaleX(path, x35, y2, height, 14, 100);
        path.lineTo(x35, y3);
        y2 = PaintUtils.scaleX(path, x20, y22, height, 36, 100);
        path.lineTo(x20, y2);
        path.lineTo(x26, y40);
        path.lineTo(x26, height * 56 / 100);
        path.lineTo(x38, y63);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        PaintHelper.appendColor(new StringBuilder("#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        // Mirror of the left polygon above. The two `addSegmentMirrored` calls with 15 and 14
        // stand in for the two `scaleX` steps on the left.
        path.moveTo(width - x38, y60);
        path.lineTo(width - x30, height * 55 / 100);
        path.lineTo(width - x30, y40);
        path.lineTo(width - x22, y35);
        path.lineTo(width - x22, y22);
        PathUtils.addSegmentMirrored(height, 15, 100, path, width - x35);
        PathUtils.addSegmentMirrored(height, 14, 100, path, width - x35);
        path.lineTo(width - x20, y22);
        path.lineTo(width - x20, height * 36 / 100);
        path.lineTo(width - x26, y40);
        path.lineTo(width - x26, height * 56 / 100);
        path.lineTo(width - x38, y63);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        PaintHelper.appendColor(new StringBuilder("#1A"), colorChoices[0], paint);
        PaintHelper.appendColor(PathSegments.drawStyleBuilder(canvas, path, paint
                , Paint.Style.STROKE, "#4D"), colorChoices[0], paint);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        // Radius is 5% of the width (40 for width 800). The first circle uses whatever color the
        // paint holds after the previous draw. The second is drawn over it with the blur on.
        canvas.drawCircle(centerX, y60, width * 5 / 100, paint);
        PaintHelper.appendColor(new StringBuilder("#"), colorChoices[0], paint);
        paint.setMaskFilter(blurFilter);
        canvas.drawCircle(centerX, y60, width * 5 / 100f, paint);

        // Leaves the paint anti-aliased with a fill style, stroke unit/6 and the opaque tint. The
        // next `onDraw` overwrites all of these before drawing anything.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#" + colorChoices[0]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6);
    }
}
