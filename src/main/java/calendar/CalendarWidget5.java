/*
 * Draws a calendar tile for the launcher: a themed panel with a framed band across the middle, the
 * day number above the band, the year inside it and "month - weekday" below it. The theme colour,
 * typeface and day-change callbacks only store new state in fields, and they call invalidate only
 * while the view is attached. onDraw then rebuilds every shape from the current bounds, colour hex
 * and texts. All geometry scales from the bounds through padding, heightUnit and halfHeightUnit,
 * so the layout stretches with the widget size. A preview instance shows fixed sample texts, takes
 * no clicks and never marks itself attached.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import actions.ClickAction;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.callbacks.FontApplyListener;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;
import alvaria.scifi.nextronlauncher.Launcher;

/**
 * One Path and two Paints are shared by every draw step, so each step must set its colour, style
 * and size before drawing and must reset the path first.
 */
public final class CalendarWidget5 extends LauncherWidget implements FontApplyListener {

    /**
     * A constant set to 0 by the static block; nothing in this class reads it.
     */
    public static final int ID;

    static {
        ID = 0;
    }

    /**
     * The four texts start empty and stay empty until updateDate or the preview branch fills them.
     * drawTextOnPath draws nothing for an empty string, so a new non-preview widget shows only its
     * panel and frame.
     */
    public String monthText = "";
    public String dayText = "";
    public String weekdayText = "";
    public String yearText = "";

    /**
     * Scratch path reused by every shape. Each step calls reset first; without it, new segments
     * would be appended to the previous shape and redrawn with the new paint.
     */
    public final Path path;
    /**
     * Paint for all non-text shapes. drawIcon leaves it in whatever colour and style its last
     * block set, so onDraw sets both again before drawing the frame.
     */
    public final Paint iconPaint;
    /**
     * heightUnit is a twentieth and halfHeightUnit a fortieth of the bounds height, fixed at
     * construction. For a 200 px tall widget they are 10 and 5, so an offset such as 12 *
     * halfHeightUnit lands 60 px below the top.
     */
    public final float heightUnit, halfHeightUnit;
    /**
     * Set only in onAttachedToWindow for non-preview widgets and cleared on detach. The callbacks
     * check it before invalidate, so updates that arrive while detached only change fields and
     * appear on the next draw.
     */
    public boolean attached = false;
    public final boolean isPreview;

    /**
     * Replaced by onTypeface and applied to textPaint38 on every draw, so a new typeface needs
     * only an invalidate.
     */
    public Typeface typeface;

    /**
     * A single text paint reused for the day, the month line and the year, with size and colour
     * set before each text.
     */
    public final TextPaint textPaint38;
    /**
     * Hex colour without '#', read from the launcher at construction and replaced by onThemeColor.
     * Color.parseColor accepts only #RRGGBB or #AARRGGBB, so colors[3] ("26" plus this value)
     * parses only when this value is exactly six hex digits.
     */
    public String colorHex;
    // Palette: accent blue, theme colour, white, translucent theme colour.
    public final String[] colors;

