/*
 * Checks that SettingActivity stores each choice and shows it again in a freshly opened screen.
 * Switches go to preferences, and list rows open an AlertDialog that the test reads and answers
 * through Robolectric's dialog shadow. Each test opens one screen, acts on it, then opens a second
 * instance to read back what was stored.
 */
package us.altelin.androidltest.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.camera2.CameraCharacteristics;
import android.support.v7.widget.Toolbar;
import android.util.Size;
import android.widget.ImageButton;
import com.hdcamera.camera.galaxycamera.sninecamera.filters.autofocus.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import us.altelin.androidltest.AppSettings;
import us.altelin.androidltest.TestCameras;
import util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The dialog a row opened: its labels, then the preselected one. */
    private static String shown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Labels are joined by commas, then the checked position follows; a dialog with no items
        // gives a string starting with " @".
        return String.join(",", shadowOf(dialog).getItems()) + " @" + dialog.getListView().getCheckedItemPosition();
    }

    private static void choose(int item) {
        // Clicks the item in the most recent dialog, then runs the looper so the choice is stored
        // and shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        DisplayActivityTest.idle();
    }

    @After
    public void frame() {
        DisplayActivityTest.idle();
    }

    @Test
    public void switchesAreStoredAndShownAgain() {
        SettingActivity first = open();
        // All three switches start off when nothing is stored.
        assertFalse(first.soundswitch.isChecked() || first.locationswitch.isChecked() || first.cameramirrorswitch.isChecked());
        first.soundswitch.performClick();
        first.locationswitch.performClick();
        first.cameramirrorswitch.performClick();
        // The location switch is stored under this preference key; mirroring is read back through
        // AppSettings.
        assertTrue(PrefsHelper.getBoolean(first, "PICTURE_LOCATION_KEY", false));
        assertTrue(AppSettings.isCameraMirror());

        SettingActivity again = open();
        assertTrue(again.soundswitch.isChecked() && again.locationswitch.isChecked() && again.cameramirrorswitch.isChecked());
        assertEquals("Shutter sound", again.setting_item_sound.getTitle().getText().toString());
    }

    @Test
    public void pictureSizeIsChosenPerCamera() {
        // Only a back camera, with one preview size; the picture sizes offered are the two fixed
        // ones TestCameras always adds.
        TestCameras.add("0", CameraCharacteristics.LENS_FACING_BACK, new Size(640, 480));
        SettingActivity first = open();
        first.setting_rearcamera_sizelist.performClick();
        // nothing stored: the first, largest, size is preselected
        assertEquals("4000*3000,1920*1080 @0", shown());
        // Index 1 picks 1920*1080, which the row shows as its value at once.
        choose(1);
        assertEquals("1920*1080", first.setting_rearcamera_sizelist.getContent().getText().toString());

        SettingActivity again = open();
        assertEquals("1920*1080", again.setting_rearcamera_sizelist.getContent().getText().toString());
        // With no front camera and nothing stored, the front row shows 0*0.
        assertEquals("0*0", again.setting_frontcamera_sizelist.getContent().getText().toString());
        again.setting_rearcamera_sizelist.performClick();
        // The stored choice now preselects index 1.
        assertEquals("4000*3000,1920*1080 @1", shown());
        choose(0);
        // no front camera: no sizes
        again.setting_frontcamera_sizelist.performClick();
        assertTrue(shown().startsWith(" @"));
    }

    @Test
    public void formatDialogsAndTimerStoreTheirChoice() {
        // Stored before opening, so the row shows the raw value even though no dialog label
        // matches it.
        AppSettings.setTimeFormat("12:00");
        SettingActivity first = open();
        assertEquals("12:00", first.setting_time_item_format.getContent().getText().toString());
        first.setting_time_item_format.performClick();
        // a stored value that is no label preselects the first
        assertEquals("None,12 hours,24 hours @0", shown());
        // Index 2 is 24 hours; afterwards the date dialog's index 1 stores yyyy/MM/dd and the
        // timer's index 1 stores 3s.
        choose(2);
        first.setting_date_item_format.performClick();
        choose(1);
        first.setting_delaytime.performClick();
        choose(1);
        assertEquals("3s", first.setting_delaytime.getContent().getText().toString());

        SettingActivity again = open();
        assertEquals("24 hours", again.setting_time_item_format.getContent().getText().toString());
        assertEquals("yyyy/MM/dd", again.setting_date_item_format.getContent().getText().toString());
        again.setting_delaytime.performClick();
        // The stored 3s preselects its own index in the reopened dialog.
        assertEquals("0s,3s,8s @1", shown());
    }

    @Test
    public void upArrowClosesTheScreen() {
        SettingActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // the up arrow is the toolbar's only button
        ((ImageButton) toolbar.getChildAt(0)).performClick();
        // isFinishing shows the up arrow ended the screen without the test having to destroy the
        // activity.
        assertTrue(activity.isFinishing());
    }
}
