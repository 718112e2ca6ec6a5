/*
 * Opens one of two system settings screens on click, chosen by the action code fixed at
 * construction.
 */
package app.gauge;

import android.content.Context;
import android.view.View;

import weather.data.LauncherUtils;

public final class ContextClickListener implements View.OnClickListener
{
    public final Context context; public final int action;
    public ContextClickListener(Context context, int action)
    { this.action = action; this.context = context; }

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
            // Only code 0 opens storage settings (MemoryUsageView passes 0), and every other value
            // falls through to power usage.
            case 0: LauncherUtils.openStorageSettings(context); break;
            default: LauncherUtils.openPowerUsage(context); break;
        }
    }
}
