package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import app.paint.PaintUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import util.PaintHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Round battery gauge widget: a dark disc with a theme-coloured open rim, inner rings, a level arc
 * that grows clockwise from the top, a centred label, a percentage and a charge or discharge icon.
 */
public final class BatteryView5 extends LauncherWidget implements FontLoadListener {
	/**
	 * When true, the widget shows a fixed 70% reading, gets no click listener and never sets
	 * attached, so its callbacks never invalidate it.
	 */
	public final boolean preview;
	public final RectF arcRect;
	public Typeface typeface;
	/**
	 * All fixed at construction from bounds; for example, a 400-pixel-tall bounds gives radius
	 * 192, levelRadius 153.6 and bodyRadius 90.24.
	 */
	public final float centerX, centerY, radius, levelRadius, bodyRadius;
	public String colorHex;
	public final Paint paint;
	public final TextPaint textPaint;
	public final Context context;
	public String label = "";
	public int level;
	/**
	 * Degrees of the level arc, always level times 3.6, so 0 to 100 maps onto 0 to 360.
	 */
	public double sweepAngle;
	public boolean charging;
	public final Drawable chargeIcon, dischargeIcon;
	public final Path textPath;

	/**
	 * Gates every invalidate in the callbacks, so updates that arrive while the view is off-window
	 * only store values.
	 */
	public boolean attached = false;

	public BatteryView5(Context context, LauncherItem data, boolean animation, boolean isPreview) {
		super(context, data);
		this.context = context;
		preview = isPreview;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPath = new Path();

		// All stroke widths and text offsets scale from this; a 400-pixel-wide bounds gives 10.
		super.padding = bounds.width() / 40f;
		centerX = bounds.centerX();
		centerY = bounds.centerY();
		radius = bounds.height() * 48f / 100f;
		levelRadius = radius * 80f / 100f;
		bodyRadius = radius * 47f / 100f;
		colorHex = Launcher.instance.getThemeColor();
		arcRect = new RectF();
		chargeIcon = context.getResources().getDrawable(R.drawable.battery_charge_90degree_rotated);
		dischargeIcon = context.getResources().getDrawable(R.drawable.battery_discharge_90degree_rotated);

		label = "Battery";

		if (isPreview) {
			level = 70;
			sweepAngle = level * 3.6;
		} else {
			setOnClickListener(new LauncherClickListener(context, 2));
		}

	}

	@Override
	public final void layout() {
		widgetType = WidgetType.BATTERY;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (preview) return;
		attached = true;
		// Posted 350 ms after attach so the first refresh runs once the view is in the window.
		new Handler().postDelayed(new RefreshTask(this, 3), 350L);
	}

	@Override
	public final void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawLabel(canvas);

		Paint paint = this.paint;
		paint.setStrokeCap(Paint.Cap.ROUND);

		paint.setStrokeWidth(padding);
		PaintHelper.setStyleAndColor(paint, Paint.Style.FILL_AND_STROKE, "#262425");
		// With FILL_AND_STROKE, the disc reaches half a stroke beyond radius.
		canvas.drawCircle(centerX, centerY, radius, paint);

		PaintUtils.setColor(PaintUtils.startColor(paint, Paint.Style.STROKE, "#4D"), colorHex, paint);
		arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		// The rim starts at 120 degrees, clockwise from three o'clock, and sweeps 300, leaving a
		// 60-degree gap centred at the bottom.
		canvas.drawArc(arcRect, 120f, 300f, false, paint);

		PaintUtils.setColor(new StringBuilder().append("#"), colorHex, paint);
		paint.setStrokeWidth(padding);
		arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		canvas.drawArc(arcRect, 120f, 300f, false, paint);

		// Clears the round cap, style and theme colour so the grey rings start from a plain
		// anti-aliased paint.
		paint.reset();
		paint.setAntiAlias(true);

