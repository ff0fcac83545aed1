/*
 * Tests the photo EXIF helpers under Robolectric against real JPEG files written to a temporary
 * folder. Before any test runs, the maps.api.url system property is set to a local
 * GeocodingServer. The removal helpers report through two callbacks that append to calls, and
 * tests read that list to see which path each save took. Content-provider and snackbar tests build
 * their own provider and views.
 */
package com.fenlenex.photoexiftoolkit;

import static com.fenlenex.photoexiftoolkit.exif.ExifInterfaceKt.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlenex.photoexiftoolkit.data.GoogleMapsService;
import com.fenlenex.photoexiftoolkit.data.MapsClient;
import com.fenlenex.photoexiftoolkit.exif.SnackbarKt;
import com.fenlenex.photoexiftoolkit.exif.UriKt;
import com.fenlenex.photoexiftoolkit.model.ExifField;
import com.fenlenex.photoexiftoolkit.model.ExifTagsContainer;
import com.fenlenex.photoexiftoolkit.model.FieldCategory;
import com.fenlenex.photoexiftoolkit.util.Constants;
import geocoding.GeocodingServer;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.*;
import javax.imageio.ImageIO;
import kotlin.Unit;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import us.altelin.androidltest.ui.DisplayActivityTest;
import us.altelin.androidltest.ui.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class ExifToolkitTest {
    /**
     * A fresh folder per test holds the photos and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Records each callback in order: the string "saved" on success, the Throwable on failure.
     */
    private final List<Object> calls = new ArrayList<>();

    @BeforeClass
    public static void geocodingStandIn() throws Exception {
        // Port 0 is passed to start, and the port the server actually got is read back into the
        // URL.
        System.setProperty("maps.api.url", "http://127.0.0.1:" + GeocodingServer.start(0).getAddress().getPort() + "/");
    }

    /** A JPEG from javax.imageio, tagged with a camera and, where given, a position. */
    private File photo(double... position) throws Exception {
        File file = folder.newFile();
        // An 8 by 8 all-black image is enough to give ExifInterface a JPEG it can rewrite.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Canon");
        exif.setAttribute(ExifInterface.TAG_MODEL, "EOS");
        // Any other number of values, including none, leaves the photo without GPS tags.
        if (position.length == 2) {
            // Latitude and longitude are written as unsigned DMS strings, with the sign carried by
            // the N/S and E/W refs, using the module's own helpers.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toDmsString(exif, position[0]));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, getLatitudeRef(exif, position[0]));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toDmsString(exif, position[1]));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, getLongitudeRef(exif, position[1]));
        }
        // saveAttributes rewrites the file in place; without it the tags would exist only in this
        // ExifInterface object.
        exif.saveAttributes();
        return file;
    }

    /**
     * Both callbacks return Unit so they fit the Kotlin function types that the helpers take.
     */
    private Unit succeeded() {
        calls.add("saved");
        return Unit.INSTANCE;
    }

    private Unit failed(Throwable error) {
        calls.add(error);
        return Unit.INSTANCE;
    }

    @Test
    public void readsAllAttributesWithPositionKeys() throws Exception {
        // A negative longitude gives ref W, while the position keys hold the signed decimal values
        // rebuilt from the DMS tags and refs.
        HashMap<String, String> all = readAllAttributes(new ExifInterface(photo(48.5, -2.25).getPath()));
        assertEquals("Canon", all.get(ExifInterface.TAG_MAKE));
        assertEquals("W", all.get(ExifInterface.TAG_GPS_LONGITUDE_REF));
        assertEquals("48.5", all.get(Constants.INSTANCE.getLatitudeKey()));
        assertEquals("-2.25", all.get(Constants.INSTANCE.getLongitudeKey()));

        // Without GPS tags, readAllAttributes adds no position keys at all, rather than empty
        // values.
        HashMap<String, String> noPosition = readAllAttributes(new ExifInterface(photo().getPath()));
        assertEquals("EOS", noPosition.get(ExifInterface.TAG_MODEL));
        assertFalse(noPosition.containsKey(Constants.INSTANCE.getLatitudeKey()));
    }

    @Test
    public void removeAndClearSaveTheFile() throws Exception {
        File file = photo(10, 20);
        // The ExifInterface was opened from a path, so the save succeeds: the make tag is gone,
        // the model tag stays, and calls gets "saved".
        removeAttributes(new ExifInterface(file.getPath()), Collections.singleton(ExifInterface.TAG_MAKE), this::succeeded, this::failed);
        ExifInterface saved = new ExifInterface(file.getPath());
        assertNull(saved.getAttribute(ExifInterface.TAG_MAKE));
        assertEquals("EOS", saved.getAttribute(ExifInterface.TAG_MODEL));

        // Clearing everything also removes the GPS tags, so getLatLong finds no position.
        clearAllAttributes(saved, this::succeeded, this::failed);
        saved = new ExifInterface(file.getPath());
        assertNull(saved.getAttribute(ExifInterface.TAG_MODEL));
        assertFalse(saved.getLatLong(new float[2]));
        assertEquals(Arrays.asList("saved", "saved"), calls);

        // read from a stream, it cannot save
        removeAttributes(new ExifInterface(new FileInputStream(file)), Collections.singleton(ExifInterface.TAG_MODEL), this::succeeded, this::failed);
        // The error reaches the failure callback instead of being thrown, so the test continues
        // and finds it as the third entry, after the two successes.
        assertEquals(3, calls.size());
        assertTrue(calls.get(2) instanceof java.io.IOException);
    }

    @Test
    public void gpsRefsAndDms() throws Exception {
        ExifInterface exif = new ExifInterface(photo().getPath());
        // Zero counts as north and east, and only negative values give S or W. The DMS check below
        // drops the sign: 0.859375 degrees times 60 is 51.5625 minutes, and 0.5625 times 60 gives
        // 33.75 seconds, written as 33750 thousandths.
        assertEquals("S", getLatitudeRef(exif, -0.1));
        assertEquals("N", getLatitudeRef(exif, 0));
        assertEquals("W", getLongitudeRef(exif, -0.1));
        assertEquals("E", getLongitudeRef(exif, 0));
        // 33 + 55/64 degrees: 51 minutes, 33.75 seconds
        assertEquals("33/1,51/1,33750/1000", toDmsString(exif, -33.859375));
    }

    @Test
    public void formatsTagsOneALine() {
        List<ExifField> fields = Arrays.asList(new ExifField("Make", "Canon"), new ExifField("Model", "EOS"));
        // Each field becomes name, colon, space, value, and the lines are joined by newlines with
        // none at the end.
        assertEquals("Make: Canon\nModel: EOS", new ExifTagsContainer(fields, FieldCategory.CAMERA_PROPERTIES).format());
        // An empty container formats to a fixed placeholder instead of an empty string.
        assertEquals("No data provided", new ExifTagsContainer(Collections.emptyList(), FieldCategory.GPS).format());
    }

    @Test
    public void geocodesThroughTheService() throws Exception {
        // Three queries cover a found address, a valid point with no results and an unparseable
        // position. The last two still give a body, holding the status and an empty result list.
        GoogleMapsService service = MapsClient.INSTANCE.getService();
        assertEquals("Champ de Mars, 5 Avenue Anatole France, 75007 Paris, France",
                service.getAddress("48.86,2.29").execute().body().getResultList().get(0).getFormattedAddress());
        assertEquals("AddressResponse(status=ZERO_RESULTS, resultList=[])", service.getAddress("0,0").execute().body().toString());
        assertEquals("AddressResponse(status=INVALID_REQUEST, resultList=[])", service.getAddress("north").execute().body().toString());
    }

    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only id 1 has a row; any other id yields an empty cursor with the requested columns.
            if ("1".equals(uri.getLastPathSegment())) {
                // The row holds a single value, so it fits only a one-column projection, since
                // MatrixCursor rejects a row of the wrong width.
                cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are not used by these tests and do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void filePathOfContentRow() {
        Photos provider = Robolectric.setupContentProvider(Photos.class, "photos");
        assertEquals("/sdcard/DCIM/a.jpg", UriKt.getFilePath(Uri.parse("content://photos/images/1"), provider.getContext()));
        // An id with no row gives null rather than an exception.
        assertNull(UriKt.getFilePath(Uri.parse("content://photos/images/2"), provider.getContext()));
    }

    @Test
    public void snackbarsShowTheirText() throws Exception {
        // The set-up activity serves only as a window host; its content is replaced below.
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // Two separate CoordinatorLayouts give each snackbar its own parent to be found under.
        CoordinatorLayout first = new CoordinatorLayout(activity);
        CoordinatorLayout second = new CoordinatorLayout(activity);
        root.addView(first);
        root.addView(second);
        activity.setContentView(root);
        // The design library's id for the text view inside a snackbar, used to find each one.
        int text = android.support.design.R.id.snackbar_text;
        SnackbarKt.showSnackbar(first, com.hdcamera.camera.galaxycamera.sninecamera.filters.autofocus.R.string.app_name);
        // Idling the main looper lets the queued show run, so the first text view exists before it
        // is read.
        DisplayActivityTest.idle();
        assertEquals("HD Camera", ((TextView) first.findViewById(text)).getText().toString());
        // the next one shows once the first has gone
        SnackbarKt.showSnackbarText(second, "Saved");
        // await keeps advancing the looper and real time until the second text view appears, and
        // fails once its limit is reached.
        DisplayActivityTest.await(() -> second.findViewById(text) != null);
        assertEquals("Saved", ((TextView) second.findViewById(text)).getText().toString());
    }
}
