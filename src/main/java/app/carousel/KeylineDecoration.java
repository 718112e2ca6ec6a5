/*
 * Draws one line over a RecyclerView for each entry in keylines, using a CarouselLayoutManager to
 * place it. For each entry it first sets the paint colour, then chooses the line's axis from the
 * manager's E0(). When E0() is true the line runs down x = 0; otherwise it runs across y = 0. Both
 * ends come from the manager's q helper and that helper's c object. One Paint is built in the
 * constructor and reused, and c resets its stroke width and colour on every call.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import h1.p0_2;
import h1.s0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.carousel.c_2;
import app.carousel.f_2;

import alvaria.scifi.nextronlauncher.R;

public final class KeylineDecoration extends p0_2 {
    public final Paint linePaint;

    public final List keylines;

    public KeylineDecoration() {
        List list;
        Paint paint = new Paint();
        this.linePaint = paint;
        // The list is wrapped as unmodifiable, so calling add or remove through this field throws
        // UnsupportedOperationException.
        list = Collections.unmodifiableList(new ArrayList());
        this.keylines = list;
        paint.setStrokeWidth(5.0f);
        // This colour and the 5.0f stroke width last only until the first call to c, which
        // replaces both.
        paint.setColor(-65281);
    }

    @Override
    public final void c(Canvas canvas, RecyclerView recyclerView) {
        Paint paint = this.linePaint;
        // The width is read again from the dimension resource on every draw, in pixels, so it
        // follows the current resources.
        paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (f_2 carouselChild : (List<f_2>) this.keylines) {
            carouselChild.getClass();
            // Blend magenta with blue at a ratio of zero
            float inverseRatio = 1.0f - 0.0f;
            // Each channel is a weighted sum of the two colours. With weight 0 on -16776961 and
            // inverseRatio 1 on -65281, every channel equals that of -65281, so the paint ends up
            // at exactly that colour. The int casts lose nothing because the channel values are
            // whole numbers.
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * inverseRatio;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * inverseRatio;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * inverseRatio;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * inverseRatio;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // Each cast assumes the RecyclerView's layout manager is a CarouselLayoutManager; any
            // other manager throws ClassCastException here.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).E0()) {
                carouselChild.getClass();
                c_2 startHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int top = 0;
                // top stays 0 when the helper's b is 0 and is c.G() for any other value.
                switch (startHelper.b) {
                    case 0:
                        break;
                    default:
                        top = startHelper.c.G();
                        break;
                }
                carouselChild.getClass();
                c_2 endHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int orientation = endHelper.b;
                s0_2 carouselSizes = endHelper.c;
                int bottom;
                // With b equal to 0 the line ends at o; otherwise D() is subtracted from o.
                switch (orientation) {
                    case 0:
                        bottom = carouselSizes.o;
                        break;
                    default:
                        bottom = carouselSizes.o - carouselSizes.D();
                        break;
                }
                canvas.drawLine(0.0f, top, 0.0f, bottom, paint);
            } else {
                c_2 startHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int left = 0;
                // This mirrors the other branch: left is E() only when b is 0, and right is n
                // minus F() when b is 0 and plain n otherwise.
                switch (startHelper.b) {
                    case 0:
                        left = startHelper.c.E();
                        break;
                    default:
                        break;
                }
                carouselChild.getClass();
                c_2 endHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int orientation = endHelper.b;
                s0_2 carouselSizes2 = endHelper.c;
                int right;
                switch (orientation) {
                    case 0:
                        right = carouselSizes2.n - carouselSizes2.F();
                        break;
                    default:
                        right = carouselSizes2.n;
                        break;
                }
                carouselChild.getClass();
                canvas.drawLine(left, 0.0f, right, 0.0f, paint);
            }
        }
    }
}
