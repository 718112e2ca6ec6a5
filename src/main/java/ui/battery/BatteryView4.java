/*
 * Draws a battery widget: a chamfered frame, a ring whose arc grows clockwise from twelve o'clock
 * with the battery percentage, decorative arcs and ticks, the percentage as text, and a charging
 * or discharging icon. The percent, sweepAngle and charging fields are written by onFifthPoll and
 * by a RefreshTask of kind 0 posted 350 ms after attach. Both call invalidate only while attached
 * is true, and onDraw reads whatever they last stored. A preview instance starts at a fixed 70
 * percent, gets no click listener and never sets attached, so polls may change its fields but
 * never trigger a redraw. Theme color and typeface arrive through the FontLoadListener callbacks
 * and take effect on the next draw.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import app.clock.ClickHandler;
import app.drawing.PathSegments;
import app.paint.PaintUtils;
import util.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryView4 extends LauncherWidget implements FontLoadListener {
    /**
     * Context kept for the battery reads in onFifthPoll and in RefreshTask kind 0, which reads
     * this field directly.
     */
    public final Context context9;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow of a non-preview view; the
     * constructor always starts it false, and every refresh path checks it before invalidating.
     */
    public boolean attached;
    public final boolean preview;

    public final Paint fillPaint;
    public final TextPaint textPaint21;
    public final Path path;
    /**
     * Scratch rectangle reused for every arc in onDraw; each use calls set first, so no RectF is
     * allocated per frame.
     */
    public final RectF arcBounds;

    /**
     * Final copies of the bounds edges and center; the frame outline and the icon use these, while
     * the rings read bounds directly.
     */
    public final float centerX;
    public final float centerY;
    public final float left;
    public final float bottom;
    public final float top;
    public final float right;

    /**
     * Arc length in degrees for the charge ring, percent times 3.6, so 0 maps to 0 and 100 to a
     * full 360.
     */
    public double sweepAngle;

    /**
     * Vertical step, one fortieth of the bounds height, recomputed on each draw; horizontal
     * offsets use padding, one fortieth of the width.
     */
    public float unit;

    public boolean charging;


    /**
     * Hex colors without the leading '#'; onDraw rebuilds this array every frame, so the entries
     * it uses always come from those literals.
     */
    public String[] palette;
    public String themeColor;
    public Typeface typeface;

    /**
     * batteryIcon points at whichever of the other two drawables was drawn last.
     */
    public Drawable chargingIcon,dischargingIcon,batteryIcon;
    public static final int DEFAULT_MODE = 0;
    public int percent;

    public BatteryView4(Context context, LauncherItem item, boolean attached, boolean preview) {
        super(context, item);
        this.attached = false;
        this.context9 = context;
        this.preview = preview;

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint21 = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        this.path = new Path();
        this.arcBounds = new RectF();

        String color = Launcher.instance.getThemeColor();
        this.themeColor = color;
        Launcher launcher = Launcher.instance;
        Typeface tf = launcher.typeface;
        this.typeface = tf;

        // Horizontal step for all geometry: a width of 400 px gives padding 10, and the charge
        // ring radius of padding * 9 becomes 90 px.
        this.padding = this.bounds.width() / 40;

        // Being final, these keep the bounds as they were at construction.
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.left = this.bounds.left;
        this.bottom = this.bounds.bottom;
        this.top = this.bounds.top;
        this.right = this.bounds.right;

        palette = new String[]{"1e1e1e", "61646b", "f0cb2f", "b4b9bf", "80b4b9bf"};

        context.getResources().getString(R.string.charging);
        context.getResources().getString(R.string.disCharging);
        chargingIcon=context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargingIcon=context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        // Preview shows a fixed 70 percent, so the ring spans 70 * 3.6 = 252 degrees; returning
        // here leaves the preview without the click listener.
        if (preview) {
            percent = 70;
            sweepAngle = 70 * 3.6;
            return;
        }

        this.setOnClickListener(new ClickHandler(context, 26));
    }


    @Override
    public final void onThemeColor(String themeColorHex) {
        // Stored for the next draw; a detached view is not invalidated and picks up the color
        // whenever it is drawn again.
        themeColor = themeColorHex;
        if (attached) invalidate();

    }

    @Override
    public final void onTypeface(Typeface tf) {
        // Same pattern as onThemeColor; the typeface reaches the text paint only inside onDraw.
        typeface = tf;
        if (attached) invalidate();

    }

    @Override
    public final void onFifthPoll() {
        // Same read as RefreshTask kind 0: the level is truncated to int, so 45.7 becomes 45 and a
        // 162-degree sweep, and the charging flag picks the icon.
        percent = (int) LauncherUtils.getBatteryLevel(context9);
        sweepAngle = percent * 3.6;
        charging = LauncherUtils.isCharging(context9);
        LauncherUtils.isCharging(context9);
        if (attached) invalidate();

    }

    @Override
    public final void onAttachedToWindow() {
            super.onAttachedToWindow();
        // Preview views return before attached is set, so no refresh task is posted for them.
        if (preview) {
            return;
        }

        this.attached = true;
        // The first refresh runs 350 ms after attach. Kind 0 does not repost, so the view reads
        // the battery once per attach, plus whenever onFifthPoll runs.
        new Handler().postDelayed(new RefreshTask(this, 0), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag before super means a RefreshTask still pending on the handler finds
        // attached false and does nothing.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        RectF rect = this.bounds;

        // A bounds height of 200 px gives unit 5, so frame corners such as unit * 4.5 sit 22.5 px
        // from top or bottom.
        unit = rect.height() / 40;
        // Reset each frame, so any value assigned to palette elsewhere lasts only until the next
        // draw.
        palette = new String[]{"1e1e1e", "61646b", "f0cb2f", "b4b9bf", "80b4b9bf"};

        Paint p = fillPaint;
        TextPaint tp = textPaint21;
        Path path = this.path;
        RectF arcRect = arcBounds;

        RectF bounds = this.bounds;
        // Fill pass of the frame in the theme color, passed to the helper with a "#40" prefix.
        PaintUtils.applyHexColor(new StringBuilder("#40"), themeColor, p);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(padding / 2f);
        path.reset();
        // The outline starts at centerX - 9.5 * padding near the top, passes the left edge x
        // values, crosses the bottom and climbs the right side to end at centerX + 9.5 * padding;
        // with padding 10 the top span between start and end is 190 px.
        path.moveTo(centerX - padding * 9.5f, top +unit * 0.5f);
        PathSegments.lineToScaled(unit, 0.5f, top, path, left + padding * 3.5f);
        PathSegments.lineToScaled(unit, 4.5f, top, path, left + padding * 0.5f);
        path.lineTo(left + padding * 0.5f, bottom - unit * 4.5f);
        PathSegments.lineToReverse(unit, 0.5f, bottom, path, left + padding * 4.5f);
        PathSegments.lineToReverse(unit, 0.5f, bottom, path, right - padding * 4.5f);
        PathSegments.lineToReverse(unit, 4.5f, bottom, path, right - padding * 0.5f);
        PathSegments.lineToScaled(unit, 4.5f, top, path, right - padding * 0.5f);
        PathSegments.lineToScaled(unit, 0.5f, top, path, right - padding * 3.5f);
        PathSegments.lineToScaled(unit, 0.5f, top, path, centerX + padding * 9.5f);
        canvas.drawPath(path, p);

        PaintUtils.applyHexColor(PaintUtils.styledBuilder(p, Paint.Style.STROKE, "#"), themeColor, p);
        PaintUtils.applyHexColor(PathSegments.drawBuilder(canvas, path, p, "#"), palette[2], p);
        // Five dashes along the top at y = top + unit * 0.5, symmetric about centerX: the middle
        // one spans centerX ± 2.5 * padding (50 px at padding 10), the outer pairs span 3.5 to 5.5
        // and 6.5 to 8.5 paddings on each side.
        canvas.drawLine((centerX - padding * 2.5f), (top + unit * 0.5f), (centerX + padding * 2.5f), (top + unit * 0.5f), p);
        canvas.drawLine((centerX - padding * 3.5f), (top + unit * 0.5f), (centerX - padding * 5.5f), (top + unit * 0.5f), p);
        canvas.drawLine((centerX - padding * 6.5f), (top + unit * 0.5f), (centerX - padding * 8.5f), (top + unit * 0.5f), p);
        canvas.drawLine((centerX + padding * 3.5f), (top + unit * 0.5f), (centerX + padding * 5.5f), (top + unit * 0.5f), p);
        canvas.drawLine((centerX + padding * 6.5f), (top + unit * 0.5f), (centerX + padding * 8.5f), (top + unit * 0.5f), p);
        // Two parallel diagonals per bottom corner: a long one from 4.5 units above the bottom and
        // a shorter one from 2.5 units, both ending 0.5 units above it.
        canvas.drawLine((left + padding * 0.5f), (bottom - unit * 4.5f), (left + padding * 4.5f), (bottom - unit * 0.5f), p);
        canvas.drawLine((right - padding * 0.5f), (bottom - unit * 4.5f), (right - padding * 4.5f), (bottom - unit * 0.5f), p);
        canvas.drawLine((left + padding * 0.5f), (bottom - unit * 2.5f), (left + padding * 2.5f), (bottom - unit * 0.5f), p);
        canvas.drawLine((right - padding * 0.5f), (bottom - unit * 2.5f), (right - padding * 2.5f), (bottom - unit * 0.5f), p);
        // Two mirrored filled shapes along the bottom edge, between 0.5 and 1.7 units above it,
        // one left of centerX and one right of it.
        PaintUtils.applyHexColor(new StringBuilder("#"), palette[3], p);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        PathSegments.moveToScaledReverse(unit, 0.5f, bottom, path, left + padding * 4.5f);
        PathSegments.lineToReverse(unit, 1.7f, bottom, path, left + padding * 3.5f);
        PathSegments.lineToReverse(unit, 1.7f, bottom, path, centerX - padding * 4.5f);
        StringUtils.moveToEdge(unit, 0.5f, bottom, path, centerX - padding * 3.5f);
        canvas.drawPath(path, p);

        path.reset();
        PathSegments.moveToScaledReverse(unit, 0.5f, bottom, path, right - padding * 4.5f);
        PathSegments.lineToReverse(unit, 1.7f, bottom, path, right - padding * 3.5f);
        PathSegments.lineToReverse(unit, 1.7f, bottom, path, centerX + padding * 4.5f);
        StringUtils.moveToEdge(unit, 0.5f, bottom, path, centerX + padding * 3.5f);
        canvas.drawPath(path, p);
        // Track of the charge ring: a circle of radius 9 * padding, two paddings thick, in the
        // theme color with a "60" alpha prefix.
        p.setStrokeWidth(padding * 2f);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(Color.parseColor("#60" + themeColor));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), padding * 9, p);
        p.setColor(Color.parseColor("#" + palette[3]));
        // arcRect bounds that same circle, so the palette[3] arc lies exactly over the track.
        arcRect.set(bounds.centerX() - padding * 9f, bounds.centerY() - padding * 9f, bounds.centerX() + padding * 9f, bounds.centerY() + padding * 9f);
        // Canvas angles run clockwise from three o'clock, so 270 starts at twelve o'clock; at 70
        // percent the 252-degree sweep ends at 162 degrees, just short of nine o'clock.
        canvas.drawArc(arcRect, 270, (float) sweepAngle, false, p);
        // Thin stroke for all decorative lines that follow.
        p.setStrokeWidth(padding / 2f);
        p.setColor(Color.parseColor("#" + palette[2]));
        path.reset();
        // Upper decorations: arcs of radius 12, 14 and 16 paddings covering 280 to 332, 270 to 327
        // and 200 to 323 degrees, each continued by a line from the arc end to the right edge at
        // heights of 16, 14 and 12 paddings measured from y = 0, not from top.
        arcRect.set(bounds.centerX() - padding * 12f, bounds.centerY() - padding * 12f, bounds.centerX() + padding * 12f, bounds.centerY() + padding * 12f);
        path.moveTo(bounds.left, padding * 8f);
        path.addArc(arcRect, 280f, 52f);
        path.lineTo(bounds.right - padding * 0.8f, padding * 16f);
        canvas.drawPath(path, p);

        p.setColor(Color.parseColor("#" + palette[3]));
        path.reset();
        arcRect.set(bounds.centerX() - padding * 14f, bounds.centerY() - padding * 14f, bounds.centerX() + padding * 14f, bounds.centerY() + padding * 14f);
        path.moveTo(bounds.left, padding * 8f);
        path.addArc(arcRect, 270f, 57f);
        path.lineTo(bounds.right - padding * 0.8f, padding * 14f);
        canvas.drawPath(path, p);
        path.reset();

        p.setColor(Color.parseColor("#" + palette[2]));
        arcRect.set(bounds.centerX() - padding * 16f, bounds.centerY() - padding * 16f, bounds.centerX() + padding * 16f, bounds.centerY() + padding * 16f);
        path.moveTo(bounds.left, padding * 8f);
        path.addArc(arcRect, 200f, 123f);
        path.lineTo(bounds.right - padding * 0.8f, padding * 12f);
        canvas.drawPath(path, p);

        path.reset();
        // Three right-edge ticks at heights 18, 20 and 22 paddings, shortening from 5.2 to 4.2 to
        // 3.2 paddings.
        path.moveTo(bounds.right - padding * 0.8f, padding * 18f);
        path.lineTo(bounds.right - padding * 6f, padding * 18f);
        canvas.drawPath(path, p);

        p.setColor(Color.parseColor("#" + palette[3]));
        path.reset();
        path.moveTo(bounds.right - padding * 0.8f, padding * 20f);
        path.lineTo(bounds.right - padding * 5f, padding * 20f);
        canvas.drawPath(path, p);

        p.setColor(Color.parseColor("#" + palette[2]));
        path.reset();
        path.moveTo(bounds.right - padding * 0.8f, padding * 22f);
        path.lineTo(bounds.right - padding * 4f, padding * 22f);
        canvas.drawPath(path, p);

        path.reset();
        p.setColor(Color.parseColor("#" + palette[2]));
        // Lower decorations mirror the upper ones: negative sweeps run counterclockwise, so 80
        // with -69 covers 11 to 80 degrees, 90 with -72 covers 18 to 90, and 160 with -136 covers
        // 24 to 160, each ending in a line to the right edge at 24, 26 and 28.2 paddings.
        path.moveTo(bounds.right - padding * 0.8f, padding * 23f);
        arcRect.set(bounds.centerX() - padding * 12f, bounds.centerY() - padding * 12f, bounds.centerX() + padding * 12f, bounds.centerY() + padding * 12f);
        path.addArc(arcRect, 80f, -69f);
        path.lineTo(bounds.right - padding * 0.8f, padding * 24f);
        canvas.drawPath(path, p);

        path.reset();
        p.setColor(Color.parseColor("#" + palette[3]));
        path.moveTo(bounds.right - padding * 0.8f, padding * 23f);
        arcRect.set(bounds.centerX() - padding * 14f, bounds.centerY() - padding * 14f, bounds.centerX() + padding * 14f, bounds.centerY() + padding * 14f);
        path.addArc(arcRect, 90f, -72f);
        path.lineTo(bounds.right - padding * 0.8f, padding * 26f);
        canvas.drawPath(path, p);

        path.reset();
        p.setColor(Color.parseColor("#" + palette[2]));
        path.moveTo(bounds.right - padding * 0.8f, padding * 23f);
        arcRect.set(bounds.centerX() - padding * 16f, bounds.centerY() - padding * 16f, bounds.centerX() + padding * 16f, bounds.centerY() + padding * 16f);
        path.addArc(arcRect, 160f, -136f);
        path.lineTo(bounds.right - padding * 0.8f, (float) (padding * 28.2));
        canvas.drawPath(path, p);

        // With CENTER alignment, drawTextOnPath places the text at the midpoint of the path
        // length, here a horizontal line two paddings below center; text size is 5 paddings, 50 px
        // at padding 10.
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setTextSize(padding * 5f);
        tp.setColor(Color.parseColor("#" + palette[2]));
        tp.setTypeface(typeface);
        path.reset();
        path.moveTo(bounds.left, bounds.centerY() + padding * 2f);
        path.lineTo(bounds.right - padding * 0.8f, bounds.centerY() + padding * 2f);
        // Shows the integer percent, for example "70%" in preview.
        canvas.drawTextOnPath(percent + "%", path, 0, 0, tp);

        // save and restore keep the rotation from affecting drawEditHandle.
        canvas.save();
        if (charging) {
            // The icon is an 8-padding square centered on the view; turning -90 degrees about
            // (centerX - 7.5p, centerY + 7.5p) moves its center to (centerX - 15p, centerY), left
            // of the ring.
            chargingIcon.setBounds((int) (centerX - (4f * padding)), (int) (centerY - (4f * padding)), (int) (centerX + (4f * padding)), (int) (centerY + (4f * padding)));
            batteryIcon=chargingIcon;
            canvas.rotate(-90f, centerX - padding * (7.5f), centerY + padding * (7.5f));
            // White tint is set on the chosen drawable on every draw before it is drawn.
            androidx.core.graphics.drawable.DrawableCompat.setTint(batteryIcon, Color.WHITE);

            chargingIcon.draw(canvas);
        } else {
            dischargingIcon.setBounds((int) (centerX - (4f * padding)), (int) (centerY - (4f * padding)), (int) (centerX + (4f * padding)), (int) (centerY + (4f * padding)));
            batteryIcon=dischargingIcon;
            canvas.rotate(-90f, centerX - padding * (7.5f), centerY + padding * (7.5f));
            androidx.core.graphics.drawable.DrawableCompat.setTint(batteryIcon, Color.WHITE);

            dischargingIcon.draw(canvas);
        }
        canvas.restore();
        // Drawn last, so it sits above everything else on the canvas.
        drawEditHandle(canvas);
    }


    @Override
    public final void layout() {

    // Only tags the widget type; all geometry comes from the constructor.
    this.widgetType = WidgetType.BATTERY;

    }
}
