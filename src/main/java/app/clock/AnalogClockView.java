/*
 * Draws a launcher widget as an analog clock. The constructor derives every size from the widget's
 * bounds width. onDraw paints, in order, the face layers, the tick rings, the numerals, three
 * hands and a hub, and reads the hand angles from getSecondsInDegree on each pass. A preview view
 * keeps fixed angles and gets no click listener; a live view starts a ViewUpdater when attached.
 * onThemeColor and onMinuteChanged update shared state and redraw only while attached.
 */
package app.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ui.callbacks.FontNameListener;
import weather.data.LauncherItem;
import weather.data.ViewUpdater;
import drawing.CanvasUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import paint.PaintUtils;
import shapes.PathUtils;
import strings.StringUtils;
import trig.TrigUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;

public final class AnalogClockView extends LauncherWidget implements FontNameListener {
	
	public final boolean preview;
	public boolean detached = false;
	public boolean attached;
	/**
	 * Base length for the whole drawing: one fortieth of the bounds width, so a 400-pixel widget
	 * gives unit 10 and padding2 5.
	 */
	public final float unit;
	public final float padding2;
	
	public TextPaint textPaint3;
	public final Paint paint3;
	public final Rect textBounds;
	
	public final float centerX;
	public final float centerY;
	/**
	 * Scratch coordinates reused by each drawing step in onDraw; they carry no meaning between
	 * frames.
	 */
	public float handX;
	public float handY;
	
	public Date now;
	public SimpleDateFormat hourFormat;
	public SimpleDateFormat minuteFormat;
	public SimpleDateFormat secondFormat;
	
	public int hours;
	public int minutes;
	public int seconds;
	/**
	 * Set from hours while it is still 0, so it holds "0"; it is only measured to centre the
	 * numerals, never drawn.
	 */
	public String hourText;
	
	public float tipX;
	public float tipY;
	
	public float[] handDegrees;
	/**
	 * Hand angles in degrees, ordered seconds, minutes, hours; getSecondsInDegree returns this
	 * same array, so handDegrees and degrees are one object.
	 */
	public final float[] degrees = new float[3];
	
	public final float numeralRadius;
	public final float secondRadius;
	public final float minuteRadius;
	public final float hourRadius;
	public final float tailRadius;
	public final float outerRadius;
	
	public final int[] hourNumbers = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
	
	public final Path path;
	public double radians;
	public final RectF faceBounds;
	public Handler handler;
	public ViewUpdater ticker;
	
	/**
	 * The "hh" pattern gives a 12-hour value from 01 to 12, so 12 maps to 360 degrees, the same
	 * direction as 0.
	 */
	public final void initFormatters() {
		secondFormat = new SimpleDateFormat("ss", Locale.getDefault());
		minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
		hourFormat = new SimpleDateFormat("hh", Locale.getDefault());
	}
	
	@Override
	public final void layout() {
		// Only tags the widget kind; no child views are placed here.
		widgetType = WidgetType.ANALOG_CLOCK;
	}
	
