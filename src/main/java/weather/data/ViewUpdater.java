/*
 * One Runnable class refreshes many different views and widgets, chosen by the type code fixed at
 * construction. run() casts target to the class that code expects, so a mismatched pair fails with
 * ClassCastException when the task runs. Any code other than 0–28 falls through to
 * StorageGaugeView. The clock cases guarded by detached redraw and then repost their tick task on
 * the view's Handler, forming a loop. The attached- or running-guarded cases refresh once and do
 * not repost, so how often they repeat depends on whoever posts them.
 */
package weather.data;

import android.content.Context;
import android.os.SystemClock;

import app.paint.PaintUtils;
import app.clock.AnalogClockView;
import app.clock.AnalogClockView2;
import app.clock.AnalogClockView6;
import app.clock.DotClockView;
import app.clock.HourMinuteClockView;
import app.clock.TickClockView;
import app.clock2.DateFrameWidget;
import app.clock2.PetalClockView;
import app.clock2.PixelClockView;
import app.clock2.RingClockView;
import app.clock2.RoundClockWidget;
import app.gauge.DiskUsageGauge;
import app.gauge.LevelView;
import app.gauge.MediaView;
import app.gauge.MemoryGauge2;
import app.gauge.MemoryGaugeView3;
import app.gauge.MemoryUsageGauge;
import app.gauge.RamArcGauge;
import app.gauge.StorageGaugeView;
import calendar.CalendarWidget3;
import calendar.CalendarWidget5;
import ui.battery.BarBatteryView;
import ui.battery.BatteryBarView;
import ui.battery.BatteryBarWidget;
import ui.battery.BatteryDialView;
import ui.battery.BatteryStatusWidget;
import ui.battery.BatteryView;
import ui.battery.ChargingGaugeView;

public final class ViewUpdater implements Runnable {

    public final int type;

    public final Object target;

