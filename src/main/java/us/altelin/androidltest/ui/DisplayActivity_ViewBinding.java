/*
 * Connects a DisplayActivity to the views of its inflated layout. The constructor looks up every
 * required view in source by resource id, checks its type, and stores it in the matching field of
 * target. Two of those views, the filter button and the grid-lines button, also get click
 * listeners that call btnShowFilterClicked and gridlinesButtonClicked on the target. unbind undoes
 * all of this by clearing the fields and listeners. It may run only once, after the constructor; a
 * second call throws.
 */
package us.altelin.androidltest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hdcamera.camera.galaxycamera.sninecamera.filters.autofocus.R;

import us.altelin.androidltest.view.AnimationImageView;
import us.altelin.androidltest.view.AnimationTextView;
import us.altelin.androidltest.view.AwbSeekBar;
import us.altelin.androidltest.view.GridLines;

import util.edithandle.FuncBottomListView;

/**
 * T is bounded by DisplayActivity so these field assignments work for that activity and for any
 * subclass of it.
 */
public class DisplayActivity_ViewBinding<T extends DisplayActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null at the end of unbind, and unbind treats a null here as
   * proof that it already ran.
   */
  protected T target;

  /**
   * The filter button is kept as a plain View so unbind can detach its click listener after the
   * typed field on the target has been cleared.
   */
  private View btnFilterView;

  /**
   * Held for the same reason as btnFilterView, but for the grid-lines button.
   */
  private View btnGridlinesView;

  @UiThread
  public DisplayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable for the two views that need both a field and a listener, so the looked-up
    // view can be cast for the field and still be used as a View.
    View view;
    target.previewcontainer = Utils.findRequiredViewAsType(source, R.id.previewcontainer, "field 'previewcontainer'", FrameLayout.class);
    target.menu_pro_itembutton_container = Utils.findRequiredViewAsType(source, R.id.menu_pro_itembutton_container, "field 'menu_pro_itembutton_container'", LinearLayout.class);
    target.rootview = Utils.findRequiredView(source, R.id.rootview, "field 'rootview'");
    // The description names both the field and the click method because this one lookup serves
    // both bindings; it only appears in the error text.
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btn_ShowFilter' and method 'btnShowFilterClicked'");
    target.btn_ShowFilter = Utils.castView(view, R.id.btn_filter, "field 'btn_ShowFilter'", ImageView.class);
    btnFilterView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // target here is the final constructor argument, not the field, so this call would still
        // reach the activity after unbind clears this.target; removing the listener in unbind is
        // what stops it.
        target.btnShowFilterClicked();
      }
    });
    target.btn_openpro = Utils.findRequiredViewAsType(source, R.id.btn_openpro, "field 'btn_openpro'", TextView.class);
    target.pro_menu_container = Utils.findRequiredViewAsType(source, R.id.pro_menu_container, "field 'pro_menu_container'", FrameLayout.class);
    target.mLayoutAutofocus = Utils.findRequiredViewAsType(source, R.id.layout_focus, "field 'mLayoutAutofocus'", LinearLayout.class);
    target.mLayoutAutoExposure = Utils.findRequiredViewAsType(source, R.id.layout_ae, "field 'mLayoutAutoExposure'", LinearLayout.class);
    target.mLayoutZoom2 = Utils.findRequiredViewAsType(source, R.id.layout_zoom_2, "field 'mLayoutZoom2'", LinearLayout.class);
    target.mLayoutAwb = Utils.findRequiredViewAsType(source, R.id.layout_awb, "field 'mLayoutAwb'", LinearLayout.class);
    target.mLayoutZoom = Utils.findRequiredViewAsType(source, R.id.layout_zoom, "field 'mLayoutZoom'", LinearLayout.class);
    target.mLayoutIso = Utils.findRequiredViewAsType(source, R.id.layout_iso, "field 'mLayoutIso'", LinearLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mLayoutProHandleBar = Utils.findRequiredViewAsType(source, R.id.layout_top_pro_handlebar, "field 'mLayoutProHandleBar'", RelativeLayout.class);
    target.mSeekBarTextView = Utils.findRequiredViewAsType(source, R.id.txt_sb_txt, "field 'mSeekBarTextView'", TextView.class);
    target.mWindowTextView = Utils.findRequiredViewAsType(source, R.id.txt_window_txt, "field 'mWindowTextView'", AnimationTextView.class);
    target.mAwbSb = Utils.findRequiredViewAsType(source, R.id.sb_awb, "field 'mAwbSb'", AwbSeekBar.class);
    target.mBtnEffect = Utils.findRequiredViewAsType(source, R.id.btn_effect, "field 'mBtnEffect'", ImageView.class);
    target.mBtnFlash = Utils.findRequiredViewAsType(source, R.id.btn_flash, "field 'mBtnFlash'", ImageView.class);
    target.mBtnSense = Utils.findRequiredViewAsType(source, R.id.btn_sense, "field 'mBtnSense'", ImageView.class);
    target.mFocusImage = Utils.findRequiredViewAsType(source, R.id.img_focus, "field 'mFocusImage'", AnimationImageView.class);
    target.btnAlbum = Utils.findRequiredViewAsType(source, R.id.btn_album, "field 'btnAlbum'", ImageView.class);
    target.filterlistview = Utils.findRequiredViewAsType(source, R.id.filterlistview, "field 'filterlistview'", FuncBottomListView.class);
    target.filtercontainer = Utils.findRequiredViewAsType(source, R.id.filtercontainer, "field 'filtercontainer'", FrameLayout.class);
    target.switchAf = Utils.findRequiredViewAsType(source, R.id.switch_focus, "field 'switchAf'", Switch.class);
    target.sbAf = Utils.findRequiredViewAsType(source, R.id.sb_focus, "field 'sbAf'", SeekBar.class);
    target.switchAe = Utils.findRequiredViewAsType(source, R.id.switch_ae, "field 'switchAe'", Switch.class);
    target.sbAe = Utils.findRequiredViewAsType(source, R.id.sb_ae, "field 'sbAe'", SeekBar.class);
    target.sbIso = Utils.findRequiredViewAsType(source, R.id.sb_iso, "field 'sbIso'", SeekBar.class);
    target.sbZoom = Utils.findRequiredViewAsType(source, R.id.sb_zoom, "field 'sbZoom'", SeekBar.class);
    target.sbZoom2 = Utils.findRequiredViewAsType(source, R.id.sb_zoom_2, "field 'sbZoom2'", SeekBar.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    target.btnCapture = Utils.findRequiredViewAsType(source, R.id.btn_capture, "field 'btnCapture'", ImageView.class);
    target.btnChangeCamera = Utils.findRequiredViewAsType(source, R.id.btn_change_camera, "field 'btnChangeCamera'", ImageView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", ImageView.class);
    target.btnAe = Utils.findRequiredViewAsType(source, R.id.btn_ae, "field 'btnAe'", ImageView.class);
    target.btnAwb = Utils.findRequiredViewAsType(source, R.id.btn_awb, "field 'btnAwb'", ImageView.class);
    target.btnZoom = Utils.findRequiredViewAsType(source, R.id.btn_zoom, "field 'btnZoom'", ImageView.class);
    target.btnZoom2 = Utils.findRequiredViewAsType(source, R.id.btn_zoom_2, "field 'btnZoom2'", ImageView.class);
    target.btnFlashLight = Utils.findRequiredViewAsType(source, R.id.btn_flashlight, "field 'btnFlashLight'", ImageView.class);
    target.effectScrollview = Utils.findRequiredViewAsType(source, R.id.effectScrollview, "field 'effectScrollview'", CameraEffectHorizonScrollView.class);
    target.sceneScrollview = Utils.findRequiredViewAsType(source, R.id.sceneScrollview, "field 'sceneScrollview'", CameraSceneHorizonScrollView.class);
    target.gridlinesview = Utils.findRequiredViewAsType(source, R.id.gridlinesview, "field 'gridlinesview'", GridLines.class);
    // Same pattern as the filter button: one lookup feeds the btn_gridlines field and also the
    // click route to gridlinesButtonClicked.
    view = Utils.findRequiredView(source, R.id.btn_gridlines, "field 'btn_gridlines' and method 'gridlinesButtonClicked'");
    target.btn_gridlines = Utils.castView(view, R.id.btn_gridlines, "field 'btn_gridlines'", ImageView.class);
    btnGridlinesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.gridlinesButtonClicked();
      }
    });
    target.filterseekbar = Utils.findRequiredViewAsType(source, R.id.filterseekbar, "field 'filterseekbar'", SeekBar.class);
    target.notouchcontainer = Utils.findRequiredViewAsType(source, R.id.notouchcontainer, "field 'notouchcontainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read once so the check and all the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field drops the activity's references into the view tree. Touching one
    // of these fields after unbind gives a NullPointerException rather than a stale view.
    target.previewcontainer = null;
    target.menu_pro_itembutton_container = null;
    target.rootview = null;
    target.btn_ShowFilter = null;
    target.btn_openpro = null;
    target.pro_menu_container = null;
    target.mLayoutAutofocus = null;
    target.mLayoutAutoExposure = null;
    target.mLayoutZoom2 = null;
    target.mLayoutAwb = null;
    target.mLayoutZoom = null;
    target.mLayoutIso = null;
    target.mLayoutBottom = null;
    target.mLayoutProHandleBar = null;
    target.mSeekBarTextView = null;
    target.mWindowTextView = null;
    target.mAwbSb = null;
    target.mBtnEffect = null;
    target.mBtnFlash = null;
    target.mBtnSense = null;
    target.mFocusImage = null;
    target.btnAlbum = null;
    target.filterlistview = null;
    target.filtercontainer = null;
    target.switchAf = null;
    target.sbAf = null;
    target.switchAe = null;
    target.sbAe = null;
    target.sbIso = null;
    target.sbZoom = null;
    target.sbZoom2 = null;
    target.btnSetting = null;
    target.btnCapture = null;
    target.btnChangeCamera = null;
    target.btnFocus = null;
    target.btnAe = null;
    target.btnAwb = null;
    target.btnZoom = null;
    target.btnZoom2 = null;
    target.btnFlashLight = null;
    target.effectScrollview = null;
    target.sceneScrollview = null;
    target.gridlinesview = null;
    target.btn_gridlines = null;
    target.filterseekbar = null;
    target.notouchcontainer = null;

    // The listeners are removed as well because each anonymous listener holds the target; without
    // this step the views would keep calling into the activity.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnGridlinesView.setOnClickListener(null);
    btnGridlinesView = null;

    // target is cleared last, and this is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
