/*
 * Draws 34 copies of one leaf-like path on a black background, each placed, sized and rotated by a
 * fixed step in onDraw. The constructor derives float fractions of the view size. It also sets up
 * a stroke paint and a fill paint that both get their color from the same arguments through
 * PaintHelper.applyAlphaColor. onDraw attaches a rounded-corner effect to both paints and an outer
 * blur to the fill. It then writes offsetX, offsetY and iconSize before each drawShape call, which
 * rebuilds the shared path and draws it under a temporary rotation.
 */
package app.drawing;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.GeometryHelper;
import app.paint.PaintHelper;

import java.util.LinkedList;
import java.util.List;

public final class LeafIconView extends PaletteView {
	
	/**
	 * View size as floats, so the derived fractions keep their fractional part; inside drawShape,
	 * parameters with the same names shadow these fields and mean the shape's size instead.
	 */
	public final float width;
	public final float height;
	
	/**
	 * One sixtieth of the width; with width 600 it is 10, giving doubleUnit 20 and largeOffset
	 * 220, used for horizontal nudges, size increments and effect radii.
	 */
	public final float unit;
	public final float doubleUnit;
	public final float largeOffset;
	public final float sixthWidth;
	public final float halfWidth;
	public final float thirdWidth;
	
	/**
	 * Height fractions used as vertical anchors; with height 1200 they are 600, 100, 400, 60 and
	 * 40.
	 */
	public final float halfHeight;
	public final float twelfthHeight;
	public final float thirdHeight;
	public final float twentiethHeight;
	public final float thirtiethHeight;
	
	/**
	 * Only index 0 is read, by both paints in the constructor.
	 */
	public final String[] colors;
	
	/**
	 * Scratch values overwritten before every drawShape call in onDraw; after a pass they hold the
	 * last shape's placement.
	 */
	public float iconSize;
	public float offsetX;
	public float offsetY;
	
	/**
	 * Reused by every drawShape call and reset at its start, so drawing allocates no new path.
	 */
	public final Path path;
	public final Paint strokePaint;
	public final Paint fillPaint;
	public BlurMaskFilter blurFilter;
	public final CornerPathEffect cornerEffect;
	
	public LeafIconView(Context context, int width, int height, String primaryColor, boolean strongColor) {
		super(context);
		
		this.width = width;
		this.height = height;
		
		unit = width / 60f;
		doubleUnit = unit * 2f;
		sixthWidth = width / 6f;
		halfWidth = width / 2f;
		thirdWidth = width / 3f;
		largeOffset = unit * 22f;
		twelfthHeight = height / 12f;
		halfHeight = height / 2f;
		thirdHeight = height / 3f;
		twentiethHeight = height / 20f;
		thirtiethHeight = height / 30f;
		
		// A supplied primaryColor fills both slots; without one the array is the first preset,
		// which has three entries.
		if (primaryColor != null) colors = new String[]{primaryColor, primaryColor};
		else colors = getPossibleColorList().get(0);
		
		path = new Path();
		
		// Setup stroke paint
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Half a unit wide, 5 pixels for width 600.
		strokePaint.setStrokeWidth(unit / 2f);
		// The strongColor flag only changes the prefix handed to the helper. The fill paint below makes
		// the same choice, so stroke and fill always share one color.
		if (strongColor) PaintHelper.applyAlphaColor(new StringBuilder("#4D"), colors[0], strokePaint);
		else PaintHelper.applyAlphaColor(new StringBuilder("#26"), colors[0], strokePaint);
		
		// Setup blur filter
		blurFilter = new BlurMaskFilter(3 * unit, BlurMaskFilter.Blur.OUTER);
		
		// Setup corner effect
		cornerEffect = new CornerPathEffect(10 * unit);
		
		// Setup blur filter
		blurFilter = new BlurMaskFilter(doubleUnit, BlurMaskFilter.Blur.OUTER);
		
		// Setup fill paint
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Same prefix choice and color as the stroke paint, so both paints get identical
		// arguments; onDraw later adds an OUTER blur to this paint, which draws only a glow
		// outside the shape and nothing inside it.
		if (strongColor) PaintHelper.applyAlphaColor(new StringBuilder("#4D"), colors[0], fillPaint);
		else PaintHelper.applyAlphaColor(new StringBuilder("#26"), colors[0], fillPaint);
		fillPaint.setStyle(Paint.Style.FILL);
	}
	
