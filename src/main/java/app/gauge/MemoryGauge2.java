/*
 * Draws a storage gauge as a launcher widget: a chip-shaped icon, a ring whose band is filled
 * clockwise by sweepAngle degrees, and a title and value label. The constructor fixes every size
 * once from bounds, with a width unit of 1/40 of the width and a height unit of 1/20 of the
 * height. Each frame, onDraw runs drawLabel, then drawIcon, which also refreshes the shared
 * palette from colorHex, and then draws the ring, two rotated line figures and the text with the
 * same Paint and Path objects. The theme and typeface callbacks only store new values, and they
 * request a redraw only while attached is true. startAnimation reads internal storage totals and
 * runs a one-second ValueAnimator from 0 to the used percentage, passing each frame to an update
 * listener built with this widget.
 */
package app.gauge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import animation.AnimationUpdateListener;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontErrorListener;
import app.paint.PaintUtils;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;
import app.drawing.PathSegments;
import geometry.PathUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import strings.StringUtils;
import trig.TrigUtils;

/**
 * Memory gauge widget: a chip outline, a ring band filled clockwise to sweepAngle, and a title and
 * value text. As a preview it is fixed (35%, 126°) with no click listener and no
 * delayed ViewUpdater. Otherwise it is clickable and refreshed after attach.
 */
public final class MemoryGauge2 extends LauncherWidget implements FontErrorListener {

