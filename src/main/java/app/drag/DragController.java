/*
 * Keeps the seven drop regions of the launcher, which install builds and registers on the launcher
 * base, and switches which of them accept drops. While the widget layer is editing,
 * toggleGroupMode hands drops to the group desktop target; when it is not, the ordinary targets
 * get them back. The static helpers undo drag previews by cancelling pending relayouts and page
 * switches and putting shifted views back. handleRelease then also returns the dragged item,
 * either by placing it on the desktop pager or by animating the launcher base to the previous item
 * point of the item's region.
 */
package app.drag;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;

import anim.DropAnimationListener;

import weather.data.LauncherItem;
import weather.data.PageType;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.LauncherBaseView;

import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.WidgetPage;

/**
 * Holds the drag handlers of the launcher's drop regions, switches them for
 * group mode and clears pending item shifts.
 */
public final class DragController {
    /**
     * Filled by install. desktopHost, dockItemsView and pageItemsView are LauncherDragOptions
     * modes 0, 1 and 2. desktopItemsView and widgetItemsView are WidgetDragOptions modes 0 and 1,
     * on the left and scroll gutters. groupItemsView and groupDragOptions are GroupDragOptions
     * modes 0 and 1, on the right gutter and the group desktop.
     */
    public LauncherDragOptions dockItemsView;
    public WidgetDragOptions widgetItemsView;
    public WidgetDragOptions desktopItemsView;
    public LauncherDragOptions pageItemsView;
    public LauncherDragOptions desktopHost;
    public GroupDragOptions groupDragOptions;
    public DragHandler widgetDragHandler;
    public DragHandler dockDragHandler;
    public GroupDragOptions groupItemsView;

    /**
     * Only the pager's current page is restored here, unlike clearPreviews, which walks every
     * page. item.screen must be non-null. A screen that is none of Group, Dock, Desktop or Widget
     * gets its previews cleared but no placement or animation.
     */
    public static void handleRelease(DragController dragController,
                                     LauncherItem item,
                                     DesktopPager desktopPager,
                                     DockView dock,
                                     WidgetPage widgetPage,
                                     Launcher launcher) {

        desktopPager.cancelRelayout();
        dock.cancelPageSwitch();
        if (desktopPager.getCurrentPageView().shiftedViews.size() > 0) {

            desktopPager.getCurrentPageView().restoreShiftedViews(-1, -1, 0, 0);
        }
        if (dock.shiftedViews.size() > 0) {

            dock.restoreShiftedViews(-1, -1, 0, 0);
        }
        if (widgetPage.shiftedViews.size() > 0) {

            widgetPage.restoreShiftedViews(-1, -1, 0, 0);
        }
        if (item.screen.equals(PageType.Group)) {

            // A grouped item goes straight to the pager with point (-1, -1) and no animation.
            desktopPager.placeAtPoint(new Point(-1, -1), item);
        } else {

            if (item.screen.equals(PageType.Dock)) {
                PointF pointF = dock.getPreviousItemPoint();
                // Each branch reads its region's previous item point and animates the launcher
                // base there. The listener is given the controller, the launcher, the region and a
                // per-region number: 4 for the dock, 5 for the desktop, 6 for the widget page.
                DropAnimationListener runnable = new DropAnimationListener(dragController, launcher, dock, 4);
                launcher.getLauncherBase()
                        .animateTo(pointF.x, pointF.y, runnable).start();

            } else if (item.screen.equals(PageType.Desktop)) {
                PointF pointF2 = desktopPager.getPreviousItemPoint();
                DropAnimationListener runnable2 = new DropAnimationListener(dragController, launcher, desktopPager, 5);
                launcher.getLauncherBase()
                        .animateTo(pointF2.x, pointF2.y, runnable2).start();

            } else if (item.screen.equals(PageType.Widget)) {

                PointF pointF3 = widgetPage.getPreviousItemPoint();
                DropAnimationListener runnable3 = new DropAnimationListener(dragController, launcher, widgetPage, 6);
                launcher.getLauncherBase()
                        .animateTo(pointF3.x, pointF3.y, runnable3).start();

            }
        }
    }

