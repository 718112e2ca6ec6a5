/*
 * Draws an analog clock widget: a hatched rounded backdrop, a face ring crossed by an accent line,
 * twelve numerals, hour, minute and second hands, a centre cap, a border and side bars. onDraw
 * calls getSecondsInDegree on every draw. That method writes the time into the shared angles
 * array. Until initFormats has created the three formatters, which happens in onMinuteChanged, the
 * array keeps its preview angles or zeros. Outside preview mode, attaching to a window sets
 * attached, makes a Handler and starts a ClockTicker. The attached flag gates invalidate in the
 * theme and minute callbacks, and detaching clears it.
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

import app.color.ColorUtils;
import app.drawing.PathSegments;
import app.geometry.PathUtils;
import app.paint.PaintUtils;
import app.text.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

public final class AnalogClockView3
        extends LauncherWidget
        implements FontNameListener {

    public static final int MODE_DEFAULT = 0;

    /**
     * Base length for most sizes in onDraw: one forty-fifth of the widget width, so a 450-wide
     * widget gives 10.
     */
    public final float unit;
    /**
     * Hex colour strings without the leading '#', read by index in onDraw: 0 for rim, numerals,
     * hands and cap, 2 for the accent line; onThemeColor rewrites index 2 so it follows
     * accentColor.
     */
    public final String[] colors;
    public final Paint paint;
    public final boolean preview;
    /**
     * Second, minute and hour angles in degrees at indexes 0, 1 and 2; getSecondsInDegree
     * overwrites it in place and returns this same array, so handDegrees points at it too.
     */
    public final float[] angles;
    public Date now;
    public int seconds;
    public int minutes;
    public int hours;
    public float[] handDegrees;
    public SimpleDateFormat secondsFormat;
    public SimpleDateFormat minutesFormat;
    public SimpleDateFormat hoursFormat;
    public String accentColor;
    public final Path path;
    public final Rect textBounds;
    public final float centerX;
    public final float centerY;
    public final float left;
    public final float right;
    public final float secondHandLength;
    public final float hourHandLength;
    public final float minuteHandLength;
    public final TextPaint textPaint;
    public final Typeface typeface;
    /**
     * Built once from hours while that field still holds its default of 0, so the text is "0";
     * onDraw measures it into textBounds.
     */
    public final String hoursLabel;
    public final float numeralRadius;
    public final float faceInset;
    public final int[] numerals;
    public float handEndX;
    public float numeralX;
    public float numeralY;
    public double angle;
    public Handler handler;
    public boolean detached;
    /**
     * Set only between attach and detach of a non-preview view; preview views never set it, so
     * their callbacks never invalidate.
     */
    public boolean attached;
    public androidx.activity.ClockTicker ticker;

    public AnalogClockView3(
            Context context,
            LauncherItem item,
            boolean isLandscape,
            boolean preview) {

        super(context, item);
        this.angles = new float[3];
        this.detached = false;
        this.attached = false;
        this.numerals = new int[]
                {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        this.preview = preview;
        this.unit = this.bounds.width() / 45;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.accentColor = Launcher.instance.getThemeColor();
        new RectF();
        this.textBounds = new Rect();
        this.centerX = this.bounds.centerX();
        this.centerY = this.bounds.centerY();
        this.left = this.bounds.left;
        this.right = this.bounds.right;
        // size is the width less one unit, and the int casts cut the fractional lengths to whole
        // pixels. Example: width 450 gives unit 10, size 440, second hand 132, numeral radius 145
        // (from 145.2) and minute hand 110, while the hour hand is fixed at 8 units, 80.
        float size = this.bounds.width() - this.unit;
        this.secondHandLength = (int) (0.3f * size);
        this.numeralRadius = (int) (0.33f * size);
        this.hourHandLength = this.unit * 8;
        this.minuteHandLength = (int) (0.25f * size);
        // Added to two units to give the face ring radius in onDraw, 170 for a width of 450.
        this.faceInset = this.unit * 15;
        this.typeface = Typeface.DEFAULT;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        this.colors = new String[]
                {"000000", "ffffff", "" + this.accentColor, "80000000", "cccccc"};
        this.hoursLabel = String.valueOf(this.hours);

        // Preview views show a fixed time and get no click handler; these angles stay until
        // initFormats runs.
        if (preview) {
            this.angles[0] = 120f;
            this.angles[1] = 60f;
            this.angles[2] = 305f;
        } else {
            setOnClickListener(new ClickHandler(context, 12));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.accentColor = themeColorHex;
        String colour = "";
        // Index 2 feeds the horizontal accent line, so the next draw picks up the new theme.
        this.colors[2] = StringUtils.concat(colour, this.accentColor);
        // Only an attached non-preview view redraws at once; otherwise the change shows at the
        // next draw.
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // Recreating the formatters is what lets getSecondsInDegree read the clock; before the
        // first call it returns the stored angles unchanged.
        initFormats();
        if (this.attached) {
            invalidate();
        }
    }

    /**
     * Reads the current 12-hour hour, minute and second and turns them into dial angles, each hand
     * also advancing with the next smaller unit. Example for 3:15:30: second 6*30 = 180, minute 90
     * + 3 = 93, hour 90 + 7.5 = 97.5 degrees. An hour of 12 gives 360 or more, which points the
     * same way as 0.
     */
    public float[] getSecondsInDegree() {
        this.now = Calendar.getInstance().getTime();
        // A missing formatter means initFormats has not run, so the earlier or preview angles come
        // back as they are.
        if (secondsFormat == null ||
                minutesFormat == null ||
                hoursFormat == null) {
            return this.angles;
        }
        // Each format gives a two-digit string such as "07", which parseInt reads as 7.
        this.seconds = Integer.parseInt(this.secondsFormat.format(this.now));
        this.minutes = Integer.parseInt(this.minutesFormat.format(this.now));
        this.hours = Integer.parseInt(this.hoursFormat.format(this.now));
        this.angles[0] = 6 * this.seconds;
        this.angles[1] = (6 * this.minutes) + (this.seconds * 0.1f);
        this.angles[2] = (30 * this.hours) + (this.minutes * 0.5f);
        return this.angles;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Preview views return before the flags, Handler and ticker are set, so they never
        // animate.
        if (this.preview) {
            return;
        }
        this.detached = false;
        this.attached = true;
        this.handler = new Handler();
        // A new ticker is made on every attach and started at once with run.
        this.ticker = new androidx.activity.ClockTicker(this, 21);
        this.ticker.run();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing attached keeps the theme and minute callbacks from calling invalidate while off
        // screen.
        this.detached = true;
        this.attached = false;
    }

    /**
     * Paints back to front, so the order of steps matters: backdrop and hatching, face ring and
     * accent line, numerals, hands, centre cap, then border and side bars over everything beneath.
     */
    @Override
    public final void onDraw(Canvas c) {
        super.onDraw(c);
        drawLabel(c);
        this.handDegrees = getSecondsInDegree();

        // baseGap is a fortieth of the width, a different scale from unit, and sets hatch spacing
        // and line width.
        float baseGap = this.bounds.width() / 40;
        float d;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(baseGap / 3f);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), this.paint);
        // Filled backdrop; PathUtils insets each side with a factor of 40, and the corner radius
        // is iconSize minus 10, smaller than the border drawn later.
        c.drawRoundRect(PathUtils.insetStart(this.bounds, 40, this.bounds.left), PathUtils.insetStart(this.bounds, 40, this.bounds.top), PathUtils.insetEnd(this.bounds, 40, this.bounds.right), PathUtils.insetEnd(this.bounds, 40, this.bounds.bottom), this.iconSize - 10, this.iconSize - 10, this.paint);
        this.paint.setColor(Color.parseColor("#555555"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(baseGap / 3f);
        this.bounds.width();
        // Diagonal hatching in the top-left and bottom-right corners
        for (d = 2 * baseGap; d <= (this.bounds.right - this.bounds.left) - (3 * baseGap); d += 2 * baseGap) {
            // Each line joins a point d to the right along the top inset edge with a point d down
            // the left inset edge, giving parallel 45-degree strokes. Example: width 400 gives
            // baseGap 10 and d = 20, 40 … 360, eighteen lines, because 380 passes the 370 limit.
            c.drawLine(this.bounds.left + (2 * baseGap) + d, this.bounds.top + (2 * baseGap), this.bounds.left + (2 * baseGap), this.bounds.top + (2 * baseGap) + d, this.paint);
        }
        for (d = 2 * baseGap; d <= (this.bounds.right - this.bounds.left) - (3 * baseGap); d += 2 * baseGap) {
            // Mirror of the first loop, stepping up and left from the bottom-right inset corner.
            c.drawLine((this.bounds.right - (2 * baseGap)) - d, this.bounds.bottom - (2 * baseGap), this.bounds.right - (2 * baseGap), (this.bounds.bottom - (2 * baseGap)) - d, this.paint);
        }

        this.paint.setStyle(Paint.Style.STROKE);
        ColorUtils.applyColor(PathSegments.withStrokeWidth(this.paint, 2 * this.unit, "#95"), this.colors[0], this.paint);
        // Face ring radius is two units plus faceInset, drawn with a two-unit stroke.
        c.drawCircle(this.centerX, this.centerY, (2 * this.unit) + this.faceInset, this.paint);
        ColorUtils.applyColor(new StringBuilder("#"), this.colors[2], this.paint);
        // Accent line across the width at centre height, one unit in from each side.
        c.drawLine(this.left + this.unit, this.centerY, this.right - this.unit, this.centerY, this.paint);
        ColorUtils.applyColor(new StringBuilder("#"), this.colors[3], this.paint);

        this.textPaint.setTextSize(2.5f * this.unit);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        ColorUtils.applyTextColor(new StringBuilder("#"), this.colors[0], this.textPaint);
        this.textPaint.getTextBounds(this.hoursLabel, 0,
                this.hoursLabel.length(), this.textBounds);
        this.textPaint.setTypeface(this.typeface);

        for (int numeral : this.numerals) {
            // Numeral 3 gets angle 0 and each step adds pi/6 (30 degrees), so 6 gets 3*pi/6 and 12
            // gets 9*pi/6; the offset helpers place the numeral numeralRadius from the centre.
            this.angle = (numeral - 3) * (Math.PI / 6);
            this.numeralX = (float) PaintUtils.cosOffset(this.angle,
                    this.numeralRadius, this.centerX);
            this.numeralY = (float) ColorUtils.sinOffset(this.angle,
                    this.numeralRadius, this.centerY);
            // Each numeral is drawn along a two-unit horizontal path centred on its point; centre
            // alignment with a one-unit vertical offset puts the baseline one unit below the
            // point.
            this.path.reset();
            this.path.moveTo(this.numeralX - this.unit, this.numeralY);
            this.path.lineTo(this.numeralX + this.unit, this.numeralY);
            c.drawTextOnPath(String.valueOf(numeral), this.path, 0f,
                    this.unit, this.textPaint);
        }

        // Hands: angles are measured clockwise from 12 o'clock
        this.paint.setStrokeWidth(8f);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        ColorUtils.applyColor(new StringBuilder("#"), this.colors[0], this.paint);
        // Converting (180 - degrees) to radians, with sine for x and cosine for y, makes 0 degrees
        // give angle pi, sine 0 and cosine -1, which points up on a canvas whose y grows downward;
        // 90 degrees gives sine 1 and points right.
        this.angle = (180f - this.handDegrees[2])
                * (Math.PI / 180f);
        this.handEndX = (float) ColorUtils.sinOffset(this.angle,
                this.hourHandLength, this.centerX);
        float handEndY = (float) PaintUtils.cosOffset(this.angle,
                this.hourHandLength, this.centerY);
        c.drawLine(this.centerX, this.centerY, this.handEndX, handEndY, this.paint);
        // Same conversion for the minute hand, which uses minuteHandLength.
        this.angle = (180f - this.handDegrees[1])
                * (Math.PI / 180f);
        this.handEndX = (float) ColorUtils.sinOffset(this.angle,
                this.minuteHandLength, this.centerX);
        handEndY = (float) PaintUtils.cosOffset(this.angle,
                this.minuteHandLength, this.centerY);
        c.drawLine(this.centerX, this.centerY, this.handEndX, handEndY, this.paint);
        // The second hand is thinner, 6 pixels against 8 for the other two.
        this.paint.setStrokeWidth(6f);
        this.angle = (180f - this.handDegrees[0])
                * (Math.PI / 180f);
        this.handEndX = (float) ColorUtils.sinOffset(this.angle,
                this.secondHandLength, this.centerX);
        handEndY = (float) PaintUtils.cosOffset(this.angle,
                this.secondHandLength, this.centerY);
        c.drawLine(this.centerX, this.centerY, this.handEndX, handEndY, this.paint);

        this.paint.setStrokeCap(Paint.Cap.BUTT);
        ColorUtils.applyColor(new StringBuilder("#"), this.colors[0], this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // A colors[0] disc of 1.4 units under an accent disc of 0.9 units leaves a half-unit rim
        // and covers where the hands meet.
        c.drawCircle(this.centerX, this.centerY, 1.4f * this.unit, this.paint);
        this.paint.setColor(Color.parseColor("#" + this.accentColor));
        c.drawCircle(this.centerX, this.centerY, 0.9f * this.unit, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1.3f * this.unit);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), this.paint);
        // Border over the backdrop edge: same insets, corner radius iconSize minus 6 and a stroke
        // of 1.3 units.
        c.drawRoundRect(PathUtils.insetStart(this.bounds, 40, this.bounds.left), PathUtils.insetStart(this.bounds, 40, this.bounds.top), PathUtils.insetEnd(this.bounds, 40, this.bounds.right), PathUtils.insetEnd(this.bounds, 40, this.bounds.bottom), this.iconSize - 6, this.iconSize - 6, this.paint);
        this.paint.setStrokeWidth(1.1f * this.unit);
        this.paint.setStyle(Paint.Style.FILL);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, new StringBuilder("#"), this.paint);
        float basefloat = PathUtils.insetStart(this.bounds, 40, this.bounds.left);
        // Left side bar: starts at the inset left edge and spans 7.5% of the width less two
        // fortieths; PathSegments gives its top and bottom around centre height. Width 400 gives
        // 0.075*380 = 28.5.
        c.drawRect(basefloat, PathSegments.barTop(this.bounds, 40, 6, this.bounds.centerY()), basefloat + (0.075f * ((this.bounds.width() - ((this.bounds.width() / 40) * 2)))), PathSegments.barBottom(this.bounds, 40, 6, this.bounds.centerY()), this.paint);
        // The right bar mirrors it, measured leftward from the inset right edge.
        c.drawRect(PathUtils.insetEnd(this.bounds, 40, this.bounds.right), PathSegments.barTop(this.bounds, 40, 6, this.bounds.centerY()), PathUtils.insetEnd(this.bounds, 40, this.bounds.right) - (0.075f * ((this.bounds.width() - ((this.bounds.width() / 40) * 2)))), PathSegments.barBottom(this.bounds, 40, 6, this.bounds.centerY()), this.paint);
        this.paint.setColor(Color.parseColor("#000000"));
        // Black inner bars use an inset factor of 35 and 3% of the same span, 11.4 for width 400.
        basefloat = PathUtils.insetStart(this.bounds, 35, this.bounds.left);
        c.drawRect(basefloat, PathSegments.barTop(this.bounds, 40, 5, this.bounds.centerY()), basefloat + (0.03f * ((this.bounds.width() - ((this.bounds.width() / 40) * 2)))), PathSegments.barBottom(this.bounds, 40, 5, this.bounds.centerY()), this.paint);
        c.drawRect(PathUtils.insetEnd(this.bounds, 35, this.bounds.right), PathSegments.barTop(this.bounds, 40, 5, this.bounds.centerY()), PathUtils.insetEnd(this.bounds, 35, this.bounds.right) - (0.03f * ((this.bounds.width() - ((this.bounds.width() / 40) * 2)))), PathSegments.barBottom(this.bounds, 40, 5, this.bounds.centerY()), this.paint);

        // Drawn last so the edit handle stays above the clock.
        drawEditHandle(c);
    }

    @Override
    public final void layout() {
        // Only tags the widget type; all sizes were fixed in the constructor.
        this.widgetType = WidgetType.ANALOG_CLOCK;
    }

    /**
     * 'hh' gives a 12-hour value from 01 to 12, which matches the 30-degrees-per-hour dial; new
     * objects pick up the current default locale.
     */
    public final void initFormats() {
        this.secondsFormat = new SimpleDateFormat("ss", Locale.getDefault());
        this.minutesFormat = new SimpleDateFormat("mm", Locale.getDefault());
        this.hoursFormat = new SimpleDateFormat("hh", Locale.getDefault());
    }
}
