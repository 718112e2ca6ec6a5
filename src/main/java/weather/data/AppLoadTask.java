/*
 * Loads every launchable activity on a worker thread, then on the UI thread publishes the results
 * and, when a request is pending, removes icons whose apps are gone. onPreExecute creates a fresh
 * apps list. doInBackground fills the shared IconCache's installedComponents and iconMap and
 * collects the non-hidden items into apps, then sorts them. onPostExecute hands that list to the
 * Launcher, the cache and up to two listeners. If the cache holds a non-null iconPack, it then
 * prunes the desktop pages, the dock, and the selected, hidden and locked app tables against
 * installedComponents, saving each result.
 */
package weather.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import app.database.DatabaseHelper;
import app.desktop.FolderView;
import app.callback.ListCallback;
import app.icon.IconLoader;
import app.launcher.actions.AppIconView;
import app.launcher.actions.PageLayout;
import app.launcher.actions.PageLayoutParams;
import app.shape.CircleShape;
import app.ui.events.LauncherRef;
import app.util.AppComparator;
import flags.BitFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Background task that loads installed apps and icons asynchronously.
 * Runs in doInBackground to fetch app list, then onPostExecute to update UI.
 */
public final class AppLoadTask extends AsyncTask {

    /**
     * This cache is shared. doInBackground writes its installedComponents and iconMap from the worker
     * thread.
     */
    public final IconCache state;
    /**
     * Created in onPreExecute, filled and sorted in doInBackground, published unchanged in
     * onPostExecute, and set to null by onCancelled.
     */
    public ArrayList apps;
    /**
     * When true, a fallback activity icon goes through LauncherUtils.createThemedIcon and is
     * wrapped in a BitmapDrawable instead of being used as loaded.
     */
    public boolean iconsFromBitmap;

    /**
     * The cache is kept by reference: the task reads its Context and PackageManager and writes its
     * sets, map and items.
     */
    public AppLoadTask(IconCache cache) {
        state = cache;
    }

    /**
     * AsyncTask runs this on the UI thread before doInBackground, so apps exists before the worker
     * adds to it.
     */
    @Override
    public void onPreExecute() {
        Log.d("LAUNCHER_LOG", "onPreExecute of AsyncGetApps loading apps..");
        System.currentTimeMillis();
        apps = new ArrayList();
        if (AppPreferences.INSTANCE.getIconPackXmlName().equals("ios_appfilter"))
            iconsFromBitmap = true;
        else
            iconsFromBitmap = false;
        // Bitmap-converted icons are used regardless of the icon pack
        iconsFromBitmap = true;
        super.onPreExecute();
    }

    /**
     * The parameter shadows the apps field, which is why results are added through this.apps. The
     * return value is always null; results travel through this.apps and the shared cache.
     */
    @Override
    public Object doInBackground(Object[] apps) {
        System.currentTimeMillis();
        IconCache cache = state;
        HashSet installedComponents = cache.installedComponents;
        Context context = cache.context;
        // Clearing first makes the set describe only this scan, so a component uninstalled since
        // the last run drops out; onPostExecute relies on that to find stale icons.
        installedComponents.clear();

        // A null set is treated as nothing hidden.
        HashSet hiddenComponents = Launcher.database.getHiddenComponents();

        // MAIN plus LAUNCHER yields one ResolveInfo per launchable activity, so a package with two
        // launcher activities gives two items.
        Intent queryIntent = new Intent("android.intent.action.MAIN", null);
        queryIntent.addCategory("android.intent.category.LAUNCHER");
        PackageManager pm = cache.packageManager;
        List activities = pm.queryIntentActivities(queryIntent, 0);
        for (ResolveInfo info : (List<ResolveInfo>) activities) {
            try {
                ActivityInfo activityInfo = info.activityInfo;
                String localPackageName = activityInfo.packageName;
                String localClassName = activityInfo.name;
                String localApplicationName = activityInfo.loadLabel(pm).toString();
                // An empty label is replaced by a fixed string, so no item carries an empty name.
                if (localApplicationName.isEmpty())
                    localApplicationName = "zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss";

                LauncherItem item = new LauncherItem();
                item.name = localApplicationName;
                // The path is "package/class", for example "com.example/com.example.MainActivity".
                item.parseComponentPath(localPackageName + "/" + localClassName);
                item.itemType = 1;

                // An icon from IconLoader takes precedence; the activity's own icon is loaded only
                // when it returns null.
                Drawable icon = IconLoader.loadIcon(context, item);
                if (icon == null) {
                    if (iconsFromBitmap)
                        icon = new BitmapDrawable(context.getResources(), LauncherUtils.createThemedIcon(info.activityInfo.loadIcon(pm)));
                    else
                        icon = info.activityInfo.loadIcon(pm);
                }

                // Recorded before the hidden check, so hidden apps still count as installed and
                // get an icon, and their home-screen icons survive the cleanup in onPostExecute.
                cache.installedComponents.add(item.componentPath);
                cache.iconMap.put(item.componentPath, icon);
                if (hiddenComponents != null && hiddenComponents.contains(item.componentPath))
                    continue;
                this.apps.add(item);
            } catch (Exception e) {
                // The component is still installed even when its label or icon could not be loaded.
                try {
                    // Only the path is recorded here; no item is added to apps, so the app is
                    // missing from the list, but onPostExecute will not remove its home-screen
                    // icons.
                    LauncherItem present = new LauncherItem();
                    present.parseComponentPath(info.activityInfo.packageName + "/" + info.activityInfo.name);
                    cache.installedComponents.add(present.componentPath);
                } catch (Exception ignored) {
                }
            }
        }

        // Sorting happens on the worker thread, before the list is handed to the UI.
        Collections.sort(this.apps, new AppComparator(this, 3));

        return null;
    }

