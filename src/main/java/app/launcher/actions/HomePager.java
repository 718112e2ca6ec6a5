/*
 * Three-page top-level pager that decides when horizontal swipes may change its page. pageViews
 * holds the page layouts that PagesAdapter fills, and centerPage is the layout that adapter adds
 * third. onInterceptTouchEvent first rejects edge and low touches on page 1, then recomputes
 * pagingEnabled from the current page, widget editing and the inner desktop pager's position, and
 * lets the base pager intercept only while paging is enabled.
 */
package app.launcher.actions;

import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import app.pager.PagerView;
import alvaria.scifi.nextronlauncher.Launcher;

public final class HomePager extends PagerView {
    public final ArrayList pageViews = new ArrayList();
    public RelativeLayout centerPage;
    public int pageCounter = 0;
    public boolean pagingEnabled = true;

    public HomePager(Launcher launcher) {
        super(launcher);
    }

    public final RelativeLayout getCurrentPageView() {
        return (RelativeLayout) this.pageViews.get(getCurrentItem());
    }

    public final List<RelativeLayout> getPagesViewList() {
        return this.pageViews;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // On the middle page only touches away from the edges and above the indicator may swipe
        if (getCurrentItem() == 1) {
            Launcher launcher = Launcher.instance;
            // On page 1 a touch within half a cell of either screen edge, or at or below the page
            // indicator's top, never intercepts; cellSize 100 on a 1080 px screen leaves x from 50
            // to 1030.
            if (motionEvent.getX() < Launcher.instance.cellSize / 2) {
                return false;
            }
            Launcher launcher3 = Launcher.instance;
            if (motionEvent.getX() > launcher3.screenWidth - launcher3.cellSize / 2) {
                return false;
            }
            if (motionEvent.getY() >= ((int) Launcher.instance.pageIndicator.getY())) {
                return false;
            }
        }
        // On page 1, paging is off during widget editing and otherwise on only when the desktop
        // pager is at its first or last page, so swipes inside the desktop turn its own pages
        // first; pages 0 and 2 always allow paging.
        if (getCurrentItem() == 1 && Launcher.instance.widgetLayer.editing) {
            this.pagingEnabled = false;
        } else if (getCurrentItem() == 1 && Launcher.instance.desktopPager.getCurrentItem() == 0) {
            this.pagingEnabled = true;
        } else if (getCurrentItem() == 1 && Launcher.instance.desktopPager.getCurrentItem() == Launcher.instance.desktopPager.getPageViewList().size() - 1) {
            this.pagingEnabled = true;
        } else if (getCurrentItem() == 0 || getCurrentItem() == 2) {
            this.pagingEnabled = true;
        } else {
            this.pagingEnabled = false;
        }
        Log.d("PAGER:", "Parent onInterceptTouchEvent");
        // An exception from the base pager counts as an intercept.
        try {
            if (!this.pagingEnabled || !super.onInterceptTouchEvent(motionEvent)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    public void setPagingEnabled(boolean z) {
        this.pagingEnabled = z;
    }
}
