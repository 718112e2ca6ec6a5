package app.util;

import java.util.Comparator;

import weather.data.LauncherItem;

/**
 * Orders drawer items by name, ignoring case. The owner and kind of the task that sorts are kept
 * but do not change the order.
 */
public final class AppComparator implements Comparator<Object> {
    public final Object owner;
    public final int kind;

    public AppComparator() {
        this(null, 0);
    }

    public AppComparator(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((LauncherItem) a).name.compareToIgnoreCase(((LauncherItem) b).name);
    }
}
