/*
 * Fetches the window service on each call and returns the default display's current rotation,
 * which start uses to decide whether to swap the view's sides.
 */
package us.altelin.androidltest.camera;

import android.content.Context;
import android.view.WindowManager;

public class CameraUtils {
    /**
     * The display's rotation, a Surface.ROTATION_* value, as CameraSource.start takes it.
     */
    public static int getRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }
}
