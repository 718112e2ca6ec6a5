/*
 * Draws a launcher battery widget: a layered frame of filled and stroked paths around a battery
 * outline whose fill bar and percent text follow the charge level, with a charging or discharging
 * caption below. The constructor derives every layout unit from the inherited bounds, so all
 * shapes scale with the widget's size. onFifthPoll reads the battery state, and onThemeColor and
 * onTypeface store new styling; each calls invalidate only while attached is true.
 * onAttachedToWindow sets attached for non-preview instances and schedules a RefreshTask after 350
 * ms, and detaching clears it. onDraw reuses one Paint and one Path for every shape, so each shape
 * resets the path and sets the style, colour and effect it needs before drawing.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Preview instances show a fixed 70% discharging state and never set attached, so later callbacks
 * update their fields without triggering a redraw; live instances redraw on each poll, theme or
 * font change once attached.
 */
public final class BatteryView6 extends LauncherWidget implements FontLoadListener {
    public static final int ZERO = 0;
    public final Context context;
    /**
     * When true, the constructor fills in sample values and skips the click listener, and
     * onAttachedToWindow leaves attached false.
     */
    public final boolean preview;
    /**
     * Shared by every shape in onDraw; onDraw calls paint.reset() twice, which also drops the
     * corner path effect and anti-aliasing, so anti-aliasing is set again after each reset.
     */
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final CornerPathEffect cornerEffect;
    public String colorHex;
    public String[] colors;
    public Typeface typeface;
    /**
     * Starts empty, so a live widget shows no caption until the first poll sets it.
     */
    public String chargeText = "";
    public int chargePercent;
    /**
     * Gates every invalidate call in the callbacks; true only between attach and detach of a
     * non-preview instance.
     */
    public boolean attached = false;
    /**
     * Final values computed once in the constructor; onDraw uses them for the battery body and
     * percent text, but reads bounds directly for the frame.
     */
    public final float unitHeight, centerX, centerY, left, right, unitInset;
    public final String chargingText;
    public final String dischargingText;

    public BatteryView6(final Context context, final LauncherItem item, boolean flag, boolean preview) {
        super(context, item);
        this.context = context;
        this.preview = preview;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.colorHex = Launcher.instance.getThemeColor();
        // This starts from the launcher's shared launcherTypeface.
        this.typeface = Launcher.instance.launcherTypeface;
        // Worked example for 400x400 bounds at the origin: unitHeight = 10, padding = 10, centerX
        // = 200, centerY = 200 - 30 = 170, so the battery graphic sits above the bounds centre.
        // Height gives the vertical unit and width the horizontal one, so non-square bounds
        // stretch the shapes.
        this.unitHeight = (float) this.bounds.height() / 40.0f;
        this.padding = (float) this.bounds.width() / 40.0f;
        this.centerX = this.bounds.centerX();
        this.centerY = (float) this.bounds.centerY() - this.unitHeight * 3;
        this.left = this.bounds.left;
        this.right = this.bounds.right;
        // Same value as padding; it keeps every frame vertex that distance inside the bounds
        // edges.
        this.unitInset = this.padding;
        // Index 0 is the text and outline colour, 1 is the accent, and 2 is the theme colour. Each
        // entry must be six hex digits without '#', because the draw code prepends "#" or "#" plus
        // an alpha byte before parsing. A null colorHex turns into the text "null" here.
        this.colors = new String[]{"FFFFFF", "03cabe", "" + colorHex};
        // The corner radius is twice padding, 20 in the 400x400 example; it rounds the filled
        // frame and the outline strokes, and later the inner frame lines.
        this.cornerEffect = new CornerPathEffect(this.padding * 2);
        // Both captions are read once here; onFifthPoll only swaps between these two strings.
        this.chargingText = context.getResources().getString(R.string.charging);
        this.dischargingText = context.getResources().getString(R.string.disCharging);
        if (preview) {
            chargePercent = 70;
            this.chargeText = this.dischargingText;
        } else {
            // Only live instances respond to taps.
            this.setOnClickListener(new LauncherClickListener(context, 4));
        }
    }

    @Override
    public final void onThemeColor(final String themeColorHex) {
        this.colorHex = themeColorHex;
        // The colorHex is always stored, but colors is rebuilt and redrawn only while attached.
        if (this.attached) {
            this.colors = new String[]{"FFFFFF", "03cabe", "" + themeColorHex};
            this.invalidate();
        }
    }

