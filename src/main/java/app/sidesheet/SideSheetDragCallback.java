/*
 * Handles drag events for a side sheet by reading and updating its SideSheetBehavior, with
 * edge-specific offsets taken from the behavior's SideSheetEdgeHelper in field a. Horizontal
 * positions are clamped between edge-dependent bounds while the vertical position is kept. Each
 * position change moves a sibling view's margin along with the sheet. C picks a target state of 3
 * or 5 from velocity and position and hands it to the behavior's t method.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.paint.PaintUtils;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

import numbers.NumberUtils;

public final class SideSheetDragCallback extends com.bumptech.glide.c_2 {
	
	public final SideSheetBehavior sheet;

	public SideSheetDragCallback(SideSheetBehavior sheet) {
		this.sheet = sheet;
	}

    @Override
    public final void A(int state) {
        if (state == 1) {
            SideSheetBehavior sheet = this.sheet;
            if (sheet.g) {
                sheet.r(1);
            }
        }

    }

    @Override
    public final void B(View view, int left, int top) {
        SideSheetBehavior sheet = this.sheet;
        // q holds the sibling through a Reference, so a missing or cleared reference skips the
        // margin update.
        Reference siblingRef = sheet.q;
        View sibling;
        if (siblingRef != null) {
            sibling = (View) siblingRef.get();
        } else {
            sibling = null;
        }

        // Keep the coplanar sibling's margin aligned with the sheet's inner edge
        if (sibling != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sibling.getLayoutParams();
            if (layoutParams != null) {
                SideSheetEdgeHelper helper = sheet.a;
                int childLeft = view.getLeft();
                int childRight = view.getRight();
                int edge = helper.edge;
                SideSheetBehavior helperSheet = helper.sheet;
                // Edge 0 sets the left margin to the sheet's right side; other edges set the right
                // margin to m minus the sheet's left, e.g. m 1080 and left 780 give 300. Both
                // apply only while left is at most m.
                switch (edge) {
                    case 0:
                        if (childLeft <= helperSheet.m) {
                            layoutParams.leftMargin = childRight;
                        }
                        break;
                    default:
                        {
                            int parentWidth = helperSheet.m;
                            if (childLeft <= parentWidth) {
                                layoutParams.rightMargin = parentWidth - childLeft;
                            }
                            break;
                        }
                }
                sibling.setLayoutParams(layoutParams);
            }
        }

        Set callbacks = sheet.u;
        if (!callbacks.isEmpty()) {
            sheet.a.computeSlideOffset(left);
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
                PaintUtils.requireType(iterator.next());
                throw null;
            }
        }

    }

    @Override
    public final void C(View view, float velocityX, float velocityY) {
        SideSheetBehavior sheet = this.sheet;
        boolean expanding = sheet.a.isFlingTowardsHiddenEdge(velocityX);
        // A true isFlingTowardsHiddenEdge keeps 3. Otherwise a true isSettlingToHidden gives 5
        // only on a dismiss fling or past halfway. A zero or mostly vertical velocity picks the
        // nearer offset, with ties going to 5. A mostly horizontal fling gives 5.
        int targetState = 3;
        if (!expanding) {
            if (sheet.a.isSettlingToHidden(view, velocityX)) {
                if (sheet.a.isDismissFling(velocityX, velocityY) || sheet.a.isPastHalfway(view)) {
                    targetState = 5;
                }
            } else if (velocityX == 0.0F || !(Math.abs(velocityX) > Math.abs(velocityY))) {
                int left = view.getLeft();
                // E.g. expanded 780 and hidden 1080: left 900 is 120 from expanded and 180 from
                // hidden, giving 3; left 950 gives 170 against 130, so 5.
                if (Math.abs(left - sheet.a.getExpandedOffset()) >= Math.abs(left - sheet.a.getHiddenOffset())) {
                    targetState = 5;
                }
            } else {
                targetState = 5;
            }
        }

        sheet.t(view, targetState, true);
    }

    @Override
    public final boolean G(int pointerId, View view) {
        SideSheetBehavior sheet = this.sheet;
        int state = sheet.h;
        boolean result = false;
        // No view is accepted while h is 1; otherwise only the view held by p is accepted, and a
        // cleared reference gives false.
        if (state == 1) {
            return false;
        }

        Reference viewRef = sheet.p;
        return viewRef != null && viewRef.get() == view ? true : result;
    }

    @Override
    public final int e(View view, int left) {
        SideSheetEdgeHelper helper = this.sheet.a;
        int min;
        // The bounds are -l to o for edge 0 and the expanded offset to m otherwise; left is passed
        // to NumberUtils.clamp with them.
        switch (helper.edge) {
            case 0:
                min = -helper.sheet.l;
                break;
            default:
                min = helper.getExpandedOffset();
                break;
        }

        SideSheetEdgeHelper maxHelper = this.sheet.a;
        int edge = maxHelper.edge;
        SideSheetBehavior maxSheet = maxHelper.sheet;
        int max;
        switch (edge) {
            case 0:
                max = maxSheet.o;
                break;
            default:
                max = maxSheet.m;
                break;
        }

        return NumberUtils.clamp(left, min, max);
    }

    @Override
    public final int g(View view, int top) {
        // Returns the current top and ignores the proposed value.
        return view.getTop();
    }

    @Override
    public final int t(View view) {
        SideSheetBehavior sheet = this.sheet;
        return sheet.l + sheet.o;
    }
}
