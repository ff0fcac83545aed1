/*
 * Connects a SettingActivity to its layout's views. Each required view is found in source by id,
 * type-checked, and stored in the activity's field. The five tappable setting items also get
 * debounced click listeners that call frontCameraSizeDialog, rearCameraSizeDialog,
 * timeformatDialog, dateformatDialog and delayTimeCLicked. unbind reverses this once; calling it
 * again throws.
 */
package us.altelin.androidltest.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hdcamera.camera.galaxycamera.sninecamera.filters.autofocus.R;

import us.altelin.androidltest.view.SettingItem;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The bound activity, which is null after unbind; that null is the check that stops a second
   * unbind.
   */
  protected T target;

  /**
   * This field and the next four keep the click-bound views as plain Views so unbind can remove
   * their listeners.
   */
  private View frontCameraSizeView;

  private View rearCameraSizeView;

  private View timeFormatView;

  private View dateFormatView;

  private View delayTimeView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.soundswitch = Utils.findRequiredViewAsType(source, R.id.soundswitch, "field 'soundswitch'", Switch.class);
    // For clickable items, one lookup serves both the field and the listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.setting_frontcamera_sizelist, "field 'setting_frontcamera_sizelist' and method 'frontCameraSizeDialog'");
    target.setting_frontcamera_sizelist = Utils.castView(view, R.id.setting_frontcamera_sizelist, "field 'setting_frontcamera_sizelist'", SettingItem.class);
    frontCameraSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // This uses the final target parameter, so only removing the listener in unbind stops
        // these calls.
        target.frontCameraSizeDialog();
      }
    });
    target.setting_item_sound = Utils.findRequiredViewAsType(source, R.id.setting_item_sound, "field 'setting_item_sound'", SettingItem.class);
    view = Utils.findRequiredView(source, R.id.setting_rearcamera_sizelist, "field 'setting_rearcamera_sizelist' and method 'rearCameraSizeDialog'");
    target.setting_rearcamera_sizelist = Utils.castView(view, R.id.setting_rearcamera_sizelist, "field 'setting_rearcamera_sizelist'", SettingItem.class);
    rearCameraSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.rearCameraSizeDialog();
      }
    });
    target.setting_location_item_format = Utils.findRequiredViewAsType(source, R.id.setting_location_item_format, "field 'setting_location_item_format'", SettingItem.class);
    target.locationswitch = Utils.findRequiredViewAsType(source, R.id.locationswitch, "field 'locationswitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.setting_time_item_format, "field 'setting_time_item_format' and method 'timeformatDialog'");
    target.setting_time_item_format = Utils.castView(view, R.id.setting_time_item_format, "field 'setting_time_item_format'", SettingItem.class);
    timeFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.timeformatDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_date_item_format, "field 'setting_date_item_format' and method 'dateformatDialog'");
    target.setting_date_item_format = Utils.castView(view, R.id.setting_date_item_format, "field 'setting_date_item_format'", SettingItem.class);
    dateFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.dateformatDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_delaytime, "field 'setting_delaytime' and method 'delayTimeCLicked'");
    target.setting_delaytime = Utils.castView(view, R.id.setting_delaytime, "field 'setting_delaytime'", SettingItem.class);
    delayTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.delayTimeCLicked();
      }
    });
    // The two mirror views have no click binding; the switch listener set in onCreate handles
    // their changes.
    target.cameramirrorswitch = Utils.findRequiredViewAsType(source, R.id.cameramirrorswitch, "field 'cameramirrorswitch'", Switch.class);
    target.setting_cameramirror = Utils.findRequiredViewAsType(source, R.id.setting_cameramirror, "field 'setting_cameramirror'", SettingItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read once so the null check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so any later use of them in the activity throws a
    // NullPointerException.
    target.soundswitch = null;
    target.setting_frontcamera_sizelist = null;
    target.setting_item_sound = null;
    target.setting_rearcamera_sizelist = null;
    target.setting_location_item_format = null;
    target.locationswitch = null;
    target.setting_time_item_format = null;
    target.setting_date_item_format = null;
    target.setting_delaytime = null;
    target.cameramirrorswitch = null;
    target.setting_cameramirror = null;

    // Each listener holds the target, so it is detached before the view reference is dropped.
    frontCameraSizeView.setOnClickListener(null);
    frontCameraSizeView = null;
    rearCameraSizeView.setOnClickListener(null);
    rearCameraSizeView = null;
    timeFormatView.setOnClickListener(null);
    timeFormatView = null;
    dateFormatView.setOnClickListener(null);
    dateFormatView = null;
    delayTimeView.setOnClickListener(null);
    delayTimeView = null;

    // target is cleared last so a repeated unbind fails the check above.
    this.target = null;
  }
}
