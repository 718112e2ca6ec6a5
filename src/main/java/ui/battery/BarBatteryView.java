/*
 * Draws a rectangular battery widget: a theme-coloured rounded panel with diagonal hatching in its
 * top-left and bottom-right corners, the charge percentage, a charging or discharging caption and
 * a title, then a stroked border, two end caps and a horizontal centre bar. All sizes derive from
 * unit fields computed once from bounds in the constructor. onFifthPoll reads the battery state.
 * onThemeColor, onTypeface and onFifthPoll only invalidate while attached is true, which
 * onAttachedToWindow sets for non-preview views and onDetachedFromWindow clears. Preview instances
 * keep fixed values of 70% discharging.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.drawing.DrawUtils;
import app.drawing.PathSegments;

import app.paint.PaintUtils;

import geometry.PathUtils;

import textutil.StringUtils;

import trig.TrigUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.callbacks.FontLoadListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Implements FontLoadListener so a typeface that arrives after construction reaches onTypeface and
 * replaces the launcher default.
 */
public final class BarBatteryView extends LauncherWidget implements FontLoadListener {
    public static final int TYPE = 0;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final Context context;
    public final boolean preview;
    public Typeface typeface;
    /**
     * The width is truncated to an int before dividing by 45, so bounds 450.9 wide still give
     * unitX 10. unitY divides the height by 40 the same way, so a height of 400 gives 10.
     */
    public final float unitX;
    public final float unitY;
    public final float centerY;
    /**
     * Inset one unitX from each side; the centre bar adds one more unitX, so it runs from left + 2
     * unitX to right - 2 unitX.
     */
    public final float innerLeft;
    public final float innerRight;
    /**
     * Gates every invalidate from the callbacks, so a detached or preview view is never asked to
     * redraw by them.
     */
    public boolean attached = false;
    public int percent;
    /**
     * onDraw stores the ellipsized title back here, so later frames reuse the already shortened
     * text.
     */
    public String label = "";
    public String chargingLabel = "";
    public String statusText = "";
    public String dischargingLabel = "";
    /**
     * Index 0 is the text colour read in onDraw; index 2 holds the theme accent built from
     * Launcher.instance.
     */
    public String[] colorHexes;

    public BarBatteryView(Context context, LauncherItem item, boolean flag, boolean isPreview) {
        super(context, item);
        this.context = context;
        this.preview = isPreview;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        typeface = Launcher.instance.typeface;

        // The units are fixed at construction, so a later change to bounds does not rescale them.
        unitX = (int) bounds.width() / 45F;
        unitY = (int) bounds.height() / 40F;
        centerY = (int) bounds.centerY();
        innerLeft = bounds.left + unitX;
        innerRight = bounds.right - unitX;

        label = "Battery";
        chargingLabel = context.getResources().getString(R.string.charging);
        dischargingLabel = context.getResources().getString(R.string.disCharging);
        Launcher.instance.getThemeColor();
        colorHexes = new String[]{"000000", "ffffff", app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("")), "80000000","cccccc"};

