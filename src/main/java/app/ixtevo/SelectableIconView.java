/*
 * Draws a tile that previews one icon shape, fixed in the constructor, and shows a check mark when
 * it is selected. onDraw derives an inner box from the view size and draws the shape in it through
 * IconRenderer. For type 4 it instead draws a gray outlined box labelled with the none string.
 * When selected is true, it also draws the tinted check drawable centered in the space below that
 * box.
 */
package app.ixtevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.common.api.DrawState;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import app.paint.PaintUtils;
import launcher.iconrender.IconRenderer;
import androidx.core.content.res.ResourcesCompat;
import iconstate.IconDrawState;

public final class SelectableIconView extends View {
    public final Context context;
    public boolean selected = false;
    public final RectF boundsRect;
    public final IconDrawState shapeState;
    public float boxSize;
    public final int iconShape;
    public final Drawable checkIcon;
    public final Paint fillPaint;
    public float checkSize;
    public final TextPaint textPaint;

    public SelectableIconView(final Launcher context, final int type) {
        super(context);
        this.context = context;
        shapeState = new IconDrawState();
        shapeState.bounds = new RectF();
        shapeState.path = new Path();
        this.iconShape = type;
        boundsRect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Converts 11 dp to pixels; at a density of 2 this gives 22 px.
        final int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics());
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        checkIcon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.right_check, null);
        if (checkIcon != null) {
            // Multiplying by gray darkens the check drawable.
            checkIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void setSelected(final boolean selected) {
        // Invalidates so the check appears or disappears on the next draw.
        this.selected = selected;
        invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Resets the style to fill because the type 4 branch switches this paint to stroke. Since
        // iconShape is final, each view always takes the same branch.
        fillPaint.setStyle(Paint.Style.FILL);
        // For a 200 by 200 view: boxSize 90 and bounds (45, 22.5, 155, 132.5), so the box is
        // centered horizontally.
        boxSize = getWidth() - (getWidth() * 0.55f);
        boundsRect.set(boxSize / 2.0f, boxSize / 4.0f,
                boxSize / 2.0f + getWidth() * 0.55f,
                boxSize / 4.0f + getHeight() * 0.55f);
        if (iconShape == 4) {
            fillPaint.setColor(Color.GRAY);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(5.0f);
            canvas.drawRect(boundsRect, fillPaint);
            PaintUtils.setTextColor(new StringBuilder("#"), DrawState.textColor, textPaint);
            final String name = context.getResources().getString(R.string.none);
            canvas.drawText(name, boundsRect.centerX(), boundsRect.centerY() + textPaint.descent(), textPaint);
        } else {
            IconRenderer.drawIcon(iconShape, canvas, boundsRect, fillPaint, shapeState);
        }
        if (selected) {
            checkSize = boxSize * 0.5f;
            canvas.save();
            // In the 200 by 200 example the check is 45 px and is placed at (77.5, 143.75),
            // centered under the box in the remaining height.
            canvas.translate(boundsRect.centerX() - checkSize / 2.0f,
                    boundsRect.bottom + (getHeight() - boundsRect.bottom) / 2.0f - checkSize / 2.0f);
            checkIcon.setBounds(0, 0, (int) checkSize, (int) checkSize);
            checkIcon.draw(canvas);
            canvas.restore();
        }
    }
}
