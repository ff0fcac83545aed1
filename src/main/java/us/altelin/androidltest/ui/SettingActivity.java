/*
 * Settings screen for the camera. onCreate inflates the layout, binds its views, and fills each
 * switch and setting item from stored values read through PrefsHelper, AppSettings and
 * CameraSettings. Switch changes are written back at once from their listeners. Taps on the
 * picture-size, time, date and timer items arrive through the @OnClick methods. Each of these
 * opens a single-choice dialog that saves the picked value and rewrites that item's label. The up
 * arrow closes the screen with a slide-out animation.
 */
package us.altelin.androidltest.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Size;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hdcamera.camera.galaxycamera.sninecamera.filters.autofocus.R;

import java.util.ArrayList;

import us.altelin.androidltest.AppSettings;
import us.altelin.androidltest.CameraSettings;
import us.altelin.androidltest.view.SettingItem;
import util.PrefsHelper;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.cameramirrorswitch)
    Switch cameramirrorswitch;

    @BindView(R.id.locationswitch)
    Switch locationswitch;

    @BindView(R.id.setting_cameramirror)
    SettingItem setting_cameramirror;

    @BindView(R.id.setting_delaytime)
    SettingItem setting_delaytime;

    @BindView(R.id.setting_location_item_format)
    SettingItem setting_location_item_format;

    @BindView(R.id.setting_frontcamera_sizelist)
    SettingItem setting_frontcamera_sizelist;

    @BindView(R.id.setting_rearcamera_sizelist)
    SettingItem setting_rearcamera_sizelist;

    @BindView(R.id.setting_time_item_format)
    SettingItem setting_time_item_format;

    @BindView(R.id.setting_date_item_format)
    SettingItem setting_date_item_format;

    @BindView(R.id.setting_item_sound)
    SettingItem setting_item_sound;

    @BindView(R.id.soundswitch)
    Switch soundswitch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding searches the activity's
        // content views by id.
        setContentView(R.layout.setting_frag);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // the camera extra is read but not used
            bundle.getString("camera");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar is what makes its up arrow reach
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so both calls are guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        //sound
        setting_item_sound.getTitle().setText("Shutter sound");
        // An absent key reads as false, so the sound switch starts off until a value has been
        // stored.
        boolean soundswitchvalue= PrefsHelper.getBoolean(this,"PICTURE_SOUND_KEY", false);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write the preference back.
        soundswitch.setChecked(soundswitchvalue);
        soundswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once under the same key it was read from; there is no
                // separate save step.
                PrefsHelper.putBoolean(SettingActivity.this,"PICTURE_SOUND_KEY",isChecked);
            }
        });

        //location switch
        boolean locationswitchvalue = PrefsHelper.getBoolean(this, "PICTURE_LOCATION_KEY", false);
        // As with the sound switch, the initial state is set before the listener exists, so it
        // triggers no save.
        locationswitch.setChecked(locationswitchvalue);
        locationswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.setLocationEnabled(isChecked);
            }
        });

        //picture size
        Size size_front = CameraSettings.getPictureSize(this, true,new Size(0,0));
        // A Size(0,0) fallback is passed in. Whatever size comes back is shown as width*height, so
        // 4032 by 3024 appears as 4032*3024, the same text format the size dialog uses.
        String size_front_text=size_front.getWidth() + "*" + size_front.getHeight();
        Size size_rear = CameraSettings.getPictureSize(this, false,new Size(0,0));
        String size_rear_text=size_rear.getWidth() + "*" + size_rear.getHeight();
        setting_rearcamera_sizelist.getTitle().setText("Picture Size ");
        setting_rearcamera_sizelist.getContent().setText(size_rear_text);
        setting_frontcamera_sizelist.getTitle().setText("Picture Size ");
        setting_frontcamera_sizelist.getContent().setText(size_front_text);

        //Location
        setting_location_item_format.getTitle().setText("Location tags");

        //Time
        setting_time_item_format.getTitle().setText("Timestamp format");
        // The stored format string is shown as is; timeformatDialog later matches this same string
        // against its options.
        setting_time_item_format.getContent().setText(AppSettings.getTimeFormat());
        //Date
        setting_date_item_format.getTitle().setText("Datestamp format");
        setting_date_item_format.getContent().setText(AppSettings.getDateFormat());

        // camera mirror
        setting_cameramirror.getTitle().setText("Camera mirror");
        // The mirror state comes from AppSettings, and the listener is attached after setChecked
        // for the same reason as with the sound switch.
        cameramirrorswitch.setChecked(AppSettings.isCameraMirror());
        cameramirrorswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.setCameraMirror(isChecked);
            }
        });

        //delaytime
        setting_delaytime.getTitle().setText("TimeR");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. Exit animation slide_out_right is applied with no enter
        // animation, and the event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens a picture-size chooser for the front camera when front is true, and for the rear one
     * otherwise. The choices come from CameraSettings.getPictureSizes, which is given that
     * camera's JPEG output sizes. The current size is preselected, and a pick saves the new size
     * and updates the matching item's label.
     */
    private void showPictureSizeDialog(final boolean front){

        // The list is final because the click listener indexes into it; it must keep the same
        // order as items.
        final ArrayList<Size> list=CameraSettings.getPictureSizes(this,front, CameraSettings.getOutputSizes(this,front, ImageFormat.JPEG));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Picture size");
        Size chooseSize = CameraSettings.getPictureSize(this, front,new Size(0,0));
        final CharSequence[] items =new CharSequence[list.size()];
        // Stays 0 when the stored size matches nothing in the list, so the first size is
        // preselected.
        int chooseIndex=0;
        //把尺寸弄成数组
        for(int i=0;i<list.size();i++){
            Size size=list.get(i);
            items[i]=size.getWidth() + "*" + size.getHeight();
            // Sizes are compared by width and height. The loop does not stop at a match, so if a
            // size appeared at positions 1 and 4, index 4 would be preselected.
            if(chooseSize.getHeight()==size.getHeight()&&chooseSize.getWidth()==size.getWidth()){
                chooseIndex=i;
            }
        }
        builder.setSingleChoiceItems(items, chooseIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The size is saved before the label changes; item is a position shared by list
                // and items.
                CameraSettings.setPictureSize(SettingActivity.this,front, list.get(item));
                if(front) {
                    setting_frontcamera_sizelist.getContent().setText(items[item]);
                }else{
                    setting_rearcamera_sizelist.getContent().setText(items[item]);
                }
                // The dialog has no confirm button, so it closes after one pick.
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.setting_frontcamera_sizelist)
    void frontCameraSizeDialog() {
        showPictureSizeDialog(true);
    }
    @OnClick(R.id.setting_rearcamera_sizelist)
    void rearCameraSizeDialog() {
        showPictureSizeDialog(false);
    }
    @OnClick(R.id.setting_time_item_format)
    void timeformatDialog() {
        // These labels double as the stored values: the picked string is saved as is, and the
        // stored one is matched back against this array.
        final CharSequence[] times = {"None", "12 hours", "24 hours"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Picture size");
        String time = AppSettings.getTimeFormat();
        int index = 0;
        for (int i = 0; i < times.length; i++) {
            // If the stored format equals none of the labels, or is null, equals returns false
            // every time and index stays 0, which preselects None.
            if (times[i].equals(time)) {
                index = i;
                break;
            }
        }
        builder.setSingleChoiceItems(times, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The cast holds because each element of times is a String literal.
                AppSettings.setTimeFormat((String) times[item]);
                setting_time_item_format.getContent().setText(times[item]);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.setting_date_item_format)
    void dateformatDialog() {
        // Same scheme as the time dialog: the pattern text itself is stored, and an unmatched
        // stored value preselects None.
        final CharSequence[] dates = {"None", "yyyy/MM/dd", "mm/dd/yyyy", "dd/mm/yyyy"};
        String mDate = AppSettings.getDateFormat();
        int index = 0;
        for (int i = 0; i < dates.length; i++) {
            if (dates[i].equals(mDate)) {
                index = i;
                break;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Datestamp Format");
        builder.setSingleChoiceItems(dates, index, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                AppSettings.setDateFormat((String) dates[item]);
                setting_date_item_format.getContent().setText(dates[item]);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.setting_delaytime)
    void delayTimeCLicked(){
        final CharSequence[] times ={"0s","3s","8s"};
        // The stored delay is matched against 0, 3 and 8, one value for each label in times.
        int timeR=AppSettings.getDelayTime();
        int position=0;
        // Any other stored value leaves position at 0. For example, 8 selects 8s at position 2,
        // while 5 preselects 0s.
        if(timeR==0){
            position=0;
        }else if(timeR==3){
            position=1;
        }else if(timeR==8){
            position=2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Datestamp Format");
        builder.setSingleChoiceItems(times, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Maps the picked position back to 0, 3 or 8; item is always 0, 1 or 2 because
                // times has three entries.
                if(item==0){
                    AppSettings.setDelayTime(0);
                }else if(item==1){
                    AppSettings.setDelayTime(3);
                }else if(item==2){
                    AppSettings.setDelayTime(8);
                }

                // The label shows the picked text, such as 3s, not the stored number.
                setting_delaytime.getContent().setText(times[item]);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
