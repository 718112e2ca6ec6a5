/*
 * Process-wide holder of a counter, a Handler and a ViewUpdater that zeroes the counter. new
 * Handler() binds to the loading thread's Looper, so first use must be on a Looper thread.
 */
package weather.data;

import android.os.Handler;

public final class UpdateScheduler {
    public static final UpdateScheduler INSTANCE;
    public Handler handler;
    public ViewUpdater updater;
    public int counter;

    static {
        UpdateScheduler scheduler = new UpdateScheduler();
        scheduler.counter = 0;
        scheduler.handler = new Handler();
        // Runnable that resets the counter
        scheduler.updater = new ViewUpdater(scheduler, 0);
        INSTANCE = scheduler;
    }
}
