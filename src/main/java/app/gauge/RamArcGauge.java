/*
 * Draws RAM usage as a half-circle dial: a dark tinted panel, a semicircular track with a coloured
 * arc for the used share, 16 tick marks, a needle with a round hub, and a "% MemoryUsed" caption
 * near the bottom. updateUsage fills percent and sweepAngle from storage totals in LauncherUtils,
 * and onDraw derives every arc end and needle angle from sweepAngle. The track, ticks and needle
 * share one centre, 5 units below the bounds centre, so they line up. The callbacks store their
 * value and redraw only while attached, which is set only outside preview.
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

import util.StringUtils;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.battery.LauncherClickListener;

import ui.callbacks.FontErrorListener;

import alvaria.scifi.nextronlauncher.Launcher;

public final class RamArcGauge extends LauncherWidget implements FontErrorListener {
    public static final int ZERO = 0;

    public final boolean preview;
    public final float centerX;
    public final float centerY;
    public boolean attached = false;
    public String colorHex;
    public Typeface typeface;
    public final float unit;
    /**
     * Needle tip radius, 15.2 units, inside the band that the ticks span from 13 to 17 units.
     */
    public final float innerRadius;
    public final float outerRadius;
    /**
     * Used share in percent. sweepAngle uses 1.8 degrees per percent, so 100 percent fills the
     * 180-degree half circle.
     */
    public float percent;
    public final float knobRadius;
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public final Path path;
    public double sweepAngle;
    public final RectF arcRect;
    /**
     * Scratch angle in radians, reused for every tick and needle point.
     */
    public Double angle;
    public float pointX;
    public float pointY;

    public RamArcGauge(Context context, LauncherItem item, boolean isPreview, boolean viewOnly) {
        super(context, item);
        this.preview = viewOnly;
        this.context = context;
        this.centerX = bounds.centerX();
        this.centerY = bounds.centerY();
        this.unit = bounds.width() / 40.0f;
        this.innerRadius = 15.2f * this.unit;
        this.outerRadius = 17.0f * this.unit;
        this.knobRadius = this.unit * 2.5f;
        Launcher launcher = Launcher.instance;
        this.typeface = launcher.typeface;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.arcRect = new RectF();
        this.colorHex = Launcher.instance.getThemeColor();
        if (viewOnly) {
            // Preview sample: 100 - 75 = 25 percent, and 25 * 1.8 = 45 degrees of arc.
            double quarterValue = Math.round(7500.0) / 100.0;
            this.percent = 25.0f;
            sweepAngle = Math.round((100.0 - quarterValue) * 100.0) / 100.0 * 1.8;
        } else {
            setOnClickListener(new LauncherClickListener(context, 25));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onTypeface(Typeface fontGap) {
        this.typeface = fontGap;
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
        if (!this.preview) {
            this.attached = true;
            new Handler().postDelayed(new ViewUpdater(this, 27), 350L);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(canvas);

        Paint pinsel = this.fillPaint;
        pinsel.setStrokeWidth(5.0f);

        StringBuilder qualle = PaintUtils.createColorBuilder(pinsel, Paint.Style.FILL, "#BF");

        String út = this.colorHex;
        PaintUtils.applyColorBuilder(qualle, út, pinsel);

        RectF dünnes = this.bounds;
        float seele = this.iconSize;

        // The panel is filled twice: first the theme colour with the "#BF" alpha, then
        // half-transparent black over it to darken it.
        canvas.drawRoundRect(dünnes, seele, seele, pinsel);

        pinsel.setColor(Color.parseColor("#80000000"));
        canvas.drawRoundRect(dünnes, seele, seele, pinsel);
        Paint.Style strich = Paint.Style.STROKE;
        pinsel.setStyle(strich);
        float mœ = this.unit;
        float mickey = 4.0f * mœ;

        // The band width, 4 units, goes to PathSegments.strokeWidthBuilder together with the "#80"
        // alpha prefix for the track colour.
        StringBuilder something = PathSegments.strokeWidthBuilder(pinsel, mickey, "#80");

        PaintUtils.applyColorBuilder(something, this.colorHex, pinsel);

        RectF ohheck = this.arcRect;
        // The rectangle is 30 units square, running from centerY - 10u to centerY + 20u, so its
        // centre is 5 units below centerY.
        float klorolle = mœ * 15.0f;
        float onders = this.centerX - klorolle;
        float wobö = this.centerY - 10.0f * mœ;
        float gesa = this.centerX + klorolle;
        float unten = this.centerY + mœ * 20.0f;
        ohheck.set(onders, wobö, gesa, unten);
        // 180 degrees is the left side of the circle. A 180-degree clockwise sweep traces the
        // upper half.
        canvas.drawArc(ohheck, 180.0f, 180.0f, false, pinsel);

        pinsel.setColor(Color.parseColor("#BF47f9fc"));
        ohheck.set(onders, wobö, gesa, unten);
        // Usage arc over the track, from the left end clockwise by sweepAngle.
        canvas.drawArc(ohheck, 180.0f, (float) this.sweepAngle, false, pinsel);
        pinsel.setStrokeWidth(mœ / 2);
        pinsel.setStyle(strich);
        pinsel.setColor(Color.BLACK);

        Path degan = this.path;
        float fuss = mœ * 5.0f;
        // tick marks along the half circle, every 12 degrees
        for (float doctor = 180.0f; doctor <= 360.0f; doctor += 12.0f) {
            degan.reset();
            double bogen = doctor * 3.141592653589793 / 180.0;
            this.angle = bogen;
            double aussen = this.outerRadius;
            this.pointX = (float) StringUtils.circleX(this.angle, aussen, this.centerX);
            this.pointY = (float) StringUtils.circleY(this.angle, aussen, this.centerY);
            // Tick points are computed around centerY and then moved down 5 units onto the arc
            // centre.
            degan.moveTo(this.pointX, fuss + this.pointY);
            this.angle = bogen;
            double innen = this.outerRadius - mickey;
            this.pointX = (float) StringUtils.circleX(this.angle, innen, this.centerX);
            this.pointY = (float) StringUtils.circleY(this.angle, innen, this.centerY);
            degan.lineTo(this.pointX, fuss + this.pointY);
            canvas.drawPath(degan, pinsel);
        }

        pinsel.setColor(Color.parseColor("#FFFFFF"));
        pinsel.setStyle(Paint.Style.FILL_AND_STROKE);
        pinsel.setStrokeWidth(0.0f);

        // needle: knob half circle plus a tip on the inner radius
        this.angle = (this.sweepAngle - 180.0 + 90.0) * 3.141592653589793 / 180.0;
        double knopf = this.knobRadius;
        this.pointX = (float) StringUtils.circleX(this.angle, knopf, this.centerX);
        float nabe = 5.0f * mœ + this.centerY;
        this.pointY = (float) StringUtils.circleY(this.angle, knopf, nabe);
        degan.reset();
        degan.moveTo(this.pointX, this.pointY);
        this.angle = (this.sweepAngle - 180.0 - 90.0) * 3.141592653589793 / 180.0;
        this.pointX = (float) StringUtils.circleX(this.angle, knopf, this.centerX);
        this.pointY = (float) StringUtils.circleY(this.angle, knopf, nabe);
        degan.lineTo(this.pointX, this.pointY);
        ohheck.set(this.centerX - this.knobRadius, nabe - this.knobRadius, this.centerX + this.knobRadius, this.knobRadius + nabe);
        // Half circle around the hub from one base point to the other, on the side away from the
        // tip.
        degan.addArc(ohheck, (float) (this.sweepAngle - 180.0 + 90.0), 180.0f);
        this.angle = (this.sweepAngle - 180.0) * 3.141592653589793 / 180.0;
        double spitze = this.innerRadius;
        // Tip on innerRadius. Example: a sweep of 135 gives -45 degrees, up and to the right of
        // the hub.
        this.pointX = (float) StringUtils.circleX(this.angle, spitze, this.centerX);
        this.pointY = (float) StringUtils.circleY(this.angle, spitze, nabe);
        degan.lineTo(this.pointX, this.pointY);

        // PathSegments.drawBuilder receives the needle path and returns a "#" builder, which is
        // completed with colorHex before the one-unit hub dot.
        StringBuilder zettel = PathSegments.drawBuilder(canvas, degan, pinsel, "#");

        PaintUtils.applyColorBuilder(zettel, this.colorHex, pinsel);
        canvas.drawCircle(this.centerX, nabe, mœ, pinsel);

        TextPaint paintRizzler = this.textPaint;
        paintRizzler.setColor(Color.parseColor("#FFFFFF"));
        paintRizzler.setStyle(Paint.Style.FILL);
        paintRizzler.setTextSize(mickey);

        Paint.Align wojak = Paint.Align.CENTER;

        paintRizzler.setTextAlign(wojak);
        Typeface meme = this.typeface;
        paintRizzler.setTypeface(meme);
        Path aaron = this.path;
        aaron.reset();
        RectF dat = this.bounds;
        float tali = dat.left + mœ;
        float chat = dat.bottom;
        float snapchat = 6f * mœ;
        float twitter = chat - snapchat;
        float left = tali;
        float right = dat.right - mœ;
        float bottom = dat.bottom - snapchat;
        aaron.moveTo(left, twitter);
        aaron.lineTo(right, bottom);

        // The int cast truncates, so 62.8 shows as "62% MemoryUsed".
        String ratio = (int) this.percent + "% MemoryUsed";

        // Centred on a path 6 units above the bottom that is inset 1 unit from each side.
        canvas.drawTextOnPath(ratio, aaron, 0.0F, 0.0F, paintRizzler);
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.MEMORY;
    }

    public final void updateUsage() {
        float total = LauncherUtils.getTotalInternalStorage();
        float available = LauncherUtils.getAvailableInternalStorage();
        // This ratio is the available share. Example: total 8 and available 2 give 25.
        double usedPercent = (100.0f / total) * available;
        double roundedUsedPercent = Math.round(usedPercent * 100.0) / 100.0;
        this.percent = (float) (100.0 - usedPercent);
        // The used share rounded to two decimals, times 1.8: 75 * 1.8 = 135 degrees.
        this.sweepAngle = Math.round((100.0 - roundedUsedPercent) * 100.0) / 100.0 * 1.8;
    }
}
