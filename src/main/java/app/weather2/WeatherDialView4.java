/*
 * Draws a launcher weather widget as a circular dial with tick marks, a panel with angled corners
 * to its right, and temperature, city, condition and min/max text, all sized from one cell unit
 * taken from the widget bounds. The constructor fixes the geometry, then either fills sample
 * strings for preview or installs a click action. refreshData copies values from the shared
 * weather preferences into the string fields that onDraw reads. The theme colour, typeface and
 * weather callbacks update that state, and they request a redraw only while the attached flag is
 * set.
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

import app.drawing.CurvePathUtils;
import app.gauge.RefreshTask;
import app.math.TrigUtils;
import app.paint.PaintUtils;
import app.util.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.WeatherManager;
import weather.data.LauncherUtils;
import alvaria.scifi.nextronlauncher.Launcher;

public final class WeatherDialView4 extends LauncherWidget implements FontReadyListener {
	public final AppPreferences weatherData;
	public String colorHex;
	public Typeface typeface;
	/**
	 * Gates invalidate in the callbacks; only onAttachedToWindow sets it, and only for non-preview
	 * instances, so a preview never redraws from a callback.
	 */
	public boolean attached = false;
	public final boolean preview;
	public String unit = "";
	public String tempText = "";
	public String condition = "";
	public String city = "";
	public String highText = "";
	public String lowText = "";

	public final String minLabel;
	public final String maxLabel;
	/**
	 * Layout unit of one fortieth of the bounds width; every offset, stroke width and text size in
	 * onDraw is a multiple of it.
	 */
	public final float cell;
	public final float radius;
	public final float centerX;
	public final float centerY;
	public final Paint ringPaint;
	public final TextPaint textPaint;
	public final Path path;
	/**
	 * Scratch values reused by both tick loops in onDraw.
	 */
	public float pointX;
	public double angleRad;
	public static final int DEFAULT_MODE = 0;

	@Override
	public void onThemeColor(String themeColorHex) {
		colorHex = themeColorHex;
		if (attached) invalidate();
	}

	@Override
	public void onTypeface(Typeface typeface) {
		this.typeface = typeface;
		if (attached) invalidate();
	}

	@Override
    public void layout() {
		widgetType = WidgetType.WEATHER;
	}

	@Override
	public void onWeatherChanged() {
		refreshData();
		if (attached) invalidate();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!preview) {
			attached = true;
			Handler handler = new Handler();
			// Posts a RefreshTask 350 ms after attachment; detaching clears attached but does not
			// cancel the posted task.
			handler.postDelayed(new RefreshTask(this, 16), 350);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawLabel(canvas);

		ringPaint.setColor(Color.BLACK);
		ringPaint.setStyle(Paint.Style.FILL);
		ringPaint.setStrokeWidth(cell/4f);
		// Builds "#" plus colorHex for parsing, passing the stroke style to the same helper along
		// with the paint; colorHex must be hex digits without a leading '#', or parseColor throws
		// IllegalArgumentException.
		ringPaint.setColor(Color.parseColor(PaintUtils.withPrefix(ringPaint, Paint.Style.STROKE, "#")
				.append(colorHex).toString()));

		ringPaint.setStrokeWidth(cell / 3f);
		canvas.drawCircle(centerX, centerY, radius, ringPaint);

		ringPaint.setStrokeWidth(cell/4f);
		// Panel outline to the right of the circle: it starts near the circle's right edge at the
		// top, has an angled top-right corner three cells deep, runs down the right side, then
		// back left to an angled bottom-left corner.
		path.reset();
		path.moveTo(bounds.left + 2f*radius - 1f*cell, centerY - 6f*cell);
		path.lineTo(bounds.right - 4*cell, centerY - 6f*cell);
		path.lineTo(bounds.right - 1f*cell, centerY - 3f*cell);
		path.lineTo(bounds.right - 1f*cell, centerY + 6f*cell);
		path.lineTo(bounds.left + 2f*radius + 4f*cell, centerY + 6f*cell);
		path.lineTo(bounds.left + 2f*radius + cell, centerY + 3f*cell);
		canvas.drawPath(path, ringPaint);

		// Red accents over the panel: a thicker top bar, a right-side bar from centerY minus 2
		// cells to centerY plus 5 cells, and a bottom bar whose start x is computed from the
		// radius.
		ringPaint.setColor(Color.RED);
		ringPaint.setStrokeWidth(cell/2f);
		path.reset();
		path.moveTo(bounds.left + 2f*radius + cell, centerY - 6f*cell);
		path.lineTo(bounds.right - 5f*cell, centerY - 6f*cell);
		canvas.drawPath(path, ringPaint);

		path.reset();
		path.moveTo(bounds.right - cell, centerY - 2f*cell);
		path.lineTo(bounds.right - cell, centerY - 6f*cell + 11f*cell);
		canvas.drawPath(path, ringPaint);

		path.reset();
		float bx = CurvePathUtils.computeCurveX(radius, 3f,bounds.left,  2f*cell);
		path.moveTo(bx, centerY + 6f*cell);
		path.lineTo(bounds.right - 4f*cell, centerY + 6f*cell);
		canvas.drawPath(path, ringPaint);

		//dash
		ringPaint.setStyle(Paint.Style.STROKE);
		// The 80 alpha prefix gives the ticks about half opacity when colorHex holds six digits.
		ringPaint.setColor(Color.parseColor("#80"+colorHex));
		ringPaint.setStrokeWidth(cell/4f);

		// Sixty radial ticks, one every 6 degrees, each running from half a cell to two cells
		// inside the ring radius.
		for (int j = 0; j < 360; j+=6) {
			path.reset();
			angleRad = Math.PI * j / 180.0;
			pointX = (float) TrigUtils.polarX(angleRad, radius - cell/2f, centerX);
			path.moveTo(pointX, (float) PaintUtils.polarY(angleRad, radius - cell/2f, centerY));
			pointX = (float) TrigUtils.polarX(angleRad, radius - 2f*cell, centerX);
			path.lineTo(pointX, (float) PaintUtils.polarY(angleRad, radius - 2f*cell, centerY));
			canvas.drawPath(path, ringPaint);
		}

		// Repeats the same 60 tick coordinates in red, drawn over the translucent pass.
		ringPaint.setColor(Color.RED);		
		for (int j = 0; j < 360; j+=6) {
			path.reset();
			angleRad = Math.PI * j / 180.0;
			pointX = (float) TrigUtils.polarX(angleRad, radius - cell/2f, centerX);
			path.moveTo(pointX, (float) PaintUtils.polarY(angleRad, radius - cell/2f, centerY));
			pointX = (float) TrigUtils.polarX(angleRad, radius - 2f*cell, centerX);
			path.lineTo(pointX, (float) PaintUtils.polarY(angleRad, radius - 2f*cell, centerY));
			canvas.drawPath(path, ringPaint);
		}
		
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(2.5f*cell);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        // A 10-cell path centred on centerX, with CENTER alignment, centres the temperature on the
        // dial; a vOffset of one cell puts the baseline one cell below the bounds' centre line.
        path.moveTo(centerX - 5f*cell, bounds.centerY());
        path.lineTo(centerX + 5f*cell, bounds.centerY());
        canvas.drawTextOnPath(tempText, path, 0, cell, textPaint);
        		
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(2.5f*cell);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);

        path.reset();
        path.moveTo(bounds.centerX() - 3f*cell, centerY - cell);
        path.lineTo(bounds.right - 2f*cell, centerY - cell);
        // Truncates the city to 21 cells with an ending ellipsis and stores the result back in the
        // field, so later draws start from the shortened text.
        city = (String) TextUtils.ellipsize(city, textPaint, 21f * cell, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(city, path, 0, 0, textPaint);

        textPaint.setTextSize(2f*cell);
        textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setTextSize(1.4f * cell);
        // Condition reuses the city path at 1.4 cells, drawn three cells lower.
        canvas.drawTextOnPath(condition, path, 0, 3f*cell, textPaint);

		textPaint.setTextSize(cell);
		path.reset();
		path.moveTo(bounds.right - 9f*cell, centerY + 3f*cell);
		path.lineTo(bounds.right - cell, centerY + 3f*cell);
		// Both labels share one path and differ only in vOffset: with cell 10, min sits 13.3 px
		// below the path and max 6.7 px above it.
		canvas.drawTextOnPath(minLabel + lowText, path, 0, cell / 3f + cell, textPaint);
		canvas.drawTextOnPath(maxLabel + highText, path, 0, cell / 3f - cell, textPaint);
        
        drawEditHandle(canvas);
	}
	public WeatherDialView4(Context context, LauncherItem widget, boolean editMode, boolean preview) {
		super(context, widget);

		this.preview = preview;
		this.weatherData = WeatherManager.getInstance().preferences;
		// Example: bounds 400 wide and 200 high give cell 10, radius 100 − 20 = 80 and centerX =
		// left + 90, so the circle's left edge sits one cell inside the bounds.
		cell = bounds.width() / 40f;
		radius = bounds.height() / 2f - 2f*cell;
		centerX = bounds.left + radius + cell;
		centerY = bounds.centerY();

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();

		colorHex = Launcher.instance.getThemeColor();
		this.typeface = Launcher.instance.typeface;

		minLabel = "Min : ";
		maxLabel = "Max : ";

		if (preview) {
			// Fixed sample values for preview; refreshData is not called from the constructor.
			city = "New York";
			condition = "Clear";
			tempText = "7°"+unit;
			highText = "10 °" + " C";
			lowText = "2 °" + " C";
		} else {
			setOnClickListener(new ActionClickListener(9));
		}
	}
	
	/**
	 * Copies unit, city and condition from the shared preferences and rebuilds the three
	 * temperature strings; onWeatherChanged calls it before redrawing.
	 */
	public void refreshData() {
		unit = weatherData.getTempUnit();
		city = weatherData.getTempCity();
		condition = weatherData.getTempCondition();

		int tempNumber = weatherData.getTempCurrent();
		// A case-insensitive match on "C" picks this branch; any other unit, including an empty
		// one, takes the else branch.
		if("C".equalsIgnoreCase(unit)) {
			tempText = tempNumber + "°" + unit;
			highText = weatherData.getTempMax() + " °" + " C";
			lowText = weatherData.getTempMin()  + "°" + " C";
		} else {
			// The current temperature goes through the StringUtils helper with a degree suffix
			// before the unit is added, while max and min are passed through toFahrenheit.
			StringBuilder sb = new StringBuilder();
			StringUtils.appendIntWithSuffix(tempNumber, sb, "°");
			sb.append(unit);
			tempText = sb.toString();
			highText = LauncherUtils.toFahrenheit(weatherData.getTempMax()) + " °" + unit;
			lowText = LauncherUtils.toFahrenheit(weatherData.getTempMin()) + "°" + unit;
		}
	}
}
