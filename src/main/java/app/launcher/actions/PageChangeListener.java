/*
 * Reacts to page selection on the pager it was built with and hides the keyboard after every
 * selection. Mode 0 treats that pager as a DesktopPager and lets the main pager swipe only at its
 * first or last page; any other mode leaves edit mode when page 2 is selected.
 */
package app.launcher.actions;

import app.pager.PageChangeCallback;
import app.pager.PagerView;
import alvaria.scifi.nextronlauncher.Launcher;
import weather.data.LauncherUtils;

public final class PageChangeListener implements PageChangeCallback {
    public final PagerView pager;
    public final int mode;

    public PageChangeListener(PagerView pagerView, int i) {
        this.mode = i;
        this.pager = pagerView;
    }

    @Override
    public final void onScrollFinished() {
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.mode) {
            case 0:
                // With a one-page desktop both ends are page 0, so the main pager stays swipeable.
                if (i == ((DesktopPager) this.pager).pageController.getPageCount() - 1 || i == 0) {
                    Launcher.instance.mainPager.setPagingEnabled(true);
                } else {
                    Launcher.instance.mainPager.setPagingEnabled(false);
                }
                LauncherUtils.hideKeyboard();
                return;
            default:
                if (i == 2 && Launcher.instance.getLauncherBase().getInEditMode()) {
                    Launcher.instance.exitEditMode();
                }
                LauncherUtils.hideKeyboard();
                return;
        }
    }

    @Override
    public final void onPageScrolled(float f, int i) {
    }
}
