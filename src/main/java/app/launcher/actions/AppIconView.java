/*
 * Draws one launcher cell for a LauncherItem and handles its touches. The constructor builds the
 * paints and calls layoutIcon, which stores the cell size and fixes the square icon rectangle in
 * bounds. loadIcon, run from onStart, takes the item's drawable from the shared icon cache or
 * hands loading to an IconLoader on a new single-thread executor. onDraw reads bounds,
 * iconDrawable, childIcons and the LauncherHelper.cache counts to paint the shape, icon or child
 * grid, count badge, remove mark and label. onTouch hit-tests the remove mark using the same
 * badgeRadius geometry that onDraw uses.
 */
package app.launcher.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.callback.ClockListener;
import com.google.android.gms.common.api.DrawState;
import graphics.TrigUtils;
import iconstate.IconDrawState;
import launcher.iconrender.IconRenderer;
import alvaria.scifi.nextronlauncher.Launcher;
import flags.BitFlags;
import weather.data.AppPreferences;
import weather.data.LauncherHelper;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;
import weather.data.WeatherManager;

public final class AppIconView extends CellItemView implements ClockListener, View.OnTouchListener, DesktopIconView {
    /**
     * Radius of the badge and remove circles, set in layoutIcon to 1.5 times the launcher's
     * cellTopPadding; a padding of 8 px gives 12 px.
     */
    public float badgeRadius;
    /**
     * Position of the last ACTION_DOWN, kept so the ACTION_UP branch of onTouch can measure
     * movement and hit-test the remove mark.
     */
    public float touchDownX;
    public int topPadding;
    public float touchDownY;
    /**
     * Child count of a flag-3 item, refreshed on every onDraw before the child grid is drawn.
     */
    public int childCount;
    /**
     * Pixels taken off the icon drawable's size, recomputed in each onDraw as the bounds width
     * times the launcher's icon padding factor; half of it goes on each side.
     */
    public float iconPadding;
    /**
     * Side of each child icon in the grid: 24 percent of the bounds width minus iconPadding, so a
     * 120 px square with 20 px padding gives 24 px.
     */
    public float childIconSize;
    public Drawable iconDrawable = null;
    /**
     * Child drawables indexed like item.children; drawStackIcon skips indexes beyond this list's
     * size and null entries.
     */
    public final ArrayList childIcons = new ArrayList();
    public boolean removeIconVisible = false;
    /**
     * Scratch rectangle reused by onDraw to measure the badge number so it can be centred.
     */
    public final Rect textBounds;
    public final Paint iconPaint;
    public final Paint removePaint;
    public final RectF badgeRect;
    public final TextPaint labelPaint;
    public final TextPaint badgePaint;

    public AppIconView(Context context, LauncherItem launcherItem) {
        super(context);
        new RectF();
        this.badgeRect = new RectF();
        this.textBounds = new Rect();
        this.iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.removePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = textPaint;
        int applyDimension = (int) TypedValue.applyDimension(1, Launcher.instance.maxDesktopPages, getResources().getDisplayMetrics());
        textPaint.setColor(-1);
        textPaint.setTextSize(applyDimension);
        textPaint.setTextAlign(Paint.Align.CENTER);
        TextPaint textPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.badgePaint = textPaint2;
        // Badge text is 11 dp converted to pixels for the current screen density.
        int applyDimension2 = (int) TypedValue.applyDimension(1, 11.0f, getResources().getDisplayMetrics());
        textPaint2.setColor(-1);
        textPaint2.setTextSize(applyDimension2);
        this.context = context;
        this.item = launcherItem;
        Launcher instance = Launcher.instance;
        int i = instance.cellWidth;
        int i2 = launcherItem.spanWidth;
        // Width and height both scale cellWidth by the item's spans; the third argument, cellGap
        // times the horizontal span, becomes the side of the icon square in layoutIcon.
        layoutIcon(i * i2, i * launcherItem.spanHeight, instance.cellGap * i2);
        setOnTouchListener(this);
    }

