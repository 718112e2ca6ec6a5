package tasks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.grid2.TileListAdapter;
import app.settings.SettingsPage;

import applock.LockedAppsAdapter;
import hiddenapps.TileSettings;

import weather.data.LauncherHelper;
import weather.data.LauncherItem;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Loads the installed apps off the UI thread for two pages: the locked apps page (SettingsPage
 * mode 2; each app marked pinned when it is locked) and the hidden apps page (kind 1; each app
 * marked hidden when it is hidden). The loading overlay of the hidden apps page shows meanwhile.
 */
public final class WallpaperApplyTask extends AsyncTask<Void, Void, ArrayList<LauncherItem>> {
    public final Object page;
    public final int kind;

    /** The locked apps loader. */
    public WallpaperApplyTask(SettingsPage page) {
        this.page = page;
        this.kind = 0;
    }

    /** The hidden apps loader (kind 1). */
    public WallpaperApplyTask(TileSettings page, int kind) {
        this.page = page;
        this.kind = kind;
        if (page.loadingView != null) {
            page.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<LauncherItem> doInBackground(Void... params) {
        Launcher launcher = Launcher.instance;
        HashSet marked = kind == 0 ? launcher.hiddenApps : Launcher.database.getHiddenComponents();
        PackageManager pm = launcher.getPackageManager();
        Intent queryIntent = new Intent(Intent.ACTION_MAIN, null);
        queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(queryIntent, 0);
        ArrayList<LauncherItem> apps = new ArrayList<>();
        for (ResolveInfo info : activities) {
            // The launcher itself is not offered.
            if (info.activityInfo.packageName.equals(launcher.getPackageName())) {
                continue;
            }
            LauncherItem item = new LauncherItem();
            item.name = info.activityInfo.loadLabel(pm).toString();
            item.parseComponentPath(info.activityInfo.packageName + "/" + info.activityInfo.name);
            item.itemType = 1;
            boolean isMarked = marked != null && marked.contains(item.componentPath);
            if (kind == 0) {
                item.pinned = isMarked;
            } else {
                item.hidden = isMarked;
            }
            apps.add(item);
        }
        Collections.sort(apps, (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
        return apps;
    }

    @Override
    protected void onPostExecute(ArrayList<LauncherItem> apps) {
        if (kind == 0) {
            SettingsPage lockedPage = (SettingsPage) page;
            lockedPage.extra = apps;
            ((RecyclerView) lockedPage.content).setAdapter(new LockedAppsAdapter(lockedPage.launcher, apps,
                    lockedPage.width, lockedPage.textColor));
            // Leaving the page now saves the list.
            LauncherHelper.storageReady = true;
            return;
        }
        TileSettings hiddenPage = (TileSettings) page;
        hiddenPage.appList = apps;
        ArrayList<LauncherItem> hidden = new ArrayList<>();
        for (LauncherItem item : apps) {
            if (item.hidden) {
                hidden.add(item);
            }
        }
        if (hiddenPage.appChooserList.getLayoutManager() == null) {
            hiddenPage.appChooserList.setLayoutManager(new GridLayoutManager(hiddenPage.context, 4));
        }
        hiddenPage.appChooserList.setAdapter(new TileListAdapter(hidden, hiddenPage.width / 4, hiddenPage, hiddenPage.textColor));
        hiddenPage.loadingView.setVisibility(View.INVISIBLE);
        // The chooser list is shown only when no app list is open.
        if (hiddenPage.hiddenList == null || hiddenPage.hiddenList.getVisibility() != View.VISIBLE) {
            hiddenPage.emptyText.setVisibility(hidden.isEmpty() ? View.VISIBLE : View.GONE);
            hiddenPage.appChooserList.setVisibility(hidden.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
