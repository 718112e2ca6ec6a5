/*
 * Draws a circular storage-usage gauge for the launcher: a framed panel, rings of ticks, an arc
 * whose sweep follows the used share of storage, a storage icon and the used percentage as text.
 * The constructor derives every size from the width of bounds, updateUsage turns the storage
 * figures into percent and sweepAngle, and onDraw reads those two fields on each pass. The
 * theme-colour and typeface callbacks replace colors, colorHex and typeface, and, like the hourly
 * refresh, they request a redraw only while attached is true. Preview instances start with fixed
 * values and get neither the click listener nor the delayed update posted on attach.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import app.drawing.PaintUtils;
import app.drawing.PathSegments;
import geometry.TrigUtils;
import paint.DrawHelper;
import shape.PathUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontErrorListener;
import util.StringUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

/**
 * Also receives theme-colour and typeface callbacks through FontErrorListener and the
 * LauncherWidget overrides; all state used by onDraw lives in the fields below.
 */
public final class StorageGaugeView extends LauncherWidget implements FontErrorListener {

    public static final int INITIAL_STATE = 0;
    public final float inset;
    public final Path path;
    public final boolean preview;
    public final CornerPathEffect cornerEffect;
    public final TextPaint textPaint64;
    public final Paint fillPaint;
    /**
     * Held without a leading '#', because the draw code puts a '#' prefix in front of it before
     * parsing.
     */
    public String colorHex;
    public Typeface typeface;
    public final RectF arcBounds;
    public final float unit;
    public boolean attached = false;
    /**
     * ringRadius and arcRadius are recomputed at the start of the inner-ring section of every
     * onDraw, so values left from an earlier draw never carry over.
     */
    public int ringRadius;
    public final int maxRadius;
    public final Drawable icon;
    /**
     * angleRad and tickX are scratch values that the tick loops in onDraw overwrite for each tick.
     */
    public double angleRad;
    public float percent, tickX;
    public double sweepAngle;

    /**
     * Index 0 is white for outlines, index 1 a fixed accent, index 2 a copy of the theme colour;
     * the draw code adds "#" or an alpha prefix such as "#80" before parsing each entry.
     */
    public String[] colors;

    public int arcRadius;

    public StorageGaugeView(Context context, LauncherItem info, boolean fullscreen, boolean preview) {

        super(context, info);

        this.preview = preview;

        // padding, unit and inset all equal one fortieth of the width. For example, a width of 400
        // px makes each of them 10 px.
        this.padding = bounds.width() / 40.0f;
        this.unit = bounds.width() / 40.0f;
        this.inset = padding;

        // Largest usable radius: half the width less padding and inset, so 200 − 10 − 10 = 180 px
        // at a width of 400.
        this.maxRadius = (int) (bounds.width() / 2.0f - padding - inset);
        this.fillPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint64  = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcBounds = new RectF();
        colorHex = Launcher.instance.getThemeColor();

        this.typeface = Launcher.instance.typeface;
        // "" + colorHex turns a null theme colour into the text "null", which Color.parseColor
        // cannot read.
        colors = new String[]{"FFFFFF", "03cabe", "" + colorHex};
        // Rounds the corners of paths drawn with this effect using a radius of two paddings, which
        // is 20 px at a width of 400.
        this.cornerEffect = new CornerPathEffect(padding * 2f);
        this.icon = context.getResources().getDrawable(R.drawable.ic_sd_storage);


        // Preview shows fixed sample values that agree with updateUsage's formula: 75 % used × 3.6
        // = 270° of sweep.
        if (preview) {
            percent = 75;
            sweepAngle = 270;
        } else {
            setOnClickListener(new LauncherClickListener(context, 28));
        }
    }

