/*
 * Mutable record for one launcher item: grid position and span, owning container, component names
 * and child items. Identity rests only on the random UUID given at construction.
 */
package weather.data;

import java.util.List;
import java.util.UUID;

public final class LauncherItem {
    public int column = 0;

    public String componentPath;

    public int itemType;

    public int row = 0;

    public int page;

    public int spanHeight = 1;

    public int spanWidth = 1;

    public String packageName;

    public PageType screen;

    public String id = UUID.randomUUID().toString();

    public String name = "";

    public String className;

    public boolean hidden;

    public List<LauncherItem> children;


    public int x;

    public int y;

    public int spanCount;

    public String title;

    public boolean pinned;

    public static LauncherItem create(String componentId, String name, String title) {
        LauncherItem item = new LauncherItem();
        // Items from this factory are of type 2 with a 1×1 span.
        item.itemType = 2;
        item.name = name;
        item.spanWidth = 1;
        item.spanHeight = 1;
        item.parseComponentPath(componentId);
        item.title = title;
        return item;
    }


    /** Stores the "package/class" path and splits it into its parts. */
    public final void parseComponentPath(String componentId) {
        this.componentPath = componentId;
        if (componentId != null) {
            // For "a.b/.Main", packageName becomes "a.b" and className becomes ".Main". Parts past
            // the second are ignored, and with no slash className keeps its earlier value.
            String[] parts = componentId.split("/");
            if (parts.length > 0) {
                packageName = parts[0];
            }

            if (parts.length > 1) {
                className = parts[1];
            }
        }

    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (other instanceof LauncherItem) {
            LauncherItem item = (LauncherItem) other;
            // Two items with the same component but different ids are unequal; hashCode uses the
            // same id, which keeps hash-based sets consistent with equals.
            if (id.equals(item.id)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return id.hashCode();
    }

}
