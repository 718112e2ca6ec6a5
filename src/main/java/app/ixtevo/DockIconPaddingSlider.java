/*
 * Draws a five-step horizontal slider for icon padding and maps touch positions to one of the
 * steps 0.0 to 0.4, labelled 0% to 40%. onDraw computes padding and bounds from the view width,
 * and setPointerSelected (reached through selectPointer) reads those same fields, so touches map
 * correctly only after a draw. setValue pushes a changed step to Launcher.instance.iconPadding and
 * redraws the preview icons. setIconPaddingValue only displays a value.
 */
package app.ixtevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.DrawState;

import app.launcher.actions.AppIconView;
import app.paint.PaintUtils;
import launcher.ui.AppItemView;
import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import weather.data.LauncherUtils;
import app.shape.CircleShape;

/**
 * Custom Slider Control showing padding of launcher icons.
 */
public final class DockIconPaddingSlider extends View {

    /**
     * padding and bounds are written by onDraw and read by setPointerSelected to place the touch
     * zones.
     */
    public int padding;
    public float top, dotRadius, tickHalfHeight;
    public Paint strokePaint;
    public TextPaint titlePaint, valueLabelPaint;
    public RectF bounds;
    public Context context;
    /**
     * onDraw compares this with the same float literals that setValue stores, so a value other
     * than those five draws no dot.
     */
    public float value;
    public IconPaddingListener paddingListener;

    public DockIconPaddingSlider(Context context) {
        super(context);
    }

    /**
     * Static entry point, so touch handling outside the class can snap a raw x coordinate to a
     * step.
     */
    public static void selectPointer(DockIconPaddingSlider slider, float x) {
        slider.setPointerSelected(x);
    }