    @Override
    public final void onTypeface(final Typeface typeface) {
        // The typeface is applied to textPaint at draw time, so storing it is enough for the next
        // onDraw.
        this.typeface = typeface;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onFifthPoll() {

        // The cast to int truncates any fraction of the reported level.
        chargePercent = (int) LauncherUtils.getBatteryLevel(context);
        LauncherUtils.isCharging(context);
        // Picks the caption from the charging state; onDraw shows it below the battery.
        if (LauncherUtils.isCharging(context))
            this.chargeText = this.chargingText;
        else
            this.chargeText = this.dischargingText;
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            this.attached = true;
            // new Handler() binds to the calling thread's Looper, so the RefreshTask runs on that
            // thread 350 ms later.
            new Handler().postDelayed(new RefreshTask(this, 5), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super, so any callback that arrives afterwards stores its value without
        // invalidating.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // The inherited label is drawn first, so every shape below paints over it; drawEditHandle
        // runs last and sits on top.
        super.onDraw(canvas);
        drawLabel(canvas);
        final var paint = this.paint;
        final var textPaint = this.textPaint;
        final var unitHeight = this.unitHeight;
        final var padding = this.padding;
        final var centerX = this.centerX;
        final var centerY = this.centerY;
        final var left = this.left;
        final var right = this.right;
        final var unitInset = this.unitInset;
        // Step one fills the whole frame polygon with the theme colour.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding / 2);
        // The "#26" prefix is the alpha byte of an ARGB string: 0x26 of 0xFF, about 15% opacity.
        paint.setColor(Color.parseColor("#26" + this.colors[2]));
        paint.setPathEffect(this.cornerEffect);
        final var path = this.path;
        path.reset();
        RectF bounds = this.bounds;
        // Ten-vertex outline: in the 400x400 example the top edge runs from x=60 to x=340 at y=10,
        // slants to x=10 at y=140, and goes down the sides to y=260. The path is left open, and a
        // fill closes it back to the start.
        path.moveTo(bounds.centerX(), bounds.top + unitInset);
        path.lineTo(bounds.centerX() - padding * 14, bounds.top + unitInset);
        path.lineTo(bounds.left + unitInset, bounds.centerY() - 6 * unitHeight);
        path.lineTo(bounds.left + unitInset, bounds.centerY());
        path.lineTo(bounds.left + unitInset, bounds.centerY() + 6 * unitHeight);
        path.lineTo(bounds.centerX() - padding * 14, bounds.bottom - unitInset);
        path.lineTo(bounds.centerX() + padding * 14, bounds.bottom - unitInset);
        path.lineTo(bounds.right - unitInset, bounds.centerY() + 6 * unitHeight);
        path.lineTo(bounds.right - unitInset, bounds.centerY());
        path.lineTo(bounds.right - unitInset, bounds.centerY() - 6 * unitHeight);
        path.lineTo(bounds.centerX() + padding * 14, bounds.top + unitInset);
        canvas.drawPath(path, paint);
        // The outline is stroked as four corner segments that leave gaps: in the 400x400 example
        // between x=180 and x=220 on the top and bottom edges, and between y=140 and y=260 on both
        // sides.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 2);
        paint.setColor(Color.parseColor("#" + this.colors[0]));
        path.reset();
        path.moveTo(bounds.centerX() - padding * 2, bounds.top + unitInset);
        path.lineTo(bounds.centerX() - padding * 14, bounds.top + unitInset);
        path.lineTo(bounds.left + unitInset, bounds.centerY() - 6 * unitHeight);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.left + unitInset, bounds.centerY() + 6 * unitHeight);
        path.lineTo(bounds.centerX() - padding * 14, bounds.bottom - unitInset);
        path.lineTo(bounds.centerX() - padding * 2, bounds.bottom - unitInset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + padding * 2, bounds.top + unitInset);
        path.lineTo(bounds.centerX() + padding * 14, bounds.top + unitInset);
        path.lineTo(bounds.right - unitInset, bounds.centerY() - 6 * unitHeight);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - unitInset, bounds.centerY() + 6 * unitHeight);
        path.lineTo(bounds.centerX() + padding * 14, bounds.bottom - unitInset);
        path.lineTo(bounds.centerX() + padding * 2, bounds.bottom - unitInset);
        canvas.drawPath(path, paint);
        // Resetting removes the corner effect, so the accent trapezoids and stripes keep sharp
        // corners.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding / 2);
        paint.setColor(Color.parseColor("#" + this.colors[1]));
        // small trapezoids on the top and bottom edges
        path.reset();
        // In the 400x400 example the top-left trapezoid spans x=90 to x=150 at y=10 and narrows to
        // x=95 to x=145 at y=15.
        path.moveTo(bounds.centerX() - padding * 5, bounds.top + unitInset);
        path.lineTo(bounds.centerX() - padding * 11, bounds.top + unitInset);
        path.lineTo(bounds.centerX() - padding * 10.5f, bounds.top + unitHeight / 2 + unitInset);
        path.lineTo(bounds.centerX() - padding * 5.5f, bounds.top + unitHeight / 2 + unitInset);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() - padding * 5, bounds.bottom - unitInset);
        path.lineTo(bounds.centerX() - padding * 11, bounds.bottom - unitInset);
        path.lineTo(bounds.centerX() - padding * 10.5f, bounds.bottom - unitHeight / 2 - unitInset);
        path.lineTo(bounds.centerX() - padding * 5.5f, bounds.bottom - unitHeight / 2 - unitInset);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + padding * 5, bounds.top + unitInset);
        path.lineTo(bounds.centerX() + padding * 11, bounds.top + unitInset);
        path.lineTo(bounds.centerX() + padding * 10.5f, bounds.top + unitHeight / 2 + unitInset);
        path.lineTo(bounds.centerX() + padding * 5.5f, bounds.top + unitHeight / 2 + unitInset);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + padding * 5, bounds.bottom - unitInset);
        path.lineTo(bounds.centerX() + padding * 11, bounds.bottom - unitInset);
        path.lineTo(bounds.centerX() + padding * 10.5f, bounds.bottom - unitHeight / 2 - unitInset);
        path.lineTo(bounds.centerX() + padding * 5.5f, bounds.bottom - unitHeight / 2 - unitInset);
        path.close();
        canvas.drawPath(path, paint);
        // stripes along the four slanted corners
        path.reset();
        // Each stripe is a thin closed quad that starts at a frame corner vertex and runs inward
        // along the slanted edge.
        path.moveTo(bounds.left + unitInset, bounds.centerY() - 6 * unitHeight);
        path.lineTo(bounds.centerX() - padding * 16.25f + unitInset / 3, bounds.top + unitHeight * 5 + unitInset);
        path.lineTo(bounds.centerX() - padding * 15.5f + unitInset / 3, bounds.top + unitHeight * 5.5f + unitInset);
        path.lineTo(bounds.left + padding * 0.9f + unitInset, bounds.centerY() - unitHeight * 6.25f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.left + unitInset, bounds.centerY() + 6 * unitHeight);
        path.lineTo(bounds.centerX() - padding * 16.25f + unitInset / 3, bounds.bottom - unitHeight * 5 - unitInset);
        path.lineTo(bounds.centerX() - padding * 15.5f + unitInset / 3f, bounds.bottom - unitHeight * 5.5f - unitInset);
        path.lineTo(bounds.left + padding * 0.9f + unitInset, bounds.centerY() + unitHeight * 6.25f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - unitInset, bounds.centerY() - 6 * unitHeight);
        path.lineTo(bounds.centerX() + padding * 16.25f - unitInset / 3, bounds.top + unitHeight * 5 + unitInset);
        path.lineTo(bounds.centerX() + padding * 15.5f - unitInset / 3, bounds.top + unitHeight * 5.5f + unitInset);
        path.lineTo(bounds.right - padding * 0.9f - unitInset, bounds.centerY() - unitHeight * 6.25f);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - unitInset, bounds.centerY() + 6 * unitHeight);
        path.lineTo(bounds.centerX() + padding * 16.25f - unitInset / 3, bounds.bottom - unitHeight * 5 - unitInset);
        path.lineTo(bounds.centerX() + padding * 15.5f - unitInset / 3, bounds.bottom - unitHeight * 5.5f - unitInset);
        path.lineTo(bounds.right - padding * 0.9f - unitInset, bounds.centerY() + unitHeight * 6.25f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 2);
        paint.setColor(Color.parseColor("#" + this.colors[0]));
        // chevrons on both sides; the third one is highlighted
        int count = 0;
        // Three steps in the 400x400 example: i starts at (int)(0 + 5 + 10) = 15, the limit is 50,
        // and the step of 15 gives i = 15, 30, 45. Each step truncates to int, so fractional
        // paddings shift the chevrons slightly.
        for (int i = (int) (bounds.left + padding / 2 + unitInset); i <= bounds.left + padding * 4 + unitInset; i = (int) (i + padding * 3 / 2)) {
            // count is the zero-based chevron index, so count 2 is the third chevron, drawn in the
            // accent colour at 50% alpha.
            if (count == 2)
                paint.setColor(Color.parseColor("#80" + this.colors[1]));
            else paint.setColor(Color.parseColor("#" + this.colors[2]));
            path.reset();
            path.moveTo(i, bounds.centerY() - 2 * unitHeight);
            path.lineTo(i + padding, bounds.centerY());
            path.lineTo(i, bounds.centerY() + 2 * unitHeight);
            canvas.drawPath(path, paint);
            count = count + 1;
        }
        count = 0;
        // Mirrored loop stepping leftward from the right edge: in the 400x400 example i = 385,
        // 370, 355 against a limit of 350, and each chevron points left.
        for (int i = (int) (bounds.right - padding / 2 - unitInset); i >= bounds.right - padding * 4 - unitInset; i = (int) (i - padding * 3 / 2)) {
            if (count == 2)
                paint.setColor(Color.parseColor("#80" + this.colors[1]));
            else paint.setColor(Color.parseColor("#" + this.colors[2]));
            path.reset();
            path.moveTo(i, bounds.centerY() - 2 * unitHeight);
            path.lineTo(i - padding, bounds.centerY());
            path.lineTo(i, bounds.centerY() + 2 * unitHeight);
            canvas.drawPath(path, paint);
            count = count + 1;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 2);
        // The "#80" prefix gives 50% alpha; the corner effect is reapplied because the
        // paint.reset() above removed it.
        paint.setColor(Color.parseColor("#80" + this.colors[2]));
        paint.setPathEffect(this.cornerEffect);
        path.reset();
        // Inner frame line parallel to the outer edge: in the 400x400 example it runs from x=110
        // to x=70 at y=30, then down to x=27.5 at y=140.
        path.moveTo(bounds.centerX() - padding * 9, bounds.top + 2 * unitHeight + unitInset);
        path.lineTo(bounds.centerX() - padding * 13, bounds.top + 2 * unitHeight + unitInset);
        path.lineTo(bounds.left + padding * 2 + unitInset * 3 / 4, bounds.centerY() - 6 * unitHeight);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() - padding * 9, bounds.bottom - 2 * unitHeight - unitInset);
        path.lineTo(bounds.centerX() - padding * 13, bounds.bottom - 2 * unitHeight - unitInset);
        path.lineTo(bounds.left + padding * 2 + unitInset * 3 / 4, bounds.centerY() + 6 * unitHeight);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + padding * 9, bounds.top + 2 * unitHeight + unitInset);
        path.lineTo(bounds.centerX() + padding * 13, bounds.top + 2 * unitHeight + unitInset);
        path.lineTo(bounds.right - padding * 2 - unitInset * 3 / 4, bounds.centerY() - 6 * unitHeight);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + padding * 9, bounds.bottom - 2 * unitHeight - unitInset);
        path.lineTo(bounds.centerX() + padding * 13, bounds.bottom - 2 * unitHeight - unitInset);
        path.lineTo(bounds.right - padding * 2 - unitInset * 3 / 4, bounds.centerY() + 6 * unitHeight);
        canvas.drawPath(path, paint);
        // The second reset drops the corner effect again, so the tick marks below draw as plain
        // lines.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 2);
        paint.setColor(Color.parseColor("#" + this.colors[2]));
        // Each side has a vertical tick and a short horizontal dash: in the 400x400 example the
        // top-left tick is at x=115 from y=15 to y=40, with a dash from x=120 to x=130 at y=30.
        canvas.drawLine(bounds.centerX() - padding * 8.5f, unitHeight / 2 + bounds.top + unitInset, bounds.centerX() - padding * 8.5f, bounds.top + unitHeight * 3f + unitInset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8f, bounds.top + 2 * unitHeight + unitInset, bounds.centerX() - padding * 7f, bounds.top + 2 * unitHeight + unitInset, paint);
        canvas.drawLine(bounds.centerX() + padding * 8.5f, unitHeight / 2 + bounds.top + unitInset, bounds.centerX() + padding * 8.5f, bounds.top + unitHeight * 3f + unitInset, paint);
        canvas.drawLine(bounds.centerX() + padding * 8f, bounds.top + 2 * unitHeight + unitInset, bounds.centerX() + padding * 7f, bounds.top + 2 * unitHeight + unitInset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8.5f, bounds.bottom - unitHeight / 2 - unitInset, bounds.centerX() - padding * 8.5f, bounds.bottom - unitHeight * 3f - unitInset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8f, bounds.bottom - 2 * unitHeight - unitInset, bounds.centerX() - padding * 7f, bounds.bottom - 2 * unitHeight - unitInset, paint);
        canvas.drawLine(bounds.centerX() + padding * 8.5f, bounds.bottom - unitHeight / 2 - unitInset, bounds.centerX() + padding * 8.5f, bounds.bottom - unitHeight * 3f - unitInset, paint);
        canvas.drawLine(bounds.centerX() + padding * 8f, bounds.bottom - 2 * unitHeight - unitInset, bounds.centerX() + padding * 7f, bounds.bottom - 2 * unitHeight - unitInset, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + this.colors[1]));
        paint.setStrokeWidth(padding / 4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + this.colors[2]));
        paint.setStrokeWidth(padding / 2);
        // battery body and terminal
        path.reset();
        // In the 400x400 example the body is the rectangle x=80 to 180, y=90 to 250, and the
        // terminal line spans x=110 to 150 at y=80.
        path.moveTo(left + padding * 8, centerY);
        path.lineTo(left + padding * 8, centerY - 8 * unitHeight);
        path.lineTo(left + padding * 18, centerY - 8 * unitHeight);
        path.lineTo(left + padding * 18, centerY + 8 * unitHeight);
        path.lineTo(left + padding * 8, centerY + 8 * unitHeight);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawLine(left + padding * 11, centerY - 9 * unitHeight, left +padding * 15, centerY - 9 * unitHeight, paint);
        paint.setColor(Color.parseColor("#90" + this.colors[2]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding * 10);
        // The fill bar is one vertical line whose stroke width of padding*10 covers the body
        // width, starting at centerY + padding*8 and growing upward by centerY/120 per percent. In
        // the 400x400 example it starts at y=250 and rises (170/120)*70 ≈ 99 at 70%; at 0% it has
        // no length.
        canvas.drawLine(left + padding * 13, centerY + padding * 8, left + padding * 13, centerY + padding * 8 - (centerY / 120f) * chargePercent, paint);
        final var textPaint2 = textPaint;
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setTextSize(padding * 5);
        textPaint2.setColor(Color.parseColor("#" + this.colors[0]));
        textPaint2.setTypeface(this.typeface);
        path.reset();
        // With CENTER alignment the percent text is centred on this path's midpoint: in the
        // 400x400 example the path runs from x=200 to x=350 at y=190, so the text centres at
        // x=275.
        path.moveTo(centerX, bounds.centerY() - unitHeight);
        path.lineTo(right - padding * 5, bounds.centerY() - unitHeight);
        canvas.drawTextOnPath(chargePercent + "%", path, 0, 0, textPaint2);
        textPaint2.setTextSize(padding * 4.45f);
        path.reset();
        // The caption path spans the full bounds width, so the text is centred horizontally at y =
        // centerY + 13*padding, which is 330 in the 400x400 example.
        path.moveTo(bounds.left, bounds.centerY() + padding * 13);
        path.lineTo(bounds.right, bounds.centerY() + padding * 13);
        canvas.drawTextOnPath(chargeText, path, 0, 0, textPaint2);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Only tags the widget type; the geometry is fixed in the constructor and computed during
        // onDraw.
        this.widgetType = WidgetType.BATTERY;
    }
}
