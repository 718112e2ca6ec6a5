package app.launcher.actions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.events.LayoutHolder;

/**
 * Ends the slide of a tile pushed aside during a drag (kind 1 from PageLayout, 0 from a folder
 * page). The tile keeps its translation until the next layout puts it on its new cell. A drop
 * that came while tiles were sliding waits in the page's pendingDropAction; once the last slide
 * of the page ends it is carried out.
 */
public final class ReorderAnimationListener extends AnimatorListenerAdapter {
    public final PageLayout page;
    public final CellItemView view;
    public final PageLayoutParams layoutParams;
    public final int kind;

    public ReorderAnimationListener(PageLayout page, CellItemView view, PageLayoutParams layoutParams, int kind) {
        this.page = page;
        this.view = view;
        this.layoutParams = layoutParams;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LayoutHolder pending = page.pendingDropAction;
        if (pending != null && !page.hasRunningAnimation()) {
            page.pendingDropAction = null;
            pending.run();
        }
    }
}
