/*
 * Drives DisplayActivity under Robolectric with cameras from TestCameras. Tests check the Camera2
 * requests recorded by the TestCameras session shadow, and the state of the view's private
 * CGEFrameRenderer read by reflection. Because no GL thread runs, launch calls the surface and
 * frame callbacks by hand, and idle runs the main looper so camera callbacks and clicks complete.
 * Work that the view queues for the GL thread is checked with await. Each test registers its own
 * cameras before launching.
 */
package us.altelin.androidltest.ui;

import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT;
import static android.hardware.camera2.CaptureRequest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.wysaid.nativePort.CGEFrameRenderer;
import us.altelin.androidltest.TestCameras;
import us.altelin.androidltest.camera.CameraEffect;
import us.altelin.androidltest.camera.CameraSource;
import us.altelin.androidltest.camera.CustomCameraGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestCameras.class)
public class DisplayActivityTest {
    /**
     * Replaced by each launch, so tests that relaunch act on the newest screen.
     */
    private DisplayActivity activity;
    private CustomCameraGLSurfaceView view;

    /**
     * The back camera lists its sizes out of size order, so the chosen size is not simply the
     * first or last one listed.
     */
    private static void backAndFront() {
        TestCameras.add("0", LENS_FACING_BACK, new Size(640, 480), new Size(1920, 1080), new Size(1280, 720));
        TestCameras.add("1", LENS_FACING_FRONT, new Size(640, 480));
    }

    /** Launches the screen as the launcher does, then plays the GL thread's part. */
    private void launch(int width, int height) {
        activity = Robolectric.buildActivity(DisplayActivity.class).setup().get();
        view = activity.cameraView;
        view.onSurfaceCreated(null, null);
        // The width and height are the surface size each test chooses, not the view's layout size.
        view.onSurfaceChanged(null, width, height);
        idle();
        // A single frame, which the first test counts.
        view.onDrawFrame(null);
    }