    /**
     * Set from the viewOnly argument. It decides the fixed sample values and the click listener in
     * the constructor, and in onAttachedToWindow whether attached is ever set.
     */
    public final boolean preview;
    /**
     * Stays false for preview widgets, so their theme, typeface and hour callbacks never call
     * invalidate.
     */
    public boolean attached = false;
    public final String title;
    /**
     * Drawn as a centered line of text just above the vertical middle of the widget.
     */
    public String valueText;
    /**
     * Band extent in degrees. The drawn band covers sweepAngle - 6, so the default 340 gives an
     * outer arc of 334° clockwise from 12 o'clock.
     */
    public float sweepAngle = 340;
    public String colorHex;
    public Typeface typeface;
    /**
     * Filled by startAnimation with the total internal storage in bytes, and kept for later reads.
     */
    public long totalBytes;
    /**
     * Hex color bodies that are later put after a "#" or an alpha prefix. Every entry is
     * reassigned at the start of drawIcon.
     */
    public final String[] palette;
    /**
     * Replaced with a new animator on each startAnimation call.
     */
    public ValueAnimator animator;
    public final int animationDuration = 1000;
    public final Path path;
    public final Paint paint;
    public final TextPaint textPaint;
    public final RectF arcRect;
    /**
     * One fortieth of the bounds width, so a widget 400 px wide gets 10 px. The gauge radii,
     * stroke widths and text size are all multiples of it.
     */
    public final float unitWidth;
    /**
     * One twentieth of the bounds height. drawIcon uses it for vertical offsets from the top and
     * bottom edges.
     */
    public final float unitHeight;
    public final float outerRadius;
    public final float innerRadius;
    /**
     * Radius of the band's centerline, 7 units (70 px when unitWidth is 10). The band's two tips
     * are placed on this radius.
     */
    public final float midRadius;
    /**
     * Rounds the joints of the rotated line figures in onDraw with a 2-unit radius, for example 20
     * px when unitWidth is 10.
     */
    public final CornerPathEffect cornerEffect;
    /**
     * The sizes below come from bounds as it stands when the LauncherWidget constructor returns.
     * They are final, so if bounds is empty here every unit is 0 and every shape drawn later has
     * no size.
     */
    public MemoryGauge2(Context context, LauncherItem launcherItem, boolean isPreview, boolean viewOnly){
        super(context, launcherItem);
        this.preview = viewOnly;
        unitWidth = bounds.width() / 40f;
        unitHeight = bounds.height() / 20f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint  = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        arcRect = new RectF();
        // Starting values from the Launcher singleton. After construction only onThemeColor and
        // onTypeface change them.
        colorHex = Launcher.instance.getThemeColor();
        typeface = Launcher.instance.typeface;
        // The indices match drawIcon: 0 bgCircle, 1 progressPos, 2 textMem, 3 innerCircle. Entries
        // 1 and 3 are overwritten from colorHex on every drawIcon call.
        palette = new String[] { "009cef", app.launcher.theme.PaintUtils.appendColor(Launcher.instance,new StringBuilder("")), "FFFFFF", app.launcher.theme.PaintUtils.appendColor(Launcher.instance,new StringBuilder("26")) };
        outerRadius = 8f * unitWidth;
        innerRadius = 6f * unitWidth;
        // Halfway between the two radii: 6u + (8u - 6u) / 2 = 7u.
        midRadius = innerRadius +(outerRadius - innerRadius) / 2f;
        cornerEffect = new CornerPathEffect(unitWidth * 2);
        title = "Memory";
        valueText = "";
        // Only viewOnly widgets get fixed sample content. Any other widget starts with an empty
        // value and the default sweep.
        if (viewOnly){
            valueText = "35%";
            sweepAngle = 126;
        } else {
            setOnClickListener(new LauncherClickListener(context,26));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // The new color reaches the palette only when drawIcon next runs, because drawIcon
        // rebuilds the palette from colorHex.
        colorHex = themeColorHex;
        if (attached) invalidate();
    }

    @Override
    public final void onTypeface(Typeface t) {
        typeface = t;
        if (attached) invalidate();
    }

    @Override
    public final void onHourChanged() {
        // A failed font load still starts the usage animation. typeface and colorHex stay unchanged.
        startAnimation();
        // startAnimation rereads the storage totals, so each call of this method restarts the
        // gauge animation from 0 with fresh numbers.
        if (attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!preview) {
            // Set only outside preview mode. Callbacks that fire while this is false store their
            // value but do not request a redraw.
            attached = true;

            // The no-argument Handler binds to the Looper of the calling thread, here the thread
            // that attaches the view. The ViewUpdater runs 350 ms after attachment.
            new Handler().postDelayed(new ViewUpdater(this, 28), 350);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared for every widget, so a detached widget ignores redraw requests from its
        // callbacks.
        attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label and icon are drawn first and the gauge goes over them. drawIcon also refills
        // palette, so palette[1] already holds colorHex when it is read below.
        drawLabel(canvas);
        drawIcon(canvas);
        // The same Paint is shared with drawIcon, so every style, color and stroke width needed
        // below is set again rather than inherited.
        Paint paint = this.paint;
        //progress
        paint.setStyle(Paint.Style.STROKE);
        float unitWidth = this.unitWidth;
        float strokeWidth = unitWidth * 2f;
        // A "#80" prefix before a six-digit color forms #AARRGGBB for Color.parseColor, with alpha
        // 0x80, about half opacity, so the track is a dimmer version of palette[1].
        PaintUtils.applyColor(PathSegments.strokeWidthBuilder(paint,strokeWidth,"#80"),palette[1],paint);
        RectF bounds = this.bounds;
        // The gauge center sits 2u above the bounds center. With unitWidth 10 and centerY 100 it
        // is at y 80, and the arcs and tip points below use the same shifted center.
        canvas.drawCircle(bounds.centerX(),bounds.centerY() - strokeWidth,unitWidth * 7f,paint);
        paint.setStyle(Paint.Style.FILL);
        // A filled disk of radius 4u inside the track, drawn in the same half-transparent color.
        canvas.drawCircle(bounds.centerX(),bounds.centerY() - strokeWidth,unitWidth * 4f,paint);
        // The "#" prefix carries no alpha byte, so the band itself is drawn at full opacity.
        PaintUtils.applyColor(new StringBuilder("#"),palette[1],paint);
        RectF arcRect = this.arcRect;
        float outerRadius = this.outerRadius;
        float innerRadius = this.innerRadius;
        // A square with sides of 2 * outerRadius around the shifted center. Android arcs use this
        // oval, and angle -90 is 12 o'clock.
        arcRect.set(bounds.centerX() - outerRadius,bounds.centerY() - outerRadius - strokeWidth,bounds.centerX() + outerRadius,bounds.centerY() - strokeWidth + outerRadius);
        Path path1 = this.path;
        path1.reset();
        // The path starts exactly at the outer arc's start point, so arcTo adds no connecting
        // segment before the arc.
        path1.moveTo(bounds.centerX(),bounds.centerY() - outerRadius - strokeWidth);
        // A positive sweep runs clockwise on the y-down canvas. The outer edge stops 6° short of
        // sweepAngle, which leaves room for the slanted tip.
        path1.arcTo(arcRect,-90,sweepAngle - 6);

        // Tip angle in radians, taken on midRadius halfway between the two arcs; e.g. sweepAngle
        // 340 gives 180 - 346 = -166°, and the preview's 126 gives 180 - 132 = 48°.
        angleRadians = (float)((180 - (sweepAngle + 6)) * Math.PI / 180);

        double cX = bounds.centerX();
        double cY = bounds.centerY() - strokeWidth;
        // leftX is stored on the instance, so after a frame it holds the x of the band's leading
        // tip.
        leftX = (float) PaintUtils.computeArcX(angleRadians,midRadius,cX);
        float leftY = (float) TrigUtils.computeArcY(angleRadians,midRadius,cY);
        path1.lineTo(leftX,leftY);
        // The same RectF is reused for the inner circle, so the outer oval must already have been
        // consumed by the first arcTo.
        arcRect.set(bounds.centerX() - innerRadius,bounds.centerY() - innerRadius - strokeWidth,bounds.centerX() + innerRadius,bounds.centerY() - strokeWidth + innerRadius);
        int sweepStart = -90;
        // Starts at the angle where the outer arc ended and sweeps back by the same amount to -90.
        // For sweepAngle 340 it starts at 244° and sweeps -334°, which closes the band at 12
        // o'clock.
        path1.arcTo(arcRect,sweepStart + sweepAngle - 6,-(sweepAngle - 6));

        // The trailing tip uses a fixed 168° whatever the sweep, and it overwrites angleRadians,
        // so after each frame that field holds this value, about 2.932 rad.
        angleRadians = (float)(Math.PI * 168 / 180);

        cX = (double) bounds.centerX();
        cY = (double) bounds.centerY() - strokeWidth;
        rightX = (float) PaintUtils.computeArcX(angleRadians,midRadius,cX);
        float rightY = (float) TrigUtils.computeArcY(angleRadians,midRadius,cY);

        path1.lineTo(rightX,rightY);
        // The path ends back at the outer start point without close(). A FILL paint still closes
        // the contour implicitly when the path is drawn.
        path1.lineTo(bounds.centerX(),bounds.centerY() - outerRadius - strokeWidth);

        float offset = 2f;
        // The palette[0] color set here stays on the paint and is the color of both rotated
        // figures below, since nothing changes the color before they are drawn.
        paint.setColor(Color.parseColor(PathSegments.drawBuilder(canvas,path1,paint,"#").append(palette[0]).toString()));
        float innerRect = 4f;
        float x = 3f;
        float y = 5f;
        // Everything up to restore is turned 180° around the bounds center, not around the shifted
        // gauge center. With top 0 and height 200, a point written at y 50 appears at y 150.
        canvas.save();
        canvas.rotate(180,bounds.centerX(),bounds.centerY());
        paint.setStyle(Paint.Style.STROKE);
        // Thin strokes of half a unit. The corner effect set next rounds every joint of the two
        // figures.
        paint.setStrokeWidth(unitWidth / offset);
        paint.setPathEffect(cornerEffect);
        path1.reset();
        // First figure: an open bracket whose horizontal run lies on y = centerY / 2, with x from
        // centerX - 5u to centerX + 5u. Its two ends are placed by the centerY helpers.
        PathSegments.moveToCenterYMinus(bounds,unitWidth * innerRect,path1,PathUtils.widthDividedPlus(bounds,offset,bounds.left) - unitWidth * y);
        path1.lineTo(bounds.width() / offset + bounds.left - unitWidth * y,bounds.centerY() / offset);
        path1.lineTo(bounds.width() / offset + bounds.left + unitWidth * y,bounds.centerY() / offset);
        PathSegments.lineToCenterYMinus(bounds,unitWidth * innerRect,path1,bounds.width() / offset + bounds.left + unitWidth * y);


        canvas.drawPath(path1,paint);
        path1.reset();
        // Second figure: a zigzag from near the top edge down to the middle line. Its points step
        // through x = centerX ±3u, ±2u and ±u to centerX, and y alternates between centerY / 2 +
        // 2u and centerY / 2 - 2u.
        path1.moveTo(PathUtils.widthDividedPlus(bounds,offset,bounds.left) - unitWidth * x,bounds.top + unitWidth);
        path1.lineTo(bounds.width() / offset + bounds.left - unitWidth * x,bounds.centerY() / offset + strokeWidth);
        path1.lineTo(bounds.width() / offset + bounds.left - strokeWidth,bounds.centerY() / offset - strokeWidth);
        path1.lineTo(bounds.width() / offset + bounds.left - unitWidth,bounds.centerY() / offset + strokeWidth);

        path1.lineTo(PathUtils.widthDividedPlus(bounds,offset,bounds.left),bounds.centerY() / offset  - strokeWidth);

        path1.lineTo(bounds.width() / offset + bounds.left + unitWidth,bounds.centerY() / offset + strokeWidth);
        path1.lineTo(bounds.width() / offset + bounds.left + strokeWidth,bounds.centerY() / offset - strokeWidth);
        path1.lineTo(bounds.width() / offset + bounds.left + unitWidth * x,bounds.centerY() / offset + strokeWidth);
        path1.lineTo(bounds.width() / offset + bounds.left + unitWidth * x,bounds.top + unitWidth);

        canvas.drawPath(path1,paint);
        // reset clears the path effect, style, color and stroke width set above, so none of them
        // carry into the text or the next frame's drawIcon. Anti-aliasing is turned on again
        // explicitly.
        paint.reset();
        paint.setAntiAlias(true);

        // restore undoes only the canvas rotation. The text below is therefore upright, and paint
        // state is not affected.
        canvas.restore();
        TextPaint textPaint = this.textPaint;
        textPaint.setColor(Color.parseColor(new StringBuilder("#").append(palette[2]).toString()));
        textPaint.setStyle(Paint.Style.FILL);
        // Text height is 3 units, 30 px when unitWidth is 10, the same for the title and the
        // value.
        textPaint.setTextSize(unitWidth * 3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        path1.reset();
        int valueXOffset = 0;
        float valueYOffset = 0;
        // A horizontal path across the full width. With Align.CENTER and a horizontal offset of 0,
        // drawTextOnPath centers the text on the path's midpoint, which is the bounds center x.
        PathSegments.moveToCenterYMinus(bounds,unitWidth,path1,bounds.left);
        PathSegments.lineToCenterYMinus(bounds,unitWidth,path1,bounds.right);
        // Outside preview mode valueText is empty until something assigns it, so nothing is drawn
        // here until then.
        canvas.drawTextOnPath(valueText,path1,valueXOffset,valueYOffset,textPaint);
        path1.reset();
        // The title baseline is 7 units below the top edge, above the ring.
        path1.moveTo(bounds.left,bounds.top + unitWidth * 7f);
        path1.lineTo(bounds.right,bounds.top + unitWidth * 7f);
        canvas.drawTextOnPath(title,path1,valueXOffset,valueYOffset,textPaint);
        // Drawn last, so the edit handle sits on top of the gauge and text.
        drawEditHandle(canvas);
    }
    /**
     * These three are written as side results of onDraw and hold the values from the most recent
     * frame.
     */
    public double angleRadians;
    public float leftX;
    public float rightX;
    @Override
    public final void layout() {
        // Only tags the widget type. Sizes are fixed in the constructor and are not recomputed
        // here.
        widgetType = WidgetType.MEMORY;
    }
    /**
     * Builds the chip icon from mirrored polylines. x offsets are in units of unitWidth left or
     * right of centerX, and y offsets are in unitHeight. The Scaled helpers receive bounds.top and
     * the Reverse helpers receive bounds.bottom with the same offsets, so most upper shapes have a
     * copy built against the bottom edge. Pieces are colored from palette slots 0 to 3 named by
     * the locals below.
     */
    public final void drawIcon(Canvas canvas) {
        int progressPos = 1;
        int bgCircle = 0;
        final String [] palette = this.palette;
        final Paint paint = this.paint;
        final Path path = this.path;
        final RectF bounds = this.bounds;
        int textMem = 2;
        int innerCircle = 3;
        // The palette is rebuilt on every draw, so a new colorHex from onThemeColor or the theme shows
        // up on the next frame without any other reset.
        palette[bgCircle] = "009cef";
        palette[progressPos] = "" + colorHex;
        palette[textMem] = "FFFFFF";
        palette[innerCircle] = "26" + colorHex;
        // In this method the step is one unitWidth, not the 2u used as strokeWidth in onDraw. So
        // offsetX 19.5 with unitWidth 10 means 195 px from the center.
        float strokeWidth = unitWidth;
        float unitHeight = this.unitHeight;
        // Icon lines are a quarter unit wide, 2.5 px when unitWidth is 10.
        paint.setStrokeWidth(strokeWidth / 4f);
        Paint.Style fill = Paint.Style.FILL;
        // The outline is filled with palette[3]. If colorHex is six hex digits, the "26" prefix
        // gives #26RRGGBB, a faint tint of the theme color.
        PaintUtils.applyColor(PaintUtils.newStyledBuilder(paint,fill,"#"),palette[innerCircle],paint);
        path.reset();
        float offsetX = 9.5f;
        float offsetY = 0.5f;
        // The outer contour starts 9.5u left of center near the top. It steps out through 11.5u
        // and 17.5u to 19.5u, runs down the left side, across the bottom, up the right side and
        // back along the top, and closes on itself. The contour is mirrored about centerX.
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 11.5f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,2.3f,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,2.3f,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 19.5f;
        offsetY = 4.6f;
        PathSegments.lineToScaled(unitHeight,4.6f,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);

        //bottom side
        offsetX = 19.5f;
        offsetY = 4.6f;
        PathSegments.lineToReverse(unitHeight,4.6f,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,2.3f,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 11.5f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,2.3f,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 9.5f;
        offsetY = 0.0f;
        PathSegments.lineToReverse(unitHeight,0.0f,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);

        offsetX = 9.5f;
        offsetY = 0.0f;
        // The bottom edge between -9.5u and +9.5u uses offset 0 at both ends, so it is a straight
        // run along the bottom reference.
        PathSegments.lineToReverse(unitHeight,0.0f,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 11.5f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,2.3f,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,2.3f,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 19.5f;
        offsetY = 4.1f;
        PathSegments.lineToReverse(unitHeight,4.1f,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);

        //top side
        offsetX = 19.5f;
        offsetY = 4.6f;
        PathSegments.lineToScaled(unitHeight,4.6f,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,2.3f,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 11.5f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,2.3f,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        // The final top point is written inline as the mirror of the starting point, 0.5
        // unitHeight below the top, and then the contour is closed.
        path.lineTo(bounds.centerX() + strokeWidth * 9.5f,bounds.top + unitHeight * 0.5f);

        path.close();
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);


        fill = Paint.Style.FILL;
        offsetX = 8.5f;
        offsetY = 1.5f;
        // A small four-point notch between x offsets 8.5 and 7.5 near the top edge, colored with
        // palette[2].
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);

        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 8.5f;
        offsetY = 1.5f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);

        PaintUtils.applyColor(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[textMem],paint);

        fill = Paint.Style.STROKE;
        paint.setStyle(fill);
        path.reset();
        offsetX = 9.5f;
        offsetY = 2.5f;
        // A wider band around that notch, spanning x offsets 9.5 to 7.5 and y offsets 2.5 to 0.5,
        // colored with palette[1].
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 9.5f;
        offsetY = 2.5f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);



        //bottom side

        fill = Paint.Style.STROKE;
        offsetX = 8.5f;
        offsetY = 1.5f;
        // The same notch and band shapes built against the bottom edge with matching offsets.
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 8.5f;
        offsetY = 1.5f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[textMem],paint,fill,path);
        offsetX = 9.5f;
        offsetY = 2.5f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 7.5f;
        offsetY = 0.5f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 9.5f;
        offsetY = 2.5f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);


        //chip line
        fill = Paint.Style.STROKE;
        // Side details for each quadrant of the chip. A short bracket from 10.7u to 15.9u is
        // colored with palette[0], then a longer line from 9.5u out to 19.5u is colored with
        // palette[1]. This upper-left pair is repeated below for lower-left, upper-right and
        // lower-right.
        offsetX = 10.7f;
        offsetY = 1.8f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 15.9f;
        offsetY = 2.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 15.5f;
        offsetY = 1.8f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[bgCircle],paint,fill,path);

