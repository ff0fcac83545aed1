/*
 * Provides fake Camera2 hardware. add builds camera characteristics through Robolectric's shadows
 * and registers them with the application's shadow CameraManager. In tests that list this class in
 * @Config shadows, the capture session keeps the last repeating request and the last single
 * request it was sent in static fields, which tests read to check what the app asked for. Nothing
 * here resets those fields, so each holds the latest request until it is overwritten.
 */
package us.altelin.androidltest;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession.CaptureCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Range;
import android.util.Size;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/** Cameras for ShadowCameraManager, and a session shadow that keeps the requests Camera2 gets. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
public class TestCameras extends ShadowCameraCaptureSessionImpl {
    public static CaptureRequest repeating;
    public static CaptureRequest captured;

    @Implementation
    protected int setRepeatingRequest(CaptureRequest request, CaptureCallback callback, Handler handler) {
        // Only records the request; no capture callback is ever invoked, and 1 is returned as the
        // sequence id.
        repeating = request;
        return 1;
    }

    @Implementation
    protected int capture(CaptureRequest request, CaptureCallback callback, Handler handler) {
        // Recorded the same way; 2 is returned as the sequence id.
        captured = request;
        return 2;
    }

    /** A camera with these preview sizes, JPEG sizes 4000x3000 and 1920x1080, a 4000x3000 sensor, EV -6..6. */
    public static void add(String id, int lensFacing, Size... previewSizes) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, lensFacing);
        // The two fixed sizes of format 0x21 are always present, whatever preview sizes are
        // passed.
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(1920, 1080)).addOutputSize(0x21, new Size(4000, 3000));
        for (Size size : previewSizes) {
            // Each preview size is added with the builder's default format; passing none leaves
            // only the two fixed sizes.
            sizes.addOutputSize(size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        // This is the 4000 by 3000 frame against which the display tests check the focus regions
        // made from taps.
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        // The display tests check that exposure compensation beyond this range is clamped to its
        // ends.
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-6, 6));
        Context context = RuntimeEnvironment.getApplication();
        // Uses the application's CameraManager, so an activity under test sees these cameras.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, characteristics);
    }
}