    /** ButterKnife takes one click a frame, for all views: end each test with that frame run. */
    @After
    public void frame() {
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work done on another thread, such as the GL thread's queue. */
    public static void await(Callable<Boolean> done) throws Exception {
        // At most 100 rounds, each advancing the looper clock 50 ms and sleeping 50 ms, so about 5
        // seconds of real time before the final check.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition that is never met fails the test rather
        // than returning quietly.
        assertTrue(done.call());
    }

    private CGEFrameRenderer renderer() {
        // A private field of the view, read by name; renaming it breaks these tests at run time.
        return ReflectionHelpers.getField(view, "renderer");
    }

    @Test
    public void previewOfBackCameraIsDrawnIntoViewport() {
        backAndFront();
        launch(720, 1280);
        CameraSource camera = view.getCameraSource();
        assertTrue(camera.isPreviewing());
        // the smallest size covering the upright view
        assertEquals(new Size(1280, 720), camera.getPreviewSize());
        // Turned upright, the sizes are 480x640, 1080x1920 and 720x1280; the last two cover 720 by
        // 1280, and 720x1280 is the smaller, an exact fit. The on-screen message reports the
        // chosen size.
        assertEquals("1280x720", activity.mWindowTextView.getText().toString());
        assertEquals(1, renderer().frames);
        // With an exact fit, the viewport starts at the corner and spans the view's full width.
        assertArrayEquals(new int[]{0, 0, 720, 1279}, renderer().renderViewport);
        // Continuous-picture autofocus is the mode the preview request carries after launch.
        assertEquals(Integer.valueOf(CONTROL_AF_MODE_CONTINUOUS_PICTURE), TestCameras.repeating.get(CONTROL_AF_MODE));

        // no size covers this view: the largest, fitted and centred
        launch(1200, 2400);
        assertEquals(new Size(1920, 1080), view.getCameraSource().getPreviewSize());
        // Upright 1080x1920 scaled to 1200 wide is about 2133 tall, leaving about 133 pixels above
        // and below. The expected 134 and 2132 keep both margins equal: 134 + 2132 + 134 = 2400.
        assertArrayEquals(new int[]{0, 134, 1200, 2132}, renderer().renderViewport);
    }

    @Test
    public void switchOpensFrontCamera() throws Exception {
        backAndFront();
        launch(720, 1280);
        CameraSource back = view.getCameraSource();
        // Switching closes the back camera and opens the front one; idle runs the callbacks that
        // follow.
        activity.btnChangeCamera.performClick();
        idle();
        CameraSource front = view.getCameraSource();
        assertFalse(back.isOpened());
        assertTrue(front.isPreviewing());
        assertEquals(new Size(640, 480), front.getPreviewSize());
        // The renderer gets the new source size through the GL queue, so the test waits for it;
        // the upright source is 480 wide and 640 tall.
        await(() -> renderer().srcWidth == 480);
        assertEquals(640, renderer().srcHeight);
        assertEquals("640x480", activity.mWindowTextView.getText().toString());
    }

    @Test
    public void tapFocusesThereAndShowsMark() {
        backAndFront();
        launch(720, 1280);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f;
        // The tap is at (360, 320) on a 720 by 1280 view: the middle across and a quarter down.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(Integer.valueOf(CONTROL_AF_TRIGGER_START), TestCameras.captured.get(CONTROL_AF_TRIGGER));
        assertEquals(Integer.valueOf(CONTROL_AF_MODE_AUTO), TestCameras.captured.get(CONTROL_AF_MODE));
        // a quarter down the view is a quarter along the 4000x3000 sensor, the middle across it
        assertEquals(new Rect(800, 1300, 1200, 1700), TestCameras.captured.get(CONTROL_AF_REGIONS)[0].getRect());
        // The regions form a 400-pixel square centred on sensor point (1000, 1500), and the
        // repeating request carries the same area for auto-exposure.
        assertEquals(new Rect(800, 1300, 1200, 1700), TestCameras.repeating.get(CONTROL_AE_REGIONS)[0].getRect());
        assertEquals(View.VISIBLE, activity.mFocusImage.getVisibility());
        // The mark is centred on the tap, so its left edge plus half its width equals the tap's x.
        assertEquals(x, activity.mFocusImage.getX() + activity.mFocusImage.getWidth() / 2f, 0.01);
    }

    @Test
    public void controlsReachTheRepeatingRequest() {
        backAndFront();
        launch(720, 1280);
        // With autofocus switched off, the focus seek bar's value 5 becomes the lens focus
        // distance.
        activity.switchAf.performClick();
        activity.sbAf.setProgress(5);
        assertEquals(Integer.valueOf(CONTROL_AF_MODE_OFF), TestCameras.repeating.get(CONTROL_AF_MODE));
        assertEquals(5f, TestCameras.repeating.get(LENS_FOCUS_DISTANCE), 0);

        // The exposure switch sets the AE lock.
        activity.switchAe.performClick();
        assertEquals(Boolean.TRUE, TestCameras.repeating.get(CONTROL_AE_LOCK));
        activity.sbAe.setProgress(10);
        assertEquals(Integer.valueOf(-2), TestCameras.repeating.get(CONTROL_AE_EXPOSURE_COMPENSATION));
        activity.sbAe.setProgress(24);
        // clamped to the camera's -6..6
        assertEquals(Integer.valueOf(6), TestCameras.repeating.get(CONTROL_AE_EXPOSURE_COMPENSATION));

        // Position 2 is the third WhiteBalance constant, chosen through AwbSeekBar's index
        // mapping.
        activity.mAwbSb.setProgress(2);
        assertEquals(Integer.valueOf(CONTROL_AWB_MODE_DAYLIGHT), TestCameras.repeating.get(CONTROL_AWB_MODE));

        ViewGroup effects = (ViewGroup) activity.effectScrollview.getChildAt(0);
        // The scroll view's row holds one child per CameraEffect in ordinal order, so an effect's
        // ordinal finds its button.
        effects.getChildAt(CameraEffect.CAMERA_EFFECT_Sepia.ordinal()).performClick();
        assertEquals(Integer.valueOf(CONTROL_EFFECT_MODE_SEPIA), TestCameras.repeating.get(CONTROL_EFFECT_MODE));
    }

    @Test
    public void filterChosenFromListReachesRenderer() throws Exception {
        backAndFront();
        launch(720, 1280);
        // The filter button toggles the list's container; the idle that follows lets the next
        // click through.
        activity.btn_ShowFilter.performClick();
        assertEquals(View.VISIBLE, activity.filtercontainer.getVisibility());
        idle();
        activity.filterlistview.getChildAt(1).performClick();
        // Choosing from the list sends a filter string to the GL thread, so the renderer is polled
        // until it arrives.
        await(() -> "@adjust saturation 0".equals(renderer().filterConfig));

        // After one pick the strength bar is hidden; picking the same item again shows it.
        assertEquals(View.GONE, activity.filterseekbar.getVisibility());
        activity.filterlistview.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.filterseekbar.getVisibility());
        activity.filterseekbar.setProgress(40);
        // Progress 40 reaches the renderer as intensity 0.4, one hundredth per step.
        await(() -> renderer().filterIntensity == 0.4f);

        activity.btn_ShowFilter.performClick();
        assertEquals(View.GONE, activity.filtercontainer.getVisibility());
    }

