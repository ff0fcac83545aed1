/*
 * Runs the app end to end in one Robolectric test with native graphics. Cameras are registered
 * before launch, and the launcher activity is built from the package's launch intent. The GL
 * callbacks are called by hand on the test thread with a null GL object. Because Robolectric
 * records started intents instead of launching them, the settings screen is built from the intent
 * the click recorded. Each screen is captured by drawing its window's decor view into a bitmap.
 */
package us.altelin.androidltest;

import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK;
import static android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.TextView;
import com.hdcamera.camera.galaxycamera.sninecamera.filters.autofocus.R;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import us.altelin.androidltest.camera.CameraSource;
import us.altelin.androidltest.camera.CustomCameraGLSurfaceView;

/**
 * The start (mvn -B test -Dtest=Start): plays the host's part. Adds a back and a front camera,
 * launches the app's launcher activity, plays the GL thread, prints what the screen shows and saves
 * target/camera-screen.png; then taps the settings button and saves target/settings-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * The qualifiers give a 720 by 1280 pixel screen: 360 by 640 dp at xhdpi's 2 pixels per dp.
     */
    @Test
    public void start() throws Exception {
        // Registered with the shadow camera manager before launch: a back camera with two preview
        // sizes and a front camera with one.
        TestCameras.add("0", LENS_FACING_BACK, new Size(1280, 720), new Size(1920, 1080));
        TestCameras.add("1", LENS_FACING_FRONT, new Size(1280, 720));
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest rather than naming a class; a package
        // with no launcher entry gives null and fails here.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();

        CustomCameraGLSurfaceView view = (CustomCameraGLSurfaceView) screen.findViewById(R.id.cameraview);
        // The surface callbacks get the view's own laid-out size, so the preview is fitted to the
        // screen as drawn.
        view.onSurfaceCreated(null, null);
        view.onSurfaceChanged(null, view.getWidth(), view.getHeight());
        // Runs whatever the previous steps queued on the main looper before any frame is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            view.onDrawFrame(null);
        }
        CameraSource camera = view.getCameraSource();
        System.out.println("Camera screen " + view.getWidth() + "x" + view.getHeight() + ": camera opened "
                + camera.isOpened() + ", previewing " + camera.isPreviewing() + " at " + camera.getPreviewSize()
                + ", message '" + ((TextView) screen.findViewById(R.id.txt_window_txt)).getText() + "'");
        save(screen, "target/camera-screen.png");

        screen.findViewById(R.id.btn_setting).performClick();
        // The click only records the intent; the next lines build and set up that activity
        // explicitly.
        Intent next = shadowOf(screen).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Settings screen opened: " + settings.getClass().getSimpleName());
        save(settings, "target/settings-screen.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; a zero size would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist;
        // try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
