/*
 * Draws an analog clock widget for the launcher: a framed panel of path shapes in palette colours,
 * then a dial with chevron ticks, four numerals, three hands and a seconds arc. The constructor
 * fixes every size from the widget bounds, so the whole layout scales with the bounds it was built
 * with. Outside preview mode, attaching starts a ticker and sets running; the theme-colour and
 * minute callbacks update state and call invalidate only while running. Each frame runs onDraw,
 * then drawDial, which reads the time through the formats that createFormats builds; a single
 * Paint and a single Path are reused for every shape.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.drawing.PathSegments;
import app.drawing.ShapeUtils;
import app.paint.PaintUtils;

import geometry.PathUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import math.TrigUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;

import util.CanvasUtils;

import weather.data.LauncherItem;

public final class AnalogClockView4 extends LauncherWidget implements FontNameListener {
    public static final int MODE_NONE = 0;

    /**
     * One vertical layout step, a twentieth of the bounds height; every y offset in onDraw is a
     * multiple of it, measured from the top or bottom edge.
     */
    public final float stepHeight;
    public final Rect textBounds;
    public boolean detached;
    public final Path path;
    public final TextPaint textPaint;
    public androidx.activity.ClockTicker ticker;
    public final String centerLabel;
    public final Paint paint;
    public final RectF arcBounds;
    public final float originX;
    public final float originY;
    public final boolean preview;
    /**
     * Horizontal layout unit, a fortieth of the bounds width, so centerX plus or minus 20 units
     * reaches the side edges; it also sizes the dial, text and rings. Example: a 400-wide bounds
     * gives a unit of 10.
     */
    public final float unit;
    public String accentColor;
    /**
     * Four hex colours without a leading '#'. Entries 0 and 2 are fixed; entries 1 and 3 are built
     * from the launcher's theme colour and are rebuilt by onThemeColor.
     */
    public final String[] palette;
    public int minutes;
    public int hours;
    public int seconds;
    public Date currentTime;
    public SimpleDateFormat secondFormat;
    public SimpleDateFormat minuteFormat;
    public SimpleDateFormat hourFormat;
    /**
     * tickInnerRadius ends up at 7 units and tickOuterRadius at 3 units. In drawDial the "inner"
     * chevron points therefore lie farther from the centre than the "outer" tip.
     */
    public final float tickInnerRadius;
    public final float tickOuterRadius;
    public final float secondHandLength;
    public final float hourHandLength;
    public final float handBaseWidth;
    public final float minuteHandLength;
    /**
     * Angles in degrees for the second, minute and hour hands, in that order. getSecondsInDegree
     * refills and returns this same array, so after the first draw currentDegrees refers to it.
     */
    public final float[] handDegrees;
    /**
     * Hour numerals shown on the dial. drawDial turns each mark into an angle of (mark - 3) * 30
     * degrees.
     */
    public final int[] hourMarks;
    /**
     * cx, cy, handX, handY and angle are scratch values. drawDial writes each of them before
     * reading it, so they carry nothing from one frame to the next.
     */
    public float cx;
    public float cy;
    public float handX;
    public float handY;
    public double angle;
    public float[] currentDegrees;
    /**
     * Set on attach outside preview and cleared on detach. The callbacks invalidate only while it
     * is true, so they never redraw a preview or a detached widget.
     */
    public boolean running;
    public Handler handler;

    public AnalogClockView4(Context context, LauncherItem launcherItem, boolean flag, boolean preview) {
        super(context, launcherItem);
        this.detached = false;
        this.hourMarks = new int[]{3, 6, 9, 12};
        this.handDegrees = new float[3];
        this.running = false;
        this.context = context;
        this.preview = preview;
        // Every length below is derived from unit or from the bounds, so unit and stepHeight must
        // be assigned first.
        this.unit = this.bounds.width() / 40.0f;
        this.stepHeight = this.bounds.height() / 20.0f;
        this.accentColor = Launcher.instance.getThemeColor();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // hours still holds its default 0 at this point, so centerLabel is always "0". drawDial
        // uses it only to measure a text box for placing the numerals.
        this.centerLabel = String.valueOf(this.hours);
        this.path = new Path();
        this.textBounds = new Rect();
        this.arcBounds = new RectF();
        this.originX = this.bounds.centerX();
        this.originY = this.bounds.centerY();
        // The int cast truncates before the value is stored as a float. A 410-wide bounds gives
        // 0.26 * 410 = 106.6, stored as 106. minuteHandLength below is truncated the same way (0.3
        // * 410 = 123).
        this.secondHandLength = (int) (this.bounds.width() * 0.26f);
        this.hourHandLength = 8.0f * this.unit;
        this.handBaseWidth = 7.0f * this.unit;
        this.minuteHandLength = (int) (this.bounds.width() * 0.3f);
        this.tickInnerRadius = this.handBaseWidth;
        this.tickOuterRadius = this.unit * 3.0f;
        // Only entries 1 and 3 depend on the theme. onThemeColor rebuilds exactly these two, using
        // the same empty and "26" prefixes.
        String[] strArr = new String[4];
        strArr[0] = "009cef";
        StringBuilder sb = new StringBuilder();
        sb.append("");
        strArr[1] = CanvasUtils.appendThemeColor(Launcher.instance, sb);
        strArr[2] = "FFFFFF";
        StringBuilder sb2 = new StringBuilder();
        sb2.append("26");
        strArr[3] = CanvasUtils.appendThemeColor(Launcher.instance, sb2);
        this.palette = strArr;
        this.textPaint = new TextPaint();
        // onAttachedToWindow returns early for previews, so they get no ticker and no click
        // listener. getSecondsInDegree keeps these fixed angles until the formats exist.
        if (preview) {
            this.handDegrees[0] = 120.0f;
            this.handDegrees[1] = 60.0f;
            this.handDegrees[2] = 305.0f;
        } else {
            setOnClickListener(new ClickHandler(context, 14));
        }
    }

    /**
     * Stores the new colour, which the dial and hands use directly. Palette entries 1 and 3,
     * however, are rebuilt by reading Launcher.instance again rather than from the argument.
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        this.accentColor = themeColorHex;
        this.palette[1] = CanvasUtils.appendThemeColor(Launcher.instance, new StringBuilder(""));
        this.palette[3] = CanvasUtils.appendThemeColor(Launcher.instance, new StringBuilder("26"));
        if (this.running) {
            invalidate();
        }
    }

    /**
     * Recreating the formats picks up the default locale in force at call time. Before the first
     * call the formats are null, and the hands keep their previous angles.
     */
    @Override
    public final void onMinuteChanged() {
        createFormats();
        if (this.running) {
            invalidate();
        }
    }

    /**
     * Reads the current time and converts it to hand angles. Each second is 6 degrees; the minute
     * hand adds 0.1 degree per second and the hour hand 0.5 degree per minute. As a side effect it
     * also updates currentTime, seconds, minutes and hours.
     */
    public float[] getSecondsInDegree() {
        this.currentTime = Calendar.getInstance().getTime();
        Date time = this.currentTime;
        SimpleDateFormat simpleDateFormat = this.secondFormat;
        // All three formats must exist. If any is null, the fields are left as they were (zeros or
        // the preview angles) and the stored array is returned unchanged.
        if (simpleDateFormat != null && this.minuteFormat != null && this.hourFormat != null) {
            this.seconds = Integer.parseInt(simpleDateFormat.format(time));
            this.minutes = Integer.parseInt(this.minuteFormat.format(time));
            this.hours = Integer.parseInt(this.hourFormat.format(time));
            // Hand angles in degrees: second, minute, hour
            this.handDegrees[0] = this.seconds * 6;
            // At 12 min 30 s this gives 0.1 * 30 + 6 * 12 = 75 degrees; the same 30 s puts the
            // second hand at 180.
            this.handDegrees[1] = (this.seconds * 0.1f) + (this.minutes * 6);
            // "hh" yields 1 to 12, so 3:30 gives 3 * 30 + 30 * 0.5 = 105 degrees. At 12:00 it
            // gives 360, which points the same way as 0.
            this.handDegrees[2] = (this.hours * 30) + (this.minutes * 0.5f);
        }
        // The same array object is returned on every call, not a fresh one.
        return this.handDegrees;
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.ANALOG_CLOCK;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Previews never start a ticker or set running, so they keep the angles set in the
        // constructor.
        if (this.preview) {
            return;
        }
        this.detached = false;
        this.running = true;
        // A Handler built with no arguments binds to the looper of the thread calling
        // onAttachedToWindow.
        this.handler = new Handler();
        // run() is called directly, so the ticker's first pass executes synchronously during
        // attach.
        this.ticker = new androidx.activity.ClockTicker(this, 23);
        this.ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running stops the callbacks from invalidating. Nothing here touches the ticker
        // or the handler.
        this.detached = true;
        this.running = false;
    }

    /**
     * Draws the decorative frame in a fixed order, then the dial over it, then the edit handle
     * last so it sits on top of everything.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // The paint and path are shared fields. After each shape the colour and style for the next
        // one are set, so reordering the blocks changes which colour each shape receives.
        Paint paint = this.paint;
        float unit = this.unit;
        paint.setStrokeWidth(unit / 4.0f);
        Paint.Style fill = Paint.Style.FILL;
        StringBuilder color = CanvasUtils.startColor(paint, fill, "#");
        String[] palette = this.palette;
        // The first shape, the frame outline, is filled in palette[3].
        CanvasUtils.applyColor(color, palette[3], paint);
        Path path = this.path;
        path.reset();
        RectF bounds = this.bounds;
        float step = this.stepHeight;

        // Frame outline
        float dx9_5 = unit * 9.5f;
        // Every x offset here is a unit multiple from centerX, and every y offset a step multiple
        // from the top or bottom edge. With unit = 10, dx19_5 = 195, so centerX - dx19_5 sits 5
        // pixels inside the left edge.
        float dy0_5 = step * 0.5f;
        float x = PaintUtils.moveBelowTop(dy0_5, bounds.top, path, bounds.centerX() - dx9_5, bounds);
        float dx11_5 = unit * 11.5f;
        float dy2_3 = step * 2.3f;
        x = PaintUtils.lineBelowTop(dy2_3, bounds.top, path, x - dx11_5, bounds);
        float dx17_5 = unit * 17.5f;
        x = PaintUtils.lineBelowTop(dy2_3, bounds.top, path, x - dx17_5, bounds);
        float dx19_5 = unit * 19.5f;
        float dy4_6 = step * 4.6f;
        path.lineTo(x - dx19_5, dy4_6 + bounds.top);
        x = PaintUtils.lineAboveBottomLeft(bounds.bottom, dy4_6, path, bounds.centerX() - dx19_5, bounds, dx17_5);
        x = PaintUtils.lineAboveBottomLeft(bounds.bottom, dy2_3, path, x, bounds, dx11_5);
        x = PaintUtils.lineAboveBottomLeft(bounds.bottom, dy2_3, path, x, bounds, dx9_5);
        // step * 0.0f is always 0, so these points take no offset from the bottom edge.
        float dy0 = step * 0.0f;
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy0, path, x, bounds, dx9_5);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy0, path, x, bounds, dx11_5);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy2_3, path, x, bounds, dx17_5);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy2_3, path, x, bounds, dx19_5);
        PathSegments.lineAboveBottom(step, 4.1f, bounds.bottom, path, x);
        x = PaintUtils.lineBelowTopRight(dy4_6, bounds.top, path, bounds.centerX() + dx19_5, bounds, dx17_5);
        x = PaintUtils.lineBelowTopRight(dy2_3, bounds.top, path, x, bounds, dx11_5);
        x = PaintUtils.lineBelowTopRight(dy2_3, bounds.top, path, x, bounds, dx9_5);
        ShapeUtils.closeBelowTop(dy0_5, bounds.top, path, x);
        // Java evaluates drawAndStart before applyAndReset's body runs, so the outline is drawn
        // with the paint as already set. The palette entry and style passed to applyAndReset,
        // together with the reset path, serve the shape built next; every later block follows this
        // pattern.
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);

        // Top tab
        float dx8_5 = unit * 8.5f;
        float dy1_5 = step * 1.5f;
        x = PaintUtils.moveBelowTop(dy1_5, bounds.top, path, bounds.centerX() - dx8_5, bounds);
        float dx7_5 = unit * 7.5f;
        x = PaintUtils.lineBelowTopRight(dy0_5, bounds.top, path, x - dx7_5, bounds, dx7_5);
        path.lineTo(PaintUtils.lineBelowTopRight(dy0_5, bounds.top, path, x, bounds, dx8_5), dy1_5 + bounds.top);
        // The filled top tab is drawn here, then palette[2] is set. The explicit setStyle and
        // reset that follow are needed because this step does not go through applyAndReset.
        CanvasUtils.applyColor(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[2], paint);
        Paint.Style stroke = Paint.Style.STROKE;
        paint.setStyle(stroke);
        path.reset();
        float dy2_5 = step * 2.5f;
        // This open polyline over the tab is stroked, not closed.
        path.moveTo(bounds.centerX() - dx9_5, dy2_5 + bounds.top);
        x = PaintUtils.lineBelowTopRight(dy0_5, bounds.top, path, bounds.centerX() - dx7_5, bounds, dx7_5);
        path.lineTo(PaintUtils.lineBelowTopRight(dy0_5, bounds.top, path, x, bounds, dx9_5), dy2_5 + bounds.top);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);

        // Bottom tab
        path.moveTo(bounds.centerX() - dx8_5, bounds.bottom - dy1_5);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy0_5, path, bounds.centerX() - dx7_5, bounds, dx7_5);
        path.lineTo(PaintUtils.lineAboveBottomRight(bounds.bottom, dy0_5, path, x, bounds, dx8_5), bounds.bottom - dy1_5);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[2], paint, stroke, path);
        path.moveTo(bounds.centerX() - dx9_5, bounds.bottom - dy2_5);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy0_5, path, bounds.centerX() - dx7_5, bounds, dx7_5);
        path.lineTo(PaintUtils.lineAboveBottomRight(bounds.bottom, dy0_5, path, x, bounds, dx9_5), bounds.bottom - dy2_5);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);

        // Corner brackets
        float dx10_7 = unit * 10.7f;
        float dy1_8 = step * 1.8f;
        x = PaintUtils.moveBelowTop(dy1_8, bounds.top, path, bounds.centerX() - dx10_7, bounds);
        float dx11_1 = unit * 11.1f;
        float dy2_2 = step * 2.2f;
        x = PaintUtils.lineBelowTop(dy2_2, bounds.top, path, x - dx11_1, bounds);
        float dx15_9 = unit * 15.9f;
        x = PaintUtils.lineBelowTop(dy2_2, bounds.top, path, x - dx15_9, bounds);
        float dx15_5 = unit * 15.5f;
        path.lineTo(x - dx15_5, bounds.top + dy1_8);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[0], paint, stroke, path);
        float dy0_7 = step * 0.7f;
        path.moveTo(bounds.centerX() - dx9_5, dy0_7 + bounds.top);
        path.lineTo(bounds.centerX() - dx11_1, dy2_3 + bounds.top);
        path.lineTo(bounds.centerX() - dx17_5, dy2_3 + bounds.top);
        path.lineTo(bounds.centerX() - dx19_5, dy4_6 + bounds.top);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);
        path.moveTo(bounds.centerX() - 10.8f * unit, bounds.bottom - dy1_8);
        x = PaintUtils.lineAboveBottomLeft(bounds.bottom, dy2_2, path, bounds.centerX() - dx11_1, bounds, dx15_9);
        path.lineTo(PaintUtils.lineAboveBottomLeft(bounds.bottom, dy2_2, path, x, bounds, dx15_5), bounds.bottom - dy1_8);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[0], paint, stroke, path);
        path.moveTo(bounds.centerX() - dx9_5, bounds.bottom - dy0_7);
        x = PaintUtils.lineAboveBottomLeft(bounds.bottom, dy2_3, path, bounds.centerX() - dx11_1, bounds, dx17_5);
        path.lineTo(PaintUtils.lineAboveBottomLeft(bounds.bottom, dy2_3, path, x, bounds, dx19_5), bounds.bottom - dy4_6);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);
        path.moveTo(bounds.centerX() + dx10_7, dy1_8 + bounds.top);
        x = PaintUtils.lineBelowTopRight(dy2_2, bounds.top, path, bounds.centerX() + dx11_1, bounds, dx15_9);
        path.lineTo(PaintUtils.lineBelowTopRight(dy2_2, bounds.top, path, x, bounds, dx15_5), dy1_8 + bounds.top);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[0], paint, stroke, path);
        path.moveTo(bounds.centerX() + dx9_5, dy0_7 + bounds.top);
        x = PaintUtils.lineBelowTopRight(dy2_3, bounds.top, path, bounds.centerX() + dx11_1, bounds, dx17_5);
        path.lineTo(PaintUtils.lineBelowTopRight(dy2_3, bounds.top, path, x, bounds, dx19_5), dy4_6 + bounds.top);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);
        path.moveTo(bounds.centerX() + dx10_7, bounds.bottom - dy1_8);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy2_2, path, bounds.centerX() + dx11_1, bounds, dx15_9);
        path.lineTo(PaintUtils.lineAboveBottomRight(bounds.bottom, dy2_2, path, x, bounds, dx15_5), bounds.bottom - dy1_8);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[0], paint, stroke, path);
        path.moveTo(bounds.centerX() + dx9_5, bounds.bottom - dy0_7);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy2_3, path, bounds.centerX() + dx11_1, bounds, dx17_5);
        path.lineTo(PaintUtils.lineAboveBottomRight(bounds.bottom, dy2_3, path, x, bounds, dx19_5), bounds.bottom - dy4_6);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);

        // Side notches
        float dy4_4 = step * 4.4f;
        // Each closed notch is filled in palette[1] and followed by an open line stroked in
        // palette[2]. The last applyAndReset of the block switches to a palette[0] stroke for the
        // short strokes below.
        x = PaintUtils.moveBelowTop(dy4_4, bounds.top, path, bounds.centerX() - dx15_5, bounds);
        float dx15_8 = unit * 15.8f;
        float dy4_7 = step * 4.7f;
        x = PaintUtils.lineBelowTop(dy4_7, bounds.top, path, x - dx15_8, bounds);
        float dx17_9 = unit * 17.9f;
        x = PaintUtils.lineBelowTop(dy4_7, bounds.top, path, x - dx17_9, bounds);
        float dx17_6 = unit * 17.6f;
        ShapeUtils.closeBelowTop(dy4_4, bounds.top, path, x - dx17_6);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[2], paint, stroke, path);
        float dx14_3 = unit * 14.3f;
        float dy4_3 = step * 4.3f;
        path.moveTo(bounds.centerX() - dx14_3, bounds.top + dy4_3);
        x = PaintUtils.lineBelowTop(dy4_3, bounds.top, path, bounds.centerX() - dx17_6, bounds);
        float dx19_2 = unit * 19.2f;
        float dy6_2 = step * 6.2f;
        path.lineTo(x - dx19_2, dy6_2 + bounds.top);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);
        path.moveTo(bounds.centerX() + dx15_5, bounds.top + dy4_4);
        x = PaintUtils.lineBelowTopRight(dy4_7, bounds.top, path, bounds.centerX() + dx15_8, bounds, dx17_9);
        x = PaintUtils.lineBelowTopRight(dy4_7, bounds.top, path, x, bounds, dx17_6);
        ShapeUtils.closeBelowTop(dy4_4, bounds.top, path, x);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[2], paint, stroke, path);
        path.moveTo(bounds.centerX() + dx14_3, dy4_3 + bounds.top);
        path.lineTo(PaintUtils.lineBelowTopRight(dy4_3, bounds.top, path, bounds.centerX() + dx17_6, bounds, dx19_2), dy6_2 + bounds.top);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);
        path.moveTo(bounds.centerX() - dx15_5, bounds.bottom - dy4_4);
        x = PaintUtils.lineAboveBottomLeft(bounds.bottom, dy4_7, path, bounds.centerX() - dx15_8, bounds, dx17_9);
        x = PaintUtils.lineAboveBottomLeft(bounds.bottom, dy4_7, path, x, bounds, dx17_6);
        PathUtils.closeAboveBottom(bounds.bottom, dy4_4, path, x);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[2], paint, stroke, path);
        path.moveTo(bounds.centerX() - dx14_3, bounds.bottom - dy4_3);
        path.lineTo(PaintUtils.lineAboveBottomLeft(bounds.bottom, dy4_3, path, bounds.centerX() - dx17_6, bounds, dx19_2), bounds.bottom - dy6_2);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[1], paint, fill, path);
        path.moveTo(bounds.centerX() + dx15_5, bounds.bottom - dy4_4);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy4_7, path, bounds.centerX() + dx15_8, bounds, dx17_9);
        x = PaintUtils.lineAboveBottomRight(bounds.bottom, dy4_7, path, x, bounds, dx17_6);
        PathUtils.closeAboveBottom(bounds.bottom, dy4_4, path, x);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[2], paint, stroke, path);
        path.moveTo(bounds.centerX() + dx14_3, bounds.bottom - dy4_3);
        path.lineTo(PaintUtils.lineAboveBottomRight(bounds.bottom, dy4_3, path, bounds.centerX() + dx17_6, bounds, dx19_2), bounds.bottom - dy6_2);
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[0], paint, stroke, path);

        // Short side strokes
        float dx16_3 = 16.3f * unit;
        float dy5_2 = step * 5.2f;
        x = PaintUtils.moveBelowTop(dy5_2, bounds.top, path, bounds.centerX() - dx16_3, bounds);
        float dx17_1 = unit * 17.1f;
        path.lineTo(x - dx17_1, bounds.top + dy5_2);
        float dy6_1 = step * 6.1f;
        path.lineTo(bounds.centerX() - dx17_9, dy6_1 + bounds.top);
        // The four short strokes share the palette[0] stroke set above, and the setStyle calls
        // repeat that style. Resetting the path between them keeps each stroke separate.
        canvas.drawPath(path, paint);
        paint.setStyle(stroke);
        path.reset();
        path.moveTo(bounds.centerX() + dx16_3, bounds.top + dy5_2);
        path.lineTo(PaintUtils.lineBelowTopRight(dy5_2, bounds.top, path, bounds.centerX() + dx17_1, bounds, dx17_9), dy6_1 + bounds.top);
        canvas.drawPath(path, paint);
        paint.setStyle(stroke);
        path.reset();
        path.moveTo(bounds.centerX() - dx16_3, bounds.bottom - dy5_2);
        path.lineTo(PaintUtils.lineAboveBottomLeft(bounds.bottom, dy5_2, path, bounds.centerX() - dx17_1, bounds, dx17_9), bounds.bottom - dy6_1);
        canvas.drawPath(path, paint);
        paint.setStyle(stroke);
        path.reset();
        path.moveTo(bounds.centerX() + dx16_3, bounds.bottom - dy5_2);
        path.lineTo(PaintUtils.lineAboveBottomRight(bounds.bottom, dy5_2, path, bounds.centerX() + dx17_1, bounds, dx17_9), bounds.bottom - dy6_1);
        // After the last short stroke, a palette[2] stroke is set for the edge bars.
        PathSegments.applyAndReset(PathSegments.drawAndStart(canvas, path, paint, "#"), palette[2], paint, stroke, path);

        // Left and right edge bars
        float halfUnit = unit / 2.0f;
        // Both halves of a bar are appended to one path before a single drawPath, so no reset is
        // needed between them. The bars sit half a unit inside each side edge.
        PathSegments.sideBarTop(bounds, step, path, bounds.left + halfUnit);
        PathSegments.sideBarBottom(bounds, step, path, bounds.left + halfUnit);
        canvas.drawPath(path, paint);
        paint.setStyle(stroke);
        path.reset();
        PathSegments.sideBarTop(bounds, step, path, bounds.right - halfUnit);
        PathSegments.sideBarBottom(bounds, step, path, bounds.right - halfUnit);
        canvas.drawPath(path, paint);
        // Leaves the paint in the opaque accent colour. drawDial resets the path before its first
        // draw, so the right bar still stored in it is not drawn again.
        paint.setColor(Color.parseColor("#" + this.accentColor));
        // drawEditHandle runs after the dial so that it is painted over it.
        drawDial(canvas);
        drawEditHandle(canvas);
    }

    public final void drawDial(Canvas canvas) {
        // Refreshes the angles before anything is drawn, so the hands and the arc in one frame all
        // use the same time.
        this.currentDegrees = getSecondsInDegree();
        this.path.reset();
        this.path.moveTo(this.bounds.left, this.bounds.top);
        this.path.lineTo(this.bounds.width() + this.bounds.left, this.bounds.top);
        this.path.lineTo(this.bounds.width() + this.bounds.left, this.bounds.width() + this.bounds.top);
        this.path.lineTo(this.bounds.left, this.bounds.width() + this.bounds.top);
        this.path.lineTo(this.bounds.left, this.bounds.top);
        this.path.close();
        this.paint.setColor(Color.parseColor(CanvasUtils.startColor(this.paint, Paint.Style.STROKE, "#").append(this.accentColor).toString()));
        CanvasUtils.applyColor(new StringBuilder("#99"), this.accentColor, this.paint);
        // Ticks, spokes and the two rings all use a stroke one third of a unit wide.
        this.paint.setStrokeWidth(this.unit / 3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        // Draws 30 chevrons, one every 12 degrees from 0 to 348. Each joins a point at 7 units 15
        // degrees before i, a tip at 3 units at i, and a point at 7 units 15 degrees after i. Each
        // chevron spans 30 degrees, so neighbours overlap; for i = 0 the points sit at -15, 0 and
        // 15 degrees.
        for (int i = 0; i < 360; i += 12) {
            this.angle = ((i - 15) * 3.141592653589793d) / 180.0d;
            this.cx = (float) CanvasUtils.polarX(this.angle, this.tickInnerRadius, this.originX);
            this.cy = (float) TrigUtils.polarY(this.angle, this.tickInnerRadius, this.originY);
            this.path.reset();
            this.path.moveTo(this.cx, this.cy);
            this.angle = (i * 3.141592653589793d) / 180.0d;
            this.cx = (float) CanvasUtils.polarX(this.angle, this.tickOuterRadius, this.originX);
            this.cy = (float) TrigUtils.polarY(this.angle, this.tickOuterRadius, this.originY);
            this.path.lineTo(this.cx, this.cy);
            this.angle = ((i + 15) * 3.141592653589793d) / 180.0d;
            this.cx = (float) CanvasUtils.polarX(this.angle, this.tickInnerRadius, this.originX);
            this.cy = (float) TrigUtils.polarY(this.angle, this.tickInnerRadius, this.originY);
            this.path.lineTo(this.cx, this.cy);
            canvas.drawPath(this.path, this.paint);
        }
        // For the same 30 angles, draws a spoke from radius 3 units down to radius 0.
        for (int i = 0; i < 360; i += 12) {
            this.angle = (i * 3.141592653589793d) / 180.0d;
            this.cx = (float) CanvasUtils.polarX(this.angle, this.tickOuterRadius, this.originX);
            this.cy = (float) TrigUtils.polarY(this.angle, this.tickOuterRadius, this.originY);
            this.path.reset();
            this.path.moveTo(this.cx, this.cy);
            this.cx = (float) CanvasUtils.polarX(this.angle, 0.0d, this.originX);
            this.cy = (float) TrigUtils.polarY(this.angle, 0.0d, this.originY);
            this.path.lineTo(this.cx, this.cy);
            canvas.drawPath(this.path, this.paint);
        }
        this.paint.setStrokeWidth(3.0f);
        this.paint.setStyle(Paint.Style.FILL);
        // The filled disc has a radius of 3 units, the same as tickOuterRadius, so it covers the
        // spokes and chevron tips inside that radius.
        canvas.drawCircle(this.originX, this.originY, this.unit * 3.0f, this.paint);
        this.textPaint.setTextSize(this.unit * 3.0f);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.parseColor("#ffffff"));
        TextPaint textPaint = this.textPaint;
        String str = this.centerLabel;
        // Measures the "0" label. Its half width and half height are used to centre each numeral
        // on its anchor point.
        textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
        for (int hourMark : this.hourMarks) {
            // 0.5235987755982988 is pi/6, i.e. 30 degrees per hour. Mark 3 gives 0 (right of
            // centre), 6 gives pi/2, 9 gives pi and 12 gives 3pi/2. Screen y grows downward, so
            // pi/2 lands below the centre and 3pi/2 above it.
            this.angle = (hourMark - 3) * 0.5235987755982988d;
            // Numerals sit 15 units from the origin. x moves right by half a unit and left by half
            // the label width (integer division); y moves down by half the label height. Both are
            // truncated to whole pixels.
            this.cx = (int) (Math.cos(this.angle) * this.unit * 15.0d + (this.unit / 2.0f + this.originX) - this.textBounds.width() / 2);
            this.cy = (int) (Math.sin(this.angle) * this.unit * 15.0d + this.originY + this.textBounds.height() / 2);
            canvas.drawText(String.valueOf(hourMark), this.cx, this.cy, this.textPaint);
        }
        // The hand stroke widths 8, 7 and 4 are fixed pixel values, not scaled by unit.
        this.paint.setStrokeWidth(8.0f);
        TrigUtils.setStyleAndColor(this.paint, Paint.Style.STROKE, "#ffffff");
        // Each hand angle is (180 - degrees) converted to radians; an hour angle of 90 gives pi/2.
        // The hour hand reaches 0.8 of hourHandLength, which is 6.4 units.
        this.angle = ((180.0f - this.currentDegrees[2]) * 3.141592653589793d) / 180.0d;
        this.handX = (float) CanvasUtils.polarX(this.angle, this.hourHandLength * 0.8d, this.originX);
        this.handY = (float) TrigUtils.polarY(this.angle, this.hourHandLength * 0.8d, this.originY);
        canvas.drawLine(this.originX, this.originY, this.handX, this.handY, this.paint);
        this.paint.setStrokeWidth(7.0f);
        this.angle = ((180.0f - this.currentDegrees[1]) * 3.141592653589793d) / 180.0d;
        // The minute hand uses 0.8 of minuteHandLength: 0.8 * 120 = 96 pixels for a 400-wide
        // bounds. The second hand below uses its full length.
        this.handX = (float) CanvasUtils.polarX(this.angle, this.minuteHandLength * 0.8d, this.originX);
        this.handY = (float) TrigUtils.polarY(this.angle, this.minuteHandLength * 0.8d, this.originY);
        canvas.drawLine(this.originX, this.originY, this.handX, this.handY, this.paint);
        ShapeUtils.setStrokeAndColor(this.paint, 4.0f, "#ffffff");
        this.angle = ((180.0f - this.currentDegrees[0]) * 3.141592653589793d) / 180.0d;
        this.handX = (float) CanvasUtils.polarX(this.angle, this.secondHandLength, this.originX);
        this.handY = (float) TrigUtils.polarY(this.angle, this.secondHandLength, this.originY);
        // Tail of the second hand on the opposite side of the center
        this.cx = (float) CanvasUtils.oppositeX(this.angle, this.handBaseWidth / 2.0f, this.originX);
        this.cy = (float) PaintUtils.oppositeY(this.angle, this.handBaseWidth / 2.0f, this.originY);
        canvas.drawLine(this.cx, this.cy, this.handX, this.handY, this.paint);
        canvas.drawLine(this.originX, this.originY, this.handX, this.handY, this.paint);
        this.paint.setStrokeWidth(3.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.parseColor("#000000"));
        // A black cap of 0.6 units covers the point where the three hands meet.
        canvas.drawCircle(this.originX, this.originY, this.unit * 0.6f, this.paint);
        this.paint.setColor(Color.parseColor("#99" + this.accentColor));
        this.paint.setStrokeWidth(this.unit / 3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        // Rings at 11 and 13 units enclose the seconds arc, which is drawn at 12 units between
        // them.
        canvas.drawCircle(this.originX, this.originY, this.unit * 11.0f, this.paint);
        canvas.drawCircle(this.originX, this.originY, this.unit * 13.0f, this.paint);
        PaintUtils.applyStroke(new StringBuilder("#77"), this.accentColor, this.paint, Paint.Style.STROKE, this.unit);
        // A square 24 units on a side, centred on the origin, gives the arc a radius of 12 units.
        this.arcBounds.set(this.originX - (this.unit * 12.0f), this.originY - (this.unit * 12.0f), (this.unit * 12.0f) + this.originX, (12.0f * this.unit) + this.originY);
        // Canvas.drawArc measures angles clockwise from 3 o'clock, so 270 starts the arc at 12
        // o'clock. The sweep equals the second-hand angle: 30 s sweeps 180 degrees (half the
        // ring), and at 0 s nothing is drawn.
        canvas.drawArc(this.arcBounds, 270.0f, this.currentDegrees[0], false, this.paint);
    }

    /**
     * Builds the three formats read by getSecondsInDegree, using the default locale. "ss" and "mm"
     * give 00 to 59; "hh" gives a 12-hour value from 01 to 12, which parseInt turns into 1 to 12.
     */
    public final void createFormats() {
        this.secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
