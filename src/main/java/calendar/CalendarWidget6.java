/*
 * Draws a launcher calendar tile. onDraw layers a translucent cut-corner backdrop, broken outline
 * strokes, filled tabs and side wedges, rows of chevrons, an inner frame and small marks, then
 * centres the day, the weekday/month line and the year. Sizes come from the bounds width through
 * padding and tickUnit (width / 40) and from lineUnit (height / 30). The four texts are filled
 * only by updateDate, which onDayChanged calls, while theme colour and typeface callbacks swap the
 * palette or font. Every callback asks for a redraw only while attached, and only a non-preview
 * instance ever sets attached; a preview shows fixed sample texts and installs no click action.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import actions.ClickAction;

import app.drawing.DrawUtils;
import app.drawing.PathSegments;
import app.paint.PaintUtils;

import geometry.PathUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;

import util.StringUtils;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

// Calendar widget showing the day, weekday, month and year inside a decorated frame
public final class CalendarWidget6 extends LauncherWidget implements FontApplyListener {
    public static final int MODE_NONE = 0;
    /**
     * One thirtieth of the bounds height, truncated to a whole number before it is stored. It sets
     * the day text baseline, so a 300 px tall widget gives 10 and a baseline 140 px below the top.
     */
    public final float lineUnit;
    /**
     * Bounds width captured at construction. The three text sizes in onDraw scale from this stored
     * value, not from the current bounds.
     */
    public final float viewWidth;
    /**
     * Hex colour without a leading '#'. onDraw builds "#15" + accentColor for Color.parseColor,
     * which throws IllegalArgumentException unless the result has six or eight hex digits, so this
     * must be exactly six digits.
     */
    public String accentColor;
    /**
     * Index 0 is white, used for outlines and chevron setup; index 1 is teal, used by the tabs,
     * wedges and the highlighted chevron; index 2 is the accent, used by the backdrop, chevrons,
     * inner frame and marks. onDraw reads all three, so the length and order must stay.
     */
    public String[] colorPalette;
    public Typeface typeface;
    /**
     * Width divided by 40, the same value padding gets, but used for vertical sizes such as the
     * side band, chevron height and tab depth.
     */
    public final float tickUnit;
    public String monthText;
    public String weekdayText;
    public String dayText;
    public String yearText;
    /**
     * Inset of every frame shape from the bounds edge.
     */
    public final float padding3;
    /**
     * Gates invalidate in the three callbacks. It turns true only when a non-preview widget is
     * attached and false on detach.
     */
    public boolean attached;
    public final boolean previewMode;
    /**
     * One path and one paint are reused for every shape on every frame. Each shape therefore
     * starts with path.reset, and each group sets the paint properties it needs.
     */
    public final Path drawPath;
    public final Paint fillPaint;
    public final TextPaint textPaint43;
    public final CornerPathEffect cornerEffect;
    public final DashPathEffect dashEffect;
    /**
     * Unpadded day-of-month digits, used only by updateDate to detect a day rollover; onDraw never
     * draws it.
     */
    public String dayOfMonthText;
    public Date currentDate;
    public Calendar calendar;
    public SimpleDateFormat dateFormat;

    /**
     * Sizes are fixed here from super.bounds, so they rely on the superclass constructor having
     * set bounds. previewMode takes the viewOnly argument. Outside preview mode the four texts
     * stay empty until updateDate runs.
     */
    public CalendarWidget6(Context context, LauncherItem areaItem, boolean isPreview, boolean viewOnly) {
        super(context, areaItem);
        monthText = "";
        weekdayText = "";
        dayText = "";
        yearText = "";
        attached = false;
        this.context = context;
        this.previewMode = viewOnly;
        viewWidth = (float)super.bounds.width();
        lineUnit = (int) (super.bounds.height() / 30.0f);
        // padding3 reads padding before the next line assigns width / 40, so it halves whatever
        // padding holds at this point. Swapping these two lines changes every frame inset in
        // onDraw.
        padding3 = padding / 2;
        // With a 400 px wide widget padding becomes 10, so offsets such as padding * 14 in onDraw
        // put the edge notches 140 px from the centre.
        padding = viewWidth / 40.0f;
        accentColor = Launcher.instance.getThemeColor();
        colorPalette = new String[]{"FFFFFF", "03cabe", accentColor + ""};
        tickUnit = super.bounds.width() / 40.0f;
        textPaint43 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawPath = new Path();
        // Dash and gap are each one third of padding, with a phase of 1.
        dashEffect = new DashPathEffect(new float[]{padding / 3.0f, padding / 3.0f}, 1.0f);
        typeface = Launcher.instance.typeface;
        currentDate = new Date();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayOfMonthText = dateFormat.format(calendar.getTime());
        // Rounding radius of two paddings, about 20 px on a 400 px wide widget. It is set on the
        // paint for the backdrop, the outline and the inner frame.
        cornerEffect = new CornerPathEffect(2.0f * padding);
        // Preview tiles show fixed sample texts in the same shapes updateDate produces.
        if (previewMode) {
            monthText = "12";
            dayText = "15";
            dayOfMonthText = "15";
            weekdayText = "Mon";
            yearText = "2022";
        }
        else {
            // Only live widgets react to taps; the code 12 is handed to ClickAction unchanged.
            setOnClickListener(new ClickAction(12));
        }
    }
    @Override
    public final void onThemeColor(String themeColorHex) {
        accentColor = themeColorHex;
        colorPalette = new String[]{"FFFFFF", "03cabe", StringUtils.joinStrings("", themeColorHex)};
        if (attached) {
            invalidate();
        }
    }
    @Override
    public final void onTypeface(Typeface font) {
        this.typeface = font;
        if (attached) {
            invalidate();
        }
    }
    @Override
    public final void onDayChanged() {
        updateDate();
        if (attached) {
            invalidate();
        }
    }
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!previewMode) {
            // new Handler() binds to the looper of the calling thread, which for attach is the UI
            // thread, and runs the RefreshTask 350 ms later. Preview widgets skip both the flag
            // and the task.
            attached = true;
            (new Handler()).postDelayed(new RefreshTask(this, 17), 350L);
        }
    }
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so that callbacks arriving while off-screen skip invalidate.
        attached = false;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is drawn first, so every shape below paints over it.
        drawLabel(canvas);
        Paint paint = fillPaint;
        Paint.Style fillStyle = Paint.Style.FILL;
        paint.setStyle(fillStyle);
        // Backdrop colour: the "#26" prefix carries an alpha byte of 0x26, about 15% opacity, in
        // front of the accent hex.
        PaintUtils.setPrefixedColor(PathSegments.scaledStrokeBuilder(padding, 2.0f, paint, "#26"), colorPalette[2], paint);
        CornerPathEffect cornerPathEffect = cornerEffect;
        paint.setPathEffect(cornerPathEffect);
        Path path = drawPath;
        path.reset();
        RectF bounds = super.bounds;
        float inset = padding3;
        float x;

        // Translucent background shape
        x = StringUtils.moveToBelowTop(bounds.top, inset, path, bounds.centerX(), bounds);
        path.lineTo(x - padding * 14.0f, bounds.top + inset);
        // Half-height of the side band. The backdrop's left and right edges run straight between
        // centerY - sideOffset and centerY + sideOffset, and the outline leaves this band open. On
        // a 400 px wide widget it is 60 px.
        float sideOffset = tickUnit * 6.0f;
        path.lineTo(bounds.left + inset, bounds.centerY() - sideOffset);
        path.lineTo(bounds.left + inset, bounds.centerY());
        path.lineTo(bounds.left + inset, bounds.centerY() + sideOffset);
        x = StringUtils.lineToAboveBottom(bounds.bottom, inset, path, bounds.centerX() - padding * 14.0f, bounds);
        path.lineTo(padding * 14.0f + x, bounds.bottom - inset);
        PathSegments.lineToBelowCenterY(bounds, sideOffset, path, bounds.right - inset);
        path.lineTo(bounds.right - inset, bounds.centerY());
        path.lineTo(bounds.right - inset, bounds.centerY() - sideOffset);
        DrawUtils.lineToBelow(bounds.top, inset, path, padding * 14.0f + bounds.centerX());
        canvas.drawPath(path, paint);

        // Outline
        Paint.Style strokeStyle = Paint.Style.STROKE;
        // The outline is stroked as four separate pieces. Each leaves a gap two paddings wide at
        // the top and bottom centre, and the side band between centerY - sideOffset and centerY +
        // sideOffset stays open for the wedges and chevrons.
        paint.setStyle(strokeStyle);
        paint.setColor(Color.parseColor(PathSegments.scaledStrokeBuilder(padding, 2.0f, paint, "#").append(colorPalette[0]).toString()));
        path.reset();
        x = StringUtils.moveToBelowTop(bounds.top, inset, path, bounds.centerX() - padding * 2.0f, bounds);
        path.lineTo(x - padding * 14.0f, bounds.top + inset);
        PathSegments.lineToAboveCenterY(bounds, sideOffset, path, bounds.left + inset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.left + inset, bounds.centerY() + sideOffset);
        x = StringUtils.lineToAboveBottom(bounds.bottom, inset, path, bounds.centerX() - padding * 14.0f, bounds);
        path.lineTo(x - padding * 2.0f, bounds.bottom - inset);
        // The value drawPathAndReset returns is used as x for the next piece, so reordering these
        // calls moves where that piece starts.
        x = StringUtils.drawPathAndReset(canvas, path, paint, bounds);
        x = StringUtils.moveToBelowTop(bounds.top, inset, path, padding * 2.0f + x, bounds);
        path.lineTo(padding * 14.0f + x, bounds.top + inset);
        PathSegments.lineToAboveCenterY(bounds, sideOffset, path, bounds.right - inset);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - inset, bounds.centerY() + sideOffset);
        x = StringUtils.lineToAboveBottom(bounds.bottom, inset, path, padding * 14.0f + bounds.centerX(), bounds);
        path.lineTo(padding * 2.0f + x, bounds.bottom - inset);
        canvas.drawPath(path, paint);

        // Filled tabs at the top and bottom
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(fillStyle);
        paint.setColor(Color.parseColor(PathSegments.scaledStrokeBuilder(padding, 2.0f, paint, "#").append(colorPalette[1]).toString()));
        path.reset();
        // Each tab is a closed shape built by a chain of helpers, and each returned x feeds the
        // next offset. The tabs are drawn top-left, bottom-left, top-right, then bottom-right, and
        // halfTick sets how far the slanted end dips from the edge.
        x = StringUtils.moveToBelowTop(bounds.top, inset, path, bounds.centerX() - padding * 5.0f, bounds) - padding * 11.0f;
        x = StringUtils.lineToBelowTop(bounds.top, inset, path, x, bounds) - padding * 10.5f;
        float halfTick = tickUnit / 2.0f;
        PathSegments.y(halfTick, bounds.top, inset, path, x);
        path.lineTo(bounds.centerX() - padding * 5.5f, bounds.top + halfTick + inset);
        path.close();
        x = StringUtils.drawPathAndReset(canvas, path, paint, bounds) - padding * 5.0f;
        x = StringUtils.moveToAboveBottom(bounds.bottom, inset, path, x, bounds) - padding * 11.0f;
        x = StringUtils.lineToAboveBottom(bounds.bottom, inset, path, x, bounds) - padding * 10.5f;
        PathSegments.A(bounds.bottom, halfTick, inset, path, x);
        path.lineTo(bounds.centerX() - padding * 5.5f, bounds.bottom - halfTick - inset);
        path.close();
        x = StringUtils.drawPathAndReset(canvas, path, paint, bounds);
        x = StringUtils.moveToBelowTop(bounds.top, inset, path, padding * 5.0f + x, bounds);
        x = StringUtils.lineToBelowTop(bounds.top, inset, path, padding * 11.0f + x, bounds);
        PathSegments.y(halfTick, bounds.top, inset, path, padding * 10.5f + x);
        path.lineTo(padding * 5.5f + bounds.centerX(), bounds.top + halfTick + inset);
        path.close();
        x = StringUtils.drawPathAndReset(canvas, path, paint, bounds);
        x = StringUtils.moveToAboveBottom(bounds.bottom, inset, path, padding * 5.0f + x, bounds);
        x = StringUtils.lineToAboveBottom(bounds.bottom, inset, path, padding * 11.0f + x, bounds);
        PathSegments.A(bounds.bottom, halfTick, inset, path, padding * 10.5f + x);
        path.lineTo(padding * 5.5f + bounds.centerX(), bounds.bottom - halfTick - inset);
        path.close();
        canvas.drawPath(path, paint);

        // Side wedges
        path.reset();
        path.moveTo(bounds.left + inset, bounds.centerY() - sideOffset);
        // A third of the inset. It is added on the left and subtracted on the right, so both sides
        // shift toward the centre by the same amount.
        float flakeShift = inset / 3.0f;
        float flakeDepth = tickUnit * 5.0f;
        PathSegments.y(flakeDepth, bounds.top, inset, path, bounds.centerX() - padding * 16.25f + flakeShift);
        float flakeDepthOuter = tickUnit * 5.5f;
        PathSegments.y(flakeDepthOuter, bounds.top, inset, path, bounds.centerX() - padding * 15.5f + flakeShift);
        // At 6.25 ticks this is a quarter tick longer than sideOffset, so each wedge's return
        // point lies just past the band's end: 62.5 against 60 px when tickUnit is 10.
        float flakeSpan = tickUnit * 6.25f;
        PathUtils.lineToAboveBy(bounds.centerY(), flakeSpan, path, DrawUtils.insetFromLeft(padding, 0.9f, bounds.left, inset));
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.left + inset, bounds.centerY() + sideOffset);
        PathSegments.A(bounds.bottom, flakeDepth, inset, path, bounds.centerX() - padding * 16.25f + flakeShift);
        PathSegments.A(bounds.bottom, flakeDepthOuter, inset, path, bounds.centerX() - padding * 15.5f + flakeShift);
        path.lineTo(DrawUtils.insetFromLeft(padding, 0.9f, bounds.left, inset), bounds.centerY() + flakeSpan);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - inset, bounds.centerY() - sideOffset);
        PathSegments.y(flakeDepth, bounds.top, inset, path, padding * 16.25f + bounds.centerX() - flakeShift);
        PathSegments.y(flakeDepthOuter, bounds.top, inset, path, padding * 15.5f + bounds.centerX() - flakeShift);
        path.lineTo(StringUtils.insetFromRight(padding, 0.9f, bounds.right, inset), bounds.centerY() - flakeSpan);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - inset, bounds.centerY() + sideOffset);
        PathSegments.A(bounds.bottom, flakeDepth, inset, path, padding * 16.25f + bounds.centerX() - flakeShift);
        PathSegments.A(bounds.bottom, flakeDepthOuter, inset, path, padding * 15.5f + bounds.centerX() - flakeShift);
        path.lineTo(StringUtils.insetFromRight(padding, 0.9f, bounds.right, inset), bounds.centerY() + flakeSpan);
        path.close();
        canvas.drawPath(path, paint);

        // Chevron ticks along the left edge; the third one is highlighted
        paint.setStyle(strokeStyle);
        PaintUtils.setPrefixedColor(PathSegments.scaledStrokeBuilder(padding, 2.0f, paint, "#"), colorPalette[0], paint);
        // The x position is truncated to an int on every step, so chevrons land on whole pixels.
        // The loop ends once x passes the limit returned by DrawUtils.insetFromLeft.
        int leftTickX = (int) (padding / 2.0f + bounds.left + inset);
        int leftCount = 0;
        while (true) {
            float chevronX = leftTickX;
            if (!(chevronX <= DrawUtils.insetFromLeft(padding, 4.0f, bounds.left, inset))) {
                break;
            }
            // The colour is set on every pass because only the third chevron (count 2) takes the
            // "#80" half-transparent teal; every other chevron takes the accent.
            if (leftCount == 2) {
                PaintUtils.setPrefixedColor(new StringBuilder("#80"), colorPalette[1], paint);
            } else {
                PaintUtils.setPrefixedColor(new StringBuilder("#"), colorPalette[2], paint);
            }
            path.reset();
            // Each chevron is four ticks tall and one padding wide, with its tip toward the
            // centre. With tickUnit and padding both 10, it runs from centerY - 20 to centerY + 20
            // and its tip sits 10 px inward.
            float chevronHalfHeight = tickUnit * 2.0f;
            path.moveTo(chevronX, bounds.centerY() - chevronHalfHeight);
            path.lineTo(padding + chevronX, bounds.centerY());
            path.lineTo(chevronX, bounds.centerY() + chevronHalfHeight);
            canvas.drawPath(path, paint);
            leftCount++;
            leftTickX = (int) StringUtils.addScaled(padding, 3.0f, 2.0f, chevronX);
        }

        // Chevron ticks along the right edge, mirrored
        int rightTickX = (int) (bounds.right - padding / 2.0f - inset);
        int rightCount = 0;
        while (true) {
            float chevronX = rightTickX;
            // This mirrors the left loop: x moves leftward and stops below the limit returned by
            // StringUtils.insetFromRight.
            if (!(chevronX >= StringUtils.insetFromRight(padding, 4.0f, bounds.right, inset))) {
                break;
            }
            if (rightCount == 2) {
                PaintUtils.setPrefixedColor(new StringBuilder("#80"), colorPalette[1], paint);
            } else {
                PaintUtils.setPrefixedColor(new StringBuilder("#"), colorPalette[2], paint);
            }
            path.reset();
            float chevronHalfHeight = tickUnit * 2.0f;
            path.moveTo(chevronX, bounds.centerY() - chevronHalfHeight);
            // The tip is subtracted here, so right-side chevrons point left, toward the centre.
            path.lineTo(chevronX - padding, bounds.centerY());
            path.lineTo(chevronX, bounds.centerY() + chevronHalfHeight);
            canvas.drawPath(path, paint);
            rightCount++;
            rightTickX = (int) PaintUtils.minusScaled(padding, 3.0f, 2.0f, chevronX);
        }

        // Inner frame
        paint.setStyle(strokeStyle);
        paint.setColor(Color.parseColor(PathSegments.scaledStrokeBuilder(padding, 2.0f, paint, "#80").append(colorPalette[2]).toString()));
        // The corner effect is set again because the earlier reset removed it. The "#80" prefix
        // carries alpha 0x80, about half opacity, for the accent.
        paint.setPathEffect(cornerPathEffect);
        path.reset();
        float doubleTick = tickUnit * 2.0f;
        PathSegments.z(doubleTick, bounds.top, inset, path, bounds.centerX() - padding * 9.0f);
        PathSegments.y(doubleTick, bounds.top, inset, path, bounds.centerX() - padding * 13.0f);
        // Three quarters of the inset plus two paddings places the frame's side points inside the
        // outer outline.
        float frameInset = inset * 3.0f / 4.0f;
        PathSegments.lineToAboveCenterY(bounds, sideOffset, path, padding * 2.0f + bounds.left + frameInset);
        x = StringUtils.drawPathAndReset(canvas, path, paint, bounds) - padding * 9.0f;
        PathSegments.B(bounds.bottom, doubleTick, inset, path, x);
        PathSegments.A(bounds.bottom, doubleTick, inset, path, bounds.centerX() - padding * 13.0f);
        PathSegments.lineToBelowCenterY(bounds, sideOffset, path, DrawUtils.insetFromLeft(padding, 2.0f, bounds.left, frameInset));
        x = StringUtils.drawPathAndReset(canvas, path, paint, bounds);
        PathSegments.z(doubleTick, bounds.top, inset, path, padding * 9.0f + x);
        PathSegments.y(doubleTick, bounds.top, inset, path, padding * 13.0f + bounds.centerX());
        PathSegments.lineToAboveCenterY(bounds, sideOffset, path, StringUtils.insetFromRight(padding, 2.0f, bounds.right, frameInset));
        x = StringUtils.drawPathAndReset(canvas, path, paint, bounds);
        PathSegments.B(bounds.bottom, doubleTick, inset, path, padding * 9.0f + x);
        PathSegments.A(bounds.bottom, doubleTick, inset, path, padding * 13.0f + bounds.centerX());
        PathSegments.lineToBelowCenterY(bounds, sideOffset, path, StringUtils.insetFromRight(padding, 2.0f, bounds.right, frameInset));
        canvas.drawPath(path, paint);

        // Small marks beside the top and bottom tabs
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(strokeStyle);
        paint.setColor(Color.parseColor(PathSegments.scaledStrokeBuilder(padding, 2.0f, paint, "#").append(colorPalette[2]).toString()));
        float tripleTick = tickUnit * 3.0f;
        // Eight short strokes, two beside each tab. Each pair is a vertical tick 8.5 paddings from
        // centre, running from halfTick to tripleTick inside the edge, and a dash from 8 to 7
        // paddings at doubleTick. With padding and tickUnit both 10, the tick is 85 px from centre
        // and spans 5 to 30 px.
        canvas.drawLine(bounds.centerX() - padding * 8.5f, halfTick + bounds.top + inset,
                bounds.centerX() - padding * 8.5f, tripleTick + bounds.top + inset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8.0f, doubleTick + bounds.top + inset,
                bounds.centerX() - padding * 7.0f, doubleTick + bounds.top + inset, paint);
        canvas.drawLine(padding * 8.5f + bounds.centerX(), halfTick + bounds.top + inset,
                padding * 8.5f + bounds.centerX(), tripleTick + bounds.top + inset, paint);
        canvas.drawLine(padding * 8.0f + bounds.centerX(), doubleTick + bounds.top + inset,
                padding * 7.0f + bounds.centerX(), doubleTick + bounds.top + inset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8.5f, bounds.bottom - halfTick - inset,
                bounds.centerX() - padding * 8.5f, bounds.bottom - tripleTick - inset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8.0f, bounds.bottom - doubleTick - inset,
                bounds.centerX() - padding * 7.0f, bounds.bottom - doubleTick - inset, paint);
        canvas.drawLine(padding * 8.5f + bounds.centerX(), bounds.bottom - halfTick - inset,
                padding * 8.5f + bounds.centerX(), bounds.bottom - tripleTick - inset, paint);
        canvas.drawLine(padding * 8.0f + bounds.centerX(), bounds.bottom - doubleTick - inset,
                padding * 7.0f + bounds.centerX(), bounds.bottom - doubleTick - inset, paint);
        DrawUtils.applyColorAndStyle(new StringBuilder("#"), colorPalette[1], paint, strokeStyle);
        paint.setStrokeWidth(padding / 4.0f);
        paint.setColor(Color.parseColor("#15" + accentColor));
        paint.setStyle(strokeStyle);
        paint.setStrokeWidth(2.0f);

        // Date texts
        TextPaint textPaint = textPaint43;
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        // On a 400 px wide widget the day text is 130 px (100 + 30), the weekday line is 40 px and
        // the year is about 33 px.
        textPaint.setTextSize(viewWidth / 4.0f + padding * 3.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        // With lineUnit 10 the day baseline sits 140 px below the top of the bounds.
        float dayBaseline = lineUnit * 14.0f;
        path.moveTo(bounds.left, bounds.top + dayBaseline);
        path.lineTo(bounds.right, bounds.top + dayBaseline);
        canvas.drawTextOnPath(dayText, path, 0.0f, 0.0f, textPaint);
        textPaint.setTextSize(viewWidth / 10.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(bounds.left, bounds.centerY());
        path.lineTo(bounds.right, bounds.centerY());
        // The weekday and month share one line, for example "Mon / 12", 9 paddings below centre;
        // the year sits 15 paddings below centre. With padding 10 those are 90 and 150 px.
        canvas.drawTextOnPath(weekdayText + " / " + monthText, path, 0.0f, padding * 9.0f, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(bounds.left, bounds.centerY());
        path.lineTo(bounds.right, bounds.centerY());
        textPaint.setTextSize(viewWidth / 12.0f);
        canvas.drawTextOnPath(yearText, path, 0.0f, padding * 15.0f, textPaint);
        paint.setStyle(strokeStyle);
        paint.setPathEffect(dashEffect);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#" + accentColor));
        paint.setStyle(strokeStyle);
        drawEditHandle(canvas);
    }
    @Override
    public final void layout() {
        // Only tags the widget type; no measuring or placing happens here.
        this.widgetType = WidgetType.CALENDER;
    }
    /**
     * Rebuilds the date fields from the current time. Callers that need the new texts on screen
     * must invalidate afterwards, as onDayChanged does.
     */
    public final void updateDate() {
        currentDate = new Date();
        // Two readings of now are formatted as day numbers, one from a Calendar made after
        // currentDate and one from currentDate itself. They differ only if midnight passed between
        // the two, and then a redraw is requested at once.
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayOfMonthText = dateFormat.format(calendar.getTime());
        calendar.setTime(currentDate);
        String formattedDay = dateFormat.format(calendar.getTime());
        if(dayOfMonthText != null && !dayOfMonthText.trim().equals(formattedDay.trim())) {
            invalidate();
        }
        // The four texts are formatted with date pattern letters; the constructor's preview
        // samples show the expected shapes, such as "12", "15", "Mon" and "2022". They stay as
        // they are until the next call.
        monthText = LauncherUtils.formatCurrentDate("MM");
        dayText = LauncherUtils.formatCurrentDate("dd");
        weekdayText = LauncherUtils.formatCurrentDate("EE");
        yearText = LauncherUtils.formatCurrentDate("yyyy");
    }
}