        fill = Paint.Style.STROKE;
        offsetX = 9.5f;
        offsetY = 0.7f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 19.5f;
        offsetY = 4.6f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);

        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);
        fill = Paint.Style.STROKE;
        offsetX = 10.8f;
        offsetY = 1.8f;
        // The lower-left pair starts at 10.8u instead of 10.7u. Otherwise it matches the
        // upper-left pair.
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 15.9f;
        offsetY = 2.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 15.5f;
        offsetY = 1.8f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[bgCircle],paint,fill,path);
        fill = Paint.Style.STROKE;
        offsetX = 9.5f;
        offsetY = 0.7f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 19.5f;
        offsetY = 4.6f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);

        fill = Paint.Style.STROKE;
        offsetX = 10.7f;
        offsetY = 1.8f;
        // Upper-right pair: the same offsets with a plus sign, mirrored across centerX.
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 15.9f;
        offsetY = 2.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 15.5f;
        offsetY = 1.8f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.STROKE;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[bgCircle],paint,fill,path);
        fill = Paint.Style.STROKE;
        offsetX = 9.5f;
        offsetY = 0.7f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 19.5f;
        offsetY = 4.6f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);

        fill = Paint.Style.STROKE;
        offsetX = 10.7f;
        offsetY = 1.8f;
        // Lower-right pair, mirrored across both axes.
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 15.9f;
        offsetY = 2.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 15.5f;
        offsetY = 1.8f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[bgCircle],paint,fill,path);
        fill = Paint.Style.STROKE;
        offsetX = 9.5f;
        offsetY = 0.7f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 11.1f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.5f;
        offsetY = 2.3f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 19.5f;
        offsetY = 4.6f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);



        //chip core
        fill = Paint.Style.FILL;
        // Corner pads: a small closed quad spanning 15.5u to 17.9u across and 4.4 to 4.7
        // unitHeight down, colored with palette[2]. It is followed by a three-point line from
        // 14.3u through 17.6u to 19.2u, colored with palette[1]. The pair repeats for all four
        // corners.
        offsetX = 15.5f;
        offsetY = 4.4f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 15.8f;
        offsetY = 4.7f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 4.7f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        // The fourth point is added inline, and close() turns the quad into a closed contour.
        path.lineTo(bounds.centerX() - strokeWidth * 17.6f,bounds.top + unitHeight * 4.4f);
        path.close();
        fill = Paint.Style.STROKE;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[textMem],paint,fill,path);

        fill = Paint.Style.STROKE;
        offsetX = 14.3f;
        offsetY = 4.3f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.6f;
        offsetY = 4.3f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 19.2f;
        offsetY = 6.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
       fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);

        fill = Paint.Style.FILL;
        offsetX = 15.5f;
        offsetY = 4.4f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 15.8f;
        offsetY = 4.7f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 4.7f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        path.lineTo(bounds.centerX() + strokeWidth * 17.6f,bounds.top + unitHeight * 4.4f);
        path.close();
        fill = Paint.Style.STROKE;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[textMem],paint,fill,path);

        fill = Paint.Style.STROKE;
        offsetX = 14.3f;
        offsetY = 4.3f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.6f;
        offsetY = 4.3f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 19.2f;
        offsetY = 6.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);

        fill = Paint.Style.FILL;
        offsetX = 15.5f;
        offsetY = 4.4f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 15.8f;
        offsetY = 4.7f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 4.7f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        // The bottom pads end on the same 17.6u and 4.4 offset as the top pads, here through a
        // helper that is given bounds.bottom.
        StringUtils.lineToReverseAndClose(unitHeight,4.4f,bounds.bottom,path,bounds.centerX() - strokeWidth * 17.6f);
        fill = Paint.Style.STROKE;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[textMem],paint,fill,path);

        fill = Paint.Style.STROKE;
        offsetX = 14.3f;
        offsetY = 4.3f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.6f;
        offsetY = 4.3f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 19.2f;
        offsetY = 6.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        fill = Paint.Style.FILL;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[progressPos],paint,fill,path);

        fill = Paint.Style.FILL;
        offsetX = 15.5f;
        offsetY = 4.4f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 15.8f;
        offsetY = 4.7f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 4.7f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        StringUtils.lineToReverseAndClose(unitHeight,4.4f,bounds.bottom,path,bounds.centerX() + strokeWidth * 17.6f);
        fill = Paint.Style.STROKE;
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[textMem],paint,fill,path);

        fill = Paint.Style.STROKE;
        offsetX = 14.3f;
        offsetY = 4.3f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.6f;
        offsetY = 4.3f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 19.2f;
        offsetY = 6.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.STROKE;
        // The lower-right line is colored with palette[0] instead of palette[1].
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[bgCircle],paint,fill,path);

        //chip core inner
        fill = Paint.Style.STROKE;
        // Inner marks: three-point polylines from 16.3u to 17.9u across and 5.2 to 6.1 unitHeight
        // down, one near each corner.
        offsetX = 16.3f;
        offsetY = 5.2f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.1f;
        offsetY = 5.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 6.1f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() - strokeWidth * offsetX);
        // Drawn directly with whatever color and stroke width the previous helper call left on the
        // shared paint. No palette color is applied for this mark.
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);
        fill = Paint.Style.FILL;
        // The path is reset before each following inner mark, so each is drawn on its own without
        // earlier contours.
        path.reset();
        offsetX = 16.3f;
        offsetY = 5.2f;
        PathSegments.moveToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.1f;
        offsetY = 5.2f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 6.1f;
        PathSegments.lineToScaled(unitHeight,offsetY,bounds.top,path,bounds.centerX() + strokeWidth * offsetX);
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);

        fill = Paint.Style.FILL;
        path.reset();
        offsetX = 16.3f;
        offsetY = 5.2f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.1f;
        offsetY = 5.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 6.1f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() - strokeWidth * offsetX);
        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);
        fill = Paint.Style.FILL;
        path.reset();
        offsetX = 16.3f;
        offsetY = 5.2f;
        PathSegments.moveToScaledReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.1f;
        offsetY = 5.2f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        offsetX = 17.9f;
        offsetY = 6.1f;
        PathSegments.lineToReverse(unitHeight,offsetY,bounds.bottom,path,bounds.centerX() + strokeWidth * offsetX);
        fill = Paint.Style.STROKE;
        // The last inner mark goes through the color helper with palette[2] and STROKE, unlike the
        // three before it.
        PathSegments.appendColorBuilder(PathSegments.drawBuilder(canvas,path,paint,"#"),palette[textMem],paint,fill,path);

        //chip legs
        fill = Paint.Style.STROKE;
        offsetX = 0.5f;
        offsetY = 0;
        // Legs: short vertical strokes 0.5u inside the left and right edges, placed between the
        // points given by the two centerY helpers.
        PathSegments.moveToCenterYMinus(bounds,unitHeight,path,strokeWidth * offsetX + bounds.left);
        PathSegments.lineToCenterY(bounds,unitHeight,path,strokeWidth * offsetX + bounds.left);

        canvas.drawPath(path,paint);
        paint.setStyle(Paint.Style.STROKE);

        fill = Paint.Style.FILL;
        path.reset();
        offsetX = 0.5f;
        offsetY = 0;
        PathSegments.moveToCenterYMinus(bounds,unitHeight,path,bounds.right - strokeWidth * offsetX);
        PathSegments.lineToCenterY(bounds,unitHeight,path,bounds.right - strokeWidth * offsetX);
        // The paint keeps the state from this call. onDraw sets style, stroke width and color
        // again before drawing the ring.
        canvas.drawPath(path,paint);
    }

    /**
     * Measures storage and animates from 0 to the used percentage. It needs a thread with a
     * Looper, because ValueAnimator.start() requires one.
     */
    public final void startAnimation() {
        totalBytes = LauncherUtils.getTotalInternalStorage();
        long freeBytes = LauncherUtils.getAvailableInternalStorage();
        // Used space is total minus available, read in two separate calls, so the two numbers are
        // not taken at the same instant.
        long usedBytes = (totalBytes - freeBytes);
        // The percentage is computed in long before the cast, multiplying before dividing so small
        // ratios keep their value. For example, a total of 64,000,000,000 with 41,600,000,000 free
        // gives used 22,400,000,000, then 2,240,000,000,000 / 64,000,000,000 = 35. Dividing first
        // would give 0. The cast to int truncates, so 35.9% becomes 35.
        animator = ValueAnimator.ofFloat(0,(int)(usedBytes * 100 / totalBytes));
        // 1000 ms. ValueAnimator's default interpolator eases in and out over that time.
        animator.setDuration(animationDuration);
        // The listener receives each animated float from 0 up to the percentage, once per frame.
        animator.addUpdateListener(new AnimationUpdateListener(this,4));
        // Each call starts a new animator and replaces the field. The earlier animator is not
        // stopped here.
        animator.start();
    }

}
