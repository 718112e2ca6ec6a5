package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import alvaria.scifi.nextronlauncher.Launcher;
import paths.PathUtils;
import weather.data.LauncherItem;
import weather.data.PageType;

/**
 * The launcher's SQLite database. Tables home (desktop, dock and folder children) and widget hold
 * one row per placed item: id, type label, label, x (row), y (column), data (component path,
 * "id#id#" of a folder's children, or "w#h#code" of a widget), page_index, location (PageType
 * name), state and bg_color (the item's title). TAB_RECENT_APPS, TAB_HIDDEN_APPS and
 * TAB_LOCKED_APPS hold apps by name, package and activity.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "launcher.db";
    public static final int DATABASE_VERSION = 1;

    public final SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS home (id TEXT, type TEXT, label TEXT, x INTEGER, y INTEGER, data TEXT, page_index INTEGER, location TEXT, state TEXT, bg_color TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS widget (id TEXT, type TEXT, label TEXT, x INTEGER, y INTEGER, data TEXT, page_index INTEGER, location TEXT, state TEXT, bg_color TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS TAB_RECENT_APPS (COL_RECENT_APP_NAME TEXT, COL_RECENT_APPS_PACKG TEXT, COL_RECENT_APPS_ACTIVITY TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS TAB_HIDDEN_APPS (COL_HIDDEN_APP_NAME TEXT, COL_HIDDEN_APPS_PACKG TEXT, COL_HIDDEN_APPS_ACTIVITY TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS TAB_LOCKED_APPS (COL_LOCKED_APP_NAME TEXT, COL_LOCKED_APPS_PACKG TEXT, COL_LOCKED_APPS_ACTIVITY TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
    }

    /* ---------- app lists (recent, hidden, locked) ---------- */

    private HashSet<String> readComponents(String table, String prefix) {
        HashSet<String> components = new HashSet<>();
        Cursor c = db.query(true, table, new String[]{prefix + "S_PACKG", prefix + "S_ACTIVITY"}, null, null, null, null, null, null);
        while (c.moveToNext()) {
            components.add(c.getString(0) + "/" + c.getString(1));
        }
        c.close();
        return components;
    }

    private ArrayList<LauncherItem> readApps(String table, String prefix) {
        ArrayList<LauncherItem> apps = new ArrayList<>();
        Cursor c = db.query(table, new String[]{prefix + "_NAME", prefix + "S_PACKG", prefix + "S_ACTIVITY"}, null, null, null, null, "rowid DESC");
        while (c.moveToNext()) {
            LauncherItem item = new LauncherItem();
            item.itemType = 1;
            item.name = c.getString(0);
            item.parseComponentPath(c.getString(1) + "/" + c.getString(2));
            apps.add(item);
        }
        c.close();
        return apps;
    }

    private void insertApps(String table, String prefix, List apps) {
        for (Object o : apps) {
            LauncherItem item = (LauncherItem) o;
            ContentValues values = new ContentValues();
            values.put(prefix + "_NAME", item.name);
            values.put(prefix + "S_PACKG", item.packageName);
            values.put(prefix + "S_ACTIVITY", item.className);
            db.insert(table, null, values);
        }
    }

    private void replaceApps(String table, String prefix, List apps) {
        db.delete(table, null, null);
        insertApps(table, prefix, apps);
    }

    /** "package/activity" of every hidden app. */
    public HashSet<String> getHiddenComponents() {
        return readComponents("TAB_HIDDEN_APPS", "COL_HIDDEN_APP");
    }

    /** "package/activity" of every locked app. */
    public HashSet<String> getLockedComponents() {
        return readComponents("TAB_LOCKED_APPS", "COL_LOCKED_APP");
    }

    public HashSet<String> getLockedApps() {
        return getLockedComponents();
    }

    /** The recently launched apps, newest first. */
    public ArrayList<LauncherItem> getRecentApps() {
        return readApps("TAB_RECENT_APPS", "COL_RECENT_APP");
    }

    public void saveSelectedApps(List apps) {
        replaceApps("TAB_RECENT_APPS", "COL_RECENT_APP", reversed(apps));
    }

    public void saveHiddenApps(List apps) {
        replaceApps("TAB_HIDDEN_APPS", "COL_HIDDEN_APP", apps);
    }

    public void saveLockedApps(List apps) {
        replaceApps("TAB_LOCKED_APPS", "COL_LOCKED_APP", apps);
    }

    public void insertLockedApps(List apps) {
        insertApps("TAB_LOCKED_APPS", "COL_LOCKED_APP", apps);
    }

    /** Records a launched app as the newest recent app (an earlier entry of it is dropped). */
    public void insertApp(LauncherItem item) {
        // An app opened by package only (the calendar opener) has no activity; it is stored as
        // the text "null", which the launch falls back from to the package's launch intent.
        String activity = String.valueOf(item.className);
        db.delete("TAB_RECENT_APPS", "COL_RECENT_APPS_PACKG = ? AND COL_RECENT_APPS_ACTIVITY = ?",
                new String[]{String.valueOf(item.packageName), activity});
        ContentValues values = new ContentValues();
        values.put("COL_RECENT_APP_NAME", item.name);
        values.put("COL_RECENT_APPS_PACKG", item.packageName);
        values.put("COL_RECENT_APPS_ACTIVITY", activity);
        db.insert("TAB_RECENT_APPS", null, values);
        Launcher.instance.selectedPackages.remove(findSame(Launcher.instance.selectedPackages, item));
        Launcher.instance.selectedPackages.add(0, item);
    }

    /** Seeds the recent apps with the first row of the loaded app list (the drawer shows 4 a row). */
    public void saveItems(List apps) {
        saveSelectedApps(new ArrayList(apps.subList(0, Math.min(4, apps.size()))));
    }

    /** Reads the recent apps back into the Launcher. */
    public void commit() {
        Launcher.instance.selectedPackages.clear();
        Launcher.instance.selectedPackages.addAll(getRecentApps());
    }

    private static LauncherItem findSame(List<LauncherItem> items, LauncherItem item) {
        for (LauncherItem other : items) {
            if (other.componentPath != null && other.componentPath.equals(item.componentPath)) {
                return other;
            }
        }
        return null;
    }

    private static List reversed(List apps) {
        ArrayList copy = new ArrayList(apps);
        java.util.Collections.reverse(copy);
        return copy;
    }

    /* ---------- placed items (home and widget tables) ---------- */

    private static String tableOf(LauncherItem item) {
        return item.screen == PageType.Widget ? "widget" : "home";
    }

    /** The data column of an item: see the class comment. */
    public static String dataOf(LauncherItem item) {
        switch (item.itemType) {
            case 3: {
                StringBuilder ids = new StringBuilder();
                if (item.children != null) {
                    for (Object child : item.children) {
                        if (child != null) {
                            ids.append(((LauncherItem) child).id).append("#");
                        }
                    }
                }
                return ids.toString();
            }
            case 4:
                return "";
            case 5:
                return item.y + "#" + item.spanWidth + "#" + item.spanHeight;
            case 6:
                return item.spanWidth + "#" + item.spanHeight + "#" + item.spanCount;
            default:
                return item.componentPath;
        }
    }

    private ContentValues valuesOf(LauncherItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("type", typeLabelOf(item.itemType));
        values.put("label", item.name);
        values.put("x", item.row);
        values.put("y", item.column);
        values.put("data", dataOf(item));
        values.put("page_index", item.page);
        values.put("location", String.valueOf(item.screen));
        values.put("state", PathUtils.stateLabel(2));
        values.put("bg_color", item.title);
        return values;
    }

    private static String typeLabelOf(int itemType) {
        // The stored labels are those of app shortcuts (2), folders (3), widgets (6) and settings
        // tiles (7); a drawer app (1) placed on a page is stored as a shortcut.
        return PathUtils.typeLabel(itemType == 3 || itemType == 6 || itemType == 7 ? itemType : 2);
    }

    private static int itemTypeOf(String label) {
        if (PathUtils.typeLabel(3).equals(label)) {
            return 3;
        } else if (PathUtils.typeLabel(6).equals(label)) {
            return 6;
        } else if (PathUtils.typeLabel(7).equals(label)) {
            return 7;
        }
        return 2;
    }

    /** Writes the item's row (replacing an earlier row of the same id). */
    public void updateItem(LauncherItem item) {
        updateItem(item, false);
    }

    /** Writes the item's row; with withChildren also the rows of a folder's children. */
    public void updateItem(LauncherItem item, boolean withChildren) {
        String table = tableOf(item);
        db.delete(table, "id = ?", new String[]{item.id});
        db.insert(table, null, valuesOf(item));
        if (withChildren && item.children != null) {
            for (Object child : item.children) {
                if (child != null) {
                    LauncherItem childItem = (LauncherItem) child;
                    childItem.page = item.page;
                    childItem.screen = PageType.Group;
                    updateItem(childItem, false);
                }
            }
        }
    }

    /** Places the item on a page of a container and writes its row. */
    public void setItemLocation(LauncherItem item, int page, PageType screen) {
        item.page = page;
        item.screen = screen;
        updateItem(item, false);
    }

    public void insertItem(LauncherItem item, int page, PageType screen) {
        setItemLocation(item, page, screen);
    }

    /** Deletes the item's row; with withChildren also the rows of a folder's children. */
    public void deleteItem(LauncherItem item, boolean withChildren) {
        db.delete(tableOf(item), "id = ?", new String[]{item.id});
        if (withChildren && item.children != null) {
            for (Object child : item.children) {
                if (child != null) {
                    db.delete("home", "id = ?", new String[]{((LauncherItem) child).id});
                }
            }
        }
    }

    private static LauncherItem itemOf(Cursor c) {
        LauncherItem item = new LauncherItem();
        item.id = c.getString(0);
        item.itemType = itemTypeOf(c.getString(1));
        item.name = c.getString(2) == null ? "" : c.getString(2);
        item.row = c.getInt(3);
        item.column = c.getInt(4);
        String data = c.getString(5);
        item.page = c.getInt(6);
        try {
            item.screen = PageType.valueOf(c.getString(7));
        } catch (Exception e) {
            item.screen = PageType.Desktop;
        }
        item.title = c.getString(9);
        if (item.itemType == 6) {
            // "w#h#code": the span and the widget code.
            String[] parts = data.split("#");
            item.spanWidth = Integer.parseInt(parts[0]);
            item.spanHeight = Integer.parseInt(parts[1]);
            item.spanCount = Integer.parseInt(parts[2]);
        } else if (item.itemType == 3) {
            item.children = new ArrayList();
            item.componentPath = data;
        } else {
            item.parseComponentPath(data);
        }
        return item;
    }

    private ArrayList<LauncherItem> readItems(String table, String where, String[] args) {
        ArrayList<LauncherItem> items = new ArrayList<>();
        Cursor c = db.query(table, new String[]{"id", "type", "label", "x", "y", "data", "page_index", "location", "state", "bg_color"},
                where, args, null, null, "rowid");
        while (c.moveToNext()) {
            items.add(itemOf(c));
        }
        c.close();
        return items;
    }

    /** Desktop and dock items of one location, folders filled with their children. */
    private ArrayList<LauncherItem> readHome(PageType screen) {
        ArrayList<LauncherItem> items = readItems("home", "location = ?", new String[]{screen.name()});
        HashMap<String, LauncherItem> children = new HashMap<>();
        for (LauncherItem child : readItems("home", "location = ?", new String[]{PageType.Group.name()})) {
            children.put(child.id, child);
        }
        for (LauncherItem item : items) {
            if (item.itemType == 3) {
                for (String id : item.componentPath.split("#")) {
                    LauncherItem child = children.get(id);
                    if (child != null) {
                        item.children.add(child);
                    }
                }
                item.componentPath = null;
            }
        }
        return items;
    }

    /** The items of the desktop pages, one list per page (LauncherItem.page); at least one page. */
    public ArrayList<ArrayList<LauncherItem>> getShortcuts() {
        ArrayList<ArrayList<LauncherItem>> pages = new ArrayList<>();
        pages.add(new ArrayList<>());
        for (LauncherItem item : readHome(PageType.Desktop)) {
            while (pages.size() <= item.page) {
                pages.add(new ArrayList<>());
            }
            pages.get(item.page).add(item);
        }
        return pages;
    }

    /** The items of the dock. */
    public ArrayList<LauncherItem> getIconList() {
        return readHome(PageType.Dock);
    }

    /** The widgets of the widget pages. */
    public ArrayList<LauncherItem> getWidgets() {
        return readItems("widget", null, null);
    }

    /** True when nothing has been laid out yet (first run). */
    public boolean isEmpty() {
        Cursor c = db.rawQuery("SELECT (SELECT COUNT(*) FROM home) + (SELECT COUNT(*) FROM widget)", null);
        c.moveToFirst();
        boolean empty = c.getInt(0) == 0;
        c.close();
        return empty;
    }
}
