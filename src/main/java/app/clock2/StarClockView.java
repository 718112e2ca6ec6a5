/*
 * Draws a digital clock as a single nine-pointed, round-cornered star in the theme colour over a
 * tinted card. The hour appears as filled white text above the centre line and the minutes as
 * outlined white text below it. Sizes are fixed in the constructor from an integer unit of one
 * thirty-seventh of the bounds width. updateTime fills the two strings. The theme, font and minute
 * callbacks redraw only while running is true, which onAttachedToWindow sets for non-preview
 * widgets and onDetachedFromWindow clears.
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

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.battery.LauncherClickListener;
import ui.battery.RefreshTask;

import ui.callbacks.FontSwitchListener;

public final class StarClockView extends LauncherWidget implements FontSwitchListener {
    public String formatPattern="";
    public String hourText="";
    public Calendar calendar;
    /**
     * The cast applies to the width before dividing, so a 400 px width gives 400/37 = 10; the
     * pieSize/2 insets below are integer halves as well, so 11 gives 5.
     */
    public final int pieSize;
    public final Paint paint38;
    public final CornerPathEffect cornerEffect;
    public final Path path;
    public double angleRadians;
    public float pointX, pointY;
    public final TextPaint textPaint;
    public final int centerX,centerY;
    public final float radius,innerRadius;
    public static final int DEFAULT_OFFSET = 0;
    public String colorHex;
    public Typeface typeface;
    public final boolean preview;
    public boolean running=false;
    public String minuteText="";
    public RefreshTask ticker;
    /**
     * Kept so updateTime can read the system 12/24-hour setting.
     */
    public final Context appContext;
    public StarClockView(Context context, LauncherItem item,  boolean isClockWidget, boolean preview) {
        super(context, item);
        appContext=context;
        this.preview =preview;
        pieSize=(int)bounds.width()/37;
        colorHex = Launcher.instance.getThemeColor();
        typeface=Launcher.instance.typeface;

        paint38 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        cornerEffect = new CornerPathEffect(pieSize*2);
        path = new Path();
        centerX= (int)bounds.centerX();
        centerY= (int)bounds.centerY();
        // The tips use 20 units and the notches 80% of that, which is 200 and 160 px when pieSize
        // is 10.
        radius=pieSize*20;
        innerRadius=radius*80f/100f;

        if(preview){
            hourText = "09";
            minuteText = "15";
        } else{
            setOnClickListener(new LauncherClickListener(context,8));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex=themeColorHex;
        if(running)
            invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface=typeface;
        if(running)
            invalidate();
    }

    @Override
    public final void onMinuteChanged() {
        updateTime();
        if(running)
            invalidate();
    }

    public boolean detached = false;
    public Handler handler;

    @Override
    public final void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        if(!preview ){
            running=true;
            handler = new Handler();
            // Created and run straight away on each non-preview attach.
            ticker = new RefreshTask(this,22);
            ticker.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        running=false;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        paint38.setColor(Color.parseColor("#26"+colorHex));
        paint38.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds.left+pieSize/2,bounds.top+pieSize/2,bounds.right-pieSize/2,bounds.bottom-pieSize/2, iconSize,iconSize,paint38);
        //star
        paint38.setStyle(Paint.Style.FILL);
        paint38.setStrokeWidth(4f);
        // The corner effect rounds each star vertex with a radius of two units.
        paint38.setPathEffect(cornerEffect);
        paint38.setColor(Color.parseColor("#80"+colorHex));
        int degrees=20;
        int num=40;
        path.reset();
        pointX = (float) (centerX + innerRadius * Math.cos(Math.toRadians(DEFAULT_OFFSET)));
        path.moveTo(pointX,(float) (centerY + innerRadius * Math.sin(Math.toRadians(DEFAULT_OFFSET))));
        // Nine passes alternate a tip at 20, 60 … 340 degrees on the outer radius with a notch at
        // 40, 80 … 360 on the inner one, ending where the path began at 0 degrees.
        while (num<=360){
            angleRadians = degrees * Math.PI / (float) 180;
            pointX = (float) (centerX + radius * Math.cos(angleRadians));
            path.lineTo(pointX,(float) (centerY + radius * Math.sin(angleRadians)));
            angleRadians = num * Math.PI / (float) 180;
            pointY = (float) (centerX + innerRadius * Math.cos(angleRadians));
            path.lineTo(pointY,(float) (centerY + innerRadius * Math.sin(angleRadians)));

            degrees=degrees+40;
            num=num+40;
        }
        path.close();
        canvas.drawPath(path,paint38);

        //TIME
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(pieSize*14);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#ffffff"));
        path.reset();
        // One horizontal line through the centre, two radii long, carries both labels; the
        // vertical offsets put the hour's baseline one unit above it and the minutes' baseline
        // nine units below.
        path.moveTo(centerX-radius,centerY);
        path.lineTo(centerX+radius,centerY);
        canvas.drawTextOnPath(hourText,path,0,-pieSize,textPaint);

        // The minutes are outlined with a stroke a third of a unit wide, and the style is set back
        // to FILL at the start of the next draw's text.
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(pieSize/3f);
        canvas.drawTextOnPath(minuteText,path,0,pieSize*9,textPaint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.DIGITAL_CLOCK;
    }
    public final void updateTime (){
        // A fresh Calendar is taken on each call and formatted with HH or hh, depending on the
        // system 24-hour setting.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if(DateFormat.is24HourFormat(appContext)){
            formatPattern="HH";
        } else{
            formatPattern="hh";
        }
        hourText=(String) DateFormat.format(formatPattern, calendar);
        minuteText=(String) DateFormat.format("mm", calendar);
    }
}
