package launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import alvaria.scifi.nextronlauncher.Launcher;
import app.util.AppComparator;
import weather.data.LauncherItem;

/**
 * A default layout: the settings a theme applies and the SQL that fills the home and widget
 * tables with it.
 */
public abstract class LayoutSource {
    /** The layouts read up to this many apps. */
    public static final int APP_COUNT = 32;

    public abstract int getColumnCount();

    public abstract int getGridColumnCount();

    public abstract int getIconCount();

    public abstract float getScale();

    public abstract String getBackgroundColor();

    public abstract String getHomeInsertSql();

    public abstract String getWidgetInsertSql();

    public abstract int getWidgetColumnCount();

    public abstract float getWidgetScale();

    public abstract int getWidgetYOffset();

    /**
     * The installed launchable apps, sorted by name, as home shortcuts (itemType 2). The layouts
     * place up to APP_COUNT of them; with fewer apps installed the list is filled up with settings
     * tiles (itemType 7).
     */
    public static ArrayList<LauncherItem> getAppItems() {
        ArrayList<LauncherItem> items = new ArrayList<>();
        PackageManager pm = Launcher.instance.getPackageManager();
        Intent queryIntent = new Intent(Intent.ACTION_MAIN, null);
        queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(queryIntent, 0);
        for (ResolveInfo info : activities) {
            String componentPath = info.activityInfo.packageName + "/" + info.activityInfo.name;
            if (Launcher.instance.hiddenApps != null && Launcher.instance.hiddenApps.contains(componentPath)) {
                continue;
            }
            items.add(LauncherItem.create(componentPath, info.activityInfo.loadLabel(pm).toString(), ""));
        }
        Collections.sort(items, new AppComparator());
        while (items.size() < APP_COUNT) {
            LauncherItem settingsItem = new LauncherItem();
            settingsItem.itemType = 7;
            settingsItem.name = "Launcher Settings";
            settingsItem.parseComponentPath(Launcher.instance.getPackageName() + "/settings");
            items.add(settingsItem);
        }
        return items;
    }
}
