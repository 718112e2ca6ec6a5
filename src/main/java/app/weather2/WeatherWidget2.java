/*
 * Draws a weather widget for the home screen: a translucent accent-colored rounded backdrop,
 * mirrored frames, concentric arcs around the centre, three forecast columns, a
 * temperature-and-city line and a date line. The text comes from string fields. Preview mode fills
 * them with fixed samples; otherwise onWeatherChanged and onDayChanged refill them through
 * updateWeather and updateTime, then ask for a redraw. onDraw paints the backdrop and then calls
 * drawWeatherIcon, which draws every shape and column and ends by calling drawDetails for the two
 * text lines. All geometry is in units of one fortieth of the bounds, fixed in the constructor.
 * One paint, one textPaint and one path are shared and reset between shapes, so the style set
 * before each draw call decides what appears. Every shown invalidate call is gated on the attached
 * flag.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import actions.ClickAction;
import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.RefreshTask;
import app.paint.PaintUtils;
import app.util.CommonUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontApplyListener;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

/**
 * Registers for font and theme callbacks so that a colour or typeface change can be stored and
 * redrawn without rebuilding the widget.
 */
public final class WeatherWidget2 extends LauncherWidget implements FontReadyListener, FontApplyListener {
    /**
     * When true, the widget is a static sample: the constructor writes fixed values, and neither a
     * click action nor a refresh task is set up.
     */
    public final boolean preview;
    /**
     * Set only in onAttachedToWindow for non-preview widgets, and cleared on detach. Every shown
     * invalidate call checks it, so a detached widget or a preview never schedules its own redraw.
     */
    public boolean attached = false;

    /**
     * Hex colour text that is combined with a "#" or "#33" prefix builder before PaintUtils
     * applies it, so the backdrop gets a translucent version of the same hue as the strokes.
     */
    public String accentColor;
    public Typeface typeface;
    public String city = "";
    public String unit = "";
    /**
     * Display strings read directly by the draw methods. In the forecast branch of updateWeather
     * the range fields hold a single converted value rather than a min-max span.
     */
    public String currentTemp = "";
    public String dayOneName = "";
    public String dayTwoName = "";
    public String dayThreeName = "";
    public String dayOneRange = "";
    public String dayTwoRange = "";
    public String dayThreeRange = "";
    public String dayNumber = "";
    public String weekdayName = "";
    public String monthName = "";
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    /**
     * Grid unit: one fortieth of the width or height. With a 400 by 400 bounds it is 10, so the
     * outer arc radius of 18 units is 180 pixels. The value is fixed at construction and is not
     * recomputed if bounds change later.
     */
    public final float unitX;
    public final float unitY;
    public final float centerX;
    public final float centerY;
    /**
     * Scratch values that drawWeatherIcon overwrites for every arc. arcRadius carries over from
     * one shape to the next, so a shape that does not set it uses the last value assigned.
     */
    public float pointX;
    public float pointY;
    public float arcAngle;
    public float arcRadius;
    /**
     * Long dashes are 10 pixels on and 8 off; short dashes are 5 on and 5 off, with no phase
     * offset. Both are installed on paint only while the dashed rings are drawn.
     */
    public final DashPathEffect longDashEffect;
    public final DashPathEffect shortDashEffect;
    /**
     * Date scratch state that updateTime rebuilds on each call. The constructor seeds dayText so
     * that the first comparison has a previous value.
     */
    public Date now;
    public Calendar calendar;
    public SimpleDateFormat dayFormat;
    public String dayText;
    public static final int defaultMode = 0;
    public final AppPreferences weatherData;

