/*
 * Draws a launcher widget that puts an analog dial in a square on the left, whose side is the
 * widget height, and a digital time and date panel to its right. All sizes come from a 40-by-40
 * grid over the widget bounds. onMinuteChanged calls updateTime, which fills the hour, minute and
 * date text and creates the three formats; it then invalidates, and drawDial calls
 * getSecondsInDegree at draw time to turn the current time into hand angles. The attached flag
 * decides whether the callbacks invalidate, so preview views and unattached views only store the
 * new values. One Paint, one Path and one RectF are reconfigured for every shape in a single long
 * drawing pass.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.paint.PaintUtils;
import app.drawing.PathSegments;

import alvaria.scifi.nextronlauncher.Launcher;

import util.StringUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontSwitchListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import geometry.TrigUtils;

final public class AnalogClockView extends LauncherWidget implements FontSwitchListener {

	public static final int DEFAULT_STATE = 0;

	/**
	 * Shared by every non-text shape in drawDial. Style, color and stroke width carry over from
	 * step to step, so each step must set what it relies on; for example, the second hand keeps
	 * the colors[1] stroke color set for the minute hand.
	 */
	public final Paint paint41;
	/**
	 * Scratch oval reset with set() before each arc. For the face rings it is the square from
	 * centerX - radius, centerY - radius to centerX + radius, centerY + radius.
	 */
	public final RectF arcBounds;
	/**
	 * X of the dial square's right edge (bounds.left + height). Every panel coordinate is an
	 * offset from it in unitWidth steps.
	 */
	public float originX;
	/**
	 * Reused for each outline and each text baseline, so most uses start with reset() to drop
	 * earlier contours.
	 */
	public final Path path;
	/**
	 * Separate paint for the numerals, the digital time and the date. Size, alignment, color and
	 * typeface are set again before each group of text.
	 */
	public final TextPaint textPaint50;
	/**
	 * One fortieth of the width and height. Bounds of 400 by 200 give unitWidth 10 and unitHeight
	 * 5, the sizes used in the examples below. Being final, they keep the bounds as they were at
	 * construction.
	 */
	public final float unitWidth, unitHeight;
	/**
	 * Second, minute and hour hand angles in that order. getSecondsInDegree overwrites this same
	 * array and returns it.
	 */
	public final float[] degrees = new float[3];
	public Date date;
	public Calendar calendar;
	public SimpleDateFormat secondFormat, minuteFormat, hourFormat;
	/**
	 * Holds the array returned by getSecondsInDegree, which is the degrees field itself.
	 */
	public float[] handDegrees;
	public int secondValue;
	public int minuteValue;
	/**
	 * Scratch geometry reassigned all through drawDial. radius in particular switches between ring
	 * sizes many times, so each use reads the value set just before it.
	 */
	public float startX, startY, endX, endY;
	public double angle;
	public float radius;
	public float centerX, centerY;
	public String dateText = "";
	/**
	 * Counts marks within each alpha-ramp loop and is set back to 0 before each loop.
	 */
	public int colorIndex;
	public String themeColor;
	/**
	 * Palette of six-digit hex colors written after a '#' or '#'+alpha prefix: index 0 is the main
	 * color, index 1 the accent.
	 */
	public final String[] colors = new String[]{"FFFFFF", "e7c36b"};
	public final boolean preview;
	public Typeface typeface;
	public String hourPattern;
	public Handler handler;
	public ViewUpdater ticker;
	/**
	 * True only between attach and detach of a non-preview view. The callbacks check it before
	 * calling invalidate.
	 */
	public boolean attached = false;
	public boolean detached;

	/**
	 * Digital readout text, filled by updateTime or by the preview sample in the constructor.
	 */
	public String hoursText = "", minutesText = "";

	/**
	 * Launcher.instance must already exist, because the theme color and typeface are read from it
	 * here. Paints and grid units are built before the preview branch, so both kinds of view draw
	 * the same way.
	 */
	public AnalogClockView(Context context, LauncherItem launcherItem, boolean percentage, boolean isPreview) {

		super(context, launcherItem);

		int[] c = new int[]{3, 6, 9, 12};

		detached = false;
		preview = isPreview;

		paint41 = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		// The units are fixed from the bounds as they stand now; bounds that change later do not
		// rescale the drawing.
		unitWidth = bounds.width() / 40;
		unitHeight = bounds.height() / 40;

		themeColor = Launcher.instance.getThemeColor();

		typeface = Launcher.instance.currentTypeface;

		textPaint50 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		arcBounds = new RectF();

		Arrays.toString(c);

		new Rect();

		bounds.height();

		// A preview shows a fixed sample. Its text and the three angles stay on screen because
		// getSecondsInDegree only overwrites degrees once updateTime has created the formats.
		// Preview views get no click listener.
		if (preview) {

			hoursText = "09";
			minutesText = "15";
			dateText = "17 Mar Thu";

			degrees[0] = 50;
			degrees[1] = 90;
			degrees[2] = 275;
		} else
			setOnClickListener(new LauncherClickListener(context, 10));
	}

	@Override
	public void onThemeColor(String themeColorHex) {

		themeColor = themeColorHex;

		// A detached or preview view keeps the new color and shows it on its next draw.
		if (attached)
			invalidate();
	}

	@Override
	public void onTypeface(Typeface typeface) {

		this.typeface = typeface;
		if (attached)
			invalidate();
	}

	@Override
	public void onMinuteChanged() {

		// updateTime must run first: it refreshes the text and creates the formats that
		// getSecondsInDegree needs.
		updateTime();

		if (attached)
			invalidate();
	}

	// Returns the second, minute and hour hand angles in degrees, measured clockwise from 12 o'clock.
	public float[] getSecondsInDegree() {

		// Reads the clock again on every call, so the hands show the moment of drawing rather than
		// the last updateTime. This Calendar also replaces the one stored by updateTime.
		calendar = Calendar.getInstance();
		date = calendar.getTime();

		// Until updateTime has created all three formats, the array keeps its earlier contents:
		// zeros, or the preview angles.
		if (secondFormat != null && minuteFormat != null && hourFormat != null) {

			secondValue = Integer.parseInt(secondFormat.format(date));
			minuteValue = Integer.parseInt(minuteFormat.format(date));

			int hourValue = Integer.parseInt(hourFormat.format(date));

			// Six degrees per second and per minute; the minute hand also creeps 0.1 degree per
			// second, and the hour hand moves 30 per hour plus 0.5 per minute. At 10:20:30 this
			// gives 180, 123 and 310.
			degrees[0] = (secondValue * 6);

			degrees[1] = (minuteValue * 6) + (secondValue * 0.1f);
			degrees[2] = (hourValue * 30) + (minuteValue * 0.5f);
		}

		// Returns the shared field array, so a later call overwrites what earlier callers hold.
		return degrees;
	}

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

		// Preview views return here, so attached stays false and no Handler or ticker is created.
		if (preview)
			return;

		detached = false;
		attached = true;

		handler = new Handler();
		// run() is called directly once, on this thread, right after the ticker is built.
		ticker = new ViewUpdater(this, 18);
		ticker.run();
	}

	@Override
	public void onDetachedFromWindow() {

		// Clearing attached stops the callbacks from invalidating; the handler and ticker fields
		// are left as they are.
		attached = false;
		detached = true;

		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(final Canvas canvas) {

		super.onDraw(canvas);

		// Drawn in this order, so the dial paints over the label and the edit handle lands on top
		// of both.
		drawLabel(canvas);
		drawDial(canvas);
		drawEditHandle(canvas);
	}

	@Override
	public final void layout() {

		// Only sets the inherited widgetType; no sizes or positions are computed here.
		widgetType = WidgetType.DIGITAL_CLOCK;
	}

	/**
	 * Paints the whole widget in one pass: the dial's outer arc, the panel outline, decorative
	 * marks, rings, dot arcs and brackets, then the face with ticks, numerals and hands, and last
	 * the digital time and date. Each step reconfigures paint41 and path, so moving or removing a
	 * step can change the color, style or width of later ones.
	 */
	public final void drawDial(final Canvas canvas) {

		// Shared int loop counter, so every fractional step is truncated by the compound
		// assignment; this decides how many marks each loop draws.
		int x;

		paint41.setStyle(Paint.Style.STROKE);
		PaintUtils.applyColor(PathSegments.strokeBuilder(unitWidth, 3, paint41, "#"), colors[0], paint41);

		// With bounds.left 0 and height 200, originX is 200.
		originX = bounds.left + bounds.height();

		// A square of side height, inset half a unit on every side. In the example it runs from
		// 5,5 to 195,195 when bounds start at 0,0.
		arcBounds.set(bounds.left + unitWidth / 2, bounds.top + unitWidth / 2,
				bounds.left + bounds.height() - unitWidth / 2, bounds.bottom - unitWidth / 2);

		// Android measures arc angles clockwise from three o'clock, so 55 through 305 covers the
		// left side and leaves the right side open for the panel.
		canvas.drawArc(arcBounds, 55, 250, false, paint41);

		path.reset();
		// The contour starts on the dial's right side, from 314.5 sweeping 91 through 0, so both
		// ends fall inside the gap of the 250-degree arc. The lines then run from the arc's end
		// around the panel, and close() returns to the arc's start.
		path.arcTo(arcBounds, 314.5f, 91);
		path.lineTo(originX + unitWidth * 3, (float) (bounds.bottom - unitHeight * 6.5));
		PathSegments.lineToReverse(unitHeight, 9, bounds.bottom, path, originX + unitWidth * 4);
		PathSegments.lineToReverse(unitHeight, 9, bounds.bottom, path, (float) (originX + unitWidth * 15.5));
		path.lineTo((float) (originX + unitWidth * 16.5), (float) (bounds.bottom - unitHeight * 6.5));
		path.lineTo(bounds.right - 1.5f * unitWidth, (float) (bounds.bottom - unitHeight * 6.5));
		PathSegments.lineToReverse(unitHeight, 9, bounds.bottom, path, bounds.right - 0.5f * unitWidth);
		PathSegments.lineToScaled(unitHeight, 13, bounds.top, path, bounds.right - 0.5f * unitWidth);
		path.lineTo(bounds.right - 2.5f * unitWidth, (float) (bounds.top + unitHeight * 6.5));
		path.lineTo((float) (originX + unitWidth * 15.5), (float) (bounds.top + unitHeight * 6.5));
		PathSegments.lineToScaled(unitHeight, 8, bounds.top, path, (float) (originX + unitWidth * 14.5));
		PathSegments.lineToScaled(unitHeight, 8, bounds.top, path, (float) (originX + unitWidth * 9.5));
		path.lineTo((float) (originX + unitWidth * 8.5), (float) (bounds.top + unitHeight * 6.5));
		path.close();
		canvas.drawPath(path, paint41);

		// The same contour is filled after being stroked, with the theme color under a #4D alpha
		// prefix; the fill covers the stroke's inner half.
		PaintUtils.applyColor(PaintUtils.styleBuilder(paint41, Paint.Style.FILL, "#4D"), themeColor, paint41);
		canvas.drawPath(path, paint41);

		paint41.setStyle(Paint.Style.STROKE);
		PaintUtils.applyColor(PathSegments.strokeWidthBuilder(paint41, unitWidth / 3, "#"), colors[0], paint41);
		// Horizontal rule 8 unitHeight below the top, running from the panel notch leftwards into
		// the dial square (x below originX).
		canvas.drawLine((float) (originX + unitWidth * 8.5), bounds.top + unitHeight * 8, originX - unitWidth * 2.25f, bounds.top + unitHeight * 8, paint41);

		paint41.setColor(Color.parseColor("#" + colors[1]));
		paint41.setStrokeWidth(unitWidth / 3);
		// Accent rule in colors[1] along the notch edge that the contour traces between 9.5 and
		// 14.5 units, at the same 6.5-unitHeight level.
		canvas.drawLine((float) (originX + unitWidth * 9.5), (float) (bounds.top + unitHeight * 6.5),
				(float) (originX + unitWidth * 14.5), (float) (bounds.top + unitHeight * 6.5), paint41);

		app.drawing.PaintUtils.applyColorAndReset(PaintUtils.styleBuilder(paint41, Paint.Style.FILL, "#"), colors[0], paint41, path);
		// Two small slanted parallelograms one unit apart near the panel's lower right, the first
		// in colors[0] and the second in colors[1].
		path.moveTo(originX + unitWidth * 17.0f, (float) (bounds.bottom - unitHeight * 6.5));
		path.lineTo((float) (originX + unitWidth * 17.45), (float) (bounds.bottom - unitHeight * 6.5));
		path.lineTo(originX + unitWidth * 17.0f, (float) (bounds.bottom - unitHeight * 8.5));
		path.lineTo((float) (originX + unitWidth * 16.45), (float) (bounds.bottom - unitHeight * 8.5));
		app.drawing.PaintUtils.drawClosed(path, canvas, path, paint41);

		path.moveTo(originX + unitWidth * 18.0f, (float) (bounds.bottom - unitHeight * 6.5));
		path.lineTo((float) (originX + unitWidth * 18.45), (float) (bounds.bottom - unitHeight * 6.5));
		path.lineTo(originX + unitWidth * 18.0f, (float) (bounds.bottom - unitHeight * 8.5));
		path.lineTo((float) (originX + unitWidth * 17.45), (float) (bounds.bottom - unitHeight * 8.5));
		PaintUtils.applyColor(app.drawing.PaintUtils.drawClosedAndBuilder(path, canvas, path, paint41, "#"), colors[1], paint41);

		// Row of slanted marks stepping one unitWidth at a time; the loop stops once x passes
		// originX + 3 units.
		for (x = (int) PaintUtils.subtractScaled(unitWidth, 3, 4, originX); x <= originX + unitWidth * 3; x += unitWidth) {

			path.reset();
			path.moveTo(x, (float) (bounds.bottom - unitHeight * 6.5));
			path.lineTo((float) (x - unitWidth * 0.45), (float) (bounds.bottom - unitHeight * 6.5));
			path.lineTo(x, (float) (bounds.bottom - unitHeight * 8.5));
			path.lineTo((float) (x + unitWidth * 0.45), (float) (bounds.bottom - unitHeight * 8.5));
			path.close();
			canvas.drawPath(path, paint41);
		}

		// Alpha ramp: the prefixes 40, 60 and 80, then none, before the six-digit color give
		// rising opacity for the first four marks. Any further mark keeps the last color. With
		// unitWidth 10 and originX 200, x runs 189, 195, 201, 207 and then stops past 208, so
		// exactly four marks.
		colorIndex = 0;
		for (x = (int) (originX - unitWidth * 1.1); x <= originX + unitWidth * 0.8; x += unitWidth * 0.6) {

			if (colorIndex == 0) {
				PaintUtils.applyColor(new StringBuilder("#40"), colors[0], paint41);
			}

			if (colorIndex == 1) {
				PaintUtils.applyColor(new StringBuilder("#60"), colors[0], paint41);
			}

			if (colorIndex == 2) {
				PaintUtils.applyColor(new StringBuilder("#80"), colors[0], paint41);
			}

			if (colorIndex == 3) {
				PaintUtils.applyColor(new StringBuilder("#"), colors[0], paint41);
			}

			path.reset();
			PathSegments.moveToScaledReverse(unitHeight, 5, bounds.bottom, path, x);
			PathSegments.lineToReverse(unitHeight, 5, bounds.bottom, path, (float) (x - unitWidth * 0.45));
			PathSegments.lineToReverse(unitHeight, 2, bounds.bottom, path, x);
			StringUtils.lineToAndClose(unitHeight, 2, bounds.bottom, path, (float) (x + unitWidth * 0.45));
			canvas.drawPath(path, paint41);

			colorIndex++;
		}

		colorIndex = 0;
		// Mirrors the previous row from the right edge leftwards. Here the triangles lean the
		// other way (x + 0.45 first, then x - 0.45).
		for (x = (int) PaintUtils.subtractScaled(unitWidth, 3, 4, bounds.right); x >= (int) (bounds.right - unitWidth * 3); x -= unitWidth * 0.6) {

			if (colorIndex == 0) {
				PaintUtils.applyColor(new StringBuilder("#40"), colors[0], paint41);
			}

			if (colorIndex == 1) {
				PaintUtils.applyColor(new StringBuilder("#60"), colors[0], paint41);
			}

			if (colorIndex == 2) {
				PaintUtils.applyColor(new StringBuilder("#80"), colors[0], paint41);
			}

			if (colorIndex == 3) {
				PaintUtils.applyColor(new StringBuilder("#"), colors[0], paint41);
			}

			path.reset();
			PathSegments.moveToScaledReverse(unitHeight, 5, bounds.bottom, path, x);
			PathSegments.lineToReverse(unitHeight, 5, bounds.bottom, path, (float) (x + unitWidth * 0.45));
			PathSegments.lineToReverse(unitHeight, 2, bounds.bottom, path, x);
			StringUtils.lineToAndClose(unitHeight, 2, bounds.bottom, path, (float) (x - unitWidth * 0.45));
			canvas.drawPath(path, paint41);

			colorIndex++;
		}

		paint41.setColor(Color.parseColor(PaintUtils.styleBuilder(paint41, Paint.Style.STROKE, "#").append(colors[1]).toString()));
		paint41.setStrokeWidth(unitWidth * 3.0f / 4.0f);
		// Two accent bars at right - 1.5 units: one from bottom - 5 units up to the vertical
		// center, the other from half a unit above center to 2.5 units above it, leaving a
		// half-unit gap.
		canvas.drawLine((float) (bounds.right - unitWidth * 1.5), bounds.bottom - unitWidth * 5, (float) (bounds.right - unitWidth * 1.5), bounds.centerY(), paint41);
		canvas.drawLine((float) (bounds.right - unitWidth * 1.5), (float) (bounds.centerY() - unitWidth / 2.0f), (float) (bounds.right - unitWidth * 1.5), (float) (bounds.centerY() - unitWidth * 2.5), paint41);

		paint41.setColor(Color.parseColor("#" + colors[0]));
		paint41.setStrokeWidth(unitWidth / 6);
		path.reset();
		// Outline of a tray under the date, measured in unitWidth vertically as well. It is closed
		// by returning to its first point rather than by close().
		path.moveTo((float) (originX + unitWidth * 2.5), bounds.bottom - unitWidth);
		path.lineTo(originX + unitWidth * 17, bounds.bottom - unitWidth);
		path.lineTo((float) (originX + unitWidth * 17.5), (float) (bounds.bottom - unitWidth * 2.5));
		path.lineTo(originX + unitWidth * 16, (float) (bounds.bottom - unitWidth * 2.5));
		path.lineTo(originX + unitWidth * 15 + unitWidth / 6, (float) (bounds.bottom - unitWidth * 3.5));
		path.lineTo(originX + unitWidth * 4 + unitWidth / 6, (float) (bounds.bottom - unitWidth * 3.5));
		path.lineTo((float) (originX + unitWidth * 3.5), (float) (bounds.bottom - unitWidth * 2.5));
		path.lineTo(originX + unitWidth * 2, (float) (bounds.bottom - unitWidth * 2.5));
		path.lineTo((float) (originX + unitWidth * 2.5), bounds.bottom - unitWidth);
		canvas.drawPath(path, paint41);

		paint41.setStyle(Paint.Style.STROKE);
		paint41.setColor(Color.parseColor(PathSegments.strokeWidthBuilder(paint41, unitWidth / 3, "#") + colors[0]));

		// First of several ring radii, each height/2 minus some units. In the example this is 100
		// - 12.5 = 87.5.
		radius = bounds.height() / 2.0f - unitWidth * 1.25f;
		centerX = TrigUtils.halfHeightOffset(bounds, 2, bounds.left);
		centerY = bounds.centerY();
		// arcBounds is reset to the square around the face center before every ring, since each
		// ring has its own radius.
		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 52.5f, 120.0f, false, paint41);

		// From here on, arcs at two radii are joined by radial strokes at fixed angles. Each
		// stroke sets radius to one ring for its start point, then to the other ring for its end
		// point.
		angle = 3.0106929596902186;

		startX = (float) TrigUtils.offsetByCos(angle, radius + unitWidth / 8.0f, centerX);
		startY = (float) PaintUtils.offsetBySin(angle, radius + unitWidth / 8.0f, centerY);

		radius = bounds.height() / 2.0f - 3.25f * unitWidth;
		endX = (float) TrigUtils.offsetByCos(angle, radius, centerX);
		endY = (float) PaintUtils.offsetBySin(angle, radius, centerY);

		paint41.setStrokeWidth(unitWidth / 6);
		canvas.drawLine(startX, startY, endX, endY, paint41);

		radius = PaintUtils.subtractScaled(unitWidth, 3.0f, 2.0f, bounds.height() / 2.0f) - unitWidth / 4.0f;

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 35, 135, false, paint41);

		radius = bounds.height() / 2.0f - unitWidth * 2 - unitWidth / 4;

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 35f, 135, false, paint41);

		radius = bounds.height() / 2.0f - unitWidth - unitWidth / 4;
		PaintUtils.applyColor(PaintUtils.styleBuilder(paint41, Paint.Style.FILL, "#"), colors[1], paint41);
		// Because x is an int, x += 2.75 truncates, so x runs 36, 38, 40, 42: four accent dots,
		// with degrees turned into radians.
		for (x = 36; x <= 42; x += 2.75) {

			angle = Math.PI * x / 180;
			startX = (float) TrigUtils.offsetByCos(angle, radius, centerX);
			startY = (float) PaintUtils.offsetBySin(angle, radius, centerY);

			canvas.drawCircle(startX, startY, unitWidth / 7.0f, paint41);
		}

		paint41.setStyle(Paint.Style.STROKE);
		paint41.setStrokeWidth(unitWidth / 4.0f);
		paint41.setColor(Color.parseColor("#" + colors[0]));

		radius = bounds.height() / 2.0f - unitWidth - unitWidth / 4;

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 25f, -85, false, paint41);

		angle = 5.235987755982989;
		startX = (float) TrigUtils.offsetByCos(angle, radius + unitWidth / 8.0f, centerX);
		startY = (float) PaintUtils.offsetBySin(angle, radius + unitWidth / 8.0f, centerY);

		radius = bounds.height() / 2.0f - unitWidth * 2 - unitWidth / 4;
		endX = (float) TrigUtils.offsetByCos(angle, radius - unitWidth / 8.0f, centerX);
		endY = (float) PaintUtils.offsetBySin(angle, radius - unitWidth / 8.0f, centerY);
		canvas.drawLine(startX, startY, endX, endY, paint41);

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 25f, -85, false, paint41);

		angle = 0.4363323129985824;
		startX = (float) TrigUtils.offsetByCos(angle, radius - unitWidth / 8.0f, centerX);
		startY = (float) PaintUtils.offsetBySin(angle, radius - unitWidth / 8.0f, centerY);

		radius = bounds.height() / 2.0f - unitWidth - unitWidth / 4;
		endX = (float) TrigUtils.offsetByCos(angle, radius + unitWidth / 8.0f, centerX);
		endY = (float) PaintUtils.offsetBySin(angle, radius + unitWidth / 8.0f, centerY);
		canvas.drawLine(startX, startY, endX, endY, paint41);

		paint41.setColor(Color.parseColor(PathSegments.strokeBuilder(unitWidth, 8, paint41, "#") + colors[1]));

		radius = PaintUtils.subtractScaled(unitWidth, 3.0f, 2.0f, bounds.height() / 2.0f) - unitWidth / 4.0f;

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 22.5f, -80, false, paint41);

		paint41.setColor(Color.parseColor(PathSegments.strokeBuilder(unitWidth, 6, paint41, "#") + colors[0]));

		radius = bounds.height() / 2.0f - unitWidth * 2 - unitWidth / 4;

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 296, -50, false, paint41);

		angle = 4.293509959906051;
		startX = (float) TrigUtils.offsetByCos(angle, radius - unitWidth / 12.0f, centerX);
		startY = (float) PaintUtils.offsetBySin(angle, radius - unitWidth / 12.0f, centerY);

		radius = PaintUtils.subtractScaled(unitWidth, 3.0f, 2.0f, bounds.height() / 2.0f) - unitWidth / 4.0f;
		endX = (float) TrigUtils.offsetByCos(angle, radius + unitWidth / 12.0f, centerX);
		endY = (float) PaintUtils.offsetBySin(angle, radius + unitWidth / 12.0f, centerY);
		canvas.drawLine(startX, startY, endX, endY, paint41);

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 296, -50, false, paint41);

		angle = 5.1661745859032155;
		startX = (float) TrigUtils.offsetByCos(angle, radius + unitWidth / 12.0f, centerX);
		startY = (float) PaintUtils.offsetBySin(angle, radius + unitWidth / 12.0f, centerY);

		radius = bounds.height() / 2.0f - unitWidth * 2 - unitWidth / 4;
		endX = (float) TrigUtils.offsetByCos(angle, radius - unitWidth / 12.0f, centerX);
		endY = (float) PaintUtils.offsetBySin(angle, radius - unitWidth / 12.0f, centerY);

		canvas.drawLine(startX, startY, endX, endY, paint41);

		paint41.setColor(Color.parseColor("#" + colors[1]));

		radius = bounds.height() / 2.0f - unitWidth * 2 - unitWidth / 4;

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 240, -62, false, paint41);

		angle = 4.1887902047863905;
		startX = (float) TrigUtils.offsetByCos(angle, radius - unitWidth / 12.0f, centerX);
		startY = (float) PaintUtils.offsetBySin(angle, radius - unitWidth / 12.0f, centerY);

		radius = PaintUtils.subtractScaled(unitWidth, 3.0f, 2.0f, bounds.height() / 2.0f) - unitWidth / 4.0f;
		endX = (float) TrigUtils.offsetByCos(angle, radius + unitWidth / 12.0f, centerX);
		endY = (float) PaintUtils.offsetBySin(angle, radius + unitWidth / 12.0f, centerY);

		canvas.drawLine(startX, startY, endX, endY, paint41);

		arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		canvas.drawArc(arcBounds, 240, -62, false, paint41);

		angle = 3.106686068549907;
		startX = (float) TrigUtils.offsetByCos(angle, radius + unitWidth / 12.0f, centerX);
		startY = (float) PaintUtils.offsetBySin(angle, radius + unitWidth / 12.0f, centerY);

		radius = bounds.height() / 2.0f - unitWidth * 2 - unitWidth / 4;
		endX = (float) TrigUtils.offsetByCos(angle, radius - unitWidth / 12.0f, centerX);
		endY = (float) PaintUtils.offsetBySin(angle, radius - unitWidth / 12.0f, centerY);

		canvas.drawLine(startX, startY, endX, endY, paint41);

		paint41.setColor(Color.parseColor(PaintUtils.styleBuilder(paint41, Paint.Style.FILL, "#").append(colors[0]).toString()));

		radius = bounds.height() / 2.0f - unitWidth - unitWidth / 4;
		// Runs from 296 down to 179 in steps of 3, drawing 40 dots in colors[0].
		for (x = 296; x > 177; x -= 3) {

			angle = Math.PI * x / 180;
			startX = (float) TrigUtils.offsetByCos(angle, radius, centerX);
			startY = (float) PaintUtils.offsetBySin(angle, radius, centerY);

			canvas.drawCircle(startX, startY, unitWidth / 7.0f, paint41);
		}

		radius = bounds.height() / 2.0f - unitWidth * 2.75f;
		// The style is still FILL from the dot loop, so this draws the face as a translucent
		// theme-color disc (72.5 in the example) before its outline.
		PaintUtils.applyColor(new StringBuilder("#4D"), themeColor, paint41);

		canvas.drawCircle(centerX, centerY, radius, paint41);

		paint41.setColor(Color.parseColor(PaintUtils.styleBuilder(paint41, Paint.Style.STROKE, "#") + colors[0]));
		paint41.setStrokeWidth(unitWidth / 5.0f);

		canvas.drawCircle(centerX, centerY, radius, paint41);

		paint41.setColor(Color.parseColor(PaintUtils.styleBuilder(paint41, Paint.Style.STROKE, "#") + colors[0]));
		paint41.setStrokeWidth(unitWidth / 6.0f);

		// Twelve ticks, one every 30 degrees, from radius h/2 - 3.25 units to h/2 - 3.75 units
		// (67.5 to 62.5 in the example).
		for (x = 0; x < 360; x += 30) {

			angle = Math.PI * x / 180;
			radius = bounds.height() / 2.0f - unitWidth * 3 - unitWidth / 4;

			startX = (float) PaintUtils.offsetBySin(angle, radius, centerX);
			startY = (float) TrigUtils.offsetByCos(angle, radius, centerY);

			radius = bounds.height() / 2.0f - 3.75f * unitWidth;
			endX = (float) PaintUtils.offsetBySin(angle, radius, centerX);
			endY = (float) TrigUtils.offsetByCos(angle, radius, centerY);

			canvas.drawLine(startX, startY, endX, endY, paint41);
		}

		radius = bounds.height() / 2.0f - unitWidth * 3 - unitWidth / 4;
		radius = bounds.height() / 2.0f - 3.75f * unitWidth;

		paint41.setColor(Color.parseColor(PaintUtils.styleBuilder(paint41, Paint.Style.STROKE, "#") + colors[0]));
		paint41.setStrokeWidth(unitWidth / 5.0f);

		canvas.drawCircle(centerX, centerY, radius, paint41);

		radius = bounds.height() / 2.0f - 3.75f * unitWidth;
		TrigUtils.setStyleColor(paint41, Paint.Style.FILL, "#000000");

		// Filling black after stroking the same circle hides the stroke's inner half, leaving a
		// thinner visible ring around the hub area.
		canvas.drawCircle(centerX, centerY, radius, paint41);

		textPaint50.setTextSize(1.5f * unitWidth);

		textPaint50.setStyle(Paint.Style.FILL);
		textPaint50.setTextAlign(Paint.Align.LEFT);

		PaintUtils.applyTextColor(new StringBuilder("#"), colors[0], textPaint50);

		textPaint50.setTypeface(typeface);
		textPaint50.setTextAlign(Paint.Align.CENTER);

		path.reset();
		// Numerals are placed by drawTextOnPath on a short horizontal baseline through the center.
		// CENTER alignment puts 12 and 6 on the vertical axis, and vOffset moves the baseline up
		// 3.5 units or down 4.75 units.
		path.moveTo(centerX - unitWidth, centerY);
		path.lineTo(centerX + unitWidth, centerY);
		canvas.drawTextOnPath("12", path, 0, -unitWidth * 3.5f, textPaint50);

		canvas.drawTextOnPath("6", path, 0, unitWidth * 4.75f, textPaint50);

		textPaint50.setTextAlign(Paint.Align.LEFT);
		path.reset();
		// Wider baseline spanning plus and minus 4.75 units: LEFT alignment puts 9 at its left end
		// and RIGHT puts 3 at its right end, both lowered half a unit.
		path.moveTo(centerX - 4.75f * unitWidth, centerY);
		path.lineTo(centerX + 4.75f * unitWidth, centerY);
		canvas.drawTextOnPath("9", path, 0, unitWidth / 2.0f, textPaint50);

		textPaint50.setTextAlign(Paint.Align.RIGHT);
		canvas.drawTextOnPath("3", path, 0, unitWidth / 2.0f, textPaint50);

		// Angles are read here at draw time, so each redraw shows the current second.
		handDegrees = getSecondsInDegree();

		PaintUtils.applyColor(PaintUtils.styleBuilder(paint41, Paint.Style.FILL, "#"), colors[0], paint41);
		canvas.drawCircle(centerX, centerY, unitWidth / 2.0f, paint41);

		paint41.setStyle(Paint.Style.STROKE);
		paint41.setStrokeWidth(unitWidth / 2.0f);
		// Each hand converts 180 minus its angle from degrees to radians; hand lengths are 2.5,
		// 3.5 and 4.5 units. An hour angle of 105 (3:30) gives pi times 75 over 180.
		angle = Math.PI * (180 - handDegrees[2]) / 180;

		startX = (float) PaintUtils.offsetBySin(angle, unitWidth * 2.5, centerX);
		startY = (float) TrigUtils.offsetByCos(angle, unitWidth * 2.5, centerY);
		canvas.drawLine(centerX, centerY, startX, startY, paint41);

		// The accent hub is drawn after the hour hand and before the other two hands, so it covers
		// the hour hand's base while the minute and second hands lie over it.
		PaintUtils.applyColor(PaintUtils.styleBuilder(paint41, Paint.Style.FILL, "#"), colors[1], paint41);

		canvas.drawCircle(centerX, centerY, (unitWidth / 2.0f) - (unitWidth / 10.0f), paint41);

		paint41.setStyle(Paint.Style.STROKE);
		paint41.setStrokeWidth((unitWidth / 2.0f) - (unitWidth / 10.0f));
		angle = Math.PI * (180 - handDegrees[1]) / 180;

		startX = (float) PaintUtils.offsetBySin(angle, unitWidth * 3.5, centerX);
		startY = (float) TrigUtils.offsetByCos(angle, unitWidth * 3.5, centerY);
		canvas.drawLine(centerX, centerY, startX, startY, paint41);

		// The second hand keeps the minute hand's colors[1]; only its width changes, from 0.4 to
		// 0.3 units.
		paint41.setStrokeWidth((unitWidth / 2.0f) - (unitWidth / 5.0f));
		angle = Math.PI * (180 - handDegrees[0]) / 180;

		startX = (float) PaintUtils.offsetBySin(angle, unitWidth * 4.5, centerX);
		startY = (float) TrigUtils.offsetByCos(angle, unitWidth * 4.5, centerY);
		canvas.drawLine(centerX, centerY, startX, startY, paint41);

		// Digital time at 6 units: hours are right-aligned to end at originX + 9 units, the colon
		// is centered at the 10-unit midpoint, and minutes start at 11 units. Baselines sit 2.25
		// units below center (1.75 for the colon).
		textPaint50.setTextSize(6 * unitWidth);
		textPaint50.setStyle(Paint.Style.FILL);

		PaintUtils.applyTextColor(new StringBuilder("#"), colors[0], textPaint50);

		textPaint50.setTypeface(typeface);
		textPaint50.setTextAlign(Paint.Align.RIGHT);

		path.reset();
		path.moveTo((float) (originX + unitWidth * 2.5), bounds.centerY());
		path.lineTo(originX + unitWidth * 9, bounds.centerY());
		canvas.drawTextOnPath(hoursText, path, 0, (float) (unitWidth * 2.25), textPaint50);

		textPaint50.setTextAlign(Paint.Align.CENTER);
		// Only the colon uses colors[1]; the color is set back to colors[0] before the minutes.
		textPaint50.setColor(Color.parseColor("#" + colors[1]));

		path.reset();
		path.moveTo((float) (originX + unitWidth * 2.5), bounds.centerY());
		path.lineTo((float) (originX + unitWidth * 17.5), bounds.centerY());
		canvas.drawTextOnPath(":", path, 0, (float) (unitWidth * 1.75), textPaint50);

		textPaint50.setTextAlign(Paint.Align.LEFT);
		textPaint50.setColor(Color.parseColor("#" + colors[0]));

		path.reset();
		path.moveTo(originX + unitWidth * 11, bounds.centerY());
		path.lineTo((float) (originX + unitWidth * 17.5), bounds.centerY());
		canvas.drawTextOnPath(minutesText, path, 0, (float) (unitWidth * 2.25), textPaint50);

		textPaint50.setTextSize(3.0f * unitWidth / 2);
		textPaint50.setStyle(Paint.Style.FILL);

		textPaint50.setTextAlign(Paint.Align.CENTER);

		PaintUtils.applyTextColor(new StringBuilder("#"), colors[0], textPaint50);

		textPaint50.setTypeface(typeface);
		path.reset();

		// Date text is centered on a baseline from 4.5 to 14.5 units past originX, around 9.5
		// units.
		PathSegments.moveToScaledReverse(unitWidth, 2.0f, bounds.bottom, path, (float) (originX + unitWidth * 4.5));
		PathSegments.lineToReverse(unitWidth, 2.0f, bounds.bottom, path, (float) (originX + unitWidth * 14.5));

		canvas.drawTextOnPath(dateText, path, 0, unitWidth / 4.0f + unitWidth / 20.0f, textPaint50);
	}

	/**
	 * Refreshes the digital text, the three hand formats and the date. Only onMinuteChanged calls
	 * it here, so the text changes on those calls, while drawDial reads the seconds itself.
	 */
	public final void updateTime() {

		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		// The text follows the system 12/24-hour setting: 15:07 shows "15" with HH and "03" with
		// hh.
		if (android.text.format.DateFormat.is24HourFormat(context))
			hourPattern = "HH";
		else
			hourPattern = "hh";

		hoursText = (String) android.text.format.DateFormat.format(hourPattern, calendar);
		minutesText = (String) android.text.format.DateFormat.format("mm", calendar);

		// Recreated on each call with the default locale. Before the first call these are null,
		// and getSecondsInDegree leaves the angles as they are.
		secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
		minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
		// The hour hand uses hh whatever the text setting, because its angle only needs a place on
		// a 12-hour face: 15:00 parses as 3 and gives 90 degrees, and 12 gives 360, the same as 0.
		hourFormat = new SimpleDateFormat("hh", Locale.getDefault());

		// Day, short month and short weekday, the same shape as the preview sample.
		dateText = LauncherUtils.formatCurrentDate("dd MMM EEE");
	}
}
