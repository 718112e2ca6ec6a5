/*
 * Draws a weather gauge widget on a launcher canvas: a notched frame, a 220-degree dial labelled
 * -60 to 60 with a filled band for the current temperature, the current reading, condition and
 * city, and three forecast columns. loadWeather fills the display strings and the sweep from the
 * shared AppPreferences; a preview instead gets fixed sample values in the constructor. The
 * theme-color, typeface and weather callbacks store or reload their data and invalidate only while
 * attached, a flag set only for non-preview widgets. onDraw paints label, background, gauge and
 * edit handle in that order. drawGauge reuses one Paint, one Path and scratch fields, so each
 * section sets the state it needs before drawing.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.RefreshTask;
import alvaria.scifi.nextronlauncher.Launcher;
import paint.PaintUtils;
import util.StringUtils;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

public final class WeatherWidget11 extends LauncherWidget implements FontReadyListener {

    /**
     * Passed as both the horizontal and vertical offset to drawTextOnPath, so a string's position
     * comes only from its path and the paint's alignment.
     */
    public static final int ZERO = 0;

    /**
     * One fortieth of the bounds width and height, fixed at construction; for 400 by 320 bounds
     * unitX is 10 and unitY is 8, and all drawGauge geometry is a multiple of these.
     */
    public final float unitX, unitY;
    /**
     * Also used vertically as edgeSize / 3 at the cut corners, so the corner depth follows the
     * width even when the bounds aren't square.
     */
    public final float edgeSize;
    /**
     * Shared by every drawing step, so color, style and stroke width carry over from one step, and
     * one frame, to the next; drawGauge therefore sets them again at its start.
     */
    public final Paint paint;
    /**
     * Reused for every shape, so a shape is only started after the previous one is reset,
     * otherwise new segments would join the old outline.
     */
    public final Path path;
    /**
     * Only used to measure day names for ellipsizing; this class never sets its size or typeface,
     * so that measurement uses its own settings rather than those paint draws with.
     */
    public final TextPaint textPaint;

    /**
     * When true, the constructor fills fixed sample text, no click listener is set and attach
     * never sets attached, so callbacks never invalidate.
     */
    public final boolean preview;
    public final AppPreferences weatherData;

    /**
     * Replaced by onTypeface and applied to paint inside drawGauge, so a new face shows on the
     * next draw.
     */
    public Typeface typeface;

    /**
     * Scratch values rewritten throughout drawGauge, except arcSweep, which only loadWeather sets;
     * it stays 0 until then, which includes every preview.
     */
    public float arcSweep, angle, radius, centerX, centerY, pointX;
    /**
     * Drawn as they are, except dayOne to dayThree, which each draw overwrites with their
     * ellipsized form; unitSymbol picks the formatting branch in loadWeather.
     */
    public String colorHex, unitSymbol = "", cityName = "", condition = "", currentTemp = "",
            dayOne = "", dayTwo = "", dayThree = "", rangeOne = "", rangeTwo = "", rangeThree = "";
    /**
     * True only between attach and detach of a non-preview widget; the three callbacks redraw only
     * while it is set.
     */
    public boolean attached = false;

    /**
     * unitX, unitY and edgeSize are computed from bounds once, after the super constructor, and
     * are final, so later changes to bounds don't reach them.
     */
    public WeatherWidget11(final Context context, final LauncherItem widgetInfo,
                           final boolean ignored, final boolean preview) {
        super(context, widgetInfo);
        this.context   = context;
        this.preview   = preview;
        paint          = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint      = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path           = new Path();

        // This is the repository's single AppPreferences instance; loadWeather reads it again on
        // every refresh.
        weatherData = WeatherManager.getInstance().preferences;

        // colorHex holds the theme color as bare hex digits, and every drawing call adds the '#'
        // or alpha prefix itself.
        colorHex = Launcher.instance.getThemeColor();
        unitX = bounds.width() / 40;
        unitY = bounds.height() / 40;
        // The frame keeps a third of edgeSize (one x unit) off the bounds; its corners are cut
        // from there to three units in.
        edgeSize = unitX * 3;
        // The widget starts with the launcher-wide typeface and leaves that shared value
        // untouched.
        typeface = Launcher.instance.typeface;

        // Only live widgets get a click listener; a preview gets sample strings instead, and its
        // arcSweep stays 0, so its dial shows no temperature band.
        if (!preview) {
            setOnClickListener(new ActionClickListener(5));
        } else {
            unitSymbol = "C";
            cityName = "New York";
            condition = "Clear";
            currentTemp = 7 + "°" + unitSymbol;
            dayOne = "Mon";
            dayTwo = "Tue";
            dayThree = "Wed";
            // Int-then-string concatenation yields "2-8°C"; loadWeather's Celsius form puts spaces
            // around the dash.
            rangeOne = 2 + "-" + 8 + "°" + unitSymbol;
            rangeTwo = 5 + "-" + 10 + "°" + unitSymbol;
            rangeThree = 11 + "-" + 16 + "°" + unitSymbol;
        }
    }

    /**
     * Only tags the widget as WEATHER; nothing is measured or positioned here.
     */
    @Override
    public final void layout() {
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Takes bare hex digits like the constructor's value; the string is only parsed on the next
     * draw, so a malformed value fails there, not here.
     */
    @Override
    public final void onThemeColor(final String themeColorHex) {
        this.colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    /**
     * While not attached, the face is stored but nothing redraws until some other draw happens.
     */
    @Override
    public final void onTypeface(final Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    /**
     * Reloads even when detached, so the strings are current at the next draw; only the redraw is
     * skipped.
     */
    @Override
    public final void onWeatherChanged() {
        loadWeather();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!preview) {
            attached = true;
            // new Handler() binds to the looper of the calling thread, the UI thread for attach
            // callbacks, so the task runs there 350 ms later; attached is already true by then.
            new Handler().postDelayed(new RefreshTask(this, 15), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first, so from here on the callbacks only store values.
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Later draws paint over earlier ones: the background fill covers whatever drawLabel placed
     * inside bounds, and the edit handle ends up on top of the gauge.
     */
    @Override
    public final void onDraw(final Canvas canvas) {

        super.onDraw(canvas);

        drawLabel(canvas);

        // The fill color is the "#80" prefix followed by colorHex, which with six digits is the
        // theme color at alpha 0x80, over the whole bounds with corners rounded by iconSize.
        PaintUtils.applyColor(
                PaintUtils.styleBuilder(paint, Paint.Style.FILL, "#80"), colorHex, paint);
        canvas.drawRoundRect(bounds.left, bounds.top,
                bounds.right, bounds.bottom, iconSize, iconSize, paint);

        drawGauge(canvas);

        drawEditHandle(canvas);
    }

    /**
     * Draws in layers: frame, column dividers, side brackets, dial outline and inner band, ticks,
     * scale labels, text, temperature band, then thick corner strokes. Angles follow Path.arcTo,
     * in degrees clockwise from the positive x axis with y pointing down, so 270 is straight up
     * and the dial's span from 160 to 380 opens at the bottom.
     */
    public final void drawGauge(final Canvas canvas) {
        // colorHex must be hex digits without the leading '#'. Any other string makes
        // Color.parseColor throw IllegalArgumentException during drawing.
        paint.setColor(Color.parseColor("#" + colorHex));
        // Stroke width goes back to 2 here because the corner strokes at the end of the previous
        // frame left paint at 5.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTypeface(typeface);
        path.reset();
        // frame
        CurvePathUtils.moveToInset(edgeSize, 3.0f, bounds.bottom, path,
                bounds.left + unitX * 3);
        // The left edge runs one x unit in and steps in to three units between 8 and 10 y units
        // from each end. With 400 by 320 bounds it sits at left+10 from bottom-16 to bottom-64,
        // then slants to left+30 at bottom-80.
        path.lineTo(
                bounds.left + edgeSize / 3, bounds.bottom - unitY * 2);
        path.lineTo(
                bounds.left + edgeSize / 3, bounds.bottom - unitY * 8);
        path.lineTo(
                bounds.left + unitX * 3, bounds.bottom - unitY * 10);
        path.lineTo(
                bounds.left + unitX * 3, bounds.top + unitY * 10);
        path.lineTo(
                bounds.left + edgeSize / 3, bounds.top + unitY * 8);
        path.lineTo(
                bounds.left + edgeSize / 3, bounds.top + unitY * 2);
        CurvePathUtils.lineToInset(edgeSize, 3.0f, bounds.top, path,
                bounds.left + unitX * 3);

        // The right side mirrors the left, walked top to bottom, and close() joins the last point
        // back to where the path began.
        CurvePathUtils.lineToInset(edgeSize, 3.0f, bounds.top, path,
                bounds.right - unitX * 3);
        path.lineTo(
                bounds.right - edgeSize / 3, bounds.top + unitY * 2);
        path.lineTo(
                bounds.right - edgeSize / 3, bounds.top + unitY * 8);
        path.lineTo(
                bounds.right - unitX * 3, bounds.top + unitY * 10);
        path.lineTo(
                bounds.right - unitX * 3, bounds.bottom - unitY * 10);
        path.lineTo(
                bounds.right - edgeSize / 3, bounds.bottom - unitY * 8);
        path.lineTo(
                bounds.right - edgeSize / 3, bounds.bottom - unitY * 2);
        path.lineTo(
                bounds.right - unitX * 3, bounds.bottom - edgeSize / 3);
        path.close();
        canvas.drawPath(path, paint);
        // Four dividers at 5, 15, 25 and 35 x units make three columns whose midpoints, 10, 20 and
        // 30 units, are where the centered day text below lands.
        canvas.drawLine(bounds.left + unitX * 5, bounds.bottom - edgeSize / 3,
                bounds.left + unitX * 5, bounds.bottom - unitY * 9, paint);
        canvas.drawLine(bounds.left + unitX * 15, bounds.bottom - edgeSize / 3,
                bounds.left + unitX * 15, bounds.bottom - unitY * 9, paint);
        canvas.drawLine(bounds.left + unitX * 25, bounds.bottom - edgeSize / 3,
                bounds.left + unitX * 25, bounds.bottom - unitY * 9, paint);
        canvas.drawLine(bounds.left + unitX * 35, bounds.bottom - edgeSize / 3,
                bounds.left + unitX * 35, bounds.bottom - unitY * 9, paint);

        // dots
        paint.setColor(Color.parseColor("#" + colorHex));
        // FILL is still set when the left bracket below is drawn, so that open path is filled as
        // if it were closed.
        paint.setStyle(Paint.Style.FILL);
        // The radius is a fixed 5 pixels rather than a grid unit, so the dots don't grow with the
        // widget.
        canvas.drawCircle(bounds.left + unitX * 5, bounds.bottom - unitY * 9, 5f, paint);
        canvas.drawCircle(bounds.left + unitX * 15, bounds.bottom - unitY * 9, 5f, paint);
        canvas.drawCircle(bounds.left + unitX * 25, bounds.bottom - unitY * 9, 5f, paint);
        canvas.drawCircle(bounds.left + unitX * 35, bounds.bottom - unitY * 9, 5f, paint);

        // side lines
        path.reset();
        // A slanted bracket inside the notch, from one x unit out to 2.5 units, spanning 9 to 10.5
        // y units from each end.
        path.moveTo(
                bounds.left + edgeSize / 3, bounds.bottom - unitY * 9);
        path.lineTo(
                bounds.left + unitX * 2.5f, bounds.bottom - unitY * 10.5f);
        path.lineTo(
                bounds.left + unitX * 2.5f, bounds.top + unitY * 10.5f);
        path.lineTo(
                bounds.left + edgeSize / 3, bounds.top + unitY * 9);
        canvas.drawPath(path, paint);
        path.reset();

        // This right bracket goes straight into LinePathUtils.drawBuilder below, whose returned
        // builder with colorHex appended becomes the color for the center circle.
        path.moveTo(
                bounds.right - edgeSize / 3, bounds.bottom - unitY * 9);
        path.lineTo(
                bounds.right - unitX * 2.5f, bounds.bottom - unitY * 10.5f);
        path.lineTo(
                bounds.right - unitX * 2.5f, bounds.top + unitY * 10.5f);
        path.lineTo(
                bounds.right - edgeSize / 3, bounds.top + unitY * 9);

        paint.setColor(Color.parseColor(
                LinePathUtils.drawBuilder(canvas, path, paint, "#").append(colorHex).toString()));
        paint.setStyle(Paint.Style.STROKE);

        // Kept in fields and recomputed from bounds on every draw.
        centerX = bounds.centerX();
        centerY = bounds.centerY();

        //circle center
        canvas.drawCircle(centerX, centerY, unitX * 3.5f, paint);

        // Dial outline: out along 160 degrees from radius 3.5 to 12.5 units, then 220 degrees
        // clockwise to 380, the same direction as 20. Path.arcTo with forceMoveTo false joins the
        // current point to each arc's start with a straight line.
        path.reset();
        radius = unitX * 3.5f;
        angle = 160f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        float pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        radius = unitX * 12.5f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)));
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                160.0f, 220.0f, false);

        radius = unitX * 3.5f;
        angle = 20f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)));
        // The inner arc runs 220 degrees counterclockwise from 10 to -210, the same direction as
        // 150.
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                10.0f, -220.0f, false);

        CurvePathUtils.drawAndReset(path, canvas, path, paint);

        // Same outline with the outer radius at 8 units, giving the inner band between the hub and
        // the inner ends of the major ticks.
        radius = unitX * 3.5f;
        angle = 160f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        radius = unitX * 8f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle))/2);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                160.0f, 220.0f, false);

        radius = unitX * 3.5f;
        angle = 20f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 2);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                10.0f, -220.0f, false);
        // The band goes to two helpers in turn, the first given "#50" and FILL, the second "#" and
        // STROKE plus the path to reset; the paint is left with that second style and theme color,
        // and the ticks below draw with it unchanged.
        CurvePathUtils.applyColorStyle(
                CurvePathUtils.drawAndBuild(path, canvas, path, paint, "#50"),
                colorHex, paint, Paint.Style.FILL);

        LinePathUtils.applyColorStyleAndReset(
                LinePathUtils.
                        drawBuilder(canvas, path, paint, "#"), colorHex, paint, Paint.Style.STROKE, path);

        // Major tick at 270 degrees, the top of the dial and the 0 mark, from radius 12.5 in to 8
        // units.
        radius = unitX * 12.5f;
        angle = 270f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        radius = unitX * 8f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        canvas.drawPath(path, paint);

        // i is an int, so i += 28f casts the sum back to int; 28 is whole, giving ticks at 160,
        // 188, 216 and 244.
        for (int i = 160; i < 270; i += 28f) {
            path.reset();
            radius = unitX * 12.5f;
            angle = i;
            pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
            path.moveTo(pointX, pointY);
            radius = unitX * 8;
            pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        // Ticks at 270, 298, 326 and 354; 382 stops the loop before the 380 end of the arc.
        for (int i = 270; i < 380; i += 28f) {
            path.reset();
            radius = unitX * 12.5f;
            angle = i;
            pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
            path.moveTo(pointX, pointY);
            radius = unitX * 8;
            pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        // The compound assignment truncates i + 220/33 (about 6.67) back to int each step, so the
        // minor ticks step by 6 degrees: 160, 166, up to 376, 37 short ticks from radius 12.5 in
        // to 11.
        for (int i = 160; i < 380; i += (220f / 33)) {
            path.reset();
            radius = unitX * 12.5f;
            angle = i;
            pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
            path.moveTo(pointX, pointY);
            radius = unitX * 11f;
            pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }


        // Scale labels are white, left-aligned and a thirtieth of the width high; each is laid
        // along its own 220-degree arc at radius 13.5 units, just outside the ticks, so the text
        // starts at that angle and follows the curve clockwise.
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(bounds.width() / 30);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeface);
        path.reset();

        radius = unitX * 13.5f;
        angle = 155f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                155.0f, 220.0f, false);
        // Label start angles step by about 28 from 155, five degrees before the first tick, to 377
        // for "60", the same direction as 17; each step adds 15 to the printed value.
        canvas.drawTextOnPath("-60", path, ZERO, ZERO, paint);

        path.reset();
        radius = unitX * 13.5f;
        angle = 183f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                183.0f, 220.0f, false);
        canvas.drawTextOnPath("-45", path, ZERO, ZERO, paint);


        path.reset();
        radius = unitX * 13.5f;
        angle = 211f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                211.0f, 220.0f, false);
        canvas.drawTextOnPath("-30", path, ZERO, ZERO, paint);


        path.reset();
        radius = unitX * 13.5f;
        angle = 239f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                239.0f, 220.0f, false);
        canvas.drawTextOnPath("-15", path, ZERO, ZERO, paint);


        path.reset();
        radius = unitX * 13.5f;
        angle = 269f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                269.0f, 220.0f, false);
        canvas.drawTextOnPath("0", path, ZERO, ZERO, paint);

        path.reset();
        radius = unitX * 13.5f;
        angle = 295f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                295.0f, 220.0f, false);
        canvas.drawTextOnPath("15", path, ZERO, ZERO, paint);

        path.reset();
        radius = unitX * 13.5f;
        angle = 323f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                323.0f, 220.0f, false);
        canvas.drawTextOnPath("30", path, ZERO, ZERO, paint);

        path.reset();
        radius = unitX * 13.5f;
        angle = 351f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                351.0f, 220.0f, false);
        canvas.drawTextOnPath("45", path, ZERO, ZERO, paint);

        path.reset();
        radius = unitX * 13.5f;
        angle = 377f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                377.0f, 220.0f, false);
        canvas.drawTextOnPath("60", path, ZERO, ZERO, paint);

        // number day & temp 1
        paint.setTextSize(bounds.width() / 25);
        // The day paths each span one column between two dividers, 6 y units above the bottom, so
        // CENTER alignment puts the text at the column's middle.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);

        path.reset();
        path.moveTo(
                bounds.left + unitX * 5,
                bounds.bottom - unitY * 6);
        path.lineTo(
                bounds.left + unitX * 15,
                bounds.bottom - unitY * 6);
        // The ellipsized name, at most 7 x units wide, is stored back into dayOne; a name that
        // already fits comes back unchanged.
        canvas.drawTextOnPath((dayOne =
                (String) TextUtils.ellipsize(dayOne, textPaint, unitX * 7, TextUtils.TruncateAt.END)),
                path, ZERO, ZERO, paint);
        // Same path with a vOffset of 3 y units, which moves the range below the day name.
        canvas.drawTextOnPath(rangeOne,
                path, ZERO, unitY * 3, paint);

        // number day & temp 2
        path.reset();
        path.moveTo(
                bounds.left + unitX * 15,
                bounds.bottom - unitY * 6);
        path.lineTo(
                bounds.left + unitX * 25,
                bounds.bottom - unitY * 6);
        canvas.drawTextOnPath((dayTwo =
                        (String) TextUtils.ellipsize(dayTwo, textPaint, unitX * 7, TextUtils.TruncateAt.END)),
                path, ZERO, ZERO, paint);
        canvas.drawTextOnPath(rangeTwo,
                path, ZERO, unitY * 3, paint);
        // number day & temp 3
        path.reset();
        path.moveTo(
                bounds.left + unitX * 25,
                bounds.bottom - unitY * 6);
        path.lineTo(
                bounds.left + unitX * 35,
                bounds.bottom - unitY * 6);
        canvas.drawTextOnPath((dayThree =
                        (String) TextUtils.ellipsize(dayThree, textPaint, unitX * 7, TextUtils.TruncateAt.END)),
                path, ZERO, ZERO, paint);
        canvas.drawTextOnPath(rangeThree,
                path, ZERO, unitY * 3, paint);


        // current temperature
        paint.setTextSize(bounds.width() / 22);
        path.reset();
        // A full-width path with centered text puts currentTemp at the horizontal center, one y
        // unit below center; condition and city follow at 7 units below center and 3.5 units below
        // the top, both a twentieth of the width high.
        path.moveTo(
                bounds.left,
                bounds.centerY() + unitY);
        path.lineTo(
                bounds.right,
                bounds.centerY() + unitY);
        canvas.drawTextOnPath(currentTemp, path, ZERO, ZERO, paint);


        paint.setTextSize(bounds.width() / 20);
        path.reset();
        path.moveTo(
                bounds.left,
                bounds.centerY() + unitY * 7);
        path.lineTo(
                bounds.right,
                bounds.centerY() + unitY * 7);
        canvas.drawTextOnPath(condition, path, ZERO, ZERO, paint);

        path.reset();
        path.moveTo(
                bounds.left,
                bounds.top + unitY * 3.5f);
        path.lineTo(
                bounds.right,
                bounds.top + unitY * 3.5f);
        canvas.drawTextOnPath(cityName, path, ZERO, ZERO, paint);


        // current temperature arc
        LinePathUtils.applyColorStyleAndReset(
                new StringBuilder("#80"), colorHex, paint, Paint.Style.FILL, path);
        // Temperature band between radii 8 and 12.5, from 270 degrees (the 0 mark) through
        // arcSweep and back along the inner arc. Positive readings sweep clockwise toward 60,
        // negative ones counterclockwise: 15 gives 28.05 degrees, ending at 298.05 beside the 298
        // tick, and -10 gives -18.7, ending at 251.3. With arcSweep 0 the band collapses to its
        // radial edge.
        radius = unitX * 8;
        angle = 270f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        radius = unitX * 12.5f;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle)) / 1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                angle, arcSweep, false);
        radius = unitX * 8;
        // angle now marks the band's far end, where the return along the inner radius begins.
        angle += arcSweep;
        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.arcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);

        pointX = (float) CurvePathUtils.arcX(angle, radius, centerX);
        pointY = (float) (centerY + radius * Math.sin(Math.toRadians(angle))/1);
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius,
                angle, -arcSweep, false);
        // Once the band is drawn, the color for the strokes below comes from the "#" prefix plus
        // colorHex.
        PaintUtils.applyColor(
                LinePathUtils.drawBuilder(canvas, path, paint, "#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        // These four strokes retrace the frame's diagonal corner cuts, from one x unit in and two
        // y units from the edge to three x units in and edgeSize / 3 from the edge, at 5 pixels
        // against the frame's 2.
        canvas.drawLine(bounds.left + edgeSize / 3, bounds.bottom - unitY * 2,
                bounds.left + unitX * 3, bounds.bottom - edgeSize / 3, paint);
        canvas.drawLine(bounds.left + edgeSize / 3, bounds.top + unitY * 2,
                bounds.left + unitX * 3, bounds.top + edgeSize / 3, paint);

        canvas.drawLine(bounds.right - edgeSize / 3, bounds.top + unitY * 2,
                bounds.right - unitX * 3, bounds.top + edgeSize / 3, paint);
        canvas.drawLine(bounds.right - edgeSize / 3, bounds.bottom - unitY * 2,
                bounds.right - unitX * 3, bounds.bottom - edgeSize / 3, paint);

    }

    /**
     * Copies the current reading and the three-day forecast from the shared AppPreferences into
     * display strings. It does not invalidate; refresh does that.
     */
    public final void loadWeather() {

        unitSymbol = weatherData.getTempUnit();
        cityName = weatherData.getTempCity();
        condition = weatherData.getTempCondition();
        // The sweep takes the raw current value in whatever unit is stored, 1.87 degrees per unit,
        // close to the 28 degrees between major ticks per 15 on the scale. It is not clamped: 70
        // gives 130.9 degrees, ending at 400.9, the same direction as 40.9, past the dial's
        // 20-degree end.
        arcSweep = (float) (weatherData.getTempCurrent() * 1.87f);
        // Arguments 1, 2 and 3 fill the left, middle and right columns in that order.
        dayOne = LauncherUtils.getWeekdayName(1);
        dayTwo = LauncherUtils.getWeekdayName(2);
        dayThree = LauncherUtils.getWeekdayName(3);

        int tempCurrent = weatherData.getTempCurrent();
        // Celsius shows each day's min and max joined by " - ". Any other unit shows a single
        // value: the mean of max and min passed through LauncherUtils.toFahrenheit. For
        // example, min 50 and max 60 pass 55.
        if ("C".equalsIgnoreCase(unitSymbol)) {
            // Lowercase "c" also takes this branch, and the stored symbol is shown as read; a null
            // unit fails this test and goes to the other branch, where appending it prints "null".
            currentTemp = tempCurrent + "°" + unitSymbol;
            rangeOne = weatherData.getDay1Min()
                    + " - " + weatherData.getDay1Max() + "°" + unitSymbol;
            rangeTwo = weatherData.getDay2Min()
                    + " - " + weatherData.getDay2Max() + "°" + unitSymbol;
            rangeThree = weatherData.getDay3Min()
                    + " - " + weatherData.getDay3Max() + "°" + unitSymbol;
        } else {
            // The current reading only goes through StringUtils.appendValue with the degree sign;
            // the three forecast values are the ones passed to LauncherUtils.toFahrenheit.
            StringBuilder builder = new StringBuilder();
            StringUtils.appendValue(tempCurrent, builder, "°");
            currentTemp = builder.append(unitSymbol).toString();
            rangeOne = new StringBuilder()
                    .append(LauncherUtils.toFahrenheit(
                            (weatherData.getDay1Max() + weatherData.getDay1Min()) / 2))
                    .append("°").append(unitSymbol).toString();
            rangeTwo = new StringBuilder()
                    .append(LauncherUtils.toFahrenheit(
                            (weatherData.getDay2Max() + weatherData.getDay2Min()) / 2))
                    .append("°").append(unitSymbol).toString();
            rangeThree = new StringBuilder()
                    .append(LauncherUtils.toFahrenheit(
                            (weatherData.getDay3Max() + weatherData.getDay3Min()) / 2))
                    .append("°").append(unitSymbol).toString();
        }
    }
}
