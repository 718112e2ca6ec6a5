/*
 * Draws a two-option radio control for app name visibility: a title, an outlined circle labelled
 * "visible", and one labelled "invisible", with a filled dot in the chosen circle. All geometry is
 * recomputed from the view width on every draw, colours come from DrawState.textColor prefixed
 * with "#", and setVisible changes the choice and redraws.
 */
package app.ixtevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.google.android.gms.common.api.DrawState;

import app.paint.PaintUtils;
import app.geometry.TrigUtils;
import alvaria.scifi.nextronlauncher.R;

/**
 * Custom view for app name visibility toggle.
 */
public final class AppNameToggleView extends View {

    /**
     * Picks which circle gets the filled dot: true marks the "visible" option, false the
     * "invisible" one.
     */
    public boolean visible;
    public int padding;
    public float radius, top, gap, margin;
    public Paint strokePaint;
    public TextPaint titlePaint, labelPaint;
    public RectF bounds;
    public Context context;
    public AppNameChangeListener appNameListener;

    public AppNameToggleView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Sizes scale with width: a 960 px wide view gives padding 48, top 81.6 and radius 24,
        // with bounds spanning x 24 to 936 and y 81.6 to 153.6 (centre 117.6).
        padding = (int) (this.getWidth() * 0.05f);
        top = padding * 1.7f;

        radius = padding * 0.5f;
        bounds.set(padding * 0.5f, top, this.getWidth() - padding * 0.5f, top + radius * 3f);

        PaintUtils.applyColor(PaintUtils.setStyleColorPrefix(strokePaint, Paint.Style.STROKE, "#"), DrawState.textColor, strokePaint);

        titlePaint.setTextAlign(Paint.Align.LEFT);
        PaintUtils.applyTextColor(new StringBuilder("#"), DrawState.textColor, titlePaint);
        String titleText = context.getResources().getString(R.string.app_name_text);
        // The title baseline sits 3.2 radii above the circles' centre line, which is y 40.8 in the
        // 960 px example, starting at x 0.
        canvas.drawText(titleText, 0, bounds.centerY() - (radius * 3.2f), titlePaint);

        labelPaint.setColor(Color.parseColor("#" + DrawState.textColor));

        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.left), bounds.centerY(), radius, strokePaint);
        String visibleText = context.getResources().getString(R.string.visible);
        // Each label starts 1.5 radii right of its circle's centre, with its baseline one descent
        // below the centre line.
        canvas.drawText(visibleText, TrigUtils.fractionOffset(bounds, 2, bounds.left) + radius * 1.5f, bounds.centerY() + labelPaint.descent(), labelPaint);

        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.centerX()), bounds.centerY(), radius, strokePaint);
        String invisibleText = context.getResources().getString(R.string.invisible);
        canvas.drawText(invisibleText, TrigUtils.fractionOffset(bounds, 2, bounds.centerX()) + radius * 1.5f, bounds.centerY() + labelPaint.descent(), labelPaint);

        // The marker is a filled dot of half the ring radius; the paint is switched back to STROKE
        // at the start of the next draw, before the rings are drawn.
        if (visible) {
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.left), bounds.centerY(), radius * 0.5f, strokePaint);
        } else {
            strokePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.centerX()), bounds.centerY(), radius * 0.5f, strokePaint);
        }
    }

    public void setOnAppNameVisibilityChange(AppNameChangeListener listener) {
        appNameListener = listener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        invalidate();
    }
}
