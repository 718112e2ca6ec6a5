/*
 * Draws a launcher weather widget as a round temperature dial. It paints a translucent
 * theme-colored card, rings, ticks and scale numbers, a filled needle band whose length follows
 * the current temperature, and the current, max and min temperature text. loadData copies the
 * shared weather preferences into string fields and needleOffset, and onDraw reads those fields
 * through drawDial, which rebuilds every shape in one reused Path on each frame. Theme color,
 * typeface and weather callbacks replace their field and redraw only while attached. A preview
 * instance shows fixed sample text, gets no click listener and never sets attached.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import actions.ClickAction;
import app.drawing.CurvePathUtils;
import app.drawing.PathSegments;
import app.gauge.RefreshTask;
import app.paint.PaintUtils;
import shapes.PathUtils;
import strings.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * All size fields are final and are computed once from the bounds the superclass provides, so
 * bounds that change after construction are not reflected in the dial's grid.
 */
public final class WeatherGaugeView extends LauncherWidget implements FontReadyListener {

    public static final int DEFAULT_STATE = 0;

    /** Bounds width. */
    public final float viewWidth;
    /** Bounds height. */
    public final float viewHeight;
    /** Base text size (width / 35). */
    public final float smallTextSize;
    /** Horizontal grid unit (width / 34). */
    public final float ringUnit;
    /** Vertical grid unit (height / 34). */
    public final float stepY;
    /**
     * The center is the pivot for every ring, tick and label arc, and centerY is also the baseline
     * row for the current temperature.
     */
    public final float centerX;
    public final float centerY;

    /**
     * Shared by the background card and all drawn text; drawDial changes its color, style,
     * alignment and size, so onDraw applies the translucent card color again at the start of every
     * frame.
     */
    public final Paint fillPaint;
    /**
     * Color, style and stroke width switch many times inside drawDial, and each section sets what
     * it needs before it draws.
     */
    public final Paint strokePaint;
    /**
     * One Path is reused for every shape, so each shape first calls reset or a helper that
     * receives the path, which keeps earlier contours from being drawn again.
     */
    public final Path arcPath;
    /**
     * Used only as the measuring paint for TextUtils.ellipsize on the max and min labels; the
     * visible text is drawn with fillPaint.
     */
    public final TextPaint textPaint;
    /**
     * Taken once from the WeatherManager singleton; loadData reads every temperature and the unit
     * from it.
     */
    public final AppPreferences weatherData;

    /** Temperature unit ("C" or another unit). */
    public String unit = "";
    /** Current temperature text. */
    public String tempLabel = "";
    /** Maximum temperature text. */
    public String maxValue = "";
    /** Minimum temperature text. */
    public String minValue = "";
    /** Theme color as hex digits without '#'. */
    public String colorHex;
    /**
     * Scratch values that drawDial writes before each use: angle is in degrees, radius is in
     * pixels, and the pivot is reset to the view center every frame. No other method shown here
     * reads them.
     */
    public float pointX;
    public float pivotY;
    public float angle;
    public float pivotX;
    public float radius;
    /** Needle sweep in temperature units, clamped to ±82 when drawn. */
    public int needleOffset;
    /** True while attached to a window and not a preview. */
    public boolean attached = false;
    /**
     * Replaced on each frame by its ellipsized form, limited to 4 ring units wide.
     */
    public String maxLabel;
    public String minLabel;
    /**
     * Starts from the launcher's typeface, is replaced by onTypeface, and is applied to textPaint
     * at the start of drawDial.
     */
    public Typeface typeface;
    /**
     * Fixed at construction; it decides whether the view takes clicks and whether it can ever
     * become attached.
     */
    public final boolean preview;

