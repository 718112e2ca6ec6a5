/*
 * Computes a side sheet's pixel offsets and position tests from the SideSheetBehavior's fields,
 * with each method branching on edge. getHiddenOffset and getExpandedOffset are the two ends of
 * travel. computeSlideOffset maps a position between them, and the velocity and position tests
 * feed the target-state choice in SideSheetDragCallback.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import delegate.LayoutSource;

/**
 * Edge-specific offsets for a side sheet: edge 0 places the sheet at the left edge,
 * any other value at the right edge.
 */
public final class SideSheetEdgeHelper extends LayoutSource {
	
	public final int edge;
	
	public final SideSheetBehavior sheet;

	public SideSheetEdgeHelper(SideSheetBehavior sheet, int edge) {
		this.edge = edge;
		this.sheet = sheet;
	}

    /**
     * Gives 0 at the hidden offset and 1 at the expanded one: with hidden 1080 and expanded 780,
     * position 930 gives 150 / 300 = 0.5. Equal offsets make the divisor zero, so the float result
     * is infinite or NaN.
     */
    public final float computeSlideOffset(int position) {
        float hiddenOffset;
        float offset;
        switch (this.edge) {
            case 0:
                hiddenOffset = (float)this.getHiddenOffset();
                float expandedOffset = (float)this.getExpandedOffset();
                offset = (float)position;
                offset = (offset - hiddenOffset) / (expandedOffset - hiddenOffset);
                return offset;
            default:
                hiddenOffset = (float)this.getHiddenOffset();
                offset = (float)position;
                return (hiddenOffset - offset) / (hiddenOffset - (float)this.getExpandedOffset());
        }
    }

    public final int getExpandedOffset() {
        int edge = this.edge;
        SideSheetBehavior sheet = this.sheet;
        // Both branches clamp at 0; e.g. m 1080, l 300 and o 0 give 780 for a non-zero edge.
        switch (edge) {
            case 0:
                return Math.max(0, sheet.n + sheet.o);
            default:
                return Math.max(0, getHiddenOffset() - sheet.l - sheet.o);
        }
    }

    public final int getHiddenOffset() {
        int edge = this.edge;
        SideSheetBehavior sheet = this.sheet;
        switch (edge) {
            case 0:
                return -sheet.l - sheet.o;
            default:
                return sheet.m;
        }
    }

    /**
     * Edge 0 is true only for positive velocity and other edges only for negative velocity, so
     * zero always gives false.
     */
    public final boolean isFlingTowardsHiddenEdge(float velocityX) {
        boolean result = true;

        switch (this.edge) {
            case 0:
                if (velocityX <= 0.0F) {
                    result = false;
                }

                return result;
            default:
                if (velocityX >= 0.0F) {
                    result = false;
                }

                return result;
        }
    }

    public final boolean isPastHalfway(View child) {
        boolean result = true;

        switch (this.edge) {
            case 0:
                // Edge 0 compares the right side with half the difference of the two offsets;
                // other edges count as past halfway when left exceeds the midpoint, e.g. 1000
                // against (780 + 1080) / 2 = 930.
                if (child.getRight() >= (this.getExpandedOffset() - this.getHiddenOffset()) / 2) {
                    result = false;
                }

                return result;
            default:
                int left = child.getLeft();
                int hiddenOffset = this.getHiddenOffset();
                if (left <= (this.getExpandedOffset() + hiddenOffset) / 2) {
                    result = false;
                }

                return result;
        }
    }

    public final boolean isDismissFling(float velocityX, float velocityY) {
        boolean result = false;

        // Both edges use the same rule: horizontal speed must exceed vertical speed and be above
        // 500.
        switch (this.edge) {
            case 0:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float absVelocityX = Math.abs(velocityX);
                    if (absVelocityX > 500) {
                        result = true;
                    }
                }
                break;
            default:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float absVelocityX = Math.abs(velocityX);
                    if (absVelocityX > 500) {
                        result = true;
                    }
                }
                break;
        }

        return result;
    }

    public final boolean isSettlingToHidden(View child, float velocityX) {
        boolean result = false;

        SideSheetBehavior sheet = this.sheet;
        switch (this.edge) {
            case 0:
                result = true;
                float left = (float)child.getLeft();
                float friction = sheet.k;
                // Projects the position by velocity times k and returns true only when the result
                // lies more than 0.5 from 0; edge 0 projects the left side, other edges the right
                // side.
                if (Math.abs(left + velocityX * friction) <= 0.5F) {
                    result = false;
                }
                break;
            default:
                float right = (float)child.getRight();
                float rightFriction = sheet.k;
                result = Math.abs(right + velocityX * rightFriction) > 0.5F;
                break;
        }

        return result;
    }
}
