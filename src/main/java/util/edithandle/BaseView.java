/*
 * FrameLayout base whose subclasses call inflateLayout to fill themselves from a layout resource
 * and then have their ButterKnife fields bound.
 */
package util.edithandle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A view made from a layout: subclasses inflate it into themselves and get their fields bound.
 */
public class BaseView extends FrameLayout {
	public BaseView(@NonNull Context context) {
		super(context);
	}

	public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void inflateLayout(int layoutId) {
		// Attaching to this view makes the layout's root a child of the BaseView itself, rather
		// than a separate view.
		LayoutInflater.from(getContext()).inflate(layoutId, this, true);
		// Binding must follow inflation, because ButterKnife looks up the annotated views among
		// the children just added.
		ButterKnife.bind(this);
	}
}
