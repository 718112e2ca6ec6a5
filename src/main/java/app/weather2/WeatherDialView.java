/*
 * Draws a weather widget as a dial on a translucent accent-coloured rounded background. The dial
 * has a centre disc, a sun emblem inside a dashed ring, and a lower temperature band whose filled
 * wedge follows the reading on a -60 to 60 scale. Around it sit seven weekday circles, with
 * today's filled in, and arc captions for city, condition, weekday and month, plus the temperature
 * and day of month. Data moves one way: loadWeatherInfo copies preference and date values into
 * public fields, and drawDial only reads them, so new weather must pass through onWeatherChanged
 * before it appears. Preview instances get fixed sample values in the constructor and never start
 * the refresh cycle. Geometry is measured in fortieths of the bounds, and paint, textPaint, path
 * and the angle, radius and point fields are scratch state that each drawing step overwrites in
 * turn.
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

import app.gauge.RefreshTask;
import app.paint.PaintUtils;
import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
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
 * Acts as a FontReadyListener so a typeface can be pushed in later; onTypeface stores it, and
 * drawDial applies it to textPaint on every draw.
 */
public final class WeatherDialView
        extends LauncherWidget
        implements FontReadyListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the accent colour as hex digits without a leading '#'. The parseColor calls in
     * drawDial prefix "#", or "#" plus an alpha pair, so a value that already carries '#' or an
     * alpha would make parseColor throw IllegalArgumentException.
     */
    public String accentColor;
    /**
     * Set only for live widgets, between onAttachedToWindow and onDetachedFromWindow. The three
     * callbacks check it before calling invalidate, so a preview or detached view still stores new
     * values but does not ask for a redraw.
     */
    public boolean animating = false;
    /**
     * One shape paint shared by every section of drawDial. Each section changes its colour, style,
     * stroke width or path effect and relies on what the sections before it left behind, except
     * just after the two reset calls.
     */
    public final Paint paint;
    /**
     * Null until onTypeface delivers a face; passing null to textPaint.setTypeface clears it to
     * the default face, so text still draws before a font is ready.
     */
    public Typeface typeface;
    /**
     * Fixed at construction. A preview gets sample data and no click listener, and it never sets
     * animating or posts the refresh task.
     */
    public final boolean preview;

    //info
    public final AppPreferences weatherInfo;
    /**
     * Caption fields start empty until loadWeatherInfo or the preview branch fills them; drawing
     * an empty string on a path produces nothing, so a fresh live widget shows no captions until
     * data loads.
     */
    public String city = "";
    public String condition = "";
    public String unit = "";
    /**
     * Holds the formatted reading, such as "7°C", built either in the preview branch or in
     * loadWeatherInfo; drawDial centres it across the middle of the widget.
     */
    public String temperatureText = "";

    //draw
    public final TextPaint textPaint;
    /**
     * One Path object is reused for every figure. Each section calls reset first, because
     * otherwise its lines would join the previous figure's contour.
     */
    public final Path path;
    /**
     * Equals one fortieth of the width read in the constructor, and every radius and x offset is a
     * multiple of it. For example, a 400 px wide widget gives 10, so the centre disc has radius 40
     * and the band spans radii 110 to 150. Because the field is final, later bounds changes are
     * not reflected.
     */
    public final float unitWidth;
    public final float unitHeight;
    /**
     * Dash patterns of 4 px on and 40 off for the central ring, and 4 on and 12 off for the
     * weekday circle outlines.
     */
    public final DashPathEffect longDash;
    public final DashPathEffect shortDash;
    /**
     * Scratch values that each drawing step overwrites. In particular, centerY is moved to the sun
     * emblem's centre during the ray loop and has to be set back to bounds.centerY() before
     * anything else is placed.
     */
    public float angle, radius, centerX, centerY, pointX, pointY;
    /**
     * Holds the reading returned by getTempCurrent. drawDial turns it into a sweep of 1.5 degrees
     * per unit, so readings of 60 and -60 reach the band ends at 0 and 180 degrees.
     */
    public int temperature;

    //day
    public String weekday = "";
    public String dayOfMonth = "";
    public String month = "";
    //(S)un (M)on (T)ue (W)ed (T)hu (F)ri (S)at
    public final String sunLabel;
    public final String monLabel;
    public final String tueLabel;
    public final String wedLabel;
    public final String thuLabel;
    public final String friLabel;
    public final String satLabel;

    /**
     * Relies on the superclass having set bounds, because unitWidth and unitHeight are computed
     * from it right after super returns. The theme colour is read once from Launcher.instance, and
     * later changes arrive through onThemeColor.
     */
    public WeatherDialView(final Context context,
                           final LauncherItem widgetInfo,
                           final boolean isLandScape,
                           final boolean preview) {
        super(context, widgetInfo);
        this.context = context;
        this.preview = preview;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Keeps a reference to the shared preferences object, so each loadWeatherInfo call reads
        // whatever values it holds at that moment.
        weatherInfo = WeatherManager.getInstance().preferences;
        accentColor = Launcher.instance.getThemeColor();
        unitWidth = bounds.width() / 40f;
        unitHeight = bounds.height() / 40f;
        longDash = new DashPathEffect(new float[]{4, 40}, 0);
        shortDash = new DashPathEffect(new float[]{4, 12}, 0);
        //days label
        sunLabel = "S";
        monLabel = "M";
        tueLabel = "T";
        wedLabel = "W";
        thuLabel = "T";
        friLabel = "F";
        satLabel = "S";
        // Preview values are set directly here, and loadWeatherInfo is not called from this
        // constructor.
        if (preview) {
            unit = "C";
            city = "New York";
            condition = "Clear";
            temperature = 7;
            // Uses the same format that loadWeatherInfo produces for a "C" unit: 7, then the
            // degree sign, then "C", giving "7°C".
            temperatureText = temperature + "\u00B0" + unit;
            //dates
            month = "11";
            weekday = "Sun";
            dayOfMonth = "05";
        } else {
            // Only live widgets receive a click listener; the option value is passed to
            // ActionClickListener unchanged.
            final int randomOption = 14;
            setOnClickListener(new ActionClickListener(randomOption));
        }
    }

    /**
     * Stores the new hex digits; a redraw is requested only while animating, otherwise the next
     * draw picks up the colour.
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        this.accentColor = themeColorHex;
        if (animating) {
            invalidate();
        }
    }

    /**
     * Changes no paint state here, because drawDial calls textPaint.setTypeface with this field on
     * each draw.
     */
    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (animating) {
            invalidate();
        }
    }

    /**
     * Refreshes the fields before invalidating, so the requested redraw shows the new values. When
     * the view is not animating, the fields still update for whichever draw comes next.
     */
    @Override
    public final void onWeatherChanged() {
        loadWeatherInfo();
        if (animating) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            animating = true;
            final Handler handler = new Handler();
            handler.postDelayed
                    (new RefreshTask(this, 21), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clears the flag before the superclass detaches, so callbacks that arrive afterwards no
        // longer call invalidate.
        animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        //background
        PaintUtils.setColorFromBuilder(
                PaintUtils.createStyledBuilder(paint,
                        Paint.Style.FILL, "#80")
                , accentColor, paint
        );
        // Fills the whole bounds with the paint just coloured from the "#80" prefix and
        // accentColor, using iconSize as the corner radius in both directions.
        canvas.drawRoundRect(bounds.left, bounds.top,
                bounds.right, bounds.bottom, iconSize, iconSize, paint);

        //dial
        drawDial(canvas);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.WEATHER;
    }

    /**
     * Paints the whole dial in one pass, in stacking order: centre disc, sun emblem, dashed ring,
     * band and temperature wedge, ticks, weekday circles, scale labels, ring segments with their
     * captions, then the reading and the day of month. Each section sets the paint state it needs.
     * The two paint.reset calls remove the dash effects left by the sections before them.
     */
    public final void drawDial(final Canvas canvas) {
        //outer circle
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        String colorString = "#";
        String colorSuffix = "";
        PaintUtils.setColorFromBuilder(
                new StringBuilder(colorString), accentColor, paint
        );
        Paint.Style paintStyle = Paint.Style.STROKE;
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(2);
        // Draws the outline of the centre disc with a 2 px stroke and radius 4 units. The same
        // circle is then filled using a "#50" prefix.
        canvas.drawCircle(centerX, centerY, unitWidth * 4, paint);
        //fill
        colorSuffix = "50";
        PaintUtils.setColorFromBuilder(
                new StringBuilder(colorString)
                        .append(colorSuffix)
                , accentColor, paint
        );
        final Paint.Style fillStyle = Paint.Style.FILL;
        paint.setStyle(fillStyle);
        canvas.drawCircle(centerX, centerY, unitWidth * 4, paint);

        //sun circle
        colorString = "#";
        colorSuffix = "";
        // Applies the stroke style held in paintStyle for the sun emblem's outline, which has
        // radius 3 units and is centred 8 unit heights above the dial centre.
        CurvePathUtils.applyStyledColor(
                new StringBuilder(colorString), accentColor, paint, paintStyle
        );
        canvas.drawCircle(centerX, centerY - unitHeight * 8, unitWidth * 3, paint);

        //small circles lines
        int tempAngle = 0;
        int total = 360;
        int increment = 20;
        // Draws the sun rays, each running inward from radius 3 to 2.3 units around the emblem
        // centre. The angles are 0, 20, and so on up to 360, which makes 19 strokes, with the
        // first and last at the same angle.
        for (tempAngle = 0; tempAngle <= total; tempAngle = tempAngle + increment) {
            // Reassigned to the emblem centre on every pass, because calcY reads centerY; the dial
            // centre is restored right after the loop.
            centerY = bounds.centerY() - unitHeight * 8;
            path.reset();
            radius = unitWidth * 3;
            angle = tempAngle;
            pointX = (float) CurvePathUtils.calcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.calcY(angle, radius, centerY);
            path.moveTo(pointX, pointY);
            radius = unitWidth * 2.3f;
            pointX = (float) CurvePathUtils.calcX(angle, radius, centerX);
            pointY = (float) CurvePathUtils.calcY(angle, radius, centerY);
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        //circle arc
        centerY = bounds.centerY();
        paint.setPathEffect(longDash);
        paint.setStrokeWidth(unitWidth * 2.5f);
        // Dashed ring of radius 8 units with a 2.5-unit stroke. It starts at 310 degrees and
        // sweeps 285, ending at 595, which is 235. That leaves the 75 degrees from 235 to 310 open
        // around the top point at 270, where the sun emblem sits.
        radius = unitWidth * 8;
        canvas.drawArc(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 310, 285, false, paint);
        //box--------------------------
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        colorString = "#";
        colorSuffix = "40";
        PaintUtils.setColorFromBuilder(
                new StringBuilder(colorString)
                        .append(colorSuffix)
                , accentColor, paint
        );
        final Paint.Style tempFillStyle = Paint.Style.FILL;
        // The helper receives paint, the fill style and path, and its return value becomes the
        // starting radius for the band's first point.
        radius = LinePathUtils.resetPaintStyle(paint, tempFillStyle, path, unitWidth, 11);

        //right_______________________________________
        angle = 0;
        pointX = (float) CurvePathUtils.calcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.calcY(angle, radius, centerY);
        path.moveTo(pointX, pointY);
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.calcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.calcY(angle, radius, centerY);
        // With forceMoveTo false, arcTo joins the arc to the current point with a straight line;
        // that line has zero length here because the previous lineTo already ends at the arc's
        // start.
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 0, 180, false);
        radius = unitWidth * 11;
        angle = 180;
        pointX = (float) CurvePathUtils.calcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.calcY(angle, radius, centerY);
        path.lineTo(pointX, pointY);
        radius = unitWidth * 11;
        pointX = (float) CurvePathUtils.calcX(angle, radius, centerX);
        pointY = (float) CurvePathUtils.calcY(angle, radius, centerY);
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 180, -180, false);

        //right small arc segment
        paint.setColor(Color.parseColor(
                CurvePathUtils.appendPathColor(
                        path, canvas, path,
                        paint, colorString
                ).append(accentColor).toString()
        ));
        paint.setStyle(fillStyle);
        // Reset only after the band path has been handed to appendPathColor with the canvas above;
        // the same Path now holds the temperature wedge, whose colour comes from that call's
        // builder with accentColor appended.
        path.reset();
        radius = unitWidth * 11;
        angle = 90;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);
        radius = unitWidth * 15;

        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        // Outer edge of the wedge. It starts at the bottom (90 degrees) and sweeps -1.5 degrees
        // per unit, so positive readings grow toward 0 on the right and negative ones toward 180
        // on the left. A reading of 7 sweeps -10.5 and ends at 79.5, while -20 sweeps +30 and ends
        // at 120. The sweep is not clamped, so readings beyond ±60 extend past the band ends.
        path.arcTo(centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius,
                90,
                -temperature * 1.5f,
                false);

        radius = unitWidth * 11;
        // The inner edge starts at the angle where the outer arc ended, 90 - 1.5 × temperature;
        // for 7 that is 79.5.
        angle = 90 - temperature * 1.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);
        radius = unitWidth * 11;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        // Sweeping +1.5 × temperature from there brings the inner arc back to 90, and close then
        // joins it to the first point. For a reading of 0, both sweeps are zero and the wedge is
        // empty.
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius,
                centerY + radius,
                90 - 1.5f * temperature,
                1.5f * temperature,
                false);
        path.close();
        canvas.drawPath(path, paint);

        //lines on box-------------------------------------------------------
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(5);
        // Major ticks at 0, 90 and 180 degrees, each running from radius 11 to 15 units with a 5
        // px stroke.
        for (tempAngle = 0; tempAngle <= 180; tempAngle = tempAngle + 90) {
            path.reset();
            radius = unitWidth * 11;
            angle = tempAngle;
            pointX = (float) CurvePathUtils.calcX(
                    angle, radius, centerX
            );
            pointY = (float) CurvePathUtils.calcY(
                    angle, radius, centerY
            );
            path.moveTo(pointX, pointY);
            radius = unitWidth * 15;
            pointX = (float) CurvePathUtils.calcX(
                    angle, radius, centerX
            );
            pointY = (float) CurvePathUtils.calcY(
                    angle, radius, centerY
            );
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        // Minor ticks on the right half at 0, 23, 46 and 69 degrees; the next value, 92, fails the
        // test, and the 0 tick repeats a major one.
        for (tempAngle = 0; tempAngle <= 90; tempAngle = tempAngle + 23) {
            path.reset();
            radius = unitWidth * 11;
            angle = tempAngle;
            pointX = (float) CurvePathUtils.calcX(
                    angle, radius, centerX
            );
            pointY = (float) CurvePathUtils.calcY(
                    angle, radius, centerY
            );
            path.moveTo(pointX, pointY);
            radius = unitWidth * 15;
            pointX = (float) CurvePathUtils.calcX(
                    angle, radius, centerX
            );
            pointY = (float) CurvePathUtils.calcY(
                    angle, radius, centerY
            );
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        // Minor ticks at 90, 113, 136 and 159; 182 ends the loop. The left half therefore repeats
        // the right half's pattern shifted by 90 degrees rather than mirrored.
        for (tempAngle = 90; tempAngle <= 180; tempAngle = tempAngle + 23) {
            path.reset();
            radius = unitWidth * 11;
            angle = tempAngle;
            pointX = (float) CurvePathUtils.calcX(
                    angle, radius, centerX
            );
            pointY = (float) CurvePathUtils.calcY(
                    angle, radius, centerY
            );
            path.moveTo(pointX, pointY);
            radius = unitWidth * 15;
            pointX = (float) CurvePathUtils.calcX(
                    angle, radius, centerX
            );
            pointY = (float) CurvePathUtils.calcY(
                    angle, radius, centerY
            );
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        //days dates
        colorString = "#";
        colorSuffix = "90";
        PaintUtils.setColorFromBuilder(
                new StringBuilder(colorString)
                , accentColor, paint
        );
        // Weekday outlines use stroke style, a 0.6-unit stroke and shortDash. The dash stays on
        // paint through all seven circles until the next reset.
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(unitWidth * 0.6f);
        paint.setPathEffect(shortDash);

        // Sets the size to a seventeenth of the width, with centred alignment so each letter sits
        // over its circle. textPaint is set up in full here because later sections change its
        // size, and the previous frame leaves it at a twentieth of the width.
        textPaint.setTextSize(bounds.width() / 17f);
        textPaint.setStyle(fillStyle);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        path.reset();
        // The seven day positions lie on radius 15 units, 25 degrees apart from 195 to 345, across
        // the upper half of the dial.
        angle = 195;
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        canvas.drawCircle(pointX, pointY, unitWidth * 2.5f, paint);
        // Each circle compares the "EE" date text with a fixed three-letter English name. Only the
        // matching circle gets the inner fill, and if none matches, all seven remain outlines.
        final String todayDay = "EE";
        if (LauncherUtils.formatCurrentDate(todayDay)
                .equals("Sun")) {
            //fill
            CurvePathUtils.applyStyledColor(
                    new StringBuilder(colorString + colorSuffix), accentColor, paint, fillStyle
            );
            // Draws today's inner disc with radius 2 units, coloured from "#90" and accentColor
            // with fill style. Both the style and the colour are put back before the next day's
            // outline.
            canvas.drawCircle(pointX, pointY, unitWidth * 2, paint);
        }
        // Places the baseline 0.8 unit heights below the circle centre, which lowers the capital
        // letter toward the middle of the circle.
        canvas.drawText(sunLabel, pointX, pointY + unitHeight * 0.8f, textPaint);

        // Restores the plain accent colour and stroke style, which the fill branch above may have
        // changed, before drawing the next outline.
        paint.setColor(Color.parseColor(colorString + accentColor));
        paint.setStyle(paintStyle);
        path.reset();
        angle = 220;
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        canvas.drawCircle(pointX, pointY, unitWidth * 2.5f, paint);
        if (LauncherUtils.formatCurrentDate(todayDay)
                .equals("Mon")) {
            //fill
            CurvePathUtils.applyStyledColor(
                    new StringBuilder(colorString + colorSuffix), accentColor, paint, fillStyle
            );
            canvas.drawCircle(pointX, pointY, unitWidth * 2, paint);
        }
        canvas.drawText(monLabel, pointX, pointY + unitHeight * 0.8f, textPaint);

        paint.setColor(Color.parseColor(colorString + accentColor));
        paint.setStyle(paintStyle);
        path.reset();
        angle = 245;
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        canvas.drawCircle(pointX, pointY, unitWidth * 2.5f, paint);
        if (LauncherUtils.formatCurrentDate(todayDay)
                .equals("Tue")) {
            //fill
            CurvePathUtils.applyStyledColor(
                            new StringBuilder(colorString + colorSuffix)
                                    , accentColor, paint, fillStyle
            );
            canvas.drawCircle(pointX, pointY, unitWidth * 2, paint);
        }
        canvas.drawText(tueLabel, pointX, pointY + unitHeight * 0.8f, textPaint);

        paint.setColor(Color.parseColor(colorString + accentColor));
        paint.setStyle(paintStyle);
        path.reset();
        angle = 270;
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        canvas.drawCircle(pointX, pointY, unitWidth * 2.5f, paint);
        if (LauncherUtils.formatCurrentDate(todayDay)
                .equals("Wed")) {
            //fill
            CurvePathUtils.applyStyledColor(
                    new StringBuilder(colorString + colorSuffix), accentColor, paint, fillStyle
            );
            canvas.drawCircle(pointX, pointY, unitWidth * 2, paint);
        }
        canvas.drawText(wedLabel, pointX, pointY + unitHeight * 0.8f, textPaint);

        paint.setColor(Color.parseColor(colorString + accentColor));
        paint.setStyle(paintStyle);
        path.reset();
        angle = 295;
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        canvas.drawCircle(pointX, pointY, unitWidth * 2.5f, paint);
        if (LauncherUtils.formatCurrentDate(todayDay)
                .equals("Thu")) {
            //fill
            CurvePathUtils.applyStyledColor(
                    new StringBuilder(colorString + colorSuffix), accentColor, paint, fillStyle
            );
            canvas.drawCircle(pointX, pointY, unitWidth * 2, paint);
        }
        canvas.drawText(thuLabel, pointX, pointY + unitHeight * 0.8f, textPaint);

        paint.setColor(Color.parseColor(colorString + accentColor));
        paint.setStyle(paintStyle);
        path.reset();
        angle = 320;
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        canvas.drawCircle(pointX, pointY, unitWidth * 2.5f, paint);
        if (LauncherUtils.formatCurrentDate(todayDay)
                .equals("Fri")) {
            //fill
            CurvePathUtils.applyStyledColor(
                            new StringBuilder(colorString + colorSuffix)
                                    , accentColor, paint, fillStyle
            );
            canvas.drawCircle(pointX, pointY, unitWidth * 2, paint);
        }
        canvas.drawText(friLabel, pointX, pointY + unitHeight * 0.8f, textPaint);

        paint.setColor(Color.parseColor(colorString + accentColor));
        paint.setStyle(paintStyle);
        path.reset();
        angle = 345;
        radius = unitWidth * 15;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        canvas.drawCircle(pointX, pointY, unitWidth * 2.5f, paint);
        if (LauncherUtils.formatCurrentDate(todayDay)
                .equals("Sat")) {
            //fill
            CurvePathUtils.applyStyledColor(
                            new StringBuilder(colorString + colorSuffix)
                                    , accentColor, paint, fillStyle
            );
            canvas.drawCircle(pointX, pointY, unitWidth * 2, paint);
        }
        canvas.drawText(satLabel, pointX, pointY + unitHeight * 0.8f, textPaint);

        //Line ----------------------------------------------------
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(fillStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Scale labels use a twenty-fifth of the width. Each is centred along a short path built
        // by LinePathUtils, with negative values on the left and their positive pairs mirrored on
        // the right.
        textPaint.setTextSize(bounds.width() / 25f);
        textPaint.setTypeface(typeface);

        path.reset();
        path.moveTo(bounds.left, bounds.centerY() + unitHeight);
        LinePathUtils.lineToCenterY(bounds, unitHeight, path, bounds.left + unitWidth * 4);
        // The ±60 labels span the outer 4 units on each side, one unit height below the centre
        // line, in line with the band ends at 180 and 0 degrees.
        canvas.drawTextOnPath("-60", path, 0, 0, textPaint);

        path.reset();
        path.moveTo(bounds.right - unitWidth * 4, bounds.centerY() + unitHeight);
        LinePathUtils.lineToCenterY(bounds, unitHeight, path, bounds.right);
        canvas.drawTextOnPath("60", path, 0, 0, textPaint);

        //small line
        path.reset();
        // The ±45, ±30 and ±15 pairs pass 6.5, 12 and 16 as the factor along with unitHeight.
        // Their spans move inward and widen as the value shrinks: 6, 7 and 8 units wide.
        LinePathUtils.moveToScaled(unitHeight, 6.5f, bounds.centerY(), path, bounds.left);
        LinePathUtils.lineToScaled(unitHeight, 6.5f, bounds.centerY(), path, bounds.left + unitWidth * 6);
        canvas.drawTextOnPath("-45", path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToScaled(unitHeight, 6.5f, bounds.centerY(), path, bounds.right - unitWidth * 6);
        LinePathUtils.lineToScaled(unitHeight, 6.5f, bounds.centerY(), path, bounds.right);
        canvas.drawTextOnPath("45", path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToScaled(unitHeight, 12, bounds.centerY(), path, bounds.left + unitWidth * 3);
        LinePathUtils.lineToScaled(unitHeight, 12, bounds.centerY(), path, bounds.left + unitWidth * 10);
        canvas.drawTextOnPath("-30", path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToScaled(unitHeight, 12, bounds.centerY(), path, bounds.right - unitWidth * 10);
        LinePathUtils.lineToScaled(unitHeight, 12, bounds.centerY(), path, bounds.right - unitWidth * 3);
        canvas.drawTextOnPath("30", path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToScaled(unitHeight, 16, bounds.centerY(), path, bounds.left + unitWidth * 8);
        LinePathUtils.lineToScaled(unitHeight, 16, bounds.centerY(), path, bounds.left + unitWidth * 16);
        canvas.drawTextOnPath("-15", path, 0, 0, textPaint);

        path.reset();
        LinePathUtils.moveToScaled(unitHeight, 16, bounds.centerY(), path, bounds.right - unitWidth * 16);
        LinePathUtils.lineToScaled(unitHeight, 16, bounds.centerY(), path, bounds.right - unitWidth * 8);
        canvas.drawTextOnPath("15", path, 0, 0, textPaint);

        //center value
        path.reset();
        // The "0" label follows an arc of radius 17 units running counter-clockwise from 180
        // through 270 to 0. With centre alignment, it lands at the middle of that arc, at the top
        // of the dial.
        radius = unitWidth * 17;
        angle = 180;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 180, -180, false);
        canvas.drawTextOnPath("0" , path, 0, 0, textPaint);

        //pie day segment-----------------------------------------------
        colorSuffix = "50";
        // Uses an alpha pair "50" in front of accentColor. parseColor accepts only #RRGGBB or
        // #AARRGGBB, so accentColor must be exactly six hex digits here.
        paint.setColor(Color.parseColor(colorString + colorSuffix + accentColor));
        paint.setStyle(fillStyle);
        path.reset();
        // Four ring segments sit behind the captions: lower-left 120–150 and lower-right 30–60 at
        // radii 19 to 22.5 units, and upper-left 210–240 and upper-right 300–330 at 18 to 21.5.
        // Each is traced out along its start angle, forward 30 degrees on the outer arc, in along
        // the end angle, then back 30 degrees on the inner arc.
        radius = unitWidth * 19;
        angle = 120;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        radius = unitWidth * 22.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);

        radius = unitWidth * 22.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 120, 30, false);

        radius = unitWidth * 19;
        angle = 150;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);

        radius = unitWidth * 19;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 150, -30, false);
        colorSuffix = "50";
        // The finished segment is passed through appendPathColor and applyStyledColor with the
        // "#50" prefix and fill style before drawPath, so its colour is set only after the shape
        // is built.
        CurvePathUtils.applyStyledColor(
                CurvePathUtils.appendPathColor(path, canvas, path, paint, colorString + colorSuffix), accentColor, paint, fillStyle
        );
        canvas.drawPath(path, paint);

        path.reset();
        radius = unitWidth * 18;
        angle = 210;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        radius = unitWidth * 21.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);
        radius = unitWidth * 21.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 210, 30, false);

        radius = unitWidth * 18;
        angle = 240;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);

        radius = unitWidth * 18;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 240, -30, false);
        colorSuffix = "50";
        CurvePathUtils.applyStyledColor(
                CurvePathUtils.appendPathColor(path, canvas, path, paint, colorString + colorSuffix), accentColor, paint, fillStyle
        );
        canvas.drawPath(path, paint);

        path.reset();
        radius = unitWidth * 18;
        angle = 300;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        radius = unitWidth * 21.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);
        radius = unitWidth * 21.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 300, 30, false);

        radius = unitWidth * 18;
        angle = 330;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);

        radius = unitWidth * 18;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 330, -30, false);
        colorSuffix = "50";
        CurvePathUtils.applyStyledColor(
                CurvePathUtils.appendPathColor(path, canvas, path, paint, colorString + colorSuffix), accentColor, paint, fillStyle
        );
        canvas.drawPath(path, paint);

        path.reset();
        radius = unitWidth * 19;
        angle = 30;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        radius = unitWidth * 22.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);

        radius = unitWidth * 22.5f;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 30, 30, false);

        radius = unitWidth * 19;
        angle = 60;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.lineTo(pointX, pointY);

        radius = unitWidth * 19;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius, 60, -30, false);
        colorSuffix = "50";
        CurvePathUtils.applyStyledColor(
                CurvePathUtils.appendPathColor(path, canvas, path, paint, colorString + colorSuffix), accentColor, paint, fillStyle
        );
        canvas.drawPath(path, paint);

        //day values----------------------------------------------
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setStyle(fillStyle);
        // Captions on the ring segments use a twenty-second of the width, with the baseline on the
        // path because vOffset is 0.
        textPaint.setTextSize(bounds.width() / 22f);
        textPaint.setTypeface(typeface);

        // Every caption path runs left to right on screen so the text reads upright. The lower
        // segments are traced with negative sweeps (150 to 120, 60 to 30) and the upper ones with
        // positive sweeps (210 to 240, 300 to 330). City and condition sit on radius 21.5, inside
        // their 19 to 22.5 segments.
        path.reset();
        radius = unitWidth * 21.5f;
        angle = 150;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 150, -30, false);

        canvas.drawTextOnPath(city, path, 0, 0, textPaint);

        path.reset();
        radius = unitWidth * 21.5f;
        angle = 60;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 60, -30, false);
        canvas.drawTextOnPath(condition, path, 0, 0, textPaint);

        // Weekday and month captions run on radius 19, inside the 18 to 21.5 segments drawn above.
        path.reset();
        radius = unitWidth * 19;
        angle = 210;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 210, 30, false);
        //limit width, add ellipses
        weekday = (String) TextUtils.ellipsize
                (weekday, textPaint, unitWidth * 4, TextUtils.TruncateAt.END);
        // The ellipsized weekday, measured against 4 units of width at the current text size, has
        // replaced the field, so it stays shortened until loadWeatherInfo sets it again.
        canvas.drawTextOnPath(weekday, path, 0, 0, textPaint);

        path.reset();
        radius = unitWidth * 19;
        angle = 300;
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.moveTo(pointX, pointY);
        pointX = (float) CurvePathUtils.calcX(
                angle, radius, centerX
        );
        pointY = (float) CurvePathUtils.calcY(
                angle, radius, centerY
        );
        path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 300, 30, false);
        // Draws the month number with an "M" in front, for example "M11" for the preview's month
        // "11".
        canvas.drawTextOnPath("M" + month, path, 0, 0, textPaint);

        //temperature text
        textPaint.setTextSize(bounds.width() / 16f);
        path.reset();
        // The reading uses the largest size, a sixteenth of the width, centred on a full-width
        // line one unit height below the centre.
        path.moveTo(bounds.left, bounds.centerY() + unitHeight);
        LinePathUtils.lineToCenterY(bounds, unitHeight, path, bounds.right);
        canvas.drawTextOnPath(temperatureText, path, 0, 0, textPaint);

        //days date
        textPaint.setTextSize(bounds.width() / 20f);
        path.reset();
        // The day of month is drawn at a twentieth of the width along a full-width path from the
        // reverse helpers with factor 7.3. textPaint keeps this size until the next draw sets it
        // again.
        LinePathUtils.moveToReverse(unitHeight, 7.3f, bounds.centerY(), path, bounds.left);
        LinePathUtils.lineToReverse(unitHeight, 7.3f, bounds.centerY(), path, bounds.right);
        canvas.drawTextOnPath(dayOfMonth, path, 0, 0, textPaint);
    }

    /**
     * Copies the current values from the shared AppPreferences and today's date into the fields
     * onDraw reads; nothing is drawn here.
     */
    public final void loadWeatherInfo() {
        unit = weatherInfo.getTempUnit();
        city = weatherInfo.getTempCity();
        condition = weatherInfo.getTempCondition();
        //dates
        month = LauncherUtils.formatCurrentDate("MM");
        // The "EEE" weekday text is what drawDial ellipsizes and places on the upper-left segment;
        // "MM" and "dd" fill the month caption and the day number.
        weekday = LauncherUtils.formatCurrentDate("EEE");
        dayOfMonth = LauncherUtils.formatCurrentDate("dd");
        //temp
        temperature = weatherInfo.getTempCurrent();
        final int currentTemp = weatherInfo.getTempCurrent();
        // A "C" unit in either case gets the plain format, for example 7 becomes "7°C". Every
        // other unit, including null or empty, goes through StringUtils.appendNumberWithSuffix
        // with the degree sign, and the unit is appended afterwards.
        if("C".equalsIgnoreCase(unit)){
            temperatureText = currentTemp + "\u00B0" + unit;
        }else{
            //F
            final StringBuilder builder = new StringBuilder();
            // The number's format comes from StringUtils; only the degree suffix and the trailing
            // unit are fixed here.
            StringUtils.appendNumberWithSuffix(currentTemp, builder, "\u00B0");
            temperatureText = builder.append(unit).toString();
        }
    }
}