    @Override
    public final void onThemeColor(final String themeColorHex) {
        // The value given here becomes both the arc colour (colorHex) and colors[2]. Color.parseColor
        // later needs it to be valid hex, or drawing throws IllegalArgumentException.
        colorHex = themeColorHex;
        colors = new String[]{"FFFFFF", "03cabe", StringUtils.concat("", themeColorHex)};
        // attached is never set for previews and is cleared on detach, so a preview or a detached
        // view only stores the new colours and draws them later.
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(final Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public final void onHourChanged() {
        // Storage figures are refreshed even when not attached; the redraw is skipped, but the
        // next draw picks up the new percent and sweepAngle.
        updateUsage();
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            attached = true;
            // new Handler() binds to the looper of the calling thread, here the one attaching the
            // view, and the ViewUpdater runs 350 ms after attach.
            new Handler().postDelayed(new ViewUpdater(this, 29), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // drawLabel runs first, so everything the gauge draws afterwards paints over it.
        drawLabel(canvas);

        final Paint paint = fillPaint;
        final Paint.Style fill = Paint.Style.FILL;
        paint.setStyle(fill);
        // The "#26" prefix is the alpha byte in Color's #AARRGGBB form, so the panel is filled
        // with a mostly transparent tint of the theme colour.
        DrawHelper.setColor(PathSegments.strokeBuilder(padding, 2.0f, paint, "#26"), colors[2], paint);
        final CornerPathEffect effect = cornerEffect;
        paint.setPathEffect(effect);
        final Path path = this.path;
        // One Path object is reused for every shape, so each shape starts with reset(); without
        // it, earlier segments would be drawn again.
        path.reset();
        final RectF bounds = this.bounds;
        final float inset = this.inset;
        final float unit = this.unit;
        // Half-height of the straight vertical stretch on each side of the panel: 6 units, which
        // is 60 px at a width of 400.
        final float sideOffset = unit * 6.0f;
        // outer background shape
        path.lineTo(StringUtils.moveToTop(bounds.top, inset, path, bounds.centerX(), bounds) - padding * 14.0f, bounds.top + inset);
        path.lineTo(bounds.left + inset, bounds.centerY() - sideOffset);
        // left
        path.lineTo(bounds.left + inset, bounds.centerY());
        path.lineTo(bounds.left + inset, bounds.centerY() + sideOffset);
        // bottom
        float x = StringUtils.lineToBottom(bounds.bottom, inset, path, bounds.centerX() - padding * 14.0f, bounds);
        path.lineTo(padding * 14.0f + x, bounds.bottom - inset);
        PathSegments.lineToCenterBelow(bounds, sideOffset, path, bounds.right - inset);
        // right
        path.lineTo(bounds.right - inset, bounds.centerY());
        path.lineTo(bounds.right - inset, bounds.centerY() - sideOffset);
        PaintUtils.lineToTopEdge(bounds.top, inset, path, padding * 14.0f + bounds.centerX());
        canvas.drawPath(path, paint);

        final Paint.Style stroke = Paint.Style.STROKE;
        paint.setStyle(stroke);
        paint.setColor(Color.parseColor(PathSegments.strokeBuilder(padding, 2.0f, paint, "#").append(colors[0]).toString()));

        path.reset();
        // top
        path.lineTo(StringUtils.moveToTop(bounds.top, inset, path, bounds.centerX() - padding * 2.0f, bounds) - padding * 14.0f, bounds.top + inset);
        PathSegments.lineToCenterAbove(bounds, sideOffset, path, bounds.left + inset);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.left + inset, bounds.centerY() + sideOffset);
        // bottom
        path.lineTo(StringUtils.lineToBottom(bounds.bottom, inset, path, bounds.centerX() - padding * 14.0f, bounds) - padding * 2.0f, bounds.bottom - inset);
        // The value returned by drawAndReset becomes the base x for the next segment's start
        // point.
        x = padding * 2.0f + StringUtils.drawAndReset(canvas, path, paint, bounds);
        path.lineTo(padding * 14.0f + StringUtils.moveToTop(bounds.top, inset, path, x, bounds), bounds.top + inset);
        PathSegments.lineToCenterAbove(bounds, sideOffset, path, bounds.right - inset);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - inset, bounds.centerY() + sideOffset);
        path.lineTo(padding * 2.0f + StringUtils.lineToBottom(bounds.bottom, inset, path, padding * 14.0f + bounds.centerX(), bounds), bounds.bottom - inset);
        canvas.drawPath(path, paint);
        // Paint.reset() clears the style, colour, anti-aliasing and path effect, so anti-aliasing
        // is turned back on. The accent shapes that follow are drawn without corner rounding.
        paint.reset();

        paint.setAntiAlias(true);
        paint.setStyle(fill);
        paint.setColor(Color.parseColor(PathSegments.strokeBuilder(padding, 2.0f, paint, "#").append(colors[1]).toString()));

        path.reset();
        // Half a unit sets the thickness of the accent bars along the top and bottom edges: 5 px
        // at a width of 400.
        final float halfUnit = unit / 2.0f;
        // top left
        x = StringUtils.moveToTop(bounds.top, inset, path, bounds.centerX() - padding * 5.0f, bounds) - padding * 11.0f;
        x = StringUtils.lineToTop(bounds.top, inset, path, x, bounds) - padding * 10.5f;
        PathSegments.lineToBelowTop(halfUnit, bounds.top, inset, path, x);
        path.lineTo(bounds.centerX() - padding * 5.5f, bounds.top + halfUnit + inset);
        // Each accent shape is closed so that its fill meets its start point.
        path.close();
        // bottom left
        x = StringUtils.drawAndReset(canvas, path, paint, bounds) - padding * 5.0f;
        x = StringUtils.moveToBottom(bounds.bottom, inset, path, x, bounds) - padding * 11.0f;
        x = StringUtils.lineToBottom(bounds.bottom, inset, path, x, bounds) - padding * 10.5f;
        PathSegments.lineToAboveBottom(bounds.bottom, halfUnit, inset, path, x);
        path.lineTo(bounds.centerX() - padding * 5.5f, bounds.bottom - halfUnit - inset);
        path.close();
        // top right
        x = padding * 5.0f + StringUtils.drawAndReset(canvas, path, paint, bounds);
        x = padding * 11.0f + StringUtils.moveToTop(bounds.top, inset, path, x, bounds);
        x = padding * 10.5f + StringUtils.lineToTop(bounds.top, inset, path, x, bounds);
        PathSegments.lineToBelowTop(halfUnit, bounds.top, inset, path, x);
        path.lineTo(padding * 5.5f + bounds.centerX(), bounds.top + halfUnit + inset);
        path.close();
        // bottom right
        x = padding * 5.0f + StringUtils.drawAndReset(canvas, path, paint, bounds);
        x = padding * 11.0f + StringUtils.moveToBottom(bounds.bottom, inset, path, x, bounds);
        x = padding * 10.5f + StringUtils.lineToBottom(bounds.bottom, inset, path, x, bounds);
        PathSegments.lineToAboveBottom(bounds.bottom, halfUnit, inset, path, x);
        path.lineTo(padding * 5.5f + bounds.centerX(), bounds.bottom - halfUnit - inset);
        path.close();
        canvas.drawPath(path, paint);

        // Offsets for the four side wedges, measured in units from the top or bottom edge, with a
        // third of the inset pulled toward the centre.
        final float insetThird = inset / 3.0f;
        final float outerOffset = unit * 5.0f;
        final float innerOffset = unit * 5.5f;
        final float cornerOffset = unit * 6.25f;

        path.reset();
        path.moveTo(bounds.left + inset, bounds.centerY() - sideOffset);
        PathSegments.lineToBelowTop(outerOffset, bounds.top, inset, path, insetThird + (bounds.centerX() - padding * 16.25f));
        PathSegments.lineToBelowTop(innerOffset, bounds.top, inset, path, bounds.centerX() - padding * 15.5f + insetThird);
        PathUtils.lineToAbove(bounds.centerY(), cornerOffset, path, PaintUtils.inwardFromLeft(padding, 0.9f, bounds.left, inset));
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.left + inset, bounds.centerY() + sideOffset);
        PathSegments.lineToAboveBottom(bounds.bottom, outerOffset, inset, path, bounds.centerX() - padding * 16.25f + insetThird);
        PathSegments.lineToAboveBottom(bounds.bottom, innerOffset, inset, path, bounds.centerX() - padding * 15.5f + insetThird);
        path.lineTo(PaintUtils.inwardFromLeft(padding, 0.9f, bounds.left, inset), bounds.centerY() + cornerOffset);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - inset, bounds.centerY() - sideOffset);
        PathSegments.lineToBelowTop(outerOffset, bounds.top, inset, path, padding * 16.25f + bounds.centerX() - insetThird);
        PathSegments.lineToBelowTop(innerOffset, bounds.top, inset, path, padding * 15.5f + bounds.centerX() - insetThird);
        path.lineTo(StringUtils.inwardFromRight(padding, 0.9f, bounds.right, inset), bounds.centerY() - cornerOffset);
        path.close();
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(bounds.right - inset, bounds.centerY() + sideOffset);
        PathSegments.lineToAboveBottom(bounds.bottom, outerOffset, inset, path, padding * 16.25f + bounds.centerX() - insetThird);
        PathSegments.lineToAboveBottom(bounds.bottom, innerOffset, inset, path, padding * 15.5f + bounds.centerX() - insetThird);
        path.lineTo(StringUtils.inwardFromRight(padding, 0.9f, bounds.right, inset), bounds.centerY() + cornerOffset);
        path.close();
        canvas.drawPath(path, paint);

