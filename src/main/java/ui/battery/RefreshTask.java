/*
 * Refreshes one launcher widget per run, where kind decides which concrete class target is cast to
 * and which update it gets; a kind that does not match the class of target throws
 * ClassCastException. Every case first checks the view's attached flag, or its detached flag for
 * kinds 22 to 26, then updates the view's state and calls invalidate. Kinds 20 and 22 to 26 then
 * post one of the view's own task fields on the view's handler, so they keep ticking until the
 * flag stops them. The other kinds update once per post. Any kind other than 0 to 28 is handled as
 * a MemoryGaugeView.
 */
package ui.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import app.gauge.MemoryGauge;
import app.gauge.MemoryGaugeView;
import app.gauge.MemoryRingGauge;
import app.clock2.DigitalClockView;
import app.clock2.DigitalClockView2;
import app.clock2.DigitalClockWidget;
import app.clock2.LcdClockView;
import app.clock2.StarClockView;
import app.paint.PaintUtils;
import calendar.AnalogClockWidget;
import calendar.CalendarWidget;
import calendar.CalendarWidget2;
import calendar.CalendarWidget4;
import calendar.CalendarWidget6;
import calendar.CalendarWidget7;
import calendar.CircularCalendarView;
import calendar.DateClockFace;
import calendar.DateTimeWidget;
import calendar.DayProgressWidget;
import calendar.MonthCalendarWidget;
import calendar.MonthGridView;
import calendar.MonthYearClockFace;
import calendar.WeekStripView;
import calendar.WeekStripWidget;
import ui.base.LauncherWidget;
import weather.data.LauncherUtils;

public final class RefreshTask implements Runnable {
    /**
     * Fixed at construction; it must match the runtime class of target for the cast in run to
     * succeed.
     */
    public final int kind;
    /**
     * The posted task holds this reference, so the view stays reachable until the task runs.
     */
    public final LauncherWidget target;

