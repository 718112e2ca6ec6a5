/*
 * Draws a horizontal settings slider with five evenly spaced stops labelled 4 to 8, and turns a
 * touch x position into a grid column count. onDraw recomputes margin, track and pointer size from
 * the view width on every draw. setPointerSelected reads those same fields, so touch snapping
 * follows the last drawn layout; before the first draw it sees a zero margin and an all-zero
 * track. A chosen stop goes through setValue, which vibrates and redraws only when the count
 * changes, while setColumnCount assigns silently.
 */
package app.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.google.android.gms.common.api.DrawState;

import app.paint.PaintUtils;

import weather.data.LauncherUtils;

import alvaria.scifi.nextronlauncher.R;

public final class GridColumnSlider extends View {

    /**
     * Five percent of the view width in pixels, set in onDraw; it also widens the touch zones of
     * the end stops past both ends of the track.
     */
    public int margin;
    public float top;
    public RectF track;
    public Paint linePaint;
    public float tickHalfHeight;
    public float pointerRadius;
    public TextPaint labelPaint;
    public TextPaint titlePaint;
    /**
     * Current column count; onDraw places the pointer only for 4 to 8, so the initial 0, or any
     * other value, draws it at x 0.
     */
    public int columns;
    public ColumnSettings listener;
    public Context context;

    public GridColumnSlider(Context context)
    {
        super(context);
        this.context = context;
        track = new RectF();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    // Snaps the touched x position to one of the five stops on the track.
    private void setPointerSelected(float f1)
    {
        float left = track.left;
        // The first stop takes touches from margin left of the track up to the point
        // PaintUtils.addWidthFraction gives for 0.125. Each middle stop takes the 0.125 fraction
        // on either side of its tick. A touch matching no window falls to the final else and
        // selects 4.
        if(f1 > left - (float)margin && f1 < PaintUtils.addWidthFraction(track, 0.125F, left))
        {
            setValue(4);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.25F, track.left)) && f1 < PaintUtils.addWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.25F, track.left)))
        {
            setValue(5);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.5F, track.left)) && f1 < PaintUtils.addWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.5F, track.left)))
        {
            setValue(6);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.75F, track.left)) && f1 < PaintUtils.addWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.75F, track.left)))
        {
            setValue(7);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, track.width() + track.left) && f1 < (track.width() + track.left) + (float)margin)
        {
            setValue(8);
        } else
        if(f1 > track.width() + track.left + (float)margin)
        {
            setValue(8);
        } else
        {
            setValue(4);
        }
    }

    /**
     * Static entry point that forwards a touch x coordinate, supplied by the caller, to the
     * private snapping method.
     */
    public static void handlePointer(GridColumnSlider slider, float f1)
    {
        slider.setPointerSelected(f1);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Layout scales with the width: for a width of 1000, margin is 50, top 85 and
        // pointerRadius 25. The track spans x 50 to 950 and y 85 to 160 with centerY 122.5, and
        // tickHalfHeight is 12.5.
        margin = (int)((float)getWidth() * 0.05F);
        top = (float)margin * 1.7F;
        pointerRadius = (float)margin * 0.5F;
        track.set(margin, top, getWidth() - margin, pointerRadius * 3F + top);
        float f1 = pointerRadius;
        tickHalfHeight = f1 * 0.5F;
        Paint paint = linePaint;
        Paint.Style style = Paint.Style.STROKE;
        // Stroke style and the DrawState.textColor colour are used for the base line and the five
        // tick marks drawn below.
        PaintUtils.applyColor(PaintUtils.applyStyle(paint, style, "#"), DrawState.textColor, paint);
        canvas.drawLine(track.left, track.centerY(), track.right, track.centerY(), paint);
        PaintUtils.applyColor(new StringBuilder("#"), DrawState.textColor, paint);
        canvas.drawLine(track.left, track.centerY() - tickHalfHeight, track.left, track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(track.right, track.centerY() - tickHalfHeight, track.right, track.centerY() + tickHalfHeight, paint);
        // The same paint is switched to fill so the pointer is drawn as a solid circle.
        PaintUtils.applyColor(PaintUtils.applyStyle(paint, Paint.Style.FILL, "#"), DrawState.textColor, paint);
        // The pointer sits on the tick matching columns, using the same five x positions as the
        // ticks and labels.
        switch(columns) {
            case 4:
                canvas.drawCircle(track.left, track.centerY(), pointerRadius, paint);
                break;
            case 5:
                canvas.drawCircle(PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY(), pointerRadius, paint);
                break;
            case 6:
                canvas.drawCircle(PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY(), pointerRadius, paint);
                break;
            case 7:
                canvas.drawCircle(PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY(), pointerRadius, paint);
                break;
            case 8:
                canvas.drawCircle(track.right, track.centerY(), pointerRadius, paint);
                break;
            default:
                canvas.drawCircle(0.0F, track.centerY(), pointerRadius, paint);
                break;
        }
        TextPaint textpaint = titlePaint;
        textpaint.setTextAlign(Paint.Align.LEFT);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("#");
        PaintUtils.applyTextColor(sb2, DrawState.textColor, textpaint);
        // The title baseline is pointerRadius * 3.2 above the track centre, 80 px in the
        // width-1000 example, which puts it at y 42.5, left aligned from x 0.
        canvas.drawText(context.getResources().getString(R.string.grid_columns), 0.0F, track.centerY() - pointerRadius * 3.2F, textpaint);
        TextPaint textpaint1 = labelPaint;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("#");
        PaintUtils.applyTextColor(sb3, DrawState.textColor, textpaint1);
        // Value labels sit pointerRadius * 3 below the centre, at y 197.5 in the width-1000
        // example. Their alignment is whatever labelPaint holds, since only titlePaint is set to
        // left here.
        canvas.drawText("4", track.left, track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("5", PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("6", PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("7", PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("8", track.left + track.width(), track.centerY() + pointerRadius * 3F, textpaint1);
    }

    /**
     * Unlike setValue, this assigns even when the value is unchanged, gives no vibration and
     * always requests a redraw.
     */
    public void setColumnCount(int i)
    {
        columns = i;
        invalidate();
    }

    public void setValue(int i)
    {
        // Unchanged values are ignored, so repeated selection of the same stop neither vibrates
        // nor redraws.
        if(columns != i)
        {
            LauncherUtils.vibrate(this);
            columns = i;
            invalidate();
        }
    }

    public void setonAllAppsIconGridColChange(ColumnSettings changeListener)
    {
        listener = changeListener;
    }
}
