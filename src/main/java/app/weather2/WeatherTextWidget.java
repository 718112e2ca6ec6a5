/*
 * Draws a weather card as text on a hatched panel with a theme frame: the temperature large in the
 * middle, the condition below it and the city near the top. The constructor derives cell sizes
 * from the bounds, picks up the typeface and builds a palette whose third entry is the theme
 * colour. Preview instances get sample values and no click listener. The callbacks store the new
 * typeface, palette or weather and invalidate only while attached, a flag that onAttachedToWindow
 * sets for non-preview instances. loadWeatherData only fills the strings, and onDraw reads them
 * each frame.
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

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.WeatherManager;
import weather.data.LauncherItem;
import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.DelayedRedrawTask;
import geometry.PathUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import paint.PaintUtils;
import theme.TrigUtils;
import util.StringUtils;

public final class WeatherTextWidget extends LauncherWidget implements FontReadyListener {
    public final boolean preview;
    public static final int DEFAULT_MODE = 0;

    /**
     * The bounds width is truncated to an int and divided by 45, so 400 px gives about 8.89 px. It
     * sets the city's fitting width and several stroke sizes, while onDraw's own width unit is a
     * fortieth.
     */
    public final float cellWidth;
    /**
     * Height over 40, used for the vertical offsets of the three text lines.
     */
    public final float cellHeight;
    public final float centerY;
    public final float rightEdge;
    public final float leftEdge;

    public final Paint paint;
    public final AppPreferences weatherData;
    public final Path path;
    public final TextPaint textPaint;

    /**
     * Palette of hex strings without the leading '#'. onDraw takes the text colour from index 0,
     * black. Index 2 holds the theme colour reported when the palette was last built.
     */
    public String[] colors;
    public Typeface typeface;
    public String cityName;
    public String condition;
    public String unit;
    public String temperatureText;
    public boolean attached;

    public WeatherTextWidget(Context context, LauncherItem widgetInfo, boolean unusedFlag, boolean preview) {
        super(context, widgetInfo);
        cityName = "";
        condition = "";
        unit = "";
        temperatureText = "";
        attached = false;
        this.context = context;
        this.preview = preview;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        weatherData = WeatherManager.getInstance().preferences;
        Launcher.instance.getThemeColor();
        float width = ((int) this.bounds.width()) / 45.0F;
        float height = ((int) this.bounds.height()) / 40.0F;
        cellWidth = width;
        cellHeight = height;
        // Truncated to whole pixels; this is the y of the centre band drawn in onDraw.
        centerY = (int) this.bounds.centerY();
        leftEdge = this.bounds.left;
        rightEdge = this.bounds.right;
        typeface = Launcher.instance.typeface;
        colors = new String[]{"000000", "ffffff", PaintUtils.themeColorHex(Launcher.instance, new StringBuilder("")), "80000000", "cccccc"};
        if (preview) {
            unit = "C";
            cityName = "New York";
            condition = "Clear";
            temperatureText = "7°" + unit;
            return;
        }
        setOnClickListener(new ActionClickListener(4));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The palette is rebuilt from Launcher.instance rather than from themeColorHex, so the
        // theme entry holds whatever the launcher reports at this moment.
        colors = new String[]{"000000", "ffffff", PaintUtils.themeColorHex(Launcher.instance, new StringBuilder("")), "80000000", "cccccc"};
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
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // The first redraw is posted 350 ms after attaching, with DelayedRedrawTask given this
            // widget and the code 5.
            new Handler().postDelayed(new DelayedRedrawTask(this, 5), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // A fortieth of the width, 10 px for a 400 px card. The panel strokes are a third of it,
        // and the hatch spacing is twice it.
        float width = this.bounds.width() / 40.0F;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width / 3.0F);
        StringBuilder builder = new StringBuilder("#");
        TrigUtils.applyStrokeBuilder(Launcher.instance, builder, paint);
        // Filled panel, inset through PathUtils.scaleStart and scaleEnd with 40, with corner
        // radius iconSize - 10. Its colour comes from TrigUtils.applyStrokeBuilder.
        canvas.drawRoundRect(PathUtils.scaleStart(this.bounds, 40.0F, this.bounds.left), PathUtils.scaleStart(this.bounds, 40.0F, this.bounds.top), PathUtils.scaleEnd(this.bounds, 40.0F, this.bounds.right), PathUtils.scaleEnd(this.bounds, 40.0F, this.bounds.bottom), this.iconSize - 10.0F, this.iconSize - 10.0F, paint);
        paint.setColor(Color.parseColor("#555555"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width / 3.0F);
        this.bounds.width();
        float width2 = width * 2.0F;
        // Diagonal hatching from the top-left corner
        for (float offset = width2; offset <= (this.bounds.right - this.bounds.left) - (width * 3.0F); offset += width2) {
            // Each pass draws a 45-degree line between the two edges that meet at the corner,
            // inset by 2 units, and the line grows by 2 units per pass up to the width minus 3
            // units. A 400 px card gives offsets 20 to 360, which is 18 lines.
            float startX = this.bounds.left + width2;
            float startY = this.bounds.top + width2;
            canvas.drawLine(startX + offset, startY, startX, startY + offset, paint);
        }
        // Diagonal hatching from the bottom-right corner
        for (float offset = width2; offset <= (this.bounds.right - this.bounds.left) - (width * 3.0F); offset += width2) {
            float endX = this.bounds.right - width2;
            float endY = this.bounds.bottom - width2;
            // Mirror of the first loop, anchored at the bottom-right corner and drawing up and to
            // the left.
            canvas.drawLine(endX - offset, endY, endX, endY - offset, paint);
        }
        PaintUtils.applyPrefixedColor(new StringBuilder("#"), colors[0], textPaint);
        textPaint.setTextSize(cellWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        // The temperature is drawn at 30% of the width, 120 px for a 400 px card, centred on a
        // baseline 4 cell heights below the centre.
        textPaint.setTextSize((this.bounds.width() * 30.0F) / 100.0F);
        path.reset();
        path.moveTo(this.bounds.left, this.bounds.centerY() + (4.0F * cellHeight));
        LinePathUtils.lineToCenterY(this.bounds, 4.0F * cellHeight, path, this.bounds.right);
        canvas.drawTextOnPath(temperatureText, path, 0.0F, 0.0F, textPaint);
        // The condition is drawn at a seventh of the width, 14 cell heights below the centre.
        textPaint.setTextSize(this.bounds.width() / 7.0F);
        path.reset();
        path.moveTo(this.bounds.left, this.bounds.centerY() + (14.0F * cellHeight));
        LinePathUtils.lineToCenterY(this.bounds, 14.0F * cellHeight, path, this.bounds.right);
        canvas.drawTextOnPath(condition, path, 0.0F, 0.0F, textPaint);
        textPaint.setTextSize(this.bounds.width() / 7.0F);
        path.reset();
        path.moveTo(this.bounds.left, this.bounds.top + (8.5F * cellHeight));
        path.lineTo(this.bounds.right, this.bounds.top + (8.5F * cellHeight));
        // The city is shortened with an ellipsis to fit 38 cell widths and written back to
        // cityName. The field then keeps the shortened text until loadWeatherData reads it again.
        cityName = (String) TextUtils.ellipsize(cityName, textPaint, 38.0F * cellWidth, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(cityName, path, 0.0F, 0.0F, textPaint);
        // The outline is drawn over the panel with a stroke of 1.1 cell widths and corner radius
        // iconSize - 6.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.1F * cellWidth);
        StringBuilder builder2 = new StringBuilder("#");
        TrigUtils.applyStrokeBuilder(Launcher.instance, builder2, paint);
        canvas.drawRoundRect(PathUtils.scaleStart(this.bounds, 40.0F, this.bounds.left), PathUtils.scaleStart(this.bounds, 40.0F, this.bounds.top), PathUtils.scaleEnd(this.bounds, 40.0F, this.bounds.right), PathUtils.scaleEnd(this.bounds, 40.0F, this.bounds.bottom), this.iconSize - 6.0F, this.iconSize - 6.0F, paint);
        // Side blocks sit at mid height on each edge. Each is 7.5% of the inset width, the width
        // minus two fortieths, so a 400 px card gives 380 * 0.075 = 28.5 px. Their vertical extent
        // comes from LinePathUtils with 6.
        StringBuilder builder3 = PaintUtils.createColorBuilder(paint, Paint.Style.FILL, "#");
        TrigUtils.applyStrokeBuilder(Launcher.instance, builder3, paint);
        canvas.drawRect(PathUtils.scaleStart(this.bounds, 40.0F, this.bounds.left), LinePathUtils.rectWidthOffset(this.bounds, 40.0F, 6.0F, this.bounds.centerY()), PathUtils.scaleStart(this.bounds, 40.0F, this.bounds.left) + ((this.bounds.width() - ((this.bounds.width() / 40.0F) * 2.0F)) * 0.075F), LinePathUtils.rectWidthRatio(this.bounds, 40.0F, 6.0F, this.bounds.centerY()), paint);
        canvas.drawRect(PathUtils.scaleEnd(this.bounds, 40.0F, this.bounds.right), LinePathUtils.rectWidthOffset(this.bounds, 40.0F, 6.0F, this.bounds.centerY()), PathUtils.scaleEnd(this.bounds, 40.0F, this.bounds.right) - ((this.bounds.width() - ((this.bounds.width() / 40.0F) * 2.0F)) * 0.075F), LinePathUtils.rectWidthRatio(this.bounds, 40.0F, 6.0F, this.bounds.centerY()), paint);
        // The centre band spans the width less one cell at each end, with a stroke two cells thick
        // at the truncated centerY.
        paint.setStrokeWidth(cellWidth * 2.0F);
        canvas.drawLine(this.leftEdge + cellWidth, this.centerY, this.rightEdge - cellWidth, this.centerY, paint);
        // Black inner blocks are drawn after the side blocks and the band. They are inset with 35
        // instead of 40, and 3% wide gives 11.4 px on a 400 px card.
        CurvePathUtils.setStrokeColor(paint, cellWidth * 1.1F, "#000000");
        canvas.drawRect(PathUtils.scaleStart(this.bounds, 35.0F, this.bounds.left), LinePathUtils.rectWidthOffset(this.bounds, 40.0F, 5.0F, this.bounds.centerY()), PathUtils.scaleStart(this.bounds, 35.0F, this.bounds.left) + ((this.bounds.width() - ((this.bounds.width() / 40.0F) * 2.0F)) * 0.03F), LinePathUtils.rectWidthRatio(this.bounds, 40.0F, 5.0F, this.bounds.centerY()), paint);
        canvas.drawRect(PathUtils.scaleEnd(this.bounds, 35.0F, this.bounds.right), LinePathUtils.rectWidthOffset(this.bounds, 40.0F, 5.0F, this.bounds.centerY()), PathUtils.scaleEnd(this.bounds, 35.0F, this.bounds.right) - ((this.bounds.width() - ((this.bounds.width() / 40.0F) * 2.0F)) * 0.03F), LinePathUtils.rectWidthRatio(this.bounds, 40.0F, 5.0F, this.bounds.centerY()), paint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Unlike the dial, this keeps the reading unconverted and only formats it. Celsius uses plain
     * concatenation, while other units go through StringUtils.appendNumber with the degree sign
     * before the unit is appended.
     */
    public final void loadWeatherData() {
        unit = weatherData.getTempUnit();
        cityName = weatherData.getTempCity();
        condition = weatherData.getTempCondition();
        int tempCurrent = weatherData.getTempCurrent();
        if ("C".equalsIgnoreCase(unit)) {
            temperatureText = tempCurrent + "°" + unit;
        } else {
            StringBuilder builder = new StringBuilder();
            StringUtils.appendNumber(tempCurrent, builder, "°");
            temperatureText = builder.append(unit).toString();
        }
    }

}
