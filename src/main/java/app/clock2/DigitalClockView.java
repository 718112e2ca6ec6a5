/*
 * Draws a launcher widget that shows the current time as four large digits in framed boxes, with
 * seconds and am/pm in two small side boxes, all over a decorative outline. The constructor
 * derives a grid from the bounds: unit is width/40, unitY is height/40 and gridStep is height/20,
 * and every shape sits at multiples of these. updateTime reads the clock and the 12/24-hour
 * setting into the digit fields and strings. onMinuteChanged calls updateTime and then asks for a
 * redraw, and onDraw paints only from those fields. The theme-color and typeface callbacks replace
 * palette entries or the typeface, and they redraw only while attached, which preview instances
 * never are. One paint, one text paint and one path are reused for every shape, so settings carry
 * over from one shape to the next unless they are changed.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;

import java.util.Calendar;

import app.drawing.PainterUtils;
import app.drawing.PathSegments;
import app.paint.PaintUtils;
import app.shapes.PathUtils;
import app.text.StringUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.battery.RefreshTask;
import ui.callbacks.FontSwitchListener;
import weather.data.LauncherItem;

/**
 * The three overridden callbacks below (onThemeColor, onTypeface, onMinuteChanged) are how new
 * state reaches the view: each stores the new value and calls invalidate only while the view is
 * attached.
 */
public final class DigitalClockView extends LauncherWidget implements FontSwitchListener
{
	/**
	 * Four colors held as hex digits without a leading '#'; onDraw adds the '#' itself, as in "#"
	 * + palette[2]. Entries 0 and 2 are fixed, while 1 and 3 follow the theme color, 3 with the
	 * "26" prefix. onThemeColor rewrites 1 and 3 in place, so the array reference is final but its
	 * contents change.
	 */
	public final String[] palette;

	/**
	 * Single digits 0–9 printed in the four big boxes. updateTime splits hourText and minuteText
	 * into them, so "09" gives hourTens 0 and hourUnits 9. Outside preview they stay 0 until
	 * updateTime first runs.
	 */
	public int hourTens;
	public int hourUnits;
	public int minuteTens;
	public int minuteUnits;
	public static final int INIT_STATE = 0;
	public final Context context;
	public final boolean isPreview;
	/**
	 * Horizontal grid step: the bounds width cast to int, then divided by 40. A 400-pixel-wide
	 * widget gives unit 10, so an offset of 18 * unit lies 180 pixels from the center.
	 */
	public final float unit;
	/**
	 * Vertical counterpart of unit, used by onDraw for the digit boxes. gridStep (height/20, with
	 * no int cast) is the vertical step drawSegments uses, so one gridStep is about two unitY.
	 */
	public final float unitY;
	public final float gridStep;

	/**
	 * Shared by every shape in onDraw and drawSegments; color, style and stroke width carry over
	 * from the previous shape unless a step sets them again.
	 */
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * onDraw sets every text property on each frame. It draws the digits at 8 * unit first and
	 * then drops to 3 * unit for the seconds and am/pm.
	 */
	public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Single Path reused for every outline and every text baseline; most new shapes begin with
	 * reset().
	 */
	public final Path path = new Path();
	/**
	 * Center coordinates cast to int, so they are whole pixels. Every digit-box coordinate in
	 * onDraw is an offset from these.
	 */
	public final float centerX;
	public final float centerY;
	/**
	 * A new task is created on every non-preview attach and run once straight away.
	 */
	public RefreshTask refreshTask;
	public Handler handler;
	public Calendar calendar;
	/**
	 * Set together with attached in the attach and detach callbacks. attached stays false for
	 * previews because onAttachedToWindow returns before setting it.
	 */
	public boolean detached = false;
	public Typeface typeface;

	/**
	 * Text forms of the time written by updateTime. onDraw draws only secondText and amPm from
	 * these; the big digits come from the int fields. amPm is empty in 24-hour mode, so its box
	 * shows no text.
	 */
	public String hourText = "";
	public String minuteText = "";
	public String hourPattern = "";
	public String amPm = "";
	public String secondText = "";

	public boolean attached = false;