    @Test
    public void gridAndSettingsButtons() {
        backAndFront();
        launch(720, 1280);
        activity.btn_gridlines.performClick();
        assertEquals(View.VISIBLE, activity.gridlinesview.getVisibility());
        // Idling between the two taps makes the second one count as a new click.
        idle();
        activity.btn_gridlines.performClick();
        assertEquals(View.GONE, activity.gridlinesview.getVisibility());

        activity.btnSetting.performClick();
        // The settings button starts SettingActivity, seen only as the recorded intent.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraErrorsReachTheScreen() {
        // Only a front camera exists, so the back camera the screen looks for at launch is
        // missing.
        TestCameras.add("1", LENS_FACING_FRONT, new Size(640, 480));
        launch(720, 1280);
        assertEquals("No camera facing back", activity.mWindowTextView.getText().toString());
        assertNull(view.getCameraSource());
        // A size change with no camera open completes without error.
        view.onSurfaceChanged(null, 1280, 720);

        // the front camera opens, then is lost
        activity.btnChangeCamera.performClick();
        idle();
        assertTrue(view.getCameraSource().isPreviewing());
        // Simulates the camera service dropping the device; idle then delivers the disconnect
        // callback.
        shadowOf((CameraManager) activity.getSystemService(Context.CAMERA_SERVICE)).triggerDisconnect();
        idle();
        assertEquals("Camera disconnected", activity.mWindowTextView.getText().toString());
        assertFalse(view.getCameraSource().isOpened());

        // only a back camera: switching shows why it fails, a second tap brings the back one back
        shadowOf((CameraManager) activity.getSystemService(Context.CAMERA_SERVICE)).removeCamera("1");
        // The front camera is removed and a back one added, then the screen is relaunched with
        // them.
        TestCameras.add("0", LENS_FACING_BACK, new Size(1280, 720));
        launch(720, 1280);
        activity.btnChangeCamera.performClick();
        // The message appears at once, without idling, and no camera source is left.
        assertEquals("No camera facing front", activity.mWindowTextView.getText().toString());
        assertNull(view.getCameraSource());
        activity.btnChangeCamera.performClick();
        idle();
        // The second tap turns back to the back camera, which exists, so the preview resumes at
        // its one size.
        assertTrue(view.getCameraSource().isPreviewing());
        assertEquals("1280x720", activity.mWindowTextView.getText().toString());
    }
}
