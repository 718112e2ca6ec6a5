/*
 * Wraps one SharedPreferences file with typed getters and setters keyed by string resource ids,
 * which are resolved through the application context. Most methods take an optional override file
 * and otherwise use the file opened in the constructor. The unsuffixed methods delegate to the
 * matching ones ending in 2.
 */
package weather.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import alvaria.scifi.nextronlauncher.util.AppObj;

public abstract class PreferenceAccessor {
    public final Context context;
    public final SharedPreferences preferences;
    /** The same file as preferences, under the name some callers use. */
    public final SharedPreferences sharedPreferences;

    public PreferenceAccessor(AppObj boot, String prefsName) {
        this.context = boot.getApplicationContext();
        // A null or empty name opens the file named after the package plus _preferences, for
        // example a.b_preferences for package a.b, in private mode.
        this.preferences = context.getSharedPreferences(
                TextUtils.isEmpty(prefsName) ? context.getPackageName() + "_preferences" : prefsName,
                Context.MODE_PRIVATE);
        this.sharedPreferences = preferences;
    }

    public final SharedPreferences getPreferences(SharedPreferences... prefs) {
        // Only the first argument is used, and any further ones are ignored. With no argument or a
        // null array, the accessor's own file is returned.
        return prefs != null && prefs.length > 0 ? prefs[0] : preferences;
    }

    public final void putBoolean2(int key, boolean defValue, SharedPreferences... prefs) {
        // The value passed as defValue is the one written; apply saves asynchronously.
        getPreferences(prefs).edit().putBoolean(context.getString(key), defValue).apply();
    }

    /**
     * Always reads the accessor's own file. A stored value of another type makes SharedPreferences
     * throw ClassCastException, which is turned into defValue.
     */
    public final boolean getBoolean2(int key, boolean defValue) {
        SharedPreferences[] prefs = {preferences};
        try {
            return getPreferences(prefs).getBoolean(context.getString(key), defValue);
        } catch (ClassCastException ignore) {}
        return defValue;
    }

    public final void putInt2(int key, int defValue, SharedPreferences... prefs) {
        getPreferences(prefs).edit().putInt(context.getString(key), defValue).apply();
    }

    /**
     * The override file is honoured here, and a type mismatch also falls back to defValue.
     */
    public final int getInt2(int key, int defValue, SharedPreferences... prefs) {
        try {
            return getPreferences(prefs).getInt(context.getString(key), defValue);
        } catch (ClassCastException ignore) {}
        return defValue;
    }

    public final void putString2(int key, String defValue, SharedPreferences... prefs) {
        getPreferences(prefs).edit().putString(context.getString(key), defValue).apply();
    }

    public final String getString2(int key, String defValue, SharedPreferences... prefs) {
        // Unlike the int and boolean getters, a stored non-string value is not caught here, so the
        // ClassCastException reaches the caller.
        return getPreferences(prefs).getString(context.getString(key), defValue);
    }

    public final SharedPreferences resolvePreferences(SharedPreferences... prefs) {
        return getPreferences(prefs);
    }

    public final void putBoolean(int key, boolean value, SharedPreferences... prefs) {
        putBoolean2(key, value, prefs);
    }

    public final boolean getBoolean(int key, boolean defValue) {
        return getBoolean2(key, defValue);
    }

    public final void putInt(int key, int value, SharedPreferences... prefs) {
        putInt2(key, value, prefs);
    }

    public final int getInt(int key, int defValue, SharedPreferences... prefs) {
        return getInt2(key, defValue, prefs);
    }

    public final void putString(int key, String value, SharedPreferences... prefs) {
        putString2(key, value, prefs);
    }

    /**
     * Same write as putString; both go through putString2.
     */
    public final void setString(int key, String value, SharedPreferences... prefs) {
        putString2(key, value, prefs);
    }

    public final String getString(int key, String defValue, SharedPreferences... prefs) {
        return getString2(key, defValue, prefs);
    }
}
