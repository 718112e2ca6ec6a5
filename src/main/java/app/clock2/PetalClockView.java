/*
 * Draws a digital clock as two overlapping nine-petal flower shapes in the theme colour. The hour
 * sits on the larger lower-left flower and the minutes on the smaller upper-right one. All
 * geometry is fixed in the constructor from the widget bounds, and onDraw rebuilds one shared Path
 * for each shape and each text baseline. onMinuteChanged refreshes both strings through
 * updateTime, while the theme and font callbacks only store the new value. Each of these three
 * callbacks redraws only while running is true, which onAttachedToWindow sets for non-preview
 * widgets.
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
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.battery.LauncherClickListener;

import ui.callbacks.FontSwitchListener;

public final class PetalClockView extends LauncherWidget implements FontSwitchListener {
    public String formatPattern;
    public String hourText="";
    public Calendar calendar;
    public final Paint paint40;
    public final TextPaint textPaint49;
    /**
     * One thirty-sixth of the bounds width, and every size and offset in the drawing is a multiple
     * of it; a 360 px wide widget gives 10 px.
     */
    public final float unitSize;
    public final CornerPathEffect cornerEffect;
    public double angleRadians;
    public float pointX, pointY;
    public final float centerX,centerY;
    /**
     * Set in the constructor to 16 units, then 80% of that, 70% of that, and 80% of the ring
     * radius; with a 10 px unit they are 160, 128, 112 and 89.6 px.
     */
    public final float radius,innerRadius,ringRadius,smallRadius;
    public final Path path;
    public static final int DEFAULT_OFFSET = 0;
    public String colorHex;
    public Typeface typeface;
    public final boolean preview;
    public String minuteText="";
    /**
     * True only between attach and detach of a non-preview widget, so preview instances never
     * invalidate from callbacks.
     */
    public boolean running = false;

    public PetalClockView(Context context, LauncherItem item, boolean isClockWidget, boolean preview) {
        super(context, item);
        this.preview =preview;

        paint40 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint49 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint49.setColor(Color.WHITE);
        textPaint49.setTextAlign(Paint.Align.CENTER);
        unitSize=bounds.width()/36f;
        cornerEffect = new CornerPathEffect(unitSize*2);
        centerX=bounds.centerX();
        centerY=bounds.centerY();
        radius=unitSize*16;
        innerRadius=radius*80f/100f;
        ringRadius=radius*70f/100f;
        smallRadius=ringRadius*80f/100f;
        path = new Path();
        colorHex = Launcher.instance.getThemeColor();
        typeface=Launcher.instance.typeface;


        // Preview widgets show a fixed 09:15 and get no click listener; live ones get their text
        // from updateTime.
        if(preview){
            hourText = "09";
            minuteText = "15";
        } else{
            setOnClickListener(new LauncherClickListener(context,7));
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

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!preview){
            running=true;
            Handler handler=new Handler();
            handler.postDelayed(new ViewUpdater(this,16), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        running=false;
        super.onDetachedFromWindow();
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        paint40.setColor(Color.parseColor("#"+colorHex));
        //BACKGROUND
        paint40.setColor(Color.parseColor("#26"+colorHex));
        paint40.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(bounds.left+unitSize/2,bounds.top+unitSize/2,bounds.right-unitSize/2,bounds.bottom-unitSize/2, iconSize,iconSize,paint40);

        //LARGE FLOWER
        paint40.setStyle(Paint.Style.FILL);
        paint40.setStrokeWidth(4f);
        // The corner effect rounds each vertex with a two-unit radius, turning the star outline
        // into petals; it stays set on the paint, so the small flower below is rounded too.
        paint40.setPathEffect(cornerEffect);
        // Theme colours are six hex digits given a two-digit alpha prefix to form #AARRGGBB, where
        // 80 is about 50% opacity; Color.parseColor throws IllegalArgumentException if the result
        // is not a valid colour string.
        paint40.setColor(Color.parseColor("#80"+colorHex));
        int offset = DEFAULT_OFFSET;
        int degrees=20;
        int num=40;
        path.reset();
        // The outline starts on the inner radius at 0 degrees, which is the same vertex the last
        // loop pass reaches at 360, and it is centred two units left of and below the widget
        // centre.
        pointX = (float) (centerX-unitSize*2 + innerRadius * Math.cos(Math.toRadians(offset)));
        path.moveTo(pointX,(float) (centerY+unitSize*2 + innerRadius * Math.sin(Math.toRadians(offset))));
        // Nine passes, with num running 40, 80 … 360 and degrees running 20, 60 … 340, so each
        // pass adds a tip on the outer radius and then a notch on the inner radius 20 degrees
        // further on.
        while (num<=360){
            angleRadians = degrees * Math.PI / (float) 180;
            pointX = (float) (centerX-unitSize*2 + radius * Math.cos(angleRadians));
            path.lineTo(pointX,(float) (centerY+unitSize*2 + radius * Math.sin(angleRadians)));
            angleRadians = num * Math.PI / (float) 180;
            pointY = (float) (centerX-unitSize*2 + innerRadius * Math.cos(angleRadians));
            path.lineTo(pointY,(float) (centerY+unitSize*2 + innerRadius * Math.sin(angleRadians)));

            degrees=degrees+40;
            num=num+40;
        }
        path.close();
        canvas.drawPath(path,paint40);
        paint40.setColor(Color.parseColor("#"+colorHex));

        //SMALL FLOWER
        path.reset();
        // The small flower repeats the same nine-petal walk between ringRadius and smallRadius,
        // centred six units right of and six units above the widget centre.
        pointX = (float) (centerX+unitSize*6 + smallRadius * Math.cos(Math.toRadians(offset)));
        path.moveTo(pointX,(float) (centerY-unitSize*6 + smallRadius * Math.sin(Math.toRadians(offset))));
        degrees=20;
        num=40;
        while (num<=360){
            angleRadians = degrees * Math.PI / (float) 180;
            pointX = (float) (centerX+unitSize*6 + ringRadius * Math.cos(angleRadians));
            path.lineTo(pointX,(float) (centerY-unitSize*6 + ringRadius * Math.sin(angleRadians)));

            angleRadians = num * Math.PI / (float) 180;
            pointY = (float) (centerX+unitSize*6 + smallRadius * Math.cos(angleRadians));
            path.lineTo(pointY,(float) (centerY-unitSize*6 + smallRadius * Math.sin(angleRadians)));

            degrees=degrees+40;
            num=num+40;
        }
        path.close();
        canvas.drawPath(path,paint40);

        //TIME
        textPaint49.setTextSize(unitSize*8);
        textPaint49.setStyle(Paint.Style.FILL);
        textPaint49.setTextAlign(Paint.Align.LEFT);
        textPaint49.setColor(Color.parseColor("#ffffff"));
        path.reset();
        // The hour runs left-aligned along a horizontal line five units below the centre, starting
        // half a radius left of the large flower's centre, and the offset of half the text size
        // lowers it further.
        path.moveTo(centerX -radius /2-unitSize*2,centerY+unitSize*5);
        path.lineTo(centerX -unitSize*2+radius,centerY+unitSize*5);
        canvas.drawTextOnPath(hourText,path,0,unitSize*8/2,textPaint49);
        //minute
        textPaint49.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // The minutes are centred on a line spanning the small flower's ring diameter at its
        // centre height, lowered by a third of the text size.
        path.moveTo(centerX+unitSize*6-ringRadius,centerY-unitSize*6);
        path.lineTo(centerX+unitSize*6+ringRadius,centerY-unitSize*6);
        canvas.drawTextOnPath(minuteText,path,0,unitSize*8/3,textPaint49);

        //TIME
        textPaint49.setTextSize(bounds.width()*0.18f);
        textPaint49.setTypeface(typeface);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.DIGITAL_CLOCK;
    }
    public final void updateTime (){
        // The Calendar is created on the first call and reused afterwards, being reset to the
        // current time on every call.
        if(calendar==null)
            calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        if(DateFormat.is24HourFormat(context)){
            formatPattern=(String) DateFormat.format("HH", calendar);
        } else{
            formatPattern=(String) DateFormat.format("hh", calendar);
        }
        hourText=(String) DateFormat.format(formatPattern, calendar);
        minuteText=(String) DateFormat.format("mm", calendar);
    }
}
