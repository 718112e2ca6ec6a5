/*
 * Draws a weather tile for the launcher. It has a translucent rounded background and a circular
 * dial with the current temperature in the middle. Around it are an arc whose length follows the
 * temperature, Celsius or Fahrenheit scale labels, three forecast panels along the bottom and a
 * header with the city name. The constructor fixes all geometry once from bounds, and drawGauge
 * derives every radius and offset from tickSize and unitHeight. updateFromSettings copies unit,
 * city, weekdays and temperatures from the shared AppPreferences into string fields, which
 * drawGauge then reads and shortens. The theme, typeface and weather callbacks store their input
 * and call invalidate only while attached.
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
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import drawing.Geometry;
import app.drawing.PathSegments;
import app.gauge.RefreshTask;
import alvaria.scifi.nextronlauncher.Launcher;
import paint.PaintUtils;
import shapes.PathUtils;

/**
 * A preview instance shows fixed sample values and never sets attached, so its callbacks change
 * fields without repainting. A live instance starts with empty strings and a zero reading, and
 * stays that way until onWeatherChanged fills it.
 */
public final class WeatherWidget8 extends LauncherWidget implements FontReadyListener {

    public String title;
    public String cityName;
    public String colorHex;
    /**
     * Taken from bounds in the constructor and never recomputed, so a later change to bounds
     * leaves the drawing at its old size and position.
     */
    public final float width;
    /**
     * One fortieth of the width; nearly every horizontal size and radius in drawGauge is a
     * multiple of it. For a tile 400 px wide it is 10, so the centre circle has radius 30 and the
     * outer ring radius 100.
     */
    public final float tickSize;
    /**
     * One fortieth of the height, used for the vertical offsets of the header and the forecast
     * rows.
     */
    public final float unitHeight;
    public final float centerX;
    public final float centerY;
    /**
     * pointX, angle and radius are scratch values that drawGauge overwrites before each point it
     * computes. Between draws they hold whatever the last computation left.
     */
    public float pointX;
    public float angle;
    public float radius;
    /**
     * Margin kept inside bounds on each side; rightX and bottomY are the right and bottom edges
     * pulled in by it.
     */
    public final float inset;
    public final float rightX;
    public final float bottomY;
    /**
     * Degrees swept by the temperature arc, recomputed on every draw from temperature and unit.
     */
    public float sweepAngle;
    public String unit;
    public String dayOne;
    public String dayTwo;
    public String dayThree;
    public String rangeOne;
    public String rangeTwo;
    public String rangeThree;
    public String temperatureText;
    /**
     * A reading in the unit being shown. In Fahrenheit mode it already holds the converted value,
     * so the sweep formula uses it as is.
     */
    public int temperature;
    /**
     * True only for live instances between attach and detach; each callback checks it before
     * invalidating.
     */
    public boolean attached;
    public Typeface typeface;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final TextPaint textPaint;
    public final Path arcPath;
    /**
     * When true, the tile shows sample data, gets no click listener and never schedules a refresh.
     */
    public final boolean preview;
    public final AppPreferences settings;
    public static final int INITIAL_VALUE = 0;

