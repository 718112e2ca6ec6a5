/*
 * Holds icon drawables keyed by string id and restarts background loading through one AppLoadTask
 * reference. load and refresh delegate to reload, and reloadIfIdle repeats the same branches as
 * reload.
 */
package weather.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.callback.ListCallback;
import app.shape.CircleShape;

public final class IconCache {
    public static IconCache sharedInstance;

    public final Context context;

    /**
     * iconCache and entries point at this same map, so a write through any of the three names is
     * seen by all.
     */
    public final HashMap iconMap = new HashMap<>();
    /** iconMap under the names the icon pack pages use. */
    public final HashMap iconCache = iconMap;
    public final HashMap entries = iconMap;

    public final PackageManager packageManager;

    public AsyncTask loadTask;
    public List items = new ArrayList();
    public final HashSet installedComponents = new HashSet();
    public CircleShape iconPack;
    public ListCallback listener;
    public ListCallback secondaryIcons;

    public IconCache(Context ctx) {
        this.context = ctx;
        this.packageManager = ctx.getPackageManager();
    }

    public final void reload() {
        // A finished or never-started task is replaced by a fresh one, and a running task is
        // cancelled without interrupting its thread and then replaced. A PENDING task is left
        // alone, so that call starts nothing.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new AppLoadTask(this).execute();
        } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(false);
            loadTask = new AppLoadTask(this).execute();
        }
    }

    public final Drawable getIcon(String id) {
        // Returns null for an id not in the map.
        return (Drawable) iconMap.get(id);
    }

    public final void reloadIfIdle() {
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new AppLoadTask(this).execute();
        } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(false);
            loadTask = new AppLoadTask(this).execute();
        }
    }

    /** reload() under the names the icon pack pages use. */
    public final void load() {
        reload();
    }

    public final void refresh() {
        reload();
    }
}
