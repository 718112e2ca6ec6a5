package weather.data;

/**
 * The container an item belongs to, stored in LauncherItem.type.
 */
public enum PageType {
    Dock,
    Desktop,
    Group,
    Widget,
    AppList,
    IconSetting
}
