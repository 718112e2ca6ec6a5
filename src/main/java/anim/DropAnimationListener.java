package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import alvaria.scifi.nextronlauncher.Launcher;
import app.drag.DragController;
import app.launcher.actions.CellItemView;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.WidgetPage;
import weather.data.LauncherUtils;
import weather.data.PageType;

/**
 * Ends the flight of the drag image to its place. From PageLayout.animateDropIn (mode 0): the
 * dropped view joins the page, the page is saved (folder contents for a folder page, else the
 * home layout) and the edit marks are redrawn. From DragController after a drop nobody took
 * (modes 4 dock, 5 desktop, 6 widget page): the container finishes its pending drop.
 */
public final class DropAnimationListener extends AnimatorListenerAdapter {
    public final Object owner;
    public final Object view;
    public final Object target;
    public final int mode;

    public DropAnimationListener(PageLayout page, CellItemView view, PageType pageType) {
        this.owner = page;
        this.view = view;
        this.target = pageType;
        this.mode = 0;
    }

    public DropAnimationListener(DragController controller, Launcher launcher, Object container, int mode) {
        this.owner = controller;
        this.view = launcher;
        this.target = container;
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Launcher.instance.getLauncherBase().setPlaceViewAnimationRunning(false);
        switch (mode) {
            case 0: {
                PageLayout page = (PageLayout) owner;
                page.addView((CellItemView) view);
                if (PageType.Group.equals(target)) {
                    LauncherUtils.saveFolderItems(Launcher.instance.widgetLayer.getDesktop());
                } else {
                    LauncherUtils.saveHomeLayout(Launcher.instance.desktopPager, Launcher.instance.dock);
                }
                page.updateEditIcons(null);
                return;
            }
            case 4:
                ((DockView) target).commitPendingDrop();
                return;
            case 5:
                ((DesktopPager) target).revertLastItem();
                return;
            default:
                ((WidgetPage) target).commitPendingView();
        }
    }
}
