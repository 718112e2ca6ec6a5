/*
 * Draws a ring gauge of used internal storage: a faint disc, a full-circle track and an arc from
 * the top whose sweep is the used percentage times 3.6, with an icon, the percentage and the free
 * size inside. Values are samples in preview; otherwise updateMedia fills percent, sweepAngle and
 * freeText on each hour change, and onDraw only reads them. Redraws from callbacks happen only
 * while a non-preview view is attached.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import androidx.core.graphics.drawable.DrawableCompat;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontErrorListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

/**
 * Round storage gauge: a ring filled by the used share of storage, the storage icon, the used
 * percentage and the free size.
 */
public final class MediaView extends LauncherWidget implements FontErrorListener {

    public boolean attached = false;
    public final boolean preview;

    public final Paint paint;
    public final TextPaint textPaint;
    public final RectF arcRect;
    public final Drawable icon;

    /**
     * Centre and radius are read from the inherited bounds once, in the constructor, and being
     * final they keep those values for the view's life.
     */
    public final float centerX;
    public final float centerY;
    public final float radius;

    public String colorHex;
    public Typeface typeface;

    public float percent;
    /**
     * Degrees of the filled arc, kept in step with percent by both setters: 70% gives 252.
     */
    public double sweepAngle;
    public String freeText;

    public MediaView(Context context, LauncherItem launcherItem, boolean landscape, boolean preview) {
        super(context, launcherItem);
        this.preview = preview;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        arcRect = new RectF();
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        // With width 400 this gives radius 168, and the background disc two units beyond it has
        // radius 188, still inside the 200 half-width.
        radius = bounds.width() * 0.42F;
        icon = context.getResources().getDrawable(R.drawable.ic_sd_storage);
        // Tinted white once here, so the theme colour never reaches the icon.
        DrawableCompat.setTint(icon, Color.WHITE);

        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;

        // The preview shows a fixed value and gets no click listener.
        if (preview) {
            percent = 70.0F;
            sweepAngle = percent * 3.6;
            freeText = "19.2 GB free";
            return;
        }
        // Non-preview gauges show 0% and no free text until the first updateMedia.
        freeText = "";
        setOnClickListener(new LauncherClickListener(context, 19));
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onHourChanged() {
        updateMedia();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (preview) {
            return;
        }
        attached = true;
        // The first real values come 350 ms after attaching.
        new Handler().postDelayed(new ViewUpdater(this, 24), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // Sizes scale with width: width 400 gives unit 10, a 20 px stroke and 60 px percentage
        // text.
        float unit = bounds.width() / 40.0F;

        paint.setStyle(Style.FILL);
        paint.setColor(Color.parseColor("#26" + colorHex));
        canvas.drawCircle(centerX, centerY, radius + unit * 2.0F, paint);

        paint.setStyle(Style.STROKE);
        paint.setStrokeCap(Cap.ROUND);
        paint.setStrokeWidth(unit * 2.0F);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        // The full circle in the 4D alpha colour is the track; the opaque arc on top of it is the
        // fill.
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.parseColor("#" + colorHex));
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Starts at -90 degrees, the top of the ring, and runs clockwise by sweepAngle.
        canvas.drawArc(arcRect, -90.0F, (float) sweepAngle, false, paint);

        int half = (int) (unit * 4.0F);
        // The icon box is 2 * half wide and runs from 13 to 5 units above the centre, so it sits
        // above the percentage baseline 4 units below the centre.
        icon.setBounds((int) centerX - half, (int) (centerY - unit * 13.0F), (int) centerX + half, (int) (centerY - unit * 5.0F));
        icon.draw(canvas);

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setTextSize(unit * 6.0F);
        canvas.drawText((int) percent + "%", centerX, centerY + unit * 4.0F, textPaint);
        textPaint.setTextSize(unit * 3.0F);
        // The free size line sits 6 units below the percentage, at half its text size.
        canvas.drawText(freeText, centerX, centerY + unit * 10.0F, textPaint);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.MEMORY;
    }

    public final void updateMedia() {
        long total = LauncherUtils.getTotalInternalStorage();
        long free = LauncherUtils.getAvailableInternalStorage();
        // Float division gives the used share and a zero total gives 0; 64 GB total with 19.2 GB
        // free gives 70 and a 252 degree sweep.
        percent = total > 0 ? 100.0F - 100.0F * free / total : 0.0F;
        sweepAngle = percent * 3.6;
        freeText = LauncherUtils.formatFileSize(free) + " free";
    }
}
