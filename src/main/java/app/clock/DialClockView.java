/*
 * Draws a framed dial clock widget. The constructor derives every length from unit, a fortieth of
 * the bounds width, plus halfUnit insets, while onDraw also uses tickSize, a fortieth of the
 * bounds height, for vertical frame offsets. Each frame, onDraw takes hand angles from
 * getSecondsInDegree and then paints, with the one shared paint11 and path, a cut-corner frame and
 * its accent lines, two bottom panels, a ring of ticks with gaps, decorative arcs and rings, a
 * seconds band, twelve numerals and three round-capped hands. Colors come from the theme color and
 * the six-entry palette. A live view starts a ClockTicker on attach; a preview keeps preset
 * angles.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.drawing.PathSegments;
import app.paint.PaintUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import geometry.TrigUtils;
import util.StringUtils;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

public final class DialClockView extends LauncherWidget
    implements FontNameListener
{

    /**
     * Constant set to 0 in the static initializer.
     */
    public static final int ZERO_VALUE;

    public final boolean preview;
    public final Path path;
    /**
     * The single paint for every shape; onDraw sets style, width, color and cap before each use.
     */
    public final Paint paint11;

    /**
     * Vertical unit, bounds height / 40, recomputed in every onDraw; frame points use it for y
     * offsets while unit covers x.
     */
    public float tickSize;
    public final float numeralRadius;

    /**
     * Scratch angle in radians shared by the ticks, numerals and hands.
     */
    public double angle;
    
    public final float halfUnit;
    
    public final float secondHandLength;
    public final float minuteHandLength;
    public final float hourHandLength;
    
    /**
     * Bounds inset by halfUnit on each side; the frame is laid out against these edges.
     */
    public final float innerLeft;
    public final float innerBottom;
    public final float innerTop;
    public final float innerRight;
    
    /**
     * Outer radius of the seconds band; innerRingRadius is its inner radius, two units smaller.
     */
    public final float dialRadius;
    public final float innerRingRadius;
    public final float centerX;
    public final float centerY;
    /**
     * Scratch point for tick starts and numeral centers; endX holds tick ends and hand tips.
     */
    public float markX;
    public float markY;
    public float endX;
    public final float unit;
    public String colorScheme;
    public final String hoursText;
    
    public int seconds;
    public int minutes;
    /**
     * Holds the array returned by getSecondsInDegree, which is defaultAngles itself.
     */
    public float degrees[];
    public int hours;
    public boolean detached = false;
    /**
     * Second, minute and hour angles in degrees clockwise from twelve; preset for a preview and
     * overwritten with live time once the formatters exist.
     */
    public final float[] defaultAngles = new float[3];
    public Date now;
    public boolean attached = false;
    public Handler handler;
    public androidx.activity.ClockTicker ticker;
    public SimpleDateFormat secondsFormat;
    public SimpleDateFormat minutesFormat;
    public SimpleDateFormat hoursFormat;
    public final RectF arcBounds;
    /**
     * Hex color strings without '#'; onDraw prefixes them with '#' or with an alpha such as "#70"
     * or "#90". Index 2 is used for accents, 3 for the bottom panels and seconds band, and 5 for
     * ticks, numerals and hands.
     */
    public final String palette[];
    /**
     * Numbers drawn around the dial; each value also fixes its own angle.
     */
    public final int numerals[] = {
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 
        11, 12
    };    
	/**
	 * Set once here to white, centered and in the launcher typeface; onDraw still sets size,
	 * style, alignment, color and typeface on every frame.
	 */
	public final TextPaint textPaint8;
    public final Rect textBounds;
    public final Typeface typeface;

    public DialClockView(Context context, LauncherItem launcheritem, boolean flag, boolean preview)
    {
        super(context, launcheritem);
         this.preview = preview;
        unit = bounds.width() / 40F;
        halfUnit = unit / 2.0F;
        paint11 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        colorScheme = Launcher.instance.getThemeColor();
        arcBounds = new RectF();
        textBounds = new Rect();
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        innerLeft = bounds.left + halfUnit;
        innerBottom = bounds.bottom - halfUnit;
        innerTop = bounds.top + halfUnit;
        innerRight = bounds.right - halfUnit;
        // Worked example for 400 × 400 bounds: unit 10, halfUnit 5, rawWidth 380, secondHandLength
        // 109, numeralRadius 101, minuteHandLength 90, hourHandLength 75, dialRadius 145 and
        // innerRingRadius 125. The (int) casts drop fractions before halfUnit is subtracted.
        float rawWidth = bounds.width() - unit - 2.0F * halfUnit;
        secondHandLength = (int)(rawWidth * 0.3F) - halfUnit;
        numeralRadius = (int)(rawWidth * 0.28F) - halfUnit;
        hourHandLength = unit * 8F - halfUnit;
        minuteHandLength = (int)(rawWidth * 0.25F) - halfUnit;
        dialRadius = unit * 15F - halfUnit;
        innerRingRadius = unit * 13F - halfUnit;
        // The shared Launcher instance is dereferenced here for its typeface, so it has to be set
        // before a view is built.
        Launcher launcher = Launcher.instance;
        launcher.getClass();
        typeface = launcher.typeface;
        textPaint8 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint8.setColor(-1);
        textPaint8.setTextAlign(android.graphics.Paint.Align.CENTER);
        textPaint8.setTypeface(typeface);

        palette = (new String[] {
            "1e1e1e", "61646b", "f0cb2f", "b4b9bf", "80b4b9bf", "ffffff"
        });
        // hours is still 0 here, so hoursText is "0".
        hoursText = String.valueOf(hours);
        // Preview angles put the second hand at 120, the minute hand at 60 and the hour hand at
        // 305 degrees; getSecondsInDegree returns them untouched while the formatters are null.
        if(preview)
        {
            // Fixed hand positions for the preview
            defaultAngles[0] = 120F;
            defaultAngles[1] = 60F;
            defaultAngles[2] = 305F;
        } else
        {
            // Live views get a ClickHandler with the value 11.
            setOnClickListener(new ClickHandler(context, 11));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex)
    {
        // Kept even when detached so that the next onDraw picks it up.
        colorScheme = themeColorHex;
        if(attached)
        {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged()
    {
        // The formatters are created here, so live time replaces the stored angles only after the
        // first minute callback; each call reads the current default locale.
        createFormatters();
        if(attached)
        {
            invalidate();
        }
    }

    public float[] getSecondsInDegree()
    {
        now = Calendar.getInstance().getTime();
        // Before createFormatters runs, the stored array comes back as is.
        if (secondsFormat == null || minutesFormat == null || hoursFormat == null)
        {
            return defaultAngles;
        }
        seconds = Integer.parseInt(secondsFormat.format(now));
        minutes = Integer.parseInt(minutesFormat.format(now));
        hours = Integer.parseInt(hoursFormat.format(now));
        int s = seconds;
        int m = minutes;  
        int h = hours;
        // Seconds take 6 degrees each; minutes take 6 each plus 0.1 per second; hours take 30 each
        // plus 0.5 per minute. At 10:20:40 the angles are 240, 124 and 310.
        defaultAngles[0] = s * 6;
        defaultAngles[1] = (m * 6) + (0.1F * s);
        defaultAngles[2] = (m * 0.5F) + (30 * h);
        return defaultAngles;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        
        // A preview stays unattached, so the callbacks never invalidate it and no ticker runs.
        if(preview)
        {
            return;
        }
        else
        {
            detached = false;
            attached = true;
            handler = new Handler();
            // The ticker receives this view and 20, and is started at once with run().
            ticker = new androidx.activity.ClockTicker(this, 20);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Setting attached to false stops the theme and minute callbacks from invalidating.
        detached = true;
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawLabel(canvas);
        degrees = getSecondsInDegree();
        // Recomputed per frame from the height, unlike unit, which was fixed from the width at
        // construction.
        tickSize = bounds.height() / 40F;
        
        Paint paint = paint11;

        // Frame fill: the theme color behind a "#40" alpha prefix.
        PaintUtils.applyColor(new StringBuilder("#40"), colorScheme, paint);
        paint.setStyle(Paint.Style.FILL); 
        paint.setStrokeWidth(unit / 2);
        Path path = this.path;        
        path.reset();
        
        // Frame with cut corners around the dial
        float halfDialTimesKW = 9.5f * unit;
        // Outline: from centerX - 9.5 units along the top to the left notch, a diagonal down to
        // the left side 4.5 ticks below the top, straight down to 4.5 ticks above the bottom, a
        // diagonal in to the bottom-left corner, across, then the mirror image up the right side
        // to centerX + 9.5 units. The contour is never closed, so the fill joins its two ends with
        // a straight line.
        path.moveTo(centerX - halfDialTimesKW, tickSize * 0.5f + innerTop);
        float unitTimesIU = 3.5f * unit;
        float leftNotchX = unitTimesIU + innerLeft;
        path.lineTo(leftNotchX, tickSize * 0.5f + innerTop);
        float pixelHalfUnit = 0.5f * unit;
        float leftEdgeX = pixelHalfUnit + innerLeft;
        PathSegments.lineToBelow(tickSize, 4.5F, innerTop, path, leftEdgeX);
        path.lineTo(leftEdgeX, innerBottom - tickSize * 4.5f);
        float fourPointFiveUnit = 4.5f * unit;
        float leftCornerX = fourPointFiveUnit + innerLeft;
        PathSegments.lineToAbove(tickSize, 0.5F, innerBottom, path, leftCornerX);
        float rightCornerX = innerRight - fourPointFiveUnit;
        path.lineTo(rightCornerX, innerBottom - tickSize * 0.5f);
        float rightEdgeX = innerRight - pixelHalfUnit;
        PathSegments.lineToAbove(tickSize, 4.5F, innerBottom, path, rightEdgeX);
        path.lineTo(rightEdgeX, tickSize * 4.5f + innerTop);
        float rightNotchX = innerRight - unitTimesIU;
        path.lineTo(rightNotchX, tickSize * 0.5f + innerTop);
        PathSegments.lineToBelow(tickSize, 0.5F, innerTop, path, halfDialTimesKW + centerX);
        canvas.drawPath(path, paint);

        Paint.Style style = Paint.Style.STROKE;
        // Switches the paint to stroke in the theme color. The frame path is handed to
        // drawPathBuilder, and the builder it returns then takes palette[2] for the accent lines.
        PaintUtils.applyColor(PaintUtils.styledBuilder(paint, style, "#"), colorScheme, paint);
        StringBuilder builder1 = PathSegments.drawPathBuilder(canvas, path, paint, "#");
        String as[] = palette;
        paint.setColor(Color.parseColor(builder1.append(as[2]).toString()));
        float twoPointFiveUnit = 2.5f * unit;
        float halfTickTop = tickSize * 0.5f + innerTop;
        // The top accents all sit half a tick below innerTop: one centered segment 5 units long
        // and, on each side, segments from 3.5 to 5.5 and from 6.5 to 8.5 units off center.
        canvas.drawLine(centerX - twoPointFiveUnit, halfTickTop, twoPointFiveUnit + centerX, halfTickTop, paint);
        float leftGapX = centerX - unitTimesIU;
        float fivePointFiveUnit = 5.5f * unit;
        canvas.drawLine(leftGapX, halfTickTop, centerX - fivePointFiveUnit, halfTickTop, paint);
        float sixPointFiveUnit = 6.5f * unit;
        float eightPointFiveUnit = 8.5f * unit;
        canvas.drawLine(centerX - sixPointFiveUnit, halfTickTop, centerX - eightPointFiveUnit, halfTickTop, paint);
        float rightGapX = unitTimesIU + centerX;
        canvas.drawLine(rightGapX, halfTickTop, fivePointFiveUnit + centerX, halfTickTop, paint);
        canvas.drawLine(sixPointFiveUnit + centerX, halfTickTop, eightPointFiveUnit + centerX, halfTickTop, paint);
        // Each bottom corner gets the frame's diagonal plus a shorter parallel one that starts 2.5
        // ticks up and ends 2.5 units in.
        canvas.drawLine(leftEdgeX, innerBottom - tickSize * 4.5f, leftCornerX, innerBottom - tickSize * 0.5f, paint);
        canvas.drawLine(rightEdgeX, innerBottom - tickSize * 4.5f, rightCornerX, innerBottom - tickSize * 0.5f, paint);
        canvas.drawLine(leftEdgeX, innerBottom - tickSize * 2.5f, twoPointFiveUnit + innerLeft, innerBottom - tickSize * 0.5f, paint);
        canvas.drawLine(rightEdgeX, innerBottom - tickSize * 2.5f, innerRight - twoPointFiveUnit, innerBottom - tickSize * 0.5f, paint);
        PaintUtils.applyColor(new StringBuilder("#"), as[3], paint);
        // Two bottom panels are filled with palette[3]. Each one starts at a bottom corner, rises
        // to 1.7 ticks above innerBottom at the notch x, runs toward the center to 4.5 units from
        // it, and drops back to the 3.5 unit gap.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        PathSegments.moveToAbove(tickSize, 0.5F, innerBottom, path, leftCornerX);
        path.lineTo(leftNotchX, innerBottom - tickSize * 1.7f);
        PathSegments.lineToAbove(tickSize, 1.7F, innerBottom, path, centerX - fourPointFiveUnit);
        StringUtils.endAbove(tickSize, 0.5F, innerBottom, path, leftGapX);
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveToAbove(tickSize, 0.5F, innerBottom, path, rightCornerX);
        path.lineTo(rightNotchX, innerBottom - tickSize * 1.7f);
        PathSegments.lineToAbove(tickSize, 1.7F, innerBottom, path, fourPointFiveUnit + centerX);
        StringUtils.endAbove(tickSize, 0.5F, innerBottom, path, rightGapX);
        canvas.drawPath(path, paint);
        paint.setStyle(style);
        float thinStroke = unit / 5;
        // Ticks are a fifth of a unit wide, in palette[5].
        paint.setStrokeWidth(thinStroke);
        paint.setColor(Color.parseColor("#" + as[5]));
        // Ticks around the dial, leaving out some angle ranges
        for (int tickAngle = 0; tickAngle <= 360; tickAngle = (int) (tickAngle + 2.0F))
        {
            // Ticks are kept every 2 degrees from 30 to 130, 150 to 210 and 230 to 330 inclusive,
            // which leaves gaps at 132 to 148, 212 to 228 and from 332 round to 28.
            if (tickAngle >= 30 && (tickAngle <= 130 || tickAngle >= 150) && (tickAngle <= 210 || tickAngle >= 230) && tickAngle <= 330)
            {
                path.reset();
                // The tick angle goes to the helpers in plain radians, without the 180 degree
                // shift applied to the hand angles.
                double tickRadians = tickAngle * 3.1415926535897931D / 180D;
                angle = tickRadians;
                // Each tick runs radially one unit long, from dialRadius + 4 units - halfUnit in
                // to dialRadius + 3 units - halfUnit; with unit 10 that is 180 down to 170.
                double outerRadius = 4.0F * unit + dialRadius - halfUnit;
                markX = (float)PaintUtils.sinPoint(tickRadians, outerRadius, centerX);
                markY = (float)TrigUtils.cosPoint(angle, outerRadius, centerY);
                path.moveTo(markX, markY);
                angle = tickRadians;
                double innerRadius = 3.0F * unit + dialRadius - halfUnit;
                endX = (float)PaintUtils.sinPoint(tickRadians, innerRadius, centerX);
                float endY = (float)TrigUtils.cosPoint(angle, innerRadius, centerY);
                path.lineTo(endX, endY);
                canvas.drawPath(path, paint);
            }
        }
        float doubleUnit = unit * 2F;
        paint.setStrokeWidth(doubleUnit + 6F);
        PaintUtils.applyColor(new StringBuilder("#70"), as[2], paint);
        // The arc ring sits one unit plus one pixel outside dialRadius and is stroked 2 units + 6
        // pixels wide in palette[2] at "#70" alpha.
        arcBounds.set(centerX - dialRadius - unit - 1.0F, centerY - dialRadius - unit - 1.0F, centerX + dialRadius + unit + 1.0F, centerY + dialRadius + unit + 1.0F);
        // arcStart takes 0, 90, 180, 270, 360 and 450, and each arc sweeps 50 degrees; the last
        // two land on the 0 and 90 positions again.
        for (int arcStart = 0; arcStart < 540; arcStart += 90)
        {
            canvas.drawArc(arcBounds, arcStart, 50F, false, paint);
        }
        // A theme-colored circle at dialRadius + 2 units + 5 pixels; widthBuilder receives unit
        // and 4 and supplies the "#" builder.
        paint.setColor(Color.parseColor(PathSegments.widthBuilder(unit, 4.0F, paint, "#").append(colorScheme).toString()));
        canvas.drawCircle(centerX, centerY, doubleUnit + dialRadius + 5F, paint);
        paint.setStrokeWidth(thinStroke);
        // Thin rings mark both edges of the seconds band.
        canvas.drawCircle(centerX, centerY, dialRadius, paint);        
        float radiusStep = innerRingRadius;
        canvas.drawCircle(centerX, centerY, radiusStep, paint);
        paint.setColor(Color.parseColor("#90" + as[3]));
        paint.setStrokeWidth(doubleUnit);
        // Band center radius, halfway between innerRingRadius and dialRadius. The two differ by
        // exactly 2 units, which is the stroke width, so the arc fills the band: with unit 10 the
        // center is 135 and the stroke covers 125 to 145.
        float subRadius = (dialRadius - radiusStep) / 2.0F + radiusStep;
        // Progress starts at twelve (-90) and sweeps the second hand angle; at 45 seconds that is
        // 270 degrees.
        canvas.drawArc(centerX - subRadius, centerY - subRadius, centerX + subRadius, centerY + subRadius, -90F, degrees[0], false, paint);
        PaintUtils.applyColor(new StringBuilder("#"), as[3], paint);
        // A negative sweep draws the 6 degrees just behind the current position, marking the
        // latest second in solid palette[3].
        canvas.drawArc(centerX - subRadius, centerY - subRadius, centerX + subRadius, centerY + subRadius, degrees[0] + -90F, -6F, false, paint);
        TextPaint textPaint = textPaint8;
        textPaint.setTextSize(unit * 2.3F);
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        PaintUtils.applyTextColor(new StringBuilder("#"), as[5], textPaint);
        textPaint.getTextBounds(hoursText, 0, hoursText.length(), textBounds);
        textPaint.setTypeface(typeface);
        for (int hour : numerals)
        {
            // (hour - 3) * π/6 puts 3 at angle 0 and each further hour 30 degrees on; here
            // cosPoint gives x and sinPoint gives y, the reverse of the hand code.
            angle = (hour - 3) * 0.5235987755982988D;
            markX = (float)TrigUtils.cosPoint(angle, numeralRadius, centerX);
            markY = (float)PaintUtils.sinPoint(angle, numeralRadius, centerY);
            path.reset();
            // Each numeral is drawn along a 2 unit horizontal path centered on its point. CENTER
            // alignment centers the text on that point, and a vOffset of unit places it one unit
            // below the path.
            path.moveTo(markX - unit, markY);
            path.lineTo(markX + unit, markY);
            String hourLabel = String.valueOf(hour);
            canvas.drawTextOnPath(hourLabel, path, 0.0F, unit, textPaint);
        }
        // The hour and minute hands are 8 pixel round-capped lines from the center in palette[5];
        // the second hand narrows to 6.
        paint.setStrokeWidth(8F);
        paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        PaintUtils.applyColor(new StringBuilder("#"), as[5], paint);
        // Converts to radians of (180 - degrees): a minute hand at 124 degrees gives 56 degrees,
        // about 0.98 radians.
        angle = (double)(180F - degrees[2]) * 3.1415926535897931D / 180D;
        endX = (float)PaintUtils.sinPoint(angle, hourHandLength, centerX);
        float hourEndY = (float)TrigUtils.cosPoint(angle, hourHandLength, centerY);
        canvas.drawLine(centerX, centerY, endX, hourEndY, paint);
        angle = (double)(180F - degrees[1]) * 3.1415926535897931D / 180D;
        endX = (float)PaintUtils.sinPoint(angle, minuteHandLength, centerX);
        float minuteEndY = (float)TrigUtils.cosPoint(angle, minuteHandLength, centerY);
        canvas.drawLine(centerX, centerY, endX, minuteEndY, paint);
        paint.setStrokeWidth(6F);
        angle = (double)(180F - degrees[0]) * 3.1415926535897931D / 180D;
        endX = (float)PaintUtils.sinPoint(angle, secondHandLength, centerX);
        float secondEndY = (float)TrigUtils.cosPoint(angle, secondHandLength, centerY);
        canvas.drawLine(centerX, centerY, endX, secondEndY, paint);
        // The cap goes back to BUTT so that the next frame's strokes start square.
        paint.setStrokeCap(android.graphics.Paint.Cap.BUTT);
        PaintUtils.applyColor(new StringBuilder("#"), as[2], paint);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        // Center hub: a palette[2] disc of 1.4 units under a theme-colored disc of 0.9 units.
        canvas.drawCircle(centerX, centerY, 1.4F * unit, paint);
        paint.setColor(Color.parseColor("#" + colorScheme));
        canvas.drawCircle(centerX, centerY, unit * 0.9F, paint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout()
    {
        // Declares the type as ANALOG_CLOCK, the same type as the other clock widget.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void createFormatters()
    {
        // "hh" is the 12-hour field, 01 to 12, so twelve o'clock yields 360 degrees, which points
        // the same way as 0.
        secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }

    static
    {
        ZERO_VALUE = 0;
    }
}
