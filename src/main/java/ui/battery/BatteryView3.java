/*
 * Draws a battery widget with two panels: a left one showing the charge percentage, and a right
 * one showing the charging status above a horizontal level bar. The constructor derives every
 * coordinate from the inherited bounds and padding. It also builds four gradients in the theme
 * color, and onThemeColor rebuilds them when that color changes. onFifthPoll refreshes level and
 * statusText from LauncherUtils, and onDraw reads them while reusing the shared fillPaint,
 * textPaint20 and path. Callbacks trigger a redraw only while animating is true, which
 * onAttachedToWindow sets for non-preview instances and onDetachedFromWindow clears.
 */
package ui.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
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

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class BatteryView3 extends LauncherWidget implements FontLoadListener {

    public  final  Context context;
    /**
     * Layout units are fixed at construction: rowHeight is a thirtieth of the bounds height and
     * padding a fortieth of the width. For bounds 400 by 300 at the origin, padding and rowHeight
     * are both 10, centerY is 150 and thirdWidth is about 133.3, the x where the right panel
     * starts.
     */
    public final float rowHeight, centerX, centerY, thirdWidth;
    public final Paint fillPaint;
    public final TextPaint textPaint20;
    public final Path path;
    /**
     * colorHex holds the theme color without a leading '#'. It is used as "#"+colorHex and with an
     * alpha byte prefixed ("#4D", "#66"), so it must be six hex digits or Color.parseColor throws
     * IllegalArgumentException.
     */
    public String colorHex,statusText = "" ;
    public Typeface typeface;
    public final DashPathEffect shortDash, longDash;
    /**
     * Battery percentage shown as text and used to scale the level bar; 0 until the first
     * onFifthPoll for live instances, 70 in preview.
     */
    public int level;
    /**
     * True only between attach and detach of a non-preview view; the callbacks check it before
     * invalidating.
     */
    public boolean animating = false;
    public final boolean isPreview;
    /**
     * Each gradient's start and end share one y, so only x position matters; the colors are fixed
     * when each is created, which is why a theme change must rebuild all four.
     */
    public LinearGradient repeatGradient, mirrorGradient, fadeGradient, sliderGradient;
    public final String chargingLabel,dischargingLabel;
    public static final int DEFAULT_STATE = 0;

    public BatteryView3(Context context, LauncherItem item, boolean fromLongPress, boolean isPreview) {
        super(context, item);
        this.context = context;
        this.isPreview = isPreview;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint20 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        colorHex = Launcher.instance.getThemeColor();
        this.typeface = Typeface.DEFAULT;

        padding = bounds.width() / 40;
        rowHeight = bounds.height() / 30;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        thirdWidth = bounds.right / 3f;
        // Dash intervals in pixels: 5 on and 5 off for the left panel bars, 13 on and 7 off for
        // the right panel bar.
        shortDash = new DashPathEffect(new float[]{5,5},0f);
        longDash = new DashPathEffect(new float[]{13,7},0f);
        // Spans exactly the x range of the two dashed bars that onDraw draws, ramping from black
        // to the theme color between 10% and 90% of that span.
        repeatGradient = new LinearGradient(
                bounds.left + padding*2, rowHeight*10, padding*12, rowHeight*10,
                new int[]{Color.parseColor("#000000"),Color.parseColor("#" + colorHex)},
                new float[]{0.1f,0.9f},
                Shader.TileMode.REPEAT
        );
        mirrorGradient = new LinearGradient(
                thirdWidth + padding*2, rowHeight*23, bounds.right - padding*3, rowHeight*23,
                new int[]{Color.parseColor("#000000"),Color.parseColor("#" + colorHex)},
                new float[]{0f,0.9f},
                Shader.TileMode.MIRROR
        );
        fadeGradient = new LinearGradient(
                thirdWidth + padding*2, rowHeight*18.5f, bounds.right - padding*3, rowHeight*18.5f,
                new int[]{Color.parseColor("#4D" + colorHex),Color.parseColor("#" + colorHex)},
                new float[]{0f,0.6f},
                Shader.TileMode.MIRROR
        );
        // Ends halfway along the track, so with MIRROR tiling each slider line goes from black to
        // the theme color and back to black across its full length.
        sliderGradient = new LinearGradient(
                thirdWidth + padding*2, padding*11, thirdWidth + padding*2 + (bounds.right - padding*3  - (thirdWidth + padding*2) ) / 2,  padding*11,
                new int[]{Color.parseColor("#000000"),Color.parseColor("#" + colorHex)},
                new float[]{0f,0.6f},
                Shader.TileMode.MIRROR
        );

        // Labels come from string resources; statusText starts as the discharging label until the
        // first poll replaces it.
        chargingLabel=context.getResources().getString(R.string.charging);
        dischargingLabel=context.getResources().getString(R.string.disCharging);
        statusText = dischargingLabel;

        // preview shows fixed sample values instead of the live battery state
        if (isPreview) {
            level = 70;
            statusText = "Discharging";
        } else {
            // Only live instances respond to taps; the preview gets no click listener.
            setOnClickListener(new ClickHandler(context, 25));
        }

    }


    @Override
    public void onThemeColor(String themeColorHex) {
        colorHex = themeColorHex;
        // The four gradients are rebuilt from the new color with the same coordinates as the
        // constructor, since bounds, padding and rowHeight do not change.
        repeatGradient = new LinearGradient(
                bounds.left + padding*2, rowHeight*10, padding*12, rowHeight*10,
                new int[]{Color.parseColor("#000000"),Color.parseColor("#" + themeColorHex)},
                new float[]{0.1f,0.9f},
                Shader.TileMode.REPEAT
        );
        mirrorGradient = new LinearGradient(
                thirdWidth + padding*2, rowHeight*23, bounds.right - padding*3, rowHeight*23,
                new int[]{Color.parseColor("#000000"),Color.parseColor("#" + themeColorHex)},
                new float[]{0f,0.9f},
                Shader.TileMode.MIRROR
        );
        fadeGradient = new LinearGradient(
                thirdWidth + padding*2, rowHeight*18.5f, bounds.right - padding*3, rowHeight*18.5f,
                new int[]{Color.parseColor("#4D" + themeColorHex),Color.parseColor("#" + themeColorHex)},
                new float[]{0f,0.6f},
                Shader.TileMode.MIRROR
        );
        sliderGradient = new LinearGradient(
                thirdWidth + padding*2, padding*11, thirdWidth + padding*2 + (bounds.right - padding*3 - (thirdWidth + padding*2) )/2, padding*11,
                new int[]{Color.parseColor("#000000"),Color.parseColor("#" + themeColorHex)},
                new float[]{0f,0.6f},
                Shader.TileMode.MIRROR
        );
        // Preview and detached views are not invalidated here; the new gradients take effect on
        // their next draw.
        if (animating) invalidate();
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // Stored for onDraw, which applies it to textPaint20 on every draw.
        this.typeface = typeface;
        if (animating) invalidate();
    }

    @Override
    public void onFifthPoll() {
        // The int cast drops any fractional part of the level. The charging check then assigns a
        // full resource label, which also replaces any ellipsized text left by onDraw.
        level = (int) LauncherUtils.getBatteryLevel(context);
        if (LauncherUtils.isCharging(context))
            statusText = chargingLabel;
        else
            statusText = dischargingLabel;
        if (animating) invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isPreview) {
            animating = true;
            // Handler() binds to the calling thread's Looper; a single redraw is scheduled 350 ms
            // after attach, and later ones come from the callbacks while animating stays true.
            new Handler().postDelayed(() ->postInvalidate(), 350);
        }
    }
    @Override
    public void onDetachedFromWindow() {
        // Clearing the flag stops the theme, typeface and poll callbacks from invalidating a
        // detached view.
        animating = false;
        super.onDetachedFromWindow();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawLabel(canvas);

        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(padding / 4);
        // Black background over the whole bounds; every later shape is painted on top in call
        // order.
        canvas.drawRect(bounds,fillPaint);

        fillPaint.setColor(Color.parseColor("#" + colorHex));
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(padding / 6);
        // Four L-shaped corner brackets mark the top-left and bottom-left corners of both panels,
        // at bounds.left and at thirdWidth. path is reset before each one so its segments do not
        // join the previous shape.
        path.reset();
        path.moveTo(bounds.left + padding/2, rowHeight*8.3f);
        path.lineTo(bounds.left + padding/2, rowHeight*5);
        path.lineTo(bounds.left + padding*3 -  padding / 2 , rowHeight*5);
        canvas.drawPath(path, fillPaint);
        path.reset();
        path.moveTo(bounds.left + padding/2, bounds.bottom - rowHeight*6.8f);
        path.lineTo(bounds.left + padding/2, bounds.bottom - rowHeight*3.5f);
        path.lineTo(bounds.left + padding*3 -  padding / 2 , bounds.bottom - rowHeight*3.5f);
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(thirdWidth + padding/2, rowHeight*8.3f);
        path.lineTo(thirdWidth + padding/2, rowHeight*5);
        path.lineTo(thirdWidth + padding*3 -  padding / 2 , rowHeight*5);
        canvas.drawPath(path, fillPaint);
        path.reset();
        path.moveTo(thirdWidth + padding/2, bounds.bottom - rowHeight*6.8f);
        path.lineTo(thirdWidth + padding/2, bounds.bottom - rowHeight*3.5f);
        path.lineTo(thirdWidth + padding*3 -  padding / 2 , bounds.bottom - rowHeight*3.5f);
        canvas.drawPath(path, fillPaint);

        // left panel outline with chamfered corners
        path.reset();
        path.moveTo(bounds.left + padding, rowHeight*9);
        path.lineTo(bounds.left + padding*3 - padding / 2, rowHeight*5);
        path.lineTo(thirdWidth - padding / 2, rowHeight*5);
        path.lineTo(thirdWidth - padding / 2, bounds.bottom - rowHeight*6.8f);
        path.lineTo(thirdWidth - padding * 2 - padding / 2, bounds.bottom - rowHeight*3.5f);
        path.lineTo(bounds.left + padding - padding / 2, bounds.bottom - rowHeight*3.5f);
        path.lineTo(bounds.left + padding, rowHeight*9);
        path.close();
        canvas.drawPath(path, fillPaint);

        // Thicker white strokes retrace the top-left and bottom-right chamfers of the outline,
        // extending two rows along the adjacent edges as highlights.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(padding / 2.5f);
        path.reset();
        path.moveTo(bounds.left + padding, rowHeight*11);
        path.lineTo(bounds.left + padding, rowHeight*9);
        path.lineTo(bounds.left + padding*3 - padding / 2, rowHeight*5);
        path.lineTo(bounds.left + padding*3 + rowHeight*2 - padding / 2, rowHeight*5);
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(thirdWidth - padding / 2, bounds.bottom - rowHeight*8.8f);
        path.lineTo(thirdWidth - padding / 2, bounds.bottom - rowHeight*6.8f);
        path.lineTo(thirdWidth - padding * 2 - padding / 2, bounds.bottom - rowHeight*3.5f);
        path.lineTo(thirdWidth - padding * 2 - rowHeight*2 - padding / 2, bounds.bottom - rowHeight*3.5f);
        canvas.drawPath(path, fillPaint);

        // Dashed bars at rows 10 and 23, two paddings thick and colored by repeatGradient. The
        // following reset clears the dash and shader so later strokes are solid; reset also turns
        // anti-aliasing off, hence setAntiAlias again.
        fillPaint.setPathEffect(shortDash);
        fillPaint.setStrokeWidth(padding * 2);
        fillPaint.setShader(repeatGradient);
        canvas.drawLine(bounds.left  + padding * 2, rowHeight*10, padding*12, rowHeight*10, fillPaint);
        canvas.drawLine(bounds.left  + padding * 2, rowHeight*23, padding*12, rowHeight*23, fillPaint);
        fillPaint.reset();
        fillPaint.setAntiAlias(true);

        textPaint20.setTypeface(typeface);
        textPaint20.setTextSize(rowHeight*5);
        textPaint20.setStyle(Paint.Style.FILL);
        textPaint20.setColor(Color.WHITE);
        textPaint20.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(bounds.left+padding * 2, centerY + rowHeight*2);
        path.lineTo(padding*14, centerY + rowHeight*2);
        // With CENTER alignment the text is centered on the path's midpoint, between two paddings
        // from bounds.left and 14 paddings; for level 70 it draws "70 %" at five rows high.
        canvas.drawTextOnPath(level + " %", path, 0f, 0f, textPaint20);

        fillPaint.setColor(Color.parseColor("#" + colorHex));
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(padding / 6);
        // Right panel outline, left open: it starts along the top edge, dips 1.5 rows in a notch
        // between centerX and right minus 9 paddings, then runs down the right side. A chamfer
        // leads into the bottom edge, which ends at thirdWidth plus padding.
        path.reset();
        path.moveTo(thirdWidth + padding, bounds.top + rowHeight*5);
        path.lineTo(centerX, bounds.top + rowHeight*5);
        path.lineTo(centerX + padding, bounds.top + rowHeight*6.5f);
        path.lineTo(bounds.right - padding*9, bounds.top + rowHeight*6.5f);
        path.lineTo(bounds.right - padding*8, bounds.top + rowHeight*5);
        path.lineTo(bounds.right - padding/2 , bounds.top + rowHeight*5);
        path.lineTo(bounds.right - padding/2 , centerY + rowHeight*7);
        path.lineTo(bounds.right - padding*3 , bounds.bottom - rowHeight*4);
        path.lineTo(thirdWidth + padding , bounds.bottom - rowHeight*4);
        canvas.drawPath(path, fillPaint);

        // White highlight segments over parts of the outline's top, right and bottom edges, drawn
        // thicker than the outline.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStrokeWidth(padding / 2.5f);
        path.reset();
        path.moveTo(thirdWidth + padding*3/2, bounds.top + rowHeight*5);
        path.lineTo(thirdWidth + padding*11/2, bounds.top + rowHeight*5);
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(bounds.right - padding*6.5f, bounds.top + rowHeight*5);
        path.lineTo(bounds.right - padding*1.5f, bounds.top + rowHeight*5);
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(bounds.right - padding/2 , bounds.top + rowHeight*7);
        path.lineTo(bounds.right - padding/2 , centerY + rowHeight*5.5f);
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(bounds.right - padding*5 , bounds.bottom - rowHeight*4);
        path.lineTo(thirdWidth + padding*3/2 , bounds.bottom - rowHeight*4);
        canvas.drawPath(path, fillPaint);

        // Long-dash bar at row 23 of the right panel, shaded by mirrorGradient and three quarters
        // of a padding thick.
        fillPaint.setPathEffect(longDash);
        fillPaint.setStrokeWidth(padding * 3/4);
        fillPaint.setShader(mirrorGradient);
        canvas.drawLine(thirdWidth  + padding * 2, rowHeight*23, bounds.right - padding*3, rowHeight*23, fillPaint);

        textPaint20.setTypeface(typeface);
        textPaint20.setTextSize(rowHeight*5);
        textPaint20.setStyle(Paint.Style.FILL);
        textPaint20.setColor(Color.WHITE);
        textPaint20.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(thirdWidth + padding * 2, centerY - rowHeight*2);
        // Text wider than thirdWidth*2 - padding pixels is cut with an ellipsis at the end; for
        // bounds 600 wide at the origin with padding 15, that limit is 400 - 15 = 385 px.
        path.lineTo(bounds.right - padding*3, centerY - rowHeight*2);
        // The ellipsized text replaces statusText, so a truncated label stays truncated until
        // onFifthPoll or the constructor sets it again.
        statusText = (String) TextUtils.ellipsize(statusText, textPaint20, thirdWidth*2 - padding, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(statusText, path, 0f, 0f, textPaint20);

        // Reset removes longDash and mirrorGradient, so the two slider lines at rows 17 and 20 are
        // solid and frame the level bar track.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(rowHeight/5);
        fillPaint.setShader(sliderGradient);
        canvas.drawLine(thirdWidth  + padding * 2, rowHeight*17, bounds.right - padding*3, rowHeight*17, fillPaint);
        canvas.drawLine(thirdWidth  + padding * 2, rowHeight*20, bounds.right - padding*3, rowHeight*20, fillPaint);

        // The track is a solid stroke 1.5 rows thick at row 18.5, in the theme color with an alpha
        // byte prefixed so it shows translucent beneath the filled part.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(rowHeight*3/2);
        fillPaint.setColor(Color.parseColor("#66" + colorHex));

        canvas.drawLine(thirdWidth  + padding * 2, rowHeight*18.5f, bounds.right - padding*3, rowHeight*18.5f, fillPaint);
        fillPaint.setColor(Color.parseColor("#" + colorHex));
        // The shader supplies the bar's colors. Its length is the track width divided by 100,
        // times level. With bounds.right 600, padding 15 and thirdWidth 200, the track runs from
        // 230 to 555 (325 px), so level 70 ends the bar at 230 + 3.25*70 = 457.5.
        fillPaint.setShader(fadeGradient);
        canvas.drawLine(thirdWidth  + padding * 2, rowHeight*18.5f, thirdWidth + padding * 2 + (bounds.right - padding*3 - (thirdWidth + padding*2)) / 100 * level, rowHeight*18.5f, fillPaint);

        // Reset clears fadeGradient and the thick stroke before drawEditHandle runs.
        fillPaint.reset();
        fillPaint.setAntiAlias(true);

        drawEditHandle(canvas);

        fillPaint.setStrokeWidth(padding / 8);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.RED);
    }
    @Override
    public void layout() {
        // Tags the widget as the battery type for the LauncherWidget base; this override does
        // nothing else.
        widgetType = WidgetType.BATTERY;
    }
}
