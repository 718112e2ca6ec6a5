/*
 * Handles the result of an uninstall request. On RESULT_OK with a pending app that has a screen,
 * it removes that app's view and then sweeps every desktop page and the dock for icons with the
 * same component path, and finally saves the layout. Any other result only clears the pending app.
 * Each container is processed in two phases: its children are scanned and matches are collected,
 * and then the changes are applied. A folder that loses the app is rebuilt according to how many
 * children remain: more than one reloads its icon, exactly one turns it into a plain app icon in
 * the same cell, and none removes it.
 */
package app.launcher.actions;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.desktop.FolderView;
import alvaria.scifi.nextronlauncher.Launcher;
import flags.BitFlags;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.PageType;

public final class EditResultHandler implements ActivityResultCallback, PageIndicatorListener {
    /**
     * This is the launcher whose pending uninstall item, desktop pager, dock and folder layer the
     * handler edits.
     */
    public final Launcher launcher;

    public EditResultHandler(Launcher launcher) {
        this.launcher = launcher;
    }

    // Item type 2 is a single app icon, type 3 a folder holding child items.
    @Override
    public void onActivityResult(Object result) {
        // Removal runs only on RESULT_OK; a null pending app or a null screen skips everything,
        // including the save.
        if(((ActivityResult)result).getResultCode() == Activity.RESULT_OK) {
            if(launcher.pendingUninstallApp != null && launcher.pendingUninstallApp.screen != null) {
                // The pending item's own view is looked up by its row and column, on the current
                // desktop page only or in the dock, and handed to that container's remove method.
                if(launcher.pendingUninstallApp.screen.equals(PageType.Desktop)) {
                    View v = launcher.desktopPager.getCurrentPageView().getViewAt(launcher.pendingUninstallApp.row, launcher.pendingUninstallApp.column);
                    launcher.desktopPager.removeItemView(v, launcher.pendingUninstallApp);
                } else if(launcher.pendingUninstallApp.screen.equals(PageType.Dock)) {
                    View v = launcher.dock.getViewAt(launcher.pendingUninstallApp.row, launcher.pendingUninstallApp.column);
                    launcher.dock.removeViewWithAnimation(v, launcher.pendingUninstallApp);
                }
                // The sweeps below match on this component path, so every desktop or dock icon
                // with the same path is affected, not only the one that started the uninstall.
                String activityClass = launcher.pendingUninstallApp.componentPath;

                // If the folder layer is in edit mode, it is closed before the sweeps rewrite any
                // items.
                FolderView fv = Launcher.instance.widgetLayer;
                if(fv.editing)
                    fv.animateClose();

                // One list is reused for all pages and cleared at the start of each page's scan,
                // so each view is removed only from the page it was found on.
                List<AppIconView> pendingViewsToRemove = new ArrayList<>();
                for (int j = 0; j < launcher.desktopPager.getPageViewList().size(); j++) {
                    PageLayout column = (PageLayout) launcher.desktopPager.getPageViewList().get(j);
                    int count = column.getChildCount();
                    pendingViewsToRemove.clear();
                    for (int i = 0; i < count; i++) {
                        if (column.getChildAt(i) instanceof AppIconView) {
                            AppIconView icv = (AppIconView) column.getChildAt(i);
                            LauncherItem item = icv.getItem();
                            // A plain app icon is queued only when its path matches exactly.
                            if (BitFlags.hasFlag(item.itemType, 2)) {
                                if (activityClass.equals(item.componentPath)) {
                                    pendingViewsToRemove.add(icv);
                                }
                            }
                            else if (BitFlags.hasFlag(item.itemType, 3)) {
                                // A folder is rewritten as soon as any child matches: a new child
                                // list is built that skips every matching child, and the loop then
                                // breaks. For example, children A, X, B, X with X uninstalled
                                // become A, B.
                                for(int k = 0; k < item.children.size(); k++) {
                                    if (activityClass.equals(item.children.get(k).componentPath)) {
                                        List<LauncherItem> newChildren = new ArrayList<>();
                                        for (LauncherItem sub : item.children) {
                                            if (activityClass.equals(sub.componentPath)) {
                                                continue;
                                            }
                                            newChildren.add(sub);
                                        }
                                        // The item is mutated in place and set back on the view,
                                        // so the queued folder view carries the trimmed child
                                        // list.
                                        item.children = newChildren;
                                        icv.setItem(item);
                                        pendingViewsToRemove.add(icv);
                                        break;
                                    }
                                }

                            }

                        }
                    }
                    // The changes are applied only after the scan because removing views during it
                    // would shift the indices that the cached child count walks over.
                    for (AppIconView icv : pendingViewsToRemove) {
                        if (BitFlags.hasFlag(icv.getItem().itemType, 2)) {
                            // The grid cells are marked free before the view is removed, so later
                            // placements can use them.
                            column.markOccupied(false, (PageLayoutParams) icv.getLayoutParams());
                            column.removeView(icv);
                        }
                        else if (BitFlags.hasFlag(icv.getItem().itemType, 3)) {
                            // When two or more children remain, the folder stays and only its icon
                            // is reloaded.
                            if (icv.getItem().children.size() > 1) {
                                icv.loadIcon();
                            } else if (icv.getItem().children.size() == 1) {
                                // When exactly one child remains, a new plain item is created for
                                // it, given the folder's row and column, and passed to placeOnPage
                                // for the same page index j after the folder is removed. For
                                // example, a folder at row 2, column 1 holding A and X becomes an
                                // A item with row 2, column 1.
                                LauncherItem li = icv.getItem().children.get(0);
                                LauncherItem item = LauncherItem.create(li.componentPath, li.name, li.title);
                                item.screen = PageType.Desktop;
                                item.row = icv.getItem().row;
                                item.column = icv.getItem().column;
                                column.markOccupied(false, (PageLayoutParams) icv.getLayoutParams());
                                column.removeView(icv);
                                launcher.desktopPager.placeOnPage(j, item);
                            }
                            else if (icv.getItem().children.size() == 0){
                                column.markOccupied(false, (PageLayoutParams) icv.getLayoutParams());
                                column.removeView(icv);
                            }
                        }
                    }
                }

                // The dock goes through the same scan-then-apply pass as each desktop page.
                List<AppIconView> pendingDockViewsToRemove = new ArrayList<>();
                pendingDockViewsToRemove.clear();
                for (int i = 0; i < launcher.dock.getChildCount(); i++) {
                    if (launcher.dock.getChildAt(i) instanceof AppIconView) {
                        AppIconView icv = (AppIconView) launcher.dock.getChildAt(i);
                        LauncherItem item = icv.getItem();
                        if (BitFlags.hasFlag(item.itemType, 2)) {
                            if (activityClass.equals(item.componentPath)) {
                                pendingDockViewsToRemove.add(icv);
                            }
                        }
                        else if (BitFlags.hasFlag(item.itemType, 3)) {
                            for(int k = 0; k < item.children.size(); k++) {
                                if (activityClass.equals(item.children.get(k).componentPath)) {
                                    List<LauncherItem> newChildren = new ArrayList<>();
                                    for (LauncherItem sub : item.children) {
                                        if (activityClass.equals(sub.componentPath)) {
                                            continue;
                                        }
                                        newChildren.add(sub);
                                    }
                                    item.children = newChildren;
                                    icv.setItem(item);
                                    pendingDockViewsToRemove.add(icv);
                                    break;
                                }
                            }

                        }

                    }
                }
                for (AppIconView icv : pendingDockViewsToRemove) {
                    if (BitFlags.hasFlag(icv.getItem().itemType, 2)) {
                        launcher.dock.markOccupied(false, (PageLayoutParams) icv.getLayoutParams());
                        launcher.dock.removeView(icv);
                    }
                    else if (BitFlags.hasFlag(icv.getItem().itemType, 3)) {
                        if (icv.getItem().children.size() > 1) {
                            icv.loadIcon();
                        } else if (icv.getItem().children.size() == 1) {
                            // In the dock, a one-child folder is replaced through addItemToDock
                            // with 0 as the first argument, after the folder's row and column are
                            // copied onto the new item.
                            LauncherItem li = icv.getItem().children.get(0);
                            LauncherItem item = LauncherItem.create(li.componentPath, li.name, li.title);
                            item.screen = PageType.Dock;
                            item.row = icv.getItem().row;
                            item.column = icv.getItem().column;
                            launcher.dock.markOccupied(false, (PageLayoutParams) icv.getLayoutParams());
                            launcher.dock.removeView(icv);
                            launcher.dock.addItemToDock(0, item);

                        }  else if (icv.getItem().children.size() == 0){
                            launcher.dock.markOccupied(false, (PageLayoutParams) icv.getLayoutParams());
                            launcher.dock.removeView(icv);
                        }
                    }
                }

                // The layout is saved once, after both the desktop and dock passes, and only on
                // the success path.
                LauncherUtils.saveHomeLayout(Launcher.instance.desktopPager, Launcher.instance.dock);
            }


        } else {
            // Any non-OK result, such as a cancelled uninstall, just drops the pending app and
            // leaves every view untouched.
            launcher.pendingUninstallApp = null;
        }

    }
}