        paint.setStyle(stroke);
        DrawHelper.setColor(PathSegments.strokeBuilder(padding, 2.0f, paint, "#"), colors[0], paint);
        // left arrows, the third one highlighted
        int leftArrowX = (int) (padding / 2.0f + bounds.left + inset);
        int index = 0;
        while (leftArrowX <= PaintUtils.inwardFromLeft(padding, 4.0f, bounds.left, inset)) {
            // Colour is set again for every chevron because the third one (index 2) switches the
            // paint to the accent colour at half alpha ("#80").
            if (index == 2) {
                DrawHelper.setColor(new StringBuilder("#80"), colors[1], paint);
            } else {
                DrawHelper.setColor(new StringBuilder("#"), colors[2], paint);
            }
            path.reset();
            path.moveTo(leftArrowX, bounds.centerY() - unit * 2.0f);
            path.lineTo(padding + leftArrowX, bounds.centerY());
            path.lineTo(leftArrowX, bounds.centerY() + unit * 2.0f);
            canvas.drawPath(path, paint);
            index++;
            leftArrowX = (int) StringUtils.advance(padding, 3.0f, 2.0f, leftArrowX);
        }
        // right arrows, the third one highlighted
        int rightArrowX = (int) (bounds.right - padding / 2.0f - inset);
        int rightIndex = 0;
        while (rightArrowX >= StringUtils.inwardFromRight(padding, 4.0f, bounds.right, inset)) {
            if (rightIndex == 2) {
                DrawHelper.setColor(new StringBuilder("#80"), colors[1], paint);
            } else {
                DrawHelper.setColor(new StringBuilder("#"), colors[2], paint);
            }
            path.reset();
            path.moveTo(rightArrowX, bounds.centerY() - unit * 2.0f);
            path.lineTo(rightArrowX - padding, bounds.centerY());
            path.lineTo(rightArrowX, bounds.centerY() + unit * 2.0f);
            canvas.drawPath(path, paint);
            rightIndex++;
            rightArrowX = (int) DrawHelper.retreat(padding, 3.0f, 2.0f, rightArrowX);
        }


