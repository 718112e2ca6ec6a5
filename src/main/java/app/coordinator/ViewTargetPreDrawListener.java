/*
 * Pre-draw callback with two modes fixed by the constructor. Mode 0 holds a CoordinatorLayout and
 * asks it to recompute its children with onChildViewsChanged(0) before each draw. Mode 1 holds a
 * ViewSizeResolver only through a WeakReference. It waits until the view's width and height both
 * resolve, then passes the sizes to every pending callback and detaches the resolver's listener.
 * onPreDraw always returns true, so no frame is cancelled.
 */
package app.coordinator;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import target.ViewSizeResolver;
import target.ViewTargetListener;

import request.StackedView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * The coordinator constructor sets 0 and the resolver constructor sets 1; any value other than
     * 0 takes the resolver path.
     */
    public final int mode;

    public final Object target;

    public ViewTargetPreDrawListener(ViewSizeResolver viewTarget) {
        this.mode = 1;
        // The weak reference does not keep the resolver alive; once it is collected, get() yields
        // null and onPreDraw does nothing.
        this.target = new WeakReference(viewTarget);
    }

    @Override
    public final boolean onPreDraw() {
        int i = 0;
        int i2 = this.mode;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                ((CoordinatorLayout) obj2).onChildViewsChanged(0);
                break;
            default:
                // Level 2 is Log.VERBOSE; the message is built only when that level is enabled for
                // the tag.
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewSizeResolver viewTarget = (ViewSizeResolver) ((WeakReference) obj2).get();
                if (viewTarget != null && !viewTarget.callbacks.isEmpty()) {
                    int paddingLeft = viewTarget.view.getPaddingLeft();
                    int paddingRight = viewTarget.view.getPaddingRight();
                    ViewGroup.LayoutParams layoutParams = viewTarget.view.getLayoutParams();
                    // Missing layout params count as 0 for width, and likewise for height below.
                    int i3 = layoutParams != null ? layoutParams.width : 0;
                    int a = viewTarget.resolveDimension(viewTarget.view.getWidth(), i3, paddingLeft + paddingRight);
                    int paddingTop = viewTarget.view.getPaddingTop();
                    int paddingBottom = viewTarget.view.getPaddingBottom();
                    ViewGroup.LayoutParams layoutParams2 = viewTarget.view.getLayoutParams();
                    if (layoutParams2 != null) {
                        i = layoutParams2.height;
                    }
                    int a2 = viewTarget.resolveDimension(viewTarget.view.getHeight(), i, paddingTop + paddingBottom);
                    // Notify only once both dimensions are known
                    if ((a > 0 || a == Integer.MIN_VALUE) && (a2 > 0 || a2 == Integer.MIN_VALUE)) {
                        // Iterating a copy means callbacks that change the resolver's list cannot
                        // disturb the loop. Each listener must be a StackedView, or the cast
                        // throws.
                        for (Iterator iterator = new ArrayList(viewTarget.callbacks).iterator(); iterator.hasNext();) {
                            ViewTargetListener viewTargetListener = (ViewTargetListener) iterator.next();
                            ((StackedView) viewTargetListener).onSizeResolved(a, a2);
                        }
                        ViewTreeObserver viewTreeObserver = viewTarget.view.getViewTreeObserver();
                        // A dead observer cannot be changed; in that case only the stored listener
                        // reference and the callbacks are cleared.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                        }
                        // After this, any later pre-draw finds an empty callback list and does
                        // nothing.
                        viewTarget.preDrawListener = null;
                        viewTarget.callbacks.clear();
                        break;
                    }
                }
                break;
        }
        return true;
    }

    public ViewTargetPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.mode = 0;
        this.target = coordinatorLayout;
    }
}
