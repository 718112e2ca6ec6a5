/*
 * Draws a circular battery gauge for the launcher: a solid level arc, a dashed ring, the
 * percentage in the middle, and three leader lines carrying capacity, charging status and a fixed
 * label. updateBatteryInfo fills level, sweepAngle, statusText and capacityText, and onDraw only
 * reads them. It runs 350 ms after attachment and on each onFifthPoll. The theme-color and
 * typeface callbacks store the new value and repaint only while attached. A preview instance
 * starts with sample values and sets up no click handler or delayed update.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.clock.ClickHandler;
import app.paint.PaintUtils;
import app.math.TrigUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryView2 extends LauncherWidget implements FontLoadListener {
    public static final int defaultLevel = 0;
    public final Context context7;
    public final RectF bounds3;
    public final Paint strokePaint;
    public final TextPaint textPaint19;
    public final Path path;
    public final boolean preview;
    /**
     * Six hex digits with no leading '#'. onDraw prepends "#" or an alpha pair such as "#80", so a
     * value that already holds alpha would fail Color.parseColor.
     */
    public String colorHex;
    public Typeface typeface;
    public final DashPathEffect dashEffect;
    /**
     * Degrees of arc, always level * 3.6, so 100 percent maps to a full 360.
     */
    public double sweepAngle;
    public int level;
    public final float centerX;
    public final float centerY;
    public final String chargingText;
    public final String dischargingText;
    public String statusText = "";
    public String capacityText = "";
    /**
     * startX through tipAngle are scratch values that onDraw overwrites for each leader line in
     * turn.
     */
    public float startX;
    public float startY;
    public float midX;
    public float midY;
    public final String batteryLabel;
    /**
     * Gates invalidate() so background updates and callbacks repaint only a view that is on
     * screen.
     */
    public boolean attached = false;
    public double pointAngle;
    public double tipAngle;

    public BatteryView2(Context context, LauncherItem item, boolean isEditMode, boolean preview) {
        super(context, item);
        this.context7 = context;
        this.preview = preview;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint19 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds3 = new RectF();
        colorHex = Launcher.instance.getThemeColor();
        // Uses the launcher's typeface here as well.
        Launcher launcher = Launcher.instance;
        typeface = launcher.typeface;

        // Every size and offset below is a multiple of padding. For example, a width of 400 gives
        // padding 10, an outer ring radius of 80 and a dashed ring radius of 60.
        padding = bounds.width() / 40;
        centerX = bounds.right / 3f;
        centerY = (7 * bounds.bottom) / 10f;
        // Dashes are 2 * padding long with gaps of padding / 2, and a phase of 1.
        dashEffect = new DashPathEffect(new float[]{padding * 2, padding / 2}, 1);
        batteryLabel = "Battery";

        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);

        if (preview) {
            // Sample level 70 gives sweepAngle 252 so the preview shows a partly filled gauge.
            level = 70;
            sweepAngle = level * 3.6;
            statusText = dischargingText;
            capacityText = "Cap : 4000 Mah";
        } else {
            setOnClickListener(new ClickHandler(context, 24));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached)
            invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached)
            invalidate();
    }

    @Override
    public final void onFifthPoll() {
        updateBatteryInfo();
        if (attached)
            invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A preview returns before attached is set. Its flag stays false, so the callbacks never
        // call invalidate on it.
        if (preview) return;
        attached = true;
        (new Handler()).postDelayed(() -> {
            updateBatteryInfo();
            if (attached)
                invalidate();
        }, 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first so no pending task or poll repaints during or after the detach.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // Draw outer frame.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(padding / 2);
        canvas.drawRoundRect(bounds, iconSize, iconSize, strokePaint);
        // path is a shared field that keeps segments between frames, so it is emptied before each
        // figure is built.
        path.reset();

        // Battery percentage
        textPaint19.setColor(Color.parseColor("#FFFFFF"));
        textPaint19.setStyle(Paint.Style.FILL);
        // textPaint19 is used only for the percentage text near the end of onDraw.
        textPaint19.setTextSize(padding * 2);
        textPaint19.setTypeface(typeface);

        // Draw level arc.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Paint.Style.STROKE);
        float angle = (float) sweepAngle;
        strokePaint.setStrokeWidth(padding / 2);
        bounds3.set(centerX - padding * 8, centerY - padding * 8, centerX + padding * 8, centerY + padding * 8);
        // In Canvas angles, 270 is the top and a positive sweep runs clockwise, so the level fills
        // clockwise from twelve o'clock.
        canvas.drawArc(bounds3, 270, angle, false, strokePaint);

        // Draw inner ring.
        strokePaint.setColor(Color.parseColor("#80" + colorHex));
        // A full circle at the same radius with 0x80 alpha forms the faint track behind the level
        // arc.
        canvas.drawCircle(centerX, centerY, padding * 8, strokePaint);

        // Capacity leader line.
        pointAngle = Math.PI;
        // Each leader line starts on the ring at radius 8 * padding and bends at a longer radius
        // (18 here). It then runs horizontally to 4 * padding from the right edge, where a small
        // dot is drawn.
        startX = (float) PaintUtils.polarX(Math.PI, padding * 8, centerX);
        startY = (float) TrigUtils.polarY(pointAngle, padding * 8, centerY);
        tipAngle = 17 * Math.PI / 18;
        midX = (float) PaintUtils.polarX(17 * Math.PI / 18, padding * 18, centerX);
        midY = (float) TrigUtils.polarY(tipAngle, padding * 18, centerY);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        path.moveTo(startX, startY);
        path.lineTo(midX, midY);
        path.lineTo(bounds.right - padding * 4, midY);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.right - padding * 4, midY, padding / 2, strokePaint);
        path.reset();
        // Text baseline path sits one padding above the horizontal segment, so the text rests on
        // the line.
        path.moveTo(midX, midY - padding);
        path.lineTo(bounds.right - padding * 4, midY - padding);
        // strokePaint is reused for text. Its FILL style from the dot step keeps glyphs solid
        // rather than outlined.
        strokePaint.setTextSize(padding * 3);
        strokePaint.setTextAlign(Paint.Align.LEFT);
        strokePaint.setColor(Color.WHITE);
        canvas.drawTextOnPath(capacityText, path, 0, 0, strokePaint);

        // Charging status leader line.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        path.reset();
        strokePaint.setStyle(Paint.Style.STROKE);
        pointAngle = 32 * Math.PI / 36;
        startX = (float) PaintUtils.polarX(32 * Math.PI / 36, padding * 8, centerX);
        startY = (float) TrigUtils.polarY(pointAngle, padding * 8, centerY);
        tipAngle = 30 * Math.PI / 36;
        midX = (float) PaintUtils.polarX(30 * Math.PI / 36, padding * 12, centerX);
        midY = (float) TrigUtils.polarY(tipAngle, padding * 12, centerY);
        path.moveTo(startX, startY);
        path.lineTo(midX, midY);
        path.lineTo(bounds.right - padding * 4, midY);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.right - padding * 4, midY, padding / 2, strokePaint);
        path.reset();
        path.moveTo(midX, midY - padding);
        path.lineTo(bounds.right - padding * 4, midY - padding);
        // Status text is centered along its segment, while the capacity and label texts are
        // left-aligned.
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setTextSize(padding * 3);
        strokePaint.setColor(Color.WHITE);
        canvas.drawTextOnPath(statusText, path, 0, 0, strokePaint);

        // Label leader line.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        path.reset();
        // The third line starts at angle pi/2 and bends at 10pi/18 with radius 12 * padding.
        pointAngle = 0.5 * Math.PI;
        startX = (float) PaintUtils.polarX(0.5 * Math.PI, padding * 8, centerX);
        startY = (float) TrigUtils.polarY(pointAngle, padding * 8, centerY);
        tipAngle = 10 * Math.PI / 18;
        midX = (float) PaintUtils.polarX(10 * Math.PI / 18, padding * 12, centerX);
        midY = (float) TrigUtils.polarY(tipAngle, padding * 12, centerY);
        strokePaint.setStyle(Paint.Style.STROKE);
        path.moveTo(startX, startY);
        path.lineTo(midX, midY);
        path.lineTo(bounds.right - padding * 4, midY);
        canvas.drawPath(path, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.right - padding * 4, midY, padding / 2, strokePaint);
        path.reset();
        path.moveTo(midX, midY - padding);
        path.lineTo(bounds.right - padding * 4, midY - padding);
        strokePaint.setTextSize(padding * 3);
        strokePaint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        // The label baseline starts 3 * padding right of the widget's horizontal center, not at
        // the elbow.
        path.moveTo(bounds.centerX() + padding * 3, midY - padding);
        path.lineTo(bounds.right, midY - padding);
        strokePaint.setColor(Color.WHITE);
        canvas.drawTextOnPath(batteryLabel, path, 0, 0, strokePaint);
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        path.reset();
        path.reset();
        // The percentage baseline is one padding below the gauge center and starts 2 * padding to
        // its left.
        path.moveTo(centerX - 2 * padding, centerY + padding);
        path.lineTo(centerX + 2 * padding, centerY + padding);
        canvas.drawTextOnPath(level + "%", path, 0, 0, textPaint19);

        // Draw dashed level ring.
        strokePaint.setColor(Color.parseColor("#" + colorHex));
        strokePaint.setStyle(Paint.Style.STROKE);
        // A thick dashed stroke on the inner radius 6 * padding turns the arc into segmented
        // ticks.
        strokePaint.setStrokeWidth(2 * padding);
        strokePaint.setPathEffect(dashEffect);
        bounds3.set(centerX - padding * 6, centerY - padding * 6, centerX + padding * 6, centerY + padding * 6);
        canvas.drawArc(bounds3, 270, angle, false, strokePaint);
        strokePaint.setColor(Color.parseColor("#70" + colorHex));
        // A negative sweep draws the remainder counter-clockwise from the top at 0x70 alpha, so
        // both arcs together close the circle. For example, a sweep of 252 leaves -108.
        canvas.drawArc(bounds3, 270, -(360 - angle), false, strokePaint);
        // reset drops the dash effect so the next frame's solid strokes are not dashed. reset also
        // clears anti-aliasing, so it is turned back on.
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.BATTERY;
    }

    public final void updateBatteryInfo() {
        // The level is truncated to an int before the sweep is derived. For example, 55 gives 198
        // degrees.
        level = (int) LauncherUtils.getBatteryLevel(context7);
        sweepAngle = level * 3.6;

        LauncherUtils.isCharging(context7);
        var batteryCapStr = "Cap: ";
        var cap = "";
        Object obj;
        try {
            // Reflection on the hidden PowerProfile class reads the "battery.capacity" entry
            // through getAveragePower.
            obj = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context7);

            double batteryCapacity = (Double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class).invoke(obj, "battery.capacity");

            // The cast truncates the capacity, so 4000.0 becomes "4000 mah".
            cap = (int) batteryCapacity + " mah";
        } catch (Exception e) {
            // On any failure, cap stays empty and the capacity line shows just "Cap: ".
            e.printStackTrace();
        }
        batteryCapStr += cap;
        capacityText = batteryCapStr;

        // Status text is chosen again on every update, so it follows the plug state at each poll.
        statusText = LauncherUtils.isCharging(context7) ? chargingText : dischargingText;
    }
}
