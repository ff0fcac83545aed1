/*
 * Saves the application context in a static field during onCreate; static helpers read it through
 * getContext, which returns null before that.
 */
package us.altelin.androidltest;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static settings.
 */
public class CameraApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
