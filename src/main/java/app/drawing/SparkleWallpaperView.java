/*
 * Animates a sparkle wallpaper, one step for each onDraw call. Each call paints the background
 * black and scatters fresh random speckles. It then moves five pulsing sparkles one frame through
 * their grow, shrink and relocate cycle, and finally strokes seven outline paths built from fixed
 * fractions of the view size and PathMath helper calls. The constructor picks a three-colour set
 * and precomputes those fractions and two blur filters; the sparkle size, direction and position
 * fields carry state from one draw to the next. setWallPaper165 and drawSparkle share spPaint, and
 * drawSparkle resets it on every call, so the settings each drawing step gets depend on this call
 * order.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class SparkleWallpaperView extends PaletteView {
    public final float cxWidth;
    public final Paint spPaint;
    public final float cf;
    public final Paint mPaint;
    public final float cw;
    public final Path mPath;
    public final float sizeDiv4;
    public final float ch;
    public final Random random;

    public final float cd;
    public final String[] cg;
    /**
     * The sizes start staggered (0, -4, -2, -6, -8), so the five sparkles reach their peak on
     * different frames.
     */
    public float sparkleSize1 = 0;
    public float sparkleSize2 = -4;
    public float sparkleSize3 = -2;
    public float sparkleSize4 = -6;
    public float sparkleSize5 = -8;

    /**
     * false means the size is rising and true means it is falling. A boxed Boolean that is never
     * set stays null, and unboxing null in setWallPaper165 would throw NullPointerException, which
     * is why the constructor sets each one to false.
     */
    public Boolean sparkle1Growing;
    public Boolean sparkle2Growing;
    public Boolean sparkle3Growing;
    public Boolean sparkle4Growing;
    public Boolean sparkle5Growing;

    /**
     * Positions start at 0, so each sparkle pulses at the top-left corner until its first shrink
     * ends and it is moved.
     */
    public float sparkleX1;
    public float sparkleY1;
    public float sparkleY2;
    public float sparkleX2;
    public float sparkleY3;
    public float sparkleX3;
    public float sparkleY4;
    public float sparkleX4;
    public float sparkleY5;
    public float sparkleX5;

    /**
     * ce, a NORMAL blur of radius 30, softens each sparkle's cross. ce2, a SOLID blur of radius 8,
     * keeps the outline strokes solid and adds a halo outside them.
     */
    public final BlurMaskFilter ce, ce2;

    /**
     * Fixed fractions of the width and height, computed once because cw and ch never change after
     * construction. For w = 800, x48 is 384 and x90 is 720.
     */
    public final float x48;
    public final float x51;
    public final float x45;
    public final float x47;
    public final float x55;
    public final float x60;
    public final float x35;
    public final float x90;

    public final float y48;
    public final float y46;
    public final float y54;
    public final float y49;
    public final float y51;

    public SparkleWallpaperView(@NonNull Context context, int w, int h, String myColor) {
        super(context);

        Boolean sparkle1Growing = false;
        this.sparkle1Growing = sparkle1Growing;
        Boolean sparkle2Growing = false;
        this.sparkle2Growing = sparkle2Growing;
        Boolean sparkle3Growing = false;
        this.sparkle3Growing = sparkle3Growing;
        Boolean sparkle4Growing = false;
        this.sparkle4Growing = sparkle4Growing;
        Boolean sparkle5Growing = false;
        this.sparkle5Growing = sparkle5Growing;

        // With a caller's colour the set holds "#33"-prefixed, plain and "#80"-prefixed forms of
        // it, so Color.parseColor needs myColor to be six hex digits. cg[0] colours the crosses
        // and outlines, cg[1] the sparkle dots and cg[2] the speckles.
        if (myColor != null) {
            cg = new String[]{"#33" + myColor, "#" + myColor, "#80" + myColor};
        } else {
            List<String[]> possibleList = getPossibleColorList();
            cg = possibleList.get(0);
        }

        cw = w;
        ch = h;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float controlRadius = 30.0f;
        ce = new BlurMaskFilter(controlRadius, BlurMaskFilter.Blur.NORMAL);
        float controlWidth = 8.0f;
        ce2 = new BlurMaskFilter(controlWidth, BlurMaskFilter.Blur.SOLID);

        random = new Random();
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.parseColor(cg[0]));
        mPaint.setStyle(Paint.Style.STROKE);
        int i = 30;
        PathEffect mEffect = new CornerPathEffect(i);
        mPaint.setPathEffect(mEffect);
        mPath = new Path();
        this.cf = (float) h / 2.0f;
        spPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For w = 800 these give a speckle radius of 4, cd = 20 and a peak sparkle size (sizeDiv4)
        // of 10.
        cxWidth = (float) w / 200;
        cd = (float) w / 40;
        sizeDiv4 = (float) cd / 2;

        x48 = w * 48 / 100f;
        x51 = w * 51 / 100f;
        x45 = w * 45 / 100f;
        x47 = w * 47 / 100f;
        x55 = w * 55 / 100f;
        x60 = w * 60 / 100f;
        x35 = w * 35 / 100f;
        x90 = w * 90 / 100f;


        y48 = h * 48 / 100f;
        y46 = h * 46 / 100f;
        y54 = h * 54 / 100f;
        y49 = h * 49 / 100f;
        y51 = h * 51 / 100f;

    }


    /**
     * Paints one frame of speckles, then steps and draws the five sparkles from their stored
     * state. spPaint is not reset here, so from the second frame on, the ce mask filter left by
     * the last drawSparkle call also blurs the speckles.
     */
    private void setWallPaper165(Canvas canvas) {
        spPaint.setStyle(Paint.Style.FILL);
        spPaint.setDither(true);
        spPaint.setStrokeJoin(Paint.Join.ROUND);
        spPaint.setStrokeCap(Paint.Cap.ROUND);
        spPaint.setStrokeWidth(3);
        spPaint.setColor(Color.parseColor(cg[2]));
        float circleRadius = cxWidth;

        int j;
        // About w / 3 speckles (267 for w = 800) get new random positions on every frame, so they
        // flicker. nextInt needs a positive bound, so a view less than one pixel wide or high
        // makes this throw IllegalArgumentException.
        for (j = 0; j < (cw / 3f); j++) {
            canvas.drawCircle(random.nextInt((int) cw), random.nextInt((int) ch), circleRadius, spPaint);
        }

        spPaint.setColor(Color.parseColor(cg[1]));
        spPaint.setStrokeWidth(cd / 2);
        // Each sparkle grows up to sizeDiv4, shrinks back and then jumps to a new random spot.
        if (!sparkle1Growing) {
            // With sizeDiv4 = 10, sparkle 1 climbs from 0 to 10 over ten frames and falls back to
            // 0 over ten more before it moves, a 20-frame cycle.
            sparkleSize1++;
            if (sparkleSize1 >= sizeDiv4) {
                sparkle1Growing = true;
            }
        } else {
            sparkleSize1--;
            if (sparkleSize1 <= 0) {
                sparkle1Growing = false;
                sparkleX1 = random.nextInt((int) cw);
                sparkleY1 = random.nextInt((int) ch);
            }
        }
        if (!sparkle2Growing) {
            sparkleSize2++;
            if (sparkleSize2 >= sizeDiv4) {
                sparkle2Growing = true;
            }
        } else {
            sparkleSize2--;
            // Sparkles 2 to 5 turn at -2, -5, -6 and -8 rather than 0, which lengthens their
            // cycles (36 frames for sparkle 5 with a peak of 10), so they stay out of step.
            if (sparkleSize2 <= -2) {
                sparkle2Growing = false;
                sparkleX2 = random.nextInt((int) cw);
                sparkleY2 = random.nextInt((int) ch);
            }
        }
        if (!sparkle3Growing) {
            sparkleSize3++;
            if (sparkleSize3 >= sizeDiv4) {
                sparkle3Growing = true;
            }
        } else {
            sparkleSize3--;
            if (sparkleSize3 <= -5) {
                sparkle3Growing = false;
                sparkleX3 = random.nextInt((int) cw);
                sparkleY3 = random.nextInt((int) ch);
            }
        }
        if (!sparkle4Growing) {
            sparkleSize4++;
            if (sparkleSize4 >= sizeDiv4) {
                sparkle4Growing = true;
            }
        } else {
            sparkleSize4--;
            if (sparkleSize4 <= -6) {
                sparkle4Growing = false;
                sparkleX4 = random.nextInt((int) cw);
                sparkleY4 = random.nextInt((int) ch);
            }
        }
        if (!sparkle5Growing) {
            sparkleSize5++;
            if (sparkleSize5 >= sizeDiv4) {
                sparkle5Growing = true;
            }
        } else {
            sparkleSize5--;
            if (sparkleSize5 <= -8) {
                sparkle5Growing = false;
                sparkleX5 = random.nextInt((int) cw);
                sparkleY5 = random.nextInt((int) ch);
            }
        }
        // All five are drawn only after all five have been stepped, each at its current size, even
        // when that size is zero or negative.
        drawSparkle(sparkleX1, sparkleY1, sparkleSize1, cd, canvas, spPaint);
        drawSparkle(sparkleX2, sparkleY2, sparkleSize2, cd, canvas, spPaint);
        drawSparkle(sparkleX3, sparkleY3, sparkleSize3, cd, canvas, spPaint);
        drawSparkle(sparkleX4, sparkleY4, sparkleSize4, cd, canvas, spPaint);
        drawSparkle(sparkleX5, sparkleY5, sparkleSize5, cd, canvas, spPaint);

    }

    /**
     * Arm half-length of the cross being drawn. Each drawSparkle call rewrites it, and only that
     * method reads it.
     */
    public float cv;

    // Draws a dot with a blurred cross over it.
    public final void drawSparkle(float x, float y, float size, float cd, Canvas canvas, Paint spPaint) {
        // The arms reach 2 + size from the centre, with a stroke eight times that wide. A peak
        // size of 10 gives arms of 12 and a 96-pixel stroke blurred by ce. The parameters cd and
        // spPaint hide the fields of the same names.
        cv = 2 + size;
        // reset clears the mask filter the previous call left, so the dot itself is drawn
        // unblurred.
        spPaint.reset();
        spPaint.setAntiAlias(true);
        spPaint.setColor(Color.parseColor(cg[1]));
        spPaint.setStyle(Paint.Style.FILL);
        spPaint.setDither(true);
        spPaint.setStrokeJoin(Paint.Join.ROUND);
        spPaint.setStrokeCap(Paint.Cap.ROUND);
        spPaint.setStrokeWidth(3);
        canvas.drawCircle(x, y, size, spPaint);


        // The cross is drawn in cg[0], and ce stays set on spPaint after this method returns.
        spPaint.setColor(Color.parseColor(cg[0]));
        spPaint.setStrokeWidth(cv * 8);
        spPaint.setMaskFilter(ce);
        canvas.drawLine(x - cv, y, x + cv, y, spPaint);
        canvas.drawLine(x, y - cv, x, y + cv, spPaint);

        spPaint.setStrokeWidth(cd / 3);
    }

    @Override
    @NonNull
    public List<String[]> getPossibleColorList() {
        // Twenty triples, each holding one six-digit colour with three prefixes in the order of
        // cg's roles. The constructor takes only the first triple when no colour is passed.
        List<String[]> colorStrings = new LinkedList<>();
        colorStrings.add(new String[]{"#2687CEFA", "#87CEFA", "#7387CEFA"});
        colorStrings.add(new String[]{"#26FFCD02", "#FFCD02", "#73FFCD02"});
        colorStrings.add(new String[]{"#260BD318", "#0BD318", "#730BD318"});
        colorStrings.add(new String[]{"#26FF0000", "#FF0000", "#73FF0000"});
        colorStrings.add(new String[]{"#2601FDD7", "#01FDD7", "#7301FDD7"});
        colorStrings.add(new String[]{"#26FF2D55", "#FF2D55", "#73FF2D55"});
        colorStrings.add(new String[]{"#26C86EDF", "#C86EDF", "#73C86EDF"});
        colorStrings.add(new String[]{"#26808000", "#808000", "#73808000"});
        colorStrings.add(new String[]{"#26F0A30A", "#F0A30A", "#73F0A30A"});
        colorStrings.add(new String[]{"#26A04000", "#A04000", "#73A04000"});
        colorStrings.add(new String[]{"#26CCCCCC", "#CCCCCC", "#73CCCCCC"});
        colorStrings.add(new String[]{"#2676608A", "#76608A", "#7376608A"});
        colorStrings.add(new String[]{"#2687794E", "#87794E", "#7387794E"});
        colorStrings.add(new String[]{"#26D80073", "#D80073", "#73D80073"});
        colorStrings.add(new String[]{"#266D8764", "#6D8764", "#736D8764"});
        colorStrings.add(new String[]{"#26825A2C", "#825A2C", "#73825A2C"});

        colorStrings.add(new String[]{"#264d79ff", "#4d79ff", "#734d79ff"});
        colorStrings.add(new String[]{"#26ff6600", "#ff6600", "#73ff6600"});
        colorStrings.add(new String[]{"#266A00FF", "#6A00FF", "#736A00FF"});
        colorStrings.add(new String[]{"#261BA1E2", "#1BA1E2", "#731BA1E2"});

        return colorStrings;
    }


    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Order matters: background first, then speckles and sparkles, then the outlines on top.
        setWallPaper165(canvas);

        Paint mPaint = this.mPaint;
        // mPaint is set up from scratch on every frame: a stroke width of cw / 150 (about 5.3 for
        // w = 800) and the ce2 solid blur.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(cg[0]));
        mPaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = cw / 150f;
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setMaskFilter(ce2);
        // oPath is the only Path used here. Each shape is drawn and then reset, so the next shape
        // does not redraw earlier segments.
        Path oPath = mPath;
        oPath.reset();

        // First outline, all fixed points: (48%, 48%) to (51%, 46%) to (51%, 54%) to (45%, 50%) to
        // (47%, 49%) of the width and height.
        oPath.moveTo(x48, y48);
        oPath.lineTo(x51, y46);
        oPath.lineTo(x51, y54);
        oPath.lineTo(x45, cf);
        oPath.lineTo(x47, y49);

        canvas.drawPath(oPath, mPaint);
        oPath.reset();

        oPath.moveTo(cw * 49 / 100f, ch * 47 / 100f);
        oPath.lineTo(x47, y46);
        oPath.lineTo(x47, y54);
        // The PathMath helpers are handed oPath, so whatever they do to it happens while the x
        // argument is being computed, before the outer lineTo runs.
        oPath.lineTo(PathMath.lineToAndScale(oPath, cw * 57 / 100f, cf, cw, 53f, 100f), y48);

        canvas.drawPath(oPath, mPaint);
        oPath.reset();

        oPath.moveTo((cw * 50 / 100f), (ch * 45 / 100f));
        // Nested helper calls run innermost first: the call on ch * 43 / 100f acts on oPath before
        // the two outer calls, and all three run before lineTo.
        oPath.lineTo(PathMath.lineToAndScale(oPath,
                PathMath.lineToAndScale(oPath, x55,
                        PathMath.lineToAndScale(oPath, x55, ch * 43 / 100f, ch, 57f, 100f), cw, 40f, 100f),
                cf, cw, 42f, 100f), y49);

        canvas.drawPath(oPath, mPaint);
        oPath.reset();

        // lineTo is written first, but Java evaluates its arguments before calling it. So
        // moveToAndScale runs first, then the inner and then the outer lineToAndScale, and only
        // then lineTo.
        oPath.lineTo(x45,
                PathMath.lineToAndScale(oPath,
                        PathMath.lineToAndScale(oPath, x45,
                                PathMath.moveToAndScale(oPath, x45, ch * 42 / 100f, ch, 40f, 100f), cw, 65f, 100f),
                        cf, ch, 60f, 100f));
        oPath.lineTo(x45, y51);

        canvas.drawPath(oPath, mPaint);
        oPath.reset();

        // Keeping midY in a local makes this moveToAndScale call act on the path before the chain
        // below.
        float midY = PathMath.moveToAndScale(oPath, x45, ch * 56 / 100f, ch, 63f, 100f);
        oPath.lineTo(PathMath.lineToAndScale(oPath,
                PathMath.lineToAndScale(oPath, x60,
                        PathMath.lineToAndScale(oPath, x60, midY, ch, 37f, 100f), cw, 30f, 100f),
                cf, cw, 32f, 100f), y51);

        canvas.drawPath(oPath, mPaint);
        oPath.reset();

        oPath.moveTo((cw * 38 / 100f), (ch * 69 / 100f));
        // turnY is computed here so this helper call acts on oPath before the nested calls in the
        // next statement.
        float turnY = PathMath.lineToAndScale(oPath, x35, ch * 70 / 100f, ch, 30f, 100f);
        oPath.lineTo(x48, PathMath.lineToAndScale(oPath,
                PathMath.lineToAndScale(oPath, x35, turnY, cw, 93f, 100f), cf, ch, 65f, 100f));

        canvas.drawPath(oPath, mPaint);
        oPath.reset();

        oPath.lineTo(x90, PathMath.moveToAndScale(oPath, x90, ch * 90 / 100f, ch, 95f, 100f));
        // This point at x = -10% of the width lies left of the view, so the strokes to and from it
        // run off the left edge.
        oPath.lineTo(-cw * 10 / 100f, cf);
        oPath.lineTo(x90, PathMath.lineToAndScale(oPath, x90, ch * 5 / 100f, ch, 55f, 100f));

        canvas.drawPath(oPath, mPaint);
    }
}