    /**
     * Theme colour and typeface are read from Launcher.instance here; later changes arrive through
     * onThemeColor and onTypeface.
     */
    public WeatherWidget8(Context context, LauncherItem p_Item, boolean isPro, boolean preview) {
        super(context, p_Item);
        unit = "";
        temperatureText = "";
        dayOne = "";
        dayTwo = "";
        dayThree = "";
        rangeOne = "";
        rangeTwo = "";
        rangeThree = "";
        attached = false;
        this.context = context;
        this.preview = preview;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arcPath = new Path();
        width = bounds.width();
        tickSize = width / 40.0F;
        unitHeight = bounds.height() / 40.0F;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        inset = tickSize;
        rightX = bounds.left + width - inset;
        bottomY = bounds.top + bounds.height() - inset;
        title = "Temperature";
        cityName = "New York";
        settings = WeatherManager.getInstance().preferences;
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;

        // The sample reading of 7 in Celsius makes drawGauge sweep a 14-degree arc.
        if(preview) {
            unit = "C";
            temperature = 7;
            temperatureText = temperature + "°" + unit;
            dayOne = "Mon";
            dayTwo = "Tue";
            dayThree = "Wed";
            rangeOne = "2-8°" + unit;
            rangeTwo = "5-10°" + unit;
            rangeThree = "11-16°" + unit;
        } else {
            // Only live tiles respond to taps.
            setOnClickListener(new ClickAction(28));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // drawGauge places this value after "#" and after "#70", so it must be bare hex digits
        // without a leading "#"; otherwise Color.parseColor throws IllegalArgumentException.
        colorHex = themeColorHex;
        if(attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(attached) {
            invalidate();
        }
    }

    @Override
    public final void onWeatherChanged() {
        // Data is refreshed even while detached, so a tile that attaches later draws current
        // values; only the repaint is skipped.
        updateFromSettings();
        if(attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!preview) {
            attached = true;
            // The refresh is posted 350 ms later on a Handler tied to the calling thread's looper,
            // and only for live tiles.
            new Handler().postDelayed(new RefreshTask(this, 11), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Once cleared, callbacks that arrive after detach still store their values but skip
        // invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The call order sets the layering: label, then background, then the dial, with the edit
        // handle last and on top. drawGauge switches fillPaint to opaque white for text, so the
        // background fill has to happen before it.
        super.onDraw(canvas);
        drawLabel(canvas);
        Paint paint = fillPaint;
        PaintUtils.applyColor(PaintUtils.withStyle(paint, Paint.Style.FILL, "#80"), colorHex, paint);
        RectF r = bounds;
        // The corner radius is iconSize on both axes.
        canvas.drawRoundRect(r.left, r.top, r.right, r.bottom, iconSize, iconSize, paint);
        drawGauge(canvas);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Only tags the tile as a weather widget; no sizes are computed here.
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Draws in a fixed order: centre circle and reading, pointer wedge, rings, temperature arc,
     * ticks, scale labels, forecast panels, spokes, header and title. strokePaint draws every line
     * and fillPaint every text. Both change style and colour along the way, so each block sets
     * what it needs before drawing.
     */
    public final void drawGauge(Canvas canvas) {
        Paint paint = strokePaint;
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F);
        paint.setTypeface(typeface);
        Paint fillP = fillPaint;
        fillP.setColor(Color.parseColor("#FFFFFF"));
        fillP.setStyle(Paint.Style.FILL);
        fillP.setTextAlign(Paint.Align.CENTER);
        fillP.setTypeface(typeface);
        textPaint.setTypeface(typeface);
        // With tickSize 10 this radius is 30 px. The same value is also the inner offset of the
        // forecast panels and the width that day names are shortened to.
        float smallRadius = 3.0F * tickSize;
        radius = smallRadius;
        canvas.drawCircle(centerX, centerY, smallRadius, paint);
        float textSize = width / 25.0F;
        fillP.setTextSize(textSize);
        // drawText treats y as the baseline, so moving it down by a third of the text size sets
        // the digits roughly at the circle's centre.
        canvas.drawText(temperatureText, centerX, textSize / 3.0F + centerY, fillP);
        Path p = arcPath;
        p.reset();
        radius = smallRadius;
        // The wedge joins points at 30 and 330 degrees on the 3-tick radius to points at 6.8 and
        // 353 degrees on the 13-tick radius.
        angle = 30.0F;
        float px = (float) Geometry.circleX(angle, smallRadius, (double) centerX);
        pointX = px;
        float py = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.moveTo(pointX, py);
        float innerRadius = 13.0F * tickSize;
        radius = innerRadius;
        angle = 6.8F;
        float px2 = (float) Geometry.circleX(angle, innerRadius, (double) centerX);
        pointX = px2;
        float py2 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py2);
        radius = innerRadius;
        angle = 353.0F;
        float px3 = (float) Geometry.circleX(angle, innerRadius, (double) centerX);
        pointX = px3;
        float py3 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py3);
        radius = smallRadius;
        angle = 330.0F;
        float px4 = (float) Geometry.circleX(angle, smallRadius, (double) centerX);
        pointX = px4;
        float py4 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py4);
        canvas.drawPath(p, paint);
        float midRadius = 5.5F * tickSize;
        radius = midRadius;
        RectF oval = new RectF(centerX - midRadius, centerY - midRadius, centerX + midRadius, centerY + midRadius);
        // Starting at 15 and sweeping 329 degrees ends the ring at 344, which leaves a 31-degree
        // gap around 0 degrees.
        canvas.drawArc(oval, 15.0F, 329.0F, false, paint);
        // The "70" alpha prefix gives a translucent version of the theme colour; for example,
        // 00FFCC becomes #7000FFCC.
        paint.setColor(Color.parseColor("#70" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        // A stroke 2.3 ticks wide on a radius of 4.2 ticks covers radii 3.05 to 5.35. That fills
        // the band between the centre circle at 3 ticks and the ring at 5.5.
        paint.setStrokeWidth(2.3F * tickSize);

        // The dial covers 120 degrees for 60 units in Celsius and 140 in Fahrenheit
        if("C".equalsIgnoreCase(unit)) {
            // The multiplication is done in int before the float division. A reading of 7 in
            // Celsius gives 840 / 60 = 14 degrees; in Fahrenheit, 840 / 140 = 6. A negative
            // reading gives a negative sweep. Any unit other than C, including an empty one, uses
            // the Fahrenheit factor.
            sweepAngle = (temperature * 120) / 60.0F;
        } else {
            sweepAngle = (temperature * 120) / 140.0F;
        }
        float mediumRadius = 4.2F * tickSize;
        radius = mediumRadius;
        RectF oval2 = new RectF(centerX - mediumRadius, centerY - mediumRadius, centerX + mediumRadius, centerY + mediumRadius);
        // The arc starts at 180 degrees, the angle where the "0" scale label is centred, so a
        // reading of zero sweeps nothing.
        canvas.drawArc(oval2, 180.0F, sweepAngle, false, paint);
        paint.setColor(Color.parseColor(PathSegments.strokePrefix(tickSize, 4.0F, paint, "#").append(colorHex).toString()));
        paint.setStyle(Paint.Style.STROKE);
        float midRadius2 = 9.0F * tickSize;
        radius = midRadius2;
        RectF oval3 = new RectF(centerX - midRadius2, centerY - midRadius2, centerX + midRadius2, centerY + midRadius2);
        // The two outer rings leave gaps of 20 and 18 degrees around 0 degrees.
        canvas.drawArc(oval3, 10.0F, 340.0F, false, paint);
        float largeRadius = 10.0F * tickSize;
        radius = largeRadius;
        RectF oval4 = new RectF(centerX - largeRadius, centerY - largeRadius, centerX + largeRadius, centerY + largeRadius);
        canvas.drawArc(oval4, 9.0F, 342.0F, false, paint);

        // Ticks fall at 60, 100, 140, 180, 220, 260 and 300 degrees. The loop stops when the angle
        // reaches 340, which gives seven ticks, one at the centre of each of the seven scale
        // labels.
        int tickAngle = 60;

        do {
            p.reset();
            radius = midRadius;
            angle = tickAngle;
            float px5 = (float) Geometry.circleX(angle, midRadius, centerX);
            pointX = px5;
            float py5 = (float) Geometry.circleY(angle, radius, centerY);
            // Each tick runs inward from the 5.5-tick ring to the edge of the centre circle.
            p.moveTo(pointX, py5);
            radius = smallRadius;
            float sx = (float) Geometry.circleX(angle, smallRadius, centerX);
            pointX = sx;
            float sy = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, sy);
            canvas.drawPath(p, paint);
            tickAngle += 40;
        } while(tickAngle < 340);

        float gaugeTextSize = width / 30.0F;
        fillP.setTextSize(gaugeTextSize);
        fillP.setTextAlign(Paint.Align.CENTER);
        p.reset();
        // Labels sit on a radius of 6.5 ticks, just outside the 5.5-tick ring.
        radius = 6.5F * tickSize;

        // Scale labels around the dial
        if("C".equalsIgnoreCase(unit)) {
            // Each label is drawn along a short chord from angle a to a + 20. Centre alignment
            // puts the middle of the text at a + 10, so the labels land at 60, 100 and so on up to
            // 300 degrees. Twenty Celsius units per 40 degrees matches the sweep's 2 degrees per
            // unit.
            p.reset();
            angle = 50.0F;
            float lx = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx;
            float ly = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, ly);
            angle = 70.0F;
            float lx2 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx2;
            float ly2 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, ly2);
            canvas.drawTextOnPath("-60", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 90.0F;
            float lx3 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx3;
            float ly3 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, ly3);
            angle = 110.0F;
            float lx4 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx4;
            float ly4 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, ly4);
            canvas.drawTextOnPath("-40", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 130.0F;
            float lx5 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx5;
            float ly5 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, ly5);
            angle = 150.0F;
            float lx6 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx6;
            float ly6 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, ly6);
            canvas.drawTextOnPath("-20", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 170.0F;
            float lx7 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx7;
            float ly7 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, ly7);
            angle = 190.0F;
            float lx8 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx8;
            float ly8 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, ly8);
            canvas.drawTextOnPath("0", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 210.0F;
            float lx9 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx9;
            float ly9 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, ly9);
            angle = 230.0F;
            float lx10 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx10;
            float ly10 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, ly10);
            canvas.drawTextOnPath("20", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 250.0F;
            float lx11 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx11;
            float ly11 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, ly11);
            angle = 270.0F;
            float lx12 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx12;
            float ly12 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, ly12);
            canvas.drawTextOnPath("40", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 290.0F;
            float lx13 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx13;
            float ly13 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, ly13);
            angle = 310.0F;
            float lx14 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = lx14;
            float ly14 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, ly14);
            canvas.drawTextOnPath("60", p, 0.0F, 0.0F, fillP);
        } else {
            // Fahrenheit labels step about 46.7 units per 40 degrees, matching 120 degrees for 140
            // units; the printed values are rounded to whole numbers.
            p.reset();
            angle = 50.0F;
            float fx = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx;
            float fy = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, fy);
            angle = 70.0F;
            float fx2 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx2;
            float fy2 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, fy2);
            canvas.drawTextOnPath("-140", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 90.0F;
            float fx3 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx3;
            float fy3 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, fy3);
            angle = 110.0F;
            float fx4 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx4;
            float fy4 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, fy4);
            canvas.drawTextOnPath("-93", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 130.0F;
            float fx5 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx5;
            float fy5 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, fy5);
            angle = 150.0F;
            float fx6 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx6;
            float fy6 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, fy6);
            canvas.drawTextOnPath("-46", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 170.0F;
            float fx7 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx7;
            float fy7 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, fy7);
            angle = 190.0F;
            float fx8 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx8;
            float fy8 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, fy8);
            canvas.drawTextOnPath("0", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 210.0F;
            float fx9 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx9;
            float fy9 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, fy9);
            angle = 230.0F;
            float fx10 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx10;
            float fy10 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, fy10);
            canvas.drawTextOnPath("46", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 250.0F;
            float fx11 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx11;
            float fy11 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, fy11);
            angle = 270.0F;
            float fx12 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx12;
            float fy12 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, fy12);
            canvas.drawTextOnPath("93", p, 0.0F, 0.0F, fillP);
            p.reset();
            angle = 290.0F;
            float fx13 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx13;
            float fy13 = (float) Geometry.circleY(angle, radius, centerY);
            p.moveTo(pointX, fy13);
            angle = 310.0F;
            float fx14 = (float) Geometry.circleX(angle, radius, centerX);
            pointX = fx14;
            float fy14 = (float) Geometry.circleY(angle, radius, centerY);
            p.lineTo(pointX, fy14);
            canvas.drawTextOnPath("140", p, 0.0F, 0.0F, fillP);
        }

        // Bottom row: one panel per forecast day
        p.reset();
        // lineY is one unit above the bottom margin and topY five units above it. Each panel rises
        // from lineY to topY and back down, with a dot at each base corner.
        float lineY = bottomY - unitHeight;
        // The first panel spans 3 to 9 ticks from the left margin. Its top edge is pulled in half
        // a tick at each end, running from 3.5 to 8.5 ticks.
        p.moveTo(bounds.left + inset + smallRadius, lineY);
        float nearOffset = 3.5F * tickSize;
        float topOffset = unitHeight * 5.0F;
        float topY = bottomY - topOffset;
        p.lineTo(bounds.left + inset + nearOffset, topY);
        float farOffset = 8.5F * tickSize;
        p.lineTo(bounds.left + inset + farOffset, topY);
        p.lineTo(bounds.left + inset + midRadius2, lineY);
        canvas.drawPath(p, paint);
        paint.setStyle(Paint.Style.FILL);
        float dotRadius = tickSize / 3.0F;
        canvas.drawCircle(bounds.left + inset + smallRadius, lineY, dotRadius, paint);
        canvas.drawCircle(bounds.left + inset + midRadius2, lineY, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        fillP.setTextSize(gaugeTextSize);
        fillP.setTextAlign(Paint.Align.CENTER);
        p.reset();
        // Day names sit two units above the range line. Centre alignment places both texts at the
        // middle of the panel, 6 ticks from the margin.
        float labelY = bottomY - 3.0F * unitHeight;
        p.moveTo(bounds.left + inset + smallRadius, labelY);
        p.lineTo(bounds.left + inset + midRadius2, labelY);
        // The shortened text replaces dayOne. Later draws shorten the already shortened text
        // again, until updateFromSettings sets the full name once more.
        dayOne = (String) TextUtils.ellipsize(dayOne, textPaint, smallRadius, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(dayOne, p, 0.0F, 0.0F, fillP);
        p.reset();
        p.moveTo(bounds.left + inset + smallRadius, lineY);
        p.lineTo(bounds.left + inset + midRadius2, lineY);
        canvas.drawTextOnPath(rangeOne, p, 0.0F, 0.0F, fillP);
        p.reset();
        // The second panel spans 16 to 22 ticks from the left margin; its top edge is passed to
        // Geometry.lineToScaled at 16.5 and 21.5 ticks.
        float secondStart = 16.0F * tickSize;
        p.moveTo(bounds.left + inset + secondStart, lineY);
        Geometry.lineToScaled(tickSize, 16.5F, bounds.left + inset, p, topY);
        Geometry.lineToScaled(tickSize, 21.5F, bounds.left + inset, p, topY);
        float secondEnd = 22.0F * tickSize;
        p.lineTo(bounds.left + inset + secondEnd, lineY);
        canvas.drawPath(p, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.left + inset + secondStart, lineY, dotRadius, paint);
        canvas.drawCircle(bounds.left + inset + secondEnd, lineY, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        p.reset();
        p.moveTo(bounds.left + inset + secondStart, labelY);
        p.lineTo(bounds.left + inset + secondEnd, labelY);
        dayTwo = (String) TextUtils.ellipsize(dayTwo, textPaint, smallRadius, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(dayTwo, p, 0.0F, 0.0F, fillP);
        p.reset();
        p.moveTo(bounds.left + inset + secondStart, lineY);
        p.lineTo(bounds.left + inset + secondEnd, lineY);
        canvas.drawTextOnPath(rangeTwo, p, 0.0F, 0.0F, fillP);
        p.reset();
        // The third panel mirrors the first from the right, spanning 3 to 9 ticks inside rightX.
        float rightStart = rightX - smallRadius;
        p.moveTo(rightStart, lineY);
        p.lineTo(PathUtils.lineToAndOffset(rightX, nearOffset, p, topY, rightX, farOffset), topY);
        float rightEnd = rightX - midRadius2;
        p.lineTo(rightEnd, lineY);
        canvas.drawPath(p, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(rightStart, lineY, dotRadius, paint);
        canvas.drawCircle(rightEnd, lineY, dotRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        p.reset();
        // The text path runs from rightEnd to rightStart, that is left to right, because rightEnd
        // is the smaller x. A path running the other way would draw the text upside down.
        p.moveTo(rightEnd, labelY);
        p.lineTo(rightStart, labelY);
        dayThree = (String) TextUtils.ellipsize(dayThree, textPaint, smallRadius, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(dayThree, p, 0.0F, 0.0F, fillP);
        PathUtils.resetLine(p, rightEnd, lineY, rightStart, lineY);
        canvas.drawTextOnPath(rangeThree, p, 0.0F, 0.0F, fillP);
        p.reset();
        // This spoke runs at 90 degrees from the 10-tick ring out to 13.8 ticks.
        radius = largeRadius;
        angle = 90.0F;
        float px6 = (float) Geometry.circleX(angle, largeRadius, (double) centerX);
        pointX = px6;
        float py6 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.moveTo(pointX, py6);
        radius = 13.8F * tickSize;
        float px7 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px7;
        float py7 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py7);
        canvas.drawPath(p, paint);
        // Four more spokes leave the 10-tick ring at 150, 30, 210 and 330 degrees and run out to
        // 15 ticks. Each then bends 17 degrees toward the 90- or 270-degree axis as it reaches 19
        // ticks. p is not reset between these spokes, so each drawPath also draws again the
        // contours added before it.
        radius = largeRadius;
        angle = 150.0F;
        float px8 = (float) Geometry.circleX(angle, largeRadius, (double) centerX);
        pointX = px8;
        float py8 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.moveTo(pointX, py8);
        radius = 15.0F * tickSize;
        float px9 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px9;
        float py9 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py9);
        radius = 19.0F * tickSize;
        angle = 133.0F;
        float px10 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px10;
        float py10 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py10);
        canvas.drawPath(p, paint);
        radius = largeRadius;
        angle = 30.0F;
        float px11 = (float) Geometry.circleX(angle, largeRadius, (double) centerX);
        pointX = px11;
        float py11 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.moveTo(pointX, py11);
        radius = 15.0F * tickSize;
        float px12 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px12;
        float py12 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py12);
        radius = 19.0F * tickSize;
        angle = 47.0F;
        float px13 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px13;
        float py13 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py13);
        canvas.drawPath(p, paint);
        radius = largeRadius;
        angle = 210.0F;
        float px14 = (float) Geometry.circleX(angle, largeRadius, (double) centerX);
        pointX = px14;
        float py14 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.moveTo(pointX, py14);
        radius = 15.0F * tickSize;
        float px15 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px15;
        float py15 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py15);
        radius = 19.0F * tickSize;
        angle = 227.0F;
        float px16 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px16;
        float py16 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py16);
        canvas.drawPath(p, paint);
        radius = largeRadius;
        angle = 330.0F;
        float px17 = (float) Geometry.circleX(angle, largeRadius, (double) centerX);
        pointX = px17;
        float py17 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.moveTo(pointX, py17);
        radius = 15.0F * tickSize;
        float px18 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px18;
        float py18 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py18);
        radius = 19.0F * tickSize;
        angle = 313.0F;
        float px19 = (float) Geometry.circleX(angle, radius, (double) centerX);
        pointX = px19;
        float py19 = (float) Geometry.circleY(angle, radius, (double) centerY);
        p.lineTo(pointX, py19);
        canvas.drawPath(p, paint);
        // Header frame holding the city name
        p.reset();
        // The header outline starts and ends 1.5 ticks inside the side margins, two units below
        // the top margin, with a dot at each end. Its middle corners drop to five units below the
        // top margin.
        p.moveTo(bounds.left + inset + (1.5F * tickSize), bounds.top + inset + (2.0F * unitHeight));
        PathSegments.lineToFromTop(bounds.top, inset, topOffset, p, bounds.left + inset + smallRadius);
        p.lineTo(rightX - smallRadius, bounds.top + inset + (5.0F * unitHeight));
        PathSegments.lineToFromTop(bounds.top, inset, 2.0F * unitHeight, p, rightX - (1.5F * tickSize));
        canvas.drawPath(p, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.left + inset + (1.5F * tickSize), bounds.top + inset + (2.0F * unitHeight), tickSize / 3.0F, paint);
        canvas.drawCircle(rightX - (1.5F * tickSize), bounds.top + inset + (2.0F * unitHeight), tickSize / 3.0F, paint);
        paint.setStyle(Paint.Style.STROKE);
        fillP.setTextSize(width / 22.0F);
        p.reset();
        p.moveTo(bounds.left + inset + smallRadius, bounds.top + inset + (3.5F * unitHeight));
        PathSegments.lineToFromTop(bounds.top, inset, 3.5F * unitHeight, p, rightX - smallRadius);
        // The name is cut to 14 ticks and stored back, so the full name returns only when
        // updateFromSettings runs again.
        cityName = (String) TextUtils.ellipsize(cityName, textPaint, 14.0F * tickSize, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(cityName, p, 0.0F, 0.0F, fillP);
        float subTextSize = width / 26.0F;
        fillP.setTextSize(subTextSize);
        // The title switches to left alignment. It starts 3.5 ticks right of centre, just past the
        // 3-tick centre circle, and half a unit below centre.
        fillP.setTextAlign(Paint.Align.LEFT);
        p.reset();
        p.moveTo(centerX + (3.5F * tickSize), centerY + (0.5F * unitHeight));
        p.lineTo(rightX - smallRadius, centerY + (0.5F * unitHeight));
        // title is assigned only in the constructor and here, so after the first draw it stays in
        // its shortened form.
        title = (String) TextUtils.ellipsize(title, textPaint, largeRadius, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(title, p, 0.0F, 0.0F, fillP);
    }

    /**
     * Reads every displayed value from settings. A live tile needs this call before it shows
     * anything, because the constructor leaves its strings empty. A null or empty unit takes the
     * Fahrenheit branch.
     */
    public final void updateFromSettings() {
        unit = settings.getTempUnit();
        cityName = settings.getTempCity();
        // Offsets 1, 2 and 3 name the three forecast days.
        dayOne = LauncherUtils.getWeekdayName(1);
        dayTwo = LauncherUtils.getWeekdayName(2);
        dayThree = LauncherUtils.getWeekdayName(3);

        if("C".equalsIgnoreCase(unit)) {
            temperature = settings.getTempCurrent();
            temperatureText = temperature + "°" + unit;
            // Each panel shows the midpoint of the day's maximum and minimum; for example, 10 and
            // 4 give 7, followed by the degree sign and the unit.
            rangeOne = (settings.getDay1Max() + settings.getDay1Min()) / 2 + "°" + unit;
            rangeTwo = (settings.getDay2Max() + settings.getDay2Min()) / 2 + "°" + unit;
            rangeThree = (settings.getDay3Max() + settings.getDay3Min()) / 2 + "°" + unit;
        } else {
            // In this branch every value, current and daily midpoints alike, passes through
            // LauncherUtils.toFahrenheit before it is shown.
            temperature = LauncherUtils.toFahrenheit(settings.getTempCurrent());
            temperatureText = temperature + "°" + unit;
            // The two values are averaged first and the midpoint is converted afterwards.
            rangeOne = LauncherUtils.toFahrenheit((settings.getDay1Max() + settings.getDay1Min()) / 2) + "°" + unit;
            rangeTwo = LauncherUtils.toFahrenheit((settings.getDay2Max() + settings.getDay2Min()) / 2) + "°" + unit;
            rangeThree = LauncherUtils.toFahrenheit((settings.getDay3Max() + settings.getDay3Min()) / 2) + "°" + unit;
        }
    }
}
