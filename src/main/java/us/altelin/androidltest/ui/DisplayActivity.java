/*
 * Connects the bound controls to cameraView: the switches, four seek bars, the effect strip and
 * the filter list each pass their value to it, and reselecting a filter shows or hides the
 * intensity bar. onResume resumes the GL view, restarts the camera and calls configureCamera with
 * this activity, and onPause pauses the view. The activity implements CameraSource's three
 * callback interfaces, showing the preview size or an error message in mWindowTextView and the
 * focus image at a tap. The panel and grid buttons only flip view visibility.
 */
package us.altelin.androidltest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.hdcamera.camera.galaxycamera.sninecamera.filters.autofocus.R;
import java.util.ArrayList;
import us.altelin.androidltest.camera.CameraEffect;
import us.altelin.androidltest.camera.CameraSource;
import us.altelin.androidltest.camera.CustomCameraGLSurfaceView;
import us.altelin.androidltest.view.AnimationImageView;
import us.altelin.androidltest.view.AnimationTextView;
import us.altelin.androidltest.view.AwbSeekBar;
import us.altelin.androidltest.view.GridLines;
import util.edithandle.FunBottomAdapter;
import util.edithandle.FunBottomConfig;
import util.edithandle.FunBottomItem;
import util.edithandle.FuncBottomListView;
import util.edithandle.effect.EditHandleItem;
import util.edithandle.effect.EffectType;

/**
 * The camera screen: the filtered preview, its focus, exposure, white balance and effect
 * controls, the filter list, the grid and the way to the settings. Capture, album, flash, torch,
 * scene, ISO, zoom and the pro-panel buttons are bound but do nothing yet.
 */
