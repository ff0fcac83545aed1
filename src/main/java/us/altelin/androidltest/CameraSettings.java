/*
 * Static helpers over camera2 and the default shared preferences: getOutputSizes asks the camera
 * of the chosen facing for its sizes in a format, and getPictureSizes orders such an array largest
 * first. The size chosen for each facing is saved and read back as a string under its own key.
 */
package us.altelin.androidltest;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.preference.PreferenceManager;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import us.altelin.androidltest.camera.CameraSource;

/**
 * Picture sizes of the front and rear cameras, and the size chosen for each.
 */
public class CameraSettings {
    /**
     * That camera's output sizes for an ImageFormat, empty where there is no such camera or
     * format.
     */
    public static Size[] getOutputSizes(Context context, boolean front, int format) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String id = CameraSource.findCameraId(manager, front);
            if (id != null) {
                Size[] sizes = manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(format);
                if (sizes != null) {
                    return sizes;
                }
            }
        } catch (CameraAccessException e) {
        }
        return new Size[0];
    }

    /** The sizes as a list, largest first. */
    public static ArrayList<Size> getPictureSizes(Context context, boolean front, Size[] sizes) {
        ArrayList<Size> list = new ArrayList<>(Arrays.asList(sizes));
        Collections.sort(list, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                // Compares b before a, so larger areas come first: 1920x1080 (2,073,600) precedes
                // 1280x720 (921,600). The long products avoid int overflow, and the stable sort
                // keeps equal areas in array order.
                return Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight());
            }
        });
        return list;
    }

    /** The stored size of that camera, or fallback when none is stored. */
    public static Size getPictureSize(Context context, boolean front, Size fallback) {
        String size = PreferenceManager.getDefaultSharedPreferences(context).getString(key(front), null);
        // Size.toString writes "WxH", such as "1920x1080", which parseSize reads back.
        return size == null ? fallback : Size.parseSize(size);
    }

    public static void setPictureSize(Context context, boolean front, Size size) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key(front), size.toString()).apply();
    }

    private static String key(boolean front) {
        // Separate keys keep the front and rear choices apart.
        return front ? "PICTURE_SIZE_FRONT_KEY" : "PICTURE_SIZE_REAR_KEY";
    }
}
