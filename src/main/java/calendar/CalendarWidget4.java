/*
 * Draws a launcher calendar tile. The day of the month is large in the middle, the month sits at
 * top left and the year at bottom right, all over a rounded panel with corner stripes, side bands
 * and a center bar. Layout units are fixed in the constructor from the widget bounds. onDraw
 * rebuilds everything on each pass with one shared Paint and one shared Path. Theme color,
 * typeface and day-change callbacks update fields and redraw only while attached is true. Live
 * text fields start empty and are filled by updateDate, while preview instances show fixed sample
 * text.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.paint.PaintUtils;
import app.drawing.PathSegments;
import app.drawing.StrokeUtils;
import geometry.PathUtils;
import theme.TrigUtils;
import strings.StringUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontApplyListener;
import ui.battery.RefreshTask;
import actions.ClickAction;

import alvaria.scifi.nextronlauncher.Launcher;

public final class CalendarWidget4 extends LauncherWidget implements FontApplyListener {
    public static final int DEFAULT_VALUE = 0;
    public String colorHex;
    public String[] colors;
    public Typeface typeface;
    public String dayOfMonth = "";
    public String monthText = "";
    public String yearText = "";
    /**
     * Fixed once at construction: unitWidth is a 45th of the width and unitHeight a 40th of the
     * height, so a 450 by 400 tile gives 10 for both and a day number at text size 150.
     */
    public final float unitWidth,unitHeight,centerY,left,right,top,bottom;
    public final Path path;
    public Calendar calendar;
    public Date date;
    public SimpleDateFormat dateFormat;
    public String dayText;
    public final TextPaint textPaint37;
    public final Paint paint33;
    /**
     * Gates the invalidate calls in the theme, typeface and day callbacks; it is only ever set for
     * non-preview instances.
     */
    public boolean attached = false;
    public final boolean preview;
    public CalendarWidget4(Context context, LauncherItem item, boolean edit,boolean preview) {
        super(context, item);
        this.preview = preview;

        // The width and height are truncated to whole pixels before the unit sizes are derived
        // from them.
        float width = (int) (bounds.width());
        float height = (int) (bounds.height());

        unitWidth = width/45f;
        unitHeight = height/40f;
        paint33 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds.centerX();
        centerY = (int) bounds.centerY();

        left = bounds.left;
        bottom = bounds.bottom;
        top = bounds.top;
        right = bounds.right;

        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;

        // Only index 0 is read in onDraw, as the text color. The theme hex is kept at index 2, and
        // onThemeColor rebuilds the array with the same layout.
        colors = new String[]{"000000", "ffffff", ""+ colorHex, "80000000","cccccc"};

        date = new Date();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayText = dateFormat.format(calendar.getTime());

        textPaint37 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Fixed sample date for the preview
        if (preview){
            dayOfMonth = "15";
            dayText = "15";
            yearText = "2022";
            monthText = "Dec";
        } else {
            // Only non-preview instances respond to clicks.
            setOnClickListener(new ClickAction(6));
        }

    }
    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        // The array is replaced rather than edited, and a redraw happens only once the widget is
        // attached; otherwise the new color shows on the next draw.
        colors = new String[]{"000000", "ffffff", StringUtils.concat("", themeColorHex), "80000000", "cccccc"};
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
    public final void onDayChanged() {
        // Refreshes the text fields first, so the redraw below already shows the new day.
        updateDate();
        if (attached){
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview){
            attached = true;
            // Posts RefreshTask once, 350 ms after attaching, and only for non-preview instances.
            new Handler().postDelayed(new RefreshTask(this,12), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so later callbacks stop requesting redraws.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // Base stroke unit, a 40th of the width: 400 px gives 10, so strokes here are about 3.3
        // px.
        float sw = bounds.width()/40f;
        paint33.setStyle(Paint.Style.FILL);
        paint33.setStrokeWidth(sw/3f);
        // paint33 is shared, so every drawing step resets the style, color and width it relies on
        // instead of inheriting them from the step before.
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance,new StringBuilder("#"), paint33);
        canvas.drawRoundRect(PathUtils.insetStart(bounds,40, bounds.left),PathUtils.insetStart(bounds,40,bounds.top)
                ,PathUtils.insetEnd(bounds,40,bounds.right),PathUtils.insetEnd(bounds,40,bounds.bottom)
                ,iconSize-10,iconSize-10,paint33);

        // Gray strokes for the corner stripes, drawn over the filled panel.
        paint33.setColor(Color.parseColor("#555555"));
        paint33.setStyle(Paint.Style.STROKE);
        paint33.setStrokeWidth(sw/3f);
        bounds.width();

        // Diagonal stripes in the top-left and bottom-right corners
        float pad = sw*2,inc = sw*2;
        // Each stripe goes from the top edge down to the left edge at 45 degrees, with pad
        // stepping by 2sw: for width 400, pad runs 20, 40 … 360, giving 18 lines. The second loop
        // mirrors this from the bottom-right corner.
        while (pad<=bounds.right-bounds.left-sw*3){
            canvas.drawLine(bounds.left+inc+pad,bounds.top+inc,bounds.left+inc,bounds.top+inc+pad,paint33);
            pad+=inc;
        }
        pad = sw*2;
        while (pad<=bounds.right-bounds.left-sw*3){
            canvas.drawLine(bounds.right-inc-pad,bounds.bottom-inc,bounds.right-inc,bounds.bottom-inc-pad,paint33);
            pad+=inc;
        }

        float uW = unitWidth;
        PaintUtils.applyColor(new StringBuilder("#"), colors[0], textPaint37);
        // Text sizes scale with unitWidth only: 15, 10 and 8 units for the day, month and year.
        textPaint37.setTextSize(15 * uW);
        textPaint37.setStyle(Paint.Style.FILL);
        textPaint37.setTextAlign(Paint.Align.CENTER);
        textPaint37.setTypeface(typeface);
        path.reset();
        path.moveTo(left, centerY + unitHeight * 5);
        path.lineTo(right, centerY + unitHeight * 5);
        // Center alignment on a path spanning the whole width centers the number horizontally,
        // with its baseline 5 height units below the middle.
        canvas.drawTextOnPath(dayOfMonth, path, 0, 0, textPaint37);

        textPaint37.setTextAlign(Paint.Align.LEFT);
        textPaint37.setTextSize(10 * uW);
        path.reset();
        path.moveTo(left + 3 * uW, top + unitHeight * 9);
        path.lineTo(right, top + unitHeight * 9);
        // Left-aligned month starting 3 width units in, with its baseline 9 height units below the
        // top.
        canvas.drawTextOnPath(monthText, path, 0, 0, textPaint37);

        textPaint37.setTextAlign(Paint.Align.RIGHT);
        textPaint37.setTextSize(8 * uW);
        path.reset();
        path.moveTo(left, bottom - unitHeight * 3);
        path.lineTo(right - 3 * uW, bottom - unitHeight * 3);
        // Right-aligned year ending 3 width units before the right edge, with its baseline 3
        // height units above the bottom.
        canvas.drawTextOnPath(yearText, path, 0, 0, textPaint37);

        paint33.setStyle(Paint.Style.STROKE);
        paint33.setStrokeWidth(1.1f*uW);
        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance,new StringBuilder("#"), paint33);
        // Outlines the same inset rectangle as the filled panel, using corner radius iconSize-6
        // instead of iconSize-10.
        canvas.drawRoundRect(PathUtils.insetStart(bounds,40, bounds.left),PathUtils.insetStart(bounds,40,bounds.top)
                ,PathUtils.insetEnd(bounds,40,bounds.right),PathUtils.insetEnd(bounds,40,bounds.bottom)
                ,iconSize-6,iconSize-6,paint33);


        app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance,PaintUtils.newColorBuilder(paint33,Paint.Style.FILL,"#"), paint33);
        // Each side band is 7.5% of the width minus two 40ths: for width 400 that is 0.075 × 380 =
        // 28.5 px, growing inward from the left and right insets.
        canvas.drawRect(PathUtils.insetStart(bounds,40,bounds.left) ,PathSegments.bandTop(bounds, 40, 6,bounds.centerY())
                ,PathUtils.insetStart(bounds,40,bounds.left)+(0.075f*(bounds.width()-2*(bounds.width()/40f)))
                ,PathSegments.bandBottom(bounds, 40, 6,bounds.centerY()),paint33);
        canvas.drawRect(PathUtils.insetEnd(bounds,40,bounds.right)
                ,PathSegments.bandTop(bounds,40, 6,bounds.centerY())
                ,PathUtils.insetEnd(bounds,40,bounds.right)-(0.075f*(bounds.width()-2*(bounds.width()/40f)))
                ,PathSegments.bandBottom(bounds,40, 6, bounds.centerY()),paint33);

        paint33.setStrokeWidth(uW*2);
        // Horizontal bar across the middle, one width unit short of each edge and two units thick.
        canvas.drawLine(left+uW,centerY,right-uW,centerY,paint33);
        StrokeUtils.applyStroke(paint33,1.1f*uW,"#000000");
        // Smaller rectangles at inset 35 with a black value passed to applyStroke, each 3% of the
        // same reduced width (11.4 px for width 400).
        canvas.drawRect(PathUtils.insetStart(bounds,35,bounds.left) ,PathSegments.bandTop(bounds, 40, 5,bounds.centerY())
                ,PathUtils.insetStart(bounds,35,bounds.left)+(0.03f*(bounds.width()-2*(bounds.width()/40f)))
                ,PathSegments.bandBottom(bounds, 40, 5,bounds.centerY()),paint33);
        canvas.drawRect(PathUtils.insetEnd(bounds,35,bounds.right)
                ,PathSegments.bandTop(bounds,40, 5,bounds.centerY())
                ,PathUtils.insetEnd(bounds,35,bounds.right)-(0.03f*(bounds.width()-2*(bounds.width()/40f)))
                ,PathSegments.bandBottom(bounds,40, 5, bounds.centerY()),paint33);

        // Drawn last so the edit handle sits above everything else.
        drawEditHandle(canvas);
    }


    @Override
    public final void layout() {
        // Marks this widget as a calendar type for the launcher base class.
        widgetType = WidgetType.CALENDER;
    }

    public final void updateDate(){
        // Month and year come from the current time through formatCurrentDate, for example "MMM"
        // and "yyyy" patterns.
        monthText = LauncherUtils.formatCurrentDate("MMM");
        LauncherUtils.formatCurrentDate("EE");
        yearText = LauncherUtils.formatCurrentDate("yyyy");
        date = new Date();
        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
        dayText = dateFormat.format(calendar.getTime());
        calendar.setTime(date);
        String todayString = dateFormat.format(calendar.getTime());
        // Redraws only when the trimmed day text differs from the day formatted from date; this
        // invalidate is not gated by attached.
        if (dayText != null && !dayText.trim().equals(todayString.trim())){
            invalidate();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // "dd" pads single-digit days, so the 5th shows as "05" here while dayText holds "5";
        // onDraw shows this padded value.
        dayOfMonth = LauncherUtils.formatCurrentDate("dd");

    }
}
