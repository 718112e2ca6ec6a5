package weather.data;

/**
 * The container an item belongs to, stored in LauncherItem.screen.
 */
public enum PageType {
    Dock,
    Desktop,
    Group,
    Widget,
    AppList,
    IconSetting
}
