/*
 * Draws a digital clock as two sets of three concentric, open ring arcs in the theme colour. The
 * left set holds the hour and the right set the minutes, with seconds in white between them.
 * onDraw recomputes padding, unitSize and the three radii on every pass from the bounds, then
 * reuses one RectF and one Path for every arc and text line. updateTime fills all three strings
 * from a fresh Calendar. The theme, font and minute callbacks redraw while detached is false,
 * which holds from construction and after each attach, preview widgets included.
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

import java.util.Calendar;

import weather.data.LauncherItem;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.battery.LauncherClickListener;

import ui.callbacks.FontSwitchListener;

public final class RingClockView extends LauncherWidget implements FontSwitchListener {
    public String formatPattern="";
    public String hourText="";
    public Calendar calendar;
    public float unitSize;
    public final Paint paint39;
    public float radius,innerRadius,smallRadius;
    public final RectF rect;
    public final Path path;
    public static final int DEFAULT_OFFSET = 0;
    public String colorHex;
    public Typeface typeface;
    public final TextPaint textPaint48;
    public final boolean preview;
    public String minuteText="",secondText="";
    /**
     * Created anew and run immediately on each non-preview attach.
     */
    public ViewUpdater ticker;

    public RingClockView(Context context, LauncherItem item, boolean isClockWidget,boolean preview) {
        super(context, item);
        this.preview =preview;
        paint39 = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        rect = new RectF();
        colorHex = Launcher.instance.getThemeColor();
        typeface=Launcher.instance.typeface;

        textPaint48=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Preview shows a fixed 09:15:47 and gets no click listener.
        if(preview){
            hourText = "09";
            minuteText = "15";
            secondText = "47";
        } else {
            setOnClickListener(new LauncherClickListener(context,9));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex=themeColorHex;
        if(!detached)
            invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface=typeface;
        if(!detached)
            invalidate();
    }

    @Override
    public final void onMinuteChanged() {
        updateTime();
        if(!detached)
            invalidate();
    }

    public boolean detached = false;
    public Handler handler;

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        if(!preview ){
            handler = new Handler();
            ticker = new ViewUpdater(this,17);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        paint39.setColor(Color.parseColor("#33"+colorHex));
        paint39.setStyle(Paint.Style.FILL);
        // The background card is inset by half of the padding value as it stands before it is
        // recomputed below.
        canvas.drawRoundRect(bounds.left+padding/2,bounds.top+padding/2,bounds.right-padding/2,bounds.bottom-padding/2, iconSize,iconSize,paint39);

        //arc
        float inset=padding;
        // padding and unitSize are overwritten from the bounds less the previous padding, split
        // into 41 steps across the width and the height; a 410 px tall box with a previous padding
        // of 0 gives a 10 px unit, and radii of 170, 136 and 102.
        padding=(bounds.width()-inset)/41;
        unitSize=(bounds.height()-inset)/41;
        radius=unitSize*17;
        innerRadius=radius*80f/100f;
        smallRadius=radius*60f/100f;
        paint39.setStyle(Paint.Style.STROKE);
        paint39.setStrokeWidth(padding/4f);
        float startAngle=29;
        float sweepAngle=302;
        // The left set is centred radius minus two units left of the widget centre. Starting at 29
        // degrees and sweeping 302 leaves a 58-degree opening from 331 to 29 degrees, facing right
        // toward the other set, because 0 degrees points right and angles grow clockwise.
        rect.set(bounds.centerX()-radius-radius+unitSize*2,bounds.centerY()-radius,bounds.centerX()-radius+unitSize*2+radius,bounds.centerY()+radius);
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#99"+colorHex));
        paint39.setStrokeWidth(padding*0.7f);
        rect.set(bounds.centerX()-radius+unitSize*2-innerRadius,bounds.centerY()-innerRadius,bounds.centerX()-radius+unitSize*2+innerRadius,bounds.centerY()+innerRadius);
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#"+colorHex));
        paint39.setStrokeWidth(padding);
        // Two full-colour highlights drawn at the full padding width on the middle ring cover
        // 280–330 and 30–100 degrees.
        startAngle=280;sweepAngle=50;
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        startAngle=30;sweepAngle=70;
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#99"+colorHex));
        paint39.setStrokeWidth(padding/4f);
        startAngle=29;sweepAngle=302;
        rect.set(bounds.centerX()-radius+unitSize*2-smallRadius,bounds.centerY()-smallRadius,bounds.centerX()-radius+unitSize*2+smallRadius,bounds.centerY()+smallRadius);
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#"+colorHex));
        paint39.setStrokeWidth(padding/2f);
        // The inner ring's highlights cover 29–169 and 210–330 degrees.
        startAngle=29;sweepAngle=140;
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        canvas.drawArc(rect,210,120,false,paint39);
        paint39.setColor(Color.parseColor("#"+colorHex));
        paint39.setStrokeWidth(padding/4f);
        // The right set is centred radius minus two units right of the widget centre, and its
        // 58-degree opening runs from 151 to 209 degrees, facing left.
        startAngle=209;sweepAngle=302;
        rect.set(bounds.centerX()-radius+radius-unitSize*2,bounds.centerY()-radius,bounds.centerX()+radius-unitSize*2+radius,bounds.centerY()+radius);
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#99"+colorHex));
        paint39.setStrokeWidth(padding*0.7f);
        rect.set(bounds.centerX()+radius-unitSize*2-innerRadius,bounds.centerY()-innerRadius,bounds.centerX()+radius-unitSize*2+innerRadius,bounds.centerY()+innerRadius);
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#"+colorHex));
        paint39.setStrokeWidth(padding);
        // drawArc takes start angles modulo 360, so 460 means 100 and this highlight covers
        // 100–150 degrees; the 390 further down likewise means 30.
        startAngle=460;sweepAngle=50;
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        startAngle=210;sweepAngle=70;
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#99"+colorHex));
        paint39.setStrokeWidth(padding/4f);
        startAngle=209;sweepAngle=302;
        rect.set(bounds.centerX()+radius-unitSize*2-smallRadius,bounds.centerY()-smallRadius,bounds.centerX()+radius-unitSize*2+smallRadius,bounds.centerY()+smallRadius);
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        paint39.setColor(Color.parseColor("#"+colorHex));
        paint39.setStrokeWidth(padding/2f);
        startAngle=210;sweepAngle=140;
        canvas.drawArc(rect,startAngle,sweepAngle,false,paint39);
        canvas.drawArc(rect,390,120,false,paint39);

        //TIME
        textPaint48.setTextSize(padding*6f);
        textPaint48.setStyle(Paint.Style.FILL);
        textPaint48.setTextAlign(Paint.Align.CENTER);
        textPaint48.setColor(Color.parseColor("#"+colorHex));
        textPaint48.setTypeface(typeface);
        path.reset();
        // Hour and minute share a text size of six padding units and are each centred across the
        // small-ring diameter of their own set, lowered by 7/3 of the padding.
        path.moveTo(bounds.centerX()-radius+unitSize*2-smallRadius,bounds.centerY());
        path.lineTo(bounds.centerX()-radius+unitSize*2+smallRadius,bounds.centerY());
        canvas.drawTextOnPath(hourText,path,0,padding*7f/3f,textPaint48);
        path.reset();
        path.moveTo(bounds.centerX()+radius-unitSize*2-smallRadius,bounds.centerY());
        path.lineTo(bounds.centerX()+radius-unitSize*2+smallRadius,bounds.centerY());
        canvas.drawTextOnPath(minuteText,path,0,padding*7f/3f,textPaint48);

        //second
        textPaint48.setTextSize(padding*3f);
        textPaint48.setColor(Color.parseColor("#ffffff"));
        path.reset();
        path.moveTo(bounds.centerX()-smallRadius,bounds.centerY());
        path.lineTo(bounds.centerX()+smallRadius,bounds.centerY());
        canvas.drawTextOnPath(secondText,path,0,padding*4f/3f,textPaint48);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.DIGITAL_CLOCK;
    }
    public final void updateTime (){
        // A new Calendar is taken on each call, and the 12- or 24-hour pattern follows the system
        // setting for this context.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if(DateFormat.is24HourFormat(context)){
            formatPattern="HH";
        } else{
            formatPattern="hh";
        }
        secondText=(String) DateFormat.format("ss", calendar);
        hourText=(String) DateFormat.format(formatPattern, calendar);
        minuteText=(String) DateFormat.format("mm", calendar);
    }
}
