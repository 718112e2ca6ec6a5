/*
 * Draws a launcher weather widget as a translucent rounded panel holding four rings: a large dial
 * with the current temperature, a MAX ring, a MIN ring and a ring around a cloud icon, with a
 * tick, end dot and label on each of the three temperature rings. The constructor fixes a grid
 * unit from the bounds, and every position and size in onDraw is a multiple of it. Weather,
 * theme-colour and typeface callbacks update the stored strings, colour and font, and request a
 * redraw only while attached. loadWeatherData turns the shared weather preferences into the three
 * strings that onDraw paints.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import actions.ClickAction;
import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.RefreshTask;
import app.paint.PaintUtils;
import launcher.iconrender.IconRenderer;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import text.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

/**
 * Weather widget showing the current temperature with min/max temperature indicators.
 */
public final class WeatherWidget5 extends LauncherWidget implements FontReadyListener {

    public static final int DEFAULT_INDEX = 0;

    public final boolean preview;
    /**
     * Set to true only for non-preview widgets on attach and cleared on detach, so callbacks in
     * preview mode never call invalidate.
     */
    public boolean attached = false;

    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * One reusable path shared by all three ticks; onDraw resets it before building each tick
     * line.
     */
    public final Path path;

    public final float width;
    /**
     * Grid unit of one fortieth of the bounds width, fixed at construction. For a width of 400
     * this gives 10, so the margin is 10 and rightEdge is left + 390.
     */
    public final float unitSize;
    public final float unitSizeY;
    public final float margin;
    public final float rightEdge;

    public String unit = "";
    public String mainTempText = "";
    public String maxTempText = "";
    public String minTempText = "";

    public final String titleText;
    public final String maxLabel;
    public final String minLabel;

    public final AppPreferences weatherData;
    public final Drawable cloudIcon;
    public final Drawable iconDrawable;

    /**
     * Expected to be bare hex colour digits without '#'; onDraw prefixes '#' or '#' plus a
     * two-digit alpha and passes the result to Color.parseColor, which throws on a malformed
     * string.
     */
    public String colorHex;
    public Typeface typeface;

    /**
     * Fields from here down are scratch values that onDraw overwrites for each ring, so every
     * block must set centre, radius and angle before computing points.
     */
    public int temperature;
    public float centerX;
    public float centerY;
    public float radius;
    public float angle;
    public float pointX;
    public float pointY;

