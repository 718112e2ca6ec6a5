package app.ixtevo;

/**
 * Told when the app name switch of the icon settings page is turned on or off.
 */
public interface AppNameChangeListener {
    void applyAppNameVisible(boolean visible);
}