    /**
     * Centres a square of side i3 horizontally in a cell i pixels wide. When app names are shown
     * and the item has a screen other than the Dock, the square's top is topPadding so the label
     * fits under it; otherwise its top equals its left edge. Example: i = 200 and i3 = 120 give
     * left 40 and right 160, with top and bottom at topPadding and topPadding + 120 in the first
     * case and at 40 and 160 in the second.
     */
    public final void layoutIcon(int i, int i2, int i3) {
        this.cellWidth = i;
        this.cellHeight = i2;
        Launcher instance = Launcher.instance;
        Launcher launcher = Launcher.instance;
        int i4 = launcher.cellTopPadding;
        this.badgeRadius = ((float) i4) * 1.5f;
        this.topPadding = i4;
        launcher.getClass();
        if (Launcher.instance.appNameVisible) {
            LauncherItem launcherItem = this.item;
            if (launcherItem != null) {
                PageType pageType = launcherItem.screen;
                // Leave room below the icon for the label
                if (pageType != null && !pageType.equals(PageType.Dock)) {
                    int i5 = (i / 2) - (i3 / 2);
                    int i6 = (i / 2) + (i3 / 2);
                    RectF rectF = this.bounds;
                    rectF.set(i5, this.topPadding, i6, this.topPadding + i3);
                    float f3 = rectF.bottom;
                    return;
                }
            }
        }
        // Also reached when the item or its screen is null, so such items get the top-equals-left
        // placement and no label room.
        int i7 = (i / 2) - (i3 / 2);
        float f4 = (float) i7;
        float f5 = (float) ((i / 2) + (i3 / 2));
        this.bounds.set(f4, f4, f5, f5);
    }

    /**
     * Flag-3 items start with an empty childIcons list and an IconLoader in mode 0; all other
     * items take the cached drawable for componentPath and redraw at once, or start an IconLoader
     * in mode 1 when the cache has nothing.
     */
    public final void loadIcon() {
        AppPreferences.instance.getIconPackXmlName().equals("ios_appfilter");
        if (BitFlags.matches(this.item.itemType, 3)) {
            // Folder: child icons are loaded in the background
            this.childIcons.clear();
            // Each call creates its own single-thread executor.
            Executors.newSingleThreadExecutor().execute(new IconLoader(this, 0, true));
            return;
        }
        Drawable icon = WeatherManager.getInstance().iconCache.getIcon(this.item.componentPath);
        this.iconDrawable = icon;
        // A cache miss leaves iconDrawable null, so onDraw paints only the shape until
        // iconDrawable is set.
        if (icon == null) {
            Executors.newSingleThreadExecutor().execute(new IconLoader(this, 1, true));
        } else {
            invalidate();
        }
    }

