/*
 * Draws a five-stop slider for the icon shape size and applies the stop the user picks to the
 * launcher. Stops 0 to 4 stand for sizes 0, 4, 8, 12 and 16. setIconShapeValue maps a stored size
 * to its stop and does nothing else. setValue maps a stop back to a size, writes it to
 * Launcher.instance, recalculates layout sizes and re-lays out the dock preview of the owning
 * IconSettingsPage. onDraw recomputes the track geometry from the view width on every draw.
 * setPointerSelected reads that geometry, so a touch is only mapped to a stop after at least one
 * draw has run.
 */
package app.ixtevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.google.android.gms.common.api.DrawState;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import app.paint.PaintUtils;

public final class IconShapeSlider extends View {
    public Paint linePaint;
    /**
     * Five percent of the width, set in onDraw. It is the track's side margin and also the extra
     * touch margin past each end of the track.
     */
    public int gapSize;
    public Context context;
    public RectF trackRect;
    public float trackTop;
    public float tickOffset;
    public float circleRadius;
    /**
     * The selected stop, 0 to 4. Any other value draws the knob at x 0.
     */
    public int iconShape;
    public TextPaint labelPaint, percentPaint;
    public IconPaddingListener paddingListener;

    public IconShapeSlider(final Context context) {
        super(context);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Worked example for width 400: gap 20, trackTop 34, radius 10, trackRect (20, 34, 380,
        // 64), centerY 49 and tickOffset 5.
        gapSize = (int) (getWidth() * 0.05f);
        trackTop = gapSize * 1.7f;
        circleRadius = gapSize * 0.5f;
        trackRect.set(gapSize, trackTop, getWidth() - gapSize,
                trackTop + circleRadius * 3.0f);
        tickOffset = circleRadius * 0.5f;
        PaintUtils.setPaintColor(PaintUtils.withStyle(linePaint, Paint.Style.STROKE, "#"), DrawState.textColor, this.linePaint);
        // Draws the track line across the vertical center, then ticks reaching tickOffset above
        // and below it at the positions labelled 0%, 25%, 50%, 75% and 100%.
        canvas.drawLine(this.trackRect.left, this.trackRect.centerY(), this.trackRect.right, this.trackRect.centerY(),
                this.linePaint);
        PaintUtils.setPaintColor(new StringBuilder("#"), DrawState.textColor, this.linePaint);
        canvas.drawLine(this.trackRect.left, this.trackRect.centerY() - this.tickOffset, this.trackRect.left,
                this.trackRect.centerY() + this.tickOffset, this.linePaint);
        canvas.drawLine(PaintUtils.fractionX(this.trackRect, 0.25f, this.trackRect.left),
                this.trackRect.centerY() - this.tickOffset,
                PaintUtils.fractionX(this.trackRect, 0.25f, this.trackRect.left),
                this.trackRect.centerY() + this.tickOffset, this.linePaint);
        canvas.drawLine(PaintUtils.fractionX(this.trackRect, 0.5f, this.trackRect.left),
                this.trackRect.centerY() - this.tickOffset,
                PaintUtils.fractionX(this.trackRect, 0.5f, this.trackRect.left),
                this.trackRect.centerY() + this.tickOffset, this.linePaint);
        canvas.drawLine(PaintUtils.fractionX(this.trackRect, 0.75f, this.trackRect.left),
                this.trackRect.centerY() - this.tickOffset,
                PaintUtils.fractionX(this.trackRect, 0.75f, this.trackRect.left),
                this.trackRect.centerY() + this.tickOffset, this.linePaint);
        canvas.drawLine(this.trackRect.right, this.trackRect.centerY() - this.tickOffset, this.trackRect.right,
                this.trackRect.centerY() + this.tickOffset, this.linePaint);
        PaintUtils.setPaintColor(PaintUtils.withStyle(linePaint, Paint.Style.FILL, "#")
                , DrawState.textColor, this.linePaint);
        // Draws the filled knob on the tick of the current stop.
        switch (this.iconShape) {
            case 1:
                canvas.drawCircle(PaintUtils.fractionX(this.trackRect, 0.25f, this.trackRect.left),
                        this.trackRect.centerY(), this.circleRadius, this.linePaint);
                break;
            case 2:
                canvas.drawCircle(PaintUtils.fractionX(this.trackRect, 0.5f, this.trackRect.left),
                        this.trackRect.centerY(), this.circleRadius, this.linePaint);
                break;
            case 3:
                canvas.drawCircle(PaintUtils.fractionX(this.trackRect, 0.75f, this.trackRect.left),
                        this.trackRect.centerY(), this.circleRadius, this.linePaint);
                break;
            case 4:
                canvas.drawCircle(this.trackRect.right, this.trackRect.centerY(), this.circleRadius, this.linePaint);
                break;
            case 0:
                canvas.drawCircle(this.trackRect.left, this.trackRect.centerY(), this.circleRadius, this.linePaint);
                break;
            default:
                canvas.drawCircle(0, this.trackRect.centerY(), this.circleRadius, this.linePaint);
                break;
        }
        this.labelPaint.setTextAlign(Paint.Align.LEFT);
        PaintUtils.setTextColor(new StringBuilder("#"), DrawState.textColor, labelPaint);
        // The title is drawn from x 0, 3.2 radii above the track center; in the width-400 example
        // its baseline is at y 17.
        canvas.drawText(context.getResources().getString(R.string.icon_shape_size), 0, this.trackRect.centerY()
                - (this.circleRadius * 3.2f), this.labelPaint);
        PaintUtils.setTextColor(new StringBuilder("#"), DrawState.textColor, percentPaint);
        // Percent labels sit 3 radii below the center, at y 79 in the width-400 example.
        canvas.drawText("0%", this.trackRect.left, this.trackRect.centerY() + (this.circleRadius * 3.0f),
                this.percentPaint);
        canvas.drawText("25%", PaintUtils.fractionX(this.trackRect, 0.25f, this.trackRect.left),
                this.trackRect.centerY() + (this.circleRadius * 3.0f), this.percentPaint);
        canvas.drawText("50%", PaintUtils.fractionX(this.trackRect, 0.5f, this.trackRect.left),
                this.trackRect.centerY() + (this.circleRadius * 3.0f), this.percentPaint);
        canvas.drawText("75%", PaintUtils.fractionX(this.trackRect, 0.75f, this.trackRect.left),
                this.trackRect.centerY() + (this.circleRadius * 3.0f), this.percentPaint);
        canvas.drawText("100%", this.trackRect.left + this.trackRect.width(),
                this.trackRect.centerY() + (this.circleRadius * 3.0f), this.percentPaint);
    }

    /**
     * Sizes other than 0, 4, 8, 12 and 16 leave iconShape unchanged. Unlike setValue, this method
     * does not redraw, vibrate or touch the launcher.
     */
    public void setIconShapeValue(final int iconShapeSize) {
        switch (iconShapeSize) {
            case 8:
                iconShape = 2;
                break;
            case 12:
                iconShape = 3;
                break;
            case 16:
                iconShape = 4;
                break;
            case 4:
                iconShape = 1;
                break;
            case 0:
                iconShape = 0;
                break;
        }
    }

    public void setOnIconPaddingChange(final IconPaddingListener i) {
        paddingListener = i;
    }

    public void setValue(final int iconShape) {
        // Calling again with the current stop does nothing, so it gives no repeat vibration or
        // relayout.
        if (this.iconShape != iconShape) {
            LauncherUtils.vibrate(this);
            this.iconShape = iconShape;
            // paddingListener must be set and must be an AppNameSettingsHandler, or this cast or
            // the page lookup below fails.
            final AppNameSettingsHandler listener = (AppNameSettingsHandler) paddingListener;
            switch (iconShape) {
                case 1:
                    Launcher.instance.iconShapeSize = 4;
                    break;
                case 2:
                    Launcher.instance.iconShapeSize = 8;
                    break;
                case 3:
                    Launcher.instance.iconShapeSize = 12;
                    break;
                case 4:
                    Launcher.instance.iconShapeSize = 16;
                    break;
                case 0:
                    Launcher.instance.iconShapeSize = 0;
                    break;
                default:
                    break;
            }
            // This runs before cellSize and dockHeight are read below, so the preview is laid out
            // with values read after the recalculation.
            Launcher.instance.calculateLayoutSizes();
            // Re-lay out the dock preview with the new icon size
            final IconSettingsPage page = listener.owner;
            final DockLayout dockLayout = page.previewView;
            final int columnCount = Launcher.instance.getDockColumnCount();
            final Launcher launcher = Launcher.instance;
            // The preview gets half a cell of padding on each side; a cellSize of 120 gives 60
            // left and 60 right.
            final int sidePadding = launcher.cellSize / 2;
            dockLayout.layoutItems(columnCount, sidePadding, sidePadding, launcher.dockHeight, page.previewApps);
            // Redraws the knob at the new stop.
            invalidate();
        }
    }

    /**
     * A static entry point so code outside the class can map a touch x to a stop through the
     * private method.
     */
    public static void selectPointer(final IconShapeSlider iconShapeSlider, final float previousTouchX) {
        iconShapeSlider.setPointerSelected(previousTouchX);
    }

    private void setPointerSelected(final float previousTouchX) {
        // Each stop has a hit window built with 0.125 track fractions around its tick. The first
        // window starts one gap left of the track, and the last one ends one gap right of it.
        if (previousTouchX > this.trackRect.left - this.gapSize && previousTouchX < PaintUtils.fractionX(this.trackRect, 0.125f,
                        this.trackRect.left)) {
            setValue(0);
        } else if (previousTouchX > PaintUtils.fractionXOffset(this.trackRect, 0.125f,
                PaintUtils.fractionX(this.trackRect, 0.25f, this.trackRect.left))
                && previousTouchX < PaintUtils.fractionX(this.trackRect, 0.125f,
                PaintUtils.fractionX(this.trackRect, 0.25f, this.trackRect.left))) {
            setValue(1);
        } else if (previousTouchX > PaintUtils.fractionXOffset(this.trackRect, 0.125f,
                PaintUtils.fractionX(this.trackRect, 0.5f, this.trackRect.left))
                && previousTouchX < PaintUtils.fractionX(this.trackRect, 0.125f,
                PaintUtils.fractionX(this.trackRect, 0.5f, this.trackRect.left))) {
            setValue(2);
        } else if (previousTouchX > PaintUtils.fractionXOffset(this.trackRect, 0.125f,
                PaintUtils.fractionX(this.trackRect, 0.75f, this.trackRect.left))
                && previousTouchX < PaintUtils.fractionX(this.trackRect, 0.125f,
                PaintUtils.fractionX(this.trackRect, 0.75f, this.trackRect.left))) {
            setValue(3);
        } else if (previousTouchX > PaintUtils.fractionXOffset(this.trackRect, 0.125f,
                this.trackRect.left + this.trackRect.width())
                && previousTouchX < this.trackRect.left + this.trackRect.width() + this.gapSize) {
            setValue(4);
        } else if (previousTouchX > this.trackRect.left + this.trackRect.width() + this.gapSize) {
            setValue(4);
        } else {
            // Every other touch selects stop 0: one left of the first window, one in a space
            // between windows, or one exactly on a window edge, because the comparisons are
            // strict.
            setValue(0);
        }
    }
}
