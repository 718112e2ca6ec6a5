package pager;

import android.content.Context;

/**
 * The pager as the desktop and its indicator name it; the same as app.pager.PagerView.
 */
public class PagerView extends app.pager.PagerView {
    public PagerView(Context context) {
        super(context);
    }
}