    public RefreshTask(LauncherWidget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:{
                // Same update as BatteryView4.onFifthPoll, writing the view's fields directly; the
                // attached check makes a post that outlives the view do nothing.
                BatteryView4 v = (BatteryView4) target;
                if (v.attached) {
                    android.content.Context ctx = v.context9;
                    v.percent = (int) weather.data.LauncherUtils.getBatteryLevel(ctx);
                    // 45 percent becomes a 162-degree arc.
                    v.sweepAngle = v.percent * 3.6;
                    v.charging = weather.data.LauncherUtils.isCharging(ctx);
                    weather.data.LauncherUtils.isCharging(ctx);
                    v.invalidate();
                }
                break;
            }
            case 1:{
                BatteryGaugeWidget view = (BatteryGaugeWidget) target;

                if (view.attached) {

                    Context context = view.context;
                    // Kind 1 stores the level and 3.6 times it, so 25 percent gives a 90-degree
                    // sweep, plus the charging flag.
                    view.level = (int)weather.data.LauncherUtils.getBatteryLevel(context);
                    view.sweepDegrees = 3.6 * view.level;
                    view.charging =(boolean)weather.data.LauncherUtils.isCharging(context);

                    view.invalidate();
                }

                break;
            }
            case 2:{
                CircleBatteryView view = (CircleBatteryView) target;

                if (view.attached) {

                    // Kind 2 leaves the battery read to the view's own readBatteryState.
                    view.readBatteryState();

                    view.invalidate();
                }

                break;
            }
            case 3:{
                BatteryView5 view = (BatteryView5) target;

                if (view.attached) {

                    Context context = view.context;
                    // Same computation as kind 1 for BatteryView5; 100 percent gives a full 360
                    // degrees.
                    view.level = (int)weather.data.LauncherUtils.getBatteryLevel(context);
                    view.sweepAngle = 3.6 * view.level;
                    view.charging =(boolean)weather.data.LauncherUtils.isCharging(context);

                    view.invalidate();
                }
                break;
            }
            case 4:{
                BatteryWidget v = (BatteryWidget) target;
                if (v.attached) {
                    // Kind 4 takes its context from widgetContext rather than a field named
                    // context.
                    Context ctx = v.widgetContext;
                    v.level = (int) LauncherUtils.getBatteryLevel(ctx);
                    v.sweepAngle = v.level * 3.6;
                    v.charging = LauncherUtils.isCharging(ctx);
                    LauncherUtils.isCharging(ctx);
                    v.invalidate();
                }
                break;
            }
            case 5:{
                BatteryView6 v = (BatteryView6) target;
                if (v.attached) {
                    android.content.Context ctx = v.context;
                    // Kind 5 stores only the percentage, with no sweep, and swaps the shown text
                    // between the view's charging and discharging strings.
                    v.chargePercent = (int) weather.data.LauncherUtils.getBatteryLevel(ctx);
                    weather.data.LauncherUtils.isCharging(ctx);
                    if (weather.data.LauncherUtils.isCharging(ctx)) {
                        v.chargeText = v.chargingText;
                    } else {
                        v.chargeText = v.dischargingText;
                    }
                    v.invalidate();
                }
                break;
            }
            case 6:{
                BatteryGaugeWidget2 view = (BatteryGaugeWidget2) target;

                if (view.attached) {

                    // Kind 6 delegates to the view's updateBatteryState.
                    view.updateBatteryState();
                    view.invalidate();
                }

                break;
            }
            case 7:{
                CalendarWidget view = (CalendarWidget) target;

                if (view.attached) {

                    // Kinds 7 to 19 and 21 each call the view's date update method once and
                    // redraw; none of them reposts, so another post is needed for the next
                    // refresh.
                    view.updateDate();
                    view.invalidate();
                }

                break;
            }
            case 8:{
                CircularCalendarView view = (CircularCalendarView) target;
                // Returning here has the same effect as break, since nothing follows the switch.
                if (!view.attached) return;
                view.updateDate();
                view.invalidate();
                break;
            }
            case 9:
                // Without braces, this local stays in scope for the rest of the switch, so later
                // cases cannot reuse the name gridView.
                calendar.MonthGridView gridView = (calendar.MonthGridView) target;
                if (gridView.attached) {
                    gridView.refreshDate();
                    gridView.invalidate();
                }

                break;
            case 10:{
                calendar.WeekStripView view = (calendar.WeekStripView) target;
                if (!view.attached) {
                    return;
                }
                view.refreshDate();
                view.invalidate();
                break;
            }
            case 11:{
                CalendarWidget2 view = (CalendarWidget2) target;

                if (view.attached) {

                    view.updateDate();
                    view.invalidate();
                }

                break;
            }
            case 12:{
                CalendarWidget4 view = (CalendarWidget4) target;

                if (view.attached) {

                    view.updateDate();
                    view.invalidate();
                }

                break;
            }
            case 13:{
                MonthCalendarWidget view = (MonthCalendarWidget) target;

                if (view.attached) {

                    view.refreshDate();
                    view.invalidate();
                }

                break;
            }
            case 14:{
                AnalogClockWidget view = (AnalogClockWidget) target;


                if (view.attached) {

                    // Kind 14 also gets a single date refresh, not a repeating tick.
                    view.refreshDate();
                    view.invalidate();
                }

                break;
            }
            case 15:{
                DateClockFace view = (DateClockFace) target;

                if (view.attached) {

                    view.updateDate();
                    view.invalidate();
                }

                break;
            }
            case 16:{
                MonthYearClockFace view = (MonthYearClockFace) target;

                if (view.attached) {

                    view.updateDate();
                    view.invalidate();
                }
                break;
            }
            case 17:{
                CalendarWidget6 view = (CalendarWidget6) target;

                if (view.attached) {

                    view.updateDate();
                    view.invalidate();
                }

                break;
            }
            case 18:{
                CalendarWidget7 view = (CalendarWidget7) target;

                if (view.attached) {

                    view.updateDate();
                    view.invalidate();
                }

                break;
            }
            case 19:{
                DayProgressWidget view = (DayProgressWidget) target;

                if (view.attached) {

                    view.updateDate();
                    view.invalidate();
                }

                break;
            }
            case 20:{
                DateTimeWidget v = (DateTimeWidget) target;
                int mode = DateTimeWidget.ZERO_VALUE;

                // Stops reposting once the view is detached.
                if (!v.attached) {
                    break;
                }
                // Refresh, redraw, then schedule the next tick.
                v.refreshDateTime();
                v.invalidate();
                // Handler.postAtTime takes a time on the uptimeMillis clock, so now comes from
                // SystemClock.uptimeMillis rather than wall-clock time.
                long now = SystemClock.uptimeMillis();
                // alignedTime receives now as both first and last argument with 1000 ms values;
                // its result is the absolute uptime at which refreshTask runs again.
                long next = PaintUtils.alignedTime(now, 1000L, 1000L, now);
                v.handler.postAtTime(v.refreshTask, next);

                break;
            }
            case 21:{
                WeekStripWidget view1 = (WeekStripWidget) target;

                if (view1.attached) {

                    view1.refreshDate();
                    view1.invalidate();
                }

                break;
            }
            case 22:
                // Kinds 22 to 26 repeat the kind 20 pattern but stop when a detached flag is set,
                // and each uses its own handler and task field names.
                StarClockView starView = (StarClockView) target;

                if (starView.detached) {
                    return;
                }

                starView.updateTime();
                starView.invalidate();
                // These cases have no braces, so all their locals share one switch scope; that is
                // why each uses distinct names such as nowStar and nowLcd.
                long nowStar = SystemClock.uptimeMillis();
                long nextTickStar = PaintUtils.alignedTime(nowStar, 1000L, 1000L, nowStar);
                starView.handler.postAtTime(starView.ticker, nextTickStar);

                break;
            case 23:
                LcdClockView lcdView = (LcdClockView) target;

                if (lcdView.detached) {
                    return;
                }

                // Kind 23 calls initializeClock on every tick, not only on the first one.
                lcdView.initializeClock();
                lcdView.invalidate();
                long nowLcd = SystemClock.uptimeMillis();
                long nextTickLcd = PaintUtils.alignedTime(nowLcd, 1000L, 1000L, nowLcd);
                lcdView.h.postAtTime(lcdView.clockTask, nextTickLcd);

                break;
            case 24:
                DigitalClockView digView1 = (DigitalClockView) target;

                if (digView1.detached) {
                    return;
                }

                digView1.updateTime();
                digView1.invalidate();
                long nowNeo = SystemClock.uptimeMillis();
                long nextTickNeo = PaintUtils.alignedTime(nowNeo, 1000L, 1000L, nowNeo);
                // Reposts the view's refreshTask field at the next computed tick.
                digView1.handler.postAtTime(digView1.refreshTask, nextTickNeo);

                break;
            case 25:
                DigitalClockView2 digView2 = (DigitalClockView2) target;

                if (digView2.detached) {
                    return;
                }

                digView2.updateTime();
                digView2.invalidate();
                long nowDig2 = SystemClock.uptimeMillis();
                long nextTickDig2 = PaintUtils.alignedTime(nowDig2, 1000L, 1000L, nowDig2);
                // Reposts the ticker field of DigitalClockView2.
                digView2.handler.postAtTime(digView2.ticker, nextTickDig2);

                break;
            case 26:
                DigitalClockWidget digClockWidget = (DigitalClockWidget) target;

                if (digClockWidget.detached) {
                    return;
                }

                digClockWidget.updateTime();
                digClockWidget.invalidate();
                long nowDigClock = SystemClock.uptimeMillis();
                long nextTickDigClock = PaintUtils.alignedTime(nowDigClock, 1000L, 1000L, nowDigClock);
                // Kind 26 reposts the tickTask field; the loop ends only once detached is set.
                digClockWidget.handler.postAtTime(digClockWidget.tickTask, nextTickDigClock);

                break;
            case 27:{
                MemoryGauge memGauge = (MemoryGauge) target;

                if (memGauge.attached) {
                    // updateUsage runs first, so the ramPercent assigned below replaces any value
                    // it stored there.
                    memGauge.updateUsage();

                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    Context context = memGauge.context;
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
                    // totalMem and availMem are byte counts converted to float before the
                    // percentage math.
                    float y = (float) memoryInfo.totalMem;
                    memoryInfo = new ActivityManager.MemoryInfo();
                    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
                    float availMem = (float) memoryInfo.availMem;
                    weather.data.LauncherUtils.formatFileSize(((long) (y - availMem)));
                    weather.data.LauncherUtils.formatFileSize(((long) y));
                    // share of free memory in percent, then used memory rounded to two decimals
                    double freePercent = 100.0F / y * availMem;
                    // With 4,000,000,000 bytes total and 1,000,000,000 available, freePercent and
                    // roundedFree are both 25.0 and ramPercent becomes 75.0; with 3 total and 1
                    // available, freePercent 33.333 rounds to 33.33 and ramPercent becomes 66.67.
                    double roundedFree = (float) (Math.round(freePercent * 100.0) / 100.0);
                    memGauge.ramPercent = (float) (100.0 - freePercent);
                    memGauge.ramPercent = (float) (Math.round((100.0 - roundedFree) * 100.0) / 100.0);
                    // The gauge draws the value rounded to two decimals.
                    memGauge.invalidate();
                }


                break;
            }
            case 28:
                MemoryRingGauge memRingGauge = (MemoryRingGauge) target;
                // Kind 28 delegates to updateUsage and redraws.
                if (memRingGauge.attached) {
                    memRingGauge.updateUsage();
                    memRingGauge.invalidate();
                }

                break;
            default:
                // Every unmatched kind lands here, so a target of another class fails this cast.
                MemoryGaugeView memGaugeView = (MemoryGaugeView) target;
                if (memGaugeView.attached) {
                    memGaugeView.updateUsage();
                    memGaugeView.invalidate();
                }
                break;
        }
    }
}
