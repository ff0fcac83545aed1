/*
 * The Builder only sets the facing. start then finds that camera's id, picks and applies a preview
 * buffer size, and opens the device asynchronously. stateCallback turns the opened device into a
 * preview request aimed at a Surface on the saved texture and asks for a session; sessionCallback
 * stores the session, pushes the kept settings through updatePreview and reports the preview size.
 * The opening, device and session fields, guarded by this object's lock, record how far that chain
 * has got, so stop or a camera error can cut in at any step and a later start begins afresh.
 */
package us.altelin.androidltest.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;

import java.io.IOException;
import java.util.Collections;

/**
 * Camera2 source of the preview: opens the camera of one facing, streams its preview into the
 * view's SurfaceTexture and keeps the focus, exposure, white balance and effect settings in the
 * repeating request. Camera callbacks run on the main looper.
 */
public class CameraSource {
    private static final String TAG = "CameraSource";

    /** Told when the preview of an opened camera is running. */
    public interface CameraSourceCallback {
        void onPreviewStarted(Size previewSize);
    }

    /** Told when no camera can be opened or the opened one fails. */
    public interface CameraErrorHandler {
        void onCameraError(String message);
    }

    /** Told where, in the touched view, a tap started focusing. */
    public interface FocusTouchHandler {
        void onFocus(float x, float y);
    }

    /**
     * build returns the one instance made in the constructor, so a Builder yields the same source
     * every time.
     */
    public static class Builder {
        private final CameraSource source;

        public Builder(Context context) {
            source = new CameraSource(context);
        }

        /** Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT. */
        public Builder setFacing(int facing) {
            // Only CAMERA_FACING_FRONT selects the front camera; any other value means the back
            // one.
            source.facing = facing;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }

    private final CameraManager manager;
    /**
     * Device callbacks, session callbacks and request results all run on the main thread through
     * this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private CameraSourceCallback callback;
    private CameraErrorHandler errorHandler;

    /**
     * Characteristics of the camera chosen in the latest start; updatePreview and handleTouch read
     * its compensation range and active array from it.
     */
    private CameraCharacteristics characteristics;
    private SurfaceTexture texture;
    private Size previewSize;
    /**
     * True from openCamera until onOpened or a failure; stop clears it, so a device that opens
     * afterwards is closed at once.
     */
    private boolean opening;
    private CameraDevice device;
    private CameraCaptureSession session;
    /**
     * One builder serves every repeating request and the focus trigger, so a key set on it stays
     * until it is set again.
     */
    private CaptureRequest.Builder request;

    /**
     * These settings are kept even without a session and are applied when the session is
     * configured.
     */
    private boolean autoFocus = true;
    private float focusDistance;
    private boolean autoExposure = true;
    private float exposureCompensation;
    private WhiteBalance whiteBalance = WhiteBalance.CAMERA_WB_AUTO;
    private CameraEffect effect = CameraEffect.CAMERA_EFFECT_Off;

    private CameraSource(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * The id of the first camera whose lens faces the front or the back, or null. Camera's
     * CAMERA_FACING numbers are the reverse of Camera2's LENS_FACING ones, so callers pass which.
     */
    public static String findCameraId(CameraManager manager, boolean front) throws CameraAccessException {
        // Cameras that report no facing are skipped, and the first match in the id list wins.
        int lensFacing = front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : manager.getCameraIdList()) {
            Integer value = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (value != null && value == lensFacing) {
                return id;
            }
        }
        return null;
    }

