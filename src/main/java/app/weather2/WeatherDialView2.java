/*
 * Draws a circular weather dial on a launcher widget. The dial has a translucent accent-tinted
 * rounded rectangle, nested rings and tick bands, and a bar whose sweep follows the current
 * temperature against a -60 to 60 scale. Six weekday names with forecast text curve along arcs,
 * and two corner badges show the current temperature and a weather icon. An interactive instance
 * gets fixed sample values in the constructor and no click handler; any other instance gets a
 * click action, sets attached when added to a window and schedules a delayed redraw.
 * loadWeatherData copies forecast values from the shared preferences into the text and temperature
 * fields, and the three callbacks store new state and invalidate only while attached.
 * drawDialTicks reuses one Paint, one TextPaint, one Path and the angle, point, radius and centre
 * fields as scratch, so each step must set the paint state it needs and the centre must be
 * restored after the badges.
 */
package app.weather2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import actions.ClickAction;
import launcher.iconrender.IconRenderer;
import app.drawing.PathSegments;
import app.drawing.PolarUtils;
import app.gauge.DelayedRedrawTask;
import app.paint.PaintUtils;
import geometry.TrigUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontReadyListener;
import weather.data.AppPreferences;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

/**
 * Receives accent and typeface updates through the FontReadyListener callbacks; geometry is fixed
 * in the constructor from bounds, while colours, typeface and weather text are read from fields on
 * every onDraw.
 */
public final class WeatherDialView2 extends LauncherWidget implements FontReadyListener
{
    // ==================== UI Dimensions & Locations ====================
    public final float dialRadius;

    // ==================== Paint & Misc ====================
    public static final int DEFAULT_STATE = 0;

    /**
     * The single paint for every shape; drawDialTicks changes its style, colour, width and dash
     * effect step by step and calls reset twice, so a new drawing step must set all the paint
     * state it relies on rather than inherit it.
     */
    public final Paint paint;
    /**
     * Paint for the badge text, weekday labels, forecast text and scale numerals; its typeface is
     * set from typeface at the start of each drawDialTicks, so an onTypeface change shows at the
     * next draw.
     */
    public final TextPaint textPaint;
    /**
     * One path reused for every band, segment and text baseline; each shape starts with
     * path.reset() so contours from the previous shape are not drawn again.
     */
    public final Path path;
    /**
     * Chosen at construction: true fills sample data and registers no click listener; false
     * registers a ClickAction and enables the attach flag and the delayed redraw.
     */
    public final boolean interactive;

    // ========================== Flags ================================
    public boolean attached;

    // ==================== Units & Scaling ====================
    public final float unitSize;
    /**
     * Vertical unit, a fortieth of the bounds height; only the badge centres, the badge text
     * baseline and the icon's vertical extent use it, while every radius uses the horizontal
     * unitSize.
     */
    public final float unitHeight;

    /**
     * Accent colour as bare hex digits with no leading '#'. It is appended to "#" and to alpha
     * prefixes such as "#50", so a six-digit value yields valid #RRGGBB and #AARRGGBB strings for
     * Color.parseColor, which throws on other lengths.
     */
    public String accentHex;

    // ====================== Data Providers ============================
    public final AppPreferences settings;

    // ===================== Weather Data ================================
    public String unit;
    /**
     * Text in the top-right badge: a number, then "°" and the unit, e.g. "34°C" in the interactive
     * sample.
     */
    public String currentTemp;

    /**
     * day1Label to day3Label sit on arcs of radius 12.5 units starting at 180°, 210° and 240°;
     * day4Label sits on a 13-unit arc running back from 90° to 60°.
     */
    public String day1Label;
    public String day2Label;
    public String day3Label;
    public String day4Label;

    /**
     * Forecast text for days 1 to 3, drawn 15.5 units out on the same angular spans as the
     * matching day labels.
     */
    public String range1;
    public String range2;
    public String range3;

    /**
     * Labels for days 5 and 6, on 13-unit arcs running back from 60° and from 30°.
     */
    public String day5Label;
    public String day6Label;

    /**
     * Forecast text for days 4 to 6, drawn 16.5 units out on the same spans as their day labels.
     */
    public String range4;
    public String range5;
    public String range6;

    /**
     * Scratch angle in degrees for the point being computed; its value has meaning only within the
     * step that sets it.
     */
    public float angle;
    /**
     * Start as the bounds centre; drawDialTicks moves them to each badge centre and then sets them
     * back, so they equal the dial centre again by the end of every draw.
     */
    public float centerX;
    public float centerY;

    /**
     * Scratch point, with pointY below, written by each PolarUtils.polarX/polarY pair and used by
     * the next moveTo, lineTo or drawText call.
     */
    public float pointX;

