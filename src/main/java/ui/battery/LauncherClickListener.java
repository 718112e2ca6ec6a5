/*
 * Opens a system settings screen on click, chosen by the integer id given at construction. ids 0
 * to 6 open power usage, 7 to 17 open alarms, and 18 to 28 and every other value, negatives
 * included, open storage settings.
 */
package ui.battery;

import android.content.Context;
import android.view.View;

import weather.data.LauncherUtils;

public final class LauncherClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance opens the same screen on every click.
     */
    public final int id;
    public final Context context;

    public LauncherClickListener(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    // Each widget id opens the system screen related to that widget
    @Override
    public final void onClick(View view) {
        // Every branch returns right after a single call, so exactly one screen opens per click.
        // The default repeats case 28, so an id outside 0 to 28 still opens storage settings
        // rather than doing nothing.
        switch (id) {
            case 0:
                // ids 0 to 6 form the power usage group.
                LauncherUtils.openPowerUsage(context);
                return;
            case 1:
                LauncherUtils.openPowerUsage(context);
                return;
            case 2:
                LauncherUtils.openPowerUsage(context);
                return;
            case 3:
                LauncherUtils.openPowerUsage(context);
                return;
            case 4:
                LauncherUtils.openPowerUsage(context);
                return;
            case 5:
                LauncherUtils.openPowerUsage(context);
                return;
            case 6:
                LauncherUtils.openPowerUsage(context);
                return;
            case 7:
                // ids 7 to 17 form the alarms group.
                LauncherUtils.openAlarms(context);
                return;
            case 8:
                LauncherUtils.openAlarms(context);
                return;
            case 9:
                LauncherUtils.openAlarms(context);
                return;
            case 10:
                LauncherUtils.openAlarms(context);
                return;
            case 11:
                LauncherUtils.openAlarms(context);
                return;
            case 12:
                LauncherUtils.openAlarms(context);
                return;
            case 13:
                LauncherUtils.openAlarms(context);
                return;
            case 14:
                LauncherUtils.openAlarms(context);
                return;
            case 15:
                LauncherUtils.openAlarms(context);
                return;
            case 16:
                LauncherUtils.openAlarms(context);
                return;
            case 17:
                LauncherUtils.openAlarms(context);
                return;
            case 18:
                // ids 18 to 28 form the storage group, the same action as the default branch.
                LauncherUtils.openStorageSettings(context);
                return;
            case 19:
                LauncherUtils.openStorageSettings(context);
                return;
            case 20:
                LauncherUtils.openStorageSettings(context);
                return;
            case 21:
                LauncherUtils.openStorageSettings(context);
                return;
            case 22:
                LauncherUtils.openStorageSettings(context);
                return;
            case 23:
                LauncherUtils.openStorageSettings(context);
                return;
            case 24:
                LauncherUtils.openStorageSettings(context);
                return;
            case 25:
                LauncherUtils.openStorageSettings(context);
                return;
            case 26:
                LauncherUtils.openStorageSettings(context);
                return;
            case 27:
                LauncherUtils.openStorageSettings(context);
                return;
            case 28:
                LauncherUtils.openStorageSettings(context);
                return;
            default:
                LauncherUtils.openStorageSettings(context);
                return;
        }
    }
}