		paint.setStrokeWidth(padding * 0.2f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#7e7e7e"));
		// The ring sits at 92% of levelRadius, just inside the level track.
		canvas.drawCircle(centerX, centerY, (levelRadius * 92f / 100f), paint);

		canvas.drawCircle(centerX, centerY, bodyRadius, paint);

		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// A negative dy shifts the shadow upward; the second pass repeats the circle with a
		// near-black shadow over the lighter one.
		paint.setShadowLayer(bodyRadius * 30f / 100f, 0f, -(bodyRadius * 20f / 100f), Color.parseColor("#7d7d7d"));
		paint.setColor(Color.parseColor("#3b3b3b"));
		canvas.drawCircle(centerX, centerY, bodyRadius - 2, paint);

		paint.setShadowLayer(bodyRadius * 30f / 100f, 0f, -(bodyRadius * 20f / 100f), Color.parseColor("#050505"));
		canvas.drawCircle(centerX, centerY, bodyRadius - 2, paint);

		paint.reset();
		paint.setAntiAlias(true);


		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(padding);
		paint.setStyle(Paint.Style.STROKE);
		PaintUtils.setColor(new StringBuilder().append("#4D"), colorHex, paint);
		// The full-circle track goes first so the brighter level arc lies over it.
		canvas.drawCircle(centerX, centerY, levelRadius, paint);
		paint.setColor(Color.parseColor("#" + colorHex));
		// Starting at -90 puts zero at the top; at level 70 the arc sweeps 252 degrees.
		arcRect.set(centerX - levelRadius, centerY - levelRadius, centerX + levelRadius, centerY + levelRadius);
		// -90 is not absolute it is relative to horizontal line to the right
		canvas.drawArc(arcRect, -90f, (float) sweepAngle, false, paint);

		paint.reset();
		paint.setAntiAlias(true);

		TextPaint textPaint = this.textPaint;
		textPaint.setColor(Color.parseColor("#FFFFFF"));
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(padding * 3f);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTypeface(typeface);

		Path path = textPath;
		path.reset();
		// A horizontal line through the centre, inset 6 × padding on each side, lets centred text
		// sit on the widget's middle.
		path.moveTo(bounds.left + (6f * padding), bounds.centerY());
		path.lineTo(bounds.right - (6f * padding), bounds.centerY());
		// The label is drawn one padding below the centre line and the percentage six paddings
		// below it.
		canvas.drawTextOnPath(label, path, 0, (3f * padding) / 3f, textPaint);
		canvas.drawTextOnPath(level + "%", path, 0, 6f * padding, textPaint);

		if (charging) {
			if (chargeIcon != null) {
				// The icon box is 6 × padding wide and spans y from 13 × padding to 20 × padding;
				// a tint of -1 makes it opaque white.
				chargeIcon.setBounds((int) (bounds.centerX() - (3f * padding)), (int) (13f * padding), (int) (bounds.centerX() + 3f * padding), (int) (20f * padding));
				androidx.core.graphics.drawable.DrawableCompat.setTint(chargeIcon,-1);
				chargeIcon.draw(canvas);
			}
		} else {
			if (dischargeIcon != null) {
				dischargeIcon.setBounds((int) (bounds.centerX() - (3f * padding)), (int) (13f * padding), (int) (bounds.centerX() + 3f * padding), (int) (20f * padding));
				androidx.core.graphics.drawable.DrawableCompat.setTint(dischargeIcon,-1);
				dischargeIcon.draw(canvas);
			}
		}

		// Drawn last so the edit handle stays above the gauge.
		drawEditHandle(canvas);
	}

	@Override
	public final void onTypeface(Typeface typeface2) {
		typeface = typeface2;
		if (attached) {
			invalidate();
		}
	}

	@Override
	public final void onThemeColor(String themeColorHex) {
		colorHex = themeColorHex;
		if (attached) {
			invalidate();
		}
	}

	@Override
	public final void onFifthPoll() {
		// The cast truncates the reported level, and sweepAngle is recomputed with it so the arc
		// and the percentage text always match.
		level = (int) LauncherUtils.getBatteryLevel(context);
		sweepAngle = level * 3.6;
		charging = LauncherUtils.isCharging(context);
		if (attached) {
			invalidate();
		}
	}

	public static final int INITIAL_VALUE = 0;
}
