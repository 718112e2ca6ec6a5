/*
 * Paints a fixed dial ornament on a black background. It draws rings of small circles around the
 * view center, spiralling arcs of outlined dots, six repeated open marks, and a filled center disc
 * with three rings of small chevrons inside it. Wavy bands run along the top and bottom edges. The
 * constructor fixes the palette and derives every length from the width cut into 60 units, and
 * onDraw recomputes the center and base radius on each pass. All sections share one Paint and one
 * Path, so each section either sets its own style, width and color or inherits them from the
 * section before.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.LinkedList;
import java.util.List;

import app.geometry.TrigUtils;
import app.paint.PaintUtils;
import app.shapes.PathUtils;

/**
 * Draw dial.
 */
public final class DialView extends PaletteView {

	/**
	 * Palette read by index in onDraw: entry 0 is the outline/wave color and entry 2 is the fill
	 * color, so the array needs at least three entries.
	 */
	public String[] colors;

	public DialView(Context context, int width, int height, String primaryColor) {
		super(context);
		if (primaryColor != null) {
			colors = new String[]{primaryColor, primaryColor};
		} else {
			colors = getPossibleColorList().get(0);
		}
		size = width;
		this.height = height;

		// Integer division makes one unit a whole pixel count, for example width 600 gives unit
		// 10, wideRadius 130 and gap 30. Any width below 60 gives unit 0, which collapses every
		// unit-based size to zero.
		unit = width / 60;
		unitFloat = unit;
		gap = unit * 3;
		threeQuarters = width * 3 / 4;
		wideRadius = unit * 13;
		smallStep = unit * 2;
		ringInner = unit * 5;
		ringOuter = unit * 7;
		fifthSize = width / 5;
		thirdSize = width / 3;
		halfSize = width / 2;

		new RectF();
		path = new Path();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(gap / 4);
		paint.setColor(Color.WHITE);

		// This second assignment replaces the one above and is the value onDraw sees. The
		// three-entry form is required because onDraw indexes colors[2].
		if (primaryColor != null) {
			colors = new String[]{primaryColor, primaryColor, "000000"};
		} else {
			colors = getPossibleColorList().get(0);
		}
	}

	/**
	 * Center and base radius, overwritten at the start of every onDraw from the current size and
	 * height.
	 */
	public float r;
	public float cX;
	public float cY;

	public final Paint paint;
	public final Path path;
	public final int size;
	public final int height;
	public final int gap;
	public final int threeQuarters;
	public final int unit;
	public final int wideRadius;
	public final int smallStep;

	public final int ringInner;

	public final int ringOuter;

	public final float unitFloat;
	public final int fifthSize;

	public final int thirdSize;
	public final int halfSize;

	/**
	 * Returns five three-entry palettes, each with the same second and third entries. The
	 * constructor uses entry 0 when no primary color is given.
	 */
	@Override
	public List<String[]> getPossibleColorList() {
		final List<String[]> colorList = new LinkedList<>();
		String color = "000000";
		colorList.add(new String[]{"3CA55C", "3CA55C", color});
		colorList.add(new String[]{"3CA55C", "3CA55C", color});
		colorList.add(new String[]{"81CDC2", "3CA55C", color});
		colorList.add(new String[]{"FFFFFF", "3CA55C", color});
		colorList.add(new String[]{"ad1a53", "3CA55C", color});
		return colorList;
	}

	// Angles are in radians: 0.017453292519943295 is one degree.
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Clearing to black first means nothing from a previous frame shows through.
		canvas.drawColor(Color.parseColor("#000000"));

		cY = height / 2;
		cX = size / 2;
		// Integer division before widening, for example size 600 and height 1000 give center (300,
		// 500) and r 75.
		r = size / 8;

		// The local alias points at the one shared Paint, so color, style and width set in one
		// section remain in effect for the next unless it resets them.
		Paint paint = this.paint;
		PaintUtils.setColor(new StringBuilder("#4d"), colors[0], paint);
		paint.setStyle(Paint.Style.STROKE);
		// With unit 10 this is 1 pixel. A unit below 6 gives 0, which Android draws as a hairline.
		paint.setStrokeWidth(unit / 6);

		// Eight rings of twelve circles each (ff steps 0..330 by 30). Each ring i is rotated a
		// further 10 degrees per ring, and its radius grows by half a unit per ring: with r 75 and
		// unit 10 the radii run 75, 80, ... 110.
		for (int i = 0; i < 8; i++) {
			for (int ff = 0; ff < 360; ff += 30) {
				final double start2 = i * 10 * 0.017453292519943295 + (ff * 0.017453292519943295 + 10.0);
				float cX = this.cX;
				float cY = this.cY;

				final float x = (float) TrigUtils.pointX(
						start2,
						unitFloat / 2.0f * i + r, cX
				);
				final float y =
						(float) PaintUtils.pointY(start2, unitFloat / 2.0f * i + r, cY);
				final int circleSize = 2 * unit;
				canvas.drawCircle(x, y, circleSize, paint);
			}
		}