    /**
     * Builds the paints and the shared path, reads the current theme colour and typeface from the
     * Launcher singleton, derives the grid from bounds, and then either loads the preview samples
     * or installs the click action. The editMode argument is not read here.
     */
    public WeatherWidget2(Context context, LauncherItem widgetInfo, boolean editMode, boolean preview) {
        super(context, widgetInfo);
        this.context = context;
        this.preview = preview;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Only the reference is kept. updateWeather reads this same object, so a different
        // AppPreferences later assigned in the repository is not picked up.
        weatherData = WeatherManager.getInstance().preferences;
        // Theme color and typeface
        accentColor = Launcher.instance.getThemeColor();
        // Initial typeface. onTypeface can replace it later, and drawWeatherIcon applies it to
        // textPaint on every draw.
        typeface = Launcher.instance.typeface;

        // These need bounds, so they must follow the super constructor call that sets bounds.
        unitX = bounds.width() / 40;
        unitY = bounds.height() / 40;
        centerX = bounds.centerX();
        centerY = bounds.centerY();

        longDashEffect = new DashPathEffect(new float[]{10, 8}, 0);
        shortDashEffect = new DashPathEffect(new float[]{5, 5}, 0);

        // Formats today's day of month ("d" gives 1 to 31 without padding) as the first value for
        // the comparison in updateTime.
        now = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayText = dayFormat.format(calendar.getTime());

        // Preview data
        if (preview) {
            // unit is assigned first because the strings below concatenate it, which gives "7°C"
            // and "2-8°C". The preview ranges have no spaces around the dash, unlike the " - "
            // that updateWeather writes.
            unit = "C";
            city = "New York";
            currentTemp = 7 + "°" + unit;
            dayOneName = "Mon";
            dayTwoName = "Tue";
            dayThreeName = "Wed";
            dayOneRange = 2 + "-" + 8 + "°" + unit;
            dayTwoRange = 5 + "-" + 10 + "°" + unit;
            dayThreeRange = 11 + "-" + 16 + "°" + unit;
            monthName = "Jan";
            weekdayName = "Tue";
            dayNumber = 18 + "";

        } else {
            // Only live widgets react to taps. Preview instances keep no listener from this
            // constructor.
            setOnClickListener(new ClickAction(17));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Preview widgets return before attached is set, so they stay unflagged and no refresh
        // task is posted for them.
        if (preview) {
            return;
        }

        attached = true;
        // The no-argument Handler uses the looper of the calling thread, here the one delivering
        // attach events. The RefreshTask runs 350 ms later with this widget and the argument 1.
        new Handler().postDelayed(new RefreshTask(this, 1), 350);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before the superclass detach so that any callback arriving during teardown sees
        // the widget as detached and skips invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void layout() {
        // layout only tags the widget type; it does no measuring.
        widgetType = WidgetType.WEATHER;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw order sets stacking: superclass content and label first, then the translucent
        // backdrop, then the artwork, then the edit handle last so it stays on top.
        super.onDraw(canvas);
        drawLabel(canvas);

        // Fills the whole bounds with the accent colour behind the "#33" prefix, rounding the
        // corners by iconSize in both directions.
        PaintUtils.applyColor(PaintUtils.setStyleWithPrefix(paint, Paint.Style.FILL, "#33"), accentColor, paint);
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

        drawWeatherIcon(canvas);
        drawEditHandle(canvas);
    }

    /**
     * Called last from drawWeatherIcon, so it relies on the white fill, centre alignment and
     * typeface that method set on textPaint, and only changes the size to a twenty-fifth of the
     * width.
     */
    public final void drawDetails(Canvas canvas) {
        textPaint.setTextSize(bounds.width() / 25);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // The top line runs from 9 units inside the left edge to 9 units inside the right edge.
        // Its height is taken from bounds.left plus 8 units, matching the top frame, which is also
        // measured from bounds.left.
        path.moveTo(bounds.left + unitX * 9, bounds.left + unitY * 8);
        path.lineTo(bounds.right - unitX * 9, bounds.left + unitY * 8);
        // Temperature and city are joined with a comma and two spaces, then cut with an ending
        // ellipsis to 25 units. At unitX 10 that is 250 pixels, while the path itself is 22 units
        // long.
        canvas.drawTextOnPath((String) TextUtils.ellipsize(currentTemp + ",  " + city, textPaint, unitX * 25, TextUtils.TruncateAt.END),
                path, 0f, 0, textPaint);

        path.reset();
        // The date line spans the full width, 6 units above bounds.height(), and is not
        // ellipsized. In preview it reads "18 / Tue / Jan".
        path.moveTo(bounds.left, bounds.height() - unitY * 6);
        path.lineTo(bounds.right, bounds.height() - unitY * 6);
        canvas.drawTextOnPath(dayNumber + " / " + weekdayName + " / " + monthName,
                path, 0f, 0, textPaint);
    }

    /**
     * Draws the whole decoration in a fixed order and then the text. Style switches between stroke
     * and fill are interleaved with the draw calls, so moving a call can change whether a shape is
     * outlined or filled.
     */
    public final void drawWeatherIcon(Canvas canvas) {
        // The accent colour gets a plain "#" prefix here, so strokes are opaque while the backdrop
        // stays translucent. The text paint becomes solid white with the current typeface.
        PaintUtils.applyColor(new StringBuilder("#"), accentColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // Bottom frame
        canvas.drawLine(bounds.left + unitX * 3, bounds.height() - unitY * 3, bounds.right - unitX * 3, bounds.height() - unitY * 3, paint);
        // A shorter second rule 2 units above the bottom edge spans 4 units either side of the
        // horizontal centre, inside the 3-unit rule drawn just before it.
        canvas.drawLine(bounds.centerX() - unitX * 4, bounds.height() - unitY * 2, bounds.centerX() + unitX * 4, bounds.height() - unitY * 2, paint);

        path.reset();
        // A small tab from 4 to 5.5 units left of centre, between offsets of 2 and 1.5 units from
        // the bottom edge. It is stroked and then filled with the same paint, so outline and
        // interior match.
        LinePathUtils.moveToAbove(unitY, 2f, bounds.height(), path, bounds.centerX() - unitX * 4);
        LinePathUtils.lineToAbove(unitY, 2f, bounds.height(), path, bounds.centerX() - unitX * 5.5f);
        LinePathUtils.lineToAbove(unitY, 1.5f, bounds.height(), path, bounds.centerX() - unitX * 5.5f);
        CommonUtils.lineToAboveAndClose(unitY, 1.5f, bounds.height(), path, bounds.centerX() - unitX * 4);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // Stroke is restored so the right-hand tab starts from the same state as the left one.
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 2f, bounds.height(), path, bounds.centerX() + unitX * 4);
        LinePathUtils.lineToAbove(unitY, 2f, bounds.height(), path, bounds.centerX() + unitX * 5.5f);
        LinePathUtils.lineToAbove(unitY, 1.5f, bounds.height(), path, bounds.centerX() + unitX * 5.5f);
        CommonUtils.lineToAboveAndClose(unitY, 1.5f, bounds.height(), path, bounds.centerX() + unitX * 4);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        // Style is still FILL from the right tab, so these four dots at 3 and 4.5 units from the
        // left edge are solid.
        canvas.drawCircle(bounds.left + 3 * unitX, bounds.height() - unitY * 3, unitX / 3, paint);
        canvas.drawCircle(bounds.left + 4.5f * unitX, bounds.height() - unitY * 3, unitX / 3, paint);
        canvas.drawCircle(bounds.left + 3 * unitX, bounds.height() - unitY * 0.5f, unitX / 3, paint);
        canvas.drawCircle(bounds.left + 4.5f * unitX, bounds.height() - unitY * 0.5f, unitX / 3, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Vertical strokes join each upper dot to the lower dot in the same column.
        canvas.drawLine(bounds.left + 3 * unitX, bounds.height() - unitY * 3, bounds.left + 3 * unitX, bounds.height() - unitY * 0.5f, paint);
        canvas.drawLine(bounds.left + 4.5f * unitX, bounds.height() - unitY * 3, bounds.left + 4.5f * unitX, bounds.height() - unitY * 0.5f, paint);

        // Top frame
        canvas.drawLine(bounds.left + 3 * unitX, bounds.left + unitY * 3, bounds.right - unitX * 3, bounds.left + unitY * 3, paint);
        canvas.drawLine(bounds.centerX() - unitX * 4, bounds.left + unitY * 2, bounds.centerX() + unitX * 4, bounds.left + unitY * 2, paint);
        path.reset();
        LinePathUtils.moveToBelow(unitY, 2f, bounds.left, path, bounds.centerX() - unitX * 4);
        LinePathUtils.lineToBelow(unitY, 2f, bounds.left, path, bounds.centerX() - unitX * 5.5f);
        LinePathUtils.lineToBelow(unitY, 1.5f, bounds.left, path, bounds.centerX() - unitX * 5.5f);
        // A direct lineTo closes the tab at 1.5 units, in place of the helper call used for the
        // bottom tabs.
        path.lineTo(bounds.centerX() - unitX * 4, bounds.left + unitY * 1.5f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 2f, bounds.left, path, bounds.centerX() + unitX * 4);
        LinePathUtils.lineToBelow(unitY, 2f, bounds.left, path, bounds.centerX() + unitX * 5.5f);
        LinePathUtils.lineToBelow(unitY, 1.5f, bounds.left, path, bounds.centerX() + unitX * 5.5f);
        path.lineTo(bounds.centerX() + unitX * 4, bounds.left + unitY * 1.5f);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        // These dots are filled because the preceding fill of the right tab left the style at
        // FILL.
        canvas.drawCircle(bounds.right - 3 * unitX, bounds.left + unitY * 3, unitX / 3, paint);
        canvas.drawCircle(bounds.right - 4.5f * unitX, bounds.left + unitY * 3, unitX / 3, paint);
        canvas.drawCircle(bounds.right - 3 * unitX, bounds.left + unitY * 0.5f, unitX / 3, paint);
        canvas.drawCircle(bounds.right - 4.5f * unitX, bounds.left + unitY * 0.5f, unitX / 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(bounds.right - 3 * unitX, bounds.left + unitY * 3, bounds.right - 3 * unitX, bounds.left + unitY * 0.5f, paint);
        canvas.drawLine(bounds.right - 4.5f * unitX, bounds.left + unitY * 3, bounds.right - 4.5f * unitX, bounds.left + unitY * 0.5f, paint);

        // Side arcs
        arcRadius = unitX * 18;
        path.reset();
        arcAngle = 170;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        // A 20 degree stroked arc from 170 to 190 forms the left outer rim. forceMoveTo false
        // joins it to the point set just above.
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 170, 20, false);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        // A thin filled wedge: arc 190 to 195 at 18 units, step out to 18.3 units, arc back to
        // 190, and return. At unitX 10 the band is 3 pixels thick.
        path.reset();
        arcAngle = 190;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 190, 5, false);
        arcRadius = unitX * 18.3f;
        arcAngle = 195;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 195, -5, false);
        arcRadius = unitX * 18;
        arcAngle = 190;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        // The next wedge starts with moveTo and no path.reset() of its own, and it keeps the
        // 18-unit radius restored just above.
        CurvePathUtils.closeDrawAndReset(path, canvas, path, paint);

        // Mirror wedge on the other end of the rim, 165 to 170, so both ends of the 170 to 190 arc
        // get a tab.
        arcAngle = 170;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 170, -5, false);
        arcRadius = unitX * 18.3f;
        arcAngle = 165;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 165, 5, false);
        arcRadius = unitX * 18;
        arcAngle = 170;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        path.close();
        // This second wedge is closed and drawn inline; the style then returns to STROKE for the
        // right rim.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);

        // Right rim, 350 to 10 degrees across the zero angle, with wedges at 345 to 350 and 10 to
        // 15 that mirror the left side.
        arcRadius = unitX * 18;
        path.reset();
        arcAngle = 350;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 350, 20, false);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);

        path.reset();
        arcAngle = 350;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 350, -5, false);
        arcRadius = unitX * 18.3f;
        arcAngle = 345;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 345, 5, false);
        arcRadius = unitX * 18;
        arcAngle = 350;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        CurvePathUtils.closeDrawAndReset(path, canvas, path, paint);

        // The radius here is still the 18 units set just before the previous close.
        arcAngle = 10;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 10, 5, false);
        arcRadius = unitX * 18.3f;
        arcAngle = 15;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 15, -5, false);
        arcRadius = unitX * 18;
        arcAngle = 10;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.lineTo(pointX, pointY);
        path.close();
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);


        // The long-dash effect stays on paint for the two 17-unit arcs. The left one sweeps +40
        // from 160 and the right one −40 from 20, ending at 340, so each covers 40 degrees centred
        // on its side.
        paint.setPathEffect(longDashEffect);
        arcRadius = unitX * 17;
        path.reset();
        arcAngle = 160;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 160, 40, false);
        canvas.drawPath(path, paint);
        path.reset();
        arcAngle = 20;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 20, -40, false);
        canvas.drawPath(path, paint);

        // Same spans, with short dashes, at 15.5 units. The effect stays installed until
        // paint.reset below.
        paint.setPathEffect(shortDashEffect);
        arcRadius = unitX * 15.5f;
        path.reset();
        arcAngle = 160;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 160, 40, false);
        canvas.drawPath(path, paint);
        path.reset();
        arcAngle = 20;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 20, -40, false);
        canvas.drawPath(path, paint);

        // reset clears the dash effect along with everything else, so anti-aliasing, colour,
        // stroke style and the 2-pixel width must be set again before the ticks.
        paint.reset();
        paint.setAntiAlias(true);
        CommonUtils.setColorStyleWidth(new StringBuilder("#"), accentColor, paint, Paint.Style.STROKE, 2f);

        // i takes 160 and 195 (the next value, 230, fails the test). Each pass strokes a 5 degree
        // tick at 15 units and a dot of a fifth of a unit at 14.5 units at the tick's midpoint, so
        // ticks cover 160 to 165 and 195 to 200.
        for (int i = 160; i < 200; i += 35) {
            paint.setStyle(Paint.Style.STROKE);
            arcRadius = unitX * 15;
            path.reset();
            arcAngle = i;
            pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
            pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
            path.moveTo(pointX, pointY);
            pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
            pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
            path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, i, 5, false);
            canvas.drawPath(path, paint);
            // Switching to FILL makes the dot solid; the loop sets STROKE again at its start for
            // the next tick.
            paint.setStyle(Paint.Style.FILL);
            arcRadius = unitX * 14.5f;
            path.reset();
            arcAngle = i + 2.5f;
            pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
            pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
            path.moveTo(pointX, pointY);
            canvas.drawCircle(pointX, pointY, unitX / 5, paint);
        }

        // i takes 340 and 375. Since 375 is 15 degrees past a full turn, ticks land at 340 to 345
        // and 15 to 20, mirroring the left pair across the vertical axis.
        for (int i = 340; i < 380; i += 35) {
            paint.setStyle(Paint.Style.STROKE);
            arcRadius = unitX * 15;
            path.reset();
            arcAngle = i;
            pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
            pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
            path.moveTo(pointX, pointY);
            pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
            pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
            path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, i, 5, false);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            arcRadius = unitX * 14.5f;
            path.reset();
            arcAngle = i + 2.5f;
            pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
            pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
            path.moveTo(pointX, pointY);
            canvas.drawCircle(pointX, pointY, unitX / 5, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        // A heavy 10-pixel band at 13.5 units over the same 40 degree spans. The right one runs
        // 340 plus 40, ending at 20.
        paint.setStrokeWidth(10);
        arcRadius = unitX * 13.5f;
        path.reset();
        arcAngle = 160;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 160, 40, false);
        canvas.drawPath(path, paint);
        path.reset();
        arcAngle = 340;
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.circleX(arcAngle, arcRadius, centerX);
        pointY = (float) CurvePathUtils.circleY(arcAngle, arcRadius, centerY);
        path.arcTo(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius, 340, 40, false);
        canvas.drawPath(path, paint);

        // Side markers
        paint.setStrokeWidth(2);

        // A four-sided marker from 5.3 to 6.3 units in from the left edge, 1.5 units either side
        // of the centre line at its inner side and 4 at its outer side. It is drawn with
        // textPaint, so it comes out white and filled, not in the accent colour.
        path.reset();
        LinePathUtils.moveToBelow(unitY, 1.5f, bounds.centerY(), path, bounds.left + unitX * 5.3f);
        LinePathUtils.lineToAbove(unitY, 1.5f, bounds.centerY(), path, bounds.left + unitX * 5.3f);
        LinePathUtils.lineToAbove(unitY, 4f, bounds.centerY(), path, bounds.left + unitX * 6.3f);
        path.lineTo(bounds.left + unitX * 6.3f, bounds.centerY() + unitY * 4);
        path.close();
        canvas.drawPath(path, textPaint);

        path.reset();
        // Mirror marker measured in from the right edge.
        LinePathUtils.moveToBelow(unitY, 1.5f, bounds.centerY(), path, bounds.right - unitX * 5.3f);
        LinePathUtils.lineToAbove(unitY, 1.5f, bounds.centerY(), path, bounds.right - unitX * 5.3f);
        LinePathUtils.lineToAbove(unitY, 4f, bounds.centerY(), path, bounds.right - unitX * 6.3f);
        path.lineTo(bounds.right - unitX * 6.3f, bounds.centerY() + unitY * 4);
        path.close();
        canvas.drawPath(path, textPaint);

        paint.setStyle(Paint.Style.FILL);
        // Solid accent dots 7 units in from each edge on the vertical centre.
        canvas.drawCircle(bounds.left + unitX * 7f, bounds.centerY(), unitX / 3, paint);
        canvas.drawCircle(bounds.right - unitX * 7f, bounds.centerY(), unitX / 3, paint);

        paint.setStyle(Paint.Style.STROKE);
        // Corner brackets around the three forecast columns
        path.reset();
        LinePathUtils.moveToBelow(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 9f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 9f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 11f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 15f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 15f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 13f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 9f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 9f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 11f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 15f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 15f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 13f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 16f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 16f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 18f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 22f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 22f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 20f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 16f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 16f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 18f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 22f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 22f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 20f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 23f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 23f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 25f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 29f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 29f);
        LinePathUtils.lineToBelow(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 27f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 23f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 23f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 25f);
        canvas.drawPath(path, paint);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 5f, bounds.centerY(), path, bounds.left + unitX * 29f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 29f);
        LinePathUtils.lineToAbove(unitY, 6f, bounds.centerY(), path, bounds.left + unitX * 27f);
        canvas.drawPath(path, paint);

        // Column text is smaller, a thirty-fifth of the width, and centred on each column's path.
        textPaint.setTextSize(bounds.width() / 35);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // day name
        path.reset();
        // Each day name sits 2 units from the centre line and each range 4 units on the other
        // side, both across the column's 6-unit width.
        LinePathUtils.moveToAbove(unitY, 2f, bounds.centerY(), path, bounds.left + unitX * 9f);
        LinePathUtils.lineToAbove(unitY, 2f, bounds.centerY(), path, bounds.left + unitX * 15f);
        // The name is ellipsized to 3 units and written back into the field, so later draws start
        // from the shortened text. At unitX 10 the limit is 30 pixels.
        canvas.drawTextOnPath(dayOneName = (String) (TextUtils.ellipsize(dayOneName, textPaint, unitX * 3, TextUtils.TruncateAt.END)),
                path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 4f, bounds.centerY(), path, bounds.left + unitX * 9f);
        LinePathUtils.lineToBelow(unitY, 4f, bounds.centerY(), path, bounds.left + unitX * 15f);
        canvas.drawTextOnPath(dayOneRange,
                path, 0, 0, textPaint);


        path.reset();
        LinePathUtils.moveToAbove(unitY, 2f, bounds.centerY(), path, bounds.left + unitX * 16f);
        LinePathUtils.lineToAbove(unitY, 2f, bounds.centerY(), path, bounds.left + unitX * 22f);
        canvas.drawTextOnPath(dayTwoName = (String) (TextUtils.ellipsize(dayTwoName, textPaint, unitX * 3, TextUtils.TruncateAt.END)),
                path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 4f, bounds.centerY(), path, bounds.left + unitX * 16f);
        LinePathUtils.lineToBelow(unitY, 4f, bounds.centerY(), path, bounds.left + unitX * 22f);
        canvas.drawTextOnPath(dayTwoRange,
                path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToAbove(unitY, 2f, bounds.centerY(), path, bounds.left + unitX * 23f);
        LinePathUtils.lineToAbove(unitY, 2f, bounds.centerY(), path, bounds.left + unitX * 29f);
        canvas.drawTextOnPath(dayThreeName = (String) (TextUtils.ellipsize(dayThreeName, textPaint, unitX * 3, TextUtils.TruncateAt.END)),
                path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToBelow(unitY, 4f, bounds.centerY(), path, bounds.left + unitX * 23f);
        LinePathUtils.lineToBelow(unitY, 4f, bounds.centerY(), path, bounds.left + unitX * 29f);
        canvas.drawTextOnPath(dayThreeRange,
                path, 0, 0, textPaint);

        // Drawn last so the two detail lines reuse the typeface and colour set at the top of this
        // method.
        drawDetails(canvas);
    }

    /**
     * Formats the day of month before and after pointing the calendar at the freshly built Date,
     * and invalidates if the two differ while attached. It then refreshes the date strings. The
     * patterns follow SimpleDateFormat letters: full month name, full weekday name and a
     * zero-padded two-digit day such as "08".
     */
    public final void updateTime() {
        now = new Date();
        calendar = Calendar.getInstance();
        dayFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayText = dayFormat.format(calendar.getTime());
        calendar.setTime(now);
        String newDayText = dayFormat.format(calendar.getTime());
        // The null check guards the trim call. trim tolerates stray whitespace in either string.
        if (dayText != null && !dayText.trim().equals(newDayText.trim())) {
            if (attached) invalidate();
        }
        monthName = LauncherUtils.formatCurrentDate("MMMM");
        weekdayName = LauncherUtils.formatCurrentDate("EEEE");
        dayNumber = LauncherUtils.formatCurrentDate("dd");
    }

    /**
     * Fills the forecast strings from the preferences object captured at construction. Weekday
     * names come from LauncherUtils for offsets 1, 2 and 3. The branch depends on whether unit
     * equals "C" ignoring case, and a null unit fails that test and takes the second branch.
     */
    public final void updateWeather() {
        AppPreferences data = weatherData;
        unit = data.getTempUnit();
        city = data.getTempCity();
        dayOneName = LauncherUtils.getWeekdayName(1);
        dayTwoName = LauncherUtils.getWeekdayName(2);
        dayThreeName = LauncherUtils.getWeekdayName(3);
        int temp = data.getTempCurrent();
        if ("C".equalsIgnoreCase(unit)) {
            // Celsius keeps the stored values as a span, e.g. min 2 and max 8 give "2 - 8°C".
            currentTemp = temp + "°" + unit;
            dayOneRange = data.getDay1Min() + " - " + data.getDay1Max() + "°" + unit;
            dayTwoRange = data.getDay2Min() + " - " + data.getDay2Max() + "°" + unit;
            dayThreeRange = data.getDay3Min() + " - " + data.getDay3Max() + "°" + unit;
        } else {
            // The current temperature is appended through CommonUtils with a degree suffix, and
            // the unit is added afterwards.
            StringBuilder b = new StringBuilder();
            CommonUtils.appendNumber(temp, b, "°");
            currentTemp = b.append(unit).toString();
            // Each day collapses to the integer midpoint, which Java truncates toward zero: 5 and
            // 8 give 6, and -3 and 0 give -1. That one value goes through toFahrenheit, so these
            // fields show a single number instead of a range.
            int day1 = (data.getDay1Min() + data.getDay1Max()) / 2;
            dayOneRange = LauncherUtils.toFahrenheit(day1) + "°" + unit;

            int day2 = (data.getDay2Min() + data.getDay2Max()) / 2;
            dayTwoRange = LauncherUtils.toFahrenheit(day2) + "°" + unit;

            int day3 = (data.getDay3Min() + data.getDay3Max()) / 2;
            dayThreeRange = LauncherUtils.toFahrenheit(day3) + "°" + unit;
        }
    }

    @Override
    public void onThemeColor(String themeColorHex) {
        // Stores the new colour text. The next onDraw applies it to the backdrop and strokes.
        accentColor = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // Stored here and applied to textPaint at the start of the next drawWeatherIcon.
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void onWeatherChanged() {
        // The strings are rebuilt before invalidate, so the redraw that follows shows the new
        // forecast.
        updateWeather();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void onDayChanged() {
        // updateTime may already have invalidated when the day changed. Repeated invalidate calls
        // before the next frame lead to a single redraw.
        updateTime();
        if (attached) {
            invalidate();
        }
    }

}
