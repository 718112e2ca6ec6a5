/*
 * Draws a five-stop slider for choosing 4 to 8 home-grid columns and turns touch positions into a
 * selection. Each draw recomputes the geometry from the view width and keeps it in the bounds,
 * margin, radius and tickHalf fields, so a touch is measured against the last drawn layout. A
 * changed selection goes through setValue, which updates the launcher and resizes the linked
 * GridPreview before redrawing.
 */
package app.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.google.android.gms.common.api.DrawState;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import actions.ClickAction;

public final class ColumnSlider extends View {
    public RectF bounds;
    public Context context;
    public TextPaint labelPaint;
    public ColumnCountSettings listener;
    public Paint linePaint;
    public float radius;
    public float tickHalf;
    public float top;
    public TextPaint titlePaint;
    /**
     * Selected column count; only 4 to 8 draw a knob, so any other value, such as the initial 0,
     * draws none.
     */
    public int value;
    public int margin;

    // Snaps the touch position to the nearest stop of the slider (4 to 8 columns).
    private void setPointerSelected(float pos) {
        // Each stop owns a window one eighth of the track width on either side, and the end
        // windows reach margin beyond the track. Example: view width 1000 gives margin 50 and a
        // track from 50 to 950 (width 900), with stops at 50, 275, 500, 725 and 950 and windows of
        // ±112.5; x = 400 falls in 387.5–612.5 and selects 6.
        RectF b = bounds;
        if (pos > b.left - margin &&
                pos < b.left + b.width() * 0.125f) {
            setValue(4);

        } else if (pos > b.left + b.width() * 0.25f - b.width() * 0.125f &&
                pos < b.left + b.width() * 0.25f + b.width() * 0.125f) {
            setValue(5);

        } else if (pos > b.left + b.width() * 0.5f - b.width() * 0.125f &&
                pos < b.left + b.width() * 0.5f + b.width() * 0.125f) {
            setValue(6);

        } else if (pos > b.left + b.width() * 0.75f - b.width() * 0.125f &&
                pos < b.left + b.width() * 0.75f + b.width() * 0.125f) {
            setValue(7);

        } else if ((pos > b.left + b.width() - b.width() * 0.125f &&
                pos < b.left + b.width() + margin)) {
            setValue(8);

        } else if (pos > b.left + b.width() + margin) {
            // Touches past the right end of the track still select 8.
            setValue(8);

        } else {
            // Positions left of the track land here and select 4.
            setValue(4);

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Margin is 5% of the view width, and top, knob radius and tick half-height all scale from
        // it; the track spans the width less one margin on each side and is three radii tall.
        margin = (int) (getWidth() * 0.05f);
        top = margin * 1.7f;
        radius = margin * 0.5f;
        RectF b = bounds;
        b.set(margin, top,
                getWidth() - margin, top + radius * 3);
        tickHalf = radius * 0.5f;
        Paint line = linePaint;
        line.setStyle(Paint.Style.STROKE);
        line.setColor(Color.parseColor("#" + DrawState.textColor));
        // Ticks sit at 0, 25, 50, 75 and 100% of the track, the same stops that setPointerSelected
        // uses.
        canvas.drawLine(b.left, b.centerY(), b.right, b.centerY(), line);
        line.setColor(Color.parseColor("#" + DrawState.textColor));
        canvas.drawLine(b.left, b.centerY() - tickHalf, b.left, b.centerY() + tickHalf, line);
        canvas.drawLine(b.left + b.width() * 0.25f, b.centerY() - tickHalf, b.left + b.width() * 0.25f, b.centerY() + tickHalf, line);
        canvas.drawLine(b.left + b.width() * 0.5f, b.centerY() - tickHalf, b.left + b.width() * 0.5f, b.centerY() + tickHalf, line);
        canvas.drawLine(b.left + b.width() * 0.75f, b.centerY() - tickHalf, b.left + b.width() * 0.75f, b.centerY() + tickHalf, line);
        canvas.drawLine(b.right, b.centerY() - tickHalf, b.right, b.centerY() + tickHalf, line);
        Paint fill = linePaint;
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(Color.parseColor("#" + DrawState.textColor));
        switch (value) {
            case 4:
                canvas.drawCircle(b.left, b.centerY(), radius, fill);
                break;
            case 5:
                canvas.drawCircle(b.left + b.width() * 0.25f, b.centerY(), radius, fill);
                break;
            case 6:
                canvas.drawCircle(b.left + b.width() * 0.5f, b.centerY(), radius, fill);
                break;
            case 7:
                canvas.drawCircle(b.left + b.width() * 0.75f, b.centerY(), radius, fill);
                break;
            case 8:
                canvas.drawCircle(b.right, b.centerY(), radius, fill);
                break;
        }
        TextPaint title = titlePaint;
        title.setTextAlign(Paint.Align.LEFT);
        title.setColor(Color.parseColor("#" + DrawState.textColor));
        // The title starts at the view's left edge, 3.2 radii above the track centre.
        canvas.drawText(context.getResources().getString(R.string.grid_columns), 0, b.centerY() - radius * 3.2f, title);
        TextPaint label = labelPaint;
        label.setColor(Color.parseColor("#" + DrawState.textColor));
        // Labels sit three radii below each stop.
        canvas.drawText("4", b.left, b.centerY() + radius * 3, label);
        canvas.drawText("5", b.left + b.width() * 0.25f, b.centerY() + radius * 3, label);
        canvas.drawText("6", b.left + b.width() * 0.5f, b.centerY() + radius * 3, label);
        canvas.drawText("7", b.left + b.width() * 0.75f, b.centerY() + radius * 3, label);
        canvas.drawText("8", b.left + b.width(), b.centerY() + radius * 3, label);
    }

    /**
     * Sets the value without vibration, launcher updates or listener use.
     */
    public void setGridColumnNumber(int columnCount) {
        value = columnCount;
        invalidate();
    }

    public void setOnGridColsNumberChange(ColumnCountSettings listener) {
        this.listener = listener;
    }

    /**
     * Acts only on a change, so repeated touches inside one window vibrate once. The listener must
     * be a ClickAction whose target is a GridPreview. The launcher's column count is applied
     * before the preview is resized with the launcher's row count.
     */
    public void setValue(int v) {
        if (value != v) {
            LauncherUtils.vibrate(this);
            value = v;
            ClickAction action = (ClickAction) listener;
            Launcher launcher = Launcher.instance;
            launcher.colCount = v;
            launcher.applyGridColumns();
            Launcher.instance.refreshHomeGrid();
            ((GridPreview) action.target).setGridSize(v, Launcher.instance.gridRowCount);
            invalidate();
        }
    }

    public ColumnSlider(Context context) {
        super(context);
    }

    /**
     * Static entry that gives outside touch handling access to the private setPointerSelected.
     */
    public static void selectAt(ColumnSlider slider, float x) {
        slider.setPointerSelected(x);
    }

}
