/*
 * Draws a two-option radio control that lets the user pick grid or list layout, and marks the
 * option matching the stored list type. The creating code must assign the paint, bounds, context
 * and both text paints before the first draw, because onDraw reads them and this class never
 * creates them. setListType stores the choice and requests a redraw. The listener is only stored
 * here.
 */
package app.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import app.geometry.TrigUtils;
import app.paint.PaintUtils;

import com.google.android.gms.common.api.DrawState;

import alvaria.scifi.nextronlauncher.R;

public final class ListTypeToggle extends View {

    public Paint paint;
    public RectF bounds;
    public Context context;
    public float rowHeight;
    public float radius;
    public float spacing;
    public int padding;
    public float margin;
    public TextPaint titlePaint;
    public TextPaint subtitlePaint;
    /**
     * Selects the filled dot: exactly "GRID_TYPE" marks the first option, and any other value
     * marks the second.
     */
    public String listType;
    
    public ViewTypeListener listTypeListener;

    public ListTypeToggle(Context context) {
        super(context);
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        padding = (int) (0.05f * getWidth());
        rowHeight = 1.7f * padding;
        radius = 0.5f * padding;
        bounds.set(0.5f * padding, rowHeight, getWidth() - 0.5f * padding, rowHeight + radius * 3);
        PaintUtils.applyColor(PaintUtils.applyStyle(paint, Paint.Style.STROKE, "#"), DrawState.textColor, paint);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        PaintUtils.applyTextColor(new StringBuilder("#"), DrawState.textColor, titlePaint);
        canvas.drawText(context.getResources().getString(R.string.all_apps_type), 0, bounds.centerY() - radius*3.2f, titlePaint);
        subtitlePaint.setColor(Color.parseColor("#" + DrawState.textColor));

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.left), bounds.centerY(), radius, paint);
        canvas.drawText(context.getResources().getString(R.string.grid_type), TrigUtils.fractionOffset(bounds, 2, bounds.left)+radius*1.5f, bounds.centerY() + subtitlePaint.descent(), subtitlePaint);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.centerX()), bounds.centerY(), radius, paint);
        canvas.drawText(context.getResources().getString(R.string.list_type), TrigUtils.fractionOffset(bounds, 2, bounds.centerX())+radius*1.5f, bounds.centerY() + subtitlePaint.descent(), subtitlePaint);

        // Both outline circles are drawn first. A filled circle of half the radius is then added
        // inside the chosen one, so only one option ever looks selected.
        if (listType.equals("GRID_TYPE")){
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.left), bounds.centerY(), radius*0.5f, paint);
        }else{
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(TrigUtils.fractionOffset(bounds, 2, bounds.centerX()), bounds.centerY(), radius*0.5f, paint);
        }
    }

    public void setListType(String listType){
        this.listType = listType;
        invalidate();
    }

    public void setOnListTypeChangeListener(ViewTypeListener listener){
        this.listTypeListener = listener;
    }
}
