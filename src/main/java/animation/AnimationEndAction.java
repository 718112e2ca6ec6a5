package animation;

import android.view.View;

import alvaria.scifi.nextronlauncher.Launcher;
import app.launcher.actions.DesktopPager;
import app.launcher.actions.DockView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.PageLayoutParams;
import app.launcher.actions.WidgetPage;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;

/**
 * Runs when a removed item's view has shrunk to nothing: frees its cells, takes the view off its
 * page and deletes the item. code 13: a desktop page of a DesktopPager; 14: the DockView;
 * 15: the WidgetPage (its row is deleted from the widget table); 16: a page of the open folder.
 * The layout is saved after.
 */
public final class AnimationEndAction implements Runnable {
    public final Object owner;
    public final View view;
    public final LauncherItem item;
    public final int code;

    public AnimationEndAction(Object owner, View view, LauncherItem item, int code) {
        this.owner = owner;
        this.view = view;
        this.item = item;
        this.code = code;
    }

    @Override
    public final void run() {
        if (view.getParent() == null) {
            return;
        }
        PageLayoutParams layoutParams = (PageLayoutParams) view.getLayoutParams();
        switch (code) {
            case 13: {
                DesktopPager desktopPager = (DesktopPager) owner;
                PageLayout page = (PageLayout) view.getParent();
                page.markOccupied(false, layoutParams);
                page.removeView(view);
                Launcher.database.deleteItem(item, true);
                break;
            }
            case 16: {
                // A child of the open folder (app.desktop.DesktopPager): off its folder page.
                PageLayout page = (PageLayout) view.getParent();
                page.markOccupied(false, layoutParams);
                page.removeView(view);
                Launcher.database.deleteItem(item, true);
                break;
            }
            case 14: {
                DockView dock = (DockView) owner;
                if (!dock.equals(view.getParent())) {
                    return;
                }
                dock.markOccupied(false, layoutParams);
                dock.removeView(view);
                Launcher.database.deleteItem(item, true);
                break;
            }
            default: {
                WidgetPage widgetPage = (WidgetPage) owner;
                if (!widgetPage.equals(view.getParent())) {
                    return;
                }
                widgetPage.markOccupied(false, layoutParams);
                widgetPage.removeView(view);
                String[] whereArgs = {String.valueOf(item.id)};
                Launcher.database.db.delete("widget", "id = ?", whereArgs);
                break;
            }
        }
        LauncherUtils.saveHomeLayout(Launcher.instance.desktopPager, Launcher.instance.dock);
    }
}