	// ******** UTILITY *********
	
	public final void drawShape(float width, float height, float offsetX, float offsetY, 
                           Canvas canvas, float angle) {
		// Path
		Path path = this.path;
		// Prepare
		path.reset();
        // Top left
        path.moveTo(offsetX + (width / 10f), offsetY - (height / 2f));
        // Bottom
        path.lineTo(offsetX + width / 2f, offsetY + height / 2f);
		// Curve
		PaintUtils.addCurve(height, 10f, offsetY + height / 2f, path,
                offsetX - width / 2f);
        // Top left
        path.lineTo(offsetX + width / 10f, offsetY - height / 2f);
        // Prepare to fill
		path.close();
        // Start icon transformation
        canvas.save();
        // Rotation pivots on (offsetX, offsetY), the vertical middle of the path, and save/restore
        // keeps each shape's rotation from carrying into the next call. The path runs from
        // (offsetX + width/10, offsetY - height/2) to (offsetX + width/2, offsetY + height/2),
        // then PaintUtils.addCurve is called with the bottom y and the left x offsetX - width/2,
        // and the path returns to the start and closes; size 300 at (100, 100) gives (130, -50)
        // and (250, 250).
        canvas.rotate(angle, offsetX, offsetY);
        // Draw
        canvas.drawPath(path, strokePaint);
		// The fill goes on after the stroke, so its blurred glow lies over the outline.
		canvas.drawPath(path, fillPaint);
        // End icon transformation
        canvas.restore();
	}
	
	// ******* COLOR MANAGEMENT *******
	
	@Override
	public List<String[]> getPossibleColorList() {
		// Entries are six hex digits without a leading '#'; the constructor takes only the first
		// entry, and only its index 0 reaches the paints.
		List<String[]> colorList = new LinkedList<>();
		colorList.add(new String[]{"3CA55C", "4D3CA55C", "000000"});
		colorList.add(new String[]{"3CA55C", "4D3CA55C", "000000"});
		colorList.add(new String[]{"81CDC2", "4D3CA55C", "000000"});
		colorList.add(new String[]{"FFFFFF", "4D3CA55C", "000000"});
		colorList.add(new String[]{"ad1a53", "4D3CA55C", "000000"});
		return colorList;
	}
	
	// ******* DRAWING *******
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	
		// Clears to opaque black before any shape is drawn, so overlapping shapes blend only with
		// output from this pass.
		canvas.drawColor(Color.parseColor("#000000"));
		
