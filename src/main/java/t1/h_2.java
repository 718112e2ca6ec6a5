package t1;

import android.content.Context;

import app.pager.PageChangeCallback;
import app.pager.PagerView;

/**
 * The pager as the folder's pages name it; the same as app.pager.PagerView. U is its listener
 * list and c(listener) adds one.
 */
public class h_2 extends PagerView {
    public final java.util.ArrayList<PageChangeCallback> U;

    public h_2(Context context) {
        super(context);
        this.U = this.listeners;
    }

    public final void c(PageChangeCallback callback) {
        addOnPageChangeListener(callback);
    }
}
