package app.launcher.actions;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import weather.data.IconCache;
import weather.data.LauncherItem;
import weather.data.LauncherUtils;
import weather.data.WeatherManager;

/**
 * Loads the icons of an AppIconView off the main thread: mode 0 the icons of a folder's
 * children, mode 1 the app's own icon. Icons found in the icon cache are reused; loaded ones are
 * put in the cache when cache is true. The view takes them on the main thread and redraws.
 */
public final class IconLoader implements Runnable {
    public final AppIconView view;
    public final int mode;
    public final boolean cache;

    public IconLoader(AppIconView view, int mode, boolean cache) {
        this.view = view;
        this.mode = mode;
        this.cache = cache;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            final List<Drawable> icons = new ArrayList<>();
            for (LauncherItem child : (List<LauncherItem>) view.item.children) {
                icons.add(load(child));
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.childIcons.clear();
                    view.childIcons.addAll(icons);
                    view.invalidate();
                }
            });
        } else {
            final Drawable icon = load(view.item);
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.iconDrawable = icon;
                    view.invalidate();
                }
            });
        }
    }

    private Drawable load(LauncherItem item) {
        IconCache iconCache = WeatherManager.getInstance().iconCache;
        Drawable icon = iconCache.getIcon(item.componentPath);
        if (icon == null) {
            icon = LauncherUtils.getAppIcon(view.context, item, false);
            if (cache && icon != null && item.componentPath != null) {
                synchronized (iconCache.iconMap) {
                    iconCache.iconMap.put(item.componentPath, icon);
                }
            }
        }
        return icon;
    }
}
