/*
 * Binds a list of FunBottomItem entries into the item views of a horizontal bottom bar and tracks
 * one selected position. A FunBottomConfig supplies the items, the look and the click listener,
 * and setConfig replaces both the config and the list. setItems and setSelectedIndex only change
 * state, so callers must notify the adapter afterwards, for example through
 * FuncBottomListView.refresh. Each bind loads the icon with Glide, applies padding, tint and
 * selection marks, and installs a click handler that moves the selection, redraws every row and
 * reports to the listener.
 */
package util.edithandle;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.common.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import photo.edit.R;

import java.util.ArrayList;

public class FunBottomAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference: setItems and setConfig assign the caller's list directly instead of
     * copying it.
     */
    private ArrayList<FunBottomItem> items = new ArrayList<>();

    private FunBottomConfig config;
    /**
     * -1 matches no position, so every row binds as unselected until a selection is made.
     */
    private int selectedIndex = -1;

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setItems(ArrayList data) {
        this.items = data;
    }

    public void bindItem(ItemViewHolder holder, int pos) {
        FunBottomItem item = items.get(pos);

        // The click handler reads this tag back to know which row was tapped. The tag stays
        // current because each selection change rebinds every row.
        holder.itemView.setTag(pos);

        // Without setConfig, a bare config is created here with buttonColor 0 and no listener, so
        // taps never change the selection.
        if (config == null) config = new FunBottomConfig();

        int padding = DisplayUtils.dpToPx(holder.itemView.getContext(), config.padding);

        holder.imageView.setPadding(padding, padding, padding, padding);


        // With neither an image URL nor an image resource, nothing is loaded, and the recycled
        // view's previous image is cleared.
        if (item.imageUrl != null) {
            // circleShape crops the icon to a circle, and the same flag picks the circle or
            // rectangle selection background further down.
            if (config.circleShape) {
                Glide.with(holder.titleView.getContext())
                        .asBitmap().load(item.imageUrl).apply(RequestOptions.circleCropTransform()).into(holder.imageView);
            } else {
                Glide.with(holder.titleView.getContext())
                        .asBitmap().load(item.imageUrl).into(holder.imageView);
            }
        } else if (item.imageRes > 0) {
            if (config.circleShape) {
                Glide.with(holder.titleView.getContext())
                        .asBitmap().load(item.imageRes).apply(RequestOptions.circleCropTransform()).into(holder.imageView);
            } else {
                Glide.with(holder.titleView.getContext())
                        .asBitmap().load(item.imageRes).into(holder.imageView);
            }
        } else {
            Glide.with(holder.titleView.getContext()).clear(holder.imageView);
        }


        // The tint is applied only when tinted is set; SRC_ATOP recolors the icon's opaque pixels
        // with buttonColor and keeps its transparent areas.
        if (config.tinted) {
            holder.imageView.setColorFilter(config.buttonColor,
					PorterDuff.Mode.SRC_ATOP);
        }

        //图标名
        holder.titleView.setText(item.title);

        // With showSelect, the selected row shows the mark and gets no new background. Without it,
        // the mark stays hidden and a circle or rectangle background matching circleShape marks
        // the selection instead.
        if (pos == selectedIndex) {
            if (config.showSelect) {
                holder.selectMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectMark.setVisibility(View.INVISIBLE);

                if (config.circleShape) {
                    holder.imageView.setBackgroundResource(R.drawable.sel_funcbottom_image_circle);
                } else {
                    holder.imageView.setBackgroundResource(R.drawable.sel_funcbottom_image_rect);
                }
            }

            holder.sliderView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setBackgroundResource(0);
            holder.selectMark.setVisibility(View.INVISIBLE);
            holder.sliderView.setVisibility(View.INVISIBLE);
        }

		// 如果滑动变化不显示
		if (!config.showSlider ){
			// This runs after the selection branch, so showSlider false hides the slider even on
			// the selected row.
			holder.sliderView.setVisibility(View.INVISIBLE);
		}


        //点击图标
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps are ignored entirely and the selection does not move.
                if (config.listener != null) {
                    int index = (int) view.getTag();

                    // Example: with row 2 selected, tapping row 2 only calls onReselect. Tapping
                    // row 4 sets selectedIndex to 4, rebinds all rows so the old highlight clears,
                    // and then calls onSelect with item 4. The size check skips a tag that is out
                    // of range for the current list.
                    if (selectedIndex == index) {
                        config.listener.onReselect();
                    } else if (index < items.size()) {
                        selectedIndex = index;

                        notifyDataSetChanged();
                        config.listener.onSelect(items.get(index));
                    }
                }

            }
        });

    }

    public void setConfig(FunBottomConfig config) {
        this.config = config;

        this.items = config.items;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(new FunBottomlistItemView(parent.getContext()));
        return holder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

		ImageView sliderView;

        ImageView selectMark;

        TextView titleView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            selectMark = ((FunBottomlistItemView) itemView).getSelectview();
			sliderView = ((FunBottomlistItemView) itemView).getSliderchangeview();
            titleView = ((FunBottomlistItemView) itemView).getTextView();
            imageView = ((FunBottomlistItemView) itemView).getImageView();
        }
    }

    /**
     * onSelect receives the newly chosen item; onReselect fires when the already selected row is
     * tapped again.
     */
    public interface OnItemSelectListener {
        void onSelect(FunBottomItem item);

        void onReselect();
    }

}
