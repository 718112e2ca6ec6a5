package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.LinearLayout;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Button strip of the weather page's city dialog, width x height px: a rounded outline in the
 * theme colour round its buttons. The confirm strip (yes / no) also draws a divider between its
 * two halves.
 */
public final class SliderView extends LinearLayout {
    public final int stripWidth;
    public final int stripHeight;
    public final boolean confirm;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public SliderView(Context context, int stripWidth, int stripHeight, boolean confirm) {
        super(context);
        this.stripWidth = stripWidth;
        this.stripHeight = stripHeight;
        this.confirm = confirm;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(1f, stripHeight / 40f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        // The outline sits a quarter of the height in from the sides and a fifth from top and
        // bottom, so the buttons' text stays inside it.
        frame.set(stripHeight / 4f, stripHeight / 5f, stripWidth - stripHeight / 4f, stripHeight - stripHeight / 5f);
        canvas.drawRoundRect(frame, frame.height() / 2f, frame.height() / 2f, paint);
        if (confirm) {
            canvas.drawLine(stripWidth / 2f, frame.top + stroke * 2, stripWidth / 2f, frame.bottom - stroke * 2, paint);
        }
    }
}
