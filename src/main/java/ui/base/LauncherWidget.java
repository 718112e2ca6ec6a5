/*
 * Base view for launcher grid widgets. The constructor derives icon bounds from the grid metrics
 * in Launcher.instance and the item's span, then calls the subclass's layout(). Subclasses draw
 * with drawLabel and drawEditHandle. In edit mode, onTouch turns a short tap on the edit handle
 * into removal of the item through LauncherUtils.
 */
package ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import drawing.DrawMath;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import app.launcher.actions.CellItemView;

import alvaria.scifi.nextronlauncher.Launcher;

public abstract class LauncherWidget extends CellItemView implements View.OnTouchListener {

	public boolean showHandle = false;
	public float padding;
	public int iconTop;
	public int iconLeft;
	public int iconRight;
	public int iconBottom;
	public float iconSize ;
	public final float handleRadius;
	public final Paint p;
	public final TextPaint tp;

	public WidgetType widgetType;
	public WidgetType getWidgetType() {
		return widgetType;
	}

	public abstract void layout();

	public float downX;
	public float downY;

	public LauncherWidget(final Context context, final LauncherItem item) {

		super(context);

		this.item = item;

		p = new Paint(Paint.ANTI_ALIAS_FLAG);
		tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);

		int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				Launcher.instance.maxDesktopPages, getResources().getDisplayMetrics());
		tp.setColor(Color.WHITE);
		tp.setTextSize(fontSize);
		tp.setTextAlign(Paint.Align.CENTER);

		// Geometry is computed only when CellItemView has not already supplied a positive cell
		// size; otherwise the icon fields keep their current values.
		if (cellWidth <= 0
			|| cellHeight <= 0) {

			//width of a cell * span.x of the icon
			cellWidth = Launcher.instance.cellWidth * item.spanWidth;
			cellHeight = Launcher.instance.rowHeight * item.spanHeight;
			iconSize = .2237F * Launcher.instance.cellGap;
			// Centres the icon horizontally: with a cell width of 100 and a gap of 60, iconLeft is
			// 20 and, for one column, iconRight is 80.
			iconLeft = Launcher.instance.cellWidth / 2 - Launcher.instance.cellGap / 2;
			iconTop = Launcher.instance.cellTopPadding;
			iconRight = cellWidth - iconLeft;
			// The icon ends at the last spanned row's top plus cellTopPadding plus cellGap, so a
			// multi-row span stretches it downward.
			iconBottom = cellHeight - (Launcher.instance.rowHeight - Launcher.instance.cellGap - iconTop);
		}
		this.bounds.set(iconLeft, iconTop, iconRight, iconBottom);
		padding = .05F * (bounds.width());
		// layout() runs inside this super constructor, before subclass field initializers and
		// before handleRadius is assigned, so it sees handleRadius as 0.
		layout();

		handleRadius = Launcher.instance.cellTopPadding * 1.5F;
		setOnTouchListener(this);
	}

	public final void drawLabel(final Canvas c) {

		// Uses the launcher-wide typeface.
		tp.setTypeface(Launcher.instance.typeface);

		if (Launcher.instance.appNameVisible) {
			float x = cellWidth / 2;
			float y = bounds.bottom + Launcher.instance.cellTopPadding * 1.9F + tp.descent();
			c.drawText(this.item.name, x, y, tp);
		}
	}

	public final void drawEditHandle(final Canvas c) {

		if (showHandle) {

			p.setStyle(Paint.Style.FILL);

			p.setColor(Color.parseColor("#D0D0D0"));
			RectF bounds = this.bounds;
			// The handle is a circle of radius handleRadius centred 0.6 radii in from the top-left
			// corner, crossed by a black horizontal bar 1.2 radii long.
			c.drawCircle(bounds.left + (handleRadius * 0.6f), bounds.top + (handleRadius * 0.6f), handleRadius, p);

			p.setStrokeWidth(handleRadius * .2F);
			p.setColor(Color.BLACK);
			c.drawLine(bounds.left + (handleRadius * 0.6f) - (handleRadius * 0.6f), bounds.top + (handleRadius * 0.6f), bounds.left + (handleRadius * 0.6f) + (handleRadius * 0.6f), bounds.top + (handleRadius * 0.6f), p);
		}
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:

				downX = event.getX();
				downY = event.getY();
				break;

			case MotionEvent.ACTION_UP:

				//check for touch move
				float upX = event.getX();
				float upY = event.getY();

				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// A release more than 80 pixels from the press in either axis counts as a drag and
				// is not consumed.
				if (Math.abs(deltaX) > 80 || Math.abs(deltaY) > 80)
					return false;

				if (!Launcher.instance.getLauncherBase().getInEditMode())
					break;

				// The hit test uses the press position, not the release, against a box that starts
				// one radius left of and above the handle centre.
				if (downX > bounds.left + (handleRadius * 0.6f) - handleRadius &&
						downX < DrawMath.scaleAndAdd(handleRadius, 0.6F, bounds.left, handleRadius)) {

					if (downY > bounds.top + (handleRadius * 0.6f) - handleRadius &&
							downY < DrawMath.scaleAndAdd(handleRadius, 0.6F, bounds.top, handleRadius)) {

						LauncherUtils.removeItem(item);
						return true;
					}
				}
				break;


		}
		return false;
	}

	public void setLabel(String label) {
		if (this.item != null) {
			this.item.name = label;
		}
	}
}
