package app.ui.events;

import alvaria.scifi.nextronlauncher.Launcher;

/**
 * Carries the Launcher to code that reloads icons after an icon pack change.
 */
public final class LauncherRef {
    public final Launcher launcher;

    public LauncherRef(Launcher launcher) {
        this.launcher = launcher;
    }
}