    @Override
    public final void onStart() {
        loadIcon();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = this.bounds;
        // Shape corner radius is 5 percent of the icon width, so 6 px for a 120 px square.
        int width2 = (int) (rectF.width() * 0.05f);
        IconDrawState iconDrawState = this.shape;
        iconDrawState.radius = width2;
        TextPaint textPaint = this.labelPaint;
        Launcher launcher = Launcher.instance;
        launcher.getClass();
        textPaint.setTypeface(launcher.typeface);
        this.iconPadding = rectF.width() * Launcher.instance.getIconPadding();
        // Flag-2 items draw the shape, then the drawable inset by half of iconPadding on every
        // side.
        if (BitFlags.matches(this.item.itemType, 2)) {
            Paint paint = this.iconPaint;
            paint.setStyle(Paint.Style.FILL);
            IconRenderer.drawIcon(Launcher.instance.getIconShapeNumber(), canvas, rectF, paint, iconDrawState);
            canvas.save();
            if (this.iconDrawable != null) {
                canvas.translate(rectF.left + (this.iconPadding / 2.0f), rectF.top + (this.iconPadding / 2.0f));
                // With a 120 px square and 12 px padding the drawable is 108 by 108, drawn from
                // (left + 6, top + 6).
                this.iconDrawable.setBounds(0, 0, (int) (rectF.width() - this.iconPadding), (int) (rectF.height() - this.iconPadding));
                this.iconDrawable.draw(canvas);
                canvas.restore();
            }
            // The remove mark is a grey circle centred 0.6 badgeRadius inside the top-left corner
            // with a black bar 1.2 badgeRadius long across it; onTouch tests taps against the same
            // centre.
            if (this.removeIconVisible) {
                Paint paint2 = this.removePaint;
                TrigUtils.setStyleAndColor(paint2, Paint.Style.FILL, "#D0D0D0");
                float f = rectF.left;
                float f2 = this.badgeRadius;
                canvas.drawCircle(f + (0.6f * f2), rectF.top + (0.6f * f2), f2, paint2);
                paint2.setStrokeWidth(this.badgeRadius * 0.2f);
                paint2.setColor(-16777216);
                float f3 = rectF.left;
                float f4 = this.badgeRadius;
                float f5 = f3 + (0.6f * f4);
                float f6 = rectF.top + (0.6f * f4);
                canvas.drawLine(f5 - (0.6f * f4), f6, f5 + (f4 * 0.6f), f6, paint2);
            }
            // item.page holds the badge count here: the value cached for the package, or 0 when
            // the package name, the cache or its entry is missing.
            if (this.item.packageName == null || LauncherHelper.cache == null || LauncherHelper.cache.get(this.item.packageName) == null) {
                this.item.page = 0;
            } else {
                LauncherItem launcherItem = this.item;
                launcherItem.page = (Integer) LauncherHelper.cache.get(launcherItem.packageName);
            }
        } else if (BitFlags.matches(this.item.itemType, 3)) {
            this.childCount = this.item.children.size();
            this.childIconSize = ((rectF.width() - this.iconPadding) * 24.0f) / 100.0f;
            // Shape number 4 gets a rounded rectangle filled with the theme colour behind a "#99"
            // prefix and corners of 0.2237 times the width; other shapes use IconRenderer.
            if (Launcher.instance.getIconShapeNumber() == 4) {
                Paint paint3 = this.iconPaint;
                paint3.setColor(Color.parseColor("#99" + DrawState.themeColor));
                Launcher.instance.getClass();
                float width3 = rectF.width() * 0.2237f;
                Launcher.instance.getClass();
                canvas.drawRoundRect(rectF, width3, rectF.width() * 0.2237f, paint3);
            } else {
                IconRenderer.drawIcon(Launcher.instance.getIconShapeNumber(), canvas, rectF, this.iconPaint, iconDrawState);
            }
            // Up to nine child icons in a 3x3 grid
            if (this.childCount > 0) {
                // Offsets of -1.65, -0.5 and +0.65 child sizes from the centre give three columns
                // and rows 1.15 sizes apart with the middle one centred; a 24 px size puts columns
                // at centerX - 39.6, - 12 and + 15.6.
                drawStackIcon(rectF.centerX() - (this.childIconSize * 1.65f), rectF.centerY() - (this.childIconSize * 1.65f), 0, canvas);
            }
            if (this.childCount > 1) {
                drawStackIcon(rectF.centerX() - (this.childIconSize * 0.5f), rectF.centerY() - (this.childIconSize * 1.65f), 1, canvas);
            }
            if (this.childCount > 2) {
                drawStackIcon(rectF.centerX() + (this.childIconSize * 0.65f), rectF.centerY() - (this.childIconSize * 1.65f), 2, canvas);
            }
            if (this.childCount > 3) {
                drawStackIcon(rectF.centerX() - (this.childIconSize * 1.65f), rectF.centerY() - (this.childIconSize * 0.5f), 3, canvas);
            }
            if (this.childCount > 4) {
                drawStackIcon(rectF.centerX() - (this.childIconSize * 0.5f), rectF.centerY() - (this.childIconSize * 0.5f), 4, canvas);
            }
            if (this.childCount > 5) {
                drawStackIcon(rectF.centerX() + (this.childIconSize * 0.65f), rectF.centerY() - (this.childIconSize * 0.5f), 5, canvas);
            }
            if (this.childCount > 6) {
                drawStackIcon(rectF.centerX() - (this.childIconSize * 1.65f), (this.childIconSize * 0.65f) + rectF.centerY(), 6, canvas);
            }
            if (this.childCount > 7) {
                drawStackIcon(rectF.centerX() - (this.childIconSize * 0.5f), (this.childIconSize * 0.65f) + rectF.centerY(), 7, canvas);
            }
            if (this.childCount > 8) {
                drawStackIcon(rectF.centerX() + (this.childIconSize * 0.65f), (this.childIconSize * 0.65f) + rectF.centerY(), 8, canvas);
            }
            // A flag-3 item's badge count is the sum of the cached counts of its children;
            // children with no package name or no cache entry add nothing.
            int i = 0;
            if (this.item != null) {
                for (LauncherItem next : (List<LauncherItem>) this.item.children) {
                    if (next.packageName != null && LauncherHelper.cache != null && LauncherHelper.cache.get(next.packageName) != null) {
                        i += ((Integer) LauncherHelper.cache.get(next.packageName)).intValue();
                    }
                }
            }
            this.item.page = i;
        }
        // Notification badge in the top-right corner
        if (this.item.page > 0) {
            TextPaint textPaint2 = this.badgePaint;
            textPaint2.setStyle(Paint.Style.FILL);
            textPaint2.setColor(Color.parseColor("#" + Launcher.instance.getNotificationColor()));
            if (Launcher.instance.hasAds) {
                // Badge width is the number's text width plus 0.8 badgeRadius. If that exceeds the
                // circle's diameter a rounded pill of that width is drawn, otherwise a circle;
                // with radius 12 and 10 px of text, 19.6 is under 24, so a circle.
                float measureText = textPaint2.measureText(String.valueOf(this.item.page)) + (0.8f * this.badgeRadius);
                if (measureText > this.badgeRadius * 2.0f) {
                    float f7 = rectF.right;
                    float f8 = this.badgeRadius;
                    float f9 = f7 - (0.6f * f8);
                    float f10 = rectF.top + (0.6f * f8);
                    this.badgeRect.set(f9 - (measureText / 2.0f), f10 - f8, f9 + (measureText / 2.0f), f10 + f8);
                    canvas.drawRoundRect(this.badgeRect, this.badgeRadius, this.badgeRadius, textPaint2);
                } else {
                    float f11 = rectF.right;
                    float f12 = this.badgeRadius;
                    canvas.drawCircle(f11 - (0.6f * f12), rectF.top + (0.6f * f12), this.badgeRadius, textPaint2);
                }
                textPaint2.setColor(-1);
                String valueOf = String.valueOf(this.item.page);
                float f13 = rectF.right;
                float f14 = this.badgeRadius;
                float f15 = f13 - (0.6f * f14);
                float f16 = rectF.top + (0.6f * f14);
                Rect rect = this.textBounds;
                textPaint2.getTextBounds(valueOf, 0, valueOf.length(), rect);
                // Subtracting the text bounds' exact centre puts the digits' visual centre, not
                // their baseline, on the badge centre.
                canvas.drawText(valueOf, f15 - rect.exactCenterX(), f16 - rect.exactCenterY(), textPaint2);
            } else {
                // Without hasAds only a dot of radius 0.6 badgeRadius is drawn, with no number.
                float f17 = rectF.right;
                float f18 = this.badgeRadius * 0.6f;
                canvas.drawCircle(f17 - f18, rectF.top + f18, f18, textPaint2);
            }
        }
        if (Launcher.instance.appNameVisible && this.item != null) {
            PageType pageType = this.item.screen;
            if (!(pageType == null || pageType.equals(PageType.Dock))) {
                // The label is cut with an ellipsis to the view width minus 10, centred on the
                // cell, and its baseline sits 1.9 topPadding below the icon plus the font descent.
                canvas.drawText(TextUtils.ellipsize(this.item.name, textPaint, getWidth() - 10, TextUtils.TruncateAt.END).toString(), (float) (this.cellWidth / 2), rectF.bottom + (((float) this.topPadding) * 1.9f) + textPaint.descent(), textPaint);
            }
        }
    }