        // Translucent frame lines: "#80" followed by the theme colour gives half alpha.
        final Paint.Style outline = Paint.Style.STROKE;
        paint.setStyle(outline);
        paint.setColor(Color.parseColor(PathSegments.strokeBuilder(padding, 2.0f, paint, "#80").append(colors[2]).toString()));
        paint.setPathEffect(effect);

        path.reset();
        // Frame lines run 2 units inside the top and bottom edges; frameInset is three quarters of
        // the inset.
        final float frameOffset = unit * 2.0f;
        final float frameInset = inset * 3.0f / 4.0f;
        PathSegments.moveToBelowTop(frameOffset, bounds.top, inset, path, bounds.centerX() - padding * 9.0f);
        PathSegments.lineToBelowTop(frameOffset, bounds.top, inset, path, bounds.centerX() - padding * 13.0f);
        PathSegments.lineToCenterAbove(bounds, sideOffset, path, padding * 2.0f + bounds.left + frameInset);
        x = StringUtils.drawAndReset(canvas, path, paint, bounds) - padding * 9.0f;
        PathSegments.moveToAboveBottom(bounds.bottom, frameOffset, inset, path, x);
        PathSegments.lineToAboveBottom(bounds.bottom, frameOffset, inset, path, bounds.centerX() - padding * 13.0f);
        PathSegments.lineToCenterBelow(bounds, sideOffset, path, PaintUtils.inwardFromLeft(padding, 2.0f, bounds.left, frameInset));
        x = padding * 9.0f + StringUtils.drawAndReset(canvas, path, paint, bounds);
        PathSegments.moveToBelowTop(frameOffset, bounds.top, inset, path, x);
        PathSegments.lineToBelowTop(frameOffset, bounds.top, inset, path, padding * 13.0f + bounds.centerX());
        PathSegments.lineToCenterAbove(bounds, sideOffset, path, StringUtils.inwardFromRight(padding, 2.0f, bounds.right, frameInset));
        x = padding * 9.0f + StringUtils.drawAndReset(canvas, path, paint, bounds);
        PathSegments.moveToAboveBottom(bounds.bottom, frameOffset, inset, path, x);
        PathSegments.lineToAboveBottom(bounds.bottom, frameOffset, inset, path, padding * 13.0f + bounds.centerX());
        PathSegments.lineToCenterBelow(bounds, sideOffset, path, StringUtils.inwardFromRight(padding, 2.0f, bounds.right, frameInset));
        canvas.drawPath(path, paint);