	/**
	 * Derives the layout grid from bounds and seeds the palette from the launcher theme. It then
	 * either fixes a 09:15 display for previews or installs a click listener for live widgets.
	 */
	public DigitalClockView(Context context, LauncherItem launcherItem, boolean editMode, boolean isPreview)
	{
		super(context, launcherItem);
		this.context = context;
		this.isPreview = isPreview;

		unit = (int) bounds.width() / 40f;
		unitY = (int) bounds.height() / 40f;
		gridStep = bounds.height() / 20f;
		centerX = (int) bounds.centerX();
		centerY = (int) bounds.centerY();
		Launcher.instance.loadTypeface();
		// This view starts with the launcher's typeface after loadTypeface() runs. onTypeface
		// replaces it later.
		typeface = Launcher.instance.typeface;
		// Entries 1 and 3 start from the current launcher theme color, with 3 built on the "26"
		// prefix. These are the same two slots that onThemeColor later replaces.
		palette = new String[]{
				"009cef",
				app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("")),
				"FFFFFF",
				app.launcher.theme.PaintUtils.appendColor(Launcher.instance, new StringBuilder("26"))
		};
		// Previews show a fixed 09:15:15 am and get no click listener. onAttachedToWindow returns
		// early for them, so they never become attached and their callbacks never redraw.
		if (isPreview)
		{
			minuteTens = 1;
			minuteUnits = 5;
			hourTens = 0;
			hourUnits = 9;
			hourText="09";
			minuteText="15";
			this.amPm="am";
			this.secondText="15";
		} else {
			setOnClickListener(new LauncherClickListener(context, 15));
		}
	}

	@Override
	public final void onThemeColor(String themeColorHex) {
		this.palette[1] = StringUtils.concat("", themeColorHex);
		this.palette[3] = StringUtils.concat("26", themeColorHex);
		if (attached) invalidate();
	}

	@Override
	public final void onTypeface(Typeface face) {
		// Stored only here; it reaches textPaint through setTypeface in the next onDraw.
		this.typeface = face;
		if (attached) invalidate();
	}

	@Override
	public final void onMinuteChanged() {
		updateTime();
		if (attached) this.invalidate();
	}

	/**
	 * Clears detached before super runs. Previews stop at the early return, so they get no Handler
	 * and no RefreshTask.
	 */
	@Override
	public final void onAttachedToWindow()
	{
		detached = false;
		super.onAttachedToWindow();
		if (isPreview)
		{
			return;
		}

		attached=true;

		handler = new Handler();
		// A fresh Handler and task are made on each attach. run() is called directly, so its first
		// pass happens during this call rather than being posted.
		refreshTask = new RefreshTask(this, 24);
		refreshTask.run();
	}

	/**
	 * After this the callbacks stop calling invalidate. The handler and refreshTask fields are
	 * left as they are.
	 */
	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		detached=true;
		attached=false;
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		drawLabel(canvas);

		drawSegments(canvas);

		/* digit frames */
		PaintUtils.applyColor(PaintUtils.colorBuilder(paint, Paint.Style.FILL_AND_STROKE, "#90"), palette[1], paint);
		// Digit frames stroke at half a unit, for example 5 pixels when unit is 10. Their color
		// and FILL_AND_STROKE style come from the applyColor call just above.
		paint.setStrokeWidth(unit / 2);
		path.reset();
		float x1;
		float x2;
		float y1;
		float y2;
		// Upper-left box has corners (cx − unit, cy − unitY) and (cx − 10unit, cy − 10unitY), nine
		// units by nine unitY, and holds the hour tens digit.
		x1 = centerX - unit;
		y1 = centerY - unitY;

		path.moveTo(x1, y1);
		y1 = centerY - 10 * unitY;
		path.lineTo(x1, y1);
		x2 = centerX - 10 * unit;
		path.lineTo(x2, y1);
		path.lineTo(x2, centerY - unitY);
		path.close();
		// rightX, returned by the helper, is the inner x edge of both right-hand boxes and the
		// start of their text baselines. The right column's position therefore follows this
		// returned value, not a fixed offset.
		float rightX = PathUtils.drawSegment(canvas, path, paint, centerX, unit);
		path.moveTo(rightX, centerY - unitY);
		path.lineTo(rightX, centerY - 10 * unitY);
		x2 = centerX + 10 * unit;
		y1 = centerY - 10 * unitY;
		PathUtils.connectTo(path, x2, y1, centerX + 10 * unit, centerY - unitY);

		x1 = centerX - unit;
		// lowerY, also returned by a helper, is the top edge of both lower boxes and the baseline
		// for the seconds and am/pm text.
		float lowerY = PathUtils.drawSegment(canvas, path, paint, centerY, unitY);
		path.moveTo(x1, lowerY);

		// Lower boxes reach down to cy + 10unitY, mirroring the upper boxes about the center line.
		y1 = centerY + 10 * unitY;
		path.lineTo(x1, y1);
		x1 = centerX - 10 * unit;
		path.lineTo(x1, y1);
		path.lineTo(x1, lowerY);

		PainterUtils.strokePath(path, canvas, path, paint);
		path.moveTo(rightX, lowerY);
		y1 = centerY + 10 * unitY;
		path.lineTo(rightX, y1);
		x1 = centerX + 10 * unit;
		x2 = centerX + 10 * unit;
		PathUtils.connectTo(path, x1, y1, x2, lowerY);

		/* seconds and am/pm boxes */
		paint.setColor(Color.parseColor(PathSegments.drawBuilder(canvas, path, paint, "#90").append(palette[0]).toString()));
		// The color comes from the "#90" builder followed by palette[0], set just above.
		path.reset();
		// Right small box spans x from cx + 12unit to cx + 18unit and y from cy − 3unitY to cy +
		// 3unitY, centered on cy. The seconds are drawn inside it.
		x1 = centerX + 12 * unit;
		y1 = centerY;
		x2 = centerX + 12 * unit;
		y2 = centerY - 3 * unitY;
		path.moveTo(x1, y1);

		path.lineTo(x1, y2);
		x1 = centerX + 18 * unit;
		path.lineTo(x1, y2);
		y1 = centerY + 3 * unitY;
		path.lineTo(x1, y1);
		path.lineTo(x2, y1);
		path.close();
		// leftEnd, from the helper, is the inner edge of the left small box. The am/pm baseline
		// ends there, and the box reaches out to cx − 18unit.
		float leftEnd = PathUtils.drawSegmentEnd(canvas, path, paint, centerX, 12 * unit);
		path.moveTo(leftEnd, centerY);
		path.lineTo(leftEnd, centerY - 3 * unitY);
		y2 = centerY - 3 * unitY;
		path.lineTo(centerX - 18 * unit, y2);
		x1 = centerX - 18 * unit;
		y2 = centerY + 3 * unitY;
		PathUtils.connectTo(path, x1, y2, leftEnd, y2);
		canvas.drawPath(path, paint);

		// Text settings are applied once for all four digits, and setTypeface here is where a face
		// from onTypeface takes effect. With Align.CENTER, drawTextOnPath centers each string on
		// the midpoint of its path.
		textPaint.setColor(Color.parseColor("#" + palette[2]));
		textPaint.setTextSize(8.0f * unit);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(typeface);

		/* hour tens */
		path.reset();
		// Hour baseline sits 2.5 unitY above center. The path spans cx − 10unit to cx − unit, so
		// with cx 200 and unit 10 the digit centers at x 145.
		y1 = centerY - 5.0f / 2 * unitY;
		path.moveTo(centerX - 10 * unit, y1);
		path.lineTo(centerX - unit, y1);
		canvas.drawTextOnPath(StringUtils.intText(new StringBuilder(), hourTens, ""), path, 0.0f, 0.0f, textPaint);

		/* hour units */
		path.reset();
		y1 = centerY - 5.0f / 2 * unitY;
		// The right column's path runs from rightX to cx + 10unit, so its digit centers between
		// those two x values.
		path.moveTo(rightX, y1);
		path.lineTo(centerX + 10 * unit, y1);
		canvas.drawTextOnPath(StringUtils.intText(new StringBuilder(), hourUnits, ""), path, 0.0f, 0.0f, textPaint);

		/* minute tens */
		path.reset();
		// Minute baseline is 8 unitY below center, inside the lower boxes that end at cy +
		// 10unitY.
		y1 = centerY + 8 * unitY;
		path.moveTo(centerX - 10 * unit, y1);
		path.lineTo(centerX - unit, y1);
		canvas.drawTextOnPath(StringUtils.intText(new StringBuilder(), minuteTens, ""), path, 0.0f, 0.0f, textPaint);

		/* minute units */
		path.reset();
		y1 = centerY + 8 * unitY;
		path.moveTo(rightX, y1);
		path.lineTo(centerX + 10 * unit, y1);
		canvas.drawTextOnPath(StringUtils.intText(new StringBuilder(), minuteUnits, ""), path, 0.0f, 0.0f, textPaint);

		// Must come after the four digits because textPaint is shared; it sets the small size for
		// the seconds and am/pm.
		textPaint.setTextSize(3.0f * unit);

		/* seconds */
		path.reset();
		// Seconds center across the right small box on the lowerY baseline.
		path.moveTo(centerX + 12 * unit, lowerY);
		path.lineTo(centerX + 18 * unit, lowerY);
		canvas.drawTextOnPath(StringUtils.stringText(new StringBuilder(), secondText, ""), path, 0.0f, 0.0f, textPaint);

		/* amPm */
		path.reset();
		// am/pm centers between cx − 18unit and leftEnd. In 24-hour mode amPm is empty, so nothing
		// appears here.
		path.moveTo(centerX - 18 * unit, lowerY);
		path.lineTo(leftEnd, lowerY);
		canvas.drawTextOnPath(StringUtils.stringText(new StringBuilder(), amPm, ""), path, 0.0f, 0.0f, textPaint);

		// Drawn last so the handle sits on top of the clock.
		this.drawEditHandle(canvas);
	}

	@Override
	public final void layout()
	{
		widgetType = WidgetType.DIGITAL_CLOCK;
	}

	/* Decorative frame segments around the clock face. */
	public final void drawSegments(Canvas canvas)
	{

		// Most vertical coordinates here are bounds.top or bounds.bottom plus a multiple of
		// gridStep, and most horizontal ones are bounds.centerX() plus or minus a multiple of
		// unit. For a 400 by 200 widget, unit and gridStep are both 10, so 19.5 units is 195
		// pixels from center.
		paint.setStrokeWidth(unit / 4);
		PaintUtils.applyColor(PaintUtils.colorBuilder(paint, Paint.Style.FILL, "#"), palette[3], paint);
		// Outer outline, built as one closed polygon: from near top center-left down the left
		// side, across the bottom, up the right side and back along the top. The final lineTo
		// writes the top + 0.5 * gridStep form out directly.
		path.reset();
		PathSegments.moveToScaled(gridStep, 0.5f, bounds.top, path, bounds.centerX() - unit * 9.5f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() - unit * 11.5f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() - unit * 17.5f);
		PathSegments.lineToScaled(gridStep, 4.6f, bounds.top, path, bounds.centerX() - unit * 19.5f);
		PathSegments.lineToReverse(gridStep, 4.6f, bounds.bottom, path, bounds.centerX() - unit * 19.5f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() - unit * 17.5f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() - unit * 11.5f);
		PathSegments.lineToReverse(gridStep, 0.0f, bounds.bottom, path, bounds.centerX() - unit * 9.5f);
		PathSegments.lineToReverse(gridStep, 0.0f, bounds.bottom, path, bounds.centerX() + unit * 9.5f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() + unit * 11.5f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() + unit * 17.5f);
		PathSegments.lineToReverse(gridStep, 4.1f, bounds.bottom, path, bounds.centerX() + unit * 19.5f);
		PathSegments.lineToScaled(gridStep, 4.6f, bounds.top, path, bounds.centerX() + unit * 19.5f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() + unit * 17.5f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() + unit * 11.5f);
		path.lineTo(bounds.centerX() + unit * 9.5f, bounds.top + 0.5f * gridStep);
		path.close();
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		// Short top bar between ±7.5 and ±8.5 units, colored from palette[2].
		PathSegments.moveToScaled(gridStep, 1.5f, bounds.top, path, bounds.centerX() - unit * 8.5f);
		PathSegments.lineToScaled(gridStep, 0.5f, bounds.top, path, bounds.centerX() - unit * 7.5f);
		PathSegments.lineToScaled(gridStep, 0.5f, bounds.top, path, bounds.centerX() + unit * 7.5f);
		PathSegments.lineToScaled(gridStep, 1.5f, bounds.top, path, bounds.centerX() + unit * 8.5f);
		PaintUtils.applyColor(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[2], paint);

		// Accent bars at ±7.5 to ±9.5 units come next. Each one is built once with bounds.top and
		// again with bounds.bottom using the same offsets.
		paint.setStyle(Paint.Style.STROKE);
		path.reset();
		PathSegments.moveToScaled(gridStep, 2.5f, bounds.top, path, bounds.centerX() - unit * 9.5f);
		PathSegments.lineToScaled(gridStep, 0.5f, bounds.top, path, bounds.centerX() - unit * 7.5f);
		PathSegments.lineToScaled(gridStep, 0.5f, bounds.top, path, bounds.centerX() + unit * 7.5f);
		PathSegments.lineToScaled(gridStep, 2.5f, bounds.top, path, bounds.centerX() + unit * 9.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		PathSegments.moveToScaledReverse(gridStep, 1.5f, bounds.bottom, path, bounds.centerX() - unit * 8.5f);
		PathSegments.lineToReverse(gridStep, 0.5f, bounds.bottom, path, bounds.centerX() - unit * 7.5f);
		PathSegments.lineToReverse(gridStep, 0.5f, bounds.bottom, path, bounds.centerX() + unit * 7.5f);
		PathSegments.lineToReverse(gridStep, 1.5f, bounds.bottom, path, bounds.centerX() + unit * 8.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[2], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaledReverse(gridStep, 2.5f, bounds.bottom, path, bounds.centerX() - unit * 9.5f);
		PathSegments.lineToReverse(gridStep, 0.5f, bounds.bottom, path, bounds.centerX() - unit * 7.5f);
		PathSegments.lineToReverse(gridStep, 0.5f, bounds.bottom, path, bounds.centerX() + unit * 7.5f);
		PathSegments.lineToReverse(gridStep, 2.5f, bounds.bottom, path, bounds.centerX() + unit * 9.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		// Thin palette[0] strokes at 1.8–2.2 gridSteps sit inside the palette[1] corner fills that
		// follow, at 0.7–4.6 gridSteps and 9.5–19.5 units. Each pair repeats for all four corners.
		PathSegments.moveToScaled(gridStep, 1.8f, bounds.top, path, bounds.centerX() - unit * 10.7f);
		PathSegments.lineToScaled(gridStep, 2.2f, bounds.top, path, bounds.centerX() - unit * 11.1f);
		PathSegments.lineToScaled(gridStep, 2.2f, bounds.top, path, bounds.centerX() - unit * 15.9f);
		PathSegments.lineToScaled(gridStep, 1.8f, bounds.top, path, bounds.centerX() - unit * 15.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[0], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaled(gridStep, 0.7f, bounds.top, path, bounds.centerX() - unit * 9.5f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() - unit * 11.1f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() - unit * 17.5f);
		PathSegments.lineToScaled(gridStep, 4.6f, bounds.top, path, bounds.centerX() - unit * 19.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		PathSegments.moveToScaledReverse(gridStep, 1.8f, bounds.bottom, path, bounds.centerX() - unit * 10.8f);
		PathSegments.lineToReverse(gridStep, 2.2f, bounds.bottom, path, bounds.centerX() - unit * 11.1f);
		PathSegments.lineToReverse(gridStep, 2.2f, bounds.bottom, path, bounds.centerX() - unit * 15.9f);
		PathSegments.lineToReverse(gridStep, 1.8f, bounds.bottom, path, bounds.centerX() - unit * 15.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[0], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaledReverse(gridStep, 0.7f, bounds.bottom, path, bounds.centerX() - unit * 9.5f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() - unit * 11.1f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() - unit * 17.5f);
		PathSegments.lineToReverse(gridStep, 4.6f, bounds.bottom, path, bounds.centerX() - unit * 19.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		PathSegments.moveToScaled(gridStep, 1.8f, bounds.top, path, bounds.centerX() + unit * 10.7f);
		PathSegments.lineToScaled(gridStep, 2.2f, bounds.top, path, bounds.centerX() + unit * 11.1f);
		PathSegments.lineToScaled(gridStep, 2.2f, bounds.top, path, bounds.centerX() + unit * 15.9f);
		PathSegments.lineToScaled(gridStep, 1.8f, bounds.top, path, bounds.centerX() + unit * 15.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[0], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaled(gridStep, 0.7f, bounds.top, path, bounds.centerX() + unit * 9.5f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() + unit * 11.1f);
		PathSegments.lineToScaled(gridStep, 2.3f, bounds.top, path, bounds.centerX() + unit * 17.5f);
		PathSegments.lineToScaled(gridStep, 4.6f, bounds.top, path, bounds.centerX() + unit * 19.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		PathSegments.moveToScaledReverse(gridStep, 1.8f, bounds.bottom, path, bounds.centerX() + unit * 10.7f);
		PathSegments.lineToReverse(gridStep, 2.2f, bounds.bottom, path, bounds.centerX() + unit * 11.1f);
		PathSegments.lineToReverse(gridStep, 2.2f, bounds.bottom, path, bounds.centerX() + unit * 15.9f);
		PathSegments.lineToReverse(gridStep, 1.8f, bounds.bottom, path, bounds.centerX() + unit * 15.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[0], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaledReverse(gridStep, 0.7f, bounds.bottom, path, bounds.centerX() + unit * 9.5f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() + unit * 11.1f);
		PathSegments.lineToReverse(gridStep, 2.3f, bounds.bottom, path, bounds.centerX() + unit * 17.5f);
		PathSegments.lineToReverse(gridStep, 4.6f, bounds.bottom, path, bounds.centerX() + unit * 19.5f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		// Small corner marks at 14.3–19.2 units and 4.3–6.2 gridSteps from the top and bottom. The
		// outlines use palette[2], and the wedges use palette[1] or palette[0].
		PathSegments.moveToScaled(gridStep, 4.4f, bounds.top, path, bounds.centerX() - unit * 15.5f);
		PathSegments.lineToScaled(gridStep, 4.7f, bounds.top, path, bounds.centerX() - unit * 15.8f);
		PathSegments.lineToScaled(gridStep, 4.7f, bounds.top, path, bounds.centerX() - unit * 17.9f);
		path.lineTo(bounds.centerX() - unit * 17.6f, bounds.top + 4.4f * gridStep);
		path.close();
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[2], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaled(gridStep, 4.3f, bounds.top, path, bounds.centerX() - unit * 14.3f);
		PathSegments.lineToScaled(gridStep, 4.3f, bounds.top, path, bounds.centerX() - unit * 17.6f);
		PathSegments.lineToScaled(gridStep, 6.2f, bounds.top, path, bounds.centerX() - unit * 19.2f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		PathSegments.moveToScaled(gridStep, 4.4f, bounds.top, path, bounds.centerX() + unit * 15.5f);
		PathSegments.lineToScaled(gridStep, 4.7f, bounds.top, path, bounds.centerX() + unit * 15.8f);
		PathSegments.lineToScaled(gridStep, 4.7f, bounds.top, path, bounds.centerX() + unit * 17.9f);
		path.lineTo(bounds.centerX() + unit * 17.6f, bounds.top + 4.4f * gridStep);
		path.close();
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[2], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaled(gridStep, 4.3f, bounds.top, path, bounds.centerX() + unit * 14.3f);
		PathSegments.lineToScaled(gridStep, 4.3f, bounds.top, path, bounds.centerX() + unit * 17.6f);
		PathSegments.lineToScaled(gridStep, 6.2f, bounds.top, path, bounds.centerX() + unit * 19.2f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		PathSegments.moveToScaledReverse(gridStep, 4.4f, bounds.bottom, path, bounds.centerX() - unit * 15.5f);
		PathSegments.lineToReverse(gridStep, 4.7f, bounds.bottom, path, bounds.centerX() - unit * 15.8f);
		PathSegments.lineToReverse(gridStep, 4.7f, bounds.bottom, path, bounds.centerX() - unit * 17.9f);
		StringUtils.lineToOffset(gridStep, 4.4f, bounds.bottom, path, bounds.centerX() - unit * 17.6f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[2], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaledReverse(gridStep, 4.3f, bounds.bottom, path, bounds.centerX() - unit * 14.3f);
		PathSegments.lineToReverse(gridStep, 4.3f, bounds.bottom, path, bounds.centerX() - unit * 17.6f);
		PathSegments.lineToReverse(gridStep, 6.2f, bounds.bottom, path, bounds.centerX() - unit * 19.2f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[1], paint, Paint.Style.FILL, path);

		PathSegments.moveToScaledReverse(gridStep, 4.4f, bounds.bottom, path, bounds.centerX() + unit * 15.5f);
		PathSegments.lineToReverse(gridStep, 4.7f, bounds.bottom, path, bounds.centerX() + unit * 15.8f);
		PathSegments.lineToReverse(gridStep, 4.7f, bounds.bottom, path, bounds.centerX() + unit * 17.9f);
		StringUtils.lineToOffset(gridStep, 4.4f, bounds.bottom, path, bounds.centerX() + unit * 17.6f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[2], paint, Paint.Style.STROKE, path);

		PathSegments.moveToScaledReverse(gridStep, 4.3f, bounds.bottom, path, bounds.centerX() + unit * 14.3f);
		PathSegments.lineToReverse(gridStep, 4.3f, bounds.bottom, path, bounds.centerX() + unit * 17.6f);
		PathSegments.lineToReverse(gridStep, 6.2f, bounds.bottom, path, bounds.centerX() + unit * 19.2f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[0], paint, Paint.Style.STROKE, path);

		// These shapes call canvas.drawPath directly, so they use whatever color and style the
		// paint holds after the previous helper call.
		PathSegments.moveToScaled(gridStep, 5.2f, bounds.top, path, bounds.centerX() - unit * 16.3f);
		PathSegments.lineToScaled(gridStep, 5.2f, bounds.top, path, bounds.centerX() - unit * 17.1f);
		PathSegments.lineToScaled(gridStep, 6.1f, bounds.top, path, bounds.centerX() - unit * 17.9f);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.STROKE);
		path.reset();
		PathSegments.moveToScaled(gridStep, 5.2f, bounds.top, path, bounds.centerX() + unit * 16.3f);
		PathSegments.lineToScaled(gridStep, 5.2f, bounds.top, path, bounds.centerX() + unit * 17.1f);
		PathSegments.lineToScaled(gridStep, 6.1f, bounds.top, path, bounds.centerX() + unit * 17.9f);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.STROKE);

		path.reset();
		PathSegments.moveToScaledReverse(gridStep, 5.2f, bounds.bottom, path, bounds.centerX() - unit * 16.3f);
		PathSegments.lineToReverse(gridStep, 5.2f, bounds.bottom, path, bounds.centerX() - unit * 17.1f);
		PathSegments.lineToReverse(gridStep, 6.1f, bounds.bottom, path, bounds.centerX() - unit * 17.9f);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.STROKE);

		path.reset();
		PathSegments.moveToScaledReverse(gridStep, 5.2f, bounds.bottom, path, bounds.centerX() + unit * 16.3f);
		PathSegments.lineToReverse(gridStep, 5.2f, bounds.bottom, path, bounds.centerX() + unit * 17.1f);
		PathSegments.lineToReverse(gridStep, 6.1f, bounds.bottom, path, bounds.centerX() + unit * 17.9f);
		PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, paint, "#"), palette[2], paint, Paint.Style.STROKE, path);

		/* side bars */
		PathSegments.moveToCenterYMinus(bounds, gridStep, path, bounds.left + unit / 2);
		PathSegments.lineToCenterY(bounds, gridStep, path, bounds.left + unit / 2);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.STROKE);

		path.reset();
		// The right bar repeats the left one, each set half a unit inside its edge of the bounds.
		PathSegments.moveToCenterYMinus(bounds, gridStep, path, bounds.right - unit / 2);
		PathSegments.lineToCenterY(bounds, gridStep, path, bounds.right - unit / 2);
		canvas.drawPath(path, paint);
	}

	/**
	 * Reads the current time and the device's 12/24-hour setting, then rewrites every time field.
	 * In 12-hour mode hours run 01–12 and amPm holds the lowercased marker; in 24-hour mode hours
	 * run 00–23 and amPm is cleared.
	 */
	public final void updateTime()
	{
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		if (DateFormat.is24HourFormat(context))
		{
			hourPattern = "HH";
			amPm = "";
		} else
		{
			hourPattern = "hh";
			amPm = ((String) DateFormat.format("aa", calendar)).toLowerCase();
		}

		// Each pattern yields two zero-padded digits, such as "07" or "05"; only the hour pattern
		// depends on the mode chosen above.
		hourText = (String) DateFormat.format(hourPattern, calendar);
		minuteText = (String) DateFormat.format("mm", calendar);
		secondText = (String) DateFormat.format("ss", calendar);
		// Splits by integer division and remainder. At 14:37, 24-hour mode gives hourText "14", so
		// hourTens 1 and hourUnits 4, while 12-hour mode gives "02", so 0 and 2. The minutes "37"
		// give 3 and 7.
		this.hourTens = Integer.parseInt(this.hourText) / 10;
		this.hourUnits = Integer.parseInt(this.hourText) % 10;
		this.minuteTens = Integer.parseInt(this.minuteText) / 10;
		this.minuteUnits = Integer.parseInt(this.minuteText) % 10;
	}
}