public class DisplayActivity extends BaseActivity implements CameraSource.CameraSourceCallback,
        CameraSource.CameraErrorHandler, CameraSource.FocusTouchHandler {
    /** sbAe's middle position is no compensation. */
    private static final int EXPOSURE_OFFSET = 12;

    /**
     * ButterKnife fills these fields by id in bind, so each R.id must exist in activity_display.
     */
    @BindView(R.id.previewcontainer)
    FrameLayout previewcontainer;
    @BindView(R.id.menu_pro_itembutton_container)
    LinearLayout menu_pro_itembutton_container;
    @BindView(R.id.rootview)
    View rootview;
    @BindView(R.id.btn_filter)
    ImageView btn_ShowFilter;
    @BindView(R.id.btn_openpro)
    TextView btn_openpro;
    @BindView(R.id.pro_menu_container)
    FrameLayout pro_menu_container;
    @BindView(R.id.layout_focus)
    LinearLayout mLayoutAutofocus;
    @BindView(R.id.layout_ae)
    LinearLayout mLayoutAutoExposure;
    @BindView(R.id.layout_zoom_2)
    LinearLayout mLayoutZoom2;
    @BindView(R.id.layout_awb)
    LinearLayout mLayoutAwb;
    @BindView(R.id.layout_zoom)
    LinearLayout mLayoutZoom;
    @BindView(R.id.layout_iso)
    LinearLayout mLayoutIso;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.layout_top_pro_handlebar)
    RelativeLayout mLayoutProHandleBar;
    @BindView(R.id.txt_sb_txt)
    TextView mSeekBarTextView;
    @BindView(R.id.txt_window_txt)
    AnimationTextView mWindowTextView;
    @BindView(R.id.sb_awb)
    AwbSeekBar mAwbSb;
    @BindView(R.id.btn_effect)
    ImageView mBtnEffect;
    @BindView(R.id.btn_flash)
    ImageView mBtnFlash;
    @BindView(R.id.btn_sense)
    ImageView mBtnSense;
    @BindView(R.id.img_focus)
    AnimationImageView mFocusImage;
    @BindView(R.id.btn_album)
    ImageView btnAlbum;
    @BindView(R.id.filterlistview)
    FuncBottomListView filterlistview;
    @BindView(R.id.filtercontainer)
    FrameLayout filtercontainer;
    @BindView(R.id.switch_focus)
    Switch switchAf;
    @BindView(R.id.sb_focus)
    SeekBar sbAf;
    @BindView(R.id.switch_ae)
    Switch switchAe;
    @BindView(R.id.sb_ae)
    SeekBar sbAe;
    @BindView(R.id.sb_iso)
    SeekBar sbIso;
    @BindView(R.id.sb_zoom)
    SeekBar sbZoom;
    @BindView(R.id.sb_zoom_2)
    SeekBar sbZoom2;
    @BindView(R.id.btn_setting)
    ImageView btnSetting;
    @BindView(R.id.btn_capture)
    ImageView btnCapture;
    @BindView(R.id.btn_change_camera)
    ImageView btnChangeCamera;
    @BindView(R.id.btn_focus)
    ImageView btnFocus;
    @BindView(R.id.btn_ae)
    ImageView btnAe;
    @BindView(R.id.btn_awb)
    ImageView btnAwb;
    @BindView(R.id.btn_zoom)
    ImageView btnZoom;
    @BindView(R.id.btn_zoom_2)
    ImageView btnZoom2;
    @BindView(R.id.btn_flashlight)
    ImageView btnFlashLight;
    @BindView(R.id.effectScrollview)
    CameraEffectHorizonScrollView effectScrollview;
    @BindView(R.id.sceneScrollview)
    CameraSceneHorizonScrollView sceneScrollview;
    @BindView(R.id.gridlinesview)
    GridLines gridlinesview;
    @BindView(R.id.btn_gridlines)
    ImageView btn_gridlines;
    @BindView(R.id.filterseekbar)
    SeekBar filterseekbar;
    @BindView(R.id.notouchcontainer)
    FrameLayout notouchcontainer;

    CustomCameraGLSurfaceView cameraView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // Must follow setContentView, since binding looks the ids up in that layout; the bound
        // fields stay null until then.
        ButterKnife.bind(this);
        // Found by hand rather than bound, and used by every listener below.
        cameraView = findViewById(R.id.cameraview);
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                cameraView.dispatchTouch(DisplayActivity.this, event, view);
                // Returning true consumes every event, so the view's own touch handling never
                // runs.
                return true;
            }
        });
        btnChangeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cameraView.switchCamera();
                // After switching, the camera is configured again with this activity passed twice,
                // as on resume.
                cameraView.configureCamera(DisplayActivity.this, DisplayActivity.this);
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen on top, which sends this activity through onPause.
                startActivity(new Intent(DisplayActivity.this, SettingActivity.class));
            }
        });
        switchAf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraView.setAutoFocusState(isChecked);
            }
        });
        switchAe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraView.setAutoExposureState(isChecked);
            }
        });
        // One listener serves all four bars, told apart by identity; anything not matched falls to
        // the filter intensity bar. fromUser is ignored, so progress set from code also reaches
        // the camera.
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == sbAf) {
                    // The raw progress is passed as the focus distance.
                    cameraView.setFocusDistance(progress);
                } else if (seekBar == sbAe) {
                    // Centres the bar on zero: progress 12 gives 0, 0 gives −12 and 20 gives +8.
                    cameraView.setHandleExposureNum(progress - EXPOSURE_OFFSET);
                } else if (seekBar == mAwbSb) {
                    // The bar converts its own position to a WhiteBalance, so progress is not used
                    // here.
                    cameraView.setWhiteBalanceMode(mAwbSb.getWhiteBalance());
                } else {
                    // Scaled to a fraction of the bar: 50 of 100 gives 0.5.
                    cameraView.setFilterIntensity((float) progress / seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sbAf.setOnSeekBarChangeListener(seekBarListener);
        sbAe.setOnSeekBarChangeListener(seekBarListener);
        mAwbSb.setOnSeekBarChangeListener(seekBarListener);
        filterseekbar.setOnSeekBarChangeListener(seekBarListener);
        effectScrollview.setOnEffectSelectedListener(new CameraEffectHorizonScrollView.OnEffectSelectedListener() {
            @Override
            public void onEffectSelected(CameraEffect effect) {
                cameraView.setEffectMode(effect);
            }
        });
        setupFilters();
    }

    /** Each filter's name is its renderer config; None has an empty one. */
    private void setupFilters() {
        // Each row is a title and its config string; filters and images must keep the same length
        // and order, as both are read by index.
        String[][] filters = {
                {"None", ""},
                {"Mono", "@adjust saturation 0"},
                {"Bright", "@adjust brightness 0.25"},
                {"Vivid", "@adjust saturation 1.6"}};
        int[] images = {R.drawable.filter_none, R.drawable.filter_mono, R.drawable.filter_bright, R.drawable.filter_vivid};
        ArrayList<EditHandleItem> items = new ArrayList<>();
        for (int i = 0; i < filters.length; i++) {
            EditHandleItem item = new EditHandleItem();
            item.title = filters[i][0];
            item.name = filters[i][1];
            item.imageRes = images[i];
            // Only the first item, None, is FILTER_NONE; the rest are FILTER_LOOKUP.
            item.detail = i == 0 ? EffectType.FILTER_NONE : EffectType.FILTER_LOOKUP;
            items.add(item);
        }
        // The default list config gets the items and a selection listener, then is applied to
        // filterlistview.
        FunBottomConfig.createDefault(this).setItems(items).setListener(new FunBottomAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(FunBottomItem item) {
                // Sends the item's config string, which is empty for None.
                cameraView.setFilterWithConfig(((EditHandleItem) item).name);
            }

            @Override
            public void onReselect() {
                // Tapping the chosen filter again shows or hides its intensity bar.
                filterseekbar.setVisibility(filterseekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }).apply(filterlistview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GL view resumes before the camera restarts, and configureCamera comes last with this
        // activity passed twice.
        cameraView.onResume();
        cameraView.restartCamera();
        cameraView.configureCamera(this, this);
    }

    @Override
    protected void onPause() {
        // The view pauses before super.onPause, the reverse of the order in onResume.
        cameraView.onPause();
        super.onPause();
    }

    @OnClick(R.id.btn_filter)
    void btnShowFilterClicked() {
        // Toggles between VISIBLE and GONE; any other state, such as INVISIBLE, becomes VISIBLE.
        filtercontainer.setVisibility(filtercontainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_gridlines)
    void gridlinesButtonClicked() {
        gridlinesview.setVisibility(gridlinesview.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPreviewStarted(final Size previewSize) {
        // Posted with runOnUiThread so the text view is only touched on the UI thread, whichever
        // thread reports the start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the size as width x height, such as 1920x1080.
                mWindowTextView.show(previewSize.getWidth() + "x" + previewSize.getHeight());
            }
        });
    }

    @Override
    public void onCameraError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // From CameraSource this is the same text its error method logs.
                mWindowTextView.show(message);
            }
        });
    }

    @Override
    public void onFocus(float x, float y) {
        // Unlike the two notices above, this touches the view directly, so it must be called on
        // the UI thread; x and y are in the touched view's coordinates.
        mFocusImage.showAt(x, y);
    }
}
