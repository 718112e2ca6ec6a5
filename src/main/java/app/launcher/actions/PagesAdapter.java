/*
 * Serves the three fixed page layouts of a HomePager. The constructor stores the side pages, sets
 * the owner's centerPage, then fills the pager's page list through three nextPageView calls, which
 * step the owner's pageCounter from 0 to 3 and give right, left and center in that order. The
 * adapter methods then index and compare those same views.
 */
package app.launcher.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.pager.BasePageAdapter;

public final class PagesAdapter extends BasePageAdapter {
    public final HomePager owner;
    public final HomePager pager;
    public final RelativeLayout leftPage;
    public final RelativeLayout rightPage;

    public PagesAdapter(HomePager homePager, HomePager pager, RelativeLayout leftPage, RelativeLayout rightPage, RelativeLayout centerPage) {
        this.owner = homePager;
        this.pager = pager;
        this.leftPage = leftPage;
        this.rightPage = rightPage;
        homePager.centerPage = centerPage;
        // pageCounter is not reset here, so on an owner whose counter already reached 3 the three
        // calls below each add null.
        pager.getPagesViewList().clear();
        pager.getPagesViewList().add(nextPageView());
        pager.getPagesViewList().add(nextPageView());
        pager.getPagesViewList().add(nextPageView());
    }

    @Override
    public final void removePage(ViewGroup viewGroup, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getPageCount() {
        return this.pager.getPagesViewList().size();
    }

    @Override
    public final void finishUpdate() {
    }

    @Override
    public final Object instantiatePage(ViewGroup viewGroup, int i) {
        RelativeLayout relativeLayout = (RelativeLayout) this.pager.getPagesViewList().get(i);
        viewGroup.addView(relativeLayout);
        return relativeLayout;
    }

    @Override
    public final boolean isPageView(View view, Object obj) {
        return view == obj;
    }

    /**
     * Returns null once the counter is past 2, leaving it at 3.
     */
    public final RelativeLayout nextPageView() {
        HomePager pager = this.owner;
        int pageCounter = pager.pageCounter;
        if (pageCounter == 0) {
            pager.pageCounter = pageCounter + 1;
            return this.rightPage;
        } else if (pageCounter == 1) {
            pager.pageCounter = pageCounter + 1;
            return this.leftPage;
        } else if (pageCounter != 2) {
            return null;
        } else {
            pager.pageCounter = pageCounter + 1;
            return pager.centerPage;
        }
    }
}
