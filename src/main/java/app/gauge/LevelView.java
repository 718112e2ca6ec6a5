/*
 * Draws a rounded panel with a storage row and a RAM row, each showing a percentage, a clamped
 * level bar and a used / total size line. Values start as samples in preview, or as empty text and
 * zero otherwise, and updateLevel refills them on each hour change; onDraw only reads these
 * fields. The attached flag is set only for non-preview views and decides whether theme, font and
 * hour callbacks redraw, so a preview never redraws from them.
 */
package app.gauge;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import alvaria.scifi.nextronlauncher.Launcher;

import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontErrorListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

/**
 * Wide storage and RAM gauge: two level bars, each with its used share in percent and the used
 * and total sizes. Storage uses the same pair of sizes as the other storage gauges.
 */
public final class LevelView extends LauncherWidget implements FontErrorListener {

    /**
     * True only between attach and detach of a non-preview view; it gates every invalidate in the
     * callbacks.
     */
    public boolean attached = false;
    public final boolean preview;
    public final Context context;

    public final Paint paint;
    public final TextPaint textPaint;
    public final RectF barRect;

    public String colorHex;
    public Typeface typeface;

    /**
     * Used shares in percent, 0 to 100 when set by updateLevel; drawLevel clamps the bar but
     * prints the value as it stands.
     */
    public float storagePercent;
    public float ramPercent;
    public String storageText;
    public String ramText;

    public LevelView(Context context, LauncherItem launcherItem, boolean landscape, boolean preview) {
        super(context, launcherItem);
        this.context = context;
        this.preview = preview;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        barRect = new RectF();

        // Six hex digits of RGB; draw code puts an alpha byte or a plain "#" in front, so
        // Color.parseColor needs exactly six digits here.
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;

        // The preview shows fixed samples and gets no click listener.
        if (preview) {
            storagePercent = 70.0F;
            ramPercent = 45.0F;
            storageText = "44.8 GB / 64 GB";
            ramText = "1.8 GB / 4 GB";
            return;
        }
        // Non-preview rows show empty size text and 0% until the first updateLevel.
        storageText = "";
        ramText = "";
        setOnClickListener(new LauncherClickListener(context, 20));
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
        // Values are refreshed even while detached; only the redraw waits for attachment.
        updateLevel();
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
        new Handler().postDelayed(new ViewUpdater(this, 23), 350L);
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

        // Every size scales with height: a 200 px tall view gives unit 10, a 20 px corner radius
        // on the panel, and bar centres 50 px and 140 px below the top.
        float unit = bounds.height() / 20.0F;

        paint.setStyle(Style.FILL);
        paint.setColor(Color.parseColor("#26" + colorHex));
        canvas.drawRoundRect(bounds, unit * 2.0F, unit * 2.0F, paint);

        drawLevel(canvas, "Storage", storagePercent, storageText, bounds.top + bounds.height() * 0.25F, unit);
        drawLevel(canvas, "RAM", ramPercent, ramText, bounds.top + bounds.height() * 0.7F, unit);

        drawEditHandle(canvas);
    }

    /** One row: title and percentage above a level bar, sizes below it; y is the bar's centre. */
    public final void drawLevel(Canvas canvas, String title, float percent, String sizes, float y, float unit) {
        // Both rows are inset twice the inherited padding on each side, so title, bar and sizes
        // share the same left and right edges.
        float left = bounds.left + padding * 2.0F;
        float right = bounds.right - padding * 2.0F;

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(unit * 2.6F);
        textPaint.setTextAlign(Align.LEFT);
        canvas.drawText(title, left, y - unit * 2.0F, textPaint);
        textPaint.setTextAlign(Align.RIGHT);
        // The cast truncates, so 70.9 prints as 70%.
        canvas.drawText((int) percent + "%", right, y - unit * 2.0F, textPaint);

        paint.setStyle(Style.FILL);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        // The track is 1.6 units tall and centred on y; it is drawn first in the fainter colour,
        // then the same rect is narrowed and redrawn opaque as the fill.
        barRect.set(left, y - unit * 0.8F, right, y + unit * 0.8F);
        canvas.drawRoundRect(barRect, unit, unit, paint);
        paint.setColor(Color.parseColor("#" + colorHex));
        // The percent is clamped to 0..100 before scaling; with left 20, right 380 and 70% the
        // fill ends at 20 + 360 * 0.7 = 272.
        barRect.right = left + (right - left) * Math.max(0.0F, Math.min(percent, 100.0F)) / 100.0F;
        canvas.drawRoundRect(barRect, unit, unit, paint);

        textPaint.setTextSize(unit * 2.0F);
        textPaint.setColor(Color.parseColor("#B0B0B0"));
        textPaint.setTextAlign(Align.LEFT);
        canvas.drawText(sizes, left, y + unit * 3.6F, textPaint);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.MEMORY;
    }

    public final void updateLevel() {
        long total = LauncherUtils.getTotalInternalStorage();
        long free = LauncherUtils.getAvailableInternalStorage();
        // Float arithmetic, since 100.0F * free is a float; 64 GB total with 19.2 GB free gives
        // 70. A zero total yields 0 instead of dividing by zero.
        storagePercent = total > 0 ? 100.0F - 100.0F * free / total : 0.0F;
        storageText = LauncherUtils.formatFileSize(total - free) + " / " + LauncherUtils.formatFileSize(total);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Same formula for RAM, from the available and total memory that ActivityManager reports.
        ramPercent = memoryInfo.totalMem > 0 ? 100.0F - 100.0F * memoryInfo.availMem / memoryInfo.totalMem : 0.0F;
        ramText = LauncherUtils.formatFileSize(memoryInfo.totalMem - memoryInfo.availMem) + " / "
                + LauncherUtils.formatFileSize(memoryInfo.totalMem);
    }
}
