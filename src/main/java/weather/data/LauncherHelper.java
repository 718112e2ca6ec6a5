/*
 * Holds two static services and some shared static state. decryptRsa turns Base64 cipher text into
 * printable ASCII using an embedded RSA public key, returning an empty string on failure.
 * createByType is one switch that maps a numeric layout code to a new widget, with every widget
 * class sharing a (Context, LauncherItem, boolean, boolean) constructor. Codes follow the package:
 * battery views use 1–40, app.clock2 100s, app.clock 200s, weather 300s, calendar 400s, gauges
 * 800s and music players 900s. The static fields are a shared map reachable under two names, two
 * readiness flags and the storage permission names.
 */
package weather.data;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;

import ui.base.LauncherWidget;

/**
 * Factory for creating widget instances based on layout type.
 * Maps numeric type codes to specific widget classes.
 */
public abstract class LauncherHelper {

    /**
     * One map object: a write made under cache is seen under badgeCounts and the reverse. Keys and
     * values are untyped, and nothing in this class fills it.
     */
    public static HashMap cache = new HashMap();
    /** cache under the name the app icons read it by: package name to notification badge count. */
    public static final HashMap badgeCounts = cache;
    /**
     * Starts false; this class never sets it.
     */
    public static boolean rsaReady;
    /**
     * Starts false; this class never sets it.
     */
    public static boolean storageReady;
    /**
     * The external storage read and write permission names, kept together in one array.
     */
    public static final String[] storagePermissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Decrypts a Base64 RSA payload with the bundled public key and strips
     * every non-printable character from the result.
     *
     * @param encrypted Base64 encoded cipher text
     * @return decrypted text, or an empty string on any failure
     */
    public static String decryptRsa(String encrypted) {
        try {
            // The key is an X.509 SubjectPublicKeyInfo encoded in Base64. It is decoded and
            // rebuilt on every call; no key object is kept.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9dM/ufg5Ye1mPwbVkokcOaUD5LxJ1HNpA3s2s+wAFMCKvWB4yvuEVfHCaB+x/XtEqllpdNya1Pyshfsok5h/fhH1XBY/NXG8DSwZAVHT3jP3dlcxHtPP5zTTe9Iauqcxae7uyVhPIgj335Gu5K4S9uIeQch4RNKT4EYlHFebwiwIDAQAB",
                    Base64.DEFAULT));
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            // "RSA" without a mode or padding takes the provider's default transformation.
            // Decrypting with a public key undoes data encrypted with the matching private key.
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // The bytes become a String in the platform default charset. The first replace drops
            // anything above 0x7F and the second anything outside 0x20–0x7E, so tabs and newlines
            // go too; for example "ab\ncé" becomes "abc".
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)))
                    .replaceAll("[^\\x00-\\x7F]", "")
                    .replaceAll("[^\\x20-\\x7E]", "");
        } catch (Exception e) {
            // Malformed Base64, a wrong key or bad padding all land here, so a failure cannot be
            // told apart from an empty plaintext.
            return "";
        }
    }

    /**
     * Creates a widget instance based on the item's type.
     *
     * @param type layout type code
     * @param context Android context
     * @param item configuration data for the widget
     * @param flagA first flag passed to the widget
     * @param flagB second flag passed to the widget
     * @return newly created LauncherWidget, or null if type is unknown
     */
    public static LauncherWidget createByType(int type, Context context, LauncherItem item, boolean flagA, boolean flagB) {
        // Codes are sparse and case order has no effect; every call builds a new widget, and
        // nothing is cached.
        switch (type) {
            case 1:
                // Codes 1 to 40 build battery views from the ui.battery package, listed in two
                // separate groups in this switch.
                return new ui.battery.BatteryView(context, item, flagA, flagB);
            case 8:
                return new ui.battery.BatteryView4(context, item, flagA, flagB);
            case 2:
                return new ui.battery.BatteryStatusWidget(context, item, flagA, flagB);
            case 16:
                return new ui.battery.ChargingGaugeView(context, item, flagA, flagB);
            case 23:
                return new ui.battery.BatteryView2(context, item, flagA, flagB);
            case 110:
                // Codes 101 to 134 build app.clock2 clocks.
                return new app.clock2.StarClockView(context, item, flagA, flagB);
            case 112:
                return new app.clock2.RingClockView(context, item, flagA, flagB);
            case 127:
                return new app.clock2.PetalClockView(context, item, flagA, flagB);
            case 128:
                return new app.clock2.RoundClockWidget(context, item, flagA, flagB);
            case 129:
                return new app.clock2.DateFrameWidget(context, item, flagA, flagB);
            case 130:
                return new app.clock2.PixelClockView(context, item, flagA, flagB);
            case 131:
                return new app.clock2.LcdClockView(context, item, flagA, flagB);
            case 132:
                return new app.clock2.DigitalClockView(context, item, flagA, flagB);
            case 133:
                return new app.clock2.DigitalClockWidget(context, item, flagA, flagB);
            case 134:
                return new app.clock2.DigitalClockView2(context, item, flagA, flagB);
            case 205:
                // The 200s build app.clock clocks; more of them appear further down, after the
                // weather codes.
                return new app.clock.SecondsClockView(context, item, flagA, flagB);
            case 208:
                return new app.clock.TickClockView(context, item, flagA, flagB);
            case 209:
                return new app.clock.RingClockView2(context, item, flagA, flagB);
            case 210:
                return new app.clock.AnalogClock(context, item, flagA, flagB);
            case 230:
                return new app.clock.ThemedClockView(context, item, flagA, flagB);
            case 401:
                // The 400s build calendar-package views; 436 to 438 construct clock classes from
                // that package.
                return new calendar.CalendarWidget(context, item, flagA, flagB);
            case 405:
                return new calendar.DateTimeWidget(context, item, flagA, flagB);
            case 409:
                return new calendar.WeekStripWidget(context, item, flagA, flagB);
            case 418:
                return new calendar.CircularCalendarView(context, item, flagA, flagB);
            case 424:
                return new calendar.MonthGridView(context, item, flagA, flagB);
            case 425:
                return new calendar.WeekStripView(context, item, flagA, flagB);
            case 431:
                return new calendar.CalendarWidget2(context, item, flagA, flagB);
            case 432:
                return new calendar.CalendarWidget3(context, item, flagA, flagB);
            case 433:
                return new calendar.CalendarWidget4(context, item, flagA, flagB);
            case 434:
                return new calendar.CalendarWidget5(context, item, flagA, flagB);
            case 435:
                return new calendar.MonthCalendarWidget(context, item, flagA, flagB);
            case 436:
                return new calendar.AnalogClockWidget(context, item, flagA, flagB);
            case 437:
                return new calendar.DateClockFace(context, item, flagA, flagB);
            case 438:
                return new calendar.MonthYearClockFace(context, item, flagA, flagB);
            case 439:
                return new calendar.CalendarWidget6(context, item, flagA, flagB);
            case 440:
                return new calendar.CalendarWidget7(context, item, flagA, flagB);
            case 441:
                return new calendar.DayProgressWidget(context, item, flagA, flagB);
            case 801:
                // The 800s build app.gauge views; 815, 821, 822, 824 and 825 appear later in the
                // switch.
                return new app.gauge.MemoryGaugeView3(context, item, flagA, flagB);
            case 802:
                return new app.gauge.MemoryGaugeView(context, item, flagA, flagB);
            case 805:
                return new app.gauge.MemoryUsageGauge(context, item, flagA, flagB);
            case 810:
                return new app.gauge.MemoryGaugeView2(context, item, flagA, flagB);
            case 818:
                return new app.gauge.MemoryUsageView(context, item, flagA, flagB);
            case 819:
                return new app.gauge.MemoryGauge2(context, item, flagA, flagB);
            case 820:
                return new app.gauge.StorageGaugeView(context, item, flagA, flagB);
            case 823:
                return new app.gauge.RamArcGauge(context, item, flagA, flagB);
            case 901:
                // The 900s build app.player music views; 910 and 912 have no case and return null.
                return new app.player.MusicPlayerView4(context, item, flagA, flagB);
            case 902:
                return new app.player.MusicPlayerView5(context, item, flagA, flagB);
            case 903:
                return new app.player.MusicPlayerView6(context, item, flagA, flagB);
            case 904:
                return new app.player.MusicPlayerView7(context, item, flagA, flagB);
            case 905:
                return new app.player.MusicControlView(context, item, flagA, flagB);
            case 906:
                return new app.player.MusicPlayerWidget(context, item, flagA, flagB);
            case 907:
                return new app.player.MusicPlayerWidget2(context, item, flagA, flagB);
            case 908:
                return new app.player.MusicWidgetView(context, item, flagA, flagB);
            case 909:
                return new app.player.MusicPlayerWidget3(context, item, flagA, flagB);
            case 911:
                return new app.player.MusicPlayerView(context, item, flagA, flagB);
            case 913:
                return new app.player.MusicPlayerView2(context, item, flagA, flagB);
            case 914:
                return new app.player.MusicPlayerView3(context, item, flagA, flagB);
            case 28:
                // Second battery group: 28 to 40, with 37 and 39 absent.
                return new ui.battery.BarBatteryView(context, item, flagA, flagB);
            case 29:
                return new ui.battery.BatteryView5(context, item, flagA, flagB);
            case 30:
                return new ui.battery.BatteryGaugeWidget(context, item, flagA, flagB);
            case 31:
                return new ui.battery.BatteryView3(context, item, flagA, flagB);
            case 32:
                return new ui.battery.BatteryWidget(context, item, flagA, flagB);
            case 33:
                return new ui.battery.BatteryView6(context, item, flagA, flagB);
            case 34:
                return new ui.battery.CircleBatteryView(context, item, flagA, flagB);
            case 35:
                return new ui.battery.BatteryBarView(context, item, flagA, flagB);
            case 36:
                return new ui.battery.BatteryDialView(context, item, flagA, flagB);
            case 38:
                return new ui.battery.BatteryGaugeWidget2(context, item, flagA, flagB);
            case 40:
                return new ui.battery.BatteryBarWidget(context, item, flagA, flagB);
            case 101:
                return new app.clock2.AnalogClockView(context, item, flagA, flagB);
            case 201:
                return new app.clock.AnalogClock2(context, item, flagA, flagB);
            case 202:
                return new app.clock.AnalogClockView6(context, item, flagA, flagB);
            case 219:
                return new app.clock.RomanClockView2(context, item, flagA, flagB);
            case 301:
                // The 300s build app.weather2 views; codes skipped in that range, such as 310 or
                // 340, return null.
                return new app.weather2.WeatherWidgetView2(context, item, flagA, flagB);
            case 302:
                return new app.weather2.WeatherWidget7(context, item, flagA, flagB);
            case 303:
                return new app.weather2.WeatherView3(context, item, flagA, flagB);
            case 304:
                return new app.weather2.WeatherWidget11(context, item, flagA, flagB);
            case 305:
                return new app.weather2.WeatherIconView(context, item, flagA, flagB);
            case 306:
                return new app.weather2.WeatherWidget(context, item, flagA, flagB);
            case 307:
                return new app.weather2.WeatherWidgetView(context, item, flagA, flagB);
            case 308:
                return new app.weather2.WeatherView(context, item, flagA, flagB);
            case 309:
                return new app.weather2.WeatherDialView(context, item, flagA, flagB);
            case 314:
                return new app.weather2.WeatherWidget2(context, item, flagA, flagB);
            case 317:
                return new app.weather2.WeatherGaugeView(context, item, flagA, flagB);
            case 318:
                return new app.weather2.WeatherView2(context, item, flagA, flagB);
            case 319:
                return new app.weather2.WeatherWidget3(context, item, flagA, flagB);
            case 320:
                return new app.weather2.WeatherDialView2(context, item, flagA, flagB);
            case 322:
                return new app.weather2.WeatherWidget4(context, item, flagA, flagB);
            case 323:
                return new app.weather2.WeatherGaugeView2(context, item, flagA, flagB);
            case 327:
                return new app.weather2.WeatherWidget5(context, item, flagA, flagB);
            case 329:
                return new app.weather2.WeatherWidget6(context, item, flagA, flagB);
            case 332:
                return new app.weather2.WeatherWidget8(context, item, flagA, flagB);
            case 334:
                return new app.weather2.WeatherWidget9(context, item, flagA, flagB);
            case 335:
                return new app.weather2.WeatherCardView(context, item, flagA, flagB);
            case 336:
                return new app.weather2.TemperatureGaugeView(context, item, flagA, flagB);
            case 337:
                return new app.weather2.WeatherTicketView(context, item, flagA, flagB);
            case 338:
                return new app.weather2.WeatherDialView3(context, item, flagA, flagB);
            case 339:
                return new app.weather2.WeatherTextWidget(context, item, flagA, flagB);
            case 341:
                return new app.weather2.WeatherDialWidget(context, item, flagA, flagB);
            case 342:
                return new app.weather2.WeatherWidgetView3(context, item, flagA, flagB);
            case 343:
                return new app.weather2.WeatherWidget10(context, item, flagA, flagB);
            case 344:
                return new app.weather2.WeatherDialView4(context, item, flagA, flagB);
            case 212:
                // Second app.clock group, 212 to 231, interleaved with the first; 227 and 112
                // build classes with the same simple name from different packages.
                return new app.clock.AnalogClockView(context, item, flagA, flagB);
            case 213:
                return new app.clock.SciFiClockView(context, item, flagA, flagB);
            case 214:
                return new app.clock.RomanClockView(context, item, flagA, flagB);
            case 215:
                return new app.clock.SegmentClockView(context, item, flagA, flagB);
            case 216:
                return new app.clock.DotClockView(context, item, flagA, flagB);
            case 223:
                return new app.clock.DigitalClock(context, item, flagA, flagB);
            case 224:
                return new app.clock.AnalogClockView2(context, item, flagA, flagB);
            case 225:
                return new app.clock.DialClockView(context, item, flagA, flagB);
            case 226:
                return new app.clock.AnalogClockView3(context, item, flagA, flagB);
            case 227:
                return new app.clock.RingClockView(context, item, flagA, flagB);
            case 228:
                return new app.clock.AnalogClockView4(context, item, flagA, flagB);
            case 229:
                return new app.clock.AnalogClockView5(context, item, flagA, flagB);
            case 231:
                return new app.clock.HourMinuteClockView(context, item, flagA, flagB);
            case 815:
                // Last gauge codes; 815 builds a media view even though it sits in the gauge
                // package.
                return new app.gauge.MediaView(context, item, flagA, flagB);
            case 821:
                return new app.gauge.MemoryGauge(context, item, flagA, flagB);
            case 822:
                return new app.gauge.MemoryRingGauge(context, item, flagA, flagB);
            case 824:
                return new app.gauge.DiskUsageGauge(context, item, flagA, flagB);
            case 825:
                return new app.gauge.LevelView(context, item, flagA, flagB);
        }
        // Any code without a case reaches here, for example 0, 3, 37 or 100, and the result is
        // null rather than an exception.
        return null;
    }
}
