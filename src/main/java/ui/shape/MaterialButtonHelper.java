/*
 * Owns the background of a MaterialButton, built as a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable, a surface shape at index 0 under a background
 * shape at index 1, with a separate shape as the ripple mask. rebuildBackground creates that stack
 * from the stored tint, stroke, corner, inset and ripple fields; the getters dig the layers back
 * out by index, and setShapeAppearance and updateTintedLayers change them in place without
 * rebuilding. The getters return null until a ripple has been built.
 */
package ui.shape;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.button.MaterialButton;

import compat.ViewCompatStore;

import java.util.WeakHashMap;

import alvaria.scifi.nextronlauncher.R;

import ripple.RippleUtils;
import graphics.DrawableUtils;
import shape.InnerShapeDrawable;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import shape.ShapeState;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    public int insetBottom;
    public int insetTop;
    public int insetLeft;
    public int insetRight;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public int cornerRadius;
    public int elevation;
    public boolean toggleable;
    public RippleDrawable rippleDrawable;
    /**
     * When true the surface layer is filled with the theme's colorSurface, otherwise it gets color
     * 0.
     */
    public boolean useSurfaceColor = false;
    public MaterialShapeDrawable maskShape;
    /**
     * When set, updateInsetPadding only adjusts padding and does not rebuild the background.
     */
    public boolean paddingUpdated = false;
    public boolean pendingUpdate = false;
    public boolean enabledBackground = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns layer 2 of the ripple when it has more than two layers, otherwise layer 1, and null
     * with one layer or no ripple.
     */
    public final InnerShapeDrawable getInnerShape() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (InnerShapeDrawable) this.rippleDrawable.getDrawable(2);
        }
        return (InnerShapeDrawable) this.rippleDrawable.getDrawable(1);
    }

    /**
     * true selects the surface layer at index 0 and false the background layer at index 1, reached
     * through the InsetDrawable's wrapped LayerDrawable.
     */
    public final MaterialShapeDrawable getMaterialShape(boolean z) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable)
                ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable())
                        .getDrawable(!z ? 1 : 0);
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        // Each getter call walks the layers again; layers not yet built are skipped, while the
        // stored model is used by the next rebuild.
        if (getMaterialShape(false) != null) {
            getMaterialShape(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShape(true) != null) {
            getMaterialShape(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateInsetPadding(int top, int bottom) {
        WeakHashMap viewMap = ViewCompatStore.viewMap;
        // Padding is read before the insets change so the old inset can be swapped for the new
        // one.
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        if (!this.paddingUpdated) {
            rebuildBackground();
        }
        // Only the inset difference is applied: paddingTop 16 with the inset moving from 6 to 10
        // becomes 20, keeping any other padding set on the button.
        this.button.setPaddingRelative(paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
    }

    public final void rebuildBackground() {
        MaterialShapeDrawable background = new MaterialShapeDrawable(this.shapeAppearance);
        background.initializeElevationOverlay(this.button.getContext());
        // The background shape takes the button's tint list and, when set, its tint mode.
        DrawableUtils.setTintList(background, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableUtils.setTintMode(background, mode);
        }
        float radius = this.cornerRadius;
        ColorStateList stroke = this.strokeColor;
        ShapeState state = background.shapeState;
        state.cornerSize = radius;
        background.invalidateSelf();
        // onStateChange runs only when a different ColorStateList object is stored, re-resolving
        // it for the current state.
        if (state.tintList != stroke) {
            state.tintList = stroke;
            background.onStateChange(background.getState());
        }
        MaterialShapeDrawable surface = new MaterialShapeDrawable(this.shapeAppearance);
        // The surface starts transparent and then receives colorSurface or 0 through its state
        // tint list.
        surface.setTint(0);
        float surfaceRadius = this.cornerRadius;
        int surfaceColor =
                this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
        ShapeState surfaceState = surface.shapeState;
        surfaceState.cornerSize = surfaceRadius;
        surface.invalidateSelf();
        ColorStateList surfaceTint = ColorStateList.valueOf(surfaceColor);
        if (surfaceState.tintList != surfaceTint) {
            surfaceState.tintList = surfaceTint;
            surface.onStateChange(surface.getState());
        }
        MaterialShapeDrawable mask = new MaterialShapeDrawable(this.shapeAppearance);
        this.maskShape = mask;
        DrawableUtils.setLayoutDirection(mask, -1);
        ColorStateList rippleColors =
                RippleUtils.toRippleColor(this.rippleColor);
        // The insets apply only to the content layer, not to the mask shape.
        this.rippleDrawable = new RippleDrawable(rippleColors,
                new InsetDrawable(new LayerDrawable(new Drawable[]{surface, background}),
                        this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskShape);
        this.button.setInternalBackground(this.rippleDrawable);
        // The new background layer gets the stored elevation and the button's current drawable
        // state so it matches at once rather than on the next state change.
        MaterialShapeDrawable materialShape = getMaterialShape(false);
        if (materialShape != null) {
            materialShape.setElevation(this.elevation);
            materialShape.setState(this.button.getDrawableState());
        }
    }

    /**
     * Reapplies the corner radius and the stroke and surface tint lists to the existing layers; it
     * does nothing before a ripple is built, and the surface is updated only when the background
     * layer exists.
     */
    public final void updateTintedLayers() {
        MaterialShapeDrawable backgroundShape = getMaterialShape(false);
        MaterialShapeDrawable surfaceShape = getMaterialShape(true);
        if (backgroundShape != null) {
            float radius = this.cornerRadius;
            ColorStateList stroke = this.strokeColor;
            ShapeState state = backgroundShape.shapeState;
            state.cornerSize = radius;
            backgroundShape.invalidateSelf();
            if (state.tintList != stroke) {
                state.tintList = stroke;
                backgroundShape.onStateChange(backgroundShape.getState());
            }
            if (surfaceShape != null) {
                float surfaceRadius = this.cornerRadius;
                int surfaceColor =
                        this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
                ShapeState surfaceState = surfaceShape.shapeState;
                surfaceState.cornerSize = surfaceRadius;
                surfaceShape.invalidateSelf();
                ColorStateList surfaceTint = ColorStateList.valueOf(surfaceColor);
                if (surfaceState.tintList != surfaceTint) {
                    surfaceState.tintList = surfaceTint;
                    surfaceShape.onStateChange(surfaceShape.getState());
                }
            }
        }
    }
}
