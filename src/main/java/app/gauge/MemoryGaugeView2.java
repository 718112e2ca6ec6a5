/*
 * Draws a two-panel memory gauge on a black launcher tile. The left third shows a RAM percentage
 * as two dashed bars plus text, and the right part shows a "Used Memory" percentage as text above
 * a filled horizontal bar. All geometry scales from padding (width/40) and rowHeight (height/30),
 * which are fixed at construction, and the four shaders bake in the theme color until onThemeColor
 * rebuilds them. updateMemoryStats supplies usedMemoryPercent and barFraction, while RefreshTask
 * kind 0, posted 350 ms after attach, also fills ramPercent. Preview instances take fixed sample
 * values and get no click listener and no delayed refresh.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.draw.PathUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontErrorListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class MemoryGaugeView2 extends LauncherWidget implements FontErrorListener {
    public static final int defaultMode = 0;

    /**
     * Dash patterns in raw pixels, not scaled by padding: fineDash (5 on, 5 off) is for the
     * left-panel RAM bars, and coarseDash (13 on, 7 off) is for the dashed line at row 23 in the
     * right panel.
     */
    public final DashPathEffect fineDash;
    public final DashPathEffect coarseDash;

    public final Context launcherContext;
    /**
     * Percentage in use (0..100) from updateMemoryStats, kept unrounded; onDraw truncates it to an
     * int for the "Used Memory" text.
     */
    public float usedMemoryPercent;
    /**
     * Despite the name, this holds a percentage on a 0..100 scale, rounded to two decimals; onDraw
     * multiplies one hundredth of the right bar's track length by it.
     */
    public double barFraction;
    /**
     * True only between attach and detach of a non-preview view; it gates every invalidate in the
     * callbacks and the work done by RefreshTask kind 0.
     */
    public boolean attached = false;

    public LinearGradient usedGradient;
    public LinearGradient memoryGradient;
    public LinearGradient memoryFillGradient;
    public LinearGradient barGradient;

    /**
     * RAM in use as a percentage rounded to two decimals, written by RefreshTask kind 0 or by the
     * preview branch; it scales the left-panel bars.
     */
    public double ramPercent;
    public final boolean preview;
    public String colorHex;

    /**
     * Layout units are fixed here from bounds and do not follow later size changes. thirdWidth is
     * a third of bounds.right, not of the width. Example: bounds 0,0,800,300 give padding 20,
     * rowHeight 10, centerX 400 and thirdWidth about 266.7.
     */
    public final float rowHeight;
    public final float centerX;
    public final float centerY;
    public final float thirdWidth;

    /**
     * One paint and one path are shared by every drawing step in onDraw, so each step must set, or
     * reset, every property it relies on.
     */
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public final Path barPath;
    public Typeface typeface;

    public MemoryGaugeView2(Context context, LauncherItem item, boolean flag, boolean preview) {
        super(context, item);
        launcherContext = context;
        this.preview = preview;
        // padding is an inherited field, overwritten with one fortieth of the width; nearly every
        // x offset below is a multiple of it.
        this.padding = bounds.width() / 40.0F;
        rowHeight = bounds.height() / 30.0F;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        thirdWidth = bounds.right / 3.0F;

        // Theme color as hex digits without '#'. It must be six digits so that the "#4D" and "#66"
        // prefixes form a valid #AARRGGBB string; otherwise Color.parseColor throws
        // IllegalArgumentException.
        colorHex = Launcher.instance.getThemeColor();

        Launcher activity = Launcher.instance;
        activity.getClass();
        typeface = activity.typeface;

        float[] fineIntervals = {5.0F, 5.0F};
        fineDash = new DashPathEffect(fineIntervals, 0.0F);

        float[] coarseIntervals = {13.0F, 7.0F};
        coarseDash = new DashPathEffect(coarseIntervals, 0.0F);

        // Each gradient spans the x extent of the bar it shades. y1 equals y2, so the gradients
        // are horizontal and their y value has no effect. onThemeColor rebuilds the same four
        // gradients with the same geometry, so change both places together.
        float usedGradX1 = bounds.left + 2.0F * padding;
        float usedGradY = 23.0F * rowHeight;
        float usedGradX2 = 12.0F * padding;

        int[] usedColors = {Color.parseColor("#000000"), Color.parseColor("#" + colorHex)};
        // With stops 0.1 and 0.9, the first tenth of the span stays solid black and the last tenth
        // solid theme color; REPEAT restarts the ramp past usedGradX2.
        float[] usedStops = {0.1F, 0.9F};
        usedGradient = new LinearGradient(usedGradX1, usedGradY, usedGradX2, usedGradY, usedColors, usedStops, Shader.TileMode.REPEAT);

        float memGradX1 = thirdWidth + 2.0F * padding;
        float memGradY = 23.0F * rowHeight;
        float memGradX2 = bounds.right - 3.0F * padding;

        int[] memColors = {Color.parseColor("#000000"), Color.parseColor("#" + colorHex)};
        float[] memStops = {0.0F, 0.9F};
        memoryGradient = new LinearGradient(memGradX1, memGradY, memGradX2, memGradY, memColors, memStops, Shader.TileMode.MIRROR);

        float fillGradX1 = thirdWidth + 2.0F * padding;
        float fillGradY = 18.5F * rowHeight;
        float fillGradX2 = bounds.right - 3.0F * padding;

        int[] fillColors = {Color.parseColor("#4D" + colorHex), Color.parseColor("#" + colorHex)};
        float[] fillStops = {0.0F, 0.6F};
        memoryFillGradient = new LinearGradient(fillGradX1, fillGradY, fillGradX2, fillGradY, fillColors, fillStops, Shader.TileMode.MIRROR);

        float barGradX1 = centerX - 7.0F * padding;
        float barGradY = 11.0F * padding;
        // barGradX2 is the midpoint between barGradX1 and the bar's right end, so MIRROR ramps
        // black to color over the first half and back toward black over the second. Example:
        // barGradX1 200 and an end at 740 give barGradX2 470.
        float barGradX2 = barGradX1 + (bounds.right - 3.0F * padding - barGradX1) / 2.0F;

        int[] barColors = {Color.parseColor("#000000"), Color.parseColor("#" + colorHex)};
        float[] barStops = {0.0F, 0.6F};
        barGradient = new LinearGradient(barGradX1, barGradY, barGradX2, barGradY, barColors, barStops, Shader.TileMode.MIRROR);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        barPath = new Path();

        // Preview samples: usedMemoryPercent 25, barFraction round(2500)/100 = 25.0, and
        // ramPercent round(5600)/100 = 56.0.
        if (preview) {
            usedMemoryPercent = 25.0F;
            barFraction = (Math.round(10000.0 * 0.25) / 100.0);
            ramPercent = (float) (Math.round((100.0 - 44) * 100.0) / 100.0);
        } else {
            setOnClickListener(new LauncherClickListener(context, 29));
        }
    }

    /**
     * memPercent is the available share in percent, from the ratio of the two LauncherUtils
     * readings. usedMemoryPercent is its unrounded complement, and barFraction is the complement
     * of the two-decimal rounded share. Example: total 64 and available 16 give memPercent 25.0,
     * usedMemoryPercent 75.0 and barFraction 75.0. It leaves ramPercent alone and does not
     * invalidate.
     */
    public void updateMemoryStats() {
        double memPercent = 100.0F / LauncherUtils.getTotalInternalStorage() * LauncherUtils.getAvailableInternalStorage();
        double usedPercent = Math.round(100.0 * memPercent) / 100.0;
        usedMemoryPercent = (float) (100.0 - memPercent);
        barFraction = Math.round((100.0 - usedPercent) * 100.0) / 100.0;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only non-preview views mark themselves attached and post one RefreshTask kind 0 on a
        // Handler bound to the calling thread's Looper. The task re-checks attached, so a detach
        // within the 350 ms makes it a no-op.
        if (preview != true) {
            attached = true;
            new Handler().postDelayed(new RefreshTask(this, 0), 350L);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag stops pending RefreshTask work and callback redraws; the posted
        // runnable stays queued.
        attached = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        Paint paint = fillPaint;
        // -16777216 is opaque black (0xFF000000); the filled rect paints over the whole tile
        // before any stroke is drawn.
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding / 4.0F);
        RectF bounds = this.bounds;
        canvas.drawRect(bounds, paint);

        // Thin theme-colored brackets at the top and bottom of each panel's left edge (bounds.left
        // and thirdWidth), then the left panel's outline, traced through PathUtils helpers and
        // closed back at its start.
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 6.0F);
        Path p = barPath;
        p.reset();
        p.moveTo(bounds.left + padding / 2.0F, 8.3F * rowHeight);
        p.lineTo(bounds.left + padding / 2.0F, 5.0F * rowHeight);
        p.lineTo(StringUtils.scaledOffset(padding, 5.0F, 2.0F, bounds.left), 5.0F * rowHeight);
        canvas.drawPath(p, paint);

        p.reset();
        p.moveTo(bounds.left + padding / 2.0F, bounds.bottom - 6.8F * rowHeight);
        p.lineTo(bounds.left + padding / 2.0F, bounds.bottom - 3.5F * rowHeight);
        p.lineTo(StringUtils.scaledOffset(padding, 5.0F, 2.0F, bounds.left), bounds.bottom - 3.5F * rowHeight);
        canvas.drawPath(p, paint);

        p.reset();
        p.moveTo(padding / 2.0F + thirdWidth, 8.3F * rowHeight);
        p.lineTo(padding / 2.0F + thirdWidth, 5.0F * rowHeight);
        p.lineTo(PaintUtils.offsetBy(padding, 3.0F, 2.0F, thirdWidth), 5.0F * rowHeight);
        canvas.drawPath(p, paint);
        p.reset();
        p.moveTo(padding / 2.0F + thirdWidth, bounds.bottom - 6.8F * rowHeight);
        p.lineTo(padding / 2.0F + thirdWidth, bounds.bottom - 3.5F * rowHeight);
        p.lineTo(PaintUtils.offsetBy(padding, 3.0F, 2.0F, thirdWidth), bounds.bottom - 3.5F * rowHeight);
        canvas.drawPath(p, paint);

        p.reset();
        p.moveTo(bounds.left + padding, 9.0F * rowHeight);
        PathUtils.lineToForward(padding, 2.0F, 5.0F * rowHeight, p, padding * 3.0F + bounds.left);
        PathUtils.lineToForward(padding, 2.0F, 5.0F * rowHeight, p, thirdWidth);
        PathUtils.lineToBackward(padding, 2.0F, bounds.bottom - 6.8F * rowHeight, p, thirdWidth);
        PathUtils.lineToBackward(padding, 2.0F, bounds.bottom - 3.5F * rowHeight, p, thirdWidth - padding * 2.0F);
        PathUtils.lineToBackward(padding, 2.0F, bounds.bottom - 3.5F * rowHeight, p, bounds.left + padding);
        p.lineTo(bounds.left + padding, 9.0F * rowHeight);
        p.close();
        canvas.drawPath(p, paint);

        // Thicker white strokes retrace two stretches of the left outline: its top-left edge and
        // its lower-right corner.
        paint.setColor(-1);
        paint.setStrokeWidth(padding / 2.5F);
        p.reset();
        p.moveTo(bounds.left + padding, 11.0F * rowHeight);
        p.lineTo(bounds.left + padding, 9.0F * rowHeight);
        PathUtils.lineToForward(padding, 2.0F, 5.0F * rowHeight, p, padding * 3.0F + bounds.left);
        PathUtils.lineToForward(padding, 2.0F, 5.0F * rowHeight, p, 2.0F * rowHeight + (padding * 3.0F + bounds.left));
        canvas.drawPath(p, paint);

        p.reset();
        PathUtils.moveToStart(padding, 2.0F, bounds.bottom - 8.8F * rowHeight, p, thirdWidth);
        PathUtils.lineToBackward(padding, 2.0F, bounds.bottom - 6.8F * rowHeight, p, thirdWidth);
        PathUtils.lineToBackward(padding, 2.0F, bounds.bottom - 3.5F * rowHeight, p, thirdWidth - padding * 2.0F);
        float cornerX = StringUtils.combine(padding, 2.0F, thirdWidth, 2.0F * rowHeight);
        PathUtils.lineToBackward(padding, 2.0F, bounds.bottom - 3.5F * rowHeight, p, cornerX);
        canvas.drawPath(p, paint);

        // Translucent dashed background tracks at rows 10 and 23. The fine dash and the 2*padding
        // width stay on the paint, so the RAM fill drawn next is dashed the same way.
        paint.setPathEffect(fineDash);
        paint.setStrokeWidth(2.0F * padding);
        PaintUtils.applyColor(new StringBuilder("#4D"), colorHex, paint);
        canvas.drawLine(bounds.left + 2.0F * padding, 10.0F * rowHeight, 12.0F * padding, 10.0F * rowHeight, paint);
        canvas.drawLine(bounds.left + 2.0F * padding, 23.0F * rowHeight, 12.0F * padding, 23.0F * rowHeight, paint);

        // The fill length scales ramPercent against a 10*padding track. Example: padding 20 and
        // ramPercent 56 give 200/100*56 = 112 px. The shader set next overrides the color, so both
        // rows show the usedGradient ramp.
        float ram = (float) (((10.0F * padding) / 100.0F) * ramPercent);
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setShader(usedGradient);
        canvas.drawLine(bounds.left + 2.0F * padding, 23.0F * rowHeight, bounds.left + 2.0F * padding + ram, 23.0F * rowHeight, paint);
        canvas.drawLine(bounds.left + 2.0F * padding, 10.0F * rowHeight, bounds.left + 2.0F * padding + ram, 10.0F * rowHeight, paint);

        // reset clears the shader and dash so they don't carry into the outline strokes below; the
        // text uses textPaint.
        paint.reset();
        paint.setAntiAlias(true);
        TextPaint tp = textPaint;
        tp.setTypeface(typeface);
        tp.setTextSize(1.5F * padding);
        tp.setStyle(Paint.Style.FILL);
        tp.setColor(-1);
        tp.setTextAlign(Paint.Align.CENTER);
        p.reset();
        // Text follows a horizontal path across the left track. Align.CENTER centers it on the
        // path length, and vOffset -padding and +padding put the label above and the value below.
        // The cast truncates, so 56.78 shows as "56 %".
        p.moveTo(bounds.left + 2.0F * padding, centerY + 1.6F * padding / 3.0F);
        p.lineTo(12.0F * padding, StringUtils.scaledOffset(padding, 1.6F, 3.0F, centerY));
        canvas.drawTextOnPath(" Used RAM", p, 0.0F, -padding, tp);
        canvas.drawTextOnPath(StringUtils.concat(new StringBuilder(), (int) ramPercent, " %"), p, 0.0F, padding, tp);

        // Right-panel outline: a downward notch in the top edge between centerX and 8*padding from
        // the right, then a slanted lower-right corner, ending at thirdWidth + padding.
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 6.0F);
        p.reset();
        p.moveTo(padding + thirdWidth, bounds.top + 5.0F * rowHeight);
        p.lineTo(centerX, bounds.top + 5.0F * rowHeight);
        p.lineTo(centerX + padding, bounds.top + 6.5F * rowHeight);
        p.lineTo(bounds.right - 9.0F * padding, bounds.top + 6.5F * rowHeight);
        p.lineTo(bounds.right - 8.0F * padding, bounds.top + 5.0F * rowHeight);
        p.lineTo(bounds.right - padding / 2.0F, bounds.top + 5.0F * rowHeight);
        p.lineTo(bounds.right - padding / 2.0F, centerY + 7.0F * rowHeight);
        p.lineTo(bounds.right - 3.0F * padding, bounds.bottom - 4.0F * rowHeight);
        p.lineTo(padding + thirdWidth, bounds.bottom - 4.0F * rowHeight);
        canvas.drawPath(p, paint);

        // White accent segments retrace four stretches of that outline: two on the top edge, one
        // on the right edge and one on the bottom.
        paint.setColor(-1);
        paint.setStrokeWidth(padding / 2.5F);
        p.reset();
        p.moveTo(3.0F * padding / 2.0F + thirdWidth, bounds.top + 5.0F * rowHeight);
        p.lineTo(11.0F * padding / 2.0F + thirdWidth, bounds.top + 5.0F * rowHeight);
        canvas.drawPath(p, paint);
        p.reset();
        p.moveTo(bounds.right - 6.5F * padding, bounds.top + 5.0F * rowHeight);
        p.lineTo(bounds.right - 1.5F * padding, bounds.top + 5.0F * rowHeight);
        canvas.drawPath(p, paint);
        p.reset();
        p.moveTo(bounds.right - padding / 2.0F, bounds.top + 7.0F * rowHeight);
        p.lineTo(bounds.right - padding / 2.0F, centerY + 5.5F * rowHeight);
        canvas.drawPath(p, paint);
        p.reset();
        p.moveTo(bounds.right - 5.0F * padding, bounds.bottom - 4.0F * rowHeight);
        p.lineTo(3.0F * padding / 2.0F + thirdWidth, bounds.bottom - 4.0F * rowHeight);
        canvas.drawPath(p, paint);

        // Coarse dashed line at row 23 over the bar's x range; memoryGradient overrides the white
        // color still on the paint.
        paint.setPathEffect(coarseDash);
        paint.setStrokeWidth(3.0F * padding / 4.0F);
        paint.setShader(memoryGradient);
        canvas.drawLine(thirdWidth + 2.0F * padding, 23.0F * rowHeight, bounds.right - 3.0F * padding, 23.0F * rowHeight, paint);

        // Text is centered on the path from centerX - 7*padding to the bar's right end, two rows
        // above centerY; truncation shows 74.9 as "74%".
        tp.setTypeface(typeface);
        tp.setTextSize(2.0F * padding);
        tp.setStyle(Paint.Style.FILL);
        tp.setColor(-1);
        tp.setTextAlign(Paint.Align.CENTER);
        p.reset();
        p.moveTo(centerX - 7.0F * padding, centerY - 2.0F * rowHeight);
        p.lineTo(bounds.right - 3.0F * padding, centerY - 2.0F * rowHeight);
        canvas.drawTextOnPath("Used Memory : " + (int) usedMemoryPercent + "%", p, 0.0F, 0.0F, tp);

        // After the reset, two thin rails at rows 17 and 20 frame the bar drawn between them at
        // row 18.5.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(rowHeight / 5.0F);
        paint.setShader(barGradient);
        canvas.drawLine(thirdWidth + 2.0F * padding, 17.0F * rowHeight, bounds.right - 3.0F * padding, 17.0F * rowHeight, paint);
        canvas.drawLine(thirdWidth + 2.0F * padding, 20.0F * rowHeight, bounds.right - 3.0F * padding, 20.0F * rowHeight, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((3.0F * rowHeight) / 2.0F);
        // The track spans the full bar length at 1.5 rows thick and is translucent through the
        // "#66" alpha prefix.
        paint.setColor(Color.parseColor("#66" + colorHex));
        canvas.drawLine(thirdWidth + 2.0F * padding, 18.5F * rowHeight, bounds.right - 3.0F * padding, 18.5F * rowHeight, paint);

        paint.setStrokeWidth(padding);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setShader(memoryFillGradient);
        // The fill is barFraction hundredths of the track. Example: bounds 0..800 give padding 20
        // and thirdWidth 266.7, so the track runs 306.7..740 (433.3 px), and barFraction 75 draws
        // 325 px. memoryFillGradient overrides the color set just before.
        float memWidth = (float) (((bounds.right - 3.0F * padding - (thirdWidth + 2.0F * padding)) / 100.0F) * barFraction);
        canvas.drawLine(thirdWidth + 2.0F * padding, 18.5F * rowHeight, thirdWidth + 2.0F * padding + memWidth, 18.5F * rowHeight, paint);

        paint.reset();
        paint.setAntiAlias(true);
        // Called after every gauge stroke, so whatever it draws sits on top.
        drawEditHandle(canvas);
        paint.setStrokeWidth(padding / 8.0F);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(-65536);
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        // Each shader bakes in the old color at creation, so all four are rebuilt. colorHex itself
        // feeds the solid and translucent strokes on the next draw. The view redraws now only
        // while attached.
        colorHex = themeColorHex;
        float gradX1 = bounds.left + 2.0F * padding;
        float gradY = 23.0F * rowHeight;
        float gradX2 = 12.0F * padding;
        int[] colors = {Color.parseColor("#000000"), Color.parseColor("#" + themeColorHex)};
        float[] stops = {0.1F, 0.9F};
        usedGradient = new LinearGradient(gradX1, gradY, gradX2, gradY, colors, stops, Shader.TileMode.REPEAT);

        float gradX1b = thirdWidth + 2.0F * padding;
        float gradYb = 23.0F * rowHeight;
        float gradX2b = bounds.right - 3.0F * padding;
        int[] colorsb = {Color.parseColor("#000000"), Color.parseColor("#" + themeColorHex)};
        float[] stopsb = {0.0F, 0.9F};
        memoryGradient = new LinearGradient(gradX1b, gradYb, gradX2b, gradYb, colorsb, stopsb, Shader.TileMode.MIRROR);

        float gradX1c = thirdWidth + 2.0F * padding;
        float gradYc = 18.5F * rowHeight;
        float gradX2c = bounds.right - 3.0F * padding;
        int[] colorsc = {Color.parseColor("#4D" + themeColorHex), Color.parseColor("#" + themeColorHex)};
        float[] stopsc = {0.0F, 0.6F};
        memoryFillGradient = new LinearGradient(gradX1c, gradYc, gradX2c, gradYc, colorsc, stopsc, Shader.TileMode.MIRROR);

        float gradX1d = centerX - 7.0F * padding;
        float gradYd = 11.0F * padding;
        float gradX2d = gradX1d + (bounds.right - 3.0F * padding - gradX1d) / 2.0F;
        int[] colorsd = {Color.parseColor("#000000"), Color.parseColor("#" + themeColorHex)};
        float[] stopsd = {0.0F, 0.6F};
        barGradient = new LinearGradient(gradX1d, gradYd, gradX2d, gradYd, colorsd, stopsd, Shader.TileMode.MIRROR);

        if (attached) {
            invalidate();
        }
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // textPaint picks up the stored typeface at each onDraw, so a change shows on the next
        // draw.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void onHourChanged() {
        // Refreshes only the values from updateMemoryStats; ramPercent keeps what the last
        // RefreshTask run wrote.
        updateMemoryStats();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void layout() {
        // Only sets widgetType; geometry stays as computed in the constructor.
        widgetType = WidgetType.MEMORY;
    }
}
