/*
 * Orders views and grid entries by one rule chosen by the integer kind given at construction.
 * Because kind is final, an instance always applies the same rule. compare handles kinds for
 * SizedItem, SortableItem, PointTrail and CellHolder objects, reading PageLayoutParams from the
 * view each one holds. Every other kind falls through to compareViews, which compares View objects
 * by span, Z, top edge, pager decor and position, or cell row. Wherever the right-hand value is
 * passed first to Integer.compare or subtracted first, the order is descending.
 */
package app.coordinator;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.Comparator;

import sizing.SizedItem;
import app.launcher.actions.CellHolder;
import app.launcher.actions.PageLayoutParams;
import app.launcher.actions.PointTrail;

import pager.SortableItem;

public final class ViewComparator implements Comparator {
    public final int kind;

    public ViewComparator(int compared) {
        this.kind = compared;
    }

    /**
     * Reached through compare's default branch or by a direct call. Each cast assumes layout
     * params of the type its kind reads; any other params type throws ClassCastException.
     */
    public final int compareViews(View leftView, View rightView) {
        int cmp;
        int match;
        switch (this.kind) {
            case 6: {
                // Wider spanX sorts first. With spans 2 and 4, compare(4, 2) = 1, so the 2-wide
                // view goes after the 4-wide one.
                match = Integer.compare(((PageLayoutParams) rightView.getLayoutParams()).spanX, ((PageLayoutParams) leftView.getLayoutParams()).spanX);
                break;
            }
            case 10: {
                match = Integer.compare(((PageLayoutParams) rightView.getLayoutParams()).spanY, ((PageLayoutParams) leftView.getLayoutParams()).spanY);
                break;
            }
            case 0: {
                // Higher elevation sorts first. Equal Z, and any pair where neither comparison
                // holds, gives 0.
                float leftZ = ViewCompat.getZ(leftView);
                float rightZ = ViewCompat.getZ(rightView);
                if (leftZ > rightZ) {
                    return -1;
                }
                if (!(leftZ < rightZ)) {
                    return 0;
                }
                return 1;
            }
            case 4: {
                // Ascending by top edge, computed by subtraction.
                match = leftView.getTop() - rightView.getTop();
                break;
            }
            case 3: {
                pager.PagerLayoutParams lp = (pager.PagerLayoutParams) leftView.getLayoutParams();
                pager.PagerLayoutParams lp2 = (pager.PagerLayoutParams) rightView.getLayoutParams();
                // A non-decor page sorts before a decor one, whichever side it is on; two pages of
                // the same kind are ordered by ascending pager position.
                boolean b = lp.decor;
                cmp = -1;
                if (b != lp2.decor) {
                    if (b) {
                        cmp = 1;
                    }
                } else {
                    cmp = lp.position - lp2.position;
                }
                return cmp;
            }
            default: {
                // This branch is also the rule for every kind with no case in either switch. A
                // null view makes the pair compare equal instead of throwing.
                if (leftView == null || rightView == null) {
                    return 0;
                }
                match = ((PageLayoutParams) leftView.getLayoutParams()).cellY - ((PageLayoutParams) rightView.getLayoutParams()).cellY;
                break;
            }
        }
        return match;
    }

    @Override
    public final int compare(Object leftObj, Object rightObj) {
        switch (this.kind) {
            case 1: {
                // Larger size first.
                return ((SizedItem) rightObj).size() - ((SizedItem) leftObj).size();
            }
            case 2: {
                // Ascending position.
                return ((SortableItem) leftObj).position - ((SortableItem) rightObj).position;
            }
            case 13: {
                return Integer.compare(((PageLayoutParams) ((PointTrail) leftObj).owner.getLayoutParams()).cellX,
                        ((PageLayoutParams) ((PointTrail) rightObj).owner.getLayoutParams()).cellX);
            }
            case 15: {
                return Integer.compare(((PageLayoutParams) ((PointTrail) leftObj).owner.getLayoutParams()).cellY,
                        ((PageLayoutParams) ((PointTrail) rightObj).owner.getLayoutParams()).cellY);
            }
            case 7: {
                // Descending by the last column covered. cellX 2 with spanX 3 ends at column 4; an
                // item at cellX 5 with spanX 1 ends at 5, so that item sorts first.
                return Integer.compare(((PageLayoutParams) ((PointTrail) rightObj).owner.getLayoutParams()).cellX + ((PageLayoutParams) ((PointTrail) rightObj).owner.getLayoutParams()).spanX - 1,
                        ((PageLayoutParams) ((PointTrail) leftObj).owner.getLayoutParams()).cellX + ((PageLayoutParams) ((PointTrail) leftObj).owner.getLayoutParams()).spanX - 1);
            }
            case 11: {
                // Same rule as kind 7 applied to rows: cellY + spanY - 1 is the last row covered,
                // and the larger value comes first.
                return Integer.compare(((PageLayoutParams) ((PointTrail) rightObj).owner.getLayoutParams()).cellY + ((PageLayoutParams) ((PointTrail) rightObj).owner.getLayoutParams()).spanY - 1,
                        ((PageLayoutParams) ((PointTrail) leftObj).owner.getLayoutParams()).cellY + ((PageLayoutParams) ((PointTrail) leftObj).owner.getLayoutParams()).spanY - 1);
            }
            case 14: {
                // The CellHolder kinds mirror the PointTrail ones but read the layout params of
                // the holder's view: ascending column here, ascending row for kind 16.
                return Integer.compare(((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).cellX,
                        ((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).cellX);
            }
            case 16: {
                return Integer.compare(((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).cellY,
                        ((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).cellY);
            }
            case 5: {
                // Wider first, like kind 6 for plain views.
                return Integer.compare(((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).spanX, ((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).spanX);
            }
            case 8: {
                // Descending last column, as in kind 7.
                return Integer.compare(((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).cellX + ((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).spanX - 1,
                        ((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).cellX + ((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).spanX - 1);
            }
            case 9: {
                return Integer.compare(((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).spanY, ((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).spanY);
            }
            case 12: {
                return Integer.compare(((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).cellY + ((PageLayoutParams) ((CellHolder) rightObj).view.getLayoutParams()).spanY - 1,
                        ((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).cellY + ((PageLayoutParams) ((CellHolder) leftObj).view.getLayoutParams()).spanY - 1);
            }
            default: {
                // Kinds 0, 3, 4, 6, 10 and any unknown value cast both objects to View.
                return this.compareViews((View) leftObj, (View) rightObj);
            }
        }
    }
}
