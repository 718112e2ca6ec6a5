/*
 * Typed getters and setters over one named preference store holding the launcher's weather,
 * forecast, icon pack and media state. Each getter hands the inherited getString2 or getInt2
 * helper a key resource id and a fallback value. One shared instance is built when the class
 * loads.
 */
package weather.data;

import alvaria.scifi.nextronlauncher.Launcher;
import alvaria.scifi.nextronlauncher.R;
import alvaria.scifi.nextronlauncher.util.AppObj;

public final class AppPreferences extends PreferenceAccessor {
    /**
     * Built while the class loads and reads Launcher.instance.packageName, so Launcher.instance
     * must already be set when this class is first touched or the dereference throws.
     */
    public static final AppPreferences INSTANCE = new AppPreferences(AppObj.instance, Launcher.instance.packageName);
    /** INSTANCE under the name some callers use. */
    public static final AppPreferences instance = INSTANCE;

    public AppPreferences(AppObj appObj, String name) {
        super(appObj, name);
    }

    public final String getTempUnit() {
        return this.getString2(R.string.pref_key__temp_unit, "C");
    }

    public final void setSeekTimer(long value) {
        // Unlike the other accessors, it turns the resource id into the key string itself and
        // writes through edit().apply(), which returns without waiting for the disk write.
        this.getPreferences().edit().putLong(this.context.getString(R.string.pref_key__seek_timer), value).apply();
    }

    public final void setSongIndex(int index) {
        this.putInt2(R.string.pref_key__song_index, index);
    }

    public final int getDay1Max() {
        // The fallback expression runs on every call, even when a stored value exists, because
        // Java evaluates arguments before getInt2 is entered; the same holds for all twelve day
        // getters.
        return this.getInt2(R.string.pref_key__day1_max, LauncherUtils.randomIncrease(7));
    }

    public final int getDay1Min() {
        return this.getInt2(R.string.pref_key__day1_min, LauncherUtils.randomDecrease(7));
    }

    public final int getDay2Max() {
        return this.getInt2(R.string.pref_key__day2_max, LauncherUtils.randomIncrease(7));
    }

    public final int getDay2Min() {
        return this.getInt2(R.string.pref_key__day2_min, LauncherUtils.randomDecrease(7));
    }

    public final int getDay3Max() {
        return this.getInt2(R.string.pref_key__day3_max, LauncherUtils.randomIncrease(7));
    }

    public final int getDay3Min() {
        return this.getInt2(R.string.pref_key__day3_min, LauncherUtils.randomDecrease(7));
    }

    public final int getDay4Max() {
        return this.getInt2(R.string.pref_key__day4_max, LauncherUtils.randomIncrease(7));
    }

    public final int getDay4Min() {
        return this.getInt2(R.string.pref_key__day4_min, LauncherUtils.randomDecrease(7));
    }

    public final int getDay5Max() {
        return this.getInt2(R.string.pref_key__day5_max, LauncherUtils.randomIncrease(7));
    }

    public final int getDay5Min() {
        return this.getInt2(R.string.pref_key__day5_min, LauncherUtils.randomDecrease(7));
    }

    public final int getDay6Max() {
        return this.getInt2(R.string.pref_key__day6_max, LauncherUtils.randomIncrease(7));
    }

    public final int getDay6Min() {
        return this.getInt2(R.string.pref_key__day6_min, LauncherUtils.randomDecrease(7));
    }

    public final String getIconPackName() {
        // With no icon pack chosen, the launcher's own package name is returned.
        return this.getString2(R.string.pref_key__icon_pack_name, Launcher.instance.getPackageName());
    }

    public final String getIconPackXmlName() {
        return this.getString2(R.string.pref_key__iconpack_xml_name, "white_appfilter");
    }

    public final String getTempCity() {
        return this.getString2(R.string.pref_key__temp_city, "New York");
    }

    public final String getTempCondition() {
        return this.getString2(R.string.pref_key__temp_condition, "Clear");
    }

    public final int getTempCurrent() {
        // Current, max and min fall back to 7, 10 and 5, so an unset store still yields min ≤
        // current ≤ max.
        return this.getInt2(R.string.pref_key__temp_current, 7);
    }

    public final int getTempMax() {
        return this.getInt2(R.string.pref_key__temp_max, 10);
    }

    public final int getTempMin() {
        return this.getInt2(R.string.pref_key__temp_min, 5);
    }

    /** The city the weather page refreshes: the stored one. */
    public final String getWeatherQuery() {
        return getTempCity();
    }
}