    /**
     * Launcher.instance is dereferenced for the theme color and typeface, so it must be set before
     * any instance is built.
     */
    public WeatherGaugeView(Context context, LauncherItem info, boolean manageSettings, boolean preview) {
        super(context, info);
        this.preview = preview;

        // bounds is filled in by the superclass constructor, so it must already hold the widget
        // rectangle here; if it is empty, every unit below is zero and the dial collapses to a
        // point.
        final RectF bounds = this.bounds;

        this.viewWidth = bounds.width();
        this.viewHeight = bounds.height();
        // Worked example: for a width of 340, smallTextSize is about 9.71 and ringUnit is 10, so
        // the outer ring radius of 12 units is 120 px and the inner circle is 35 px. A height of
        // 340 gives stepY 10.
        this.smallTextSize = viewWidth / 35f;
        this.ringUnit = viewWidth / 34f;
        this.stepY = viewHeight / 34f;
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPath = new Path();
        textPaint = new TextPaint();
        weatherData = WeatherManager.getInstance().preferences;

        // colorHex must hold hex digits that are valid after a leading '#', because drawDial
        // passes "#" + colorHex to Color.parseColor, which throws IllegalArgumentException on a
        // malformed color.
        colorHex = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        typeface = launcher.typeface;
        // These prefixes are shortened in place by TextUtils.ellipsize on each draw.
        maxLabel = "Max : ";
        minLabel = "Min : ";

        // Preview text is fixed to "7°C", "5°C" and "2°C", and needleOffset stays 0, so the needle
        // band has zero sweep.
        if (preview) {
            unit = "C";
            tempLabel = "7°" + unit;
            maxValue = "5°" + unit;
            minValue = "2°" + unit;
        } else {
            // Only real, non-preview widgets respond to taps.
            setOnClickListener(new ClickAction(18));
        }
    }

    @Override
    public final void layout() {
        // Only tags the widget type; no measuring or positioning happens here.
        widgetType = WidgetType.WEATHER;
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        // A detached or preview view keeps the new color and shows it the next time it is drawn by
        // other means.
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface tf) {
        typeface = tf;
        // Redraws only while attached, the same as the color callback.
        if (attached) invalidate();
    }