    public WeatherWidget5(
            Context context,
            LauncherItem widgetInfo,
            boolean attached,
            boolean preview
    ) {
        super(context, widgetInfo);
        this.context = context;
        this.preview = preview;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        width = bounds.width();
        unitSize = width / 40f;
        unitSizeY = bounds.height() / 40f;
        margin = unitSize;
        rightEdge = bounds.left + width - margin;

        titleText = "Temperature";
        maxLabel = "MAX";
        minLabel = "MIN";

        weatherData = WeatherManager.getInstance().preferences;
        cloudIcon = context.getResources().getDrawable(R.drawable.ic_cloud_white);
        iconDrawable = cloudIcon;
        colorHex = Launcher.instance.getThemeColor();
        // Uses the launcher's current typeface
        typeface = Launcher.instance.typeface;

        // Preview instances show fixed sample Celsius texts and get no click action; live
        // instances start with empty texts until loadWeatherData runs.
        if (preview) {
            unit = "C";
            mainTempText = "7°" + unit;
            maxTempText = "13°" + unit;
            minTempText = "6°" + unit;
        } else {
            setOnClickListener(new ClickAction(25));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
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
    public final void onWeatherChanged() {
        loadWeatherData();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.WEATHER;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // The refresh task is posted once, 350 ms after a live widget is attached.
            new Handler().postDelayed(new RefreshTask(this, 8), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before the superclass detaches, so a callback arriving during teardown skips
        // invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    public final void loadWeatherData() {
        unit = weatherData.getTempUnit();
        temperature = weatherData.getTempCurrent();

        // The unit comparison ignores case. In this branch all three values are written as stored;
        // the other branch passes max and min through LauncherUtils.toFahrenheit and appends the
        // current value unchanged.
        if ("C".equalsIgnoreCase(unit)) {
            mainTempText = temperature + "°" + unit;
            maxTempText = weatherData.getTempMax() + " ° C";
            minTempText = weatherData.getTempMin() + "°" + " C";
        } else {
            StringBuilder builder = new StringBuilder();
            StringUtils.append(temperature, builder, "°");
            mainTempText = builder.append(unit).toString();
            maxTempText = LauncherUtils.toFahrenheit(weatherData.getTempMax())
                    + " °" + unit;
            minTempText = LauncherUtils.toFahrenheit(weatherData.getTempMin())
                    + "°" + unit;
        }
    }



    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw label
        drawLabel(canvas);

        // Background

        Paint _p = fillPaint;
        // The background uses the theme colour with an '#80' alpha prefix. It must be drawn before
        // the fill paint is recoloured below for text.
        PaintUtils.applyColor(PaintUtils.styleWithPrefix(_p, Style.FILL, "#80"), colorHex, _p);
        // Corner radius comes from iconSize in LauncherWidget.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, _p);


        Paint _sp = strokePaint;
        PaintUtils.applyColor(new StringBuilder().append("#"), colorHex, _sp);
        _sp.setStyle(Style.STROKE);
        _sp.setStrokeWidth(2f);
        _sp.setTypeface(typeface);
        // From here the fill paint is reused for text: white, centre-aligned on x and drawn in the
        // current typeface.
        _p.setColor(Color.parseColor("#FFFFFF"));
        _p.setStyle(Style.FILL);
        _p.setTextAlign(Align.CENTER);
        _p.setTypeface(typeface);

        // Main dial geometry. With unitSize 10 the centre sits 100 left of rightEdge, 5 vertical
        // units below the bounds centre, and the ring radius is 77.
        centerX = rightEdge - 10 * unitSize;
        centerY = bounds.centerY() + 5f * unitSizeY;
        _sp.setStrokeWidth(3.5f * unitSize);
        _sp.setColor(Color.parseColor(("#70" + colorHex)));


        radius = 7.7f * unitSize;
        canvas.drawCircle((float)centerX, (float)centerY, (float)radius, _sp);
        _p.setTextSize(width / 15f);
        canvas.drawText((String)mainTempText, (float)centerX, (float)(centerY + 1f * unitSizeY), _p);

        // The tick runs along the 60° direction from radius 5.5 units to 12 units around the dial
        // centre, and a dot of quarter-unit radius is drawn at its outer end.
        CurvePathUtils.setStroke(_sp, 0.5F, "#FFFFFF");
        Path _vp = path;
        _vp.reset();
        angle = 60f;
        radius = 5.5f*unitSize;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.moveTo(pointX, pointY);
        radius = 12f*unitSize;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.lineTo(pointX, pointY);
        canvas.drawPath(_vp, _sp);
        _sp.setStyle(Style.FILL);
        radius = 12f*unitSize;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        path.moveTo(pointX, pointY);
        canvas.drawCircle((float)pointX, (float)pointY, (float)unitSize/4f, _sp);
        _p.setColor(Color.parseColor(("#"+colorHex)));
        _p.setTextSize(width / 30f);
        radius = 12f*unitSize;
        // The title is placed at 70°, 12 units out, one vertical unit below that point, so it sits
        // beside the tick end rather than on it.
        angle = 70f;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        path.moveTo(pointX, pointY);
        _p.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawText((String)titleText, (float)pointX, (float)(pointY + 1f * unitSizeY), _p);

        _p.setColor(Color.parseColor("#FFFFFF")); //bottom left
        // MAX ring, centred 7 units right of the left margin at the same height as the main dial;
        // its text baseline is half a vertical unit below centre.
        centerX = bounds.left + margin + 7f * unitSize;
        centerY = bounds.centerY() + 5f * unitSizeY;

        _sp.setStrokeWidth(2.5F * unitSize);
        _sp.setColor(Color.parseColor(("#60" + colorHex)));
        _sp.setStyle(Style.STROKE);

        radius = 4.3f * unitSize;
        canvas.drawCircle((float)centerX, (float)centerY, (float)radius, _sp);
        _p.setTextSize(width / 22f);
        canvas.drawText((String)maxTempText, (float)(centerX), (float)(centerY + 0.5f * unitSizeY), _p);

        _sp.setStrokeWidth(0.5F);
        _sp.setColor(Color.parseColor(("#FFFFFF")));
        _vp.reset();
        radius = 3f*unitSize;
        // The MAX tick points at 240°, from 3 to 8 units out, and its label is drawn one vertical
        // unit above the tick end.
        angle = 240f;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.moveTo(pointX, pointY);
        radius = 8f*unitSize;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.lineTo(pointX, pointY);
        canvas.drawPath(_vp, _sp);
        _sp.setStyle(Style.FILL);
        radius = 8f*unitSize;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.moveTo(pointX, pointY);
        canvas.drawCircle((float)pointX, (float)pointY, (float)unitSize/4f, _sp);
        _p.setColor(Color.parseColor(("#"+colorHex)));
        _p.setTextSize(width / 30f);
        radius = 8f*unitSize;
        angle = 240f;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        path.moveTo(pointX, pointY);
        _p.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawText((String)maxLabel, (float)pointX, (float)(pointY - 1f * unitSizeY), _p);

        _p.setColor(Color.parseColor("#FFFFFF")); //bottom
        _sp.setColor(Color.parseColor(("#FFFFFF")));
        _sp.setStrokeWidth(1f);
        _sp.setStyle(Style.STROKE);
        // MIN ring, drawn in plain white with a 1-pixel stroke and no theme tint, centred 11 units
        // in and 11 vertical units below the bounds centre.
        centerX = bounds.left + margin + 11f * unitSize;
        centerY = bounds.centerY() + 11f * unitSizeY;
        radius = 3.3f * unitSize;
        canvas.drawCircle((float)centerX, (float)centerY, (float)radius, _sp);
        _p.setTextSize(width / 20f);
        _p.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawText((String)minTempText, (float)(centerX), (float)(centerY + 0.8f * unitSizeY), _p);

        _sp.setStrokeWidth(0.5F);
        _sp.setColor(Color.parseColor(("#FFFFFF")));
        _vp.reset();
        radius = 3f*unitSize;
        // The MIN tick points at 130°, from 3 to 6 units out, with its label two vertical units
        // below the tick end.
        angle = 130f;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.moveTo(pointX, pointY);
        radius = 6f*unitSize;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.lineTo(pointX, pointY);
        canvas.drawPath(_vp, _sp);
        _sp.setStyle(Style.FILL);
        radius = 6f*unitSize;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        _vp.moveTo(pointX, pointY);
        canvas.drawCircle((float)pointX, (float)pointY, (float)unitSize/4f, _sp);
        _p.setColor(Color.parseColor(("#"+colorHex)));
        _p.setTextSize(width / 30f);
        radius = 6f*unitSize;
        angle = 130f;
        pointX = (float)CurvePathUtils.circleX((double)angle, radius, centerX);
        pointY = (float)CurvePathUtils.circleY((double)angle, radius, centerY);
        path.moveTo(pointX, pointY);
        _p.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawText((String)minLabel, (float)pointX, (float)(pointY + 2f * unitSizeY), _p);

        _p.setColor(Color.parseColor("#FFFFFF")); // cloud icon
        // The cloud ring is centred 17 units in and 5 vertical units above the bounds centre. Its
        // 10-unit radius, 5-unit stroke and '#70' alpha are set in one helper call.
        centerX = bounds.left + margin + 17f * unitSize;
        centerY = bounds.centerY() - 5f * unitSizeY;
        CurvePathUtils.applyColorAndStyle(LinePathUtils.strokeWithPrefix(_sp, 5f*unitSize, "#70"), colorHex, _sp, Style.STROKE);
        radius = 10f * unitSize;
        canvas.drawCircle((float)centerX, (float)centerY, (float)radius, _sp);
        if(cloudIcon!=null) {
            // The icon box is 10 units wide and 10 vertical units tall around the centre, so it
            // stretches when the widget is not square.
            cloudIcon.setBounds((int) (centerX - 5f * unitSize), (int) (centerY - 5f * unitSizeY), (int) (centerX + 5f * unitSize), (int) (centerY + 5f * unitSizeY));
            Drawable _wrapDrawable = iconDrawable;
            int color = Color.parseColor("#FFFFFF");
            // The tint is applied to iconDrawable, which the constructor sets to the same drawable
            // as cloudIcon, so the white tint affects the drawable that is drawn next.
            IconRenderer.setDrawableTint(_wrapDrawable, color);
            cloudIcon.draw(canvas);
        }
        // A narrower, fully opaque theme-colour ring at radius 7 units is drawn over the cloud
        // icon, inside the translucent outer ring.
        _sp.setStrokeWidth(1.5f*unitSize);
        PaintUtils.applyColor(new StringBuilder().append("#"), colorHex, _sp);
        radius = 7f * unitSize;
        canvas.drawCircle((float)centerX, (float)centerY, (float)radius, _sp);

        // Restores the 2-pixel stroke width used at the top of the frame before the edit handle is
        // drawn last, on top of everything else.
        _sp.setStrokeWidth(2f);
        drawEditHandle(canvas);
    }
}
