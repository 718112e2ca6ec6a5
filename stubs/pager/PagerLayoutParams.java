package pager;

import android.view.ViewGroup;

/**
 * Stand-in for ViewPager.LayoutParams as ViewComparator's library kind 3 reads them (decor views
 * after the pages, pages by position); the library keeps the position field package-private.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean decor;
    public int position;

    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
