/*
 * Draws a framed weather panel for the launcher: a translucent plate, outline brackets, filled
 * tabs and side wedges, chevrons, an inner frame and tick marks around a city name, a condition,
 * the current temperature and three forecast columns. The constructor derives every layout unit
 * from the widget bounds and then either fills sample text for a preview or installs a click
 * listener. onWeatherChanged runs loadWeatherData, which copies values from the shared preferences
 * into the string fields that onDraw reads. Theme color, typeface and weather callbacks update
 * that shared state and repaint only while attached, a flag set in onAttachedToWindow for
 * non-preview widgets and cleared on detach. onDraw reuses one Paint and one Path for every layer,
 * so each layer must set or reset the paint state it depends on.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.drawing.CurvePathUtils;
import app.drawing.LinePathUtils;
import app.gauge.DelayedRedrawTask;
import app.paint.PaintUtils;
import paths.PathUtils;
import strings.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import weather.data.LauncherItem;

public final class WeatherWidget10 extends LauncherWidget implements FontReadyListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Shared by every layer of onDraw; its style, color, path effect and stroke settings carry
     * over to the next layer unless that layer sets them again or calls reset.
     */
    public final Paint paint;
    /**
     * Reused for every shape and every text baseline; each use begins with reset so segments from
     * the previous shape are not drawn again.
     */
    public final Path path;
    public final TextPaint textPaint;

    public final boolean preview;
    /**
     * Hex colors without '#': index 0 is white, index 1 a fixed second color, index 2 the theme
     * color. Drawing code prepends '#' or '#' plus an alpha byte before parsing.
     */
    public String[] colors;
    public String colorHex;
    /**
     * Display strings, empty until the preview branch of the constructor or loadWeatherData fills
     * them; onDraw overwrites the city and day names with their ellipsized form.
     */
    public String cityName = "";
    public String conditionText = "";
    public String unitSymbol = "";
    public String currentTemp = "";
    public String day1Name = "";
    public String day2Name = "";
    public String day3Name = "";
    public String day1Range = "";
    public String day2Range = "";
    public String day3Range = "";
    public Typeface typeface;

    /**
     * True only between attach and detach of a non-preview widget; the change callbacks call
     * invalidate only while it is set.
     */
    public boolean attached = false;
    /**
     * unitSize and padding are both width / 40, so they are interchangeable in onDraw; heightUnit
     * is height / 40 and positions the text rows.
     */
    public final float unitSize;
    public final float heightUnit;
    public final float halfStroke;
    public final CornerPathEffect cornerEffect;

    /**
     * Taken from the WeatherManager singleton at construction; only loadWeatherData reads it.
     */
    public final AppPreferences weatherData;

    public WeatherWidget10(Context context, LauncherItem widgetInfo, boolean enableLocationAccurace, boolean isPreview) {
        super(context, widgetInfo);
        this.context = context;
        this.preview = isPreview;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.weatherData = WeatherManager.getInstance().preferences;
        String currentThemeColor = Launcher.instance.getThemeColor();
        this.colorHex = currentThemeColor;
        // Uses the launcher's shared widget typeface.
        this.typeface = Launcher.instance.widgetTypeface;
        // For bounds 400 wide and 200 high: padding and unitSize are 10, heightUnit 5, halfStroke
        // 5, and the corner effect rounds path corners with a radius of 10.
        float width = this.bounds.width() / 40.0f;
        this.padding = width;
        this.unitSize = this.bounds.width() / 40.0f;
        this.heightUnit = this.bounds.height() / 40.0f;
        this.halfStroke = this.padding / 2.0f;
        this.cornerEffect = new CornerPathEffect(this.padding);
        // Index 2 holds the theme color from construction time, so onThemeColor must rebuild the
        // array for a new color to reach onDraw.
        this.colors = new String[]{"FFFFFF", "03cabe", "" + this.colorHex};
        // Preview widgets get fixed sample text and return before the click listener is installed;
        // onAttachedToWindow also skips them, so attached stays false and the callbacks never
        // repaint them.
        if (isPreview) {
            // Sample values shown while previewing the widget
            this.unitSymbol = "C";
            this.cityName = "New York";
            this.conditionText = "Clear";
            // unitSymbol is assigned above before this concatenation, giving "7°C"; the range
            // strings below rely on the same order.
            this.currentTemp = "7°" + this.unitSymbol;
            this.day1Name = "Mon";
            this.day2Name = "Tue";
            this.day3Name = "Wed";
            this.day1Range = "2-8°" + this.unitSymbol;
            this.day2Range = "5-10°" + this.unitSymbol;
            this.day3Range = "11-16°" + this.unitSymbol;
            return;
        }
        // Reached only by non-preview widgets.
        setOnClickListener(new ActionClickListener(8));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The array is replaced rather than edited; when detached no repaint is requested, but the
        // next onDraw still reads the new array.
        this.colorHex = themeColorHex;
        this.colors = new String[]{"FFFFFF", "03cabe", StringUtils.concat("", themeColorHex)};
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onWeatherChanged() {
        // Fields are refreshed even while detached, so the widget shows current data the next time
        // it is drawn.
        loadWeatherData();
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        Handler handler;
        Runnable redrawTask;
        super.onAttachedToWindow();
        // A preview widget returns here without setting attached, so no delayed redraw is posted
        // for it.
        if (!this.preview) {
            this.attached = true;
            // A Handler built with no argument uses the looper of the calling thread, the one
            // attaching the view.
            handler = new Handler();
            redrawTask = new DelayedRedrawTask(this, 8);
        } else {
            return;
        }
        // The task runs 350 ms after attachment; it receives this widget and the value 8.
        handler.postDelayed(redrawTask, 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // After this, callbacks still update fields and colors but stop calling invalidate.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawLabel runs before every layer below, so those layers paint over it; drawEditHandle
        // at the end paints over everything.
        drawLabel(canvas);
        Paint paint = this.paint;
        Path path = this.path;
        RectF bounds = this.bounds;
        float halfStroke = this.halfStroke;
        float unitSize = this.unitSize;
        // Half-height of the straight side segments around centerY, e.g. 20 px at padding 10; the
        // plate, outline, wedges and inner frame all meet the sides at centerY plus or minus this.
        float frameOffset = unitSize * 2.0f;

        // Translucent background plate
        paint.setStyle(Paint.Style.FILL);
        // Prefixing "#26" to a six-digit hex color forms an #AARRGGBB string whose alpha byte 0x26
        // (38 of 255) makes the plate about 15 percent opaque.
        PaintUtils.applyColor(LinePathUtils.strokeWidthPrefix(this.padding, 2.0f, paint, "#26"), this.colors[2], paint);
        paint.setPathEffect(this.cornerEffect);
        path.reset();
        // The plate runs along the top and bottom edges to centerX plus or minus 16 padding,
        // slants to the side edges at centerY plus or minus frameOffset, and keeps every edge
        // halfStroke inside bounds; the corner effect rounds each joint.
        path.lineTo(StringUtils.moveToSumCenterX(bounds.top, halfStroke, path, bounds.centerX(), bounds) - this.padding * 16.0f, bounds.top + halfStroke);
        path.lineTo(bounds.left + halfStroke, bounds.centerY() - frameOffset);
        path.lineTo(bounds.left + halfStroke, bounds.centerY());
        path.lineTo(bounds.left + halfStroke, bounds.centerY() + frameOffset);
        float x = StringUtils.lineToDifferenceCenterX(bounds.bottom, halfStroke, path, bounds.centerX() - this.padding * 16.0f, bounds);
        path.lineTo(this.padding * 16.0f + x, bounds.bottom - halfStroke);
        LinePathUtils.lineToBelowCenterY(bounds, frameOffset, path, bounds.right - halfStroke);
        path.lineTo(bounds.right - halfStroke, bounds.centerY());
        path.lineTo(bounds.right - halfStroke, bounds.centerY() - frameOffset);
        CurvePathUtils.lineToOffset(bounds.top, halfStroke, path, this.padding * 16.0f + bounds.centerX());
        canvas.drawPath(path, paint);

        // Outer frame outline
        paint.setStyle(Paint.Style.STROKE);
        // The outline is four separate open corner brackets, top-left, bottom-left, top-right,
        // bottom-right; each is handed to drawAndResetCenterX, whose returned value seeds the x of
        // the next bracket, and the last is drawn directly.
        paint.setColor(Color.parseColor(LinePathUtils.strokeWidthPrefix(this.padding, 6.0f, paint, "#").append(this.colors[0]).toString()));
        paint.setPathEffect(this.cornerEffect);
        path.reset();
        path.lineTo(StringUtils.moveToSumCenterX(bounds.top, halfStroke, path, bounds.centerX() - this.padding * 6.0f, bounds) - this.padding * 16.0f, bounds.top + halfStroke);
        LinePathUtils.lineToAboveCenterY(bounds, frameOffset, path, bounds.left + halfStroke);
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) - this.padding * 6.0f;
        path.lineTo(StringUtils.moveToDifferenceCenterX(bounds.bottom, halfStroke, path, x, bounds) - this.padding * 16.0f, bounds.bottom - halfStroke);
        LinePathUtils.lineToBelowCenterY(bounds, frameOffset, path, bounds.left + halfStroke);
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) + this.padding * 6.0f;
        x = StringUtils.moveToSumCenterX(bounds.top, halfStroke, path, x, bounds);
        path.lineTo(this.padding * 16.0f + x, bounds.top + halfStroke);
        LinePathUtils.lineToAboveCenterY(bounds, frameOffset, path, bounds.right - halfStroke);
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) + this.padding * 6.0f;
        x = StringUtils.moveToDifferenceCenterX(bounds.bottom, halfStroke, path, x, bounds);
        path.lineTo(this.padding * 16.0f + x, bounds.bottom - halfStroke);
        LinePathUtils.lineToBelowCenterY(bounds, frameOffset, path, bounds.right - halfStroke);
        canvas.drawPath(path, paint);

        // Filled tabs at the top and bottom edges
        paint.reset();
        // Paint.reset above dropped the anti-alias flag set in the constructor and the corner path
        // effect, so tabs and wedges are drawn with sharp corners in colors[1].
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#" + this.colors[1]));
        path.reset();
        // Depth of the tabs below the top edge and above the bottom edge, half a unit (5 px at
        // padding 10); the tick marks below start at this depth.
        float tickOffset = unitSize / 2.0f;
        // Four closed tabs, two on top and two on bottom, each ending at centerX plus or minus 8.5
        // padding at depth tickOffset; the last one is drawn by the drawPath after it.
        x = StringUtils.moveToSumCenterX(bounds.top, halfStroke, path, bounds.centerX() - this.padding * 8.0f, bounds) - this.padding * 14.0f;
        x = StringUtils.lineToSumCenterX(bounds.top, halfStroke, path, x, bounds) - this.padding * 13.5f;
        LinePathUtils.lineToSum(tickOffset, bounds.top, halfStroke, path, x);
        path.lineTo(bounds.centerX() - this.padding * 8.5f, bounds.top + tickOffset + halfStroke);
        path.close();
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) - this.padding * 8.0f;
        x = StringUtils.moveToDifferenceCenterX(bounds.bottom, halfStroke, path, x, bounds) - this.padding * 14.0f;
        x = StringUtils.lineToDifferenceCenterX(bounds.bottom, halfStroke, path, x, bounds) - this.padding * 13.5f;
        LinePathUtils.lineToDifference(bounds.bottom, tickOffset, halfStroke, path, x);
        path.lineTo(bounds.centerX() - this.padding * 8.5f, bounds.bottom - tickOffset - halfStroke);
        path.close();
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) + this.padding * 8.0f;
        x = StringUtils.moveToSumCenterX(bounds.top, halfStroke, path, x, bounds) + this.padding * 14.0f;
        x = StringUtils.lineToSumCenterX(bounds.top, halfStroke, path, x, bounds) + this.padding * 13.5f;
        LinePathUtils.lineToSum(tickOffset, bounds.top, halfStroke, path, x);
        path.lineTo(this.padding * 8.5f + bounds.centerX(), bounds.top + tickOffset + halfStroke);
        path.close();
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) + this.padding * 8.0f;
        x = StringUtils.moveToDifferenceCenterX(bounds.bottom, halfStroke, path, x, bounds) + this.padding * 14.0f;
        x = StringUtils.lineToDifferenceCenterX(bounds.bottom, halfStroke, path, x, bounds) + this.padding * 13.5f;
        LinePathUtils.lineToDifference(bounds.bottom, tickOffset, halfStroke, path, x);
        path.lineTo(this.padding * 8.5f + bounds.centerX(), bounds.bottom - tickOffset - halfStroke);
        path.close();
        canvas.drawPath(path, paint);

        // Side wedges
        float wedgeDepth = unitSize * 3.0f;
        // At padding 10 the wedge depth is 30 px, wedgeMid 15 px and wedgeEdge 22.5 px; wedgeDepth
        // also sets the length of the vertical tick marks.
        float wedgeMid = wedgeDepth / 2.0f;
        float wedgeEdge = unitSize * 2.25f;
        path.reset();
        path.moveTo(bounds.left + halfStroke, bounds.centerY() - frameOffset);
        // Each wedge starts on a side edge at centerY plus or minus frameOffset, reaches toward
        // the top or bottom near centerX plus or minus 16.5 to 16.65 padding, and returns to
        // padding / 2 inside that side at centerY plus or minus wedgeEdge.
        LinePathUtils.lineToSum(bounds.top, unitSize, halfStroke, path, bounds.centerX() - this.padding * 16.65f);
        LinePathUtils.lineToSum(wedgeMid, bounds.top, halfStroke, path, bounds.centerX() - this.padding * 16.5f);
        PathUtils.lineToDifference(bounds.centerY(), wedgeEdge, path, this.padding / 2.0f + bounds.left + halfStroke);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.left + halfStroke, bounds.centerY() + frameOffset);
        LinePathUtils.lineToDifference(bounds.bottom, unitSize, halfStroke, path, bounds.centerX() - this.padding * 16.65f);
        LinePathUtils.lineToDifference(bounds.bottom, wedgeMid, halfStroke, path, bounds.centerX() - this.padding * 16.5f);
        path.lineTo(this.padding / 2.0f + bounds.left + halfStroke, bounds.centerY() + wedgeEdge);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - halfStroke, bounds.centerY() - frameOffset);
        LinePathUtils.lineToSum(bounds.top, unitSize, halfStroke, path, this.padding * 16.65f + bounds.centerX());
        LinePathUtils.lineToSum(wedgeMid, bounds.top, halfStroke, path, this.padding * 16.5f + bounds.centerX());
        path.lineTo(bounds.right - this.padding / 2.0f - halfStroke, bounds.centerY() - wedgeEdge);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(bounds.right - halfStroke, bounds.centerY() + frameOffset);
        LinePathUtils.lineToDifference(bounds.bottom, unitSize, halfStroke, path, this.padding * 16.65f + bounds.centerX());
        LinePathUtils.lineToDifference(bounds.bottom, wedgeMid, halfStroke, path, this.padding * 16.5f + bounds.centerX());
        path.lineTo(bounds.right - this.padding / 2.0f - halfStroke, bounds.centerY() + wedgeEdge);
        path.close();
        canvas.drawPath(path, paint);

        // Chevrons on both sides; the third one uses the accent color
        paint.setStyle(Paint.Style.STROKE);
        // The color chosen here is replaced per chevron inside the loops; the stroke style set
        // before it persists for all of them.
        PaintUtils.applyColor(LinePathUtils.strokeWidthPrefix(this.padding, 3.0f, paint, "#"), this.colors[0], paint);
        // Start and step are truncated to whole pixels: with left 0 and padding 10 the chevrons
        // start at x 10, 20, 30 and so on while within the limit; with padding 10.6 the start is
        // 10.6, truncated to 10, and each later step also drops its fraction.
        int left = (int) (this.padding / 2.0f + bounds.left + halfStroke);
        int leftIndex = 0;
        while (left <= CurvePathUtils.scaledOffset(this.padding, 3.0f, bounds.left, halfStroke)) {
            float startX = left;
            if (leftIndex == 2) {
                PaintUtils.applyColor(new StringBuilder("#"), this.colors[1], paint);
            } else {
                PaintUtils.applyColor(new StringBuilder("#"), this.colors[2], paint);
            }
            path.reset();
            float chevronHeight = 1.25f * unitSize;
            path.moveTo(startX, bounds.centerY() - chevronHeight);
            // The tip points inward by 0.75 padding and each chevron spans 1.25 units above and
            // below centerY, e.g. 7.5 px and 12.5 px at padding 10.
            path.lineTo(this.padding * 0.75f + startX, bounds.centerY());
            path.lineTo(startX, bounds.centerY() + chevronHeight);
            canvas.drawPath(path, paint);
            leftIndex++;
            left = (int) (startX + this.padding);
        }
        // Mirror of the left loop: it walks leftward from the right edge and the tips point left,
        // so the same index rule picks the colors.
        int right = (int) (bounds.right - this.padding / 2.0f - halfStroke);
        int rightIndex = 0;
        while (right >= StringUtils.scaledInset(this.padding, 3.0f, bounds.right, halfStroke)) {
            float startX = right;
            if (rightIndex == 2) {
                PaintUtils.applyColor(new StringBuilder("#"), this.colors[1], paint);
            } else {
                PaintUtils.applyColor(new StringBuilder("#"), this.colors[2], paint);
            }
            path.reset();
            float chevronHeight = unitSize * 1.25f;
            path.moveTo(startX, bounds.centerY() - chevronHeight);
            path.lineTo(startX - this.padding * 0.75f, bounds.centerY());
            path.lineTo(startX, bounds.centerY() + chevronHeight);
            canvas.drawPath(path, paint);
            rightIndex++;
            right = (int) (startX - this.padding);
        }

        // Inner frame
        paint.setStyle(Paint.Style.STROKE);
        // The "#80" alpha byte gives the inner frame about 50 percent opacity over the theme
        // color, again with rounded corners from cornerEffect.
        paint.setColor(Color.parseColor(LinePathUtils.strokeWidthPrefix(this.padding, 4.0f, paint, "#80").append(this.colors[2]).toString()));
        paint.setPathEffect(this.cornerEffect);
        path.reset();
        // Four inner brackets run frameOffset inside the top or bottom edge from centerX plus or
        // minus 13 to 15 padding, then to the sides 2.5 padding inside the edge.
        LinePathUtils.moveToSum(frameOffset, bounds.top, halfStroke, path, bounds.centerX() - this.padding * 13.0f);
        LinePathUtils.lineToSum(frameOffset, bounds.top, halfStroke, path, bounds.centerX() - this.padding * 15.0f);
        LinePathUtils.lineToAboveCenterY(bounds, frameOffset, path, this.padding * 5.0f / 2.0f + bounds.left + halfStroke);
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) - this.padding * 13.0f;
        LinePathUtils.moveToDifference(bounds.bottom, frameOffset, halfStroke, path, x);
        LinePathUtils.lineToDifference(bounds.bottom, frameOffset, halfStroke, path, bounds.centerX() - this.padding * 15.0f);
        LinePathUtils.lineToBelowCenterY(bounds, frameOffset, path, this.padding * 5.0f / 2.0f + bounds.left + halfStroke);
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) + this.padding * 13.0f;
        LinePathUtils.moveToSum(frameOffset, bounds.top, halfStroke, path, x);
        LinePathUtils.lineToSum(frameOffset, bounds.top, halfStroke, path, this.padding * 15.0f + bounds.centerX());
        LinePathUtils.lineToAboveCenterY(bounds, frameOffset, path, bounds.right - this.padding * 5.0f / 2.0f - halfStroke);
        x = StringUtils.drawAndResetCenterX(canvas, path, paint, bounds) + this.padding * 13.0f;
        LinePathUtils.moveToDifference(bounds.bottom, frameOffset, halfStroke, path, x);
        LinePathUtils.lineToDifference(bounds.bottom, frameOffset, halfStroke, path, this.padding * 15.0f + bounds.centerX());
        LinePathUtils.lineToBelowCenterY(bounds, frameOffset, path, bounds.right - this.padding * 5.0f / 2.0f - halfStroke);
        canvas.drawPath(path, paint);

        // Tick marks beside the tabs
        paint.reset();
        // Reset again so the rounded corner effect from the inner frame does not apply to the tick
        // lines.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(LinePathUtils.strokeWidthPrefix(this.padding, 4.0f, paint, "#80").append(this.colors[2]).toString()));
        // Vertical ticks at centerX plus or minus 12.5 padding run from tickOffset to wedgeDepth
        // inside the edge; horizontal ticks from 12 to 11 padding sit at frameOffset depth.
        canvas.drawLine(bounds.centerX() - this.padding * 12.5f, bounds.top + tickOffset + halfStroke, bounds.centerX() - this.padding * 12.5f, wedgeDepth + bounds.top + halfStroke, paint);
        canvas.drawLine(bounds.centerX() - this.padding * 12.0f, bounds.top + frameOffset + halfStroke, bounds.centerX() - this.padding * 11.0f, bounds.top + frameOffset + halfStroke, paint);
        // Mixing padding and unitSize here gives the same coordinates, since both are width / 40.
        canvas.drawLine(bounds.centerX() - this.padding * 12.5f, bounds.bottom - tickOffset - halfStroke, bounds.centerX() - unitSize * 12.5f, bounds.bottom - wedgeDepth - halfStroke, paint);
        canvas.drawLine(bounds.centerX() - this.padding * 12.0f, bounds.bottom - frameOffset - halfStroke, bounds.centerX() - unitSize * 11.0f, bounds.bottom - frameOffset - halfStroke, paint);
        canvas.drawLine(this.padding * 12.5f + bounds.centerX(), bounds.top + tickOffset + halfStroke, this.padding * 12.5f + bounds.centerX(), wedgeDepth + bounds.top + halfStroke, paint);
        canvas.drawLine(this.padding * 12.0f + bounds.centerX(), bounds.top + frameOffset + halfStroke, this.padding * 11.0f + bounds.centerX(), bounds.top + frameOffset + halfStroke, paint);
        canvas.drawLine(this.padding * 12.5f + bounds.centerX(), bounds.bottom - tickOffset - halfStroke, this.padding * 12.5f + bounds.centerX(), bounds.bottom - wedgeDepth - halfStroke, paint);
        canvas.drawLine(this.padding * 12.0f + bounds.centerX(), bounds.bottom - frameOffset - halfStroke, this.padding * 11.0f + bounds.centerX(), bounds.bottom - frameOffset - halfStroke, paint);

        // Texts
        TextPaint textPaint = this.textPaint;
        // Text is centered along each short path, so the x range of a path sets the column center
        // and drawTextOnPath does not wrap or clip.
        PaintUtils.applyTextColor(new StringBuilder("#"), this.colors[0], textPaint);
        textPaint.setStyle(Paint.Style.FILL);
        // Forecast rows use width / 25, e.g. 16 px at width 400; the header uses width / 23 and
        // the current temperature width / 12, about 17.4 and 33.3 px.
        textPaint.setTextSize(bounds.width() / 25.0f);
        textPaint.setTypeface(this.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float dayRowY = this.heightUnit * 27.0f;
        float rangeRowY = this.heightUnit * 32.0f;
        // A negative vertical offset lifts the forecast text halfStroke above its baseline; the
        // header and temperature use a positive offset and sit below theirs.
        float textOffset = -halfStroke;
        path.reset();
        path.moveTo(this.padding * 5.0f + bounds.left, bounds.top + dayRowY);
        path.lineTo(PathUtils.leftColumnEnd(bounds, 3.0f, bounds.left), bounds.top + dayRowY);
        // The ellipsized name is stored back into the field, so later draws start from the
        // truncated text until loadWeatherData sets the full name again; the limit is 6 padding,
        // 60 px at padding 10.
        this.day1Name = (String) TextUtils.ellipsize(this.day1Name, textPaint, this.padding * 6.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.day1Name, path, 0.0f, textOffset, textPaint);
        path.reset();
        path.moveTo(this.padding * 5.0f + bounds.left, bounds.top + rangeRowY);
        path.lineTo(PathUtils.leftColumnEnd(bounds, 3.0f, bounds.left), bounds.top + rangeRowY);
        // Range strings are drawn without ellipsizing, so a long range can run past its column.
        canvas.drawTextOnPath(this.day1Range, path, 0.0f, textOffset, textPaint);
        path.reset();
        // The middle column path is 6 padding wide, centered on centerX, at dayRowY below the top.
        x = StringUtils.moveToSumCenterX(dayRowY, bounds.top, path, bounds.centerX() - this.padding * 3.0f, bounds);
        path.lineTo(this.padding * 3.0f + x, bounds.top + dayRowY);
        this.day2Name = (String) TextUtils.ellipsize(this.day2Name, textPaint, this.padding * 6.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.day2Name, path, 0.0f, textOffset, textPaint);
        path.reset();
        x = StringUtils.moveToSumCenterX(rangeRowY, bounds.top, path, bounds.centerX() - this.padding * 3.0f, bounds);
        path.lineTo(this.padding * 3.0f + x, bounds.top + rangeRowY);
        canvas.drawTextOnPath(this.day2Range, path, 0.0f, textOffset, textPaint);
        path.reset();
        // The right column mirrors the left one, ending 5 padding inside the right edge.
        path.moveTo(PathUtils.rightColumnStart(bounds, 3.0f, bounds.right), bounds.top + dayRowY);
        path.lineTo(bounds.right - this.padding * 5.0f, dayRowY + bounds.top);
        this.day3Name = (String) TextUtils.ellipsize(this.day3Name, textPaint, this.padding * 6.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.day3Name, path, 0.0f, textOffset, textPaint);
        path.reset();
        path.moveTo(PathUtils.rightColumnStart(bounds, 3.0f, bounds.right), rangeRowY + bounds.top);
        path.lineTo(bounds.right - this.padding * 5.0f, rangeRowY + bounds.top);
        canvas.drawTextOnPath(this.day3Range, path, 0.0f, textOffset, textPaint);
        textPaint.setTextSize(bounds.width() / 23.0f);
        float headerRowY = this.heightUnit * 12.0f;
        path.reset();
        path.moveTo(this.padding * 5.0f + bounds.left, bounds.top + headerRowY);
        path.lineTo(PathUtils.leftColumnEnd(bounds, 3.0f, bounds.left), bounds.top + headerRowY);
        // The city name may take up to 9 padding before it is cut with an ellipsis; the condition
        // text on the right is not ellipsized.
        this.cityName = (String) TextUtils.ellipsize(this.cityName, textPaint, this.padding * 9.0f, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(this.cityName, path, 0.0f, this.halfStroke, textPaint);
        path.reset();
        path.moveTo(PathUtils.rightColumnStart(bounds, 3.0f, bounds.right), bounds.top + headerRowY);
        path.lineTo(bounds.right - this.padding * 5.0f, headerRowY + bounds.top);
        canvas.drawTextOnPath(this.conditionText, path, 0.0f, this.halfStroke, textPaint);
        // The current temperature is the largest text and sits just below the header row, at 14
        // height units from the top.
        textPaint.setTextSize(bounds.width() / 12.0f);
        path.reset();
        float tempRowY = this.heightUnit * 14.0f;
        x = StringUtils.moveToSumCenterX(tempRowY, bounds.top, path, bounds.centerX() - this.padding * 3.0f, bounds);
        path.lineTo(this.padding * 3.0f + x, tempRowY + bounds.top);
        canvas.drawTextOnPath(this.currentTemp, path, 0.0f, this.halfStroke, textPaint);
        // Drawn last so it overlays every layer.
        drawEditHandle(canvas);
    }

    @Override // ui.base.LauncherWidget
    public final void layout() {
        // Marks this widget as a weather widget for LauncherWidget.
        this.widgetType = WidgetType.WEATHER;
    }

    /**
     * Only onWeatherChanged calls this among the methods shown, so non-preview text stays empty
     * until the first weather update.
     */
    public final void loadWeatherData() {
        this.unitSymbol = this.weatherData.getTempUnit();
        this.cityName = this.weatherData.getTempCity();
        this.conditionText = this.weatherData.getTempCondition();
        this.day1Name = LauncherUtils.getWeekdayName(1);
        this.day2Name = LauncherUtils.getWeekdayName(2);
        this.day3Name = LauncherUtils.getWeekdayName(3);
        int tempCurrent = this.weatherData.getTempCurrent();
        // The match ignores case, so "c" also selects the Celsius format, and a null unit symbol
        // gives false here instead of throwing.
        if ("C".equalsIgnoreCase(this.unitSymbol)) {
            this.currentTemp = tempCurrent + "°" + this.unitSymbol;
            // Celsius ranges keep both values, e.g. min 3 and max 8 give "3 - 8°C"; the preview
            // strings use "2-8°C" without spaces.
            this.day1Range = this.weatherData.getDay1Min() + " - " + this.weatherData.getDay1Max() + "°" + this.unitSymbol;
            this.day2Range = this.weatherData.getDay2Min() + " - " + this.weatherData.getDay2Max() + "°" + this.unitSymbol;
            this.day3Range = this.weatherData.getDay3Min() + " - " + this.weatherData.getDay3Max() + "°" + this.unitSymbol;
            return;
        }
        // The current temperature is not converted here; appendWithSuffix writes it with the
        // degree sign before the unit is added.
        StringBuilder sb = new StringBuilder();
        StringUtils.appendWithSuffix(tempCurrent, sb, "°");
        this.currentTemp = sb.append(this.unitSymbol).toString();
        int day1Max = this.weatherData.getDay1Max();
        // Outside Celsius each day shows a single value: toFahrenheit of the integer mean of
        // min and max. Integer division truncates toward zero, so min 3 and max 8 give 5, and min
        // -3 and max 8 give 2.
        this.day1Range = LauncherUtils.toFahrenheit((this.weatherData.getDay1Min() + day1Max) / 2) + "°" + this.unitSymbol;
        int day2Max = this.weatherData.getDay2Max();
        this.day2Range = LauncherUtils.toFahrenheit((this.weatherData.getDay2Min() + day2Max) / 2) + "°" + this.unitSymbol;
        int day3Max = this.weatherData.getDay3Max();
        this.day3Range = LauncherUtils.toFahrenheit((this.weatherData.getDay3Min() + day3Max) / 2) + "°" + this.unitSymbol;
    }
}
