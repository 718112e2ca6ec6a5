package app.pager;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A ViewPager whose page-change listeners are PageChangeCallbacks (kept in listeners) and whose
 * adapter is a BasePageAdapter. scrolling/layoutPending and setCurrentPage/scrollToItem are the
 * names the drag code uses for ViewPager.setCurrentItem(item, smooth).
 */
public class PagerView extends ViewPager {
    public final ArrayList<PageChangeCallback> listeners = new ArrayList<>();
    public boolean scrolling;
    public boolean layoutPending;

    public PagerView(Context context) {
        super(context);
        super.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (PageChangeCallback callback : new ArrayList<>(listeners)) {
                    callback.onPageScrolled(positionOffset, position);
                    callback.c(positionOffset, position);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (PageChangeCallback callback : new ArrayList<>(listeners)) {
                    callback.onPageSelected(position);
                    callback.b(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (PageChangeCallback callback : new ArrayList<>(listeners)) {
                    if (state == SCROLL_STATE_IDLE) {
                        callback.onScrollFinished();
                        callback.onPageScrollIdle();
                        callback.a();
                    }
                }
            }
        });
    }

    public void addOnPageChangeListener(PageChangeCallback callback) {
        this.listeners.add(callback);
    }

    public void removeOnPageChangeListener(PageChangeCallback callback) {
        this.listeners.remove(callback);
    }

    public void setAdapter(BasePageAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public BasePageAdapter getAdapter() {
        return (BasePageAdapter) super.getAdapter();
    }

    public void setCurrentPage(int item, int velocity, boolean smoothScroll, boolean always) {
        setCurrentItem(item, smoothScroll);
    }

    public void scrollToItem(int item, int velocity, boolean smoothScroll, boolean always) {
        setCurrentItem(item, smoothScroll);
    }

    /**
     * Whether view (or a child under x, y) can scroll horizontally by dx. Subclasses override
     * this form; ViewPager's own check is routed to it.
     */
    public boolean canScroll(View view, int dx, int x, int y, boolean checkV) {
        return super.canScroll(view, checkV, dx, x, y);
    }

    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {
        return canScroll(view, dx, x, y, checkV);
    }
}