    /**
     * Clears previews without moving any item. Every page of the pager is restored, and the widget
     * page's relayout is cancelled as well. The gutter regions call this on enter, before posting
     * their delayed runnable.
     */
    public static void clearPreviews(DesktopPager desktopPager, DockView dock, WidgetPage widgetPage) {
        desktopPager.cancelRelayout();
        for (int i = 0; i < desktopPager.getPageViewList().size(); i++) {
            if (((PageLayout) desktopPager.getPageViewList().get(i)).shiftedViews.size() > 0) {
                ((PageLayout) desktopPager.getPageViewList().get(i)).restoreShiftedViews(-1, -1, 0, 0);
            }
        }
        dock.cancelPageSwitch();
        if (dock.shiftedViews.size() > 0) {

            dock.restoreShiftedViews(-1, -1, 0, 0);
        }
        widgetPage.cancelRelayout();
        if (widgetPage.shiftedViews.size() > 0) {

            widgetPage.restoreShiftedViews(-1, -1, 0, 0);
        }
    }


    /**
     * While the widget layer is editing, disables the six ordinary targets, enables the group
     * desktop target and returns false. Otherwise it does the reverse and returns true.
     * Launcher.instance must be set before the call.
     */
    public final boolean toggleGroupMode() {
        if (Launcher.instance.widgetLayer.editing) {
            Launcher.instance.getLauncherBase().setTargetEnabled(this.desktopHost, false);
            Launcher.instance.getLauncherBase().setTargetEnabled(this.pageItemsView, false);
            Launcher.instance.getLauncherBase().setTargetEnabled(this.desktopItemsView, false);
            Launcher.instance.getLauncherBase().setTargetEnabled(this.groupItemsView, false);
            Launcher.instance.getLauncherBase().setTargetEnabled(this.dockItemsView, false);
            Launcher.instance.getLauncherBase().setTargetEnabled(this.widgetItemsView, false);
            Launcher.instance.getLauncherBase().setTargetEnabled(this.groupDragOptions, true);

            return false;
        }
        Launcher.instance.getLauncherBase().setTargetEnabled(this.groupDragOptions, false);
        Launcher.instance.getLauncherBase().setTargetEnabled(this.desktopHost, true);
        Launcher.instance.getLauncherBase().setTargetEnabled(this.pageItemsView, true);
        Launcher.instance.getLauncherBase().setTargetEnabled(this.desktopItemsView, true);
        Launcher.instance.getLauncherBase().setTargetEnabled(this.groupItemsView, true);
        Launcher.instance.getLauncherBase().setTargetEnabled(this.dockItemsView, true);
        Launcher.instance.getLauncherBase().setTargetEnabled(this.widgetItemsView, true);
        return true;
    }

    /**
     * Builds the drop regions and registers them on the launcher base (the Launcher calls this
     * once its pager, dock, widget page, folder layer and gutters exist): the desktop pages, the
     * dock and the widget page, the left and scroll gutters, the right gutter and the open folder.
     * Each gutter gets its own Handler, since the regions clear their handler's queue on every
     * move or exit.
     */
    public static DragController install(Launcher launcher) {
        DragController controller = new DragController();
        // The three LauncherDragOptions share this Handler, so clearing its queue from any one of
        // them also drops callbacks posted by the other two.
        Handler handler = new Handler();
        controller.desktopHost = new LauncherDragOptions(controller, launcher, handler, 0);
        controller.dockItemsView = new LauncherDragOptions(controller, launcher, handler, 1);
        controller.pageItemsView = new LauncherDragOptions(controller, launcher, handler, 2);
        controller.desktopItemsView = new WidgetDragOptions(controller, launcher, new Handler(), 0);
        controller.widgetItemsView = new WidgetDragOptions(controller, launcher, new Handler(), 1);
        controller.groupItemsView = new GroupDragOptions(controller, launcher, new Handler(), 0);
        controller.groupDragOptions = new GroupDragOptions(controller, launcher, new Handler(), 1);
        LauncherBaseView base = launcher.getLauncherBase();
        base.addDragTarget(controller.desktopHost);
        base.addDragTarget(controller.dockItemsView);
        base.addDragTarget(controller.pageItemsView);
        base.addDragTarget(controller.desktopItemsView);
        base.addDragTarget(controller.widgetItemsView);
        base.addDragTarget(controller.groupItemsView);
        base.addDragTarget(controller.groupDragOptions);
        return controller;
    }
}
