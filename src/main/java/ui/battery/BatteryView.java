/*
 * Draws a circular battery gauge widget. The centre shows the percentage, and a translucent arc
 * grows clockwise from the bottom by 3.6 degrees per percent. Three rings frame the arc, with
 * "Battery" drawn around one circle and the charging state drawn along a short arc. In preview
 * mode (showLevelOnly) the constructor fixes 70% discharging, and the view never attaches a click
 * handler or starts polling. Otherwise onAttachedToWindow posts a ViewUpdater after 350 ms, and
 * onFifthPoll refreshes the level through updateLevel and redraws. Theme colour and typeface
 * changes redraw only while attached.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import weather.data.LauncherUtils;
import weather.data.LauncherItem;
import weather.data.ViewUpdater;

import app.clock.ClickHandler;
import app.drawing.PaintUtils;
import app.graphics.GraphicsUtils;
import util.text.StringUtils;
import util.geometry.TrigUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontLoadListener;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryView extends LauncherWidget implements FontLoadListener {
    /**
     * Battery percentage shown as text; sweep is always derived from it in the same step.
     */
    public int level;
    public final Context widgetContext;
    public Typeface typeface;
    /**
     * True only from onAttachedToWindow to onDetachedFromWindow on a live widget. Preview views
     * never set it, so their colour and typeface callbacks never invalidate.
     */
    public boolean attached = false;
    public final boolean showLevelOnly;
    public final Paint paint;
    public final TextPaint textPaint;
    public String titleText="";
    public String chargingText="";
    public String dischargingText="";
    public String statusText="";
    /**
     * Theme colour as hex digits without '#'. Draw calls put it behind prefixes such as "#", "#80"
     * or "#60".
     */
    public String colorHex;
    public final Path path;
    /**
     * Arc length in degrees at 3.6 per percent, so 100% gives a full 360-degree arc.
     */
    public double sweep;
    public static final int MAX_LEVEL = 0;
    /**
     * Reused each frame, first as the fill arc's box and then as the status text arc's box, so
     * onDraw allocates no rectangle.
     */
    public final RectF bounds2;
    public BatteryView(Context context, LauncherItem item,
                       boolean editMode, boolean showLevelOnly) {
        super(context, item);
        this.widgetContext = context;
        this.showLevelOnly = showLevelOnly;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds2=new RectF();
        colorHex = Launcher.instance.getThemeColor();
        // Starts from the launcher's shared widgetTypeface. onTypeface replaces it for this view
        // later.
        typeface = Launcher.instance.widgetTypeface;
        titleText = "Battery" ;
        chargingText = context.getResources().getString(R.string.charging);
        dischargingText = context.getResources().getString(R.string.disCharging);
        // Preview values: 70% gives a sweep of 70 * 3.6 = 252 degrees.
        if (showLevelOnly) {
            level = 70;
            sweep = (level * 3.6);
            statusText = dischargingText;
        }
        else{
            // Only live widgets respond to taps, passing code 21 to ClickHandler.
            setOnClickListener(new ClickHandler(context, 21));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    /**
     * Unlike the colour and typeface callbacks, this redraws even when not attached.
     */
    @Override
    public final void onFifthPoll() {
        updateLevel();
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returning before attached is set keeps preview views from ever scheduling the
        // ViewUpdater.
        if (showLevelOnly) return;
        attached = true;
        Handler handler = new Handler();
        // The Handler binds to the calling thread's looper, and ViewUpdater runs with code 7 after
        // 350 ms.
        handler.postDelayed(new ViewUpdater(this, 7), 350);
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
        GraphicsUtils.applyColor(new StringBuilder("#80"), colorHex, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(padding / 2);
        canvas.drawRoundRect(bounds, iconSize, iconSize, paint);
        GraphicsUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        paint.setStyle(Paint.Style.STROKE);
        StringBuilder builder = new StringBuilder("#");
        TrigUtils.applyLauncherColor(Launcher.instance, builder, paint);

        // TEXT PAINT
        textPaint.setColor(Color.parseColor("#" + "FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(3 * padding / 2);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // BATTERY PERCENT
        path.reset();
        // Baseline = centreY + (descent − ascent)/2 − descent, which centres the glyphs
        // vertically. For example, ascent −30 and descent 8 put the baseline 11 px below the
        // centre.
        canvas.drawText(StringUtils.concat(new StringBuilder(), level, "%"), bounds.centerX(),
                bounds.centerY() + (textPaint.descent() - textPaint.ascent()) / 2f - textPaint.descent(),
                textPaint);

        // ARC FILL
        PaintUtils.applyColorAndStyle(new StringBuilder("#60"), colorHex, paint, Paint.Style.STROKE);
        paint.setStrokeWidth(4 * padding);
        // A square of half-side 6p with a 4p stroke makes the arc band span radius 4p to 8p,
        // exactly filling the space between the inner and middle rings drawn below.
        bounds2.set(bounds.centerX() - 6 * padding, bounds.centerY() - 6 * padding, bounds.centerX() + 6 * padding, bounds.centerY() + 6 * padding);
        GraphicsUtils.applyColor(new StringBuilder("#80"), colorHex, paint);
        // Android measures angles clockwise from 3 o'clock, so 90 starts the level arc at the
        // bottom and it grows clockwise.
        canvas.drawArc(bounds2, 90, (float) (sweep), false, paint);

        // OUTER RINGS
        GraphicsUtils.applyColor(new StringBuilder("#"), colorHex, paint);
        paint.setStrokeWidth(padding / 6);
        // The outermost ring sits 5 px inside the widget's half-width, with two more at 8p and 4p.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2 - 5, paint);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), 8 * padding, paint);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), 4 * padding, paint);


        // -------------------------
        // TITLE
        // -------------------------
        path.reset();
        // A clockwise circle of radius 5p starts at 3 o'clock, so the title begins there and runs
        // downward around the middle of the band.
        path.addCircle(bounds.centerX(),bounds.centerY(),5*padding, Path.Direction.CW);
        canvas.drawTextOnPath(titleText,
                path, 0, 0, textPaint);

        // -------------------------
        // CHARGING STATUS
        // -------------------------
        path.reset();
        bounds2.set(bounds.centerX() - 5 * padding, bounds.centerY() - 5 * padding, bounds.centerX() + 5 * padding, bounds.centerY() + 5 * padding);
        // An arc from 300 degrees sweeping 130 on the same 5p radius runs from upper right across
        // 3 o'clock to lower right, carrying the charging text.
        path.addArc(bounds2, 300, 130);
        canvas.drawTextOnPath(statusText,
                path, 0, 0, textPaint);
        drawEditHandle(canvas);
    }



    @Override
    public final void layout() {
        widgetType = WidgetType.BATTERY;
    }

    /**
     * Reads the current level and charging state, and derives sweep from the level. It is called
     * from onFifthPoll before each redraw.
     */
    public final void updateLevel() {
        level = (int) (LauncherUtils.getBatteryLevel(widgetContext));
        sweep = (level * 3.6);
        if (LauncherUtils.isCharging(widgetContext)){

            statusText = chargingText;
        }
        else{
            statusText = dischargingText;
        }
    }
}
