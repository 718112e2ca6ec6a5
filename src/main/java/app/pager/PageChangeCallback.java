package app.pager;

/**
 * Told by a PagerView of page changes. The launcher's files implement it under three sets of
 * names, so every name has an empty default and PagerView calls all of them:
 * scrolling: onPageScrolled(offset, position) = c;
 * a page became current: onPageSelected(position) = b;
 * the pager is idle again after a scroll: onScrollFinished() = onPageScrollIdle() = a().
 */
public interface PageChangeCallback {
    default void onPageScrolled(float positionOffset, int position) {
    }

    default void onPageSelected(int position) {
    }

    default void onScrollFinished() {
    }

    default void onPageScrollIdle() {
    }

    default void a() {
    }

    default void b(int position) {
    }

    default void c(float positionOffset, int position) {
    }
}
