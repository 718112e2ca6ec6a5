/*
 * Draws a rectangular weather card: accent corner brackets and panel outlines, white detail lines,
 * dashed gradient bars, the temperature on the left and the city and condition on the right. All
 * sizes are derived once in the constructor from the inherited bounds, as fortieths of the width,
 * thirtieths of the height and a third of the right edge. The theme, font and weather callbacks
 * update the fields that onDraw reads, and they invalidate only while the attached flag is set.
 * onThemeColor also rebuilds both gradients because each holds the accent colour. loadWeatherData
 * pulls unit, city, condition and temperature from the shared preferences and formats the
 * temperature text.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.WeatherManager;
import weather.data.LauncherItem;
import app.drawing.LinePathUtils;
import app.util.StringUtils;
import app.paint.PaintUtils;
import app.gauge.RefreshTask;

import alvaria.scifi.nextronlauncher.Launcher;

public final class WeatherCardView extends LauncherWidget implements FontReadyListener {

    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    /**
     * Dash patterns give on and off lengths in pixels: 5 on and 5 off for the upper bars, 13 on
     * and 7 off for the lower bar.
     */
    public final DashPathEffect dashFine;
    public final DashPathEffect dashCoarse;
    public final boolean preview;
    /**
     * A third of bounds.right rather than of the width; it is the split between the left and right
     * panels.
     */
    public final float thirdWidth;
    public final float unitSize;
    public final float rowSize;
    public final float centerXPos;
    public final float centerYPos;
    public final AppPreferences data;
    /**
     * Not final, because onThemeColor replaces both gradients; each one holds the accent colour
     * that was current when it was built.
     */
    public LinearGradient upperGradient;
    public LinearGradient lowerGradient;
    public String unit = "";
    public String temperatureText = "";
    public String city;
    public String accentColor;
    public String condition;
    public Typeface typeface;
    public int temperature;
    /**
     * Set only for non-preview views between attach and detach, and checked by every callback
     * before invalidate.
     */
    public boolean attached = false;

    /**
     * Hava durumu widgetı oluşturma
     */
    public WeatherCardView(Context context, LauncherItem deviceInfo, boolean isDark, boolean preview) {
        super(context, deviceInfo);
        this.preview = preview;
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // Worked sizes: right edge 600, width 600 and height 300 give thirdWidth 200, unitSize 15
        // and rowSize 10.
        thirdWidth = bounds.right/3;
        unitSize = bounds.width()/40;
        rowSize = bounds.height()/30;

        centerXPos = bounds.centerX();
        centerYPos = bounds.centerY();

        city = "New York";
        condition = "Clear";

        this.data = WeatherManager.getInstance().preferences;
        accentColor = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.currentTypeface;

        dashFine = new DashPathEffect(new float[]{5, 5}, 0);
        dashCoarse = new DashPathEffect(new float[]{13, 7}, 0);

        // A horizontal gradient along the upper bars from left+2*unitSize to 12*unitSize: black up
        // to 10% of the span, full accent from 90%, and REPEAT tiles it past those ends.
        upperGradient = new LinearGradient(bounds.left+2*unitSize, 10*rowSize, 12*unitSize, 10*rowSize,
                new int[]{Color.parseColor("#000000"), Color.parseColor("#" + accentColor)}, new float[]{0.1f, 0.9f},
                Shader.TileMode.REPEAT);
        // The gradient ends halfway along the lower dashed bar, and MIRROR reflects it, so the bar
        // fades from black to accent and back to black. With the worked sizes it runs from 230 to
        // 392.5 while the bar spans 230 to 555. Both points share one y, so it need not match the
        // bar's row.
        lowerGradient = new LinearGradient(2*unitSize+thirdWidth, 11*unitSize,
                2*unitSize+thirdWidth+(((bounds.right - 3.0f*unitSize)-(2*unitSize+thirdWidth))/2), 11*unitSize,
                new int[]{Color.parseColor("#000000"), Color.parseColor("#" + accentColor)}, new float[]{0.0f, 0.6f},
                Shader.TileMode.MIRROR);

        // Preview cards get fixed sample text and no click listener, and they never set attached.
        if (preview) {
            unit = "C";
            temperatureText = "7°" + unit;
            city = "New York";
            condition = "Clear";
        } else {
            setOnClickListener(new ActionClickListener(0));
        }
    }

    /**
     * Farklı renge göre yeniden çizmek gerekiyor
     */
    @Override
    public final void onThemeColor(String themeColorHex) {
        accentColor = themeColorHex;
        // Both gradients must be rebuilt here; otherwise the bars would keep the old accent while
        // the right panel outline, which parses accentColor on each draw, would switch.
        upperGradient = new LinearGradient(bounds.left+2*unitSize, 10*rowSize, 12*unitSize, 10*rowSize,
                new int[]{Color.parseColor("#000000"), Color.parseColor("#" + accentColor)}, new float[]{0.1f, 0.9f},
                Shader.TileMode.REPEAT);
        lowerGradient = new LinearGradient(2*unitSize+thirdWidth, 11*unitSize,
                2*unitSize+thirdWidth+(((bounds.right - 3.0f*unitSize)-(2*unitSize+thirdWidth))/2), 11*unitSize,
                new int[]{Color.parseColor("#000000"), Color.parseColor("#" + accentColor)}, new float[]{0.0f, 0.6f},
                Shader.TileMode.MIRROR);
        // Only attached, non-preview cards set the flag. Others pick up the new color on their
        // next draw.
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
        condition = data.getTempCondition();
        temperature = data.getTempCurrent();

        // A Celsius reading is formatted inline, as in "7°C"; other units go through
        // StringUtils.appendWithSuffix with the degree sign, and the unit is appended after that.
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
        if (!preview) {
            attached = true;
            // Only live cards set the flag and post the RefreshTask 350 ms later on a Handler
            // bound to the current thread's looper.
            new Handler().postDelayed(new RefreshTask(this, 13), 350);
        }
    }

    /**
     * Görünüm layoutan kaldırıldığında yeniden çizim bitiriliyor
     */
    @Override
    public final void onDetachedFromWindow() {
        // Clearing the flag before detaching stops later callbacks from invalidating an off-screen
        // card.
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
        // Fills the whole bounds in black, with square corners.
        canvas.drawRect(bounds, paint);

        PaintUtils.applyColor(new StringBuilder("#"), accentColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize/6.0f);

        // sol üste kare
        path.reset();
        // Four L-shaped brackets frame the left panel's corners; the upper ones span rows 5 to
        // 8.3, and the lower ones mirror them between 6.8 and 3.5 rows above the bottom.
        path.moveTo(bounds.left+unitSize/2.0f, 8.3f*rowSize);
        path.lineTo(bounds.left+unitSize/2.0f, 5*rowSize);
        path.lineTo(bounds.left+5*unitSize/2.0f, 5*rowSize);
        canvas.drawPath(path, paint);

        // sol alta kare
        path.reset();
        path.moveTo(bounds.left+unitSize/2.0f, bounds.bottom-6.8f*rowSize);
        path.lineTo(bounds.left+unitSize/2.0f, bounds.bottom-3.5f*rowSize);
        path.lineTo(bounds.left+5*unitSize/2.0f, bounds.bottom-3.5f*rowSize);
        canvas.drawPath(path, paint);

        // orta üste
        path.reset();
        path.moveTo(unitSize/2.0f+thirdWidth, 8.3f*rowSize);
        path.lineTo(unitSize/2.0f+thirdWidth, 5*rowSize);
        path.lineTo(thirdWidth-3.0f*unitSize/2.0f, 5*rowSize);
        canvas.drawPath(path, paint);

        // orta alta
        path.reset();
        path.moveTo(unitSize/2.0f+thirdWidth, bounds.bottom-6.8f*rowSize);
        path.lineTo(unitSize/2.0f+thirdWidth, bounds.bottom-3.5f*rowSize);
        path.lineTo(thirdWidth-3.0f*unitSize/2.0f, bounds.bottom-3.5f*rowSize);
        canvas.drawPath(path, paint);

        // sol panel çerçevesi
        path.reset();
        // Closed outline of the left panel, with a chamfered top-left corner from (left+unitSize,
        // 9 rows) to (left+3*unitSize, 5 rows plus half a unit); LinePathUtils.lineToOffset
        // supplies the bottom edge points.
        path.moveTo(bounds.left+unitSize, 9.0f*rowSize);
        path.lineTo(bounds.left+3*unitSize, 5*rowSize+unitSize/2.0f);
        path.lineTo(thirdWidth, 5*rowSize+unitSize/2.0f);

        path.lineTo(thirdWidth, bounds.bottom-6.8f*rowSize-unitSize/2.0f);
        LinePathUtils.lineToOffset(bounds.bottom, 3.5f*rowSize, unitSize/2.0f, path, thirdWidth-2.0f*unitSize);
        LinePathUtils.lineToOffset(bounds.bottom, 3.5f*rowSize, unitSize/2.0f, path, bounds.left+unitSize);
        path.lineTo(bounds.left+unitSize, 9.0f*rowSize);
        path.close();
        canvas.drawPath(path, paint);

        // A thicker white stroke traces the top-left part of the outline again, two rows past the
        // chamfer.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unitSize/2.5f);

        // ortadan iç çerçeve
        path.reset();
        path.moveTo(bounds.left+unitSize, 11.0f*rowSize);
        path.lineTo(bounds.left+unitSize, 9.0f*rowSize);
        path.lineTo(bounds.left+3*unitSize, 5*rowSize+unitSize/2.0f);
        path.lineTo(bounds.left+3*unitSize+2.0f*rowSize, 5*rowSize+unitSize/2.0f);
        canvas.drawPath(path, paint);

        // sol panelin iç çizgileri
        path.reset();
        path.moveTo(thirdWidth, StringUtils.offsetFromEdge(rowSize, 8.8f, bounds.bottom, unitSize/2.0f));
        LinePathUtils.lineToOffset(bounds.bottom, 6.8f*rowSize, unitSize/2.0f, path, thirdWidth);

        path.lineTo(thirdWidth-2.0f*unitSize, bounds.bottom-3.5f*rowSize-unitSize/2.0f);
        LinePathUtils.lineToOffset(bounds.bottom, 3.5f*rowSize, unitSize/2.0f, path, thirdWidth-2.0f*unitSize-2.0f*rowSize);
        canvas.drawPath(path, paint);

        // The path effect and shader stay on the paint until it is reset, so both dashed bars, at
        // rows 10 and 23, use them. reset then clears them along with the anti-alias flag, which
        // is why anti-aliasing is turned back on.
        paint.setPathEffect(dashFine);
        paint.setStrokeWidth(2.0f*unitSize);
        paint.setShader(upperGradient);
        canvas.drawLine(bounds.left+2.0f*unitSize, 10*rowSize, 12*unitSize, 10*rowSize, paint);
        canvas.drawLine(bounds.left+2.0f*unitSize, 23*rowSize, 12*unitSize, 23*rowSize, paint);
        paint.reset();
        paint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(5*rowSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // The temperature is centred between left+2*unitSize and 14*unitSize, two rows below the
        // centre, at five rows tall; the text is drawn at full length.
        path.moveTo(bounds.left+2.0f*unitSize, centerYPos+2.0f*rowSize);
        path.lineTo(14.0f*unitSize, centerYPos+2.0f*rowSize);
        canvas.drawTextOnPath(temperatureText, path, 0, 0, textPaint);

        // sağ panel çerçevesi
        paint.setColor(Color.parseColor("#" + accentColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitSize/6.0f);
        path.reset();
        path.moveTo(thirdWidth+unitSize, 5*rowSize+bounds.top);
        path.lineTo(centerXPos, 5*rowSize+bounds.top);
        path.lineTo(centerXPos+unitSize, 6.5f*rowSize+bounds.top);
        path.lineTo(bounds.right-9.0f*unitSize, 6.5f*rowSize+bounds.top);

        path.lineTo(bounds.right-8.0f*unitSize, 5*rowSize+bounds.top);
        path.lineTo(bounds.right-unitSize/2.0f, 5*rowSize+bounds.top);
        path.lineTo(bounds.right-unitSize/2.0f, 7*rowSize+centerYPos);

        path.lineTo(bounds.right-3.0f*unitSize, bounds.bottom-4*rowSize);
        path.lineTo(thirdWidth+unitSize, bounds.bottom-4*rowSize);
        canvas.drawPath(path, paint);

        // sağ panel çizgileri
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(unitSize/2.5f);
        path.reset();
        path.moveTo(thirdWidth+3.0f*unitSize/2.0f, 5*rowSize+bounds.top);
        path.lineTo(thirdWidth+11.0f*unitSize/2.0f, 5*rowSize+bounds.top);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right-6.5f*unitSize, 5*rowSize+bounds.top);
        path.lineTo(bounds.right-1.5f*unitSize, 5*rowSize+bounds.top);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right-unitSize/2.0f, 7*rowSize+bounds.top);
        path.lineTo(bounds.right-unitSize/2.0f, 5.5f*rowSize+centerYPos);
        canvas.drawPath(path, paint);


        path.reset();
        path.moveTo(bounds.right-5*unitSize, bounds.bottom-4*rowSize);
        path.lineTo(thirdWidth+3.0f*unitSize/2.0f, bounds.bottom-4*rowSize);
        canvas.drawPath(path, paint);

        // Coarse dashes with the mirrored lower gradient along row 23, from thirdWidth+2*unitSize
        // to right-3*unitSize; the paint.reset below removes both again.
        paint.setPathEffect(dashCoarse);
        paint.setStrokeWidth(3.0f*unitSize/4);
        paint.setShader(lowerGradient);
        canvas.drawLine(thirdWidth+2.0f*unitSize, 23*rowSize, bounds.right-3.0f*unitSize, 23*rowSize, paint);

        // şehir ve kondüsyon
        paint.reset();
        paint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(4*rowSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // City and condition share one baseline centred between centerXPos-5.2*unitSize and
        // right-3*unitSize; the condition's 5-row offset is one row more than the 4-row text size,
        // so it sits just below the city.
        path.moveTo(centerXPos-5.2f*unitSize, centerYPos-2*rowSize);
        path.lineTo(bounds.right-3.0f*unitSize, centerYPos-2*rowSize);
        canvas.drawTextOnPath(city, path, 0, 0, textPaint);
        canvas.drawTextOnPath(condition, path, 0, 5*rowSize, textPaint);

        // Drawn last, so the edit handle is painted over the rest of the card.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Only tags this widget as WidgetType.WEATHER; nothing is measured or positioned here.
        widgetType = WidgetType.WEATHER;
    }
}
