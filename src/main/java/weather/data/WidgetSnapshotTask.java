/*
 * Renders a pattern preview into a rounded bitmap off the UI thread and stores it in a shared LRU
 * cache keyed by a string. doInBackground builds a PaletteView from the number before the key's
 * first underscore and draws it with renderWidgetBitmap. onPostExecute caches a non-null result
 * when the key is absent, then signals the callback. Any exception while building or drawing is
 * swallowed, leaving a null result that neither caches nor calls back.
 */
package weather.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;
import android.widget.RelativeLayout;

import app.image.ImageCallback;
import app.cache.BitmapCacheHolder;
import app.drawing.PaletteView;
import app.util.compat.CompatUtils;

public final class WidgetSnapshotTask extends AsyncTask {

    public Bitmap bitmap = null;

    public final Context context;

    public final int height;

    public String iconKey;

    public final BitmapCacheHolder iconCache;

    public final ImageCallback callback;

    public final String themeColor;

    public final int width;

    public WidgetSnapshotTask(ImageCallback cb, int w, int h, Context ctx, Activity act, String themeColor) {
        this.callback = cb;
        // The first task creates the shared cache holder, so every task afterwards uses the same
        // instance.
        if (BitmapCacheHolder.instance == null) {
            BitmapCacheHolder.instance = new BitmapCacheHolder();
        }
        this.iconCache = BitmapCacheHolder.instance;
        this.width = w;
        this.height = h;
        this.context = ctx;
        this.themeColor = themeColor;
    }

    /** Draws the view into a rounded, outlined bitmap of the given size. */
    public static Bitmap renderWidgetBitmap(PaletteView patternView, int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);

        patternView.setDrawingCacheEnabled(true);
        // Exact specs force the view to the bitmap size; without measure and layout the view has
        // no size and its drawing cache would hold nothing.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY);
        patternView.measure(widthSpec, heightSpec);
        patternView.layout(0, 0, patternView.getMeasuredWidth(), patternView.getMeasuredHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, w, h);
        RectF bounds = new RectF(rect);
        // The corner radius scales with width: a bitmap 280 px wide gets a radius of 20.
        float radius = (float) w / 14.0F;
        paint.setAntiAlias(true);
        paint.setColor(-1);

        // This opaque white shape acts as a mask: the SRC_IN draw below keeps the view's pixels
        // only inside it, which rounds the corners.
        canvas.drawRoundRect(bounds, radius, radius, paint);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(patternView.getDrawingCache(), rect, rect, paint);
        // SRC_IN is still set, so the 4-px white outline shows only where the canvas already has
        // alpha, which keeps it inside the rounded edge.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4F);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        return bmp;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String key = ((String[]) params)[0];
        iconKey = key;
        int targetHeight = height;
        int targetWidth = width;
        Bitmap cachedBitmap;
        if (key != null) {
            cachedBitmap = (Bitmap) ((LruCache) iconCache.cache).get(key);
        } else {
            cachedBitmap = null;
        }
        if (cachedBitmap == null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 0;
            try {
                // A key such as "12_dark" selects pattern 12; a null key or a non-numeric prefix
                // throws here and is caught, returning null.
                PaletteView patternView = CompatUtils.createPattern(Integer.parseInt(key.split("_")[0]), context, width, height, themeColor, true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
                patternView.setLayoutParams(layoutParams);
                patternView.setBackgroundColor(Color.TRANSPARENT);
                bitmap = renderWidgetBitmap(patternView, targetWidth, targetHeight);
                return bitmap;
            } catch (Exception ignored) {
            }
        }
        return bitmap;
    }

    @Override
    public final void onPostExecute(Object result) {
        Bitmap resultBitmap = (Bitmap) result;
        super.onPostExecute(resultBitmap);

        if (resultBitmap != null) {
            String key = iconKey;
            BitmapCacheHolder holder = iconCache;
            LruCache lruCache = (LruCache) holder.cache;
            // An existing entry is kept, so when two tasks finish for one key, only the first
            // finished bitmap is stored.
            if (lruCache != null && lruCache.get(key) == null) {
                ((LruCache) holder.cache).put(key, resultBitmap);
            }

            if (callback != null) {
                // The callback receives no bitmap, and it runs only when a bitmap was produced.
                callback.onBitmapReady();
            }
        }

    }
}
