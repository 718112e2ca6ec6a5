/*
 * Wraps a ModeCallback so the host reacts to the action mode's lifecycle. Item clicks and creation
 * pass straight through to the wrapped callback, and prepare first requests insets on the host's
 * content root. On destroy, the wrapped callback runs first. The host then drops its pending popup
 * runnable, fades the action mode view to alpha 0, tells the app listener the mode finished,
 * clears its actionMode, requests insets again and is notified.
 */
package app.ui.events;

import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.p_2;

import actionmode.ActionModeSession;
import actionmode.ModeCallback;
import callbacks.ModeCallbackAdapter;
import viewcompat.InsetsHelper;
import viewcompat.ViewAnimator;
import viewcompat.ViewCompatStore;

import java.util.WeakHashMap;

public final class ActionModeCallbackWrapper implements ModeCallback {

    public final ModeCallback wrapped;
    public final DelegateHost delegateHost;

    public ActionModeCallbackWrapper(DelegateHost delegateHost, ModeCallbackAdapter callback) {
        this.delegateHost = delegateHost;
        this.wrapped = callback;
    }

    @Override // actionmode.ModeCallback
    public final boolean onActionItemClicked(ActionModeSession mode, MenuItem menuItem) {
        return this.wrapped.onActionItemClicked(mode, menuItem);
    }

    @Override // actionmode.ModeCallback
    public final boolean onCreateActionMode(ActionModeSession mode, p_2 menu) {
        return this.wrapped.onCreateActionMode(mode, menu);
    }

    @Override // actionmode.ModeCallback
    public final void onDestroyActionMode(ActionModeSession mode) {
        this.wrapped.onDestroyActionMode(mode);
        DelegateHost delegateHost = this.delegateHost;
        if (delegateHost.actionModePopup != null) {
            // Removing the pending show runnable from the decor view keeps the popup from being
            // shown for a mode that has ended.
            delegateHost.window.getDecorView().removeCallbacks(delegateHost.showPopupRunnable);
        }
        if (delegateHost.actionModeView != null) {
            ViewAnimator runningAnimator = delegateHost.fadeAnimator;
            // Any fade already running on the action mode view is cancelled before the new
            // fade-out replaces it in fadeAnimator, so only one animator is tracked at a time.
            if (runningAnimator != null) {
                runningAnimator.cancel();
            }
            ViewAnimator fadeOut = ViewCompatStore.animate(delegateHost.actionModeView);
            fadeOut.alpha(0.0f);
            delegateHost.fadeAnimator = fadeOut;
            fadeOut.setListener(new FadeListener(this, 2));
        }
        ActionModeListener listener = delegateHost.appCallback;
        if (listener != null) {
            listener.onActionModeFinished();
        }
        // Clearing the host's reference marks that no action mode is active before insets are
        // requested again.
        delegateHost.actionMode = null;
        ViewGroup viewGroup = delegateHost.contentRoot;
        WeakHashMap weakHashMap = ViewCompatStore.viewAnimators;
        InsetsHelper.requestInsets(viewGroup);
        delegateHost.onActionModeDestroyed();
    }

    @Override // actionmode.ModeCallback
    public final boolean onPrepareActionMode(ActionModeSession mode, p_2 menu) {
        ViewGroup viewGroup = this.delegateHost.contentRoot;
        WeakHashMap weakHashMap = ViewCompatStore.viewAnimators;
        InsetsHelper.requestInsets(viewGroup);
        return this.wrapped.onPrepareActionMode(mode, menu);
    }
}
