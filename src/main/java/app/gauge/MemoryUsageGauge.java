/*
 * Draws a memory gauge as a launcher widget: a theme-tinted card with diagonal hatching, a
 * "Memory" title, the used amount split into a large number and a small unit, and the total along
 * the bottom, framed by an outline and side bars on the centre line. updateUsage computes
 * usedText, usedParts and totalText from internal storage totals through
 * LauncherUtils.formatFileSize, and onDraw only reads those strings. The theme callback rebuilds
 * the colors palette as well as colorHex. As in the other gauges, invalidate runs only while
 * attached is set, and that flag is set only outside preview.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;

import app.paint.PaintUtils;

import app.drawing.PathSegments;

import theme.TrigUtils;

import geometry.PathUtils;

import util.StringUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.battery.LauncherClickListener;

import ui.callbacks.FontErrorListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;

public final class MemoryUsageGauge extends LauncherWidget implements FontErrorListener {
    public static final int ZERO = 0;

    public String colorHex;
    public final boolean preview;
    /**
     * One forty-fifth of the width. Text sizes and text paths use it, while onDraw's hatching and
     * frame use a local forty-unit scale.
     */
    public final float unit;
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public Typeface typeface;
    public final Path path;
    /**
     * Index 1 is drawn as the unit label under the number. Index 0 mirrors usedText after a
     * successful split.
     */
    public String[] usedParts;
    public String usedText = "";
    public String totalText = "";
    public String[] colors;
    public boolean attached = false;

    /**
     * Bounds edges are cached at construction and feed the text paths. Later changes to bounds do
     * not move the text.
     */
    public final float boundsLeft;
    public final float centerY;
    public final float boundsRight;
    public final float boundsBottom;
    public final float boundsTop;
    public final String title;

    public MemoryUsageGauge(Context context, LauncherItem item, boolean isPreview, boolean viewOnly) {
        super(context, item);
        this.preview = viewOnly;
        unit = bounds.width() / 45.0f;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        new RectF();
        Launcher launcher = Launcher.instance;
        this.colorHex = launcher.getThemeColor();
        Launcher launcher2 = Launcher.instance;
        this.typeface = launcher2.typeface;
        this.bounds.centerX();
        // The cast drops the fraction, so a centre of 120.7 is stored as 120.0.
        this.centerY = (int) this.bounds.centerY();
        this.boundsLeft = this.bounds.left;
        this.boundsBottom = this.bounds.bottom;
        this.boundsTop = this.bounds.top;
        this.boundsRight = this.bounds.right;
        this.title = "Memory";

        usedParts = new String[] {" ", " "};
        usedText =  "";
        // colors[0] is the text color. colors[2] mirrors colorHex and is rebuilt in onThemeColor.
        colors = new String[] {"000000", "ffffff", "" + colorHex, "80000000", "cccccc"};
        // Preview shows fixed sample text, "280" over "MB" with "5 GB" total. It returns before a
        // click listener is set.
        if (viewOnly) {
            usedText =  "280";
            totalText = "5 GB";
            usedParts[0] = usedText;
            usedParts[1] = "MB";
            return;
        } else {
            setOnClickListener(new LauncherClickListener(context, 24));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        // Rebuilds the whole array so colors[2] follows the new theme colour.
        colors = new String[] {"000000", "ffffff", StringUtils.concatStrings("", themeColorHex), "80000000", "cccccc"};
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface skull) {
        this.typeface = skull;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onHourChanged() {
        updateUsage();
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A preview never becomes attached, so its callbacks do not redraw it.
        if (!this.preview) {
            this.attached = true;
            // Runs the ViewUpdater on the calling thread's looper 350 ms after attaching.
            new Handler().postDelayed(new ViewUpdater(this, 26), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        RectF qwer = this.bounds;
        float szxdr = qwer.width();
        // A local forty-unit scale for the card and hatching, slightly larger than unit.
        float yui = szxdr / 40.0f;
        Paint p = this.fillPaint;
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(yui / 3.0f);

        StringBuilder builder = new StringBuilder("#");
        Launcher launcher = Launcher.instance;
        // The card fill colour comes from the launcher through TrigUtils.setPaintColor, not from
        // colorHex.
        app.launcher.theme.TrigUtils.setPaintColor(launcher, builder, p);

        float arr1f = PathUtils.scaleMinEdge(qwer, 40.0f, qwer.left);
        float arr2f = PathUtils.scaleMinEdge(qwer, 40.0f, qwer.top);
        float arr3f = PathUtils.scaleMaxEdge(qwer, 40.0f, qwer.right);
        float arr4f = PathUtils.scaleMaxEdge(qwer, 40.0f, qwer.bottom);
        float extra = this.iconSize;
        // Corner radius is iconSize minus 10. The outline drawn later uses iconSize minus 6.
        canvas.drawRoundRect(arr1f, arr2f, arr3f, arr4f, extra - 10f, extra - 10f, p);

        p.setColor(Color.parseColor("#555555"));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(yui / 3.0f);

        qwer.width();
        float sdf = yui * 2;
        // Spacing between hatch lines is 2 local units. Lines stop once their offset passes width
        // minus 3 units.
        float jkl = 3f * yui;

        // diagonal hatching from the top-left corner
        for (float vcx = sdf; vcx <= qwer.right - qwer.left - jkl; vcx += sdf) {
            float jjhg = qwer.left + sdf;
            float poiu = qwer.top + sdf;
            canvas.drawLine(jjhg + vcx, poiu, jjhg, poiu + vcx, p);
        }
        // diagonal hatching from the bottom-right corner
        for (float zxcxz = sdf; zxcxz <= qwer.right - qwer.left - jkl; zxcxz += sdf) {
            float jjhg = qwer.right - sdf;
            float poiu = qwer.bottom - sdf;
            canvas.drawLine(jjhg - zxcxz, poiu, jjhg, poiu - zxcxz, p);
        }

        TextPaint labelPaint = this.textPaint;
        StringBuilder farbe = new StringBuilder("#");

        // Text colour comes from colors[0], not the theme colour.
        PaintUtils.applyTextColor(farbe, this.colors[0], labelPaint);

        float einheit = this.unit;
        float jlkj = 6.0f * einheit;
        labelPaint.setTextSize(jlkj);
        Paint.Align center = Paint.Align.CENTER;
        labelPaint.setTextAlign(center);
        Typeface fD = this.typeface;
        labelPaint.setTypeface(fD);
        Path triritkmas = this.path;
        triritkmas.reset();
        float bnm = this.boundsTop;
        float asn = 8.0f * einheit;
        float andere = bnm + asn;
        float leng = this.boundsLeft;
        triritkmas.moveTo(leng, andere);
        float fgg = this.boundsRight;
        triritkmas.lineTo(fgg, andere);
        // Title is centred across the full width, 8 units below the top.
        canvas.drawTextOnPath(this.title, triritkmas, 0.0F, 0.0F, labelPaint);

        labelPaint.setTextSize(einheit * 11.0f);
        triritkmas.reset();
        triritkmas.moveTo(leng, this.centerY);
        triritkmas.lineTo(fgg, this.centerY);
        // A positive vOffset moves text down. The 11-unit number sits 3.5 units below the centre
        // line, and the 4-unit unit label sits 9 units below it.
        canvas.drawTextOnPath(this.usedText, triritkmas, 0.0F, einheit * 3.5f, labelPaint);

        labelPaint.setTextSize(4.0F * einheit);
        canvas.drawTextOnPath(this.usedParts[1], triritkmas, 0.0F, 9.0f * einheit, labelPaint);

        labelPaint.setTextSize(7.0f * einheit);
        triritkmas.reset();
        float panne = this.boundsBottom;
        float settings = 2.0f * einheit;
        float auto = panne - settings;
        triritkmas.moveTo(leng, auto);
        triritkmas.lineTo(fgg, auto);
        // Total text lies 2 units above the bottom edge.
        canvas.drawTextOnPath(this.totalText, triritkmas, 0.0F, 0.0F, labelPaint);

        p.setStyle(Paint.Style.STROKE);
        float sspeed = 1.1f * einheit;
        p.setStrokeWidth(sspeed);
        StringBuilder sex = new StringBuilder("#");
        Launcher launcher4 = Launcher.instance;
        app.launcher.theme.TrigUtils.setPaintColor(launcher4, sex, p);
        qwer = this.bounds;
        float right = PathUtils.scaleMinEdge(qwer, 40.0f, qwer.left);
        float top = PathUtils.scaleMinEdge(qwer, 40.0f, qwer.top);
        float width = PathUtils.scaleMaxEdge(qwer, 40.0f, qwer.right);
        float height = PathUtils.scaleMaxEdge(qwer, 40.0f, qwer.bottom);
        // Outline stroke is 1.1 units wide in the launcher colour.
        canvas.drawRoundRect(right, top, width, height, extra - 6f, extra - 6f, p);
        StringBuilder notschool = PaintUtils.createColorBuilder(p, Paint.Style.FILL, "#");
        launcher4 = Launcher.instance;
        app.launcher.theme.TrigUtils.setPaintColor(launcher4, notschool, p);
        float sea = PathUtils.scaleMinEdge(qwer, 40.0f, qwer.left);
        float jetzt = PathSegments.rectWidthOffset(qwer, 40.0f, 6.0f, qwer.centerY());
        float job = PathUtils.scaleMinEdge(qwer, 40.0f, qwer.left);
        float schwin = qwer.width();
        float one = schwin / 40.0f;
        float billion = 2.0f * one;
        float despair = schwin - billion;
        // Side bar width is 7.5 percent of the width less two local units. Example: width 400
        // gives (400-20)*0.075 = 28.5 px.
        float dealing = despair * 0.075f;
        float selling = job + dealing;
        float quality = PathSegments.rectWidthRatio(qwer, 40.0f, 6.0f, qwer.centerY());
        canvas.drawRect(sea, jetzt, selling, quality, p);
        float sachen = PathSegments.rectWidthOffset(qwer, 40.0f, 6.0f, qwer.centerY());
        float wirklich = PathUtils.scaleMaxEdge(qwer, 40.0f, qwer.right);
        float heute = wirklich;
        float sind = despair * 0.075f;
        float komisch = heute - sind;
        float bischen = PathSegments.rectWidthRatio(qwer, 40.0f, 6.0f, qwer.centerY());
        // Right bar runs from the right inset inward by the same amount.
        canvas.drawRect(wirklich, sachen, komisch, bischen, p);
        p.setStrokeWidth(settings);
        float strange = this.centerY;
        float nice = leng + einheit;
        float bye = fgg - einheit;
        // The centre line is 2 units thick and stops 1 unit short of each edge.
        canvas.drawLine(nice, strange, bye, strange, p);
        // Switches to black strokes for the narrower inner bars.
        app.drawing.PaintUtils.setStrokeWithColor(p, sspeed, "#000000");
        qwer = this.bounds;
        float verrückt = PathUtils.scaleMinEdge(qwer, 35.0f, qwer.left);
        float behindert = PathSegments.rectWidthOffset(qwer, 40.0f, 5.0f, qwer.centerY());
        float leute = PathUtils.scaleMinEdge(qwer, 35.0f, qwer.left);
        float brauchen = qwer.width();
        float das = brauchen / 40.0f;
        float dort = 2.0f * das;
        float hin = brauchen - dort;
        // Inner bars are 3 percent of the same span, 11.4 px for a 400 px width, on a 35 rather
        // than 40 scale.
        float warum = hin * 0.03f;
        float krank = leute + warum;
        float sein = PathSegments.rectWidthRatio(qwer, 40.0f, 5.0f, qwer.centerY());
        canvas.drawRect(verrückt, behindert, krank, sein, p);
        float schon = PathSegments.rectWidthOffset(qwer, 40.0f, 5.0f, qwer.centerY());
        float ich = PathUtils.scaleMaxEdge(qwer, 35.0f, qwer.right);
        float nehme = ich;
        float tabletten = hin * 0.03f;
        float gegen = nehme - tabletten;
        float exzentrsch = PathSegments.rectWidthRatio(qwer, 40.0f, 5.0f, qwer.centerY());
        canvas.drawRect(ich, schon, gegen, exzentrsch, p);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.MEMORY;
    }

    public final void updateUsage() {
        float total = LauncherUtils.getTotalInternalStorage();
        float available = LauncherUtils.getAvailableInternalStorage();
        // Used bytes are total minus available. The float values are cast to long for formatting.
        float used = total - available;

        String usedStr = LauncherUtils.formatFileSize((long) used);
        // With nothing used, usedParts and usedText keep their previous values, while totalText is
        // still refreshed.
        if (used > 0) {
            // Example: "3.2 GB" splits into ["3.2", "GB"], giving the number and its unit.
            usedParts = usedStr.split(" ");
            if(usedParts.length > 1) {
                usedText = usedParts[0];
            } else {
                // A string with no space replaces the parts with "0" and "KB", while usedText
                // keeps its previous value.
                usedParts = new String[]{"0", "KB"};
            }
        }
        totalText = LauncherUtils.formatFileSize((long) total);
    }
}
