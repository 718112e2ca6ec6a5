/*
 * Draws a battery tile: a black rounded background, a chamfered inner frame in the theme color,
 * open bracket outlines along the left and right edges, the charge label and percentage centered
 * on horizontal paths, and a charging or discharging icon. onFifthPoll reads the level and
 * charging state from LauncherUtils, while onThemeColor and onTypeface swap the color and font;
 * each of the three calls invalidate only while attached is true. Only non-preview instances set
 * attached, in onAttachedToWindow, which also posts a ViewUpdater 350 ms later, and
 * onDetachedFromWindow clears it. Preview instances keep fixed sample values and get no click
 * listener.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import ui.callbacks.FontLoadListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import drawing.PaintUtils;
import app.drawing.PathSegments;

import geometry.TrigUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

public final class BatteryBarWidget extends LauncherWidget implements FontLoadListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * One Paint is reused for the background, the frame fill and the strokes, so each pass in
     * onDraw sets its own color, style and width before drawing.
     */
    public final Paint fillPaint;
    public final TextPaint textPaint;
    /**
     * Shared by every shape and text baseline in onDraw; each new shape either resets it or is
     * appended to what it already holds.
     */
    public final Path outlinePath;

    public int batteryLevel;
    /**
     * Stays empty until the first poll, so a live widget shows no label and "0%" before then.
     */
    public String chargeLabel = "";
    public String colorHex;
    public Typeface typeface;
    public boolean charging;
    public final Drawable chargingDrawable, dischargingDrawable;
    public final String chargingText;
    public final String dischargingText;
    /**
     * Fixed once from bounds in the constructor; all drawing is in multiples of unit (bounds width
     * / 40), e.g. width 400 gives unit 10 and margin 30.
     */
    public final float centerX, centerY, unit, margin;
    public boolean attached = false;

    public final boolean preview;
    public final Context widgetContext;

    public BatteryBarWidget(Context context, LauncherItem item, boolean resizeMode, boolean preview) {
        super(context, item);
        this.widgetContext = context;
        this.preview = preview;

        centerX = bounds.centerX();
        centerY = bounds.centerY();
        unit = bounds.width() / 40f;
        margin = unit * 3;

        typeface = Launcher.instance.typeface;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        outlinePath = new Path();

        colorHex = Launcher.instance.getThemeColor();

        chargingDrawable = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
        dischargingDrawable = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);

        // Preview widgets never set attached, so polls and theme changes never invalidate them and
        // these values are what gets drawn.
        if (preview) {
            // Sample values shown in the preview
            batteryLevel = 70;
            chargeLabel = "DisCharging";
        } else {
            setOnClickListener(new LauncherClickListener(context, 5));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void onFifthPoll() {
        // The cast truncates any fractional level. charging picks the icon and chargeLabel picks
        // the text, each from its own isCharging call.
        batteryLevel = (int) LauncherUtils.getBatteryLevel(widgetContext);
        charging = LauncherUtils.isCharging(widgetContext);
        if (LauncherUtils.isCharging(widgetContext)) {
            chargeLabel = chargingText;
        } else {
            chargeLabel = dischargingText;
        }

        if (attached) invalidate();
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
            // new Handler() binds to the looper of the thread running onAttachedToWindow, so the
            // ViewUpdater runs there 350 ms after attach.
            new Handler().postDelayed(new ViewUpdater(this, 13), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detach so that callbacks arriving afterwards skip
        // invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        fillPaint.setStrokeWidth(5f);
        TrigUtils.setPaintColor(fillPaint, Paint.Style.FILL, "#000000");
        canvas.drawRoundRect(bounds, iconSize, iconSize, fillPaint);

        // The builder starts with "#80" where the stroke pass below uses "#"; the frame fill and
        // the strokes therefore get different color strings from the same colorHex.
        PaintUtils.applyHexColorAndStyle(new StringBuilder("#80"), colorHex, fillPaint, Paint.Style.FILL);

        // Chamfered inner frame
        outlinePath.reset();
        // The frame is inset two units from each edge; its top edge runs from left + margin + 2u
        // to right − margin − 2u, e.g. left + 50 to right − 50 at width 400.
        outlinePath.moveTo(bounds.left + margin + unit * 2, bounds.top + unit * 2);
        outlinePath.lineTo(bounds.right - margin - unit * 2, bounds.top + unit * 2);
        PathSegments.lineToPlus(bounds.top, margin, unit * 2, outlinePath, bounds.right - unit * 2);
        PathSegments.lineToMinus(bounds.bottom, margin, unit * 2, outlinePath, bounds.right - unit * 2);
        outlinePath.lineTo(bounds.right - margin - unit * 2, bounds.bottom - unit * 2);
        outlinePath.lineTo(bounds.left + margin + unit * 2, bounds.bottom - unit * 2);
        PathSegments.lineToMinus(bounds.bottom, margin, unit * 2, outlinePath, bounds.left + unit * 2);
        outlinePath.lineTo(bounds.left + unit * 2, bounds.top + margin + unit * 2);
        outlinePath.close();
        canvas.drawPath(outlinePath, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 2f);
        PaintUtils.applyHexColorWithPath(new StringBuilder("#"), colorHex, fillPaint, outlinePath);

        // The right bracket opens at right − margin − 7u and turns down at right − margin − u,
        // giving a top lip six units long with a matching bottom lip.
        outlinePath.moveTo(bounds.right - margin - unit * 7, bounds.top + unit);
        outlinePath.lineTo(bounds.right - margin - unit, bounds.top + unit);
        PathSegments.lineToPlus(bounds.top, margin, unit, outlinePath, bounds.right - unit);
        PathSegments.lineToMinus(bounds.bottom, margin, unit, outlinePath, bounds.right - unit);
        outlinePath.lineTo(bounds.right - margin - unit, bounds.bottom - unit);
        outlinePath.lineTo(bounds.right - margin - unit * 7, bounds.bottom - unit);
        canvas.drawPath(outlinePath, fillPaint);

        outlinePath.reset();
        // Mirror image of the right bracket, built on a freshly reset path.
        outlinePath.moveTo(bounds.left + margin + unit * 7, bounds.top + unit);
        outlinePath.lineTo(bounds.left + margin + unit, bounds.top + unit);
        PathSegments.lineToPlus(bounds.top, margin, unit, outlinePath, bounds.left + unit);
        PathSegments.lineToMinus(bounds.bottom, margin, unit, outlinePath, bounds.left + unit);
        outlinePath.lineTo(bounds.left + margin + unit, bounds.bottom - unit);
        outlinePath.lineTo(bounds.left + margin + unit * 7, bounds.bottom - unit);
        canvas.drawPath(outlinePath, fillPaint);

        // CENTER alignment with a zero offset makes drawTextOnPath center each string on the
        // midpoint of its path.
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(unit * 5);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        outlinePath.reset();
        // The label path runs from left + 3u to right − 3u, so the label is centered horizontally
        // with its baseline ten units above the bottom.
        outlinePath.moveTo(bounds.left + unit * 3, bounds.bottom - unit * 10);
        outlinePath.lineTo(bounds.right - unit * 3, bounds.bottom - unit * 10);
        canvas.drawTextOnPath(chargeLabel, outlinePath, 0, 0, textPaint);

        outlinePath.reset();
        // This path starts at left + 5u rather than 3u, moving its midpoint one unit right of
        // center, e.g. centerX + 10 at unit 10.
        outlinePath.moveTo(bounds.left + unit * 5, centerY - unit * 8);
        outlinePath.lineTo(bounds.right - unit * 3, centerY - unit * 8);
        canvas.drawTextOnPath(batteryLevel + "%", outlinePath, 0, 0, textPaint);

        if (charging) {
            if (chargingDrawable != null) {
                // Icon box is ten units wide (centerX − 4u to + 6u) and nine tall; at unit 10 that
                // is 100 × 90 px after the int casts. A tint of -1 is opaque white as an ARGB int,
                // the same as Color.WHITE in the other branch.
                chargingDrawable.setBounds((int) (centerX - unit * 4), (int) (centerY - unit * 4.5), (int) (centerX + unit * 6), (int) (centerY + unit * 4.5));
                androidx.core.graphics.drawable.DrawableCompat.setTint(chargingDrawable, -1);
                chargingDrawable.draw(canvas);
            }
        } else {
            if (dischargingDrawable != null) {
                dischargingDrawable.setBounds((int) (centerX - unit * 4), (int) (centerY - unit * 4.5), (int) (centerX + unit * 6), (int) (centerY + unit * 4.5));
                androidx.core.graphics.drawable.DrawableCompat.setTint(dischargingDrawable, Color.WHITE);
                dischargingDrawable.draw(canvas);
            }
        }

        // Called last so the edit handle is drawn over everything else.
        drawEditHandle(canvas);
    }
}
