/*
 * Draws a pill-shaped search box: a translucent fill and a theme-coloured outline, then the icon
 * and a vertically centred label. Every field used in onDraw must be assigned before the first
 * draw.
 */
package ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import alvaria.scifi.nextronlauncher.Launcher;

import paint.PaintUtils;

import theme.TrigUtils;

public final class SearchBoxView extends View {
	public String          label;
	public Drawable        icon;
	public Paint           bgPaint;
	public TextPaint       textPaint;
	public EditModeHolder searchBoxClickListener;
	public float           spacing;
	public float           cornerScale;
	public int             labelGap;
	public RectF           bgRect;
	public RectF           iconRect;

	public SearchBoxView(final Context context) {
		super(context);
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		Paint p = bgPaint;

		app.launcher.theme.TrigUtils.setPaintColor(Launcher.instance, PaintUtils.styledBuilder(p, Paint.Style.FILL, "#80"), p);
		// A corner radius of half the height makes both ends fully round.
		canvas.drawRoundRect(bgRect, bgRect.height() / 2f, bgRect.height() / 2f, p);
		p.setColor(Color.parseColor(PaintUtils.styledBuilder(p, Paint.Style.STROKE, "#").append(Launcher.instance.getThemeColor()).toString()));
		canvas.drawRoundRect(bgRect, bgRect.height() / 2f, bgRect.height() / 2f, p);

		// Saving and restoring the canvas keeps the icon's translation from shifting the label.
		canvas.save();
		canvas.translate(iconRect.left, iconRect.top);
		icon.setBounds(0, 0, (int) (iconRect.width()), (int) (iconRect.height()));

		icon.draw(canvas);
		canvas.restore();

		float iconRight = iconRect.right;

		float x = iconRight + labelGap;
		// Centres the text box on the background: with ascent -30 and descent 10, the baseline
		// sits at centerY + 10, so the glyphs span centerY - 20 to centerY + 20.
		float y = bgRect.centerY() + (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent();

		canvas.drawText(label, x, y, textPaint);
	}

	public void setOnWidgetScrSearchBoxClickListener(final EditModeHolder l) {
		this.searchBoxClickListener = l;
	}
}
