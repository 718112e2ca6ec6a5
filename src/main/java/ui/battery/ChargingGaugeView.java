/*
 * Draws a battery widget as a thick ring segment that fills clockwise from 12 o'clock by 3.6
 * degrees per percent. Around it are concentric circles and stroked outlines above the gauge. The
 * percentage sits near the centre and the charging state near the bottom. The centre, the three
 * radii and the sizes come from bounds once in the constructor, and onDraw rebuilds one shared
 * Path for each shape. In preview mode (showLevelOnly) the view shows 70% charging, with no click
 * handler and no polling. Otherwise onAttachedToWindow posts a ViewUpdater after 350 ms, and
 * onFifthPoll refreshes the values and redraws only while attached.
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

import weather.data.LauncherUtils;
import weather.data.LauncherItem;
import weather.data.ViewUpdater;

import app.clock.ClickHandler;
import app.drawing.PathSegments;
import app.drawing.PaintUtils;
import app.graphics.GraphicsUtils;
import util.text.StringUtils;
import util.geometry.TrigUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class ChargingGaugeView extends LauncherWidget implements FontLoadListener {
    /**
     * Scratch values for onDraw: startAngle holds radians for the join points, sweepAngle the
     * current degrees.
     */
    public float startAngle, sweepAngle;
    public final Context widgetContext;
    public final Paint paint;
    public final TextPaint textPaint;
    public double sweep;
    public int level;

    public String colorHex;
    public boolean attached = false;
    public final boolean showLevelOnly;
    /**
     * Fixed at construction from bounds. Later changes to bounds move the padding recomputed in
     * onDraw but not these.
     */
    public final float centerX, centerY,outerRadius,innerRadius,midRadius;
    public static final int INITIAL_LEVEL = 0;
    public final float  width, height;
    public final Path path;
    public final CornerPathEffect cornerEffect;
    public Typeface typeface;
    public final RectF outerRect;
    public final RectF innerRect;
    /**
     * Angle in degrees trimmed from the segment so its ends leave a small notch.
     */
    public final float gap;
    public String chargingText="";
    public String dischargingText="";
    public String statusText="";
    /**
     * Last computed x of the joins at the segment's far and near ends, written each frame in
     * onDraw.
     */
    public float arcEndX;
    public float arcStartX;
    public ChargingGaugeView(Context context, LauncherItem item,
                        boolean editMode, boolean showLevelOnly) {
        super(context, item);
        this.widgetContext = context;
        this.showLevelOnly = showLevelOnly;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        centerX = bounds.centerX();
        centerY = TrigUtils.offsetY(bounds, 10f, bounds.centerY());
        // Set before the radii because they derive from it. Example: width 400 gives padding 10,
        // radii 80 and 60, and midRadius (80 − 60)/2 + 60 = 70.
        padding = bounds.width() / 40;
        outerRadius = 8*padding;
        innerRadius = 6*padding;
        midRadius = (outerRadius - innerRadius) / 2 + innerRadius;
         width = bounds.width();
         height = bounds.height();
         // Rounds the joints of the decorative outlines with a radius of twice the padding.
         cornerEffect=new CornerPathEffect(padding*2);
         // Starts with the default typeface, leaving the launcher's shared widgetTypeface as it
         // is. onTypeface replaces it for this view later.
         typeface = Typeface.DEFAULT;
        outerRect = new RectF();
        innerRect = new RectF();
        gap = 5f;
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        colorHex = Launcher.instance.getThemeColor();
        if (showLevelOnly) {
            // Preview values: 70% gives a 252-degree sweep, labelled as charging.
            level = 70;
            sweep = (level * 3.6);
            statusText = chargingText;
        }
        else{
            // Only live widgets respond to taps, passing code 22 to ClickHandler.
            setOnClickListener(new ClickHandler(context, 22));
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
        updateLevel();
        // Polling keeps the values current but skips the redraw while detached.
        if (attached) invalidate();
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returning here leaves attached false, so preview views never poll and their callbacks
        // never redraw.
        if (showLevelOnly) return;
        attached = true;
        Handler handler = new Handler();
        // ViewUpdater runs with code 8 after 350 ms on the calling thread's looper.
        handler.postDelayed(new ViewUpdater(this, 8), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // Outer border
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bounds, iconSize, iconSize, paint);

        // Recomputed every frame, while the radii and centre keep their constructor values.
        padding = bounds.width() / 40;
        path.reset();

        paint.setStyle(Paint.Style.STROKE);
        GraphicsUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        textPaint.setColor(Color.parseColor("#" + "FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(3 * padding);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        // MIDDLE CIRCLE
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * padding);
        GraphicsUtils.applyColor(new StringBuilder("#80"), colorHex, paint);
        canvas.drawCircle(centerX, centerY, 7 * padding, paint);
        // The style stays FILL through the level segment below, so that closed path is painted
        // solid.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, 4 * padding, paint);

        // Level arc
        sweepAngle = (float) (sweep);
        GraphicsUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        outerRect.set(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius);
        innerRect.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        path.reset();
        path.moveTo(centerX, centerY - outerRadius);
        // The outer arc starts at −90 (12 o'clock), matching the moveTo, and runs sweep − gap
        // degrees clockwise. At 50% it runs 180 − 5 = 175 degrees.
        path.arcTo(outerRect, -90f, sweepAngle -gap);
        // Converts 180 − (sweep + gap) degrees to radians for pointX/pointY at midRadius, giving
        // the join between outer and inner arcs. At 50% this is −5 degrees, about −0.087 rad.
        startAngle = (float) (Math.PI * (180f - (sweepAngle +gap)) / 180f);
        arcEndX = (float) (GraphicsUtils.pointX(startAngle, midRadius, centerX));
        path.lineTo(arcEndX, (float) TrigUtils.pointY(startAngle, midRadius, centerY));
        // The inner arc runs back from the outer arc's end angle to −90 by a negative sweep, so
        // the outline closes as one loop.
        path.arcTo(innerRect, -90f + sweepAngle-gap, -(sweepAngle-gap));
        // The start join uses 180 − 2·gap degrees, 170 degrees or about 2.967 rad, whatever the
        // level.
        startAngle = (float) (Math.PI * (180f - (gap+gap)) / 180f);
        arcStartX=(float) (GraphicsUtils.pointX(startAngle, midRadius, centerX));
        path.lineTo(arcStartX, (float) (TrigUtils.pointY(startAngle, midRadius, centerY)));
        path.lineTo(centerX, centerY - outerRadius);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding/2);
        // Only the stroked outlines that follow get rounded corners. paint.reset() drops the
        // effect before the next frame.
        paint.setPathEffect(cornerEffect);
        // Decorative outline segments
        path.reset();
        // The first outline is a bracket: up from mid-height to the quarter-height line at centre
        // − 5p, across to centre + 5p, and back down.
        PathSegments.moveToScaledReverse(padding,2,bounds.top + height / 2, path, (bounds.left + width / 2 - padding * 5));
        path.lineTo(bounds.left + width / 2 - padding * 5, bounds.top + height / 4);
        path.lineTo(bounds.left + width / 2 + padding * 5, bounds.top + height / 4);
        PathSegments.lineToReverse(padding,2,bounds.top + height / 2, path, (bounds.left + width / 2 + padding * 5));
        canvas.drawPath(path, paint);

        path.reset();
        // The second outline runs from the top edge at centre − 3p to centre + 3p through a series
        // of steps.
        path.moveTo(bounds.left + width / 2 - padding * 3, bounds.top);
        PathSegments.lineToScaled(padding,2,bounds.top + height / 4, path, (bounds.left + width / 2 - padding * 3));
        PaintUtils.stepLineTo(height / 4, bounds.top, padding*2, path, (bounds.left + width / 2 - padding * 2));
        PathSegments.lineToScaled(padding,2,bounds.top + height / 4, path, (bounds.left + width / 2 - padding));
        PathSegments.lineToReverse(padding,2,bounds.top + height / 4, path, (bounds.left + width / 2));
        PathSegments.lineToScaled(padding,2,bounds.top + height / 4, path, (bounds.left + width / 2 + padding));
        PaintUtils.stepLineTo(height / 4, bounds.top, padding*2, path, (bounds.left + width / 2 + 2*padding));
        PathSegments.lineToScaled(padding,2,bounds.top + height / 4, path, (bounds.left + width / 2 + 3*padding));
        path.lineTo(bounds.left + width / 2 + padding * 3, bounds.top);
        canvas.drawPath(path, paint);
        // Clears colour, stroke and path effect so the next frame starts from defaults. Every
        // property it needs is set again at the top of onDraw.
        paint.reset();
        path.reset();
        // A horizontal path one padding below the centre. With CENTER alignment the percentage is
        // centred across the widget's width.
        path.moveTo(bounds.left, centerY+ padding);
        path.lineTo(bounds.right, centerY+ padding);
        canvas.drawTextOnPath(StringUtils.concat(new StringBuilder(), level, "%"),
                path, 0, 0, textPaint);
        path.reset();
        // The status baseline sits at 96% of the height, e.g. 384 for a height of 400.
        path.moveTo(bounds.left, height*96/100);
        path.lineTo(bounds.right, height*96/100);
        canvas.drawTextOnPath(statusText,
                path, 0, 0, textPaint);
        textPaint.setTextSize(bounds.width()*0.18f);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.BATTERY;
    }

    /**
     * Reads the current level and charging state, and derives sweep from the level. It is called
     * from onFifthPoll before any redraw.
     */
    public final void updateLevel() {
        level = (int) (LauncherUtils.getBatteryLevel(widgetContext));
        sweep = (level * 3.6);
        if (LauncherUtils.isCharging(widgetContext)) {
            statusText = chargingText;
        } else {
            statusText = dischargingText;
        }
    }
}
