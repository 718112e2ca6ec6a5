/*
 * Draws the same five-stop slider layout as a padding picker: a touch x position snaps to padding
 * values 0, 0.15, 0.3, 0.45 or 0.6, while the stops are labelled 0% to 40%. onDraw sets the
 * geometry fields that setPointerSelected later reads, so snapping follows the last drawn width.
 * setValue vibrates and redraws only on a change, whereas setIconPaddingValue just assigns the
 * field. The pointer is placed by exact float comparison against the same literals that setValue
 * receives.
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

public final class IconPaddingSlider extends View {

    public int margin;
    public float top;
    public RectF track;
    public Paint linePaint;
    public float tickHalfHeight;
    public float pointerRadius;
    public TextPaint labelPaint;
    public TextPaint titlePaint;
    /**
     * Selected padding, matched by exact equality in onDraw; a value such as 0.1 passed to
     * setIconPaddingValue matches no stop, and the pointer is drawn at x 0.
     */
    public float paddingValue;
    public PaddingChangeListener listener;
    public Context context;

    public IconPaddingSlider(Context context)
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
        // The windows follow the grid slider: the first runs from margin left of the track to the
        // 0.125 fraction point, and the others cover that fraction either side of each tick.
        // Touches matching no window give 0.
        if(f1 > left - (float)margin && f1 < PaintUtils.addWidthFraction(track, 0.125F, left))
        {
            setValue(0.0F);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.25F, track.left)) && f1 < PaintUtils.addWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.25F, track.left)))
        {
            setValue(0.15F);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.5F, track.left)) && f1 < PaintUtils.addWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.5F, track.left)))
        {
            setValue(0.3F);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.75F, track.left)) && f1 < PaintUtils.addWidthFraction(track, 0.125F, PaintUtils.addWidthFraction(track, 0.75F, track.left)))
        {
            setValue(0.45F);
        } else
        if(f1 > PaintUtils.subtractWidthFraction(track, 0.125F, track.width() + track.left) && f1 < (track.width() + track.left) + (float)margin)
        {
            setValue(0.6F);
        } else
        if(f1 > track.width() + track.left + (float)margin)
        {
            setValue(0.6F);
        } else
        {
            setValue(0.0F);
        }
    }

    /**
     * Static entry point that forwards a caller-supplied touch x coordinate to the private
     * snapping method.
     */
    public static void handlePointer(IconPaddingSlider slider, float f1)
    {
        slider.setPointerSelected(f1);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // For a width of 720, margin is 36, top 61.2 and pointerRadius 18. The track spans x 36 to
        // 684 and y 61.2 to 115.2 with centerY 88.2, and tickHalfHeight is 9.
        margin = (int)((float)getWidth() * 0.05F);
        top = (float)margin * 1.7F;
        pointerRadius = (float)margin * 0.5F;
        track.set(margin, top, getWidth() - margin, pointerRadius * 3F + top);
        float f1 = pointerRadius;
        tickHalfHeight = f1 * 0.5F;
        Paint paint = linePaint;
        Paint.Style style = Paint.Style.STROKE;
        PaintUtils.applyColor(PaintUtils.applyStyle(paint, style, "#"), DrawState.textColor, paint);
        canvas.drawLine(track.left, track.centerY(), track.right, track.centerY(), paint);
        PaintUtils.applyColor(new StringBuilder("#"), DrawState.textColor, paint);
        canvas.drawLine(track.left, track.centerY() - tickHalfHeight, track.left, track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY() - tickHalfHeight, PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY() + tickHalfHeight, paint);
        canvas.drawLine(track.right, track.centerY() - tickHalfHeight, track.right, track.centerY() + tickHalfHeight, paint);
        PaintUtils.applyColor(PaintUtils.applyStyle(paint, Paint.Style.FILL, "#"), DrawState.textColor, paint);
        // Exact float equality works here only because setValue stores the very literals tested
        // below.
        if(paddingValue == 0.0F)
        {
            canvas.drawCircle(track.left, track.centerY(), pointerRadius, paint);
        } else
        if(paddingValue == 0.15F)
        {
            canvas.drawCircle(PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY(), pointerRadius, paint);
        } else
        if(paddingValue == 0.3F)
        {
            canvas.drawCircle(PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY(), pointerRadius, paint);
        } else
        if(paddingValue == 0.45F)
        {
            canvas.drawCircle(PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY(), pointerRadius, paint);
        } else
        if(paddingValue == 0.6F)
        {
            canvas.drawCircle(track.right, track.centerY(), pointerRadius, paint);
        } else
        {
            canvas.drawCircle(0.0F, track.centerY(), pointerRadius, paint);
        }
        TextPaint textpaint = titlePaint;
        textpaint.setTextAlign(Paint.Align.LEFT);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("#");
        PaintUtils.applyTextColor(sb2, DrawState.textColor, textpaint);
        // The title is 57.6 px above the centre in the width-720 example, at y 30.6, drawn from x
        // 0.
        canvas.drawText(context.getResources().getString(R.string.icon_padding), 0.0F, track.centerY() - pointerRadius * 3.2F, textpaint);
        TextPaint textpaint1 = labelPaint;
        StringBuilder sb3 = new StringBuilder();
        sb3.append("#");
        PaintUtils.applyTextColor(sb3, DrawState.textColor, textpaint1);
        // Labels sit pointerRadius * 3 below the centre, at y 142.2 in the width-720 example, at
        // the same x positions as the ticks.
        canvas.drawText("0%", track.left, track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("10%", PaintUtils.addWidthFraction(track, 0.25F, track.left), track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("20%", PaintUtils.addWidthFraction(track, 0.5F, track.left), track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("30%", PaintUtils.addWidthFraction(track, 0.75F, track.left), track.centerY() + pointerRadius * 3F, textpaint1);
        canvas.drawText("40%", track.left + track.width(), track.centerY() + pointerRadius * 3F, textpaint1);
    }

    /**
     * Assigns without vibration and without invalidate, so the pointer moves only when the view is
     * next drawn for another reason.
     */
    public void setIconPaddingValue(float f)
    {
        paddingValue = f;
    }

    public void setOnIconPaddingChange(PaddingChangeListener changeListener)
    {
        listener = changeListener;
    }

    public void setValue(float f)
    {
        // Repeated selection of the same stop neither vibrates nor redraws.
        if(paddingValue != f)
        {
            LauncherUtils.vibrate(this);
            paddingValue = f;
            invalidate();
        }
    }
}
