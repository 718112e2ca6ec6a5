package t1;

import app.pager.PageChangeCallback;

/**
 * The page-change listener as the folder's PageIndicator names it (a = idle, b = page selected,
 * c = scrolled); the same interface as PageChangeCallback.
 */
public interface f_2 extends PageChangeCallback {
}