        // A fresh reset drops the corner effect again, so the short marks below are drawn as plain
        // straight lines.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(outline);
        paint.setColor(Color.parseColor(PathSegments.strokeBuilder(padding, 2.0f, paint, "#").append(colors[2]).toString()));
        final float tripleUnit = 3.0f * unit;
        // Each group of four lines draws a vertical mark at ±8.5 paddings from centre and a short
        // horizontal dash between 7 and 8 paddings, near the top edge; the next group mirrors it
        // at the bottom.
        canvas.drawLine(bounds.centerX() - padding * 8.5f, halfUnit + bounds.top + inset, bounds.centerX() - padding * 8.5f, bounds.top + tripleUnit + inset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8.0f, frameOffset + bounds.top + inset, bounds.centerX() - padding * 7.0f, frameOffset + bounds.top + inset, paint);
        canvas.drawLine(padding * 8.5f + bounds.centerX(), halfUnit + bounds.top + inset, padding * 8.5f + bounds.centerX(), bounds.top + tripleUnit + inset, paint);
        canvas.drawLine(padding * 8.0f + bounds.centerX(), frameOffset + bounds.top + inset, padding * 7.0f + bounds.centerX(), frameOffset + bounds.top + inset, paint);

        canvas.drawLine(bounds.centerX() - padding * 8.5f, bounds.bottom - halfUnit - inset, bounds.centerX() - padding * 8.5f, bounds.bottom - tripleUnit - inset, paint);
        canvas.drawLine(bounds.centerX() - padding * 8.0f, bounds.bottom - frameOffset - inset, bounds.centerX() - padding * 7.0f, bounds.bottom - frameOffset - inset, paint);
        canvas.drawLine(padding * 8.5f + bounds.centerX(), bounds.bottom - halfUnit - inset, padding * 8.5f + bounds.centerX(), bounds.bottom - tripleUnit - inset, paint);
        canvas.drawLine(padding * 8.0f + bounds.centerX(), bounds.bottom - frameOffset - inset, padding * 7.0f + bounds.centerX(), bounds.bottom - frameOffset - inset, paint);

        // inner
        paint.setColor(Color.parseColor("#" + colors[1]));
        paint.setStyle(outline);
        paint.setStrokeWidth(padding / 4.0f);
        // iconSize comes from the superclass. The tick band spans from ringRadius − padding down
        // to arcRadius, which is 4 paddings inside ringRadius (40 px at a width of 400).
        ringRadius = (int) (maxRadius - padding - iconSize);
        arcRadius = (int) (ringRadius - padding * 4.0f);
        // Major ticks every 18°: i takes the values 0, 18, …, 342, giving 20 ticks drawn with the
        // accent colour.
        for (int i = 0; i < 360; i += 18) {
            path.reset();
            angleRad = i * Math.PI / 180.0;
            tickX = (float) DrawHelper.polarX(angleRad, ringRadius - padding, bounds.centerX());
            float tickY = (float) TrigUtils.polarY(angleRad, ringRadius - padding, bounds.centerY());
            path.moveTo(tickX, tickY);
            tickX = (float) DrawHelper.polarX(angleRad, arcRadius, bounds.centerX());
            tickY = (float) TrigUtils.polarY(angleRad, arcRadius, bounds.centerY());
            path.lineTo(tickX, tickY);
            canvas.drawPath(path, paint);
        }
        DrawHelper.setColor(new StringBuilder("#"), colors[2], paint);
        // Minor ticks fall halfway between the major ones at 9, 27, …, 351. The bound 363 still
        // stops after 351, because the next value is 369. These ticks start one padding further
        // in.
        for (int i = 9; i < 363; i += 18) {
            path.reset();
            angleRad = i * Math.PI / 180.0;
            tickX = (float) DrawHelper.polarX(angleRad, ringRadius - padding * 2.0f, bounds.centerX());
            float tickY = (float) TrigUtils.polarY(angleRad, ringRadius - padding * 2.0f, bounds.centerY());
            path.moveTo(tickX, tickY);
            tickX = (float) DrawHelper.polarX(angleRad, arcRadius, bounds.centerX());
            tickY = (float) TrigUtils.polarY(angleRad, arcRadius, bounds.centerY());
            path.lineTo(tickX, tickY);
            canvas.drawPath(path, paint);
        }

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A small dot (radius padding/6) caps the outer end of each minor tick, at the same 20
        // angles.
        for (int i = 9; i < 363; i += 18) {
            angleRad = i * Math.PI / 180.0;
            tickX = (float) DrawHelper.polarX(angleRad, ringRadius - padding * 2.0f, bounds.centerX());
            float tickY = (float) TrigUtils.polarY(angleRad, ringRadius - padding * 2.0f, bounds.centerY());
            canvas.drawCircle(tickX, tickY, padding / 6.0f, paint);
        }

