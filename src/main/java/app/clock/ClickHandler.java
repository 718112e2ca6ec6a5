/*
 * Routes a tap to a system screen chosen by the kind given at construction. Kinds 0 to 20 open the
 * alarm screen through LauncherUtils.openAlarms, while kinds 21 to 27 and every other value open
 * the power usage screen through LauncherUtils.openPowerUsage. Both launches use the context
 * stored at construction, and the tapped view never affects the choice.
 */
package app.clock;

import android.content.Context;
import android.view.View;

import ui.battery.BatteryDialView;
import ui.battery.BatteryGaugeWidget;
import ui.battery.BatteryStatusWidget;
import ui.battery.BatteryView;
import ui.battery.BatteryView2;
import ui.battery.BatteryView3;
import ui.battery.BatteryView4;
import ui.battery.ChargingGaugeView;
import weather.data.LauncherUtils;

/**
 * Opens the alarm screen for clock widgets, or the power usage screen for battery widgets.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the screen; the value is only compared by the switch and is never range-checked.
     */
    public final int kind;
    /**
     * Context used for every launch, kept for the handler's lifetime.
     */
    public final Context context;

    public ClickHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        int i = this.kind;
        Context context = this.context;
        // Each case reads its widget's static field before opening the screen.
        switch (i) {
            // Kind 0 opens alarms without touching any widget class.
            case 0:
                LauncherUtils.openAlarms(context);
                return;
            // Kind 1 is the value AnalogClock passes when it is not view-only.
            case 1: {
                // AnalogClock.styleIndex is a compile-time constant, so this read is folded to 0
                // and does not initialize AnalogClock.
                int styleIndex = AnalogClock.styleIndex;
                LauncherUtils.openAlarms(context);
                return;
            }
            // Kinds 2 through 20 differ only in which widget class is read; each opens the alarm
            // screen.
            case 2: {
                int defaultStyle = AnalogClockView.DEFAULT_STYLE;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 3: {
                int zero = SciFiClockView.ZERO;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 4: {
                int zero = RomanClockView.ZERO;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 5: {
                int defaultMode = SegmentClockView.defaultMode;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 6: {
                int defaultMode = DotClockView.defaultMode;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 7: {
                int defaultMode = RomanClockView2.defaultMode;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 8: {
                int noFlags = AnalogClockView6.NO_FLAGS;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 9: {
                int defaultIndex = DigitalClock.DEFAULT_INDEX;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 10: {
                int zero = AnalogClockView2.ZERO;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 11: {
                int zeroValue = DialClockView.ZERO_VALUE;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 12: {
                int modeDefault = AnalogClockView3.MODE_DEFAULT;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 13: {
                int modeDefault = RingClockView.MODE_DEFAULT;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 14: {
                int modeNone = AnalogClockView4.MODE_NONE;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 15: {
                int defaultState = AnalogClockView5.DEFAULT_STATE;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 16: {
                int noFlags = ThemedClockView.NO_FLAGS;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 17: {
                int zeroHour = HourMinuteClockView.ZERO_HOUR;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 18: {
                int zeroSecond = SecondsClockView.ZERO_SECOND;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 19: {
                int zero = TickClockView.ZERO;
                LauncherUtils.openAlarms(context);
                return;
            }
            case 20: {
                int zero = RingClockView2.ZERO;
                LauncherUtils.openAlarms(context);
                return;
            }
            // Kind 21 starts the battery group: from here on every branch opens power usage
            // instead of alarms.
            case 21: {
                int maxLevel = BatteryView.MAX_LEVEL;
                LauncherUtils.openPowerUsage(context);
                return;
            }
            case 22: {
                int initialLevel = ChargingGaugeView.INITIAL_LEVEL;
                LauncherUtils.openPowerUsage(context);
                return;
            }
            case 23: {
                int zero = BatteryStatusWidget.UNSET;
                LauncherUtils.openPowerUsage(context);
                return;
            }
            case 24: {
                int defaultLevel = BatteryView2.defaultLevel;
                LauncherUtils.openPowerUsage(context);
                return;
            }
            case 25: {
                int defaultState = BatteryView3.DEFAULT_STATE;
                LauncherUtils.openPowerUsage(context);
                return;
            }
            case 26: {
                int defaultMode = BatteryView4.DEFAULT_MODE;
                LauncherUtils.openPowerUsage(context);
                return;
            }
            // Kind 27 is the last explicit case; BatteryDialView is read only in the default
            // branch.
            case 27: {
                int zero = BatteryGaugeWidget.UNSET;
                LauncherUtils.openPowerUsage(context);
                return;
            }
            // Kinds from 28 upward and negative kinds land here, so an unknown kind always opens
            // power usage, never alarms.
            default: {
                int defaultIndex = BatteryDialView.DEFAULT_INDEX;
                LauncherUtils.openPowerUsage(context);
                return;
            }
        }
    }
}
