/*
 * Draws a launcher weather widget: a translucent rounded panel in the theme colour holding a
 * half-ring temperature gauge with ticks and a scale, plus the current temperature, condition,
 * city and four forecast columns. The constructor derives every size from the widget bounds, where
 * one unit is a fortieth of the width. In preview mode it fills the text fields with fixed sample
 * strings; otherwise loadData copies them from the shared AppPreferences whenever onWeatherChanged
 * fires. onDraw paints the panel and then calls drawGauge, which reuses one Paint, one TextPaint
 * and one Path and overwrites the angle, radius and needleX fields for each point. The weather,
 * theme-colour and typeface callbacks store the new value and request a redraw only while attached
 * is true.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.drawing.CurvePathUtils;
import app.gauge.RefreshTask;
import alvaria.scifi.nextronlauncher.Launcher;
import actions.ClickAction;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

public final class WeatherView3 extends LauncherWidget implements FontReadyListener {
    /**
     * When true the widget shows sample data and gets no click listener, and attached is never
     * set, so its callbacks store values without invalidating.
     */
    public final boolean preview;
    /**
     * Bounds width captured once at construction; text sizes are fractions of it (width/20, /24
     * and /28), so later bound changes do not rescale the drawing.
     */
    public final float gaugeWidth;
    /**
     * One horizontal layout unit, width/40; column edges and the gauge radii of 12.5, 13.5 and
     * 17.5 units are multiples of it.
     */
    public final float unitWidth;
    /**
     * Also width/40, because it is taken from bounds.width() as well; for a 400-pixel-wide widget
     * both units are 10 pixels.
     */
    public final float unitHeight;
    /**
     * Horizontal edges frozen at construction; drawGauge also adds unit multiples to left when
     * computing the y coordinates of the boxes, forecast rows and header row.
     */
    public final float left;
    public final float right;
    /**
     * Vertical centre of every gauge arc, recomputed on each drawGauge call from the bounds
     * centre.
     */
    public float arcCenterY;
    /**
     * Scratch polar coordinates in degrees and pixels that drawGauge overwrites for each point it
     * computes.
     */
    public float angle;
    public float radius;
    public float needleX;
    /**
     * Shared by the panel, the boxes, the gauge outline and the fill; each section sets its own
     * colour and style first, so a moved section must set them too.
     */
    public final Paint paint;
    public final TextPaint textPaint;
    /**
     * Single reusable Path; every shape resets it before building, except the 90-degree tick,
     * which is appended to the band outline.
     */
    public final Path path;
    /**
     * Preferences object of the WeatherManager singleton; loadData reads every weather value from
     * it.
     */
    public final AppPreferences data;
    public static final int ZERO = 0;
    public String unit = "";
    public String city = "";
    public String condition = "";
    /**
     * Current temperature from preferences; the Celsius branches use it as is, the others pass it
     * through LauncherUtils.toFahrenheit for both the label and the fill sweep.
     */
    public int temperature;
    public String tempLabel = "";
    public String dayMon = "";
    public String dayTue = "";
    public String dayWed = "";
    public String dayThu = "";
    public String rangeMon = "";
    public String rangeTue = "";
    public String rangeWed = "";
    public String rangeThu = "";
    /**
     * Set only for non-preview views between attach and detach; it gates every invalidate call
     * made by the callbacks.
     */
    public boolean attached = false;
    /**
     * Theme colour digits that onDraw and drawGauge combine with the prefixes "#", "#50" and "#80"
     * to get the opaque, light and mid-alpha variants.
     */
    public String colorHex;
    /**
     * Applied to textPaint at the start of every drawGauge call, so a new face takes effect on the
     * next draw.
     */
    public Typeface typeface;

    /**
     * Sizes read the bounds the superclass constructor prepared; padding is width/36, so a
     * 360-pixel-wide widget gets 10-pixel padding and 9-pixel units.
     */
    public WeatherView3(Context context,LauncherItem widgetInfo, boolean dialog, boolean preview){super(context,widgetInfo); this.context = context;
        this.preview = preview;
        gaugeWidth = bounds.width();
        float components = bounds.width();
        unitWidth = gaugeWidth / 40f;
        unitHeight = components / 40f;
        padding = gaugeWidth/36f;

        left = bounds.left;
        right = bounds.right;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        data = WeatherManager.getInstance().preferences;

        colorHex = Launcher.instance.getThemeColor();
        // Only the local field starts with the default face; Launcher.instance.typeface is left
        // as it is.
        typeface = Typeface.DEFAULT;

        // Sample strings use the Celsius format so the layout can be shown without weather data;
        // temperature is not assigned here and keeps its int default of 0.
        if(preview){
            unit = "C";
            city = "New York";
            condition = "Clear";

            tempLabel = "7°"+unit;

            dayMon = "Mon";
            dayTue = "Tue";
            dayWed = "Wed";
            dayThu = "Thu";
            rangeMon = "2-8°"+unit;
            rangeTue = "5-10°"+unit;
            rangeWed = "11-16°"+unit;
            rangeThu = "4-9°"+unit;
        }else{
            // Only live widgets respond to taps; the preview has no click listener.
            this.setOnClickListener(new ClickAction(27));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The refresh task is posted once per attach, 350 ms later, on a Handler tied to the
        // looper of the thread running this method.
        if(!preview){
            attached = true;
            Handler h = new Handler();
            h.postDelayed(new RefreshTask(this, 10), 350);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing attached stops the callbacks from invalidating a detached view; the values they
        // store still appear on the next draw.
        attached = false;
        super.onDetachedFromWindow();
    }

    //refresh data
    @Override
    public void onWeatherChanged() {
        // Data is reloaded even while detached, so the fields are current when the view is next
        // drawn.
        loadData();
        if(attached) invalidate();
    }
    @Override
    public void onThemeColor(String themeColorHex) {
        // The new colour is used by every parseColor call on the next draw.
        this.colorHex = themeColorHex;
        if(attached) invalidate();
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // Stored only; drawGauge passes it to textPaint when it next runs.
        this.typeface = typeface;
        if(attached) invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers go label, panel, gauge, edit handle; each later one is painted on top of the
        // earlier ones.
        drawLabel(canvas);

        Paint p = paint;
        p.setStyle(Paint.Style.FILL);
        // The "#80" prefix adds alpha 0x80 to the theme colour. colorHex must be exactly six hex
        // digits, or Color.parseColor throws IllegalArgumentException.
        p.setColor(Color.parseColor("#80" + colorHex));
        
        // Corner radius is iconSize on both axes.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, p);

        drawGauge(canvas);
        // The edit handle is drawn last so it stays above the gauge and text.
        drawEditHandle(canvas);
    }

    @Override
    public void layout() {
        // Only tags the widget as a weather widget; the sizes were all computed in the
        // constructor.
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Builds everything inside the panel in a fixed order: box outlines, box fills, gauge band and
     * ticks, scale labels, texts, and finally the temperature fill, each step resetting the paint
     * fields it needs.
     */
    public void drawGauge(Canvas canvas) {
        float sizeOffset;

        Paint p = paint;

        p.setColor(Color.parseColor("#" + colorHex));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(4f);

        TextPaint tc = textPaint;
        tc.setTypeface(typeface);

        //draw square
        float numOffset = padding/4f;
        // Top edge of the four forecast boxes, 3 units down; the bottom edge is 10 units.
        sizeOffset = left + unitHeight*3f;
        // Two boxes are measured from the left edge and two mirrored from the right with the same
        // offsets; this pass strokes them opaque with a 4-pixel line.
        canvas.drawRect(left + numOffset,sizeOffset,left + unitWidth*9f,left + unitHeight*10f,p);
        canvas.drawRect(left + unitWidth*10.3f,sizeOffset,left + unitWidth*19.3f,left + unitHeight*10f,p);
        canvas.drawRect(right - unitWidth*10.3f,sizeOffset,right - unitWidth*19.3f,left + unitHeight*10f,p);
        canvas.drawRect(right - padding/4f,sizeOffset,right - unitWidth*9f,left + unitHeight*10f,p);
        
        // Second pass fills the same four boxes with alpha 0x50 over the outlines.
        p.setColor(Color.parseColor("#50" + colorHex));
        p.setStyle(Paint.Style.FILL);

        canvas.drawRect(left + padding/4f,sizeOffset,left + unitWidth*9f,left + unitHeight*10f,p);
        canvas.drawRect(left + unitWidth*10.3f,sizeOffset,left + unitWidth*19.3f,left + unitHeight*10f,p);
        canvas.drawRect(right - unitWidth*10.3f,sizeOffset,right - unitWidth*19.3f,left + unitHeight*10f,p);
        canvas.drawRect(right - padding/4f,sizeOffset,right - unitWidth*9f,left + unitHeight*10f,p);

        // Restores the opaque stroke the band and ticks need after the fill pass.
        p.setColor(Color.parseColor("#" + colorHex));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(4f);

        //draw temperature gauge
        float cX = bounds.centerX();
        float cY = bounds.centerY();

        // Gauge centre sits above the bounds centre; with cY 300, a 10-pixel unit and 11.1-pixel
        // padding it lands at 300 - 30 - 2.8 = 267.2.
        arcCenterY = cY - unitHeight*3f - padding/4f;

        // Band outline: inner point at angle 0, line out to the outer radius, outer arc from 0
        // sweeping 180, line in to the inner radius at 180, then the inner arc back by -180 to 0.
        // Android arc angles start at three o'clock and grow clockwise on screen.
        path.reset();
        angle = 0;
        // Inner and outer radii make a 4-unit-wide band; a 400-pixel-wide widget gives 135 and 175
        // pixels.
        float speedLimitR = unitWidth*13.5f;
        float speedLimitMax = unitWidth*17.5f;
        radius = speedLimitR;

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        float coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

        path.moveTo(needleX, coordinateY);

        radius = speedLimitMax;

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
        path.lineTo(needleX, coordinateY);

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

        Math.sin(Math.toRadians(angle));

        // With forceMoveTo false, arcTo joins the current point to the arc start with a straight
        // line instead of starting a new contour.
        path.arcTo(cX - radius, arcCenterY - radius,
                cX + radius, arcCenterY + radius, 0, 180, false);

        radius = speedLimitR;
        angle = 180;

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

        path.lineTo(needleX, coordinateY);

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

        Math.sin(Math.toRadians(angle));

        path.arcTo(cX - radius, arcCenterY - radius,
                cX + radius, arcCenterY + radius, 180, -180, false);
        CurvePathUtils.drawPath(path,canvas,path,p);

        // The path is not reset first, so the radial tick at 90 degrees is added to the band
        // outline and the drawPath below strokes both.
        angle = 90;
        radius = speedLimitR;

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
        path.moveTo(needleX, coordinateY);

        radius = speedLimitMax;
        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
        path.lineTo(needleX, coordinateY);

        canvas.drawPath(path, p);

        // A step of 23 yields ticks at 0, 23, 46 and 69; 92 exceeds the limit, so the loop stops
        // before 90, which is drawn above.
        for(int i = 0; i <= 90; i+=23){
            path.reset();
            angle = i;
            radius = speedLimitR;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
            path.moveTo(needleX, coordinateY);

            radius = speedLimitMax;
            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
            path.lineTo(needleX, coordinateY);

            canvas.drawPath(path, p);
        }

        // Yields ticks at 90, 113, 136 and 159; 182 ends the loop, and the 180-degree edge comes
        // from the band outline.
        for(int i = 90; i <= 180; i+=23){
            path.reset();
            angle = i;
            radius = speedLimitR;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
            path.moveTo(needleX, coordinateY);

            radius = speedLimitMax;
            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
            path.lineTo(needleX, coordinateY);

            canvas.drawPath(path, p);
        }

        // Left alignment makes each scale label begin at the start point of its arc.
        tc.setColor(Color.parseColor("#FFFFFF"));
        tc.setTextAlign(Paint.Align.LEFT);
        tc.setTextSize(gaugeWidth/28f);
        tc.setStyle(Paint.Style.FILL);

        // Each label runs along a 12.5-unit arc just inside the band, starting at its angle and
        // sweeping -180 degrees. The Celsius scale -60 to 60 in steps of 20 sits at 165, 140, 118,
        // 92, 72, 50 and 28 degrees; 60°C fills to 90 - 1.125*60 = 22.5 degrees, while its label
        // starts at 28.
        if("C".equalsIgnoreCase(unit)){
            path.reset();
            angle = 165;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 165, -180, false);
            canvas.drawTextOnPath("-60", path, 0, 0, tc);

            path.reset();
            angle = 140;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 140, -180, false);
            canvas.drawTextOnPath("-40", path, 0, 0, tc);

            path.reset();
            angle = 118;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 118, -180, false);
            canvas.drawTextOnPath("-20", path, 0, 0, tc);

            path.reset();
            angle = 92;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 92, -180, false);
            canvas.drawTextOnPath("0", path, 0, 0, tc);

            path.reset();
            angle = 72;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 72, -180, false);
            canvas.drawTextOnPath("20", path, 0, 0, tc);

            path.reset();
            angle = 50;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 50, -180, false);
            canvas.drawTextOnPath("40", path, 0, 0, tc);

            path.reset();
            angle = 28;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 28, -180, false);
            canvas.drawTextOnPath("60", path, 0, 0, tc);
        }else{
            // Any unit other than "C" in any case, including an empty string, uses the -150 to 150
            // scale in steps of 50 at the same seven angles.
            path.reset();
            angle = 165;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 165, -180, false);
            canvas.drawTextOnPath("-150", path, 0, 0, tc);

            path.reset();
            angle = 140;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 140, -180, false);
            canvas.drawTextOnPath("-100", path, 0, 0, tc);

            path.reset();
            angle = 118;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 118, -180, false);
            canvas.drawTextOnPath("-50", path, 0, 0, tc);

            path.reset();
            angle = 92;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 92, -180, false);
            canvas.drawTextOnPath("0", path, 0, 0, tc);

            path.reset();
            angle = 72;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 72, -180, false);
            canvas.drawTextOnPath("50", path, 0, 0, tc);

            path.reset();
            angle = 50;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 50, -180, false);
            canvas.drawTextOnPath("100", path, 0, 0, tc);

            path.reset();
            angle = 28;
            radius = unitWidth*12.5f;

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

            path.moveTo(needleX, coordinateY);

            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);

            Math.sin(Math.toRadians(angle));

            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 28, -180, false);
            canvas.drawTextOnPath("150", path, 0, 0, tc);
        }

        // Larger centred text for the current temperature; Paint.Align.CENTER centres
        // drawTextOnPath text on the path length.
        tc.setTextSize(gaugeWidth/20f);
        tc.setTextAlign(Paint.Align.CENTER);

        float distanceOffset;

        distanceOffset = cY + unitHeight*3f;
        path.reset();
        path.moveTo(left, distanceOffset);
        path.lineTo(right, distanceOffset);
        // The path spans the full width, so tempLabel is centred horizontally, 3 units below the
        // bounds centre.
        canvas.drawTextOnPath(tempLabel, path, 0, 0, tc);

        // Forecast rows: names sit 5.5 units down; each range is drawn with a vOffset of 3 units,
        // which places it below the path.
        tc.setTextSize(gaugeWidth/24f);
        distanceOffset = left + unitHeight*5.5f;
        path.reset();
        path.moveTo(left, distanceOffset);
        path.lineTo(left + unitWidth*9f,distanceOffset);
        // Names are cut with an ellipsis to fit 4 units; range strings are not shortened and may
        // spread past their column.
        String reqTitle = (String) TextUtils.ellipsize(dayMon,tc,unitWidth*4f,TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(reqTitle, path, 0, 0, tc);
        canvas.drawTextOnPath(rangeMon, path, 0, unitHeight*3f, tc);

        path.reset();
        // Column paths span [left, left+9u], [left+10u, left+19.5u], [right-20u, right-10u] and
        // [right-9u, right]; centring puts each text in the middle of its span.
        path.moveTo(left + unitWidth*10f,distanceOffset);
        path.lineTo(left + unitWidth*19.5f,distanceOffset);
        canvas.drawTextOnPath((String) TextUtils.ellipsize(dayTue,tc,unitWidth*4f,TextUtils.TruncateAt.END), path, 0, 0, tc);
        canvas.drawTextOnPath(rangeTue, path, 0, unitHeight*3f, tc);

        path.reset();
        path.moveTo(right - unitWidth*20f,distanceOffset);
        path.lineTo(right - unitWidth*10f,distanceOffset);
        canvas.drawTextOnPath((String) TextUtils.ellipsize(dayWed,tc,unitWidth*4f,TextUtils.TruncateAt.END), path, 0, 0, tc);
        canvas.drawTextOnPath(rangeWed, path, 0, unitHeight*3f, tc);
        
        path.reset();
        path.moveTo(right - unitWidth*9f,distanceOffset);
        path.lineTo(right,distanceOffset);
        canvas.drawTextOnPath((String) TextUtils.ellipsize(dayThu,tc,unitWidth*4f,TextUtils.TruncateAt.END), path, 0, 0, tc);
        canvas.drawTextOnPath(rangeThu, path, 0, unitHeight*3f, tc);

        tc.setTextSize(gaugeWidth/20f);
        tc.setTextAlign(Paint.Align.CENTER);

        // Header row 1.5 units down: condition centred in the left half, city in the right half.
        distanceOffset = left + unitHeight*3f/2f;
        path.reset();
        path.moveTo(bounds.left, distanceOffset);
        path.lineTo(bounds.centerX(), distanceOffset);
        canvas.drawTextOnPath(condition, path, 0, 0, tc);

        path.reset();
        path.moveTo(bounds.centerX(), distanceOffset);
        path.lineTo(bounds.right, distanceOffset);
        canvas.drawTextOnPath(city, path, 0, 0, tc);

        float gaugeUnit;

        // Degrees of sweep per temperature unit; both 60 on the Celsius scale and 150 on the other
        // map to 67.5 degrees, the same reach as their end labels.
        if("C".equalsIgnoreCase(unit)){
            gaugeUnit = 9f / 8f;
        }else{
            gaugeUnit = 0.45f;
        }

        
        // The fill uses the mid-alpha theme colour so the ticks stay visible beneath it.
        p.setColor(Color.parseColor("#80" + colorHex));
        p.setStyle(Paint.Style.FILL);

        // Fill wedge: inner point at 90, out to the outer radius, outer arc from 90 sweeping
        // -(gaugeUnit*t), in to the inner radius at the end angle, then inner arc back by
        // +(gaugeUnit*t) to 90.
        path.reset();
        radius = speedLimitR;
        angle = 90;

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
        path.moveTo(needleX, coordinateY);

        radius = speedLimitMax;
        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);
        path.lineTo(needleX, coordinateY);

        // Example: 20°C gives a sweep of -22.5, so the wedge spans 67.5 to 90 degrees; a negative
        // temperature gives a positive sweep toward 180, and 0 leaves no area.
        if("C".equalsIgnoreCase(unit)){
            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 90, -(gaugeUnit*temperature), false);
        }else{
            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            Math.sin(Math.toRadians(angle));

            // The non-Celsius branch sweeps by the converted value, matching its -150 to 150
            // scale.
            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 90, -(gaugeUnit*LauncherUtils.toFahrenheit(temperature)), false);
        }

        radius = speedLimitR;

        // End angle equals the outer arc's end, so the line in to the inner radius closes the
        // wedge's far edge.
        if("C".equalsIgnoreCase(unit)){
            angle = 90 - gaugeUnit*temperature;
        }else{
            angle = 90 - gaugeUnit*LauncherUtils.toFahrenheit(temperature);
        }

        needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
        coordinateY = (float)CurvePathUtils.pointY(angle,radius,arcCenterY);

        path.lineTo(needleX, coordinateY);

        // The inner arc's start and sweep mirror the outer arc, bringing the wedge back to its
        // 90-degree start.
        if("C".equalsIgnoreCase(unit)){
            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 90 - gaugeUnit*temperature, gaugeUnit*temperature, false);
        }else{
            needleX = (float)CurvePathUtils.pointX(angle,radius,cX);
            Math.sin(Math.toRadians(angle));
            path.arcTo(cX - radius, arcCenterY - radius,
                    cX + radius, arcCenterY + radius, 90 - gaugeUnit*LauncherUtils.toFahrenheit(temperature), gaugeUnit*LauncherUtils.toFahrenheit(temperature), false);
        }
        // Filled with FILL style, so the closed outline becomes a solid band segment.
        canvas.drawPath(path, p);
    }

    /**
     * Copies every displayed value from preferences into the string fields; onDraw reads only
     * these fields, so changes show after this runs and a redraw follows.
     */
    public void loadData(){
        AppPreferences weatherData = data;

        unit = weatherData.getTempUnit();
        city = weatherData.getTempCity();
        condition = weatherData.getTempCondition();
        temperature = weatherData.getTempCurrent();
        // Column names come from LauncherUtils.getWeekdayName with arguments 1 to 4, whatever the
        // field names suggest.
        dayMon = LauncherUtils.getWeekdayName(1);
        dayTue = LauncherUtils.getWeekdayName(2);
        dayWed = LauncherUtils.getWeekdayName(3);
        dayThu = LauncherUtils.getWeekdayName(4);

        // Celsius shows each day as min and max, e.g. 2 and 8 give "2 - 8°C".
        if("C".equalsIgnoreCase(unit)){
            tempLabel = temperature+"°"+unit;
            rangeMon = weatherData.getDay1Min()+" - "+weatherData.getDay1Max()+"°"+unit;
            rangeTue = weatherData.getDay2Min()+" - "+weatherData.getDay2Max()+"°"+unit;
            rangeWed = weatherData.getDay3Min()+" - "+weatherData.getDay3Max()+"°"+unit;
            rangeThu = weatherData.getDay4Min()+" - "+weatherData.getDay4Max()+"°"+unit;
        }else{
            // Other units show one value per day: the average of min and max passed through
            // toFahrenheit, e.g. 2 and 8 give toFahrenheit(5).
            tempLabel = LauncherUtils.toFahrenheit(temperature)+"°"+unit;
            rangeMon = LauncherUtils.toFahrenheit((weatherData.getDay1Min() + weatherData.getDay1Max())/2) +"°"+unit;
            rangeTue = LauncherUtils.toFahrenheit((weatherData.getDay2Min() + weatherData.getDay2Max())/2) +"°"+unit;
            rangeWed = LauncherUtils.toFahrenheit((weatherData.getDay3Min() + weatherData.getDay3Max())/2) +"°"+unit;
            rangeThu = LauncherUtils.toFahrenheit((weatherData.getDay4Min() + weatherData.getDay4Max())/2) +"°"+unit;
        }
    }
}
