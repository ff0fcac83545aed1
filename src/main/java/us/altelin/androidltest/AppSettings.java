/*
 * Static getters and setters over the app's shared preferences, all reached through the context
 * that CameraApplication saves in onCreate, so none of them work before that has run. Time, date
 * and delay values use prefs() directly and are written with apply(). Mirror and location go
 * through PrefsHelper with the same application context.
 */
package us.altelin.androidltest;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import util.PrefsHelper;

/**
 * The app's settings, kept in its default shared preferences. Format settings store the label
 * chosen in the settings screen.
 */
public class AppSettings {
    private static final String LOCATION_KEY = "PICTURE_LOCATION_KEY";
    private static final String TIME_FORMAT_KEY = "TIME_FORMAT_KEY";
    private static final String DATE_FORMAT_KEY = "DATE_FORMAT_KEY";
    private static final String CAMERA_MIRROR_KEY = "CAMERA_MIRROR_KEY";
    private static final String DELAY_TIME_KEY = "DELAY_TIME_KEY";

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
    }

    public static void setLocationEnabled(boolean enabled) {
        PrefsHelper.putBoolean(CameraApplication.getContext(), LOCATION_KEY, enabled);
    }

    public static String getTimeFormat() {
        // Gives "None" until a format label has been saved.
        return prefs().getString(TIME_FORMAT_KEY, "None");
    }

    public static void setTimeFormat(String format) {
        // apply() updates the in-memory value at once and writes it to disk in the background.
        prefs().edit().putString(TIME_FORMAT_KEY, format).apply();
    }

    public static String getDateFormat() {
        return prefs().getString(DATE_FORMAT_KEY, "None");
    }

    public static void setDateFormat(String format) {
        prefs().edit().putString(DATE_FORMAT_KEY, format).apply();
    }

    public static boolean isCameraMirror() {
        return PrefsHelper.getBoolean(CameraApplication.getContext(), CAMERA_MIRROR_KEY, false);
    }

    public static void setCameraMirror(boolean mirror) {
        PrefsHelper.putBoolean(CameraApplication.getContext(), CAMERA_MIRROR_KEY, mirror);
    }

    /** Seconds before a shot. */
    public static int getDelayTime() {
        // Defaults to 0, no delay, when nothing was saved.
        return prefs().getInt(DELAY_TIME_KEY, 0);
    }

    public static void setDelayTime(int seconds) {
        prefs().edit().putInt(DELAY_TIME_KEY, seconds).apply();
    }
}
