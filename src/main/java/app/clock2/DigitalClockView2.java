/*
 * Draws a launcher clock widget as an outlined, translucently filled frame with rows of small
 * slanted markers, then writes hours:minutes, an AM/PM marker and seconds along horizontal paths.
 * All geometry is scaled from the widget bounds to a 32 by 40 unit grid computed once in the
 * constructor. updateTime fills the text fields that onDraw reads. The theme-color, typeface and
 * minute callbacks request a redraw only while animating is set, which onAttachedToWindow sets for
 * non-preview widgets and onDetachedFromWindow clears.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;

import app.drawing.PathSegments;
import app.drawing.PathSteps;

import app.geometry.PathUtils;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.battery.RefreshTask;
import ui.callbacks.FontSwitchListener;

import java.util.Calendar;

import weather.data.LauncherItem;

public final class DigitalClockView2 extends LauncherWidget implements FontSwitchListener {
    public static final int DEFAULT_MODE = 0;
    public final boolean preview;
    public final float unit_width;
    public final float unit_height;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF clipRect = new RectF();
    /**
     * Palette indexed by onDraw: 1 is white, 2 is yellow, and slots 3 and 4 are filled from the
     * theme color with an alpha prefix.
     */
    public final String[] colors = {"#000000", "#FFFFFF", "#FFFF00", null, null};
    public final float centerX;
    public final float centerY;
    public final float leftEdge;
    public final float rightEdge;
    public RefreshTask ticker;
    public Handler handler;
    public final Context context;
    public String hourText = "";
    public String minuteText = "";
    public String hourPattern = "";
    public String amPmText = "";
    public String secondText = "";
    public Calendar calendar;
    public boolean detached = false;
    public boolean animating = false;
    public String accentColor;
    public Typeface typeface;

    /**
     * Grid units come from the bounds, so width 320 and height 400 give unit_width 10 and
     * unit_height 10. The preview field takes viewOnly, not isPreview.
     */
    public DigitalClockView2(Context context, LauncherItem item, boolean isPreview, boolean viewOnly) {
        super(context, item);
        this.context = context;
        preview = viewOnly;


        int width = (int) bounds.width();
        int height = (int) bounds.height();

        unit_width = width / 32f;
        unit_height = height / 40f;
        // Casting to int drops the fraction, so a center at 160.5 is stored as 160.0.
        centerX = (int) bounds.centerX();
        centerY = (int) bounds.centerY();
        leftEdge = bounds.left;
        rightEdge = bounds.right;


        //Initializations
        accentColor = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.currentTypeface;

        // Prefixing a six-digit hex color makes an #AARRGGBB string for Color.parseColor. Accent
        // "00FFCC" gives "#8000FFCC" at about half opacity and "#2600FFCC" at about 15 percent.
        colors[3] = "#80" + accentColor;
        colors[4] = "#26" + accentColor;
        if(!viewOnly){
            // Only live widgets get a click handler. The view-only branch instead shows fixed
            // sample text, because updateTime has not run yet.
            setOnClickListener(new LauncherClickListener(context, 17));
        }else{
            hourText="09";
            minuteText="15";
            amPmText="am";
            secondText="15";
        }

    }

    @Override
    public final void layout() {
        widgetType = WidgetType.DIGITAL_CLOCK;
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // Both derived slots must be rebuilt here, since onDraw reads only colors[3] and
        // colors[4], not accentColor.
        accentColor = themeColorHex;
        colors[3] = "#80" + accentColor;
        colors[4] = "#26" + accentColor;

        if (animating) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {

        this.typeface = typeface;

        if (animating) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {

        updateTime();


        if (animating) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // The flag is cleared before the superclass call so it is already false during attach
        // handling.
        detached = false;
        super.onAttachedToWindow();
        // Preview widgets never set animating or start a ticker, so they keep the sample text from
        // the constructor.
        if(!preview) {
            animating = true;
            handler = new Handler();
            ticker = new RefreshTask(this, 25);
            // Calling run() directly starts the refresh task at once instead of waiting for a
            // first post.
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // With animating false, the theme, typeface and minute callbacks stop calling invalidate.
        animating = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit_width/5f);
        paint.setColor(Color.parseColor(colors[2]));
        paint.setColor(Color.parseColor(colors[2]));

        clipRect.set(bounds.left-unit_width*15f, bounds.top, bounds.left+unit_width*4f, bounds.bottom);

        paint.setColor(Color.parseColor(colors[1]));
        path.reset();
        path.moveTo(unit_width*4f, (float)(bounds.bottom - unit_height*2.5));
        path.lineTo(centerX - unit_width*5f, (float)(bounds.bottom - unit_height*2.5));
        path.lineTo(centerX - unit_width*4f, bounds.bottom - unit_height*4f);

        //upper middle - right
        path.lineTo(rightEdge - unit_width*8f, bounds.bottom - unit_height*4f);
        // The returned x-coordinate is kept as innerRight. It sets the bottom and top inner
        // corners and the right end of the seconds text.
        float innerRight = PathUtils.lineToThenInset(bounds.bottom, unit_height * 2.5f, path, rightEdge - unit_width*7f, rightEdge, unit_width*4f);
        path.lineTo(innerRight, (bounds.bottom - unit_height * 2.5f));
        path.lineTo(rightEdge - unit_width*2f, (bounds.bottom - unit_height * 2.5f));

        path.lineTo(rightEdge - unit_width* 0.5f, bounds.bottom - unit_height*4f);

        PathSegments.lineToScaled(unit_height, 7f, bounds.top, path, rightEdge - unit_width* 0.5f);

        path.lineTo(innerRight, bounds.top + unit_height * 0.5f);
        path.lineTo(rightEdge - unit_width* 7f, bounds.top + unit_height * 0.5f);
        path.lineTo(rightEdge - unit_width*8f, bounds.top + unit_height * 2f);
        // The x returned by the helper becomes the x of the next lineTo, so the helper's own
        // segment and this line are added in that order.
        path.lineTo(PathSteps.lineToThenInset(unit_height * 2f, bounds.top, path, rightEdge-unit_width*14f, rightEdge, unit_width*15f), bounds.top + unit_height * 0.5f);
        PathSteps.lineToBasePlus(unit_height * 0.5f, bounds.top, path, unit_width*4f);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[4]));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor(colors[1]));
        // White rule across the top-left, from 2 to 17 units in at 1.5 unit heights down.
        canvas.drawLine(bounds.left + unit_width * 2f, (float) (1.5 * unit_height) + bounds.top, bounds.left + unit_width * 17f, (float) (1.5 * unit_height) + bounds.top, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(colors[2]));

        // The int counter is truncated after each float step. With left 0 and unit 10 it visits
        // 40, 50, 60, 70 and 80, giving five yellow markers.
        for (int i = (int) (bounds.left + unit_width * 4f); i <= bounds.left + unit_width*8f; i +=unit_width) {

            path.reset();
            path.moveTo(i, bounds.top + unit_height * 2.5f);
            path.lineTo((float) (i - 0.45*unit_width), bounds.top + unit_height * 2.5f);
            path.lineTo(i, bounds.top + unit_height * 4.5f);
            PathSteps.lineToBasePlus(unit_height * 4.5f, bounds.top, path, (float) (i + 0.45*unit_width));
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit_width/3f);
        // Yellow top-right rule, drawn thicker at a third of a unit.
        canvas.drawLine(rightEdge - unit_width*8f, bounds.top + unit_height, rightEdge - unit_width*14f, bounds.top + unit_height, paint);

        paint.setColor(Color.parseColor(colors[1]));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit_width/2f);


        //rhombus - lower
        for (int i = (int) (bounds.left + unit_width * 4f); i <= bounds.left + unit_width*8f; i +=unit_width) {

            path.reset();
            path.moveTo(i, bounds.bottom - unit_height*2f);
            path.lineTo((float) (i - 0.45*unit_width), bounds.bottom - unit_height*2f);
            path.lineTo(i, bounds.bottom - unit_height*0.5f);
            PathUtils.lineToBaseMinus(bounds.bottom, unit_height*0.5f, path, (float) (i + 0.45*unit_width));
            canvas.drawPath(path, paint);
        }

        // Runs right to left. With right 320 and unit 10 it starts at 288 and stops at 250, so it
        // draws at 288, 278, 268 and 258 and mirrors the slant with +0.45 then -0.45.
        for (int i = (int) (bounds.right - unit_width * 3.2f); i >= (int) (bounds.right - unit_width*7f); i -=unit_width) {

            path.reset();
            path.moveTo(i, bounds.bottom - unit_height*3.5f);
            path.lineTo((float) (i + 0.45*unit_width), bounds.bottom - unit_height*3.5f);
            path.lineTo(i, bounds.bottom - unit_height*5f);
            PathUtils.lineToBaseMinus(bounds.bottom, unit_height*5f, path, (float) (i - 0.45*unit_width));
            canvas.drawPath(path, paint);

        }

        //rhombus - upper
        paint.setColor(Color.parseColor(colors[2]));
        paint.setStyle(Paint.Style.FILL);

        // Starts 2.5 units in. With right 320 and unit 10 it covers 295 down to 255, five yellow
        // markers on the bottom band.
        for (int i = (int) (bounds.right - unit_width * 5f / 2f); i >= (int) (bounds.right - unit_width*7f); i -=unit_width) {

            path.reset();
            path.moveTo(i, bounds.bottom - unit_height*2f);
            path.lineTo((float) (i + 0.45*unit_width), bounds.bottom - unit_height*2f);
            path.lineTo(i, bounds.bottom - unit_height*0.5f);
            PathUtils.lineToBaseMinus(bounds.bottom, unit_height*0.5f, path, (float) (i - 0.45*unit_width));
            canvas.drawPath(path, paint);

        }

        //Fill with time

        textPaint.setColor(Color.parseColor(colors[1]));
        textPaint.setTextSize(unit_width*10f);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        //Main Time
        path.reset();
        path.moveTo(leftEdge, centerY);
        path.lineTo(rightEdge, centerY);
        // The text is centered on the full-width line at centerY. The vertical offset uses the
        // metrics of paint, not textPaint.
        canvas.drawTextOnPath(hourText+":"+minuteText, path, 0, paint.descent()-paint.ascent(),textPaint);


        textPaint.setTextSize(unit_width *4.5f);
        textPaint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        path.moveTo(leftEdge+3.5f*unit_width, centerY);
        path.lineTo(rightEdge, centerY);
        // Left-aligned 3.5 units in from the left edge and 13 unit heights below center. In
        // 24-hour mode amPmText is empty, so nothing is drawn.
        canvas.drawTextOnPath(amPmText.toUpperCase(), path, 0, 13*unit_height,textPaint);

        textPaint.setTextSize(unit_width *3f);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        path.reset();
        path.moveTo(leftEdge, centerY);
        path.lineTo(innerRight, centerY);
        // Right-aligned so the seconds end at innerRight, 10 unit heights below center.
        canvas.drawTextOnPath(secondText, path, 0, 10*unit_height,textPaint);
        drawEditHandle(canvas);
    }


    /**
     * Reads the current time and the system 24-hour setting on every call. The setting decides
     * both the hour pattern and whether an AM/PM marker is kept. The marker is stored in lowercase
     * and uppercased only when drawn.
     */
    public final void updateTime() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if(DateFormat.is24HourFormat(context)) {
            hourPattern = "HH";
            amPmText = "";
        }
        else {
            hourPattern = "hh";
            amPmText = ((String) DateFormat.format("aa", calendar)).toLowerCase();
        }
        // The pattern is chosen first because hourText depends on it. For 13:05, "HH" gives "13",
        // while "hh" gives "01".
        hourText = (String) DateFormat.format(hourPattern, calendar);
        minuteText = (String) DateFormat.format("mm", calendar);
        secondText = (String) DateFormat.format("ss", calendar);
    }


}
