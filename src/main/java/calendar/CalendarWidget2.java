/*
 * Draws a launcher widget that shows the date as two concentric progress rings: the outer ring for
 * the month of the year and the inner ring for the day of the month, with the day, month and year
 * centred inside. The constructor fixes all geometry from the bounds width, and updateDate
 * refreshes the date fields that onDraw reads. The theme, typeface and day-change callbacks store
 * their new value and repaint only while attached is set. onAttachedToWindow sets attached for
 * non-preview instances and onDetachedFromWindow clears it.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import java.util.Calendar;

import actions.ClickAction;
import app.drawing.PathSegments;
import app.paint.PaintUtils;
import geometry.TrigUtils;
import paths.PathUtils;
import text.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.RefreshTask;
import ui.callbacks.FontApplyListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class CalendarWidget2 extends LauncherWidget implements FontApplyListener
{
	public static final int ZERO = 0;
	public final Calendar calendar;
	public final RectF arcRect;
	public final float centerX;
	public final float centerY;
	public final int monthCount;
	public final float innerRadius;
	public final float outerRadius;
	public final Paint paint;
	public final Path path;
	public final TextPaint textPaint;
	public final float unit;
	public final boolean preview;
	/**
	 * Scratch value that the tick loops in onDraw overwrite on every tick; it holds no state
	 * between frames.
	 */
	public double angleRad;
	public int day;
	public int monthNumber;
	public String month = "";
	public String year = "";
	public int daysInMonth;
	public String colorHex;
	public Typeface typeface;
	public float mx;
	public boolean attached = false;


	public CalendarWidget2(Context context, LauncherItem item, boolean editable, boolean preview)
	{
		super(context, item);
		this.preview = preview;
		float width = bounds.width();
		float height = bounds.height();
		// Every length is a multiple of unit, one thirty-fifth of the width. A 350 px wide widget
		// gets unit 10, an outer radius of 140 and an inner radius of 112, which is 80 percent of
		// the outer.
		unit = width / 35;
		centerX = bounds.centerX();
		centerY = bounds.centerY();
		outerRadius = unit * 14;
		innerRadius = (outerRadius * 80) / 100;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
		arcRect = new RectF();
		colorHex = Launcher.instance.getThemeColor();
		typeface = Launcher.instance.currentTypeface;
		calendar = Calendar.getInstance();
		monthCount = 12;
		// Placeholder values that are drawn until updateDate runs, which fill 27 of 31 day slots
		// and 3 of 12 month slots; a preview never calls updateDate here, so it keeps them.
		daysInMonth = 31;
		day = 27;
		monthNumber = 3;
		if(preview)
		{
			year = "2023";
			month = "Oct";
		}
		else
		{
			setOnClickListener(new ClickAction(5));
		}
	}
	
	@Override
	public void onThemeColor(String themeColorHex)
	{
		colorHex = themeColorHex;
		// attached stays false for previews, so a theme change there is stored but this call does
		// not redraw it.
		if(attached)
		{
			invalidate();
		}
	}
	
	@Override
	public void onTypeface(Typeface typeface)
	{
		this.typeface = typeface;
		if(attached)
		{
			invalidate();
		}
	}

	@Override
	public void onDayChanged()
	{
		// The date fields are refreshed before invalidate, so the repaint reads the new day and
		// month.
		updateDate();
		if(attached)
		{
			invalidate();
		}
	}
	
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if(!preview)
		{
			this.attached = true;
			// Only non-preview instances post a RefreshTask with argument 11, 350 ms after
			// attachment, on a Handler bound to the calling thread's looper.
			new Handler().postDelayed(new RefreshTask(this, 11), 350);
		}
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Once this is cleared, later callbacks store their values without invalidating a detached
		// view.
		this.attached = false;
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		drawLabel(canvas);
		// background fill
		PaintUtils.applyColor(PaintUtils.setStyleAndPrefix(paint, Paint.Style.FILL, "#80") , colorHex, paint);
		canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(bounds, paint);
		// draw border
		paint.setStyle(Paint.Style.STROKE);
		float strokeWidth = unit / 3;
		PaintUtils.applyColor(PathSegments.strokeWidthBuilder(paint, strokeWidth, "#BF"), colorHex, paint);
		path.reset();
		// Each corner bracket is two 4-unit strokes meeting at a corner of bounds; because a
		// stroke is centred on its path, half its width falls outside bounds.
		path.moveTo(bounds.left, bounds.top + (4 * unit));
		path.lineTo(bounds.left, bounds.top);
		path.lineTo(bounds.left + (4 * unit), bounds.top);
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(bounds.right - (4 * unit), bounds.top);
		path.lineTo(bounds.right, bounds.top);
		path.lineTo(bounds.right, bounds.top + (4 * unit));
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(bounds.right, bounds.bottom - (4 * unit));
		path.lineTo(bounds.right, bounds.bottom);
		path.lineTo(bounds.right - (4 * unit), bounds.bottom);
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(bounds.left + (4 * unit), bounds.bottom);
		path.lineTo(bounds.left, bounds.bottom);
		path.lineTo(bounds.left, bounds.bottom - (4 * unit));
		canvas.drawPath(path, paint);
		// draw border inner
		path.reset();
		// The inner outline runs one unit inside bounds, with 45-degree chamfers at the top-left
		// and bottom-right; PathUtils.lineToOffset supplies the last edges.
		path.moveTo(bounds.left + unit, bounds.top + (5 * unit));
		path.lineTo(bounds.left + (5 * unit), bounds.top + unit);
		path.lineTo(bounds.right - unit, bounds.top + unit);
		path.lineTo(bounds.right - unit, bounds.bottom - (5 * unit));
		path.lineTo(bounds.right - (5 * unit), bounds.bottom - unit);
		PathUtils.lineToOffset(bounds.bottom, unit, path, bounds.left + unit);
		canvas.drawPath(path, paint);
		// draw border corner accent
		path.reset();
		// The accent is thinner than the ring strokes at 0.8 unit; it retraces both chamfers in
		// white and extends 2 units past each end.
		paint.setStrokeWidth((4 * unit) / 5);
		paint.setColor(Color.WHITE);
		path.moveTo(bounds.left + unit, bounds.top + (7 * unit));
		path.lineTo(bounds.left + unit, bounds.top + (5 * unit));
		path.lineTo(bounds.left + (5 * unit), bounds.top + unit);
		path.lineTo(bounds.left + (7 * unit), bounds.top + unit);
		canvas.drawPath(path, paint);
		path.reset();
		path.moveTo(bounds.right - unit, bounds.bottom - (7 * unit));
		path.lineTo(bounds.right - unit, bounds.bottom - (5 * unit));
		path.lineTo(bounds.right - (5 * unit), bounds.bottom - unit);
		path.lineTo(bounds.right - (7 * unit), bounds.bottom - unit);
		canvas.drawPath(path, paint);
		// month outer
		paint.setColor(Color.parseColor("#80" + colorHex));
		paint.setStrokeWidth(unit * 2);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(centerX, centerY, outerRadius, paint);
		paint.setColor(Color.parseColor("#"+colorHex));
		paint.setStrokeWidth(unit * 2);
		paint.setStyle(Paint.Style.STROKE);
		arcRect.set(centerX - outerRadius, centerY - outerRadius,
				centerX + outerRadius, centerY + outerRadius);
        float monthNumberDegree = 360f/monthCount;
		// Android measures arc angles clockwise from three o'clock, so -90 starts at twelve. With
		// 12 months each slot is 30 degrees, so month 3 sweeps 90 degrees.
		canvas.drawArc(arcRect, -90, monthNumberDegree *  monthNumber, false, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		// The white arc repaints only the last slot of the sweep, from -30 to 0 degrees for month
		// 3, to mark the current month.
		canvas.drawArc(arcRect, -90 + (monthNumberDegree * monthNumber) - monthNumberDegree, monthNumberDegree, false, paint);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(strokeWidth);
		// The step is the integer 360/12 = 30, so angles -90 through 240 give 12 ticks. Each tick
		// crosses the 2-unit ring from one unit outside its radius to one unit inside.
		for (int angleDeg = -90; angleDeg < 270; angleDeg += 360/monthCount)
		{
			path.reset();
			angleRad = (angleDeg * Math.PI) / 180;
			mx = (float)(TrigUtils.polarX(angleRad, outerRadius + unit, centerX));
			float my = (float) PaintUtils.polarY(angleRad, outerRadius + unit, centerY);
			path.moveTo(mx, my);
			mx = (float)(TrigUtils.polarX(angleRad, outerRadius - unit, centerX));
			my = (float) PaintUtils.polarY(angleRad, -unit + outerRadius, centerY);
			path.lineTo(mx, my);
			canvas.drawPath(path, paint);
		}
		//day inner
		paint.setColor(Color.parseColor("#80" + colorHex));
		paint.setStrokeWidth(unit * 2);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(centerX, centerY, innerRadius, paint);
		paint.setColor(Color.parseColor("#"+colorHex));
		paint.setStrokeWidth(unit * 2);
		paint.setStyle(Paint.Style.STROKE);
		arcRect.set(centerX - innerRadius, centerY - innerRadius,
				centerX + innerRadius, centerY + innerRadius);
		float sweepAngle = 360f/daysInMonth;
		// The float division gives about 11.61 degrees per slot for 31 days. Day 27 fills about
		// 313.5 degrees, and the white slot then covers only the 27th segment.
		canvas.drawArc(arcRect, -90, sweepAngle *  day, false, paint);
		paint.setColor(Color.parseColor("#FFFFFF"));
		canvas.drawArc(arcRect, -90 + (sweepAngle * day) - sweepAngle, sweepAngle, false, paint);
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(strokeWidth);
		// One tick per day, spaced 360 / daysInMonth degrees apart from the top at -90, so 31 days
		// gives 31 ticks in line with the day arc.
		for (int dayIndex = 0; dayIndex < daysInMonth; dayIndex++)
		{
			path.reset();
			angleRad = ((-90 + (360.0 * dayIndex) / daysInMonth) * Math.PI) / 180;
			mx = (float)(TrigUtils.polarX(angleRad, innerRadius + unit, centerX));
			float my = (float) PaintUtils.polarY(angleRad, innerRadius + unit, centerY);
			path.moveTo(mx, my);
			mx = (float)(TrigUtils.polarX(angleRad, innerRadius - unit, centerX));
			my = (float) PaintUtils.polarY(angleRad, -unit + innerRadius, centerY);
			path.lineTo(mx, my);
			canvas.drawPath(path, paint);
		}
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(3 * unit);
		textPaint.setColor(Color.parseColor("#FFFFFF"));
		textPaint.setTypeface(typeface);
		path.reset();
		// Text follows a horizontal line through the centre, so centre alignment centres each
		// string across the bounds. vOffset then places the day 3 units above the line, the month
		// 1 unit below it and the year 5.5 units below it.
		path.moveTo(bounds.left, centerY);
		path.lineTo(bounds.right, centerY);
		canvas.drawTextOnPath(StringUtils.appendToString(new StringBuilder(), day, ""), path, 0, -3 * unit, textPaint);
		canvas.drawTextOnPath(month, path, 0, ((3 * unit) / 3), textPaint);
		canvas.drawTextOnPath(year, path, 0, 5.5f * unit, textPaint);
		drawEditHandle(canvas);
	}
	
	@Override
	public void layout()
	{
		// Only the widget type is set here; all geometry is fixed in the constructor.
		widgetType = WidgetType.CALENDER;
	}
	
	/**
	 * Takes each date part from formatCurrentDate, then sets the shared calendar to that year and
	 * month to get the month's length, such as 29 for a leap-year February.
	 */
	public void updateDate()
	{
		//Get current year,month,day 
		year = LauncherUtils.formatCurrentDate("yyyy");
		month = LauncherUtils.formatCurrentDate("MMMM");
		day = Integer.parseInt(LauncherUtils.formatCurrentDate("d"));
		monthNumber = Integer.parseInt(LauncherUtils.formatCurrentDate("M"));
		int formattedYear = Integer.parseInt(year);
		//Set current year,month for correct get days in that month
		calendar.set(Calendar.YEAR, formattedYear);
		// Calendar months count from zero, while the M pattern gives 1 to 12, hence the minus one.
		calendar.set(Calendar.MONTH, monthNumber - 1); 
		//Get days count for that month
		daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

}
