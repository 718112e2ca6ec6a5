/*
 * Draws a round temperature gauge widget: a black rounded card with accent rings, eight inward
 * ticks, a lower half scale labelled 60 down to -60, a red arc whose sweep follows the
 * temperature, and the temperature and city text in the middle. Geometry is fixed once in the
 * constructor from the inherited bounds. Colour, typeface and weather values arrive through the
 * theme, font and weather callbacks. loadWeatherData copies unit, city and temperature from the
 * shared preferences and builds the display text. The callbacks request a redraw only while the
 * attached flag is set, which onAttachedToWindow sets for non-preview views and
 * onDetachedFromWindow clears.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.WeatherManager;
import weather.data.LauncherItem;
import app.util.StringUtils;
import geometry.TrigUtils;
import app.paint.PaintUtils;
import app.gauge.DelayedRedrawTask;

import alvaria.scifi.nextronlauncher.Launcher;

public final class TemperatureGaugeView extends LauncherWidget implements FontReadyListener {

    public static final int ZERO = 0;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public final float centerXPos;
    public final float centerYPos;
    public final float radius;
    public final float innerRadius;
    public final RectF arcBounds;
    public final boolean preview;
    public final float unitSize;
    public final AppPreferences data;
    public String unit = "";
    public String temperatureText = "";
    public String city;
    public String accentColor;
    public Typeface typeface;
    /**
     * Scratch values that each step of onDraw overwrites with the current point and its angle in
     * radians; they carry nothing from one draw to the next.
     */
    public float pointX;
    public float pointY;
    public double angle;
    /**
     * Whole-degree temperature from the preferences; it stays 0 in preview mode, so the red arc
     * then has zero sweep.
     */
    public int temperature;
    /**
     * Set only for non-preview views between attach and detach; every callback checks it before
     * calling invalidate.
     */
    public boolean attached = false;

    /**
     * Hava durumu widgetı oluşturma
     */
    public TemperatureGaugeView(Context context, LauncherItem widgetInfo, boolean isDark, boolean preview) {
        // bounds is read right after this call, so the superclass constructor must already have
        // set it.
        super(context, widgetInfo);
        this.context = context;
        this.preview = preview;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        centerXPos = bounds.centerX();
        centerYPos = bounds.centerY();

        // A fortieth of the width scales every stroke, tick and text size below; width 400 gives
        // 10, so the inner scale circle has radius 110.
        unitSize = bounds.width()/40;

        // For a 400 high bounds, radius is 45*400/100 = 180 and innerRadius is 80*180/100 = 144;
        // both are final, so later size changes do not reach them.
        radius = 45*bounds.height()/100;
        innerRadius = 80*radius/100;

        arcBounds = new RectF();

        city = "New York";

        this.data = WeatherManager.getInstance().preferences;
        accentColor = Launcher.instance.getThemeColor();
        // Launcher yazı tipi alınıyor
        typeface = Launcher.instance.currentTypeface;

        // Preview views get fixed sample text and no click listener, and they never set attached.
        if (preview) {
            unit = "C";
            temperatureText = "7°" + unit;
            city = "New York";
        } else {
            setOnClickListener(new ActionClickListener(1));
        }
    }

    /**
     * Farklı renge göre yeniden çizmek gerekiyor
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        accentColor = themeColorHex;
        if (attached) invalidate();
    }

    /**
     * Launcher font ayarı değiştiyse yeniden çizmek gerekiyor
     */
    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    /**
     * Hava durumu bilgileri yeniliyor
     */
    @Override
    public final void onWeatherChanged() {
        loadWeatherData();
        if (attached) invalidate();
    }

    public final void loadWeatherData() {
        unit = data.getTempUnit();
        city = data.getTempCity();
        temperature = data.getTempCurrent();

        // Celsius builds the text directly, so 20 and "C" give "20°C"; any other unit goes through
        // StringUtils.appendWithSuffix with the degree sign before the unit is appended.
        if ("C".equalsIgnoreCase(unit)) {
            temperatureText = temperature + "°" + unit;
        } else {
            StringBuilder builder = new StringBuilder();
            StringUtils.appendWithSuffix(temperature, builder, "°");
            temperatureText = builder.append(unit).toString();
        }
    }

    /**
     * Görünüm layouta eklendiğinde yeniden çizim başlatılıyor
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only live widgets mark themselves attached and post the DelayedRedrawTask 350 ms later
        // on a Handler bound to the current thread's looper.
        if (!preview) {
            attached = true;
            new Handler().postDelayed(new DelayedRedrawTask(this, 3), 350);
        }
    }

    /**
     * Görünüm layoutan kaldırıldığında yeniden çizim bitiriliyor
     */
    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag first makes later theme, font or weather callbacks skip invalidate for
        // a view that is off screen.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // Arka plan boya
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unitSize/4.0f);
        canvas.drawRoundRect(bounds, iconSize, iconSize, paint);

        // accentColor is a hex string without the leading hash, and Color.parseColor throws
        // IllegalArgumentException on an invalid result; the "#80" prefix below adds alpha 0x80,
        // about half opacity, and needs a six-digit accentColor to stay valid.
        paint.setColor(Color.parseColor("#" + accentColor));
        paint.setStrokeWidth(unitSize/2.0f);
        paint.setStyle(Paint.Style.STROKE);
        // boş dairesel
        canvas.drawCircle(centerXPos, centerYPos, radius, paint);

        paint.setColor(Color.parseColor("#80" + accentColor));
        paint.setStrokeWidth(3.0f*unitSize);
        arcBounds.set(centerXPos - radius, centerYPos - radius, centerXPos + radius, centerYPos + radius);
        // drawArc measures angles clockwise from three o'clock, so this band starts at twelve
        // o'clock and sweeps 270 degrees, leaving the top-left quarter open; the white and red
        // arcs that follow overlay segments of the same ring.
        canvas.drawArc(arcBounds, -90, 270, false, paint);

        paint.setColor(Color.parseColor("#80FFFFFF"));
        canvas.drawArc(arcBounds, -60, 60, false, paint);
        canvas.drawArc(arcBounds, 20, 70, false, paint);
        canvas.drawArc(arcBounds, 110, 130, false, paint);

        paint.setColor(Color.parseColor("#80FF0000"));
        canvas.drawArc(arcBounds, 50, 40, false, paint);
        canvas.drawArc(arcBounds, 200, 40, false, paint);

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(unitSize/4.0f);
        paint.setStyle(Paint.Style.STROKE);
        // tekerlek dairesel
        canvas.drawCircle(centerXPos, centerYPos, innerRadius, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // One tick every 45 degrees, eight in total: each triangle has its base on the inner
        // circle from i-3 to i+3 degrees and its apex unitSize further in.
        for (int i = ZERO; i < 360; i += 45) {
            path.reset();

            // üçgenin 1. köşesi
            angle = (i - 3) * Math.PI / 180;
            pointX = (float) TrigUtils.xOnCircle(angle, innerRadius, centerXPos);
            pointY = (float) PaintUtils.yOnCircle(angle, innerRadius, centerYPos);
            path.moveTo(pointX, pointY);

            // üçgenin 2. köşesi
            angle = (i + 3) * Math.PI / 180;
            pointX = (float) TrigUtils.xOnCircle(angle, innerRadius, centerXPos);
            pointY = (float) PaintUtils.yOnCircle(angle, innerRadius, centerYPos);
            path.lineTo(pointX, pointY);

            // üçgenin 3. köşesi, içe doğru
            angle = i * Math.PI / 180;
            pointX = (float) TrigUtils.xOnCircle(angle, innerRadius - unitSize, centerXPos);
            pointY = (float) PaintUtils.yOnCircle(angle, innerRadius - unitSize, centerYPos);
            path.lineTo(pointX, pointY);

            canvas.drawPath(path, paint);
        }

        PaintUtils.applyColor(new StringBuilder().append("#80"), accentColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f*unitSize);
        arcBounds.set(centerXPos - 11*unitSize, centerYPos - 11*unitSize, centerXPos + 11*unitSize, centerYPos + 11*unitSize);
        // Start 0 with sweep 180 covers the lower half of the circle of radius 11*unitSize, the
        // track that holds the temperature arc and the scale.
        canvas.drawArc(arcBounds, 0, 180, false, paint);

        // sıcaklık yayı
        paint.setColor(Color.parseColor("#FF0000"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f*unitSize);
        arcBounds.set(centerXPos - 11*unitSize, centerYPos - 11*unitSize, centerXPos + 11*unitSize, centerYPos + 11*unitSize);
        // A negative sweep draws counterclockwise from six o'clock at 1.5 degrees per temperature
        // degree, so 20 gives a 30 degree arc; this matches the labels, which change by 15 every
        // 22.5 degrees.
        canvas.drawArc(arcBounds, 90, -(1.5f*temperature), false, paint);

        // derece metri
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unitSize/3.0f);

        // metin boyası
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unitSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // derece metri sabitler
        int degx = 60;
        float i;
        final float increment = 22.5f;

        // alt dereceler
        for (i = ZERO; i <= 180; i += increment) {
            path.reset();

            angle = i * Math.PI / 180;
            pointX = (float) TrigUtils.xOnCircle(angle, 3.0f*unitSize/2.0f + 11*unitSize, centerXPos);
            pointY = (float) PaintUtils.yOnCircle(angle, 3.0f*unitSize/2.0f + 11*unitSize, centerYPos);
            path.moveTo(pointX, pointY);

            pointX = (float) TrigUtils.xOnCircle(angle, 11*unitSize - 3.0f*unitSize/2.0f, centerXPos);
            pointY = (float) PaintUtils.yOnCircle(angle, 11*unitSize - 3.0f*unitSize/2.0f, centerYPos);
            path.lineTo(pointX, pointY);

            canvas.drawPath(path, paint);

            pointX = (float) TrigUtils.xOnCircle(angle, 11*unitSize - 5.0f*unitSize/2.0f, centerXPos);
            pointY = (float) PaintUtils.yOnCircle(angle, 11*unitSize - 5.0f*unitSize/2.0f, centerYPos);
            canvas.drawText(String.valueOf(degx), pointX, pointY, textPaint);

            degx -= 15;
        }

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(5.0f*unitSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // A horizontal baseline 14*unitSize long through the centre; with centred alignment the
        // text is centred on centerXPos.
        path.moveTo(centerXPos - 7.0f*unitSize, centerYPos);
        path.lineTo(centerXPos + 7.0f*unitSize, centerYPos);

        // The shortened text is stored back in the field and stays shortened until loadWeatherData
        // rebuilds it; the limit is 13*unitSize, which is 130 px when unitSize is 10.
        temperatureText = (String) TextUtils.ellipsize(temperatureText, textPaint, 13.0f*unitSize, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(temperatureText, path, 0, 0, textPaint);

        textPaint.setTextSize(unitSize*3.0f);
        textPaint.setColor(Color.parseColor("#FF0000"));
        city = (String) TextUtils.ellipsize(city, textPaint, 14.0f*unitSize, TextUtils.TruncateAt.END);
        // The negative vertical offset puts the city 7*unitSize above the temperature baseline, in
        // red, at three fifths of the temperature text size.
        canvas.drawTextOnPath(city, path, 0, -7.0f*unitSize, textPaint);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Only tags this widget as WidgetType.WEATHER; nothing is measured or positioned here.
        widgetType = WidgetType.WEATHER;
    }
}
