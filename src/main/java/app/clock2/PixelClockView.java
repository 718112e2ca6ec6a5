/*
 * Draws a digital clock widget as a layered sci-fi panel: a cut-corner outer frame with top dashes
 * and bottom tabs, a slanted central panel with wings, connector lines ending in pins, and the
 * hour and minute centred on a line near the middle. The constructor captures units (width/45 and
 * height/40), the integer centre and the four edges. onDraw also recomputes u from the current
 * bounds height on every draw. themeColor colours the outer frame, and the fixed cs entries colour
 * the rest. initializeClock fills the time strings, and onMinuteChanged calls it before
 * invalidating. On attach, live widgets create a ViewUpdater and run it once; previews keep 09 :
 * 15.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;

import java.util.Calendar;

import app.drawing.PathSegments;
import app.paint.PaintUtils;
import alvaria.scifi.nextronlauncher.Launcher;
import util.StringUtils;
import ui.base.LauncherWidget;
import ui.base.WidgetType;
import ui.battery.LauncherClickListener;
import ui.callbacks.FontSwitchListener;
import weather.data.LauncherItem;
import weather.data.ViewUpdater;

public final class PixelClockView extends LauncherWidget implements FontSwitchListener {
    public static final int ZERO_VALUE = 0;
    public ViewUpdater clockTask;
    public Handler h;
    public Calendar cal;
    public float u;
    public boolean detached = false;
    public String hourText = "";
    public String minuteText = "";
    public String hourFormat = "";
    public boolean attached = false;
    public final Context context;
    public final boolean preview;
    public final float r45w;
    public final float r40h;
    public final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Path pt = new Path();
    public final float cx;
    public final float cy;
    public final float cl;
    public final float cb;
    public final float ct;
    public final float cr;
    public String themeColor;
    public Typeface typeface;
    /**
     * onDraw reads cs[2] for dashes, connectors, pins and slant bands, and cs[3] for the tabs,
     * wings and the central panel. onThemeColor does not change these entries.
     */
    public final String[] cs = {"f0cb2f", "61646b", "f0cb2f", "b4b9bf", "80b4b9bf"};

    public PixelClockView(Context c, LauncherItem it, boolean isDial, boolean isPreview) {
        super(c, it);
        this.context = c;
        this.preview = isPreview;
        // Sizes are truncated to whole pixels before dividing. cx and cy are truncated too, while
        // the four edges keep the fractional bounds values.
        float widthValue = (int) this.bounds.width();
        float heightValue = (int) this.bounds.height();
        this.r45w = widthValue / 45.0f;
        this.r40h = heightValue / 40.0f;
        this.cx = (int) this.bounds.centerX();
        this.cy = (int) this.bounds.centerY();
        this.cl = this.bounds.left;
        this.cb = this.bounds.bottom;
        this.ct = this.bounds.top;
        this.cr = this.bounds.right;
        this.themeColor = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        Typeface typeface = launcher.typeface;
        this.typeface = typeface;
        // Previews get fixed text and no click listener. They are never marked attached, so the
        // callbacks below store new values but do not redraw them.
        if (this.preview) {
            this.hourText = "09";
            this.minuteText = "15";
        } else {
            setOnClickListener(new LauncherClickListener(c, 13));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        // Only the outer frame fill and outline read themeColor in onDraw. The remaining shapes
        // keep their cs colours.
        this.themeColor = themeColorHex;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onMinuteChanged() {
        // The strings are refreshed even when detached; only the invalidate depends on attached.
        initializeClock();
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        this.detached = false;
        super.onAttachedToWindow();
        if (!this.preview) {
            this.attached = true;
            // Each attach replaces the Handler and ViewUpdater with new instances, and run() is
            // called once directly.
            this.h = new Handler();
            ViewUpdater viewUpdater = new ViewUpdater(this, 21);
            this.clockTask = viewUpdater;
            viewUpdater.run();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);
        // This is the same height/40 ratio as r40h, but taken from the current float height on
        // each draw. r40h uses the int-truncated height from construction.
        this.u = this.bounds.height() / 40.0f;
        Paint paint = this.p;
        PaintUtils.applyColor(new StringBuilder("#40"), this.themeColor, paint);
        Paint.Style fill = Paint.Style.FILL;
        paint.setStyle(fill);
        float unit = this.r45w;
        // Half a width unit. For example, with bounds 450 px wide, unit = 10, so outlines are 5
        // px.
        float strokeWidth = unit / 2.0f;
        paint.setStrokeWidth(strokeWidth);
        Path path = this.pt;
        // outer frame with cut corners
        path.reset();
        // The outline starts 9.5 units left of centre, half a u below the top. It runs left, down
        // the left side, across the bottom and up the right side, then ends 9.5 units right of
        // centre. Filling closes the path back across the top, leaving a straight segment where
        // the dashes go.
        float notch = 9.5f * unit;
        path.moveTo(this.cx - notch, this.u * 0.5f + this.ct);
        float corner = unit * 3.5f;
        float leftCorner = corner + this.cl;
        path.lineTo(leftCorner, this.u * 0.5f + this.ct);
        float edge = unit * 0.5f;
        float leftEdge = edge + this.cl;
        PathSegments.lineToBelow(this.u, 4.5f, this.ct, path, leftEdge);
        path.lineTo(leftEdge, this.cb - this.u * 4.5f);
        float bottomCorner = unit * 4.5f;
        float leftBottom = bottomCorner + this.cl;
        PathSegments.lineToAbove(this.u, 0.5f, this.cb, path, leftBottom);
        float rightBottom = this.cr - bottomCorner;
        path.lineTo(rightBottom, this.cb - this.u * 0.5f);
        float rightEdge = this.cr - edge;
        PathSegments.lineToAbove(this.u, 4.5f, this.cb, path, rightEdge);
        path.lineTo(rightEdge, this.u * 4.5f + this.ct);
        float rightCorner = this.cr - corner;
        path.lineTo(rightCorner, this.u * 0.5f + this.ct);
        PathSegments.lineToBelow(this.u, 0.5f, this.ct, path, notch + this.cx);
        canvas.drawPath(path, paint);
        Paint.Style stroke = Paint.Style.STROKE;
        // The same path is reused for the outline. The StringBuilder returned by drawBuilder then
        // gets cs[2] appended, which sets the accent colour for the dashes below.
        PaintUtils.applyColor(PaintUtils.withStyle(paint, stroke, "#"), this.themeColor, paint);
        StringBuilder accent = PathSegments.drawBuilder(canvas, path, paint, "#");
        paint.setColor(Color.parseColor(accent.append(this.cs[2]).toString()));
        // dashes along the top edge
        float shortDash = unit * 2.5f;
        // The top dashes are symmetric about cx: a centre dash ±2.5 units, then 3.5–5.5 and
        // 6.5–8.5 units on each side. All of them stay inside the 9.5-unit opening. With unit 10,
        // they are 25, 35–55 and 65–85 px from centre.
        canvas.drawLine(this.cx - shortDash, this.u * 0.5f + this.ct, shortDash + this.cx, this.u * 0.5f + this.ct, paint);
        float leftInner = this.cx - corner;
        float dashEnd = unit * 5.5f;
        canvas.drawLine(leftInner, this.u * 0.5f + this.ct, this.cx - dashEnd, this.u * 0.5f + this.ct, paint);
        float farStart = unit * 6.5f;
        float farEnd = unit * 8.5f;
        canvas.drawLine(this.cx - farStart, this.u * 0.5f + this.ct, this.cx - farEnd, this.u * 0.5f + this.ct, paint);
        float rightInner = corner + this.cx;
        canvas.drawLine(rightInner, this.u * 0.5f + this.ct, dashEnd + this.cx, this.u * 0.5f + this.ct, paint);
        canvas.drawLine(farStart + this.cx, this.u * 0.5f + this.ct, farEnd + this.cx, this.u * 0.5f + this.ct, paint);
        // Diagonals at both bottom corners: one starts 4.5 u up the side and matches the corner
        // cut, and a shorter one starts 2.5 u up and lands 2.5 units in from the edge.
        canvas.drawLine(leftEdge, this.cb - this.u * 4.5f, leftBottom, this.cb - this.u * 0.5f, paint);
        canvas.drawLine(rightEdge, this.cb - 4.5f * this.u, rightBottom, this.cb - this.u * 0.5f, paint);
        canvas.drawLine(leftEdge, this.cb - this.u * 2.5f, shortDash + this.cl, this.cb - this.u * 0.5f, paint);
        canvas.drawLine(rightEdge, this.cb - 2.5f * this.u, this.cr - shortDash, this.cb - this.u * 0.5f, paint);
        // tabs along the bottom edge
        PaintUtils.applyColor(new StringBuilder("#"), this.cs[3], paint);
        // FILL_AND_STROKE enlarges each tab by half the stroke width on every edge.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        // Each tab lies between 0.5 u and 1.7 u above the bottom, reaching from the corner region
        // toward the centre. The right tab mirrors the left about cx.
        PathSegments.moveToAbove(this.u, 0.5f, this.cb, path, leftBottom);
        path.lineTo(leftCorner, this.cb - this.u * 1.7f);
        PathSegments.lineToAbove(this.u, 1.7f, this.cb, path, this.cx - bottomCorner);
        StringUtils.closeAbove(this.u, 0.5f, this.cb, path, leftInner);
        canvas.drawPath(path, paint);
        path.reset();
        PathSegments.moveToAbove(this.u, 0.5f, this.cb, path, rightBottom);
        path.lineTo(rightCorner, this.cb - this.u * 1.7f);
        PathSegments.lineToAbove(this.u, 1.7f, this.cb, path, bottomCorner + this.cx);
        StringUtils.closeAbove(this.u, 0.5f, this.cb, path, rightInner);
        canvas.drawPath(path, paint);
        // central panel behind the time
        paint.setColor(Color.parseColor("#70" + this.cs[3]));
        paint.setStyle(fill);
        paint.setStrokeWidth(strokeWidth);
        path.reset();
        // The ten-vertex panel is point-symmetric about the centre, pairing each vertex with the
        // one reflected through (cx, cy). Vertical offsets use r40h rows and horizontal ones use
        // r45w units. For example, the left side runs from 10 rows below cy to 3 rows above,
        // slants to 12 rows above at 9 units left of centre, then steps over a small notch to 10
        // rows above.
        float panelInset = unit * 8.0f;
        float panelLeft = this.cl + panelInset;
        float rowHeight = this.r40h;
        float tenRows = rowHeight * 10.0f;
        float panelBottom = this.cy + tenRows;
        path.moveTo(panelLeft, panelBottom);
        float threeRows = rowHeight * 3.0f;
        float leftShoulder = this.cy - threeRows;
        path.lineTo(panelLeft, leftShoulder);
        float slant = 9.0f * unit;
        float topSlantX = this.cx - slant;
        float twelveRows = 12.0f * rowHeight;
        float panelTopY = this.cy - twelveRows;
        path.lineTo(topSlantX, panelTopY);
        float tab = 3.0f * unit;
        float topTabX = this.cx - tab;
        path.lineTo(topTabX, panelTopY);
        float halfTab = tab / 2.0f;
        float panelTop = this.cy - tenRows;
        path.lineTo(this.cx - halfTab, panelTop);
        float panelRight = this.cr - panelInset;
        path.lineTo(panelRight, panelTop);
        float rightShoulder = this.cy + threeRows;
        path.lineTo(panelRight, rightShoulder);
        float bottomSlantX = this.cx + slant;
        float panelBottomY = this.cy + twelveRows;
        path.lineTo(bottomSlantX, panelBottomY);
        float bottomTabX = this.cx + tab;
        path.lineTo(bottomTabX, panelBottomY);
        path.lineTo(this.cx + halfTab, panelBottom);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#" + this.cs[2]));
        paint.setStyle(stroke);
        path.reset();
        // The left connector leaves cx at the panel bottom, runs to 3 units from the left edge and
        // rises to 5 rows above centre. The right one mirrors it through the centre, starting from
        // the panel top.
        path.moveTo(this.cx, panelBottom);
        float leftPinX = this.cl + tab;
        path.lineTo(leftPinX, panelBottom);
        float fiveRows = rowHeight * 5.0f;
        float leftPinY = this.cy - fiveRows;
        path.lineTo(leftPinX, leftPinY);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(this.cx, panelTop);
        float rightPinX = this.cr - tab;
        path.lineTo(rightPinX, panelTop);
        float rightPinY = this.cy + fiveRows;
        path.lineTo(rightPinX, rightPinY);
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#" + this.cs[2]));
        paint.setStyle(fill);
        // The pins sit on the connector ends with a radius of unit/1.5, about 6.67 px when unit is
        // 10.
        float dr = unit / 1.5f;
        canvas.drawCircle(leftPinX, leftPinY, dr, paint);
        canvas.drawCircle(rightPinX, rightPinY, dr, paint);
        paint.setColor(Color.parseColor("#" + this.cs[3]));
        paint.setStyle(fill);
        path.reset();
        // The left wing shares the panel's left side and top slant, then reaches out to 14 rows
        // above centre and 6 units from the left edge. The right wing is its reflection through
        // the centre.
        path.moveTo(panelLeft, panelBottom);
        path.lineTo(panelLeft, leftShoulder);
        path.lineTo(topSlantX, panelTopY);
        path.lineTo(topTabX, panelTopY);
        float outerTab = unit * 5.0f;
        float fourteenRows = 14.0f * rowHeight;
        float outerTopY = this.cy - fourteenRows;
        path.lineTo(this.cx - outerTab, outerTopY);
        float outerSlant = 10.0f * unit;
        float outerTopSlantX = this.cx - outerSlant;
        path.lineTo(outerTopSlantX, outerTopY);
        float outerInset = 6.0f * unit;
        float outerLeft = this.cl + outerInset;
        float fourRows = rowHeight * 4.0f;
        float outerLeftShoulder = this.cy - fourRows;
        path.lineTo(outerLeft, outerLeftShoulder);
        path.lineTo(outerLeft, panelBottom);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(panelRight, panelTop);
        path.lineTo(panelRight, rightShoulder);
        path.lineTo(bottomSlantX, panelBottomY);
        path.lineTo(bottomTabX, panelBottomY);
        float outerBottomY = this.cy + fourteenRows;
        path.lineTo(outerTab + this.cx, outerBottomY);
        float outerBottomSlantX = this.cx + outerSlant;
        path.lineTo(outerBottomSlantX, outerBottomY);
        float outerRight = this.cr - outerInset;
        float outerRightShoulder = this.cy + fourRows;
        path.lineTo(outerRight, outerRightShoulder);
        path.lineTo(outerRight, panelTop);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#" + this.cs[2]));
        path.reset();
        // These cs[2] quads fill the band between the panel's slanted edge and the wing's outer
        // slant on each side.
        path.moveTo(outerLeft, outerLeftShoulder);
        path.lineTo(panelLeft, leftShoulder);
        path.lineTo(topSlantX, panelTopY);
        path.lineTo(outerTopSlantX, outerTopY);
        path.close();
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(outerRight, outerRightShoulder);
        path.lineTo(panelRight, rightShoulder);
        path.lineTo(bottomSlantX, panelBottomY);
        path.lineTo(outerBottomSlantX, outerBottomY);
        path.close();
        canvas.drawPath(path, paint);
        Paint textPaint = this.tp;
        // The text size equals panelInset, 8 width units, so 80 px when unit is 10.
        textPaint.setTextSize(panelInset);
        textPaint.setStyle(fill);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(-1);
        textPaint.setTypeface(this.typeface);
        path.reset();
        // The baseline is offset by 2 width units, not rows, below cy. CENTER alignment on the
        // full-width path centres the spaced "HH : mm" string.
        float textY = this.cy + unit * 2.0f;
        path.moveTo(this.cl, textY);
        path.lineTo(this.cr, textY);
        canvas.drawTextOnPath(this.hourText + " : " + this.minuteText, path, 0.0f, 0.0f, textPaint);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.DIGITAL_CLOCK;
    }

    public final void initializeClock() {
        this.cal = Calendar.getInstance();
        this.cal.setTimeInMillis(System.currentTimeMillis());
        // No AM/PM marker is kept, so on a 12-hour device 14:05 shows as "02 : 05".
        this.hourFormat = DateFormat.is24HourFormat(this.context) ? "HH" : "hh";
        this.hourText = (String) DateFormat.format(this.hourFormat, this.cal);
        this.minuteText = (String) DateFormat.format("mm", this.cal);
    }
}
