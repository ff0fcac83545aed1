/*
 * Robolectric tests of PhotoSaver and BitmapSampler, run with native graphics so that real JPEG
 * bytes are written and decoded. save() turns the asynchronous savePhoto callback into a return
 * value: the listener fills a two-slot array, the test checks that the array is still empty right
 * after the call, then polls with await. The other tests cover where photos go for each external
 * storage state, which files in that directory count as photos, and the sample sizes chosen for
 * decoding.
 */
package util.photo;

import static org.junit.Assert.*;
import static us.altelin.androidltest.ui.DisplayActivityTest.await;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Saves and waits for the listener: the path it got, and whether on the main thread. */
    private String[] save(Bitmap bitmap, boolean scan, String path) throws Exception {
        String[] result = new String[2];
        PhotoSaver.savePhoto(context, bitmap, scan, path, (ok, saved) -> {
            result[0] = saved;
            // Holds "true" only when the save succeeded and the listener ran on the main looper,
            // so "false" means either a failed save or the wrong thread.
            result[1] = String.valueOf(ok && Looper.myLooper() == Looper.getMainLooper());
        });
        // An empty slot here shows that savePhoto returned before its listener ran.
        assertNull("saved in the background", result[0]);
        await(() -> result[0] != null);
        return result;
    }

    private static int jpegHeight(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Second byte of the JPEG start-of-image marker, so a file that is not a JPEG fails here
        // before decoding.
        assertEquals((byte) 0xD8, bytes[1]);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getHeight();
    }

    @Test
    public void savePhotoWritesJpegAndReportsOnMainThread() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        String[] saved = save(bitmap, true, null);
        File file = new File(saved[0]);
        assertEquals("true", saved[1]);
        assertEquals(new File(PhotoSaver.getSaveDir(context)), file.getParentFile());
        // With no path given, the name is "img", digits and ".jpg" inside the save directory, and
        // scan=true passes the path to the media scanner, which the shadow records.
        assertTrue(file.getName().matches("img\\d+\\.jpg"));
        assertEquals(30, jpegHeight(file));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));

        File given = new File(context.getCacheDir(), "given.jpg");
        // A given path is used as is and, with scan=false, never reaches the media scanner.
        assertEquals(given.getAbsolutePath(), save(bitmap, false, given.getPath())[0]);
        assertEquals(30, jpegHeight(given));
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(given.getAbsolutePath()));
        String missing = new File(context.getCacheDir(), "no/such.jpg").getPath();
        // The "no" directory does not exist, so the write fails, and the listener still gets the
        // path, with ok false.
        assertArrayEquals(new String[]{missing, "false"}, save(bitmap, false, missing));
    }

    @Test
    public void photoFilesInTheSaveDirectory() throws Exception {
        File hd = PhotoSaver.createHdFile(context);
        assertEquals(new File(PhotoSaver.getSaveDir(context)), hd.getParentFile());
        assertTrue(hd.getName().matches("HD4K\\d+\\.jpg"));
        // Of these four files, listPhotos returns only the .jpg and the upper-case .PNG, skipping
        // the text file and the file without an extension.
        for (String name : Arrays.asList(hd.getName(), "b.PNG", "notes.txt", "noext")) {
            assertTrue(new File(hd.getParentFile(), name).createNewFile());
        }
        List<String> photos = PhotoSaver.listPhotos(context);
        Collections.sort(photos);
        assertEquals(Arrays.asList(hd.getPath(), new File(hd.getParentFile(), "b.PNG").getPath()), photos);

        // deleteFile takes a bare name inside the save directory and returns the File it removed.
        assertEquals(hd, PhotoSaver.deleteFile(context, hd.getName()));
        assertFalse(hd.exists());
        assertEquals(1, PhotoSaver.listPhotos(context).size());
    }

    @Test
    public void saveDirIsOnExternalStorageOnlyWhenMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(PhotoSaver.getSaveDir(context).endsWith("/DCIM/Camera/" + context.getPackageName() + "/"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // Read-only external storage counts as unusable, so the save directory falls back to the
        // app-private "SweetCam" directory, which getSaveDir also creates.
        context.getApplicationInfo().targetSdkVersion = 24;
        String dir = PhotoSaver.getSaveDir(context);
        assertEquals(context.getDir("SweetCam", Context.MODE_PRIVATE).getAbsolutePath(), dir);
        assertTrue(new File(dir).isDirectory());
    }

    @Test
    public void samplerHalvesUntilTheRequestFits() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // From a 4000x3000 source, a 1000x750 request gives 2, a 500x500 request gives 4, and a
        // request equal to the source gives 1.
        assertEquals(2, BitmapSampler.calculateInSampleSize(options, 1000, 750));
        assertEquals(4, BitmapSampler.calculateInSampleSize(options, 500, 500));
        assertEquals(1, BitmapSampler.calculateInSampleSize(options, 4000, 3000));

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Bitmap sampled = BitmapSampler.decodeSampledBitmap(jpeg.toByteArray(), jpeg.toByteArray(), 50, 40);
        // A 400x300 JPEG asked for at 50x40 comes back at 100x75, a quarter of each side.
        assertEquals(100, sampled.getWidth());
        assertEquals(75, sampled.getHeight());
    }
}