		paint = this.paint;
		// Twelve dots on radius r, shifted 10 degrees. Each dot is first filled with colors[2],
		// then outlined with colors[0] at the same center and size.
		for (int n = 0; n < 360; n += 30) {
			float cX = this.cX;
			float cY = this.cY;
			double angle = n * 0.017453292519943295 + 0.17453292519943295;
			float x = (float) TrigUtils.pointX(angle, r, cX);
			float y = (float) PaintUtils.pointY(angle, r, cY);
			PaintUtils.setColor(new StringBuilder("#"), colors[2], paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
			PaintUtils.setColor(new StringBuilder("#4D"), colors[0], paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
		}

		paint = this.paint;
		// Stepping by 52 gives seven positions (0, 52, ... 312) before n reaches 364. This loop
		// and the next three use radii r+5u to r+8u with offsets of 10, 25, 40 and 55 degrees, so
		// the dots stagger outward.
		for (int n = 0; n < 360; n += 52) {
			float cX = this.cX;
			float cY = this.cY;
			double angle = n * 0.017453292519943295 + 0.17453292519943295;
			float x = (float) TrigUtils.pointX(angle, r + 5 * unit, cX);
			float y = (float) PaintUtils.pointY(angle, r + 5 * unit, cY);
			PaintUtils.setColor(new StringBuilder("#"), colors[2], paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
			PaintUtils.setColor(new StringBuilder("#4D"), colors[0], paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
		}

		paint = this.paint;
		for (int n = 0; n < 360; n += 52) {
			float cX = this.cX;
			float cY = this.cY;
			double angle = n * 0.017453292519943295 + 0.4363323129985824;
			float x = (float) TrigUtils.pointX(angle, r + 6 * unit, cX);
			float y = (float) PaintUtils.pointY(angle, r + 6 * unit, cY);
			PaintUtils.setColor(new StringBuilder("#"), colors[2], paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
			PaintUtils.setColor(new StringBuilder("#4D"), colors[0], paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
		}


		paint = this.paint;
		for (int n = 0; n < 360; n += 52) {
			float cX = this.cX;
			float cY = this.cY;
			double angle = n * 0.017453292519943295 + 0.6981317007977318;
			float x = (float) TrigUtils.pointX(angle, r + 7 * unit, cX);
			float y = (float) PaintUtils.pointY(angle, r + 7 * unit, cY);
			PaintUtils.setColor(new StringBuilder("#"), colors[2], paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
			PaintUtils.setColor(new StringBuilder("#4D"), colors[0], paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
		}

		paint = this.paint;
		for (int n = 0; n < 360; n += 52) {
			float cX = this.cX;
			float cY = this.cY;
			double angle = n * 0.017453292519943295 + 0.9599310885968813;
			float x = (float) TrigUtils.pointX(angle, r + 8 * unit, cX);
			float y = (float) PaintUtils.pointY(angle, r + 8 * unit, cY);
			PaintUtils.setColor(new StringBuilder("#"), colors[2], paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
			PaintUtils.setColor(new StringBuilder("#4D"), colors[0], paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
		}

		paint = this.paint;
		// Twelve dots on the same radius as the previous loop (r+8u), but 30 degrees apart and
		// offset 65 degrees.
		for (int n = 0; n < 360; n += 30) {
			float cX = this.cX;
			float cY = this.cY;
			double angle = n * 0.017453292519943295 + 1.1344640137963142;
			float x = (float) TrigUtils.pointX(angle, r + 8 * unit, cX);
			float y = (float) PaintUtils.pointY(angle, r + 8 * unit, cY);
			PaintUtils.setColor(new StringBuilder("#"), colors[2], paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
			PaintUtils.setColor(new StringBuilder("#4D"), colors[0], paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			canvas.drawCircle(x, y, 2 * unit, paint);
		}

		paint = this.paint;
		// Six repeats, 60 degrees apart. Each draws an open polyline through radii r+13u, r+10u
		// and r+13u at +10, +15 and +40 degrees. It then hands two more points (r+12u at +50
		// degrees, r+9u at +60 degrees) to PathUtils.extendPath and draws the shared path again.
		for (int n = 0; n < 360; n += 60) {
			float cX = this.cX;
			float cY = this.cY;
			float R1 = r + wideRadius;
			double start2 = n * 0.017453292519943295;
			float x0 = (float) TrigUtils.pointX(start2 + 0.17453292519943295, R1, cX);
			float y0 = (float) PaintUtils.pointY(start2 + 0.17453292519943295, r + wideRadius, cY);
			float R2 = r + 10 * unit;
			float x2 = (float) TrigUtils.pointX(start2 + 0.2617993877991494, R2, cX);
			float y2 = (float) PaintUtils.pointY(start2 + 0.2617993877991494, r + 10 * unit, cY);
			float R3 = r + wideRadius;
			float x3 = (float) TrigUtils.pointX(start2 + 0.6981317007977318, R3, cX);
			float y3 = (float) PaintUtils.pointY(start2 + 0.6981317007977318, r + wideRadius, cY);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			Path tri = this.path;
			// The path field is shared by every shape, so it is reset before each new figure to
			// keep segments from piling up.
			tri.reset();
			tri.moveTo(x0, y0);
			tri.lineTo(x2, y2);
			tri.lineTo(x3, y3);
			canvas.drawPath(tri, paint);

			float R5 = r + 12 * unit;
			float x5 = (float) TrigUtils.pointX(start2 + 0.8726646259971648, R5, cX);
			float y5 = (float) PaintUtils.pointY(start2 + 0.8726646259971648, r + 12 * unit, cY);
			float R6 = r + 9 * unit;
			float x6 = (float) TrigUtils.pointX(start2 + 1.0471975511965976, R6, cX);
			float y6 = (float) PaintUtils.pointY(start2 + 1.0471975511965976, r + 9 * unit, cY);
			PathUtils.extendPath(tri, x5, y5, x6, y6);
			canvas.drawPath(tri, paint);
		}

		paint = this.paint;
		// No color is set here, so these tiny dots (radius unit/4 at r+18u) keep the colors[0]
		// setting left by the previous dot loops.
		paint.setStyle(Paint.Style.FILL);
		for (int n = 0; n < 360; n += 30) {
			float cX = this.cX;
			float cY = this.cY;
			float R = r + 18 * unit;
			double angle = n * 0.017453292519943295 + 1.1344640137963142;
			float x = (float) TrigUtils.pointX(angle, R, cX);
			float y = (float) PaintUtils.pointY(angle, r + 18 * unit, cY);
			canvas.drawCircle(x, y, unit / 4, paint);
		}

		paint = this.paint;
		PaintUtils.setColor(new StringBuilder("#"), colors[2], paint);
		paint.setStyle(Paint.Style.FILL);
		// The center disc is filled with colors[2] and then painted over with colors[0] at the
		// same radius r.
		canvas.drawCircle(cX, cY, r, paint);

		paint = this.paint;
		PaintStyles.setColorAndStyle(new StringBuilder("#4D"), colors[0], paint, Paint.Style.FILL);

		canvas.drawCircle(cX, cY, r, paint);

		paint = this.paint;
		// Black stays in effect for all three chevron rings that follow.
		paint.setColor(Color.BLACK);
		final int smallStep = this.smallStep;
		// Twenty-four chevrons, 15 degrees apart. Both ends sit at r-2u and the tip at r-u, at +5,
		// +10 and +15 degrees. With r 75 and unit 10 that is radii 55, 65, 55.
		for (int n = 0; n < 360; n += 15) {
			float cX = this.cX;
			float cY = this.cY;
			float r0 = r - smallStep;
			double start2 = n * 0.017453292519943295;
			float x0 = (float) TrigUtils.pointX(start2 + 0.08726646259971647, r0, cX);
			float y0 = (float) PaintUtils.pointY(start2 + 0.08726646259971647, r - smallStep, cY);
			float r1 = r - unit;
			float x1 = (float) TrigUtils.pointX(start2 + 0.17453292519943295, r1, cX);
			float y1 = (float) PaintUtils.pointY(start2 + 0.17453292519943295, r - unit, cY);
			float r2 = r - smallStep;
			float x2 = (float) TrigUtils.pointX(start2 + 0.2617993877991494, r2, cX);
			float y2 = (float) PaintUtils.pointY(start2 + 0.2617993877991494, r - smallStep, cY);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			Path tri = this.path;
			tri.reset();
			tri.moveTo(x0, y0);
			tri.lineTo(x1, y1);
			tri.lineTo(x2, y2);
			canvas.drawPath(tri, paint);
		}

		paint = this.paint;
		// Second chevron ring: ends at r-ringInner (r-5u) at +10 and +20 degrees, tip at r-4u at
		// +15 degrees.
		for (int n = 0; n < 360; n += 15) {
			float cX = this.cX;
			float cY = this.cY;
			float RING_INNER = r - ringInner;
			double start2 = n * 0.017453292519943295;
			float x0 = (float) TrigUtils.pointX(start2 + 0.17453292519943295, RING_INNER, cX);
			float y0 = (float) PaintUtils.pointY(start2 + 0.17453292519943295, r - ringInner, cY);
			float r2 = r - 4 * unit;
			float x2 = (float) TrigUtils.pointX(start2 + 0.2617993877991494, r2, cX);
			float y2 = (float) PaintUtils.pointY(start2 + 0.2617993877991494, r - 4 * unit, cY);
			float RING_INNER_ANGLE = r - ringInner;
			float x3 = (float) TrigUtils.pointX(start2 + 0.3490658503988659, RING_INNER_ANGLE, cX);
			float y3 = (float) PaintUtils.pointY(start2 + 0.3490658503988659, r - ringInner, cY);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			Path tri = this.path;
			tri.reset();
			tri.moveTo(x0, y0);
			tri.lineTo(x2, y2);
			tri.lineTo(x3, y3);
			canvas.drawPath(tri, paint);
		}

		paint = this.paint;
		// Third chevron ring: ends at r-ringOuter (r-7u), tip at r - unit*13/2. The tip uses
		// integer math, so unit 3 gives 19, not 19.5.
		for (int n = 0; n < 360; n += 15) {
			float cX = this.cX;
			float cY = this.cY;
			float RING_OUTER = r - ringOuter;
			double start2 = n * 0.017453292519943295;
			float x0 = (float) TrigUtils.pointX(start2 + 0.17453292519943295, RING_OUTER, cX);
			float y0 = (float) PaintUtils.pointY(start2 + 0.17453292519943295, r - ringOuter, cY);
			float r2 = r - unit * 13 / 2;
			float x2 = (float) TrigUtils.pointX(start2 + 0.2617993877991494, r2, cX);
			float y2 = (float) PaintUtils.pointY(start2 + 0.2617993877991494, r - unit * 13 / 2, cY);
			float RING_INNER = r - ringOuter;
			float x3 = (float) TrigUtils.pointX(start2 + 0.3490658503988659, RING_INNER, cX);
			float y3 = (float) PaintUtils.pointY(start2 + 0.3490658503988659, r - ringOuter, cY);

			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(unit / 6);
			Path tri = this.path;
			tri.reset();
			tri.moveTo(x0, y0);
			tri.lineTo(x2, y2);
			tri.lineTo(x3, y3);
			canvas.drawPath(tri, paint);
		}

		// Waves along the top edge
		paint = this.paint;
		// The thick top wave uses colors[0] with a stroke a full unit wide.
		PaintUtils.setColor(PaintUtils.styledPrefix(paint, Paint.Style.STROKE, "#4D"), colors[0], paint);
		paint.setStrokeWidth(unit);

		// Integer division sets the band depth, for example height 1400 gives startY 200. The wave
		// starts at (0, 180), touches the top edge at x = size/4, and ends at (size, startY) after
		// a short straight run at threeQuarters.
		float startY = height / 7;
		Path path = this.path;
		path.reset();
		float first = 0;
		float second = startY - startY / 10;
		float third = fifthSize;
		float fourth = startY / 2;
		float fifth = size * 2 / 8;
		// This evaluates to 0, so the first curve ends exactly on the top edge.
		float sixth = startY - startY;
		path.moveTo(first, second);
		path.quadTo(third, fourth, fifth, sixth);
		third = thirdSize - smallStep;
		fourth = startY / 8;
		fifth = thirdSize;
		sixth = startY / 6;
		path.quadTo(third, fourth, fifth, sixth);
		third = halfSize + smallStep;
		fourth = 3 * startY / 4;
		fifth = threeQuarters;
		sixth = startY / 10;
		path.quadTo(third, fourth, fifth, sixth);
		fifth = threeQuarters + gap;
		path.lineTo(fifth, sixth);
		third = threeQuarters - gap;
		fourth = startY / 4;
		fifth = threeQuarters + gap;
		sixth = startY / 2 + startY / 4;
		path.quadTo(third, fourth, fifth, sixth);
		third = threeQuarters + unit * 8;
		fourth = startY;
		fifth = size;
		sixth = startY;
		path.quadTo(third, fourth, fifth, sixth);
		canvas.drawPath(path, paint);

		// The second, thinner pass traces the same shape with a shallower band of height/12.
		paint.setStrokeWidth(unit / 6);

		startY = height / 12;
		path = this.path;
		path.reset();
		first = 0;
		second = startY - startY / 10;
		third = fifthSize;
		fourth = startY / 2;
		fifth = size * 2 / 8;
		// Negative, so this curve ends just above the visible top edge.
		sixth = -startY / 10;
		path.moveTo(first, second);
		path.quadTo(third, fourth, fifth, sixth);
		third = thirdSize - smallStep;
		fourth = startY / 8;
		fifth = thirdSize;
		sixth = startY / 6;
		path.quadTo(third, fourth, fifth, sixth);
		third = halfSize + smallStep;
		fourth = 3 * startY / 4;
		fifth = threeQuarters;
		sixth = startY / 10;
		path.quadTo(third, fourth, fifth, sixth);
		fifth = threeQuarters + gap;
		path.lineTo(fifth, sixth);
		third = threeQuarters - gap;
		fourth = startY / 4;
		fifth = threeQuarters + gap;
		sixth = startY / 2 + startY / 4;
		path.quadTo(third, fourth, fifth, sixth);
		third = threeQuarters + unit * 8;
		fourth = startY;
		fifth = size;
		sixth = startY;
		path.quadTo(third, fourth, fifth, sixth);
		// The canvas and the finished path go to PathSegments.drawStyledPrefix, and its result
		// feeds setColor. The width then goes back to a full unit for the thick bottom wave.
		PaintUtils.setColor(PathSegments.drawStyledPrefix(canvas, path, paint, Paint.Style.STROKE, "#4D"), colors[0], paint);
		paint.setStrokeWidth(unit);

		// Waves along the bottom edge
		startY = height / 7;
		path = this.path;
		path.reset();
		first = 0;
		second = height - startY + startY / 10;
		third = fifthSize;
		fourth = height - startY / 2;
		fifth = size * 2 / 8;
		// Evaluates to height, so this curve ends on the bottom edge.
		sixth = height - startY + startY;
		path.moveTo(first, second);
		path.quadTo(third, fourth, fifth, sixth);
		third = thirdSize - smallStep;
		fourth = height - startY / 8;
		fifth = thirdSize;
		sixth = height - startY / 6;
		path.quadTo(third, fourth, fifth, sixth);
		third = halfSize + smallStep;
		// Stands where the top wave uses 3*startY/4.
		fourth = PaintUtils.subtractFraction(startY, 3f, 4f, height);
		fifth = threeQuarters;
		sixth = height - startY / 10;
		path.quadTo(third, fourth, fifth, sixth);
		fifth = threeQuarters + gap;
		path.lineTo(fifth, sixth);
		third = threeQuarters - gap;
		fourth = height - startY / 4;
		fifth = threeQuarters + gap;
		sixth = height - startY / 2 - startY / 4;
		path.quadTo(third, fourth, fifth, sixth);
		third = threeQuarters + unit * 8;
		fourth = height - startY;
		fifth = size;
		sixth = height - startY;
		path.quadTo(third, fourth, fifth, sixth);
		canvas.drawPath(path, paint);

		// Thin bottom pass, matching the top one at depth height/12.
		paint.setStrokeWidth(unit / 6);

		startY = height / 12;
		path = this.path;
		path.reset();
		first = 0;
		second = height - startY + startY / 10;
		third = fifthSize;
		fourth = height - startY / 2;
		fifth = size * 2 / 8;
		// Lies below height, so this curve ends just past the visible bottom edge, mirroring the
		// negative value used at the top.
		sixth = height + startY / 10;
		path.moveTo(first, second);
		path.quadTo(third, fourth, fifth, sixth);
		third = thirdSize - smallStep;
		fourth = height - startY / 8;
		fifth = thirdSize;
		sixth = height - startY / 6;
		path.quadTo(third, fourth, fifth, sixth);
		third = halfSize + smallStep;
		fourth = PaintUtils.subtractFraction(startY, 3f, 4f, height);
		fifth = threeQuarters;
		sixth = height - startY / 10;
		path.quadTo(third, fourth, fifth, sixth);
		fifth = threeQuarters + gap;
		path.lineTo(fifth, sixth);
		third = threeQuarters - gap;
		fourth = height - startY / 4;
		fifth = threeQuarters + gap;
		sixth = height - startY / 2 - startY / 4;
		path.quadTo(third, fourth, fifth, sixth);
		third = threeQuarters + unit * 8;
		fourth = height - startY;
		fifth = size;
		sixth = height - startY;
		path.quadTo(third, fourth, fifth, sixth);
		canvas.drawPath(path, paint);
	}
}