    public float pointY;
    /**
     * Radius 9.5 units: the outer edge of the 270° band drawn from tickRadius, and the outer end
     * of its eight radial ticks.
     */
    public final float innerRadius;
    /**
     * Radius 10.5 units, the inner edge of the outermost bands and spokes, which reach out to
     * dialRadius.
     */
    public final float outerRadius;
    /**
     * Radius 7 units, the inner edge of the 270° band; the temperature bar fills the ring from
     * here out to innerRadius.
     */
    public final float tickRadius;
    /**
     * Scratch radius, set again before each shape; between steps it holds whatever the last step
     * left.
     */
    public float tempRadius;
    /**
     * Caption drawn with paint, not textPaint, so its size comes from the paint.setTextSize call
     * near the numerals and it does not take typeface.
     */
    public final String temperatureLabel;

    // ============================ MISC ==============
    public final DashPathEffect solidDash;
    /**
     * Dash pattern of 3 px on and 2 px off, used only for the accent circle of radius 2.5 units.
     */
    public final DashPathEffect dottedDash;

    /**
     * Typeface for textPaint, applied at the start of each drawDialTicks.
     */
    public Typeface typeface;
    /**
     * Current temperature in the display unit. It sets the bar sweep, and drawDialTicks clamps it
     * in place to -60..60, so after a draw the field holds the clamped value.
     */
    public int temperature;
    /**
     * Weather glyph from app resources, tinted white here and again before each draw inside the
     * bottom-left badge.
     */
    public final Drawable icon;

    // ==================== constructor ======================
    public WeatherDialView2(
            final Context context,
            final LauncherItem launcherItem,
            final boolean drawInBackground,
            final boolean interactive)
    {
        // Sizes below read bounds right after this call, so they are fixed from the bounds present
        // at construction; the final radii and units never follow a later change of bounds.
        super(context, launcherItem);

// ======================== Context ==========================
        this.context = context;
        this.interactive = interactive;
        // Every text field starts empty rather than null, so a draw before any data arrives passes
        // only non-null strings to the canvas text calls; temperature stays 0, which gives a
        // zero-length bar.
        this.unit = "";
        this.currentTemp = "";

        this.day1Label = "";
        this.day2Label = "";
        this.day3Label = "";
        this.day4Label = "";
        this.range1 = "";
        this.range2 = "";
        this.range3 = "";

        this.day5Label = "";
        this.day6Label = "";
        this.range4 = "";
        this.range5 = "";
        this.range6 = "";
        // attached starts false; only onAttachedToWindow sets it, and only for non-interactive
        // views.
        this.attached = false;

// ================== units based on view size =================
        unitSize = bounds.width() / 40f;
        unitHeight = bounds.height() / 40f;

        // Initial centre; drawDialTicks also resets to this after drawing the badges.
        centerX = bounds.centerX();
        centerY = bounds.centerY();

        // Outer reach of the outermost bands and spokes, 48 percent of the width: 192 px for width
        // 400, keeping them 8 px inside the half-width of 200.
        dialRadius = (bounds.width() * 48f) / 100f;

        outerRadius = (unitSize * 10.5f);
        innerRadius = (unitSize * 9.5f);
        tickRadius = (unitSize * 7f);

// ======================= foundations ======================
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both paints are anti-aliased; paint loses this flag on each reset in drawDialTicks and
        // has it set again right after.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

//=========================== source ========================
        settings = WeatherManager.getInstance().preferences;

//============================= colors ================
        accentHex = Launcher.instance.getThemeColor();

//=========================== effects ================
        CornerPathEffect cornerPathEffect = new CornerPathEffect(unitSize * 2);
        // solidDash alternates 5 px on and 5 px off; with a 20 px stroke it draws the wide hatched
        // accent arcs.
        solidDash = new DashPathEffect(new float[]{5, 5}, 0);
        dottedDash = new DashPathEffect(new float[]{3, 2}, 0);

        // Fixed caption drawn along the arc from 270° toward 0°, above the right end of the bar.
        temperatureLabel = "Temperature";
        // The drawable is fetched once; the same instance gets new bounds and a new tint on every
        // draw.
        icon = context.getResources().getDrawable(alvaria.scifi.nextronlauncher.R.drawable.set_weather_icon_white);
        IconRenderer.setDrawableTint(icon, Color.parseColor("#FFFFFF"));
        // Only this view's field starts at DEFAULT; the shared Launcher typeface is left as it is.
        this.typeface = Typeface.DEFAULT;

        // Interactive instances get fixed sample forecast values for display and no click
        // listener.
        if(interactive)
        {
           unit = "C";
           day1Label = "Mon";
           day2Label = "Tue";
           day3Label = "Wed";
           day4Label = "Thu";
           day5Label = "Fri";
           day6Label = "Sat";
           // Sample bar value: 7 times 2.2 gives a 15.4° sweep, from 132° back to 116.6°.
           temperature = 7;
           // Int-plus-string concatenation gives "34°C"; this badge text is set apart from
           // temperature, which drives the bar.
           currentTemp = 34 + "°" + unit;

           // Sample ranges read like "2-8°C", without the spaces that loadWeatherData puts around
           // the dash.
           range1 = 2 + "-" + 8 + "°" + unit;
           range2 = 5 + "-" + 10 + "°" + unit;
           range3 = 11 + "-" + 16 + "°" + unit;

           range4 = 9 + "-" + 11 + "°" + unit;
           range5 = 5 + "-" + 6 + "°" + unit;
           range6 = 7 + "-" + 8 + "°" + unit;
        } else {
            // Non-interactive instances respond to taps through a ClickAction built with 22.
            setOnClickListener(new ClickAction(22));
        }
    }

