package lockscreen;

import android.view.ViewGroup;

import applock.LockedAppsPage;

import weather.data.LauncherItem;

/**
 * The screen shown when a locked app is launched: the password page of the app lock in the given
 * mode ("launch" opens the app once the password is right).
 */
public final class LockScreen {
    public final ViewGroup createView(LauncherItem item, String mode) {
        return new LockedAppsPage().buildView(item, mode);
    }
}
