/*
 * A page indicator drawn from an attached PagerView, in one of two modes. Mode 0 draws a centred
 * row of dots with the current page in activePaint. Mode 1 draws one line segment that follows the
 * scroll position. setViewPager registers this view as a page-change listener, and onPageScrolled
 * stores the scroll state and requests a redraw. All touch events are consumed without handling.
 * In mode 0 the scale counters request extra frames after the selection changes.
 */
package app.desktop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.pager.PageChangeCallback;
import app.pager.PagerView;

public final class PageIndicator extends View implements PageChangeCallback {
    /**
     * -1 means no page is marked. Otherwise it is the page whose dot stays marked while the
     * selection moves away.
     */
    public int highlightIndex;
    public float dotSize;
    public Paint activePaint;
    public PagerView pager;
    public float scrollOffset;
    public int scrollPosition;
    public float activeScale;
    public float dotRadiusGap;
    public Paint inactivePaint;
    public int mode;
    public int lastSelected;
    public float inactiveScale;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollFinished() {
    }

    @Override
    public final void onPageScrolled(float scrollProgress, int scroll) {
        // onDraw in mode 1 reads both values. Together they give the page position plus the
        // fraction scrolled past it.
        scrollOffset = scrollProgress;
        scrollPosition = scroll;
        invalidate();
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch, so onTouchEvent never runs and touches go no
        // further.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Nothing is drawn until setViewPager has given a pager.
        if (pager == null) {
            return;
        }
        int dotCount = pager.getAdapter().getCount();
        int mode = this.mode;
        Paint paint = inactivePaint;
        if (mode != 0) {
            if (mode == 1) {
                // The width is divided as integers before becoming a float, so a width of 1000
                // with 3 pages gives w = 333. At position 1 with offset 0.5 the segment runs from
                // 499.5 to 832.5.
                float w = getWidth() / dotCount;
                float nx = w * (((float) this.scrollPosition) + this.scrollOffset);
                float my = getHeight() / 2;
                canvas.drawLine(nx, my, nx + w, my, paint);
                if (this.scrollOffset != 0.0f) {
                    invalidate();
                }
            }
        } else {
            // Each dot takes dotSize + 2 × dotRadiusGap. Shifting by half the width minus half the
            // row's width centres the row. For width 400, dotSize 20, gap 5 and 4 dots, the shift
            // is 200 − 60 = 140.
            canvas.translate(getWidth() / 2 - (dotSize + (this.dotRadiusGap * 2.0f)) * dotCount / 2.0f, 0.0f);
            // A new selection restarts activeScale at 1, so the next 10 draws step it up by 0.05
            // until it clamps to exactly 1.5.
            if (lastSelected != pager.getCurrentItem()) {
                activeScale = 1.0f;
                lastSelected = pager.getCurrentItem();
            }
            if (dotCount > 1) {
                for (int i = 0; i < dotCount; i++) {
                    if (i == pager.getCurrentItem()) {
                        if (highlightIndex == -1) {
                            highlightIndex = i;
                        }
                        // The value is clamped to the range 1 to 1.5, and another frame is
                        // requested until it reaches 1.5.
                        activeScale = Math.max(1.0f, Math.min(1.5f, activeScale + 0.05f));
                        canvas.drawCircle(this.dotRadiusGap + this.dotSize / 2.0f + (this.dotSize + (this.dotRadiusGap * 2.0f)) * ((float) i), getHeight() / 2, dotSize / 2.0f, activePaint);
                        if (activeScale != 1.5f) {
                            invalidate();
                        }
                    } else if (i != pager.getCurrentItem() && i == highlightIndex) {
                        // The page that was marked is drawn in the inactive paint while
                        // inactiveScale steps down. At 1 it resets to 1.5 and highlightIndex goes
                        // back to -1.
                        inactiveScale = Math.max(1.0f, Math.min(1.5f, inactiveScale - 0.05f));
                        canvas.drawCircle(this.dotRadiusGap + this.dotSize / 2.0f + ((this.dotSize + (this.dotRadiusGap * 2.0f)) * ((float) i)), getHeight() / 2, this.dotSize / 2.0f, paint);
                        if (inactiveScale != 1.0f) {
                            invalidate();
                        } else {
                            inactiveScale = 1.5f;
                            highlightIndex = -1;
                        }
                    } else {
                        canvas.drawCircle(this.dotRadiusGap + this.dotSize / 2.0f + ((this.dotSize + (this.dotRadiusGap * 2.0f)) * ((float) i)), getHeight() / 2, this.dotSize / 2.0f, paint);
                    }
                }
            } else {
                // With one page or none no dot is drawn, and a redraw is requested on every draw
                // while that holds.
                invalidate();
            }
        }
    }

    @Override
    public final void onLayout(boolean b, int i, int i1, int i2, int i3) {
        // dotSize is half the height after integer division, so a height of 25 gives 12. It is set
        // before super.onLayout.
        dotSize = getHeight() / 2;
        super.onLayout(b, i, i1, i2, i3);
    }


    public final void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public final void setViewPager(PagerView pager) {
        // Detaches only when null is passed while a pager is attached. A non-null pager is
        // attached and registered with addOnPageChangeListener.
        if (pager == null && this.pager != null) {
            if (this.pager.listeners != null) {
                this.pager.listeners.remove(this);
            }
            this.pager = null;
        } else {
            this.pager = pager;
            if (pager != null) {
                pager.addOnPageChangeListener(this);
            }
        }
        invalidate();
    }
}
