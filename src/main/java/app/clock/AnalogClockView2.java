/*
 * Draws an analog clock widget with a three-colored outer dial, a segmented seconds ring whose
 * filled part tracks the current second, four hour numerals and three hands that each pass through
 * the center with a short tail. All geometry is fixed in the constructor from one unit, a fortieth
 * of the bounds width. On every frame, onDraw gets hand angles from getSecondsInDegree, which
 * reads the clock through the formatters that onMinuteChanged creates. A preview instance keeps
 * preset angles and starts no ticker, while a live one sets attached and runs a ViewUpdater when
 * it is attached. The theme and minute callbacks redraw only while attached.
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
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;

public final class AnalogClockView2 extends LauncherWidget
    implements FontNameListener
{
    /**
     * Constant set to 0 in the static initializer at the end of the class.
     */
    public static final int ZERO;
    /**
     * When true, the view shows fixed hand angles, gets no click listener and starts no ticker.
     */
    public final boolean preview;
    public final Path path;
    public final float tailLength;
    public final float numberRadius;
    /**
     * Shared result array of getSecondsInDegree, holding the second, minute and hour angles in
     * degrees clockwise from twelve; onDraw reads it through degrees.
     */
    public final float[] handAngles = new float[3];
    /**
     * Scratch angle in radians, rewritten for each numeral and each hand during onDraw.
     */
    public double angle;
    public final float hourRadius;
    public final float minuteRadius;
    public final float secondRadius;
    public final float dialRadius;
    public final float centerX;
    public final float centerY;
    /**
     * Scratch coordinates reused for numeral text positions and, later in onDraw, for the tail end
     * of each hand.
     */
    public float textX;
    public float textY;
    /**
     * Tip of the hand currently being drawn.
     */
    public float handX;
    public float handY;
    /**
     * Base length for all sizes: bounds width / 40, so a 400 pixel wide widget gives 10.
     */
    public final float unit;
    public String colorScheme;
    public final String hourLabel;
    public Date now;
    public int seconds;
    public int minutes;
    public int hours;
    public float degrees[];
    /**
     * Gates invalidate in the theme and minute callbacks; set on attach for live views and cleared
     * on detach.
     */
    public boolean attached = false;
    public boolean detached = false;
    public Handler handler;
    public ViewUpdater ticker;
    public SimpleDateFormat secondsFormat;
    public SimpleDateFormat minutesFormat;
    public SimpleDateFormat hoursFormat;
    public final Paint paint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds;
    public final RectF arcBounds;
    /**
     * Numerals drawn on the face; each value also sets its own angle in onDraw.
     */
    public final int hourMarks[] = {
        3, 6, 9, 12
    };

    public final String accentColor;
    public TextPaint textPaint7;
    public final Typeface typeface;

    public AnalogClockView2(Context context, LauncherItem launcheritem, boolean flag, boolean preview)
    {
        super(context, launcheritem);
        this.preview = preview;
        float width = bounds.width();
        unit = width / 40F;
        textPaint7 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textBounds = new Rect();
        textPaint7 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        accentColor = "ff0000";
        // Worked example with a 400 pixel width: unit is 10, width becomes 395, numberRadius
        // (int)102.7 = 102, secondRadius 98, minuteRadius 79, hourRadius 60, dialRadius 190 and
        // tailLength 20.
        width -= unit / 2.0F;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        numberRadius = (int)(0.26F * width);
        secondRadius = (int)(0.25F * width);
        tailLength = 2.0F * unit;
        hourRadius = unit * 6F;
        minuteRadius = (int)(0.2F * width);
        dialRadius = unit * 19F;
        // hours is still 0 at this point, so hourLabel is "0"; onDraw uses it only to measure text
        // bounds for centering the numerals.
        hourLabel = String.valueOf(hours);
        path = new Path();
        arcBounds = new RectF();
        // The shared Launcher instance is dereferenced for its typeface and theme color, so it has
        // to be set before a view is built.
        Launcher launcher = Launcher.instance;
        launcher.getClass();
        typeface = launcher.typeface;
        colorScheme = Launcher.instance.getThemeColor();
        // Preview angles put the second hand at 120, the minute hand at 60 and the hour hand at
        // 305 degrees. They last because getSecondsInDegree returns the array untouched while the
        // formatters are null.
        if (preview)
        {
            // Fixed hand positions for the preview
            handAngles[0] = 120F;
            handAngles[1] = 60F;
            handAngles[2] = 305F;
        } else
        {
            // Live views get a ClickHandler with the value 10.
            setOnClickListener(new ClickHandler(context, 10));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex)
    {
        // Stored even while detached so that the next draw uses it.
        colorScheme = themeColorHex;
        if (attached)
        {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged()
    {
        // Rebuilding the formatters reads the current default locale; the first call also switches
        // the view from the stored angles to live time.
        createFormatters();
        if (attached)
        {
            invalidate();
        }
    }

    /**
     * Returns handAngles itself; onDraw calls it once per frame.
     */
    public float[] getSecondsInDegree()
    {
        now = Calendar.getInstance().getTime();
        // Before createFormatters has run, the array comes back as is: preset angles for a
        // preview, zeros for a live view.
        if(secondsFormat == null || minutesFormat == null || hoursFormat == null)
        {
            return handAngles;
        }
        seconds = Integer.parseInt(secondsFormat.format(now));
        minutes = Integer.parseInt(minutesFormat.format(now));
        // "hh" yields 01 to 12, so hours never reaches 0, and twelve gives 360 degrees, which
        // points the same way as 0.
        hours = Integer.parseInt(hoursFormat.format(now));
        int s = seconds;
        int m = minutes;
        int h = hours;
        // Seconds take 6 degrees each; minutes take 6 each plus 0.1 per second; hours take 30 each
        // plus 0.5 per minute. At 3:15:30 the angles are 180, 93 and 97.5.
        handAngles[0] = s * 6;
        handAngles[1] = (m * 6) + (0.1F * s);
        handAngles[2] = (30 * h) + (m * 0.5F);
        return handAngles;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A preview draws with fixed angles, never sets attached and creates no ticker.
        if (preview)
        {
            return;
        } else
        {
            attached = true;
            detached = false;
            handler = new Handler();
            // The ViewUpdater is given this view and 4, and is started right away with run().
            ticker = new ViewUpdater(this, 4);
            ticker.run();
            return;
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // Clearing attached stops the theme and minute callbacks from invalidating.
        attached = false;
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawLabel(canvas);
        // Every dial stroke uses paint10, so each step sets style, width and color before drawing;
        // the paint is reset at the end of the frame.
        Paint paint = paint10;
        paint.setStrokeWidth(10F);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        degrees = getSecondsInDegree();
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        float unitHalf = unit;
        // Outer dial: three 119 degree arcs with 1 degree gaps, in the theme color, the accent
        // color and the theme color behind a "#70" alpha prefix. Android arc angles start at three
        // o'clock and run clockwise.
        PaintUtils.applyColor(PathSegments.strokeWidthBuilder(paint, unitHalf, "#"), colorScheme, paint);
        float dialRadius = this.dialRadius;
        float centerX = this.centerX;
        float left = centerX - dialRadius;
        float centerY = this.centerY;
        float top = centerY - dialRadius;
        float right = centerX + dialRadius;
        float bottom = centerY + dialRadius;
        canvas.drawArc(left, top, right, bottom, 0.0f, 119.0f, false, paint);
        StringBuilder builder = new StringBuilder("#");
        String accentColor = this.accentColor;
        PaintUtils.applyColor(builder, accentColor, paint);
        canvas.drawArc(left, top, right, bottom, 120.0f, 119.0f, false, paint);
        StringBuilder builder2 = new StringBuilder("#70");
        String colorScheme = this.colorScheme;
        PaintUtils.applyColor(builder2, colorScheme, paint);
        canvas.drawArc(left, top, right, bottom, 240.0f, 119.0f, false, paint);
        paint.setStrokeWidth(5.0f * unitHalf);
        StringBuilder builder3 = new StringBuilder("#");
        PaintUtils.applyColor(builder3, colorScheme, paint);
        // The seconds ring sits 4.5 units inside the dial edge and is drawn with a 5 unit stroke.
        float quarter = 4.5f * unitHalf;
        RectF rectF = this.arcBounds;
        rectF.set(left + quarter, top + quarter, right - quarter, bottom - quarter);
        canvas.drawArc(rectF, 0.0f, 360.0f, false, paint);
        StringBuilder builder4 = new StringBuilder("#");
        builder4.append(accentColor);
        paint.setColor(Color.parseColor(builder4.toString()));
        // Starting at -90 puts the start of the filled arc at twelve, and its sweep equals the
        // second hand angle, so at 15 seconds it covers 90 degrees.
        canvas.drawArc(rectF, -90.0f, this.degrees[0], false, paint);
        // -1 is opaque white and paints the current second as a 6 degree segment; -16777216 below
        // is opaque black, used for the gaps.
        paint.setColor(-1);
        canvas.drawArc(rectF, this.degrees[0] - 90.0f, 6.0f, false, paint);
        paint.setColor(-16777216);
        // Black gaps split the seconds ring into 60 segments
        for (int i = 0; i < 60; i++)
        {
            // Gap i starts at i * 6 - 90.5 and spans 3 degrees; for example, i = 0 covers -90.5 to
            // -87.5.
            canvas.drawArc(rectF, (float) ((i * 6) + -90.5), 3.0f, false, paint);
        }

        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000d0d0d"));
        canvas.drawCircle(this.centerX, this.centerY, 2.0f * unitHalf + this.dialRadius / 2, paint);
        TextPaint textPaint = this.textPaint7;
        // Numerals are 2.5 units tall and white. Their bounds come from hourLabel, so all four
        // numerals share one measured width and height for centering.
        textPaint.setTextSize(2.5f * unitHalf);
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        textPaint.setColor(Color.parseColor("#ffffff"));
        String hourLabel = this.hourLabel;
        textPaint.getTextBounds(hourLabel, 0, hourLabel.length(), textBounds);
        textPaint.setTypeface(this.typeface);
        for (int i = 0; i < hourMarks.length; i++)
        {
            AnalogClockView2 analog2 = this;
            // The angle is (mark - 3) * π/6, so 3 maps to 0 (right), 6 to π/2 (below, since canvas
            // y grows downward), 9 to π and 12 to 3π/2 (above).
            analog2.angle = (hourMarks[i] - 3) * 0.5235987755982988D;
            double offset = PaintUtils.offsetX(unitHalf, 4.0F, 10.0F, centerX);
            // Half the measured width is subtracted and half the height added, which roughly
            // centers the numeral on its point at numberRadius; the x base comes from
            // PaintUtils.offsetX rather than centerX.
            analog2.textX = (int)(Math.cos(analog2.angle) * analog2.numberRadius + offset - textBounds.width() / 2);
            analog2.textY = (int)(analog2.centerY + (Math.sin(analog2.angle) * analog2.numberRadius) + textBounds.height() / 2);
            canvas.drawText(String.valueOf(hourMarks[i]), analog2.textX, analog2.textY, textPaint);
        }

        // Each hand is drawn from its short tail through the center to its tip
        AnalogClockView2 analog2 = this;
        // Converts to radians of (180 - degrees): an hour hand at 97.5 degrees gives 82.5 degrees,
        // about 1.44 radians. The helpers then place the tip at hourRadius and the tail at
        // tailLength.
        analog2.angle = (double)(180F - analog2.degrees[2]) * 3.1415926535897931D / 180D;
        analog2.handX = (float)PaintUtils.sinPoint(analog2.angle, hourRadius, analog2.centerX);
        analog2.handY = (float)TrigUtils.cosPoint(analog2.angle, hourRadius, analog2.centerY);
        analog2.textX = (float)PaintUtils.sinTail(analog2.angle, tailLength, analog2.centerX);
        analog2.textY = (float)StringUtils.cosTail(analog2.angle, tailLength, analog2.centerY);
        app.drawing.PaintUtils.setStrokeColor(paint, 9.0F, "#ffffff");
        // Both lines end at the tip, one starting from the tail point and one from the center; the
        // minute and second hands below reuse the color with strokes 5 and 3.
        canvas.drawLine(analog2.textX, analog2.textY, analog2.handX, analog2.handY, paint);
        canvas.drawLine(analog2.centerX, analog2.centerY, analog2.handX, analog2.handY, paint);
        analog2.angle = (double)(180F - analog2.degrees[1]) * 3.1415926535897931D / 180D;
        analog2.handX = (float)PaintUtils.sinPoint(analog2.angle, minuteRadius, analog2.centerX);
        analog2.handY = (float)TrigUtils.cosPoint(analog2.angle, minuteRadius, analog2.centerY);
        analog2.textX = (float)PaintUtils.sinTail(analog2.angle, tailLength, analog2.centerX);
        analog2.textY = (float)StringUtils.cosTail(analog2.angle, tailLength, analog2.centerY);
        // Only the width changes for the minute hand; color and style carry over from the hour
        // hand.
        paint.setStrokeWidth(5F);
        canvas.drawLine(analog2.textX, analog2.textY, analog2.handX, analog2.handY, paint);
        canvas.drawLine(analog2.centerX, analog2.centerY, analog2.handX, analog2.handY, paint);
        analog2.angle = (double)(180F - analog2.degrees[0]) * 3.1415926535897931D / 180D;
        analog2.handX = (float)PaintUtils.sinPoint(analog2.angle, secondRadius, analog2.centerX);
        analog2.handY = (float)TrigUtils.cosPoint(analog2.angle, secondRadius, analog2.centerY);
        analog2.textX = (float)PaintUtils.sinTail(analog2.angle, tailLength, analog2.centerX);
        analog2.textY = (float)StringUtils.cosTail(analog2.angle, tailLength, analog2.centerY);
        paint.setStrokeWidth(3F);
        canvas.drawLine(analog2.textX, analog2.textY, analog2.handX, analog2.handY, paint);
        canvas.drawLine(analog2.centerX, analog2.centerY, analog2.handX, analog2.handY, paint);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ffffff"));
        // Center cap: a white disc of 0.8 units with a black dot of 0.4 units on top.
        canvas.drawCircle(analog2.centerX, analog2.centerY, unitHalf * 0.8F, paint);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawCircle(analog2.centerX, analog2.centerY, unitHalf * 0.4F , paint);
        // Resetting the shared paint and path keeps this frame's settings from leaking into the
        // next onDraw.
        paint.reset();
        paint.setAntiAlias(true);
        path.reset();
        drawEditHandle(canvas);
    }

    @Override
    public final void layout()
    {
        // Declares the widget type as ANALOG_CLOCK; no child layout happens here.
        widgetType = WidgetType.ANALOG_CLOCK;
    }

    public final void createFormatters()
    {
        // The patterns "ss", "mm" and "hh" give two-digit seconds, minutes and 12-hour hours,
        // which getSecondsInDegree parses as integers.
        secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }

    static 
    {
        ZERO = 0;
    }
}
