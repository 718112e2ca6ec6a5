package pager;

import app.pager.PageChangeCallback;

/**
 * The page-change listener as PageIndicator names it; the same interface as PageChangeCallback.
 */
public interface PageChangeListener extends PageChangeCallback {
}
