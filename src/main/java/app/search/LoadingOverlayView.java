/*
 * A full-size overlay that tints its area with translucent black and draws a centred, localized
 * loading label using the paint set by AppDrawerSearch.
 */
package app.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import alvaria.scifi.nextronlauncher.R;

public final class LoadingOverlayView extends View {

    public TextPaint paint;
    public Context context;
    public int loadingTextSize;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#26000000"));
        // A tenth of the width, used only to move the baseline down by half that amount; the text
        // size itself comes from the paint.
        loadingTextSize = getWidth() * 10 / 100;
        String loading = context.getResources().getString(R.string.loading) + "..";
        canvas.drawText(loading, getWidth() / 2, getHeight() / 2 + loadingTextSize / 2 + (paint.descent() - paint.ascent()) / 2 - paint.descent(), paint);
    }

    public LoadingOverlayView(Context context) {
        super(context);
    }
}
