/*
 * Draws a battery status card made of three parts: a translucent rounded background, a battery
 * outline whose fill rises with the charge percent, and three rules on the left carrying the
 * percentage, a title and a charging or discharging caption. updateLevel reads the level and
 * charging state and picks the caption. onFifthPoll calls it and, like onTypeface and
 * onThemeColor, requests a redraw only while attached is true. onAttachedToWindow sets that flag
 * outside preview mode and also posts a delayed ViewUpdater; onDetachedFromWindow clears it.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import app.clock.ClickHandler;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryStatusWidget extends LauncherWidget implements FontLoadListener {

    public static final int UNSET = 0;
    public final Context context;
    public final boolean preview;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Path path;
    public int level;
    public String colorHex;
    /**
     * Height of the charge fill in padding units, 0.2 per percent, so it ranges from 0 to 20.
     */
    public double levelFactor;
    public String title = "";
    public String chargingText = "";
    public String dischargingText = "";
    /**
     * Caption on the lowest rule; updateLevel replaces it with chargingText or dischargingText,
     * while preview keeps a literal.
     */
    public String statusText = "";
    public boolean attached = false;
    public Typeface typeface;

    public BatteryStatusWidget(Context context, LauncherItem launcherItem, boolean widgetAdded, boolean isPreview) {
        super(context, launcherItem);
        this.context = context;
        preview = isPreview;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.colorHex = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        // Seeded from the launcher so the first draw uses the current font before any onTypeface
        // call arrives.
        typeface = launcher.currentTypeface;
        // With padding at one fortieth of the width, the card is exactly 40 padding units wide,
        // which the layout below relies on.
        padding = bounds.width() / 40f;
        title = "Battery";
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        // Preview shows a fixed 70%, giving levelFactor 14; live mode instead installs a click
        // handler and shows level 0 until updateLevel runs.
        if(isPreview) {
            int d = 70;
            level = d;
            levelFactor = d * 0.2;
            statusText = "DisCharging";
        } else {
            setOnClickListener(new ClickHandler(context, 23));
        }
    }



    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        // The 0x33 alpha (about 20%) needs colorHex to be six hex digits, or parseColor throws
        // IllegalArgumentException.
        paint.setColor(Color.parseColor("#33" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding / 2f);

        // The corner radius reuses iconSize from the base class for both axes.
        canvas.drawRoundRect(bounds, iconSize, iconSize, paint);

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 1.5f);

        // battery body outline
        path.reset();
        // The path is not closed, so only the bottom, left and top edges are stroked of a box 11
        // padding wide and 22 padding tall between right - 13 and right - 2 padding.
        path.moveTo(bounds.right - padding * 2f, bounds.centerY() + 11 * padding);
        path.lineTo(bounds.right - padding * 13f, bounds.centerY() + 11 * padding);
        path.lineTo(bounds.right - padding * 13f, bounds.centerY() - 11 * padding);
        path.lineTo(bounds.right - padding * 2f, bounds.centerY() - 11 * padding);
        canvas.drawPath(path, paint);

        // charge fill, its height follows the battery level
        path.reset();
        paint.setColor(Color.parseColor("#95" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        path.moveTo(bounds.right - padding * 2f, bounds.centerY() + 11 * padding);
        // The fill top sits at centre + 9.3 padding - levelFactor padding. At 70% that is centre -
        // 4.7 padding; at 100% it is centre - 10.7 padding, just inside the outline top at centre
        // - 11; at 0% a 1.7 padding strip remains.
        path.lineTo(bounds.right - padding * 2f, (float) (bounds.centerY() + 9.3f * padding - padding * levelFactor));
        path.lineTo(bounds.right - padding * 13f, (float) (bounds.centerY() + 9.3f * padding - padding * levelFactor));
        path.lineTo(bounds.right - padding * 13f, bounds.centerY() + 11 * padding);
        path.close();
        canvas.drawPath(path, paint);

        // battery terminal
        paint.setColor(Color.parseColor("#95" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The terminal is a round-capped stroke 2.5 padding long at centre - 13 padding, 2 padding
        // above the box top.
        canvas.drawLine(bounds.right - padding * 6f, bounds.centerY() - padding * 13f, bounds.right - padding * 8.5f, bounds.centerY() - padding * 13f, paint);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(padding / 1.5f);


        // A vertical rule at right - 15.5 padding spans from the box bottom up to centre - 8
        // padding. Three horizontal rules run from left + 3 padding to it, at centre + 8, + 1.5
        // and - 5 padding, and the circles below mark each rule's ends.
        canvas.drawLine(bounds.right - padding * 15.5f, bounds.centerY() + 11 * padding, bounds.right - padding * 15.5f, bounds.centerY() - 8 * padding, paint);
        canvas.drawLine(bounds.left + padding * 3f, bounds.centerY() + 8 * padding, bounds.right - padding * 15.5f, bounds.centerY() + 8 * padding, paint);
        canvas.drawLine(bounds.left + padding * 3f, bounds.centerY() + 1.5f * padding, bounds.right - padding * 15.5f, bounds.centerY() + 1.5f * padding, paint);
        canvas.drawLine(bounds.left + padding * 3f, bounds.centerY() - 5f * padding, bounds.right - padding * 15.5f, bounds.centerY() - 5f * padding, paint);

        paint.setColor(Color.parseColor("#95" + colorHex));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.left + padding * 3f, bounds.centerY() + 8 * padding, padding, paint);
        canvas.drawCircle(bounds.left + padding * 3f, bounds.centerY() + 1.5f * padding, padding, paint);
        canvas.drawCircle(bounds.left + padding * 3f, bounds.centerY() - 5f * padding, padding, paint);
        canvas.drawCircle(bounds.right - padding * 15.5f, bounds.centerY() + 11 * padding, padding, paint);
        canvas.drawCircle(bounds.right - padding * 15.5f, bounds.centerY() - 8 * padding, padding, paint);

        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(padding * 4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path.reset();
        // Each baseline sits 2 padding above a rule: percentage at -7 over the -5 rule, title at
        // -0.5 over +1.5, caption at +6 over +8. Each path is 40 - 3 - 15.5 = 21.5 padding long,
        // with text centred on it.
        path.moveTo(bounds.left + padding * 3f, bounds.centerY() - 7 * padding);
        path.lineTo(bounds.right - padding * 15.5f, bounds.centerY() - 7 * padding);
        canvas.drawTextOnPath("" + level+"%",path,0,0, textPaint);

        textPaint.setTextSize(padding * 3f);
        path.reset();
        path.moveTo(bounds.left + padding * 3f, bounds.centerY() - 0.5f * padding);
        path.lineTo(bounds.right - padding * 15.5f, bounds.centerY() - 0.5f * padding);
        // Title and caption are ellipsized to 18 padding, narrower than the 21.5 padding path, so
        // long strings end in an ellipsis instead of running into the battery.
        canvas.drawTextOnPath( (String) TextUtils.ellipsize(title, textPaint, padding * 18f, TextUtils.TruncateAt.END),path,0,0, textPaint);

        path.reset();
        path.moveTo(bounds.left + padding * 3f, bounds.centerY() + 6 * padding);
        path.lineTo(bounds.right - padding * 15.5f, bounds.centerY() + 6 * padding);
        canvas.drawTextOnPath( (String) TextUtils.ellipsize(statusText, textPaint, padding * 18f, TextUtils.TruncateAt.END),path,0,0, textPaint);

        // The edit handle is drawn last so it overlays the card.
        drawEditHandle(canvas);

    }

    @Override
    public final void layout() {
        widgetType = WidgetType.BATTERY ;
    }
    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        // A detached or preview widget only stores the new value here without requesting a redraw.
        if (attached) invalidate();
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onFifthPoll() {
        updateLevel();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!preview) {
            attached = true;
            // Posted 350 ms after attaching and only outside preview, the same mode in which
            // attached becomes true.
            new Handler().postDelayed(new ViewUpdater(this, 9), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    public final void updateLevel() {
        // Truncated to an int, then scaled to padding units; 70% gives levelFactor 14.
        level = (int) LauncherUtils.getBatteryLevel(context);
        // fill height in padding units, 0.2 per percent
        levelFactor = level * 0.2;
        LauncherUtils.isCharging(context);
        // The caption follows the charging state read here, so it can lag the real state until the
        // next poll.
        if(LauncherUtils.isCharging(context)){
            statusText = chargingText;
        }  else {
            statusText = dischargingText;
        }

    }

}