    /**
     * Reads bounds right after super returns, so the LauncherWidget constructor must already have
     * set bounds.
     */
    public CalendarWidget5(Context context, LauncherItem item, boolean isEnabled, boolean isPreview) {
        super(context, item);
        this.isPreview = isPreview;
        // padding is a fortieth of the bounds width. A 400 px wide widget gets 10, so the panel's
        // side edges at centerX ± 19.5 * padding sit 5 px inside each side.
        this.padding = bounds.width() / 40;
        heightUnit = bounds.height() / 20f;
        halfHeightUnit = bounds.height() / 40f;
        // Read once here; later theme changes arrive through onThemeColor.
        colorHex = Launcher.instance.getThemeColor();
        textPaint38 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This widget starts from the launcher-wide typeface.
        typeface = Launcher.instance.typeface;
        path = new Path();
        // Holds the same four entries that drawIcon writes at the start of every draw, so onDraw
        // never reads this initial copy.
        colors = new String[]{"009cef", "" + colorHex, "FFFFFF", "26" + colorHex};

        // Preview widgets get fixed sample texts and no click listener. Because attached stays
        // false for them, the callbacks below never invalidate them.
        if(isPreview) {
            dayText = "15";
            weekdayText = "Fri";
            monthText = "Dec";
            yearText = "2021";
        } else {
            // Only live widgets respond to taps, through ClickAction(7).
            setOnClickListener(new ClickAction(7));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // Only the hex is stored here; drawIcon rebuilds colors from colorHex, so the new colour
        // shows on the next draw.
        colorHex = themeColorHex;
        if(attached) invalidate();
    }

    @Override
    public final void onTypeface( Typeface typeface) {
        this.typeface = typeface;
        if(attached) invalidate();
    }

    @Override
    public final void onDayChanged() {
        // Refreshes the texts even while the widget is detached, so a widget attached later still
        // draws the current date; only the repaint depends on attached.
        updateDate();
        if(attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Preview widgets skip both the flag and the post. Live ones post a ViewUpdater with 15
        // after 350 ms on a Handler bound to the current thread's looper.
        if(!isPreview) {
            attached = true;
            new Handler().postDelayed(new ViewUpdater(this, 15), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first so that callbacks arriving after detach stop requesting redraws.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The order matters. drawIcon runs before the frame and texts because it rebuilds colors
        // from colorHex, which the parseColor calls below read. drawEditHandle runs last so it is
        // painted on top.
        super.onDraw(canvas);
        drawLabel(canvas);
        drawIcon(canvas);

        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(padding / 4);
        textPaint38.setColor(Color.parseColor("#"+colors[2]));
        textPaint38.setStyle(Paint.Style.FILL);
        textPaint38.setTextSize(bounds.width() / 22f);
        textPaint38.setTextAlign(Paint.Align.CENTER);
        textPaint38.setTypeface(typeface);
        // The frame is a closed hexagon stroked in the theme colour, with its upper corners cut
        // diagonally. For a 400x200 widget with padding 10 and halfHeightUnit 5, the top edge
        // spans x 50..350 at centerY - 20, the sides drop at x 20 and 380, and the bottom edge
        // sits at centerY + 20.
        path.reset();
        path.moveTo(bounds.right - padding * 5, bounds.centerY() - 4 * halfHeightUnit);
        path.lineTo(bounds.right - padding * 2, bounds.centerY());
        path.lineTo(bounds.right - padding * 2, bounds.centerY() + 4 * halfHeightUnit);
        path.lineTo(bounds.left + padding * 2, bounds.centerY() + 4 * halfHeightUnit);
        path.lineTo(bounds.left + padding * 2, bounds.centerY());
        path.lineTo(bounds.left + padding * 5, bounds.centerY() - 4 * halfHeightUnit);
        path.close();
        canvas.drawPath(path, iconPaint);

        // With Align.CENTER, drawTextOnPath centres each text on the midpoint of its horizontal
        // path, so these paths run across the full width, or the frame's inner width for the year.
        // Text sizes follow the width: at 400 px the day is 80, the month line about 57 and the
        // year 40.
        textPaint38.setTextSize(bounds.width() / 5f);
        textPaint38.setTextAlign(Paint.Align.CENTER);
        path.reset();
        // The day baseline sits 12 half units below the top. That is 60 px for a 200 px tall
        // widget, above the frame's top edge at 80 px.
        path.moveTo(bounds.left, bounds.top + 12 * halfHeightUnit);
        path.lineTo(bounds.right, bounds.top + 12 * halfHeightUnit);
        canvas.drawTextOnPath(dayText, path, 0, 0, textPaint38);

        textPaint38.setTextSize(bounds.width() / 7f);
        path.reset();
        // The month line baseline sits 8 half units above the bottom. That is 160 px for a 200 px
        // tall widget, below the frame's bottom edge at 120 px.
        path.moveTo(bounds.left, bounds.bottom - 8 * halfHeightUnit);
        path.lineTo(bounds.right, bounds.bottom - 8 * halfHeightUnit);
        canvas.drawTextOnPath(monthText+" - "+weekdayText, path, 0, 0, textPaint38);

        // The year uses the theme colour. Its vOffset of 1.5 * halfHeightUnit moves the baseline
        // below the centre line, by 7.5 px at 200 px height, so it sits inside the frame.
        textPaint38.setColor(Color.parseColor("#"+colors[1]));
        textPaint38.setTextSize(bounds.width() / 10f);
        path.reset();
        path.moveTo(bounds.left + padding * 3, bounds.centerY());
        path.lineTo(bounds.right - padding * 3, bounds.centerY());
        canvas.drawTextOnPath(yearText, path, 0,  1.5f * halfHeightUnit, textPaint38);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        // Only tags the widget type; all geometry is recomputed from bounds during drawing.
        widgetType = WidgetType.CALENDER;
    }

    /**
     * Each block reuses path and iconPaint, and the setColor and setStyle calls at the end of one
     * block set up the next block's draw. A block that is moved or removed must take the preceding
     * paint settings with it.
     */
    public final void drawIcon(Canvas canvas) {
        // The palette is rebuilt on every draw, so a colour received through onThemeColor shows up
        // without recreating the widget.
        colors[0] = "009cef";
        colors[1] = "" + colorHex;
        colors[2] = "FFFFFF";
        colors[3] = "26" + colorHex;
        // A stroke width of a quarter padding applies to every stroked line in this method; onDraw
        // sets it again before drawing its frame.
        iconPaint.setStrokeWidth(padding / 4);
        // "26" takes the alpha position of #AARRGGBB, which makes the base plate a translucent
        // version of the theme colour.
        iconPaint.setColor(Color.parseColor("#"+colors[3]));
        iconPaint.setStyle(Paint.Style.FILL);

        // Closed outline of the base plate. Its top and bottom edges run within centerX ± 9.5 *
        // padding, then step outward through ±11.5 and ±17.5 padding to vertical sides at ±19.5
        // padding.
        path.reset();
        path.moveTo(bounds.centerX() - padding * 9.5f, bounds.top + 0.5f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 11.5f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.5f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 19.5f, bounds.top + 4.6f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 19.5f, bounds.bottom - 4.6f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.5f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 11.5f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 9.5f, bounds.bottom - 0f);
        path.lineTo(bounds.centerX() + padding * 9.5f, bounds.bottom - 0f);
        path.lineTo(bounds.centerX() + padding * 11.5f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.5f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 19.5f, bounds.bottom - 4.1f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 19.5f, bounds.top + 4.6f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.5f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 11.5f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 9.5f, bounds.top + 0.5f * heightUnit);
        path.close();
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        // Top tab filled in the theme colour. The path is left open, but a FILL paint fills an
        // open contour as if it were closed, so the trapezoid is still filled.
        path.reset();
        path.moveTo(bounds.centerX() - padding * 8.5f, bounds.top + 1.5f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 7.5f, bounds.top + 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 7.5f, bounds.top + 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 8.5f, bounds.top + 1.5f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[2]));
        iconPaint.setStyle(Paint.Style.STROKE);

        // White stroked outline just outside the top tab, reaching ±9.5 padding at 2.5
        // heightUnits. It is left open, so only the two slanted sides and the top edge are drawn.
        path.reset();
        path.moveTo(bounds.centerX() - padding * 9.5f, bounds.top + 2.5f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 7.5f, bounds.top + 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 7.5f, bounds.top + 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 9.5f, bounds.top + 2.5f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        // The bottom tab and its outline mirror the two top blocks by measuring from bounds.bottom
        // instead of bounds.top.
        path.reset();
        path.moveTo(bounds.centerX() - padding * 8.5f, bounds.bottom - 1.5f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 7.5f, bounds.bottom - 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 7.5f, bounds.bottom - 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 8.5f, bounds.bottom - 1.5f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[2]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() - padding * 9.5f, bounds.bottom - 2.5f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 7.5f, bounds.bottom - 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 7.5f, bounds.bottom - 0.5f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 9.5f, bounds.bottom - 2.5f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        // Four small filled strips sit on the steps 1.8 to 2.2 heightUnits in from each corner,
        // using negative padding multiples on the left and positive ones on the right. Each strip
        // is followed by a colors[0] stroke that retraces that corner's step of the base plate
        // outline.
        path.reset();
        path.moveTo(bounds.centerX() - padding * 10.7f, bounds.top + 1.8f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 11.1f, bounds.top + 2.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 15.9f, bounds.top + 2.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 15.5f, bounds.top + 1.8f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[0]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() - padding * 9.5f, bounds.top + 0.7f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 11.1f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.5f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 19.5f, bounds.top + 4.6f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(bounds.centerX() - padding * 10.8f, bounds.bottom - 1.8f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 11.1f, bounds.bottom - 2.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 15.9f, bounds.bottom - 2.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 15.5f, bounds.bottom - 1.8f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[0]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() - padding * 9.5f, bounds.bottom - 0.7f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 11.1f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.5f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 19.5f, bounds.bottom - 4.6f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 10.7f, bounds.top + 1.8f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 11.1f, bounds.top + 2.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 15.9f, bounds.top + 2.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 15.5f, bounds.top + 1.8f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[0]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 9.5f, bounds.top + 0.7f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 11.1f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.5f, bounds.top + 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 19.5f, bounds.top + 4.6f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 10.7f, bounds.bottom - 1.8f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 11.1f, bounds.bottom - 2.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 15.9f, bounds.bottom - 2.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 15.5f, bounds.bottom - 1.8f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[0]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 9.5f, bounds.bottom - 0.7f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 11.1f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.5f, bounds.bottom - 2.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 19.5f, bounds.bottom - 4.6f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        // Corner badges near the side chamfers, drawn as filled parallelograms at about 4.4 to 4.7
        // heightUnits and closed explicitly. Each is followed by a white hook that starts at 14.3
        // padding and bends toward the side edge at 6.2 heightUnits.
        path.reset();
        path.moveTo(bounds.centerX() - padding * 15.5f, bounds.top + 4.4f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 15.8f, bounds.top + 4.7f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.9f, bounds.top + 4.7f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.6f, bounds.top + 4.4f * heightUnit);
        path.close();
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[2]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() - padding * 14.3f, bounds.top + 4.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.6f, bounds.top + 4.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 19.2f, bounds.top + 6.2f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 15.5f, bounds.top + 4.4f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 15.8f, bounds.top + 4.7f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.9f, bounds.top + 4.7f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.6f, bounds.top + 4.4f * heightUnit);
        path.close();
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[2]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 14.3f, bounds.top + 4.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.6f, bounds.top + 4.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 19.2f, bounds.top + 6.2f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(bounds.centerX() - padding * 15.5f, bounds.bottom - 4.4f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 15.8f, bounds.bottom - 4.7f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.9f, bounds.bottom - 4.7f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.6f, bounds.bottom - 4.4f * heightUnit);
        path.close();
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[2]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() - padding * 14.3f, bounds.bottom - 4.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.6f, bounds.bottom - 4.3f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 19.2f, bounds.bottom - 6.2f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[1]));
        iconPaint.setStyle(Paint.Style.FILL);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 15.5f, bounds.bottom - 4.4f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 15.8f, bounds.bottom - 4.7f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.9f, bounds.bottom - 4.7f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.6f, bounds.bottom - 4.4f * heightUnit);
        path.close();
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[2]));
        iconPaint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(bounds.centerX() + padding * 14.3f, bounds.bottom - 4.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.6f, bounds.bottom - 4.3f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 19.2f, bounds.bottom - 6.2f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[0]));
        iconPaint.setStyle(Paint.Style.STROKE);

        // Four small colors[0] hooks at 5.2 to 6.1 heightUnits, one per corner. Nothing between
        // them changes the colour, so all four use the colour and stroke set before the first.
        path.reset();
        path.moveTo(bounds.centerX() - padding * 16.3f, bounds.top + 5.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.1f, bounds.top + 5.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.9f, bounds.top + 6.1f * heightUnit);
        canvas.drawPath(path, iconPaint);

        iconPaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.centerX() + padding * 16.3f, bounds.top + 5.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.1f, bounds.top + 5.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.9f, bounds.top + 6.1f * heightUnit);
        canvas.drawPath(path, iconPaint);

        iconPaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.centerX() - padding * 16.3f, bounds.bottom - 5.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.1f, bounds.bottom - 5.2f * heightUnit);
        path.lineTo(bounds.centerX() - padding * 17.9f, bounds.bottom - 6.1f * heightUnit);
        canvas.drawPath(path, iconPaint);

        iconPaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.centerX() + padding * 16.3f, bounds.bottom - 5.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.1f, bounds.bottom - 5.2f * heightUnit);
        path.lineTo(bounds.centerX() + padding * 17.9f, bounds.bottom - 6.1f * heightUnit);
        canvas.drawPath(path, iconPaint);
        iconPaint.setColor(Color.parseColor("#"+colors[2]));
        iconPaint.setStyle(Paint.Style.STROKE);

        // Two white vertical ticks, half a padding inside the left and right bounds, spanning one
        // heightUnit above and below centerY. At 400x200 they sit at x 5 and 395 from y 90 to 110,
        // in line with the plate's side edges.
        path.reset();
        path.moveTo(bounds.left + padding / 2f, bounds.centerY() - heightUnit);
        path.lineTo(bounds.left + padding / 2f, bounds.centerY() + heightUnit);
        canvas.drawPath(path, iconPaint);

        iconPaint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(bounds.right - padding / 2f, bounds.centerY() - heightUnit);
        path.lineTo(bounds.right - padding / 2f, bounds.centerY() + heightUnit);
        canvas.drawPath(path, iconPaint);
    }

    /**
     * Refreshes the four texts from the current date with one LauncherUtils.formatCurrentDate call
     * per field, each with its own pattern. It does not repaint, so callers invalidate afterwards,
     * as onDayChanged does.
     */
    public final void updateDate() {
        monthText = LauncherUtils.formatCurrentDate("MMM");
        weekdayText = LauncherUtils.formatCurrentDate("EEE");
        dayText = LauncherUtils.formatCurrentDate("dd");
        yearText = LauncherUtils.formatCurrentDate("yyyy");
    }
}