    /**
     * Stores the new accent and redraws only while attached; a detached or interactive view shows
     * it at its next draw.
     */
    @Override
    public final void onThemeColor(String themeColorHex)
    {
        accentHex = themeColorHex;
        if (attached) invalidate();
    }

    /**
     * Stores the typeface; drawDialTicks hands it to textPaint, so the change appears at the next
     * draw.
     */
    @Override
    public final void onTypeface(Typeface val)
    {
        typeface = val;
        if (attached) invalidate();

    }

    /**
     * Reloads every display field from settings, then redraws if attached; the reload runs even
     * when detached, so the next draw shows current data.
     */
    @Override
    public final void onWeatherChanged()
    {
        loadWeatherData();
        if(attached) invalidate();
    }

    /**
     * Calls the superclass first; then, for non-interactive views only, marks the view attached
     * and posts a DelayedRedrawTask built with this and 2 to run 350 ms later.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!interactive) {
            attached = true;
            // new Handler() with no argument binds to the calling thread's Looper, the UI thread
            // for attach callbacks, so the task runs there.
            new Handler().postDelayed(new DelayedRedrawTask(this, 2), 350);
        }
    }

    /**
     * Clears attached before the superclass detaches, so callbacks arriving afterwards still
     * update fields but no longer invalidate.
     */
    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Paints back to front: superclass background, drawLabel, the glass fill, the dial, and
     * drawEditHandle last so it stays above everything.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
// Background
        super.onDraw(canvas);
        drawLabel(canvas);

// Glass
        PaintUtils.setColorFromHex(PaintUtils.newColorBuilder(paint, Paint.Style.FILL, "#80"), accentHex, paint);
        // Rounded rectangle over the whole bounds with corner radius iconSize, coloured from the
        // "#80" prefix and accentHex; in a #AARRGGBB string that prefix is alpha 0x80, 128 of 255.
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, iconSize, iconSize, paint);

// Ticks And Other
        drawDialTicks(canvas);

        drawEditHandle(canvas);
    }

    /**
     * Only tags the widget as WidgetType.WEATHER; all sizes come from the constructor, not from
     * here.
     */
    @Override
    public final void layout()
    {
        widgetType = WidgetType.WEATHER;
    }

