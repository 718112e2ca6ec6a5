/*
 * Draws a launcher clock widget as a framed panel (translucent body, white outline, accent tabs
 * and side wings, chevrons, brackets and tick marks) with the hour, minute and an optional am/pm
 * marker as text. The constructor derives every dimension from the widget bounds in fortieths of
 * its width or height, and onDraw builds each shape in turn on one shared Path and Paint.
 * updateTime turns the current time into the three text fields. onMinuteChanged, the theme-colour
 * callback and the typeface callback change that state and only request a redraw while the widget
 * is attached and not a preview.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;

import java.util.Calendar;

import weather.data.LauncherItem;

import app.drawing.ArcPaths;
import app.drawing.PathSegments;

import app.geometry.PathUtils;

import app.paint.PaintUtils;

import app.util.StringUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.battery.RefreshTask;
import ui.callbacks.FontSwitchListener;

public final class DigitalClockWidget extends LauncherWidget implements FontSwitchListener {

    public static final int ZERO_VALUE = 0;

    public boolean detached = false;
    /**
     * Hour digits drawn by onDraw; updateTime sets them, and the constructor's preview branch
     * fixes them at "09".
     */
    public String hourText = "";
    public final CornerPathEffect cornerEffect;
    public final float right;
    /**
     * Horizontal grid step: bounds width / 40, so a 400 px wide widget gives 10 px. Most
     * horizontal offsets in onDraw are multiples of it, and it is also the corner radius.
     */
    public final float unit;
    public Calendar calendar;
    public final float bottom;

    public String minuteText = "";
    public final float left;
    /**
     * Vertical centre of the bounds, truncated to a whole pixel by the int cast. The hour and
     * minute text lines are placed relative to it.
     */
    public final float baselineY;
    public final float cornerRadius;
    public final Paint paint;
    public String colorHex;
    /**
     * Holds the same value as rowHeight (bounds height / 40). It sizes the frame shapes, while
     * rowHeight places the text.
     */
    public final float cellSize;
    public final float rowHeight;
    /**
     * Six-digit hex colours with no '#': index 0 is white outlines and text, index 1 a fixed
     * accent, index 2 the theme colour. Draw code adds '#' and sometimes an alpha pair such as
     * "80" in front.
     */
    public final String[] colors;
    public String timePattern = "";
    /**
     * One Path that onDraw reuses for every shape, so each shape starts with path.reset() before
     * it is built.
     */
    public final Path path;
    public final Context widgetContext;
    public final TextPaint textPaint;
    public String amPmText = "";
    public Typeface typeface;
    /**
     * In preview mode no click listener or refresh task is set up and attached stays false, so the
     * fixed sample text is never replaced by a redraw.
     */
    public final boolean preview;
    public RefreshTask tickTask;
    /**
     * Gates invalidate() in the callbacks. It is true only between attach and detach of a
     * non-preview widget.
     */
    public boolean attached = false;
    public Handler handler;


    public DigitalClockWidget(Context context, LauncherItem item, boolean isHorizontal, boolean preview) {
        super(context, item);
        this.widgetContext = context;
        this.preview = preview;
        // The 40-part grid keeps the drawing proportional to the bounds. A 400x200 bounds gives
        // unit 10 and rowHeight 5.
        unit = bounds.width() / 40f;
        rowHeight = bounds.height() / 40f;
        cellSize = bounds.height() / 40f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        baselineY = (int) bounds.centerY();
        left = bounds.left;
        bottom = bounds.bottom;
        right = bounds.right;
        cornerRadius = unit;
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        // The rounding radius is twice cornerRadius, so straight path joins are softened by about
        // two units.
        cornerEffect = new CornerPathEffect(cornerRadius * 2);

        colors = new String[]{"FFFFFF", "03cabe", "" + colorHex};

        // A preview shows a fixed 09:15 am and takes no clicks. A live widget gets its text only
        // when updateTime runs.
        if (preview) {
            hourText = "09";
            minuteText = "15";
            amPmText = "am";
        } else {
            setOnClickListener(new LauncherClickListener(context, 16));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The value is a colour, not a font name. It must be 6 hex digits, because colors[2] is
        // parsed on every draw.
        colorHex = themeColorHex;
        colors[2] = StringUtils.concatText("", themeColorHex);
        // The new colour is stored either way, so a detached widget still picks it up on its next
        // draw.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // Refreshes the text fields first so that the invalidate below redraws the new minute.
        updateTime();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the base class attach runs.
        detached = false;
        super.onAttachedToWindow();
        if (!preview) {
            // Only live widgets become attached. The no-argument Handler binds to the calling
            // thread's Looper, and the refresh task is built for this widget and started at once
            // with run().
            attached = true;
            handler = new Handler();
            tickTask = new RefreshTask(this, 26);
            tickTask.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // From here on the callbacks still update fields but no longer request redraws.
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base label is drawn first, so everything below paints over it. drawEditHandle at the
        // end paints on top of all of it.
        drawLabel(canvas);

        Paint.Style fill = Paint.Style.FILL;
        paint.setStyle(fill);
        float halfUnit = unit / 2;
        // The builder returned here has the colour digits appended by applyColor. Color.parseColor
        // reads a two-digit pair after '#' in an eight-digit string as alpha, so "#26" before six
        // digits gives a faint fill.
        StringBuilder fillColor = PathSegments.strokeColorBuilder(paint, halfUnit, "#26");
        PaintUtils.applyColor(fillColor, colors[2], paint);
        paint.setPathEffect(cornerEffect);

        // translucent body of the frame
        path.reset();
        // Helpers that receive the shared path act on it in sequence. Their float results become
        // coordinates of the following lineTo calls, so reordering these steps changes the
        // outline.
        float topX = StringUtils.topArcX(bounds.top, cornerRadius, path, bounds.centerX(), bounds);
        float outerSpan = 14 * unit;
        path.lineTo(topX - outerSpan, bounds.top + cornerRadius);
        // With a 200 px tall widget, cellSize 5 makes notchHalf 30. The straight parts of the left
        // and right edges then run from 30 px above to 30 px below the centre.
        float notchHalf = 6 * cellSize;
        path.lineTo(bounds.left + cornerRadius, bounds.centerY() - notchHalf);
        path.lineTo(bounds.left + cornerRadius, bounds.centerY());
        path.lineTo(bounds.left + cornerRadius, bounds.centerY() + notchHalf);
        path.lineTo(
                StringUtils.bottomArcX(bounds.bottom, cornerRadius, path, bounds.centerX() - outerSpan, bounds, outerSpan),
                bounds.bottom - cornerRadius
        );
        PathSegments.lineToCenterY(bounds, notchHalf, path, bounds.right - cornerRadius);
        path.lineTo(bounds.right - cornerRadius, bounds.centerY());
        path.lineTo(bounds.right - cornerRadius, bounds.centerY() - notchHalf);
        ArcPaths.addTopArc(bounds.top, cornerRadius, path, bounds.centerX() + outerSpan);
        // This fill is drawn with cornerEffect set, so the long polygon gets rounded joins.
        canvas.drawPath(path, paint);

        // outline of the frame
        Paint.Style stroke = Paint.Style.STROKE;
        paint.setStyle(stroke);
        paint.setStrokeWidth(halfUnit);
        paint.setColor(Color.parseColor("#" + colors[0]));
        path.reset();
        // The top outline starts innerGap from the centre on each side. At unit 10 that leaves a
        // 40 px break in the middle of the top edge.
        float innerGap = 2 * unit;
        path.moveTo(bounds.centerX() - innerGap, bounds.top + cornerRadius);
        path.lineTo(bounds.centerX() - outerSpan, bounds.top + cornerRadius);
        PathSegments.lineToCenterYMinus(bounds, notchHalf, path, bounds.left + cornerRadius);
        // The outline is split into four open pieces, each drawn on its own, so the gaps between
        // pieces stay unstroked.
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.left + cornerRadius, bounds.centerY() + notchHalf);
        path.lineTo(
                StringUtils.bottomArcXShift(bounds.bottom, cornerRadius, path, bounds.centerX() - outerSpan, bounds, innerGap),
                bounds.bottom - cornerRadius
        );
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + innerGap, bounds.top + cornerRadius);
        path.lineTo(bounds.centerX() + outerSpan, bounds.top + cornerRadius);
        PathSegments.lineToCenterYMinus(bounds, notchHalf, path, bounds.right - cornerRadius);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - cornerRadius, bounds.centerY() + notchHalf);
        path.lineTo(
                StringUtils.bottomArcX(bounds.bottom, cornerRadius, path, bounds.centerX() + outerSpan, bounds, innerGap),
                bounds.bottom - cornerRadius
        );
        canvas.drawPath(path, paint);

        // accent tabs on the top and bottom edges
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(fill);
        paint.setColor(Color.parseColor(PathSegments.strokeColorBuilder(paint, halfUnit, "#").append(colors[1]).toString()));
        path.reset();
        float shortSpan = 5 * unit;
        float tabStart = StringUtils.topArcX(bounds.top, cornerRadius, path, bounds.centerX() - shortSpan, bounds);
        float midSpan = 11 * unit;
        float tabCorner = StringUtils.topArcOffset(bounds.top, cornerRadius, path, tabStart - midSpan, bounds);
        float tabWidth = 10.5f * unit;
        // Tabs are half a cell deep. At height 200 that is 2.5 px below the inset top or above the
        // inset bottom edge.
        float tabHeight = cellSize / 2;
        PathSegments.lineToPlus(tabHeight, bounds.top, cornerRadius, path, tabCorner - tabWidth);
        float tabInset = 5.5f * unit;
        path.lineTo(bounds.centerX() - tabInset, bounds.top + tabHeight + cornerRadius);
        // Each tab is a closed path filled with the accent colour, and the four are mirror images
        // around the centre lines.
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() - shortSpan, bounds.bottom - cornerRadius);
        float bottomLeftTab = StringUtils.bottomArcXShift(bounds.bottom, cornerRadius, path, bounds.centerX() - midSpan, bounds, tabWidth);
        PathSegments.lineToMinus(bounds.bottom, tabHeight, cornerRadius, path, bottomLeftTab);
        path.lineTo(bounds.centerX() - tabInset, bounds.bottom - tabHeight - cornerRadius);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + shortSpan, bounds.top + cornerRadius);
        float topRightTab = StringUtils.topArcEnd(bounds.top, cornerRadius, path, bounds.centerX() + midSpan, bounds, tabWidth);
        PathSegments.lineToPlus(tabHeight, bounds.top, cornerRadius, path, topRightTab);
        path.lineTo(bounds.centerX() + tabInset, bounds.top + tabHeight + cornerRadius);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.centerX() + shortSpan, bounds.bottom - cornerRadius);
        float bottomRightTab = StringUtils.bottomArcX(bounds.bottom, cornerRadius, path, bounds.centerX() + midSpan, bounds, tabWidth);
        PathSegments.lineToMinus(bounds.bottom, tabHeight, cornerRadius, path, bottomRightTab);
        path.lineTo(bounds.centerX() + tabInset, bounds.bottom - tabHeight - cornerRadius);
        path.close();
        canvas.drawPath(path, paint);

        // accent wings on the left and right sides
        path.reset();
        path.moveTo(bounds.left + cornerRadius, bounds.centerY() - notchHalf);
        // The wings reach from the side notch toward the centre at 16.25 and 15.5 units, dropping
        // 5 and 5.5 cells. A third of the corner radius pulls each point slightly back toward the
        // edge.
        float wingOuter = 16.25f * unit;
        float cornerThird = cornerRadius / 3;
        float wingDrop = cellSize * 5;
        PathSegments.lineToPlus(wingDrop, bounds.top, cornerRadius, path, bounds.centerX() - wingOuter + cornerThird);
        float wingInner = 15.5f * unit;
        float wingDropInner = cellSize * 5.5f;
        PathSegments.lineToPlus(wingDropInner, bounds.top, cornerRadius, path, bounds.centerX() - wingInner + cornerThird);
        float sideInset = 0.9f * unit;
        // sideHalf (6.25 cells) is a quarter cell longer than notchHalf, so the wing's inner edge
        // extends just past the notch on each end.
        float sideHalf = cellSize * 6.25f;
        PathUtils.addLeftArc(bounds.centerY(), sideHalf, path, bounds.left + sideInset + cornerRadius);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.left + cornerRadius, bounds.centerY() + notchHalf);
        PathSegments.lineToMinus(bounds.bottom, wingDrop, cornerRadius, path, bounds.centerX() - wingOuter + cornerThird);
        PathSegments.lineToMinus(bounds.bottom, wingDropInner, cornerRadius, path, bounds.centerX() - wingInner + cornerThird);
        path.lineTo(bounds.left + sideInset + cornerRadius, bounds.centerY() + sideHalf);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - cornerRadius, bounds.centerY() - notchHalf);
        PathSegments.lineToPlus(wingDrop, bounds.top, cornerRadius, path, bounds.centerX() + wingOuter - cornerThird);
        PathSegments.lineToPlus(wingDropInner, bounds.top, cornerRadius, path, bounds.centerX() + wingInner - cornerThird);
        path.lineTo(bounds.right - sideInset - cornerRadius, bounds.centerY() - sideHalf);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - cornerRadius, bounds.centerY() + notchHalf);
        PathSegments.lineToMinus(bounds.bottom, wingDrop, cornerRadius, path, bounds.centerX() + wingOuter - cornerThird);
        PathSegments.lineToMinus(bounds.bottom, wingDropInner, cornerRadius, path, bounds.centerX() + wingInner - cornerThird);
        path.lineTo(bounds.right - sideInset - cornerRadius, bounds.centerY() + sideHalf);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(stroke);
        paint.setStrokeWidth(halfUnit);
        PaintUtils.applyColor(new StringBuilder("#"), colors[0], paint);
        float tickSpan = 4 * unit;
        float tickHalf = 2 * cellSize;

        // chevrons on the left edge, the third one dimmed
        int leftTickX = (int) (halfUnit + bounds.left + cornerRadius);
        // The loop runs on the x position, not on the counter. The counter only picks out the
        // third chevron (index 2), which uses the accent colour at alpha 0x80 instead of the theme
        // colour.
        for (int leftTick = 0; leftTickX <= bounds.left + tickSpan + cornerRadius; leftTick++) {
            if (leftTick == 2) {
                PaintUtils.applyColor(new StringBuilder("#80"), colors[1], paint);
            } else {
                PaintUtils.applyColor(new StringBuilder("#"), colors[2], paint);
            }
            path.reset();
            path.moveTo((float) leftTickX, bounds.centerY() - tickHalf);
            // Each chevron points inward, one unit deep and tickHalf (two cells) tall above and
            // below the centre.
            path.lineTo(leftTickX + unit, bounds.centerY());
            path.lineTo((float) leftTickX, bounds.centerY() + tickHalf);
            canvas.drawPath(path, paint);
            // The x position is truncated to an int after each step, so chevrons sit on whole
            // pixels.
            leftTickX = (int) StringUtils.nextPosition(unit, 3, 2, (float) leftTickX);
        }

        // chevrons on the right edge, the third one dimmed
        int rightTickX = (int) (bounds.right - halfUnit - cornerRadius);
        // Mirror of the left loop: it counts down from the right inset edge and stops once x falls
        // below right minus four units and the corner radius.
        for (int rightTick = 0; rightTickX >= bounds.right - tickSpan - cornerRadius; rightTick++) {
            if (rightTick == 2) {
                PaintUtils.applyColor(new StringBuilder("#80"), colors[1], paint);
            } else {
                PaintUtils.applyColor(new StringBuilder("#"), colors[2], paint);
            }
            path.reset();
            path.moveTo((float) rightTickX, bounds.centerY() - tickHalf);
            path.lineTo((float) rightTickX - unit, bounds.centerY());
            path.lineTo((float) rightTickX, bounds.centerY() + tickHalf);
            canvas.drawPath(path, paint);
            rightTickX = (int) PaintUtils.previousPosition(unit, 3, 2, (float) rightTickX);
        }

        // inner brackets
        paint.setStyle(stroke);
        paint.setStrokeWidth(halfUnit);
        // The "#80" prefix draws the brackets in the theme colour at about half opacity.
        paint.setColor(Color.parseColor("#80" + colors[2]));
        // The corner effect was cleared by the earlier reset() and is set again so the bracket
        // bends are rounded.
        paint.setPathEffect(cornerEffect);
        path.reset();
        float bracketNear = 9 * unit;
        PathSegments.moveToPlus(tickHalf, bounds.top, cornerRadius, path, bounds.centerX() - bracketNear);
        float bracketFar = 13 * unit;
        PathSegments.lineToPlus(tickHalf, bounds.top, cornerRadius, path, bounds.centerX() - bracketFar);
        float bracketInset = cornerRadius * 3 / 4;
        // Brackets run from 9 to 13 units out from the centre and then bend down to the side
        // notch. They are inset innerGap plus three quarters of the corner radius from the outer
        // edge.
        PathSegments.lineToCenterYMinus(bounds, notchHalf, path, innerGap + bounds.left + bracketInset);
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveToMinus(bounds.bottom, tickHalf, cornerRadius, path, bounds.centerX() - bracketNear);
        PathSegments.lineToMinus(bounds.bottom, tickHalf, cornerRadius, path, bounds.centerX() - bracketFar);
        PathSegments.lineToCenterY(bounds, notchHalf, path, innerGap + bounds.left + bracketInset);
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveToPlus(tickHalf, bounds.top, cornerRadius, path, bounds.centerX() + bracketNear);
        PathSegments.lineToPlus(tickHalf, bounds.top, cornerRadius, path, bounds.centerX() + bracketFar);
        PathSegments.lineToCenterYMinus(bounds, notchHalf, path, bounds.right - innerGap - bracketInset);
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveToMinus(bounds.bottom, tickHalf, cornerRadius, path, bounds.centerX() + bracketNear);
        PathSegments.lineToMinus(bounds.bottom, tickHalf, cornerRadius, path, bounds.centerX() + bracketFar);
        PathSegments.lineToCenterY(bounds, notchHalf, path, bounds.right - innerGap - bracketInset);
        canvas.drawPath(path, paint);


        // Reset again so the tick lines below start without a path effect.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(stroke);
        paint.setColor(Color.parseColor(PathSegments.strokeColorBuilder(paint, halfUnit, "#").append(colors[2]).toString()));

        float markX = 8.5f * unit;
        float markLength = cellSize * 3;
        float dashStart = 8 * unit;
        float dashEnd = 7 * unit;

        // Short vertical marks at ±8.5 units run from the tab depth to three cells in from the
        // edge. The horizontal dashes that follow span 7 to 8 units out at tickHalf depth,
        // mirrored at the bottom.
        canvas.drawLine(bounds.centerX() - markX,
                tabHeight + bounds.top + cornerRadius,
                bounds.centerX() - markX,
                markLength + bounds.top + cornerRadius,
                paint);

        canvas.drawLine(bounds.centerX() - dashStart,
                bounds.top + tickHalf + cornerRadius,
                bounds.centerX() - dashEnd,
                bounds.top + tickHalf + cornerRadius,
                paint);

        canvas.drawLine(bounds.centerX() + markX,
                tabHeight + bounds.top + cornerRadius,
                bounds.centerX() + markX,
                markLength + bounds.top + cornerRadius,
                paint);

        canvas.drawLine(bounds.centerX() + dashStart,
                bounds.top + tickHalf + cornerRadius,
                bounds.centerX() + dashEnd,
                bounds.top + tickHalf + cornerRadius,
                paint);

        canvas.drawLine(bounds.centerX() - markX,
                bounds.bottom - tabHeight - cornerRadius,
                bounds.centerX() - markX,
                bounds.bottom - markLength - cornerRadius,
                paint);

        canvas.drawLine(bounds.centerX() - dashStart,
                bounds.bottom - tickHalf - cornerRadius,
                bounds.centerX() - dashEnd,
                bounds.bottom - tickHalf - cornerRadius,
                paint);

        canvas.drawLine(bounds.centerX() + markX,
                bounds.bottom - tabHeight - cornerRadius,
                bounds.centerX() + markX,
                bounds.bottom - markLength - cornerRadius,
                paint);

        canvas.drawLine(bounds.centerX() + dashStart,
                bounds.bottom - tickHalf - cornerRadius,
                bounds.centerX() + dashEnd,
                bounds.bottom - tickHalf - cornerRadius,
                paint);

        // This paint set-up is not used by any drawing that follows. All text below is drawn with
        // textPaint.
        paint.setColor(Color.parseColor("#" + colors[1]));
        paint.setStyle(stroke);
        paint.setStrokeWidth(unit / 4);
        textPaint.setColor(Color.parseColor("#" + colors[0]));
        // Digits are 15 units tall, and CENTER alignment centres each string on the length of its
        // path.
        textPaint.setTextSize(unit * 15);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        float hourY = baselineY - rowHeight;
        // The hour path starts bracketNear (9 units) left of the bounds, so its midpoint, and the
        // hour text, shift 4.5 units left. At unit 10 that is 45 px.
        path.moveTo(left - bracketNear, hourY);
        path.lineTo(right, hourY);
        canvas.drawTextOnPath(hourText, path, 0, 0, textPaint);
        path.reset();
        float minuteY = baselineY + 11 * rowHeight;
        path.moveTo(left, minuteY);
        // The minute path extends 9 units past the right edge instead, shifting the minutes 4.5
        // units right and 11 rows below the centre.
        path.lineTo(bracketNear + right, minuteY);
        canvas.drawTextOnPath(minuteText, path, 0, 0, textPaint);
        // The am/pm marker is five units tall. In 24-hour mode it is an empty string, so nothing
        // is drawn.
        textPaint.setTextSize(shortSpan);
        path.reset();
        float amPmY = bottom - rowHeight * 3;
        path.moveTo(left, amPmY);
        path.lineTo(right, amPmY);
        // updateTime stores the marker in lower case, and it is upper-cased only here at draw
        // time.
        canvas.drawTextOnPath(amPmText.toUpperCase(), path, 0, 0, textPaint);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Tags the widget with the DIGITAL_CLOCK type. This method sets nothing else.
        this.widgetType = WidgetType.DIGITAL_CLOCK;
    }

    public final void updateTime() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // This follows the device's 12/24-hour setting at each call, so a change of setting shows
        // up at the next update.
        if (DateFormat.is24HourFormat(widgetContext)) {
            timePattern = "HH";
            amPmText = "";
        } else {
            timePattern = "hh";
            // The "aa" pattern yields the am/pm marker for the calendar's time, stored in lower
            // case.
            amPmText = ((String) DateFormat.format("aa", calendar)).toLowerCase();
        }
        // "HH" gives 00-23 and "hh" gives 01-12, both zero-padded. For example, 14:05 in 12-hour
        // mode yields "02", "05" and "pm", drawn as PM.
        hourText = (String) DateFormat.format(timePattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
    }
}