    @Override
    public final void onWeatherChanged() {
        // loadData runs before invalidate so that the next onDraw sees the new strings and needle
        // value.
        loadData();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A preview never becomes attached, so the callbacks never invalidate it.
        if (!preview) {
            attached = true;
            // A Handler built with no Looper argument binds to the looper of the attaching thread;
            // the RefreshTask is posted 350 ms after attach.
            new Handler().postDelayed(new RefreshTask(this, 2), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so that callbacks arriving after detach stop requesting redraws.
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order matters: each later draw covers the earlier ones. Whatever drawLabel puts
        // inside the bounds ends up under the translucent card, and the dial and edit handle sit
        // on top of it.
        drawLabel(canvas);

        // translucent background
        PaintUtils.applyHexColor(
                PaintUtils.newColorBuilder(fillPaint, Paint.Style.FILL, "#80"),
                colorHex, fillPaint);
        final RectF bounds = this.bounds;
        // iconSize is used as both corner radii of the card.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, fillPaint);

        drawDial(canvas);
        // The edit handle is drawn last, so no dial shape covers it.
        drawEditHandle(canvas);
    }

    /* ===================== dial ===================== */

    public final void drawDial(Canvas canvas) {
        // Builds the whole dial from scratch on every call, in this order: rings and spokes, the
        // needle band, ticks, blocks, the corner frame, the scale numbers, then the temperature
        // text. Because the paints are shared, each section sets its own style and width, and a
        // section can depend on state the one before it left behind.
        textPaint.setTextSize(smallTextSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // The outline color uses a plain '#' prefix with the theme digits and a 2 px stroke; later
        // sections restore this same setup after they draw fills.
        PaintUtils.applyHexColor(new StringBuilder("#"), colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);

        // This setup only holds until the text sections, which reset fillPaint's size, alignment
        // and style before drawing.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.STROKE);

        final Path path = arcPath;
        final RectF bounds = this.bounds;

        // inner circle
        pivotX = centerX;
        // The pivot is set to the view center on every frame, so every polar point below is
        // measured from the center.
        pivotY = centerY;
        // With ringUnit 10, the inner circle has a radius of 35 px.
        final float innerRadius = 3.5f * ringUnit;
        radius = innerRadius;
        canvas.drawCircle(pivotX, pivotY, innerRadius, strokePaint);

        // four spokes from the inner circle to the outer ring
        for (int i = 0; i < 360; i += 90) {
            // Four spokes, at 0, 90, 180 and 270 degrees, each running from the inner circle at
            // 3.5 units out to the outer ring at 12 units.
            path.reset();
            radius = innerRadius;
            angle = i;
            pointX = (float) CurvePathUtils.pointX(angle, innerRadius, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 12f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            canvas.drawPath(path, strokePaint);
        }

        // outer ring segments on the left and right halves
        for (int startAngleDeg = 90; startAngleDeg < 360; startAngleDeg = CurvePathUtils.drawArcStep(path, canvas, path, strokePaint, startAngleDeg, 180)) {
            // Outlines a band between 12 and 10 units. It runs inward along the start radius, arcs
            // 90 degrees clockwise on the inner edge, runs back out at start + 90, and arcs back
            // along the outer edge. arcTo with forceMoveTo false joins each arc to the current
            // point with a line, so the band is one contour. The update passes this path to
            // drawArcStep with step 180, and the value it returns becomes the next start.
            path.reset();
            float outer = 12f * ringUnit;
            radius = outer;
            float start = startAngleDeg;
            angle = start;
            pointX = (float) CurvePathUtils.pointX(start, outer, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 10f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, start, 90f, false);
            radius = outer;
            float end = startAngleDeg + 90;
            angle = end;
            pointX = (float) CurvePathUtils.pointX(end, outer, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, end, -90f, false);
        }

        // needle arc for the current temperature, clamped to ±82
        int offset = needleOffset;
        // The needle uses 1.1 degrees per temperature unit. A positive value starts at 270, which
        // is the top of the circle in Canvas arc angles, and sweeps clockwise. For example, 20
        // gives 22 degrees, ending at 292 next to the "20" label at 291. The clamp is written back
        // into the field: 100 becomes 82, which is 90.2 degrees. Zero and negative values take the
        // else branch.
        if (offset > 0) {
            needleOffset = Math.min(offset, 82);
            path.reset();
            float outer = 12f * ringUnit;
            radius = outer;
            angle = 270f;
            pointX = (float) CurvePathUtils.pointX(270f, outer, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 10f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 270f, needleOffset * 1.1f, false);
            radius = outer;
            // This is the end angle of the inner arc; for 20 it is 292, where the band turns back
            // out to the outer edge.
            angle = needleOffset * 1.1f + 270f;
            pointX = (float) CurvePathUtils.pointX(angle, outer, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            int sweep = needleOffset;
            // The outer edge is traced backward, from the end angle back to 270, which closes the
            // band as one contour.
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, sweep * 1.1f + 270f, -sweep * 1.1f, false);
        } else {
            // A negative value starts at 90, the bottom of the circle, and sweeps clockwise toward
            // the left by the absolute value times 1.1. For example, -20 covers 90 to 112, and
            // -100 is clamped to -82, which is 90.2 degrees. Zero gives a band with no sweep.
            needleOffset = Math.max(offset, -82);
            path.reset();
            float outer = 12f * ringUnit;
            radius = outer;
            angle = 90f;
            pointX = (float) CurvePathUtils.pointX(90f, outer, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 10f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 90f, -needleOffset * 1.1f, false);
            radius = outer;
            angle = 90f - needleOffset * 1.1f;
            pointX = (float) CurvePathUtils.pointX(angle, outer, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            float sweep = needleOffset * 1.1f;
            // Here sweep is zero or negative, so the arc starts at 90 - sweep and runs
            // counterclockwise back to 90. For -20, it starts at 112 and sweeps -22 degrees.
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 90f - sweep, sweep, false);
        }
        // fill the needle arc, then go back to the opaque stroke color
        PaintUtils.applyHexColor(new StringBuilder("#70"), colorHex, strokePaint);
        // The needle band is filled rather than outlined; STROKE is restored just below so that
        // the ticks that follow draw as lines.
        strokePaint.setStyle(Paint.Style.FILL);
        PaintUtils.applyHexColor(CurvePathUtils.drawPathAndStartColor(path, canvas, path, strokePaint, "#"),
                colorHex, strokePaint);
        strokePaint.setStyle(Paint.Style.STROKE);

        // long scale ticks
        for (int i = 90; i < 180; i += 23) {
            // Long ticks run from 12 units inward to 8 units every 23 degrees: 90, 113, 136 and
            // 159 here, and 270, 293, 316 and 339 in the next loop.
            path.reset();
            radius = 12f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle = i, radius, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 8f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            canvas.drawPath(path, strokePaint);
        }
        for (int i = 270; i < 360; i += 23) {
            path.reset();
            radius = 12f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle = i, radius, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 8f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            canvas.drawPath(path, strokePaint);
        }

        // short scale ticks
        for (int i = 90; i < 180; i += (int)5.8f) {
            // The cast truncates 5.8 to 5, so short ticks fall every 5 degrees from 90 to 175,
            // which is 18 ticks, between 10 and 9 units. The next loop does the same from 270 to
            // 355.
            path.reset();
            radius = 10f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle = i, radius, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 9f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            canvas.drawPath(path, strokePaint);
        }
        for (int i = 270; i < 360; i += (int)5.8f) {
            path.reset();
            radius = 10f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle = i, radius, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 9f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            canvas.drawPath(path, strokePaint);
        }

        // filled arc blocks
        for (int startAngleDeg = 5; startAngleDeg < 90; startAngleDeg = CurvePathUtils.drawArcStep(path, canvas, path, strokePaint, startAngleDeg, 30)) {
            // Each pass reapplies the '#70' theme color and draws a 20-degree block. The outer
            // radius r1 is whatever resetPaintStyle returns for ringUnit and 9, and the inner edge
            // is fixed at 7 units. Blocks start at 5 degrees; the next start comes from
            // drawArcStep with step 30, and the loop ends once that value reaches 90.
            PaintUtils.applyHexColor(new StringBuilder("#70"), colorHex, strokePaint);
            radius = PathSegments.resetPaintStyle(strokePaint, Paint.Style.FILL, path, ringUnit, 9f);
            float r1 = radius;
            float start = startAngleDeg;
            angle = start;
            pointX = (float) CurvePathUtils.pointX(start, r1, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 7f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, start, 20f, false);
            radius = r1;
            float end = startAngleDeg + 20;
            angle = end;
            pointX = (float) CurvePathUtils.pointX(end, r1, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, end, -20f, false);
        }
        // These are the same 20-degree blocks, starting at 185, with the loop ending once the
        // start reaches 270.
        for (int startAngleDeg = 185; startAngleDeg < 270; startAngleDeg = CurvePathUtils.drawArcStep(path, canvas, path, strokePaint, startAngleDeg, 30)) {
            PaintUtils.applyHexColor(new StringBuilder("#70"), colorHex, strokePaint);
            radius = PathSegments.resetPaintStyle(strokePaint, Paint.Style.FILL, path, ringUnit, 9f);
            float r1 = radius;
            float start = startAngleDeg;
            angle = start;
            pointX = (float) CurvePathUtils.pointX(start, r1, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 7f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, start, 20f, false);
            radius = r1;
            float end = startAngleDeg + 20;
            angle = end;
            pointX = (float) CurvePathUtils.pointX(end, r1, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, end, -20f, false);
        }

        // thick quarter arcs
        for (int i = 0; i < 360; i += 180) {
            // Two thick quarter arcs at 7 units with a 5 px stroke: 0 to 90 (right to bottom) and
            // 180 to 270 (left to top), using Canvas arc angles.
            PaintUtils.applyHexColor(new StringBuilder("#"), colorHex, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(5f);
            path.reset();
            radius = 7f * ringUnit;
            float start = i;
            angle = start;
            pointX = (float) CurvePathUtils.pointX(start, radius, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, start, 90f, false);
            canvas.drawPath(path, strokePaint);
        }

        // filled inner quarter segments
        for (int i = 0; i < 360; i = CurvePathUtils.drawArcStep(path, canvas, path, strokePaint, i, 180)) {
            // Quarter bands between r1, which resetPaintStyle returns for ringUnit and 7, and an
            // inner edge of 4 units. They start at 0, and the next start comes from drawArcStep
            // with step 180.
            PaintUtils.applyHexColor(new StringBuilder("#70"), colorHex, strokePaint);
            radius = PathSegments.resetPaintStyle(strokePaint, Paint.Style.FILL, path, ringUnit, 7f);
            float r1 = radius;
            float start = i;
            angle = start;
            pointX = (float) CurvePathUtils.pointX(start, r1, pivotX);
            float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.moveTo(pointX, y);
            radius = 4f * ringUnit;
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, start, 90f, false);
            radius = r1;
            float end = i + 90;
            angle = end;
            pointX = (float) CurvePathUtils.pointX(end, r1, pivotX);
            y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
            path.lineTo(pointX, y);
            pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, end, -90f, false);
        }

        // frame decorations in the corners and along the sides
        PaintUtils.applyHexColor(new StringBuilder("#"), colorHex, strokePaint);
        // Top-left frame polyline. With ringUnit and stepY both 10 and smallTextSize 9.71, it runs
        // from (left+3.2, top+50) to left+100, rises diagonally to (left+130, top+20), and ends at
        // left+220.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
        path.reset();
        path.moveTo(bounds.left + smallTextSize / 3f, bounds.top + 5 * stepY);
        path.lineTo(bounds.left + 10 * ringUnit, bounds.top + 5 * stepY);
        path.lineTo(bounds.left + 13 * ringUnit, bounds.top + 2 * stepY);
        path.lineTo(bounds.left + 22 * ringUnit, bounds.top + 2 * stepY);
        canvas.drawPath(path, strokePaint);

        // Two small filled tabs near the top edge. Each is closed through a helper that receives
        // the path and the row unit.
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(bounds.left + 21 * ringUnit, bounds.top + stepY);
        path.lineTo(bounds.left + 22 * ringUnit, bounds.top + 2.5f * stepY);
        path.lineTo(bounds.left + 27 * ringUnit, bounds.top + 2.5f * stepY);
        CurvePathUtils.lineToOffset(bounds.top, stepY, path, bounds.left + 28 * ringUnit);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(bounds.left + 29 * ringUnit, bounds.top + 2.5f * stepY);
        path.lineTo(bounds.left + 32 * ringUnit, bounds.top + 6 * stepY);
        path.lineTo(bounds.left + 34 * ringUnit, bounds.top + 5 * stepY);
        path.lineTo(bounds.left + 32.3f * ringUnit, bounds.top + 4.8f * stepY);
        path.lineTo(bounds.left + 30.2f * ringUnit, bounds.top + 2.5f * stepY);
        CurvePathUtils.lineToOffset(bounds.top, stepY, path, bounds.left + 30.2f * ringUnit);
        canvas.drawPath(path, strokePaint);
        path.reset();

        // A filled bracket along the right edge, from row 7 down to centerY, then stepping in by 2
        // units.
        path.moveTo(bounds.right - smallTextSize / 3f, bounds.top + 7 * stepY);
        path.lineTo(bounds.right - smallTextSize / 3f, centerY);
        path.lineTo(bounds.right - 2 * ringUnit, centerY - stepY);
        CurvePathUtils.lineToOffset(8 * stepY, bounds.top, path, bounds.right - 2 * ringUnit);
        canvas.drawPath(path, strokePaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // This mirrors the top-left polyline at the bottom-right, measured from the right and
        // bottom edges.
        path.moveTo(bounds.right - smallTextSize / 3f, bounds.bottom - 5 * stepY);
        path.lineTo(bounds.right - 10 * ringUnit, bounds.bottom - 5 * stepY);
        path.lineTo(bounds.right - 13 * ringUnit, bounds.bottom - 2 * stepY);
        path.lineTo(bounds.right - 22 * ringUnit, bounds.bottom - 2 * stepY);
        canvas.drawPath(path, strokePaint);

        // Filled tabs mirroring the top ones along the bottom edge.
        strokePaint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(bounds.right - 21 * ringUnit, bounds.bottom - stepY);
        path.lineTo(bounds.right - 22 * ringUnit, bounds.bottom - 2.5f * stepY);
        path.lineTo(bounds.right - 27 * ringUnit, bounds.bottom - 2.5f * stepY);
        PathUtils.lineToInset(bounds.bottom, stepY, path, bounds.right - 28 * ringUnit);
        canvas.drawPath(path, strokePaint);
        path.reset();

        path.moveTo(bounds.right - 29 * ringUnit, bounds.bottom - 2.5f * stepY);
        path.lineTo(bounds.right - 32 * ringUnit, bounds.bottom - 6 * stepY);
        path.lineTo(bounds.right - 34 * ringUnit, bounds.bottom - 5 * stepY);
        path.lineTo(bounds.right - 32.3f * ringUnit, bounds.bottom - 4.8f * stepY);
        path.lineTo(bounds.right - 30.2f * ringUnit, bounds.bottom - 2.5f * stepY);
        PathUtils.lineToInset(bounds.bottom, stepY, path, bounds.right - 30.2f * ringUnit);
        canvas.drawPath(path, strokePaint);

        path.reset();
        // A filled bracket on the left side, starting 7 rows above the bottom.
        path.moveTo(bounds.left + smallTextSize / 3f, bounds.bottom - 7 * stepY);
        path.lineTo(bounds.left + smallTextSize / 3f, viewHeight / 2f);
        CurvePathUtils.lineToHalf(viewHeight, 2f, stepY, path, 2 * ringUnit + bounds.left);
        PathUtils.lineToInset(bounds.bottom, 8 * stepY, path, 2 * ringUnit + bounds.left);
        canvas.drawPath(path, strokePaint);

        // small feature lines
        strokePaint.setStyle(Paint.Style.STROKE);
        // The 5 px strokes overlay the first 5 units of the two corner polylines so their outer
        // ends look heavier.
        strokePaint.setStrokeWidth(5f);
        canvas.drawLine(bounds.left + smallTextSize / 3f, bounds.top + 5 * stepY, bounds.left + 5 * ringUnit, bounds.top + 5 * stepY, strokePaint);
        canvas.drawLine(bounds.right - smallTextSize / 3f, bounds.bottom - 5 * stepY, bounds.right - 5 * ringUnit, bounds.bottom - 5 * stepY, strokePaint);

        path.reset();
        // A short hook on the top polyline, from 16 units back to 13 and down to row 3; the next
        // path mirrors it at the bottom-right.
        path.moveTo(bounds.left + 16 * ringUnit, bounds.top + 2 * stepY);
        path.lineTo(bounds.left + 13 * ringUnit, bounds.top + 2 * stepY);
        path.lineTo(bounds.left + 12 * ringUnit, bounds.top + 3 * stepY);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo(bounds.right - 16 * ringUnit, bounds.bottom - 2 * stepY);
        path.lineTo(bounds.right - 13 * ringUnit, bounds.bottom - 2 * stepY);
        path.lineTo(bounds.right - 12 * ringUnit, bounds.bottom - 3 * stepY);
        canvas.drawPath(path, strokePaint);

        // scale numbers along the outer ring
        strokePaint.setStrokeWidth(2f);
        // Scale numbers are left-aligned, so each string starts exactly at the start of its path.
        fillPaint.setTextSize(viewWidth / 25f);
        fillPaint.setTextAlign(Paint.Align.LEFT);
        fillPaint.setStyle(Paint.Style.FILL);

        // Each label path starts at its angle on a 12.5-unit circle and arcs 90 degrees clockwise,
        // and drawTextOnPath lays the text along it. The positive labels at 269, 291, 314, 336 and
        // 356 are about 22 degrees apart, which matches 20 temperature units at 1.1 degrees each.
        float labelRadius = 12.5f * ringUnit;
        path.reset();
        radius = labelRadius;
        angle = 269f;
        pointX = (float) CurvePathUtils.pointX(269f, labelRadius, pivotX);
        float y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 269f, 90f, false);
        // "0" marks the start of the positive needle at the top; the next label puts a second "0"
        // at 89, the start of the negative needle at the bottom.
        canvas.drawTextOnPath("0", path, 0f, 0f, fillPaint);
        path.reset();
        radius = labelRadius;
        angle = 89f;
        pointX = (float) CurvePathUtils.pointX(89f, labelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 89f, 90f, false);
        canvas.drawTextOnPath("0", path, 0f, 0f, fillPaint);
        path.reset();
        radius = labelRadius;
        angle = 291f;
        pointX = (float) CurvePathUtils.pointX(291f, labelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 291f, 90f, false);
        canvas.drawTextOnPath("20", path, 0f, 0f, fillPaint);
        path.reset();
        radius = labelRadius;
        angle = 314f;
        pointX = (float) CurvePathUtils.pointX(314f, labelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 314f, 90f, false);
        canvas.drawTextOnPath("40", path, 0f, 0f, fillPaint);
        path.reset();
        radius = labelRadius;
        angle = 336f;
        pointX = (float) CurvePathUtils.pointX(336f, labelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 336f, 90f, false);
        canvas.drawTextOnPath("60", path, 0f, 0f, fillPaint);
        path.reset();
        radius = labelRadius;
        angle = 356f;
        pointX = (float) CurvePathUtils.pointX(356f, labelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 356f, 90f, false);
        canvas.drawTextOnPath("80", path, 0f, 0f, fillPaint);

        // Negative labels sit farther out, at 13.5 units, on arcs sweeping -90 degrees, so their
        // text runs counterclockwise around the ring. They are placed at 184, 165, 142 and 119.
        fillPaint.setTextAlign(Paint.Align.LEFT);
        float negativeLabelRadius = 13.5f * ringUnit;
        path.reset();
        radius = negativeLabelRadius;
        angle = 184f;
        pointX = (float) CurvePathUtils.pointX(184f, negativeLabelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 184f, -90f, false);
        canvas.drawTextOnPath("-80", path, 0f, 0f, fillPaint);

        path.reset();
        radius = negativeLabelRadius;
        angle = 165f;
        pointX = (float) CurvePathUtils.pointX(165f, negativeLabelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 165f, -90f, false);
        canvas.drawTextOnPath("-60", path, 0f, 0f, fillPaint);

        path.reset();
        radius = negativeLabelRadius;
        angle = 142f;
        pointX = (float) CurvePathUtils.pointX(142f, negativeLabelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 142f, -90f, false);
        canvas.drawTextOnPath("-40", path, 0f, 0f, fillPaint);

        path.reset();
        radius = negativeLabelRadius;
        angle = 119f;
        pointX = (float) CurvePathUtils.pointX(119f, negativeLabelRadius, pivotX);
        y = (float) CurvePathUtils.pointY(angle, radius, pivotY);
        path.moveTo(pointX, y);
        pointX = (float) CurvePathUtils.pointX(angle, radius, pivotX);
        Math.sin(Math.toRadians(angle));
        path.arcTo(pivotX - radius, pivotY - radius, pivotX + radius, pivotY + radius, 119f, -90f, false);
        canvas.drawTextOnPath("-20", path, 0f, 0f, fillPaint);

        // current temperature across the center
        fillPaint.setTextAlign(Paint.Align.CENTER);
        // The current temperature is drawn at twice the base size and centered on a line across
        // the full width at centerY. The vertical offset of one third of the text size moves the
        // baseline down so the text sits around the center; for a size of 19.4, that is about 6.5
        // px.
        float tempTextSize = 2f * smallTextSize;
        fillPaint.setTextSize(tempTextSize);
        path.reset();
        path.moveTo(bounds.left, centerY);
        path.lineTo(bounds.right, centerY);
        canvas.drawTextOnPath(tempLabel, path, 0f, tempTextSize / 3f, fillPaint);

        // max and min lines
        fillPaint.setTextAlign(Paint.Align.LEFT);
        // From here on the text uses the opaque theme color; Color.parseColor throws if colorHex
        // is not valid hex.
        fillPaint.setColor(Color.parseColor("#" + colorHex));
        fillPaint.setTextSize(viewWidth / 22f);
        path.reset();
        // The max line is left-aligned at row 8, starting 1 unit in from the left edge.
        path.moveTo(bounds.left + ringUnit, bounds.top + 8 * stepY);
        path.lineTo(bounds.right, bounds.top + 8 * stepY);
        // The prefix is measured with textPaint at the base size and cut at the end to fit 4
        // units. The shortened result is stored back, so later frames start from it.
        maxLabel = (String) TextUtils.ellipsize(maxLabel, textPaint, 4f * ringUnit, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(maxLabel + maxValue, path, 0f, 0f, fillPaint);
        // The min line is right-aligned, so its text ends 1 unit in from the right edge, 7 rows
        // above the bottom.
        fillPaint.setTextAlign(Paint.Align.RIGHT);
        path.reset();
        path.moveTo(bounds.left, bounds.bottom - 7 * stepY);
        path.lineTo(bounds.right - ringUnit, bounds.bottom - 7 * stepY);
        minLabel = (String) TextUtils.ellipsize(minLabel, textPaint, 4f * ringUnit, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(minLabel + minValue, path, 0f, 0f, fillPaint);
    }

    /**
     * Reads the shared AppPreferences and sets the label strings and the needle offset. It does not
     * redraw; onWeatherChanged invalidates afterwards when attached.
     */
    public final void loadData() {
        // The unit test is case-insensitive, so "c" also takes the first branch and the unit text
        // is shown as given.
        final AppPreferences weather = weatherData;
        unit = weather.getTempUnit();
        int tempValue = weather.getTempCurrent();
        if ("C".equalsIgnoreCase(unit)) {
            // Worked example: unit "C" with a current value of 7 gives "7°C" and a needleOffset of
            // 7, which draws a 7.7-degree needle band.
            tempLabel = tempValue + "°" + unit;
            needleOffset = weather.getTempCurrent();
            maxValue = weather.getTempMax() + " ° C";
            minValue = weather.getTempMin() + "° C";
        } else {
            // The builder receives the raw current value through appendDegrees with "°" and then
            // the unit, which produces tempLabel.
            StringBuilder maxBuf = new StringBuilder();
            StringUtils.appendDegrees(tempValue, maxBuf, "°");
            tempLabel = maxBuf.append(unit).toString();

            // Max and min are converted with toFahrenheit and followed by the unit text as given.
            maxValue = LauncherUtils.toFahrenheit(weather.getTempMax()) + " °" + unit;
            minValue = LauncherUtils.toFahrenheit(weather.getTempMin()) + "°" + unit;
            // For other units the needle offset and the max/min values all pass through
            // LauncherUtils.toFahrenheit. The current-temperature label does not; it is built
            // from the raw value.
            needleOffset = LauncherUtils.toFahrenheit(weather.getTempCurrent());
        }
    }
}
