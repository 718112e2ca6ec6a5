/*
 * Draws a disk-usage ring gauge as a launcher widget: a tinted rounded panel, a ring whose arc
 * grows clockwise from the top with the used share of internal storage, decorative arcs and
 * strokes toward the top-left corner, and the percentage and a storage icon in the centre.
 * updateUsage turns the storage totals from LauncherUtils into percent and sweepAngle, and onDraw
 * reads only those two fields, so nothing changes on screen until invalidate runs. The theme,
 * typeface and hour callbacks store the new value and invalidate only while attached is set.
 * attached is set only for a non-preview instance that is in a window.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;

import app.paint.PaintUtils;

import app.drawing.PathSegments;

import androidx.core.graphics.drawable.DrawableCompat;

import util.StringUtils;

import ui.base.LauncherWidget;
import ui.base.WidgetType;

import ui.battery.LauncherClickListener;

import ui.callbacks.FontErrorListener;

import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.ViewUpdater;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;

public final class DiskUsageGauge extends LauncherWidget implements FontErrorListener {
    public static final int ZERO = 0;

    public String colorHex;
    public final boolean preview;
    /**
     * Layout unit equal to one fortieth of the bounds width; every ring radius, stroke and text
     * size is a multiple of it, so the drawing scales with the widget.
     */
    public final float unit;
    public final Paint fillPaint;
    public final TextPaint textPaint;
    public Typeface typeface;
    public final Path arcPath;
    public final RectF arcRect;
    public final Drawable storageIcon;
    /**
     * Used share of internal storage in percent (0 to 100). The centre label drops its fraction.
     */
    public float percent;
    /**
     * Arc length in degrees, 3.6 degrees per percent, so 100 percent makes a full circle.
     */
    public double sweepAngle;
    /**
     * Gates invalidate in the callbacks. onAttachedToWindow sets it only outside preview, and
     * onDetachedFromWindow clears it.
     */
    public boolean attached = false;

    public DiskUsageGauge(
            Context context,
            LauncherItem item,
            boolean isEditSelected,
            boolean showGuides
    ) {
        super(context, item);
        this.preview = showGuides;
        // Example: a 400 px wide widget gives a unit of 10, so the ring radius of 9 units is 90
        // px.
        this.unit = bounds.width() / 40f;
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.arcPath = new Path();
        this.arcRect = new RectF();
        // colorHex holds a color as hex digits without '#'. Drawing prepends an alpha such as "#B3"
        // and parses the result, so Color.parseColor throws unless colorHex is six hex digits.
        this.colorHex = Launcher.instance.getThemeColor();
        Launcher launcher = Launcher.instance;
        // Starts from the launcher-wide typeface until onTypeface delivers another.
        this.typeface = launcher.typeface;
        this.storageIcon = context.getResources().getDrawable(R.drawable.ic_sd_storage);
        // A preview gets fixed sample values instead of reading storage: 25 percent and
        // round(2500)/100*3.6 = 90 degrees, a quarter ring.
        if (showGuides) {
            this.percent = 25f;
            this.sweepAngle = Math.round(2500.0) / 100.0 * 3.6;
        } else {
            // Only a live widget takes clicks. A preview has no click listener.
            setOnClickListener(new LauncherClickListener(context, 18));
        }
    }

    @Override
    public final void onThemeColor(String themeColorHex) {
        this.colorHex = themeColorHex;
        // Only the stored colour changes while detached or in preview. The next draw picks it up.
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
    public final void onHourChanged() {
        // Values are refreshed even while detached, so the next draw after attaching shows current
        // usage.
        updateUsage();
        if (this.attached) invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A preview never sets attached, so its callbacks never invalidate it and it keeps its
        // sample values.
        if (!this.preview) {
            this.attached = true;
            // Handler() binds to the looper of the calling thread, normally the UI thread here,
            // and runs the ViewUpdater 350 ms after attaching.
            new Handler().postDelayed(new ViewUpdater(this, 22), 350L);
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

        Paint p = this.fillPaint;

        // Background panel: a FILL paint whose colour is built from the "#80" alpha prefix plus
        // colorHex, giving a half-transparent theme tint.
        StringBuilder builder = PaintUtils.createColorBuilder(p, Paint.Style.FILL, "#80");
        String localColor = this.colorHex;
        PaintUtils.applyColorBuilder(builder, localColor, p);

        RectF base = this.bounds;
        // Corner radius equals iconSize on both axes.
        canvas.drawRoundRect(base.left, base.top, base.right, base.bottom, this.iconSize, this.iconSize, p);

        Path pathToLife = this.arcPath;
        pathToLife.reset();
        Paint.Style waffel = Paint.Style.STROKE;
        p.setStyle(waffel);
        p.setColor(-7829368); // #888888

        float pizza = this.unit;

        p.setStrokeWidth(pizza / 4.0f);
        // Ring stroke is 2 units wide, centred on the 9-unit radius, so it covers 8 to 10 units
        // from the centre.
        p.setStrokeWidth(pizza * 2.0f);

        // Full ring track: colorHex with the "#B3" alpha. It is drawn as a complete circle before
        // the usage arc is laid over it.
        p.setColor(Color.parseColor(PaintUtils.createColorBuilder(p, waffel, "#B3").append(colorHex).toString()));

        float krapfen = base.centerX();
        float hühnerei = base.centerY();
        float switi = 9.0f * pizza;
        float schnitzel = krapfen - switi;
        float aprikoseim = hühnerei - switi;
        float wellensalat = krapfen + switi;
        float cola = hühnerei + switi;
        canvas.drawCircle(krapfen, hühnerei, switi, p);

        StringBuilder tabasco = new StringBuilder("#D9");
        // Usage arc colour uses the "#D9" alpha.
        PaintUtils.applyColorBuilder(tabasco, this.colorHex, p);

        this.arcRect.set(schnitzel, aprikoseim, wellensalat, cola);
        // Starts at 270 degrees, the top of the circle, and sweeps clockwise because the canvas y
        // axis points down. Example: 75 percent gives 270 degrees and ends at the left side.
        canvas.drawArc(this.arcRect, 270f, (float) this.sweepAngle, false, p);
        p.setStrokeWidth(pizza / 2);
        float nachos = base.centerX();
        float sauce = base.centerY();
        // Decorative arcs below use circles of 12, 14 and 16 units around the centre, joined by
        // strokes toward the top edge, each 0.5 units wide.
        float schraube = 12.0f * pizza;
        float sprichwort = nachos - schraube;
        float laufschritt = sauce - schraube;
        float nuggets = nachos + schraube;
        float führerschein = sauce + schraube;
        RectF faulenzen = this.arcRect;
        faulenzen.set(sprichwort, laufschritt, nuggets, führerschein);
        Path träger = pathToLife;
        träger.reset();
        float lodasch = base.left;
        // Each decorative path begins at the left edge, 8 units below the top.
        float gesi = 8.0f * pizza;
        float geruechtoben = base.top + gesi;
        träger.moveTo(lodasch, geruechtoben);
        träger.addArc(faulenzen, 200, 52);
        float lodaschKolter = base.left;
        float podest = 16.0f * pizza;
        float blechnapf = lodaschKolter + podest;
        float taschentuch = base.top;
        träger.lineTo(blechnapf, taschentuch);

        float rucksack = StringUtils.drawPathAndGetCenterX(canvas, träger, p, base);

        float henne = 14.0f * pizza;
        float batterie = rucksack - henne;
        float aktenneu = sauce - henne;
        float billig = nachos + henne;
        float stift = sauce + henne;
        RectF affe = this.arcRect;
        affe.set(batterie, aktenneu, billig, stift);
        träger.moveTo(base.left, base.top + gesi);
        träger.addArc(affe, 191, 57);
        double hase = base.left;
        double koala = pizza;
        träger.lineTo((float) (14.5 * koala + hase), base.top);
        canvas.drawPath(träger, p);

        faulenzen = this.arcRect;
        float maus = base.centerX();
        float shakira = 16.0f * pizza;
        float seehofer = maus - shakira;
        float schwein = base.centerY() - shakira;
        float goschelGut = base.centerX() + shakira;
        float glashaus = base.centerY() + shakira;
        faulenzen.set(seehofer, schwein, goschelGut, glashaus);
        träger.reset();
        träger.moveTo(base.left, base.top + gesi);
        träger.addArc(faulenzen, 122, 123);
        float podestMake = base.left;
        float holz = 13.0f * pizza;
        float brett = podestMake + holz;
        float werkzeug =  base.top;
        träger.lineTo(brett, werkzeug);
        canvas.drawPath(träger, p);
        träger.reset();

        double bauwerker = base.left;
        double schach = 17.5 * koala;
        // Three short strokes run up to the top edge at 17.5, 19 and 20.5 units from the left,
        // starting on the 11-, 12- and 13-unit levels.
        PathSegments.moveToScaledAbove(pizza, 11.0f, base.centerY(), träger, (float) (schach + bauwerker));
        träger.lineTo((float) (schach + base.left), base.top);
        canvas.drawPath(träger, p);

        float peter = 19.0f * pizza;
        PathSegments.moveToAbove(base, schraube, träger, base.left + peter);
        träger.lineTo(peter + base.left, base.top);
        canvas.drawPath(träger, p);

        double sauger = base.left;
        double staub = 20.5 * koala;
        PathSegments.moveToAbove(base, holz, träger, (float) (staub + sauger));
        träger.lineTo((float) (staub + base.left), base.top);
        canvas.drawPath(träger, p);
        träger.reset();
        p.setStrokeWidth(pizza / 2);

        RectF wuffFaul = this.arcRect;
        wuffFaul.set(base.centerX() - schraube, base.centerY() - schraube, base.centerX() + schraube, base.centerY() + schraube);
        träger.moveTo(base.left, base.top + gesi);
        // A negative sweep draws counter-clockwise, here from 335 back to 281 degrees. The next
        // two arcs follow the same pattern.
        träger.addArc(wuffFaul, 335, -54);
        träger.lineTo(22f * pizza + base.left, base.top);
        canvas.drawPath(träger, p);
        träger.reset();

        wuffFaul.set(base.centerX() - henne, base.centerY() - henne, base.centerX() + henne, base.centerY() + henne);
        träger.moveTo(base.left, base.top + gesi);
        träger.addArc(wuffFaul, 345, -59);
        träger.lineTo((float) (koala * 23.5 + base.left), base.top);
        canvas.drawPath(träger, p);
        träger.reset();

        wuffFaul.set(base.centerX() - podest, base.centerY() - podest, base.centerX() + podest, base.centerY() + podest);
        träger.moveTo(base.left, gesi + base.top);
        träger.addArc(wuffFaul, 58.5f, -129.0f);
        träger.lineTo(25.0f * pizza + base.left, base.top);
        canvas.drawPath(träger, p);

        TextPaint aufschöpfen = this.textPaint;
        aufschöpfen.setColor(Color.parseColor("#FFFFFF"));
        aufschöpfen.setStyle(Paint.Style.FILL);
        // Text is 4 units high, centred on a 10-unit wide path 15 units below the centre.
        aufschöpfen.setTextSize(pizza * 4.0f);
        aufschöpfen.setTextAlign(Paint.Align.CENTER);
        aufschöpfen.setTypeface(this.typeface);
        träger.reset();
        float angel = base.centerX();
        float vergiss = 5.0f * pizza;
        float nicht = angel - vergiss;
        float gestern = base.centerY();
        float süßer = 15.0f * pizza;
        float jagdhase = gestern + süßer;
        träger.moveTo(nicht, jagdhase);
        float haselnuss = base.centerX();
        float honigbrot = haselnuss + vergiss;
        float abbiegen = base.centerY() + süßer;
        träger.lineTo(honigbrot, abbiegen);

        // The cast truncates, so 74.9 percent is shown as "74%".
        String richtung = StringUtils.concatInt(new StringBuilder(), (int) this.percent, "%");
        canvas.drawTextOnPath(richtung, träger, 0.0F, 0.0F, aufschöpfen);

        Drawable zitor = this.storageIcon;
        if (zitor != null) {
            // The icon fills a 10 by 10 unit square centred on the ring. Tint -1 is opaque white.
            zitor.setBounds((int) (base.centerX() - vergiss), (int) (base.centerY() - vergiss),
                    (int) (base.centerX() + vergiss), (int) (base.centerY() + vergiss));
            DrawableCompat.setTint(zitor, -1);
            zitor.draw(canvas);
        }

        // Drawn last, so the edit handle sits above all gauge graphics.
        drawEditHandle(canvas);
    }

    @Override
    public final void layout() {
        this.widgetType = WidgetType.MEMORY;
    }

    public final void updateUsage() {
        float total = LauncherUtils.getTotalInternalStorage();
        float available = LauncherUtils.getAvailableInternalStorage();

        // The result is the available share, not the used one. Example: total 64 and available 16
        // give (100/64)*16 = 25.
        double usedPercent = (100.0f / total) * available;
        // Rounded to two decimals before it feeds the arc.
        double roundedUsedPercent = Math.round(usedPercent * 100.0) / 100.0;

        // Unrounded used share: 100 - 25 = 75.
        this.percent = (float) (100.0 - usedPercent);
        // round(7500)/100 = 75.0, times 3.6 gives 270 degrees. A zero total makes the division
        // infinite and both values non-finite.
        this.sweepAngle = Math.round((100.0 - roundedUsedPercent) * 100.0) / 100.0 * 3.6;
    }
}
