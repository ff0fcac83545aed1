/*
 * Custom view for one bottom-bar entry, built from the listview_funcbottom_item layout with an
 * icon, a title, a slider indicator and a selection mark. Its annotated fields are filled by
 * FunBottomlistItemView_ViewBinding, and the adapter reaches them through the getters. The setters
 * change the icon or the text directly.
 */
package util.edithandle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import photo.edit.R;

/**
 * 底部列表项视图
 *
 */
public class FunBottomlistItemView extends BaseView {

	@BindView(R.id.imageview)
	ImageView imageView;
	@BindView(R.id.textview)
	TextView textView;

	@BindView(R.id.sliderchangeview)
	ImageView sliderchangeview;
	@BindView(R.id.selectview)
	ImageView selectview;

	public FunBottomlistItemView(@NonNull Context context) {
		super(context);
		// In the layout editor initView is skipped, so the child views stay null there and every
		// getter returns null.
		if (!isInEditMode()) {
			initView();
		}
	}

	public FunBottomlistItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			initView();
		}
	}

	public FunBottomlistItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (!isInEditMode()) {
			initView();
		}
	}

	private void initView() {
		inflateLayout(R.layout.listview_funcbottom_item);
		// The slider indicator is tinted once with bgcolor. This step needs sliderchangeview to be
		// bound by the inflate call just before it, or it throws NullPointerException.
		sliderchangeview.setColorFilter(ContextCompat.getColor(getContext(),R.color.bgcolor), PorterDuff.Mode.SRC_ATOP);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public ImageView getSelectview() {
		return selectview;
	}

	public ImageView getSliderchangeview() {
		return sliderchangeview;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setButtonBitmap(Bitmap bmp) {
		imageView.setImageBitmap(bmp);
	}

	public void setButtonBitmapResid(int id) {
		imageView.setImageResource(id);
	}

	public void setButtonText(String title) {
		textView.setText(title);
	}

	public void setButtonTextId(int textid) {
		textView.setText(textid);
	}

}
