/*
 * Abstract base for launcher cell views that keeps the shown item, the cell size, a progress
 * value, a corner radius, a bounds rectangle, an icon draw state, and the animators used to scale
 * the view. Every position and size getter reads from bounds rather than from the view's own
 * layout, so it reflects whatever is written into that rectangle. The onStart, onUpdate and onStop
 * hooks each only request a redraw.
 */
package app.launcher.actions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import iconstate.IconDrawState;
import weather.data.LauncherItem;

public abstract class CellItemView extends View {
    public int cellWidth;
    public int cellHeight;
    public float progress;
    public float cornerRadius;
    public final IconDrawState shape;
    /**
     * The center, edge and size getters all read this rectangle; it starts at all zeros, so they
     * return 0 until something sets it.
     */
    public final RectF bounds;
    public LauncherItem item;
    public Context context;
    public AnimatorSet animatorSet;
    public ObjectAnimator scaleXAnim;
    public ObjectAnimator scaleYAnim;

    public CellItemView(Context context) {
        super(context);
        this.context = context;

        bounds = new RectF();
        new RectF();
        // The draw state gets its own new bounds rectangle and path, so it never shares the view's
        // bounds object.
        shape = new IconDrawState();
        shape.bounds = (new RectF());
        shape.path = (new Path());
    }
    public float getViewCenterX() {
        return this.bounds.centerX();
    }
    public float getViewCenterY() {
        return this.bounds.centerY();
    }
    /**
     * The edge getters box the float into a Float, while the center and size getters return a
     * primitive float.
     */
    public Float getViewTop() {
        return this.bounds.top;
    }
    public Float getViewLeft() {
        return this.bounds.left;
    }
    public Float getViewBottom() {
        return this.bounds.bottom;
    }
    public Float getViewRight() {
        return this.bounds.right;
    }
    public float getViewWidth() {
        return this.bounds.width();
    }
    public float getViewHeight() {
        return this.bounds.height();
    }
    public void onUpdate() {
        invalidate();
    }
    public void onStop() {
        invalidate();
    }
    public int getCellWidth() {
        return this.cellWidth;
    }
    public int getCellHgt() {
        return this.cellHeight;
    }
    public LauncherItem getItem() {
        return item;
    }

    public void setItem(LauncherItem item) {
        this.item = item;
    }

    /**
     * Called when the view starts to show its item; like onUpdate it only requests a redraw.
     */
    public void onStart() {
        invalidate();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public void setAnimatorSet(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    public ObjectAnimator getScaleXAnim() {
        return scaleXAnim;
    }

    /**
     * Because it takes an ObjectAnimator, this overloads rather than overrides
     * View.setScaleX(float); it only stores the animator and scales nothing.
     */
    public void setScaleX(ObjectAnimator scaleXAnim) {
        this.scaleXAnim = scaleXAnim;
    }

    public ObjectAnimator getScaleYAnim() {
        return scaleYAnim;
    }

    /**
     * Likewise an overload of View.setScaleY(float) that only stores the animator.
     */
    public void setScaleY(ObjectAnimator scaleYAnim) {
        this.scaleYAnim = scaleYAnim;
    }
}