    // Snaps the touch position to the nearest tick of the slider
    private void setPointerSelected(float x) {
        // Each inner tick owns a window of 0.125 of the width on either side; the first zone also
        // reaches padding px left of the track and the last reaches padding px right of it.
        // Comparisons are strict, so an x exactly on a zone edge falls through to the final else
        // and selects 0.0, as does any x left of bounds.left - padding.
        if (x > bounds.left - padding && x < PaintUtils.addWidthFraction(bounds, 0.125f, bounds.left)) {
            setValue(0.0f);
        } else if (x > PaintUtils.subtractWidthFraction(bounds, 0.125f, PaintUtils.addWidthFraction(bounds, 0.25f, bounds.left)) && x < PaintUtils.addWidthFraction(bounds, 0.125f, PaintUtils.addWidthFraction(bounds, 0.25f, bounds.left))) {
            setValue(0.1f);
        } else if (x > PaintUtils.subtractWidthFraction(bounds, 0.125f, PaintUtils.addWidthFraction(bounds, 0.5f, bounds.left)) && x < PaintUtils.addWidthFraction(bounds, 0.125f, PaintUtils.addWidthFraction(bounds, 0.5f, bounds.left))) {
            setValue(0.2f);
        } else if (x > PaintUtils.subtractWidthFraction(bounds, 0.125f, PaintUtils.addWidthFraction(bounds, 0.75f, bounds.left)) && x < PaintUtils.addWidthFraction(bounds, 0.125f, PaintUtils.addWidthFraction(bounds, 0.75f, bounds.left))) {
            setValue(0.3f);
        } else if (x > PaintUtils.subtractWidthFraction(bounds, 0.125f, bounds.left + bounds.width()) && x < bounds.left + bounds.width() + padding) {
            setValue(0.4f);
        } else if (x > bounds.left + bounds.width() + padding) {
            setValue(0.4f);
        } else {
            setValue(0.0f);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 960 px wide view: padding 48, top 81.6 and dotRadius 24, giving bounds x 48 to 912
        // and y 81.6 to 153.6, a centre line at 117.6 and ticks reaching 12 px above and below it.
        padding = (int) (this.getWidth() * 0.05f);
        top = padding * 1.7f;

        dotRadius = padding * 0.5f;
        bounds.set(padding, top, this.getWidth() - padding, top + dotRadius * 3f);

        tickHalfHeight = dotRadius * 0.5f;

        PaintUtils.applyColor(PaintUtils.setStyleColorPrefix(strokePaint, Paint.Style.STROKE, "#"), DrawState.textColor, strokePaint);
        canvas.drawLine(bounds.left, bounds.centerY(), bounds.right, bounds.centerY(), strokePaint);

        PaintUtils.applyColor(new StringBuilder("#"), DrawState.textColor, strokePaint);
        // Five ticks mark the steps: bounds.left, the three addWidthFraction positions at 0.25,
        // 0.5 and 0.75, and bounds.right.
        canvas.drawLine(bounds.left, bounds.centerY() - tickHalfHeight, bounds.left, bounds.centerY() + tickHalfHeight, strokePaint);

        canvas.drawLine(PaintUtils.addWidthFraction(bounds, 0.25f, bounds.left), bounds.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(bounds, 0.25f, bounds.left), bounds.centerY() + tickHalfHeight, strokePaint);

        canvas.drawLine(PaintUtils.addWidthFraction(bounds, 0.5f, bounds.left), bounds.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(bounds, 0.5f, bounds.left), bounds.centerY() + tickHalfHeight, strokePaint);

        canvas.drawLine(PaintUtils.addWidthFraction(bounds, 0.75f, bounds.left), bounds.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(bounds, 0.75f, bounds.left), bounds.centerY() + tickHalfHeight, strokePaint);

        canvas.drawLine(bounds.right, bounds.centerY() - tickHalfHeight, bounds.right, bounds.centerY() + tickHalfHeight, strokePaint);

        PaintUtils.applyColor(PaintUtils.setStyleColorPrefix(strokePaint, Paint.Style.FILL, "#"), DrawState.textColor, strokePaint);
        // The filled dot sits on the tick of the current step, with 0.0 at the left end and 0.4 at
        // the right end.
        if (value == 0.0f) {
            canvas.drawCircle(bounds.left, bounds.centerY(), dotRadius, strokePaint);
        } else if (value == 0.1f) {
            canvas.drawCircle(PaintUtils.addWidthFraction(bounds, 0.25f, bounds.left), bounds.centerY(), dotRadius, strokePaint);
        } else if (value == 0.2f) {
            canvas.drawCircle(PaintUtils.addWidthFraction(bounds, 0.5f, bounds.left), bounds.centerY(), dotRadius, strokePaint);
        } else if (value == 0.3f) {
            canvas.drawCircle(PaintUtils.addWidthFraction(bounds, 0.75f, bounds.left), bounds.centerY(), dotRadius, strokePaint);
        } else if (value == 0.4f) {
            canvas.drawCircle(bounds.right, bounds.centerY(), dotRadius, strokePaint);
        }

        titlePaint.setTextAlign(Paint.Align.LEFT);
        PaintUtils.applyTextColor(new StringBuilder("#"), DrawState.textColor, titlePaint);
        String titleText = context.getResources().getString(R.string.icon_padding);
        canvas.drawText(titleText, 0, bounds.centerY() - (dotRadius * 3.2f), titlePaint);

        PaintUtils.applyTextColor(new StringBuilder("#"), DrawState.textColor, valueLabelPaint);
        // The percentage labels are centred on the same five tick positions, because
        // valueLabelPaint is centre aligned, and sit three dot radii below the track.
        canvas.drawText("0%", bounds.left, bounds.centerY() + (dotRadius * 3), valueLabelPaint);
        canvas.drawText("10%", PaintUtils.addWidthFraction(bounds, 0.25f, bounds.left), bounds.centerY() + (dotRadius * 3), valueLabelPaint);
        canvas.drawText("20%", PaintUtils.addWidthFraction(bounds, 0.5f, bounds.left), bounds.centerY() + (dotRadius * 3), valueLabelPaint);
        canvas.drawText("30%", PaintUtils.addWidthFraction(bounds, 0.75f, bounds.left), bounds.centerY() + (dotRadius * 3), valueLabelPaint);
        canvas.drawText("40%", bounds.left + bounds.width(), bounds.centerY() + (dotRadius * 3), valueLabelPaint);
    }

    /**
     * Unlike setValue, this neither vibrates nor writes Launcher.instance.iconPadding nor touches
     * the listener, so it can run before a listener is attached.
     */
    public void setIconPaddingValue(float p) {
        value = p;
        invalidate();
    }

    public void setOnIconPaddingChange(IconPaddingListener listener) {
        paddingListener = listener;
    }

    public void setValue(float v) {
        // Touching the current step again does nothing, so each real change produces exactly one
        // vibration and one preview redraw.
        if (value != v) {
            LauncherUtils.vibrate(this);
            value = v;
            // Precondition: the listener must be a CircleShape whose target is an
            // IconSettingsPage. Any other listener makes the casts throw ClassCastException, and
            // with no listener set the target access throws NullPointerException.
            CircleShape listener = (CircleShape) paddingListener;
            Launcher.instance.iconPadding = v;
            // Redraw the icons of the settings preview with the new padding
            ViewGroup group = ((IconSettingsPage) listener.target).previewView;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                // Only icon views are invalidated, so they redraw with the new
                // Launcher.instance.iconPadding; other children of the preview are left untouched.
                if (child instanceof AppIconView || child instanceof AppItemView) {
                    child.invalidate();
                }
            }
            invalidate();
        }
    }
}