    /**
     * Chooses the preview size and opens the camera; the session starts once it is open. Does
     * nothing while the camera is opening or open.
     *
     * @param rotation the display's Surface.ROTATION_* value: upright, the sensor's long side runs
     *                 along the view's height
     */
    public synchronized void start(SurfaceTexture surfaceTexture, int rotation, int viewWidth, int viewHeight) throws IOException {
        // A second start while a camera is opening or open is ignored, so calling it on every
        // resume is harmless.
        if (opening || device != null) {
            return;
        }
        String id;
        try {
            id = findCameraId(manager, facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            if (id == null) {
                // error logs the message and notifies the handler, then start throws the
                // IOException it returns.
                throw error("No camera facing " + (facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back"));
            }
            characteristics = manager.getCameraCharacteristics(id);
        } catch (CameraAccessException e) {
            throw error("Camera unavailable: " + e.getMessage());
        }
        // Sensor sizes are landscape, so an upright display swaps the view's sides: a 1080x1920
        // portrait view asks for at least 1920x1080.
        boolean upright = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        previewSize = choosePreviewSize(characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                .getOutputSizes(SurfaceTexture.class), upright ? viewHeight : viewWidth, upright ? viewWidth : viewHeight);
        // The buffer size must be set before onOpened wraps this texture in a Surface, so that the
        // stream matches previewSize.
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        texture = surfaceTexture;
        // Set before openCamera so that its callback finds the open still wanted.
        opening = true;
        try {
            manager.openCamera(id, stateCallback, handler);
        } catch (CameraAccessException | IllegalArgumentException | SecurityException e) {
            // Cleared on failure so that a later start can try again.
            opening = false;
            throw error("Unable to open camera " + id + ": " + e.getMessage());
        }
    }

    /** The smallest size that covers width x height, else the largest one. */
    private static Size choosePreviewSize(Size[] sizes, int width, int height) {
        // With sizes 1280x720, 1920x1080 and 4032x3024, a 1600x900 request gives 1920x1080, while
        // a 5000x3000 request is covered by none and gives 4032x3024. The strict comparisons keep
        // the first of equal areas.
        Size cover = null;
        Size largest = null;
        for (Size size : sizes) {
            long area = (long) size.getWidth() * size.getHeight();
            if (largest == null || area > (long) largest.getWidth() * largest.getHeight()) {
                largest = size;
            }
            if (size.getWidth() >= width && size.getHeight() >= height
                    && (cover == null || area < (long) cover.getWidth() * cover.getHeight())) {
                cover = size;
            }
        }
        return cover != null ? cover : largest;
    }

    /**
     * Returns rather than throws, so start can throw it while the callbacks only report; the
     * handler is told on the calling thread.
     */
    private IOException error(String message) {
        Log.e(TAG, message);
        if (errorHandler != null) {
            errorHandler.onCameraError(message);
        }
        return new IOException(message);
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            synchronized (CameraSource.this) {
                if (!opening) {
                    // stopped while opening
                    camera.close();
                    return;
                }
                // From here the device counts as open, so start is ignored until stop or lost
                // clears it.
                opening = false;
                device = camera;
                try {
                    // Targets the texture saved by start; the session result arrives in
                    // sessionCallback on the handler.
                    Surface surface = new Surface(texture);
                    request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    request.addTarget(surface);
                    camera.createCaptureSession(Collections.singletonList(surface), sessionCallback, handler);
                } catch (CameraAccessException e) {
                    error("Unable to start the preview: " + e.getMessage());
                }
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            lost(camera, "Camera disconnected");
        }

        @Override
        public void onError(CameraDevice camera, int code) {
            lost(camera, "Camera error " + code);
        }
    };

    /**
     * Closes the device first, then clears all three state fields under the lock so start can open
     * again, and reports outside the lock.
     */
    private void lost(CameraDevice camera, String message) {
        camera.close();
        synchronized (this) {
            opening = false;
            device = null;
            session = null;
        }
        error(message);
    }

    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession captureSession) {
            synchronized (CameraSource.this) {
                // A null device means stop or lost ran before configuration finished, so the new
                // session is closed and no start is reported.
                if (device == null) {
                    captureSession.close();
                    return;
                }
                session = captureSession;
                updatePreview();
            }
            // Called outside the lock, on the handler's main thread.
            if (callback != null) {
                callback.onPreviewStarted(previewSize);
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession captureSession) {
            error("Unable to configure the preview");
        }
    };

    /** Puts the kept settings into the repeating request, when previewing. */
    private void updatePreview() {
        // Without a session the setters only store values; onConfigured applies them later.
        if (session == null) {
            return;
        }
        request.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        // Focus is continuous when auto and off otherwise, which lets LENS_FOCUS_DISTANCE set the
        // lens.
        request.set(CaptureRequest.CONTROL_AF_MODE, autoFocus
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF);
        request.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
        // Turning auto exposure off locks the current exposure rather than setting a new one.
        request.set(CaptureRequest.CONTROL_AE_LOCK, !autoExposure);
        Range<Integer> range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        // The value is rounded, then clamped when the camera reports a range: with a range of
        // -12..12, 2.6 gives 3 and 20 gives 12. Without a range the value goes unclamped.
        int compensation = Math.round(exposureCompensation);
        request.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, range == null ? compensation : range.clamp(compensation));
        request.set(CaptureRequest.CONTROL_AWB_MODE, whiteBalance.getValue());
        request.set(CaptureRequest.CONTROL_EFFECT_MODE, effect.getValue());
        try {
            // Replaces any previous repeating request, including the AF_MODE_AUTO one left by
            // handleTouch.
            session.setRepeatingRequest(request.build(), null, handler);
        } catch (CameraAccessException e) {
            error("Unable to update the preview: " + e.getMessage());
        }
    }

    /**
     * A tap meters and focuses on a square around it on the sensor's active array. The preview
     * is shown turned a quarter turn, so the view's y runs along the sensor's x.
     */
    public synchronized void handleTouch(FocusTouchHandler focusTouchHandler, MotionEvent event, int width, int height) {
        // Only the first touch of a gesture focuses, and only while previewing.
        if (session == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        Rect sensor = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // With a 1080x1920 view, a 4000x3000 active array and a tap at (270, 960): x =
        // 960/1920·4000 = 2000 and y = (1 − 270/1080)·3000 = 2250. half = 200 then gives a 400x400
        // square starting at (1800, 2050).
        int x = (int) (event.getY() / height * sensor.width());
        int y = (int) ((1 - event.getX() / width) * sensor.height());
        int half = sensor.width() / 20;
        // The corner is held at 0, so a tap near the top or left edge keeps a non-negative origin.
        MeteringRectangle[] regions = {new MeteringRectangle(Math.max(x - half, 0), Math.max(y - half, 0),
                half * 2, half * 2, MeteringRectangle.METERING_WEIGHT_MAX)};
        request.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
        request.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
        // AUTO mode makes the trigger run a single scan; it holds until the next updatePreview
        // puts the chosen mode back.
        request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        try {
            session.setRepeatingRequest(request.build(), null, handler);
            // The regions go into the repeating request first, then a single capture carries
            // TRIGGER_START.
            request.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            session.capture(request.build(), null, handler);
        } catch (CameraAccessException e) {
            error("Unable to focus: " + e.getMessage());
        }
        // Reset to IDLE so that later builds of the shared request do not start focusing again.
        request.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        // Receives view coordinates, not sensor ones; focusTouchHandler must not be null.
        focusTouchHandler.onFocus(event.getX(), event.getY());
    }

    public synchronized boolean isOpened() {
        return device != null;
    }

    public synchronized boolean isPreviewing() {
        return session != null;
    }

    /**
     * Set by start and left in place after stop.
     */
    public Size getPreviewSize() {
        return previewSize;
    }

    public void setCallbacks(CameraSourceCallback cameraSourceCallback, CameraErrorHandler cameraErrorHandler) {
        callback = cameraSourceCallback;
        errorHandler = cameraErrorHandler;
    }

    /**
     * Clearing opening makes a pending onOpened close its device; the session is closed before the
     * device.
     */
    public synchronized void stop() {
        opening = false;
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
    }

    public void release() {
        stop();
        // Cleared so that no further preview or error notices reach the old listeners.
        setCallbacks(null, null);
    }

    public synchronized void setAutoFocus(boolean auto) {
        autoFocus = auto;
        // Each setter rebuilds the whole request from all the kept values, not just the one that
        // changed.
        updatePreview();
    }

    public synchronized void setFocusDistance(float distance) {
        focusDistance = distance;
        updatePreview();
    }

    /** Off locks the exposure where it is. */
    public synchronized void setAutoExposure(boolean auto) {
        autoExposure = auto;
        updatePreview();
    }

    /** In steps of the camera's compensation step, clamped to its range. */
    public synchronized void setExposureCompensation(float value) {
        exposureCompensation = value;
        updatePreview();
    }

    public synchronized void setWhiteBalanceMode(WhiteBalance mode) {
        whiteBalance = mode;
        updatePreview();
    }

    public synchronized void setEffectMode(CameraEffect mode) {
        effect = mode;
        updatePreview();
    }
}
