/*
 * Draws a weather widget made of a circular dial in a square at the left of the bounds and a
 * notched frame to its right, with the temperature and unit inside the dial and the city and
 * condition in the frame. The constructor fixes the layout metrics from the inherited bounds and
 * reads the theme color and typeface from the launcher. Preview instances get fixed sample text
 * and no click listener. The theme, typeface and weather callbacks store the new value and redraw
 * only while attached. onDraw reuses one Paint, TextPaint, Path and RectF, resetting and
 * recoloring them in sequence, so each section inherits whatever style, width and color the
 * previous calls left behind.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.DelayedRedrawTask;
import app.paint.PaintUtils;
import geometry.TrigUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import util.StringUtils;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

public final class WeatherDialView3 extends LauncherWidget implements FontReadyListener  {

    public static final int DEFAULT_VALUE = 0;

    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final RectF arcBounds;

    public final AppPreferences weatherData;
    public Typeface typeface;

    public String colorHex;

    public String city = "";
    public String condition = "";
    public String unit = "";
    public String temperatureText = "";
    public final float step;
    public float radius;
    public final float iconLeft;
    public final float centerX;
    public final float centerY;

    public final String[]  colors;
    public float tickX;
    public float tickY;
    public float tickEndX;
    public double angle;

    public boolean attached = false;

    public final boolean preview;

    public WeatherDialView3(Context context, LauncherItem widgetInfo, boolean portraitMode, boolean preview) {
        super(context, widgetInfo);
        this.context = context;
        this.preview = preview;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.arcBounds = new RectF();

        // padding scales with width and step with height, so horizontal offsets follow width and
        // vertical offsets follow height; a 400 by 200 bounds gives padding 10 and step 5.
        this.padding = this.bounds.width() / 40f;
        this.step = this.bounds.height() / 40f;

        // One bounds-height to the right of the left edge is the right side of the square that
        // holds the dial, because every dial arc is laid out in a height-by-height box starting at
        // bounds.left.
        this.iconLeft = this.bounds.left + this.bounds.height();
        this.centerX = TrigUtils.rectOffset(this.bounds, 2, this.bounds.left);
        this.centerY = this.bounds.centerY();

        this.weatherData = WeatherManager.getInstance().preferences;
        this.colorHex = Launcher.instance.getThemeColor();
        this.typeface = Launcher.instance.typeface;

        // The two accent colors are stored without a leading '#'; every use passes a StringBuilder
        // that supplies the prefix.
        this.colors = new String[] {"FFFFFF", "FFFF00"};
        // Preview values stand in for loadWeather, which a preview never needs; the sample
        // temperature carries a degree sign that live text from loadWeather does not.
        if(this.preview) {
            this.unit = "C";
            this.city = "New York";
            this.condition = "Clear";
            this.temperatureText = 7 + "\u00B0";

        } else {
            setOnClickListener(new ActionClickListener(3));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        // Changes that arrive before attach are still stored and are picked up by the first draw.
        if(attached)
            invalidate();
    }


    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(attached)
            invalidate();
    }

    @Override
    public final void onWeatherChanged() {
        // The fields are refreshed before invalidate so that the queued redraw reads the new
        // strings.
        loadWeather();
        if(attached)
            invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!this.preview) {
            // Only live widgets set attached, so the callbacks never trigger a redraw on a
            // preview.
            attached = true;
            // Schedules one extra redraw 350 ms after attach on the handler of the current thread.
            new Handler().postDelayed(new DelayedRedrawTask(this, 4), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so callbacks arriving during detach no longer
        // invalidate.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The label is drawn first and drawEditHandle last, so the handle sits on top of every
        // dial and frame element.
        drawLabel(canvas);

        // === Side Column ===
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding/6f);
        path.reset();
        // The arc box is the dial square shifted right by padding; arcTo from 34.5 degrees with a
        // sweep of -69 runs along its right side from lower right to upper right, and the lines
        // that follow trace the frame around the panel before close joins back to the arc start.
        arcBounds.set(this.bounds.left+padding, this.bounds.top, this.bounds.left + this.bounds.height()+padding, this.bounds.bottom);
        path.arcTo(arcBounds, 34.5f, -69f);
        path.lineTo(iconLeft-(padding/2), (float)(bounds.top + (8.5 * step)));
        path.lineTo(iconLeft + (padding*14f), (float)(bounds.top + (8.5 * step)));
        path.lineTo((float)(iconLeft + (padding*15.5)), (float)(bounds.top + (11.5 * step)));
        path.lineTo((float)(bounds.right - (padding*2.0)), (float)(bounds.top + (11.5 * step)));
        path.lineTo((float)(bounds.right - (padding*0.5)), bounds.top + (15f * step));
        path.lineTo((float)(bounds.right - (padding*0.5)), bounds.bottom - (15f * step));
        path.lineTo((float)(bounds.right - (padding*2.0)), (float)(bounds.bottom - (11.5 * step)));
        path.lineTo(iconLeft + (padding*12f), (float)(bounds.bottom - (11.5 * step)));
        path.lineTo((float)(iconLeft + (padding*10.5)), (float)(bounds.bottom - (8.5 * step)));
        path.lineTo(iconLeft-(padding/2), (float)(bounds.bottom - (8.5 * step)));
        path.close();
        PaintUtils.setAlphaColor(new StringBuilder("#4D"),colorHex,paint);
        paint.setStyle(Paint.Style.FILL);
        StringBuilder colorBuilder = LinePathUtils.drawStyleBuilder(canvas, path, paint, Paint.Style.STROKE,  "#");
        PaintUtils.setAlphaColor(colorBuilder, colors[0], paint);
        // Java evaluates arguments first, so drawBuilder draws the path with the color set on the
        // line above, and colors[1] only applies to the drawing that follows.
        PaintUtils.setAlphaColor(LinePathUtils.drawBuilder(canvas, path, paint,  "#"), colors[1], paint);

        paint.setStrokeWidth(padding/5f);
        path.reset();
        path.moveTo(iconLeft + (padding*16f), bounds.top + (13f * step));
        path.lineTo((float)(bounds.right - (padding*3.0)), bounds.top + (13f * step));
        path.lineTo((float)(bounds.right - (padding*1.5)), bounds.top + (16f * step));
        path.lineTo((float)(bounds.right - (padding*1.5)), bounds.bottom - (16f * step));
        CurvePathUtils.applyColorToPath(LinePathUtils.drawBuilder(canvas, path, paint,  "#"), colors[0],paint, path);

        // These points are added to the path handed to applyColorToPath on the line above, with no
        // reset here.
        path.moveTo((float)(bounds.right - (padding*3.5)), bounds.top + (15f * step));
        path.lineTo((float)(bounds.right - (padding*2.5)), bounds.top + (17f * step));
        path.lineTo((float)(bounds.right - (padding*2.5)), bounds.bottom - (17f * step));
        PaintUtils.setAlphaColor(LinePathUtils.drawBuilder(canvas, path, paint,  "#"), colors[1], paint);

        // City Temperature and Location Separator Line
        canvas.drawLine(iconLeft, (float)(bounds.top + (10.5 * step)), (float)(iconLeft + (padding*13.5)), (float)(bounds.top + (10.5 * step)), paint);
        canvas.drawLine((float)(iconLeft + (padding*18.5)), bounds.bottom - (13 * step), (float)(iconLeft + (padding*12.5)), bounds.bottom - (13 * step), paint);

        paint.setStyle(Paint.Style.FILL);

        // Zig-Zag Top Decoration
        for(int i= (int)(iconLeft+(padding*15.75)); i<=iconLeft+(padding*18.5); i=(int)(i+(padding*1.25))){
            path.reset();
            path.moveTo(PaintUtils.offsetX(padding, 3, 4, i),(float)(bounds.top + (padding*3.75)));
            path.lineTo(i,(float)(bounds.top + (padding*3.75)));
            path.lineTo(StringUtils.offsetY(padding, 3, 4, i),(float)(bounds.top + (padding*4.75)));
            path.lineTo(i,(float)(bounds.top + (padding*4.75)));
            path.close();
            canvas.drawPath(path, paint);
        }
        // Zig-Zag Bottom Decoration
        for(int i= (int)(iconLeft+(padding*6f)); i<=iconLeft+(padding*19f); i=(int)(i+(padding*1.5))){
            path.reset();
            path.moveTo(i,(float)(bounds.bottom-(padding*3.75)));
            path.lineTo(i-(padding),(float)(bounds.bottom-(padding*3.75)));
            path.lineTo(i,(float)(bounds.bottom-(padding*4.75)));
            path.lineTo(i+(padding),(float)(bounds.bottom-(padding*4.75)));
            path.close();
            canvas.drawPath(path, paint);
        }

        // Main Column Stripe
        paint.setStyle(Paint.Style.STROKE);
        PaintUtils.setAlphaColor(LinePathUtils.strokeBuilder(padding,3f,paint, "#"), colorHex, paint);
        // This box is the dial square inset by half a padding on every side, so the stripe arcs
        // sit just inside the frame arc.
        arcBounds.set(this.bounds.left+(padding/2), this.bounds.top+(padding/2), this.bounds.left+this.bounds.height()-(padding/2), this.bounds.bottom-(padding/2));
        canvas.drawArc(arcBounds, 220, 44, false, paint);
        canvas.drawArc(arcBounds, 55, 44, false, paint);

        PaintUtils.setAlphaColor(new StringBuilder("#"), colors[0],paint);
        canvas.drawArc(arcBounds, 165, 44, false, paint);
        // A start of 310 with a sweep of 100 wraps past 0 and ends at 50 degrees.
        canvas.drawArc(arcBounds, 310, 100, false, paint);

        PaintUtils.setAlphaColor(new StringBuilder("#"), colors[1],paint);
        canvas.drawArc(arcBounds, 120, 34, false, paint);

        // Outer Circle
        radius = ((this.bounds.height()/2)-padding-(padding/4f));
        paint.setStrokeWidth(padding/5f);
        arcBounds.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
        canvas.drawArc(arcBounds, 70, 84, false, paint);

        // Inner Circle
        PaintUtils.setAlphaColor(LinePathUtils.strokeBuilder(padding,2f,paint, "#"), colors[1], paint);
        // Angles run from 143 to 251 in 6-degree steps, 19 ticks in all, across the left side of
        // the dial. Each tick runs from height/2 minus 1.25 padding in to height/2 minus 1.75
        // padding, so with height 200 and padding 10 it spans radius 87.5 to 82.5.
        for(int i = 143; i <= 255; i+=6) {
            radius = ((this.bounds.height()/2)-padding-(padding/4f));
            angle = i*(Math.PI) / 180f;
            tickX = (float) TrigUtils.polarX(angle, radius, this.centerX);
            tickY = (float) TrigUtils.polarY(angle, radius, this.centerY);
            // radius keeps this shorter value after the loop, and the next section reuses it for
            // its arc box.
            radius = (float)((this.bounds.height()/2)-(padding*1.75));
            tickEndX = (float) TrigUtils.polarX(angle, radius, this.centerX);
            float tickEndY = (float) TrigUtils.polarY(angle, radius, this.centerY);
            canvas.drawLine(tickX, tickY, tickEndX, tickEndY, paint);
        }

        // Most Inner Circle
        paint.setStyle(Paint.Style.STROKE);
        PaintUtils.setAlphaColor(LinePathUtils.strokeBuilder(padding,6f,paint, "#"), colors[1], paint);
        arcBounds.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
        // The two 43-degree arcs start 3 degrees either side of 0, leaving a 6-degree gap at the
        // right of the dial.
        canvas.drawArc(arcBounds, 357, -43, false, paint);
        canvas.drawArc(arcBounds, 3, 43, false, paint);

        // Background Circle
        paint.setStyle(Paint.Style.STROKE);
        radius = ((this.bounds.height()/2)-(padding*2)-(padding/4f));
        PaintUtils.setAlphaColor(LinePathUtils.strokeBuilder(padding,6f,paint, "#"), colors[0], paint);
        arcBounds.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
        // A 300-degree sweep from 350 stops at 290, leaving a 60-degree opening at the upper
        // right.
        canvas.drawArc(arcBounds, 350, 300, false, paint);

        PaintUtils.setAlphaColor(PaintUtils.styleBuilder(paint, Paint.Style.FILL, "#1A"),colorHex,paint);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // Stroke Style Circle
        paint.setStyle(Paint.Style.STROKE);
        radius = ((this.bounds.height()/2)-(padding*3)-(padding/4f));
        PaintUtils.setAlphaColor(LinePathUtils.strokeWidthBuilder(paint,padding,"#80"),colorHex,paint);
        arcBounds.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
        canvas.drawArc(arcBounds, 350, 300, false, paint);
        PaintUtils.setAlphaColor(new StringBuilder("#"),colors[1],paint);
        // This arc runs back from 345 to 295, inside the opening left by the previous arc.
        canvas.drawArc(arcBounds, 345, -50, false, paint);

        // Inner Column Stripe
        PaintUtils.setAlphaColor(PaintUtils.styleBuilder(paint, Paint.Style.STROKE, "#80"),colorHex,paint);
        paint.setStrokeWidth(padding/3f);
        radius = ((float)( (this.bounds.height()/2)-(padding*4.5)));
        arcBounds.set(this.centerX - radius, this.centerY - radius, this.centerX + radius, this.centerY + radius);
        // The loop runs 23 times, from 170 down to -490, drawing 25-degree dashes 30 degrees
        // apart. The dashes cover 685 degrees in total, so the later ones land on top of the
        // earlier ones.
        for(int i = 170; i>= -500; i=i-30){
            PaintUtils.setAlphaColor(new StringBuilder("#80"),colors[0],paint);
            canvas.drawArc(arcBounds, i, -25, false, paint);
        }

        // Temperature
        PaintUtils.setAlphaTextColor(new StringBuilder("#"), colors[0], textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize((float)(padding*2.5));
        textPaint.setTypeface(typeface);
        path.reset();
        path.moveTo((float)(this.centerX-(padding*3.5)), centerY);
        path.lineTo((float)(this.centerX+(padding*3.5)), centerY);
        // The temperature is centered on a 7-padding-wide line through the dial center, and a
        // vOffset of padding moves its baseline below the center.
        canvas.drawTextOnPath(this.temperatureText, path, 0, this.padding, textPaint);

        // Unit
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize((float)(padding*1.2));
        path.reset();
        path.moveTo(this.centerX+(padding*2f), centerY);
        path.lineTo((float)(this.centerX+(padding*3.5)), centerY);
        // The negative vOffset lifts the smaller unit above the center line, just right of the
        // temperature.
        canvas.drawTextOnPath(this.unit, path, 0, -this.padding*1.3f, textPaint);

        // Top Line
        textPaint.setTextSize((float)(padding*1));
        textPaint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        LinePathUtils.moveToScaled(padding,4f,this.bounds.top, path,iconLeft+padding);
        LinePathUtils.lineToScaled(padding,4f,this.bounds.top, path,iconLeft+(padding*20f));

        // City
        textPaint.setTextSize(padding*2f);
        // City and condition share the top path and differ only in vOffset, 3.75 and 7.5 padding
        // below it.
        canvas.drawTextOnPath(this.city, path, padding,(float)(padding*3.75), textPaint);

        // Condition
        canvas.drawTextOnPath(this.condition, path, padding,(float)(padding*7.5), textPaint);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.WEATHER;
    }

    /**
     * Stores only the number; the unit is drawn separately in onDraw. Non-Celsius values pass
     * through LauncherUtils.toFahrenheit first.
     */
    public final void loadWeather() {
        unit = weatherData.getTempUnit();
        city = weatherData.getTempCity();
        condition = weatherData.getTempCondition();
        int temperature = weatherData.getTempCurrent();
        // The comparison ignores case, so "c" also counts as Celsius; a null unit makes
        // equalsIgnoreCase return false and takes the conversion branch.
        if ("C".equalsIgnoreCase(unit)) {
            // temperatureText holds only the number; the degree sign is not added here.
            this.temperatureText = temperature + "";
        } else {
            this.temperatureText = LauncherUtils.toFahrenheit(temperature) + "";
        }
    }
}
