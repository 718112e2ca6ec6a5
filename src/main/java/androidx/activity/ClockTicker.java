/*
 * Drives a once-per-second redraw for fifteen clock view types, chosen by an integer kind. A run
 * casts the stored view to the type for its kind and checks that view's stop flag. If the flag is
 * clear, it calls the view's update method, invalidates the view and posts a runnable held by the
 * view to the view's handler for the next whole second of uptime. Only that post keeps the loop
 * going, so a set flag or an unknown kind ends the chain of ticks.
 */
package androidx.activity;

import android.os.SystemClock;

import app.clock.AnalogClock;
import app.clock.AnalogClock2;
import app.clock.AnalogClockView3;
import app.clock.AnalogClockView4;
import app.clock.AnalogClockView5;
import app.clock.DialClockView;
import app.clock.DigitalClock;
import app.clock.RingClockView;
import app.clock.RingClockView2;
import app.clock.RomanClockView;
import app.clock.RomanClockView2;
import app.clock.SciFiClockView;
import app.clock.SecondsClockView;
import app.clock.SegmentClockView;
import app.clock.ThemedClockView;

/**
 * Per-second tick of the app.clock widgets (kinds 13 to 27). While the view is not detached it
 * renews its formats, redraws and posts its own task again for the start of the next second.
 */
public final class ClockTicker implements Runnable {

    /**
     * Picks the cast and the methods used in run(). Values outside 13 to 27 reach the default
     * branch, which does nothing and posts nothing.
     */
    public final int kind;

    /**
     * Held as a plain Object and cast only when run() executes. A view whose class does not match
     * kind makes that cast throw ClassCastException.
     */
    public final Object view;

    /**
     * Neither argument is checked here, so a wrong pairing shows up only when the task first runs.
     */
    public ClockTicker(Object view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /** Handler.postAtTime takes uptimeMillis times: the next whole second after now. */
    private static long nextSecond() {
        long now = SystemClock.uptimeMillis();
        // Rounds up to the next multiple of 1000 ms. For now = 12345, 12345 + 1000 - 345 gives
        // 13000. At an exact boundary, now = 13000 gives 14000, so the post is never for the
        // current instant.
        return now + 1000L - now % 1000L;
    }

    @Override
    public final void run() {
        // The fifteen cases follow one pattern, and only the view type, flag name, update method
        // and posted field differ.
        switch (this.kind) {
            case 13: {
                AnalogClock2 v = (AnalogClock2) this.view;
                // Once the flag is set, this run neither redraws nor reposts. Nothing else here
                // schedules the next tick, so the per-second chain stops.
                if (!v.detached) {
                    v.initFormats();
                    v.invalidate();
                    // postAtTime takes an absolute uptime rather than a delay, so ticks line up on
                    // second boundaries however long this run took.
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 14: {
                AnalogClock v = (AnalogClock) this.view;
                if (!v.detached) {
                    v.updateDateFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 15: {
                SciFiClockView v = (SciFiClockView) this.view;
                if (!v.detached) {
                    v.createFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 16: {
                RomanClockView v = (RomanClockView) this.view;
                if (!v.detached) {
                    v.createFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 17: {
                SegmentClockView v = (SegmentClockView) this.view;
                if (!v.detached) {
                    v.createFormats();
                    v.invalidate();
                    // These views keep their posted runnable in refreshTask instead of ticker, as
                    // in cases 18 and 27.
                    v.handler.postAtTime(v.refreshTask, nextSecond());
                }
                return;
            }
            case 18: {
                RomanClockView2 v = (RomanClockView2) this.view;
                if (!v.detached) {
                    v.createFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.refreshTask, nextSecond());
                }
                return;
            }
            case 19: {
                DigitalClock v = (DigitalClock) this.view;
                if (!v.detached) {
                    v.initFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 20: {
                DialClockView v = (DialClockView) this.view;
                if (!v.detached) {
                    v.createFormatters();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 21: {
                AnalogClockView3 v = (AnalogClockView3) this.view;
                if (!v.detached) {
                    v.initFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 22: {
                RingClockView v = (RingClockView) this.view;
                if (!v.detached) {
                    v.initFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 23: {
                AnalogClockView4 v = (AnalogClockView4) this.view;
                if (!v.detached) {
                    v.createFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 24: {
                AnalogClockView5 v = (AnalogClockView5) this.view;
                // This view is gated by stopped rather than detached, though the branch does the
                // same three steps.
                if (!v.stopped) {
                    v.initFormats();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 25: {
                ThemedClockView v = (ThemedClockView) this.view;
                if (!v.detached) {
                    v.createFormats();
                    v.invalidate();
                    // The runnable posted for this type is read from tickTask.
                    v.handler.postAtTime(v.tickTask, nextSecond());
                }
                return;
            }
            case 26: {
                SecondsClockView v = (SecondsClockView) this.view;
                if (!v.detached) {
                    // The update step here is updateTime rather than a format method, and it still
                    // runs before invalidate().
                    v.updateTime();
                    v.invalidate();
                    v.handler.postAtTime(v.ticker, nextSecond());
                }
                return;
            }
            case 27: {
                RingClockView2 v = (RingClockView2) this.view;
                if (!v.detached) {
                    v.createFormatters();
                    v.invalidate();
                    v.handler.postAtTime(v.refreshTask, nextSecond());
                }
                return;
            }
            // An unknown kind returns without posting, so a ticker built with such a kind runs at
            // most once per post.
            default:
                return;
        }
    }
}
