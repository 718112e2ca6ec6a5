/*
 * Draws the bitmap, stretched into the rectangle from (0, 0) to imageWidth by imageHeight.
 */
package weather.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws a bitmap scaled to imageWidth by imageHeight (the wallpaper preview).
 */
public final class ScaledImageView extends View {
    public Bitmap bitmap;
    public int imageWidth;
    public int imageHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Rect target = new Rect();

    public ScaledImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so a null or recycled bitmap draws nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            target.set(0, 0, imageWidth, imageHeight);
            // A null source rect takes the whole bitmap, scaled into target.
            canvas.drawBitmap(bitmap, null, target, paint);
        }
    }
}
