package pager;

import android.view.ViewGroup;

/**
 * Layout params of a pager child as ViewComparator kind 3 reads them: decor views (indicators,
 * title strips) sort after the pages, and pages sort by position.
 */
public class PagerLayoutParams extends ViewGroup.LayoutParams {
    public boolean decor;
    public int position;

    public PagerLayoutParams() {
        super(MATCH_PARENT, MATCH_PARENT);
    }
}