    /**
     * Runs on the UI thread. If the Launcher is destroyed nothing is published and iconPack stays
     * set, so a later run still performs the pending cleanup.
     */
    @Override
    public void onPostExecute(Object result) {
        if (Launcher.instance.isDestroyed())
            return;

        // The same list instance is stored here, as the Launcher's appItems (the search opens on
        // them) and handed to both listeners below. It is not copied.
        Launcher.instance.appItems = state.items = this.apps;

        // Both listeners are optional, and each receives the same list instance.
        ListCallback primary = state.listener;
        if (primary != null) {
            ListCallback primary2 = state.listener;
            primary2.onResultsUpdated(this.apps);
        }

        ListCallback secondary = state.secondaryIcons;
        if (secondary != null) {
            ListCallback secondary2 = state.secondaryIcons;
            secondary2.onResultsUpdated(this.apps);
        }

        // Cleanup runs only while iconPack is non-null; it is cleared at the end, so each pending
        // request is handled once.
        CircleShape iconPack = state.iconPack;
        if (iconPack != null) {
            FolderView folder = Launcher.instance.widgetLayer;
            // An edit in progress in the widget layer is closed before icons are removed from the
            // pages.
            if (folder.editing) {
                folder.animateClose();
            }
            ArrayList icons = new ArrayList();
            for (int screen = 0; screen < ((Launcher) ((LauncherRef) iconPack.ref).launcher).desktopPager.getPageViewList().size(); screen++) {
                PageLayout currentscreen = (PageLayout) ((Launcher) ((LauncherRef) iconPack.ref).launcher).desktopPager.getPageViewList().get(screen);
                int cnt = currentscreen.getChildCount();
                // The queue is cleared for each page, so removals apply only to views collected
                // from that page.
                icons.clear();
                for (int i = 0; i < cnt; i++) {
                    if (currentscreen.getChildAt(i) instanceof AppIconView) {
                        AppIconView child = (AppIconView) currentscreen.getChildAt(i);
                        LauncherItem a6 = child.getItem();
                        if (BitFlags.hasFlag(a6.itemType, 2)) {
                            // Single items (flag 2) are queued for removal when their component
                            // path is absent from installedComponents. After doInBackground, that set
                            // holds every launchable component found in the latest scan, hidden
                            // ones included.
                            if (WeatherManager.getInstance().iconCache.installedComponents.contains(a6.componentPath)) {

                            } else {
                                // A missing single app is only queued here; the page is changed
                                // after the scan so getChildAt indices stay valid while the loop
                                // runs.
                                icons.add(child);
                            }
                        } else if (BitFlags.hasFlag(a6.itemType, 3)) {
                            // Items with flag 3 carry children. At the first child no longer
                            // present, the child list is replaced by only the present children and
                            // the folder is queued. The break is needed because children has just been
                            // swapped out.
                            for (int j = 0; j < a6.children.size(); j++) {
                                // A folder whose children are all still installed is never queued
                                // and stays untouched.
                                ArrayList z = new ArrayList();
                                if (WeatherManager.getInstance().iconCache.installedComponents.contains(((LauncherItem) a6.children.get(j)).componentPath)) {

                                } else {
                                    for (LauncherItem currentfolderItem : (List<LauncherItem>) a6.children) {
                                        if (WeatherManager.getInstance().iconCache.installedComponents.contains(currentfolderItem.componentPath)) {
                                            z.add(currentfolderItem);
                                        }
                                    }
                                    a6.children = z;
                                    child.setItem(a6);
                                    icons.add(child);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Queued views are changed after the scan because removing a child during the
                // index loop would shift later children and skip some.
                for (AppIconView currentchild : (ArrayList<AppIconView>) icons) {
                    if (BitFlags.hasFlag(currentchild.getItem().itemType, 2)) {
                        currentscreen.markOccupied(false, (PageLayoutParams) currentchild.getLayoutParams());
                        currentscreen.removeView(currentchild);
                    } else if (BitFlags.hasFlag(currentchild.getItem().itemType, 3)) {
                        // Remaining children decide the outcome. For a folder of A, B and C with C
                        // uninstalled, A and B remain and the icon is reloaded. With B and C gone,
                        // A alone replaces the folder at its row and column. With all gone, the
                        // folder is removed.
                        if (currentchild.getItem().children.size() > 1) {
                            currentchild.loadIcon();
                        } else if (currentchild.getItem().children.size() == 1) {
                            LauncherItem tmpitem = (LauncherItem) currentchild.getItem().children.get(0);
                            // The replacement is built from the survivor's componentPath, name and
                            // title, and takes its position from the folder.
                            LauncherItem item1 = LauncherItem.create(tmpitem.componentPath, tmpitem.name, tmpitem.title);

                            item1.screen = PageType.Desktop;
                            item1.row = currentchild.getItem().row;
                            item1.column = currentchild.getItem().column;
                            // The folder's cells are freed and its view removed before
                            // placeOnPage, so the new item can take the same spot.
                            currentscreen.markOccupied(false, (PageLayoutParams) currentchild.getLayoutParams());
                            currentscreen.removeView(currentchild);
                            ((Launcher) ((LauncherRef) iconPack.ref).launcher).desktopPager.placeOnPage(screen, item1);
                        } else if (currentchild.getItem().children.size() == 0) {
                            // An empty folder is removed with its cells freed and nothing placed
                            // in its stead.
                            currentscreen.markOccupied(false, (PageLayoutParams) currentchild.getLayoutParams());
                            currentscreen.removeView(currentchild);
                        }
                    }
                }
            }

            // The dock pass applies the same rules as the desktop pass to the dock's children.
            icons.clear();
            for (int i = 0; i < ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.getChildCount(); i++) {
                if (((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.getChildAt(i) instanceof AppIconView) {
                    AppIconView child = (AppIconView) ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.getChildAt(i);
                    LauncherItem a6 = child.getItem();
                    if (BitFlags.hasFlag(a6.itemType, 2)) {
                        if (WeatherManager.getInstance().iconCache.installedComponents.contains(a6.componentPath)) {

                        } else {
                            icons.add(child);
                        }
                    } else if (BitFlags.hasFlag(a6.itemType, 3)) {
                        for (int j = 0; j < a6.children.size(); j++) {
                            // As on the desktop, the child list is replaced at the first missing
                            // child and the scan stops there.
                            ArrayList z = new ArrayList();
                            if (WeatherManager.getInstance().iconCache.installedComponents.contains(((LauncherItem) a6.children.get(j)).componentPath)) {

                            } else {
                                for (LauncherItem currentfolderItem : (List<LauncherItem>) a6.children) {
                                    if (WeatherManager.getInstance().iconCache.installedComponents.contains(currentfolderItem.componentPath)) {
                                        z.add(currentfolderItem);
                                    }
                                }
                                a6.children = z;
                                child.setItem(a6);
                                icons.add(child);
                                break;
                            }
                        }
                    }
                }
            }
            // Queued dock views are changed only after the scan, for the same index reason as on
            // the pages.
            for (AppIconView currentchild : (ArrayList<AppIconView>) icons) {
                if (BitFlags.hasFlag(currentchild.getItem().itemType, 2)) {
                    ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.markOccupied(false, (PageLayoutParams) currentchild.getLayoutParams());
                    ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.removeView(currentchild);
                } else if (BitFlags.hasFlag(currentchild.getItem().itemType, 3)) {
                    if (currentchild.getItem().children.size() > 1) {
                        currentchild.loadIcon();
                    } else if (currentchild.getItem().children.size() == 1) {
                        LauncherItem tmpitem = (LauncherItem) currentchild.getItem().children.get(0);
                        LauncherItem item1 = LauncherItem.create(tmpitem.componentPath, tmpitem.name, tmpitem.title);

                        // A one-child folder in the dock becomes a plain dock item, added through
                        // addItemToDock with index 0 instead of placeOnPage.
                        item1.screen = PageType.Dock;
                        item1.row = currentchild.getItem().row;
                        item1.column = currentchild.getItem().column;
                        ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.markOccupied(false, (PageLayoutParams) currentchild.getLayoutParams());
                        ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.removeView(currentchild);
                        ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.addItemToDock(0, item1);
                    } else if (currentchild.getItem().children.size() == 0) {
                        ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.markOccupied(false, (PageLayoutParams) currentchild.getLayoutParams());
                        ((Launcher) ((LauncherRef) iconPack.ref).launcher).dock.removeView(currentchild);
                    }
                }
            }
            // Saved after both passes, so the stored layout matches the views now on screen.
            LauncherUtils.saveHomeLayout(Launcher.instance.desktopPager, Launcher.instance.dock);

            DatabaseHelper database = Launcher.database;

            // Entries are dropped in place through the iterator, which is the allowed way to
            // remove while iterating, then the trimmed list is written back.
            ListIterator listIterator = Launcher.instance.selectedPackages.listIterator();
            while (listIterator.hasNext()) {
                if (WeatherManager.getInstance().iconCache.installedComponents.contains(((LauncherItem) listIterator.next()).componentPath)) {

                } else {
                    listIterator.remove();
                }
            }
            database.saveSelectedApps(Launcher.instance.selectedPackages);
            // A distinct query whose columns arrive as name, package and activity, in that order;
            // each row is rebuilt into an item with path "package/activity".
            String[] h = {"COL_HIDDEN_APP_NAME", "COL_HIDDEN_APPS_PACKG", "COL_HIDDEN_APPS_ACTIVITY"};
            Cursor c = database.db.query(true, "TAB_HIDDEN_APPS", h, null, null, null, null, null, null);
            ArrayList hiddenAppsList;
            // The cursor is closed on both branches; an empty table yields an empty list, which is
            // still saved.
            if (c.getCount() == 0) {
                c.close();
                hiddenAppsList = new ArrayList();
            } else {
                ArrayList tmp19 = new ArrayList();
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    String z = c.getString(0);
                    String x = c.getString(1);
                    String y = c.getString(2);
                    LauncherItem item = new LauncherItem();
                    item.name = z;
                    item.parseComponentPath(x + "/" + y);
                    tmp19.add(item);
                    c.moveToNext();
                }
                c.close();
                hiddenAppsList = tmp19;
            }
            // Hidden entries for apps removed since they were hidden are dropped before saving.
            listIterator = hiddenAppsList.listIterator();
            while (listIterator.hasNext()) {
                if (WeatherManager.getInstance().iconCache.installedComponents.contains(((LauncherItem) listIterator.next()).componentPath)) {

                } else {
                    listIterator.remove();
                }
            }
            database.saveHiddenApps(hiddenAppsList);
            String[] l = {"COL_LOCKED_APP_NAME", "COL_LOCKED_APPS_PACKG", "COL_LOCKED_APPS_ACTIVITY"};
            // The locked table is read exactly like the hidden one, with its own column names.
            c = database.db.query(true, "TAB_LOCKED_APPS", l, null, null, null, null, null, null);
            ArrayList lockedAppsList;
            if (c.getCount() == 0) {
                c.close();
                lockedAppsList = new ArrayList();
            } else {
                ArrayList tmp19 = new ArrayList();
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    String z = c.getString(0);
                    String x = c.getString(1);
                    String y = c.getString(2);
                    LauncherItem item = new LauncherItem();
                    item.name = z;
                    item.parseComponentPath(x + "/" + y);
                    tmp19.add(item);
                    c.moveToNext();
                }
                c.close();
                lockedAppsList = tmp19;
            }
            // Locked entries whose component is no longer installed are dropped before saving.
            listIterator = lockedAppsList.listIterator();
            while (listIterator.hasNext()) {
                if (WeatherManager.getInstance().iconCache.installedComponents.contains(((LauncherItem) listIterator.next()).componentPath)) {

                } else {
                    listIterator.remove();
                }
            }
            database.saveLockedApps(lockedAppsList);
            // Clearing iconPack ends the request; later loads skip this cleanup until something
            // sets it again.
            state.iconPack = null;
        }

        super.onPostExecute(result);
    }

    /**
     * AsyncTask calls this instead of onPostExecute. Dropping apps means a partial list is never
     * published, though installedComponents and iconMap may already be partly filled.
     */
    @Override
    public void onCancelled() {
        apps = null;

        super.onCancelled();
    }

}
