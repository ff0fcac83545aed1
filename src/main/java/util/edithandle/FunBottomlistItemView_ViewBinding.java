/*
 * ButterKnife binding for FunBottomlistItemView. The constructor looks up four child views by id
 * in source and stores them in the target's package-private fields, and unbind sets them back to
 * null.
 */
package util.edithandle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import photo.edit.R;

public class FunBottomlistItemView_ViewBinding<T extends FunBottomlistItemView> implements Unbinder {
    protected T target;

    @UiThread
    public FunBottomlistItemView_ViewBinding(T target, View source) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing
        // from source or the view has another type, and the message names the field.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
        target.sliderchangeview = Utils.findRequiredViewAsType(source, R.id.sliderchangeview, "field 'sliderchangeview'", ImageView.class);
        target.selectview = Utils.findRequiredViewAsType(source, R.id.selectview, "field 'selectview'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call sets target to null at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.textView = null;
        target.sliderchangeview = null;
        target.selectview = null;

        this.target = null;
    }
}