        // Only live views get the click listener; a preview shows fixed sample values and never
        // reads the battery.
        if (isPreview) {
            percent = 70;
            statusText = dischargingLabel;
        } else {

            setOnClickListener(new LauncherClickListener(context, 1));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The hex argument is not read; the accent entry is rebuilt from Launcher.instance, and
        // only while attached, so a detached view keeps its previous palette.
        if (attached) {
            colorHexes = new String[]{"000000", "ffffff", app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("")), "80000000","cccccc"};
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached)
            invalidate();
    }

    @Override
    public final void onFifthPoll() {
        Context context = this.context;
        // The cast truncates a fractional level, so 69.9 becomes 69.
        percent = (int) LauncherUtils.getBatteryLevel(context);
        statusText = LauncherUtils.isCharging(context) ? chargingLabel : dischargingLabel;
        if (attached)
            invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // The first ViewUpdater runs 350 ms after attach. A preview never sets attached, so
            // none of the callbacks redraw it.
            new Handler().postDelayed(new ViewUpdater(this, 12), 350L);
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so callbacks that arrive during or after
        // detachment stop invalidating.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // One fortieth of the width, e.g. 10 for a width of 400, reused for stroke widths and
        // hatch spacing.
        float strokeUnit = bounds.width() / 40;


        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeUnit / 3);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), paint);

        // The theme-coloured fill is drawn first so the hatching and text land on top of it; the
        // corner radius is iconSize - 10.
        canvas.drawRoundRect(
                PathUtils.edgeOffset(bounds, 40F, bounds.left),
                PathUtils.edgeOffset(bounds, 40F, bounds.top),
                PathUtils.edgeOffsetEnd(bounds, 40F, bounds.right),
                PathUtils.edgeOffsetEnd(bounds, 40F, bounds.bottom),
                iconSize - 10F,
                iconSize - 10F,
                paint);

        // Grey hatching: each line joins a point on the top edge to a point on the left edge at
        // equal distance x from the inset corner, forming 45-degree diagonals.
        paint.setColor(Color.parseColor("#555555"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 3);
        float x = strokeUnit * 2;
        // With width 400 and strokeUnit 10, x runs 20, 40, … 360 while x <= 370, giving 18 lines.
        while (x <= bounds.width() - strokeUnit * 3) {
            canvas.drawLine(bounds.left + strokeUnit * 2 + x, bounds.top + strokeUnit * 2, bounds.left + strokeUnit * 2, bounds.top + strokeUnit * 2 + x, paint);
            x += strokeUnit * 2;
        }
        // Mirrors the first loop from the bottom-right inset corner with the same spacing and
        // count.
        for (x = strokeUnit * 2; x <= bounds.width() - strokeUnit * 3; x += strokeUnit * 2) {
            canvas.drawLine(bounds.right - strokeUnit * 2 - x, bounds.bottom - strokeUnit * 2, bounds.right - strokeUnit * 2, bounds.bottom - strokeUnit * 2 - x, paint);
        }


        // Text is black, from colorHexes[0].
        PaintUtils.appendTextColor(new StringBuilder("#"), colorHexes[0], textPaint);
        textPaint.setTextSize(unitX);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // Percent text is 30% of the width tall, on a baseline 4 unitY below centre and centred
        // horizontally by the paint alignment.
        textPaint.setTextSize(bounds.width() * 30 / 100);
        path.reset();
        path.moveTo(bounds.left, bounds.centerY() + 4F * unitY);
        path.lineTo(bounds.right, bounds.centerY() + 4F * unitY);
        // Builds the percent label, e.g. "70%" in preview.
        canvas.drawTextOnPath(StringUtils.concat(new StringBuilder(), percent, "%"), path, 0F, 0F, textPaint);

        textPaint.setTextSize(bounds.width() / 7);

        path.reset();
        path.moveTo(bounds.left, bounds.centerY() + 14F * unitY);
        // The charging or discharging caption sits 14 unitY below centre at one seventh of the
        // width.
        PathSegments.lineToCenterOffset(bounds, 14F * unitY, path, bounds.right);
        canvas.drawTextOnPath(statusText, path, 0F, 0F, textPaint);

        textPaint.setTextSize(bounds.width() / 7);

        path.reset();
        path.moveTo(bounds.left, bounds.top + 8.5F * unitY);
        path.lineTo(bounds.right, bounds.top + 8.5F * unitY);
        // Truncated with an end ellipsis to fit 38 unitX; for unitX 10 that is 380 px at the
        // current text size.
        label = (String) TextUtils.ellipsize(label, textPaint, 38F * unitX, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(label, path, 0, 0, textPaint);

        // The border is stroked 1.1 unitX wide with radius iconSize - 6, over the fill and
        // hatching.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.1F * unitX);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), paint);

        canvas.drawRoundRect(
                PathUtils.edgeOffset(bounds, 40F, bounds.left),
                PathUtils.edgeOffset(bounds, 40F, bounds.top),
                PathUtils.edgeOffsetEnd(bounds, 40F, bounds.right),
                PathUtils.edgeOffsetEnd(bounds, 40F, bounds.bottom),
                iconSize - 6F,
                iconSize - 6F,
                paint);

        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, PaintUtils.createStyledBuilder(paint, Paint.Style.FILL, "#"), paint);

        // Left end cap, 7.5% of the width minus two fortieths: (400 - 20) × 0.075 = 28.5 px for
        // width 400.
        canvas.drawRect(
                PathUtils.edgeOffset(bounds, 40F, bounds.left),
                PathSegments.rectWidthOffset(bounds, 40F, 6F, bounds.centerY()),
                PathUtils.edgeOffset(bounds, 40F, bounds.left) + ((bounds.width() - (bounds.width() / 40F * 2)) * 0.075F),
                PathSegments.rectWidthRatio(bounds, 40F, 6F, bounds.centerY()),
                paint);
        // Right end cap mirrored from the right edge with the same width.
        canvas.drawRect(
                PathUtils.edgeOffsetEnd(bounds, 40F, bounds.right),
                PathSegments.rectWidthOffset(bounds, 40F, 6F, bounds.centerY()),
                PathUtils.edgeOffsetEnd(bounds, 40F, bounds.right) - ((bounds.width() - (bounds.width() / 40F * 2)) * 0.075F),
                PathSegments.rectWidthRatio(bounds, 40F, 6F, bounds.centerY()),
                paint);

        // The centre bar is 2 unitX thick, drawn with the same theme colour as the caps.
        paint.setStrokeWidth(2F * unitX);

        canvas.drawLine(
                innerLeft + unitX,
                centerY,
                innerRight - unitX,
                centerY,
                paint);

        // Black is passed with a width of 1.1 unitX for the inner marks that follow.
        DrawUtils.setPaintColor(paint, 1.1F * unitX, "#000000");

        // Narrower black marks inside each cap: 3% of the reduced width (11.4 px for width 400),
        // offset by a 35th instead of a 40th and using factor 5 instead of 6.
        canvas.drawRect(
                PathUtils.edgeOffset(bounds, 35F, bounds.left),
                PathSegments.rectWidthOffset(bounds, 40F, 5F, bounds.centerY()),
                PathUtils.edgeOffset(bounds, 35F, bounds.left) + ((bounds.width() - (bounds.width() / 40F * 2)) * 0.03F),
                PathSegments.rectWidthRatio(bounds, 40F, 5F, bounds.centerY()),
                paint);
        canvas.drawRect(
                PathUtils.edgeOffsetEnd(bounds, 35F, bounds.right),
                PathSegments.rectWidthOffset(bounds, 40F, 5F, bounds.centerY()),
                PathUtils.edgeOffsetEnd(bounds, 35F, bounds.right) - ((bounds.width() - (bounds.width() / 40F * 2)) * 0.03F),
                PathSegments.rectWidthRatio(bounds, 40F, 5F, bounds.centerY()),
                paint);
        // Drawn last so the edit handle sits above all battery graphics.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Tags the widget as a battery type.
        widgetType = WidgetType.BATTERY;
    }


}