    /**
     * Returns true only when the item was removed; every other event returns false, so other
     * handlers still receive it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action is ignored.
        if (action != 0) {
            if (action != 1) {
                return false;
            }
            // A tap on the remove mark in edit mode removes the item
            if (Math.abs(this.touchDownX - motionEvent.getX()) <= 80.0f && Math.abs(this.touchDownY - motionEvent.getY()) <= 80.0f && Launcher.instance.getLauncherBase().getInEditMode()) {
                LauncherItem launcherItem = this.item;
                // Only items with a nonzero type that match flag 2 can be removed this way.
                if (!(launcherItem == null || launcherItem.itemType == 0 || !BitFlags.matches(this.item.itemType, 2))) {
                    float f = this.touchDownX;
                    RectF rectF = this.bounds;
                    float f2 = rectF.left;
                    float f3 = this.badgeRadius;
                    float f4 = f2 + (0.6f * f3);
                    // The press must fall strictly inside the square of side 2 badgeRadius around
                    // the mark's centre; left 40 and radius 12 give centre x 47.2 and accept x
                    // between 35.2 and 59.2.
                    if (f <= f4 - f3 || f >= f4 + f3) {
                        return false;
                    }
                    float f5 = this.touchDownY;
                    float f6 = rectF.top;
                    float f7 = this.badgeRadius;
                    float f8 = f6 + (0.6f * f7);
                    if (f5 <= f8 - f7 || f5 >= f8 + f7) {
                        return false;
                    }
                    LauncherUtils.removeItem(this.item);
                    return true;
                }
            }
        } else {
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
        }
        return false;
    }

    /**
     * Draws child icon i as a childIconSize square with its top-left corner at (f, f2). Nothing is
     * drawn when i is outside item.children or childIcons or that slot is null, so a childIcons
     * list shorter than the children shows only the slots it has.
     */
    public final void drawStackIcon(float f, float f2, int i, Canvas canvas) {
        if (this.item.children.size() > i && i >= 0 && this.childIcons.size() > i) {
            this.iconPaint.setColor(Color.parseColor("#80" + Launcher.instance.getThemeColor()));
            if (this.childIcons.get(i) != null) {
                canvas.save();
                canvas.translate(f, f2);
                ((Drawable) this.childIcons.get(i)).setBounds(0, 0, (int) this.childIconSize, (int) this.childIconSize);
                ((Drawable) this.childIcons.get(i)).draw(canvas);
                canvas.restore();
            }
        }
    }

    public void setItem(LauncherItem launcherItem) {
        this.item = launcherItem;
    }

    public void setLabel(String str) {
        LauncherItem launcherItem = this.item;
        if (launcherItem != null) {
            launcherItem.name = str;
        }
    }

    public void setRemoveIconVisibility(boolean z2) {
        this.removeIconVisible = z2;
    }

    /**
     * Recomputes bounds with the same arguments as the constructor and redraws; layoutIcon decides
     * label room from Launcher.instance.appNameVisible, so that setting has to be updated before
     * this call.
     */
    public void setShowLabel(boolean z2) {
        Launcher instance = Launcher.instance;
        Launcher launcher = Launcher.instance;
        int i = launcher.cellWidth;
        LauncherItem launcherItem = this.item;
        int i2 = launcherItem.spanWidth;
        layoutIcon(i * i2, i * launcherItem.spanHeight, launcher.cellGap * i2);
        invalidate();
    }
}
