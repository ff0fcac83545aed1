/*
 * Static helpers that read or write one boolean in the default SharedPreferences; callers pass the
 * key and, when reading, the value to return for an unset key.
 */
package util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PrefsHelper {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // getBoolean right afterwards already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
