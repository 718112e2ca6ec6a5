/*
 * Draws a circular battery gauge: a black rounded tile with a theme-colored border, three stacked
 * pie wedges whose sweep follows the charge, a ring outline, a leader line ending in a dot, and
 * title, percentage and status text on the right. updateBatteryState turns the polled level into
 * sweepAngle and statusText, and onFifthPoll calls it and then invalidates while attached. Theme
 * color and typeface callbacks follow the same attached check. attached is set, and a RefreshTask
 * posted after 350 ms, only for non-preview instances; preview instances draw a fixed 70 % (252°)
 * reading.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import ui.callbacks.FontLoadListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import drawing.PaintUtils;
import app.drawing.PathSegments;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import paint.ColorUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

public final class BatteryGaugeWidget2 extends LauncherWidget implements FontLoadListener {

    public static final int DEFAULT_FLAG = 0;

    public final Paint fillPaint;
    public final TextPaint textPaint;
    public final Path outlinePath;

    public int batteryLevel;
    public String title = "", chargingText = "", dischargingText = "", statusText = "";
    public String colorHex;
    /**
     * Reused for each wedge's bounding square, so onDraw sets it before every drawArc.
     */
    public final RectF arcRect;
    /**
     * Degrees of arc, level × 3.6, so 100 % maps to a full 360° wedge.
     */
    public double sweepAngle;
    public boolean attached = false;
    public Typeface typeface;
    /**
     * Captured from bounds once; innerWidth is the width less one padding and positions the text
     * column.
     */
    public final float width, height, innerWidth;

    public final boolean preview;
    public final Context widgetContext;

    public BatteryGaugeWidget2(Context context, LauncherItem item, boolean resizeMode, boolean preview) {
        super(context, item);

        this.widgetContext = context;
        this.preview = preview;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();
        arcRect = new RectF();

        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;

        // Inherited padding is set to one fortieth of the width and scales every size in onDraw,
        // e.g. width 400 gives 10.
        padding = bounds.width() / 40;
        width = bounds.width();
        height = bounds.height();
        innerWidth = width - padding;
        title = "Battery";
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);

        if (preview) {
            // Sample values shown in the preview
            batteryLevel = 70;
            // 70 × 3.6 = 252°, so the preview wedge covers seven tenths of the circle.
            sweepAngle = batteryLevel * 3.6;
            statusText = "DisCharging";
        }else {
            setOnClickListener(new LauncherClickListener(context, 6));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if(attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(attached) invalidate();
    }

    @Override
    public final void onFifthPoll() {
        updateBatteryState();

        if(attached) invalidate();
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.BATTERY;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // Posted on a Handler tied to the looper of the attaching thread, 350 ms after attach.
            new Handler().postDelayed(new RefreshTask(this, 6), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before detaching so later callbacks no longer invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(padding / 2);
        canvas.drawRoundRect(bounds, iconSize, iconSize, fillPaint);

        ColorUtils.applyHexColor(new StringBuilder("#"), colorHex, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bounds, iconSize, iconSize, fillPaint);

        outlinePath.reset();

        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(padding * 3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        PaintUtils.applyHexColorAndStyle(new StringBuilder("#"), colorHex, fillPaint, Paint.Style.FILL);
        fillPaint.setStrokeWidth(padding * 4);

        // The gauge center sits at 40 % of width and height rather than the middle, e.g. (160,
        // 160) on a 400 × 400 tile, leaving the right side for text.
        float centerX = width / 2.5f, centerY = height / 2.5f;

        // Wedges start at 270°, which on Android is 12 o'clock, and sweep clockwise; useCenter
        // true makes them pie slices. At sweep 0 nothing shows. Radii shrink 9, 6, 4 paddings as
        // the color prefix changes "#50", "#70", "#", so later wedges cover the middle of earlier
        // ones and leave bands.
        arcRect.set(centerX - padding * 9, centerY - padding * 9, centerX + padding * 9, centerY + padding * 9);
        ColorUtils.applyHexColor(new StringBuilder("#50"), colorHex, fillPaint);
        canvas.drawArc(arcRect, 270, (float) sweepAngle, true, fillPaint);

        arcRect.set(centerX - padding * 6, centerY - padding * 6, centerX + padding * 6, centerY + padding * 6);
        ColorUtils.applyHexColor(new StringBuilder("#70"), colorHex, fillPaint);
        canvas.drawArc(arcRect, 270, (float) sweepAngle, true, fillPaint);

        arcRect.set(centerX - padding * 4, centerY - padding * 4, centerX + padding * 4, centerY + padding * 4);
        ColorUtils.applyHexColor(new StringBuilder("#"), colorHex, fillPaint);
        canvas.drawArc(arcRect, 270, (float) sweepAngle, true, fillPaint);

        ColorUtils.applyHexColor(new StringBuilder("#"), colorHex, fillPaint);
        fillPaint.setStrokeWidth(padding / 1.5f);
        fillPaint.setStyle(Paint.Style.STROKE);
        // Radius 9 paddings matches the outer wedge, outlining the full circle whatever the sweep.
        canvas.drawCircle(centerX, centerY, padding * 9, fillPaint);

        outlinePath.reset();
        PathSegments.moveToScaled(padding, 5f, height / 2f, outlinePath, centerX);
        // From its start the leader line drops to 10/11 of the height, then runs right to 11/12 of
        // the width, e.g. (366.7, 363.6) on a 400 × 400 tile, where the dot below caps it.
        outlinePath.lineTo(centerX + padding * 3, height * 10f / 11f);
        outlinePath.lineTo(width * 11f / 12f, height * 10f / 11f);
        canvas.drawPath(outlinePath, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width * 11f / 12f, height * 10f / 11f, padding / 1.5f, fillPaint);

        outlinePath.reset();
        textPaint.setTextSize(padding * 3);
        // Text paths span from innerWidth / 2 + 2 paddings to bounds.right and text is centered on
        // each; at width 400 the start is 215. Title baseline sits at a quarter height plus one
        // padding.
        outlinePath.moveTo(innerWidth / 2 + padding * 2, height / 4 + padding);
        outlinePath.lineTo(bounds.right, height / 4 + padding);
        canvas.drawTextOnPath(title, outlinePath, -0, -0, textPaint);

        outlinePath.reset();
        outlinePath.moveTo(innerWidth / 2 + padding * 2, height * 8f / 10f);
        outlinePath.lineTo(bounds.right, height * 8f / 10f);
        canvas.drawTextOnPath(statusText, outlinePath, -0, -0, textPaint);

        // Percentage is drawn larger, four paddings instead of three, on a baseline two paddings
        // below mid-height.
        textPaint.setTextSize(padding * 4);
        outlinePath.reset();
        outlinePath.moveTo(innerWidth / 2 + padding * 2, height / 2 + padding * 2);
        outlinePath.lineTo(bounds.right, height / 2 + padding * 2);
        canvas.drawTextOnPath((batteryLevel + "%"), outlinePath, -0, -0, textPaint);

        drawEditHandle(canvas);
    }

    public final void updateBatteryState() {
        batteryLevel = (int) LauncherUtils.getBatteryLevel(widgetContext);
        sweepAngle = batteryLevel * 3.6;
        LauncherUtils.isCharging(widgetContext);

        if (LauncherUtils.isCharging(widgetContext)) {
            statusText = chargingText;
        } else {
            statusText = dischargingText;
        }
    }
}
