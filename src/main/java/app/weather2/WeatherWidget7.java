/*
 * Draws a launcher weather panel made of angled outline strokes, translucent accent segments,
 * three outlined frames around the day forecasts, and text for the current temperature, condition,
 * city, max/min and the next three weekdays. The constructor fixes a grid from the widget bounds.
 * In preview mode it fills every text field with fixed samples instead of registering a click
 * action. Live data arrives through onWeatherChanged, which rebuilds the strings in updateFromData
 * and redraws only while attached; the theme color and typeface callbacks follow the same
 * store-then-invalidate rule. onDraw reuses three Paint objects and one Path, so the order of the
 * style changes inside it decides how each shape looks.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import actions.ClickAction;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;
import app.drawing.PathSegments;
import drawing.ShapeUtils;
import geometry.PathUtils;
import launcher.iconrender.IconRenderer;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import paint.PaintUtils;
import app.gauge.RefreshTask;
import util.StringUtils;

public final class WeatherWidget7 extends LauncherWidget implements FontReadyListener {
	public Typeface typeface;
	/**
	 * Paints the translucent background, the top outline, the three day frames and all drawn text.
	 * Its style, color and text size change several times within a single onDraw.
	 */
	public final Paint fillPaint;
	/**
	 * Draws the outlines and accent segments. onDraw resets it partway through, so settings made
	 * before that reset do not carry over to the dots or the filled segments.
	 */
	public final Paint strokePaint;
	/**
	 * onDraw gives it the typeface and a text size equal to padding, but no text is drawn with it.
	 * It only measures the labels passed to TextUtils.ellipsize.
	 */
	public final TextPaint textPaint;
	/**
	 * The dots are colored with Color.parseColor("#" + colorHex), so this must hold hex digits
	 * without a leading '#'.
	 */
	public String colorHex;
	/**
	 * True for a sample rendering. In that case the text is fixed, no click action is set, and
	 * attached never becomes true, so the callbacks never invalidate.
	 */
	public final boolean preview;
	public final float width;
	public final float midX;
	public final float midY;
	/**
	 * Horizontal grid step, width / 35. Most x offsets in onDraw are written as multiples of it.
	 */
	public final float cell;
	/**
	 * Vertical grid step, height / 35. Most y offsets are multiples of it, counted down from
	 * bounds.top or up from bottomEdge.
	 */
	public final float cellY;
	public final Drawable icon;
	public final Path path;
	/**
	 * Width plus 2.5 padding, taken from size alone and not from bounds.left. With width 360,
	 * padding is 10, so this is 385.
	 */
	public final float rightEdge;
	/**
	 * Height plus one cellY, also independent of bounds.top. Height 350 gives cellY 10 and a value
	 * of 360, and the bottom paths measure upward from it.
	 */
	public final float bottomEdge;
	/**
	 * Rounds corners with radius cell. It is set on strokePaint only for the two max/min frames,
	 * and the later reset clears it.
	 */
	public final CornerPathEffect cornerEffect;

	/**
	 * Replaced by its ellipsized form on each draw, so any truncation persists across later draws.
	 */
	public String maxLabel = "";
	public String minLabel = "";
	public String city = "";
	public String maxTemp = "";
	public String minTemp = "";
	public String condition = "";
	public String unit = "";
	public String currentTemp = "";
	/**
	 * Set in updateFromData and then replaced by the ellipsized text in onDraw until the next data
	 * update.
	 */
	public String day1 = "";
	public String day2 = "";
	public String day3 = "";
	public String forecast1 = "";
	public String forecast2 = "";
	public String forecast3 = "";

	/**
	 * Guards every invalidate in the callbacks. Only onAttachedToWindow sets it true, and only
	 * when the widget is not a preview.
	 */
	public boolean attached = false;
	public final AppPreferences weatherData;

	public static final int DEFAULT_MODE = 0;

	public WeatherWidget7(Context context, LauncherItem larItem, boolean isEditable, boolean preview) {
		super(context, larItem);
		this.preview = preview;

		width = bounds.width();
		float height = bounds.height();
		// Grid from bounds: with width 360 and height 350, padding is 10, cell is about 10.29 and
		// cellY is 10.
		padding = width / 36;
		cell = width / 35;
		cellY = height / 35;

		rightEdge = width + 2 * padding + padding / 2;
		bottomEdge = height + cellY;
		midX = bounds.centerX();
		midY = bounds.centerY();

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		cornerEffect = new CornerPathEffect(cell);

		// updateFromData reads every weather value from this object.
		weatherData = WeatherManager.getInstance().prefs;

		colorHex = Launcher.instance.getThemeColor();
	      Launcher homeScreen = Launcher.instance;
	      // Starts with the launcher's typeface until onTypeface delivers the chosen one.
	      this.typeface = homeScreen.currentTypeface;

		icon = context.getResources().getDrawable(
				R.drawable.set_weather_icon_white);

		// Both labels end with a space after the colon, because onDraw joins them directly to the
		// temperature strings.
		maxLabel = "MAX : ";
		minLabel = "MIN : ";

		// A preview fills its text with fixed samples built on unit "C" and never reads
		// weatherData. A live widget instead gets a ClickAction(21) listener and keeps empty text
		// until updateFromData runs.
		if (this.preview) {
			unit = "C";
			city = "New York";
			condition = "Clear";
			currentTemp = "7°" + unit;
			maxTemp = "5°" + unit;
			minTemp = "2°" + unit;
			day1 = "Mon";
			day2 = "Tue";
			day3 = "Wed";
			forecast1 = "8°" + unit;
			forecast2 = "5°" + unit;
			forecast3 = "11°" + unit;
		} else {
			setOnClickListener(new ClickAction(21));
		}
	}

	@Override
	public final void layout() {
		// Only tags the widget as WEATHER; all geometry was already fixed in the constructor.
		widgetType = WidgetType.WEATHER;
	}

	@Override
	public final void onThemeColor(final String themeColorHex) {
		this.colorHex = themeColorHex;
		// A detached or preview widget skips the redraw and picks up the new color on its next
		// onDraw.
		if (attached) invalidate();
	}
	
	@Override
	public final void onTypeface(final Typeface typeface) {
		this.typeface = typeface;
		if (attached) invalidate();
	}

	/**
	 * Rebuilds every text field from weatherData but draws nothing, so callers must invalidate
	 * afterward, as onWeatherChanged does.
	 */
	public final void updateFromData() {
		unit = weatherData.getTempUnit();
		city = weatherData.getTempCity();
		condition = weatherData.getTempCondition();

		day1 = LauncherUtils.getWeekdayName(1);
		day2 = LauncherUtils.getWeekdayName(2);
		day3 = LauncherUtils.getWeekdayName(3);

		int current = weatherData.getTempCurrent();

		// The unit check ignores case. Any unit other than "C" takes the second branch, which
		// passes each value through LauncherUtils.toFahrenheit first.
		if ("C".equalsIgnoreCase(unit)) {
			currentTemp = current + "°" + unit;
			// In this branch max and min end with a fixed " C" rather than unit, and max also has
			// a space before the degree sign.
			maxTemp = weatherData.getTempMax() + " °" + " C";
			minTemp = weatherData.getTempMin() + "°" + " C";
			// Each forecast is the mean of that day's max and min; for example, 10 and 4 give 7
			// before "°" and the unit are appended.
			forecast1 = ((weatherData.getDay1Max() + weatherData.getDay1Min()) / 2) + "°" + unit;
			forecast2 = ((weatherData.getDay2Max() + weatherData.getDay2Min()) / 2) + "°" + unit;
			forecast3 = ((weatherData.getDay3Max() + weatherData.getDay3Min()) / 2) + "°" + unit;
		} else {
			// The current temperature is appended through StringUtils.appendWithSuffix without
			// toFahrenheit. Max, min and the forecasts go through LauncherUtils.toFahrenheit, and
			// the forecasts are averaged before they are converted.
			StringBuilder builder = new StringBuilder();
			StringUtils.appendWithSuffix(current, builder, "°");
			currentTemp = builder.append(unit).toString();
			maxTemp = (new StringBuilder()).append(LauncherUtils.toFahrenheit(weatherData.getTempMax())).append(" °").append(unit).toString();
			minTemp = (new StringBuilder()).append(LauncherUtils.toFahrenheit(weatherData.getTempMin())).append("°").append(unit).toString();
			forecast1 = (new StringBuilder()).append(LauncherUtils.toFahrenheit((weatherData.getDay1Max() + weatherData.getDay1Min()) / 2)).append("°").append(unit).toString();
			forecast2 = (new StringBuilder()).append(LauncherUtils.toFahrenheit((weatherData.getDay2Max() + weatherData.getDay2Min()) / 2)).append("°").append(unit).toString();
			forecast3 = (new StringBuilder()).append(LauncherUtils.toFahrenheit((weatherData.getDay3Max() + weatherData.getDay3Min()) / 2)).append("°").append(unit).toString();
		}
	}

	@Override
	public final void onWeatherChanged() {
		// The update runs even while detached, so a widget that attaches later already holds
		// current text.
		updateFromData();
        if (attached) invalidate();
	}
	
	@Override
	public final void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    // Preview widgets stay unattached, so theme, typeface and weather callbacks never
	    // invalidate them.
	    if (!preview) {
			attached = true;
			// new Handler() binds to the calling thread's looper, and the RefreshTask runs 350 ms
			// after attach.
			new Handler().postDelayed(new RefreshTask(this, 5), 350);
	    }
	}

	@Override
	public final void onDetachedFromWindow() {
	    super.onDetachedFromWindow();
	    // Cleared even for previews, where it was never set. Callbacks still update the fields
	    // afterward but skip invalidate.
	    attached = false;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// drawLabel runs before any widget shapes, so those shapes paint over it.
		drawLabel(canvas);

		// main frame
		PaintUtils.applyColor(PaintUtils.createStyledBuilder(fillPaint, Style.FILL, "#80"), colorHex, fillPaint);
		// The background covers the full bounds, with corner radius iconSize on both axes.
		canvas.drawRoundRect(bounds.left, bounds.top,
				bounds.right, bounds.bottom, iconSize,
				iconSize, fillPaint);
		// textPaint is configured only to measure the ellipsized labels below. Its size is
		// padding, not the fillPaint sizes used to draw those labels.
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(padding);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		PaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint);
		strokePaint.setStyle(Style.STROKE);
		// Width 4 applies to the three outline runs below; later calls restyle strokePaint.
		strokePaint.setStrokeWidth(4);

		// outline segments
		fillPaint.setColor(Color.parseColor("#FFFFFF"));
		fillPaint.setStyle(Style.FILL);
		fillPaint.setTextAlign(Paint.Align.CENTER);

		path.reset();
		// y values measured from bottomEdge climb upward; with bottomEdge 360 and cellY 10,
		// bottomEdge - 28 * cellY lands at y 80.
		path.moveTo(bounds.right - 13 * cell, bottomEdge - cellY);
		path.lineTo(bounds.right - 5 * cell, bottomEdge - cellY);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 3 * cellY);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 4 * cellY);
		PathSegments.lineToAbove(cellY, 7, bottomEdge, path, bounds.right - cell / 2);
		path.lineTo(bounds.right - cell / 2, bottomEdge - 17 * cellY);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 20 * cellY);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 28 * cellY);
		canvas.drawPath(path, strokePaint);

		path.reset();
		// This run is measured from rightEdge; with bounds.left 0 and width 360, rightEdge - 24 *
		// cell is about 138.
		path.moveTo(rightEdge - 8 * cell, bottomEdge - 4 * cellY);
		path.lineTo(rightEdge - 10 * cell, bottomEdge - 2 * cellY);
		path.lineTo(rightEdge - 18 * cell, bottomEdge - 2 * cellY);
		path.lineTo(rightEdge - 19 * cell, bottomEdge - 3 * cellY);
		path.lineTo(rightEdge - 23 * cell, bottomEdge - 3 * cellY);
		path.lineTo(rightEdge - 24 * cell, bottomEdge - 4 * cellY);
		canvas.drawPath(path, strokePaint);

		path.reset();
		path.moveTo(bounds.left + 6 * cell, bottomEdge - 3 * cellY);
		path.lineTo(bounds.left + 3 * cell, bottomEdge - cellY);
		path.lineTo(bounds.left + cell - padding / 2, bottomEdge - 4 * cellY);
		path.lineTo(bounds.left + cell - padding / 2, bottomEdge - 11 * cellY);
		path.lineTo(bounds.left + 3 * cell, bottomEdge - 14 * cellY);
		path.lineTo(bounds.left + 3 * cell, bottomEdge - 25 * cellY);
		path.lineTo(bounds.left + 5 * cell, bottomEdge - 28 * cellY);
		canvas.drawPath(path, strokePaint);

		// top outline
		path.reset();
		PathSegments.moveToBelow(padding, 2, bounds.top, path, bounds.right - 3 * cell);
		ShapeUtils.lineToOffset(padding, 2, bounds.top, path, bounds.right - 3 * cell);
		ShapeUtils.lineToOffset(padding, 2, bounds.top, path, bounds.left + 3 * cell);
		PathSegments.lineToBelow(padding, 2, bounds.top, path, bounds.left + 3 * cell);
		path.lineTo(bounds.left + 4 * cell, bounds.top + padding);

		// After drawing the top outline, fillPaint is left as a stroke of width 2, so the three
		// day frames below come out as outlines, not fills.
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, fillPaint, Style.STROKE, 2f);

		// Frames sit at 11, 18 and 25 cells. Each spans from x - 0.5 cell to x + 5 cells, so its
		// center lies 2.25 cells right of x, at 13.25, 20.25 and 27.25 cells. These match the
		// centers of the day text paths drawn later.
		drawDrop(canvas, bounds.left + 11
				* cell, bounds.top + 10 * cellY, cell / 2, path,
				fillPaint);
		drawDrop(canvas, bounds.left + 18 * cell, bounds.top + 10
				* cellY, cell / 2, path, fillPaint);
		drawDrop(canvas, bounds.left + 25 * cell, bounds.top + 10
				* cellY, cell / 2, path, fillPaint);

		StringUtils.applyStrokeStyle(new StringBuilder("#"), colorHex, strokePaint, Style.STROKE, 4f);
		// The corner effect affects only the two max/min frames drawn next.
		strokePaint.setPathEffect(cornerEffect);

		// max/min label frames
		path.reset();
		path.moveTo(bounds.left + 3 * cell, bounds.top + 14 * cellY);
		path.lineTo(bounds.left + 3 * cell, bounds.top + 14 * cellY);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 14 * cellY);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 14 * cellY);
		PathSegments.lineToBelow(cellY, 15.5F, bounds.top, path, bounds.left + 17 * cell);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 17 * cellY);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 17 * cellY);
		path.lineTo(bounds.left + 10 * cell, bounds.top + 17 * cellY);
		path.lineTo(bounds.left + 10 * cell, bounds.top + 17 * cellY);
		canvas.drawPath(path, strokePaint);
		path.reset();
		path.moveTo(bounds.left + 3 * cell, bounds.top + 21.5F * cellY);
		path.lineTo(bounds.left + 3 * cell, bounds.top + 21.5F * cellY);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 21.5F * cellY);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 21.5F * cellY);
		path.lineTo(bounds.left + 17 * cell, bounds.top + 23 * cellY);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 24.5F * cellY);
		path.lineTo(bounds.left + 16 * cell, bounds.top + 24.5F * cellY);
		path.lineTo(bounds.left + 10 * cell, bounds.top + 24.5F * cellY);
		path.lineTo(bounds.left + 10 * cell, bounds.top + 24.5F * cellY);
		canvas.drawPath(path, strokePaint);

		// dots
		strokePaint.reset();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.parseColor("#" + colorHex));
		strokePaint.setStyle(Style.FILL);
		canvas.drawCircle(rightEdge - 4 * cell, bottomEdge
				- 30 * cellY, 3, strokePaint);
		canvas.drawCircle(bounds.left + 3 * cell, bottomEdge
				- 30 * cellY, 3, strokePaint);
		canvas.drawCircle(bounds.left + 9 * cell, bounds.top + 16 * cellY,
				3, strokePaint);
		canvas.drawCircle(bounds.left + 9 * cell, bounds.top + 23.5F * cellY,
				3, strokePaint);

		//text
		fillPaint.setTypeface(typeface);
		fillPaint.setColor(Color.parseColor("#FFFFFF"));
		fillPaint.setStyle(Style.FILL);
		fillPaint.setTextAlign(Paint.Align.CENTER);
		fillPaint.setTextSize(width/18);
		// Condition and city are centered on a path from midX to bounds.right, so they sit at the
		// middle of the right half. city is shifted 4 cellY lower through vOffset.
		path.reset();
		path.moveTo(midX, midY + padding);
		path.lineTo(bounds.right, midY + padding);
		canvas.drawTextOnPath(condition, path, 0, 0, fillPaint);
		canvas.drawTextOnPath(city, path, 0, 4 * cellY, fillPaint);
		fillPaint.setTextAlign(Paint.Align.LEFT);
		path.reset();
		path.moveTo(bounds.left + 4 * cell, bounds.top + 5 * cellY);
		path.lineTo(bounds.left + 10 * cell, bounds.top + 5 * cellY);
		// Left-aligned, so the current temperature starts 4 cells in and grows rightward.
		canvas.drawTextOnPath(currentTemp, path, 0, 0, fillPaint);
		fillPaint.setTextAlign(Paint.Align.LEFT);
		fillPaint.setTextSize(width/28);
		path.reset();
		path.moveTo(bounds.left + 5 * cell, bounds.top + 16 * cellY);
		path.lineTo(bounds.left + 15 * cell, bounds.top + 16 * cellY);

		// Ellipsize measures with textPaint at size padding against a width of 3 cells. The result
		// replaces maxLabel, so the label cannot grow back on later draws.
		maxLabel = (String) TextUtils.ellipsize(maxLabel, textPaint, 3 * cell, TextUtils.TruncateAt.END);
		canvas.drawTextOnPath(maxLabel + maxTemp, path, 0, 0, fillPaint);
		path.reset();
		path.moveTo(bounds.left + 5 * cell, bounds.top + 23.5F * cellY);
		path.lineTo(bounds.left + 15 * cell, bounds.top + 23.5F * cellY);

		minLabel = (String) TextUtils.ellipsize(minLabel, textPaint, 3 * cell, TextUtils.TruncateAt.END);
		canvas.drawTextOnPath(minLabel + minTemp, path, 0, 0, fillPaint);

		fillPaint.setTextAlign(Paint.Align.CENTER);
		fillPaint.setTextSize(width/35);
		path.reset();
		// Each day path is 10.5 cells long with centered text, so day1 centers at 13.25 cells
		// inside its frame, and its forecast sits 3 cellY lower.
		path.moveTo(bounds.left + 8 * cell, bounds.top + 5 * cellY);
		path.lineTo(bounds.left + 18.5F * cell, bounds.top + 5 * cellY);
		day1 = (String) TextUtils.ellipsize(day1, textPaint, 3 * cell, TextUtils.TruncateAt.END);
		canvas.drawTextOnPath(day1, path, 0, 0, fillPaint);
		canvas.drawTextOnPath(forecast1, path, 0, 3 * cellY, fillPaint);

		path.reset();
		path.moveTo(bounds.left + 15 * cell, bounds.top + 5 * cellY);
		path.lineTo(bounds.left + 25.5F * cell, bounds.top + 5 * cellY);
		day2 = (String) TextUtils.ellipsize(day2, textPaint, 3 * cell, TextUtils.TruncateAt.END);
		canvas.drawTextOnPath(day2, path, 0, 0, fillPaint);
		canvas.drawTextOnPath(forecast2, path, 0, 3 * cellY, fillPaint);

		path.reset();
		path.moveTo(bounds.left + 22 * cell, bounds.top + 5 * cellY);
		path.lineTo(bounds.left + 32.5F * cell, bounds.top + 5 * cellY);
		day3 = (String) TextUtils.ellipsize(day3, textPaint, 3 * cell, TextUtils.TruncateAt.END);
		canvas.drawTextOnPath(day3, path, 0, 0, fillPaint);
		canvas.drawTextOnPath(forecast3, path, 0, 3 * cellY, fillPaint);

		// filled segments, right and bottom
		StringUtils.applyStrokeStyle(new StringBuilder("#"), colorHex, strokePaint, Style.STROKE, 4f);
		path.reset();
		path.moveTo(bounds.right - 6 * cell, bottomEdge - cellY);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 4 * cellY);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 3 * cellY);
		path.lineTo(bounds.right - 5 * cell, bottomEdge - cellY);
		path.close();
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		path.moveTo(bounds.right - cell / 2, bottomEdge - 16 * cellY);
		PathSegments.lineToAbove(cellY, 19, bottomEdge, path, bounds.right - 3 * cell);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 20 * cellY);
		path.lineTo(bounds.right - cell / 2, bottomEdge - 17 * cellY);
		path.close();
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		path.reset();
		PathSegments.moveToAbove(cellY, 22, bottomEdge, path, bounds.right - 3 * cell);
		path.lineTo(bounds.right - 3.8F * cell, bottomEdge - 23 * cellY);
		path.lineTo(bounds.right - 3.8F * cell, bottomEdge - 28 * cellY);
		path.lineTo(bounds.right - 3 * cell, bottomEdge - 28 * cellY);
		path.close();
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		path.reset();
		path.moveTo(rightEdge - 8 * cell, bottomEdge - 4 * cellY);
		path.lineTo(rightEdge - 9 * cell, bottomEdge - 4 * cellY);
		PathUtils.curveTo(path, rightEdge - 11 * cell, bottomEdge - 2 * cellY, rightEdge - 10 * cell, bottomEdge - 2 * cellY);
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		path.reset();
		path.moveTo(rightEdge - 17 * cell, bottomEdge - 2 * cellY);
		path.lineTo(rightEdge - 18 * cell, bottomEdge - 2 * cellY);
		PathUtils.curveTo(path, rightEdge - 19 * cell, bottomEdge - 3 * cellY, rightEdge - 18 * cell, bottomEdge - 3 * cellY);
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		path.reset();
		path.moveTo(rightEdge - 22 * cell, bottomEdge - 3 * cellY);
		path.lineTo(rightEdge - 23 * cell, bottomEdge - 3 * cellY);
		PathUtils.curveTo(path, rightEdge - 24 * cell, bottomEdge - 4 * cellY, rightEdge - 23 * cell, bottomEdge - 4 * cellY);
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		// filled segments, left
		path.reset();
		path.moveTo(bounds.left + 3 * cell, bottomEdge - cellY);
		path.lineTo(bounds.left + 3 * cell, bottomEdge - 2 * cellY);
		path.lineTo(bounds.left + cell - padding / 2, bottomEdge - 5 * cellY);
		path.lineTo(bounds.left + cell - padding / 2, bottomEdge - 4 * cellY);
		path.close();
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		path.reset();
		path.moveTo(bounds.left + cell - padding / 2, bottomEdge - 11 * cellY);
		PathSegments.lineToAbove(cellY, 12, bottomEdge, path, bounds.left + cell - padding / 2);
		PathSegments.lineToAbove(cellY, 15, bottomEdge, path, bounds.left + 3 * cell);
		path.lineTo(bounds.left + 3 * cell, bottomEdge - 14 * cellY);
		path.close();
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		path.reset();
		path.moveTo(bounds.left + 3 * cell, bottomEdge - 25 * cellY);
		PathSegments.lineToAbove(cellY, 26, bottomEdge, path, bounds.left + 3 * cell);
		PathSegments.lineToAbove(cellY, 29, bottomEdge, path, bounds.left + 5 * cell);
		path.lineTo(bounds.left + 5 * cell, bottomEdge - 28 * cellY);
		path.close();
		ShapeUtils.applyFill(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		StringUtils.applyStrokeStyle(PathSegments.drawAndPrefix(canvas, path, strokePaint, "#"), colorHex, strokePaint, Style.STROKE, 4f);

		// top left corner fill
		path.reset();
		// Same corner point where the top outline ended, so this fill closes that corner.
		path.moveTo(bounds.left + 4 * cell, bounds.top + padding);
		PathSegments.lineToBelow(padding, 2, bounds.top, path, bounds.left + 3 * cell);
		path.lineTo(bounds.left + 3 * cell, StringUtils.computeOffset(padding, 4, 3, bounds.top));
		ShapeUtils.applyFill(ShapeUtils.buildPathBuilder(path, canvas, path, strokePaint, "#70"), colorHex, strokePaint, Style.FILL);
		canvas.drawPath(path, strokePaint);

		// The icon box is 4 cells wide and 5 cellY tall, measured back from rightEdge and
		// bottomEdge. It is tinted white before being drawn.
		if (icon != null) {
			int iconLeft = (int) rightEdge;
			int iconTop = (int) bottomEdge;
			icon.setBounds((int) (iconLeft - 16 * cell),
					(int) (iconTop - 9 * cellY),
					(int) (iconLeft - 12 * cell),
					(int) (iconTop - 4 * cellY));
			IconRenderer.setDrawableTint(icon, Color.parseColor("#FFFFFF"));
			icon.draw(canvas);
		}
		
        // Drawn last so the edit handle sits above every other shape.
        drawEditHandle(canvas);
	}

	/**
	 * Traces one closed outline scaled by unit. A body 9 units wide and 8 tall rises from (x, y),
	 * then steps out 1 unit on each side into a top band 11 units wide and 3 tall. It resets the
	 * shared path first, so whatever the caller had in it is lost.
	 */
	public static void drawDrop(Canvas canvas, Float x, Float y,
			float unit, Path path, Paint paint) {
		path.reset();
		path.moveTo(x, y);
		path.lineTo(x, y - 8 * unit);
		path.lineTo(x - unit, y - 9 * unit);
		path.lineTo(x - unit, y - 12 * unit);
		path.lineTo(x + 10 * unit, y - 12 * unit);
		path.lineTo(x + 10 * unit, y - 9 * unit);
		path.lineTo(x + 9 * unit, y - 8 * unit);
		path.lineTo(x + 9 * unit, y);
		path.close();
		canvas.drawPath(path, paint);
	}

}
