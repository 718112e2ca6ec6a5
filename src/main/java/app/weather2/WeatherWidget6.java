/*
 * Draws a weather panel onto a canvas: a translucent rounded background, an angular frame band
 * along the bottom and one along the top, a ring holding the current temperature with two spokes,
 * bracket lines over four day columns, two mirrored scales with a bar for the current value, and
 * the condition text and city. The constructor fixes every size from the bounds once. In preview
 * it fills sample values; otherwise it installs a click action. loadWeatherData turns the shared
 * preference values into display strings and a number, which onDraw then reads. The theme,
 * typeface and weather callbacks store their new values but redraw only while the attached flag is
 * set.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;

import actions.ClickAction;
import app.drawing.DrawUtils;
import app.drawing.PathSegments;
import app.gauge.RefreshTask;
import app.geometry.PathUtils;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

public final class WeatherWidget6 extends LauncherWidget implements FontReadyListener
{
    public static final int DEFAULT_MODE = 0;

    /**
     * Captured once from the bounds in the constructor. Every text size is a fraction of it, so
     * later changes to the bounds do not rescale text.
     */
    public final float width;
    /**
     * Scratch values that onDraw reassigns several times per pass: a ring radius of 3 units, an
     * arc radius of 4 units, and spoke radii of 3, 6.3 and 12 units. Their values between draws
     * only reflect the last shape drawn.
     */
    public float dotX, dotY, dotRadius;
    /**
     * Example: bounds 380 wide by 190 high give fontSize ≈ 10.56, dotUnit = 10 and verticalUnit =
     * 5. Horizontal offsets mostly use dotUnit and vertical ones verticalUnit, but the frame bands
     * also use verticalUnit for x positions.
     */
    public final float fontSize, verticalUnit, dotUnit;
    public final float centerX, centerY;
    /**
     * Scratch angle and point for the spoke vertices built in onDraw. They are overwritten for
     * every vertex.
     */
    public float angle;
    public float pointX, pointY;

    /**
     * One path object is reused for every outline and text baseline, so each new shape starts with
     * reset().
     */
    public final Path path;

    /**
     * Paints the translucent background first, then is switched to white, filled and centred and
     * used for every string drawn.
     */
    public final Paint fillPaint;
    public final Paint linePaint;
    /**
     * Only used to measure strings for ellipsizing, at fontSize. Drawing uses fillPaint at other
     * sizes, so the truncation widths are measured at a different size from the one drawn.
     */
    public final TextPaint textPaint;
    public final AppPreferences weatherData;

    /**
     * True only between attach and detach of a non-preview widget. The callbacks check it before
     * calling invalidate().
     */
    public boolean attached;
    public final boolean preview;
    public String colorHex;
    public Typeface typeface;

    /**
     * Empty defaults make drawTextOnPath draw nothing until data is loaded or preview values are
     * set.
     */
    public String unit = "", currentTemp = "";
    public String day1Label = "", day2Label = "", day3Label = "";
    public String range1 = "", range2 = "", range3 = "";
    public String cityName = "", conditionText = "";

    public String day4Label = "", range4 = "";

    /**
     * Drives the bar under the scales. onDraw clamps this field in place to −60..60, so the stored
     * value changes after a draw.
     */
    public int currentTempValue;

    public WeatherWidget6(Context context, LauncherItem launcherItem, boolean scaleIcon, boolean preview)
    {
        super(context, launcherItem);
        this.attached = false;
        this.path = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint();
        this.preview = preview;

        // bounds is read right after the superclass constructor, so these sizes come from whatever
        // bounds that constructor set.
        width = bounds.width();
        float height = bounds.height();

        fontSize = width / 36.0F;
        dotUnit = width / 38.0F;
        verticalUnit = height / 38.0F;

        centerX = bounds.centerX();
        centerY = bounds.centerY();

        weatherData = WeatherManager.getInstance().preferences;
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;

        // Default city and condition. In preview they are never replaced; a live widget replaces
        // them on loadWeatherData.
        cityName = "New York";
        conditionText = "Clear";

        if(preview)
        {
            // Sample data shown in the widget preview
            unit = "C";
            currentTempValue = 7;
            // With value 7 and unit "C" this builds "7°C".
            currentTemp = currentTempValue + "°" + unit;

            day1Label = "Mon";
            day2Label = "Tue";
            day3Label = "Wed";
            day4Label = "Thu";

            // Preview ranges carry the unit. Live Celsius ranges built in loadWeatherData do not.
            range1 = "2-8°" + unit;
            range2 = "5-10°" + unit;
            range3 = "11-16°" + unit;
            range4 = "15-18°" + unit;
        } else
            setOnClickListener(new ClickAction(26));
    }

    /**
     * The stored hex has no leading "#", since onDraw adds "#" or an alpha prefix in front of it.
     */
    @Override
    public final void onThemeColor(String themeColorHex)
    {
        colorHex = themeColorHex;
        if(attached)
            invalidate();
    }

    @Override
    public final void onTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        if(attached)
            invalidate();
    }

    /**
     * Fields are reloaded even while detached, so the next draw after attaching shows the current
     * data.
     */
    @Override
    public final void onWeatherChanged()
    {
        loadWeatherData();
        if(attached)
            invalidate();
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // A preview widget never sets attached, so callbacks never invalidate it and no refresh is
        // posted.
        if(!preview)
        {
            attached = true;
            (new Handler()).postDelayed(new RefreshTask(this, 9), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Clearing the flag stops the callbacks from invalidating a view that is no longer shown.
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // Drawing order sets the stacking: label, background, frame bands, ring, spokes, brackets,
        // scales, bar, texts, and finally the edit handle on top.
        super.onDraw(canvas);
        drawLabel(canvas);

        RectF bounds = this.bounds;
        Paint paint = fillPaint;
        // The colour builder is seeded with "#80" ahead of the theme hex, so the background uses a
        // partly transparent version of the theme colour.
        PaintUtils.applyColor(PaintUtils.createBuilder(paint, Paint.Style.FILL, "#80"), colorHex, paint);
        // iconSize serves as both corner radii.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

        TextPaint textPaint = this.textPaint;
        textPaint.setTextSize(fontSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        Paint linePaint = this.linePaint;
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0F);

        // From here fillPaint is the white text paint for the rest of the pass.
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        // Bottom band: the outline starts inset fontSize/4 from the left, runs along the bottom
        // edge with a raised section near the centre, climbs the right side, and returns along an
        // inner line.
        Path path = this.path;
        path.reset();
        path.moveTo(bounds.left + fontSize / 4.0F, bounds.bottom - verticalUnit * 5.0F);
        path.lineTo(bounds.left + verticalUnit * 3.0F, bounds.bottom - fontSize / 4.0F);
        path.lineTo(centerX - verticalUnit * 8.0F, bounds.bottom - fontSize / 4.0F);
        // Both x values returned here are reused by the top band, so the shapes of the two bands
        // line up horizontally.
        float innerLeftX = PathUtils.arcPointX(bounds.bottom, verticalUnit * 2.0F, path, centerX - verticalUnit * 7.0F, verticalUnit * 7.0F, centerX);
        float innerRightX = PathUtils.arcPointX(bounds.bottom, verticalUnit * 2.0F, path, innerLeftX, verticalUnit * 8.0F, centerX);
        path.lineTo(innerRightX, bounds.bottom - fontSize / 4.0F);
        path.lineTo(bounds.right - verticalUnit * 3.0F, bounds.bottom - fontSize / 4.0F);
        path.lineTo(bounds.right - fontSize / 4.0F, bounds.bottom - verticalUnit * 5.0F);
        path.lineTo(bounds.right - fontSize / 4.0F, bounds.bottom - verticalUnit * 6.0F);
        path.lineTo(bounds.right - verticalUnit * 3.0F, bounds.bottom - fontSize / 4.0F - verticalUnit);
        PathSegments.lineToMinus(bounds.bottom, fontSize / 4.0F, verticalUnit, path, centerX + verticalUnit * 10.0F);
        path.lineTo(innerRightX, bounds.bottom - verticalUnit * 4.0F);

        // notchX is reused at the top band as well.
        float notchX = PathUtils.arcPointZ(bounds.bottom, verticalUnit * 4.0F, path, centerX - verticalUnit * 8.0F, centerX, verticalUnit * 10.0F);
        PathSegments.lineToMinus(bounds.bottom, fontSize / 4.0F, verticalUnit, path, notchX);
        PathSegments.lineToMinus(bounds.bottom, fontSize / 4.0F, verticalUnit, path, bounds.left + verticalUnit * 3.0F);
        PathUtils.moveToCorner(bounds.bottom, verticalUnit * 6.0F, path, bounds.left + fontSize / 4.0F);
        // The same path is filled with the "#90"-prefixed colour and then stroked at full colour,
        // so the outline sits over the fill.
        DrawUtils.applyColorStyle(PathSegments.drawBuilder(canvas, path, linePaint, "#90"), colorHex, linePaint, Paint.Style.FILL);
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas, path, linePaint, "#"), colorHex, linePaint, Paint.Style.STROKE, path);
        // Top band mirrors the bottom one using offsets from bounds.top, reusing innerLeftX,
        // innerRightX and notchX.
        PathSegments.moveToPlus(bounds.top, verticalUnit, fontSize, path, bounds.left + fontSize / 4.0F);
        path.lineTo(bounds.left + verticalUnit * 3.0F, bounds.top + verticalUnit * 6.0F);
        path.lineTo(centerX - verticalUnit * 8.0F, bounds.top + verticalUnit * 6.0F);

        path.lineTo(centerX - verticalUnit * 7.0F, bounds.top + verticalUnit * 4.0F);
        path.lineTo(innerLeftX, bounds.top + verticalUnit * 4.0F);
        path.lineTo(innerRightX, bounds.top + verticalUnit * 6.0F);
        path.lineTo(bounds.right - verticalUnit * 3.0F, bounds.top + verticalUnit * 6.0F);
        PathSegments.lineToPlus(bounds.top, verticalUnit, fontSize, path, bounds.right - fontSize / 4.0F);
        path.lineTo(bounds.right - fontSize / 4.0F, bounds.top + fontSize);
        path.lineTo(bounds.right - verticalUnit * 3.0F, bounds.top + verticalUnit * 5.0F);
        path.lineTo(centerX + verticalUnit * 10.0F, bounds.top + verticalUnit * 5.0F);
        path.lineTo(innerRightX, bounds.top + verticalUnit * 2.0F);
        path.lineTo(centerX - verticalUnit * 8.0F, bounds.top + verticalUnit * 2.0F);
        path.lineTo(notchX, bounds.top + verticalUnit * 5.0F);
        path.lineTo(bounds.left + verticalUnit * 3.0F, bounds.top + verticalUnit * 5.0F);
        DrawUtils.moveToTop(bounds.top, fontSize, path, bounds.left + fontSize / 4.0F);
        DrawUtils.applyColorStyle(PathSegments.drawBuilder(canvas, path, linePaint, "#90"), colorHex, linePaint, Paint.Style.FILL);
        DrawUtils.applyColorStyle(PathSegments.drawBuilder(canvas, path, linePaint, "#"), colorHex, linePaint, Paint.Style.STROKE);

        // Ring centre is horizontally centred and 5 vertical units above the centre; with
        // verticalUnit 5 that is 25 px up.
        dotX = centerX;
        dotY = centerY - verticalUnit * 5.0F;
        dotRadius = dotUnit * 3.0F;
        canvas.drawCircle(dotX, dotY, dotRadius, linePaint);
        paint.setTextSize(width / 22.0F);
        // The baseline sits half a vertical unit below the ring centre, so the temperature text
        // rests about on the middle.
        canvas.drawText(currentTemp, dotX, dotY + verticalUnit / 2.0F, paint);
        dotRadius = dotUnit * 4.0F;
        // Android arc angles run clockwise from 3 o'clock. 170° plus a 200° sweep spans the upper
        // part through 270°. 37° plus 106° spans the lower part centred on 90°.
        canvas.drawArc(dotX - dotRadius, dotY - dotRadius, dotX + dotRadius, dotY + dotRadius, 170.0F, 200.0F, false, linePaint);
        canvas.drawArc(dotX - dotRadius, dotY - dotRadius, dotX + dotRadius, dotY + dotRadius, 37.0F, 106.0F, false, linePaint);

        path.reset();
        dotRadius = dotUnit * 3.0F;
        // Left spoke: vertices at radius 3 units and 150°, 6.3 units and 130°, then 12 units and
        // 156° around the ring centre, with a small dot at the outer end.
        angle = 150.0F;
        pointX = (float) DrawUtils.polarX(150.0F, dotRadius, dotX);
        pointY = (float) DrawUtils.polarY(angle, dotRadius, dotY);
        path.moveTo(pointX, pointY);
        dotRadius = dotUnit * 6.3F;
        angle = 130.0F;
        pointX = (float) DrawUtils.polarX(130.0F, dotRadius, dotX);
        pointY = (float) DrawUtils.polarY(angle, dotRadius, dotY);
        path.lineTo(pointX, pointY);
        dotRadius = dotUnit * 12.0F;
        angle = 156.0F;
        pointX = (float) DrawUtils.polarX(156.0F, dotRadius, dotX);
        pointY = (float) DrawUtils.polarY(angle, dotRadius, dotY);
        path.lineTo(pointX, pointY);
        canvas.drawPath(path, linePaint);
        // The style is switched to FILL just for the end dot and then set back, because the
        // following shapes are drawn as strokes.
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(pointX, pointY, dotUnit / 4.0F, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        dotRadius = dotUnit * 3.0F;
        // Right spoke mirrors the left one: 30°, 50° and 24° are 180° minus 150°, 130° and 156°.
        angle = 30.0F;
        pointX = (float) DrawUtils.polarX(30.0F, dotRadius, dotX);
        pointY = (float) DrawUtils.polarY(angle, dotRadius, dotY);
        path.moveTo(pointX, pointY);
        dotRadius = dotUnit * 6.3F;
        angle = 50.0F;
        pointX = (float) DrawUtils.polarX(50.0F, dotRadius, dotX);
        pointY = (float) DrawUtils.polarY(angle, dotRadius, dotY);
        path.lineTo(pointX, pointY);
        dotRadius = dotUnit * 12.0F;
        angle = 24.0F;
        pointX = (float) DrawUtils.polarX(24.0F, dotRadius, dotX);
        pointY = (float) DrawUtils.polarY(angle, dotRadius, dotY);
        path.lineTo(pointX, pointY);
        canvas.drawPath(path, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(pointX, pointY, dotUnit / 4.0F, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Left bracket runs from the side edge at row 9, across to 12 units, then down to row 18.
        // A divider at 6.25 units, ending at row 16, splits it into the two day columns laid out
        // below.
        path.moveTo(bounds.left + fontSize / 4.0F, bounds.top + verticalUnit * 9.0F);
        path.lineTo(bounds.left + dotUnit, bounds.top + verticalUnit * 10.0F);
        path.lineTo(bounds.left + dotUnit * 12.0F, bounds.top + verticalUnit * 10.0F);
        path.lineTo(bounds.left + dotUnit * 12.5F, bounds.top + verticalUnit * 11.0F);
        path.lineTo(bounds.left + dotUnit * 12.5F, bounds.top + verticalUnit * 18.0F);
        canvas.drawPath(path, linePaint);
        canvas.drawLine(bounds.left + dotUnit * 6.25F, bounds.top + verticalUnit * 10.0F, bounds.left + dotUnit * 6.25F, bounds.top + verticalUnit * 16.0F, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.left + dotUnit * 6.25F, bounds.top + verticalUnit * 16.0F, dotUnit / 4.0F, linePaint);
        canvas.drawCircle(bounds.left + dotUnit * 12.5F, bounds.top + verticalUnit * 18.0F, dotUnit / 4.0F, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        path.reset();
        // Right bracket is the same figure mirrored from bounds.right.
        path.moveTo(bounds.right - fontSize / 4.0F, bounds.top + verticalUnit * 9.0F);
        path.lineTo(bounds.right - dotUnit, bounds.top + verticalUnit * 10.0F);
        path.lineTo(bounds.right - dotUnit * 12.0F, bounds.top + verticalUnit * 10.0F);
        path.lineTo(bounds.right - dotUnit * 12.5F, bounds.top + verticalUnit * 11.0F);
        path.lineTo(bounds.right - dotUnit * 12.5F, bounds.top + verticalUnit * 18.0F);
        canvas.drawPath(path, linePaint);
        canvas.drawLine(bounds.right - dotUnit * 6.25F, bounds.top + verticalUnit * 10.0F, bounds.right - dotUnit * 6.25F, bounds.top + verticalUnit * 16.0F, linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.right - dotUnit * 6.25F, bounds.top + verticalUnit * 16.0F, dotUnit / 4.0F, linePaint);
        canvas.drawCircle(bounds.right - dotUnit * 12.5F, bounds.top + verticalUnit * 18.0F, dotUnit / 4.0F, linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        // Left scale is a box 3 to 13 units from the left edge, spanning rows 25 to 27.5. Ticks
        // sit 2.5 units apart, labelled from 0 at the inner end to −60 at the outer end.
        canvas.drawRect(bounds.left + dotUnit * 3.0F, bounds.top + verticalUnit * 25.0F, bounds.left + dotUnit * 13.0F, bounds.top + verticalUnit * 27.5F, linePaint);
        canvas.drawLine(bounds.left + dotUnit * 5.5F, bounds.top + verticalUnit * 25.0F, bounds.left + dotUnit * 5.5F, bounds.top + verticalUnit * 27.5F, linePaint);
        canvas.drawLine(bounds.left + dotUnit * 8.0F, bounds.top + verticalUnit * 25.0F, bounds.left + dotUnit * 8.0F, bounds.top + verticalUnit * 27.5F, linePaint);
        canvas.drawLine(bounds.left + dotUnit * 10.5F, bounds.top + verticalUnit * 25.0F, bounds.left + dotUnit * 10.5F, bounds.top + verticalUnit * 27.5F, linePaint);
        paint.setTextSize(width / 30.0F);
        canvas.drawText("0", bounds.left + dotUnit * 13.0F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("-15", bounds.left + dotUnit * 10.2F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("-30", bounds.left + dotUnit * 7.8F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("-45", bounds.left + dotUnit * 5.5F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("-60", bounds.left + dotUnit * 3.2F, bounds.top + verticalUnit * 24.5F, paint);
        // Right scale mirrors the left one, with 0 at 13 units from the right edge and 60 near the
        // outer end.
        canvas.drawRect(bounds.right - dotUnit * 3.0F, bounds.top + verticalUnit * 25.0F, bounds.right - dotUnit * 13.0F, bounds.top + verticalUnit * 27.5F, linePaint);
        canvas.drawLine(bounds.right - dotUnit * 5.5F, bounds.top + verticalUnit * 25.0F, bounds.right - dotUnit * 5.5F, bounds.top + verticalUnit * 27.5F, linePaint);
        canvas.drawLine(bounds.right - dotUnit * 8.0F, bounds.top + verticalUnit * 25.0F, bounds.right - dotUnit * 8.0F, bounds.top + verticalUnit * 27.5F, linePaint);
        canvas.drawLine(bounds.right - dotUnit * 10.5F, bounds.top + verticalUnit * 25.0F, bounds.right - dotUnit * 10.5F, bounds.top + verticalUnit * 27.5F, linePaint);
        canvas.drawText("0", bounds.right - dotUnit * 13.0F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("15", bounds.right - dotUnit * 10.5F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("30", bounds.right - dotUnit * 7.8F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("45", bounds.right - dotUnit * 5.5F, bounds.top + verticalUnit * 24.5F, paint);
        canvas.drawText("60", bounds.right - dotUnit * 3.2F, bounds.top + verticalUnit * 24.5F, paint);
        DrawUtils.applyColorStyle(new StringBuilder("#90"), colorHex, linePaint, Paint.Style.FILL);
        // Temperature bar grows right from zero for positive values, left for negative ones
        if(currentTempValue > 0)
        {
            // Example: value 7 with dotUnit 10 gives 10 × 16.65 × 7 / 100 ≈ 11.66 px rightward
            // from the right scale's 0 mark. At the clamp value of 60 it gives 99.9 px, about the
            // 10-unit width of the scale box.
            currentTempValue = Math.min(currentTempValue, 60);
            float barWidth = dotUnit * 16.65F * (float) currentTempValue / 100.0F;
            canvas.drawRect(bounds.right - dotUnit * 13.0F, bounds.top + verticalUnit * 25.0F, bounds.right - dotUnit * 13.0F + barWidth, bounds.top + verticalUnit * 27.5F, linePaint);
        } else {
            // Zero and negative values take this branch. For −15 with dotUnit 10 the width is ≈
            // −24.98, so the bar runs leftward from the left scale's 0 mark at 130 px to ≈ 105 px.
            // For 0 the width is 0.
            currentTempValue = Math.max(currentTempValue, -60);
            float barWidth = dotUnit * 16.65F * (float) currentTempValue / 100.0F;
            canvas.drawRect(bounds.left + dotUnit * 13.0F, bounds.top + verticalUnit * 25.0F, bounds.left + dotUnit * 13.0F + barWidth, bounds.top + verticalUnit * 27.5F, linePaint);
        }
        // Restores the opaque theme colour and the stroke style after the translucent bar fill.
        linePaint.setColor(Color.parseColor("#" + colorHex));
        linePaint.setStyle(Paint.Style.STROKE);

        // Each string is drawn along a horizontal path segment. With centre alignment it lands at
        // the middle of that segment.
        paint.setTextSize(width / 30.0F);
        paint.setTextAlign(Paint.Align.CENTER);
        path.reset();
        path.moveTo(bounds.left, bounds.top + verticalUnit * 12.0F);
        path.lineTo(bounds.left + dotUnit * 6.25F, bounds.top + verticalUnit * 12.0F);
        // The label field itself is replaced by its truncated form, limited to 3 units measured
        // with textPaint. The truncation therefore persists into later draws until the labels are
        // reloaded.
        day1Label = (String) TextUtils.ellipsize(day1Label, textPaint, dotUnit * 3.0F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day1Label, path, 0.0F, 0.0F, paint);
        path.reset();
        // Ranges sit 2.5 vertical units below their day label in the same column, from 0 to 6.25
        // units.
        path.moveTo(bounds.left, bounds.top + verticalUnit * 14.5F);
        path.lineTo(bounds.left + dotUnit * 6.25F, bounds.top + verticalUnit * 14.5F);
        canvas.drawTextOnPath(range1, path, 0.0F, 0.0F, paint);
        path.reset();
        // Second left column spans 6.25 to 13 units, matching the bracket divider above.
        path.moveTo(bounds.left + dotUnit * 6.25F, bounds.top + verticalUnit * 12.0F);
        path.lineTo(bounds.left + dotUnit * 13.0F, bounds.top + verticalUnit * 12.0F);
        day2Label = (String) TextUtils.ellipsize(day2Label, textPaint, dotUnit * 3.0F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day2Label, path, 0.0F, 0.0F, paint);
        path.reset();
        path.moveTo(bounds.left + dotUnit * 6.25F, bounds.top + verticalUnit * 14.5F);
        path.lineTo(bounds.left + dotUnit * 13.0F, bounds.top + verticalUnit * 14.5F);
        canvas.drawTextOnPath(range2, path, 0.0F, 0.0F, paint);
        path.reset();
        // Third column mirrors the second, measured from the right edge.
        path.moveTo(bounds.right - dotUnit * 13.0F, bounds.top + verticalUnit * 12.0F);
        path.lineTo(bounds.right - dotUnit * 6.25F, bounds.top + verticalUnit * 12.0F);
        day3Label = (String) TextUtils.ellipsize(day3Label, textPaint, dotUnit * 3.0F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day3Label, path, 0.0F, 0.0F, paint);
        path.reset();
        path.moveTo(bounds.right - dotUnit * 13.0F, bounds.top + verticalUnit * 14.5F);
        path.lineTo(bounds.right - dotUnit * 6.25F, bounds.top + verticalUnit * 14.5F);
        canvas.drawTextOnPath(range3, path, 0.0F, 0.0F, paint);

        path.reset();
        // Fourth column runs from 6.25 units inside the right edge to the edge itself.
        path.moveTo(bounds.right - dotUnit * 6.25F, bounds.top + verticalUnit * 12.0F);
        path.lineTo(bounds.right, bounds.top + verticalUnit * 12.0F);
        day4Label = (String) TextUtils.ellipsize(day4Label, textPaint, dotUnit * 3.0F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(day4Label, path, 0.0F, 0.0F, paint);
        path.reset();
        path.moveTo(bounds.right - dotUnit * 6.25F, bounds.top + verticalUnit * 14.5F);
        path.lineTo(bounds.right, bounds.top + verticalUnit * 14.5F);
        canvas.drawTextOnPath(range4, path, 0.0F, 0.0F, paint);

        // The condition text is centred across the full width on row 25, in line with the tops of
        // the scale boxes.
        paint.setTextSize(width / 25.0F);
        path.reset();
        path.moveTo(bounds.left, bounds.top + verticalUnit * 25.0F);
        path.lineTo(bounds.right, bounds.top + verticalUnit * 25.0F);
        canvas.drawTextOnPath(conditionText, path, 0.0F, 0.0F, paint);
        // The city is truncated to 15 units and drawn on the same baseline path, shifted 7
        // vertical units lower.
        cityName = (String) TextUtils.ellipsize(cityName, textPaint, dotUnit * 15.0F, TextUtils.TruncateAt.END);
        canvas.drawTextOnPath(cityName, path, 0.0F, verticalUnit * 7.0F, paint);

        drawEditHandle(canvas);
    }

    @Override
    public final void layout()
    {
        // Only marks the widget type; no child layout is done here.
        widgetType = WidgetType.WEATHER;
    }

    /**
     * Reads the shared preferences and weekday names 1 to 4 into the fields that onDraw renders.
     * It does not redraw by itself.
     */
    public final void loadWeatherData()
    {
        AppPreferences w = weatherData;
        unit = w.getTempUnit();
        cityName = w.getTempCity();
        conditionText = w.getTempCondition();
        day1Label = LauncherUtils.getWeekdayName(1);
        day2Label = LauncherUtils.getWeekdayName(2);
        day3Label = LauncherUtils.getWeekdayName(3);
        day4Label = LauncherUtils.getWeekdayName(4);

        // The unit match ignores case, so "c" also takes this branch. Any other unit string,
        // including an empty one, takes the conversion branch.
        if("C".equalsIgnoreCase(unit))
        {
            currentTempValue = w.getTempCurrent();
            currentTemp = currentTempValue + "°" + unit;
            // Ranges here are "min - max" without a unit; min 2 and max 8 give "2 - 8".
            range1 = w.getDay1Min() + " - " + w.getDay1Max();
            range2 = w.getDay2Min() + " - " + w.getDay2Max();
            range3 = w.getDay3Min() + " - " + w.getDay3Max();
            range4 = w.getDay4Min() + " - " + w.getDay4Max();
        } else {
            // The stored value is converted from the Celsius preference value. That converted
            // number is also what the bar clamps to ±60.
            currentTempValue = LauncherUtils.toFahrenheit(w.getTempCurrent());
            currentTemp = currentTempValue + "°" + unit;
            // Each day shows one converted midpoint rather than a range. For example, min 4 and
            // max 8 give 6 before conversion, and the result ends with "°" and the unit.
            range1 = LauncherUtils.toFahrenheit((w.getDay1Max() + w.getDay1Min()) / 2) + "°" + unit;
            range2 = LauncherUtils.toFahrenheit((w.getDay2Max() + w.getDay2Min()) / 2) + "°" + unit;
            range3 = LauncherUtils.toFahrenheit((w.getDay3Max() + w.getDay3Min()) / 2) + "°" + unit;
            range4 = LauncherUtils.toFahrenheit((w.getDay4Max() + w.getDay4Min()) / 2) + "°" + unit;
        }
    }
}