        final Paint.Style ringStyle = Paint.Style.STROKE;
        paint.setStyle(ringStyle);
        // This circle is drawn at the full arcRadius before it is reduced for the usage arc.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), arcRadius, paint);
        arcRadius -= padding * 2;

        arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);

        // The usage arc takes the raw theme colour, not the colors[2] copy.
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, paint, ringStyle);

        paint.setStrokeWidth(padding);
        // Android measures angles clockwise from 3 o'clock, so −90.5° starts just before 12
        // o'clock. A 270° sweep covers three quarters of the circle clockwise; useCenter false
        // leaves an open arc with no wedge.
        canvas.drawArc(arcBounds, -90.5f, (float) sweepAngle, false, paint);

        final Drawable iconD = icon;
        if (iconD != null) {
            // The icon box is 10 paddings square and runs from 7.5 paddings above centre to 2.5
            // below, so it sits above the centre line where the text goes. At a width of 400 it is
            // 100 × 100 px.
            iconD.setBounds((int) (bounds.centerX() - padding * 5), (int) (bounds.centerY() - padding * 7.5), (int) (bounds.centerX() + padding * 5), (int) (bounds.centerY() + padding * 2.5));
            // The tint is reapplied on every draw, so the icon is always white whatever the
            // drawable's own colours are.
            DrawableCompat.setTint(iconD, Color.WHITE);
            iconD.draw(canvas);
        }

        final TextPaint textPaint64 = this.textPaint64;
        textPaint64.setStyle(Paint.Style.FILL);
        textPaint64.setTextAlign(Paint.Align.CENTER);
        textPaint64.setColor(Color.WHITE);
        textPaint64.setTypeface(this.typeface);

        path.reset();
        // The text follows a horizontal path across the centre, and CENTER alignment places it at
        // the midpoint. A vertical offset of 4.5 paddings puts the baseline below the centre,
        // under the icon.
        path.moveTo(bounds.left + inset, bounds.centerY());
        path.lineTo(bounds.right - inset, bounds.centerY());
        textPaint64.setTextSize(padding * 4);
        // The int cast truncates rather than rounds, so 74.9 is shown as "74%".
        canvas.drawTextOnPath(StringUtils.build(new StringBuilder(), (int) percent, "%"), path, 0, padding * 4.5f, textPaint64);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        widgetType = WidgetType.MEMORY;
    }

    public final void updateUsage() {
        // Free share in percent, e.g. total 64 and free 16 give 100/64 × 16 = 25.0. The division
        // is done in floating point, so a zero total gives a non-finite result instead of an
        // exception.
        double free = 100f / LauncherUtils.getTotalStorage() * LauncherUtils.getFreeStorage();
        // Rounds the free share to two decimals; only sweepAngle uses this rounded value.
        double percetFree = (double) Math.round(free * 100) / 100;
        // Used share taken from the unrounded free share: 100 − 25.0 = 75.
        percent = (float) (100 - free);
        // Used share rounded to two decimals and scaled so that 100 % equals 360°: 75 × 3.6 =
        // 270°.
        sweepAngle = (double) Math.round((100 - percetFree) * 100) / 100 * 3.6;
    }
}