		offsetY = twelfthHeight;
		offsetX = sixthWidth;
		iconSize = halfWidth;
		// The same effect objects are attached on every draw; the corner effect rounds the path's
		// sharp joins with a radius of 10 units, 100 pixels at width 600.
		strokePaint.setPathEffect(cornerEffect);
		// blurFilter holds the last filter built in the constructor, with radius doubleUnit, 20
		// pixels at width 600.
		fillPaint.setMaskFilter(blurFilter);
		fillPaint.setPathEffect(cornerEffect);
		// With width 600 and height 1200 the first shape is centered at (100, 100) with size 300
		// and turned 20 degrees counterclockwise, since positive Canvas angles turn clockwise on
		// screen.
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -20f);
		
		offsetY = twelfthHeight;
		offsetX = width * 3f / 4f;
		iconSize = halfWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -20f);
		
		offsetY = halfHeight;
		offsetX = halfWidth;
		iconSize = halfWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 20f);
		
		offsetY = thirdHeight;
		offsetX = sixthWidth;
		iconSize = halfWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 20f);
		
		offsetY = thirdHeight;
		offsetX = width - sixthWidth;
		iconSize = halfWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 20f);
		
		offsetY = height - thirdHeight;
		offsetX = sixthWidth;
		iconSize = halfWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 45f);
		
		offsetY = height - thirdHeight;
		offsetX = width - sixthWidth;
		iconSize = halfWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 45f);
		
		offsetY = height - height / 6f;
		offsetX = halfWidth;
		iconSize = halfWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 45f);
		
		offsetY = height / 6f;
		offsetX = GeometryHelper.scaledOffset(unit, 3f, 2f, halfWidth);
		iconSize = width / 4f;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 180f);
		
		offsetY = height;
		offsetX = unit * 5f + halfWidth;
		iconSize = width / 4f;
		// offsetY equal to height puts the pivot on the bottom edge, so the part of the shape
		// below it is clipped.
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 0f);
		
		offsetY = twentiethHeight;
		offsetX = halfWidth;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 120f);
		
		offsetY = thirtiethHeight;
		offsetX = unit * 7f + halfWidth;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 180f);
		
		offsetY = height / 4f;
		offsetX = 9f * unit + halfWidth;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 60f);
		
		offsetY = height / 5f + thirtiethHeight;
		offsetX = halfWidth + largeOffset;
		iconSize = width / 4f + doubleUnit;
		// largeOffset moves the pivot 22 units right of center, to 520 at width 600, and iconSize
		// grows by doubleUnit to 170.
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -110f);
		
		offsetY = height / 3f;
		offsetX = halfWidth - unit * 3f;
		iconSize = width / 4f + doubleUnit;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 0f);
		
		offsetY = height / 4f;
		offsetX = halfWidth - unit * 8f;
		iconSize = width / 4f + doubleUnit;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 180f);
		
		offsetY = halfHeight - height / 14f;
		offsetX = halfWidth - 7f * unit;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 200f);
		
		offsetY = height / 40f + height / 4f;
		offsetX = doubleUnit;
		iconSize = thirdWidth;
		// Shapes at doubleUnit and width - doubleUnit hug the left and right edges, with angles
		// -150 on the left and 150 on the right.
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -150f);
		
		offsetY = height / 40f + halfHeight;
		offsetX = doubleUnit;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -150f);
		
		offsetY = height / 30f + (height - halfHeight);
		offsetX = width - doubleUnit;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 150f);
		
		offsetY = height - height / 8f;
		offsetX = doubleUnit;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -150f);
		
		offsetY = height / 30f + (height - height / 8f);
		offsetX = width - doubleUnit;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 150f);
		
		offsetY = height - twelfthHeight;
		offsetX = unit * 12f;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 0f);
		
		offsetY = height / 30f + (height - twelfthHeight);
		offsetX = width - 15f * unit;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -40f);
		
		offsetY = height - thirdHeight;
		offsetX = halfWidth - 5f * unit;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, 0f);
		
		offsetY = height / 150f + (height / 13f + halfHeight);
		offsetX = width / 8f;
		iconSize = width / 4f;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -110f);
		
		offsetY = halfHeight - height / 60f;
		offsetX = width / 4f;
		iconSize = sixthWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -290f);
		
		offsetY = height / 150f + (height / 13f + halfHeight);
		offsetX = width - width / 4f;
		iconSize = width / 4f;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -150f);
		
		offsetY = halfHeight;
		offsetX = width - width / 4f - doubleUnit;
		iconSize = width / 4f;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -150f);
		
		offsetY = halfHeight + thirdHeight - height / 14f;
		offsetX = halfWidth - 8f * unit;
		iconSize = sixthWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -290f);
		
		offsetY = halfHeight + thirdHeight - height / 14f - height / 100f;
		offsetX = unit * 3f + halfWidth;
		iconSize = sixthWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -110f);
		
		offsetY = halfHeight + thirdHeight;
		offsetX = width / 4f + halfWidth;
		iconSize = sixthWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -290f);
		
		offsetY = halfHeight + thirdHeight - height / 25f;
		// The pivot sits on the right edge, so part of this shape lies beyond the view.
		offsetX = width;
		iconSize = thirdWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -290f);
		
		offsetY = height;
		offsetX = thirdWidth + doubleUnit;
		iconSize = sixthWidth;
		drawShape(iconSize, iconSize, offsetX, offsetY, canvas, -110f);
	}
}