// =================== DIAL ===============================
    public final void drawDialTicks(Canvas canvas)
    {
        // Draws the whole dial around centerX/centerY in a fixed order. Arc angles follow Canvas
        // conventions, in degrees clockwise from 3 o'clock, so 90° is straight down and 270°
        // straight up. The paint starts as the opaque accent, built from a "#" prefix.
        PaintUtils.setColorFromHex(new StringBuilder("#"), accentHex, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        // CENTER alignment makes drawText centre on x and drawTextOnPath centre the text along the
        // path length; the numerals further down switch to LEFT.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        // The update expression passes path, canvas and paint to PolarUtils.drawAndStep with the
        // angle and a step of 180, and its return value becomes the next i; the body only builds
        // the path and never draws it. Each band starts at i and spans 90° between outerRadius and
        // dialRadius.
        for (int i = 0; i < 360; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 180))
        {
            path.reset();

            angle = i;
            pointX = (float) PolarUtils.polarX(angle, dialRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, dialRadius, centerY);
            path.moveTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, outerRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, outerRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, outerRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, outerRadius, centerY);
            // arcTo with forceMoveTo false joins the arc to the current point with a line, so the
            // band is one connected outline: radial edge in from dialRadius, arc along
            // outerRadius, radial edge out, arc back along dialRadius.
            path.arcTo(centerX - outerRadius,
                       centerY - outerRadius,
                       centerX + outerRadius,
                       centerY + outerRadius,
                       angle, 90, false);

            // angle now marks the band's far edge, 90° past its start.
            angle = angle+90;
            pointX = (float) PolarUtils.polarX(angle, dialRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, dialRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, dialRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, dialRadius, centerY);
            path.arcTo(centerX - dialRadius,
                       centerY - dialRadius,
                       centerX + dialRadius,
                       centerY + dialRadius,
                       angle, -90, false);
        }

        // Three spokes at 0°, 30° and 60° between dialRadius and outerRadius, each stroked as its
        // own path.
        for (int i = 0; i < 90; i+=30)
        {
            path.reset();
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, dialRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, dialRadius, centerY);
            path.moveTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, outerRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, outerRadius, centerY);
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        // The same three spokes mirrored at 180°, 210° and 240°.
        for (int i = 180; i < 270; i+=30)
        {
            path.reset();
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, dialRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, dialRadius, centerY);
            path.moveTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, outerRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, outerRadius, centerY);
            path.lineTo(pointX, pointY);
            canvas.drawPath(path, paint);
        }

        // Closed 270° band: radial edge at 0° from innerRadius in to tickRadius, tickRadius arc
        // clockwise to 270°, radial edge out, then the innerRadius arc back to 0°; close() ends
        // the contour at its start point.
        path.reset();
        angle = 0;
        pointX = (float) PolarUtils.polarX(angle, innerRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, innerRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tickRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tickRadius, centerY);
        path.lineTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tickRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tickRadius, centerY);
        path.arcTo(centerX - tickRadius,
                   centerY - tickRadius,
                   centerX + tickRadius,
                   centerY + tickRadius,
                   0, 270, false);

        angle = 270;
        pointX = (float) PolarUtils.polarX(angle, innerRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, innerRadius, centerY);
        path.lineTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, innerRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, innerRadius, centerY);
        path.arcTo(centerX - innerRadius,
                   centerY - innerRadius,
                   centerX + innerRadius,
                   centerY + innerRadius,
                   270, -270, false);
        path.close();
        canvas.drawPath(path, paint);

        // i is an int, so i += 33.75 is truncated on each step: 0 becomes 33, then 66, 99, 132,
        // 165, 198 and 231, and 264 ends the loop. That gives eight ticks 33° apart, from
        // innerRadius in to tickRadius.
        for (int i = 0; i < 250; i+=33.75)
        {
            path.reset();
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, innerRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, innerRadius, centerY);
            path.moveTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tickRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tickRadius, centerY);
            path.lineTo(pointX, pointY);

            canvas.drawPath(path, paint);
        }
        paint.setStrokeWidth(1f);
        tempRadius = (unitSize*6.5f);
        // Three 100° arcs at 6.5 units starting at 40°, 160° and 280°, leaving 20° gaps; the next
        // start, 400, ends the loop.
        for(int i = 40; i < 360; i+=120)
        {
            canvas.drawArc(centerX-tempRadius,
                           centerY-tempRadius,
                           centerX+tempRadius,
                           centerY+tempRadius,
                           i,100,false, paint);
        }

        paint.setColor(Color.WHITE);
        // White ring at 6.3 units, still stroked because the style has stayed STROKE since the
        // start of the method.
        tempRadius = (unitSize*6.3f);
        canvas.drawCircle(centerX, centerY, tempRadius, paint);

        path.reset();
        tempRadius = (unitSize*6.3f);
        angle = 170;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.moveTo(pointX, pointY);

        // Marker at 170° on the 6.3-unit ring: a black disc of radius half a unit, then a white
        // outline over it; the fill must come first or it would cover the outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(pointX, pointY, unitSize/2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(pointX, pointY, unitSize/2, paint);

        path.reset();
        tempRadius = (unitSize*6.3f);
        // Second marker at 200° on the same ring, drawn the same way.
        angle = 200;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.moveTo(pointX, pointY);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(pointX, pointY, unitSize/2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(pointX, pointY, unitSize/2, paint);

        // Arc at 5.2 units from 100° through 270°, a 170° sweep.
        tempRadius = (unitSize*5.2f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       100,170,false, paint);

        path.reset();
        tempRadius = (unitSize*5.2f);
        // Third marker at 180° on the 5.2-unit arc.
        angle = 180;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.moveTo(pointX, pointY);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(pointX, pointY, unitSize/2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(pointX, pointY, unitSize/2, paint);

        // Opaque accent ring at 4.6 units.
        paint.setColor(Color.parseColor("#"+accentHex));
        paint.setStyle(Paint.Style.STROKE);
        tempRadius = (unitSize*4.6f);
        canvas.drawCircle(centerX, centerY, tempRadius, paint);

        // Accent behind alpha 0x50, 80 of 255; with the 20 px stroke and solidDash the next two
        // arcs become wide hatched bands, and the dash stays on paint until the reset below.
        paint.setColor(Color.parseColor("#50"+accentHex));

        paint.setStrokeWidth(20f);
        paint.setPathEffect(solidDash);

        // Hatched band at 5.3 units from 270° to 310°; the next one is at 5.5 units from 75° to
        // 100°.
        tempRadius = (unitSize*5.3f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       270,40,false, paint);

        tempRadius = (unitSize*5.5f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       75,25,false, paint);

        // reset() clears colour, width, style and dash effect, and also the anti-alias flag from
        // the constructor, which is why it is set again at once.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor( "#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        // White 5 px arc at 5 units from 320° through 70°, a 110° sweep across 0°.
        tempRadius = (unitSize*5f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       320,110,false, paint);

        // PathSegments.prepareFill receives the paint, FILL, the path, unitSize and 4.5; its
        // return value is the inner radius of a 5° wedge from 310° to 315° reaching out to 6
        // units, which is closed and drawn below.
        float fillRadius = PathSegments.prepareFill(paint, Paint.Style.FILL, path, unitSize, 4.5f);
        tempRadius = fillRadius;
        angle = 310;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.moveTo(pointX, pointY);

        tempRadius = (unitSize * 6f);
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.lineTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                310,5, false);

        tempRadius = fillRadius;
        angle = 315;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.lineTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                315,-5, false);
        path.close();
        canvas.drawPath(path, paint);

        // Segments 5° wide between 5.5 and 6 units, from 20° while i stays below 60, each next i
        // coming from drawAndStep with a step of 8; as in the first loop, the body builds each
        // path and the update expression receives it.
        for(int i = 20; i < 60; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 8))
        {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = (unitSize * 5.5f);
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = (unitSize * 6f);
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    i,5, false);

            tempRadius = (unitSize * 5.5f);
            angle = i+5f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,-5, false);
        }
        // Thin arcs, still white after the reset: at 3.5 units over 45° to 135° and 225° to 315°,
        // then at 3.3 units over 290° to 70° and 110° to 250°.
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        tempRadius = (unitSize*3.5f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       45,90,false, paint);

        tempRadius = (unitSize*3.5f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       225,90,false, paint);

        tempRadius = (unitSize*3.3f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       290,140,false, paint);

        tempRadius = (unitSize*3.3f);
        canvas.drawArc(centerX-tempRadius,
                       centerY-tempRadius,
                       centerX+tempRadius,
                       centerY+tempRadius,
                       110,140,false, paint);

        // Dotted accent circle at 2.5 units using dottedDash and a 3 px stroke; the style is still
        // STROKE from above.
        paint.setColor(Color.parseColor("#"+accentHex));
        paint.setStrokeWidth(3f);
        paint.setPathEffect(dottedDash);
        canvas.drawCircle(centerX, centerY, 2.5f*unitSize, paint);

        // Second reset drops the dash effect before the solid 5 px accent ring at 4 units.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#"+accentHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        tempRadius = (unitSize*4f);
        canvas.drawCircle(centerX, centerY, tempRadius, paint);

        // First of four groups of 5° segments out from the 4-unit ring: 120° to 144° and 224° to
        // 248° reach 6 units, while 145° to 169° and 200° to 224° reach only 5 units.
        for(int i = 120; i < 144; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 8))
        {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = (unitSize * 4f);
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = (unitSize*6f);
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    i,5, false);

            tempRadius = (unitSize * 4f);
            angle = i+5f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,-5, false);
        }

        for(int i = 145; i < 169; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 8))
        {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = (unitSize * 4f);
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = (unitSize * 5f);
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    i,5, false);

            tempRadius = (unitSize * 4f);
            angle = i+5f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,-5, false);
        }

        for(int i = 200; i < 224; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 8))
        {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = (unitSize * 4f);
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = (unitSize * 5f);
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    i,5, false);

            tempRadius = (unitSize * 4f);
            angle = i+5f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,-5, false);
        }

        for(int i = 224; i < 248; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 8))
        {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = (unitSize * 4f);
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = (unitSize * 6f);
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    i,5, false);

            tempRadius = (unitSize * 4f);
            angle = i+5f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,-5, false);
        }

        // White 3.5 px arcs at 2.8 units over 60° to 120° and 240° to 300°.
        paint.setStrokeWidth(3.5f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        tempRadius = (unitSize * 2.8f);
        canvas.drawArc(centerX - tempRadius,
                       centerY - tempRadius,
                       centerX + tempRadius,
                       centerY + tempRadius,
                       60,60,false, paint);

        canvas.drawArc(centerX - tempRadius,
                       centerY - tempRadius,
                       centerX + tempRadius,
                       centerY + tempRadius,
                       240,60,false, paint);

        // Segments between 2.8 and 3.2 units that run back 30° from i, so the first covers 75° to
        // 105°. Stroke width 1 and FILL are set inside the body so they hold when the update call
        // receives paint.
        for(int i = 105; i < 360; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 180))
        {
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = (unitSize * 2.8f);
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = (unitSize * 3.2f);
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    i,-30, false);

            tempRadius = (unitSize * 2.8f);
            angle = i-30f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle, 30, false);
        }
        // Opaque accent: the builder from PaintUtils.newColorBuilder with "#" gets accentHex
        // appended and is parsed here. The 1.5-unit hub is stroked in this colour, then filled
        // below using the "#50" prefix.
        paint.setColor(Color.parseColor(PaintUtils.newColorBuilder(paint, Paint.Style.STROKE, "#").append(accentHex).toString()));
        paint.setStrokeWidth(2);
        float hubRadius = (unitSize * 1.5f);
        canvas.drawCircle(centerX, centerY, hubRadius, paint);

        PaintUtils.setColorFromHex(PaintUtils.newColorBuilder(paint, Paint.Style.FILL, "#50"), accentHex, paint);
        canvas.drawCircle(centerX, centerY, hubRadius, paint);

        // current temperature badge, top right
        TrigUtils.setPaintColorStyle(paint, Paint.Style.FILL, "#000000");
        // Moves the shared centre to the top-right badge, 10 units right of the dial centre and 8
        // height units below the top, e.g. (300, top + 80) for a 400 by 400 bounds; everything up
        // to the restore below is drawn around this point.
        centerX = (bounds.centerX()+unitSize*10f);
        centerY = bounds.top+unitHeight*8f;
        tempRadius = unitSize*3.5f;
        canvas.drawCircle(centerX, centerY, tempRadius, paint);

        // Badge text size is a twentieth of the width, 20 px at width 400; the baseline sits 0.8
        // height units below the badge centre so the digits look vertically centred, and CENTER
        // alignment centres them across.
        textPaint.setTextSize(bounds.width()/20f);
        canvas.drawText(currentTemp, centerX, centerY+unitHeight*0.8f, textPaint);

        // Accent outline on the 3.5-unit badge disc, then three 90° arcs at 4 units starting at
        // 40°, 160° and 280°.
        paint.setColor(Color.parseColor(PaintUtils.newColorBuilder(paint, Paint.Style.STROKE, "#").append(accentHex).toString()));
        paint.setStrokeWidth(2);
        canvas.drawCircle(centerX, centerY, tempRadius, paint);

        for(int i = 40; i < 360; i+=120)
        {
            tempRadius = unitSize*4f;
            canvas.drawArc(centerX-tempRadius,
                           centerY-tempRadius,
                           centerX+tempRadius,
                           centerY+tempRadius,
                           i,90,false, paint);
        }

        // 10° notches between 3.5 and 4 units, starting at 120° with the update expression
        // supplying each next i for a step of 120, while i stays below 390.
        for(int i = 120; i < 390; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 120))
        {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = unitSize*3.5f;
            angle = (float) i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = unitSize*4f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    i,10, false);

            tempRadius = unitSize*3.5f;
            angle = i+10f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,-10, false);
        }

        // weather icon badge, bottom left
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // Bottom-left badge, 12 units left of the dial centre and 8 height units above the bottom;
        // its black disc is drawn before the icon so the icon shows on top.
        centerX = (float) bounds.centerX() - (unitSize*12f);
        centerY = (float) bounds.bottom - unitHeight*8f;
        tempRadius = unitSize*3.5f;
        canvas.drawCircle(centerX, centerY, tempRadius, paint);

        // The icon box spans 2 units either side across and 2 height units either side down, cast
        // to int pixel edges; for a 400 by 400 bounds that is a 40 by 40 square.
        if(icon != null)
        {
            icon.setBounds((int) (centerX - (unitSize*2f)),
                    (int) (centerY - (unitHeight*2f)),
                    (int) (centerX + (unitSize*2f)),
                    (int) (centerY + (unitHeight*2f)));
            IconRenderer.setDrawableTint(icon, Color.parseColor("#FFFFFF"));
            icon.draw(canvas);
        }

        // The same accent outline, outer arcs and notches as the top-right badge.
        paint.setColor(Color.parseColor(PaintUtils.newColorBuilder(paint, Paint.Style.STROKE, "#").append(accentHex).toString()));
        paint.setStrokeWidth(2);
        canvas.drawCircle(centerX, centerY, tempRadius, paint);

        for (int i = 40; i < 360; i+=120)
        {
            tempRadius = unitSize*4f;
            canvas.drawArc(
                    centerX-tempRadius,
                    centerY-tempRadius,
                    centerX+tempRadius,
                    centerY+tempRadius,
                    i,
                    90,
                    false,
                    paint);
        }

        for (int i = 120; i < 390; i = PolarUtils.drawAndStep(path, canvas, path, paint, i, 120))
        {
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            tempRadius = unitSize*3.5f;
            angle = i;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.moveTo(pointX, pointY);

            tempRadius = unitSize*4f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            // Here arcTo starts at angle, which equals i at this point, matching the first badge.
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,10, false);

            tempRadius = unitSize*3.5f;
            angle = i+10f;
            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

            path.lineTo(pointX, pointY);

            pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
            pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
            path.arcTo(
                    centerX - tempRadius,
                    centerY - tempRadius,
                    centerX + tempRadius,
                    centerY + tempRadius,
                    angle,-10, false);
        }

        paint.setStyle(Paint.Style.STROKE);
        // Restores the dial centre; all curved labels and numerals below are placed around it, and
        // without this they would circle the icon badge.
        centerX = bounds.centerX();
        centerY = bounds.centerY();

        // Label text at a 29th of the width, about 13.8 px at 400; CENTER places each string in
        // the middle of its arc.
        textPaint.setTextSize(bounds.width()/29f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        tempRadius = (float) unitSize*12.5f;
        angle = 180;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        // The moveTo point uses the same angle and radius as the arc start, so the path is in
        // effect the 30° arc, clockwise from 180° at 12.5 units. A 125 px radius at width 400
        // gives an arc about 65 px long, and day1Label is centred on it, reading upward along the
        // left side.
        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,30, false);
        canvas.drawTextOnPath(day1Label, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*15.5f;
        angle = 180;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,30, false);
        // The forecast text uses the same 30° span 3 units further out, at 15.5 units.
        canvas.drawTextOnPath(range1, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*12.5f;
        angle = 210;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,30, false);
        // Each following pair shifts the span by 30°: day 2 from 210°, day 3 from 240°.
        canvas.drawTextOnPath(day2Label, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*15.5f;
        angle = 210;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,30, false);
        canvas.drawTextOnPath(range2, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*12.5f;
        angle = 240;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,30, false);
        canvas.drawTextOnPath(day3Label, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*15.5f;
        angle = 240;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,30, false);
        canvas.drawTextOnPath(range3, path, 0, 0, textPaint);

        // Right-side labels run counter-clockwise, with a sweep of -30° from 90° at the bottom
        // toward 60°, so their text climbs the right side; the matching forecast line uses 16.5
        // units.
        path.reset();
        tempRadius = (float) unitSize*13f;
        angle = 90;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-30, false);
        canvas.drawTextOnPath(day4Label, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*16.5f;
        angle = 90;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-30, false);
        canvas.drawTextOnPath(range4, path, 0, 0, textPaint);

        // Day 5 runs from 60° back to 30°.
        path.reset();
        tempRadius = (float) unitSize*13f;
        angle = (float) 60;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-30, false);
        canvas.drawTextOnPath(day5Label, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*16.5f;
        angle = 60;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-30, false);
        canvas.drawTextOnPath(range5, path, 0, 0, textPaint);

        // Day 6 runs from 30° back to 0°.
        path.reset();
        tempRadius = (float) unitSize*13f;
        angle = 30;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-30, false);
        canvas.drawTextOnPath(day6Label, path, 0, 0, textPaint);

        path.reset();
        tempRadius = (float) unitSize*16.5f;
        angle = 30;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-30, false);
        canvas.drawTextOnPath(range6, path, 0, 0, textPaint);

        // Numerals use LEFT alignment so each begins at its anchor, at 1.2 units, 12 px at width
        // 400.
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(unitSize*1.2f);

        path.reset();
        tempRadius = (unitSize*11f);
        angle = 133;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-270, false);

        // drawText places "0" at the point computed before arcTo, 11 units out at 133°, just past
        // the bar's 132° start.
        canvas.drawText("0", pointX, pointY, textPaint);

        // This size is set on paint, not textPaint; it is the size the Temperature caption uses
        // when drawn with paint further down.
        paint.setTextSize(bounds.width()/30f);
        paint.setTextAlign(Paint.Align.LEFT);

        path.reset();
        tempRadius = (unitSize*8.8f);
        angle = 108;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-270, false);

        // "15" follows the arc from 108° at 8.8 units, counter-clockwise, starting at the arc's
        // first point since textPaint is LEFT-aligned.
        canvas.drawTextOnPath("15", path, 0, 0, textPaint);

        path.reset();
        tempRadius = (unitSize*9.5f);
        angle = 158;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle, 270, false);

        // "-15" is drawn straight at 158°, 9.5 units; positive numerals sit at falling angles and
        // negative ones at rising angles, matching the direction of the bar's sweep.
        canvas.drawText("-15", pointX, pointY, textPaint);

        paint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        tempRadius = (unitSize*8.8f);
        angle = 77;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,-270, false);

        // "30" sits at 77°, 8.8 units, along its arc; "-30" follows at 187°, 9.3 units.
        canvas.drawTextOnPath("30", path, 0, 0, textPaint);

        path.reset();
        tempRadius = (unitSize*9.3f);
        angle = 187;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle, 270, false);

        canvas.drawText("-30", pointX, pointY, textPaint);

        paint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        tempRadius = (unitSize*8f);
        angle = 45;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle, -270, false);

        // From ±45 outward the numerals use drawText at a point: 45 at 45° and 8 units, -45 at
        // 215° and 9 units, 60 at 10° and 7.5 units, -60 at 252° and 8 units.
        canvas.drawText("45", pointX, pointY, textPaint);

        path.reset();
        tempRadius = (unitSize*9f);
        angle = 215;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle, 270, false);

        canvas.drawText("-45", pointX, pointY, textPaint);

        paint.setTextAlign(Paint.Align.LEFT);
        path.reset();
        tempRadius = (unitSize*7.5f);
        angle = 10;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle, -270, false);

        canvas.drawText("60", pointX, pointY, textPaint);

        path.reset();
        tempRadius = (unitSize*8f);
        angle = 252;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle, 270, false);

        canvas.drawText("-60", pointX, pointY, textPaint);

        // Clamps the field itself to -60..60 so the sweep cannot run past the end numerals.
        if(temperature > 60) temperature = 60;
        else if(temperature < -60) temperature = -60;

        // sweep of the temperature bar in degrees
        float range;
        // Positive values take 2.2° per degree and all others 2.3°: 60 gives 132°, ending the bar
        // at 0°; -60 gives -138°, ending it at 270°; 0 gives a zero-length bar.
        if(temperature > 0) range = ((float) temperature * 2.2f);
        else range = ((float) temperature * 2.3f);

        // Bar colour is the accent behind "#70", alpha 0x70, 112 of 255, with FILL style.
        PaintUtils.setColorFromHex(new StringBuilder("#70"), accentHex, paint);
        paint.setStyle(Paint.Style.FILL);
        // Bar outline on the same ring as the 270° band: outer edge at 132°, in to 7 units, arc by
        // -range, out to 9.5 units at 132 - range, then back by +range. For 7° the inner arc runs
        // from 132° to 116.6°; a negative range reverses both sweeps, so cold values grow
        // clockwise.
        path.reset();
        tempRadius = unitSize*9.5f;
        angle = 132;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        tempRadius = (unitSize*7f);
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.lineTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                132,-range, false);

        tempRadius = (unitSize*9.5f);
        angle = 132-range;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.lineTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,range, false);

        // No drawPath follows the open outline. This call passes path, canvas and paint to
        // PolarUtils.colorPrefixBuilder, and the "#" builder it returns plus accentHex gives the
        // caption colour.
        paint.setColor(Color.parseColor(PolarUtils.colorPrefixBuilder(path, canvas, path, paint, "#").append(accentHex).toString()));
        // Caption centred along a 90° arc from 270° at the top toward 0°, 8 units out, drawn with
        // paint in its FILL style.
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        tempRadius = (unitSize*8f);
        angle = 270;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);

        path.arcTo(
                centerX - tempRadius,
                centerY - tempRadius,
                centerX + tempRadius,
                centerY + tempRadius,
                angle,90, false);

        canvas.drawTextOnPath(temperatureLabel, path, 0, 0, paint);

        // Thin 0.5 px accent line at the bar's 132° start, from 14 units at 132° to a radius of
        // -12 units, a negative value passed as is to PolarUtils.
        paint.setStrokeWidth(0.5f);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.parseColor("#"+accentHex));
        path.reset();
        tempRadius = (unitSize*14f);
        angle = 132;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.moveTo(pointX, pointY);

        tempRadius = (-unitSize*12f);
        angle = 132;
        pointX = (float) PolarUtils.polarX(angle, tempRadius, centerX);
        pointY = (float) PolarUtils.polarY(angle, tempRadius, centerY);
        path.lineTo(pointX, pointY);

        canvas.drawPath(path, paint);

        // Leaves paint at width 2 when the method ends.
        paint.setStrokeWidth(2);
    }

    /**
     * Fills the display fields from settings. With unit "C" each day shows "min - max°C". With any
     * other unit each day shows one value: the mean of max and min passed through toFahrenheit.
     * For example, min 4 and max 10 pass 7.
     */
    public final void loadWeatherData()
    {
        // The unit read here picks the branch below and is appended to every string; weekday names
        // come from LauncherUtils.getWeekdayName with 1 through 6.
        unit = settings.getTempUnit();
        day1Label = LauncherUtils.getWeekdayName(1);
        day2Label = LauncherUtils.getWeekdayName(2);
        day3Label = LauncherUtils.getWeekdayName(3);
        day4Label = LauncherUtils.getWeekdayName(4);
        day5Label = LauncherUtils.getWeekdayName(5);
        day6Label = LauncherUtils.getWeekdayName(6);
        // The call is made on the literal, so "c" also matches and a null unit takes the else
        // branch instead of throwing.
        if ("C".equalsIgnoreCase(unit))
        {
            // The raw value goes into temperature, which drawDialTicks turns into the bar sweep.
            temperature = settings.getTempCurrent();
            currentTemp =
                    temperature + "°" + unit;

            // Range strings put spaces around the dash, e.g. "4 - 10°C".
            range1 = settings.getDay1Min() + " - " + settings.getDay1Max() + "°" + unit;
            range2 = settings.getDay2Min() + " - " + settings.getDay2Max() + "°" + unit;
            range3 = settings.getDay3Min() + " - " + settings.getDay3Max() + "°" + unit;
            range4 = settings.getDay4Min() + " - " + settings.getDay4Max() + "°" + unit;
            range5 = settings.getDay5Min() + " - " + settings.getDay5Max() + "°" + unit;
            range6 = settings.getDay6Min() + " - " + settings.getDay6Max() + "°" + unit;
        }
        else
        {
            // The converted value feeds both the badge text and the bar, so a converted reading
            // above 60 pins the bar at the 60 end.
            temperature = LauncherUtils.toFahrenheit(settings.getTempCurrent());
            currentTemp = temperature + "°" + unit;

            // Only the converted midpoint is shown, so the min-max spread is lost in this unit;
            // the unit text is whatever settings returned.
            range1 = LauncherUtils.toFahrenheit((settings.getDay1Max() + settings.getDay1Min()) / 2) + "°" + unit;
            range2 = LauncherUtils.toFahrenheit((settings.getDay2Max() + settings.getDay2Min()) / 2) + "°" + unit;
            range3 = LauncherUtils.toFahrenheit((settings.getDay3Max() + settings.getDay3Min()) / 2) + "°" + unit;
            range4 = LauncherUtils.toFahrenheit((settings.getDay4Max() + settings.getDay4Min()) / 2) + "°" + unit;
            range5 = LauncherUtils.toFahrenheit((settings.getDay5Max() + settings.getDay5Min()) / 2) + "°" + unit;
            range6 = LauncherUtils.toFahrenheit((settings.getDay6Max() + settings.getDay6Min()) / 2) + "°" + unit;
        }

    }
}
