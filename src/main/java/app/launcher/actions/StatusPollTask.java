/*
 * Periodic status tick for the launcher that reschedules itself on Launcher.mainHandler. Each run
 * compares the clock with the static last-seen minute, hour and day values on Launcher and sets a
 * flag for each one that changed. Once Launcher.pollCount reaches five, it also queries Wi-Fi,
 * airplane mode, Bluetooth and mobile data state. When anything changed or the count is reached, a
 * task wrapping this object runs on the UI thread.
 */
package app.launcher.actions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.Calendar;

import alvaria.scifi.nextronlauncher.Launcher;
import androidx.activity.AppTasks;
import app.paint.PaintUtils;

public final class StatusPollTask implements Runnable {

    public final Launcher launcher;
    public boolean dayChanged;
    public boolean minuteChanged;
    public boolean hourChanged;

    public StatusPollTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        // Returning here, before the reschedule at the end, stops the polling loop once the
        // launcher is detached.
        if (launcher.detached) return;

        Calendar calendar;
        int minute;
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 12, 11 and 5 are MINUTE, HOUR_OF_DAY and DAY_OF_MONTH. The last seen
        // values are kept in Launcher.lastPollMinute, lastPollHour and lastPollDay.
        minute = calendar.get(12);
        // Flags are cleared on every run so they describe only this tick.
        this.hourChanged = this.dayChanged = this.minuteChanged = false;
        int value;
        // The hour is read only when the minute changed. For example, 9:59 to 10:00 sets the
        // minute and hour flags, while 10:00 to 10:01 sets only the minute flag.
        if (minute != Launcher.lastPollMinute) {
            Launcher.lastPollMinute = minute;
            this.minuteChanged = true;
            value = calendar.get(11);
            if (Launcher.lastPollHour != value) {
                Launcher.lastPollHour = value;
                this.hourChanged = true;
                value = calendar.get(5);

                // The day can only change together with the hour.
                if (Launcher.lastPollDay != value) {
                    Launcher.lastPollDay = value;
                    this.dayChanged = true;
                }
            }
        }

        // every fifth tick the radio and connectivity state is queried
        if (++Launcher.pollCount >= 5) {
            Context context = Launcher.instance;
            // The Wi-Fi, Bluetooth and mobile data queries each sit in their own try, so a failing
            // service or a device without the hidden method does not stop the tick.
            try {
                ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getWifiState();
            } catch (Exception e) {
            }

            Settings.System.getInt(Launcher.instance.getContentResolver(), "airplane_mode_on", 0);

            try {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null) {
                    defaultAdapter.isEnabled();
                }
            } catch (Exception e) {
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) Launcher.instance.getSystemService(Context.CONNECTIVITY_SERVICE);

            try {
                // hidden API, reached through reflection
                Method method = Class.forName(connectivityManager.getClass().getName())
                        .getDeclaredMethod("getMobileDataEnabled");
                method.setAccessible(true);
                ((Boolean) method.invoke(connectivityManager)).booleanValue();
            } catch (Exception e) {
            }
        }

        if (this.minuteChanged || this.hourChanged || this.dayChanged || Launcher.pollCount >= 5) {
            Launcher.instance.runOnUiThread(new AppTasks(this, 19));
        }

        long now = SystemClock.uptimeMillis();
        // The next run time is an absolute uptime value, as postAtTime expects, derived from now
        // with 1000 ms parameters.
        long nextTick = PaintUtils.nextTickDelay(now, 1000L, 1000L, now);
        Launcher.mainHandler.postAtTime(launcher.statusPoll, nextTick);
    }
}