    public ViewUpdater(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // Cases 1–6 and 17–21 are the self-reposting clocks, cases 7–15, 22–28 and default refresh
        // only while attached, and case 16 checks running.
        switch (type) {
            // The target must be an UpdateScheduler; this is the task UpdateScheduler builds for
            // itself.
            case 0:
                ((UpdateScheduler) target).counter = 0;
                return;
            // The clock cases redraw and then post their task for the next aligned time. Nothing
            // is posted once detached is true, so that flag ends this view's posting.
            case 1: {
                AnalogClockView view = (AnalogClockView) target;
                if (!view.detached) {
                    view.initFormatters();
                    view.invalidate();
                    // uptimeMillis is the clock Handler.postAtTime expects, so now and next share
                    // a time base.
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    // Posts the view's ticker field rather than this object, so whatever Runnable
                    // the view stores there runs at the next computed time.
                    view.handler.postAtTime(view.ticker, next);
                }
                return;
            }
            case 2: {
                DotClockView view = (DotClockView) target;
                if (!view.detached) {
                    view.createFormats();
                    // The redraw is requested only after the formats are rebuilt, so the frame
                    // uses fresh formatters.
                    view.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    view.handler.postAtTime(view.refreshTask, next);
                }
                return;
            }
            case 3: {
                AnalogClockView6 view = (AnalogClockView6) target;
                if (!view.detached) {
                    view.createFormats();
                    view.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    view.handler.postAtTime(view.tickTask, next);
                }
                return;
            }
            case 4: {
                AnalogClockView2 view = (AnalogClockView2) target;
                if (!view.detached) {
                    view.createFormatters();
                    view.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    view.handler.postAtTime(view.ticker, next);
                }
                return;
            }
            case 5: {
                HourMinuteClockView view = (HourMinuteClockView) target;
                if (!view.detached) {
                    view.updateTime();
                    view.invalidate();
                    long now = SystemClock.uptimeMillis();
                    // Passes 100 where every other clock case passes 1000.
                    long next = PaintUtils.nextAlignedTime(now, 100L, 100L, now);
                    view.handler.postAtTime(view.ticker, next);
                }
                return;
            }
            case 6: {
                TickClockView view = (TickClockView) target;
                if (!view.detached) {
                    view.createFormatters();
                    view.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    view.handler.postAtTime(view.refreshTask, next);
                }
                return;
            }
            case 7: {
                BatteryView view = (BatteryView) target;
                // The flag works the other way round here. BatteryView updates only while
                // attached is true.
                if (view.attached) {
                    // The reading is refreshed before invalidate, so the following draw sees it.
                    view.updateLevel();
                    view.invalidate();
                }
                return;
            }
            case 8: {
                ChargingGaugeView view = (ChargingGaugeView) target;
                // This case and the battery widgets after it refresh only while attached; a
                // detached view keeps its last level until it is attached again and the task runs
                // again.
                if (view.attached) {
                    view.updateLevel();
                    view.invalidate();
                }
                return;
            }
            case 9: {
                BatteryStatusWidget widget = (BatteryStatusWidget) target;
                if (widget.attached) {
                    widget.updateLevel();
                    widget.invalidate();
                }
                return;
            }
            case 10: {
                BatteryDialView view = (BatteryDialView) target;
                if (view.attached) {
                    Context ctx = view.context;
                    // If getBatteryLevel returns a fraction, the int cast drops it before the
                    // sweep is derived.
                    view.level = (int) LauncherUtils.getBatteryLevel(ctx);
                    // Maps percent to degrees of a full circle at 3.6 per point, so level 50 gives
                    // a sweep of 180.0 and level 100 gives 360.0.
                    view.sweep = (double) view.level * 3.6D;
                    view.charging = LauncherUtils.isCharging(ctx);
                    view.invalidate();
                }
                return;
            }
            case 11: {
                BatteryBarView view = (BatteryBarView) target;
                if (view.attached) {
                    view.updateStatusText();
                    view.invalidate();
                }
                return;
            }
            case 12: {
                BarBatteryView view = (BarBatteryView) target;
                if (view.attached) {
                    Context ctx = view.context;
                    // percent gets the same int truncation as BatteryDialView's level.
                    view.percent = (int) LauncherUtils.getBatteryLevel(ctx);

                    if (LauncherUtils.isCharging(ctx)) {
                        view.statusText = view.chargingLabel;
                    } else {
                        view.statusText = view.dischargingLabel;
                    }

                    view.invalidate();
                }
                return;
            }
            case 13: {
                BatteryBarWidget widget = (BatteryBarWidget) target;
                if (widget.attached) {
                    Context ctx = widget.context;
                    widget.batteryLevel = (int) LauncherUtils.getBatteryLevel(ctx);
                    widget.charging = LauncherUtils.isCharging(ctx);
                    if (LauncherUtils.isCharging(ctx)) {
                        widget.chargeLabel = widget.chargingText;
                    } else {
                        widget.chargeLabel = widget.dischargingText;
                    }

                    widget.invalidate();
                }
                return;
            }
            case 14: {
                CalendarWidget3 w = (CalendarWidget3) target;
                if (w.attached) {
                    w.refreshDate();
                    w.invalidate();
                }
                return;
            }
            case 15: {
                CalendarWidget5 w = (CalendarWidget5) target;
                if (w.attached) {
                    w.updateDate();
                    w.invalidate();
                }
                return;
            }
            case 16: {
                PetalClockView v = (PetalClockView) target;
                // PetalClockView is gated by running, not by an attach flag, and posts no
                // follow-up task here.
                if (v.running) {
                    v.updateTime();
                    v.invalidate();
                }
                return;
            }
            case 17: {
                RingClockView v = (RingClockView) target;
                if (!v.detached) {
                    v.updateTime();
                    v.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    v.handler.postAtTime(v.ticker, next);
                }
                return;
            }
            case 18: {
                app.clock2.AnalogClockView v = (app.clock2.AnalogClockView) target;
                if (!v.detached) {
                    v.updateTime();
                    v.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    v.handler.postAtTime(v.ticker, next);
                }
                return;
            }
            case 19: {
                RoundClockWidget v = (RoundClockWidget) target;
                if (!v.detached) {
                    v.updateTime();
                    v.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    v.handler.postAtTime(v.ticker, next);
                }
                return;
            }
            case 20: {
                DateFrameWidget v = (DateFrameWidget) target;
                if (!v.detached) {
                    v.updateTime();
                    // Date patterns: MMMM is the full month name, EEEE the full weekday name and
                    // dd the two-digit day of month, each read at the moment this runs.
                    v.monthName = LauncherUtils.formatCurrentDate("MMMM");
                    v.weekdayName = LauncherUtils.formatCurrentDate("EEEE");
                    v.dayText = LauncherUtils.formatCurrentDate("dd");
                    // invalidate follows all three field writes, so the next draw sees a matching
                    // month, weekday and day.
                    v.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    v.handler.postAtTime(v.ticker, next);
                }
                return;
            }
            case 21: {
                PixelClockView v = (PixelClockView) target;
                if (!v.detached) {
                    // PixelClockView keeps its Handler in h and its tick task in clockTask, unlike
                    // the handler and ticker pairs of the other clocks.
                    v.initializeClock();
                    v.invalidate();
                    long now = SystemClock.uptimeMillis();
                    long next = PaintUtils.nextAlignedTime(now, 1000L, 1000L, now);
                    v.h.postAtTime(v.clockTask, next);
                }
                return;
            }
            case 22: {
                DiskUsageGauge v = (DiskUsageGauge) target;
                if (v.attached) {
                    // Gauges 22–27 all update and then invalidate; none reposts itself, so their
                    // refresh rate is set by the poster.
                    v.updateUsage();
                    v.invalidate();
                }
                return;
            }
            case 23: {
                LevelView v = (LevelView) target;
                if (v.attached) {
                    v.updateLevel();
                    v.invalidate();
                }
                return;
            }
            case 24: {
                MediaView v = (MediaView) target;
                if (v.attached) {
                    v.updateMedia();
                    v.invalidate();
                }
                return;
            }
            case 25: {
                MemoryGaugeView3 v = (MemoryGaugeView3) target;
                if (v.attached) {
                    v.updateUsage();
                    v.invalidate();
                }
                return;
            }
            case 26: {
                MemoryUsageGauge v = (MemoryUsageGauge) target;
                if (v.attached) {
                    v.updateUsage();
                    v.invalidate();
                }
                return;
            }
            case 27: {
                RamArcGauge v = (RamArcGauge) target;
                if (v.attached) {
                    v.updateUsage();
                    v.invalidate();
                }
                return;
            }
            case 28: {
                MemoryGauge2 g = (MemoryGauge2) target;
                if (g.attached) {
                    // This gauge starts an animation rather than updating a reading before
                    // invalidating.
                    g.startAnimation();
                    g.invalidate();
                }
                return;
            }
            default: {
                // Every type not matched above, including negatives, lands here, so only a
                // StorageGaugeView target is valid for them.
                StorageGaugeView v = (StorageGaugeView) target;
                if (v.attached) {
                    v.updateUsage();
                    v.invalidate();
                }
                return;
            }
        }
    }
}