	public AnalogClockView(Context context, LauncherItem item, boolean drawEditHandle, boolean preview) {
		super(context, item);
		this.preview = preview;
		final float width = bounds.width();
		bounds.height();
		paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		unit = width / 40f;
		padding2 = unit / 2f;
		textPaint3 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint3 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		final float w = StringUtils.insetSize(padding2, 2f, width, padding2);
		
		centerX = bounds.centerX();
		centerY = bounds.centerY();
		
		hourText = String.valueOf(hours);
		
		// With width 400 the fixed radii come out as minuteRadius 25, hourRadius 75 and
		// outerRadius 190. In onDraw minuteRadius is the tail length of every hand, hourRadius is
		// the hour tip and tailRadius is the minute tip.
		numeralRadius = (int)(w * 0.43f) - padding2;
		
		secondRadius = (int)(w * 0.38f) - padding2;
		
		minuteRadius = unit * 3f - padding2;
		
		hourRadius = unit * 8f - padding2;
		
		tailRadius = (int)(w * 0.28f) - padding2;
		
		outerRadius = unit * 19.5f - padding2;
		
		hourText = String.valueOf(hours);
		path = new Path();
		
		textBounds = new Rect();
		faceBounds = new RectF();

		// Building a clock reads the current theme color.
		colorHex = Launcher.instance.getThemeColor();

		// Preset angles for a preview: second hand at 120, minute hand at 60, hour hand at 305
		// degrees.
		if(preview) {
			degrees[0] = 120;
			degrees[1] = 60;
			degrees[2] = 305;
		}
		else setOnClickListener(new ClickHandler(context, 2));
	}
	
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a live clock keeps the attached flag that later invalidate calls depend on, and
		// only a live clock starts its ticker, with one immediate run.
		if(!preview) {
			attached = true;
			detached = false;
			handler = new Handler();
			ticker = new ViewUpdater(this, 1);
			ticker.run();
		}
	}
	
	@Override
	public final void onDetachedFromWindow() {
		// The flags are cleared before the superclass detaches, so a theme or minute callback
		// arriving afterwards no longer invalidates.
		attached = false;
		detached = true;
		super.onDetachedFromWindow();
	}
	
	public float[] getSecondsInDegree() {
		now = Calendar.getInstance().getTime();
		// Until initFormatters has run the angles are not updated. A live clock runs its ticker
		// (ViewUpdater) once on attach and then every second, and that creates the formats; a preview
		// has no ticker, so its preset angles (or zeros) keep being drawn.
		if(secondFormat == null || minuteFormat== null || hourFormat == null) return degrees;
		seconds = Integer.parseInt(secondFormat.format(now));
		minutes = Integer.parseInt(minuteFormat.format(now));
		hours = Integer.parseInt(hourFormat.format(now));
		// At 10:20:30 this gives seconds 180, minutes 6*20 + 30*0.1 = 123 and hours 30*10 + 20*0.5
		// = 310; the minute hand creeps 0.1 degree per second and the hour hand 0.5 degree per
		// minute.
		degrees[0] = 6 * seconds;
		degrees[1] = 6 * minutes + seconds * 0.1f;
		degrees[2] = 30 * hours + minutes * 0.5f;
		return degrees;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
				
		super.onDraw(canvas);
		
		drawLabel(canvas);
		
		// Face background: a filled rounded rectangle inset by padding2, drawn with the "#26"
		// prefix ahead of the theme hex.
		PaintUtils.applyColor(new StringBuilder("#26"), colorHex, paint3);
		paint3.setStyle(Paint.Style.FILL);
		faceBounds.set(bounds.left + padding2, bounds.top + padding2, bounds.right - padding2, bounds.bottom - padding2);
		canvas.drawRoundRect(faceBounds, iconSize, iconSize, paint3);
		
		handDegrees = getSecondsInDegree();
		
		final float _unit = unit;
		float width = _unit / 4f;
		final float _centerX = centerX;
		final float _centerY = centerY;
		final float _outerRadius = outerRadius;
		float height;
		
		paint3.setStrokeWidth(width);
		final int start = -45;
		final int end = 360;
		final int offset = 90;
		// Decorative knobs on the four diagonals of the dial
		for(int i=start; i<end; i+=offset) {
			PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint3);
			paint3.setStyle(Paint.Style.FILL_AND_STROKE);
			// Each knob sits at 110% of outerRadius (209 when outerRadius is 190), with circles of
			// radius 10% and a white cap of 7% crossed by a diagonal line of plus or minus 5%.
			radians = i * Math.PI / 180f;
			float num = 110;
			float den = 100;
			float num2 = num * _outerRadius / den;
			handX = (float) PaintUtils.polarX(radians, num2, _centerX);
			handY = (float) TrigUtils.polarY(radians, num2, _centerY);
			height = _outerRadius * 10 / 100f;
			
			double distance = CanvasUtils.drawCircleAndScale(canvas, handX, handY, height, paint3, _outerRadius, 107, 100);
			handX = (float) PaintUtils.polarX(radians, distance, _centerX);
			handY = (float) TrigUtils.polarY(radians, distance, _centerY);
			distance = CanvasUtils.drawCircleAndScale(canvas, handX, handY, height, paint3, _outerRadius, 103, 100);
			handX = (float) PaintUtils.polarX(radians, distance, _centerX);
			handY = (float) TrigUtils.polarY(radians, distance, _centerY);
			
			canvas.drawCircle(handX, handY, height, paint3);
			
			handX = (float)PaintUtils.polarX(radians, num2, _centerX);
			handY = (float)TrigUtils.polarY(radians, num2, _centerY);
			paint3.setColor(Color.parseColor("#ffffff"));
			canvas.drawCircle(handX, handY, _outerRadius * 7 / 100f, paint3);
			TrigUtils.setStyleAndColor(paint3, Paint.Style.STROKE, "#000000");
			canvas.drawCircle(handX, handY, _outerRadius * 7 / 100f, paint3);
			PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint3);
			canvas.drawLine(handX - _outerRadius * 5 / 100f, handY - _outerRadius * 5 / 100f, 
			handX + _outerRadius * 5 / 100f, handY + _outerRadius * 5 / 100f, paint3);
		}
		// Rim: a theme-colored ring of width unit/3, then a black disc one ring width inside it,
		// then the theme color at 0x80 alpha one more width in. Color.parseColor accepts only
		// #RRGGBB or #AARRGGBB, so colorHex must be six hex digits.
		height = _unit / 3f;
		paint3.setStrokeWidth(height);
		paint3.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(_centerX, _centerY, _outerRadius, paint3);
		paint3.setStyle(Paint.Style.FILL_AND_STROKE);
		paint3.setColor(Color.parseColor("#000000"));
		canvas.drawCircle(_centerX, _centerY, _outerRadius - height, paint3);
		
		paint3.setColor(Color.parseColor("#80" + colorHex));
		canvas.drawCircle(_centerX, _centerY, _outerRadius - height * 2f, paint3);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setColor(Color.parseColor("#ffffff"));
		
		paint3.setStrokeWidth(_unit * 1.5f);
		float den = 100;
		float rectR = _outerRadius * 75 / den;
		
		// Tick arcs lie on a circle at 75% of outerRadius. drawArc measures degrees clockwise from
		// the 3 o'clock direction.
		faceBounds.set(_centerX - rectR, _centerY - rectR, _centerX + rectR, _centerY + rectR);
		
		// Minute ticks, wider at every five-minute mark
		for(int i=0; i<=360; i+=6) {
			paint3.setColor(Color.parseColor("#ffffff"));
			if(i == 30 || i == 60 || i == 90 || i == 120 || i == 150
					|| i == 180 || i == 210 || i == 240 || i == 270 || i == 300 || i == 330 || i == 360) {
				// Five-minute marks sweep back 1.4 degrees here and forward 1.3 in the next loop,
				// giving a 2.7-degree mark against 1 degree elsewhere. 0 is not in the list, but
				// 360 covers the same spot.
				canvas.drawArc(faceBounds, i, -1.4f, false, paint3);
			}
			else canvas.drawArc(faceBounds, i, 1, false, paint3);
		}
		
		// Float steps of 6 stay exact, so the equality tests against multiples of 30 still match.
		for(float i=0; i<=360; i+=6) {
			paint3.setColor(Color.parseColor("#ffffff"));
			if(i == 30 || i == 60 || i == 90 || i == 120 || i == 150
					|| i == 180 || i == 210 || i == 240 || i == 270 || i == 300 || i == 330 || i == 360) {
				canvas.drawArc(faceBounds, i, 1.3f, false, paint3);
			}
			else canvas.drawArc(faceBounds, i, 1f, false, paint3);
		}
		
		paint3.setStrokeWidth(width);
		paint3.setStyle(Paint.Style.FILL_AND_STROKE);
		paint3.setColor(Color.parseColor("#000000"));
		// Inner dial: a black disc at 66% of outerRadius, a theme-colored disc one stroke width
		// smaller, then a black crosshair and a ring at 55%.
		rectR = _outerRadius * 66 / den;
		canvas.drawCircle(_centerX, _centerY, rectR, paint3);
		paint3.setColor(Color.parseColor("#" + colorHex));
		canvas.drawCircle(_centerX, _centerY,  rectR - width, paint3);
		TrigUtils.setStyleAndColor(paint3, Paint.Style.STROKE, "#000000");
		path.reset();
		path.moveTo(_centerX - rectR, _centerY);
		path.lineTo(_centerX +  rectR, _centerY);
		path.moveTo(_centerX, PathUtils.drawPathAndOffset(canvas, path, paint3, _centerY, rectR));
		path.lineTo(_centerX, _centerY + rectR); 
		canvas.drawPath(path, paint3);
		canvas.drawCircle(_centerX, _centerY,_outerRadius * 55 / den, paint3);
		textPaint3.setTextSize(_unit * 2.0f);
		textPaint3.setStyle(Paint.Style.FILL);
		textPaint3.setTextAlign(Paint.Align.LEFT);
		textPaint3.setColor(Color.parseColor("#ffffff"));
		textPaint3.getTextBounds(hourText, 0, hourText.length(), textBounds);
		for (int i : hourNumbers) {
			// i = 3 gives angle 0, pointing right; i = 12 gives 3*pi/2, pointing up because screen
			// y grows downward. Labels are i*5, from 5 to 60, offset by half the measured width
			// and height of hourText.
			radians = (Math.PI / 6) * (i - 3);
			float numeralX = PaintUtils.scaledOffset(_unit, 7, 10, _centerX);
			handX = (int) (Math.cos(radians) * numeralRadius + numeralX
					- textBounds.width() / 2);
			handY = (int) (Math.sin(radians) * numeralRadius + _centerY
					+ textBounds.height() / 2);
			canvas.drawText(String.valueOf(i * 5), handX, handY,
					textPaint3);
		}
		
		// Hour hand
		final float[] _handDegrees = handDegrees;
		// Hand angles go in as 180 minus the degree value. The tip uses polarX/polarY and the
		// tail, on the far side, uses oppositeX/oppositeY.
		radians = ((180 - _handDegrees[2]) * Math.PI / 180);
		
		tipX = (float) PaintUtils.polarX(radians, hourRadius, _centerX);
		tipY = (float) TrigUtils.polarY(radians, hourRadius, _centerY);
		
		handX = (float) PaintUtils.oppositeX(radians, minuteRadius, _centerX);
		handY = (float) StringUtils.oppositeY(radians, minuteRadius, _centerY);
		PaintUtils.setColorAndStrokeWidth("#000000", paint3, _unit);
		canvas.drawLine(handX, handY, tipX, tipY, paint3);
		// A second line from the centre to the tip draws over the centre part of the tail-to-tip
		// stroke.
		canvas.drawLine(centerX, centerY, tipX, tipY, paint3);
		
		// Minute hand
		radians = ((180 - _handDegrees[1]) * Math.PI / 180);
		
		tipX = (float) PaintUtils.polarX(radians, tailRadius, _centerX);
		tipY = (float) TrigUtils.polarY(radians, tailRadius, _centerY);
		// The minute tail is one unit shorter than the other hands' tails.
		handX = (float) PaintUtils.oppositeX(radians, minuteRadius - _unit, _centerX);
		handY = (float) StringUtils.oppositeY(radians, minuteRadius - _unit, _centerY);
		paint3.setStrokeWidth(_unit);
		canvas.drawLine(handX, handY, tipX, tipY, paint3);
		canvas.drawLine(centerX, centerY, tipX, tipY, paint3);
		
		// Second hand
		radians = ((180 - _handDegrees[0]) * Math.PI / 180);
		tipX = (float) PaintUtils.polarX(radians, secondRadius, _centerX);
		tipY = (float) TrigUtils.polarY(radians, secondRadius, _centerY);
		handX = (float) PaintUtils.oppositeX(radians, minuteRadius, _centerX);
		handY = (float) StringUtils.oppositeY(radians, minuteRadius, _centerY);
		
		// The second hand is a fixed 4-pixel white stroke, drawn as two segments from the centre:
		// one to the tip and one to the tail.
		CanvasUtils.setStrokeWidthAndColor(paint3, 4f, "#ffffff");
		canvas.drawLine(centerX, centerY, tipX, tipY, paint3);
		canvas.drawLine(centerX, centerY, handX, handY, paint3);
		
		// Hub: a black ring at 23% of outerRadius with stroke unit - 3, then a theme-colored fill.
		// A white half-circle arc starts at degrees[0], so it turns with the second hand.
		paint3.setStrokeWidth(_unit - 3);
		paint3.setStyle(Paint.Style.STROKE);
		paint3.setColor(Color.parseColor("#000000"));
		den = 100;
		canvas.drawCircle(_centerX, _centerY, _outerRadius * 23 / den, paint3);
		paint3.setColor(Color.parseColor(PaintUtils.styledBuilder(paint3, Paint.Style.FILL_AND_STROKE, "#").append(colorHex).toString()));
		canvas.drawCircle(_centerX, _centerY, (_outerRadius * 22 / den) - _unit / 2, paint3);
		paint3.setColor(Color.parseColor("#ffffff"));
		faceBounds.set(_centerX - (_outerRadius * 22 / den) + _unit / 2, 
				_centerY - (_outerRadius * 22 / den) + _unit / 2, 
				_centerX + (_outerRadius * 22 / den) - _unit / 2, 
				_centerY + (_outerRadius * 22 / den) - _unit / 2);
		canvas.drawArc(faceBounds, degrees[0], 180, false, paint3);
		// The edit handle is drawn last so it stays above every clock layer.
		drawEditHandle(canvas);
	}

	@Override
	public final void onThemeColor(String themeColorHex) {
		colorHex = themeColorHex;
		// The new color is stored even while detached, so it is used at the next draw.
		if(attached) invalidate();	
	}

	@Override
	public final void onMinuteChanged() {
		// Rebuilding the formatters here is what lets getSecondsInDegree move past its early
		// return.
		initFormatters();
		if(attached) invalidate();
	}
	
	public static final int DEFAULT_STYLE = 0;
	/**
	 * Bare hex color, with no "#" and no alpha; onDraw adds both when it builds color strings.
	 */
	public String colorHex;
}
