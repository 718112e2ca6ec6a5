/*
 * Draws a panel frame that is open at the bottom: a thick stroke in the colorId colour runs up the
 * left edge, across the top and down the right, then a black fill is laid over the interior. Both
 * paths share the frame paint and its rounded corners, and every inset scales with the view width.
 */
package app.iconpack.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import app.paint.PaintUtils;

import alvaria.scifi.nextronlauncher.Launcher;

public final class TabFrameView extends RelativeLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String colorId;
    public final float radius;
    public final Paint frame;
    public final Path framePath;
    public final CornerPathEffect cornerPathEffect;
    public final RectF rect = new RectF();

    public TabFrameView(Launcher launcher, String colorId, int size) {
        super(launcher);
        this.colorId = colorId;
        this.radius = size * 0.13f;
        this.frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.framePath = new Path();
        // A size of 200 gives 20 px corner rounding on every path drawn with frame.
        this.cornerPathEffect = new CornerPathEffect(size / 10f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // This is integer division, so widths under 60 give 0, which Android draws as a hairline
        // stroke.
        int strokeWidth = width/60;
        if (width != 0 && height != 0) {

            Paint fillPaint = frame;
            PaintUtils.applyColor(PaintUtils.beginColor(fillPaint, Paint.Style.STROKE, "#"), colorId, fillPaint);

            Path path = framePath;
            path.reset();
            frame.setPathEffect(cornerPathEffect);
            frame.setStrokeWidth(strokeWidth*3);
            path.moveTo(strokeWidth*2, height);
            path.lineTo(strokeWidth*2, strokeWidth*2);
            path.lineTo(width-strokeWidth*2, strokeWidth*2);
            path.lineTo(width-strokeWidth*2, height);
            canvas.drawPath(path, frame);
            path.reset();

            // With width 600, strokeWidth is 10: the stroke above is centred 20 px in and is 30 px
            // wide, spanning 5 to 35 px. This fill starts 30 px in, covering the stroke's inner 5
            // px and leaving a 25 px coloured band.
            path.moveTo((strokeWidth*6)/2f, height);
            path.lineTo((strokeWidth*6)/2f, (strokeWidth*6)/2f);
            path.lineTo(width-(strokeWidth*6)/2f, (strokeWidth*6)/2f);
            path.lineTo(width-(strokeWidth*6)/2f, height);

            frame.setStyle(Paint.Style.FILL);
            frame.setColor(Color.BLACK);

            canvas.drawPath(path, frame);

            frame.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.parseColor("#000000"));
            rect.set(2, 2, radius - 2, radius - 2);
        }
    }
}
